package com.britefen;
import com.britefen.progressmonitor.InitializeTreeEntryProgress;
import com.britefen.progressmonitor.InitializeTreeEntryReportsProgress;
import com.britefen.reports.ReportsDO;
import com.novell.ldap.LDAPSearchResults;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.swtdesigner.SWTResourceManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;

/**
 * Holds the shell and the directory-type flags that decide which entries the report popup menu
 * offers; eDirectoryFlag, activeDirectoryFlag and adamDirectoryFlag are read when the menu is
 * built.
 */
public class AdvLdapBrowser {
	Shell shell;
	MenuItem menuItem;
	public boolean eDirectoryFlag = false;
	public boolean activeDirectoryFlag = false;
	public boolean adamDirectoryFlag = false;
	
	 /*** Tree methods ***/

	 public void initializeTree(CTabItem itemConnection, Tree entryTree, String baseDn,int scope, String filter, boolean attribs, boolean refferalFlag, LDAPSearchResults searchResults,JndiLdapConnection jndiLdapConnection, String connAlias, String[] searchAttrs) {
		try {
			//Run the tree initialization with a progress monitor
			new InitializeTreeEntryProgress(shell,this,entryTree, baseDn, scope, filter, attribs, refferalFlag, itemConnection, searchResults, jndiLdapConnection, connAlias, searchAttrs);			

		} catch (Exception e) {
			e.printStackTrace();
		
		}
	  }
	/**
	 * Starts a progress-monitored search that fills the tree and the table viewer, with the dialog
	 * title fixed to "Search Results"; any exception is only printed.
	 */
	public void initializeTree(CTabItem itemConnection, Tree entryTree, String baseDn,int scope, String filter,String[] searchAttrs, boolean searchAll, TableViewer tableViewer, boolean sizeLimit, int numberOfResults, String connAlias,boolean attribs, String searchTitle, String[] groupsearchAttrs) {
		try {
			//Run the tree initialization with a progress monitor
			new InitializeTreeEntryProgress(shell,this,entryTree, baseDn, scope, filter, searchAttrs, searchAll, itemConnection,tableViewer,sizeLimit, numberOfResults, connAlias, attribs, searchTitle,"Search Results",groupsearchAttrs);			

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts the report loading under a progress monitor, without a tree, drawing into the given
	 * composite and GC; any exception is only printed.
	 */
	public void initializeTree(CTabItem itemConnection, String baseDn,int scope, String filter,String[] searchAttrs, boolean searchAll, TableViewer tableViewer, boolean sizeLimit, int numberOfResults, String connAlias,boolean attribs, String searchTitle,Composite child,GC gc, boolean isLicensed, String[] groupsearchAttrs) {
		try {
			//Run the reports initialization with a progress monitor
			new InitializeTreeEntryReportsProgress(shell,this, baseDn, scope, filter, searchAttrs, searchAll, itemConnection,tableViewer,sizeLimit, numberOfResults, connAlias, attribs, searchTitle,"Search Results",child,gc,isLicensed,groupsearchAttrs);			
	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same as the report variant above, but also passes a ReportsDO; the argument order differs
	 * from the other overload, with reportsDO placed after isLicensed.
	 */
	public void initializeTree(CTabItem itemConnection, String baseDn,int scope, String filter,String[] searchAttrs, boolean searchAll, TableViewer tableViewer, boolean sizeLimit, int numberOfResults, String connAlias,boolean attribs, String searchTitle,Composite child,GC gc,ReportsDO reportsDO, boolean isLicensed ,String[] groupsearchAttrs) {
		try {
			//Run the reports initialization with a progress monitor
			new InitializeTreeEntryReportsProgress(shell,this, baseDn, scope, filter, searchAttrs, searchAll, itemConnection,tableViewer,sizeLimit, numberOfResults, connAlias, attribs, searchTitle,"Search Results",child,gc,isLicensed,reportsDO ,groupsearchAttrs);			
	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	 
	
	
	 /*** Reports methods ***/
	 public Menu setMenuItemsReports(TableViewer tableViewer, int tableIndex,String[] groupsearchAttrs, Menu menu) {
	  	
		Table table = tableViewer.getTable();
		
    	// A caller may pass an existing menu to have items appended to it; only a new menu is
    	// attached to the table, so a passed-in menu keeps whatever control it already belongs to.
    	if (menu == null) {
    		//Create popup menu
    		menu = new Menu(table);	
			//Sets the menu
    		table.setMenu(menu);
    	}
    	
    	//Set the object into the menu
    	menu.setData("Table", table);
		menu.setData("TableViewer", tableViewer);
		
		
		//Edit current entry
		MenuItem menuItemEditEntry = new MenuItem(menu, SWT.NONE);
		// groupsearchAttrs is passed only to the edit, show-in-layout and refresh handlers.
		menuItemEditEntry.addSelectionListener(new AdvLdapBrowserClosure41(this, groupsearchAttrs));
		menuItemEditEntry.setText("Edit this entry");
		menuItemEditEntry.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/EditorArea_16x16.gif"));
		
		
		new MenuItem(menu, SWT.SEPARATOR);	

		//Display current entry in layout (table/tree)
		MenuItem menuItemShowEntryInLayout = new MenuItem(menu, SWT.NONE);
		menuItemShowEntryInLayout.addSelectionListener(new AdvLdapBrowserClosure42(this, groupsearchAttrs));
        menuItemShowEntryInLayout.setText("Show Entry in Ldap Layout (TreeTable)");	
        
		new MenuItem(menu, SWT.SEPARATOR);	
			
		// The password item is added only when the directory is Active Directory or ADAM, so the
		// inner check below always takes the else branch and the label is always "Reset
		// Password..".
		if(activeDirectoryFlag || adamDirectoryFlag) {	
			//Change/reset password - Active Directory and ADAM only
			MenuItem menuItemChangePassword = new MenuItem(menu, SWT.NONE);
			menuItemChangePassword.addSelectionListener(new AdvLdapBrowserClosure43(this));
			// Both flags cannot be false here, because the enclosing condition already requires
			// one of them; "Edit Password.." is never shown from this method.
			if(!activeDirectoryFlag && !adamDirectoryFlag) {
				menuItemChangePassword.setText("Edit Password..");
			}else {
				menuItemChangePassword.setText("Reset Password..");
			}			
			
			//No separator for ADAM
			if(!adamDirectoryFlag)
				new MenuItem(menu, SWT.SEPARATOR);				
		}
		
		
		
		//Run/Define query on current entry
    	MenuItem menuItemSearch = new MenuItem(menu, SWT.NONE);
    	menuItemSearch.addSelectionListener(new AdvLdapBrowserClosure44(this));
		menuItemSearch.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
    	menuItemSearch.setText("Searc&h");
    	
    	
    	new MenuItem(menu, SWT.SEPARATOR);	
    	
    	
    	//Copy DN
		MenuItem menuItemCopyDN = new MenuItem(menu, SWT.NONE);
		menuItemCopyDN.addSelectionListener(new AdvLdapBrowserClosure45(this));
		menuItemCopyDN.setText("Copy DN");
    			
        
		//Copy Entry as LDIF
		MenuItem menuItemCopyEntryAsLDIF = new MenuItem(menu, SWT.NONE);
		menuItemCopyEntryAsLDIF.addSelectionListener(new AdvLdapBrowserClosure46(this));
		menuItemCopyEntryAsLDIF.setText("Copy Entry as Ldif");
    	
        
        //Copy Text
        MenuItem menuItemCopyEntry = new MenuItem(menu, SWT.NONE);
        menuItemCopyEntry.addSelectionListener(new AdvLdapBrowserClosure47(this));
	 	menuItemCopyEntry.setText("Copy Text");
		 
	 	new MenuItem(menu, SWT.SEPARATOR);
    	
        

		//Delete current entry
		MenuItem menuItemDeleteEntry = new MenuItem(menu, SWT.NONE);
		menuItemDeleteEntry.addSelectionListener(new AdvLdapBrowserClosure48(this));

		menuItemDeleteEntry.setText("Delete This Entry");
		menuItemDeleteEntry.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));

		
		new MenuItem(menu, SWT.SEPARATOR);	
    	
    	
		//Refresh DN
    	MenuItem menuItemRefresh = new MenuItem(menu, SWT.NONE);
    	menuItemRefresh.addSelectionListener(new AdvLdapBrowserClosure49(this, groupsearchAttrs));
    	menuItemRefresh.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
    	menuItemRefresh.setText("Refresh");
    	
    	
		new MenuItem(menu, SWT.SEPARATOR);	
    	
	 	//Export current entry to LDIF/CSV/XLS
		MenuItem menuItemExport = new MenuItem(menu, SWT.CASCADE);
		menuItemExport.addSelectionListener(new AdvLdapBrowserClosure50(this));
		menuItemExport.setText("Export Selected Entry in");
        
		
		// The export submenu is always attached, but in the browser version it stays empty because
		// its items are only created when browserFlag is false.
		Menu menuExportSearchResults = new Menu(menuItemExport);
		menuItemExport.setMenu(menuExportSearchResults);
       	
		//Export and import items are not available in the browser version
        if (!AdvLdapMainApp.browserFlag)
        {
        	//Export current search to LDIF
    		MenuItem menuItemExportAsLDIF = new MenuItem(menuExportSearchResults, SWT.NONE);
        	menuItemExportAsLDIF.addSelectionListener(new AdvLdapBrowserClosure51(this));
        	menuItemExportAsLDIF.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Ldif_16x16.gif"));        

        	menuItemExportAsLDIF.setText("LDIF Format");
        	
        	
        	//Export current search to CSV
        	MenuItem menuItemExportAsCSV = new MenuItem(menuExportSearchResults, SWT.NONE);
        	menuItemExportAsCSV.addSelectionListener(new AdvLdapBrowserClosure52(this));
          
        	menuItemExportAsCSV.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Csv_16x16.gif"));        
        	menuItemExportAsCSV.setText("CSV Format");	
        	
        	
        	
    		//Export selected search Excel spreadsheet
		MenuItem menuItemExportAsXLS = new MenuItem(menuExportSearchResults, SWT.NONE);
    		menuItemExportAsXLS.addSelectionListener(new AdvLdapBrowserClosure53(this));
            

    		menuItemExportAsXLS.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Xls_16x16.gif"));        
    		menuItemExportAsXLS.setText("Excel Format");	
    		
    		//Import
    		MenuItem menuItemImport = new MenuItem(menu, SWT.CASCADE);
    		menuItemImport.addSelectionListener(new AdvLdapBrowserClosure54(this));
    		menuItemImport.setText("Import");
            
    		Menu menuImport = new Menu(menuItemImport);
    		menuItemImport.setMenu(menuImport);
           	
            //Initialize the LDIF import dialog
        	MenuItem menuItemLDIFImport = new MenuItem(menuImport, SWT.NONE);
        	menuItemLDIFImport.addSelectionListener(new AdvLdapBrowserClosure55(this));
        	menuItemLDIFImport.setText("LDIF Import");
        	menuItemLDIFImport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdifImport_16x16.gif"));        
      		
        }
		// This separator is added whether or not the export and import entries were built, so in
		// the browser version it follows the export cascade directly.
		new MenuItem(menu, SWT.SEPARATOR);	


    	//Group Membership
    	
    	if(!AdvLdapMainApp.browserFlag)
    	{
    		MenuItem menuItemAllGroupsEntryMemberOf = new MenuItem(menu, SWT.NONE);
    		menuItemAllGroupsEntryMemberOf.addSelectionListener(new AdvLdapBrowserClosure56(this));

    		// Only the label depends on activeDirectoryFlag; the same listener handles both the
    		// "Member Of" and the "Group Membership" wording.
    		if(activeDirectoryFlag){
    			menuItemAllGroupsEntryMemberOf.setText("View/Edit Member Of");
    		}else{
    			menuItemAllGroupsEntryMemberOf.setText("View/Edit Group Membership");
    		}
    		menuItemAllGroupsEntryMemberOf.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/allgroupsentrymemberof.gif"));

    		MenuItem menuItemGroupsEntryMembers = new MenuItem(menu, SWT.NONE);
    		menuItemGroupsEntryMembers.addSelectionListener(new AdvLdapBrowserClosure57(this));
    		menuItemGroupsEntryMembers.setText("View/Edit Members");
    		menuItemGroupsEntryMembers.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Groupmanagement_24x32.gif"));

    		new MenuItem(menu, SWT.SEPARATOR);

    		//Nested Membership
    		//Nested "member of" list - Active Directory only
    		if(activeDirectoryFlag){
    			MenuItem menuItemAllGroupsMembersNested = new MenuItem(menu, SWT.NONE);
    			menuItemAllGroupsMembersNested.addSelectionListener(new AdvLdapBrowserClosure58(this));
    			menuItemAllGroupsMembersNested.setText(StaticVersion.showNestedMemberOfList);
    			menuItemAllGroupsMembersNested.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/groupnested.gif"));
    		}

    		// Nested members are offered for every directory type except eDirectory, and the
    		// trailing separator is added only along with that item.
    		if(!eDirectoryFlag){
    			//Show Nested Members
    			MenuItem menuItemAllGroupsMembersNested = new MenuItem(menu, SWT.NONE);
    			menuItemAllGroupsMembersNested.addSelectionListener(new AdvLdapBrowserClosure59(this));
    			menuItemAllGroupsMembersNested.setText(StaticVersion.showNestedMemberList);
    			menuItemAllGroupsMembersNested.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AllMembers_Nested.gif"));

    			new MenuItem(menu, SWT.SEPARATOR);
    		}

            //Right Click Properties for current entry
    		MenuItem menuItemRightClickProperties = new MenuItem(menu, SWT.NONE);
        	menuItemRightClickProperties.addSelectionListener(new AdvLdapBrowserClosure60(this));
    		menuItemRightClickProperties.setText("Prop&erties");
        	// The menu listener is registered only outside the browser version, so a
        	// browser-version menu gets no listener from this method.
        	menu.addMenuListener(new AdvLdapBrowserClosure61(this));
    	}
    	return menu;
	}
}
