package com.britefen;
import com.bribetec.jdbcLdap.jndi.Insert;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapDelete;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapInsert;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapUpdate;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.dos.SQLQueryDO;
import com.britefen.editors.add.AddRemoveObjectClassesDialog;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.editors.entry.NewEntry;
import com.britefen.editors.entry.sub.ADPasswordDialog;
import com.britefen.groups.GroupMemberShipDialog;
import com.britefen.groups.ShowMultiDCAttributeValueDialog;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.ShowNestedMembersListDialog;
import com.britefen.groups.UserGroupMemberShip;
import com.britefen.groups.useraccounttab.AccountDisabledFlags;
import com.britefen.groups.util.GroupsDO;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MembersDO;
import com.britefen.history.HistoryListener;
import com.britefen.history.ItemHistory;
import com.britefen.jacob.WinFunctions;
import com.britefen.log.LogListener;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.MainContentProvider;
import com.britefen.maintable.ReportingContentProvider;
import com.britefen.messagebox.CopyCutDeleteConfirmDialog;
import com.britefen.misc.IgnoreCaseComparator;
import com.britefen.misc.LdapItem;
import com.britefen.misc.SchemaAttribute;
import com.britefen.misc.SchemaAttributeContentProvider;
import com.britefen.novell.DCEUtil;
import com.britefen.operationalattributes.OperationalAttributesList;
import com.britefen.parser.PersistentDocument;
import com.britefen.parser.SafeSaveDialog;
import com.britefen.progressmonitor.DomainControllerListProgress;
import com.britefen.progressmonitor.InitializeTreeEntryProgress;
import com.britefen.progressmonitor.InitializeTreeEntryReportsProgress;
import com.britefen.progressmonitor.LdapCopyPasteEntryProgress;
import com.britefen.progressmonitor.LdapDeleteEntryProgress;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.progressmonitor.LdapMoveCPEntryProgress;
import com.britefen.progressmonitor.LdapRenameProgress;
import com.britefen.progressmonitor.LdifCopyProgress;
import com.britefen.progressmonitor.SearchEntryProgress;
import com.britefen.progressmonitor.SuperProgressBar;
import com.britefen.properties.EntryPropertiesDialog;
import com.britefen.reports.ReportsDO;
import com.britefen.search.QuickSearchDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.sql.ui.SqlHistoryDialog;
import com.britefen.statics.StaticText;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.ItemComparator;
import com.britefen.util.KeyWords;
import com.britefen.util.SidGuidConverter;
import com.britefen.util.StringForList;
import com.britefen.util.TreeItemComparator;
import com.britefen.wizarddos.ConnectionDO;
import com.jacob.com.ComFailException;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSchema;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMatchingRuleSchema;
import com.novell.ldap.LDAPModification;
import com.novell.ldap.LDAPObjectClassSchema;
import com.novell.ldap.LDAPSchema;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.LDAPSyntaxSchema;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.swtdesigner.SWTResourceManager;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import lombok.SneakyThrows;
import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.text.TextViewerUndoManager;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TableViewerFocusCellManager;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.LineStyleEvent;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import swing2swt.layout.BorderLayout;


@SuppressWarnings({ "unchecked", "unused" })
public class AdvLdapBrowser 
{
    public StyledText styledText_1;
    private Table errorLogsTable;
    private Font tabFont;
    Table mainTable;
    private Table schemaTable;
    Tree schemaTree;
    private static boolean defaultEnabled = true;    
    public boolean certGuiShowed = false;
    public static ToolBar toolBar8=null;
    public static ToolBar toolBar_1=null;
    public LDAPConnection conn=null;
    public TableViewer tableTextTableViewer=null;
    public boolean filterFlag;
    private ArrayList pendingList=null;
    private String lastOperationText=null;
    public static final String[] noAttrs = {LDAPConnection.NO_ATTRS};
    public static final String[] onlyUserAttr = {"*"};
    public static final String[] subAttr = {"hasSubordinates","objectclass","entryFlags","userAccountControl",
        "lockouttime","msDS-UserAccountDisabled","ms-DS-UserAccountAutoLocked"};
    public static final String[] adDCAttr = {"ADsPath"};
    public static final String[] objectClassAttr = {"objectclass"};
    public static final String[] groupMemberAttr = {"member","uniqueMember","memberURL"};
    public static final String[] primaryGroupID = {"primaryGroupID"};
    public static final String[] groupMemberOfAttr = {"memberOf"};
    public static final String[] adSystemAttr = {"lDAPDisplayName"};
    public static final String groupFilter = "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))";
    public static final String dynamicFilter = "(|(objectClass=dynamicGroup)(objectClass=dynamicGroupAux))";
    public static final String domainFilter = "(objectClass=domain)";
    public static final String[] adDomainAndSchemaContainersAttributes = 
    {"DefaultNamingContext","schemaNamingContext"};
    public static final String[] adPasswordPropertiesAttributes = {"pwdProperties","minPwdLength"};
    public static final String TREEITEMDATA_IMAGEEXPANDED="TreeItem.imageExpanded";
    public static final String TREEITEMDATA_IMAGECOLLAPSED="TreeItem.imageCollapsed";
    public IconCache iconCache=null;
    public static final String baseSearchAttributes[] = {"*","+"};
    public static final boolean showFullName = false;
    public static final int USER_APPLICATIONS = 0; 
    public static final int DIRECTORY_OPERATION = 1; 
    public static final int DISTRIBUTED_OPERATION = 2; 
    public static final int DSA_OPERATION = 3; 
    public static final int ABSTRACT = 0;
    public static final int STRUCTURAL = 1;
    public static final int AUXILIARY = 2;     
    public CTabFolder tabFolder;
    Shell shell;
    public ReportsDO currentReportsDO;
    public String defaultSearchFilter;
    public String connectionName;
    public ConnectionDO connectionDO;
    public String domainControllerConnected=null;
    public SchemaSingleton schemaSingleton;
    public SashForm sashForm_2;
    public boolean bottomAll=false;
    public boolean bottomModification=false;
    public boolean bottomLdap=false;
    public boolean bottomConnections=false;
    public boolean bottomErrorLog=false;
    public String activeDirectoryString=null;
    public String adamString=null;
    public String edirectoryString=null;
    public boolean activeDirectoryFlag = false;
    public boolean adamDirectoryFlag = false;
    public boolean eDirectoryFlag = false;
    public boolean sambaDirectoryFlag = false;
    public String  redhatDirectoryString=null;
    public boolean redhatDirectoryFlag = false;
    public String dcLastPart="";
    public String sambaString=null;
    public CTabFolder tabFolder_1;
    public int connectionsTab;
    public int errorLogsTab;
    public int modificationLogsTab;
    public int quickLdapSearchTab;
    public int quickSqlSearchTab;
    public AdvLdapAttribute[] attributeArray;
    public ArrayList compositeList = new ArrayList();
    public ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
    int rowHeight;
    public boolean showAllAttribute=true;
    MenuItem column2Item;
    MenuItem column3Item;
    MenuItem menuItem;
    public MenuItem showTableGrids;
    public CTabFolder topTabFolder;
    public String currentDn="";
    public Composite composite_9;
    public String parentDn;
    public ArrayList expandedItemList=new ArrayList();
    public Object previousObject;
    public CTabItem sqlTabItem;
    AdvLdapAttribute[] attributes;
    public static Composite composite_99;
    private FontData fontData;
    public SourceViewer viewer;
    public TextViewerUndoManager sqlUndoManager;
    public PersistentDocument sqlDocument;
    private ToolItem firstToolItem;
    ToolItem redoToolItem;
    private ToolItem newItemToolItem;
    private ToolItem clearToolItem;
    private ToolItem disabledToolItem;
    private Button firstButton;
    private Button baseOnlyButton;
    public Text maxLimitText;
    public String[] sqlAttributes;   
    private int searchScope =-1;
    JndiLdapConnection jndiConnection = null;
    public X509Certificate cert;
    public TreeItem searchRootItemForBrowse=null;
    TreeItem attributeTypesItem;
    private CTabItem schemaTabItem;
    boolean busy;
    public String noOfRequiredAttributes;  
    public String noOfOptionalAttributes;
    public String totalNoOfAttributes;
    AdvLdapBrowser parentBrowser;
    public CTabItem welcomeTabItem;
    public CTabItem errorLogsTabItem;
    public CTabItem connectionsTabItem;
    public static ToolItem showHideConnectionsToolItem;
    public static ToolItem showHideConsoleToolItem;
    SourceViewer errorLogViewer;
    public LogListener logListener;

    public boolean errorConsoleShown=false;
    public boolean connectionsConsoleShown=false;
    public LDAPSearchConstraints maxConstraints;
    ViewerFilter attributeFilter;
    ViewerFilter attributesWithValuesFilter;
    public ViewerFilter currentFilter;
    MenuItem firstMenuItem;
    MenuItem secondMenuItem; 
    MenuItem showAttributesWithValuesMenuItem;
    String searchText ="";
    private Text rowsColumnsLabel;  
    public Object[] rootDSEList = null;
    public String[] dcListForAD = null;
    private transient boolean cancelled = false;
    public String adComputerDN = null;
    public String adComputerDomain = null;
    public ArrayList searchGroupList = null;
    public boolean searchListComplete = false;
    AccountDisabledFlags accountDisabledFlags = null;
    public String lastSearchInText=null;
    public String lastSearchOperation = null;
    public String lastLookForCombo = null;
    LDAPPagedResultsControl pagedResultsControl=AdvLdapMainApp.getPrc();
    private ArrayList attributeBuffer;
    private boolean adPasswordComplex=false;
    private int adPasswordLength=0;
    private boolean adPasswordPolicyLoaded;
    public boolean textSearch=false;
    public HashMap reportingMap=null;
    public ArrayList reportingList =new ArrayList();
    public TableViewer currentReportTableViewer=null;
    public TableViewer currentEditTableViewer=null; 
    public SQLQueryDO currentSQLQueryDO = null;
    private Text lookForText;
    private boolean isReportMode;
    private boolean directoryCheckDisabled;
    public ShowNestedMemberOfListDialog showNestedMemberOfListDialog = null;
    public ShowNestedMembersListDialog showNestedMembersListDialog = null;
    public GroupMemberShipDialog groupMemberShipDialog = null;
    public UserGroupMemberShip userGroupMembership = null;
    public AdvLdapBrowser(Shell shell, ConnectionDO connectionDO, CTabFolder topTabFolder, FontData fontData,LDAPConnection conn, boolean certGuiShowed,boolean directoryCheckDisabled)
    {
        // A null connectionDO leaves this browser unconfigured: no fields are set, no tab is
        // built, and it is never added to AdvLdapMainApp.browserList.
        if(connectionDO!=null)
        {
            this.certGuiShowed=certGuiShowed;
            this.shell=shell;
            this.fontData=fontData;
            this.conn=conn;
            // parentBrowser always points to this instance, so code holding it reaches this same
            // browser.
            this.parentBrowser=this;
            this.directoryCheckDisabled=directoryCheckDisabled;
            createReportingList();            
            // The schema is loaded before the directory checks and before the tabs are built. The
            // schema tree and the attribute list further down read schemaSingleton.
            loadSchema();
            // The ADAM check runs only when the server is not Active Directory, so at most one of
            // the two probes sets its flag.
            if(!checkIfActiveDirectory())
            {
                checkIfADAMDirectory();
            }
            this.defaultSearchFilter=connectionDO.getFilter();
            this.connectionDO=connectionDO;
            this.connectionName = connectionDO.getConnectionName();         
            logListener = new LogListener(connectionName);
            this.topTabFolder=topTabFolder;
            iconCache=AdvLdapMainApp.iconCache;
            // The welcome tab is removed once the first connection opens. The disposed check keeps
            // a second connection from disposing it again.
            if(AdvLdapMainApp.welcomeTabItem!=null && !AdvLdapMainApp.welcomeTabItem.isDisposed())
            {
                AdvLdapMainApp.welcomeTabItem.dispose();
            }
            // Register this browser as current before building tabs, because the tab and toolbar
            // setup reads AdvLdapMainApp state.
            AdvLdapMainApp.browserList.add(this);
            AdvLdapMainApp.currentAdvLdapBrowser = this;
            createTabItems(topTabFolder,fontData);
            AdvLdapMainApp.coolBarManager.getControl().getParent().layout();
            AdvLdapMainApp.updateMaximumText(connectionDO.getEntryCountLimit());
            AdvLdapMainApp.setResetForActiveDirectory();
        }
    }
    public void createReportingList()
    {
        // These are added in a fixed order: the "#" column first, then entry, then dn.
        reportingList.add("AAAB#");       
        reportingList.add("AAAAentry");
        reportingList.add("AAACdn");
    }
    public LDAPSearchConstraints getMaxConstraintForConnection()
    {
        // The constraints are built from conn once and cached for the life of this browser. A
        // later change to conn is not reflected here.
        if(maxConstraints==null)
        {
            maxConstraints = AdvLdapConnection.setMaxSearchConstraints(conn);
            return maxConstraints;
        }
        else
            return maxConstraints;
    }
    public void setCert(X509Certificate cert)
    {

        // This flag is set even when cert is null, which marks the certificate prompt as already
        // handled.
        certGuiShowed=true;
        this.cert=cert;
        // A null certificate disables the toolbar lock item and clears its image.
        if(cert!=null)
        {
            AdvLdapMainApp.certToolItem.setEnabled(true);
            AdvLdapMainApp.certToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Lock_14x14.gif"));
        }
        else
        {
            AdvLdapMainApp.certToolItem.setEnabled(false);
            AdvLdapMainApp.certToolItem.setImage(null);
        }
    }
    public void createTabItems(CTabFolder topTabFolder,FontData fontData)
    {                             
        AdvLdapMainApp.showNoShowCoolBars(false);
        AdvLdapMainApp.enablePrintAndOthers(true);
        topTabFolder.setVisible(true);
        AdvLdapMainApp.composite_1.setBackground(topTabFolder.getBackground());
        final CTabItem tabItem = new CTabItem(topTabFolder, SWT.NONE);
        AdvLdapMainApp.resetLabels();
        AdvLdapMainApp.rightLabel.setForeground(null);
        tabItem.setText(connectionDO.getConnectionName());
        tabItem.addDisposeListener(new AdvLdapBrowserConnectionTabDisposeListener(this));
        // Every top-level tab first gets the empty icon, then only this new tab gets the active
        // icon, so exactly one tab shows as active.
        for (int i = 0; i < tabItem.getParent().getItemCount(); i++)
                tabItem.getParent().getItem(i).setImage(
                        (SWTResourceManager.getImage(AdvLdapMainApp.class,
                                "images/LdapTopEmpty_16x16.gif")));
        tabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
                "images/LdapTop_16x16.gif"));
        // A null or empty bind DN is shown as "Anonymous".
        if (connectionDO.getBindDN() != null && !connectionDO.getBindDN().equals(""))
        {
            AdvLdapMainApp.label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/User_14x14.gif"));
            AdvLdapMainApp.middleLeft.setText(connectionDO.getBindDN());
        }
        else
        {
            AdvLdapMainApp.label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/User_14x14.gif"));
            AdvLdapMainApp.middleLeft.setText("Anonymous");
        }   
        final Composite topTabComposite = new Composite(topTabFolder, SWT.NONE);
        topTabComposite.setLayout(new FillLayout());
        tabItem.setControl(topTabComposite);
        // create first composite to wrap outer and detail composite into
        Composite baseComposite = new Composite(topTabComposite, SWT.NONE);
        baseComposite.setLayout(new FillLayout());

        // create sash to form upper and lower part of tab item
        sashForm_2 = new SashForm(baseComposite,SWT.NONE);
        sashForm_2.setOrientation(SWT.VERTICAL);
        //create composite to be part of the sash
        final Composite tableSideComposite = new Composite(sashForm_2,SWT.NONE);
        sashForm_2.setData("Composite", tableSideComposite);
        // The lower log area starts hidden because the table side is maximized. It stays hidden
        // until the maximized control is cleared.
        sashForm_2.setMaximizedControl(tableSideComposite);        
        //composite should contain one tab folder and set proper layout and margins
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginBottom = 4;
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.marginTop = 4;
        gridLayout.marginRight = 4;
        gridLayout.marginLeft = 4;
        tableSideComposite.setLayout(gridLayout);
        // Only macOS gets close buttons on the inner tabs. On other platforms the context menu
        // below provides closing instead.
        if(AdvLdapMainApp.macOSPlatform) {
            tabFolder = new CTabFolder(tableSideComposite, SWT.CLOSE | SWT.BOTTOM | SWT.BORDER);
        }
        else {
            tabFolder = new CTabFolder(tableSideComposite, SWT.BOTTOM | SWT.BORDER);
        }
        
        tabItem.setData("tabFolder", tabFolder);
        tabFolder.setData("InnerFolder","true");
        tabFolder.setTabHeight(18);
        composite_99 = new Composite(tabFolder,SWT.NONE);

        // create tabItem of `Table` type
        final CTabItem tableTabItem = createTabItem(connectionDO.getBaseDn(),"    Table View   ",1,defaultSearchFilter,baseSearchAttributes,
        0,false,null);
        // The table tab's inner composite is looked up by this key. The browser toolbars and
        // setTopToolBar both use it.
        final Composite childTableTabComposite = (Composite) tableTabItem.getData("Composite_8");
        setUpBrowserToolBars(childTableTabComposite);
        // create tabItem of `Schema` type
        schemaTabItem = new CTabItem(tabFolder,SWT.NONE);
        this.schemaTabItem.setText("  Schema View   ");
        final Composite schemaComposite = new Composite(tabFolder, SWT.NONE);
        schemaComposite.setLayout(new FillLayout());
        schemaTabItem.setControl(schemaComposite);

        final SashForm schemaSashForm = new SashForm(schemaComposite, SWT.NONE);
        schemaTree = new Tree(schemaSashForm, SWT.BORDER);
        final TableViewer viewer1 = new TableViewer(schemaSashForm,SWT.BORDER | SWT.MULTI);
        schemaTree.setData("schemaTableVeiwer", viewer1);
        schemaTable = viewer1.getTable();
        // showTableGrids must already be set before createTabItems runs, because the constructor
        // never assigns it.
        schemaTable.setLinesVisible(showTableGrids.getSelection());
        schemaTable.setHeaderVisible(true);
        createSchemaTable(viewer1);
        schemaTabItem.setData("tableViewer", viewer1);
        tabFolder.setSelection(0);
        Menu menu = new Menu(tabFolder);
        // The menu is created on every platform, but it is attached only off macOS.
        if(!AdvLdapMainApp.macOSPlatform) {
            tabFolder.setMenu(menu);
        }
        tabFolder.addMouseListener(new AdvLdapBrowserTabFolderClickListener(this));
        final MenuItem closeSelectedItem = new MenuItem(menu, SWT.NONE);
        closeSelectedItem.addSelectionListener(new AdvLdapBrowserCloseSelectedTabListener(this));
        closeSelectedItem.setText("Close Selected Tab");
        new MenuItem(menu, SWT.SEPARATOR);
        final MenuItem closeAllItem = new MenuItem(menu, SWT.NONE);
        closeAllItem.addSelectionListener(new AdvLdapBrowserCloseAllSearchTabsListener(this));
        closeAllItem.setText("Close All Search Tabs");
        // The schema tree takes one quarter of the width and the table takes three quarters.
        schemaSashForm.setWeights(new int[] {1, 3});
        schemaTree.addSelectionListener(new AdvLdapBrowserSchemaTreeSelectionListener(this, viewer1));
        schemaTree.addTreeListener(new AdvLdapBrowserSchemaTreeExpandListener(this));
        Composite outerComposite = new Composite(sashForm_2, SWT.NONE);
        GridLayout outerCompositeLayout = new GridLayout();
        outerCompositeLayout.marginTop = 1;
        outerCompositeLayout.marginBottom = 5;
        outerCompositeLayout.marginHeight = 0;
        outerComposite.setLayout(outerCompositeLayout);        
        tabFolder_1 = new CTabFolder(outerComposite,SWT.NONE);
        tabFolder_1.setTabHeight(16);
        tabFolder_1.setMinimumCharacters(14);
        tabFolder_1.setSimple(false);
        GridData tableLayoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
        // This height hint is the starting height of the log folder inside the lower sash pane.
        tableLayoutData.heightHint = 63;
        tabFolder_1.setLayoutData(tableLayoutData);
        tabFolder_1.setBorderVisible(true);
        tabFolder_1.setMinimizeVisible(true);
        // There are four colors and three percentages (10, 50, 75); the final true makes the
        // gradient vertical.
        tabFolder_1.setSelectionBackground(new Color[]{outerComposite.getDisplay().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW),
                outerComposite.getDisplay().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW),outerComposite.getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW),outerComposite.getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW)},new int[] {10, 50, 75},true);
        tabFolder_1.setSelectionBackground(outerComposite.getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
        tabFolder_1.setFont(tabFont);
        TableViewer viewer2 = new TableViewer(tabFolder_1,SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
        errorLogsTable =viewer2.getTable();
        tabFolder_1.setSelection(0);
        tabFolder_1.addCTabFolder2Listener(new AdvLdapBrowserBottomTabFolderMinimizeListener(this, tableSideComposite));
        tabFolder.addSelectionListener(new AdvLdapBrowserTabFolderSelectionListener(this));
        tabFolder.addCTabFolder2Listener(new AdvLdapBrowserTabFolderCloseListener(this));
        
        // The upper table area gets five sixths of the height and the log area gets one sixth.
        sashForm_2.setWeights(new int[] {5, 1});
        // A schema tree failure is only printed, so the connection tab is still built and shown.
        try
        {
            initializeSchemaTree();
        }
        catch(Exception arg0)
        {
            arg0.printStackTrace();
        }
        
        // The new tab is selected only after all of its children exist.
        tabItem.getParent().setSelection(tabItem);
        addTabItemToHistory(tabItem);
        
        if(AdvLdapMainApp.previousConnectionName==null)
            AdvLdapMainApp.previousTabName=null;
        if(AdvLdapMainApp.previousConnectionName!=this.connectionName)
            setTopToolBar(tabFolder.getSelection(),childTableTabComposite);
        else
            AdvLdapMainApp.previousConnectionName=connectionName;
        try 
        {
            DomainControllerListProgress progress=new DomainControllerListProgress();
            // The domain controller progress task runs forked and cannot be cancelled. This call
            // blocks until the task finishes or throws.
            new ProgressMonitorDialog(new Shell()).run(true,false,progress);
        }
        catch (InvocationTargetException invocationError) {
            invocationError.printStackTrace();
        }
        catch (InterruptedException interruptError) {
            interruptError.printStackTrace();
        }
        // Only rewrite the stored list while it still equals the default and the schema has
        // attributes. A user-customised list is kept, and an empty schema cannot empty the list.
        if(Arrays.equals(ReadWriteFileSingleton.getAllUserAttr(this.connectionName),ReadWriteFileSingleton.allUserAttr)
        && (schemaSingleton!=null && schemaSingleton.attributeList!=null && schemaSingleton.getAttributeList().length>0))
        {
            ArrayList list = new ArrayList();
            for(int x=0;x<OperationalAttributesList.selectedOperationalListArray.length;x++) {
                String attrName = OperationalAttributesList.selectedOperationalListArray[x];
                attrName = ReadWriteFileSingleton.getCorrectSyntax(attrName);
                // Names are checked after the syntax correction, so two spellings that correct to
                // the same name are stored once, and names missing from this server's schema are
                // dropped.
                if(schemaSingleton.checkAttributeExist(attrName) && !list.contains(attrName)) {
                    list.add(attrName);
                }                
            }
            
            // attrTempArray is taken before "*" is inserted, so it holds only the operational
            // names. If createTimestamp and modifyTimestamp are both selected and in the schema,
            // attrTempArray is [createTimestamp, modifyTimestamp] and attrArray is [*,
            // createTimestamp, modifyTimestamp].
            String[] attrTempArray = (String[])list.toArray(new String[list.size()]);
            // Putting "*" at index 0 asks for all user attributes plus the listed operational ones
            // in one search.
            list.add(0,"*");            
            String[] attrArray = (String[])list.toArray(new String[list.size()]);
            ReadWriteFileSingleton.setAllUserAttr(this.connectionName,attrArray,attrTempArray);
            // Persist right away so the adjusted list is used the next time this connection opens.
            ReadWriteFileSingleton.serializePreferences();
        }       
    }
     
    public void setADDCComboNewThread()
   {
        if(activeDirectoryFlag && AdvLdapMainApp.domainControllerCombo!=null && !AdvLdapMainApp.domainControllerCombo.isDisposed()){
            // The combo is filled through asyncExec so that a call from a worker thread touches
            // SWT widgets only on the UI thread.
            this.shell.getDisplay().asyncExec(new AdvLdapBrowserSetDomainControllerComboRunnable(this));
        }
   }
    
    public void setTabSearchText(CTabItem tabItem) {
        
        // Search tabs bring back the search fields saved on them, but only if a lookForCombo value
        // was stored.
        if(tabItem.getText().contains("Search") && AdvLdapMainApp.lookForCombo!= null && !AdvLdapMainApp.lookForCombo.isDisposed()
                && tabItem.getData("lookForCombo")!=null) 
        {
            AdvLdapMainApp.lookForCombo.setText((String)tabItem.getData("lookForCombo"));
            AdvLdapMainApp.searchInText.setText((String)tabItem.getData("searchInText"));
            AdvLdapMainApp.setSetOperationImage((String)tabItem.getData("searchOperation"));
        }
        if(tabItem.getText().contains("Table") || tabItem.getText().contains("Schema")) {
            // The Table and Schema tabs restore the last search only when all three values were
            // recorded.
            if(lastSearchInText!=null && lastSearchOperation!=null && lastLookForCombo!=null) {
                if(AdvLdapMainApp.lookForCombo!= null && !AdvLdapMainApp.lookForCombo.isDisposed()) {
                    AdvLdapMainApp.lookForCombo.setText(lastLookForCombo);
                    AdvLdapMainApp.searchInText.setText(lastSearchInText);
                    AdvLdapMainApp.setSetOperationImage(lastSearchOperation);
                }
            }
        }
    }
    
    public void setADDCCombo()
    {
        if(activeDirectoryFlag && AdvLdapMainApp.domainControllerCombo!=null && !AdvLdapMainApp.domainControllerCombo.isDisposed()){
            // ChildListForADDC is called again to fill the items. The two calls are expected to
            // return the same list.
            if(ChildListForADDC()!=null) {
                
                AdvLdapMainApp.domainControllerCombo.setItems(ChildListForADDC());
                // The connected controller is shown when it is known. Otherwise the first entry is
                // selected.
                if(domainControllerConnected!=null)
                    AdvLdapMainApp.domainControllerCombo.setText(domainControllerConnected);
                else
                    AdvLdapMainApp.domainControllerCombo.select(0);
            }
        }
    }

    public void initializeTree(CTabItem tabItem,Tree tree,TableViewer viewer, boolean changed,String[] searchAttr)
    {
        // This overload searches from the connection's base DN with the default filter and
        // attribute set.
        initializeTree(tabItem, tree, connectionDO.getBaseDn(), 1, defaultSearchFilter, baseSearchAttributes, false, viewer,changed,searchAttr);
    }
    public void showGridLines()
    {
        for(int x=0;x<compositeList.size();x++)
        {
            Composite composite = (Composite)compositeList.get(x);
            // Entries whose widgets were disposed, for example by closing a tab, are pruned here
            // rather than when the tab closes.
            if(!composite.isDisposed())
            {
                TableViewer tableViewer = (TableViewer)composite.getData("tableviewer");
                // The viewer is stored under the lowercase key "tableviewer". Any composite added
                // to compositeList without it would fail here.
                tableViewer.getTable().setLinesVisible(showTableGrids.getSelection());
            }
            else
            {
                compositeList.remove(composite);
                // the next composite has moved into this index
                x--;
            }
        }
    }
	private Text searchBaseLabel;

	public void setListenerToText(final Text text) {
		AdvLdapBrowserReportTableDnFilter reportUpdater = new AdvLdapBrowserReportTableDnFilter(this);
		text.addMouseListener(new AdvLdapBrowserDnFilterTextClearListener(this, text));
		text.addModifyListener(new AdvLdapBrowserDnFilterTextModifyListener(this, text, tableTextTableViewer, reportUpdater));
	}

	public void setInputToMainTable(String dn) {
		TableViewer table = null;
		Composite tableComposite;
		// Walks the open tab composites and stops at the first live one whose table was not filled
		// by a search; if every live table came from a search, the last one seen is used.
		for (int i = 0; i < compositeList.size(); i++) {
			tableComposite = (Composite) compositeList.get(i);
			if (!tableComposite.isDisposed()) {

				table = (TableViewer) tableComposite
						.getData("tableviewer");

				// Every table kept in compositeList is expected to carry a Boolean "SearchFlag"; a
				// missing value makes the unboxing throw.
				boolean fromSearchFlag = ((Boolean) table
						.getData("SearchFlag")).booleanValue();
				if (!fromSearchFlag) {
					break;
				}
			} else {
				// Removing the current element while the index still advances skips the next
				// composite, so a disposed entry that follows another disposed one is only pruned
				// on a later call.
				compositeList.remove(tableComposite);
			}
		}
		try {
			// Returns quietly when no live composite was found, so no table receives new input.
			if (table == null)
				return;
			// Reads only the entry itself (base scope) with all user attributes for this
			// connection, passing the table's own "AdditionalControls".
			table.setInput(ChildAttributeList(dn, LDAPConnection.SCOPE_BASE,
					defaultSearchFilter, ReadWriteFileSingleton
							.getAllUserAttr(connectionName), true, false,
					false, (String[]) table
							.getData("AdditionalControls")));

		} catch (Exception e) {
			Exception e1 = e;
			e1.printStackTrace();
		}

	}

	/**
	 * Rebuilds the first root of the tree in the "Table View" tab so that it reflects a changed
	 * domain.
	 */
	public void setRefreshForDomainChangeAD() {
		Composite tableComposite;
		Tree tableTree = null;
		for (int i = 0; i < compositeList.size(); i++) {
			tableComposite = (Composite) compositeList.get(i);
			if (tableComposite == null || tableComposite.isDisposed()) {
				compositeList.remove(tableComposite);
			} else {
				// The tab name is matched exactly, including its leading and trailing spaces.
				if (tableComposite.getData("tabItemName")
						.toString().equals("    Table View   ")) {
					tableTree = (Tree) tableComposite
							.getData("tree");
					break;
				}
			}

		}
		try {
			if (tableTree != null) {
				TreeItem tableTreeItem = tableTree.getItem(0);
				// Refreshing only runs when the root item has already been expanded; the flag is
				// cleared before the children are removed so that treeExpandItem searches again.
				if (tableTreeItem != null && !tableTreeItem.isDisposed()
						&& !tableTreeItem.getData("AlreadyExpanded").equals(
								StaticText.falseBoolean)) {
					tableTreeItem.setData("AlreadyExpanded", Boolean.valueOf(
							StaticText.falseBoolean));
					try {
						tableTreeItem.removeAll();

						// Passing null for additional attributes means the re-expansion requests
						// only the fixed subAttr list.
						treeExpandItem(tableTreeItem, null);
						setInputToCurrentTable(tableTreeItem.getData(
								"childDn").toString());
					} catch (Exception e) {
						Exception e1 = e;
						e1.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			Exception e1 = e;
			e1.printStackTrace();
		}

	}

	/**
	 * A null table falls back to the current edit table; nothing happens when both are null.
	 */
	public void setInputToCurrentTableForReporting(String dn,
			TableViewer table) {
		if (table == null)
			table = currentEditTableViewer;
		try {
			if (table == null)
				return;
			table.setInput(ChildAttributeList(dn, LDAPConnection.SCOPE_BASE,
					defaultSearchFilter, ReadWriteFileSingleton
							.getAllUserAttr(connectionName), true, false,
					false, (String[]) table
							.getData("AdditionalControls")));

		} catch (Exception e) {
			Exception e1 = e;
			e1.printStackTrace();
		}

	}

	/**
	 * Removes the selected row only from the report viewer; the directory itself is not modified
	 * here.
	 */
	public void deleteEntryForReporting() {
		IStructuredSelection sel = (IStructuredSelection) currentReportTableViewer
				.getSelection();
		ReportsDO rDO2 = (ReportsDO) sel.getFirstElement();
		currentReportTableViewer.remove(rDO2);
	}

	/**
	 * The selected tab must carry a "Composite_8" composite, otherwise a NullPointerException is
	 * thrown before the null check on the table.
	 */
	public void setInputToCurrentTable(String dn) {
		CTabItem tabItem = tabFolder.getSelection();
		Composite tableComposite = (Composite) tabItem
				.getData("Composite_8");
		TableViewer table = (TableViewer) tableComposite
				.getData("tableviewer");

		try {
			if (table == null)
				return;
			table.setInput(ChildAttributeList(dn, LDAPConnection.SCOPE_BASE,
					defaultSearchFilter, ReadWriteFileSingleton
							.getAllUserAttr(connectionName), true, false,
					false, (String[]) table
							.getData("AdditionalControls")));

		} catch (Exception e) {
			Exception e1 = e;
			e1.printStackTrace();
		}
	}

	public void setInputToCurrentTableAndUpdateTreeItemImage(String dn,
			TreeItem tableTreeItem) {
		CTabItem tabItem = tabFolder.getSelection();
		Composite tableComposite = (Composite) tabItem
				.getData("Composite_8");

		TableViewer table = (TableViewer) tableComposite
				.getData("tableviewer");

		try {
			// The attributes are read before the null check, so a null table fails while its
			// "AdditionalControls" are fetched.
			AdvLdapAttribute[] attributeList = (AdvLdapAttribute[]) ChildAttributeList(
					dn, LDAPConnection.SCOPE_BASE, defaultSearchFilter,
					ReadWriteFileSingleton.getAllUserAttr(connectionName),
					true, false, false, (String[]) table
							.getData("AdditionalControls"));
			if (table != null) {
				table.setInput(attributeList);
			}

			if (tableTreeItem!=null && !tableTreeItem.isDisposed()) {
				// The tree icon is derived from the freshly read attributes, so it follows changes
				// such as a new object class.
				String entryType = CreateAttributeList
				.getEntryTypeFromAttributeArray(attributeList);
					setTreeItemImage(tableTreeItem, entryType);
			}

		} catch (Exception e) {
			Exception e1 = e;
			e1.printStackTrace();
		}

	}

	/**
	 * Returns the base-scope attributes of an entry without any additional controls.
	 */
	public Object[] refreshAttributeForProperties(String dn) throws LDAPException {
		return ChildAttributeList(dn, LDAPConnection.SCOPE_BASE,
				defaultSearchFilter, ReadWriteFileSingleton
						.getAllUserAttr(connectionName), true, false, false,
				null);
	}

	public void resizeTable() {

		Composite tableComposite;
		TableViewer tableTextTableViewer;
		// Removing a disposed composite during the loop shifts the list, so the following
		// composite is skipped until the next resize.
		for (int i = 0; i < compositeList.size(); i++) {
			tableComposite = (Composite) compositeList.get(i);
			if (tableComposite.isDisposed()) {
				compositeList.remove(tableComposite);
			} else {
				tableTextTableViewer = (TableViewer) tableComposite
						.getData("tableviewer");
				setTableColumnWidth(tableComposite, tableTextTableViewer
						.getTable());
				controlResized2(tableComposite, tableTextTableViewer.getTable());
			}
		}
	}

	public void createSchemaTable(TableViewer schemaTableViewer) {
		Table table = schemaTableViewer.getTable();
		table.addListener(SWT.MeasureItem, new AdvLdapBrowserSchemaTableRowHeightListener(this));
		schemaTableViewer.setContentProvider(new SchemaAttributeContentProvider());
		TableViewerColumn attribNameColumn = new TableViewerColumn(
				schemaTableViewer, SWT.NONE);
		attribNameColumn.getColumn().setWidth(200);
		attribNameColumn.getColumn().setText("Attribute Name");
		attribNameColumn.getColumn().setMoveable(true);
		attribNameColumn
				.setLabelProvider(new AdvLdapBrowserSchemaAttributeNameLabelProvider(this));
		new AdvLdapBrowserSchemaAttributeNameSorter(this, schemaTableViewer, attribNameColumn);
		attribNameColumn
				.setEditingSupport(new AdvLdapBrowserSchemaAttributeNameEditingSupport(this,
						schemaTableViewer));

		TableViewerColumn valueColumn = new TableViewerColumn(schemaTableViewer,
				SWT.NONE);
		valueColumn.getColumn().setWidth(200);
		valueColumn.getColumn().setText("Value");
		valueColumn.getColumn().setMoveable(true);
		valueColumn
				.setLabelProvider(new AdvLdapBrowserSchemaValueLabelProvider(this));
		new AdvLdapBrowserSchemaValueSorter(this, schemaTableViewer, valueColumn);
		valueColumn
				.setEditingSupport(new AdvLdapBrowserSchemaValueEditingSupport(this,
						schemaTableViewer));

	}

	public void createMainTable(TableViewer tableViewer, boolean fromReport) {

		Table table = tableViewer.getTable();
		if (!fromReport) {
			table.setData("Menu", setTableMenu(table,
					tableViewer, null));
			table.setData("fromReport", "FALSE");
		} else {
			table.setData("Menu",
					setTableMenuForReports(table, tableViewer, null));
			table.setData("fromReport", "TRUE");
		}

		// Column index 3 is the "Type/Editor" column, counted from zero in the order the columns
		// are created below.
		AdvLdapMainApp.makeTableColumnBrowsable(tableViewer, 3);

		// The row height is taken from the first font data of the table font, in points.
		rowHeight = table.getFont().getFontData()[0].getHeight();
		table.addListener(SWT.MeasureItem, new AdvLdapBrowserMainTableRowHeightListener(this));

		tableViewer.setContentProvider(new MainContentProvider());
		TableViewerColumn attributeNameColumnn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		attributeNameColumnn.getColumn().setText("Attribute Name");
		attributeNameColumnn.getColumn().setMoveable(true);
		attributeNameColumnn
				.setLabelProvider(new AdvLdapBrowserMainTableAttributeNameLabelProvider(this));
		new AdvLdapBrowserMainTableAttributeNameSorter(this, tableViewer, attributeNameColumnn);

		TableViewerColumn valueColumn = new TableViewerColumn(tableViewer,
				SWT.NONE);
		valueColumn.getColumn().setText("Value");
		valueColumn.getColumn().setMoveable(true);

		valueColumn.setLabelProvider(new AdvLdapBrowserMainTableValueLabelProvider(this));

		// In browser mode the value column gets no editing support, so values are read-only.
		if (!AdvLdapMainApp.browserFlag) {

			valueColumn.setEditingSupport(new AdvLdapBrowserMainTableValueEditingSupport(this,
					tableViewer, this, tableViewer, fromReport));
		}

		new AdvLdapBrowserMainTableValueSorter(this, tableViewer, valueColumn);

		TableViewerColumn sizeColumn = new TableViewerColumn(tableViewer,
				SWT.NONE);
		sizeColumn.getColumn().setText("Size");
		sizeColumn.getColumn().setMoveable(true);

		sizeColumn.setLabelProvider(new AdvLdapBrowserMainTableSizeLabelProvider(this));
		new AdvLdapBrowserMainTableSizeSorter(this, tableViewer, sizeColumn);

		TableViewerColumn editorColumn = new TableViewerColumn(tableViewer,
				SWT.NONE);
		editorColumn.getColumn().setText("Type/Editor");
		editorColumn.getColumn().setMoveable(true);

		editorColumn.setLabelProvider(new AdvLdapBrowserMainTableTypeEditorLabelProvider(this));
		new AdvLdapBrowserMainTableTypeEditorSorter(this, tableViewer, editorColumn);

		TableViewerColumn requirementColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		requirementColumn.getColumn().setText("Required");
		requirementColumn.getColumn().setMoveable(true);

		requirementColumn.setLabelProvider(new AdvLdapBrowserMainTableRequiredLabelProvider(this));

		new AdvLdapBrowserMainTableRequiredSorter(this, tableViewer, requirementColumn);

	}

	public void createMainTableForReports(TableViewer tableTextTableViewer,
			Composite tableComposite, GC tableGC, int totalColumns,
			int totalRows, int objTypeColumnIndex, String[] tableColumn,
			String[] allowedAttributes) {

		// The extra report columns are sorted before the columns are built, so their order after
		// the fixed columns follows natural string order.
		Collections.sort(reportingList);

		Table table = tableTextTableViewer.getTable();
		Text tableText = (Text) tableTextTableViewer
				.getData("--Type Here to Filter DN values --");

		table.setData("Menu", setMenuItemsReports(
				tableTextTableViewer, objTypeColumnIndex, tableColumn, null));

		AdvLdapMainApp.makeTableColumnBrowsable(tableTextTableViewer, 3);

		rowHeight = table.getFont().getFontData()[0].getHeight();

		rowsColumnsLabel.setText(new StringBuilder("  Rows Returned:").append(
				totalRows).append("   Columns Returned:").append(totalColumns)
				.toString());

		if (searchBaseLabel != null && !searchBaseLabel.isDisposed()) {
			searchBaseLabel.setText(new StringBuilder("Search Base: ").append(
					ReadWriteFileSingleton
							.getSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName))
					.toString());
		}

		table.addListener(SWT.MeasureItem, new AdvLdapBrowserReportTableRowHeightListener(this));
		tableTextTableViewer.addDoubleClickListener(new AdvLdapBrowserReportTableEditEntryListener(
				this, tableColumn));
		tableTextTableViewer.setContentProvider(new ReportingContentProvider());

		TableColumnLayout tableLayout = new TableColumnLayout();
		tableComposite.setLayout(tableLayout);
		ArrayList<String> columnNames = new ArrayList<String>();
		// Fixed leading columns: object type image, entry icon and dn
		columnNames.add("AAAB#");
		columnNames.add("AAAAentry");
		columnNames.add("AAACdn");

		for (int i = 0; i < allowedAttributes.length; i++) {
			// member and memberOf are skipped here when they were also requested as report
			// attributes, so they are added later in the report-list order.
			if ((allowedAttributes[i].equals("member") && reportingList
					.contains("member"))
					|| (allowedAttributes[i].equals("memberOf") && reportingList
							.contains("memberOf")))
				continue;

			// The "*" wildcard and duplicate names never become columns.
			if (allowedAttributes[i].equals("*")
					|| columnNames.contains(allowedAttributes[i]))
				continue;
			columnNames.add(allowedAttributes[i]);
		}
		for (String element : (ArrayList<String>) reportingList) {
			if (columnNames.contains(element))
				continue;
			columnNames.add(element);
		}
		// From here on reportingList holds the final column order used by the label providers
		// below.
		reportingList = columnNames;

		for (String columnName : (ArrayList<String>) reportingList) {

			int columnWidth = 0;
			TableViewerColumn columnViewer = new TableViewerColumn(
					tableTextTableViewer, SWT.NONE);
			columnViewer.getColumn().setData(
					"columnName", columnName);

			columnViewer.getColumn().setMoveable(true);

			if (columnName.equals("AAAAentry")) {
				columnViewer.getColumn().setText("");
				columnViewer.getColumn().setAlignment(SWT.CENTER);
			} else if (columnName.equals("AAAB#")) {
				columnViewer.getColumn().setAlignment(SWT.CENTER);
				columnViewer.getColumn().setImage(
						iconCache.stockImages[IconCache.objectType.intValue()]);
			} else if (columnName.equals("AAACdn")) {
				columnViewer.getColumn().setText("dn");
			} else {
				columnViewer.getColumn().setText(
						subStringForMultiValue(columnName));
			}

			columnWidth = computeMinimumColumnWidth(tableGC, columnName);

			// A stored width for the column plus 15 pixels of padding wins only when it is wider
			// than the header text; for example a stored width of 120 with a header extent of 80
			// gives 135.
			if (reportingMap != null && reportingMap.containsKey(columnName)) {
				int columnWidth1 = ((Integer) reportingMap.get(columnName))
						.intValue()
						+ 15;
				if (columnWidth1 > columnWidth)
					columnWidth = columnWidth1;
			}

			// The entry icon column gets weight 1 and a minimum of 32 pixels; every other column
			// uses its computed width as both weight and minimum.
			if (columnName.equals("AAAAentry")) {
				tableLayout.setColumnData(columnViewer.getColumn(),
						new ColumnWeightData(1, 32));
			} else {
				tableLayout.setColumnData(columnViewer.getColumn(),
						new ColumnWeightData(columnWidth, columnWidth));
			}

			columnViewer.setLabelProvider(new AdvLdapBrowserReportTableColumnLabelProvider(this,
					columnName, columnViewer));

			new AdvLdapBrowserReportTableColumnSorter(this, tableTextTableViewer, columnViewer, columnName);
		}

		this.tableTextTableViewer = tableTextTableViewer;
		setListenerToText(tableText);
		// The caller's GC is disposed here, so it must not be used after this call.
		tableGC.dispose();
		// The report list and width map are reset for the next report before createReportingList
		// refills the list.
		reportingList = null;
		reportingList = new ArrayList();
		reportingMap = null;
		reportingMap = new HashMap();
		createReportingList();

	}

	// Cuts off the multi-value suffix of a column name
	public static String subStringForMultiValue(String columnName) {
		// Only the part before the first "_$%$_" marker is kept; for example "mail_$%$_2" becomes
		// "mail", and a name without the marker comes back unchanged.
		if (columnName.indexOf("_$%$_") != -1) {
			columnName = columnName.substring(0, columnName.indexOf("_$%$_"));
		}
		return columnName;
	}

	public static int computeMinimumColumnWidth(GC gc, String columnHeader) {
		// The width is the pixel extent of the header text plus 15 pixels of padding; for example
		// a 60-pixel header gives 75.
		Point pt = gc.stringExtent(columnHeader);
		return pt.x + 15;
	}

	public void addAttribute(AdvLdapAttribute attribute, TableViewer table,
			boolean isMainTableViewer) {
		ArrayList modificationList = new ArrayList();
		LDAPAttribute newAttribute = CreateAttributeList
				.createLdapAttribute(attribute);
		// Sends a single ADD of the new attribute; the progress dialog performs the change and
		// refreshes the table afterwards.
		modificationList.add(new LDAPModification(
				LDAPModification.ADD, newAttribute));
		// Show Progress Monitor
		new LdapModificationProgress(shell, modificationList,
				AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute",
				"Modifying Attribute, please wait....",
				"Error occured while modifying attribute(s)", null, false,
				table, attribute, isMainTableViewer, true);
	}

	public void addAttributeForReporting(AdvLdapAttribute attribute,
			TableViewer table, boolean isMainTableViewer,
			Object reportTableViewer, boolean refreshReport,
			String tableColumnName) {
		ArrayList modificationList = new ArrayList();
		LDAPAttribute newAttribute = CreateAttributeList
				.createLdapAttribute(attribute);
		modificationList.add(new LDAPModification(
				LDAPModification.ADD, newAttribute));
		// Show Progress Monitor
		new LdapModificationProgress(shell, modificationList,
				AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute",
				"Modifying Attribute, please wait....",
				"Error occured while modifying attribute(s)", null, false,
				table, attribute, isMainTableViewer, reportTableViewer,
				refreshReport, tableColumnName);
	}

	public void modifyAttribute(AdvLdapAttribute oldAttribute,
			AdvLdapAttribute newAttribute, TableViewer table,
			boolean isMainTableViewer) {
		ArrayList modificationList = new ArrayList();
		LDAPAttribute delAttribute = CreateAttributeList
				.createDeleteAttribute(oldAttribute);
		LDAPAttribute addAttribute = CreateAttributeList
				.createLdapAttribute(newAttribute);
		// For multi-valued attributes the old values are deleted and the new ones added in that
		// order, inside one modify request; single-valued ones are replaced in one step.
		if (oldAttribute.multiple) {
			modificationList.add(new LDAPModification(
					LDAPModification.DELETE, delAttribute));
			modificationList.add(new LDAPModification(
					LDAPModification.ADD, addAttribute));
		} else {
			modificationList.add(new LDAPModification(
					LDAPModification.REPLACE, addAttribute));
		}

		// Show Progress Monitor
		new LdapModificationProgress(shell, modificationList,
				AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute",
				"Modifying Attribute, please wait....",
				"Error occured while modifying attribute(s)", null, false,
				table, newAttribute, isMainTableViewer, true);
	}

	public void modifyAttributeForReporting(AdvLdapAttribute oldAttribute,
			AdvLdapAttribute newAttribute, TableViewer table,
			boolean isMainTableViewer, Object reportTableViewer,
			boolean refreshReport, String tableColumnName) {
		ArrayList modificationList = new ArrayList();
		LDAPAttribute delAttribute = CreateAttributeList
				.createDeleteAttribute(oldAttribute);
		LDAPAttribute addAttribute = CreateAttributeList
				.createLdapAttribute(newAttribute);
		if (oldAttribute.multiple) {
			modificationList.add(new LDAPModification(
					LDAPModification.DELETE, delAttribute));
			modificationList.add(new LDAPModification(
					LDAPModification.ADD, addAttribute));
		} else {
			modificationList.add(new LDAPModification(
					LDAPModification.REPLACE, addAttribute));
		}

		// Show Progress Monitor
		new LdapModificationProgress(shell, modificationList,
				AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute",
				"Modifying Attribute, please wait....",
				"Error occured while modifying attribute(s)", null, false,
				table, newAttribute, isMainTableViewer, reportTableViewer,
				refreshReport, tableColumnName);
	}

	public void treeExpandItem(TreeItem treeItem, String[] additionalAttributes) {

		// Only unexpanded items search the server; after a failure the item is reset to unexpanded
		// with a placeholder child so that it still shows an expand arrow and can be retried.
		if (treeItem.getData("AlreadyExpanded").equals(
				StaticText.falseBoolean)) {

			try {
				new SearchEntryProgress(shell, this, treeItem, treeItem
						.getData("childDn").toString(),
						LDAPConnection.SCOPE_ONE, defaultSearchFilter,
						subAttr, false, additionalAttributes);

			} catch (Exception e) {
				treeItem.setData("AlreadyExpanded", Boolean.valueOf(
						StaticText.falseBoolean));
				treeItem.setData("HasEmptyChilds", Boolean.valueOf(
						StaticText.trueBoolean));
				new TreeItem(treeItem, SWT.NONE);
				treeItem.setExpanded(false);
				try {

					// Restores the default cursor; failures such as having no active shell are
					// ignored.
					shell.getDisplay().getActiveShell().setCursor(
							iconCache.stockCursors[0]);

				} catch (Exception e2) {
				}

			}

		}

	}

	/**
	 * The dialog is shown with asyncExec, so this returns at once; the no-close and displayError1
	 * variants below use syncExec and block until the dialog is done.
	 */
	public void displayError(final Exception clientException,
			final String tableColumn, final String title) {
		clientException.printStackTrace();
		shell.getDisplay().asyncExec(new AdvLdapBrowserDisplayExceptionRunnable(this,
				clientException, tableColumn, title));
	}

	public void displayError(final LDAPException ldapException, final String dn) {
		ldapException.printStackTrace();
		shell.getDisplay().asyncExec(new AdvLdapBrowserDisplayLdapExceptionRunnable(this,
				ldapException));
	}

	public void displayErrorNoClose(final LDAPException ldapException,
			final String dn, final SuperProgressBar superProgressBar) {
		ldapException.printStackTrace();
		shell.getDisplay().syncExec(new AdvLdapBrowserDisplayErrorNoCloseRunnable(this,
				ldapException, superProgressBar));
	}

	public void displayError1(final LDAPException ldapException,
			final String dn) {
		ldapException.printStackTrace();
		shell.getDisplay().syncExec(new AdvLdapBrowserDisplayError1Runnable(this,
				ldapException, dn));
	}

	public void initializeTree(CTabItem tabItem, Tree tree,
			final String dn, final int scope, final String filter,
			final String[] attributes, final boolean typesOnly,
			TableViewer primaryTable, boolean newTableRequired,
			String[] additionalControls) {

		try {
			// Clears the previous SQL attribute list before a new tree load.
			sqlAttributes = null;

			new InitializeTreeEntryProgress(shell, this, tree, dn, scope,
					filter, attributes, typesOnly, tabItem, primaryTable,
					newTableRequired, additionalControls);

		} catch (Exception clientException) {
			Exception e1 = clientException;
			e1.printStackTrace();
		}
	}

	/**
	 * Lists the children of a schema tree node by the node's text, only once per node, with a busy
	 * cursor that the finally block always restores.
	 */
	public void schemaTreeExpandItem(TreeItem treeItem) {
		Object[] childList2;
		try {

			try {

				shell.getDisplay().getActiveShell().setCursor(
						iconCache.stockCursors[1]);

			} catch (Exception e) {
			}
			if (treeItem.getData("AlreadyExpanded").equals(
					StaticText.falseBoolean)) {

				// Placeholder children are removed before the real ones are added, so the
				// placeholder never stays next to them.
				if (treeItem.getData("HasEmptyChilds").equals(
						StaticText.trueBoolean)) {
					treeItem.removeAll();
					treeItem.setChecked(false);
				}
				treeItem.setData("HasEmptyChilds", Boolean.valueOf(
						StaticText.falseBoolean));

				childList2 = ChildListSchema(treeItem.getText());

				for (int i = 0; i < childList2.length; i++) {
					TreeItem item = new TreeItem(treeItem, SWT.NONE);
					item.setText(childList2[i].toString());
					item.setData("HasEmptyChilds", Boolean.valueOf(
							StaticText.falseBoolean));
					item.setData("AlreadyExpanded", Boolean.valueOf(
							StaticText.falseBoolean));
					item.setData("RootElement", Boolean.valueOf(
							StaticText.falseBoolean));
					item.setData("ParentName", treeItem.getText());

					item.setData("WhatItem", "Schema");
					// Schema children use the same attributes icon when expanded and when
					// collapsed.
					item.setImage(iconCache.stockImages[IconCache.attributes.intValue()]);
					item.setData("TreeItem.imageExpanded",
							IconCache.attributes);
					item.setData("TreeItem.imageCollapsed",
							IconCache.attributes);

				}

				treeItem.setData("AlreadyExpanded", Boolean.valueOf(
						StaticText.trueBoolean));

			}
		}

		finally {

			try {

				shell.getDisplay().getActiveShell().setCursor(
						iconCache.stockCursors[0]);

			} catch (Exception e) {
			}
		}
	}
	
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
		menuItemEditEntry.addSelectionListener(new AdvLdapBrowserReportEntryMenuEditEntryListener(this, groupsearchAttrs));
		menuItemEditEntry.setText("Edit this entry");
		menuItemEditEntry.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/EditorArea_16x16.gif"));
		
		
		new MenuItem(menu, SWT.SEPARATOR);	

		//Display current entry in layout (table/tree)
		MenuItem menuItemShowEntryInLayout = new MenuItem(menu, SWT.NONE);
		menuItemShowEntryInLayout.addSelectionListener(new AdvLdapBrowserReportEntryMenuShowInLayoutListener(this, groupsearchAttrs));
        menuItemShowEntryInLayout.setText("Show Entry in Ldap Layout (TreeTable)");	
        
		new MenuItem(menu, SWT.SEPARATOR);	
			
		// The password item is added only when the directory is Active Directory or ADAM, so the
		// inner check below always takes the else branch and the label is always "Reset
		// Password..".
		if(activeDirectoryFlag || adamDirectoryFlag) {	
			//Change/reset password - Active Directory and ADAM only
			MenuItem menuItemChangePassword = new MenuItem(menu, SWT.NONE);
			menuItemChangePassword.addSelectionListener(new AdvLdapBrowserReportEntryMenuResetPasswordListener(this));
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
    	menuItemSearch.addSelectionListener(new AdvLdapBrowserReportEntryMenuSearchListener(this));
		menuItemSearch.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
    	menuItemSearch.setText("Searc&h");
    	
    	
    	new MenuItem(menu, SWT.SEPARATOR);	
    	
    	
    	//Copy DN
		MenuItem menuItemCopyDN = new MenuItem(menu, SWT.NONE);
		menuItemCopyDN.addSelectionListener(new AdvLdapBrowserReportEntryMenuCopyDnListener(this));
		menuItemCopyDN.setText("Copy DN");
    			
        
		//Copy Entry as LDIF
		MenuItem menuItemCopyEntryAsLDIF = new MenuItem(menu, SWT.NONE);
		menuItemCopyEntryAsLDIF.addSelectionListener(new AdvLdapBrowserReportEntryMenuCopyAsLdifListener(this));
		menuItemCopyEntryAsLDIF.setText("Copy Entry as Ldif");
    	
        
        //Copy Text
        MenuItem menuItemCopyEntry = new MenuItem(menu, SWT.NONE);
        menuItemCopyEntry.addSelectionListener(new AdvLdapBrowserReportEntryMenuCopyTextListener(this));
	 	menuItemCopyEntry.setText("Copy Text");
		 
	 	new MenuItem(menu, SWT.SEPARATOR);
    	
        

		//Delete current entry
		MenuItem menuItemDeleteEntry = new MenuItem(menu, SWT.NONE);
		menuItemDeleteEntry.addSelectionListener(new AdvLdapBrowserReportEntryMenuDeleteEntryListener(this));

		menuItemDeleteEntry.setText("Delete This Entry");
		menuItemDeleteEntry.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));

		
		new MenuItem(menu, SWT.SEPARATOR);	
    	
    	
		//Refresh DN
    	MenuItem menuItemRefresh = new MenuItem(menu, SWT.NONE);
    	menuItemRefresh.addSelectionListener(new AdvLdapBrowserReportEntryMenuRefreshListener(this, groupsearchAttrs));
    	menuItemRefresh.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
    	menuItemRefresh.setText("Refresh");
    	
    	
		new MenuItem(menu, SWT.SEPARATOR);	
    	
	 	//Export current entry to LDIF/CSV/XLS
		MenuItem menuItemExport = new MenuItem(menu, SWT.CASCADE);
		menuItemExport.addSelectionListener(new AdvLdapBrowserReportEntryMenuExportCascadeListener(this));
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
        	menuItemExportAsLDIF.addSelectionListener(new AdvLdapBrowserReportEntryMenuLdifExportListener(this));
        	menuItemExportAsLDIF.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Ldif_16x16.gif"));        

        	menuItemExportAsLDIF.setText("LDIF Format");
        	
        	
        	//Export current search to CSV
        	MenuItem menuItemExportAsCSV = new MenuItem(menuExportSearchResults, SWT.NONE);
        	menuItemExportAsCSV.addSelectionListener(new AdvLdapBrowserReportEntryMenuCsvExportListener(this));
          
        	menuItemExportAsCSV.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Csv_16x16.gif"));        
        	menuItemExportAsCSV.setText("CSV Format");	
        	
        	
        	
    		//Export selected search Excel spreadsheet
		MenuItem menuItemExportAsXLS = new MenuItem(menuExportSearchResults, SWT.NONE);
    		menuItemExportAsXLS.addSelectionListener(new AdvLdapBrowserReportEntryMenuExcelExportListener(this));
            

    		menuItemExportAsXLS.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Xls_16x16.gif"));        
    		menuItemExportAsXLS.setText("Excel Format");	
    		
    		//Import
    		MenuItem menuItemImport = new MenuItem(menu, SWT.CASCADE);
    		menuItemImport.addSelectionListener(new AdvLdapBrowserReportEntryMenuImportCascadeListener(this));
    		menuItemImport.setText("Import");
            
    		Menu menuImport = new Menu(menuItemImport);
    		menuItemImport.setMenu(menuImport);
           	
            //Initialize the LDIF import dialog
        	MenuItem menuItemLDIFImport = new MenuItem(menuImport, SWT.NONE);
        	menuItemLDIFImport.addSelectionListener(new AdvLdapBrowserReportEntryMenuLdifImportListener(this));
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
    		menuItemAllGroupsEntryMemberOf.addSelectionListener(new AdvLdapBrowserReportEntryMenuGroupMembershipListener(this));

    		// Only the label depends on activeDirectoryFlag; the same listener handles both the
    		// "Member Of" and the "Group Membership" wording.
    		if(activeDirectoryFlag){
    			menuItemAllGroupsEntryMemberOf.setText("View/Edit Member Of");
    		}else{
    			menuItemAllGroupsEntryMemberOf.setText("View/Edit Group Membership");
    		}
    		menuItemAllGroupsEntryMemberOf.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/allgroupsentrymemberof.gif"));

    		MenuItem menuItemGroupsEntryMembers = new MenuItem(menu, SWT.NONE);
    		menuItemGroupsEntryMembers.addSelectionListener(new AdvLdapBrowserReportEntryMenuMembersListener(this));
    		menuItemGroupsEntryMembers.setText("View/Edit Members");
    		menuItemGroupsEntryMembers.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Groupmanagement_24x32.gif"));

    		new MenuItem(menu, SWT.SEPARATOR);

    		//Nested Membership
    		//Nested "member of" list - Active Directory only
    		if(activeDirectoryFlag){
    			MenuItem menuItemAllGroupsMembersNested = new MenuItem(menu, SWT.NONE);
    			menuItemAllGroupsMembersNested.addSelectionListener(new AdvLdapBrowserReportEntryMenuNestedMemberOfListener(this));
    			menuItemAllGroupsMembersNested.setText(StaticVersion.showNestedMemberOfList);
    			menuItemAllGroupsMembersNested.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/groupnested.gif"));
    		}

    		// Nested members are offered for every directory type except eDirectory, and the
    		// trailing separator is added only along with that item.
    		if(!eDirectoryFlag){
    			//Show Nested Members
    			MenuItem menuItemAllGroupsMembersNested = new MenuItem(menu, SWT.NONE);
    			menuItemAllGroupsMembersNested.addSelectionListener(new AdvLdapBrowserReportEntryMenuNestedMembersListener(this));
    			menuItemAllGroupsMembersNested.setText(StaticVersion.showNestedMemberList);
    			menuItemAllGroupsMembersNested.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AllMembers_Nested.gif"));

    			new MenuItem(menu, SWT.SEPARATOR);
    		}

            //Right Click Properties for current entry
    		MenuItem menuItemRightClickProperties = new MenuItem(menu, SWT.NONE);
        	menuItemRightClickProperties.addSelectionListener(new AdvLdapBrowserReportEntryMenuPropertiesListener(this));
    		menuItemRightClickProperties.setText("Prop&erties");
        	// The menu listener is registered only outside the browser version, so a
        	// browser-version menu gets no listener from this method.
        	menu.addMenuListener(new AdvLdapBrowserReportEntryMenuShownListener(this));
    	}
    	return menu;
	}
	boolean i;

	// Builds the tree's context menu; when a menu is passed in, the entries that
	// only belong to a freshly created menu are skipped.
	public void setMenuItems(final Tree tree, final String rdnString[], Menu rootMenu) {
		boolean alreadyExisted = false;
		// Only a freshly created menu is attached to the tree. A passed-in menu is assumed to be
		// attached already.
		if (rootMenu == null) {
			rootMenu = new Menu(tree);
			tree.setMenu(rootMenu);
			// The tree is stored on the menu in both branches, so anything holding only the menu
			// can reach the tree it serves.
			rootMenu.setData("Tree", tree);
		} else {
			rootMenu.setData("Tree", tree);
			alreadyExisted = true;
		}
		// With browserFlag set, every creating or editing entry is left out and only read-only and
		// navigation entries remain. This test is repeated on each block rather than nested,
		// because the blocks are interleaved with ones that always appear.
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			MenuItem newEntry = new MenuItem(rootMenu, SWT.CASCADE);
			// A CASCADE item only opens the submenu set on it below. The Menu must be created with
			// the item as parent before setMenu accepts it.
			newEntry.addSelectionListener(new AdvLdapBrowserTreeMenuNewEntryCascadeListener(this));
			newEntry.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/New_Entry_16x16.gif"));
			newEntry.setText("New Entry");

			Menu newEntryMenu = new Menu(newEntry);
			newEntry.setMenu(newEntryMenu);

			// The wizard entry and its separator appear only when neither the Active Directory nor
			// the ADAM flag is set.
			if (!activeDirectoryFlag && !adamDirectoryFlag) {

				// ----------------------------------
				// New Entry Wizard
				// ----------------------------------

				MenuItem newWizardItem = new MenuItem(newEntryMenu, SWT.NONE);
				newWizardItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewEntryWizardListener(this));
				newWizardItem.setImage(SWTResourceManager.getImage(
						AdvLdapMainApp.class,
						"images/New_Entry_Wizard_16x16.gif"));
				newWizardItem.setText("New Entry Wizard");
				new MenuItem(newEntryMenu, SWT.SEPARATOR);
			}

			// ----------------------------------
			// New User
			// ----------------------------------

			MenuItem newUserItem = new MenuItem(newEntryMenu, SWT.NONE);
			newUserItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewUserListener(this));
			newUserItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/User_16x16.gif"));
			newUserItem.setText("New User");

			// ----------------------------------
			// New Group
			// ----------------------------------
			MenuItem newGroupItem = new MenuItem(newEntryMenu, SWT.NONE);
			newGroupItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewGroupListener(this));
			newGroupItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Group_16x16.gif"));
			newGroupItem.setText("New Group");
			new MenuItem(newEntryMenu, SWT.SEPARATOR);
			// ----------------------------------
			// New Entry like this entry...
			// ----------------------------------
			MenuItem newLikeItem = new MenuItem(newEntryMenu, SWT.NONE);
			newLikeItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewEntryLikeThisListener(this));
			newLikeItem.setText("New Entry like this entry");

			// ----------------------------------
			// New Entry from scratch
			// ----------------------------------
			MenuItem newFromScratchItem = new MenuItem(newEntryMenu, SWT.NONE);
			newFromScratchItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewEntryFromScratchListener(this));
			newFromScratchItem.setText("New Entry from scratch");

			new MenuItem(newEntryMenu, SWT.SEPARATOR);
			// Person, organization and group entries are built only without the Active Directory
			// flag. The address book, organization, unique group and URL group entries are further
			// dropped for ADAM.
			if (!activeDirectoryFlag) {
				MenuItem newLdapPersonItem = new MenuItem(newEntryMenu, SWT.NONE);
				newLdapPersonItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewLdapPersonListener(this));
				newLdapPersonItem.setText("New LDAP Person");
				newLdapPersonItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/User_16x16.gif"));

				MenuItem newOrgPersonItem = new MenuItem(newEntryMenu, SWT.NONE);
				newOrgPersonItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewOrganizationalPersonListener(this));
				newOrgPersonItem.setText("New Organizational Person");
				newOrgPersonItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/User_16x16.gif"));

				if (!adamDirectoryFlag) {
					MenuItem newAddressEntryItem = new MenuItem(newEntryMenu, SWT.NONE);
					newAddressEntryItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewAddressBookEntryListener(this));
					newAddressEntryItem.setText("New Address Book Entry");
					newAddressEntryItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/User_16x16.gif"));

					new MenuItem(newEntryMenu, SWT.SEPARATOR);
					// ----------------------------------
					// New Organization
					// ----------------------------------
					MenuItem newOrganizationItem = new MenuItem(newEntryMenu, SWT.NONE);

					newOrganizationItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewOrganizationListener(this));
					newOrganizationItem.setText("New Organization");
					// ----------------------------------
					// New Organizational Unit
					// ----------------------------------
					MenuItem newOrgUnitItem = new MenuItem(newEntryMenu, SWT.NONE);
					newOrgUnitItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewOrganizationalUnitListener(this));
					newOrgUnitItem.setText("New Organizational Unit");
					new MenuItem(newEntryMenu, SWT.SEPARATOR);
					// ----------------------------------
					// New Unique Group
					// ----------------------------------
					MenuItem newUniqueGroupItem = new MenuItem(newEntryMenu, SWT.NONE);
					newUniqueGroupItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewUniqueGroupListener(this));
					newUniqueGroupItem.setText("New Unique Group");
					newUniqueGroupItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Group_16x16.gif"));

					// Nested groups are offered only when the eDirectory flag is set, and only
					// inside the non-AD, non-ADAM branch.
					if (eDirectoryFlag) {
						// ----------------------------------
						// New Nested Group
						// ----------------------------------
						MenuItem newNestedGroupItem = new MenuItem(newEntryMenu, SWT.NONE);
						newNestedGroupItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewNestedGroupListener(this));
						newNestedGroupItem.setText("New Nested Group");
						newNestedGroupItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
								"images/Group_16x16.gif"));

					}
					// ----------------------------------
					// New Group of URLs
					// ----------------------------------
					MenuItem newGroupofURLsItem = new MenuItem(newEntryMenu, SWT.NONE);
					newGroupofURLsItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewGroupOfUrlsListener(this));
					newGroupofURLsItem.setText("New Group Of URLs");
					newGroupofURLsItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Group_16x16.gif"));

				}
			}
			// This branch is the complement of the test above, so one of the two blocks always
			// runs. Container and InetOrgPerson are shared by Active Directory and ADAM. Computer,
			// Shared Folder and Contact are left out when the ADAM flag is set.
			if (activeDirectoryFlag || adamDirectoryFlag) {
				// ----------------------------------
				// New Container
				// ----------------------------------
				MenuItem newContainerItem = new MenuItem(newEntryMenu, SWT.NONE);
				newContainerItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewContainerListener(this));
				newContainerItem.setText("New Container");
				newContainerItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/Icon_ClosedFolder_16x16.gif"));

				// ----------------------------------
				// New Computer
				// ----------------------------------
				if (!adamDirectoryFlag) {
					MenuItem newComputerItem = new MenuItem(newEntryMenu, SWT.NONE);
					newComputerItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewComputerListener(this));
					newComputerItem.setText("New Computer");
					newComputerItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Computer_16x16.gif"));
					// ----------------------------------
					// New Shared Folder
					// ----------------------------------
					MenuItem newSharedFolderItem = new MenuItem(newEntryMenu, SWT.NONE);
					newSharedFolderItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewSharedFolderListener(this));
					newSharedFolderItem.setText("New Shared Folder");
					newSharedFolderItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Shared_Folder_16x16.gif"));
				}
				// ----------------------------------
				// New InetOrgPerson
				// ----------------------------------
				MenuItem newInetOrgPersonItem = new MenuItem(newEntryMenu, SWT.NONE);
				newInetOrgPersonItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewInetOrgPersonListener(this));
				newInetOrgPersonItem.setText("New InetOrgPerson");
				newInetOrgPersonItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/User_16x16.gif"));
				if (!adamDirectoryFlag) {
					MenuItem newContactItem = new MenuItem(newEntryMenu, SWT.NONE);
					newContactItem.addSelectionListener(new AdvLdapBrowserTreeMenuNewContactListener(this));
					newContactItem.setText("New Contact");
					newContactItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
							"images/Contact_16x16.gif"));
				}

			}

			// Closes the New Entry group. It sits inside the same guard so a reused menu gets no
			// stray separator.
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		// ----------------------------------
		// Search menu item.
		// ----------------------------------
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			MenuItem searchItem = new MenuItem(rootMenu, SWT.NONE);
			searchItem.addSelectionListener(new AdvLdapBrowserTreeMenuSearchListener(this));
			searchItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Search_16x16.gif"));
			// The ampersand marks the following letter as the keyboard mnemonic and is not shown.
			// The same applies to "&Copy" and "Prop&erties".
			searchItem.setText("Searc&h");
		}
		// Kept as a separate test with the same condition as the Search block, so Search is always
		// followed by exactly one separator.
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		if (!AdvLdapMainApp.browserFlag) {
			MenuItem cutItem = new MenuItem(rootMenu, SWT.NONE);
			cutItem.addSelectionListener(new AdvLdapBrowserTreeMenuCutListener(this));
			cutItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Cut_16x16.gif"));
			cutItem.setText("Cut");
			MenuItem copyItem = new MenuItem(rootMenu, SWT.NONE);
			copyItem.addSelectionListener(new AdvLdapBrowserTreeMenuCopyListener(this));
			copyItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Copy_16x16.gif"));
			copyItem.setText("&Copy");
			MenuItem pasteItem = new MenuItem(rootMenu, SWT.NONE);
			pasteItem.addSelectionListener(new AdvLdapBrowserTreeMenuPasteListener(this));
			pasteItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Paste_16x16.gif"));
			pasteItem.setText("Paste");
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		// ----------------------------------
		// Copy DN
		// ----------------------------------
		MenuItem copyDnItem = new MenuItem(rootMenu, SWT.NONE);
		copyDnItem.addSelectionListener(new AdvLdapBrowserTreeMenuCopyDnListener(this));
		copyDnItem.setText("Copy DN");
		// ----------------------------------
		// Copy Entry as Ldif
		// ----------------------------------
		if (!AdvLdapMainApp.browserFlag) {
			MenuItem copyAsLdifItem = new MenuItem(rootMenu, SWT.NONE);
			copyAsLdifItem.addSelectionListener(new AdvLdapBrowserTreeMenuCopyAsLdifListener(this));
			copyAsLdifItem.setText("Copy Entry as Ldif");
		}
		new MenuItem(rootMenu, SWT.SEPARATOR);

		// ----------------------------------
		// Up Menu Item..
		// ----------------------------------
		MenuItem upItem = new MenuItem(rootMenu, SWT.NONE);
		upItem.addSelectionListener(new AdvLdapBrowserTreeMenuUpListener(this));
		upItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Upl_16x16.gif"));
		upItem.setText("Up");
		// ----------------------------------
		// Expand Menu Item
		// ----------------------------------
		MenuItem expandItem = new MenuItem(rootMenu, SWT.NONE);
		// Expand and Refresh are the only entries that receive rdnString. They work from the array
		// passed in to this call.
		expandItem.addSelectionListener(new AdvLdapBrowserTreeMenuExpandListener(this, rdnString));
		expandItem.setText("Expand");

		new MenuItem(rootMenu, SWT.SEPARATOR);
		if (!AdvLdapMainApp.browserFlag) {
			MenuItem renameItem = new MenuItem(rootMenu, SWT.NONE);
			renameItem.addSelectionListener(new AdvLdapBrowserTreeMenuRenameListener(this));
			renameItem.setText("Rename");
			MenuItem deleteItem = new MenuItem(rootMenu, SWT.NONE);
			deleteItem.addSelectionListener(new AdvLdapBrowserTreeMenuDeleteListener(this));
			deleteItem.setText("Delete");
			deleteItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Delete_16x16.gif"));
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}

		MenuItem refreshItem = new MenuItem(rootMenu, SWT.NONE);
		refreshItem.addSelectionListener(new AdvLdapBrowserTreeMenuRefreshListener(this, rdnString));
		refreshItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
		refreshItem.setText("Refresh");
		new MenuItem(rootMenu, SWT.SEPARATOR);
		if (!AdvLdapMainApp.browserFlag) {

			// ------------------------------------
			// View/Edit/ Group Membership
			// ------------------------------------
			MenuItem menuGroupMembershipItem = new MenuItem(rootMenu, SWT.NONE);
			menuGroupMembershipItem.addSelectionListener(new AdvLdapBrowserTreeMenuGroupMembershipListener(this));
			// Only the label changes with the Active Directory flag. The same listener is attached
			// either way.
			if (activeDirectoryFlag) {
				menuGroupMembershipItem.setText("View/Edit Member Of");
			} else {
				menuGroupMembershipItem.setText("View/Edit Group Membership");
			}
			menuGroupMembershipItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/allgroupsentrymemberof.gif"));

			// ------------------------------------
			// View/Edit/Group Members
			// ------------------------------------
			MenuItem viewMembersItem = new MenuItem(rootMenu, SWT.NONE);
			viewMembersItem.addSelectionListener(new AdvLdapBrowserTreeMenuMembersListener(this));
			viewMembersItem.setText("View/Edit Members");
			viewMembersItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Groupmanagement_24x32.gif"));

			new MenuItem(rootMenu, SWT.SEPARATOR);

			// ------------------------------------
			// View Nested / groups...
			// ------------------------------------
			if (activeDirectoryFlag) {
				MenuItem viewNestedMemberOfItem = new MenuItem(rootMenu, SWT.NONE);
				viewNestedMemberOfItem.addSelectionListener(new AdvLdapBrowserTreeMenuNestedMemberOfListener(this));
				viewNestedMemberOfItem.setText(StaticVersion.showNestedMemberOfList);
				viewNestedMemberOfItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/groupnested.gif"));
			}
			// ------------------------------------
			// View nested Members...
			// ------------------------------------
			if (!eDirectoryFlag) {
				MenuItem viewNestedMembersItem = new MenuItem(rootMenu, SWT.NONE);
				viewNestedMembersItem.addSelectionListener(new AdvLdapBrowserTreeMenuNestedMembersListener(this));
				viewNestedMembersItem.setText(StaticVersion.showNestedMemberList);
				viewNestedMembersItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/AllMembers_Nested.gif"));
				new MenuItem(rootMenu, SWT.SEPARATOR);
			}

			// ------------------------------------
			// Edit Password...
			// ------------------------------------
			MenuItem menuPasswordItem = new MenuItem(rootMenu, SWT.NONE);
			menuPasswordItem.addSelectionListener(new AdvLdapBrowserTreeMenuEditPasswordListener(this));
			// Active Directory and ADAM get the "Reset" label and others get "Edit". The listener
			// is the same.
			if (activeDirectoryFlag || adamDirectoryFlag) {
				menuPasswordItem.setText("Reset Password..");
			} else {
				menuPasswordItem.setText("Edit Password..");
			}
			// No separator is added here for ADAM, because the ADAM block below adds its own
			// separator after its extra password entry. This avoids two separators in a row.
			if (!adamDirectoryFlag) {
				new MenuItem(rootMenu, SWT.SEPARATOR);
			}
		}
		// This entry is added for ADAM regardless of browserFlag, so it also appears in browser
		// mode.
		if (adamDirectoryFlag) {
			MenuItem menuAdamPasswordItem = new MenuItem(rootMenu, SWT.NONE);
			menuAdamPasswordItem.addSelectionListener(new AdvLdapBrowserTreeMenuEditUserPasswordListener(this));
			menuAdamPasswordItem.setText("Edit LDAP userPassword..");

			new MenuItem(rootMenu, SWT.SEPARATOR);
		}

		// ----------------------------------
		// Export
		// ----------------------------------
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			MenuItem exportItem = new MenuItem(rootMenu, SWT.CASCADE);
			exportItem.addSelectionListener(new AdvLdapBrowserTreeMenuExportCascadeListener(this));
			exportItem.setText("Export");
			Menu exportMenu = new Menu(exportItem);
			exportItem.setMenu(exportMenu);

			MenuItem exportLdifItem = new MenuItem(exportMenu, SWT.NONE);
			exportLdifItem.addSelectionListener(new AdvLdapBrowserTreeMenuLdifExportListener(this));
			exportLdifItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Ldif_16x16.gif"));
			exportLdifItem.setText("LDIF Export");
			MenuItem exportCsvItem = new MenuItem(exportMenu, SWT.NONE);
			exportCsvItem.addSelectionListener(new AdvLdapBrowserTreeMenuCsvExportListener(this));
			exportCsvItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Csv_16x16.gif"));
			exportCsvItem.setText("CSV Export");
			MenuItem exportExcelItem = new MenuItem(exportMenu, SWT.NONE);
			exportExcelItem.addSelectionListener(new AdvLdapBrowserTreeMenuExcelExportListener(this));
			exportExcelItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Xls_16x16.gif"));
			exportExcelItem.setText("Excel Export");
			MenuItem exportPdfItem = new MenuItem(exportMenu, SWT.NONE);
			exportPdfItem.addSelectionListener(new AdvLdapBrowserTreeMenuPdfExportListener(this));
			exportPdfItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/Export_pdf_16x16.gif"));
			exportPdfItem.setText("Pdf Export");

			new MenuItem(exportMenu, SWT.SEPARATOR);
			MenuItem sqlUpdateExport = new MenuItem(exportMenu, SWT.NONE);
			sqlUpdateExport.addSelectionListener(new AdvLdapBrowserTreeMenuSqlUpdateExportListener(this));
			sqlUpdateExport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/SQLUpdate_16x16.gif"));
			sqlUpdateExport.setText(StaticVersion.updateExport);
			MenuItem sqlInsertExport = new MenuItem(exportMenu, SWT.NONE);
			sqlInsertExport.addSelectionListener(new AdvLdapBrowserTreeMenuSqlInsertExportListener(this));
			sqlInsertExport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/SQLInsert_16x16.gif"));
			sqlInsertExport.setText(StaticVersion.insertExport);
			MenuItem sqlDeleteExport = new MenuItem(exportMenu, SWT.NONE);
			sqlDeleteExport.addSelectionListener(new AdvLdapBrowserTreeMenuSqlDeleteExportListener(this));
			sqlDeleteExport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/SQLDelete_16x16.gif"));
			sqlDeleteExport.setText(StaticVersion.deleteExport);
			// ----------------------------------
			// Import
			// ----------------------------------
			MenuItem importItem = new MenuItem(rootMenu, SWT.CASCADE);
			importItem.addSelectionListener(new AdvLdapBrowserTreeMenuImportCascadeListener(this));
			importItem.setText("Import");
			Menu importMenu = new Menu(importItem);
			importItem.setMenu(importMenu);
			MenuItem ldifImport = new MenuItem(importMenu, SWT.NONE);
			ldifImport.addSelectionListener(new AdvLdapBrowserTreeMenuLdifImportListener(this));
			ldifImport.setText("LDIF Import");
			ldifImport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/LdifImport_16x16.gif"));
			MenuItem sqlImport = new MenuItem(importMenu, SWT.NONE);
			sqlImport.addSelectionListener(new AdvLdapBrowserTreeMenuSqlImportListener(this));
			sqlImport.setText("SQL Import");
			sqlImport.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/SqlImport_16x16.gif"));
		}

		// Same condition as the Export/Import block, so this separator appears only when those
		// submenus were added.
		if (!AdvLdapMainApp.browserFlag && !alreadyExisted) {
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		// ----------------------------------
		// Show in Spreadsheet Layout
		// ----------------------------------
		if (!AdvLdapMainApp.browserFlag) {
			MenuItem tableItem = new MenuItem(rootMenu, SWT.CASCADE);
			tableItem.addSelectionListener(new AdvLdapBrowserTreeMenuSpreadsheetLayoutCascadeListener(this));
			tableItem.setText("Show in Spreadsheet Layout  ");
			Menu tableMenu = new Menu(tableItem);
			tableItem.setMenu(tableMenu);
			// Fills the submenu created just above. It must run after setMenu so the cascade item
			// is already wired to tableMenu.
			addShowInReportsMenu(tree, tableMenu);
		}
		if (!AdvLdapMainApp.browserFlag) {
			new MenuItem(rootMenu, SWT.SEPARATOR);
		}
		// ----------------------------------
		// Advanced Menu Item...
		// ----------------------------------
		MenuItem sqlMaintanceMenu = new MenuItem(rootMenu, SWT.CASCADE);
		sqlMaintanceMenu.addSelectionListener(new AdvLdapBrowserTreeMenuAdvancedCascadeListener(this));
		sqlMaintanceMenu.setText("Advanced");
		Menu sqlMaintanceSubMenu = new Menu(sqlMaintanceMenu);
		sqlMaintanceMenu.setMenu(sqlMaintanceSubMenu);
		// The Advanced submenu is built in every mode and is filled the same way as the
		// spreadsheet submenu.
		addSelectStatementMenu(tree, sqlMaintanceSubMenu);

		new MenuItem(rootMenu, SWT.SEPARATOR);
		MenuItem rebindUsingEntryItem = new MenuItem(rootMenu, SWT.NONE);
		rebindUsingEntryItem.addSelectionListener(new AdvLdapBrowserTreeMenuRebindListener(this));

		rebindUsingEntryItem.setText("Rebind using this Entry");
		rebindUsingEntryItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Bind_16x16.gif"));

		MenuItem connectionSettings = new MenuItem(rootMenu, SWT.NONE);
		connectionSettings.addSelectionListener(new AdvLdapBrowserTreeMenuConnectionSettingsListener(this));
		connectionSettings.setText("Connection Settings...");

		MenuItem operationalAttributes = new MenuItem(rootMenu, SWT.NONE);
		operationalAttributes.addSelectionListener(new AdvLdapBrowserTreeMenuOperationalAttributesListener(this));
		operationalAttributes.setText("Configure Operational Attributes");
		operationalAttributes.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/operational_16x16.gif"));

		if (!AdvLdapMainApp.browserFlag) {
			new MenuItem(rootMenu, SWT.SEPARATOR);
			MenuItem menuPropertiesItem = new MenuItem(rootMenu, SWT.NONE);
			menuPropertiesItem.addSelectionListener(new AdvLdapBrowserTreeMenuPropertiesListener(this));
			menuPropertiesItem.setText("Prop&erties");
		}

		// Registered after all items exist, so the listener holds the Expand item built in this
		// call. A new listener is added on every call, including with a reused menu.
		rootMenu.addMenuListener(new AdvLdapBrowserTreeMenuShownListener(this, expandItem));

	}

	public String getPrimaryGroupId() {
		if (activeDirectoryFlag || adamDirectoryFlag) {
			for (int i = 0; i < attributeArray.length; i++) {
				AdvLdapAttribute advLdapAttribute = attributeArray[i];
				if (advLdapAttribute.attribute.equalsIgnoreCase("primaryGroupID")) {
					return advLdapAttribute.value;
				}
			}
		} else {
			return null;
		}
		return null;

	}

	/*
	 * Context menu generator for the attribute table
	 */
	public Menu setTableMenu(final Table propertyTable, final TableViewer propertyTableViewer, Menu menu) {

		// A caller may pass an existing menu to append items to; only when none is given is a new
		// one created and attached to the table. Each call also adds another key listener and
		// double click listener, so calling this twice on the same table registers both twice.
		if (menu == null) {
			menu = new Menu(propertyTable);
			propertyTable.setMenu(menu);
		}

		// Item listeners find the viewer through this key on their parent menu, so it must be set
		// on every menu that holds editing items.
		menu.setData("tableviewer", propertyTableViewer);

		// Keyboard and double click handling for the table
		propertyTable.addKeyListener(new AdvLdapBrowserAttributeTableCopyKeyListener(this, propertyTableViewer));
		propertyTableViewer.addDoubleClickListener(new AdvLdapBrowserAttributeTableDoubleClickListener(this));

		// Editing items are built only when the browser flag is off.
		if (!AdvLdapMainApp.browserFlag) {

			// Add value
			final MenuItem addValue = new MenuItem(menu, SWT.NONE);
			addValue.addSelectionListener(new AdvLdapBrowserAttributeMenuAddAnotherValueListener(this));
			addValue.setText("Add Another Value");

			// Add Attribute
			final MenuItem addAttribute = new MenuItem(menu, SWT.NONE);
			addAttribute.addSelectionListener(new AdvLdapBrowserAttributeMenuAddAttributeListener(this));
			addAttribute.setText("Add Attribute");

			// Add/Remove Classes
			final MenuItem addObjectClasses = new MenuItem(menu, SWT.NONE);
			addObjectClasses.addSelectionListener(new AdvLdapBrowserAttributeMenuAddRemoveObjectClassListener(this));
			addObjectClasses.setText("Add/Remove objectClass");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Edit attribute
			final MenuItem editAttribute = new MenuItem(menu, SWT.NONE);
			editAttribute.addSelectionListener(new AdvLdapBrowserAttributeMenuEditListener(this));
			editAttribute.setText("Edit");

			// Delete Attribute Value
			final MenuItem deleteAttribute = new MenuItem(menu, SWT.NONE);
			deleteAttribute.addSelectionListener(new AdvLdapBrowserAttributeMenuDeleteValueListener(this));
			deleteAttribute.setText("Delete This Value");
			deleteAttribute.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));

			// Edit With
			final MenuItem editWithMenu = new MenuItem(menu, SWT.CASCADE);
			editWithMenu.addSelectionListener(new AdvLdapBrowserAttributeMenuEditWithCascadeListener(this));
			editWithMenu.setText("Edit Value With .....");

			// The submenu stores the same "tableviewer" key because its items' parent is this
			// submenu, not the main context menu.
			final Menu editMenu = new Menu(editWithMenu);
			editWithMenu.setMenu(editMenu);
			editMenu.setData("tableviewer", propertyTableViewer);

			final MenuItem textEditor = new MenuItem(editMenu, SWT.CHECK);
			textEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TextEditor_16x16.gif"));
			textEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuTextEditorListener(this));
			textEditor.setText("Text Editor");

			new MenuItem(editMenu, SWT.SEPARATOR);

			final MenuItem booleanEditor = new MenuItem(editMenu, SWT.CHECK);
			booleanEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BooleanEditor_16x16.gif"));
			booleanEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuBooleanEditorListener(this));
			booleanEditor.setText("Boolean Editor");

			final MenuItem dnEditor = new MenuItem(editMenu, SWT.CHECK);
			dnEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuDnEditorListener(this));
			dnEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/DnEditor_16x16.gif"));
			dnEditor.setText("DN Editor");

			final MenuItem fileEditor = new MenuItem(editMenu, SWT.CHECK);
			fileEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuFileHexDialogListener(this));
			fileEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/FileEditor_16x16.gif"));
			fileEditor.setText("File/Hex Dialog");

			final MenuItem imageEditor = new MenuItem(editMenu, SWT.CHECK);
			imageEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuImageEditorListener(this));
			imageEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ImageEditor_16x16.gif"));
			imageEditor.setText("Image Editor");

			final MenuItem integerEditor = new MenuItem(editMenu, SWT.CHECK);
			integerEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuIntegerEditorListener(this));
			integerEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/NumberEditor_16x16.gif"));
			integerEditor.setText("Integer Editor");

			final MenuItem passwordEditor = new MenuItem(editMenu, SWT.CHECK);
			passwordEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuPasswordEditorListener(this));
			passwordEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/PasswordEditor_16x16.gif"));
			passwordEditor.setText("Password Editor");

			final MenuItem generalizedTimeEditor = new MenuItem(editMenu, SWT.CHECK);
			generalizedTimeEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuGeneralizedTimeEditorListener(this));
			generalizedTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GeneralizedTimeEditor_16x16.gif"));
			generalizedTimeEditor.setText("Generalized Time Editor");

			final MenuItem adTimeEditor = new MenuItem(editMenu, SWT.CHECK);
			adTimeEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuAdTimeEditorListener(this));
			adTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ADTimeEditor_16x16.gif"));
			adTimeEditor.setText("AD Time Editor");

			final MenuItem nano100Editor = new MenuItem(editMenu, SWT.CHECK);
			nano100Editor.addSelectionListener(new AdvLdapBrowserAttributeMenuNano100EditorListener(this));
			nano100Editor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/100NanoSecond_16x16.gif"));
			nano100Editor.setText("Nano 100 Editor");

			final MenuItem unixTimeEditor = new MenuItem(editMenu, SWT.CHECK);
			unixTimeEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuUnixTimeEditorListener(this));
			unixTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/UnixTimeEditor_16x16.gif"));
			unixTimeEditor.setText("Unix Time Editor");

			final MenuItem activeDirectorySIDEditor = new MenuItem(editMenu, SWT.CHECK);
			activeDirectorySIDEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuAdSidEditorListener(this));
			activeDirectorySIDEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.sidImage));
			activeDirectorySIDEditor.setText("AD SID Editor");

			final MenuItem activeDirectoryGUIDEditor = new MenuItem(editMenu, SWT.CHECK);
			activeDirectoryGUIDEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuAdGuidEditorListener(this));
			activeDirectoryGUIDEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.guidImage));
			activeDirectoryGUIDEditor.setText("AD GUID Editor");

			final MenuItem certificateEditor = new MenuItem(editMenu, SWT.CHECK);
			certificateEditor.addSelectionListener(new AdvLdapBrowserAttributeMenuCertificateEditorListener(this));
			certificateEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificate_16x16.gif"));
			certificateEditor.setText("Certificate Editor");

			/*
			 * Depending on the selection, show the appropriate editors in menu
			 */
			editMenu.addMenuListener(new AdvLdapBrowserAttributeMenuEditWithMenuShownListener(this, booleanEditor, dnEditor, fileEditor, imageEditor, generalizedTimeEditor, adTimeEditor, textEditor, integerEditor, passwordEditor, nano100Editor, unixTimeEditor));

			// Separator
			new MenuItem(editMenu, SWT.SEPARATOR);

			// Restore default editor
			final MenuItem restoreDefault = new MenuItem(editMenu, SWT.NONE);
			restoreDefault.addSelectionListener(new AdvLdapBrowserAttributeMenuRestoreDefaultEditorListener(this));
			restoreDefault.setText("Restore Default Editor");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);
		}

		// This second block uses the same flag test as the editing block, so read-only browsing
		// shows neither the editing items nor the lookup, copy, reload and properties items; only
		// the operational attributes item below is always added.
		if (!AdvLdapMainApp.browserFlag) {

			// Locate attribute schema tree
			final MenuItem locateAttributeInSchemaTree = new MenuItem(menu, SWT.NONE);
			locateAttributeInSchemaTree.addSelectionListener(new AdvLdapBrowserAttributeMenuLocateInSchemaTreeListener(this));
			locateAttributeInSchemaTree.setText("Locate Attribute in Schema Tree");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Show values from all DCs if Active Directory is selected during connect
			if ((AdvLdapMainApp.currentAdvLdapBrowser != null) && (AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag) && (AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null) && (AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)) {
				final MenuItem locateAttributeFromAllDCs = new MenuItem(menu, SWT.NONE);
				locateAttributeFromAllDCs.addSelectionListener(new AdvLdapBrowserAttributeMenuShowValuesFromAllDcsListener(this));
				locateAttributeFromAllDCs.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AllDCList_16x16.gif"));
				locateAttributeFromAllDCs.setText("Show Values from All DC's");

				// Separator
				new MenuItem(menu, SWT.SEPARATOR);
			}

			// Copy attribute name
			final MenuItem copyAttributeName = new MenuItem(menu, SWT.NONE);
			copyAttributeName.addSelectionListener(new AdvLdapBrowserAttributeTableCopyAttributeNameListener(this));
			copyAttributeName.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyAttributeName.setText("Copy Attribute Name");

			// Copy value
			final MenuItem copyValue = new MenuItem(menu, SWT.NONE);
			copyValue.addSelectionListener(new AdvLdapBrowserAttributeTableCopyValueListener(this));
			copyValue.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyValue.setText("Copy Value");

			// Copy Text
			final MenuItem copyText = new MenuItem(menu, SWT.NONE);
			copyText.addSelectionListener(new AdvLdapBrowserAttributeTableCopyTextListener(this));
			copyText.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyText.setText("Copy Text");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			final MenuItem menuItemReferesh = new MenuItem(menu, SWT.NONE);
			menuItemReferesh.addSelectionListener(new AdvLdapBrowserAttributeTableReloadNoOpListener(this));
			menuItemReferesh.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
			menuItemReferesh.setText("Reload");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Attribute properties
			final MenuItem attributeProperties = new MenuItem(menu, SWT.NONE);
			attributeProperties.addSelectionListener(new AdvLdapBrowserAttributeTablePropertiesListener(this, attributeProperties));
			attributeProperties.setText("Properties");
		}

		// Separator
		new MenuItem(menu, SWT.SEPARATOR);

		// Select which operational attributes to display
		final MenuItem operationalAttributes = new MenuItem(menu, SWT.NONE);
		operationalAttributes.addSelectionListener(new AdvLdapBrowserAttributeTableOperationalAttributesListener(this));
		operationalAttributes.setText("Select Operational Attributes to Display");
		operationalAttributes.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/operational_16x16.gif"));

		return menu;
	}

	/**
	 * Variant of the table menu for report tables. Unlike the main menu, the lookup, copy, reload
	 * and properties items are added even when the browser flag is on, the editor submenu has no
	 * AD SID, GUID or certificate editors, and the editor listeners receive the viewer directly.
	 */
	public Menu setTableMenuForReports(final Table propertyTable, final TableViewer propertyTableViewer, Menu menu) {

		// Any exception while building the menu is printed and null is returned, so callers must
		// handle a null menu.
		try {
			if (menu == null) {
				menu = new Menu(propertyTable);
				propertyTable.setMenu(menu);
			}

			menu.setData("tableviewer", propertyTableViewer);

			// Keyboard and double click handling for the table
			propertyTable.addKeyListener(new AdvLdapBrowserReportAttributeTableCopyKeyListener(this, propertyTableViewer));
			propertyTableViewer.addDoubleClickListener(new AdvLdapBrowserReportAttributeTableDoubleClickListener(this));

			if (!AdvLdapMainApp.browserFlag) {

				// Add value
				final MenuItem addValue = new MenuItem(menu, SWT.NONE);
				addValue.addSelectionListener(new AdvLdapBrowserReportAttributeTableAddAnotherValueListener(this));
				addValue.setText("Add Another Value");

				// Add Attribute
				final MenuItem addAttribute = new MenuItem(menu, SWT.NONE);
				addAttribute.addSelectionListener(new AdvLdapBrowserReportAttributeTableAddAttributeListener(this));
				addAttribute.setText("Add Attribute");

				// Add/Remove Classes
				final MenuItem addObjectClasses = new MenuItem(menu, SWT.NONE);
				addObjectClasses.addSelectionListener(new AdvLdapBrowserReportAttributeTableAddRemoveObjectClassListener(this));
				addObjectClasses.setText("Add/Remove objectClass");

				// Separator
				new MenuItem(menu, SWT.SEPARATOR);

				// Edit attribute
				final MenuItem editAttribute = new MenuItem(menu, SWT.NONE);
				editAttribute.addSelectionListener(new AdvLdapBrowserReportAttributeTableEditListener(this));
				editAttribute.setText("Edit");

				// Delete Attribute Value
				final MenuItem deleteAttribute = new MenuItem(menu, SWT.NONE);
				deleteAttribute.addSelectionListener(new AdvLdapBrowserReportAttributeTableDeleteListener(this));
				deleteAttribute.setText("Delete");
				deleteAttribute.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));

				// Edit With
				final MenuItem editWithMenu = new MenuItem(menu, SWT.CASCADE);
				editWithMenu.addSelectionListener(new AdvLdapBrowserReportAttributeTableEditWithCascadeListener(this));
				editWithMenu.setText("Edit Value With .....");

				final Menu editMenu = new Menu(editWithMenu);
				editWithMenu.setMenu(editMenu);
				editMenu.setData("tableviewer", propertyTableViewer);

				final MenuItem textEditor = new MenuItem(editMenu, SWT.CHECK);
				textEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TextEditor_16x16.gif"));
				textEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableTextEditorListener(this, propertyTableViewer));
				textEditor.setText("Text Editor");

				new MenuItem(editMenu, SWT.SEPARATOR);

				final MenuItem booleanEditor = new MenuItem(editMenu, SWT.CHECK);
				booleanEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BooleanEditor_16x16.gif"));
				booleanEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableBooleanEditorListener(this, propertyTableViewer));
				booleanEditor.setText("Boolean Editor");

				final MenuItem dnEditor = new MenuItem(editMenu, SWT.CHECK);
				dnEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableDnEditorListener(this, propertyTableViewer));
				dnEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/DnEditor_16x16.gif"));
				dnEditor.setText("DN Editor");

				final MenuItem fileEditor = new MenuItem(editMenu, SWT.CHECK);
				fileEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableFileHexDialogListener(this, propertyTableViewer));
				fileEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/FileEditor_16x16.gif"));
				fileEditor.setText("File/Hex Dialog");

				final MenuItem imageEditor = new MenuItem(editMenu, SWT.CHECK);
				imageEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableImageEditorListener(this, propertyTableViewer));
				imageEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ImageEditor_16x16.gif"));
				imageEditor.setText("Image Editor");

				final MenuItem integerEditor = new MenuItem(editMenu, SWT.CHECK);
				integerEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableIntegerEditorListener(this, propertyTableViewer));
				integerEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/NumberEditor_16x16.gif"));
				integerEditor.setText("Integer Editor");

				final MenuItem passwordEditor = new MenuItem(editMenu, SWT.CHECK);
				passwordEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTablePasswordEditorListener(this, propertyTableViewer));
				passwordEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/PasswordEditor_16x16.gif"));
				passwordEditor.setText("Password Editor");

				final MenuItem generalizedTimeEditor = new MenuItem(editMenu, SWT.CHECK);
				generalizedTimeEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableGeneralizedTimeEditorListener(this, propertyTableViewer));
				generalizedTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GeneralizedTimeEditor_16x16.gif"));
				generalizedTimeEditor.setText("Generalized Time Editor");

				final MenuItem adTimeEditor = new MenuItem(editMenu, SWT.CHECK);
				adTimeEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableAdTimeEditorListener(this, propertyTableViewer));
				adTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ADTimeEditor_16x16.gif"));
				adTimeEditor.setText("AD Time Editor");

				final MenuItem nano100Editor = new MenuItem(editMenu, SWT.CHECK);
				nano100Editor.addSelectionListener(new AdvLdapBrowserReportAttributeTableNano100EditorListener(this, propertyTableViewer));
				nano100Editor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/100NanoSecond_16x16.gif"));
				nano100Editor.setText("Nano 100 Editor");

				final MenuItem unixTimeEditor = new MenuItem(editMenu, SWT.CHECK);
				unixTimeEditor.addSelectionListener(new AdvLdapBrowserReportAttributeTableUnixTimeEditorListener(this, propertyTableViewer));
				unixTimeEditor.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/UnixTimeEditor_16x16.gif"));
				unixTimeEditor.setText("Unix Time Editor");

				/*
				 * Depending on the selection, show the appropriate editors in menu
				 */
				editMenu.addMenuListener(new AdvLdapBrowserReportAttributeTableEditorMenuShownListener(this, booleanEditor, dnEditor, fileEditor, imageEditor, generalizedTimeEditor, adTimeEditor, textEditor, integerEditor, passwordEditor, nano100Editor, unixTimeEditor));

				// Separator
				new MenuItem(editMenu, SWT.SEPARATOR);

				// Restore default editor
				final MenuItem restoreDefault = new MenuItem(editMenu, SWT.NONE);
				restoreDefault.addSelectionListener(new AdvLdapBrowserReportAttributeTableRestoreDefaultEditorListener(this, propertyTableViewer));
				restoreDefault.setText("Restore Default Editor");

				// Separator
				new MenuItem(menu, SWT.SEPARATOR);

			}

			// Add all other menu items

			// Locate attribute schema tree
			final MenuItem locateAttributeInSchemaTree = new MenuItem(menu, SWT.NONE);
			locateAttributeInSchemaTree.addSelectionListener(new AdvLdapBrowserReportAttributeTableLocateInSchemaTreeListener(this));
			locateAttributeInSchemaTree.setText("Locate Attribute in Schema Tree");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Copy attribute name
			final MenuItem copyAttributeName = new MenuItem(menu, SWT.NONE);
			copyAttributeName.addSelectionListener(new AdvLdapBrowserReportAttributeTableCopyAttributeNameListener(this));
			copyAttributeName.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyAttributeName.setText("Copy Attribute Name");

			// Copy value
			final MenuItem copyValue = new MenuItem(menu, SWT.NONE);
			copyValue.addSelectionListener(new AdvLdapBrowserReportAttributeTableCopyValueListener(this));
			copyValue.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyValue.setText("Copy Value");

			// Copy Text
			final MenuItem copyText = new MenuItem(menu, SWT.NONE);
			copyText.addSelectionListener(new AdvLdapBrowserReportAttributeTableCopyTextListener(this));
			copyText.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
			copyText.setText("Copy Text");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			final MenuItem menuItemReferesh = new MenuItem(menu, SWT.NONE);
			menuItemReferesh.addSelectionListener(new AdvLdapBrowserReportAttributeTableReloadNoOpListener(this));
			menuItemReferesh.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
			menuItemReferesh.setText("Reload");

			// Separator
			new MenuItem(menu, SWT.SEPARATOR);

			// Attribute properties
			final MenuItem attributeProperties = new MenuItem(menu, SWT.NONE);
			attributeProperties.addSelectionListener(new AdvLdapBrowserReportAttributeTablePropertiesListener(this, attributeProperties));
			attributeProperties.setText("Properties");

			return menu;
		} catch (final Exception e1) {
			e1.printStackTrace();
			return null;
		}
	}

	public void deleteAttribute(final SelectionEvent event, final boolean browseEditFlag, final TableViewer propertyTableViewer) {

		// The viewer is read back from the "tableviewer" data stored on the parent menu, so this
		// works for both the main menu and the "Edit Value With" submenu, which each carry that
		// key; the propertyTableViewer argument is only passed on to the progress runner.
		final TableViewer tableViewer = (TableViewer) ((MenuItem) event.widget).getParent().getData("tableviewer");

		final ArrayList objectClassValues = new ArrayList(); // objectClass values to remove
		final ArrayList deleteAttributes = new ArrayList(); // Attribute delete modifications

		/*
		 * Non-empty objectClass values are collected for the add/remove objectClass
		 * dialog, all other existing values become delete modifications
		 */
		final Iterator<AdvLdapAttribute> i = ((IStructuredSelection) tableViewer.getSelection()).iterator();

		while (i.hasNext()) {
			final AdvLdapAttribute advLdapAttribute = i.next();

			// Just delete new values
			if (advLdapAttribute.newValue == true) {
				tableViewer.remove(advLdapAttribute);
			}

			// Delete existing values
			else {

				final String value = advLdapAttribute.getValue();
				// Only a non-empty value of an attribute named objectClass (matched ignoring case)
				// is held back for the objectClass dialog; an objectClass row with a null or empty
				// value falls through to a plain delete modification like any other attribute.
				if (null != value && !value.equals("") && advLdapAttribute.getAttribute().equalsIgnoreCase("objectClass")) {
					objectClassValues.add(value);
				}

				// All else basic attributes are treated the same
				else {

					final LDAPModification ldapModification = new LDAPModification(LDAPModification.DELETE, CreateAttributeList.createDeleteAttribute(advLdapAttribute));
					deleteAttributes.add(ldapModification);
				}
			}

		}

		// If this is just delete of attributes, then call delete right away
		if ((objectClassValues.size() == 0) && (deleteAttributes.size() > 0)) {
			new LdapModificationProgress(shell, deleteAttributes, AdvLdapMainApp.currentAdvLdapBrowser, "Deleting Attribute(s)", "Deleting Attribute(s), please wait....", "Error occured while deleting attribute(s)", null, false, propertyTableViewer, browseEditFlag);
			return;
		}

		// If objectClass values are involved, launch the add/remove objectClass dialog
		final String[] objectClassNames = (String[]) objectClassValues.toArray(new String[objectClassValues.size()]);
		// Any collected delete modifications are handed to the objectClass dialog instead of being
		// sent here, so a selection that mixes objectClass values with other attributes is applied
		// in one pass from that dialog.
		new AddRemoveObjectClassesDialog(this.shell, AdvLdapMainApp.currentAdvLdapBrowser, attributeArray, currentDn, objectClassNames, true, deleteAttributes);

	}

	// Creates the root node below the given tree item when the browser starts or connects
	public TreeItem setRootBase(final TreeItem treeItem, String baseDN) {

		String itemName = baseDN;

		// If baseDN(No DN chosen in search), set to RootDSE
		if (baseDN == null || baseDN.equals("")) {
			baseDN = "RootDSE";
			itemName = "";
		}

		final TreeItem rootTreeItem = new TreeItem(treeItem, SWT.NULL);
		rootTreeItem.setText(baseDN);
		rootTreeItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder.intValue()]);
		// The expanded and collapsed icon keys let tree listeners swap the folder image when the
		// node opens or closes; both hold indexes into the icon cache's stock images.
		rootTreeItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
		rootTreeItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
		// The root is marked as already expanded and as the root element, so expansion logic keyed
		// on these flags treats it differently from ordinary child nodes.
		rootTreeItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.trueBoolean));
		rootTreeItem.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
		rootTreeItem.setData("childDn", itemName);
		rootTreeItem.setData("WhatItem", "Attribute");

		return rootTreeItem;

	}

	/**
	 * Creates the root node directly in the tree. An empty or null base DN gives a node labelled
	 * and addressed as RootDSE, and the root always gets an empty "parentDn", no placeholder child
	 * ("HasEmptyChilds" false) and the container item type, which the TreeItem overload does not set.
	 */
	public TreeItem setRootBase(final Tree tree, String baseDN) {
		String itemName = baseDN;

		// If baseDN(No DN chosen in search), set to RootDSE
		if (baseDN == null || baseDN.equals("")) {
			baseDN = "RootDSE";
			itemName = "RootDSE";
		}
		final TreeItem rootTreeItem = new TreeItem(tree, SWT.NULL);
		rootTreeItem.setText(baseDN);
		rootTreeItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder.intValue()]);
		rootTreeItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
		rootTreeItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
		rootTreeItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.trueBoolean));
		rootTreeItem.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
		rootTreeItem.setData("childDn", itemName);
		rootTreeItem.setData("parentDn", "");
		rootTreeItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.falseBoolean));
		rootTreeItem.setData("WhatItem", "Attribute");
		rootTreeItem.setData("ItemType", "container");
		return rootTreeItem;
	}

    /**
     * Lists the names of one schema category: "attributeTypes", "objectClasses", "matchingRules"
     * (matched ignoring case) or "SYNTAX", where syntax descriptions are listed instead of names.
     * A schema element with several names adds each one, so aliases appear as separate entries.
     */
    public Object[] ChildListSchema(String type) {

        ArrayList<String> retList = new ArrayList<String>();
        LDAPSchema sch;
        if (type.equalsIgnoreCase("attributeTypes")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            Enumeration<?> at = sch.getAttributeSchemas();

            while (at.hasMoreElements()) {
                LDAPAttributeSchema attr = (LDAPAttributeSchema) at
                        .nextElement();
                String[] lon = attr.getNames();
                for (int i = 0; i < lon.length; i++) {
                    retList.add(lon[i]);
                }
            }
        }

        if (type.equalsIgnoreCase("objectClasses")) {

            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            Enumeration<?> oc = sch.getObjectClassSchemas();
            while (oc.hasMoreElements()) {
                LDAPObjectClassSchema objectclassSchema = (LDAPObjectClassSchema) oc
                        .nextElement();
                String[] lon = objectclassSchema.getNames();
                for (int i = 0; i < lon.length; i++) {
                    retList.add(lon[i]);
                }
            }

        }

        if (type.equalsIgnoreCase("matchingRules")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            Enumeration<?> mr = sch.getMatchingRuleSchemas();
            while (mr.hasMoreElements()) {
                LDAPMatchingRuleSchema matchSchema = (LDAPMatchingRuleSchema) mr
                        .nextElement();
                String[] lon = matchSchema.getNames();
                for (int i = 0; i < lon.length; i++) {
                    retList.add(lon[i]);
                }
            }
        }

        if (type.equalsIgnoreCase("SYNTAX")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            Enumeration<?> syntaxes = sch.getSyntaxSchemas();
            while (syntaxes.hasMoreElements()) {
                LDAPSyntaxSchema syntaxSchema = (LDAPSyntaxSchema) syntaxes
                        .nextElement();
                retList.add(syntaxSchema.getDescription());
            }
        }

        // Names from every matching branch are collected before sorting, so the result is one flat
        // list in natural String order. A type that matches no branch yields an empty array rather
        // than null.
        Object[] retval = retList.toArray();
        Arrays.sort(retval);
        return retval;
    }

    /**
     * Builds the label/value rows shown for one schema element, in display order: names, ID,
     * description, then type-specific rows. It returns null when the element is not found, and in
     * that case the busy cursor set below is not restored. The category check is case-sensitive
     * here except for "SYNTAX", unlike ChildListSchema.
     */
    public synchronized Object[] ChildListSchemaAttributes(String type, String name,
            boolean busySet) {

        // Cursor changes are cosmetic, so any failure is swallowed; getActiveShell() can return
        // null when no shell of this display has focus.
        if (busySet) {
            try {
                shell.getDisplay().getActiveShell().setCursor(
                        iconCache.stockCursors[1]);
            } catch (Exception e1) {

            }
        }

        ArrayList<SchemaAttribute> retList = new ArrayList<SchemaAttribute>();
        LDAPSchema sch;
        String[] aliases;

        if (type.equals("attributeTypes")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            LDAPAttributeSchema attrSchema = sch.getAttributeSchema(name);
            if (attrSchema == null)
                return null;
            aliases = attrSchema.getNames();
            if (aliases != null)
                if ((aliases != null) && (aliases.length > 0)) {
                    for (int x = 0; x < aliases.length; x++) {
                        SchemaAttribute symbol = new SchemaAttribute("Name",
                                aliases[x]);
                        retList.add(symbol);
                    }
                }
            SchemaAttribute idI = new SchemaAttribute("ID", attrSchema.getID());
            retList.add(idI);
            SchemaAttribute desc = new SchemaAttribute("Description",
                    attrSchema.getDescription());
            retList.add(desc);
            SchemaAttribute stxt = new SchemaAttribute("SYNTAX", attrSchema
                    .getSyntaxString());
            retList.add(stxt);
            try {
                // Reads the syntax through the schema field rather than the sch fetched above. The
                // lookup can return null for an unknown syntax string, and the resulting exception
                // only drops this row.
                SchemaAttribute stxtdesc = new SchemaAttribute(
                        "SYNTAX Description", schemaSingleton.schema
                                .getSyntaxSchema(attrSchema.getSyntaxString())
                                .getDescription());
                retList.add(stxtdesc);
            } catch (Exception ex) {
                // the syntax might be missing in the schema
            }
            SchemaAttribute usage = null;
            // A usage value outside the four known constants leaves usage null, and no Usage row
            // is added.
            switch (attrSchema.getUsage()) {
            case LDAPAttributeSchema.DIRECTORY_OPERATION:
                usage = new SchemaAttribute("Usage", "DIRECTORY_OPERATION");
                break;
            case LDAPAttributeSchema.DISTRIBUTED_OPERATION:
                usage = new SchemaAttribute("Usage", "DISTRIBUTED_OPERATION");
                break;
            case LDAPAttributeSchema.DSA_OPERATION:
                usage = new SchemaAttribute("Usage", "DSA_OPERATION");
                break;
            case LDAPAttributeSchema.USER_APPLICATIONS:
                usage = new SchemaAttribute("Usage", "USER_APPLICATIONS");
                break;
            }
            if (usage != null)
                retList.add(usage);
            // The superior and the matching rules are shown only as yes/no, by whether a value is
            // present, not by their names.
            String superi = attrSchema.getSuperior();
            SchemaAttribute sup = new SchemaAttribute("Has Superior Attribute",
                    (superi != null ? "yes" : "no"));
            retList.add(sup);
            String ordMatchRule = attrSchema.getOrderingMatchingRule();
            SchemaAttribute omr = new SchemaAttribute(
                    "Has Ordering Matching Rule",
                    (ordMatchRule != null ? "yes" : "no"));
            retList.add(omr);
            String eqMatchRule = attrSchema.getEqualityMatchingRule();
            SchemaAttribute eqmr = new SchemaAttribute(
                    "Has Equality Matching Rule", (eqMatchRule != null ? "yes"
                            : "no"));
            retList.add(eqmr);
            String subsMatchRule = attrSchema.getSubstringMatchingRule();
            SchemaAttribute subsmr = new SchemaAttribute(
                    "Has Substring Matching Rule", (subsMatchRule != null ? "yes"
                            : "no"));
            retList.add(subsmr);
            SchemaAttribute attr = new SchemaAttribute(
                    "Single Value Attribute",
                    (attrSchema.isSingleValued() ? "yes" : "no"));
            retList.add(attr);
            SchemaAttribute attr0 = new SchemaAttribute("Collective Attribute",
                    (attrSchema.isCollective() ? "yes" : "no"));
            retList.add(attr0);

            SchemaAttribute attr1 = new SchemaAttribute("Modifiable Attribute",
                    (attrSchema.isUserModifiable() ? "yes" : "no"));
            retList.add(attr1);
        }
        // A found object class produces Super Class, Required and Optional rows. Each group is
        // sorted by name independently, so the groups keep their relative order.
        if (type.equals("objectClasses")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            LDAPObjectClassSchema objectclassSchema = sch
                    .getObjectClassSchema(name);
            if (objectclassSchema == null)
                return null;
            aliases = objectclassSchema.getNames();
            if (aliases != null)
                if ((aliases != null) && (aliases.length > 0)) {
                    for (int x = 0; x < aliases.length; x++) {
                        SchemaAttribute symbol = new SchemaAttribute("Name",
                                aliases[x]);
                        retList.add(symbol);
                    }
                }

            SchemaAttribute idI = new SchemaAttribute("ID", objectclassSchema
                    .getID());
            retList.add(idI);
            SchemaAttribute desc = new SchemaAttribute("Description",
                    objectclassSchema.getDescription());
            retList.add(desc);

            String[] supercl = objectclassSchema.getSuperiors();
            if (supercl != null) {
                // Arrays.sort reorders the array returned by the schema object in place.
                Arrays.sort(supercl);
                for (int b = 0; b < supercl.length; b++) {
                    SchemaAttribute sp = new SchemaAttribute("Super Class",
                            supercl[b]);
                    retList.add(sp);
                }
            }

            SchemaAttribute usage = null;
            switch (objectclassSchema.getType()) {
            case LDAPObjectClassSchema.ABSTRACT:
                usage = new SchemaAttribute("Usage", "ABSTRACT");
                break;
            case LDAPObjectClassSchema.AUXILIARY:
                usage = new SchemaAttribute("Usage", "AUXILIARY");
                break;
            case LDAPObjectClassSchema.STRUCTURAL:
                usage = new SchemaAttribute("Usage", "STRUCTURAL");
                break;
            }
            if (usage != null)
                retList.add(usage);

            String[] requiredAttr = objectclassSchema.getRequiredAttributes();
            if (requiredAttr != null) {
                Arrays.sort(requiredAttr);
                for (int b = 0; b < requiredAttr.length; b++) {
                    SchemaAttribute sp = new SchemaAttribute("Required",
                            requiredAttr[b]);
                    retList.add(sp);
                }
            }
            String[] optionalAttr = objectclassSchema.getOptionalAttributes();
            if (optionalAttr != null) {
                Arrays.sort(optionalAttr);
                for (int b = 0; b < optionalAttr.length; b++) {
                    SchemaAttribute sp = new SchemaAttribute("Optional",
                            optionalAttr[b]);
                    retList.add(sp);
                }
            }
        }

        if (type.equals("matchingRules")) {
            schemaSingleton.getSchema(conn);
            sch = schemaSingleton.getSchema(conn);
            LDAPMatchingRuleSchema matchingRuleSchema = sch
                    .getMatchingRuleSchema(name);
            if (matchingRuleSchema == null)
                return null;

            aliases = matchingRuleSchema.getNames();
            if (aliases != null)
                if ((aliases != null) && (aliases.length > 0)) {
                    for (int x = 0; x < aliases.length; x++) {
                        SchemaAttribute symbol = new SchemaAttribute("Name",
                                aliases[x]);
                        retList.add(symbol);
                    }
                }
            SchemaAttribute idI = new SchemaAttribute("ID", matchingRuleSchema
                    .getID());
            retList.add(idI);

            SchemaAttribute stxt = new SchemaAttribute("SYNTAX",
                    matchingRuleSchema.getSyntaxString());
            retList.add(stxt);
            // Unlike the attribute-type branch, this lookup is not guarded. A syntax missing from
            // the schema throws out of the method, and the busy cursor stays set.
            SchemaAttribute stxtdesc = new SchemaAttribute(
                    "SYNTAX Description", schemaSingleton.getSchema(conn).getSyntaxSchema(
                            matchingRuleSchema.getSyntaxString())
                            .getDescription());
            retList.add(stxtdesc);
            String[] subtypes = matchingRuleSchema.getSubtypes();
            if (subtypes != null) {
                Arrays.sort(subtypes);
                for (int b = 0; b < subtypes.length; b++) {
                    // Subtypes are listed under the same "Super Class" label used for object
                    // classes.
                    SchemaAttribute sp = new SchemaAttribute("Super Class",
                            subtypes[b]);
                    retList.add(sp);
                }
            }
        }

        // Syntaxes have no detail lookup, so the given name is echoed back as the only row.
        if (type.equalsIgnoreCase("SYNTAX")) {
            SchemaAttribute stxt = new SchemaAttribute("Name", name);
            retList.add(stxt);
        }

        // The array is sized exactly, so toArray fills it and returns this same instance.
        SchemaAttribute[] retval = new SchemaAttribute[retList.size()];
        if (busySet) {
            try {
                shell.getDisplay().getActiveShell().setCursor(
                        iconCache.stockCursors[0]);
            } catch (Exception e1) {

            }
        }
        return retList.toArray(retval);
    }

    /**
     * create a list of search attributes to display in list
     * 
     * @return list of AdvLdapAttributes
     */
    public Object[] createSearchAttributes(TreeItem item, boolean showOrigSql) {

        AdvLdapAttribute[] s;
        if (showOrigSql) {
            s = new AdvLdapAttribute[6];
        } else {
            s = new AdvLdapAttribute[5];
        }
        // Base DN
        String bd = (String) item.getData(StaticVersion.baseDn);
        s[0] = new AdvLdapAttribute(StaticVersion.baseDn, bd, false, "Text", null,
                bd.length());
        // LDAPScope
        String as = ((Integer) item.getData(StaticVersion.LdapScope)).toString();
        s[1] = new AdvLdapAttribute(StaticVersion.LdapScope, as, false, "Text", null, as
                .length());
        // Search Filter
        String sf = (String) item.getData(StaticVersion.searchFilter);
        s[2] = new AdvLdapAttribute(StaticVersion.searchFilter, sf, false, "Text", null, sf
                .length());
        // Attributes
        String[] att = (String[]) item.getData(StaticVersion.searchAttributes);
        String attString = "";
        // Joins the attribute names with commas and no trailing separator; for example,
        // {"cn","mail"} gives "cn,mail", and an empty array gives "".
        for (int x = 0; x < att.length; x++) {
            attString += att[x];
            if (x < (att.length - 1)) {
                attString += ",";
            }
        }
        s[3] = new AdvLdapAttribute(StaticVersion.searchAttributes, attString, false,
                "Text", null, attString.length());

        // Max Count
        String mc = ((Integer) item.getData(StaticVersion.maxCount)).toString();
        s[4] = new AdvLdapAttribute(StaticVersion.maxCount, mc, false, "Text", null, mc
                .length());

        if (showOrigSql) {
            String origsql = (String) item.getData(StaticVersion.originalsql);
            s[5] = new AdvLdapAttribute(StaticVersion.originalsql, origsql, false, "Text",
                    null, origsql.length());
        }

        // Sorting relies on AdvLdapAttribute's natural ordering. Every slot is filled before this
        // point, so the sort meets no null elements.
        Arrays.sort(s);

        return s;
    }

    /**
     * create a list of search attributes (base DN, scope, attributes) for the
     * browser
     * 
     * @return array
     */
    public Object[] createSearchAttributesBrowser(TreeItem item,
            boolean showOrigSql) {

        AdvLdapAttribute[] s;
        s = new AdvLdapAttribute[3];
        // Base DN
        String bd = (String) item.getData(StaticVersion.baseDn);
        s[0] = new AdvLdapAttribute(StaticVersion.baseDn, bd, false, "Text", null,
                bd.length());
        // LDAPScope
        String as = ((Integer) item.getData(StaticVersion.LdapScope)).toString();
        s[1] = new AdvLdapAttribute(StaticVersion.LdapScope, as, false, "Text", null, as
                .length());

        // Attributes
        String[] att = (String[]) item.getData(StaticVersion.searchAttributes);
        String attString = "";
        for (int x = 0; x < att.length; x++) {
            attString += att[x];
            if (x < (att.length - 1)) {
                attString += ",";
            }
        }
        s[2] = new AdvLdapAttribute(StaticVersion.searchAttributes, attString, false, "Text",
                null, attString.length());

        Arrays.sort(s);
        return s;
    }

    /**
     * removes the first of the known sort control OIDs found in the given list
     * 
     * @param serverControls
     * @return the remaining controls, or null if none were given
     */
    public String[] removeSortControls(String[] serverControls) {
        // A null input is passed through as null, not as an empty array.
        if (serverControls == null)
            return null;
        ArrayList<String> sc = new ArrayList<String>();
        Collections.addAll(sc, serverControls);
        // The else-if chain removes at most one OID, the first in this fixed preference order that
        // is present. List.remove drops only the first occurrence, so a duplicate of that OID, or
        // any other listed OID, stays in the result.
        if (sc.contains("1.2.940.113558"))
            sc.remove("1.2.940.113558");
        else if (sc.contains("1.2.940.113559"))
            sc.remove("1.2.940.113559");
        else if (sc.contains("1.2.940.113568"))
            sc.remove("1.2.940.113568");
        else if (sc.contains("1.2.940.113569"))
            sc.remove("1.2.940.113569");
        String[] s = new String[sc.size()];
        sc.toArray(s);
        return s;
    }
	
	/**
	 * Return all LDAP entry attributes
	 * 
	 * @param dn -
	 *            DN of the entry
	 * @param scope -
	 *            LDAPv3.SCOPE_BASE, LDAPv3.SCOPE_ONE, LDAPv3.SCOPE_SUB, or
	 *            LDAPConnection.SCOPE_CHILDREN
	 * @param filter -
	 *            Search filter determine objects to be examined
	 * @param attrs -
	 *            Attributes to be returned
	 * @param showCursor -
	 *            Indicates if a hour glass is to be displayed while dialog
	 *            contents are builded
	 * @param typesOnly -
	 *            True if only the attribute's type (name) is desired, but no
	 *            values. False if both the attribute's type and its value are
	 *            desired
	 * @param showErrors -
	 *            true is errors are to be shown, false otherwise
	 * @return list of attributes
	 */
	public Object[] ChildAttributeList(String dn, int scope,
			String filter,
			final String[] attrs, final boolean showCursor,
			boolean typesOnly, boolean showErrors, String[] sortControls) {
		// The search control values come from the sort controls passed in; on the retry after
		// result code 53 they are null.
		String[] attrValues = removeSortControls(sortControls);
		int noOfRequired = 0;
		int noOfOptional = 0;
		// Display the hourglass
		if (showCursor && shell != null && !shell.isDisposed() 
				&& shell.getDisplay().getActiveShell() != null) {
			try {
				Shell ashell = shell.getDisplay().getActiveShell();
				ashell
						.setCursor(iconCache.stockCursors[SWT.CURSOR_WAIT]);
			} catch (Exception eea)
			{
				
			}
		}
						
		AdvLdapAttribute attributeObj;
		String attrValue, attrName, attrSyntax;
		String syntaxOid, attrDescription;
		ArrayList attrObjectList = new ArrayList();
		
		Iterator itt;
		LDAPAttributeSet attrSet;
		LDAPAttribute attrL;
		LDAPEntry entry;
		Enumeration attrEnumeration;
		ArrayList allUserAttr = null;
		ArrayList userPresentAttr = null;
		try {
			// RootDSE is searched with an empty base DN
			String baseDN = dn;
			if (baseDN.equals("RootDSE"))
				baseDN = "";
			LDAPSearchResults searchResults = AdvLdapMainApp
					.getCurrentConnection().search(
							baseDN, scope, filter, attrs, typesOnly,
							setConnectionConstraint(Integer
									.parseInt(AdvLdapMainApp.maxResultsText), attrValues, pagedResultsControl));
			while (searchResults.hasMore()) {
				ArrayList oc = new ArrayList();
				entry = searchResults.next();
				LDAPAttribute attr2 = entry.getAttribute("objectClass");
				CommonUtil.populateObjectClasses(attr2, oc);
				ArrayList requiredObjAttr = new ArrayList();
				for (int i = 0; i < oc.size(); i++) {
					String[] rq = (String[]) schemaSingleton.getObjectClassAttributes(oc
							.get(i).toString(), "Required");
					for (int j = 0; j < rq.length; j++) {
						// contains compares a String against StringForList elements, so whether
						// duplicates are skipped depends on StringForList's equals.
						if (!requiredObjAttr.contains(rq[j]))
							requiredObjAttr.add(new StringForList(rq[j]));
					}
				}
				attrSet = entry.getAttributeSet();
				itt = attrSet.iterator();
				if (showAllAttribute) {
					allUserAttr = new ArrayList();
					userPresentAttr = new ArrayList();
				}
				while (itt.hasNext()) {
					attrL = (LDAPAttribute) itt.next();
					attrName = attrL.getName();
					attrSyntax = getValueEditors(attrName, connectionName);
					attrEnumeration = attrL.getByteValues();

					boolean isMulti = false;
					if (attrEnumeration != null) {
						while (attrEnumeration.hasMoreElements()) {
							attrValue = null;
							byte[] rawByteData = null;

							int binarySize = 0;
							byte[] attrByteValue = (byte[]) attrEnumeration
									.nextElement();
							// multi-valued once a second value follows
							if (!isMulti)
								isMulti = attrEnumeration.hasMoreElements();
							if (attrByteValue != null)
								binarySize = attrByteValue.length;

							/** ::::: for byte data like image,audio and certificate */
							// also SID and GUID editors
							if (attrSyntax.equals("Password Editor") || attrSyntax.equals("AD GUID Editor") || attrSyntax.equals("AD SID Editor")
									|| attrSyntax.equals("Certificate Editor")
									|| attrSyntax.equals("File/Hex Dialog")
									|| attrSyntax.equals("Image Editor")
									) {
								if (attrSyntax.equals("Password Editor")) {
									try {
										attrValue = new String(attrByteValue,
												"UTF-8");
									} catch (Exception e) {
										e.printStackTrace();
									}

								} else if (attrSyntax.equals("AD SID Editor") || attrSyntax.equals("AD GUID Editor")) {
									try {
										// A null or empty SID or GUID value is left with a null
										// attrValue and is not converted.
										if (attrByteValue != null
												&& attrByteValue.length > 0
												&& attrSyntax.equals("AD SID Editor")) 
										{
											attrValue = SidGuidConverter
													.getSIDasStringOfBytes(attrByteValue);
										}
										else if (attrByteValue != null
												&& attrByteValue.length > 0
												&& attrSyntax.equals("AD GUID Editor")) 
										{
											attrValue = SidGuidConverter.guidToString(attrByteValue, true);
										}
										
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
								else if (attrSyntax.equals("Image Editor")) {

									try {
										attrValue = CommonUtil
												.getImageInfo(attrByteValue);
									} catch (Exception e) {
										attrValue = "{Binary Data}";
									}

								} else if (attrSyntax
										.equals("Certificate Editor")) {
									try {
										attrValue = CommonUtil
												.getCertificateInfo(attrByteValue);
									} catch (Exception e) {
										attrValue = "{Binary Data}";
									}
								} else {

									attrValue = "{Binary Data}";
								}
								rawByteData = attrByteValue;
							}else if(attrSyntax.equals("Boolean Editor")) {
								try {
									attrValue = new String(attrByteValue, "UTF-8");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								// A null from a failed decode becomes "", so the case checks below
								// cannot throw.
								if (attrValue==null || attrValue.equals("") )
								{
									attrValue="";
								}
								// TRUE and FALSE are normalised to upper case whatever case the
								// server sent; any other text is kept as it is.
								if(attrValue.equalsIgnoreCase("TRUE"))
									attrValue = "TRUE";
								if(attrValue.equalsIgnoreCase("FALSE"))
									attrValue = "FALSE";
								rawByteData = attrByteValue;
							} else {
								try {
									attrValue = new String(attrByteValue,
											"UTF-8");
									String convertedValue = DateConverter
											.convertDates(attrName, attrValue,
													false, false, null, connectionName);
									if (convertedValue != null) {
										// For plain values, rawByteData holds the converted date
										// text, not the server bytes, and stays null when no
										// conversion applies.
										rawByteData = convertedValue.getBytes();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							syntaxOid = schemaSingleton.getAttributeValue(
									attrName, "SYNTAX");
							attrDescription = ReadWriteFileSingleton
									.getAttributeDescription(
											syntaxOid,
											attrName, connectionName);
							// Descriptions that contain "string", and empty ones, are replaced by
							// the "unknownType" description for the same syntax.
							if (attrDescription
									.toLowerCase()
									.contains("string"))
							{
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType", connectionName);
							}

							else if (attrDescription
									.equals("")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType", connectionName);
							}
							attributeObj = new AdvLdapAttribute(attrName,
									attrValue, requiredObjAttr
											.contains(new StringForList(
													attrName)), attrDescription,
									rawByteData, binarySize, isMulti);

							if (showAllAttribute) {
								// Only objectclass values add schema attributes here; each class
								// value adds its required and optional attributes once. The counts
								// grow across all entries of the search because they are not reset
								// per entry.
								if (attrName.equalsIgnoreCase("objectclass")) {
									String[] requiredO = (String[]) schemaSingleton
											.getObjectClassAttributes(attrValue,
													"Required");
									for (int i = 0; i < requiredO.length; i++) {
										if (!allUserAttr
												.contains(requiredO[i])) {
											allUserAttr
													.add(requiredO[i]);
											noOfRequired++;
										}
									}
									String[] optionalO = (String[]) schemaSingleton
											.getObjectClassAttributes(attrValue,
													"Optional");
									for (int i = 0; i < optionalO.length; i++) {
										if (!allUserAttr
												.contains(optionalO[i])) {
											allUserAttr
													.add(optionalO[i]);
											noOfOptional++;
										}
									}
								}
								// userPresentAttr holds attribute names as the server returned
								// them; later matching against it ignores case.
								if(!userPresentAttr.contains(attrName))
									userPresentAttr.add(attrName);
							}

							attrObjectList.add(attributeObj);
						}
					}
				}
				// presentAttr is a copy, so attributes added for the objectclass schema below go
				// into it without changing the array being compared against.
				ArrayList presentAttr = showAllAttribute ? (ArrayList)userPresentAttr.clone() : null;
				if(showAllAttribute)
				{
					String[] presentAttributes = new String[userPresentAttr
					                                        .size()];
					userPresentAttr.toArray(presentAttributes);
					// ////////TO Add attribute that are present in Objectclass
					// but not present in Current entry
					for (int i = 0; i < allUserAttr.size(); i++) {
						boolean notPresent = true;
						for (int m = 0; m < presentAttributes.length; m++) {
							if (allUserAttr.get(i).toString().equalsIgnoreCase(
									presentAttributes[m])) {
								notPresent = false;
								break;
							}
						}
						
						if (notPresent) {
							String AttrName = allUserAttr.get(i).toString();
							syntaxOid = schemaSingleton.getAttributeValue(
									AttrName, "SYNTAX");
							attrDescription = ReadWriteFileSingleton
									.getAttributeDescription(
											syntaxOid,
											AttrName, connectionName);
							if (attrDescription
									.toLowerCase()
									.contains("string")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType",
												connectionName);
							}

							else if (attrDescription
									.equals("")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType",
												connectionName);
							}
							// Schema attributes missing from the entry are listed with an empty
							// value, no raw data and size 0.
							attributeObj = new AdvLdapAttribute(AttrName, "",
									requiredObjAttr
											.contains(new StringForList(
													AttrName)), attrDescription,
									null, 0);
							attrObjectList.add(attributeObj);
							// Recording the added name stops the configured default attributes
							// below from adding the same attribute again.
							presentAttr.add(AttrName);
						}
					}
				}
				// This step needs showAllAttribute because presentAttr is null when it is false.
				if (showAllAttribute && ReadWriteFileSingleton.getOperationalAttributesRegardlessOfValue(connectionName)) {
					// add the configured user attributes that the entry does not hold
					String[] presentAttributes = new String[presentAttr
					                                        .size()];
					presentAttr.toArray(presentAttributes);
					String[] allUserDefaultAttr  = ReadWriteFileSingleton.getAllUserAttr(connectionName);
					for (int i = 0; i < allUserDefaultAttr.length; i++) 
					{
						// skip the wildcard entries
						if(allUserDefaultAttr[i].equals("*") || allUserDefaultAttr[i].equals("+"))
							continue;
						boolean notPresent = true;
						for (int m = 0; m < presentAttributes.length; m++) 
						{
							if (presentAttributes[m].equalsIgnoreCase(
									allUserDefaultAttr[i])) {
								notPresent = false;
								break;
							}
						}
						
						if (notPresent) 
						{
							String AttrName = allUserDefaultAttr[i];
							syntaxOid = schemaSingleton.getAttributeValue(
									AttrName, "SYNTAX");
							attrDescription = ReadWriteFileSingleton
									.getAttributeDescription(
											syntaxOid,
											AttrName, connectionName);
							if (attrDescription
									.toLowerCase()
									.contains("string")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType", connectionName);
							}

							else if (attrDescription
									.equals("")) {
								attrDescription = ReadWriteFileSingleton
										.getAttributeDescription(
												syntaxOid, "unknownType", connectionName);
							}
							attributeObj = new AdvLdapAttribute(AttrName, "", requiredObjAttr
									.contains(new StringForList(
											AttrName)), attrDescription,
									null, 0);
							attrObjectList.add(attributeObj);
							
						}
					}
				
				}
				
				// The connection constraints are reset after each entry and again after an
				// LDAPException, so later searches do not keep these controls.
				parentBrowser.setConnectionConstraint();
			}// end of while
		} catch (LDAPException e) {
			parentBrowser.setConnectionConstraint();
			// On unwillingToPerform the connection is refreshed first so a retry
			// runs on a fresh connection.
			if (e.getResultCode() == LDAPException.UNWILLING_TO_PERFORM) { 
				AdvLdapMainApp.forceRefreshConnection();
				if (!showErrors) {
					e.printStackTrace();
					// Retried only when errors are hidden, and without sort controls so the same
					// request cannot fail again the same way; this recursion returns its own array
					// and counts instead of the partial results gathered here.
					return ChildAttributeList(dn, scope, filter, attrs,
							showCursor, typesOnly, showErrors, null);
				} else if (showErrors) {
					// The else-if is always true here; showErrors is true whenever this branch is
					// reached.
					displayError(e, "Error Occured", "Error Occured");
				}
			}
			// Other codes are shown only when the caller asks for errors; a lost connection
			// still offers to reconnect.
			else if (showErrors || e.getResultCode() == LDAPException.CONNECT_ERROR)
				displayError(e, "Error Occured", "Error Occured");
			else
				e.printStackTrace();
		}

		attributeArray = new AdvLdapAttribute[attrObjectList.size()];
		for (int i = 0; i < attrObjectList.size(); i++) {
			attributeArray[i] = (AdvLdapAttribute) attrObjectList.get(i);
		}
		// Sorting uses AdvLdapAttribute's natural order, so attributes from the entry, the schema
		// and the defaults end up mixed.
		Arrays.sort(attributeArray);
		// Reset the cursor
		if (showCursor && shell != null
				&& shell.getDisplay().getActiveShell() != null) {
			try {
				
				Shell ashell = shell.getDisplay().getActiveShell();
				ashell.setCursor(iconCache.stockCursors[SWT.CURSOR_ARROW]);
			} catch (Exception eeq)
			{
				
			}
		}
		this.noOfRequiredAttributes = String.valueOf(noOfRequired);
		this.noOfOptionalAttributes = String.valueOf(noOfOptional);
		this.totalNoOfAttributes = attributeArray.length + "";

		// The label shows required : optional : total, for example " 3 : 12 : 20".
		AdvLdapMainApp.middleLabel
				.setText(" " + noOfRequired + " : " + noOfOptional + " : "
						+ attributeArray.length);
		attributes = attributeArray;
		return attributeArray;

	}


	/**
	 * Keeps, for each scope DN, the highest value reported for it
	 * @param scopeDn
	 * @param value
	 */
	public void buildHashMapForReport(String scopeDn, int value) {
		if(reportingMap==null)
			reportingMap = new HashMap();
		// Only a higher value replaces the stored one. For example, 5 then 3 keeps 5, and 5 then 8
		// stores 8.
		if (reportingMap.containsKey(scopeDn))
			{if(value > ((Integer)(reportingMap.get(scopeDn))).intValue())
			reportingMap.put(scopeDn, value);
			}
		else
		reportingMap.put(scopeDn, value);
	}
	
	/**
	 * @param under
	 *            -- DN of the entry
	 * @return classType -- class type of the group
	 */
	public String returnGroupTypeClass(String under) {
		try {
			LDAPSearchResults searchResults = AdvLdapMainApp
					.getCurrentConnection().search(under,
							LDAPConnection.SCOPE_BASE, defaultSearchFilter, objectClassAttr,
							false);
			while (searchResults.hasMore()) {
				LDAPEntry entry = searchResults.next();
				LDAPAttribute ldapAttribute = entry.getAttribute("objectclass");
				if (ldapAttribute == null)
					continue;
				Enumeration attrEnumeration = ldapAttribute.getStringValues();
				if (attrEnumeration == null) continue;
				String value = "";
				while (attrEnumeration.hasMoreElements())
				{
					value = (String)attrEnumeration.nextElement();
					// The first matching class decides the result, checked in the order the server
					// returns them.
					if (value != null && value.equalsIgnoreCase("groupOfNames"))
					{
						return "member";
					}
					else if (value != null && value.equalsIgnoreCase("groupOfUniqueNames"))
					{
						return "uniqueMember";
					}
					else if (value != null && value.equalsIgnoreCase("groupOfURLs"))
					{
						return "memberURL";
					}
				}
		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returned when the entry has no group class, cannot be read, or the search fails.
		return "uniqueMember";
	}
	
	public Object[] RefreshEntryForReports(String baseDn, int scope, String filter,
			String[] attrs, boolean typesOnly, String[] sortControls) throws LDAPException {	
		boolean allAttr=false;
		
		// An empty attribute list, "*", or "objectclass" asks for all attributes in the report.
		if(attrs!=null && attrs.length==0)
			allAttr=true;
		else if(attrs!=null)
		{
			for (int i = 0; i < attrs.length; i++) {
				// "*" or objectclass means all attributes are shown
				if(attrs[i].equals("*") || attrs[i].equalsIgnoreCase("objectclass"))
				{allAttr=true; break;}
			}
		}
		ArrayList reportEntries = new ArrayList();
		// The GC is tied to the active shell, so this must run on the UI thread with an active
		// shell present. It is disposed only on normal return, not when the search throws.
		GC attribValue = new GC(Display.getDefault().getActiveShell());
		do{
			LDAPSearchResults searchResults = AdvLdapMainApp
			.getCurrentConnection().search(
					baseDn,
					scope,
					filter,
					attrs, typesOnly,
					setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText), sortControls, pagedResultsControl));

			while (searchResults.hasMore()) {
				LDAPEntry entry = null;
				try {
					entry = searchResults.next();
					AdvLdapAttribute[] reportAttrs = parentBrowser
							.ChildAttributeListForReport(entry, attribValue,
									allAttr, false);
					reportEntries.add(new ReportsDO((entry
							.getDN()), reportAttrs, parentBrowser.getEntryType(entry), currentReportsDO.getNumber()));
				} catch (LDAPException e) {
					if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT
							&& !parentBrowser.activeDirectoryFlag)
						e.printStackTrace();
					// Any error while reading an entry ends the current page; not-found errors,
					// and all errors when the Active Directory flag is set, are not printed.
					break;
				}
			}
			// paged results: take the cookie for the next page

			LDAPControl[] controls = searchResults.getResponseControls();
			// The cookie is cleared before the response is read, so the loop ends unless the
			// server returns a new paging cookie.
			if(pagedResultsControl!=null)
				pagedResultsControl.setCookie(null);
			if (controls != null) {
				for (int i = 0; i < controls.length; i++) {
					if (controls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response= (LDAPPagedResultsResponse) controls[i];
						// Each cookie from the response is stored on the control and sent with the
						// next page's search.
						pagedResultsControl.setCookie(response.getCookie());
					}
				}
			}
		}while(pagedResultsControl!=null && pagedResultsControl.getCookie() != null);
		if(pagedResultsControl!=null)
			pagedResultsControl.setCookie(null);
		// The control is dropped after use, so later report refreshes on this browser search
		// without paging.
		pagedResultsControl=null;
		parentBrowser.setConnectionConstraint();
		ReportsDO[] reportEntriesArray = new ReportsDO[reportEntries.size()];
		reportEntries.toArray(reportEntriesArray);
		attribValue.dispose();
		return reportEntriesArray;
	}
	
	MenuItem mi;
	
	private LDAPPagedResultsControl prc=AdvLdapMainApp.getPrc();
	
	/**
	 * This function returns an array of attributes and their respective values for reporting 
	 * purpose.
	 * 
	 * @param aLDAPEntry
	 * 		This represents the LDAP entry whose attributes are listed.
	 * @param gc
	 * 		This is used to measure the display width of the values.
	 * @param addObjectClassDummy
	 * 		This represents whether the objectclass attribute is listed or not.
	 * @param fullExport
	 * 		This represents whether the schema attributes without values are listed as well.
	 * @return attributeArray
	 * 		This represents the sorted array of all the attributes and their respective values.
	 * 
	 * @see LDAPEntry
	 */
	public AdvLdapAttribute[] ChildAttributeListForReport(final LDAPEntry aLDAPEntry, GC gc,final boolean addObjectClassDummy,final boolean fullExport ) {
		int noOfRequiredAttributes=0;
		int noOfOptionalAttributes=0;
		final ArrayList returnList = new ArrayList();
		final ArrayList objectClassNames = new ArrayList();
		CommonUtil.populateObjectClasses(aLDAPEntry.getAttribute("objectClass"), objectClassNames);
		ArrayList reqAttrList = new ArrayList();
		{	
			for (int i = 0; i< objectClassNames.size(); i++){
				final Object str = schemaSingleton.getObjectClassAttributes(objectClassNames.get(i).toString(),"Required");
				String[] values = (String[])str;
				for (int j = 0; j< values.length; j++){
					if (reqAttrList.contains(values[j])){
						
					}else{
						reqAttrList.add(new StringForList(values[j]));
					}
				}
			}
		}
		 
		
		final LDAPAttributeSet attrSet = aLDAPEntry.getAttributeSet();
		final Iterator it = attrSet.iterator();
		
		ArrayList attributesInSchemaList = null;
		ArrayList  schemaListExists =null;
		
		if(showAllAttribute){
			attributesInSchemaList = new ArrayList();
			schemaListExists =new ArrayList();
		}
		
		// The DN row comes first and is keyed "AAACdn" so the report can look up its width under
		// that key like any other attribute.
		returnList.add(new AdvLdapAttribute("dn", aLDAPEntry.getDN(), true,"AAACdn"));
		// Fallback width of 5 is kept if measuring the DN text with the GC throws.
		int maxSize=5;
		try{
			maxSize=gc.stringExtent(aLDAPEntry.getDN().trim()).x;
		}catch (Exception exception) {
			exception.printStackTrace();
		}
		buildHashMapForReport("AAACdn", maxSize);
		while (it.hasNext()) {
			  final LDAPAttribute atr = (LDAPAttribute) it.next();
			  final String attrName = atr.getName();
			  if ((!addObjectClassDummy) && (attrName.equalsIgnoreCase("objectclass"))) 
			  
				       continue;
			  
			  String attributeQueryType =getValueEditors(attrName, connectionName);
			  String temp = null;
			  String dateType = null;
			  int size = 0;
			  byte[] rawData = null;
			  boolean multiValuedFlag =false;
			  int attrIndex = 0;
			  
			  final Enumeration enumVals = atr.getByteValues();
			  
			  while (enumVals != null && enumVals.hasMoreElements()) {
				  
				  temp=null;
				  dateType=null;
				  size=0;
				  rawData=null;
				  
				  final byte[] byteArray=(byte[])enumVals.nextElement();
				  
				  // Once set to true, this stays true for the rest of the attribute. It is tested
				  // before each value is used, so even the first value is flagged when more values
				  // follow.
				  if(!multiValuedFlag){ 
					  multiValuedFlag = enumVals.hasMoreElements();
				  }
				 
				  if(byteArray!=null){
					  size = byteArray.length;
				  }
				   
					  
					  // Values for these editors are not decoded as UTF-8 text. They keep their
					  // bytes as raw data and get a text form only for passwords, SIDs and GUIDs;
					  // every other binary editor shows "{Binary Data}".
					  if(!(attributeQueryType.equals("Password Editor") || attributeQueryType.equals("AD GUID Editor") ||
										attributeQueryType.equals("AD SID Editor") || attributeQueryType.equals("Certificate Editor") ||
										attributeQueryType.equals("File/Hex Dialog") || attributeQueryType.equals("Image Editor"))){
						  
						if (attributeQueryType.equals("Boolean Editor")) {
							
							try{
								temp=new String(byteArray,"UTF-8");
							}catch (Exception exception) {
								exception.printStackTrace();
							}
							
							if (temp==null || temp.equals("")){
								temp="";
							}
							
							// Only the case is normalised, so "true" becomes "TRUE". Any other
							// text is kept as it is, and an empty value stays "".
							if(temp.equalsIgnoreCase("TRUE")){
								temp="TRUE";
							}
							
							if(temp.equalsIgnoreCase("FALSE")){
								temp="FALSE";
							}
							
							rawData = byteArray ; 
							  
						 }else{
								  try{
									  temp=new String(byteArray,"UTF-8");
									  // A non-null result means the value is a date and is
									  // displayed converted. The converted text also becomes the
									  // raw data and is what the column width is measured from.
									  dateType =	DateConverter.convertDates(
											  			attrName,
											  			temp,
											  			false,
											  			false,
											  			null,
											  			connectionName); 
									  
									  if (dateType!=null) 
								  {
									  try{
										  rawData = dateType.getBytes();
									  }catch (Exception exception) {
										  rawData = dateType.getBytes();
									  }
								  }
								  
								  }catch (Exception exception) {
									  exception.printStackTrace();
								  }
							 }
						
						}else{
						  
								  if (attributeQueryType.equals("Password Editor")) {
									  
									  try{
										  temp=new String(byteArray,"UTF-8");
								  	}catch (Exception exception) {
								  		exception.printStackTrace();
								  	}
								  
								  }else if(attributeQueryType.equals("AD SID Editor") || attributeQueryType.equals("AD GUID Editor")){
							  
											try{
												if ((byteArray!=null)&&(byteArray.length>0)&& (attributeQueryType.equals("AD SID Editor"))){
													temp = SidGuidConverter.getSIDasStringOfBytes(byteArray);
												}else if((byteArray!=null)&&(byteArray.length>0)&& (attributeQueryType.equals("AD GUID Editor"))){
													temp = SidGuidConverter.guidToString(byteArray,true);
												}
											}catch (Exception exception) {
												exception.printStackTrace();
											}
								  }else{
									  temp="{Binary Data}";
								  }
							  
								  rawData = byteArray ;
						}
					  
					  String theDescription =null;
					  String syntax=schemaSingleton.getAttributeValue(attrName,"SYNTAX");
					
					  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,attrName,connectionName);
					  
					  // A description that mentions "string", or an empty one, is replaced by the
					  // description for "unknownType" of the same syntax.
					  if(theDescription.toLowerCase().contains("string")){
						  
						  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,"unknownType",connectionName);
					  
					  }else if (theDescription.equals("")){
						  
						  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,"unknownType",connectionName);
					  
					  }
			  
			  
				  // further values of a multi-valued attribute get a numbered key
				  String toBeStored = attrName;
				 
				  // The first value keeps the plain attribute name as its key. Later values get a
				  // numbered suffix, so three values of "mail" give "mail", then "mail_$%$_" plus
				  // getString(1), then "mail_$%$_" plus getString(2).
				  if (attrIndex>0){
					  toBeStored = attrName + "_$%$_" + SortedStringsAndNumbers.getString(attrIndex);
				  }
					  
				  // reportingList lives across calls, so a key is added only once even when many
				  // entries are reported.
				  if(!reportingList.contains(toBeStored)){
					  reportingList.add(toBeStored);
				  }
					  
				  final AdvLdapAttribute attribute = new AdvLdapAttribute(attrName,temp,reqAttrList.contains(new StringForList(attrName)),theDescription,
								rawData,size,multiValuedFlag,toBeStored);
						
				  // Schema attributes without values are collected only for a full export, or when
				  // all attributes are shown and either report mode is on or the per-tab setting
				  // does not ask for valued attributes only. The same condition is repeated after
				  // the loop, and both must stay in step.
				  if(fullExport ||(showAllAttribute && (isReportMode||(!ReadWriteFileSingleton.getShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,AdvLdapMainApp.currentAdvLdapBrowser.currentSQLQueryDO.tabName))))){
							    
						  // Each objectClass value adds its required and then its optional
						  // attributes. The contains check counts each attribute name only once,
						  // so an attribute required by one class and optional in another is
						  // counted in whichever list reaches it first.
						  if(attrName.equalsIgnoreCase("objectclass")){ 
							  
							  final Object str = schemaSingleton.getObjectClassAttributes(temp,"Required");
							  String[] values = (String[])str;
							  
							  for (int i = 0; i< values.length; i++){
								  
								 if (!attributesInSchemaList.contains(values[i])){
									  attributesInSchemaList.add(values[i]);
									  noOfRequiredAttributes++;
								  } 
							  
							  }
							  
							  final Object str1 = schemaSingleton.getObjectClassAttributes(temp,"Optional");
							  final String[] values1 = (String[])str1;
							  
							  for (int i = 0; i< values1.length; i++){
								 if (!attributesInSchemaList.contains(values1[i])){
									  attributesInSchemaList.add(values1[i]);
									  noOfOptionalAttributes++;
								  } 
							  }
							
						  }  
						  
						  // This records which attributes already have values, so that the pass
						  // after the loop does not add them again as empty rows.
						  if(!schemaListExists.contains(attrName)){
							  schemaListExists.add(attrName);
						  }  
					 
					  } 
					  
					  returnList.add(attribute);
					  attrIndex++;
					  
					  // A date's width is stored under the plain attribute name, but any other
					  // value's width is stored under its numbered key.
					  if(dateType!=null){
						  buildHashMapForReport(attrName, gc.stringExtent(dateType.toString()).x);
					  }else if(temp!=null){
						  buildHashMapForReport(toBeStored, gc.stringExtent(temp).x);
					  }  
					  
				  }
		}
		

		  if(fullExport ||(showAllAttribute && (isReportMode||(!ReadWriteFileSingleton.getShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,AdvLdapMainApp.currentAdvLdapBrowser.currentSQLQueryDO.tabName))))){
		  
			   
			  // Schema attributes are matched against the valued attributes ignoring case. Only
			  // unmatched ones are added, with an empty value, no raw data and size 0.
			  final String[] schemaArray = new String[schemaListExists.size()];
			  schemaListExists.toArray(schemaArray);
			  
			  for (int j = 0;j<attributesInSchemaList.size();j++){
				  
				  boolean match = false;
				  
				  for (int k = 0;k<schemaArray.length;k++){
					  
					if(attributesInSchemaList.get(j).toString().equalsIgnoreCase(schemaArray[k])){
						match = true;
						break;
					}
				  
				  }
				 
				  if(!match){
					String tempName;
					tempName=attributesInSchemaList.get(j).toString();
					String theDescription =null;
					
					String syntax=schemaSingleton.getAttributeValue(tempName,"SYNTAX");
					
					theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,tempName,connectionName);
					
					if(theDescription.toLowerCase().contains("string")){
						  
						  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,"unknownType",connectionName);
					  
					}else if (theDescription.equals("")){
						  
						  theDescription = ReadWriteFileSingleton.getAttributeDescription(syntax,"unknownType",connectionName);
					}
					
					String toBeStored = tempName;
					
					 if(!reportingList.contains(toBeStored)){
						  reportingList.add(toBeStored);
					  }
					  
					  returnList.add(new AdvLdapAttribute(tempName,"",reqAttrList.contains(new StringForList(tempName)),theDescription,null
						  ,0, toBeStored));
				  }
				  
			  }
			  
		  }
		
		final AdvLdapAttribute [] attributeArray = new AdvLdapAttribute[returnList.size()];
		
		for(int i=0;i<returnList.size();i++){
			
			attributeArray[i] = (AdvLdapAttribute) returnList.get(i);
			
		}
		

		// The final order comes from AdvLdapAttribute's own ordering, not from the order the rows
		// were added.
		java.util.Arrays.sort(attributeArray);
		
		// These counts come only from the objectClass values handled above, so they stay 0 when
		// objectClass is skipped or schema listing is off.
		this.noOfRequiredAttributes = String.valueOf(noOfRequiredAttributes);
		this.noOfOptionalAttributes = String.valueOf(noOfOptionalAttributes);
		this.totalNoOfAttributes = attributeArray.length+"";
		
		return attributeArray;
	}
	
	public void abandonSearch(LDAPSearchResults results) throws LDAPException {
		conn.abandon(results);
	}
	 
	/**
	 * This function populates all the entries contained in the current LDAP Entry's children.
	 * 
	 * @param dn
	 * 		The base DN of the search.
	 * @param scope
	 * 		The search scope.
	 * @param filter
	 * 		The search filter.
	 * @param attributeNames
	 * 		The attributes to return.
	 * @param attributeOnly
	 * 		Whether only attribute names are returned.
	 * @param sortCategories
	 * 		Passed on to the search constraints.
	 * 
	 * @return the sorted LdapItem objects of the found entries
	 */
	public Object[] ChildList(String dn ,int scope,String filter,String[] attributeNames,boolean attributeOnly,final java.lang.String[] sortCategories) throws LDAPException {
		final ArrayList ccList = new ArrayList();
		LDAPEntry entry;
		LDAPSearchResults res;
		// The paging control is fetched again on each call because the field is cleared to null at
		// the end of the method.
		prc=AdvLdapMainApp.getPrc();
		
		// This loop runs one search per page. It repeats while the server returns a non-null
		// paged-results cookie, and all pages are collected into ccList.
		while(true){
			
			// maxResultsText must parse as an integer, or NumberFormatException leaves this
			// method.
			res = AdvLdapMainApp.getCurrentConnection().search(dn,scope,filter,attributeNames,attributeOnly,setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText), sortCategories, prc));
			
			while(res.hasMore()){
				try{
					entry = res.next();
				}catch(LDAPException e){
					e.printStackTrace();
					// A failed next() ends reading this page only. The cookie check below can
					// still request another page.
					break;
				}
					
					final LdapItem cm = new LdapItem(dn,entry.getDN());
					// The has-child flag is set only when the entry carries the container
					// attribute. Otherwise LdapItem keeps its own default.
					if (DCEUtil.checkContainerAttribute(entry))
					{
						cm.setHasChild(new Boolean(DCEUtil.isContainer(entry)).toString());
					}
					
					cm.setEntryType(getEntryType(entry)); // for setting the entry type based on objectclass
					ccList.add(cm);
			 }
			
			// The cookie is cleared before the response is read. This way, a reply without a
			// paged-results response ends the loop instead of resending the old cookie forever.
			if (prc!=null){
				prc.setCookie(null);
			}
			
			final LDAPControl[] responseControls = res.getResponseControls();
			
			if(responseControls !=null){
			 
				for(int i=0; i<responseControls.length;i++){
				 	
			 		if (responseControls[i] instanceof LDAPPagedResultsResponse) {
			 			final LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
					 	try{
					 		prc.setCookie(response.getCookie());
					 	}catch(NullPointerException np){
					 		throw(np);
					 	}
			 		}
				}
				
			}
			
			if ((prc!= null)&&(prc.getCookie()!= null)){
		  		continue;
			}
			
			
			break;
		}
		
		// The cookie is reset so the next paged search starts from the first page.
		if (prc!=null){
			prc.setCookie(null);
		}
	
		// The parent browser's connection constraints are restored after the paged search, and the
		// sort below relies on LdapItem's own ordering.
		parentBrowser.setConnectionConstraint();
		prc = null;
		Collections.sort(ccList);
	
		return ccList.toArray();
	}
	
	/**
	 * This function determines the entry type based on its objectclass and return it to the parent function.
	 * 
	 * @param entry
	 * 		The entry whose type is determined.
	 * 
	 * @see LDAPEntry
	 */
	public String getEntryType(final LDAPEntry entry)
	{
		// "container" is returned when no objectClass value matches, or when the entry has no
		// objectClass at all.
		String entryType="container";
		String objectClassString = "";
		Enumeration enumVals;
		boolean accountDisabled = false;
		boolean accountLocked = false;
		// For Active Directory, disabled comes from the userAccountControl flags. Any lockoutTime
		// other than "0" or empty counts as locked out.
		if(activeDirectoryFlag){
			try
			{
				LDAPAttribute lAttr =entry.getAttribute("userAccountControl");
				if(lAttr !=null)
				{
					String userAccountControl = lAttr.getStringValue();
					// One flags object is created lazily and reused. initializeFields clears the
					// state left from the previous entry before the new value is applied.
					if(accountDisabledFlags==null)
					{
						accountDisabledFlags = new AccountDisabledFlags();
					}
					accountDisabledFlags.initializeFields();
					accountDisabledFlags.setAccountFlags(Integer.parseInt(userAccountControl));
					accountDisabledFlags.setUserMustChangePassword();
					if (accountDisabledFlags.ACCOUNTDISABLE_FLAG)
						accountDisabled = true;
				}
				LDAPAttribute accountLocked1 = entry.getAttribute("lockouttime");
				if (accountLocked1!=null)
				{
					String act = accountLocked1.getStringValue();
					if (act!=null && act.equals("0"))
						accountLocked = false;
					else
					if (act!=null && !act.equals(""))
						accountLocked = true;
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
			
		}
		// For ADAM, a lockoutTime counts as locked only when ms-DS-UserAccountAutoLocked is also
		// "TRUE". Both this block and the AD block run when both flags are set, and either can
		// mark the entry disabled.
		if(this.adamDirectoryFlag){
			try
			{
				LDAPAttribute accountDisabled1 = entry.getAttribute("msDS-UserAccountDisabled");
				if(accountDisabled1!=null && accountDisabled1.getStringValue()!=null)
					if (accountDisabled1.getStringValue().equalsIgnoreCase("TRUE"))
						accountDisabled =true;
				LDAPAttribute accountLocked1 = entry.getAttribute("lockouttime");
				LDAPAttribute accountLockedByAutomatic1 = entry.getAttribute("ms-DS-UserAccountAutoLocked");
				String accountLockedByAutomatic="";
				if ( accountLockedByAutomatic1!=null)
					accountLockedByAutomatic = accountLockedByAutomatic1.getStringValue();
				if (accountLocked1!=null)
				{
					String act = accountLocked1.getStringValue();
					if (act!=null && act.equals("0"))
						accountLocked = false;
					else
					if (act!=null && !act.equals("") &&
							accountLockedByAutomatic!=null && accountLockedByAutomatic.equalsIgnoreCase("TRUE"))
						accountLocked = true;
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}
		
			
			if ((entry.getAttribute("objectclass"))!=null){
		
		    enumVals = (entry.getAttribute("objectclass")).getStringValues();
		    
		    if(enumVals!=null){
			// objectClass values are checked in the order the server returns them, and most
			// classes return at once. A person-type class only records its type and keeps looping,
			// so a later value such as "computer" or "group" still wins over it.
			while (enumVals.hasMoreElements()) {
			  objectClassString = (String)enumVals.nextElement();
			  if(objectClassString!=null && objectClassString.equalsIgnoreCase("contact")){
			    
				  if (accountDisabled)
					  return "contactDisabled";
				  else
				  	return "contact";
				  
			  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("sharedFolder"))||(objectClassString.equalsIgnoreCase("volume")))){
			    
				  if (accountDisabled)
					  return "sharedFolderDisabled";
				  else
					  return "sharedFolder";
				 
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("computer")){
			    
				if (accountDisabled)
					return "computerDisabled";
				else
					return "computer";
			    
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("printer")){
				 
				  if (accountDisabled)
					  return "printerDisabled";
				  else
					  return "printer";
				 
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("PrintQueue")){
				  
				  if (accountDisabled)
					  return "printerDisabled";
				  else
					  return "printer";
			  
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("domain")){
				    if (accountDisabled)
				    	return "domainDisabled";
					  
				    else
					  return "domain";
			  
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("alias")){
				  // Alias, server, print server and certificate types ignore the disabled flag.
				  return "alias";
			  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("Server")){
				  return "Server";
			  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("PrintServer"))||(objectClassString.equalsIgnoreCase("Print Server")))){
				  return "PrintServer";
			  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("x509userCertificate"))||(objectClassString.equalsIgnoreCase("License Certificate"))||(objectClassString.equalsIgnoreCase("LicenseCertificate")))){
				  return "x509userCertificate";
			  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("groupOfNames"))||(objectClassString.equalsIgnoreCase("groupOfUniqueNames"))||
					  objectClassString.equalsIgnoreCase("group")||objectClassString.equalsIgnoreCase("groupOfURLs"))){
				  if (accountDisabled)
				  return "groupDisabled";
				  else
				  return "group";
			  }else if(objectClassString!=null && ( (objectClassString.equalsIgnoreCase("user")) || (objectClassString.equalsIgnoreCase("inetOrgPerson")) || (objectClassString.equalsIgnoreCase("person"))|| (objectClassString.equalsIgnoreCase("organizationalPerson")) || (objectClassString.equalsIgnoreCase("userProxy")))
					  ){
				  	// Disabled takes precedence over locked out.
				  	if (accountDisabled)
				  		entryType = "userDisabled";
				  	else if(accountLocked)
				  		entryType = "userLockedOut";
				  	else
				  		entryType = "user";
			  }
		    }
			return entryType;	
		}
			return entryType;
		}
		else{
			return entryType;
		}							  
	}
	
	/**
	 * This function finds out the entry type of any single entry and sends the string to its calling function.
	 * 
	 * @param userClass
	 * 		The objectclass of the entry.
	 * @param isDisabled
	 * 		Whether the account is disabled.
	 * @param isUserLocked
	 * 		Whether the user is locked out.
	 */
	public String getSingleEntryType(String userClass,boolean isDisabled,boolean isUserLocked)
	{
		// This uses the same class-to-type mapping as getEntryType, but for one class name with
		// the flags given by the caller. It also returns straight away for person-type classes,
		// and null or unknown classes give "container".
		String entryType="container";
		boolean accountDisabled = isDisabled;
		boolean accountLocked = isUserLocked;
		String objectClassString = userClass;
			
			 					  	
				  if(objectClassString!=null && objectClassString.equalsIgnoreCase("contact")){
			    
					  if (accountDisabled)
						  return "contactDisabled";
					  else
					  	return "contact";
					  
				  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("sharedFolder"))||(objectClassString.equalsIgnoreCase("volume")))){
				    
					  if (accountDisabled)
						  return "sharedFolderDisabled";
					  else
						  return "sharedFolder";
					 
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("computer")){
				    
					if (accountDisabled)
						return "computerDisabled";
					else
						return "computer";
				    
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("printer")){
					 
					  if (accountDisabled)
						  return "printerDisabled";
					  else
						  return "printer";
					 
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("PrintQueue")){
					  
					  if (accountDisabled)
						  return "printerDisabled";
					  else
						  return "printer";
				  
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("domain")){
					    if (accountDisabled)
					    	return "domainDisabled";
						  
					    else
						  return "domain";
				  
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("alias")){
					  return "alias";
				  }else if(objectClassString!=null && objectClassString.equalsIgnoreCase("Server")){
					  return "Server";
				  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("PrintServer"))||(objectClassString.equalsIgnoreCase("Print Server")))){
					  return "PrintServer";
				  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("x509userCertificate"))||(objectClassString.equalsIgnoreCase("License Certificate"))||(objectClassString.equalsIgnoreCase("LicenseCertificate")))){
					  return "x509userCertificate";
				  }else if(objectClassString!=null && ((objectClassString.equalsIgnoreCase("groupOfNames"))||(objectClassString.equalsIgnoreCase("groupOfUniqueNames"))||
						  objectClassString.equalsIgnoreCase("group")||objectClassString.equalsIgnoreCase("groupOfURLs"))){
					  if (accountDisabled)
					  return "groupDisabled";
					  else
					  return "group";
				  }else if(objectClassString!=null && ( (objectClassString.equalsIgnoreCase("user")) || (objectClassString.equalsIgnoreCase("inetOrgPerson")) || (objectClassString.equalsIgnoreCase("person"))|| (objectClassString.equalsIgnoreCase("organizationalPerson")) || (objectClassString.equalsIgnoreCase("userProxy")))
						  ){
					  	if (accountDisabled)
					  		return "userDisabled";
					  	else if(accountLocked)
					  		return "userLockedOut";
					  	else
					  		return "user";
				  }
			   	
		return entryType;							  
	}

MenuItem item;

AdvLdapAttribute[] 								attrList;

AdvLdapBrowser 									parent = this;

/**
 * Reads the member, uniqueMember and memberURL values of one group entry, page by page, into
 * MembersDO objects. Values from all three attributes are mixed in one list, in server order.
 * Returns an empty array when the entry has none of them.
 */
public Object[] MemberListForGroups(String base, String filter, String[] deletedControl) throws LDAPException
{
ArrayList memberList 		= new ArrayList();

String[] atrList 			= groupMemberAttr;

prc							= AdvLdapMainApp.getPrc();		

do
{
// SCOPE_BASE searches only the entry at base itself, so each page can only hold more values of
// that one entry.
LDAPSearchResults res 		= AdvLdapMainApp.getCurrentConnection().search(base, 
																			LDAPConnection.SCOPE_BASE, 
																			filter, 
																			atrList, 
																			false,
																setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText),
																deletedControl, 
																prc));

	// Checked between entries so a cancel stops reading the current page. An LDAPException on one
	// entry is swallowed and only that entry is skipped.
	while (res.hasMore() && 
			cancelled == false)
	{
		try 
			{	
			LDAPEntry nextEntry 	= res.next();
			LDAPAttributeSet attSet = nextEntry.getAttributeSet();
			Iterator allAttributes 	= attSet.iterator();
			
			while (allAttributes.hasNext())
			{
			LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
			Enumeration enumVals 	= attribute.getStringValues();
			
			while (enumVals.hasMoreElements())
			{
			String memberValue 		= enumVals.nextElement().toString();
			memberList.add(new MembersDO(subStringDn(memberValue), memberValue));
			}			
			}
		}
		catch (LDAPException e)
		{
		}	
	}

	// The flag is reset here, so the do-while condition below only sees a cancel that arrives
	// after this point.
	cancelled 					= false;
	
	// The cookie is cleared before the response controls are read. The loop repeats only if the
	// server sends a new paged-results cookie; a missing control ends it after this page.
	if (prc != null)
	{
	prc.setCookie(null);
	}
	
	LDAPControl[] responseControls 			= res.getResponseControls();

	int i 									= 0;
	
	for( i = 0; responseControls != null && i < responseControls.length; i++) 
	{
		if( responseControls[i] instanceof LDAPPagedResultsResponse ) 
		{
		LDAPPagedResultsResponse response 	= (LDAPPagedResultsResponse)responseControls[i];
		prc.setCookie(response.getCookie());
		}
	}
}
while((prc != null) && 
		((prc.getCookie() != null) && 
		cancelled == false));

// Paging state is cleared on every exit so the next call starts from the first page. The control
// is fetched again at the top of each call.
cancelled 	= false;

if (prc != null)
{
prc.setCookie(null);
}

prc 		= null;

// Runs after the last page, including a cancelled run.
parent.setConnectionConstraint();

MembersDO[] finalMemberList 	= new MembersDO[memberList.size()];

return memberList.toArray(finalMemberList);
}

/**
 * Single unpaged search of the group entry at base. The connection constraints are not changed
 * here, and deletedControl is not used.
 */
public Object[] MemberListForGroupsNoPrc(String base, String filter, String[] deletedControl) throws LDAPException
{
ArrayList memberList = new ArrayList();

String[] atrList = groupMemberAttr;


LDAPSearchResults res = AdvLdapMainApp.getCurrentConnection().search	 (base, 
																			LDAPConnection.SCOPE_BASE, 
																			filter, 
																			atrList, 
																			false);

	while (res.hasMore() && 
			cancelled == false)
	{
		try {	LDAPEntry nextEntry = res.next();

				LDAPAttributeSet attSet = nextEntry.getAttributeSet();
	
				Iterator allAttributes = attSet.iterator();
				
				while (allAttributes.hasNext())
				{
				LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
				
				Enumeration enumVals = attribute.getStringValues();

					while (enumVals.hasMoreElements())
				{
				String memberValue = enumVals.nextElement().toString();

				memberList.add(new MembersDO(subStringDn(memberValue), memberValue));
				}			
			}
		}
		catch (LDAPException e)
		{
		}	
	}

	cancelled = false;

	MembersDO[] finalMemberList = new MembersDO[memberList.size()];

	return memberList.toArray(finalMemberList);
 }

/**
 * Returns the primaryGroupID value of the entry at base, or null if it has none. If several values
 * come back, the last one read wins.
 */
public String getPrimaryGroupNoPrc(String base) throws LDAPException
{
ArrayList memberList = new ArrayList();

String[] atrList = primaryGroupID;

LDAPSearchResults res = AdvLdapMainApp.getCurrentConnection().search	 (base, 
																			LDAPConnection.SCOPE_BASE, 
																			"(objectclass=*)", 
																			atrList, 
																			false);
String primaryGroup	= null;

	while (res.hasMore() && 
			cancelled == false)
	{
		try 	{	LDAPEntry nextEntry = res.next();
	
					LDAPAttributeSet attSet = nextEntry.getAttributeSet();
		
					Iterator allAttributes = attSet.iterator();
					
					while (allAttributes.hasNext())
					{
					LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
					primaryGroup = attribute.getStringValue();
	
					}
			}
		catch (LDAPException e)
		{
		}	
	}

	return primaryGroup;
	}

/**
 * Same paging loop as MemberListForGroups, but collects memberOf values, the groups this entry
 * belongs to. The cookie handling, the cancel handling and the constraint reset at the end follow
 * the same rules.
 */
public Object[] MemberOfListForGroups(String base, String filter, String[] deletedControl) throws LDAPException
{
ArrayList memberList 		= new ArrayList();
String[] atrList 			= groupMemberOfAttr;

prc							= AdvLdapMainApp.getPrc();		

do
{
LDAPSearchResults res 		= AdvLdapMainApp.getCurrentConnection().search(	base, 
																			LDAPConnection.SCOPE_BASE, 
																			filter, 
																			atrList, 
																			false,
																setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText),
																deletedControl, 
																prc));

	while (res.hasMore() && 
			cancelled == false)
	{
		try 		{	LDAPEntry nextEntry 		= res.next();
	
						LDAPAttributeSet attSet 	= nextEntry.getAttributeSet();
		
						Iterator allAttributes 		= attSet.iterator();
						
						while (allAttributes.hasNext())
						{
						LDAPAttribute attribute 	= (LDAPAttribute)allAttributes.next();
						Enumeration enumVals 		= attribute.getStringValues();
						
						while (enumVals.hasMoreElements())
						{
						String memberValue 			= enumVals.nextElement().toString();
						memberList.add(new MembersDO(subStringDn(memberValue), memberValue));
						}			
					}
				}
		catch (LDAPException e)
		{
		}	
	}

	cancelled 					= false;
	
	if (prc != null)
	{
	prc.setCookie(null);
	}
	
	LDAPControl[] responseControls 			= res.getResponseControls();

	int i 									= 0;
	
	for( i = 0; responseControls != null && i < responseControls.length; i++) 
	{
		if( responseControls[i] instanceof LDAPPagedResultsResponse ) 
		{
		LDAPPagedResultsResponse response 	= (LDAPPagedResultsResponse)responseControls[i];
		prc.setCookie(response.getCookie());
		}
	}
}
while((prc != null) && 
		((prc.getCookie() != null) && 
		cancelled == false));

cancelled 	= false;

if (prc != null)
{
prc.setCookie(null);
}

prc 		= null;

parent.setConnectionConstraint();

MembersDO[] finalMemberList 	= new MembersDO[memberList.size()];

return memberList.toArray(finalMemberList);
}


/**
 * Unpaged memberOf lookup for the entry at base. deletedControl is not used.
 */
public Object[] MemberOfListForGroupsNoPrc(String base, String filter, String[] deletedControl) throws LDAPException
{
ArrayList memberList = new ArrayList();

String[] atrList = groupMemberOfAttr;


LDAPSearchResults res = AdvLdapMainApp.getCurrentConnection().search	 (base, 
																			LDAPConnection.SCOPE_BASE, 
																			filter, 
																			atrList, 
																			false);

	while (res.hasMore() && 
			cancelled == false)
	{
		try {	LDAPEntry nextEntry = res.next();

				LDAPAttributeSet attSet = nextEntry.getAttributeSet();
	
				Iterator allAttributes = attSet.iterator();
				
				while (allAttributes.hasNext())
				{
				LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
				
				Enumeration enumVals = attribute.getStringValues();

					while (enumVals.hasMoreElements())
				{
				String memberValue = enumVals.nextElement().toString();

				memberList.add(new MembersDO(subStringDn(memberValue), memberValue));
				}			
			}
		}
		catch (LDAPException e)
		{
		}	
	}

	cancelled = false;

	MembersDO[] finalMemberList = new MembersDO[memberList.size()];

	return memberList.toArray(finalMemberList);
}

/**
 * Builds a MembersDO for each group container configured for this connection. Returns an empty
 * array when none are configured.
 */
public Object[] specificContinerList()
{
ArrayList continerList						= new ArrayList();

String[] specContList						= ReadWriteFileSingleton.getSpecificGroupContainers(connectionName);

	if (specContList != null)
	{
		for (int i=0;i<specContList.length;i++)
		{
		continerList.add(new MembersDO(subStringDn(specContList[i]), specContList[i]));
		}
	}

MembersDO[] finalContList 	= new MembersDO[continerList.size()];

return continerList.toArray(finalContList);
}

/**
 * Subtree search under dn. Each returned entry becomes a GroupsDO carrying every value of its
 * member attributes. An entry that fails to read is skipped silently.
 */
public Object[] ChildListForGroups(String dn, String filter) throws LDAPException
{
ArrayList groupList			= new ArrayList();
		
boolean hasMembers			= false;

try
{
		
String[] atrList 			= groupMemberAttr;

// The constraints are set on the connection and also passed to the search.
AdvLdapMainApp.getCurrentConnection().setConstraints(parent.getConnectionConstraintForGroup());	
	
LDAPSearchResults results 	= AdvLdapMainApp.getCurrentConnection().search(dn, 
																			LDAPConnection.SCOPE_SUB, 
																			filter, 
																			atrList,
																			false,
											parent.getConnectionConstraintForGroup());
	
	while(results.hasMore() &&
		cancelled == false)
	{
		try 
			{hasMembers			= true;		
			
			LDAPEntry findEntry = results.next();
		
			GroupsDO groups				= new GroupsDO(subStringDn(findEntry.getDN()), findEntry.getDN());
			
			ArrayList mList				= new ArrayList();
			
			LDAPAttributeSet attrSet 	= findEntry.getAttributeSet();
			
				Iterator it 			= attrSet.iterator();
			
					while (it.hasNext())
					{
					LDAPAttribute attribute 	= (LDAPAttribute)it.next();
					Enumeration enumVals 		= attribute.getStringValues();
						
						while (enumVals.hasMoreElements())
						{
						String memberValue 		= enumVals.nextElement().toString();
						
						mList.add(memberValue);
						}
					}			
			
			groups.setMemberList(mList);
			
			groupList.add(groups);
		}
		catch (Exception s)
		{			
		}		
	}

	cancelled = false;
	
	if (hasMembers == true)
	{
		if (searchGroupList.contains(dn) == false)
		{
		searchGroupList.add(dn);	
		}
	}
	
	if (cancelled == false)
	{
	searchListComplete = true;
	}
}
catch (LDAPException e)
{
// Passed on so the caller can react to specific result codes such as 4.
throw e;
}
catch (Exception e)
{
// Any other failure drops the container cache, so the next full search walks every naming context
// again.
searchListComplete = false;
searchGroupList = null;
}


		GroupsDO[] finalGroups = new GroupsDO[groupList.size()];
				
		return groupList.toArray(finalGroups);
}

public void setGroupWorkderCancelled(boolean groupWorkderCancelled)
{
cancelled = groupWorkderCancelled;
}

/**
 * Also clears the container cache, so a partly built list is never reused.
 */
public void cancelGroupWorker()
{
cancelled = true;
searchGroupList = null;
}

/**
 * Collects groups matching filter across containers. searchGroupList is taken from the configured
 * specific containers when that option is on. Otherwise it comes from earlier runs, which
 * remembered the naming contexts that returned groups. A null list means every naming context is
 * searched.
 */
public Object[] ChildListForAllGroups(String filter) throws LDAPException
{
if (ReadWriteFileSingleton.getSearchSpecificContainer(connectionName) == true)
{
String[] specContList						= ReadWriteFileSingleton.getSpecificGroupContainers(connectionName);

	if (specContList != null && specContList.length > 0)
	{
	searchGroupList = new ArrayList();		
	
		for (int i=0;i<specContList.length;i++)
		{		
		searchGroupList.add(specContList[i]);	
		}
	}
}

if (searchGroupList == null)
{
searchGroupList 		= new ArrayList();

ArrayList allGroupsList = new ArrayList();
	
Object[] rootDSEList 	= ChildListForRootDSE();

	for (int i=0;i<rootDSEList.length && 
		cancelled == false;i++)
	{
	LdapItem dc 	= (LdapItem)rootDSEList[i];
	
		try
		{
		Object[] groupList = ChildListForGroups(dc.getDn(), filter);
	
			for (int j=0;j<groupList.length;j++)
			{
			allGroupsList.add(groupList[j]);	
			}
		}
		catch (LDAPException e)
		{
			// On sizeLimitExceeded the error is rethrown with a hint and the
			// cache is dropped. Any other per-context error is only printed, and the loop
			// continues.
			if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
			{
			searchGroupList = null;
			throw new LDAPException(e.getMessage() + " -  Please login with an admin account to view members and groups", e.getResultCode(), e.getLDAPErrorMessage());
			}
			else
			{
			e.printStackTrace();
			}
		}
		catch (Exception e) 
		{
		e.printStackTrace();
		}
	}

	GroupsDO[] finalGroups = new GroupsDO[allGroupsList.size()];
	
	Object[] array = allGroupsList.toArray(finalGroups);
	
	// GroupsDO must be Comparable or this sort throws ClassCastException.
	Arrays.sort(array);
	
	// A cancelled, incomplete walk must not be kept as the container cache.
	if (cancelled == true &&
		searchListComplete == false)
	{
	searchGroupList = null;
	}
	
	// In specific-container mode the list is rebuilt from configuration on every call, so it is
	// not kept.
	if (ReadWriteFileSingleton.getSearchSpecificContainer(connectionName) == true)
	{
	searchGroupList = null;
	}
	
	return array;
}
else
{
// Searches only the containers remembered or configured earlier. Errors per container are printed
// and skipped.
ArrayList allGroupsList = new ArrayList();

	for (int i=0;i<searchGroupList.size() && 
		cancelled == false;i++)
	{
		try
		{
		Object[] groupList = ChildListForGroups(searchGroupList.get(i).toString(), filter);
	
			for (int j=0;j<groupList.length;j++)
			{
			allGroupsList.add(groupList[j]);	
			}
		}
		catch (Exception e) 
		{
		e.printStackTrace();
		}
	}

	GroupsDO[] finalGroups = new GroupsDO[allGroupsList.size()];
	
	Object[] array = allGroupsList.toArray(finalGroups);

	Arrays.sort(array);
	
	if (ReadWriteFileSingleton.getSearchSpecificContainer(connectionName) == true)
	{
	searchGroupList = null;
	}
	
	return array;	
}
}

/**
 * Reads namingContexts from the root DSE once and caches it in rootDSEList. "*" and "+" ask for
 * user and operational attributes, because namingContexts is operational. Later calls return the
 * cached array even if the server changes.
 */
public Object[] ChildListForRootDSE() throws LDAPException
{
if (rootDSEList == null)
{
ArrayList dcList = new ArrayList();
String[] topLevelAttr = {"*","+"};

	LDAPSearchResults results = AdvLdapMainApp.getCurrentConnection().search("", 
																														LDAPConnection.SCOPE_BASE, 
																														"(objectclass=*)", 
																														topLevelAttr,
																														false);
	while(results.hasMore()) 
	{
	try
	{
	LDAPEntry findEntry = results.next();

	LDAPAttributeSet attrSet = findEntry.getAttributeSet();

	Iterator it=attrSet.iterator();

		while (it.hasNext())
		{
		LDAPAttribute attribute = (LDAPAttribute)it.next();
		String attrName = attribute.getName();
			
		if (attrName.equalsIgnoreCase("namingcontexts"))
		{
		// note - this is a naming context not a dn to create an object with
		// the namingcontext as a dn can change as you go deeper
		Enumeration enumVals = attribute.getStringValues();

			while (enumVals.hasMoreElements())
			{
			String dcDN = enumVals.nextElement().toString();
				
			LdapItem dcItem = new LdapItem("", dcDN);
			
			dcItem.setEntryType(parent.getEntryType(findEntry));

			dcList.add(dcItem);
			}						 	
		}
		}
	}
	catch (LDAPException e)
	{
	e.printStackTrace();
	}
	}
	
	// LdapItem must be Comparable for this sort.
	Collections.sort(dcList);

	rootDSEList = dcList.toArray();
}

return rootDSEList;
}

/**
 * Returns lowercase names of the domain controllers found by WinFunctions, or null on any
 * exception. Each name gets the suffix of the logged-in controller from its first dot onward. For
 * example, with "dc1.corp.local" the suffix is ".corp.local".
 */
public static ArrayList getDomainControllersName()
{
	try
	{	
		String dcPostFix	= "";
		
		String name			= AdvLdapMainApp.userLoggedInDomainController;
		
			if (name != null &&
				name.equals("") == false)
			{
				if (name.indexOf('.') != -1)
				{
				dcPostFix	= name.substring(name.indexOf('.'), name.length());	
				}
			}
		
		ArrayList names = new ArrayList();
	
		ArrayList<String[]> arrays = WinFunctions.getLDAPDC("");
		
			for (String[] subArray : arrays) 
			{
				for (int i = 0; i < subArray.length; i++) 
				{
				// Takes the first RDN of each parent DN. For "CN=NTDS
				// Settings,CN=DC2,CN=Servers,..." this gives the value "DC2".
				String dn 			= subStringFirstPart(subStringParentDn(subArray[i]));
				
				names.add(getRDNValue(dn + dcPostFix).toLowerCase());
				}
			}
			
	return names;
	}
	catch (Exception e)
	{
	e.printStackTrace();
	return null;
	}
}

/**
 * Lists AD domain controllers found under configurationNamingContext and caches them in
 * dcListForAD. The first element is a header label. If anything fails, only the header is returned
 * and cached.
 */
public String[] ChildListForADDC()
{
try
{
if (dcListForAD == null)
{
ArrayList dcList = new ArrayList();
String[] topLevelAttr = {"*","+"};

	LDAPSearchResults results = AdvLdapMainApp.getCurrentConnection().search("", 
																														LDAPConnection.SCOPE_BASE, 
																														"(objectclass=*)", 
																														topLevelAttr,
																														false);
	while(results.hasMore()) 
	{
	try
	{
	LDAPEntry findEntry = results.next();

	LDAPAttributeSet attrSet = findEntry.getAttributeSet();

	Iterator it=attrSet.iterator();

		while (it.hasNext())
		{
		LDAPAttribute attribute = (LDAPAttribute)it.next();
		String attrName = attribute.getName();
			
		if (attrName.equalsIgnoreCase("configurationNamingContext"))
		{
		// note - this is a naming context not a dn to create an object with
		// the namingcontext as a dn can change as you go deeper
		
		Enumeration enumVals = attribute.getStringValues();

			while (enumVals.hasMoreElements())
			{
			String dcDN 		= enumVals.nextElement().toString();
			
			// With several values, dcLastPart keeps the one from the last value read. That suffix
			// is appended to every controller name.
			dcLastPart 			= subStringGetDomainFromConf(dcDN);
				
			LdapItem ldapItem = new LdapItem("", dcDN);
			
			ldapItem.setEntryType(parent.getEntryType(findEntry));

			dcList.add(ldapItem);
			}						 	
		}
		}
	}
	catch (LDAPException e)
	{
	e.printStackTrace();
	}
	}

ArrayList finalDCList = new ArrayList();

finalDCList.add("--Domain Controllers--");

	for (int i=0;i<dcList.size();i++)
	{
	Object[] domainObjects = CreateAttributeList.LdapItemChildList(((LdapItem)dcList.get(i)).dn, 
																	LDAPConnection.SCOPE_SUB, 
																	"(objectClass=nTDSDSA)", 
																	adDCAttr, 
																	true, 
																	this,
																	null);
		for (int j=0;j<domainObjects.length;j++)
		{
		String domainController = ((LdapItem)domainObjects[j]).dn;
		
		domainController = getRDNValue(subStringFirstPart(subStringParentDn(domainController)));
		
		finalDCList.add(domainController + dcLastPart);
		}
	}
	
	// The header stays first in the usual case, because '-' sorts before digits and letters.
	Collections.sort(finalDCList);
	
	dcListForAD = new String[finalDCList.size()];
	
	dcListForAD = (String[])finalDCList.toArray(dcListForAD);
}
}
catch (Exception e)
{
e.printStackTrace();
dcListForAD = new String[1];
dcListForAD[0] = "--Domain Controllers--"; 
}

return dcListForAD;
}

/**
 * Returns the sorted RDN values of deleted user objects found in every naming context. Returns
 * null if an LDAPException occurs. NO_SUCH_OBJECT is not printed.
 */
public String[] ADDeletedObjects() 
{
String[] deletedObjectsArray = null; 

try
{
ArrayList deletedObjectsList = new ArrayList();

String[] deletedAttr = {"distinguishedName"};

Object[] topLevelDSE = ChildListForRootDSE();

	for (int j=0;j<topLevelDSE.length;j++)
	{
	Object[] deletedObjectsObjArray = CreateAttributeList.LdapItemChildList(((LdapItem)topLevelDSE[j]).dn, 
																				LDAPConnection.SCOPE_SUB, 
																				"(&(objectClass=user)(isDeleted=TRUE))", 
																				deletedAttr, 
																				true, 
																				this,
																				conn.getSearchConstraints(),
																				StaticVersion.deletedControl);		

		for (int i=0;i<deletedObjectsObjArray.length;i++)
		{
		String delName = ((LdapItem)deletedObjectsObjArray[i]).dn;
		
		delName = getRDNValue(subStringFirstPart(subStringParentDn(delName)));
		
		deletedObjectsList.add(delName);
		}
	}
	
	Collections.sort(deletedObjectsList);
	
	deletedObjectsArray = new String[deletedObjectsList.size()];
	
	deletedObjectsArray = (String[])deletedObjectsList.toArray(deletedObjectsArray);
}
catch (LDAPException e)
{
if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT)
{
e.printStackTrace();
}
}

return deletedObjectsArray;
}

/**
 * Returns the first RDN of a DN, keeping escaped commas. For example, "cn=Smith\,
 * Ann,ou=Users,dc=x" gives "cn=Smith, Ann". Null, an empty string, or a DN without commas is
 * returned unchanged.
 */
public static String subStringDn(String dn)
{
String finalDisplay = dn;

	if (finalDisplay != null &&
		finalDisplay.equals("") == false)
	{	
		if (finalDisplay.contains(","))
		{
			if (finalDisplay.contains("\\,"))
			{
			// Escaped commas are swapped for a placeholder so the split happens only at a real
			// separator. They are then restored as plain commas without the backslash.
			String searchString = "##42#";
			
			finalDisplay 		= finalDisplay.replaceAll("\\\\,", searchString);
			
			finalDisplay 		= finalDisplay.substring(0, finalDisplay.indexOf(","));	
			
			finalDisplay 		= finalDisplay.replaceAll(searchString, ",");
			}
			else
			{
			finalDisplay = finalDisplay.substring(0, finalDisplay.indexOf(','));
			}
		}
	}

return finalDisplay;
}

/**
 * Returns the value of the first RDN. For example, "cn=Bob,ou=x" gives "Bob". Without an '=' the
 * whole first RDN is returned.
 */
public static String existFileNameSubStringDn(String dn)
{
String finalDisplay = subStringDn(dn);

	String[] dnArray = finalDisplay.split("=");

		if (dnArray != null &&
			dnArray.length > 1)
		{
		finalDisplay = dnArray[1];	
		}

return finalDisplay;
}

/**
 * Returns the attribute name of the first RDN. For example, "cn=Bob,ou=x" gives "cn".
 */
public static String existFileNameSubStringDnFirstPart(String dn)
{
String finalDisplay = subStringDn(dn);

	String[] dnArray = finalDisplay.split("=");

		if (dnArray != null &&
			finalDisplay.length() > 1)
		{
		finalDisplay = dnArray[0];	
		}

return finalDisplay;
}

/**
 * Returns the text between the first and second '='. For example, "dc=corp" gives "corp". It
 * returns "" when there is no '='.
 */
public static String domainNameSubSplit(String dn)
{
	String finalDisplay 	= "";

	String[] dnArray 		= dn.split("=");

		if (dnArray != null &&
			dnArray.length > 1)
		{
		finalDisplay = dnArray[1];	
		}

return finalDisplay;
}

public static String domainNameSplit(String dn)
{
	String domainName 		= "";
	String[] dnArray 		= dn.split(",");

		for (int i=0;i<dnArray.length;i++)
		{
		String next 		= dnArray[i];
		domainName 			= domainName + domainNameSubSplit(next);
		
			if (i < dnArray.length - 1)
			{
			domainName 		= domainName + ".";	
			}
		}
	
	if (domainName.equals("") == false)
	{
	domainName 				= domainName.toLowerCase();
	
		if (domainName.contains("dnszones"))
		{
		domainName = "";	
		}
		else
		{
		domainName = "@" + domainName;
		}
	}

return domainName;
}

/**
 * Drops the first RDN. For example, "cn=a,ou=b,dc=c" gives "ou=b,dc=c". Escaped commas in the
 * remainder come back without their backslash.
 */
public static String subStringParentDn(String dn)
{
String finalDisplay = dn;
	
	if (finalDisplay != null &&
		finalDisplay.equals("") == false)
	{	
		if (finalDisplay.contains(","))
		{
			if (finalDisplay.contains("\\,"))
			{
			String searchString = "##42#";
			
			finalDisplay 		= finalDisplay.replaceAll("\\\\,", searchString);
	
			finalDisplay 		= finalDisplay.substring(finalDisplay.indexOf(",") + 1, finalDisplay.length());

			finalDisplay 		= finalDisplay.replaceAll(searchString, ",");
			}
			else
			{
			finalDisplay = finalDisplay.substring(finalDisplay.indexOf(',') + 1, finalDisplay.length());
			}
		}
	}

return finalDisplay;
}

/**
 * Keeps only the last RDN. For example, "cn=a,ou=b,dc=c" gives "dc=c".
 */
public static String subStringGetLastContainer(String dn)
{
String finalDisplay = dn;

	if (finalDisplay != null &&
		finalDisplay.equals("") == false)
	{	
		if (finalDisplay.contains(","))
		{
			if (finalDisplay.contains("\\,"))
			{
			String searchString = "##42#";
			
			finalDisplay 		= finalDisplay.replaceAll("\\\\,", searchString);
	
			finalDisplay 		= finalDisplay.substring(finalDisplay.lastIndexOf(",") + 1, finalDisplay.length());

			finalDisplay 		= finalDisplay.replaceAll(searchString, ",");
			}
			else
			{
			finalDisplay = finalDisplay.substring(finalDisplay.lastIndexOf(',') + 1, finalDisplay.length());
			}
		}
	}

return finalDisplay;
}

/**
 * Returns the text before the first '='. For example, "cn=Bob" gives "cn". Null stays null, and a
 * string without '=' is returned whole.
 */
public static String getRDNIdentifier(String dn)
{
	if (dn == null)
	{
	return null;
	}

	if (dn.contains("=") == false)
	{
	return dn;	
	}

return (dn.substring(0, dn.indexOf('=')));
}

	public static String subStringFirstPart(String str)
	{
		if (str == null || str.equals(""))
		{
			return str;
		}

		if (!str.contains(","))
			return str;

		if (str.contains("\\,"))
		{
			// Escaped commas ("\,") are masked with a placeholder so indexOf(",") finds only a
			// real separator; the placeholder is turned back into a plain comma afterwards.
			String temp = str.replaceAll("\\\\,", "##42#");
			// This branch returns the text after the first unescaped comma, not before it. For
			// "cn=a\,b,ou=x" it returns "ou=x".
			return temp.substring(temp.indexOf(",") + 1, temp.length()).replaceAll("##42#", ",");
		}

		// Plain case: "cn=a,ou=x,dc=y" gives "cn=a". Null, empty and comma-free input are returned
		// unchanged above.
		return str.substring(0, str.indexOf(','));
	}

	public String subStringGetDomainFromConf(String str)
	{

		try
		{
			try
			{

				// The domain suffix is taken from the first '.' onward, dot included. For
				// "dc1.corp.local" that is ".corp.local". It is returned only when the connection
				// host has the same suffix, ignoring case.
				if (AdvLdapMainApp.userLoggedInDomainController != null)
				{
					String tempDomainName = AdvLdapMainApp.userLoggedInDomainController.substring(AdvLdapMainApp.userLoggedInDomainController.indexOf('.'), AdvLdapMainApp.userLoggedInDomainController
							.length());
					if (tempDomainName.equalsIgnoreCase(connectionDO.getHostName().substring(connectionDO.getHostName().indexOf('.'), connectionDO.getHostName().length())))
					{
						return tempDomainName;
					}
				}
			}
			catch (Exception ex)
			{
				// A name without a '.' makes indexOf return -1 and substring throw. That lands
				// here, and the method goes on to derive the domain from str.
				ex.printStackTrace();
			}

			if (str == null || str.equals(""))
			{
				return str;
			}

			if (!str.contains(","))
				return str;

			if (str.contains("\\,"))
			{
				String temp = str.replaceAll("\\\\,", "##42#");
				return temp.substring(temp.indexOf(",") + 1, temp.length()).replaceAll("##42#", ",");
			}

			// Keeps the comma, so ",DC=corp,DC=local" becomes ",dc=corp,dc=local" after
			// lowercasing. Each ",dc=" then becomes ".", giving ".corp.local", the same
			// leading-dot form as the domain-controller branch.
			str = str.substring(str.indexOf(','), str.length());
			str = str.toLowerCase();
			str = str.replaceAll(",dc=", ".");
			return str;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();

		}
		// Reached only after an exception in the outer block; callers get "" rather than null.
		return "";
	}

	/**
	 * Returns everything after the first '='. "cn=John" gives "John" and "cn=" gives "". Input
	 * without '=' is returned as is, and null gives null.
	 */
	public static String getRDNValue(String item)
	{
		if (item == null)
			return null;

		if (!item.contains("="))
		{
			return item;
		}
		// Always true once '=' is present, so the null return below is reached only for null
		// input.
		if (item.length() >= item.indexOf('=') + 1)
		{
			return item.substring(item.indexOf('=') + 1, item.length());
		}
		return null;
	}

	/**
	 * Builds a fixed "Schema" root with four folders. Each folder gets one empty child so the tree
	 * shows an expand arrow before any data is loaded. "HasEmptyChilds" marks that this child is a
	 * placeholder to replace on expansion.
	 */
	public void initializeSchemaTree()
	{
		TreeItem schemaItem = new TreeItem(schemaTree, SWT.NONE);
		schemaItem.setText("Schema");
		schemaItem.setData("RootElement", StaticText.trueBoolean);
		schemaItem.setData("WhatItem", "Schema");
		schemaItem.setData("AlreadyExpanded", StaticText.falseBoolean);
		schemaItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		// The image keys store IconCache indexes, not Image objects, so expand and collapse
		// handlers must look the image up in stockImages.
		schemaItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		schemaItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);

		attributeTypesItem = new TreeItem(schemaItem, SWT.NONE);
		attributeTypesItem.setText("attributeTypes");
		attributeTypesItem.setData("HasEmptyChilds", StaticText.trueBoolean);
		attributeTypesItem.setData("AlreadyExpanded", StaticText.falseBoolean);
		attributeTypesItem.setData("RootElement", StaticText.trueBoolean);
		new TreeItem(attributeTypesItem, SWT.NONE);

		attributeTypesItem.setData("WhatItem", "Schema");
		attributeTypesItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		attributeTypesItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		attributeTypesItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);

		TreeItem objectClasses = new TreeItem(schemaItem, SWT.NONE);
		objectClasses.setText("objectClasses");
		objectClasses.setData("HasEmptyChilds", StaticText.trueBoolean);
		objectClasses.setData("AlreadyExpanded", StaticText.falseBoolean);
		objectClasses.setData("RootElement", StaticText.trueBoolean);
		new TreeItem(objectClasses, SWT.NONE);

		objectClasses.setData("WhatItem", "Schema");
		objectClasses.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		objectClasses.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		objectClasses.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);

		TreeItem matchingRules = new TreeItem(schemaItem, SWT.NONE);
		matchingRules.setText("matchingRules");
		matchingRules.setData("HasEmptyChilds", StaticText.trueBoolean);
		matchingRules.setData("AlreadyExpanded", StaticText.falseBoolean);
		matchingRules.setData("RootElement", StaticText.trueBoolean);
		new TreeItem(matchingRules, SWT.NONE);

		matchingRules.setData("WhatItem", "Schema");
		matchingRules.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		matchingRules.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		matchingRules.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);

		TreeItem syntax = new TreeItem(schemaItem, SWT.NONE);
		syntax.setText("Syntax");
		syntax.setData("HasEmptyChilds", StaticText.trueBoolean);
		syntax.setData("AlreadyExpanded", StaticText.falseBoolean);
		syntax.setData("RootElement", StaticText.trueBoolean);
		syntax.setData("WhatItem", "Schema");
		new TreeItem(syntax, SWT.NONE);
		syntax.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		syntax.setData("TreeItem.imageExpanded", IconCache.iconOpenFolderEmpty);
		syntax.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolderEmpty);
		// Assumes the schema root is the tree's first item. Anything added to schemaTree before
		// this call would be expanded instead.
		schemaTree.getItems()[0].setExpanded(true);
	}

	/**
	 * Builds the objectClass and attribute maps only once. Later calls return at once while
	 * objectClassMap is non-null.
	 */
	public void createObjectClassList()
	{
		if (schemaSingleton.objectClassMap == null)
		{
			synchronized (schemaSingleton.schema)
			{
				// Keys compare without case. Two names that differ only in case share one entry,
				// and the later one wins.
				TreeMap<String, Object> oClassMap = new TreeMap<String, Object>(new IgnoreCaseComparator());
				TreeMap<String, Object> attrMap = new TreeMap<String, Object>(new IgnoreCaseComparator());
				Object[] list = ChildListSchema("objectClasses");
				for (int xx = 0; xx < list.length; xx++)
				{
					try
					{
						// An entry whose attributes fail to load is logged and left out, so the
						// map may hold fewer names than the schema list.
						oClassMap.put(list[xx].toString(), ChildListSchemaAttributes("objectClasses", list[xx].toString(), false));
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				list = ChildListSchema("attributeTypes");
				for (int xx = 0; xx < list.length; xx++)
				{
					try
					{
						attrMap.put(list[xx].toString(), ChildListSchemaAttributes("attributeTypes", list[xx].toString(), false));
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}

				// The maps are filled in locals and published only at the end, so readers of the
				// singleton never see a half-filled map.
				schemaSingleton.objectClassMap = oClassMap;
				schemaSingleton.attributesMap = attrMap;
			}
		}
	}

	/**
	 * Makes newItem the current history entry. The previous current entry is pushed to the front
	 * of the backward list, or moved to the front if already there.
	 */
	public void addTreeItemToHistory(TreeItem newItem, TableViewer tableViewer)
	{
		String name = "Entry: " + newItem.getText();
		ItemHistory historyItem = new ItemHistory(name, newItem, tabFolder.getSelection(), topTabFolder.getSelectionIndex(), tableViewer, this, true);

		if (AdvLdapMainApp.currentHistory != null)
		{
			// add the currentHistory if only not exists
			// in backward list
			if (!AdvLdapMainApp.backwardList.contains(AdvLdapMainApp.currentHistory))
			{
				if (!AdvLdapMainApp.backwardAction.isEnabled())
					AdvLdapMainApp.backwardAction.setEnabled(true);

				// Stored under the new item's name but holding the previous current entry.
				HistoryListener.historyList.put(name, AdvLdapMainApp.currentHistory);
				// add to backward array

				// keep the backward list to a certain amount
				if (AdvLdapMainApp.backwardList.size() > 40)
				{
					AdvLdapMainApp.backwardList.remove(40);
				}
				AdvLdapMainApp.backwardList.add(0, AdvLdapMainApp.currentHistory);
			}
			else
			{
				// or else remove and add back to the front
				AdvLdapMainApp.backwardList.remove(AdvLdapMainApp.currentHistory);
				AdvLdapMainApp.backwardList.add(0, AdvLdapMainApp.currentHistory);
			}
		}

		// The first call finds currentHistory null and only sets it, so nothing goes into the
		// backward list.
		AdvLdapMainApp.currentHistory = historyItem;
	}

	/**
	 * Same history rules as addTreeItemToHistory, for a tab instead of a tree entry.
	 */
	public void addTabItemToHistory(CTabItem newItem)
	{
		String name = "Tab: " + newItem.getText();
		ItemHistory historyItem = new ItemHistory(name, newItem, topTabFolder.getSelectionIndex(), this, false);

		if (AdvLdapMainApp.currentHistory != null)
		{
			// add the currentHistory if only not exists
			// in backward list
			if (!AdvLdapMainApp.backwardList.contains(AdvLdapMainApp.currentHistory))
			{
				if (!AdvLdapMainApp.backwardAction.isEnabled())
					AdvLdapMainApp.backwardAction.setEnabled(true);

				HistoryListener.historyList.put(name, AdvLdapMainApp.currentHistory);
				// add to backward array

				// keep the backward list to a certain amount
				if (AdvLdapMainApp.backwardList.size() > 40)
				{
					AdvLdapMainApp.backwardList.remove(40);
				}
				AdvLdapMainApp.backwardList.add(0, AdvLdapMainApp.currentHistory);
			}
			else
			{
				// or else remove and add back to the front
				AdvLdapMainApp.backwardList.remove(AdvLdapMainApp.currentHistory);
				AdvLdapMainApp.backwardList.add(0, AdvLdapMainApp.currentHistory);
			}
		}

		AdvLdapMainApp.currentHistory = historyItem;
	}

	/**
	 * Matches entryType exactly, with case. Null or unknown types get the closed folder icon.
	 */
	public Image getImageForReports(String entryType)
	{
		if (entryType != null && entryType.equals("user"))
		{
			return iconCache.stockImages[IconCache.usergold];
		}
		else if (entryType != null && entryType.equals("userDisabled"))
		{
			return iconCache.stockImages[IconCache.userDisabled];
		}
		else if (entryType != null && entryType.equals("userLockedOut"))
		{
			return iconCache.stockImages[IconCache.userLockedOut];
		}
		else if (entryType != null && entryType.equals("group"))
		{
			return iconCache.stockImages[IconCache.groupgold];
		}
		else if (entryType != null && entryType.equals("printerDisabled"))
		{
			return iconCache.stockImages[IconCache.printerDisabled];
		}
		else if (entryType != null && entryType.equals("printer"))
		{
			return iconCache.stockImages[IconCache.printer];
		}
		else if (entryType != null && entryType.equals("contact"))
		{
			return iconCache.stockImages[IconCache.contact];
		}
		else if (entryType != null && entryType.equals("sharedFolder"))
		{
			return iconCache.stockImages[IconCache.sharedFolder];
		}
		else if (entryType != null && entryType.equals("computer"))
		{
			return iconCache.stockImages[IconCache.computer];
		}
		else if (entryType != null && entryType.equals("domain"))
		{
			return iconCache.stockImages[IconCache.domain];
		}
		else if (entryType != null && entryType.equals("alias"))
		{
			return iconCache.stockImages[IconCache.alias];
		}
		else if (entryType != null && entryType.equals("Print Server"))
		{
			return iconCache.stockImages[IconCache.print_Server];
		}
		else if (entryType != null && entryType.equals("Server"))
		{
			return iconCache.stockImages[IconCache.server];
		}
		else if (entryType != null && entryType.equals("x509userCertificate"))
		{
			return iconCache.stockImages[IconCache.x509userCertificate];
		}
		else if (entryType != null && entryType.equals("computerDisabled"))
		{
			return iconCache.stockImages[IconCache.computerDisabled];
		}
		else if (entryType != null && entryType.equals("groupDisabled"))
		{
			return iconCache.stockImages[IconCache.groupDisabled];
		}
		else if (entryType != null && entryType.equals("userDisabled"))
		{
			return iconCache.stockImages[IconCache.userDisabled];
		}
		else if (entryType != null && entryType.equals("contactDisabled"))
		{
			return iconCache.stockImages[IconCache.contactDisabled];
		}

		else if (entryType != null && entryType.equals("sharedFolderDisabled"))
		{
			return iconCache.stockImages[IconCache.sharedFolderDisabled];
		}
		return iconCache.stockImages[IconCache.iconClosedFolder];
	}

	/**
	 * Unknown or null entryType leaves the item's current image untouched. Unlike
	 * getImageForReports there is no default icon.
	 */
	public void setTreeItemImage(TreeItem item, String entryType)
	{
		if (entryType != null && entryType.equals("user"))
		{
			item.setImage(iconCache.stockImages[IconCache.usergold]);

		}
		else if (entryType != null && entryType.equals("userDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.userDisabled]);

		}
		else if (entryType != null && entryType.equals("userLockedOut"))
		{
			item.setImage(iconCache.stockImages[IconCache.userLockedOut]);

		}
		else if (entryType != null && entryType.equals("group"))
		{
			item.setImage(iconCache.stockImages[IconCache.groupgold]);

		}
		else if (entryType != null && entryType.equals("printerDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.printerDisabled]);

		}
		else if (entryType != null && entryType.equals("printer"))
		{
			item.setImage(iconCache.stockImages[IconCache.printer]);

		}
		else if (entryType != null && entryType.equals("contact"))
		{
			item.setImage(iconCache.stockImages[IconCache.contact]);

		}
		else if (entryType != null && entryType.equals("sharedFolder"))
		{
			item.setImage(iconCache.stockImages[IconCache.sharedFolder]);

		}
		else if (entryType != null && entryType.equals("computer"))
		{
			item.setImage(iconCache.stockImages[IconCache.computer]);

		}
		else if (entryType != null && entryType.equals("domain"))
		{
			item.setImage(iconCache.stockImages[IconCache.domain]);

		}
		else if (entryType != null && entryType.equals("alias"))
		{
			item.setImage(iconCache.stockImages[IconCache.alias]);

		}
		else if (entryType != null && entryType.equals("Print Server"))
		{
			item.setImage(iconCache.stockImages[IconCache.print_Server]);

		}
		else if (entryType != null && entryType.equals("Server"))
		{
			item.setImage(iconCache.stockImages[IconCache.server]);

		}
		else if (entryType != null && entryType.equals("x509userCertificate"))
		{
			item.setImage(iconCache.stockImages[IconCache.x509userCertificate]);

		}
		else if (entryType != null && entryType.equals("computerDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.computerDisabled]);
		}
		else if (entryType != null && entryType.equals("groupDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.groupDisabled]);
		}
		else if (entryType != null && entryType.equals("userDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.userDisabled]);
		}
		else if (entryType != null && entryType.equals("contactDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.contactDisabled]);
		}
		else if (entryType != null && entryType.equals("sharedFolderDisabled"))
		{
			item.setImage(iconCache.stockImages[IconCache.sharedFolderDisabled]);
		}

	}

	/**
	 * Known entry types get their own icon. Any other entry is shown as a container folder, and a
	 * null hasChild value is treated like "TRUE".
	 */
	public void setItemImage(TreeItem newItem, LdapItem ldapItem, boolean add)
	{
		if (ldapItem.entryType != null && ldapItem.entryType.equals("user"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.usergold, "user");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("userDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.userDisabled, "userDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("userLockedOut"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.userLockedOut, "userLockedOut");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("group"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.groupgold, "group");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("printerDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.printerDisabled, "printerDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("printer"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.printer, "printer");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("contact"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.contact, "contact");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("sharedFolder"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.sharedFolder, "sharedFolder");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("computer"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.computer, "computer");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("domain"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.domain, "domain");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("alias"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.alias, "alias");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("Print Server"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.print_Server, "Print Server");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("Server"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.server, "Server");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("x509userCertificate"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.x509userCertificate, "x509userCertificate");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("computerDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.computerDisabled, "computerDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("groupDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.groupDisabled, "groupDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("userDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.userDisabled, "userDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("contactDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.contactDisabled, "contactDisabled");
		else if (ldapItem.entryType != null && ldapItem.entryType.equals("sharedFolderDisabled"))
			setTreeChildItem(newItem, ldapItem, add, IconCache.sharedFolderDisabled, "sharedFolderDisabled");
		else if (ldapItem.getHasChild() != null && ldapItem.getHasChild().equalsIgnoreCase("TRUE"))
		{
			newItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			newItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
			newItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
			newItem.setData("HasEmptyChilds", StaticText.trueBoolean);
			newItem.setData("ItemType", "container");
			// With add set, no placeholder child is created and the item has no expand arrow even
			// though HasEmptyChilds is true.
			if (!add)
			{
				new TreeItem(newItem, SWT.NONE);
			}
		}
		else if (ldapItem.getHasChild() != null && ldapItem.getHasChild().equalsIgnoreCase("FALSE"))
		{
			newItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			newItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
			newItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
			newItem.setData("HasEmptyChilds", StaticText.falseBoolean);
			newItem.setData("ItemType", "container");
		}
		else
		{
			newItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			newItem.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
			newItem.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
			newItem.setData("HasEmptyChilds", StaticText.trueBoolean);
			newItem.setData("ItemType", "container");
			if (!add)
			{
				new TreeItem(newItem, SWT.NONE);
			}
		}

	}

	/**
	 * IconCacheInt must be a valid index into stockImages. The same index serves as both the
	 * expanded and collapsed image.
	 */
	public void setTreeChildItem(TreeItem newItem, LdapItem ldapItem, boolean add, int IconCacheInt, String type)
	{
		newItem.setImage(iconCache.stockImages[IconCacheInt]);
		newItem.setData("TreeItem.imageExpanded", IconCacheInt);
		newItem.setData("TreeItem.imageCollapsed", IconCacheInt);
		newItem.setData("HasEmptyChilds", StaticText.falseBoolean);
		newItem.setData("ItemType", type);
		if (ldapItem.getHasChild() != null && ldapItem.getHasChild().equalsIgnoreCase("TRUE"))
		{
			newItem.setData("HasEmptyChilds", StaticText.trueBoolean);
			if (!add)
			{
				new TreeItem(newItem, SWT.NONE);
			}
		}
		// An unknown child state counts as having children, so the item stays expandable and is
		// filled when opened.
		if (ldapItem.getHasChild() == null)
		{
			newItem.setData("HasEmptyChilds", StaticText.trueBoolean);
			if (!add)
			{
				new TreeItem(newItem, SWT.NONE);
			}
		}
	}
    Table attributeTable;
    boolean optionFlag;

    /**
     * Builds a tab with a tree on the left and an attribute table on the right, and wires the
     * tree, table viewer and table composite to each other through setData keys that the tree
     * operations read back. Failures while loading the tree are printed and the empty tab is still
     * returned.
     */
    public CTabItem createTabItem(String baseDn, String tabName, int scope, String filter, String[] attributes,
            int style, boolean searchFlag, String[] additionalControls) {
        CTabItem tabItem = new CTabItem(tabFolder, style);
        tabItem.setText(tabName);
        // Only search tabs get the dispose listener; browse tabs close without it.
        if (searchFlag) {
            tabItem.addDisposeListener(new AdvLdapBrowserSearchTabDisposeListener(this));
        }
        Composite tabComposite = new Composite(tabFolder, SWT.NONE);
        tabComposite.setLayout(new FillLayout());
        tabItem.setControl(tabComposite);
        SashForm sashForm = new SashForm(tabComposite, SWT.NONE);
        Tree tree = new Tree(sashForm, SWT.MULTI | SWT.BORDER);
        Composite tableComposite = new Composite(sashForm, SWT.NONE);
        // Every table composite is kept in compositeList, so a tab's composite stays listed after
        // the tab itself is closed.
        compositeList.add(tableComposite);
        tableComposite.setLayout(new BorderLayout(0, 0));
        TableViewer tableviewer = new TableViewer(tableComposite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
        // The search flag is stored on the viewer so listeners holding only the viewer can tell a
        // search tab from a browse tab.
        tableviewer.setData("SearchFlag", new Boolean(searchFlag));
        attributeTable = tableviewer.getTable();
        attributeTable.setHeaderVisible(true);
        attributeTable.setLinesVisible(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
        tableComposite.setData("tableviewer", tableviewer);
        tabItem.setData("tableViewer", tableviewer);
        tableComposite.setData("AdditionalControls", additionalControls);
        tree.setData("tableviewer", tableviewer);
        tableviewer.setData("AdditionalControls", additionalControls);
        tableComposite.setData("tree", tree);
        // The tab name is captured once here; renaming the tab later does not update this value.
        tableComposite.setData("tabItemName", tabItem.getText());
        createMainTable(tableviewer, false);
        setTableColumnWidth(tableComposite, attributeTable);
        // drag and drop only in browse tabs, and for AD/ADAM only on Windows
        if (!searchFlag && ReadWriteFileSingleton.preferences.enableDragNDrop && !AdvLdapMainApp.browserFlag
                && (!activeDirectoryFlag && !adamDirectoryFlag || AdvLdapMainApp.windowsPlatform)) {
            setupDragAndDrop(tree);
        }
        // Gives the tree one quarter of the width and the table three quarters.
        sashForm.setWeights(new int[]{1, 3});
        tree.addTreeListener(new AdvLdapBrowserTabTreeExpandListener(this, searchFlag, additionalControls));
        tree.addSelectionListener(new AdvLdapBrowserTabTreeSelectionListener(this, tableviewer));
        try {
            initializeTree(tabItem, tree, baseDn, scope, filter, attributes, searchFlag, tableviewer, true,
                    additionalControls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTabFont(tabItem);
        // Operations locate the tree through this key, so a tab created without it would fail with
        // a NullPointerException in every tree operation.
        tabItem.setData("Composite_8", tableComposite);
        // Recorded after the tab is fully built, so the name refers to a tab that exists.
        AdvLdapMainApp.previousTabName = tabItem.getText();
        return tabItem;
    }

    public void cutFromTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        // Every tree operation acts only when the selected tab's text matches this padded title
        // exactly, spaces included; any other tab silently does nothing.
        if (tabItem.getText().equals("    Table View   ")) {
            // Marks the clipboard as a move, so the next paste moves these entries instead of
            // copying them.
            AdvLdapMainApp.setLatestOperation("CUT");
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            // The selected items themselves are kept, not their DNs, so pasting after they are
            // disposed, for example by closing the tab, reads disposed items.
            AdvLdapMainApp.cutItems = tree.getSelection();
            AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
        }
    }

    public void copyFromTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            // An empty latest operation means copy; paste treats it that way.
            AdvLdapMainApp.setLatestOperation("");
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            AdvLdapMainApp.copiedItems = tree.getSelection();
            AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
        }
    }

    public void pasteFromTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem selectedItem = tree.getSelection()[0];
            // Only the first selected item is the paste target, whether copying or moving.
            if (AdvLdapMainApp.getLatestOperation().equals("")) {
                // For AD and ADAM a copy opens the new entry editor prefilled from the first
                // copied entry only, with the target as parent, so the user completes the entry;
                // other copied items are ignored. This branch runs even when copiedItems is null
                // and then fails on the first element.
                if (activeDirectoryFlag || adamDirectoryFlag) {
                    try {
                        AdvLdapAttribute[] ldapattributearray = (AdvLdapAttribute[]) refreshAttributeForProperties(
                                (String) AdvLdapMainApp.copiedItems[0].getData("childDn"));
                        new NewEntry(shell, AdvLdapMainApp.currentAdvLdapBrowser, ldapattributearray,
                                (String) AdvLdapMainApp.copiedItems[0].getData("childDn"),
                                (String) selectedItem.getData("childDn"), NewEntry.existing_screen, true);
                        return;
                    } catch (LDAPException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Nothing happens when no copy was made.
                if (AdvLdapMainApp.copiedItems != null && AdvLdapMainApp.copiedItems.length > 0) {
                    new LdapCopyPasteEntryProgress(shell, AdvLdapMainApp.currentAdvLdapBrowser, "Copy Entry",
                            "Copy Operation in progress, please wait...", "Error occured while copying entry(es)", tree,
                            AdvLdapMainApp.copiedItems, selectedItem);
                    return;
                }
            } else if (AdvLdapMainApp.getLatestOperation().equals("CUT") && AdvLdapMainApp.cutItems != null
                    && AdvLdapMainApp.cutItems.length > 0) {
                new LdapMoveCPEntryProgress(shell, AdvLdapMainApp.currentAdvLdapBrowser, "Move Entry",
                        "Move Operation in progress, please wait...", "Error occured while copying entry(es)", tree,
                        AdvLdapMainApp.cutItems, selectedItem);
                // Cleared right after the move starts, so one cut can be pasted only once; the
                // latest operation stays CUT, so a later paste does nothing until a new copy or
                // cut.
                AdvLdapMainApp.cutItems = null;
            }
        }
    }

    public void copyDnOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem selectedItem = tree.getSelection()[0];
            // Reads the DN stored on the tree item, not currentDn, so it follows the tree
            // selection even if the table shows another entry.
            AdvLdapMainApp.copyToClipBoard(selectedItem.getData("childDn").toString());
        }
    }

    public void showSelectAnEntryBox() {
        MessageBox messageBox = new MessageBox(AdvLdapMainApp.shell, SWT.OK);
        messageBox.setMessage("Please select an Entry");
        messageBox.setText("Select an Entry");
        messageBox.open();
    }

    public void copyEntryAsLdifOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem selectedItem = tree.getSelection()[0];
            new LdifCopyProgress(selectedItem.getData("childDn").toString());
        }
    }

    public void upTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem selectedItem = tree.getSelection()[0];
            // On a top-level item getParentItem returns null, which clears the selection.
            selectedItem.getParent().setSelection(selectedItem.getParentItem());
        }
    }

    public void renameTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            renameTreeItem(tree, tree.getSelection()[0]);
        }
    }

    public void deleteTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem[] selectedEntries = tree.getSelection();
            AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
            // Without confirmation enabled the delete starts at once. With it, only OK from
            // the dialog starts the delete; any other result cancels.
            if (ReadWriteFileSingleton.getConfirmElementDelete()) {
                CopyCutDeleteConfirmDialog deleteDlg = new CopyCutDeleteConfirmDialog(shell,
                        "Are you sure you want to delete the selected entry(ies) and all its contents? ");
                if (deleteDlg.open() == Window.OK) {
                    new LdapDeleteEntryProgress(shell, AdvLdapMainApp.currentAdvLdapBrowser, "Delete Entry",
                            "Delete Operation in progress, please wait...", "Error occured while deleting entry(es)",
                            tree, selectedEntries);
                    return;
                }
            } else {
                new LdapDeleteEntryProgress(shell, AdvLdapMainApp.currentAdvLdapBrowser, "Delete Entry",
                        "Delete Operation in progress, please wait...", "Error occured while deleting entry(es)", tree,
                        selectedEntries);
            }
        }
    }

    public void changeGroupMemberShipOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            try {
                // bring an already open dialog to front instead of opening another one
                if (AdvLdapMainApp.currentAdvLdapBrowser != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell() != null
                        && !AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell().isDisposed()) {
                    AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell().setFocus();
                    return;
                }
                userGroupMembership = new UserGroupMemberShip(shell, currentDn, getPrimaryGroupId(), attributeArray);
                userGroupMembership.open();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                userGroupMembership = new UserGroupMemberShip(shell, currentDn, getPrimaryGroupId(), attributeArray);
                userGroupMembership.open();
                return;
            }
        }
    }

    public void editGroupOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            try {
                if (AdvLdapMainApp.currentAdvLdapBrowser != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell() != null
                        && !AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell().isDisposed()) {
                    AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell().setFocus();
                    return;
                }
                groupMemberShipDialog = new GroupMemberShipDialog(shell, currentDn);
                groupMemberShipDialog.open();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                groupMemberShipDialog = new GroupMemberShipDialog(shell, currentDn);
                groupMemberShipDialog.open();
                return;
            }
        }
    }

    public void showNestedMemberOfOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            try {
                if (AdvLdapMainApp.currentAdvLdapBrowser != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell() != null
                        && !AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell().isDisposed()) {
                    AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell().setFocus();
                    // The open dialog is focused and reloaded for the current entry rather than
                    // reopened. The new dialog below is not stored, so a later call opens another
                    // one unless the dialog records itself.
                    AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.refresh(currentDn);
                    return;
                }
                ShowNestedMemberOfListDialog memberOfDialog = new ShowNestedMemberOfListDialog(shell,
                        getPrimaryGroupId(), currentDn);
                memberOfDialog.open();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                ShowNestedMemberOfListDialog memberOfDialog = new ShowNestedMemberOfListDialog(shell,
                        getPrimaryGroupId(), currentDn);
                memberOfDialog.open();
                return;
            }
        }
    }

    public void showNestedMemberListOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            try {
                if (AdvLdapMainApp.currentAdvLdapBrowser != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell() != null
                        && !AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().isDisposed()) {
                    AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().setFocus();
                    AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.refresh(currentDn);
                    return;
                }
                ShowNestedMembersListDialog membersDialog = new ShowNestedMembersListDialog(shell, currentDn);
                membersDialog.open();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                ShowNestedMembersListDialog membersDialog = new ShowNestedMembersListDialog(shell, currentDn);
                membersDialog.open();
                return;
            }
        }
    }

    public void passwordTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            // Outside AD and ADAM, the password is changed by editing the userPassword row
            // directly in the table; if the entry has no such attribute nothing happens. AD and
            // ADAM use the reset dialog instead.
            if (!activeDirectoryFlag && !adamDirectoryFlag) {
                TableViewer tableviewer = (TableViewer) tree.getData("tableviewer");
                AdvLdapAttribute[] attributearray = (AdvLdapAttribute[]) tableviewer.getInput();
                AdvLdapAttribute pwdAttribute = null;
                for (int i = 0; i < attributearray.length; i++) {
                    if (attributearray[i].attribute.equals("userPassword")) {
                        pwdAttribute = attributearray[i];
                        break;
                    }
                }
                // start editing the value column of the password attribute
                if (pwdAttribute != null) {
                    tableviewer.setSelection(new StructuredSelection(pwdAttribute));
                    // Column 1 is the value column.
                    tableviewer.editElement(pwdAttribute, 1);
                }
                return;
            }
            activeDirectoryResetPassword();
            return;
        }
    }

    public void viewPropertiesTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem[] selectedEntries = tree.getSelection();
            // Only the first selected entry is shown, even with several selected.
            String objectClass = (String) selectedEntries[0].getData("ItemType");
            // childsLen is 0 by default, -1 when the entry has children not yet loaded, and the
            // loaded child count once the item has been expanded; the expanded case overrides -1.
            // For an expanded entry with 4 loaded children it is 4.
            int childsLen = 0;
            if (selectedEntries[0].getData("HasEmptyChilds").equals(StaticText.falseBoolean)) {
                childsLen = -1;
            }
            if (selectedEntries[0].getData("AlreadyExpanded").equals(StaticText.trueBoolean)) {
                childsLen = selectedEntries[0].getItemCount();
            }
            EntryPropertiesDialog propertyDialog = new EntryPropertiesDialog(shell, currentDn, attributeArray,
                    parentBrowser, objectClass, childsLen, getPrimaryGroupId(), selectedEntries[0]);
            propertyDialog.open();
        }
    }

    public void setToolBarOnTopMove() {
        CTabItem tabItem = tabFolder.getSelection();
        // Reads the composite from the selected tab, so it fails if no tab is selected.
        setTopToolBar(tabFolder.getSelection(), (Composite) tabItem.getData("Composite_8"));
    }
    /**
     * Runs an SQL-style LDAP query and opens a new result tab for it; returns null for a count(*)
     * query, which reports its total in a message box instead. Checked exceptions are rethrown
     * unchecked.
     */
    public	CTabItem createTabItem(String tabName, String tableViewerHintHidden,
			int hint, String sqlStatement, int arrows, boolean selectFlag) {
		try {
			sqlAttributes=null;
			boolean countStatement = false;
			int fee = 0;
			String[] additionalControls = null;
			String originalSqlStatement;
			PageObject pageOjb;
			try {
				JndiLdapConnection jndi = createConnection(tableViewerHintHidden,
						hint);
				
				try {
					Shell shell = this.shell.getDisplay().getActiveShell();
					// wait cursor
					shell.setCursor(iconCache.stockCursors[1]);
				}catch (Exception ep){}
				
				JdbcLdapSelect select = new JdbcLdapSelect();
				originalSqlStatement = sqlStatement;
				
				if (sqlStatement != null && sqlStatement.toLowerCase().contains("add ldapcontrols(")) {
					if (!sqlStatement.endsWith(")"))
						LogOut.Log("add ldapcontrols( value must ends with ) and must be at the end before scope");
					// Case-insensitive split on the whole words "add ldapcontrols"; only an exact
					// two-part split is used, so a statement naming it twice keeps its controls
					// clause and gets no additional controls.
					String splitTest[] = sqlStatement.split("(?i)\\badd ldapcontrols\\b");
					String secondString = null;
					if (splitTest.length == 2){
						sqlStatement = splitTest[0];
						secondString =splitTest[1];
						LogOut.Log("First String:" + sqlStatement);
						LogOut.Log("Second String:" + secondString);
					}
					if (secondString != null){
						String data =  secondString.replaceAll("\"", "");
						
						data =  data.replaceAll("'", "");
						// Quotes are stripped first, so ADD LDAPCONTROLS('a',"b") yields the list
						// a,b. With no "(" the substring starts at index 0, and with no ")" it
						// throws.
						String finalData = data.substring(data.indexOf("(") + 1, data.indexOf(")"));
						additionalControls =finalData.split(",");
					}
				}
				
				String sqlStatement_commentRemoved = findCurrentTimeAndDate(sqlStatement);
				select.init(jndi, sqlStatement_commentRemoved);
				
				// The executed search is what supplies base, scope, filter and attributes to the
				// count and tree steps below; the raw statement is not parsed again.
				pageOjb =  (PageObject)select.executeQueryExport(searchScope,hint);
				
				// a "*" among the requested attributes means all attributes
				if (pageOjb.getSearchAttribs() != null && pageOjb.getSearchAttribs().length > 0 )	{
					sqlAttributes = pageOjb.getSearchAttribs();
					if (sqlAttributes != null) {
						for (int x = 0; x < sqlAttributes.length; x++){
							if  (sqlAttributes[x].equals("*")){
								sqlAttributes=null;
								break;
							}
						}
					}
				}else {
					sqlAttributes=null;
				}
				
				String testLogicString =find("(?i)count.*\\(\\s*\\*\\s*\\)", sqlStatement_commentRemoved);
				
				if (testLogicString != null) {
					countStatement = true;
					// String.replace returns a new string, so this result is discarded and the
					// statement is left unchanged.
					sqlStatement_commentRemoved.replace(testLogicString, " * ");
				}
				
				// count(*) query: report the number of matching entries instead of opening a tab
				if (countStatement){
					int totalCount = 0;
					try {
	
						// A null, empty or RootDSE base has no single subtree to count, so each
						// naming context below the root is counted and the results are summed.
						if (pageOjb.getSearchBase() == null || pageOjb.getSearchBase().equals("RootDSE") || pageOjb.getSearchBase().equals("")){
							Object searchBases[] =parentBrowser. ChildListForRootDSE();
							
							for (int x =0 ;x<searchBases.length;x++) {
							  totalCount = totalCount + searchForCountAsterick(((LdapItem)searchBases[x]).getDn(), pageOjb,additionalControls);
							}
							
						} else {
							totalCount = totalCount+ searchForCountAsterick(pageOjb.getSearchBase(), pageOjb,additionalControls);
						}
						
					} catch (LDAPException lde) {
						// A failed count only suppresses the message box and history entry; the
						// user sees no error.
						fee =1;
					}finally{
						// The paging cookie and control are cleared even on failure so the next
						// paged search does not resume this one.
						if (pagedResultsControl !=null)
							pagedResultsControl.setCookie(null);
						parentBrowser.setConnectionConstraint();
						// Nulled for this browser after the first count; later count queries then
						// run without it.
						pagedResultsControl= null;
						try {
							Shell shell = this.shell.getDisplay().getActiveShell();
							shell.setCursor(iconCache.stockCursors[0]);
						} catch (Exception ep){}
					} 
	
					// Redundant with the finally block above, which already restores the arrow
					// cursor.
					try {
						Shell shell = this.shell.getDisplay().getActiveShell();
						shell.setCursor(iconCache.stockCursors[0]);
					} catch (Exception ep){}
					 if (fee ==0){
							MessageBox mBox = new MessageBox(shell ,SWT.OK |  SWT.ICON_WORKING);
							mBox.setMessage("Total item(s) found: "+totalCount + "       ");
					 		mBox.setText("SQL count(*)");
					 		mBox.open();
					 		// Newest entry goes first in the SQL history.
					 		ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO( AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())), AdvLdapMainApp. currentAdvLdapBrowser.connectionName, originalSqlStatement.trim(),
				 						totalCount + " item(s) displayed",AdvLdapMainApp. STATUS_WORKING ));
					 }
					return null; 
				}
			
			}catch (Exception s) {
				// restore the cursor and pass the error on
				s.printStackTrace();
				
				try {
					Shell shell = this.shell.getDisplay().getActiveShell();
					shell.setCursor(iconCache.stockCursors[0]);
				} catch (Exception ep){}
				throw s;
			}
				
			try {
				Shell shell = this.shell.getDisplay().getActiveShell();
				// arrow cursor
				shell.setCursor(iconCache.stockCursors[0]);
			} catch (Exception ep){}
			
			CTabItem item = new CTabItem(tabFolder, arrows);
			item.setText(tabName);
			if (selectFlag){
				item.addDisposeListener(new AdvLdapBrowserSqlResultTabDisposeListener(this));
			}
			// The table parent is the tab folder, matching CTabItem.setControl's requirement that
			// the control's parent be the item's folder.
			Composite sqlResultsBrowser  = new Composite(this.tabFolder, SWT.NONE);
			sqlResultsBrowser.setLayout(new FillLayout());
			item.setControl(sqlResultsBrowser);
			final SashForm sashForm  = new SashForm(sqlResultsBrowser, SWT.NONE);
			
			final Tree tree = new Tree(sashForm,SWT.MULTI|SWT.BORDER);
			
			final Composite tableViewerComposite= new Composite(sashForm, SWT.NONE);
			compositeList.add(tableViewerComposite);
			tableViewerComposite.setLayout(new BorderLayout(0, 0));
			final TableViewer tableViewer = new TableViewer(tableViewerComposite,SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
			
			// The select flag is stored on the viewer so listeners can tell a search tab from a
			// browse tab.
			tableViewer.setData("SearchFlag", new Boolean(selectFlag));
			
			item.setData("tableViewer", tableViewer);
			mainTable = tableViewer.getTable();
			mainTable.setHeaderVisible(true);
			
			mainTable.setLinesVisible(ReadWriteFileSingleton. preferences.showAttributeTableGridLines);
			tableViewerComposite.setData("tableviewer", tableViewer);
			tree.setData("tableviewer", tableViewer);
			
			tree.setData("AdditionalControls",additionalControls);
			tableViewerComposite.setData("tree",tree);

			createMainTable(tableViewer, false);
			
			// set column width 
			setTableColumnWidth(tableViewerComposite, mainTable);
			
			tableViewer.setData("sqlAttributes", sqlAttributes);
			tableViewer.setData("AdditionalControls", additionalControls);
						
			// Drag and drop is wired only on browse tabs and only when the preference allows it.
			if (!selectFlag) {
					
				 if (ReadWriteFileSingleton.preferences.enableDragNDrop && !AdvLdapMainApp.browserFlag)  {
					 
					setupDragAndDrop(tree); 
				 }
			}
			// The tree gets one quarter of the width and the table three quarters.
			sashForm.setWeights( new int[]{1, 3});
			tree.addTreeListener(new AdvLdapBrowserSqlResultTabTreeExpandListener(this,selectFlag, tree));
			tree.addSelectionListener(new AdvLdapBrowserSqlResultTabTreeSelectionListener(this,tableViewer));
			
			try {
				String sql = originalSqlStatement.trim();
				// The scope line is appended only when the statement names none, so the recorded
				// SQL says how it ran, e.g. "select * from ..." plus a new line with
				// "subtreescope" when searchScope is -1. The check is case-sensitive.
				if (!sql.equals("") && !sql.contains("onelevelscope") && !sql.contains("subtreescope") && !sql.contains("basescope")) {
					// 1 = one-level scope, 0 = base scope, anything else = subtree
					if (searchScope == 1){
						sql = sql +"\nonelevelscope";
					}else if (searchScope == 0){
						sql = sql + "\nbasescope";
					}else {
						sql = sql + "\nsubtreescope";
					}
					
				}
				
				initializeTree(item, tree, pageOjb.getSearchBase(), pageOjb.getSearchScope(), pageOjb.getFilter(),pageOjb.getSearchAttribs(), true, null, true,hint, sql, true, originalSqlStatement,additionalControls);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			item.getParent().setSelection(item);
			setTabFont(item);
			item.setData("Composite_8", tableViewerComposite);
			setTopToolBar(item,tableViewerComposite );
			// Recorded after the tab is built, so a count(*) query or a failed query leaves the
			// previous name in place.
			AdvLdapMainApp.previousTabName = item.getText();
			return item;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}
	private Text searchBaseText;

	public CTabItem createTabItemForReports(String str1, String str2, int i1, String str3, int style, boolean isClosable, boolean hideTable) {
		CTabItem tabItem11 = null;
		int count = 0;
		int errorFlag = 0;
		String origStr3 = str3;
		try
		{
			AdvLdapMainApp.leftLabel.setForeground(null);
			AdvLdapMainApp.leftLabel.setText("");
			sqlAttributes = null;
			reportingList = null;
			reportingList = new ArrayList();
			reportingMap = null;
			reportingMap = new HashMap();
			createReportingList();
			String[] addCtrl = null;
			PageObject juo = null;
			try
			{
				JndiLdapConnection jndiCon = createConnection(str2, i1);
				try
				{
					shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[1]);
				}catch(Exception exp) {}
				JdbcLdapSelect jls = new JdbcLdapSelect();
				// The check lowercases the text, and the split uses (?i), so "ADD LDAPCONTROLS("
				// is matched the same way as the lowercase form.
				if(str3 != null && str3.toLowerCase().contains("add ldapcontrols(")) {
					// Controls are taken only when the marker splits the query into exactly two
					// parts. For example, "select ... add ldapcontrols('a','b')" gives a query of
					// "select ... " and addCtrl of {"a","b"}. With any other number of parts, str3
					// keeps the marker and addCtrl stays null.
					String[] str4 = str3.split("(?i)\\badd ldapcontrols\\b");
					String ctrlStr = null;
					if(str4.length == 2)
					{
						str3 = str4[0];
						ctrlStr = str4[1];
					}
					if(ctrlStr != null) {
						ctrlStr = ctrlStr.replaceAll("\"", "");
						ctrlStr = ctrlStr.replaceAll("'", "");
						// Quotes are stripped first, then only the text between the first "(" and
						// the first ")" is used, split on commas. The spaces around each value are
						// kept.
						ctrlStr = ctrlStr.substring(ctrlStr.indexOf("(")+1, ctrlStr.indexOf(")"));
	    				addCtrl = ctrlStr.split(",");
					}
				}
				String currentDT = findCurrentTimeAndDate(str3);
				jls.init(jndiCon, currentDT);
				PageObject tpuo = (PageObject)jls.executeQueryExport(searchScope, i1);
				if(tpuo.getSearchAttribs() != null && tpuo.getSearchAttribs().length > 0)
					sqlAttributes= tpuo.getSearchAttribs();
				else
					sqlAttributes = null;
				juo = tpuo;
				// A query that contains count(*) takes a separate path. It shows a total in a
				// message box and returns null without opening a tab, so callers must handle a
				// null result.
				String checkCount = find("(?i)count.*\\(\\s*\\*\\s*\\)", currentDT);
				if(checkCount != null) {
					currentDT.replace(checkCount, " * ");
					try
					{
						// When the base is empty, null or "RootDSE", the total is the sum over
						// each child of the root DSE. A child that reports NO_SUCH_OBJECT is
						// printed and skipped. Any other LDAP error ends the whole count.
						if(tpuo.getSearchBase() == null || tpuo.getSearchBase().equals("RootDSE") || tpuo.getSearchBase().equals(""))
						{
							Object[] selectedNodes = parentBrowser.ChildListForRootDSE();
							for(int i = 0; i < selectedNodes.length; i++)
							{
								LdapItem li = ((LdapItem)selectedNodes[i]);
								try {
									int finalCount = searchForCountAsterick(li.getDn(), tpuo, addCtrl);
									count += finalCount;
								}catch(LDAPException ldapexc) {
									if(ldapexc.getResultCode() == LDAPException.NO_SUCH_OBJECT)
										ldapexc.printStackTrace();
									else
										throw ldapexc;
								}
							}
						}
						else
						{
							count += searchForCountAsterick(tpuo.getSearchBase(), tpuo, addCtrl);
						}
					}catch(LDAPException e)
					{
						// Any LDAP error sets errorFlag, which suppresses both the count message
						// box and the history entry.
						errorFlag = 1;
					}
					catch(Throwable e) { 
						// Before any other failure is rethrown, the paging cookie, the connection
						// constraint and the cursor are reset, so a failed count does not leave
						// paging active.
						if (pagedResultsControl != null)
							pagedResultsControl.setCookie(null);
						parentBrowser.setConnectionConstraint();
						pagedResultsControl = null;
						try {
							shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
						}catch(Exception exp) { } 	
						throw e;}
					if (pagedResultsControl != null)
						pagedResultsControl.setCookie(null);
					parentBrowser.setConnectionConstraint();
					pagedResultsControl = null;
					try {
						shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
					}catch(Exception exp) { }
					try {
						shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
					}catch(Exception exp) { }
					// A count(*) query only reports the total, no tab is opened
					if(errorFlag == 0) {
						MessageBox countBox = new MessageBox(shell, SWT.ICON_WORKING | SWT.OK);
						countBox.setMessage("Total item(s) found: " + count + "       ");
						countBox.setText("SQL count(*)");
						countBox.open();
						// The newest query is inserted at index 0 of the history list. The
						// original query text is recorded, including any control clause.
						ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())),
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName, origStr3.trim(),
								count + " item(s) displayed", AdvLdapMainApp.STATUS_WORKING));
					}
					return null;
				} 
			}catch(Exception e) { 
				e.printStackTrace();
				try {
					shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
				}catch(Exception exp) { } 
				// The exception is rethrown only after the busy cursor is restored, so the UI is
				// not left showing the wait cursor.
				throw e;}
			try {
				shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
			}catch(Exception exp) { }
			CTabItem tabItem1 = new CTabItem(tabFolder, style);
			tabItem1.setText(str1);
			if(isClosable)
				tabItem1.addDisposeListener(new AdvLdapBrowserReportTabDisposeListener(this));
			Composite schemaControl = new Composite(tabFolder,SWT.NONE);
			GridLayout gl_c = new GridLayout();
			gl_c.verticalSpacing = 0;
			gl_c.marginWidth = 0;
			gl_c.marginHeight = 0;
			schemaControl.setLayout(gl_c);
			tabItem1.setControl(schemaControl);
			// Add the top toolbar
			Composite c2 = new Composite(schemaControl, SWT.NONE);
			c2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			GridLayout gl_c2 = new GridLayout();
			gl_c2.marginWidth = 0;
			gl_c2.marginHeight = 2;
			gl_c2.numColumns = 2;
			c2.setLayout(gl_c2);
			Composite c2_1 = new Composite(c2, SWT.NONE);
			c2_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			GridLayout gl_c2_1 = new GridLayout();
			gl_c2_1.marginHeight = 0;
			gl_c2_1.numColumns = 4;
			c2_1.setLayout(gl_c2_1);
			Text filterText = new Text(c2_1, SWT.BORDER);
			filterText.setText("--Type Here to Filter DN values --");
			GridData g1 = new GridData();
			filterText.setLayoutData(g1);
			Label lab22 = new Label(c2_1, SWT.NULL);
			lab22.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));

			searchBaseText = new Text(c2_1, SWT.RIGHT);
			searchBaseText.setText("Search Base:");
			searchBaseText.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			searchBaseText.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY));
			searchBaseText.setEditable(false);
			GridData searchBaseGD = new GridData(SWT.FILL, SWT.CENTER, true, false);
			searchBaseText.setLayoutData(searchBaseGD);
			String searchBase = ReadWriteFileSingleton.getSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			searchBaseText.setText("Search Base: "+searchBase);
			if(hideTable)
				searchBaseText.setVisible(false);
			rowsColumnsLabel = new Text(c2_1, SWT.NULL);
			rowsColumnsLabel.setText("Rows Returned:0   Columns Returned:0");
			rowsColumnsLabel.setEditable(false); 
			rowsColumnsLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			GridData rowGD = new GridData(SWT.FILL, SWT.CENTER, true, false);
			rowsColumnsLabel.setLayoutData(rowGD);
			rowsColumnsLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY));

			Composite c_2Buttons = new Composite(c2, SWT.NONE);
			GridLayout gl_c_2Buttons = new GridLayout();
			gl_c_2Buttons.marginHeight = 0;
			// The column count matches the buttons added below. Four are added when the table is
			// shown (set base, add/remove, export, refresh), and only export is added when it is
			// hidden.
			if(!hideTable)
				gl_c_2Buttons.numColumns = 4;
			else
				gl_c_2Buttons.numColumns = 1;
			c_2Buttons.setLayout(gl_c_2Buttons);

			Composite composite5 = new Composite(schemaControl, SWT.NONE);
			composite5.setLayout(new FillLayout());
			composite5.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			// A single cloned PageObject is shared by the set-base, add/remove and refresh
			// listeners. This keeps them independent of juo.
			PageObject puo = (PageObject)juo.clone();
			tabItem1.setData("AdditionalControls", addCtrl);
			if(!hideTable)
			{
				Button commandButton6 = new Button(c_2Buttons, SWT.NONE);
				commandButton6.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/anonymousBindDN_16x16.gif"));
				commandButton6.setText("Set Search Base");

				Button commandButton7 = new Button(c_2Buttons, SWT.NONE);
				commandButton7.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AddRemove_16x16.gif"));
				commandButton7.setText("Add/Remove Columns");
				// currentSQLQueryDO must be non-null whenever the table is shown. It is cloned so
				// this tab keeps its own copy when the field later changes.
				tabItem1.setData("SqlQueryDO", currentSQLQueryDO.clone());
				commandButton7.addSelectionListener(new AdvLdapBrowserReportTabAddRemoveColumnsListener(this, composite5, tabItem1, origStr3, puo));

				commandButton6.addSelectionListener(new AdvLdapBrowserReportTabSetSearchBaseListener(this, puo, composite5, tabItem1, origStr3));
			}
			Button sqlExecuteButton = new Button(c_2Buttons, SWT.NONE);
			sqlExecuteButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/export_wiz.gif"));
			if(AdvLdapMainApp.adAdminToolFlag || AdvLdapMainApp.ldapadminToolFlag)
				sqlExecuteButton.setText("Export");
			else
				sqlExecuteButton.setText("Export or Schedule");
			if(!hideTable)
			{
				// refresh button
				Button refreshReportButton = new Button(c_2Buttons, SWT.NONE);
				refreshReportButton.setLayoutData(new GridData());
				refreshReportButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
				refreshReportButton.addSelectionListener(new AdvLdapBrowserReportTabRefreshListener(this, composite5, tabItem1, origStr3, puo));
			}

			TableViewer viewer2 = new TableViewer(composite5, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			mainTable = viewer2.getTable();
			mainTable.setHeaderVisible(true);
			mainTable.setLinesVisible(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
			viewer2.setData("AdditionalControls", addCtrl);
			viewer2.setData("--Type Here to Filter DN values --", filterText);
			viewer2.setData("fromReport","TRUE");
			composite5.setData("tableviewer", viewer2);
			tabItem1.setData("tableViewer", viewer2);
			try
			{
				// The export text always names a scope. If none of the scope keywords appears, one
				// is appended from searchScope: 1 gives onelevelscope, 0 gives basescope, and
				// anything else, including the default -1, gives subtreescope. The keyword check
				// is case-sensitive. An empty query stays empty.
				String fString = origStr3.trim();
				if(!fString.equals(""))
				{
					if(!(fString.contains("onelevelscope") || fString.contains("subtreescope") || fString.contains("basescope")))
					{
						if(searchScope == 1)
							fString += "\nonelevelscope";
						else if(searchScope == 0)
							fString += "\nbasescope";
						else
							fString += "\nsubtreescope";
					}
				}
				tabItem1.setData(StaticVersion.sqlForExport, fString);
				sqlExecuteButton.addSelectionListener(new AdvLdapBrowserReportTabExportListener(this, tabItem1, i1));
				GC gc = new GC(viewer2.getTable().getShell());
				initializeTree(tabItem1, juo.getSearchBase(), juo.getSearchScope(),juo.getFilter(),juo.getSearchAttribs(),
						true,viewer2, true, i1, fString, true, origStr3,composite5, gc, false, (String[])tabItem1.getData("AdditionalControls"));
			}
			catch(Exception exp) { exp.printStackTrace();}
			tabItem1.getParent().setSelection(tabItem1);
			setTabFont(tabItem1);
			tabItem1.setData("Composite_8", composite5);
			setTopToolBar(tabItem1, composite5);
			AdvLdapMainApp.previousTabName = tabItem1.getText();
			tabItem11 = tabItem1;
		}catch(Throwable thrown) {
			// Every failure, including checked ones, leaves this method through rethrowUnchecked.
			throw rethrowUnchecked(thrown);
		}
		return tabItem11;
	}
	
	public void setTableColumnWidth(final Composite composite,final Table mainTable) {
		composite.addControlListener(new AdvLdapBrowserTableColumnWidthResizeListener(this, composite, mainTable));
	}
	
	
	/**
	 * Counts the entries found below the given base, page by page, without changing the schema table.
	 * @param str1
	 * @param tpuo
	 * @param addCtrl
	 * @return the number of entries found
	 */
	
	public int searchForCountAsterick(String str1, PageObject tpuo,String[] addCtrl) throws LDAPException {
		int totalCount = 0;
		pagedResultsControl = AdvLdapMainApp.getPrc();
		do
		{
			LDAPSearchResults lsc = AdvLdapMainApp.getCurrentConnection().search(str1, tpuo.getSearchScope(), tpuo.getFilter(), tpuo.getSearchAttribs(), false, setConnectionConstraint(0, addCtrl, pagedResultsControl));
			// An LDAPException while reading an entry ends that page only. Entries counted so far
			// are kept, so the total can be lower than the server's.
			while(lsc.hasMore())
			{
				try
				{
					lsc.next();
					totalCount++;
				}catch(LDAPException sizeLimit)
				{
					// Any error while reading the entries ends this page
					break;
				}
			}
			LDAPControl[] responseControls = lsc.getResponseControls();
			// The cookie is cleared before the response is read. A page without a paged response
			// control therefore ends the loop.
			if(pagedResultsControl != null)
				pagedResultsControl.setCookie(null);
			if (responseControls != null)
				for (int i = 0; i < responseControls.length; i++) {
					if ((Object) responseControls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) (Object) responseControls[i];
						pagedResultsControl.setCookie(response.getCookie());
					}
				}
		} while(pagedResultsControl != null && pagedResultsControl.getCookie() != null);
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
		pagedResultsControl = null;
		parentBrowser.setConnectionConstraint();
		return totalCount;
	}
	
	
	/**
	 * Rewrites the first spelling found of each date keyword to lowercase, in every place that
	 * exact spelling occurs. For example, "CurrentTimestamp" becomes "currenttimestamp". A
	 * different mixed-case spelling elsewhere in the same string is left unchanged.
	 */
	public static String findCurrentTimeAndDate(String str) {
		String find = find("(?i)CurrentTimestamp", str);
		if(find != null) {
			str = str.replace(find, "currenttimestamp");
		}
		find = find("(?i)currentEndofDay", str);
		if(find != null) {
			str = str.replace(find, "currentendofday");
		}
		find = find("(?i)currentStartofDay", str);
		if(find != null) {
			str = str.replace(find, "currentstartofday");
		}
		return str;
	}


	/**
	 * Fill the main table
	 * @param selectedItem
	 */
	public void setTableViewerInput(TableViewer tableViewer, TreeItem selectedItem, int i, boolean populationFlag) {
		try
		{
			if(selectedItem != null &&  selectedItem.getData("WhatItem") != null && selectedItem.getData("WhatItem").equals("Schema")) {
				try
				{
					// A root schema item shows only a single "Name" row with its text.
					if(selectedItem != null &&  !selectedItem.getData("RootElement").equals(StaticText.trueBoolean)) {
						Object[] str = ChildListSchemaAttributes(selectedItem.getData("ParentName").toString(), selectedItem.getText(), true);
						tableViewer.setInput(str);
					}
					else
					{
						SchemaAttribute[] atributeLs = new SchemaAttribute[1];
						atributeLs[0] = new SchemaAttribute("Name", selectedItem.getText());
						tableViewer.setInput(atributeLs);
					}
					AdvLdapMainApp.currentDn = selectedItem.getText();

					AdvLdapMainApp.leftLabel.setForeground(null);
					AdvLdapMainApp.leftLabel.setText(i+" items selected");
				}catch(Exception exp)
				{
					try {
						shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
					}catch(Exception exa) { }
					exp.printStackTrace();
				}
			}
			else if(selectedItem != null &&  selectedItem.getData("WhatItem") != null && 
					selectedItem.getData("WhatItem").equals("Attribute") && selectedItem.getData(StaticVersion.searchResults) != null &&
					selectedItem.getData(StaticVersion.searchResults).equals(StaticVersion.searchResults)) {
				try {
					boolean sqlType = false;
					if(selectedItem.getData(StaticVersion.sqlFlag) != null &&  selectedItem.getData(StaticVersion.sqlFlag).equals("TRUE"))
						sqlType = true;
					Object[] ob = createSearchAttributes(selectedItem, sqlType);
					tableViewer.setInput(ob);
					AdvLdapMainApp.leftLabel.setForeground(null);
					AdvLdapMainApp.leftLabel.setText(i+" items selected");
				}catch(Exception e)
				{
					try {
						shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
					}catch(Exception exa) { }
					e.printStackTrace();
				}
			}
			// Otherwise fill the table from the selected entry
			else if(selectedItem != null &&  selectedItem.getData("WhatItem") != null && selectedItem.getData("WhatItem").equals("Attribute")) {
				String label = selectedItem.getText();
				// The "Search Results" node itself is skipped, which leaves the table, currentDn
				// and the status label unchanged.
				if(label.startsWith("Search Results")){return;}

				// With populationFlag set, the fetch and the result are both limited to the
				// "sqlAttributes" stored on the viewer. Without it, all of the connection's user
				// attributes are shown.
				if(populationFlag) {
					String[] findAttr = (String[])tableViewer.getData("sqlAttributes");
					findAttr = modifiedAttributeList(findAttr);
					AdvLdapAttribute[] advAttr = (AdvLdapAttribute[])ChildAttributeList(selectedItem.getData("childDn").toString(), 0, defaultSearchFilter, findAttr,  true, false, false, (String[])tableViewer.getData("AdditionalControls"));
					advAttr = filterAttributeArray(advAttr, (String[])tableViewer.getData("sqlAttributes"));
					tableViewer.setInput(advAttr);
				}
				else {

					String[] allUserAttr = ReadWriteFileSingleton.getAllUserAttr(connectionName);
					tableViewer.setInput(ChildAttributeList(selectedItem.getData("childDn").toString(), 0, defaultSearchFilter, allUserAttr,  true, false, false, (String[])tableViewer.getData("AdditionalControls")));
				}
				// Remember the selected entry's DN
				AdvLdapMainApp.currentDn = selectedItem.getData("childDn").toString();
				currentDn = selectedItem.getData("childDn").toString();
				try
				{
					if(selectedItem.getData("parentDn") != null) {
						parentDn = selectedItem.getData("parentDn").toString();
					}
				}catch(Exception exp) {exp.printStackTrace();}
				AdvLdapMainApp.leftLabel.setForeground(null);
				AdvLdapMainApp.leftLabel.setText(i+" items selected");
			}
		}catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Shows every user attribute of dn, using the viewer's additional controls. Errors are only
	 * printed.
	 */
	public void setMainTableInputForReportEdit(TableViewer tv, String dn) {
		try {
			String[] allUserAttr = ReadWriteFileSingleton.getAllUserAttr(connectionName);
			tv.setInput(ChildAttributeList(dn, 0, defaultSearchFilter, allUserAttr,  true, false, false, (String[])tv.getData("AdditionalControls")));
		}catch(Exception exp) { exp.printStackTrace(); }
	}

    public void controlResized2(Composite parent, Table table) {
        Rectangle area = parent.getClientArea();
        Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        ScrollBar vBar = table.getVerticalBar();
        // Trim is taken off the client width so the column widths fit inside the table's borders.
        int width = area.width - table.computeTrim(0, 0, 0, 0).width;
        if (preferredSize.y > area.height + table.getHeaderHeight()) {
            // Subtract the scrollbar width from the total column width
            // if a vertical scrollbar will be required
            Point vBarSize = vBar.getSize();
            width -= vBarSize.x;
        }
        Point oldSize = table.getSize();
        if (oldSize.x > area.width) {
            // table is getting smaller so make the columns
            // smaller first and then resize the table to
            // match the client area width
            table.getColumn(0).setWidth(width * 25 / 100);
            // A column whose menu item is unchecked gets width 0, which hides it but keeps it at
            // its index, so columns 2 to 4 keep the same indices in both branches.
            if (column2Item.getSelection()) {
                table.getColumn(2).setWidth(width * 8 / 100);
            } else
                table.getColumn(2).setWidth(0);
            if (column3Item.getSelection()) {
                table.getColumn(3).setWidth(width * 12 / 100);
            } else
                table.getColumn(3).setWidth(0);
            if (menuItem.getSelection()) {
                table.getColumn(4).setWidth(width * 8 / 100);
            } else
                table.getColumn(4).setWidth(0);
            // Column 1 takes whatever width is left, so the visible columns add up to exactly the
            // computed width. With width 1000 and all optional columns shown, 1000 - 250 - 80 -
            // 120 - 80 leaves 470 pixels.
            table.getColumn(1).setWidth(
                    width - table.getColumn(0).getWidth() - table.getColumn(2).getWidth() -
                            table.getColumn(3).getWidth() - table.getColumn(4).getWidth());
            table.setSize(area.width, area.height);
        } else {
            // Growing branch: the columns get the same widths as when shrinking, and the table is
            // then resized to the client area.
            table.getColumn(0).setWidth(width * 25 / 100);
            if (column2Item.getSelection()) {
                table.getColumn(2).setWidth(width * 8 / 100);
            } else
                table.getColumn(2).setWidth(0);
            if (column3Item.getSelection()) {
                table.getColumn(3).setWidth(width * 12 / 100);
            } else
                table.getColumn(3).setWidth(0);
            if (menuItem.getSelection()) {
                table.getColumn(4).setWidth(width * 8 / 100);
            } else
                table.getColumn(4).setWidth(0);
            table.getColumn(1).setWidth(
                    width - table.getColumn(0).getWidth() - table.getColumn(2).getWidth() -
                            table.getColumn(3).getWidth() - table.getColumn(4).getWidth());
            table.setSize(area.width, area.height);
        }
    }

    public void createAllTabItems() {
        // Every existing tab is disposed first, so the tab indexes stored below are counted from
        // an empty folder.
        CTabItem[] listItem = tabFolder_1.getItems();
        for (int in = 0; in < listItem.length; in++) {
            listItem[in].dispose();
        }
        errorLogsTabItem = new CTabItem(tabFolder_1, SWT.NONE);
        errorLogsTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_14x14.gif"));
        errorLogsTabItem.setText(" Messages  ");
        // This index is taken right after the item is added. Because the folder was cleared first,
        // it is 0 here, and the other tabs follow in the order they are created.
        errorLogsTab = tabFolder_1.indexOf(errorLogsTabItem);
        TableViewer tableViewer_1 = new TableViewer(tabFolder_1, SWT.BORDER);
        errorLogsTable = tableViewer_1.getTable();
        errorLogsTabItem.setControl(errorLogsTable);
        CTabItem modificationLogsTabItem = new CTabItem(tabFolder_1, SWT.NONE);
        modificationLogsTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ModificationLogs14x14.gif"));
        modificationLogsTabItem.setText(" Modifications Log  ");
        modificationLogsTab = tabFolder_1.indexOf(modificationLogsTabItem);
        TableViewer tableViewer_3 = new TableViewer(tabFolder_1, SWT.BORDER);
        modificationLogsTabItem.setControl(tableViewer_3.getTable());
        // The quick-search tab is given no control here.
        CTabItem quickLdapSearchTabItem = new CTabItem(tabFolder_1, SWT.NONE);
        quickLdapSearchTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Ldap_14x14.gif"));
        quickLdapSearchTabItem.setText(" Quick Ldap Search  ");
        quickLdapSearchTab = tabFolder_1.indexOf(quickLdapSearchTabItem);
        CTabItem item = new CTabItem(tabFolder_1, SWT.NONE);
        item.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_14x14.gif"));
        item.setText(" Connections  ");
        connectionsTab = tabFolder_1.indexOf(item);
        TableViewer viewer = new TableViewer(tabFolder_1, SWT.BORDER);
        item.setControl(viewer.getTable());
        // The messages tab is always the one selected after the tabs are rebuilt.
        tabFolder_1.setSelection(errorLogsTabItem);
    }

    public void setTextViewer(final SourceViewer textViewer) {
        StyledText text = textViewer.getTextWidget();
        PersistentDocument document = new PersistentDocument();
        CTextTools tools = new CTextTools(true);
        // The partitioner is attached before the document is given to the viewer, so the
        // configured syntax colouring sees partitioned text from the first display on.
        document.setDocumentPartitioner(tools.createDocumentPartitioner());
        tools.setupCDocument(document);
        textViewer.configure(new CSourceViewerConfiguration(tools));
        textViewer.setDocument(document);
        textViewer.getTextWidget().setFocus();
        // create popup menu
        final Menu contextMenu = new Menu(text);
        text.setMenu(contextMenu);
        contextMenu.addListener(SWT.Show, new AdvLdapBrowserTextViewerMenuShowListener(this, contextMenu, textViewer));
        // add menu items
        MenuItem cutItem = new MenuItem(contextMenu, SWT.NONE);
        cutItem.addSelectionListener(new AdvLdapBrowserTextViewerCutListener(this, textViewer));
        cutItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
        cutItem.setText("Cut");
        MenuItem copyItem = new MenuItem(contextMenu, SWT.NONE);
        copyItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
        copyItem.addSelectionListener(new AdvLdapBrowserTextViewerCopyListener(this, textViewer));
        copyItem.setText("Copy");
        MenuItem pasteItem = new MenuItem(contextMenu, SWT.NONE);
        pasteItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
        pasteItem.addSelectionListener(new AdvLdapBrowserTextViewerPasteListener(this, textViewer));
        pasteItem.setText("Paste");
        new MenuItem(contextMenu, SWT.SEPARATOR);
        MenuItem selectAllItem = new MenuItem(contextMenu, SWT.NONE);
        selectAllItem.addSelectionListener(new AdvLdapBrowserTextViewerSelectAllListener(this, textViewer));
        selectAllItem.setText("Select All");
        text.addKeyListener(new AdvLdapBrowserTextViewerSelectAllKeyListener(this, textViewer));
        new MenuItem(contextMenu, SWT.SEPARATOR);
        MenuItem copyLogFileItem = new MenuItem(contextMenu, SWT.NONE);
        copyLogFileItem.addSelectionListener(new AdvLdapBrowserTextViewerCopyLogFilenameListener(this));
        copyLogFileItem.setText("Copy Log Filename");
    }

    public void createModificationLogsTab() {
        // This also disposes every tab, so afterwards only the modifications tab is left and its
        // stored index is 0. Any other stored tab index may then point at a tab that no longer
        // exists.
        CTabItem[] listItem1 = tabFolder_1.getItems();
        for (int in = 0; in < listItem1.length; in++) {
            listItem1[in].dispose();
        }
        CTabItem modificationLogsTabItem = new CTabItem(tabFolder_1, SWT.NONE);
        modificationLogsTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ModificationLogs14x14.gif"));
        modificationLogsTabItem.setText(" Modifications Log  ");
        modificationLogsTab = tabFolder_1.indexOf(modificationLogsTabItem);
        TableViewer tableViewer_3 = new TableViewer(tabFolder_1, SWT.BORDER);
        modificationLogsTabItem.setControl(tableViewer_3.getTable());
        tabFolder_1.setSelection(modificationLogsTabItem);
    }

    public void createQuickLdapSearchTab() {
        // Like the method above, this clears the folder, so quick search becomes the only tab, at
        // index 0.
        CTabItem[] listItem2 = tabFolder_1.getItems();
        for (int in = 0; in < listItem2.length; in++) {
            listItem2[in].dispose();
        }
        CTabItem quickLdapSearchTabItem = new CTabItem(tabFolder_1, SWT.NONE);
        quickLdapSearchTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Ldap_14x14.gif"));
        quickLdapSearchTabItem.setText(" Quick Ldap Search  ");
        quickLdapSearchTab = tabFolder_1.indexOf(quickLdapSearchTabItem);
        tabFolder_1.setSelection(quickLdapSearchTabItem);
    }

    public void showSubmitBar(Composite addItemToTableComposite) {
        composite_9 = new Composite(addItemToTableComposite, SWT.NONE);
        FormLayout formLayout2 = new FormLayout();
        formLayout2.marginHeight = 3;
        composite_9.setLayout(formLayout2);
        composite_9.setLayoutData("South");
        Button submitButton = new Button(composite_9, SWT.NONE);
        FormData formData = new FormData();
        formData.left = new FormAttachment(42, 0);
        formData.bottom = new FormAttachment(0, 27);
        formData.top = new FormAttachment(0, 5);
        submitButton.setLayoutData(formData);
        submitButton.setText("   Submit   ");
        Label showReadReplicaLabel = new Label(composite_9, SWT.NONE);
        showReadReplicaLabel.setForeground(SWTResourceManager.getColor(255, 0, 0));
        FormData formData11 = new FormData();
        formData11.bottom = new FormAttachment(0, 30);
        formData11.top = new FormAttachment(0, 8);
        formData11.left = new FormAttachment(0, 10);
        formData11.right = new FormAttachment(0, 185);
        showReadReplicaLabel.setLayoutData(formData11);
        showReadReplicaLabel.setText("");
        Button resetButton = new Button(composite_9, SWT.NONE);
        FormData formData1 = new FormData();
        formData1.left = new FormAttachment(submitButton, 12, -1);
        formData1.bottom = new FormAttachment(0, 27);
        formData1.top = new FormAttachment(0, 5);
        resetButton.setLayoutData(formData1);
        resetButton.setText("    Reset   ");
        addItemToTableComposite.layout();
    }

    public String getAttributeType(String attrName) {
        String value = schemaSingleton.getAttributeValue(attrName, "SYNTAX");
        String attributeType = ReadWriteFileSingleton.getAttributeDescription(value, attrName, connectionName);
        // Any syntax description containing "string" in any case, or an empty one, is swapped for
        // the "unknownType" entry. Only descriptions that are not strings and are not empty are
        // returned unchanged.
        if (attributeType.toLowerCase().contains("string")) {
            attributeType = ReadWriteFileSingleton.getAttributeDescription(value, "unknownType", connectionName);
        } else if (attributeType.equals("")) {
            attributeType = ReadWriteFileSingleton.getAttributeDescription(value, "unknownType", connectionName);
        }
        return attributeType;
    }

    public String getValueEditors(String attrName, String connectionName) {
        String value = schemaSingleton.getAttributeValue(attrName, "SYNTAX");
        String editorName = ReadWriteFileSingleton.getValueEditor(value, attrName, connectionName);
        // The editor falls back to the "unknownType" entry when no editor is set up for this
        // attribute and syntax.
        if (editorName == null || editorName.equals("")) {
            editorName = ReadWriteFileSingleton.getValueEditor(value, "unknownType", connectionName);
        }
        return editorName;
    }

    public void addExpandedItemToTree(TreeItem expandedItem) {
        expandedItemList.add(expandedItem);
    }

    /**
     * This is matched by exact name, with case counted. A null editorName throws
     * NullPointerException.
     */
    public static boolean checkForBinaryEditors(String editorName) {
        if (editorName.equals("Password Editor") || editorName.equals("AD SID Editor") ||
                editorName.equals("Certificate Editor") || editorName.equals("File/Hex Dialog") ||
                editorName.equals("AD GUID Editor") || editorName.equals("Image Editor")) {
            return true;
        }
        return false;
    }

    public void refereshTree() {
        // The first expanded item stands for the whole tree. An empty list throws
        // IndexOutOfBoundsException.
        TreeItem item = (TreeItem) expandedItemList.get(0);
        item.getParent().update();
    }

    public void addItemAddToTree(String dn, String connectionName) {
        // The item is placed under its parent DN. If no parent item is found, nothing is added.
        TreeItem item = findItem(subStringParentDn(dn));
        if (item != null) {
            addItemAddToTree(item, dn, connectionName);
        }
    }

    public TreeItem findItem(String dn) {
        // The expanded items are searched first because matching their stored "childDn" is cheap.
        // The full recursive tree search runs only if none of them matches.
        for (int in = 0; in < expandedItemList.size(); in++) {
            TreeItem item = (TreeItem) expandedItemList.get(in);
            if (item.isDisposed() || item == null)
                continue;
            // Only items that carry a "childDn" value can take part here. The DN is compared
            // without regard to case.
            String childDn = item.getData("childDn").toString();
            if (childDn.equalsIgnoreCase(dn)) {
                item.getParent().showItem(item);
                return item;
            }
        }
        // This depth-first search starts under the first expanded item. It needs that list to be
        // non-empty.
        TreeItem item = FindItemInTree((TreeItem) expandedItemList.get(0), dn, new ItemComparator());
        if (item != null && !item.isDisposed()) {
            item.getParent().showItem(item);
            return item;
        }
        return null;
    }

    public void addItemAddToTree(TreeItem item, String dn, String connectionName) {
        item.getParent().update();
        String parentDn = subStringParentDn(dn);
        // The new entry is marked as having no children, so it shows no expand arrow until it is
        // refreshed.
        LdapItem ldapItem = new LdapItem(parentDn, dn, "FALSE", connectionName);
        TreeItem treeItem = new TreeItem(item, SWT.NONE);
        treeItem.setText(subStringDn(ldapItem.getDn()));
        treeItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.falseBoolean));
        treeItem.setData("childDn", ldapItem.getDn());
        treeItem.setData("parentDn", ldapItem.getParentDn());
        treeItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
        treeItem.setData("WhatItem", "Attribute");
        setItemImage(treeItem, ldapItem, false);
        // If the parent still holds only the placeholder child, the parent is selected and not
        // expanded. Expanding it would load its children, and these may already include the new
        // entry.
        boolean hasEmptyChilds = Boolean.valueOf(item.getData("HasEmptyChilds").equals(StaticText.trueBoolean)).booleanValue();
        if (hasEmptyChilds) {
            treeItem.getParent().setSelection(item);
        } else {
            item.setExpanded(true);
            treeItem.getParent().setSelection(treeItem);
        }
        item.getParent().update();
    }

    public void sort() {
        TreeItem item = AdvLdapMainApp.currentHistory.treeItem;
        if (item == null) {
            return;
        }
        sortTreeItems(item, new TreeItemComparator());
    }

    /**
     * Waiting cursor on and off. Failures here, for example when there is no active shell, are
     * ignored on purpose so sorting still goes ahead.
     */
    public void sortTreeItems(TreeItem node, TreeItemComparator comparator) {
        try {
            Shell sh = shell.getDisplay().getActiveShell();
            sh.setCursor(iconCache.stockCursors[SWT.CURSOR_WAIT]);
        } catch (Exception e) {
        }
        TreeItem[] items = node.getItems();
        // Sorting a copy of the children does not move anything in the tree. The order only
        // changes when items are recreated below.
        Arrays.sort(items, comparator);
        boolean expand = node.getExpanded();
        node.getParent().update();
        // re-create each item in sorted order at its new position and dispose the original
        for (int i = 0; i < items.length; ++i) {
            TreeItem item1 = items[i];
            // Inserting at index i before disposing the old item means each new item lands ahead
            // of all the old items not yet handled. So when the loop ends, the children are in
            // sorted order.
            TreeItem newItem = new TreeItem(node, SWT.NONE, i);
            newItem.setData("childDn", item1.getData("childDn"));
            newItem.setData("parentDn", item1.getData("parentDn"));
            // Recreated items lose their loaded children, so they are marked as not yet expanded
            // to make them load again.
            newItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
            newItem.setData("WhatItem", item1.getData("WhatItem"));
            newItem.setData("HasEmptyChilds", item1.getData("HasEmptyChilds"));
            newItem.setImage(item1.getImage());
            newItem.setText(item1.getText());
            newItem.setExpanded(false);

            // Items that were expanded, or that had children waiting to load, get one empty
            // placeholder child so the expand arrow stays and children load on demand. The old
            // expanded state is not restored.
            if (item1.getExpanded() || ((Boolean) item1.getData("HasEmptyChilds")).booleanValue()) {
                newItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
                new TreeItem(newItem, SWT.NONE);
            }
            item1.dispose();
        }
        try {
            Shell sh = shell.getDisplay().getActiveShell();
            sh.setCursor(iconCache.stockCursors[SWT.CURSOR_ARROW]);
        } catch (Exception e) {
        }
    }

    public void ShowOtherDCValues(TreeItem item, String dn) {
        ShowMultiDCAttributeValueDialog showMultiDCAttributeValueDialog = new ShowMultiDCAttributeValueDialog(shell, dn);
        showMultiDCAttributeValueDialog.open();
    }

    public TreeItem FindSchemaItemInTree(TreeItem item, String itemSearch) {
        try {
            busy = true;
            // This flag is true when the item has NOT been expanded yet, despite its name. In that
            // case the schema children are loaded before they are searched.
            boolean alreadyExpanded = Boolean.valueOf(item.getData("AlreadyExpanded").equals(StaticText.falseBoolean)).booleanValue();
            if (alreadyExpanded) {
                item.setExpanded(true);
                schemaTreeExpandItem(item);
            }
            TreeItem[] items = item.getItems();
            for (int i = 0; i < items.length; i++) {
                // Only the direct children are searched, by display text and without regard to
                // case. The first match is selected, added to history and shown in the schema
                // table.
                if (items[i] != null && items[i].getText().equalsIgnoreCase(itemSearch)) {
                    schemaTabItem.getParent().setSelection(schemaTabItem);
                    items[i].getParent().setSelection(items[i]);
                    int itemSelectionCount = items[i].getParent().getSelectionCount();
                    TableViewer schemaTableViewer = (TableViewer) schemaTree.getData("schemaTableVeiwer");
                    addTreeItemToHistory(items[i], schemaTableViewer);
                    setTableViewerInput(schemaTableViewer, items[i], itemSelectionCount, false);
                    return items[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The comparator is passed along to each recursive call but never used. Matching is always
     * done on "childDn" without regard to case.
     */
    public TreeItem FindItemInTree(TreeItem item, String dn, Comparator comparator) {
        if (item == null || item.getParent() == null)
            return null;
        item.getParent().update();
        TreeItem[] items = item.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].getData("childDn") != null && items[i].getData("childDn").toString().equalsIgnoreCase(dn)) {
                return items[i];
            }
        }
        // Recursion is depth-first over every child, so the cost grows with the number of items
        // already loaded. Children that have not been loaded are not searched.
        int childCount = item.getItemCount();
        for (int i = 0; i < childCount; i++) {
            TreeItem found;
            if ((found = FindItemInTree(item.getItem(i), dn, comparator)) != null)
                return found;
        }
        return null;
    }

    public boolean checkForBinaryEditor(String attributeName) {
        String editorName = getValueEditors(attributeName, connectionName);
        if (editorName.equals("Password Editor") || editorName.equals("AD SID Editor") ||
                editorName.equals("Certificate Editor") || editorName.equals("File/Hex Dialog") ||
                editorName.equals("Image Editor")) {
            return true;
        }
        return false;
    }

    public void openQuickSearchDialog(boolean openSearchBasesCombo, String baseDN) {
        QuickSearchDialog dialog = new QuickSearchDialog(shell, schemaSingleton, this, openSearchBasesCombo, baseDN);
        // center the dialog on the primary monitor
        Rectangle dr1 = shell.getDisplay().getPrimaryMonitor().getBounds();
        Rectangle dr = dialog.childShell.getBounds();
        // The dialog is centred on the primary monitor and not on the main shell. The monitor's
        // origin is added so that multi-monitor offsets are handled.
        int dx = dr1.x + (dr1.width - dr.width) / 2;
        int dy = dr1.y + (dr1.height - dr.height) / 2;
        dialog.childShell.setLocation(dx, dy);
        dialog.childShell.open();
    }

    public void renameTreeItem(final Tree tree, final TreeItem item) {
        final Color black = shell.getDisplay().getSystemColor(SWT.COLOR_BLACK);
        final TreeEditor treeEditor = new TreeEditor(tree);
        if (item != null) {
            // On Carbon the black frame and the 1-pixel inset are left out. Elsewhere the inset
            // shows the black background as a border around the text field.
            boolean isCarbon = SWT.getPlatform().equals("carbon");
            final Composite editBox = new Composite(tree, SWT.NONE);
            if (!isCarbon) {
                editBox.setBackground(black);
            }
            final Text text = new Text(editBox, SWT.NONE);
            final int inset = isCarbon ? 0 : 1;
            editBox.addListener(SWT.Resize, new AdvLdapBrowserRenameEditBoxResizeListener(this, editBox, text, inset));
            AdvLdapBrowserRenameTextListener textListener = new AdvLdapBrowserRenameTextListener(this, editBox, text, treeEditor, item, tree, inset);
            // One listener handles focus loss, traversal and verify, so the edit can be committed
            // or cancelled whichever way the user leaves it.
            text.addListener(SWT.FocusOut, textListener);
            text.addListener(SWT.Traverse, textListener);
            text.addListener(SWT.Verify, textListener);
            treeEditor.setEditor(editBox, item);
            text.setText(item.getText());
            text.selectAll();
            text.setFocus();
        }
    }

    private void setupDragAndDrop(Tree tree) {
        Transfer types[] = new Transfer[]{TextTransfer.getInstance()};
        final DragSource source = new DragSource(tree, DND.DROP_COPY | DND.DROP_MOVE);
        source.setTransfer(types);
        // This single-element array lets the drag listener keep the item being dragged between
        // drag events.
        final TreeItem[] dragSourceItem = new TreeItem[1];
        source.addDragListener(new AdvLdapBrowserTreeDragListener(this, tree, dragSourceItem));
        final DropTarget target = new DropTarget(tree, DND.DROP_COPY | DND.DROP_MOVE);
        target.setTransfer(types);
        target.addDropListener(new AdvLdapBrowserTreeDropListener(this, tree));
    }
	boolean sqlTabFlag;
public void closeAllSQLTabs(){
		
		// Walk from the last tab down to index 0, because disposing a tab shifts the indices of
		// every tab after it.
		for(int i=tabFolder.getItemCount()-1; i>=0; i--){
			AdvLdapMainApp.resetLabels();
			CTabItem tabItem = tabFolder.getItem(i);
			// Only tabs whose title has both "(" and ")" are closed. All other tabs, including the
			// SQL tab, stay open.
			if (tabItem.getText().contains("(")
					&& tabItem.getText().contains(")")) {
						AdvLdapMainApp.removeFromBackwardList(tabItem);
						AdvLdapMainApp.removeFromForwardList(tabItem);
						tabItem.dispose();
			}		



		}


	}

	public void closeCurrentTab() {

		CTabItem item = tabFolder.getSelection();
		// This title must match exactly, three spaces on each side, the text that showSQLTab gives
		// the SQL tab. If checkOverwrite returns false, the tab is kept and nothing is removed
		// from the history lists.
		if (item.getText().equals("   SQL   "))
			if(!checkOverwrite()) return;
		// The tab is removed from both navigation lists before it is disposed, so back and forward
		// never land on a disposed item.
		AdvLdapMainApp.removeFromBackwardList(item);
		AdvLdapMainApp.removeFromForwardList(item);
		item.dispose();

	}	
	public void openSQLExportDialog(String exportName) {
		String pasteText="";
		String toSaveText="";
		// A non-empty selection is exported on its own. Otherwise the whole pane is exported and
		// is also selected, so the user sees what was taken.
		if (styledText_1.getSelectionText().length() > 0){
			toSaveText = styledText_1.getSelectionText();
		}
		else{
			toSaveText = styledText_1.getText();
			styledText_1.selectAll();
		}
		
		// Append the chosen search scope unless the query already names one
		if(!toSaveText.equals("")){
			// The check is a case-sensitive substring match, so any occurrence of a scope word
			// anywhere in the text stops the radio choice from being appended.
			if(!toSaveText.contains("onelevelscope")&& !toSaveText.contains("subtreescope")&&!toSaveText.contains("basescope")) {
				// firstButton is the "One Level" radio. When neither it nor "Base Only" is
				// selected, the default "Sub Tree (All)" gives subtreescope.
				if(firstButton.getSelection()) toSaveText+="\nonelevelscope";
				else if(baseOnlyButton.getSelection()) toSaveText+="\nbasescope";
				else toSaveText+="\nsubtreescope";
			}
		}
		
		
		// The max results value is parsed here, so a non-numeric AdvLdapMainApp.maxResultsText
		// throws NumberFormatException before the wizard opens.
		SQLExportWizard wizard = new SQLExportWizard(shell, exportName, toSaveText, pasteText, Integer.parseInt(AdvLdapMainApp.maxResultsText));
		WizardDialog wzdialog = new AdvLdapBrowserSqlExportWizardDialog(this, Display.getCurrent()
				.getActiveShell(), wizard);
		
		wizard.setWindowTitle("SQL Export");
		wzdialog.open();
	}
	public void openSQLHistory()  {

	// History is read from file only once. After that the in-memory list is used.
	if(!ReadWriteFileSingleton.historySqlProcessed){
		ReadWriteFileSingleton.loadHistoryFromFile();
	}
		
	// The array is sized to the list, so toArray fills it in place, and an empty history gives an
	// empty array.
	HistoryDO [] history = new HistoryDO[ReadWriteFileSingleton.sqlHistoryList.size()];
	ReadWriteFileSingleton.sqlHistoryList.toArray(history);
	SqlHistoryDialog historyDialog =new SqlHistoryDialog(shell,history,viewer);
	historyDialog.open();
	}
	/**
	 * Despite its name, this does not undo anything. It syncs the enabled state of the undo, redo
	 * and clear controls with the undo manager and with the pane contents.
	 */
	public void sqlUndo() {

	if(sqlUndoManager.undoable()){
		// The toolbar items can be null or already disposed when their toolbar is not shown, so
		// each one is checked before use. The shared AdvLdapMainApp actions are always updated.
		if(firstToolItem!=null&&!firstToolItem.isDisposed())firstToolItem.setEnabled(true);
		AdvLdapMainApp.undoTypingAction.setEnabled(true);

	}else{
		if(firstToolItem!=null&&!firstToolItem.isDisposed())firstToolItem.setEnabled(false);
		AdvLdapMainApp.undoTypingAction.setEnabled(false);

	}
	if(sqlUndoManager.redoable()){
		if(redoToolItem!=null&&!redoToolItem.isDisposed())redoToolItem.setEnabled(true);
		AdvLdapMainApp.redoTypingAction.setEnabled(true);

	}else{
		if(redoToolItem!=null&&!redoToolItem.isDisposed())redoToolItem.setEnabled(false);
		AdvLdapMainApp.redoTypingAction.setEnabled(false);

	}
		// Clear is enabled only while the pane holds some text.
		if(viewer.getTextWidget().getText().equals("")){
			if(clearToolItem!=null&&!clearToolItem.isDisposed())clearToolItem.setEnabled(false);
		}
else{
	if(clearToolItem!=null&&!clearToolItem.isDisposed())clearToolItem.setEnabled(true);
}

	}
	/**
	 * Builds the SQL tab on first use, or again after it has been disposed. Otherwise it only
	 * brings the existing tab to the front.
	 */
	public void showSQLTab(){
		if(sqlTabItem==null||sqlTabItem.isDisposed()){
		sqlTabItem = new CTabItem(tabFolder, SWT.NONE);
		sqlTabItem.setText("   SQL   ");
		setTabFont(sqlTabItem);
		// The tab is added to navigation history before its dispose listener and its content
		// exist.
		addTabItemToHistory(sqlTabItem);
		sqlTabItem.addDisposeListener(new AdvLdapBrowserSqlTabDisposeListener(this));
		Composite sqlComposite0 = new Composite(tabFolder, SWT.NONE);
		sqlComposite0.setLayout(new BorderLayout(0, 0));
		sqlTabItem.setControl(sqlComposite0);
		SashForm sashForm = new SashForm(sqlComposite0, SWT.VERTICAL);
		Composite sqlCodePaneComposite = new Composite(sashForm, SWT.NONE);
		sqlCodePaneComposite.setLayout(new FillLayout());
		// styledText_1 and viewer are fields that other methods use, such as export and undo, so
		// they must be set before those methods run.
		viewer=new SourceViewer(sqlCodePaneComposite,null,SWT.BORDER|SWT.V_SCROLL|SWT.WRAP);
		styledText_1 = viewer.getTextWidget();
		
		
		styledText_1.addKeyListener(new AdvLdapBrowserSqlPaneSelectAllKeyListener(this));
		// Init the font
		{
			if (AdvLdapMainApp.font != null)
				styledText_1.setFont(AdvLdapMainApp.font);			
		}
		setDropTargetOnStyledText();

		// The partitioner is set and the document prepared before the viewer is configured and
		// given the document, so highlighting applies from the first character.
		sqlDocument=new PersistentDocument();
		CTextTools tools = new CTextTools();
		sqlDocument.setDocumentPartitioner(tools.createDocumentPartitioner());
		tools.setupCDocument(sqlDocument);
		viewer.configure(new CSourceViewerConfiguration(tools));
		viewer.setDocument(sqlDocument); 
		// Keeps up to 100 undo steps. It is connected only after the document is attached, so it
		// tracks edits to this document.
		sqlUndoManager=new TextViewerUndoManager(100);
		sqlUndoManager.connect(viewer);
		viewer.getTextWidget().setFocus();
		final Menu textEditorMenu = new Menu(styledText_1);
		styledText_1.setMenu(textEditorMenu);
		textEditorMenu.addListener(SWT.Show, new AdvLdapBrowserSqlPaneMenuShowListener(this, textEditorMenu));
		MenuItem runSQL = new MenuItem(textEditorMenu, SWT.NONE);
		runSQL.addSelectionListener(new AdvLdapBrowserSqlPaneRunSqlListener(this));
		runSQL.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Run16x16.gif"));
		runSQL.setText("Run SQL");

		new MenuItem(textEditorMenu, SWT.SEPARATOR);
		MenuItem font = new MenuItem(textEditorMenu, SWT.NONE);
		font.addSelectionListener(new AdvLdapBrowserSqlPaneFontListener(this));
		font.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Font_16x16.gif"));
		font.setText("Font");
		new MenuItem(textEditorMenu, SWT.SEPARATOR);
		MenuItem prefix = new MenuItem(textEditorMenu, SWT.NONE);
		prefix.addSelectionListener(new AdvLdapBrowserSqlPaneUndoListener(this));
		prefix.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Undo_16x16.gif"));
		prefix.setText("Undo");
		MenuItem restore = new MenuItem(textEditorMenu, SWT.NONE);
		restore.addSelectionListener(new AdvLdapBrowserSqlPaneRedoListener(this));
		restore.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Redo_16x16.gif"));
		restore.setText("Redo");
		new MenuItem(textEditorMenu, SWT.SEPARATOR);
		MenuItem cut = new MenuItem(textEditorMenu, SWT.NONE);
		cut.addSelectionListener(new AdvLdapBrowserSqlPaneCutListener(this));
		cut.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
		cut.setText("Cut");
		MenuItem copy = new MenuItem(textEditorMenu, SWT.NONE);
		copy.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copy.addSelectionListener(new AdvLdapBrowserSqlPaneCopyListener(this));
		copy.setText("Copy");
		MenuItem paste = new MenuItem(textEditorMenu, SWT.NONE);
		paste.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		paste.addSelectionListener(new AdvLdapBrowserSqlPanePasteListener(this));
		paste.setText("Paste");
		new MenuItem(textEditorMenu, SWT.SEPARATOR);
		MenuItem find = new MenuItem(textEditorMenu, SWT.NONE);
		find.addSelectionListener(new AdvLdapBrowserSqlPaneFindReplaceListener(this));
		find.setText("Find/Replace");
		MenuItem selectAll = new MenuItem(textEditorMenu, SWT.NONE);
		selectAll.addSelectionListener(new AdvLdapBrowserSqlPaneSelectAllListener(this));
		selectAll.setText("Select All");
		
		
		// BorderLayout takes a string position; "Center" lets the sash fill the tab.
		sashForm.setLayoutData("Center");		
		Composite sqlValueComposite = new Composite(sashForm, SWT.NONE);
		GridLayout gl_sqlValueComposite = new GridLayout();
		gl_sqlValueComposite.numColumns = 6;
		sqlValueComposite.setLayout(gl_sqlValueComposite);
		Composite optionsContainer = new Composite(sqlValueComposite, SWT.NONE);
		optionsContainer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1));
		GridLayout gl_optionsContainer = new GridLayout();
		gl_optionsContainer.verticalSpacing = 0;
		gl_optionsContainer.marginHeight = 0;
		gl_optionsContainer.numColumns = 3;
		optionsContainer.setLayout(gl_optionsContainer);
		Composite composite = new Composite(optionsContainer, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_composite = new GridLayout();
		gl_composite.marginHeight = 0;
		composite.setLayout(gl_composite);
		Label label;
			label = new Label(composite, SWT.NONE);
			label.setFont(SWTResourceManager.getFont("", 8, SWT.NORMAL));
			label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
			label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			label.setText("Double Click, Right Click or Drag to add to the SQL Pane");
		Composite composite_9 = new Composite(optionsContainer, SWT.NONE);
		GridLayout gl_composite_9 = new GridLayout();
		gl_composite_9.marginHeight = 0;
		gl_composite_9.numColumns = 4;
		composite_9.setLayout(gl_composite_9);
		label = new Label(composite_9, SWT.NONE);
		label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
		label.setText("SQL Search Level: ");
		baseOnlyButton= new Button(composite_9, SWT.RADIO);
		baseOnlyButton.setText("Base Only");
		firstButton = new Button(composite_9, SWT.RADIO);
		firstButton.setText("One Level");
		Button subTreeButton = new Button(composite_9, SWT.RADIO);
		subTreeButton.setText("Sub Tree (All)");
		subTreeButton.setSelection(true);
		Composite composite_6 = new Composite(optionsContainer, SWT.NONE);
		composite_6.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_composite_6 = new GridLayout();
		gl_composite_6.verticalSpacing = 0;
		gl_composite_6.numColumns = 4;
		gl_composite_6.marginHeight = 0;
		composite_6.setLayout(gl_composite_6);
		label = new Label(composite_6, SWT.NONE);
		label.setText("Max Results:");
		label.setLayoutData(new GridData());
		maxLimitText = new Text(composite_6, SWT.BORDER);
		// The limit starts from the connection's entry count limit. For Active Directory it is
		// then forced to "0" and locked, and the integer-only listener is added only when the
		// field can be edited.
		maxLimitText.setText(connectionDO.getEntryCountLimit());
		maxLimitText.setLayoutData(new GridData(66, SWT.DEFAULT));
		
		if(activeDirectoryFlag){ 
			maxLimitText.setText("0");
			maxLimitText.setEnabled(false);
			}
		else{
			AdvLdapMainApp.addIntegerFieldListenerSql(maxLimitText,0);
		}
		label = new Label(composite_6, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
		label.setText("");
		Composite composite_10 = new Composite(composite_6, SWT.NONE);
		composite_10.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_composite_10 = new GridLayout();
		gl_composite_10.marginWidth = 0;
		gl_composite_10.marginHeight = 0;
		gl_composite_10.numColumns = 3;
		composite_10.setLayout(gl_composite_10);
		Label showResultsInLabel = new Label(composite_10, SWT.NONE);
		showResultsInLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		showResultsInLabel.setText("Show Results in: ");
		final Button spreadSheetButton = new Button(composite_10, SWT.RADIO);
		spreadSheetButton.setText("Spreadsheet Layout");
		spreadSheetButton.setToolTipText("This option will display the results in Spreadsheet format,\nFor Select * queries this may not be a suitable option due to\nlarge number of attributes/columns.");
		final Button traditionalLdapButton = new Button(composite_10, SWT.RADIO);
		spreadSheetButton.addSelectionListener(new AdvLdapBrowserSpreadsheetLayoutListener(this, spreadSheetButton, traditionalLdapButton));
		traditionalLdapButton.addSelectionListener(new AdvLdapBrowserTraditionalLdapLayoutListener(this, traditionalLdapButton, spreadSheetButton));
		traditionalLdapButton.setText("Traditional Ldap Layout");
		traditionalLdapButton.setToolTipText("This option will display the results in TreeTable layout,\nThis layout is the best for Select * queries.");
			// Layout choice is stored per connection name. True means spreadsheet, and the two
			// radios are always set to opposite values.
			spreadSheetButton.setSelection(ReadWriteFileSingleton.getReportLayOutForSQL(connectionName));
			traditionalLdapButton.setSelection(!ReadWriteFileSingleton.getReportLayOutForSQL(connectionName));
		
		// In browser mode the stored preference is overridden: only the traditional layout is
		// shown and the user cannot change it.
		if(AdvLdapMainApp.browserFlag){
			spreadSheetButton.setEnabled(false);
			traditionalLdapButton.setEnabled(false);
			spreadSheetButton.setSelection(false);
			traditionalLdapButton.setSelection(true);
		}

		List stringWordList = new List(sqlValueComposite, SWT.BORDER | SWT.V_SCROLL);
		stringWordList.setItems(KeyWords.sqlStringWords);
		List list2 = new List(sqlValueComposite, SWT.BORDER | SWT.V_SCROLL);
		list2.setItems(KeyWords.sqlOperators);
		Tree attributeTree = new Tree(sqlValueComposite, SWT.BORDER | SWT.MULTI);
		final GridData gd_attributeTree = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_attributeTree.widthHint = 300;
		attributeTree.setLayoutData(gd_attributeTree);
		// Failure to fill the attribute tree is only printed. The tab is still built with an empty
		// tree.
		try {
			initializeTree(sqlTabItem,attributeTree,null,false,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		attributeTree.addTreeListener(new AdvLdapBrowserSqlAttributeTreeExpandListener(this));
		attributeTree.addMouseListener(new AdvLdapBrowserSqlAttributeTreeDoubleClickListener(this));
		addMenuToTree(attributeTree,null);
		final List attributeList = new List(sqlValueComposite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		attributeList.addMouseListener(new AdvLdapBrowserSqlAttributeListDoubleClickListener(this));
		attributeList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		final Menu attributeListMenu = new Menu(attributeList);
		attributeList.setMenu(attributeListMenu);
		// The menu keeps a reference to its list under the key "List", so shared menu code can
		// find which list it belongs to.
		attributeListMenu.setData("List", attributeList);
		addMenuToList(attributeList,false);
		

		stringWordList.addMouseListener(new AdvLdapBrowserSqlStringWordListDoubleClickListener(this));
		stringWordList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		addMenuToList(stringWordList,false);

		
		list2.addMouseListener(new AdvLdapBrowserSqlOperatorListDoubleClickListener(this));
		list2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		addMenuToList(list2,false);
		final List attributeSubList = new List(sqlValueComposite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		attributeSubList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final Menu attributeSubListMenu = new Menu(attributeSubList);
		attributeSubList.setMenu(attributeSubListMenu);
		attributeSubListMenu.setData("List", attributeSubList);
		addMenuToList(attributeSubList,true);

		attributeSubList.addMouseListener(new AdvLdapBrowserSqlValueListDoubleClickListener(this));
		attributeList.addSelectionListener(new AdvLdapBrowserSqlAttributeListSelectionListener(this, attributeSubList));
		// Drag and drop is wired only when the preference allows it and not in browser mode. The
		// lists get the same check further down.
		if(ReadWriteFileSingleton.preferences.enableDragNDrop&&!AdvLdapMainApp.browserFlag){
			dragAndDropFromTreeToPane(attributeTree);
		}
		

		attributeTree.addSelectionListener(new AdvLdapBrowserSqlAttributeTreeSelectionListener(this, attributeList, attributeSubList));
		
		// The Windows branch uses a wider grid with explicit size hints for the buttons. Other
		// platforms stack the buttons in one column.
		if(AdvLdapMainApp.windowsPlatform){
			Composite composite_7 = new Composite(sqlValueComposite, SWT.NONE);
			GridData gd_composite_7 = new GridData(SWT.FILL, SWT.FILL, true, true);
			gd_composite_7.widthHint = 160;
			composite_7.setLayoutData(gd_composite_7);
			GridLayout gl_composite_7 = new GridLayout();
			gl_composite_7.numColumns = 4;
			composite_7.setLayout(gl_composite_7);
			Composite composite_4 = new Composite(composite_7, SWT.NONE);
			GridData gd_composite_4 = new GridData(SWT.RIGHT, SWT.FILL, false, true,1,2);
			gd_composite_4.widthHint = 15;
			composite_4.setLayoutData(gd_composite_4);
			composite_4.setLayout(new GridLayout());
			label = new Label(composite_7, SWT.NONE);
			label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			GridData gd_runButton = new GridData(SWT.FILL, SWT.BOTTOM, true, true);
			gd_runButton.heightHint = 42;
			Button runButton = new Button(composite_7, SWT.NONE);
			runButton.setLayoutData(gd_runButton);
			runButton.setText("Run");
			new Label(composite_7, SWT.NONE);
			new Label(composite_7, SWT.NONE);
			Composite composite_3 = new Composite(composite_7, SWT.NONE);
			composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			GridLayout gl_composite_3 = new GridLayout();
			
			gl_composite_3.numColumns = 2;
			gl_composite_3.marginWidth = 0;
			gl_composite_3.horizontalSpacing = 0;
			composite_3.setLayout(gl_composite_3);
			Button exportSQLButton = new Button(composite_3, SWT.NONE);
			exportSQLButton.addSelectionListener(new AdvLdapBrowserSqlExportWindowsListener(this));
			GridData gd_exportSQLButton = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gd_exportSQLButton.widthHint = 232;
			gd_exportSQLButton.heightHint = 42;
			exportSQLButton.setLayoutData(gd_exportSQLButton);
			exportSQLButton.setText("Export");
			new Label(composite_3, SWT.NONE);

			if(AdvLdapMainApp.browserFlag){				
				exportSQLButton.setEnabled(false);
			}
			
			Composite composite_5 = new Composite(composite_3, SWT.RIGHT_TO_LEFT);
			composite_5.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			GridLayout gl_composite_5 = new GridLayout();
			
			gl_composite_5.marginWidth = 0;
			gl_composite_5.horizontalSpacing = 0;
			composite_5.setLayout(gl_composite_5);
			
			Button showHistoryButton = new Button(composite_5, SWT.NONE);
			gd_exportSQLButton = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gd_exportSQLButton.heightHint = 42;
			gd_exportSQLButton.widthHint = 232;
			showHistoryButton.setLayoutData(gd_exportSQLButton);
			showHistoryButton.setText("Show History");
			new Label(composite_3, SWT.NONE);
			showHistoryButton.addSelectionListener(new AdvLdapBrowserSqlShowHistoryWindowsListener(this));
			
			Composite composite_4_1 = new Composite(composite_3, SWT.RIGHT_TO_LEFT);
			composite_4_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			composite_4_1.setLayout(new GridLayout());
			Link addSelectedTextToSQLPane = new Link(composite_4_1, SWT.NONE);
			addSelectedTextToSQLPane.addSelectionListener(new AdvLdapBrowserAddToSqlFromAttributeListWindowsListener(this));
			addSelectedTextToSQLPane.setLayoutData(new GridData());
			addSelectedTextToSQLPane.setText("<a href=\"\">Add To SQL From Attribute List</a>");
			
			Link loadSQLExamples = new Link(composite_4_1, SWT.NONE);
			loadSQLExamples.setText("<a href=\"\">Show SQL Examples</a>");
			loadSQLExamples.addSelectionListener(new AdvLdapBrowserShowSqlExamplesWindowsListener(this));
			new Label(composite_3, SWT.NONE);
			new Label(composite_7, SWT.NONE);
			// Weights 12:9 give the code pane about 57% of the height (12 / 21) and the value area
			// about 43%.
			sashForm.setWeights(new int[] {12, 9});
			// The new tab is selected only after all of its controls exist.
			sqlTabItem.getParent().setSelection(sqlTabItem);
			runButton.addSelectionListener(new AdvLdapBrowserSqlRunWindowsListener(this));
			
		}else{
			Composite composite_7 = new Composite(sqlValueComposite, SWT.NONE);
			composite_7.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true));
			GridLayout gl_composite_7 = new GridLayout();
			gl_composite_7.verticalSpacing = 10;
			composite_7.setLayout(gl_composite_7);
			Button runButton = new Button(composite_7, SWT.NONE);
			GridData gd_runButton = new GridData(SWT.FILL, SWT.BOTTOM, true,true);
			gd_runButton.heightHint = 40;
			runButton.setLayoutData(gd_runButton);
			runButton.setText("Run");
			Button exportSQLButton = new Button(composite_7, SWT.NONE);
			exportSQLButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,true));
			exportSQLButton.setText("Export");
			if(AdvLdapMainApp.browserFlag){
				exportSQLButton.setEnabled(false);
			}
			Button showHistoryButton = new Button(composite_7, SWT.NONE);
			showHistoryButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,false));
			showHistoryButton.setText("Show History");
			
			exportSQLButton.addSelectionListener(new AdvLdapBrowserSqlExportNonWindowsListener(this));
			if(AdvLdapMainApp.browserFlag){
				exportSQLButton.setEnabled(false);
			}
			
			showHistoryButton.addSelectionListener(new AdvLdapBrowserSqlShowHistoryNonWindowsListener(this));		

			
			Composite composite_4_1 = new Composite(composite_7, SWT.RIGHT_TO_LEFT);
			composite_4_1.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true));
			composite_4_1.setLayout(new GridLayout());
			Link addSelectedTextToSQLPane = new Link(composite_4_1, SWT.NONE);
			addSelectedTextToSQLPane.setText("<a href=\"\">Add To SQL From Attribute List</a>");
			
			Link loadSQLExamples = new Link(composite_4_1, SWT.NONE);
			loadSQLExamples.setText("<a href=\"\">Show SQL Examples</a>");
			loadSQLExamples.addSelectionListener(new AdvLdapBrowserShowSqlExamplesNonWindowsListener(this));
			
			addSelectedTextToSQLPane.addSelectionListener(new AdvLdapBrowserAddToSqlFromAttributeListNonWindowsListener(this));
			addSelectedTextToSQLPane.setLayoutData(new GridData());
			addSelectedTextToSQLPane.setText("<a href=\"\">Add To SQL From Attribute List</a>");
			loadSQLExamples.addSelectionListener(new AdvLdapBrowserShowSqlExamplesNonWindowsExtraListener(this));
			sashForm.setWeights(new int[] {12, 9});
			sqlTabItem.getParent().setSelection(sqlTabItem);
			runButton.addSelectionListener(new AdvLdapBrowserSqlRunNonWindowsListener(this));
		}

		if(ReadWriteFileSingleton.preferences.enableDragNDrop&&!AdvLdapMainApp.browserFlag){
			dragAndDropFromListToPane(attributeList);
			dragAndDropFromListToPane(attributeSubList);
			dragAndDropFromListToPane(stringWordList);
			dragAndDropFromListToPane(list2);
			}
		
		// The modify listener is added last, so building the tab does not trigger it.
		styledText_1.addExtendedModifyListener(new AdvLdapBrowserSqlPaneModifyListener(this));
	}
	else{
		// The SQL tab already exists: bring it to the front
		sqlTabItem.getParent().setSelection(sqlTabItem);
		setTabFont(sqlTabItem);
		CTabItem selection = tabFolder.getSelection();
		setTopToolBar(tabFolder.getSelection(), (Composite) selection.getData("Composite_8"));
	}
	// Recorded in both branches, so the previous tab name always reads as the SQL tab after this
	// call.
	AdvLdapMainApp.previousTabName=sqlTabItem.getText();
	}


    /**
     * Undoing one step always enables redo, since there is now something to redo.
     */
    public void sqlUndoOnce() {

    	sqlUndoManager.undo(); 
    	redoToolItem.setEnabled(true);
    }


    public void sqlRedoOnce() {

    	sqlUndoManager.redo(); 

    }


    /**
     * The list is stored on the menu under "List" so the menu handlers can find the widget they
     * act on.
     */
    public void addMenuToList(List list, boolean readOnly){
        Menu menu = new Menu(list);
        list.setMenu(menu);

        menu.setData("List", list);

        MenuItem menuItem = new MenuItem(menu, SWT.NONE);
        menuItem.addSelectionListener(new AdvLdapBrowserSqlListAddToSqlListener(this, readOnly));
        menuItem.setText("Add to the SQL");

    }


    /**
     * Refresh works both from the menu item and from the key listener on the tree, and both get
     * the same advLdapEntry array.
     */
    public void addMenuToTree(Tree tree, final String [] advLdapEntry){
        Menu menu = new Menu(tree);
        tree.setMenu(menu);
        menu.setData("Tree", tree);

        MenuItem addToSqlMenuItem = new MenuItem(menu, SWT.NONE);
        addToSqlMenuItem.addSelectionListener(new AdvLdapBrowserSqlTreeAddToSqlListener(this));
        addToSqlMenuItem.setText("Add to the SQL");

        new MenuItem(menu, SWT.SEPARATOR);

        final MenuItem refreshMenuItem = new MenuItem(menu, SWT.NONE);
        refreshMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
        refreshMenuItem.setText("Refresh\tF5");
        refreshMenuItem.addSelectionListener(new AdvLdapBrowserSqlTreeRefreshListener(this, advLdapEntry));

        tree.addKeyListener(new AdvLdapBrowserSqlTreeRefreshKeyListener(this, refreshMenuItem, advLdapEntry));

        new MenuItem(menu, SWT.SEPARATOR);

        // The select, update, insert and delete copy menus come after the second separator.
        addSelectStatementMenu(tree, menu);
    }


    public void addShowInReportsMenu(Tree tree, Menu insertMenuItem){
    	MenuItem insertBaseScope = new MenuItem(insertMenuItem, SWT.NONE);
    	insertBaseScope.setText("This Record only - basescope");
    	insertBaseScope.addSelectionListener(new AdvLdapBrowserShowInReportsBaseScopeListener(this, tree));

    	MenuItem insertOneLevelScope = new MenuItem(insertMenuItem, SWT.NONE);
    	insertOneLevelScope.setText("Immediate Children of this Record only - onelevelscope"); 
       	insertOneLevelScope.addSelectionListener(new AdvLdapBrowserShowInReportsOneLevelScopeListener(this, tree));

    	MenuItem insertSubTreeScope = new MenuItem(insertMenuItem, SWT.NONE);
    	insertSubTreeScope.setText("This Record and all children - subtreescope"); 
        insertSubTreeScope.addSelectionListener(new AdvLdapBrowserShowInReportsSubTreeScopeListener(this, tree));

    }


    /**
     * Each cascade menu stores the tree under "Tree" so its items can read the current selection.
     */
    public void addSelectStatementMenu(final Tree tree, Menu menu){
    	MenuItem selectMenu = new MenuItem(menu, SWT.CASCADE);
    	selectMenu.setText("Copy Select Statement"); 
    	selectMenu.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));

    	Menu selectMenuItem = new Menu(selectMenu);
    	selectMenuItem.setData("Tree", tree);
    	selectMenu.setMenu(selectMenuItem);

    	MenuItem selectBaseScope = new MenuItem(selectMenuItem, SWT.NONE);
    	selectBaseScope.setText("Select this record only - basescope");
    	selectBaseScope.addSelectionListener(new AdvLdapBrowserCopySelectBaseScopeListener(this, tree));

    	MenuItem selectOneLevelScope = new MenuItem(selectMenuItem, SWT.NONE);
    	selectOneLevelScope.setText("Select immediate children only - onelevelscope"); 
    	selectOneLevelScope.addSelectionListener(new AdvLdapBrowserCopySelectOneLevelScopeListener(this));

    	MenuItem selectSubTreeScope = new MenuItem(selectMenuItem, SWT.NONE);
    	selectSubTreeScope.setText("Select this record and all children - subtreescope"); 
    	selectSubTreeScope.addSelectionListener(new AdvLdapBrowserCopySelectSubTreeScopeListener(this));


    	MenuItem updateMenuItem = new MenuItem(menu, SWT.CASCADE);
    	updateMenuItem.setText("Copy Update Statement"); 
    	updateMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));

    	Menu updateMenu = new Menu(updateMenuItem);
    	updateMenu.setData("Tree", tree);
    	updateMenuItem.setMenu(updateMenu);

    	MenuItem updateBaseScope = new MenuItem(updateMenu, SWT.NONE);
    	updateBaseScope.setText("Update this record only - basescope"); 
    	updateBaseScope.addSelectionListener(new AdvLdapBrowserCopyUpdateBaseScopeListener(this));

    	MenuItem updateOneLevelScope = new MenuItem(updateMenu, SWT.NONE);
    	updateOneLevelScope.setText("Update immediate children only - onelevelscope"); 
    	updateOneLevelScope.addSelectionListener(new AdvLdapBrowserCopyUpdateOneLevelScopeListener(this));

    	MenuItem updateSubTreeScope = new MenuItem(updateMenu, SWT.NONE);
    	updateSubTreeScope.setText("Update this record and all children - subtreescope"); 
    	updateSubTreeScope.addSelectionListener(new AdvLdapBrowserCopyUpdateSubTreeScopeListener(this));


    	MenuItem insertMenuItem = new MenuItem(menu, SWT.NONE);
    	insertMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
    	insertMenuItem.setText("Copy Insert Statement"); 

    	insertMenuItem.addSelectionListener(new AdvLdapBrowserCopyInsertStatementListener(this, tree));

    	MenuItem deleteMenuItem = new MenuItem(menu, SWT.CASCADE);
    	deleteMenuItem.setText("Copy Delete Statement"); 
    	deleteMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));

    	Menu deleteMenu = new Menu(deleteMenuItem);
    	deleteMenu.setData("Tree", tree);
    	deleteMenuItem.setMenu(deleteMenu);

    	MenuItem deleteBaseScope = new MenuItem(deleteMenu, SWT.NONE);
    	deleteBaseScope.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
    	deleteBaseScope.setText("Delete this record only - basescope"); 
    	deleteBaseScope.addSelectionListener(new AdvLdapBrowserCopyDeleteBaseScopeListener(this));

    	MenuItem deleteOneLevelScope = new MenuItem(deleteMenu, SWT.NONE);
    	deleteOneLevelScope.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
    	deleteOneLevelScope.setText("Delete immediate children only - onelevelscope"); 
    	deleteOneLevelScope.addSelectionListener(new AdvLdapBrowserCopyDeleteOneLevelScopeListener(this));

    	MenuItem deleteSubTreeScope = new MenuItem(deleteMenu, SWT.NONE);
    	deleteSubTreeScope.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
    	deleteSubTreeScope.setText("Delete this record and all children - subtreescope"); 
    	deleteSubTreeScope.addSelectionListener(new AdvLdapBrowserCopyDeleteSubTreeScopeListener(this));


    }


    /**
     * A null array gives an empty string.
     */
    public String listToString(String [] stringList){

    	String result="";

    	if (stringList!=null){

    		for (int idx=0;idx< stringList.length;idx++){

    			if (idx>1){
    				result+=(","+stringList[idx]);

    			}else{
    				result+=stringList[idx];

    			}
    		}

    		return result;
    	}else{
    		return result;
    	}
    }


	/**
	 * Matches are found in the text of one line, so their offsets are relative to that line.
	 * Adding event.lineOffset turns them into offsets in the whole widget. For example, with
	 * lineOffset 40 and a match from 3 to 7, the range starts at 43 with length 4.
	 */
	public void find(String regex, CharSequence charSequence,
              ArrayList styles, LineStyleEvent event, int colorNumber) {
        // The regex is compiled on every call, and each match adds its own bold range in the given
        // system color to styles.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(charSequence);

        while (matcher.find()) {
            int start = event.lineOffset + matcher.start();
            int length = matcher.end() - matcher.start();
            StyleRange styleRange = new StyleRange();
            styleRange.start = start;
            styleRange.length = length;

            styleRange.fontStyle = SWT.BOLD;
            styleRange.foreground = shell.getDisplay().getSystemColor(colorNumber);

            styles.add(styleRange);
        }
    }


 public void dragAndDropFromListToPane(final List list) {

    final Transfer[] types = new Transfer[] { TextTransfer.getInstance() };
    final DragSource source = new DragSource(list, DND.DROP_COPY | DND.DROP_LINK | DND.DROP_DEFAULT);
    // What we're dragging
    source.setTransfer(types);
    // holds the dragged text between drag start and set data
   	final String[] advLdapEntry = new String[1];
    source.addDragListener(new AdvLdapBrowserSqlListDragListener(this, list, advLdapEntry));
  }


 public void dragAndDropFromTreeToPane(final Tree tree) {

	    final Transfer[] types = new Transfer[] { TextTransfer.getInstance() };
	    final DragSource source = new DragSource(tree, DND.DROP_COPY | DND.DROP_LINK | DND.DROP_DEFAULT);
	    // What we're dragging
	    source.setTransfer(types);
	    // holds the dragged text between drag start and set data
	    final String[] advLdapEntry = new String[1];
	    source.addDragListener(new AdvLdapBrowserSqlTreeDragListener(this, tree, advLdapEntry));
  }


 public void setDropTargetOnStyledText(){
	    // Drop target on the SQL editor.
	    final DropTarget target = new DropTarget(styledText_1, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK | DND.DROP_DEFAULT);
	    // Only plain text is accepted, which matches the text type offered by the drag sources.
	    target.setTransfer(new Transfer[] { TextTransfer.getInstance() });
	    target.addDropListener(new AdvLdapBrowserSqlPaneDropListener(this));

}


 public void setTextOnStyleText(String textToSet){

	 // A space is put in front only when the editor already holds text, so dragged or added names
	 // don't run into what is there. An empty editor gets the text as is.
	 if (AdvLdapBrowser.this.styledText_1.getText().length()>0) textToSet=" "+textToSet;

	 AdvLdapBrowser.this.styledText_1.insert(textToSet);
	 // The caret is moved past the inserted text, which already includes the leading space when
	 // one was added.
	 AdvLdapBrowser.this.styledText_1.setCaretOffset(AdvLdapBrowser.this.styledText_1.getCaretOffset()+textToSet.length()+1);
 }


    public void createSqlTabFolderToolBar() {

 	   // Tool bars are shared statically and are only rebuilt when missing or disposed. Otherwise
 	   // the existing ones are reused.
 	   if (toolBar8==null||toolBar8.isDisposed()) {
		    toolBar8 = new ToolBar(composite_99 ,SWT.FLAT | SWT.RIGHT);
			FormData fd_coolBar1 = new FormData();

			fd_coolBar1.left = new FormAttachment(0, 5);
			fd_coolBar1.right=new FormAttachment(0,90);
			fd_coolBar1.bottom=new FormAttachment(0,15);
			fd_coolBar1.top=new FormAttachment(0,0);

			toolBar8.setLayoutData(fd_coolBar1);
		    toolBar8.setVisible(true);
 	   }

	   if (toolBar_1==null||toolBar_1.isDisposed()) {
		    toolBar_1 = new ToolBar(composite_99 ,SWT.NONE);
			FormData fd_coolBar2 = new FormData();
			fd_coolBar2.bottom=new FormAttachment(0,15);
			// toolBar_1 is attached to the right edge of toolBar8, so toolBar8 has to exist before
			// this layout data is built.
			fd_coolBar2.left = new FormAttachment(toolBar8, 5, SWT.RIGHT);
			fd_coolBar2.right=new FormAttachment(100,-5);
			fd_coolBar2.top=new FormAttachment(0,0);

			toolBar_1.setLayoutData(fd_coolBar2);
 	   }

	   // Old items are disposed before new ones are added, so calling this again does not stack
	   // duplicate buttons.
	   ToolItem [] items = toolBar8.getItems();
	   for (int i=0,n=items.length; i<n;i++)items[i].dispose();

	   items = toolBar_1.getItems();
	   for (int i=0,n=items.length; i<n;i++)items[i].dispose();


	   firstToolItem=new ToolItem(toolBar8,SWT.PUSH);
	   firstToolItem.addSelectionListener(new AdvLdapBrowserSqlUndoToolItemListener(this));
	   firstToolItem.setToolTipText("Undo Typing");
	   firstToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Undo_9x9.gif"));


	   redoToolItem=new ToolItem(toolBar8,SWT.PUSH);
	   redoToolItem.addSelectionListener(new AdvLdapBrowserSqlRedoToolItemListener(this));
	   redoToolItem.setToolTipText("Redo Typing");
	   redoToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Redo_9x9.gif"));


	   newItemToolItem=new ToolItem(toolBar8,SWT.SEPARATOR);
	   newItemToolItem.setText("New item");

	   final ToolItem openItem=new ToolItem(toolBar8,SWT.PUSH);
	   openItem.addSelectionListener(new AdvLdapBrowserSqlOpenToolItemListener(this));
	   openItem.setToolTipText("Open");
	   openItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Folder_9x9.gif"));

	   final ToolItem saveItem=new ToolItem(toolBar8,SWT.PUSH);
	   saveItem.addSelectionListener(new AdvLdapBrowserSqlSaveToolItemListener(this));
	   saveItem.setToolTipText("Save");
	   saveItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Save_9x9.gif"));


	   new ToolItem(toolBar8,SWT.SEPARATOR);


	   disabledToolItem=new ToolItem(toolBar8,SWT.PUSH);
       disabledToolItem.setEnabled(false);


	   clearToolItem=new ToolItem(toolBar_1,SWT.PUSH);
	   clearToolItem.addSelectionListener(new AdvLdapBrowserSqlRunToolItemListener(this));
	   clearToolItem.setToolTipText("Run SQL");
	   clearToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Run_9x9.gif"));

	   // Undo, redo and run start disabled. Undo enables redo once something has been undone.
	   firstToolItem.setEnabled(false);
	   redoToolItem.setEnabled(false);

	   clearToolItem.setEnabled(false);
	   // Both parents are laid out again so the new tool items get their size and position.
	   composite_99.getParent().layout();
	   AdvLdapMainApp.coolBarManager.getControl().getParent().layout();

   }

    private void setUpBrowserToolBars(Composite connectionTabComposite) {

    	 // the first call replaces the top-right composite of the main tab folder
    	 if (defaultEnabled){
       	   composite_99.dispose();
       	   composite_99=new Composite(AdvLdapMainApp.tabFolder_2,SWT.NONE);
       	   GridLayout gridLayout = new GridLayout();
       	   gridLayout.verticalSpacing = 0;
       	   gridLayout.horizontalSpacing = 0;
       	   gridLayout.marginWidth = 0;
       	   gridLayout.marginHeight = 0;
       	   gridLayout.numColumns=2;
       	   composite_99.setLayout(gridLayout);

       	   AdvLdapMainApp.tabFolder_2.setTopRight(composite_99);


       	   toolBar8 = new ToolBar(composite_99, SWT.FLAT | SWT.RIGHT);
			toolBar8.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));

			toolBar8.setVisible(true);

			// The flag is cleared here, so any later call takes the disposeToolBars branch.
			defaultEnabled=false;
       	   toolBar_1 = new ToolBar(composite_99, SWT.FLAT);
			toolBar_1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));

    	 }else{
    		 disposeToolBars();
    	 }


		   // These checks cover tool bars that were disposed elsewhere. disposeToolBars removes
		   // only the items, not the bars.
		   if (toolBar8==null||toolBar8.isDisposed()) {
			   toolBar8 = new ToolBar(composite_99, SWT.FLAT | SWT.RIGHT);
				toolBar8.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));

			    toolBar8.setVisible(true);
		   }

		   if (toolBar_1==null||toolBar_1.isDisposed()) {
			    toolBar_1 = new ToolBar(composite_99, SWT.NONE);
				toolBar_1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));
		   }


		  // drop-down for creating new entries and attributes
		  if (!AdvLdapMainApp.browserFlag){
			  ToolItem browserNewItem=new ToolItem(toolBar8,SWT.DROP_DOWN);
			  browserNewItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Add_9x9.gif"));

			  Menu menuTab = new Menu(toolBar8);
			  browserNewItem.addListener(SWT.Selection, new AdvLdapBrowserNewToolItemDropDownListener(browserNewItem, menuTab));

			  MenuItem addAttributeItem = new MenuItem(menuTab, SWT.NONE);
			  addAttributeItem.addSelectionListener(new AdvLdapBrowserNewToolItemAddAttributeListener(this));
			  addAttributeItem.setText("Add Attribute");

			  MenuItem objectClassItem = new MenuItem(menuTab, SWT.NONE);
			  objectClassItem.addSelectionListener(new AdvLdapBrowserNewToolItemAddRemoveObjectClassListener(this));
			  objectClassItem.setText("Add/Remove objectClass");

			  new MenuItem(menuTab, SWT.SEPARATOR);

			  MenuItem newUserItem = new MenuItem(menuTab, SWT.NONE);
			  newUserItem.addSelectionListener(new AdvLdapBrowserNewToolItemNewUserListener(this));
			  newUserItem.setText("New User");
			  newUserItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/User_16x16.gif"));

			  MenuItem newGroupItem = new MenuItem(menuTab, SWT.NONE);
			  newGroupItem.addSelectionListener(new AdvLdapBrowserNewToolItemNewGroupListener(this));
			  newGroupItem.setText("New Group");
			  newGroupItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Group_16x16.gif"));

			  new MenuItem(menuTab, SWT.SEPARATOR);

			  MenuItem newEntryItem = new MenuItem(menuTab, SWT.NONE);
			  newEntryItem.addSelectionListener(new AdvLdapBrowserNewToolItemNewEntryFromScratchListener(this));
			  newEntryItem.setText("New Entry from scratch");

			  // The menu listener gets the attribute and objectClass items so it can update them
			  // each time the menu is shown.
			  menuTab.addMenuListener(new AdvLdapBrowserNewToolItemMenuShownListener(this, addAttributeItem, objectClassItem));
		  }

		  ToolItem refreshBrowserItem=new ToolItem(toolBar8,SWT.PUSH);
		  refreshBrowserItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Referesh_9x9.gif"));
		  refreshBrowserItem.setToolTipText("Refresh");
		  refreshBrowserItem.addSelectionListener(new AdvLdapBrowserRefreshToolItemListener(this, connectionTabComposite));
		  ToolItem separatorHideShowButtus=new ToolItem(toolBar8,SWT.SEPARATOR);

		  showHideConnectionsToolItem=new ToolItem(toolBar8, SWT.PUSH);
		  showHideConsoleToolItem=new ToolItem(toolBar8, SWT.PUSH);

		  showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Connections_9x9.gif"));
		  showHideConnectionsToolItem.addSelectionListener(new AdvLdapBrowserShowHideConnectionsListener(this));
		  separatorHideShowButtus.setToolTipText("Show list of Connections"); 

		  showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Console_9x9.gif"));
		  showHideConsoleToolItem.addSelectionListener(new AdvLdapBrowserShowHideConsoleListener(this));

		  showHideConsoleToolItem.setToolTipText("Show log window "); 


		  ToolItem arrowAttrToolItem=new ToolItem(toolBar_1,SWT.PUSH);
		  arrowAttrToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Arrow_9x9.gif"));

		  Menu menuTabFolderItem = new Menu(toolBar_1);
		  toolBar_1.setMenu(menuTabFolderItem);


			// These three check items stand for the show-all, required and with-values modes.
			// Their first state comes from the saved preferences.
			secondMenuItem = new MenuItem(menuTabFolderItem, SWT.CHECK);
			secondMenuItem.setText("Show All");
			secondMenuItem.setSelection(ReadWriteFileSingleton.preferences.showAllAttributes);


			firstMenuItem = new MenuItem(menuTabFolderItem, SWT.CHECK);
			firstMenuItem.setText("Show Required Attributes");
			firstMenuItem.setSelection(ReadWriteFileSingleton.preferences.showRequiredAttributes);


			showAttributesWithValuesMenuItem = new MenuItem(menuTabFolderItem, SWT.CHECK);
			showAttributesWithValuesMenuItem.addSelectionListener(new AdvLdapBrowserShowAttributesWithValuesListener(this, connectionTabComposite));
			showAttributesWithValuesMenuItem.setText("Show Attributes with values");
			showAttributesWithValuesMenuItem.setSelection(ReadWriteFileSingleton.preferences.showAttributesWithValues);

			new MenuItem(menuTabFolderItem, SWT.SEPARATOR);

			// These listeners are added after all three check items exist, so a handler can change
			// any of them.
			firstMenuItem.addSelectionListener(new AdvLdapBrowserShowRequiredAttributesListener(this, connectionTabComposite));
			secondMenuItem.addSelectionListener(new AdvLdapBrowserShowAllAttributesListener(this, connectionTabComposite));

			tabFolder.setSimple(true);
			tabFolder.setBorderVisible(true);
			tabFolder.setTabHeight(AdvLdapMainApp.tabFolder_2.getTabHeight()+4);
			tabFolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
			// The gradient uses four colors with three percentages: 10, 50 and 75.
			tabFolder.setSelectionBackground(new Color[] {Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW),
	                Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW),composite_99.getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW), Display.getCurrent().getSystemColor(
	                        SWT.COLOR_WIDGET_LIGHT_SHADOW)}, new int[] {10, 50, 75}, true);
			tabFolder.setSelectionBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));

			// fontData must already be set before this point. Only the name and height of the
			// folder's current font are copied into it.
			fontData.setName(tabFolder.getFont().getFontData()[0].getName());
			fontData.setHeight(tabFolder.getFont().getFontData()[0].getHeight()); 
			// A Font made with new belongs to this object and is only released by dispose.
			tabFont=new Font(Display.getCurrent(), fontData);
			tabFolder.setFont(tabFont);


			column2Item = new MenuItem(menuTabFolderItem, SWT.CHECK);
			column2Item.setText("Show Size Column"); 
			column2Item.setSelection(ReadWriteFileSingleton.preferences.showSizeColumn);

			column3Item = new MenuItem(menuTabFolderItem, SWT.CHECK);
			column3Item.setSelection(ReadWriteFileSingleton.preferences.showTypeColumn);
			column3Item.setText("Show Type Column");

			menuItem = new MenuItem(menuTabFolderItem, SWT.CHECK);
			menuItem.setSelection(ReadWriteFileSingleton.preferences.showRequiredColumn);
			menuItem.addSelectionListener(new AdvLdapBrowserShowRequiredColumnListener(this));
			menuItem.setText("Show Required Column");


			column2Item.addSelectionListener(new AdvLdapBrowserShowSizeColumnListener(this));

			column3Item.addSelectionListener(new AdvLdapBrowserShowTypeColumnListener(this));

			new MenuItem(menuTabFolderItem, SWT.SEPARATOR);

			 showTableGrids = new MenuItem(menuTabFolderItem, SWT.CHECK);

			showTableGrids.addSelectionListener(new AdvLdapBrowserShowTableGridLinesListener(this));

			showTableGrids.setText("Show Table Grid Lines");
			showTableGrids.setSelection(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);

			new MenuItem(menuTabFolderItem, SWT.SEPARATOR);


			MenuItem showValueEditors = new MenuItem(menuTabFolderItem, SWT.NONE);

			showValueEditors.addSelectionListener(new AdvLdapBrowserShowValueEditorsListener(this));

			showValueEditors.setText("Show Value Editors");


			MenuItem selectOperationalAttrs = new MenuItem(menuTabFolderItem, SWT.NONE);

			selectOperationalAttrs.addSelectionListener(new AdvLdapBrowserToolbarOperationalAttributesListener(this));

			selectOperationalAttrs.setText("Select Operational Attributes to Display");

			new MenuItem(menuTabFolderItem, SWT.SEPARATOR);

			MenuItem showPreferences = new MenuItem(menuTabFolderItem, SWT.NONE);

			showPreferences.addSelectionListener(new AdvLdapBrowserToolbarPreferencesListener(this));
			showPreferences.setText("Preferences...");		

		      arrowAttrToolItem.addSelectionListener(new AdvLdapBrowserArrowAttrToolItemListener(this, menuTabFolderItem));

			// New filter instances are made on every call. currentFilter records which one is
			// attached to the table viewer.
			attributeFilter = new AdvLdapBrowserRequiredAttributesFilter(this);
			attributesWithValuesFilter = new AdvLdapBrowserAttributesWithValuesFilter(this);

			// Nothing is filtered when there is no composite or no table viewer stored under
			// "tableviewer".
			if (connectionTabComposite!=null&&connectionTabComposite.getData("tableviewer")!=null){
				TableViewer data=(TableViewer)connectionTabComposite.getData("tableviewer");

				// The order of these checks decides precedence: required attributes first, then
				// attributes with values, then all. The previous filter is removed first, so at
				// most one filter is attached.
				if (ReadWriteFileSingleton.preferences.showRequiredAttributes){
					if (currentFilter!=null) data.removeFilter(currentFilter);
					data.addFilter(attributeFilter);
					currentFilter=attributeFilter;
					firstMenuItem.setSelection(true);
				}else if (ReadWriteFileSingleton.preferences.showAttributesWithValues){
					if (currentFilter!=null) data.removeFilter(currentFilter);
					data.addFilter(attributesWithValuesFilter);
					currentFilter=attributesWithValuesFilter;
					showAttributesWithValuesMenuItem.setSelection(true);
				}else if (ReadWriteFileSingleton.preferences.showAllAttributes) {
					if (currentFilter!=null) data.removeFilter(currentFilter);
					secondMenuItem.setSelection(true);
				}
			}

		tabFolder.layout();


    }

    /**
     * Only the tool items are disposed. The tool bars and their layout data stay for reuse. A null
     * bar is skipped.
     */
    public void disposeToolBars(){

 			if (toolBar8!=null){
 				ToolItem [] items = toolBar8.getItems();
 				for (int i=0,n=items.length; i<n;i++)items[i].dispose();
 			}

 			if (toolBar_1!=null){
 				ToolItem [] items = toolBar_1.getItems();
 				for (int i=0,n=items.length; i<n;i++)items[i].dispose();
 			}

    }
	
	 /**
     * Saves the SQL document. If the filename is not set, a save dialog asks for one.
     */
    public void saveFile() {
      String filename = sqlDocument.getFileName();
      // A null filename means the document was never saved. A cancelled dialog also returns null,
      // and then nothing is saved.
      if (filename==null) {
        SafeSaveDialog dialog = new SafeSaveDialog(shell);
        dialog.setFilterNames(AdvLdapMainApp.FILTER_NAMES);
        dialog.setFilterExtensions(AdvLdapMainApp.FILTER_EXTENSIONS);
        filename = dialog.open();
      }
      if (filename!=null) saveFileAs(filename);
    }
	 /**
     * called by saveFile, if the filename is set or, when user chooses a filename to Save As.
     * @param filename the filename the document will be saved as.
     */
    public void saveFileAs(String filename) {
      try {
        // The filename is set before saving, so it stays changed even when the save fails.
        sqlDocument.setFileName(filename);
        sqlDocument.save();
      } catch (IOException e) {
        showError("Can't save file " + filename + "; " + e.getMessage());
      }
    } 
	    /**
     * opens a dialog asking user to confirm if they actually wish to lose changes.
     * @return true if no modifications exist or user clicks OK.
     */
    public boolean checkOverwrite() {
      boolean rc = true;
      if (sqlDocument.isDirty()) {
        rc = MessageDialog.openConfirm(shell,"Are you sure?",
        "You have unsaved changes, if you wish to leave and discard the unsaved changes, click OK");
      }
      return rc;
    } 
    
     /**
     * Opens the given file into the SQL document after confirming that unsaved changes may be lost.
     * @param filename The file to open.
     */
    public void openFile(String filename) {
      if (checkOverwrite()) {
        try {
          // The document is cleared before opening, so if the open fails the current content is
          // already gone.
          sqlDocument.clear();
          sqlDocument.setFileName(filename);
          sqlDocument.open();
        } catch (IOException e) {
          showError(e.getMessage());
        }
      }
    }
    /**
     * this function return modified attribute list if objectclass is not there than add objectclass
     * @param attributeList the requested attributes
     * @return attributeList the requested attributes, with ObjectClass added if missing
     */
    public String[] modifiedAttributeList(String[] attributeList) {
		boolean objectClassFound = false;
		java.util.List<String> attributeStringList = new ArrayList<String>();
		for (int i=0; i<attributeList.length;i++ ) {
			// The match ignores case, so "objectclass" already in the list is not added a second
			// time.
			if(attributeList[i].equalsIgnoreCase("ObjectClass")) {
				objectClassFound=true;
			}
			attributeStringList.add(attributeList[i]);
		}
		
		if(!objectClassFound) attributeStringList.add("ObjectClass");
		//create new array
		String[] newAttributeList = new String[attributeStringList.size()];
		attributeStringList.toArray(newAttributeList);
		return newAttributeList;
	}
    /**
     * Keeps only the attributes whose name is in the given list.
     * @param unFilteredAttributes all attributes
     * @param filteredAttributes the attribute names to keep
     * @return filtered AttributeList
     */
	public AdvLdapAttribute[] filterAttributeArray(AdvLdapAttribute[] unFilteredAttributes, String[] filteredAttributes) {
		AdvLdapAttribute advAttribute;
		java.util.List<AdvLdapAttribute> advLdapAttributeList = new ArrayList<AdvLdapAttribute>();
		for(int i=0;i<unFilteredAttributes.length;i++) {
			for (int j=0;j<filteredAttributes.length;j++) {
				advAttribute = unFilteredAttributes[i];
				// The name match here is case-sensitive, unlike the ObjectClass test above. The
				// break keeps an attribute from being added twice when a name appears twice in the
				// filter.
				if(advAttribute.attribute.equals(filteredAttributes[j])) {
					advLdapAttributeList.add(unFilteredAttributes[i]);
					break;
				}//if
			}//j
		}//i
		
		//create new array
		AdvLdapAttribute[] newAdvAttributeList = new AdvLdapAttribute[advLdapAttributeList.size()];
		advLdapAttributeList.toArray(newAdvAttributeList);
		return newAdvAttributeList;
	}
	/**
	 * This method creates jdbcldap connection
	 * and set jndilapconnection scope to subtreescope
	 * @param base
	 * @param maxReturned
	 * @return JndiLdapConnection
	 */
	public JndiLdapConnection createConnection(String base, int maxReturned) {
		// The connection is made once and reused, so base and maxReturned are not used here. The
		// scope is reset to subtree on every call, even for callers that pass "basescope".
		if (jndiConnection == null) {
			jndiConnection = new JndiLdapConnection(this.conn);
		}
		jndiConnection.setScope("subTreeScope");
		return jndiConnection;
	}
/**
 * Closes the current jdbcldap connection and creates a new one with subtree scope
 * @param base
 * @param maxReturned
 * @return the new JndiLdapConnection
 */
	public JndiLdapConnection createConnectionForce(String base, int maxReturned) {

		try {
			if (jndiConnection != null) {
				// Close failures are only printed. The field is still replaced with a new
				// connection.
				jndiConnection.close();
				jndiConnection = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		if (jndiConnection == null) {
			
			jndiConnection = new JndiLdapConnection(this.conn);
			
		}
		jndiConnection.setScope("subTreeScope");
		return jndiConnection;
	}
	/**
	 * Reloads the children of the selected tree items and shows the last selected entry in the main table
	 * @param menuItem
	 * @param attrLabels
	 */
	public void refreshTree(final MenuItem menuItem, final String[] attrLabels) {
		final Menu menu = menuItem.getParent();
		final Tree mainTree = (Tree) menu.getData("Tree");
		TreeItem[] selItems = mainTree.getSelection();
		
		for(int i=0; i<selItems.length; i++) {
			
			// Only items already expanded are cleared and expanded again. getData returns null for
			// an item with no "AlreadyExpanded" set, and that makes this throw.
			if(!selItems[i].getData("AlreadyExpanded").equals(StaticText.falseBoolean)) {
			selItems[i].setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
				try {
					
					selItems[i].removeAll();
					treeExpandItem(selItems[i],attrLabels);

				} catch (Exception e) {
	                e.printStackTrace();
				}
			}
			
        }
		
		// Only the last selected item is shown in the main table.
		if(selItems.length > 0 && selItems[selItems.length-1]!=null){
			setInputToMainTable((String)selItems[selItems.length-1].getData("childDn"));
		}
	}
	/**
	 * Executes an update, insert or delete statement taken from a file; failures are thrown as LDAPException
	 * @param currentSQL
	 */
	@SneakyThrows
	public void runSqlFromFile(String currentSQL) throws LDAPException {
		if (currentSQL==null || currentSQL.equals("")) return;
		String currentSQLBase = "basescope";
		String currentSQLForButtons = currentSQL;
		String lowerCaseCurrentSQL = currentSQL.toLowerCase();
		// Any statement starting with "update" or "delete" that names subtreescope or
		// onelevelscope anywhere is rejected before it runs. The match is a plain substring test
		// on the lower-cased text, so a value that merely contains one of these words is rejected
		// too.
		if ((lowerCaseCurrentSQL.startsWith("updateadd") || lowerCaseCurrentSQL.startsWith("updatereplace") || lowerCaseCurrentSQL.startsWith("update") || lowerCaseCurrentSQL.startsWith("delete")) && (lowerCaseCurrentSQL.contains("subtreescope") || lowerCaseCurrentSQL.contains("onelevelscope"))) {
			throw new LDAPException("Only basescope is allowed",1,"Only basescope is allowed");
		}
		currentSQLForButtons = replaceScoreFromSql(currentSQLForButtons);
		//check for group by and having
		String groupBy = find("(?i)group by",currentSQLForButtons);
		if (groupBy != null) {
			throw new LDAPException("Group by Not allowed",1,"Group by Not allowed");
		}
		String having = find("(?i)having",currentSQLForButtons);
		if (having != null) {
			throw new LDAPException("Having Not allowed",1,"Having Not allowed");
		}

		// This prefix test is case-sensitive and is done on text that was not trimmed. So "
		// SELECT" or "Select" gets past this check and ends in the final else branch instead.
		if (currentSQLForButtons.startsWith("select")) {
			throw new LDAPException("Select statements not allowed",1,"Select statements not allowed");
		}

		currentSQL = currentSQLForButtons;
		String lowerCaseSQL = currentSQL.trim().toLowerCase();
		 // "updateadd" and "updatereplace" must be tested before "update", because both of them
		 // also start with "update".
		 if (lowerCaseSQL.startsWith("updateadd")) {
			
		try {
			try{
				
			String currentDateAndTime = findCurrentTimeAndDate(currentSQL);
			String currentSQLResolved = currentDateAndTime.replaceAll("(?i)UpdateAdd", "Update");
			JndiLdapConnection jndiConnection = createConnection(currentSQLBase,0);
			JdbcLdapUpdate update = new JdbcLdapUpdate();
			update.init(jndiConnection, currentSQLResolved);
			// The fourth argument selects the update kind: 0 here for UpdateAdd, 5 for
			// UpdateReplace and 2 for a plain Update. The keyword is rewritten to "Update" first,
			// so this number is the only thing that carries the original kind.
			Object obj = update.executeUpdate(this.searchScope, currentSQLResolved,0, 0, true, this.connectionName);
			int entriesUpdated = (Integer)obj;

		 // -21 is let through as a success code, so only zero or any other negative count is
		 // reported as "no record found".
		 if (entriesUpdated <= 0 && entriesUpdated != -21) {
				 throw new LDAPException("No record found please check sql statement",1,"No record found error");
		}
		}catch (Exception e) {
			
			// This rethrow adds nothing: the outer catch wraps the exception anyway.
			throw e;
		}  
		} catch (Exception e) {
			// Whatever is thrown, it is wrapped again as an LDAPException with result code 1 and
			// the original message. @SneakyThrows lets this checked exception leave the method
			// without a throws clause.
			throw new LDAPException(e.getMessage(),1,e.getMessage());
			
		} 
		} else if (lowerCaseSQL.startsWith("updatereplace")) {
			try {
			try{
				
			String currentDateAndTime = findCurrentTimeAndDate(currentSQL);
			String currentSQLResolved = currentDateAndTime.replaceAll("(?i)updatereplace", "Update");
			JndiLdapConnection jndiConnection = createConnection(currentSQLBase,0);

			JdbcLdapUpdate update = new JdbcLdapUpdate();
			update.init(jndiConnection, currentSQLResolved);
			// Kind 5 marks an UpdateReplace, whose keyword was rewritten to plain "Update" above.
			Object obj = update.executeUpdate(this.searchScope, currentSQLResolved,0, 5, true, this.connectionName);

			int entriesUpdated = (Integer)obj;
			 if (entriesUpdated <= 0 && entriesUpdated != -21) {
				 throw new LDAPException("No record found please check sql statement",1,"No record found error");
			}
		}catch (Exception e) {
			
			throw e;
		}  
		} catch (Exception e) {
			throw new LDAPException(e.getMessage(),1,e.getMessage());
			
		} 
		} else if (lowerCaseSQL.startsWith("update")) {
			
		try{
			try {
				
			String currentDateAndTime = findCurrentTimeAndDate(currentSQL);
			JndiLdapConnection jndiConnection = createConnection(currentSQLBase,0);
			JdbcLdapUpdate update = new JdbcLdapUpdate();
			update.init(jndiConnection, currentDateAndTime);
			// Kind 2 marks a plain Update. The text is passed on as it came from
			// findCurrentTimeAndDate, with no keyword rewritten.
			Object obj = update.executeUpdate(this.searchScope, currentDateAndTime,0, 2, true, this.connectionName);

			int entriesUpdated = (Integer)obj;
			 if (entriesUpdated <= 0 && entriesUpdated != -21) {
				 throw new LDAPException("No record found please check sql statement",1,"No record found error");
			}
		}catch (Exception e) {
			
			e.printStackTrace();
			throw e;
		}
		} catch (Exception e) {
			throw new LDAPException(e.getMessage(),1,e.getMessage());
			
		} 
		} else if (lowerCaseSQL.startsWith("insert")) {

			try {
				String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
			runSqlInsertForFile(currentSQLBase,0, currentSQLResolved);
			} catch (Exception e) {
				throw new LDAPException(e.getMessage(),1,e.getMessage());
			}
		} else if (lowerCaseSQL.startsWith("delete")) {

			try {
			String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
			
			
				runSqlDeleteForFile(currentSQLBase,0,currentSQLResolved);
			
			} catch (Exception e) {
				e.printStackTrace();
				throw new LDAPException(e.getMessage(),1,e.getMessage());
			}
		} else {
			throw new LDAPException("Only Update, Delete, Insert Statements allowed",1,"Select statements not allowed");
		}
	}
	/**
	 * Deletes the records matching the given sql, used when running sql from a file
	 * @param currentsqlbase
	 * @param maxReturned
	 * @param currentsql
	 */
	@SneakyThrows
	public void runSqlDeleteForFile(String currentsqlbase, int maxReturned, String currentsql) {
		try{
		JndiLdapConnection jndiConnection = createConnection(currentsqlbase, maxReturned);
		JdbcLdapDelete delete = new JdbcLdapDelete();
		delete.init(jndiConnection, currentsql);
		Object obj  = delete.executeUpdate(searchScope, currentsql, maxReturned, true);
		int entriesUpdated = (Integer)obj;
		 // -21 is treated as success here too, the same as in the update paths.
		 if (entriesUpdated <= 0 && entriesUpdated != -21) {
			 throw new LDAPException("No record found please check sql statement",1,"No record found error");
		}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}	
	 /**
     * Run SQL Statement
     */
	public void runSql(String sql, String tabName, boolean isReportCommand, boolean controlOidsAdded) {
		// Runs only when an explicit sql is given or the editor is not empty. An explicit sql
		// takes priority, then the selected text, then the whole editor.
		if ((sql != null && !sql.equals("")) || (styledText_1.getText().length() > 0)) {
			String currentSQL;
			if (sql != null && !sql.equals("")) {
				currentSQL = sql;
			} else {
				if(styledText_1.getSelectionText().length()>0) {
					currentSQL = styledText_1.getSelectionText();
				} else {
					currentSQL = styledText_1.getText();
					// Selects the whole editor text, so the user sees exactly what was run.
					styledText_1.selectAll();
				}
			}
			currentSQL = replaceScoreFromSql(currentSQL);
			String currentSQLForBase = currentSQL;
			String currentSQLForButtons = currentSQL;
			MessageBox messageBox;
			// Check if there is a controlOid
			if (currentSQLForButtons.contains("1.2.940.113558") || currentSQLForButtons.contains("1.2.940.113559") ||
					currentSQLForButtons.contains("1.2.840.113579") || currentSQLForButtons.contains("1.2.840.113589") ||
					currentSQLForButtons.contains("1.2.840.113599") || currentSQLForButtons.contains("1.2.840.113609") ||
					currentSQLForButtons.contains("1.2.840.113619") || currentSQLForButtons.contains("1.2.840.113629") ||
					currentSQLForButtons.contains("1.2.840.113639") || currentSQLForButtons.contains("1.2.840.113649")) {
				// Any of these OIDs anywhere in the text forces report mode below, even when the
				// caller passed false.
				controlOidsAdded = true;
			}
			String rootDse = find("(?i)rootDSE", currentSQLForButtons);

			// A rootDSE query is refused only in browser mode. In any other mode it goes on like
			// any other statement.
			if (rootDse != null && AdvLdapMainApp.browserFlag) {
				rootOperationNotSupportedMessageBox();
				return;
			} 
			//check for group by and having
			String groupBy = find("(?i)group by",currentSQLForButtons);
			if (groupBy != null) {
				messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
				messageBox.setMessage("Group by Not allowed");
				messageBox.setText("Operation Not Allowed");
				messageBox.open();
				return;
			}
			String having = find("(?i)having",currentSQLForButtons);
			if (having != null) {
				messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
				messageBox.setMessage("Having Not allowed");
				messageBox.setText("Operation Not Allowed");
				messageBox.open();
				return;
			}
		
			String currentSearchScope = "";
			//Check to see which scope is checked 
			if (this.searchScope == 0) {
				currentSearchScope = "objectScope";
			} else if (this.searchScope == 1) {
				currentSearchScope = "oneLevelScope";
			} else if (this.searchScope == 2) {
				currentSearchScope = "subTreeScope";
			} else {
				// no scope chosen yet: take it from the scope buttons
				if ((this.firstButton != null) && (!this.firstButton.isDisposed()) && (this.firstButton.getSelection())) {
					this.searchScope = 1;
					currentSearchScope = "oneLevelScope";
				} else if ((this.baseOnlyButton != null) && (!this.baseOnlyButton.isDisposed()) && (this.baseOnlyButton.getSelection())) {
					this.searchScope = 0;
					currentSearchScope = "objectScope";
				} else {
					// default to subtree scope
					currentSearchScope = "subTreeScope";
					// 2 is subtree scope. It is also the fallback when no scope button is selected
					// or the buttons are disposed.
					this.searchScope = 2;
				}
			}
			//Check to see if it is a select statement	 
			currentSQL = currentSQLForBase;
			currentSQLForButtons = currentSQLForBase;
			currentSQLForButtons = currentSQLForButtons.trim();

			String lowerCaseCurrentSQLForButtons = currentSQLForButtons.toLowerCase();

			// if it is a select statement create a tree item
			if (lowerCaseCurrentSQLForButtons.startsWith("select")) {
				try {				
					CTabItem mainTableTabItem;
					// A report command with an explicit sql runs as a report tab with isReportMode
					// false. Control OIDs alone turn on report mode.
					if (isReportCommand && sql != null && !sql.equals("")) {
						this.isReportMode = false;
						mainTableTabItem = createTabItemForReports(
								tabName, currentSearchScope,
								Integer.parseInt(connectionDO.getEntryCountLimit()),
								currentSQL, 0, true, false);
					} else if (controlOidsAdded) {
						this.isReportMode = true;
						mainTableTabItem = createTabItemForReports(
								tabName, currentSearchScope,
								Integer.parseInt(connectionDO.getEntryCountLimit()),
								currentSQL, 0, true, true);
					} else {
						if (sql != null && !sql.equals("")) {
							this.isReportMode = false;
							mainTableTabItem = createTabItem(tabName,
									currentSearchScope,
									Integer.parseInt(connectionDO.getEntryCountLimit()),
									currentSQL, 0, true);
						} else {
							this.isReportMode = false;
							mainTableTabItem = createTabItem("SQL Search Results",
									currentSearchScope,
									Integer.parseInt(AdvLdapMainApp.maxResultsText),
									currentSQL, 0, true);
						}
					}

					// A null tab means nothing was created, so no history entry is written.
					if (mainTableTabItem == null) return;
                    addTabItemToHistory(mainTableTabItem);
				} 
				catch (Exception ex) { 
					ex.printStackTrace();
					displayError(ex,"Error Occured","SQL Error");
				}
			} else if (lowerCaseCurrentSQLForButtons.startsWith("delete")) {
				
				if(!AdvLdapMainApp.browserFlag) {
				try {
					// Insert is the only write path where the date and time placeholders are not
					// resolved by findCurrentTimeAndDate.
					String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
					runSqlDelete(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQLResolved);
	                } catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
				}else {
					operationNotSupportedMessageBox();
					return;
				}
			} else if (lowerCaseCurrentSQLForButtons.startsWith("updateadd")) {
				
				if(!AdvLdapMainApp.browserFlag) {
				try {
					String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
					String currentSQLToExecute = currentSQLResolved.replaceAll("(?i)UpdateAdd", "Update");
					runSqlUpdate(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQLToExecute, 0);
	                } catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
				}else {
					operationNotSupportedMessageBox();
					return;
				}
			} else if (lowerCaseCurrentSQLForButtons.startsWith("updatereplace")) {
				
				if(!AdvLdapMainApp.browserFlag) {
				try {
					String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
					String currentSQLToExecute = currentSQLResolved.replaceAll("(?i)updatereplace", "Update");
					runSqlUpdate(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQLToExecute, 5);
				} catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
				}else {
					operationNotSupportedMessageBox();
					return;
				}
			} else if (lowerCaseCurrentSQLForButtons.startsWith("update")) {
				if(!AdvLdapMainApp.browserFlag) {
				try {
					String currentSQLResolved = findCurrentTimeAndDate(currentSQL);
					runSqlUpdate(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQLResolved, 2);
				} catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
			}else {
				operationNotSupportedMessageBox();
				return;
			}} else if (lowerCaseCurrentSQLForButtons.startsWith("insert")) {
				if(!AdvLdapMainApp.browserFlag) {
				try {
					runSqlInsert(currentSearchScope, Integer.parseInt(AdvLdapMainApp.maxResultsText), currentSQL);
				} catch (Exception ex) {
					displayError(ex,"Error Occured","SQL Error");
				}
				}else {
				operationNotSupportedMessageBox();
				return;
				}	
			} else {
                messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
                messageBox.setMessage("SQL Statement should start with Select, Update, Insert or Delete");
                messageBox.setText("Unable to Run");
                messageBox.open();
			}
		}
	}
	public void rootOperationNotSupportedMessageBox() {
		MessageBox messageBox;
		messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
		messageBox.setMessage("Root Level Searches are not allowed with LDAP Browser, please\ndownload " + StaticVersion.ldapAdminToolSpecificString + "  for this operation");
		messageBox.setText("Unable to Run");
		messageBox.open();
		return;
	}

	public void operationNotSupportedMessageBox() {
		MessageBox messageBox;
		messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
		messageBox.setMessage("Operation not Supported in LDAP Browser, please\ndownload " + StaticVersion.ldapAdminToolSpecificString + "  for this operation");
		messageBox.setText("Unable to Run");
		messageBox.open();
		return;
	}

	/**
	 * Run SQL Insert Statement
	 * 
	 * @param currentsqlbase
	 *            the search base
	 * @param maxReturned
	 * @param currentsql
	 *            the insert statement to be run
	 */
	@SneakyThrows
	public void runSqlInsert(String currentsqlbase,int maxReturned, String currentsql) {
		try {
			try
            {
                // The cursor changes are best effort. getActiveShell can be null when no shell has
                // focus, and that failure is swallowed so the insert still runs.
                shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[SWT.CURSOR_WAIT]);
               
            }
            catch (Exception e1) {
                
            }
			JndiLdapConnection jndiConnection = createConnection(currentsqlbase,maxReturned);
		
			JdbcLdapInsert insert = new JdbcLdapInsert();
			insert.init(jndiConnection,currentsql);
			Insert insertObj = new Insert();
			insertObj.doInsertJldap(insert);
			MessageBox messageBox = new MessageBox(shell, SWT.ICON_WORKING | SWT.OK);
				messageBox.setText("Insert Record");
				// The message always reports one record, because the insert call gives back no
				// count.
				messageBox.setMessage("1 Record is Added!!");
				messageBox.open();
				java.util.Date date = new java.util.Date(System.currentTimeMillis());
				HistoryDO history = new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(date),AdvLdapMainApp.currentAdvLdapBrowser.connectionName,currentsql.trim(),"1 item(s) displayed",AdvLdapMainApp.STATUS_WORKING);
                // The newest entry goes to index 0, so the history list stays newest first.
                ReadWriteFileSingleton.sqlHistoryList.add(0,history);
		}
		finally
        {
            try
            {
                // Restored in finally, so the wait cursor is cleared even when the insert throws.
                shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[SWT.CURSOR_ARROW]);
               
            }
            catch (Exception e1) {
                
            }
        }
	}
	/**
	 * Inserts a record from the given sql, used when running sql from a file
	 * @param currentsqlbase
	 * @param maxReturned
	 * @param currentsql
	 */
	@SneakyThrows
	public void runSqlInsertForFile(String currentsqlbase,int maxReturned, String currentsql) {
		try {
			JndiLdapConnection jndiConnection = createConnection(currentsqlbase,maxReturned);
			JdbcLdapInsert insert = new JdbcLdapInsert();
			insert.init(jndiConnection,currentsql);
			Insert insertObj = new Insert();
			insertObj.doInsertJldap(insert);
		}catch (LDAPException le) {
			throw le;
		}
	}
	  /**
     * Creates search constraints with the given maximum results, a critical control for each given OID
     * and the optional paged results control
     */
	
    public static LDAPSearchConstraints setConnectionConstraint(int maxSearchCount, String[] controlOids, LDAPPagedResultsControl pagedControl) {
		// Create new search constraints.
		LDAPSearchConstraints con = new LDAPSearchConstraints();  
		
		// Set the maximum number of search results to be returned from a search operation.
		con.setMaxResults(maxSearchCount);
		if (controlOids != null && controlOids.length > 0) {
			LDAPControl[] controls;
			if (pagedControl != null) {
				// One extra slot is kept at the end for the paged control, so it always comes
				// after the OID controls.
				controls = new LDAPControl[controlOids.length + 1];
			} else {
				controls = new LDAPControl[controlOids.length];
			}
			for (int i = 0; i < controlOids.length; i++) {
				// Each OID becomes a critical control with no value, so a server that does not
				// support one must reject the operation.
				LDAPControl controlAdded = new LDAPControl(controlOids[i],true,null);
				controls[i] = controlAdded;
			}
			if (pagedControl != null) {
				controls[controlOids.length] = pagedControl;
			}
			con.setControls(controls);
		}else {
			if (pagedControl != null) {
				// With no OIDs, the paged control is the only control. With neither, no controls
				// are set at all.
				con.setControls(pagedControl);
			}
		}
		
		return con;
	}
    /**
     * This method would set constraints for a connection
     */
    public void setConnectionConstraint() {
		// Create new search constraints.
		LDAPSearchConstraints constraints = AdvLdapConnection.getSearchConstraints(connectionDO);
		
		// Set the maximum number of search results to be returned from a search operation.
		constraints.setMaxResults(Integer.parseInt(AdvLdapMainApp.maxResultsText));
		
		// Clears any controls left from an earlier report or paged search before these constraints
		// are installed on the current connection.
		constraints.setControls((LDAPControl) null);
		
		AdvLdapMainApp.getCurrentConnection().setConstraints(constraints);
				
	}
    /**
     * return constraint for group searches, with the group search time limit
     */
	public LDAPSearchConstraints getConnectionConstraintForGroup() {
		// Create new search constraints.
		LDAPSearchConstraints constraints = AdvLdapConnection.getSearchConstraints(connectionDO);
		
		// Set the maximum number of search results to be returned from a search operation.
		constraints.setMaxResults(0);
		constraints.setServerTimeLimit(ReadWriteFileSingleton.getGroupSearchTimeLimit());
		// The same limit is given to the server in seconds and to the client in milliseconds. For
		// example, 30 becomes 30000 ms.
		constraints.setTimeLimit(ReadWriteFileSingleton.getGroupSearchTimeLimit()*1000);
		return constraints;
	}

	/**
	 * The busy cursor (index 1) is shown during the update, and the normal one (index 0) is put
	 * back in finally. Cursor failures are ignored so they cannot hide the update's own exception.
	 */
	@SneakyThrows
	public void runSqlUpdate(String connString, int scope, String sql,
			int maxResults) {
		try {
			try {
				try {
					shell.getDisplay().getActiveShell()
							.setCursor(iconCache.stockCursors[1]);
				} catch (Exception e) {
					// the cursor is only cosmetic
				}
				JndiLdapConnection jConn = createConnection(connString, scope);
				JdbcLdapUpdate upd = new JdbcLdapUpdate();
				upd.init(jConn, sql);
				int result = (Integer) upd.executeUpdate(searchScope, sql,
						scope, maxResults, false,
						connectionName);
				// Zero, negatives and any result other than -21 are reported as "no record found".
				if (result <= 0 && result != -21) {
					MessageBox messageBox = new MessageBox(shell,
							SWT.ICON_WORKING | SWT.OK);
					messageBox.setText("No Record Found");
					messageBox
							.setMessage("No Record(s) Found, please check your sql statement");
					messageBox.open();
				}
			} finally {
				try {
					shell.getDisplay().getActiveShell()
							.setCursor(iconCache.stockCursors[0]);
				} catch (Exception e) {
					// the cursor is only cosmetic
				}
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * All tabs are reset to the folder font, then only this tab is made bold. The height comes
	 * from the first FontData of the folder font.
	 */
	public void setTabFont(CTabItem tabItem) {
		for (int j = 0; j < tabItem.getParent().getItemCount(); j++) {
			tabItem.getParent().getItem(j).setFont(tabFolder.getFont());
		}
		tabItem.setFont(SWTResourceManager.getFont("", tabFolder.getFont()
				.getFontData()[0].getHeight(), SWT.BOLD));
	}

	public void setTopToolBar(CTabItem tabItem, Composite composite) {

		boolean tabChanged = false;
		// On the first call there is no previous tab, so the comparison is skipped and the full
		// toolbar setup runs.
		if (AdvLdapMainApp.previousTabName != null)
			tabChanged = tabChanges(tabItem, tabItem.getText());

		if (tabChanged) {
			setTabFont(tabItem);
			return;
		}

		// The names are recorded before the toolbars are rebuilt, so the next tab switch compares
		// against this tab.
		AdvLdapMainApp.previousConnectionName = connectionName;
		AdvLdapMainApp.previousTabName = tabItem.getText();

		setTabFont(tabItem);

		if (tabItem.getText().equals("   SQL   ")) {
			AdvLdapMainApp.showNoShowCoolBars(false);
			AdvLdapMainApp.forceEnableSQLMenu(true);
			AdvLdapMainApp.enableRefreshMenuItem(false);
			AdvLdapMainApp.enableEditMenu(false);

			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.fullSearchToolBarItem);
			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.maxResultToolBarItem);
			if (!AdvLdapMainApp.browserFlag) {
				AdvLdapMainApp.coolBarManager
						.remove(AdvLdapMainApp.domainControllerToolItem);
			}
			AdvLdapMainApp.coolBarManager
					.add(AdvLdapMainApp.sqlToolBarManagerItem);
			AdvLdapMainApp.coolBarManager.update(true);
			createSqlTabFolderToolBar();
			toolBar8.setVisible(true);
			toolBar_1.setVisible(true);
		} else if (tabItem.getText().contains("Welcome")) {
			AdvLdapMainApp.showNoShowCoolBars(false);
			AdvLdapMainApp.enableRefreshMenuItem(false);
			AdvLdapMainApp.enableSQLMenu(false);
			AdvLdapMainApp.enableEditMenu(false);
			toolBar8.setVisible(false);
			toolBar_1.setVisible(false);

			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.fullSearchToolBarItem);
			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.maxResultToolBarItem);
			if (!AdvLdapMainApp.browserFlag) {
				AdvLdapMainApp.coolBarManager
						.remove(AdvLdapMainApp.domainControllerToolItem);
			}
			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.sqlToolBarManagerItem);
			AdvLdapMainApp.coolBarManager.update(true);
		} else {
			createTableToolBar(composite);

			toolBar8.setVisible(true);
			toolBar_1.setVisible(true);
		}

		// The search text is refreshed once per connection switch. The flag is then cleared so
		// that later tab switches on the same connection do not repeat it.
		if (AdvLdapMainApp.diffConnection) {
			setTabSearchText(tabItem);
			AdvLdapMainApp.diffConnection = false;
		}

		// The cool bar's parent is laid out again, because adding and removing items can change
		// the bar's height.
		AdvLdapMainApp.coolBarManager.getControl().getParent().layout();

	}

	public void disposeToolBarsForMove() {
		disposeToolBars();
	}

	/**
	 * True means the old and new tab use the same toolbar group (table, schema, entry tabs with
	 * "(" in the title, or the same title). The caller then only restyles the fonts. A connection
	 * change always returns false and raises diffConnection, so the toolbars are rebuilt.
	 */
	public boolean tabChanges(CTabItem tabItem, String tabText2) {

		if ((AdvLdapMainApp.previousConnectionName != null)
				&& (AdvLdapMainApp.previousConnectionName != connectionName)) {
			AdvLdapMainApp.diffConnection = true;
			return false;
		} else if (AdvLdapMainApp.previousConnectionName == null) {
			AdvLdapMainApp.previousConnectionName = connectionName;
		}

		// previousTabName must be non-null here. setTopToolBar only calls this method after it has
		// checked that.
		if (AdvLdapMainApp.previousTabName.equals(tabText2)) {
			return true;
		}

		if ((AdvLdapMainApp.previousTabName.contains("Table") || AdvLdapMainApp.previousTabName
				.contains("Schema"))
				&& tabText2.contains("(")) {
			return true;
		} else if ((AdvLdapMainApp.previousTabName.contains("(") || AdvLdapMainApp.previousTabName
				.contains("Schema")) && tabText2.contains("Table")) {
			return true;
		} else if ((AdvLdapMainApp.previousTabName.contains("(") || AdvLdapMainApp.previousTabName
				.contains("Table")) && tabText2.contains("Schema")) {
			return true;
		} else if (AdvLdapMainApp.previousTabName.contains("(")
				&& tabText2.contains("(")) {
			return true;
		} else {
			return false;
		}
	}

	public void createTableToolBar(Composite composite) {

		AdvLdapMainApp.showNoShowCoolBars(false);
		AdvLdapMainApp.enableRefreshMenuItem(true);
		AdvLdapMainApp.enableSQLMenu(false);
		AdvLdapMainApp.enableEditMenu(true);

		// The print/help item is removed and added again last, so it always ends up at the right
		// end of the cool bar after the optional items.
		AdvLdapMainApp.coolBarManager
				.remove(AdvLdapMainApp.sqlToolBarManagerItem);
		AdvLdapMainApp.coolBarManager
				.remove(AdvLdapMainApp.printHelToolBarItem);

		if (ReadWriteFileSingleton.preferences.showSearchToolBar) {
			AdvLdapMainApp.coolBarManager
					.add(AdvLdapMainApp.fullSearchToolBarItem);
		}
		// The max-results toolbar is hidden for Active Directory and ADAM. checkIfActiveDirectory
		// also forces maxResultsText to "0".
		if (ReadWriteFileSingleton.preferences.showMaxResultsToolBar
				&& !activeDirectoryFlag
				&& !adamDirectoryFlag) {
			AdvLdapMainApp.coolBarManager
					.add(AdvLdapMainApp.maxResultToolBarItem);
		}

		if (!AdvLdapMainApp.browserFlag && activeDirectoryFlag) {
			AdvLdapMainApp.coolBarManager
					.add(AdvLdapMainApp.domainControllerToolItem);
		}
		AdvLdapMainApp.coolBarManager.add(AdvLdapMainApp.printHelToolBarItem);

		AdvLdapMainApp.coolBarManager.update(true);

		setUpBrowserToolBars(composite);

		if (activeDirectoryFlag
				&& (AdvLdapMainApp.domainControllerCombo != null)
				&& (!AdvLdapMainApp.domainControllerCombo.isDisposed())) {
			// ChildListForADDC is called twice: once as a null check and once for the items. The
			// combo keeps its old items when it returns null.
			if (ChildListForADDC() != null) {
				AdvLdapMainApp.domainControllerCombo
						.setItems(ChildListForADDC());
				if (domainControllerConnected != null) {
					AdvLdapMainApp.domainControllerCombo
							.setText(domainControllerConnected);
				} else {
					AdvLdapMainApp.domainControllerCombo.select(0);
				}
			}
		}
	}

	@SneakyThrows
	public void runSqlDelete(String connString, int scope, String sql) {
		try {
			try {
				shell.getDisplay().getActiveShell()
						.setCursor(iconCache.stockCursors[1]);
			} catch (Exception e) {
				// the cursor is only cosmetic
			}
			JndiLdapConnection jConn = createConnection(connString, scope);
			JdbcLdapDelete upd = new JdbcLdapDelete();
			upd.init(jConn, sql);
			int result = (Integer) upd.executeUpdate(searchScope, sql, scope,
					false);
			// The cursor is reset before the dialog opens, so the message box does not show the
			// busy cursor. The finally block resets it again on every path.
			if (result <= 0 && result != -21) {
				try {
					shell.getDisplay().getActiveShell()
							.setCursor(iconCache.stockCursors[0]);
				} catch (Exception e) {
					// the cursor is only cosmetic
				}

				MessageBox messageBox = new MessageBox(shell, SWT.ICON_WORKING | SWT.OK);
				messageBox.setText("No Record Found");
				messageBox
						.setMessage("No Record(s) Found, please check your sql statement");
				messageBox.open();
			}

		} catch (Exception e) {
			throw e;
		} finally {
			try {
				shell.getDisplay().getActiveShell()
						.setCursor(iconCache.stockCursors[0]);
			} catch (Exception e) {
				// the cursor is only cosmetic
			}
		}

	}

	/**
	 * Keywords are checked in a fixed order, so a statement naming several scopes takes the first
	 * match: one level (1), then subtree (2), then base (0). With no keyword the scope is reset to
	 * -1 and the text comes back untouched, trailing semicolon included.
	 */
	public String replaceScoreFromSql(String sql) {
		// The contains test ignores case, and the removal regex ignores case too but needs word
		// boundaries. Example: "SELECT cn FROM ou=x SUBTREESCOPE;" sets scope 2 and returns
		// "SELECT cn FROM ou=x " with the semicolon stripped.
		String lowerSql = sql.toLowerCase();
		if (lowerSql.contains("onelevelscope")) {
			searchScope = 1;
			return removeSemiColon(sql.replaceAll("(?i)\\bonelevelscope\\b", ""));
		}

		if (lowerSql.contains("subtreescope")) {
			searchScope = 2;
			return removeSemiColon(sql.replaceAll("(?i)\\bsubtreescope\\b", ""));
		}

		if (lowerSql.contains("basescope")) {
			searchScope = 0;
			return removeSemiColon(sql.replaceAll("(?i)\\bbasescope\\b", ""));
		}

		searchScope = -1;
		return sql;

	}
	
	/**
	 * Trims and drops one trailing semicolon only. Example: "a;; " gives "a;". Null is returned as
	 * null, and text without a final semicolon keeps its surrounding whitespace.
	 */
	public String removeSemiColon(String sql) {
		if (sql != null && sql.trim().endsWith(";")) {
			sql = sql.trim();
			sql = sql.substring(0, sql.length() - 1);
		}
		return sql;
	}

	/**
	 * The pattern is compiled on every call. Only the first match is returned, or null when
	 * nothing matches.
	 */
	public static String find(String REGEX, CharSequence INPUT) {
		Pattern p = Pattern.compile(REGEX);
		Matcher m = p.matcher(INPUT); // get a matcher object
		if (m.find()) {
			return m.group();
		} else {
			return null;
		}
	}

	public String replaceCountAsterickFromSql(String sql) {

		return sql.replaceAll("(?i)\\bcount(\\*)\\b", "");

	}

	public void showError(String de) {
		MessageDialog.openError(shell, "Error", de);
	}

	/**
	 * Only selected items that were already expanded are cleared and expanded again. After that,
	 * the last selected item's childDn feeds the main table, even if that item was not reloaded.
	 */
	public void refreshItem(Composite rightPartComposite) {

		Tree tree = (Tree) rightPartComposite.getData("tree");

		if (tree == null) {
			return;
		}

		TreeItem[] items = tree.getSelection();
		for (int i = 0; i < items.length; i++) {
			if (!items[i].getData("AlreadyExpanded").equals(StaticText.falseBoolean)) {
				items[i].setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
				try {
					items[i].removeAll();
					String[] additionalControlList = (String[]) rightPartComposite
							.getData("AdditionalControls");
					treeExpandItem(items[i], additionalControlList);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		if (items.length > 0 && items[items.length - 1] != null) {
			setInputToMainTable((String) items[items.length - 1]
					.getData("childDn"));
		}
	}

	/**
	 * The schema is loaded only when no object classes are held yet. A failed earlier load leaves
	 * the list empty, so calling this again retries.
	 */
	public void reloadSchema() {
		if ((schemaSingleton.objectClassList == null)
				|| (schemaSingleton.objectClassList.length == 0)) {
			loadSchema();
		}
	}

	/**
	 * The result is cached in activeDirectoryString ("true"/"false"), so the schema lookup runs
	 * only once per instance. When the check is disabled, the cache is forced to "false" on every
	 * call.
	 */
	public boolean checkIfActiveDirectory() {

		if (directoryCheckDisabled) {
			activeDirectoryString = "false";
			activeDirectoryFlag = false;
			return false;
		}

		if (activeDirectoryString == null) {
			if (schemaSingleton.checkAttributeExist("sAMAccountName")) {
				activeDirectoryString = "true";
				activeDirectoryFlag = true;
				AdvLdapMainApp.maxResultsText = "0";
				try {

					// Failures while reading the logged-in user's DN or domain are only printed.
					// Detection still reports Active Directory.
					if (activeDirectoryFlag) {
						adComputerDN = WinFunctions.getUserFullDNOfLoggedInUser();
						adComputerDomain = WinFunctions.getDomainName();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				activeDirectoryString = "false";
				activeDirectoryFlag = false;
			}
		}
		return activeDirectoryFlag;
	}

	/**
	 * The result is cached in adamString. When the check is disabled, this method resets the
	 * Active Directory cache and returns false without caching an ADAM result.
	 */
	public boolean checkIfADAMDirectory() {

		if (directoryCheckDisabled) {
			activeDirectoryString = "false";
			activeDirectoryFlag = false;
			return false;
		}
		if (adamString == null) {
			if (schemaSingleton.checkAttributeExist("msDS-UserAccountDisabled")) {
				adamString = "true";
				adamDirectoryFlag = true;

				try {
					if (adamDirectoryFlag) {
						adComputerDN = WinFunctions.getUserFullDNOfLoggedInUser();
						adComputerDomain = WinFunctions.getDomainName();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				adamString = "false";
				adamDirectoryFlag = false;
			}
		}
		return adamDirectoryFlag;
	}

	public boolean checkIfEDirectory() {

		if (edirectoryString == null) {
			// Active Directory and ADAM take precedence, so an eDirectory schema attribute is
			// ignored on those servers.
			if (checkIfADAMDirectory() || checkIfActiveDirectory()) {

				edirectoryString = "false";
				eDirectoryFlag = false;
			} else if (schemaSingleton.checkAttributeExist("ndspkiDirectory")
					|| schemaSingleton.checkAttributeExist("ndapLoginMgmt")) {
				edirectoryString = "true";
				eDirectoryFlag = true;
			} else {
				edirectoryString = "false";
				eDirectoryFlag = false;
			}
		}
		return eDirectoryFlag;
	}

	public boolean checkIfRedHat() {

		// This is cached like the other checks. Any earlier positive result (ADAM, Active
		// Directory or eDirectory) rules out this one.
		if (redhatDirectoryString == null) {
			if (checkIfADAMDirectory() || checkIfActiveDirectory()
					|| checkIfEDirectory()) {

				redhatDirectoryString = "false";
				redhatDirectoryFlag = false;
			} else if (schemaSingleton.checkAttributeExist("nsAccountLock ")) {
				redhatDirectoryString = "true";
				redhatDirectoryFlag = true;
			} else {
				redhatDirectoryString = "false";
				redhatDirectoryFlag = false;
			}
		}
		return redhatDirectoryFlag;
	}

	public boolean checkIfSambaDirectory() {
		if (sambaString == null) {
			if (schemaSingleton.checkAttributeExist("sambaAcctFlags")) {
				sambaString = "true";
				sambaDirectoryFlag = true;

			} else {
				sambaString = "false";
				sambaDirectoryFlag = false;
			}
		}
		return sambaDirectoryFlag;
	}

	/**
	 * Each call replaces schemaSingleton with a new instance, so data from the previous load is
	 * discarded. An empty object class list only triggers a warning, and the empty schema stays in
	 * place.
	 */
	public void loadSchema() {
		MessageBox messageBox;
		try {

			schemaSingleton = new SchemaSingleton();

			schemaSingleton.getSchema(conn);

			createObjectClassList();
			schemaSingleton.getAttributeList();
			String[] list = schemaSingleton.getObjectClassList();
			if (list.length == 0) {
				messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
				messageBox
						.setMessage("Unable to read schema, please login/bind with an account \nwhich has access to schema - You can also rebind with any entry \nusing the right-click context menu and selecting rebind"
								+ "\n\nSome functions may not work correctly due to this.");
				messageBox.setText("Unable to read schema!!");
				messageBox.open();
			}

		} catch (RuntimeException e) {
			messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
			messageBox
					.setMessage("Unable to read schema, please login/bind with an account \nwhich has access to schema - You can also rebind with any entry \nusing the right-click context menu and selecting rebind"
							+ "\n\nSome functions may not work correctly due to this.");
			messageBox.setText("Unable to read schema!!");
			messageBox.open();
			return;
		} catch (Exception e) {
			messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
			messageBox
					.setMessage("Unable to read schema, please login/bind with an account \nwhich has access to schema - You can also rebind with any entry \nusing the right-click context menu and selecting rebind"
							+ "\n\nSome functions may not work correctly due to this.");
			messageBox.setText("Unable to read schema!!");
			messageBox.open();
			return;
		}

	}

	/**
	 * Returns everything after the first dot. Example: "dc1.corp.local" gives "corp.local". A host
	 * name without a dot comes back unchanged, and null stays null.
	 */
	public String getDomainStringFromHostName() {
		String domainString = connectionDO.getHostName();
		if (connectionDO.getHostName() != null && connectionDO.getHostName().contains(".")) {
			try {
				domainString = connectionDO.getHostName().substring(
						connectionDO.getHostName().indexOf('.') + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return domainString;
	}

	private ArrayList adDomainNames = null;
	private String adSchemaContainerName = null;

	/**
	 * Three paths. A non-SSL Active Directory connection on Windows resets the password through
	 * the local computer logon, and only when the host is local or its domain matches this
	 * computer's domain. Any other non-SSL Active Directory connection is refused. SSL connections
	 * and ADAM write unicodePwd over LDAP.
	 */
	public void activeDirectoryResetPassword() {

		if (activeDirectoryFlag && !adamDirectoryFlag
				&& !connectionDO.isSsl() && AdvLdapMainApp.windowsPlatform) {
			
			int result;
			String domain = getDomainStringFromHostName();
			try {
				if (!connectionDO.getHostName().equalsIgnoreCase("localhost")
						&& !connectionDO.getHostName().equalsIgnoreCase(
								"127.0.0.1")
						&& !connectionDO.getHostName().equalsIgnoreCase(
								adComputerDomain)
						&& !domain.equalsIgnoreCase(adComputerDomain)) {
					showMessageBox(
									"To reset password your computer domain must be same \nas the connection domain\nConnection Domain: "
											+ domain
											+ " \nComputer Domain:"
											+ adComputerDomain
											+ "\n\nTo reset password please run this utility from the computer \n "
											+ "connected to the same domain or reset using SSL Connection","Different Domains",SWT.ICON_ERROR);
					return;
				}
				ADPasswordDialog adPassword = new ADPasswordDialog(
						shell, currentDn);
				result = adPassword.open();
				// A result of 0 from the dialog is treated as confirmation; any other value leaves
				// the password unchanged.
				if (result == 0) {
					WinFunctions.createPassword(currentDn,adPassword.passwordTextString);
					showMessageBox("The password for "+ currentDn+ " has been changed", "Password is changed", SWT.ICON_WORKING);
				}
				return;

			} catch (ComFailException e) {
				if (adComputerDN != null
						&& adComputerDN
								.equalsIgnoreCase(connectionDO.getBindDN())) {
					showMessageBox(
									"Unable to Reset the password - Password must \nconform to the policy defined by you Active Directory. \n"
											+ "Also make sure that following user has the permission to reset password\n"
											+ adComputerDN,"Unable to Reset Password",SWT.ICON_ERROR);
				} else {
					showMessageBox(
									"Unable to Reset the password - Password must \nconform to the policy defined by you Active Directory. \n"
											+ "Also make sure that following user has the permission to reset password\n"
											+ adComputerDN
											+ "\nas this utility uses you computer logon to set/reset password","Reset Password Error",SWT.ICON_ERROR);
				}
				e.printStackTrace();
			}catch(UnsatisfiedLinkError e){
				e.printStackTrace();
				showMessageBox(
								"To reset password your computer domain must be same \nas the connection domain\nConnection Domain: "
										+ domain
										+ " \nComputer Domain:"
										+ adComputerDomain
										+ "\n\nTo reset password please run this utility from the computer \n "
										+ "connected to the same domain or reset using SSL Connection","Different Domains",SWT.ICON_ERROR);
			}catch(Exception e){
				e.printStackTrace();
				showMessageBox(
						"To reset password your computer domain must be same \nas the connection domain\nConnection Domain: "
								+ domain
								+ " \nComputer Domain:"
								+ adComputerDomain
								+ "\n\nTo reset password please run this utility from the computer \n "
								+ "connected to the same domain or reset using SSL Connection","Different Domains",SWT.ICON_ERROR);
			}
		} else if (activeDirectoryFlag && !adamDirectoryFlag && !connectionDO.isSsl()) {
			showMessageBox("To reset password you must connect using SSL,\nPlease connect to the host using SSL and try again.",
					"SSL Required",SWT.ICON_ERROR);
			return;
		} else if (activeDirectoryFlag || adamDirectoryFlag) {
			ADPasswordDialog adPassword = new ADPasswordDialog(shell, currentDn);

			int result = adPassword.open();
			if (result == 0) {
				// Active Directory expects the quoted password encoded as UTF-16LE
				String quotedPassword = "\"" + adPassword.passwordTextString
						+ "\"";
				byte[] unicodePwd = null;

				try {
					// If encoding fails, unicodePwd stays null and the modify below sends an
					// attribute with no value.
					unicodePwd = quotedPassword.getBytes("UTF-16LE");
				} catch (Exception e) {
					e.printStackTrace();
				}
				LDAPAttribute attribute = new LDAPAttribute("unicodePwd",
						unicodePwd);

				try {
					LDAPModification[] mods = new LDAPModification[1];
					// REPLACE with a single value sets the new password directly, without needing
					// the old one.
					mods[0] = new LDAPModification(LDAPModification.REPLACE,
							attribute);
					conn.modify(currentDn, mods);
					MessageBox complete = new MessageBox(shell,
							SWT.ICON_WORKING);
					complete.setMessage("The password for " + currentDn+ " has been changed");
					complete.setText("Password is changed");
					complete.open();

				} catch (LDAPException e1) {
					displayError1(e1, "Error Occured while resetting password");

				}
			}

		}

	}

	/**
	 * Loads the naming contexts on first use. A failed load leaves adDomainNames null, and this
	 * method then throws NullPointerException.
	 */
	public boolean checkADDomain(String domain) {

		if (adDomainNames == null)
			setADDomainAndSchema();
		if (adDomainNames.contains(domain))
			return true;
		return false;
	}

	public String[] getADDomainNameArray() {
		if (adDomainNames == null)
			setADDomainAndSchema();

		String[] dnArray = new String[adDomainNames.size()];
		adDomainNames.toArray(dnArray);
		return dnArray;
	}

	public String getADSchemaContainerName() {
		if (adSchemaContainerName == null)
			setADDomainAndSchema();

		return adSchemaContainerName;
	}

	public boolean checkIfAttributeIsSystem(String string) {
		// The list is built once per browser. If the search fails it stays partly filled and is
		// never retried, and later calls use whatever was collected.
		if (attributeBuffer == null) {
			try {

				attributeBuffer = new ArrayList();
				// Collects the lDAPDisplayName of every schema attribute marked systemOnly under
				// the schema container.
				LDAPSearchResults results = conn.search(
						getADSchemaContainerName(),
						LDAPConnection.SCOPE_SUB, "(systemOnly=TRUE)",
						adSystemAttr, false);
				while (results.hasMore()) {
					try {
						LDAPEntry nextEntry = results.next();

						LDAPAttributeSet attributes = nextEntry
								.getAttributeSet();

						Iterator allAttributes = attributes.iterator();
						while (allAttributes.hasNext()) {
							LDAPAttribute anAttribute = (LDAPAttribute) allAttributes
									.next();
							anAttribute.getName();
							String attributeName = anAttribute.getStringValue();
							// Skips entries whose display name is name or objectClass so that
							// those two are not reported as system attributes.
							if (!attributeName.equals("name")
									&& !attributeName.equals("objectClass")) {
								System.out.println(anAttribute.getStringValue());
								attributeBuffer.add(anAttribute.getStringValue());

							}
						}

					} catch (LDAPException e) {

						e.printStackTrace();
					}
				}
				// Adds attributes that are treated as system ones even when the schema search does
				// not return them; the contains checks keep duplicates out.
				if (!attributeBuffer.contains("sAMAccountType"))
					attributeBuffer.add("sAMAccountType");

				if (!attributeBuffer.contains("manager"))
					attributeBuffer.add("manager");

				if (!attributeBuffer.contains("lastLogon"))
					attributeBuffer.add("lastLogon");

				if (!attributeBuffer.contains("whenCreated"))
					attributeBuffer.add("whenCreated");

				if (!attributeBuffer.contains("badPasswordTime"))
					attributeBuffer.add("badPasswordTime");

				if (!attributeBuffer.contains("lockoutTime"))
					attributeBuffer.add("lockoutTime");

				if (!attributeBuffer.contains("whenChanged"))
					attributeBuffer.add("whenChanged");

				if (!attributeBuffer.contains("primaryGroupID"))
					attributeBuffer.add("primaryGroupID");

				if (!attributeBuffer.contains("badPwdCount"))
					attributeBuffer.add("badPwdCount");

				if (!attributeBuffer.contains("lastLogoff"))
					attributeBuffer.add("lastLogoff");

				if (!attributeBuffer.contains("primaryGroupID"))
					attributeBuffer.add("primaryGroupID");

				if (!attributeBuffer.contains("pwdLastSet"))
					attributeBuffer.add("pwdLastSet");

				if (!attributeBuffer.contains("accountExpires"))
					attributeBuffer.add("accountExpires");

				if (!attributeBuffer.contains("logonCount"))
					attributeBuffer.add("logonCount");

				if (!attributeBuffer.contains("adminCount"))
					attributeBuffer.add("adminCount");

				if (!attributeBuffer.contains("userAccountControl"))
					attributeBuffer.add("userAccountControl");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (attributeBuffer.contains(string))
			return true;

		return false;
	}

	/**
	 * Reads the root DSE, an empty base with base scope. Every DefaultNamingContext value is
	 * collected; for schemaNamingContext the last value returned wins.
	 */
	public void setADDomainAndSchema() {
		try {

			LDAPSearchResults results = conn.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)",adDomainAndSchemaContainersAttributes, false);
			// The list is created only after the search call returns, so a failed search leaves
			// adDomainNames null.
			adDomainNames = new ArrayList();
			

			while (results.hasMore()) {
				try {
					LDAPEntry nextEntry = results.next();
					LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
					Iterator allAttributes = attributeSet.iterator();

					
					while (allAttributes.hasNext()) {
						LDAPAttribute anAttribute = (LDAPAttribute) allAttributes.next();

						String attrType = anAttribute.getName();
						if (attrType.equalsIgnoreCase("DefaultNamingContext")) {
							Enumeration enumVals = anAttribute.getStringValues();

							while (enumVals.hasMoreElements()) {
								
								adDomainNames.add(enumVals.nextElement().toString());

							}
						}
						if (attrType.equalsIgnoreCase("schemaNamingContext")) {
							Enumeration enumVals = anAttribute.getStringValues();

							while (enumVals.hasMoreElements()) {
								
								adSchemaContainerName = enumVals.nextElement().toString();

							}
						}
					}
				} catch (LDAPException e) {

					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The policy is read only once per browser; later calls return the cached values, even if the
	 * read failed and left the defaults of 0 and false.
	 */
	public int getADPasswordLength() {
		if (!adPasswordPolicyLoaded) {
			setADPasswordPolicy();

		}

		return adPasswordLength;
	}

	public boolean getADPasswordComplex() {
		if (!adPasswordPolicyLoaded) {
			setADPasswordPolicy();

		}

		return adPasswordComplex;

	}

	/**
	 * Uses the same domain choice as getAllADGroups. minPwdLength and pwdProperties values that
	 * fail to parse are ignored, and the previous value is kept.
	 */
	public void setADPasswordPolicy() {
		try {
			String domainName = "";
			if (adComputerDomain != null && checkADDomain(adComputerDomain))
				domainName = adComputerDomain;
			else if (checkADDomain(connectionDO.getHostName()))
				domainName = connectionDO.getHostName();
			else if (getADDomainNameArray().length > 0)
				domainName = getADDomainNameArray()[0];

			LDAPSearchResults results = conn.search(domainName,
					LDAPConnection.SCOPE_BASE, "(objectclass=*)",
					adPasswordPropertiesAttributes, false);
			while (results.hasMore()) {
				try {
					LDAPEntry nextEntry = results.next();
					LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
					Iterator allAttributes = attributeSet.iterator();

					
					while (allAttributes.hasNext()) {
						LDAPAttribute anAttribute = (LDAPAttribute) allAttributes.next();

						String attrType = anAttribute.getName();
						if (attrType.equalsIgnoreCase("minPwdLength")) {

							try {
								adPasswordLength = Integer.parseInt(anAttribute
										.getStringValue());
							} catch (Exception e) {
							}

							

						}
						if (attrType.equalsIgnoreCase("pwdProperties")) {

							
							try {
								adPasswordComplex = checkAdComplexPassword(Integer
										.parseInt(anAttribute.getStringValue()));
							} catch (Exception e) {
							}

						}
					}
				} catch (LDAPException e) {

					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set even after a failure, so a failed read is never retried.
		adPasswordPolicyLoaded = true;
	}

	/**
	 * Enables keyboard cell navigation. Tab moves across columns and between rows and cycles
	 * within a row, and editing can start from the keyboard.
	 */
	public static void setTableViewerFocusStrategy(TableViewer viewer2) {
		AdvLdapBrowserShowSelectedColumnCellNavigationStrategy navigationStrategy = new AdvLdapBrowserShowSelectedColumnCellNavigationStrategy(
				viewer2);

		TableViewerEditor.create(viewer2,
				new TableViewerFocusCellManager(viewer2,
						new FocusCellOwnerDrawHighlighter(viewer2), navigationStrategy),
				new AdvLdapBrowserTableColumnViewerEditorActivationStrategy(viewer2), ColumnViewerEditor.TABBING_HORIZONTAL|ColumnViewerEditor.TABBING_VERTICAL|
                ColumnViewerEditor.TABBING_CYCLE_IN_ROW|
                ColumnViewerEditor.KEYBOARD_ACTIVATION);
		viewer2.getColumnViewerEditor().addEditorActivationListener(new AdvLdapBrowserShowEditedColumnListener(viewer2));
	
	}

	/**
	 * Returns a MemberOfDO for every group under the chosen domain whose DN is not already in
	 * memberOfArray. The comparison is exact and case-sensitive, so a DN that differs only in case
	 * is listed again. An empty memberOfArray returns every group.
	 */
	public ArrayList getAllADGroups(MemberOfDO[] memberOfArray) throws LDAPException {
		
		ArrayList returnList = new ArrayList();
		String domainName = "";
		// Chooses the search base in order: the computer's domain, then the connection host, then
		// the first default naming context. If none of them match, the base stays empty.
		if (adComputerDomain != null && checkADDomain(adComputerDomain))
			domainName = adComputerDomain;
		else if (checkADDomain(connectionDO.getHostName()))
			domainName = connectionDO.getHostName();
		else if (getADDomainNameArray().length > 0)
			domainName = getADDomainNameArray()[0];
		
	

		do {
			LDAPSearchResults groupResults = conn.search(domainName,
					LDAPConnection.SCOPE_SUB, "(|(objectClass=groupofnames)"
							+ "(objectClass=groupofuniquenames)"
							+ "(objectClass=group)"
							+ "(objectClass=groupOfURLs))", noAttrs, false,setConnectionConstraint(0, null, pagedResultsControl));

			while (groupResults.hasMore()) {
	
				try {
					
					LDAPEntry nextgroupEntry = groupResults.next();
	
					// check the already memberOf groups
					boolean innerFlag = false;
					for (int i = 0; i < memberOfArray.length; i++) {
						if (memberOfArray[i].dn.equals(nextgroupEntry.getDN())) {
							innerFlag = true;
							break;
						}
					}
					if (!innerFlag) {
					
						String groupName = subStringDn(nextgroupEntry.getDN());
	
						MemberOfDO aMemberOfGroup = new MemberOfDO(groupName,
								nextgroupEntry.getDN());
						returnList.add(aMemberOfGroup);
					}
	
				} catch (LDAPException e) {
	
					e.printStackTrace();
				}
	
			}

			LDAPControl[] pagedResponseControl = groupResults
					.getResponseControls();
			// The cookie is cleared before the response is read so that a page with no paged
			// response control ends the loop instead of repeating the same request.
			if (pagedResultsControl != null)
				pagedResultsControl.setCookie(null);

			if (pagedResponseControl != null) {
				for (int i = 0; i < pagedResponseControl.length; i++) {

						if (pagedResponseControl[i] instanceof LDAPPagedResultsResponse) {
							LDAPPagedResultsResponse pagedResponse = (LDAPPagedResultsResponse) pagedResponseControl[i];
							pagedResultsControl.setCookie(pagedResponse
									.getCookie());

						}

					
				}
				
			}

			
		}

		// Paging continues while the control holds a cookie from the last response; a null control
		// or a null cookie ends the loop after one pass.
		while ((pagedResultsControl != null)
				&& (pagedResultsControl.getCookie() != null));
		// Leaves the control without a cookie so that a later search does not resume from the
		// final page.
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
	
		
		// Once this runs, the field is null, so a second call on the same browser searches unpaged
		// and makes a single pass.
		pagedResultsControl = null;
		// Restores the parent browser's connection constraints after the paged search; a null
		// parentBrowser throws here after all pages have been read.
		parentBrowser.setConnectionConstraint();

		return returnList;
	}

	// Strips the higher pwdProperties flags and reports whether the complexity bit (1) is set
	public boolean checkAdComplexPassword(int value) {
		int checkNumber;
		// Each subtraction only takes effect when the value is at least that flag's weight, so the
		// order from high to low matters; reordering would strip the wrong bits.
		checkNumber = value - 32;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 16;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 8;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 4;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 2;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 1;
		if (checkNumber >= 0) {
				return true;
		}

		return false;
	}

	public void showMessageBox(String string, String string2,int style) {

		// syncExec runs the dialog on the UI thread and blocks the caller until it is closed, so
		// this can be called from worker threads.
		shell.getDisplay().syncExec(new AdvLdapBrowserShowMessageBoxRunnable(this, style, string, string2));

	}

	/**
	 * Only clears references and does not close conn. Any later call that reaches a cleared field,
	 * such as conn or connectionDO, throws NullPointerException.
	 */
	public void disposeAll() {

		sqlDocument = null;
		sqlAttributes = null;
		jndiConnection = null;
		cert = null;
		noOfRequiredAttributes = null;
		noOfOptionalAttributes = null;
		totalNoOfAttributes = null;
		logListener = null;
		maxConstraints = null;
		attributeFilter = null;
		attributesWithValuesFilter = null;
		currentFilter = null;
		fontData = null;
		viewer = null;
		parentDn = null;
		expandedItemList = null;
		attributes = null;
		previousObject = null;
		conn = null;
		iconCache = null;
		tabFolder = null;
		defaultSearchFilter = null;
		connectionName = null;
		connectionDO = null;
		schemaSingleton = null;
		sashForm_2 = null;
		attributeArray = null;
		compositeList = null;
		readWriteFileSingleton = null;
		column2Item = null;
		topTabFolder = null;
		currentDn = null;

	}

	static void access$300(AdvLdapBrowser browser, Composite composite) {
		browser.refreshItem(composite);
	}

	/**
	 * Groups of this connection with their member values, read once per copy or move run (the
	 * progress dialogs set it to null before they start) and kept in step with the changes below.
	 */
	public ArrayList allGroupsList = null;

	/**
	 * After an entry was copied or moved from oldDn to newDn, every group listing oldDn as member or
	 * uniqueMember gets newDn too; on a move (copy false) oldDn is taken out of it. Failures are
	 * printed and do not stop the copy or move.
	 */
	public void searchAndUpdateGroupMembership(String oldDn, String newDn, boolean copy) {
		try {
			if (allGroupsList == null) {
				allGroupsList = new ArrayList();
				LDAPSearchResults res = conn.search(connectionDO.getBaseDn(), LDAPConnection.SCOPE_SUB,
						groupFilter, new String[] {"member", "uniqueMember"}, false, getMaxConstraintForConnection());
				while (res.hasMore()) {
					try {
						allGroupsList.add(res.next());
					} catch (LDAPException e) {
						// referrals and the like are skipped
					}
				}
			}
			for (int i = 0; i < allGroupsList.size(); i++) {
				LDAPEntry group = (LDAPEntry) allGroupsList.get(i);
				ArrayList modList = new ArrayList();
				String[] memberAttrs = {"member", "uniqueMember"};
				for (int a = 0; a < memberAttrs.length; a++) {
					LDAPAttribute attribute = group.getAttribute(memberAttrs[a]);
					if (attribute == null) continue;
					String[] values = attribute.getStringValueArray();
					boolean hasOld = false, hasNew = false;
					for (int v = 0; v < values.length; v++) {
						if (values[v].equalsIgnoreCase(oldDn)) hasOld = true;
						if (values[v].equalsIgnoreCase(newDn)) hasNew = true;
					}
					if (!hasOld) continue;
					if (!hasNew) {
						modList.add(new LDAPModification(LDAPModification.ADD, new LDAPAttribute(memberAttrs[a], newDn)));
						attribute.addValue(newDn);
					}
					if (!copy) {
						modList.add(new LDAPModification(LDAPModification.DELETE, new LDAPAttribute(memberAttrs[a], oldDn)));
						attribute.removeValue(oldDn);
					}
				}
				if (modList.size() > 0) {
					try {
						conn.modify(group.getDN(), (LDAPModification[]) modList.toArray(new LDAPModification[modList.size()]));
					} catch (LDAPException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (LDAPException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws any throwable, checked ones included, without declaring it; the return type only lets
	 * callers write "throw rethrowUnchecked(t)".
	 */
	@SneakyThrows
	static RuntimeException rethrowUnchecked(Throwable thrown) {
		throw thrown;
	}

	/**
	 * Starts editing column 1 for each selected attribute; selected elements must be
	 * AdvLdapAttribute or the cast fails.
	 */
	static void access$400(AdvLdapBrowser browser, TableViewer tableViewer) {
		IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
		if (selection != null) {
			for (Iterator iterator = selection.iterator(); iterator.hasNext();) {
				AdvLdapAttribute attribute = (AdvLdapAttribute) iterator.next();
				tableViewer.editElement(attribute, 1);
			}
		}
	}

	static void access$500(AdvLdapBrowser browser, TableViewer tableViewer) {
	}

	static void access$800(AdvLdapBrowser browser, TreeItem item, String oldDn, String newRdn,
			String parentEntryDn, String deleteOldRdn, Composite composite) {
		// Renaming is skipped when the tree item or composite has already been disposed, because
		// the progress dialog works on both.
		if (item != null && !item.isDisposed() && !composite.isDisposed()) {
			// The new DN is the new RDN plus the parent DN. Example: "cn=b" with "ou=x,dc=y" gives
			// "cn=b,ou=x,dc=y".
			String newDn = String.valueOf(newRdn) + "," + parentEntryDn;
			new LdapRenameProgress(browser.shell, browser, "Rename Entry", "Renaming entry, please wait....",
					"Error occured while renaming entry", item, oldDn, newRdn, newDn, deleteOldRdn, composite);
		}
	}
}
