/*
 * Runs a modal SWT wizard that creates new LDAP entries. The first page picks a workflow. The DN
 * page collects a parent, up to ten RDN rows and an optional multiple-entries row. The classes
 * page moves object classes between two lists, and the attribute page shows the new entry's
 * attributes in a table. Each page method disposes the current page composite, separator and
 * button bar and rebuilds them, wiring NewEntry1* listeners that call back into this instance.
 * State survives these rebuilds only through fields: selection flags, saved RDN values, rdnCount
 * and class lists.
 */
package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.AddRemoveObjectClassesDialog;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.StringForList;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Holds the wizard's widgets and the state it keeps across pages. Widgets are recreated on every
 * page change, while the plain fields keep the user's choices between pages.
 */
public class NewEntry1 {

	/**
	 * Choices offered by the #Entries combo on the multiple-entries row. showMultiple selects the
	 * first item, so a new row starts at a count of 1, and attributePageOrThirdPage parses the
	 * chosen text into entryCount.
	 */
	private static final String[] multipleCountOptions = new String[] { "1",
			"2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
			"14", "15", "16", "17", "18", "19", "20", "100", "200", "300",
			"400", "500", "600", "700", "800", "900", "1000" };

	// Combo holding the DN of the entry used as a template
	Combo templateEntryCombo;

	// The wizard shell
	public Shell childShell;

	// TableViewer showing the attributes of the new entry
	public TableViewer tableViewer;

	// The Advanced LDAP Browser the entry is created for
	public AdvLdapBrowser currentAdvLdapBrowser;

	// Parent Shell
	public Shell parent;

	// The Array of AdvLdapAttribute that has all of the attributes in an Entry
	public AdvLdapAttribute[] attributeArray;

	// The entry (if any was selected) as a template
	private String initialTemplateDn;

	// Default Image descriptor key of the JFace wizard page image
	public static final String DEFAULT_IMAGE = "org.eclipse.jface.wizard.Wizard.pageImage";

	// components of the new entry wizard
	Composite pageComposite;
	/**
	 * Header and button widgets. The back, next, finish and cancel fields are replaced whenever
	 * firstPage, newUserPageOrSecondPage or attributePageOrThirdPage builds its button bar.
	 */
	private Composite headerComposite;
	private Composite wizardComposite;
	private Label titleLabel;
	private Label messageLabel;
	private Button useExistingButton;
	private Button scratchButton;
	private Button groupButton;
	private Button personButton;
	private Button orgPersonButton;
	private Button internetOrgPersonButton;
	private Button organizationButton;
	private Button organizationalUnitButton;
	private Button uniqueGroupButton;
	private Button containerButton;
	private Button computerButton;
	private Button dynamicGroupButton;
	private Button userButton;
	private Button nextButton;
	private Button backButton;
	private Button finishButton;
	private Button cancelButton;
	/**
	 * Lists and filter texts of the classes page, recreated by createCustomClasses on each visit.
	 */
	List secondaryAttributeList;
	List selectedClassList;
	List availableClassList;
	List selectionAttributeList;
	Text selectedFilterText;
	Text availableFilterText;
	/**
	 * Every object class name loaded from the schema while classesLoaded is false. When
	 * classesLoaded is true, createCustomClasses refills the available list from here instead of
	 * asking the schema.
	 */
	ArrayList allObjectClasses = new ArrayList();
	/**
	 * Classes put back into the selected list when the classes page is rebuilt with classesLoaded
	 * true. While it is empty, the selected list starts empty.
	 */
	ArrayList selectedObjectClasses = new ArrayList();

	/**
	 * One flag per first-page option, set by getFirstPageError so that exactly one of the five is
	 * true after it handles a selected option. They outlive page rebuilds and steer later pages:
	 * userSelected skips the attribute table, and useExistingSelected is passed to the attribute
	 * builder.
	 */
	boolean useExistingSelected;
	boolean scratchSelected;
	boolean groupSelected;
	private boolean dynamicGroupSelected;
	boolean userSelected;
	/**
	 * When true, firstPage restores the radio selections and the template DN from these flags and
	 * entryDn instead of defaulting to the template option.
	 */
	boolean stateRestored;
	/**
	 * Decides whether createCustomClasses loads classes from the schema or rebuilds its lists from
	 * allObjectClasses and selectedObjectClasses.
	 */
	boolean classesLoaded;
	// these variables are filled if the back button is clicked and are
	// restored when the user page is shown again
	int entryCount = 1;
	/**
	 * Per-row values copied out of the RDN widgets by prepareForUserPageBack and written back by
	 * setUserPage. The length 10 matches the ten-row limit and the widget arrays, so index i
	 * refers to the same row in every array.
	 */
	String rdnValues[] = new String[10];
	String rdnAttributes[] = new String[10];
	/**
	 * Parent DN saved by prepareForUserPageBack and written back into the parent combo by
	 * setUserPage.
	 */
	String parentDnValue;
	/**
	 * Naming attribute of entryDn, set by getAttributeListForExisting. createRDNRows puts it in
	 * each new RDN combo, and when it is null the combo selects its first item instead.
	 */
	private String defaultRdnAttribute;
	private String[] unusedPlaceholder;
	/**
	 * Preview, spacer and multiple-row widgets. createRDNRows disposes and recreates them so they
	 * stay below the newest RDN row in the grid.
	 */
	private Label dnPreviewLabel;
	private Label spacerLabel1;
	private Label spacerLabel2;
	private Label entriesCountLabel;
	/**
	 * Count and prefix texts saved from the multiple-entries row by prepareForUserPageBack, and
	 * restored by setUserPage when that row exists.
	 */
	String countText;
	String prefixValue;
	private Label prefixLabel;
	private Label plusCountLabel;
	/**
	 * Widgets of the RDN rows, indexed by row; slots 0 to rdnCount-1 hold the live rows.
	 * initializeUserPage replaces all six arrays with empty ones before the DN page is rebuilt.
	 */
	private Combo rdnCombos[] = new Combo[10];
	private Text rdnValueTexts[] = new Text[10];
	private Label rdnLabels[] = new Label[10];
	private Label equalsLabels[] = new Label[10];
	private Link addRdnLinks[] = new Link[10];
	private Link removeRdnLinks[] = new Link[10];
	/**
	 * True once showMultiple has built the multiple-entries row. createRDNRows then removes that
	 * row and rebuilds it below each new RDN row, disabling createMultipleLink while it is shown.
	 */
	boolean multipleMode = false;
	private Link removeMultipleLink;
	Link createMultipleLink;
	private Text prefixText;
	private Combo countCombo;
	private Text dnPreviewText;
	/**
	 * Parent DN combo on the DN page; setPreviewText appends its text to the preview.
	 */
	Combo parentCombo;
	/**
	 * Number of live RDN rows, from 0 to 10. It is not reset when the DN page is left, so
	 * newUserPageOrSecondPage can rebuild the same number of rows when the page is shown again.
	 */
	private int rdnCount = 0;
	/**
	 * Seven-column grid holding the parent row, the RDN rows, the DN preview row and the
	 * multiple-entries row. Each row's spans add up to seven, so widgets must be created in row
	 * order.
	 */
	public Composite composite_4;
	public String parentDn;
	/**
	 * DN text built by setPreviewText from the RDN rows and the parent. The attribute page shows
	 * it and compares it with lastPreviewString.
	 */
	public String previewString;
	/**
	 * DN of the template entry. The DN page derives the parent and the default naming attribute
	 * from it, and firstPage puts it back in the template combo when state is restored.
	 */
	String entryDn;
	/**
	 * Preview for which latestAttributeArray was last built. attributePageOrThirdPage rebuilds the
	 * attribute list only when previewString differs from it or attributesDirty is set.
	 */
	private String lastPreviewString = "";
	// makes sure the first RDN row is created only once
	public boolean firstTime = true;

	/**
	 * Attributes of the new entry built by CreateAttributeList.getAttributeListWithRdn; it becomes
	 * the input of the table viewer.
	 */
	public AdvLdapAttribute latestAttributeArray[];
	/**
	 * Handed to AddRemoveObjectClassesDialog.createMainTable when the attribute table is built.
	 */
	public ArrayList nullList = new ArrayList();

	public Label dnLabel;
	/**
	 * Filled by the attribute builder. Its first element, a Boolean, decides whether the attribute
	 * page asks for the required attributes. A new list replaces it on each rebuild.
	 */
	public ArrayList testRequired = new ArrayList(1);
	public String beforeEntryDn = null;
	public NewEntry newEntry;
	/**
	 * Forces the next attribute page to rebuild latestAttributeArray even when the DN preview is
	 * unchanged. access$500 sets it, and it is cleared after each rebuild.
	 */
	boolean attributesDirty = false;

	public static String selection_screen = "SELECTIONSCREEN";
	public static String user_screen = "USERSCREEN";
	public static String group_screen = "GROUPSCREEN";
	public static String scratch_screen = "SCRATCHSCREEN";
	public static String existing_screen = "EXISTINGSCREEN";

	/**
	 * Enable state of the Back buttons on the DN page and the classes page, applied each time
	 * those pages are rebuilt.
	 */
	private boolean firstPageBackEnabled = true;
	private boolean customPageBackEnabled = true;

	/**
	 * Attributes of the template entry. getAttributeListForExisting reads them to fill the RDN
	 * attribute combos, so they must be set before the DN page is built.
	 */
	AdvLdapAttribute[] existingAttributes;
	private Composite buttonBarComposite;
	private Label separatorLabel;

