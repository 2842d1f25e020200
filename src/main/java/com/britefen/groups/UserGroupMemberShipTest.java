/*
 * Shows, in a resizable dialog, which LDAP groups one entry DN belongs to (top table) and which it
 * does not (bottom table), with a per-row link that removes or adds that membership.
 * createDialogArea builds one tab through createTabItem, which lays out the DN field, both table
 * viewers inside their own composites, a progress bar, a group-container link and a stop/refresh
 * button, then calls startGroupFetch. startGroupFetch runs on a background thread: it reads every
 * group matching a group objectClass filter, splits the groups by comparing the entry DN with each
 * member list, and posts the sorted arrays back to the UI thread. memberOfCount and availableCount
 * hold the numbers shown in the two labels; the fetch sets them and the row links adjust them.
 * Column widths follow composite resizes through controlResized2.
 */
package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.GroupsDO;
import com.britefen.groups.util.MemberDetailsContentProvider;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.progressmonitor.LdapGroupModificationProgress;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class UserGroupMemberShipTest extends Dialog {

	/**
	 * Parent shell; the background fetch uses its Display to post UI updates, and the row links
	 * pass it to the group modification progress.
	 */
	Shell dialogShell;
	String entryDn;
	private TabFolder tabFolder;
	public TableViewer topTableViewer;
	public TableViewer bottomTableViewer;
	public Composite composite_2;
	public Composite composite_1;
	Table bottomTable, bottomTableSecond, topTable;
	Label memberOfLabel;
	Label availableLabel;
	/**
	 * Counts shown in the two labels; set when a fetch completes and moved by one on each add or
	 * remove link click.
	 */
	int memberOfCount = 0;
	int availableCount = 0;
	ProgressBar progressBar;
	Button fetchButton;
	
	public UserGroupMemberShipTest(Shell parent, String entryDn) {
		super(parent);
		this.dialogShell = parent;
		this.entryDn = entryDn;
		
		// RESIZE is added to the default style, and the resize listeners then spread the table
		// columns over the new width.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		FillLayout containerLayout = new FillLayout();
		containerLayout.marginWidth = 5;
		containerLayout.marginHeight = 5;
		container.setLayout(containerLayout);
		
		tabFolder = new TabFolder(container, SWT.NONE);
		createTabItem(tabFolder,dialogShell);
		
		return container;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Close is the only button, and it uses CANCEL_ID, so JFace handles it as a cancel and
		// closes the dialog through close().
		createButton(parent, IDialogConstants.CANCEL_ID, "Close",
				false);
	}
	
	@Override
	protected Point getInitialSize() {
		// Fixed starting size in pixels; the user can resize afterwards.
		return new Point(531, 591);
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("User Group Membership Test");
		shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/allgroupsentrymemberof.gif"));
	}

	@Override
	public boolean close() {
		// close1 disposes the table composites and tables and clears their references before the
		// tab folder and the dialog shell go away.
		close1();
		tabFolder.dispose();
		tabFolder = null;
		
		entryDn = null;
		return super.close();
	}
	
	// disposes the table composites and the tables
	public void close1(){
		// bottomTable and bottomTableSecond refer to the same Table, because both were taken from
		// bottomTableViewer.getTable().
		entryDn = null;
		composite_2.dispose();
		composite_2 = null;
		composite_1.dispose();
		composite_1 = null;
		bottomTable.dispose();
		bottomTable = null;
		bottomTableSecond.dispose();
		bottomTableSecond = null;
		topTable.dispose();
		topTable = null;
		topTableViewer = null;
		bottomTableViewer = null;
	}

	/**
	 * Builds the whole "Member of" tab and ends by starting the first group fetch, so entryDn must
	 * already be set when this is called; a null entryDn would fail at dnText.setText.
	 */
	public void createTabItem(final TabFolder destTabFolder,final Shell dialogShell) 
	{
		// Clears the browser's group-worker cancelled flag, which a Stop click may have set,
		// before the fetch at the end of this method begins.
		AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
		this.dialogShell = dialogShell;
		
		// General Tab
		TabItem generalTabItem = new TabItem(destTabFolder, SWT.NONE);
		generalTabItem.setText("Member of");

		Composite generalTabHolder = new Composite(destTabFolder, SWT.NONE);
		generalTabHolder.setLayout(new FillLayout());
		generalTabItem.setControl(generalTabHolder);

		// setting the general tab contents
		Composite rootComposite = new Composite(generalTabHolder, SWT.NONE);
		GridLayout generalTabGrid = new GridLayout();
		generalTabGrid.verticalSpacing = 7;
		generalTabGrid.marginWidth = 4;
		generalTabGrid.numColumns = 2;
		generalTabGrid.marginTop = 3;
		generalTabGrid.marginRight = 2;
		generalTabGrid.marginLeft = 2;
		rootComposite.setLayout(generalTabGrid);

		// DN Label setting
		GridData dnLabelGridData1 = new GridData();
		Label dnLabel = new Label(rootComposite, SWT.NONE);
		dnLabel.setLayoutData(dnLabelGridData1);
		dnLabel.setText("Entry DN: ");

		// DN Text control
		GridData dnTextGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		Text dnText = new Text(rootComposite, SWT.BORDER);
		dnText.setLayoutData(dnTextGridData);
		dnText.setText(this.entryDn);
		
		// Horizontal separator
		Label hrLabel = new Label(rootComposite, SWT.HORIZONTAL
				| SWT.SEPARATOR);
		GridData horizontalLabelGrid = new GridData (SWT.FILL, SWT.CENTER, true, false, 2,1);
		hrLabel.setLayoutData(horizontalLabelGrid);
		

		//************* Top table setting
		memberOfLabel =  new Label(rootComposite, SWT.NONE);
		GridData memberOfLabelGrid = new GridData (SWT.FILL, SWT.CENTER, true, false, 2,1);
		memberOfLabel.setLayoutData(memberOfLabelGrid);
		memberOfLabel.setText("Member of:");
		
		// spacer label
		Label lowerLabel = new Label(rootComposite, SWT.NONE);
		
		// add the composite for the top table
		composite_2 = new Composite(rootComposite, SWT.NONE);
		GridData topCompositeGrid = new GridData(SWT.FILL, SWT.TOP, true, false, 2,1);
		// Gives the top table a fixed 175 pixel height; the bottom composite grabs the remaining
		// vertical space.
		topCompositeGrid.heightHint = 175;
		composite_2.setLayoutData(topCompositeGrid);
		GridLayout topCompositeGridL = new GridLayout();
		topCompositeGridL.marginWidth = 0;
		topCompositeGridL.marginHeight = 0;
		topCompositeGridL.horizontalSpacing = 0;
		composite_2.setLayout(topCompositeGridL);
		
		// create the top Table
		topTableViewer = new TableViewer(composite_2, SWT.BORDER |
				SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
		topTable = topTableViewer.getTable();
		GridData tableGridData = new GridData(SWT.FILL,SWT.FILL,true, true,2,1);
		topTable.setLayoutData(tableGridData);
		
		configureTableColumns(topTableViewer,true);
		
		setTableColumnWidth(composite_2,topTable);
		
		// Available groups Label
		availableLabel =  new Label(rootComposite, SWT.NONE);
		// Width hint of 120 pixels; -1 is SWT.DEFAULT, so the height is computed.
		GridData availableLabelGrid = new GridData (120, -1);
		availableLabel.setLayoutData(availableLabelGrid);
		availableLabel.setText("Available groups:");
		
		
		// create the exit composite
		Composite exitComposite = new Composite(rootComposite, SWT.NONE);
		GridData exitCompositeGrid = new GridData(SWT.RIGHT,SWT.CENTER,false, false);
		exitComposite.setLayoutData(exitCompositeGrid);
			
		GridLayout exitCompositeGridL = new GridLayout();
		exitCompositeGridL.numColumns = 3;
		exitCompositeGridL.horizontalSpacing = 7;
		exitCompositeGridL.marginWidth = 0;
		exitComposite.setLayout(exitCompositeGridL);
		
		progressBar = new ProgressBar(exitComposite, SWT.NONE);
		GridData progressBarGridData = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		progressBarGridData.widthHint = 60;
		progressBar.setLayoutData(progressBarGridData);
		// With a maximum of 2, selection 1 shows the bar half full while the fetch runs; the final
		// UI runnable sets it to 2 and hides it.
		progressBar.setMaximum(2);
		progressBar.setVisible(true);
		progressBar.setSelection(1);
		// add the specify group containers 
		final Link link = new Link(exitComposite, SWT.NONE);
		GridData spToolTipGrid = new GridData();
		link.setLayoutData(spToolTipGrid);
		link.setToolTipText("By default the application searches the \ncomplete tree for group and members. \nIf group search is taking a long time,\nto complete, You can specify the \ncontainers to search for groups, \nPlease click here to specify the \ngroup containers.");
		link.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			SpecifyGroupContainersDialog dialog =  new SpecifyGroupContainersDialog(Display.getCurrent().getActiveShell(),link);
			dialog.open();  
		}
		});
		link.setText("<a href=\"\">Specify Group Containers</a>");
		// When the settings for this connection turn on container-specific group search, the link
		// shows that state instead of the default prompt.
		if(ReadWriteFileSingleton.getSearchSpecificContainer(AdvLdapMainApp.currentAdvLdapBrowser.connectionName)){
			 link.setText("<a href=\"\">Group Container Search: ON</a>");
		}
		
		fetchButton = new Button(exitComposite, SWT.NONE);
		GridData fetchButtonGridData = new GridData();
		fetchButton.setLayoutData(fetchButtonGridData);
		fetchButton.setToolTipText("Click here to cancel the group search operation");
		fetchButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent sel){
				// The button's text works as its state: "Stop Fetching Groups" while a fetch runs
				// and "Refresh" once it ends. While the text is "Cancelling..", neither branch
				// matches.
				if(fetchButton.getText().equals("Stop Fetching Groups")){
					fetchButton.setText("Cancelling..");
					fetchButton.setEnabled(false);
					// Asks the browser to cancel its group worker, then forces a refresh of the
					// connection. If the refresh throws, the browser's cached group search list is
					// cleared and the dialog still switches to Refresh.
					AdvLdapMainApp.currentAdvLdapBrowser.cancelGroupWorker();
					try {
						AdvLdapMainApp.forceRefreshConnection();
					} catch (Exception e) {
						// although there is an exception, we will ignore
						e.printStackTrace();
						AdvLdapMainApp.currentAdvLdapBrowser.searchGroupList =null;
					}
					progressBar.setVisible(false);
					fetchButton.setText("Refresh");
					fetchButton.setEnabled(true);
				} else if(fetchButton.getText().equals("Refresh")){
					// Refresh disposes both tables and builds new viewers in the same composites,
					// because the fetch sets a fresh input on each viewer. Each rebuild adds one
					// more resize listener to each composite; listeners holding a disposed table
					// do nothing, because controlResized2 checks isDisposed.
					fetchButton.setText("Stop Fetching Groups");
					progressBar.setSelection(1);
					progressBar.setVisible(true);
					fetchButton.setVisible(true);
					
					// dispose of the tables and create new ones
					bottomTableViewer.getTable().dispose();
					bottomTableViewer = null;
					topTableViewer.getTable().dispose();
					topTableViewer = null;
					topTableViewer = new TableViewer(composite_2, SWT.BORDER |
					SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
					topTable = topTableViewer.getTable();
					GridData tableGridData = new GridData(SWT.FILL,SWT.FILL,true, true,2,1);
					topTable.setLayoutData(tableGridData);
					
					configureTableColumns(topTableViewer,true);
					
					setTableColumnWidth(composite_2,topTable);
					
					//******* create the bottom table
					bottomTableViewer = new TableViewer(composite_1, SWT.BORDER |
					SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
					bottomTable = bottomTableViewer.getTable();
					bottomTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
					
					FontData fd = bottomTableViewer.getTable().getFont().getFontData()[0];
					dnLabel.setFont(SWTResourceManager.getFont("",fd.getHeight(),SWT.BOLD));

					// this is the second table
					bottomTableSecond = bottomTableViewer.getTable();
					bottomTableSecond.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
					configureTableColumns(bottomTableViewer,false);
					
					setTableColumnWidth(composite_1,bottomTableSecond);
					
					// redraw the tables
					controlResized2(composite_2,topTableViewer.getTable());
					controlResized2(composite_1,bottomTableViewer.getTable());
					bottomTableViewer.getTable().layout();
					composite_1.layout();
					
					// The flag is reset before startGroupFetch so the new fetch does not begin in
					// the cancelled state left by an earlier Stop.
					AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
					startGroupFetch();
				}
			}
		});
		fetchButton.setText("Stop Fetching Groups");
		fetchButton.setVisible(true);
		
		//***************** Bottom table ******************
		composite_1 =  new Composite(rootComposite, SWT.NONE);
		GridLayout bottomLayout = new GridLayout();
		bottomLayout.verticalSpacing = 0;
		bottomLayout.marginWidth = 0;
		bottomLayout.marginHeight = 0;
		bottomLayout.horizontalSpacing = 0;
		composite_1.setLayout(bottomLayout);
		GridData bottomLayoutGrid = new GridData(SWT.FILL, SWT.FILL, true, true, 2,1);
		composite_1.setLayoutData(bottomLayoutGrid);
		
		//******* setup the bottom table
		bottomTableViewer = new TableViewer(composite_1, SWT.BORDER |
				SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
		bottomTable = bottomTableViewer.getTable();
		bottomTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// Makes the DN label bold at the same height as the table's font.
		FontData fd = bottomTableViewer.getTable().getFont().getFontData()[0];
		dnLabel.setFont(SWTResourceManager.getFont("",fd.getHeight(),SWT.BOLD));

		// this is the second table
		bottomTableSecond = bottomTableViewer.getTable();
		// bottomTableSecond is the same Table object as bottomTable, so the layout data set here
		// replaces the one set just above.
		bottomTableSecond.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		configureTableColumns(bottomTableViewer,false);
		
		setTableColumnWidth(composite_1,bottomTableSecond);
	
		// run the group iterator worker
		startGroupFetch();
	}
	
	/**
	 * Each call starts a new thread. Both tables are filled through asyncExec, and the progress
	 * bar and button are always reset at the end, whether the fetch succeeded or failed.
	 */
	final void startGroupFetch(){
		
		Runnable runnable = new Runnable() {
			public void run() {				
				try {
					// The LDAP filter selects entries whose objectClass is any of the four listed
					// group classes.
					Object[] gdoArray = AdvLdapMainApp.currentAdvLdapBrowser.ChildListForAllGroups("(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))");
					String dn;
					MemberOfDO memberOfdo;
					ArrayList memberList;
					// make the lists that need to be populated
					ArrayList availableGroupList = new ArrayList();
					ArrayList memberOfGroups = new ArrayList();					
					
					// Each group goes into exactly one list. For example, with groups A (members
					// x, y) and B (member z) and entryDn "X", A goes to memberOfGroups and B to
					// availableGroupList.
					for(int ii=0;ii<gdoArray.length;ii++){
						// get the gdo
						GroupsDO gdo = (GroupsDO) gdoArray[ii];
						dn = gdo.getDn();
						memberList = gdo.getMemberList();	
						memberOfdo = new MemberOfDO(AdvLdapBrowser.subStringDn(dn),dn);
						boolean isMemberFlag = false;
						// check whether the entry is a member of this group
						for(int jj=0;jj<memberList.size();jj++){
							// get the member dn
							String memberDn = memberList.get(jj).toString();
							// DNs are compared ignoring case. The loop breaks on the first match,
							// so a group whose member list holds the DN twice is still added only
							// once.
							if(entryDn.equalsIgnoreCase(memberDn)){
								isMemberFlag = true;
								memberOfGroups.add(memberOfdo);
								break;
							}
						}
						if(isMemberFlag == false){
							availableGroupList.add(memberOfdo);
						}
					}
					// set the first table
					final boolean topUpdate = true;
					final MemberOfDO[] dataArray = new MemberOfDO[memberOfGroups.size()];
					// dataArray is exactly the list size, so toArray fills and returns that same
					// array, and sorting sortedArray sorts dataArray in place. MemberOfDO must be
					// Comparable, or Arrays.sort throws ClassCastException.
					Object[] sortedArray = memberOfGroups.toArray(dataArray);
					Arrays.sort(sortedArray);
					
					// Copies the viewer into a final local because Refresh or close1 can replace
					// or null the field before the queued runnable runs on the UI thread.
					final TableViewer topViewer = topTableViewer;
					dialogShell.getDisplay().asyncExec(new Runnable() {
                        public void run() {
                                // Skips the update if the dialog was closed or a Refresh disposed
                                // this table while the fetch was running.
                                if(topViewer == null || topViewer.getTable().isDisposed()){
                                	return;
                                }
                                topViewer.setInput(dataArray);
                                
                                // topUpdate is true here, so this runnable sets the "Member of"
                                // label and memberOfCount.
                                if(topUpdate){
                                	if(memberOfLabel != null){
                                		memberOfCount = dataArray.length;
										memberOfLabel.setText("Member of (" + dataArray.length + ") :");
                                	}    
                                }
								else{
									if(availableLabel != null){
										availableCount = dataArray.length;
										availableLabel.setText("Available groups (" + dataArray.length + ") :");
									}    
								}
								
                        }
                    });					
					// get the second table
					final boolean secondTopUpdate = false;

					
					final MemberOfDO[] dataArray1 = new MemberOfDO[availableGroupList.size()];
					sortedArray = availableGroupList.toArray(dataArray1);
					Arrays.sort(sortedArray);
					
					// Same pattern as the top table, but secondTopUpdate is false, so the runnable
					// sets the "Available groups" label and availableCount.
					final TableViewer bottomViewer = bottomTableViewer;
				    dialogShell.getDisplay().asyncExec(new Runnable() {
                        public void run() {
                                if(bottomViewer == null || bottomViewer.getTable().isDisposed()){
                                	return;
                                }
                                bottomViewer.setInput(dataArray1);
                                
                                if(secondTopUpdate){
                                	if(memberOfLabel != null){
                                		memberOfCount = dataArray1.length;
										memberOfLabel.setText("Member of (" + dataArray1.length + ") :");
                                	}    
                                }
								else{
									if(availableLabel != null){
										availableCount = dataArray1.length;
										availableLabel.setText("Available groups (" + dataArray1.length + ") :");
									}    
								}
								
                        }
                    });	
					
				} catch (Exception e) {
					final ProgressBar bProgBar2  = progressBar;
					final Button bButton2  = fetchButton;
					// syncExec blocks this worker thread until the button is reset and the error
					// is shown. The disposed check covers a dialog that was closed while the fetch
					// was running.
					dialogShell.getDisplay().syncExec(new Runnable() {
                        public void run() {
                        	if(!bProgBar2.isDisposed() && !bButton2.isDisposed()){
                        		bProgBar2.setVisible(false);
                        		bButton2.setText("Refresh");
                        	}
                        	e.printStackTrace();
                    		AdvLdapMainApp.currentAdvLdapBrowser.displayError
                    		(e, "Error Occured while listing groups", "Error:");
                        }
					});
				}
				// Runs after both the success path and the catch block, so the bar is always
				// hidden and the button always returns to Refresh unless the widgets are already
				// disposed.
				final ProgressBar bProgBar  = progressBar;
				final Button bButton  = fetchButton;
				dialogShell.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                    	if(bProgBar.isDisposed() || bButton.isDisposed()){
                    		return;
                    	}
                    	bProgBar.setSelection(2);
                    	bProgBar.setVisible(false);
                    	bButton.setText("Refresh");
                    }
                });
				
			}
		};
		// No reference to the thread is kept; Stop cancels the work through the browser's
		// cancelGroupWorker, not through this thread.
		Thread append = new Thread(runnable);
		append.start();
	}
	
	/**
	 * Builds the three columns in the order name, DN, link. controlResized2 addresses them by
	 * index 0 to 2, and the link editor is placed on column 2. top selects the Delete wording and
	 * the remove action.
	 */
	final void configureTableColumns(TableViewer tv,boolean top){
		
		tv.getTable().setHeaderVisible(true);
		tv.getTable().setLinesVisible(true);

		tv.setContentProvider(new MemberDetailsContentProvider());
		TableViewerColumn nameCol = new TableViewerColumn(tv, SWT.NONE);
		nameCol.getColumn().setText("Group Name");
		nameCol.getColumn().setMoveable(true);
		nameCol.setLabelProvider(new UserGroupMemberShipTestGroupNameLabelProvider(this));
		nameCol.setEditingSupport(new UserGroupMemberShipTestGroupNameEditingSupport(this, tv));
		
		TableViewerColumn attribute1Col = new TableViewerColumn(tv, SWT.NONE);
		attribute1Col.getColumn().setText("DN");
		attribute1Col.getColumn().setMoveable(true);
		attribute1Col.setLabelProvider(new UserGroupMemberShipTestDnLabelProvider(this));
		attribute1Col.setEditingSupport(new AbstractEditingSupportMain(tv){
	    	
			@Override
			protected Object getValue(Object element) {
				return ((MemberOfDO)element).dn;
			}

			@Override
			protected void doSetValue(Object element, Object value) {
				
			}
	    });
		
		// "Delete" or "Add to Entry" link column
		TableViewerColumn attribute2Col = new TableViewerColumn(tv,SWT.NONE);
		attribute2Col.setLabelProvider(new ColumnLabelProvider(){

			// Every time a row cell updates, this places a new composite and Link over column 2
			// with a TableEditor. Any editor already stored under the item's "EDITOR" key is
			// disposed first.
			public void update(ViewerCell cell) {

				TableItem item = (TableItem) cell.getItem();
				
				Object element  = cell.getElement();
				
				
				
				if(item.getData("EDITOR")!= null){
					TableEditor editor1 = (TableEditor) item.getData("EDITOR");
					editor1.dispose();
				}
				TableEditor editor = new TableEditor(item.getParent());
				
				Composite compositeColumn = new Composite(item.getParent(), SWT.NONE);
			    compositeColumn.setBackground(item.getParent().getBackground());
			    compositeColumn.setBackgroundMode(SWT.INHERIT_DEFAULT);
			    FillLayout compositeColumnLayout = new FillLayout();
			    compositeColumnLayout.marginWidth = 5;
			    compositeColumn.setLayout(compositeColumnLayout);
			    GridData compositeColumnGrid = new GridData(SWT.CENTER, SWT.CENTER, true, false);
				compositeColumn.setLayoutData(compositeColumnGrid);
				final Link link = new Link(compositeColumn, SWT.NONE);
				// The row element and its composite are stored on the link so that the shared
				// listener can find the group and the cell it belongs to.
				link.setData("Element",element);
				link.setData("composite",compositeColumn);
				link.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent event) {
						
						Composite compositeColumn = (Composite) event.widget.getData("composite");
						final Link cLink = (Link) event.widget;
						MemberOfDO mdo = (MemberOfDO)event.widget.getData("Element");
						String groupDn = mdo.dn;
						// 0 adds the entry to the group, 1 removes it
						int actionType = 0;
						if(top){
							actionType = 1;
						}
						// Passes the group, the direction and the link with its composite to
						// LdapGroupModificationProgress, which performs the change against the
						// current browser.
						LdapGroupModificationProgress lgmp = new LdapGroupModificationProgress(dialogShell, actionType,entryDn,
								groupDn,AdvLdapMainApp.currentAdvLdapBrowser, "Group Administration",
								"Modifying Group, please wait..","Unable to modify the group associations", null,
								mdo,top,cLink,compositeColumn,true);
						
						// update the group counts
						if(top){
							// The labels change right after the progress object is constructed.
							// For example, with 3 memberships and 10 available groups, a Delete
							// click shows 2 and 11, and an Add to Entry click shows 4 and 9.
							memberOfLabel.setText("Member of (" + (--memberOfCount) + ") :");
							availableLabel.setText("Available groups (" + (++availableCount) + ") :");
						}else{
							memberOfLabel.setText("Member of (" + (++memberOfCount) + ") :");
							availableLabel.setText("Available groups (" + (--availableCount) + ") :");
						}
					}
		        });
				// The link text is set only when AdvLdapMainApp.browserFlag is false; otherwise
				// the link is created with no text.
				if(!AdvLdapMainApp.browserFlag){
					if(top){
						link.setText("<a href=\"\">Delete</a>");
					}else{
						link.setText("<a href=\"\">Add to Entry</a>");
					}
				}
				
			    // grab horizontal space
			    editor.grabHorizontal = true;
			    // grabHorizontal stretches the composite to the full width of column 2 in this
			    // row.
			    editor.setEditor(compositeColumn,item,2);
			}	
			
		});
	}
	
	/**
	 * The listener keeps this specific table, so after a Refresh the listener for the old,
	 * disposed table stays on the composite and skips its work.
	 */
	public void setTableColumnWidth(final Composite composite, final Table table){
		ControlAdapter tableListener = new ControlAdapter(){
			public void controlResized(ControlEvent e){
				controlResized2(composite,table);
			}
		};
		composite.addControlListener(tableListener);
	}
	
	public void controlResized2(Composite composite, Table table){
		// The table can already be disposed by Refresh or close while its listener stays on the
		// composite.
		if(!table.isDisposed()){
			
			// ********* restoring the column widths
			Rectangle rect = composite.getClientArea();
			// Usable width is the composite's client width minus the table trim returned by
			// computeTrim for an empty area.
			int temp = (rect.width - table.computeTrim(0,0,0,0).width);
			int firstCol =  table.getSize().x;
			int totalColWidth = rect.width;
			
			// Splits the usable width 40/40/20. For example, 500 client width minus a 4 pixel trim
			// gives 496, so the columns get 198, 198 and 99. Multiplying before dividing keeps
			// integer precision.
			table.getColumn(0).setWidth(temp * 40/100);
			table.getColumn(1).setWidth(temp * 40/100);
			table.getColumn(2).setWidth(temp * 20/100);
			
			// Sizes the table to fill the composite's whole client area.
			table.setSize(rect.width, rect.height);
		}	
	}
}
