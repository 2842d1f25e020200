/*
 * Builds a wizard page that collects the settings for exporting LDAP search results as update
 * statements: file name, search base, filter, returning attributes, scope, count and time limits,
 * referrals and the replace-file flag. createControl lays out the widgets, fills the combos from
 * per-connection history in ReadWriteFileSingleton, then overlays values in a fixed order:
 * scheduling values saved for the chosen search base, then savedExport when editing, then the
 * attribute-tab values, then final normalisation. isPageComplete checks that required fields are
 * filled and, in edit mode, writes the dialog back into savedExport. createConnectionDOForSchedule
 * copies the browser's connection settings plus the dialog values into a new ConnectionDO. Several
 * ConnectionDO fields carry dialog values: protocol holds the returning-attributes text, hostName
 * the delimiter, ssl the delimit-strings flag and savePassword the replace-file flag.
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
 * This class generates the wizard page shown when exporting the search result as update statements.  This class helps in specifying the search limits
 */
public class SQLUpdateExportWizardPage1 extends WizardPage {


	private Label spacerLabel;
	private Button restoreDefaultsButton;
	private Group searchLimitsGroup;
	private Group searchScopeGroup;
	private Button browseButton;
	private Button filterButton;
	private Button searchButton;
	private Button openFileButton;
	/**
	 * Left package-private like the other unmarked widget fields, so classes in this package, such
	 * as the listeners that createControl builds around this page, can reach the widget directly.
	 */
	Text countLimitText;
	Combo searchBaseCombo;
	Button enableReferralsButton;
	Text timeLimitText;
	Button subtreeButton;
	Button oneLevelButton;
	Button baseButton;
	Button replaceFileButton;
	Combo  returningAttributesCombo;
	Combo filterCombo;
	Combo exportFileNameCombo;
	Shell parentShell;
	AdvLdapBrowser currentAdvLdapBrowser;
	/**
	 * When true, createControl forces the filter to "(objectclass=*)" and does not pick the first
	 * search-base history item while the browser has a current DN.
	 */
	private boolean browserSourced;
	Button delimitStringsButton;
	Text delimiterText;
	private Button scheduleExportButton;
	/**
	 * Non-null means edit mode: initializeFields copies it into the widgets and hides the file and
	 * scheduling controls, and every successful isPageComplete writes the widgets back into it.
	 */
	private ConnectionDO savedExport; //Holds the values of an export saved for scheduling
	Button formatDateTimeButton;
	private Button viewSavedButton;
	private Label fileNameLabel;
	/**
	 * Set only by the second constructor; it makes createControl call setValueForTabSearch as one
	 * of its last steps, so the initial* fields below are read only in that case.
	 */
	private boolean hasInitialValues;
	private String initialSearchBase;
	private int initialScope;
	private String initialFilter;
	private String[] initialAttributes;
	/**
	 * Stays 0 with the first constructor, but that constructor never sets hasInitialValues, so the
	 * value is not used then.
	 */
	private int initialCountLimit = 0;

	/**
	 * Plain constructor: no attribute-tab values, so the search base, filter and attributes come
	 * only from history, saved scheduling data or savedExport.
	 */
	public SQLUpdateExportWizardPage1(Shell parentShell, final AdvLdapBrowser currentAdvLdapBrowser,boolean browserSourced,ConnectionDO savedExport ) {  //here savedExport is the instance of ConnectionDO holding value for Exports saved for scheduling.
		super(" Update Statements");

		setTitle("Update Statements");
		setDescription("Please Click Finish to export data as update statements");
		this.parentShell = parentShell;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.browserSourced = browserSourced;
		this.savedExport = savedExport;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/export_wiz.png"));
	}

	/**
	 * Takes the attribute tab's search, and createControl applies those values after the history
	 * and saved-scheduling values, so they take precedence over both.
	 */
	public SQLUpdateExportWizardPage1(Shell parentShell, final AdvLdapBrowser currentAdvLdapBrowser,boolean browserSourced,ConnectionDO savedExport,String intialSearchBase, int initialScope, String initialFilter, String[]initialAttributes,int initialCountLimit )
	{ //Constructor for passing the values in the attribute tab, into this dialog
		super(" Update Statements");
		setTitle("Update Statements");
		setDescription("Please Click Finish to export data as update statements");
		this.parentShell = parentShell;
		this.savedExport = savedExport;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.browserSourced = browserSourced;

		this.initialSearchBase = intialSearchBase;
		this.initialScope = initialScope;
		this.initialFilter = initialFilter;
		this.initialCountLimit = initialCountLimit;
		this.initialAttributes = initialAttributes;
		this.hasInitialValues = true;
		// Uses a different banner image from the plain constructor.
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/ExportWizard_64x64.bmp"));

	}