	/**
	 * Creates the new entry wizard shell and its contents.
	 * 
	 * @param parent
	 *            the Parent Shell of the Entry Browser
	 * @param currentAdvLdapBrowser
	 *            the Current Advanced Ldap Browser
	 * @param attributeArray
	 *            the Array of AdvLdapAttribute objects in the browser's table
	 *            viewer
	 * @param initialTemplateDn
	 *            the initial template Dn used to make an entry from an existing
	 *            template (if an entry was selected)
	 * @param parentDn
	 *            the parent DN of the new entry
	 */
	public NewEntry1(Shell parent, AdvLdapBrowser currentAdvLdapBrowser,
			AdvLdapAttribute[] attributeArray, String initialTemplateDn,
			String parentDn) {

		JFaceResources.getImageRegistry().getDescriptor(DEFAULT_IMAGE);

		ReadWriteFileSingleton.instance();

		// --------------------- Create the main window
		Shell childShell = new Shell(parent, SWT.DIALOG_TRIM
				| SWT.APPLICATION_MODAL | SWT.RESIZE);

		// The shell is application modal and resizable; its icon comes from the main application's
		// image resources.
		childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/NewWindow_16x16.gif"));
		// The fields are set before createContents, because building the first page reads
		// currentAdvLdapBrowser for the search bases and initialTemplateDn for the template combo.
		this.parent = parent;
		this.attributeArray = attributeArray;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.initialTemplateDn = initialTemplateDn;
		this.parentDn = parentDn;
		// createContents stores the shell in the childShell field, which the local variable here
		// shadows, then centers and opens it.
		createContents(childShell,
				childShell.getDisplay());

	}

