/*
 * Builds the first page of a CSV export wizard for an LDAP browser: a form for the output file,
 * search base, filter, returning attributes, scope, count and time limits, referrals, delimiter
 * and date formatting. createControl lays out the widgets and seeds them from per-connection
 * history kept in ReadWriteFileSingleton. It then overlays, in order, a saved export found for the
 * search base, a saved export passed to the constructor, and values passed in by the caller, and
 * only after that attaches the listeners, each built with this page. isPageComplete validates the
 * fields in a fixed order and, when a saved export is being edited, writes the form back into it,
 * while createConnectionDOForSchedule builds a new ConnectionDO from the browser's connection plus
 * the form. ConnectionDO fields are reused for export data: ssl holds the quote-delimiting flag
 * and savePassword the replace-file flag.
 */
package com.britefen.wizards;

import javax.naming.directory.SearchControls;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.britefen.wizarddos.ConnectionDO;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.IMessageProvider;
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
 * Most widgets are package-visible fields or have public getters, so the separate listener
 * classes, each constructed with this page, can read and change them.
 */
public class CsvExportWizardPage1 extends WizardPage {
	
	private Label spacerLabel;

	private Button restoreDefaultsButton;

	private Group searchLimitsGroup;

	private Group searchScopeGroup;

	private Button browseButton;

	private Button filterButton;

	private Button searchBaseButton;

	private Button openCsvFileButton;	

	/**
	 * Package-private widget fields are shared with the listener classes; they are null until
	 * createControl runs, so no method that touches them may be called earlier.
	 */
	Text countLimitText; 
	
	Combo searchBase; 
	
	Button enableReferralsButton;	

	Text timeLimitText;

	Button subtreeButton;

	Button oneLevelButton;

	Button baseButton;	
	
	Button replaceFileButton;	
	
	Combo returningAttributes;

	Combo filterText;

	Combo csvFileName;

	Shell parentShell;

	AdvLdapBrowser currentAdvLdapBrowser;	

	/**
	 * When true, createControl lets the browser's current DN decide the search base and forces the
	 * filter to "(objectclass=*)".
	 */
	private boolean fromSearchTab;
	
	Button delimitStringContainingButton;
	
	Text delimiterText;
	
	private Button scheduleExportButton;
	
	/**
	 * Saved export being edited, taken from the constructor; setConnectionDO does not assign it.
	 * When non-null the page works in edit mode: file name and scheduling controls are hidden, and
	 * every successful isPageComplete copies the form back into this object.
	 */
	private ConnectionDO connectionDO;	
	
	Button formatDateTimeButton;
		
	private Button viewSavedExportsButton;
	
	private Label csvFileNameLabel; 
	
	/**
	 * Set only by the second constructor; it makes createControl call setValueForTabSearch last,
	 * so the passed values win over history and saved exports.
	 */
	private boolean prefilled;	
	
	/**
	 * The initial* fields are read only by setValueForTabSearch, so they matter only when
	 * prefilled is true.
	 */
	private String initialSearchBase;
	private int initialScope;
	private String initialFilter;
	private String[] initialAttributes;
	private int initialCountLimit = 0;
		
	/**
	 * Plain constructor: prefilled stays false, so the initial* fields keep their defaults and are
	 * never read.
	 */
	public CsvExportWizardPage1(Shell parentShell, AdvLdapBrowser currentAdvLdapBrowser, boolean fromSearchTab, ConnectionDO connectionDO) {
		super(" CSV (Comma Seperated) Format");
		setTitle(" CSV (Comma Seperated) Format");
		setDescription("Please Click Finish to export the data in csv format");
		this.parentShell = parentShell;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.fromSearchTab = fromSearchTab;
		this.connectionDO = connectionDO;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/export_wiz.png"));
	} 
	

	/**
	 * Prefilled constructor: stores the search values to be applied by setValueForTabSearch once
	 * the widgets exist.
	 */
	public CsvExportWizardPage1(Shell parentShell, AdvLdapBrowser currentAdvLdapBrowser, boolean fromSearchTab, ConnectionDO connectionDO, String searchBase, int scope, String filter, String[] attributes, int countLimit) {
		super(" CSV (Comma Seperated) Format");
		setTitle(" CSV (Comma Seperated) Format");
		setDescription("Please Click Finish to export the data in csv format");
		this.parentShell = parentShell;
		this.connectionDO = connectionDO;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.fromSearchTab = fromSearchTab;
		this.initialSearchBase = searchBase;
		this.initialScope = scope;
		this.initialFilter = filter;
		this.initialCountLimit = countLimit;
		this.initialAttributes = attributes;
		this.prefilled = true;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/ExportWizard_64x64.bmp"));		
	}

	
	
