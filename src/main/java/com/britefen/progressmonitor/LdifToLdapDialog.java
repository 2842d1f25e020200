/*
 * Shows a dialog that reads a user-chosen LDIF file and applies each record to an open LDAP
 * connection. Outcomes appear in a table and a text pane, or go only to the log file. Start runs
 * startImportingButtonPressed on a new thread; that loop reads records with LDIFReaderExtend,
 * sends them, and queues LdifHelper results through updateStatus, which flushes them to the UI in
 * batches. The stream, reader, counters, queue and message buffer are fields shared by the worker
 * and UI threads. They persist after an error, so Skip or Skip All restart the worker at the next
 * record.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.log.LogListener;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.messagebox.LdifImportWarningDialog;
import com.britefen.novell.LDIFReaderExtend;
import com.britefen.parser.PersistentDocument;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.table.AttributeContentProvider;
import com.britefen.sql.table.AttributeDO;
import com.britefen.util.LdifHelper;
import com.novell.ldap.LDAPAddRequest;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPDeleteRequest;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPMessageQueue;
import com.novell.ldap.LDAPModifyDNRequest;
import com.novell.ldap.LDAPModifyRequest;
import com.novell.ldap.LDAPResponse;
import com.novell.ldap.LDAPSearchResult;
import com.swtdesigner.SWTResourceManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * Button ids 1, 5 and 9912 created in createButtonsForButtonBar are routed by buttonPressed; the
 * title, message line and title image come from TitleAreaDialog.
 */
public class LdifToLdapDialog extends TitleAreaDialog {

	private Combo ldifFileName;
	private Table table;
	/**
	 * Initial input for the result table; the first time the table is built it is set to an empty
	 * array, and rows are later added through tableViewer.add.
	 */
	private AttributeDO[] attributeDOArray;
	Button skipAllButton;
	Button skipButton;
	Button cancelButton;
	private LDAPConnection con;
	TableViewer tableViewer;
    SourceViewer viewer;
	public ViewerFilter currentFilter;
	public Shell shell;
	/**
	 * Checked by the read loop before each record; processClose sets it while holding workerLock,
	 * and the loop stops at its next check.
	 */
	transient boolean workerCancelled = false;
	transient Object workerLock = new Object();
	/**
	 * Kept across worker runs: startImportingButtonPressed only creates the stream and reader when
	 * they are null, so a restart after Skip keeps reading after the failed record instead of
	 * reopening the file.
	 */
	FileInputStream fis = null;
	LDIFReaderExtend reader = null;
	LDAPEntry entry;
	LDAPMessage msg;
	LDAPMessage retMsg;
	/**
	 * Passed to the LDIFReaderExtend constructor when the reader is first created.
	 */
	int version = 1;
	/**
	 * When true, LDAP errors are recorded and the loop carries on; when false, the first error
	 * ends the worker thread and the Skip buttons appear. Toggling the log-only checkbox also sets
	 * it to true.
	 */
	boolean skipAllFlag = false;
	/**
	 * successfullCount and errorCount rise when queued results are flushed, not when records are
	 * sent; count rises only for records that finish without an exception.
	 */
	int successfullCount = 0;
	int errorCount = 0;
	int count = 0;
	Button startImportingButton;
	private String fileName;
	/**
	 * Results not yet shown or logged; each flush replaces it with a fresh list, and setClose sets
	 * it to null.
	 */
	private ArrayList updateStatusList = new ArrayList(50);
	LdifToLdapDialog ldifToLdapDialog;
	Composite tableComposite;
	Button writeOnlyToFileButton;
	boolean writeOnlyToFile;
	/**
	 * Log text gathered since the last flush; it is published with publishMessageToLogOnly and
	 * then replaced with an empty buffer.
	 */
	StringBuffer messageBuffer = new StringBuffer();
	String logFileName;

	/**
	 * Create the dialog
	 * 
	 * @param parentShell
	 */
	public LdifToLdapDialog(Shell parentShell, LDAPConnection con) {
		super(parentShell);
		// The dialog can be resized and closed and has a title bar and border.
		setShellStyle(SWT.RESIZE | SWT.CLOSE | SWT.BORDER | SWT.TITLE);
		ldifToLdapDialog = this;
		// The parent shell's display is later used for syncExec and asyncExec calls from the
		// worker thread.
		shell = parentShell;
		this.con = con;
	}

