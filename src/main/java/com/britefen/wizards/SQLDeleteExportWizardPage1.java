/*
 * Builds the wizard page that collects settings for exporting directory entries as delete
 * statements: target file, search base, filter, scope, count and time limits, referrals, and the
 * hidden attribute and delimiter options. createControl lays the widgets out and seeds them from
 * per-connection history kept by ReadWriteFileSingleton. It then applies any saved export
 * settings, a scheduled export being edited and the constructor values, in that order, and
 * attaches the modify and scope listeners only after most of that seeding. isPageComplete
 * validates the fields in display order and, when a scheduled export is being edited, writes the
 * page back into that ConnectionDO. ConnectionDO also carries the export options: its protocol,
 * hostName, ssl and savePassword fields hold the returning attributes, delimiter, quote flag and
 * replace-file flag.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.wizarddos.ConnectionDO;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import javax.naming.directory.SearchControls;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Export Wizard Page1: used for accepting Export Information.
 */
public class SQLDeleteExportWizardPage1 extends WizardPage {

	private Label spacerLabel;

	private Button restoreDefaultsButton;

	private Group searchLimitsGroup;

	private Group searchScopeGroup;

	private Button browseButton;

	private Button filterButton;

	private Button searchButton;

	private Button openFileButton;

	/**
	 * Package-private, like the other widget fields declared without a modifier, so classes in
	 * this package can reach the widget directly as well as through the getters.
	 */
	Text countLimitText;

	Combo searchBaseCombo;

	Button enableReferralsButton;

	Text timeLimitText;

	Button subtreeButton;

	Button oneLevelButton;

	Button baseButton;

	Button replaceFileButton;

	Combo returningAttributesCombo;

	Combo filterCombo;

	Combo exportFileNameCombo;

	Shell parentShell;

	AdvLdapBrowser currentAdvLdapBrowser;

	/**
	 * True when the wizard was opened from a browser selection; the filter is then forced to
	 * (objectclass=*) and the history entry is not preselected as search base when the browser has
	 * a current DN.
	 */
	private boolean searchFromBrowser;

	Button delimitQuotesButton;

	Text delimiterText;

	private Button scheduleButton;

	/**
	 * Saved scheduled export being edited, or null for a new export. When set, createControl loads
	 * it into the widgets and hides the file and scheduling controls, and every successful
	 * isPageComplete writes the page back into it.
	 */
	private ConnectionDO exportConnectionDO;

	Button formatDateTimeButton;

	private Button viewSavedButton;

	private Label fileNameLabel;

	/**
	 * Set only by the constructor that takes initial values; createControl calls
	 * setValueForTabSearch only when this is true, so the initial fields below are read only in
	 * that case.
	 */
	private boolean hasInitialValues;

	/**
	 * Null or empty falls back to the connection's base DN and then to RootDSE in
	 * setValueForTabSearch.
	 */
	private String initialSearchBase;

	/**
	 * Compared against the SearchControls scope constants; any other value leaves the radio
	 * buttons as they already were.
	 */
	private int initialScope;

	private String initialFilter;

	/**
	 * Must be non-null when hasInitialValues is set, because setValueForTabSearch reads its length
	 * to build the attribute text.
	 */
	private String[] initialAttributes;

	/**
	 * Written into the count limit field as a decimal string, so 0 shows as "0".
	 */
	private int initialCountLimit = 0;

	/**
	 * Plain constructor: no initial search values, so hasInitialValues stays false and the fields
	 * come from history, the browser's current DN and saved export settings.
	 */
	public SQLDeleteExportWizardPage1(Shell parentShell, AdvLdapBrowser currentAdvLdapBrowser, boolean searchFromBrowser, ConnectionDO exportConnectionDO) {
		super(" Delete Statements");
		setTitle("Delete Statements");
		setDescription("Please Click Finish to export data as delete statements");
		this.parentShell = parentShell;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.searchFromBrowser = searchFromBrowser;
		this.exportConnectionDO = exportConnectionDO;
		// Loads the PNG wizard image; the initial-values constructor loads a different bitmap
		// image.
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/export_wiz.png"));
	}

	/**
	 * Creates the page with initial search values.
	 */
	public SQLDeleteExportWizardPage1(Shell parentShell, AdvLdapBrowser currentAdvLdapBrowser, boolean searchFromBrowser, ConnectionDO exportConnectionDO, String initialSearchBase,
			int initialScope, String initialFilter, String[] initialAttributes, int initialCountLimit) {
		super(" Delete Statements");
		setTitle("Delete Statements");
		setDescription("Please Click Finish to export data as delete statements");
		this.parentShell = parentShell;
		this.exportConnectionDO = exportConnectionDO;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.searchFromBrowser = searchFromBrowser;
		this.initialSearchBase = initialSearchBase;
		this.initialScope = initialScope;
		this.initialFilter = initialFilter;
		this.initialCountLimit = initialCountLimit;
		this.initialAttributes = initialAttributes;
		// Makes createControl apply the values above through setValueForTabSearch after the
		// history, saved settings and scheduled export have been loaded, so these values override
		// them; the later RootDSE, attribute-label and Active Directory adjustments still run
		// after them.
		this.hasInitialValues = true;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/ExportWizard_64x64.bmp"));
	}