	/**
	 * Creates the dialog content: the wizard composite, the header with title,
	 * message and image, and the attribute page. The shell is then centered on
	 * the primary monitor and opened.
	 */
	protected void createContents(final Shell newWizardShell, Display display) {
		// Zero margins and spacing on the shell and wizard layouts let the white header and the
		// separators reach the window edges.
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		this.childShell = newWizardShell;

		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		newWizardShell.setLayout(gridLayout);

		newWizardShell.setText("New Entry Wizard");
		// Initial size of the shell, which is also the size createContents uses when it centers
		// the shell.
		newWizardShell.setSize(514, 558);

		// -----------------------Create the wizard composite
		wizardComposite = new Composite(newWizardShell, SWT.NONE);

		// wizardComposite fills the shell. Its one-column grid stacks the header, the fixed
		// separator, then each page's composite, separator and button bar, in the order they are
		// created.
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		wizardComposite.setLayoutData(gridData);

		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing = 0;
		gridLayout2.marginWidth = 0;
		gridLayout2.marginHeight = 0;
		gridLayout2.horizontalSpacing = 0;
		wizardComposite.setLayout(gridLayout2);

		// ------------------- Create the header composite
		headerComposite = new Composite(wizardComposite, SWT.NONE);

		// The header takes the full width but no extra height, so page content gets the remaining
		// space.
		GridData gridData1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		headerComposite.setLayoutData(gridData1);

		GridLayout headerLayout = new GridLayout();
		// there needs to be 2 columns for the titlebar layout
		headerLayout.numColumns = 2;
		headerComposite.setLayout(headerLayout);

		headerComposite
				.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));

		titleLabel = new Label(headerComposite, SWT.NONE);

		GridData gridData2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		titleLabel.setLayoutData(gridData2);

		titleLabel.setText("Select a Wizard");

		Font tFont = SWTResourceManager.getFont("", 10, SWT.BOLD);
		titleLabel.setFont(tFont);

		// make the backgroud white
		titleLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));

		// -------------------------Create the Pane for image label
		Composite imageComposite = new Composite(headerComposite, SWT.NONE);

		GridLayout imageLayout = new GridLayout();
		imageLayout.verticalSpacing = 0;
		imageLayout.marginWidth = 0;
		imageLayout.horizontalSpacing = 0;
		imageLayout.marginHeight = 0;
		imageComposite.setLayout(imageLayout);

		// the image spans the title and the message rows
		GridData gridData5 = new GridData(GridData.BEGINNING,
				GridData.CENTER, false, false, 1, 2);

		imageComposite.setLayoutData(gridData5);

		// --------------------- Use Label
		Label imageLabel = new Label(imageComposite, SWT.NONE);

		imageLabel
				.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		// Large wizard image in the header's right column.
		imageLabel.setImage(SWTResourceManager.getImage(NewEntry1.class,
				"images/NewEntryNew_48x48.gif"));

		// --------------------- Now Create the message Label
		messageLabel = new Label(headerComposite, SWT.WRAP);

		GridData gd_messageLabel = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		// The width hint makes the wrapping message break its lines instead of widening the header
		// to the full text length.
		gd_messageLabel.widthHint = 480;
		messageLabel.setLayoutData(gd_messageLabel);

		messageLabel.setText("Use existing entry as a template");

		// make the backgroud white
		messageLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		// These texts replace the ones set just above and are what the header shows on the first
		// page. Later pages set their own titles.
		titleLabel.setText("Object Classes");
		messageLabel
				.setText("Please select object classes of the new entry. Select at least one object class.");
		// -------------------------
		// Create the label separator for the header
		Label separatorLabel2 = new Label(wizardComposite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		// Fixed separator under the header. Page changes leave it alone; they dispose only the
		// page's own separatorLabel.
		GridData gd_separatorLabel2 = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		separatorLabel2.setLayoutData(gd_separatorLabel2);

		// The shell opens on the first page, where the workflow is selected.
		firstPage();

		// Centers the shell on the primary monitor. For a 1920x1080 monitor at the origin and the
		// 514x558 shell, x = (1920 - 514) / 2 = 703 and y = (1080 - 558) / 2 = 261.
		Monitor primary = parent.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = this.childShell.getBounds();

		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		this.childShell.setLocation(x, y);
		// SWT's open returns immediately; from here the wizard runs through its button and widget
		// listeners.
		this.childShell.open();
	}

	/**
	 * Replaces the items of list with the entries of items that start with tempString, ignoring
	 * case and keeping their order. For items person, posixAccount and top with the filter "PO",
	 * only posixAccount remains. Null entries are skipped, a null items list leaves the widget
	 * unchanged, and an empty filter shows every non-null entry.
	 */
	public void filterList(List list, ArrayList items, String tempString) {
		if (items != null) {
			ArrayList al = new ArrayList();
			for (int i = 0; i < items.size(); i++) {
				String strVal = (String) items.get(i);
				if (strVal != null)
					if (strVal.toLowerCase().startsWith(tempString.toLowerCase())) {
						al.add(strVal);
					}
			}
			list.setItems((String[]) al.toArray(new String[al.size()]));
		}
	}

	/**
	 * Used to display the controls for the first page (workflow). The back
	 * button is disabled because there is no previous page.
	 */
	public void firstPage() {

		// Each page owns the page composite, the separator and the button bar. Disposing all three
		// first keeps wizardComposite's grid from stacking the new page under the old one.
		if (pageComposite != null)
			pageComposite.dispose();
		if (buttonBarComposite != null)
			buttonBarComposite.dispose();

		if (separatorLabel != null)
			separatorLabel.dispose();

		// Created in the order page, separator, button bar, so the grid places the buttons at the
		// bottom.
		pageComposite = new Composite(wizardComposite, SWT.NONE);

		GridLayout gridLayout4 = new GridLayout();

		pageComposite.setLayout(gridLayout4);

		FormData data = new FormData();
		data.right = new FormAttachment(100, 0);
		data.bottom = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 51);
		data.left = new FormAttachment(this.headerComposite, 0, SWT.LEFT);

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		pageComposite.setLayoutData(gridData);

		ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName);

		// -------------------Create the ButtonBarComposite

		separatorLabel = new Label(wizardComposite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		GridData gd_separatorLabel = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		separatorLabel.setLayoutData(gd_separatorLabel);

		buttonBarComposite = new Composite(wizardComposite, SWT.NONE);
		buttonBarComposite.setLayout(new GridLayout());

		FormData data3 = new FormData();
		data3.right = new FormAttachment(100, 0);

		data3.top = new FormAttachment(100, -44);
		data3.left = new FormAttachment(0, 0);
		data3.bottom = new FormAttachment(100, 0);

		GridData gridData1 = new GridData(SWT.RIGHT, SWT.CENTER, true, false);

		buttonBarComposite.setLayoutData(gridData1);

		// ---------------------------- composite for the button layout

		Composite buttonComposite = new Composite(buttonBarComposite,
				SWT.NONE);

		GridData gridData2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		buttonComposite.setLayoutData(gridData2);

		GridLayout gridLayout5 = new GridLayout();
		gridLayout5.numColumns = 4;

		buttonComposite.setLayout(gridLayout5);

		// Back stays disabled because there is no earlier page, and Finish stays disabled, so Next
		// is the only way forward.
		backButton = new Button(buttonComposite, SWT.NONE);
		backButton.setEnabled(false);
		backButton.setText("   < Back   ");
		backButton.addSelectionListener(new NewEntry1FirstPageBackListener(this));

		nextButton = new Button(buttonComposite, SWT.NONE);
		nextButton.addSelectionListener(new NewEntry1FirstPageNextListener(this));
		nextButton.setText("   Next >   ");

		finishButton = new Button(buttonComposite, SWT.NONE);
		finishButton.setEnabled(false);
		finishButton.setText("   Finish   ");

		cancelButton = new Button(buttonComposite, SWT.NONE);
		cancelButton.setText("   Cancel   ");
		cancelButton.addSelectionListener(new NewEntry1FirstPageCancelListener(this));

		// ---------------------------Create the Pane / Container

		Composite childComposite1 = new Composite(pageComposite, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		// Setup to make child composite inset
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;

		// set the numbers of columns to 2
		gridLayout.numColumns = 2;
		childComposite1.setLayout(gridLayout);

		GridData gridData4 = new GridData(SWT.FILL, SWT.FILL, true, true);

		childComposite1.setLayoutData(gridData4);

		// Use an existing entry as a template
		useExistingButton = new Button(childComposite1, SWT.RADIO);

		useExistingButton.addSelectionListener(new NewEntry1UseExistingButtonListener(this));

		useExistingButton.setText("Use existing Entry as template");

		new Label(childComposite1, SWT.NONE);

		// Editable combo offering the connection's search bases as template DNs; the user may also
		// type any DN.
		templateEntryCombo = new Combo(childComposite1, SWT.BORDER);

		GridData gridData3 = new GridData(SWT.FILL, SWT.CENTER, true, false);

		templateEntryCombo.setLayoutData(gridData3);

		templateEntryCombo.addModifyListener(new NewEntry1TemplateEntryModifyListener(this));

		String[] searchBases = ReadWriteFileSingleton
				.getSearchBase(currentAdvLdapBrowser.connectionName);

		templateEntryCombo.setItems(searchBases);

		// button to search for entries
		Button browseButton = new Button(childComposite1, SWT.NONE);
		GridData gd_browseButton = new GridData(SWT.DEFAULT, 23);
		browseButton.setLayoutData(gd_browseButton);
		browseButton.addSelectionListener(new NewEntry1BrowseTemplateEntryListener(this));

		browseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Search_16x16.gif"));

		scratchButton = new Button(childComposite1, SWT.RADIO);
		scratchButton.addSelectionListener(new NewEntry1ScratchButtonListener(this));
		scratchButton.setText("Create an Entry from scratch");

		// blank label for the second column
		new Label(childComposite1, SWT.NONE);

		userButton = new Button(childComposite1, SWT.RADIO);
		userButton.addSelectionListener(new NewEntry1UserButtonListener(this));

		userButton.setText("Create a User");

		new Label(childComposite1, SWT.NONE);

		groupButton = new Button(childComposite1, SWT.RADIO);
		groupButton.setLayoutData(new GridData());
		groupButton.addSelectionListener(new NewEntry1GroupButtonListener(this));

		groupButton.setText("Create a Group");

		new Label(childComposite1, SWT.NONE);

		/** **************Add dynamic Group button ************************* */
		dynamicGroupButton = new Button(childComposite1, SWT.RADIO);
		dynamicGroupButton.setLayoutData(new GridData());
		dynamicGroupButton.addSelectionListener(new NewEntry1DynamicGroupButtonListener(this));

		dynamicGroupButton.setText("Create a Dynamic Group");
		dynamicGroupButton.setVisible(false);
		dynamicGroupButton.setSelection(dynamicGroupSelected);

		new Label(childComposite1, SWT.NONE);

		/** ****************Draw Seperation ************************** */
		Label entryTypeSep2 = new Label(childComposite1, SWT.HORIZONTAL
				| SWT.SEPARATOR);

		// The separator sits in the first column, and the empty label after it fills the second.
		GridData gridData5 = new GridData(SWT.FILL, SWT.CENTER, true, false);

		entryTypeSep2.setLayoutData(gridData5);

		new Label(childComposite1, SWT.NONE);

		/** **** This is the button for person(LDAP Person object) */
		personButton = new Button(childComposite1, SWT.RADIO);
		personButton.setLayoutData(new GridData());
		personButton.addSelectionListener(new NewEntry1PersonButtonListener(this));

		personButton.setText("Create a Person (LDAP Person Object)");

		new Label(childComposite1, SWT.NONE);

		orgPersonButton = new Button(childComposite1, SWT.RADIO);
		orgPersonButton.setLayoutData(new GridData());
		orgPersonButton.addSelectionListener(new NewEntry1OrgPersonButtonListener(this));

		orgPersonButton
				.setText("Create an Organizational Person (LDAP Organizational Person Object)");

		new Label(childComposite1, SWT.NONE);

		/** ************* Internet Org Person **************************** */
		internetOrgPersonButton = new Button(childComposite1, SWT.RADIO);
		internetOrgPersonButton.setLayoutData(new GridData());
		internetOrgPersonButton.addSelectionListener(new NewEntry1InternetOrgPersonButtonListener(this));

		internetOrgPersonButton
				.setText("Address Book Entry (LDAP Internet Organizational Person Object)");

		new Label(childComposite1, SWT.NONE);

		/** ************* Organization **************************** */
		organizationButton = new Button(childComposite1, SWT.RADIO);
		organizationButton
				.setToolTipText("Create an organizational Person Object \n objectClasses: \n\t  top \n\t  organizationalUnit");

		organizationButton.setLayoutData(new GridData());

		organizationButton.addSelectionListener(new NewEntry1OrganizationButtonListener(this));

		organizationButton.setText("Organization (LDAP Organization Object)");

		new Label(childComposite1, SWT.NONE);

		/** ************* Organizational Unit **************************** */

		organizationalUnitButton = new Button(childComposite1, SWT.RADIO);
		organizationalUnitButton.setLayoutData(new GridData());
		organizationalUnitButton.addSelectionListener(new NewEntry1OrganizationalUnitButtonListener(this));

		organizationalUnitButton
				.setText("Organizational Unit (LDAP Organizational Unit Object)");

		new Label(childComposite1, SWT.NONE);

		/** ************* Unique Group **************************** */
		uniqueGroupButton = new Button(childComposite1, SWT.RADIO);
		uniqueGroupButton.setLayoutData(new GridData());
		uniqueGroupButton.addSelectionListener(new NewEntry1UniqueGroupButtonListener(this));

		uniqueGroupButton
				.setText("Unique Group (LDAP Group of Unique Names Object)");

		new Label(childComposite1, SWT.NONE);

		/** ************* Container **************************** */
		containerButton = new Button(childComposite1, SWT.RADIO);
		containerButton.setLayoutData(new GridData());
		containerButton.addSelectionListener(new NewEntry1ContainerButtonListener(this));

		containerButton
				.setText("Container (Active Directory Container Object)");

		new Label(childComposite1, SWT.NONE);

		/** ************* Computer **************************** */
		computerButton = new Button(childComposite1, SWT.RADIO);
		computerButton.setLayoutData(new GridData());
		computerButton.addSelectionListener(new NewEntry1ComputerButtonListener(this));

		computerButton
				.setText("Computer (Active Directory Computer Object)");

		new Label(childComposite1, SWT.NONE);

		// set the text to the initial template's dn
		if (initialTemplateDn != null) {
			templateEntryCombo.setText(initialTemplateDn);
		}

		// if state was restored then update the components to show this
		if (stateRestored) {
			// Restores the radio buttons from the flags saved by getFirstPageError, and the
			// template combo from entryDn, which replaces initialTemplateDn set above.
			useExistingButton.setSelection(useExistingSelected);
			scratchButton.setSelection(scratchSelected);
			groupButton.setSelection(groupSelected);
			userButton.setSelection(userSelected);
			if (entryDn != null)
				templateEntryCombo.setText(entryDn);
		}

		// otherwise, default to use an existing entry as a template
		else {
			useExistingButton.setSelection(true);
		}

		// Brings the flags, the template combo's enabled state, the message and the Next button in
		// line with the selection just made.
		getFirstPageError();
	}

	/**
	 * Used to display the user page with the parent DN, the RDN rows and the
	 * DN preview.
	 */
	public void newUserPageOrSecondPage() {

		// Any exception while the page is rebuilt is printed and the method returns, leaving the
		// widgets built so far in place.
		try {
			// Runs first so the arrays hold no widgets of the page composite disposed just below.
			// The saved rdnValues and rdnAttributes are not touched.
			initializeUserPage();

			if (pageComposite != null)
				pageComposite.dispose();

			if (buttonBarComposite != null)
				buttonBarComposite.dispose();

			if (separatorLabel != null)
				separatorLabel.dispose();

			pageComposite = new Composite(wizardComposite, SWT.NONE);

			GridLayout gridLayout2 = new GridLayout();

			pageComposite.setLayout(gridLayout2);

			FormData data = new FormData();
			data.right = new FormAttachment(100, 0);
			data.bottom = new FormAttachment(100, 0);
			data.top = new FormAttachment(0, 51);
			data.left = new FormAttachment(this.headerComposite, 0, SWT.LEFT);

			GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
			pageComposite.setLayoutData(gridData);

			// Change the title for this page
			titleLabel.setText("Distinguished Name");

			// -------------------Create the ButtonBarComposite

			separatorLabel = new Label(wizardComposite, SWT.SEPARATOR
					| SWT.HORIZONTAL);
			GridData gd_separatorLabel1 = new GridData(SWT.FILL, SWT.CENTER,
					true, false);
			separatorLabel.setLayoutData(gd_separatorLabel1);

			buttonBarComposite = new Composite(wizardComposite, SWT.NONE);

			GridData gridData1 = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
			buttonBarComposite.setLayoutData(gridData1);

			buttonBarComposite.setLayout(new GridLayout());

			// ---------------------------- composite for the button layout

			Composite buttonComposite = new Composite(buttonBarComposite,
					SWT.NONE);

			GridData gridData2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
			buttonComposite.setLayoutData(gridData2);

			GridLayout gridLayout1 = new GridLayout();
			gridLayout1.numColumns = 4;

			buttonComposite.setLayout(gridLayout1);

			backButton = new Button(buttonComposite, SWT.NONE);
			backButton.setText("   < Back   ");
			backButton.addSelectionListener(new NewEntry1DnPageBackListener(this));
			// Back's enabled state comes from firstPageBackEnabled, which is kept across rebuilds.
			backButton.setEnabled(firstPageBackEnabled);

			nextButton = new Button(buttonComposite, SWT.NONE);
			nextButton.setText("   Next >   ");
			nextButton.addSelectionListener(new NewEntry1DnPageNextListener(this));

			// ----------- Finish Button
			finishButton = new Button(buttonComposite, SWT.NONE);
			finishButton.setText("   Finish   ");
			finishButton.setEnabled(false);

			// ------------ Cancel Button
			cancelButton = new Button(buttonComposite, SWT.NONE);

			cancelButton.setText("   Cancel   ");
			cancelButton.addSelectionListener(new NewEntry1DnPageCancelListener(this));

			// --------------------------- Distinguished Name Label
			Label distinguishedNameLabel = new Label(pageComposite, SWT.WRAP);

			distinguishedNameLabel.setLayoutData(new GridData(SWT.FILL,
					SWT.CENTER, true, false));

			distinguishedNameLabel
					.setText("Please select parent of the entry and enter the RDN (example: cn=jdoe or uid=jdoe). For multivalued RDN like uid=jdoe,cn=manager click on the Add Link to add more rows.");

			// Parent part of the template DN as computed by AdvLdapBrowser.subStringParentDn; it
			// is used to prefill the parent combo below.
			String newParentDn = AdvLdapBrowser.subStringParentDn(entryDn);
			// ------------------------ create the rdn entry composite
			composite_4 = new Composite(pageComposite, SWT.NONE);

			composite_4.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
					true));

			// Seven columns per row. Parent row: label 1, combo 4, browse 2. RDN row: label 1,
			// attribute combo 2, equals 1, value 1, Add 1, Remove 1. Preview row: label 1, text 4,
			// two spacers. Multiple row: label 1, count 1, prefix label 2, prefix 1, count label
			// 1, Remove 1.
			GridLayout rdnGridLayout = new GridLayout();
			rdnGridLayout.verticalSpacing = 3;
			rdnGridLayout.marginHeight = 3;
			rdnGridLayout.numColumns = 7;

			composite_4.setLayout(rdnGridLayout);

			// create Parent Label
			Label parentLabel = new Label(composite_4, SWT.NONE);
			parentLabel.setText("Parent:   ");

			// create the parent entry combo
			parentCombo = new Combo(composite_4, SWT.BORDER);

			// The parent combo spans four of the seven columns and the Browse button two.
			GridData rdnGridLayout1 = new GridData(SWT.FILL, SWT.CENTER, true,
					false, 4, 1);
			rdnGridLayout1.widthHint = 323;
			rdnGridLayout1.heightHint = 16;
			parentCombo.setLayoutData(rdnGridLayout1);

			parentCombo.addModifyListener(new NewEntry1ParentModifyListener(this));

			Button browseButton = new Button(composite_4, SWT.NONE);
			browseButton.setText("Browse");
			browseButton.addSelectionListener(new NewEntry1BrowseParentListener(this));
			GridData gridData5 = new GridData(SWT.LEFT, SWT.CENTER, false,
					false, 2, 1);
			gridData5.heightHint = 20;
			browseButton.setLayoutData(gridData5);

			if (newParentDn != null && parentCombo != null) {
				parentCombo.getText();
				parentCombo.setText(newParentDn);
			}

			// Add Link for entry multiple
			createMultipleLink = new Link(pageComposite, SWT.NONE);
			createMultipleLink.setText("<a href=\"\">Create Multiple Entries"
					+ " like This Entry</a>");
			createMultipleLink.addSelectionListener(new NewEntry1CreateMultipleListener(this));

			// Attribute names of the template entry. The same array feeds every RDN combo and
			// every Add link, and this call also sets defaultRdnAttribute.
			String[] RDNAttributeList = getAttributeListForExisting();

			// rebuild the previously created rows when coming back to this page
			if (!firstTime) {
				// createRDNRows indexes by rdnCount and increments it, so the count is saved and
				// reset to 0 before the rows are rebuilt. With 3 saved rows the loop builds rows
				// 0, 1 and 2 and ends with rdnCount back at 3.
				int storeRdn = rdnCount;
				rdnCount = 0;
				for (int i = 0; i < storeRdn; i++) {
					createRDNRows(false, RDNAttributeList);
				}
				// Link visibility is set once here, after all rows exist. setUserPage then refills
				// the rows, the parent and any multiple-row fields from the saved values.
				showHideAddRemoveLinks();

				setUserPage();
			} else {
				// First visit: one row, with its link visibility set at once.
				createRDNRows(true, RDNAttributeList);

				// The parent is filled again only if the combo is still empty.
				if (newParentDn != null && parentCombo != null
						&& parentCombo.getText().equals("")) {
					parentCombo.setText(newParentDn);
				}
			}
			firstTime = false;

			// update the dn preview text
			setPreviewText();

		} catch (Exception e1) {

			e1.printStackTrace();
		}
	}

	/**
	 * Used to create a Row in the RDN area <br>
	 * <br>
	 * Creates:
	 * <ul>
	 * <li>RDN label</li>
	 * <li>RDN attribute list</li>
	 * <li>equal label</li>
	 * <li>RDN value text</li>
	 * <li>Add Link</li>
	 * <li>Remove Link</li>
	 * </ul>
	 * 
	 * @param ifThenHideShowAddRemove
	 *            - to determine whether to call showHideAddRemoveLinks
	 * @param RDNAttributeList
	 */
	public void createRDNRows(final boolean ifThenHideShowAddRemove,
			String[] RDNAttributeList) {

		// do not allow more than 10 rows
		if (rdnCount == 10) {
			// At ten rows no widgets are built and rdnCount stays 10, so the message reads
			// "Maximum RDN allowed depth is: 10".
			MessageDialog.openInformation(Display
					.getCurrent().getActiveShell(),
					"Exceeded maximum RDN allowed depth",
					"Maximum RDN allowed depth is: " + rdnCount);
			return;
		}

		// The multiple row would otherwise sit above the new row in the grid, so it is disposed
		// here and rebuilt at the end of this method.
		if (multipleMode) {
			disposeMultiple();
		}
		// dispose the preview and spacer components, they are recreated below
		if (dnPreviewLabel != null)
			dnPreviewLabel.dispose();

		if (spacerLabel2 != null)
			spacerLabel2.dispose();

		if (spacerLabel1 != null)
			spacerLabel1.dispose();

		if (dnPreviewText != null)
			dnPreviewText.dispose();
		if (prefixLabel != null)
			prefixLabel.dispose();

		if (plusCountLabel != null)
			plusCountLabel.dispose();

		// create the RDN Label
		rdnLabels[rdnCount] = new Label(composite_4, SWT.NONE);
		// Each new row uses slot rdnCount in all six widget arrays, so the slot and the row number
		// match.
		GridData rdnDn = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		rdnLabels[rdnCount].setLayoutData(rdnDn);
		rdnLabels[rdnCount].setText("RDN:   ");

		// create the RDN Attribute Combo
		rdnCombos[rdnCount] = new Combo(composite_4, SWT.BORDER);

		rdnCombos[rdnCount].setVisibleItemCount(8);

		GridData rdnGridLayout = new GridData(SWT.FILL, SWT.CENTER, true, false,
				2, 1);

		rdnGridLayout.heightHint = 15;
		rdnCombos[rdnCount].setLayoutData(rdnGridLayout);

		// Items come from the template entry. The combo is editable, so any attribute name can be
		// typed.
		rdnCombos[rdnCount].setItems(RDNAttributeList);

		// default to the naming attribute of the template entry
		if (defaultRdnAttribute != null) {
			// setText on this editable combo shows the default even when it is not among the
			// items.
			rdnCombos[rdnCount].setText(defaultRdnAttribute);
		} else {
			// otherwise, select the first item
			if (rdnCombos[rdnCount].getItemCount() > 0) {
				rdnCombos[rdnCount].select(0);
			}
		}

		// The listener is added after the default is set, so setting the default does not fire it.
		rdnCombos[rdnCount].addModifyListener(new NewEntry1RdnAttributeModifyListener(this));

		// create the equalsLabel
		equalsLabels[rdnCount] = new Label(composite_4, SWT.CENTER);
		GridData equalsData = new GridData(SWT.CENTER, SWT.CENTER, false, false,
				1, 1);
		equalsLabels[rdnCount].setLayoutData(equalsData);
		equalsLabels[rdnCount].setText("=");

		// create the rdn value text
		rdnValueTexts[rdnCount] = new Text(composite_4, SWT.BORDER);
		GridData rdnValueTextData = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1);
		rdnValueTexts[rdnCount].setLayoutData(rdnValueTextData);

		rdnValueTexts[rdnCount].addModifyListener(new NewEntry1RdnValueModifyListener(this));

		addRdnLinks[rdnCount] = new Link(composite_4, SWT.NONE);

		// Each Add link keeps the attribute list, so the row it creates offers the same names.
		addRdnLinks[rdnCount].addSelectionListener(new NewEntry1AddRdnListener(this,
				RDNAttributeList));

		GridData addRdnData = new GridData(SWT.RIGHT, SWT.CENTER, false, false,
				1, 1);
		addRdnLinks[rdnCount].setLayoutData(addRdnData);
		addRdnLinks[rdnCount].setText("<a href=\"\">Add</a>");

		// create the remove rdn link

		GridData removeRdnData = new GridData(SWT.RIGHT, SWT.CENTER, false,
				false, 1, 1);

		removeRdnLinks[rdnCount] = new Link(composite_4, SWT.NONE);
		removeRdnLinks[rdnCount].setText("<a href=\"\">Remove</a>");
		removeRdnLinks[rdnCount].addSelectionListener(new NewEntry1RemoveRdnListener(this));

		removeRdnLinks[rdnCount].setLayoutData(removeRdnData);

		// dn preview label
		dnPreviewLabel = new Label(composite_4, SWT.NONE);
		dnPreviewLabel.setText("Dn Preview:");
		dnPreviewLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1));

		dnPreviewText = new Text(composite_4, SWT.BORDER);

		GridData gridData12 = new GridData(SWT.FILL, SWT.CENTER, true, false, 4,
				1);
		gridData12.heightHint = 14;
		dnPreviewText.setLayoutData(gridData12);

		// Read-only preview that setPreviewText fills.
		dnPreviewText.setEditable(false);

		// empty labels for spacing
		spacerLabel2 = new Label(composite_4, SWT.NONE);
		spacerLabel2.setText("");
		spacerLabel2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1));

		spacerLabel1 = new Label(composite_4, SWT.NONE);
		spacerLabel1.setText("");
		spacerLabel1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false,
				false, 1, 1));

		// show the multiple entries row below the new row
		if (multipleMode) {
			// Rebuilding here puts the multiple row below the new preview row. Its count starts
			// again at the first option and its prefix is empty.
			showMultiple();
			createMultipleLink.setEnabled(false);
		}

		// Incremented only after all widgets of the row exist; showHideAddRemoveLinks uses the new
		// count to find the last row.
		rdnCount++;

		if (ifThenHideShowAddRemove) {
			showHideAddRemoveLinks();
		}

		// Lays out the composite again so the new row and the moved preview rows show at once.
		composite_4.layout();

	}

	/**
	 * Used to remove the last row of the rdn components
	 */
	public void removeRDNRows() {
		// The first row is never removed; with one row only the link visibility is refreshed. The
		// preview row and spacers stay and move up in the grid.
		if (rdnCount > 1) {
			if (rdnCombos[rdnCount - 1] != null) {
				rdnCombos[rdnCount - 1].dispose();
			}

			if (rdnValueTexts[rdnCount - 1] != null) {
				rdnValueTexts[rdnCount - 1].dispose();
			}

			if (rdnLabels[rdnCount - 1] != null) {
				rdnLabels[rdnCount - 1].dispose();

			}

			if (equalsLabels[rdnCount - 1] != null) {
				equalsLabels[rdnCount - 1].dispose();

			}

			if (addRdnLinks[rdnCount - 1] != null) {
				addRdnLinks[rdnCount - 1].dispose();

			}

			if (removeRdnLinks[rdnCount - 1] != null) {
				removeRdnLinks[rdnCount - 1].dispose();

			}

			composite_4.layout();
			// Decremented after disposal, so slot rdnCount-1 above named the removed row: with 3
			// rows, slot 2 goes and rdnCount becomes 2. The disposed widgets stay in the arrays,
			// which is why the other loops test isDisposed.
			rdnCount--;

		}
		showHideAddRemoveLinks();
	}

	/**
	 * This is used to show/hide the add/remove links. For the last row, it will
	 * show the add/remove links. Otherwise they will be hidden.
	 * 
	 */
	public void showHideAddRemoveLinks() {
		// only one row: it cannot be removed
		if (rdnCount == 1) {
			// A single row offers Add but not Remove, so the DN always keeps at least one RDN row.
			removeRdnLinks[0].setVisible(false);

			addRdnLinks[0].setVisible(true);
		}
		// if more rows have been created
		if (rdnCount > 1) {
			// With 3 rows only row index 2 shows Add and Remove, and rows 0 and 1 hide both, so
			// rows are added and removed only at the end. With rdnCount 0 nothing changes.
			for (int inc = 0; inc < rdnCount; inc++) {
				// the last row shows the add and remove links
				if (inc == rdnCount - 1) {
					addRdnLinks[inc].setVisible(true);
					removeRdnLinks[inc].setVisible(true);
				}
				// hide the rest
				else {
					addRdnLinks[inc].setVisible(false);
					removeRdnLinks[inc].setVisible(false);

				}
			}
		}

	}

	/**
	 * Used to save the values of the user page to the class variables so we
	 * don't lose state
	 * 
	 * <ul>
	 * <li>rdnValues</li>
	 * <li>rdnAttributes</li>
	 * <li>parentDnValue</li>
	 * <li>countText</li>
	 * <li>prefixValue</li>
	 * </ul>
	 */
	public void prepareForUserPageBack() {

		// Copies from all ten slots and skips empty or disposed ones, so slots of rows removed
		// earlier keep the last value saved for them.
		for (int i = 0; i < rdnValueTexts.length; i++) {
			if (rdnValueTexts[i] != null && !rdnValueTexts[i].isDisposed()) {
				rdnValues[i] = rdnValueTexts[i].getText();
			}
		}

		for (int i = 0; i < rdnCombos.length; i++) {
			if (rdnCombos[i] != null && !rdnCombos[i].isDisposed()) {
				rdnAttributes[i] = rdnCombos[i].getText();
			}
		}

		if (parentCombo != null && !parentCombo.isDisposed()) {
			parentDnValue = parentCombo.getText();
		}

		// Count and prefix are saved only while the multiple row exists.
		if (countCombo != null && !countCombo.isDisposed()) {
			countText = countCombo.getText();

		}

		if (prefixText != null && !prefixText.isDisposed()) {
			prefixValue = prefixText.getText();
		}
	}

	/**
	 * Used to set the user page to the values saved by
	 * prepareForUserPageBack()
	 * 
	 * <ul>
	 * <li>rdnValues</li>
	 * <li>rdnAttributes</li>
	 * <li>parentDnValue</li>
	 * <li>prefixValue</li>
	 * <li>countText</li>
	 * </ul>
	 */
	public void setUserPage() {

		// Writes each saved value into the widget with the same index and skips null values, so a
		// slot with nothing saved keeps the default its row was built with.
		for (int i = 0; i < rdnValues.length; i++) {
			if (rdnValues[i] != null && rdnValueTexts[i] != null
					&& !rdnValueTexts[i].isDisposed()) {
				rdnValueTexts[i].setText(rdnValues[i]);
			}
		}

		for (int i = 0; i < rdnAttributes.length; i++) {
			if (rdnAttributes[i] != null && rdnCombos[i] != null
					&& !rdnCombos[i].isDisposed()) {
				rdnCombos[i].setText(rdnAttributes[i]);
			}
		}

		if (parentCombo != null && parentCombo != null
				&& !parentCombo.isDisposed()) {
			// parentDnValue is written as it is whenever the parent combo exists.
			parentCombo.setText(parentDnValue);
		}

		if (prefixText != null && prefixText != null
				&& !prefixText.isDisposed()) {
			prefixText.setText(prefixValue);
		}

		if (countCombo != null && countCombo != null
				&& !countCombo.isDisposed()) {
			countCombo.setText(countText);
		}
	}

	/**
	 * Used to show the multiple portion of the user page, where the user can
	 * choose the number of entries and a prefix
	 * 
	 * <br>
	 * <br>
	 * Components of multiple are:
	 * <ul>
	 * <li>entriesCountLabel</li>
	 * <li>countCombo</li>
	 * <li>prefixLabel</li>
	 * <li>prefixText</li>
	 * <li>plusCountLabel</li>
	 * <li>removeMultipleLink</li>
	 * </ul>
	 * 
	 */
	public void showMultiple() {

		// Adds one seven-column row to composite_4: label 1, count 1, prefix label 2, prefix 1,
		// count label 1, Remove 1. It must be called after the preview row is built so that it
		// lands below it.
		entriesCountLabel = new Label(composite_4, SWT.NONE);
		Font fntEntriesCountLabel = SWTResourceManager.getFont("", 10, SWT.BOLD);
		entriesCountLabel.setFont(fntEntriesCountLabel);
		GridData entriesCountLabelData = new GridData(SWT.LEFT, SWT.CENTER,
				false, false, 1, 1);
		entriesCountLabel.setLayoutData(entriesCountLabelData);
		entriesCountLabel.setText("#Entries:");

		countCombo = new Combo(composite_4, SWT.BORDER);
		GridData countComboData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		countComboData.widthHint = 100;
		countCombo.setLayoutData(countComboData);
		countCombo.setVisibleItemCount(8);
		countCombo.setItems(multipleCountOptions);
		// Starts at the first option, 1.
		countCombo.select(0);

		prefixLabel = new Label(composite_4, SWT.CENTER);
		prefixLabel.setText("Prefix:");
		// the prefixLabel span = 2
		prefixLabel
				.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false,
						2, 1));

		prefixText = new Text(composite_4, SWT.BORDER);
		GridData prefixComboData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);

		prefixComboData.widthHint = 100;
		prefixText.setLayoutData(prefixComboData);

		plusCountLabel = new Label(composite_4, SWT.NONE);
		plusCountLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false,
				false, 1, 1));
		plusCountLabel.setText("+ Count");

		// create the remove multiple link

		removeMultipleLink = new Link(composite_4, SWT.NONE);
		GridData removeMultipleData = new GridData(SWT.RIGHT, SWT.CENTER,
				false, false, 1, 1);
		removeMultipleLink.setLayoutData(removeMultipleData);
		removeMultipleLink.setText("<a href=\"\">Remove</a>");
		removeMultipleLink.addSelectionListener(new NewEntry1RemoveMultipleListener(this));

		composite_4.layout();
		// Set after the layout; createRDNRows reads it to rebuild this row under each new RDN row.
		multipleMode = true;

	}

	/**
	 * Used to initialize the user page component arrays
	 * 
	 * <ul>
	 * <li>rdnCombos</li>
	 * <li>rdnValueTexts</li>
	 * <li>rdnLabels</li>
	 * <li>equalsLabels</li>
	 * <li>addRdnLinks</li>
	 * <li>removeRdnLinks</li>
	 * </ul>
	 */
	public void initializeUserPage() {
		// New empty arrays of length 10, matching the row limit. The old widgets go away when
		// their parent composite is disposed.
		rdnCombos = new Combo[10];
		rdnValueTexts = new Text[10];
		rdnLabels = new Label[10];
		equalsLabels = new Label[10];
		addRdnLinks = new Link[10];
		removeRdnLinks = new Link[10];

	}

	/**
	 * Disposes all the components of the RDN rows
	 */
	public void disposeUserPage() {
		// Disposes every non-null widget in the six arrays, including slots removeRDNRows already
		// disposed, for which SWT's dispose returns without effect. rdnCount and the arrays
		// themselves are left as they are.
		for (int i = 0; i < rdnCombos.length; i++) {
			Combo rdnCombo = rdnCombos[i];
			if (rdnCombo != null) {
				rdnCombo.dispose();
			}
		}

		for (int i = 0; i < rdnValueTexts.length; i++) {
			Text rdnText = rdnValueTexts[i];
			if (rdnText != null) {
				rdnText.dispose();

			}
		}

		for (int i = 0; i < rdnLabels.length; i++) {
			Label rdnLabel = rdnLabels[i];
			if (rdnLabel != null) {
				rdnLabel.dispose();

			}
		}

		for (int i = 0; i < equalsLabels.length; i++) {
			Label equalsLabel = equalsLabels[i];
			if (equalsLabel != null) {
				equalsLabel.dispose();
			}
		}

		for (int i = 0; i < addRdnLinks.length; i++) {
			Link link = addRdnLinks[i];
			if (link != null) {
				link.dispose();
			}
		}

		for (int i = 0; i < removeRdnLinks.length; i++) {
			Link link = removeRdnLinks[i];
			if (link != null) {
				link.dispose();
			}
		}

	}

	/**
	 * Disposes the multiple entries components and enables the create
	 * multiple link again
	 * 
	 * <ul>
	 * <li>entriesCountLabel</li>
	 * <li>countCombo</li>
	 * <li>prefixLabel</li>
	 * <li>prefixText</li>
	 * <li>plusCountLabel</li>
	 * <li>removeMultipleLink</li>
	 * </ul>
	 */
	public void disposeMultiple() {
		if (entriesCountLabel != null)
			entriesCountLabel.dispose();

		if (countCombo != null)
			countCombo.dispose();

		if (prefixLabel != null)
			prefixLabel.dispose();

		if (prefixText != null)
			prefixText.dispose();

		if (plusCountLabel != null)
			plusCountLabel.dispose();

		if (removeMultipleLink != null)
			removeMultipleLink.dispose();

		// createMultipleLink must exist here, so this works only while the DN page is built.
		// multipleMode is left true, and createRDNRows relies on that to rebuild the row
		// afterwards.
		createMultipleLink.setEnabled(true);
	}

	/**
	 * Returns the sorted attribute names of the template entry (without
	 * objectclass) and remembers its RDN attribute as the default.
	 * 
	 * @return String[]
	 */
	public String[] getAttributeListForExisting() {
		// Naming attribute of the template DN as given by AdvLdapBrowser.getRDNIdentifier; it is
		// stored as defaultRdnAttribute below.
		String ordinaryRdn = AdvLdapBrowser.getRDNIdentifier(entryDn);
		ArrayList rdnList = new ArrayList();

		// existingAttributes must be set before this runs. objectclass is skipped in any letter
		// case, and a name is added only if no equal StringForList is already in the list.
		for (int i = 0; i < existingAttributes.length; i++) {
			AdvLdapAttribute attribute1 = existingAttributes[i];

			if (!attribute1.attribute.equalsIgnoreCase("objectclass")) {
				StringForList attributeObject1 = new StringForList(
						attribute1.attribute);
				if (!rdnList.contains(attributeObject1)) {
					rdnList.add(attributeObject1);
				}
			}
		}

		String[] RDNAttributeList = new String[rdnList.size()];
		for (int i = 0; i < rdnList.size(); i++) {
			RDNAttributeList[i] = rdnList.get(i).toString();
		}

		defaultRdnAttribute = ordinaryRdn;

		// Sorted in String's natural order, which is case sensitive: for cn, Mail and uid the
		// result is Mail, cn, uid.
		Arrays.sort(RDNAttributeList);

		return RDNAttributeList;

	}

	/**
	 * Builds the DN preview from the RDN rows and the parent combo and shows
	 * it in the preview text.
	 */
	public void setPreviewText() {
		// Each live row adds attribute=value and a comma, then the parent text is appended. Rows
		// cn=jdoe and uid=7 with parent ou=people give cn=jdoe,uid=7,ou=people. An empty parent
		// leaves the trailing comma, and with no rows the preview is the parent alone.
		previewString = "";
		// build the rdn components
		for (int i = 0; i < rdnCombos.length; i++) {
			if (rdnCombos[i] != null && !rdnCombos[i].isDisposed()) {
				if (rdnValueTexts[i] != null && !rdnValueTexts[i].isDisposed()) {
					previewString += rdnCombos[i].getText() + "="
							+ rdnValueTexts[i].getText() + ",";
				}
			}
		}

		if (parentCombo != null && !parentCombo.isDisposed()) {
			previewString = previewString + parentCombo.getText();
		}

		if (dnPreviewText != null && !dnPreviewText.isDisposed()) {
			dnPreviewText.setText(previewString);
		}

	}

	/**
	 * Validates the user page: the parent and the first RDN value must not be
	 * empty.
	 */
	public void secondPageError() {

		// the parent combo is empty
		if (parentCombo.getText() == null || parentCombo.getText().equals("")) {
			// An empty parent only changes the message; the Next button keeps its state.
			messageLabel.setText("Please provide value for parent");
		}
		else {

			// only the first RDN value is tested
			if (!rdnValueTexts[0].isDisposed() && rdnValueTexts[0] != null) {

				// Only row 0's value is checked, so rows added later may be empty and Next is
				// still enabled.
				if (rdnValueTexts[0].getText() == null
						|| rdnValueTexts[0].getText().equals("")) {
					nextButton.setEnabled(false);
					messageLabel.setText("Please provide value for RDN");

				} else {
					nextButton.setEnabled(true);
					messageLabel
							.setText("Please Click Next to continue");

				}
			} else {
				nextButton.setEnabled(true);
				messageLabel
						.setText("Please Click Next to continue");

			}
		}
	}

	/**
	 * Validates the first page and stores which option is selected.
	 */
	public void getFirstPageError() {
		// use an existing entry as a template
		if (useExistingButton != null && useExistingButton.getSelection()) {

			// Branches are tested in order and the first selected option wins. Each branch sets
			// its own flag and clears the others; with no option selected nothing changes.
			templateEntryCombo.setEnabled(true);

			useExistingSelected = true;
			scratchSelected = false;
			groupSelected = false;
			dynamicGroupSelected = false;
			userSelected = false;

			if (templateEntryCombo.getText().equals(""))
				messageLabel.setText("Please provide an exisiting entry");

			else
				messageLabel
						.setText("Please Click Next to continue");

			// Next is enabled once a template DN is present; with an empty combo this branch
			// leaves Next as it was.
			if (!templateEntryCombo.getText().equals(""))
				nextButton.setEnabled(true);

		}

		// create an entry from scratch
		else if (scratchButton != null && scratchButton.getSelection()) {
			scratchSelected = true;
			useExistingSelected = false;
			groupSelected = false;
			dynamicGroupSelected = false;
			userSelected = false;
			messageLabel
					.setText("Please click Next to continue");
			// These options need no input on this page, so the template combo is disabled and Next
			// is enabled at once.
			templateEntryCombo.setEnabled(false);
			nextButton.setEnabled(true);

		}

		// create a group
		else if (groupButton != null && groupButton.getSelection()) {
			useExistingSelected = false;
			scratchSelected = false;
			groupSelected = true;
			userSelected = false;
			dynamicGroupSelected = false;

			messageLabel
					.setText("Please click Next to continue");
			templateEntryCombo.setEnabled(false);

			nextButton.setEnabled(true);
		} else if (dynamicGroupButton != null && dynamicGroupButton.getSelection()) {
			useExistingSelected = false;
			scratchSelected=false;
			groupSelected = false;
			userSelected = false;
			dynamicGroupSelected = true;

			messageLabel
					.setText("Please click Next to continue");
			templateEntryCombo.setEnabled(false);

			nextButton.setEnabled(true);
		}

		// create a user
		else if (userButton != null && userButton.getSelection()) {
			useExistingSelected = false;
			scratchSelected = false;
			groupSelected = false;
			userSelected = true;
			dynamicGroupSelected = false;

			messageLabel
					.setText("Please click Next to continue");
			templateEntryCombo.setEnabled(false);

			nextButton.setEnabled(true);
		}

	}

	/**
	 * Used to display the custom classes page where the object classes of the
	 * new entry are selected.
	 */
	public void createCustomClasses() {

		if (pageComposite != null)
			pageComposite.dispose();
		if (buttonBarComposite != null)
			buttonBarComposite.dispose();
		if (separatorLabel != null)
			separatorLabel.dispose();

		// This page's buttons are locals, handed to the listeners that need them, and the
		// backButton, nextButton and finishButton fields are not updated here.
		pageComposite = new Composite(wizardComposite, SWT.NONE);

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		pageComposite.setLayoutData(gridData);

		// create the layout
		GridLayout innerComposite2Layout = new GridLayout();
		innerComposite2Layout.horizontalSpacing = 0;
		innerComposite2Layout.marginWidth = 0;
		innerComposite2Layout.marginHeight = 0;
		pageComposite.setLayout(innerComposite2Layout);

		Composite childComposite2 = new Composite(pageComposite, SWT.NONE);
		GridData childComposite2Data = new GridData(SWT.FILL, SWT.FILL, true,
				true);
		childComposite2.setLayoutData(childComposite2Data);

		GridLayout childComposite2ParentLayout = new GridLayout();

		// set the borders
		childComposite2ParentLayout.marginBottom = 5;
		childComposite2ParentLayout.marginRight = 5;
		childComposite2ParentLayout.marginLeft = 5;
		childComposite2ParentLayout.marginHeight = 7;

		// Five columns. The available list spans 2, the add/remove button column takes 1 and the
		// selected list spans 2. The labels, filters and attribute lists above and below follow
		// the same column positions.
		childComposite2ParentLayout.numColumns = 5;

		childComposite2.setLayout(childComposite2ParentLayout);

		separatorLabel = new Label(wizardComposite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		GridData gd_separatorLabel2 = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		separatorLabel.setLayoutData(gd_separatorLabel2);

		buttonBarComposite = new Composite(wizardComposite, SWT.NONE);

		GridData buttonBarCompositeGrid = new GridData(SWT.FILL, SWT.CENTER,
				true, false);

		buttonBarComposite.setLayoutData(buttonBarCompositeGrid);

		GridLayout buttonBarCompositeLayout = new GridLayout();
		buttonBarCompositeLayout.marginWidth = 0;
		buttonBarCompositeLayout.marginHeight = 0;
		buttonBarCompositeLayout.horizontalSpacing = 0;
		buttonBarComposite.setLayout(buttonBarCompositeLayout);

		// buttons are aligned to the right of the wizard
		Composite horizontalButtonParent = new Composite(buttonBarComposite,
				SWT.NONE);
		GridData horizontalButtonParentData = new GridData(SWT.RIGHT,
				SWT.CENTER, true, false);
		horizontalButtonParent.setLayoutData(horizontalButtonParentData);
		GridLayout horizontalButtonParentLayout = new GridLayout();
		horizontalButtonParentLayout.marginWidth = 8;
		horizontalButtonParentLayout.marginHeight = 10;
		horizontalButtonParentLayout.horizontalSpacing = 8;
		horizontalButtonParentLayout.numColumns = 4;
		horizontalButtonParent.setLayout(horizontalButtonParentLayout);

		final Button backButton1 = new Button(horizontalButtonParent, SWT.NONE);
		backButton1.addSelectionListener(new NewEntry1ClassPageBackListener(this));
		backButton1.setText("   < Back   ");
		// Back's enabled state comes from customPageBackEnabled, which is kept across rebuilds.
		backButton1.setEnabled(customPageBackEnabled);

		final Button nextButton1 = new Button(horizontalButtonParent, SWT.NONE);
		nextButton1.addSelectionListener(new NewEntry1ClassPageNextListener(this));
		nextButton1.setText("   Next >   ");

		final Button finishButton1 = new Button(horizontalButtonParent,
				SWT.NONE);
		finishButton1.addSelectionListener(new NewEntry1ClassPageFinishListener(this));
		finishButton1.setText("   Finish   ");
		finishButton1.setEnabled(false);

		final Button cancelButton1 = new Button(horizontalButtonParent,
				SWT.NONE);
		cancelButton1.addSelectionListener(new NewEntry1ClassPageCancelListener(this));
		cancelButton1.setText("   Cancel   ");
		// Both cancel listeners run on each click, in the order they were added.
		cancelButton1.addSelectionListener(new NewEntry1ClassPageSecondCancelListener(this));

		// *********** Create the 'available Classes'
		Label availableClasses = new Label(childComposite2, SWT.NONE);
		GridData availableClassesData = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		availableClasses.setLayoutData(availableClassesData);
		availableClasses.setText("Available Classes:");

		// Leave space to match with the filter
		new Label(childComposite2, SWT.NONE);
		new Label(childComposite2, SWT.NONE);

		Label selectedClasses = new Label(childComposite2, SWT.NONE);
		GridData selectedClassesData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		selectedClasses.setLayoutData(selectedClassesData);
		selectedClasses.setText("Selected Classes:");

		new Label(childComposite2, SWT.NONE);

		availableFilterText = new Text(childComposite2, SWT.BORDER);
		GridData availableFilterTextData = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		availableFilterText.setLayoutData(availableFilterTextData);

		availableFilterText.addModifyListener(new NewEntry1AvailableClassFilterListener(this));

		Label imageLabelFilter1 = new Label(childComposite2, SWT.NONE);
		imageLabelFilter1.setToolTipText("Filter the available classes");

		imageLabelFilter1.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Filter_16x16.gif"));

		// add a spacer
		new Label(childComposite2, SWT.NONE);

		// create the filter for the selected class list
		selectedFilterText = new Text(childComposite2, SWT.BORDER);
		GridData selectedFilterTextData = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		selectedFilterTextData.widthHint = 186;
		selectedFilterText.setLayoutData(selectedFilterTextData);

		selectedFilterText.addModifyListener(new NewEntry1SelectedClassFilterListener(this));

		Label imageLabelFilter2 = new Label(childComposite2, SWT.NONE);
		imageLabelFilter2.setToolTipText("Filter the selected classes");
		imageLabelFilter2.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Filter_16x16.gif"));

		// create the available class list
		availableClassList = new List(childComposite2, SWT.BORDER | SWT.MULTI
				| SWT.H_SCROLL | SWT.V_SCROLL);
		GridData selectedNewClassListData = new GridData(SWT.FILL, SWT.FILL,
				true, true, 2, 1);
		selectedNewClassListData.widthHint = 250;
		availableClassList.setLayoutData(selectedNewClassListData);

		// composite holding the add and remove buttons
		Composite compositeButton = new Composite(childComposite2, SWT.NONE);
		GridData compositeButtonData = new GridData(SWT.FILL, SWT.CENTER,
				false, false);
		compositeButton.setLayoutData(compositeButtonData);
		GridLayout compositeButtonLayout = new GridLayout();
		compositeButtonLayout.verticalSpacing = 10;
		compositeButton.setLayout(compositeButtonLayout);

		// Create the button to add >> classes
		Button addButton = new Button(compositeButton, SWT.NONE);

		// The add and remove listeners receive this page's Next button and both header labels,
		// because these are locals and cannot be reached through fields.
		addButton.addSelectionListener(new NewEntry1AddClassListener(this, nextButton1,
				availableClasses, selectedClasses));

		addButton.setText(">>");

		// Create the remove button for class objects
		Button removeButton = new Button(compositeButton, SWT.NONE);

		removeButton.addSelectionListener(new NewEntry1RemoveClassListener(this,
				availableClasses, selectedClasses, nextButton1));

		removeButton.setText("<<");

		// Create the selected class list
		selectedClassList = new List(childComposite2, SWT.BORDER | SWT.MULTI
				| SWT.H_SCROLL | SWT.V_SCROLL);
		GridData selectedClassListData = new GridData(SWT.FILL, SWT.FILL, true,
				true, 2, 1);
		selectedClassListData.widthHint = 263;
		selectedClassList.setLayoutData(selectedClassListData);

		Label label1l = new Label(childComposite2, SWT.NONE);

		label1l.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false,
				2, 1));
		label1l.setText("Selection Attribute List:");

		new Label(childComposite2, SWT.NONE);
		Label selectionAttributeListLabel = new Label(childComposite2,
				SWT.NONE);
		selectionAttributeListLabel.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 2, 1));
		selectionAttributeListLabel.setText("Selection Attribute List:");

		// Both attribute lists are single-selection and take the widget background colour, which
		// sets them apart from the editable class lists.
		NewEntry1.this.selectionAttributeList = new List(childComposite2,
				SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		NewEntry1.this.selectionAttributeList.setBackground(NewEntry1.this.childShell.getDisplay()
				.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));

		GridData selectionAttributeListdata = new GridData(SWT.FILL,
				SWT.CENTER, true, false, 2, 1);
		NewEntry1.this.selectionAttributeList
				.setLayoutData(selectionAttributeListdata);

		new Label(childComposite2, SWT.NONE);

		secondaryAttributeList = new List(childComposite2, SWT.BORDER
				| SWT.H_SCROLL | SWT.V_SCROLL);

		GridData secondaryAttributeListdata = new GridData(SWT.FILL,
				SWT.CENTER, true, false, 2, 1);
		secondaryAttributeList.setLayoutData(secondaryAttributeListdata);
		new Label(childComposite2, SWT.NONE);

		availableClassList.addSelectionListener(new NewEntry1AvailableClassSelectionListener(this));

		NewEntry1.this.secondaryAttributeList.setBackground(NewEntry1.this.childShell.getDisplay()
				.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));

		NewEntry1.this.selectedClassList.addSelectionListener(new NewEntry1SelectedClassSelectionListener(this));

		// These counts are taken before the lists are filled; the end of the method sets them
		// again.
		availableClasses.setText("Available Classes ("
				+ availableClassList.getItemCount() + ") :");
		selectedClasses.setText("Selected Classes ("
				+ selectedClassList.getItemCount() + ") :");

		// Only load the object classes from the schema the first time
		if (!classesLoaded) {
			// Loads the schema's object class names into the available list and copies them into
			// allObjectClasses, the source for later rebuilds.
			String[] items = currentAdvLdapBrowser.schemaSingleton
					.getObjectClassList();
			availableClassList.setItems(items);

			for (int i = 0; i < items.length; i++) {
				allObjectClasses.add(items[i]);
			}
		}

		// otherwise restore the previous lists
		else
		{
			// Rebuilds from the kept lists: all classes go to the available list, and the saved
			// selection, if any, to the selected list.
			selectedClassList.removeAll();
			availableClassList.removeAll();

			String[] values = new String[allObjectClasses.size()];
			allObjectClasses.toArray(values);
			availableClassList.setItems(values);

			if (selectedObjectClasses.size() > 0) {
				String[] selectedValues = new String[selectedObjectClasses.size()];
				selectedObjectClasses.toArray(selectedValues);
				selectedClassList.setItems(selectedValues);
			}
		}

		// Set appropriate labels
		availableClasses.setText("Available Classes ("
				+ availableClassList.getItemCount() + ") :");
		selectedClasses.setText("Selected Classes ("
				+ selectedClassList.getItemCount() + ") :");
	}

	/**
	 * Used to display the attribute page. The attribute list is only rebuilt
	 * when the DN preview changed or the attributes were marked dirty.
	 */
	public void attributePageOrThirdPage() {

		titleLabel.setText("Attributes");

		if (pageComposite != null)
			pageComposite.dispose();

		if (buttonBarComposite != null)
			buttonBarComposite.dispose();

		if (separatorLabel != null)
			separatorLabel.dispose();

		pageComposite = new Composite(wizardComposite, SWT.NONE);
		pageComposite.setLayout(new GridLayout());

		FormData formData5 = new FormData();
		formData5.top = new FormAttachment(headerComposite, 0, SWT.BOTTOM);
		formData5.right = new FormAttachment(100, 0);
		formData5.bottom = new FormAttachment(100, 0);
		formData5.left = new FormAttachment(headerComposite, 0, SWT.LEFT);

		GridData gridData5 = new GridData(SWT.FILL, SWT.FILL, true, true);
		pageComposite.setLayoutData(gridData5);

		// ----------------------- Creating Separator Label

		separatorLabel = new Label(wizardComposite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		GridData gd_separatorLabel3 = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		separatorLabel.setLayoutData(gd_separatorLabel3);

		buttonBarComposite = new Composite(wizardComposite, SWT.NONE);
		// The button bar sits at the right without taking extra space.
		buttonBarComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false));

		GridLayout gridLayout = new GridLayout();
		buttonBarComposite.setLayout(gridLayout);

		Composite buttonComposite2 = new Composite(buttonBarComposite, SWT.NONE);
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 4;
		buttonComposite2.setLayout(gridLayout2);

		backButton = new Button(buttonComposite2, SWT.NONE);
		backButton.addSelectionListener(new NewEntry1AttributePageBackListener(this));
		backButton.setText("   < Back   ");

		nextButton = new Button(buttonComposite2, SWT.NONE);
		nextButton.addSelectionListener(new NewEntry1AttributePageNextListener(this));
		nextButton.setText("   Next >   ");
		// Next is disabled on this page. Finish gets its listener at the end of the method.
		nextButton.setEnabled(false);

		finishButton = new Button(buttonComposite2, SWT.NONE);
		finishButton.setText("   Finish   ");

		cancelButton = new Button(buttonComposite2, SWT.NONE);
		cancelButton.addSelectionListener(new NewEntry1AttributePageCancelListener(this));
		cancelButton.setText("   Cancel   ");

		// Both cancel listeners run on each click, in the order they were added.
		cancelButton.addSelectionListener(new NewEntry1AttributePageSecondCancelListener(this));

		dnLabel = new Label(pageComposite, SWT.WRAP);
		dnLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Shows the preview built on the DN page; it is not computed again here.
		dnLabel.setText("DN:" + previewString);

		Composite tableComposite = new Composite(pageComposite, SWT.NONE);
		tableComposite.setLayout(new GridLayout());
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));

		Composite compositeInside = new Composite(tableComposite, SWT.NONE);

		GridData compositeInsideDesign = new GridData(SWT.FILL, SWT.FILL, true,
				true);
		compositeInside.setLayoutData(compositeInsideDesign);
		compositeInside.setLayout(new GridLayout());

		// Rebuilds only when the DN changed since the last build or the attributes were marked
		// dirty, so an unchanged DN reuses latestAttributeArray as it is. getAttributeListWithRdn
		// reads the saved rdnAttributes and rdnValues arrays, not the widgets, so they must hold
		// the DN page's values at this point.
		if (!lastPreviewString.equals(previewString) || attributesDirty) {
			testRequired = null;
			testRequired = new ArrayList(1);
			lastPreviewString = previewString;
			latestAttributeArray = CreateAttributeList.getAttributeListWithRdn(
					rdnAttributes, rdnValues, currentAdvLdapBrowser,
					attributeArray, testRequired, false, useExistingSelected);
			attributesDirty = false;
		}

		// the table is not created for a new user
		if (!userSelected) {
			// The table reads latestAttributeArray, so the rebuild above must come first.
			createTableComposite(compositeInside);
		}

		// first element of testRequired tells whether required attributes are
		// present
		boolean gotValues = false;
		// An empty testRequired leaves gotValues false and the message unchanged.
		if (testRequired.size() > 0)
			gotValues = ((Boolean) testRequired.get(0)).booleanValue();

		if (gotValues) {
			messageLabel
					.setText("Please provide value for the attributes. Enter at least the required attributes (In Red).");
		}

		// get the count

		if (countText != null) {
			// "100" gives 100, and text that is not an integer, such as "1 0", gives 1. A null
			// countText leaves entryCount at its last value.
			try {
				entryCount = Integer.parseInt(countText);
			} catch (NumberFormatException nfe) {
				entryCount = 1;
			}
		}

		// finishButton is new on every visit, so it carries exactly one finish listener.
		finishButton.addSelectionListener(new NewEntry1AttributePageFinishListener(this));

	}

	/**
	 * Used to create the table that displays all the attributes for the new
	 * entry
	 * 
	 * @param parent
	 */
	public void createTableComposite(Composite parent) {
		// Single selection of whole rows, in a table that fills the parent composite.
		tableViewer = new TableViewer(parent, SWT.SINGLE | SWT.BORDER
				| SWT.FULL_SELECTION);
		final Table tb = tableViewer.getTable();

		GridData gridDataTb = new GridData(SWT.FILL, SWT.FILL, true, true);
		tb.setLayoutData(gridDataTb);

		tb.setLinesVisible(true);
		tb.setHeaderVisible(true);

		// Listener for SWT.MeasureItem events, which SWT sends to size each table item.
		tb.addListener(SWT.MeasureItem, new NewEntry1TableMeasureItemListener(this));

		// Column setup is handed to AddRemoveObjectClassesDialog.createMainTable together with
		// this shell, the browser and nullList.
		AddRemoveObjectClassesDialog.createMainTable(tableViewer, childShell,
				currentAdvLdapBrowser, nullList);

		boolean noVerifyCall = true;

		// noVerifyCall is false only in the user workflow; the flag is passed on to
		// setTableColumnWidth.
		if (userSelected)
			noVerifyCall = false;

		AddRemoveObjectClassesDialog.setTableColumnWidth(parent, tb,
				noVerifyCall);
		// latestAttributeArray must be built before this call, which attributePageOrThirdPage does
		// first.
		tableViewer.setInput(latestAttributeArray);

		// scroll to the last row
		if (tableViewer.getTable().getItemCount() != 0
				&& tableViewer.getTable().getItem(
						tableViewer.getTable().getItemCount() - 1) != null)
			tableViewer.getTable().showItem(
					tableViewer.getTable().getItem(
							tableViewer.getTable().getItemCount() - 1));
	}

	/**
	 * Empty method; calling it has no effect on the shell.
	 */
	public void close() {
	}

	/**
	 * Sets attributesDirty to true, so the next attributePageOrThirdPage call rebuilds the
	 * attribute list even if the DN preview is unchanged.
	 */
	static void access$500(NewEntry1 entry, boolean dirty) {
		entry.attributesDirty = true;
	}

}
