package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.editors.add.AddRemoveObjectClassesDialog;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.editors.entry.sub.CheckForAdUserAttributes;
import com.britefen.editors.entry.sub.CreateADComputerScreen;
import com.britefen.editors.entry.sub.CreateADContactScreen;
import com.britefen.editors.entry.sub.CreateADContainerScreen;
import com.britefen.editors.entry.sub.CreateADGroupScreen;
import com.britefen.editors.entry.sub.CreateADSharedFolderScreen;
import com.britefen.editors.entry.sub.CreateADUserScreen;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.search.BrowseSearchBase;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.StringForList;
import com.novell.ldap.LDAPException;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * One instance drives one wizard window; both constructors build and open the shell, so creating
 * the object is what shows the dialog.
 */
public class NewEntry
{
	

	// Values for the Combo Box that indicates the number of entries that are going to be created
	private static final String[] entriesArray = {"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15","16","17","18","19","20","100","200","300","400","500","600","700","800","900","1000"};
	// Search Base combo box in screen 1
	private Combo searchBase;
	// The shell that represents the Dialog
	public Shell childShell;
	// The TableViewer containing the table with the Objectclasses and their attributes of the selected entry
	public TableViewer tableViewer;
	// The current connection that the users selected entry belongs to
	public AdvLdapBrowser currentAdvLdapBrowser;
	// The parent shell
	public Shell parent;
	// Array of AdvLdapAttributes of the selected entry that is used as a template for creating the new entry
	public AdvLdapAttribute[] attributeArray;

	// Variable that keeps the parent Dn of the selected entry. This Dn is used as default in the second screen
	// to automatically put the parent of the new entry as the selected entrie's Dn.
	private String currentDn;
	
	/**
	 * Key used to look up a descriptor in the shared JFace image registry; getDescriptor returns
	 * null when nothing has been registered under this key.
	 */
	public static final String DEFAULT_IMAGE= "org.eclipse.jface.wizard.Wizard.pageImage"; //$NON-NLS-1$
	/**
	 * Resolved once per instance at construction time, from the registry key above.
	 */
	private ImageDescriptor defaultImageDescriptor = JFaceResources.getImageRegistry().getDescriptor(DEFAULT_IMAGE);

	// SWT stuff
	private Composite composite_3;
	/**
	 * composite_2 is the white header row holding the title labels and the wizard icon; it is
	 * built once and survives every screen change.
	 */
	private Composite composite_2;
	/**
	 * composite_1 is the body under the header; every screen method adds its composite_3,
	 * seperatorBottom and composite_2_1 to it in that order, so the grid stacks them top to
	 * bottom.
	 */
	private Composite composite_1;
	/**
	 * Kept as a field and cleared in close(); the search-base lists in this class are read through
	 * the static ReadWriteFileSingleton.getSearchBase instead.
	 */
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	/**
	 * topLabel is the bold screen title; each screen method rewrites it (for example
	 * "Distinguished Name" on the second screen and "Attributes" on the third).
	 */
	Label topLabel;
	/**
	 * topLabel_1 is the instruction and status line; getFirstPageError and secondPageError rewrite
	 * it as input changes, and the AD sub-screens receive it in their constructors so they can
	 * write to it too.
	 */
	Label topLabel_1;
	/**
	 * Radio buttons of the first screen; their selection is copied into the matching boolean flags
	 * by getFirstPageError through setRadioButtons.
	 */
	Button useExistingEntryButton;
	Button createAnEntryFromScratchButton;
	Button createASimpleGroupButton;
	Button createADynamicGroupButton;
	Button creatASimpleUserButton;
	/**
	 * nextButton, backButton, finishButton and cancelButton are reassigned every time firstPage,
	 * newUserPageOrSecondPage or attributePageOrThirdPage rebuilds the button bar, so they always
	 * point at the buttons of the current screen; secondPageError and getFirstPageError enable and
	 * disable nextButton through this field.
	 */
	Button nextButton;
	Button backButton;
	Button finishButton;
	Button cancelButton;
	Button createAPersonButton;
	Button createOrganizationalPersonButton;
	Button createAddressBookEntryButton;
	Button createOrganizationButton;
	Button createOrganizationUnitButton;
	Button createUniqueGroupButton;
	Button createContainerButton;
	Button createComputerButton;
	Button createContactButton;
	Button createSharedFolderButton;
	Button createInetOrgPersonButton;
	/**
	 * The two attribute lists on the scratch screen show the required attributes and then the
	 * optional ones of the classes currently selected in the list above them.
	 */
	private List selectionAttributeList;
	/**
	 * selectedClassesList and availableClassesList are the visible halves of the object-class
	 * picker; they can show a filtered subset, while selectedClassesTemp and availableClassesTemp
	 * keep the full contents.
	 */
	private List selectedClassesList;
	private List availableClassesList;
	private List availableAttributeList;	
	/**
	 * Text fields whose modify listeners call filterList with a prefix; the filter changes only
	 * what the List widgets show.
	 */
	private Text selectedClassesFilter;
	private Text	availableClassesFilter;
	
	// ArrayList that cointains a temporary list of the available classes (Scratch Option)
	private ArrayList availableClassesTemp = new ArrayList();
	// ArrayList that cointains a temporary list of the selected classes (Scratch Option)
	private ArrayList selectedClassesTemp = new ArrayList();
	
	/**
	 * Disposed and recreated with each screen so it stays between the body and the button bar in
	 * composite_1's grid order.
	 */
	Label seperatorBottom;
	
	// These are temporary strings used to hold the option that was selected in first screen
	// in order to reset screen2 fields when the user goes to screen1 and clicks on a different option
	private String optionSelected = "";
	/**
	 * getFirstPageError compares this with optionSelected; a change of radio option resets
	 * firstTime and count, so the second screen starts again with a single fresh RDN row instead
	 * of restoring the rows typed for the previous option.
	 */
	private String previousOptionSelected = "";
	
	// Boolean variables that keep the first screen options state if the user brows back anc changes the data
	boolean useExistingEntry;
	/**
	 * At most one of these flags is meant to be true at a time: setRadioButtons writes all sixteen
	 * together, and each direct-entry screen method sets just its own flag.
	 */
	boolean createAnEntryFromScratch;
	boolean createASimpleGroup;
	boolean createADynamicGroup;
	boolean createASimpleUser;
	boolean createAPerson;
	boolean createOrganizationalPerson;
	boolean createAddressBookEntry;
	boolean createOrganization;
	boolean createOrganizationUnit;
	/**
	 * Set by createUniqueGroup, createEdirNestedGroup and createGroupOfUrls alike, so those three
	 * paths share the same default RDN choice ("cn") on the second screen.
	 */
	boolean createUniqueGroup;
	boolean createContainer;
	boolean createComputer;
	boolean createContact;
	boolean createSharedFolder;
	boolean createInetOrgPerson;
	/**
	 * Becomes true once the user has moved forward from a screen; firstPage then restores the
	 * radio buttons from the flags instead of preselecting "Use existing Entry as template".
	 */
	boolean next;
	// variable that is used to determine if the user selected the Create Entry from Scratch in the first screens
	boolean scratchNext;
	
	/**
	 * Number of entries passed to createEntryList; it is parsed from noOfEntriesString, which
	 * falls back to 1 when the text is not a number, so "300" gives 300 and "abc" gives 1.
	 */
	int nofEntries = 1;
	
	/**
	 * Index i of cString and rdnString belongs to RDN row i; their length of ten matches the
	 * ten-row limit enforced in createRDNRows.
	 */
	String[] cString  = new String[10];    // Array that keeps the string of the RDN values in second screen
	String[] rdnString = new String[10];   // Array that keeps the RDN attribute names in screen 2
	String parentComboString; // String that keeps the string of the Parent combo in screen 2 
	/**
	 * RDN attribute name taken from the template DN by getAttributeListForExisting; createRDNRows
	 * uses it as the default combo text when none of the option flags is set.
	 */
	String rdnSelect;
	String noOfEntriesString;  // String that keeps the string of the #Enries combo in screen 2 
	String prefixString;  // String that keeps the prefix of the Names in multiple entries
	
	/**
	 * The AD sub-screens are kept across visits to the third screen, so Back can push their field
	 * values into the entry with setUserFields and a return visit can reuse them unless the DN has
	 * changed.
	 */
	CreateADUserScreen createADUserScreen = null; // Variable for the user dialog screen box
	CreateADGroupScreen createADGroupScreen = null;
	CreateADComputerScreen createADComputerScreen = null;
	CreateADContactScreen createADContactScreen = null;
	CreateADContainerScreen createADContainerScreen = null;
	CreateADSharedFolderScreen createADSharedFolderScreen = null;
	
	// Labels and Boxes for Screen2
	Label previewLabel;
	/**
	 * The preview labels and preview text are disposed and recreated with every new RDN row so
	 * that the preview line always stays below the last row.
	 */
	Label previewLabel4;
	Label previewLabel3;
	Label noOfEntriesLabel;
	/**
	 * pefixLabel and prefixText exist only while the multiple-entries row is shown;
	 * disposeMultiple removes them.
	 */
	Label pefixLabel;
	Label label_1;
	Label countLabel;
	/**
	 * initializeUserPage replaces all six row arrays with fresh ten-slot arrays each time the
	 * second screen is built, so indices always refer to widgets of the current screen.
	 */
	Combo[] comboArray = new Combo[10];    // Array of the RDN Combo objects in screen 2
	Text[] cText = new Text[10];           // Array of the RDN Text objects in screen 2
	Label[] rdn_Label = new Label[10];     // Array of the RDN labels in screen 2
	Label[] equal_Label = new Label[10];   // Array of the "=" labels in screen 2
	Link[] addLink = new Link[10];         //   <a href=""   Array of the RDN Add Link in screen 2
	Link[] removeLink = new Link[10];      //   <a href=""   Array of the RDN Remove Link in screen 2
	/**
	 * True while the "#Entries / Prefix" row is visible; createRDNRows disposes that row and adds
	 * it again after the new RDN row so it stays last.
	 */
	boolean showMultiple = false;
	Link removeMultipleEntries;            //   <a href=""   Link to close the multiple entries parts in screen 2
	Link multipleLink;                     //   <a href=""   Link to open the multiple entries parts in screen 2
	
	/**
	 * prefixText is the name prefix for multiple entries, noOfEntries offers the counts in
	 * entriesArray, previewText shows previewString, and parentCombo holds the parent DN.
	 */
	private Text prefixText;
	private Combo noOfEntries;
	private Text previewText;
	private Combo parentCombo;
	
	/**
	 * Number of RDN rows currently on the second screen, from 0 to 10; the widgets of the last row
	 * sit at index count - 1, and createRDNRows fills index count before it increments it.
	 */
	int count = 0;

	/**
	 * Seven-column grid of the second screen; the parent row, every RDN row, the preview row and
	 * the multiple-entries row each fill exactly seven cells, so they line up in columns.
	 */
	public Composite composite_4;
	
	/**
	 * Parent DN supplied by the caller; the copy constructor also stores it as pasteDn.
	 */
	public String parentDn;
	
	/**
	 * Built by setPreviewText as "attr=value," for each RDN row followed by the parent text; it
	 * drives the existence check, the DN label on the third screen and the DN passed to
	 * createEntryList.
	 */
	public String previewString;
	

	/**
	 * DN of the template entry: currentDn on direct entry, or the text of the search-base combo
	 * once Next is pressed on the first screen.
	 */
	private String searchBaseText;
	/**
	 * DN for which latestAttributeArray was last built; while previewString still equals it and no
	 * radio option changed, the third screen keeps the existing array along with any values
	 * already edited in it.
	 */
	private String thirdPageDN = "";
	/**
	 * True until the second screen has been built once; while true, newUserPageOrSecondPage
	 * creates a single RDN row instead of rebuilding and restoring the saved rows.
	 */
	public boolean firstTime = true;
	/**
	 * Attribute set the third screen edits and Finish writes; it comes from
	 * CreateAttributeList.getAttributeListWithRdn and may then be narrowed to the attributes an AD
	 * sub-screen handles.
	 */
	public AdvLdapAttribute[] latestAttributeArray;
	/**
	 * Passed to AddRemoveObjectClassesDialog.createMainTable when the attribute table is built.
	 */
	public ArrayList nullList = new ArrayList();
	public Label dnLabel;
	/**
	 * Filled by getAttributeListWithRdn; when not empty, its first element is read as a Boolean
	 * saying whether required attributes must be entered.
	 */
	public ArrayList testRequired = new ArrayList(1);
	public String beforeEntryDn = null;
	/**
	 * Reference to this instance for the anonymous listeners, where "this" would mean the
	 * listener; Finish passes it to createEntryList.
	 */
	public NewEntry newEntry;
	
	/**
	 * Set by any radio click on the first screen; forces the third screen to rebuild
	 * latestAttributeArray even when the DN is unchanged, and is cleared once it has been rebuilt.
	 */
	private boolean selectionChanged = false;
	
	// Used for determining which screen the wizard starts with
	public static String selection_screen = "SELECTIONSCREEN";
	/**
	 * These keys are matched with equals in createContents against the whichScreen passed to the
	 * constructor to pick the first screen shown.
	 */
	public static String user_screen = "USERSCREEN";
	public static String group_screen = "GROUPSCREEN";
	public static String scratch_screen = "SCRATCHSCREEN";
	public static String existing_screen = "EXISTINGSCREEN";
	public static String person_screen = "PERSONSCREEN";
	public static String oranizationalperson_screeen = "ORGANIZATIONALPERSONSCREEN";
	public static String addressbookentry_screen = "ADDRESSBOOKENTRYSCREEN";
	public static String organization_screen = "ORGANIZATIONSCREEN";
	public static String organizationunit_screen = "ORGANIZATIONUNITSCREEN";
	public static String uniquegroup_screen = "UNIQUEGROUPSCREEN";
	/**
	 * Both this key and groupOfUrls_screen lead to methods that set the createUniqueGroup flag, so
	 * later branching treats them like a unique group.
	 */
	public static String edirectoryNestedGroup_screen = "EDIRECTORYNESTEDGROUPSCREEN";
	public static String groupOfUrls_screen = "GROUPOFURLSCREEN";
	public static String container_screen = "CONTAINERSCREEN";
	public static String computer_screen = "COMPUTERSCREEN";
	public static String contact_screen = "CONTACTSCREEN";
	public static String sharedFolder_screen = "SHAREDFOLDERSCREEN";
	public static String inetOrgPerson_screen = "INETORGPERSONSCREEN";
	

	/**
	 * Must be non-null, because createContents calls equals on it; a value matching no key opens
	 * the window with only the header.
	 */
	private String whichScreen = null;
	
	/**
	 * Direct-entry screen methods set this to false, which disables the second screen's Back
	 * button when the wizard was not opened on the first screen.
	 */
	boolean enableSecondScreenBackButton = true;
	/**
	 * createScratch sets this to false so the object-class picker has no Back button when the
	 * wizard starts there.
	 */
	boolean enableCustonBackButton = true;
	
