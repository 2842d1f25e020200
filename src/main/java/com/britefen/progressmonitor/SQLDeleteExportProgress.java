/*
 * Exports LDAP search results as one delete statement per entry into a text file while an SWT
 * modal dialog shows progress. Either constructor stores the settings and builds the shell, then
 * calls createContents, which lays out the widgets and starts a worker thread. The worker writes a
 * file header through beforeOperations and runs search once per base DN, or once per root DSE item
 * when the base is empty or "RootDSE". search pages through the results with a paged-results
 * cookie and hands each entry to processForAllAtributes. The UI thread and the worker share
 * cancelled, writer and pagedResultsControl; when the loops end, the worker calls doAfter after a
 * normal run, or abandons the search and calls closeForCancelled after a cancel.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.misc.LdapItem;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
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

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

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

public class SQLDeleteExportProgress {
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public Composite parentComposite = null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection = null;
	public JndiLdapConnection jndiLdapConnection = null;
	private BufferedWriter writer;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Reset by each constructor to the entry count limit plus 10, e.g. a limit of "500" gives 510;
	 * a RootDSE base then adds one step per root DSE item.
	 */
	int progressMax = 10;
	Shell progressShell;
	Shell parentShell;
	String statusMessage = null;
	/**
	 * Counts entries across every base searched in one run; it picks which entries post a status
	 * update and whether a size-limit error is recorded.
	 */
	int entryCount = 0;
	ProgressBar progressBar;
	private String[] searchAttributes = null;
	/**
	 * Guards the write to cancelled and is set to null by the first cancel or processClose, so
	 * later calls skip that block.
	 */
	private transient Object lock = new Object();
	/**
	 * Read by the worker in both search loops and after search returns, to choose between doAfter
	 * and closeForCancelled.
	 */
	transient boolean cancelled = false;
	private boolean allUserAttributes = false;
	CLabel statusLabel;
	private boolean exportDn;
	/**
	 * When true, the search base, scope, filter and attributes come from pageObject instead of
	 * connectionDO.
	 */
	boolean usingPageObject;
	Button cancelButton;
	public Button openFileButton;
	public Button openFolderButton;
	public LDAPMessage msg;
	CLabel exportingLabel;
	PageObject pageObject;
	LDAPSearchResults searchResults;
	String errorMessage;
	LDAPPagedResultsControl pagedResultsControl;
	private boolean exportFlag;
	/**
	 * Static, so every instance shares it and each call of the first constructor overwrites it.
	 */
	private static String separator = ",";
	private static boolean recordFlag = true;
	public static final String[] operationalAttr = { "createTimeStamp", "creatorsName", "entryFlags",
			"federationBoundary", "localEntryID", "modifiersName", "modifyTimeStamp", "structuralObjectClass",
			"subordinateCount", "subschemaSubentry" };
	public String[] additionalControls;

	/**
	 * Creates the progress dialog for an export of the given connection settings and starts the export
	 */
	public SQLDeleteExportProgress(ConnectionDO connectionDO, Shell sShell, ProgressBar progressBar, Label mainLabel,
			Composite parentComposite, AdvLdapBrowser advLdapBrowser, boolean exportFlag, String SEPARATOR,
			boolean recordFlag, String[] additionalControls) {
		new ArrayList<>();
		ReadWriteFileSingleton.instance();
		this.pagedResultsControl = AdvLdapMainApp.getPrc();

		this.parentProgressBar = progressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = parentComposite;
		this.connectionDO = connectionDO;
		this.parentShell = sShell;
		this.advLdapBrowser = advLdapBrowser;
		this.exportFlag = exportFlag;
		this.separator = SEPARATOR;
		SQLDeleteExportProgress.recordFlag = recordFlag;
		this.additionalControls = additionalControls;
		progressShell = new Shell(parentShell, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		this.progressShell.setLayout(layout);

		if (AdvLdapMainApp.browserFlag == false)
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));

		progressShell.setSize(518, 184);
		// Integer.parseInt throws NumberFormatException on a non-numeric limit, ending
		// construction before any widget is built; a limit of "100" gives a maximum of 110.
		progressMax = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.exportDn = connectionDO.isExportDN();
		this.allUserAttributes = connectionDO.isAllUserAttributes();
		this.searchAttributes = connectionDO.getSearchAttributes();
		// When neither all user attributes nor DN export is chosen, listing "dn" among the search
		// attributes in any letter case turns DN export on.
		if (this.allUserAttributes == false && this.exportDn == false) {
			for (int idx = 0; idx < searchAttributes.length; idx++) {
				if (searchAttributes[idx].toString().equalsIgnoreCase("dn")) {
					this.exportDn = true;
				}
			}
		}
		// createContents opens the dialog and starts the worker, so the constructor returns with
		// the export already running.
		createContents();
	}

	/**
	 * Page-object variant: it takes base, scope, filter and attributes from the PageObject and
	 * leaves the separator, record flag and parent progress widgets untouched.
	 */
	public SQLDeleteExportProgress(Object pageObject, ConnectionDO connectionDO, Shell parentShell,
			AdvLdapBrowser advLdapBrowser, String[] additionalControlSt) {
		new ArrayList<>();
		ReadWriteFileSingleton.instance();
		this.pagedResultsControl = AdvLdapMainApp.getPrc();

		this.connectionDO = connectionDO;
		this.additionalControls = additionalControlSt;
		this.parentShell = parentShell;
		this.advLdapBrowser = advLdapBrowser;
		this.connectionDO = connectionDO;
		this.parentShell = parentShell;
		this.usingPageObject = true;
		// Throws ClassCastException if the argument is not a PageObject.
		this.pageObject = (PageObject) pageObject;
		progressShell = new Shell(parentShell, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		this.progressShell.setLayout(layout);

		if (AdvLdapMainApp.browserFlag == false)
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));

		progressShell.setSize(508, 189);
		progressMax = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.exportDn = connectionDO.isExportDN();
		createContents();

	}

	/**
	 * Create contents of the application window
	 */
	protected void createContents() {

		progressShell.setText("SQL Export as Delete Statements");
		// Runs on the worker thread, so every widget access inside it goes through asyncExec or
		// syncExec on the display.
		Runnable rRun = new Runnable() {
			public void run() {
				// Must run before search, because it opens the writer that processForAllAtributes
				// writes to.
				beforeOperations();
				progressShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						if (!usingPageObject && (connectionDO.getBaseDn() == null
								|| connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals(""))) {
							progressMax = progressMax + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
							progressBar.setMaximum(progressMax);
						} else if (usingPageObject && (pageObject.getSearchBase() == null
								|| pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals(
								""))) {
							progressMax = progressMax + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
							progressBar.setMaximum(progressMax);
						}
						try {
							// The dialog may already be closed when this queued runnable runs.
							if (progressBar.isDisposed())
								return;
							progressBar.setSelection(2);
						} catch (Exception ex) {
							ex.printStackTrace();
						}

					}
				});

				try {
					connection = AdvLdapMainApp.getCurrentConnection();

					// The catch sits outside this loop, so an LDAPException from one root DSE item
					// skips all items after it.
					if (!usingPageObject && (connectionDO.getBaseDn() == null
							|| connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals(""))) {
						Object[] list = advLdapBrowser.rootDSEList;
						for (int l = 0; l < list.length; l++) {
							LdapItem item = (LdapItem) list[l];
							search(item.getDn());
						}
					} else if (usingPageObject && (pageObject.getSearchBase() == null
							|| pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals(""))) {
						Object[] list = advLdapBrowser.rootDSEList;
						for (int l = 0; l < list.length; l++) {
							LdapItem item = (LdapItem) list[l];
							search(item.getDn());
						}
					} else if (!usingPageObject) {
						search(connectionDO.getBaseDn());
					} else {
						search(pageObject.getSearchBase());
					}

				} catch (LDAPException le) {
					// A size-limit error is kept silent: its message is recorded only if fewer
					// entries than the limit arrived, e.g. limit 100 with the error after 40
					// entries, and no dialog is shown either way.
					if (le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
						if (entryCount < Integer.parseInt(connectionDO.getEntryCountLimit()))
							errorMessage = le.getLocalizedMessage();
					} else {
						errorMessage = le.getLocalizedMessage();
						displayErrorNoClose(le, "Error Occured");
					}
				} catch (Exception ex) {
					errorMessage = ex.getLocalizedMessage();
					displayErrorNoClose(ex, "Error Occured");
				}

				// doAfter also runs after a caught error, so a partly written file is still
				// closed.
				if (cancelled == false) {
					doAfter();
				} else {

					try {
						// Tells the server to stop sending results for the pending search before
						// the dialog closes.
						connection.abandon(searchResults);
					} catch (Exception e) {
						e.printStackTrace();
					}

					closeForCancelled();
				}
				// Clears the shared paging state and restores the browser's connection constraints
				// so a later search starts without a stale cookie.
				searchResults = null;
				if (pagedResultsControl != null)
					pagedResultsControl.setCookie(null);
				pagedResultsControl = null;

				advLdapBrowser.setConnectionConstraint();

			}
		};

		// The search thread is started once the widgets below exist: its loop reads progressBar.
		Thread searchThread = new Thread(rRun);
		Composite container = new Composite(progressShell, SWT.NONE);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl_container = new GridLayout();
		gl_container.verticalSpacing = 0;
		gl_container.marginWidth = 0;
		gl_container.marginHeight = 0;
		gl_container.horizontalSpacing = 0;
		container.setLayout(gl_container);

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl_composite = new GridLayout();
		gl_composite.marginWidth = 8;
		gl_composite.marginHeight = 8;
		composite.setLayout(gl_composite);

		exportingLabel = new CLabel(composite, SWT.NONE);
		GridData gd_exportingLabel = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		gd_exportingLabel.widthHint = 456;
		exportingLabel.setLayoutData(gd_exportingLabel);
		exportingLabel.setText("Exporting, Please wait ..................");

		progressBar = new ProgressBar(composite, SWT.NONE);
		GridData gd_progressBar = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_progressBar.widthHint = 456;
		progressBar.setLayoutData(gd_progressBar);
		progressBar.setMaximum(progressMax);

		statusLabel = new CLabel(composite, SWT.NONE);
		GridData gd_statusLabel = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_statusLabel.widthHint = 456;
		statusLabel.setLayoutData(gd_statusLabel);

		Label label_2 = new Label(container, SWT.HORIZONTAL | SWT.SEPARATOR);
		GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		label_2.setLayoutData(gd_label_2);

		Composite composite_1 = new Composite(container, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.numColumns = 3;
		composite_1.setLayout(gl_composite_1);

		// Opens the folder containing the export file, then stops the export and closes the
		// dialog.
		openFolderButton = new Button(composite_1, SWT.NONE);
		openFolderButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try {
							File f = new File(connectionDO.getExportFileName());
							// File.getParent returns null when the export file name has no
							// directory part.
							String fullPath = f.getParent();
							Program.launch(fullPath);

							processClose();
							close();

						} catch (Exception ex) {
							ex.printStackTrace();
							displayError(ex, "Folder Open Error");
						}
					}
				});

			}
		});
		GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.setText("Open Folder");

		openFileButton = new Button(composite_1, SWT.NONE);
		GridData gd_openFileButton = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		openFileButton.setLayoutData(gd_openFileButton);
		openFileButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Acts only while the button text still ends with the label set below.
				if (openFileButton.getText().endsWith("   Open File   ")) {
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							try {

								String fullPath = connectionDO.getExportFileName();
								Program.launch(fullPath);

								processClose();
								close();
							} catch (Exception ex) {
								ex.printStackTrace();
								displayError(ex, "Folder Open Error");
							}
						}
					});
				}
			}
		});
		openFileButton.setText("   Open File   ");
		// Both open buttons start disabled while the file is being written.
		openFolderButton.setEnabled(false);
		openFileButton.setEnabled(false);

		cancelButton = new Button(composite_1, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// One button serves as both Cancel and Close: "Close" closes the dialog; otherwise
				// it requests cancellation and disables itself so it cannot be pressed twice.
				if (cancelButton.getText().equals("Close")) {
					processClose();
					close();
				} else {
					cancelButton.setEnabled(false);
					cancel();
				}
			}
		});
		cancelButton.setText("   Cancel   ");

		// Center the dialog on the primary monitor
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = progressShell.getBounds();
		// With a 1920-pixel-wide monitor at x 0 and a 518-pixel shell, x = (1920 - 518) / 2 = 701.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		progressShell.setLocation(x, y);
		progressShell.open();
		searchThread.start(); // started once the widgets its search loop reads exist

	}

	/**
	 * Searches one base DN page by page, writing a statement for each entry; LDAP errors other
	 * than referrals, NO_SUCH_OBJECT and UNAVAILABLE_CRITICAL_EXTENSION propagate to the worker.
	 */
	public void search(String barDn) throws LDAPException {

		this.pagedResultsControl = AdvLdapMainApp.getPrc();
		// Stays 0 if the entry count limit cannot be parsed, and that value is passed to
		// setConnectionConstraint as the page size.
		int pageSize = 0;
		try {
			pageSize = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e) {

		}

		// Each pass requests one page; the cookie copied from the response makes the next request
		// continue where this one ended.
		do {
			try {

				if (usingPageObject == false)
					searchResults = connection.search(barDn, connectionDO.getSearchScope(), connectionDO.getFilter(),
							connectionDO.getSearchAttributes(), false, AdvLdapBrowser.setConnectionConstraint(pageSize,
									additionalControls, pagedResultsControl));
				else
					searchResults = connection
							.search(
									barDn,
									pageObject.getSearchScope(),
									pageObject.getFilter(),
									pageObject.getSearchAttribs(),
									false,
									AdvLdapBrowser.setConnectionConstraint(pageSize, additionalControls,
											pagedResultsControl));

				// loop thru returned results
				while (searchResults.hasMore() && !progressBar.isDisposed() && cancelled == false) {
					try {
						LDAPEntry findEntry = null;

						findEntry = searchResults.next();

						this.processForAllAtributes(findEntry);

						entryCount = entryCount + 1;

						statusMessage = "Processing Entry #" + entryCount + " : " + findEntry.getDN();

						// Posts a status update for entries 1, 301, 601 and so on, so the UI
						// thread is not flooded with runnables.
						if (entryCount % 300 == 1) {
							progressShell.getDisplay().asyncExec(new SQLDeleteExportProgressShowStatusRunnable(this));
						}

					} catch (LDAPException ex) {
						// Referrals are skipped without counting the entry; any other LDAP error
						// leaves the page loop for the outer catch.
						if (ex.getResultCode() != LDAPException.REFERRAL)
							throw ex;
					} catch (Exception ex) {
						// Only the first general error opens a dialog; later ones just replace the
						// stored message.
						if (errorMessage == null)
							displayErrorNoClose(ex, "Error Occured");
						errorMessage = ex.getLocalizedMessage();
					}

				}

			} catch (LDAPException e) {

				// NO_SUCH_OBJECT and UNAVAILABLE_CRITICAL_EXTENSION are printed and swallowed; any
				// other code resets paging, restores constraints and rethrows.
				if ((e.getResultCode() != LDAPException.NO_SUCH_OBJECT) && (e.getResultCode() != LDAPException.UNAVAILABLE_CRITICAL_EXTENSION)) {
					if (pagedResultsControl != null)
						pagedResultsControl.setCookie(null);
					advLdapBrowser.setConnectionConstraint();
					pagedResultsControl = null;
					throw e;
				}
				e.printStackTrace();
			}

			// Clearing the cookie first means the loop ends unless this response carries a new
			// one.
			if (pagedResultsControl != null)
				pagedResultsControl.setCookie(null);
			LDAPControl[] tsorc;
			if ((tsorc = searchResults.getResponseControls()) != null) {
				for (int l = 0; l < tsorc.length; l++) {
					if (tsorc[l] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse prrc = (LDAPPagedResultsResponse) tsorc[l];
						pagedResultsControl.setCookie(prrc.getCookie());
					}
				}
			}

		} while ((pagedResultsControl != null) && (pagedResultsControl.getCookie() != null) && (!progressBar.isDisposed() && cancelled == false));

		// After the last page the control is cleared and dropped; the next call fetches it again
		// at its first line.
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);

		advLdapBrowser.setConnectionConstraint();
		pagedResultsControl = null;
	}

	/**
	 * Initialize the Begining of the Operation
	 * 
	 */
	public void beforeOperations() {
		try {
			// FileWriter replaces any existing file; if opening fails, writer stays null and the
			// error dialog is shown before the worker goes on.
			writer = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
			// Header comment lines written before any statement, followed by blank lines.
			writer
					.write("//When running a delete statement file, please make sure that each delete statement must end with basescope;");
			writer.write("\n");
			writer
					.write("//If you have exported a file as delete statements using Britefen's tool, all the records already ends with basescope;");
			writer.write("\n");
			writer
					.write("//--------------------------------------------------------------------------------------------------------------------------------");
			writer.write("\n");

			writer.write("\n");
			writer.write("\n");
			writer.write("\n");

		} catch (FileNotFoundException fe) {
			displayError(fe, "Error Occured");
		} catch (Exception e) {
			displayError(e, "Error Occured");
		}

	}

	/**
	 * Prints the error and reports it on the UI thread, waiting until that is done
	 * 
	 */
	public void displayError(final Exception exception, final String title) {
		exception.printStackTrace();
		// syncExec blocks the calling worker thread until the UI thread has run the error
		// runnable.
		Display.getDefault().syncExec(new SQLDeleteExportProgressDisplayErrorRunnable(this, exception, title));
	}

	/**
	 * Prints the error and reports it on the UI thread without waiting
	 * 
	 */
	public void displayErrorNoClose(final Exception exception, final String title) {
		exception.printStackTrace();
		// asyncExec returns at once, so the worker keeps running while the error is shown.
		Display.getDefault().asyncExec(new SQLDeleteExportProgressDisplayErrorNoCloseRunnable(this, exception, title));
	}

	/**
	 * Closes the export file and updates the dialog once the export has finished
	 * 
	 */

	public void doAfter() {

		try {
			// Closing flushes the buffered statements to disk before the completion runnables are
			// posted.
			writer.close();
			writer = null;
			// The UI thread runs asyncExec runnables in the order they were posted, so finalizing
			// comes before the file-created update.
			Display.getDefault().asyncExec(new SQLDeleteExportProgressFinalizingRunnable(this));
			Display.getDefault().asyncExec(new SQLDeleteExportProgressFileCreatedRunnable(this));

		} catch (final Exception e) {

			e.printStackTrace();

			// If closing the file fails, the error is shown and the dialog is closed if it is
			// still open.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, e.getLocalizedMessage(), new Exception(e.toString()));
					ErrorDialog.openError(parentShell, "CSV Export Error", "Error Occured while exporting records in CSV Format", status);
					if (!progressShell.isDisposed())
						close();
				}
			});

		} finally {
			// Clean up.
			try {
				// writer is already null after a successful close; a second close happens only
				// when the try block failed first.
				if (writer != null)
					writer.close();
				writer = null;
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Closes the writer if it is open and drops the search attributes; close errors are ignored.
	 */
	public void closeAll() {
		try {

			try {
				if (writer != null)
					writer.close();
				writer = null;
			} catch (Exception e) {

			}

		} catch (Exception e) {

		} finally {
			searchAttributes = null;
		}

	}

	/**
	 * Writes a delete statement for the entry to the export file
	 * 
	 */
	public String processForAllAtributes(LDAPEntry findEntry) throws IOException {

		// Builds "Delete from <dn> basescope;" plus blank lines, e.g. DN "cn=a,o=b" writes "Delete
		// from cn=a,o=b basescope;" then three newlines; search ignores the returned text.
		String beginMessage = "";
		String str = "";
		beginMessage = beginMessage + "Delete from " + findEntry.getDN() + " ";

		str = beginMessage + "basescope;\n\n";
		if (!str.equals("")) {
			writer.write(str);
			writer.write("\n");
		}

		return "Processed " + this.entryCount + " : " + findEntry.getDN();
	}

	/**
	 * Stops the export and releases the export file and settings
	 * 
	 */
	public void processClose() {
		// Sets cancelled so the worker stops at its next loop check, then drops the lock so a
		// later cancel skips this block.
		if (lock != null) {
			synchronized (lock) {

				cancelled = true;

			}
			lock = null;
		}
		try {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception ee) {

				}
				writer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Drops the settings and attributes after the file is closed; processClose is always
		// followed by close in this class.
		connectionDO = null;
		searchAttributes = null;
		lock = null;
	}

	public void close() {
		// Clears the paging cookie and disposes the shell; it must run on the UI thread.
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
		pagedResultsControl = null;

		progressShell.close();
		progressShell.dispose();
	}

	/**
	 * Called on the UI thread from the Cancel button; the worker sees the flag at its next check,
	 * abandons the search and calls closeForCancelled.
	 */
	public void cancel() {
		if (lock != null) {
			synchronized (lock) {
				cancelled = true;
			}
			lock = null;

			if (pagedResultsControl != null)
				pagedResultsControl.setCookie(null);
			pagedResultsControl = null;

		}

		// The labels can be set directly because this method runs on the UI thread.
		this.exportingLabel.setText("Canceling Operation, please wait .....");
		this.statusLabel.setText("");

	}

	public void closeForCancelled() {
		// syncExec makes the worker wait until the file is closed, the connection refreshed and
		// the dialog disposed.
		progressShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				searchResults = null;
				if (pagedResultsControl != null)
					pagedResultsControl.setCookie(null);
				pagedResultsControl = null;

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
