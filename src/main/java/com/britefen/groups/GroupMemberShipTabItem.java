/*
 * Builds a tab that lists the members of the LDAP group named by entryDn in a table with name, DN
 * and per-row Delete columns, and offers Add and View Nested Members actions. createTabItem lays
 * out the widgets, configures the table through setTableViewer and setTableColumnWidth, then
 * queues a task on the display that fetches members through AdvLdapMainApp.currentAdvLdapBrowser
 * and sets them as the viewer's input. One button serves as "Stop Fetching" during that load and
 * is relabelled "Add" afterwards unless AdvLdapMainApp.browserFlag is set. Add and Delete both
 * hand the change to LdapGroupMembersModificationProgress with selfRef and the affected MembersDO,
 * and close disposes the widgets and clears the fields.
 */
package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MembersContentProvider;
import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.progressmonitor.LdapGroupMembersModificationProgress;
import com.britefen.search.BrowseSearchBase;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class GroupMemberShipTabItem {

	private Text entryDnText;

	/**
	 * Kept hidden; it is passed to BrowseSearchBase when members are added.
	 */
	Combo membersCombo;

	/**
	 * Receives the viewer's table, which membersTable also receives, so both fields refer to one
	 * widget.
	 */
	private Table menuTable;

	private Table membersTable; 

	Shell shell;

	String entryDn;

	public TableViewer bottomTableViewer ;


	/**
	 * Holds this tab so the anonymous listeners below can pass it to
	 * LdapGroupMembersModificationProgress, since this inside an anonymous class refers to the
	 * listener.
	 */
	GroupMemberShipTabItem selfRef;
	/**
	 * Container for the members table; the deferred load lays it out again once the progress bar
	 * and button change.
	 */
	public Composite composite_1;

	/**
	 * Only stores the DN and shell; no widgets exist until createTabItem runs, and close relies on
	 * the fields createTabItem fills.
	 */
	public GroupMemberShipTabItem(String entryDn,Shell shell) {



		super();
		this.entryDn=entryDn;
		this.shell=shell;
		selfRef=this;

	}

	public void createTabItem(TabFolder membTabFolder) {
		TabItem membTabItem = new TabItem(membTabFolder, SWT.NONE);
		// When browserFlag is set the tab is view-only: its title changes, the button is hidden
		// after loading and Delete links get no text.
		if(!AdvLdapMainApp.browserFlag){
			membTabItem.setText("View/Edit Members");
		}else{
			membTabItem.setText("Members List");
		}
		Composite parent = new Composite(membTabFolder, SWT.NONE);
		parent.setLayout(new FillLayout());
		membTabItem.setControl(parent);

		final Composite composite_membTabItem = new Composite(parent, SWT.NONE);
		GridLayout gl_composite_membTabItem = new GridLayout();
		gl_composite_membTabItem.marginTop = 4;
		gl_composite_membTabItem.marginWidth = 4;
		gl_composite_membTabItem.marginHeight = 0;
		gl_composite_membTabItem.numColumns = 4;
		composite_membTabItem.setLayout(gl_composite_membTabItem);

		Label label_3 = new Label(composite_membTabItem, SWT.NONE);
		label_3.setLayoutData(new GridData());
		label_3.setText("Entry DN: ");
		entryDnText = new Text(composite_membTabItem, SWT.BORDER);
		entryDnText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		entryDnText.setText(entryDn);


		Composite composite_4_membTabItem = new Composite(composite_membTabItem, SWT.NONE);
		composite_4_membTabItem.setLayout(new GridLayout(2, false));

		Label label_membTabItem = new Label(composite_4_membTabItem, SWT.NONE);
		label_membTabItem.setFont(SWTResourceManager.getFont("Tahoma", 6, SWT.BOLD));
		label_membTabItem.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		label_membTabItem.setText(">>");

		Link link = new Link(composite_4_membTabItem, SWT.NONE);
		link.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					// Each object on the path to the existing nested-members dialog is
					// null-checked, and the dialog's shell is only focused if it is not disposed.
					// Otherwise, or if the check throws, a new dialog is opened for entryDn.
					if((AdvLdapMainApp.currentAdvLdapBrowser != null)&& (AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog !=null)&&(AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell()!=null)&&(!AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().isDisposed())){
						AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().setFocus();
					}else{
						ShowNestedMembersListDialog memberList = new ShowNestedMembersListDialog(shell,entryDn);
						memberList.open();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
					ShowNestedMembersListDialog memberList = new ShowNestedMembersListDialog(shell,entryDn);
					memberList.open();
				}
			}
		});

		link.setText("<a>View Nested Members</a>");

		Label label_4 = new Label(composite_membTabItem, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1));

		Label label_1_membTabItem = new Label(composite_membTabItem, SWT.NONE);
		label_1_membTabItem.setLayoutData(new GridData());
		label_1_membTabItem.setText("Members List:");

		membersCombo = new Combo(composite_membTabItem, SWT.NONE);
		membersCombo.setVisible(false);
		GridData gd_membersCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		membersCombo.setLayoutData(gd_membersCombo);

		final ProgressBar progressBar = new ProgressBar(composite_membTabItem, SWT.NONE);
		// A two-step indicator: set to 1 just before the fetch is queued and to 2 when the fetch
		// finishes.
		progressBar.setMaximum(2);
		GridData gd_progressBar = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		gd_progressBar.heightHint = 18;
		gd_progressBar.widthHint = 82;
		progressBar.setLayoutData(gd_progressBar);

		final Button stopButton = new Button(composite_membTabItem, SWT.NONE);
		stopButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		stopButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The button's label is its mode: "Stop Fetching" while members load, "Add" once
				// the deferred task relabels it.
				if(stopButton.getText().equals("Stop Fetching")){
					AdvLdapMainApp.currentAdvLdapBrowser.cancelGroupWorker();
					progressBar.setVisible(false);
					stopButton.setVisible(false);
				}else if(stopButton.getText().equals("Add")) {
					BrowseSearchBase bf=new BrowseSearchBase(membersCombo, shell, AdvLdapMainApp.currentAdvLdapBrowser,true);
					// A return of OK from open() is treated as confirmation. Null or empty DNs in
					// dnList are skipped, and every other DN starts its own modification with mode
					// 0, while Delete uses mode 1.
					if(bf.open()==Window.OK && bf.dnList != null){
						for (int i = 0; i < bf.dnList.length; i++) {
							String user=bf.dnList[i];
							if (user!=null && !user.equals("")) {
								// The displayed name comes from AdvLdapBrowser.subStringDn applied
								// to the full DN, which is kept as the second value.
								MembersDO memb=new MembersDO(AdvLdapBrowser.subStringDn(user),user);
								new LdapGroupMembersModificationProgress(shell, 0, entryDn,user, AdvLdapMainApp.currentAdvLdapBrowser, "Group Administration", "Modifying Group, please wait..", "Unable to modify the group associations",selfRef,memb,null,composite_membTabItem);
							}
						}
					}
				}

			}
		});
		stopButton.setText("Stop Fetching");
		composite_1 = new Composite(composite_membTabItem, SWT.NONE);
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.verticalSpacing = 0;
		gl_composite_1.marginWidth = 0;
		gl_composite_1.marginHeight = 0;
		gl_composite_1.horizontalSpacing = 0;
		composite_1.setLayout(gl_composite_1);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));

		bottomTableViewer = new TableViewer(composite_1, SWT.BORDER | SWT.FULL_SELECTION);
		menuTable = bottomTableViewer.getTable();
		menuTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));


		// Gives the DN label a bold font at the same height as the table's current font.
		label_3.setFont(SWTResourceManager.getFont("", bottomTableViewer.getTable().getFont().getFontData()[0].getHeight() , SWT.BOLD));

		membersTable = bottomTableViewer.getTable();
		membersTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Must run before setTableColumnWidth, whose resize handler sets widths on columns 0 to 2
		// that setTableViewer creates.
		setTableViewer(bottomTableViewer);

		setTableColumnWidth(composite_1, membersTable,bottomTableViewer);
		// Shows the loading state at step 1 until the queued fetch below runs.
		progressBar.setVisible(true);
		stopButton.setVisible(true);
		progressBar.setSelection(1);

		menuTable.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {

				// Ctrl+C copies the selected row
				if(e.stateMask == AdvLdapMainApp.ctrlKey  && e.keyCode=='c'){
					// Here and in each menu handler an empty selection yields a null first element
					// and nothing is copied.
					IStructuredSelection sel = (IStructuredSelection)bottomTableViewer.getSelection();
					MembersDO membersDo= (MembersDO) sel.getFirstElement();
					if (membersDo == null) {
						return;
					}
					// Name and DN are joined by a tab so the pair pastes as two cells.
					AdvLdapMainApp.copyToClipBoard(membersDo.name+"\t"+membersDo.getDn());
				}
			}
		});

		Menu menu = new Menu(menuTable);
		menuTable.setMenu(menu);


		
		MenuItem copyEntryName = new MenuItem(menu, SWT.NONE);
		copyEntryName.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				IStructuredSelection sel = (IStructuredSelection)bottomTableViewer.getSelection();
				MembersDO membersDo= (MembersDO) sel.getFirstElement();
				if (membersDo == null) {
					return;
				}
				String EntryName=membersDo.name;
				AdvLdapMainApp.copyToClipBoard(EntryName);
			}
		});
		copyEntryName.setText("Copy Entry Name");
		
		MenuItem copyDn = new MenuItem(menu, SWT.NONE);
		copyDn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				IStructuredSelection sel = (IStructuredSelection)bottomTableViewer.getSelection();
				MembersDO membersDo= (MembersDO) sel.getFirstElement();
				if (membersDo == null) {
					return;
				}
				String EntryName=membersDo.getDn();
				AdvLdapMainApp.copyToClipBoard(EntryName);
			}
		});
		copyDn.setText("Copy Dn");
		
		new MenuItem(menu, SWT.SEPARATOR);

		

		MenuItem copyRowText = new MenuItem(menu, SWT.NONE);
		copyRowText.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				IStructuredSelection sel = (IStructuredSelection)bottomTableViewer.getSelection();
				MembersDO membersDo= (MembersDO) sel.getFirstElement();
				if (membersDo == null) {
					return;
				}
				AdvLdapMainApp.copyToClipBoard(membersDo.name+"\t"+membersDo.getDn());
			}
		});
		// The "\tCtrl+C" suffix only displays the shortcut in the menu; the key listener above
		// performs it.
		copyRowText.setText("Copy Row Text\tCtrl+C");
		
		

		// asyncExec runs the fetch later on the UI thread, after createTabItem returns, so the tab
		// is built and shown before members are requested.
		shell.getDisplay().asyncExec(new Runnable(){

			@Override
			public void run() {
				Object[] group;
				try {
					// The filter matches any of the four group object classes listed, so members
					// of any of those group kinds are returned.
					group = AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroups(entryDn,"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);
					bottomTableViewer.setInput(group);

				} catch (Exception e) {
					// After an error the code below still runs, so in non-browser mode the button
					// still turns into a visible Add button.
					progressBar.setVisible(false);
					stopButton.setVisible(false);
					e.printStackTrace();
					AdvLdapMainApp.currentAdvLdapBrowser.displayError(e,"Error Occured while listing groups", "Error");
				}

				progressBar.setSelection(2);
				progressBar.setVisible(false);
				if(!AdvLdapMainApp.browserFlag){
					stopButton.setText("Add");
					stopButton.setVisible(true);
				}else{
					stopButton.setVisible(false);
				}
				// Both containers are laid out again so the hidden progress bar and the relabelled
				// button take effect.
				composite_1.layout();
				composite_1.getParent().layout();
			}

		});
	}

	/**
	 * Sets up three columns in a fixed order: Entry Name with an icon and its sorter, DN with a
	 * case-insensitive sorter, and an untitled action column holding Delete links. controlResized2
	 * and the cell editor at index 2 depend on that order.
	 */
	private void setTableViewer(TableViewer tableviewer) {

		tableviewer.getTable().setHeaderVisible(true);
		tableviewer.getTable().setLinesVisible(true);
		tableviewer.setContentProvider(new MembersContentProvider());
		final TableViewerColumn nameColumn = new TableViewerColumn(tableviewer, SWT.NONE);
		nameColumn.getColumn().setText("Entry Name");
		nameColumn.getColumn().setMoveable(true);

		nameColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				MembersDO memberdo = (MembersDO)element;
				return memberdo.name;
			}
			public Image getImage(Object element) {



				// Every row shows the same icon, whatever kind of entry the member is.
				return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/UserGroupUnkown_16x16.gif");

			}
		});

		new GroupMemberShipTabItemNameSorter(this, tableviewer, nameColumn);

		final TableViewerColumn dnColumn = new TableViewerColumn(tableviewer, SWT.NONE);
		dnColumn.getColumn().setText("DN");
		dnColumn.getColumn().setMoveable(true);

		dnColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				MembersDO memberdo = (MembersDO)element;
				return memberdo.dn;
			}
		});

		// sorts the DN column case-insensitively
		new ColumnViewerSorter(tableviewer, dnColumn) {
			protected int doCompare(Viewer viewer, Object e1,
					Object e2) {
				MembersDO p1=(MembersDO)e1;
				MembersDO p2=(MembersDO)e2;
				// Case is ignored, so "CN=alice" and "cn=Alice" compare equal and keep their
				// relative order only as the sort allows.
				return p1.dn.compareToIgnoreCase(p2.dn);
			}
		};

		// No header text is set; this column exists only to host the Delete link editor.
		final TableViewerColumn actioColumn = new TableViewerColumn(tableviewer, SWT.NONE);
		actioColumn.getColumn().setMoveable(true);
		actioColumn.setLabelProvider(new ColumnLabelProvider() {
			// Every refresh of a cell disposes the TableEditor stored under "EDITOR" before
			// building a new one, which is stored under that key in its turn.
			public void update(ViewerCell cell) {

				TableItem tableItem = (TableItem) cell.getItem();
				final Object element = cell.getElement();
				if (tableItem.getData("EDITOR") != null) {
					TableEditor edit = (TableEditor) tableItem.getData("EDITOR");
					if (edit.getEditor() != null) {
						edit.getEditor().dispose();
					}
					edit.dispose();
				}

				// The editor's control is a composite filling the cell with a 5-pixel side margin
				// around a single Link.
				TableEditor editor = new TableEditor(tableItem.getParent());
				tableItem.setData("EDITOR", editor);
				final Composite composite = new Composite(tableItem.getParent(), SWT.NONE);
				composite.setBackground(tableItem.getParent().getBackground());
				composite.setBackgroundMode(SWT.INHERIT_DEFAULT);
				FillLayout layout = new FillLayout();
				layout.marginWidth = 5;
				composite.setLayout(layout);
				composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
				final Link button = new Link(composite, SWT.NONE);
				// The member and its composite are attached to the link, so the listener reads
				// them from the event's widget.
				button.setData("Element", element);
				button.setData("composite", composite);
				button.addSelectionListener(new SelectionAdapter()
				{
					@Override
					public void widgetSelected(SelectionEvent e)
					{
						Composite composite= (Composite)e.widget.getData("composite");
						Link memberDelete=(Link)e.widget;

						MembersDO memberDo= (MembersDO) e.widget.getData("Element");
						String dn=memberDo.dn;
						// The link and its composite are passed along with the member so the
						// modification has this row's widgets.
						new LdapGroupMembersModificationProgress(shell, 1, entryDn,dn, AdvLdapMainApp.currentAdvLdapBrowser, "Group Administration", "Modifying Group, please wait..", "Unable to modify the group associations",selfRef,memberDo,memberDelete,composite);
					}

				});
				// In browser mode the link stays empty, so no Delete action is visible.
				if(!AdvLdapMainApp.browserFlag){
					button.setText("<a href=\"\">Delete</a>");
				}

				editor.grabHorizontal = true;
				// Index 2 binds the editor to the third (action) column; grabHorizontal makes it
				// span the cell's width.
				editor.setEditor(composite, tableItem, 2);
			}
		});
	}

	/**
	 * Adds three behaviours to the table: selection repainting, the browser's focus strategy for
	 * the viewer, and column resizing whenever the container changes size.
	 */
	public void setTableColumnWidth(final Composite tableComposite, final Table tableAlias,final TableViewer viewer) {

		tableAlias.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// All rows are first reset to the table background so only the current selection
				// stays highlighted.
				for (int y = 0; y < tableAlias.getItemCount(); y++) {
					TableItem itm = tableAlias.getItem(y);
					itm.setBackground(tableAlias.getBackground());
				}
				if((viewer!=null) &&(viewer.getTable()!=null) &&(viewer.getTable().getSelection()!=null) && (viewer.getTable().getSelection()[0]!=null)){
					// The selected row is painted with the system widget background colour.
					viewer.getTable().getSelection()[0].setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
				}
			}
		});

		AdvLdapBrowser.setTableViewerFocusStrategy(viewer);

		tableComposite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				controlResized2(tableComposite, tableAlias);
			}
		});

	}

	/**
	 * Splits the container's client width, less the table's trim, into 40%, 40% and 20% with
	 * integer division. For example, a client width of 510 and trim of 10 give 500, so columns get
	 * 200, 200 and 100. A width of 503 gives 201, 201 and 100, leaving one pixel unassigned. The
	 * table is then sized to the full client area.
	 */
	public void controlResized2(final Composite tableComposite, final Table tableAlias) {
		Rectangle area = tableComposite.getClientArea();
		int width = area.width - tableAlias.computeTrim(0, 0, 0, 0).width;
		Point preferredSize = tableAlias.getSize();
		int preferredWidth = preferredSize.x;
		int preferredHeight = area.width;
		//hard coding this to be 40% and 40% and 20%
		tableAlias.getColumn(0).setWidth(width*40/100);		
		tableAlias.getColumn(1).setWidth(width*40/100);
		tableAlias.getColumn(2).setWidth(width*20/100);
		tableAlias.setSize(area.width,area.height);
	}

	/**
	 * Disposes the tab's widgets and clears the fields; it expects createTabItem to have run,
	 * since before that the widget fields are null.
	 */
	public void close() {
		entryDnText.dispose();
		entryDnText = null;
		membersCombo.dispose();
		membersCombo = null;
		menuTable.dispose();
		menuTable = null;
		membersTable.dispose();
		membersTable = null;
		entryDn = null;
		bottomTableViewer.getTable().dispose();
		bottomTableViewer = null;
		bottomTableViewer = null;
	}

}