	// A new AdvLdapAttribute[] array that is cleared every time, in order not to have conflices with the normal attributeArray (used
	// with the create Entry from Scratch
	private AdvLdapAttribute[] fieldsAttributeArray;
	/**
	 * Button bar of the current screen; it is disposed and rebuilt together with composite_3.
	 */
	Composite composite_2_1;
	
	// Used when the Copy Enrty was choosen
	String rdnValueText;
	/**
	 * When true, the second screen fills the parent combo with pasteDn instead of the parent
	 * derived from the template DN.
	 */
	boolean copyCommand;
	/**
	 * Parent DN given to the copy constructor, used as the parent of the copied entry.
	 */
	String pasteDn;
	
	/**
	 * Stores the connection, template and DN context and then builds and opens the window; the
	 * call returns once the shell is open.
	 */
	public NewEntry(Shell parent, AdvLdapBrowser browser, AdvLdapAttribute[] attributeArray, String currentDn, String parentDn, String whichScreen)
	{
		// The wizard is a child shell of the caller's window with a normal dialog frame that the
		// user can resize.
		Shell child = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE);
		
		// createContents replaces this FillLayout with a GridLayout before any widget is added.
		child.setLayout(new FillLayout());
		this.childShell = child;	

		// The window icon depends on AdvLdapMainApp.browserFlag; when the flag is false the admin
		// icon is used.
		if (!AdvLdapMainApp.browserFlag) {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
        }
		else{
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		}

		
		this.parent = parent;
		
		// A null template is replaced with an empty array, so later code such as the clone() in
		// createScratch always has an array to work with.
		if(attributeArray == null)
		{
			attributeArray = new AdvLdapAttribute[0];
		}
		
		this.attributeArray = attributeArray;
		this.currentAdvLdapBrowser = browser;
		this.currentDn = currentDn;
		// beforeEntryDn keeps the DN the wizard was opened on; currentDn is also the default
		// template and search base.
		this.beforeEntryDn = currentDn;
		this.parentDn = parentDn;
		// Lets the anonymous listeners reach this instance (see the newEntry field).
		this.newEntry = this;
		this.whichScreen = whichScreen;
		 
		// Must run last, because createContents reads whichScreen, currentDn and
		// currentAdvLdapBrowser and opens the shell.
		createContents(child, child.getDisplay());
	}
	
	// Constructor for calling the Copy Command 
	public NewEntry(Shell parent, AdvLdapBrowser browser, AdvLdapAttribute[] attributeArray, String currentDn, String parentDn, String whichScreen, boolean copyCommand)
	{
		// Same setup as the first constructor, plus the copy flag and the paste target, so the
		// second screen starts with the paste location as parent and a "copy of" RDN value.
		Shell child = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE);
		child.setLayout(new FillLayout());
		this.childShell = child;
		
		if (!AdvLdapMainApp.browserFlag) {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
        }
		else{
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		}
		
		this.parent = parent;		
		if(attributeArray == null)
		{
			attributeArray = new AdvLdapAttribute[0];
		}
		
		this.attributeArray = attributeArray;
		this.currentAdvLdapBrowser = browser;
		this.currentDn = currentDn;
		this.beforeEntryDn = currentDn;
		this.parentDn = parentDn;
		this.newEntry = this;
		this.copyCommand = copyCommand;
		// pasteDn keeps the paste target separately; parentDn itself is cleared in close().
		this.pasteDn = parentDn;
		this.whichScreen = whichScreen;
		// Runs after copyCommand and pasteDn are set, because newUserPageOrSecondPage reads both
		// while it builds the second screen.
		createContents(child, child.getDisplay());
	}
	
	
	
	/**
	 * Builds the shell frame and the fixed header, dispatches to the screen named by whichScreen,
	 * then centers the shell on the primary monitor and opens it.
	 */
	protected void createContents(Shell child, Display display) {
		
		GridLayout gridLayout1 = new GridLayout();
		// Zero spacing and margins let the header, separators and body sit edge to edge.
		gridLayout1.verticalSpacing = 0;
		childShell = child;
		gridLayout1.marginWidth = 0;
		gridLayout1.marginHeight = 0;
		gridLayout1.horizontalSpacing = 0;
		child.setLayout(gridLayout1);
		child.setText("New Entry Wizard");
		// The window starts at 710x740 on Windows and 790x850 elsewhere; it stays resizable.
		if(AdvLdapMainApp.windowsPlatform)
		{
			child.setSize(710, 740);
		}
		else
		{
			child.setSize(790, 850);
		}
		composite_1 = new Composite(child, SWT.NONE);
		GridData gd_composite_1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite_1.setLayoutData(gd_composite_1);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite_1.setLayout(gridLayout);
		
		// Header row: a two-column grid with the labels in column one and the icon in column two.
		composite_2 = new Composite(composite_1, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.numColumns = 2;
		composite_2.setLayout(gridLayout_3);
		composite_2.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		topLabel = new Label(composite_2, SWT.NONE);
		topLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		topLabel.setText("Select a Wizard");
		topLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		topLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		
		Composite composite = new Composite(composite_2, SWT.NONE);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 0;
		gridLayout_1.marginWidth = 0;
		gridLayout_1.horizontalSpacing = 0;
		gridLayout_1.marginHeight = 0;
		composite.setLayout(gridLayout_1);
		// The icon cell spans two rows, so the title and the instruction line stack beside it.
		composite.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false, 1, 2));
		Label label = new Label(composite, SWT.NONE);
		label.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		label.setImage(SWTResourceManager.getImage(NewEntry1.class, "/com/britefen/images/NewEntryNew_48x48.gif"));
		
		// Create the labels and buttons for the first screen
		topLabel_1 = new Label(composite_2, SWT.WRAP);
		GridData gd_topLabel_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// A width hint lets the wrapping label break its text at about 480 pixels instead of
		// widening the window.
		gd_topLabel_1.widthHint = 480;
		topLabel_1.setLayoutData(gd_topLabel_1);
		topLabel_1.setText("Use existing entry as a template");
		topLabel_1.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		
		// These texts are only the first ones shown; each screen method sets its own title and
		// instructions.
		topLabel.setText("Object Classes");
		
		topLabel_1.setText("Please select object classes of the new entry. Select at least one object class.");
		// Fixed separator under the header; the per-screen separator (seperatorBottom) is separate
		// and is recreated with each screen.
		Label seperatorTop = new Label(composite_1, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_seperatorTop = new GridData(SWT.FILL, SWT.CENTER, true, false);
		seperatorTop.setLayoutData(gd_seperatorTop);
		
		// Picks the first screen: the option chooser, or a template screen that skips it; the
		// template screens leave the first screen unbuilt and disable the Back buttons that would
		// lead to it.
		if(whichScreen.equals(selection_screen)){
			firstPage();
		}
		else if(whichScreen.equals(user_screen)){
			createUser();
		}
		else if(whichScreen.equals(group_screen)){
			createGroup();
		}
		else if(whichScreen.equals(scratch_screen)){
			createScratch();
		}
		else if(whichScreen.equals(existing_screen)){
			existingEntry();
		}

		else if(whichScreen.equals(person_screen)){
			createPerson();
		}
		else if(whichScreen.equals(oranizationalperson_screeen)){
			createOrganizationalPerson();
		}
		else if(whichScreen.equals(addressbookentry_screen)){
			createAddressBookEntry();
		}
		else if(whichScreen.equals(organization_screen)){
			createOrganization();
		}
		else if(whichScreen.equals(organizationunit_screen)){
			createOrganizationUnit();
		}
		else if(whichScreen.equals(uniquegroup_screen)){
			createUniqueGroup();
		}
		else if(whichScreen.equals(edirectoryNestedGroup_screen)){
			createEdirNestedGroup();
		}		
		else if(whichScreen.equals(groupOfUrls_screen)){
			createGroupOfUrls();
		}
		else if(whichScreen.equals(container_screen)){
			createContainer();
		}
		else if(whichScreen.equals(computer_screen)){
			createComputer();
		}
		else if(whichScreen.equals(contact_screen)){
			createContact();
		}
		else if(whichScreen.equals(sharedFolder_screen)){
			createSharedFolder();
		}
		else if(whichScreen.equals(inetOrgPerson_screen)){
			createInetOrgPerson();
		}
		
		// Sets the screen in the center of the monitor
		// =========================================================
		Monitor primary = parent.getDisplay().getPrimaryMonitor ();
		// Centering example: a 1920x1080 primary monitor at 0,0 and a 710x740 shell give x = (1920
		// - 710) / 2 = 605 and y = (1080 - 740) / 2 = 170.
		Rectangle bounds1 = primary.getBounds ();
		Rectangle rect1 = childShell.getBounds ();
		
		int x = bounds1.x + (bounds1.width - rect1.width) / 2;
		int y = bounds1.y + (bounds1.height - rect1.height) / 2;
	
		childShell.setLocation (x, y);
		// =========================================================
		
	childShell.open();
	}
	
	
