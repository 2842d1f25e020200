/*
 * Builds and drives a wizard page that runs a select statement against the current LDAP connection
 * and writes the matching entries to a file as CSV, Excel, PDF, LDIF or SQL insert, update or
 * delete statements. createControl lays out the format radios, the file name combo, the option
 * checkboxes and a syntax-coloured statement editor, and applyExportFormatSelection then keeps the
 * page title, the exportFormat string and the format-specific option rows in step with whichever
 * radio is selected. Per-connection choices are read from and written back to
 * ReadWriteFileSingleton, while a supplied ConnectionDO carries the settings of a saved or
 * scheduled export, with several of its fields reused (its host name holds the delimiter, for
 * example). finishPressed saves the choices, strips scope keywords and an "add ldapcontrols(...)"
 * clause from the statement, turns marker values from that clause into flags, runs the query and
 * hands the results to the progress class for the chosen format.
 */
package com.britefen.sql.ui;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.parser.PersistentDocument;
import com.britefen.progressmonitor.CsvExportProgress;
import com.britefen.progressmonitor.CsvExportProgressMultiDN;
import com.britefen.progressmonitor.CsvExportProgressNestedMembers;
import com.britefen.progressmonitor.ExcelExportProgress;
import com.britefen.progressmonitor.ExcelExportProgressMultiDN;
import com.britefen.progressmonitor.ExcelExportProgressNestedMembers;
import com.britefen.progressmonitor.LdifExportProgress;
import com.britefen.progressmonitor.PdfExportProgress;
import com.britefen.progressmonitor.PdfExportProgressMultiDN;
import com.britefen.progressmonitor.PdfExportProgressNestedMembers;
import com.britefen.progressmonitor.SQLDeleteExportProgress;
import com.britefen.progressmonitor.SQLInsertExportProgress;
import com.britefen.progressmonitor.SQLUpdateExportProgress;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.schedulerjobs.ScheduleJobs;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Widget fields without a modifier are package-private, so the same-package listener classes that
 * receive this page can reach them. The multi-DN, nested-member and sort flags are private and are
 * set only by removeSortControls.
 */
public class SQLExportPage extends WizardPage	{

	/**
	 * These two radios exist only while the Excel option row exists; createExcelMultiLineComposite
	 * creates them and disposing multiLineComposite disposes them.
	 */
	Button pipeDelimiterButton;
	Button newLineDelimiterButton;
	StyledText sqlText;

	/**
	 * Editable combo whose item list is replaced with the remembered file names of the selected
	 * format each time applyExportFormatSelection runs.
	 */
	Combo fileNameCombo;

	//Buttons for File Format
	Button excelFormatButton;
	Button ldifFormatButton;
	Button csvFormatButton;
	private Button exportDnButton;
	Button pdfFormatButton;
	Button updateStatementsButton;
	Button insertStatementsButton;
	Button deleteStatementsButton;
	/**
	 * Holds one of seven display strings such as "SQL Export in CSV Format". createControl and
	 * initializeFields read it to pick the initial radio, and applyExportFormatSelection and
	 * getExportFormat rewrite it from the radios.
	 */
	private String exportFormat;

	SourceViewer sqlViewer;
	private Button replaceFileButton;
	private String filter;
	private String baseDn;
	private Shell shell;
	/**
	 * Row limit handed to createConnection and executeQueryExport, and written as a decimal string
	 * into every ConnectionDO this page fills.
	 */
	private int entryCountLimit;
	/**
	 * Stays -1 until replaceScoreFromSql finds a scope keyword; then 0 for basescope, 1 for
	 * onelevelscope, 2 for subtreescope, passed to executeQueryExport.
	 */
	private int searchScope = -1;
	private Button delimitQuotesButton;
	private Text delimiterText;
	private Label delimiterLabel;
	Button formatDateTimeButton;
	private Link dateTimeFormatLink;
	/**
	 * When non-null, initializeFields loads the page from it and isPageComplete copies the page
	 * back into it through setFieldsForSavedExports.
	 */
	ConnectionDO connectionDO;
	private Link scheduleExportLink;
	private Link viewSavedExportsLink;
	AdvLdapBrowser browser;
	public UnAttendedExportDO unAttendedExportDO;
	private Button operationalAttributesButton;
	private ScheduleJobs scheduleJobs;
	/**
	 * Parent of the CSV delimiter row and the Excel multi-value row; it and its parent are laid
	 * out again whenever one of those rows is added or disposed.
	 */
	private Group fileFormatGroup;
	/**
	 * Invariant kept by applyExportFormatSelection: multiLineComposite is non-null only while
	 * Excel is applied and delimiterComposite only while CSV is applied. Each is set back to null
	 * on dispose so the later null check recreates it.
	 */
	private Composite multiLineComposite;
	private Composite delimiterComposite;
	/**
	 * removeSortControls sets at most one of multiDNFlag, multiDNPipeFlag, nestedMembersFlag and
	 * nestedMembersAltFlag for each marker it acts on. finishPressed reads them to choose between
	 * the multi-DN, nested-member and plain progress classes.
	 */
	private boolean multiDNFlag = false;

	private boolean multiDNPipeFlag = false;
	private boolean nestedMembersFlag = false;
	private boolean nestedMembersAltFlag = false;
	/**
	 * Each sort flag is set only together with multiDNFlag, by the 1.2.840 marker branch of
	 * removeSortControls, and is passed unchanged to the multi-DN CSV, Excel and PDF progress
	 * classes.
	 */
	private boolean multiDNSortFlagOne = false;
	private boolean multiDNSortFlagTwo = false;
	private boolean multiDNSortFlagThree = false;
	private boolean multiDNSortFlagFour = false;
	private boolean multiDNSortFlagFive = false;
	private boolean multiDNSortFlagSix = false;
	private boolean multiDNSortFlagSeven = false;
	private boolean multiDNSortFlagEight = false;

	/**
	 * Public override that only delegates to the superclass container.
	 */
	public IWizardContainer getContainer() {
		return super.getContainer();
	}

	/**
	 * The caller chooses the export format here; unAttendedExportDO and scheduleJobs stay null, so
	 * setExportType does nothing for pages built this way.
	 */
	public SQLExportPage(Shell shell, String exportFormat, String filter, String baseDn, int entryCountLimit, ConnectionDO connectionDO) {
		super("page1");
		setTitle("SQL Export");
		this.shell = shell;
		setDescription("Click Finish to Export Entries");
		this.exportFormat = exportFormat;
		this.baseDn = baseDn; 
		// The browser is captured at construction from the static current-browser field; other
		// methods still read AdvLdapMainApp.currentAdvLdapBrowser directly when saving or loading
		// preferences.
		browser = AdvLdapMainApp.currentAdvLdapBrowser;
		this.entryCountLimit = entryCountLimit;
		this.connectionDO = connectionDO;
		this.filter = filter;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/export_wiz.png"));
	}
	
	/**
	 * Used for unattended exports: keeping unAttendedExportDO and scheduleJobs lets setExportType
	 * and getExportFormat record the chosen format in scheduleJobs.exportType. No page image is
	 * set here.
	 */
	public SQLExportPage(Shell shell, String exportFormat, ConnectionDO connectionDO, UnAttendedExportDO unAttendedExportDO, ScheduleJobs scheduleJobs) {
		super("SQL Export");
		setTitle("Write to a File?");
		this.shell = shell;
		setDescription("Please Click 'Next' to continue..");
		this.exportFormat = exportFormat;
		baseDn = "";
		this.unAttendedExportDO = unAttendedExportDO;
		this.scheduleJobs = scheduleJobs;
		browser = AdvLdapMainApp.currentAdvLdapBrowser;
		this.connectionDO = connectionDO;

		try {
			// The limit arrives as a string; any parse failure, such as "abc" or a null value
			// raising NumberFormatException, prints the trace and falls back to 1000.
			entryCountLimit = Integer.parseInt(this.connectionDO.getEntryCountLimit());
		} catch (Exception e) {
			e.printStackTrace();
			entryCountLimit = 1000;
		}
		// The stored filter becomes the initial statement text that createControl puts into the
		// editor.
		this.filter = this.connectionDO.getFilter();
	}

	/**
	 * Same as the first constructor, except that the export format is restored from the saved
	 * per-connection preferences instead of being passed in.
	 */
	public SQLExportPage(Shell shell, String filter, String baseDn, int entryCountLimit, ConnectionDO connectionDO2) {
		super("page1");
		setTitle("SQL Export");
		this.shell = shell;
		setDescription("Click Finish to Export Entries");
		this.baseDn = baseDn; 
		browser = AdvLdapMainApp.currentAdvLdapBrowser;
		this.entryCountLimit = entryCountLimit;
		this.connectionDO = connectionDO2;
		this.filter = filter;
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/export_wiz.png"));

		// Must come after browser is assigned, because setExportFormatFromConnection reads
		// browser.connectionName.
		setExportFormatFromConnection();
	}

