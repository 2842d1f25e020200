/*
 * A JFace dialog that lists every direct and indirect member of one LDAP group entry in a
 * three-column table of group name, DN and inheritance path. createDialogArea builds the widgets
 * and calls loadMembers, which runs a ShowNestedMembersListDialogLoadMembersRunnable on a new
 * thread; recursiveMemberList collects members depth-first into a list, and setTableInput,
 * access$300 and access$400 pass results and progress to the UI thread with asyncExec. The shared
 * state (recursiveList, visitedDns, the counters and the stopped flag) is reset in refresh only
 * after stopLoadThread has stopped and joined the running thread. The constructor registers the
 * dialog with the current browser and close removes it again; menu items and a link copy the list
 * through access$200.
 */
package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberDetailsContentProvider;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * This class is used to display direct or indirect membership ( List of members of group, Nested member )
 * of the currently selected user or group LDAP entry.
 */

public class ShowNestedMembersListDialog extends Dialog {
	
	/**
	 * Shell the dialog was opened on; its Display carries every asyncExec hand-off to the UI
	 * thread, and it parents the GroupMemberShipDialog opened from the link.
	 */
	Shell parentShell;
	private TabFolder tabFolder;
	private Text entryDnText;
	public TableViewer mainTableViewer;
	
	/**
	 * Holds only the table; the resize listener on it sets the column widths.
	 */
	public Composite composite_8;		
	
	/**
	 * Checked at the start of each recursiveMemberList call, so a stop takes effect at the next
	 * group visited rather than during an LDAP query.
	 */
	boolean stopped;
	
	/**
	 * Touched from other threads only through posted runnables; refresh resets it to 0.
	 */
	ProgressBar progressBar;
	
	/**
	 * Created at the end of createTabItem; refresh removes it from the viewer before each reload.
	 */
	ViewerFilter inheritanceFilter;
	
	/**
	 * Members gathered by the latest load and read by access$200 for copying; refresh replaces it
	 * with an empty list and close sets it to null.
	 */
	ArrayList recursiveList;
	
	Label statusLabel;

	private Label membersLabel;
	
	StringBuffer textBuffer;
	
	Button stopButton;
	
	Button allPathsButton;
	
	Button onePathButton;
	
	/**
	 * Rows recursiveMemberList flagged as duplicate; refresh sets this and processedCount back to
	 * 0.
	 */
	int duplicateCount;
	
	int processedCount;
	
	String entryDn;
	
	/**
	 * DNs on the path recursiveMemberList is currently walking, used to stop cycles.
	 */
	ArrayList visitedDns;
	
	// The thread of the latest load
	Thread loadThread;

	/**
	 * Sets up empty collections and zero counters, stores the entry DN and registers the dialog as
	 * the browser's showNestedMembersListDialog, which close clears; nothing is loaded until
	 * createDialogArea runs.
	 */
	public ShowNestedMembersListDialog(Shell shell, String entryDn) {
				
		super(shell);
		
		AdvLdapMainApp.getPrc();
		
		stopped = false;
		
		recursiveList = new ArrayList();
		
		textBuffer = new StringBuffer();
		
		duplicateCount = 0;		
		
		processedCount = 0;
		
		this.entryDn = null;
		
		visitedDns = new ArrayList();
		
		parentShell = shell;
		
		this.entryDn = entryDn;
		
		AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog = this;
		
        setShellStyle(SWT.MAX | SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.RESIZE);
        
	}

