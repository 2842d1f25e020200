/*
 * Runs an LDAP search on a background thread and writes each returned entry as one CSV row, while
 * a modal dialog shows progress. Each constructor stores its settings and calls createContents,
 * which builds the dialog and starts the worker. The worker opens the output file
 * (beforeOperations) and searches one base, or each RootDSE child when the base is null, empty or
 * "RootDSE". It follows paging cookies through the shared prc control, then doAfter closes the
 * file and processFile rewrites it with a header row and pads short rows. Cancel sets
 * workerCancelled, which every search loop checks; the separator and quoting flags are static, so
 * the latest constructor's values apply to all instances.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.misc.LdapItem;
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
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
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

public class CsvExportProgress {

	private ProgressBar progressBar_2;
	private Button cancelButton;
	private ProgressBar progressBar = null;
	public ProgressBar parentProgressBar = null;

	public Label mainLabel = null;

	public Composite parentComposite = null;
	public ConnectionDO connectionDO;

	public LDAPConnection connection = null;
	
	public JndiLdapConnection jndiLdapConnection = null;

	BufferedWriter out;

	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Progress bar maximum: the entry count limit plus 10, raised by one per RootDSE child when
	 * every root is searched.
	 */
	int max = 10;
	Shell childShell;
	Shell parent;
	String labelText = null;
	/**
	 * Number of entries written so far. It drives the progress labels and decides whether a
	 * size-limit error is reported.
	 */
	int selection = 0;
	ProgressBar progressBar_1;
	String[] connectionArray = null;

	/**
	 * Guards the write to workerCancelled. After the first cancel it is set to null, so later
	 * cancel or processClose calls skip the block.
	 */
	transient Object workerLock = new Object();

	/**
	 * Read by the per-entry loop and the paging loop in search; once true, both stop at their next
	 * check.
	 */
	transient boolean workerCancelled = false;
	boolean allUserAttributesFlag = false;
	/**
	 * Lowercase attribute names in the order they were first seen, which is the column order of
	 * every row and of the header. It is passed to CommonUtil.setAttributeList before the search
	 * starts.
	 */
	ArrayList attributesList = new ArrayList();
	
	CLabel label_2;
	
	/**
	 * When true, every row carries the entry's quoted DN under the key "dn".
	 */
	boolean exportDNFlag = false;
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton
			.instance();
	BufferedReader br = null;
	
	BufferedWriter wr = null;
	String message = null;
	/**
	 * Per-entry map from lowercase attribute name to its finished, quoted cell text; it is cleared
	 * at the start of each entry.
	 */
	HashMap map = new HashMap();

	/**
	 * True only when built from a page object. It makes base, scope, filter and attributes come
	 * from pageObject instead of connectionDO.
	 */
	boolean sqlExport = false;

	Button cancelButton_1;

	public Button openFileButton;

	public Button openFolderButton;

	public LDAPMessage msg;

	CLabel label;

	PageObject pageObject;

	/**
	 * Results of the current page, kept in a field so the cancel path can abandon them.
	 */
	LDAPSearchResults searchResults = null;
	
	/**
	 * Most recent error message. When set, doAfter shows it in red in place of "File Created".
	 */
	String errorString = null;
	
	/**
	 * Paged-results control shared through AdvLdapMainApp. Its cookie carries paging from one
	 * search call to the next, and every exit path clears the cookie and drops the reference.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
	
	private boolean formatDates = false;
	/**
	 * Static, so each constructor's value replaces the one used by every instance.
	 */
	private static String seperator = ",";
	private static boolean delimitCharacterWithQuotes = true;
	public String[] additionalControls;

	boolean exportOperationalAttributes = false;
	
	/**
	 * Builds the modal dialog shell and copies the export settings; createContents runs last
	 * because it reads max and the flags set here.
	 */
	public CsvExportProgress(ConnectionDO connectionDO, Shell parent,
			ProgressBar parentProgressBar, Label mainLabel,
			Composite composite, AdvLdapBrowser advLdapBrowser, boolean formatDates,
			String seperator, boolean delimitCharacterWithQuotes, String[] additionalControls,
			boolean exportOperationalAttributes) {
		childShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		childShell.setLayout(gridLayout);
		
		this.exportOperationalAttributes = exportOperationalAttributes;

		if (!AdvLdapMainApp.browserFlag) {
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		} else {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				StaticVersion.BritefenIcon_16x16));
		}
		
		childShell.setSize(518, 184);
		
		this.parentProgressBar = parentProgressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = composite;
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.formatDates = formatDates;
		CsvExportProgress.seperator = seperator;
		CsvExportProgress.delimitCharacterWithQuotes = delimitCharacterWithQuotes;
		
		this.additionalControls = 
			additionalControls;

		// Worked example: a limit of "500" gives a maximum of 510. A limit that is not a number
		// makes parseInt throw here.
		max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		exportDNFlag = connectionDO.isExportDN();

		allUserAttributesFlag = connectionDO.isAllUserAttributes();

		connectionArray = connectionDO.getSearchAttributes();

		// With explicit attributes and DN export off, a search attribute named "dn" in any case
		// still turns DN export on; for example, {"cn","DN"} sets the flag.
		if (!allUserAttributesFlag && !exportDNFlag) {
			for (int k = 0; k < connectionArray.length; k++) {
				if (connectionArray[k].toString().equalsIgnoreCase("dn")) {
					exportDNFlag = true;
				}
			}
		}
		createContents();
	}

	/**
	 * The page-object form. It sets sqlExport and casts the argument to PageObject, which throws
	 * for any other type. Unlike the first constructor, it does not scan the attributes for "dn".
	 */
	public CsvExportProgress(Object pageObject, ConnectionDO connectionDO,
			Shell parent, AdvLdapBrowser advLdapBrowser, 
			boolean formatDates, String seperator, 
			boolean delimitCharacterWithQuotes, String[] additionalControls,
			boolean exportOperationalAttributes) {
		childShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		childShell.setLayout(gridLayout);
		if (!AdvLdapMainApp.browserFlag) {
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		} else {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				StaticVersion.BritefenIcon_16x16));
		}
		
		childShell.setSize(508, 189);
		this.connectionDO = connectionDO;
		this.exportOperationalAttributes = exportOperationalAttributes;
		this.formatDates = formatDates;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.connectionDO = connectionDO;
		this.parent = parent;
		sqlExport = true;
		this.additionalControls = additionalControls;
		this.pageObject = (PageObject) pageObject;
		CsvExportProgress.seperator = seperator;
		CsvExportProgress.delimitCharacterWithQuotes = delimitCharacterWithQuotes;
		

		max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		exportDNFlag = connectionDO.isExportDN();

		createContents();

	}

	protected void createContents() {

		
		childShell.setText("CSV Export");

		// The worker runs off the UI thread, so each widget change it makes goes through asyncExec
		// or syncExec on the display.
		Runnable r = new Runnable() {
			public void run() {

				// The output file has to be open before any entry is written. If opening fails,
				// displayError closes the dialog and the worker stops here.
				beforeOperations();
				if (childShell.isDisposed()) {
					closeAll();
					// Clearing the cookie makes the next search that uses this shared control
					// start at the first page.
					if (prc != null) prc.setCookie(null);
					prc = null;
					advLdapBrowser.setConnectionConstraint();
					return;
				}
				childShell.getDisplay().asyncExec(new Runnable() {

					public void run() {
						// The dialog may already be closed when this runs.
						if (progressBar_1.isDisposed())
							return;

						if (!sqlExport
								&& (connectionDO.getBaseDn() == null
										|| connectionDO.getBaseDn().equals(
												"RootDSE") || connectionDO
										.getBaseDn().equals(""))) {
							// Worked example: a maximum of 510 with three RootDSE children becomes
							// 513.
							max = max + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
							progressBar_1.setMaximum(max);
						} else if (sqlExport
								&& (pageObject.getSearchBase() == null
										|| pageObject.getSearchBase().equals(
												"RootDSE") || pageObject
										.getSearchBase().equals(""))) {
							max = max + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
							progressBar_1.setMaximum(max);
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

					// The connection is read when the worker runs, not when the dialog is built.
					connection = AdvLdapMainApp.getCurrentConnection();

					if (!sqlExport
							&& (connectionDO.getBaseDn() == null
									|| connectionDO.getBaseDn()
											.equals("RootDSE") || connectionDO
									.getBaseDn().equals(""))) {
						// Each root child is searched in turn. selection and attributesList carry
						// across them, so all roots share one file and one set of columns.
						Object[] childList = advLdapBrowser.rootDSEList;
						for (int i = 0; i < childList.length; i++) {
							LdapItem ldapItem = (LdapItem) childList[i];
							search(ldapItem.getDn());
						}
					} else if (sqlExport
							&& (pageObject.getSearchBase() == null
									|| pageObject.getSearchBase().equals(
											"RootDSE") || pageObject
									.getSearchBase().equals(""))) {
						Object[] childList = advLdapBrowser.rootDSEList;
						for (int i = 0; i < childList.length; i++) {
							LdapItem ldapItem = (LdapItem) childList[i];
							search(ldapItem.getDn());
						}
					} else {
						if (!sqlExport)
							search(connectionDO.getBaseDn());
						else
							search(pageObject.getSearchBase());
					}

				} catch (LDAPException e) {
					// A size-limit result is reported only when fewer entries than the limit were
					// written. With a limit of 500 and 500 rows written, no error is recorded.
					if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
						if (selection < Integer.parseInt(connectionDO
								.getEntryCountLimit()))
							errorString = e.getLocalizedMessage();
					} else {
						errorString = e.getLocalizedMessage();
						displayErrorNoClose(e, "Error Occured");
					}
				}

				catch (Exception e) {
					errorString = e.getLocalizedMessage();
					displayErrorNoClose(e, "Error Occured");
				}

				// On cancel the open search is abandoned and the dialog is closed through
				// closeForCancelled, so the header pass in doAfter is skipped.
				if (!workerCancelled)
					doAfter();
				else {
					try {
                        connection.abandon(searchResults);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
					closeForCancelled();
				}
				// This cleanup runs after both the finished path and the cancelled path.
				searchResults = null;
				if (prc != null) prc.setCookie(null);
				prc = null;
				advLdapBrowser.setConnectionConstraint();
			}

		};

		// The thread is created here but started only after the dialog is open.
		Thread t2 = new Thread(r);
		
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
		
		label = new org.eclipse.swt.custom.CLabel(composite_2, SWT.NONE);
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
		
		Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite_1.setLayout(gridLayout);
		
		openFolderButton = new Button(composite_1, SWT.NONE);
		// Launches the folder that holds the export file with the system's handler, then marks the
		// worker cancelled, closes the writer and closes the dialog.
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
		GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		openFolderButton.setLayoutData(gd_openFolderButton);

		openFolderButton.setText("Open Folder");

		openFileButton = new Button(composite_1, SWT.NONE);
		openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		openFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The listener acts only while the button shows the text set below.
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

		// Both buttons stay disabled until doAfter enables them after the file has been rewritten.
		openFolderButton.setEnabled(false);
		openFileButton.setEnabled(false);
		
		cancelButton_1 = new Button(composite_1, SWT.NONE);
		
		cancelButton_1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// doAfter renames this button to "Close" when the export ends. Until then a press
				// disables it and cancels the worker.
				if (cancelButton_1.getText().equals("Close")) {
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

		// Centers the dialog on the primary monitor. For example, a 1920-wide screen at x 0 and a
		// 518-wide shell give x = 701.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		childShell.setLocation(x, y);
		childShell.open();
		t2.start(); // started once the widgets its search loop reads exist

	}

	public void search(String baseDN) throws LDAPException, IOException {

		prc = AdvLdapMainApp.getPrc();

		// A limit that is not a number leaves maxLimit at 0 before it is passed to
		// setConnectionConstraint.
		int maxLimit = 0;
		try{
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}catch(Exception e1){
			
		}
		
		// repeat the search while the server hands back a paging cookie
		do {
			try {
				if (!sqlExport) {
					searchResults = connection.search(baseDN, connectionDO
							.getSearchScope(), connectionDO.getFilter(),
							connectionDO.getSearchAttributes(), false,
							AdvLdapBrowser.setConnectionConstraint(maxLimit, additionalControls, prc));
				} else {
					searchResults = connection.search(baseDN, pageObject
							.getSearchScope(), pageObject.getFilter(),
							pageObject.getSearchAttribs(), false,
							AdvLdapBrowser.setConnectionConstraint(maxLimit, additionalControls, prc));
				}

				// The loop also stops when the dialog has been disposed or the export cancelled,
				// so closing the dialog ends the search.
				while (searchResults.hasMore() && !progressBar_1.isDisposed()
						&& !workerCancelled) {
					try {
						LDAPEntry nextEntry = null;
						nextEntry = searchResults.next();

						// The row is written before selection is counted, so selection matches the
						// number of rows in the file.
						processForAllAtributes(nextEntry);
						selection++;
						labelText = "Processing Entry #" + selection + " : "
								+ nextEntry.getDN();

						// The label is refreshed on entries 1, 301, 601 and so on, which keeps
						// UI-thread calls to one per 300 entries.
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

					} catch (LDAPException e1) {
						// A referral the search does not follow skips that entry; other result
						// errors end the search, which reports them.
						if (e1.getResultCode() != LDAPException.REFERRAL)
							throw e1;
					} catch (IOException e1) {
						throw e1;
					} catch (Exception e1) {
						// Any other failure on one entry only records its message, and the loop
						// moves on to the next entry.
						errorString = e1.getLocalizedMessage();
					}
				}
			} catch (LDAPException le) {
				le.printStackTrace();

				// These two result codes are only logged and not rethrown, so the code goes on to
				// read the response controls.
				if (le.getResultCode() == LDAPException.NO_SUCH_OBJECT
						|| le.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {

					// 32 and 12
					le.printStackTrace();
				} else {
					// Any other result code resets paging before rethrowing to the worker, which
					// reports it.
					if (prc != null) prc.setCookie(null);
					advLdapBrowser.setConnectionConstraint();
					prc = null;
					throw le;
				}

			}

			// The cookie is cleared first and set again only when the server returns a
			// paged-results response. Without one, the do-while loop ends after this page.
			if (prc != null) prc.setCookie(null);
			LDAPControl[] responseControls = searchResults.getResponseControls();

			if (responseControls != null) {
				for (int i = 0; i < responseControls.length; i++) {
					if (responseControls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
						prc.setCookie(response.getCookie());
					}
				}
			}

		} while ((prc != null && prc.getCookie() != null) && !progressBar_1.isDisposed()
				&& !workerCancelled);
		if (prc != null) prc.setCookie(null);
		advLdapBrowser.setConnectionConstraint();
		prc = null;
	}

	/**
	 * Opens the export file with a FileWriter, which truncates any earlier content. On any
	 * failure, displayError closes the dialog, and the worker treats a disposed shell as the
	 * signal to stop.
	 */
	public void beforeOperations() {
		try {
			out = new BufferedWriter(new FileWriter(connectionDO
					.getExportFileName()));


			CommonUtil.setAttributeList(exportDNFlag,attributesList,sqlExport,pageObject,
					exportOperationalAttributes, connectionDO);

		} catch (FileNotFoundException fe) {
			displayError(fe, "Error Occured");
		}

		catch (Exception e) {
			displayError(e, "Error Occured");
		}

	}

	/**
	 * syncExec holds the calling thread until the user dismisses the error dialog, and the
	 * progress dialog is then closed. Callers rely on the shell being disposed once this returns.
	 */
	public void displayError(final Exception e, final String heading) {
		e.printStackTrace();

		Display.getDefault().syncExec(new Runnable() {
			public void run() {

				Status status = new Status(IStatus.ERROR, "Plug12", 0, e
						.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),
						heading, e.getLocalizedMessage(), status);
				childShell.close();
			}
		});

	}

	/**
	 * Does not block the caller. A connect error closes the progress dialog and opens a
	 * ReconnectDialog instead of the error dialog.
	 */
	public void displayErrorNoClose(final Exception e, final String heading) {
		e.printStackTrace();

		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				boolean connectError = false;
				if(e instanceof LDAPException){
					LDAPException le = (LDAPException)e;
					if(le.getResultCode() == LDAPException.CONNECT_ERROR){
						ReconnectDialog rDialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
						connectError = true;
						childShell.close();
						rDialog.open();
					}
				}
				if(!connectError){
					Status status = new Status(IStatus.ERROR, "Plug12", 0, e
							.getLocalizedMessage(), new Exception(e.toString()));
					ErrorDialog.openError(Display.getCurrent().getActiveShell(),
							heading, e.getLocalizedMessage(), status);
				}
			}
		});

	}

	/**
	 * Closes the writer before processFile reads the file back. Success enables the open buttons
	 * and renames Cancel to "Close". A false result from processFile, or any exception, shows an
	 * error dialog and closes.
	 */
	public void doAfter() {

		try {
			
			out.close();
			out = null;

			childShell.getDisplay().asyncExec(new Runnable() {

				public void run() {
					label
							.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
					progressBar_1.setSelection(max - 2);
				}
			});
			// rewrite the export file with a header row
			if (!processFile()) {
				childShell.getDisplay().asyncExec(new Runnable() {

					public void run() {
						progressBar_1.setSelection(progressBar_1.getMaximum());
					}
				});
			
				throw new Exception("Error Occurred while creating file");
			}

			childShell.getDisplay().asyncExec(new Runnable() {

				public void run() {
					
                    if(errorString == null)
                        label.setText("File Created");
                    else{
                        label.setText(errorString);
                        label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
                    }
                        
                    label_2.setText("Done... No of records exported : " + selection);
                    openFileButton.setEnabled(true);
                    openFolderButton.setEnabled(true);
                    cancelButton_1.setText("Close");
                    progressBar_1.setSelection(progressBar_1.getMaximum());
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			
			final Exception t = e;
			
			childShell.getDisplay().asyncExec(new Runnable() {

				public void run() {
                    
					Status status = new Status(IStatus.ERROR, "Plug12", 0, t
							.getLocalizedMessage(), new Exception(t.toString()));
					ErrorDialog.openError(parent, "CSV Export Error",
							"Error Occured while exporting records in CSV Format", status);
					close();
				}
			});
		}

		finally {
			try {
				if (out != null)
					out.close();
				out = null;
			} catch (Exception e) {
			}

		}

	}

	/**
	 * Closes the row writer and the reader and writer used by processFile, ignoring close
	 * failures, then drops the column and value collections.
	 */
	public void closeAll() {
		try {

			if (out != null)
				out.close();
			out = null;
		} catch (Exception e) {

		}
		if (br != null) {
			try {
				br.close();
			} catch (Exception e) {

			}
		}
		if (wr != null) {
			try {
				wr.close();
			} catch (Exception e) {
			}
		}
		attributesList = null;
		connectionArray = null;
		map = null;
	}

	/**
	 * Turns one entry into one CSV row in attributesList order, with every cell in quotes and
	 * multiple values joined by "|". Image and certificate values are described through
	 * CommonUtil; other binary attributes get a placeholder. SID and GUID values go through
	 * DateConverter.converSidGUID, and string values go through DateConverter.convertDates.
	 */
	public String processForAllAtributes(LDAPEntry nextEntry)
			throws LDAPException, IOException {

		map.clear();
		String attributeValue = "";
		String attributes = "";

		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();

		if (exportDNFlag) {
			map.put("dn", "\"" + nextEntry.getDN().replace("\"", "\"\"") + "\"");
		}

		while (allAttributes.hasNext()) {
			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();

			// Names are lowercased so that map keys, columns and the header match whatever case
			// the server returns.
			String attributeName = attribute.getName().toLowerCase();

			if (CreateAttributeList.checkForBinaryEditorNoPassword(attributeName)) {

				if (CreateAttributeList.checkForImageEditor(attributeName)
						&& attribute.getByteValues() != null) {

					Enumeration allValues = attribute.getByteValues();
					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							try {
								attributes = attributes
										+ CommonUtil.getImageInfo((byte[]) allValues
												.nextElement());
								if (allValues.hasMoreElements()) {
									attributes = attributes + "|";
								}
							} catch (Exception e) {
								// A value that fails conversion replaces the text built so far
								// with {Binary Data}; any later values are appended after it.
								attributes = "{Binary Data}";
							}
						}
					}
					allValues = null;
					attributes = "\"" + attributes + "\"";

				} else if (CreateAttributeList
						.checkForCertEditor(attributeName)
						&& attribute.getByteValues() != null) {
					Enumeration allValues = attribute.getByteValues();
					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							try {
								attributes = attributes
										+ CommonUtil
												.getCertificateInfo((byte[]) allValues
														.nextElement());
								if (allValues.hasMoreElements()) {
									attributes = attributes + "|";
								}
							} catch (Exception e) {
								attributes = "{Binary Data}";
							}
						}
					}
					allValues = null;
					attributes = "\"" + attributes + "\"";

				} else {
					attributes = "\"{Binary Data}\"";
				}

			} else if (CreateAttributeList
					.checkForSidorGUIDEditor(attributeName)) {

				Enumeration allValues = attribute.getByteValues();
				if (allValues != null) {
					while (allValues.hasMoreElements()) {
						attributes = attributes
								+ DateConverter.converSidGUID((byte[]) allValues
										.nextElement(), attributeName, 
										false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

						if (allValues.hasMoreElements()) {
							attributes = attributes + "|";
						}
					}
				}
				allValues = null;
				attributes = "\"" + attributes + "\"";
			}

			else {

				Enumeration allValues = attribute.getStringValues();
				if (allValues != null) {
					while (allValues.hasMoreElements()) {
						attributes = attributes
								+ DateConverter.convertDates(attributeName,
										(String) allValues.nextElement(), true,
										false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (allValues.hasMoreElements()) {
							attributes = attributes + "|";
						}
					}
				}
				allValues = null;
				// Inner quotes are doubled, so a row's quotes always pair up when processFile
				// joins the lines of a value holding a line break.
				attributes = "\"" + attributes.replace("\"", "\"\"") + "\"";
			}
			
			map.put(attributeName, attributes);

			// A name not seen before adds a column at the end. Rows written earlier have fewer
			// columns, and processFile pads them.
			if (!attributesList.contains(attributeName)) {

				attributesList.add(attributeName);
			}
			attributes = "";
		}
		allAttributes = null;

		// Worked example: with columns [dn, cn, mail] and an entry lacking mail, the row is
		// "dn","cn","" — a missing or empty value becomes an empty quoted cell.
		for (int i = 0; i < attributesList.size(); i++) {

			if (map.get(attributesList.get(i)) != null
					&& !map.get(attributesList.get(i)).equals(""))
				attributeValue = attributeValue
						+ map.get(attributesList.get(i)).toString();
			else
				attributeValue = attributeValue + "\"\"";

			if (i < attributesList.size() - 1)
				attributeValue = attributeValue + seperator;
		}

		if (attributeValue != null) {
			out.write(attributeValue);
		}
		out.newLine();

		attributeValue = null;
		attributes = null;
		if (nextEntry != null) {
			String nextEntryDN = nextEntry.getDN();
			nextEntry = null;
			// The returned text is not used by search, which builds its own label text.
			return "Processed " + selection + " : " + nextEntryDN;
		} else
			nextEntry = null;

		return "";
	}

	/**
	 * Marks the worker cancelled so its loops stop, closes the row writer and drops connectionDO.
	 * The open buttons call this after launching, then call close.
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
	 * Reads the raw rows back and writes a header row plus each row to a temporary file, then
	 * replaces the original with it. It returns false when the final rename fails.
	 */
	public boolean processFile() throws IOException {
		File file = null;
		File tempFile = null;

		boolean fileCreated = false;
		try {
			file = new File(connectionDO.getExportFileName());
			// The temporary name adds "temp.csv" to the full path, so export.csv becomes
			// export.csvtemp.csv in the same folder.
			tempFile = new File(file.getPath() + "temp.csv");

			br = new BufferedReader(new FileReader(file));
			wr = new BufferedWriter(new FileWriter(tempFile));

			String str = null;
			int index = 0;

			String attributeList = "";
			// Column count after the last entry, so the header lists every attribute that appeared
			// in any row.
			int length = attributesList.size();

			for (int i = 0; i < length; i++) {
				attributeList += attributesList.get(i);
				if (i < length - 1)
					attributeList += seperator;
			}

			wr.write(attributeList);
			wr.newLine();

			while ((str = br.readLine()) != null) {
				String nextLine;
				// A value holding a line break leaves an odd number of quotes, so the following
				// lines belong to the same row.
				while ((str.length() - str.replace("\"", "").length()) % 2 != 0 && (nextLine = br.readLine()) != null)
					str += "\n" + nextLine;
				StringBuffer result = new StringBuffer();

				// splitRawRow strips the quotes that processForAllAtributes wraps around every
				// value and undoes the doubling of the quotes inside it. What is left is the bare
				// values of the row.
				String[] stringArray = splitRawRow(str, seperator);
				int count = 0;
				for (int i = 0; i < stringArray.length; i++) {
					// Each value after the first follows a separator, so counting these gives how
					// many columns this row already has.
					if (i > 0) {
						result.append(seperator);
						count++;
					}

					// A value that contains the separator, a quote or a line break is quoted again,
					// its quotes doubled, so it stays one column. When quoting is off, such a value
					// spreads across extra columns.
					if (delimitCharacterWithQuotes
							&& (stringArray[i].contains(seperator) || stringArray[i].contains("\"") || stringArray[i].contains("\n"))) {
						result.append("\"");
						result.append(stringArray[i].replace("\"", "\"\""));
						result.append("\"");
					}
					else  {
						result.append(stringArray[i]);
					}
				}
			
				// Pads rows written before later columns appeared. For example, with 4 columns, a
				// row of 2 values has count 1 and receives 2 more separators.
				for (int i = count; i < length - 1; i++) {
					result.append(seperator);
				}

				wr.write(result.toString());
				wr.newLine();
			}

			br.close();
			wr.close();
			// The original is deleted before the rename; if the rename then fails, doAfter reports
			// the export as an error.
			file.delete();

			// Rename the new file to the filename the original file had.
			fileCreated = tempFile.renameTo(file);
			return fileCreated;
		} catch (IOException e) {
			// On a read or write failure both files are deleted and the exception is passed to
			// doAfter.
			file.delete();
			tempFile.delete();
			throw e;
		}

		finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
				}
			}
			if (wr != null) {
				try {
					wr.close();
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * Splits a row as processForAllAtributes writes it (every value in quotes, its inner quotes
	 * doubled) into its values, without those quotes. A separator inside a value's quotes stays
	 * part of the value.
	 */
	static String[] splitRawRow(String line, String seperator) {
		ArrayList fields = new ArrayList();
		StringBuffer field = new StringBuffer();
		boolean inQuotes = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				// Inside quotes a doubled quote becomes one literal quote, and the second quote is
				// skipped.
				if (inQuotes && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else
					inQuotes = !inQuotes;
			} else if (!inQuotes && seperator.length() > 0 && line.startsWith(seperator, i)) {
				fields.add(field.toString());
				field.setLength(0);
				i += seperator.length() - 1;
			} else
				field.append(c);
		}
		// The last value has no separator after it, so it is added here. An empty line yields one
		// empty value.
		fields.add(field.toString());
		return (String[]) fields.toArray(new String[fields.size()]);
	}

	/**
	 * Clears the paging cookie, then closes and disposes the shell; this has to run on the UI
	 * thread.
	 */
	public void close() {
		if (prc != null) prc.setCookie(null);
		prc = null;
		childShell.close();
		childShell.dispose();
	}

	/**
	 * Runs on the UI thread from the Cancel button. It only sets the flag and clears paging; the
	 * worker notices the flag, abandons the search and closes the dialog.
	 */
	public void cancel() {
		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
			if (prc != null) prc.setCookie(null);
			prc = null;
		}
		label.setText("Canceling Operation, please wait .....");
		label_2.setText("");
	}

	/**
	 * Called from the worker. syncExec runs the cleanup on the UI thread and holds the worker
	 * until the connection has been refreshed and the dialog closed.
	 */
	public void closeForCancelled() {

		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				searchResults = null;
				if (prc != null) prc.setCookie(null);
				prc = null;
				advLdapBrowser.setConnectionConstraint();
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