	/**
	 * Applies the constructor-supplied values to widgets that already exist, so it must run after
	 * createControl has built them. The search base falls back from the initial value to the
	 * connection's base DN and then to "RootDSE". For example, an empty initial base with base DN
	 * o=org shows o=org.
	 */
	public void setValueForTabSearch() {
		// set the initialSearchBase, if not present use the connection's base dn or RootDSE
		if (initialSearchBase != null && !initialSearchBase.equals("")) {
			searchBaseCombo.setText(initialSearchBase);
		} else if (currentAdvLdapBrowser.connectionDO.baseDn != null && !currentAdvLdapBrowser.connectionDO.baseDn.equals("")) {
			searchBaseCombo.setText(currentAdvLdapBrowser.connectionDO.baseDn);
		} else {
			searchBaseCombo.setText("RootDSE");
		}

		// Only the three SearchControls scopes are handled; each branch selects exactly one radio
		// button and clears the other two, so the group never shows two selections.
		if (initialScope == SearchControls.SUBTREE_SCOPE) {
			subtreeButton.setSelection(true);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(false);
		} else if (initialScope == SearchControls.OBJECT_SCOPE) {
			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(true);
		} else if (initialScope == SearchControls.ONELEVEL_SCOPE) {
			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(true);
			baseButton.setSelection(false);
		}
		// Shown exactly as supplied, with no default substituted.
		filterCombo.setText(initialFilter);
		this.countLimitText.setText(Integer.toString(initialCountLimit));
		// set the attributes
		if (initialAttributes.equals(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName))) {
			returningAttributesCombo.setText("All User Attributes with DN");
		} else {
			// Joins with commas and no spaces: {"cn","mail"} becomes "cn,mail", a single name
			// stays as it is, and an empty array leaves the field empty.
			String temp = "";
			for (int i = 0; i < initialAttributes.length; i++) {
				temp = temp + initialAttributes[i];
				if (i < initialAttributes.length - 1) {
					temp = temp + ",";
				}
			}
			returningAttributesCombo.setText(temp);
		}
	}

	/**
	 * Creates the top level control for this dialog page under the given parent composite.
	 */
	public void createControl(Composite parent) {
		// Three-column grid: each row is a label, a wide field and a small button, and the empty
		// Labels created further down fill unused cells to keep that alignment.
		Composite c = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 1;
		layout.numColumns = 3;
		c.setLayout(layout);

		// Registers the composite as the page's control, which JFace requires of createControl.
		setControl(c);

		// fetch the last used values for this connection
		ReadWriteFileSingleton.getDeleteStatementFileName(currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName);

		ReadWriteFileSingleton.getReturningAttributes(currentAdvLdapBrowser.connectionName);

		ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName);

		// Create Widgets

		fileNameLabel = new Label(c, SWT.NONE);
		fileNameLabel.setText("File Name:");

		// The first history entry is preselected. With no history the field stays empty, and
		// isPageComplete then reports the missing file name.
		exportFileNameCombo = new Combo(c, SWT.BORDER);
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.widthHint = 321;
		exportFileNameCombo.setLayoutData(gd);
		// Repeats the history lookup made above and uses its result as the list items.
		exportFileNameCombo.setItems(ReadWriteFileSingleton.getDeleteStatementFileName(currentAdvLdapBrowser.connectionName));
		if (exportFileNameCombo.getItemCount() > 0) {
			exportFileNameCombo.select(0);
		}

		openFileButton = new Button(c, SWT.NONE);
		GridData gridData = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gridData.horizontalAlignment = GridData.FILL;
		openFileButton.setLayoutData(gridData);
		// set listener for the openFileButton

		openFileButton.addSelectionListener(new SQLDeleteExportWizardPage1BrowseFileNameListener(this));
		openFileButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		// create search base combo and search button
		Label searchBaseLabel = new Label(c, SWT.NONE);
		searchBaseLabel.setText("Search Base:");

		searchBaseCombo = new Combo(c, SWT.BORDER);
		gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.widthHint = 321;
		searchBaseCombo.setLayoutData(gd);
		// Per-connection search-base history is the starting point; the steps below may replace
		// it.
		searchBaseCombo.setItems(ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName));

		// set the first or the current dn as the selected dn.
		if (searchBaseCombo.getItemCount() > 0) {
			// With history, the first entry is kept unless the page was opened from the browser
			// with a selected DN. Without history, the browser's current DN is used if there is
			// one.
			if (!searchFromBrowser || (currentAdvLdapBrowser.currentDn == null)) {
				searchBaseCombo.select(0);
			}
		} else if (currentAdvLdapBrowser.currentDn != null) {
			searchBaseCombo.setText(currentAdvLdapBrowser.currentDn);
		}
		// Runs regardless of the branches above, so any current browser DN replaces the history
		// entry even when the page was not opened from the browser. Saved settings and initial
		// values applied later can still change it.
		if (currentAdvLdapBrowser.currentDn != null) {
			searchBaseCombo.setText(currentAdvLdapBrowser.currentDn);
		}
		// create searchButton and set listener
		searchButton = new Button(c, SWT.NONE);
		gridData = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gridData.horizontalAlignment = GridData.FILL;
		searchButton.setLayoutData(gridData);

		searchButton.addSelectionListener(new SQLDeleteExportWizardPage1BrowseSearchBaseListener(this));
		searchButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
		// create filter label and filter - Combo
		Label filterLabel = new Label(c, SWT.NONE);
		filterLabel.setText("Filter:");

		filterCombo = new Combo(c, SWT.BORDER);
		gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.widthHint = 321;
		filterCombo.setLayoutData(gd);
		filterCombo.setItems(ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName));

		// With no stored filters, a default (objectclass=*) entry is saved for the connection and
		// the list is reloaded, so the reloaded list has that default to select.
		if (filterCombo.getItemCount() > 0) {
			filterCombo.select(0);
		} else {
			// set default filter file template
			ReadWriteFileSingleton.saveFileFilter(currentAdvLdapBrowser.connectionName, "(objectclass=*)", "Empty\n#42#42objectClass#42#42Begining With#42#42#42#42add#42sub");
			filterCombo.setItems(ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName));
			filterCombo.select(0);
		}

		// Opening from the browser ignores the filter history and matches every entry under the
		// chosen base.
		if (searchFromBrowser) {
			filterCombo.setText("(objectclass=*)");
		}

		filterButton = new Button(c, SWT.NONE);
		gridData = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gridData.horizontalAlignment = GridData.FILL;
		filterButton.setLayoutData(gridData);

		filterButton.addSelectionListener(new SQLDeleteExportWizardPage1OpenFilterDialogListener(this));
		filterButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
		// create returning attributes label , returning attributes combo
		Label returningAttributesLabel = new Label(c, SWT.NONE);
		returningAttributesLabel.setText("Returning Attributes:");
		// The returning-attributes label, combo and Browse button are hidden, but the combo is
		// still filled and validated, and isPageComplete still rejects an empty or placeholder
		// value.
		returningAttributesLabel.setVisible(false);
		returningAttributesCombo = new Combo(c, SWT.BORDER);
		gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.widthHint = 321;
		returningAttributesCombo.setLayoutData(gd);
		// A Combo selection listener reacts to picking an item from the list, not to typing.
		returningAttributesCombo.addSelectionListener(new SQLDeleteExportWizardPage1BrowseAttributesComboListener(this));
		// set predefined returning attribute combos
		returningAttributesCombo.setItems(StaticVersion.attributeReturnArray);
		returningAttributesCombo.setVisible(false);
		// attributes for sql statement export
		returningAttributesCombo.setItems(CommonUtil.getFieldsForSQLExport(currentAdvLdapBrowser.connectionName));
		// Preselects the first item only when there are at least two items; with zero or one item,
		// the default label is typed in instead.
		if (returningAttributesCombo.getItemCount() > 0 && returningAttributesCombo.getItemCount() > 1) {
			returningAttributesCombo.select(0);
		} else {// set default attrs
			returningAttributesCombo.setText("All User Attributes with DN");
		}

		if (returningAttributesCombo.getText() != null) {

			// The placeholder entry is not a valid choice, so it is swapped for the default label.
			if (returningAttributesCombo.getText().equals("Select from the List ........")) {
				returningAttributesCombo.setText("All User Attributes with DN");
			}
		}

		// create and set properties to the browse button
		browseButton = new Button(c, SWT.NONE);

		browseButton.setLayoutData(new GridData(60, 23));
		browseButton.addSelectionListener(new SQLDeleteExportWizardPage1BrowseAttributesButtonListener(this));
		browseButton.setText("Browse..");
		browseButton.setVisible(false);

		// create search scope and search limit groups in a composite
		Composite searchComposite = new Composite(c, SWT.NONE);
		// Spans all three grid columns; its own two columns hold the scope and limits groups side
		// by side, then the referrals checkbox and a spacer label.
		searchComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1));
		GridLayout searchCompositeLayout = new GridLayout();
		searchCompositeLayout.verticalSpacing = 9;
		searchCompositeLayout.marginTop = 10;
		searchCompositeLayout.marginWidth = 0;
		searchCompositeLayout.numColumns = 2;
		searchComposite.setLayout(searchCompositeLayout);

		searchScopeGroup = new Group(searchComposite, SWT.NONE);
		GridLayout searchScopeLayout = new GridLayout();
		searchScopeLayout.marginWidth = 10;
		searchScopeLayout.marginTop = 10;
		searchScopeLayout.marginLeft = 10;
		searchScopeLayout.marginBottom = 10;
		searchScopeLayout.numColumns = 2;
		searchScopeGroup.setLayout(searchScopeLayout);
		searchScopeGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchScopeGroup.setText("Search Scope");

		baseButton = new Button(searchScopeGroup, SWT.RADIO);
		baseButton.setLayoutData(new GridData(97, SWT.DEFAULT));
		baseButton.setText("Base");

		oneLevelButton = new Button(searchScopeGroup, SWT.RADIO);
		oneLevelButton.setText("One Level");

		subtreeButton = new Button(searchScopeGroup, SWT.RADIO);
		// Spans both columns of the scope group, which puts Subtree on its own row below Base and
		// One Level.
		subtreeButton.setLayoutData(new GridData(SWT.BEGINNING, GridData.VERTICAL_ALIGN_BEGINNING, false, false, 2, 1));
		// Subtree is the default scope; saved settings, a scheduled export or initial values may
		// change it later.
		subtreeButton.setSelection(true);
		subtreeButton.setText("Subtree");

		searchLimitsGroup = new Group(searchComposite, SWT.NONE);
		GridLayout searchLimitsLayout = new GridLayout();
		searchLimitsLayout.marginWidth = 10;
		searchLimitsLayout.marginTop = 10;
		searchLimitsLayout.marginLeft = 10;
		searchLimitsLayout.marginBottom = 10;
		searchLimitsLayout.numColumns = 2;
		searchLimitsGroup.setLayout(searchLimitsLayout);
		searchLimitsGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchLimitsGroup.setText("Search Limits");

		Label countLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		countLimitLabel.setLayoutData(new GridData(87, SWT.DEFAULT));
		countLimitLabel.setText("Count Limit:");

		countLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		countLimitText.setLayoutData(new GridData(73, SWT.DEFAULT));
		countLimitText.addVerifyListener(new SQLDeleteExportWizardPage1CountLimitDigitsOnlyListener(this));
		// Default count limit of 1000. For a new export on an Active Directory browser it is
		// replaced by 0 and disabled at the end of this method.
		countLimitText.setText("1000");

		Label timeLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		timeLimitLabel.setLayoutData(new GridData(97, SWT.DEFAULT));
		timeLimitLabel.setText("Time Limit:");

		timeLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		timeLimitText.setLayoutData(new GridData(73, SWT.DEFAULT));
		timeLimitText.addVerifyListener(new SQLDeleteExportWizardPage1TimeLimitDigitsOnlyListener(this));
		timeLimitText.setText("0");

		enableReferralsButton = new Button(searchComposite, SWT.CHECK | SWT.LEFT);
		enableReferralsButton.setAlignment(SWT.LEFT);
		// Referrals are enabled by default; saved settings may clear this.
		enableReferralsButton.setSelection(true);
		enableReferralsButton.setText("Enable Referrals");

		spacerLabel = new Label(searchComposite, SWT.NONE);
		// Tab order in the search area: scope group, limits group, referrals checkbox, then
		// spacer. The limits group then tabs from count limit to time limit.
		searchComposite.setTabList(new Control[] { searchScopeGroup, searchLimitsGroup, enableReferralsButton, spacerLabel });
		searchLimitsGroup.setTabList(new Control[] { getCountLimitText(), getTimeLimit() });

		// replace file button
		replaceFileButton = new Button(c, SWT.CHECK);
		replaceFileButton.setSelection(false);
		replaceFileButton.setText("Replace File if Exists");
		// These two empty labels fill the rest of the replace-file row in the three-column grid.
		new Label(c, SWT.NONE);
		new Label(c, SWT.NONE);

		Composite formatDateTimeComposite = new Composite(c, SWT.NONE);
		// The DateTime formatting row is built and wired but hidden. It spans two columns, and the
		// empty label after it fills the third.
		formatDateTimeComposite.setVisible(false);
		formatDateTimeComposite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1));
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginTop = 5;
		gridLayout.marginWidth = 0;
		gridLayout.numColumns = 2;
		gridLayout.horizontalSpacing = 12;
		formatDateTimeComposite.setLayout(gridLayout);
		formatDateTimeButton = new Button(formatDateTimeComposite, SWT.CHECK);
		// The initial state comes from the stored preference variable_4, not from per-connection
		// history.
		formatDateTimeButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
		formatDateTimeButton.addSelectionListener(new SQLDeleteExportWizardPage1FormatDateTimeListener(this));
		formatDateTimeButton.setText("Format DateTime");

		Link link = new Link(formatDateTimeComposite, SWT.NONE);
		link.addSelectionListener(new SQLDeleteExportWizardPage1OpenDateTimeFormatListener(this));
		// The href is empty; the click is handled by the link's selection listener, not by opening
		// a URL.
		link.setText("<a href=\"\">DateTime Format</a>");

		new Label(c, SWT.NONE);

		// ** Delimit strings containing delimiter string with quotes
		Composite delimitStringComposite = new Composite(c, SWT.NONE);
		// Spans all three columns. It holds the hidden quote and delimiter controls in its own
		// three-column grid, with the scheduling buttons in a row below them.
		delimitStringComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing = 12;
		gridLayout2.numColumns = 3;
		gridLayout2.marginWidth = 0;
		gridLayout2.horizontalSpacing = 15;
		delimitStringComposite.setLayout(gridLayout2);
		Composite delimitStringSubComposite = new Composite(delimitStringComposite, SWT.NONE);
		GridLayout delimitStringSubCompositeLayout = new GridLayout();
		delimitStringSubCompositeLayout.marginHeight = 0;
		delimitStringSubCompositeLayout.verticalSpacing = 0;
		delimitStringSubCompositeLayout.marginWidth = 0;
		delimitStringSubComposite.setLayout(delimitStringSubCompositeLayout);
		delimitQuotesButton = new Button(delimitStringSubComposite, SWT.CHECK);
		// Hidden but selected by default; its state is still saved in ConnectionDO's ssl field.
		delimitQuotesButton.setVisible(false);
		delimitQuotesButton.setSelection(true);
		delimitQuotesButton.setText("Delimit Strings containing delimiter with double quotes");
		Label delimitStringLabel = new Label(delimitStringComposite, SWT.NONE);
		delimitStringLabel.setVisible(false);
		delimitStringLabel.setText("Delimiter Character:");

		delimiterText = new Text(delimitStringComposite, SWT.BORDER);
		delimiterText.setVisible(false);
		GridData gridData2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gridData2.widthHint = 30;
		delimiterText.setLayoutData(gridData2);
		// The default delimiter is a comma. It is stored in ConnectionDO's hostName field.
		delimiterText.setText(",");
		// Composite for scheduling and restoring defaults

		Composite bottomComposite = new Composite(delimitStringComposite, SWT.NONE);
		bottomComposite.setVisible(true);
		// Spans the three columns of its parent and sits at the bottom right, beneath the hidden
		// delimiter row.
		bottomComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true, 3, 1));
		GridLayout gridLayout3 = new GridLayout();
		gridLayout3.marginTop = 20;
		bottomComposite.setLayout(gridLayout3);

		scheduleButton = new Button(bottomComposite, SWT.NONE);
		scheduleButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		scheduleButton.addSelectionListener(new SQLDeleteExportWizardPage1ScheduleExportListener(this));
		scheduleButton.setText("     Schedule this Export     ");
		// view saved scheduled export

		viewSavedButton = new Button(bottomComposite, SWT.NONE);
		viewSavedButton.addSelectionListener(new SQLDeleteExportWizardPage1ViewSavedJobsListener(this));
		viewSavedButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		viewSavedButton.setText("View Saved for Scheduling");

		restoreDefaultsButton = new Button(bottomComposite, SWT.NONE);
		restoreDefaultsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		restoreDefaultsButton.addSelectionListener(new SQLDeleteExportWizardPage1RestoreDefaultsListener(this));
		restoreDefaultsButton.setText("Restore Defaults");
		// load the saved export settings for the current search base, if any
		try {
			// Looks up saved export settings keyed by connection name and the current search-base
			// text, so it must run after the search base has been filled. When settings are found,
			// they overwrite the widgets. Any exception is printed and ignored, which leaves the
			// defaults in place.
			ConnectionDO cdo = null;
			if ((cdo = ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName, getSearchBase().getText())) != null) {
				setConnectionDO(ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName, getSearchBase().getText()));
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		// check to see if opened from scheduled exports
		// update the pages according to that fields
		if (exportConnectionDO != null) {
			// Runs after the lookup above, so a scheduled export being edited takes precedence
			// over settings saved for the search base.
			initializeFields();
		}

		// The modify and scope listeners are attached only here, so the programmatic setText and
		// setSelection calls above do not trigger them; calls made later in this method do.
		exportFileNameCombo.addModifyListener(new SQLDeleteExportWizardPage1FileNameUpdateButtonsListener(this));

		searchBaseCombo.addModifyListener(new SQLDeleteExportWizardPage1SearchBaseUpdateButtonsListener(this));

		filterCombo.addModifyListener(new SQLDeleteExportWizardPage1FilterUpdateButtonsListener(this));

		returningAttributesCombo.addModifyListener(new SQLDeleteExportWizardPage1ReturningAttributesUpdateButtonsListener(this));

		countLimitText.addModifyListener(new SQLDeleteExportWizardPage1CountLimitUpdateButtonsListener(this));

		timeLimitText.addModifyListener(new SQLDeleteExportWizardPage1TimeLimitUpdateButtonsListener(this));

		baseButton.addSelectionListener(new SQLDeleteExportWizardPage1BaseScopeUpdateButtonsListener(this));

		oneLevelButton.addSelectionListener(new SQLDeleteExportWizardPage1OneLevelScopeUpdateButtonsListener(this));
		subtreeButton.addSelectionListener(new SQLDeleteExportWizardPage1SubtreeScopeUpdateButtonsListener(this));

		enableReferralsButton.addSelectionListener(new SQLDeleteExportWizardPage1EnableReferralsNoOpListener(this));

		replaceFileButton.addSelectionListener(new SQLDeleteExportWizardPage1ReplaceFileUpdateButtonsListener(this));

		delimitQuotesButton.addSelectionListener(new SQLDeleteExportWizardPage1DelimitStringsUpdateButtonsListener(this));

		delimiterText.addModifyListener(new SQLDeleteExportWizardPage1DelimiterUpdateButtonsListener(this));

		// A second listener on the referrals checkbox. Both run on each selection, in the order
		// they were added.
		enableReferralsButton.addSelectionListener(new SQLDeleteExportWizardPage1EnableReferralsUpdateButtonsListener(this));
		// hide the schedule and view saved exports buttons depending on the preferences and the running tool
		if (!ReadWriteFileSingleton.preferences.variable_8 || AdvLdapMainApp.ldapadminToolFlag || AdvLdapMainApp.adAdminToolFlag) {
			scheduleButton.setVisible(false);
			viewSavedButton.setVisible(false);
		}

		// Applied after saved settings and any scheduled export, so the constructor values
		// override both.
		if (hasInitialValues) {
			setValueForTabSearch();
		}
		// validate the search base, if the field is empty, populate the "RootDSE"
		if (searchBaseCombo != null) {
			if (searchBaseCombo.getText().equals("")) {
				searchBaseCombo.setText("RootDSE");
			}
		}

		if (returningAttributesCombo != null) {
			if (returningAttributesCombo.getText() != null) {
				// Collapses the three other all-attributes labels to "All User Attributes with
				// DN", so only that label reaches validation and export from this page.
				if (returningAttributesCombo.getText().equals("All User Attributes with DN and Operational Attributes")
						|| returningAttributesCombo.getText().equals("All User Attributes without DN")
						|| returningAttributesCombo.getText().equals("All User Attributes without DN, with Operational Attributes")) {
					returningAttributesCombo.setText("All User Attributes with DN");
				}
			}
		}
		// For a new export on an Active Directory browser, the count limit is forced to 0 and
		// locked. A scheduled export being edited keeps its stored limit.
		if (exportConnectionDO == null && currentAdvLdapBrowser.activeDirectoryFlag) {
			countLimitText.setText("0");
			countLimitText.setEnabled(false);
		}
	}

	/**
	 * Copies saved export settings into the widgets using the same field reuse as
	 * setFieldsForSavedExports, with one difference for the delimiter. A stored hostName longer
	 * than one character is replaced by a comma, so ";" is kept, "ab" becomes ",", and an empty
	 * value stays empty.
	 */
	private void setConnectionDO(ConnectionDO cdo) {
		getSearchBase().setText(cdo.getBaseDn());
		getCountLimitText().setText(cdo.getEntryCountLimit());
		getTimeLimit().setText(cdo.getTimeout());
		getFilterText().setText(cdo.getFilter());
		getEnableReferralsButton().setSelection(cdo.isEnableReferals());
		getBaseButton().setSelection(cdo.isBaseSearch());
		getOneLevelButton().setSelection(cdo.isOnelevelSearch());
		getSubtreeButton().setSelection(cdo.isSubTreeSearch());
		// ConnectionDO's protocol field carries the returning-attributes text here.
		getReturningAttributes().setText(cdo.getProtocol());
		// savePassword carries the replace-file flag, and ssl below carries the quote flag.
		getReplaceFileButton().setSelection(cdo.isSavePassword());
		if (cdo.getHostName().length() > 1) {
			getDelimiterText().setText(",");
		} else {
			getDelimiterText().setText(cdo.getHostName());
		}
		getDelimitStringContainingButton().setSelection(cdo.isSsl());
	}

	/**
	 * Determines if the page is complete.
	 */
	public boolean isPageComplete() {
		// The wizard reads this to decide whether Finish is allowed. Fields are checked in display
		// order, and the first empty one sets the message, disables the Schedule button and stops
		// the check. For example, an empty filter with a valid file and base shows "Filter must be
		// specified".
		if (exportFileNameCombo.getText().length() == 0) {
			// disable the schedule button
			if (scheduleButton != null && !scheduleButton.isDisposed()) {
				scheduleButton.setEnabled(false);
			}
			setMessage("File name must be specified", INFORMATION);
			return false;
		}
		if (searchBaseCombo != null) {
			if (searchBaseCombo.getText().length() == 0) {
				// disable the schedule button
				if (scheduleButton != null && !scheduleButton.isDisposed()) {
					scheduleButton.setEnabled(false);
				}
				setMessage("Search Base must be specified", INFORMATION);
				return false;
			}
		}
		if (filterCombo != null) {
			if (filterCombo.getText().length() == 0) {
				// disable the schedule button
				if (scheduleButton != null && !scheduleButton.isDisposed()) {
					scheduleButton.setEnabled(false);
				}
				setMessage("Filter must be specified", INFORMATION);
				return false;
			}
		}
		if (countLimitText != null) {
			if (countLimitText.getText().length() == 0) {
				// disable the schedule button
				if (scheduleButton != null && !scheduleButton.isDisposed()) {
					scheduleButton.setEnabled(false);
				}
				setMessage("Count limit must be specified", INFORMATION);
				return false;
			}
		}
		if (timeLimitText != null) {
			if (timeLimitText.getText().length() == 0) {
				// disable the schedule button
				if (scheduleButton != null && !scheduleButton.isDisposed()) {
					scheduleButton.setEnabled(false);
				}
				setMessage("Time limit must be specified", INFORMATION);
				return false;
			}
		}
		// The placeholder entry "Select from the List ........" counts as empty, the same as blank
		// text.
		if (returningAttributesCombo != null) {
			// validate the returning attributes
			if (returningAttributesCombo.getText().length() == 0 || returningAttributesCombo.getText().equals("Select from the List ........")) {
				// disable the button here
				if (scheduleButton != null && !scheduleButton.isDisposed()) {
					scheduleButton.setEnabled(false);
				}
				setMessage("Please select the returning attributes", INFORMATION);
				return false;
			}
		}
		// enable the schedule button
		if (scheduleButton != null && !scheduleButton.isDisposed()) {
			scheduleButton.setEnabled(true);
		}
		// save the info entered to the connection if the connection has a existing export object
		if (exportConnectionDO != null) {
			// Side effect: each successful check copies the page into the saved export object, so
			// that object stays current without a separate save step.
			setFieldsForSavedExports();
		}
		// Clears any message or error left by an earlier failed check.
		setMessage(null, INFORMATION);
		setErrorMessage(null);
		return true;
	}

	/**
	 * Method to initialize all the fields with the exportConnectionDo values
	 */
	public void initializeFields() {
		// Fills every widget from the saved export, including the hidden delimiter options. It
		// then hides the file name row, the scheduling buttons and Restore Defaults, so the saved
		// file name cannot be changed on this page.
		if (exportConnectionDO != null) {
			exportFileNameCombo.setText(exportConnectionDO.getExportFileName());
			searchBaseCombo.setText(exportConnectionDO.getBaseDn());
			filterCombo.setText(exportConnectionDO.getFilter());
			returningAttributesCombo.setText(exportConnectionDO.getProtocol());
			getBaseButton().setSelection(exportConnectionDO.isBaseSearch());
			getOneLevelButton().setSelection(exportConnectionDO.isOnelevelSearch());
			getSubtreeButton().setSelection(exportConnectionDO.isSubTreeSearch());
			countLimitText.setText(exportConnectionDO.getEntryCountLimit());
			timeLimitText.setText(exportConnectionDO.getTimeout());
			enableReferralsButton.setSelection(exportConnectionDO.isEnableReferals());
			replaceFileButton.setSelection(exportConnectionDO.isSavePassword());
			getDelimitStringContainingButton().setSelection(exportConnectionDO.isSsl());
			// Date formatting comes from the global setting, not from the saved export object.
			formatDateTimeButton.setSelection(ReadWriteFileSingleton.formatDates());
			getDelimiterText().setText(exportConnectionDO.getHostName());

			scheduleButton.setVisible(false);
			viewSavedButton.setVisible(false);
			exportFileNameCombo.setVisible(false);
			fileNameLabel.setVisible(false);
			openFileButton.setVisible(false);
			restoreDefaultsButton.setVisible(false);
			// If the LDAPConnection and port are different, disable the search, filter and browse button
			if (!(AdvLdapMainApp.currentAdvLdapBrowser.connectionName.equals(exportConnectionDO.getConnectionName()) && (AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.port
					.equals(exportConnectionDO.port)))) {
				// Compares with the static AdvLdapMainApp.currentAdvLdapBrowser, not this page's
				// browser field. When the saved export belongs to another connection name or port,
				// the search, filter and browse buttons are disabled and only typed edits remain
				// possible.
				searchButton.setEnabled(false);
				filterButton.setEnabled(false);
				browseButton.setEnabled(false);
			}
		}
	}

	/**
	 * Sets the fields when the page is opened from saved scheduled exports
	 */
	public void setFieldsForSavedExports() {
		// Writes the widgets back into the saved export using the field reuse of setConnectionDO:
		// protocol for attributes, hostName for delimiter, ssl for quotes and savePassword for
		// replace-file. It then derives the attribute flags and the search attribute list from the
		// attribute text.
		if (exportConnectionDO != null) {
			exportConnectionDO.setBaseDn(getSearchBase().getText());
			exportConnectionDO.setEntryCountLimit(getCountLimitText().getText());
			exportConnectionDO.setTimeout(getTimeLimit().getText());
			exportConnectionDO.setFilter(getFilterText().getText());
			exportConnectionDO.setEnableReferals(getEnableReferralsButton().getSelection());
			exportConnectionDO.setBaseSearch(getBaseButton().getSelection());
			exportConnectionDO.setOnelevelSearch(getOneLevelButton().getSelection());
			exportConnectionDO.setSubTreeSearch(getSubtreeButton().getSelection());
			exportConnectionDO.setProtocol(getReturningAttributes().getText());
			exportConnectionDO.setHostName(getDelimiterText().getText());
			exportConnectionDO.setSsl(getDelimitStringContainingButton().getSelection());
			exportConnectionDO.setSavePassword(getReplaceFileButton().getSelection());
			// setReturning attributes
			boolean operationalAttributes = false;
			boolean userAttributes = false;
			boolean useDN = false;

			// Maps the label to flags. "with DN" sets user attributes and DN; "without DN" sets
			// only user attributes; the two operational variants also set operational attributes.
			// Any other text, such as a typed list, leaves all three false.
			if (getReturningAttributes().getText().equals("All User Attributes with DN")) {
				userAttributes = true;
				useDN = true;
			} else if (getReturningAttributes().getText().equals("All User Attributes without DN")) {
				userAttributes = true;
				useDN = false;
			} else if (getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")) {
				userAttributes = true;
				operationalAttributes = true;
				useDN = true;
			} else if (getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")) {
				userAttributes = true;
				operationalAttributes = true;
				useDN = false;
			}
			exportConnectionDO.setExportDN(useDN);
			// Splits the text into names. A label such as "All User Attributes with DN" becomes a
			// one-element array, which the override below replaces when userAttributes is set.
			String[] attributes = createAttributesArray(getReturningAttributes().getText(), operationalAttributes);
			exportConnectionDO.setSearchAttributes(attributes);
			exportConnectionDO.setExportFileName(getExportFileName().getText());
			// assign the correct values
			exportConnectionDO.setAllUserAttributes(userAttributes);
			// With operational attributes, the list becomes the connection's full set from the
			// singleton; with user attributes only, it becomes AdvLdapBrowser.onlyUserAttr. A
			// typed list such as "cn,mail" keeps the split result.
			if (userAttributes && operationalAttributes) {
				exportConnectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
			} else if (userAttributes) {
				exportConnectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
			}
		}
	}

	/**
	 * Creates a ConnectionDO object with the parameters selected in the wizard
	 */
	public ConnectionDO createConnectionDOForSchedule() {
		// Builds a new ConnectionDO for scheduling. Connection, authentication and referral
		// details are copied from the browser's connection, and search options are read from the
		// page.
		ConnectionDO temp = new ConnectionDO();
		temp.setBaseDn(getSearchBase().getText());
		// The protocol, hostName, ssl and savePassword values copied from the connection are
		// overwritten further down with the attribute text, delimiter, quote flag and replace-file
		// flag. That later step must stay after these copies, or the scheduled object would carry
		// connection values in those fields.
		temp.setProtocol(currentAdvLdapBrowser.connectionDO.getProtocol());
		temp.setPort(currentAdvLdapBrowser.connectionDO.getPort());
		temp.setHostName(currentAdvLdapBrowser.connectionDO.getHostName());
		temp.setConnectionName(currentAdvLdapBrowser.connectionDO.getConnectionName());
		temp.setPassword(currentAdvLdapBrowser.connectionDO.getPassword());
		temp.setBindDN(currentAdvLdapBrowser.connectionDO.getBindDN());
		temp.setEntryCountLimit(getCountLimitText().getText());
		temp.setTimeout(getTimeLimit().getText());
		temp.setFilter(getFilterText().getText());

		temp.setSsl(currentAdvLdapBrowser.connectionDO.isSsl());
		temp.setSavePassword(currentAdvLdapBrowser.connectionDO.isSavePassword());
		temp.setNever(currentAdvLdapBrowser.connectionDO.never);
		temp.setSearching(currentAdvLdapBrowser.connectionDO.searching);
		temp.setFinding(currentAdvLdapBrowser.connectionDO.finding);
		temp.setAlways(currentAdvLdapBrowser.connectionDO.always);
		temp.setEnableReferals(getEnableReferralsButton().getSelection());
		temp.setConnectNow(currentAdvLdapBrowser.connectionDO.isConnectNow());

		// save the authentication and referral information
		temp.setAnonymousAuthentication(currentAdvLdapBrowser.connectionDO.isAnonymousAuthentication());
		temp.setSimpleAuthentication(currentAdvLdapBrowser.connectionDO.isSimpleAuthentication());
		temp.setAnonymousReferrals(currentAdvLdapBrowser.connectionDO.anonymousReferrals);
		temp.setAuthReferrals(currentAdvLdapBrowser.connectionDO.authReferrals);
		temp.setBindReferrals(currentAdvLdapBrowser.connectionDO.bindReferrals);
		temp.setRebingReferrals(currentAdvLdapBrowser.connectionDO.rebingReferrals);
		// set scope
		temp.setBaseSearch(getBaseButton().getSelection());
		temp.setOnelevelSearch(getOneLevelButton().getSelection());
		temp.setSubTreeSearch(getSubtreeButton().getSelection());
		// set attributes
		temp.setProtocol(getReturningAttributes().getText());
		// set csv options and path Names
		temp.setHostName(getDelimiterText().getText());
		temp.setSsl(getDelimitStringContainingButton().getSelection());
		temp.setSavePassword(getReplaceFileButton().getSelection());
		// setReturning attributes
		boolean operationalAttributes = false;
		boolean userAttributes = false;
		boolean useDN = false;

		// Same label-to-flag mapping and attribute-list override as setFieldsForSavedExports,
		// applied to the new object.
		if (getReturningAttributes().getText().equals("All User Attributes with DN")) {
			userAttributes = true;
			useDN = true;
		} else if (getReturningAttributes().getText().equals("All User Attributes without DN")) {
			userAttributes = true;
			useDN = false;
		} else if (getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")) {
			userAttributes = true;
			operationalAttributes = true;
			useDN = true;
		} else if (getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")) {
			userAttributes = true;
			operationalAttributes = true;
			useDN = false;
		}
		temp.setExportDN(useDN);
		String[] attributes = createAttributesArray(getReturningAttributes().getText(), operationalAttributes);
		temp.setSearchAttributes(attributes);
		temp.setExportFileName(getExportFileName().getText());
		// assign the correct values
		temp.setAllUserAttributes(userAttributes);
		if (userAttributes && operationalAttributes) {
			temp.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
		} else if (userAttributes) {
			temp.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		// A new object is returned on each call, and this page keeps no reference to it.
		return temp;
	}

	/**
	 * This method converts the case4ReturningAttributes to String[]
	 * 
	 * @param case4ReturningAttributes
	 *            : user value selected from the returning attributes
	 * @param operationalAttributes
	 *            : flag to have the operational attributes included
	 * @return String[] : the attributes conresponding to the user input
	 */
	public String[] createAttributesArray(String case4ReturningAttributes, boolean operationalAttributes) {
		// split the comma separated attributes
		String[] returningAttributes = case4ReturningAttributes.split(",");
		// Operational attributes are appended after the split names, so two names plus a 30-name
		// operational set give a 32-element array with the chosen names first. Java split drops
		// trailing empty strings, so "cn,mail," gives two names, while an empty string gives one
		// empty name.
		if (operationalAttributes) {
			String[] temp = new String[returningAttributes.length + ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName).length];
			System.arraycopy(returningAttributes, 0, temp, 0, returningAttributes.length);
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName), 0, temp, returningAttributes.length,
					ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName).length);
			return temp;
		}// if attributes needs to be added
		// Without the flag, the split array is returned as it is.
		return returningAttributes;
	}// createAttributesArray

	/**
	 * JFace calls this when help is requested on the page; it opens a fixed help topic through
	 * AdvLdapMainApp.
	 */
	public void performHelp() {
		AdvLdapMainApp.openHelpUrl("exportdataasupdatestatements.html");
	}

	/**
	 * @return Returns the countLimitText.
	 */
	public Text getCountLimitText() {
		return countLimitText;
	}

	/**
	 * @param countLimitText
	 *            The countLimitText to set.
	 */
	public void setCountLimitText(Text countLimitText) {
		// The setters only swap the field reference. The new widget is not placed in the layout
		// and gets no listeners, but the getters and the methods above then read it.
		this.countLimitText = countLimitText;
	}

	/**
	 * @return Returns the dnText.
	 */
	public Combo getSearchBase() {
		// Returns the live combo, not its text, so callers read and change the widget directly.
		return searchBaseCombo;
	}

	/**
	 * @param dnText
	 *            The dnText to set.
	 */
	public void setSearchBase(Combo dnText) {
		this.searchBaseCombo = dnText;
	}

	/**
	 * @return Returns the timeLimit.
	 */
	public Text getTimeLimit() {
		return timeLimitText;
	}

	/**
	 * @param timeLimit
	 *            The timeLimit to set.
	 */
	public void setTimeLimit(Text timeLimit) {
		this.timeLimitText = timeLimit;
	}

	/**
	 * @return Returns the subtreeButton.
	 */
	public Button getSubtreeButton() {
		return subtreeButton;
	}

	/**
	 * @param subtreeButton
	 *            The subtreeButton to set.
	 */
	public void setSubtreeButton(Button subtreeButton) {
		this.subtreeButton = subtreeButton;
	}

	/**
	 * @return Returns the oneLevelButton.
	 */
	public Button getOneLevelButton() {
		return oneLevelButton;
	}

	/**
	 * @param oneLevelButton
	 *            The oneLevelButton to set.
	 */
	public void setOneLevelButton(Button oneLevelButton) {
		this.oneLevelButton = oneLevelButton;
	}

	/**
	 * @return Returns the baseButton.
	 */
	public Button getBaseButton() {
		return baseButton;
	}

	/**
	 * @param baseButton
	 *            The baseButton to set.
	 */
	public void setBaseButton(Button baseButton) {
		this.baseButton = baseButton;
	}

	/**
	 * @return Returns the returningAttributes.
	 */
	public Combo getReturningAttributes() {
		return returningAttributesCombo;
	}

	/**
	 * @param returningAttributes
	 *            The returningAttributes to set.
	 */
	public void setReturningAttributes(Combo returningAttributes) {
		this.returningAttributesCombo = returningAttributes;
	}

	/**
	 * @return Returns the filterText.
	 */
	public Combo getFilterText() {
		return filterCombo;
	}

	/**
	 * @param filterText
	 *            The filterText to set.
	 */
	public void setFilterText(Combo filterText) {
		this.filterCombo = filterText;
	}

	/**
	 * @return Returns the exportFileName.
	 */
	public Combo getExportFileName() {
		return exportFileNameCombo;
	}

	/**
	 * @param exportFileName
	 *            The exportFileName to set.
	 */
	public void setExportFileName(Combo exportFileName) {
		this.exportFileNameCombo = exportFileName;
	}

	/**
	 * @return Returns the parentShell.
	 */
	public Shell getParentShell() {
		return parentShell;
	}

	/**
	 * @param parentShell
	 *            The parentShell to set.
	 */
	public void setParentShell(Shell parentShell) {
		this.parentShell = parentShell;
	}

	/**
	 * @return Returns the currentAdvLdapBrowser.
	 */
	public AdvLdapBrowser getCurrentAdvLdapBrowser() {
		return currentAdvLdapBrowser;
	}

	/**
	 * @param currentAdvLdapBrowser
	 *            The currentAdvLdapBrowser to set.
	 */
	public void setCurrentAdvLdapBrowser(AdvLdapBrowser currentAdvLdapBrowser) {
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
	}

	public Button getEnableReferralsButton() {
		return enableReferralsButton;
	}

	public void setEnableReferralsButton(Button enableReferralsButton) {
		this.enableReferralsButton = enableReferralsButton;
	}

	public Button getReplaceFileButton() {
		return replaceFileButton;
	}

	public void setReplaceFileButton(Button replaceFileButton) {
		this.replaceFileButton = replaceFileButton;
	}

	public Text getDelimiterText() {
		return delimiterText;
	}

	public void setDelimiterText(Text delimiterText) {
		this.delimiterText = delimiterText;
	}

	public Button getDelimitStringContainingButton() {
		return delimitQuotesButton;
	}

	public void setDelimitStringContainingButton(Button delimitStringContainingButton) {
		this.delimitQuotesButton = delimitStringContainingButton;
	}

	/**
	 * Redeclared as public so objects holding a reference to this page can reach the wizard
	 * container; the inherited protected method cannot be called from outside the class hierarchy
	 * or the JFace package.
	 */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() { return super.getContainer(); }
}
