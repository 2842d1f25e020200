package com.britefen;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.ResourceManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;

/**
 * This is the main application window. Its actions are mostly static, so only one window's set of
 * actions is current at a time. It also listens for JFace property changes.
 */
public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener {
	private static Action newConnectionAction2;
	private static Action closeAction;
	private static Action closeAction2;
	private static Action closeCurrentConnectionAction;
	private static Action closeAllConnectionsAction;
	private Action exitAction2;
	private Action helpAction;
	private static Action exportAction;
	private static Action importAction;
	private static Action findAction;
	private static Action newOrganizationalUnitAction;
	private static Action newOrganizationAction;
	private static Action newAddressBookEntryAction;
	private static Action  bookmarkAction;
	private static Action  newFolderAction;
	private Action licenseAction;
	/**
	 * When true, the About label uses the browser text, and both menu reset methods leave
	 * menuManager_2 unchanged.
	 */
	public static boolean browserFlag = false;
	private static Action cutAction;
	private static Action copyAction2;
	private static Action modifyAction;
	private static Action addAction;
	private static Action copyEntryAsLdifAction;
	private static Action  propertiesAction;
	private static Action cutAction2;
	private static Action deleteObjectAction;
	private static Action  collapseAllAction;
	private static Action  groupAction;
	private static Action  addMemberAction;
	private static Action  nestedMemberAction;
	private static Action  editPasswordAction;
	private static Action  passwordAction;
	private static Action  closeConnectionAction;
	private static Action  aboutAction;
	Action maxResultsToolBarAction;
	Action  searchToolBarAction;
	Action  exportToolBarAction;
	Action  bindToolBarAction;
	Action  editToolBarAction;
	Action fileToolBarAction ;
	Action connectionToolBarAction;
	public static Action refreshAction;
	private static Action printPreviewAction;
	private static Action pageSetupAction;
	private static Action pdfPageSetupAction;
	private static Action  gotoAction;
	private static Action  filterAction;
	private static Action  aboutAction2;
	private static Action  supportAction;
	
	
	private static Action  	newEntryFromScratchAction;
	private static Action  	layoutAction;
	private static Action  	newGroupAction;
	private static Action  	newUserAction;
	private static Action  	advancedSearchAction;
	private static Action  	backAction;
	private static Action forwardAction;
	private static Action selectAllAction;
	private static Action executeSqlAction;
	public static Action redoTypingAction;
	public static Action undoTypingAction;
	private static Action  	sqlHistoryAction;
	private static Action exitAction;
	private static Action  	saveAsAction;
	private static Action  	advancedSearchAction2;
	private static Action aboutAction4;
	private static Action  	csvExportAction;
	private static Action   exportLdifAction;
	private static Action   insertSqlExportAction;
	private static Action ldifExportAction;
	private static Action   consoleAction;
	private static Action exportDsmlAction;
	private static Action exportPdfAction;
	private static Action preferencesAction;
	private static Action fullSearchAction;
	private static Action preferencesBindAction;
	private static Action adOnlyAction;
	private static Action adOnlyAltAction ;
	private static Action  deleteEntryAction;

	private static Action disconnectAction2;

	public static Action  printAction;
	private static Action newConnectionAction;

	private static Action aboutAction3;

	private static Action fontFamilyAction;
	public static Action  fontAction;
	private static Action runAction;
	private static Action auditAction;
	private static Action manageClientCertificatesAction;
	private static Action changePasswordAction;
	private static Action runSqlAction;
	private static Action quickSearchAction;
	private static Action copyAction;
	private static Action customizeSearchBaseSecondAction;
	private static Action notAvailableWithAdAction;
	private static Action availableWithAdOnlyAction;
	
	/**
	 * This is static and shared. resetForActiveDirectory reads it without a null check.
	 */
	public static AdvLdapBrowser currentAdvLdapBrowser = null;
	/**
	 * This stays null until initializeActions fills it in, unless other code assigns it first.
	 */
	public static ReadWriteFileSingleton readWriteFileSingleton;
	// Modifier used for the menu accelerators (SWT.CTRL by default)
	public static int ctrlKey = 262144;
	/**
	 * This holds the creation menu that both reset methods rebuild. It must be assigned before
	 * either reset method is called.
	 */
	public static MenuManager menuManager_2;
	static Image image;
	
	/**
	 * This builds every menu and toolbar Action and stores most of them in static fields. The
	 * static reset methods depend on those fields, so this must run before any of them. Calling it
	 * again replaces the static actions with new instances bound to the newest window.
	 */
	private void initializeActions() {	
		notAvailableWithAdAction = new AdvLdapMainAppClosure22(this, "Not Available with AD!");
		
		availableWithAdOnlyAction = new AdvLdapMainAppClosure23(this, "Available with AD Only!");
		
		// The constructed instance is not stored in any field. Anything it contributes has to come
		// from its own constructor.
		new AdvLdapMainAppClosure24(this, "  File");
	
		
		customizeSearchBaseSecondAction = new AdvLdapMainAppClosure25(this, "Customize Search Base..");
		
		copyAction = new AdvLdapMainAppClosure26(this, "Customize Search Base..");

		
		
		// Like the File instance above, this one is not kept in a field.
		new AdvLdapMainAppClosure27(this, "Edit");
		
		new AdvLdapMainAppClosure28(this, "Navigation");
		
		new AdvLdapMainAppClosure29(this, "Server");
		new AdvLdapMainAppClosure30(this, "Ldap");
		
		quickSearchAction = new AdvLdapMainAppClosure31(this, "Search");
		quickSearchAction.setToolTipText("Quick Search");
		runSqlAction = new AdvLdapMainAppClosure32(this, "RunSQL");
		runSqlAction.setToolTipText("Run SQL Statement");
		new AdvLdapMainAppClosure33(this, "Export");
		
		new AdvLdapMainAppClosure34(this, "Options");
	
		changePasswordAction = new AdvLdapMainAppClosure35(this, "Manage Server Certificates"); 
		new AdvLdapMainAppClosure36(this, "Help");
		manageClientCertificatesAction = new AdvLdapMainAppClosure37(this, "Manage Client Certificates");

		auditAction = new AdvLdapMainAppClosure38(this, "Manage Keystores And Certificates");
		
		// F3 is bound with no modifier.
		runAction = new AdvLdapMainAppClosure39(this, "Run\tF3");
		runAction.setAccelerator(SWT.F3);
		runAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Run16x16.gif"));
		
		fontAction = new AdvLdapMainAppClosure40(this, "Font");
		fontAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Font_16x16.gif"));
		
		fontFamilyAction = new AdvLdapMainAppClosure41(this, "Open SQL");
		fontFamilyAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		
		
		aboutAction3 = new AdvLdapMainAppClosure42(this, "Save SQL\tCtrl+S");
		// ctrlKey is combined with the character code to form the accelerator. For example, 262144
		// | 'S' (83) gives 262227.
		aboutAction3.setAccelerator(ctrlKey | 'S');
		aboutAction3.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SaveAs_16x16.gif"));
		
		// In the JFace label, the text after the tab is shown as the accelerator hint.
		// setAccelerator binds the key, and the two are kept in step by hand.
		newConnectionAction = new AdvLdapMainAppClosure43(this, "New Connection\tCtrl+N");
		newConnectionAction.setAccelerator(ctrlKey | 'N');
		newConnectionAction.setToolTipText("Create New Connection");
		newConnectionAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/NewWindow_16x16.gif"));
		
		disconnectAction2 = new AdvLdapMainAppClosure44(this, "Open Connection\tCtrl+O");
		disconnectAction2.setAccelerator(ctrlKey | 'O');
		disconnectAction2.setToolTipText("Open Connection");
		disconnectAction2.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		
		deleteEntryAction = new AdvLdapMainAppClosure45(this, "Delete\tDel");
		// SWT.DEL binds the bare Delete key with no modifier.
		deleteEntryAction.setAccelerator(SWT.DEL);
		deleteEntryAction.setToolTipText("Delete");
		
		
		preferencesBindAction = new AdvLdapMainAppClosure46(this, "Rebind");
		preferencesBindAction.setAccelerator(ctrlKey | 'R');
		preferencesBindAction.setToolTipText("Rebind");
		preferencesBindAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Bind_16x16.gif"));
		
		fullSearchAction = new AdvLdapMainAppClosure47(this, " SQL \tCtrl+W");
		fullSearchAction.setAccelerator( ctrlKey | 'W');
		fullSearchAction.setToolTipText("SQL Window");
		fullSearchAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SQL_16x16.gif"));
		
		preferencesAction = new AdvLdapMainAppClosure48(this, "Preferences");
		preferencesAction.setToolTipText("Set Global Preferences");
		preferencesAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Configuration_16x16.gif"));
		// Ctrl+, is bound here without a hint in the label text.
		preferencesAction.setAccelerator(ctrlKey | ',');
		
		
		ldifExportAction = new AdvLdapMainAppClosure49(this, "Ldif\tCtrl+Alt+L");
		// Modifier bits combine by OR, so this key needs Ctrl, Alt and L pressed together.
		ldifExportAction.setAccelerator(ctrlKey | SWT.ALT | 'L');
		ldifExportAction.setToolTipText("Ldif Export");
		ldifExportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Ldif_16x16.gif"));
		
		
		adOnlyAction = new AdvLdapMainAppClosure50(this, "In PDF Format");
		adOnlyAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/audit_pdf_16x16.gif"));
		
		adOnlyAltAction = new AdvLdapMainAppClosure51(this, "In Excel Format");
		adOnlyAltAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/audit_excel_16x16.gif"));
		
		
		
		
		csvExportAction = new AdvLdapMainAppClosure52(this, "Csv\tCtrl+Alt+C");
		csvExportAction.setAccelerator(ctrlKey | SWT.ALT | 'C');
		csvExportAction.setToolTipText("CSV Export");
		csvExportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Csv_16x16.gif"));
		
		exportLdifAction = new AdvLdapMainAppClosure53(this, "Excel\tCtrl+Alt+E");
		exportLdifAction.setAccelerator(ctrlKey | SWT.ALT | 'E');
		exportLdifAction.setToolTipText("Excel Export");
		exportLdifAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Xls_16x16.gif"));
		
		exportPdfAction = new AdvLdapMainAppClosure54(this, "Pdf\tCtrl+Alt+P");
		exportPdfAction.setAccelerator(ctrlKey | SWT.ALT | 'P');
		exportPdfAction.setToolTipText("Pdf Export");
		exportPdfAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Export_pdf_16x16.gif"));
		
		consoleAction = new AdvLdapMainAppClosure55(this, "SQL Update Statements");
		consoleAction.setAccelerator( ctrlKey | SWT.ALT | 'U');
		consoleAction.setToolTipText("SQL Export as Update Statements");
		consoleAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SQLUpdate_16x16.gif"));
		
	
		insertSqlExportAction = new AdvLdapMainAppClosure56(this, "SQL Insert Statements");
		insertSqlExportAction.setAccelerator(ctrlKey | SWT.ALT | 'I');
		insertSqlExportAction.setToolTipText("SQL Export as Insert Statements");
		insertSqlExportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SQLInsert_16x16.gif"));
		
		exportDsmlAction = new AdvLdapMainAppClosure57(this, "SQL Delete Statements");
		exportDsmlAction.setAccelerator(ctrlKey | SWT.ALT | 'X');
		exportDsmlAction.setToolTipText("SQL Export as Delete Statements");
		exportDsmlAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SQLDelete_16x16.gif"));
		
		
		
		
		printAction = new AdvLdapMainAppClosure58(this, "Print\tCtrl+P");
		
		printAction.setAccelerator(ctrlKey | 'P');
		printAction.setToolTipText("Print");
		printAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Print_16x16.gif"));
		// Print starts disabled. Other code has to enable it through the public static printAction
		// when there is something to print.
		printAction.setEnabled(false);
		
		aboutAction4 = new AdvLdapMainAppClosure59(this, "Online Help");
		aboutAction4.setToolTipText("Help");
		
		advancedSearchAction2 = new AdvLdapMainAppClosure60(this, "Advanced Search\tCtrl+F");
		advancedSearchAction2.setToolTipText("Advanced Search");
		
		
		saveAsAction = new AdvLdapMainAppClosure61(this, "Save As...");
		
		exitAction = new AdvLdapMainAppClosure62(this, "Exit");
		exitAction.setAccelerator(ctrlKey | 'Q');
		
		sqlHistoryAction = new AdvLdapMainAppClosure63(this, "SQL History\tCtrl+H");
		sqlHistoryAction.setAccelerator(ctrlKey | 'H');
		
		undoTypingAction = new AdvLdapMainAppClosure64(this, "Undo Typing\tCtrl+Z");
		undoTypingAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Undo_16x16.gif"));
	
		undoTypingAction.setAccelerator(ctrlKey | 'Z');
		
		redoTypingAction = new AdvLdapMainAppClosure65(this, "Redo Typing\tCtrl+Y");
		redoTypingAction.setAccelerator(ctrlKey | 'Y');
		redoTypingAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Redo_16x16.gif"));
		
		
		executeSqlAction = new AdvLdapMainAppClosure66(this, "Find/Replace\tCtrl+R");
		executeSqlAction.setAccelerator(ctrlKey | 'R');
		
		selectAllAction = new AdvLdapMainAppClosure67(this, "Select All\tCtrl+A");
		selectAllAction.setAccelerator(ctrlKey | 'A');
		
		forwardAction = new AdvLdapMainAppClosure68(this, "Forward\tAlt+Right Arrow");
		forwardAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Forward_16x16.gif"));
		// Only Alt is used here, not ctrlKey, so changing ctrlKey leaves the Back and Forward keys
		// as they are.
		forwardAction.setAccelerator(SWT.ALT | SWT.ARROW_RIGHT);
		
		backAction = new AdvLdapMainAppClosure69(this, "Back\tAlt+Left Arrow");
		backAction.setAccelerator(SWT.ALT | SWT.ARROW_LEFT);
		backAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Back_16x16.gif"));
		
		advancedSearchAction = new AdvLdapMainAppClosure70(this, "Search\tCtrl+F");
		advancedSearchAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Search_16x16.gif"));
		advancedSearchAction.setAccelerator(ctrlKey | 'F');
		
		newUserAction = new AdvLdapMainAppClosure71(this, "New User\tCtrl+Shift+U");
		newUserAction.setAccelerator(ctrlKey | SWT.SHIFT | 'U');
		newUserAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/User_16x16.gif"));
		
		newGroupAction = new AdvLdapMainAppClosure72(this, "New Group\tCtrl+Shift+G");
		newGroupAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Group_16x16.gif"));
		newGroupAction.setAccelerator(ctrlKey | SWT.SHIFT | 'G');
		
		layoutAction = new AdvLdapMainAppClosure73(this, "New Entry Wizard");
		layoutAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/New_Entry_Wizard_16x16.gif"));
		
		newEntryFromScratchAction = new AdvLdapMainAppClosure74(this, "New Entry from scratch");
		
		cutAction = new AdvLdapMainAppClosure75(this, "Cut");
		cutAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
		
		copyAction2 = new AdvLdapMainAppClosure76(this, "Copy");
		copyAction2.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copyAction2.setAccelerator(ctrlKey | SWT.SHIFT | 'C');
		
		modifyAction = new AdvLdapMainAppClosure77(this, "Paste");
		modifyAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		modifyAction.setAccelerator(ctrlKey | SWT.SHIFT | 'P');
		
		addAction = new AdvLdapMainAppClosure78(this, "Copy DN");
		
		copyEntryAsLdifAction = new AdvLdapMainAppClosure79(this, "Copy Entry as Ldif");
		
		propertiesAction = new AdvLdapMainAppClosure80(this, "Up");
		
		
		cutAction2 = new AdvLdapMainAppClosure81(this, "Rename");

		
		aboutAction = new AdvLdapMainAppClosure82(this, "Close All Search Tabs");
		
		
		closeConnectionAction = new AdvLdapMainAppClosure83(this, "Close Selected Bottom Tab");
		
		
		
		deleteObjectAction = new AdvLdapMainAppClosure84(this, "Delete");
		deleteObjectAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Delete_16x16.gif"));
		
		
		collapseAllAction = new AdvLdapMainAppClosure85(this, "View/Edit Group Membership");
		collapseAllAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/allgroupsentrymemberof.gif"));
		groupAction = new AdvLdapMainAppClosure86(this, "View/Edit Members");
		groupAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Groupmanagement_24x32.gif"));
		
		
		// These labels come from StaticVersion rather than from literals, so their text is set
		// outside this class.
		addMemberAction = new AdvLdapMainAppClosure87(this, StaticVersion.showNestedMemberOfList);
		addMemberAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/groupnested.gif"));
		nestedMemberAction = new AdvLdapMainAppClosure88(this, StaticVersion.showNestedMemberList);
		nestedMemberAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/AllMembers_Nested.gif"));
		
		
		editPasswordAction = new AdvLdapMainAppClosure89(this, "Edit Password..");
		
		
		// In a JFace label, '&' marks the following letter as the mnemonic, so "Prop&erties"
		// underlines 'e'.
		passwordAction = new AdvLdapMainAppClosure90(this, "Prop&erties");


		supportAction = new AdvLdapMainAppClosure91(this, "Welcome");
		supportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Welcome_16x16.gif"));
		
		
		 // This constructor takes no label. The text is set just below, depending on browserFlag.
		 aboutAction2 = new AdvLdapMainAppClosure92(this);
		
		// browserFlag is read only at this point. Changing it after initializeActions has run does
		// not change the About label.
		if (! browserFlag)
		{
			aboutAction2.setText(StaticVersion.aboutLdapAdminTool);
		}
		else
		{
			aboutAction2.setText("About LDAP Browser");
		}
		
		filterAction = new AdvLdapMainAppClosure93(this, "Ldif\tCtrl+Alt+I");
		filterAction.setAccelerator(ctrlKey | SWT.ALT | 'I');
		filterAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/LdifImport_16x16.gif"));
		
		gotoAction = new AdvLdapMainAppClosure94(this, "SQL");
		gotoAction.setAccelerator(ctrlKey | SWT.ALT | 'S');
		gotoAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SqlImport_16x16.gif"));
		
		pageSetupAction = new AdvLdapMainAppClosure95(this, "Page Setup");
		
		pdfPageSetupAction = new AdvLdapMainAppClosure96(this, "PDF Page Setup");
		
		printPreviewAction = new AdvLdapMainAppClosure97(this, "Print Preview\tCtrl+Shift+P");
		printPreviewAction.setAccelerator(ctrlKey | SWT.SHIFT | 'P');
		// refreshAction is public and static so other classes can reach it, for example through
		// enableRefreshMenuItem.
		refreshAction = new AdvLdapMainAppClosure98(this, "Refresh");
		refreshAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
		// F5 is bound with no modifier.
		refreshAction.setAccelerator(SWT.F5);
		
		// AS_CHECK_BOX makes JFace render this as a toggle item, so setChecked has an effect. A
		// plain push Action would show no check mark.
		connectionToolBarAction = new AdvLdapMainAppClosure99(this, "Connection", Action.AS_CHECK_BOX);
		// The preference flags below are read through a static field of ReadWriteFileSingleton.
		// The instance is fetched first so that field is set before any setChecked call reads it.
		// The null check keeps an instance that was already assigned.
		if(readWriteFileSingleton == null){
			readWriteFileSingleton = ReadWriteFileSingleton.instance();
		}
		// Each toolbar toggle starts with the checked state stored in the preferences. Later
		// toggles change only the Action state here; nothing in this class writes it back.
		connectionToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showConnectionToolBar);
		
		fileToolBarAction = new AdvLdapMainAppClosure100(this, "Navigation", Action.AS_CHECK_BOX);
		fileToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showNavigationToolBar );
		
		editToolBarAction = new AdvLdapMainAppClosure101(this, "SQL", Action.AS_CHECK_BOX);
		editToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showSQLToolBar);
		
		
		bindToolBarAction = new AdvLdapMainAppClosure102(this, "Bind", Action.AS_CHECK_BOX);
		bindToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showBindToolBar );
		
		
		
		exportToolBarAction = new AdvLdapMainAppClosure103(this, "Export", Action.AS_CHECK_BOX);
		
		exportToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showExportToolBar );
	
		
		searchToolBarAction = new AdvLdapMainAppClosure104(this, "Search", Action.AS_CHECK_BOX);
	
		searchToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showSearchToolBar   );

		maxResultsToolBarAction = new AdvLdapMainAppClosure105(this, "Max Results", Action.AS_CHECK_BOX);
		
		
		
		maxResultsToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showMaxResultsToolBar );
		
		licenseAction = new AdvLdapMainAppClosure106(this, "Registration And Activation");
		
		newFolderAction = new AdvLdapMainAppClosure107(this, "New LDAP Person");
		newFolderAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/User_16x16.gif"));
		
		bookmarkAction = new AdvLdapMainAppClosure108(this, "New Organizational Person");
		bookmarkAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/User_16x16.gif"));

		newAddressBookEntryAction = new AdvLdapMainAppClosure109(this, "New Address Book Entry");
		newAddressBookEntryAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/User_16x16.gif"));
		
		newOrganizationAction = new AdvLdapMainAppClosure110(this, "New Organization");
		
		newOrganizationalUnitAction = new AdvLdapMainAppClosure111(this, "New Organizational Unit");
		
		findAction = new AdvLdapMainAppClosure112(this, "New Unique Group");
		findAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Group_16x16.gif"));
	
		importAction = new AdvLdapMainAppClosure113(this, "New Container");
		importAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Icon_ClosedFolder_16x16.gif"));
		
		exportAction = new AdvLdapMainAppClosure114(this, "New Computer");
		exportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Computer_16x16.gif"));
		
		

		// The '&' gives H as the mnemonic, and F1 is bound with no modifier.
		helpAction = new AdvLdapMainAppClosure115(this, "&Help\tF1");
			
			helpAction.setAccelerator(SWT.F1);
		 
		helpAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Help_16x16.gif"));	
		exitAction2 = new AdvLdapMainAppClosure116(this, "Check for Updates..");

		
		
		closeAction2 = new AdvLdapMainAppClosure117(this, "Reconnect");
		closeAction2.setToolTipText("Reconnect");

		closeCurrentConnectionAction = new AdvLdapMainAppClosure118(this, "Close Current Connection");
		closeCurrentConnectionAction.setToolTipText("Close Current Connection");

		closeAllConnectionsAction = new AdvLdapMainAppClosure119(this, "Close All Connections");
		closeAllConnectionsAction.setToolTipText("Close All Connections");
		closeAction = new AdvLdapMainAppClosure120(this, "Server Monitor");
		
		
		
		new AdvLdapMainAppClosure121(this, "Test Action");
		

		newConnectionAction2 = new AdvLdapMainAppClosure122(this, "Text Search");
	
	
		
		
		
		
		new AdvLdapMainAppClosure123(this, "Customize");
	}

	/**
	 * refreshAction is created only in initializeActions. Calling this before that method has run
	 * throws NullPointerException.
	 */
	public static void enableRefreshMenuItem(boolean enable)
	{
		refreshAction.setEnabled(enable);
	}

	/**
	 * This fills menuManager_2 with the reduced set of entry-creation actions: user, group, from
	 * scratch, container and computer. It does so only when not in browser mode and the current
	 * browser reports Active Directory. In every other case the menu is left unchanged.
	 */
	public static void resetForActiveDirectory()
	{
		if (! browserFlag)
		{
			// currentAdvLdapBrowser must be non-null whenever browserFlag is false. Otherwise this
			// dereference throws NullPointerException. When the flag is false, the method returns
			// and leaves menuManager_2 as it was.
			if(currentAdvLdapBrowser.activeDirectoryFlag )
			{
				// removeAll comes first so repeated calls rebuild the menu instead of appending
				// duplicates. menuManager_2 must already be assigned before this runs.
				menuManager_2.removeAll ();
				menuManager_2.add ( newUserAction);
				menuManager_2.add ( newGroupAction );

				menuManager_2.add(new Separator () );

				menuManager_2.add ( newEntryFromScratchAction );

				menuManager_2.add(new Separator () );

				menuManager_2.add ( importAction );

		

				menuManager_2.add ( exportAction );

	
			}
		}
	}
	
	/**
	 * This fills menuManager_2 with the full set of entry-creation actions. It does so unless in
	 * browser mode, where the menu is left untouched.
	 */
	public static void resetForOtherDirectories()
	{
		if (! browserFlag)
		{
				// This rebuilds the menu whenever browserFlag is false and never checks
				// activeDirectoryFlag. Unlike the Active Directory variant, it adds the person,
				// address book, organization and unique group items.
				menuManager_2.removeAll ();
				menuManager_2.add ( newUserAction);
				menuManager_2.add ( newGroupAction );

				menuManager_2.add(new Separator () );

				menuManager_2.add ( newEntryFromScratchAction );

				menuManager_2.add(new Separator () );

				menuManager_2.add ( newFolderAction );
				menuManager_2.add ( bookmarkAction );
				menuManager_2.add ( newAddressBookEntryAction );
				
				menuManager_2.add(new Separator () );
				
				menuManager_2.add ( newOrganizationAction );
				menuManager_2.add ( newOrganizationalUnitAction );
				
				menuManager_2.add(new Separator() );
				
				menuManager_2.add ( findAction );
			
		}
	}

}
