/*
 * Exports LDAP search results to an Excel workbook on a background thread while a modal SWT dialog
 * shows progress. Either constructor builds the dialog shell and calls createContents, which
 * starts the worker. The worker runs beforeOperations to open the output file and workbook. It
 * then runs one of two paths: search, which writes one row per entry as entries arrive, or, in
 * spreadsheet style, ChildListForReports followed by createExcelWorksheetForAllColumns. Finally it
 * runs doAfter, or closeForCancelled if the user cancelled. The worker and the UI thread share the
 * workerCancelled flag, the selection counter, the row state and the paged-results control prc,
 * and the worker reaches widgets through Display asyncExec and syncExec.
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

public class ExcelExportProgressOld {

	private ProgressBar progressBar_2;
	private Button cancelButton;
	private ProgressBar progressBar = null;

	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public Composite parentComposite = null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection;
	BufferedWriter out ;
	public AdvLdapBrowser advLdapBrowser;

	/**
	 * Progress bar maximum: the entry count limit plus 10, raised by the number of root entries
	 * when a RootDSE base is searched. doAfter sets the bar to max-4 while finalizing.
	 */
	int max = 10;
	Shell childShell;
	Shell parent;
	String labelText = null;
	/**
	 * Count of entries processed so far. It drives the progress text and the final record count,
	 * and it is compared with the entry limit when the server reports a size-limit error.
	 */
	int selection = 0 ;
	ProgressBar progressBar_1;
	/**
	 * Attribute name to cell text for the entry being written; processForAllAtributes clears it at
	 * the start of each entry.
	 */
	HashMap map = new HashMap();
	
	String[] connectionArray = null;
	/**
	 * cancel and processClose set workerCancelled under this lock and then null it, so only the
	 * first of those calls sets the flag. The worker's loops check workerCancelled between entries
	 * and between pages.
	 */
	transient Object workerLock = new Object(); 
	transient boolean workerCancelled = false;
	CLabel label_2;
	Button runInBackgroundButton;
	/**
	 * Column order for the row-per-entry layout: the list index is the column index. Names are
	 * appended the first time an attribute is seen, and doAfter writes them as the header once all
	 * rows are done.
	 */
	ArrayList attributesList = new ArrayList();
	Workbook wb= null;
	Sheet sheet= null;
	FileOutputStream fileOut = null;
 	
	Row row =null;
	Cell cell =null;
	/**
	 * Data rows start at 1 because row 0 is reserved for the header, which is written after all
	 * the data.
	 */
	int rowNumber = 1;
	boolean allUserAttributesFlag = false;
	boolean exportDNFlag = false;
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	String message = null;
	public JndiLdapConnection jndiLdapConnection = null; 
	/**
	 * Set only by the page-object constructor; it makes searches take base, scope, filter and
	 * attributes from pageObject instead of connectionDO.
	 */
	boolean sqlExport = false;
	Button cancelButton_1;
	public Button openFileButton;
	public LDAPMessage msg;
	CLabel label;
	PageObject pageObject;
	LDAPSearchResults searchResults = null;
	/**
	 * When non-null at the end, doAfter shows this text in red instead of "File Created".
	 */
	String errorString  = null;
	
	/**
	 * Paged-results control shared with the main app. Its cookie carries the position between
	 * pages, and it is reset and nulled after each search.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
	private boolean formatDates = false;
	public Button openFolderButton;
	public HashMap lengthMap = new HashMap();
	int textWeight = 20;
	CellStyle cs;
	CellStyle hs;
	Font f ;
	/**
	 * Joins multiple values of one attribute inside a cell: "\n" when the connection is set to
	 * separate by new line, otherwise "|".
	 */
	String seperateString = null;
	public String[] additionalControls;
	int columnCount=0;
	/**
	 * Built from the active shell when the object is created, so construction has to happen on the
	 * UI thread; it is passed to the browser when report attribute arrays are built.
	 */
	GC gc = new GC(Display.getDefault().getActiveShell());
	/**
	 * Set by beforeOperations when the separator is "|"; it switches the worker to the report
	 * layout path.
	 */
	boolean spreadSheetStyle = false;
	/**
	 * Row-per-entry export driven by connectionDO. It copies the caller's widgets and flags,
	 * derives the progress maximum, then builds the dialog and starts the worker through
	 * createContents.
	 */
	public ExcelExportProgressOld(ConnectionDO connectionDO, Shell parent, ProgressBar parentProgressBar, Label mainLabel, Composite composite, AdvLdapBrowser advLdapBrowser, boolean formatDates,String[] additionalControls) {

		Shell child = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		child.setSize(502, 186);
		child.setLayout(new FillLayout());
		this.childShell = child;

		if (!AdvLdapMainApp.browserFlag)
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));

		this.parentProgressBar = parentProgressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = composite;
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.formatDates = formatDates;
		this.additionalControls = additionalControls;
		// The entry count limit must parse as an int, or parseInt throws here; for example "500"
		// gives a maximum of 510.
		max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;

		 allUserAttributesFlag = connectionDO.isAllUserAttributes();
		 exportDNFlag = connectionDO.isExportDN();
		
		 connectionArray= connectionDO.getSearchAttributes();

		 // When neither all-user-attributes nor export-DN is set, a requested attribute named dn
		 // (any case) still turns on the DN column. For example, search attributes {"cn","DN"} set
		 // exportDNFlag to true.
		 if (!allUserAttributesFlag && !exportDNFlag)
		 {
		 	for (int k=0;k<connectionArray.length;k++)
		 	{
		 		if (connectionArray[k].toString().equalsIgnoreCase("dn"))
		 		{
		 			exportDNFlag = true;
		 		}
		 	}
		 }

		 createContents();
		 child.setLayout(new FillLayout());

	}



	/**
	 * Export driven by a PageObject, which the caller passes as Object and which is cast here.
	 * Unlike the other constructor it does not read the all-user-attributes flag, does not scan
	 * the attribute list for dn, and does not set the parent progress bar, label or composite.
	 */
	public ExcelExportProgressOld(Object pageObject, ConnectionDO connectionDO, Shell parent, AdvLdapBrowser advLdapBrowser, boolean formatDates,String[] additionalControls) {

		Shell child = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		child.setSize(507, 188);
		child.setLayout(new FillLayout());
		this.childShell = child;

		if (!AdvLdapMainApp.browserFlag)
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));


		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.sqlExport = true;
		this.formatDates = formatDates;
		this.pageObject = (PageObject) pageObject;
		this.additionalControls = additionalControls;

		max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		exportDNFlag = connectionDO.isExportDN();
		
		createContents();
		child.setLayout(new FillLayout());

	}
	
	
	/**
	 * Starts the worker thread first and then builds the dialog widgets on the calling UI thread.
	 * The worker's asyncExec updates run only once the UI thread returns to its event loop.
	 */
	protected void createContents() {
		childShell.setText("Excel Export");
		Runnable r = new Runnable(){
			public void run() {

				// Must run first: it creates the workbook and sheet, and it sets spreadSheetStyle,
				// which the branch below reads.
				beforeOperations();

				childShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						// A null, empty or RootDSE base means every root entry in rootDSEList is
						// searched in turn, so the bar gets one extra step per root entry.
						if (!sqlExport && (connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals(""))) {
							progressBar_1.setMaximum(max + advLdapBrowser.rootDSEList.length);
						} else if (sqlExport && (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals(""))) {
							progressBar_1.setMaximum(max + advLdapBrowser.rootDSEList.length);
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
					
					// The row-per-entry path writes rows while entries stream in. The spreadsheet
					// path collects every entry first and then lays out its columns from the
					// browser's reporting list.
					if (!spreadSheetStyle)
					{
						if (!sqlExport && (connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals(""))) {
							Object[] childList = advLdapBrowser.rootDSEList;
							for (int i = 0; i < childList.length; i++) {
								LdapItem ldapItem = (LdapItem) childList[i];
								search(ldapItem.getDn());
							}
						} else if (sqlExport && (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals(""))) {
							Object[] childList = advLdapBrowser.rootDSEList;
							for (int i = 0; i < childList.length; i++) {
								LdapItem ldapItem = (LdapItem) childList[i];
								search(ldapItem.getDn());
							}
						} else if (!sqlExport) {
							search(connectionDO.getBaseDn());
						} else {
							search(pageObject.getSearchBase());
						}
						
					}
					else
					{
						createExcelWorksheetForAllColumns(getChildListForSpreadSheetLayout());
					}
					
				} catch (LDAPException e) {
					
					// Result code 4 is the LDAP sizeLimitExceeded code. Reaching the limit is
					// expected, so the message is kept only when fewer entries than the limit were
					// processed. For example, with a limit of 500 and 500 entries processed, no
					// error is shown. No dialog is opened for this code.
					if (e.getResultCode() == 4) {
						if(selection < Integer.parseInt(connectionDO.getEntryCountLimit()))
							errorString = e.getLocalizedMessage();
					} else {
						errorString = e.getLocalizedMessage();
						displayErrorNoClose(e, "Error Occured");
					}
				}catch (Exception e) {
					errorString = e.getLocalizedMessage();
					displayErrorNoClose(e, "Error Occured");
				}
				
						
				// On a normal finish doAfter writes the header and the workbook. After a cancel,
				// the outstanding search is abandoned so the server stops sending results, and the
				// dialog is torn down.
				if (!workerCancelled) {
					try {
						doAfter();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						connection.abandon(searchResults);
					}catch(Exception e)
					{
						e.printStackTrace();
					}
					closeForCancelled();
				}
				 searchResults = null;
			}
		};
		Thread t2 = new Thread(r);
		t2.start();
		
		
		Composite composite = new Composite(childShell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 0;
		gridLayout_1.marginWidth = 0;
		gridLayout_1.marginHeight = 0;
		gridLayout_1.horizontalSpacing = 0;
		composite.setLayout(gridLayout_1);

		final Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 8;
		gridLayout_2.marginHeight = 8;
		composite_2.setLayout(gridLayout_2);

		label = new CLabel(composite_2, SWT.NONE);
		GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		gd_label.widthHint = 456;
		label.setLayoutData(gd_label);
		label.setText("Exporting, Please wait ..................");

		progressBar_1 = new ProgressBar(composite_2, SWT.NONE);
		GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_progressBar_1.widthHint = 456;
		progressBar_1.setLayoutData(gd_progressBar_1);
		progressBar_1.setMaximum(max);


		label_2 = new CLabel(composite_2, SWT.NONE);
		GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_label_2.widthHint = 456;
		label_2.setLayoutData(gd_label_2);

		final Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		final Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite_1.setLayout(gridLayout);

		openFolderButton = new Button(composite_1, SWT.NONE);
		openFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {

				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try {
							String fileName = new File(connectionDO.getExportFileName()).getParent();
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
		GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.setText("Open Folder");

		openFileButton = new Button(composite_1, SWT.NONE);
		openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		openFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {

				// Acts only while the button still has its original label.
				if (openFileButton.getText().endsWith("   Open File   ")) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							try {
								String fileName = connectionDO.getExportFileName();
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
			public void widgetSelected(final SelectionEvent e) {
				// doAfter relabels this button "Close" when the export finishes. Before that the
				// button cancels: it is disabled so the cancel is sent once.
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

		final Monitor primary = Display.getCurrent().getPrimaryMonitor();
		final Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();

		// Centers the dialog on the primary monitor. For example, a 1920x1080 monitor at 0,0 and a
		// 502x186 shell give x = 709 and y = 447.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		childShell.setLocation(x, y);
		childShell.open();
	}

	

	/**
	 * Paged search under baseDN that writes each returned entry as a row. Each pass sends the
	 * current cookie through the connection constraints and takes the next cookie from the
	 * response controls. The loop ends when no cookie comes back, the dialog is gone, or the user
	 * cancels.
	 */
	public void search(String baseDN) throws LDAPException {
		
		// Paged results control
		prc= AdvLdapMainApp.getPrc();
		int maxLimit = 0;
		
		try
		{
			// A non-numeric limit leaves maxLimit at 0.
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}catch (Exception e) {
			//Default Value
		}
		do {
			try {
				
				if (!sqlExport) {
					searchResults = connection.search(baseDN, connectionDO.getSearchScope(), connectionDO.getFilter(),
							connectionDO.getSearchAttributes(), false, AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
				} else {
					searchResults = connection.search(baseDN, pageObject.getSearchScope(), pageObject.getFilter(),
							pageObject.getSearchAttribs(), false, AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls, prc));
					
				}

				// Enumeration for the LDAPEntry
				while (searchResults.hasMore() && !progressBar_1.isDisposed() && !workerCancelled) {
					try {
						LDAPEntry nextEntry = null;
						nextEntry = searchResults.next();
						// The row is written before selection is incremented. If writing an entry
						// throws, the catch below skips that entry and it is not counted.
						processForAllAtributes(nextEntry);
						selection++;
						labelText = "Processing Entry #" + selection + " : " + nextEntry.getDN();

						// Updates the entry label only every 300 entries (at 1, 301, 601, ...) to
						// limit the number of UI runnables queued.
						if (selection % 300 == 1) {
							childShell.getDisplay().asyncExec(new Runnable() {
								public void run() {
									try {
										if (!progressBar_1.isDisposed()) label_2.setText(labelText);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}
					} catch (Exception e) {
						//skip exception for missing objects.
					}
				}
			} catch (LDAPException le) {
				// LDAP codes 32 (noSuchObject) and 12 (unavailableCriticalExtension) are logged
				// and skipped, so the remaining root bases can still be searched.
				if (le.getResultCode() == 32 || le.getResultCode() == 12) {
					//skip exception thrown when base dn for specific search is not found
					le.printStackTrace();
				} else {
					// Any other error resets the paging state and the browser's constraint before
					// it is rethrown to the worker, which reports it.
					if (prc != null)prc.setCookie(null);
					
					advLdapBrowser.setConnectionConstraint();
					prc= null;
					throw le;
				}
			}
			// The cookie is cleared before the response controls are read, so another page is
			// requested only if the server returned a new cookie.
			if (prc != null)prc.setCookie(null);
			
			LDAPControl [] responseControls = searchResults.getResponseControls();
			 if(responseControls != null)
			    for(int i = 0; i < responseControls.length; i++){			    	
			        if(responseControls[i] instanceof LDAPPagedResultsResponse){
			            //the server returned a paged response control result
			            LDAPPagedResultsResponse response =(LDAPPagedResultsResponse) responseControls[i];
			            prc.setCookie(response.getCookie());
			        }
			}
		} while (prc != null && prc.getCookie() != null && !progressBar_1.isDisposed() && !workerCancelled);

		if (prc != null)prc.setCookie(null);
		
		// Restores the browser's default search constraints once paging is over.
		advLdapBrowser.setConnectionConstraint();
		prc= null;
	}

	/**
	 * Asynchronous variant, used for the character-conversion failures in doAfter. It shows the
	 * error dialog on the UI thread and then closes the export dialog.
	 */
	public void displayError(final Exception e, final String heading, boolean async) {
		e.printStackTrace();
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				Status status = new Status(IStatus.ERROR, "Plug12", Status.OK, e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(), status);
				if (!childShell.isDisposed())
					childShell.close();
				else
					childShell.dispose();
			}
		});
	}
	/**
	 * Synchronous variant: the calling worker thread waits until the user dismisses the error
	 * dialog, and the export dialog is then closed.
	 */
	public void displayError(final Exception e, final String heading) {
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Status status = new Status(IStatus.ERROR, "Plug12", Status.OK, e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(), status);
				if (!childShell.isDisposed())
					childShell.close();
				else
					childShell.dispose();
			}
		});
	}
	/**
	 * Reports an error but leaves the export dialog open, so the worker can still run doAfter.
	 */
	public void displayErrorNoClose(final Exception e, final String heading) {
		e.printStackTrace();
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				boolean connectError = false;
				if(e instanceof LDAPException)
				{
					LDAPException le = (LDAPException)e;
					// Result code 91 is the LDAP connectError code. The export dialog is closed
					// and a reconnect dialog is offered instead of the error dialog.
					if(le.getResultCode() == 91)
					{
						ReconnectDialog rDialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
						connectError = true;
						childShell.close();
						rDialog.open();
					}
				}
				if (!connectError) {
					Status status = new Status(IStatus.ERROR, "Plug12", Status.OK, e.getLocalizedMessage(), new Exception(e.toString()));
					ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(), status);
				}
			}
		});
	}


	

	/**
	 * Collects ReportsDO objects for the spreadsheet layout. A null, empty or RootDSE base gathers
	 * the children of every root entry returned by the current browser into one array; any other
	 * base is searched directly.
	 */
	public Object[] getChildListForSpreadSheetLayout() throws LDAPException {				

		ArrayList allList = new ArrayList()	;
		
		String baseDN = null;		 					
		if (sqlExport)
			baseDN = pageObject.getSearchBase();
		
		else
			baseDN = connectionDO.getBaseDn();
		System.out.println("GetChild List Base dn is : " + baseDN);
		
		if (baseDN == null || baseDN.equals("RootDSE") || baseDN.equals("")) {
			Object[] childList = AdvLdapMainApp.currentAdvLdapBrowser.ChildListForRootDSE();
			for (int i = 0; i < childList.length; i++) {
				LdapItem ldapItem = (LdapItem) childList[i];
				Object[] childListArray = 	ChildListForReports(ldapItem.getDn());
				
				for (int j = 0; j < childListArray.length; j++){					
					allList.add(childListArray[j]);	
				}
			}

			ReportsDO[] retArray = new ReportsDO[allList.size()];
			allList.toArray(retArray);
			allList=null;
			System.out.println("Return Array Lenght: "+retArray.length);
	    	return retArray;
			
		}else {
			
			return ChildListForReports(baseDN);

		}
		
	}
	
	/**
	 * Opens the export file and creates the workbook, the wrapped body style cs, and the bold
	 * wrapped header style hs. The workbook bytes are written through fileOut; out is only closed
	 * later. On failure the synchronous error dialog closes the export dialog.
	 */
	public void beforeOperations() {

		try {
			out = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
			
			fileOut = new FileOutputStream(connectionDO.getExportFileName());
			wb = new HSSFWorkbook();
			cs = wb.createCellStyle();
			cs.setWrapText(true);
			hs = wb.createCellStyle();
			hs.setWrapText(true);
			f = wb.createFont();
			f.setBoldweight(Font.BOLDWEIGHT_BOLD);
			hs.setFont(f);

			// The per-connection separator setting also picks the layout: new line keeps the
			// row-per-entry path, and "|" switches to the spreadsheet path.
			if (ReadWriteFileSingleton.getExcelSeprateByNewLine(advLdapBrowser.connectionName)) {
				seperateString = "\n";
			} else {
				seperateString = "|";
				spreadSheetStyle=true;
			}

			sheet = wb.createSheet("Export");
			sheet.getPrintSetup().setLandscape(true);

		} catch (FileNotFoundException fe) {
			displayError(fe, "Error Occured");
		} catch (Exception e) {
			displayError(e, "Error Occured");
		}

	}

	/**
	 * Runs on the worker after the search. It writes the header row when in row-per-entry style,
	 * writes and closes the workbook, and then enables the open buttons and turns Cancel into
	 * Close.
	 */
	public void doAfter() {
		try {
			if (!childShell.isDisposed()) {
				childShell.getDisplay().syncExec(new Runnable() {
					public void run() {
						
			
				label.setText("Finalizing Export, Please wait....");
				progressBar_1.setSelection(max-4);
					}
					});
				if(!spreadSheetStyle)
				{				
					// The header is written last because attributesList is complete only after
					// every entry has been seen.
					row = sheet.createRow(0);
					for (int i = 0; i < attributesList.size(); i++) {
	
						cell = row.createCell((short) i);
						
						cell.setCellStyle(hs);
						cell.setCellValue(attributesList.get(i).toString());
						// Each column is sized from its current contents, which include every data
						// row by this point.
						sheet.autoSizeColumn((short) (cell.getColumnIndex()));
					}
				}
				wb.write(fileOut);
				fileOut.close();
				fileOut = null;
				wb = null;
				out.close();
				out = null;
				
				
				childShell.getDisplay().asyncExec(new Runnable() {
					public void run() {						
						if(errorString == null)
							label.setText("File Created");
						else {
							label.setText(errorString);
							label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
						}
						label_2.setText("Done... No of records exported : " + selection);
						openFileButton.setEnabled(true);
						openFolderButton.setEnabled(true);
						// This label is what makes the cancel button act as Close.
						cancelButton_1.setText("Close");
						progressBar_1.setSelection(progressBar_1.getMaximum());
					}
					});

			}

		} catch(BufferOverflowException e){
			// Character-conversion failures are wrapped with a readable message and reported
			// without blocking the worker.
			Exception ee = new Exception("Unable to convert some characters while exporting the records - "+ e.getMessage(), e);
			displayError(ee,"Unable to create Excel file", true);
		}
		catch(CoderMalfunctionError e){
			Exception ee = new Exception("Unable to convert some characters while exporting the records - "+ e.getMessage(), e);
			displayError(ee,"Unable to create Excel file", true);
		}catch (Exception e) {
			displayError(e, "Error Occured");
		}finally {
			try { if(fileOut != null) fileOut.close();
			fileOut = null;
	    } catch (Exception e) { }
			row = null;
			cell = null;
			sheet = null;
			wb=null;
		}
	}

	

	/**
	 * Turns one entry into a sheet row. Each attribute's values are converted and joined with the
	 * separator into map, new attribute names are appended to attributesList, and one cell is
	 * written per column known so far. The row height is the largest value count of any attribute
	 * times the default row height; for example, an attribute with 3 values gives 3 default rows.
	 */
	public String processForAllAtributes(LDAPEntry nextEntry) throws LDAPException {
		map.clear();
		String attributeValue = "";
		String attributes = "";
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();

		if (exportDNFlag) {
			map.put("dn", nextEntry.getDN());
			if (!attributesList.contains("dn")) {
				attributesList.add("dn");
			}
		}

			// Stays at 1 for single-valued entries, so the row keeps the default height.
			int totalHeightCount = 1;

			while (allAttributes.hasNext()) {
				LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
				String attributeName = attribute.getName().toLowerCase();
				
				
				// Now checking to see whether binary value or not
				if (CreateAttributeList.checkForBinaryEditorNoPassword(attributeName)) {
					if (CreateAttributeList.checkForImageEditor(attributeName) && attribute.getByteValues()!=null ) {
						
						Enumeration allValues = attribute.getByteValues();
						int heightCount = 1;
						if(allValues != null){
							while (allValues.hasMoreElements()) {
								try{
									attributes = attributes + CommonUtil.getImageInfo((byte[]) allValues.nextElement());
									if (allValues.hasMoreElements()) {
										attributes = attributes + seperateString;
										heightCount++;
									}	
								}catch(Exception e){
									// A failed image conversion replaces the text gathered so far
									// for this attribute with the placeholder; later values are
									// still appended after it.
									attributes = "{Binary Data}";
								}
				
							}
						}
						
						allValues = null;
						if (heightCount > totalHeightCount)
							totalHeightCount = heightCount;

					} else if (CreateAttributeList.checkForCertEditor(attributeName) && attribute.getByteValues()!=null) {

						Enumeration allValues = attribute.getByteValues();
						int heightCount = 1;

						if(allValues != null){
						while (allValues.hasMoreElements()) {
							try{
							attributes = attributes + CommonUtil.getCertificateInfo((byte[]) allValues.nextElement());
							if (allValues.hasMoreElements()) {
								attributes = attributes + seperateString;
								heightCount++;
							}
							}catch(Exception e){
								attributes = "{Binary Data}";
							}
			
						}}
						allValues = null;
						if (heightCount > totalHeightCount)
						totalHeightCount = heightCount;

					} else {
						// Other binary attributes are exported as a quoted placeholder, not as
						// data.
						attributes = "\"" + "{Binary Data}" + "\"";	
					}
				} else if (CreateAttributeList.checkForSidorGUIDEditor(attributeName)) {
					Enumeration allValues = attribute.getByteValues();
					int heightCount = 1;
					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							 attributes = attributes + DateConverter.converSidGUID((byte[]) allValues.nextElement(), attributeName, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							if (allValues.hasMoreElements()) {
								attributes = attributes + seperateString;
								heightCount++;
							}
						}

					}
					allValues = null;
					if (heightCount > totalHeightCount)
						totalHeightCount = heightCount;

				} else {
					Enumeration allValues = attribute.getStringValues();
					int heightCount = 1;
					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							// Every string value goes through convertDates for the current
							// connection before it is joined.
							attributes = attributes + DateConverter.convertDates(attributeName, (String) allValues.nextElement(), true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							if (allValues.hasMoreElements()) {
								attributes = attributes + seperateString;
								heightCount++;
							}
						}

					}

					allValues = null;
					if (heightCount > totalHeightCount)
						totalHeightCount = heightCount;

				}

				map.put(attributeName, attributes);
				if (!attributesList.contains(attributeName)) {
					attributesList.add(attributeName);
				}
				// Reset so the next attribute starts with empty text.
				attributes = "";
			}
		allAttributes = null;
		row = sheet.createRow(rowNumber);
		row.setHeightInPoints((totalHeightCount * sheet.getDefaultRowHeightInPoints()));
		
		// Only the columns known so far get cells. For example, if entry 1 has cn and mail and
		// entry 2 adds phone, row 1 has two cells and the phone column starts at row 2; the header
		// written later lists all three.
		for (int i = 0; i < attributesList.size(); i++) {

			cell = row.createCell((short) i);
			cell.setCellStyle(cs);
			if(map.get(attributesList.get(i)) != null && !map.get(attributesList.get(i)).equals("")) {
				cell.setCellValue(map.get(attributesList.get(i)).toString());
				if(lengthMap.containsKey(attributesList.get(i))) {
					// Keeps, per column, the shortest non-empty text length seen. For example,
					// lengths 12 then 5 leave 5.
					if((Integer)lengthMap.get(attributesList.get(i)) > map.get(attributesList.get(i)).toString().length()) {
						lengthMap.put(attributesList.get(i), map.get(attributesList.get(i)).toString().length());
					}
				}else {
					lengthMap.put(attributesList.get(i), map.get(attributesList.get(i)).toString().length());
				}
			} else {
				cell.setCellValue("");
			}
		}

		rowNumber++;
		attributeValue = null;
		attributes = null;
		String entryDN = nextEntry.getDN();
		entryDN = null;

		// search ignores this return value.
		return "Processed " + selection + " : " + entryDN;
	}
	
	/**
	 * Paged search that builds one ReportsDO per entry, holding the browser's attribute array for
	 * that entry. All results are held in memory and no rows are written here. rowNumber and
	 * selection advance per entry, and columnCount tracks the widest attribute array.
	 */
	public Object[] ChildListForReports(String baseDN) throws LDAPException {
		int maxLimit = 0;
		try {
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e) {
			// Default Value
		}
		ArrayList dnList = new ArrayList();
		searchResults = null;

		int countItems = 0;
		int count = 0;
		boolean firstTime = true;
		
		prc = AdvLdapMainApp.getPrc();
		LDAPSearchConstraints searchConstraints = new LDAPSearchConstraints();
		do {
			if (!sqlExport) {
				searchResults = connection.search(baseDN, connectionDO.getSearchScope(), connectionDO.getFilter(),
						connectionDO.getSearchAttributes(), false, AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
			} else {
				searchResults = connection.search(baseDN, pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), false, AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
				
			}			
			while (searchResults.hasMore()) {
				LDAPEntry nextEntry = null;
				try {
					nextEntry = searchResults.next();
					
					// Progress updates fire for the first entry and then whenever count % 50 == 1,
					// that is at counts 0, 1, 51, 101, ...
					if(firstTime || count%50 == 1)
					{
						updateProgressBar(selection, nextEntry.getDN(),count);
						firstTime = false;
					}
					count++;
					
						AdvLdapAttribute[] tempArray =  advLdapBrowser.ChildAttributeListForReport(nextEntry,gc,true,true);
						if(tempArray.length > columnCount)
							columnCount=tempArray.length;
						dnList.add(new ReportsDO(nextEntry.getDN(), tempArray,advLdapBrowser.getEntryType(nextEntry),rowNumber++));
						selection++;
					
				} catch (LDAPException e) {
					// Catch error if user has no rights to do reports.
				}
			}
			LDAPControl [] responseControls = searchResults.getResponseControls();
			 if(responseControls != null)
			    for(int i = 0; i < responseControls.length; i++){
			        if(responseControls[i] instanceof LDAPPagedResultsResponse){
			            LDAPPagedResultsResponse response =(LDAPPagedResultsResponse) responseControls[i];
			            // The next page's cookie comes from the server's paged-results response
			            // control.
			            prc.setCookie(response.getCookie());
			        }				        
			    }			
		} while (prc != null && prc.getCookie() != null && !progressBar_1.isDisposed() && !workerCancelled);
		searchResults = null;
		if (prc != null)prc.setCookie(null);
		prc = null;
		
		// Restores the browser's default search constraints before the collected array is
		// returned.
		advLdapBrowser.setConnectionConstraint();
		ReportsDO[] retArray = new ReportsDO[dnList.size()];
		dnList.toArray(retArray);
		dnList = null;
		System.out.println("Return list size: "+retArray.length);
		return retArray;
	}
	
	/**
	 * Writes the spreadsheet layout. Each ReportsDO becomes row k+1, and its columns follow the
	 * browser's reporting list. For each column every attribute whose reportingAttribute matches
	 * is written, so the last match wins; columns with no match get an empty string. The header
	 * row is written afterwards.
	 */
	public void createExcelWorksheetForAllColumns(Object[] reportDOArray1)
	{		
		int i=0;
		ReportsDO[] reportDOArray = (ReportsDO[])reportDOArray1;		
		
		for (int k=0;k< reportDOArray.length;k++)
		{
		
			AdvLdapAttribute[] advLdapAttributeArray = reportDOArray[k].getAdvLdapAttributeArray();				
			
			row = sheet.createRow(++i);
			
			for (int l=0 ;l< AdvLdapMainApp.currentAdvLdapBrowser.reportingList.size() ;l++)
			{				
				String columnName = (String)AdvLdapMainApp.currentAdvLdapBrowser.reportingList.get(l);			
				System.out.println("colum name: "+columnName +" count: "+l);
				boolean columnFound =false;
				
				cell = row.createCell((short)l);		
				cell.setCellStyle(cs);

				for (int j=0;j< advLdapAttributeArray.length;j++)
				{
					AdvLdapAttribute advLdapAttribute = advLdapAttributeArray[j];
					if (advLdapAttribute.reportingAttribute.equals(columnName))
					{					
						columnFound = true;
						AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						
						// For binary attributes only image and certificate data with a non-empty
						// byte array are written; other binary attributes leave the cell blank.
						if (CreateAttributeList.checkForBinaryEditorNoPassword(advLdapAttribute.attribute)){
							
							if(CreateAttributeList.checkForImageEditor(advLdapAttribute.attribute) && advLdapAttribute.binaryValue!=null && ((byte[])advLdapAttribute.binaryValue).length >0){		
								cell.setCellValue(CommonUtil.getImageInfo((byte[])advLdapAttribute.binaryValue));
							}
							if(CreateAttributeList.checkForCertEditor(advLdapAttribute.attribute)&& advLdapAttribute.binaryValue!=null && ((byte[])advLdapAttribute.binaryValue).length >0){
								cell.setCellValue(CommonUtil.getCertificateInfo((byte[])advLdapAttribute.binaryValue));
							}
						}else if (CreateAttributeList.checkForSidorGUIDEditor(advLdapAttribute.attribute)){
							cell.setCellValue(DateConverter.converSidGUID((byte[])advLdapAttribute.binaryValue,advLdapAttribute.attribute,false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName));							
						}else
							cell.setCellValue(DateConverter.convertDates(advLdapAttribute.attribute,advLdapAttribute.value,true,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName));						
						
					}
				}
				if (!columnFound)
				{
					cell.setCellValue("");
				}
			}	
		}
		i = 0;
		Iterator it = AdvLdapMainApp.currentAdvLdapBrowser.reportingList.iterator();
		// Header written after the data. The three reserved column keys get fixed titles, and the
		// remaining names go through subStringForMultiValue.
		row = sheet.createRow(0);
		while (it.hasNext())
		{
			
			cell = row.createCell((short) i++);
			cell.setCellStyle(hs);
			String columnName = (String)it.next();
			if (columnName.equals("AAAAentry")) {
				columnName = "";
			} else if (columnName.equals("AAAB#")) {
				columnName = "#";
			} else if (columnName.equals("AAACdn")) {
				columnName = "dn";
			} else {
					columnName = AdvLdapBrowser.subStringForMultiValue(columnName);
			}
			cell.setCellValue(columnName);
			sheet.autoSizeColumn((short) (cell.getColumnIndex()));
		}
	}

	/**
	 * Posts a progress update to the UI thread. The update is skipped if the bar has been disposed
	 * or the export has been cancelled by the time it runs.
	 */
	public void updateProgressBar(final int progress, final String dn, final int count) {
		childShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				try {
					if (!progressBar_1.isDisposed() && !workerCancelled) {
						progressBar_1.setSelection(progress);
						if(dn != null)
						label_2.setText("Reading Entry #: "+count+" DN:"+dn);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}

	/**
	 * Closes both output streams and drops the workbook objects and lists. It must run only after
	 * row writing has stopped, because processForAllAtributes uses attributesList, which is nulled
	 * here.
	 */
	public void closeAll() {
		try {
			if (out != null)
				out.close();
			out = null;
		
		try { if(fileOut != null) fileOut.close();
		fileOut = null;
    } catch (Exception e) { }
			row = null;
			cell = null;
			sheet = null;
			wb = null;
			f = null;
			cs = null;
		} catch (Exception e) {
			// Closing Objects
		}

		attributesList = null;
		connectionArray = null;
		lengthMap = null;
	}

	/**
	 * Clears the paging cookie before closing and disposing the dialog, so a later search does not
	 * resume from a stale page.
	 */
	public void close() {
		if (prc != null) {
			prc.setCookie(null);
			prc = null;
		}
		childShell.close();
		childShell.dispose();

	}

	/**
	 * Only raises the flag and updates the labels. The worker notices the flag at its next check,
	 * then abandons the search and calls closeForCancelled.
	 */
	public void cancel() {
		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
		}
		this.label.setText("Canceling Operation, please wait .....");
		label_2.setText("");
	}

	/**
	 * Also sets the cancel flag and clears connectionDO. It is called from the open buttons, which
	 * doAfter enables only after the worker has finished with connectionDO.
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
			} catch (Exception ee) {
				// Ignore Error -- We are closing from multiple locations
			}
			out = null;
		}

		// Reset all variable
		connectionDO = null;
		connectionArray = null;
		workerLock = null;

	}

	/**
	 * Called from the worker after a cancel. It runs on the UI thread and blocks the worker until
	 * the paging state is reset, the files are closed, the connection is refreshed and the dialog
	 * is closed.
	 */
	public void closeForCancelled() {
		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				
				if (prc != null)prc.setCookie(null);
				
				advLdapBrowser.setConnectionConstraint();
				prc= null;
				
				closeAll();
				try {
					// A refresh failure is only logged, so the dialog still closes.
					AdvLdapConnection.RefreshConnection();
				}catch(Exception e)
				{
					// Ignore error on connect for cancel.
					e.printStackTrace();
				}
				close();

			}
		});

	}

}
