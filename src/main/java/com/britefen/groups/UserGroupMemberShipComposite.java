/*
 * Builds the group-membership tab for one directory entry. The top table lists the groups the
 * entry belongs to. The bottom table lists available groups and has a text filter, with controls
 * to stop or restart the group search. createComposite lays out the widgets and sets up both
 * tables through configureTable and setTableColumnWidth, then startGroupLoad runs the loading
 * runnable on a new thread. Three static helpers hand table input, completion and error handling
 * to the display thread. The viewers, labels and composite_1 are also written into the shared
 * tabItem so it works on the current widgets; the Refresh path rebuilds both viewers and updates
 * those references.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.groups.util.MemberDetailsContentProvider;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.progressmonitor.LdapGroupModificationProgress;
import com.britefen.search.table.CheckBoxEditingSupport;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

/**
 * Each instance serves one entry DN; its widgets exist only after createComposite has run, and
 * close releases them.
 */
public class UserGroupMemberShipComposite {
	
	Text filterField;
	String entryDn;
	public TableViewer topTableViewer;
	public TableViewer bottomTableViewer;
	public Composite composite_2;
	public Composite composite_1;
	Table bottomTable;
	Table bottomTableCopy;
	Table topTable;
	Shell shell;
	Label availableGroupsLabel;
	Label memberOfLabel;
	ProgressBar progressBar;
	Button stopButton;
	/**
	 * Raw account-flags string as passed in; it is parsed once in the constructor.
	 */
	private String accountFlagsText;
	
	/**
	 * Only these four flag values select a primary group; any other value leaves primaryGroupDn as
	 * it was.
	 */
	private static int domainUsersFlag=513;
	private static int domainGuestsFlag=514;
	private static int domainComputersFlag=515;
	private static int domainControllersFlag=516;
	private static String domainUsersDn="CN=Domain Users";
	private static String domainGuestsDn="CN=Domain Guests";
	private static String domainComputersDn="CN=Domain Computers";
	private static String domainControllersDn="CN=Domain Controllers";
	/**
	 * Stays null unless the parsed flags equal one of the four constants, e.g. 514 gives
	 * "CN=Domain Guests".
	 */
	String primaryGroupDn=null;
	UserGroupMemberShipTabItem tabItem;
	/**
	 * Current filter text read by the bottom table's ViewerFilter; the modify listener sets it
	 * before the filter is attached, so it is never read unset.
	 */
	String filterText;
	
