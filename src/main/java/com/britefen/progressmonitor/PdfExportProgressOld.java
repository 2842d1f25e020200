/*
 * Exports the results of an LDAP search to an Excel (HSSF) workbook on a background thread while a
 * modal SWT dialog shows progress. A constructor copies the export settings from a ConnectionDO,
 * or from a PageObject for SQL-driven exports, and then calls createContents, which starts the
 * worker and builds the dialog. The worker calls beforeOperations to open the output file and
 * workbook, then takes one of two paths. In the first, search collects entries page by page and
 * writes one row per entry. In the second, ChildListForReports and
 * createExcelWorksheetForAllColumns write one column per reporting-list entry. doAfter then writes
 * the header row and the workbook, and switches the dialog to its finished state. Widget updates
 * from the worker go through Display.asyncExec or syncExec. Cancellation sets a shared flag that
 * the worker loops poll; the worker then calls closeForCancelled instead of doAfter.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.ReconnectDialog;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Each instance is used once: the constructor opens the dialog and starts the export at once, so
 * there is no separate start call, and closeAll leaves the instance unusable.
 */
public class PdfExportProgressOld {
	private ProgressBar progressBar;
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public Composite parentComposite = null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection;
	/**
	 * Writer opened on the export file by beforeOperations. doAfter, closeAll and processClose
	 * each close it and set it to null, so later calls skip it.
	 */
	BufferedWriter out;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Progress bar maximum: the entry count limit plus 10. For a limit of "500" it is 510, and
	 * doAfter moves the bar to 506 (max-4) while finalizing.
	 */
	int max = 10;
	Shell childShell;
	Shell parent;
	String labelText = null;
	/**
	 * Number of entries written by the search path. It feeds the "Processing Entry" label, the
	 * final "records exported" count and the size-limit check in the worker.
	 */
	int selection = 0;
	ProgressBar progressBar_1;
	/**
	 * Per-entry map from lowercased attribute name to the joined value text.
	 * processForAllAtributes clears and refills it for every entry.
	 */
	HashMap map = new HashMap();
	String[] connectionArray = null;
	/**
	 * Cancel flag guarded by this lock. cancel and processClose set it and then null the lock, so
	 * a second call does nothing. The loops in search and ChildListForReports read the flag to
	 * stop early.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled = false;
	CLabel label_2;
	Button runInBackgroundButton;
	/**
	 * Ordered column list for the per-entry layout: a name's index is its cell column. Names are
	 * appended in the order they are first seen, and "dn" comes first when DN export is on.
	 */
	ArrayList attributesList = new ArrayList();
	
	Workbook wb = null;
	Sheet sheet = null;
	FileOutputStream fileOut = null;
	Row row = null;
	Cell cell = null;
	/**
	 * Data rows start at 1 because row 0 is the header, which is written last (in doAfter or
	 * createExcelWorksheetForAllColumns). ChildListForReports also advances this counter for each
	 * ReportsDO it creates.
	 */
	int rowNumber = 1;
	boolean allUserAttributesFlag = false;
	boolean exportDNFlag = false;
	
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	private ProgressBar progressBar_2;
	String message = null;
	public JndiLdapConnection jndiLdapConnection = null;
	boolean sqlExport = false;
	private Button cancelButton;
	Button cancelButton_1;
	public Button openFileButton;
	public LDAPMessage msg;
	CLabel label;
	PageObject pageObject;
	LDAPSearchResults searchResults = null;
	String errorString = null;
	/**
	 * Paged-results control shared with the main app. search and ChildListForReports reload it at
	 * the start and reset its cookie and the connection constraint when done.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
	private boolean formatDates = false;
	public Button openFolderButton;
	public HashMap lengthMap = new HashMap();
	int textWeight = 20;
	CellStyle cs;
	CellStyle hs;
	Font f;
	/**
	 * Text placed between the values of a multi-valued attribute inside one cell. beforeOperations
	 * sets it to "\n" or "|".
	 */
	String seperateString = null;
	public String[] additionalControls;
	int columnCount = 0;
	/**
	 * Graphics context passed to ChildAttributeListForReport when attribute lists are built for
	 * the spreadsheet layout.
	 */
	GC gc = new GC(Display.getDefault().getActiveShell());
	/**
	 * Chooses the worker path. beforeOperations sets it before the worker reads it, so that call
	 * must come first.
	 */
	boolean spreadSheetStyle = false;
	/**
	 * Buffer for one page of search entries. GenerateAttributeList fills it; search writes it out
	 * and clears it before the next page.
	 */
	ArrayList<LDAPEntry> ldapEntryList = new ArrayList<LDAPEntry>();