	/**
	 * Copies the constructor's search values into the widgets; it needs createControl to have
	 * created them, and initialAttributes must be non-null because it is dereferenced below.
	 */
	public void setValueForTabSearch(){
		// Search base precedence: the passed base, then the connection's base DN, then the literal
		// "RootDSE" when both are null or empty.
		if (initialSearchBase != null && !initialSearchBase.equals("")) {
			searchBase.setText(initialSearchBase);
		} else if (currentAdvLdapBrowser.connectionDO.baseDn != null && !currentAdvLdapBrowser.connectionDO.baseDn.equals("")) {
			searchBase.setText(currentAdvLdapBrowser.connectionDO.baseDn);
		} else {
			searchBase.setText("RootDSE");
		}
		
		// All three radios are set explicitly because a programmatic setSelection on an SWT radio
		// does not clear its siblings; a scope value matching none of the three constants leaves
		// the radios as they were, which is Subtree by default.
		if(initialScope == SearchControls.SUBTREE_SCOPE){
			subtreeButton.setSelection(true);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(false);
		}else if(initialScope == SearchControls.OBJECT_SCOPE){
			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(true);
		}else if(initialScope == SearchControls.ONELEVEL_SCOPE){
			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(true);
			baseButton.setSelection(false);
		}

		filterText.setText(initialFilter);
		// Example: a countLimit of 500 shows "500"; it replaces the "1000" default set in
		// createControl.
		countLimitText.setText(Integer.toString(initialCountLimit));
		
		// equals on an array compares object identity, so this label is shown only when the caller
		// passed the same array instance that getAllUserAttr returns; any other array goes to the
		// join below.
		if(initialAttributes.equals(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName))){
			this.returningAttributes.setText("All User Attributes with DN and Operational Attributes");
		}else{
			// Joins the names with commas and no spaces, e.g. {"cn","mail","uid"} gives
			// "cn,mail,uid"; an empty array gives "".
			String attr = "";
			int length = initialAttributes.length;
			for(int i=0;i<length;i++){
				attr = attr + initialAttributes[i];
				if(i < length-1){
					attr = attr +",";
				}
			}
			this.returningAttributes.setText(attr);
		}
	}
	

	/**
	 * Create contents of the wizard page
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent) {
		
		// Three-column grid: each row is a label, a wide input and a button; rows needing fewer
		// cells are padded with empty labels further down.
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 1;
		gridLayout.numColumns = 3;
		container.setLayout(gridLayout);
		setControl(container);
		
		ReadWriteFileSingleton.getCsvFileName(currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getReturningAttributes(currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName);

		csvFileNameLabel = new Label(container, SWT.NONE);
		csvFileNameLabel.setText("Csv File Name:");

		csvFileName = new Combo(container, SWT.BORDER);
		GridData gd_fileName = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_fileName.widthHint = 321;
		csvFileName.setLayoutData(gd_fileName);
		// Items come from the connection's saved file name history; the most recent entry is
		// preselected when any exist.
		csvFileName.setItems(ReadWriteFileSingleton.getCsvFileName(currentAdvLdapBrowser.connectionName));
		if (csvFileName.getItemCount() > 0)
			csvFileName.select(0); 

		openCsvFileButton = new Button(container, SWT.NONE);
		GridData gd_button = new GridData(60, SWT.DEFAULT);
		gd_button.horizontalAlignment = SWT.FILL;
		openCsvFileButton.setLayoutData(gd_button);
		openCsvFileButton.addSelectionListener(new CsvExportWizardPage1BrowseFileNameListener(this));

		openCsvFileButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));

		Label searchBaseLabel = new Label(container, SWT.NONE);
		searchBaseLabel.setText("Search Base:");

		searchBase = new Combo(container, SWT.BORDER);
		GridData gd_searchBase = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_searchBase.widthHint = 321;
		searchBase.setLayoutData(gd_searchBase);
		searchBase.setItems(ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName));
		if (searchBase.getItemCount() > 0) {
			
			// With history, the first entry is shown only if the current DN is null or the page is
			// not from the search tab; the check below overwrites it anyway whenever a current DN
			// exists.
			if(!fromSearchTab || currentAdvLdapBrowser.currentDn == null){
				searchBase.select(0);
			}
		}else{
			if(currentAdvLdapBrowser.currentDn != null){
				searchBase.setText(currentAdvLdapBrowser.currentDn);
			}			
		}
		// Net effect: a non-null current DN always becomes the search base text; with a null DN
		// the first history entry is shown, or nothing, which is later replaced by "RootDSE".
		if (currentAdvLdapBrowser.currentDn != null) {
			searchBase.setText(currentAdvLdapBrowser.currentDn);
		}

		searchBaseButton = new Button(container, SWT.NONE);
		GridData gd_button1 = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gd_button1.horizontalAlignment = SWT.FILL;
		searchBaseButton.setLayoutData(gd_button1);
		searchBaseButton.addSelectionListener(new CsvExportWizardPage1BrowseSearchBaseListener(this));

		searchBaseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));

		Label filterLabel = new Label(container, SWT.NONE);
		filterLabel.setText("Filter:");

		filterText = new Combo(container, SWT.BORDER);
		GridData gd_filter = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_filter.widthHint = 321;
		filterText.setLayoutData(gd_filter);
		filterText.setItems(ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName));
		if (filterText.getItemCount() > 0)
			filterText.select(0);
		else {
			// With no saved filters, a default "(objectclass=*)" entry is stored and the list
			// reloaded, so select(0) below has an item to pick.
			ReadWriteFileSingleton.saveFileFilter(currentAdvLdapBrowser.connectionName, "(objectclass=*)",
					"Empty\n#42#42objectClass#42#42Begining With#42#42#42#42add#42sub");
			filterText.setItems(ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName));
			filterText.select(0);
		}
		// From the search tab the filter text is forced to match every object, regardless of
		// history.
		if (fromSearchTab)
			filterText.setText("(objectclass=*)");

		filterButton = new Button(container, SWT.NONE);
		GridData gd_filterButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gd_filterButton.horizontalAlignment = SWT.FILL;
		filterButton.setLayoutData(gd_filterButton);
		filterButton.addSelectionListener(new CsvExportWizardPage1OpenFilterDialogListener(this));
		filterButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));

		Label returningAttributesLabel = new Label(container, SWT.NONE);
		returningAttributesLabel.setText("Returning Attributes:");

		returningAttributes = new Combo(container, SWT.BORDER);
		GridData gd_returningAttributes = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_returningAttributes.widthHint = 321;
		returningAttributes.setLayoutData(gd_returningAttributes);
		returningAttributes.addSelectionListener(new CsvExportWizardPage1BrowseAttributesComboListener(this));
		returningAttributes.setItems(StaticText.attributeReturnArray);
		// setItems replaces the whole item list, so the list shown is the one from the
		// per-connection history, not the static array set just before.
		returningAttributes.setItems(ReadWriteFileSingleton.getReturningAttributes(currentAdvLdapBrowser.connectionName));
		// The third item is preselected only when there are at least three; otherwise the text
		// falls back to "All User Attributes with DN".
		if (returningAttributes.getItemCount() > 0 && returningAttributes.getItemCount() > 2)
			returningAttributes.select(2);
		else
			returningAttributes.setText("All User Attributes with DN");
		// The list's placeholder entry is never left as the value, since isPageComplete rejects
		// it.
		if (returningAttributes.getText() != null && returningAttributes.getText().equals("Select from the List ........"))
			returningAttributes.setText("All User Attributes with DN");

		browseButton = new Button(container, SWT.NONE);
		GridData gd_browseButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gd_browseButton.horizontalAlignment = SWT.FILL;
		gd_browseButton.verticalAlignment = SWT.FILL;
		browseButton.setLayoutData(gd_browseButton);
		browseButton.addSelectionListener(new CsvExportWizardPage1BrowseAttributesButtonListener(this));
		browseButton.setText("Browse..");

		Composite searchCriteriaComposite = new Composite(container, SWT.NONE);
		searchCriteriaComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1));
		GridLayout gl_searchCriteriaComposite = new GridLayout();
		gl_searchCriteriaComposite.verticalSpacing = 9;
		gl_searchCriteriaComposite.marginTop = 10;
		gl_searchCriteriaComposite.marginWidth = 0;
		gl_searchCriteriaComposite.numColumns = 2;
		searchCriteriaComposite.setLayout(gl_searchCriteriaComposite);

		searchScopeGroup = new Group(searchCriteriaComposite, SWT.NONE);
		GridLayout gl_searchScopeGroup = new GridLayout();
		gl_searchScopeGroup.marginWidth = 10;
		gl_searchScopeGroup.marginTop = 10;
		gl_searchScopeGroup.marginLeft = 10;
		gl_searchScopeGroup.marginBottom = 10;
		gl_searchScopeGroup.numColumns = 2;
		searchScopeGroup.setLayout(gl_searchScopeGroup);
		searchScopeGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchScopeGroup.setText("Search Scope");

		// The three radios share one Group, so SWT keeps just one of them selected when the user
		// clicks; Subtree starts selected.
		baseButton = new Button(searchScopeGroup, SWT.RADIO);
		baseButton.setLayoutData(new GridData(97, SWT.DEFAULT));
		baseButton.setText("Base");

		oneLevelButton = new Button(searchScopeGroup, SWT.RADIO);
		oneLevelButton.setText("One Level");

		subtreeButton = new Button(searchScopeGroup, SWT.RADIO);
		subtreeButton.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 2, 1));
		subtreeButton.setSelection(true);
		subtreeButton.setText("Subtree");

		searchLimitsGroup = new Group(searchCriteriaComposite, SWT.NONE);
		GridLayout gl_searchLimitsGroup = new GridLayout();
		gl_searchLimitsGroup.marginWidth = 10;
		gl_searchLimitsGroup.marginTop = 10;
		gl_searchLimitsGroup.marginLeft = 10;
		gl_searchLimitsGroup.marginBottom = 10;
		gl_searchLimitsGroup.numColumns = 2;
		searchLimitsGroup.setLayout(gl_searchLimitsGroup);
		searchLimitsGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchLimitsGroup.setText("Search Limits");

		Label countLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		countLimitLabel.setLayoutData(new GridData(87, SWT.DEFAULT));
		countLimitLabel.setText("Count Limit:");

		countLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		countLimitText.setLayoutData(new GridData(73, SWT.DEFAULT));
		// The verify listener screens edits to the count limit before they reach the field.
		countLimitText.addVerifyListener(new CsvExportWizardPage1CountLimitDigitsOnlyListener(this));
		// Defaults: count limit 1000 and time limit 0; an Active Directory connection without a
		// saved export gets the count limit reset to 0 and locked at the end of this method.
		countLimitText.setText("1000");

		Label timeLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		timeLimitLabel.setLayoutData(new GridData(97, SWT.DEFAULT));
		timeLimitLabel.setText("Time Limit:");

		timeLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		timeLimitText.setLayoutData(new GridData(73, SWT.DEFAULT));
		timeLimitText.addVerifyListener(new CsvExportWizardPage1TimeLimitDigitsOnlyListener(this));
		timeLimitText.setText("0");

		enableReferralsButton = new Button(searchCriteriaComposite, SWT.LEFT | SWT.CHECK);
		enableReferralsButton.setAlignment(SWT.LEFT);
		enableReferralsButton.setSelection(true);
		enableReferralsButton.setText("Enable Referrals");

		spacerLabel = new Label(searchCriteriaComposite, SWT.NULL);
		// Tab order moves through scope, limits, referrals and spacer as units, then inside the
		// limits group from count to time.
		searchCriteriaComposite.setTabList(new Control[] { searchScopeGroup, searchLimitsGroup, enableReferralsButton, spacerLabel });

		searchLimitsGroup.setTabList(new Control[] { getCountLimitText(), getTimeLimit() });
		
		replaceFileButton = new Button(container, SWT.CHECK);
		replaceFileButton.setSelection(false);
		replaceFileButton.setText("Replace File if Exists");
		
		// Two empty labels fill the rest of the replace-file row, so the date format composite
		// starts in the first column of the next row.
		new Label(container, SWT.NONE);
		
		new Label(container, SWT.NONE);
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1));
		GridLayout gl_composite = new GridLayout();
		gl_composite.marginHeight = 0;
		gl_composite.marginTop = 5;
		gl_composite.marginWidth = 0;
		gl_composite.numColumns = 2;
		gl_composite.horizontalSpacing = 12;
		composite.setLayout(gl_composite);
		
		formatDateTimeButton = new Button(composite, SWT.CHECK);
		// The checkbox starts from the stored preference variable_4; initializeFields later
		// overrides it from ReadWriteFileSingleton.formatDates in edit mode.
		formatDateTimeButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
		formatDateTimeButton.addSelectionListener(new CsvExportWizardPage1FormatDateTimeListener(this));
		formatDateTimeButton.setText("Format DateTime");
		
		Link link = new Link(composite, SWT.NONE);
		link.addSelectionListener(new CsvExportWizardPage1OpenDateTimeFormatListener(this));
		link.setText("<a href=\"\">DateTime Format</a>");
		
		// Fills the third cell of the date format row, whose composite spans two columns.
		new Label(container, SWT.NONE);
		
		Composite composite_1 = new Composite(container, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.verticalSpacing = 12;
		gl_composite_1.numColumns = 3;
		gl_composite_1.marginWidth = 0;
		gl_composite_1.horizontalSpacing = 15;
		composite_1.setLayout(gl_composite_1);


		
		Composite composite_2 = new Composite(composite_1, SWT.NONE);
		GridLayout gl_composite_2 = new GridLayout();
		gl_composite_2.marginHeight = 0;
		gl_composite_2.verticalSpacing = 0;
		gl_composite_2.marginWidth = 0;
		composite_2.setLayout(gl_composite_2);
		
		delimitStringContainingButton = new Button(composite_2, SWT.CHECK);
		delimitStringContainingButton.setSelection(true);
		delimitStringContainingButton.setText("Delimit Strings containing delimiter with double quotes");
		
		Label delimiterCharacterLabel = new Label(composite_1, SWT.NONE);
		delimiterCharacterLabel.setText("Delimiter Character:");
		
		delimiterText = new Text(composite_1, SWT.BORDER);
		GridData gd_delimiterText = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_delimiterText.widthHint = 30;
		delimiterText.setLayoutData(gd_delimiterText);
		delimiterText.setText(",");
		// The delimiter field starts as a comma and gets an extra listener from AdvLdapMainApp
		// with "," as its argument.
		AdvLdapMainApp.addCsvListener(delimiterText, ",");	
		
		Composite scheduleExportComposite = new Composite(composite_1, SWT.NONE);
		scheduleExportComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true, 3, 1));
		GridLayout gl_scheduleExportComposite= new GridLayout();
		gl_scheduleExportComposite.marginTop = 20;
		scheduleExportComposite.setLayout(gl_scheduleExportComposite);
		
		  scheduleExportButton = new Button(scheduleExportComposite, SWT.NONE);
		  scheduleExportButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		  scheduleExportButton.addSelectionListener(new CsvExportWizardPage1ScheduleExportListener(this));
		
		scheduleExportButton.setText("   Schedule this CSV Export   ");
		
		viewSavedExportsButton = new Button(scheduleExportComposite, SWT.NONE);
	  	viewSavedExportsButton.addSelectionListener(new CsvExportWizardPage1ViewSavedJobsListener(this));
	  	viewSavedExportsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	  	viewSavedExportsButton.setText("View Saved for Scheduling");
	  
		
		restoreDefaultsButton = new Button(scheduleExportComposite, SWT.NONE);
		restoreDefaultsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		restoreDefaultsButton.addSelectionListener(new CsvExportWizardPage1RestoreDefaultsListener(this));
		restoreDefaultsButton.setText("Restore Defaults");
		
		try {
			
			// Looks up a saved export for this connection and the search base chosen above; the
			// local variable shadows the field, so the field and edit mode are unaffected by this
			// lookup.
			ConnectionDO connectionDO = ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName, getSearchBase().getText());
			if (connectionDO != null) {
				// A match fills the form through setConnectionDO; the lookup is repeated here, so
				// both calls must return equivalent objects.
				setConnectionDO(ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName, getSearchBase().getText()));
			}
		} catch (Exception e) {
			// A failing lookup is printed and ignored, leaving the history-based values in place.
			e.printStackTrace();
		}
		
		// This tests the field, so edit mode comes only from the constructor's saved export and
		// overwrites what the lookup above filled in.
		if (connectionDO != null) {			 
			 initializeFields(); 
		 }
		 
		 // Listeners are added only after every initial value is set, so the setText calls above
		 // do not trigger them.
		 csvFileName.addModifyListener(new CsvExportWizardPage1FileNameUpdateButtonsListener(this));
		 
		 searchBase.addModifyListener(new CsvExportWizardPage1SearchBaseUpdateButtonsListener(this));
		  
		 filterText.addModifyListener(new CsvExportWizardPage1FilterUpdateButtonsListener(this));
				
		 returningAttributes.addModifyListener(new CsvExportWizardPage1ReturningAttributesUpdateButtonsListener(this));
		 
		countLimitText.addModifyListener(new CsvExportWizardPage1CountLimitUpdateButtonsListener(this));
		 
		timeLimitText.addModifyListener(new CsvExportWizardPage1TimeLimitUpdateButtonsListener(this));

		 baseButton.addSelectionListener(new CsvExportWizardPage1BaseScopeUpdateButtonsListener(this));

		 oneLevelButton.addSelectionListener(new CsvExportWizardPage1OneLevelScopeUpdateButtonsListener(this));

		 subtreeButton.addSelectionListener(new CsvExportWizardPage1SubtreeScopeUpdateButtonsListener(this));
		 
		 enableReferralsButton.addSelectionListener(new CsvExportWizardPage1EnableReferralsNoOpListener(this));
		 
		 replaceFileButton.addSelectionListener(new CsvExportWizardPage1ReplaceFileUpdateButtonsListener(this));
		
      	 delimitStringContainingButton.addSelectionListener(new CsvExportWizardPage1DelimitStringsUpdateButtonsListener(this));
		
		  delimiterText.addModifyListener(new CsvExportWizardPage1DelimiterUpdateButtonsListener(this));		
			
		// enableReferralsButton receives a second selection listener here, in addition to the one
		// added above.
		enableReferralsButton.addSelectionListener(new CsvExportWizardPage1EnableReferralsUpdateButtonsListener(this));
		 
		 // Scheduling buttons are hidden when preference variable_8 is false or either admin tool
		 // flag in AdvLdapMainApp is set.
		 if(!ReadWriteFileSingleton.preferences.variable_8 || AdvLdapMainApp.ldapadminToolFlag || AdvLdapMainApp.adAdminToolFlag){
		 	scheduleExportButton.setVisible(false);
		 	viewSavedExportsButton.setVisible(false);
		 }		 

		// Runs after history, saved-export and listener setup, so the passed values are the final
		// ones and their setText calls do reach the modify listeners.
		if (prefilled) {
			setValueForTabSearch();
		}
		// If search base is empty then set to RootDSE
		if (searchBase != null && searchBase.getText().equals("")) {
			searchBase.setText("RootDSE");
		}
		// Tests the field, not the local from the lookup, so only pages without a
		// constructor-supplied saved export are affected.
		if(connectionDO == null){
			 if(currentAdvLdapBrowser.activeDirectoryFlag){
			 	countLimitText.setText("0");
			 	countLimitText.setEnabled(false);
			 }			
		}
	}
	
	/**
	 * Fills the page from a saved export configuration. The returning attributes
	 * are kept in the protocol field and the delimiter in the host name field.
	 * @param connectionDO
	 */
	private void setConnectionDO(ConnectionDO connectionDO) {
		this.getSearchBase().setText(connectionDO.getBaseDn());
		this.getCountLimitText().setText(connectionDO.getEntryCountLimit());
		this.getTimeLimit().setText(connectionDO.getTimeout());
		this.getFilterText().setText(connectionDO.getFilter());
		this.getEnableReferralsButton().setSelection(connectionDO.isEnableReferals());
		this.getBaseButton().setSelection(connectionDO.isBaseSearch());
		this.getOneLevelButton().setSelection(connectionDO.isOnelevelSearch());
		this.getSubtreeButton().setSelection(connectionDO.isSubTreeSearch());
		this.getReturningAttributes().setText(connectionDO.getProtocol());
		this.getReplaceFileButton().setSelection(connectionDO.isSavePassword());
		// A stored delimiter longer than one character falls back to a comma: "|" is kept, while
		// ";;" becomes ","; an empty stored value gives an empty delimiter field.
		if(connectionDO.getHostName().length()>1){
			this.getDelimiterText().setText(",") ;
		}else{
			this.getDelimiterText().setText(connectionDO.getHostName()) ;
		}

		// The ssl flag of a saved export stores the "delimit strings with double quotes" choice.
		this.getDelimitStringContainingButton().setSelection(connectionDO.isSsl());
	}	
	