/*************************************************************************************
 *************************  This Section Includes Methods That represent Screen Rendering
 ************************************************************************************/
	
	
	public void existingEntry(){
		// Uses the entry at currentDn as the template: reads its user attributes from the
		// directory and goes straight to the second screen.
		childShell.setText("New Entry like this");
		
		scratchNext = false;
		// Opened directly on this screen, there is no first screen to return to, so the second
		// screen's Back is disabled.
		enableSecondScreenBackButton = false;
		// Create entry From existing
		useExistingEntry = true;
		try
		{
			// getAttributeListForExisting later derives the default RDN attribute and the "copy
			// of" value from this DN.
			searchBaseText = currentDn;
			// Result of the search is put in attributeArray
			attributeArray = (AdvLdapAttribute[]) AdvLdapMainApp.currentAdvLdapBrowser.ChildAttributeList(searchBaseText, 0,
					AdvLdapMainApp.currentAdvLdapBrowser.defaultSearchFilter, 
	                  AdvLdapBrowser.onlyUserAttr, true, false, false, null);
			
			// fieldsAttributeArray supplies the RDN attribute choices on the second screen
			fieldsAttributeArray = attributeArray;
			
			// Runs only if the directory read succeeded; otherwise the catch below prints the
			// stack trace and the window keeps only its header.
			newUserPageOrSecondPage();
			// Lays out composite_1 again so the newly built screen parts get their sizes.
			composite_3.getParent().layout();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
		}
	}
	
	// This method handles the second screen after the users clicks the Select Create User Button
	public void createUser(){
		// Each template screen method follows one pattern: set the title, use currentDn as the
		// base, mark its option flag, build the template attributes with CreateAttributeList,
		// derive the RDN choice list from them, then render the second screen.
		childShell.setText("Create User");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		// Create a Simple User chosen as template
		createASimpleUser = true;
		
		// attributeArray is the template passed on to the third screen; fieldsAttributeArray,
		// prepared from it, is the source getAttributeListForExisting reads for the RDN attribute
		// choices.
		attributeArray = CreateAttributeList.createSimpleUserAttributes(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the Select Create Person Button
	public void createPerson(){
		childShell.setText("Create Person Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createAPerson = true;
		
		// Same pattern as createUser with the person template; createRDNRows picks "cn" as the
		// default RDN attribute for this flag.
		attributeArray = CreateAttributeList.createPersonObject(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the Select Create Organizational Person Button
	public void createOrganizationalPerson(){
		childShell.setText("Create Organizational Person Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createOrganizationalPerson = true;
		
		// The organizational person template; the default RDN attribute chosen for it is also
		// "cn".
		attributeArray = CreateAttributeList.createOrganizationalPersonObject(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	

	// This method handles the second screen after the users clicks the Select Create Address Book Entry Button
	public void createAddressBookEntry(){
		childShell.setText("Create Address Book Entry Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createAddressBookEntry = true;
		
		// The address book template is the only one whose default RDN attribute in createRDNRows
		// is "uid".
		attributeArray = CreateAttributeList.createAddressBookObject(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the Select Create Organization Button
	public void createOrganization(){
		childShell.setText("Create Organization Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createOrganization = true;
		
		// The organization template; createRDNRows preselects "o" for this flag.
		attributeArray = CreateAttributeList.createOrganization(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	
	// This method handles the second screen after the users clicks the Select Create Organization Unit Button
	public void createOrganizationUnit(){
		childShell.setText("Create Organization Unit Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createOrganizationUnit = true;
		
		// The organizational unit template; createRDNRows preselects "ou" for this flag.
		attributeArray = CreateAttributeList.createOrganizationalUnit(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the Select Create Unique Group Button
	public void createUniqueGroup(){
		childShell.setText("Create Unique Group Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createUniqueGroup = true;
		
		// Unique group template; createRDNRows preselects "cn".
		attributeArray = CreateAttributeList.createUniqueGroup(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	
	// This method handles the second screen after the users clicks the select Create Edirectory Nested Group Button
	public void createEdirNestedGroup(){
		childShell.setText("Create Edirectory Nested Group Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		// This screen sets the same createUniqueGroup flag as the unique group screen, so RDN
		// defaults and third-screen branching follow the unique-group path while the template
		// comes from createEdirNestedGroup.
		createUniqueGroup = true;
		
		attributeArray = CreateAttributeList.createEdirNestedGroup(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the Select Group of Urls Button
	public void createGroupOfUrls(){
		childShell.setText("Create Group of Urls Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		// Also sets createUniqueGroup; only the template array, built by createGroupOfUrls,
		// differs from the unique group screen.
		createUniqueGroup = true;
		
		attributeArray = CreateAttributeList.createGroupOfUrls(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the select Create container button
	public void createContainer(){
		childShell.setText("Create Container Object");
		searchBaseText = currentDn;
		scratchNext = false;
		// For this flag createRDNRows preselects "cn" on ADAM connections and "OU" on others, and
		// AD connections get the container sub-screen on the third page.
		createContainer = true;
		enableSecondScreenBackButton = false;
		
		attributeArray = CreateAttributeList.createContainer(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the Select Create computer Object Button
	public void createComputer(){
		childShell.setText("Create Computer Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createComputer = true;
		
		// On AD connections the third screen for this flag uses CreateADComputerScreen.
		attributeArray = CreateAttributeList.createComputerObject(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the Select Create Contact Object Button
	public void createContact(){
		childShell.setText("Create Contact Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createContact = true;
		
		// On AD connections the third screen for this flag uses CreateADContactScreen.
		attributeArray = CreateAttributeList.createContactObject(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	
	// This method handles the second screen after the users clicks the Select Create Shared Folder Object Button
	public void createSharedFolder(){
		childShell.setText("Create Shared Folder Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createSharedFolder = true;
		
		// On AD connections the third screen for this flag uses CreateADSharedFolderScreen.
		attributeArray = CreateAttributeList.createSharedFolderObject(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	
	
	// This method handles the second screen after the users clicks the Select Create InetOrgPerson button
	public void createInetOrgPerson(){
		childShell.setText("Create InetOrgPerson Object");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		createInetOrgPerson = true;
		
		// On AD connections this flag shares the user sub-screen (CreateADUserScreen) with
		// createASimpleUser on the third page.
		attributeArray = CreateAttributeList.createInetOrgPersonObject(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	
	// This method handles the second screen after the users clicks the Select Create Group Button
	public void createGroup(){
		childShell.setText("Create Group");
		searchBaseText = currentDn;
		scratchNext = false;
		enableSecondScreenBackButton = false;
		// Create a Simple Group chosen as template
		createASimpleGroup = true;
		
		// On AD connections the third screen for this flag uses CreateADGroupScreen.
		attributeArray = CreateAttributeList.createSimpleGroupAttributes(currentAdvLdapBrowser);
		fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
		newUserPageOrSecondPage();
		composite_3.getParent().layout();
	}
	
	// This method handles the second screen after the users clicks the Select Create Entry from Scratch
	public void createScratch(){
		// Starts the wizard on the object-class picker; the entry is built from the classes the
		// user selects there.
		childShell.setText("Create new entry");
		searchBaseText = currentDn;
		// The caller's attributes, copied into a new array, become the source of RDN choices; the
		// array is never null, because the constructors replace null with an empty array.
		fieldsAttributeArray = attributeArray.clone();
		// Left null here; the picker's Next fills attributeArray with one objectclass attribute
		// for each selected class.
		attributeArray = null;
		createAnEntryFromScratch = true;
		// No first screen was built, so the picker's Back button is disabled.
		enableCustonBackButton = false;
		createCustomClasses();
		composite_3.getParent().layout();	
	}
	
	// First screen of the Wizard, lets the user choose how the new entry is created
	public void firstPage(){
		// Builds the option chooser; it is also the target of the Back buttons on the second
		// screen and on the object-class picker.
		topLabel.setText("New Entry");
		
		// Removes whichever screen is shown now; its widgets are disposed along with these
		// parents.
		if(composite_3 != null)
			composite_3.dispose();
		
		if(composite_2_1 != null)
			composite_2_1.dispose();
		
		if(seperatorBottom != null)
			seperatorBottom.dispose();
		
		composite_3 = new Composite(composite_1, SWT.NONE);
		
		GridLayout gridLayout_1 = new GridLayout();
		composite_3.setLayout(gridLayout_1);
		FormData fd_composite_3 = new FormData();
		fd_composite_3.right = new FormAttachment(100, 0);
		fd_composite_3.bottom = new FormAttachment(100, 0);
		fd_composite_3.top = new FormAttachment(0, 51);
		fd_composite_3.left = new FormAttachment(composite_2, 0, SWT.LEFT);
		GridData gd_composite_3 = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite_3.setLayoutData(gd_composite_3);
		
		
		ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName);
		
		// Created after composite_3 so that, in composite_1's grid, the separator and button bar
		// come below the body.
		seperatorBottom = new Label(composite_1, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_seperatorBottom = new GridData(SWT.FILL, SWT.CENTER, true, false);
		seperatorBottom.setLayoutData(gd_seperatorBottom);
		composite_2_1 = new Composite(composite_1, SWT.NONE);
		composite_2_1.setLayout(new GridLayout());
		FormData fd_composite_2_1 = new FormData();
		fd_composite_2_1.bottom = new FormAttachment(100, 0);
		fd_composite_2_1.top = new FormAttachment(100, -44);
		fd_composite_2_1.right = new FormAttachment(100, 0);
		fd_composite_2_1.left = new FormAttachment(0, 0);
		composite_2_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		
		Composite composite_3_1 = new Composite(composite_2_1, SWT.NONE);
		
		composite_3_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_112 = new GridLayout();
		gridLayout_112.numColumns = 4;
		composite_3_1.setLayout(gridLayout_112);
		
		backButton = new Button(composite_3_1, SWT.NONE);
		// Back is disabled here because this is the first screen; its handler only clears next.
		backButton.setEnabled(false);
		backButton.setText("   < Back   ");
		backButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				next = false;
			}
		});
		
		nextButton = new Button(composite_3_1, SWT.NONE);
		// Next rebuilds the template for whichever option flag is set, then opens the object-class
		// picker for the scratch option or the second screen for all others.
		nextButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Hide the First Page and open new User Page
				try
				{
					// The template DN is taken from the combo at the moment Next is pressed, so
					// edits or Browse results are used.
					searchBaseText = searchBase.getText();
					// Marks that the user has moved forward, so a later return to this screen
					// restores the chosen option and search base.
					next = true;
					// For the template option the entry's attributes are read from the directory;
					// an LDAP failure goes to the catch below and is shown in an error dialog.
					if(useExistingEntry)
					{
						scratchNext = false;
						// Result of the search is put in attributeArray
						attributeArray = (AdvLdapAttribute[]) AdvLdapMainApp.currentAdvLdapBrowser.ChildAttributeList(searchBaseText, 0,
								AdvLdapMainApp.currentAdvLdapBrowser.defaultSearchFilter, 
	                              AdvLdapBrowser.onlyUserAttr, true, false, false, null);
						fieldsAttributeArray = attributeArray;
					}
					if(createASimpleUser)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createSimpleUserAttributes(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);	
					}
					
					if(createASimpleGroup)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createSimpleGroupAttributes(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					if(createAPerson)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createPersonObject(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					if(createOrganizationalPerson)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createOrganizationalPersonObject(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					if(createAddressBookEntry)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createAddressBookObject(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					if(createOrganization)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createOrganization(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					if(createOrganizationUnit)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createOrganizationalUnit(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					if(createUniqueGroup)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createUniqueGroup(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					
					if(createContainer)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createContainer(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					
					if(createComputer)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createComputerObject(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					
					if(createContact)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createContactObject(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}

					if(createSharedFolder)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createSharedFolderObject(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}

					
					if(createInetOrgPerson)
					{
						scratchNext = false;
						attributeArray = CreateAttributeList.createInetOrgPersonObject(currentAdvLdapBrowser);
						fieldsAttributeArray = CreateAttributeList.prepareNewAttributeList(currentAdvLdapBrowser, attributeArray);
					}
					// If the user had earlier moved forward with another option, that option's
					// attributes become the source of RDN choices; attributeArray is then cleared
					// for the picker to fill.
					if(createAnEntryFromScratch)
					{
						if(attributeArray != null)
							fieldsAttributeArray = attributeArray;
						attributeArray = null;
						createCustomClasses();
						composite_3.getParent().layout();
						
						// Returns early so the second screen is not built; the picker's Next
						// builds it.
						return;
					}
					newUserPageOrSecondPage();	
					composite_3.getParent().layout();
				}
				catch (Exception ee)
				{
					ee.printStackTrace();
					// The status code is the LDAP result code when the failure is an
					// LDAPException, otherwise 0.
					Status status = new Status(IStatus.ERROR, "Plug12", (ee instanceof LDAPException ? ((LDAPException) ee).getResultCode() : 0), ee.getLocalizedMessage(),
                            new Exception (ee.toString()));
				     ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Ldap Error", ee.toString(), status);
				}
			}
		});
		nextButton.setText("   Next >   ");
		
		finishButton = new Button(composite_3_1, SWT.NONE);
		// Finish stays disabled on this screen.
		finishButton.setEnabled(false);
		
		finishButton.setText("   Finish   ");
		
		cancelButton = new Button(composite_3_1, SWT.NONE);
		cancelButton.setText("   Cancel   ");
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// close() disposes the shell and clears the wizard's fields.
				close();
			}
		});
		
		Composite group = new Composite(composite_3, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gridLayout.numColumns = 2;
		group.setLayout(gridLayout);
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// Create entry from existing
		useExistingEntryButton = new Button(group, SWT.RADIO);
		// Every radio listener marks selectionChanged, so the third screen rebuilds its
		// attributes, and calls getFirstPageError to copy the choice into the flags and update
		// Next and the status line.
		useExistingEntryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		useExistingEntryButton.setText("Use existing Entry as template");
		
		new Label(group, SWT.NONE);
		
		searchBase = new Combo(group, SWT.BORDER);
		searchBase.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Typing into the search base re-runs the check, so the status line follows whether the
		// combo is empty.
		searchBase.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
				getFirstPageError();
			}
		});
		
		// Offers the search bases stored for this connection's name.
		searchBase.setItems(ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName));
		
		Button button_2 = new Button(group, SWT.NONE);
		button_2.setLayoutData(new GridData(SWT.DEFAULT, SWT.DEFAULT));
		button_2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Opens a tree browser that writes the chosen DN into the searchBase combo.
				BrowseSearchBase browseSearchBase = new BrowseSearchBase(searchBase, childShell, currentAdvLdapBrowser);
				browseSearchBase.open();
			}
		});
		button_2.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
		
		// Create an entry from scratch
		createAnEntryFromScratchButton = new Button(group, SWT.RADIO);
		createAnEntryFromScratchButton.setToolTipText("Create an entry from scratch,\nThis option will let you choose \nthe object classes of the new entry\n");
		createAnEntryFromScratchButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		createAnEntryFromScratchButton.setText("Create an Entry from scratch");
		new Label(group, SWT.NONE);
		
		// Create a simple user
		creatASimpleUserButton = new Button(group, SWT.RADIO);
		creatASimpleUserButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		creatASimpleUserButton.setText("Create a User");
		creatASimpleUserButton.setToolTipText("Create a simple User Object, This option \n will automatically select the correct objectClasses  \n for the user object from the schema  \n objectClasses: \n      top " +
				"\n      person\n       organizationalPerson\n       inetOrgPerson\n       ");
		new Label(group, SWT.NONE);
		
		// Create a simple group
		createASimpleGroupButton = new Button(group, SWT.RADIO);
		createASimpleGroupButton.setToolTipText("This option will create \n a group Ldap Object, using the available \n group attributes from schema ");
		createASimpleGroupButton.setLayoutData(new GridData());
		createASimpleGroupButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		createASimpleGroupButton.setText("Create a Group");
		new Label(group, SWT.NONE);
		
		// Create a Dynamic Group
		createADynamicGroupButton = new Button(group, SWT.RADIO);
		createADynamicGroupButton.setToolTipText("This option will create \n a dynamic group Ldap Object\n");
		createADynamicGroupButton.setLayoutData(new GridData());
		createADynamicGroupButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		createADynamicGroupButton.setText("Create a Dynamic Group");
		// The dynamic group option is built but hidden, so it cannot be chosen from this screen.
		createADynamicGroupButton.setVisible(false);
		createADynamicGroupButton.setSelection(createADynamicGroup);
		
		new Label(group, SWT.NONE);
		
		Label label = new Label(group, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(group, SWT.NONE);
		
		// Create a Person Object
		createAPersonButton = new Button(group, SWT.RADIO);
		createAPersonButton.setLayoutData(new GridData());
		createAPersonButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		createAPersonButton.setText("Create a Person (LDAP Person Object)");
		createAPersonButton.setToolTipText("Create a LDAP Person Object \n objectClasses: \n      top " +
				"\n      person\n      ");
		
		new Label(group, SWT.NONE);
		
		// Create an Organizational Person Object
		createOrganizationalPersonButton = new Button(group, SWT.RADIO);
		createOrganizationalPersonButton.setLayoutData(new GridData());
		createOrganizationalPersonButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		createOrganizationalPersonButton.setText("Create an Organizational Person (LDAP Organizational Person Object)");
		createOrganizationalPersonButton.setToolTipText("Create a LDAP Organizational Person Object \n objectClasses: \n      top " +
				"\n      organizationalPerson\n      person\n      ");
		
		new Label(group, SWT.NONE);
		
		// Create an Address Book Entry Object
		createAddressBookEntryButton = new Button(group, SWT.RADIO);
		createAddressBookEntryButton.setLayoutData(new GridData());
		createAddressBookEntryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		createAddressBookEntryButton.setText("Address Book Entry (LDAP Internet Organizational Person Object)");
		createAddressBookEntryButton.setToolTipText("Create a LDAP Internet Organizational Person Object \n objectClasses: \n      top " +
				"\n      organizationalPerson\n       person\n       inetOrgPerson\n      ");
		
		new Label(group, SWT.NONE);
		
		// Create an Organization Object
		createOrganizationButton = new Button(group, SWT.RADIO);
		createOrganizationButton.setLayoutData(new GridData());
		createOrganizationButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		createOrganizationButton.setText("Organization (LDAP Organization Object)");
		createOrganizationButton.setToolTipText("Create a LDAP Organization Object \n objectClasses:\n    top " +
				"\n    organization\n");
		
		new Label(group, SWT.NONE);
		
		// Create an Organization Unit Object
		createOrganizationUnitButton = new Button(group, SWT.RADIO);
		createOrganizationUnitButton.setLayoutData(new GridData());
		createOrganizationUnitButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});
		createOrganizationUnitButton.setText("Organizational Unit (LDAP Organizational Unit Object)");
		createOrganizationUnitButton.setToolTipText("Create a LDAP Organizational Unit Object \n objectClasses: \n      top " +
				"\n      organizationalUnit\n       ");
		
		new Label(group, SWT.NONE);
		
		// Create a Unique Group
		createUniqueGroupButton = new Button(group, SWT.RADIO);
		createUniqueGroupButton.setLayoutData(new GridData());
		createUniqueGroupButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});		
		createUniqueGroupButton.setText("Unique Group (LDAP Group of Unique Names Object)");
		createUniqueGroupButton.setToolTipText("Create a LDAP Group of Unique Names Object \n objectClasses: \n      top " +
				"\n      groupOfUniqueNames\n       ");
		
		new Label(group, SWT.NONE);
		
		
		// Create a Container Object
		createContainerButton = new Button(group, SWT.RADIO);
		createContainerButton.setLayoutData(new GridData());
		createContainerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});		
		createContainerButton.setText("Container (Active Directory Container Object)");
		createContainerButton.setToolTipText("Create an Active Directory Container Object \n objectClasses: \n      top " +
				"\n      container\n       ");
		
		new Label(group, SWT.NONE);
		
		// Create a Computer Object
		createComputerButton = new Button(group, SWT.RADIO);
		createComputerButton.setLayoutData(new GridData());
		createComputerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});		
		createComputerButton.setText("Computer (Active Directory Computer Object)");
		createComputerButton.setToolTipText("Create an Active Directory Computer Object \n objectClasses: \n      top " +
				"\n      organizationalPerson\n       person\n       user\n       computer\n      ");
		
		new Label(group, SWT.NONE);
		
		// Create a Contact Object
		createContactButton = new Button(group, SWT.RADIO);
		createContactButton.setLayoutData(new GridData());
		createContactButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});		
		createContactButton.setText("Contact (Active Directory Contact Object)");
		createContactButton.setToolTipText("Create an Active Directory Contact Object \n objectClasses: \n      top " +
				"\n      organizationalPerson\n       person\n       contact\n             ");
		createContactButton.setSelection(createContact);
		
		new Label(group, SWT.NONE);
		
		// Create a SharedFolder Object
		createSharedFolderButton = new Button(group, SWT.RADIO);
		createSharedFolderButton.setLayoutData(new GridData());
		createSharedFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});		
		createSharedFolderButton.setText("Shared Folder (Active Directory Shared Folder Object)");
		createSharedFolderButton.setToolTipText("Create an Active Directory Shared Folder Object \n objectClasses: \n      top " +
				"\n      leaf\n       connectionPoint\n       volume\n             ");
		createSharedFolderButton.setSelection(createSharedFolder);
		
		new Label(group, SWT.NONE);
		
		// Create a InetOrgPerson Object
		createInetOrgPersonButton = new Button(group, SWT.RADIO);
		createInetOrgPersonButton.setLayoutData(new GridData());
		createInetOrgPersonButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectionChanged = true;
				getFirstPageError();
			}
		});	
		createInetOrgPersonButton.setText("InetOrgPerson (Active Directory InetOrgPerson Object)");
		createInetOrgPersonButton.setToolTipText("Create an Active Directory InetOrgPerson Object \n objectClasses: \n      top " +
				"\n      person\n       organizationalPerson\n       inetOrgPerson\n       user\n             ");
		createInetOrgPersonButton.setSelection(createInetOrgPerson);
		
		new Label(group, SWT.NONE);
		
		// By default the search base is the DN the wizard was opened on.
		if(currentDn != null){
			searchBase.setText(currentDn);
		}
		
		// On a return visit the radios show the flags saved from the last visit and the search
		// base shows the DN actually used, overriding the default above.
		if(next){
			useExistingEntryButton.setSelection(useExistingEntry);
			createAnEntryFromScratchButton.setSelection(createAnEntryFromScratch);
			createASimpleGroupButton.setSelection(createASimpleGroup);
			creatASimpleUserButton.setSelection(createASimpleUser);
			createADynamicGroupButton.setSelection(createADynamicGroup);
			createAPersonButton.setSelection(createAPerson);
			createOrganizationalPersonButton.setSelection(createOrganizationalPerson);
			createAddressBookEntryButton.setSelection(createAddressBookEntry);
			createOrganizationButton.setSelection(createOrganization);
			createOrganizationUnitButton.setSelection(createOrganizationUnit);
			createUniqueGroupButton.setSelection(createUniqueGroup);
			createContainerButton.setSelection(createContainer);
			createComputerButton.setSelection(createComputer);
			createContactButton.setSelection(createContact);
			createSharedFolderButton.setSelection(createSharedFolder);
			createInetOrgPersonButton.setSelection(createInetOrgPerson);
			
			if(searchBaseText != null){
				searchBase.setText(searchBaseText);
			}
		}
		else{
			// On the first visit the template option is preselected.
			useExistingEntryButton.setSelection(true);
		}
		
		// This method enables / disables the next button depending on the Search Base value
		getFirstPageError();
	}
	
	
	
	
	// This method enables / disables the next button depending on the RDN value and the parent
	public void secondPageError(){
		
		// Checks run in order: an empty parent fails first, then an empty value in the first RDN
		// row; for example parent "dc=example,dc=com" with first value "" disables Next and asks
		// for an RDN value.
		if(parentCombo.getText() == null || parentCombo.getText().equals("")){
			nextButton.setEnabled(false);
			topLabel_1.setText("Please provide value for parent");
		}
		else if(cText[0] != null && !cText[0].isDisposed()){
			if(cText[0].getText() == null || cText[0].getText().equals("")){			
				nextButton.setEnabled(false);
				topLabel_1.setText("Please provide value for RDN");
			}
			else{
				nextButton.setEnabled(true);
				topLabel_1.setText("Please Click Next to continue");
			}
		}
		else{
			nextButton.setEnabled(true);
			topLabel_1.setText("Please Click Next to continue");
		}
	}
	
	// This method enables / disables the next button depending on the Radio button selected
	public void getFirstPageError()
	{
		// The first selected radio in this chain wins; each branch writes all sixteen flags,
		// enables or disables the search-base combo, and records the option name in
		// optionSelected.
		if( (useExistingEntryButton != null) && (!useExistingEntryButton.isDisposed()) && (useExistingEntryButton.getSelection()))
		{
			searchBase.setEnabled(true);
			// Arguments are positional in setRadioButtons' order: existing, scratch, simple group,
			// dynamic group, simple user, person, organizational person, address book,
			// organization, organizational unit, unique group, container, computer, contact,
			// shared folder, inetOrgPerson.
			setRadioButtons(true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
			// Ask for an existing entry while the Searchbase is empty
			if(searchBase.getText().equals(""))
			{
				topLabel_1.setText("Please provide an exisiting entry");
			}
			else
			{
				topLabel_1.setText("Please Click Next to continue");
			}
			// Next is enabled in this branch only when the search base holds text; with an empty
			// combo Next keeps its current state.
			if(!searchBase.getText().equals(""))
			{
				nextButton.setEnabled(true);
			}
			optionSelected = "useExistingEntryButton";
		}
		else if( (createAnEntryFromScratchButton != null) && (!createAnEntryFromScratchButton.isDisposed()) && (createAnEntryFromScratchButton.getSelection()))
		{
			// Every option other than the template disables the search-base combo, because only
			// the template option reads it.
			setRadioButtons(false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createAnEntryFromScratchButton";
		}
		else if ( (createASimpleGroupButton != null) && (!createASimpleGroupButton.isDisposed()) && (createASimpleGroupButton.getSelection()))
		{
			setRadioButtons(false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createASimpleGroupButton";
		}
		else if ( (createADynamicGroupButton != null) && (!createADynamicGroupButton.isDisposed()) && (createADynamicGroupButton.getSelection()))
		{
			setRadioButtons(false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createADynamicGroupButton";
		}
		else if ( (creatASimpleUserButton != null) && (!creatASimpleUserButton.isDisposed()) && (creatASimpleUserButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "creatASimpleUserButton";
		}
		
		else if ( (createAPersonButton != null) && (!createAPersonButton.isDisposed()) && (createAPersonButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createAPersonButton";
		}
		
		else if ( (createOrganizationalPersonButton != null) && (!createOrganizationalPersonButton.isDisposed()) && (createOrganizationalPersonButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, true, false, false, false, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createOrganizationalPersonButton";
		}
		
		else if ( (createAddressBookEntryButton != null) && (!createAddressBookEntryButton.isDisposed()) && (createAddressBookEntryButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, true, false, false, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createAddressBookEntryButton";
		}
		
		else if ( (createOrganizationButton != null) && (!createOrganizationButton.isDisposed()) && (createOrganizationButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, false, true, false, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createOrganizationButton";
		}
		
		else if ( (createOrganizationUnitButton != null) && (!createOrganizationUnitButton.isDisposed()) && (createOrganizationUnitButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createOrganizationUnitButton";
		}
		
		else if ( (createUniqueGroupButton != null) && (!createUniqueGroupButton.isDisposed()) && (createUniqueGroupButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createUniqueGroupButton";
		}
		
		else if ( (createContainerButton != null) && (!createContainerButton.isDisposed()) && (createContainerButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createContainerButton";
		}
		
		else if ( (createComputerButton != null) && (!createComputerButton.isDisposed()) && (createComputerButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createComputerButton";
		}
		
		else if ( (createContactButton != null) && (!createContactButton.isDisposed()) && (createContactButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, false, false, false, false, false, false, true, false, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createContactButton";
		}
		
		else if ( (createSharedFolderButton != null) && (!createSharedFolderButton.isDisposed()) && (createSharedFolderButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, false, false, false, false, false, false, false, true, false);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createSharedFolderButton";
		}
		else if ( (createInetOrgPersonButton != null) && (!createInetOrgPersonButton.isDisposed()) && (createInetOrgPersonButton.getSelection()))
		{
			setRadioButtons(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, true);
			topLabel_1.setText("Please click Next to continue");
			searchBase.setEnabled(false);
			nextButton.setEnabled(true);
			optionSelected = "createInetOrgPersonButton";
		}
		
		// The first call records the option; a later change of option resets firstTime and count.
		// For example, existing entry with two RDN rows, then Back and the group option: the
		// second screen is rebuilt with one fresh row.
		if(previousOptionSelected.equals(""))
		{
			previousOptionSelected = optionSelected;
		}
		else if(!previousOptionSelected.equals(optionSelected))
		{
			firstTime = true;
			count = 0;
			
			previousOptionSelected = optionSelected;
		}
	}
	
	// Sets the boolean variables in the Radio buttons of first screen
	public void setRadioButtons(boolean useExistingEntry, boolean createAnEntryFromScratch, boolean createASimpleGroup, 
			boolean createADynamicGroup, boolean createASimpleUser, boolean createAPerson, boolean createOrganizationalPerson,
			boolean createAddressBookEntry, boolean createOrganization, boolean createOrganizationUnit, boolean createUniqueGroup,
			boolean createContainer, boolean createComputer, boolean createContact, boolean createSharedFolder,
			boolean createInetOrgPerson)
	{
		// Parameters shadow the fields of the same names, so "this." is needed on every
		// assignment.
		this.useExistingEntry = useExistingEntry;
		this.createAnEntryFromScratch = createAnEntryFromScratch;
		this.createASimpleGroup = createASimpleGroup;
		this.createADynamicGroup = createADynamicGroup;
		this.createASimpleUser = createASimpleUser;
		this.createAPerson = createAPerson;
		this.createOrganizationalPerson = createOrganizationalPerson;
		this.createAddressBookEntry = createAddressBookEntry;
		this.createOrganization = createOrganization;
		this.createOrganizationUnit = createOrganizationUnit;
		this.createUniqueGroup = createUniqueGroup;
		this.createContainer = createContainer;
		this.createComputer = createComputer;
		this.createContact = createContact;
		this.createSharedFolder = createSharedFolder;
		this.createInetOrgPerson = createInetOrgPerson;
	}
	
	/*******************************************
	 * Create User Page Or Custom Page - Choosing the parent and RDN of the new entry
	 ********************************************/
	public void newUserPageOrSecondPage()
	{
		// Builds the parent-and-RDN screen; on a return visit it recreates the same number of RDN
		// rows and refills them from the saved strings.
		try
		{
			// Fresh widget arrays are installed first; the old row widgets live inside composite_3
			// and are disposed with it just below.
			initializeUserPage();
			
			if(composite_3 != null){
				composite_3.dispose();
			}
			
			if(composite_2_1 != null){
				composite_2_1.dispose();
			}
			
			if(seperatorBottom != null){
				seperatorBottom.dispose();
			}
			
			composite_3 = new Composite(composite_1, SWT.NONE);
			
			composite_3.setLayout(new GridLayout());
			FormData fd_composite_3 = new FormData();
			fd_composite_3.right = new FormAttachment(100, 0);
			fd_composite_3.bottom = new FormAttachment(100, 0);
			fd_composite_3.top = new FormAttachment(0, 51);
			fd_composite_3.left = new FormAttachment(composite_2, 0, SWT.LEFT);
			composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			
			// Title of this screen; the instruction line is set by secondPageError as the fields
			// change.
			topLabel.setText("Distinguished Name");
			
			seperatorBottom = new Label(composite_1, SWT.SEPARATOR | SWT.HORIZONTAL);
			GridData gd_seperatorBottom = new GridData(SWT.FILL, SWT.CENTER, true, false);
			seperatorBottom.setLayoutData(gd_seperatorBottom);
			
			composite_2_1 = new Composite(composite_1, SWT.NONE);
			composite_2_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
			composite_2_1.setLayout(new GridLayout());
			
			Composite composite_3_1 = new Composite(composite_2_1, SWT.NONE);
			composite_3_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			GridLayout gridLayout_1 = new GridLayout();
			gridLayout_1.numColumns = 4;
			composite_3_1.setLayout(gridLayout_1);
			
			backButton = new Button(composite_3_1, SWT.NONE);
			backButton.setText("   < Back   ");
			// Back saves the typed values, then returns to the object-class picker when the
			// scratch path was taken, otherwise to the first screen.
			backButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					prepareForUserPageBack();
					next = true;
					if(scratchNext){
						createCustomClasses();
					}
					else{
						firstPage();
					}
					composite_3.getParent().layout();
				}
			});
			// False when the wizard was opened directly on a template screen.
			backButton.setEnabled(enableSecondScreenBackButton);
			
			nextButton = new Button(composite_3_1, SWT.NONE);
			nextButton.setText("   Next >   ");
			// Next first asks CreateAttributeList.confirmEntryInDirectory whether previewString
			// already exists; if it does, a message box asks for a different RDN and the screen
			// stays.
			nextButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					
					// Before going to the third Page, check if that entry is not already in the directory
					if(CreateAttributeList.confirmEntryInDirectory(previewString, currentAdvLdapBrowser.conn, false, null))
					{
						MessageBox okBox = new MessageBox(childShell, SWT.OK | SWT.ICON_ERROR);
						okBox.setMessage("Entry: " + previewString + "\nalready exists, please modify the RDN and try again");
						okBox.setText("Entry already exists");
						okBox.open();
    					
					}					
					// If the Entry is not already in the directory
					else
					{
						// Values are saved before the screen is disposed; the third screen then
						// reads rdnString, cString and parentComboString.
						prepareForUserPageBack();
						next = true;
						attributePageOrThirdPage();
						composite_3.getParent().layout();
					}
				}
			});
			
			
			finishButton = new Button(composite_3_1, SWT.NONE);
			finishButton.setText("   Finish   ");
			finishButton.setEnabled(false);
			
			cancelButton = new Button(composite_3_1, SWT.NONE);
			cancelButton.setText("   Cancel   ");
			cancelButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					close();
				}
			});			
			
			Label pleaseSelectParentLabel = new Label(composite_3, SWT.WRAP);
			pleaseSelectParentLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			
			// Active Directory and ADAM connections get "cn"-based examples, other directories
			// "uid"-based ones.
			if(currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)
			{
				pleaseSelectParentLabel.setText("Please select parent of the entry and enter the RDN (examples: cn=jdoe or cn=John Doe). For multivalued RDN like cn=jdoe,cn=chicago click on the Add Link to add more rows.");
			}
			else
			{
				pleaseSelectParentLabel.setText("Please select parent of the entry and enter the RDN (examples: cn=jdoe or uid=jdoe). For multivalued RDN like uid=jdoe,cn=manager click on the Add Link to add more rows.");
			}
			
			
			// Parent derived from the template DN; it becomes the default parent for the scratch
			// and template options, while the fixed templates use currentDn itself.
			String subStringParentDn = AdvLdapBrowser.subStringParentDn(searchBaseText);
			
			composite_4 = new Composite(composite_3, SWT.NONE);
			composite_4.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			GridLayout gridLayout = new GridLayout();
			gridLayout.verticalSpacing = 3;
			gridLayout.marginHeight = 3;
			gridLayout.numColumns = 7;
			composite_4.setLayout(gridLayout);
			// Parent row: label (1 cell), combo spanning 4 and Browse spanning 2, which fills the
			// 7-column grid.
			Label parentLabel = new Label(composite_4, SWT.NONE);
			parentLabel.setText("Parent:   ");
			
			parentCombo = new Combo(composite_4, SWT.BORDER);
			GridData gd_parentCombo = new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1);
			gd_parentCombo.widthHint = 323;
			parentCombo.setLayoutData(gd_parentCombo);
			// Each edit of the parent updates the DN preview and re-checks whether Next may be
			// enabled.
			parentCombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					setPreviewText();
					secondPageError();
				}
			});
			
			
			Button browserButton = new Button(composite_4, SWT.NONE);
			browserButton.setText("Browse");
			
			browserButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					BrowseSearchBase browseSearchBase = new BrowseSearchBase(parentCombo, childShell, currentAdvLdapBrowser);
					// The typed values are saved before the browse dialog opens.
					prepareForUserPageBack();
					browseSearchBase.open();
				}
			});
			GridData gd_browserButton = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
			browserButton.setLayoutData(gd_browserButton);
			
			// No "Create Multiple Entries Like this" option for AD connections
			if(!currentAdvLdapBrowser.activeDirectoryFlag && !currentAdvLdapBrowser.adamDirectoryFlag)
			{
				multipleLink = new Link(composite_3, SWT.NONE);
				multipleLink.setText("<a href=\"\">Create Multiple Entries like This Entry</a>");
				multipleLink.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						// Ignores clicks while the row is shown; the link is also disabled then.
						if(!showMultiple)
						{
							// Any old multiple-entries widgets are disposed before the row is
							// created again at the end of the grid.
							disposeMultiple();
							showMultiple();
							multipleLink.setEnabled(false);
						}
					}
				});
			}
			
			// Must run before createRDNRows, because it also sets rdnSelect and rdnValueText,
			// which the new rows read for their default attribute and "copy of" value.
			String[] rdnArray = getAttributeListForExisting();
			if(firstTime == false)
			{
				// createRDNRows increments count for each row, so the saved value is kept and
				// count is reset; with tempCount 3 the loop rebuilds rows 0, 1 and 2.
				int tempCount = count;
				count = 0;
				
				
				for(int i = 0; i < tempCount; i++)
				{
					// Passing false skips the per-row link update; showHideAddRemoveLinks runs
					// once after the loop.
					createRDNRows(false, rdnArray);
					
				}
				
				// A copy always uses the paste target as parent.
				if(copyCommand){
					parentCombo.setText(pasteDn);
				}
				else if(subStringParentDn != null && parentCombo != null && parentCombo.getText().equals("")){
					if(createAnEntryFromScratch || useExistingEntry){
						parentCombo.setText(subStringParentDn);
					}
					else{
						parentCombo.setText(currentDn);
					}
				}
				
				showHideAddRemoveLinks();
				// Overwrites the defaults with the values saved before leaving the screen,
				// including the parent text.
				setUserPage();
			}
			else
			{
				// On the first visit a single RDN row is created; passing true lets it set its own
				// Add and Remove links.
				createRDNRows(true, rdnArray);
				if(copyCommand){
					parentCombo.setText(pasteDn);
				}
				else if(subStringParentDn != null && parentCombo != null && parentCombo.getText().equals("")){
					if(createAnEntryFromScratch || useExistingEntry){
						parentCombo.setText(subStringParentDn);
					}
					else{
						parentCombo.setText(currentDn);
					}
				}
				
			}	
			
			finishButton.setEnabled(false);
			// Later visits of this screen take the rebuild-and-restore path above.
			firstTime = false;
			
			// Computes the first preview from the defaults, which also sets previewString before
			// Next can be pressed.
			setPreviewText();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Copies the current text of every live field into plain strings so it survives the disposal
	 * of the screen; disposed or missing widgets leave their slot unchanged.
	 */
	public void prepareForUserPageBack()
	{
		for(int i = 0; i < cText.length; i++)
		{
			if(cText[i] != null && !cText[i].isDisposed())
			{
				// cString[i] belongs to row i, like rdnString[i] below; removeRDNRows clears both
				// for a removed row.
				cString[i] = cText[i].getText();
			}
		}

		for(int i = 0; i < comboArray.length; i++)
		{
			if(comboArray[i] != null && !comboArray[i].isDisposed())
			{
				rdnString[i] = comboArray[i].getText();
			}
		}
		
		// The parent, count and prefix strings are saved only while their widgets exist; the last
		// two exist only while the multiple-entries row is shown.
		if(parentCombo != null && !parentCombo.isDisposed())
			parentComboString  = parentCombo.getText();
		
		if(noOfEntries != null && !noOfEntries.isDisposed())
			noOfEntriesString = noOfEntries.getText();
		
		if(prefixText != null && !prefixText.isDisposed())
			prefixString = prefixText.getText();
	}

	
	/**
	 * Reverse of prepareForUserPageBack: writes the saved strings back into the rebuilt widgets,
	 * skipping null strings for rows and any widget that is missing or disposed.
	 */
	public void setUserPage()
	{
		for(int i = 0; i < cString.length; i++)
		{
			if(cString[i] != null && cText[i] != null && !cText[i].isDisposed())
			{
				cText[i].setText(cString[i]);
			}
		}
		
		for(int i = 0; i < rdnString.length; i++)
		{
			if(rdnString[i] != null && comboArray[i] != null && !comboArray[i].isDisposed())
			{
				comboArray[i].setText(rdnString[i]);
			}
		}
		
		if(parentCombo != null  && parentCombo != null && !parentCombo.isDisposed())
			parentCombo.setText(parentComboString);
		
		if(prefixText != null && prefixText != null && !prefixText.isDisposed())
			prefixText.setText(prefixString);
		
		if(noOfEntries != null && noOfEntries != null && !noOfEntries.isDisposed())
			noOfEntries.setText(noOfEntriesString);
	}
	
	/**
	 * Adds one RDN row of seven cells (label, combo spanning 2, "=", value text, Add, Remove); the
	 * preview row and the multiple-entries row are disposed first and added again after it, so
	 * they stay at the bottom.
	 */
	public void createRDNRows(boolean firstTime, final String[] rdnArray)
	{
		
		// At ten rows the arrays are full, so an information dialog is shown and no row is added;
		// the message shows the count, 10.
		if(count == 10)
		{
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Exceeded maximum RDN allowed depth", "Maximum RDN allowed depth is: " + count);
		}
		else
		{
			// The multiple-entries row is removed here and rebuilt at the end of this method.
			if(showMultiple)
			{
				disposeMultiple();
			}
			
			if(previewLabel != null)
				previewLabel.dispose();
			
			if(previewLabel3 != null)
				previewLabel3.dispose();
			
			if(previewLabel4 != null)
				previewLabel4.dispose();
			
			if(previewText != null)
				previewText.dispose();
			
			if(pefixLabel != null)
				pefixLabel.dispose();
			
			if(label_1 != null)
				label_1.dispose();
			
			if(countLabel != null)
				countLabel.dispose();
			
			/*****
			 *******   This sections moves the Add - Remove links when the user adds or removes rows
			 ******/
			
			rdn_Label[count] = new Label(composite_4, SWT.NONE);
			
			// count indexes the free slot, so this row's widgets go into index count of every
			// array.
			rdn_Label[count].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
			rdn_Label[count].setText("RDN:   ");
			
			comboArray[count] = new Combo(composite_4, SWT.BORDER);
			comboArray[count].setVisibleItemCount(8);
			
			GridData gd_rdnText = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
			gd_rdnText.widthHint = 55;
			comboArray[count].setLayoutData(gd_rdnText);
			// Every row offers the same sorted attribute list from getAttributeListForExisting.
			comboArray[count].setItems(rdnArray);

			
			// Choose a RDN attribute to be shown first depending on the entry - screen selected
			if(comboArray[count].getItemCount() > 0)
			{
				// The default attribute comes from the option flag, checked in this order; only
				// when no flag is set is the template DN's RDN attribute (rdnSelect) used, and
				// nothing is preset when the list is empty.
				if(createAnEntryFromScratch)
					comboArray[count].setText("cn");
				else if(createASimpleGroup)
					comboArray[count].setText("cn");
				else if(createADynamicGroup)
					comboArray[count].setText("cn");
				else if(createASimpleUser)
					comboArray[count].setText("cn");
				else if(createAPerson)
					comboArray[count].setText("cn");
				else if(createOrganizationalPerson)
					comboArray[count].setText("cn");
				else if(createAddressBookEntry)
					comboArray[count].setText("uid");
				else if(createOrganization)
					comboArray[count].setText("o");
				else if(createOrganizationUnit)
					comboArray[count].setText("ou");
				else if(createUniqueGroup)
					comboArray[count].setText("cn");
				else if(createContainer){
					// ADAM connections use "cn" for containers; other connections get "OU".
					if(AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag){
						comboArray[count].setText("cn");
					}
					else{
						comboArray[count].setText("OU");
					}
				}
				else if(createComputer)
					comboArray[count].setText("cn");
				else if(createContact)
					comboArray[count].setText("cn");
				else if (createSharedFolder)
					comboArray[count].setText("cn");
				else if (createInetOrgPerson)
					comboArray[count].setText("cn");
				else
					comboArray[count].setText(rdnSelect);
			}

			// Changing the attribute updates the DN preview; validation looks only at the value
			// text.
			comboArray[count].addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					setPreviewText();
				}
			});
			
			
			equal_Label[count] = new Label(composite_4, SWT.CENTER);
			equal_Label[count].setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
			equal_Label[count].setText("=");
			
			cText[count] = new Text(composite_4, SWT.BORDER);
			
			// Only the first row of a new row set gets the "copy of" value taken from the
			// template's RDN; for a template "cn=jdoe,..." it would show "copy of jdoe" if
			// rdnValueText holds "jdoe".
			if(count == 0  && rdnValueText != null && !rdnValueText.equals("")){
				cText[0].setText("copy of " +  rdnValueText);
			}
			
			GridData textData = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
			textData.widthHint = 236;
			cText[count].setLayoutData(textData);
			// Typing a value updates the preview and re-runs secondPageError, which only checks
			// row 0.
			cText[count].addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					setPreviewText();
					secondPageError();
				}
			});
			
			addLink[count] = new Link(composite_4, SWT.NONE);
			addLink[count].addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Add appends a row after the current last one and recomputes the link
					// visibility.
					createRDNRows(true, rdnArray);
					setPreviewText();
				}
			});
			
			GridData gd_addLink = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
			addLink[count].setLayoutData(gd_addLink);
			addLink[count].setText("<a href=\"\">Add</a>");
			
			GridData gd_removeLink = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
			removeLink[count] = new Link(composite_4, SWT.NONE);
			removeLink[count].setText("<a href=\"\">Remove</a>");
			removeLink[count].addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Remove always removes the last row, whichever row's link was clicked.
					removeRDNRows();
					setPreviewText();
				}
			});
			removeLink[count].setLayoutData(gd_removeLink);
			
			// Preview row: label (1), read-only text spanning 4, and two empty labels (1 each),
			// which fills the 7 columns.
			previewLabel = new Label(composite_4, SWT.NONE);
			previewLabel.setText("Dn Preview:");
			previewLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
			
			
			previewText = new Text(composite_4, SWT.BORDER);
			GridData gd_parentCombo_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1);
			previewText.setLayoutData(gd_parentCombo_1);
			previewText.setEditable(false);
			
			previewLabel3 = new Label(composite_4, SWT.NONE);
			previewLabel3.setText("");
			previewLabel3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
			
			previewLabel4 = new Label(composite_4, SWT.NONE);
			previewLabel4.setText("");
			previewLabel4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
			
			// The multiple-entries row removed at the start is recreated below the preview, and
			// its opening link stays disabled.
			if(showMultiple)
			{
				showMultiple();
				multipleLink.setEnabled(false);
			}
			
			// Incremented only after all widgets are in place at index count.
			count++;
			
			// The caller passes false while rebuilding several rows, then updates the links once
			// after its loop.
			if(firstTime == true){
				showHideAddRemoveLinks();
			}
			
			// Re-lays out the grid so the moved preview and multiple-entries rows take their new
			// places.
			composite_4.layout();
		}
		
	}
	
	/**
	 * Removes the widgets of the last RDN row but keeps at least one; for count 3 it disposes
	 * index 2 and leaves count at 2.
	 */
	public void removeRDNRows(){
		
		if(count > 1)
		{
			if(comboArray[count - 1] != null)
			{
				comboArray[count - 1].dispose();
			}
			
			
			if(cText[count - 1] != null)
			{
				cText[count - 1].dispose();
			}
			
			
			if(rdn_Label[count - 1] != null)
			{
				rdn_Label[count - 1].dispose();
			}
			
			
			if(equal_Label[count - 1] != null)
			{
				equal_Label[count - 1].dispose();
			}
			
			
			if(addLink[count - 1] != null)
			{
				addLink[count - 1].dispose();
			}
			
			
			if(removeLink[count - 1] != null)
			{
				removeLink[count - 1].dispose();
			}
			

			// Clears the saved strings for this row so a later setUserPage cannot refill a row
			// that no longer exists.
			rdnString[count - 1] = null;
			cString[count - 1] = null;
			
			composite_4.layout();
			
			count--;
		}
		
		// Runs even when nothing was removed, to reset the links of a single remaining row.
		showHideAddRemoveLinks();
		
	}
	
	/**
	 * Only the last row shows its links; a single row shows Add without Remove. For count 3, rows
	 * 0 and 1 hide both links and row 2 shows both.
	 */
	public void showHideAddRemoveLinks(){
		
		if(count == 1)
		{
			removeLink[0].setVisible(false);
			addLink[0].setVisible(true);
		}
		
		
		if(count > 1)
		{
			for(int i = 0; i < count; i++)
			{
				if(i == count - 1)
				{
					addLink[i].setVisible(true);
					removeLink[i].setVisible(true);
				}
				else
				{
					addLink[i].setVisible(false);
					removeLink[i].setVisible(false);
				}
			}
		}
		else
		{
			// With no rows there are no links to update.
			return;
		}
	}
	
	/**
	 * Builds the multiple-entries row of seven cells: label, count combo, "Prefix:" spanning 2,
	 * prefix text, "+ Count" label and the Remove link.
	 */
	public void showMultiple(){
		
		noOfEntriesLabel = new Label(composite_4, SWT.NONE);
		noOfEntriesLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		noOfEntriesLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));		
		noOfEntriesLabel.setText("#Entries:");
		
		noOfEntries = new Combo(composite_4, SWT.BORDER);
		GridData gd_rdnText_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		noOfEntries.setLayoutData(gd_rdnText_1);
		noOfEntries.setVisibleItemCount(8);
		noOfEntries.setItems(entriesArray);
		// Selects the first entry of entriesArray, so the count starts at "1".
		noOfEntries.select(0);
		
		pefixLabel = new Label(composite_4, SWT.CENTER);
		pefixLabel.setText("Prefix:");
		pefixLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		
		prefixText = new Text(composite_4, SWT.BORDER);
		GridData gd_text_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		prefixText.setLayoutData(gd_text_1);
		
		label_1 = new Label(composite_4, SWT.NONE);
		label_1.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		label_1.setText("+ Count");
		
		removeMultipleEntries = new Link(composite_4, SWT.NONE);
		removeMultipleEntries.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		removeMultipleEntries.setText("<a href=\"\">Remove</a>");
		
		removeMultipleEntries.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Removing the row disposes its widgets, re-enables the opening link and clears
				// the flag, so the next createRDNRows does not recreate it.
				disposeMultiple();
				showMultiple = false;
			}
		});
		
		composite_4.layout();
		// Set last, after all the row's widgets exist.
		showMultiple = true;
	}
	
	/**
	 * The old arrays are dropped without disposing their widgets; callers dispose them through the
	 * composite that contains them.
	 */
	public void initializeUserPage(){
		comboArray = new Combo[10];
		cText = new Text[10];
		rdn_Label = new Label[10];
		equal_Label = new Label[10];
		addLink = new Link[10];
		removeLink = new Link[10];
	}
	
	/**
	 * Disposes every non-null widget in the six RDN row arrays.
	 */
	public void disposeUserPage(){
		for(int i = 0; i < comboArray.length; i++)
		{
			Combo combo = comboArray[i];
			if(combo != null)
				combo.dispose();
		}
		
		for(int i = 0; i < cText.length; i++)
		{
			Text text = cText[i];
			if(text != null)
				text.dispose();
		}
		
		for(int i = 0; i < rdn_Label.length; i++)
		{
			Label label = rdn_Label[i];
			if(label != null)
				label.dispose();
		}
		
		for(int i = 0; i < equal_Label.length; i++)
		{
			Label label = equal_Label[i];
			if(label != null)
				label.dispose();
		}
		
		for(int i = 0; i < addLink.length; i++)
		{
			Link link = addLink[i];
			if(link != null)
				link.dispose();
		}
		
		for(int i = 0; i < removeLink.length; i++)
		{
			Link link = removeLink[i];
			if(link != null)
				link.dispose();
		}
		
	}
	
	/**
	 * Disposes whichever multiple-entries widgets were created and re-enables the "Create Multiple
	 * Entries" link so the row can be opened again.
	 */
	public void disposeMultiple(){
		
		if(noOfEntriesLabel != null)
			noOfEntriesLabel.dispose();
		
		if(noOfEntries != null)
			noOfEntries.dispose();
		
		if(pefixLabel != null)
			pefixLabel.dispose();
		
		if(prefixText != null)
			prefixText.dispose();
		
		if(label_1 != null)
			label_1.dispose();
		
		if(countLabel != null)
			countLabel.dispose();
		
		if(removeMultipleEntries != null)
			removeMultipleEntries.dispose();
		
		multipleLink.setEnabled(true);
	}
	
	
	/**
	 * Builds the sorted list of RDN attribute names: the template DN's RDN attribute first, then
	 * cn, uid, o and ou, then every non-objectclass attribute of fieldsAttributeArray, adding a
	 * name only when list.contains does not find it already.
	 */
	public String[] getAttributeListForExisting(){
		
		String rdnIdentifier = AdvLdapBrowser.getRDNIdentifier(searchBaseText);
		// The template's RDN value is kept for the "copy of" prefix of the first row.
		rdnValueText = AdvLdapBrowser.getRDNValue(AdvLdapBrowser.subStringDn(searchBaseText));
		
		boolean foundMatched = false;
		ArrayList list = new ArrayList();
		
		if(rdnIdentifier != null && !rdnIdentifier.equals(""))
			list.add(new StringForList(rdnIdentifier));
		
		StringForList cnList = new StringForList("cn");
		StringForList uidList = new StringForList("uid");
		StringForList oList = new StringForList("o");
		StringForList ouList = new StringForList("ou");
		
		if(!list.contains(cnList))
			list.add(cnList);
		
		if(!list.contains(uidList))
			list.add(uidList);
		
		if(!list.contains(oList))
			list.add(oList);
		
		if(!list.contains(ouList))
			list.add(ouList);
		
		// fieldsAttributeArray must be set by the screen method before this runs; objectclass
		// values are skipped because they are not RDN attributes.
		for(int i = 0; i < fieldsAttributeArray.length; i++)
		{
			
			AdvLdapAttribute currentAttribute = fieldsAttributeArray[i];
			
			// Ignore Object Class values
			if(currentAttribute.attribute.equalsIgnoreCase("objectclass"))
				continue;
			
			StringForList stringforList = new StringForList(currentAttribute.attribute);
			
			if(!list.contains(stringforList))
				list.add(stringforList);
		}
		
		String[] returnArray = new String[list.size()];
		
		for(int i = 0; i < list.size(); i++)
		{
			returnArray[i] = list.get(i).toString();
		}
		
		// Remembered as the fallback default when no option flag is set.
		rdnSelect = rdnIdentifier;
		// Sorting is by String.compareTo, which is case-sensitive, so capitalised names such as
		// "OU" sort before lowercase ones such as "cn".
		Arrays.sort(returnArray);
		return returnArray;		
	}
	
	/**
	 * Joins each live row as attribute=value followed by a comma and appends the parent: rows
	 * cn=jdoe and ou=sales with parent dc=example,dc=com give
	 * "cn=jdoe,ou=sales,dc=example,dc=com"; with an empty parent the result ends in a comma.
	 */
	public void setPreviewText(){
		
		previewString = "";
		
		for(int i = 0; i < comboArray.length; i++)
		{
			// Rows whose widgets are missing or disposed are skipped, so removed rows drop out of
			// the DN.
			if(comboArray[i] != null && !comboArray[i].isDisposed() && cText[i] != null && !cText[i].isDisposed())
			{
				previewString = previewString + comboArray[i].getText() + "=" + cText[i].getText() + ",";	
			}
		}
		
		if(parentCombo != null && !parentCombo.isDisposed())
		{
			previewString = previewString + parentCombo.getText();
		}
		
		// previewString is updated even when the preview text widget is gone.
		if(previewText != null && !previewText.isDisposed())
			previewText.setText(previewString);
	}
	
	
	
	
