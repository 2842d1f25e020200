package com.britefen;

import com.britefen.connection.ConnectionDialog;
import com.britefen.history.HistoryListener;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.maintable.MainContentProvider;
import com.britefen.misc.IgnoreCaseComparator;
import com.britefen.misc.LdapItem;
import com.britefen.misc.SchemaAttribute;
import com.britefen.misc.SchemaAttributeContentProvider;
import com.britefen.novell.AuthImpl;
import com.britefen.novell.BindImpl;
import com.britefen.parser.FindReplaceDialog;
import com.britefen.parser.PersistentDocument;
import com.britefen.preferences.MainPreferences;
import com.britefen.progressmonitor.CreateTestConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.wizards.LdapConnectionWizard;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSchema;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMatchingRuleSchema;
import com.novell.ldap.LDAPObjectClassSchema;
import com.novell.ldap.LDAPReferralHandler;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.LDAPSyntaxSchema;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;

import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;
import org.eclipse.jface.text.TextViewerUndoManager;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabFolder2Adapter;
import org.eclipse.swt.custom.CTabFolderEvent;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.CoolBar;
import org.eclipse.swt.widgets.CoolItem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import swing2swt.layout.BorderLayout;

public class TestLdap extends Shell implements IPropertyChangeListener {
	private Text numberOfRecordsText;
	private Text baseDNText;
	private Text typeHereToText;

	public static ReadWriteFileSingleton readWriteFileSingleton;
	private Text registeredToText;
	private Table table_5;
	private Text runAWizardText_9;
	private Text runAWizardText_8;
	private Text runAWizardText_7;
	private Text runAWizardText_6;
	private Text runAWizardText_5;
	private Text runAWizardText_4;
	private Text runAWizardText_3;
	private Text runAWizardText_2;
	private Text runAWizardText_1;
	private Text runAWizardText;
	private Text maxLimitText;
	private Button baseLevelButton;
	private Button oneLevelButton;
	private Text text_4;
	private Text releaseDateText;
	private Text versionText;
	private StyledText styledText_1;
	private List valueList;
	private Text text;
	private Tree tree_2;
	private List list_2;
	private List list_3;
	private List list_1;
	private StyledText styledText;
	private Table table_4;
	private Table table;
	private Table table_3;
	private Tree tree_1;
	Font tabFont;
	private Table table_2;
	private Table table_1;
	private Tree schema_tree;
	private Tree tree;

	private String loginDn;
	private String password;
	private String ldapHost = "";
	private int ldapPort = 389;
	public final int BIND_TIMEOUT = 20000;
	private String baseDN = "DC=SAMPLEORG,DC=EXAMPLE";
	private String defaultSearchFilter = "(objectclass=*)";
	public static LDAPConnection conn = null;
	public final String[] noAttrs = { "1.1" };
	public final String[] allUserAttr = { "*" };
	public final String[] subAttr = { "hasSubordinates", "objectclass" };
	private static final String TREEITEMDATA_IMAGEEXPANDED = "TreeItem.imageExpanded";
	private static final String TREEITEMDATA_IMAGECOLLAPSED = "TreeItem.imageCollapsed";
	private static IconCache iconCache = null;
	private final String[] baseSearchAttributes = { "*", "+" };
	private static final boolean showFullName = false;
	static Shell shell;
	private static final int USER_APPLICATIONS = 0;
	private static final int DIRECTORY_OPERATION = 1;
	private static final int DISTRIBUTED_OPERATION = 2;
	private static final int DSA_OPERATION = 3;
	private static final int ABSTRACT = 0;
	private static final int STRUCTURAL = 1;
	private static final int AUXILIARY = 2;
	TabFolder tabFolder;
	TableViewer mainTableViewer;
	static Display display;
	public SchemaSingleton schemaSingleton;
	private SourceViewer viewer;
	private Font font;

	TextViewerUndoManager sqlUndoManager;

	/**
	 * display is static and set in main before the shell is built, so this clipboard binds to that
	 * display; constructing TestLdap before main sets it passes null.
	 */
	final Clipboard cb = new Clipboard(display);
	Document sqlDocument;
	CTabItem welcomeTabItem;
	public static String WELCOME_TAB_TEXT = "  Welcome";
	FontData fd;

	AdvLdapBrowser currentAdvLdapBrowser;

	public static ToolItem showHideConnectionsToolItem;
	public static ToolItem showHideConsoleToolItem;
	private MenuItem showRequiredAttributesMenuItem;
	private MenuItem showAllAttributesMenuItem;
	private MenuItem showAttributesWithValueMenuItem;
	long trialDays;
	static Image oldImage;

	/**
	 * Launch the application.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			display = Display.getDefault();
			iconCache = IconCache.instance();
			iconCache.initResources(display);
			TestLdap shell = new TestLdap(display, SWT.SHELL_TRIM);
			TestLdap.shell = shell;
			shell.open();
			shell.layout();
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}

			iconCache.freeResources();
			// Disconnects after the event loop ends, in case the close listener did not run or
			// failed.
			if (conn != null) {
				conn.disconnect();
				conn = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the shell.
	 * 
	 * @param display
	 */
	public TestLdap(Display display, int style) {
		super(display, style);
		createContents();
		setLayout(new FillLayout());
		this.addShellListener(new ShellAdapter() {
			@Override
			public void shellClosed(ShellEvent e) {
				try {
					// Errors while disconnecting are ignored so the window can always close.
					if (conn != null) {
						conn.disconnect();
						conn = null;
					}
				} catch (Exception e1) {
				}
			}
		});
		this.setImage(SWTResourceManager.getImage(TestLdap.class,
				"britefenIcon.ico"));
	}