	/**
	 * Create the dialog.
	 * 
	 * @wbp.parser.constructor
	 */
	public PdfExportProgressOld(ConnectionDO connectionDO, Shell parent,
			ProgressBar parentProgressBar, Label mainLabel, Composite composite,
			AdvLdapBrowser advLdapBrowser,boolean formatDates,String[] additionalControls) {

		// Application-modal dialog shell that owns all the progress widgets created in
		// createContents.
		Shell child = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		child.setSize(502, 186);
		child.setLayout(new FillLayout());
		childShell = child;
		if (!AdvLdapMainApp.browserFlag)
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				StaticVersion.BritefenAdminIcon_16x16));
		else 
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					StaticVersion.BritefenIcon_16x16));
		this.parentProgressBar = parentProgressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = composite;
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.formatDates = formatDates;
		this.additionalControls = additionalControls;
		// Integer.parseInt throws NumberFormatException here if the entry count limit is missing
		// or not numeric, so a numeric limit is a precondition of both constructors.
		max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		allUserAttributesFlag = connectionDO.isAllUserAttributes();
		exportDNFlag = connectionDO.isExportDN();
		
		connectionArray = connectionDO.getSearchAttributes();
		// Unless all user attributes are exported, a requested attribute named "dn" in any case
		// also turns on the DN column. For example, attributes {"cn","DN"} set exportDNFlag to
		// true.
		if (!allUserAttributesFlag && !exportDNFlag) {
			for (int k = 0; k < connectionArray.length; k++) {
				if (connectionArray[k].toString().equalsIgnoreCase("dn"))
					exportDNFlag = true;
			}
		}
		
		
		// createContents starts the worker thread at once, so every field it reads must be set
		// before this call.
		createContents();
		child.setLayout(new FillLayout());
	}
	
	/*
	 * Used for SQL exports driven by a page object.
	 */
	public PdfExportProgressOld(Object pageObject, ConnectionDO connectionDO,
			Shell parent, AdvLdapBrowser advLdapBrowser, boolean formatDates,String[] additionalControls) {

		Shell child = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		child.setSize(507, 188);
		child.setLayout(new FillLayout());
		childShell = child;
		if (!AdvLdapMainApp.browserFlag)
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				StaticVersion.BritefenAdminIcon_16x16));
		else 
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					StaticVersion.BritefenIcon_16x16));
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.connectionDO = connectionDO;
		this.parent = parent;
		// Marks a SQL-driven export: every search then takes its base, scope, filter and
		// attributes from the page object instead of connectionDO.
		sqlExport = true;
		this.formatDates = formatDates;
		this.pageObject = (PageObject) pageObject;
		this.additionalControls = additionalControls;
		max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		// Unlike the other constructor, this one does not set allUserAttributesFlag or scan the
		// search attributes for "dn", so only the isExportDN setting turns on the DN column.
		exportDNFlag = connectionDO.isExportDN();
		createContents();
		child.setLayout(new FillLayout());
	}

	

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents() {
		childShell.setText("Excel Export");

		// Worker body. It prepares the workbook, runs the chosen export path, and then either
		// finalizes the file or cleans up after a cancel.
		Runnable r = new Runnable() {

			public void run() {
				
				// Must run before the path choice below, because it sets spreadSheetStyle and
				// creates the sheet and styles that every writer uses.
				beforeOperations();
				// When the base is RootDSE or empty, each naming context is searched separately,
				// so one progress step is added per context. For example, max 510 with 3 contexts
				// gives 513.
				childShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						
						if (!sqlExport) {
							if (connectionDO.getBaseDn() == null
									|| connectionDO.getBaseDn().equals(
											"RootDSE")
									|| connectionDO.getBaseDn().equals("")) {

								progressBar_1.setMaximum(max
										+ advLdapBrowser.rootDSEList.length);
							}

						} else {
							if (pageObject.getSearchBase() == null
									|| pageObject.getSearchBase().equals(
											"RootDSE")
									|| pageObject.getSearchBase().equals("")) {

								progressBar_1.setMaximum(max
										+ advLdapBrowser.rootDSEList.length);
							}
						}
						try {
							if (!progressBar_1.isDisposed())
								progressBar_1.setSelection(2);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				
						try {
							connection = AdvLdapMainApp.getCurrentConnection();
							// Per-entry layout: one row per entry and one column per attribute
							// name. The other branch builds the reporting-list layout.
							if(!spreadSheetStyle) {
								if (!sqlExport) {
									if (connectionDO.getBaseDn() == null
											|| connectionDO.getBaseDn().equals(
													"RootDSE")
											|| connectionDO.getBaseDn().equals("")) {
				
										// Each naming context listed under RootDSE is searched in
										// turn, and all of their rows go into the same sheet.
										Object childList[] = advLdapBrowser.rootDSEList;
										for (int i = 0; i < childList.length; i++) {
											LdapItem ldapItem = (LdapItem) childList[i];
											search(ldapItem.getDn());
										}
				
									} else {
										search(connectionDO.getBaseDn());
									}
				
								} else {
									if (pageObject.getSearchBase() == null
											|| pageObject.getSearchBase().equals(
													"RootDSE")
											|| pageObject.getSearchBase().equals("")) {
				
										Object childList[] = advLdapBrowser.rootDSEList;
										for (int i = 0; i < childList.length; i++) {
											LdapItem ldapItem = (LdapItem) childList[i];
											search(ldapItem.getDn());
										}
				
									} else {
										search(pageObject.getSearchBase());
									}
				
								}
							}else {
								createExcelWorksheetForAllColumns(getChildListForSpreadSheetLayout());
							}
						}
						catch (LDAPException e) {
							// A size-limit result is reported only when fewer entries than the
							// limit were exported. With limit 500, selection 500 shows no message,
							// but selection 120 leaves the text for doAfter to show in red. No
							// error dialog is opened in either case.
							if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
								if (selection < Integer.parseInt(connectionDO.getEntryCountLimit())) {
									errorString = e.getLocalizedMessage();
								}
				
							} else {
								errorString = e.getLocalizedMessage();
								// Any other failure stores its message and shows an error dialog
								// that keeps the progress dialog open. doAfter still runs
								// afterwards and saves the rows written so far.
								displayErrorNoClose(e,"Error Occured");
				
							}
						}catch (Exception e) {
							errorString = e.getLocalizedMessage();
							displayErrorNoClose(e,"Error Occured");
						}
							

						// After a cancel the outstanding search is abandoned and the dialog is
						// closed without writing the workbook.
						if (!workerCancelled) {
							try {
								doAfter();
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							
							try {
								connection.abandon(searchResults);
							} catch (Exception e) {
								e.printStackTrace();
							}
							closeForCancelled();
						}
						searchResults = null;
			}

		};
		// The worker starts before the dialog widgets below exist. It reaches them only through
		// asyncExec runnables and disposal checks.
		Thread t2 = new Thread(r);
		t2.start();
		Composite composite = new Composite(childShell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 0;
		gridLayout_1.marginWidth = 0;
		gridLayout_1.marginHeight = 0;
		gridLayout_1.horizontalSpacing = 0;
		composite.setLayout(gridLayout_1);

		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 8;
		gridLayout_2.marginHeight = 8;
		composite_2.setLayout(gridLayout_2);


		// Main status line. It later shows the finalizing text, then "File Created" or the stored
		// error message.
		label = new CLabel(composite_2, SWT.NONE);
		GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		gd_label.widthHint = 456;
		label.setLayoutData(gd_label);
		label.setText("Exporting, Please wait ..................");

		progressBar_1 = new ProgressBar(composite_2, SWT.NONE);
		GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		gd_progressBar_1.widthHint = 456;
		progressBar_1.setLayoutData(gd_progressBar_1);

		progressBar_1.setMaximum(max);

		// Detail line for per-entry progress and the final record count.
		label_2 = new CLabel(composite_2, SWT.NONE);
		GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_label_2.widthHint = 456;
		label_2.setLayoutData(gd_label_2);

		Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1
				.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite_1.setLayout(gridLayout);

	
		openFolderButton = new Button(composite_1, SWT.NONE);
		// Opens the directory that contains the export file with the system's default program,
		// then marks the worker cancelled and disposes the dialog.
		openFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				Display.getDefault().asyncExec(new Runnable() {

					public void run() {

						try {
							String fileName = new File(connectionDO
									.getExportFileName()).getParent();
							Program.launch(fileName);
							processClose();
							close();
						} catch (Exception lde) {
							lde.printStackTrace();
							displayError(lde, "Folder Open Error");

						}
					}
				});
			}
		});
		GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER,
				true, false);
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.setText("Open Folder");

		openFileButton = new Button(composite_1, SWT.NONE);
		openFileButton
				.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		openFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// The button text is set to exactly this value below. The button is enabled only
				// once doAfter has finished, so a click then launches the export file itself.
				if (openFileButton.getText().endsWith("   Open File   ")) {
					Display.getDefault().asyncExec(new Runnable() {

						public void run() {

							try {

								String fileName = connectionDO
										.getExportFileName();
								Program.launch(fileName);
								processClose();
								close();
							} catch (Exception lde) {
								lde.printStackTrace();
								displayError(lde, "Folder Open Error");

							}
						}
					});
				}

			}
		});
		openFileButton.setText("   Open File   ");
		openFileButton.setEnabled(false);
		openFolderButton.setEnabled(false);

		cancelButton_1 = new Button(composite_1, SWT.NONE);
		cancelButton_1.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				// The same button serves as Cancel and Close. doAfter renames it "Close" when the
				// export is done. Before that, a click disables it so the cancel runs only once.
				if (cancelButton_1.getText().equals("Close")) {
					closeAll();
					processClose();
					close();
				} else {
					cancelButton_1.setEnabled(false);
					cancel();

				}

			}
		});
		cancelButton_1.setText("   Cancel   ");

		// Centers the dialog on the primary monitor using the shell size set by the constructor.
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		childShell.setLocation(x, y);
		childShell.open();

	}

	/**
	 * Runs a paged search under baseDN. For each page it first buffers the entries and adds their
	 * attribute names to attributesList, so every column is known; then it writes one row per
	 * buffered entry. Paging repeats while the server returns a cookie. Errors other than
	 * no-such-object and unavailable-critical-extension are rethrown after the paging state is
	 * reset.
	 */
	public void search(String baseDN) throws LDAPException {
		
		prc = AdvLdapMainApp.getPrc();
		// Stays 0 when the limit is missing or not numeric, because the parse failure is caught
		// and ignored.
		int maxLimit =0;
		try {
			
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}catch (Exception e) {
			
		}
		
		
		
		do {
		LDAPException pendingException = null;
		try {

				if (!sqlExport) {

					searchResults = connection.search(
							baseDN,
							connectionDO.getSearchScope(),
							connectionDO.getFilter(),
							connectionDO.getSearchAttributes(), false,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
				} else {
					searchResults = connection.search(baseDN, pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), false,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
				}
				
				// Stops reading the page early if the dialog was disposed or the export was
				// cancelled.
				while (searchResults.hasMore() && !progressBar_1.isDisposed()
						&& !workerCancelled) {

					
					
						LDAPEntry nextEntry = null;

						try {
							nextEntry = searchResults.next();
							GenerateAttributeList(nextEntry);
						} catch (LDAPException e) {
							// Referral results are skipped. Any other entry error ends the page
							// but is held in pendingException, so the entries already buffered are
							// still written before it is thrown.
							if (e.getResultCode() != LDAPException.REFERRAL) {
								pendingException = e;
								break;
							}
						} catch (Exception e) {

						}
						
					}
					
			
				
			} catch (LDAPException le) {
				// A missing base or an unsupported critical control is only logged, so that base
				// adds no rows and the export goes on.
				if (le.getResultCode() == LDAPException.NO_SUCH_OBJECT
						|| le.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
					
					le.printStackTrace();
					
				} else {
					
					if (prc!=null)
						prc.setCookie(null);
					advLdapBrowser.setConnectionConstraint();
					prc = null;

					
					throw le;
				}
			}
			
			
			// Sets the bar's maximum to the number of entries buffered for this page, for example
			// 200 for a 200-entry page.
			updateProgressBarSetMax(ldapEntryList.size());
			
			Iterator<LDAPEntry> it = ldapEntryList.iterator();
			
			while (it.hasNext()) {
	
				
				try {
					LDAPEntry nextEntry = null;

					nextEntry = it.next();

					processForAllAtributes(nextEntry);
					selection++;
					labelText = "Processing Entry #" + selection + " : "
							+ nextEntry.getDN();

					// Updates the label on entries 1, 301, 601 and so on, rather than for every
					// entry, to limit the work queued on the UI thread.
					if (selection % 300 == 1) {

						childShell.getDisplay().asyncExec(new Runnable() {

							public void run() {

								try {
									if (!progressBar_1.isDisposed())
										label_2.setText(labelText);

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});
					}

				}
				catch (Exception e) {
				}

			}
			// Cleared so the next page does not write these entries a second time.
			ldapEntryList.clear();

			if (pendingException != null) {
				if (pendingException.getResultCode() == LDAPException.NO_SUCH_OBJECT
						|| pendingException.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
					pendingException.printStackTrace();
				} else {
					if (prc!=null)
						prc.setCookie(null);
					advLdapBrowser.setConnectionConstraint();
					prc = null;
					throw pendingException;
				}
			}

			// The cookie is cleared first and then replaced only by a paged-results response.
			// Without that response it stays null and the do-while loop ends.
			if (prc!=null)
				prc.setCookie(null);
			LDAPControl[] responseControls = searchResults.getResponseControls();
			if (responseControls != null) {
				for (int i = 0; i < responseControls.length; i++) {
					if (responseControls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response =
							(LDAPPagedResultsResponse)responseControls[i];
						prc.setCookie(response.getCookie());
					}
				}
			}		
			
		}while (prc!=null && prc.getCookie()!=null &&  !progressBar_1.isDisposed() &&  !workerCancelled);
		// After the last page the cookie and connection constraint are reset so later searches
		// start without paging state.
		if (prc!=null)
			prc.setCookie(null);
		advLdapBrowser.setConnectionConstraint();
		prc = null;
	}

	/**
	 * Overload that queues the error dialog with asyncExec, so the calling thread does not wait
	 * for it. The export dialog is closed once the error dialog is dismissed.
	 */
	public void displayError(final Exception e, final String heading,
			final boolean async) {
		e.printStackTrace();
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				Status status = new Status(IStatus.ERROR, "Plug12", 0,
						e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),
						heading, e.getLocalizedMessage(), status);
				if (!childShell.isDisposed())
					childShell.close();
				else
					childShell.dispose();

			}
		});
	}

	/**
	 * Overload that uses syncExec: a worker-thread caller blocks until the modal error dialog is
	 * dismissed, and the export dialog is then closed.
	 */
	public void displayError(final Exception e, final String heading) {
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Status status = new Status(IStatus.ERROR, "Plug12", 0,
						e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),
						heading, e.getLocalizedMessage(), status);
				if (!childShell.isDisposed())
					childShell.close();
				else
					childShell.dispose();

			}
		});
	}
	
	
	/**
	 * Reports an error but leaves the export dialog open. A connect error instead closes the
	 * export dialog and opens a ReconnectDialog, and no error dialog is shown.
	 */
	public void displayErrorNoClose(final Exception e, final String heading) {
		e.printStackTrace();
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				
				boolean connectError = false;
				if (e instanceof LDAPException) {
					LDAPException le = (LDAPException) e;
					
					if (le.getResultCode() == LDAPException.CONNECT_ERROR) {
						ReconnectDialog rDialog = new ReconnectDialog(Display
								.getCurrent().getActiveShell());
						connectError = true;
						childShell.close();
						rDialog.open();
					}
				}
				if (!connectError) {
					Status status = new Status(IStatus.ERROR, "Plug12", 0,
							e.getLocalizedMessage(), new Exception(e
									.toString()));
					ErrorDialog.openError(Display.getCurrent()
							.getActiveShell(), heading, e.getLocalizedMessage(),
							status);
				}
			}
		});
	}
	
	
	
	/**
	 * Builds the ReportsDO list for the spreadsheet layout. For a RootDSE or empty base it joins
	 * the lists of each naming context in order into one array; otherwise it searches the single
	 * base.
	 */
	public Object[] getChildListForSpreadSheetLayout() throws LDAPException {
		ArrayList allList = new ArrayList();
		String baseDN = null;
		if (sqlExport) {
			baseDN = pageObject.getSearchBase();
		} else {
			baseDN = connectionDO.getBaseDn();
		}
		System.out.println("GetChild List Base dn is : " + baseDN) ;
		if (baseDN == null || baseDN.equals("RootDSE") || baseDN.equals("")) {
			
			Object[] childList = AdvLdapMainApp.currentAdvLdapBrowser.ChildListForRootDSE();
			for (int i = 0; i < childList.length; i++) {
				LdapItem ldapItem = (LdapItem) childList[i];
				Object childListArray[] = ChildListForReports(ldapItem.getDn());
				for (int j = 0; j < childListArray.length; j++) {
					allList.add(childListArray[j]);
				}
			}
			ReportsDO[] retArray = new ReportsDO[allList.size()];
			allList.toArray(retArray);
			allList = null;
			System.out.println("Return Array Lenght: " + retArray.length) ;
			return retArray;


		} else {
			return ChildListForReports(baseDN);
		}
	}
	
	
	/**
	 * Opens the output file and creates the workbook, the "Export" sheet and two wrapping styles:
	 * a plain one for data cells and a bold one for headers. On failure it shows a dialog that
	 * closes the export dialog.
	 */
	public void beforeOperations() {

		try {
			out = new BufferedWriter(new FileWriter(connectionDO
					.getExportFileName()));
			
			 fileOut = new FileOutputStream(connectionDO.getExportFileName());
			 // Create a new workbook
		      wb = new HSSFWorkbook();
		      
		      // Create a style
		      cs = wb.createCellStyle();
		      cs.setWrapText(true);
		      
		      // Create a bold header style
		      hs = wb.createCellStyle();
		      hs.setWrapText(true);
		      f = wb.createFont();
		      f.setBoldweight(Font.BOLDWEIGHT_BOLD);
		      hs.setFont(f);
		      
		      // The per-connection setting picks the layout. Newline-separated values keep the
		      // per-entry layout; otherwise values are joined with "|" and the reporting-list
		      // spreadsheet layout is used.
		      if(ReadWriteFileSingleton.getExcelSeprateByNewLine(advLdapBrowser.connectionName)){
		    	  seperateString = "\n";
		      }else {
		    	  seperateString = "|";
		    	  spreadSheetStyle = true; 
		      }
		      // Create a new worksheet
		      sheet = wb.createSheet("Export");
		      sheet.getPrintSetup().setLandscape(true);

		} catch (FileNotFoundException fe) {

			displayError(fe, "Error Occured");
		}catch (Exception e) {
			displayError(e, "Error Occured");
		}

	}

	/**
	 * Finishes the export: it writes the header row for the per-entry layout, writes and closes
	 * the workbook, and switches the dialog to its finished state. Streams and workbook references
	 * are released even if writing fails.
	 */
	public void doAfter() {

		try {
			if (!childShell.isDisposed()) {

				// syncExec makes the finalizing text appear before the worker starts the
				// potentially slow workbook write.
				childShell.getDisplay().syncExec(new Runnable() {
					public void run() {
						

						label.setText("Finalizing Export, Please wait....");
						progressBar_1.setSelection(max-4);

					}
				});
				

				
			      // The header is written last because attributesList is complete only after every
			      // entry has been processed. The spreadsheet layout writes its own header.
			      if(!spreadSheetStyle) {
			    	  row = sheet.createRow(0);
				      
				      for (int i = 0;i<attributesList.size();i++) {
				    	 
				    	  cell = row.createCell((short)i);
					      cell.setCellStyle(hs);
					      cell.setCellValue(attributesList.get(i).toString());
					      sheet.autoSizeColumn((short)cell.getColumnIndex());
				    	  
					      
					      
				      }
			      }
					
				
			      // The workbook is held in memory until this point; the whole file is written in
			      // this one call.
			      wb.write(fileOut);
			      fileOut.close();
			      fileOut = null;
			      wb = null;
					out.close();
					out = null;
				childShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						
						// A stored error message replaces "File Created" and is shown in red, but
						// the buttons still open the file, which holds the rows written before the
						// failure.
						if (errorString == null) 
					    	label
							.setText("File Created");
						else {
							label
							.setText(errorString);

							label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
							
						}
						label_2.setText("Done... No of records exported : "+ selection);
						openFileButton.setEnabled(true);
						openFolderButton.setEnabled(true);
						cancelButton_1.setText("Close");
						progressBar_1.setSelection(progressBar_1.getMaximum());

					}
				});
			}
		} catch (BufferOverflowException e) {
			Exception ee = new Exception(
			"Unable to convert some characters while exporting the records - " + e.getMessage(),e);
			displayError(ee, "Unable to create Excel file",true);
		}catch (CoderMalfunctionError e) {
			Exception ee = new Exception(
			"Unable to convert some characters while exporting the records - " + e.getMessage(),e);
			displayError(ee, "Unable to create Excel file",true);
		}
		catch (Exception e) {
			displayError(e, "Error Occured");
		}
		finally {
			try {
				
				
			      try {
			    	  if(fileOut!=null)
			    		  fileOut.close();
			    	  fileOut = null;
			    	  
			      }catch (Exception e) {
			      }
					
				row = null;
				cell = null;
				sheet = null;
				wb = null;
			}catch (Exception e) {
			}
			
		}

	}

	/**
	 * Buffers the entry and appends any attribute names not yet in attributesList. For example,
	 * entry {cn, mail} with DN export on gives [dn, cn, mail]; a next entry {cn, sn} gives [dn,
	 * cn, mail, sn].
	 */
	public void GenerateAttributeList(LDAPEntry nextEntry) throws LDAPException {


		ldapEntryList.add(nextEntry);
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();

		if (exportDNFlag && !attributesList.contains("dn"))
			attributesList.add("dn");
		
		while (allAttributes.hasNext()) {

			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
			// Names are lowercased so that "CN" and "cn" share one column.
			String attributeName = attribute.getName().toLowerCase();
			if(!attributesList.contains(attributeName)) {

				attributesList.add(attributeName);
			}

		}
		allAttributes = null;
	}
	
	/**
	 * Converts one entry's attributes to display text in map and writes them as row rowNumber,
	 * with one cell per name in attributesList. It then advances rowNumber.
	 */
	public String processForAllAtributes(LDAPEntry nextEntry)
			throws LDAPException {

		map.clear();
		String attributeValue = "";
		String attributes = "";
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		
		
		
		
		if (exportDNFlag)
	    	{
	        	map.put("dn",nextEntry.getDN());
	        	if(!attributesList.contains("dn"))
	    			attributesList.add("dn");
	    	}
	      
	        
		// Tracks the largest value count among the entry's attributes. A mail attribute with 3
		// values makes the row 3 default row heights tall so the wrapped lines fit.
		int totalHeightCount = 1;
		while (allAttributes.hasNext()) {

			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
			String attributeName = attribute.getName().toLowerCase();

			
			
			// Non-password binary attributes: images and certificates are described value by
			// value, and any other binary attribute becomes a placeholder.
			if (CreateAttributeList
					.checkForBinaryEditorNoPassword(attributeName)) {

				if (CreateAttributeList.checkForImageEditor(attributeName)
						&& attribute.getByteValues() != null) {

					Enumeration allValues = attribute.getByteValues();
					int heightCount = 1;

					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							try {
								
								attributes += CommonUtil.getImageInfo((byte[]) allValues
									.nextElement());
								if(allValues.hasMoreElements()){
									attributes +=seperateString;
									heightCount++;
	                    	   }
							}catch (Exception e) {
								// A value that cannot be described replaces all text gathered so
								// far for this attribute with the placeholder.
								attributes =  "{Binary Data}";
							}
						}
					}
					allValues = null;
					if (heightCount > totalHeightCount)
						totalHeightCount = heightCount;

				} else if (CreateAttributeList
						.checkForCertEditor(attributeName)
						&& attribute.getByteValues() != null) {

					Enumeration allValues = attribute.getByteValues();
					int heightCount = 1;

					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							try {
								attributes += CommonUtil
									.getCertificateInfo((byte[]) allValues
											.nextElement());
	                    if(allValues.hasMoreElements()){
	                    	attributes +=seperateString;
							heightCount++;
	                    }
							}catch (Exception e) {
								attributes ="{Binary Data}";
							}
						}
					}
					allValues = null;
					if (heightCount > totalHeightCount)
						totalHeightCount = heightCount;

				} else {

					attributes =  "\"{Binary Data}\"";

				}

			} else if (CreateAttributeList
					.checkForSidorGUIDEditor(attributeName)) {
				Enumeration allValues = attribute.getByteValues();
				int heightCount = 1;
				if (allValues != null) {
					while (allValues.hasMoreElements()) {
						// SID and GUID bytes are converted to text per value and joined with
						// seperateString.
						attributes += DateConverter.converSidGUID((byte[]) allValues
							.nextElement(), attributeName, false, null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					
	                    if(allValues.hasMoreElements()){
	                    	attributes +=seperateString;
							heightCount++;
	                    }
					}
				}
				allValues = null;
				if (heightCount > totalHeightCount)
					totalHeightCount = heightCount;
			}

			else {
				
				Enumeration allValues = attribute.getStringValues();
				int heightCount = 1;
				if (allValues != null) {
					while (allValues.hasMoreElements()) {
						
						// String values go through the date converter for this attribute and
						// connection, and are joined with seperateString.
						attributes += DateConverter.convertDates(attributeName,
								(String) allValues.nextElement(),true, false, null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						
	                    if(allValues.hasMoreElements()){
	                    	attributes +=seperateString;
							heightCount++;
	                    }
					}
				}
				allValues = null;
				if (heightCount > totalHeightCount)
					totalHeightCount = heightCount;
			}
			
			map.put(attributeName, attributes);
			
			if(!attributesList.contains(attributeName))
				attributesList.add(attributeName);
				
			// Reset so the next attribute's text does not carry over the current one.
			attributes="";


		}
		allAttributes = null;
		row = sheet.createRow(rowNumber);
		row.setHeightInPoints(totalHeightCount*sheet.getDefaultRowHeightInPoints());
		// Every known column gets a cell, so attributes this entry lacks produce blank cells in
		// the right positions.
		for (int i = 0;i<attributesList.size();i++) {
			  
			cell = row.createCell((short)i);
			cell.setCellStyle(cs);
			// Missing or empty values give an empty cell and are left out of lengthMap.
			if(map.get(attributesList.get(i))==null || map.get(attributesList.get(i)).equals("")) {
				cell.setCellValue("");
				continue;
			}
			cell.setCellValue(map.get(attributesList.get(i)).toString());
			
		   if(lengthMap.containsKey(attributesList.get(i))) {
			  
			   if( ((Integer) lengthMap.get(attributesList.get(i))).intValue() >  map.get(attributesList.get(i)).toString().length() ) {
				   lengthMap.put(attributesList.get(i), map.get(attributesList.get(i)).toString().length());
			   }
			  
		   }else {
			   
			   lengthMap.put(attributesList.get(i), map.get(attributesList.get(i)).toString().length());
		   }
		   
		}
		
		
		rowNumber++;
		
		attributeValue = null;
		attributes = null;
		String entryDN = nextEntry.getDN();
		entryDN = null;
		return "Processed " + selection + " : " + entryDN;
	}
	
	
	/**
	 * Runs a paged search under baseDN and turns each entry into a ReportsDO holding its DN, the
	 * browser's report attribute array, its entry type and the next rowNumber. columnCount records
	 * the largest attribute array seen.
	 */
	public Object[] ChildListForReports(final String baseDN) throws LDAPException {

		int maxLimit = 0;
		try {

			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e) {

		}
		ArrayList dnList = new ArrayList();
		searchResults = null;
		int countItems = 0;
		int count = 0;
		boolean firstTime = true;

		prc = AdvLdapMainApp.getPrc();
		new LDAPSearchConstraints();

		do {

			if (!sqlExport) {

				searchResults = connection.search(baseDN, connectionDO
						.getSearchScope(), connectionDO.getFilter(),
						connectionDO.getSearchAttributes(), false,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));

			} else {
				searchResults = connection.search(baseDN,
						pageObject.getSearchScope(), pageObject.getFilter(),
						pageObject.getSearchAttribs(), false,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));

			}

			while (searchResults.hasMore()) {
				LDAPEntry nextEntry = null;
				try {
					nextEntry = searchResults.next();

					// The label is updated for the first entry and at counts 1, 51, 101 and so on.
					if (firstTime || ((count % 50) == 1)) {

						updateProgressBar(selection, nextEntry.getDN(), count);
						firstTime = false;

					}

					count++;

					AdvLdapAttribute[] tempArray = advLdapBrowser
							.ChildAttributeListForReport(nextEntry, gc, true,
									true);

					if(tempArray.length > columnCount)
						columnCount = tempArray.length;
					dnList.add(new ReportsDO(nextEntry.getDN(), tempArray,
							advLdapBrowser.getEntryType(nextEntry),rowNumber++));

				} catch (LDAPException e) {

				}

			}
			LDAPControl[] responseControls = searchResults
					.getResponseControls();
			if (responseControls != null) {
				for (int i = 0; i < responseControls.length; i++) {
					if (responseControls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
						prc.setCookie(response.getCookie());
					}
				}
			}

		}// End of do for paged result control
		// Paging continues while a cookie is returned and the dialog is neither disposed nor
		// cancelled.
		while (prc != null && prc.getCookie() != null
				&& !progressBar_1.isDisposed() && !workerCancelled);
		
		searchResults=null;

		// Clears the paging state and restores the default connection constraint, as search does.
		if (prc != null)
			prc.setCookie(null);
		prc = null;
		advLdapBrowser.setConnectionConstraint();

		ReportsDO[] retArray = new ReportsDO[dnList.size()];
		dnList.toArray(retArray);
		
		dnList = null;
		System.out.println("Return list size: " + retArray.length) ;
		return retArray;

	}
	
     /**
      * Writes one row per ReportsDO starting at row 1, with one column per reportingList name.
      * Each cell takes the value of the entry's attribute whose reportingAttribute equals that
      * name, and the header row is written afterwards.
      */
     public void createExcelWorksheetForAllColumns( Object[] reportDOArray1) {
    	
    	int i = 0;
    	ReportsDO[] reportDOArray = (ReportsDO[]) reportDOArray1;
    	for(int k=0;k<reportDOArray.length;k++){
    		AdvLdapAttribute[] advLdapAttributeArray = reportDOArray[k].getAdvLdapAttributeArray();
    		row = sheet.createRow(++i);
    		for(int l=0;l<AdvLdapMainApp.currentAdvLdapBrowser.reportingList.size();l++) {
    			String columnName =   (String) AdvLdapMainApp.currentAdvLdapBrowser.reportingList.get(l);
    			System.out.println("colum name: " + columnName + " count: " + l);	
    			boolean columnFound = false;
    			cell = row.createCell((short)l);
    			cell.setCellStyle(cs);
    			
    			for(int j=0;j<advLdapAttributeArray.length;j++){
    	    		AdvLdapAttribute advLdapAttribute = advLdapAttributeArray[j];
    	    		
    	    		if(advLdapAttribute.reportingAttribute.equals(columnName)) {
    	    			columnFound = true;
    	    			AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute ,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
    					if(CreateAttributeList.checkForBinaryEditorNoPassword(advLdapAttribute.attribute)){
    						// Image and certificate cells are filled only when the binary value is
    						// non-empty; otherwise the cell keeps the value it was created with.
    						if (CreateAttributeList.checkForImageEditor(advLdapAttribute.attribute) && advLdapAttribute.binaryValue!=null && ((byte[]) advLdapAttribute.binaryValue).length>0) {
    							   cell.setCellValue(CommonUtil.getImageInfo((byte[]) advLdapAttribute.binaryValue));
    							    
    						}
    						if(CreateAttributeList.checkForCertEditor(advLdapAttribute.attribute) && advLdapAttribute.binaryValue!=null && ((byte[]) advLdapAttribute.binaryValue).length>0) {
    							 cell.setCellValue(CommonUtil.getCertificateInfo((byte[]) advLdapAttribute.binaryValue));
    							   
    							
    						}
    						
    					}else if(CreateAttributeList.checkForSidorGUIDEditor(advLdapAttribute.attribute)){
    						cell.setCellValue(DateConverter.converSidGUID((byte[]) advLdapAttribute.binaryValue, advLdapAttribute.attribute, false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
    					}
    					else{
    						cell.setCellValue(DateConverter.convertDates(advLdapAttribute.attribute, advLdapAttribute.value,true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
    					}
    	    		}
    	    		
    	    	}
    			
    			// Columns with no matching attribute are written as empty strings.
    			if(!columnFound) {
    				cell.setCellValue("");
    			}
    			
    		}
    		
    		
    		
    	}
    	
        
        //iterate again for column header
        i = 0;
        String columnName = "";
        row = sheet.createRow(0);
        Iterator it = AdvLdapMainApp.currentAdvLdapBrowser.reportingList.iterator();
        while(it.hasNext()){
        	cell = row.createCell((short)i++);
			cell.setCellStyle(hs);
			columnName = (String) it.next();
						
			// Three reserved reporting names map to fixed headers: an empty header, "#" and "dn".
			// Every other name goes through subStringForMultiValue.
			if(columnName.equals("AAAAentry"))
				columnName = "";
			else if(columnName.equals("AAAB#"))
				columnName = "#";
			else if(columnName.equals("AAACdn"))
			columnName = "dn";
			else columnName = AdvLdapBrowser.subStringForMultiValue(columnName);
			cell.setCellValue(columnName);
			sheet.autoSizeColumn((short)cell.getColumnIndex());
        }
        
      
    	
    }

	/**
	 * Safe to call from the worker: the update is queued to the UI thread and skipped once the bar
	 * is disposed or the export is cancelled.
	 */
	public void updateProgressBar(final int progress, final String dn,
			final int count) {

		childShell.getDisplay().asyncExec(new Runnable() {

			public void run() {

				try {
					if (!progressBar_1.isDisposed() && !workerCancelled) {

						progressBar_1.setSelection(progress);

						if(dn!=null)
							label_2.setText("Reading Entry #: " + count
									+ " DN:" + dn);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Queues a change of the bar's maximum on the UI thread, with the same disposal and cancel
	 * checks as updateProgressBar.
	 */
	public void updateProgressBarSetMax(final int max) {

		childShell.getDisplay().asyncExec(new Runnable() {

			public void run() {

				try {

					if (!progressBar_1.isDisposed() && !workerCancelled) {

						progressBar_1.setMaximum(max);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Closes both output streams and drops the workbook and column state. Because attributesList
	 * and lengthMap become null, this must run only after the worker has stopped writing, as it
	 * does from the Close button and closeForCancelled.
	 */
	public void closeAll() {

		try {
			if (out != null)
				out.close();
			out = null;
			
			try {
		    	  if(fileOut!=null)
		    		  fileOut.close();
		    	  fileOut = null;
		    	  
		      }catch (Exception e) {
		      }
			row = null;
			cell = null;
			sheet = null;
			wb = null;
			f = null;
			cs = null;

		} catch (Exception e) {

		}

		attributesList = null;
		connectionArray = null;
		lengthMap = null;
	}

	/**
	 * Clears any paging cookie before closing and disposing the dialog shell.
	 */
	public void close() {

		if (prc!=null)
			prc.setCookie(null);
		prc = null;
		childShell.close();
		childShell.dispose();
	}

	/**
	 * Runs on the UI thread. It only raises the cancel flag; the worker sees it at its next loop
	 * check and then runs closeForCancelled, which closes the dialog.
	 */
	public void cancel() {

		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
		}
		label.setText("Canceling Operation, please wait .....");
		label_2.setText("");

	}

	/**
	 * Used after a finished export, when the file or folder is opened or the dialog is closed. It
	 * raises the cancel flag, closes the writer and drops connectionDO, so the connectionDO-based
	 * button actions no longer work.
	 */
	public void processClose() {

		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
		}
		if (out != null) {
			try {
				out.close();
			} catch (Exception e) {

			}
			out = null;
		}
		connectionDO = null;
		connectionArray = null;
		workerLock = null;
	}

	/**
	 * Called on the worker after a cancel. syncExec runs the cleanup on the UI thread: it resets
	 * paging, closes the files, refreshes the connection and disposes the dialog, with the worker
	 * waiting until that is done.
	 */
	public void closeForCancelled() {

		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				if (prc!=null)
					prc.setCookie(null);
				advLdapBrowser.setConnectionConstraint();
				prc = null;
				closeAll();
				try {
					AdvLdapConnection.RefreshConnection();
				} catch (Exception e) {
					e.printStackTrace();
				}
				close();
			}

		});

	}

}
