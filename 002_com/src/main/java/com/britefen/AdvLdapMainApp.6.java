package com.britefen;
import com.britefen.dos.SQLQueryDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.ui.SQLExportWizard;
import com.swtdesigner.ResourceManager;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;

public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener{	
	private static Action newConnectionAction2;	
	private static Action closeAction;	
	private static Action closeAction2;	
	private static Action closeCurrentConnectionAction;
	private static Action closeAllConnectionsAction;
	private Action exitAction2;	
	private Action helpAction;	
	private Action licenseAction;	
	public static boolean browserFlag = false;
	public static boolean adReportingToolFlag = false;
	public static boolean ldapReportingToolFlag = false;
	public static boolean ldapAdminToolProfessionalFlag = false;
	public static boolean helpDeskReportingToolFlag=false;	
	private static Action closeConnectionAction;	
	private static Action aboutAction;	
	Action maxResultsToolBarAction;
	Action searchToolBarAction;
	Action exportToolBarAction;
	Action bindToolBarAction;
	Action editToolBarAction;
	Action fileToolBarAction;
	Action connectionToolBarAction;
	public static Action refreshAction;	
	private static Action printPreviewAction;	
	private static Action pageSetupAction;	
	private static Action pdfPageSetupAction;	
	private static Action gotoAction;	
	private static Action filterAction;	
	private static Action aboutAction2;	
	private static Action supportAction;	
	private static Action layoutAction;	
	private static Action advancedSearchAction;	
	private static Action backAction;	
	private static Action forwardAction;		
	private static Action executeSqlAction;	
	public static Action redoTypingAction;	
	public static Action undoTypingAction;	
	private static Action sqlHistoryAction;	
	private static Action exitAction;	
	private static Action disconnectAction;	
	private static Action aboutAction4;	
	public static Action printAction;	
	private static Action csvExportAction;	
    private static Action exportLdifAction;
	private static Action attributeAction;	
	private static Action ldifExportAction;	
	private static Action consoleAction;	
	private static Action exportDsmlAction;	
	private static Action exportPdfAction;	
	private static Action preferencesAction;	
	private static Action fullSearchAction;
	private static Action adOnlyAction;
	private static Action adOnlyAltAction;
	private static Action disconnectAction2;	
	private static Action newConnectionAction;	
	private static Action aboutAction3;	
	private static Action fontFamilyAction;	
	public static Action fontAction;		
	private static Action runAction;
	private static Action auditAction;
	private static Action manageClientCertificatesAction;
	private static Action changePasswordAction;
	private static Action copyAction;
	private static Action customizeSearchBaseSecondAction;
	private static Action notAvailableWithAdAction;
	private static Action availableWithAdOnlyAction;
	public static ArrayList<AdvLdapBrowser> browserList = new  ArrayList<AdvLdapBrowser>();
	public static Shell shell = null;
	public static AdvLdapBrowser currentAdvLdapBrowser=null;
	static ToolItem certToolItem;
	public static MenuManager menuManager_2= null;
	public static MenuManager fileMenu = null;
	public static MenuManager menuManager = null;
	public static boolean windowsPlatform = true;

	/*
	 * Opens the SQL export for the selected tab of the current browser.
	 * Returns true if an export dialog was opened.
	 */
	public boolean openSQLExportDialogFromMainMenu(String thisPlugInName){
		boolean found = false;		
		
		if(currentAdvLdapBrowser!=null && currentAdvLdapBrowser.tabFolder!=null && !currentAdvLdapBrowser.tabFolder.isDisposed()){
			
			
			CTabItem cTabItem;
			// The tab title must match exactly, including the three spaces on each side; any other
			// title falls through to the stored-SQL branch below.
			if((cTabItem = currentAdvLdapBrowser.tabFolder.getSelection())!=null && cTabItem.getText().equals("   SQL   ")){
				found = true;
				currentAdvLdapBrowser.openSQLExportDialog(thisPlugInName);
			}else if(cTabItem!=null && (cTabItem.getText().contains("SQL Search")|| cTabItem.getData(StaticVersion.sqlForExport)!= null)){
				// The entry count limit is parsed with Integer.parseInt, so it must hold a plain
				// integer string; anything else throws NumberFormatException before the wizard
				// opens.
				SQLExportWizard sqw = new SQLExportWizard(shell,thisPlugInName, (String)cTabItem.getData(StaticVersion.sqlForExport), "", Integer.parseInt(currentAdvLdapBrowser.connectionDO.getEntryCountLimit()));
				// The dialog is parented to the display's active shell, not to the shell field, so
				// it opens over whichever window currently has focus.
				WizardDialog wd = new AdvLdapMainAppClosure124(this, Display.getCurrent().getActiveShell(), sqw);
				sqw.setWindowTitle("SQL Export");				
				found=true;
				wd.open();
			}

		}
		return found;
		
	}

	/*
	 * Builds the main application menu bar.
	 */
	
	protected MenuManager createMenuManager(){	
		
		menuManager = new MenuManager("menu");
		// The bar is built hidden; it only appears once some other code makes it visible.
		menuManager.setVisible(false);
		
		fileMenu = new MenuManager("File");
		menuManager.add(fileMenu);		
		fileMenu.add(newConnectionAction);
		fileMenu.add(disconnectAction2);
		fileMenu.add(new Separator());		
		menuManager_2 = new MenuManager("New Entry");
		fileMenu.add(menuManager_2);
		// The browser-only edition (browserFlag) hides layout, printing, export, import,
		// preferences, monitor, audit-export and license menus, while the remaining menus always
		// appear.
		if(!browserFlag)fileMenu.add(layoutAction);
		fileMenu.add(new Separator());
		fileMenu.add(aboutAction3);
		fileMenu.add(disconnectAction);
		fileMenu.add(new Separator());
		if(!browserFlag){
			fileMenu.add(pageSetupAction);		
			fileMenu.add(printPreviewAction);
			fileMenu.add(printAction);
			fileMenu.add(new Separator());
			fileMenu.add(pdfPageSetupAction);
		}
	    fileMenu.add(new Separator());
		fileMenu.add(closeAction2);
		fileMenu.add(new Separator());
		fileMenu.add(closeConnectionAction);
		fileMenu.add(aboutAction);
		fileMenu.add(new Separator());		
		fileMenu.add(closeCurrentConnectionAction);
		fileMenu.add(closeAllConnectionsAction);
		fileMenu.add(new Separator());		
		fileMenu.add(exitAction);
		
		MenuManager editMenu = new MenuManager("Edit");
		menuManager.add(editMenu);
		addMenuToEditMenu(null,editMenu,false,false, false);

		

		MenuManager navigateMenu = new MenuManager("Navigate");
		menuManager.add(navigateMenu);
		navigateMenu.add(backAction);
		navigateMenu.add(forwardAction);
		navigateMenu.add(new Separator());
		navigateMenu.add(refreshAction);		

		MenuManager sqlMenu = new MenuManager("SQL");
		menuManager.add(sqlMenu);
		sqlMenu.add(fullSearchAction);
		sqlMenu.add(runAction);
		
		sqlMenu.add(new Separator());
		sqlMenu.add(fontAction);
		sqlMenu.add(fontFamilyAction);
		sqlMenu.add(aboutAction3);
		
		sqlMenu.add(new Separator());
		sqlMenu.add(undoTypingAction);
		sqlMenu.add(redoTypingAction);	
		sqlMenu.add(new Separator());
		sqlMenu.add(executeSqlAction);
		sqlMenu.add(new Separator());
		sqlMenu.add(sqlHistoryAction);
		
		MenuManager searchMenu = new MenuManager("Search");
		menuManager.add(searchMenu);
		searchMenu.add(advancedSearchAction);
		searchMenu.add(newConnectionAction2);
		
		MenuManager exportMenu = new MenuManager("Export");
		menuManager.add(exportMenu);		
		if(!browserFlag){
			exportMenu.add(ldifExportAction);
			exportMenu.add(attributeAction);
			exportMenu.add(csvExportAction);
			exportMenu.add(exportLdifAction);
			exportMenu.add(new Separator());
			exportMenu.add(consoleAction);
			exportMenu.add(exportPdfAction);
			exportMenu.add(exportDsmlAction);
		}	
				
		if(!browserFlag){
			MenuManager importMenu = new MenuManager("Import");
			menuManager.add(importMenu);
			importMenu.add(gotoAction);
			importMenu.add(filterAction);
		}		
		
		MenuManager securityMenu = new MenuManager("Security");
		menuManager.add(securityMenu);
		securityMenu.add(changePasswordAction);	
		securityMenu.add(manageClientCertificatesAction);
		securityMenu.add(new Separator());
		securityMenu.add(auditAction);
		
		MenuManager optionsMenu = new MenuManager("Options");		
		menuManager.add(optionsMenu);
		if(!browserFlag)optionsMenu.add(preferencesAction);
		MenuManager toolBarsMenu = new MenuManager("ToolBars");
		optionsMenu.add(toolBarsMenu);
		toolBarsMenu.add(connectionToolBarAction);
		toolBarsMenu.add(fileToolBarAction);
		toolBarsMenu.add(editToolBarAction);
		toolBarsMenu.add(bindToolBarAction);
		toolBarsMenu.add(exportToolBarAction);
		toolBarsMenu.add(searchToolBarAction);
		toolBarsMenu.add(maxResultsToolBarAction);
		

		// This menu exists only for the edition flags listed here. Because it removes all items
		// each time it is shown, its listener refills it, so the content follows the current
		// browser when it is opened.
		if(ldapAdminToolProfessionalFlag || ldapReportingToolFlag || adReportingToolFlag || helpDeskReportingToolFlag){
			MenuManager predefinedSearchesMenu = new MenuManager("Predefined Searches");
			menuManager.add(predefinedSearchesMenu);
			predefinedSearchesMenu.setRemoveAllWhenShown(true);
			predefinedSearchesMenu.addMenuListener(new AdvLdapMainAppClosure125(this, predefinedSearchesMenu));		
		
		}
		
		MenuManager sysMonitorMenu = new MenuManager("Monitor");
		if(!browserFlag){
			menuManager.add(sysMonitorMenu);
			sysMonitorMenu.add(closeAction);
		}	
		
		if(ldapReportingToolFlag || adReportingToolFlag || helpDeskReportingToolFlag){
			MenuManager reportsMenu = new MenuManager("Reports");
			menuManager.add(reportsMenu);
			reportsMenu.setRemoveAllWhenShown(true);
			reportsMenu.addMenuListener(new AdvLdapMainAppClosure126(this, reportsMenu));		
		}	
		
		if(adReportingToolFlag || helpDeskReportingToolFlag ){
			MenuManager auditMenu = new MenuManager("Audit Exports");
			if(!browserFlag){
				menuManager.add(auditMenu);
				auditMenu.add(adOnlyAction);
				auditMenu.add(adOnlyAltAction);			    
		    }
		}
		
		MenuManager licenseMenu = new MenuManager("License");
		// The license action is added to licenseMenu in every case, but the menu is attached to
		// the bar only when browserFlag is false.
		if(!browserFlag){
			menuManager.add(licenseMenu);			
		}
		licenseMenu.add(licenseAction);
		
		MenuManager helpMenu = new MenuManager("Help");
		menuManager.add(helpMenu);
		helpMenu.add(helpAction);
		helpMenu.add(new Separator());
		helpMenu.add(supportAction);
		helpMenu.add(new Separator());
		helpMenu.add(exitAction2);
		helpMenu.add(aboutAction4);
		helpMenu.add(aboutAction2);	
		
	    return menuManager;
	}
	
	
	/**
	 * Fills a predefined-search menu (for_report false) or a reports menu (for_report true) with
	 * one submenu per query category, followed by a customize or copy action, or a notice that the
	 * feature depends on the directory type.
	 */
	final void addSqlQueryMenus(IMenuManager manager, boolean for_report) {
		ArrayList<SQLQueryDO> activeDirectoryList;
		boolean startShowingHere = false;	
		// Active Directory or ADAM connections get the AD query list, but only in the AD
		// reporting, help desk or professional editions.
		if(currentAdvLdapBrowser!= null && browserList!= null && browserList.size() > 0 && (currentAdvLdapBrowser.activeDirectoryFlag ||currentAdvLdapBrowser.adamDirectoryFlag) && (adReportingToolFlag || helpDeskReportingToolFlag|| ldapAdminToolProfessionalFlag)){
			startShowingHere = true;			
			// The third argument is true when the AD child list holds more than two entries; it
			// selects which AD query set is loaded.
			activeDirectoryList = ReadWriteFileSingleton.getSqlQueryListActiveDirectory( for_report, currentAdvLdapBrowser.connectionName, currentAdvLdapBrowser.ChildListForADDC().length > 2);
			Iterator<SQLQueryDO> activeDirectoryListIterator = activeDirectoryList.iterator();
			ArrayList<String> categoryNamesForActiveDirectory = new ArrayList<String>();

			while(activeDirectoryListIterator.hasNext()){
				SQLQueryDO sqlQueryDO = activeDirectoryListIterator.next();
				// Categories are deduplicated in order of first appearance. Each submenu is filled
				// lazily by its listener and rebuilt on every show.
				if(!categoryNamesForActiveDirectory.contains(sqlQueryDO.categoryName)){
					MenuManager reportsSubMenu=new MenuManager(sqlQueryDO.categoryName);
					reportsSubMenu.setRemoveAllWhenShown(true);
					manager.add(reportsSubMenu);
					final String categoryName = sqlQueryDO.categoryName;
					categoryNamesForActiveDirectory.add(sqlQueryDO.categoryName);
					reportsSubMenu.addMenuListener(new AdvLdapMainAppClosure127(this, categoryName, for_report));
					
				}			
				
			}
		}else if(currentAdvLdapBrowser!= null && browserList!= null && browserList.size() > 0 && (currentAdvLdapBrowser.activeDirectoryFlag ||currentAdvLdapBrowser.adamDirectoryFlag) && (ldapReportingToolFlag)){
			startShowingHere = false;	
		}else{
			// Every other connection type uses the classic LDAP query list. An AD connection can
			// still reach this branch, because ldapAdminToolProfessionalFlag and
			// helpDeskReportingToolFlag also appear in the AD test above.
			if(currentAdvLdapBrowser!= null && browserList!= null && browserList.size() > 0 && (ldapReportingToolFlag||ldapAdminToolProfessionalFlag || helpDeskReportingToolFlag)){				
				startShowingHere = true;				
				ArrayList<SQLQueryDO> classicLDAPList = ReadWriteFileSingleton.getSqlQueryListLDAP(for_report, currentAdvLdapBrowser.connectionName);
				Iterator<SQLQueryDO> classicLDAPListIterator = classicLDAPList.iterator();
				ArrayList<String> classicLDAPCategoryNames = new ArrayList<String>();			
				
				
				while(classicLDAPListIterator.hasNext()){
					SQLQueryDO sqlQueryDO = classicLDAPListIterator.next();
					if(!classicLDAPCategoryNames.contains(sqlQueryDO.categoryName)){
						MenuManager reportsSubMenu=new MenuManager(sqlQueryDO.categoryName);
						reportsSubMenu.setRemoveAllWhenShown(true);
						manager.add(reportsSubMenu);
						final String categoryName = sqlQueryDO.categoryName;
						classicLDAPCategoryNames.add(sqlQueryDO.categoryName);

						reportsSubMenu.addMenuListener(new AdvLdapMainAppClosure128(this, categoryName, for_report));
					}				
				}	
			}
		}
		
		// The trailing action depends on for_report: reports get the search-base customizer,
		// predefined searches get the copy action.
		if(currentAdvLdapBrowser!= null && browserList!= null && browserList.size() > 0 && startShowingHere){
			manager.add(new Separator());
			if(for_report){
				manager.add(customizeSearchBaseSecondAction);
                customizeSearchBaseSecondAction.setEnabled(startShowingHere);
            }
			else{
				manager.add(copyAction);
				copyAction.setEnabled(startShowingHere);
            }
             
		}else if(currentAdvLdapBrowser!= null && browserList!= null && browserList.size() > 0){
			if(!currentAdvLdapBrowser.activeDirectoryFlag && !currentAdvLdapBrowser.adamDirectoryFlag)
				manager.add( availableWithAdOnlyAction);
			else {
				manager.add( notAvailableWithAdAction);
			}			
		}
		else {	
			if(!windowsPlatform){				
				if(for_report){
					manager.add(customizeSearchBaseSecondAction);	
					customizeSearchBaseSecondAction.setEnabled(startShowingHere);
				}else{
					manager.add(copyAction);
					copyAction.setEnabled(startShowingHere);
				}				
			}
		}
	}
	
	/**
	 * Fills one category submenu. Queries with an empty second-level name are listed directly in
	 * the category, followed by a separator. Every distinct non-empty second-level name gets its
	 * own lazily filled submenu.
	 */
	final void addSqlCategoryMenus(IMenuManager manager, String categoryName, boolean for_report) {
		ArrayList<SQLQueryDO> activeDirectoryList;
		if(currentAdvLdapBrowser!= null && (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)){			
				activeDirectoryList = ReadWriteFileSingleton.getSqlQueryListActiveDirectory( for_report, currentAdvLdapBrowser.connectionName, currentAdvLdapBrowser.ChildListForADDC().length > 2);
				Iterator<SQLQueryDO> activeDirectoryListIterator = activeDirectoryList.iterator();
				ArrayList<String> categorySecondLevelNamesForActiveDirectory = new ArrayList<String>();
				boolean flat = false;
				while(activeDirectoryListIterator.hasNext()){	
					SQLQueryDO sqlQueryDO = activeDirectoryListIterator.next();
					if(categoryName.equals(sqlQueryDO.categoryName)){
						// The flat flag makes sure the directly listed queries are added once.
						// addSqlQueryItems already adds every query of the category that has an
						// empty second level, so later empty-level entries must be skipped.
						if(!flat && sqlQueryDO.secondLevelName.equals("")){
							addSqlQueryItems(manager,sqlQueryDO.secondLevelName, categoryName, true, for_report);
							manager.add(new Separator());
							flat = true;
						}else{
							if(!categorySecondLevelNamesForActiveDirectory.contains(sqlQueryDO.secondLevelName) && !sqlQueryDO.secondLevelName.equals("")){
								MenuManager reportsSubMenu=new MenuManager(sqlQueryDO.secondLevelName);
								reportsSubMenu.setRemoveAllWhenShown(true);
								manager.add(reportsSubMenu);
								final String secondLevelName = sqlQueryDO.secondLevelName;
								categorySecondLevelNamesForActiveDirectory.add(sqlQueryDO.secondLevelName);
								reportsSubMenu.addMenuListener(new AdvLdapMainAppClosure129(this, secondLevelName, categoryName, for_report));
							}					
						}		
					}				
				
				}			
			}else{
				  if(currentAdvLdapBrowser!=null){
					 ArrayList<SQLQueryDO> classicLDAPList = ReadWriteFileSingleton.getSqlQueryListLDAP(for_report, currentAdvLdapBrowser.connectionName);
					 Iterator<SQLQueryDO> classicLDAPListIterator = classicLDAPList.iterator();
					 ArrayList<String> classicLDAPSecondLevelCategoryNames = new ArrayList<String>();
					 boolean flat = false;
					 while(classicLDAPListIterator.hasNext()){
						SQLQueryDO sqlQueryDO = classicLDAPListIterator.next();
				     	if(categoryName.equals(sqlQueryDO.categoryName)){
							if(!flat && sqlQueryDO.secondLevelName.equals("")){
								addSqlQueryItems(manager,sqlQueryDO.secondLevelName, categoryName, true, for_report);
								manager.add(new Separator());
								flat = true;
							}else{
							
								if(!classicLDAPSecondLevelCategoryNames.contains(sqlQueryDO.secondLevelName) && !sqlQueryDO.secondLevelName.equals("")){								
									MenuManager classicLDAPReportSubMenu=new MenuManager(sqlQueryDO.secondLevelName);
									classicLDAPReportSubMenu.setRemoveAllWhenShown(true);
									manager.add(classicLDAPReportSubMenu);
									final String secondLevelName = sqlQueryDO.secondLevelName;
									classicLDAPSecondLevelCategoryNames.add(sqlQueryDO.secondLevelName);
								
									classicLDAPReportSubMenu.addMenuListener(new AdvLdapMainAppClosure130(this, secondLevelName, categoryName, for_report));
								}
							}
						}
					  }			
				}
			}
	}
	
	/**
	 * Adds one action per query matching both categoryName and secondLevelName. Only
	 * activeDirectoryFlag selects the AD list here; ADAM connections read the LDAP list.
	 */
	final void addSqlQueryItems(IMenuManager manager, String secondLevelName, String categoryName, boolean flat, boolean for_report){
		 Iterator<SQLQueryDO> sqlQueryIterator = null;
    	
		 ArrayList<SQLQueryDO> sqlQueryList;
		if(currentAdvLdapBrowser!=null && currentAdvLdapBrowser.activeDirectoryFlag){
			sqlQueryList = ReadWriteFileSingleton.getSqlQueryListActiveDirectory( for_report,currentAdvLdapBrowser.connectionName,currentAdvLdapBrowser.ChildListForADDC().length>2);
			sqlQueryIterator = sqlQueryList.iterator();
	}
		else if(currentAdvLdapBrowser!=null){
			sqlQueryList = ReadWriteFileSingleton.getSqlQueryListLDAP(for_report,currentAdvLdapBrowser.connectionName);
			sqlQueryIterator = sqlQueryList.iterator();
		}
		
		if(sqlQueryIterator!= null){
			boolean addSeparator = true;
			while(sqlQueryIterator.hasNext()){	
				SQLQueryDO sqlQueryDO = sqlQueryIterator.next();
				// Outside flat mode, an empty second-level name matches nothing, so no items are
				// added.
				if(!flat && secondLevelName.equals("")) continue;
				if(!categoryName.equals(sqlQueryDO.categoryName) || !secondLevelName.equals(sqlQueryDO.secondLevelName)) continue;
				
				// A query without an image name gets an action with no icon.
				Action adAction = new AdvLdapMainAppClosure131(this, sqlQueryDO.queryName,( sqlQueryDO.imageName == null? null : ResourceManager.getImageDescriptor(AdvLdapMainApp.class, sqlQueryDO.imageName)), sqlQueryDO, for_report);						
				manager.add(adAction);
				// In flat mode a separator follows only the first added item.
				if(flat && addSeparator){
					manager.add(new Separator());
					addSeparator = false;
				}
			}
			
		}
	}
 
	/**
	 * Joins the select part of the report query with the where clause of lastPart
	 * and appends the subtree scope.
	 * @param lastPart
	 * @param sqlQueryDO
	 * @return
	 */
	public static String returnStringForQuery(String lastPart, SQLQueryDO sqlQueryDO){
		String str = lastPart;
		try{
		String firstPart = createSQLToSearch(true,sqlQueryDO); 
		if(lastPart!= null) {
			String temp = lastPart.trim();
			lastPart = temp.substring(temp.lastIndexOf("where"),temp.length());
		}
		if(firstPart!=null){
			String temp = firstPart.trim();
			firstPart =temp.substring(0,temp.indexOf("where"));
			firstPart=firstPart.replace("where", "");
		}
		
		str = firstPart + lastPart+" subTreeScope";   
		}catch(Exception e){e.printStackTrace();}
		return str;
	}
	

	/**
	 * Builds the query text as queryFirstPart + second part + queryThirdPart + " " + baseDn + " "
	 * + queryLastPart. A second part equal to the literal "QuerySecondPart" is replaced by
	 * generated text: the reporting first part for reports, or all user attributes for predefined
	 * searches.
	 */
	public static String createSQLToSearch (boolean for_report, SQLQueryDO sqlQueryDO){
		String baseDn; 
		String sqlQuery=null;
		// Tabs whose name contains "Deleted" start from RootDSE. The check at the end still
		// replaces RootDSE with the connection base DN whenever one is set.
		if(sqlQueryDO.tabName.contains("Deleted"))
			baseDn = "RootDSE";
		else if(for_report){ 
			baseDn= ReadWriteFileSingleton.getSearchBaseForReports(currentAdvLdapBrowser.connectionName);
		}else
		{
			baseDn= ReadWriteFileSingleton.getSearchBaseForPredefinedSearch(currentAdvLdapBrowser.connectionName);
		}
		// Fallback order is the stored search base for reports or predefined searches, then the
		// connection base DN, then RootDSE.
		if(baseDn==null || baseDn.equals("")){
			if(currentAdvLdapBrowser.connectionDO.getBaseDn() == null || currentAdvLdapBrowser.connectionDO.getBaseDn().equals(""))
				baseDn = "RootDSE";
			else
				baseDn = currentAdvLdapBrowser.connectionDO.getBaseDn();			
		}
		// This runs after the fallbacks, so a connection base DN always takes precedence over
		// RootDSE, including for deleted-object tabs.
		if(baseDn.equals("RootDSE") && currentAdvLdapBrowser.connectionDO.getBaseDn() != null && !currentAdvLdapBrowser.connectionDO.getBaseDn().equals(""))
			baseDn = currentAdvLdapBrowser.connectionDO.getBaseDn();
		
		if(for_report){	       	
			if(sqlQueryDO.querySecondPart.equals("QuerySecondPart")){
				sqlQuery = sqlQueryDO.queryFirstPart + ReadWriteFileSingleton.createReportingFirstPart(currentAdvLdapBrowser.connectionName,sqlQueryDO.tabName)+sqlQueryDO.queryThirdPart+" "+
						 baseDn+" "+
						sqlQueryDO.queryLastPart;
			}else{		        	
				sqlQuery = sqlQueryDO.queryFirstPart + sqlQueryDO.querySecondPart+sqlQueryDO.queryThirdPart+" "+
						 baseDn+" "+
						sqlQueryDO.queryLastPart;        		
			}        	
		}else{
			if(sqlQueryDO.querySecondPart.equals("QuerySecondPart")){
				sqlQuery = sqlQueryDO.queryFirstPart+ReadWriteFileSingleton.convertAllUserAttributeToString(currentAdvLdapBrowser.connectionName)+
						sqlQueryDO.queryThirdPart+" "+ baseDn+" "+
						sqlQueryDO.queryLastPart;         		
			}else{	        		
				sqlQuery =sqlQueryDO.queryFirstPart + sqlQueryDO.querySecondPart+
						sqlQueryDO.queryThirdPart+" "+ baseDn+" "+
						sqlQueryDO.queryLastPart;       		
			}
		}
		return sqlQuery;
	}
	

	/**
	 * Attaches hover and click handling to the given label.
	 */
	public void setLabelMenu(Label label){
		label.addMouseTrackListener(new AdvLdapMainAppClosure132(this));
		
		label.addMouseListener(new AdvLdapMainAppClosure133(this));
		
	}


	
}