	/**
	 * Create contents of the shell.
	 */
	protected void createContents() {
		setText("SWT Application");
		setSize(1308, 764);
		try {
			ReadWriteFileSingleton.instance();
			CreateLdapConnection();
			// The schema is loaded on a separate thread so the window can open first; code that
			// reads schemaSingleton before the thread finishes can see null.
			Runnable r = new Runnable() {
				public void run() {
					try {
						schemaSingleton = new SchemaSingleton();
						schemaSingleton.getSchema(conn);

						createObjectClassList();
					} catch (LDAPException lde) {
						lde.printStackTrace();
					}
				}
			};
			Thread t2 = new Thread(r);
			t2.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FontData fd = new FontData();

		GridLayout gl = new GridLayout();
		gl.numColumns = 1;

		Composite composite_5 = new Composite(this, SWT.NONE);
		composite_5.setLayout(new BorderLayout(0, 0));

		final CTabFolder tabFolder_2 = new CTabFolder(composite_5, SWT.NONE);
		tabFolder_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		tabFolder_2.setBorderVisible(true);
		tabFolder_2.setSimple(false);

		tabFolder_2.setSelectionForeground(display
				.getSystemColor(SWT.COLOR_TITLE_FOREGROUND));
		tabFolder_2.setSelectionBackground(new Color[] {
				display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND),
				display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT),
				display.getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT),
				display.getSystemColor(SWT.COLOR_WHITE) }, new int[] {
				75, 75, 75 }, true);
		tabFolder_2.setSelectionBackground(display
				.getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT));

		Composite composite_99 = new Composite(tabFolder_2, SWT.NONE);
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.verticalSpacing = 0;
		gridLayout_3.horizontalSpacing = 0;
		gridLayout_3.marginWidth = 0;
		gridLayout_3.marginHeight = 0;
		gridLayout_3.numColumns = 2;
		composite_99.setLayout(gridLayout_3);
		tabFolder_2.setTopRight(composite_99);

		ToolBar toolBar8 = new ToolBar(composite_99, SWT.FLAT | SWT.RIGHT);
		toolBar8.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));
		toolBar8.setVisible(true);

		final ToolItem newItemToolItem_18 = new ToolItem(toolBar8, SWT.DROP_DOWN);
		newItemToolItem_18.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Add_9x9.gif"));

		final Menu menu_5 = new Menu(toolBar8);
		addDropDown(newItemToolItem_18, menu_5);

		MenuItem addAttributeMenuItem = new MenuItem(menu_5, SWT.NONE);
		addAttributeMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		addAttributeMenuItem.setText("Add Attribute");

		MenuItem addObjectClassMenuItem = new MenuItem(menu_5, SWT.NONE);
		addObjectClassMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		addObjectClassMenuItem.setText("Add/Remove objectClass");

		new MenuItem(menu_5, SWT.SEPARATOR);

		MenuItem createASimpleMenuItem = new MenuItem(menu_5, SWT.NONE);
		createASimpleMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		createASimpleMenuItem.setText("New User");
		createASimpleMenuItem.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/User_16x16.gif"));

		MenuItem createASimpleMenuItem_1 = new MenuItem(menu_5, SWT.NONE);
		createASimpleMenuItem_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		createASimpleMenuItem_1.setText("New Group");
		createASimpleMenuItem_1.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Group_16x16.gif"));

		new MenuItem(menu_5, SWT.SEPARATOR);

		MenuItem createAnEntryMenuItem = new MenuItem(menu_5, SWT.NONE);
		createAnEntryMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		createAnEntryMenuItem.setText("New Entry like this entry");

		MenuItem createAnEntryMenuItem_1 = new MenuItem(menu_5, SWT.NONE);
		createAnEntryMenuItem_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		createAnEntryMenuItem_1.setText("New Entry from scratch");
		menu_5.addMenuListener(new MenuAdapter() {
			@Override
			public void menuShown(MenuEvent e) {
				final Menu menu = (Menu) e.widget;
			}
		});

		new MenuItem(menu_5, SWT.SEPARATOR);

		MenuItem createANewEntryMenuItem = new MenuItem(menu_5, SWT.NONE);
		createANewEntryMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		createANewEntryMenuItem.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/New_Entry_Wizard_16x16.gif"));
		createANewEntryMenuItem.setText("New Entry Wizard");

		ToolItem newItemToolItem_16 = new ToolItem(toolBar8, SWT.PUSH);
		newItemToolItem_16.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Referesh_9x9.gif"));
		newItemToolItem_16.setToolTipText("Refresh");
		newItemToolItem_16.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});

		final ToolItem newItemToolItem_21 = new ToolItem(toolBar8, SWT.SEPARATOR);
		showHideConnectionsToolItem = new ToolItem(toolBar8, SWT.PUSH);
		showHideConsoleToolItem = new ToolItem(toolBar8, SWT.PUSH);
		showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Connections_9x9.gif"));
		showHideConnectionsToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				AdvLdapMainApp.showHideConnectionsWindow();
			}
		});
		newItemToolItem_21.setToolTipText("Show list of Connections");
		showHideConsoleToolItem.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Console_9x9.gif"));
		showHideConsoleToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				AdvLdapMainApp.showHideConsoleWindow();
			}
		});
		showHideConsoleToolItem.setToolTipText("Show log window ");

		MenuItem menuItem = new MenuItem(menu_5, SWT.CASCADE);
		menuItem.setText("Menu Item");

		Menu menu_12 = new Menu(menuItem);
		menuItem.setMenu(menu_12);

		MenuItem selectMenuItem = new MenuItem(menu_12, SWT.NONE);
		selectMenuItem.setText("Select");

		final ToolBar toolBar_1 = new ToolBar(composite_99, SWT.NONE);
		toolBar_1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));

		final ToolItem newItemToolItem_23 = new ToolItem(toolBar_1, SWT.PUSH);
		newItemToolItem_23.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Arrow_9x9.gif"));

		final Menu menu_4 = new Menu(toolBar_1);
		toolBar_1.setMenu(menu_4);

		showAllAttributesMenuItem = new MenuItem(menu_4, SWT.CHECK);
		if (tabFolder != null) {
			tabFolder.layout();
		}

		CTabItem localhostwsrc2brandsTabItem = new CTabItem(tabFolder_2, SWT.NONE);
		localhostwsrc2brandsTabItem.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		localhostwsrc2brandsTabItem.setText(" localhost.brands ");

		Composite composite_6 = new Composite(tabFolder_2, SWT.NONE);
		composite_6.setLayout(new FillLayout());
		localhostwsrc2brandsTabItem.setControl(composite_6);

		Composite composite_3 = new Composite(composite_6, SWT.NONE);
		composite_3.setLayout(new FillLayout());

		SashForm sashForm_2 = new SashForm(composite_3, SWT.NONE);
		sashForm_2.setOrientation(SWT.VERTICAL);

		Composite composite = new Composite(sashForm_2, SWT.NONE);
		composite.setBackground(SWTResourceManager.getColor(128, 255, 0));
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginBottom = 1;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		composite.setLayout(gridLayout);

		tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setBackground(SWTResourceManager.getColor(255, 128, 0));
		tabFolder.setBackgroundMode(SWT.INHERIT_DEFAULT);
		final GridData gd_tabFolder = new GridData(SWT.LEFT, SWT.FILL, true, true);
		gd_tabFolder.heightHint = 266;
		gd_tabFolder.verticalIndent = -1;
		gd_tabFolder.horizontalIndent = -1;
		tabFolder.setLayoutData(gd_tabFolder);

		TabItem tab1TabItem = new TabItem(tabFolder, SWT.NONE);
		tab1TabItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"ldapTop_16x16.gif"));
		tab1TabItem.setText("Table View");

		Composite composite_1 = new Composite(tabFolder, SWT.NONE);
		GridLayout gridLayout_13 = new GridLayout();
		gridLayout_13.verticalSpacing = 0;
		gridLayout_13.marginWidth = 0;
		gridLayout_13.marginHeight = 0;
		composite_1.setLayout(gridLayout_13);
		tab1TabItem.setControl(composite_1);

		Composite composite_11 = new Composite(composite_1, SWT.NONE);
		composite_11.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_14 = new GridLayout();
		gridLayout_14.marginWidth = 0;
		gridLayout_14.marginHeight = 2;
		gridLayout_14.numColumns = 2;
		composite_11.setLayout(gridLayout_14);

		Composite composite_13 = new Composite(composite_11, SWT.NONE);
		composite_13.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_15 = new GridLayout();
		gridLayout_15.marginHeight = 0;
		gridLayout_15.numColumns = 4;
		composite_13.setLayout(gridLayout_15);

		typeHereToText = new Text(composite_13, SWT.BORDER);
		typeHereToText.setText("--Type Here to Filter DN values --");
		GridData gd_typeHereToText = new GridData();
		typeHereToText.setLayoutData(gd_typeHereToText);

		final Label typeHereToLabel1 = new Label(composite_13, SWT.NONE);
		typeHereToLabel1.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/Filter_16x16.gif"));

		final Text baseDNText = new Text(composite_13, SWT.RIGHT);
		baseDNText.setText("Search Base:");
		baseDNText.setEditable(false);
		GridData gd_baseDNText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		baseDNText.setLayoutData(gd_baseDNText);

		Text numberOfRecordsText = new Text(composite_13, SWT.NONE);
		numberOfRecordsText.setText("Number of Records:");
		numberOfRecordsText.setEditable(false);
		GridData gd_numberOfRecordsText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		numberOfRecordsText.setLayoutData(gd_numberOfRecordsText);

		Composite composite_14 = new Composite(composite_11, SWT.NONE);
		GridLayout gridLayout_16 = new GridLayout();
		gridLayout_16.marginHeight = 0;
		gridLayout_16.numColumns = 6;
		composite_14.setLayout(gridLayout_16);

		Button showAdAttributeButton = new Button(composite_14, SWT.RADIO);
		showAdAttributeButton
				.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		showAdAttributeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		showAdAttributeButton.setText("Show AD Names");

		Button showLdapAttributeButton = new Button(composite_14, SWT.RADIO);
		showLdapAttributeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		showLdapAttributeButton.setText("Show LDAP Names");

		Button setSearchBaseButton = new Button(composite_14, SWT.NONE);
		setSearchBaseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		setSearchBaseButton.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/anonymousBindDN_16x16.gif"));
		setSearchBaseButton.setText("Set Search Base");

		Button addremoveColumnsButton = new Button(composite_14, SWT.NONE);
		addremoveColumnsButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		addremoveColumnsButton.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/AddRemove_16x16.gif"));
		addremoveColumnsButton.setText("Add/Remove Columns");

		Button exportOrScheduleButton = new Button(composite_14, SWT.FLAT);
		exportOrScheduleButton.setImage(SWTResourceManager.getImage(
				TestLdap.class, "images/export_wiz.gif"));
		exportOrScheduleButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		exportOrScheduleButton.setText("Export or Schedule");

		final Button button = new Button(composite_14, SWT.NONE);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		button.setLayoutData(new GridData());
		button.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/Referesh_16x16.gif"));

		Composite composite_8 = new Composite(composite_1, SWT.NONE);
		composite_8.setLayout(new FillLayout());
		composite_8.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		tree = new Tree(composite_8, SWT.BORDER);

		final TableViewer mainTableViewer = new TableViewer(composite_8,
				SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | SWT.VIRTUAL);
		table_2 = mainTableViewer.getTable();
		table_2.setHeaderVisible(true);
		table_2.setLinesVisible(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
		composite_8.setData("tableviewer", mainTableViewer);
		GridLayout gridLayout_12 = new GridLayout();
		gridLayout_12.marginBottom = 3;
		gridLayout_12.marginRight = 2;
		gridLayout_12.marginHeight = 0;
		gridLayout_12.marginWidth = 0;
		table_2 = mainTableViewer.getTable();
		table_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				mainTableViewer.getTable().getItem(new Point(e.x, e.y));
			}
		});
		table_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table_2.setHeaderVisible(true);
		table_2.setLinesVisible(true);

		final Menu tableMenu = new Menu(table_2);
		table_2.setMenu(tableMenu);

		MenuItem addAnAttributeMenuItem = new MenuItem(tableMenu, SWT.NONE);
		addAnAttributeMenuItem.setAccelerator(SWT.CTRL | SWT.SHIFT | '+');
		addAnAttributeMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		addAnAttributeMenuItem.setText("Add Attribute\tCtrl+Shift++");

		MenuItem addremoveObjectClassesMenuItem = new MenuItem(tableMenu, SWT.NONE);
		addremoveObjectClassesMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		addremoveObjectClassesMenuItem.setAccelerator(SWT.CTRL | SWT.SHIFT | 'O');
		addremoveObjectClassesMenuItem.setText("Add/Remove Object Classes\tCtrl+Shift+O");

		MenuItem newValueMenuItem = new MenuItem(tableMenu, SWT.NONE);
		newValueMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		newValueMenuItem.setAccelerator(SWT.CTRL | '+');
		newValueMenuItem.setText("New Value\tCtrl++");

		new MenuItem(tableMenu, SWT.SEPARATOR);

		MenuItem editMenuItem = new MenuItem(tableMenu, SWT.NONE);
		editMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		editMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Edit_11x11.gif"));
		editMenuItem.setText("Edit");

		MenuItem deleteAttributevalueMenuItem = new MenuItem(tableMenu, SWT.NONE);
		deleteAttributevalueMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		deleteAttributevalueMenuItem.setImage(SWTResourceManager.getImage(
				TestLdap.class, "Minus_11x11.gif"));
		deleteAttributevalueMenuItem.setAccelerator(SWT.CTRL | '-');
		deleteAttributevalueMenuItem.setText("Delete Attribute/Value\tCtrl+-");

		MenuItem editValueMenuItem = new MenuItem(tableMenu, SWT.CASCADE);
		editValueMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		editValueMenuItem.setText("Edit Value With");

		Menu menu_11 = new Menu(editValueMenuItem);
		editValueMenuItem.setMenu(menu_11);

		MenuItem textEditorMenuItem_1 = new MenuItem(menu_11, SWT.CHECK);
		textEditorMenuItem_1.setImage(SWTResourceManager.getImage(
				TestLdap.class, "images/TextEditor_16x16.gif"));
		textEditorMenuItem_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		textEditorMenuItem_1.setText("Text Editor");

		new MenuItem(menu_11, SWT.SEPARATOR);

		MenuItem booleanEditorMenu = new MenuItem(menu_11, SWT.CHECK);
		booleanEditorMenu.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/BooleanEditor_16x16.gif"));
		booleanEditorMenu.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		booleanEditorMenu.setText("Boolean Editor");

		MenuItem dnEditorMenuItem = new MenuItem(menu_11, SWT.CHECK);
		dnEditorMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		dnEditorMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/DnEditor_16x16.gif"));
		dnEditorMenuItem.setText("DN Editor");

		MenuItem filehexDialogMenuItem = new MenuItem(menu_11, SWT.CHECK);
		filehexDialogMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		filehexDialogMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/FileEditor_16x16.gif"));
		filehexDialogMenuItem.setText("File/Hex Dialog");

		MenuItem imageEditorMenuItem = new MenuItem(menu_11, SWT.CHECK);
		imageEditorMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		imageEditorMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/ImageEditor_16x16.gif"));
		imageEditorMenuItem.setText("Image Editor");

		MenuItem integerEditorMenuItem_1 = new MenuItem(menu_11, SWT.CHECK);
		integerEditorMenuItem_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		integerEditorMenuItem_1.setImage(SWTResourceManager.getImage(
				TestLdap.class, "images/NumberEditor_16x16.gif"));
		integerEditorMenuItem_1.setText("Number Editor");

		MenuItem integerEditorMenuItem = new MenuItem(menu_11, SWT.CHECK);
		integerEditorMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		integerEditorMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"images/PasswordEditor_16x16.gif"));
		integerEditorMenuItem.setText("Password Editor");

		MenuItem generalizedTimeEditorMenuItem = new MenuItem(menu_11, SWT.CHECK);
		generalizedTimeEditorMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		generalizedTimeEditorMenuItem.setImage(SWTResourceManager.getImage(
				TestLdap.class, "images/GeneralizedTimeEditor_16x16.gif"));
		generalizedTimeEditorMenuItem.setText("Generalized Time Editor");

		new MenuItem(menu_11, SWT.SEPARATOR);

		MenuItem defaultEditorMenuItem = new MenuItem(menu_11, SWT.NONE);
		defaultEditorMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		defaultEditorMenuItem.setText("Restore Default Editor");

		new MenuItem(tableMenu, SWT.SEPARATOR);

		MenuItem locateDnInMenuItem = new MenuItem(tableMenu, SWT.NONE);
		locateDnInMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		locateDnInMenuItem.setAccelerator(SWT.F3);
		locateDnInMenuItem.setText("Locate DN in DIT\tF3");

		MenuItem showAttributeInMenuItem = new MenuItem(tableMenu, SWT.NONE);
		showAttributeInMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		showAttributeInMenuItem.setText("Show Attribute in Schema Browser");

		new MenuItem(tableMenu, SWT.SEPARATOR);

		MenuItem copyValueCtrlcMenuItem = new MenuItem(tableMenu, SWT.NONE);
		copyValueCtrlcMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		copyValueCtrlcMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Copy_16x16.gif"));
		copyValueCtrlcMenuItem.setAccelerator(SWT.CTRL | 'C');
		copyValueCtrlcMenuItem.setText("&Copy Value\tCtrl+C");

		MenuItem pasteMenuItem = new MenuItem(tableMenu, SWT.NONE);
		pasteMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		pasteMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Paste_16x16.gif"));
		pasteMenuItem.setAccelerator(SWT.CTRL | 'V');
		pasteMenuItem.setText("Paste\tCtrl+V");

		MenuItem copyAttributeNameMenuItem = new MenuItem(tableMenu, SWT.NONE);
		copyAttributeNameMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		copyAttributeNameMenuItem.setAccelerator(SWT.CTRL | 'N');
		copyAttributeNameMenuItem.setText("Copy Attribute &Name\tCtrl+N");

		MenuItem selectAllCtrlaMenuItem = new MenuItem(tableMenu, SWT.NONE);
		selectAllCtrlaMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		selectAllCtrlaMenuItem.setAccelerator(SWT.CTRL | 'A');
		selectAllCtrlaMenuItem.setText("Select &All\tCtrl+A");

		new MenuItem(tableMenu, SWT.SEPARATOR);

		new MenuItem(tableMenu, SWT.SEPARATOR);

		MenuItem reloadAttributeF5MenuItem = new MenuItem(tableMenu, SWT.NONE);
		reloadAttributeF5MenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		reloadAttributeF5MenuItem.setImage(SWTResourceManager.getImage(
				TestLdap.class, "Referesh_16x16.gif"));
		reloadAttributeF5MenuItem.setAccelerator(SWT.F5);
		reloadAttributeF5MenuItem.setText("Reload Attributes\tF5");

		new MenuItem(tableMenu, SWT.SEPARATOR);

		MenuItem propertiesMenuItem_1 = new MenuItem(tableMenu, SWT.NONE);
		propertiesMenuItem_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		propertiesMenuItem_1.setAccelerator(SWT.CTRL | SWT.CR);
		propertiesMenuItem_1.setText("Prop&erties\tAlt+Enter");
		createMainTable(mainTableViewer);

		TabItem schemaTabItem = new TabItem(tabFolder, SWT.NONE);
		schemaTabItem.setText("Schema View");

		TabItem searchResultsTabItem = new TabItem(tabFolder, SWT.NONE);
		searchResultsTabItem.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(final DisposeEvent e) {
			}
		});
		searchResultsTabItem.setText("Search Results");

		Composite composite_7 = new Composite(tabFolder, SWT.NONE);
		composite_7.setLayout(new FillLayout());
		searchResultsTabItem.setControl(composite_7);

		SashForm sashForm_3 = new SashForm(composite_7, SWT.NONE);

		tree_1 = new Tree(sashForm_3, SWT.BORDER);

		table_3 = new Table(sashForm_3, SWT.BORDER);
		table_3.setLinesVisible(true);
		table_3.setHeaderVisible(true);
		sashForm_3.setWeights(new int[] { 1, 1 });

		Composite composite_2 = new Composite(tabFolder, SWT.NONE);
		composite_2.setLayout(new FillLayout());
		schemaTabItem.setControl(composite_2);

		SashForm sashForm_1 = new SashForm(composite_2, SWT.NONE);

		schema_tree = new Tree(sashForm_1, SWT.BORDER);

		final TableViewer v = new TableViewer(sashForm_1, SWT.MULTI | SWT.BORDER);
		table_1 = v.getTable();
		table_1.setLinesVisible(true);
		table_1.setHeaderVisible(true);
		createSchemaTable(v);

		tabFolder.setSelection(0);

		TabItem sqlTabItem = new TabItem(tabFolder, SWT.NONE);
		sqlTabItem.setText(" SQL ");

		TabItem testTabItem = new TabItem(tabFolder, SWT.NONE);
		testTabItem.setText("test");

		Composite composite_12 = new Composite(tabFolder, SWT.NONE);
		composite_12.setLayout(new BorderLayout(0, 0));
		sqlTabItem.setControl(composite_12);

		SashForm sashForm_4 = new SashForm(composite_12, SWT.VERTICAL);

		Composite composite_18 = new Composite(sashForm_4, SWT.NONE);
		composite_18.setLayout(new FillLayout());
		viewer = new SourceViewer(composite_18, null, SWT.BORDER);

		viewer.addTextListener(new ITextListener() {
			public void textChanged(final TextEvent event) {
			}
		});

		styledText_1 = viewer.getTextWidget();
		styledText_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(final MouseEvent e) {
			}
		});
		styledText_1.addExtendedModifyListener(new ExtendedModifyListener() {
			public void modifyText(final ExtendedModifyEvent event) {
			}
		});
		styledText_1.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
			}
		});
		sashForm_4.setLayoutData("Center");

		final Composite composite_19 = new Composite(sashForm_4, SWT.NONE);
		final GridLayout gridLayout_6 = new GridLayout();
		gridLayout_6.numColumns = 6;
		composite_19.setLayout(gridLayout_6);

		final Composite composite_25 = new Composite(composite_19, SWT.NONE);
		composite_25.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1));
		GridLayout gridLayout_9 = new GridLayout();
		gridLayout_9.verticalSpacing = 0;
		gridLayout_9.marginHeight = 0;
		gridLayout_9.numColumns = 3;
		composite_25.setLayout(gridLayout_9);

		Composite composite_15 = new Composite(composite_25, SWT.NONE);
		composite_15.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_4 = new GridLayout();
		gridLayout_4.marginHeight = 0;
		composite_15.setLayout(gridLayout_4);

		final Label hintDoubleClickLabel = new Label(composite_15, SWT.NONE);
		hintDoubleClickLabel.setFont(SWTResourceManager.getFont("", 8, SWT.NORMAL));
		hintDoubleClickLabel
				.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
		hintDoubleClickLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		hintDoubleClickLabel
				.setText("Double Click, Right Click or Drag to add to the SQL Pane");

		Composite composite_16 = new Composite(composite_25, SWT.NONE);
		GridLayout gridLayout_5 = new GridLayout();
		gridLayout_5.marginHeight = 0;
		gridLayout_5.numColumns = 4;
		composite_16.setLayout(gridLayout_5);

		Label sqlSearchLable = new Label(composite_16, SWT.NONE);
		sqlSearchLable.setForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_DARK_BLUE));
		sqlSearchLable.setText("SQL Search Level: ");

		baseLevelButton = new Button(composite_16, SWT.RADIO);
		baseLevelButton.setText("Base Only");

		oneLevelButton = new Button(composite_16, SWT.RADIO);
		oneLevelButton.setText("One Level");

		Button subTreeButton = new Button(composite_16, SWT.RADIO);
		subTreeButton.setText("Sub Tree (All)");
		subTreeButton.setSelection(true);

		Composite composite_17 = new Composite(composite_25, SWT.NONE);
		composite_17.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_10 = new GridLayout();
		gridLayout_10.verticalSpacing = 0;
		gridLayout_10.numColumns = 4;
		gridLayout_10.marginHeight = 0;
		composite_17.setLayout(gridLayout_10);

		final Label maxResultsLabel = new Label(composite_17, SWT.NONE);
		maxResultsLabel.setText("Max Results:");
		final GridData gd_maxResultsLabel = new GridData();
		maxResultsLabel.setLayoutData(gd_maxResultsLabel);

		maxLimitText = new Text(composite_17, SWT.BORDER);
		maxLimitText.setText("1000");
		maxLimitText.setLayoutData(new GridData(66, SWT.DEFAULT));
		AdvLdapMainApp.addIntegerFieldListener(maxLimitText, 0);

		Label label_1 = new Label(composite_17, SWT.NONE);
		label_1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		label_1.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
		label_1.setText(" <---- Important SQL Parameters");

		Composite composite_26 = new Composite(composite_17, SWT.NONE);
		composite_26.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_17 = new GridLayout();
		gridLayout_17.marginHeight = 0;
		gridLayout_17.marginWidth = 0;
		gridLayout_17.numColumns = 3;
		composite_26.setLayout(gridLayout_17);

		Label showResultInLabel = new Label(composite_26, SWT.NONE);
		showResultInLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		showResultInLabel.setText("Show Results in:");

		Button spreadButton = new Button(composite_26, SWT.RADIO);
		spreadButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		spreadButton.setText("Spreadsheet Layout");

		Button treeTableLayoutButton = new Button(composite_26, SWT.RADIO);
		treeTableLayoutButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		treeTableLayoutButton.setText("Traditional Ldap Layout");

		list_2 = new List(composite_19, SWT.BORDER);
		list_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		list_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		list_3 = new List(composite_19, SWT.BORDER);
		list_3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		list_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		tree_2 = new Tree(composite_19, SWT.BORDER);
		tree_2.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(final MouseEvent e) {
			}
		});
		tree_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		GridData gd_tree_2 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_tree_2.widthHint = 410;
		tree_2.setLayoutData(gd_tree_2);

		list_1 = new List(composite_19, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		list_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(final MouseEvent e) {
			}
		});
		list_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		list_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		DragSource listDragSource = new DragSource(list_1, DND.DROP_NONE);

		final Menu attributeListMenu = new Menu(list_1);
		list_1.setMenu(attributeListMenu);
		MenuItem addMenuItem = new MenuItem(attributeListMenu, SWT.NONE);
		addMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		addMenuItem.setText("Add to the SQL");

		valueList = new List(composite_19, SWT.BORDER);
		final GridData gd_valueList = new GridData(SWT.FILL, SWT.FILL, true, true);
		valueList.setLayoutData(gd_valueList);

		Composite composite_20 = new Composite(composite_19, SWT.NONE);
		final GridData gd_composite_20 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_composite_20.widthHint = 200;
		composite_20.setLayoutData(gd_composite_20);
		GridLayout gridLayout_7 = new GridLayout();
		gridLayout_7.numColumns = 4;
		composite_20.setLayout(gridLayout_7);

		Composite composite_21 = new Composite(composite_20, SWT.NONE);
		GridData gd_composite_21 = new GridData(SWT.RIGHT, SWT.FILL, false, true, 1, 2);
		composite_21.setLayoutData(gd_composite_21);
		composite_21.setLayout(new GridLayout());

		Label label_2 = new Label(composite_20, SWT.NONE);
		label_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Button button_5 = new Button(composite_20, SWT.NONE);
		button_5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		GridData gd_button_5 = new GridData(SWT.FILL, SWT.BOTTOM, true, true);
		gd_button_5.heightHint = 42;
		button_5.setLayoutData(gd_button_5);
		button_5.setText("Run");

		new Label(composite_20, SWT.NONE);
		new Label(composite_20, SWT.NONE);

		Composite composite_22 = new Composite(composite_20, SWT.NONE);
		composite_22.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_8 = new GridLayout();
		gridLayout_8.numColumns = 2;
		gridLayout_8.marginWidth = 0;
		gridLayout_8.horizontalSpacing = 0;
		composite_22.setLayout(gridLayout_8);

		Button runButton = new Button(composite_22, SWT.NONE);
		runButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		GridData gd_button_5_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_button_5_1.widthHint = 232;
		gd_button_5_1.heightHint = 42;
		runButton.setLayoutData(gd_button_5_1);
		runButton.setText("Export");

		new Label(composite_22, SWT.NONE);

		Composite composite_23 = new Composite(composite_22, SWT.RIGHT_TO_LEFT);
		composite_23.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_11 = new GridLayout();
		gridLayout_11.marginWidth = 0;
		gridLayout_11.horizontalSpacing = 0;
		composite_23.setLayout(gridLayout_11);

		Button runButton_1 = new Button(composite_23, SWT.NONE);
		GridData gd_button_5_1_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_button_5_1_1.heightHint = 42;
		gd_button_5_1_1.widthHint = 232;
		runButton_1.setLayoutData(gd_button_5_1_1);
		runButton_1.setText("Show History");

		new Label(composite_22, SWT.NONE);

		Composite composite_24 = new Composite(composite_22, SWT.RIGHT_TO_LEFT);
		composite_24.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		composite_24.setLayout(new GridLayout());

		final Link eclipseorgLink = new Link(composite_24, SWT.NONE);
		eclipseorgLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		eclipseorgLink.setLayoutData(new GridData());
		eclipseorgLink.setText("<a href=\"\">Browse Attribute List</a>");

		final Link eclipseorgLink_1 = new Link(composite_24, SWT.NONE);
		eclipseorgLink_1.setText("<a href=\"\">Show SQL Examples</a>");

		new Label(composite_22, SWT.NONE);
		new Label(composite_20, SWT.NONE);
		sashForm_4.setWeights(new int[] {206, 241});


		final Menu bottomTabMenu = new Menu(tabFolder);
		tabFolder.setMenu(bottomTabMenu);

		MenuItem closeThisMenuItem = new MenuItem(bottomTabMenu, SWT.NONE);
		closeThisMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		closeThisMenuItem.setText("Close This Tab");

		new MenuItem(bottomTabMenu, SWT.SEPARATOR);

		MenuItem closeAllSearchMenuItem = new MenuItem(bottomTabMenu, SWT.NONE);
		closeAllSearchMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		closeAllSearchMenuItem.setText("Close All Search Tabs");
		sashForm_1.setWeights(new int[] {281, 389});

		schema_tree.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent event) {
				TreeItem item = (TreeItem) event.item;
				addTreeItemToHistory(item);
				try {
					// Top-level category nodes carry RootElement=true and only show their own
					// name; leaves are looked up under their parent category. The root "schema"
					// item has no RootElement entry, so selecting it makes getData return null and
					// the equals call throws into the catch below.
					if (item != null
							&& !item.getData("RootElement").equals(
									new Boolean(true))) {
						v.setInput(ChildListSchemaAttributes(
								item.getData("ParentName").toString(),
								item.getText(), true));
					} else {
						SchemaAttribute[] scA = new SchemaAttribute[1];
						scA[0] = new SchemaAttribute("Name", item.getText());
						v.setInput(scA);
					}
				} catch (final Exception e) {
					// back to the default cursor
					TestLdap.shell.setCursor(iconCache.stockCursors[0]);
					e.printStackTrace();
				}
			}

			@Override
			public void widgetDefaultSelected(final SelectionEvent event) {
				final TreeItem item = (TreeItem) event.item;
				try {
					schemaTreeExpandItem(item);
				} catch (final Exception e) {
					e.printStackTrace();
				}
				item.setExpanded(true);
			}
		});

		schema_tree.addTreeListener(new TreeAdapter() {
			@Override
			public void treeCollapsed(final TreeEvent e) {
			}

			@Override
			public void treeExpanded(final TreeEvent event) {
				final TreeItem item = (TreeItem) event.item;
				addTreeItemToHistory(item);
				final Image image = (Image) item.getData(TREEITEMDATA_IMAGEEXPANDED);
				if (image != null) {
					item.setImage(image);
				}
				try {
					schemaTreeExpandItem(item);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		});

		final Composite composite_4 = new Composite(sashForm_2, SWT.NONE);
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginTop = 1;
		gridLayout_1.marginBottom = 5;
		gridLayout_1.marginHeight = 0;
		composite_4.setLayout(gridLayout_1);

		final CTabFolder tabFolder_1 = new CTabFolder(composite_4, SWT.CLOSE | SWT.BORDER);
		tabFolder_1.addCTabFolder2Listener(new CTabFolder2Adapter() {
			@Override
			public void minimize(final CTabFolderEvent event) {
			}
		});

		tabFolder_1.setTabHeight(15);
		tabFolder_1.setMinimumCharacters(14);
		tabFolder_1.setSimple(false);
		final GridData gd_tabFolder_1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_tabFolder_1.heightHint = 63;
		tabFolder_1.setLayoutData(gd_tabFolder_1);
		tabFolder_1.setBorderVisible(true);
		tabFolder_1.setMaximizeVisible(true);
		tabFolder_1.setMinimizeVisible(true);

		tabFolder_1.setSelectionBackground(new Color[] {
				composite_4.getDisplay().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW),
				composite_4.getDisplay().getSystemColor(SWT.COLOR_WIDGET_HIGHLIGHT_SHADOW),
				composite_4.getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW),
				composite_4.getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW) },
				new int[] { 10, 50, 75 }, true);
		tabFolder_1.setSelectionBackground(composite_4.getDisplay().getSystemColor(
				SWT.COLOR_WIDGET_LIGHT_SHADOW));
		tabFolder_1.setFont(tabFont);

		final CTabItem connectionsTabItem = new CTabItem(tabFolder_1, SWT.NONE);
		connectionsTabItem
				.setImage(SWTResourceManager.getImage(TestLdap.class, "connections_14x14.gif"));
		connectionsTabItem.setText("Connections");

		Composite composite_9 = new Composite(tabFolder_1, SWT.NONE);
		composite_9.setLayout(new FillLayout());
		connectionsTabItem.setControl(composite_9);

		TableViewer connectionViewer = new TableViewer(composite_9, SWT.BORDER);
		connectionViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(final DoubleClickEvent event) {
			}
		});
		table_5 = connectionViewer.getTable();
		final Menu menu_13 = new Menu(table_5);
		table_5.setMenu(menu_13);

		MenuItem newConnectionMenuItem = new MenuItem(menu_13, SWT.NONE);
		newConnectionMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"NewWindow_16x16.gif"));
		newConnectionMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});

		newConnectionMenuItem.setText("New Connection");
		MenuItem openConnectionMenuItem = new MenuItem(menu_13, SWT.NONE);
		openConnectionMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		openConnectionMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"icon_OpenFolder.gif"));
		openConnectionMenuItem.setText("Open Connection");
		new MenuItem(menu_13, SWT.SEPARATOR);

		MenuItem copyConnectionMenuItem = new MenuItem(menu_13, SWT.NONE);
		copyConnectionMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		copyConnectionMenuItem
				.setImage(SWTResourceManager.getImage(TestLdap.class, "Copy_16x16.gif"));
		copyConnectionMenuItem.setText("Copy Connection");

		MenuItem pasteconnectionMenuItem = new MenuItem(menu_13, SWT.NONE);
		pasteconnectionMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		pasteconnectionMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Paste_16x16.gif"));
		pasteconnectionMenuItem.setText("PasteConnection");

		MenuItem deleteConnectionMenuItem = new MenuItem(menu_13, SWT.NONE);
		deleteConnectionMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		deleteConnectionMenuItem
				.setImage(SWTResourceManager.getImage(TestLdap.class, "Delete.gif"));
		deleteConnectionMenuItem.setText("Delete Connection");

		new MenuItem(menu_13, SWT.SEPARATOR);

		MenuItem propertiesMenuItem_2 = new MenuItem(menu_13, SWT.NONE);
		propertiesMenuItem_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		propertiesMenuItem_2.setText("Properties");

		CTabItem errorLogsTabItem = new CTabItem(tabFolder_1, SWT.NONE);
		errorLogsTabItem
				.setImage(SWTResourceManager.getImage(TestLdap.class, "error_log_14x14.gif"));
		errorLogsTabItem.setText("Error Logs");

		TableViewer tableViewer = new TableViewer(tabFolder_1, SWT.BORDER);
		table = tableViewer.getTable();
		errorLogsTabItem.setControl(table);

		CTabItem modificationLogItem = new CTabItem(tabFolder_1, SWT.NONE);
		modificationLogItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"ModificationLogs14x14.gif"));
		modificationLogItem.setText("Modifications Log");

		TableViewer tableViewer_1 = new TableViewer(tabFolder_1, SWT.BORDER);
		table_4 = tableViewer_1.getTable();
		modificationLogItem.setControl(table_4);

		CTabItem quickLdapSearchItem = new CTabItem(tabFolder_1, SWT.NONE);
		quickLdapSearchItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Ldap_14x14.gif"));
		quickLdapSearchItem.setText("Quick Ldap Search");

		final CTabItem sqlSearchTabItem = new CTabItem(tabFolder_1, SWT.NONE);
		sqlSearchTabItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"SQL_14x14.gif"));
		sqlSearchTabItem.setText("Quick SQL Search");

		SourceViewer sourceViewer = new SourceViewer(tabFolder_1, null, SWT.BORDER);
		styledText = sourceViewer.getTextWidget();
		sqlSearchTabItem.setControl(styledText);
		tabFolder_1.setSelection(0);

		Menu menu = new Menu(this, SWT.BAR);
		setMenuBar(menu);

		MenuItem FileMenuItem = new MenuItem(menu, SWT.NONE);
		FileMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		FileMenuItem.setText("File");

		MenuItem EditMenuItem = new MenuItem(menu, SWT.NONE);
		EditMenuItem.setText("Edit");

		MenuItem navigationMenuItem = new MenuItem(menu, SWT.NONE);
		navigationMenuItem.setText("Navigation");

		MenuItem ldapMenuItem = new MenuItem(menu, SWT.NONE);
		ldapMenuItem.setText("Ldap");

		MenuItem searchMenuItem = new MenuItem(menu, SWT.NONE);
		searchMenuItem.setText("Search");

		MenuItem runsqlMenuItem = new MenuItem(menu, SWT.NONE);
		runsqlMenuItem.setText("RunSQL");

		MenuItem exportMenuItem = new MenuItem(menu, SWT.NONE);
		exportMenuItem.setText("Export");

		MenuItem optionsMenuItem = new MenuItem(menu, SWT.NONE);
		optionsMenuItem.setText("Options");

		MenuItem securityMenuItem = new MenuItem(menu, SWT.NONE);
		securityMenuItem.setText("Security");

		MenuItem helpMenuItem = new MenuItem(menu, SWT.NONE);
		helpMenuItem.setText("Help");

		Composite composite_10 = new Composite(composite_5, SWT.NONE);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.numColumns = 2;
		gridLayout_2.horizontalSpacing = 2;
		gridLayout_2.marginWidth = 0;
		gridLayout_2.verticalSpacing = 0;
		gridLayout_2.marginHeight = 0;
		composite_10.setLayout(gridLayout_2);
		composite_10.setLayoutData("North");

		ToolBar toolBar = new ToolBar(composite_10, SWT.FLAT | SWT.WRAP | SWT.RIGHT);
		toolBar.setLayoutData(new GridData());

		final ToolItem newItemToolItem = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem.setText("New Browser");
		newItemToolItem.setToolTipText("New Browser");
		newItemToolItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent arg0) {
			}
		});
		newItemToolItem.setSelection(true);
		newItemToolItem.setWidth(48);
		newItemToolItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"NewWindow_16x16.gif"));

		final ToolItem newItemToolItem_1 = new ToolItem(toolBar, SWT.DROP_DOWN);
		newItemToolItem_1.setToolTipText("Close Browser");
		newItemToolItem_1.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Close_16x16-2.gif"));
		newItemToolItem_1.setText("Close");

		Menu menu_1 = new Menu(toolBar);
		addDropDown(newItemToolItem_1, menu_1);

		new ToolItem(toolBar, SWT.SEPARATOR);

		final ToolItem newItemToolItem_2 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				new ConnectionDialog(shell);
				Monitor primary = display.getPrimaryMonitor();
				Rectangle bounds = primary.getBounds();
				Rectangle rect = ConnectionDialog.childShell.getBounds();

				// Centres the dialog on the primary monitor; for a 1920 wide screen and a 600 wide
				// dialog, x = (1920-600)/2 = 960-300 = 660.
				int x = bounds.x + (bounds.width - rect.width) / 2;
				int y = bounds.y + (bounds.height - rect.height) / 2;

				ConnectionDialog.childShell.setLocation(x, y);
				ConnectionDialog.childShell.open();
			}
		});
		newItemToolItem_2.setToolTipText("Cut");
		newItemToolItem_2.setImage(SWTResourceManager
				.getImage(TestLdap.class, "Cut_16x16.gif"));

		final ToolItem newItemToolItem_3 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_3.setToolTipText("Copy");
		newItemToolItem_3.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Copy_16x16.gif"));

		final ToolItem newItemToolItem_4 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_4.setToolTipText("Paste");
		newItemToolItem_4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		newItemToolItem_4.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Paste_16x16.gif"));

		new ToolItem(toolBar, SWT.SEPARATOR);

		final ToolItem newItemToolItem_5 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_5.setToolTipText("Search");
		newItemToolItem_5.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent arg0) {
			}
		});
		newItemToolItem_5.setImage(SWTResourceManager.getImage(TestLdap.class,
				"search_16x16-2.gif"));

		new ToolItem(toolBar, SWT.SEPARATOR);

		ToolItem newItemToolItem_6 = new ToolItem(toolBar, SWT.DROP_DOWN);
		newItemToolItem_6.setToolTipText("Backward");
		newItemToolItem_6
				.setImage(SWTResourceManager.getImage(TestLdap.class, "back_16x16.gif"));
		Menu menu_2 = new Menu(toolBar);
		addDropDown(newItemToolItem_6, menu_2);

		ToolItem newItemToolItem_7 = new ToolItem(toolBar, SWT.DROP_DOWN);
		newItemToolItem_7.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		newItemToolItem_7.setToolTipText("Forward");
		newItemToolItem_7.setImage(SWTResourceManager.getImage(TestLdap.class,
				"forward_16x16.gif"));
		Menu menu_3 = new Menu(toolBar);
		addDropDown(newItemToolItem_7, menu_3);

		new ToolItem(toolBar, SWT.SEPARATOR);

		ToolItem newItemToolItem_8 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_8.setToolTipText("Rebind");
		newItemToolItem_8
				.setImage(SWTResourceManager.getImage(TestLdap.class, "Bind_16x16.gif"));

		ToolItem newItemToolItem_11 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_11.setToolTipText("Connection Properties");
		newItemToolItem_11.setImage(SWTResourceManager.getImage(TestLdap.class,
				"configuration_16x16.gif"));

		ToolItem newItemToolItem_15 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_15.setToolTipText("Sql window");
		newItemToolItem_15.setImage(SWTResourceManager.getImage(TestLdap.class,
				"SQL_16x16.gif"));

		new ToolItem(toolBar, SWT.SEPARATOR);

		ToolItem newItemToolItem_9 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_9.setToolTipText("Export Ldif");
		newItemToolItem_9.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Ldif_16x16-2.gif"));

		ToolItem newItemToolItem_10 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_10.setToolTipText("Export Csv");
		newItemToolItem_10.setImage(SWTResourceManager.getImage(TestLdap.class,
				"CVS_16x16-2.gif"));

		ToolItem newItemToolItem_12 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_12.setToolTipText("Export Excel");
		newItemToolItem_12.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Xls_16x16.gif"));

		new ToolItem(toolBar, SWT.SEPARATOR);

		ToolItem newItemToolItem_13 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_13.setToolTipText("Print");
		newItemToolItem_13.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Print_16x16.gif"));

		ToolItem newItemToolItem_14 = new ToolItem(toolBar, SWT.PUSH);
		newItemToolItem_14.setToolTipText("Help");
		newItemToolItem_14.setImage(SWTResourceManager.getImage(TestLdap.class,
				"help.gif"));

		CoolBar sqlCoolBar = new CoolBar(composite_10, SWT.NONE);
		sqlCoolBar.setBackground(toolBar.getBackground());

		final Menu menu_14 = new Menu(toolBar);
		toolBar.setMenu(menu_14);

		final CoolItem sqlCoolItem = new CoolItem(sqlCoolBar, SWT.PUSH);
		sqlCoolItem.setMinimumSize(new Point(255, 30));
		sqlCoolItem.setPreferredSize(new Point(255, 30));
		sqlCoolItem.setText("New item");

		final ToolBar sqlToolBar = new ToolBar(sqlCoolBar, SWT.FLAT | SWT.RIGHT);
		sqlCoolItem.setControl(sqlToolBar);

		ToolItem newItemToolItem_24 = new ToolItem(sqlToolBar, SWT.PUSH);

		newItemToolItem_24.setWidth(48);
		newItemToolItem_24.setText("Run");
		newItemToolItem_24.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Run16x16.gif"));

		ToolItem newItemToolItem_17 = new ToolItem(sqlToolBar, SWT.DROP_DOWN);
		newItemToolItem_17.setWidth(48);
		newItemToolItem_17.setText("Save");
		newItemToolItem_17.setImage(SWTResourceManager.getImage(TestLdap.class,
				"SaveAs_16x16-2.gif"));

		final MenuItem saveAsMenuItem = new MenuItem(menu_4, SWT.NONE);
		saveAsMenuItem.setText("Save As..");
		createWelcomeTab(tabFolder_2);

		final Menu ConnectionsTabMenu = new Menu(tabFolder_2);
		tabFolder_2.setMenu(ConnectionsTabMenu);

		final MenuItem closeThisTabMenuItem = new MenuItem(ConnectionsTabMenu, SWT.NONE);
		closeThisTabMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		closeThisTabMenuItem.setText("Close This Connection");

		new MenuItem(ConnectionsTabMenu, SWT.SEPARATOR);

		final MenuItem closeAllTabsMenuItem = new MenuItem(ConnectionsTabMenu, SWT.NONE);
		closeAllTabsMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		closeAllTabsMenuItem.setText("Close All Connections");
		sashForm_2.setWeights(new int[] {500, 68});

		try {
			// Tree and schema tree are filled at startup from a fixed base with one-level scope;
			// failures leave them empty.
			initializeTree("dc=sampleorg,dc=example", LDAPConnection.SCOPE_ONE, defaultSearchFilter, baseSearchAttributes);
			initializeSchemaTree();
		} catch (Exception e) {
			e.printStackTrace();
		}

		sqlDocument = new PersistentDocument();

		CTextTools cTextTools = new CTextTools();

		sqlDocument.setDocumentPartitioner(cTextTools.createDocumentPartitioner());

		cTextTools.setupCDocument(sqlDocument);

		viewer.configure(new CSourceViewerConfiguration(
				cTextTools));
		viewer.setDocument(sqlDocument);

		// Keeps up to 100 undo steps for the SQL editor.
		sqlUndoManager = new TextViewerUndoManager(100);

		sqlUndoManager.connect(viewer);
		viewer.getTextWidget().setFocus();

		final Menu menu_10 = new Menu(styledText_1);
		styledText_1.setMenu(menu_10);
		// Enable or disable the editor menu entries each time the menu is shown
		menu_10.addListener(SWT.Show, new Listener() {
			public void handleEvent(Event event) {
				MenuItem[] menuItems = menu_10.getItems();
				// Menu items are matched by their exact text, so renaming "Undo", "Copy" or the
				// others breaks this enabling logic.
				for (int i = 0; i < menuItems.length; i++) {
					if (menuItems[i].getText().equals("Undo")) {
						if (sqlUndoManager.undoable()) {
							menuItems[i].setEnabled(true);
						} else {
							menuItems[i].setEnabled(false);
						}
					}

					if (menuItems[i].getText().equals("Redo")) {
						if (sqlUndoManager.redoable()) {
							menuItems[i].setEnabled(true);
						} else {
							menuItems[i].setEnabled(false);
						}
					}

					if (menuItems[i].getText().equals("Copy")
							|| menuItems[i].getText().equals("Cut")) {
						if (viewer.getTextWidget().getSelectionText().length() > 0) {
							menuItems[i].setEnabled(true);
						} else {
							menuItems[i].setEnabled(false);
						}
					}

					if (menuItems[i].getText().equals("Select All")
							|| menuItems[i].getText().equals("Find/Replace")
							|| menuItems[i].getText().equals("Run SQL")) {
						if (viewer.getTextWidget().getText().length() > 0) {
							menuItems[i].setEnabled(true);
						} else {
							menuItems[i].setEnabled(false);
						}
					}

					if (menuItems[i].getText().equals("Paste")) {
						// Paste is enabled only when the clipboard currently offers plain text.
						TransferData[] available = cb.getAvailableTypes();
						boolean enabled = false;
						for (int j = 0; j < available.length; j++) {
							if (TextTransfer.getInstance().isSupportedType(available[j])) {
								enabled = true;
								break;
							}
						}
						menuItems[i].setEnabled(enabled);
					}
				}
			}
		});

		MenuItem runSqlMenuItem = new MenuItem(menu_10, SWT.NONE);
		runSqlMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
			}
		});
		runSqlMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Run16x16.gif"));
		runSqlMenuItem.setText("Run SQL");

		new MenuItem(menu_10, SWT.SEPARATOR);

		MenuItem undoMenuItem = new MenuItem(menu_10, SWT.NONE);
		undoMenuItem.setAccelerator(SWT.CTRL | 'Z');
		undoMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				sqlUndoManager.undo();
			}
		});
		undoMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Undo16x16.gif"));
		undoMenuItem.setText("Undo");

		MenuItem redoMenuItem = new MenuItem(menu_10, SWT.NONE);
		redoMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				sqlUndoManager.redo();
			}
		});
		redoMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Redo16x16.gif"));
		redoMenuItem.setText("Redo");

		new MenuItem(menu_10, SWT.SEPARATOR);

		MenuItem cutMenuItem = new MenuItem(menu_10, SWT.NONE);
		cutMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				viewer.getTextWidget().cut();
			}
		});
		cutMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Cut_16x16.gif"));
		cutMenuItem.setText("Cut");

		MenuItem copyMenuItem = new MenuItem(menu_10, SWT.NONE);
		copyMenuItem.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Copy_16x16.gif"));
		copyMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				viewer.getTextWidget().copy();
			}
		});
		copyMenuItem.setText("Copy");

		MenuItem pasteMenuItem_1 = new MenuItem(menu_10, SWT.NONE);
		pasteMenuItem_1.setImage(SWTResourceManager.getImage(TestLdap.class,
				"Paste_16x16.gif"));
		pasteMenuItem_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				viewer.getTextWidget().paste();
			}
		});
		pasteMenuItem_1.setText("Paste");

		new MenuItem(menu_10, SWT.SEPARATOR);

		MenuItem findAlllMenuItem = new MenuItem(menu_10, SWT.NONE);
		findAlllMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				FindReplaceDialog findReplaceDialog = new FindReplaceDialog(shell,
						sqlDocument, viewer);
				findReplaceDialog.open();
			}
		});
		findAlllMenuItem.setText("Find/Replace");

		MenuItem selectAllMenuItem = new MenuItem(menu_10, SWT.NONE);
		selectAllMenuItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				viewer.getTextWidget().selectAll();
			}
		});
		selectAllMenuItem.setText("Select All");
	}

	public void createSchemaTable(final TableViewer v) {

		v.setContentProvider(new SchemaAttributeContentProvider());

		TableViewerColumn column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setWidth(200);
		column.getColumn().setText("Attribute");
		column.getColumn().setMoveable(true);

		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((SchemaAttribute) element).attribute;
			}
		});

		new ColumnViewerSorter(v, column) {
			@Override
			protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {

				SchemaAttribute p1 = (SchemaAttribute) e1;
				SchemaAttribute p2 = (SchemaAttribute) e2;
				// Sorting is case-insensitive; a null attribute or value throws here.
				return p1.attribute.compareToIgnoreCase(p2.attribute);
			}
		};

		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setWidth(200);
		column.getColumn().setText("Value");
		column.getColumn().setMoveable(true);

		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((SchemaAttribute) element).value;
			}
		});

		new ColumnViewerSorter(v, column) {
			@Override
			protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {

				SchemaAttribute p1 = (SchemaAttribute) e1;
				SchemaAttribute p2 = (SchemaAttribute) e2;
				return p1.value.compareToIgnoreCase(p2.value);
			}
		};

	}

	public void createMainTable(final TableViewer v) {

		v.setContentProvider(new MainContentProvider());

		TableViewerColumn column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setWidth(200);
		column.getColumn().setText("Attribute Type");
		column.getColumn().setMoveable(true);

		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((AdvLdapAttribute) element).attribute;
			}
		});

		new ColumnViewerSorter(v, column) {
			@Override
			protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {

				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				return p1.attribute.compareToIgnoreCase(p2.attribute);
			}
		};

		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setWidth(200);
		column.getColumn().setText("Value");
		column.getColumn().setMoveable(true);

		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((AdvLdapAttribute) element).value;
			}
		});

		// The edited value is stored on the row object only; nothing here writes it to the
		// directory.
		column.setEditingSupport(new AbstractEditingSupportMainValue(v, null) {
			@Override
			protected Object getValue(final Object element) {
				return ((AdvLdapAttribute) element).value;
			}

			@Override
			protected void doSetValue(final Object element, final Object value) {
				((AdvLdapAttribute) element).value = value.toString();
			}
		});

		new ColumnViewerSorter(v, column) {
			@Override
			protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {

				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				return p1.value.compareToIgnoreCase(p2.value);
			}
		};

	}

	public void treeExpandItem(final TreeItem item) throws Exception {
		// wait cursor
		shell.setCursor(iconCache.stockCursors[1]);
		// Children are fetched from the server only on the first expansion; "AlreadyExpanded" is
		// then set to true, so collapsing and re-expanding does not search again. The item must
		// already carry this key, or the equals call throws.
		if (item.getData("AlreadyExpanded").equals(new Boolean(false))) {
			// A node marked "HasEmptyChilds" holds one empty placeholder child that only makes the
			// expand arrow appear; it is removed before the real children are added.
			if (item.getData("HasEmptyChilds").equals(new Boolean(true))) {
				item.removeAll();
				item.setChecked(false);
			}
			item.setData("HasEmptyChilds", new Boolean(false));

			Object[] childList = null;

			childList = ChildList(item.getData("childDn").toString(), 1,
					defaultSearchFilter, subAttr, false);

			for (int i = 0; i < childList.length; i++) {
				final TreeItem childItem = new TreeItem(item, SWT.NONE);
				childItem.setText(subStringDn(((LdapItem) childList[i])
						.getDn()));

				childItem.setData("childDn", ((LdapItem) childList[i])
						.getDn());
				childItem.setData("parentDn", ((LdapItem) childList[i])
						.getParentDn());
				childItem.setData("AlreadyExpanded", new Boolean(false));
				setItemImage(childItem, (LdapItem) childList[i]);

			}
			item.setData("AlreadyExpanded", new Boolean(true));

		}
		// default cursor
		shell.setCursor(iconCache.stockCursors[0]);

	}

	public void schemaTreeExpandItem(final TreeItem item) throws Exception {
		// wait cursor
		shell.setCursor(iconCache.stockCursors[1]);
		// Same one-time expansion as treeExpandItem, but children come from the cached schema by
		// category name (the item's text) rather than from a directory search.
		if (item.getData("AlreadyExpanded").equals(new Boolean(false))) {
			if (item.getData("HasEmptyChilds").equals(new Boolean(true))) {
				item.removeAll();
				item.setChecked(false);
			}
			item.setData("HasEmptyChilds", new Boolean(false));

			Object[] childList = null;

			childList = ChildListSchema(item.getText());

			for (int i = 0; i < childList.length; i++) {
				final TreeItem childItem = new TreeItem(item, SWT.NONE);
				childItem.setText(childList[i].toString());

				// Schema leaves get no placeholder child, so they show no expand arrow and
				// ChildListSchema is never asked for a name that is not a category.
				childItem.setData("HasEmptyChilds", new Boolean(false));
				childItem.setData("AlreadyExpanded", new Boolean(false));
				childItem.setData("RootElement", new Boolean(false));
				childItem.setData("ParentName", item.getText());
				childItem.setImage(iconCache.stockImages[IconCache.attributes]);
				childItem
						.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.attributes]);
				childItem
						.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.attributes]);
			}
			item.setData("AlreadyExpanded", new Boolean(true));

		}
		// default cursor
		shell.setCursor(iconCache.stockCursors[0]);

	}

	/**
	 * Empty override so SWT allows Shell to be subclassed.
	 */
	protected void checkSubclass() {
	}

	public void initializeTree(final String searchBase, final int scope,
			final String searchFilter, final String[] attributes)
			throws Exception {

		final TreeItem rootItem = setRootBase(searchBase);
		Object[] childList = null;
		boolean rootDSEFlag = false;
		// An empty search base with scope 0 (base) means the server's root DSE; its naming
		// contexts become the top-level children and are shown as full DNs instead of being cut to
		// their first RDN.
		if (searchBase.equals("") && scope == 0) {
			childList = ChildListForRootDSE();
			rootDSEFlag = true;
		} else {
			childList = ChildList(searchBase, scope, searchFilter, subAttr,	false);
		}

		for (int i = 0; i < childList.length; i++) {
			final TreeItem childItem = new TreeItem(rootItem, SWT.NONE);
			if (rootDSEFlag) {
				childItem.setText(((LdapItem) childList[i]).getDn());
			} else {
				childItem.setText(subStringDn(((LdapItem) childList[i]).getDn()));
			}

			childItem.setData("childDn", ((LdapItem) childList[i]).getDn());
			childItem
					.setData("parentDn", ((LdapItem) childList[i]).getParentDn());
			childItem.setData("AlreadyExpanded", new Boolean(false));
			setItemImage(childItem, (LdapItem) childList[i]);
		}

		// Assumes this tree's first item is the one just created; a second call adds another root
		// and only the first is expanded.
		tree.getItems()[0].setExpanded(true);
		rootDSEFlag = false;
	}

	public TreeItem setRootBase(final String searchBase) {
		String dispBase = searchBase;
		// equals(null) is always false; a null base throws before it and is never turned into
		// "RootDSE".
		if (dispBase.equals(null) || dispBase.equals("")) {
			dispBase = "RootDSE";
		}
		final TreeItem item = new TreeItem(tree, SWT.NONE);
		item.setText(dispBase);
		item.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);

		item
				.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolder]);
		item
				.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolder]);

		return item;
	}

	public void CreateLdapConnection() {
		try {
			// Search constraints, in jldap's argument order: a 200000 ms client time limit, a
			// 200000 s server time limit, aliases never dereferenced (0), at most 200 results (a
			// listing stops there), referrals followed with no handler ("NO"), batch size 1 and a
			// hop limit of 10. The bind below changes the time limit to BIND_TIMEOUT on this same
			// object.
			final LDAPSearchConstraints ldapSearchConstraints = new LDAPSearchConstraints(
					200000, 200000, 0, 200, true, 1, getReferralHandler("NO"),
					10);
			conn = new LDAPConnection();
			conn.connect(ldapHost, ldapPort);
			conn.setConstraints(ldapSearchConstraints);
			// Binds only when a login DN is given; otherwise the connection stays anonymous.
			// Failures are only printed, so conn may be non-null but unconnected.
			if (loginDn != null && loginDn.length() != 0) {
				ldapSearchConstraints.setTimeLimit(BIND_TIMEOUT);
				conn.bind(LDAPConnection.LDAP_V3, loginDn, password
						.getBytes("UTF8"), ldapSearchConstraints);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public LDAPReferralHandler getReferralHandler(final String referString) {
		Object o = null;
		try {
			// "NO" and "ON" return no handler, just like "OFF"; "REBIND" uses the same AuthImpl as
			// "AUTH". Any other string throws a RuntimeException.
			if (referString.equalsIgnoreCase("NO")
					|| referString.equalsIgnoreCase("ON")) {
				// Don't do anything
			} else if (referString.equalsIgnoreCase("BIND")) {
				o = new BindImpl(loginDn, password);
			} else if (referString.equalsIgnoreCase("AUTH")) {
				o = new AuthImpl(loginDn, password);
			} else if (referString.equalsIgnoreCase("REBIND")) {
				o = new AuthImpl(loginDn, password); // auth same as rebind...
			} else if (!referString.equalsIgnoreCase("OFF")) {
				throw new NoSuchFieldException(
						"Invalid Referral Following Argument: \"" + referString
								+ "\"");
			}
			return (LDAPReferralHandler) o;
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e.toString());
		}
	}

	public Object[] ChildListSchema(final String schemaType)
			throws LDAPException {

		final ArrayList schemaArrayList = new ArrayList();

		if (schemaType.equals("attributeTypes")) {
			schemaSingleton.getSchema(conn);
			final Enumeration AttributeSchema = schemaSingleton.getSchema(conn).getAttributeSchemas();
			while (AttributeSchema.hasMoreElements()) {
				final LDAPAttributeSchema nextItem = (LDAPAttributeSchema) AttributeSchema.nextElement();

				final String[] names = nextItem.getNames();
				for (int i = 0; i < names.length; i++) {
					schemaArrayList.add(names[i]);
				}

			}
		}

		if (schemaType.equals("objectClasses")) {

			schemaSingleton.getSchema(conn);
			final Enumeration objectClassSchemas = schemaSingleton.getSchema(conn).getObjectClassSchemas();
			while (objectClassSchemas.hasMoreElements()) {
				final LDAPObjectClassSchema nextItem = (LDAPObjectClassSchema) objectClassSchemas.nextElement();

				final String[] names = nextItem.getNames();
				for (int i = 0; i < names.length; i++) {
					schemaArrayList.add(names[i]);
				}

			}
		}

		if (schemaType.equals("matchingRules")) {

			schemaSingleton.getSchema(conn);
			final Enumeration matchingClassSchemas = schemaSingleton.getSchema(conn).getMatchingRuleSchemas();
			while (matchingClassSchemas.hasMoreElements()) {
				final LDAPMatchingRuleSchema nextItem = (LDAPMatchingRuleSchema) matchingClassSchemas.nextElement();

				final String[] names = nextItem.getNames();
				for (int i = 0; i < names.length; i++) {
					schemaArrayList.add(names[i]);
				}

			}
		}

		if (schemaType.equals("Syntax")) {

			schemaSingleton.getSchema(conn);
			final Enumeration syntaxSchemas = schemaSingleton.getSchema(conn).getSyntaxSchemas();

			while (syntaxSchemas.hasMoreElements()) {
				final LDAPSyntaxSchema nextItem = (LDAPSyntaxSchema) syntaxSchemas.nextElement();

				schemaArrayList.add(nextItem.getDescription());

			}
		}

		// Names from every schema entry are flattened and sorted, so an attribute with two names,
		// such as "cn" and "commonName", shows up twice.
		final Object[] schemaArray = schemaArrayList.toArray();
		Arrays.sort(schemaArray);
		return schemaArray;
	}

	public synchronized Object[] ChildListSchemaAttributes(
			final String schemaType, final String attrName,
			final boolean waitCursor) throws LDAPException {
		if (waitCursor) {
			shell.setCursor(iconCache.stockCursors[1]);
		}

		ArrayList attributeArrayList = new ArrayList();
		SchemaAttribute[] attributeArray;

		if (schemaType.equals("attributeTypes")) {
			schemaSingleton.getSchema(conn);
			final LDAPAttributeSchema attrSchema = schemaSingleton.getSchema(conn).getAttributeSchema(attrName);

			if (attrSchema == null) {
				// Returns null when the name is not in the schema; the wait cursor set above is
				// then left in place.
				return null;
			}

			final String[] names = attrSchema.getNames();
			if (names != null && names.length > 0) {
				for (int i = 0; i < names.length; i++) {
					attributeArrayList.add(new SchemaAttribute("Name",
							names[i]));
				}
			}
			attributeArrayList.add(new SchemaAttribute("ID", attrSchema.getID()));
			attributeArrayList.add(new SchemaAttribute("Description",
					attrSchema.getDescription()));
			attributeArrayList.add(new SchemaAttribute("SYNTAX",
					attrSchema.getSyntaxString()));
			// Not every syntax OID has a syntax schema entry; when the lookup returns null, the
			// description row is simply left out.
			try {
				attributeArrayList.add(new SchemaAttribute(
						"SYNTAX Description", schemaSingleton.schema.getSyntaxSchema(
								attrSchema.getSyntaxString()).getDescription()));
			} catch (final Exception e) {
			}

			// The case values 0..3 match the LDAP attribute usage codes; any other value adds no
			// Usage row.
			switch (attrSchema.getUsage()) {
			case USER_APPLICATIONS:
				attributeArrayList.add(new SchemaAttribute("Usage",
						"USER_APPLICATIONS"));
				break;
			case DIRECTORY_OPERATION:
				attributeArrayList.add(new SchemaAttribute("Usage",
						"DIRECTORY_OPERATION"));
				break;
			case DISTRIBUTED_OPERATION:
				attributeArrayList.add(new SchemaAttribute("Usage",
						"DISTRIBUTED_OPERATION"));
				break;
			case DSA_OPERATION:
				attributeArrayList.add(new SchemaAttribute("Usage",
						"DSA_OPERATION"));
				break;
			}

			attributeArrayList.add(new SchemaAttribute(
					"Has Superior Attribute",
					attrSchema.getSuperior() != null ? "yes" : "no"));
			attributeArrayList.add(new SchemaAttribute(
					"Has Ordering Matching Rule", attrSchema
							.getOrderingMatchingRule() != null ? "yes"
							: "no"));
			attributeArrayList.add(new SchemaAttribute(
					"Has Equality Matching Rule", attrSchema
							.getEqualityMatchingRule() != null ? "yes"
							: "no"));
			attributeArrayList.add(new SchemaAttribute(
					"Has Substring Matching Rule", attrSchema
							.getSubstringMatchingRule() != null ? "yes"
							: "no"));
			attributeArrayList.add(new SchemaAttribute(
					"Single Value Attribute", attrSchema.isSingleValued() ? "yes"
							: "no"));
			attributeArrayList.add(new SchemaAttribute(
					"Collective Attribute", attrSchema.isCollective() ? "yes"
							: "no"));
			attributeArrayList.add(new SchemaAttribute(
					"Modifiable Attribute", attrSchema.isUserModifiable() ? "yes"
							: "no"));

		}

		if (schemaType.equals("objectClasses")) {
			schemaSingleton.getSchema(conn);
			final LDAPObjectClassSchema objClassSchema = schemaSingleton.getSchema(conn).getObjectClassSchema(attrName);

			if (objClassSchema == null) {
				return null;
			}

			final String[] names = objClassSchema.getNames();
			if (names != null && names.length > 0) {
				for (int i = 0; i < names.length; i++) {
					attributeArrayList.add(new SchemaAttribute("Name",
							names[i]));
				}
			}
			attributeArrayList.add(new SchemaAttribute("ID", objClassSchema.getID()));
			attributeArrayList.add(new SchemaAttribute("Description",
					objClassSchema.getDescription()));

			final String[] supClasses = objClassSchema.getSuperiors();
			if (supClasses != null) {
				Arrays.sort(supClasses);
				for (int i = 0; i < supClasses.length; i++) {
					attributeArrayList.add(new SchemaAttribute("Super Class",
							supClasses[i]));
				}
			}

			// Object class kinds 0..2 map to ABSTRACT, STRUCTURAL and AUXILIARY; other values add
			// no row.
			switch (objClassSchema.getType()) {
			case ABSTRACT:
				attributeArrayList.add(new SchemaAttribute("Usage", "ABSTRACT"));
				break;
			case STRUCTURAL:
				attributeArrayList.add(new SchemaAttribute("Usage",
						"STRUCTURAL"));
				break;
			case AUXILIARY:
				attributeArrayList.add(new SchemaAttribute("Usage",
						"AUXILIARY"));
				break;
			}

			final String[] requiredAttrs = objClassSchema.getRequiredAttributes();
			if (requiredAttrs != null) {
				Arrays.sort(requiredAttrs);
				for (int i = 0; i < requiredAttrs.length; i++) {
					attributeArrayList.add(new SchemaAttribute("Required",
							requiredAttrs[i]));
				}
			}

			final String[] optionalAttrs = objClassSchema.getOptionalAttributes();
			if (optionalAttrs != null) {
				Arrays.sort(optionalAttrs);
				for (int i = 0; i < optionalAttrs.length; i++) {
					attributeArrayList.add(new SchemaAttribute("Optional",
							optionalAttrs[i]));
				}
			}

		}

		if (schemaType.equals("matchingRules")) {
			schemaSingleton.getSchema(conn);
			final LDAPMatchingRuleSchema matchingSchema = schemaSingleton
					.getSchema(conn).getMatchingRuleSchema(attrName);

			if (matchingSchema == null) {
				return null;
			}

			final String[] names = matchingSchema.getNames();
			if (names != null && names.length > 0) {
				for (int i = 0; i < names.length; i++) {
					attributeArrayList.add(new SchemaAttribute("Name",
							names[i]));
				}
			}
			attributeArrayList.add(new SchemaAttribute("ID", matchingSchema.getID()));
			attributeArrayList.add(new SchemaAttribute("SYNTAX", matchingSchema
					.getSyntaxString()));
			// Unlike the attribute branch, a missing syntax entry here throws a
			// NullPointerException out of the method.
			attributeArrayList.add(new SchemaAttribute("SYNTAX Description",
					schemaSingleton.getSchema(conn).getSyntaxSchema(
							matchingSchema.getSyntaxString()).getDescription()));

			final String[] supClasses = matchingSchema.getSubtypes();
			if (supClasses != null) {
				Arrays.sort(supClasses);
				for (int i = 0; i < supClasses.length; i++) {
					attributeArrayList.add(new SchemaAttribute("Super Class",
							supClasses[i]));
				}
			}
		}

		if (schemaType.equals("Syntax")) {
			attributeArrayList.add(new SchemaAttribute("Name", attrName));

		}

		final int arrayListLength = attributeArrayList.size();

		attributeArray = new SchemaAttribute[arrayListLength];

		for (int i = 0; i < attributeArrayList.size(); i++) {
			attributeArray[i] = (SchemaAttribute) attributeArrayList.get(i);
		}

		if (waitCursor) {
			shell.setCursor(iconCache.stockCursors[0]);
		}
		attributeArrayList = null;
		return attributeArray;
	}

	private void openConnectionDialog() {
	}

	public Object[] ChildAttributeList(final String childDn,
			final int searchScope, final String searchFilter,
			final String[] attributes, final boolean waitCursor,
			final boolean attrYes) throws LDAPException {

		if (waitCursor) {
			shell.setCursor(iconCache.stockCursors[1]);
		}

		ArrayList attributeList = new ArrayList();
		// The search uses the application's current connection, not conn.
		LDAPSearchResults searchResults = AdvLdapMainApp.getCurrentConnection()
				.search(childDn, searchScope, searchFilter, attributes, attrYes);

		while (searchResults.hasMore()) {
			LDAPEntry nextEntry = null;

			try {
				nextEntry = searchResults.next();

				final LDAPAttributeSet attributeSet = nextEntry
						.getAttributeSet();

				final Iterator allAttributes = attributeSet.iterator();

				while (allAttributes.hasNext()) {
					final LDAPAttribute attribute = (LDAPAttribute) allAttributes
							.next();
					final String attributeName = attribute.getName();

					final Enumeration allValues = attribute.getStringValues();

					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							final String Value = (String) allValues
									.nextElement();

							final AdvLdapAttribute item = new AdvLdapAttribute(
									attributeName, Value, true, "String",
									null, 0);

							attributeList.add(item);
						}
					}
				}
			} catch (final LDAPException le) {
				le.printStackTrace();
			}
		}

		// de-allocate searchResults (just for sake of good housekeeping)
		searchResults = null;

		final int arrayListLength = attributeList.size();
		final AdvLdapAttribute[] attributeArray = new AdvLdapAttribute[arrayListLength];

		for (int i = 0; i < attributeList.size(); i++) {
			attributeArray[i] = (AdvLdapAttribute) attributeList.get(i);
		}

		// Sorting relies on AdvLdapAttribute's natural order; search failures on an entry are
		// printed and that entry is skipped.
		Arrays.sort(attributeArray);
		attributeList = null;

		if (waitCursor) {
			shell.setCursor(iconCache.stockCursors[0]);
		}

		return attributeArray;

	}

	public Object[] ChildList(final String parentDn, final int searchScope,
			final String searchFilter, final String[] attributes,
			final boolean attrYes) throws LDAPException {

		Object[] list = null;

		final ArrayList dnList = new ArrayList();
		if (conn != null) {
			LDAPSearchResults searchResults = conn.search(parentDn,
					searchScope, searchFilter, attributes, attrYes);

			while (searchResults.hasMore()) {
				LDAPEntry nextEntry = null;

				try {
					// A failing next() ends the listing early; entries read so far are still
					// returned sorted.
					nextEntry = searchResults.next();
				} catch (final LDAPException le) {
					le.printStackTrace();
					break;
				}

				// Each entry's parent is the searched base, not its real parent, which differs for
				// subtree scopes.
				final LdapItem item = new LdapItem(parentDn, nextEntry.getDN());

				if (nextEntry.getAttribute("hasSubordinates") != null) {
					item.setHasChild(nextEntry.getAttribute(
							"hasSubordinates").getStringValue());
				}

				if (nextEntry.getAttribute("objectclass") != null) {
					final Enumeration objectClassEnum = nextEntry
							.getAttribute("objectclass").getStringValues();

					if (objectClassEnum != null) {
						while (objectClassEnum.hasMoreElements()) {
							final String value = (String) objectClassEnum
									.nextElement();
							// The loop stops at the first person-like objectclass but keeps no
							// result, so it has no effect on the item.
							if (value != null
									&& (value.equalsIgnoreCase("inetOrgPerson") || value
											.equalsIgnoreCase("person"))) {
								break;
							}
						}
					}
				}
				dnList.add(item);
			}

			// de-allocate searchResults (just for sake of good housekeeping)
			searchResults = null;
		}
		Collections.sort(dnList);
		list = dnList.toArray();

		return list;

	}

	public Object[] ChildListForRootDSE() throws LDAPException {

		Object[] list = null;
		final ArrayList dnList = new ArrayList();

		if (conn != null) {
			final String[] returnedAttributes = { "*", "+" };

			LDAPSearchResults searchResults = conn.search("",
					LDAPConnection.SCOPE_BASE, "(objectclass=*)",
					returnedAttributes, false);
			while (searchResults.hasMore()) {
				LDAPEntry nextEntry = null;

				try {
					nextEntry = searchResults.next();

					final LDAPAttributeSet attributeSet = nextEntry
							.getAttributeSet();
					final Iterator allAttributes = attributeSet.iterator();

					while (allAttributes.hasNext()) {
						final LDAPAttribute attribute = (LDAPAttribute) allAttributes
								.next();
						final String attrName = attribute.getName();
						// The attribute name is compared case-sensitively, so a server that
						// returns "namingContexts" yields no contexts.
						if (attrName.equals("namingcontexts")) {
							final Enumeration namingContexts = attribute
									.getStringValues();
							while (namingContexts.hasMoreElements()) {
								final String nextElementString = namingContexts.nextElement().toString();
								final LdapItem item = new LdapItem("",
										nextElementString);
								dnList.add(item);
							}
						}
					}
				} catch (final LDAPException le) {
					le.printStackTrace();
				}
			}
			// de-allocate searchResults (just for sake of good housekeeping)
			searchResults = null;

		}
		Collections.sort(dnList);
		list = dnList.toArray();

		return list;
	}

	/**
	 * Keeps only the first RDN, for example "ou=People,dc=x" gives "ou=People". An escaped comma
	 * inside the RDN is cut as well.
	 */
	public String subStringDn(final String toSubString) {
		if (toSubString == null || toSubString.equals("")) {
			return toSubString;
		} else if (toSubString.contains(",")) {
			return toSubString.substring(0, toSubString.indexOf(','));
		} else {
			return toSubString;
		}
	}

	public void initializeSchemaTree() throws Exception {
		final TreeItem rootItem = new TreeItem(schema_tree, SWT.NONE);
		rootItem.setText("schema");
		rootItem.setData("AlreadyExpanded", new Boolean(false));
		rootItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		rootItem
				.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolderEmpty]);
		rootItem
				.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolderEmpty]);

		final TreeItem attributeTypeItem = new TreeItem(rootItem, SWT.NONE);
		attributeTypeItem.setText("attributeTypes");
		attributeTypeItem.setData("HasEmptyChilds", new Boolean(true));
		attributeTypeItem.setData("AlreadyExpanded", new Boolean(false));
		attributeTypeItem.setData("RootElement", new Boolean(true));

		// The empty child makes each category expandable before its contents are loaded;
		// schemaTreeExpandItem removes it.
		new TreeItem(attributeTypeItem, SWT.NONE);
		attributeTypeItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		attributeTypeItem
				.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolderEmpty]);
		attributeTypeItem
				.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolderEmpty]);

		final TreeItem objectClassesItem = new TreeItem(rootItem, SWT.NONE);
		objectClassesItem.setText("objectClasses");
		objectClassesItem.setData("HasEmptyChilds", new Boolean(true));
		objectClassesItem.setData("AlreadyExpanded", new Boolean(false));
		objectClassesItem.setData("RootElement", new Boolean(true));
		new TreeItem(objectClassesItem, SWT.NONE);
		objectClassesItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		objectClassesItem
				.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolderEmpty]);
		objectClassesItem
				.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolderEmpty]);

		final TreeItem matchingRulesItem = new TreeItem(rootItem, SWT.NONE);
		matchingRulesItem.setText("matchingRules");
		matchingRulesItem.setData("HasEmptyChilds", new Boolean(true));
		matchingRulesItem.setData("AlreadyExpanded", new Boolean(false));
		matchingRulesItem.setData("RootElement", new Boolean(true));

		new TreeItem(matchingRulesItem, SWT.NONE);
		matchingRulesItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		matchingRulesItem
				.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolderEmpty]);
		matchingRulesItem
				.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolderEmpty]);

		final TreeItem ldapSyntaxesItem = new TreeItem(rootItem, SWT.NONE);
		ldapSyntaxesItem.setText("Syntax");
		ldapSyntaxesItem.setData("HasEmptyChilds", new Boolean(true));
		ldapSyntaxesItem.setData("AlreadyExpanded", new Boolean(false));
		ldapSyntaxesItem.setData("RootElement", new Boolean(true));
		new TreeItem(ldapSyntaxesItem, SWT.NONE);
		ldapSyntaxesItem.setImage(iconCache.stockImages[IconCache.iconClosedFolderEmpty]);
		ldapSyntaxesItem
				.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolderEmpty]);
		ldapSyntaxesItem
				.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolderEmpty]);

		schema_tree.getItems()[0].setExpanded(true);

	}

	/**
	 * Builds the case-insensitive name-to-detail maps once. The null check happens outside the
	 * lock, so two threads can both build them, and the last writer wins.
	 */
	public void createObjectClassList() throws LDAPException {
		if (schemaSingleton.objectClassMap == null) {
			synchronized (schemaSingleton.schema) {

				final TreeMap objectNames = new TreeMap(
						new IgnoreCaseComparator());
				final TreeMap attributeNames = new TreeMap(
						new IgnoreCaseComparator());
				// Detail lookups run with waitCursor false because this runs on the background
				// thread started in createContents, which must not touch the shell cursor.
				final Object[] childList = ChildListSchema("objectClasses");

				for (int i = 0; i < childList.length; i++) {
					try {
						objectNames.put(childList[i].toString(),
								ChildListSchemaAttributes("objectClasses",
										childList[i].toString(), false));
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}
				final Object[] attChildList = ChildListSchema("attributeTypes");

				for (int i = 0; i < attChildList.length; i++) {
					try {
						attributeNames.put(attChildList[i].toString(),
								ChildListSchemaAttributes("attributeTypes",
										attChildList[i].toString(), false));
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}

				schemaSingleton.objectClassMap = objectNames;
				schemaSingleton.attributesMap = attributeNames;
			}
		}

	}

	public void addTreeItemToHistory(final TreeItem item) {
		HistoryListener.historyList.containsKey("Entry: " + item.getText());
	}

	private static void addDropDown(final ToolItem item, final Menu menu) {
		item.addListener(SWT.Selection, new Listener() {
			public void handleEvent(final Event event) {
				// Only a click on the arrow of a drop-down item opens the menu, placed right below
				// the item; clicks on the body fall through to the item's other listeners.
				if (event.detail == SWT.ARROW) {
					Rectangle rect = item.getBounds();
					Point pt = new Point(rect.x, rect.y + rect.height);
					pt = item.getParent().toDisplay(pt);
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}
			}
		});
	}

	public void onlineHelp(final String string) {
	}

	public void setItemImage(final TreeItem childItem,
			final LdapItem childListItem) {
		// hasSubordinates "TRUE" adds a placeholder so the node can be expanded; "FALSE" adds
		// none. A missing or other value also adds a placeholder, so servers that do not return
		// hasSubordinates still let the user expand and find out.
		if (childListItem.getHasChild() != null
				&& childListItem.getHasChild().equalsIgnoreCase("TRUE")) {
			childItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			childItem
					.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolder]);
			childItem
					.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolder]);

			childItem.setData("HasEmptyChilds", new Boolean(true));
			new TreeItem(childItem, SWT.NONE);
		} else if (childListItem.getHasChild() != null
				&& childListItem.getHasChild().equalsIgnoreCase("FALSE")) {
			childItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			childItem
					.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolder]);
			childItem
					.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolder]);

			childItem.setData("HasEmptyChilds", new Boolean(false));
		} else {
			childItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder]);
			childItem
					.setData(TREEITEMDATA_IMAGEEXPANDED, iconCache.stockImages[IconCache.iconOpenFolder]);
			childItem
					.setData(TREEITEMDATA_IMAGECOLLAPSED, iconCache.stockImages[IconCache.iconClosedFolder]);
			childItem.setData("HasEmptyChilds", new Boolean(true));
			new TreeItem(childItem, SWT.NONE);
		}
	}

	public void propertyChange(final PropertyChangeEvent event) {
		if ("wrap".equals(event.getProperty())) {
			setWrap(((Boolean) event.getNewValue()).booleanValue());
		} else if ("font".equals(event.getProperty())) {
			setFont((FontData[]) event.getNewValue());
		}
	}

	public void setWrap(boolean wrap) {
		viewer.getTextWidget().setWordWrap(wrap);
	}

	public void setFont(FontData[] fontData) {
		// The new font is created before the old one is disposed, so the widget never holds a
		// disposed font.
		Font temp = new Font(getShell().getDisplay(), fontData);
		if (font != null)
			font.dispose();
		font = temp;
		viewer.getTextWidget().setFont(font);
	}

	public CTabItem createWelcomeTab(final CTabFolder tabFolder_2) {
		CTabItem welcomeTabItem = new CTabItem(tabFolder_2, SWT.NONE);
		welcomeTabItem.setText("Welcome");
		welcomeTabItem.setText("  Welcome");

		final Composite composite_9 = new Composite(tabFolder_2, SWT.NONE);
		composite_9.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));
		composite_9.setBackgroundMode(SWT.INHERIT_FORCE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		composite_9.setLayout(gridLayout);
		welcomeTabItem.setControl(composite_9);

		final Composite composite_11 = new Composite(composite_9, SWT.BORDER);
		composite_11.setBackgroundMode(SWT.INHERIT_NONE);
		composite_11.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_13 = new GridLayout();
		gridLayout_13.verticalSpacing = 10;
		gridLayout_13.numColumns = 8;
		gridLayout_13.marginWidth = 0;
		gridLayout_13.horizontalSpacing = 0;
		composite_11.setLayout(gridLayout_13);

		// Rebuild the gradient background strip whenever the banner is resized
		composite_11.addListener(SWT.Resize, new Listener() {
			public void handleEvent(final Event event) {
				// Get the client area
				Rectangle rect = shell.getClientArea();

				// The strip is one pixel high and at least one pixel wide; a zero width would make
				// Image throw. Only the top five rows are filled, so the single row repeats the
				// gradient's first line as a tiled background.
				Image newImage = new Image(Display.getCurrent(), Math.max(1,
						rect.width), 1);

				// Create the GC
				GC gc = new GC(newImage);
				gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

				gc.setBackground(SWTResourceManager.getColor(43, 162, 2));
				gc.fillGradientRectangle(rect.x, rect.y, rect.width, 5, false);
				gc.dispose();
				composite_11.setBackgroundImage(newImage);

				// The previous strip is disposed only after the new one is set, so the composite
				// never points at a disposed image.
				if (oldImage != null) {
					oldImage.dispose();
				}
				oldImage = newImage;
			}
		});

		Composite composite_14 = new Composite(composite_11, SWT.NONE);
		composite_14.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_15 = new GridLayout();
		gridLayout_15.horizontalSpacing = 10;
		gridLayout_15.numColumns = 2;
		composite_14.setLayout(gridLayout_15);

		Label label_3 = new Label(composite_14, SWT.NONE);
		label_3.setText("Version: ");

		Text versionText = new Text(composite_14, SWT.READ_ONLY);
		GridData gd_versionText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		versionText.setLayoutData(gd_versionText);
		versionText.setText(StaticVersion.versionNumber);

		Label label_5 = new Label(composite_14, SWT.NONE);
		label_5.setText("Release Date:");

		Text releaseDateText = new Text(composite_14, SWT.NONE);
		GridData gd_releaseDateText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		releaseDateText.setLayoutData(gd_releaseDateText);
		releaseDateText.setText(StaticVersion.versionDate);

		Label statusLabel = new Label(composite_14, SWT.NONE);
		statusLabel.setText("Status:");

		Composite composite_2 = new Composite(composite_14, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		GridLayout gridLayout_10 = new GridLayout();
		gridLayout_10.verticalSpacing = 0;
		gridLayout_10.marginWidth = 0;
		gridLayout_10.horizontalSpacing = 3;
		gridLayout_10.marginHeight = 0;
		gridLayout_10.numColumns = 2;
		composite_2.setLayout(gridLayout_10);

		Text registeredToText = new Text(composite_2, SWT.NONE);
		GridData gd_registeredToText = new GridData(SWT.LEFT, SWT.CENTER, true,
				false);
		registeredToText.setLayoutData(gd_registeredToText);

		final Composite composite_27 = new Composite(composite_11, SWT.NONE);
		composite_27.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, true));
		composite_27.setLayout(new GridLayout());

		final Link link = new Link(composite_27, SWT.NONE);
		link.setText("<a href=\"http://www.vendor.example\"></a>");

		final Composite composite_29 = new Composite(composite_11, SWT.NONE);
		GridLayout gridLayout_5 = new GridLayout();
		gridLayout_5.marginHeight = 10;
		composite_29.setLayout(gridLayout_5);
		GridData gd_composite_29 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		gd_composite_29.widthHint = 85;

		composite_29.setLayoutData(gd_composite_29);

		Label label_9 = new Label(composite_29, SWT.NONE);
		GridData gd_label_9 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd_label_9.heightHint = 33;
		label_9.setLayoutData(gd_label_9);
		label_9.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/GoHome_16x16.gif"));

		final Link productHomeLink = new Link(composite_29, SWT.WRAP);
		productHomeLink.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER,
				false, false));
		productHomeLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Program.launch("http://www.vendor.example");
			}
		});
		productHomeLink
				.setText("<a href=\"http://www.vendor.example\">Product Home</a>");


        final Composite composite_29_1 = new Composite(composite_11, SWT.NONE);
        GridLayout gridLayout_6 = new GridLayout();
        gridLayout_6.marginHeight = 10;
        composite_29_1.setLayout(gridLayout_6);
        GridData gd_composite_29_1 = new GridData(SWT.LEFT, SWT.FILL, false, true);
        gd_composite_29_1.widthHint = 77;
        composite_29_1.setLayoutData(gd_composite_29_1);
        
        Label label_9_1 = new Label(composite_29_1, SWT.NONE);
        GridData gd_label_9_1 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        gd_label_9_1.heightHint = 33;
        label_9_1.setLayoutData(gd_label_9_1);
        label_9_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.GetSupport_16x16));
        
        final Link getSupportLink = new Link(composite_29_1, SWT.WRAP);
        getSupportLink.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        getSupportLink.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                Program.launch(StaticVersion.onlineSupport);
            }
        });
        getSupportLink.setText("<a href=\"http://www.vendor.example\">Get Support</a>");
        
        final Composite composite_29_2 = new Composite(composite_11, SWT.NONE);
        GridLayout gridLayout_7 = new GridLayout();
        gridLayout_7.marginHeight = 10;
        composite_29_2.setLayout(gridLayout_7);
        GridData gd_composite_29_2 = new GridData(SWT.LEFT, SWT.FILL, false, true);
        gd_composite_29_2.widthHint = 77;
        composite_29_2.setLayoutData(gd_composite_29_2);
        
        Label label_9_2 = new Label(composite_29_2, SWT.NONE);
        GridData gd_label_9_2 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        gd_label_9_2.heightHint = 33;
        label_9_2.setLayoutData(gd_label_9_2);
        label_9_2.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/OnlineHelp_16x16.gif"));
        
        final Link onlineHelpLink = new Link(composite_29_2, SWT.WRAP);
        onlineHelpLink.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        onlineHelpLink.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                onlineHelp("1hh.htm");
            }
        });
        onlineHelpLink.setText("<a href=\"http://www.vendor.example\">Online Help</a>");
        

        final Composite composite_29_2_1 = new Composite(composite_11, SWT.NONE);
        GridLayout gridLayout_8 = new GridLayout();
        gridLayout_8.marginHeight = 10;
        composite_29_2_1.setLayout(gridLayout_8);
        GridData gd_composite_29_2_1 = new GridData(SWT.LEFT, SWT.FILL, false, true);
        gd_composite_29_2_1.widthHint = 60;
        composite_29_2_1.setLayoutData(gd_composite_29_2_1);
        
        Label label_9_2_1 = new Label(composite_29_2_1, SWT.NONE);
        GridData gd_label_9_2_1 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        gd_label_9_2_1.heightHint = 33;
        label_9_2_1.setLayoutData(gd_label_9_2_1);
        label_9_2_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Options_16x16.gif"));
        
        final Link optionsLink = new Link(composite_29_2_1, SWT.WRAP);
        optionsLink.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        optionsLink.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
				MainPreferences mainPreferences = new MainPreferences(shell,
						currentAdvLdapBrowser, ReadWriteFileSingleton.preferences.lastPreferenceScreen);
				final Monitor primary = shell.getDisplay().getPrimaryMonitor();
				final Rectangle bounds = primary.getBounds();
				final Rectangle rect = mainPreferences.childShell.getBounds();

				final int x = bounds.x + ( bounds.width - rect.width ) / 2;
				final int y = bounds.y + ( bounds.height - rect.height ) / 2;

				mainPreferences.childShell.setLocation( x, y );
				mainPreferences.childShell.open();
            }
        });
        optionsLink.setText("<a href=\"http://www.vendor.example\">Options</a>");
        

        final Composite composite_29_2_1_1 = new Composite(composite_11, SWT.NONE);
        GridLayout gridLayout_9 = new GridLayout();
        gridLayout_9.marginHeight = 10;
        composite_29_2_1_1.setLayout(gridLayout_9);
        GridData gd_composite_29_2_1_1 = new GridData(SWT.FILL, SWT.FILL, false, true);
        gd_composite_29_2_1_1.widthHint = 90;
        composite_29_2_1_1.setLayoutData(gd_composite_29_2_1_1);
        
        Label label_9_2_1_1 = new Label(composite_29_2_1_1, SWT.NONE);
        GridData gd_label_9_2_1_1 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        gd_label_9_2_1_1.heightHint = 33;
        label_9_2_1_1.setLayoutData(gd_label_9_2_1_1);
        if (!AdvLdapMainApp.browserFlag) {
        	label_9_2_1_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BuyNow_16x16.gif"));
        } else {
        	label_9_2_1_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdapAdminForBrowser_24x24.ico"));
        }
        
        final Link buyNowLink = new Link(composite_29_2_1_1, SWT.WRAP);
        buyNowLink.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        buyNowLink.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
            	  Program.launch("http://www.vendor.example/purchase.html");
            }
        });
        
        if (!AdvLdapMainApp.browserFlag) {
        	buyNowLink.setText("<a href=\"http://www.eclipse.org\">Buy Now!</a>");
        } else {
        	buyNowLink.setText("<a href=\"http://www.eclipse.org\">LDAP Admin Tool</a>");
        }

		if (AdvLdapMainApp.browserFlag) {
			registeredToText.setText("Free Version");
			buyNowLink.setVisible(false);
			label_9_2_1_1.setVisible(false);
			registeredToText.setForeground(null);
		} else {
			// -33333333 is the marker for "no trial countdown"; in that case the purchase link and
			// its icon are hidden.
			if (trialDays != -33333333) {
				registeredToText.setText("Trial Version " + trialDays + " Day(s) Remaining");
				buyNowLink.setVisible(true);
				label_9_2_1_1.setVisible(true);
			} else {
				buyNowLink.setVisible(false);
				label_9_2_1_1.setVisible(false);
				registeredToText.setForeground(null);
			}
		}

		Label label = new Label(composite_11, SWT.NONE);
		boolean browserFlag1 = AdvLdapMainApp.browserFlag;
		label.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, true));

		final Composite composite_28 = new Composite(composite_9, SWT.NONE);
 		composite_28.setForeground(SWTResourceManager.getColor(39, 112, 223));
		composite_28.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 2));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginHeight = 8;
		gridLayout_1.marginBottom = 5;
		gridLayout_1.marginTop = 5;
		gridLayout_1.numColumns = 2;
		composite_28.setLayout(gridLayout_1);

		final Label gettingStartedWithLabel = new Label(composite_28, SWT.NONE);
		if (!AdvLdapMainApp.browserFlag) {
			gettingStartedWithLabel
					.setImage(SWTResourceManager
							.getImage(
									AdvLdapMainApp.class,
									"images/GettingStartedWithLdapAdminTool500x21.gif"));
		} else {
			gettingStartedWithLabel
			.setImage(SWTResourceManager
							.getImage(
									AdvLdapMainApp.class,
									"images/GettingStartedWithLdapBrowser500x21.gif"));
		}
		gettingStartedWithLabel.setFont(SWTResourceManager.getFont("", 12,
				SWT.BOLD));

		final Button donotShowThisButton = new Button(composite_28, SWT.CHECK);
		donotShowThisButton
				.setForeground(SWTResourceManager.getColor(39, 112, 223));

		donotShowThisButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				true, false));
		donotShowThisButton.setText("Don't show this next time");
		donotShowThisButton
				.setToolTipText("You can always open this screen from the menu Help --> Welcome ");
		donotShowThisButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent arg0) {
				ReadWriteFileSingleton.preferences.showWelcomeScreen = false;
				// Turning off the welcome screen picks the next startup screen: the connection
				// dialog when neither the wizard nor "nothing" is chosen, otherwise the wizard
				// unless "nothing" is set.
				if (!ReadWriteFileSingleton.preferences.showNothing
						&& !ReadWriteFileSingleton.preferences.showNewConnectionWizard) {
					ReadWriteFileSingleton.preferences.showConnectionDialog = true;
				} else if (!ReadWriteFileSingleton.preferences.showNothing) {
					ReadWriteFileSingleton.preferences.showNewConnectionWizard = true;
				}
			}
		});

		final Composite composite_13 = new Composite(composite_9, SWT.NONE);
		composite_13.setLayout(new FillLayout());
		composite_13.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		composite_13.setBackgroundMode(SWT.NO_BACKGROUND);

		Composite composite_26 = new Composite(composite_13, SWT.NONE);

		composite_26.setBackgroundMode(SWT.NO_BACKGROUND);
		GridLayout gridLayout_14 = new GridLayout();
		gridLayout_14.marginLeft = 10;
		gridLayout_14.verticalSpacing = 7;
		gridLayout_14.marginHeight = 7;
		gridLayout_14.numColumns = 2;
		composite_26.setLayout(gridLayout_14);

		Label label_4 = new Label(composite_26, SWT.NONE);
		label_4.setLayoutData(new GridData());
		label_4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/ButtonArrow_14x14.gif"));

		Composite composite = new Composite(composite_26, SWT.NONE);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginHeight = 0;
		gridLayout_2.marginWidth = 0;
		composite.setLayout(gridLayout_2);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Link createConnectionLink = new Link(composite, SWT.NONE);
		createConnectionLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent arg0) {
				LdapConnectionWizard ldapConnectionWizard = new LdapConnectionWizard(
						tabFolder_2, fd, shell);
				WizardDialog dialog = new WizardDialog(shell,
						ldapConnectionWizard) {
					@Override
					public int getShellStyle() {
						return SWT.CLOSE | SWT.BORDER
								| SWT.TITLE;
					}
				};

				ldapConnectionWizard.setWindowTitle("New Ldap Connection");
				dialog.open();
			}
		});

		createConnectionLink.setText("<a href=\"\">Create a new Connection</a>");

		new Label(composite_26, SWT.NONE);

		Text text_4 = new Text(composite_26, SWT.READ_ONLY);

		text_4.setText("Run a wizard for creating a new connection");

		text_4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Label label_4_1 = new Label(composite_26, SWT.NONE);
		label_4_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/ButtonArrow_14x14.gif"));

		Link openConnectionLink = new Link(composite_26, SWT.NONE);
		openConnectionLink.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				openConnectionDialog();
			}
		});

		openConnectionLink.setText("<a href=\"\">Open an existing connection</a>");

		new Label(composite_26, SWT.NONE);

		Text runAWizardText_5 = new Text(composite_26, SWT.READ_ONLY);
		runAWizardText_5
				.setText("Invokes a dialog for opening existing connection");
		GridData gd_runAWizardText_5 = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		runAWizardText_5.setLayoutData(gd_runAWizardText_5);

		Label label_4_1_1 = new Label(composite_26, SWT.NONE);
		label_4_1_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/ButtonArrow_14x14.gif"));

		Composite composite_1 = new Composite(composite_26, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.numColumns = 2;
		gridLayout_3.marginWidth = 0;
		gridLayout_3.marginHeight = 0;
		composite_1.setLayout(gridLayout_3);

		Link testConnection1Link = new Link(composite_1, SWT.NONE);
		testConnection1Link
				.setText("<a href=\"\">Test Connection to Acme test server ("
						+ ReadWriteFileSingleton.preferences.testServer1HostName
						+ ":"
						+ ReadWriteFileSingleton.preferences.testServer1Port
						+ ")</a>");
		welcomeTabItem.setData("testConnection1Link", testConnection1Link);

		testConnection1Link.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent arg0) {
				CreateTestConnection createTestConnection = new CreateTestConnection(
						shell,
						ReadWriteFileSingleton.preferences.testServer1HostName,
						ReadWriteFileSingleton.preferences.testServer1Port,
						false);
				createTestConnection.open();
			}
		});

		final Label testConnection1Setup = new Label(composite_1, SWT.NONE);
		testConnection1Setup.setVisible(false);
		testConnection1Setup.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(final MouseEvent e) {
				MainPreferences mainPreferences = new MainPreferences(shell,
						currentAdvLdapBrowser,
						MainPreferences.CREATE_TEST_CONNECTIONSCREEN);
				final Monitor primary = shell.getDisplay().getPrimaryMonitor();
				final Rectangle bounds = primary.getBounds();
				final Rectangle rect = mainPreferences.childShell.getBounds();

				final int x = bounds.x + (bounds.width - rect.width) / 2;
				final int y = bounds.y + (bounds.height - rect.height) / 2;

				mainPreferences.childShell.setLocation(x, y);
				mainPreferences.childShell.open();

				if (mainPreferences.testConnectionTreeItem != null) {
					TreeItem testConnectionTreeItem = mainPreferences.testConnectionTreeItem;
					testConnectionTreeItem.getParent().setSelection(
							testConnectionTreeItem);
				}
			}
		});
		testConnection1Setup
				.setToolTipText("Double click here to configure the test connection");
		testConnection1Setup.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Configure_16x16.gif"));

		new Label(composite_26, SWT.NONE);

		Text runAWizardText_6 = new Text(composite_26, SWT.READ_ONLY);
		runAWizardText_6.setText("Creates a non-ssl connection to "
				+ ReadWriteFileSingleton.preferences.testServer1HostName
				+ " , if the server is available.");
		GridData gd_runAWizardText_5_1 = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		runAWizardText_6.setLayoutData(gd_runAWizardText_5_1);
		welcomeTabItem.setData("runAWizardText_6", runAWizardText_6);

		new Label(composite_26, SWT.NONE);

		Text runAWizardText_7 = new Text(composite_26, SWT.READ_ONLY);
		runAWizardText_7.setText("Requires internet connection");
		GridData gd_runAWizardText_5_1_1 = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		runAWizardText_7.setLayoutData(gd_runAWizardText_5_1_1);

		Label label_4_1_1_1 = new Label(composite_26, SWT.NONE);
		label_4_1_1_1.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Composite composite_1_1 = new Composite(composite_26, SWT.NONE);
		composite_1_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		GridLayout gridLayout_4 = new GridLayout();
		gridLayout_4.numColumns = 2;
		gridLayout_4.marginWidth = 0;
		gridLayout_4.marginHeight = 0;
		composite_1_1.setLayout(gridLayout_4);

		Link testConnection2Link = new Link(composite_1_1, SWT.NONE);
		testConnection2Link
				.setText("<a href=\"\">Test SSL Connection to Acme test server ("
						+ ReadWriteFileSingleton.preferences.testServer2HostName
						+ ":"
						+ ReadWriteFileSingleton.preferences.testServer2Port
						+ ")</a>");
		welcomeTabItem.setData("testConnection2Link", testConnection2Link);

		testConnection2Link.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent arg0) {

				CreateTestConnection createTestConnection = new CreateTestConnection(
						shell,
						ReadWriteFileSingleton.preferences.testServer2HostName,
						ReadWriteFileSingleton.preferences.testServer2Port,
						true);
				createTestConnection.open();
			}
		});

		final Label testConnection2Setup = new Label(composite_1_1, SWT.NONE);
		testConnection2Setup.setVisible(false);
		testConnection2Setup.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDoubleClick(final MouseEvent e) {
				MainPreferences mainPreferences = new MainPreferences(shell,
						currentAdvLdapBrowser,
						MainPreferences.CREATE_TEST_CONNECTIONSCREEN);
				final Monitor primary = shell.getDisplay().getPrimaryMonitor();
				final Rectangle bounds = primary.getBounds();
				final Rectangle rect = mainPreferences.childShell.getBounds();

				final int x = bounds.x + (bounds.width - rect.width) / 2;
				final int y = bounds.y + (bounds.height - rect.height) / 2;

				mainPreferences.childShell.setLocation(x, y);
				mainPreferences.childShell.open();

				if (mainPreferences.testConnectionTreeItem != null) {
					TreeItem testConnectionTreeItem = mainPreferences.testConnectionTreeItem;
					testConnectionTreeItem.getParent().setSelection(
							testConnectionTreeItem);
				}
			}
		});
		testConnection2Setup
				.setToolTipText("Double click here to configure the test connection");
		testConnection2Setup.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Configure_16x16.gif"));

		new Label(composite_26, SWT.NONE);

		Text runAWizardText_8 = new Text(composite_26, SWT.READ_ONLY);
		runAWizardText_8.setText("Creates a SSL connection to "
				+ ReadWriteFileSingleton.preferences.testServer2HostName
				+ " server, if the server is available.");
		GridData gd_runAWizardText_5_1_2 = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		runAWizardText_8.setLayoutData(gd_runAWizardText_5_1_2);

		new Label(composite_26, SWT.NONE);
		welcomeTabItem.setData("runAWizardText_8", runAWizardText_8);

		Text runAWizardText_9 = new Text(composite_26, SWT.READ_ONLY);
		runAWizardText_9.setText("Requires internet connection");
		GridData gd_runAWizardText_5_1_1_1 = new GridData(SWT.FILL,
				SWT.CENTER, true, false);
		runAWizardText_9.setLayoutData(gd_runAWizardText_5_1_1_1);
		tabFolder_2.setSelection(welcomeTabItem);
		
		return welcomeTabItem;
		

	}
	

}
