/*
 * Builds a JFace dialog that offers fixed LDAP audit exports as checkboxes on nine tabs, then
 * writes one PDF or Excel file per checked box into a new timestamped folder. Each checkbox
 * carries its query text and base file name as widget data. buttonPressed validates input, saves
 * the choices per connection through ReadWriteFileSingleton, and queues processSql for every
 * checked box on the UI thread. processSql fills in the search base, strips the scope keyword and
 * any added control list, opens a connection and hands the result queue to one of six exporter
 * classes. The strip methods swap progress and result controls below the tabs.
 */
package com.britefen.audit;

import com.britefen.AdvLdapMainApp;
import com.britefen.search.BrowseSearchBase;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import com.britefen.AdvLdapBrowser;
import com.britefen.progressmonitor.ExcelExportProgressAudit;
import com.britefen.progressmonitor.ExcelExportProgressMultiDNAudit;
import com.britefen.progressmonitor.ExcelExportProgressNestedMembersAudit;
import com.britefen.progressmonitor.PdfExportProgressAudit;
import com.britefen.progressmonitor.PdfExportProgressMultiDNAudit;
import com.britefen.progressmonitor.PdfExportProgressNestedMembersAudit;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResults;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
import java.util.Collections;
import java.util.Iterator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.program.Program;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import javax.naming.directory.SearchControls;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * The pdfExport flag chosen at construction decides the window title, icon, file extension and
 * which family of exporter classes processSql builds. The widgets, saved settings and query texts
 * are the same for both formats. Per-connection settings are read and written under
 * AdvLdapMainApp.currentAdvLdapBrowser.connectionName, so a current browser must exist when the
 * dialog is built.
 */
public class AuditExportDialogPdf extends TitleAreaDialog {
	/**
	 * Parent folder for the run. buttonPressed saves its text for the connection and creates a
	 * timestamped subfolder inside it. checkForErrors refuses to start when the text is empty.
	 */
	Combo fileNameCombo;
	
	/**
	 * Search scope that replaceScoreFromSql reads from the current statement. It holds
	 * SearchControls.ONELEVEL_SCOPE, SUBTREE_SCOPE or OBJECT_SCOPE, or -1 when the statement names
	 * none. processSql passes it to executeQueryExport right after parsing, so it only describes
	 * the statement being run.
	 */
	int scope=-1;
	
	
	/**
	 * configureShell assigns the dialog's own shell here, not the shell given to the constructor.
	 * The folder chooser and every exporter constructor receive this shell.
	 */
	Shell parentShell;
	
	
	/**
	 * Every export checkbox across all nine tabs, in the order the add calls run. Saved selections
	 * are stored as positions in this list, for example 0 for All Objects. Inserting, removing or
	 * reordering an add call therefore changes which boxes come back checked for every connection
	 * that already has a saved selection.
	 */
	ArrayList<Button> allCheckList = new ArrayList<Button>();
	
	
	
	/**
	 * Text put in place of $SEARCHBASE$ in each query. buttonPressed overwrites it from the search
	 * base combo before any query is queued, so the RootDSE default applies only if processSql
	 * runs before an Export press.
	 */
	String searchBase="RootDSE";
	
	
	/**
	 * Holds the same placeholder token that the query texts contain; processSql replaces the
	 * literal text rather than reading this field.
	 */
	static String  searchBaseToReplace = "$SEARCHBASE$";


	/**
	 * Holds the instructions and the tab folder. The strip methods shrink it by 50 pixels for the
	 * progress strip and grow it by 25 or 50 pixels when that strip is swapped or removed.
	 */
	Composite composite;
	/**
	 * Column that stacks the export-location group, composite, and the swappable strip in
	 * composite_7. Each method that adds a strip calls layout on it so the new strip is placed.
	 */
	Composite composite_1;
	/**
	 * The strip below the tabs, holding either the progress bars or the finish message with Open
	 * Folder. Each method that touches it disposes the existing strip first, so at most one is
	 * shown.
	 */
	Composite composite_7;
	
	/**
	 * addProgressBarComposite creates both bars, and they are passed to every exporter constructor
	 * together with their labels. progressBar_1's maximum is set to the number of checked exports
	 * when Export is pressed.
	 */
	ProgressBar progressBar;
	ProgressBar progressBar_1;
	
	
	/**
	 * Labels above the two bars, recreated with them. addStatusComposite uses a local label of the
	 * same name, so after a run these still point at the disposed progress labels.
	 */
	Label label;
	Label label_1;
	
	
	
	/**
	 * Used here only as the monitor that lets one connection and query at a time run inside
	 * processSql.
	 */
	ArrayList synList = new ArrayList();

	
	/**
	 * Close and close() call tryLock on this public lock while an export is in progress. Close
	 * retries in 10-second waits until it gets the lock; close() waits at most 3 seconds once.
	 */
	public final Lock lock = new ReentrantLock();
	
	/**
	 * Static, so every instance of the dialog shares this value. buttonPressed sets it to the
	 * number of checked boxes, and the finish message reports it as the count of files created.
	 */
	public static int totalCount = 0;
	/**
	 * Static like totalCount; reset to zero at the start of each Export press.
	 */
	public static int currentCount = 0;
	
	
	
	/**
	 * Folder of the current run, built from the chosen parent and a timestamp. Every output path
	 * starts with it and Open Folder launches it. It stays null until an Export press gets as far
	 * as creating it.
	 */
	File directoryPath = null;
	
	/**
	 * Editable combo whose text becomes searchBase. Its item list holds only the base DN or
	 * RootDSE.
	 */
	Combo searchBaseCombo;
	
	/**
	 * True for PDF output, false for Excel; set once by the constructor.
	 */
	boolean pdfExport;

	/**
	 * Rebuilt on every Export press from the boxes checked at that moment. The queued loop walks
	 * it in order, and its size sets totalCount, the bar maximum and which item is flagged as the
	 * last element.
	 */
	ArrayList<Button> checkedItemList;

	/**
	 * Reset to false on each Export press. When true, addStatusComposite shows errorMessage in red
	 * even if it was told the run succeeded.
	 */
	public transient boolean workerCancelled = false;
	/**
	 * Text that addStatusComposite shows in dark red when the run failed or was cancelled.
	 */
	public String errorMessage = "";
	/**
	 * When true, the next processSql call forces a connection refresh before creating a
	 * connection. processSql clears it once createConnection returns.
	 */
	public boolean errorOccured = false;
	
	/**
	 * Export is disabled from the moment a valid Export press starts and is enabled again by
	 * addStatusComposite.
	 */
	Button exportButton;
	
	/**
	 * True from a valid Export press until addStatusComposite runs. While it is true, Close and
	 * close() wait on lock before closing.
	 */
	boolean processing;
	
	
	/**
	 * Its text changes to Wait. while Close or close() waits on lock.
	 */
	Button closeButton;

	
	
	/**
	 * Stores only the format flag. The shell argument goes to the TitleAreaDialog constructor; the
	 * parentShell field stays null until configureShell runs when the window is created.
	 */
	public AuditExportDialogPdf(Shell parentShell, boolean pdfExport) {
		
		super(parentShell);
		
		this.pdfExport = pdfExport;
		
		// Clears the application-wide multi-DN error flag so a failure left from an earlier dialog
		// does not appear in this run's finish message.
		AdvLdapMainApp.auditExportMultiDNError = false;
		
		// Shows the dialog's help control; using it calls performHelp.
		setHelpAvailable(true);
		
		
	}

	
	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		
		// Builds the location group, the instructions, Check All and nine tabs of boxes, then
		// restores the saved checks. The default information message is set before any widget
		// exists, and checkForErrors restores it after an error is cleared.
		updateStatus(null);

		
		

		// The superclass area already has the title-area layout. container is placed inside it
		// with zero spacing and margins so the groups below fill it edge to edge.
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		GridLayout gl_container = new GridLayout(1, false);
		gl_container.verticalSpacing = 0;
		gl_container.marginWidth = 0;
		gl_container.horizontalSpacing = 0;
		gl_container.marginHeight = 0;
		container.setLayout(gl_container);
		
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		
		// Only the title image differs between formats here; the title text is set near the end of
		// this method and the window text in configureShell.
		if(pdfExport){
		
				setTitleImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/pdf_32x32.png"));
		} else {
		
			
			setTitleImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/excel_75x66.jpg"));
		}
		
		// composite_1 grabs all extra space so the tab folder inside it grows with the window.
		composite_1 = new Composite(container, SWT.NONE);
		composite_1.setLayout(new GridLayout(1, false));
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		Group composite_6 = new Group(composite_1, SWT.NONE);
		composite_6.setText("Export Location And Search Base");
		// Three columns: label, combo and button for the search base row, then the same three for
		// the folder row.
		GridLayout gl_composite_6 = new GridLayout(3, false);
		gl_composite_6.marginTop = 3;
		composite_6.setLayout(gl_composite_6);
		composite_6.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		
		Label lblSearchBase = new Label(composite_6, SWT.NONE);
		lblSearchBase.setText("Search Base :\r\n");
		
		// With SWT.NONE the combo stays editable, so any typed DN is accepted. checkForErrors only
		// checks that the text is not empty.
		searchBaseCombo = new Combo(composite_6, SWT.NONE);
		searchBaseCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		

		// The drop-down lists exactly one entry: the connection's base DN when it is set and
		// non-empty, otherwise RootDSE.
		if(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn() != null &&  !AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn().equals("")) {
			
			
			
			searchBaseCombo.setItems(new String[]{AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn()});
			
			
		
		} else {
			
			
			searchBaseCombo.setItems(new String[]{"RootDSE"});
		
			
		}		
		
		
		
		Button setSearchBaseButton = new Button(composite_6, SWT.NONE);
		// Opens the search base browser on whichever shell is active, passing the combo and the
		// current browser to it.
		setSearchBaseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				BrowseSearchBase browseSearchBase = new BrowseSearchBase(searchBaseCombo, Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser);
				
