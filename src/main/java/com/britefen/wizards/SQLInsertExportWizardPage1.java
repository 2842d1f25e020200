/*
 * Builds and runs a JFace wizard page that collects LDAP export settings (file name, search base,
 * filter, returning attributes, scope, limits, referrals, replace-file flag) for writing SQL
 * insert statements. createControl builds the widgets, fills them from the per-connection lists in
 * ReadWriteFileSingleton, then from any saved export settings, then from a passed ConnectionDO,
 * and finally from constructor search values, before the last rules adjust search base, attributes
 * and count limit. isPageComplete checks the fields in a fixed order, sets the schedule button's
 * enabled state and, for a saved export, copies the widget values back into it.
 * createConnectionDOForSchedule and setFieldsForSavedExports both turn the widget values into a
 * ConnectionDO, reusing its protocol, hostName, ssl and savePassword fields for page settings.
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
 * Wizard page for exporting data as SQL insert statements.
 */
public class SQLInsertExportWizardPage1 extends WizardPage {
	/**
	 * Plain entry point: no initial search values are kept, so hasInitialValues stays false and
	 * createControl never calls setValueForTabSearch. A non-null connectionDO puts the page into
	 * saved-export mode, handled by initializeFields and isPageComplete.
	 */
	public SQLInsertExportWizardPage1(Shell shell,AdvLdapBrowser currentAdvLdapBrowser,boolean usedCurrentDn,ConnectionDO connectionDO){
		super(" Insert Statements");
		setTitle("Insert Statements");
		setDescription("Please Click Finish to export data as insert statements");
		this.parentShell = shell;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.useCurrentDn = usedCurrentDn;
		this.savedConnectionDO=connectionDO;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/export_wiz.png"));
	}

	/**
	 * Stores search base, scope, filter, attributes and count limit and sets hasInitialValues, so
	 * createControl applies them through setValueForTabSearch after every other source has filled
	 * the widgets. Those values therefore win over saved lists and saved export settings.
	 */
	public SQLInsertExportWizardPage1(Shell shell,AdvLdapBrowser currentAdvLdapBrowser,boolean usedCurrentDn,ConnectionDO connectionDO,String searchBase,int scope,String filter,String[] returningAttributes,int countLimit) {
		super(" Insert Statements");
		setTitle("Insert Statements");
		setDescription("Please Click Finish to export data as insert statements");
		this.parentShell = shell;
		this.savedConnectionDO=connectionDO;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.useCurrentDn = usedCurrentDn;
		this.initialSearchBase=searchBase;
		this.initialScope=scope;
		this.initialFilter=filter;
		this.initialCountLimit=countLimit;
		this.initialAttributes=returningAttributes;
		hasInitialValues=true;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/ExportWizard_64x64.bmp"));
	}
	private Label spacerLabel;
	private Button restoreDefaultsButton;
	private Group searchLimitsGroup;
	private Group searchScopeGroup;
	private Button browseButton;
	private Button filterButton;
	private Button searchButton;
	private Button openFileButton;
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
	private boolean useCurrentDn;
	Button delimitStringsButton;
	Text delimiterText;
	private Button scheduleExportButton;
	/**
	 * Saved export being edited; when non-null, initializeFields loads it into the widgets, and
	 * every successful isPageComplete call writes the widgets back into this same object.
	 */
	private ConnectionDO savedConnectionDO;
	Button formatDateTimeButton;
	private Button viewSavedButton;
	private Label fileNameLabel;
	/**
	 * Set only by the second constructor; tells createControl to finish with setValueForTabSearch.
	 */
	private boolean hasInitialValues;
	private String initialSearchBase;
	private int initialScope;
	private String initialFilter;
	private String[] initialAttributes;
	/**
	 * Defaults to 0, so a page built with the first constructor would show 0 if
	 * setValueForTabSearch were ever called on it.
	 */
	private int initialCountLimit=0;
	
