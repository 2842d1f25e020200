/*
 * Builds the Active Directory "Member of" panel for one entry: a header showing the entry DN, a
 * table of the groups it belongs to, and controls to view nested membership, pick from all groups,
 * or search for groups and add them. The constructor turns the account flags string into a primary
 * group DN, and createComposite must be called afterwards. createComposite builds the widgets and
 * hands the label and table viewer to the tab item. It then fills the table from the memberOf
 * attributes on a worker thread, which posts the result back through Display.asyncExec. Adds and
 * removals are passed to LdapGroupModificationProgress together with the tab item. When
 * AdvLdapMainApp.browserFlag is set, the removal column is left out, the add controls are
 * disabled, and column sizing uses the two-column variant.
 */
package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.groups.util.MemberDetailsContentProvider;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapGroupModificationProgress;
import com.britefen.search.BrowseSearchBase;
import com.britefen.search.table.CheckBoxEditingSupport;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class UserGroupMemberShipCompositeAD {
	
  //------constants for Active Directory ----------
	
	private static int domainUsersRid=513;
	private static int domainGuestsRid=514;
	private static int domainComputersRid=515;
	private static int domainControllersRid=516;
	private static String domainUsersDn="CN=Domain Users";
	private static String domainGuestsDn="CN=Domain Guests";
	private static String domainComputersDn="CN=Domain Computers";
	private static String domainControllersDn="CN=Domain Controllers";
	
	/**
	 * Stays null unless setAccountFlags matched one of the four ids; while null, no primary group
	 * row is added and the nested dialog receives null.
	 */
	String primaryGroupDn=null;
  //-----------------------------------------------
	
	
	
	
	
	public TableViewer topTableViewer;
	String entryDn;Shell shell;
	Combo groupCombo;
	Label memberOfLabel;
	private Table table;
	public Composite composite_2;
	AdvLdapAttribute []  attributes ;
	UserGroupMemberShipTabItem tabItem;
	private String accountFlags;
	/**
	 * Builds no widgets, so createComposite must follow. The attributes array must be non-null,
	 * because the background loader iterates it without a check.
	 */
	public UserGroupMemberShipCompositeAD(Shell shell,String entryDn,String accountFlags,UserGroupMemberShipTabItem tabItem,AdvLdapAttribute [] attribtues) {
		new Object();
		this.entryDn=entryDn;
		this.shell=shell;
		this.attributes=attribtues;
		this.accountFlags=accountFlags;
		this.tabItem=tabItem;
		// Null flags are skipped. Text such as "513" becomes Domain Users, while non-numeric text
		// throws NumberFormatException, which is printed and swallowed, leaving primaryGroupDn
		// null.
		if(accountFlags!=null){
			try{
		    setAccountFlags(Integer.parseInt(accountFlags));
			}catch(Exception e){e.printStackTrace();}
		}
	
		
	}
    
	/**
	 * Maps the given primary group id to the DN of the matching primary group.
	 * @param aFlags the primary group id
	 */
	public void setAccountFlags(int aFlags) {
		
		// Example: 515 sets "CN=Domain Computers". Any other value returns without touching the
		// field, so a DN set by an earlier call is kept.
		if(aFlags==domainUsersRid){this.primaryGroupDn=domainUsersDn;return;}
		if(aFlags==domainGuestsRid){this.primaryGroupDn=domainGuestsDn;return;}
		if(aFlags==domainComputersRid){this.primaryGroupDn=domainComputersDn;return;}
		if(aFlags==domainControllersRid){this.primaryGroupDn=domainControllersDn;return;}
	}

	/**
	 * Create contents of the composite
	 * @param parent
	 */
	public void createComposite(final Composite parent) {
 
		// Clears the browser's group-worker cancel flag before this panel starts new work.
		AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
		
		Composite composite = new Composite(parent, SWT.NONE);
		
		GridLayout grid=new GridLayout();
		grid.horizontalSpacing=10;
		// Five columns, and each row below fills exactly five cells: the label, the DN text
		// spanning three, and the link composite; the separator spanning five; the label, hidden
		// combo, filler label, refresh link and search button; and the table area spanning five.
		grid.verticalSpacing=7;grid.marginWidth=4;grid.numColumns=5;grid.marginTop=3;grid.marginRight=2;grid.marginLeft=2;
		composite.setLayout(grid);
		
		Label entryLbl=new Label(composite,SWT.NONE);
		entryLbl.setText("Entry DN: ");
		
		Text entyDnTxt=new Text(composite,SWT.READ_ONLY);
		entyDnTxt.setLayoutData(new GridData(SWT.LEFT,SWT.CENTER,true,false,3,1));
		entyDnTxt.setText(entryDn);
		
		
		Composite composite2 = new Composite(composite, SWT.NONE);
		composite2.setLayout(new GridLayout(2,false));
		Label shortDescLabel = new Label(composite2,SWT.NONE);
		shortDescLabel.setFont(SWTResourceManager.getFont("Tahoma", 6,SWT.BOLD));
		shortDescLabel.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		shortDescLabel.setText(">>");
		
		Link link = new Link(composite2,SWT.NONE);
		link.addSelectionListener(new SelectionAdapter() {
		  @Override
		  public void widgetSelected(SelectionEvent e) {
		  	try{
		  		ShowNestedMemberOfListDialog showNestedMemberOfListDialog=null;
		  		if(AdvLdapMainApp.currentAdvLdapBrowser !=null && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog  !=null) {
		  			showNestedMemberOfListDialog=AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog;
		  		}
		  		// Keeps a single nested dialog: if the browser still holds one whose shell is not
		  		// disposed, it is focused and no new dialog opens.
		  		if(showNestedMemberOfListDialog !=null && showNestedMemberOfListDialog.getShell() !=null && !showNestedMemberOfListDialog.getShell().isDisposed()){
		  			showNestedMemberOfListDialog.getShell().setFocus();
		  			return;
		  		}
		  		showNestedMemberOfListDialog=new ShowNestedMemberOfListDialog(shell,primaryGroupDn,entryDn);
		  		showNestedMemberOfListDialog.open();
		  		
		  	}catch(Exception e1){
		  		e1.printStackTrace();
		  		// Any exception during the check falls back to opening a fresh dialog.
		  		ShowNestedMemberOfListDialog	showNestedMemberOfListDialog=new ShowNestedMemberOfListDialog(shell,primaryGroupDn,entryDn);
		  		showNestedMemberOfListDialog.open();
		  	}
		    
		         
		          }
		        });
		link.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false,1,1));
		link.setText("<a>View Nested Member Of</a>");
		
		Label lbl = new Label(composite,SWT.SEPARATOR|SWT.HORIZONTAL);
		lbl.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,5,1));
		
		memberOfLabel=new Label(composite,SWT.NONE);
		memberOfLabel.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false,1,1));
		memberOfLabel.setText("Member of:          ");
		// The tab item keeps this label and, below, the viewer, so modification code elsewhere can
		// update what this panel shows.
		tabItem.memberOfLabel=memberOfLabel;
        
		groupCombo =new Combo(composite,SWT.NONE);
		groupCombo.setVisible(false);
		GridData gdata= new GridData(SWT.RIGHT,SWT.CENTER,false,false);
		gdata.widthHint=20;
		groupCombo.setLayoutData(gdata);
		// Empty label that fills the third cell of the row.
		new Label(composite,SWT.NONE);
		
		
		
		Link refreshLink=new Link(composite,SWT.NONE);
		refreshLink.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,true,false));
		refreshLink.addSelectionListener(new SelectionAdapter() {
			
		 public void widgetSelected(SelectionEvent event) {
			// Runs a fresh LDAP query; when that returns null after a failure, the rows currently
			// shown are passed to the dialog instead.
			MemberOfDO [] members=fetchMemberOfList();
			 if(members==null) {
				 members=(MemberOfDO [])topTableViewer.getInput();
			 }
		  final ADListOfGroupDialog listOfGroups = new ADListOfGroupDialog(shell,entryDn,tabItem,members);
		  listOfGroups.open();
		  
		 }
		});
		refreshLink.setText("<a href=\"\">Show All Available Groups</a>");		
		
		
	
		
		Button searchButton = new Button(composite, SWT.NONE);
		searchButton.setImage(SWTResourceManager.getImage(UserGroupMemberShipCompositeAD.class, "/com/britefen/images/Search_16x16.gif"));
		searchButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				   BrowseSearchBase selectDialog =
				    new BrowseSearchBase(
				      groupCombo,
				      shell,
				      AdvLdapMainApp.currentAdvLdapBrowser, true);
				   int returnValue = selectDialog.open();
				   // Proceeds only on return value 0 with a non-null list. Each non-null,
				   // non-empty DN gets its own modification with mode 0 and a row whose name is
				   // the short form from subStringDn.
				   if (returnValue == 0 && selectDialog.dnList != null) {
				   	for(int i=0;i<selectDialog.dnList.length;i++){
				   		String dn=selectDialog.dnList[i];
				   		if(dn !=null && !dn.equals("")){
				   		MemberOfDO mDn=new MemberOfDO(AdvLdapBrowser.subStringDn(dn),dn);
				   		LdapGroupModificationProgress lgm = 
				   			new LdapGroupModificationProgress(shell,0,
				   					entryDn,dn,AdvLdapMainApp.currentAdvLdapBrowser,
				   					"Group Administration","Modifying Group, please wait..",
				   					 "Unable to modify the group associations",tabItem,mDn,false,null,null,false);
				   		
				   		}
				   	}
				   	
				   	try{
				   		
				   		// After the adds, an open nested dialog is refreshed; a closed or absent
				   		// one is left alone, and any exception is printed.
				   		if(AdvLdapMainApp.currentAdvLdapBrowser !=null && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog !=null
				   	        &&  AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell() !=null &&
				   	        !AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell().isDisposed())
				   	        {
				   			System.out.println("Calling Refresh");
				   		         AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.refresh();	
				   	      }
				   	}catch(Exception e){e.printStackTrace();}
				   }
			}
		});
		searchButton.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
		searchButton.setText("Search && Add ");
		
	     composite_2 = new Composite(composite, SWT.NONE);
		GridData gd_composite_2 = new GridData(SWT.FILL, SWT.FILL, true, true,5,1);
		gd_composite_2.heightHint=175;
		composite_2.setLayoutData(gd_composite_2);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 0;
		gridLayout_1.marginHeight=0;
		gridLayout_1.horizontalSpacing=0;
		composite_2.setLayout(gridLayout_1);
		topTableViewer = new TableViewer(composite_2, SWT.BORDER | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
		tabItem.topTableViewer=topTableViewer;
		// Only the top table exists in this layout, so the tab item's bottom viewer is cleared.
		tabItem.bottomTableViewer=null;
		table = topTableViewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL,true,true,4,1));
		final TableViewer tableViewer = topTableViewer;
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.setContentProvider(new MemberDetailsContentProvider());
 
         TableViewerColumn getNameColumn=new  TableViewerColumn(tableViewer, SWT.NONE);
         getNameColumn.getColumn().setText("Group Name");
         getNameColumn.getColumn().setMoveable(true);
         getNameColumn.setLabelProvider(getNameColumnLabelProviderClass());
         // Editing of the name column is delegated to a separate class that receives this
         // composite.
         getNameColumn.setEditingSupport(new UserGroupMemberShipCompositeADGroupNameEditingSupport(this, tableViewer));
       
         TableViewerColumn getDnColumn=new  TableViewerColumn(tableViewer, SWT.NONE);
         getDnColumn.getColumn().setText("DN");
         getDnColumn.getColumn().setMoveable(true);
         getDnColumn.setLabelProvider(getDnColumnLabelProviderClass());
         // DN cells expose the DN for editing, but doSetValue ignores the new value, so edits
         // never change the row.
         getDnColumn.setEditingSupport(new AbstractEditingSupportMain(tableViewer) {
   		   protected Object getValue(Object element) {
   		    return ((MemberOfDO)element).dn;
   		  }
   		  protected void doSetValue(Object element, Object value) {
   		    
   		  }
   		    
   		});
         
         
      // The third column exists only in this mode, and controlResized2 addresses it as column
      // index 2.
      if(AdvLdapMainApp.browserFlag==false) {
		 TableViewerColumn deleteRowColumn=new  TableViewerColumn(tableViewer, SWT.NONE);
		   deleteRowColumn.setLabelProvider(new ColumnLabelProvider() {
		        // Fixed at true, so every row shows the removal icon.
		        final private boolean  removeMode=true;
		 
		 public Image getImage(Object element) {
		        if(removeMode)  
		     return AdvLdapMainApp.iconCache.stockImages[IconCache.removeFromEntry];
		      else
		        return AdvLdapMainApp.iconCache.stockImages[IconCache.addToEntry];
		   }
		         public String getText(Object element) {
		           return null;
		         }
		       });
		   deleteRowColumn.setEditingSupport(
		 new CheckBoxEditingSupport(tableViewer) {
		        // Fixed at true, so each click passes 1 and true to LdapGroupModificationProgress
		        // along with the row's DN and the active shell; getValue always returns false, so
		        // the checkbox starts unchecked.
		        final private boolean  isAdd=true;
		      protected Object getValue(Object element) {
		      return false;
		         }
		   protected void doSetValue(Object element, Object value) {
		      MemberOfDO mDo=(MemberOfDO)element;
		      String dn=mDo.dn;
		      int isAddOrDelete=0;
		      if(isAdd) isAddOrDelete=1;
		      
		      LdapGroupModificationProgress lgm = 
		      new LdapGroupModificationProgress(Display.getCurrent().getActiveShell(),isAddOrDelete,
		                                   entryDn,dn,AdvLdapMainApp.currentAdvLdapBrowser,
		                                  "Group Administration","Modifying Group, please wait..",
		                                 "Unable to modify the group associations",tabItem,mDo,isAdd,null,null,true);     
		                   }
		         });
		 }  		
         
         
		// Passing true gives the action column 50 pixels instead of 30.
		setTableColumnWidth(composite_2,table,true);
		ReadWriteFileSingleton.getSearchSpecificContainer(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		    
		Runnable r = new Runnable() {
			public void run() {
				try {
			          
                    // The primary group row comes first, built from primaryGroupDn with "Primary
                    // Group" as its second argument. It is followed by one row per non-empty
                    // memberOf value, with the attribute name matched case-insensitively.
                    List<MemberOfDO> members=new ArrayList<MemberOfDO>();
                    if(primaryGroupDn!=null){
                    	MemberOfDO mDo=new MemberOfDO(primaryGroupDn,"Primary Group");
                    	members.add(mDo);
                    }
					for(int i=0;i<attributes.length;i++) {
						AdvLdapAttribute attribute= attributes[i];
						if(attribute.attribute.equalsIgnoreCase("memberOf")){
													
							String dn=attribute.value;
							if(dn!=null && !dn.equals("")){
								String groupName=
								 AdvLdapBrowser.subStringDn(dn);
								 MemberOfDO mDo=new MemberOfDO(groupName,dn);
								 members.add(mDo);
							}
						
						}
							
					}
					final MemberOfDO modos[] = new MemberOfDO[members.size()];
					// toArray fills modos itself because its length equals the list size, so the
					// sort reorders modos. Arrays.sort needs mutually comparable elements;
					// otherwise ClassCastException ends up in the catch below.
					Arrays.sort(members.toArray(modos));
					final TableViewer viewer = topTableViewer;
					// Widgets may be touched only on the UI thread, so setting the input and label
					// is posted there. Example: a primary group plus three memberOf values gives
					// "Member of (4) :" and topCount 4.
					shell.getDisplay().asyncExec(new Runnable() {
						final private boolean updateHeader = true;
						public void run() {
							viewer.setInput(modos);
                            if (updateHeader && memberOfLabel != null) {
                                             tabItem.topCount=modos.length;
                            	             memberOfLabel.setText("Member of ("
                                                     + modos.length + ") :");

                            }
						}
					});
					
				} catch (final Exception e) {
					  // Errors while building the list go to the browser's error display, and the
					  // table is left without input.
					  AdvLdapMainApp.currentAdvLdapBrowser.displayError(e,"Error Occured while listing groups","Error:");
				}

			}
		};
		// Loading runs on a plain thread, so createComposite returns before the table is filled.
		Thread t = new Thread(r);
		t.start();
		if(AdvLdapMainApp.browserFlag) {
			refreshLink.setEnabled(false);
			searchButton.setEnabled(false);	
		 }
		
	}

	 
	 /**
	  * Converts each MembersDO name and dn pair into a MemberOfDO, keeping order and length. Any
	  * exception, including a null result, is printed and null is returned.
	  */
	 final MemberOfDO[]  fetchMemberOfList(){
		 try{
		      String filter="(objectclass=*)";
			 MembersDO membersDO[]= (MembersDO[])AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroups(entryDn,filter,null);
			 MemberOfDO []memberOfList=new MemberOfDO[membersDO.length];
			 for(int i=0;i<membersDO.length;i++){
				 MemberOfDO mDO=new MemberOfDO(membersDO[i].name,membersDO[i].dn);
				 memberOfList[i]=mDO;
			 }
			 return memberOfList;
		 }catch(Exception e){e.printStackTrace();}
		 return null;
	 }
	public void setTableColumnWidth(final Composite tableComposite,final Table table,final boolean removeMode){
		// The mode is read at every resize, so sizing follows the flag's value at that moment
		// rather than at creation.
		tableComposite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				if(!AdvLdapMainApp.browserFlag)
				controlResized2(tableComposite, table, removeMode);
				else controlResizedLdapBrowser(tableComposite, table, removeMode);
				}
		});	
	}

	/**
	 * @param tableComposite
	 * @param table
	 * @param removeMode
	 */
	public void controlResized2(final Composite tableComposite,
			final Table table, final boolean removeMode) {
			
			    
		        // Skips resize events that arrive after the table has been disposed.
		        if (!table.isDisposed()) {
		        	Rectangle area = tableComposite.getClientArea();
		        	// Example: client width 600 and trim 4 give width 596; column 0 gets
		        	// 596*40/100 = 238 through integer division, column 2 gets 50, and column 1
		        	// gets 596-238-50 = 308. Both branches apply the same sizes and then stretch
		        	// the table to the full client area.
		        	int width = area.width - table.computeTrim(0, 0, 0, 0).width;
		        	Point size = table.getSize();
		        	if (size.x > area.width) {
		        			if(removeMode) table.getColumn(2).setWidth(50);
		        			else table.getColumn(2).setWidth(30);
		        			table.getColumn(0).setWidth(width*40/100);
		        			table.getColumn(1).setWidth(width-table.getColumn(0).getWidth()-table.getColumn(2).getWidth());
		        			table.setSize(area.width, area.height);	        			
		        	}
		        	else {
		        		      if(removeMode) table.getColumn(2).setWidth(50);
	                          else table.getColumn(2).setWidth(30);
		                      table.getColumn(0).setWidth(width*40/100);
		                      table.getColumn(1).setWidth(width-table.getColumn(0).getWidth()-table.getColumn(2).getWidth());
		                      table.setSize(area.width, area.height);
		               }
                    
		        }
	}

	/**
	 * @param tableComposite
	 * @param table
	 * @param removeMode
	 */
	public void controlResizedLdapBrowser(final Composite tableComposite,
			final Table table, final boolean removeMode) {
			
			    
		        if (!table.isDisposed()) {
		        	Rectangle area = tableComposite.getClientArea();
		        	// Only two columns here: with width 596, column 0 gets 238 and column 1 the
		        	// remaining 358.
		        	int width = area.width - table.computeTrim(0, 0, 0, 0).width ;
		        	Point size = table.getSize();
		        	if (size.x > area.width) {
		        		      table.getColumn(0).setWidth(width*40/100);
		        			  table.getColumn(1).setWidth(width-table.getColumn(0).getWidth());
		        			table.setSize(area.width, area.height);	        			
		        	}
		        	else {
		        		      table.getColumn(0).setWidth(width*40/100);
		                      table.getColumn(1).setWidth(width-table.getColumn(0).getWidth());
		                      table.setSize(area.width, area.height);
		               }
                    
		        }
	}
	 
	private ColumnLabelProvider getNameColumnLabelProviderClass() {
		return new ColumnLabelProvider() {
			public String getText(Object element) {
				return ((MemberOfDO)element).groupName;
			}
			
			@Override
			public Image getImage(Object element) {
					// Every group row shows the same group icon from the shared icon cache.
					return AdvLdapMainApp.iconCache.stockImages[IconCache.grouplong];
			}
		};
	}

	private ColumnLabelProvider getDnColumnLabelProviderClass() {
		return new ColumnLabelProvider() {
			public String getText(Object element) {
				return ((MemberOfDO)element).dn;
			}
			
		};
	}
	
	
	public void close() {
		// Must be called only after createComposite has run, because composite_2 and table are
		// dereferenced here before being cleared.
		entryDn=null;composite_2.dispose();composite_2=null;table.dispose();table=null;topTableViewer=null;
		
	}
}
