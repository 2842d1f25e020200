package com.britefen;

import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.britefen.actionMenus.BackwardDropDownActionMenu;
import com.britefen.actionMenus.ForwardDropDownActionMenu;
import com.britefen.cert.ui.CertManager;
import com.britefen.connection.ConnectionDialog;
import com.britefen.connection.table.ConnectionContentProvider;
import com.britefen.dos.SQLQueryDO;
import com.britefen.history.ItemHistory;
import com.britefen.jacob.WinFunctions;
import com.britefen.messagebox.ApplicationExitDialog;
import com.britefen.print.dialog.PageSetupDialog;
import com.britefen.progressmonitor.RefereshConnection;
import com.britefen.search.SearchDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.statics.StaticText;
import com.britefen.util.TimeKiller;
import com.britefen.wizarddos.ConnectionDO;
import com.jacob.com.ComFailException;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import de.kupzog.ktools.kprint.boxes.PContainer;
import de.kupzog.ktools.kprint.boxes.PDocument;
import de.kupzog.ktools.kprint.boxes.PHLine;
import de.kupzog.ktools.kprint.boxes.PHSpace;
import de.kupzog.ktools.kprint.boxes.PPageNumber;
import de.kupzog.ktools.kprint.boxes.PTableBoxProvider;
import de.kupzog.ktools.kprint.boxes.PTextBox;
import de.kupzog.ktools.kprint.boxes.PTextStyle;
import de.kupzog.ktools.kprint.boxes.PVSpace;
import de.kupzog.ktools.kprint.boxes.SWTPTable;
import de.kupzog.ktools.kprint.gui.PrintPreview;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import swing2swt.layout.BorderLayout;

/**
 * <p>
 * Ldap Administration Tool, Shell which holds the Application together
 * </p>
 * Main application window. Most widgets and flags are static, so other classes reach them
 * directly, and only one window per JVM is supported. The static flags must be set before the
 * window opens, because configureShell reads them.
 * Its actions are mostly static, so only one window's set of
 * actions is current at a time. It also listens for JFace property changes.
 */