	/**
	 * A null or non-numeric flags string leaves primaryGroupDn null; a NumberFormatException is
	 * printed and swallowed rather than failing construction.
	 */
	public UserGroupMemberShipComposite(Shell _shell,String _entryDn, String _accountFlags,UserGroupMemberShipTabItem _tabItem) {
		entryDn=_entryDn;
		shell=_shell;
		accountFlagsText=_accountFlags;
		tabItem=_tabItem;
	if(accountFlagsText!=null){
		try{
		int accountFlags=Integer.parseInt(accountFlagsText);
		setAccountFlags(accountFlags);	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		}
	
		
	}

	/**
	 * Maps an exact flag value to a relative group name, e.g. 515 gives "CN=Domain Computers". The
	 * value is compared as a whole, so a value with extra bits set matches none of the cases.
	 */
	public void setAccountFlags(int accountFlags){
		
		if(accountFlags==domainUsersFlag)
			primaryGroupDn=domainUsersDn;
		else if(accountFlags==domainGuestsFlag)
			primaryGroupDn=domainGuestsDn;
		else if(accountFlags==domainComputersFlag)
			primaryGroupDn=domainComputersDn;
		else if(accountFlags==domainControllersFlag)
			primaryGroupDn=domainControllersDn;
		
	}
	
	/**
	 * Must run on the UI thread, because it creates widgets and ends by starting the background
	 * load. The grid has two columns: labels and the filter row take single cells, while
	 * separators and table areas span both.
	 */
	public void createComposite(Composite tab) {
		// Clears any earlier cancel request, so the load started at the end of this method is not
		// stopped at once.
		AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
		Composite groupComposite = new Composite(tab, SWT.NONE);
		GridLayout gl_groupComposite = new GridLayout();
		gl_groupComposite.verticalSpacing = 7;
		gl_groupComposite.marginWidth = 4;
		gl_groupComposite.numColumns = 2;
		gl_groupComposite.marginTop = 3;
		gl_groupComposite.marginRight = 2;
		gl_groupComposite.marginLeft = 2;
		groupComposite.setLayout(gl_groupComposite);

		Label lblNewLabel = new Label(groupComposite, SWT.NONE);
		lblNewLabel.setLayoutData(new GridData());
		lblNewLabel.setText("Entry DN: ");

		Text couponEntryDnText = new Text(groupComposite, SWT.READ_ONLY);
		GridData gd_couponEntryDnText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		couponEntryDnText.setLayoutData(gd_couponEntryDnText);
		couponEntryDnText.setText(entryDn);

		Label label_8 = new Label(groupComposite, SWT.HORIZONTAL | SWT.SEPARATOR);
		label_8.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		memberOfLabel = new Label(groupComposite, SWT.NONE);
		GridData gd_memberOfLabel = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		memberOfLabel.setLayoutData(gd_memberOfLabel);
		memberOfLabel.setText("Member of:");
		
		// Empty filler cell; because composite_2 spans both columns it wraps to the next row,
		// which leaves a blank row under the label.
		new Label(groupComposite, SWT.NONE);
		tabItem.memberOfLabel=memberOfLabel;
	
		composite_2 = new Composite(groupComposite, SWT.NONE);
		GridData gd_composite = new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1);
		// Fixes the top (member-of) area at 175 pixels high, while composite_1 below grabs the
		// remaining vertical space.
		gd_composite.heightHint = 175;
		composite_2.setLayoutData(gd_composite);
		
		GridLayout gl_composite = new GridLayout();
		gl_composite.marginWidth=0;
		gl_composite.marginHeight=0;
		gl_composite.horizontalSpacing=0;
		composite_2.setLayout(gl_composite);
		
		topTableViewer = new TableViewer(composite_2, SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
		tabItem.topTableViewer=topTableViewer;
		topTable = topTableViewer.getTable();
		topTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		
		// The top table is the removing side: its action column shows the remove icon, and clicks
		// there remove the entry from a group.
		configureTable(topTableViewer,true);
		setTableColumnWidth(composite_2,topTable,true);
		
		availableGroupsLabel = new Label(groupComposite, SWT.NONE);
		GridData gd_availableGroupsLabel = new GridData(160, SWT.DEFAULT);
		availableGroupsLabel.setLayoutData(gd_availableGroupsLabel);
		availableGroupsLabel.setText("Available groups:");
		tabItem.availableGroupsLabel=availableGroupsLabel;
		
		Composite filterComposite = new Composite(groupComposite, SWT.NONE);
		filterComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_filterComposite = new GridLayout();
		// Five cells in order: filter text, filter icon, progress bar, container link,
		// stop/refresh button.
		gl_filterComposite.numColumns = 5;
		gl_filterComposite.horizontalSpacing = 7;
		gl_filterComposite.marginWidth=0;
		filterComposite.setLayout(gl_filterComposite);

		 filterField = new Text(filterComposite, SWT.BORDER);
		GridData gd_filterField = new GridData(SWT.FILL, SWT.CENTER, true, false);
		filterField.setLayoutData(gd_filterField);
	
		Label label_filter = new Label(filterComposite, SWT.NONE);
		label_filter.setImage(SWTResourceManager.getImage(UserGroupMemberShipComposite.class, "/com/britefen/images/Filter_16x16.gif"));
		progressBar=new ProgressBar(filterComposite, SWT.NONE);

		GridData gd_progressBar = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		gd_progressBar.widthHint = 40;	
		progressBar.setLayoutData(gd_progressBar);
		// With a maximum of 2 and a selection of 1, the bar shows half full as a busy marker
		// rather than a real fraction.
		progressBar.setMaximum(2);
		progressBar.setVisible(true);
		progressBar.setSelection(1);
		
		Link refreshGroups = new Link(filterComposite, SWT.NONE);
		refreshGroups.setLayoutData(new GridData());
		refreshGroups.setToolTipText("By default the application searches the \ncomplete tree for group and members. \nIf group search is taking a long time,\nto complete, You can specify the \ncontainers to search for groups, \nPlease click here to specify the \ngroup containers.");
		
		// add listener for link
		
		refreshGroups.addSelectionListener( 
		new SelectionAdapter() { 
		public void widgetSelected( SelectionEvent se ) { 
			SpecifyGroupContainersDialog specifyDialog=new SpecifyGroupContainersDialog(shell,refreshGroups);
			specifyDialog.open();
		} 
		});
		
		
		// link text 
		refreshGroups.setText( "<a href=\"\">Specify Group Containers</a>" ); 
		refreshGroups.pack(true);
		// If specific-container search is on for the current connection, the link text changes to
		// show that state.
		boolean flag=ReadWriteFileSingleton.getSearchSpecificContainer(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		if(flag){
			refreshGroups.setText( "<a href=\"\">Group Container Search: ON</a>" ); 
			refreshGroups.pack(true);
		}
		
		stopButton = new Button(filterComposite, SWT.NONE);
		stopButton.setLayoutData(new GridData());
		stopButton.setToolTipText("Click here to cancel the group search operation");
		
		// The button text acts as its state: "Stop Fetching Groups" while loading, "Cancelling.."
		// during a stop, "Refresh" once stopped. Any other text makes a click do nothing.
		stopButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e)
			{
				
				if(stopButton.getText().equals("Stop Fetching Groups"))
				{
					stopButton.setText("Cancelling..");
					// Disabling the button during cancellation stops a second click from starting
					// another stop before the text changes to "Refresh".
					stopButton.setEnabled(false);
					AdvLdapMainApp.currentAdvLdapBrowser.cancelGroupWorker();
					try{
					AdvLdapMainApp.forceRefreshConnection();
					}catch (Exception ex) {
						ex.printStackTrace();
						// If reconnecting fails, the browser's searchGroupList is cleared.
						AdvLdapMainApp.currentAdvLdapBrowser.searchGroupList=null;
						
					}
					progressBar.setVisible(false);
					stopButton.setText("Refresh");
					stopButton.setEnabled(true);
					
				}
				else if(stopButton.getText().equals("Refresh"))
				{
					filterField.setText("");
					stopButton.setText("Stop Fetching Groups");
					progressBar.setSelection(1);
					progressBar.setVisible(true);
					stopButton.setVisible(true);
					
					// Both tables are disposed and their viewers rebuilt in the same parent
					// composites rather than cleared, which gives new columns, providers and
					// filters.
					bottomTableViewer.getTable().dispose();
					bottomTableViewer=null;
					
					topTableViewer.getTable().dispose();
					topTableViewer=null;
					topTableViewer = new TableViewer(composite_2, SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
					topTable = topTableViewer.getTable();
					topTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
										
					configureTable(topTableViewer,true);
					// Each refresh adds another resize listener to composite_2 and composite_1.
					// Listeners from earlier rounds still hold their disposed tables, which the
					// isDisposed check in the resize methods skips.
					setTableColumnWidth(composite_2,topTable,true);
					
					bottomTableViewer = new TableViewer(composite_1, SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
					bottomTable = bottomTableViewer.getTable();
					bottomTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
					
					
					lblNewLabel.setFont(SWTResourceManager.getFont("", bottomTableViewer.getTable().getFont().getFontData()[0].getHeight(), SWT.BOLD));
					 bottomTableCopy = bottomTableViewer.getTable();
					 bottomTableCopy.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

						configureTable(bottomTableViewer,false);
						setTableColumnWidth(composite_1,bottomTableCopy,false);
						// Sizes the new columns at once, because no resize event fires when a
						// table is rebuilt inside an existing composite.
						if(!AdvLdapMainApp.browserFlag)
							controlResized2(composite_1,bottomTableViewer.getTable(),false);
						else
							controlResized2ForLdapBrowser(composite_1,bottomTableViewer.getTable(),false);
						if(!AdvLdapMainApp.browserFlag)
							controlResized2(composite_2,topTableViewer.getTable(),true);
						else
							controlResized2ForLdapBrowser(composite_2,topTableViewer.getTable(),true);
						bottomTableViewer.getTable().layout();
						// tabItem must receive the new viewers, or it would keep the disposed
						// ones.
						tabItem.bottomTableViewer=bottomTableViewer;
						tabItem.topTableViewer=topTableViewer;
						composite_1.layout();
						
					AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
					// The cancel flag is cleared before the new thread starts, so the restarted
					// load is not treated as cancelled.
					startGroupLoad();
				}
			}
		});		
		stopButton.setText("Stop Fetching Groups");
		stopButton.setVisible(true);
		
		
		
		composite_1 = new Composite(groupComposite, SWT.NONE);
		tabItem.composite_1=composite_1;
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.verticalSpacing = 0;
		gl_composite_1.marginWidth=0;
		gl_composite_1.marginHeight=0;
		gl_composite_1.horizontalSpacing=0;
		composite_1.setLayout(gl_composite_1);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		
		bottomTableViewer = new TableViewer(composite_1, SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
		tabItem.bottomTableViewer=bottomTableViewer;
		bottomTable = bottomTableViewer.getTable();
		bottomTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		lblNewLabel.setFont(SWTResourceManager.getFont("", bottomTableViewer.getTable().getFont().getFontData()[0].getHeight(), SWT.BOLD));
		 bottomTableCopy = bottomTableViewer.getTable();
		 bottomTableCopy.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			// The bottom table is the adding side (removing false), so its action column shows the
			// add icon.
			configureTable(bottomTableViewer,false);
			setTableColumnWidth(composite_1,bottomTableCopy,false);
			// Keeps a row when its groupName contains filterText, ignoring case, e.g. "adm"
			// matches "Domain Admins".
			ViewerFilter dataFilter=new ViewerFilter() {
				
				@Override
				public boolean select(Viewer arg0, Object arg1, Object arg2) {
					MemberOfDO groupDO=(MemberOfDO)arg2;
					if(groupDO.groupName.toLowerCase().contains(filterText.toLowerCase()))
					return true;
					else
					return false;
				}
			};
			
			// The listener reads the bottomTableViewer field at each keystroke, so after a Refresh
			// it filters the rebuilt viewer. Clearing the text removes the filter, so every row
			// shows again.
			filterField.addModifyListener(new ModifyListener() {
				
				@Override
				public void modifyText(ModifyEvent arg0) {
					if(filterField.getText()!=null&& !filterField.getText().equals("")){
						filterText=filterField.getText();
						bottomTableViewer.addFilter(dataFilter);
						bottomTableViewer.refresh();
					}
					else{
						filterText="";
						bottomTableViewer.removeFilter(dataFilter);
						bottomTableViewer.refresh();
					}
					
				}
			});
			
			
			startGroupLoad();
		
	}
	
	/**
	 * Each call starts a new unnamed thread and keeps no reference to it; stopping it relies on
	 * the browser's group-worker cancel flag.
	 */
	final void startGroupLoad(){
		UserGroupMemberShipCompositeLoadGroupsRunnable fillTableInBackground = new UserGroupMemberShipCompositeLoadGroupsRunnable(this);
		
		// create and start thread
	    Thread thread = new Thread(fillTableInBackground);
	    thread.start();
	}
	
	/**
	 * Adds Group Name and DN columns, and a third action column only when browserFlag is false.
	 * The column count decides which resize method applies. removing chooses the icon and the
	 * operation that the action column triggers.
	 */
	final void configureTable(TableViewer _viewerObject,final boolean removing){
		
		_viewerObject.getTable().setHeaderVisible(true);
		_viewerObject.getTable().setLinesVisible(true);
		_viewerObject.setContentProvider(new MemberDetailsContentProvider());
		TableViewerColumn ttvViewerColumn = new TableViewerColumn(_viewerObject, SWT.NONE);
    	final TableColumn tbclmnSearhBase = ttvViewerColumn.getColumn();
    	tbclmnSearhBase.setText("Group Name");
    	tbclmnSearhBase.setMoveable(true);  
    	ttvViewerColumn.setLabelProvider(new UserGroupMemberShipCompositeGroupNameLabelProvider(this));
    	// doSetValue is empty, so an edit in this column never changes the MemberOfDO.
    	ttvViewerColumn.setEditingSupport(new AbstractEditingSupportMain(_viewerObject) {
			
			@Override
			protected Object getValue(Object element) {
				MemberOfDO groupDO= (MemberOfDO) element;
				return groupDO.groupName;
			}
			
			@Override
			protected void doSetValue(Object element, Object value) {
				
			}
		});
    	
    	TableViewerColumn ttvViewerColumn1 = new TableViewerColumn(_viewerObject, SWT.NONE);
    	final TableColumn tbclmnSearhBase1 = ttvViewerColumn1.getColumn();
    	tbclmnSearhBase1.setText("DN");
    	tbclmnSearhBase1.setMoveable(true);      
    	ttvViewerColumn1.setLabelProvider(new ColumnLabelProvider() {
   		 public String getText(Object element)
            {
   			 MemberOfDO groupDO= (MemberOfDO) element;
                 return groupDO.dn;
            }
   		});
    	
    	ttvViewerColumn1.setEditingSupport(new AbstractEditingSupportMain(_viewerObject) {
			
			@Override
			protected Object getValue(Object element) {
				MemberOfDO groupDO= (MemberOfDO) element;
				return groupDO.dn;
			}
			
			@Override
			protected void doSetValue(Object element, Object value) {
			
			}
		});
    	
    	
    	if(!AdvLdapMainApp.browserFlag){
    		TableViewerColumn ttvViewerColumn2 = new TableViewerColumn(_viewerObject, SWT.NONE);
        	ttvViewerColumn2.setLabelProvider(new ColumnLabelProvider() {
       		 public String getText(Object element)
                {
       			
                    // The action column shows only an icon; the null text leaves the cell without
                    // a label.
                    return null;
                }
       		 
       		public Image getImage(Object element) {
    			
    				if(removing)
    				return AdvLdapMainApp.iconCache.stockImages[IconCache.removeFromEntry];
    				else
    				return AdvLdapMainApp.iconCache.stockImages[IconCache.addToEntry];
    			
           	 }
       		
       		});
        	
       		
        	ttvViewerColumn2.setEditingSupport(new CheckBoxEditingSupport(_viewerObject) {
    			
    			@Override
    			protected Object getValue(Object element) {
    				// The cell always reports false, so each activation is a fresh action with no
    				// checked state kept.
    				return false;
    			}
    			
    			@Override
    			protected void doSetValue(Object element, Object value) {
    				MemberOfDO groupDO=(MemberOfDO)element;
    				// The value passed in is ignored. Operation code 1 is sent when removing and 0
    				// when adding, together with the entry DN and the clicked group's DN.
    				new LdapGroupModificationProgress(Display.getCurrent().getActiveShell(), (removing)?1:0, entryDn, groupDO.dn,AdvLdapMainApp.currentAdvLdapBrowser
        					,"Group Administration","Modifying Group, please wait..","Unable to modify the group associations",tabItem,groupDO,removing,null,null,true);
    			}
    		});
        	
            }
    	
	}
	
	/**
	 * Only registers a listener; the widths are set on the next resize of the composite, or by the
	 * direct calls in the Refresh path.
	 */
	public void setTableColumnWidth(final Composite topComposite,final Table bottomTableCopy,final boolean removing){
		 topComposite.addControlListener(new ControlAdapter() {	       
		        public void controlResized(final ControlEvent e)
		        {
		        	if(!AdvLdapMainApp.browserFlag){
		        		 controlResized2(topComposite,bottomTableCopy,removing);
		        	}
		        	else
		        		controlResized2ForLdapBrowser(topComposite,bottomTableCopy, removing);
		        }
		    });
		
		
	}
	
	/**
	 * For the three-column layout. w is the client width minus the table trim, e.g. width 500 and
	 * trim 4 give w = 496. Column 0 gets 496*40/100 = 198. When removing, column 2 gets 50 and
	 * column 1 gets 496-198-50 = 248; when adding, column 2 gets 30 and column 1 gets 268.
	 */
	public void controlResized2(final Composite topComposite,Table bottomTableCopy,boolean removing)
    {
		// The table may already be disposed when a listener from an earlier Refresh fires, and SWT
		// would throw on it.
		if(!bottomTableCopy.isDisposed()){
	    	Rectangle r = topComposite.getClientArea();
	        int w = r.width - bottomTableCopy.computeTrim (0, 0, 0, 0).width;
	        
	           Point size = bottomTableCopy.getSize();
	           if(size.x > r.width)
	           {
	        	   if (removing == true) {

	        		   // The width depends only on removing; both size branches set the same
	        		   // values.
	        		   bottomTableCopy.getColumn(2).setWidth(50);

	        	   } 
	        	   else
	        	   {

	        		   bottomTableCopy.getColumn(2).setWidth(30);
	        	   }
		           bottomTableCopy.getColumn(0).setWidth(w*40/100);
		           bottomTableCopy.getColumn(1).setWidth(w-bottomTableCopy.getColumn(0).getWidth()-bottomTableCopy.getColumn(2).getWidth());
		           
		           // Sizing the table to the full client area keeps it inside the composite after
		           // the columns change.
		           bottomTableCopy.setSize(r.width,r.height);
	        	   
	           }
	           else
	           {
	        	   if (removing == true) {

	        		   bottomTableCopy.getColumn(2).setWidth(50);

	        		} 
	        	   else
	        	   {

	        		   bottomTableCopy.getColumn(2).setWidth(30);
	        	   }
	        	   bottomTableCopy.getColumn(0).setWidth(w*40/100);
	        	   bottomTableCopy.getColumn(1).setWidth(w-bottomTableCopy.getColumn(0).getWidth()-bottomTableCopy.getColumn(2).getWidth());
	        	   
		           bottomTableCopy.setSize(r.width,r.height);
	           }
       }
    }
	
	
	 /**
	  * For the two-column layout used when browserFlag is true. With w = 496, column 0 gets 198
	  * and column 1 gets the remaining 298.
	  */
	 public void controlResized2ForLdapBrowser(final Composite topComposite,Table bottomTableCopy,boolean removing)
	    {
			if(!bottomTableCopy.isDisposed()){
		    	Rectangle r = topComposite.getClientArea();
		        int w = r.width - bottomTableCopy.computeTrim (0, 0, 0, 0).width;
		        
		           Point size = bottomTableCopy.getSize();
		           if(size.x > r.width)
		           {
		        	   bottomTableCopy.getColumn(0).setWidth(w*40/100);
		           bottomTableCopy.getColumn(1).setWidth(w-bottomTableCopy.getColumn(0).getWidth());
			           bottomTableCopy.setSize(r.width,r.height);
		        	   
		           }
		           else
		           {
		        	   
		        	   bottomTableCopy.getColumn(0).setWidth(w*40/100);
		        	   bottomTableCopy.getColumn(1).setWidth(w-bottomTableCopy.getColumn(0).getWidth());
			           bottomTableCopy.setSize(r.width,r.height);
		           }
	       }
	    }
	
	/**
	 * Must run on the UI thread. Disposing a composite disposes the tables inside it, so the later
	 * dispose calls reach widgets that are already disposed.
	 */
	public void close()
	{
		entryDn=null;
		composite_2.dispose();
		composite_2=null;
		composite_1.dispose();
		composite_1=null;
		bottomTable.dispose();
		bottomTable=null;
		bottomTableCopy.dispose();
		bottomTableCopy=null;
		topTable.dispose();
		topTable=null;
		topTableViewer=null;
		bottomTableViewer=null;
	}

	/**
	 * Hands the groups to the display thread without blocking the caller; removing tells the
	 * runnable which table side it fills.
	 */
	static void access$1200(UserGroupMemberShipComposite composite, TableViewer viewer, MemberOfDO[] groups, boolean removing) {
		composite.shell.getDisplay().asyncExec(new UserGroupMemberShipCompositeSetTableInputRunnable(composite, viewer, groups, removing));
	}

	/**
	 * syncExec blocks the calling thread until the error runnable has finished on the display
	 * thread.
	 */
	static void access$1300(UserGroupMemberShipComposite composite, ProgressBar bar, Button button, Exception exception) {
		composite.shell.getDisplay().syncExec(new UserGroupMemberShipCompositeLoadErrorRunnable(composite, bar, button, exception));
	}

	/**
	 * Completion is posted asynchronously, so the caller does not wait for the progress bar and
	 * button to update.
	 */
	static void access$1400(UserGroupMemberShipComposite composite, ProgressBar bar, Button button) {
		composite.shell.getDisplay().asyncExec(new UserGroupMemberShipCompositeLoadDoneRunnable(composite, bar, button));
	}

}