/*****************************************************************************************
********  This section includes the attributes page (Third Screen) and the object class selection page
********************************************************************************************/
	
	
	// Third screen of the wizard, where the attributes of the new entry are entered
	public void attributePageOrThirdPage(){
		
		// Builds the attribute screen: an AD sub-screen for the known AD types, or the attribute
		// table for everything else; Finish creates the entry or entries.
		topLabel.setText("Attributes");
		
		// The second screen is disposed here; its values were saved by the Next handler before
		// this call.
		if(composite_3 != null)
			composite_3.dispose();
		
		if(composite_2_1 != null)
			composite_2_1.dispose();
		
		if(seperatorBottom != null)
			seperatorBottom.dispose();
		
		composite_3 = new Composite(composite_1, SWT.NONE);
		
		composite_3.setLayout(new GridLayout());
		FormData fd_composite_3 = new FormData();
		fd_composite_3.top = new FormAttachment(composite_2, 0, SWT.BOTTOM);
		fd_composite_3.right = new FormAttachment(100, 0);
		fd_composite_3.bottom = new FormAttachment(100, 0);
		fd_composite_3.left = new FormAttachment(composite_2, 0, SWT.LEFT);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		seperatorBottom = new Label(composite_1, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_seperatorBottom = new GridData(SWT.FILL, SWT.CENTER, true, false);
		seperatorBottom.setLayoutData(gd_seperatorBottom);
		
		composite_2_1 = new Composite(composite_1, SWT.NONE);
		composite_2_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		composite_2_1.setLayout(new GridLayout());
		
		Composite composite_3_1 = new Composite(composite_2_1, SWT.NONE);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 4;
		composite_3_1.setLayout(gridLayout_1);
		
		backButton = new Button(composite_3_1, SWT.NONE);
		// Before the sub-screen is disposed, Back lets the AD sub-screen that matches the option
		// or the template's entry type copy its field values back into the entry, then rebuilds
		// the second screen.
		backButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// inetOrgPerson shares the user sub-screen, so both createASimpleUser and
				// createInetOrgPerson call createADUserScreen here.
				if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && createASimpleUser)
					createADUserScreen.setUserFields();
				
				if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && createASimpleGroup)
					createADGroupScreen.setUserFields();
				
				if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && createComputer)
					createADComputerScreen.setUserFields();
				
				if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && createContainer)
					createADContainerScreen.setUserFields();
				
				if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && createContact)
					createADContactScreen.setUserFields();
				
				if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && createSharedFolder)
					createADSharedFolderScreen.setUserFields();
				
				if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && createInetOrgPerson)
					createADUserScreen.setUserFields();
				
				// For the template option the sub-screen is picked by the entry type that
				// CreateAttributeList.getEntryTypeFromAttributeArray reads from
				// latestAttributeArray, counting the disabled and locked-out variants as the same
				// type.
				if(
						(currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)
						&& useExistingEntry
						&& (
								CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("user") 
								|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("userDisabled")
								|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("userLockedOut")
							)
					)
					
				{
					createADUserScreen.setUserFields();
				}
				
				if(
					(currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)
					&& useExistingEntry
					&& ( 
							CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("group") 
							|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("groupDisabled") 
						)
				)
				{
					createADGroupScreen.setUserFields();
				}
				
				if(
						(currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)
						&& useExistingEntry
						&& ( 
								CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("computer") 
								|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("computerDisabled") 
							)
						)
				{
					createADComputerScreen.setUserFields();
				}
				
				if (
						(currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)
						&& useExistingEntry
						&& CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("container")
					)
				{
					createADContainerScreen.setUserFields();
				}
				
				if(
						(currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)
						&& useExistingEntry
						&& ( 
								CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("contact") 
								|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("contactDisabled") 
							)
					)
				{
					createADContactScreen.setUserFields();
				}
				
				if(
						(currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag)
						&& useExistingEntry
						&& CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("sharedFolder")
				)
				{
					createADSharedFolderScreen.setUserFields();
				}
				
				// Rebuilds the second screen; firstTime is false by now, so the saved rows and
				// parent are restored.
				newUserPageOrSecondPage();
				composite_3.getParent().layout();
			}
		});
		backButton.setText("   < Back   ");
		
		nextButton = new Button(composite_3_1, SWT.NONE);
		// Next has nothing to do on the last screen and is disabled just below.
		nextButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
			}
		});
		nextButton.setText("   Next >   ");
		nextButton.setEnabled(false);
		
		
		finishButton = new Button(composite_3_1, SWT.NONE);
		finishButton.setText("   Finish   ");
		
		cancelButton = new Button(composite_3_1, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
			}
		});
		
		cancelButton.setText("   Cancel   ");
		// Cancel closes the wizard; the empty listener added before it has no effect.
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});
		
		// Show in here always the DN
		dnLabel = new Label(composite_3, SWT.WRAP);
		dnLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		dnLabel.setText("DN:" + previewString);
		
		// Show users table with all the object classes and their attributes
		
		Composite composite_1_1 = new Composite(composite_3, SWT.NULL);
		composite_1_1.setLayout(new GridLayout());
		composite_1_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		
		Composite composite_5 = new Composite(composite_1_1, SWT.NULL);
		composite_5.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_5.setLayout(new GridLayout());
		
		boolean thirdColumn = true;
		
		boolean changedSecond = false;			
		
		// latestAttributeArray is rebuilt only when the DN differs from the last one or a
		// first-screen option was clicked; for example, changing cn=jdoe to cn=jsmith rebuilds it,
		// while going Back and Next without changes keeps edited values.
		if( (!thirdPageDN.equals(previewString)) || (selectionChanged) ){
			testRequired = null;
			testRequired = new ArrayList(1);
			
			// Remembered so the next visit can tell whether the DN changed.
			thirdPageDN = previewString;
			// Set the latestAttributeArray with the attributeListWithRdn method
			latestAttributeArray = CreateAttributeList.getAttributeListWithRdn(rdnString, cString, currentAdvLdapBrowser, attributeArray, testRequired, false, useExistingEntry);
			
			selectionChanged = false;
			// Tells the AD sub-screens below to be created anew instead of reusing the old ones.
			changedSecond = true;
		}
		// AD user path: a new user or inetOrgPerson, or a template whose entry type is user,
		// userDisabled or userLockedOut.
		if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) &&
				(createASimpleUser || createInetOrgPerson || (useExistingEntry && (CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("user")
				|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("userDisabled")
				|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("userLockedOut")))))
		{
			
			// For a template entry only attributes accepted by
			// CheckForAdUserAttributes.checkUserAttributes are kept; when none pass, the full
			// array is left in place.
			if(useExistingEntry)
			{
				ArrayList existingEntryAttributeArray = new ArrayList();
				for(int i = 0; i < latestAttributeArray.length; i++)
				{
					if(CheckForAdUserAttributes.checkUserAttributes(latestAttributeArray[i]))
					{
						existingEntryAttributeArray.add(latestAttributeArray[i]);
					}
					
				}
				
				// The filtered list replaces latestAttributeArray only when it has at least one
				// attribute.
				if(existingEntryAttributeArray.size() > 0 )
				{
					// Put the values of the existingEntry in a temporal variable
					AdvLdapAttribute[] attributeTempArray = new AdvLdapAttribute[existingEntryAttributeArray.size()];
					existingEntryAttributeArray.toArray(attributeTempArray);
					latestAttributeArray = null;
					latestAttributeArray = attributeTempArray;
				}
			}
			
			
			thirdColumn = false;
			// Create the user screen template, if it was not already created (has not been null), if it was already created then reuse it by making it available again
			if((createADUserScreen != null) && (!changedSecond) )
			{
				// An existing sub-screen is rebuilt inside the new composite_5 when the DN and
				// option are unchanged; otherwise a new one is constructed with changedSecond
				// telling it whether the attributes were rebuilt.
				createADUserScreen.createComposite(composite_5, finishButton);
				createADUserScreen.userDialogChanged();
			}
			else
			{
				createADUserScreen = new CreateADUserScreen(this, topLabel_1, finishButton, topLabel, composite_5, changedSecond);
				
				// A template entry's values are also loaded into the new user sub-screen's fields.
				if(useExistingEntry)
				{
					createADUserScreen.setFieldsForSameEntry();
				}
				
			}
		}
		else if( (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && 
				(createASimpleGroup || (useExistingEntry && 
						(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("group")
						|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("groupDisabled")
						))))
		{
			
			// Group path: the same filter-and-reuse steps, using
			// CheckForAdUserAttributes.checkGroupAttributes and CreateADGroupScreen.
			if(useExistingEntry)
			{
				ArrayList existingEntryAttributeArray = new ArrayList();
				for(int i = 0; i < latestAttributeArray.length; i++)
				{
					if(CheckForAdUserAttributes.checkGroupAttributes(latestAttributeArray[i]))
						existingEntryAttributeArray.add(latestAttributeArray[i]);
				}
				
				if(existingEntryAttributeArray.size() > 0 )
				{
					// Put the values of the existingEntry in a temporal variable
					AdvLdapAttribute[] attributeTempArray = new AdvLdapAttribute[existingEntryAttributeArray.size()];
					existingEntryAttributeArray.toArray(attributeTempArray);
					latestAttributeArray = null;
					latestAttributeArray = attributeTempArray;
				}
			}
			
			thirdColumn = false;
			// Create the Group(computer etc) screen template, if it was not already created (has not been null), if it was already created then reuse it by making it available again
			if((createADGroupScreen != null) && (!changedSecond))
			{
				createADGroupScreen.createComposite(composite_5, finishButton);
				createADGroupScreen.userDialogChanged();
			}
			else
			{
				createADGroupScreen = new CreateADGroupScreen(this, topLabel_1, finishButton, topLabel, composite_5, changedSecond);
			}
		}
		else if( (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && 
				(createComputer || (useExistingEntry && 
						(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("computer")
						|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("computerDisabled")
						))))
		{
			// Computer path: filtering uses checkComputerAttributes; the sub-screen is
			// CreateADComputerScreen.
			if(useExistingEntry)
			{
				ArrayList existingEntryAttributeArray = new ArrayList();
				for(int i = 0; i < latestAttributeArray.length; i++)
				{
					if(CheckForAdUserAttributes.checkComputerAttributes(latestAttributeArray[i]))
						existingEntryAttributeArray.add(latestAttributeArray[i]);
				}
				
				if(existingEntryAttributeArray.size() > 0 )
				{
					// Put the values of the existingEntry in a temporal variable
					AdvLdapAttribute[] attributeTempArray = new AdvLdapAttribute[existingEntryAttributeArray.size()];
					existingEntryAttributeArray.toArray(attributeTempArray);
					latestAttributeArray = null;
					latestAttributeArray = attributeTempArray;
				}
			}
			
			
			thirdColumn = false;
			// Create the Group(computer etc) screen template, if it was not already created (has not been null), if it was already created then reuse it by making it available again
			if((createADComputerScreen != null) && (!changedSecond))
			{
				createADComputerScreen.createComposite(composite_5, finishButton);
				createADComputerScreen.userDialogChanged();
			}
			else
			{
				createADComputerScreen = new CreateADComputerScreen(this, topLabel_1, finishButton, topLabel, composite_5, changedSecond);
			}
		}
		else if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && 
				(createContainer || (useExistingEntry && 
						(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("container"))
						)))

		{
			// Container path: filtering uses checkContainerAttributes; the sub-screen is
			// CreateADContainerScreen.
			if(useExistingEntry)
			{
				ArrayList existingEntryAttributeArray = new ArrayList();
				for(int i = 0; i < latestAttributeArray.length; i++)
				{
					if(CheckForAdUserAttributes.checkContainerAttributes(latestAttributeArray[i]))
						existingEntryAttributeArray.add(latestAttributeArray[i]);
				}
				
				if(existingEntryAttributeArray.size() > 0 )
				{
					// Put the values of the existingEntry in a temporal variable
					AdvLdapAttribute[] attributeTempArray = new AdvLdapAttribute[existingEntryAttributeArray.size()];
					existingEntryAttributeArray.toArray(attributeTempArray);
					latestAttributeArray = null;
					latestAttributeArray = attributeTempArray;
				}
			}
			
			
			thirdColumn = false;
			// Create the Group(computer etc) screen template, if it was not already created (has not been null), if it was already created then reuse it by making it available again
			if((createADContainerScreen != null) && (!changedSecond))
			{
				createADContainerScreen.createComposite(composite_5, finishButton);
				createADContainerScreen.userDialogChanged();
			}
			else
			{
				createADContainerScreen = new CreateADContainerScreen(this, topLabel_1, finishButton, topLabel, composite_5, changedSecond);
			}
		}
		else if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && 
				(createContact || (useExistingEntry && 
						(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("contact")
						|| CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("contactDisabled")
						))))
		{
			// Contact path: filtering uses checkUserAttributes, the same check as the user path.
			if(useExistingEntry)
			{
				ArrayList existingEntryAttributeArray = new ArrayList();
				for(int i = 0; i < latestAttributeArray.length; i++)
				{
					if(CheckForAdUserAttributes.checkUserAttributes(latestAttributeArray[i]))
						existingEntryAttributeArray.add(latestAttributeArray[i]);
				}
				
				if(existingEntryAttributeArray.size() > 0 )
				{
					// Put the values of the existingEntry in a temporal variable
					AdvLdapAttribute[] attributeTempArray = new AdvLdapAttribute[existingEntryAttributeArray.size()];
					existingEntryAttributeArray.toArray(attributeTempArray);
					latestAttributeArray = null;
					latestAttributeArray = attributeTempArray;
				}
			}
			
			
			thirdColumn = false;
			// Create the Group(computer etc) screen template, if it was not already created (has not been null), if it was already created then reuse it by making it available again
			if((createADContactScreen != null) && (!changedSecond))
			{
				createADContactScreen.createComposite(composite_5, finishButton);
				createADContactScreen.userDialogChanged();
			}
			else
			{
				createADContactScreen = new CreateADContactScreen(this, topLabel_1, finishButton, topLabel, composite_5, changedSecond);
				// Unlike the user path, a newly created contact sub-screen always loads its fields
				// with setFieldsForSameEntry, whether or not a template was used.
				createADContactScreen.setFieldsForSameEntry();
			}
		}
		else if( (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && 
				(createSharedFolder || (useExistingEntry && 
						(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("sharedFolder"))
						)))
		{
			// Shared folder path: filtering uses checkSharedFolderAttributes; the sub-screen is
			// CreateADSharedFolderScreen.
			if(useExistingEntry)
			{
				ArrayList existingEntryAttributeArray = new ArrayList();
				for(int i = 0; i < latestAttributeArray.length; i++)
				{
					if(CheckForAdUserAttributes.checkSharedFolderAttributes(latestAttributeArray[i]))
						existingEntryAttributeArray.add(latestAttributeArray[i]);
				}
				
				if(existingEntryAttributeArray.size() > 0 )
				{
					// Put the values of the existingEntry in a temporal variable
					AdvLdapAttribute[] attributeTempArray = new AdvLdapAttribute[existingEntryAttributeArray.size()];
					existingEntryAttributeArray.toArray(attributeTempArray);
					latestAttributeArray = null;
					latestAttributeArray = attributeTempArray;
				}
			}
			
			
			thirdColumn = false;
			// Create the Group(computer etc) screen template, if it was not already created (has not been null), if it was already created then reuse it by making it available again
			if((createADSharedFolderScreen != null) && (!changedSecond))
			{
				createADSharedFolderScreen.createComposite(composite_5, finishButton);
				createADSharedFolderScreen.userDialogChanged();
			}
			else
			{
				createADSharedFolderScreen = new CreateADSharedFolderScreen(this, topLabel_1, finishButton, topLabel, composite_5, changedSecond);
			}
		}
		else
		{
			// Non-AD connections, and AD entries of other types, edit latestAttributeArray in the
			// attribute table.
			createTableComposite(composite_5);
		}
		
	
		// required stays false when getAttributeListWithRdn put nothing into testRequired.
		boolean required = false;
		if(testRequired.size() > 0)
		{
			required = ((Boolean)testRequired.get(0)).booleanValue();
		}
		
		
		// Ask for the required attributes on non AD connections
		if(!currentAdvLdapBrowser.activeDirectoryFlag && !currentAdvLdapBrowser.adamDirectoryFlag && (required))
		{
			topLabel_1.setText("Please provide value for the attributes. Enter at least the required attributes (In Red).");
		}
		
		// Parsed here as well as in Finish, so nofEntries is current even before Finish is
		// clicked.
		if(noOfEntriesString != null)
		{
			try
			{
				nofEntries = Integer.parseInt(noOfEntriesString);
			}
			catch(NumberFormatException nfe)
			{
				nofEntries = 1;
			}
		}
		
		// finishButton was just recreated, so this is the only Finish listener on it; on the
		// earlier screens Finish stays disabled.
		finishButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try
				{
					// Re-read at click time; nofEntries stays at its last value when no count
					// string was saved.
					if(noOfEntriesString != null)
					{
						try
						{
							nofEntries = Integer.parseInt(noOfEntriesString);
						}
						catch(NumberFormatException nfe)
						{
							nofEntries = 1;
						}
					}
					
					// Get the latestAttributeArray based on which screen the user selected
					if((currentAdvLdapBrowser.activeDirectoryFlag 
							|| currentAdvLdapBrowser.adamDirectoryFlag) && 
							(createASimpleUser 
								|| createInetOrgPerson
								|| (useExistingEntry && 
										(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("user"))) 
										|| (useExistingEntry && (CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("userDisabled")))
										|| (useExistingEntry && (CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("userLockedOut")))))
					{
						// The sub-screen first copies its field values into latestAttributeArray,
						// then createEntryList creates the entries from the DN, row values and
						// count; the last argument is true on every AD path.
						createADUserScreen.copyUserAttributeToLatestAttribute();
						CreateAttributeList.createEntryList(latestAttributeArray, parent, previewString, nofEntries, prefixString, rdnString, cString, parentComboString, newEntry, true);
					}
					
					else if( (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && 
							(createASimpleGroup || (useExistingEntry && 
									(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("group"))) 
									|| (useExistingEntry && (CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("groupDisabled")))))
					{
						// Same two steps for the group sub-screen.
						createADGroupScreen.copyUserAttributeToLatestAttribute();
						CreateAttributeList.createEntryList(latestAttributeArray, parent, previewString, nofEntries, prefixString, rdnString, cString, parentComboString, newEntry, true);
					}
					else if( (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) &&
							(createComputer || (useExistingEntry &&
									(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("computer"))) 
									|| (useExistingEntry && (CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("computerDisabled")))))
					{
						// Same two steps for the computer sub-screen.
						createADComputerScreen.copyUserAttributeToLatestAttribute();
						CreateAttributeList.createEntryList(latestAttributeArray, parent, previewString, nofEntries, prefixString, rdnString, cString, parentComboString, newEntry, true);
					}
					else if( (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) &&
							(createContact || (useExistingEntry && 
									(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("contact")))
									|| (useExistingEntry && (CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("contactDisabled")))))
					{
						// Same two steps for the contact sub-screen.
						createADContactScreen.copyUserAttributeToLatestAttribute();
						CreateAttributeList.createEntryList(latestAttributeArray, parent, previewString, nofEntries, prefixString, rdnString, cString, parentComboString, newEntry, true);
					}
					else if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && 
							(createContainer || (useExistingEntry && (CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("container")))))
					{
						// Same two steps for the container sub-screen.
						createADContainerScreen.copyUserAttributeToLatestAttribute();
						CreateAttributeList.createEntryList(latestAttributeArray, parent, previewString, nofEntries, prefixString, rdnString, cString, parentComboString, newEntry, true);
					}
					
					else if( (currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) &&
							(createSharedFolder || (useExistingEntry && 
									(CreateAttributeList.getEntryTypeFromAttributeArray(latestAttributeArray).equals("sharedFolder")))))
					{
						// Same two steps for the shared folder sub-screen.
						createADSharedFolderScreen.copyUserAttributeToLatestAttribute();
						CreateAttributeList.createEntryList(latestAttributeArray, parent, previewString, nofEntries, prefixString, rdnString, cString, parentComboString, newEntry, true);
					}
					
					else if(!currentAdvLdapBrowser.activeDirectoryFlag && !currentAdvLdapBrowser.adamDirectoryFlag)
					{
						// For connections that are neither AD nor ADAM the attributes are read
						// back from the table's input, with false as the last argument.
						CreateAttributeList.createEntryList(tableViewer.getInput(), parent, previewString, nofEntries, prefixString, rdnString, cString, parentComboString, newEntry, false);
					}
					else
					{
						// AD entries of types without a sub-screen also use the table, with true
						// as the last argument.
						CreateAttributeList.createEntryList(tableViewer.getInput(), parent, previewString, nofEntries, prefixString, rdnString, cString, parentComboString, newEntry, true);
					}
				}
				catch (LDAPException ee)
				{
					// Only LDAPException is caught here; the dialog shows its result code and
					// message.
					ee.printStackTrace();
					Status status = new Status(IStatus.ERROR, "Plug12", ee.getResultCode(), ee.getLocalizedMessage(),
                            new Exception (ee.toString()));
				     ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Ldap Error", ee.toString(), status);
				}
			}
		});
	}
	
	// Creates the attribute table of the third screen
	public void createTableComposite(Composite composite_5){
		// Compostie for tableViewer
		tableViewer = new TableViewer(composite_5, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		
		// Grid lines and a header row make the attribute table readable.
		Table table = tableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		GridData gd_table = new GridData(SWT.FILL, SWT.FILL, true, true);
		table.setLayoutData(gd_table);
		
		table.addListener (SWT.MeasureItem, new Listener () {
		public void handleEvent (Event event) {
			// Each row is made a third taller than the font: with a 15-pixel font, 15 * 8 / 6 = 20
			// pixels; multiplying before dividing keeps the integer result from truncating early.
			event.height = event.gc.getFontMetrics ().getHeight() * 8 / 6;
			}
		});
				
		// Create the Columns for the tableViewer
		AddRemoveObjectClassesDialog.createMainTable(tableViewer, childShell, currentAdvLdapBrowser, nullList);
		
		// The table gets its third column unless the simple-user option is set.
		boolean thirdColumn = true;
		
		if(createASimpleUser)
		{
			thirdColumn = false;
		}
		
		// Call the method that sets the column widths of the tableViewer
		AddRemoveObjectClassesDialog.setTableColumnWidth(composite_5, table, thirdColumn);
		
		// The table edits latestAttributeArray; Finish reads it back with tableViewer.getInput().
		tableViewer.setInput(latestAttributeArray);
	}
	
	// Method that creates the screen to prompt the user to select the object classes, in case that the create from Scratch was selected in screen 1.
	
	public void createCustomClasses(){
		
		// Builds the object-class picker for the scratch path; on a return visit it restores both
		// lists from availableClassesTemp and selectedClassesTemp instead of reloading the schema.
		if(composite_3 != null)
			composite_3.dispose();
		
		if(composite_2_1 != null)
			composite_2_1.dispose();
		
		if(seperatorBottom != null)
			seperatorBottom.dispose();
		
		composite_3 = new Composite(composite_1, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.horizontalSpacing = 0;
		gridLayout_2.marginWidth = 0;
		gridLayout_2.marginHeight = 0;
		composite_3.setLayout(gridLayout_2);
		

		
		// A local five-column grid that shadows the composite_4 field; the two class lists each
		// span two columns with the >> and << buttons between them.
		Composite composite_4 = new Composite(composite_3, SWT.NONE);
		GridData gd_composite_4 = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite_4.setLayoutData(gd_composite_4);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginBottom = 5;
		gridLayout.marginRight = 5;
		gridLayout.marginLeft = 5;
		gridLayout.marginHeight = 7;
		gridLayout.numColumns = 5;
		composite_4.setLayout(gridLayout);
		
		seperatorBottom = new Label(composite_1, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_seperatorBottom = new GridData(SWT.FILL, SWT.CENTER, true, false);
		seperatorBottom.setLayoutData(gd_seperatorBottom);
		
		composite_2_1 = new Composite(composite_1, SWT.NONE);
		composite_2_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_2_1 = new GridLayout();
		gridLayout_2_1.marginWidth = 0;
		gridLayout_2_1.marginHeight = 0;
		gridLayout_2_1.horizontalSpacing = 0;
		composite_2_1.setLayout(gridLayout_2_1);
		Composite composite_3_1 = new Composite(composite_2_1, SWT.NONE);
		GridData gd_composite_3_1 = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		composite_3_1.setLayoutData(gd_composite_3_1);
		GridLayout gridLayout_3_1 = new GridLayout();
		gridLayout_3_1.marginWidth = 8;
		gridLayout_3_1.marginHeight = 10;
		gridLayout_3_1.horizontalSpacing = 8;
		gridLayout_3_1.numColumns = 4;
		composite_3_1.setLayout(gridLayout_3_1);
		
		// The buttons here are locals, so the nextButton and backButton fields still point at the
		// buttons of the last rebuilt screen.
		Button backButton = new Button(composite_3_1, SWT.NONE);
		backButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// scratchNext makes the first screen's Next and this method treat the next visit
				// as a return, restoring the chosen classes.
				scratchNext = true;
				firstPage();
				composite_3.getParent().layout();
			}
		});
		backButton.setText("   < Back   ");
		backButton.setEnabled(enableCustonBackButton);
		
		// Final because the add and remove listeners enable it according to whether any class is
		// selected.
		final Button nextButton = new Button(composite_3_1, SWT.NONE);
		nextButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				scratchNext = true;
				
				// attributeArray is rebuilt from scratch with one objectclass attribute per
				// selected class; with [top, person] it holds two, whose last constructor
				// arguments are 3 and 6, the name lengths.
				attributeArray = null;
				
				attributeArray = new AdvLdapAttribute[selectedClassesTemp.size()];
				
				for (int i = 0; i < selectedClassesTemp.size(); i++) {
					String objectClassName = selectedClassesTemp.get(i).toString();
										
					attributeArray[i] = new AdvLdapAttribute("objectclass", objectClassName, true, currentAdvLdapBrowser.getAttributeType("objectClass"), null, objectClassName.length());
				}
				
				// Goes on to the second screen with the objectclass-only template.
				newUserPageOrSecondPage();
				composite_3.getParent().layout();
			}
		});
		nextButton.setText("   Next >   ");
		
		
		Button finishButton = new Button(composite_3_1, SWT.NONE);
		finishButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
			}
		});
		finishButton.setText("   Finish   ");
		finishButton.setEnabled(false);
		
		Button cancelButton = new Button(composite_3_1, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});
		cancelButton.setText("   Cancel   ");
		// Cancel has two listeners that both call close(); the shell is already disposed when the
		// second runs, and close() checks for that before disposing.
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});
		
		final Label availableClassesLabel = new Label(composite_4, SWT.NONE);
		GridData gd_availableClassesLabel = new GridData(SWT.FILL, SWT.CENTER, true, false);
		availableClassesLabel.setLayoutData(gd_availableClassesLabel);
		availableClassesLabel.setText("Available Classes:");
		new Label(composite_4, SWT.NONE);
		new Label(composite_4, SWT.NONE);
		
		final Label selectedClassesLabel = new Label(composite_4, SWT.NONE);
		selectedClassesLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		selectedClassesLabel.setText("Selected Classes:");
		new Label(composite_4, SWT.NONE);
		
		availableClassesFilter = new Text(composite_4, SWT.BORDER);
		GridData gd_availableClassesFilter = new GridData(SWT.FILL, SWT.CENTER, true, false);
		availableClassesFilter.setLayoutData(gd_availableClassesFilter);
		// Each keystroke re-filters the available classes from the full availableClassesTemp list.
		availableClassesFilter.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
				filterList(availableClassesList, availableClassesTemp, availableClassesFilter.getText());
			}
		});
		
		Label label = new Label(composite_4, SWT.NONE);
		label.setToolTipText("Filter the available classes");
		label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
		
		new Label(composite_4, SWT.NONE);
		
		selectedClassesFilter = new Text(composite_4, SWT.BORDER);
		GridData gd_selectedClassesFilter = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_selectedClassesFilter.widthHint = 186;
		selectedClassesFilter.setLayoutData(gd_selectedClassesFilter);
		// Each keystroke re-filters the selected classes from the full selectedClassesTemp list.
		selectedClassesFilter.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
				filterList(selectedClassesList, selectedClassesTemp, selectedClassesFilter.getText());
			}
		});
		
		Label label_2 = new Label(composite_4, SWT.NONE);
		label_2.setToolTipText("Filter the selected classes");
		label_2.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
		
		availableClassesList = new List(composite_4, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		GridData gd_availableClassesList = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_availableClassesList.widthHint = 250;
		availableClassesList.setLayoutData(gd_availableClassesList);
		
		Composite composite_5 = new Composite(composite_4, SWT.NONE);
		composite_5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 10;
		composite_5.setLayout(gridLayout_1);
		
		Button addButton = new Button(composite_5, SWT.NONE);
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Moves every highlighted class to the selected side, updating both the widgets
				// and the backing lists so filtering and later visits stay consistent.
				String[] selectedClasses = availableClassesList.getSelection();
				
				// Move the selected items from the available lists to the selected lists
				for (int i = 0; i < selectedClasses.length; i++) {
					String objectClassName = selectedClasses[i];
				
					availableClassesList.remove(objectClassName);
					// ArrayList.remove(Object) removes only the first matching name.
					availableClassesTemp.remove(objectClassName);
					selectedClassesList.add(objectClassName);
					selectedClassesTemp.add(objectClassName);
				}
				
				// Next is enabled only while at least one class is selected.
				if(selectedClassesTemp.size() > 0)
				{
					nextButton.setEnabled(true);
				}
				else
				{
					nextButton.setEnabled(false);
				}
				
				boolean containsTop = false;
				
				// The check is case-insensitive, so "Top" also counts as present.
				String[] tempArray = selectedClassesList.getItems();
				
				for(int i = 0; i < tempArray.length; i++)
				{
					if(tempArray[i].equalsIgnoreCase("top"))
					{
						containsTop = true;
						break;
					}
				}
				
				// top is always added to the selected classes
				if(!containsTop)
				{
					// "top" goes to the head of the widget list but to the end of
					// selectedClassesTemp, so a restored list shows it in that order.
					selectedClassesList.add("top", 0);
					selectedClassesTemp.add("top");
					// Guarded because SWT's List.remove(String) throws IllegalArgumentException
					// when the item is not in the list.
					if(availableClassesList.indexOf("top") != -1)
						availableClassesList.remove("top");
					availableClassesTemp.remove("top");
				}
				
				// The labels show the item counts of the widgets, which are the filtered counts
				// while a filter is active.
				availableClassesLabel.setText("Available Classes (" + availableClassesList.getItemCount() + ") :");
				selectedClassesLabel.setText("Selected Classes (" + selectedClassesList.getItemCount() + ") :");
			}
		});
		addButton.setText(">>");
		
		Button removeButton = new Button(composite_5, SWT.NONE);
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Moves the highlighted classes back; they are appended at the end of the
				// available list, not in schema order.
				String[] selectedClasses = selectedClassesList.getSelection();
				
				// Move the selected items from the selected lists back to the available lists
				for (int i = 0; i < selectedClasses.length; i++) {
					String objectClassName = selectedClasses[i];
					
					availableClassesList.add(objectClassName);
					availableClassesTemp.add(objectClassName);
					selectedClassesList.remove(objectClassName);
					selectedClassesTemp.remove(objectClassName);
					
					availableClassesLabel.setText("Available Classes (" + availableClassesList.getItemCount() + ") :");
					selectedClassesLabel.setText("Selected Classes (" + selectedClassesList.getItemCount() + ") :");
				}
				
				// Removing the last selected class disables Next again.
				if(selectedClassesTemp.size() > 0)
				{
					nextButton.setEnabled(true);
				}
				else
				{
					nextButton.setEnabled(false);
				}
				
			}
		});
		removeButton.setText("<<");
		
		selectedClassesList = new List(composite_4, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		GridData gd_selectedClassesList = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_selectedClassesList.widthHint = 263;
		selectedClassesList.setLayoutData(gd_selectedClassesList);
		
		Label selectionAttributeListLabel = new Label(composite_4, SWT.NONE);
		GridData gd_selectionAttributeListLabel = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		selectionAttributeListLabel.setLayoutData(gd_selectionAttributeListLabel);
		selectionAttributeListLabel.setText("Selection Attribute List:");
		
		new Label(composite_4, SWT.NONE);
		
		Label selectionAttributeListLabel_1 = new Label(composite_4, SWT.NONE);
		GridData gd_selectionAttributeListLabel_1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
		selectionAttributeListLabel_1.setLayoutData(gd_selectionAttributeListLabel_1);
		selectionAttributeListLabel_1.setText("Selection Attribute List:");
		
		availableAttributeList = new List(composite_4, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);		
		availableAttributeList.setBackground(childShell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		GridData gd_selectionAttributeList = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gd_selectionAttributeList.heightHint = 140;
		availableAttributeList.setLayoutData(gd_selectionAttributeList);
		new Label(composite_4, SWT.NONE);
		
		selectionAttributeList = new List(composite_4, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd_selectionAttributeList_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gd_selectionAttributeList_1.heightHint = 140;
		selectionAttributeList.setLayoutData(gd_selectionAttributeList_1);
		new Label(composite_4, SWT.NONE);
		
		// Selecting available classes lists the required and then the optional attributes of each
		// selected class, as reported by the connection's schema.
		availableClassesList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// Cleared first, so the list shows only the current selection's attributes.
				availableAttributeList.removeAll();
				
				String[] listSelection = availableClassesList.getSelection();
				
				for(int i = 0; i < listSelection.length; i++)
				{
					Object[] attributeList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Required");
					for(int j = 0; j < attributeList.length; j++) 
					{
						availableAttributeList.add(attributeList[j].toString());
					}
					
					
					Object[] attributeList1 = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Optional");
					for(int j = 0; j < attributeList1.length; j++) 
					{
						availableAttributeList.add(attributeList1[j].toString());
					}
				}
				
				
				
			}
			
		});
		
		
		selectionAttributeList.setBackground(childShell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		
		// Same listing for the selected classes, shown in the list under them.
		selectedClassesList.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				selectionAttributeList.removeAll();
				
				String[] listSelection = selectedClassesList.getSelection();
				
				for(int i = 0; i < listSelection.length; i++)
				{
					Object[] attributeList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Required");
					for(int j = 0; j < attributeList.length; j++) 
					{
						selectionAttributeList.add(attributeList[j].toString());
					}
					
					Object[] attributeList1 = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Optional");
					for(int j = 0; j < attributeList1.length; j++) 
					{
						selectionAttributeList.add(attributeList1[j].toString());
					}
				}
				
				
				
			}
			
		});
		
		// Counts before the lists are filled; they are set again at the end of the method.
		availableClassesLabel.setText("Available Classes (" + availableClassesList.getItemCount() + ") :");
		selectedClassesLabel.setText("Selected Classes (" + selectedClassesList.getItemCount() + ") :");

		
		// On the first visit load all objectclasses of the schema, otherwise restore the previous lists
		if(!scratchNext){
			// First visit: every object class of the schema is offered and copied into
			// availableClassesTemp, which filtering reads from.
			String[] listOfClasses = currentAdvLdapBrowser.schemaSingleton.getObjectClassList();
			availableClassesList.setItems(listOfClasses);
			for(int i = 0; i < listOfClasses.length ; i ++){
				availableClassesTemp.add(listOfClasses[i]);
			}
		}
		else{
			
			// Return visit: both widgets are rebuilt from the backing lists, which still hold the
			// earlier moves.
			selectedClassesList.removeAll();
			availableClassesList.removeAll();
			
			String[] listOfClasses = new String[availableClassesTemp.size()];
			availableClassesTemp.toArray(listOfClasses);
			availableClassesList.setItems(listOfClasses);
			if(selectedClassesTemp.size()>0){
				String[] listOfSelectedClasses = new String[selectedClassesTemp.size()];
				selectedClassesTemp.toArray(listOfSelectedClasses);
				selectedClassesList.setItems(listOfSelectedClasses);
			}
		}
		
		availableClassesLabel.setText("Available Classes (" + availableClassesList.getItemCount() + ") :");
		selectedClassesLabel.setText("Selected Classes (" + selectedClassesList.getItemCount() + ") :");
	}
	
	// Filters the object classes contained in the listT by filterText,
	// listArray is used for keeping the list of classes
	public void filterList(List listT, ArrayList listArray, String filterText){
		// Keeps the names from listArray that start with filterText, ignoring case, and shows them
		// in listT; "org" on [top, organization, organizationalPerson] shows the last two, and an
		// empty filter shows them all. listArray itself is not changed.
		if(listArray != null){
			
			ArrayList listArrayTemp = new ArrayList();
			
			for(int i =0; i < listArray.size(); i ++)
			{
				String objectClassName = (String)listArray.get(i);
				
				// Null entries in the backing list are skipped.
				if(objectClassName != null)
				{
					if(objectClassName.toLowerCase().startsWith(filterText.toLowerCase()))
					{
						listArrayTemp.add(objectClassName);
					}
				}
			}
			
			String[] returnArray = new String[listArrayTemp.size()];
			listT.setItems((String[])listArrayTemp.toArray(returnArray));
		}
	}
	
	
	/**
	 * Close the dialog box 
	 */
	public void close()
	{
		// disposes or closes the shell
		if(this.childShell != null)
		{
			// Shell.close() sends a close event and disposes the shell unless a listener vetoes
			// it; the check below disposes it if it is still alive.
			this.childShell.close();
		}
		
		if(childShell != null && !childShell.isDisposed())
		{
			childShell.dispose();
		}
		
		// After this the instance holds nulls for its connection, lists, arrays and shell, so none
		// of the screen methods can run on it again.
		currentAdvLdapBrowser = null;
		readWriteFileSingleton = null;
		availableClassesTemp = null;
		selectedClassesTemp = null;
		cString = null;
		rdnString = null;
		parentComboString  = null;
		rdnSelect = null;
		noOfEntriesString = null;  
		prefixString = null;
		pefixLabel = null;
		comboArray = null;
		cText = null;
		rdn_Label = null;
		equal_Label = null;
		addLink = null;
		removeLink = null;
		parentDn = null;
		previewString = null;
		searchBaseText = null;
		thirdPageDN = null;
		beforeEntryDn = null;
		newEntry = null;
		whichScreen = null;
		fieldsAttributeArray = null;
		comboArray = null;
		cText = null;
		rdn_Label = null;
		equal_Label = null;
		addLink = null;
		removeLink = null;    
		latestAttributeArray = null;
		nullList = null;
		testRequired = null;
		childShell = null;
		
	}
}
