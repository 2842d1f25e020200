/*
 * Shows, in a modeless dialog, every group an entry belongs to directly or through nested groups,
 * with the chain of groups each one was reached through. The constructor records the entry and
 * registers the dialog on the current browser. createDialogArea builds one tab whose table is
 * filled by a background thread started from createTabItem. recursiveMemberList walks upward
 * through memberships and appends rows to recursiveMembers, sharing the stopped flag and
 * visitedDns with the thread that runs it, while widget updates are posted back to the display
 * thread through asyncExec runnables. refresh and close stop the running thread before they reset
 * the lists, and the copy actions turn the collected rows into separated text.
 */
package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.groups.util.MemberDetailsContentProvider;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.AbstractEditingSupportMain;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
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
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class ShowNestedMemberOfListDialog extends Dialog {
	Shell shell ;
    private TabFolder tabFolder;
	private Text dnText;
	public TableViewer mainTableViewer;
	public Composite composite_8;
	/**
	 * Set true only inside stopLoadThread; recursiveMemberList checks it on every call and returns
	 * early, which is how a running walk is cut short.
	 */
	boolean stopped ;
	ProgressBar progressBar;
	
	// well-known domain group ids and their names
	private static int domainUsersFlag = 513;
	/**
	 * getAccountFlags compares a parsed number against these four ids, and on a match returns the
	 * matching CN string below; any other number is returned unchanged.
	 */
	private static int domainGuestsFlag = 514 ;
	private static int domainComputersFlag = 515 ;
	private static int domainControllersFlag = 516 ;
	private static String domainUsersDn = "CN=Domain Users" ;
	private static String domainGuestsDn = "CN=Domain Guests" ;
	private static String domainComputersDn = "CN=Domain Computers" ;
	private static String domainControllersDn = "CN=Domain Controllers" ;
	
	ViewerFilter memberFilter ;
	/**
	 * Rows appended by recursiveMemberList in walk order. Both refresh methods replace it with a
	 * fresh list and close sets it to null, which access$200 checks before copying.
	 */
	ArrayList recursiveMembers  ;
	Label statusLabel ;
	private Label membersLabel;
	Button stopButton ;
	Button allPathsButton ;
	Button onePathButton ;
	/**
	 * Static, so it is shared by every instance; each constructor overwrites it, and the Edit
	 * Member Of link passes it on.
	 */
	static String userName = null ;
	/**
	 * Direct memberships of the entry, filled by loadMemberOfList or resetAttributesList; its
	 * length plus 2 becomes the progress bar maximum.
	 */
	Object[] memberOfEntries ;
	String entryDn ;
	/**
	 * Count of rows flagged duplicate; both refresh methods reset it together with entryCount.
	 */
	int duplicateCount ;
	int entryCount ;
	
	// Contains the list of visited dns
	ArrayList visitedDns ;
	// The thread of the latest load
	Thread loadThread ;
	

    public ShowNestedMemberOfListDialog(Shell parentShell,String userName,String entryDn) {
    	super(parentShell);
    	AdvLdapMainApp.getPrc();
    	this.stopped = false ;
    	this.recursiveMembers = new ArrayList();
    	this.entryDn = null ;
    	this.duplicateCount = 0 ; 
    	this.entryCount = 0 ;
    	visitedDns = new ArrayList();

    	this.shell = parentShell ;
    	this.entryDn = entryDn ;
    	ShowNestedMemberOfListDialog.userName = userName ;
        		
    	// Other code reaches the open dialog through this browser field; close sets it back to
    	// null.
    	AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog = this ;
        // Modeless, so the browser stays usable while a slow nested load runs.
        setShellStyle(SWT.CLOSE | SWT.MODELESS | SWT.BORDER | SWT.TITLE | SWT.MAX
                | SWT.RESIZE); 	
    }

    
	@Override
    protected Control createDialogArea(Composite parent) {
    	// Clears the browser's group-worker cancel flag before any widgets exist or a load starts.
    	AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
        Composite composite = (Composite) super.createDialogArea(parent);

        // create a composite with standard margins and spacing
        FillLayout layout = new FillLayout();
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        composite.setLayout(layout);
        
        this.tabFolder = new TabFolder(composite, SWT.NONE);
        new GC(Display.getCurrent().getActiveShell());
        // createTabItem also starts the background load, so loading begins as soon as the dialog
        // area is built.
        createTabItem(tabFolder);
        return composite;
    }
  
  protected void createButtonsForButtonBar(Composite parent) {
         // JFace treats id 1 as the cancel id, so pressing Close goes through cancelPressed to the
         // overridden close, which stops the load.
         createButton(parent, 1, "Close", false);
	}

	/**
     * Return the initial size of the dialog.
     */
    protected Point getInitialSize() {
    	// A larger default size is used when the platform is not Windows.
    	if(AdvLdapMainApp.windowsPlatform)
    		return new Point(800, 591);
    	else
    		return new Point(900, 691);
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Member Of (Nested) - List Of All Groups The Entry Is Directly Or Indirectly Member Of ");
        shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/groupnested.gif"));
    }

    /**
     * Stops a load that is still running, then clears the browser's reference and the result list
     * so later callbacks and copies see the dialog as gone. The cancel flag is reset so the next
     * dialog does not start already cancelled.
     */
    public boolean close(){
    	stopLoadThread();
    	AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
    	AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog = null ;
    	tabFolder.dispose();
    	tabFolder = null ;
    	this.recursiveMembers = null ;
    	return super.close();
    }
  


    /**
     * Builds the tab as a six-column grid: a description, the entry DN with an edit link, the
     * path-mode radios and status, the progress bar with stop and copy controls, and the table
     * spanning all six columns. It ends by fetching the direct memberships and starting the load,
     * so it relies on the table and memberFilter being created first.
     */
    public void createTabItem(TabFolder tabFolder) {
    	TabItem tab = new TabItem(tabFolder, SWT.NONE);
    	tab.setText("Group Membership (Recursive)");
    	
    	Composite composite = new Composite(tabFolder, SWT.NONE);
    	composite.setLayout(new FillLayout());
    	tab.setControl(composite);
    	
    	Composite mainComposite = new Composite(composite, SWT.NONE);
    	GridLayout grpLayout = new GridLayout();
    	grpLayout.marginTop = 4;
    	grpLayout.marginWidth = 4;
    	grpLayout.marginHeight = 0;
    	grpLayout.numColumns = 6;
    	mainComposite.setLayout(grpLayout);

		Label label_10 = new Label(mainComposite, SWT.WRAP);
		label_10.setToolTipText("List of all groups the entry is member of. The View work its way through nested groups,\nif any. The view recursively go through all user groups. For example, if user is a member\nof group A and group A is a member of groups B and C, the view will show that the user is\nmember of groups B and C. Please note that this process can take a few minutes depending\non the complexity of the groups.");
		GridData gd_label_10 = new GridData(SWT.FILL, SWT.FILL, true, false, 6, 1);
		label_10.setLayoutData(gd_label_10);
		label_10.setText("List of all groups the entry is member of. The View work its way through nested groups, if any. The view recursively go through all user groups. Please note that this process can take a few minutes depending on the complexity of the groups.");


		
		Label label_1 = new Label(mainComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_label_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1);
		label_1.setLayoutData(gd_label_1);

		Label lblconent_1 = new Label(mainComposite, SWT.NONE);
		lblconent_1.setText("Entry DN: ");
		
		Composite composite_2 = new Composite(mainComposite, SWT.NONE);
		composite_2.setLayout(new GridLayout(3, false));
		GridData gd_composite_2 = new GridData(SWT.FILL, SWT.CENTER, true, false, 5, 1);
		composite_2.setLayoutData(gd_composite_2);

		dnText = new Text(composite_2, SWT.BORDER);
		GridData gd_usertext_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		dnText.setLayoutData(gd_usertext_1);
		// SWT's Text.setText rejects null, so the dialog needs a non-null entryDn.
		dnText.setText(entryDn);

		Label lblNewLabel_3 = new Label(composite_2, SWT.NONE);
		lblNewLabel_3.setFont(SWTResourceManager.getFont("Tahoma", 6, SWT.NORMAL));
		lblNewLabel_3.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		lblNewLabel_3.setText("  >>");

   	   Link link_4 = new Link(composite_2, SWT.NONE);
		link_4.addSelectionListener(new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {          		
            		try{
            			// If a membership editor is already open and its shell is alive, it gets
            			// focus; otherwise a new editor opens for the same entry. Any exception
            			// during the check also opens a new one.
            			if(AdvLdapMainApp.currentAdvLdapBrowser!=null 
            					&& AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership!=null
            					&& AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell()!=null
            					&& !AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell().isDisposed())
            				AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell().setFocus();
            			else{
            				UserGroupMemberShip ugm = new UserGroupMemberShip(shell,entryDn,userName,AdvLdapMainApp.currentAdvLdapBrowser.attributeArray); 
            				ugm.open();
            			}
            		}catch(Exception ee){
            			ee.printStackTrace();
            			UserGroupMemberShip ugm = new UserGroupMemberShip(shell,entryDn,userName,AdvLdapMainApp.currentAdvLdapBrowser.attributeArray); 
        				ugm.open();
            		}
            	}
        	});
        	link_4.setText("<a>Edit Member Of</a>");

		Label label_2 = new Label(mainComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1);
		label_2.setLayoutData(gd_label_2);

		membersLabel = new Label(mainComposite, SWT.NONE);
		membersLabel.setText("Members:");
		
		new Label(mainComposite, SWT.NONE);		
		Composite composite3 = new Composite(mainComposite, SWT.NONE);
		composite3.setLayout(new GridLayout(3, false));
		GridData gd_composite3 = new GridData(SWT.TRAIL, SWT.TOP, true, false, 1, 1);
		composite3.setLayoutData(gd_composite3);

		 statusLabel = new Label(composite3,SWT.NONE);
		statusLabel.setText("                              ");
		GridData gd_statusLabel = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1,1);
		statusLabel.setLayoutData(gd_statusLabel);

		
		onePathButton = new Button(composite3, SWT.RADIO);
		onePathButton.setToolTipText("If selected, inheritance from only one path is displayed. \n" +
				"For e.g. if user is member of group A and group B and\nboth group A and group B are member of group C, it will \ndisplay group C once with inheritance from either group \nA or group B.");
		onePathButton.addSelectionListener(new ShowNestedMemberOfListDialogOnePathListener(this));
		// One path is the default. access$200 reads this radio to decide whether rows flagged
		// duplicate are copied.
		onePathButton.setSelection(true);
		onePathButton.setText("Show Inheritance From One Path");
		
		allPathsButton = new Button(composite3, SWT.RADIO);
		allPathsButton.setToolTipText("If selected, inheritance from all paths is displayed. \n" +
				"For e.g. if user is member of group A and group B and \n" +
				"both group A and group B are member of group C, it will \n" +
				"display group C twice, one inherited from group A and \n" +
				"other from group B.");
		allPathsButton.addSelectionListener(new ShowNestedMemberOfListDialogAllPathsListener(this));
		allPathsButton.setText("Show Inheritance from All Paths");
		
 		// Spans two grid columns; its maximum is set later from the number of direct memberships.
 		progressBar = new ProgressBar(mainComposite, SWT.NONE);
		GridData gd_progressBar = new GridData(SWT.TRAIL, SWT.CENTER, true, false);
		gd_progressBar.horizontalSpan = 2 ;
		gd_progressBar.heightHint = 18;
		gd_progressBar.widthHint = 82;
		progressBar.setLayoutData(gd_progressBar);

		Composite composite2 = new Composite(mainComposite, SWT.NONE);
		final GridData gd_composite2 = new GridData(SWT.LEFT, SWT.FILL, false, false, 1,1);
		composite2.setLayoutData(gd_composite2);
		GridLayout gl_composite2 = new GridLayout(2,false);
		gl_composite2.horizontalSpacing = 2;
		gl_composite2.marginWidth = 2;
		gl_composite2.marginHeight = 0;
		gl_composite2.verticalSpacing = 0;
		composite2.setLayout(gl_composite2);

		
		stopButton = new Button(composite2, SWT.NONE);
   		stopButton.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false, 1,1));
   		stopButton.addSelectionListener(new ShowNestedMemberOfListDialogStopListener(this));

   		stopButton.setText("Stop");
		stopButton.setVisible(true);
		
		Link link_5 = new Link(composite2, SWT.NONE);
		link_5.addSelectionListener(new ShowNestedMemberOfListDialogCopyAsCsvListener(this));
		link_5.setText("<a>Click to copy as csv</a>");
		
		composite_8 = new Composite(mainComposite, SWT.NONE);
	    final GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
	    composite_8.setLayout(gridLayout);
		// Spans all six columns and grabs space in both directions, so the table takes whatever
		// room is left.
		GridData gd_tableComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 6, 1);
		composite_8.setLayoutData(gd_tableComposite);

		mainTableViewer = new TableViewer(composite_8, SWT.BORDER | SWT.FULL_SELECTION);
		Table table =  mainTableViewer.getTable();
	 	table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));		

	 	// The three columns must exist before setTableColumnWidth runs, because its resize
	 	// listener sets the widths of columns 0 to 2 by index.
	 	setTableViewer(mainTableViewer);
		setTableColumnWidth(composite_8,mainTableViewer.getTable(),mainTableViewer);
		progressBar.setVisible(true);
		
		// Created here but not added to the viewer; both refresh methods remove it before
		// reloading.
		memberFilter = new ShowNestedMemberOfListDialogDuplicateFilter(this);
	    // initial load of the member-of list
    	loadMemberOfList();
    	startLoadThread();			
    }    

	 /**
	  * Reloads the same entry. The old thread is stopped first, then counters, lists, the filter,
	  * table rows and progress are reset before fetching and starting again.
	  */
	 public void refresh(){		 
    	stopLoadThread();
    	duplicateCount = 0 ;
		entryCount = 0 ;
    	recursiveMembers = null ;
    	recursiveMembers = new ArrayList();
 	    mainTableViewer.removeFilter(memberFilter);
	    mainTableViewer.getTable().removeAll();
	    progressBar.setSelection(0);
	    progressBar.setVisible(true);
		stopButton.setVisible(true);
    	visitedDns = null ;
    	visitedDns = new ArrayList();
    	loadMemberOfList();
    	startLoadThread();
	}
    /**
     * Asks the browser for the entry's direct memberships with the filter (objectclass=*). With 5
     * results the maximum becomes 7. If the call throws, or returns null so that .length throws,
     * memberOfEntries and the maximum keep their earlier values.
     */
    final void loadMemberOfList() {
        try {
        	memberOfEntries = AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroups(entryDn, "(objectclass=*)", null);
        	progressBar.setMaximum(memberOfEntries.length+2);
        	
        } catch (Exception e) {
        }
    }

	 /**
	  * Same reset as refresh(), but it first switches to a new entry and shows its DN, then
	  * fetches through resetAttributesList for that DN.
	  */
	 public void refresh(String entryDn){
		 stopLoadThread();
		 this.entryDn = entryDn ;
		 dnText.setText(entryDn);
		 duplicateCount = 0 ;
    	 entryCount = 0 ;
    	 recursiveMembers = null ;
    	 recursiveMembers = new ArrayList();
	     mainTableViewer.removeFilter(memberFilter);
	     mainTableViewer.getTable().removeAll();
	     progressBar.setSelection(0);
	     progressBar.setVisible(true);
		 stopButton.setVisible(true);
    	 visitedDns = null ;
    	 visitedDns = new ArrayList();
    	 resetAttributesList(entryDn);
    	 startLoadThread();
	 }
	 
	 /**
	  * Runs the same query as loadMemberOfList but for the given DN, and sets the progress maximum
	  * the same way.
	  */
	 public void resetAttributesList(String entryDn) {
	        try {
	        	memberOfEntries = AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroups(entryDn,"(objectclass=*)",null);
	        	progressBar.setMaximum(memberOfEntries.length+2);
	        } catch (Exception e) {
	        }
	    }

     /**
      * Each call starts a new thread, kept so that a refresh can stop it before the lists are
      * reset.
      */
     private void startLoadThread() {
         // load the nested memberships in a background thread
    	 Runnable loader = new ShowNestedMemberOfListDialogLoadGroupsRunnable(this);
         Thread th =  new Thread(loader);
         loadThread = th ;
         		th.start();        
     }

     /**
      * Stops a load that is still running and waits for its thread to end, so that it writes
      * nothing into the lists a refresh or close resets. The next load starts unstopped.
      */
     private void stopLoadThread() {
    	 stopped = true ;
    	 try {
    		 // join has no timeout, so the caller, the UI thread in refresh and close, waits until
    		 // the walk unwinds and the thread ends. If it is interrupted, the wait ends early and
    		 // the flag is still cleared.
    		 if(loadThread!=null)
    			 loadThread.join();
    	 } catch (InterruptedException e) {
    	 }
    	 stopped = false ;
     }
     
     /**
      * Linear scan returning true if any row already has the same DN, compared with case-sensitive
      * equals. An empty list gives false. Each call is proportional to the rows so far, so a long
      * walk grows quadratically.
      */
     public boolean checkIfExistInRecursiveList(ArrayList recursiveMembers,MemberOfDONested mdon){
	   	 for (Iterator iterator = recursiveMembers.iterator(); iterator
			.hasNext();) {
			MemberOfDONested memberOfDONested = (MemberOfDONested) iterator.next();
			// mdon.dn must be non-null, since equals is called on it.
			if(mdon.dn.equals(memberOfDONested.dn)){
				return true ;
			}
		 }
		 return false ;
	 }
     
     /**
      * Walks upward from dn through every group it belongs to, appending one MemberOfDONested per
      * group reached on each path. Each group is recursed into before its own row is added, so
      * deeper ancestors land in recursiveMembers ahead of the group that led to them. Runs on the
      * loader thread, so it must not touch widgets directly.
      */
     public void recursiveMemberList(ArrayList recursiveMembers,String dn,String inheritedFrom){
   	 // The dn is marked visited before anything else, even when stopped, so a membership cycle (A
   	 // in B, B in A) ends here instead of recursing forever. It is unmarked when its walk ends,
   	 // so visitedDns holds the entry and the current path only.
   	 visitedDns.add(dn);
         if(stopped)
        	return ;
         try {
             // Unlike the entry's first lookup, this query is limited to four group object
             // classes, so only groups are followed upward.
             Object[] memberEntries = AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroupsNoPrc(dn, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);

             if(memberEntries!=null && memberEntries.length>0){
                 for (int i = 0; i < memberEntries.length; i++) {
                         MembersDO mdo = (MembersDO) memberEntries[i] ;
                 	    // A group already on the current path is skipped whole, with no row and no
                 	    // recursion. A group reached again by another path gets a row for that path
                 	    // too, flagged duplicate below.
                 	    if(!visitedDns.contains(mdo.dn))
	                 	    {
		                 	    // The path is extended with the separator "#45#" and the group DN
		                 	    // before recursing. Called with path P for group G, the walk above
		                 	    // G gets P#45#G, while G's own row keeps P.
		                 	    recursiveMemberList(recursiveMembers,mdo.dn,inheritedFrom + "#45#" + mdo.dn);
		                        MemberOfDONested newNested = new MemberOfDONested(AdvLdapBrowser.subStringDn(mdo.dn),mdo.dn,inheritedFrom);
		                        // The first row for a DN stays unflagged; every later row for the
		                        // same DN, reached by another path, is flagged and counted.
		                        if(checkIfExistInRecursiveList(recursiveMembers,newNested)){
		                			 duplicateCount++ ;
		                			 newNested.setDuplicate(true);
		                	    }	
					                recursiveMembers.add(newNested);
	                 	    }

               }
             }
          } catch (Exception e) {
             // On an error, the walk for this DN ends with the rows added so far. The removal
             // below still runs because it comes after the catch.
             e.printStackTrace();
          }
          visitedDns.remove(dn);
     }


    /**
     * asyncExec queues the runnable on the display thread and returns at once, so this can be
     * called from the loader thread and the table changes later.
     */
    final void setTableInput(final MemberOfDO[] memberDoEntries) {
        this.shell.getDisplay().asyncExec(new ShowNestedMemberOfListDialogSetTableInputRunnable(this, memberDoEntries));
    }


    /**
     * Splits the client width, less the table trim, equally over three columns using integer
     * division. A width of 603 with trim 3 gives 200 each, and 601 also gives 200 each, leaving
     * one pixel unused. The table is then sized to the full client area.
     */
    public void controlResized2(Composite tableComposite, Table table) {
        Rectangle area = tableComposite.getClientArea();
        Point preferredSize = table.computeSize(SWT.DEFAULT,
                SWT.DEFAULT);
        int width = area.width - table.computeTrim(0, 0, 0, 0).width;
        int height = area.height ;

        Point oldSize = table.getSize();

        int headerHeight = table.getHeaderHeight();
        int clientHeight = area.height - headerHeight;
          TableColumn column = table.getColumn(0);
        column.setWidth(width / 3);
        column = table.getColumn(1);
        column.setWidth(width / 3);
        column = table.getColumn(2);
        column.setWidth(width / 3);
            
        table.setSize(area.width, area.height);
    }
	 
	/**
	 * Adds a context menu with two copy actions and a resize listener that keeps the three column
	 * widths equal.
	 */
	public void setTableColumnWidth(final Composite tableComposite,final Table table,final TableViewer tv){
		Menu tableMenu = new Menu(table);
		table.setMenu(tableMenu);

		MenuItem item4 = new MenuItem(tableMenu, SWT.NONE);
		item4.addSelectionListener(new SelectionAdapter() {
	    	     public void widgetSelected(SelectionEvent e) {
	    	          // Copies every collected row with commas between fields.
	    	          access$200(ShowNestedMemberOfListDialog.this, ",");
	          }
	    	    });
	    	item4.setText("Copy all text as comma seperated values");
	    	
	    	MenuItem item5 = new MenuItem(tableMenu, SWT.NONE);
	    	item5.addSelectionListener(new SelectionAdapter() {
	    	     public void widgetSelected(SelectionEvent e) {
	    	          // Same copy with tabs between fields; fields are still quoted only when they
	    	          // contain a comma.
	    	          access$200(ShowNestedMemberOfListDialog.this, "\t");
	    	     }
	    	    });
	    	item5.setText("Copy all text as tab seperated values");

			AdvLdapBrowser.setTableViewerFocusStrategy(tv);
			
	        // Resize the columns whenever the size of the composite changes
	        tableComposite.addControlListener(new ControlAdapter() {
	            public void controlResized(ControlEvent e) {
	                    controlResized2(tableComposite, table);
	            }
	        });
	}

	/**
	 * Sets up three movable columns: group name, DN and inherited-from. Each column gets a label
	 * provider, editing support and a sorter. The first column's editing support returns the group
	 * name, and its doSetValue leaves the element unchanged.
	 */
	private void setTableViewer(final TableViewer tv) {
		final TableViewer tableViewer = tv ;
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(true);

		tableViewer.setContentProvider(new MemberDetailsContentProvider());

		//1st column with group name 
		TableViewerColumn col1 = new TableViewerColumn(tableViewer, SWT.NONE);
		final TableColumn column = col1.getColumn();
		column.setText("Group Name");
		column.setMoveable(true);
		
		col1.setLabelProvider(new ColumnLabelProvider(){
			public String getText(Object element) {
				MemberOfDO e = (MemberOfDO)element;
				return e.groupName;
			}
			
			public Image getImage(Object element) {
				MemberOfDO e = (MemberOfDO)element;
		     	// Rows whose path is exactly "Self" get the direct-group icon and all others the
		     	// inherited icon. inheritedFrom must be non-null here.
		     	if(e.inheritedFrom.equals("Self"))
		     		return AdvLdapMainApp.iconCache.stockImages[IconCache.grouplong];
		     	else
		     		return AdvLdapMainApp.iconCache.stockImages[IconCache.groupinherited];
			}

			
		});			
		
		col1.setEditingSupport(new AbstractEditingSupportMain(tableViewer){
			@Override
			protected Object getValue(Object element) {
		        MemberOfDO entry = (MemberOfDO) element;		 
		        return entry.groupName;
			}
			@Override
			protected void doSetValue(Object element, Object value) {
			}		    	
		})	;
		new ShowNestedMemberOfListDialogGroupNameSorter(this, tableViewer, col1);
		
//		2nd column is for dn 
		TableViewerColumn col2 = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn column1 = col2.getColumn();
		column1.setText("DN");
		column1.setMoveable(true);

		col2.setLabelProvider(new ShowNestedMemberOfListDialogDnLabelProvider(this));	
		col2.setEditingSupport(new ShowNestedMemberOfListDialogDnEditingSupport(this, tableViewer))	;
		new ShowNestedMemberOfListDialogDnSorter(this, tableViewer, col2);

//				Column 3 for "Inherited From"
		TableViewerColumn col3 = new TableViewerColumn(tableViewer, SWT.NONE);		
		TableColumn column2 = col3.getColumn();
		column2.setText("Inherited From");
		column2.setMoveable(true);
		col3.setLabelProvider(new ShowNestedMemberOfListDialogInheritedFromLabelProvider(this));	
		
		col3.setEditingSupport(new ShowNestedMemberOfListDialogInheritedFromEditingSupport(this, tableViewer))	;
		new ShowNestedMemberOfListDialogInheritedFromSorter(this, tableViewer, col3);
	}

	/**
	 * Turns a stored path into readable text. Null, empty and "Self" all give "". Otherwise it
	 * splits on "#45#" and joins subStringDn of each part with " --> ", so "X#45#Y" becomes
	 * subStringDn(X) + " --> " + subStringDn(Y), and a single part gives just its subStringDn.
	 */
	static String formatInheritancePath(String path){
		String returnString = "" ;
		if(path==null || path.equals(""))
			return returnString;
		else if(path.equals("Self"))
			return "";
		String dnArray[] = path.split("#45#");
		for (int i = 0; i < dnArray.length; i++) {
			if(i>0)
				returnString = returnString + " --> " + AdvLdapBrowser.subStringDn(dnArray[i]);
			else
				returnString = AdvLdapBrowser.subStringDn(dnArray[i]);
		}
		return returnString ;
	}

	   /**
	    * Parses term as an int: 513 to 516 map to the four CN strings, and any other number
	    * returns term. Non-numeric or null input makes parseInt throw; the exception is printed
	    * and term is returned as given.
	    */
	   public static String getAccountFlags(String term){
	   		try{
	   			int termInt = Integer.parseInt(term);
				if(termInt == domainUsersFlag)
       				return domainUsersDn ;
	   			else if (termInt == domainGuestsFlag)
	       			return domainGuestsDn ; 
				else if (termInt == domainComputersFlag)
					return domainComputersDn ; 
				else if (termInt == domainControllersFlag)
	       			return domainControllersDn ; 
				else
					return term ;
	   		}catch(Exception e){
	   			e.printStackTrace();
	   		}
			return term ;
		}
	   
		/**
		 * Wraps s in double quotes only when it contains a comma, whatever the separator. For
		 * example, CN=A,DC=x is quoted in both comma and tab output, while a value without commas
		 * is left bare.
		 */
		public String aroundDoubleQuote(String s,String seperator){
			if(s.contains(","))
				return "\"" + s + "\"" ;
			return s ;
		}

	// copies the table content to the clipboard, using the given separator
	static void access$200(ShowNestedMemberOfListDialog dialog, String seperator) {
		// Nothing is copied after close, since close sets the list to null. Otherwise a header
		// line comes first, then one line per row, and duplicate rows are skipped while the
		// one-path radio is selected.
		if(dialog.recursiveMembers!=null){
			Iterator it = dialog.recursiveMembers.iterator();
			StringBuffer result = new StringBuffer();
			result.append("Group Name" + seperator + "Group DN" + seperator + "Inherited From");
			while(it.hasNext()){
				MemberOfDO modo = (MemberOfDO) it.next();
				if(dialog.onePathButton.getSelection() && modo.duplicate)
					continue ;
				result.append("\n");
				// The path column goes through formatInheritancePath, so direct groups stored as
				// "Self" copy with an empty inherited-from field.
				result.append(dialog.aroundDoubleQuote(modo.groupName,seperator) + seperator + dialog.aroundDoubleQuote(modo.dn,seperator) + seperator + dialog.aroundDoubleQuote(formatInheritancePath(modo.inheritedFrom),seperator));
			}
			// Rows are joined with "\n" and the text has no trailing newline.
			AdvLdapMainApp.copyToClipBoard(result.toString());
		}
	}

	/**
	 * Queues a progress update with the given value on the display thread, so it can be called
	 * from a non-UI thread.
	 */
	static void access$400(ShowNestedMemberOfListDialog dialog, int value) {
		dialog.shell.getDisplay().asyncExec(new ShowNestedMemberOfListDialogUpdateProgressRunnable(dialog, value));
	}

	/**
	 * Static access to formatInheritancePath, passing the path through unchanged.
	 */
	static String access$600(ShowNestedMemberOfListDialog dialog, String path) {
		return formatInheritancePath(path);
	}
    
}