/**
 * This method is used for the validation of text field values.
 * return true if pageComplete
 * 
 * @see org.eclipse.jface.dialogs.DialogPage#isPageComplete()
 */

	public boolean isPageComplete() {
		// Checks run in this order and stop at the first failure, which disables the schedule
		// button, shows an information message and returns false. csvFileName has no null guard,
		// so this must not run before createControl; in edit mode the hidden file name still has
		// to be non-empty.
		if (csvFileName.getText().length() == 0) {
			
			// The schedule button is guarded for null and disposal because this method can run
			// before the button is created or after the page is gone.
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Csv File Name must be specified", IMessageProvider.INFORMATION);
			return false;
		}

		if (searchBase != null && searchBase.getText().length() == 0) {
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Search Base must be specified", IMessageProvider.INFORMATION);
			return false;
		}

		if (filterText != null && filterText.getText().length() == 0) {
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Filter must be specified", IMessageProvider.INFORMATION);
			return false;
		}

		if (countLimitText != null && countLimitText.getText().length() == 0) {
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Count limit must be specified", IMessageProvider.INFORMATION);
			return false;
		}

		if (timeLimitText != null && timeLimitText.getText().length() == 0) {
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Time limit must be specified", IMessageProvider.INFORMATION);
			return false;
		}

		// The list's placeholder text counts as no selection.
		if (returningAttributes != null && (returningAttributes.getText().length() == 0 || returningAttributes.getText().equals("Select from the List ........"))) {
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Please select the returning attributes", IMessageProvider.INFORMATION);
			return false;
		}
		
		// Reached only when every field is non-empty, so scheduling is allowed.
		if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
			scheduleExportButton.setEnabled(true);
		}
		
		// In edit mode each successful check copies the current form into the saved export,
		// keeping it in step with every edit that triggers validation.
		if (connectionDO != null) {
			setFieldsForSavedExports();
		}		
		// Clears any earlier information or error message once the page is valid.
		setMessage(null, IMessageProvider.INFORMATION);
		setErrorMessage(null);
		return true;
	}

	/**
	 * Loads a saved export into the form and switches the page to edit mode. Unlike
	 * setConnectionDO it also restores the file name and keeps the delimiter exactly as stored.
	 */
	public void initializeFields(){
		if (connectionDO != null) {
			this.csvFileName.setText(connectionDO.getExportFileName());
			this.searchBase.setText(connectionDO.getBaseDn());
			this.filterText.setText(connectionDO.getFilter());
			this.returningAttributes.setText(connectionDO.getProtocol());
			this.getBaseButton().setSelection(connectionDO.isBaseSearch());
			this.getOneLevelButton().setSelection(connectionDO.isOnelevelSearch());
			this.getSubtreeButton().setSelection(connectionDO.isSubTreeSearch());
			this.countLimitText.setText(connectionDO.getEntryCountLimit());
			this.timeLimitText.setText(connectionDO.getTimeout());
			this.enableReferralsButton.setSelection(connectionDO.isEnableReferals());
			this.replaceFileButton.setSelection(connectionDO.isSavePassword());
			this.getDelimitStringContainingButton().setSelection(connectionDO.isSsl());
			this.formatDateTimeButton.setSelection(ReadWriteFileSingleton.formatDates());
			
			// The host name field of the saved export holds the delimiter and is taken as is, even
			// when longer than one character.
			this.getDelimiterText().setText(connectionDO.getHostName()) ;	
		
			// Edit mode hides the file, scheduling and restore controls; the file name keeps the
			// saved value so validation still passes.
			scheduleExportButton.setVisible(false);
			viewSavedExportsButton.setVisible(false);
			csvFileName.setVisible(false);
			csvFileNameLabel.setVisible(false);
			openCsvFileButton.setVisible(false);
			restoreDefaultsButton.setVisible(false);
			
			// When the saved export belongs to another connection name or port than the
			// application's current browser, the buttons that browse the directory are disabled;
			// both port values must be non-null for this comparison.
			if(!AdvLdapMainApp.currentAdvLdapBrowser.connectionName.equals(connectionDO.getConnectionName()) || !AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.port.equals(connectionDO.port) ){
				this.searchBaseButton.setEnabled(false);
				this.filterButton.setEnabled(false);
				this.browseButton.setEnabled(false);
			}
			
		}
	}

	/**
	 * Set fields for saved exports
	 */
	public void setFieldsForSavedExports(){
		// Inverse of initializeFields: writes the form into the saved export using the same field
		// reuse, where protocol holds the attribute text and host name the delimiter.
		if (connectionDO != null) {
			connectionDO.setBaseDn(getSearchBase().getText());
			connectionDO.setEntryCountLimit(getCountLimitText().getText());
			connectionDO.setTimeout(getTimeLimit().getText());
			connectionDO.setFilter(getFilterText().getText());
			connectionDO.setEnableReferals(getEnableReferralsButton().getSelection());
			connectionDO.setBaseSearch(getBaseButton().getSelection());
			connectionDO.setOnelevelSearch(getOneLevelButton().getSelection());
			connectionDO.setSubTreeSearch(getSubtreeButton().getSelection());
			connectionDO.setProtocol(getReturningAttributes().getText());
			connectionDO.setHostName(getDelimiterText().getText());
			connectionDO.setSsl(getDelimitStringContainingButton().getSelection());
			connectionDO.setSavePassword(getReplaceFileButton().getSelection());
			
			boolean exportOp = false;
			boolean allUserAttr = false;
			boolean exportDN = false;
			
			// Maps the four fixed choices to flags: "with DN" gives all user attributes plus DN;
			// "without DN" only all user attributes; the two operational variants add operational
			// attributes. Any other text is taken as an explicit attribute list with all three
			// flags false.
			if(getReturningAttributes().getText().equals("All User Attributes with DN")){
				allUserAttr = true;
				exportDN = true;
			}else if(getReturningAttributes().getText().equals("All User Attributes without DN")){
				allUserAttr = true;
				exportDN = false;
			}else if(getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
				allUserAttr = true;
				exportOp = true;
				exportDN = true;
			}else if(getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
				allUserAttr = true;
				exportOp = true;
				exportDN = false;
			}
			
			connectionDO.setExportDN(exportDN);
			// The split list is kept only for explicit lists; when allUserAttr is true it is
			// replaced just below.
			connectionDO.setSearchAttributes(createAttributesArray(getReturningAttributes().getText(), exportOp));
			connectionDO.setExportFileName(getCsvFileName().getText());
			connectionDO.setAllUserAttributes(allUserAttr);
			// Both operational choices use the connection's full attribute list; the two plain
			// choices use the browser's shared user-attribute list.
			if(allUserAttr && exportOp){
				connectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
			}else if(allUserAttr){
				connectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
			}
		}
	}

	
	/**
	 * Create connectionDO for scheduling
	 * @return the configured export connection
	 */
	public ConnectionDO createConnectionDOForSchedule(){
		// Builds a new object rather than changing the page's saved export, so scheduling never
		// alters the export being edited.
		ConnectionDO	connectionDO = new ConnectionDO();
		connectionDO.setBaseDn(getSearchBase().getText());
		// The connection's protocol, host name, ssl and savePassword copied here are replaced
		// further down by the export's attribute text, delimiter, quoting flag and replace-file
		// flag, because those fields carry export data; port, bind DN, password and the other
		// connection settings stay as copied.
		connectionDO.setProtocol(currentAdvLdapBrowser.connectionDO.getProtocol());
		connectionDO.setPort(currentAdvLdapBrowser.connectionDO.getPort());
		connectionDO.setHostName(currentAdvLdapBrowser.connectionDO.getHostName());
		connectionDO.setConnectionName(currentAdvLdapBrowser.connectionDO.getConnectionName());
		connectionDO.setPassword(currentAdvLdapBrowser.connectionDO.getPassword());
		connectionDO.setBindDN(currentAdvLdapBrowser.connectionDO.getBindDN());
		connectionDO.setEntryCountLimit(getCountLimitText().getText());
		connectionDO.setTimeout(getTimeLimit().getText());
		connectionDO.setFilter(getFilterText().getText());
		connectionDO.setSsl(currentAdvLdapBrowser.connectionDO.isSsl());
		connectionDO.setSavePassword(currentAdvLdapBrowser.connectionDO.isSavePassword());	
		connectionDO.setNever(currentAdvLdapBrowser.connectionDO.never);
		connectionDO.setSearching(currentAdvLdapBrowser.connectionDO.searching);
		connectionDO.setFinding(currentAdvLdapBrowser.connectionDO.finding);
		connectionDO.setAlways(currentAdvLdapBrowser.connectionDO.always);
		connectionDO.setEnableReferals(getEnableReferralsButton().getSelection());
		connectionDO.setConnectNow(currentAdvLdapBrowser.connectionDO.isConnectNow());
		connectionDO.setAnonymousAuthentication(currentAdvLdapBrowser.connectionDO.isAnonymousAuthentication());
		connectionDO.setSimpleAuthentication(currentAdvLdapBrowser.connectionDO.isSimpleAuthentication());
		connectionDO.setAnonymousReferrals(currentAdvLdapBrowser.connectionDO.anonymousReferrals);
		connectionDO.setAuthReferrals(currentAdvLdapBrowser.connectionDO.authReferrals);
		connectionDO.setBindReferrals(currentAdvLdapBrowser.connectionDO.bindReferrals);
		connectionDO.setRebingReferrals(currentAdvLdapBrowser.connectionDO.rebingReferrals);
		connectionDO.setBaseSearch(getBaseButton().getSelection());
		connectionDO.setOnelevelSearch(getOneLevelButton().getSelection());
		connectionDO.setSubTreeSearch(getSubtreeButton().getSelection());
		// From here the same field reuse as the saved-export methods applies, so a scheduled
		// export and a saved one are read the same way.
		connectionDO.setProtocol(getReturningAttributes().getText());
		connectionDO.setHostName(getDelimiterText().getText());
		connectionDO.setSsl(getDelimitStringContainingButton().getSelection());
		connectionDO.setSavePassword(getReplaceFileButton().getSelection());
		
		boolean exportOp = false;
		boolean allUserAttr = false;
		boolean exportDN = false;
		
		// Same mapping from the fixed attribute choices to flags as in setFieldsForSavedExports;
		// text matching none of them is an explicit list.
		if(getReturningAttributes().getText().equals("All User Attributes with DN")){
			allUserAttr = true;
			exportDN = true;
		}else if(getReturningAttributes().getText().equals("All User Attributes without DN")){
			allUserAttr = true;
			exportDN = false;
		}else if(getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
			allUserAttr = true;
			exportOp = true;
			exportDN = true;
		}else if(getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
			allUserAttr = true;
			exportOp = true;
			exportDN = false;
		}
		
		connectionDO.setExportDN(exportDN);
		// For an explicit list such as "cn,mail" the attributes become {"cn","mail"}; for any
		// all-user choice this array is replaced below.
		connectionDO.setSearchAttributes(createAttributesArray(getReturningAttributes().getText(), exportOp));
		connectionDO.setExportFileName(getCsvFileName().getText());
		connectionDO.setAllUserAttributes(allUserAttr);
		if(allUserAttr && exportOp){
			connectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
		}else if(allUserAttr){
			connectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		
		return connectionDO;
	}
	
	

	/**
	 * Splits the comma separated attributes and, if requested, appends all
	 * operational attributes of the connection.
	 * @param attr
	 * @param exportOperational
	 * @return the attribute names
	 */
	public String[] createAttributesArray(String attr, boolean exportOperational){
		// Splits on bare commas with no trimming, so "cn, mail" gives {"cn"," mail"}, and "" gives
		// a single empty element.
		String[] str = attr.split(",");
		// With operational attributes the result is the split names followed by the connection's
		// operational names, e.g. 2 names plus 3 operational ones gives 5 elements;
		// getAllOperationalAttr is called three times, so it must return the same length each
		// time.
		if(exportOperational){
			String[] str2 = new String[str.length + ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName).length];
			System.arraycopy(str, 0, str2, 0, str.length);
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName), 0, str2, str.length, ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName).length);
			return str2;
		}
		return str;
	}
	
	/**
	 * Opens the CSV export help page through the application's help helper.
	 */
	public void performHelp(){
		AdvLdapMainApp.openHelpUrl("exportdataincsvformat.html");
	}


	/**
	 * @return Returns the countLimitText.
	 */
	public Text getCountLimitText() {
		// Returns the widget itself, so callers read and set its text directly.
		return countLimitText;
	}

	/**
	 * @param countLimitText
	 *            The countLimitText to set.
	 */
	public void setCountLimitText(Text countLimitText) {
		this.countLimitText = countLimitText;
	}

	/**
	 * @return Returns the searchBase.
	 */
	public Combo getSearchBase() {
		return searchBase;
	}

	/**
	 * @param searchBase
	 *            The searchBase to set.
	 */
	public void setSearchBase(Combo searchBase) {
		// Replacing a widget reference does not move the listeners that createControl attached to
		// the old widget.
		this.searchBase = searchBase;
	}

	/**
	 * @return Returns the timeLimit.
	 */
	public Text getTimeLimit() {
		// The time limit getter and setter use the name timeLimit while the field is
		// timeLimitText.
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
		return returningAttributes;
	}

	/**
	 * @param returningAttributes
	 *            The returningAttributes to set.
	 */
	public void setReturningAttributes(Combo returningAttributes) {
		this.returningAttributes = returningAttributes;
	}

	/**
	 * @return Returns the filter.
	 */
	public Combo getFilterText() {
		return filterText;
	}

	/**
	 * @param filterText
	 *            The filter to set.
	 */
	public void setFilterText(Combo filterText) {
		this.filterText = filterText;
	}

	/**
	 * @return Returns the fileName.
	 */
	public Combo getCsvFileName() {
		return csvFileName;
	}

	/**
	 * @param csvFileName
	 *            The fileName to set.
	 */
	public void setCsvFileName(Combo csvFileName) {
		this.csvFileName = csvFileName;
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

	

	/**
	 * @return Returns the enableReferralsButton.
	 */
	public Button getEnableReferralsButton() {
		return enableReferralsButton;
	}

	/**
	 * @param enableReferralsButton
	 *            The enableReferralsButton to set.
	 */
	public void setEnableReferralsButton(Button enableReferralsButton) {
		this.enableReferralsButton = enableReferralsButton;
	}

	/**
	 * @return Returns the replaceFileButton.
	 */
	public Button getReplaceFileButton() {
		return replaceFileButton;
	}

	/**
	 * @param replaceFileButton
	 *            The replaceFileButton to set.
	 */
	public void setReplaceFileButton(Button replaceFileButton) {
		this.replaceFileButton = replaceFileButton;
	}

	/**
	 * @return Returns the delimiterText.
	 */
	public Text getDelimiterText() {
		return delimiterText;
	}

	/**
	 * @param delimiterText
	 *            The delimiterText to set.
	 */
	public void setDelimiterText(Text delimiterText) {
		this.delimiterText = delimiterText;
	}

	/**
	 * @return Returns the delimitStringContainingButton.
	 */
	public Button getDelimitStringContainingButton() {
		return delimitStringContainingButton;
	}

	/**
	 * @param delimitStringContainingButton
	 *            The delimitStringContainingButton to set.
	 */
	public void setDelimitStringContainingButton(Button delimitStringContainingButton) {
		this.delimitStringContainingButton = delimitStringContainingButton;
	}
	/**
	 * Widens the protected WizardPage method to public so the listener classes outside this page
	 * can reach the wizard container.
	 */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() { return super.getContainer(); }
}
