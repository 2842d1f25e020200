package com.britefen;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.dos.SQLQueryDO;
import com.britefen.groups.GroupMemberShipDialog;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.ShowNestedMembersListDialog;
import com.britefen.groups.UserGroupMemberShip;
import com.britefen.groups.useraccounttab.AccountDisabledFlags;
import com.britefen.log.LogListener;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.operationalattributes.OperationalAttributesList;
import com.britefen.parser.PersistentDocument;
import com.britefen.progressmonitor.DomainControllerListProgress;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.swtdesigner.SWTResourceManager;
import java.lang.reflect.InvocationTargetException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.text.TextViewerUndoManager;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

@SuppressWarnings({ "unchecked", "unused" })
public class AdvLdapBrowser 
{
    public StyledText styledText_1;
    private Table errorLogsTable;
    private Font tabFont;
    Table mainTable;
    private Table schemaTable;
    private Tree schemaTree;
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
    SourceViewer sqlViewer ;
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
    private AccountDisabledFlags accountDisabledFlags = null;
    public String lastSearchInText=null;
    public String lastSearchOperation = null;
    public String lastLookForCombo = null;
    private LDAPPagedResultsControl pagedResultsControl=AdvLdapMainApp.getPrc();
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
        final CTabItem tabItem = new CTabItem(topTabFolder, 0);
        AdvLdapMainApp.resetLabels();
        AdvLdapMainApp.rightLabel.setForeground(null);
        tabItem.setText(connectionDO.getConnectionName());
        tabItem.addDisposeListener(new AdvLdapBrowserClosure(this));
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
        tabFolder.addMouseListener(new AdvLdapBrowserClosure2(this));
        final MenuItem closeSelectedItem = new MenuItem(menu, SWT.NONE);
        closeSelectedItem.addSelectionListener(new AdvLdapBrowserClosure3(this));
        closeSelectedItem.setText("Close Selected Tab");
        new MenuItem(menu, SWT.SEPARATOR);
        final MenuItem closeAllItem = new MenuItem(menu, SWT.NONE);
        closeAllItem.addSelectionListener(new AdvLdapBrowserClosure4(this));
        closeAllItem.setText("Close All Search Tabs");
        // The schema tree takes one quarter of the width and the table takes three quarters.
        schemaSashForm.setWeights(new int[] {1, 3});
        schemaTree.addSelectionListener(new AdvLdapBrowserClosure5(this, viewer1));
        schemaTree.addTreeListener(new AdvLdapBrowserClosure6(this));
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
        tabFolder_1.addCTabFolder2Listener(new AdvLdapBrowserClosure7(this, tableSideComposite));
        tabFolder.addSelectionListener(new AdvLdapBrowserClosure8(this));
        tabFolder.addCTabFolder2Listener(new AdvLdapBrowserClosure9(this));
        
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
        
        if(AdvLdapMainApp.previousConnectionName!=null && AdvLdapMainApp.previousConnectionName!=this.connectionName)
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
            this.shell.getDisplay().asyncExec(new AdvLdapBrowserClosure10(this));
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
   
}