	/**
	 * Needs createControl to have built the widgets and, from the second constructor, a non-null
	 * filter and attribute array: the filter goes straight to setText, and initialAttributes is
	 * dereferenced.
	 */
	public void setValueForTabSearch(){
		
		// An empty or null initial base falls back to the connection's base DN, and failing that
		// to the literal RootDSE, which createControl also uses as the last fallback.
		if(initialSearchBase==null || initialSearchBase.equals("")) {
			if(currentAdvLdapBrowser.connectionDO.baseDn!=null && !currentAdvLdapBrowser.connectionDO.baseDn.equals(""))
				searchBaseCombo.setText(currentAdvLdapBrowser.connectionDO.baseDn);
			else
				searchBaseCombo.setText("RootDSE");
		}
		else {
			searchBaseCombo.setText(initialSearchBase);
		}
		// Any other scope value leaves
		// the radio buttons as they are.
		if(initialScope==SearchControls.SUBTREE_SCOPE)
		{
			subtreeButton.setSelection(true);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(false);
	
		}
		else if(initialScope==SearchControls.OBJECT_SCOPE)
		{
			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(true);
	
		}
		else if(initialScope==SearchControls.ONELEVEL_SCOPE)
		{
			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(true);
			baseButton.setSelection(false);
		}
		filterCombo.setText(initialFilter);
		// The int limit is written back as text, e.g. 500 becomes "500"; the count-limit verify
		// listener is attached before this point.
		countLimitText.setText(Integer.toString(initialCountLimit));
		
		// Only an attribute array equal to the one getAllUserAttr returns for this connection is
		// shown as the all-user-attributes option; any other array is listed by name.
		if(initialAttributes.equals(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName)))
			returningAttributesCombo.setText("All User Attributes with DN");
		else{
		String attributesString="";
		// Joins the names with commas and no spaces, e.g. {"cn","sn","mail"} becomes "cn,sn,mail";
		// an empty array leaves the text empty, which isPageComplete later rejects.
		for(int i=0;i<initialAttributes.length;i++){
			attributesString+=initialAttributes[i];
			if(i<initialAttributes.length-1)
				attributesString+=",";
		}
		returningAttributesCombo.setText(attributesString);
		}

	}

	/**
	 * This method initializes the page with the widgets and sets their setting and 
	 * values to the corresponding settings and values saved for this ldap browser.
	 */
	public void createControl(Composite parent) {	
		// The container uses three columns, label, input and button, so each row below adds
		// exactly three controls or fills the gaps with empty labels.
		Composite container = new Composite(parent, SWT.NONE);		
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 1;
		gridLayout.numColumns = 3;
		container.setLayout(gridLayout);
		setControl(container);
		
		ReadWriteFileSingleton.getInsertStatementFileName(currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getReturningAttributes(currentAdvLdapBrowser.connectionName);
		ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName);
		
		//Export file name
		fileNameLabel = new Label(container, SWT.NONE);				
		fileNameLabel.setText("File Name:");
		
		exportFileNameCombo = new Combo(container, SWT.BORDER);		
		GridData gd_fileNameCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_fileNameCombo.widthHint = 321;		
		exportFileNameCombo.setLayoutData(gd_fileNameCombo);
		exportFileNameCombo.setItems(ReadWriteFileSingleton.getInsertStatementFileName(currentAdvLdapBrowser.connectionName));
		if(exportFileNameCombo.getItemCount()>0){
			exportFileNameCombo.select(0);
		}
		// Opens the file chooser; the listener receives this page so it can write into
		// exportFileNameCombo.
		openFileButton = new Button(container, SWT.NONE);		
		GridData gd_openFileButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gd_openFileButton.horizontalAlignment = SWT.FILL;
		openFileButton.setLayoutData(gd_openFileButton);				
		openFileButton.addSelectionListener(new SQLInsertExportWizardPage1BrowseFileNameListener(this));		
		openFileButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		
		
		//Search base
		Label searchBaseLabel = new Label(container, SWT.NONE);		
		searchBaseLabel.setText("Search Base:");
		searchBaseCombo = new Combo(container, SWT.BORDER);
		GridData gd_searchBaseCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_searchBaseCombo.widthHint = 321;		
		searchBaseCombo.setLayoutData(gd_searchBaseCombo);		
		// Saved search bases come first. When the caller asked for the current DN and the browser
		// has one, it overrides the saved entry below. Example: saved bases exist, useCurrentDn is
		// true, currentDn is "ou=people,dc=x" gives the current DN; with no saved bases and no
		// current DN the combo stays empty until the RootDSE fallback near the end.
		searchBaseCombo.setItems(ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName));

		if(searchBaseCombo.getItemCount()>0)
		{
			if(!useCurrentDn ||currentAdvLdapBrowser.currentDn==null ){
				searchBaseCombo.select(0);
			}
		}
		else{
			if(currentAdvLdapBrowser.currentDn!=null)
			{
				searchBaseCombo.setText(currentAdvLdapBrowser.currentDn);
			}
		}
		if(useCurrentDn && currentAdvLdapBrowser.currentDn!=null)
			searchBaseCombo.setText(currentAdvLdapBrowser.currentDn);
		
		searchButton = new Button(container, SWT.NONE);
		GridData gd_searchButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gd_searchButton.horizontalAlignment = SWT.FILL;
		searchButton.setLayoutData(gd_searchButton);		
		searchButton.addSelectionListener(new SQLInsertExportWizardPage1BrowseSearchBaseListener(this));		
		searchButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
		
		//Filter name
		Label filterLabel = new Label(container, SWT.NONE);				
		filterLabel.setText("Filter:");
		
		filterCombo = new Combo(container, SWT.BORDER);		
		GridData gd_filterCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_filterCombo.widthHint = 321;		
		filterCombo.setLayoutData(gd_filterCombo);
		// With no saved filters for this connection, a default match-all filter entry is saved
		// first and the list is reloaded, so the combo always has an item to select.
		filterCombo.setItems(ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName));
		if(filterCombo.getItemCount()>0){
			filterCombo.select(0);
		}
		else{
			ReadWriteFileSingleton.saveFileFilter(currentAdvLdapBrowser.connectionName,"(objectclass=*)", "Empty\n#42#42objectClass#42#42Begining With#42#42#42#42add#42sub");
			filterCombo.setItems(ReadWriteFileSingleton.getFileFilter(currentAdvLdapBrowser.connectionName));
			filterCombo.select(0);
		}
		// Exporting from the current DN always starts with the match-all filter, replacing
		// whichever saved filter was selected.
		if(useCurrentDn)
			filterCombo.setText("(objectclass=*)");
		
		filterButton = new Button(container, SWT.NONE);		
		GridData gd_filterButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gd_filterButton.horizontalAlignment = SWT.FILL;
		filterButton.setLayoutData(gd_filterButton);		
		filterButton.addSelectionListener(new SQLInsertExportWizardPage1OpenFilterDialogListener(this));		
		filterButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
		
		
		//Returning attributes
		Label returningLabel = new Label(container, SWT.NONE);				
		returningLabel.setText("Returning Attributes:");
		
		returningAttributesCombo = new Combo(container, SWT.BORDER);		
		GridData gd_returningCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_returningCombo.widthHint = 321;		
		returningAttributesCombo.setLayoutData(gd_returningCombo);
		returningAttributesCombo.addSelectionListener(new SQLInsertExportWizardPage1BrowseAttributesComboListener(this));
		returningAttributesCombo.setItems(StaticVersion.attributeReturnArray);
		// The attribute choices come from CommonUtil's SQL export list for this connection. The
		// first entry is selected only when there are at least two; otherwise the text falls back
		// to all user attributes with DN.
		returningAttributesCombo.setItems(CommonUtil.getFieldsForSQLExport(currentAdvLdapBrowser.connectionName));
		if(returningAttributesCombo.getItemCount()>0 && returningAttributesCombo.getItemCount()>1){
			returningAttributesCombo.select(0);
		}
		else{
			returningAttributesCombo.setText("All User Attributes with DN");					
		}
		// The list's placeholder entry is not a valid choice (isPageComplete rejects it), so it is
		// swapped for the default option.
		if((returningAttributesCombo.getText()!=null) && (returningAttributesCombo.getText().equals("Select from the List ........")))
			returningAttributesCombo.setText("All User Attributes with DN");
								
		browseButton = new Button(container, SWT.NONE);
		GridData gd_browseButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
		gd_browseButton.horizontalAlignment = SWT.FILL;
		browseButton.setLayoutData(gd_browseButton);
		browseButton.addSelectionListener(new SQLInsertExportWizardPage1BrowseAttributesButtonListener(this));
		browseButton.setText("Browse..");
		
		//Scope, count, time labels
		Composite searchOptionsComposite = new Composite(container, SWT.NONE);
		GridData gd_searchOptionsComposite = new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1);
		searchOptionsComposite.setLayoutData(gd_searchOptionsComposite);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.verticalSpacing = 9;
		gridLayout_2.marginTop = 10;
		gridLayout_2.marginWidth = 0;
		gridLayout_2.numColumns = 2;
		searchOptionsComposite.setLayout(gridLayout_2);
		
		searchScopeGroup = new Group(searchOptionsComposite, SWT.NONE);		
		GridLayout gridLayout_2y = new GridLayout();
		gridLayout_2y.marginWidth = 10;
		gridLayout_2y.marginTop = 10;
		gridLayout_2y.marginLeft = 10;
		gridLayout_2y.marginBottom = 10;
		gridLayout_2y.numColumns = 2;
		searchScopeGroup.setLayout(gridLayout_2y);
		GridData gd_searchScopeGroup = new GridData(SWT.FILL, SWT.FILL, true, true);
		searchScopeGroup.setLayoutData(gd_searchScopeGroup);
		searchScopeGroup.setText("Search Scope");
		
		baseButton = new Button(searchScopeGroup, SWT.RADIO);
		GridData gd_baseButton = new GridData(97, SWT.DEFAULT);
		baseButton.setLayoutData(gd_baseButton);
		baseButton.setText("Base");
		
		oneLevelButton = new Button(searchScopeGroup, SWT.RADIO);
		oneLevelButton.setText("One Level");
		
		// Subtree is the default scope; saved settings or constructor values may replace it later
		// in createControl.
		subtreeButton = new Button(searchScopeGroup, SWT.RADIO);
		GridData gd_subtreeButton = new GridData(SWT.BEGINNING, GridData.CENTER, false, false, 2, 1);
		subtreeButton.setLayoutData(gd_subtreeButton);
		subtreeButton.setSelection(true);
		subtreeButton.setText("Subtree");
		
		searchLimitsGroup = new Group(searchOptionsComposite, SWT.NONE);		
		GridLayout gridLayout_2z = new GridLayout();
		gridLayout_2z.marginWidth = 10;
		gridLayout_2z.marginTop = 10;
		gridLayout_2z.marginLeft = 10;
		gridLayout_2z.marginBottom = 10;
		gridLayout_2z.numColumns = 2;
		searchLimitsGroup.setLayout(gridLayout_2z);
		GridData gd_searchLimitsGroup = new GridData(SWT.FILL, SWT.FILL, true, true);
		searchLimitsGroup.setLayoutData(gd_searchLimitsGroup);
		searchLimitsGroup.setText("Search Limits");
		
		Label countLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		GridData gd_countLimitLabel = new GridData(87, SWT.DEFAULT);
		countLimitLabel.setLayoutData(gd_countLimitLabel);		
		countLimitLabel.setText("Count Limit:");
		
		// Digits-only listeners guard both limit fields; count defaults to 1000 entries, time to
		// 0.
		countLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		GridData gd_countLimitText = new GridData(73, SWT.DEFAULT);
		countLimitText.setLayoutData(gd_countLimitText);		
		countLimitText.addVerifyListener(new SQLInsertExportWizardPage1CountLimitDigitsOnlyListener(this));
		countLimitText.setText("1000");
		
		Label timeLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		GridData gd_timeLimitLabel = new GridData(97, SWT.DEFAULT);
		timeLimitLabel.setLayoutData(gd_timeLimitLabel);		
		timeLimitLabel.setText("Time Limit:");
		
		timeLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		GridData gd_timeLimitText = new GridData(73, SWT.DEFAULT);
		timeLimitText.setLayoutData(gd_timeLimitText);		
		timeLimitText.addVerifyListener(new SQLInsertExportWizardPage1TimeLimitDigitsOnlyListener(this));
		timeLimitText.setText("0");
		
		enableReferralsButton = new Button(searchOptionsComposite, SWT.CHECK | SWT.LEFT);
		enableReferralsButton.setAlignment(SWT.LEFT);
		enableReferralsButton.setSelection(true);
		enableReferralsButton.setText("Enable Referrals");
			
		spacerLabel = new Label(searchOptionsComposite, SWT.NONE);
		// Tab order is set explicitly so keyboard focus moves scope, limits, referrals, then the
		// spacer, and inside the limits group count before time.
		searchOptionsComposite.setTabList(new Control[]{searchScopeGroup, searchLimitsGroup, enableReferralsButton, spacerLabel});
		
		searchLimitsGroup.setTabList(new Control[]{getCountLimitText(), getTimeLimit()});
		
		
		// Off by default; its state travels in the ConnectionDO savePassword field.
		replaceFileButton = new Button(container, SWT.CHECK);				
		replaceFileButton.setSelection(false);
		replaceFileButton.setText("Replace File if Exists");
		new Label(container,SWT.NONE);
		new Label(container,SWT.NONE);
		// The date-time controls live in a composite that is created hidden. The check box still
		// starts from the stored preference, and initializeFields can reset it for saved exports.
		Composite compLabel=new Composite(container,SWT.NONE);
		compLabel.setVisible(false);
		GridData labelC = new GridData(SWT.LEFT,SWT.CENTER,true,false,2,1);
		compLabel.setLayoutData(labelC);
		GridLayout gl=new GridLayout();
		gl.marginHeight=0;
		gl.marginTop=5;
		gl.marginWidth=0;
		gl.numColumns=2;
		gl.horizontalSpacing=12;
		compLabel.setLayout(gl);
		formatDateTimeButton = new Button(compLabel, SWT.CHECK);
		formatDateTimeButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
		formatDateTimeButton.addSelectionListener(new SQLInsertExportWizardPage1FormatDateTimeListener(this));
		formatDateTimeButton.setText("Format DateTime");
		Link dateTimeLink=new Link(compLabel,SWT.NONE);
		dateTimeLink.addSelectionListener(new SQLInsertExportWizardPage1OpenDateTimeFormatListener(this));
		dateTimeLink.setText("<a href=\"\">DateTime Format</a>");
		
		new Label(container,SWT.NONE);
		Composite compI=new Composite(container,SWT.NONE);
		gd_searchOptionsComposite = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
		compI.setLayoutData(gd_searchOptionsComposite);
		GridLayout g1=new GridLayout();
		g1.verticalSpacing=12;
		g1.numColumns=3;
		g1.marginWidth=0;
		g1.horizontalSpacing=15;
		compI.setLayout(g1);
		Composite compI1=new Composite(compI,SWT.NONE);
		GridLayout g2=new GridLayout();
		g2.marginHeight=0;
		g2.verticalSpacing=0;
		g2.marginWidth=0;
		compI1.setLayout(g2);
		
		// The delimiter controls are hidden on this page but still feed the ConnectionDO: the
		// check box starts checked and the delimiter starts as a comma.
		delimitStringsButton = new Button(compI1, SWT.CHECK);
		delimitStringsButton.setVisible(false);


		delimitStringsButton.setSelection(true);
		delimitStringsButton.setText("Delimit Strings containing delimiter with double quotes");
		Label labelCT=new Label(compI,SWT.NONE);
		labelCT.setVisible(false);
		labelCT.setText("Delimiter Character:");
		
		delimiterText = new Text(compI, SWT.BORDER);
		delimiterText.setVisible(false);
		GridData gd_delimiterText = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_delimiterText.widthHint = 30;
		delimiterText.setLayoutData(gd_delimiterText);
		delimiterText.setText(",");
		
		// Holds the schedule, view-saved and restore-defaults buttons, aligned bottom right across
		// all three columns.
		Composite scheduleComp=new Composite(compI,SWT.NONE);
		scheduleComp.setVisible(true);
		GridData scheduleData = new GridData(SWT.RIGHT,SWT.BOTTOM,true,true,3,1);
		scheduleComp.setLayoutData(scheduleData);
		GridLayout scheduleLayout = new GridLayout();
		scheduleLayout.marginTop=20;
		scheduleComp.setLayout(scheduleLayout);
		
		scheduleExportButton=new Button(scheduleComp,SWT.NONE);
		scheduleExportButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		scheduleExportButton.addSelectionListener(new SQLInsertExportWizardPage1ScheduleExportListener(this));
		scheduleExportButton.setText("     Schedule this Export     ");
		

		viewSavedButton = new Button(scheduleComp,SWT.NONE);
		viewSavedButton.addSelectionListener(new SQLInsertExportWizardPage1ViewSavedJobsListener(this));
		viewSavedButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		viewSavedButton.setText("View Saved for Scheduling");
		
		restoreDefaultsButton = new Button(scheduleComp,SWT.NONE);
		restoreDefaultsButton.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		restoreDefaultsButton.addSelectionListener(new SQLInsertExportWizardPage1RestoreDefaultsListener(this));
		restoreDefaultsButton.setText("Restore Defaults");	
		
		// Loads export settings stored for this connection and the current search base. Any
		// exception while reading or applying them is printed and the page carries on with the
		// values already set.
		try{
			ConnectionDO connectionDO = ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName, getSearchBase().getText());
			if(connectionDO != null){
				setConnectionDO(ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName, getSearchBase().getText()));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// A saved export passed to the constructor is applied after the stored settings, so its
		// values win.
		if(savedConnectionDO!=null){
			initializeFields();
		}
		// Modify and selection listeners are attached only after the widgets are filled, so the
		// setText calls above do not reach them. The calls below, from setValueForTabSearch
		// onwards, do.
		exportFileNameCombo.addModifyListener(new SQLInsertExportWizardPage1FileNameUpdateButtonsListener(this));
		searchBaseCombo.addModifyListener(new SQLInsertExportWizardPage1SearchBaseUpdateButtonsListener(this));
		filterCombo.addModifyListener(new SQLInsertExportWizardPage1FilterUpdateButtonsListener(this));
		returningAttributesCombo.addModifyListener(new SQLInsertExportWizardPage1ReturningAttributesUpdateButtonsListener(this));
		countLimitText.addModifyListener(new SQLInsertExportWizardPage1CountLimitUpdateButtonsListener(this));
		timeLimitText.addModifyListener(new SQLInsertExportWizardPage1TimeLimitUpdateButtonsListener(this));
		baseButton.addSelectionListener(new SQLInsertExportWizardPage1BaseScopeUpdateButtonsListener(this));
		oneLevelButton.addSelectionListener(new SQLInsertExportWizardPage1OneLevelScopeUpdateButtonsListener(this));
		subtreeButton.addSelectionListener(new SQLInsertExportWizardPage1SubtreeScopeUpdateButtonsListener(this));
		enableReferralsButton.addSelectionListener(new SQLInsertExportWizardPage1EnableReferralsNoOpListener(this));
		replaceFileButton.addSelectionListener(new SQLInsertExportWizardPage1ReplaceFileUpdateButtonsListener(this));
		delimitStringsButton.addSelectionListener(new SQLInsertExportWizardPage1DelimitStringsUpdateButtonsListener(this));
		delimiterText.addModifyListener(new SQLInsertExportWizardPage1DelimiterUpdateButtonsListener(this));
		enableReferralsButton.addSelectionListener(new SQLInsertExportWizardPage1EnableReferralsUpdateButtonsListener(this));
		
		// Scheduling is offered only when the preference allows it and neither of the two tool
		// flags in AdvLdapMainApp is set.
		if(!ReadWriteFileSingleton.preferences.variable_8 || AdvLdapMainApp.ldapadminToolFlag || AdvLdapMainApp.adAdminToolFlag){
			scheduleExportButton.setVisible(false);
			viewSavedButton.setVisible(false);
		
		}
		if(hasInitialValues)
			setValueForTabSearch();
		
		// Any path that left the search base empty ends at RootDSE, so the page never starts with
		// that check failing.
		if(searchBaseCombo!=null){
			if(searchBaseCombo.getText().equals(""))
				searchBaseCombo.setText("RootDSE");
		}
			
		// The three other all-user-attribute variants are collapsed into the with-DN option, so
		// the page always starts from that one variant.
		if((returningAttributesCombo!=null) && (returningAttributesCombo.getText()!=null) && (returningAttributesCombo.getText().equals("All User Attributes with DN and Operational Attributes") || returningAttributesCombo.getText().equals("All User Attributes without DN") || returningAttributesCombo.getText().equals("All User Attributes without DN, with Operational Attributes")))
			returningAttributesCombo.setText("All User Attributes with DN");
		
				// For a new export on an Active Directory connection the count limit is forced to
				// 0 and locked; saved exports keep their stored limit.
				if (savedConnectionDO == null) {
					if (currentAdvLdapBrowser.activeDirectoryFlag) {
						countLimitText.setText("0");
						countLimitText.setEnabled(false);
					}
				}
			
	}
	
	/**
	 * Applies a stored ConnectionDO to the widgets. Protocol carries the returning-attribute text,
	 * savePassword the replace-file flag, ssl the delimit-strings flag and hostName the delimiter.
	 */
	private void setConnectionDO(ConnectionDO connectionDO){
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
		// A stored delimiter longer than one character is replaced by a comma: "," is kept, while
		// "ab" becomes ",". An empty hostName leaves the field empty.
		if(connectionDO.getHostName().length()>1){
			this.getDelimiterText().setText(",");
		}else{
			this.getDelimiterText().setText(connectionDO.getHostName());
		}
		this.getDelimitStringContainingButton().setSelection(connectionDO.isSsl());
	}

	/**
	 * JFace asks this to decide whether Finish is enabled. Checks run in order and stop at the
	 * first empty field, showing message type 1 (information) and disabling the schedule button.
	 */
	public boolean isPageComplete() {
		if(exportFileNameCombo.getText().length()==0){
			if(scheduleExportButton!=null && !scheduleExportButton.isDisposed())
				scheduleExportButton.setEnabled(false);
			setMessage("File name must be specified", 1);
			return false;
		}
		if(searchBaseCombo!=null && searchBaseCombo.getText().length()==0){
			if(scheduleExportButton!=null && !scheduleExportButton.isDisposed())
				scheduleExportButton.setEnabled(false);
			setMessage("Search Base must be specified", 1);
			return false;
		}
		if(filterCombo!=null && filterCombo.getText().length()==0){
			if(scheduleExportButton!=null && !scheduleExportButton.isDisposed())
				scheduleExportButton.setEnabled(false);
			setMessage("Filter must be specified", 1);
			return false;
		}
		if(countLimitText!=null && countLimitText.getText().length()==0){
			if(scheduleExportButton!=null && !scheduleExportButton.isDisposed())
				scheduleExportButton.setEnabled(false);
			setMessage("Count limit must be specified", 1);
			return false;
		}
		if(timeLimitText!=null && timeLimitText.getText().length()==0){
			if(scheduleExportButton!=null && !scheduleExportButton.isDisposed())
				scheduleExportButton.setEnabled(false);
			setMessage("Time limit must be specified", 1);
			return false;
		}
		// Both an empty selection and the list placeholder count as no attributes chosen.
		if(returningAttributesCombo!=null && ( (returningAttributesCombo.getText().length()==0) || returningAttributesCombo.getText().equals("Select from the List ........"))){
			if(scheduleExportButton!=null && !scheduleExportButton.isDisposed())
				scheduleExportButton.setEnabled(false);
			setMessage("Please select the returning attributes", 1);
			return false;
		}
		// Past every check, scheduling is allowed again. For a saved export, every widget value is
		// copied back into savedConnectionDO, so that object tracks the page on each validation.
		if(scheduleExportButton!=null && !scheduleExportButton.isDisposed())
			scheduleExportButton.setEnabled(true);
		if (savedConnectionDO != null)
			setFieldsForSavedExports();

		setMessage(null,1);
		setErrorMessage(null);
		return true;
	}

	/**
	 * Fills the widgets from the saved export, then hides the controls that only make sense for a
	 * new export: file name, file chooser, schedule, view-saved and restore-defaults.
	 */
	public void initializeFields(){
		if (savedConnectionDO != null) {
			exportFileNameCombo.setText(savedConnectionDO.getExportFileName());
			searchBaseCombo.setText(savedConnectionDO.getBaseDn());
			filterCombo.setText(savedConnectionDO.getFilter());
			returningAttributesCombo.setText(savedConnectionDO.getProtocol());
			getBaseButton().setSelection(savedConnectionDO.isBaseSearch());
			getOneLevelButton().setSelection(savedConnectionDO.isOnelevelSearch());
			getSubtreeButton().setSelection(savedConnectionDO.isSubTreeSearch());

			countLimitText.setText(savedConnectionDO.getEntryCountLimit());
			timeLimitText.setText(savedConnectionDO.getTimeout());
			enableReferralsButton.setSelection(savedConnectionDO.isEnableReferals());
			replaceFileButton.setSelection(savedConnectionDO.isSavePassword());
			this.getDelimitStringContainingButton().setSelection(savedConnectionDO.isSsl());
			// The date-time check box follows the global formatDates setting rather than a value
			// stored in the saved export.
			this.formatDateTimeButton.setSelection(ReadWriteFileSingleton.formatDates());
			this.getDelimiterText().setText(savedConnectionDO.getHostName());
			
			scheduleExportButton.setVisible(false);
			viewSavedButton.setVisible(false);
			exportFileNameCombo.setVisible(false);
			fileNameLabel.setVisible(false);
			openFileButton.setVisible(false);
			restoreDefaultsButton.setVisible(false);
			
			// When the saved export belongs to another connection name or port than the
			// application's active browser, the browse, filter and attribute-picker buttons are
			// disabled.
			if(!AdvLdapMainApp.currentAdvLdapBrowser.connectionName.equals(savedConnectionDO.getConnectionName()) || !AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.port.equals(savedConnectionDO.port)){
				searchButton.setEnabled(false);
				filterButton.setEnabled(false);
				browseButton.setEnabled(false);
			}
		}
	}

	/**
	 * Writes the widget values into savedConnectionDO, using the same field reuse as
	 * setConnectionDO, and derives the export flags from the returning-attribute text.
	 */
	public void setFieldsForSavedExports() {
		
		if (savedConnectionDO != null) {
			savedConnectionDO.setBaseDn(getSearchBase().getText());
			savedConnectionDO.setEntryCountLimit(getCountLimitText().getText());
			savedConnectionDO.setTimeout(getTimeLimit().getText());
			savedConnectionDO.setFilter(getFilterText().getText());
		
			savedConnectionDO.setEnableReferals(getEnableReferralsButton().getSelection());
			
			savedConnectionDO.setBaseSearch(getBaseButton().getSelection());
			savedConnectionDO.setOnelevelSearch(getOneLevelButton().getSelection());
			savedConnectionDO.setSubTreeSearch(getSubtreeButton().getSelection());
			
			savedConnectionDO.setProtocol(getReturningAttributes().getText());
			savedConnectionDO.setHostName(getDelimiterText().getText());
			savedConnectionDO.setSsl(getDelimitStringContainingButton().getSelection());
			savedConnectionDO.setSavePassword(getReplaceFileButton().getSelection());
			// Example: "All User Attributes without DN" gives exportAll true and exportDN false;
			// any other text, such as "cn,mail", leaves all three flags false and is exported as
			// that list.
			boolean exportOperational=false,exportAll=false,exportDN=false;
			if(getReturningAttributes().getText().equals("All User Attributes with DN")){
				exportAll=true;
				exportDN=true;
			}
			else if(getReturningAttributes().getText().equals("All User Attributes without DN")){
				exportAll=true;
				exportDN=false;
			}
			else if(getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
				exportAll=true;
				exportOperational=true;
				exportDN=true;
			}
			else if(getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
				exportAll=true;
				exportOperational=true;
				exportDN=false;
			}
			savedConnectionDO.setExportDN(exportDN);
			savedConnectionDO.setSearchAttributes(createAttributesArray(getReturningAttributes().getText(),exportOperational));
			savedConnectionDO.setExportFileName(getExportFileName().getText());
			savedConnectionDO.setAllUserAttributes(exportAll);
			// When an all-attributes option is chosen, the list built from the option text is
			// replaced: by getAllUserAttr when operational attributes are wanted, otherwise by
			// AdvLdapBrowser.onlyUserAttr.
			if(exportAll && exportOperational)
				savedConnectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
			else if(exportAll)
				savedConnectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
	}
	
	/**
	 * Builds a new ConnectionDO for a scheduled job. Connection and authentication settings come
	 * from the current browser, and the search settings come from the page.
	 */
	public ConnectionDO createConnectionDOForSchedule(){
		ConnectionDO connectionDO = new ConnectionDO();
		connectionDO.setBaseDn(getSearchBase().getText());
		connectionDO.setProtocol(this.currentAdvLdapBrowser.connectionDO.getProtocol());
		connectionDO.setPort(this.currentAdvLdapBrowser.connectionDO.getPort());
		connectionDO.setHostName(this.currentAdvLdapBrowser.connectionDO.getHostName());
		connectionDO.setConnectionName(this.currentAdvLdapBrowser.connectionDO.getConnectionName());
		
		connectionDO.setPassword(this.currentAdvLdapBrowser.connectionDO.getPassword());
		connectionDO.setBindDN(this.currentAdvLdapBrowser.connectionDO.getBindDN());
		
		connectionDO.setEntryCountLimit(getCountLimitText().getText());
		connectionDO.setTimeout(getTimeLimit().getText());
		connectionDO.setFilter(getFilterText().getText());
		connectionDO.setSsl(this.currentAdvLdapBrowser.connectionDO.isSsl());
		
		connectionDO.setSavePassword(this.currentAdvLdapBrowser.connectionDO.isSavePassword());
		connectionDO.setNever(this.currentAdvLdapBrowser.connectionDO.never);
		connectionDO.setSearching(this.currentAdvLdapBrowser.connectionDO.searching);
		connectionDO.setFinding(this.currentAdvLdapBrowser.connectionDO.finding);
		connectionDO.setAlways(this.currentAdvLdapBrowser.connectionDO.always);
		connectionDO.setEnableReferals(getEnableReferralsButton().getSelection());
		
		connectionDO.setConnectNow(this.currentAdvLdapBrowser.connectionDO.isConnectNow());
		connectionDO.setAnonymousAuthentication(this.currentAdvLdapBrowser.connectionDO.isAnonymousAuthentication());
		connectionDO.setSimpleAuthentication(this.currentAdvLdapBrowser.connectionDO.isSimpleAuthentication());
		connectionDO.setAnonymousReferrals(this.currentAdvLdapBrowser.connectionDO.anonymousReferrals);
		connectionDO.setAuthReferrals(this.currentAdvLdapBrowser.connectionDO.authReferrals);
		connectionDO.setBindReferrals(this.currentAdvLdapBrowser.connectionDO.bindReferrals);
		connectionDO.setRebingReferrals(this.currentAdvLdapBrowser.connectionDO.rebingReferrals);
		
		connectionDO.setBaseSearch(getBaseButton().getSelection());
		connectionDO.setOnelevelSearch(getOneLevelButton().getSelection());
		connectionDO.setSubTreeSearch(getSubtreeButton().getSelection());
		
		// These four setters run after the copies from the browser connection above, so the page's
		// attributes, delimiter, delimit flag and replace-file flag overwrite the connection's
		// protocol, host name, ssl and savePassword.
		connectionDO.setProtocol(getReturningAttributes().getText());
		connectionDO.setHostName(getDelimiterText().getText());
		connectionDO.setSsl(getDelimitStringContainingButton().getSelection());
		connectionDO.setSavePassword(getReplaceFileButton().getSelection());
		// Same text-to-flag mapping as setFieldsForSavedExports, e.g. "All User Attributes with DN
		// and Operational Attributes" sets all three flags.
		boolean exportOperational=false,exportAll=false,exportDN=false;
		if(getReturningAttributes().getText().equals("All User Attributes with DN")){
			exportAll=true;
			exportDN=true;
		}
		else if(getReturningAttributes().getText().equals("All User Attributes without DN")){
			exportAll=true;
			exportDN=false;
		}
		else if(getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
			exportAll=true;
			exportOperational=true;
			exportDN=true;
		}
		else if(getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
			exportAll=true;
			exportOperational=true;
			exportDN=false;
		}
		connectionDO.setExportDN(exportDN);
		connectionDO.setSearchAttributes(createAttributesArray(getReturningAttributes().getText(),exportOperational));
		connectionDO.setExportFileName(getExportFileName().getText());
		connectionDO.setAllUserAttributes(exportAll);
		if(exportAll && exportOperational)
			connectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
		else if(exportAll)
			connectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		return connectionDO;
	
	}
	
	/**
	 * Splits on commas without trimming, so "cn, mail" gives "cn" and " mail". When operational
	 * attributes are requested, this connection's operational attributes are appended, e.g. two
	 * names plus three operational ones gives five entries.
	 */
	public String[] createAttributesArray(String returningAttributes,boolean exportOperational){
		String[] attributesArray=returningAttributes.split(",");
		if(!exportOperational)
			return attributesArray;
		else{
			String[] combinedArray=new String[attributesArray.length+ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName).length];
			System.arraycopy(attributesArray, 0, combinedArray, 0, attributesArray.length);
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName), 0, combinedArray, attributesArray.length, ReadWriteFileSingleton.getAllOperationalAttr(currentAdvLdapBrowser.connectionName).length);
			return combinedArray;
		}
	}
	
	@Override
	public void performHelp() {
		// Opens the help page through the application's help URL helper.
		AdvLdapMainApp.openHelpUrl("exportdataasupdatestatements.html");
		
	}

	/**
	 * The page's other methods read and write widgets through these getters, so a setter changes
	 * which control setConnectionDO, isPageComplete and createConnectionDOForSchedule work on.
	 */
	public Text getCountLimitText() {
		return countLimitText;
	}
	public void setCountLimitText(Text countLimitText) {
		this.countLimitText = countLimitText;
	}
	public Combo getSearchBase() {
		return searchBaseCombo;
	}
	public void setSearchBase(Combo searchBaseText) {
		this.searchBaseCombo = searchBaseText;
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
	public void setSubtreeButton(Button subTreeButton) {
		this.subtreeButton = subTreeButton;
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
	public void setReturningAttributes(Combo returningAttributesText) {
		this.returningAttributesCombo = returningAttributesText;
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
	 * Widens the inherited protected accessor to public so callers outside this package can reach
	 * the wizard container.
	 */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() { return super.getContainer(); }
}