	/**
	 * Must run after createControl has built the widgets, because it writes straight into them;
	 * initialAttributes and initialFilter are expected to be non-null, since the code dereferences
	 * the array and passes the filter to setText unchecked.
	 */
	public void setValueForTabSearch(){ //This method takes into account the current values for generating the dialog.
		// The search base is picked in this order: a non-empty initial base, then "RootDSE" when
		// the connection has no base DN, then the connection's base DN.
		if((this.initialSearchBase != null) && (!this.initialSearchBase.equals("")))
		{
			this.searchBaseCombo.setText(initialSearchBase);
		}
		else if((this.currentAdvLdapBrowser.connectionDO.baseDn == null)
				|| (this.currentAdvLdapBrowser.connectionDO.baseDn.equals("")))
		{
			this.searchBaseCombo.setText("RootDSE");
		}
		else
		{
			this.searchBaseCombo.setText(this.currentAdvLdapBrowser.connectionDO.baseDn);
		}
		// Any other scope value leaves
		// the radio buttons as createControl set them, which is subtree selected.
		if(initialScope ==SearchControls.SUBTREE_SCOPE)
		{
			subtreeButton.setSelection(true);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(false);
		}
		else if (initialScope ==SearchControls.OBJECT_SCOPE)
		{
			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(true);
		}
		else if (initialScope ==SearchControls.ONELEVEL_SCOPE)
		{
			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(true);
			baseButton.setSelection(false);
		}


		filterCombo.setText(this.initialFilter);

		this.countLimitText.setText(Integer.toString(initialCountLimit));

		// Array equals compares identity, not contents, so this branch is taken only when
		// initialAttributes is the very array instance that getAllUserAttr returns.
		if(initialAttributes.equals(ReadWriteFileSingleton.getAllUserAttr(this.currentAdvLdapBrowser.connectionName))){
			this.returningAttributesCombo.setText("All User Attributes with DN");
		}else{

			// Joins the names with commas and no trailing comma; for example {"cn","mail","uid"}
			// becomes "cn,mail,uid", one name stays as it is, and an empty array gives "".
			String attributes = "";
			for(int count =0 ; count <this.initialAttributes.length ; count++){

				attributes = (attributes + initialAttributes[count]);

				if(count < (this.initialAttributes.length -1)){
					attributes = (attributes +",");
				}
			}
			this.returningAttributesCombo.setText(attributes);
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		// Three-column grid: each row is a label, a field that fills the width, and a small action
		// button.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 1;
		layout.numColumns = 3;
		composite.setLayout(layout);
		setControl(composite);

		// The return values of these four lookups are discarded; the same lookups run again below
		// when each combo is filled.
		ReadWriteFileSingleton.getUpdateStatementFileName(this.currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getFileFilter(this.currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getReturningAttributes(this.currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getSearchBase(this.currentAdvLdapBrowser.connectionName);

		// Create the GUI controls

		{
			fileNameLabel = new Label(composite, SWT.NONE);
			fileNameLabel.setText("File Name:");

			exportFileNameCombo = new Combo(composite, SWT.BORDER);
			GridData gridDataStoreField = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gridDataStoreField.widthHint = 321;
			exportFileNameCombo.setLayoutData(gridDataStoreField);
			// Offers the file names remembered for this connection and preselects the first one,
			// if there is any; otherwise the field starts empty and isPageComplete reports the
			// missing file name.
			exportFileNameCombo.setItems(ReadWriteFileSingleton.getUpdateStatementFileName(this.currentAdvLdapBrowser.connectionName));
			if(exportFileNameCombo.getItemCount()> 0){

				exportFileNameCombo.select(0);
			}
			openFileButton = new Button(composite, SWT.NONE);
			GridData gridDataOpenFileButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
			gridDataOpenFileButton.horizontalAlignment = SWT.FILL;
			openFileButton.setLayoutData(gridDataOpenFileButton);
			openFileButton.addSelectionListener(new SQLUpdateExportWizardPage1BrowseFileNameListener(this));
			openFileButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		}


		{
			Label searchBaseLabel = new Label(composite, SWT.NONE);
			searchBaseLabel.setText("Search Base:");

			searchBaseCombo = new Combo(composite, SWT.BORDER);

			GridData gridDataUserName = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gridDataUserName.widthHint = 321;
			searchBaseCombo.setLayoutData(gridDataUserName);
			// Search base precedence: if the browser has a current DN, the unconditional setText
			// below leaves it in the field; otherwise the first history item is used; with
			// neither, the field stays empty and is later set to "RootDSE".
			searchBaseCombo.setItems(ReadWriteFileSingleton.getSearchBase(this.currentAdvLdapBrowser.connectionName));
			if(searchBaseCombo.getItemCount() >0){
				if(!this.browserSourced || this.currentAdvLdapBrowser.currentDn ==null){
					searchBaseCombo.select(0);
				}
			}else if(this.currentAdvLdapBrowser.currentDn !=null){

				searchBaseCombo.setText(this.currentAdvLdapBrowser.currentDn);
			}


			// Runs whether or not the page is browser-sourced, so a non-null current DN always
			// replaces the history selection made just above.
			if(this.currentAdvLdapBrowser.currentDn !=null){
				searchBaseCombo.setText(this.currentAdvLdapBrowser.currentDn);
			}
			searchButton = new Button(composite, SWT.NONE);
			GridData gridDataSearchButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
			gridDataSearchButton.horizontalAlignment = SWT.FILL;
			searchButton.setLayoutData(gridDataSearchButton);
			searchButton.addSelectionListener(new SQLUpdateExportWizardPage1BrowseSearchBaseListener(this));
			searchButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
		}
		{
			Label filterLabel = new Label(composite, SWT.NONE);
			filterLabel.setText("Filter:");

			filterCombo = new Combo(composite, SWT.BORDER);

			GridData gridDataStoreField = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gridDataStoreField.widthHint = 321;
			filterCombo.setLayoutData(gridDataStoreField);
			filterCombo.setItems(ReadWriteFileSingleton.getFileFilter(this.currentAdvLdapBrowser.connectionName));
			if(filterCombo.getItemCount() > 0)
			{
				filterCombo.select(0);
			}
			else
			{
				// When the connection has no saved filters, a default "(objectclass=*)" entry is
				// written to the store and then read back, so the combo always ends up with at
				// least one item selected.
				ReadWriteFileSingleton.saveFileFilter(currentAdvLdapBrowser.connectionName,"(objectclass=*)","Empty\n#42#42objectClass#42#42Begining With#42#42#42#42add#42sub");  //Writing Filter in the file.
				filterCombo.setItems(ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName));
				filterCombo.select(0);
			}
			// An export started from the browser always opens with the match-all filter, whatever
			// the history holds.
			if(this.browserSourced ==true){	
				filterCombo.setText("(objectclass=*)");

			}
			filterButton = new Button(composite, SWT.NONE);
			GridData gridDataCloneButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
			gridDataCloneButton.horizontalAlignment = SWT.FILL;
			filterButton.setLayoutData(gridDataCloneButton);
			filterButton.addSelectionListener(new SQLUpdateExportWizardPage1OpenFilterDialogListener(this));
			filterButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));


		}
		{
			Label returningAttributesLabel = new Label(composite, SWT.NONE);
			returningAttributesLabel.setText("Returning Attributes:");

			returningAttributesCombo = new Combo(composite, SWT.BORDER);

			GridData gridDataStoreField = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gridDataStoreField.widthHint = 321;
			returningAttributesCombo.setLayoutData(gridDataStoreField);
			returningAttributesCombo.addSelectionListener(new SQLUpdateExportWizardPage1BrowseAttributesComboListener(this));
			returningAttributesCombo.setItems(StaticVersion.attributeReturnArray);
			// The second setItems replaces the items from the first, so the combo lists only the
			// fields returned by getFieldsForSQLExport.
			returningAttributesCombo.setItems(CommonUtil.getFieldsForSQLExport(currentAdvLdapBrowser.connectionName));
			// With zero or one item, the text becomes "All User Attributes with DN"; with two or
			// more, the first item is selected.
			if(returningAttributesCombo.getItemCount() <= 0){
				returningAttributesCombo.setText("All User Attributes with DN");
			}else if(returningAttributesCombo.getItemCount() > 0){
				if(returningAttributesCombo.getItemCount() <= 1){
					returningAttributesCombo.setText("All User Attributes with DN");
				}else{
					returningAttributesCombo.select(0);
				}
			}
		}
		// Swaps the list's placeholder entry for a real choice, because isPageComplete rejects the
		// placeholder text.
		if(returningAttributesCombo.getText()!=null && returningAttributesCombo.getText().equals("Select from the List ........")){returningAttributesCombo.setText("All User Attributes with DN");}
		browseButton = new Button(composite, SWT.NONE);
		GridData gridDataStoreFieldButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gridDataStoreFieldButton.horizontalAlignment = SWT.FILL;
		browseButton.setLayoutData(gridDataStoreFieldButton);
		browseButton.addSelectionListener(new SQLUpdateExportWizardPage1BrowseAttributesButtonListener(this));
		browseButton.setText("Browse..");

		// Spans all three columns and holds the scope and limits groups side by side, with the
		// referrals check box and a spacer on the next row.
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1));
		GridLayout layout_1 = new GridLayout();
		layout_1.verticalSpacing = 9;
		layout_1.marginTop = 10;
		layout_1.marginWidth = 0;
		layout_1.numColumns = 2;
		composite_1.setLayout(layout_1);