	/**
	 * Checks the saved flags in a fixed order and the first true one wins, so if both the CSV and
	 * Excel flags were saved true the result is CSV; when no flag is true it also falls back to
	 * CSV.
	 */
	public void setExportFormatFromConnection() {
		if(ReadWriteFileSingleton.getSQLExportInCSVFormat(browser.connectionName)) {
			exportFormat = "SQL Export in CSV Format";
		}
		else if(ReadWriteFileSingleton.getSQLExportInExcelFormat(browser.connectionName)) {
			exportFormat = "SQL Export in Excel Format";
		}
		else if(ReadWriteFileSingleton.getSQLExportInPdfStatement(browser.connectionName)) {
			exportFormat = "SQL Export in PDF Format";
		}
		else if(ReadWriteFileSingleton.getSQLExportInLdifFormat(browser.connectionName)) {
			exportFormat = "SQL Export in LDIF Format";
		}
		else if(ReadWriteFileSingleton.getSQLExportInInsertStatement(browser.connectionName)) {
			exportFormat = "SQL Export as Insert Statements";
		}
		else if(ReadWriteFileSingleton.getSQLExportInUpdateStatement(browser.connectionName)) {
			exportFormat = "SQL Export as Update Statements";
		}
		else if(ReadWriteFileSingleton.getSQLExportInDeleteStatement(browser.connectionName)) {
			exportFormat = "SQL Export as Delete Statements";
		}
		else {
			exportFormat = "SQL Export in CSV Format";
		}
	}

	/**
	 * Stores the selection of each listed radio under the connection name so
	 * setExportFormatFromConnection can restore it later. It reads the button widgets, so it can
	 * only run after createControl.
	 */
	public void saveExportFormat() {
		ReadWriteFileSingleton.saveSQLExportInExcelFormat(browser.connectionName, excelFormatButton.getSelection());
		ReadWriteFileSingleton.saveSQLExportInCsvFormat(browser.connectionName, csvFormatButton.getSelection());
		ReadWriteFileSingleton.saveSQLExportInPdfStatement(browser.connectionName, pdfFormatButton.getSelection());
		ReadWriteFileSingleton.saveSQLExportInInsertStatement(browser.connectionName, insertStatementsButton.getSelection());
		ReadWriteFileSingleton.saveSQLExportInUpdateStatement(browser.connectionName, updateStatementsButton.getSelection());
		ReadWriteFileSingleton.saveSQLExportInDeleteStatement(browser.connectionName, deleteStatementsButton.getSelection());
	}

	/**
	 * Builds the whole page: layout, format radios, file and option controls, and the statement
	 * editor. It then applies the format chosen by exportFormat, loads saved-export values, and
	 * only then registers the modify and selection listeners. Last, it hides the scheduling and
	 * date-time controls by mode and hands mainComposite to setControl.
	 */
	public void createControl(Composite parent) {
		
		// Zero margins and spacing so the bordered inner composite fills the wizard area edge to
		// edge.
		Composite mainComposite = new Composite( parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
				
		Composite innerComposite3 = new Composite( mainComposite, SWT.NONE);
		innerComposite3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout3 = new GridLayout();
		gridLayout3.verticalSpacing = 2;
		innerComposite3.setLayout(gridLayout3);
		
		// Bordered two-column grid; the format and file groups and the editor span both columns,
		// while the "SQL:" label and the option checkboxes share one row.
		Composite innerComposite2 = new Composite( innerComposite3, SWT.BORDER);
		innerComposite2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
	   	GridLayout gridLayout12 = new GridLayout();
	    gridLayout12.verticalSpacing = 2;
	    gridLayout12.numColumns = 2;
	    innerComposite2.setLayout(gridLayout12);

		// Export Format
		Group exportFormatGroup = new Group (innerComposite2, SWT.NULL);
		exportFormatGroup.setText("Export Format");
		exportFormatGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));

		// Four columns, so the radios flow as Excel, CSV, LDIF, PDF on the first row and Update,
		// Insert, Delete plus an empty filler label on the second.
		GridLayout EncFilelayout = new GridLayout(4, false);
		EncFilelayout.marginBottom = 10;
		EncFilelayout.marginTop = 5;
		exportFormatGroup.setLayout(EncFilelayout);

		Composite exportFormatComposite = new Composite(exportFormatGroup, SWT.NULL);
		exportFormatComposite.setLayoutData(new GridData(SWT.CENTER, SWT.FILL, true, true, 4, 1));
		GridLayout layout2 = new GridLayout();
		layout2.marginBottom = 5;
		layout2.verticalSpacing = 10;
		layout2.marginLeft = 5;
		layout2.numColumns = 4;
		exportFormatComposite.setLayout(layout2);

		excelFormatButton = new Button(exportFormatComposite, SWT.RADIO);
		excelFormatButton.setText("Excel Format");
		excelFormatButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		csvFormatButton = new Button(exportFormatComposite, SWT.RADIO);
		csvFormatButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		csvFormatButton.setText(" CSV Format");

		ldifFormatButton = new Button(exportFormatComposite, SWT.RADIO);	
		ldifFormatButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		ldifFormatButton.setText("LDIF Format");

		//PDF	
		pdfFormatButton = new Button(exportFormatComposite, SWT.RADIO);
		pdfFormatButton.setImage(null);
		pdfFormatButton.setText("PDF Fromat");

		//Update Statements

		updateStatementsButton = new Button(exportFormatComposite, SWT.RADIO);
		updateStatementsButton.setText("Update Statements");
		updateStatementsButton.addSelectionListener(new SQLExportPageUpdateStatementsListener(this));

		//Insert Statement
		insertStatementsButton = new Button(exportFormatComposite, SWT.RADIO);

		insertStatementsButton.setText("Insert Statements"); 

		insertStatementsButton.addSelectionListener(new SQLExportPageInsertStatementsListener(this));


		//Delete Statement
		deleteStatementsButton = new Button(exportFormatComposite, SWT.RADIO);
		deleteStatementsButton.setText("Delete Statements");

		// filler cell for the grid
		new Label(exportFormatComposite, SWT.NONE);

		deleteStatementsButton.addSelectionListener(new SQLExportPageDeleteStatementsListener(this));

		// in browser mode only LDIF export is available
		if(AdvLdapMainApp.browserFlag) {
			// In browser mode every radio except LDIF is disabled and LDIF is preselected.
			csvFormatButton.setEnabled(false);
			excelFormatButton.setEnabled(false);
			ldifFormatButton.setSelection(true);
			updateStatementsButton.setEnabled(false); 
			insertStatementsButton.setEnabled(false);
			deleteStatementsButton.setEnabled(false);
			pdfFormatButton.setEnabled(false);
		}
		else {
			csvFormatButton.setEnabled(true);
			excelFormatButton.setEnabled(true);
			updateStatementsButton.setEnabled(true); 
			insertStatementsButton.setEnabled(true);
			deleteStatementsButton.setEnabled(true);
			pdfFormatButton.setEnabled(true);
		}

		excelFormatButton.addSelectionListener(new SQLExportPageExcelFormatListener(this));

		csvFormatButton.addSelectionListener(new SQLExportPageCsvFormatListener(this));

		ldifFormatButton.addSelectionListener(new SQLExportPageLdifFormatListener(this));

		pdfFormatButton.addSelectionListener(new SQLExportPagePdfFormatListener(this));