	protected Control createDialogArea(Composite parent) {
		
		// Puts the browser's group-worker cancelled state back to false before the load starts;
		// close does the same on the way out.
		AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
		
		Composite container = (Composite) super.createDialogArea(parent);
		
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginWidth = 5;
		fillLayout.marginHeight = 5;
		container.setLayout(fillLayout);
			
		tabFolder = new TabFolder(container, SWT.NONE);
		
		createTabItem(tabFolder);
		
		return container;
		
	}

	
	protected void createButtonsForButtonBar(Composite parent) {

		// The only button uses CANCEL_ID, so pressing it goes through JFace's cancel handling,
		// which closes the dialog and so runs close below.
		createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);
		
	}

	
	protected Point getInitialSize() {
		
		// 800 by 591 pixels when AdvLdapMainApp.windowsPlatform is true, otherwise 900 by 691.
		if (AdvLdapMainApp.windowsPlatform) {
			return new Point(800, 591);
		} else {
			return new Point(900, 691);
		}
		
	}
	

	protected void configureShell(Shell newShell) {
		
		super.configureShell(newShell);
		
		newShell.setText("Members (Nested) - List of All Direct Or Indirect Members");
		
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AllMembers_Nested.gif"));
		
	}
	
	
	/**
	 * Stops a load that is still running, then unregisters the dialog and resets the cancel flag
	 * before disposing, so later work does not reach a dialog that is gone.
	 */
	public boolean close() {
		
		stopLoadThread();
		
		AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog = null;
		
		AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
		
		tabFolder.dispose();
		
		tabFolder = null;
		
		// With the list null, a copy triggered after closing does nothing.
		recursiveList = null;
				
		return super.close();
		
	}
	
	
	/**
	 * Builds the single tab on a five-column grid: description, entry DN row with the View/Edit
	 * Members link, a row with status label, path radio buttons, progress bar, Stop button and
	 * copy link, and the table spanning all five columns. Its last step starts the first load, so
	 * the table exists before any result arrives.
	 */
	public void createTabItem(TabFolder tabFolderC) {
		
		TabItem mainTabItem = new TabItem(tabFolderC, SWT.NONE);		
		
		GridData gridData;
		
		mainTabItem.setText("Members List (Recursive)");
		
		Composite mainComposite = new Composite(tabFolderC, SWT.NONE);
		
		mainComposite.setLayout(new FillLayout());
		
		mainTabItem.setControl(mainComposite);
		
		Composite topComposite = new Composite(mainComposite, SWT.NONE);
		
		GridLayout topCompositeLayout = new GridLayout();
		topCompositeLayout.marginTop = 4;
		topCompositeLayout.marginWidth = 4;
		topCompositeLayout.marginHeight = 0;
		topCompositeLayout.numColumns = 5;
		
		topComposite.setLayout(topCompositeLayout);

		Label directMemberLabel = new Label(topComposite, SWT.WRAP);
		directMemberLabel.setToolTipText("List of all direct and indirect members . The View work its way through nested group members, \n" +
				"if any. The view recursively go through all nested groups. For example, if group A contains \n" +
				"groups B and C as members, the view will show all members of Group A, B & C. Please note that \n" +
				"this process can take a few minutes depending on the number of nested groups");
		
		GridData lblGridData = new GridData(SWT.FILL, SWT.FILL, true, false, 5, 1);
		
		directMemberLabel.setLayoutData(lblGridData);
		
		directMemberLabel.setText("List of all nested members. The view works its way through the nested members, if any. The view recursively go through all member groups and retrieve their members. Please note that this process can take a few minutes depending on the complexity of the groups.");
		
		// create a label
		Label horizontalSpacer = new Label(topComposite, SWT.SEPARATOR
                | SWT.HORIZONTAL);
		horizontalSpacer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 5, 1));
		
		Label entryDnLabel = new Label(topComposite,SWT.NONE);
		entryDnLabel.setText("Entry DN: ");
		
		Composite entryDnCompos = new Composite(topComposite,SWT.NONE);
		entryDnCompos.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1));
		
		GridLayout entryDnlayout = new GridLayout(3, false);        
		
		entryDnCompos.setLayout(entryDnlayout);
		
		entryDnText = new Text(entryDnCompos, SWT.BORDER);
		gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		entryDnText.setLayoutData(gridData);
		entryDnText.setText(entryDn);
				
		Label arrowLabel1 = new Label(entryDnCompos, SWT.NONE);
		arrowLabel1.setFont(SWTResourceManager
                .getFont("Tahoma", 6, SWT.NORMAL));
		arrowLabel1.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		arrowLabel1.setText("  >>");
		
		Link editUserLink = new Link(entryDnCompos, SWT.NONE);
		editUserLink.addSelectionListener(new ViewEditMembersLinkListener(this));
		editUserLink.setText("<a>View/Edit Members</a>");

		Label horizontalSpacer1 = new Label(topComposite, SWT.SEPARATOR
                | SWT.HORIZONTAL);
		horizontalSpacer1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 5, 1));
		
		membersLabel = new Label(topComposite,SWT.NONE);
		membersLabel.setText("Members:");
		
		// Filler cell so the Members label, radio group, progress bar and Stop/copy composite fill
		// the five columns of one row.
		new Label(topComposite, SWT.NONE);
		
		Composite composite_42 = new Composite(topComposite, SWT.NONE);
		composite_42.setLayout(new GridLayout(3, false));
		composite_42.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, true, false,
                1, 1));

		statusLabel = new Label(composite_42, SWT.NONE);
		
		// A run of spaces gives the status label a starting width before any status text is
		// written.
		statusLabel.setText("                              ");
		
		GridData gridData2 = new GridData(SWT.LEFT, SWT.CENTER, true,
                false, 1, 1);
		
		statusLabel.setLayoutData(gridData2);

		onePathButton = new Button(composite_42, SWT.RADIO);
		
		onePathButton.setToolTipText("If selected, inheritance from only one path is displayed. \n" + 
				"For e.g. if user is member of group A and group B and\nboth group A and group B are member of group C, it will \n" +
				"display group C once with inheritance from either group \nA or group B.");
		onePathButton.addSelectionListener(new ShowNestedMembersListDialogOnePathListener(this));
		
		// One-path view is the default; in it access$200 leaves out rows flagged duplicate.
		onePathButton.setSelection(true);
		onePathButton.setText("Show Inheritance From One Path");
		
		allPathsButton = new Button(composite_42, SWT.RADIO);
		allPathsButton.setToolTipText("If selected, inheritance from all paths is displayed. \n" + 
				"For e.g. if user is member of group A and group B and \nboth group A and group B are member of group C, it will \n" +
				"display group C twice, one inherited from group A and \nother from group B.");
		allPathsButton.addSelectionListener(new ShowNestedMembersListDialogAllPathsListener(this));
		
		allPathsButton.setText("Show Inheritance from All Paths");
		
		progressBar = new ProgressBar(topComposite, SWT.NONE);
		gridData2 = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		gridData2.heightHint = 18;
		gridData2.widthHint = 82;
		progressBar.setLayoutData(gridData2);
		
		Composite composite_5 = new Composite(topComposite, SWT.NONE);
		
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginHeight = 0;
		composite_5.setLayout(gridLayout);
		
		stopButton = new Button(composite_5, SWT.NONE);
		stopButton.addSelectionListener(new ShowNestedMembersListDialogStopListener(this));
		stopButton.setText("Stop");
		
		stopButton.setVisible(true);
		
		Link copyTableLink = new Link(composite_5, SWT.NONE);		
		
		copyTableLink.addSelectionListener(new ShowNestedMembersListDialogCopyAsCsvListener(this));
		copyTableLink.setText("<a>Click to copy as csv</a>");
		
		composite_8 = new Composite(topComposite,SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite_8.setLayout(gridLayout);
		
		// Spans all five columns and takes the remaining height, so the table fills the lower part
		// of the tab.
		composite_8.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 5, 1));		
		
		mainTableViewer = new TableViewer(composite_8, SWT.BORDER | SWT.FULL_SELECTION);
		mainTableViewer.getTable().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		// Columns must exist before setTableColumnWidth, because the resize handler it installs
		// sets widths on columns 0 to 2.
		setTableViewer(mainTableViewer);
		
		setTableColumnWidth(composite_8, mainTableViewer.getTable(), mainTableViewer);
		
		progressBar.setVisible(true);
		
		inheritanceFilter = new ShowNestedMembersListDialogDuplicateFilter(this);
		
		loadMembers();
		
	}
	
	
	/**
	 * Reloads from scratch: the running load is stopped and joined first so it cannot write into
	 * the new lists, then counters, list, filter, table rows, progress and visitedDns are reset
	 * before a new thread starts.
	 */
	public void refresh() {
		
		stopLoadThread();
		
		duplicateCount = 0;
		
		processedCount = 0;
		
		recursiveList = null;
		
		recursiveList = new ArrayList();		
		
		mainTableViewer.removeFilter(inheritanceFilter);
				
		mainTableViewer.getTable().removeAll();
		
		progressBar.setSelection(0);
		progressBar.setVisible(true);
		stopButton.setVisible(true);
		
		visitedDns = null;
		visitedDns = new ArrayList();
		
		loadMembers();		
		
	}
	
	
	public void refresh(String entryDn) {
		
		// The text box and entryDn change before refresh starts the new load, and the View/Edit
		// link then uses the new DN as well.
		entryDnText.setText(entryDn);
		this.entryDn = entryDn;
		
		refresh();
		
	}
	

	/**
	 * The thread is kept, so that a refresh can stop it through the stopped flag and wait for it
	 * before the lists are reset.
	 */
	private void loadMembers() {
		
		// members are collected on a background thread
		ShowNestedMembersListDialogLoadMembersRunnable runnable = new ShowNestedMembersListDialogLoadMembersRunnable(this);
		
		Thread thread = new Thread(runnable);
		// Stored before start so stopLoadThread always joins the newest thread.
		loadThread = thread;
		thread.start();	
		
	}
	
	
	/**
	 * Stops a load that is still running and waits for its thread to end, so that it writes
	 * nothing into the lists a refresh or close resets. The next load starts unstopped.
	 */
	private void stopLoadThread() {
		
		stopped = true;
		
		try {
			
			if (loadThread != null) {
				
				// Called from refresh and close, so the caller waits here until the load thread
				// finishes; an interrupt while waiting is swallowed and the flag is still cleared
				// below.
				loadThread.join();
				
			}
			
		} catch (InterruptedException e) {
			
		}
		
		stopped = false;
		
	}
	
	
	/**
	 * Linear scan comparing DNs with case-sensitive equals, so each member added by
	 * recursiveMemberList costs one pass over the list; an empty list gives false, and every
	 * element must be a MemberOfDONested.
	 */
	public boolean checkIfExistInRecursiveList(ArrayList list, MemberOfDONested memberOfDO) {
		
		Iterator iterator = list.iterator();
		
		boolean flag = false;
		
		while (iterator.hasNext()) {
			
			MemberOfDONested memberOfDO2 = (MemberOfDONested) iterator.next();
			
			if (memberOfDO.dn.equals(memberOfDO2.dn)) {
				
				flag = true;
				break;
				
			}
				
		}		
		
		return flag;
		
	}


	/**
	 * Depth-first walk over group members. Each dn is recorded in visitedDns before its members
	 * are read and dropped again when its walk ends, so visitedDns holds the current path: cycles
	 * end, and a member reached by another path is listed for that path too. Children are added to
	 * the list before their parent, so deeper members come first.
	 */
	public void recursiveMemberList(ArrayList list, String entryDn, String inheritedFrom) {		
		
		// The stop check sits outside the try, so a stopped call returns without the finally below
		// and leaves this dn in visitedDns; refresh starts over with a new list.
		visitedDns.add(entryDn);
		
		if (stopped) {
			
			return;
			
		}
		
		try {
			
			// lets search for this group members
			String strFilter = "(|(objectClass=groupofnames)"
					+ "(objectClass=groupofuniquenames)"
					+ "(objectClass=group)"
                    + "(objectClass=groupOfURLs))";
		
			// Fetches members of entryDn through the browser, passing a filter that matches any of
			// four group object classes and null as the third argument.
			Object[] memberList = AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroupsNoPrc(entryDn, strFilter, null);
			
			// something came back?
		    if (memberList == null || memberList.length == 0) {
	    
		    	return;
		    	
		    }
		   
		    for (int i = 0; i < memberList.length; i++) {
		    	
		    	MembersDO membersDO = (MembersDO) memberList[i];
		    	
		    	// A member already on the current path is neither expanded nor listed again.
		    	if (visitedDns.contains(membersDO.dn)) {
		    		
		    		continue;
		    		
		    	}		    	
		    	
		    	// Recursion comes first, so a member's own members are added before the member
		    	// itself. The path grows by one DN per level joined by "#45#": inheritedFrom "A"
		    	// and member "cn=B,dc=x" give "A#45#cn=B,dc=x", which formatInheritedFrom splits
		    	// on the same marker.
		    	recursiveMemberList(list, membersDO.dn, inheritedFrom + "#45#" + membersDO.dn);		    	
		
		    	// The row keeps the inheritedFrom of the group it was found in, not the longer
		    	// path passed to the recursion; its name is subStringDn of the DN.
		    	MemberOfDONested memberOfDO = new MemberOfDONested(AdvLdapBrowser.subStringDn(membersDO.dn), membersDO.dn, inheritedFrom);

		    	// A DN already listed through another path is still added, but flagged duplicate
		    	// and counted; since children come first, the flag lands on the later-added copy.
		    	if (checkIfExistInRecursiveList(list, memberOfDO)) {
		    		
		    		memberOfDO.setDuplicate(true);
		    		
		    		duplicateCount++;
		    		
		    	}
		    	
		    	list.add(memberOfDO);
		    	
		    }
					    
		} catch (Exception e) {
			
			// A failure ends this level's loop only; rows added so far stay in the list and the
			// walk continues in the caller.
			e.printStackTrace();
			
		} finally {
			
			// Removing the dn on the way out lets the same group be walked again under another
			// parent.
			visitedDns.remove(entryDn);
			
		}
	    
	}
	
	
	final void setTableInput(final MemberOfDO[] toList) {

		// Posts ShowNestedMembersListDialogSetTableInputRunnable to the UI thread, so it can be
		// called from the load thread; asyncExec returns at once and the table is filled later.
		parentShell.getDisplay().asyncExec(new ShowNestedMembersListDialogSetTableInputRunnable(this, toList));
		
	}
	
	
	/**
	 * Splits the composite's client width, less the table's trim, into three equal column widths
	 * by integer division; for example 800 wide with 4 pixels of trim gives 265 per column with 1
	 * pixel left over. The table is then sized to the whole client area.
	 */
	public void controlResized2(Composite composite, Table table) {
		
		Rectangle area = composite.getClientArea();
		
		table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		
		int width = area.width - table.computeTrim(0, 0, 0, 0).width;
		
		table.getHeaderHeight();
		
		table.getSize();
		
		// the three columns share the available width equally
		table.getColumn(0).setWidth(width / 3);
		table.getColumn(1).setWidth(width / 3);
		table.getColumn(2).setWidth(width / 3);
		
		table.setSize(area.width, area.height);
		
	}

	
	/**
	 * Adds the right-click menu with the CSV and tab copy items, sets the focus strategy through
	 * AdvLdapBrowser, and hooks the resize listener that calls controlResized2.
	 */
	public void setTableColumnWidth(final Composite composite, final Table table, final TableViewer tableViewer) {
		
		final Menu menu = new Menu(table);
		table.setMenu(menu);
		
		MenuItem item = new MenuItem(menu, SWT.NONE);
		item.addSelectionListener(new CopyAsCsvMenuListener(this));
		
		item.setText("Copy all text as comma seperated values");		
		
		item = new MenuItem(menu, SWT.NONE);
		item.addSelectionListener(new CopyAsTabMenuListener(this));
		
		item.setText("Copy all text as tab seperated values");
	
		AdvLdapBrowser.setTableViewerFocusStrategy(tableViewer);
		
		composite.addControlListener(new TableResizeListener(this, composite, table));
				
	}
	

	/**
	 * Defines the three movable columns in the order Group Name, DN, Inherited From, the count
	 * controlResized2 sizes. Each gets a label provider, an editing support and a sorter; the
	 * sorters are not stored, their constructors receive the viewer and column.
	 */
	private void setTableViewer(TableViewer viewer) {
		
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);

		viewer.setContentProvider(new MemberDetailsContentProvider());	
		
		TableViewerColumn column0 = new TableViewerColumn(viewer, SWT.NONE);
		column0.getColumn().setText("Group Name");
		column0.getColumn().setMoveable(true);
		
		column0.setLabelProvider(new GroupNameLabelProvider(this));
		
		new GroupNameSorter(this, viewer, column0);
							
		column0.setEditingSupport(new GroupNameEditingSupport(this, viewer));
		
		TableViewerColumn column1 = new TableViewerColumn(viewer, SWT.NONE);
		column1.getColumn().setText("DN");
		column1.getColumn().setMoveable(true);
		
		column1.setLabelProvider(new DnLabelProvider(this));
		
		column1.setEditingSupport(new DnEditingSupport(this, viewer));
		
		new ShowNestedMembersListDialogDnSorter(this, viewer, column1);
		
		TableViewerColumn column2 = new TableViewerColumn(viewer, SWT.NONE);
		column2.getColumn().setText("Inherited From");
		column2.getColumn().setMoveable(true);
		
		column2.setLabelProvider(new ShowNestedMembersListDialogInheritedFromLabelProvider(this));
		
		column2.setEditingSupport(new ShowNestedMembersListDialogInheritedFromEditingSupport(this, viewer));
		
		new ShowNestedMembersListDialogInheritedFromSorter(this, viewer, column2);
		
	}
	
	
	/**
	 * Turns a stored path into display text: null, empty and "Self" give an empty string;
	 * otherwise the string is split on "#45#", each part passes through subStringDn, and parts are
	 * joined by " --> ". "X#45#Y" gives subStringDn(X) + " --> " + subStringDn(Y); a string
	 * without the marker gives subStringDn of the whole.
	 */
	static String formatInheritedFrom (String inheritedFrom) {
		
		String fromList = "";
		
		if (inheritedFrom == null || inheritedFrom.equals("")) {
			
			return fromList;
			
		}
		
		if (inheritedFrom.equals("Self")) {
			
			return fromList;
			
		}		
		
		String[] theList = inheritedFrom.split("#45#");
		
		for (int i = 0; i < theList.length; i++) {
			
			if (i > 0) {
			
				fromList += " --> " + AdvLdapBrowser.subStringDn(theList[i]);
				
			} else {
				
				fromList = AdvLdapBrowser.subStringDn(theList[i]);
			
			}
			
		}
		
		return fromList;
		
	}
	
	
	/**
	 * Quotes a value containing a comma, so a DN such as cn=a,dc=b stays one CSV field; the
	 * delimiter argument is not consulted.
	 */
	public String aroundDoubleQuote(String aString, String delimiter) {
		
		// values containing a comma are quoted, whatever the delimiter
		if (aString.contains(",")) {
			
			aString = "\"" + aString + "\"";
			
		}
				
		return aString;
		
	}
	
	
	// copies the listed members to the clipboard, separated by the given delimiter
	static void access$200(ShowNestedMembersListDialog dialog, String delimiter) {
		
		// Nothing is copied once close has set the list to null.
		if (dialog.recursiveList != null) {
			
			Iterator iterator = dialog.recursiveList.iterator();
			
			StringBuffer buf = new StringBuffer();
			
			// Header row first; each member then adds a newline and its three fields, so the text
			// has no trailing newline.
			buf.append("Group Name" + delimiter + "Group DN" + delimiter + "Inherited From");
			
			while (iterator.hasNext()) {
				
				MemberOfDO memberOfDO = (MemberOfDO) iterator.next();
				
				// While the one-path button is selected, rows flagged duplicate by
				// recursiveMemberList are left out.
				if (dialog.onePathButton.getSelection() && memberOfDO.duplicate) {
					
					continue;
					
				}
				
				buf.append("\n");
				
				buf.append(dialog.aroundDoubleQuote(memberOfDO.groupName, delimiter) + delimiter
						+ dialog.aroundDoubleQuote(memberOfDO.dn, delimiter) + delimiter
						+ dialog.aroundDoubleQuote(formatInheritedFrom(memberOfDO.inheritedFrom), delimiter));
				
			}
			
			AdvLdapMainApp.copyToClipBoard(buf.toString());
			
		}
		
	}
	
	
	static void access$300(ShowNestedMembersListDialog dialog, int value) {
		
		// Posts ShowNestedMembersListDialogSetProgressMaximumRunnable with the value through
		// parentShell's display, so it can be called off the UI thread.
		dialog.parentShell.getDisplay().asyncExec(new ShowNestedMembersListDialogSetProgressMaximumRunnable(dialog, value));
		
	}
	
	
	static void access$400(ShowNestedMembersListDialog dialog, int selection) {
		
		// Posts a ProgressBarSelectionUpdater through parentShell's display; that runnable ignores
		// the update once the bar is disposed.
		dialog.parentShell.getDisplay().asyncExec(new ProgressBarSelectionUpdater(dialog, selection));
		
	}
	
	
	static String access$600(ShowNestedMembersListDialog dialog, String inheritedFrom) {
		
		// Delegates to formatInheritedFrom; the dialog argument is not read.
		return formatInheritedFrom(inheritedFrom);
		
	}
	
}