	/**
	 * Create contents of the dialog
	 * 
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// Sets the busy cursor; any exception, such as there being no active shell, is ignored.
		try {
			shell.getDisplay().getActiveShell().setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);
		} catch (Exception e) {
		}
		final Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new FillLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		final Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new GridLayout());

		// The warning form of the message is used for Active Directory because system attributes
		// are stripped from added entries later.
		if (AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
			setMessage("Active Directory system attributes are not imported \n Please select a ldif file to import records from", IMessageProvider.WARNING);
		else
			setMessage("Please select a ldif file to import records from", IMessageProvider.INFORMATION);
		setTitle("Ldif Import");
		final Composite ldifFileComposite = new Composite(composite, SWT.NONE);
		ldifFileComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.numColumns = 3;
		ldifFileComposite.setLayout(gridLayout);

		final Label ldifFileNameLabel = new Label(ldifFileComposite, SWT.NONE);
		ldifFileNameLabel.setLayoutData(new GridData());
		ldifFileNameLabel.setText("Ldif File Name:");

		ldifFileName = new Combo(ldifFileComposite, SWT.NONE);
		ldifFileName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The combo lists the saved import file names for this connection first, then the names
		// from getLdifFileName with empty entries skipped, and selects the first. Any failure
		// leaves whatever was added so far.
		try {
			try {
				ldifFileName.setItems(ReadWriteFileSingleton.getLdifImportFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
			} catch (Exception e) {
				e.printStackTrace();
			}
			String[] ldifFileNameArray = ReadWriteFileSingleton.getLdifFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			for (int i = 0; i < ldifFileNameArray.length; i++) {
				if (!ldifFileNameArray[i].equals(""))
					ldifFileName.add(ldifFileNameArray[i]);
			}
			if (ldifFileName.getItemCount() > 0)
				ldifFileName.select(0);
		} catch (Exception e) {
		}
		final Button browseButton = new Button(ldifFileComposite, SWT.NONE);
		// The browse dialog opens in the saved folder preference with the current combo text as
		// the file name; a chosen path goes into the combo and is saved for this connection.
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fileDialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.OPEN);
				fileDialog.setText("   Open File   ");
				String filterExt[] = { "*.ldif", "*.*" };
				fileDialog.setFilterNames(new String[] { "Ldif File(*.ldif)", "All Files (*.*)" });
				fileDialog.setFilterExtensions(filterExt);
				fileDialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
				fileDialog.setFileName(ldifFileName.getText());
				String selected = fileDialog.open();
				if (selected != null) {
					try {
						ldifFileName.setText(selected);
						ReadWriteFileSingleton.saveLdifImportFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, selected);
					} catch (Exception e1) {
					}
				}
			}
		});
		browseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		final Composite optionsComposite = new Composite(composite, SWT.NONE);
		optionsComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 3;
		gridLayout_1.verticalSpacing = 0;
		gridLayout_1.marginHeight = 0;
		optionsComposite.setLayout(gridLayout_1);

		ViewerFilter filter = new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (((AttributeDO) element).status.equals("Error"))
					return (true);
				return (false);
			}
		};
		ViewerFilter filter2 = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (((AttributeDO) element).status.equals("Working"))
					return (true);
				return (false);
			}
		};

		writeOnlyToFileButton = new Button(optionsComposite, SWT.CHECK);
		writeOnlyToFileButton.setText("Log only to file (Recommended for more than 10,000 records)");
		Link link = new Link(optionsComposite, SWT.NONE);
		// Opens the log listener's file with the operating system's default program.
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Program.launch(AdvLdapMainApp.currentAdvLdapBrowser.logListener.fileName);
			}
		});
		link.setText("<a href=\"\">Open Log File</a>");

		Composite startComposite = new Composite(optionsComposite, SWT.NONE);
		startComposite.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.marginWidth = 0;
		gridLayout2.marginHeight = 0;
		startComposite.setLayout(gridLayout2);
		startImportingButton = new Button(startComposite, SWT.NONE);
		startImportingButton.setLayoutData(new GridData(147, SWT.DEFAULT));
		// When the tip preference is on, the warning dialog must return 0, the JFace OK code, for
		// the import to start; any other return shows "Operation Cancelled". With the tip off, the
		// import starts at once.
		startImportingButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int returnCode = 1;
				if (ReadWriteFileSingleton.getShowLdifTip()) {
					LdifImportWarningDialog warningDialog = new LdifImportWarningDialog(Display.getCurrent().getActiveShell());
					returnCode = warningDialog.open();
				} else
					returnCode = 0;
				if (returnCode == 0)
					startUpdateButton();
				else
					setMessage("Operation Cancelled", IMessageProvider.ERROR);
			}
		});
		startImportingButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdifImport_16x16.gif"));
		startImportingButton.setText("Start Importing...");

		createTableArea(composite);

		// Puts the Start button and log-only checkbox into their ready state before any run.
		setDisable();
		// logging only to file hides the result table and shrinks the dialog
		writeOnlyToFileButton.addSelectionListener(new SelectionAdapter() {
			// Disposing tableComposite removes both the table and the text pane, and
			// controlResized2 then skips the disposed table. Unchecking builds new widgets with
			// createTableArea. skipAllFlag is set on every toggle, so errors no longer pause the
			// run.
			public void widgetSelected(SelectionEvent e) {
				if (writeOnlyToFileButton.getSelection()) {
					tableComposite.dispose();
					area.getShell().setSize(800, 248);
				} else {
					createTableArea(composite);
					area.getShell().setSize(800, 740);
				}
				writeOnlyToFile = writeOnlyToFileButton.getSelection();
				skipAllFlag = true;
			}
		});
		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Import_32x32.png"));		
		return area;
	}

	/**
	 * Builds the result table above the message pane in a vertical sash, weighted 3 to 1.
	 */
	private void createTableArea(final Composite composite) {
		tableComposite = new Composite(composite, SWT.NONE);
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		tableComposite.setLayout(new FillLayout());

		final SashForm sashForm = new SashForm(tableComposite, SWT.VERTICAL);

		Composite tableContainer = new Composite(sashForm, SWT.NONE);
		tableContainer.setLayout(new FillLayout());
		tableViewer = new TableViewer(tableContainer, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
		table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		setTable(tableViewer);
		setTableColumnWidth(composite, tableViewer.getTable());
		// Gives the viewer an empty array on first use so the content provider always has an
		// input.
		if (attributeDOArray != null)
			tableViewer.setInput(attributeDOArray);
		else {
			attributeDOArray = new AttributeDO[0];
			tableViewer.setInput(attributeDOArray);
		}

		Composite sourceContainer = new Composite(sashForm, SWT.NONE);
		sourceContainer.setLayout(new FillLayout());
		viewer = new SourceViewer(sourceContainer, null, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		setTextViewer(viewer);
		sashForm.setWeights(new int[] { 3, 1 });
		// Lays out the parent again so a table area rebuilt after the checkbox toggle takes its
		// place in the grid.
		tableComposite.getParent().layout();
	}

	/**
	 * Adds four columns (Status, DN, Action, Messages). Each has its own label provider and a
	 * ColumnViewerSorter that compares the matching AttributeDO field case-insensitively.
	 */
	protected void setTable(TableViewer tableView) {
		Table table = tableView.getTable();
		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// row height is the font height scaled by 8/6
				event.height = (event.gc.getFontMetrics().getHeight()) * 8 / 6;
			}
		});
		tableView.setContentProvider(new AttributeContentProvider());
		TableViewerColumn tableViewerColumn = new TableViewerColumn(tableView, SWT.NONE);
		tableViewerColumn.getColumn().setText("Status");
		tableViewerColumn.getColumn().setMoveable(true);
		// The Status column shows only an icon: a tick for "Working", the error icon for any other
		// non-empty status, and nothing for null or empty.
		tableViewerColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return "";
			}

			@Override
			public Image getImage(Object element) {
				if (((AttributeDO) element).status != null && !((AttributeDO) element).status.equals(""))
					if (((AttributeDO) element).status.equals("Working"))
						return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TickMark_14x14.gif");
					else
						return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Error_14x14.gif");
				else
					return null;
			}
		});
		ColumnViewerSorter colSorter = new ColumnViewerSorter(tableView, tableViewerColumn) {
			@Override
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AttributeDO p1 = (AttributeDO) e1;
				AttributeDO p2 = (AttributeDO) e2;
				return p1.status.compareToIgnoreCase(p2.status);
			}
		};
		tableView.setContentProvider(new AttributeContentProvider());
		tableViewerColumn = new TableViewerColumn(tableView, SWT.NONE);
		tableViewerColumn.getColumn().setText("DN");
		tableViewerColumn.getColumn().setMoveable(true);
		tableViewerColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((AttributeDO) element).attributeName;
			}
		});
		colSorter = new ColumnViewerSorter(tableView, tableViewerColumn) {
			@Override
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AttributeDO p1 = (AttributeDO) e1;
				AttributeDO p2 = (AttributeDO) e2;
				return p1.attributeName.compareToIgnoreCase(p2.attributeName);
			}
		};
		tableView.setContentProvider(new AttributeContentProvider());
		tableViewerColumn = new TableViewerColumn(tableView, SWT.NONE);
		tableViewerColumn.getColumn().setText("Action");
		tableViewerColumn.getColumn().setMoveable(true);
		tableViewerColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((AttributeDO) element).modificationType;
			}
		});
		colSorter = new ColumnViewerSorter(tableView, tableViewerColumn) {
			@Override
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AttributeDO p1 = (AttributeDO) e1;
				AttributeDO p2 = (AttributeDO) e2;
				return p1.modificationType.compareToIgnoreCase(p2.modificationType);
			}
		};
		tableView.setContentProvider(new AttributeContentProvider());
		tableViewerColumn = new TableViewerColumn(tableView, SWT.NONE);
		tableViewerColumn.getColumn().setText("Messages");
		tableViewerColumn.getColumn().setMoveable(true);
		tableViewerColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((AttributeDO) element).errorMessage;
			}
		});
		colSorter = new ColumnViewerSorter(tableView, tableViewerColumn) {
			@Override
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AttributeDO p1 = (AttributeDO) e1;
				AttributeDO p2 = (AttributeDO) e2;
				return p1.errorMessage.compareToIgnoreCase(p2.errorMessage);
			}
		};
	}

	/**
	 * Recomputes column widths through controlResized2 whenever the composite is resized.
	 */
	public void setTableColumnWidth(final Composite composite, final Table table) {
		composite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				controlResized2(composite, table);
			}
		});
	}

	/**
	 * Does nothing once the table is null or disposed, which happens after log-only mode disposes
	 * the table area.
	 */
	public void controlResized2(Composite composite, Table table) {
		if (!(table == null || table.isDisposed())) {
			Rectangle area = composite.getClientArea();
			Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			ScrollBar vBar = table.getVerticalBar();
			// The usable width is the composite's client width minus the table trim. When the
			// table's preferred height is more than the area height plus the header height, the
			// vertical scrollbar's width is also removed.
			int width = area.width - table.computeTrim(0, 0, 0, 0).width;
			if (size.y > area.height + table.getHeaderHeight()) {
				Point vBarSize = vBar.getSize();
				width -= vBarSize.x;
			}
			Point oldSize = table.getSize();
			if (oldSize.x > area.width) {
				// Columns get 8%, 55% and 12% of the width, and the last column gets the
				// remainder, so rounding never leaves a gap. For width 700 that is 56, 385, 84 and
				// 175.
				table.getColumn(0).setWidth((width * 8) / 100);
				table.getColumn(1).setWidth((width * 55) / 100);
				table.getColumn(2).setWidth((width * 12) / 100);
				table.getColumn(3).setWidth((width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth() - table.getColumn(2).getWidth()));
				table.setSize(area.width, area.height);
			} else
			{
				table.getColumn(0).setWidth((width * 8) / 100);
				table.getColumn(1).setWidth((width * 55) / 100);
				table.getColumn(2).setWidth((width * 12) / 100);
				table.getColumn(3).setWidth((width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth() - table.getColumn(2).getWidth()));
				table.setSize(area.width, area.height);
			}
		}
	}

	/**
	 * Create contents of the button bar
	 * 
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Skip (id 5) and Skip All Errors (id 9912) stay hidden until updateStatus reports an
		// error with skip-all off.
		skipButton = createButton(parent, 5, IDialogConstants.SKIP_LABEL, false);
		skipButton.setVisible(false);
		skipAllButton = createButton(parent, 9912, "Skip All Errors", false);
		skipAllButton.setVisible(false);
		// Id 1 is the JFace cancel id, so after buttonPressed calls processClose, the superclass
		// closes the dialog through close.
		cancelButton = createButton(parent, 1, "Close", false);
		cancelButton.setVisible(true);
	}

	/**
	 * Return the initial size of the dialog
	 */
	@Override
	protected Point getInitialSize() {
		return new Point(800, 740);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Ldif Import");
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdifImport_16x16.gif"));
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Skip All: setEnable recaptures the file name and locks the controls, then
		// skipAllButtonPressed sets the flag and starts a new worker.
		if (buttonId == 9912) {
			setEnable();
			skipAllButtonPressed();
			return;
		}
		// Skip: starts a new worker with skipAllFlag unchanged, so the next error pauses again.
		// The reader already consumed the failed record, so reading resumes after it.
		if (buttonId == 5) {
			skipButton.setEnabled(false);
			skipAllButton.setEnabled(false);
			setEnable();
			startUpdateButton();
			return;
		}
		// Tells the worker to stop before the superclass closes the dialog.
		if (buttonId == 1) {
			processClose();
		}
		super.buttonPressed(buttonId);
	}

	/**
	 * Runs on a worker thread started by startUpdateButton. UI updates go through updateStatus,
	 * setClose and setDisableNewThread, which switch to the display thread.
	 */
	public void startImportingButtonPressed() {
		AttributeDO attributeDO = null;
		try {
			if (fis == null)
				fis = new FileInputStream(fileName);
			if (reader == null)
				reader = new LDIFReaderExtend(fis, version);
			ArrayList copyList = new ArrayList();
			while (!workerCancelled && (msg = reader.readMessage()) != null) {
				try {
					// Stays true only when the record is none of the four change-request types, so
					// it goes through the plain add path below.
					boolean addRequest = true;
					if (msg instanceof LDAPAddRequest) {
						attributeDO = new AttributeDO(((LDAPAddRequest) msg).getEntry().getDN(), "ADD Entry");
						addRequest = false;
					} else if (msg instanceof LDAPDeleteRequest) {
						attributeDO = new AttributeDO(((LDAPDeleteRequest) msg).getDN(), "Delete Entry");
						addRequest = false;
					} else if (msg instanceof LDAPModifyDNRequest) {
						attributeDO = new AttributeDO(((LDAPModifyDNRequest) msg).getDN(), "Modify RDN");
						addRequest = false;
					} else if (msg instanceof LDAPModifyRequest) {
						attributeDO = new AttributeDO(((LDAPModifyRequest) msg).getDN(), "Modify Entry");
						addRequest = false;
					}
					// plain LDIF content records arrive as search entries and are added directly
					if (addRequest && msg.getType() == 4) {
						copyList = new ArrayList();
						entry = ((LDAPSearchResult) msg).getEntry();
						attributeDO = new AttributeDO(entry.getDN(), "ADD Entry");
						// System attributes are gathered into copyList first and removed
						// afterwards, so the attribute set is not changed while its iterator is in
						// use.
						if (AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag) {
							// strip Active Directory system attributes before adding
							LDAPAttributeSet ldapAttributeSet = entry.getAttributeSet();
							Iterator it = ldapAttributeSet.iterator();
							while (it.hasNext()) {
								LDAPAttribute ldapAttribute = ((LDAPAttribute) it.next());
								if (AdvLdapMainApp.currentAdvLdapBrowser.checkIfAttributeIsSystem(ldapAttribute.getName()))
									copyList.add(ldapAttribute);
							}
							if (copyList != null && copyList.size() > 0) {
								Iterator copyIterator = copyList.iterator();
								while (copyIterator.hasNext())
									ldapAttributeSet.remove((LDAPAttribute) copyIterator.next());
							}
							copyList.clear();
							copyList = null;
						}
						// Adds the entry synchronously. A failure throws LDAPException into the
						// catch below, and success is queued with no error so a flush marks the
						// row "Working".
						con.add(entry);
						entry = null;
						updateStatus(attributeDO, false, null, skipAllFlag);
					} else {
						// getResponse waits for the server's reply. A non-success code marks the
						// row "Error" and is rethrown as an LDAPException, so it goes through the
						// same catch as failed adds. A null response records nothing for this
						// record.
						LDAPMessageQueue queue = con.sendRequest(msg, null, null);
						if ((retMsg = queue.getResponse()) != null) {
							LDAPResponse response = (LDAPResponse) retMsg;
							int status = response.getResultCode();
							if (status != LDAPException.SUCCESS) {
								if (status == LDAPException.REFERRAL) {
									attributeDO.setStatus("Error");
									// For a referral, the message lists every referral URL after
									// "Referrals: ", separated by spaces.
									String[] urls = ((LDAPResponse) retMsg).getReferrals();
									StringBuffer referralBuffer = new StringBuffer();
									referralBuffer.append("Referrals: ");
									for (int i = 0; i < urls.length; i++)
										referralBuffer.append(urls[i] + " ");
									attributeDO.setErrorMessage(referralBuffer.toString());
									throw new LDAPException("Referral Error ", LDAPException.REFERRAL, "Referral Error " + referralBuffer.toString());
								} else {
									attributeDO.setStatus("Error");
									attributeDO.setErrorMessage(response.getErrorMessage());
									throw new LDAPException(response.getErrorMessage(), response.getResultCode(), response.getErrorMessage());
								}
							} else {
								attributeDO.setStatus("Working");
								updateStatus(attributeDO, false, null, skipAllFlag);
							}
						}
					}
					count++;
				} catch (LDAPException le) {
					attributeDO.setErrorMessage(le.getLocalizedMessage());
					if (!skipAllFlag)
						throw le;
					updateStatus(attributeDO, true, le, skipAllFlag);
					attributeDO = null;
					msg = null;
				}
			}
			// The loop normally ends with msg null when the reader reaches the end of input;
			// setClose then writes the summary and releases the stream.
			if (msg == null)
				setClose();
		} catch (LDAPException le) {
			le.printStackTrace();
			if (attributeDO != null)
				attributeDO.setErrorMessage(le.getLocalizedMessage());
			updateStatus(attributeDO, true, le, skipAllFlag);
			attributeDO = null;
			if (skipAllFlag)
				startImportingButtonPressed();
		} catch (IOException e) {
			e.printStackTrace();
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e1) {
				}
			}
			fis = null;
			reader = null;
			setDisableNewThread();
			LDAPException le = new LDAPException(e.toString(), LDAPException.OTHER, e.getMessage(), e);
			updateStatus(attributeDO, true, le, skipAllFlag);
		}
	}

	/**
	 * Called from setClose on the UI thread. Table mode flushes what is still queued to the
	 * widgets; file mode formats it into the buffer, publishes it and shows the totals.
	 */
	public void finalMessage() {
		if (!writeOnlyToFile)
			updateStatus(null);
		else {
			processMessageForFileOnly(null);
			AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessageToLogOnly(messageBuffer.toString());
			setMessageAsync("Import Completed: " + successfullCount + " successfull - " + errorCount + " error(s)");
			messageBuffer = null;
			messageBuffer = new StringBuffer();
		}
	}

	/**
	 * Queues one result. Table mode flushes to the UI on an error while skip-all is off, or once
	 * the queue exceeds 50 entries, for example when the 51st result arrives. File mode flushes
	 * only on size, so errors never stop it.
	 */
	public void updateStatus(AttributeDO attributeDO, boolean errorOccured, LDAPException le, boolean skipAll) {
		updateStatusList.add(new LdifHelper(attributeDO, errorOccured, le, skipAll));
		if (!writeOnlyToFile && ((errorOccured && !skipAllFlag) || updateStatusList.size() > 50)) {
			updateStatus(le);
			// A fresh list after each flush keeps each batch to the entries added since the last
			// flush.
			updateStatusList = null;
			updateStatusList = new ArrayList(50);
			AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessageToLogOnly(messageBuffer.toString());
			messageBuffer = null;
			messageBuffer = new StringBuffer();
		} else if (writeOnlyToFile && updateStatusList.size() > 50) {
			processMessageForFileOnly(le);
			updateStatusList = null;
			updateStatusList = new ArrayList(50);
			AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessageToLogOnly(messageBuffer.toString());
			messageBuffer = null;
			messageBuffer = new StringBuffer();
		}
	}

	/**
	 * Counts and formats each queued result into messageBuffer using that entry's own exception
	 * for errors, then posts the running totals without blocking.
	 */
	public void processMessageForFileOnly(LDAPException le) {
		LdifHelper helper = null;
		AttributeDO attributeDO = null;
		boolean errorOccured = false;
		LDAPException lastException = null;
		boolean skipAll = false;
		for (int j = 0; j < updateStatusList.size(); j++) {
			helper = (LdifHelper) updateStatusList.get(j);
			attributeDO = helper.attributeDO;
			errorOccured = helper.errorOccured;
			lastException = helper.le;
			skipAll = helper.skipAll;
			if (errorOccured) {
				errorCount++;
				if (attributeDO != null)
					messageBuffer.append(LogListener.getPrefixString() + " Error Occured while processing: " + attributeDO.getAttributeName() + " Message: " + lastException.getLDAPErrorMessage() + "\n");
				else
					messageBuffer.append("Error: " + lastException.getLDAPErrorMessage() + ldifFileName.getText());
			} else {
				successfullCount++;
				if (attributeDO != null)
					messageBuffer.append(LogListener.getPrefixString() + " Successfully Processed: " + attributeDO.getAttributeName() + "\n");
				else
					messageBuffer.append("Error: " + le.getLDAPErrorMessage() + ldifFileName.getText());
			}
			helper = null;
			attributeDO = null;
			errorOccured = false;
			lastException = null;
			skipAll = false;
		}
		setMessageAsync(successfullCount + " successfull - " + errorCount + " error(s)");
	}

	/**
	 * asyncExec lets the worker thread go on without waiting for the message line to repaint.
	 */
	public void setMessageAsync(final String message) {
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				setMessage(message, IMessageProvider.INFORMATION);
			}
		});
	}

	public void updateStatus(final LDAPException le) {
		// syncExec blocks the worker until the UI has applied the whole batch, so counters and
		// widgets are updated on the display thread.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				LdifHelper ldifHelper = null;
				AttributeDO attributeDO = null;
				boolean errorOccured = false;
				LDAPException le = null;
				boolean skipAll = false;
				// setClose sets the queue to null, so a flush arriving after it does nothing.
				if (updateStatusList != null) {
					for (int i = 0; i < updateStatusList.size(); i++) {
						ldifHelper = (LdifHelper) updateStatusList.get(i);
						attributeDO = ldifHelper.attributeDO;
						errorOccured = ldifHelper.errorOccured;
						le = ldifHelper.le;
						skipAll = ldifHelper.skipAll;
						if (attributeDO != null)
							tableViewer.add(attributeDO);
						if (errorOccured) {
							errorCount++;
							String message = null;
							// The text names the record when there is one. With neither a record
							// nor an exception it reports that the file could not be read;
							// otherwise it shows only the exception.
							if (attributeDO != null)
								message = "Error: " + le.toString() + " - Unable to process " + attributeDO.attributeName;
							else if (le == null)
								message = "Error: Unable to Read the file" + ldifFileName.getText();
							else
								message = "Error: " + le.toString();
							viewer.getTextWidget().append(message);
							viewer.getTextWidget().append("\n");
							messageBuffer.append(LogListener.getPrefixString() + message);
							messageBuffer.append("\n");
							// Moves the caret to the end so the newest line stays in view.
							viewer.getTextWidget().setSelection(viewer.getTextWidget().getCharCount());
							viewer.getTextWidget().showSelection();
							if (attributeDO != null) {
								attributeDO.status = "Error";
								tableViewer.refresh(attributeDO);
								StructuredSelection iSelection = new StructuredSelection(attributeDO);
								tableViewer.setSelection(iSelection, true);
							}
							// Only a result queued with skip-all off reveals and enables the Skip
							// buttons, which leaves the user to resume the paused run.
							if (!skipAll) {
								skipButton.setVisible(true);
								skipAllButton.setVisible(true);
								skipButton.setEnabled(true);
								skipAllButton.setEnabled(true);
							}
						} else {
							successfullCount++;
							attributeDO.status = "Working";
							String message = " Successfully Processed: " + attributeDO.attributeName;
							viewer.getTextWidget().append(message + "\n");
							messageBuffer.append(LogListener.getPrefixString() + message);
							messageBuffer.append("\n");
							viewer.getTextWidget().setSelection(viewer.getTextWidget().getCharCount());
							viewer.getTextWidget().showSelection();
							tableViewer.refresh(attributeDO);
							StructuredSelection iSelection = new StructuredSelection(attributeDO);
							tableViewer.setSelection(iSelection, true);
						}
					}
					// The summary line is only refreshed when the last entry in the batch had a
					// row.
					if (attributeDO != null)
						setMessage(successfullCount + " successfull - " + errorCount + " error(s)", IMessageProvider.INFORMATION);
					attributeDO = null;
					ldifHelper = null;
					le = null;
				}
			}
		});
	}

	public void setClose() {
		// Runs on the display thread. messageBuffer is set to null here, so when close later calls
		// setClose again, finalMessage is skipped.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				if (messageBuffer != null)
					finalMessage();
				updateStatusList = null;
				messageBuffer = null;
				if (skipButton != null && !skipButton.isDisposed() && skipButton.getVisible())
					skipButton.setEnabled(false);
				if (skipAllButton != null && !skipButton.isDisposed() && skipAllButton.getVisible())
					skipAllButton.setEnabled(false);
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception e) {
					}
					fis = null;
				}
				if (reader != null)
					reader = null;
				entry = null;
				msg = null;
				retMsg = null;
				if (cancelButton != null && !cancelButton.isDisposed())
					cancelButton.setEnabled(true);
				if (cancelButton != null && !cancelButton.isDisposed())
					cancelButton.setText("Close");
				if (startImportingButton != null && !startImportingButton.isDisposed())
					startImportingButton.setText("LDIF Import Finished");
				// Stores the imported file name in this connection's import history.
				ReadWriteFileSingleton.saveLdifImportFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileName);
			}
		});
	}

	/**
	 * Re-enables Start from the worker thread after a read failure.
	 */
	public void setDisableNewThread() {
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				startImportingButton.setEnabled(true);
			}
		});
	}

	/**
	 * Turns skip-all on for the rest of the run and restarts the worker after the failed record.
	 */
	public void skipAllButtonPressed() {
		skipButton.setEnabled(false);
		skipAllButton.setEnabled(false);
		skipAllFlag = true;
		startUpdateButton();
	}

	/**
	 * Sets up the message pane as a source viewer over a PersistentDocument partitioned by
	 * CTextTools, with a Cut, Copy, Paste and Select All context menu.
	 */
	private void setTextViewer(final SourceViewer viewer) {
		final StyledText styledText = viewer.getTextWidget();
		final PersistentDocument errorDocument = new PersistentDocument();
		//create a new CTextTools instance for which we will configure its associated document
		CTextTools cTextTools = new CTextTools(true);

		//setup the document
		errorDocument.setDocumentPartitioner(cTextTools.createDocumentPartitioner());
		cTextTools.setupCDocument(errorDocument);

		//setup the viewer to use the error document
		viewer.configure(new CSourceViewerConfiguration(cTextTools));
		viewer.setDocument(errorDocument);
		viewer.getTextWidget().setFocus();

		Menu menu = new Menu(styledText);
		styledText.setMenu(menu);
		// Each time the menu opens, Cut and Copy need selected text, Select All needs any text,
		// and Paste needs text on the clipboard.
		menu.addListener(SWT.Show, new Listener() {
			public void handleEvent(Event event) {
				MenuItem[] menuItems = menu.getItems();
				for (int i = 0; i < menuItems.length; i++) {
					if (menuItems[i].getText().equals("Copy") || menuItems[i].getText().equals("Cut")) {
						if (viewer.getTextWidget().getSelectionText().length() > 0)
							menuItems[i].setEnabled(true);
						else
							menuItems[i].setEnabled(false);
					}
					if (menuItems[i].getText().equals("Select All")) {
						if (viewer.getTextWidget().getText().length() > 0)
							menuItems[i].setEnabled(true);
						else
							menuItems[i].setEnabled(false);
					}
					if (menuItems[i].getText().equals("Paste")) {
						// A Clipboard is created and disposed on every menu opening to check for
						// text.
						Clipboard clipboard = new Clipboard(Display.getCurrent());
						TransferData[] available = clipboard.getAvailableTypes();
						boolean enabled = false;
						for (int j = 0; j < available.length; j++) {
							if (TextTransfer.getInstance().isSupportedType(available[j])) {
								enabled = true;
								break;
							}
						}
						menuItems[i].setEnabled(enabled);
						clipboard.dispose();
						clipboard = null;
					}
				}
			}
		});

		MenuItem cutMenuItem = new MenuItem(menu, SWT.NONE);
		cutMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().cut();
			}
		});
		cutMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
		cutMenuItem.setText("Cut");

		MenuItem copyMenuItem = new MenuItem(menu, SWT.NONE);
		copyMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copyMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().copy();
			}
		});
		copyMenuItem.setText("Copy");

		MenuItem pasteMenuItem = new MenuItem(menu, SWT.NONE);
		pasteMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		pasteMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().paste();
			}
		});
		pasteMenuItem.setText("Paste");

		new MenuItem(menu, SWT.SEPARATOR);

		MenuItem selectAllMenuItem = new MenuItem(menu, SWT.NONE);
		selectAllMenuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				viewer.getTextWidget().selectAll();
			}
		});
		selectAllMenuItem.setText("Select All");
	}

	/**
	 * setEnable runs on the UI thread first so fileName holds the combo text before the thread
	 * uses it. Every call starts a new thread, which is how Skip and Skip All resume.
	 */
	public void startUpdateButton() {
		setEnable();
		Runnable runnable = new Runnable() {
			public void run() {
				startImportingButtonPressed();
			}
		};
		Thread thread = new Thread(runnable);
		thread.start();
	}

	@Override
	public boolean close() {
		setClose();
		boolean close = super.close();
		disposeAll();
		return close;
	}

	/**
	 * Ready state: Start enabled with its default label, and the log-only checkbox can be changed.
	 */
	public void setDisable() {
		startImportingButton.setText("Start Importing...");
		startImportingButton.setEnabled(true);
		writeOnlyToFileButton.setEnabled(true);
	}

	public void setEnable() {
		cancelButton.setText("Cancel");
		startImportingButton.setText("Importing, please wait..");
		startImportingButton.setEnabled(false);
		writeOnlyToFileButton.setEnabled(false);
		// Captures the path read by the worker; it is only opened when no stream is open yet.
		fileName = ldifFileName.getText();
	}

	/**
	 * Sets the cancel flag under the lock and then drops the lock, so a later call skips the
	 * block. A record already being sent finishes before the loop sees the flag.
	 */
	public void processClose() {
		if (workerLock != null)
			synchronized (workerLock) {
				workerCancelled = true;
			}
		workerLock = null;
	}

	public void buildFilters() {
	}

	/**
	 * Drops the dialog's references after close.
	 */
	public void disposeAll() {
		ldifFileName = null;
		ldifFileName = null;
		attributeDOArray = null;
		con = null;
		currentFilter = null;
		workerLock = null;
		fis = null;
		reader = null;
		entry = null;
		msg = null;
		retMsg = null;
		fileName = null;
		updateStatusList = null;
		ldifToLdapDialog = null;
		messageBuffer = null;
		logFileName = null;
	}
}