		// File Format
		fileFormatGroup = new Group (innerComposite2, SWT.NULL);
		fileFormatGroup.setText("File & Format");
		fileFormatGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));

		GridLayout FileGrouplayout = new GridLayout();
		FileGrouplayout.marginTop = 5;
		FileGrouplayout.marginBottom = 5;
		FileGrouplayout.verticalSpacing = 6;
		FileGrouplayout.numColumns = 3;
		fileFormatGroup.setLayout(FileGrouplayout);
		  		
		// Filename
		Label fileNameLabel = new Label(fileFormatGroup, SWT.NULL);
		fileNameLabel.setText("File Name: ");
		
		// SWT.NULL leaves out READ_ONLY, so the user can type a path as well as pick a remembered
		// one; its ModifyListener is added only after initializeFields.
		fileNameCombo = new Combo(fileFormatGroup, SWT.NULL);
		GridData gridData5 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		fileNameCombo.setLayoutData(gridData5);

		Button fileNameButton = new Button(fileFormatGroup, SWT.NONE);
		fileNameButton.addSelectionListener(new SQLExportPageBrowseFileNameListener(this));
		fileNameButton.setText("Browse..");
		
		// When unchecked, finishPressed asks before overwriting an existing file; it spans all
		// three columns of the file group.
		replaceFileButton = new Button(fileFormatGroup, SWT.CHECK);
		replaceFileButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		replaceFileButton.setText("Replace File if Exists");

		// SQL Statement
		Composite sqlComposite = new Composite(innerComposite2, SWT.NULL);
		sqlComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		GridLayout layout5 = new GridLayout();
		layout5.marginHeight = 3;
		layout5.horizontalSpacing = 0;
		sqlComposite.setLayout(layout5);

		Label sqlLabel = new Label(innerComposite2, SWT.NULL);
		sqlLabel.setText("SQL:");
		
		Composite exportOptionsComposite = new Composite(innerComposite2, SWT.NULL);
		exportOptionsComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		GridLayout layout7 = new GridLayout();
		layout7.horizontalSpacing = 15;
		layout7.numColumns = 2;
		layout7.verticalSpacing = 0;
		layout7.marginHeight = 0;
		exportOptionsComposite.setLayout(layout7);
		
		//Export DN
		exportDnButton = new Button(exportOptionsComposite, SWT.RIGHT|SWT.CHECK);
		exportDnButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		// Checked by default, but applyExportFormatSelection overwrites this from the saved
		// per-connection preference straight afterwards.
		exportDnButton.setSelection(true);
		exportDnButton.setText("Export DN");
		
		//operational attributes
		operationalAttributesButton = new Button(exportOptionsComposite, SWT.CHECK);
		operationalAttributesButton.setText("Export Operational Attributes");

		Composite sqlViewerComp = new Composite(innerComposite2, SWT.NULL);
		sqlViewerComp.setLayout(new FillLayout());
		sqlViewerComp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		
		// No vertical ruler is passed; the text wraps and only scrolls vertically.
		sqlViewer = new SourceViewer(sqlViewerComp, null, SWT.V_SCROLL | SWT.WRAP
				| SWT.BORDER);
		sqlText = sqlViewer.getTextWidget();

		// Programmatic setSelection on an SWT radio does not clear its siblings, so exactly one
		// radio is set true here and applyExportFormatSelection later clears the rest explicitly.
		// Any unrecognised exportFormat string selects CSV.
		if(AdvLdapMainApp.browserFlag) {
			ldifFormatButton.setSelection(true);
		}
		else {
		
			if(exportFormat.equals("SQL Export in Excel Format")) {
				excelFormatButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export in CSV Format")) {
				csvFormatButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export in LDIF Format")) {
				ldifFormatButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export in PDF Format")) {
				pdfFormatButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export as Update Statements")) {
				updateStatementsButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export as Insert Statements")) {
				insertStatementsButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export as Delete Statements")) {
				deleteStatementsButton.setSelection(true);
			}
			else {
				csvFormatButton.setSelection(true);
			}
		}
		
		
        
        //Format Datetime
        Composite datetimeComp = new Composite(fileFormatGroup, SWT.NULL);
        // Spans all three columns of the file group; the CSV delimiter row or Excel multi-value
        // row is created later and therefore appears below it.
        datetimeComp.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
        GridLayout layout666 = new GridLayout();
        layout666.marginHeight = 0;
        layout666.marginWidth = 0;
        
        layout666.numColumns = 2;
        datetimeComp.setLayout(layout666);
		
        formatDateTimeButton = new Button(datetimeComp, SWT.CHECK);
		formatDateTimeButton.setText("Format DateTime");
		
		dateTimeFormatLink = new Link(datetimeComp, SWT.NONE);
		dateTimeFormatLink.addSelectionListener(new SQLExportPageDateTimeFormatLinkListener(this));
        // Link widgets take their clickable text from <a> markup; the click itself is handled by
        // the date-time format listener.
        dateTimeFormatLink.setText("<a href=\"\">DateTime Format</a>");
		
		
		SQLExportPage page = this;

		// Reassigns the same StyledText already fetched after the viewer was built.
		page.sqlText = page.sqlViewer.getTextWidget();

		// The editor is coloured with C-language text tools: the partitioner from those tools is
		// attached to the document, the document is set up by them, and the viewer is configured
		// with a configuration built from the same tools before the document is set.
		PersistentDocument document = new PersistentDocument();
		CTextTools fTextTools = new CTextTools();
		IDocumentPartitioner partitioner = fTextTools.createDocumentPartitioner();
		document.setDocumentPartitioner(partitioner);
		fTextTools.setupCDocument(document);
		CSourceViewerConfiguration configuration = new CSourceViewerConfiguration(
				fTextTools);
		page.sqlViewer.configure(configuration);
		page.sqlViewer.setDocument(document);
		page.sqlViewer.getTextWidget().setFocus();

		// Context menu for the editor offering Cut, Copy, Paste, a separator and Select All; the
		// show listener receives the menu itself.
		Menu popUpMenu = new Menu(page.sqlText);
		page.sqlText.setMenu(popUpMenu);
		popUpMenu.addListener(SWT.Show, new SQLExportPagePopUpMenuShowListener(page, popUpMenu));

		MenuItem cut = new MenuItem(popUpMenu, SWT.NONE);
		cut.addSelectionListener(new SQLExportPageCutListener(page));
		cut.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Cut_16x16.gif"));
		cut.setText("Cut");

		MenuItem copy = new MenuItem(popUpMenu, SWT.NONE);
		copy
				.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
						"images/Copy_16x16.gif"));
		copy.addSelectionListener(new SQLExportPageCopyListener(page));
		copy.setText("Copy");

		MenuItem paste = new MenuItem(popUpMenu, SWT.NONE);
		paste.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Paste_16x16.gif"));
		paste.addSelectionListener(new SQLExportPagePasteListener(page));
		paste.setText("Paste");

		@SuppressWarnings("unused")
		MenuItem separatorItem2 = new MenuItem(popUpMenu,
				SWT.SEPARATOR);

		MenuItem selectAll = new MenuItem(popUpMenu, SWT.NONE);
		selectAll.addSelectionListener(new SQLExportPageSelectAllListener(page));
		selectAll.setText("Select All");

		// Runs only now because it touches the DN and operational checkboxes, the date-time
		// controls and fileFormatGroup, and it creates the CSV delimiter row or the Excel row for
		// the selected format.
		applyExportFormatSelection();
		// The editor starts with the filter given to the constructor.
		sqlText.setText(filter);
		
		
		// statements with LDAP controls can only be exported as CSV, Excel or PDF
		if(sqlText==null || sqlText.isDisposed() || sqlText.getText()==null || sqlText.getText().equals("") || !sqlText.getText().contains("add ldapcontrols(")){
		if(ldifFormatButton!=null&&!ldifFormatButton.isDisposed())
			if(!ldifFormatButton.getEnabled()){
				ldifFormatButton.setEnabled(true);
			}
		if(updateStatementsButton!=null&&!updateStatementsButton.isDisposed())
			if(!updateStatementsButton.getEnabled() && !AdvLdapMainApp.browserFlag){
				updateStatementsButton.setEnabled(true);
			}
		if(insertStatementsButton!=null&&!insertStatementsButton.isDisposed())
			if(!insertStatementsButton.getEnabled() && !AdvLdapMainApp.browserFlag){
				insertStatementsButton.setEnabled(true);
			}

		if(deleteStatementsButton!=null&&!deleteStatementsButton.isDisposed())
			if(!deleteStatementsButton.getEnabled() && !AdvLdapMainApp.browserFlag){
				deleteStatementsButton.setEnabled(true);
			}
		}else{
		// Excel, CSV and PDF keep whatever enabled state the browser-mode block gave them.
		ldifFormatButton.setEnabled(false);
		updateStatementsButton.setEnabled(false);
		insertStatementsButton.setEnabled(false);
		deleteStatementsButton.setEnabled(false);
		}
		
		// Initial state of the date-time checkbox comes from the stored preference;
		// initializeFields replaces it with formatDates() when a ConnectionDO is present.
		formatDateTimeButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
		
		Composite linkComposite = new Composite(innerComposite3, SWT.NULL);
		linkComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout layout6 = new GridLayout();
		layout6.horizontalSpacing = 10;
		layout6.numColumns = 2;
		linkComposite.setLayout(layout6);
				
        
		//Link
		scheduleExportLink = new Link(linkComposite, SWT.NONE);
        scheduleExportLink.setText("<a href=\"http://www.eclipse.org\">Schedule this Export</a>");

        //View Savd Exports
        viewSavedExportsLink = new Link(linkComposite, SWT.NONE);
        viewSavedExportsLink.addSelectionListener(new SQLExportPageViewSavedExportsListener(this));
        viewSavedExportsLink.setText("<a href=\"http://www.eclipse.org\">View Saved for Scheduling</a>");
        
		// Runs before the listeners below are registered, so the setText and setSelection calls it
		// makes while loading a saved export do not reach them.
		initializeFields();
		
		
		//Add Listeners
		
		fileNameCombo.addModifyListener(new SQLExportPageFileNameListener(this)); 
		
		// Modify listeners are registered only after the page is filled, because SWT reports
		// programmatic setText to modify listeners and the setup changes above would otherwise
		// trigger them.
		sqlText.addModifyListener(new SQLExportPageSqlTextListener(this)); 
		
		formatDateTimeButton.addSelectionListener(new SQLExportPageFormatDateTimeListener(this));  
		
		replaceFileButton.addSelectionListener(new SQLExportPageReplaceFileListener(this));  
		
		exportDnButton.addSelectionListener(new SQLExportPageExportDnListener(this));   
		
		operationalAttributesButton.addSelectionListener(new SQLExportPageOperationalAttributesListener(this));
		
		scheduleExportLink.addSelectionListener(new SQLExportPageScheduleExportListener(this));
		
		
		// Records the selected format in scheduleJobs.exportType when this page belongs to an
		// unattended export.
		setExportType();
        
		// The scheduling links are hidden when stored preference variable_8 is false or when
		// either admin-tool flag is set; browser mode below also hides them and the date-time
		// controls.
		if(!ReadWriteFileSingleton.preferences.variable_8 || AdvLdapMainApp.ldapadminToolFlag || AdvLdapMainApp.adAdminToolFlag){
			scheduleExportLink.setVisible(false);
			viewSavedExportsLink.setVisible(false);
		}
		
		if(AdvLdapMainApp.browserFlag) {
			scheduleExportLink.setVisible(false);
			viewSavedExportsLink.setVisible(false);
			
			if(formatDateTimeButton != null)
				formatDateTimeButton.setVisible(false);
			if(dateTimeFormatLink != null)
				dateTimeFormatLink.setVisible(false);
			
		
		}
			
		
		// Registers the finished tree as this page's control, which the wizard framework shows.
		setControl(mainComposite);
	}
	
	/**
	 * Adds the CSV row of quote checkbox, label and delimiter field under the file group. It is
	 * called only from the CSV branch of applyExportFormatSelection while delimiterComposite is
	 * null.
	 */
	public void createDelimiterLineComposite() {
		delimiterComposite = new Composite (fileFormatGroup, SWT.NULL);
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		delimiterComposite.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 10;
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.numColumns = 3;
		delimiterComposite.setLayout(layout);

		delimitQuotesButton = new Button(delimiterComposite, SWT.CHECK);
		delimitQuotesButton.setText("Delimit Strings containing delimiter with double quotes");

		//label
		delimiterLabel = new Label(delimiterComposite, SWT.NULL);
		delimiterLabel.setText("Delimiter Character:");

		//text

		delimiterText = new Text(delimiterComposite, SWT.NONE|SWT.BORDER);
		gridData = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gridData.widthHint = 30;
		delimiterText.setLayoutData(gridData);
		
		// A ConnectionDO stores the delimiter in its host name and the quoting choice in its SSL
		// flag, as written by setFieldsForSavedExports; a host name of ";" shows ";" here. Without
		// one, the defaults are "," and quoting on.
		if(connectionDO != null) {
			delimiterText.setText(connectionDO.getHostName());
			delimitQuotesButton.setSelection(connectionDO.isSsl());
		}
		else{
			delimitQuotesButton.setSelection(true);
			delimiterText.setText(",");
		}

		delimitQuotesButton.addSelectionListener(new SQLExportPageDelimitQuotesListener(this));

		// The delimiter field is handed to AdvLdapMainApp.addCsvListener together with "," as its
		// default value.
		AdvLdapMainApp.addCsvListener(delimiterText, ",");
	}
	
	/**
	 * Adds the Excel row asking how multiple values of one attribute are separated, with new line
	 * and pipe radios; pipe starts selected.
	 */
	public void createExcelMultiLineComposite() {
		multiLineComposite = new Composite (fileFormatGroup, SWT.NULL);
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		multiLineComposite.setLayoutData(gridData);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.numColumns = 3;
		multiLineComposite.setLayout(layout);

		Label label = new Label(multiLineComposite, SWT.NULL);
		label.setText("Seperate Multiple Attribute Values With:    ");
		
		newLineDelimiterButton = new Button(multiLineComposite, SWT.RADIO);
		newLineDelimiterButton.addSelectionListener(new SQLExportPageNewLineDelimiterListener(this));
		
		newLineDelimiterButton.setText("New Line Delimiter");

		pipeDelimiterButton = new Button(multiLineComposite, SWT.RADIO);
		pipeDelimiterButton.addSelectionListener(new SQLExportPagePipeDelimiterListener(this));
		pipeDelimiterButton.setSelection(true);
		pipeDelimiterButton.setText("Pipe Delimiter ( | )"); 
		
		if(connectionDO != null) {
			try {
				// The ConnectionDO host name holds the separator: "|" selects the pipe radio and
				// any other value, such as "\n", selects new line. If reading or comparing it
				// throws, for example on a null host name, new line is selected.
				if(connectionDO.getHostName().equals("|")) {
					newLineDelimiterButton.setSelection(false);
					pipeDelimiterButton.setSelection(true);
				}
				else {
					newLineDelimiterButton.setSelection(true);
					pipeDelimiterButton.setSelection(false);
				}
			} catch (Exception e1) {
				newLineDelimiterButton.setSelection(true);
			}
		}
		else {
			// Without a ConnectionDO the choice comes from saved preferences keyed by the browser
			// ConnectionDO's connection name.
			newLineDelimiterButton.setSelection(ReadWriteFileSingleton.getExcelSeprateByNewLine(browser.connectionDO.getConnectionName()));
			pipeDelimiterButton.setSelection(ReadWriteFileSingleton.getExcelSeprateByTab(browser.connectionDO.getConnectionName()));
		}
	}
	
	/**
	 * Brings the page in line with the selected radio, checked in the order Excel, PDF, LDIF,
	 * Update, Insert, Delete, with CSV as the fallback when none is selected. Each branch sets the
	 * title and exportFormat, enables or hides the options that apply, loads remembered file
	 * names, restores the DN and operational checkboxes from preferences, leaves exactly one radio
	 * selected and adds or disposes the format-specific rows.
	 */
	final void applyExportFormatSelection() {
		if(excelFormatButton.getSelection()) {
			setTitle("SQL Export in Excel Format");
			exportFormat = "SQL Export in Excel Format";
			exportDnButton.setEnabled(true);
			operationalAttributesButton.setEnabled(true);
			if(formatDateTimeButton != null)
				formatDateTimeButton.setVisible(true);
			if(dateTimeFormatLink != null)
				dateTimeFormatLink.setVisible(true);
			
			// The combo's items become the Excel file names remembered for this connection; a null
			// list leaves the current items in place.
			if(ReadWriteFileSingleton.getExcelFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
				ReadWriteFileSingleton.getExcelFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				fileNameCombo.setItems(ReadWriteFileSingleton.getExcelFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			}
			
			// Fills an empty combo with the first remembered name but never replaces text already
			// present.
			if(fileNameCombo.getText().length() == 0 && fileNameCombo.getItemCount() > 0) {
				if(fileNameCombo.getItem(0) != null)
					fileNameCombo.setText(fileNameCombo.getItem(0));
			}
			
			// Exceptions are swallowed, so a missing or unreadable preference simply leaves the
			// checkbox as it was.
			try{
				operationalAttributesButton.setSelection(ReadWriteFileSingleton.getSqlOperational(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
						
			try{
				exportDnButton.setSelection(ReadWriteFileSingleton.getExportDNForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
			
			// Explicit deselection is needed because programmatic radio selection does not uncheck
			// the other radios in the group.
			csvFormatButton.setSelection(false);
			ldifFormatButton.setSelection(false);
			excelFormatButton.setSelection(true);
			pdfFormatButton.setSelection(false);
			updateStatementsButton.setSelection(false); 
			insertStatementsButton.setSelection(false);
			deleteStatementsButton.setSelection(false);
			
			// The Excel row is created once; laying out both the group and its parent gives the
			// new row space in the page.
			if(multiLineComposite == null) {
				createExcelMultiLineComposite();
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
			
			//csv 
			if(delimiterComposite != null && !delimiterComposite.isDisposed()) {
				
				// Disposing the CSV row and nulling the field lets a later switch back to CSV
				// recreate it; delimiterText and delimitQuotesButton keep pointing at the disposed
				// widgets until then.
				delimiterComposite.dispose();
				delimiterComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
		}
		else if (pdfFormatButton.getSelection()) {
			
			// PDF keeps the same enabled options and date-time controls as Excel and CSV but needs
			// neither extra row, so both are removed.
			setTitle("SQL Export in PDF Format");
			exportFormat = "SQL Export in PDF Format";
			exportDnButton.setEnabled(true);
			operationalAttributesButton.setEnabled(true);
			if(formatDateTimeButton != null)
				formatDateTimeButton.setVisible(true);
			if(dateTimeFormatLink != null)
				dateTimeFormatLink.setVisible(true);
			
			if(ReadWriteFileSingleton.getPdfFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
				fileNameCombo.setItems(ReadWriteFileSingleton.getPdfFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			}
			
			if(fileNameCombo.getText().length() == 0 && fileNameCombo.getItemCount() > 0) {
				if(fileNameCombo.getItem(0) != null)
					fileNameCombo.setText(fileNameCombo.getItem(0));
			}
			
			try{
				operationalAttributesButton.setSelection(ReadWriteFileSingleton.getSqlOperational(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
			
			try{
				exportDnButton.setSelection(ReadWriteFileSingleton.getExportDNForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
			
			csvFormatButton.setSelection(false);
			ldifFormatButton.setSelection(false);
			excelFormatButton.setSelection(false);
			pdfFormatButton.setSelection(true);
			updateStatementsButton.setSelection(false); 
			insertStatementsButton.setSelection(false);
			deleteStatementsButton.setSelection(false);
			
			// Removes the Excel row when leaving Excel, using the same dispose-and-null rule as
			// the CSV row.
			if(multiLineComposite != null && !multiLineComposite.isDisposed()) {
				
				multiLineComposite.dispose();
				multiLineComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
			
			//csv 
			if(delimiterComposite != null && !delimiterComposite.isDisposed()) {
				
				delimiterComposite.dispose();
				delimiterComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
		}
		else if(ldifFormatButton.getSelection()) {
			// LDIF disables the DN and operational checkboxes and hides the date-time controls,
			// but still restores their stored values from preferences.
			exportFormat = "SQL Export in LDIF Format";
			setTitle("SQL Export in LDIF Format");
			exportDnButton.setEnabled(false);
			operationalAttributesButton.setEnabled(false);
			if(formatDateTimeButton != null)
				formatDateTimeButton.setVisible(false);
			if(dateTimeFormatLink != null)
				dateTimeFormatLink.setVisible(false);
			
			if(ReadWriteFileSingleton.getLdifFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
				fileNameCombo.setItems(ReadWriteFileSingleton.getLdifFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			}
			
			if(fileNameCombo.getText().length() == 0 && fileNameCombo.getItemCount() > 0) {
				if(fileNameCombo.getItem(0) != null)
					fileNameCombo.setText(fileNameCombo.getItem(0));
			}
			
			try{
				operationalAttributesButton.setSelection(ReadWriteFileSingleton.getSqlOperational(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
						
			try{
				exportDnButton.setSelection(ReadWriteFileSingleton.getExportDNForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
						
			csvFormatButton.setSelection(false);
			ldifFormatButton.setSelection(true);
			excelFormatButton.setSelection(false);
			pdfFormatButton.setSelection(false);
			updateStatementsButton.setSelection(false); 
			insertStatementsButton.setSelection(false);
			deleteStatementsButton.setSelection(false);
			
			if(multiLineComposite != null && !multiLineComposite.isDisposed()) {
				
				multiLineComposite.dispose();
				multiLineComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
		
			//csv
			if(delimiterComposite != null && !delimiterComposite.isDisposed()) {
				
				delimiterComposite.dispose();
				delimiterComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
		}
		else if(updateStatementsButton.getSelection()) {
			// The three statement formats follow the LDIF pattern, each with its own remembered
			// file-name list.
			exportFormat = "SQL Export as Update Statements";
			setTitle("SQL Export as Update Statements");
			exportDnButton.setEnabled(false);
			operationalAttributesButton.setEnabled(false);
			if(formatDateTimeButton != null)
				formatDateTimeButton.setVisible(false);
			if(dateTimeFormatLink != null)
				dateTimeFormatLink.setVisible(false);
			
			if(ReadWriteFileSingleton.getUpdateStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
				fileNameCombo.setItems(ReadWriteFileSingleton.getUpdateStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			}
			
			if(fileNameCombo.getText().length() == 0 && fileNameCombo.getItemCount() > 0) {
				if(fileNameCombo.getItem(0) != null)
					fileNameCombo.setText(fileNameCombo.getItem(0));
			}
			
			try{
				operationalAttributesButton.setSelection(ReadWriteFileSingleton.getSqlOperational(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
						
			try{
				exportDnButton.setSelection(ReadWriteFileSingleton.getExportDNForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
						
			csvFormatButton.setSelection(false);
			ldifFormatButton.setSelection(false);
			excelFormatButton.setSelection(false);
			pdfFormatButton.setSelection(false);
			updateStatementsButton.setSelection(true); 
			insertStatementsButton.setSelection(false);
			deleteStatementsButton.setSelection(false);
			
			if(multiLineComposite != null && !multiLineComposite.isDisposed()) {
				
				multiLineComposite.dispose();
				multiLineComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
			
			//csv 
			if(delimiterComposite != null && !delimiterComposite.isDisposed()) {
				
				delimiterComposite.dispose();
				delimiterComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
		}
		else if(insertStatementsButton.getSelection()) {
			exportFormat = "SQL Export as Insert Statements";
			setTitle("SQL Export as Insert Statements");
			exportDnButton.setEnabled(false);
			operationalAttributesButton.setEnabled(false);
			if(formatDateTimeButton != null)
				formatDateTimeButton.setVisible(false);
			if(dateTimeFormatLink != null)
				dateTimeFormatLink.setVisible(false);
			
			if(ReadWriteFileSingleton.getInsertStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
				fileNameCombo.setItems(ReadWriteFileSingleton.getInsertStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			}
			
			if(fileNameCombo.getText().length() == 0 && fileNameCombo.getItemCount() > 0) {
				if(fileNameCombo.getItem(0) != null)
					fileNameCombo.setText(fileNameCombo.getItem(0));
			}
			
			try{
				operationalAttributesButton.setSelection(ReadWriteFileSingleton.getSqlOperational(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
						
			try{
				exportDnButton.setSelection(ReadWriteFileSingleton.getExportDNForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
						
			csvFormatButton.setSelection(false);
			ldifFormatButton.setSelection(false);
			excelFormatButton.setSelection(false);
			pdfFormatButton.setSelection(false);
			updateStatementsButton.setSelection(false); 
			insertStatementsButton.setSelection(true);
			deleteStatementsButton.setSelection(false);
			
			if(multiLineComposite != null && !multiLineComposite.isDisposed()) {
				
				multiLineComposite.dispose();
				multiLineComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
			
			//csv 
			if(delimiterComposite != null && !delimiterComposite.isDisposed()) {
				
				delimiterComposite.dispose();
				delimiterComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
		}
		else if(deleteStatementsButton.getSelection()) {
			exportFormat = "SQL Export as Delete Statements";
			setTitle("SQL Export as Delete Statements");
			exportDnButton.setEnabled(false);
			operationalAttributesButton.setEnabled(false);
			if(formatDateTimeButton != null)
				formatDateTimeButton.setVisible(false);
			if(dateTimeFormatLink != null)
				dateTimeFormatLink.setVisible(false);

			if(ReadWriteFileSingleton.getDeleteStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
				fileNameCombo.setItems(ReadWriteFileSingleton.getDeleteStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			}

			if(fileNameCombo.getText().length() == 0 && fileNameCombo.getItemCount() > 0) {
				if(fileNameCombo.getItem(0) != null)
					fileNameCombo.setText(fileNameCombo.getItem(0));
			}

			try{
				operationalAttributesButton.setSelection(ReadWriteFileSingleton.getSqlOperational(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}

			try{
				exportDnButton.setSelection(ReadWriteFileSingleton.getExportDNForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}

			csvFormatButton.setSelection(false);
			ldifFormatButton.setSelection(false);
			excelFormatButton.setSelection(false);
			pdfFormatButton.setSelection(false);
			updateStatementsButton.setSelection(false); 
			insertStatementsButton.setSelection(false);
			deleteStatementsButton.setSelection(true);

			if(multiLineComposite != null && !multiLineComposite.isDisposed()) {

				multiLineComposite.dispose();
				multiLineComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}

			//csv 
			if(delimiterComposite != null && !delimiterComposite.isDisposed()) {

				delimiterComposite.dispose();
				delimiterComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
		}
		else {
			// Reached when CSV is selected and also when no radio is selected at all, which makes
			// CSV the default.
			setTitle("SQL Export in CSV Format");
			exportFormat = "SQL Export in CSV Format";
			exportDnButton.setEnabled(true);
			operationalAttributesButton.setEnabled(true);
			if(formatDateTimeButton != null)
				formatDateTimeButton.setVisible(true);
			if(dateTimeFormatLink != null)
				dateTimeFormatLink.setVisible(true);
			
			if(ReadWriteFileSingleton.getCsvFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
				fileNameCombo.setItems(ReadWriteFileSingleton.getCsvFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			}
			
			if(fileNameCombo.getText().length() == 0 && fileNameCombo.getItemCount() > 0) {
				if(fileNameCombo.getItem(0) != null)
					fileNameCombo.setText(fileNameCombo.getItem(0));
			}

			try{
				operationalAttributesButton.setSelection(ReadWriteFileSingleton.getSqlOperational(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}

			try{
				exportDnButton.setSelection(ReadWriteFileSingleton.getExportDNForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch(Exception e){}
		
			csvFormatButton.setSelection(true);
			ldifFormatButton.setSelection(false);
			excelFormatButton.setSelection(false);
			pdfFormatButton.setSelection(false);
			updateStatementsButton.setSelection(false); 
			insertStatementsButton.setSelection(false);
			deleteStatementsButton.setSelection(false);

			if(multiLineComposite != null && !multiLineComposite.isDisposed()) {
				
				multiLineComposite.dispose();
				multiLineComposite = null;
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
			
			//csv
			if(delimiterComposite == null) {
				// The delimiter row is laid out first so its own children are sized before the
				// group and parent are laid out.
				createDelimiterLineComposite();
				delimiterComposite.layout();
				fileFormatGroup.layout();
				fileFormatGroup.getParent().layout();
			}
		}
	}

	/**
	 * The page is complete only with a non-empty file name and non-empty statement text; for
	 * example an empty combo yields "Please enter a file name" as an error message and false.
	 */
	public boolean isPageComplete() {

		if(fileNameCombo.getText().length() == 0) {
			setMessage("Please enter a file name", WizardPage.ERROR);
			return false;
		}

		if(sqlViewer.getTextWidget().getText().length() == 0) {
			setMessage("Please enter a SQL Statement", WizardPage.ERROR);
			return false;
		}

		// Called on every completeness check, so a supplied ConnectionDO keeps tracking the page's
		// current values while the user edits.
		if(connectionDO != null)
			setFieldsForSavedExports();
		
		setMessage(null);
		setErrorMessage(null);
		
		return true;
	}

	/**
	 * Saves the per-connection choices, asks about overwriting, prepares the statement, runs the
	 * query on a new connection and constructs the progress class for the selected format and
	 * flags. Any throwable leaves through sneakyThrow without a throws clause.
	 */
	protected boolean finishPressed() {
		try {
			SQLExportPage page = this;
			
			//Save filename and other options with their respective extensions as keys
			if(excelFormatButton.getSelection()) { //Excel
				// The file name is stored under a key for the selected format, so each format
				// remembers its own list; the check order here is Excel, LDIF, PDF, Insert,
				// Update, Delete, otherwise CSV.
				ReadWriteFileSingleton.saveExcelFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileNameCombo.getText());
			}
			else if(page.ldifFormatButton.getSelection()) { // LDIF
				ReadWriteFileSingleton.saveLdifFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileNameCombo.getText());
			}
			else if(page.pdfFormatButton.getSelection()) { // PDF
				ReadWriteFileSingleton.savePdfFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileNameCombo.getText());
			}
			else if(page.insertStatementsButton.getSelection()){
				ReadWriteFileSingleton.saveInsertStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileNameCombo.getText());
			}
			else if(page.updateStatementsButton.getSelection()){
				ReadWriteFileSingleton.saveUpdateStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileNameCombo.getText());
			}
			else if(page.deleteStatementsButton.getSelection()){
				ReadWriteFileSingleton.saveDeleteStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,fileNameCombo.getText());
			}
			else { // CSV
				ReadWriteFileSingleton.saveCsvFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileNameCombo.getText());
			}
			
			ReadWriteFileSingleton.saveSqlOperational(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, operationalAttributesButton.getSelection());
			
			ReadWriteFileSingleton.saveExportDNForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, exportDnButton.getSelection());

			saveExportFormat(); //save the export format (SQL)
			
			String[] s = null;

			// A relative name resolves against the process working directory, as java.io.File
			// does.
			File file = new File(fileNameCombo.getText());

			// Declining the overwrite prompt returns false before any query runs; the preferences
			// saved above stay saved.
			if(replaceFileButton.getSelection() == false){
				if(file.exists()) {
					MessageBox dialog = new MessageBox(Display.getCurrent().getActiveShell(), SWT.ICON_WARNING | SWT.YES | SWT.NO | SWT.CENTER);
					dialog.setText("overwrite?");
					dialog.setMessage("File exists, do you want to overwrite?");
					int returnCode = dialog.open();
					if (returnCode == SWT.NO || returnCode == SWT.CANCEL) {
						return false;
					}
				}
			}

			String statement;

			// If part of the editor text is highlighted, only that part is exported; otherwise the
			// whole text is.
			if(sqlText.getSelectionText().length() > 0)
				statement = sqlText.getSelectionText();
			else
				statement = sqlText.getText();

			// Keeps the statement before scope keywords and the controls clause are removed; only
			// PdfExportProgress receives this copy.
			String sq = statement;

			// A null result from AdvLdapBrowser.find means the case-insensitive pattern "select"
			// was not found, and the resulting Exception leaves through sneakyThrow.
			if(AdvLdapBrowser.find("(?i)select", statement) == null) {
				throw new Exception("Statemet must be select statement");
			}

			// Also sets searchScope, which executeQueryExport reads below.
			statement = replaceScoreFromSql(statement);
			
			if (statement!=null&&statement.toLowerCase().contains("add ldapcontrols(")) {

				// Example: "select cn from ou=x add ldapcontrols('a','b')" splits into "select cn
				// from ou=x " and "('a','b')". When the clause appears twice the split yields
				// three parts, controls stays null and the statement is left whole.
				String[] st = statement.split("(?i)\\badd ldapcontrols\\b");
				String controls = null;
				
				if(st.length == 2) {
					statement = st[0];
					controls = st[1];
				}
				
				if(controls != null) { 
					controls = controls.replaceAll("\"","");
					controls = controls.replaceAll("'","");
					// Keeps the text between the first "(" and the first ")": "('a','b')" becomes
					// "(a,b)" after quote removal and then "a,b". Without a ")" after the "(",
					// substring throws.
					controls = controls.substring(controls.indexOf("(") + 1, controls.indexOf(")"));
					// Entries are not trimmed, so a space after a comma stays part of the next
					// value and will not equal a marker in removeSortControls.
					s = controls.split(",");
				}
			}

			// Consumes the marker values and sets the multi-DN, nested-member and sort flags that
			// pick the progress class below; a null array stays null.
			s = removeSortControls(s);
			
			// The statement is passed through AdvLdapBrowser.findCurrentTimeAndDate, and its
			// result, not the statement itself, is what initForExport receives.
			String filterAsOf = AdvLdapBrowser.findCurrentTimeAndDate(statement);
			try {
				// A fresh connection is opened from baseDn and the row limit; the unattended
				// constructor sets baseDn to "".
				JndiLdapConnection jc = AdvLdapMainApp.currentAdvLdapBrowser.createConnection(baseDn, entryCountLimit);

				JdbcLdapSelect select = new JdbcLdapSelect();
				select.initForExport(jc, filterAsOf, operationalAttributesButton.getSelection(), AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			
				Object results = select.executeQueryExport(searchScope, entryCountLimit);

				// Move to Progress Monitor Config
				ConnectionDO cdo = new ConnectionDO();
				// A new ConnectionDO carrying only the limit, file name and DN flag for the
				// progress class; it is separate from the page's own connectionDO.
				cdo.setEntryCountLimit(new Integer(entryCountLimit).toString());
				cdo.setExportFileName(fileNameCombo.getText());
				cdo.setExportDN(exportDnButton.getSelection());

				// Within each of CSV, Excel and PDF the multi-DN branch is tried first, then
				// nested members, then the plain export. A pipe marker reaches the multi-DN class
				// with multiDNFlag false, which is how that class is told the two apart.
				if(csvFormatButton.getSelection() && (multiDNFlag || multiDNPipeFlag)){
					new CsvExportProgressMultiDN(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(),
					delimiterText.getText(), delimitQuotesButton.getSelection(), s, multiDNFlag, entryCountLimit, multiDNSortFlagOne, multiDNSortFlagTwo,
					multiDNSortFlagThree, multiDNSortFlagFour, multiDNSortFlagFive, multiDNSortFlagSix, multiDNSortFlagSeven, multiDNSortFlagEight);
				}
				else if(csvFormatButton.getSelection() && (nestedMembersFlag || nestedMembersAltFlag)){
					// multiDNFlag is passed here too; the nested-member branches of
					// removeSortControls leave it false.
					new CsvExportProgressNestedMembers(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(),
					delimiterText.getText(), delimitQuotesButton.getSelection(), s, multiDNFlag, entryCountLimit, nestedMembersFlag, nestedMembersAltFlag, operationalAttributesButton.getSelection());	
				}
				else if(csvFormatButton.getSelection()){	
					new CsvExportProgress(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(),
					delimiterText.getText(), delimitQuotesButton.getSelection(), s, operationalAttributesButton.getSelection());
				}
				else if(excelFormatButton.getSelection() && (multiDNFlag || multiDNPipeFlag)){
					new ExcelExportProgressMultiDN(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(), s, multiDNFlag,
					entryCountLimit, operationalAttributesButton.getSelection(), multiDNSortFlagOne, multiDNSortFlagTwo, multiDNSortFlagThree, multiDNSortFlagFour,
					multiDNSortFlagFive, multiDNSortFlagSix, multiDNSortFlagSeven, multiDNSortFlagEight);
				}
				else if(excelFormatButton.getSelection() && (nestedMembersFlag || nestedMembersAltFlag)){
					new ExcelExportProgressNestedMembers(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(), s, multiDNFlag,
					entryCountLimit, nestedMembersFlag, nestedMembersAltFlag, operationalAttributesButton.getSelection());
				}
				else if(excelFormatButton.getSelection()) {
					new ExcelExportProgress(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(), s, operationalAttributesButton.getSelection());
				}
				else if(pdfFormatButton.getSelection() && (multiDNFlag || multiDNPipeFlag)){
					new PdfExportProgressMultiDN(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(), s, multiDNFlag,
					entryCountLimit, operationalAttributesButton.getSelection(), multiDNSortFlagOne, multiDNSortFlagTwo, multiDNSortFlagThree, multiDNSortFlagFour,
					multiDNSortFlagFive, multiDNSortFlagSix, multiDNSortFlagSeven, multiDNSortFlagEight);
				}
				else if(pdfFormatButton.getSelection() && (nestedMembersFlag || nestedMembersAltFlag)){
					new PdfExportProgressNestedMembers(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(), s, multiDNFlag,
					entryCountLimit, nestedMembersFlag, nestedMembersAltFlag, operationalAttributesButton.getSelection());
				}
				else if(pdfFormatButton.getSelection()) {
					new PdfExportProgress(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, ReadWriteFileSingleton.formatDates(), s, sq, operationalAttributesButton.getSelection());
				}
				else if(ldifFormatButton.getSelection()) {
					// LDIF and the three statement exports take only the results, the export
					// settings, the shell, the browser and the leftover control values.
					new LdifExportProgress(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, s);
				}
				else if(insertStatementsButton.getSelection()) {
					new SQLInsertExportProgress(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, s);
				}
				else if(updateStatementsButton.getSelection()) {
					new SQLUpdateExportProgress(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, s);
				}
				else if(deleteStatementsButton.getSelection()) {
					new SQLDeleteExportProgress(results, cdo, shell, AdvLdapMainApp.currentAdvLdapBrowser, s);
				}
				
			} catch (Exception e) {
				throw e;
			}
			
			return true;
		} catch (Throwable thrown) {
			// Passing every throwable through sneakyThrow lets checked exceptions, such as the
			// non-select Exception above, leave a method that declares none.
			throw sneakyThrow(thrown);
		}
	}

	// rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at runtime, and T is inferred as an unchecked type
		// at the call site, so the compiler asks for no throws clause; the method never returns
		// normally, and "throw sneakyThrow(...)" satisfies flow analysis.
		throw (T) thrown;
	}

	// strips the pseudo control OIDs that select multi-DN, nested member and sort handling, setting the matching flags
	public String [] removeSortControls(String[] s){
		String [] result;
		// A null array returns null without touching any flag.
		if (s == null)
			return null;

		// Copied into a list so a marker can be removed; the other entries keep their order.
		ArrayList lt = new ArrayList();
		Collections.addAll(lt, s);
		// Only the first marker matched in this chain acts and only that one is removed, for
		// example ["x","1.2.940.113559"] sets multiDNPipeFlag, clears the other flags and returns
		// ["x"].
		if(lt.contains("1.2.940.113558")) {
			multiDNFlag = true;
			multiDNPipeFlag = false;
			nestedMembersFlag = false;
			nestedMembersAltFlag = false;
			multiDNSortFlagOne = false;
			multiDNSortFlagTwo = false;
			multiDNSortFlagThree = false;
			multiDNSortFlagFour = false;
			multiDNSortFlagFive = false;
			multiDNSortFlagSix = false;
			multiDNSortFlagSeven = false;
			multiDNSortFlagEight = false;
			lt.remove("1.2.940.113558");
		}
		else if(lt.contains("1.2.940.113559")) {	
			multiDNPipeFlag = true;
			multiDNFlag = false;
			nestedMembersFlag = false;
			nestedMembersAltFlag = false;
			multiDNSortFlagOne = false;
			multiDNSortFlagTwo = false;
			multiDNSortFlagThree = false;
			multiDNSortFlagFour = false;
			multiDNSortFlagFive = false;
			multiDNSortFlagSix = false;
			multiDNSortFlagSeven = false;
			multiDNSortFlagEight = false;
			lt.remove("1.2.940.113559");
		}			
		else if(lt.contains("1.2.940.113568")) {	
			multiDNPipeFlag = false;
			multiDNFlag = false;
			nestedMembersFlag = true;
			nestedMembersAltFlag = false;
			multiDNSortFlagOne = false;
			multiDNSortFlagTwo = false;
			multiDNSortFlagThree = false;
			multiDNSortFlagFour = false;
			multiDNSortFlagFive = false;
			multiDNSortFlagSix = false;
			multiDNSortFlagSeven = false;
			multiDNSortFlagEight = false;
			lt.remove("1.2.940.113568");
		}			
		else if(lt.contains("1.2.940.113569")) {	
			multiDNPipeFlag = false;
			multiDNFlag = false;
			nestedMembersFlag = false;
			nestedMembersAltFlag = true;
			multiDNSortFlagOne = false;
			multiDNSortFlagTwo = false;
			multiDNSortFlagThree = false;
			multiDNSortFlagFour = false;
			multiDNSortFlagFive = false;
			multiDNSortFlagSix = false;
			multiDNSortFlagSeven = false;
			multiDNSortFlagEight = false;
			lt.remove("1.2.940.113569");
		}			
		else if(lt.contains("1.2.840.113579") || lt.contains("1.2.840.113589") ||
			lt.contains("1.2.840.113599") || lt.contains("1.2.840.113609") || 
			lt.contains("1.2.840.113619") || lt.contains("1.2.840.113629") || lt.contains("1.2.840.113639") || lt.contains("1.2.840.113649")) {
			// Any of the eight 1.2.840 markers sets multiDNFlag and then one sort flag in the
			// listed priority order; only that marker is removed. Example: ["1.2.840.113599","x"]
			// sets multiDNSortFlagThree and returns ["x"].
			multiDNPipeFlag = false;
			multiDNFlag = true;
			nestedMembersFlag = false;
			nestedMembersAltFlag = false;

			if(lt.contains("1.2.840.113579")) {
				multiDNSortFlagOne = true;
				lt.remove("1.2.840.113579");
			}

			else if(lt.contains("1.2.840.113589")) {				
				multiDNSortFlagTwo = true;
				lt.remove("1.2.840.113589");
			}			
			else if(lt.contains("1.2.840.113599")) {				
				multiDNSortFlagThree = true;
				lt.remove("1.2.840.113599");
			}			
			else if(lt.contains("1.2.840.113609")) {				
				multiDNSortFlagFour = true;
				lt.remove("1.2.840.113609");
			}			
			else if(lt.contains("1.2.840.113619")) {				
				multiDNSortFlagFive = true;
				lt.remove("1.2.840.113619");
			}			 
			else if(lt.contains("1.2.840.113629")) {				
				multiDNSortFlagSix = true;
				lt.remove("1.2.840.113629");
			}			
			else if(lt.contains("1.2.840.113639")) {				
				multiDNSortFlagSeven = true;
				lt.remove("1.2.840.113639");
			}				
			else if(lt.contains("1.2.840.113649")) {				
				multiDNSortFlagEight = true;
				lt.remove("1.2.840.113649");
			}		
		}

		// The result array has exactly the size of the remaining list, so an input holding only a
		// marker returns an empty array, not null.
		result = new String[lt.size()];
		lt.toArray(result);

		return result;
	}

	// removes a scope keyword from the statement and remembers the matching search scope
	public String replaceScoreFromSql(String statement){
		String search;
		// Detection uses a lowercase copy with plain contains, while removal is case-insensitive
		// and word-bounded. So "select cn from ou=people SubtreeScope" gives scope 2 and loses the
		// keyword, whereas "xonelevelscope" sets scope 1 but leaves the text unchanged.
		search = statement.toLowerCase();
		// onelevelscope is tested first, then subtreescope, then basescope; the first found
		// decides and later keywords stay in the text.
		if(search.contains("onelevelscope")){
			searchScope = 1;
			statement=statement.replaceAll("(?i)\\bonelevelscope\\b", "");
			return statement;
		}
		if(search.contains("subtreescope")){
			searchScope = 2;
			statement=statement.replaceAll("(?i)\\bsubtreescope\\b", "");
			return statement;
		}
		if(search.contains("basescope")){
			searchScope = 0;
			statement=statement.replaceAll("(?i)\\bbasescope\\b", "");
			return statement;
		}
		// Reset to -1 when no keyword is present, so a scope from an earlier call does not carry
		// over.
		searchScope = -1;
		return statement;
	}

	/**
	 * Loads a supplied ConnectionDO into the page: selects the radio for exportFormat, applies it,
	 * then restores file name, statement, replace flag, delimiter settings, checkboxes and the
	 * date-time choice. Without a ConnectionDO nothing happens.
	 */
	public void initializeFields() {
		if(connectionDO != null) {
			if(exportFormat.equals("SQL Export in Excel Format")) {
				excelFormatButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export in CSV Format")) {
				csvFormatButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export in LDIF Format")) {
				ldifFormatButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export in PDF Format")) {
				pdfFormatButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export as Update Statements")) {
				updateStatementsButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export as Insert Statements")) {
				insertStatementsButton.setSelection(true);
			}
			else if(exportFormat.equals("SQL Export as Delete Statements")) {
				deleteStatementsButton.setSelection(true);
			}
			else {
				csvFormatButton.setSelection(true);
			}
			
			// Must run before the restores below: it creates the Excel or CSV row those lines
			// fill, and it loads the checkboxes from preferences, which the ConnectionDO values
			// then replace.
			applyExportFormatSelection();
			
			fileNameCombo.setText(connectionDO.getExportFileName());
			sqlText.setText(filter);
			// The ConnectionDO's save-password flag holds the replace-file choice.
			replaceFileButton.setSelection(connectionDO.isSavePassword());
			
			if(excelFormatButton.getSelection()) {
				try {
					if(connectionDO.getHostName().equals("|")) {
						newLineDelimiterButton.setSelection(false);
						pipeDelimiterButton.setSelection(true);
					}
					else {
						newLineDelimiterButton.setSelection(true);
						pipeDelimiterButton.setSelection(false);
					}
				} catch (Exception e1) {
					newLineDelimiterButton.setSelection(true);
				}
			}
			else if(csvFormatButton.getSelection()) {
				delimiterText.setText(connectionDO.getHostName());
				delimitQuotesButton.setSelection(connectionDO.isSsl());
			}
			
			formatDateTimeButton.setSelection(ReadWriteFileSingleton.formatDates());
			// Scheduling links are hidden while a ConnectionDO's settings are being edited.
			scheduleExportLink.setVisible(false);
			viewSavedExportsLink.setVisible(false);
			// The ConnectionDO's referrals flag holds the operational-attributes choice, mirrored
			// by setFieldsForSavedExports.
			exportDnButton.setSelection(connectionDO.exportDN);
			operationalAttributesButton.setSelection(connectionDO.isEnableReferals());
			fileNameCombo.setText(connectionDO.getExportFileName());
		}
	}
	
	/**
	 * Only for unattended exports with a ScheduleJobs: stores the display string of the selected
	 * radio, checked Excel first and Delete last. If no radio is selected, exportType is left
	 * unchanged.
	 */
	public void setExportType() {
		if(unAttendedExportDO != null) {
			if(excelFormatButton.getSelection()) {
				if(scheduleJobs != null)
					scheduleJobs.exportType = "SQL Export in Excel Format";
			}
			else if(csvFormatButton.getSelection()) {
				if(scheduleJobs != null)
					scheduleJobs.exportType = "SQL Export in CSV Format";
			}
			else if(ldifFormatButton.getSelection()) {
				if(scheduleJobs != null)
					scheduleJobs.exportType = "SQL Export in LDIF Format";
			}
			else if(pdfFormatButton.getSelection()) {
				if(scheduleJobs != null)
					scheduleJobs.exportType = "SQL Export in PDF Format";
			}
			else if(updateStatementsButton.getSelection()) {
				if(scheduleJobs != null)
					scheduleJobs.exportType = "SQL Export as Update Statements";
			}
			else if(insertStatementsButton.getSelection()) {
				if(scheduleJobs != null)
					scheduleJobs.exportType = "SQL Export as Insert Statements";
			}
			else if(deleteStatementsButton.getSelection()) {
				if(scheduleJobs != null)
					scheduleJobs.exportType = "SQL Export as Delete Statements";
			}
		}	
	}
	
	/**
	 * Returns the display string for the selected radio and also syncs exportFormat and, if
	 * present, scheduleJobs.exportType.
	 */
	public String getExportFormat() {
		if(excelFormatButton.getSelection()) {
			exportFormat = "SQL Export in Excel Format";
			if(scheduleJobs != null)
				scheduleJobs.exportType = "SQL Export in Excel Format";
			return "SQL Export in Excel Format";
		}
		else if(csvFormatButton.getSelection()) {
			exportFormat = "SQL Export in CSV Format";
			if(scheduleJobs != null)
				scheduleJobs.exportType = "SQL Export in CSV Format";
			return "SQL Export in CSV Format";
		}
		else if(ldifFormatButton.getSelection()) {
			exportFormat = "SQL Export in LDIF Format";
			if(scheduleJobs != null)
				scheduleJobs.exportType = "SQL Export in LDIF Format";
			return "SQL Export in LDIF Format";
		}
		else if(pdfFormatButton.getSelection()) {
			exportFormat = "SQL Export in PDF Format";
			if(scheduleJobs != null)
				scheduleJobs.exportType = "SQL Export in PDF Format";
			return "SQL Export in PDF Format";
		}
		else if(updateStatementsButton.getSelection()) {
			exportFormat = "SQL Export as Update Statements";
			if(scheduleJobs != null)
				scheduleJobs.exportType = "SQL Export as Update Statements";
			return "SQL Export as Update Statements";
		}
		else if(insertStatementsButton.getSelection()) {
			exportFormat = "SQL Export as Insert Statements";
			if(scheduleJobs != null)
				scheduleJobs.exportType = "SQL Export as Insert Statements";
			return "SQL Export as Insert Statements";
		}
		else if(deleteStatementsButton.getSelection()) {
			exportFormat = "SQL Export as Delete Statements";
			if(scheduleJobs != null)
				scheduleJobs.exportType = "SQL Export as Delete Statements";
			return "SQL Export as Delete Statements";
		}
		
		// With no radio selected, the last known exportFormat is returned unchanged.
		return exportFormat;
	}
	
	/**
	 * Writes the page back into the supplied ConnectionDO, using the same field reuse that
	 * initializeFields reads: host name for the delimiter, SSL flag for quoting, save-password for
	 * replace-file and referrals for operational attributes.
	 */
	public void setFieldsForSavedExports() {
		if(connectionDO != null) {
			connectionDO.setExportFileName(fileNameCombo.getText());
			connectionDO.setFilter(sqlText.getText());
			connectionDO.setSavePassword(replaceFileButton.getSelection());
			
			if(excelFormatButton.getSelection()) {
				// Excel stores "\n" for the new-line radio and "|" for pipe, which
				// createExcelMultiLineComposite and initializeFields turn back into the radio
				// choice.
				if(newLineDelimiterButton.getSelection())
					connectionDO.setHostName("\n");
				else
					connectionDO.setHostName("|");
			}
			else if(csvFormatButton.getSelection()) {
				connectionDO.setHostName(delimiterText.getText());
				connectionDO.setSsl(delimitQuotesButton.getSelection());
			}
			else {
				// Formats without a delimiter setting store ",".
				connectionDO.setHostName(",");
			}

			connectionDO.setEntryCountLimit(Integer.toString(entryCountLimit));
			connectionDO.setExportDN(exportDnButton.getSelection());
			connectionDO.setEnableReferals(operationalAttributesButton.getSelection());

			// Keeps scheduleJobs.exportType in step with the radios each time the ConnectionDO is
			// refreshed.
			setExportType();
			replaceFileButton.setSelection(connectionDO.isSavePassword());
		}
	}
	
	/**
	 * Builds a fresh ConnectionDO for a scheduled export. Connection, authentication, referral and
	 * scope settings are copied from the browser's ConnectionDO, and the page settings are then
	 * stored in the reused fields; the local variable shadows the connectionDO field.
	 */
	public ConnectionDO createConnectionDOForSchedule() {
		ConnectionDO connectionDO = new ConnectionDO();
		connectionDO.setBaseDn(null);
		connectionDO.setProtocol(browser.connectionDO.getProtocol());
		connectionDO.setPort(browser.connectionDO.getPort());
		connectionDO.setHostName(browser.connectionDO.getHostName());
		connectionDO.setConnectionName(browser.connectionDO.getConnectionName());
		connectionDO.setPassword(browser.connectionDO.getPassword());
		connectionDO.setBindDN(browser.connectionDO.getBindDN());	
		connectionDO.setEntryCountLimit(Integer.toString(entryCountLimit));
		connectionDO.setTimeout(browser.connectionDO.getTimeout());
		connectionDO.setFilter(filter);
		connectionDO.setSsl(browser.connectionDO.isSsl());
		connectionDO.setSavePassword(browser.connectionDO.isSavePassword());
		
		connectionDO.setNever(browser.connectionDO.never);
		connectionDO.setSearching(browser.connectionDO.searching);
		connectionDO.setFinding(browser.connectionDO.finding);
		connectionDO.setAlways(browser.connectionDO.always);
		connectionDO.setEnableReferals(browser.connectionDO.enableReferals);
		connectionDO.setConnectNow(browser.connectionDO.isConnectNow());
		connectionDO.setAnonymousAuthentication(browser.connectionDO.isAnonymousAuthentication());
		connectionDO.setSimpleAuthentication(browser.connectionDO.isSimpleAuthentication());
		connectionDO.setAnonymousReferrals(browser.connectionDO.anonymousReferrals);
		connectionDO.setAuthReferrals(browser.connectionDO.authReferrals);
		connectionDO.setBindReferrals(browser.connectionDO.bindReferrals);
		connectionDO.setRebingReferrals(browser.connectionDO.rebingReferrals);

		connectionDO.setBaseSearch(browser.connectionDO.isBaseSearch());
		connectionDO.setOnelevelSearch(browser.connectionDO.isOnelevelSearch());
		connectionDO.setSubTreeSearch(browser.connectionDO.isSubTreeSearch());
		
		connectionDO.setProtocol("");
		
		// The copied host name is replaced by the delimiter encoding, with the same "\n", "|", CSV
		// text or "," rule as setFieldsForSavedExports.
		if(excelFormatButton.getSelection()) {
			if(newLineDelimiterButton.getSelection())
				connectionDO.setHostName("\n");
			else
				connectionDO.setHostName("|");
		}
		else if(csvFormatButton.getSelection()) {
			connectionDO.setHostName(delimiterText.getText());
			connectionDO.setSsl(delimitQuotesButton.getSelection());
		}
		else {
			connectionDO.setHostName(",");
		}

		
		// The page's replace-file, DN, file-name and operational choices overwrite the values
		// copied from the browser.
		connectionDO.setSavePassword(replaceFileButton.getSelection());	
		connectionDO.setExportDN(exportDnButton.getSelection());
		connectionDO.setExportFileName(fileNameCombo.getText());
		connectionDO.setEnableReferals(operationalAttributesButton.getSelection());
		return connectionDO;
	}
	
	/**
	 * Opens the help page for SQL exports through AdvLdapMainApp.openHelpUrl.
	 */
	public void performHelp() {
		AdvLdapMainApp.openHelpUrl("exportingdatausingsql.html");
	}
	
}
