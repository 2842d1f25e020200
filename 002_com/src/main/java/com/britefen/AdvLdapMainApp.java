package com.britefen;

import com.jacob.com.ComFailException;
import com.britefen.actionMenus.BackwardDropDownActionMenu;
import com.britefen.actionMenus.ForwardDropDownActionMenu;
import com.britefen.cert.ui.CertManager;
import com.britefen.history.ItemHistory;
import com.britefen.jacob.WinFunctions;
import com.britefen.messagebox.ApplicationExitDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener {

    private static Action closeCurrentConnectionAction;
    private static Action closeAllConnectionsAction;
    private static Action refreshConnectionAction;
    private static Action disconnectAction;
    private static Action exportAction;
    private Action exitAction;
    private Action helpAction;
    private static Action importAction;
    private static Action findAction;
    private static Action newOrganizationalUnitAction;
    private static Action newOrganizationAction;
    private static Action newAddressBookEntryAction;
    private static Action bookmarkAction;
    private static Action newFolderAction;
    private static Action deleteAction;
    private Action licenseAction;

    //Product flags for different products that come under different editions.
	public static boolean browserFlag = false;
    public static boolean macOSPlatform = false;
       
    public static boolean adAdminToolFlag = false; 
    public static boolean adReportingToolFlag = false; 
    public static boolean ldapReportingToolFlag = false; 
    public static boolean ldapAdminToolProfessionalFlag = false; 
    public static boolean helpDeskReportingToolFlag = false; 
    public static boolean ldapadminToolFlag = false;
    public static String schedulerConnectionName;
    
    private static Action checkSSLAction;
    private static Action listCertificatesAction;
    private static Action csvExportAction;
    private static Action ldifExportAction;
    private static Action excelExportAction;
    private static Action importCsvLdifFileAction;
    private static Action deleteEntryAction;
    private static Action compareEntriesAction;
    private static Action addEntryAction;
    private static Action copyEntryAction;
    private static Action cutAction;
    private static Action copyAction;
    private static Action pasteAction;
    private static Action modifyAction;
    private static Action propertiesAction;
    private static Action copyEntryAsLdifAction;
    Action maxResultsToolBarAction;
    Action searchToolBarAction;
    Action exportToolBarAction;
    Action bindToolBarAction;
    Action editToolBarAction;
    Action fileToolBarAction;
    Action connectionToolBarAction;
    public static Action refreshAction;
    private static Action printPreviewAction;
    private static Action printSetupAction;
    private static Action printToPdfAction;
    private static Action pdfPageSetupAction;
    private static Action gotoAction;
    private static Action rootDseAction;
    private static Action binaryViewerAction;
    private Shell splashShell;
    private static Action newEntryFromScratchAction;
    private static Action toLdifAction;
    private static Action modifyDnAction;
    private static Action copyRawAsLdifAction;
    private static Action loadRawAsLdifAction;
    private static Action saveRawAsLdifAction;
    private static Action revertAction;
    private static Action newGroupAction;
    private static Action newUserAction;
    public static Action redoTypingAction;
    public static Action undoTypingAction;
    private static Action advancedSearchAction;
    private static Action widenAttributeAction;
    private static Action executeSqlAction;
    private static Action sqlHistoryAction;
    private static Action exportLdifAction;
    public static Action printAction;
    private static Action exportPdfAction;
    private static Action exportDsmlAction;
    private static Action consoleAction;
    private static Action foreignViewRestrictionsAction;
    private static Action treeExpandAllAction;
    private static Action treeCollapseAllAction;
    private static Action possibleSuperiorAction;
    private static Action allowedAttributesAction;
    private static Action allowedAttributesEffectiveAction;
    private static Action treeViewModeAction;
    private static Action runScriptAction;
    private static Action classSchemaAction;
    public static ForwardDropDownActionMenu forwardAction;
    public static BackwardDropDownActionMenu backwardAction;
    private static Action allAttributeSchemaAction;
    private static Action loadHistoryAction;
    private static Action removeHistoryAction;
    private static Action attributeNamesAction;
    private static Action installScriptAction;
    public static Action fontAction;
    private static Action unInstallScriptAction;
    private static Action auditAction;
    private static Action manageClientCertificatesAction;
    private static Action changePasswordAction;
    private static Action quickSearchAction;
    private static Action transactionQueueAction;
    private static Action disableObjectAction;
    private static Action enableObjectAction;
    private static Action unlockObjectAction;
    private static Action accountOptionsAction;
	
	private Composite southComposite;
	public static Text searchInText;
	public static Combo lookForCombo;
	public static boolean diffConnection = false;
	public static Text maxResults;
	public static String maxResultsText = "1000";
	public static boolean auditExportMultiDNError; 
	public static boolean showMenuTextRight = false;
			
	/**
	 * These attributes fill the quick search list for LDAP servers; quickSearchAD is the list used
	 * for Active Directory.
	 */
	public static final String[] quickSearch = new String [] {"cn", "givenName", "sn", "mail", "dn", "telephoneNumber", "uid", "objectClass"};
	public static LDAPPagedResultsControl prc;
	public static final String[] quickSearchAD = new String [] {"sAMAccountName", "cn", "mail", "department", "distinguishedName", "givenName", "sn",
		"postalCode", "streetAddress","title",  
		"userPrincipalName", "objectClass"};
	
	public  static ToolItem connectNowToolItem;
	public static boolean connectionDialogOpenFlag;
	public static FontData fd;
	
	public static  ArrayList browserList = new ArrayList();
	public static IconCache iconCache = null;
	public static CTabFolder tabFolder_2;	

	public static Shell shell;
	
	public static Object [] baseDNList = null;
		
	public static  Composite composite_1 ;
	public static AdvLdapBrowser currentAdvLdapBrowser = null;
	
	private Composite leftLabelComposite = null;

	public static  Label middleLabel = null;
	public static Label middleLeft = null;
	
	public static  Label label = null;
	
	public static  Label rightLabel = null;
	
	public static String currentDn = null;
	public static Text leftLabel;
	
	public static ToolItem showBottomPaneToolItem;
	public static ReadWriteFileSingleton readWriteFileSingleton;
	
	public static Menu backToolItemMenu;
	public static Menu forwardToolItemMenu;
	
	public static ArrayList forwardList = new ArrayList(40);
	public static ArrayList backwardList = new ArrayList(40);

	public static ItemHistory currentHistory;
	
	public final static String editModeText = "<a href=\"\">Switch to Edit mode</a>";
	public final static  String readOnlyModeText = "<a href=\"\">Switch to Read only mode</a>";
	public final static  String readOnlyModeString = "Read Only Mode";
	public final static  String editModeString = "Edit Mode";
	
	public static final String EQUALTO = "=";
	public static final String NOT_EQUALTO = "!=";
	public static final String GREATER_THAN_EQUAL_TO =">=";
	public static final String LESS_THAN_EQUAL_TO ="<=";
	public static final String SIMILAR_TO ="~=";

	public static String searchOperation = "="; //by default
	public static String searchFilter = "(ObjectClass=*)"; //by default
	
	public static TreeItem [] copiedItems ;
	public static TreeItem [] cutItems ;

	public static TreeItem [] dragItems;
	private static String latestOperation;
	
	public static final String CUT_OPERATION = "CUT";
	/**
	 * An empty string marks a copy, as opposed to "CUT" for a cut.
	 */
	public static final  String COPY_OPERATION = "";
	
	//Stores the name of the connection from where DN was copied.
	public static String copyFromConnectionName;
	
	public static String defaultKeyType;
	
	/**
     * ToolBar for forward backward and other actions.
     */
	public static ToolBarManager forwardBackwardToolBar;
	
	public static CoolBarManager coolBarManager ;
	
	/**
     * ToolBarManager for Full Search Advanced and other actions.
     */
	public static ToolBarManager fullSearchToolBar;
	
	public static ToolBarContributionItem sqlToolBarManagerItem;
	public static ToolBarContributionItem fullSearchToolBarItem;
	public static ToolBarContributionItem maxResultToolBarItem;
	public static ToolBarContributionItem domainControllerToolItem;
	public static ToolBarContributionItem ldifExcelCsvExportToolBarItem;
	public static ToolBarContributionItem printHelToolBarItem;
		
	public static  Socket currentSocket = null;
	public static LDAPConnection currentConnectionForException = null;
	public static String sslTestBind = null;
    public static ArrayList dcsNotRespondingList = new ArrayList();
    
    /**
     * Ctrl key to use on all the OS. 
     */
    public static int ctrlKey = SWT.CTRL;
	
    public static CTabItem welcomeTabItem;
 
    public static String shellHeading = "";
    
    static ConnectionDO connections;
    
    //Full Search Menu items
    public static MenuItem equalmenuItem;
    public static MenuItem notEqualMenuItem;
    public static MenuItem lessThanEqualTo;
    public static  MenuItem sumEqualTo;
    public static  MenuItem greaterThanEqualTo;
    
    //Full Search tool items.
    public static  ToolItem findNowToolItem;
    public static ToolItem clearToolItem;
    public static  Menu operationMenu;
    public static Label lookForLabel;
    public static Label maxLabel;
    public static Label domainControllerLabel;
    public static Combo domainControllerCombo;
    public static Button connectDomainButton;
    
    public static  ToolItem operationdropDown;
		
	public static ArrayList disposedFontList = new ArrayList(5);
	public static ArrayList newFontList = new ArrayList(5);
	
	public static String previousConnectionName = null;
	public static String previousTabName = null;
	
	public Region splashRegion;
	public Image splashImage;
    public static Listener coolBarResizeListener;
    
    public static ToolBarContributionItem connectionToolBarItem;
    public static ToolBarContributionItem forwardBackwardToolBarItem;
    public static ToolBarContributionItem sqlToolBarItem;
    public static ToolBarContributionItem preferencesBindToolBarItem;
    
	public static MenuItem  configureOperationalAttributes;
	public static MenuItem refreshConnectionMenuItem;
	public static MenuItem closeAllTabsMenuItem;
	public static MenuItem closeThisTabMenuItem;
	public static MenuItem configureConnectionSettingsMenuItem;
	public static PreferenceStore prefs;
    
    public static Font font;
    
    //Preferences variables
    public static final String WRAP = "wrap";
	public static final String FONT = "font";
	
	public static final String[] FILTER_NAMES = {"Sql Files (*.sql)",
        "All Files (*.*)"};

	// The file extensions with which our filter will be used
	// (corresponding to the filter names)
	public static final String[] FILTER_EXTENSIONS = {"*.sql",
        "*.*"};

	public static SimpleDateFormat sqlDateFormat = new SimpleDateFormat("HH:mm");
	
	public static String STATUS_ERROR = "Error";
	public static String STATUS_WORKING = "Working";
	
	public static long trialDays = 30L;
	public static boolean activationRequired = false;
	public static long activationDays = 14L;
	
	static ToolItem scheduleTaskToolItem;
	
	public static String osName = System.getProperty("os.name");
	
	private static  boolean busy = false;
	
	/** Start of the Active Directory time base (year 1601), in milliseconds. */
    public static long AD_BOT = -11644452000000L;
    
	public static MenuManager menuManager_2;
	public static MenuManager fileMenu;
	public static MenuManager menuManager;
	public String userLoggedInDomain;
	public static String userLoggedInDomainController;
	public String userDN;
	public static boolean windowsPlatform = true;
	static Image appIcon;
	
	 public static Date fromDate;
	 public static Date toDate;
	 public static String queryAttribute;
	 public static WizardDialog licenseDialog = null;
	public static boolean licenseDialogPage2 = false;
	
	static{
		queryAttribute = "mail";
		fromDate  =	new Date(System.currentTimeMillis());
		toDate = new Date(System.currentTimeMillis());
	}
	/**
     * Create the application window.
     * @param a10shell splash shell
     * @param browserFlag browser edition flag
     * @param trialDays trial days
     * @param splashRegion splash region
     * @param splashImage splash image
     * @param edition product edition name
     */
    public AdvLdapMainApp(Shell a10shell, boolean browserFlag, long trialDays, Region splashRegion, Image splashImage, String edition) {
        // A null parent makes this a top-level window with no owning shell.
        super(null);
        
        // Edition names must match exactly, including case; an unknown name leaves every edition
        // flag false. The flags are static and only ever set to true, so a second window never
        // clears them.
        if(edition.equals("BriteFen LDAP Admin Tool Professional Edition")==true)
        	ldapAdminToolProfessionalFlag = true;
		if(edition.equals("BriteFen LDAP Admin & Reporting Tool")==true)
			ldapReportingToolFlag = true;
		if(edition.equals("BriteFen AD Admin Tool")==true)
			adAdminToolFlag = true;
		if(edition.equals("BriteFen AD Admin & Reporting Tool")==true)
			adReportingToolFlag = true;
		if(edition.equals("BriteFen LDAP Plus AD Help Desk Professional Tool")==true)
			helpDeskReportingToolFlag = true;
		if(edition.equals("BriteFen LDAP Admin Tool")==true)
			ldapadminToolFlag = true;
        	
        // browserFlag is static, so this assignment changes it for every instance, not just this
        // one.
        this.browserFlag = browserFlag;
        
    	// Platform detection uses prefixes of the lowercased os.name, for example "windows 10"
    	// gives "win" and "mac os x" gives "mac".
    	if(osName.toLowerCase().startsWith("win")){
    		windowsPlatform = true;
    		showMenuTextRight = true;    		
    	} else {
    		windowsPlatform = false;
    		showMenuTextRight = false;    		
    	} 
    	if(osName.toLowerCase().startsWith("mac")){
    		macOSPlatform = true;
    		// On macOS the Command key replaces Ctrl for every shortcut built from ctrlKey, so
    		// this must run before initializeActions.
    		ctrlKey = SWT.COMMAND;
    	} 
        
        // trialDays is static; the value given here replaces the default of 30 days for the whole
        // application.
        this.trialDays = trialDays;
        	
        this.splashImage = splashImage;
        this.splashRegion = splashRegion;
        
        // Actions must exist before addMenuBar and addCoolBar, which take them when the menus and
        // toolbars are built.
        this.initializeActions();
        
        //Set the default image
        if(!browserFlag){
        	this.setDefaultImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
        } else {
        	this.setDefaultImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
        }
        
		this.splashShell = a10shell;
			
		this.addMenuBar();
		
		Display display = Display.getDefault();
		
		this.addCoolBar(SWT.FLAT | SWT.WRAP);

		// Object to manage Read writes on Files and/or Preferences.
		if (readWriteFileSingleton == null) {
			// The singleton is created only once; a later window reuses the instance that already
			// exists.
			readWriteFileSingleton = ReadWriteFileSingleton.instance();
		}
		
		// Load icons in memory.
		iconCache = IconCache.instance();
		// The icon cache needs the display, so it is filled only after Display.getDefault() has
		// created or returned it.
		iconCache.initResources(display);
		
		//Create a default Key Store.
		CertManager.createDefaultKeyStore();

		//Look up the logged in user's domain details on Windows for the AD editions.
		if (ReadWriteFileSingleton.preferences.enableWindowsIntegration&&windowsPlatform) {		
			// Domain lookup runs only on Windows, with Windows integration turned on and an Active
			// Directory or help desk edition. Any failure is printed and leaves the domain fields
			// null.
			if (adAdminToolFlag||adReportingToolFlag||helpDeskReportingToolFlag) {
				try{
					userLoggedInDomain = WinFunctions.getDomainName();
					userDN = WinFunctions.getUserFullDNOfLoggedInUser();
		        
					userLoggedInDomainController = WinFunctions
							.getLoggedOnDomainController();
					// The controller name is lowercased so later comparisons do not depend on
					// case; null or empty values are left as they are.
					if( userLoggedInDomainController != null && !userLoggedInDomainController.equals(""))
						userLoggedInDomainController = userLoggedInDomainController.toLowerCase();				
				} catch (ComFailException e){
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}			
		}
		
    	// Runs last, once the window has been fully built.
    	closeSplashWindow();
	}

    /**
     * Create the application window.
     * @param a10shell splash shell
     * @param browserFlag browser edition flag
     * @param trialDays trial days
     * @param activationRequired whether activation is required
     * @param activationDays activation days
     * @param splashRegion splash region
     * @param splashImage splash image
     * @param edition product edition name
     */
    public AdvLdapMainApp(Shell a10shell, boolean browserFlag, long trialDays, boolean activationRequired, long activationDays, Region splashRegion, Image splashImage, String edition) {
        // Same as the constructor above, but it also sets the activation settings and prints the
        // OS name.
        super(null);
        
        if(edition.equals("BriteFen LDAP Admin Tool Professional Edition")==true)
        	ldapAdminToolProfessionalFlag = true;
		if(edition.equals("BriteFen LDAP Admin & Reporting Tool")==true)
			ldapReportingToolFlag = true;
		if(edition.equals("BriteFen AD Admin Tool")==true)
			adAdminToolFlag = true;
		if(edition.equals("BriteFen AD Admin & Reporting Tool")==true)
			adReportingToolFlag = true;
		if(edition.equals("BriteFen LDAP Plus AD Help Desk Professional Tool")==true)
			helpDeskReportingToolFlag = true;
		if(edition.equals("BriteFen LDAP Admin Tool")==true)
			ldapadminToolFlag = true;
        	
        this.browserFlag = browserFlag;
        
    	if(osName.toLowerCase().startsWith("win")){
    		windowsPlatform = true;
    		showMenuTextRight = true;    		
    	} else {
    		windowsPlatform = false;
    		showMenuTextRight = false;    		
    	}     
    	if(osName.toLowerCase().startsWith("mac")){
    		macOSPlatform = true;
    		ctrlKey = SWT.COMMAND;
    	} 
    	System.out.println("OS Name is : " + osName);
        
        this.trialDays = trialDays;
        // activationDays and activationRequired are static, so these values apply to the whole
        // application.
        this.activationDays = activationDays;
        
        this.activationRequired = activationRequired;
        
        this.splashImage = splashImage;
        this.splashRegion = splashRegion;
        
        this.initializeActions();
        
        //Set the default image
        if(!browserFlag){
        	this.setDefaultImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
        } else {
        	this.setDefaultImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
        }
        
		this.splashShell = a10shell;
			
		this.addMenuBar();
		
		Display display = Display.getDefault();
		
		this.addCoolBar(SWT.FLAT | SWT.WRAP);

		// Object to manage Read writes on Files and/or Preferences.
		if (readWriteFileSingleton == null) {
			readWriteFileSingleton = ReadWriteFileSingleton.instance();
		}
		
		// Load icons in memory.
		iconCache = IconCache.instance();
		iconCache.initResources(display);
		
		//Create a default Key Store.
		CertManager.createDefaultKeyStore();

		//Look up the logged in user's domain details on Windows for the AD editions.
		if (ReadWriteFileSingleton.preferences.enableWindowsIntegration&&windowsPlatform) {		
			if (adAdminToolFlag||adReportingToolFlag||helpDeskReportingToolFlag) {
				try{
					userLoggedInDomain = WinFunctions.getDomainName();
					userDN = WinFunctions.getUserFullDNOfLoggedInUser();
		        
					userLoggedInDomainController = WinFunctions
							.getLoggedOnDomainController();
					if( userLoggedInDomainController != null && !userLoggedInDomainController.equals(""))
						userLoggedInDomainController = userLoggedInDomainController.toLowerCase();				
				} catch (ComFailException e){
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}			
		}
		
    	closeSplashWindow();
	}
	/**
	 * Returns at once on Windows, where nothing here closes the splash; on other platforms the
	 * splash is closed by a separate thread so the constructor is not blocked.
	 */
	public void closeSplashWindow(){
    	if(windowsPlatform){
    		return;
    	}
    	//For Linux and mac
		AdvLdapMainAppClosure splashTask = new AdvLdapMainAppClosure(this);
		Thread splashThread = new Thread(splashTask);
		splashThread.start();
    }
    
    /**
     * Create the application window.
     */
    public AdvLdapMainApp() {
        // This no-argument constructor, used by main, sets no edition flags and does not check for
        // macOS, so ctrlKey stays SWT.CTRL and every edition flag stays false.
        super(null);
    	if(osName.toLowerCase().startsWith("win")){
    		windowsPlatform = true;
    		showMenuTextRight = true;    		
    	} else {
    		windowsPlatform = false;
    		showMenuTextRight = false;    		
    	}
        
        this.initializeActions();
		this.addMenuBar();
		
		Display display = Display.getDefault();
		
		this.addCoolBar(SWT.FLAT | SWT.WRAP);

		// Object to manage Read writes on Files and/or Preferences.
		readWriteFileSingleton = ReadWriteFileSingleton.instance();
		
		// Load icons in memory.
		iconCache = IconCache.instance();
		iconCache.initResources(display);
		
		//Create a default Key Store.
		CertManager.createDefaultKeyStore();
		
		closeSplashWindow();
    }
    
    /**
    * Close all connections before closing main window.
    *
    * @return true if the close occurs, false otherwise.
    */
    @Override
    public boolean close() {
    	// The exit confirmation appears only when at least one browser is open, the preference
    	// asks for it and no operation is marked busy; otherwise the window closes without asking.
    	if (this.browserList.size() > 0 && ReadWriteFileSingleton.preferences.showConfirmExit && this.busy == false) {
    		
    		ApplicationExitDialog exitDialog = new ApplicationExitDialog(
                    Display.getCurrent().getActiveShell());

    		// Any result other than OK, including dismissing the dialog, cancels the close and
    		// leaves every connection and resource untouched.
    		if(exitDialog.open() != Window.OK){
    			return false;
    		}
    	}
    	    	
    	// Preferences are written before connections are torn down, so settings are kept even if
    	// closing a connection throws below.
    	ReadWriteFileSingleton.serializePreferences();
		
    	if(browserList != null && browserList.size() > 0){
			for (int i=0; i<browserList.size();i++){
				AdvLdapBrowser currentBrowser  = (AdvLdapBrowser)(browserList.get(i));
				if (currentBrowser != null) {	
					if(currentBrowser.logListener != null)
						currentBrowser.logListener.closeLogFile();
					if (currentBrowser.conn != null){
						// Close the browser's LDAP and JNDI connections.
						 try {
							 JndiLdapConnection currentJndiConnection = currentBrowser.jndiConnection;
							// The outer check already guarantees conn is non-null; the inner check
							// keeps the call guarded if the block is reordered.
							if (currentBrowser.conn != null) {
						     	closeConnection(currentBrowser.conn);		
						    }
																					
							try {
								// The JNDI connection is closed in its own try block so that a
								// failure here is printed and does not stop the loop from moving
								// on to the next browser.
								if (currentJndiConnection !=null && currentJndiConnection.getConnection()!=null ) {
									closeConnection(currentJndiConnection.getConnection());		
								}
							} catch (Exception e){
								e.printStackTrace();
							}					
						} catch (Exception e) {
							e.printStackTrace();
						}
					}	
				}				
			}
    	}		

    	// Shared SWT and JFace resources are released only after every browser has been closed,
    	// since the browsers may still draw with them.
    	SWTResourceManager.dispose();
    	ResourceManager.dispose();
    	
    	//Clear browsers
		browserList = null;
		
		//Dispose all the fonts.
		Font disposeFont;
		// Each font is disposed and removed through the iterator, so the list is emptied without a
		// ConcurrentModificationException.
		for (Iterator iterator = this.disposedFontList.iterator(); iterator
				.hasNext();) {
			disposeFont = (Font) iterator.next();
			disposeFont.dispose();
			iterator.remove();
		}
		// After close the font list, browser list and icon cache are null, so any code that runs
		// later must check for null before using them.
		this.disposedFontList = null;

		if (this.appIcon != null && !this.appIcon.isDisposed()) {
			this.appIcon.dispose();
		}
		if (iconCache != null){
			iconCache.freeResources();
			iconCache = null;
			
			// The application font is disposed only when the icon cache was still present, so a
			// second close does not dispose it twice.
			if (this.font !=null) {
				this.font.dispose();
				
			}
			this.font = null;
		}
		
		// The parent close runs last, after every resource above has been released.
		return super.close();   
    }
    
	/**
	 * Launch the main application.
	 * @param args Program arguments.
	 */
	public static void main(String[] args) {
		try {
			AdvLdapMainApp window = new AdvLdapMainApp();
			window.setBlockOnOpen(true);
			// With block-on-open set, open returns only after the window is closed, so the display
			// is disposed only after the event loop ends.
			window.open();
			Display.getCurrent().dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