				browseSearchBase.open();
				
				
				
			}
		});
		
		setSearchBaseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
		

		
		
		
		// Picks the starting text. The search base saved for this connection wins; without one the
		// base DN is used, and without that RootDSE. The saved value is fetched up to three times,
		// once for each test and once to read it.
		if(ReadWriteFileSingleton.getSearchBaseForAudit(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null &&  !ReadWriteFileSingleton.getSearchBaseForAudit(AdvLdapMainApp.currentAdvLdapBrowser.connectionName).equals("")) {
			
			
			
			searchBaseCombo.setText(ReadWriteFileSingleton.getSearchBaseForAudit(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			
			
		
		} else {
			

			if(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn() != null &&  !AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn().equals("")) {


				searchBaseCombo.setText(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn());


			} else {

				searchBaseCombo.setText("RootDSE");

			}
		}
		
		
		// A RootDSE chosen above gives way to the connection's base DN whenever one is set, so
		// RootDSE survives only on connections without a base DN. For example, a saved value of
		// RootDSE on a connection with a non-empty base DN ends with the base DN shown. The
		// non-null and non-empty tests on the combo text are already implied by the equals test.
		if(searchBaseCombo.getText() != null && !searchBaseCombo.getText().equals("") && searchBaseCombo.getText().equals("RootDSE") && (AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn() != null &&  !AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn().equals(""))) {
			
			

			searchBaseCombo.setText(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBaseDn());
		
		}
		
		
		Label lblFolderLocation = new Label(composite_6, SWT.NONE);
		// The group's grid layout replaces these bounds when it runs; the grid data on each
		// control decides its size.
		lblFolderLocation.setBounds(0, 0, 49, 13);
		lblFolderLocation.setText("Export To Folder : ");
		
		fileNameCombo = new Combo(composite_6, SWT.NONE);
		fileNameCombo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		fileNameCombo.setBounds(0, 0, 93, 21);

		
		// The folder saved for this connection fills the combo. Without one the combo stays empty,
		// and Export is refused until a folder is typed or chosen.
		if (ReadWriteFileSingleton.getAuditFolderName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null && !ReadWriteFileSingleton.getAuditFolderName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName).equals("")){

			fileNameCombo.setText(ReadWriteFileSingleton.getAuditFolderName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));

		}
		
		Button openDirectoryButton = new Button(composite_6, SWT.NONE);
		// Uses the native folder chooser, parented on the dialog's shell. Cancelling returns null
		// and leaves the current text unchanged.
		openDirectoryButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {


				DirectoryDialog dialog = new DirectoryDialog(parentShell);

				dialog.setMessage("Select a Directory");

				String selected = dialog.open();




				if (selected != null) {

					fileNameCombo.setText(selected);

				}

			}
		});
		
		openDirectoryButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		
		
		// Empty composite spanning all three columns of the group, adding a row of spacing under
		// the folder row.
		Composite composite_8 = new Composite(composite_6, SWT.NONE);
		GridLayout gl_composite_8 = new GridLayout(1, false);
		gl_composite_8.verticalSpacing = 0;
		gl_composite_8.marginHeight = 1;
		composite_8.setLayout(gl_composite_8);
		composite_8.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 3, 1));
		
		// composite takes all remaining space in composite_1; it is the control whose height the
		// strip methods change.
		composite = new Composite(composite_1, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite.setLayout(new GridLayout(1, false));
		
		// Two columns: the wrapped instructions fill the left and the Check All group sits at the
		// right.
		Composite composite_9 = new Composite(composite, SWT.NONE);
		composite_9.setLayout(new GridLayout(2, false));
		composite_9.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		
		Composite composite_10 = new Composite(composite_9, SWT.NONE);
		composite_10.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 1, 1));
		composite_10.setLayout(new GridLayout(1, false));
		
		// SWT.WRAP with a filling grid cell lets the long text wrap to the width left beside the
		// Check All group.
		Label lblPleaseSelectThe = new Label(composite_10, SWT.WRAP);
		lblPleaseSelectThe.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		lblPleaseSelectThe.setText("Please select exports from the following tabs and click Export, Please note that these are non-customizable exports formatted for easy audit. For other reports, customizable reports, customizable exports and scheduling exports, please use the 'Reports' menu from top application menu.");
		
		Group composite_14 = new Group(composite_9, SWT.NONE);
		composite_14.setText("All Tabs");
		composite_14.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, true, 1, 1));
		composite_14.setLayout(new GridLayout(1, false));
		
		Button btnSelectAllIn = new Button(composite_14,SWT.CHECK);
		btnSelectAllIn.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true, 1, 1));
		// Copies the Check All state to every box in allCheckList, including boxes on tabs not
		// shown. setSelection does not send selection events, so per-box listeners do not run.
		// Check All is not updated when single boxes change, so it can show checked while some
		// boxes are clear.
		btnSelectAllIn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				
				if(((Button)e.widget).getSelection()){
					
					
					for (Button allCheckList2 : allCheckList) {
						
						allCheckList2.setSelection(true);
						
					}
					
					
				} else {
					
					
					for (Button allCheckList2 : allCheckList) {
						
						allCheckList2.setSelection(false);
						
					}
					
				}
				
				
			}
		});
		btnSelectAllIn.setText("Check All");
		
		// One tab per object kind. The setSelection call near the end of this method opens the
		// folder on the second tab, Users.
		CTabFolder tabFolder = new CTabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		tabFolder.setBorderVisible(true);
		tabFolder.setSimple(false);
		tabFolder.setSelectionForeground(Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_FOREGROUND));
		// The gradient call sets four colours with three percentage stops and vertical direction.
		// The single-colour call that follows sets the selection background again.
		tabFolder.setSelectionBackground(new Color[]{ Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND), Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT), Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT), Display.getCurrent().getSystemColor(SWT.COLOR_WHITE)}, new int[] {75,75,75}, true);
		tabFolder.setSelectionBackground(Display.getCurrent().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT));
		
		
		// All nine tabs follow one pattern: a ScrolledComposite as the tab's control, an inner
		// composite with a three-column grid, a row of header images, then checkboxes and empty
		// filler labels. setContent and setMinSize run after the last widget of each tab so the
		// scroll area is sized to the full content.
		CTabItem AllObjectsTabItem = new CTabItem(tabFolder, SWT.NONE);
		AllObjectsTabItem.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/Icon_ClosedFolder_16x16.gif"));
		AllObjectsTabItem.setText("Objects    ");
		
		final ScrolledComposite scrolledComposite = new ScrolledComposite(tabFolder, SWT.H_SCROLL | SWT.V_SCROLL);
		AllObjectsTabItem.setControl(scrolledComposite);
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);
		
		Composite composite_11 = new Composite(scrolledComposite, SWT.NONE);
		composite_11.setLayout(new GridLayout(1, false));
		
		Composite composite_2 = new Composite(composite_11, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 1, 1));
		// Three columns under the three header images. Filler labels further down keep Created
		// boxes in the middle column and Modified boxes in the right one.
		GridLayout gl_composite_2 = new GridLayout(3, false);
		gl_composite_2.marginLeft = 10;
		gl_composite_2.marginHeight = 10;
		gl_composite_2.marginBottom = 10;
		gl_composite_2.marginTop = 10;
		gl_composite_2.marginRight = 10;
		composite_2.setLayout(gl_composite_2);
		
		Label label_19 = new Label(composite_2, SWT.NONE);
		label_19.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		label_19.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_objects1.png"));
		
		Label label_17 = new Label(composite_2, SWT.NONE);
		label_17.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		label_17.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_created.png"));
		
		
		Label label_18 = new Label(composite_2, SWT.NONE);
		label_18.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		label_18.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_modified.png"));
		
		// Every export box carries two widget data entries: the query under the key SQL: and the
		// base file name under File Name: with its trailing space. The queued export loop in
		// buttonPressed reads them with the same literal keys, so a key changed here must change
		// there too.
		Button allObjects = new Button(composite_2, SWT.CHECK);
		allObjects.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		allObjects.setText("All Objects");
		
		
		// processSql replaces the $SEARCHBASE$ token with the search base. It removes the trailing
		// scope keyword and sets the scope field from it. With no where clause, every object under
		// the search base is listed.
		allObjects.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ subtreescope");
		
		// Base name only. processSql appends .pdf or .xls, so this box writes All_Objects.pdf or
		// All_Objects.xls inside the run folder. Two boxes sharing a base name would be given the
		// same path.
		allObjects.setData("File Name: ", "All_Objects");
		
		// First add call, so this box is index 0 in the saved selection string.
		allCheckList.add(allObjects);
		
		final Button allObjectsCreatedToday = new Button(composite_2, SWT.CHECK);
		allObjectsCreatedToday.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		// The listener only prints the box state to standard output; checking this box has no
		// other effect until Export is pressed.
		allObjectsCreatedToday.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				System.out.println("All objects Created Today get Selection : " + allObjectsCreatedToday.getSelection());
				
				
			}
		});
		allObjectsCreatedToday.setText("All Objects Created Today");
		
		
		// The CurrentStartofDay and CurrentEndofDay tokens bound today's window. They are left in
		// the text, and processSql passes the statement through
		// AdvLdapBrowser.findCurrentTimeAndDate before it runs.
		allObjectsCreatedToday.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope");
		
		allObjectsCreatedToday.setData("File Name: ", "All_Objects_Created_Today");
		
		allCheckList.add(allObjectsCreatedToday);
		
		Button allObjectsModifiedToday = new Button(composite_2, SWT.CHECK);
		allObjectsModifiedToday.setText("All Objects Modified Today");
		
		allObjectsModifiedToday.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where modifyTimeStamp <= CurrentEndofDay and modifyTimeStamp >=CurrentStartofDay subtreescope");
		
		allObjectsModifiedToday.setData("File Name: ", "All_Objects_Modified_Today");
		
		allCheckList.add(allObjectsModifiedToday);

		
		Button recentlyDeletedObjects = new Button(composite_2, SWT.CHECK);
		recentlyDeletedObjects.setText("Recently Deleted Objects");
		
		// Deleted objects need an extra control, written as add ldapcontrols(...) after the
		// filter. processSql cuts the statement at that phrase, sends only the part before it as
		// the query, and passes the control list to the exporter.
		recentlyDeletedObjects.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope");
		
		recentlyDeletedObjects.setData("File Name: ", "All_Deleted_Objects");
		
		allCheckList.add(recentlyDeletedObjects);
		
		
		
		Button allObjectsCreatedYesterday = new Button(composite_2, SWT.CHECK);
		allObjectsCreatedYesterday.setText("All Objects Created Yesterday");
		
		// Yesterday's window uses the same day-bound tokens, each shifted by -1 days.
		allObjectsCreatedYesterday.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope");
		
		allObjectsCreatedYesterday.setData("File Name: ", "All_Objects_Created_Yesterday");
		
		allCheckList.add(allObjectsCreatedYesterday);
		
		Button allObjectsModifiedYesterday = new Button(composite_2, SWT.CHECK);
		allObjectsModifiedYesterday.setText("All Objects Modified Yesterday");
		
		allObjectsModifiedYesterday.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where modifyTimeStamp <= CurrentEndofDay -1 days and modifyTimeStamp >=CurrentStartofDay -1 days subtreescope");
		
		allObjectsModifiedYesterday.setData("File Name: ", "All_Objects_Modified_Yesterday");
		
		allCheckList.add(allObjectsModifiedYesterday);
		// Filler in the first column. From here on only Created and Modified boxes appear, and
		// each row starts with one of these fillers.
		new Label(composite_2, SWT.NONE);

		Button allObjectsCreatedInLast7Days = new Button(composite_2, SWT.CHECK);
		allObjectsCreatedInLast7Days.setText("All Objects Created in Last 7 Days");
		
		// Rolling windows count back from CurrentTimestamp rather than from a day boundary, unlike
		// the Today and Yesterday boxes.
		allObjectsCreatedInLast7Days.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where createTimestamp >= CurrentTimestamp -7 days subtreescope");
		
		allObjectsCreatedInLast7Days.setData("File Name: ", "All_Objects_Created_In_Last_7_Days");
		
		allCheckList.add(allObjectsCreatedInLast7Days);
		
		Button allObjectsModifiedInLast7Days = new Button(composite_2, SWT.CHECK);
		allObjectsModifiedInLast7Days.setText("All Objects Modified in Last 7 Days");
		allObjectsModifiedInLast7Days.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where modifyTimeStamp >= CurrentTimestamp -7 days subtreescope");
		allObjectsModifiedInLast7Days.setData("File Name: ", "All_Objects_Modified_In_Last_7_Days");
		
		allCheckList.add(allObjectsModifiedInLast7Days);
		new Label(composite_2, SWT.NONE);
		
		Button allObjectsCreatedInLast30Days = new Button(composite_2, SWT.CHECK);
		allObjectsCreatedInLast30Days.setText("All Objects Created in Last 30 Days");
		allObjectsCreatedInLast30Days.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where createTimestamp >= CurrentTimestamp -30 days subtreescope");
		allObjectsCreatedInLast30Days.setData("File Name: ", "All_Objects_Created_In_Last_30_Days");
		allCheckList.add(allObjectsCreatedInLast30Days);
		
		Button allObjectsModifiedInLast30Days = new Button(composite_2, SWT.CHECK);
		allObjectsModifiedInLast30Days.setText("All Objects Modified in Last 30 Days");
		allObjectsModifiedInLast30Days.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where modifyTimeStamp >= CurrentTimestamp -30 days subtreescope");
		allObjectsModifiedInLast30Days.setData("File Name: ", "All_Objects_Modified_In_Last_30_Days");
		allCheckList.add(allObjectsModifiedInLast30Days);
		new Label(composite_2, SWT.NONE);
		
		Button allObjectsCreatedInLast60Days = new Button(composite_2, SWT.CHECK);
		allObjectsCreatedInLast60Days.setText("All Objects Created in Last 60 Days");
		allObjectsCreatedInLast60Days.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where createTimestamp >= CurrentTimestamp -60 days subtreescope");
		allObjectsCreatedInLast60Days.setData("File Name: ", "All_Objects_Created_In_Last_60_Days");
		allCheckList.add(allObjectsCreatedInLast60Days);
		
		Button allObjectsModifiedInLast60Days = new Button(composite_2, SWT.CHECK);
		allObjectsModifiedInLast60Days.setText("All Objects Modified in Last 60 Days");
		allObjectsModifiedInLast60Days.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where modifyTimeStamp >= CurrentTimestamp -60 days subtreescope");
		allObjectsModifiedInLast60Days.setData("File Name: ", "All_Objects_Modified_In_Last_60_Days");
		allCheckList.add(allObjectsModifiedInLast60Days);
		new Label(composite_2, SWT.NONE);
		
		Button allObjectsCreatedInLast90Days = new Button(composite_2, SWT.CHECK);
		allObjectsCreatedInLast90Days.setText("All Objects Created in Last 90 Days");
		allObjectsCreatedInLast90Days.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where createTimestamp >= CurrentTimestamp -90 days subtreescope");
		allObjectsCreatedInLast90Days.setData("File Name: ", "All_Objects_Created_In_Last_90_Days");
		allCheckList.add(allObjectsCreatedInLast90Days);
		
		Button allObjectsModifiedInLast90Days = new Button(composite_2, SWT.CHECK);
		allObjectsModifiedInLast90Days.setText("All Objects Modified in Last 90 Days");
		allObjectsModifiedInLast90Days.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where modifyTimeStamp >= CurrentTimestamp -90 days subtreescope");
		allObjectsModifiedInLast90Days.setData("File Name: ", "All_Objects_Modified_In_Last_90_Days");
		
		allCheckList.add(allObjectsModifiedInLast90Days);
		// Set after the last widget so the minimum size covers every row; when the tab is smaller,
		// the scroll bars show.
		scrolledComposite.setContent(composite_11);
		scrolledComposite.setMinSize(composite_11.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		CTabItem allUsersTabItem = new CTabItem(tabFolder, SWT.NONE);
		allUsersTabItem.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/User_16x16.gif"));
		allUsersTabItem.setText("Users    ");
		
		final ScrolledComposite scrolledComposite_2 = new ScrolledComposite(tabFolder, SWT.H_SCROLL | SWT.V_SCROLL);
		allUsersTabItem.setControl(scrolledComposite_2);
		scrolledComposite_2.setExpandHorizontal(true);
		scrolledComposite_2.setExpandVertical(true);
		
		Composite composite_13 = new Composite(scrolledComposite_2, SWT.NONE);
		composite_13.setLayout(new GridLayout(1, false));
		
		Composite composite_5 = new Composite(composite_13, SWT.NONE);
		composite_5.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 1, 1));
		// The second argument, true, makes the three columns equal width, so the long labels on
		// this tab share space evenly.
		GridLayout gl_composite_5 = new GridLayout(3, true);
		gl_composite_5.marginTop = 10;
		gl_composite_5.marginRight = 10;
		gl_composite_5.marginLeft = 10;
		gl_composite_5.marginHeight = 10;
		gl_composite_5.marginBottom = 10;
		composite_5.setLayout(gl_composite_5);
		
		Label label_2 = new Label(composite_5, SWT.NONE);
		label_2.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_users1.png"));
		
		
		Label LoggedOnLabel = new Label(composite_5, SWT.NONE);
		LoggedOnLabel.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_loggedon1.png"));
		LoggedOnLabel.setForeground(SWTResourceManager.getColor(112, 128, 144));
		LoggedOnLabel.setFont(SWTResourceManager.getFont("Segoe UI", 10, SWT.NORMAL));
		
		Label label_8 = new Label(composite_5, SWT.NONE);
		label_8.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_passwords.png"));
		
		Button AllUsers = new Button(composite_5, SWT.CHECK);
		AllUsers.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		AllUsers.setText("All Users");
		
		// Every user query on this tab repeats the same objectCategory, objectClass and
		// sAMAccountType tests. A change to which accounts count as users must be made in each
		// string.
		AllUsers.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where  objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 subtreescope");
		
		AllUsers.setData("File Name: ", "All_Users");
		
		allCheckList.add(AllUsers);
		
		Button allUsersLoggedOnNever = new Button(composite_5, SWT.CHECK);
		allUsersLoggedOnNever.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		allUsersLoggedOnNever.setText("All Users Who Never Logged On");
		
		// Two query forms depend on ChildListForADDC. With more than two entries, the filter has
		// no logon test and carries a control that processSql turns into the neverLoggedIn and
		// showHighest flags, which send the run to a multi-DN exporter. Otherwise the lastlogon=0
		// test sits in the filter itself.
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
			allUsersLoggedOnNever.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370  add ldapcontrols('1.2.840.113649') subtreescope");
		
		} else {
		
			allUsersLoggedOnNever.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$  where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon=0 subtreescope");
		
		}
		// The file name is the same for both query forms, so output naming does not depend on
		// which branch was taken.
		allUsersLoggedOnNever.setData("File Name: ", "All_Users_Who_Never_Logged_On");
		
		allCheckList.add(allUsersLoggedOnNever);
		
		
		Button allUsersPasswordNeverExpire = new Button(composite_5, SWT.CHECK);
		allUsersPasswordNeverExpire.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		allUsersPasswordNeverExpire.setText("Password Never Expire");
		
		// Bit test on userAccountControl with the value 65536; Password Always Expire below runs
		// the same test with != instead of =.
		allUsersPasswordNeverExpire.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and userAccountControl:1.2.840.113556.1.4.803:=65536 subtreescope");
		allUsersPasswordNeverExpire.setData("File Name: ", "All_Users_Password_Never_Expire");
		
		allCheckList.add(allUsersPasswordNeverExpire);
		
		Button disabledUsers = new Button(composite_5, SWT.CHECK);
		disabledUsers.setText("Disabled Users");
		
		// Disabled Users and Enabled Users below differ only in = versus != on the same
		// userAccountControl test with value 2.
		disabledUsers.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and userAccountControl:1.2.840.113556.1.4.803:=2 subtreescope");
		
		disabledUsers.setData("File Name: ", "All_Users_Disabled");
		
		allCheckList.add(disabledUsers);
		
		Button allUsersWhoLoggedOnToday = new Button(composite_5, SWT.CHECK);
		allUsersWhoLoggedOnToday.setText("All Users Who Logged On Today");
		
		// In the multi-entry form the filter keeps its lastlogon test and also adds a control.
		// processSql maps that control to showHighest alone, with every notLoggedIn flag false.
		// The Yesterday, 7-day and 30-day logged-on boxes use the same pairing.
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
			allUsersWhoLoggedOnToday.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon >=CurrentStartofDay add ldapcontrols('1.2.940.113558') subtreescope");
		
		} else {
			
			allUsersWhoLoggedOnToday.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon >=CurrentStartofDay subtreescope");
			
			
		}
		
		
		allUsersWhoLoggedOnToday.setData("File Name: ", "All_Users_Who_Logged_On_Today");
		
		allCheckList.add(allUsersWhoLoggedOnToday);
		
		

		Button allUsersPasswordAlwaysExpire = new Button(composite_5, SWT.CHECK);
		allUsersPasswordAlwaysExpire.setText("Password Always Expire");
		
		allUsersPasswordAlwaysExpire.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and userAccountControl:1.2.840.113556.1.4.803:!=65536 subtreescope");
		
		allUsersPasswordAlwaysExpire.setData("File Name: ", "All_Users_Password_Always Expire");
		
		allCheckList.add(allUsersPasswordAlwaysExpire);
		
		Button enabledUsers = new Button(composite_5, SWT.CHECK);
		enabledUsers.setText("Enabled Users");
		
		enabledUsers.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and userAccountControl:1.2.840.113556.1.4.803:!=2 subtreescope");
		
		enabledUsers.setData("File Name: ", "All_Users_Enabled");
		
		allCheckList.add(enabledUsers);
		
		Button allUserLoggedOnYesterday = new Button(composite_5, SWT.CHECK);
		allUserLoggedOnYesterday.setText("All Users Who Logged On Yesterday");
		
		
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
			allUserLoggedOnYesterday.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon <= CurrentEndofDay -1 days and lastlogon >=CurrentStartofDay -1 days add ldapcontrols('1.2.940.113558') subtreescope");
		
		} else {
			
			
			allUserLoggedOnYesterday.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon <= CurrentEndofDay -1 days and lastlogon >=CurrentStartofDay -1 days subtreescope");
			
			
		}
		
		
		allUserLoggedOnYesterday.setData("File Name: ", "All_Users_Who_Logged_On_Yesterday");
		
		allCheckList.add(allUserLoggedOnYesterday);
		
		
		
		Button allUsersPasswordEncryptedAllowed = new Button(composite_5, SWT.CHECK);
		allUsersPasswordEncryptedAllowed.setText("Password Encrypted Allowed");
		
		allUsersPasswordEncryptedAllowed.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and userAccountControl:1.2.840.113556.1.4.803:=128 subtreescope");
		
		allUsersPasswordEncryptedAllowed.setData("File Name: ", "All_Users_Password_Encrypted_Allowed");
		
		allCheckList.add(allUsersPasswordEncryptedAllowed);
		
		Button recentlyDeletedUsers = new Button(composite_5, SWT.CHECK);
		recentlyDeletedUsers.setText("Recently Deleted Users");
		
		// Unlike the other user queries, this one tests only objectClass and isDeleted, so any
		// deleted object of class user is listed. processSql passes the trailing control to the
		// exporter.
		recentlyDeletedUsers.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass='user' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope");
		
		recentlyDeletedUsers.setData("File Name: ", "All_Users_Deleted_Recently");
		
		allCheckList.add(recentlyDeletedUsers);
		
		Button allUserLoggedOnLast7Days = new Button(composite_5, SWT.CHECK);
		allUserLoggedOnLast7Days.setText("All Users Who Logged On In Last 7 Days");
		
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
			allUserLoggedOnLast7Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon >=CurrentTimestamp -7 days add ldapcontrols('1.2.940.113558') subtreescope");
		
		} else {
			
			allUserLoggedOnLast7Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon >=CurrentTimestamp -7 days subtreescope");
			
		}
		
		
		allUserLoggedOnLast7Days.setData("File Name: ", "All_Users_LoggedOn_In_Last_7_Days");
		
		allCheckList.add(allUserLoggedOnLast7Days);
		
		Button allUsersPasswordChangedInLast30Days = new Button(composite_5, SWT.CHECK);
		allUsersPasswordChangedInLast30Days.setText("Password Changed In Last 30 Days");
		
		// pwdLastSet!=0 leaves out accounts that Password Must Change At Next Logon selects with
		// pwdLastSet=0, so the changed and not-changed windows never list them.
		allUsersPasswordChangedInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,pwdLastSet from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and pwdLastSet!=0 and pwdLastSet>= CurrentTimestamp -30 days subtreescope");
		
		allUsersPasswordChangedInLast30Days.setData("File Name: ", "All_Users_Password_Changed_In_Last_30_Days");
		
		allCheckList.add(allUsersPasswordChangedInLast30Days);
		
		Button allUsersLockedOut = new Button(composite_5, SWT.CHECK);
		allUsersLockedOut.setText("Locked Out Users");
		
		// Any lockoutTime of 1 or more counts as locked out; the filter has no time window.
		allUsersLockedOut.setData("SQL:", "Select sAMAccountName,cn,sn,lockoutTime from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lockoutTime>=1 subtreescope");
		
		allUsersLockedOut.setData("File Name: ", "All_Users_Locked_Out");
		
		allCheckList.add(allUsersLockedOut);
		
		
		Button allUsersLoggedOnInLast30Days = new Button(composite_5, SWT.CHECK);
		allUsersLoggedOnInLast30Days.setText("All Users Who Logged On In Last 30 Days");
		
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
			allUsersLoggedOnInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon >=CurrentTimestamp -30 days add ldapcontrols('1.2.940.113558') subtreescope");
		
		} else {
			
			allUsersLoggedOnInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastlogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon >=CurrentTimestamp -30 days subtreescope");
			
		}
		
		allUsersLoggedOnInLast30Days.setData("File Name: ", "All_Users_LoggedOn_In_Last_30_Days");
		
		allCheckList.add(allUsersLoggedOnInLast30Days);
		
		Button allUsersPasswordChangedInLast60Days = new Button(composite_5, SWT.CHECK);
		allUsersPasswordChangedInLast60Days.setText("Password Changed In Last 60 Days");
		
		allUsersPasswordChangedInLast60Days.setData("SQL:", "Select sAMAccountName,cn,sn,pwdLastSet from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and pwdLastSet!=0 and pwdLastSet>= CurrentTimestamp -60 days subtreescope");
		
		allUsersPasswordChangedInLast60Days.setData("File Name: ", "All_Users_Password_Changed_In_Last_60_Days");
		
		allCheckList.add(allUsersPasswordChangedInLast60Days);
		// Two fillers take the first two cells of the row so the password list continues down the
		// third column.
		new Label(composite_5, SWT.NONE);
		new Label(composite_5, SWT.NONE);
		
		Button allUserPasswordNotChangedInLast30Days = new Button(composite_5, SWT.CHECK);
		allUserPasswordNotChangedInLast30Days.setText("Password Not Changed In Last 30 Days");
		
		allUserPasswordNotChangedInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,pwdLastSet from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and pwdLastSet!=0 and pwdLastSet<= CurrentTimestamp -30 days subtreescope");
		
		allUserPasswordNotChangedInLast30Days.setData("File Name: ", "All_Users_Password_Not_Changed_In_Last_30_Days");
		
		allCheckList.add(allUserPasswordNotChangedInLast30Days);
		
		Label label_5 = new Label(composite_5, SWT.NONE);
		// The image labels in this grid serve as column headers. This one opens the first column
		// for the group-membership boxes, and the next opens the second column for the
		// not-logged-in boxes.
		label_5.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_usergroup.png"));
		
        Label lblNewLabel = new Label(composite_5, SWT.NONE);
        lblNewLabel.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_loggedin.png"));
		
		Button allUsersPasswordNotChangedInLast60Days = new Button(composite_5, SWT.CHECK);
		allUsersPasswordNotChangedInLast60Days.setText("Password Not Changed In Last 60 Days");
		
		allUsersPasswordNotChangedInLast60Days.setData("SQL:", "Select sAMAccountName,cn,sn,pwdLastSet from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and pwdLastSet!=0 and pwdLastSet<= CurrentTimestamp -60 days subtreescope");
		
		allUsersPasswordNotChangedInLast60Days.setData("File Name: ", "All_Users_Password_Not_Changed_In_Last_60_Days");
		
		allCheckList.add(allUsersPasswordNotChangedInLast60Days);
		
		
		Button allUsersAndTheirDirectGroups = new Button(composite_5, SWT.CHECK);
		allUsersAndTheirDirectGroups.setText("All Users And Their Direct Groups");
		
		// memberOf and primaryGroupID are selected together. No control is added, so processSql
		// picks a standard exporter.
		allUsersAndTheirDirectGroups.setData("SQL:", "Select sAMAccountName,memberOf,primaryGroupID from $SEARCHBASE$ where  objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 subtreescope");
		
		allUsersAndTheirDirectGroups.setData("File Name: ", "All_Users_And_Their_Direct_Groups");
		
		allCheckList.add(allUsersAndTheirDirectGroups);
		
		Button notLoggedInLast7Days = new Button(composite_5, SWT.CHECK);
		notLoggedInLast7Days.setText("All Users Not Logged In Last 7 Days");
		
		
		// The multi-entry form drops the date filter and lists all users with a control that
		// processSql turns into notLoggedIn7Days plus showHighest. Those flags go to the multi-DN
		// exporter constructor. The other form filters lastlogon against CurrentTimestamp -7 days
		// itself.
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
		
			notLoggedInLast7Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370  add ldapcontrols('1.2.840.113579') subtreescope");
		
		} else {
			
			notLoggedInLast7Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon <= CurrentTimestamp -7 days subtreescope");
			
		}
		
		notLoggedInLast7Days.setData("File Name: ", "All_Users_Not_Logged_In_Last_7_Days");
		
		allCheckList.add(notLoggedInLast7Days);
		
		Button allUsersPasswordMustChangeAtNextLogon = new Button(composite_5, SWT.CHECK);
		allUsersPasswordMustChangeAtNextLogon.setText("Password Must Change At Next Logon");
		
		allUsersPasswordMustChangeAtNextLogon.setData("SQL:", "Select sAMAccountName,cn,sn,pwdLastSet from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and pwdLastSet=0 subtreescope");
		
		allUsersPasswordMustChangeAtNextLogon.setData("File Name: ", "All_Users_Password_Must_Change_At_Next_Logon");
		
		
		allCheckList.add(allUsersPasswordMustChangeAtNextLogon);
		
		Button allUsersAndTheirDirectAndIndirectGroups = new Button(composite_5, SWT.CHECK);
		allUsersAndTheirDirectAndIndirectGroups.setText("All Users And Their Direct And Indirect Groups (Nested)");
		
		// The control in this query makes processSql set showUserMemberOf, which routes the run to
		// a nested-members exporter. The Groups tab's Direct And Nested box uses the same control.
		allUsersAndTheirDirectAndIndirectGroups.setData("SQL:", "Select sAMAccountName,memberOf,primaryGroupID from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 add ldapcontrols('1.2.940.113569') subtreescope");
		
		allUsersAndTheirDirectAndIndirectGroups.setData("File Name: ", "All_Users_And_Their_Direct_And_Indirect_Groups");
		
		
		allCheckList.add(allUsersAndTheirDirectAndIndirectGroups);
		
		Button notLoggedIn30Days = new Button(composite_5, SWT.CHECK);
		notLoggedIn30Days.setText("All Users Not Logged In Last 30 Days");
		
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
		
			// Same two forms as the 7-day box; in processSql this control maps to
			// notLoggedIn30Days.
			notLoggedIn30Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370  add ldapcontrols('1.2.840.113589') subtreescope");
		
		} else {
			
			notLoggedIn30Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon <= CurrentTimestamp -30 days subtreescope");
			
		}
		notLoggedIn30Days.setData("File Name: ", "All_Users_Not_Logged_In_Last_30_Days");
		
		allCheckList.add(notLoggedIn30Days);
		
		Button passwordBadInLast7Days = new Button(composite_5, SWT.CHECK);
		passwordBadInLast7Days.setText("Password Bad In Last 7 Days");
		
		passwordBadInLast7Days.setData("SQL:", "Select sAMAccountName,cn,sn,badPasswordTime from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and badPasswordTime>= CurrentTimestamp -7 days subtreescope");
		
		passwordBadInLast7Days.setData("File Name: ", "All_Users_Password_Bad_In_Last_7_Days");
		
		allCheckList.add(passwordBadInLast7Days);
		
		
		
		// Filler in the first column, keeping the not-logged-in list in the second column and the
		// bad-password boxes in the third.
		new Label(composite_5, SWT.NONE);
		Button notLoggedIn60Days = new Button(composite_5, SWT.CHECK);
		notLoggedIn60Days.setText("All Users Not Logged In Last 60 Days");
		
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
			// Same two forms; this control maps to notLoggedIn60Days.
			notLoggedIn60Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370  add ldapcontrols('1.2.840.113599') subtreescope");
		
		} else {
			
			notLoggedIn60Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon <= CurrentTimestamp -60 days subtreescope");
			
		}
		
		notLoggedIn60Days.setData("File Name: ", "All_Users_Not_Logged_In_Last_60_Days");
		
		allCheckList.add(notLoggedIn60Days);
		
		
		Button passwordBadInLast30Days = new Button(composite_5, SWT.CHECK);
		passwordBadInLast30Days.setText("Password Bad In Last 30 Days");
		
		passwordBadInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,badPasswordTime from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and badPasswordTime>= CurrentTimestamp -30 days subtreescope");
		
		passwordBadInLast30Days.setData("File Name: ", "All_Users_Password_Bad_In_Last_30_Days");
		
		allCheckList.add(passwordBadInLast30Days);
		
		Label label_4 = new Label(composite_5, SWT.NONE);
		label_4.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_lastlogon.png"));
		
		Button notLoggedIn90Days = new Button(composite_5, SWT.CHECK);
		notLoggedIn90Days.setText("All Users Not Logged In Last 90 Days");
		
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
			// Same two forms; this control maps to notLoggedIn90Days.
			notLoggedIn90Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370  add ldapcontrols('1.2.840.113609') subtreescope");
		
		} else {
			
			notLoggedIn90Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon <= CurrentTimestamp -90 days subtreescope");
			
		}
		
		notLoggedIn90Days.setData("File Name: ", "All_Users_Not_Logged_In_Last_90_Days");
		
		allCheckList.add(notLoggedIn90Days);
		// Third-column filler ending the row under the last-logon header image placed in the first
		// column.
		new Label(composite_5, SWT.NONE);
		
		
		Button allUsersLastLogon = new Button(composite_5, SWT.CHECK);
		allUsersLastLogon.setText("All Users Last Logon");
		
		// Unlike its neighbours, this box always adds the control, whatever ChildListForADDC
		// returns. All Users Last Logon therefore always takes the multi-DN exporter path with
		// showHighest set.
		allUsersLastLogon.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370  add ldapcontrols('1.2.940.113558') subtreescope");
		
		allUsersLastLogon.setData("File Name: ", "All_Users_Last_Logon");
		
		allCheckList.add(allUsersLastLogon);
		
		Button notLoggedIn120Days = new Button(composite_5, SWT.CHECK);
		notLoggedIn120Days.setText("All Users Not Logged In Last 120 Days");
		
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
		
			// Same two forms; this control maps to notLoggedIn120Days.
			notLoggedIn120Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370  add ldapcontrols('1.2.840.113619') subtreescope");
		
		} else {
			
			notLoggedIn120Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon <= CurrentTimestamp -120 days subtreescope");
			
		}
		
		notLoggedIn120Days.setData("File Name: ", "All_Users_Not_Logged_In_Last_120_Days");
		
		allCheckList.add(notLoggedIn120Days);
		
		
		
		Label label_12 = new Label(composite_5, SWT.NONE);
		// Third-column header image for the user Modified boxes that follow down that column.
		label_12.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_modified.png"));
		new Label(composite_5, SWT.NONE);
		
		Button notLoggedIn180Days = new Button(composite_5, SWT.CHECK);
		notLoggedIn180Days.setText("All Users Not Logged In Last 180 Days");
		
		if(AdvLdapMainApp.currentAdvLdapBrowser.ChildListForADDC().length>2) {
		
			// Same two forms; this control maps to notLoggedIn180Days.
			notLoggedIn180Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370  add ldapcontrols('1.2.840.113639') subtreescope");
		
		} else {
			
			notLoggedIn180Days.setData("SQL:", "Select sAMAccountName,cn,sn,lastLogon from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and lastlogon <= CurrentTimestamp -180 days subtreescope");
			
		}
		
		notLoggedIn180Days.setData("File Name: ", "All_Users_Not_Logged_In_Last_180_Days");
		
		allCheckList.add(notLoggedIn180Days);
		
		Button allUsersModifiedToday = new Button(composite_5, SWT.CHECK);
		allUsersModifiedToday.setText("All Users Modified Today");
		
		allUsersModifiedToday.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope");
		
		allUsersModifiedToday.setData("File Name: ", "All_Users_Modified_Today");
		
		allCheckList.add(allUsersModifiedToday);
		
		Label label_9 = new Label(composite_5, SWT.NONE);
		label_9.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_account.png"));
		new Label(composite_5, SWT.NONE);
		Button allUsersModifiedYesterday = new Button(composite_5, SWT.CHECK);
		allUsersModifiedYesterday.setText("All Users Modified Yesterday");
		
		allUsersModifiedYesterday.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope");
		
		allUsersModifiedYesterday.setData("File Name: ", "All_Users_Modified_Yesterday");
		
		allCheckList.add(allUsersModifiedYesterday);
		
		Button allUsersAccountExpired = new Button(composite_5, SWT.CHECK);
		allUsersAccountExpired.setText("Account Expired");
		
		// accountExpires values 0 and 9223372036854775807, which is Long.MAX_VALUE, are excluded
		// before comparing with CurrentTimestamp. Account Never Expires selects exactly those two
		// values, so the two exports do not overlap.
		allUsersAccountExpired.setData("SQL:", "Select sAMAccountName,cn,sn,accountExpires,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and accountExpires!=0 and accountExpires!=9223372036854775807  and accountExpires<= CurrentTimestamp subtreescope");
		
		allUsersAccountExpired.setData("File Name: ", "All_Users_Account_Expired");
		
		allCheckList.add(allUsersAccountExpired);
		
		Label label_11 = new Label(composite_5, SWT.NONE);
		label_11.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_created.png"));
		
		Button allUsersModifiedInLast30Days = new Button(composite_5, SWT.CHECK);
		allUsersModifiedInLast30Days.setText("All Users Modified In Last 30 Days");
		
		allUsersModifiedInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and modifyTimestamp  >= CurrentTimestamp -30 days subtreescope");
		
		allUsersModifiedInLast30Days.setData("File Name: ", "All_Users_Modified_In_Last_30_Days");
		
		allCheckList.add(allUsersModifiedInLast30Days);
		
		Button allUsersAccountNeverExpire = new Button(composite_5, SWT.CHECK);
		allUsersAccountNeverExpire.setText("Account Never Expires");
		
		allUsersAccountNeverExpire.setData("SQL:", "Select sAMAccountName,cn,sn,accountExpires from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and (accountExpires=0 or accountExpires=9223372036854775807) subtreescope");
		
		allUsersAccountNeverExpire.setData("File Name: ", "All_Users_Account Never Expires");
		
		allCheckList.add(allUsersAccountNeverExpire);
		
		Button allUsersCreatedToday = new Button(composite_5, SWT.CHECK);
		allUsersCreatedToday.setText("All Users Created Today");
		
		allUsersCreatedToday.setData("SQL:", "Select sAMAccountName,cn,sn,accountExpires,createTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope");
		
		allUsersCreatedToday.setData("File Name: ", "All_Users_Created_Today");
		
		allCheckList.add(allUsersCreatedToday);
		
		Button allUsersModifiedInLast60Days = new Button(composite_5, SWT.CHECK);
		allUsersModifiedInLast60Days.setText("All Users Modified In Last 60 Days");
		
		allUsersModifiedInLast60Days.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and modifyTimestamp  >= CurrentTimestamp -60 days subtreescope");
		
		allUsersModifiedInLast60Days.setData("File Name: ", "All_Users_Modified_In_Last_60_Days");
		
		allCheckList.add(allUsersModifiedInLast60Days);
		
		
		Button allUserAccountExpiredInLast7Days = new Button(composite_5, SWT.CHECK);
		allUserAccountExpiredInLast7Days.setText("Account Expired In Last 7 Days");
		
		// Both bounds apply, from CurrentTimestamp -7 days up to CurrentTimestamp, after the same
		// exclusion of 0 and Long.MAX_VALUE.
		allUserAccountExpiredInLast7Days.setData("SQL:", "Select sAMAccountName,cn,sn,accountExpires,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and accountExpires!=0 and accountExpires!=9223372036854775807  and accountExpires>= CurrentTimestamp -7 days and accountExpires<= CurrentTimestamp subtreescope");
		
		allUserAccountExpiredInLast7Days.setData("File Name: ", "All_Users_Account_Expired_In_Last_7_Days");
		
		allCheckList.add(allUserAccountExpiredInLast7Days);
		
		Button allUsersCreatedYesterday = new Button(composite_5, SWT.CHECK);
		allUsersCreatedYesterday.setText("All Users Created Yesterday");
		
		allUsersCreatedYesterday.setData("SQL:", "Select sAMAccountName,cn,sn,accountExpires,createTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope");
		
		allUsersCreatedYesterday.setData("File Name: ", "All_Users_Created Yesterday");
		
		allCheckList.add(allUsersCreatedYesterday);
		
		Button allUsersModifiedInLast90Days = new Button(composite_5, SWT.CHECK);
		allUsersModifiedInLast90Days.setText("All Users Modified In Last 90 Days");
		
		allUsersModifiedInLast90Days.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and modifyTimestamp  >= CurrentTimestamp -90 days subtreescope");
		
		allUsersModifiedInLast90Days.setData("File Name: ", "All_Users_Modified_In_Last_90_Days");
		
		allCheckList.add(allUsersModifiedInLast90Days);
		
		Button allUsersAccountExpiredInLast30Days = new Button(composite_5, SWT.CHECK);
		allUsersAccountExpiredInLast30Days.setText("Account Expire In Next 30 Days");
		
		// Despite the variable name, the window runs forward from CurrentTimestamp to
		// CurrentTimestamp + 30 days, matching the Next 30 Days text on the box.
		allUsersAccountExpiredInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,accountExpires,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and accountExpires!=0 and accountExpires!=9223372036854775807  and accountExpires<= CurrentTimestamp + 30 days and accountExpires>= CurrentTimestamp subtreescope");
		
		allUsersAccountExpiredInLast30Days.setData("File Name: ", "All_Users_Account_Expire_In_Next_30_Days");
		
		allCheckList.add(allUsersAccountExpiredInLast30Days);
		
		
		Button allUsersCreatedLast30Days = new Button(composite_5, SWT.CHECK);
		allUsersCreatedLast30Days.setText("All Users Created In Last 30 Days");
		
		allUsersCreatedLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and createTimestamp >= CurrentTimestamp -30 days subtreescope");
		
		allUsersCreatedLast30Days.setData("File Name: ", "All_Users_Created_In_Last_30_Days");
		
		allCheckList.add(allUsersCreatedLast30Days);
		// The first filler ends the row beside the last Created box. The next three leave a blank
		// row before the logon-script and manager header images in the first two columns.
		new Label(composite_5, SWT.NONE);
		new Label(composite_5, SWT.NONE);
		new Label(composite_5, SWT.NONE);
		new Label(composite_5, SWT.NONE);
		Label label_3 = new Label(composite_5, SWT.NONE);
		label_3.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_logonscript.png"));
		
		Label label_6 = new Label(composite_5, SWT.NONE);
		label_6.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_usermanagers.png"));
		new Label(composite_5, SWT.NONE);
		
		
		
		Button allUsersWithLogonScript = new Button(composite_5, SWT.CHECK);
		allUsersWithLogonScript.setText("All Users With Logon Script");
		
		// With Logon Script tests scriptPath is not null; the Without Logon Script box below uses
		// is null on the same attribute.
		allUsersWithLogonScript.setData("SQL:", "Select sAMAccountName,cn,sn,scriptPath from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and scriptPath is not null subtreescope");
		
		allUsersWithLogonScript.setData("File Name: ", "All_Users_With_Logon_Script");
		
		allCheckList.add(allUsersWithLogonScript);
		
		Button allUsersWithManager = new Button(composite_5, SWT.CHECK);
		allUsersWithManager.setText("All Users with Manager");
		
		// The manager pair splits users by whether manager is set, mirroring the logon-script
		// pair.
		allUsersWithManager.setData("SQL:", "Select sAMAccountName,cn,sn,manager from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and manager is not null subtreescope");
		
		allUsersWithManager.setData("File Name: ", "All_Users_With_Manager");
		
		allCheckList.add(allUsersWithManager);
		// Third-column filler; the script and manager lists use only the first two columns.
		new Label(composite_5, SWT.NONE);
		
		Button allUsersWithoutLogonScript = new Button(composite_5, SWT.CHECK);
		allUsersWithoutLogonScript.setText("All Users Without Logon Script");
		
		allUsersWithoutLogonScript.setData("SQL:", "Select sAMAccountName,cn,sn,scriptPath from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and scriptPath is null subtreescope");
		
		allUsersWithoutLogonScript.setData("File Name: ", "All_Users_Without_Logon_Script");
		
		allCheckList.add(allUsersWithoutLogonScript);
		
		Button allUsersWithoutManager = new Button(composite_5, SWT.CHECK);
		allUsersWithoutManager.setText("All Users Without Manager");
		
		allUsersWithoutManager.setData("SQL:", "Select sAMAccountName,cn,sn,manager from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and manager is null subtreescope");
		
		allUsersWithoutManager.setData("File Name: ", "All_Users_WithOut_Manager");
		
		allCheckList.add(allUsersWithoutManager);
		new Label(composite_5, SWT.NONE);
		// Same sizing step as the Objects tab, after the last filler of this grid.
		scrolledComposite_2.setContent(composite_13);
		scrolledComposite_2.setMinSize(composite_13.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		
		CTabItem allGroupsTabItem = new CTabItem(tabFolder, SWT.NONE);
		allGroupsTabItem.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/Group_16x16.gif"));
		allGroupsTabItem.setText("Groups    ");
		
		final ScrolledComposite scrolledComposite_1 = new ScrolledComposite(tabFolder, SWT.H_SCROLL | SWT.V_SCROLL);
		allGroupsTabItem.setControl(scrolledComposite_1);
		scrolledComposite_1.setExpandHorizontal(true);
		scrolledComposite_1.setExpandVertical(true);
		
		Composite composite_12 = new Composite(scrolledComposite_1, SWT.NONE);
		composite_12.setLayout(new GridLayout(1, false));
		
		Composite composite_3 = new Composite(composite_12, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true, 1, 1));
		// Equal columns, as on the Users tab. Column one holds general group boxes, column two
		// member-related ones, and column three the Modified and then Created lists.
		GridLayout gl_composite_3 = new GridLayout(3, true);
		gl_composite_3.marginTop = 10;
		gl_composite_3.marginRight = 10;
		gl_composite_3.marginLeft = 10;
		gl_composite_3.marginHeight = 10;
		gl_composite_3.marginBottom = 10;
		composite_3.setLayout(gl_composite_3);
		
		Label label_13 = new Label(composite_3, SWT.NONE);
		label_13.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_groups.png"));
		
		Label label_14 = new Label(composite_3, SWT.NONE);
		label_14.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_groupsAndMembers.png"));
		
		
		Label label_16 = new Label(composite_3, SWT.NONE);
		label_16.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_modified.png"));
	
		Button allGroups = new Button(composite_3, SWT.CHECK);
		allGroups.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		allGroups.setText("All Groups");
		
		// objectClass values are written without quotes here, while the user queries quote theirs;
		// both forms appear in this dialog's statements.
		allGroups.setData("SQL:", "Select sAMAccountName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$  where objectClass=top and objectClass=group subtreescope");
		
		allGroups.setData("File Name: ", "All_Groups");
		
		allCheckList.add(allGroups);
		
		Button allGroupAndTheirDirectMembers = new Button(composite_3, SWT.CHECK);
		allGroupAndTheirDirectMembers.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		allGroupAndTheirDirectMembers.setText("All Group And Their Direct Members");
		
		allGroupAndTheirDirectMembers.setData("SQL:", "Select sAMAccountName,member from $SEARCHBASE$ where objectClass=top and objectClass=group subtreescope");
		
		allGroupAndTheirDirectMembers.setData("File Name: ", "All_Group_And_Their_Direct_Members");
		
		allCheckList.add(allGroupAndTheirDirectMembers);
		
		Button allGroupsModifiedToday = new Button(composite_3, SWT.CHECK);
		allGroupsModifiedToday.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		allGroupsModifiedToday.setText("All Groups Modified Today");
		
		// Selects member alongside modifyTimestamp, so the export shows the current members of
		// each changed group.
		allGroupsModifiedToday.setData("SQL:", "Select sAMAccountName,modifyTimestamp, member from $SEARCHBASE$ where objectClass=top and objectClass=group and modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope");
		
		allGroupsModifiedToday.setData("File Name: ", "All_Groups_Modified_Today");
		
		allCheckList.add(allGroupsModifiedToday);
		
		Button allGroupsWithMembers = new Button(composite_3, SWT.CHECK);
		allGroupsWithMembers.setText("All Groups With Members");
		
		allGroupsWithMembers.setData("SQL:", "Select sAMAccountName,member from $SEARCHBASE$ where objectClass=top and objectClass=group and member is not null subtreescope");
		
		allGroupsWithMembers.setData("File Name: ", "All_Group_With_Members");
		
		allCheckList.add(allGroupsWithMembers);
		
		
		Button allGroupsAndTheirDirectAndIndirectMembers = new Button(composite_3, SWT.CHECK);
		allGroupsAndTheirDirectAndIndirectMembers.setText("All Groups And Their Direct And Indirect Members (Nested)");
		
		// This control makes processSql set showGroupNestedMembers, which selects a nested-members
		// exporter for either format.
		allGroupsAndTheirDirectAndIndirectMembers.setData("SQL:", "Select sAMAccountName,member from $SEARCHBASE$ where objectClass=top and objectClass=group add ldapcontrols('1.2.940.113568') subtreescope");
		
		allGroupsAndTheirDirectAndIndirectMembers.setData("File Name: ", "All_Groups_And_Their_Direct_And_Indirect_Members");
		
		allCheckList.add(allGroupsAndTheirDirectAndIndirectMembers);
		
		Button allGroupsModifiedYesterday = new Button(composite_3, SWT.CHECK);
		allGroupsModifiedYesterday.setText("All Groups Modified Yesterday");
		
		allGroupsModifiedYesterday.setData("SQL:", "Select sAMAccountName,member, modifyTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope");
		
		allGroupsModifiedYesterday.setData("File Name: ", "All_Groups_Modified_Yesterday");
		
		allCheckList.add(allGroupsModifiedYesterday);
		
		Button allGroupsWithoutMembers = new Button(composite_3, SWT.CHECK);
		allGroupsWithoutMembers.setText("All Groups Without Members");
		
		allGroupsWithoutMembers.setData("SQL:", "Select sAMAccountName,member from $SEARCHBASE$ where objectClass=top and objectClass=group and member is null subtreescope");
		
		allGroupsWithoutMembers.setData("File Name: ", "All_Groups_Without_Members");
		
		allCheckList.add(allGroupsWithoutMembers);
		// Filler in the middle column so the Modified list stays in the third column.
		new Label(composite_3, SWT.NONE);
		
		Button allGroupsModifiedInLast7Days = new Button(composite_3, SWT.CHECK);
		allGroupsModifiedInLast7Days.setText("All Groups Modified In Last 7 Days");
		
		allGroupsModifiedInLast7Days.setData("SQL:", "Select sAMAccountName,member, modifyTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and modifyTimestamp  >= CurrentTimestamp -7 days subtreescope");
		
		allGroupsModifiedInLast7Days.setData("File Name: ", "All_Groups_Modified_In_Last_7_Days");
		
		allCheckList.add(allGroupsModifiedInLast7Days);
		
		Button allManagedGroups = new Button(composite_3, SWT.CHECK);
		allManagedGroups.setText("Managed Groups");
		
		// Managed Groups tests managedby is not null; UnManaged Groups below tests is null.
		allManagedGroups.setData("SQL:", "Select sAMAccountName,managedby, member from $SEARCHBASE$ where objectClass=top and objectClass=group and managedby is not null subtreescope");
		
		allManagedGroups.setData("File Name: ", "All_Groups_Managed");
		
		allCheckList.add(allManagedGroups);
		
		
		Label label_44 = new Label(composite_3, SWT.NONE);
		label_44.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		label_44.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_groupmemberofgroups.png"));
		
		Button allGroupsModifiedInLast30Days = new Button(composite_3, SWT.CHECK);
		allGroupsModifiedInLast30Days.setText("All Groups Modified In Last 30 Days");
		
		allGroupsModifiedInLast30Days.setData("SQL:", "Select sAMAccountName,member, modifyTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and modifyTimestamp  >= CurrentTimestamp -30 days subtreescope");
		
		allGroupsModifiedInLast30Days.setData("File Name: ", "All_Groups_Modified_In_Last_30_Days");
		
		allCheckList.add(allGroupsModifiedInLast30Days);
		
		
		Button unManagedGroups = new Button(composite_3, SWT.CHECK);
		unManagedGroups.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		unManagedGroups.setText("UnManaged Groups");
		
		unManagedGroups.setData("SQL:", "Select sAMAccountName,managedby, member from $SEARCHBASE$ where objectClass=top and objectClass=group and managedby is null subtreescope");
		
		unManagedGroups.setData("File Name: ", "All_Groups_UnManaged");
		
		allCheckList.add(unManagedGroups);
		
		Button allGroupsMemberofGroupsDirect = new Button(composite_3, SWT.CHECK);
		allGroupsMemberofGroupsDirect.setText("All Groups Member of Other Groups (Direct)");
		
		allGroupsMemberofGroupsDirect.setData("SQL:", "Select sAMAccountName,memberOf from $SEARCHBASE$ where objectClass=top and objectClass=group subtreescope");
		
		allGroupsMemberofGroupsDirect.setData("File Name: ", "All_Group_MemberOf_Other_Groups_Direct");
		
		allCheckList.add(allGroupsMemberofGroupsDirect);
		
		
		Button allGroupsModifiedInLast60Days = new Button(composite_3, SWT.CHECK);
		allGroupsModifiedInLast60Days.setText("All Groups Modified In Last 60 Days");
		
		allGroupsModifiedInLast60Days.setData("SQL:", "Select sAMAccountName,member, modifyTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and modifyTimestamp  >= CurrentTimestamp -60 days subtreescope");
		
		allGroupsModifiedInLast60Days.setData("File Name: ", "All_Groups_Modified_In_Last_60_Days");
		
		allCheckList.add(allGroupsModifiedInLast60Days);
		
		Button securityGroups = new Button(composite_3, SWT.CHECK);
		securityGroups.setText("Security Groups");
		
		// Security Groups uses a bit test on groupType with value 2147483648. Distribution Groups
		// below negates that test and also accepts sAMAccountType=268435457 through an or.
		securityGroups.setData("SQL:", "Select sAMAccountName,member,groupType from $SEARCHBASE$ where objectClass=top and objectClass=group and groupType:1.2.840.113556.1.4.804:=2147483648 subtreescope");
		
		securityGroups.setData("File Name: ", "All_Groups_Security_Groups");
		
		allCheckList.add(securityGroups);
		
		
		Button allGroupsMemberofGroupsIndirect = new Button(composite_3, SWT.CHECK);
		allGroupsMemberofGroupsIndirect.setText("All Groups Member of Other Groups (Direct And Nested)");
		
		// Uses the same control as the users' nested-groups box, so processSql sets
		// showUserMemberOf and memberOf is expanded by the nested-members exporter.
		allGroupsMemberofGroupsIndirect.setData("SQL:", "Select sAMAccountName,memberOf from $SEARCHBASE$ where objectClass=top and objectClass=group add ldapcontrols('1.2.940.113569') subtreescope");
		
		allGroupsMemberofGroupsIndirect.setData("File Name: ", "All_Group_MemberOf_Other_Groups_Direct_And_Nested");
		
		allCheckList.add(allGroupsMemberofGroupsIndirect);
		
		
		Button allGroupsModifiedInLast90Days = new Button(composite_3, SWT.CHECK);
		allGroupsModifiedInLast90Days.setText("All Groups Modified In Last 90 Days");
		
		allGroupsModifiedInLast90Days.setData("SQL:", "Select sAMAccountName,member, modifyTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and modifyTimestamp  >= CurrentTimestamp -90 days subtreescope");
		
		allGroupsModifiedInLast90Days.setData("File Name: ", "All_Groups_Modified_In_Last_90_Days");
		
		allCheckList.add(allGroupsModifiedInLast90Days);
		
		
		Button distributionGroups = new Button(composite_3, SWT.CHECK);
		distributionGroups.setText("Distribution Groups");
		
		distributionGroups.setData("SQL:", "Select sAMAccountName,member, groupType from $SEARCHBASE$ where objectClass=top and objectClass=group and (groupType:1.2.840.113556.1.4.804:!=2147483648 or sAMAccountType=268435457) subtreescope");
		
		distributionGroups.setData("File Name: ", "All_Groups_Distribution_Groups");
		
		allCheckList.add(distributionGroups);
		
		// Two fillers end the row after Distribution Groups, leaving the third cell of the next
		// row for the Created header image.
		new Label(composite_3, SWT.NONE);
		new Label(composite_3, SWT.NONE);
		
		Button universalGroups = new Button(composite_3, SWT.CHECK);
		universalGroups.setText("Universal Groups");
		
		// Unlike the other group queries, there is no objectClass test; only the groupType bit
		// test with 8 selects the entries.
		universalGroups.setData("SQL:", "Select sAMAccountName,member, groupType from $SEARCHBASE$ where groupType:1.2.840.113556.1.4.803:=8 subtreescope");
		
		universalGroups.setData("File Name: ", "All_Groups_Universal_Groups");
		
		allCheckList.add(universalGroups);
		
		new Label(composite_3, SWT.NONE);
		
		
		Label label_15 = new Label(composite_3, SWT.NONE);
		label_15.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_created.png"));
		
		Button mailEnabledGroups = new Button(composite_3, SWT.CHECK);
		mailEnabledGroups.setText("Mail Enabled Groups");
		
		// Tests mail is not null and excludes the sAMAccountType value that Distribution Groups
		// accepts.
		mailEnabledGroups.setData("SQL:", "Select sAMAccountName,member, mail from $SEARCHBASE$ where objectClass=top and objectClass=group and mail is not null and sAMAccountType!=268435457 subtreescope");
		
		mailEnabledGroups.setData("File Name: ", "All_Groups_Mail_Enabled");
		
		allCheckList.add(mailEnabledGroups);
		new Label(composite_3, SWT.NONE);
		
		Button allGroupsCreatedToday = new Button(composite_3, SWT.CHECK);
		allGroupsCreatedToday.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
		allGroupsCreatedToday.setText("All Groups Created Today");
		
		allGroupsCreatedToday.setData("SQL:", "Select sAMAccountName,createTimestamp, member from $SEARCHBASE$ where objectClass=top and objectClass=group and createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope");
		
		allGroupsCreatedToday.setData("File Name: ", "All_Groups_Created_Today");
		
		allCheckList.add(allGroupsCreatedToday);
		
		Button recentlyDeletedGroups = new Button(composite_3, SWT.CHECK);
		recentlyDeletedGroups.setText("Recently Deleted Groups");
		
		// Deleted groups need the same extra control as the other deleted-object boxes; processSql
		// splits it off before the query runs.
		recentlyDeletedGroups.setData("SQL:", "Select sAMAccountName,createTimestamp, modifyTimestamp, isDeleted from $SEARCHBASE$ where objectClass=top and objectClass=group and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope");
		
		recentlyDeletedGroups.setData("File Name: ", "All_Groups_Recently_Deleted");
		
		allCheckList.add(recentlyDeletedGroups);
		new Label(composite_3, SWT.NONE);
		
		Button allGroupsCreatedYesterday = new Button(composite_3, SWT.CHECK);
		allGroupsCreatedYesterday.setText("All Groups Created Yesterday");
		
		allGroupsCreatedYesterday.setData("SQL:", "Select sAMAccountName,member, createTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope");
		
		allGroupsCreatedYesterday.setData("File Name: ", "All_Groups_Created_Yesterday");
		
		allCheckList.add(allGroupsCreatedYesterday);
		// From here the first two columns are empty and the Created list continues down the third.
		new Label(composite_3, SWT.NONE);
		new Label(composite_3, SWT.NONE);
		
		Button allGroupsCreatedInLast7Days = new Button(composite_3, SWT.CHECK);
		allGroupsCreatedInLast7Days.setText("All Groups Created In Last 7 Days");
		
		allGroupsCreatedInLast7Days.setData("SQL:", "Select sAMAccountName,member, createTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and createTimestamp >= CurrentTimestamp -7 days subtreescope");
		
		allGroupsCreatedInLast7Days.setData("File Name: ", "All_Groups_Created_In_Last_7_Days");
		
		allCheckList.add(allGroupsCreatedInLast7Days);
		new Label(composite_3, SWT.NONE);
		new Label(composite_3, SWT.NONE);
		
		Button allGroupsCreatedInLast30Days = new Button(composite_3, SWT.CHECK);
		allGroupsCreatedInLast30Days.setText("All Groups Created In Last 30 Days");
		
		allGroupsCreatedInLast30Days.setData("SQL:", "Select sAMAccountName,member, createTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and createTimestamp >= CurrentTimestamp -30 days subtreescope");
		
		allGroupsCreatedInLast30Days.setData("File Name: ", "All_Groups_Created_In_Last_30_Days");
		
		allCheckList.add(allGroupsCreatedInLast30Days);
		new Label(composite_3, SWT.NONE);
		new Label(composite_3, SWT.NONE);
		
		Button allGroupsCreatedInLast60Days = new Button(composite_3, SWT.CHECK);
		allGroupsCreatedInLast60Days.setText("All Groups Created In Last 60 Days");
		
		allGroupsCreatedInLast60Days.setData("SQL:", "Select sAMAccountName,member, createTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and createTimestamp >= CurrentTimestamp -60 days subtreescope");
		
		allGroupsCreatedInLast60Days.setData("File Name: ", "All_Groups_Created_In_Last_60_Days");
		
		allCheckList.add(allGroupsCreatedInLast60Days);
		new Label(composite_3, SWT.NONE);
		new Label(composite_3, SWT.NONE);
		
		Button allGroupsCreatedInLast90Days = new Button(composite_3, SWT.CHECK);
		allGroupsCreatedInLast90Days.setText("All Groups Created In Last 90 Days");
		
		allGroupsCreatedInLast90Days.setData("SQL:", "Select sAMAccountName,member, createTimestamp from $SEARCHBASE$ where objectClass=top and objectClass=group and createTimestamp >= CurrentTimestamp -90 days subtreescope");
		
		allGroupsCreatedInLast90Days.setData("File Name: ", "All_Groups_Created_In_Last_90_Days");
		
		allCheckList.add(allGroupsCreatedInLast90Days);
		
		
		scrolledComposite_1.setContent(composite_12);
		scrolledComposite_1.setMinSize(composite_12.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		CTabItem tbtmContacts = new CTabItem(tabFolder, SWT.NONE);
		tbtmContacts.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/Contact_16x16.gif"));
		tbtmContacts.setText("Contacts    ");
		
		final ScrolledComposite scrolledComposite_3 = new ScrolledComposite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		tbtmContacts.setControl(scrolledComposite_3);
		scrolledComposite_3.setExpandHorizontal(true);
		scrolledComposite_3.setExpandVertical(true);
		
		Composite composite_4 = new Composite(scrolledComposite_3, SWT.NONE);
		composite_4.setLayout(new GridLayout(1, false));
		
		Composite composite_15 = new Composite(composite_4, SWT.NONE);
		composite_15.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_composite_15 = new GridLayout(3, false);
		gl_composite_15.marginTop = 10;
		gl_composite_15.marginRight = 10;
		gl_composite_15.marginLeft = 10;
		gl_composite_15.marginHeight = 10;
		gl_composite_15.marginBottom = 10;
		composite_15.setLayout(gl_composite_15);
		
		Label label_20 = new Label(composite_15, SWT.NONE);
		label_20.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_contacts.png"));
		label_20.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Label label_21 = new Label(composite_15, SWT.NONE);
		label_21.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_created.png"));
		label_21.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Label label_22 = new Label(composite_15, SWT.NONE);
		label_22.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_modified.png"));
		label_22.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		
		
		
		
		Button allContacts = new Button(composite_15, SWT.CHECK);
		allContacts.setText("All Contacts");
		
		// Contacts are selected by objectClass=contact alone; sAMAccountName is still one of the
		// selected columns.
		allContacts.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=contact subtreescope");
		
		allContacts.setData("File Name: ", "All_Contacts");
		
		allCheckList.add(allContacts);
		
		Button allContactsCreatedToday = new Button(composite_15, SWT.CHECK);
		allContactsCreatedToday.setText("All Contacts Created Today");
		
		allContactsCreatedToday.setData("SQL:", "Select sAMAccountName,cn,sn,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=contact and createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope");
		
		allContactsCreatedToday.setData("File Name: ", "All_Contacts_Created_Today");
		
		allCheckList.add(allContactsCreatedToday);
		
		Button allContactsModifiedToday = new Button(composite_15, SWT.CHECK);
		allContactsModifiedToday.setText("All Contacts Modified Today");
		
		allContactsModifiedToday.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimeStamp from $SEARCHBASE$ where objectClass=contact and modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope");
		
		allContactsModifiedToday.setData("File Name: ", "All_Contacts_Modified_Today");
		
		allCheckList.add(allContactsModifiedToday);
		
		Button mailEnabledContacts = new Button(composite_15, SWT.CHECK);
		mailEnabledContacts.setText("Mail Enabled Contacts");
		
		// A contact counts as mail enabled only when both mailnickname and targetAddress are
		// present.
		mailEnabledContacts.setData("SQL:", "Select sAMAccountName,cn,sn,mailnickname,targetAddress from $SEARCHBASE$ where objectClass=contact and objectClass=person and mailnickname is not null and targetAddress is not null subtreescope");
		
		mailEnabledContacts.setData("File Name: ", "All_Contacts_Mail_Enabled");
		
		allCheckList.add(mailEnabledContacts);
		
		Button allContactsCreatedYesterday = new Button(composite_15, SWT.CHECK);
		allContactsCreatedYesterday.setText("All Contacts Created Yesterday");
		
		allContactsCreatedYesterday.setData("SQL:", "Select sAMAccountName,cn,sn,createTimestamp from $SEARCHBASE$ where objectClass=contact and createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope");
		
		allContactsCreatedYesterday.setData("File Name: ", "All_Contacts_Created_Yesterday");
		
		allCheckList.add(allContactsCreatedYesterday);
		
		Button allContactsModifiedYesterday = new Button(composite_15, SWT.CHECK);
		allContactsModifiedYesterday.setText("All Contacts Modified Yesterday");
		
		allContactsModifiedYesterday.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimestamp from $SEARCHBASE$ where objectClass=contact and modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope");
		
		allContactsModifiedYesterday.setData("File Name: ", "All_Contacts_Modified_Yesterday");
		
		allCheckList.add(allContactsModifiedYesterday);
		
		Button recentlyDeletedContacts = new Button(composite_15, SWT.CHECK);
		recentlyDeletedContacts.setText("Recently Deleted Contacts");
		
		// Quotes the objectClass value, unlike the other contact queries, and adds the
		// deleted-object control.
		recentlyDeletedContacts.setData("SQL:", "Select sAMAccountName,isDeleted,createTimestamp,modifyTimestamp from $SEARCHBASE$ where objectClass='contact' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope");
		
		recentlyDeletedContacts.setData("File Name: ", "All_Contacts_Recently_Deleted");
		
		allCheckList.add(recentlyDeletedContacts);
		
		Button allContactsCreatedInLast7Days = new Button(composite_15, SWT.CHECK);
		allContactsCreatedInLast7Days.setText("All Contacts Created In Last 7 Days");
		
		allContactsCreatedInLast7Days.setData("SQL:", "Select sAMAccountName,cn,sn,createTimestamp from $SEARCHBASE$ where objectClass=contact and createTimestamp >= CurrentTimestamp -7 days subtreescope");
		
		allContactsCreatedInLast7Days.setData("File Name: ", "All_Contacts_Created_In_Last_7_Days");
		
		allCheckList.add(allContactsCreatedInLast7Days);
		
		Button allContactsModifiedInLast7Days = new Button(composite_15, SWT.CHECK);
		allContactsModifiedInLast7Days.setText("All Contacts Modified In Last 7 Days");
		
		allContactsModifiedInLast7Days.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimestamp from $SEARCHBASE$ where objectClass=contact and modifyTimestamp  >= CurrentTimestamp -7 days subtreescope");
		
		allContactsModifiedInLast7Days.setData("File Name: ", "All_Contacts_Modified_In_Last_7_Days");
		
		allCheckList.add(allContactsModifiedInLast7Days);
		
		// First-column filler keeping the Created and Modified boxes in columns two and three.
		// label_23 further down does the same job with no image or text.
		new Label(composite_15, SWT.NONE);
		
		Button allContactsCreatedInLast30Days = new Button(composite_15, SWT.CHECK);
		allContactsCreatedInLast30Days.setText("All Contacts Created In Last 30 Days");
		
		allContactsCreatedInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,createTimestamp from $SEARCHBASE$ where objectClass=contact and createTimestamp >= CurrentTimestamp -30 days subtreescope");
		
		allContactsCreatedInLast30Days.setData("File Name: ", "All_Contacts_Created_In_Last_30_Days");
		
		allCheckList.add(allContactsCreatedInLast30Days);
		
		Button allContactsModifiedInLast30Days = new Button(composite_15, SWT.CHECK);
		allContactsModifiedInLast30Days.setText("All Contacts Modified In Last 30 Days");
		
		allContactsModifiedInLast30Days.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimestamp from $SEARCHBASE$ where objectClass=contact and modifyTimestamp  >= CurrentTimestamp -30 days subtreescope");
		
		allContactsModifiedInLast30Days.setData("File Name: ", "All_Contacts_Modified_In_Last_30_Days");
		
		allCheckList.add(allContactsModifiedInLast30Days);
		
		new Label(composite_15, SWT.NONE);
		
		Button allContactsCreatedInLast60Days = new Button(composite_15, SWT.CHECK);
		allContactsCreatedInLast60Days.setText("All Contacts Created In Last 60 Days");
		
		allContactsCreatedInLast60Days.setData("SQL:", "Select sAMAccountName,cn,sn,createTimestamp from $SEARCHBASE$ where objectClass=contact and createTimestamp >= CurrentTimestamp -60 days subtreescope");
		
		allContactsCreatedInLast60Days.setData("File Name: ", "All_Contacts_Created_In_Last_60_Days");
		
		allCheckList.add(allContactsCreatedInLast60Days);
		
		Button allContactsModifiedInLast60Days = new Button(composite_15, SWT.CHECK);
		allContactsModifiedInLast60Days.setText("All Contacts Modified In Last 60 Days");
		
		allContactsModifiedInLast60Days.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimestamp from $SEARCHBASE$ where objectClass=contact and modifyTimestamp  >= CurrentTimestamp -60 days subtreescope");
		
		allContactsModifiedInLast60Days.setData("File Name: ", "All_Contacts_Modified_In_Last_60_Days");
		
		allCheckList.add(allContactsModifiedInLast60Days);
		
		Label label_23 = new Label(composite_15, SWT.NONE);
		label_23.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		
		Button allContactsCreatedInLast90Days = new Button(composite_15, SWT.CHECK);
		allContactsCreatedInLast90Days.setText("All Contacts Created In Last 90 Days");
		
		allContactsCreatedInLast90Days.setData("SQL:", "Select sAMAccountName,cn,sn,createTimestamp from $SEARCHBASE$ where objectClass=contact and createTimestamp >= CurrentTimestamp -90 days subtreescope");
		
		allContactsCreatedInLast90Days.setData("File Name: ", "All_Contacts_Created_In_Last_90_Days");
		
		allCheckList.add(allContactsCreatedInLast90Days);
		
		Button allContactsModifiedInLast90Days = new Button(composite_15, SWT.CHECK);
		allContactsModifiedInLast90Days.setText("All Contacts Modified In Last 90 Days");
		
		allContactsModifiedInLast90Days.setData("SQL:", "Select sAMAccountName,cn,sn,modifyTimestamp from $SEARCHBASE$ where objectClass=contact and modifyTimestamp  >= CurrentTimestamp -90 days subtreescope");
		
		allContactsModifiedInLast90Days.setData("File Name: ", "All_Contacts_Modified_In_Last_90_Days");
		
		allCheckList.add(allContactsModifiedInLast90Days);
		
		
		scrolledComposite_3.setContent(composite_4);
		scrolledComposite_3.setMinSize(composite_4.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		CTabItem tbtmComputers = new CTabItem(tabFolder, SWT.NONE);
		tbtmComputers.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/Computer_16x16.gif"));
		tbtmComputers.setText("Computers    ");
		
		final ScrolledComposite scrolledComposite_4 = new ScrolledComposite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		tbtmComputers.setControl(scrolledComposite_4);
		scrolledComposite_4.setExpandHorizontal(true);
		scrolledComposite_4.setExpandVertical(true);
		
		Composite composite_16 = new Composite(scrolledComposite_4, SWT.NONE);
		composite_16.setLayout(new GridLayout(1, false));
		
		Composite composite_17 = new Composite(composite_16, SWT.NONE);
		composite_17.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_composite_17 = new GridLayout(3, false);
		gl_composite_17.marginTop = 10;
		gl_composite_17.marginRight = 10;
		gl_composite_17.marginLeft = 10;
		gl_composite_17.marginHeight = 10;
		gl_composite_17.marginBottom = 10;
		composite_17.setLayout(gl_composite_17);
		
		Label label_24 = new Label(composite_17, SWT.NONE);
		label_24.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_computers.png"));
		label_24.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label label_25 = new Label(composite_17, SWT.NONE);
		label_25.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_created.png"));
		label_25.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label label_26 = new Label(composite_17, SWT.NONE);
		label_26.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_operatingsystem.png"));
		label_26.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		
		
		Button allComputers = new Button(composite_17, SWT.CHECK);
		allComputers.setText("All Computers");
		
		// All Computers selects operating system and service pack along with the timestamps; the
		// computer queries that follow select subsets of these columns.
		allComputers.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=computer subtreescope");
		
		allComputers.setData("File Name: ", "All_Computers");
		
		allCheckList.add(allComputers);
		
		Button allComputersCreatedToday = new Button(composite_17, SWT.CHECK);
		allComputersCreatedToday.setText("All Computers Created Today");
		
		allComputersCreatedToday.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,createTimeStamp from $SEARCHBASE$ where objectClass=computer and createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope");
		
		allComputersCreatedToday.setData("File Name: ", "All_Computers_Created_Today");
		
		allCheckList.add(allComputersCreatedToday);
		
		Button allComputersWindowsVista = new Button(composite_17, SWT.CHECK);
		allComputersWindowsVista.setText("Windows Vista");
		
		// A like pattern with a trailing % matches operatingSystem values that start with the
		// given text; the pattern is not quoted in these statements.
		allComputersWindowsVista.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack from $SEARCHBASE$ where objectClass=computer and operatingSystem like Windows Vista% subtreescope");
		
		allComputersWindowsVista.setData("File Name: ", "All_Computers_Windows_Vista");
		
		allCheckList.add(allComputersWindowsVista);
		
		Button disabledComputers = new Button(composite_17, SWT.CHECK);
		disabledComputers.setText("Disabled Computers");
		
		// Disabled and Enabled Computers differ only in = versus != on the userAccountControl test
		// with value 2.
		disabledComputers.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,userAccountControl from $SEARCHBASE$ where objectClass=computer and userAccountControl:1.2.840.113556.1.4.803:=2 subtreescope");
		
		disabledComputers.setData("File Name: ", "All_Computers_Disabled");
		
		allCheckList.add(disabledComputers);
		
		Button allComputersCreatedYesterday = new Button(composite_17, SWT.CHECK);
		allComputersCreatedYesterday.setText("All Computers Created Yesterday");
		
		allComputersCreatedYesterday.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,createTimeStamp from $SEARCHBASE$ where objectClass=computer and createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope");
		
		allComputersCreatedYesterday.setData("File Name: ", "All_Computers_Created_Yesterday");
		
		allCheckList.add(allComputersCreatedYesterday);
		
		
		
		Button windowsXPAllSP = new Button(composite_17, SWT.CHECK);
		windowsXPAllSP.setText("Windows XP");
		
		windowsXPAllSP.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack from $SEARCHBASE$ where objectClass=computer and operatingSystem like Windows XP% subtreescope");
		
		windowsXPAllSP.setData("File Name: ", "All_Computers_Windows_XP");
		
		allCheckList.add(windowsXPAllSP);
		
		Button enabledComputers = new Button(composite_17, SWT.CHECK);
		enabledComputers.setText("Enabled Computers");
		
		enabledComputers.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,userAccountControl from $SEARCHBASE$ where objectClass=computer and userAccountControl:1.2.840.113556.1.4.803:!=2 subtreescope");
		
		enabledComputers.setData("File Name: ", "All_Computers_Enabled");
		
		allCheckList.add(enabledComputers);
		
		Button allComputersCreatedInLast7Days = new Button(composite_17, SWT.CHECK);
		allComputersCreatedInLast7Days.setText("All Computers Created In Last 7 Days");
		
		allComputersCreatedInLast7Days.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,createTimeStamp from $SEARCHBASE$ where objectClass=computer and createTimestamp >= CurrentTimestamp -7 days subtreescope");
		
		allComputersCreatedInLast7Days.setData("File Name: ", "All_Computers_Created_In_Last_7_Days");
		
		allCheckList.add(allComputersCreatedInLast7Days);
		
		
		
		Button WindowsServer2003 = new Button(composite_17, SWT.CHECK);
		WindowsServer2003.setText("Windows Server 2003");
		
		WindowsServer2003.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack from $SEARCHBASE$ where objectClass=computer and operatingSystem like Windows Server 2003% subtreescope");
		
		WindowsServer2003.setData("File Name: ", "All_Computers_Windows_2003");
		
		allCheckList.add(WindowsServer2003);
		
		Button managedComputers = new Button(composite_17, SWT.CHECK);
		managedComputers.setText("Managed Computers");
		
		managedComputers.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,managedby from $SEARCHBASE$ where objectClass=computer and managedby is not null subtreescope");
		
		managedComputers.setData("File Name: ", "All_Computers_Managed");
		
		allCheckList.add(managedComputers);
		
		
		Button allComputersCreatedInLast30Days = new Button(composite_17, SWT.CHECK);
		allComputersCreatedInLast30Days.setText("All Computers Created In Last 30 Days");
		
		allComputersCreatedInLast30Days.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,createTimeStamp from $SEARCHBASE$ where objectClass=computer and createTimestamp >= CurrentTimestamp -30 days subtreescope");
		
		allComputersCreatedInLast30Days.setData("File Name: ", "All_Computers_Created_In_Last_30_Days");
		
		allCheckList.add(allComputersCreatedInLast30Days);
		
		
		Button window2000Server = new Button(composite_17, SWT.CHECK);
		window2000Server.setText("Window 2000 Server");
		
		// The box text reads Window 2000 Server, and the pattern matches operatingSystem values
		// starting with Windows Server 2000.
		window2000Server.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack from $SEARCHBASE$ where objectClass=computer and operatingSystem like Windows Server 2000% subtreescope");
		
		window2000Server.setData("File Name: ", "All_Computers_Windows_2000");
		
		allCheckList.add(window2000Server);
		
		Button unManagedComputers = new Button(composite_17, SWT.CHECK);
		unManagedComputers.setText("UnManaged Computers");
		
		unManagedComputers.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,managedby from $SEARCHBASE$ where objectClass=computer and managedby is null subtreescope");
		
		unManagedComputers.setData("File Name: ", "All_Computers_UnManaged");
		
		allCheckList.add(unManagedComputers);
		
		
		Button allComputersCreatedInLast60Days = new Button(composite_17, SWT.CHECK);
		allComputersCreatedInLast60Days.setText("All Computers Created In Last 60 Days");
		
		allComputersCreatedInLast60Days.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,createTimeStamp from $SEARCHBASE$ where objectClass=computer and createTimestamp >= CurrentTimestamp -60 days subtreescope");
		
		allComputersCreatedInLast60Days.setData("File Name: ", "All_Computers_Created_In_Last_60_Days");
		
		allCheckList.add(allComputersCreatedInLast60Days);
		
		
		Button windows2008Server = new Button(composite_17, SWT.CHECK);
		windows2008Server.setText("Windows 2008 Server");
		
		windows2008Server.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack from $SEARCHBASE$ where objectClass=computer and operatingSystem like Windows Server 2008% subtreescope");
		
		windows2008Server.setData("File Name: ", "All_Computers_Windows_2008");
		
		allCheckList.add(windows2008Server);
		
		Button recentlyDeletedComputers = new Button(composite_17, SWT.CHECK);
		recentlyDeletedComputers.setText("Recently Deleted Computers");
		
		// Quotes the objectClass value and adds the deleted-object control that processSql passes
		// to the exporter.
		recentlyDeletedComputers.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack from $SEARCHBASE$ where objectClass='computer' and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope");
		
		recentlyDeletedComputers.setData("File Name: ", "All_Computers_Recently_Deleted");
		
		allCheckList.add(recentlyDeletedComputers);
		
		Button allComputersCreatedInLast90Days = new Button(composite_17, SWT.CHECK);
		allComputersCreatedInLast90Days.setText("All Computers Created In Last 90 Days");
		
		allComputersCreatedInLast90Days.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,createTimeStamp from $SEARCHBASE$ where objectClass=computer and createTimestamp >= CurrentTimestamp -90 days subtreescope");
		
		allComputersCreatedInLast90Days.setData("File Name: ", "All_Computers_Created_In_Last_90_Days");
		
		allCheckList.add(allComputersCreatedInLast90Days);
		
		Button windows7 = new Button(composite_17, SWT.CHECK);
		windows7.setText("Windows 7");
		
		windows7.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack from $SEARCHBASE$ where objectClass=computer and operatingSystem like Windows 7% subtreescope");
		
		windows7.setData("File Name: ", "All_Computers_Windows_7");
		
		allCheckList.add(windows7);
		
		// Two fillers carry the operating-system list one more row down the third column for Non
		// Windows OS.
		new Label(composite_17, SWT.NONE);
		new Label(composite_17, SWT.NONE);
		Button nonWindowsOS = new Button(composite_17, SWT.CHECK);
		nonWindowsOS.setText("Non Windows OS");
		
		// Uses != against a Win* wildcard, selecting computers whose operatingSystem does not
		// match that pattern.
		nonWindowsOS.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack from $SEARCHBASE$ where objectClass=computer and operatingSystem !=Win* subtreescope");
		
		nonWindowsOS.setData("File Name: ", "All_Computers_Not_Windows_OS");
		
		allCheckList.add(nonWindowsOS);
		
		// The Modified header image starts column one of a new row. Each Modified box below is
		// followed by two fillers, so that list runs down the first column alone.
		Label label_27 = new Label(composite_17, SWT.NONE);
		label_27.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_modified.png"));
		new Label(composite_17, SWT.NONE);
		new Label(composite_17, SWT.NONE);
		Button allComputersModifiedToday = new Button(composite_17, SWT.CHECK);
		allComputersModifiedToday.setText("All Computers Modified Today");
		
		allComputersModifiedToday.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,modifyTimestamp from $SEARCHBASE$ where objectClass=computer and modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope");
		
		allComputersModifiedToday.setData("File Name: ", "All_Computers_Modified_Today");
		
		allCheckList.add(allComputersModifiedToday);
		
		new Label(composite_17, SWT.NONE);
		new Label(composite_17, SWT.NONE);
		Button allComputersModifiedYesterday = new Button(composite_17, SWT.CHECK);
		allComputersModifiedYesterday.setText("All Computers Modified Yesterday");
		
		allComputersModifiedYesterday.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,modifyTimestamp from $SEARCHBASE$ where objectClass=computer and modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope");
		
		allComputersModifiedYesterday.setData("File Name: ", "All_Computers_Modified_Yesterday");
		
		allCheckList.add(allComputersModifiedYesterday);
		
		new Label(composite_17, SWT.NONE);
		new Label(composite_17, SWT.NONE);
		Button allComputersModifiedInLast7Days = new Button(composite_17, SWT.CHECK);
		allComputersModifiedInLast7Days.setText("All Computers Modified In Last 7 Days");
		
		allComputersModifiedInLast7Days.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,modifyTimestamp from $SEARCHBASE$ where objectClass=computer and modifyTimestamp  >= CurrentTimestamp -7 days subtreescope");
		
		allComputersModifiedInLast7Days.setData("File Name: ", "All_Computers_Modified_In_Last_7_Days");
		
		allCheckList.add(allComputersModifiedInLast7Days);
		
		new Label(composite_17, SWT.NONE);
		new Label(composite_17, SWT.NONE);
		Button allComputersModifiedInLast30Days = new Button(composite_17, SWT.CHECK);
		allComputersModifiedInLast30Days.setText("All Computers Modified In Last 30 Days");
		
		allComputersModifiedInLast30Days.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,modifyTimestamp from $SEARCHBASE$ where objectClass=computer and modifyTimestamp  >= CurrentTimestamp -30 days subtreescope");
		
		allComputersModifiedInLast30Days.setData("File Name: ", "All_Computers_Modified_In_Last_30_Days");
		
		allCheckList.add(allComputersModifiedInLast30Days);
		
		new Label(composite_17, SWT.NONE);
		new Label(composite_17, SWT.NONE);
		Button allComputersModifiedInLast60Days = new Button(composite_17, SWT.CHECK);
		allComputersModifiedInLast60Days.setText("All Computers Modified In Last 60 Days");
		
		allComputersModifiedInLast60Days.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,modifyTimestamp from $SEARCHBASE$ where objectClass=computer and modifyTimestamp  >= CurrentTimestamp -60 days subtreescope");
		
		allComputersModifiedInLast60Days.setData("File Name: ", "All_Computers_Modified_In_Last_60_Days");
		
		allCheckList.add(allComputersModifiedInLast60Days);
		
		new Label(composite_17, SWT.NONE);
		new Label(composite_17, SWT.NONE);
		Button allComputersModifiedInLast90Days = new Button(composite_17, SWT.CHECK);
		allComputersModifiedInLast90Days.setText("All Computers Modified In Last 90 Days");
		
		allComputersModifiedInLast90Days.setData("SQL:", "Select sAMAccountName,operatingSystem,operatingSystemServicePack,modifyTimestamp from $SEARCHBASE$ where objectClass=computer and modifyTimestamp  >= CurrentTimestamp -90 days subtreescope");
		
		allComputersModifiedInLast90Days.setData("File Name: ", "All_Computers_Modified_In_Last_90_Days");
		
		allCheckList.add(allComputersModifiedInLast90Days);
		new Label(composite_17, SWT.NONE);
		new Label(composite_17, SWT.NONE);
		
		
		
		scrolledComposite_4.setContent(composite_16);
		scrolledComposite_4.setMinSize(composite_16.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		CTabItem tbtmPrinters = new CTabItem(tabFolder, SWT.NONE);
		tbtmPrinters.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/Print_16x16.gif"));
		tbtmPrinters.setText("Printers    ");
		
		final ScrolledComposite scrolledComposite_5 = new ScrolledComposite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		tbtmPrinters.setControl(scrolledComposite_5);
		scrolledComposite_5.setExpandHorizontal(true);
		scrolledComposite_5.setExpandVertical(true);
		
		Composite composite_18 = new Composite(scrolledComposite_5, SWT.NONE);
		composite_18.setLayout(new GridLayout(1, false));
		
		Composite composite_19 = new Composite(composite_18, SWT.NONE);
		composite_19.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_composite_19 = new GridLayout(3, false);
		gl_composite_19.marginTop = 10;
		gl_composite_19.marginRight = 10;
		gl_composite_19.marginLeft = 10;
		gl_composite_19.marginHeight = 10;
		gl_composite_19.marginBottom = 10;
		composite_19.setLayout(gl_composite_19);
		
		Label label_29 = new Label(composite_19, SWT.NONE);
		label_29.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		label_29.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_printers.png"));
		
		Label label_30 = new Label(composite_19, SWT.NONE);
		label_30.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		label_30.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_created.png"));
		
		Label label_33 = new Label(composite_19, SWT.NONE);
		label_33.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		label_33.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_modified.png"));
		
		
		
		Button all_Printers = new Button(composite_19, SWT.CHECK);
		all_Printers.setText("All Printers");
		
		// Printer queries select print-queue attributes instead of sAMAccountName and filter on
		// objectClass=printqueue.
		all_Printers.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue subtreescope");
		
		all_Printers.setData("File Name: ", "All_Printers");
		
		allCheckList.add(all_Printers);
		
		Button allPrintersCreatedToday = new Button(composite_19, SWT.CHECK);
		allPrintersCreatedToday.setText("All Printers Created Today");
		
		allPrintersCreatedToday.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp from $SEARCHBASE$ where objectClass=printqueue and createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope");
		
		allPrintersCreatedToday.setData("File Name: ", "All_Printers_Created_Today");
		
		allCheckList.add(allPrintersCreatedToday);
		
		Button allPrintersModifiedToday = new Button(composite_19, SWT.CHECK);
		allPrintersModifiedToday.setText("All Printers Modified Today");
		
		allPrintersModifiedToday.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue and modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope");
		
		allPrintersModifiedToday.setData("File Name: ", "All_Printers_Modified_Today");
		
		allCheckList.add(allPrintersModifiedToday);
		
		
		Button disabledPrinters = new Button(composite_19, SWT.CHECK);
		disabledPrinters.setText("Disabled Printers");
		
		// Disabled and Enabled Printers use the same userAccountControl bit test with value 2,
		// with = and != respectively.
		disabledPrinters.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp,modifyTimeStamp,userAccountControl from $SEARCHBASE$ where objectClass=printqueue and userAccountControl:1.2.840.113556.1.4.803:=2 subtreescope");
		
		disabledPrinters.setData("File Name: ", "All_Printers_Disabled");
		
		allCheckList.add(disabledPrinters);
		
		Button allPrintersCreatedYesterday = new Button(composite_19, SWT.CHECK);
		allPrintersCreatedYesterday.setText("All Printers Created Yesterday");
		
		allPrintersCreatedYesterday.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp from $SEARCHBASE$ where objectClass=printqueue and createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope");
		
		allPrintersCreatedYesterday.setData("File Name: ", "All_Printers_Created_Yesterday");
		
		allCheckList.add(allPrintersCreatedYesterday);
		
		
		
		Button allPrintersModifiedYesterday = new Button(composite_19, SWT.CHECK);
		allPrintersModifiedYesterday.setText("All Printers Modified Yesterday");
		
		allPrintersModifiedYesterday.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue and modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope");
		
		allPrintersModifiedYesterday.setData("File Name: ", "All_Printers_Modified_Yesterday");
		
		allCheckList.add(allPrintersModifiedYesterday);
		
		
		
		Button enabledPrinters = new Button(composite_19, SWT.CHECK);
		enabledPrinters.setText("Enabled Printers");
		
		enabledPrinters.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp,modifyTimeStamp,userAccountControl from $SEARCHBASE$ where objectClass=printqueue and userAccountControl:1.2.840.113556.1.4.803:!=2 subtreescope");
		
		enabledPrinters.setData("File Name: ", "All_Printers_Enabled");
		
		
		allCheckList.add(enabledPrinters);
		
		Button allPrintersCreatedInLast7Days = new Button(composite_19, SWT.CHECK);
		allPrintersCreatedInLast7Days.setText("All Printers Created In Last 7 Days");
		
		allPrintersCreatedInLast7Days.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp from $SEARCHBASE$ where objectClass=printqueue and createTimestamp >= CurrentTimestamp -7 days subtreescope");
		
		allPrintersCreatedInLast7Days.setData("File Name: ", "All_Printers_Created_In_Last_7_Days");
		
		allCheckList.add(allPrintersCreatedInLast7Days);
		
		
		
		Button allPrintersModifiedInLast7Days = new Button(composite_19, SWT.CHECK);
		allPrintersModifiedInLast7Days.setText("All Printers Modified In Last 7 Days");
		
		allPrintersModifiedInLast7Days.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue and modifyTimestamp  >= CurrentTimestamp -7 days subtreescope");
		
		allPrintersModifiedInLast7Days.setData("File Name: ", "All_Printers_Modified_In_Last_7_Days");
		
		allCheckList.add(allPrintersModifiedInLast7Days);
		
		
		
		Button managedPrinters = new Button(composite_19, SWT.CHECK);
		managedPrinters.setText("Managed Printers");
		
		// Managed Printers tests managedby is not null; UnManaged Printers tests is null.
		managedPrinters.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,managedby,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue and managedby is not null subtreescope");
		
		managedPrinters.setData("File Name: ", "All_Printers_Managed");
		
		allCheckList.add(managedPrinters);
		
		Button printersCreatedInLast30Days = new Button(composite_19, SWT.CHECK);
		printersCreatedInLast30Days.setText("All Printers Created In Last 30 Days");
		
		printersCreatedInLast30Days.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp from $SEARCHBASE$ where objectClass=printqueue and createTimestamp >= CurrentTimestamp -30 days subtreescope");
		
		printersCreatedInLast30Days.setData("File Name: ", "All_Printers_Created_In_Last_30_Days");
		
		allCheckList.add(printersCreatedInLast30Days);
		
		
		
		Button printersModifiedInLast30Days = new Button(composite_19, SWT.CHECK);
		printersModifiedInLast30Days.setText("All Printers Modified In Last 30 Days");
		
		printersModifiedInLast30Days.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue and modifyTimestamp  >= CurrentTimestamp -30 days subtreescope");
		
		printersModifiedInLast30Days.setData("File Name: ", "All_Printers_Modified_In_Last_30_Days");
		
		allCheckList.add(printersModifiedInLast30Days);
		
		Button unmanagedPrinters = new Button(composite_19, SWT.CHECK);
		unmanagedPrinters.setText("UnManaged Printers");
		
		unmanagedPrinters.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,managedby,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue and managedby is null subtreescope");
		
		unmanagedPrinters.setData("File Name: ", "All_Printers_UnManaged");
		
		allCheckList.add(unmanagedPrinters);
		
		
		
		Button allPrintersCreatedInLast60Days = new Button(composite_19, SWT.CHECK);
		allPrintersCreatedInLast60Days.setText("All Printers Created In Last 60 Days");
		
		allPrintersCreatedInLast60Days.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp from $SEARCHBASE$ where objectClass=printqueue and createTimestamp >= CurrentTimestamp -60 days subtreescope");
		
		allPrintersCreatedInLast60Days.setData("File Name: ", "All_Printers_Created_In_Last_60_Days");
		
		allCheckList.add(allPrintersCreatedInLast60Days);
		
		
		
		Button allPrintersModifiedInLast60Days = new Button(composite_19, SWT.CHECK);
		allPrintersModifiedInLast60Days.setText("All Printers Modified In Last 60 Days");
		
		allPrintersModifiedInLast60Days.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue and modifyTimestamp  >= CurrentTimestamp -60 days subtreescope");
		
		allPrintersModifiedInLast60Days.setData("File Name: ", "All_Printers_Modified_In_Last_60_Days");
		
		allCheckList.add(allPrintersModifiedInLast60Days);
		
		
		Button recentlyDeletedPrinters = new Button(composite_19, SWT.CHECK);
		recentlyDeletedPrinters.setText("Recently Deleted Printers");
		
		// Deleted printers use the deleted-object control like the other tabs' deleted boxes.
		recentlyDeletedPrinters.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp,modifyTimeStamp,isDeleted from $SEARCHBASE$ where objectClass=printqueue and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope");
		
		recentlyDeletedPrinters.setData("File Name: ", "All_Printers_Recently_Deleted");
		
		allCheckList.add(recentlyDeletedPrinters);
		
		Button printersCreatedInLast90Days = new Button(composite_19, SWT.CHECK);
		printersCreatedInLast90Days.setText("All Printers Created In Last 90 Days");
		
		printersCreatedInLast90Days.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,createTimeStamp from $SEARCHBASE$ where objectClass=printqueue and createTimestamp >= CurrentTimestamp -90 days subtreescope");
		
		printersCreatedInLast90Days.setData("File Name: ", "All_Printers_Created_In_Last_90_Days");
		
		allCheckList.add(printersCreatedInLast90Days);
		
		
		
		Button printersModifiedInLast90Days = new Button(composite_19, SWT.CHECK);
		printersModifiedInLast90Days.setText("All Printers Modified In Last 90 Days");
		
		printersModifiedInLast90Days.setData("SQL:", "Select printerName,serverName,location,driverName,uNCName,modifyTimeStamp from $SEARCHBASE$ where objectClass=printqueue and modifyTimestamp  >= CurrentTimestamp -90 days subtreescope");
		
		printersModifiedInLast90Days.setData("File Name: ", "All_Printers_Modified_In_Last_90_Days");
		
		allCheckList.add(printersModifiedInLast90Days);
		
		
		
		
		// Three fillers add an empty final row to the printer grid.
		new Label(composite_19, SWT.NONE);
		new Label(composite_19, SWT.NONE);
		new Label(composite_19, SWT.NONE);
		
		
		scrolledComposite_5.setContent(composite_18);
		scrolledComposite_5.setMinSize(composite_18.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		CTabItem tbtmExchange = new CTabItem(tabFolder, SWT.NONE);
		tbtmExchange.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/exchange_16x16.gif"));
		tbtmExchange.setText("Exchange    ");
		
		final ScrolledComposite scrolledComposite_6 = new ScrolledComposite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		tbtmExchange.setControl(scrolledComposite_6);
		scrolledComposite_6.setExpandHorizontal(true);
		scrolledComposite_6.setExpandVertical(true);
		
		Composite composite_20 = new Composite(scrolledComposite_6, SWT.NONE);
		composite_20.setLayout(new GridLayout(1, false));
		
		Composite composite_21 = new Composite(composite_20, SWT.NONE);
		composite_21.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_composite_21 = new GridLayout(3, false);
		gl_composite_21.marginTop = 10;
		gl_composite_21.marginRight = 10;
		gl_composite_21.marginLeft = 10;
		gl_composite_21.marginHeight = 10;
		gl_composite_21.marginBottom = 10;
		composite_21.setLayout(gl_composite_21);
		
		Label label_31 = new Label(composite_21, SWT.NONE);
		label_31.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_exchange.png"));
		label_31.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Label label_34 = new Label(composite_21, SWT.NONE);
		label_34.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_receipientSetttings.png"));
		label_34.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Label label_35 = new Label(composite_21, SWT.NONE);
		label_35.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_featureBased.png"));
		label_35.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		
		
		Button mailbox_Enabled_Users = new Button(composite_21, SWT.CHECK);
		mailbox_Enabled_Users.setText("Mailbox Enabled Users");
		
		// Mailbox users here must have both mailNickname and msExchHomeServerName. Most mailbox
		// boxes on this tab repeat that pair of tests after the common user tests.
		mailbox_Enabled_Users.setData("SQL:", "Select sAMAccountName,cn,mailNickname,msExchHomeServerName,proxyAddresses,createTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null subtreescope");
		
		mailbox_Enabled_Users.setData("File Name: ", "Exchange_Mailbox_Enabled_Users");
		
		allCheckList.add(mailbox_Enabled_Users);
		
		Button default_Sending_Size = new Button(composite_21, SWT.CHECK);
		default_Sending_Size.setText("Default Sending Size");
		
		// Default and Restricted pairs split mailbox users by whether one limit attribute is
		// absent or present: submissionContLength for sending, msExchRecipLimit for recipients and
		// delivContLength for receiving.
		default_Sending_Size.setData("SQL:", "Select sAMAccountName,cn,sn,mailNickname,msExchHomeServerName,submissionContLength,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and submissionContLength is null subtreescope");
		
		default_Sending_Size.setData("File Name: ", "Exchange_Default_Sending_Size");
		
		allCheckList.add(default_Sending_Size);
		
		Button outlook_Web_Access_Enabled_Users = new Button(composite_21, SWT.CHECK);
		outlook_Web_Access_Enabled_Users.setText("Outlook Web Access Enabled Users");
		
		// Both Outlook Web Access boxes test protocolsettings against wildcard patterns joined by
		// or; the patterns are kept exactly as written.
		outlook_Web_Access_Enabled_Users.setData("SQL:", "Select sAMAccountName,sn,cn,msExchHomeServerName,mailNickname,protocolsettings from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and (protocolsettings=*HTTP\ufffd1\ufffd1* or protocolsettings!=*OWA\ufffd0*) subtreescope");
		
		outlook_Web_Access_Enabled_Users.setData("File Name: ", "Exchange_Outlook_Web_Access_Enabled_Users");
		
		allCheckList.add(outlook_Web_Access_Enabled_Users);
		
		Button mail_Enabled_Users = new Button(composite_21, SWT.CHECK);
		mail_Enabled_Users.setText("Mail Enabled Users");
		
		mail_Enabled_Users.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,targetAddress from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and  mailNickname is not null and targetAddress is not null subtreescope");
		
		mail_Enabled_Users.setData("File Name: ", "Exchange_Mail_Enabled_Users");
		
		allCheckList.add(mail_Enabled_Users);
		
		Button restricted_Sending_Size = new Button(composite_21, SWT.CHECK);
		restricted_Sending_Size.setText("Restricted Sending Size");
		
		restricted_Sending_Size.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,submissionContLength from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and submissionContLength is not null subtreescope");
		
		restricted_Sending_Size.setData("File Name: ", "Exchange_Restricted_Sending_Size");
		
		allCheckList.add(restricted_Sending_Size);
		
		Button outlook_Web_Access_Disabled_Users = new Button(composite_21, SWT.CHECK);
		outlook_Web_Access_Disabled_Users.setText("Outlook Web Access Disabled Users");
		
		outlook_Web_Access_Disabled_Users.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,protocolsettings from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and (protocolsettings=*HTTP\ufffd0\ufffd1* or protocolsettings=*OWA\ufffd0*) subtreescope");
		
		outlook_Web_Access_Disabled_Users.setData("File Name: ", "Exchange_Outlook_Web_Access_Disabled_Users");
		
		allCheckList.add(outlook_Web_Access_Disabled_Users);
		
		Button mail_Enabled_Groups = new Button(composite_21, SWT.CHECK);
		mail_Enabled_Groups.setText("Mail Enabled Groups");
		
		// Selects groups by mailNickname, unlike the Groups tab's Mail Enabled Groups, which tests
		// mail and excludes one sAMAccountType value.
		mail_Enabled_Groups.setData("SQL:", "Select sAMAccountName,sn,cn,mail,mailNickname,groupType from $SEARCHBASE$ where objectClass=group and  mailNickname is not null subtreescope");
		
		mail_Enabled_Groups.setData("File Name: ", "Exchange_Mail_Enabled_Groups");
		
		allCheckList.add(mail_Enabled_Groups);
		
		Button defaultRecipientSize = new Button(composite_21, SWT.CHECK);
		defaultRecipientSize.setText("Default Recipient Size");
		
		defaultRecipientSize.setData("SQL:", "Select sAMAccountName,mailNickname,msExchHomeServerName,msExchRecipLimit from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and msExchRecipLimit is null subtreescope");
		
		defaultRecipientSize.setData("File Name: ", "Exchange_Default_Recipient_Size");
		
		allCheckList.add(defaultRecipientSize);
		
		Button pOP3_Enabled_Users = new Button(composite_21, SWT.CHECK);
		pOP3_Enabled_Users.setText("POP3 Enabled Users");
		
		pOP3_Enabled_Users.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,protocolsettings from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and (protocolsettings=*POP3\ufffd1*) subtreescope");
		
		pOP3_Enabled_Users.setData("File Name: ", "Exchange_POP3 Enabled Users");
		
		allCheckList.add(pOP3_Enabled_Users);
		
		Button users_with_Email_Proxy_Enabled = new Button(composite_21, SWT.CHECK);
		users_with_Email_Proxy_Enabled.setText("Users with Email Proxy Enabled");
		
		users_with_Email_Proxy_Enabled.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,proxyAddresses from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and  mailNickname is not null and proxyAddresses is not null subtreescope");
		
		users_with_Email_Proxy_Enabled.setData("File Name: ", "Exchange_Users_with_Email_Proxy_Enabled");
		
		allCheckList.add(users_with_Email_Proxy_Enabled);
		
		Button restricted_recipient_size = new Button(composite_21, SWT.CHECK);
		restricted_recipient_size.setText("Restricted recipient size");
		
		restricted_recipient_size.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,msExchRecipLimit from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and msExchRecipLimit is not null subtreescope");
		
		restricted_recipient_size.setData("File Name: ", "Exchange_Restricted_Recipient_Size");
		
		allCheckList.add(restricted_recipient_size);
		
		Button pOP3_Disabled_Users = new Button(composite_21, SWT.CHECK);
		pOP3_Disabled_Users.setText("POP3 Disabled Users");
		
		pOP3_Disabled_Users.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,protocolsettings from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and (protocolsettings=*POP3\ufffd0*) subtreescope");
		
		pOP3_Disabled_Users.setData("File Name: ", "Exchange_POP3_Disabled_Users");
		
		allCheckList.add(pOP3_Disabled_Users);
		
		Button users_with_Email_Proxy_Disabled = new Button(composite_21, SWT.CHECK);
		users_with_Email_Proxy_Disabled.setText("Users with Email Proxy Disabled");
		
		users_with_Email_Proxy_Disabled.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,proxyAddresses from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and  mailNickname is not null and proxyAddresses is null subtreescope");
		
		users_with_Email_Proxy_Disabled.setData("File Name: ", "Exchange_Users_With_Email_Proxy_Disabled");
		
		allCheckList.add(users_with_Email_Proxy_Disabled);
		
		Button default_Receiving_size = new Button(composite_21, SWT.CHECK);
		default_Receiving_size.setText("Default Receiving size");
		
		default_Receiving_size.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,delivContLength from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and delivContLength is null subtreescope");
		
		default_Receiving_size.setData("File Name: ", "Exchange_Default_Receiving_Size");
		
		allCheckList.add(default_Receiving_size);
		
		Button iMAP4_Enabled_Users = new Button(composite_21, SWT.CHECK);
		iMAP4_Enabled_Users.setText("IMAP4 Enabled Users");
		
		iMAP4_Enabled_Users.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,protocolsettings from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and (protocolsettings=*IMAP4\ufffd1*) subtreescope");
		
		iMAP4_Enabled_Users.setData("File Name: ", "Exchange_IMAP4_Enabled_Users");
		
		allCheckList.add(iMAP4_Enabled_Users);
		// First-column filler so Restricted Receiving size sits under its Default counterpart in
		// the middle column.
		new Label(composite_21, SWT.NONE);
		
		Button restricted_Receiving_size = new Button(composite_21, SWT.CHECK);
		restricted_Receiving_size.setText("Restricted Receiving size");
		
		restricted_Receiving_size.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,delivContLength from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and delivContLength is not null subtreescope");
		
		restricted_Receiving_size.setData("File Name: ", "Exchange_Restricted_Receiving_Size");
		
		allCheckList.add(restricted_Receiving_size);
		
		Button iMAP4_Disabled_Users = new Button(composite_21, SWT.CHECK);
		iMAP4_Disabled_Users.setText("IMAP4 Disabled Users");
		
		iMAP4_Disabled_Users.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,protocolsettings from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and (protocolsettings=*IMAP4\ufffd0*) subtreescope");
		
		iMAP4_Disabled_Users.setData("File Name: ", "Exchange_IMAP4_Disabled_Users");
		
		allCheckList.add(iMAP4_Disabled_Users);
		
		Label label_36 = new Label(composite_21, SWT.NONE);
		label_36.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_mailbox_settings.png"));
		
		Button accept_Messages_from_Everyone = new Button(composite_21, SWT.CHECK);
		accept_Messages_from_Everyone.setText("Accept Messages from Everyone");
		
		// Accept Messages from Everyone requires that neither authOrig nor unauthOrig be set;
		// Accept Messages Restricted below takes users where either is set. Both require
		// mailNickname plus at least one of homeMDB, msExchHomeServerName or targetAddress.
		accept_Messages_from_Everyone.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,homeMDB,targetAddress,authOrig,unauthOrig from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and (homeMDB is not null or msExchHomeServerName is not null or targetAddress is not null) and authOrig is null and unauthOrig is null subtreescope");
		
		accept_Messages_from_Everyone.setData("File Name: ", "Exchange_Accept_Messages_from_Everyone");
		
		allCheckList.add(accept_Messages_from_Everyone);
		
		Button btnOutlookMobileAccess = new Button(composite_21, SWT.CHECK);
		btnOutlookMobileAccess.setText("Outlook Mobile Access (OMA) Enabled Users");
		
		// OMA counts as enabled when msExchOmaAdminWirelessEnable is absent or its bit test with 2
		// does not match. The user must also have home or msExchHomeServerName set.
		btnOutlookMobileAccess.setData("SQL:", "Select cn,sAMAccountName,msExchHomeServerName,msExchOmaAdminWirelessEnable,msExchOmaAdminWirelessEnable,mailNickname,home from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and  mailnickname is not null  and (home is not null or msExchHomeServerName is not null)  and (msExchOmaAdminWirelessEnable is null  or (msExchOmaAdminWirelessEnable:1.2.840.113556.1.4.803:!=2)) subtreescope");
		
		btnOutlookMobileAccess.setData("File Name: ", "Exchange_Outlook_Mobile_Access_Enabled_Users");
		
		allCheckList.add(btnOutlookMobileAccess);
		
		Button default_storage_limit = new Button(composite_21, SWT.CHECK);
		default_storage_limit.setText("Default storage limit");
		
		// mDBUseDefaults=TRUE here and FALSE in Mailbox size limits below split mailbox users into
		// default and custom storage settings.
		default_storage_limit.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,mDBUseDefaults from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and mDBUseDefaults=TRUE subtreescope");
		
		default_storage_limit.setData("File Name: ", "Exchange_Default_Storage_Limit");
		
		allCheckList.add(default_storage_limit);
		
		Button accept_Messages_Restricted = new Button(composite_21, SWT.CHECK);
		accept_Messages_Restricted.setText("Accept Messages Restricted");
		
		accept_Messages_Restricted.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,homeMDB,targetAddress,authOrig from $SEARCHBASE$  where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and (homeMDB is not null or msExchHomeServerName is not null or targetAddress is not null) and (authOrig is not null or unauthOrig is not null) subtreescope");
		
		accept_Messages_Restricted.setData("File Name: ", "Exchange_Accept_Restricted_Messages");
		
		allCheckList.add(accept_Messages_Restricted);
		new Label(composite_21, SWT.NONE);
		
		Button mailbox_size_limits = new Button(composite_21, SWT.CHECK);
		mailbox_size_limits.setText("Mailbox size limits");
		
		mailbox_size_limits.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,mDBUseDefaults from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and mailNickname is not null and msExchHomeServerName is not null and mDBUseDefaults=FALSE subtreescope");
		
		mailbox_size_limits.setData("File Name: ", "Exchange_Mailbox_Size_Limits");
		
		allCheckList.add(mailbox_size_limits);
		// Six fillers finish the Mailbox size limits row, leave one blank row, and take the first
		// cell of the next, so the mailbox-users image lands in the middle column.
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		
		Label label_37 = new Label(composite_21, SWT.NONE);
		label_37.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_mailbox_users.png"));
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		
		Button hiddenfromexchangeaddresslists = new Button(composite_21, SWT.CHECK);
		hiddenfromexchangeaddresslists.setText("Hidden from exchange address lists");
		
		// Hidden tests msExchHideFromAddressLists=TRUE. Unhidden below also accepts users with no
		// value for that attribute.
		hiddenfromexchangeaddresslists.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,msExchHideFromAddressLists from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and msExchHideFromAddressLists=TRUE subtreescope");
		
		hiddenfromexchangeaddresslists.setData("File Name: ", "Exchange_Users_Hidden_From_Exchange_Address_Lists");
		
		allCheckList.add(hiddenfromexchangeaddresslists);
		// Two fillers between each box keep Hidden, Unhidden and the forwarding box in the middle
		// column under their image.
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		
		Button unhidden_from_exchange_address_lists = new Button(composite_21, SWT.CHECK);
		unhidden_from_exchange_address_lists.setText("Unhidden from exchange address lists");
		
		unhidden_from_exchange_address_lists.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,msExchHideFromAddressLists from $SEARCHBASE$  where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and (msExchHideFromAddressLists=FALSE or msExchHideFromAddressLists is null) subtreescope");
		
		unhidden_from_exchange_address_lists.setData("File Name: ", "Exchange_Users_UnHidden_From_Exchange_Address_Lists");
		
		allCheckList.add(unhidden_from_exchange_address_lists);
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		
		Button mail_is_forwarded_to_another = new Button(composite_21, SWT.CHECK);
		mail_is_forwarded_to_another.setText("Mail is forwarded to another");
		
		// Forwarding is detected by altRecipient being set; the mailbox tests used by the other
		// boxes are not applied here.
		mail_is_forwarded_to_another.setData("SQL:", "Select sAMAccountName,sn,cn,mailNickname,msExchHomeServerName,altRecipient from $SEARCHBASE$ where objectCategory='person' and objectClass='user' and sAMAccountType!=805306370 and altRecipient is not null subtreescope");
		
		mail_is_forwarded_to_another.setData("File Name: ", "Exchange_Users_Mail_Is_forwarded_To_Another");
		
		allCheckList.add(mail_is_forwarded_to_another);
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		new Label(composite_21, SWT.NONE);
		
		
		scrolledComposite_6.setContent(composite_20);
		scrolledComposite_6.setMinSize(composite_20.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		CTabItem tbtmOrganizationalUnit = new CTabItem(tabFolder, SWT.NONE);
		tbtmOrganizationalUnit.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/organizational_unit.gif"));
		tbtmOrganizationalUnit.setText("Organizational Unit    ");
		
		final ScrolledComposite scrolledComposite_7 = new ScrolledComposite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		tbtmOrganizationalUnit.setControl(scrolledComposite_7);
		scrolledComposite_7.setExpandHorizontal(true);
		scrolledComposite_7.setExpandVertical(true);
		
		Composite composite_22 = new Composite(scrolledComposite_7, SWT.NONE);
		composite_22.setLayout(new GridLayout(1, false));
		
		Composite composite_23 = new Composite(composite_22, SWT.NONE);
		composite_23.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_composite_23 = new GridLayout(3, false);
		gl_composite_23.marginTop = 10;
		gl_composite_23.marginRight = 10;
		gl_composite_23.marginLeft = 10;
		gl_composite_23.marginHeight = 10;
		gl_composite_23.marginBottom = 10;
		composite_23.setLayout(gl_composite_23);
		
		Label label_40 = new Label(composite_23, SWT.NONE);
		label_40.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_organizational_units.png"));
		label_40.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Label label_38 = new Label(composite_23, SWT.NONE);
		label_38.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_modified.png"));
		label_38.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Label label_39 = new Label(composite_23, SWT.NONE);
		label_39.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_created.png"));
		label_39.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Button allOrganizationalUnits = new Button(composite_23, SWT.CHECK);
		allOrganizationalUnits.setText("All Organizational Units");
		
		// Every OU query selects the same five columns and differs only in its time window.
		allOrganizationalUnits.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit subtreescope");
		
		allOrganizationalUnits.setData("File Name: ", "All_Organizational_Units");
		
		allCheckList.add(allOrganizationalUnits);
		
		Button allOusModifiedToday = new Button(composite_23, SWT.CHECK);
		allOusModifiedToday.setText("All OU's Modified Today");
		
		allOusModifiedToday.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope");
		
		allOusModifiedToday.setData("File Name: ", "All_Organizational_Units_Modified_Today");
		
		allCheckList.add(allOusModifiedToday);
		
		
		Button all_OUs_Created_Today = new Button(composite_23, SWT.CHECK);
		all_OUs_Created_Today.setText("All OU's Created Today");
		
		all_OUs_Created_Today.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope");
		
		all_OUs_Created_Today.setData("File Name: ", "All_Organizational_Units_Created_Today");
		
		allCheckList.add(all_OUs_Created_Today);
		// First-column filler. Below the first row, Modified boxes stay in the middle column and
		// Created boxes in the third.
		new Label(composite_23, SWT.NONE);
		
		
		Button allOUsModifiedYesterday = new Button(composite_23, SWT.CHECK);
		allOUsModifiedYesterday.setText("All OU's Modified Yesterday");
		
		allOUsModifiedYesterday.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope");
		
		allOUsModifiedYesterday.setData("File Name: ", "All_Organizational_Units_Modified_Yesterday");
		
		allCheckList.add(allOUsModifiedYesterday);
		
		
		Button all_OUs_Created_Yesterday = new Button(composite_23, SWT.CHECK);
		all_OUs_Created_Yesterday.setText("All OU's Created Yesterday");
		
		all_OUs_Created_Yesterday.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope");
		
		all_OUs_Created_Yesterday.setData("File Name: ", "All_Organizational_Units_Created_Yesterday");
		
		allCheckList.add(all_OUs_Created_Yesterday);
		new Label(composite_23, SWT.NONE);
		
		
		Button allOUsModifiedInLast7Days = new Button(composite_23, SWT.CHECK);
		allOUsModifiedInLast7Days.setText("All OU's Modified In Last 7 Days");
		
		allOUsModifiedInLast7Days.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and modifyTimestamp  >= CurrentTimestamp -7 days subtreescope");
		
		allOUsModifiedInLast7Days.setData("File Name: ", "All_Organizational_Units_Modified_In_Last_7_Days");
		
		allCheckList.add(allOUsModifiedInLast7Days);
		
		
		Button all_OUs_Created_In_Last_7_Days = new Button(composite_23, SWT.CHECK);
		all_OUs_Created_In_Last_7_Days.setText("All OU's Created In Last 7 Days");
		
		all_OUs_Created_In_Last_7_Days.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and createTimestamp >= CurrentTimestamp -7 days subtreescope");
		
		all_OUs_Created_In_Last_7_Days.setData("File Name: ", "All_Organizational_Units_Created_In_Last_7_Days");
		
		allCheckList.add(all_OUs_Created_In_Last_7_Days);
		
		new Label(composite_23, SWT.NONE);
		
		
		Button allOUsModifiedInLast30Days = new Button(composite_23, SWT.CHECK);
		allOUsModifiedInLast30Days.setText("All OU's Modified In Last 30 Days");
		
		allOUsModifiedInLast30Days.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and modifyTimestamp  >= CurrentTimestamp -30 days subtreescope");
		
		allOUsModifiedInLast30Days.setData("File Name: ", "All_Organizational_Units_Modified_In_Last_30_Days");
		
		allCheckList.add(allOUsModifiedInLast30Days);
		
		
		
		
		Button all_OUs_Created_In_Last_30_Days = new Button(composite_23, SWT.CHECK);
		all_OUs_Created_In_Last_30_Days.setText("All OU's Created In Last 30 Days");
		
		all_OUs_Created_In_Last_30_Days.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and createTimestamp >= CurrentTimestamp -30 days subtreescope");
		
		all_OUs_Created_In_Last_30_Days.setData("File Name: ", "All_Organizational_Units_Created_In_Last_30_Days");
		
		allCheckList.add(all_OUs_Created_In_Last_30_Days);
		new Label(composite_23, SWT.NONE);
		
		
		
		Button allOUsModifiedInLast60Days = new Button(composite_23, SWT.CHECK);
		allOUsModifiedInLast60Days.setText("All OU's Modified In Last 60 Days");
		
		allOUsModifiedInLast60Days.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and modifyTimestamp  >= CurrentTimestamp -60 days subtreescope");
		
		allOUsModifiedInLast60Days.setData("File Name: ", "All_Organizational_Units_Modified_In_Last_60_Days");
		
		allCheckList.add(allOUsModifiedInLast60Days);
		
		
		Button all_OUs_Created_In_Last_60_Days = new Button(composite_23, SWT.CHECK);
		all_OUs_Created_In_Last_60_Days.setText("All OU's Created In Last 60 Days");
		
		all_OUs_Created_In_Last_60_Days.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and createTimestamp >= CurrentTimestamp -60 days subtreescope");
		
		all_OUs_Created_In_Last_60_Days.setData("File Name: ", "All_Organizational_Units_Created_In_Last_60_Days");
		
		allCheckList.add(all_OUs_Created_In_Last_60_Days);
		
		new Label(composite_23, SWT.NONE);
		
		
		Button allOUsModifiedInLast90Days = new Button(composite_23, SWT.CHECK);
		allOUsModifiedInLast90Days.setText("All OU's Modified In Last 90 Days");
		
		allOUsModifiedInLast90Days.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and modifyTimestamp  >= CurrentTimestamp -90 days subtreescope");
		
		allOUsModifiedInLast90Days.setData("File Name: ", "All_Organizational_Units_Modified_In_Last_90_Days");
		
		allCheckList.add(allOUsModifiedInLast90Days);
		
		
		Button all_OUs_Created_Last_90_Days = new Button(composite_23, SWT.CHECK);
		all_OUs_Created_Last_90_Days.setText("All OU's Created In Last 90 Days");
		
		all_OUs_Created_Last_90_Days.setData("SQL:", "Select name,ou,isCriticalSystemObject,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=organizationalUnit and createTimestamp >= CurrentTimestamp -90 days subtreescope");
		
		all_OUs_Created_Last_90_Days.setData("File Name: ", "All_Organizational_Units_Created_In_Last_90_Days");
		
		allCheckList.add(all_OUs_Created_Last_90_Days);
		
		
		scrolledComposite_7.setContent(composite_22);
		scrolledComposite_7.setMinSize(composite_22.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		CTabItem tbtmGpos = new CTabItem(tabFolder, SWT.NONE);
		tbtmGpos.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/gpos.gif"));
		tbtmGpos.setText("GPOs    ");
		
		final ScrolledComposite scrolledComposite_8 = new ScrolledComposite(tabFolder, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		tbtmGpos.setControl(scrolledComposite_8);
		scrolledComposite_8.setExpandHorizontal(true);
		scrolledComposite_8.setExpandVertical(true);
		
		Composite composite_24 = new Composite(scrolledComposite_8, SWT.NONE);
		composite_24.setLayout(new GridLayout(1, false));
		
		Composite composite_25 = new Composite(composite_24, SWT.NONE);
		composite_25.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gl_composite_25 = new GridLayout(3, false);
		gl_composite_25.marginTop = 10;
		gl_composite_25.marginRight = 10;
		gl_composite_25.marginLeft = 10;
		gl_composite_25.marginHeight = 10;
		gl_composite_25.marginBottom = 10;
		composite_25.setLayout(gl_composite_25);
		
		Label label_41 = new Label(composite_25, SWT.NONE);
		label_41.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_gpos.png"));
		label_41.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Label label_42 = new Label(composite_25, SWT.NONE);
		label_42.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_modified.png"));
		label_42.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Label label_43 = new Label(composite_25, SWT.NONE);
		label_43.setImage(SWTResourceManager.getImage(AuditExportDialogPdf.class, "/com/britefen/images/audit_created.png"));
		label_43.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		
		Button allGPOS = new Button(composite_25, SWT.CHECK);
		allGPOS.setText("All GPOs");
		
		allGPOS.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer subtreescope");
		
		allGPOS.setData("File Name: ", "All_GPOs");
		
		allCheckList.add(allGPOS);
		
		Button allGPOsModifiedToday = new Button(composite_25, SWT.CHECK);
		allGPOsModifiedToday.setText("All GPOs Modified Today");
		
		allGPOsModifiedToday.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and modifyTimestamp  <= CurrentEndofDay and modifyTimestamp  >=CurrentStartofDay subtreescope");
		
		allGPOsModifiedToday.setData("File Name: ", "All_GPOs_Modified_Today");
		
		allCheckList.add(allGPOsModifiedToday);
		
		
		Button allGPOsCreatedToday = new Button(composite_25, SWT.CHECK);
		allGPOsCreatedToday.setText("All GPOs Created Today");
		
		allGPOsCreatedToday.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and createTimestamp <= CurrentEndofDay and createTimestamp >=CurrentStartofDay subtreescope");
		
		allGPOsCreatedToday.setData("File Name: ", "All_GPOs_Created_Today");
		
		allCheckList.add(allGPOsCreatedToday);
		
		
		Button allDeletedGPOs = new Button(composite_25, SWT.CHECK);
		allDeletedGPOs.setText("All Deleted GPOs");
		
		// Deleted GPOs add the deleted-object control and select isDeleted as a column.
		allDeletedGPOs.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp,isDeleted from $SEARCHBASE$ where objectClass=groupPolicyContainer and isDeleted=TRUE add ldapcontrols('1.2.840.113556.1.4.417') subtreescope");
		
		allDeletedGPOs.setData("File Name: ", "All_GPOs_Recently_Deleted");
		
		allCheckList.add(allDeletedGPOs);
		
		
		Button gposModifiedYesterday = new Button(composite_25, SWT.CHECK);
		gposModifiedYesterday.setText("All GPOs Modified Yesterday");
		
		gposModifiedYesterday.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and modifyTimestamp  <= CurrentEndofDay -1 days and modifyTimestamp  >=CurrentStartofDay -1 days subtreescope");
		
		gposModifiedYesterday.setData("File Name: ", "All_GPOs_Modified_Yesterday");
		
		allCheckList.add(gposModifiedYesterday);
		
		
		Button allGPOCreatedYesterday = new Button(composite_25, SWT.CHECK);
		allGPOCreatedYesterday.setText("All GPOs Created Yesterday");
		
		allGPOCreatedYesterday.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and createTimestamp <= CurrentEndofDay -1 days and createTimestamp >=CurrentStartofDay -1 days subtreescope");
		
		allGPOCreatedYesterday.setData("File Name: ", "All_GPOs_Created_Yesterday");
		
		allCheckList.add(allGPOCreatedYesterday);
		
		
		Button allDisabledGPOs = new Button(composite_25, SWT.CHECK);
		allDisabledGPOs.setText("All Disabled GPOs");
		
		// All Disabled GPOs match flags=3. User Settings Disabled GPOs match flags 1 or 3, so
		// every GPO in this export also appears there.
		allDisabledGPOs.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp,flags from $SEARCHBASE$ where objectClass=groupPolicyContainer and flags=3 subtreescope");
		
		allDisabledGPOs.setData("File Name: ", "All_GPOs_Disabled");
		
		allCheckList.add(allDisabledGPOs);
		
		Button gposModifiedInLast7Days = new Button(composite_25, SWT.CHECK);
		gposModifiedInLast7Days.setText("All GPOs Modified In Last 7 Days");
		
		gposModifiedInLast7Days.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and modifyTimestamp  >= CurrentTimestamp -7 days subtreescope");
		
		gposModifiedInLast7Days.setData("File Name: ", "All_GPOs_Modified_In_Last_7_Days");
		
		allCheckList.add(gposModifiedInLast7Days);
		
		
		Button gpoCreatedInLast7Days = new Button(composite_25, SWT.CHECK);
		gpoCreatedInLast7Days.setText("All GPOs Created In Last 7 Days");
		
		gpoCreatedInLast7Days.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and createTimestamp >= CurrentTimestamp -7 days subtreescope");
		
		gpoCreatedInLast7Days.setData("File Name: ", "All_GPOs_Created_In_Last_7_Days");
		
		allCheckList.add(gpoCreatedInLast7Days);
		
		
		Button userSettingsDisabledGPOs = new Button(composite_25, SWT.CHECK);
		userSettingsDisabledGPOs.setToolTipText("");
		userSettingsDisabledGPOs.setText("User Settings Disabled GPOs");
		
		userSettingsDisabledGPOs.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp,flags from $SEARCHBASE$ where objectClass=groupPolicyContainer and (flags=3 or flags=1) subtreescope");
		
		userSettingsDisabledGPOs.setData("File Name: ", "All_GPOs_User_Settings_Disabled");
		
		allCheckList.add(userSettingsDisabledGPOs);
		
		
		Button gposModifiedInLast30Days = new Button(composite_25, SWT.CHECK);
		gposModifiedInLast30Days.setText("All GPOs Modified In Last 30 Days");
		
		gposModifiedInLast30Days.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and modifyTimestamp  >= CurrentTimestamp -30 days subtreescope");
		
		gposModifiedInLast30Days.setData("File Name: ", "All_GPOs_Modified_In_Last_30_Days");
		
		allCheckList.add(gposModifiedInLast30Days);
		
		Button allGPOsCreatedInLast30Days = new Button(composite_25, SWT.CHECK);
		allGPOsCreatedInLast30Days.setText("All GPOs Created In Last 30 Days");
		
		allGPOsCreatedInLast30Days.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and createTimestamp >= CurrentTimestamp -30 days subtreescope");
		
		allGPOsCreatedInLast30Days.setData("File Name: ", "All_GPOs_Created_In_Last_30_Days");
		
		allCheckList.add(allGPOsCreatedInLast30Days);
		
		
		
		// First-column filler; the disabled-GPO list ends and the Modified and Created lists
		// continue in columns two and three.
		new Label(composite_25, SWT.NONE);
		
		
		
		Button gposModifiedInLast60Days = new Button(composite_25, SWT.CHECK);
		gposModifiedInLast60Days.setText("All GPOs Modified In Last 60 Days");
		
		gposModifiedInLast60Days.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and modifyTimestamp  >= CurrentTimestamp -60 days subtreescope");
		
		gposModifiedInLast60Days.setData("File Name: ", "All_GPOs_Modified_In_Last_60_Days");
		
		allCheckList.add(gposModifiedInLast60Days);
		
		
		Button gposCreatedInLast60Days = new Button(composite_25, SWT.CHECK);
		gposCreatedInLast60Days.setText("All GPOs Created In Last 60 Days");
		
		gposCreatedInLast60Days.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and createTimestamp >= CurrentTimestamp -60 days subtreescope");
		
		gposCreatedInLast60Days.setData("File Name: ", "All_GPOs_Created_In_Last_60_Days");
		
		allCheckList.add(gposCreatedInLast60Days);
		
		
		
		new Label(composite_25, SWT.NONE);
		
		
		Button gposModifiedINLast90Days = new Button(composite_25, SWT.CHECK);
		gposModifiedINLast90Days.setText("All GPOs Modified In Last 90 Days");
		
		gposModifiedINLast90Days.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and modifyTimestamp  >= CurrentTimestamp -90 days subtreescope");
		
		gposModifiedINLast90Days.setData("File Name: ", "All_GPOs_Modified_In_Last_90_Days");
		
		allCheckList.add(gposModifiedINLast90Days);
		
		
		Button gposCreatedInLast90Days = new Button(composite_25, SWT.CHECK);
		gposCreatedInLast90Days.setText("All GPOs Created In Last 90 Days");
		
		gposCreatedInLast90Days.setData("SQL:", "Select cn,name,displayName,createTimeStamp,modifyTimeStamp from $SEARCHBASE$ where objectClass=groupPolicyContainer and createTimestamp >= CurrentTimestamp -90 days subtreescope");
		
		gposCreatedInLast90Days.setData("File Name: ", "All_GPOs_Created_In_Last_90_Days");
		
		allCheckList.add(gposCreatedInLast90Days);
		
		
		scrolledComposite_8.setContent(composite_24);
		scrolledComposite_8.setMinSize(composite_24.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		

		
		// Must run after the last allCheckList.add. Any saved index beyond the list's size at this
		// point would throw and be skipped silently.
		setSelectedList();
		
		if(pdfExport){
			
			setTitle("Audit Exports in Pdf Format");
			
		} else {
			
			setTitle("Audit Exports in Excel Format");
			
		}
		
		// Index 1 is the second tab created, Users.
		tabFolder.setSelection(1);

		
		return area;
	}


	/**
	 * Called when Export is pressed. Replaces any strip under the tabs with two label and bar
	 * pairs, and shrinks composite by 50 pixels to make room. For example, a 600-pixel-high
	 * composite is set to 550 before composite_1 is laid out again.
	 */
	public void addProgressBarComposite() {
		// remove previous status controls first
		if (composite_7 != null && !composite_7.isDisposed()) {
			composite_7.dispose();
		}
		// get composite size
		Point pt = composite.getSize();
		int compHeight = pt.y;
		// resize to deduct status control size
		composite.setSize(pt.x, (compHeight - 50));
		// add status control composite
		composite_7 = new Composite(composite_1, SWT.NONE);
		composite_7.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		composite_7.setLayout(new GridLayout(1, false));

		// The fields are reassigned to the new widgets, so exporters created afterwards receive
		// these instances.
		label = new Label(composite_7, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// status pb
		progressBar = new ProgressBar(composite_7, SWT.NONE);
		progressBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// item label
		label_1 = new Label(composite_7, SWT.NONE);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// item pb
		progressBar_1 = new ProgressBar(composite_7, SWT.NONE);
		progressBar_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		// Without this relayout the new strip would not be positioned in composite_1.
		composite_1.layout();
	}

	/**
	 * Takes away whatever strip is shown and adds 50 pixels back to composite, the amount
	 * addProgressBarComposite removes. It does not lay out composite_1 again.
	 */
	public void removeStatusComposite() {
		// remove status control composite
		if (composite_7 != null && !composite_7.isDisposed()) {
			composite_7.dispose();
		}
		// get composite height
		Point pt = composite.getSize();
		int compHeight = pt.y;
		// adjust composite for additional controls (status)
		composite.setSize(pt.x, (compHeight + 50));
	}

	/**
	 * Ends a run. It disposes the progress strip, clears processing, re-enables Export, grows
	 * composite by 25 pixels, and shows a result line with an Open Folder button. The success text
	 * appears only when success is true and workerCancelled is false; otherwise errorMessage is
	 * shown.
	 */
	public void addStatusComposite(boolean success) {
		// remove progress composite
		if (composite_7 != null && !composite_7.isDisposed()) {
			composite_7.dispose();
		}
		// Cleared here so Close and close() no longer wait on the lock.
		processing = false;
		exportButton.setEnabled(true);
		// get composite size
		Point pt = composite.getSize();
		int compHeight = pt.y;
		// resize to add additional controls (status)
		composite.setSize(pt.x, (compHeight + 25));
		// add status control composite
		composite_7 = new Composite(composite_1, SWT.NONE);
		composite_7.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		composite_7.setLayout(new GridLayout(2, false));

		// This local label shadows the field of the same name, so the field still refers to the
		// disposed progress label.
		Label label = new Label(composite_7, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Placeholder text; both branches below replace it.
		label.setText("New Label");
		if (success && !workerCancelled) {
			// Example: totalCount 4 gives Export Finished - Number of Files Created: 4. If a
			// multi-DN error was flagged, each entry of AdvLdapMainApp.dcsNotRespondingList is
			// appended, followed by a space, and the text turns dark red instead of green.
			String numberOfFilesCreated = "Export Finished - Number of Files Created: " + totalCount;
			if (AdvLdapMainApp.auditExportMultiDNError) {
				numberOfFilesCreated += ("    -- Error Occured, please see logs for details. Unable to connect to : ");
				Iterator it = AdvLdapMainApp.dcsNotRespondingList.iterator();
				while (it.hasNext()) {
					numberOfFilesCreated += it.next().toString() + " ";
				}
			}
			label.setText(numberOfFilesCreated);
			if (AdvLdapMainApp.auditExportMultiDNError) {
				label.setForeground(SWTResourceManager.getColor(SWT.COLOR_DARK_RED));
			} else {
				label.setForeground(SWTResourceManager.getColor(SWT.COLOR_DARK_GREEN));
			}
		} else {
			label.setText(errorMessage);
			label.setForeground(SWTResourceManager.getColor(SWT.COLOR_DARK_RED));
		}
		// reset global error
		AdvLdapMainApp.auditExportMultiDNError = false;
		Button btnOpenFolder = new Button(composite_7, SWT.NONE);
		btnOpenFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Opens the run folder with the platform's default handler. buttonPressed sets
				// directoryPath before any export is queued.
				Program.launch(directoryPath.getPath());
			}
		});
		// The spaces pad the text to widen the button.
		btnOpenFolder.setText("                   Open Folder                   ");
		// recacalculate composite layout to accomodate
		composite_1.layout();
	}

	/**
	 * Runs one export. It builds the output path, rewrites the statement, reads the scope keyword
	 * and any control list, sets the flags that pick an exporter, then opens a connection and
	 * creates that exporter. buttonPressed's queued loop calls it once per checked box with an
	 * empty searchScope, a sizeLimit of 0, the box text as processName and a 1-based
	 * processedCount. It returns true whenever no exception is thrown, and exceptions reach the
	 * caller unchanged.
	 */
	protected synchronized boolean processSql(String processName, String sqlString, String searchScope, int sizeLimit, String fileName1,
			boolean lastElement, int processedCount, String filePath) throws Exception {
		// Example: base name All_Users with pdfExport false gives All_Users.xls.
		String fileName = fileName1 + (pdfExport ? ".pdf" : ".xls");
		String[] additionalControls = null;
		// Every flag starts false. At most one branch of the control checks below sets any of
		// them, so each statement selects one exporter.
		boolean showHighest = false;
		boolean showLowest = false;
		boolean showGroupNestedMembers = false;
		boolean showUserMemberOf = false;
		boolean notLoggedIn7Days = false;
		boolean notLoggedIn30Days = false;
		boolean notLoggedIn60Days = false;
		boolean notLoggedIn90Days = false;
		boolean notLoggedIn120Days = false;
		boolean notLoggedIn150Days = false;
		boolean notLoggedIn180Days = false;
		boolean neverLoggedIn = false;
		// Full output path: run folder, platform separator, then the name with its extension.
		String fileNameString = filePath + File.separator + fileName;
		String originalSqlString = "";
		// The exporters receive this copy, which keeps the scope keyword and the add ldapcontrols
		// text; only $SEARCHBASE$ is filled in.
		originalSqlString = sqlString; // save original statement
		originalSqlString = originalSqlString.replace("$SEARCHBASE$", searchBase);
		// The check runs on the raw statement with a case-insensitive pattern; a null match aborts
		// before any connection is made.
		String match = AdvLdapBrowser.find("(?i)select", sqlString);
		// check if not select statment
		if (match == null) {
			throw new Exception("Statemet must be select statement");
		}
		// The search base goes in before replaceScoreFromSql, which strips the scope keyword and
		// sets the scope field that executeQueryExport reads further down. Parsing must happen
		// before the query so it does not run with the previous statement's scope.
		sqlString = sqlString.replace("$SEARCHBASE$", searchBase);
		sqlString = replaceScoreFromSql(sqlString);
		// separate additional controls
		if (sqlString != null && sqlString.toLowerCase().contains("add ldapcontrols(")) {
			// separate out statement and additional controls
			String[] splitArray = sqlString.split("(?i)\\badd ldapcontrols\\b");
			String tempString = null;
			// Only a single occurrence is split off. With two occurrences the split gives three
			// parts, tempString stays null, and the statement keeps its control text.
			if (splitArray.length == 2) {
				sqlString = splitArray[0];
				tempString = splitArray[1];
			}
			// now separate out the controls
			if (tempString != null) {
				// separate out quotes
				tempString = tempString.replaceAll("\"", "");
				tempString = tempString.replaceAll("'", "");
				// separate out the main add ldapcontrols with (ctrl1,ctrl2,ctrl3)
				tempString = tempString.substring(tempString.indexOf("(") + 1, tempString.indexOf(")"));
				// and now split based on comma
				additionalControls = tempString.split(",");
			}
		}
		// loop through controls and clean, setting necessary flags
		if (additionalControls != null) {
			// Because of the else-if chain, only the first matching control sets flags and is
			// removed. A control matching none, such as the deleted-objects one, stays in the list
			// for the exporter. Resetting the other flags inside each branch repeats their initial
			// false values.
			ArrayList controlList = new ArrayList();
			java.util.Collections.addAll(controlList, additionalControls);
			// showHighest with no age flag: sent by the logged-on boxes in their multi-entry form
			// and by All Users Last Logon.
			if (controlList.contains("1.2.940.113558")) {
				showHighest = true;
				showLowest = false;
				showGroupNestedMembers = false;
				showUserMemberOf = false;
				notLoggedIn7Days = false;
				notLoggedIn30Days = false;
				notLoggedIn60Days = false;
				notLoggedIn90Days = false;
				notLoggedIn120Days = false;
				notLoggedIn150Days = false;
				notLoggedIn180Days = false;
				neverLoggedIn = false;
				// and remove
				controlList.remove("1.2.940.113558");
			} else if (controlList.contains("1.2.940.113559")) {
				// showLowest is set only by this control, and like showHighest it leads to a
				// multi-DN exporter.
				showLowest = true;
				showHighest = false;
				showGroupNestedMembers = false;
				showUserMemberOf = false;
				notLoggedIn7Days = false;
				notLoggedIn30Days = false;
				notLoggedIn60Days = false;
				notLoggedIn90Days = false;
				notLoggedIn120Days = false;
				notLoggedIn150Days = false;
				notLoggedIn180Days = false;
				neverLoggedIn = false;
				// and remove
				controlList.remove("1.2.940.113559");
			} else if (controlList.contains("1.2.940.113568")) {
				// showGroupNestedMembers is sent by All Groups And Their Direct And Indirect
				// Members and leads to a nested-members exporter.
				showLowest = false;
				showHighest = false;
				showGroupNestedMembers = true;
				showUserMemberOf = false;
				notLoggedIn7Days = false;
				notLoggedIn30Days = false;
				notLoggedIn60Days = false;
				notLoggedIn90Days = false;
				notLoggedIn120Days = false;
				notLoggedIn150Days = false;
				notLoggedIn180Days = false;
				neverLoggedIn = false;
				// and remove
				controlList.remove("1.2.940.113568");
			} else if (controlList.contains("1.2.940.113569")) {
				showLowest = false;
				showHighest = false;
				showGroupNestedMembers = false;
				// showUserMemberOf is sent by the users' Direct And Indirect Groups box and the
				// groups' Direct And Nested box.
				showUserMemberOf = true;
				notLoggedIn7Days = false;
				notLoggedIn30Days = false;
				notLoggedIn60Days = false;
				notLoggedIn90Days = false;
				notLoggedIn120Days = false;
				notLoggedIn150Days = false;
				notLoggedIn180Days = false;
				neverLoggedIn = false;
				// and remove
				controlList.remove("1.2.940.113569");
			} else if (controlList.contains("1.2.840.113579") || controlList.contains("1.2.840.113589")
					|| controlList.contains("1.2.840.113599") || controlList.contains("1.2.840.113609")
					|| controlList.contains("1.2.840.113619") || controlList.contains("1.2.840.113629")
					|| controlList.contains("1.2.840.113639") || controlList.contains("1.2.840.113649")) {
				// Any of these eight controls turns on showHighest, and the inner chain sets the
				// one age flag whose control is found first. Example: the Not Logged In Last 30
				// Days box in its multi-entry form sends 1.2.840.113589, giving showHighest and
				// notLoggedIn30Days and leaving the list empty.
				showLowest = false;
				showHighest = true;
				showGroupNestedMembers = false;
				showUserMemberOf = false;
				if (controlList.contains("1.2.840.113579")) {
					notLoggedIn7Days = true;
					// and remove
					controlList.remove("1.2.840.113579");
				} else if (controlList.contains("1.2.840.113589")) {
					notLoggedIn30Days = true;
					// and remove
					controlList.remove("1.2.840.113589");
				} else if (controlList.contains("1.2.840.113599")) {
					notLoggedIn60Days = true;
					// and remove
					controlList.remove("1.2.840.113599");
				} else if (controlList.contains("1.2.840.113609")) {
					notLoggedIn90Days = true;
					// and remove
					controlList.remove("1.2.840.113609");
				} else if (controlList.contains("1.2.840.113619")) {
					notLoggedIn120Days = true;
					// and remove
					controlList.remove("1.2.840.113619");
				} else if (controlList.contains("1.2.840.113629")) {
					notLoggedIn150Days = true;
					// and remove
					controlList.remove("1.2.840.113629");
				} else if (controlList.contains("1.2.840.113639")) {
					notLoggedIn180Days = true;
					// and remove
					controlList.remove("1.2.840.113639");
				} else if (controlList.contains("1.2.840.113649")) {
					neverLoggedIn = true;
					// and remove
					controlList.remove("1.2.840.113649");
				}
			}
			// finally reset controls to the remaining list
			additionalControls = new String[controlList.size()];
			controlList.toArray(additionalControls);
		}
		// Runs on the stripped statement, after the scope keyword and control text are gone and
		// the search base is filled in.
		sqlString = AdvLdapBrowser.findCurrentTimeAndDate(sqlString);
		JndiLdapConnection jndiLdapConnection = null;
		LDAPSearchResults searchResults = null;
		Object searchQueue = null;
		// connection creation and query execution run one at a time
		synchronized (synList) {
			// if a previous attempt failed, force a connection refresh before recreating
			// it; any exception is passed on to the caller
			try {
				// A failure flagged earlier forces a connection refresh first. The flag is cleared
				// only after createConnection returns, so a failure there leaves it set for the
				// next call.
				if (errorOccured) {
					AdvLdapMainApp.forceRefreshConnection();
				}
				// pick up standard connection returned from pool or create new, if need be
				jndiLdapConnection = AdvLdapMainApp.currentAdvLdapBrowser.createConnection(searchScope, sizeLimit);
				// reset current error occured flag
				errorOccured = false;
				JdbcLdapSelect sel = new JdbcLdapSelect();
				sel.initForExport(jndiLdapConnection, sqlString, false, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				LDAPSearchQueue ldifQueue = null;
				// scope here is the field set by replaceScoreFromSql for this statement, not the
				// searchScope parameter.
				searchQueue = sel.executeQueryExport(scope, sizeLimit);
				// A fresh ConnectionDO carries settings to the exporter: the size limit as text
				// (for example 0), the full output path, and the export-DN flag.
				ConnectionDO connectionDO = new ConnectionDO();
				// temp hold connection limit in connectionDO
				connectionDO.setEntryCountLimit(new Integer(sizeLimit).toString());
				// temp hold export file name in connectionDO
				connectionDO.setExportFileName(fileNameString);
				connectionDO.setExportDN(true);
				// Six branches: format first, then the multi-DN flags (showHighest or showLowest),
				// then the nested flags, then the standard exporter. Each exporter gets the search
				// queue, the ConnectionDO, the original statement, the bars and labels,
				// lastElement, processedCount and this dialog; the new instance is not kept here.
				if (!pdfExport && (showHighest || showLowest)) { // excel multi-dn export
					new ExcelExportProgressMultiDNAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName,
							showHighest, notLoggedIn7Days, notLoggedIn30Days, notLoggedIn60Days, notLoggedIn90Days,
							notLoggedIn120Days, notLoggedIn150Days, notLoggedIn180Days, neverLoggedIn);
				} else if (!pdfExport && (showGroupNestedMembers || showUserMemberOf)) { // excel nested members export
					new ExcelExportProgressNestedMembersAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName,
							showGroupNestedMembers, showUserMemberOf);
				} else if (!pdfExport) { // excel standard export
					// The standard exporters take no flag arguments; any control left in
					// additionalControls still reaches them.
					new ExcelExportProgressAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName);
				} else if (pdfExport && (showHighest || showLowest)) { // pdf multi-dn export
					new PdfExportProgressMultiDNAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName,
							showHighest, notLoggedIn7Days, notLoggedIn30Days, notLoggedIn60Days, notLoggedIn90Days,
							notLoggedIn120Days, notLoggedIn150Days, notLoggedIn180Days, neverLoggedIn);
				} else if (pdfExport && (showGroupNestedMembers || showUserMemberOf)) { // pdf nested members export
					new PdfExportProgressNestedMembersAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName,
							showGroupNestedMembers, showUserMemberOf);
				}  else if (pdfExport) { // pdf standard export
					new PdfExportProgressAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName);
				}
			} catch (Exception e) {
				// Rethrown unchanged; the export loop in buttonPressed shows an error dialog and
				// stops the remaining exports.
				throw e;
			}
		}
		// Reached once the chosen exporter's constructor has returned.
		return true;
	}


	
	/**
	 * Finds the first scope keyword, checked in the order onelevelscope, subtreescope, basescope.
	 * It sets the scope field to the matching SearchControls constant and removes that keyword.
	 * Without a keyword, scope becomes -1 and the text comes back unchanged. Example: a statement
	 * ending in subtreescope sets scope to SUBTREE_SCOPE, which is 2, and comes back with a
	 * trailing space where the keyword was.
	 */
	public String replaceScoreFromSql(String string) {

		// contains is tested on lower-case text, and the removal patterns are case-insensitive
		// with word boundaries, so mixed-case keywords are handled too.
		String temp = string.toLowerCase();

		if (temp.contains("onelevelscope")) {
			scope = SearchControls.ONELEVEL_SCOPE;
			string = string.replaceAll("(?i)\\bonelevelscope\\b", "");
			return string;
		}

		if (temp.contains("subtreescope")) {
			scope = SearchControls.SUBTREE_SCOPE;
			string = string.replaceAll("(?i)\\bsubtreescope\\b", "");
			return string;
		}
		if (temp.contains("basescope")) {
			scope = SearchControls.OBJECT_SCOPE;
			string = string.replaceAll("(?i)\\bbasescope\\b", "");
			return string;
		}
		// With no keyword, -1 is stored, replacing whatever the previous statement set.
		scope = -1;
		return string;
	}


	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		// Export carries OK_ID and is the default button. buttonPressed handles OK_ID itself and
		// does not call the superclass for it, so the dialog stays open after Export.
		exportButton = createButton(parent, IDialogConstants.OK_ID, "Export",true);
		// Close carries CANCEL_ID with the standard Close label. buttonPressed passes CANCEL_ID to
		// the superclass, which closes through close().
		closeButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CLOSE_LABEL,false);

	}


	/**
	 * Restores the boxes saved for this connection. The stored text is a comma list of
	 * allCheckList indexes written by buttonPressed, such as 0,3,7, with a trailing comma; split
	 * drops the trailing empty part, and boxes 0, 3 and 7 are checked. Non-numeric or out-of-range
	 * entries throw inside the try and the empty catch skips them.
	 */
	public void setSelectedList(){

		String checkListItems = ReadWriteFileSingleton.getAuditCheckedExport(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		if(checkListItems == null || checkListItems.equals(""))
			return;
		String [] checkListArray = checkListItems.split(",");

		for (int j=0; j< checkListArray.length; j++){
			
			String selectItem = checkListArray[j];

			try{

				if(selectItem != null && ! selectItem.equals("")){
					int item2 = Integer.parseInt(selectItem);
					allCheckList.get(item2).setSelection(true);
				}

			}catch(Exception e){}

		}


	}
	/**
	 * OK_ID starts an export and returns without closing. CLOSE_ID waits on lock while processing.
	 * Any other id, including the CANCEL_ID that the Close button carries, goes to the default
	 * handling.
	 */
	@Override

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {

			// Cleared before validation so a cancelled earlier run does not mark this one as
			// cancelled.
			workerCancelled = false;

			// A validation failure leaves Export enabled and processing false; the error shows in
			// the title area.
			if(!checkForErrors())
				return;

			// From here on, Export stays disabled until addStatusComposite runs.
			exportButton.setEnabled(false);

			processing = true;
			String checkedList = "";

			// Captured once per press, so editing the combo while exports run does not change
			// queries already queued.
			this.searchBase = searchBaseCombo.getText();


			// The search base and folder are saved before the folder is created, so they are kept
			// even if creation fails.
			ReadWriteFileSingleton.setSearchBaseForAudit(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, searchBaseCombo.getText());
			ReadWriteFileSingleton.setAuditFolderName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileNameCombo.getText());

			// Reset before the strip is built; the static counter is shared with any other
			// instance.
			currentCount = 0;
			// The progress bars must exist before the queued loop runs, because processSql passes
			// them to the exporters.
			addProgressBarComposite();
			
			checkedItemList = new ArrayList<Button>();

			// Builds the saved-selection string from positions in allCheckList. Example: with
			// boxes 0, 3 and 7 checked it becomes 0,3,7, with a trailing comma, which
			// setSelectedList reads back next time.
			for(int k=0; k < allCheckList.size(); k++){
				Button button = allCheckList.get(k);
				if(button.getSelection())
					checkedList = checkedList + k + ",";
			}

			ReadWriteFileSingleton.setAuditCheckedExport(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, checkedList);

			// Collects the checked boxes in list order, which is the order the exports will run
			// in.
			Iterator<Button> it = allCheckList.iterator();

			while(it.hasNext()){
				Button button = it.next();
				if(button.getSelection())
					checkedItemList.add(button);
			}

			// Example: three checked boxes give a maximum of 3 and a totalCount of 3, which the
			// finish message reports.
			progressBar_1.setMaximum(checkedItemList.size());
			totalCount = checkedItemList.size();

			try {
				// mkdir creates only the last folder level, so the chosen parent must already
				// exist. It also returns false when the timestamped folder already exists, as two
				// presses within one second would produce.
				directoryPath = new File(fileNameCombo.getText() + File.separator  + getFolderTimeStampName());
				if(!directoryPath.mkdir())
					throw new Exception(" Unable to Create Directory " + fileNameCombo.getText() + File.separator  + getFolderTimeStampName() + "\n Please make sure that you have permission to create directory");
			}catch(Exception e){
				// The error is printed and shown, and the method returns without queuing any
				// export.
				e.printStackTrace();
				IStatus status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error Occured", e.getLocalizedMessage(), status);
				return;
			}


			// asyncExec queues the loop to run later on the UI thread, and buttonPressed returns
			// at once; the exports then run one after another on that thread.
			parentShell.getDisplay().asyncExec(new Runnable() {

				public void run() {
					for(int i=0; i < checkedItemList.size(); i++){
						Button button = checkedItemList.get(i);
						// Rechecks the box when the loop runs. A box cleared after the press is
						// skipped but still counts in totalCount and in the lastElement position.
						if(button.getSelection())
							try {

								// Argument trace for three checked boxes: i=0 passes
								// processedCount 1 and lastElement false, and i=2 passes
								// processedCount 3 and lastElement true. The query and base name
								// come from the widget data set in createDialogArea.
								processSql(button.getText(), (String) button.getData("SQL:"),"",0,(String)button.getData("File Name: "),i == checkedItemList.size()-1,i+1,directoryPath.getPath() );


							} catch (Exception e) {

								// On the first failure the error is printed and shown, and the
								// return ends the loop so later exports do not run.
								e.printStackTrace();
								IStatus status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
								ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error Occured", e.getLocalizedMessage(), status);

								return;


							}



					}
				}
			});
			
			// Returning here skips super.buttonPressed, which would otherwise handle OK by closing
			// the dialog.
			return;

		} else if (buttonId == IDialogConstants.CLOSE_ID) {
			// This branch acts only while processing. It shows Wait., retries tryLock in 10-second
			// waits until the lock is obtained, and then hands the id to the superclass. When not
			// processing, the press is ignored.
			if (processing) {
				closeButton.setText("Wait.");
				boolean lockObtained = false;
				while (!lockObtained)
					try {
						if (lock.tryLock(10, TimeUnit.SECONDS))
							lockObtained = true;
					} catch (Exception e) {
						// An interrupt or other exception during tryLock counts as not obtained,
						// and the loop tries again.
						lockObtained = false;
					}
				super.buttonPressed(buttonId);
			}
			return;
		} else {
			// Default JFace handling, which for CANCEL_ID closes through close().
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * Gives a running export up to 3 seconds to free lock. The dialog then closes whether or not
	 * the lock was obtained.
	 */
	public boolean close() {
		if (processing) {
			closeButton.setText("Wait.");
			boolean lockObtained = false;
			try {
				if (lock.tryLock(3, TimeUnit.SECONDS))
					lockObtained = true;
			} catch (Exception e) {
				lockObtained = false;
			}
		}
		return super.close();
	}


	/**
	 * Builds the run folder name from the current time with second precision: four-digit year,
	 * month and day separated by dashes, then hours, minutes and seconds run together.
	 * buttonPressed calls it once for the path and again for the error text, so the two can differ
	 * if the second changes between the calls.
	 */
	public String getFolderTimeStampName(){

		SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
		return f1.format(new Date(System.currentTimeMillis())); 

	}

	/**
	 * Validates the inputs and shows an error message when one is missing.
	 */
	public boolean checkForErrors() {

		// pageComplete stays false on every early return. The checks run in order (folder, search
		// base, at least one checked box), and the first failure's message is shown in the title
		// area.
		boolean pageComplete = false;

		// Only an empty string fails here; text made of spaces passes and is left to folder
		// creation.
		if(fileNameCombo != null && fileNameCombo.getText() != null && fileNameCombo.getText().equals("")) {
			updateErrorStatus("Export to Folder must be specified");
			return pageComplete;
		}
		
		if(searchBaseCombo != null && searchBaseCombo.getText() != null && searchBaseCombo.getText().length() == 0) {
			updateErrorStatus("Search Base must be specified");
			return pageComplete;
		}

		// Stops at the first checked box. allCheckList covers all tabs, so a box on a tab not
		// shown counts.
		boolean checked = false;
		Iterator<Button> it = allCheckList.iterator();

		while(it.hasNext())
			if(it.next().getSelection()) {checked = true; break;}

		if(! checked) {
			updateErrorStatus("Please select atleat one export");
			return pageComplete;
		}


		// Restores the default information message and clears any error left by an earlier failed
		// check.
		updateStatus(null);	
		updateErrorStatus(null);

		pageComplete = true;
		return pageComplete;
	}
	

	protected Point getInitialSize() {
		// Fixed starting size of 881 by 1154 pixels, independent of content; the scrolled tabs
		// absorb any shortfall.
		return new Point(881, 1154);
	}





	private void updateStatus(String message) {

		// null selects the standard information message; any other text is also shown as
		// information, never as an error.
		if(message == null)
			setMessage("These are non customizable exports. Please use Reports menu (Application Menu) for customizable reports. Reports menu contains a lot of other reports not available here. ",IMessageProvider.INFORMATION);
		else
			setMessage(message,IMessageProvider.INFORMATION);
	}
	private void updateErrorStatus(String message) {

		// setErrorMessage with null removes the error line so the information message shows again.
		setErrorMessage(message);
	}

	public void performHelp(){	
		// Opens the page named auditexport.html through the application's help helper; the help
		// control enabled in the constructor leads here.
		AdvLdapMainApp.openHelpUrl("auditexport.html");
	}


	@Override
	protected void configureShell(Shell newShell) {

		// Runs when the window is created, before createDialogArea, so the title is set and
		// parentShell is filled before any widget needs them.
		super.configureShell(newShell);

		if(pdfExport)
			newShell.setText( "Audit Exports in PDF Format");
		else
			newShell.setText( "Audit Exports in Excel Format");

		// From here on, parentShell is the dialog's own shell, which the folder chooser and every
		// exporter constructor receive.
		parentShell = newShell;

	}

	
}
