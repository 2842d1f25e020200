/*
 * A resizable dialog that loads SQL statements from a file chosen in a combo, lists them in a
 * six-column virtual table with a highlighted source viewer below, and runs them one by one
 * against the current browser. createDialogArea builds the widgets and, if the combo holds a saved
 * file name, starts a background thread whose loadFile parses the file and hands the rows back to
 * the UI thread. Importing also runs on its own thread: startImportingButtonPressed walks
 * attributes from importIndex and reports each result through syncExec runnables. It stops at the
 * first LDAPException unless skipAllErrors is set, and Skip or Skip All resumes from the next
 * statement. setStart, setEnable and setDisable move the buttons between idle and busy states, and
 * the shared counters are reset only by setStart.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.parser.PersistentDocument;
import com.britefen.search.table.CheckBoxEditingSupport;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.table.AttributeContentProvider;
import com.britefen.sql.table.AttributeDO;
import com.britefen.util.CommonUtil;
import com.britefen.util.SqlFileReader;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.swtdesigner.SWTResourceManager;

import java.io.FileInputStream;

import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class SQLToLdapDialog extends TitleAreaDialog{

	/**
	 * Holds the file names saved for the current connection; its text is copied into fileName on
	 * selection, in setEnable, in setStart and at the end of createDialogArea.
	 */
	Combo fileNameCombo;	
	private Table table;

	/**
	 * Statements parsed by SqlFileReader.readLines; set to null at the start of loadFile and by
	 * disposeAll, and indexed by importIndex during an import.
	 */
	AttributeDO[] attributes;
	
	Button skipAllButton;
	Button skipButton;
	Button cancelButton;
	
	TableViewer tableViewer;
	SourceViewer sourceViewer;
	
	public ViewerFilter currentFilter;

	public Shell shell;
	
	/**
	 * Used only by processClose, which acquires and releases it once and then drops the reference.
	 */
	private transient Object lock = new Object();
	
	FileInputStream inputStream = null;

	IconCache iconCache = IconCache.instance();
	/**
	 * When true, the import loop records each failure and keeps going instead of stopping; only
	 * skipAllButtonPressed sets it.
	 */
	boolean skipAllErrors = false;
	
	/**
	 * These three counters are zeroed together by setStart; importIndex is the position of the
	 * next statement to run, so a resumed import continues where the last one stopped.
	 */
	int processedCount = 0;
	int rowIndex = 0;
	private int importIndex = 0;
	Button startImportButton;
	
	String fileName;
	Composite tableArea;
	
	Button logOnlyToFileButton;
	boolean importRunning;
	ProgressBar progressBar;
	
	/**
	 * Maximum of progressBar; loadFile derives its animation range from it.
	 */
	int progressMaximum = 18;
	Composite formArea;
	Composite tableComposite;
	private SashForm sashForm;
	private Composite contentArea;	
	
	/**
	 * The added MIN, MAX and RESIZE bits make the dialog resizable. The parent shell is kept so
	 * worker threads can reach its Display for syncExec and asyncExec.
	 */
	public SQLToLdapDialog(Shell shell, LDAPConnection delLdapConnection) {
		super(shell);
		
		final int SHELL_STYLE_1 = SWT.TITLE | SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE;
		setShellStyle(SHELL_STYLE_1 | SWT.BORDER);
		
		this.shell = shell;
	
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {

		// The cursor is set on whichever shell is active on this display, not necessarily the
		// parent passed in.
		Shell shell = this.shell.getDisplay().getActiveShell();
		
		shell.setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);
		
		final Composite area = (Composite) super.createDialogArea(parent);
		contentArea = new Composite(area, SWT.NONE);
		contentArea.setLayout(new FillLayout());
		contentArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		formArea = new Composite(contentArea, SWT.NONE);
		
		formArea.setLayout(new GridLayout());
		
		// The prompt differs only in the extra Active Directory warning and in its WARNING versus
		// INFORMATION icon.
		if ( AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag ) {
			setMessage("Active Directory system attributes are not imported \n Please select a sql file to import records from", IMessageProvider.WARNING);
		} else {
			setMessage("Please select a sql file to import records from", IMessageProvider.INFORMATION);
		}
		
		setTitle("SQL Import");

		final Composite patternCombo = new Composite(formArea, SWT.NONE);
		patternCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_4 = new GridLayout();
		gridLayout_4.marginHeight = 0;
		gridLayout_4 .verticalSpacing = 0;
		// Four columns: label, file combo, browse button and reload button.
		gridLayout_4.numColumns = 4;
		patternCombo.setLayout(gridLayout_4);

		Label fileNameLabel = new Label(patternCombo, SWT.NONE);
		fileNameLabel.setText("File Name: ");
		
		fileNameCombo = new Combo(patternCombo, SWT.NONE);
		fileNameCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
				// Reacts only when the chosen name differs from the current file. It resets the
				// counters, saves the name for this connection, clears the table and reparses.
				// fileName is first assigned near the end of createDialogArea, before the user can
				// pick an item.
				if ( fileNameCombo.getText() != null && !fileName.equals(fileNameCombo.getText()) ) {
					
					setStart();
					
					ReadWriteFileSingleton.saveSqlStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName
					    , fileNameCombo.getText() );
					
					fileName = fileNameCombo.getText();
					
					tableViewer.getTable().removeAll();
					setMessage("Parsing SQL File, please wait...", IMessageProvider.INFORMATION);
					
					startLoadingFile();
					
				}
				
			}
		});
		
		fileNameCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		try {

			try {
				String[] fileNames = ReadWriteFileSingleton.getSqlStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				fileNameCombo.setItems(ReadWriteFileSingleton.getSqlStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			// Adds each non-empty saved name. Any exception in this outer block is swallowed, so
			// the combo simply keeps whatever items it already has.
			String[] fileNames = ReadWriteFileSingleton.getSqlStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			for ( int i = 0; i < fileNames.length; i++ ) {
				if (!fileNames[i].equals("")) {
					fileNameCombo.add(fileNames[i]);
				}
			}			
			
			// Preselecting the first name lets the end of createDialogArea find a non-empty
			// fileName and begin parsing as soon as the dialog opens.
			if (fileNameCombo.getItemCount() > 0) {
				fileNameCombo.select(0);
			}
			
		} catch (Exception e2) {
		}
		
		Button fileChooserSelectionButton = new Button(patternCombo, SWT.NONE);
		fileChooserSelectionButton.setToolTipText("Browse and Select File");
		
		fileChooserSelectionButton.addSelectionListener(new SQLToLdapDialogBrowseFileListener(this));
		
		fileChooserSelectionButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		
		Button refreshButton = new Button(patternCombo, SWT.NONE);
		refreshButton.addSelectionListener(new SQLToLdapDialogReloadFileListener(this));
		
		refreshButton.setToolTipText("Reload file");
		refreshButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));

		Composite composite = new Composite(formArea, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout = new GridLayout();
		// Three columns: the log-only checkbox, the log-file link and the holder for the start
		// button.
		gridLayout.numColumns = 3;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		composite.setLayout(gridLayout);
		
		// Both filters receive the dialog itself; no reference to them is kept here.
		new SQLToLdapDialogErrorFilter(this);
		
		new SQLToLdapDialogWorkingFilter(this);
		
		logOnlyToFileButton = new Button(composite, SWT.CHECK);
		logOnlyToFileButton.setText("Log only to file (Recommended for more than 10,000 records)");
		
		Link link5 = new Link(composite, SWT.NONE);
		
		link5.addSelectionListener(new SQLToLdapDialogOpenLogFileListener(this));
		
		link5.setText("<a href=\"\">Open Log File</a>");

		Composite composite_5 = new Composite(composite, SWT.NONE);
		composite_5.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		GridLayout gridLayout_8 = new GridLayout();
		gridLayout_8.marginWidth = 0;
		gridLayout_8.marginHeight = 0;
		composite_5.setLayout(gridLayout_8);
		
		startImportButton = new Button(composite_5, SWT.NONE);
		startImportButton.setLayoutData(new GridData(147, SWT.DEFAULT));
		
		startImportButton.addSelectionListener(new SQLToLdapDialogStartImportListener(this));
		
		startImportButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdifImport_16x16.gif"));
		startImportButton.setText("Start Importing...");
		startImportButton.setVisible(false);
		
		// The split pane sits between the form rows and the progress bar and takes all spare
		// vertical space.
		createSplitPane(formArea);
		
		progressBar = new ProgressBar(formArea, SWT.NONE);
		
		GridData gd_progressBar = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_progressBar.heightHint = 12;
		// The bar stays hidden until startLoadingFile shows it.
		progressBar.setMaximum(progressMaximum);
		progressBar.setVisible(false);
		progressBar.setLayoutData(gd_progressBar);		
		
		// Despite its name, setDisable puts the start button and checkbox into their enabled idle
		// state.
		setDisable();
		
		logOnlyToFileButton.addSelectionListener(new SQLToLdapDialogLogOnlyToFileListener(this, area));
		
		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Import_32x32.png"));
		
		fileName = fileNameCombo.getText();
		
		// Parsing starts on a background thread only for a non-empty name, so an empty combo opens
		// with an empty table.
		if (! (fileName == null || fileName.equals("") ) ) {
			setMessage("Parsing SQL File, please wait...", IMessageProvider.INFORMATION);
			startLoadingFile();
		}

		return area;
	}

	/**
	 * Builds a vertical sash with the table on top and the SQL viewer below. Weights 3:1 give the
	 * table three quarters of the height, for example 300 of 400 pixels.
	 */
	final void createSplitPane(Composite composite) {
		
		tableArea = new Composite(composite, SWT.NONE);
		
		final GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, true);
		tableArea.setLayoutData(gd_composite);
		FillLayout fillLayout = new FillLayout();
		tableArea.setLayout(fillLayout);
		
		sashForm = new SashForm(tableArea, SWT.VERTICAL);
				
		tableComposite = new Composite(sashForm, SWT.NONE);
		// The viewer must exist in tableComposite before the composite is laid out below.
		setTableViewer();
		tableComposite.setLayout(new FillLayout());

		final Composite sqlComposite = new Composite(sashForm, SWT.NONE);
		sqlComposite.setLayout(new FillLayout());
		sourceViewer = new SourceViewer(sqlComposite, null, SWT.H_SCROLL | SWT.V_SCROLL
		    | SWT.BORDER);
		
		setTextViewer(sourceViewer);

	    sashForm.setWeights(new int[] {3, 1});
	    
	    // Re-lays out the parent so the newly added tableArea gets a size.
	    tableArea.getParent().layout();
	    
	}
	
	public void setTableViewer() {
		// SWT.VIRTUAL makes the table create rows on demand from the content provider, which
		// matters for large files.
		tableViewer = new TableViewer(tableComposite, SWT.MULTI  
			    | SWT.HIDE_SELECTION | SWT.FULL_SELECTION | SWT.BORDER | SWT.VIRTUAL);
			
			table = tableViewer.getTable();
			table.setHeaderVisible(true);
			table.setLinesVisible(true);
			
			setTable(tableViewer);
			setTableColumnWidth(tableComposite, tableViewer.getTable());
			
			tableComposite.layout();
	}
	
	protected void setTable(final TableViewer viewer) {

		Table table = viewer.getTable();
		
		// Row heights come from this MeasureItem listener.
		table.addListener(SWT.MeasureItem, new SQLToLdapDialogRowHeightListener(this));
		
		viewer.setContentProvider(new AttributeContentProvider());

		// The column order here (Select, #, SQL, Status, Action, Messages) must match the indexes
		// 0 to 5 used by controlResized2.
		TableViewerColumn firstNameCol = new TableViewerColumn(tableViewer, SWT.CENTER);
		firstNameCol.getColumn().setText("Select");
		firstNameCol.getColumn().setMoveable(true);
		
		firstNameCol.setLabelProvider(new ColumnLabelProvider(){
			public String getText(Object element) { return null;}
			public Image getImage(Object element) { 
				AttributeDO todo = (AttributeDO) element;
				
				// getText returns null, so this cell shows only the checked or unchecked icon
				// taken from selected.
				if ( todo.selected ) {
					return iconCache.stockImages[IconCache.checked];
				} else {
					return iconCache.stockImages[IconCache.unchecked];
				}
				
			}
		});
		
		new ColumnViewerSorter(tableViewer, firstNameCol){
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AttributeDO p1 = (AttributeDO) e1;
				AttributeDO p2 = (AttributeDO) e2;
				
				// Boolean order puts unselected rows before selected ones, since false compares
				// below true.
				return new Boolean(p1.selected).compareTo(new Boolean(p2.selected));
			}
		};
		
		// The editor writes its value straight into selected; the cast assumes
		// CheckBoxEditingSupport delivers a Boolean.
		firstNameCol.setEditingSupport(
				new CheckBoxEditingSupport(tableViewer){
					protected Object getValue(Object element) {
						return ((AttributeDO)element).selected;
					}

					protected void doSetValue(Object element, Object value) {
						((AttributeDO)element).selected = (Boolean)value;
					} 
				});
		
		
		firstNameCol = new TableViewerColumn(viewer, SWT.NONE);
		firstNameCol.getColumn().setText("#");
		firstNameCol.getColumn().setMoveable(true);
		
		
		firstNameCol.setLabelProvider(new ColumnLabelProvider(){
			public String getText(Object element) { 
				AttributeDO todo = (AttributeDO) element;
				return Integer.toString(todo.lineNumber);
			}
		});
		
		new ColumnViewerSorter(viewer, firstNameCol){
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AttributeDO p1 = (AttributeDO) e1;
				AttributeDO p2 = (AttributeDO) e2;
				
				if ( p1.lineNumber == p2.lineNumber ) {
					return 0;
				} else if ( p1.lineNumber > p2.lineNumber ) {
					return -1;
				} else {
					return 1;
				}

			}
		};
		
		firstNameCol = new TableViewerColumn(viewer, SWT.NONE);
		firstNameCol.getColumn().setText("SQL");
		firstNameCol.getColumn().setMoveable(true);
		
		firstNameCol.setLabelProvider(new ColumnLabelProvider(){
			public String getText(Object element) { 
				AttributeDO todo = (AttributeDO) element;
				return todo.attributeName;
			}
		});
		
		// This column shows attributeName; startImportingButtonPressed runs getAttributeName() of
		// each row.
		firstNameCol.setEditingSupport(new SQLToLdapDialogSqlEditingSupport(this, viewer));
		
	    firstNameCol = new TableViewerColumn(viewer, SWT.NONE);
		firstNameCol.getColumn().setText("Status");
		firstNameCol.getColumn().setMoveable(true);
		
		firstNameCol.setLabelProvider(new SQLToLdapDialogStatusLabelProvider(this));

		new SQLToLdapDialogStatusSorter(this, viewer, firstNameCol);

		firstNameCol = new TableViewerColumn(viewer, SWT.NONE);
		firstNameCol.getColumn().setText("Action");
		firstNameCol.getColumn().setMoveable(true);
		
		firstNameCol.setLabelProvider(new SQLToLdapDialogActionLabelProvider(this));

		new SQLToLdapDialogActionSorter(this, viewer, firstNameCol);
		
		viewer.setContentProvider(new AttributeContentProvider());

		firstNameCol = new TableViewerColumn(viewer, SWT.NONE);
		firstNameCol.getColumn().setText("Messages");
		firstNameCol.getColumn().setMoveable(true);
		
		firstNameCol.setLabelProvider(new SQLToLdapDialogMessagesLabelProvider(this));
		
		new SQLToLdapDialogMessagesSorter(this, viewer, firstNameCol);
		
	}

	/**
	 * Widths are recomputed by a control listener every time the composite is resized, not set
	 * once.
	 */
	public void setTableColumnWidth(final Composite tableComposite, final Table table){
		
		tableComposite.addControlListener(new SQLToLdapDialogTableResizeListener(this, tableComposite, table));	
		
	}
	
	/**
	 * Fixed widths go to columns 0, 1 and 3 (60, 45 and 60 pixels), 55% and 12% of the free width
	 * go to columns 2 and 4, and column 5 takes the rest. With 800 free pixels: column 2 gets 440,
	 * column 4 gets 96 and column 5 gets 800-60-45-440-60-96 = 99.
	 */
	public void controlResized2(final Composite tableComposite, final Table table) {

		if (table != null && !table.isDisposed()) {
			Rectangle rec = tableComposite.getClientArea();
			Point size = table.computeSize(-1, -1);
			ScrollBar vBar = table.getVerticalBar();
			int widthMinusTrim = rec.width
					- table.computeTrim(0, 0, 0, 0).width;
			// A vertical scrollbar appears when the preferred height exceeds the visible height
			// plus the header, so its width is removed from the space to share.
			if (size.y > rec.height + table.getHeaderHeight()) {
				Point vBarSize = vBar.getSize();
				widthMinusTrim -= vBarSize.x;
			}
			int width = table.getSize().x;
			int clientWidth = rec.width;
			// getColumn throws if the table has fewer than six columns, so this must stay in step
			// with setTable.
			table.getColumn(0).setWidth(60);
			table.getColumn(1).setWidth(45);
			table.getColumn(2).setWidth(widthMinusTrim * 55 / 100);
			table.getColumn(3).setWidth(60);
			table.getColumn(4).setWidth(widthMinusTrim * 12 / 100);
			table.getColumn(5).setWidth(widthMinusTrim - table.getColumn(0).getWidth() 
					- table.getColumn(1).getWidth()  - table.getColumn(2).getWidth() 
					- table.getColumn(3).getWidth()  - table.getColumn(4).getWidth());
			table.setSize(rec.width, rec.height);

		}
		
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		
		// The ids 5 and 9912 are matched in buttonPressed. Both buttons start hidden, and setStart
		// hides and disables them again.
		skipButton = createButton(parent, 5, IDialogConstants.SKIP_LABEL, false);
		skipButton.setVisible(false);

		skipAllButton = createButton(parent, 9912, "Skip All Errors", false);
		skipAllButton.setVisible(false);
		
		// The Close label is changed to Cancel by setEnable and setStart.
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);
		cancelButton.setVisible(true);
		
	}

	protected Point getInitialSize() {
		return new Point(800, 740);
	}
	
	protected void configureShell(Shell shell) {
		
		super.configureShell(shell);
		shell.setText("SQL Import");
		shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdifImport_16x16.gif"));
		
	}
	
	/**
	 * Skip and Skip All return early and restart the import thread without closing. The cancel id
	 * first releases the lock, then closes the dialog, and then falls through to the base
	 * handling.
	 */
	protected void buttonPressed(int buttonId) {
		
		// 9912 is the "Skip All Errors" button, 5 the "Skip" button
		if (buttonId == 9912) {
			setEnable();
			skipAllButtonPressed();
			return;
		} else if ( buttonId == 5) {
			// Both skip buttons are disabled so they can't start a second thread. The import
			// resumes at importIndex, which already points past the failed statement, so that
			// statement is skipped.
			skipButton.setEnabled(false);
			skipAllButton.setEnabled(false);
			setEnable();
			startUpdateButton();
			return;
		} else if ( buttonId == IDialogConstants.CANCEL_ID ) {
			processClose();
			close();
			super.buttonPressed(buttonId);

		} 
		

		super.buttonPressed(buttonId);
		
	}

	/**
	 * Runs on the thread started by startLoadingFile. It clears attributes first so a failed read
	 * leaves no rows from the previous file. The table update runs on the UI thread through
	 * syncExec, and a read error becomes an ERROR message posted with asyncExec.
	 */
	public void loadFile(){
		
		int i = 5;
		
		// Passes a start of 5 and a count of 18-5-1 = 12 steps, with a delay of 300.
		CommonUtil.UpdateProgressBar1Sec(progressBar, i, progressMaximum - i -1, 300);
		
		attributes = null;
		
		try {
			attributes = SqlFileReader.readLines(fileName);

			Display.getDefault().syncExec(new SQLToLdapDialogFileLoadedRunnable(this));
			
		} catch (Exception e) {
			
			setMessageAsync(e.getMessage(), IMessageProvider.ERROR);
			
		}
		
	}

	/**
	 * Runs on the worker thread started by startUpdateButton and carries on from importIndex, so
	 * calling it again after a stop resumes rather than restarts.
	 */
	public void startImportingButtonPressed() {

		AttributeDO todo = null;
		
		try {
			
			while ( importIndex < attributes.length ) {

				try {
					
					todo = attributes[importIndex];
					AdvLdapMainApp.currentAdvLdapBrowser.runSqlFromFile(todo.getAttributeName());
										
					updateStatusInCaseOfSuccess(todo);
					importIndex++;
				
				} catch (LDAPException e) {
					
					// The row is marked failed and the index advanced before deciding whether to
					// stop. Without skipAllErrors the rethrow leaves the loop and is caught below,
					// importIndex stays below the length, and setClose is skipped so the dialog
					// waits for Skip or Skip All.
					updateStatusInCaseOfError(todo, e);
					importIndex++;
					
					if ( ! skipAllErrors ) {
						throw e;
					}

				}
			}
			
		} catch (LDAPException e1) {
			e1.printStackTrace();
		}
		
		// Finishing happens only once every statement has been tried, for example 3 statements
		// with importIndex at 3.
		if ( importIndex == attributes.length ) {
			setClose();
		}

	}
	
	/**
	 * syncExec blocks the worker until the row is updated, so status changes appear in the same
	 * order as the statements run.
	 */
	public void updateStatusInCaseOfSuccess(final AttributeDO todo){
		
		Display display = shell.getDisplay();
		
		display.syncExec(new SQLToLdapDialogUpdateStatusSuccessRunnable(this, todo));
		
	}
	
	public void updateStatusInCaseOfError(final AttributeDO todo, final LDAPException e){
		
		Display display = shell.getDisplay();
		
		display.syncExec(new SQLToLdapDialogUpdateStatusErrorRunnable(this, todo, e));

	}
	
	/**
	 * asyncExec does not block the caller, so background threads can post messages without waiting
	 * for the UI thread.
	 */
	public void setMessageAsync(final String message){
		shell.getDisplay().asyncExec(new SQLToLdapDialogSetMessageRunnable(this, message));
		
	}	

	public void setMessageAsync(final String message, final int icon){

		shell.getDisplay().asyncExec(new SQLToLdapDialogSetMessageIconRunnable(this, message, icon));
		
	}	
	
	/**
	 * Called by the worker when all statements are done and by close(). syncExec makes the caller
	 * wait until the finishing runnable has run.
	 */
	public void setClose(){

		Display display = shell.getDisplay();
		
		display.syncExec(new SQLToLdapDialogImportFinishedRunnable(this));
		
	}
	
	/**
	 * Runs the start-enabling runnable on the UI thread and waits for it to finish.
	 */
	public void setDisableNewThread() {

		Display display = shell.getDisplay();
		
		display.syncExec(new SQLToLdapDialogEnableStartImportRunnable(this));
		
	}	
	
	/**
	 * The flag is set before the new thread starts, so the resumed loop goes on past every later
	 * error.
	 */
	public void skipAllButtonPressed(){
		
		skipButton.setEnabled(false);
		skipAllButton.setEnabled(false);
		skipAllErrors = true;
		startUpdateButton();
		
	}

	/**
	 * Sets up the viewer with C text tools for partitioning and highlighting, and adds a context
	 * menu with Cut, Copy, Paste and Select All, each listener bound to this viewer.
	 */
	private void setTextViewer(final SourceViewer document)
	{
		StyledText sourceEditor = document.getTextWidget();				
		
		final PersistentDocument document1= new PersistentDocument();
		CTextTools tools = new CTextTools(true);
		
		// The document is partitioned and set up before configure and setDocument, so the viewer
		// receives a prepared document.
		document1.setDocumentPartitioner(tools.createDocumentPartitioner());
		tools.setupCDocument(document1);

		document.configure(new CSourceViewerConfiguration(tools));
		document.setDocument(document1);
		document.getTextWidget().setFocus();
		
		Menu sourceEditorsMenu = new Menu(sourceEditor);
		sourceEditor.setMenu(sourceEditorsMenu);
		
		// Given the menu and the viewer, this listener runs each time the menu opens.
		sourceEditorsMenu.addListener(SWT.Show, new SQLToLdapDialogEditMenuShowListener(this, sourceEditorsMenu, document));
		
		MenuItem cutMenuItem = new MenuItem(sourceEditorsMenu, SWT.NONE);
		
		cutMenuItem.addSelectionListener(new SQLToLdapDialogCutListener(this, document));

		cutMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
		cutMenuItem.setText("Cut");
		
		MenuItem copyMenuItem = new MenuItem(sourceEditorsMenu, SWT.NONE);
		copyMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copyMenuItem.addSelectionListener(new SQLToLdapDialogCopyListener(this, document));
		
		copyMenuItem.setText("Copy");
		
		MenuItem pasteMenuItem = new MenuItem(sourceEditorsMenu, SWT.NONE);
		pasteMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		pasteMenuItem.addSelectionListener(new SQLToLdapDialogPasteListener(this, document));
		pasteMenuItem.setText("Paste");
		
		new MenuItem(sourceEditorsMenu, SWT.SEPARATOR);

		MenuItem selectAllMenuItem = new MenuItem(sourceEditorsMenu, SWT.NONE);
		selectAllMenuItem.addSelectionListener(new SQLToLdapDialogSelectAllListener(this, document));
		selectAllMenuItem.setText("Select All");

	}
	
	/**
	 * The bar is shown at 1 before parsing begins. Each call starts a new thread that runs
	 * loadFile.
	 */
	public void startLoadingFile(){

		progressBar.setVisible(true);
		progressBar.setSelection(1);
		
		SQLToLdapDialogLoadFileRunnable runnable = new SQLToLdapDialogLoadFileRunnable(this);
		
		Thread t = new Thread(runnable);
		t.start();
		
	}
	
	/**
	 * setEnable runs on the calling UI thread first, so the start button is disabled and fileName
	 * refreshed before the worker thread begins.
	 */
	public void startUpdateButton(){

		setEnable();
		
		SQLToLdapDialogStartImportingRunnable runnable = new SQLToLdapDialogStartImportingRunnable(this);
		
		Thread t = new Thread(runnable);
		t.start();

	}
	
	@Override
	public boolean close() {
		
		setClose();
		
		boolean flag = super.close();
		
		disposeAll();
		
		return flag;
	}
	
	public void setDisable(){

		startImportButton.setText("Start Importing...");
		startImportButton.setEnabled(true);
		
		logOnlyToFileButton.setEnabled(true);
		
	}
	
	/**
	 * Busy state: start button and checkbox disabled, Cancel label, and fileName re-read from the
	 * combo.
	 */
	public void setEnable(){

		cancelButton.setText("Cancel");		
		startImportButton.setText("Importing, please wait..");
		startImportButton.setEnabled(false);

		logOnlyToFileButton.setEnabled(false);
		
		fileName = fileNameCombo.getText();
		
	}

	/**
	 * Zeroes all three counters so the next import starts with the first statement, and returns
	 * both skip buttons to hidden and disabled.
	 */
	public void setStart(){

		processedCount = 0;
		rowIndex = 0;
		importIndex = 0;

		cancelButton.setText("Cancel");		
		startImportButton.setText("Start Importing...");
		startImportButton.setEnabled(true);

		logOnlyToFileButton.setEnabled(true);
		
		fileName = fileNameCombo.getText();
		
		skipButton.setVisible(false);
		skipAllButton.setVisible(false);
		skipButton.setEnabled(false);
		skipAllButton.setEnabled(false);
		
	}
	
	/**
	 * Waits for any thread holding lock to release it and then drops it. Once lock is null, later
	 * calls do nothing.
	 */
	public void processClose() {

		if (lock != null) {
			synchronized (lock) {
			}
			lock = null;
		}

	}
	
	/**
	 * Drops the references to the parsed statements, filter, stream and file name once the dialog
	 * has closed.
	 */
	public void disposeAll(){

		fileNameCombo = null;
		fileNameCombo  = null;
		attributes = null;
		currentFilter = null;
		lock = null;
		inputStream = null;
		
		fileName = null;
		
	}
	
}
