/*
 * Builds and drives the first page of an Excel export wizard, where the user picks the output
 * file, search base, filter, returning attributes, scope, limits and multi-value separator for an
 * LDAP export. createControl builds the widgets and fills them in a fixed order: per-connection
 * history from ReadWriteFileSingleton, then any stored export settings for the chosen search base,
 * then a saved scheduled export (savedExportConnectionDO) or the values passed in from a search
 * tab. isPageComplete validates the fields on each call and, when a saved export is being edited,
 * writes the widget values back into that ConnectionDO through setFieldsForSavedExports.
 * createConnectionDOForSchedule copies the current connection and the page's choices into a new
 * ConnectionDO, reusing some fields to carry export settings.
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

public class ExcelExportWizardPage1 extends WizardPage {
	Button restoreDefaultsButton;
	private Group searchLimitsGroup;
	private Group searchScopeGroup;
	private Button browseButton;
	private Button filterButton;
	private Button searchButton;
	private Button openFolderButton;
	Text countLimitText;
	Combo searchBase;
	Button enableReferralsButton;
	Text timeLimit;
	Button subtreeButton;
	Button oneLevelButton;
	Button baseButton;
	Combo returningAttributes;
	Combo filterText;
	Combo excelFileName;
	Shell parentShell;
	AdvLdapBrowser currentAdvLdapBrowser;
	/**
	 * When true, createControl puts the browser's current DN into the search base and forces the
	 * filter to "(objectclass=*)".
	 */
	private boolean showCurrentDN;
	Button replaceFileButton;
	private Button scheduleButton;
	Button formatDateButton;
	private Button viewSavedButton;
	/**
	 * Non-null means the page edits a saved export: initializeFields loads it, hides the file and
	 * scheduling controls, and isPageComplete keeps it in step with the widgets.
	 */
	ConnectionDO savedExportConnectionDO;
	private Label fileNameLabel;
	/**
	 * Set only by the second constructor; it makes createControl call setValueForTabSearch once
	 * all other defaults are in place.
	 */
	private boolean hasSavedValues;
	private String initialSearchBase;
	private int initialScope;
	private String initialFilter;
	private String[] initialAttributes;
	/**
	 * Stays 0 when the first constructor is used, since only the second one assigns the initial*
	 * fields.
	 */
	private int initialCountLimit = 0;
	Button newLineCharacterButton;
	Button pipeButton;
	

	/**
	 * Create the wizard page.
	 */
	public ExcelExportWizardPage1(Shell parentShell,
			AdvLdapBrowser currentAdvLdapBrowser, boolean showCurrentDN, ConnectionDO savedExportConnectionDO) {
		super("Export in Excel Format");
		setTitle("Export in Excel Format");		
		setDescription("Excel export is a very memory intensive operation, please use csv export for \nlarger export(more than 10,000 records) and then open the file in excel");
		this.parentShell = parentShell;
		this.savedExportConnectionDO = savedExportConnectionDO;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.showCurrentDN = showCurrentDN;
		setImageDescriptor(ResourceManager.getImageDescriptor(
				AdvLdapMainApp.class, "images/export_wiz.png"));
	}

	/**
	 * Create the wizard page.
	 */
	public ExcelExportWizardPage1(Shell parentShell,
			AdvLdapBrowser currentAdvLdapBrowser, boolean showCurrentDN, ConnectionDO savedExportConnectionDO,
			String initialSearchBase, int initialScope, String initialFilter,String[] initialAttributes, int initialCountLimit) {
		super("Export in Excel Format");
		setTitle("Export in Excel Format");		
		setDescription("Excel export is a very memory intensive operation, please use csv export for \nlarger export(more than 10,000 records) and then open the file in excel");
		this.parentShell = parentShell;
		this.savedExportConnectionDO = savedExportConnectionDO;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.showCurrentDN = showCurrentDN;
		this.initialSearchBase = initialSearchBase;
		this.initialScope = initialScope;
		this.initialFilter = initialFilter;
		this.initialCountLimit = initialCountLimit;
		this.initialAttributes = initialAttributes;
		// Marks that the initial* values above must be applied once the widgets exist, because
		// none of them exist yet during construction.
		hasSavedValues = true;
		setImageDescriptor(ResourceManager.getImageDescriptor(
				AdvLdapMainApp.class, "images/ExportWizard_64x64.bmp"));
	}
	
	/**
	 * Set the value if invoked from Tab Search
	 */
	public void setValueForTabSearch(){
		// The search base comes from the first non-empty source in this order: the passed-in base,
		// the connection's base DN, then the literal "RootDSE". A null or "" initial base with a
		// blank connection base DN gives "RootDSE".
		if(initialSearchBase!=null && !initialSearchBase.equals("")){
			searchBase.setText(initialSearchBase);
		}else if(currentAdvLdapBrowser.connectionDO.baseDn!=null && !currentAdvLdapBrowser.connectionDO.baseDn.equals("")){
			searchBase.setText(currentAdvLdapBrowser.connectionDO.baseDn);
		}else{
			searchBase.setText("RootDSE");
		}
		
		// Any other scope value leaves the current
		// radio selection as it is.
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
		// Runs after createControl has filled the filter and count limit, so these values replace
		// whatever history or defaults were loaded there.
		filterText.setText(initialFilter);
		countLimitText.setText(Integer.toString(initialCountLimit));
		if(initialAttributes.equals(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName))){
			returningAttributes.setText("All User Attributes with DN and Operational Attributes");
		}else{
			// Joins the attributes with commas and no spaces, so {"cn","mail","uid"} becomes
			// "cn,mail,uid", the same form createAttributesArray later splits on ",".
			String attributesText = "";
			for(int index=0;index<initialAttributes.length;index++){
				attributesText = attributesText+initialAttributes[index];
				if(index<initialAttributes.length-1){
					attributesText = attributesText+",";
				}
			}
			returningAttributes.setText(attributesText);
		}
		
	}		
	
	/**
	 * Create contents of the wizard.
	 * 
	 * @param parent
	 */
	public void createControl(Composite parent) {
		final Composite container = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.verticalSpacing = 1;
		gridLayout_2.numColumns = 3;
		container.setLayout(gridLayout_2);
		// The container is a three-column grid: each row is a label, a wide combo or text field,
		// and a button; rows that span all three use a horizontal span of 3.
		setControl(container);

		fileNameLabel = new Label(container, SWT.NONE);
		fileNameLabel.setText("Excel File Name:");

		excelFileName = new Combo(container, SWT.BORDER);
		final GridData gd_csvFileText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_csvFileText.widthHint = 321;
		excelFileName.setLayoutData(gd_csvFileText);
		
		// Offers previously used Excel file names for this connection, and the first one is
		// preselected when any exist.
		excelFileName.setItems(ReadWriteFileSingleton.getExcelFileName(currentAdvLdapBrowser.connectionName));
		if(excelFileName.getItemCount()>0){
			excelFileName.select(0);
		}
		
		openFolderButton = new Button(container, SWT.NONE);
		final GridData gd_openFolderButton = new GridData(SWT.FILL, SWT.CENTER,false, false);
		// A fixed height of 23 pixels is set for icon buttons only on Windows; other platforms
		// keep the default height.
		if(AdvLdapMainApp.windowsPlatform){
			gd_openFolderButton.heightHint = 23;
		}
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.addSelectionListener(new ExcelExportWizardPage1BrowseFileNameListener(this));
		openFolderButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));

		final Label searchBaseLabel = new Label(container, SWT.NONE);
		searchBaseLabel.setText("Search Base:");

		searchBase = new Combo(container, SWT.BORDER);
		final GridData gd_searchBase = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_searchBase.widthHint = 321;
		searchBase.setLayoutData(gd_searchBase);
		
		// When history exists, the first entry is chosen unless the current DN is meant to be
		// shown and is known. With no history, the current DN is used if known. Either way, the
		// next block puts the current DN in when showCurrentDN is set, and an empty result becomes
		// "RootDSE" near the end of createControl.
		searchBase.setItems(ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName));
		if(searchBase.getItemCount()>0){
			if(!showCurrentDN || currentAdvLdapBrowser.currentDn==null){
				searchBase.select(0);
			}
			
		}else if(currentAdvLdapBrowser.currentDn!=null){
			searchBase.setText(currentAdvLdapBrowser.currentDn);
		}
		
		if(showCurrentDN && currentAdvLdapBrowser.currentDn!=null){
			searchBase.setText(currentAdvLdapBrowser.currentDn);
		}
		
		searchButton = new Button(container, SWT.NONE);
		final GridData gd_searchButton = new GridData(SWT.FILL, SWT.CENTER,false, false);
		if(AdvLdapMainApp.windowsPlatform){
			gd_searchButton.heightHint = 23;
		}
		searchButton.setLayoutData(gd_searchButton);
		searchButton.addSelectionListener(new ExcelExportWizardPage1BrowseSearchBaseListener(this));
		searchButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));

		final Label filterLabel = new Label(container, SWT.NONE);
		filterLabel.setText("Filter:");

		filterText = new Combo(container, SWT.BORDER);
		final GridData gd_filterText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_filterText.widthHint = 321;
		filterText.setLayoutData(gd_filterText);
		
		// If no filter history exists, a default "(objectclass=*)" entry is saved with its
		// descriptor string and the list is reloaded, so the filter combo always ends up with at
		// least one item selected.
		filterText.setItems(ReadWriteFileSingleton.getExcelFileFilter(currentAdvLdapBrowser.connectionName));
		if(filterText.getItemCount()>0){
			filterText.select(0);
		}else{
			ReadWriteFileSingleton.saveExcelFileFilter(currentAdvLdapBrowser.connectionName, "(objectclass=*)","Empty\n" +
					"#42#42objectClass#42#42Begining With#42#42#42#42add#42sub");
			filterText.setItems(ReadWriteFileSingleton.getExcelFileFilter(currentAdvLdapBrowser.connectionName));
			filterText.select(0);
		}
		// Overrides the chosen history entry whenever the page was opened for the current DN.
		if(showCurrentDN){
			filterText.setText("(objectclass=*)");
		}
		filterButton = new Button(container, SWT.NONE);
		final GridData gd_filterButton = new GridData(SWT.FILL, SWT.CENTER,false, false);
		if(AdvLdapMainApp.windowsPlatform){
			gd_filterButton.heightHint = 23;
		}
		filterButton.setLayoutData(gd_filterButton);
		filterButton.addSelectionListener(new ExcelExportWizardPage1OpenFilterDialogListener(this));
		filterButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));

		final Label returningAttributesLabel = new Label(container, SWT.NONE);
		returningAttributesLabel.setText("Returning Attributes:");

		returningAttributes = new Combo(container, SWT.BORDER);
		final GridData gd_returningAttributes = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_returningAttributes.widthHint = 321;
		returningAttributes.setLayoutData(gd_returningAttributes);
		returningAttributes.addSelectionListener(new ExcelExportWizardPage1BrowseAttributesComboListener(this));
		returningAttributes.setItems(StaticText.attributeReturnArray);		
		returningAttributes.setItems(ReadWriteFileSingleton.getReturningAttributes(currentAdvLdapBrowser.connectionName));
		// Selects the third stored entry only when more than two stored entries exist; otherwise
		// the text falls back to "All User Attributes with DN".
		if(returningAttributes.getItemCount()>0 && returningAttributes.getItemCount()>2){
			returningAttributes.select(2);
		}else{
			returningAttributes.setText("All User Attributes with DN");
		}
		// The "Select from the List ........" entry is a prompt, not a choice; isPageComplete
		// rejects it, so it is replaced here by the default.
		if(returningAttributes.getText()!=null && returningAttributes.getText().equals("Select from the List ........")){
			returningAttributes.setText("All User Attributes with DN");
		}
		browseButton = new Button(container, SWT.NONE);
		final GridData gd_browseButton = new GridData(SWT.FILL, SWT.CENTER,false, false);
		if(AdvLdapMainApp.windowsPlatform){
			gd_browseButton.heightHint = 23;
		}
		browseButton.setLayoutData(gd_browseButton);
		browseButton.addSelectionListener(new ExcelExportWizardPage1BrowseAttributesButtonListener(this));
		browseButton.setText("Browse..");

		// Sub-panel spanning all three columns that holds the Scope and Limits groups side by
		// side, with the referrals check box on the next row.
		final Composite composite_4 = new Composite(container, SWT.NONE);
		composite_4.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1));
		final GridLayout gridLayout_4 = new GridLayout();
		gridLayout_4.marginBottom = 2;
		gridLayout_4.marginHeight = 0;
		gridLayout_4.verticalSpacing = 8;
		gridLayout_4.marginWidth = 0;
		gridLayout_4.marginTop = 15;
		gridLayout_4.numColumns = 2;
		composite_4.setLayout(gridLayout_4);

		searchScopeGroup = new Group(composite_4, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginBottom = 10;
		gridLayout.marginTop = 10;
		gridLayout.marginLeft = 10;
		gridLayout.marginWidth = 10;
		gridLayout.numColumns = 2;
		searchScopeGroup.setLayout(gridLayout);
		searchScopeGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchScopeGroup.setText("Search Scope");

		baseButton = new Button(searchScopeGroup, SWT.RADIO);
		baseButton.setLayoutData(new GridData(97, SWT.DEFAULT));
		baseButton.setText("Base");

		oneLevelButton = new Button(searchScopeGroup, SWT.RADIO);
		oneLevelButton.setText("One Level");

		subtreeButton = new Button(searchScopeGroup, SWT.RADIO);
		subtreeButton.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 2, 1));
		// Subtree is the default scope until stored or passed-in values say otherwise.
		subtreeButton.setSelection(true);
		subtreeButton.setText("Subtree");

		searchLimitsGroup = new Group(composite_4, SWT.NONE);
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 10;
		gridLayout_1.marginTop = 10;
		gridLayout_1.marginLeft = 10;
		gridLayout_1.marginBottom = 10;
		gridLayout_1.numColumns = 2;
		searchLimitsGroup.setLayout(gridLayout_1);
		searchLimitsGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchLimitsGroup.setText("Search Limits");

		final Label countLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		countLimitLabel.setLayoutData(new GridData(87, SWT.DEFAULT));
		countLimitLabel.setText("Count Limit:");

		countLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		final GridData gd_countLimitText = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_countLimitText.widthHint = 73;
		countLimitText.setLayoutData(gd_countLimitText);
		// Listeners on both limit fields filter typed input; 1000 and 0 are only defaults that
		// stored settings or setValueForTabSearch may replace.
		countLimitText.addVerifyListener(new ExcelExportWizardPage1CountLimitDigitsOnlyListener(this));
		countLimitText.setText("1000");

		final Label timeLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		timeLimitLabel.setText("Time Limit:");

		timeLimit = new Text(searchLimitsGroup, SWT.BORDER);
		timeLimit.setLayoutData(new GridData(88, SWT.DEFAULT));
		timeLimit.addVerifyListener(new ExcelExportWizardPage1TimeLimitDigitsOnlyListener(this));
		timeLimit.setText("0");

		enableReferralsButton = new Button(composite_4, SWT.CHECK);
		enableReferralsButton.setSelection(true);
		enableReferralsButton.setText("Enable Referrals");
		
		// Keyboard Tab moves only between the two limit fields inside this group.
		searchLimitsGroup.setTabList(new Control[]{getCountLimitText(),getTimeLimit()});

		final Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		final GridLayout gridLayout_5 = new GridLayout();
		gridLayout_5.marginHeight = 2;
		gridLayout_5.marginWidth = 0;
		gridLayout_5.horizontalSpacing = 12;
		composite.setLayout(gridLayout_5);

		replaceFileButton = new Button(composite, SWT.CHECK);		
		replaceFileButton.addSelectionListener(new ExcelExportWizardPage1ReplaceFileNoOpListener(this));
		replaceFileButton.setSelection(false);
		replaceFileButton.setText("Replace File if Exists");

		// The Format DateTime check box and its link occupy two grid cells, and the empty label
		// after them fills the third column so the next composite starts a new row.
		formatDateButton = new Button(container, SWT.CHECK);
		// Starts from the global preference flag; initializeFields later replaces it with
		// ReadWriteFileSingleton.formatDates() when a saved export is loaded.
		formatDateButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
		formatDateButton.addSelectionListener(new ExcelExportWizardPage1FormatDateTimeListener(this));
		formatDateButton.setText("Format DateTime");
		
		final Link dateTimeLink = new Link(container, SWT.NONE);
		dateTimeLink.addSelectionListener(new ExcelExportWizardPage1OpenDateTimeFormatListener(this));
		dateTimeLink.setText("<a href=\"\">DateTime Format</a>");		
		new Label(container, SWT.NONE);

		final Composite ManyValueDelimiterComposite = new Composite(container, SWT.NONE);
		ManyValueDelimiterComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		final GridLayout managementComLayout = new GridLayout();
		managementComLayout.marginHeight = 3;
		managementComLayout.marginWidth = 0;
		managementComLayout.horizontalSpacing = 0;
		managementComLayout.numColumns = 3;
		ManyValueDelimiterComposite.setLayout(managementComLayout);
		
		final Label delimiterLabel = new Label(ManyValueDelimiterComposite, SWT.NONE);				
		delimiterLabel.setText("Seperate Multiple Attribute Values With:    ");
		
		// The two radios share a parent, so SWT keeps at most one of them selected by user clicks.
		newLineCharacterButton = new Button(ManyValueDelimiterComposite, SWT.RADIO);
		newLineCharacterButton.addSelectionListener(new ExcelExportWizardPage1NewLineDelimiterListener(this));
		newLineCharacterButton.setText("New Line Delimiter");
		
		
		pipeButton = new Button(ManyValueDelimiterComposite, SWT.RADIO);
		pipeButton.addSelectionListener(new ExcelExportWizardPage1PipeDelimiterListener(this));
		pipeButton.setText("Pipe Delimiter ( | )");
		
		
		// Two filler labels take up the grid cells needed to place the following button panel on
		// its own row.
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);

		final Composite composite_2 = new Composite(container, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.RIGHT, SWT.FILL, true, true, 3, 1));
		final GridLayout cw1layout_1 = new GridLayout();
		cw1layout_1.marginTop = 1;
		composite_2.setLayout(cw1layout_1);

		scheduleButton = new Button(composite_2, SWT.NONE);
		scheduleButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		scheduleButton.setText("   Schedule this Excel Export   ");

		viewSavedButton = new Button(composite_2, SWT.NONE);
		viewSavedButton.addSelectionListener(new ExcelExportWizardPage1ViewSavedJobsListener(this));
		final GridData gd_viewSavedButton = new GridData(SWT.FILL, SWT.CENTER, false, false);
		viewSavedButton.setLayoutData(gd_viewSavedButton);
		viewSavedButton.setText("View Saved for Scheduling");

		restoreDefaultsButton = new Button(composite_2, SWT.NONE);
		final GridData gd_restoreDefaultsButton = new GridData(SWT.FILL, SWT.TOP, true, true);
		restoreDefaultsButton.setLayoutData(gd_restoreDefaultsButton);
		restoreDefaultsButton.addSelectionListener(new ExcelExportWizardPage1RestoreDefaultsListener(this));
		restoreDefaultsButton.setText("Restore Defaults");
		
		// Looks up export settings stored for this connection and the search base chosen above,
		// and loads them into the widgets through setConnectionDO; a failure is printed and the
		// page keeps its defaults.
		try{		
			ConnectionDO exportConnectionDO = ReadWriteFileSingleton.getExportConnectionDO(
					currentAdvLdapBrowser.connectionName,getSearchBase().getText());
			if(exportConnectionDO!=null){
				setConnectionDO(ReadWriteFileSingleton.getExportConnectionDO(
					currentAdvLdapBrowser.connectionName,getSearchBase().getText()));
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
		
		// A saved export replaces every field, including the separator; otherwise the separator
		// radios come from the connection's stored preferences.
		if(savedExportConnectionDO!=null){
			initializeFields();
		}else{
			newLineCharacterButton.setSelection(
					ReadWriteFileSingleton.getExcelSeprateByNewLine(currentAdvLdapBrowser.connectionDO.getConnectionName()));
			pipeButton.setSelection(
					ReadWriteFileSingleton.getExcelSeprateByTab(currentAdvLdapBrowser.connectionDO.getConnectionName()));
		}
		
		// These listeners are attached only after the initial values are set, so the setText and
		// setSelection calls above do not reach them, while the calls later in this method do.
		subtreeButton.addSelectionListener(new ExcelExportWizardPage1SubtreeScopeUpdateButtonsListener(this));
		baseButton.addSelectionListener(new ExcelExportWizardPage1BaseScopeUpdateButtonsListener(this));
		oneLevelButton.addSelectionListener(new ExcelExportWizardPage1OneLevelScopeUpdateButtonsListener(this));
		replaceFileButton.addSelectionListener(new ExcelExportWizardPage1ReplaceFileUpdateButtonsListener(this));
		formatDateButton.addSelectionListener(new ExcelExportWizardPage1FormatDateTimeUpdateButtonsListener(this));
		enableReferralsButton.addSelectionListener(new ExcelExportWizardPage1EnableReferralsUpdateButtonsListener(this));
		excelFileName.addModifyListener(new ExcelExportWizardPage1FileNameUpdateButtonsListener(this));
		searchBase.addModifyListener(new ExcelExportWizardPage1SearchBaseUpdateButtonsListener(this));
		filterText.addModifyListener(new ExcelExportWizardPage1FilterUpdateButtonsListener(this));
		returningAttributes.addModifyListener(new ExcelExportWizardPage1ReturningAttributesUpdateButtonsListener(this));
		countLimitText.addModifyListener(new ExcelExportWizardPage1CountLimitUpdateButtonsListener(this));
		timeLimit.addModifyListener(new ExcelExportWizardPage1TimeLimitUpdateButtonsListener(this));
		
		scheduleButton.addSelectionListener(new ExcelExportWizardPage1ScheduleExportListener(this));
	// Scheduling controls are hidden when the preference flag variable_8 is off or when either
	// admin tool flag is set; initializeFields also hides them for saved exports.
	if(!ReadWriteFileSingleton.preferences.variable_8 || AdvLdapMainApp.ldapadminToolFlag || AdvLdapMainApp.adAdminToolFlag){
		scheduleButton.setVisible(false);
		viewSavedButton.setVisible(false);
	}
	
	// Runs last among the value loaders, so values passed in from a search tab win over history,
	// stored settings and defaults.
	if(hasSavedValues){
		setValueForTabSearch();
	}
		
	if(searchBase!=null && searchBase.getText().equals("")){
		searchBase.setText("RootDSE");
	}
	
	// For Active Directory connections, a new export forces the count limit to "0" and locks the
	// field; a saved export keeps its stored limit.
	if(savedExportConnectionDO==null && currentAdvLdapBrowser.activeDirectoryFlag){
		getCountLimitText().setText("0");
		getCountLimitText().setEnabled(false);
	}
	}
	
	/**
	 * Copies a saved export into the widgets and hides the controls that only make sense for a new
	 * export. Several ConnectionDO fields carry export settings here: protocol holds the
	 * returning-attributes text, savePassword holds the replace-file flag and hostName holds the
	 * value separator, the same mapping setFieldsForSavedExports writes back.
	 */
	public void initializeFields(){
		if(savedExportConnectionDO!=null){
			excelFileName.setText(savedExportConnectionDO.getExportFileName());
			searchBase.setText(savedExportConnectionDO.getBaseDn());			
			filterText.setText(savedExportConnectionDO.getFilter());
			returningAttributes.setText(savedExportConnectionDO.getProtocol());
			getBaseButton().setSelection(savedExportConnectionDO.isBaseSearch());
			getOneLevelButton().setSelection(savedExportConnectionDO.isOnelevelSearch());
			getSubtreeButton().setSelection(savedExportConnectionDO.isSubTreeSearch());
			countLimitText.setText(savedExportConnectionDO.getEntryCountLimit());
			timeLimit.setText(savedExportConnectionDO.getTimeout());
			enableReferralsButton.setSelection(savedExportConnectionDO.isEnableReferals());
			replaceFileButton.setSelection(savedExportConnectionDO.isSavePassword());
			formatDateButton.setSelection(ReadWriteFileSingleton.formatDates());
			try{
				// A hostName of exactly "|" selects the pipe separator; any other value selects
				// new line. If reading it throws, for example on a null hostName, new line is
				// selected and the pipe radio is left as it was.
				String seperator = savedExportConnectionDO.getHostName();
				if(seperator.equals("|")){
					newLineCharacterButton.setSelection(false);
					pipeButton.setSelection(true);
				}else{
					newLineCharacterButton.setSelection(true);
					pipeButton.setSelection(false);
				}
			}catch(Exception exception){
				newLineCharacterButton.setSelection(true);
			}
			
			scheduleButton.setVisible(false);
			viewSavedButton.setVisible(false);
			excelFileName.setVisible(false);
			fileNameLabel.setVisible(false);
			openFolderButton.setVisible(false);
			restoreDefaultsButton.setVisible(false);
			// The search, filter and attribute browse buttons stay enabled only when the
			// application's current browser has the same connection name and port as the saved
			// export.
			if(!AdvLdapMainApp.currentAdvLdapBrowser.connectionName.equals(savedExportConnectionDO.getConnectionName())
					|| !AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.port.equals(savedExportConnectionDO.port)){
				searchButton.setEnabled(false);
				filterButton.setEnabled(false);
				browseButton.setEnabled(false);
			}
		}
	}
	
	
	/**
	 * Writes the widget values back into the saved export, using the same field mapping as
	 * initializeFields. isPageComplete calls this after each successful validation, so the saved
	 * object follows the page without a separate save step.
	 */
	public void setFieldsForSavedExports(){
		if(savedExportConnectionDO!=null){
			
			
			savedExportConnectionDO.setBaseDn(getSearchBase().getText());			
			
			savedExportConnectionDO.setEntryCountLimit(getCountLimitText().getText());
			savedExportConnectionDO.setTimeout(getTimeLimit().getText());
			savedExportConnectionDO.setFilter(getFilterText().getText());
			savedExportConnectionDO.setEnableReferals(getEnableReferralsButton().getSelection());

			savedExportConnectionDO.setBaseSearch(getBaseButton().getSelection());
			savedExportConnectionDO.setOnelevelSearch(getOneLevelButton().getSelection());
			savedExportConnectionDO.setSubTreeSearch(getSubtreeButton().getSelection());
			savedExportConnectionDO.setProtocol(getReturningAttributes().getText());
			if(getNewLineCharacterButton().getSelection()){
				savedExportConnectionDO.setHostName("\n");
			}else{
				savedExportConnectionDO.setHostName("|");
			}
			savedExportConnectionDO.setSsl(true);
			savedExportConnectionDO.setSavePassword(getReplaceFileButton().getSelection());
			
			// Four fixed combo texts set the attribute flags; any other text is treated as a
			// comma-separated attribute list with all three flags false.
			boolean allUserAttributes = false;
			boolean operationalAttributes = false;
			boolean exportDN = false;
			
			if (getReturningAttributes().getText().equals("All User Attributes with DN")) {
                    allUserAttributes = true;
                    exportDN = true;
            } else if (getReturningAttributes().getText().equals("All User Attributes without DN")) {
                allUserAttributes = true;
                exportDN = false;
            } else if (getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")) {
            	allUserAttributes = true;
            	operationalAttributes = true;
            	exportDN = true;
            } else if (getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")) {
            	allUserAttributes = true;
            	operationalAttributes = true;
            	exportDN = false;
            }
			
			
			// For a custom list the split array is kept. When allUserAttributes is set, the array
			// is replaced below: with operational attributes it becomes the connection's
			// getAllUserAttr list, otherwise AdvLdapBrowser.onlyUserAttr.
			String[] returningAttributesArray = createAttributesArray(getReturningAttributes().getText(),operationalAttributes);
			savedExportConnectionDO.setSearchAttributes(returningAttributesArray);
			savedExportConnectionDO.setExportFileName(getExcelFileName().getText());
			savedExportConnectionDO.setAllUserAttributes(allUserAttributes);
			if(allUserAttributes && operationalAttributes){				
				savedExportConnectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(
						currentAdvLdapBrowser.connectionName));
			}else if(allUserAttributes){				
				savedExportConnectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
			}
			savedExportConnectionDO.setExportDN(exportDN);
		}
	}
	
	/**
	 * Builds a new ConnectionDO for scheduling, first copying connection details from the current
	 * browser and then the page's choices. Later setters replace some copied values: protocol ends
	 * up holding the returning-attributes text, hostName the separator ("\n" or "|"), ssl is set
	 * to true and savePassword holds the replace-file flag.
	 */
	public ConnectionDO createConnectionDOForSchedule(){
		ConnectionDO connectionDO = new ConnectionDO();
		
		
		connectionDO.setBaseDn(getSearchBase().getText());		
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
		connectionDO.setProtocol(getReturningAttributes().getText());
		if(getNewLineCharacterButton().getSelection()){
			connectionDO.setHostName("\n");
		}else{
			connectionDO.setHostName("|");
		}
		connectionDO.setSsl(true);
		connectionDO.setSavePassword(getReplaceFileButton().getSelection());
		
		// Example: "All User Attributes without DN, with Operational Attributes" gives
		// allUserAttributes and operationalAttributes true and exportDN false, so the search
		// attributes end up as the getAllUserAttr list for this connection.
		boolean allUserAttributes = false;
		boolean operationalAttributes = false;
		boolean exportDN = false;
		
		if (getReturningAttributes().getText().equals("All User Attributes with DN")) {
                allUserAttributes = true;
                exportDN = true;
        } else if (getReturningAttributes().getText().equals("All User Attributes without DN")) {
            allUserAttributes = true;
            exportDN = false;
        } else if (getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")) {
        	allUserAttributes = true;
        	operationalAttributes = true;
        	exportDN = true;
        } else if (getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")) {
        	allUserAttributes = true;
        	operationalAttributes = true;
        	exportDN = false;
        }
		
		
		String[] returningAttributesArray = createAttributesArray(getReturningAttributes().getText(),operationalAttributes);
		connectionDO.setSearchAttributes(returningAttributesArray);
		connectionDO.setExportFileName(getExcelFileName().getText());
		connectionDO.setAllUserAttributes(allUserAttributes);
		if(allUserAttributes && operationalAttributes){				
			connectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(
					currentAdvLdapBrowser.connectionName));
		}else if(allUserAttributes){				
			connectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		connectionDO.setExportDN(exportDN);
		return connectionDO;
	}
	/**
	 * Splits the combo text on commas and, when operational attributes are requested, appends the
	 * connection's operational attribute list. For "cn,mail" with three operational attributes the
	 * result has five entries, the user entries first. No trimming is done, so "cn, mail" yields "
	 * mail", and an empty text yields one empty entry.
	 */
	public String[] createAttributesArray(String attributes, boolean operationalAttributes){
		String[] beforeAppending = attributes.split(",");
		if(operationalAttributes){
			String[] afterAppending = new String[beforeAppending.length + ReadWriteFileSingleton.getAllOperationalAttr(
					currentAdvLdapBrowser.connectionName).length];			
	        System.arraycopy(beforeAppending, 0, afterAppending, 0, beforeAppending.length);
	        System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName), 0, afterAppending,
	                beforeAppending.length, ReadWriteFileSingleton.getAllOperationalAttr(
	        				currentAdvLdapBrowser.connectionName).length);
	        return afterAppending;
		}else{
			return beforeAppending;
		}
	}

	/**
	 * Fills the widgets from stored export settings, reading the returning-attributes text from
	 * protocol and the replace-file flag from savePassword. It does not touch the file name or
	 * separator radios.
	 */
	private void setConnectionDO(ConnectionDO connectionDO) {		
		getSearchBase().setText(connectionDO.getBaseDn());
		getCountLimitText().setText(connectionDO.getEntryCountLimit());
		getTimeLimit().setText(connectionDO.getTimeout());
		getFilterText().setText(connectionDO.getFilter());
		getEnableReferralsButton().setSelection(connectionDO.isEnableReferals());
		getBaseButton().setSelection(connectionDO.isBaseSearch());
		getOneLevelButton().setSelection(connectionDO.isOnelevelSearch());
		getSubtreeButton().setSelection(connectionDO.isSubTreeSearch());
		getReturningAttributes().setText(connectionDO.getProtocol());
		getReplaceFileButton().setSelection(connectionDO.isSavePassword());   
	} 

	/**
	 * Checks the fields in a fixed order and stops at the first empty one, so with both file name
	 * and search base empty only the file name message is shown. Each failure disables the
	 * schedule button; the null and isDisposed checks let this run before the widgets exist or
	 * after they are gone.
	 */
	public boolean isPageComplete() {
		if (excelFileName != null && excelFileName.getText().length() == 0) {
			if (scheduleButton != null && !scheduleButton.isDisposed()) {
				scheduleButton.setEnabled(false);
			}
			setMessage("Excel File Name must be specified", WizardPage.INFORMATION);
			return false;
		} else if (searchBase != null && searchBase.getText().length() == 0) {
			if (scheduleButton != null && !scheduleButton.isDisposed()) {
				scheduleButton.setEnabled(false);
			}
			setMessage("Search Base must be specified", WizardPage.INFORMATION);
			return false;
		} else if (filterText != null && filterText.getText().length() == 0) {
			if (scheduleButton != null && !scheduleButton.isDisposed()) {
				scheduleButton.setEnabled(false);
			}
			setMessage("Filter must be specified", WizardPage.INFORMATION);
			return false;
		} else if (countLimitText != null && countLimitText.getText().length() == 0) {
			if (scheduleButton != null && !scheduleButton.isDisposed()) {
				scheduleButton.setEnabled(false);
			}
			setMessage("Count limit must be specified", WizardPage.INFORMATION);
			return false;
		} else if (timeLimit != null && timeLimit.getText().length() == 0) {
			if (scheduleButton != null && !scheduleButton.isDisposed()) {
				scheduleButton.setEnabled(false);
			}
			setMessage("Time limit must be specified", WizardPage.INFORMATION);
			return false;
		} else if (returningAttributes != null && (returningAttributes.getText().length() == 0 
				|| returningAttributes.getText().equals("Select from the List ........"))) {
			if (scheduleButton != null && !scheduleButton.isDisposed()) {
				scheduleButton.setEnabled(false);
			}
			setMessage("Please select the returning attributes",
					WizardPage.INFORMATION);
			return false;
		}

		if (scheduleButton != null && !scheduleButton.isDisposed()) {
			scheduleButton.setEnabled(true);
		}
		// Each successful check also copies the widgets into the saved export, so the saved object
		// is updated whenever validation passes.
		if(savedExportConnectionDO!=null){			
			setFieldsForSavedExports();			
		}
		setMessage(null, WizardPage.INFORMATION);
		setErrorMessage(null);
		return true;
	}

	public void performHelp() {
		AdvLdapMainApp.openHelpUrl("exportinexcelformat.html");
	}

	public Text getCountLimitText() {
		return countLimitText;
	}

	/**
	 * Setters here only replace the stored reference; they do not move listeners, layout or tab
	 * order from the widget built in createControl.
	 */
	public void setCountLimitText(final Text countLimitText) {
		this.countLimitText = countLimitText;
	}

	public Combo getSearchBase() {
		return searchBase;
	}

	public void setSearchBase(Combo searchBase) {
		this.searchBase = searchBase;
	}

	public Text getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(final Text timeLimit) {
		this.timeLimit = timeLimit;
	}

	public Button getSubtreeButton() {
		return subtreeButton;
	}

	public void setSubtreeButton(final Button subtreeButton) {
		this.subtreeButton = subtreeButton;
	}

	public Button getOneLevelButton() {
		return oneLevelButton;
	}

	public void setOneLevelButton(final Button oneLevelButton) {
		this.oneLevelButton = oneLevelButton;
	}

	public Button getBaseButton() {
		return baseButton;
	}

	public void setBaseButton(final Button baseButton) {
		this.baseButton = baseButton;
	}

	public Combo getReturningAttributes() {
		return returningAttributes;
	}

	public void setReturningAttributes(final Combo returningAttributes) {
		this.returningAttributes = returningAttributes;
	}

	public Combo getFilterText() {
		return filterText;
	}

	public void setFilterText(final Combo filterText) {
		this.filterText = filterText;
	}

	public Combo getExcelFileName() {
		return excelFileName;
	}

	public void setExcelFileName(final Combo excelFileName) {
		this.excelFileName = excelFileName;
	}

	public Shell getParentShell() {
		return parentShell;
	}

	public void setParentShell(Shell parentShell) {
		this.parentShell = parentShell;
	}

	public AdvLdapBrowser getCurrentAdvLdapBrowser() {
		return currentAdvLdapBrowser;
	}

	public void setCurrentAdvLdapBrowser(
			AdvLdapBrowser currentAdvLdapBrowser) {
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
	}

	public Button getEnableReferralsButton() {
		return enableReferralsButton;
	}

	public void setEnableReferralsButton(Button enableReferralsButton) {
		this.enableReferralsButton = enableReferralsButton;
	}

	public boolean isShowCurrentDN() {
		return showCurrentDN;
	}

	public void setShowCurrentDN(boolean showCurrentDN) {
		this.showCurrentDN = showCurrentDN;
	}

	public Button getReplaceFileButton() {
		return replaceFileButton;
	}

	public void setReplaceFileButton(Button replaceFileButton) {
		this.replaceFileButton = replaceFileButton;
	}


	public Button getNewLineCharacterButton() {
		return newLineCharacterButton;
	}

	public void setNewLineCharacterButton(Button newLineCharacterButton) {
		this.newLineCharacterButton = newLineCharacterButton;
	}

	public Button getPipeButton() {
		return pipeButton;
	}

	public void setPipeButton(Button pipeButton) {
		this.pipeButton = pipeButton;
	}
	
	/**
	 * Widens the inherited accessor to public so code outside this subclass can reach the wizard
	 * container.
	 */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() { return super.getContainer(); }
}