		searchScopeGroup = new Group(composite_1, SWT.NONE);
		GridLayout layout_2 = new GridLayout();
		layout_2.marginWidth = 10;
		layout_2.marginTop = 10;
		layout_2.marginLeft = 10;
		layout_2.marginBottom = 10;
		layout_2.numColumns = 2;
		searchScopeGroup.setLayout(layout_2);
		searchScopeGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchScopeGroup.setText("Search Scope");

		baseButton = new Button(searchScopeGroup, SWT.RADIO);
		baseButton.setLayoutData(new GridData(97, SWT.DEFAULT));
		baseButton.setText("Base");

		oneLevelButton = new Button(searchScopeGroup, SWT.RADIO);
		oneLevelButton.setText("One Level");

		// Spans both columns of the scope group and starts selected, so subtree is the default
		// scope unless a later step changes the radio buttons.
		subtreeButton = new Button(searchScopeGroup, SWT.RADIO);
		subtreeButton.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 2, 1));
		subtreeButton.setSelection(true);
		subtreeButton.setText("Subtree");

		searchLimitsGroup = new Group(composite_1, SWT.NONE);
		GridLayout layout_3 = new GridLayout();
		layout_3.marginWidth = 10;
		layout_3.marginTop = 10;
		layout_3.marginLeft = 10;
		layout_3.marginBottom = 10;
		layout_3.numColumns = 2;
		searchLimitsGroup.setLayout(layout_3);
		searchLimitsGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchLimitsGroup.setText("Search Limits");

		Label countLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		countLimitLabel.setLayoutData(new GridData(87, SWT.DEFAULT));
		countLimitLabel.setText("Count Limit:");

		countLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		countLimitText.setLayoutData(new GridData(73, SWT.DEFAULT));
		countLimitText.addVerifyListener(new SQLUpdateExportWizardPage1CountLimitDigitsOnlyListener(this));
		// Default count limit; Active Directory connections outside edit mode have it reset to 0
		// and disabled at the end of this method.
		countLimitText.setText("1000");

		Label timeLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		timeLimitLabel.setLayoutData(new GridData(97, SWT.DEFAULT));
		timeLimitLabel.setText("Time Limit:");
		timeLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		timeLimitText.setLayoutData(new GridData(73, SWT.DEFAULT));
		timeLimitText.addVerifyListener(new SQLUpdateExportWizardPage1TimeLimitDigitsOnlyListener(this));

		// Default time limit of 0.
		timeLimitText.setText("0");


		enableReferralsButton = new Button(composite_1, SWT.CHECK | SWT.LEFT);
		enableReferralsButton.setSelection(true);
		enableReferralsButton.setAlignment(SWT.LEFT);
		enableReferralsButton.setText("Enable Referrals");

        spacerLabel = new Label(composite_1, SWT.NONE);
		// Tab order across the two groups, then the referrals box; the inner tab list keeps the
		// focus moving from count limit to time limit.
		composite_1.setTabList(new Control[] {searchScopeGroup,searchLimitsGroup,enableReferralsButton, spacerLabel});
		searchLimitsGroup.setTabList(new Control[]{getCountLimitText(),getTimeLimit()});

		replaceFileButton = new Button(composite, SWT.CHECK);
		replaceFileButton.setSelection(false);
		replaceFileButton.setText("Replace File if Exists");

		// The filler labels complete each three-column row, so the hidden format composite and the
		// button panel below start in the first column.
		new Label(composite, SWT.NONE);

		new Label(composite, SWT.NONE);
		Composite formatComposite = new Composite(composite, SWT.NONE);
		formatComposite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginHeight = 0;
		gridLayout_1.marginTop = 5;
		gridLayout_1.marginWidth = 0;
		gridLayout_1.numColumns = 2;
		gridLayout_1.horizontalSpacing = 12;
		formatComposite.setLayout(gridLayout_1);
		// The date-format controls are hidden, but the check box is still initialised from
		// preferences.variable_4 and, in edit mode, from ReadWriteFileSingleton.formatDates().
		formatComposite.setVisible(false);

		formatDateTimeButton = new Button(formatComposite, SWT.CHECK);
		formatDateTimeButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
		formatDateTimeButton.addSelectionListener(new SQLUpdateExportWizardPage1FormatDateTimeListener(this));
		formatDateTimeButton.setText("Format DateTime");

		Link dateTimeLink = new Link(formatComposite, SWT.NONE);
		dateTimeLink.addSelectionListener(new SQLUpdateExportWizardPage1OpenDateTimeFormatListener(this));
		dateTimeLink.setText("<a href=\"\">DateTime Format</a>");
		new Label(composite, SWT.NONE);

		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		GridLayout layout_4 = new GridLayout();
		layout_4.verticalSpacing = 12;
		layout_4.numColumns = 3;
		layout_4.marginWidth = 0;
		layout_4.horizontalSpacing = 15;
		composite_2.setLayout(layout_4);
		{
			Composite composite_3 = new Composite(composite_2, SWT.NONE);
			GridLayout layout_5 = new GridLayout();
			layout_5.marginHeight = 0;
			layout_5.verticalSpacing = 0;
			layout_5.marginWidth = 0;
			composite_3.setLayout(layout_5);

			delimitStringsButton = new Button(composite_3, SWT.CHECK);
			// Hidden, but it stays selected and its value is still read into ConnectionDO.ssl by
			// createConnectionDOForSchedule and setFieldsForSavedExports.
			delimitStringsButton.setVisible(false);
			delimitStringsButton.setSelection(true);
			delimitStringsButton.setText("Delimit Strings containing delimiter with double quotes");
		}
		Label label = new Label(composite_2, SWT.NONE);
		label.setVisible(false);
		label.setText("Delimiter Character:");

		delimiterText = new Text(composite_2, SWT.BORDER);
		delimiterText.setVisible(false);
		GridData gridData_3 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gridData_3.widthHint = 30;
		delimiterText.setLayoutData(gridData_3);
		// Hidden delimiter whose value still goes into ConnectionDO.hostName when an export is
		// saved or edited.
		delimiterText.setText(",");


		
		Composite formatComposite1 = new Composite(composite_2, SWT.NONE);
		formatComposite1.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true, 3, 1));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginTop = 20;
		formatComposite1.setLayout(gridLayout_2);
		{
			scheduleExportButton = new Button(formatComposite1, SWT.NONE);
			scheduleExportButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			scheduleExportButton.addSelectionListener(new SQLUpdateExportWizardPage1ScheduleExportListener(this));
			scheduleExportButton.setText("     Schedule this Export     ");
		}
		viewSavedButton= new Button(formatComposite1,SWT.NONE);
		viewSavedButton.addSelectionListener(new SQLUpdateExportWizardPage1ViewSavedJobsListener(this));
		viewSavedButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		viewSavedButton.setText("View Saved for Scheduling");
		restoreDefaultsButton = new Button(formatComposite1, SWT.NONE);
		restoreDefaultsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		restoreDefaultsButton.addSelectionListener(new SQLUpdateExportWizardPage1RestoreDefaultsListener(this));
		restoreDefaultsButton.setText("Restore Defaults");
		
		//Auto-populate values saved for scheduling for that base DN.
		try {
			// Restores scheduling values saved for this connection and the search base chosen so
			// far; any exception is printed and ignored so the page still builds. The lookup runs
			// twice when a match exists.
			if(ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName,this.getSearchBase().getText())!= null){
				setConnectionDO(ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName,this.getSearchBase().getText()));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// In edit mode the saved export's values override the history and scheduling defaults set
		// above.
		if(this.savedExport !=null){  //Called when this class is being used to Edit details of the Export
			initializeFields();
		}
		// Modify and selection listeners are added only after the initial values are filled in, so
		// those setText calls do not reach them; the later steps of this method run with the
		// listeners attached.
		this.exportFileNameCombo.addModifyListener(new SQLUpdateExportWizardPage1FileNameUpdateButtonsListener(this));
		this.searchBaseCombo.addModifyListener(new SQLUpdateExportWizardPage1SearchBaseUpdateButtonsListener(this));
		this.filterCombo.addModifyListener(new SQLUpdateExportWizardPage1FilterUpdateButtonsListener(this));
		this.returningAttributesCombo.addModifyListener(new SQLUpdateExportWizardPage1ReturningAttributesUpdateButtonsListener(this));
		this.countLimitText.addModifyListener(new SQLUpdateExportWizardPage1CountLimitUpdateButtonsListener(this));
		this.timeLimitText.addModifyListener(new SQLUpdateExportWizardPage1TimeLimitUpdateButtonsListener(this));




		this.baseButton.addSelectionListener(new SQLUpdateExportWizardPage1BaseScopeUpdateButtonsListener(this));
		this.oneLevelButton.addSelectionListener(new SQLUpdateExportWizardPage1OneLevelScopeUpdateButtonsListener(this));
		this.subtreeButton.addSelectionListener(new SQLUpdateExportWizardPage1SubtreeScopeUpdateButtonsListener(this));
		// The referrals button gets a second selection listener further down, so a click triggers
		// both.
		this.enableReferralsButton.addSelectionListener(new SQLUpdateExportWizardPage1EnableReferralsNoOpListener(this));
		this.replaceFileButton.addSelectionListener(new SQLUpdateExportWizardPage1ReplaceFileUpdateButtonsListener(this));

		this.delimitStringsButton.addSelectionListener(new SQLUpdateExportWizardPage1DelimitStringsUpdateButtonsListener(this));

		this.delimiterText.addModifyListener(new SQLUpdateExportWizardPage1DelimiterUpdateButtonsListener(this));

		this.enableReferralsButton.addSelectionListener(new SQLUpdateExportWizardPage1EnableReferralsUpdateButtonsListener(this));

		// The schedule and view-saved buttons stay visible only when preferences.variable_8 is
		// true and neither tool flag on AdvLdapMainApp is set.
		if(ReadWriteFileSingleton.preferences.variable_8){

			if(AdvLdapMainApp.ldapadminToolFlag == true || AdvLdapMainApp.adAdminToolFlag == true){
				this.scheduleExportButton.setVisible(false);
				this.viewSavedButton.setVisible(false);
			}
		}else{
			this.scheduleExportButton.setVisible(false);
			this.viewSavedButton.setVisible(false);
		}
		// Applied after the saved scheduling values and savedExport, so attribute-tab values win
		// over both.
		if(this.hasInitialValues){
			this.setValueForTabSearch();
		}

		// An empty search base at this point, for example no current DN and no history, is shown
		// as "RootDSE".
		if((this.searchBaseCombo != null) && ( this.searchBaseCombo.getText().equals(""))){

			this.searchBaseCombo.setText("RootDSE");
		}
		// The three other all-attribute options collapse to "All User Attributes with DN", so this
		// page ends up offering only that variant when one of them is chosen.
		if((this.returningAttributesCombo != null) && (this.returningAttributesCombo.getText() != null) && (this.returningAttributesCombo.getText().equals("All User Attributes with DN and Operational Attributes")||this.returningAttributesCombo.getText().equals("All User Attributes without DN")||this.returningAttributesCombo.getText().equals("All User Attributes without DN, with Operational Attributes"))){

			this.returningAttributesCombo.setText("All User Attributes with DN");
		}

		// Skipped in edit mode, so a saved export keeps its stored count limit even on an Active
		// Directory connection.
		if(this.savedExport == null){ //Export dialog for Active Directory has no count limit
			if(this.currentAdvLdapBrowser.activeDirectoryFlag){
				this.countLimitText.setText("0");
				this.countLimitText.setEnabled(false);
			}
		}
	}

	/**
	 * Copies a stored ConnectionDO into the widgets, reading protocol as the returning attributes,
	 * savePassword as replace-file, ssl as delimit-strings and hostName as the delimiter.
	 */
	private void setConnectionDO(ConnectionDO cdo)
	{
		getSearchBase().setText(cdo.getBaseDn());
		getCountLimitText().setText(cdo.getEntryCountLimit());
		getTimeLimit().setText(cdo.getTimeout());
		getFilterText().setText(cdo.getFilter());
		getEnableReferralsButton().setSelection(cdo.isEnableReferals());
		getBaseButton().setSelection(cdo.isBaseSearch());
		getOneLevelButton().setSelection(cdo.isOnelevelSearch());
		getSubtreeButton().setSelection(cdo.isSubTreeSearch());
		getReturningAttributes().setText(cdo.getProtocol());
		getReplaceFileButton().setSelection(cdo.isSavePassword());
		// A host name longer than one character cannot be a delimiter, so "," is used instead; for
		// example "ldap1" gives ",", while ";" or "" is copied as it is.
		if(cdo.getHostName().length() > 1){
			getDelimiterText().setText(",");
		}else{
			getDelimiterText().setText(cdo.getHostName());
		}
		getDelimitStringContainingButton().setSelection(cdo.isSsl());
	}


	/**
	 * Checks the fields in a fixed order (file name, search base, filter, count limit, time limit,
	 * returning attributes) and stops at the first empty one, shows its message and disables
	 * scheduling. The file name combo is used without a null check, so this requires createControl
	 * to have run.
	 */
	public boolean isPageComplete() {

		// Validation Code Here
		if (this.exportFileNameCombo.getText().length() == 0)
		{
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("File name must be specified", IMessageProvider.INFORMATION);
			return false;

		}

		else if ((searchBaseCombo != null) && this.searchBaseCombo.getText().length() == 0)
		{
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Search Base must be specified", IMessageProvider.INFORMATION);
			return false;
		}
		else if ((filterCombo != null)&& this.filterCombo.getText().length() == 0)
		{
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Filter must be specified", IMessageProvider.INFORMATION);
			return false;
		}
		else if ((countLimitText != null)&& this.countLimitText.getText().length() == 0)
		{
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Count limit must be specified", IMessageProvider.INFORMATION);
			return false;
		}
		else if ((timeLimitText != null)&& this.timeLimitText.getText().length() == 0)
		{


			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Time limit must be specified", IMessageProvider.INFORMATION);
			return false;

		}
		else if ((returningAttributesCombo != null)&& (this.returningAttributesCombo.getText().length() == 0 || this.returningAttributesCombo.getText().equals("Select from the List ........")))
		{
			if(scheduleExportButton != null && !scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			setMessage("Please select the returning attributes", IMessageProvider.INFORMATION);
			return false;
		}
		else{
			if(this.scheduleExportButton != null&& !scheduleExportButton.isDisposed()){

				this.scheduleExportButton.setEnabled(true);
			}
			// Every successful check copies the widgets into savedExport, so in edit mode the
			// saved export follows the dialog for as long as the wizard keeps asking whether the
			// page is complete.
			if(this.savedExport != null){//Called when this class is being used to Edit details of the Export
				setFieldsForSavedExports();
			}

		}
		// Reset the error field here if we make here
		setMessage(null, IMessageProvider.INFORMATION);
		setErrorMessage(null);
		return true;
	}



	/**
	 * Edit mode: copies savedExport into the widgets and hides the file name row, the scheduling
	 * buttons and Restore Defaults. The file name is still set so that isPageComplete's file name
	 * check passes.
	 */
	public void initializeFields(){

		if(this.savedExport != null){ //This condition is used for editing exports saved for scheduling.(called Edit Details from Manager)
			this.exportFileNameCombo.setText(this.savedExport.getExportFileName());
			this.searchBaseCombo.setText(this.savedExport.getBaseDn());
			this.filterCombo.setText(this.savedExport.getFilter());
			this.returningAttributesCombo.setText(this.savedExport.getProtocol());
			
			getBaseButton().setSelection(this.savedExport.isBaseSearch());
			getOneLevelButton().setSelection(this.savedExport.isOnelevelSearch());
			getSubtreeButton().setSelection(this.savedExport.isSubTreeSearch());
			
			this.countLimitText.setText(this.savedExport.getEntryCountLimit());
			this.timeLimitText.setText(this.savedExport.getTimeout());
			this.enableReferralsButton.setSelection(this.savedExport.isEnableReferals());
			this.replaceFileButton.setSelection(this.savedExport.isSavePassword());
			this.getDelimitStringContainingButton().setSelection(this.savedExport.isSsl());
			this.formatDateTimeButton.setSelection(ReadWriteFileSingleton.formatDates());
			this.getDelimiterText().setText(this.savedExport.getHostName());
			this.scheduleExportButton.setVisible(false);
			this.viewSavedButton.setVisible(false);
			this.exportFileNameCombo.setVisible(false);
			this.fileNameLabel.setVisible(false);
			this.openFileButton.setVisible(false);
			this.restoreDefaultsButton.setVisible(false);
			// Compares against the static AdvLdapMainApp.currentAdvLdapBrowser, not this page's
			// browser field; when the connection name or port differs, the browse buttons that
			// would query the live directory are disabled.
			if(!(AdvLdapMainApp.currentAdvLdapBrowser.connectionName.equals(this.savedExport.getConnectionName()))||!(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.port.equals(this.savedExport.port))){
				this.searchButton.setEnabled(false);
				this.filterButton.setEnabled(false);
				this.browseButton.setEnabled(false);
			}

		}

	}

	/**
	 * Writes the dialog back into savedExport using the same field mapping as
	 * createConnectionDOForSchedule, except that connection details are left unchanged.
	 */
	public void setFieldsForSavedExports(){

		if(this.savedExport != null){ //This condition is used for editing exports saved for scheduling.(called Edit Details from Manager)
			this.savedExport.setBaseDn(getSearchBase().getText());
			this.savedExport.setEntryCountLimit(getCountLimitText().getText());
			this.savedExport.setTimeout(getTimeLimit().getText());
			this.savedExport.setFilter(getFilterText().getText());
			this.savedExport.setEnableReferals(getEnableReferralsButton().getSelection());
			this.savedExport.setBaseSearch(getBaseButton().getSelection());
			this.savedExport.setOnelevelSearch(getOneLevelButton().getSelection());
			this.savedExport.setSubTreeSearch(getSubtreeButton().getSelection());
			this.savedExport.setProtocol(getReturningAttributes().getText());
			this.savedExport.setHostName(getDelimiterText().getText());
			this.savedExport.setSsl(getDelimitStringContainingButton().getSelection());
			this.savedExport.setSavePassword(getReplaceFileButton().getSelection());
			boolean operationalAttrs = false;
			boolean allUserAttrs = false;
			boolean withDn = false;
			// Maps the four fixed options to flags; for example "All User Attributes without DN,
			// with Operational Attributes" gives allUserAttrs true, operationalAttrs true and
			// withDn false. Any other text, such as a typed "cn,mail", leaves all three false.
			if(this.getReturningAttributes().getText().equals("All User Attributes with DN")){
				allUserAttrs = true;
				withDn = true;
			}else if(this.getReturningAttributes().getText().equals("All User Attributes without DN")){
				allUserAttrs = true;
				withDn = false;
			}else if(this.getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
				allUserAttrs = true;
				operationalAttrs = true;
				withDn = true;
			}else if(this.getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
				allUserAttrs = true;
				operationalAttrs = true;
				withDn = false;
			}
			this.savedExport.setExportDN(withDn);
			// This array is replaced just below for every all-user option, so it survives only for
			// a custom comma list.
			this.savedExport.setSearchAttributes(this.createAttributesArray(this.getReturningAttributes().getText(),operationalAttrs));
			this.savedExport.setExportFileName(this.getExportFileName().getText());
			this.savedExport.setAllUserAttributes(allUserAttrs);

			// Operational attributes are only set together with all-user attributes, so this case
			// takes the full list from getAllUserAttr, and the user-only case takes the
			// onlyUserAttr array.
			if (allUserAttrs == true && operationalAttrs ==true){
				this.savedExport.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
			}else if (allUserAttrs == true){
				this.savedExport.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
			}
		}

	}

	/**
	 * Builds a new ConnectionDO for scheduling: connection name, port, credentials, bind DN,
	 * authentication and referral settings come from the browser's connection, and the search
	 * settings come from the dialog.
	 */
	public ConnectionDO createConnectionDOForSchedule(){

		ConnectionDO cdo = new ConnectionDO();//Instantiating the  ConnetionDO object
		cdo.setBaseDn(this.getSearchBase().getText());//Storing the base DN currently selected for export
		// Protocol, host name, ssl and savePassword are copied from the connection here, but the
		// dialog values overwrite them further down, so the returned object holds the dialog
		// values in those fields.
		cdo.setProtocol(this.currentAdvLdapBrowser.connectionDO.getProtocol());
		cdo.setPort(this.currentAdvLdapBrowser.connectionDO.getPort());
		cdo.setHostName(this.currentAdvLdapBrowser.connectionDO.getHostName());
		cdo.setConnectionName(this.currentAdvLdapBrowser.connectionDO.getConnectionName());
		cdo.setPassword(this.currentAdvLdapBrowser.connectionDO.getPassword());
		cdo.setBindDN(this.currentAdvLdapBrowser.connectionDO.getBindDN());
		cdo.setEntryCountLimit(this.getCountLimitText().getText());//Storing the count limit selected by user through export dialog
		cdo.setTimeout(this.getTimeLimit().getText());//Storing the time limit selected by user through export dialog
		cdo.setFilter(this.getFilterText().getText());//Storing the filter selected by user
		cdo.setSsl(this.currentAdvLdapBrowser.connectionDO.isSsl());
		cdo.setSavePassword(this.currentAdvLdapBrowser.connectionDO.isSavePassword());
		cdo.setNever(this.currentAdvLdapBrowser.connectionDO.never);
		cdo.setSearching(this.currentAdvLdapBrowser.connectionDO.searching);
		cdo.setFinding(this.currentAdvLdapBrowser.connectionDO.finding);
		cdo.setAlways(this.currentAdvLdapBrowser.connectionDO.always);
		cdo.setEnableReferals(this.getEnableReferralsButton().getSelection());
		cdo.setConnectNow(this.currentAdvLdapBrowser.connectionDO.isConnectNow() );//Copying the Connect Now setting
		cdo.setAnonymousAuthentication(this.currentAdvLdapBrowser.connectionDO.isAnonymousAuthentication());//Copying the Anonymous Authentication setting
		cdo.setSimpleAuthentication(this.currentAdvLdapBrowser.connectionDO.isSimpleAuthentication());//Copying the Simple Authentication setting
		cdo.setAnonymousReferrals(this.currentAdvLdapBrowser.connectionDO.anonymousReferrals);
		cdo.setAuthReferrals(this.currentAdvLdapBrowser.connectionDO.authReferrals);
		cdo.setBindReferrals(this.currentAdvLdapBrowser.connectionDO.bindReferrals);
		cdo.setRebingReferrals(this.currentAdvLdapBrowser.connectionDO.rebingReferrals);
		cdo.setBaseSearch(this.getBaseButton().getSelection());  //booleans stored to identify the search scope from export dialog.
		cdo.setOnelevelSearch(this.getOneLevelButton().getSelection());
		cdo.setSubTreeSearch(this.getSubtreeButton().getSelection());
		cdo.setProtocol(this.getReturningAttributes().getText()); //Storing the value from the returning Attributes combo box into the connection DO.
		cdo.setHostName(this.getDelimiterText().getText());
		cdo.setSsl(this.getDelimitStringContainingButton().getSelection()); //Setting value of the delimit strings button
		cdo.setSavePassword(this.getReplaceFileButton().getSelection()); //Setting value for replace file
		boolean operationalAttrs = false;
		boolean allUserAttrs = false;
		boolean withDn = false;
		// Same mapping as setFieldsForSavedExports; for example "All User Attributes with DN"
		// gives allUserAttrs and withDn true, and the search attributes become
		// AdvLdapBrowser.onlyUserAttr.
		if(this.getReturningAttributes().getText().equals("All User Attributes with DN")){
			allUserAttrs = true;
			withDn = true;
		}else if(this.getReturningAttributes().getText().equals("All User Attributes without DN")){
			allUserAttrs = true;
			withDn = false;
		}else if(this.getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
			allUserAttrs = true;
			operationalAttrs = true;
			withDn = true;
		}else if(this.getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
			allUserAttrs = true;
			operationalAttrs = true;
			withDn = false;
		}
		
		cdo.setExportDN(withDn);
		// For a custom list such as "cn,mail", this stays {"cn","mail"} with exportDN and
		// allUserAttributes false; the all-user options replace it just below.
		cdo.setSearchAttributes(this.createAttributesArray(this.getReturningAttributes().getText(),operationalAttrs));
		cdo.setExportFileName(this.getExportFileName().getText());
		cdo.setAllUserAttributes(allUserAttrs);
		if (allUserAttrs == true && operationalAttrs ==true){
			cdo.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
		}else if (allUserAttrs == true){
			cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		return cdo;
	}


	/**
	 * Splits on commas without trimming, so "cn, mail" gives {"cn"," mail"} and "" gives {""}.
	 * With operationalAttrs set, the connection's operational attributes are appended; for example
	 * two names plus three operational attributes give an array of length 5.
	 */
	public String[] createAttributesArray(String allAttributes,boolean operationalAttrs){

		String[] returningAttrArray = allAttributes.split(",");
		if(operationalAttrs){
			String[] allAttributesArray = new String[returningAttrArray.length + ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName).length];
			System.arraycopy(returningAttrArray,0,allAttributesArray,0,returningAttrArray.length);
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName),0,allAttributesArray,returningAttrArray.length,ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName).length);
			returningAttrArray = allAttributesArray;
		}
		return returningAttrArray;
	}


	/**
	 * Opens the export help page through the application's help handler.
	 */
	public void performHelp() {
		AdvLdapMainApp.openHelpUrl("exportdatainExportformat.html");
	}




	public Text getCountLimitText() {
		return countLimitText;
	}

	/**
	 * Setters like this one only replace the field reference; a widget passed in does not get the
	 * layout or listeners that createControl attaches.
	 */
	public void setCountLimitText(Text countLimitText) {
		this.countLimitText = countLimitText;
	}





	/**
	 * Returns the combo itself, so callers read and write the live search base; createControl also
	 * uses it to look up scheduling values saved for the current base.
	 */
	public Combo getSearchBase() {
		return searchBaseCombo;
	}


	public void setSearchBase(Combo searchBaseCombo) {
		this.searchBaseCombo = searchBaseCombo;
	}




	public Text getTimeLimit() {
		return timeLimitText;
	}


	public void setTimeLimit(Text timeLimitText) {
		this.timeLimitText = timeLimitText;
	}




	public Button getSubtreeButton() {
		return subtreeButton;
	}


	public void setSubtreeButton(Button subtreeButton) {
		this.subtreeButton = subtreeButton;
	}


	public Button getOneLevelButton() {
		return oneLevelButton;
	}


	public void setOneLevelButton(Button oneLevelButton) {
		this.oneLevelButton = oneLevelButton;
	}


	public Button getBaseButton() {
		return baseButton;
	}


	public void setBaseButton(Button baseButton) {
		this.baseButton = baseButton;
	}


	public Combo getReturningAttributes() {
		return returningAttributesCombo;
	}


	public void setReturningAttributes(Combo returningAttributesCombo) {
		this.returningAttributesCombo = returningAttributesCombo;
	}


	public Combo getFilterText() {
		return filterCombo;
	}


	public void setFilterText(Combo filterCombo) {
		this.filterCombo = filterCombo;
	}


	public Combo getExportFileName() {
		return exportFileNameCombo;
	}


	public void setExportFileName(Combo exportFileNameCombo) {
		this.exportFileNameCombo = exportFileNameCombo;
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
		return delimitStringsButton;
	}


	public void setDelimitStringContainingButton(Button delimitStringsButton) {
		this.delimitStringsButton = delimitStringsButton;
	}


	/**
	 * Widens WizardPage's protected getContainer to public, so code outside the page hierarchy can
	 * reach the wizard container through this page.
	 */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() { return super.getContainer(); }
}
