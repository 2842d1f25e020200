/*
 * Builds and runs the first page of a wizard that exports LDAP search results to a PDF file: file
 * name, search base, filter, returning attributes, scope, count and time limits, referrals,
 * replace-file and date-format options. createControl lays out the widgets, fills the combos from
 * per-connection history in ReadWriteFileSingleton, and then applies values in order: a stored
 * export for the chosen search base, the constructor's ConnectionDO (which also hides the file and
 * scheduling controls), and finally the values passed to the second constructor. Separate listener
 * classes receive this page and reach its widgets through package fields and getters.
 * isPageComplete checks the required fields, enables or disables the Schedule button, and writes
 * the widget values back into a held ConnectionDO. createConnectionDOForSchedule builds a new
 * ConnectionDO from the browser's connection plus the page's search settings.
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

public class PdfExportWizardPage1 extends WizardPage {
	
	private Button restoreDefaultsButton;
	private Group searchLimitsGroup;
	private Group searchScopeGroup;
	private Button browseAttributesButton;
	private Button filterButton;
	private Button searchBaseButton;
	private Button openFolderButton;
	/**
	 * Package-private so that listener classes in this package can read and change these widgets
	 * directly.
	 */
	Text countLimitText;
	Combo searchBase;
	Button enableReferralsButton;
	Text timeLimit;
	Button subtreeButton;
	Button oneLevelButton;
	Button baseButton;
	Combo returningAttributes;
	Combo filterText;
	Combo pdfFileName;
	Shell parentShell;
	AdvLdapBrowser currentAdvLdapBrowser ;
	/**
	 * When true, the search base is taken from the browser's current DN and the filter is forced
	 * to "(objectclass=*)".
	 */
	private boolean showCurrentDN;
	Button replaceFileButton;
	private Button scheduleExportButton;
	Button formatDateTimeButton;
	private Button viewSavedExportsButton;
	/**
	 * Set only by the constructors. When non-null, the page edits that export: initializeFields
	 * loads it into the widgets and isPageComplete writes the widgets back into it.
	 */
	private ConnectionDO connectionDO;
	private Label pdfFileNameLabel;
	/**
	 * Set only by the second constructor. It makes createControl finish with setValueForTabSearch.
	 */
	private boolean fromSavedExport;
	/**
	 * The initial values below come only from the second constructor. With the first constructor
	 * they stay null or 0, and nothing reads them.
	 */
	private String initialSearchBase;
	private int initialSearchScope;
	private String initialFilter;
	private String[] initialAttributes;
	private int initialCountLimit=0;


	/**
	 * @wbp.parser.constructor
	 */
	public PdfExportWizardPage1(Shell parentShell,AdvLdapBrowser currentAdvLdapBrowser,boolean showCurrentDN,ConnectionDO connectionDO) {

		// Only references are stored here. The widgets do not exist until createControl runs, so
		// nothing here may touch them.
		super("Export in Pdf Format");		
		setTitle("Export in Pdf Format");
		setDescription("Please Click Finish to export the data in Pdf format");
		this.parentShell=parentShell;
		this.connectionDO=connectionDO;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.showCurrentDN=showCurrentDN;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/export_wiz.png"));

	}
	
	
	
	/**
	 * Used to reopen a saved export. The load values are kept and applied after the widgets are
	 * built, because createControl would otherwise overwrite them with history defaults.
	 */
	public PdfExportWizardPage1(Shell parentShell,AdvLdapBrowser currentAdvLdapBrowser,boolean showCurrentDN,ConnectionDO connectionDO,
			String loadSearchBase,int loadSearchScope,String loadFilter,String[] loadReturningAttributes,int loadCountLimit) {

		super("Export in Pdf Format");		
		setTitle("Export in Pdf Format");
		setDescription("Please Click Finish to export the data in Pdf format");
		this.parentShell=parentShell;
		this.connectionDO=connectionDO;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.showCurrentDN=showCurrentDN;
		this.initialSearchBase=loadSearchBase;
		this.initialSearchScope=loadSearchScope;
		this.initialFilter=loadFilter;
		this.initialCountLimit=loadCountLimit;
		this.initialAttributes=loadReturningAttributes;
		fromSavedExport=true;
		
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/ExportWizard_64x64.bmp"));

	}
	/**
	 * Copies the saved-export values into widgets that already exist. It is called only from the
	 * end of createControl, after history and any stored export have filled them. The search base
	 * uses the loaded value if it is non-empty, otherwise the connection's base DN, otherwise
	 * "RootDSE". For example, a null loaded base with base DN "dc=x" gives "dc=x".
	 */
	public void setValueForTabSearch(){

		if(initialSearchBase!=null && !initialSearchBase.equals("")){
			searchBase.setText(initialSearchBase);
		}else if(currentAdvLdapBrowser.connectionDO.baseDn!=null && !currentAdvLdapBrowser.connectionDO.baseDn.equals("")){
			searchBase.setText(currentAdvLdapBrowser.connectionDO.baseDn);
		}
		else{
			searchBase.setText("RootDSE");
		}

		// Any other scope value
		// leaves the radio buttons as createControl set them, which is Subtree.
		if(initialSearchScope==SearchControls.SUBTREE_SCOPE){

			subtreeButton.setSelection(true);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(false);


		}else if (initialSearchScope==SearchControls.OBJECT_SCOPE){

			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(false);
			baseButton.setSelection(true);


		}else if (initialSearchScope==SearchControls.ONELEVEL_SCOPE){

			subtreeButton.setSelection(false);
			oneLevelButton.setSelection(true);
			baseButton.setSelection(false);

		}

		// This replaces whatever filter was chosen from the history list.
		filterText.setText(initialFilter);

		// The count limit is written as plain decimal text, so 500 becomes "500".
		countLimitText.setText(Integer.toString(initialCountLimit));

		if(initialAttributes.equals(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName))){
			returningAttributes.setText("All User Attributes with DN and Operational Attributes");

		}else{
			// Joins the attributes with commas and no spaces, so {"cn","mail","uid"} becomes
			// "cn,mail,uid" and an empty array becomes "". This is the same format that
			// createAttributesArray splits apart again.
			String newAttr="";
			for(int intI=0;intI<initialAttributes.length;intI++){
				newAttr = newAttr + initialAttributes[intI];
				if(intI<initialAttributes.length-1){
					newAttr = newAttr+ ",";
				}
			}
			returningAttributes.setText(newAttr);
		}

	}


	/**
	 * Builds the page and then applies values in layers. History comes first, then a stored export
	 * for the search base, then the held ConnectionDO, then saved-export values. Modify and
	 * selection listeners that update the wizard buttons are added only after the first layers, so
	 * those programmatic setText calls run before the listeners exist.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout gl_container = new GridLayout();
		gl_container.verticalSpacing = 1;
		// Each row has three cells: a label, the input widget and a browse button. The filler
		// labels further down keep later rows aligned to these three columns.
		gl_container.numColumns = 3;
		container.setLayout(gl_container);

		// The container is registered as the page control before any children are added.
		setControl(container);


		pdfFileNameLabel = new Label(container, SWT.NONE);
		pdfFileNameLabel.setText("Pdf File Name:");


		pdfFileName = new Combo(container, SWT.BORDER);


		GridData gd_pdfFileName = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_pdfFileName.widthHint = 321;
		pdfFileName.setLayoutData(gd_pdfFileName);
		// Past PDF file names for this connection. The first one is preselected when any exist.
		pdfFileName.setItems(ReadWriteFileSingleton.getPdfFileName(currentAdvLdapBrowser.connectionName));
		if(pdfFileName.getItemCount()>0){

			pdfFileName.select(0);
		}

		openFolderButton = new Button(container, SWT.NONE);

		GridData gd_openFolderButton = new GridData(SWT.FILL, SWT.CENTER, false, false);
		// The button height is fixed at 23 pixels only on Windows. On other platforms the grid's
		// default height is used. The same rule applies to each browse button below.
		if(AdvLdapMainApp.windowsPlatform){

			gd_openFolderButton.heightHint = 23;
		}
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.addSelectionListener(new PdfExportWizardPage1BrowseFileNameListener(this));

		openFolderButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));

		Label searchBaseLabel = new Label(container, SWT.NONE);
		searchBaseLabel.setText("Search Base:");


		searchBase = new Combo(container, SWT.BORDER);

		GridData gd_filterText_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_filterText_1.widthHint = 321;
		searchBase.setLayoutData(gd_filterText_1);
		searchBase.setItems(ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName));


		// With history and either showCurrentDN off or no current DN, the first history entry is
		// shown. With no history, the current DN is shown if there is one. The check below then
		// lets the current DN override history whenever showCurrentDN is on. Example: history
		// {"ou=a"}, showCurrentDN true and current DN "cn=b" gives "cn=b".
		if(searchBase.getItemCount() > 0){
			if(!showCurrentDN || currentAdvLdapBrowser.currentDn==null){

				searchBase.select(0);
			}
		}else{

			if(currentAdvLdapBrowser.currentDn != null){

				searchBase.setText(currentAdvLdapBrowser.currentDn);
			}
		}

		// Combo.setText rejects null, so only copy an actual current DN
		if(showCurrentDN && currentAdvLdapBrowser.currentDn != null){
			searchBase.setText(currentAdvLdapBrowser.currentDn);
		}


		searchBaseButton = new Button(container, SWT.NONE);

		GridData gd_searchBaseButton = new GridData(SWT.FILL, SWT.CENTER, false, false);
		if(AdvLdapMainApp.windowsPlatform){

			gd_searchBaseButton.heightHint = 23;
		}
		searchBaseButton.setLayoutData(gd_searchBaseButton);
		searchBaseButton.addSelectionListener(new PdfExportWizardPage1BrowseSearchBaseListener(this));

		searchBaseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));

		Label filterLabel = new Label(container, SWT.NONE);
		filterLabel.setText("Filter:");


		filterText = new Combo(container,SWT.BORDER);
		GridData gd_filterText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_filterText.widthHint = 321;
		filterText.setLayoutData(gd_filterText);
		// Filter history for this connection. When the history is empty, a default is first saved
		// into it so that the list is never empty when shown.
		filterText.setItems(ReadWriteFileSingleton.getPdfFileFilter(currentAdvLdapBrowser.connectionName));	
		if(filterText.getItemCount() > 0){

			filterText.select(0);
		}else {
			// no saved filters yet: store a default one and show it
			ReadWriteFileSingleton.savePdfFileFilter(currentAdvLdapBrowser.connectionName,"(objectclass=*)","Empty\n#42#42objectClass#42#42Begining With#42#42#42#42add#42sub");
			// The list is read again so that the combo shows the entry just stored.
			filterText.setItems(ReadWriteFileSingleton.getPdfFileFilter(currentAdvLdapBrowser.connectionName));	

			filterText.select(0);
		}
		// Regardless of history, showCurrentDN always starts with the match-all filter.
		if(showCurrentDN){

			filterText.setText("(objectclass=*)");

		}


		filterButton = new Button(container, SWT.NONE);

		GridData gd_filterButton = new GridData(SWT.FILL, SWT.CENTER, false, false);
		if(AdvLdapMainApp.windowsPlatform){

			gd_filterButton.heightHint = 23;
		}
		filterButton.setLayoutData(gd_filterButton);
		filterButton.addSelectionListener(new PdfExportWizardPage1OpenFilterDialogListener(this));


		filterButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));

		Label returningLabel = new Label(container, SWT.NONE);
		returningLabel.setText("Returning Attributes:");


		returningAttributes = new Combo(container,SWT.BORDER);


		GridData gd_returningAttribute = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_returningAttribute.widthHint = 321;
		returningAttributes.setLayoutData(gd_returningAttribute);
		returningAttributes.addSelectionListener(new PdfExportWizardPage1BrowseAttributesComboListener(this));

		returningAttributes.setItems(StaticText.attributeReturnArray);

		// This second setItems replaces the whole item list, so the list the user sees is the
		// connection's returning-attributes history.
		returningAttributes.setItems(ReadWriteFileSingleton.getReturningAttributes(currentAdvLdapBrowser.connectionName));


		// Preselects the third history entry (index 2) only when there are at least three entries.
		// Otherwise the text is set to the with-DN default.
		if(returningAttributes.getItemCount() > 0 && returningAttributes.getItemCount() >2){

			returningAttributes.select(2);
		}else{

			returningAttributes.setText("All User Attributes with DN");
		}


		// The list placeholder is never left as the value, because isPageComplete would reject it.
		if(returningAttributes.getText()!=null && returningAttributes.getText().equals("Select from the List ........")){

			returningAttributes.setText("All User Attributes with DN");
		}


		browseAttributesButton = new Button(container, SWT.NONE);

		GridData gd_browseAttributesButton = new GridData(SWT.FILL, SWT.CENTER, false, false);
		if(AdvLdapMainApp.windowsPlatform){

			gd_browseAttributesButton.heightHint = 23;
		}

		browseAttributesButton.setLayoutData(gd_browseAttributesButton);
		browseAttributesButton.addSelectionListener(new PdfExportWizardPage1BrowseAttributesButtonListener(this));
		browseAttributesButton.setText("Browse..");


		// This row spans all three columns. Inside it, a two-column grid holds the scope group and
		// the limits group side by side, and the referrals checkbox sits below.
		Composite composite = new Composite(container, SWT.NONE);

		GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1);
		composite.setLayoutData(gd_composite);
		GridLayout gl_composite = new GridLayout();
		gl_composite.marginBottom = 2;
		gl_composite.marginHeight = 0;
		gl_composite.verticalSpacing = 8;
		gl_composite.marginWidth = 0;
		gl_composite.marginTop = 15;
		gl_composite.numColumns = 2;
		composite.setLayout(gl_composite);

		searchScopeGroup = new Group(composite, SWT.NONE);
		GridLayout gl_searchScopeGroup = new GridLayout();
		gl_searchScopeGroup.marginBottom = 10;
		gl_searchScopeGroup.marginTop = 10;
		gl_searchScopeGroup.marginLeft = 10;
		gl_searchScopeGroup.marginWidth = 10;
		gl_searchScopeGroup.numColumns = 2;
		searchScopeGroup.setLayout(gl_searchScopeGroup);
		searchScopeGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		searchScopeGroup.setText("Search Scope");

		baseButton = new Button(searchScopeGroup, SWT.RADIO);
		baseButton.setLayoutData(new GridData(97, SWT.DEFAULT));
		baseButton.setText("Base");

		oneLevelButton = new Button(searchScopeGroup, SWT.RADIO);
		oneLevelButton.setText("One Level");

		subtreeButton = new Button(searchScopeGroup, SWT.RADIO);
		subtreeButton.setLayoutData(new GridData(SWT.BEGINNING, GridData.CENTER, false, false, 2, 1));
		// Subtree is the default scope until a stored or saved export changes it.
		subtreeButton.setSelection(true);
		subtreeButton.setText("Subtree");

		searchLimitsGroup = new Group(composite, SWT.NONE);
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
		GridData gd_countLimitText = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_countLimitText.widthHint = 73;
		countLimitText.setLayoutData(gd_countLimitText);
		countLimitText.addVerifyListener(new PdfExportWizardPage1CountLimitDigitsOnlyListener(this));
		// Default entry count limit. The Active Directory branch at the end of createControl can
		// change it to 0 and lock it.
		countLimitText.setText("1000");

		Label timeLimitLabel = new Label(searchLimitsGroup, SWT.NONE);
		timeLimitLabel.setText("Time Limit:");

		timeLimit = new Text(searchLimitsGroup, SWT.BORDER);
		timeLimit.setLayoutData(new GridData(88, SWT.DEFAULT));
		timeLimit.addVerifyListener(new PdfExportWizardPage1TimeLimitDigitsOnlyListener(this));
		timeLimit.setText("0");

		enableReferralsButton = new Button(composite, SWT.CHECK);
		enableReferralsButton.setSelection(true);
		enableReferralsButton.setText("Enable Referrals");
		// Tab order inside the limits group: count limit, then time limit.
		searchLimitsGroup.setTabList(new Control[]{getCountLimitText(), getTimeLimit()});

		Composite composite_1 = new Composite(container, SWT.NONE);
		GridData gd_composite_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		composite_1.setLayoutData(gd_composite_1);
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.marginHeight = 2;
		gl_composite_1.marginWidth = 0;
		gl_composite_1.horizontalSpacing = 12;
		composite_1.setLayout(gl_composite_1);

		replaceFileButton = new Button(composite_1, SWT.CHECK);
		replaceFileButton.addSelectionListener(new PdfExportWizardPage1ReplaceFileNoOpListener(this));
		replaceFileButton.setSelection(false);
		replaceFileButton.setText("Replace File if Exists");

		// The checkbox and the link fill the first two cells of a row. The empty label after them
		// fills the third.
		formatDateTimeButton = new Button(container, SWT.CHECK);
		// The initial state comes from the stored preferences. initializeFields may later replace
		// it with ReadWriteFileSingleton.formatDates().
		formatDateTimeButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
		formatDateTimeButton.addSelectionListener(new PdfExportWizardPage1FormatDateTimeListener(this));
		formatDateTimeButton.setText("Format DateTime");

		Link dateTimeLink = new Link(container, SWT.NONE);
		dateTimeLink.addSelectionListener(new PdfExportWizardPage1OpenDateTimeFormatListener(this));

		dateTimeLink.setText("<a href=\"\">DateTime Format</a>");

		// Filler cell that keeps the three-column grid aligned.
		new Label(container, SWT.NONE);

		Composite composite_2 = new Composite(container, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		GridLayout gl_composite_2 = new GridLayout();
		gl_composite_2.marginHeight = 3;
		gl_composite_2.marginWidth = 0;
		gl_composite_2.horizontalSpacing = 0;
		gl_composite_2.numColumns = 3;
		composite_2.setLayout(gl_composite_2);


		// These two fillers occupy cells so that the button row below starts on its own row.
		new Label(container, SWT.NONE);

		new Label(container, SWT.NONE);

		Composite composite_3 = new Composite(container, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.RIGHT, SWT.FILL, true, true, 3, 1));
		GridLayout gl_composite_3 = new GridLayout();
		gl_composite_3.marginTop = 1;
		composite_3.setLayout(gl_composite_3);


		scheduleExportButton = new Button(composite_3, SWT.NONE);
		scheduleExportButton.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		scheduleExportButton.setText("   Schedule this Pdf Export   ");


		viewSavedExportsButton = new Button(composite_3, SWT.NONE);
		viewSavedExportsButton.addSelectionListener(new PdfExportWizardPage1ViewSavedJobsListener(this));
		viewSavedExportsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		viewSavedExportsButton.setText("View Saved for Scheduling");

		restoreDefaultsButton = new Button(composite_3, SWT.NONE);
		restoreDefaultsButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true));
		restoreDefaultsButton.addSelectionListener(new PdfExportWizardPage1RestoreDefaultsListener(this));
		restoreDefaultsButton.setText("Restore Defaults");


		// Looks up an export stored for this connection and the search base currently shown, and
		// applies it to the widgets. The lookup runs twice when it matches. Any exception is
		// printed and the page continues with the history values.
		try {
			if((ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName,getSearchBase().getText())) !=null){

				setConnectionDO(ReadWriteFileSingleton.getExportConnectionDO(currentAdvLdapBrowser.connectionName,getSearchBase().getText()));


			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// This tests the constructor's ConnectionDO field. setConnectionDO above changes only
		// widgets, so a stored export found by the lookup does not trigger initializeFields.
		if(connectionDO!=null){

			initializeFields();

		}


		subtreeButton.addSelectionListener(new PdfExportWizardPage1SubtreeScopeUpdateButtonsListener(this));
		
		baseButton.addSelectionListener(new PdfExportWizardPage1BaseScopeUpdateButtonsListener(this));
		oneLevelButton.addSelectionListener(new PdfExportWizardPage1OneLevelScopeUpdateButtonsListener(this));
		

		replaceFileButton.addSelectionListener(new PdfExportWizardPage1ReplaceFileUpdateButtonsListener(this));
		
		formatDateTimeButton.addSelectionListener(new PdfExportWizardPage1FormatDateTimeUpdateButtonsListener(this));

		enableReferralsButton.addSelectionListener(new PdfExportWizardPage1EnableReferralsUpdateButtonsListener(this));

		pdfFileName.addModifyListener(new PdfExportWizardPage1FileNameUpdateButtonsListener(this));
		searchBase.addModifyListener(new PdfExportWizardPage1SearchBaseUpdateButtonsListener(this));
		filterText.addModifyListener(new PdfExportWizardPage1FilterUpdateButtonsListener(this));
		returningAttributes.addModifyListener(new PdfExportWizardPage1ReturningAttributesUpdateButtonsListener(this));

		countLimitText.addModifyListener(new PdfExportWizardPage1CountLimitUpdateButtonsListener(this));

		timeLimit.addModifyListener(new PdfExportWizardPage1TimeLimitUpdateButtonsListener(this));

		scheduleExportButton.addSelectionListener(new PdfExportWizardPage1ScheduleExportListener(this));
		
		// Scheduling buttons stay visible only when the preference flag is on and neither tool
		// flag is set.
		if(!ReadWriteFileSingleton.preferences.variable_8||AdvLdapMainApp.ldapadminToolFlag||AdvLdapMainApp.adAdminToolFlag){
			
			scheduleExportButton.setVisible(false);
			viewSavedExportsButton.setVisible(false);
			
		}
		
		// Saved-export values are applied last, so they win over history, stored exports and the
		// held ConnectionDO.
		if(fromSavedExport){
			setValueForTabSearch();
		}
		
		if(searchBase!=null){
			
			// An empty search base at this point falls back to "RootDSE", which isPageComplete
			// then accepts.
			if(searchBase.getText().equals("")){
				
				searchBase.setText("RootDSE");
				
			}
			
		}
		// For an Active Directory connection opened without a ConnectionDO, the count limit is
		// fixed at "0" and the field is disabled.
		if(connectionDO==null&&currentAdvLdapBrowser.activeDirectoryFlag){
			
			countLimitText.setText("0");
			countLimitText.setEnabled(false);
			
		}

	}

	/**
	 * Loads every widget from the held ConnectionDO. The protocol field carries the
	 * returning-attributes text, and savePassword carries the replace-file flag, which mirrors
	 * what setFieldsForSavedExports stores. The file name, scheduling and restore controls are
	 * hidden, so only the search settings can be edited.
	 */
	public void initializeFields(){

		if(connectionDO!=null){


			pdfFileName.setText(connectionDO.getExportFileName());
			searchBase.setText(connectionDO.getBaseDn());
			filterText.setText(connectionDO.getFilter());
			returningAttributes.setText(connectionDO.getProtocol());

			getBaseButton().setSelection(connectionDO.isBaseSearch());
			getOneLevelButton().setSelection(connectionDO.isOnelevelSearch());
			getSubtreeButton().setSelection(connectionDO.isSubTreeSearch());
			countLimitText.setText(connectionDO.getEntryCountLimit());
			timeLimit.setText(connectionDO.getTimeout());
			enableReferralsButton.setSelection(connectionDO.isEnableReferals());
			replaceFileButton.setSelection(connectionDO.isSavePassword());
			formatDateTimeButton.setSelection(ReadWriteFileSingleton.formatDates());


			scheduleExportButton.setVisible(false);
			viewSavedExportsButton.setVisible(false);
			pdfFileName.setVisible(false);
			pdfFileNameLabel.setVisible(false);
			openFolderButton.setVisible(false);
			restoreDefaultsButton.setVisible(false);

			// This compares against the application's current browser, not the browser passed to
			// this page. When the name or port differs, the browse buttons for search base, filter
			// and attributes are disabled.
			if(!AdvLdapMainApp.currentAdvLdapBrowser.connectionName.equals(connectionDO.getConnectionName())
					||!AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.port.equals(connectionDO.port)){

				searchBaseButton.setEnabled(false);
				filterButton.setEnabled(false);
				browseAttributesButton.setEnabled(false);

			}

		}
	}

	/**
	 * Writes the current widget values back into the held ConnectionDO. It runs on every
	 * successful isPageComplete, so the object always reflects the last valid state of the page.
	 */
	public void  setFieldsForSavedExports(){


		if(connectionDO!=null){


			connectionDO.setBaseDn(getSearchBase().getText());
			connectionDO.setEntryCountLimit(getCountLimitText().getText());
			connectionDO.setTimeout(getTimeLimit().getText());
			connectionDO.setFilter(getFilterText().getText());
			connectionDO.setEnableReferals(getEnableReferralsButton().getSelection());
			connectionDO.setBaseSearch(getBaseButton().getSelection());
			connectionDO.setOnelevelSearch(getOneLevelButton().getSelection());
			connectionDO.setSubTreeSearch(getSubtreeButton().getSelection());
			connectionDO.setProtocol(getReturningAttributes().getText());
			connectionDO.setHostName("\n");
			connectionDO.setSsl(true);
			connectionDO.setSavePassword(getReplaceFileButton().getSelection());
			

			// Maps the four predefined attribute labels to flags. Any other text counts as an
			// explicit comma list with all flags false. For example, "All User Attributes without
			// DN, with Operational Attributes" sets all and operational to true and DN to false.
			boolean isAllAttributes = false;
			boolean isOperationalattributes = false;
			boolean isExportDN = false;
			if(getReturningAttributes().getText().equals("All User Attributes with DN")){
				isAllAttributes = true;
				isExportDN = true;
			}else if(getReturningAttributes().getText().equals("All User Attributes without DN")){

				isAllAttributes = true;
				isExportDN = false;
			}else if(getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
				isAllAttributes = true;
				isOperationalattributes =true;
				isExportDN = true;
			}else if(getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
				isAllAttributes = true;
				isOperationalattributes =true;
				isExportDN = false;
			}
			// The split text is stored first. For the predefined labels it is replaced just below.
			// An explicit list keeps it, so "cn,mail" is stored as {"cn","mail"} with exportDN
			// false.
			connectionDO.setSearchAttributes(createAttributesArray(getReturningAttributes().getText(),isOperationalattributes));
			connectionDO.setExportFileName(getPdfFileName().getText());
			connectionDO.setAllUserAttributes(isAllAttributes);
			// With the operational flag, the connection's full attribute list from getAllUserAttr
			// is stored. A plain all-user label stores AdvLdapBrowser.onlyUserAttr instead.
			if(isAllAttributes && isOperationalattributes){
				connectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
			}else if(isAllAttributes){
				connectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
			}
			connectionDO.setExportDN(isExportDN);

		}

	}

	/**
	 * Builds a new ConnectionDO for scheduling and leaves the held one unchanged. Connection and
	 * authentication settings are copied from the browser's connection, and search settings come
	 * from the widgets.
	 */
	public ConnectionDO createConnectionDOForSchedule(){
		ConnectionDO connectionDO= new ConnectionDO();
		connectionDO.setBaseDn(this.getSearchBase().getText());
		connectionDO.setProtocol(currentAdvLdapBrowser.connectionDO.getProtocol());
		connectionDO.setPort(currentAdvLdapBrowser.connectionDO.getPort());
		connectionDO.setHostName(currentAdvLdapBrowser.connectionDO.getHostName());
		connectionDO.setConnectionName(currentAdvLdapBrowser.connectionDO.getConnectionName());
		connectionDO.setPassword(currentAdvLdapBrowser.connectionDO.getPassword());
		connectionDO.setBindDN(currentAdvLdapBrowser.connectionDO.getBindDN());
		connectionDO.setEntryCountLimit(this.getCountLimitText().getText());
		connectionDO.setTimeout(this.getTimeLimit().getText());
		connectionDO.setFilter(this.getFilterText().getText());
		connectionDO.setSsl(currentAdvLdapBrowser.connectionDO.isSsl());
		connectionDO.setSavePassword(currentAdvLdapBrowser.connectionDO.isSavePassword());
		connectionDO.setNever(currentAdvLdapBrowser.connectionDO.never);
		connectionDO.setSearching(currentAdvLdapBrowser.connectionDO.searching);
		connectionDO.setFinding(currentAdvLdapBrowser.connectionDO.finding);
		connectionDO.setAlways(currentAdvLdapBrowser.connectionDO.always);
		connectionDO.setEnableReferals(this.getEnableReferralsButton().getSelection());
		connectionDO.setConnectNow(currentAdvLdapBrowser.connectionDO.isConnectNow());
		connectionDO.setAnonymousAuthentication(currentAdvLdapBrowser.connectionDO.isAnonymousAuthentication());
		connectionDO.setSimpleAuthentication(currentAdvLdapBrowser.connectionDO.isSimpleAuthentication());
		connectionDO.setAnonymousReferrals(currentAdvLdapBrowser.connectionDO.anonymousReferrals);
		connectionDO.setAuthReferrals(currentAdvLdapBrowser.connectionDO.authReferrals);
		connectionDO.setBindReferrals(currentAdvLdapBrowser.connectionDO.bindReferrals);
		connectionDO.setRebingReferrals(currentAdvLdapBrowser.connectionDO.rebingReferrals);
		connectionDO.setBaseSearch(this.getBaseButton().getSelection());
		connectionDO.setOnelevelSearch(this.getOneLevelButton().getSelection());
		connectionDO.setSubTreeSearch(this.getSubtreeButton().getSelection());
		// As in setFieldsForSavedExports, the protocol, host name, ssl and savePassword values
		// copied above are replaced here. Protocol becomes the returning-attributes text and
		// savePassword becomes the replace-file flag.
		connectionDO.setProtocol(this.getReturningAttributes().getText());
		connectionDO.setHostName("\n");
		connectionDO.setSsl(true);
		connectionDO.setSavePassword(this.getReplaceFileButton().getSelection());
		

		// The attribute-label mapping and array selection repeat setFieldsForSavedExports exactly,
		// so a change to one should be made in both.
		boolean isAllAttributes = false;
		boolean isOperationalattributes = false;
		boolean isExportDN = false;
		if(getReturningAttributes().getText().equals("All User Attributes with DN")){
			isAllAttributes = true;
			isExportDN = true;
		}else if(getReturningAttributes().getText().equals("All User Attributes without DN")){

			isAllAttributes = true;
			isExportDN = false;
		}else if(getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
			isAllAttributes = true;
			isOperationalattributes =true;
			isExportDN = true;
		}else if(getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
			isAllAttributes = true;
			isOperationalattributes =true;
			isExportDN = false;
		}
		connectionDO.setSearchAttributes(createAttributesArray(getReturningAttributes().getText(),isOperationalattributes));

		connectionDO.setExportFileName(this.getPdfFileName().getText());


		connectionDO.setAllUserAttributes(isAllAttributes);

		if(isAllAttributes && isOperationalattributes){
			connectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName));
		}else if(isAllAttributes){
			connectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		connectionDO.setExportDN(isExportDN);


		return connectionDO;


	}

	/**
	 * Splits on commas without trimming, so "cn, mail" gives {"cn"," mail"} and "" gives {""}.
	 * With the operational flag, the connection's operational attributes are appended after the
	 * split values. For example, 2 split values and 3 operational attributes give a 5-element
	 * array.
	 */
	public String[] createAttributesArray(String returningAttributes,boolean isOpertionalAttributes) {


		String arr[] = returningAttributes.split(",");
		if(isOpertionalAttributes){
			// getAllOperationalAttr is called three times. Its length must stay the same across
			// the calls for the copy to fill the array exactly.
			String[] joinedArray = new String[arr.length+ReadWriteFileSingleton.getAllOperationalAttr(this.currentAdvLdapBrowser.connectionName).length];
			System.arraycopy(arr, 0, joinedArray, 0, arr.length);
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(this.currentAdvLdapBrowser.connectionName), 0, joinedArray, arr.length,
					ReadWriteFileSingleton.getAllOperationalAttr(this.currentAdvLdapBrowser.connectionName).length);
			return joinedArray;
		}

		return arr;
	}

	/**
	 * Applies a stored export to the widgets only. The parameter shadows the field, so
	 * this.connectionDO is left unchanged.
	 */
	private void setConnectionDO(ConnectionDO connectionDO){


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
	 * Checks the required fields in a fixed order: file name, search base, filter, count limit,
	 * time limit, returning attributes. The first empty one disables the Schedule button, shows an
	 * information message and returns false. Widgets that are still null are skipped.
	 */
	public boolean isPageComplete() {


		if(pdfFileName!=null && pdfFileName.getText().length() == 0) {

			if(scheduleExportButton!=null&&!scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}

			setMessage("Pdf File Name must be specified",IMessageProvider.INFORMATION);
			return false;
		}

		if(searchBase!=null && searchBase.getText().length() == 0) {

			if(scheduleExportButton!=null&&!scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}

			setMessage("Search Base must be specified",IMessageProvider.INFORMATION);
			return false;
		}

		if(filterText!=null && filterText.getText().length() == 0) {

			if(scheduleExportButton!=null&&!scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}

			setMessage("Filter must be specified",IMessageProvider.INFORMATION);
			return false;
		}

		if(countLimitText!=null && countLimitText.getText().length() == 0) {

			if(scheduleExportButton!=null&&!scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}

			setMessage("Count limit must be specified",IMessageProvider.INFORMATION);
			return false;
		}

		if(timeLimit!=null && timeLimit.getText().length() == 0) {

			if(scheduleExportButton!=null&&!scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}

			setMessage("Time limit must be specified",IMessageProvider.INFORMATION);
			return false;
		}
		// The list placeholder counts as empty, just like blank text.
		if(returningAttributes!=null && (returningAttributes.getText().length() == 0||returningAttributes.getText().equals("Select from the List ........"))) {

			if(scheduleExportButton!=null&&!scheduleExportButton.isDisposed()){
				scheduleExportButton.setEnabled(false);
			}
			
			setMessage("Please select the returning attributes",IMessageProvider.INFORMATION);
			return false;
		}
		
		// The Schedule button is enabled only after all checks pass, and only if it has not been
		// disposed.
		if(scheduleExportButton!=null&&!scheduleExportButton.isDisposed()){
			scheduleExportButton.setEnabled(true);
		}

		if(connectionDO!=null){

			// A side effect of validation: every successful check copies the widgets into the held
			// ConnectionDO.
			setFieldsForSavedExports();

		}


		// Both the information and the error message are cleared once the page is valid.
		setMessage(null,IMessageProvider.INFORMATION);
		setErrorMessage(null);
		return true;
	}

	/**
	 * Opens the PDF export help page through the application.
	 */
	public void performHelp(){

		AdvLdapMainApp.openHelpUrl("exportinpdformat.html");

	}


	/**
	 * The setters below replace only the field reference, not the widget placed in the layout.
	 */
	public Text getCountLimitText() {
		return countLimitText;
	}


	public void setCountLimitText(Text countLimitText) {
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


	public void setTimeLimit(Text timeLimit) {
		this.timeLimit = timeLimit;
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
		return returningAttributes;
	}


	public void setReturningAttributes(Combo returningAttributes) {
		this.returningAttributes = returningAttributes;
	}


	public Combo getFilterText() {
		return filterText;
	}


	public void setFilterText(Combo filterText) {
		this.filterText = filterText;
	}


	public Combo getPdfFileName() {
		return pdfFileName;
	}


	public void setPdfFileName(Combo pdfFileName) {
		this.pdfFileName = pdfFileName;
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


	public void setEnableReferralsButton(Button enableReferalsButton) {
		this.enableReferralsButton = enableReferalsButton;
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

	/**
	 * Makes WizardPage's protected getContainer public, so other classes that hold this page can
	 * reach the wizard container.
	 */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() { return super.getContainer(); }
}