public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener {

    /**
     * Static actions are created by initializeActions each time a window is constructed and are
     * then read by static helpers such as enablePrintAndOthers and setResetForActiveDirectory, so
     * those helpers need a constructed window first or they meet null fields.
     */
    private static Action closeCurrentConnectionAction;
    private static Action closeAllConnectionsAction;
    private static Action refreshConnectionAction;
    private static Action saveAsAction;
    private static Action newComputerAction;
    /**
     * exitAction, helpAction and licenseAction are instance fields, unlike most actions here, and
     * are only used while this window builds its menus and cool bar.
     */
    private Action exitAction;
    private Action helpAction;
    private static Action newContainerAction;
    private static Action newUniqueGroupAction;
    private static Action newOrganizationalUnitAction;
    private static Action newOrganizationAction;
    private static Action newAddressBookEntryAction;
    private static Action newOrganizationalPersonAction;
    private static Action newLdapPersonAction;
    private static Action deleteAction;
    private Action licenseAction;

    //Product flags for different products that come under different editions.
	/**
	 * When true, the About label uses the browser text, and both menu reset methods leave
	 * menuManager_2 unchanged.
	 *
	 * These flags are static and are read while the welcome tab is built, so they must be set
	 * before createWelcomeTab runs. Later changes do not update a tab that is already shown.
	 */
	public static boolean browserFlag = false;
    /**
     * Set only by the two edition constructors when os.name starts with "mac". It enlarges the
     * status bar tool bar area in createContents and keeps the connection tab context menu off the
     * folder.
     */
    public static boolean macOSPlatform = false;
       
    /**
     * Edition flags. A constructor with an edition string sets at most one of them to true by
     * exact string comparison, and nothing in this class sets them back to false. They decide the
     * shell title, the Welcome tab texts, which menus are built and which predefined query lists
     * are offered.
     */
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
    /**
     * Package-visible field holding the Cut action; enableEditMenu, enableEditForGroup and
     * enablePrintAndOthers switch it on and off.
     */
    static Action cutAction;
    private static Action customizePredefinedSearchesBaseAction;
    private static Action pasteAction;
    /**
     * Holds the Paste action (AdvLdapMainAppPasteAction, ctrlKey+Shift+P), assigned in
     * initializeActions.
     */
    static Action modifyAction;
    /**
     * Holds the "Up" action (AdvLdapMainAppUpAction); copyEntryAsLdifAction below holds "Copy
     * Entry as Ldif". Both are switched together with the other edit actions.
     */
    static Action propertiesAction;
    static Action copyEntryAsLdifAction;
    /**
     * Check-box actions of the Options > ToolBars menu. initializeActions sets each checked state
     * from the matching show...ToolBar preference, and showNoShowCoolBars rebuilds the cool bar
     * from those same preferences.
     */
    Action maxResultsToolBarAction;
    Action searchToolBarAction;
    Action exportToolBarAction;
    Action bindToolBarAction;
    Action editToolBarAction;
    Action fileToolBarAction;
    Action connectionToolBarAction;
    /**
     * F5 refresh action. enableRefreshAction can only disable it; enabling goes through
     * enableRefreshMenuItem.
     */
    public static Action refreshAction;
    private static Action printPreviewAction;
    private static Action printSetupAction;
    private static Action printToPdfAction;
    private static Action pdfPageSetupAction;
    private static Action sqlImportAction;
    private static Action rootDseAction;
    private static Action binaryViewerAction;
    /**
     * Splash shell handed to the constructor. createContents pauses 100 ms when it is set and,
     * once the window contents exist, closes and disposes it together with splashRegion and
     * splashImage when those are present.
     */
    Shell splashShell;
    private static Action newEntryFromScratchAction;
    private static Action toLdifAction;
    private static Action modifyDnAction;
    private static Action copyRawAsLdifAction;
    private static Action loadRawAsLdifAction;
    private static Action saveRawAsLdifAction;
    private static Action revertAction;
    private static Action newGroupAction;
    private static Action newUserAction;
    /**
     * Undo and redo for the SQL editor (ctrlKey+Z and ctrlKey+Y), switched together with the other
     * SQL actions by enableSQLMenu and forceEnableSQLMenu.
     */
    public static Action redoTypingAction;
    public static Action undoTypingAction;
    private static Action advancedSearchAction;
    private static Action widenAttributeAction;
    private static Action findReplaceAction;
    private static Action sqlHistoryAction;
    private static Action exportExcelAction;
    public static Action printAction;
    private static Action exportPdfAction;
    private static Action sqlDeleteExportAction;
    private static Action sqlUpdateExportAction;
    private static Action foreignViewRestrictionsAction;
    private static Action treeExpandAllAction;
    private static Action treeCollapseAllAction;
    private static Action possibleSuperiorAction;
    private static Action allowedAttributesAction;
    private static Action allowedAttributesEffectiveAction;
    private static Action treeViewModeAction;
    private static Action runScriptAction;
    private static Action classSchemaAction;
    /**
     * The drop-down history actions are created in createCoolBarManager rather than in
     * initializeActions, so they stay null until the cool bar manager exists; enablePrintAndOthers
     * and the removeFrom...List methods call setEnabled on them.
     */
    public static ForwardDropDownActionMenu forwardAction;
    public static BackwardDropDownActionMenu backwardAction;
    private static Action allAttributeSchemaAction;
    private static Action loadHistoryAction;
    private static Action removeHistoryAction;
    private static Action attributeNamesAction;
    private static Action installScriptAction;
    public static Action fontAction;
    private static Action unInstallScriptAction;
    private static Action manageKeystoresAction;
    private static Action manageClientCertificatesAction;
    private static Action manageServerCertificatesAction;
    private static Action quickSearchAction;
    private static Action transactionQueueAction;
    private static Action disableObjectAction;
    private static Action enableObjectAction;
    private static Action unlockObjectAction;
    private static Action accountOptionsAction;
	
	private Composite southComposite;
	/**
	 * Text box of the quick search tool bar, created by buildSearchCoolItem with "*" as its
	 * starting value.
	 */
	public static Text searchInText;
	public static Combo lookForCombo;
	public static boolean diffConnection = false;
	public static Text maxResults;
	/**
	 * Last max-results value as text. updateMaximumText and buildMaxResultsCoolItem keep it equal
	 * to the maxResults box when that box exists; it starts as "1000".
	 */
	public static String maxResultsText = "1000";
	public static boolean auditExportMultiDNError; 
	public static boolean showMenuTextRight = false;
			
	/**
	 * These attributes fill the quick search list for LDAP servers; quickSearchAD is the list used
	 * for Active Directory.
	 * The quickSearch list is for openLdap/edirectory.
	 */
	public static final String[] quickSearch = new String [] {"cn", "givenName", "sn", "mail", "dn", "telephoneNumber", "uid", "objectClass"};
	/**
	 * Paged results control handed out by getPrc. Each call clears the cookie of the previous
	 * control and then replaces this field or sets it to null.
	 */
	public static LDAPPagedResultsControl prc;
	public static final String[] quickSearchAD = new String [] {"sAMAccountName", "cn", "mail", "department", "distinguishedName", "givenName", "sn",
		"postalCode", "streetAddress","title",  
		"userPrincipalName", "objectClass"};
	
	/**
	 * "Connect.." button of the domain controller tool bar, created in
	 * buildDomainControllerCoolItem.
	 */
	public  static ToolItem connectNowToolItem;
	/**
	 * Guards openConnectionDialog against opening a second dialog. It is set to true there, and
	 * nothing in this class clears it.
	 */
	public static boolean connectionDialogOpenFlag;
	public static FontData fd;
	
	/**
	 * Holds a list of AdvLdapBrowser objects.  Each browser represents an existing tab.
	 *
	 * Holds AdvLdapBrowser instances. The lookups by connection name cast every element to that type, so
	 * nothing else may be added.
	 */
	public static  ArrayList browserList = new ArrayList();
	/**
	 * Icon cache created by the constructors. close frees its resources and sets it back to null,
	 * and removeFromBackwardList(CTabItem) checks it before touching the back action.
	 */
	public static IconCache iconCache = null;
	/**
	 * Outer tab folder with one tab per connection plus the optional Welcome tab. Tab text equals
	 * the browser's connectionName, which is how cTabItemSelection, compareConnectionExists and
	 * removeBrowser find the browser for a tab.
	 */
	public static CTabFolder tabFolder_2;	

	/**
	 * All AdvLdapBrowser tabs share the same main application window
	 */
	public static Shell shell;
	
	public static Object [] baseDNList = null;
		
	/**
	 * Parent of tabFolder_2. It is painted grey (128, 128, 128) whenever the folder is hidden
	 * because no connection is open.
	 */
	public static  Composite composite_1 ;
	/** 
	 * Holds reference to the current/active browser tab
	 *
	 * This is static and shared. resetForActiveDirectory reads it without a null check.
	 *
	 * This is the browser whose connection drives the search combo, the max results value and the
	 * domain controller combo. It is null until a browser exists.
	 */
	public static AdvLdapBrowser currentAdvLdapBrowser = null;
	
	private Composite leftLabelComposite = null;

	/**
	 * Status bar labels: middleLeft shows the bind DN of the current connection, label shows the
	 * user icon, and middleLabel and rightLabel are cleared by resetLabels and showHistoryItem.
	 */
	public static  Label middleLabel = null;
	public static Label middleLeft = null;
	
	public static  Label label = null;
	
	public static  Label rightLabel = null;
	
	public static String currentDn = null;
	/**
	 * Read-only text at the left of the status bar. It is cleared on every tab switch and by
	 * resetLabels.
	 */
	public static Text leftLabel;
	
	/**
	 * Bottom-pane toggle in the status bar. cTabItemSelection and showHideBottomWindow swap its
	 * image and tooltip between the show and hide states, and enablePrintAndOthers enables it only
	 * while a connection is open.
	 */
	public static ToolItem showBottomPaneToolItem;
	public static ReadWriteFileSingleton readWriteFileSingleton;
	
	public static Menu backToolItemMenu;
	public static Menu forwardToolItemMenu;
	
	/**
	 * Navigation history of ItemHistory entries; 40 is only the starting capacity. Entries are
	 * removed by connection name or by tab item whenever a connection or tab is closed.
	 */
	public static ArrayList forwardList = new ArrayList(40);
	public static ArrayList backwardList = new ArrayList(40);

	/**
	 * History entry being shown; closeSelectedTab and closeAllTabs set it back to null.
	 */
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

	/**
	 * Operator for the quick search, one of the five operator strings above. setSetOperationImage
	 * shows the image that matches such a string.
	 */
	public static String searchOperation = "="; //by default
	public static String searchFilter = "(ObjectClass=*)"; //by default
	
	public static TreeItem [] copiedItems ;
	public static TreeItem [] cutItems ;

	public static TreeItem [] dragItems;
	private static String latestOperation;
	
	public static final String CUT_OPERATION = "CUT";
	public static final  String COPY_OPERATION = "";
	
	//Stores the name of the connection from where DN was copied.
	public static String copyFromConnectionName;
	
	public static String defaultKeyType;
	
	/**
     * ToolBar for forward backward and other actions.
     */
	public static ToolBarManager forwardBackwardToolBar;
	
	/**
	 * Cool bar manager created by createCoolBarManager. enablePrintAndOthers, showNoShowCoolBars
	 * and removeBrowser add and remove its items, and close disposes it before the parent close.
	 */
	public static CoolBarManager coolBarManager ;
	
	/**
     * ToolBarManager for Full Search Advanced and other actions.
     */
	public static ToolBarManager fullSearchToolBar;
	
	/**
	 * Contribution items are kept in static fields so that other methods can take them off the
	 * cool bar and put them back later without rebuilding their tool bars.
	 */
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
	// Modifier used for the menu accelerators (SWT.CTRL by default)
    public static int ctrlKey = SWT.CTRL;
	
    /**
     * Welcome tab item, or null when the welcome screen is switched off. closeSelectedTab and
     * closeAllTabs skip this item so it is never treated as a connection.
     */
    public static CTabItem welcomeTabItem;
 
    /**
     * Base title chosen by configureShell. When activation is required, the visible shell text
     * differs from this value.
     */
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
		
	/**
	 * Fonts replaced by setFont wait here; close disposes each of them and then sets the list to
	 * null.
	 */
	public static ArrayList disposedFontList = new ArrayList(5);
	public static ArrayList newFontList = new ArrayList(5);
	
	public static String previousConnectionName = null;
	public static String previousTabName = null;
	
	public Region splashRegion;
	public Image splashImage;
    /**
     * Mouse-up listener on the cool bar control, created and attached at the end of
     * createContents.
     */
    public static Listener coolBarResizeListener;
    
    public static ToolBarContributionItem connectionToolBarItem;
    public static ToolBarContributionItem forwardBackwardToolBarItem;
    public static ToolBarContributionItem sqlToolBarItem;
    public static ToolBarContributionItem preferencesBindToolBarItem;
    
	/**
	 * Items of the connection tab context menu. They are static so that enablePrintAndOthers can
	 * enable them, which is why they are created even on macOS, where the menu is not attached to
	 * the folder.
	 */
	public static MenuItem  configureOperationalAttributes;
	public static MenuItem refreshConnectionMenuItem;
	public static MenuItem closeAllTabsMenuItem;
	public static MenuItem closeThisTabMenuItem;
	public static MenuItem configureConnectionSettingsMenuItem;
	/**
	 * Font preference store read from advldapfont.properties under the user's home folder; this
	 * window listens to it through propertyChange.
	 */
	public static PreferenceStore prefs;
    
    /**
     * Current SQL editor font, shared by the viewers of all browsers. setFont replaces it and
     * close disposes it.
     */
    public static Font font;
    
    //Preferences variables
    public static final String WRAP = "wrap";
	/**
	 * loadPreferences and propertyChange use literal strings equal to WRAP and FONT rather than
	 * these constants.
	 */
	public static final String FONT = "font";
	
	/**
	 * File dialog filters. FILTER_NAMES[i] describes FILTER_EXTENSIONS[i], so both arrays must
	 * keep the same order and length.
	 */
	public static final String[] FILTER_NAMES = {"Sql Files (*.sql)",
        "All Files (*.*)"};

	// The file extensions with which our filter will be used
	// (corresponding to the filter names)
	public static final String[] FILTER_EXTENSIONS = {"*.sql",
        "*.*"};

	/**
	 * Hour and minute format kept in one shared static instance.
	 */
	public static SimpleDateFormat sqlDateFormat = new SimpleDateFormat("HH:mm");
	
	public static String STATUS_ERROR = "Error";
	public static String STATUS_WORKING = "Working";
	
	/**
	 * Days left in the trial, shown in the title and on the Welcome tab. When it equals -33333333,
	 * configureShell and createWelcomeTab take their other branch, which shows no day count.
	 */
	public static long trialDays = 30L;
	/**
	 * When true, configureShell and createWelcomeTab show the activation notice with
	 * activationDays in place of the trial text.
	 */
	public static boolean activationRequired = false;
	public static long activationDays = 14L;
	
	static ToolItem scheduleTaskToolItem;
	
	/**
	 * Read once when the class loads; the constructors test its lower-case form for the prefixes
	 * "win" and "mac".
	 */
	public static String osName = System.getProperty("os.name");
	
	/**
	 * While true, close() skips the exit confirmation dialog.
	 */
	static  boolean busy = false;
	
	/** Start of the Active Directory time base (year 1601), in milliseconds. */
    public static long AD_BOT = -11644452000000L;
    
	/**
	 * "New Entry" submenu of the File menu. createMenuManager creates it empty, and
	 * resetForActiveDirectory or resetForOtherDirectories refill it whenever the current
	 * connection changes.
	 */
	public static MenuManager menuManager_2;
	public static MenuManager fileMenu;
	/**
	 * Root menu manager returned by createMenuManager.
	 */
	public static MenuManager menuManager;
	/**
	 * Domain name, DN and domain controller of the logged-on user. They are read on Windows for
	 * the AD editions when Windows integration is enabled, and the controller name is kept in
	 * lower case.
	 */
	public String userLoggedInDomain;
	public static String userLoggedInDomainController;
	public String userDN;
	/**
	 * Stays true until a constructor tests os.name.
	 */
	public static boolean windowsPlatform = true;
	/**
	 * Disposed by close when it is set and not yet disposed.
	 */
	static Image appIcon;
	
	 /**
	  * Date range defaults; the static block below sets both to the moment the class is loaded.
	  */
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
        // The edition string is compared exactly. A string that matches none of the six names
        // leaves every edition flag false, so configureShell titles the window from browserFlag
        // alone. A null edition throws NullPointerException at the first equals call.
        super(null);
        
        if(edition.equals("Acme LDAP Admin Tool Professional Edition")==true)
        	ldapAdminToolProfessionalFlag = true;
		if(edition.equals("Acme LDAP Admin & Reporting Tool")==true)
			ldapReportingToolFlag = true;
		if(edition.equals("Acme AD Admin Tool")==true)
			adAdminToolFlag = true;
		if(edition.equals("Acme AD Admin & Reporting Tool")==true)
			adReportingToolFlag = true;
		if(edition.equals("Acme LDAP Plus AD Help Desk Professional Tool")==true)
			helpDeskReportingToolFlag = true;
		if(edition.equals("Acme LDAP Admin Tool")==true)
			ldapadminToolFlag = true;
        	
        // browserFlag is static. It is stored before initializeActions because the About action
        // text depends on it, and so do createMenuManager and createCoolBarManager, which run
        // inside addMenuBar and addCoolBar below.
        this.browserFlag = browserFlag;
        
    	// The os.name prefix chooses the platform. "win" sets windowsPlatform and
    	// showMenuTextRight and anything else clears both; showMenuTextRight decides whether tool
    	// bars use SWT.RIGHT text or forced-text contribution items.
    	if(osName.toLowerCase().startsWith("win")){
    		windowsPlatform = true;
    		showMenuTextRight = true;    		
    	} else {
    		windowsPlatform = false;
    		showMenuTextRight = false;    		
    	} 
    	// macOS also swaps the accelerator modifier to SWT.COMMAND. This has to happen before
    	// initializeActions, which builds every accelerator from ctrlKey; for example Save SQL
    	// becomes COMMAND | 'S' instead of CTRL | 'S'.
    	if(osName.toLowerCase().startsWith("mac")){
    		macOSPlatform = true;
    		ctrlKey = SWT.COMMAND;
    	} 
        
        // trialDays is static, so the value stored here is what configureShell and
        // createWelcomeTab read later.
        this.trialDays = trialDays;
        	
        this.splashImage = splashImage;
        this.splashRegion = splashRegion;
        
        // Actions must exist before addMenuBar and addCoolBar, because createMenuManager and
        // createCoolBarManager place these action objects into menus and tool bars.
        this.initializeActions();
        
        //Set the default image
        if(!browserFlag){
        	// Non-browser editions use the icon named in StaticVersion; the browser edition uses
        	// its own .ico file.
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
			// The domain lookup is limited to the AD admin, AD reporting and help desk editions on
			// Windows with Windows integration on. Any failure, COM or otherwise, is printed;
			// fields set before the failure keep their values and the rest stay null.
			if (adAdminToolFlag||adReportingToolFlag||helpDeskReportingToolFlag) {
				try{
					userLoggedInDomain = WinFunctions.getDomainName();
					userDN = WinFunctions.getUserFullDNOfLoggedInUser();
		        
					userLoggedInDomainController = WinFunctions
							.getLoggedOnDomainController();
					// Non-empty controller names are stored in lower case, while null or empty
					// values are left as they are.
					if( userLoggedInDomainController != null && !userLoggedInDomainController.equals(""))
						userLoggedInDomainController = userLoggedInDomainController.toLowerCase();				
				} catch (ComFailException e){
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}			
		}
		
    	// On Windows this returns at once and createContents closes the splash; on other platforms
    	// a background thread is started first.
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
        // Same sequence as the six-argument constructor, except that activationRequired and
        // activationDays are also stored so configureShell and createWelcomeTab can show the
        // activation notice.
        super(null);
        
        if(edition.equals("Acme LDAP Admin Tool Professional Edition")==true)
        	ldapAdminToolProfessionalFlag = true;
		if(edition.equals("Acme LDAP Admin & Reporting Tool")==true)
			ldapReportingToolFlag = true;
		if(edition.equals("Acme AD Admin Tool")==true)
			adAdminToolFlag = true;
		if(edition.equals("Acme AD Admin & Reporting Tool")==true)
			adReportingToolFlag = true;
		if(edition.equals("Acme LDAP Plus AD Help Desk Professional Tool")==true)
			helpDeskReportingToolFlag = true;
		if(edition.equals("Acme LDAP Admin Tool")==true)
			ldapadminToolFlag = true;
        	
        this.browserFlag = browserFlag;
        
    	// Same platform test as the other edition constructor; the two copies must be changed
    	// together.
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
        // activationDays and activationRequired are static, like trialDays, so the last
        // constructed window decides them for everyone.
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
	public void closeSplashWindow(){
    	// Windows returns without doing anything here, and the splash is then only closed in
    	// createContents.
    	if(windowsPlatform){
    		return;
    	}
    	//For Linux and mac
		AdvLdapMainAppCloseSplashRunnable splashTask = new AdvLdapMainAppCloseSplashRunnable(this);
		Thread splashThread = new Thread(splashTask);
		// The thread is started and not joined, so the constructor carries on while
		// AdvLdapMainAppCloseSplashRunnable runs with this window.
		splashThread.start();
    }
    
    /**
     * Create the application window.
     */
    public AdvLdapMainApp() {
        // This no-argument constructor sets no edition flags and does not check for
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
    	// The confirmation dialog appears only when at least one connection is open, the
    	// showConfirmExit preference is on and busy is false. Any result other than OK returns
    	// false, the window stays open and nothing is released.
    	if (this.browserList.size() > 0 && ReadWriteFileSingleton.preferences.showConfirmExit && this.busy == false) {
    		
    		ApplicationExitDialog exitDialog = new ApplicationExitDialog(
                    Display.getCurrent().getActiveShell());

    		if(exitDialog.open() != Window.OK){
    			return false;
    		}
    	}
    	    	
    	ReadWriteFileSingleton.serializePreferences();
		
    	if(browserList != null && browserList.size() > 0){
			// For each browser the log file is closed, then its LDAP connection and, when present,
			// the connection inside its JNDI wrapper. Each closeConnection call blocks until its
			// disconnect thread ends, so closing takes longer the more connections are open.
			for (int i=0; i<browserList.size();i++){
				AdvLdapBrowser currentBrowser  = (AdvLdapBrowser)(browserList.get(i));
				if (currentBrowser != null) {	
					if(currentBrowser.logListener != null)
						currentBrowser.logListener.closeLogFile();
					if (currentBrowser.conn != null){
						// Close the browser's LDAP and JNDI connections.
						 try {
							 // The JNDI wrapper is read before the LDAP connection is closed. An
							 // exception from either close is printed, and the loop goes on with
							 // the next browser.
							 JndiLdapConnection currentJndiConnection = currentBrowser.jndiConnection;
							if (currentBrowser.conn != null) {
						     	closeConnection(currentBrowser.conn);		
						    }
																					
							try {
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

    	// Shared images, colours and fonts of both resource managers are released only after every
    	// connection has been closed.
    	SWTResourceManager.dispose();
    	ResourceManager.dispose();
    	
    	//Clear browsers
		browserList = null;
		
		//Dispose all the fonts.
		Font disposeFont;
		// Each font replaced by setFont is disposed and removed through the iterator; removing
		// from the list directly during the loop would throw ConcurrentModificationException.
		for (Iterator iterator = this.disposedFontList.iterator(); iterator
				.hasNext();) {
			disposeFont = (Font) iterator.next();
			disposeFont.dispose();
			iterator.remove();
		}
		this.disposedFontList = null;

		if (this.appIcon != null && !this.appIcon.isDisposed()) {
			this.appIcon.dispose();
		}
		// The editor font is disposed inside this block, so it is only released while iconCache is
		// still set.
		if (iconCache != null){
			iconCache.freeResources();
			iconCache = null;
			
			if (this.font !=null) {
				this.font.dispose();
				
			}
			this.font = null;
		}
		
		// The parent close runs last, after every resource above has been released. The cool bar
		// goes first: JFace would otherwise empty it after the shell has disposed it.
		coolBarManager.dispose();
		return super.close();   
    }
    
	/**
	 * Launch the main application through the LDAP Admin splash, which checks the licence.
	 * @param args Program arguments.
	 */
	public static void main(String[] args) {
		try {
			// Any exception thrown during the splash start-up is printed, and main then returns
			// normally.
			LdapAdminSplashWindowJava.main(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Action serverMonitorAction;
	private Action secondaryAction;
	private static Action newEntryWizardAction;
	private static Action auditExportPdfAction;
	private static Action auditExportExcelAction;
	private Composite statusBarComposite;
	static ToolItem certToolItem;

	@Override
	protected void configureShell(Shell paramshell) {
		super.configureShell(paramshell);
		// The first chain sets shellHeading from the first true flag, tested in this order: AD
		// admin, AD reporting, LDAP reporting, help desk, professional, then any non-browser
		// edition, with the browser edition last. Unless trialDays is -33333333, the title ends
		// with the day count, so trialDays 12 gives "<edition title> - 12 Day(s) Remaining"; the
		// browser edition never shows a count.
		if (adAdminToolFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen AD Admin Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen AD Admin Tool";
				paramshell.setText(shellHeading);
			}
		}else if (adReportingToolFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen AD Admin & Reporting Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen AD Admin & Reporting Tool";
				paramshell.setText(shellHeading);
			}
		}else if (ldapReportingToolFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen LDAP Admin & Reporting Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen LDAP Admin & Reporting Tool";
				paramshell.setText(shellHeading);
			}
		}else if (helpDeskReportingToolFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen LDAP Plus AD Help Desk Professional Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen LDAP Plus AD Help Desk Professional Tool";
				paramshell.setText(shellHeading);
			}
		}else if (ldapAdminToolProfessionalFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen LDAP Admin Tool Professional Edition - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen LDAP Admin Tool Professional Edition";
				paramshell.setText(shellHeading);
			}
		}else if (!browserFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen LDAP Admin Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen LDAP Admin Tool";
				paramshell.setText(shellHeading);
			}
		}else{
			shellHeading = "BriteFen LDAP Browser";
			paramshell.setText(shellHeading);
		}
		// The second chain only replaces the visible text, and only when activationRequired is
		// true; activationDays 14 gives "<edition title> - Activation is required in 14 Day(s)",
		// while shellHeading keeps the first chain's value. Its last test is ldapadminToolFlag, so
		// a window with no edition flag set never shows an activation title.
		if (adAdminToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen AD Admin Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (adReportingToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen AD Admin & Reporting Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (ldapReportingToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen LDAP Admin & Reporting Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (helpDeskReportingToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen LDAP Plus AD Help Desk Professional Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (ldapAdminToolProfessionalFlag){
			if (activationRequired){
				paramshell.setText("BriteFen LDAP Admin Tool Professional Edition - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (AdvLdapMainApp.ldapadminToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen LDAP Admin Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}
		
		// shell is stored statically here, before createContents runs, because createContents
		// reads it for colours, the connection dialog and asyncExec calls.
		AdvLdapMainApp.shell = paramshell;
		boolean b = true;
		try {
			// string_variable_8 goes through new Boolean(String), which is true only for "true" in
			// any letter case. The window is maximized for every other value, including null, and
			// also when the read throws, because b starts out true.
			b = new Boolean(ReadWriteFileSingleton.preferences.string_variable_8) == false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		paramshell.setMaximized(b);
	}

	protected Control createContents(Composite composite) {
		// The singleton and the installation location are set up before any widget is built.
		ReadWriteFileSingleton.instance();
		ReadWriteFileSingleton.setInstallationLocation();
		if (splashShell != null)
		{
			try {
				// When a splash is showing, building the window waits 100 ms; a Throwable from the
				// sleep is printed and ignored.
				Thread.sleep(100L);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		Composite container = new Composite(composite, SWT.NONE);
		// swing2swt BorderLayout places the status bar through the layout data string "South".
		container.setLayout(new BorderLayout(0, 0));

		fd = new FontData();

		statusBarComposite = new Composite(container, SWT.NONE);
		statusBarComposite.setLayout(new FillLayout());
		statusBarComposite.setLayoutData("South");

		// composite_4 uses FormLayout with four parts: leftLabelComposite on the left,
		// composite_4a with the user icon just right of it, labelsComposite in the middle, and
		// composite_3 with the small tool bar pinned to the bottom-right corner.
		final Composite composite_4 = new Composite(statusBarComposite, SWT.NONE);
		composite_4.setLayout(new FormLayout());

		leftLabelComposite = new Composite(composite_4, SWT.NONE);
		FormData formData_7 = new FormData();
		// The left area runs from 7 px in to 29 % of the width and is 20 px high. A FillLayout
		// with 3 px vertical margins puts leftLabel inside it.
		formData_7.right = new FormAttachment(29, 0);
		formData_7.bottom = new FormAttachment(0, 20);
		formData_7.top = new FormAttachment(0, 0);
		formData_7.left = new FormAttachment(0, 7);
		leftLabelComposite.setLayoutData(formData_7);
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 3;
		leftLabelComposite.setLayout(fillLayout);

		leftLabel = new Text(leftLabelComposite, SWT.NONE);
		leftLabel.setVisible(true);
		leftLabel.setEditable(false);
		leftLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		// The left status text is read-only, uses the widget background colour and has
		// AdvLdapMainAppShowStatusMessageListener for mouse events.
		leftLabel.addMouseListener(new AdvLdapMainAppShowStatusMessageListener(this));

		final Composite labelsComposite = new Composite(composite_4, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		// Three columns: middleLeft takes the spare width, middleLabel is 107 px wide and
		// rightLabel 172 px.
		gridLayout.numColumns = 3;
		labelsComposite.setLayout(gridLayout);
		final FormData formData_4 = new FormData();
		formData_4.top = new FormAttachment(0, 0);
		formData_4.bottom = new FormAttachment(100, 0);
		labelsComposite.setLayoutData(formData_4);

		final Composite composite_3 = new Composite(composite_4, SWT.NONE);
		// labelsComposite ends 25 px left of composite_3. Its left edge is attached to
		// composite_4a only after that composite has been created, because a FormAttachment needs
		// the control object.
		formData_4.right = new FormAttachment(composite_3, -25, SWT.LEFT);

		final FormData formData = new FormData();
		formData.right = new FormAttachment(100, -5);
		formData.bottom = new FormAttachment(100, 0);
		// The tool bar area is anchored to the bottom-right corner and sits 5 px in from the right
		// edge. It is 150 by 30 px on macOS and 118 by 20 px elsewhere.
		if (AdvLdapMainApp.macOSPlatform){
			formData.top = new FormAttachment(100, -30);
			formData.left = new FormAttachment(100, -150);
		}else{
			formData.top = new FormAttachment(100, -20);
			formData.left = new FormAttachment(100, -118);
		}
		composite_3.setLayoutData(formData);
		composite_3.setLayout(new FormLayout());

		ToolBar toolBar = new ToolBar(composite_3, SWT.FLAT | SWT.RIGHT | SWT.WRAP);
		certToolItem = new ToolItem(toolBar, SWT.PUSH);
		// The SSL button starts disabled and without an image. cTabItemSelection enables it with
		// the lock image only when the selected browser has a certificate, and removeBrowser
		// disables it again.
		certToolItem.setEnabled(false);
		certToolItem.setImage(null);
		certToolItem.addSelectionListener(new AdvLdapMainAppShowCertificateListener(this));
		certToolItem.setToolTipText("SSL");

		ToolItem itemAndroid = new ToolItem(toolBar, SWT.PUSH);
		itemAndroid.setEnabled(false);

		ToolItem messagesToolItem = new ToolItem(toolBar, SWT.PUSH);
		messagesToolItem.setEnabled(false);
		messagesToolItem.addSelectionListener(new AdvLdapMainAppShowHideMessagesListener(this));
		messagesToolItem.setToolTipText("Messages");

		ToolItem conToolItem = new ToolItem(toolBar, SWT.PUSH);
		conToolItem.setEnabled(false);
		conToolItem.addSelectionListener(new AdvLdapMainAppShowHideConnectionsListener(this));
		conToolItem.setToolTipText("List of Connections");

		new ToolItem(toolBar, SWT.SEPARATOR);

		// Bottom-pane toggle, handled by AdvLdapMainAppShowHideBottomTabsListener.
		showBottomPaneToolItem = new ToolItem(toolBar, SWT.PUSH);
		showBottomPaneToolItem.setToolTipText("Show Bottom Tabs");
		showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));
		showBottomPaneToolItem.addSelectionListener(new AdvLdapMainAppShowHideBottomTabsListener(this));

		final Composite composite_4a = new Composite(composite_4, SWT.NONE);
		formData_4.left = new FormAttachment(composite_4a, 0, -1);
		middleLeft = new Label(labelsComposite, SWT.NONE);
		middleLeft.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));

		middleLabel = new Label(labelsComposite, SWT.NONE);
		GridData gd_middleLabel = new GridData(107, SWT.DEFAULT);
		middleLabel.setLayoutData(gd_middleLabel);

		rightLabel = new Label(labelsComposite, SWT.NONE);
		GridData gd_rightLabel = new GridData(172, SWT.DEFAULT);
		rightLabel.setLayoutData(gd_rightLabel);

		composite_4a.setLayout(new FillLayout());
		FormData fd_composite_4a = new FormData();
		// composite_4a is a slot from 5 to 28 px right of leftLabelComposite, level with its top
		// and 20 px high. It holds label, which shows the user icon of the current connection.
		fd_composite_4a.right = new FormAttachment(leftLabelComposite, 28, SWT.RIGHT);
		fd_composite_4a.bottom = new FormAttachment(leftLabelComposite, 20, SWT.TOP);
		fd_composite_4a.top = new FormAttachment(leftLabelComposite, 0, SWT.TOP);
		fd_composite_4a.left = new FormAttachment(leftLabelComposite, 5, SWT.RIGHT);
		composite_4a.setLayoutData(fd_composite_4a);

		label = new Label(composite_4a, SWT.NONE);

		composite_1 = new Composite(container, SWT.NONE);
		composite_1.setLayout(new BorderLayout(0, 0));
		// SWT.CLOSE gives every tab a close button, and AdvLdapMainAppCloseConnectionTabListener
		// receives the close events.
		tabFolder_2 = new CTabFolder(composite_1, SWT.CLOSE);
		tabFolder_2.addCTabFolder2Listener(new AdvLdapMainAppCloseConnectionTabListener(this));
		tabFolder_2.setBorderVisible(true);
		tabFolder_2.setSimple(false);
		tabFolder_2.setSelectionForeground(shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_FOREGROUND));
		// A gradient with weights 75, 75, 75 is set first. The single-colour call that follows
		// replaces it, so the selected tab ends with a flat COLOR_TITLE_BACKGROUND_GRADIENT
		// background.
		tabFolder_2.setSelectionBackground(new Color[]{
				shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND),
				shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT),
				shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT),
				shell.getDisplay().getSystemColor(SWT.COLOR_WHITE),
		},new int[]{75,75,75},true);
		tabFolder_2.setSelectionBackground(shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT));
		tabFolder_2.addSelectionListener(new AdvLdapMainAppSelectConnectionTabListener(this));

		// The context menu and its items are always created because enablePrintAndOthers sets
		// their enabled state. Only on macOS is the menu left unattached to the folder.
		Menu menu = new Menu(tabFolder_2);
		if (!AdvLdapMainApp.macOSPlatform){
			tabFolder_2.setMenu(menu);
		}

		closeThisTabMenuItem = new MenuItem(menu, SWT.NONE);
		closeThisTabMenuItem.addSelectionListener(new AdvLdapMainAppCloseThisConnectionListener(this));
		closeThisTabMenuItem.setText("Close This Connection");

		new MenuItem(menu, SWT.SEPARATOR);

		closeAllTabsMenuItem = new MenuItem(menu, SWT.NONE);
		closeAllTabsMenuItem.addSelectionListener(new AdvLdapMainAppCloseAllConnectionsListener(this));
		closeAllTabsMenuItem.setText("Close All Connections");

		new MenuItem(menu, SWT.SEPARATOR);

		refreshConnectionMenuItem = new MenuItem(menu, SWT.NONE);
		refreshConnectionMenuItem.addSelectionListener(new AdvLdapMainAppReconnectListener(this));
		refreshConnectionMenuItem.setText("Reconnect...");

		new MenuItem(menu, SWT.SEPARATOR);

		configureOperationalAttributes = new MenuItem(menu, SWT.NONE);
		configureOperationalAttributes.addSelectionListener(new AdvLdapMainAppSelectOperationalAttributesListener(this));
		configureOperationalAttributes.setText("Select Operational Attributes to Display");
        configureOperationalAttributes.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/operational_16x16.gif"));

		new MenuItem(menu, SWT.SEPARATOR);

		configureConnectionSettingsMenuItem = new MenuItem(menu, SWT.NONE);
		configureConnectionSettingsMenuItem.addSelectionListener(new AdvLdapMainAppConnectionPropertiesListener(this));
		configureConnectionSettingsMenuItem.setText("Connection Properties...");

		// Tab traversal goes from the connection area to the status bar.
		container.setTabList(new Control[]{composite_1, statusBarComposite});

		// Font preferences live in advldapfont.properties inside the StaticVersion.advLdap folder
		// under the user's home. This window is registered as a listener before the file is read.
		prefs = new PreferenceStore(StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "advldapfont.properties");
		prefs.addPropertyChangeListener(this);
		try
		{
			// An IOException, for example when the file does not exist yet, is ignored and the
			// store stays empty. loadPreferences then finds no font, and the editor keeps its
			// default font.
			prefs.load();
		}
		catch (IOException e)
		{
		}
		loadPreferences();

		// Startup screen, tested in order. With showWelcomeScreen on, the Welcome tab is shown.
		// Otherwise, with showConnectionDialog on, the folder is hidden and the connection dialog
		// opens. Otherwise, with showNewConnectionWizard on, the wizard is queued with asyncExec
		// so it runs after this method returns. If none apply, the folder is simply hidden on
		// grey.
		if (!ReadWriteFileSingleton.preferences.showWelcomeScreen) {
			if (!ReadWriteFileSingleton.preferences.showConnectionDialog)
			{
				if (!ReadWriteFileSingleton.preferences.showNewConnectionWizard)
				{
					tabFolder_2.setVisible(false);
					composite_1.setBackground(SWTResourceManager.getColor(128, 128, 128));
				}
				else
				{
					shell.getDisplay().asyncExec(new AdvLdapMainAppOpenNewConnectionWizardRunnable(this));
				}
			}
			else
			{
				tabFolder_2.setVisible(false);
				composite_1.setBackground(SWTResourceManager.getColor(128, 128, 128));
				AdvLdapMainApp.openConnectionDialog();
			}
		}
		else
		{
			// Any top-right control of the folder is cleared before the Welcome tab is added.
			tabFolder_2.setTopRight(null);
			welcomeTabItem = createWelcomeTab(tabFolder_2);
		}

		// The splash is closed and disposed only after the main contents exist. Its region and
		// image are disposed too when present.
		if (splashShell != null)
		{
			splashShell.close();
			if (splashRegion != null)
			{
				splashRegion.dispose();
			}
			if (splashImage != null)
			{
				splashImage.dispose();
			}
			splashShell.dispose();
		}
		// All connection actions start disabled because no browser exists yet. This call also
		// drops the search and max results items from the cool bar, and outside the browser
		// edition also the domain controller item.
		enablePrintAndOthers(false);
        AdvLdapMainApp.coolBarResizeListener = new AdvLdapMainAppCoolBarResizeListener(this);
        // The cool bar control is made 10 px taller than its current bounds, so a 30 px bar
        // becomes 40 px. The resize listener then reacts to mouse-up on it.
        int height = coolBarManager.getControl().getBounds().height;
        int width = coolBarManager.getControl().getBounds().width;
        coolBarManager.getControl().setSize(width, height + 10);
        coolBarManager.getControl().addListener(SWT.MouseUp, AdvLdapMainApp.coolBarResizeListener);

        
        // updateAll(true) makes the menu bar reflect the actions and submenus built earlier.
        getMenuBarManager().updateAll(true);
		// variable_6 on Windows queues AdvLdapMainAppAutoConnectToDomainRunnable with asyncExec,
		// so it runs after createContents has returned the container.
		if (ReadWriteFileSingleton.preferences.variable_6 && AdvLdapMainApp.windowsPlatform){
			shell.getDisplay().asyncExec(new AdvLdapMainAppAutoConnectToDomainRunnable(this));
		}
		return container;
	}

	public static void cTabItemSelection(CTabItem cTabItem)
	{
		// Every tab gets the empty marker image first, and then only the given tab gets the filled
		// one, so exactly one tab is marked.
		for (int i = 0; i < cTabItem.getParent().getItemCount(); i++) 
		{
			cTabItem.getParent().getItem(i).setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdapTopEmpty_16x16.gif"));
		}
		cTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdapTop_16x16.gif"));

		AdvLdapBrowser advLdapBrowser = null;
		// The browser whose connectionName equals the tab text becomes currentAdvLdapBrowser. The
		// status bar, SSL button, console toggles and AD-dependent menus are then refreshed from
		// it.
		if (AdvLdapMainApp.browserList != null)
		{
			for (int j = 0; j < AdvLdapMainApp.browserList.size(); j++) 
			{
				advLdapBrowser = (AdvLdapBrowser) AdvLdapMainApp.browserList.get(j);
				if (advLdapBrowser.connectionName.equals(cTabItem.getText()))
					break;
			}
			AdvLdapMainApp.currentAdvLdapBrowser = advLdapBrowser;
			// The max results box follows the connection's entry count limit; a limit of "500"
			// replaces the previous value in both maxResults and maxResultsText.
			AdvLdapMainApp.updateMaximumText(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getEntryCountLimit());
			// The bind DN is written to middleLeft only when it is set and non-empty, otherwise
			// middleLeft keeps its previous text. The user icon is shown either way.
			if ((AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBindDN() != null) && (!AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBindDN().equals("")))
			{
				label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/User_14x14.gif"));
				AdvLdapMainApp.middleLeft.setText(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBindDN());
			}
			else {
				label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/User_14x14.gif"));
			}
			if (AdvLdapMainApp.currentAdvLdapBrowser.cert != null)
			{
				certToolItem.setEnabled(true);
				certToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Lock_14x14.gif"));
			}
			else
			{
				certToolItem.setEnabled(false);
				certToolItem.setImage(null);
			}
			leftLabel.setText("");
			// The browser's top tool bar is rebuilt for its selected inner tab, using the
			// composite stored on that tab under "Composite_8".
			AdvLdapMainApp.currentAdvLdapBrowser.setTopToolBar(AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelection(), (Composite) AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelection().getData("Composite_8"));
			// The console and connections toggle buttons are shared static items of
			// AdvLdapBrowser. Their tooltips and images are reset from the new browser's
			// errorConsoleShown and connectionsConsoleShown flags, and missing or disposed items
			// are skipped.
			if (!AdvLdapMainApp.currentAdvLdapBrowser.errorConsoleShown)
			{
				if( AdvLdapBrowser.showHideConsoleToolItem != null && !AdvLdapBrowser.showHideConsoleToolItem.isDisposed()) {
					AdvLdapBrowser.showHideConsoleToolItem.setToolTipText("Show log window ");
					AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
				}
			}
			else
			{
				if( AdvLdapBrowser.showHideConsoleToolItem != null && !AdvLdapBrowser.showHideConsoleToolItem.isDisposed()) {
					AdvLdapBrowser.showHideConsoleToolItem.setToolTipText("Hide log window ");
					AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideConsole_9x9.gif"));
				}
			}
			if (!AdvLdapMainApp.currentAdvLdapBrowser.connectionsConsoleShown)
			{
				if( AdvLdapBrowser.showHideConnectionsToolItem != null && !AdvLdapBrowser.showHideConnectionsToolItem.isDisposed()) {
					AdvLdapBrowser.showHideConnectionsToolItem.setToolTipText("Show Connections List");
					AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
				}
			}
			else
			{
				if( AdvLdapBrowser.showHideConnectionsToolItem != null && !AdvLdapBrowser.showHideConnectionsToolItem.isDisposed()) {
					AdvLdapBrowser.showHideConnectionsToolItem.setToolTipText("Hide Connections List");
					AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/CloseConnections9x9.gif"));
				}
			}
			
			// The bottom-pane button shows the hide image only when both the console and the
			// connections list are open; with one or neither open it shows the show image.
			if ((AdvLdapMainApp.currentAdvLdapBrowser.connectionsConsoleShown) && (AdvLdapMainApp.currentAdvLdapBrowser.errorConsoleShown)) {			
				showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideBottomPane_14x14.gif"));
			} else {
				showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));
			}

			// The New Entry menu, AD-only actions and quick search attributes follow the newly
			// current browser.
			setResetForActiveDirectory();
		}
	}

	public static void setResetForActiveDirectory()
	{
		// For a browser with activeDirectoryFlag, the New Entry menu gets the AD entries, server
		// monitor and the new entry wizard are disabled, audit exports are enabled and the combo
		// gets quickSearchAD. Other directories get the reverse and quickSearch. The combo is
		// refilled only outside the browser edition, and its first attribute is selected.
		if (AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
		{
			resetForActiveDirectory();
			AdvLdapMainApp.serverMonitorAction.setEnabled(false);
			AdvLdapMainApp.auditExportPdfAction.setEnabled(true);
			AdvLdapMainApp.auditExportExcelAction.setEnabled(true);
			AdvLdapMainApp.newEntryWizardAction.setEnabled(false);
			if (!AdvLdapMainApp.browserFlag){
				AdvLdapMainApp.lookForCombo.setItems(quickSearchAD);
				AdvLdapMainApp.lookForCombo.select(0);
			}
		}
		else
		{
			resetForOtherDirectories();
			AdvLdapMainApp.serverMonitorAction.setEnabled(true);
			AdvLdapMainApp.newEntryWizardAction.setEnabled(true);
			AdvLdapMainApp.auditExportPdfAction.setEnabled(false);
			AdvLdapMainApp.auditExportExcelAction.setEnabled(false);
			if ((!AdvLdapMainApp.browserFlag) && (AdvLdapMainApp.lookForCombo != null) && (!AdvLdapMainApp.lookForCombo.isDisposed()))
			{
				AdvLdapMainApp.lookForCombo.setItems(quickSearch);
				AdvLdapMainApp.lookForCombo.select(0);
			}
		}
	}


	private static Action textSearchAction;

	/**
	 * Reconnect action of the File menu, enabled by enablePrintAndOthers while a connection is
	 * open.
	 */
	private static Action reconnectAction;

	/**
	 * Holds the "Check for Updates.." action of the Help menu.
	 */
	private Action exitAction2;

	/**
	 * Holds the Copy action (ctrlKey+Shift+C). Of the fields below, addAction holds "Copy DN",
	 * cutAction2 holds "Rename" and deleteObjectAction holds the Edit menu "Delete".
	 */
	static Action copyAction2;

	static Action addAction;

	static Action cutAction2;

	static Action deleteObjectAction;

	/**
	 * Holds the "View/Edit Group Membership" action. groupAction holds "View/Edit Members", and
	 * addMemberAction and nestedMemberAction hold the nested member-of and nested members lists.
	 */
	static Action collapseAllAction;

	static Action groupAction;

	static Action addMemberAction;

	static Action nestedMemberAction;

	/**
	 * Holds "Edit Password.."; passwordAction below holds "Properties". enableEditForGroup enables
	 * editPasswordAction only for user entries.
	 */
	static Action editPasswordAction;

	static Action passwordAction;

	private static Action closeSelectedBottomTabAction;

	private static Action closeAllSearchTabsAction;

	private static Action pageSetupAction;

	private static Action ldifImportAction;

	/**
	 * backAction and forwardHistoryAction are the Navigate menu entries on Alt+Left and Alt+Right;
	 * the tool bar uses backwardAction and forwardAction instead.
	 */
	private static Action backAction;

	private static Action forwardHistoryAction;

	private static Action advancedSearchAction2;

	private static Action sqlInsertExportAction;

	/**
	 * Holds the SQL window action (ctrlKey+W), placed in the SQL menu and on the SQL tool bar.
	 */
	private static Action fullSearchAction;

	/**
	 * Holds the Rebind action (ctrlKey+R), the only item of the bind tool bar.
	 */
	private static Action preferencesBindAction;

	private static Action openSqlAction;

	private static Action runAction;

	private static Action saveSqlAction;
	public static boolean showHistoryItem(ItemHistory its) {

		// The status labels are cleared before either branch runs.
		resetLabels();

		// A tree entry is replayed only while the outer folder, its inner tab and its tree item
		// all still exist. The outer tab is selected by its index topCtabItem, cTabItemSelection
		// makes that browser current, and then the inner tab, the tree item and the attribute
		// table are restored.
		if (its.treeFlag && !tabFolder_2.isDisposed()
				&& !its.cTabItem.isDisposed() && !its.treeItem.isDisposed()
				&& (its.advLdapBrowser != null)) {

			tabFolder_2.setSelection(its.topCtabItem);
			cTabItemSelection(tabFolder_2.getItem(its.topCtabItem));
			
			its.cTabItem.getParent().setSelection(its.cTabItem);

			// When the inner folder carries "InnerFolder" data, every tab is reset to the folder
			// font and the chosen tab is drawn bold at the same height, so a 9 pt folder gives a
			// bold 9 pt tab.
			if (its.cTabItem.getParent().getData("InnerFolder") != null) {

				for (int i = 0; i < its.cTabItem.getParent().getItemCount(); i++) {
					its.cTabItem.getParent().getItem(i).setFont(its.cTabItem.getParent().getFont());
				}
				its.cTabItem.setFont(SWTResourceManager.getFont("",its.cTabItem.getParent().getFont().getFontData()[0].getHeight(), SWT.BOLD));
				// currentAdvLdapBrowser must already be this entry's browser, which the
				// cTabItemSelection call above makes sure of.
				its.advLdapBrowser.setTopToolBar(its.cTabItem,(Composite) currentAdvLdapBrowser.tabFolder
								.getSelection().getData("Composite_8"));

			}
			its.treeItem.getParent().setSelection(its.treeItem);
			its.treeItem.getParent().getItems();
			// setTableViewerInput reloads the attribute table for the tree item, passing the
			// tree's selection count and false.
			its.advLdapBrowser.setTableViewerInput(its.tableViewer,
					its.treeItem, its.treeItem.getParent().getSelectionCount(),
					false);

			return true;
		} else if ((its.cTabItem != null) && !its.treeFlag
				&& (its.advLdapBrowser != null) && (its.cTabItem != null)) {

			// A non-tree entry only reselects and scrolls to its inner tab. It returns true with
			// or without the bold step, and false is returned only when neither kind of entry can
			// be shown.
			tabFolder_2.setSelection(its.topCtabItem);
			cTabItemSelection(tabFolder_2.getItem(its.topCtabItem));
			its.cTabItem.getParent().setSelection(its.cTabItem);
			its.cTabItem.getParent().showItem(its.cTabItem);
			if (its.cTabItem.getParent().getData("InnerFolder") != null) {

				for (int i = 0; i < its.cTabItem.getParent().getItemCount(); i++) {
					its.cTabItem.getParent().getItem(i).setFont(its.cTabItem.getParent().getFont());
				}

				its.cTabItem.setFont(SWTResourceManager.getFont("",
						its.cTabItem.getParent().getFont().getFontData()[0]
								.getHeight(), SWT.BOLD));

				its.advLdapBrowser.setTopToolBar(its.cTabItem,
						(Composite) currentAdvLdapBrowser.tabFolder
								.getSelection().getData("Composite_8"));

				return true;

			}
			return true;

		}
		return false;
	}
	
	static  void openConnectionDialog ()
	{
		// Once the flag is set, later calls do nothing.
		if(!connectionDialogOpenFlag)
		{
			// Constructing ConnectionDialog creates ConnectionDialog.childShell, which is
			// positioned, opened and focused below.
			new ConnectionDialog(shell);
		
			// centre the dialog on the primary monitor
			Monitor primary = shell.getDisplay().getPrimaryMonitor();
	        Rectangle bounds = primary.getBounds();
	        Rectangle rect = ConnectionDialog.childShell.getBounds ();
	        // The dialog is centred on the primary monitor. A 600 by 400 dialog on a 1920 by 1080
	        // monitor at 0,0 goes to x = (1920 - 600) / 2 = 660 and y = (1080 - 400) / 2 = 340.
	        int x = bounds.x + (bounds.width - rect.width) / 2;
	        int y = bounds.y + (bounds.height - rect.height) / 2;
	        
	        ConnectionDialog.childShell.setLocation (x, y);
	        
			ConnectionDialog.childShell.open();
			ConnectionDialog.childShell.setFocus();
			connectionDialogOpenFlag = true;
		}
	}

	public void closeConnection(LDAPConnection conn)
	{
		// AdvLdapMainAppDisconnectRunnable disconnects conn on a separate thread rather than on
		// the calling thread.
		Runnable aRunnable = new AdvLdapMainAppDisconnectRunnable(this, conn);

		Thread t = new Thread(aRunnable);
		t.start();

		// gives the disconnecting thread at most five seconds
		TimeKiller timeKiller = new TimeKiller(t, 5000L);

		try
		{
			// join blocks the caller, usually the UI thread, until the disconnect thread has
			// ended. Only after that is done() reported to the TimeKiller.
			t.join();
			timeKiller.done();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public  AdvLdapBrowser removeBrowser(String currentConnection) {

		AdvLdapBrowser advLdapBrowser = null;


		if (browserList!=null) {

			// Linear search by connectionName; the first match stops the loop. If that browser had
			// a certificate, the status bar SSL button is cleared.
			for (int i = 0; i < browserList.size(); i++) {

				advLdapBrowser = (AdvLdapBrowser) browserList.get(i);

				if (advLdapBrowser.connectionName.equals(currentConnection)) {
					
					if(advLdapBrowser.cert!=null){
						if(certToolItem!=null && !certToolItem.isDisposed())
							certToolItem.setEnabled(false);
						if(certToolItem!=null && !certToolItem.isDisposed())
							certToolItem.setImage(null);
					}

					break;
				}
			}

		}


		if(advLdapBrowser!=null)
		{
			// The browser's log file is closed before its connections.
			if(advLdapBrowser.logListener!=null)
				advLdapBrowser.logListener.closeLogFile();

			LDAPConnection ldapConn1 = advLdapBrowser.conn;

			if(ldapConn1!=null)
			{
				try
				{
					JndiLdapConnection jndiConn = advLdapBrowser.jndiConnection;

					if (ldapConn1!=null)
					{
						// The LDAP connection is closed first and then the connection inside the
						// JNDI wrapper. A JNDI failure is printed, and history pruning still runs.
						closeConnection (ldapConn1); 
					}

					try {
						if ((jndiConn!=null)&&( jndiConn.getConnection()!= null))
						{
							closeConnection(jndiConn.getConnection());
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					// History entries are pruned by connection name only inside this block, that
					// is, only when the browser had an LDAP connection.
					removeFromForwardList(currentConnection);
					removeFromBackwardList(currentConnection);

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}

		}

		browserList.remove(advLdapBrowser);

		// When the last browser goes, the window returns to its no-connection state: the folder is
		// hidden on grey, actions are disabled through enablePrintAndOthers, the status bar is
		// cleared and the SQL tools item is taken off the cool bar.
		if (browserList.size() == 0)
		{

			tabFolder_2.setVisible(false);
			enablePrintAndOthers(false);
			composite_1.setBackground(SWTResourceManager.getColor(128, 128, 128));
			resetLabels();
			label.setImage(null);
			middleLeft.setText("");

			coolBarManager.remove(sqlToolBarManagerItem);

			coolBarManager.update(true);

	}


		// Returns the browser that was taken out of the list so the caller can dispose its
		// widgets, as closeSelectedTab and closeAllTabs do.
		return advLdapBrowser;


}

	public static  void removeFromForwardList(String currentConnection) {

		ItemHistory itemHistoryToBeRemoved = null;

		// Entries are removed through the iterator so the loop stays valid while it drops them.
		// Every entry whose browser has the given name goes, so [A1, B1, A2] for "A" leaves [B1].
		// An empty list disables the forward action, and nothing here enables it again.
		for (Iterator iterator = forwardList.iterator(); iterator.hasNext();) {


			itemHistoryToBeRemoved = (ItemHistory) iterator.next();

			if (itemHistoryToBeRemoved.advLdapBrowser.connectionName.equals(currentConnection)) {
				iterator.remove();
			}

		}

		if(forwardList.size()==0)
		{
			forwardAction.setEnabled(false);
		}
	}

	public static void removeFromForwardList(CTabItem currentConnection) {

		ItemHistory itemHistoryToBeRemoved = null;

		// Same as the name-based version, except that it drops entries whose cTabItem field equals
		// the given tab object.
		for (Iterator iterator = forwardList.iterator(); iterator.hasNext();) {


			itemHistoryToBeRemoved = (ItemHistory) iterator.next();

			if (itemHistoryToBeRemoved.cTabItem.equals(currentConnection)) {
				iterator.remove();
			}

		}

		if(forwardList.size()==0)
		{
			forwardAction.setEnabled(false);
		}
	}



	public static void removeFromBackwardList(CTabItem currentConnection) {

		ItemHistory itemHistoryToBeRemoved = null;

		for (Iterator iterator = backwardList.iterator(); iterator.hasNext();) {


			itemHistoryToBeRemoved = (ItemHistory) iterator.next();

			if (itemHistoryToBeRemoved.cTabItem.equals(currentConnection)) {
				iterator.remove();
			}

		}

		// The back action is disabled only when it exists and iconCache is still set, so this
		// method also runs without error after close has cleared iconCache.
		if(backwardList.size()==0 && backwardAction!=null&& iconCache!=null)
		{

			backwardAction.setEnabled(false);
		}

	}


	public static void  enablePrintAndOthers(boolean enable)
	{

		// Switches all connection-dependent actions and tab menu items on or off together. Every
		// field used here must already be set, so this only works after initializeActions,
		// createCoolBarManager and createContents have run.
		printAction.setEnabled(enable);
		ldifExportAction.setEnabled(enable);
		auditExportPdfAction.setEnabled(enable);
		auditExportExcelAction.setEnabled(enable);
		sqlInsertExportAction.setEnabled(enable);
		csvExportAction.setEnabled(enable);
		exportExcelAction.setEnabled(enable);
		sqlUpdateExportAction.setEnabled(enable);
		exportPdfAction.setEnabled(enable);
		sqlDeleteExportAction.setEnabled(enable);
		preferencesBindAction.setEnabled(enable);
		fullSearchAction.setEnabled(enable);
		
		forwardAction.setEnabled(enable);
		backwardAction.setEnabled(enable);
		sqlImportAction.setEnabled(enable);
		ldifImportAction.setEnabled(enable);

		newUserAction.setEnabled(enable);
		newLdapPersonAction.setEnabled(enable);
		newOrganizationalPersonAction.setEnabled(enable);
		newAddressBookEntryAction.setEnabled(enable);
		newOrganizationAction.setEnabled(enable);
		newOrganizationalUnitAction.setEnabled(enable);
		newUniqueGroupAction.setEnabled(enable);
		newContainerAction.setEnabled(enable);
		newComputerAction.setEnabled(enable);
		newGroupAction.setEnabled(enable);
		newEntryFromScratchAction.setEnabled(enable);
		newEntryWizardAction.setEnabled(enable);

		pageSetupAction.setEnabled(enable);
		pdfPageSetupAction.setEnabled(enable);
		printPreviewAction.setEnabled(enable);
		printAction.setEnabled(enable);
		backAction.setEnabled(enable);
		copyAction2.setEnabled(enable);
		addAction.setEnabled(enable);
		copyEntryAsLdifAction.setEnabled(enable);
		propertiesAction.setEnabled(enable);
		cutAction2.setEnabled(enable);
		deleteObjectAction.setEnabled(enable);
		closeAllSearchTabsAction.setEnabled(enable);
		closeSelectedBottomTabAction.setEnabled(enable);
		collapseAllAction.setEnabled(enable);
		groupAction.setEnabled(enable);
		addMemberAction.setEnabled(enable);
		nestedMemberAction.setEnabled(enable);

		editPasswordAction.setEnabled(enable);
		passwordAction.setEnabled(enable);
		cutAction.setEnabled(enable);
		modifyAction.setEnabled(enable);
		forwardHistoryAction.setEnabled(enable);
		reconnectAction.setEnabled(enable);
		closeCurrentConnectionAction.setEnabled(enable);
		closeAllConnectionsAction.setEnabled(enable);
		serverMonitorAction.setEnabled(enable);
		auditExportPdfAction.setEnabled(enable);
		auditExportExcelAction.setEnabled(enable);
		advancedSearchAction.setEnabled(enable);
		
		textSearchAction.setEnabled(enable);

		advancedSearchAction2.setEnabled(enable);

		showBottomPaneToolItem.setEnabled(enable);

		configureOperationalAttributes.setEnabled(enable);

		refreshConnectionMenuItem.setEnabled(enable);

		closeAllTabsMenuItem.setEnabled(enable);

		closeThisTabMenuItem.setEnabled(enable);

		configureConnectionSettingsMenuItem.setEnabled(enable);

		// enableSQLMenu(true) only disables the edit actions and enableRefreshAction(true) does
		// nothing, so enabling leaves refresh and the SQL actions as they were; disabling turns
		// both groups off.
		enableSQLMenu(enable);
		enableRefreshAction(enable);

		if (enable) {
			// The print/help item is removed and added again so it stays last on the cool bar. The
			// search item depends on its preference, the max results item on its preference and a
			// non-AD current browser, and the domain controller item on an AD browser outside the
			// browser edition.
			coolBarManager.remove(printHelToolBarItem);

			if (ReadWriteFileSingleton.preferences.showSearchToolBar)
				coolBarManager.add(fullSearchToolBarItem);

			if (ReadWriteFileSingleton.preferences.showMaxResultsToolBar && currentAdvLdapBrowser!=null && !currentAdvLdapBrowser.activeDirectoryFlag)
				coolBarManager.add(maxResultToolBarItem);
			
			if (!browserFlag && currentAdvLdapBrowser!=null && currentAdvLdapBrowser.activeDirectoryFlag == true)
				coolBarManager.add(domainControllerToolItem);

			coolBarManager.add(printHelToolBarItem);

			coolBarManager.update(true);
		} else {

			// On disable the optional items are removed. The domain controller item is only
			// removed outside the browser edition, the only case in which it is placed on the cool
			// bar.
			coolBarManager.remove(fullSearchToolBarItem);
			coolBarManager.remove(maxResultToolBarItem);

			if (!browserFlag ) {
				coolBarManager.remove(domainControllerToolItem);
			}
				
			coolBarManager.update(true);

		}

	}

	public static void enableEditMenu(boolean enable)
	{

		// Switches all tree edit actions at once; cutAction and cutAction2 are different actions,
		// Cut and Rename.
		copyAction2.setEnabled(enable);
		cutAction.setEnabled(enable);
		modifyAction.setEnabled(enable);
		addAction.setEnabled(enable);
		copyEntryAsLdifAction.setEnabled(enable);
		propertiesAction.setEnabled(enable);
		cutAction2.setEnabled(enable);

		deleteObjectAction.setEnabled(enable);

		collapseAllAction.setEnabled(enable);

		groupAction.setEnabled(enable);

		addMemberAction.setEnabled(enable);

		nestedMemberAction.setEnabled(enable);

		editPasswordAction.setEnabled(enable);

		passwordAction.setEnabled(enable);

	}

	public static void enableEditForGroup()
	{

		// Acts only when the current browser's selected inner tab is the Table View tab, matched
		// by its exact padded text "    Table View   "; any other tab leaves every action
		// unchanged.
		CTabItem  ti=currentAdvLdapBrowser.tabFolder.getSelection();



		if (ti.getText().equals("    Table View   "))
		{
			setLatestOperation("");
			// The tree is stored as "tree" data on the tab's "Composite_8" composite.
			Tree tree  = (Tree)((Composite) ti.getData("Composite_8")).getData("tree");



			TreeItem[] treeItems = tree.getSelection();

			// The decision uses the "ItemType" of the first selected tree item. "group" enables
			// the member actions, and "user", "userDisabled" or "userLockedOut" enable Edit
			// Password; any other type disables them. An item without ItemType data throws
			// NullPointerException at equals.
			if (treeItems != null && treeItems.length > 0 &&  treeItems[0]!=null && treeItems[0].getData("ItemType").equals("group"))
			{
				groupAction.setEnabled(true);
				nestedMemberAction.setEnabled(true);
			}
			else
			{
				groupAction.setEnabled(false);
				nestedMemberAction.setEnabled(false);
			}

			if (treeItems != null && treeItems.length > 0 &&  treeItems[0]!=null
					&& (treeItems[0].getData("ItemType").equals("user")
							||treeItems[0].getData("ItemType").equals("userDisabled")
							||treeItems[0].getData("ItemType").equals("userLockedOut")))
			{
				editPasswordAction.setEnabled(true);
			}
			else
			{
				editPasswordAction.setEnabled(false);
			}

			// Cut is off for browsers with activeDirectoryFlag or adamDirectoryFlag when not on
			// Windows, and on in every other case.
			if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && !windowsPlatform)
				cutAction.setEnabled(false);
			else
				cutAction.setEnabled(true);
		}
	}

	public static void enableSQLMenu(boolean enable)
	{
		// With true, only the edit actions are switched off; with false, the nine SQL actions are
		// switched off. forceEnableSQLMenu is the method that can turn the SQL actions on.
		if (enable)
		{
			enableEditMenu(!enable);
		}
		else
		{
			runAction.setEnabled(enable);
			fontAction.setEnabled(enable);
			openSqlAction.setEnabled(enable);
			saveSqlAction.setEnabled(enable);

			sqlHistoryAction.setEnabled(enable);
			undoTypingAction.setEnabled(enable);
			redoTypingAction.setEnabled(enable);
			findReplaceAction.setEnabled(enable);
			saveAsAction.setEnabled(enable);
		}
	}

	public static void enableRefreshAction (boolean enable)
	{
		// Only false has an effect here.
		if (enable)
		{
			return;
		}
		else
		{
			refreshAction.setEnabled(enable);
		}
	}

	public static void forceEnableSQLMenu(boolean enable)
	{
		// Sets all nine SQL actions to the given state, then calls enableDisableRedoUndo last, so
		// the current browser's sqlUndo runs after this blanket setting.
		runAction.setEnabled(enable);
		fontAction.setEnabled(enable);
		openSqlAction.setEnabled(enable);
		saveSqlAction.setEnabled(enable);

		sqlHistoryAction.setEnabled(enable);
		undoTypingAction.setEnabled(enable);
		redoTypingAction.setEnabled(enable);
		findReplaceAction.setEnabled(enable);
		saveAsAction.setEnabled(enable);
		enableDisableRedoUndo();
	}

	public static void enableDisableRedoUndo()
	{
		if (currentAdvLdapBrowser != null)
		{
			currentAdvLdapBrowser.sqlUndo();
		}
	}

	public static void removeFromBackwardList(String currentConnection) {

		ItemHistory itemHistoryToBeRemoved = null;

		// Same pruning by connection name as removeFromForwardList(String). Once the list is empty
		// the back action is disabled, without a null check.
		for (Iterator iterator = backwardList.iterator(); iterator.hasNext();) {


			itemHistoryToBeRemoved = (ItemHistory) iterator.next();

			if (itemHistoryToBeRemoved.advLdapBrowser.connectionName.equals(currentConnection)) {
				iterator.remove();
			}

		}


		if(backwardList.size()==0)
		{
			backwardAction.setEnabled(false);
		}

	}
	
	public static void createErrorLogTab()
	{	
		// Works as a toggle: an existing console tab is removed, otherwise a new one is created.
		// Both branches first dispose every tab of the bottom folder tabFolder_1, so a connections
		// tab open at the time is closed as well.
		if (currentAdvLdapBrowser.errorLogsTabItem != null
				&& !currentAdvLdapBrowser.errorLogsTabItem.isDisposed()) {
			// The console's text widget is taken off the log listener before it is disposed, so
			// log output no longer goes to it.
			currentAdvLdapBrowser.logListener
					.removeFromTheListnerList(currentAdvLdapBrowser.errorLogViewer
							.getTextWidget());

			CTabItem[] items = currentAdvLdapBrowser.tabFolder_1.getItems();
			for (int i = 0; i < items.length; i++)
				items[i].dispose();
			if (!currentAdvLdapBrowser.errorLogsTabItem.isDisposed())
				currentAdvLdapBrowser.errorLogsTabItem.dispose();
			currentAdvLdapBrowser.errorLogsTabItem = null;
			currentAdvLdapBrowser.errorConsoleShown = false;

		} else {
			CTabItem[] items = currentAdvLdapBrowser.tabFolder_1.getItems();
			for (int i = 0; i < items.length; i++)
				items[i].dispose();
			currentAdvLdapBrowser.errorLogsTabItem = new CTabItem(
					currentAdvLdapBrowser.tabFolder_1, SWT.NONE);
			currentAdvLdapBrowser.errorConsoleShown = true;
			currentAdvLdapBrowser.errorLogsTabItem.setImage(SWTResourceManager
					.getImage(AdvLdapMainApp.class, "images/Console_14x14.gif"));
			currentAdvLdapBrowser.errorLogsTabItem.setText(" Console  ");
			currentAdvLdapBrowser.errorLogsTab = currentAdvLdapBrowser.tabFolder_1
					.indexOf(currentAdvLdapBrowser.errorLogsTabItem);
			// A SourceViewer with a border and both scroll bars provides the console. Its
			// StyledText becomes the tab's control and is registered with logListener so log
			// output appears in it.
			currentAdvLdapBrowser.errorLogViewer = new SourceViewer(
					currentAdvLdapBrowser.tabFolder_1, null, SWT.BORDER
							| SWT.V_SCROLL | SWT.H_SCROLL);
			StyledText text2 = currentAdvLdapBrowser.errorLogViewer.getTextWidget();
			currentAdvLdapBrowser.errorLogsTabItem.setControl(text2);
			currentAdvLdapBrowser.setTextViewer(currentAdvLdapBrowser.errorLogViewer);
			currentAdvLdapBrowser.logListener.addToTheListenerList(text2);
			currentAdvLdapBrowser.tabFolder_1
					.setSelection(currentAdvLdapBrowser.errorLogsTabItem);

		}
	}


	private Action action;
	
	
	/**
	 * Shows or hides the log window
	 */
	public static void showHideConsoleWindow() {
		// The test reduces to errorLogsTabItem == null. When there is no console, the sash shows
		// both panes again and a console is created. Otherwise the stored "Composite" data is
		// maximized, which hides the bottom pane, and createErrorLogTab removes the console.
		if ((currentAdvLdapBrowser.errorLogsTabItem == null)&&(currentAdvLdapBrowser.errorLogsTabItem == null || currentAdvLdapBrowser.errorLogsTabItem.isDisposed())) {
			currentAdvLdapBrowser.sashForm_2.setMaximizedControl(null);
			createErrorLogTab();		

			if(AdvLdapBrowser.showHideConsoleToolItem != null && AdvLdapBrowser.showHideConsoleToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConsoleToolItem.setToolTipText("Hide log window " + currentAdvLdapBrowser.connectionName);
			}
			if(AdvLdapBrowser.showHideConsoleToolItem != null && AdvLdapBrowser.showHideConsoleToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideConsole_9x9.gif"));
			}
			if(AdvLdapBrowser.showHideConnectionsToolItem != null && AdvLdapBrowser.showHideConnectionsToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
			}
		}
		else 
		{
			Composite data = null;
			if((data = (Composite)currentAdvLdapBrowser.sashForm_2.getData("Composite")) != null) {
				currentAdvLdapBrowser.sashForm_2.setMaximizedControl(data); // Maximize the stored composite
			}
			createErrorLogTab();
			if(AdvLdapBrowser.showHideConsoleToolItem != null && AdvLdapBrowser.showHideConsoleToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConsoleToolItem.setToolTipText("Show log window " + currentAdvLdapBrowser.connectionName);
			}
			if(AdvLdapBrowser.showHideConsoleToolItem != null && AdvLdapBrowser.showHideConsoleToolItem.isDisposed() == false) { 
				AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
			}
			if(AdvLdapBrowser.showHideConnectionsToolItem != null && AdvLdapBrowser.showHideConnectionsToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
			}
			showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));

		}

		// In both cases the connections tab is then disposed and forgotten, so after this call the
		// connections list is never open.
		if(currentAdvLdapBrowser.connectionsTabItem != null) {
			if(currentAdvLdapBrowser.connectionsTabItem.isDisposed() == false) {
				currentAdvLdapBrowser.connectionsTabItem.dispose();				
			}
		}
		currentAdvLdapBrowser.connectionsTabItem = null;
	}

	/**
	 * Creates the connections tab, or removes it when it is already shown
	 * @param keepOtherTabs - when false, the other tabs of the folder are disposed first
	 */
	public static void createConnectionsTab(boolean keepOtherTabs) {
		// A live connections tab makes this call clear the whole bottom folder and return, so it
		// acts as a toggle; keepOtherTabs only matters when the tab is created.
		if(currentAdvLdapBrowser.connectionsTabItem != null && currentAdvLdapBrowser.connectionsTabItem.isDisposed() == false) {
			CTabItem[] items = currentAdvLdapBrowser.tabFolder_1.getItems();
			for(int i = 0;i<items.length;i++) {
				items[i].dispose();
			}
			if(currentAdvLdapBrowser.connectionsTabItem.isDisposed() == false) {
				currentAdvLdapBrowser.connectionsTabItem.dispose();
			}
			currentAdvLdapBrowser.connectionsTabItem = null;
			currentAdvLdapBrowser.connectionsConsoleShown = false;
			return;
		}
		if(!keepOtherTabs) {
			CTabItem[] items = currentAdvLdapBrowser.tabFolder_1.getItems();
			for(int i = 0;i<items.length;i++) {
				items[i].dispose();
			}
		}
		currentAdvLdapBrowser.connectionsTabItem = new CTabItem(currentAdvLdapBrowser.tabFolder_1, SWT.NONE);
		currentAdvLdapBrowser.connectionsTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_14x14.gif"));
		currentAdvLdapBrowser.connectionsTabItem.setText(" Connections  ");
		currentAdvLdapBrowser.connectionsTab = currentAdvLdapBrowser.tabFolder_1.indexOf(currentAdvLdapBrowser.connectionsTabItem);
		Composite composite = new Composite(currentAdvLdapBrowser.tabFolder_1, SWT.NONE);
		composite.setLayout(new FillLayout());
		currentAdvLdapBrowser.connectionsTabItem.setControl(composite);
		// A single-column table without header lists the saved connections from
		// ReadWriteFileSingleton.getConnectionList. setTableColumnWidth keeps that column as wide
		// as the composite.
		TableViewer viewer = new TableViewer(composite, SWT.BORDER);
		setTableViewer(viewer);
		setTableColumnWidth(composite, viewer.getTable());
		createTableMenu(viewer);
		viewer.setInput(ReadWriteFileSingleton.getConnectionList());
		// When a current connection name is known, its ConnectionDO is selected and revealed in
		// the list.
		if(!ReadWriteFileSingleton.getConnectionName().equals("")) {
			ReadWriteFileSingleton.getConnectionDO(ReadWriteFileSingleton.getConnectionName());
			viewer.setSelection(new StructuredSelection(ReadWriteFileSingleton.getConnectionDO(ReadWriteFileSingleton.getConnectionName())), true);
		}
		currentAdvLdapBrowser.tabFolder_1.setSelection(currentAdvLdapBrowser.connectionsTabItem);
		currentAdvLdapBrowser.connectionsConsoleShown = true;
	}

	/**
	 * Shows or hides the connections list
	 */
	public static void showHideConnectionsWindow() {
		// Mirrors showHideConsoleWindow for the connections list. The test reduces to
		// connectionsTabItem == null, createConnectionsTab(false) opens or closes the tab, and the
		// console tab is disposed and forgotten in both cases.
		if ((currentAdvLdapBrowser.connectionsTabItem == null)&&(currentAdvLdapBrowser.connectionsTabItem == null || currentAdvLdapBrowser.connectionsTabItem.isDisposed())) {
			currentAdvLdapBrowser.sashForm_2.setMaximizedControl(null);
			createConnectionsTab(false);
			if(AdvLdapBrowser.showHideConnectionsToolItem != null && AdvLdapBrowser.showHideConnectionsToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConnectionsToolItem.setToolTipText("Hide Connections List");
				AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/CloseConnections9x9.gif"));
				AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
			}
		}
		else 
		{
			Composite data = null;
			if((data = (Composite)currentAdvLdapBrowser.sashForm_2.getData("Composite")) != null) {
				currentAdvLdapBrowser.sashForm_2.setMaximizedControl(data); // Maximize the stored composite
			}
			createConnectionsTab(false);
			if(AdvLdapBrowser.showHideConnectionsToolItem != null && AdvLdapBrowser.showHideConnectionsToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConnectionsToolItem.setToolTipText("Show Connections List");
				AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
				AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
				showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));
			}
		}

		if(currentAdvLdapBrowser.errorLogsTabItem != null) {
			if(currentAdvLdapBrowser.errorLogsTabItem.isDisposed() == false) {
				currentAdvLdapBrowser.errorLogsTabItem.dispose();				
			}
		}
		currentAdvLdapBrowser.errorLogsTabItem = null;
	}

	/**
	 * Opens Search Dialog
	 */
	public void openSearchDialog() {
		// The dialog gets the current browser's schema and the browser itself, so a connection
		// must be selected. It is centred on the primary monitor in the same way as the connection
		// dialog.
		SearchDialog dlg = new SearchDialog(shell,currentAdvLdapBrowser.schemaSingleton, currentAdvLdapBrowser);		
		Monitor primary = shell.getDisplay().getPrimaryMonitor ();
		Rectangle bounds = primary.getBounds ();
		Rectangle rect = dlg.childShell.getBounds ();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		
		dlg.childShell.setLocation (x, y);
		dlg.childShell.open();	
	}

	/**
	 * Rearrange table columns based on user specified view options
	 */
	public static void rearrangeBrowserTable() {
		// The column and grid preferences are copied onto the view menu items of every open
		// browser, and each browser then resizes its table and redraws grid lines.
		for(int i = 0;i<browserList.size();i++) {
			AdvLdapBrowser mszBrowser1 = ((AdvLdapBrowser)browserList.get(i));
			mszBrowser1.menuItem.setSelection(ReadWriteFileSingleton.preferences.showRequiredColumn);
			mszBrowser1.column2Item.setSelection(ReadWriteFileSingleton.preferences.showSizeColumn);
			mszBrowser1.column3Item.setSelection(ReadWriteFileSingleton.preferences.showTypeColumn);
			mszBrowser1.showTableGrids.setSelection(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
			mszBrowser1.resizeTable();
			mszBrowser1.showGridLines();
		}
	}

	/**
	 * About action; initializeActions sets its text from browserFlag.
	 */
	private static Action  aboutAction2;
	private static Action  welcomeAction;
	private static Action selectAllAction;
	private static Action onlineHelpAction;
	private static Action preferencesAction;

	private static Action openConnectionAction;
	private static Action newConnectionAction;
	private static Action runSqlAction;
	private static Action customizeSearchBaseSecondAction;
	/**
	 * Placeholder items that addSqlQueryMenus adds instead of query menus when the edition and
	 * directory type do not match.
	 */
	private static Action notAvailableWithAdAction;
	private static Action availableWithAdOnlyAction;
	static Image image;
	
	private void initializeActions() {	
		// Every action receives this window. Accelerators are built from ctrlKey, so the
		// constructors switch it for macOS before calling this method. The text after a tab
		// character in a label, such as "Run\tF3", is what JFace shows as the accelerator text at
		// the right of the menu item.
		notAvailableWithAdAction = new AdvLdapMainAppNotAvailableWithAdAction(this, "Not Available with AD!");
		
		availableWithAdOnlyAction = new AdvLdapMainAppAvailableWithAdOnlyAction(this, "Available with AD Only!");
		
		new AdvLdapMainAppUnusedFileAction(this, "  File");
	
		
		// Two "Customize Search Base.." actions exist. customizeSearchBaseSecondAction serves the
		// report menus and customizePredefinedSearchesBaseAction the predefined search menus, as
		// chosen by the for_report flag in addSqlQueryMenus.
		customizeSearchBaseSecondAction = new AdvLdapMainAppCustomizeReportsSearchBaseAction(this, "Customize Search Base..");
		
		customizePredefinedSearchesBaseAction = new AdvLdapMainAppCustomizePredefinedSearchesBaseAction(this, "Customize Search Base..");

		
		
		new AdvLdapMainAppUnusedEditAction(this, "Edit");
		
		new AdvLdapMainAppUnusedNavigationAction(this, "Navigation");
		
		new AdvLdapMainAppUnusedServerAction(this, "Server");
		new AdvLdapMainAppUnusedLdapAction(this, "Ldap");
		
		quickSearchAction = new AdvLdapMainAppQuickSearchAction(this, "Search");
		quickSearchAction.setToolTipText("Quick Search");
		runSqlAction = new AdvLdapMainAppRunSqlAction(this, "RunSQL");
		runSqlAction.setToolTipText("Run SQL Statement");
		new AdvLdapMainAppUnusedExportAction(this, "Export");
		
		new AdvLdapMainAppUnusedOptionsAction(this, "Options");
	
		manageServerCertificatesAction = new AdvLdapMainAppManageServerCertificatesAction(this, "Manage Server Certificates"); 
		new AdvLdapMainAppUnusedHelpAction(this, "Help");
		manageClientCertificatesAction = new AdvLdapMainAppManageClientCertificatesAction(this, "Manage Client Certificates");

		manageKeystoresAction = new AdvLdapMainAppManageKeystoresAction(this, "Manage Keystores And Certificates");
		
		// Run uses F3 and appears in the SQL menu and on the SQL tools tool bar.
		runAction = new AdvLdapMainAppRunAction(this, "Run\tF3");
		runAction.setAccelerator(SWT.F3);
		runAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Run16x16.gif"));
		
		fontAction = new AdvLdapMainAppFontAction(this, "Font");
		fontAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Font_16x16.gif"));
		
		openSqlAction = new AdvLdapMainAppOpenSqlAction(this, "Open SQL");
		openSqlAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		
		
		// Save SQL uses ctrlKey+S and appears in both the File and SQL menus.
		saveSqlAction = new AdvLdapMainAppSaveSqlAction(this, "Save SQL\tCtrl+S");
		saveSqlAction.setAccelerator(ctrlKey | 'S');
		saveSqlAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SaveAs_16x16.gif"));
		
		newConnectionAction = new AdvLdapMainAppNewConnectionAction(this, "New Connection\tCtrl+N");
		newConnectionAction.setAccelerator(ctrlKey | 'N');
		newConnectionAction.setToolTipText("Create New Connection");
		newConnectionAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/NewWindow_16x16.gif"));
		
		openConnectionAction = new AdvLdapMainAppOpenConnectionAction(this, "Open Connection\tCtrl+O");
		openConnectionAction.setAccelerator(ctrlKey | 'O');
		openConnectionAction.setToolTipText("Open Connection");
		openConnectionAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		
		deleteEntryAction = new AdvLdapMainAppDeleteAction(this, "Delete\tDel");
		deleteEntryAction.setAccelerator(SWT.DEL);
		deleteEntryAction.setToolTipText("Delete");
		
		
		// Rebind uses ctrlKey+R and is the only item of the bind tool bar.
		preferencesBindAction = new AdvLdapMainAppRebindAction(this, "Rebind");
		preferencesBindAction.setAccelerator(ctrlKey | 'R');
		preferencesBindAction.setToolTipText("Rebind");
		preferencesBindAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Bind_16x16.gif"));
		
		// fullSearchAction opens the SQL window with ctrlKey+W; it is placed in the SQL menu and
		// on the SQL tool bar.
		fullSearchAction = new AdvLdapMainAppShowSqlTabAction(this, " SQL \tCtrl+W");
		fullSearchAction.setAccelerator( ctrlKey | 'W');
		fullSearchAction.setToolTipText("SQL Window");
		fullSearchAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SQL_16x16.gif"));
		
		preferencesAction = new AdvLdapMainAppPreferencesAction(this, "Preferences");
		preferencesAction.setToolTipText("Set Global Preferences");
		preferencesAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Configuration_16x16.gif"));
		preferencesAction.setAccelerator(ctrlKey | ',');
		
		
		ldifExportAction = new AdvLdapMainAppLdifExportAction(this, "Ldif\tCtrl+Alt+L");
		ldifExportAction.setAccelerator(ctrlKey | SWT.ALT | 'L');
		ldifExportAction.setToolTipText("Ldif Export");
		ldifExportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Ldif_16x16.gif"));
		
		
		// Audit exports have no accelerator. setResetForActiveDirectory enables them only for
		// browsers with activeDirectoryFlag.
		auditExportPdfAction = new AdvLdapMainAppAuditExportPdfAction(this, "In PDF Format");
		auditExportPdfAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/audit_pdf_16x16.gif"));
		
		auditExportExcelAction = new AdvLdapMainAppAuditExportExcelAction(this, "In Excel Format");
		auditExportExcelAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/audit_excel_16x16.gif"));
		
		
		
		
		csvExportAction = new AdvLdapMainAppCsvExportAction(this, "Csv\tCtrl+Alt+C");
		csvExportAction.setAccelerator(ctrlKey | SWT.ALT | 'C');
		csvExportAction.setToolTipText("CSV Export");
		csvExportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Csv_16x16.gif"));
		
		exportExcelAction = new AdvLdapMainAppExcelExportAction(this, "Excel\tCtrl+Alt+E");
		exportExcelAction.setAccelerator(ctrlKey | SWT.ALT | 'E');
		exportExcelAction.setToolTipText("Excel Export");
		exportExcelAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Xls_16x16.gif"));
		
		exportPdfAction = new AdvLdapMainAppPdfExportAction(this, "Pdf\tCtrl+Alt+P");
		exportPdfAction.setAccelerator(ctrlKey | SWT.ALT | 'P');
		exportPdfAction.setToolTipText("Pdf Export");
		exportPdfAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Export_pdf_16x16.gif"));
		
		sqlUpdateExportAction = new AdvLdapMainAppSqlUpdateExportAction(this, "SQL Update Statements");
		sqlUpdateExportAction.setAccelerator( ctrlKey | SWT.ALT | 'U');
		sqlUpdateExportAction.setToolTipText("SQL Export as Update Statements");
		sqlUpdateExportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SQLUpdate_16x16.gif"));
		
	
		sqlInsertExportAction = new AdvLdapMainAppSqlInsertExportAction(this, "SQL Insert Statements");
		sqlInsertExportAction.setAccelerator(ctrlKey | SWT.ALT | 'I');
		sqlInsertExportAction.setToolTipText("SQL Export as Insert Statements");
		sqlInsertExportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SQLInsert_16x16.gif"));
		
		sqlDeleteExportAction = new AdvLdapMainAppSqlDeleteExportAction(this, "SQL Delete Statements");
		sqlDeleteExportAction.setAccelerator(ctrlKey | SWT.ALT | 'X');
		sqlDeleteExportAction.setToolTipText("SQL Export as Delete Statements");
		sqlDeleteExportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SQLDelete_16x16.gif"));
		
		
		
		
		printAction = new AdvLdapMainAppPrintAction(this, "Print\tCtrl+P");
		
		printAction.setAccelerator(ctrlKey | 'P');
		printAction.setToolTipText("Print");
		printAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Print_16x16.gif"));
		// Print starts disabled; enablePrintAndOthers turns it on once a connection is open.
		printAction.setEnabled(false);
		
		onlineHelpAction = new AdvLdapMainAppOnlineHelpAction(this, "Online Help");
		onlineHelpAction.setToolTipText("Help");
		
		// This action shows "Ctrl+F" in its label but is given no accelerator; the ctrlKey+F
		// accelerator belongs to advancedSearchAction below.
		advancedSearchAction2 = new AdvLdapMainAppAdvancedSearchAction(this, "Advanced Search\tCtrl+F");
		advancedSearchAction2.setToolTipText("Advanced Search");
		
		
		saveAsAction = new AdvLdapMainAppSaveAsAction(this, "Save As...");
		
		exitAction = new AdvLdapMainAppExitAction(this, "Exit");
		exitAction.setAccelerator(ctrlKey | 'Q');
		
		sqlHistoryAction = new AdvLdapMainAppSqlHistoryAction(this, "SQL History\tCtrl+H");
		sqlHistoryAction.setAccelerator(ctrlKey | 'H');
		
		undoTypingAction = new AdvLdapMainAppUndoTypingAction(this, "Undo Typing\tCtrl+Z");
		undoTypingAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Undo_16x16.gif"));
	
		undoTypingAction.setAccelerator(ctrlKey | 'Z');
		
		redoTypingAction = new AdvLdapMainAppRedoTypingAction(this, "Redo Typing\tCtrl+Y");
		redoTypingAction.setAccelerator(ctrlKey | 'Y');
		redoTypingAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Redo_16x16.gif"));
		
		
		findReplaceAction = new AdvLdapMainAppFindReplaceAction(this, "Find/Replace\tCtrl+R");
		findReplaceAction.setAccelerator(ctrlKey | 'R');
		
		selectAllAction = new AdvLdapMainAppSelectAllAction(this, "Select All\tCtrl+A");
		selectAllAction.setAccelerator(ctrlKey | 'A');
		
		// History actions use Alt with the arrow keys instead of ctrlKey, so they are the same on
		// every platform.
		forwardHistoryAction = new AdvLdapMainAppForwardAction(this, "Forward\tAlt+Right Arrow");
		forwardHistoryAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Forward_16x16.gif"));
		forwardHistoryAction.setAccelerator(SWT.ALT | SWT.ARROW_RIGHT);
		
		backAction = new AdvLdapMainAppBackAction(this, "Back\tAlt+Left Arrow");
		backAction.setAccelerator(SWT.ALT | SWT.ARROW_LEFT);
		backAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Back_16x16.gif"));
		
		advancedSearchAction = new AdvLdapMainAppSearchAction(this, "Search\tCtrl+F");
		advancedSearchAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Search_16x16.gif"));
		advancedSearchAction.setAccelerator(ctrlKey | 'F');
		
		// New User and New Group use ctrlKey+Shift with U and G. Both reset methods put them at
		// the top of the New Entry menu.
		newUserAction = new AdvLdapMainAppNewUserAction(this, "New User\tCtrl+Shift+U");
		newUserAction.setAccelerator(ctrlKey | SWT.SHIFT | 'U');
		newUserAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/User_16x16.gif"));
		
		newGroupAction = new AdvLdapMainAppNewGroupAction(this, "New Group\tCtrl+Shift+G");
		newGroupAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Group_16x16.gif"));
		newGroupAction.setAccelerator(ctrlKey | SWT.SHIFT | 'G');
		
		newEntryWizardAction = new AdvLdapMainAppNewEntryWizardAction(this, "New Entry Wizard");
		newEntryWizardAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/New_Entry_Wizard_16x16.gif"));
		
		newEntryFromScratchAction = new AdvLdapMainAppNewEntryFromScratchAction(this, "New Entry from scratch");
		
		cutAction = new AdvLdapMainAppCutAction(this, "Cut");
		cutAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
		
		copyAction2 = new AdvLdapMainAppCopyAction(this, "Copy");
		copyAction2.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copyAction2.setAccelerator(ctrlKey | SWT.SHIFT | 'C');
		
		// The Paste action goes into modifyAction with ctrlKey+Shift+P.
		modifyAction = new AdvLdapMainAppPasteAction(this, "Paste");
		modifyAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		modifyAction.setAccelerator(ctrlKey | SWT.SHIFT | 'P');
		
		addAction = new AdvLdapMainAppCopyDnAction(this, "Copy DN");
		
		copyEntryAsLdifAction = new AdvLdapMainAppCopyEntryAsLdifAction(this, "Copy Entry as Ldif");
		
		propertiesAction = new AdvLdapMainAppUpAction(this, "Up");
		
		
		cutAction2 = new AdvLdapMainAppRenameAction(this, "Rename");

		
		closeAllSearchTabsAction = new AdvLdapMainAppCloseAllSearchTabsAction(this, "Close All Search Tabs");
		
		
		closeSelectedBottomTabAction = new AdvLdapMainAppCloseSelectedBottomTabAction(this, "Close Selected Bottom Tab");
		
		
		
		deleteObjectAction = new AdvLdapMainAppEditMenuDeleteAction(this, "Delete");
		deleteObjectAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Delete_16x16.gif"));
		
		
		collapseAllAction = new AdvLdapMainAppGroupMembershipAction(this, "View/Edit Group Membership");
		collapseAllAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/allgroupsentrymemberof.gif"));
		groupAction = new AdvLdapMainAppEditMembersAction(this, "View/Edit Members");
		groupAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Groupmanagement_24x32.gif"));
		
		
		addMemberAction = new AdvLdapMainAppShowNestedMemberOfAction(this, StaticVersion.showNestedMemberOfList);
		addMemberAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/groupnested.gif"));
		nestedMemberAction = new AdvLdapMainAppShowNestedMembersAction(this, StaticVersion.showNestedMemberList);
		nestedMemberAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/AllMembers_Nested.gif"));
		
		
		editPasswordAction = new AdvLdapMainAppEditPasswordAction(this, "Edit Password..");
		
		
		passwordAction = new AdvLdapMainAppPropertiesAction(this, "Prop&erties");


		welcomeAction = new AdvLdapMainAppWelcomeAction(this, "Welcome");
		welcomeAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Welcome_16x16.gif"));
		
		
		 // The About text is StaticVersion.aboutLdapAdminTool outside the browser edition and a
		 // fixed browser text otherwise, so browserFlag must already be set when this runs.
		 aboutAction2 = new AdvLdapMainAppAboutAction(this);
		
		if (! browserFlag)
		{
			aboutAction2.setText(StaticVersion.aboutLdapAdminTool);
		}
		else
		{
			aboutAction2.setText("About LDAP Browser");
		}
		
		ldifImportAction = new AdvLdapMainAppLdifImportAction(this, "Ldif\tCtrl+Alt+I");
		ldifImportAction.setAccelerator(ctrlKey | SWT.ALT | 'I');
		ldifImportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/LdifImport_16x16.gif"));
		
		sqlImportAction = new AdvLdapMainAppSqlImportAction(this, "SQL");
		sqlImportAction.setAccelerator(ctrlKey | SWT.ALT | 'S');
		sqlImportAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/SqlImport_16x16.gif"));
		
		pageSetupAction = new AdvLdapMainAppPageSetupAction(this, "Page Setup");
		
		pdfPageSetupAction = new AdvLdapMainAppPdfPageSetupAction(this, "PDF Page Setup");
		
		printPreviewAction = new AdvLdapMainAppPrintPreviewAction(this, "Print Preview\tCtrl+Shift+P");
		printPreviewAction.setAccelerator(ctrlKey | SWT.SHIFT | 'P');
		refreshAction = new AdvLdapMainAppRefreshAction(this, "Refresh");
		refreshAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
		refreshAction.setAccelerator(SWT.F5);
		
		// The check-box states come from the saved tool bar preferences, so the singleton is
		// created here if a constructor has not created it yet.
		connectionToolBarAction = new AdvLdapMainAppConnectionToolBarAction(this, "Connection", Action.AS_CHECK_BOX);
		if(readWriteFileSingleton == null){
			readWriteFileSingleton = ReadWriteFileSingleton.instance();
		}
		connectionToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showConnectionToolBar);
		
		fileToolBarAction = new AdvLdapMainAppNavigationToolBarAction(this, "Navigation", Action.AS_CHECK_BOX);
		fileToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showNavigationToolBar );
		
		editToolBarAction = new AdvLdapMainAppSqlToolBarAction(this, "SQL", Action.AS_CHECK_BOX);
		editToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showSQLToolBar);
		
		
		bindToolBarAction = new AdvLdapMainAppBindToolBarAction(this, "Bind", Action.AS_CHECK_BOX);
		bindToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showBindToolBar );
		
		
		
		exportToolBarAction = new AdvLdapMainAppExportToolBarAction(this, "Export", Action.AS_CHECK_BOX);
		
		exportToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showExportToolBar );
	
		
		searchToolBarAction = new AdvLdapMainAppSearchToolBarAction(this, "Search", Action.AS_CHECK_BOX);
	
		searchToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showSearchToolBar   );

		maxResultsToolBarAction = new AdvLdapMainAppMaxResultsToolBarAction(this, "Max Results", Action.AS_CHECK_BOX);
		
		
		
		maxResultsToolBarAction.setChecked(ReadWriteFileSingleton.preferences.showMaxResultsToolBar );
		
		// Registration And Activation action; createMenuManager always puts it in the License
		// menu, which is attached only outside the browser edition.
		licenseAction = new AdvLdapMainAppClosure106(this, "Registration And Activation");
		
		newLdapPersonAction = new AdvLdapMainAppNewLdapPersonAction(this, "New LDAP Person");
		newLdapPersonAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/User_16x16.gif"));
		
		newOrganizationalPersonAction = new AdvLdapMainAppNewOrganizationalPersonAction(this, "New Organizational Person");
		newOrganizationalPersonAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/User_16x16.gif"));

		newAddressBookEntryAction = new AdvLdapMainAppNewAddressBookEntryAction(this, "New Address Book Entry");
		newAddressBookEntryAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/User_16x16.gif"));
		
		newOrganizationAction = new AdvLdapMainAppNewOrganizationAction(this, "New Organization");
		
		newOrganizationalUnitAction = new AdvLdapMainAppNewOrganizationalUnitAction(this, "New Organizational Unit");
		
		newUniqueGroupAction = new AdvLdapMainAppNewUniqueGroupAction(this, "New Unique Group");
		newUniqueGroupAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Group_16x16.gif"));
	
		newContainerAction = new AdvLdapMainAppNewContainerAction(this, "New Container");
		newContainerAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Icon_ClosedFolder_16x16.gif"));
		
		newComputerAction = new AdvLdapMainAppNewComputerAction(this, "New Computer");
		newComputerAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Computer_16x16.gif"));
		
		

		// Help uses F1 and appears in the Help menu and on the print/help tool bar.
		helpAction = new AdvLdapMainAppHelpAction(this, "&Help\tF1");
			
			helpAction.setAccelerator(SWT.F1);
		 
		helpAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Help_16x16.gif"));	
		// exitAction2 holds the "Check for Updates.." action of the Help menu.
		exitAction2 = new AdvLdapMainAppClosure116(this, "Check for Updates..");

		
		
		reconnectAction = new AdvLdapMainAppReconnectAction(this, "Reconnect");
		reconnectAction.setToolTipText("Reconnect");

		closeCurrentConnectionAction = new AdvLdapMainAppCloseCurrentConnectionAction(this, "Close Current Connection");
		closeCurrentConnectionAction.setToolTipText("Close Current Connection");

		closeAllConnectionsAction = new AdvLdapMainAppCloseAllConnectionsAction(this, "Close All Connections");
		closeAllConnectionsAction.setToolTipText("Close All Connections");
		// Server Monitor is in the Monitor menu outside the browser edition;
		// setResetForActiveDirectory disables it for AD browsers.
		serverMonitorAction = new AdvLdapMainAppServerMonitorAction(this, "Server Monitor");
		
		
		
		new AdvLdapMainAppUnusedTestAction(this, "Test Action");
		

		textSearchAction = new AdvLdapMainAppTextSearchAction(this, "Text Search");
	
	
		
		
		
		
		new AdvLdapMainAppUnusedCustomizeAction(this, "Customize");
	}

	public static void enableRefreshMenuItem(boolean enable)
	{
		refreshAction.setEnabled(enable);
	}

	public static void resetForActiveDirectory()
	{
		// Outside the browser edition, and only for a browser with activeDirectoryFlag, the New
		// Entry menu is emptied and refilled with user, group, entry from scratch, container and
		// computer entries. A browser without that flag leaves the menu unchanged here.
		if (! browserFlag)
		{
			if(currentAdvLdapBrowser.activeDirectoryFlag )
			{
				menuManager_2.removeAll ();
				menuManager_2.add ( newUserAction);
				menuManager_2.add ( newGroupAction );

				menuManager_2.add(new Separator () );

				menuManager_2.add ( newEntryFromScratchAction );

				menuManager_2.add(new Separator () );

				menuManager_2.add ( newContainerAction );

		

				menuManager_2.add ( newComputerAction );

	
			}
		}
	}
	
	public static void resetForOtherDirectories()
	{
		if (! browserFlag)
		{
				// Rebuilds the menu whatever the directory type, with LDAP person, organizational
				// person, address book, organization, organizational unit and unique group
				// entries. removeAll runs first, so repeated calls do not duplicate items.
				menuManager_2.removeAll ();
				menuManager_2.add ( newUserAction);
				menuManager_2.add ( newGroupAction );

				menuManager_2.add(new Separator () );

				menuManager_2.add ( newEntryFromScratchAction );

				menuManager_2.add(new Separator () );

				menuManager_2.add ( newLdapPersonAction );
				menuManager_2.add ( newOrganizationalPersonAction );
				menuManager_2.add ( newAddressBookEntryAction );
				
				menuManager_2.add(new Separator () );
				
				menuManager_2.add ( newOrganizationAction );
				menuManager_2.add ( newOrganizationalUnitAction );
				
				menuManager_2.add(new Separator() );
				
				menuManager_2.add ( newUniqueGroupAction );
			
		}
	}


	/*
	 * Opens the SQL export for the selected tab of the current browser.
	 * Returns true if an export dialog was opened.
	 */
	public boolean openSQLExportDialogFromMainMenu(String thisPlugInName){
		boolean found = false;		
		
		// Only the selected inner tab of the current browser is considered.
		if(currentAdvLdapBrowser!=null && currentAdvLdapBrowser.tabFolder!=null && !currentAdvLdapBrowser.tabFolder.isDisposed()){
			
			
			CTabItem cTabItem;
			// The SQL tab is matched by its exact text "   SQL   " and lets the browser open its
			// own export dialog.
			if((cTabItem = currentAdvLdapBrowser.tabFolder.getSelection())!=null && cTabItem.getText().equals("   SQL   ")){
				found = true;
				currentAdvLdapBrowser.openSQLExportDialog(thisPlugInName);
			}else if(cTabItem!=null && (cTabItem.getText().contains("SQL Search")|| cTabItem.getData(StaticVersion.sqlForExport)!= null)){
				SQLExportWizard sqw = new SQLExportWizard(shell,thisPlugInName, (String)cTabItem.getData(StaticVersion.sqlForExport), "", Integer.parseInt(currentAdvLdapBrowser.connectionDO.getEntryCountLimit()));
				WizardDialog wd = new AdvLdapMainAppSqlExportWizardDialog(this, Display.getCurrent().getActiveShell(), sqw);
				sqw.setWindowTitle("SQL Export");				
				found=true;
				wd.open();
			}

		}
		// false means no browser or selection, or neither kind of tab matched.
		return found;
		
	}

	/*
	 * Builds the main application menu bar.
	 */
	
	protected MenuManager createMenuManager(){	
		
		// Runs inside addMenuBar in the constructor, after the edition flags are set and
		// initializeActions has run, since the menus below depend on both.
		menuManager = new MenuManager("menu");
		menuManager.setVisible(false);
		
		fileMenu = new MenuManager("File");
		menuManager.add(fileMenu);		
		fileMenu.add(newConnectionAction);
		fileMenu.add(openConnectionAction);
		fileMenu.add(new Separator());		
		// The New Entry submenu starts empty; the reset methods fill it when a tab is selected.
		menuManager_2 = new MenuManager("New Entry");
		fileMenu.add(menuManager_2);
		// The browser-only edition (browserFlag) hides the new entry wizard, printing, export, import,
		// preferences, monitor, audit-export and license menus, while the remaining menus always
		// appear.
		if(!browserFlag)fileMenu.add(newEntryWizardAction);
		fileMenu.add(new Separator());
		fileMenu.add(saveSqlAction);
		fileMenu.add(saveAsAction);
		fileMenu.add(new Separator());
		if(!browserFlag){
			fileMenu.add(pageSetupAction);		
			fileMenu.add(printPreviewAction);
			fileMenu.add(printAction);
			fileMenu.add(new Separator());
			fileMenu.add(pdfPageSetupAction);
		}
	    fileMenu.add(new Separator());
		fileMenu.add(reconnectAction);
		fileMenu.add(new Separator());
		fileMenu.add(closeSelectedBottomTabAction);
		fileMenu.add(closeAllSearchTabsAction);
		fileMenu.add(new Separator());		
		fileMenu.add(closeCurrentConnectionAction);
		fileMenu.add(closeAllConnectionsAction);
		fileMenu.add(new Separator());		
		fileMenu.add(exitAction);
		
		MenuManager editMenu = new MenuManager("Edit");
		menuManager.add(editMenu);
		// The Edit menu gets Copy and an AdvLdapMainAppEditMenuListener through addMenuToEditMenu.
		addMenuToEditMenu(null,editMenu,false,false, false);

		

		MenuManager navigateMenu = new MenuManager("Navigate");
		menuManager.add(navigateMenu);
		navigateMenu.add(backAction);
		navigateMenu.add(forwardHistoryAction);
		navigateMenu.add(new Separator());
		navigateMenu.add(refreshAction);		

		MenuManager sqlMenu = new MenuManager("SQL");
		menuManager.add(sqlMenu);
		sqlMenu.add(fullSearchAction);
		sqlMenu.add(runAction);
		
		sqlMenu.add(new Separator());
		sqlMenu.add(fontAction);
		sqlMenu.add(openSqlAction);
		sqlMenu.add(saveSqlAction);
		
		sqlMenu.add(new Separator());
		sqlMenu.add(undoTypingAction);
		sqlMenu.add(redoTypingAction);	
		sqlMenu.add(new Separator());
		sqlMenu.add(findReplaceAction);
		sqlMenu.add(new Separator());
		sqlMenu.add(sqlHistoryAction);
		
		MenuManager searchMenu = new MenuManager("Search");
		menuManager.add(searchMenu);
		searchMenu.add(advancedSearchAction);
		searchMenu.add(textSearchAction);
		
		MenuManager exportMenu = new MenuManager("Export");
		// The Export menu is added in every edition but stays empty in the browser edition.
		menuManager.add(exportMenu);		
		if(!browserFlag){
			exportMenu.add(ldifExportAction);
			exportMenu.add(sqlInsertExportAction);
			exportMenu.add(csvExportAction);
			exportMenu.add(exportExcelAction);
			exportMenu.add(new Separator());
			exportMenu.add(sqlUpdateExportAction);
			exportMenu.add(exportPdfAction);
			exportMenu.add(sqlDeleteExportAction);
		}	
				
		if(!browserFlag){
			MenuManager importMenu = new MenuManager("Import");
			menuManager.add(importMenu);
			importMenu.add(sqlImportAction);
			importMenu.add(ldifImportAction);
		}		
		
		MenuManager securityMenu = new MenuManager("Security");
		menuManager.add(securityMenu);
		securityMenu.add(manageServerCertificatesAction);	
		securityMenu.add(manageClientCertificatesAction);
		securityMenu.add(new Separator());
		securityMenu.add(manageKeystoresAction);
		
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
		

		// Predefined Searches exists for the professional, LDAP reporting, AD reporting and help
		// desk editions. Remove-all-when-shown empties it before each opening, so its listener
		// rebuilds the contents from the current connection every time it is shown.
		if(ldapAdminToolProfessionalFlag || ldapReportingToolFlag || adReportingToolFlag || helpDeskReportingToolFlag){
			MenuManager predefinedSearchesMenu = new MenuManager("Predefined Searches");
			menuManager.add(predefinedSearchesMenu);
			predefinedSearchesMenu.setRemoveAllWhenShown(true);
			predefinedSearchesMenu.addMenuListener(new AdvLdapMainAppPredefinedSearchesMenuListener(this, predefinedSearchesMenu));		
		
		}
		
		MenuManager sysMonitorMenu = new MenuManager("Monitor");
		if(!browserFlag){
			menuManager.add(sysMonitorMenu);
			sysMonitorMenu.add(serverMonitorAction);
		}	
		
		// Reports exists for the three reporting editions and is rebuilt on every opening in the
		// same way.
		if(ldapReportingToolFlag || adReportingToolFlag || helpDeskReportingToolFlag){
			MenuManager reportsMenu = new MenuManager("Reports");
			menuManager.add(reportsMenu);
			reportsMenu.setRemoveAllWhenShown(true);
			reportsMenu.addMenuListener(new AdvLdapMainAppReportsMenuListener(this, reportsMenu));		
		}	
		
		// Audit Exports exists only for the AD reporting and help desk editions outside the
		// browser edition.
		if(adReportingToolFlag || helpDeskReportingToolFlag ){
			MenuManager auditMenu = new MenuManager("Audit Exports");
			if(!browserFlag){
				menuManager.add(auditMenu);
				auditMenu.add(auditExportPdfAction);
				auditMenu.add(auditExportExcelAction);			    
		    }
		}
		
		// The License menu is built and filled in every edition but attached to the bar only
		// outside the browser edition.
		MenuManager licenseMenu = new MenuManager("License");
		if(!browserFlag){
			menuManager.add(licenseMenu);			
		}
		licenseMenu.add(licenseAction);
		
		MenuManager helpMenu = new MenuManager("Help");
		menuManager.add(helpMenu);
		helpMenu.add(helpAction);
		helpMenu.add(new Separator());
		helpMenu.add(welcomeAction);
		helpMenu.add(new Separator());
		helpMenu.add(exitAction2);
		helpMenu.add(onlineHelpAction);
		helpMenu.add(aboutAction2);	
		
	    return menuManager;
	}
	
	
	final void addSqlQueryMenus(IMenuManager manager, boolean for_report) {
		ArrayList<SQLQueryDO> activeDirectoryList;
		boolean startShowingHere = false;	
		// First route: a connection with activeDirectoryFlag or adamDirectoryFlag in the AD
		// reporting, help desk or professional edition uses the AD query list. Its third argument
		// is true when ChildListForADDC returns more than two entries.
		if(currentAdvLdapBrowser!= null && browserList!= null && browserList.size() > 0 && (currentAdvLdapBrowser.activeDirectoryFlag ||currentAdvLdapBrowser.adamDirectoryFlag) && (adReportingToolFlag || helpDeskReportingToolFlag|| ldapAdminToolProfessionalFlag)){
			startShowingHere = true;			
			activeDirectoryList = ReadWriteFileSingleton.getSqlQueryListActiveDirectory( for_report, currentAdvLdapBrowser.connectionName, currentAdvLdapBrowser.ChildListForADDC().length > 2);
			Iterator<SQLQueryDO> activeDirectoryListIterator = activeDirectoryList.iterator();
			ArrayList<String> categoryNamesForActiveDirectory = new ArrayList<String>();

			// One remove-all-when-shown submenu is made per distinct categoryName, in the order
			// first seen; queries in Users, Users, Groups give the submenus Users and Groups. Each
			// one is filled by AdvLdapMainAppAdCategoryMenuListener when it opens.
			while(activeDirectoryListIterator.hasNext()){
				SQLQueryDO sqlQueryDO = activeDirectoryListIterator.next();
				if(!categoryNamesForActiveDirectory.contains(sqlQueryDO.categoryName)){
					MenuManager reportsSubMenu=new MenuManager(sqlQueryDO.categoryName);
					reportsSubMenu.setRemoveAllWhenShown(true);
					manager.add(reportsSubMenu);
					final String categoryName = sqlQueryDO.categoryName;
					categoryNamesForActiveDirectory.add(sqlQueryDO.categoryName);
					reportsSubMenu.addMenuListener(new AdvLdapMainAppAdCategoryMenuListener(this, categoryName, for_report));
					
				}			
				
			}
		}else if(currentAdvLdapBrowser!= null && browserList!= null && browserList.size() > 0 && (currentAdvLdapBrowser.activeDirectoryFlag ||currentAdvLdapBrowser.adamDirectoryFlag) && (ldapReportingToolFlag)){
			// Second route: the same kind of connection in the LDAP reporting edition gets no
			// query menus and ends with the "Not Available with AD!" item below.
			startShowingHere = false;	
		}else{
			// Otherwise a connection in the LDAP reporting, professional or help desk edition uses
			// the LDAP query list, grouped by category in the same way.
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

						reportsSubMenu.addMenuListener(new AdvLdapMainAppLdapCategoryMenuListener(this, categoryName, for_report));
					}				
				}	
			}
		}
		
		// When query menus were added, a separator and the matching, enabled Customize Search Base
		// action follow. With a connection but no query menus, one placeholder is added:
		// "Available with AD Only!" for other directories and "Not Available with AD!" otherwise,
		// so an AD connection in the LDAP reporting edition gets the latter. With no connection,
		// only non-Windows platforms get a disabled Customize action.
		if(currentAdvLdapBrowser!= null && browserList!= null && browserList.size() > 0 && startShowingHere){
			manager.add(new Separator());
			if(for_report){
				manager.add(customizeSearchBaseSecondAction);
                customizeSearchBaseSecondAction.setEnabled(startShowingHere);
            }
			else{
				manager.add(customizePredefinedSearchesBaseAction);
				customizePredefinedSearchesBaseAction.setEnabled(startShowingHere);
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
					manager.add(customizePredefinedSearchesBaseAction);
					customizePredefinedSearchesBaseAction.setEnabled(startShowingHere);
				}				
			}
		}
	}
	
	final void addSqlCategoryMenus(IMenuManager manager, String categoryName, boolean for_report) {
		ArrayList<SQLQueryDO> activeDirectoryList;
		// Fills one category submenu from the same list addSqlQueryMenus used: the AD list for
		// connections with activeDirectoryFlag or adamDirectoryFlag, and the LDAP list otherwise.
		if(currentAdvLdapBrowser!= null && (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)){			
				activeDirectoryList = ReadWriteFileSingleton.getSqlQueryListActiveDirectory( for_report, currentAdvLdapBrowser.connectionName, currentAdvLdapBrowser.ChildListForADDC().length > 2);
				Iterator<SQLQueryDO> activeDirectoryListIterator = activeDirectoryList.iterator();
				ArrayList<String> categorySecondLevelNamesForActiveDirectory = new ArrayList<String>();
				boolean flat = false;
				while(activeDirectoryListIterator.hasNext()){	
					SQLQueryDO sqlQueryDO = activeDirectoryListIterator.next();
					if(categoryName.equals(sqlQueryDO.categoryName)){
						// The first query of the category with an empty secondLevelName adds all
						// of that category's flat queries at once through addSqlQueryItems,
						// followed by a separator; flat stops this from repeating for later flat
						// queries.
						if(!flat && sqlQueryDO.secondLevelName.equals("")){
							addSqlQueryItems(manager,sqlQueryDO.secondLevelName, categoryName, true, for_report);
							manager.add(new Separator());
							flat = true;
						}else{
							// Each distinct non-empty secondLevelName becomes one
							// remove-all-when-shown submenu, filled when opened. With the flat
							// queries A and B listed first and second levels X and Y after them,
							// the result is A, separator, B, separator, then X and Y.
							if(!categorySecondLevelNamesForActiveDirectory.contains(sqlQueryDO.secondLevelName) && !sqlQueryDO.secondLevelName.equals("")){
								MenuManager reportsSubMenu=new MenuManager(sqlQueryDO.secondLevelName);
								reportsSubMenu.setRemoveAllWhenShown(true);
								manager.add(reportsSubMenu);
								final String secondLevelName = sqlQueryDO.secondLevelName;
								categorySecondLevelNamesForActiveDirectory.add(sqlQueryDO.secondLevelName);
								reportsSubMenu.addMenuListener(new AdvLdapMainAppAdSecondLevelMenuListener(this, secondLevelName, categoryName, for_report));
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
								
									classicLDAPReportSubMenu.addMenuListener(new AdvLdapMainAppLdapSecondLevelMenuListener(this, secondLevelName, categoryName, for_report));
								}
							}
						}
					  }			
				}
			}
	}
	
	final void addSqlQueryItems(IMenuManager manager, String secondLevelName, String categoryName, boolean flat, boolean for_report){
		 Iterator<SQLQueryDO> sqlQueryIterator = null;
    	
		 ArrayList<SQLQueryDO> sqlQueryList;
		// The AD list is chosen by activeDirectoryFlag alone; every other connection reads the
		// LDAP list.
		if(currentAdvLdapBrowser!=null && currentAdvLdapBrowser.activeDirectoryFlag){
			sqlQueryList = ReadWriteFileSingleton.getSqlQueryListActiveDirectory( for_report,currentAdvLdapBrowser.connectionName,currentAdvLdapBrowser.ChildListForADDC().length>2);
			sqlQueryIterator = sqlQueryList.iterator();
	}
		else if(currentAdvLdapBrowser!=null){
			sqlQueryList = ReadWriteFileSingleton.getSqlQueryListLDAP(for_report,currentAdvLdapBrowser.connectionName);
			sqlQueryIterator = sqlQueryList.iterator();
		}
		
		// With no current browser, nothing is added.
		if(sqlQueryIterator!= null){
			boolean addSeparator = true;
			while(sqlQueryIterator.hasNext()){	
				SQLQueryDO sqlQueryDO = sqlQueryIterator.next();
				// A non-flat call with an empty secondLevelName adds nothing at all.
				if(!flat && secondLevelName.equals("")) continue;
				// Only queries whose category and second level both match become actions. Each is
				// an AdvLdapMainAppRunPredefinedQueryAction named after queryName, with an image
				// only when imageName is set.
				if(!categoryName.equals(sqlQueryDO.categoryName) || !secondLevelName.equals(sqlQueryDO.secondLevelName)) continue;
				
				Action adAction = new AdvLdapMainAppRunPredefinedQueryAction(this, sqlQueryDO.queryName,( sqlQueryDO.imageName == null? null : ResourceManager.getImageDescriptor(AdvLdapMainApp.class, sqlQueryDO.imageName)), sqlQueryDO, for_report);						
				manager.add(adAction);
				// In flat mode a single separator follows the first item, so A, B, C come out as
				// A, separator, B, C.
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
		// If any step throws, the original lastPart is returned unchanged.
		String str = lastPart;
		try{
		// The select part comes from the report variant of createSQLToSearch and is cut just
		// before its first "where".
		String firstPart = createSQLToSearch(true,sqlQueryDO); 
		if(lastPart!= null) {
			String temp = lastPart.trim();
			// lastPart keeps only the text from its last "where" onward, or becomes empty when it
			// has none. The match is case-sensitive, so "WHERE" is not found.
			lastPart = temp.contains("where") ? temp.substring(temp.lastIndexOf("where"),temp.length()) : "";
		}
		if(firstPart!=null){
			String temp = firstPart.trim();
			firstPart = temp.contains("where") ? temp.substring(0,temp.indexOf("where")) : temp;
			firstPart=firstPart.replace("where", "");
		}
		
		// The first part "select cn from X where a=1" and the last part "select * from Y where
		// b=2" give "select cn from X where b=2 subTreeScope". A null lastPart is concatenated as
		// the text "null".
		str = firstPart + lastPart+" subTreeScope";   
		}catch(Exception e){e.printStackTrace();}
		return str;
	}
	

	public static String createSQLToSearch (boolean for_report, SQLQueryDO sqlQueryDO){
		String baseDn; 
		String sqlQuery=null;
		// Base DN choice: a tab name containing "Deleted" starts from "RootDSE". Other tabs take
		// the connection's stored search base for reports or for predefined searches, falling back
		// to the connection's base DN, and to "RootDSE" when that is empty too.
		if(sqlQueryDO.tabName.contains("Deleted"))
			baseDn = "RootDSE";
		else if(for_report){ 
			baseDn= ReadWriteFileSingleton.getSearchBaseForReports(currentAdvLdapBrowser.connectionName);
		}else
		{
			baseDn= ReadWriteFileSingleton.getSearchBaseForPredefinedSearch(currentAdvLdapBrowser.connectionName);
		}
		if(baseDn==null || baseDn.equals("")){
			if(currentAdvLdapBrowser.connectionDO.getBaseDn() == null || currentAdvLdapBrowser.connectionDO.getBaseDn().equals(""))
				baseDn = "RootDSE";
			else
				baseDn = currentAdvLdapBrowser.connectionDO.getBaseDn();			
		}
		// A "RootDSE" result is then replaced by the connection's base DN when one is set, so the
		// "Deleted" case also searches that base whenever it exists.
		if(baseDn.equals("RootDSE") && currentAdvLdapBrowser.connectionDO.getBaseDn() != null && !currentAdvLdapBrowser.connectionDO.getBaseDn().equals(""))
			baseDn = currentAdvLdapBrowser.connectionDO.getBaseDn();
		
		if(for_report){	       	
			// The query is first part + second part + third part + " " + base DN + " " + last
			// part. A second part equal to "QuerySecondPart" is replaced by
			// createReportingFirstPart for reports and by convertAllUserAttributeToString
			// otherwise. For example "select ", "cn", " from", base "dc=a" and "where x" give
			// "select cn from dc=a where x".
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
	

	public void setLabelMenu(Label label){
		label.addMouseTrackListener(new AdvLdapMainAppLabelHandCursorListener(this));
		
		label.addMouseListener(new AdvLdapMainAppLabelOpenMenuListener(this));
		
	}


	public Control buildSearchCoolItem(Composite parent)
	{

		// Five-column row: the "Search:" label, the attribute combo, the operator drop-down, the
		// search text, and a tool bar with Find Now and Clear.
		Composite searchComposite=new Composite(parent,SWT.NONE);
		GridData searchCompositeData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		searchCompositeData.heightHint=1;
		searchCompositeData.widthHint=402;
		searchComposite.setLayoutData(searchCompositeData);

		GridData grabAreaData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		grabAreaData.widthHint=200;

		GridLayout searchGridLayout=new GridLayout();
		searchGridLayout.marginRight=7;
		searchGridLayout.marginLeft=7;
		searchGridLayout.verticalSpacing = 0;
		searchGridLayout.horizontalSpacing = 3;
		searchGridLayout.marginWidth = 0;
		searchGridLayout.marginTop = 0;
		searchGridLayout.marginBottom=0;
		searchGridLayout.marginHeight = 0;
		searchGridLayout.numColumns=5;
		searchComposite.setLayout(searchGridLayout);

		lookForLabel=new Label(searchComposite,SWT.NONE);
		lookForLabel.setText("Search:  ");

		lookForCombo=new Combo(searchComposite,SWT.NONE);		
		GridData lookForCombData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		lookForCombo.setLayoutData(lookForCombData);
		// The attribute list follows the current browser: quickSearchAD for an AD browser, and
		// quickSearch otherwise, including when no browser is open. The first entry is selected.
		if(AdvLdapMainApp.currentAdvLdapBrowser!=null && AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
			lookForCombo.setItems(quickSearchAD);
		else
			lookForCombo.setItems(quickSearch);
		lookForCombo.select(0);

		ToolBar toolBar=new ToolBar(searchComposite,SWT.FLAT);
		// The drop-down tool item has a selection listener and an
		// AdvLdapMainAppOperatorDropDownListener that share operationMenu. Each of the five menu
		// items has its own listener for =, !=, >=, <= and ~=.
		operationdropDown= new ToolItem(toolBar,SWT.DROP_DOWN);
		operationdropDown.addSelectionListener(new AdvLdapMainAppOperatorButtonListener(this));
		operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Equal_9x9.gif"));
		operationMenu = new Menu(toolBar);
		toolBar.setMenu(operationMenu);

		equalmenuItem=new MenuItem(operationMenu,SWT.NONE);
		equalmenuItem.addSelectionListener(new AdvLdapMainAppEqualToListener(this));
		equalmenuItem.setText("=");

		notEqualMenuItem=new MenuItem(operationMenu,SWT.NONE);
		notEqualMenuItem.addSelectionListener(new AdvLdapMainAppNotEqualToListener(this));

		notEqualMenuItem.setText("!=");

		greaterThanEqualTo=new MenuItem(operationMenu,SWT.NONE);
		greaterThanEqualTo.addSelectionListener(new AdvLdapMainAppGreaterThanEqualToListener(this));
		greaterThanEqualTo.setText(">=");

		lessThanEqualTo=new MenuItem(operationMenu,SWT.NONE);
		lessThanEqualTo.addSelectionListener(new AdvLdapMainAppLessThanEqualToListener(this));
		lessThanEqualTo.setText("<=");

		sumEqualTo=new MenuItem(operationMenu,SWT.NONE);
		sumEqualTo.addSelectionListener(new AdvLdapMainAppSimilarToListener(this));
		sumEqualTo.setText("~=");
		final ToolItem item = operationdropDown;
		final Menu menu =  operationMenu;
		item.addListener (SWT.Selection, new AdvLdapMainAppOperatorDropDownListener(item, menu));

		searchInText=new Text(searchComposite,SWT.BORDER|SWT.FLAT);
		searchInText.setText("*");
		GridData searchInData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		searchInData.heightHint=15;
		searchInData.widthHint=100;
		searchInText.setLayoutData(searchInData);

		ToolBar toolBar1=new ToolBar(searchComposite,SWT.FLAT|SWT.WRAP);
		GridData toolBar1GridData=new GridData(SWT.LEFT,SWT.CENTER,false,false);
		toolBar1.setLayoutData(toolBar1GridData);
		findNowToolItem=new ToolItem(toolBar1,SWT.PUSH);
		findNowToolItem.addSelectionListener(new AdvLdapMainAppFindNowListener(this));
		findNowToolItem.setText("Find Now");

		clearToolItem=new ToolItem(toolBar1,SWT.PUSH);
		clearToolItem.addSelectionListener(new AdvLdapMainAppClearSearchListener(this));
		clearToolItem.setText("Clear");

		return searchComposite;

	}
	/**
	 * Selects the menu item of the given filter operator and shows its image;
	 * an unknown operator falls back to "=".
	 */
	public static void setSetOperationImage(String operationStr)
	{
		// The accepted strings are the EQUALTO to SIMILAR_TO constant values. Only the menu item
		// selection and the drop-down image change; searchOperation is left alone.
		if(operationStr.equals("="))
		{
			equalmenuItem.setSelection(true);			
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Equal_9x9.gif"));

		}
		else if(operationStr.equals("!="))
		{
			notEqualMenuItem.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Not_Equal_9x9.gif"));

		}
		else if(operationStr.equals(">="))
		{
			greaterThanEqualTo.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Greater_Equal_9x9.gif"));

		}
		else if(operationStr.equals("<="))
		{
			lessThanEqualTo.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Less_Equal_9x9.gif"));

		}
		else if(operationStr.equals("~="))
		{
			sumEqualTo.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Sum_Equal_9x9.gif"));

		}
		else
		{
			equalmenuItem.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Equal_9x9.gif"));

		}	
	}
	public Control buildMaxResultsCoolItem(Composite parent)
	{	

		Composite maxResultComposite=new Composite(parent,SWT.NONE);
		GridData maxResultCompositeData=new GridData(SWT.LEFT,SWT.CENTER,true,true);
		maxResultComposite.setLayoutData(maxResultCompositeData);

		GridLayout maxResultGridLayout=new GridLayout();
		maxResultGridLayout.verticalSpacing = 0;
		maxResultGridLayout.horizontalSpacing = 3;
		maxResultGridLayout.marginWidth = 0;
		maxResultGridLayout.marginHeight = 0;
		maxResultGridLayout.numColumns = 2;
		maxResultGridLayout.marginTop = 0;
		maxResultGridLayout.marginBottom=0;
		maxResultGridLayout.marginHeight = 0;
		maxResultComposite.setLayout(maxResultGridLayout);

		maxLabel=new Label(maxResultComposite,SWT.NONE);
		maxLabel.setText("Max Results:  ");

		maxResults=new Text(maxResultComposite, SWT.BORDER|SWT.FLAT);
		// The box starts from the current connection's entryCountLimit, or from "1000" when no
		// connection is open. maxResultsText is copied from it after the listeners are attached.
		if(currentAdvLdapBrowser!=null && currentAdvLdapBrowser.connectionDO!=null)
			maxResults.setText(currentAdvLdapBrowser.connectionDO.entryCountLimit);
		else
			maxResults.setText("1000");
		GridData maxResultsData=new GridData(SWT.FILL,SWT.CENTER,true,true);
		maxResults.setLayoutData(maxResultsData);
		maxResultsData.widthHint=45;
		// addIntegerFieldListener attaches a Verify listener and a modify listener created with a
		// maxValue of 0.
		addIntegerFieldListener(maxResults, 0);
		maxResultsText=maxResults.getText();	

		return maxResultComposite;	
	}
	public Control buildDomainControllerCoolItem(Composite parent)
	{	

		Composite comboBoxComposite=new Composite(parent,SWT.NONE);
		GridData comboBoxCompositeData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		comboBoxComposite.setLayoutData(comboBoxCompositeData);
		comboBoxCompositeData.widthHint=220;
		GridLayout comboBoxGridLayout=new GridLayout();
		comboBoxGridLayout.verticalSpacing = 0;
		comboBoxGridLayout.horizontalSpacing = 3;
		comboBoxGridLayout.marginWidth = 0;
		comboBoxGridLayout.marginHeight = 0;
		comboBoxGridLayout.numColumns = 2;
		comboBoxGridLayout.marginTop = 0;
		comboBoxGridLayout.marginBottom=0;
		comboBoxGridLayout.marginHeight = 0;
		comboBoxComposite.setLayout(comboBoxGridLayout);

		domainControllerCombo=new Combo(comboBoxComposite,SWT.FLAT);
		// The combo starts with one placeholder entry. setADDCCombo on the current browser fills
		// it when a browser is open.
		domainControllerCombo.setItems(new String[]{"--Domain Controllers--"});			
		domainControllerCombo.select(0);		
		GridData domainControllerCombGridData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		domainControllerCombo.setLayoutData(domainControllerCombGridData);
		// The combo is 120 px wide on Windows and 180 px elsewhere.
		if(windowsPlatform)
			domainControllerCombGridData.widthHint=120;
		else
			domainControllerCombGridData.widthHint=180;

		ToolBar toolBar=new ToolBar(comboBoxComposite,SWT.FLAT|SWT.WRAP);
		GridData toolBarData=new GridData(SWT.LEFT,SWT.CENTER,true,false);
		toolBar.setLayoutData(toolBarData);
		connectNowToolItem=new ToolItem(toolBar,SWT.PUSH);
		connectNowToolItem.setText("Connect..");
		if(currentAdvLdapBrowser!=null)
		{
			currentAdvLdapBrowser.setADDCCombo();
		}
		connectNowToolItem.addSelectionListener(new AdvLdapMainAppConnectDomainControllerListener(this));

		return comboBoxComposite;	
	}

	/**
	 * Creates the cool bar manager.
	 */
	protected CoolBarManager createCoolBarManager(int style)
	{
		// Runs inside addCoolBar in the constructor. Each tool bar sits in a
		// ToolBarContributionItem with a string id: 0 connection, 2 history, 5 SQL, 3 bind, 4
		// export, 7 search, 10 max results, 11 domain controllers, 6 print/help, 8 SQL tools. The
		// static item fields let other methods remove and re-add them later.
		coolBarManager=new CoolBarManager(style);


		// On Windows (showMenuTextRight) tool bars get SWT.RIGHT so text sits beside the image.
		// Elsewhere most items are wrapped in contribution items with MODE_FORCE_TEXT, so their
		// text is shown next to the image.
		ToolBarManager connectionToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		connectionToolBarItem=new ToolBarContributionItem(connectionToolBarManager,"0");		

		coolBarManager.add(connectionToolBarItem);


		ActionContributionItem newConnectionactionContributionItem=new ActionContributionItem(newConnectionAction);
		newConnectionactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
		connectionToolBarManager.add(newConnectionactionContributionItem);

		ActionContributionItem openConnectionActionContributionItem=new ActionContributionItem(openConnectionAction);
		openConnectionActionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
		connectionToolBarManager.add(openConnectionActionContributionItem);


		forwardBackwardToolBar=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		forwardBackwardToolBarItem=new ToolBarContributionItem(forwardBackwardToolBar,"2");



		// The history drop-downs are created here, which is the point from which forwardAction and
		// backwardAction stop being null.
		backwardAction=new BackwardDropDownActionMenu();
		backwardAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class,"images/Back_16x16.gif"));
		if(!showMenuTextRight)
		{
			ActionContributionItem backwardAct=new ActionContributionItem(backwardAction);
			backwardAct.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			forwardBackwardToolBar.add(backwardAct);
		}
		else
			forwardBackwardToolBar.add(backwardAction);

		forwardAction=new ForwardDropDownActionMenu();
		forwardAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class,"images/Forward_16x16.gif"));
		if(!showMenuTextRight)
		{
			ActionContributionItem forAct=new ActionContributionItem(forwardAction);
			forAct.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			forwardBackwardToolBar.add(forAct);
		}
		else
			forwardBackwardToolBar.add(forwardAction);


		coolBarManager.add(forwardBackwardToolBarItem);


		ToolBarManager preferencesBindToolBarManager;




		// sqlToolBarItem goes onto the cool bar now, and its tool bar receives the SQL window
		// action further down.
		ToolBarManager sqlToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		sqlToolBarItem=new ToolBarContributionItem(sqlToolBarManager,"5");

		coolBarManager.add(sqlToolBarItem);



		preferencesBindToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		preferencesBindToolBarItem=new ToolBarContributionItem(preferencesBindToolBarManager,"3");

		if(!showMenuTextRight)
		{
			final ActionContributionItem preferencesactionContributionItem=new ActionContributionItem(preferencesBindAction);
			preferencesactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			preferencesBindToolBarManager.add(preferencesactionContributionItem);
		}
		else
		{
			preferencesBindToolBarManager.add(preferencesBindAction);
		}

		coolBarManager.add(preferencesBindToolBarItem);


		ToolBarManager ldifExportToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		ldifExcelCsvExportToolBarItem=new ToolBarContributionItem(ldifExportToolBarManager,"4");


		// In the browser edition the export tool bar stays empty, although its item is still
		// placed on the cool bar.
		if(!browserFlag)
		{
			if(!showMenuTextRight)
			{
				final ActionContributionItem ldifExportactionContributionItem=new ActionContributionItem(ldifExportAction);
				ldifExportactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
				ldifExportToolBarManager.add(ldifExportactionContributionItem);
			}
			else
			{
				ldifExportToolBarManager.add(ldifExportAction);
			}

			if(!showMenuTextRight)
			{
				final ActionContributionItem sqlInsertExportActionContributionItem=new ActionContributionItem(sqlInsertExportAction);
				sqlInsertExportActionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
				ldifExportToolBarManager.add(sqlInsertExportActionContributionItem);
			}
			else		
				ldifExportToolBarManager.add(sqlInsertExportAction);

			if(!showMenuTextRight)
			{
				final ActionContributionItem csvExportactionContributionItem=new ActionContributionItem(csvExportAction);
				csvExportactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
				ldifExportToolBarManager.add(csvExportactionContributionItem);
			}
			else
			{
				ldifExportToolBarManager.add(csvExportAction);
			}

		}

		coolBarManager.add(ldifExcelCsvExportToolBarItem);		

		fullSearchToolBar=new ToolBarManager(SWT.WRAP | SWT.FLAT );
		if(!showMenuTextRight)
		{
			final ActionContributionItem fullSearchactionContributionItem=new ActionContributionItem(fullSearchAction);
			fullSearchactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			sqlToolBarManager.add(fullSearchactionContributionItem);
		}
		else		
		{
			sqlToolBarManager.add(fullSearchAction);
		}


		// The search tool bar holds only the search control contribution, added below outside the
		// browser edition. fullSearchAction is also added directly to the cool bar manager.
		fullSearchToolBarItem=new ToolBarContributionItem(fullSearchToolBar,"7");

		coolBarManager.add(fullSearchToolBarItem);
		coolBarManager.add(fullSearchAction);


		ToolBarManager maxResultToolBar=new ToolBarManager(SWT.FLAT );
		maxResultToolBarItem=new ToolBarContributionItem(maxResultToolBar,"10");
		coolBarManager.add(maxResultToolBarItem);


		ToolBarManager domainControllerToolBar=new ToolBarManager(SWT.FLAT );
		domainControllerToolItem=new ToolBarContributionItem(domainControllerToolBar,"11");
		// The domain controller item goes onto the cool bar only outside the browser edition, but
		// its control contribution is added to its tool bar in every edition.
		if(!browserFlag)
			coolBarManager.add(domainControllerToolItem);

		// Outside the browser edition the search and max results control contributions ("12" and
		// "13") are added, and each tool bar is updated right away so its control is created.
		if(!browserFlag)
		{
			fullSearchToolBar.add(new AdvLdapMainAppSearchControlContribution(this, "12"));
			fullSearchToolBar.update(true);
			maxResultToolBar.add(new AdvLdapMainAppMaxResultsControlContribution(this, "13"));
			maxResultToolBar.update(true);
		}
		domainControllerToolBar.add(new AdvLdapMainAppDomainControllerControlContribution(this, "14"));
		domainControllerToolBar.update(true);

		ToolBarManager printHelToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		printHelToolBarItem=new ToolBarContributionItem(printHelToolBarManager,"6");


		// Print appears only outside the browser edition; Help appears in every edition.
		if(!browserFlag)
		{
			if(!showMenuTextRight)
			{
				final ActionContributionItem printactionContributionItem=new ActionContributionItem(printAction);
				printactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
				printHelToolBarManager.add(printactionContributionItem);
			}
			else		
				printHelToolBarManager.add(printAction);
		}

		if(!showMenuTextRight)
		{
			final ActionContributionItem helpactionContributionItem=new ActionContributionItem(helpAction);
			helpactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			printHelToolBarManager.add(helpactionContributionItem);
		}
		else
		{
			printHelToolBarManager.add(helpAction);
		}

		coolBarManager.add(printHelToolBarItem);

		final ActionContributionItem advSearchactionContributionItem=new ActionContributionItem(advancedSearchAction2);
		advSearchactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);

		{
			final ToolBarManager toolsToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
			sqlToolBarManagerItem=new ToolBarContributionItem(toolsToolBarManager,"8");			

			coolBarManager.add(sqlToolBarManagerItem);			

			// These four SQL tools items always use MODE_FORCE_TEXT, whatever the platform.
			final ActionContributionItem runactionContributionItem=new ActionContributionItem(runAction);
			runactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolsToolBarManager.add(runactionContributionItem);

			final ActionContributionItem fontActionContributionItem=new ActionContributionItem(fontAction);
			fontActionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolsToolBarManager.add(fontActionContributionItem);

			final ActionContributionItem openSqlActionContributionItem=new ActionContributionItem(openSqlAction);
			openSqlActionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolsToolBarManager.add(openSqlActionContributionItem);


			final ActionContributionItem saveSqlActionContributionItem=new ActionContributionItem(saveSqlAction);
			saveSqlActionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolsToolBarManager.add(saveSqlActionContributionItem);
			// the tools toolbar is filled but kept off the cool bar
			coolBarManager.remove(sqlToolBarManagerItem);
		}

		return coolBarManager;

	}	

	public void setFont(FontData[] fontData)
	{
		// A null array removes the custom font: the current font is disposed and every browser
		// viewer is set back to a null, that is default, font.
		if(fontData==null)
		{
			if(font!=null)
				font.dispose();
			font=null;
			for(int i=0;i<browserList.size();i++)
			{
				AdvLdapBrowser advLdapBrowser=(AdvLdapBrowser)browserList.get(i);

				if(advLdapBrowser!=null && advLdapBrowser.viewer!=null)					
					advLdapBrowser.viewer.getTextWidget().setFont(font);
			}
			return;
		}
		// The new Font is built before the old one is touched. The old font goes into
		// disposedFontList, which close disposes, and the new one is applied to every browser
		// viewer's text widget.
		Font newFont=new Font(getShell().getDisplay(),fontData);

		// the previous font is kept for later disposal
		if(font!=null)
			disposedFontList.add(font);
		font=newFont;
		for(int i=0;i<browserList.size();i++)
		{
			AdvLdapBrowser advLdapBrowser=(AdvLdapBrowser)browserList.get(i);
			if(advLdapBrowser!=null && advLdapBrowser.viewer!=null )
			{
				advLdapBrowser.viewer.getTextWidget().setFont(font);
			}
		}

	}



	protected void loadPreferences()
	{
		IPreferenceStore store =prefs;

		store.getBoolean("wrap");
		// A non-empty "font" string becomes one FontData through its string constructor and is
		// applied with setFont; an empty string keeps the default font.
		String fontString = store.getString("font");
		if (fontString.length() > 0) 
		{
			// read and set the user defined font for the text viewer
			FontData[] fontData =new FontData[1];
			fontData[0]=new FontData(fontString);
			setFont(fontData);
		}

	}

	@Override
	public void propertyChange(PropertyChangeEvent event) 
	{
		// "font" events pass their new value straight to setFont, so it must be a FontData array
		// or null; any other type throws ClassCastException.
		if ("wrap".equals(event.getProperty())) 
		{

			// the wrap value is read but not applied
			Object o = event.getNewValue();
			if ( o!=null )
			{
				boolean b=((Boolean) o).booleanValue();
			}
			else
				return;
		} 
		else if ("font".equals(event.getProperty())) 
		{
			setFont((FontData[]) event.getNewValue());
		} 


	}

	protected void addActionToMenu(Menu mainMenu, Action action)
	{		
		// An index of -1 makes fill append the action's item at the end of the menu.
		ActionContributionItem contributionItem=new ActionContributionItem(action);
		contributionItem.fill(mainMenu, -1);

	}	

	public static void addIntegerFieldListener(Text text,final int maxValue)
	{
		// The Verify listener sees each edit before it is applied, and the modify listener built
		// with maxValue runs after the text has changed. The Sql variant below uses its own pair
		// of listener classes.
		text.addListener(SWT.Verify, new AdvLdapMainAppDigitsOnlyListener());
		text.addModifyListener(new AdvLdapMainAppIntegerLimitListener(text, maxValue));

	}
	public static void addIntegerFieldListenerSql(Text text,final int maxValue)
	{
		text.addListener(SWT.Verify, new AdvLdapMainAppSqlDigitsOnlyListener());
		text.addModifyListener(new AdvLdapMainAppSqlIntegerLimitListener(text, maxValue));

	}
	public static void addCsvListener(Text emailIdList,String fname)
	{
		try
		{
			// A Text widget never equals a String, so the second test is true for any widget.
			// Because & evaluates both sides, a null widget reaches equals, and the resulting
			// NullPointerException is caught and ignored, so nothing is added.
			if(null!=emailIdList & !emailIdList.equals(""))
			{
				emailIdList.addModifyListener(new AdvLdapMainAppCsvDelimiterListener(emailIdList));				
			}
		}
		catch(Exception e)
		{

		}	  
	}
	public static void copyToClipBoard(String str)
	{
		//  Get the clipboard
		Clipboard clipboard = new Clipboard(AdvLdapMainApp.shell.getDisplay());
		// A Clipboard is created for each call and disposed right after setContents has put the
		// string on it.
		TextTransfer textTransfer = TextTransfer.getInstance();

		clipboard.setContents(new Object[] { str }, new Transfer[]{textTransfer});
		clipboard.dispose();
	}


	public static LDAPConnection getConnectionByConnectionName(String connectionName) {
		AdvLdapBrowser browser;	   
		// Returns the first browser whose connectionName matches, or null when none does. If that
		// browser's connection is null, a RefereshConnection is constructed for it with the active
		// shell first, and browser.conn is returned as it stands afterwards.
		for ( int i=0;i<browserList.size();i++) {
			browser = (AdvLdapBrowser) browserList.get(i);
			if (browser.connectionName.equals(connectionName)) {
				if (browser.conn==null) {
					RefereshConnection rc = new RefereshConnection(Display.getCurrent().getActiveShell(),browser); 

				}
				return browser.conn;
			}		
		}
		return null;
	}	

	public static ConnectionDO getConnectionDOByConnectionName(String connectionName) {
		AdvLdapBrowser browser;	   
		// Same lookup as getConnectionByConnectionName, but for the ConnectionDO.
		for ( int i=0;i<browserList.size();i++) {
			browser = (AdvLdapBrowser) browserList.get(i);
			if (browser.connectionName.equals(connectionName)) {
				if (browser.connectionDO==null) {
					RefereshConnection rc = new RefereshConnection(Display.getCurrent().getActiveShell(),browser); 

				}
				return browser.connectionDO;
			}		
		}
		return null;
	}	

	public static LDAPConnection getConnectionByHostAndSSLName(String hostName, boolean ssl) {
		AdvLdapBrowser browser;	   
		// Host names compare ignoring case and the SSL flag must match exactly. The first such
		// browser wins, so "HOST1" matches a browser on "host1" only when both use SSL or both do
		// not.
		for ( int i=0;i<browserList.size();i++) {
			browser = (AdvLdapBrowser) browserList.get(i);
			if (browser.connectionDO.getHostName().equalsIgnoreCase(hostName)) {
				if (browser.connectionDO.isSsl()==ssl) {
					return browser.conn;
				}
			}		
		}
		return null;
	}

	public CTabItem createWelcomeTab(CTabFolder tabFolder) {

		CTabItem welcomeItem = new CTabItem(tabFolder, SWT.NONE);
		welcomeItem.setText("Welcome");
		// The second setText replaces the first, so the tab reads "  Welcome" with two leading
		// spaces, which is the text showPrintPreview compares against.
		welcomeItem.setText("  Welcome");

		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));    	      		
		// INHERIT_FORCE makes children draw the white background; composite1 below sets
		// INHERIT_NONE for its own children.
		composite.setBackgroundMode(SWT.INHERIT_FORCE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;

		composite.setLayout(gridLayout);

		welcomeItem.setControl(composite);

		final Composite composite1 = new Composite(composite, SWT.BORDER);
		composite1.setBackgroundMode(SWT.INHERIT_NONE);
		composite1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 10;
		// Header row with eight columns: version details, an empty link, Product Home, Get
		// Support, Online Help, Options, the purchase link and a trailing spacer label.
		gridLayout.numColumns = 8;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		composite1.setLayout(gridLayout);

		// AdvLdapMainAppWelcomeHeaderResizeListener receives composite1 and handles its resize
		// events.
		composite1.addListener (SWT.Resize, new AdvLdapMainAppWelcomeHeaderResizeListener(this, composite1));   	    


		Composite composite2 = new Composite(composite1, SWT.NONE);
		composite2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 10;
		gridLayout.numColumns = 2;
		composite2.setLayout(gridLayout);

		Label label1 = new Label(composite2, SWT.NONE);
		label1.setText("Version: ");

		Text text1 = new Text(composite2, SWT.READ_ONLY);
		text1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		text1.setText(StaticVersion.versionNumber);

		Label label2 = new Label(composite2, SWT.NONE);	    
		label2.setText("Release Date:");

		Text text2 = new Text(composite2, SWT.NONE);
		text2.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		text2.setText(StaticVersion.versionDate);

		Label label3 = new Label(composite2, SWT.NONE);	    
		label3.setText("Status:");

		Composite composite3 = new Composite(composite2, SWT.NONE);
		composite3.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 3;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 2;
		composite3.setLayout(gridLayout);

		// Status cell: an activation link when activation is required. Otherwise it shows "Free
		// Version" in the browser edition, the trial day count unless trialDays is -33333333, or a
		// registered text chosen from the first true edition flag.
		if (AdvLdapMainApp.activationRequired) {
			Link link3 = new Link(composite3,SWT.NONE);	    		
			link3.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			link3.addSelectionListener (new AdvLdapMainAppClosure149(this));	    	
			link3.setText("<a href=\"http://www.vendor.example\">Product Activation is Required in " + AdvLdapMainApp.activationDays + " Day(s)</a>");	    	    

		} else {


			Text text3 = new Text(composite3, SWT.NONE);	    	
			text3.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));

			if (AdvLdapMainApp.browserFlag) {
				text3.setText("Free Version");
			} else if (AdvLdapMainApp.trialDays!=-33333333) {	    		
				text3.setText("Trial Version " + AdvLdapMainApp.trialDays + " Day(s) Remaining");
			} else {

				if (AdvLdapMainApp.ldapAdminToolProfessionalFlag) { //Registered Version
					text3.setText("LDAP Admin Tool Registered Professional Edition");
				} else if (AdvLdapMainApp.ldapReportingToolFlag) { //Registered Version
					text3.setText("LDAP Admin & Reporting Tool Registered Version");
				} else if (AdvLdapMainApp.adAdminToolFlag) { //Registered Version
					text3.setText("AD Admin Tool Registered Version");
				} else if (AdvLdapMainApp.adReportingToolFlag) { //Registered Version
					text3.setText("AD Admin & Reporting Tool Registered Version");
				} else if (AdvLdapMainApp.helpDeskReportingToolFlag) { //Registered Version
					text3.setText("LDAP Plus AD Help Desk Professional Tool Registered Version");
				} else { //Registered Version
					text3.setText("LDAP Admin Tool Registered Version");
				}

				// The registered text is drawn in the default foreground colour.
				text3.setForeground(null);
			}

		}

		Composite composite6 = new Composite(composite1, SWT.NONE);
		composite6.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, true));
		GridLayout gd2 = new GridLayout();
		composite6.setLayout(gd2);
		Link link6 = new Link(composite6, SWT.NONE);
		link6.setText("<a href=\"http://www.vendor.example\"></a>");

		Composite composite4 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite4.setLayout(gridLayout);
		GridData gd3 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		composite4.setLayoutData(gd3);

		Label iconLabel = new Label(composite4, SWT.NONE);
		GridData gd4 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd4.heightHint = 33;
		iconLabel.setLayoutData(gd4);
		iconLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GoHome_16x16.gif"));

		Link link1 = new Link(composite4, SWT.WRAP);
		link1.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link1.addSelectionListener (new AdvLdapMainAppProductHomeListener(this));
		link1.setText("<a href=\"http://www.vendor.example\">Product Home</a>");

		Composite composite5 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite5.setLayout(gridLayout);
		final GridData gd5 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		composite5.setLayoutData(gd5);


		Label iconLabel5 = new Label(composite5, SWT.NONE);
		GridData gd7 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd7.heightHint = 33;
		iconLabel5.setLayoutData(gd7);
		iconLabel5.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GetSupport_16x16.gif"));

		final Link link5 = new Link(composite5, SWT.WRAP);
		link5.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link5.addSelectionListener (new AdvLdapMainAppGetSupportListener(this));	    	
		link5.setText("<a href=\"http://www.vendor.example\">Get Support</a>");


		Composite composite7 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite7.setLayout(gridLayout);
		GridData gd6 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		composite7.setLayoutData(gd6);

		Label iconLabel7 = new Label(composite7, SWT.NONE);
		GridData gd8 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd8.heightHint = 33;
		iconLabel7.setLayoutData(gd8);
		iconLabel7.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/OnlineHelp_16x16.gif"));

		Link link7 = new Link(composite7, SWT.WRAP);
		link7.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link7.addSelectionListener (new AdvLdapMainAppOnlineHelpLinkListener(this));

		link7.setText("<a href=\"http://www.vendor.example\">Online Help</a>");

		Composite composite8 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite8.setLayout(gridLayout);
		GridData gd9 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		composite8.setLayoutData(gd9);

		Label iconLabel8 = new Label(composite8, SWT.NONE);
		GridData gd10 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd10.heightHint = 33;
		iconLabel8.setLayoutData(gd10);
		iconLabel8.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Options_16x16.gif"));

		Link link8 = new Link(composite8, SWT.WRAP);
		link8.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link8.addSelectionListener (new AdvLdapMainAppOptionsLinkListener(this));

		link8.setText("<a href=\"http://www.vendor.example\">Options</a>");

		// The Options link is disabled in the browser edition.
		if (AdvLdapMainApp.browserFlag) {
			link8.setEnabled(false);
		}

		Composite composite9 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite9.setLayout(gridLayout);
		GridData gd11 = new GridData(SWT.FILL, SWT.FILL, false, true);
		// Column widths by platform: on Windows 100, 90, 87, 70 and 100 px, elsewhere 105, 90, 87,
		// 60 and 105 px, for Product Home, Get Support, Online Help, Options and the purchase
		// link.
		if (AdvLdapMainApp.windowsPlatform) {
			gd3.widthHint = 100;
			gd5.widthHint = 90;
			gd6.widthHint = 87;
			gd9.widthHint = 70;
			gd11.widthHint = 100;
		} else {
			gd3.widthHint = 105;
			gd5.widthHint = 90;
			gd6.widthHint = 87;
			gd9.widthHint = 60;
			gd11.widthHint = 105;
		}
		composite9.setLayoutData(gd11);

		Label iconLabel9 = new Label(composite9, SWT.NONE);
		GridData gd12 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd12.heightHint = 33;
		iconLabel9.setLayoutData(gd12);

		if (!AdvLdapMainApp.browserFlag) {
			iconLabel9.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BuyNow_16x16.gif"));
		} else {
			iconLabel9.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdapAdminForBrowser_24x24.ico"));
		}

		Link link9 = new Link(composite9, SWT.WRAP);
		link9.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link9.addSelectionListener (new AdvLdapMainAppClosure154(this));
		if (!AdvLdapMainApp.browserFlag) {
			link9.setText("<a href=\"http://www.eclipse.org\">Buy Now!</a>");
		} else {
			link9.setText("<a href=\"http://www.eclipse.org\">" + StaticVersion.ldapAdminToolSpecificString + "</a>");
		}


		// The purchase link and its icon are hidden in the browser edition and when trialDays is
		// -33333333, and shown otherwise.
		if (AdvLdapMainApp.browserFlag || AdvLdapMainApp.trialDays==-33333333) {	    
			link9.setVisible(false);
			iconLabel9.setVisible(false);
		} else {
			link9.setVisible(true);
			iconLabel9.setVisible(true);
		}

		Label separator = new Label(composite1, SWT.NONE);
		separator.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, true));

		Composite composite10 = new Composite(composite, SWT.NONE);
		composite10.setForeground(SWTResourceManager.getColor(39, 112, 223)); 
		// composite10 spans one column and two rows of the outer grid.
		composite10.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 2));
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 8;
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;
		gridLayout.numColumns = 2;
		composite10.setLayout(gridLayout);

		Label label4 = new Label(composite10, SWT.NONE);
		// The heading image follows the same edition order as the registered status text.
		if (AdvLdapMainApp.ldapAdminToolProfessionalFlag) {  
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLdapAdminToolProfessional500x21.gif"));
		} else if (AdvLdapMainApp.ldapReportingToolFlag) {  
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLDAPAdminAndReportin600_26.gif"));
		}  else if (AdvLdapMainApp.adAdminToolFlag) { 
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithADAdmin500_21.gif"));
		}  else if (AdvLdapMainApp.adReportingToolFlag) {
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithADAdminAndReporting500_21.gif"));
		} else if (AdvLdapMainApp.helpDeskReportingToolFlag) {
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLDAPPlusADHelp500_21.gif"));
		} else if (!AdvLdapMainApp.browserFlag) {
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLdapAdminTool500x21.gif"));
		}
		else {
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLdapBrowser500x21.gif"));
		}


		label4.setFont(SWTResourceManager.getFont("", 12, SWT.BOLD));

		Button button = new Button(composite10, SWT.CHECK);    	
		button.setForeground(SWTResourceManager.getColor(39, 112, 223));
		button.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		button.setText("Don't show this next time");
		button.setToolTipText("You can always open this screen from the menu Help --> Welcome ");
		button.addSelectionListener(new AdvLdapMainAppDontShowWelcomeListener(this));

		Composite composite11 = new Composite(composite, SWT.NONE);
		composite11.setLayout(new FillLayout());
		composite11.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite11.setBackgroundMode(SWT.NO_BACKGROUND);

		final Composite composite12 = new Composite(composite11, SWT.NONE);
		composite12.setBackgroundMode(SWT.NO_BACKGROUND);
		gridLayout = new GridLayout();
		gridLayout.marginLeft = 10;
		gridLayout.verticalSpacing = 7;
		gridLayout.marginHeight = 7;
		gridLayout.numColumns = 2;
		composite12.setLayout(gridLayout);

		// Each entry below takes two grid rows: an arrow image beside the link, then an empty
		// label beside a read-only description.
		Label label5 = new Label(composite12, SWT.NONE);
		label5.setLayoutData(new GridData());
		label5.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Composite composite13 = new Composite(composite12, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		composite13.setLayout(gridLayout);
		composite13.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Link link4 = new Link(composite13, SWT.NONE);
		link4.addSelectionListener (new AdvLdapMainAppCreateConnectionLinkListener(this, tabFolder));
		link4.setText("<a href=\"\">Create a new Connection</a>");

		Label label5a = new Label(composite12, SWT.NONE);
		Text text5 = new Text(composite12, SWT.READ_ONLY);
		text5.setText("Run a wizard for creating a new connection");
		text5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));


		Label label10 = new Label(composite12, SWT.NONE);
		label10.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Link link10 = new Link(composite12, SWT.NONE);
		link10.addSelectionListener (new AdvLdapMainAppOpenConnectionLinkListener(this));
		link10.setText("<a href=\"\">Open an existing connection</a>");

		Label label10a = new Label(composite12, SWT.NONE);
		Text text10a = new Text(composite12, SWT.READ_ONLY);
		text10a.setText("Invokes a dialog for opening existing connection");
		text10a.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// For AD only

		if (AdvLdapMainApp.windowsPlatform && !AdvLdapMainApp.ldapadminToolFlag) {

			// The domain connection entry and its three description rows appear only on Windows
			// and not in the plain LDAP admin edition.
			Label label11 = new Label(composite12, SWT.NONE);
			label11.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

			Link link11 = new Link(composite12, SWT.NONE);
			link11.addSelectionListener (new AdvLdapMainAppConnectToDomainLinkListener(this));

			link11.setText("<a href=\"\">Connect to Active Directory" + (char)198 +  " or Domain Directory</a>");

			Label label11a = new Label(composite12, SWT.NONE);
			Text text11a = new Text(composite12, SWT.READ_ONLY);
			text11a.setText("Invokes a dialog for opening Active Directory" + (char)198 + " or domain SSL or Non-SSL connection");
			text11a.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

			Label label11b = new Label(composite12, SWT.NONE);
			Text text11b = new Text(composite12, SWT.READ_ONLY);
			text11b.setText("This computer must be connected to a domain in order to use this option");
			text11b.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

			Label label11c = new Label(composite12, SWT.NONE);
			Text text11c = new Text(composite12, SWT.READ_ONLY);
			text11c.setText("This option auto fills all connection parameters");
			text11c.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}

		Label label6 = new Label(composite12, SWT.NONE);
		label6.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Composite composite14 = new Composite(composite12, SWT.NONE);
		composite14.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout g = new GridLayout();
		g.numColumns=2;
		g.marginWidth=0;
		g.marginHeight=0;
		composite14.setLayout(g);
		final Link link6a = new Link(composite14, SWT.NONE);
		// The test link text is built from the first test server's host and port preferences. The
		// link and its description are stored on the tab item under "testConnection1Link" and
		// "runAWizardText_6", so they can be fetched from the tab later.
		link6a.setText("<a href=\"\">Test Connection to Vendor test server (" + ReadWriteFileSingleton.preferences.testServer1HostName + ":" + ReadWriteFileSingleton.preferences.testServer1Port + ")</a>");
		welcomeItem.setData("testConnection1Link",link6a);
		link6a.addSelectionListener(new AdvLdapMainAppTestConnectionLinkListener(this));

		final Label configLabel = new Label(composite14, SWT.NONE);
		// The configure icon starts hidden, and AdvLdapMainAppConfigureTestConnectionListener
		// handles mouse events on it.
		configLabel.setVisible(false);
		configLabel.addMouseListener(new AdvLdapMainAppConfigureTestConnectionListener(this));

		configLabel.setToolTipText("Double click here to configure the test connection");
		configLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Configure_16x16.gif"));


		Label label7a = new Label(composite12, SWT.NONE);
		Text text6a = new Text(composite12, SWT.READ_ONLY);
		text6a.setText("Creates a non-ssl connection to " + ReadWriteFileSingleton.preferences.testServer1HostName + " , if the server is available.");
		text6a.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		welcomeItem.setData("runAWizardText_6",text6a);

		Label label7aa = new Label(composite12, SWT.NONE);

		final Text textAa = new Text(composite12, SWT.READ_ONLY);
		textAa.setText("Requires internet connection");
		textAa.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));


		Label label10xx = new Label(composite12, SWT.NONE);
		label10xx.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Composite composite15 = new Composite(composite12, SWT.NONE);
		composite15.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gg = new GridLayout();
		gg.numColumns=2;
		gg.marginWidth=0;
		gg.marginHeight=0;
		composite15.setLayout(gg);
		final Link link6b = new Link(composite15, SWT.NONE);
		link6b.setText("<a href=\"\">Test SSL Connection to Vendor test server (" + ReadWriteFileSingleton.preferences.testServer2HostName + ":" + ReadWriteFileSingleton.preferences.testServer2Port + ")</a>");
		// The SSL test link and its description are stored under "testConnection2Link" and
		// "runAWizardText_8".
		welcomeItem.setData("testConnection2Link",link6b);
		link6b.addSelectionListener(new AdvLdapMainAppTestSslConnectionLinkListener(this));
		final Label configLabel1 = new Label(composite15, SWT.NONE);
		configLabel1.setVisible(false);
		configLabel1.addMouseListener(new AdvLdapMainAppConfigureTestSslConnectionListener(this));

		configLabel1.setToolTipText("Double click here to configure the test connection");
		configLabel1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Configure_16x16.gif"));

		Label label7ba = new Label(composite12, SWT.NONE);
		Text text7b = new Text(composite12, SWT.READ_ONLY);
		text7b.setText("Creates a SSL connection to " + ReadWriteFileSingleton.preferences.testServer2HostName + " server, if the server is available.");
		text7b.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Label label7bb = new Label(composite12, SWT.NONE);
		welcomeItem.setData("runAWizardText_8",text7b);
		Text text7bb = new Text(composite12, SWT.READ_ONLY);
		text7bb.setText("Requires internet connection");
		text7bb.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// The Welcome tab is selected before it is returned, and createContents keeps it in
		// welcomeTabItem.
		tabFolder.setSelection(welcomeItem);

		return welcomeItem;
	}

	
	
	
	/**
	 * The long test reduces to both connectionsTabItem and errorLogsTabItem being null. In that
	 * case both bottom tabs are opened and their flags set true; otherwise the pane is hidden and
	 * both flags end false.
	 */
	public static void showHideBottomWindow(){
		//if none of the tabs are opened
		if(currentAdvLdapBrowser.connectionsTabItem == null && (currentAdvLdapBrowser.connectionsTabItem == null || (currentAdvLdapBrowser.connectionsTabItem != null && currentAdvLdapBrowser.connectionsTabItem.isDisposed()))
				&&
				currentAdvLdapBrowser.errorLogsTabItem == null && (currentAdvLdapBrowser.errorLogsTabItem == null || (currentAdvLdapBrowser.errorLogsTabItem != null && currentAdvLdapBrowser.errorLogsTabItem.isDisposed()))

		){
			//then show the bottom pane
			currentAdvLdapBrowser.sashForm_2.setMaximizedControl(null);
			
			// createErrorLogTab runs first because it clears the whole bottom folder. Creating the
			// connections tab afterwards with keepOtherTabs true keeps the console beside it, and
			// the console is then selected.
			createErrorLogTab();
			createConnectionsTab(true);
			  if(currentAdvLdapBrowser.errorLogsTabItem != null)
			  		currentAdvLdapBrowser.errorLogsTabItem.getParent().setSelection(currentAdvLdapBrowser.errorLogsTabItem);
			  
			  if(AdvLdapBrowser.showHideConsoleToolItem != null && !AdvLdapBrowser.showHideConsoleToolItem.isDisposed())
				  AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideConsole_9x9.gif"));
			  if(AdvLdapBrowser.showHideConnectionsToolItem != null && !AdvLdapBrowser.showHideConnectionsToolItem.isDisposed())
				  AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/CloseConnections9x9.gif"));
			  showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideBottomPane_14x14.gif"));
			  showBottomPaneToolItem.setToolTipText("Hide Bottom Tabs");
			  currentAdvLdapBrowser.errorConsoleShown = true;
			  currentAdvLdapBrowser.connectionsConsoleShown = true;
		}
		//if some of the tabs are opened
		else{
			//then hide the bottom pane
			Composite tabFolderComposite;
			// Hide branch: the stored "Composite" is maximized so the bottom pane is out of view,
			// the two create calls act as toggles, the connections tab is then disposed, and all
			// three buttons go back to their show images.
			if((tabFolderComposite = (Composite)currentAdvLdapBrowser.sashForm_2.getData("Composite")) != null)
				currentAdvLdapBrowser.sashForm_2.setMaximizedControl(tabFolderComposite);
			createErrorLogTab();
			createConnectionsTab(true);
			
			if(currentAdvLdapBrowser.connectionsTabItem != null)
				currentAdvLdapBrowser.connectionsTabItem.dispose();
			currentAdvLdapBrowser.connectionsTabItem = null;
			if(AdvLdapBrowser.showHideConsoleToolItem != null && !AdvLdapBrowser.showHideConsoleToolItem.isDisposed())
				  AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
			  if(AdvLdapBrowser.showHideConnectionsToolItem != null && !AdvLdapBrowser.showHideConnectionsToolItem.isDisposed())
				  AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
			  showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));
			  currentAdvLdapBrowser.errorConsoleShown = false;
			  currentAdvLdapBrowser.connectionsConsoleShown = false;
			  showBottomPaneToolItem.setToolTipText("Show Bottom Tabs");
		}
	}
	
	private static void setTableViewer(final TableViewer viewer) {
		TableViewerColumn col;
		// Header and grid lines are hidden. There is one movable "Connection Name" column with its
		// label provider, and AdvLdapMainAppConnectionNameSorter is attached to the viewer and
		// that column.
		viewer.getTable().setHeaderVisible(false);
		viewer.getTable().setLinesVisible(false);
		viewer.setContentProvider(new ConnectionContentProvider());
		viewer.setContentProvider(new ConnectionContentProvider());
		col = new TableViewerColumn(viewer, SWT.NONE);
		col.getColumn().setText("Connection Name");
		col.getColumn().setMoveable(true);
		col.setLabelProvider(new AdvLdapMainAppConnectionNameLabelProvider());
		new AdvLdapMainAppConnectionNameSorter(viewer, col);
		
	}
	
	
	public static void setTableColumnWidth(Composite c, final Table t){
		// Every resize of the composite runs AdvLdapMainAppConnectionColumnResizeListener for this
		// table.
		c.addControlListener(new AdvLdapMainAppConnectionColumnResizeListener(c, t));
	}
	
	public static void controlResized2(Composite c, Table t){
		 Rectangle area = c.getClientArea();
		 t.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		 // The column width is the client area width minus the table's trim, so 300 px with a 4 px
		 // trim gives 296 px. The column is set first, and then the table is sized to the whole
		 // client area.
		 int width = area.width - t.computeTrim(0, 0, 0, 0).width;
		 t.getHeaderHeight();
		 t.getSize();
		 // size the column first, then fit the table to the client area
		 t.getColumn(0).setWidth(width);
		 t.setSize(area.width, area.height);
	}
	

	
	
	
	public static void showPrintPreview(boolean flag){
		CTabItem item = AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelection();
        // Page size in centimetres comes from the paper size preference, and landscape swaps the
        // two, so a 21 by 29.7 portrait page becomes 29.7 by 21.
        double pageWidth = PageSetupDialog.getPaperWidthInCm(ReadWriteFileSingleton.preferences.pageSize);
        double pageHeight = PageSetupDialog.getPaperHeightInCm(ReadWriteFileSingleton.preferences.pageSize);
        if(ReadWriteFileSingleton.preferences.print_landscape){
        	pageWidth = PageSetupDialog.getPaperHeightInCm(ReadWriteFileSingleton.preferences.pageSize);
			pageHeight = PageSetupDialog.getPaperWidthInCm(ReadWriteFileSingleton.preferences.pageSize);
        }
        		
        // Margins and scaling are stored as hundredths and divided by 100, so 250 becomes 2.5 and
        // a scaling of 100 becomes 1.0. The connection name is passed as the last argument.
        PDocument doc = new PDocument(pageWidth, pageHeight,
                                      ReadWriteFileSingleton.preferences.print_margin_top/100.0,
                                      ReadWriteFileSingleton.preferences.print_margin_right/100.0,
                                      ReadWriteFileSingleton.preferences.print_margin_bottom/100.0,
        							  ReadWriteFileSingleton.preferences.print_margin_left/100.0,
        							  ReadWriteFileSingleton.preferences.print_scaling/100.0,currentAdvLdapBrowser.connectionName);
        generateHeader(doc);
        generateFooter(doc);
        
        // For the Welcome tab the method returns without a preview, after the header and footer
        // have already been built.
        if(item.getText().equals("  Welcome")){
        	return;
        }
        
        else if(item.getText().equals("   SQL   ")){
        	// The SQL tab prints the editor text as a 10 pt text box after a small spacer.
        	String sqlQuery = currentAdvLdapBrowser.viewer.getTextWidget().getText();
        	new PHSpace(doc, 1, 0.3);
        	PTextBox sqlQueryTextBox = new PTextBox(doc, 6);
        	sqlQueryTextBox.setText(sqlQuery);
        	sqlQueryTextBox.getTextStyle().fontSize = 10;
        	new PVSpace(doc, 0.2);
        }
        else{
        	// Any other tab must carry its TableViewer under "tableViewer" data; its table is
        	// printed through SWTPTable.
        	TableViewer viewTableViewer = (TableViewer)item.getData("tableViewer");
        	SWTPTable table = new SWTPTable(doc);
        	table.setTable(viewTableViewer.getTable());
        	table.setBoxProvider(new PTableBoxProvider());
        }
        PrintPreview myPreview = new PrintPreview(
    	        Display.getCurrent().getActiveShell(),// parent
    	        "Print",   // window title
    	        SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Print_16x16.gif"), // window icon
    	        doc);  // PDocument to preview
    	       
        // With flag true the document prints straight away and the preview closes without being
        // shown; with false the preview window opens.
        if(flag){
            myPreview.onPrint(); // directly print and close window
        	myPreview.close();
        }
        else{
        	myPreview.open();
        }
	}
	
	public static void createTableMenu(TableViewer viewTableViewer){
		
		// Context menu of the connections list with New, Open, Copy, Paste, Delete and Properties;
		// Open also runs on double-click. AdvLdapMainAppConnectionListMenuListener receives every
		// item except New Connection.
		Table table = viewTableViewer.getTable();
		//add the menu
		org.eclipse.swt.widgets.Menu treeMenu = new Menu(table);
		table.setMenu(treeMenu);
		 
		MenuItem createConnectionItem = new MenuItem(treeMenu,SWT.NONE);
		createConnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/NewWindow_16x16.gif"));
		createConnectionItem.addSelectionListener(new AdvLdapMainAppNewConnectionMenuListener(viewTableViewer));
		createConnectionItem.setText("New Connection");
		
		MenuItem openConnectionItem = new MenuItem(treeMenu,SWT.NONE);
		openConnectionItem.addSelectionListener(new AdvLdapMainAppOpenConnectionMenuListener(viewTableViewer));
		viewTableViewer.addDoubleClickListener(new AdvLdapMainAppOpenConnectionDoubleClickListener(viewTableViewer));
		
		openConnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		openConnectionItem.setText("Open Connection");
		
		new MenuItem(treeMenu,SWT.SEPARATOR);
		MenuItem copyconnectionItem = new MenuItem(treeMenu,SWT.NONE);
		copyconnectionItem.addSelectionListener(new AdvLdapMainAppCopyConnectionListener(viewTableViewer));
		copyconnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copyconnectionItem.setText("Copy Connection");
		
		
		MenuItem pasteConnectionItem = new MenuItem(treeMenu,SWT.NONE);
		pasteConnectionItem.addSelectionListener(new AdvLdapMainAppPasteConnectionListener(viewTableViewer));
		pasteConnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		pasteConnectionItem.setText("PasteConnection");
		
		
		
		
		MenuItem deleteconnectionItem = new MenuItem(treeMenu,SWT.NONE);
		deleteconnectionItem.addSelectionListener(new AdvLdapMainAppDeleteConnectionListener(viewTableViewer));
		deleteconnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));
		deleteconnectionItem.setText("Delete Connection");
		
		new MenuItem(treeMenu,SWT.SEPARATOR);
		
		MenuItem propertiesItem = new MenuItem(treeMenu,SWT.NONE);
		propertiesItem.addSelectionListener(new AdvLdapMainAppConnectionListPropertiesListener(viewTableViewer));
		propertiesItem.setText("Properties");

		treeMenu.addMenuListener(new AdvLdapMainAppConnectionListMenuListener(viewTableViewer, openConnectionItem, copyconnectionItem,
				deleteconnectionItem, propertiesItem, pasteConnectionItem));
	}
	
	
	/**
	 * generate HEADER
	 * 
	 */
	
	public static void generateHeader(PDocument doc){
		// Three header boxes come from the left, middle and right preferences, the middle one
		// centred, followed by a 0.1 space, a line and a 0.5 space. With headerOnAllPages set,
		// every page copies the first header.
		PTextBox header_left = getBox(doc,ReadWriteFileSingleton.preferences.print_header_left,doc.getFirstHeader(),6);
		PTextBox header_middle = getBox(doc,ReadWriteFileSingleton.preferences.print_header_middle,doc.getFirstHeader(),6);
		header_middle.getTextStyle().textAlign = PTextStyle.ALIGN_CENTER;
		PTextBox header_right = getBox(doc,ReadWriteFileSingleton.preferences.print_header_right,doc.getFirstHeader(),2);
		new PVSpace(doc.getFirstHeader(), 0.1);
		new PHLine(doc.getFirstHeader(), 0.02, 2);
		new PVSpace(doc.getFirstHeader(), 0.5);
		if (ReadWriteFileSingleton.preferences.headerOnAllPages) {
              doc.setAllHeadersLikeFirst();
        }
	}
	
	/**
	 * generate FOOTER
	 * 
	 */
	
	public static void generateFooter(PDocument doc){
		// The footer puts its spacing and line above its three boxes, the reverse of the header.
		// With footerOnAllPages set, every page copies it.
		new PVSpace(doc.getFirstFooter(), 0.4);
		new PHLine(doc.getFirstFooter());     
		new PVSpace(doc.getFirstFooter(), 0.4);
		PTextBox header_left = getBox(doc,ReadWriteFileSingleton.preferences.print_footer_left,doc.getFirstFooter(),5);
		PTextBox header_middle = getBox(doc,ReadWriteFileSingleton.preferences.print_footer_middle,doc.getFirstFooter(),6);
		header_middle.getTextStyle().textAlign = PTextStyle.ALIGN_CENTER;
		PTextBox header_right = getBox(doc,ReadWriteFileSingleton.preferences.print_footer_right,doc.getFirstFooter(),2);
		if (ReadWriteFileSingleton.preferences.footerOnAllPages) {
            doc.setAllFootersLikeFirst();
        }
	}
	public static PTextBox getBox(PDocument doc , String text, PContainer p, int alignment){
		PTextBox textBox = new PTextBox(p, alignment);
		// The four values of StaticText.header_footer_default become the connection name, the
		// selected inner tab text, today's date formatted "EEE, MMM d, ''yy", or a PPageNumber box
		// that replaces the returned box; any other text is printed as given.
		if(text.equals(StaticText.header_footer_default[0])){
			textBox.setText(currentAdvLdapBrowser.connectionName);
		}
		else if(text.equals(StaticText.header_footer_default[1])){
			textBox.setText(currentAdvLdapBrowser.tabFolder.getSelection().getText());
		}
		else if(text.equals(StaticText.header_footer_default[2])){
			textBox.setText((new SimpleDateFormat("EEE, MMM d, ''yy")).format(new Date(System.currentTimeMillis())));
		}

		else if(text.equals(StaticText.header_footer_default[3])){
			textBox = new PPageNumber(p, alignment);
		}
		else{
			textBox.setText(text);
		}
		return textBox;
	}
	
	
	public static void updateMaximumText(String s){
		// The box is updated only while it exists, but maxResultsText is set in either case.
		if(maxResults != null && !maxResults.isDisposed())
			maxResults.setText(s);
		maxResultsText = s;
	}
	
	public static void addMenuToEditMenu(Tree tree, MenuManager editMenu, boolean openFlag, boolean pasteFlag, boolean cutPasteFlag){
		try{
			// Copy and an AdvLdapMainAppEditMenuListener are added to editMenu; any exception is
			// printed.
			editMenu.add(copyAction2);
			
			editMenu.addMenuListener(new AdvLdapMainAppEditMenuListener(editMenu));

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	public static void addDefaultMenuToEditMenu(org.eclipse.swt.widgets.Menu mn, boolean openFlag){
		// Disabled placeholder items: openFlag true gives only Copy, and false adds Cut and Delete
		// as well.
		MenuItem copyAction2= new MenuItem(mn, SWT.NONE);
		copyAction2.setText("Copy");
		copyAction2.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copyAction2.setEnabled(false);
		if(!openFlag){
			MenuItem cutAction= new MenuItem(mn, SWT.NONE);
			cutAction.setText("Cut");
			cutAction.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
			cutAction.setEnabled(false);

			MenuItem deleteAction= new MenuItem(mn, SWT.NONE);
			deleteAction.setText("Delete");
			deleteAction.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));
			deleteAction.setEnabled(false);
		}
	}
	
	public static boolean compareConnectionExists(String connName){
		// Selects the first tab with exactly this text, makes its browser current through
		// cTabItemSelection and returns true. When no tab matches, it returns false and leaves the
		// selection alone.
		for(int i = 0; i < tabFolder_2.getItemCount(); i++){
			if(tabFolder_2.getItem(i).getText().equals(connName)){
				CTabItem item = tabFolder_2.getItem(i);
				item.getParent().setSelection(item);
				AdvLdapMainApp.cTabItemSelection(item);
				return true;
			}
		}
		return false;
	}
	
	
	
	public static void resetLabels(){
		leftLabel.setText("");
		middleLabel.setText("");
		rightLabel.setText("");
	}
	
	
	public static void showNoShowCoolBars(boolean layoutFlag){
		
		// Every item is removed and then re-added in a fixed order, so the cool bar order never
		// depends on the order in which tool bars were switched. Print/help is always last, and
		// the bar is only updated when layoutFlag is true.
		coolBarManager.remove(connectionToolBarItem);
		coolBarManager.remove(forwardBackwardToolBarItem);
		coolBarManager.remove(sqlToolBarItem);
		coolBarManager.remove(preferencesBindToolBarItem);
		coolBarManager.remove(ldifExcelCsvExportToolBarItem);
		coolBarManager.remove(fullSearchToolBarItem);
		coolBarManager.remove(maxResultToolBarItem);
		coolBarManager.remove(printHelToolBarItem);
		if(!browserFlag)
			coolBarManager.remove(domainControllerToolItem);
		if(ReadWriteFileSingleton.preferences.showConnectionToolBar)
			coolBarManager.add(connectionToolBarItem);
		if(ReadWriteFileSingleton.preferences.showNavigationToolBar)
			coolBarManager.add(forwardBackwardToolBarItem);
		if(ReadWriteFileSingleton.preferences.showSQLToolBar)
			coolBarManager.add(sqlToolBarItem);
		if(ReadWriteFileSingleton.preferences.showBindToolBar)
			coolBarManager.add(preferencesBindToolBarItem);
		if(ReadWriteFileSingleton.preferences.showExportToolBar)
			coolBarManager.add(ldifExcelCsvExportToolBarItem);
		if(ReadWriteFileSingleton.preferences.showSearchToolBar)
			coolBarManager.add(fullSearchToolBarItem);
		if(ReadWriteFileSingleton.preferences.showMaxResultsToolBar && AdvLdapMainApp.currentAdvLdapBrowser!= null && !AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
			coolBarManager.add(maxResultToolBarItem);
		if(!browserFlag && AdvLdapMainApp.currentAdvLdapBrowser!= null && AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
			coolBarManager.add(domainControllerToolItem);
		coolBarManager.add(printHelToolBarItem);
		if(layoutFlag)
			coolBarManager.update(true);
	}
	
	
	public static void onlineHelp(String helpfile){
		// On Windows a help page is launched: the StaticVersion.helpPrefix html page for full
		// editions, a fixed online page for the browser edition. Other platforms ignore helpfile
		// and open the help start page through openHelpUrl("1hh.htm").
		if(windowsPlatform){
			if(!browserFlag)Program.launch(StaticVersion.helpPrefix+"html/"+helpfile);
			else Program.launch("http://www.directory-tools.example/browserhelp/index.jsp?topic=/LdapAdminHelp/html/"+helpfile);
			return;
		}
		openHelpUrl("1hh.htm");
	}
	public static void openHelpUrl(String url)
	  {
		File chmFile;
		if(!browserFlag)chmFile = new File(StaticVersion.ldapAdminToolDirectoryString.toLowerCase()+"help.chm");
		else chmFile = new File("ldapbrowserhelp.chm");
		// On Windows the chm path is passed to hh.exe through "cmd /C", so cmd expands %WinDir%; a
		// failure to start the process is printed. Elsewhere "1hh.htm" opens index.html under
		// StaticVersion.helpPrefixDirect, and any other name opens under helpsources/.
		if(windowsPlatform){
		    String cmd = "%WinDir%" + File.separator + "hh.exe " + chmFile.getAbsolutePath() + "::/" + url;
		    try
		    {
		        Runtime.getRuntime().exec( "cmd /C " + cmd );
		    }
		    catch (Exception ex)
		    {
		        ex.printStackTrace();
		    }
		}
		else{
			if(url.equals("1hh.htm"))Program.launch(StaticVersion.helpPrefixDirect + "index.html");
			else Program.launch(StaticVersion.helpPrefixDirect + "helpsources/"+ url);
		}

	}
	
	public static void openUpdate(){
		ReadWriteFileSingleton.instance();
		// Trial installs get a message box and nothing else. Otherwise checkForUpgradesDialog
		// decides between the upgrade dialog and launching the upgrade page with the licence key
		// and installed version appended.
		if(ReadWriteFileSingleton.preferences.trialVersion){
			MessageBox messageBox = new MessageBox(AdvLdapMainApp.shell, SWT.ICON_WORKING);
		    messageBox.setMessage("Updates and Upgrades are not available during Trial, \n" +
		    		"Please check for updates and upgrades after purchasing license");
		    messageBox.setText("Check for Updates");
		    messageBox.open();
		    return;
		}
		else{
			if(ReadWriteFileSingleton.checkForUpgradesDialog()){
				new CheckForUpgrades(Display.getCurrent().getActiveShell()).open();
			}
			else{
				Program.launch(StaticVersion.upgradePrefix +ReadWriteFileSingleton.preferences.licensekey+"&installedVer="+StaticVersion.versionNumber);
				return;
			}
		}
	}
	
	
	
	public static void makeTableColumnBrowsable(TableViewer viewer, final int obj){
		final Table table = viewer.getTable();
		// Adds AdvLdapMainAppShowSelectedRowListener for the table's selections and applies
		// AdvLdapBrowser's focus strategy to the viewer.
		table.addSelectionListener(new AdvLdapMainAppShowSelectedRowListener(table, viewer));
		AdvLdapBrowser.setTableViewerFocusStrategy(viewer);
	}
	
	public static LDAPConnection getCurrentConnection(){
		// When the current browser has no connection, a RefereshConnection runs before
		// browser.conn is returned.
		if(currentAdvLdapBrowser != null && currentAdvLdapBrowser.conn == null){
			new RefereshConnection(Display.getCurrent().getActiveShell(), currentAdvLdapBrowser);
		}
		return currentAdvLdapBrowser.conn;
	}


	private Action menuAction;
	
	public static void forceRefreshConnection(){
		try{
			// The JNDI connection is closed first, with errors printed. RefereshConnection then
			// runs for the current browser, and jndiConnection is cleared only after that
			// constructor returns.
			if (currentAdvLdapBrowser.jndiConnection != null){
				currentAdvLdapBrowser.jndiConnection.close();
			}
		}
		catch (Exception e1){
			e1.printStackTrace();
		}

		new RefereshConnection(Display.getCurrent().getActiveShell(),currentAdvLdapBrowser);

		currentAdvLdapBrowser.jndiConnection = null;					
	}
	
	public static void forceRefreshConnection(boolean connectionDoExists){
		try{
			if (currentAdvLdapBrowser.jndiConnection != null){
				currentAdvLdapBrowser.jndiConnection.close();
			}
		}
		catch (Exception e1){
			e1.printStackTrace();
		}

		// Same sequence as the no-argument version, passing connectionDoExists on to
		// RefereshConnection.
		new RefereshConnection(Display.getCurrent().getActiveShell(), currentAdvLdapBrowser, connectionDoExists);

		currentAdvLdapBrowser.jndiConnection = null;					
	}
	
	public static void connectToDifferentDomainController(String newHostname, ToolItem pb) {
		try{
			if (currentAdvLdapBrowser.jndiConnection != null){
				currentAdvLdapBrowser.jndiConnection.close();
			}
		}
		catch (Exception e1){
			e1.printStackTrace();
		}

		// The connection settings are cloned and only the host name is changed, so the browser's
		// own ConnectionDO keeps its host. The clone and the tool item pb go to
		// RefereshConnection.
		ConnectionDO connectionDONew  = currentAdvLdapBrowser.connectionDO.clone();
		
		connectionDONew.setHostName(newHostname);
		
		new RefereshConnection(Display.getCurrent().getActiveShell(), currentAdvLdapBrowser, true, connectionDONew, pb);

		currentAdvLdapBrowser.jndiConnection = null;
	}

	public static LDAPPagedResultsControl getPrc() {
		// eDirectory connections get no paged results control
		if (!(
			(currentAdvLdapBrowser != null && 
			currentAdvLdapBrowser.conn != null && 
			currentAdvLdapBrowser.schemaSingleton != null && 
			currentAdvLdapBrowser.checkIfEDirectory())
			)
		){
			LDAPPagedResultsControl ldapPagedResultsControl = null;
			// When checkIfEDirectory is not true, or there is no browser, connection or schema
			// yet, the old control's cookie is cleared and prc reset. The result is null when
			// paging is switched off, otherwise a new non-critical control of getPageSizeLimit
			// entries per page, such as 500. The other case leaves prc untouched.
			if (prc != null){
				prc.setCookie(null);
			}
			prc = ldapPagedResultsControl;
			if (!ReadWriteFileSingleton.getLdapPagedResultControlFlag()){
				return prc;
			}
			ldapPagedResultsControl = new LDAPPagedResultsControl(ReadWriteFileSingleton.getPageSizeLimit(), false);
			prc = ldapPagedResultsControl;
			return prc;
		}
		return null;
	}

	public static String getLatestOperation() {
		return latestOperation;
	}

	public static void setLatestOperation(String latestOperation) {
		AdvLdapMainApp.latestOperation = latestOperation;
	}
	
	public static String getSystemMemory(){

		final Runtime runtime = Runtime.getRuntime();
		final long maxMemory = runtime.maxMemory();
		final long allocatedMemory = runtime.totalMemory();
		final long freeMemory = runtime.freeMemory();
		// Total free memory adds what the JVM could still allocate up to maxMemory, and used
		// memory works out to allocated minus free; with max 1024, allocated 256 and free 56 (in
		// MB), total free is 824 and used is 200. The values are reported in bytes.
		final long totalFreeMemory = freeMemory + (maxMemory - allocatedMemory);
		final long usedMemory = maxMemory - totalFreeMemory;
		
		final StringBuilder memoryString = new StringBuilder();
		
		memoryString.append("Maximum Memory: ");
		memoryString.append(maxMemory);
		memoryString.append("\n");
		
		memoryString.append("Allocated Memory: ");
		memoryString.append(allocatedMemory);
		memoryString.append("\n");
		
		memoryString.append("Free Memory: ");
		memoryString.append(freeMemory);
		memoryString.append("\n");
		
		memoryString.append("Total Free Memory: ");
		memoryString.append(totalFreeMemory);
		memoryString.append("\n");
		
		memoryString.append("Used Memory: ");
		memoryString.append(usedMemory);
		memoryString.append("\n");
		
		return memoryString.toString();
	}

	// Closes the selected tab and disposes its browser
	static void closeSelectedTab(AdvLdapMainApp app) {
		CTabItem selection = tabFolder_2.getSelection();
		// The Welcome tab and an empty selection are ignored. removeBrowser runs first, closing
		// the connections and pruning history by name; then history is pruned by tab item, labels
		// are cleared, the tab is disposed and the browser's widgets are disposed last.
		if (selection != null && selection != welcomeTabItem) {
			AdvLdapBrowser browser = app.removeBrowser(selection.getText());
			browser.certGuiShowed = false;
			removeFromBackwardList(selection);
			removeFromForwardList(selection);
			currentHistory = null;
			label.setImage(null);
			middleLeft.setText("");
			resetLabels();
			selection.dispose();
			if (browser != null) {
				browser.disposeAll();
			}
		}
	}

	// Closes every tab, last to first, and disposes their browsers
	static void closeAllTabs(AdvLdapMainApp app) {
		// Tabs are walked from the last index down because disposing a tab shifts the indices of
		// the tabs after it; with tabs 0 to 2, disposing 2, then 1, then 0 visits each tab exactly
		// once.
		for (int i = tabFolder_2.getItemCount() - 1; i >= 0; i--) {
			CTabItem item = tabFolder_2.getItem(i);
			if (item != null && item != welcomeTabItem) {
				AdvLdapBrowser browser = app.removeBrowser(item.getText());
				browser.certGuiShowed = false;
				removeFromBackwardList(item);
				removeFromForwardList(item);
				currentHistory = null;
				label.setImage(null);
				middleLeft.setText("");
				resetLabels();
				item.dispose();
				if (browser != null) {
					browser.disposeAll();
				}
			}
		}
	}
}
