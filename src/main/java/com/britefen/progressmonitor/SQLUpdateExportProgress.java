/*
 * Shows a modal progress window and, on a background thread, runs a paged LDAP search whose
 * results are written to the export file as UPDATE ... SET ... basescope; statements, one per
 * entry. createContents builds the window and starts the worker. The worker calls beforeOperations
 * to open the file and write its header, then calls search once per base DN, which pages through
 * results and hands each entry to processForAllAtributes; it ends in doAfter, or in
 * closeForCancelled after a cancel. The worker and the UI thread share workerCancelled, selection,
 * labelText, out and prc, and every widget change from the worker is posted to the display with
 * asyncExec or syncExec.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.ReconnectDialog;
import com.britefen.util.StringForList;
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
import com.novell.ldap.util.Base64;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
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

/**
 * One instance serves one export; both constructors finish by calling createContents, so building
 * the object opens the window and starts the worker thread.
 */
public class SQLUpdateExportProgress {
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
	 * Progress bar maximum: the entry count limit plus 10, raised by the number of root DSE
	 * entries when the search starts at the root, e.g. limit "500" gives 510.
	 */
	int max = 10;
	Shell childShell;
	Shell parent;
	String labelText = null;
	/**
	 * Count of entries passed through processForAllAtributes; the worker increments it, and the UI
	 * thread reads it for the labels and the final record count.
	 */
	int selection = 0;
	ProgressBar progressBar_1;
	String[] connectionArray = null;
	/**
	 * Set by cancel and processClose under this lock, which is then dropped to null; the worker
	 * reads workerCancelled without the lock, between entries and between pages.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled = false;
	/**
	 * When true, a requested attribute named dn is not checked for in the first constructor.
	 */
	boolean allUserAttributesFlag = false;
	ArrayList attributesList = new ArrayList();
	CLabel label_2;
	/**
	 * Starts from the connection settings and is turned on in the first constructor when dn is
	 * among the requested attributes.
	 */
	boolean exportDNFlag = false;
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton
			.instance();
	String message = null;
	boolean sqlExport = false;
	Button cancelButton_1;
	public Button openFileButton;
	public Button openFolderButton;
	public LDAPMessage msg;
	CLabel label;
	PageObject pageObject;
	LDAPSearchResults searchResults = null;
	String errorString = null;
	/**
	 * Paged-results control taken from the main app; its cookie decides whether search asks for
	 * another page, and it is cleared and nulled at every exit so the next search starts from the
	 * first page.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
	private boolean formatDates = false;
	/**
	 * Static, so each call of the first constructor overwrites the value seen by every instance.
	 */
	private static String seperator = ",";
	private static boolean delimitCharacterWithQuotes = true;
	/**
	 * Names that processForAllAtributes leaves out of the statements; it compares against the ten
	 * entries by index, so a new name here also needs its own comparison there.
	 */
	public static final String[] operationalAttr = { "createTimeStamp",
			"creatorsName", "entryFlags", "federationBoundary",
			"localEntryID", "modifiersName", "modifyTimeStamp",
			"structuralObjectClass", "subordinateCount", "subschemaSubentry" };
	/**
	 * Passed to AdvLdapBrowser.setConnectionConstraint on every page request.
	 */
	public String[] additionalControls;

	/**
	 * Opens the progress window and starts exporting the entries described
	 * by the given connection settings.
	 */
	public SQLUpdateExportProgress(ConnectionDO connectionDO, Shell parent,
			ProgressBar parentProgressBar, Label mainLabel,
			Composite composite, AdvLdapBrowser advLdapBrowser,
			boolean formatDates, String seperator,
			boolean delimitCharacterWithQuotes, String[] additionalControls) {
		this.childShell = new Shell(parent, SWT.DIALOG_TRIM
				| SWT.APPLICATION_MODAL | SWT.RESIZE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		childShell.setLayout(gridLayout);
		if (!AdvLdapMainApp.browserFlag)
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class,
					StaticVersion.BritefenAdminIcon_16x16));
		else
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		childShell.setSize(518, 184);
		this.parentProgressBar = parentProgressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = composite;
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.formatDates = formatDates;
		this.seperator = seperator;
		this.delimitCharacterWithQuotes = delimitCharacterWithQuotes;
		this.additionalControls = additionalControls;
		// A limit that is not an integer throws NumberFormatException here, before the window is
		// built; "1000" gives a maximum of 1010.
		this.max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.exportDNFlag = connectionDO.isExportDN();
		this.allUserAttributesFlag = connectionDO.isAllUserAttributes();
		connectionArray = connectionDO.getSearchAttributes();

		// Only when neither flag is already on does a requested attribute named dn, in any case,
		// switch on DN export.
		if (!(allUserAttributesFlag || exportDNFlag)) {
			for (int k = 0; k < connectionArray.length; k++) {
				if (connectionArray[k].toString().equalsIgnoreCase(
						"dn"))
					exportDNFlag = true;
			}
		}
		// Returns with the window open and the worker running.
		createContents();
	}

	/**
	 * Opens the progress window and starts exporting the entries described
	 * by the given SQL page object.
	 */
	public SQLUpdateExportProgress(Object pageObject,
			ConnectionDO connectionDO, Shell parent,
			AdvLdapBrowser advLdapBrowser, String[] additionalControls) {
		this.childShell = new Shell(parent, SWT.DIALOG_TRIM
				| SWT.APPLICATION_MODAL | SWT.RESIZE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		childShell.setLayout(gridLayout);
		if (!AdvLdapMainApp.browserFlag)
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class,
					StaticVersion.BritefenAdminIcon_16x16));
		else
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		this.additionalControls = additionalControls;
		childShell.setSize(508, 189);
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.connectionDO = connectionDO;
		this.parent = parent;
		// With sqlExport set, createContents and search take the base, scope, filter and
		// attributes from pageObject instead of connectionDO.
		this.sqlExport = true;
		// Throws ClassCastException if the argument is not a PageObject.
		this.pageObject = (PageObject)pageObject;
		this.max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.exportDNFlag = connectionDO.isExportDN();
		createContents();
	}

	/**
	 * Create contents of the dialog.
	 */
	protected void createContents() {
		// The worker runs in order: open the file, adjust the bar, search every base, then finish
		// or clean up after a cancel, and finally reset the paging state.
		childShell.setText("SQL Export as Update Statements");
		Runnable r = new Runnable() {
			public void run() {
				beforeOperations();
				// Posted to the UI thread because the widgets can only be touched there; a root
				// search covers each naming context, so the bar grows by their count, e.g. limit
				// 100 with 3 contexts gives 113.
				childShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						if (!sqlExport) {
							if ((connectionDO.getBaseDn() == null)
									|| connectionDO.getBaseDn().equals(
											"RootDSE")
									|| connectionDO.getBaseDn().equals("")) {
								max = max
										+ AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
								progressBar_1.setMaximum(max);
							}
						} else if (sqlExport) {
							if ((pageObject.getSearchBase() == null)
									|| pageObject.getSearchBase().equals(
											"RootDSE")
									|| pageObject.getSearchBase().equals("")) {
								max = max
										+ AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
								progressBar_1.setMaximum(max);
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
					// Uses the application's current connection, so the export shares it with the
					// rest of the browser.
					connection = AdvLdapMainApp.getCurrentConnection();
					if (!sqlExport) {
						if ((connectionDO.getBaseDn() == null)
								|| connectionDO.getBaseDn().equals("RootDSE")
								|| connectionDO.getBaseDn().equals("")) {
							// One search per naming context; selection keeps counting across them,
							// so the final record count is their total.
							Object[] childList = advLdapBrowser.rootDSEList;
							for (int i = 0; i < childList.length; i++) {
								LdapItem ldapItem = (LdapItem) childList[i];
								search(ldapItem.getDn());
							}
						} else
							search(connectionDO.getBaseDn());
					} else {
						if ((pageObject.getSearchBase() == null)
								|| pageObject.getSearchBase().equals("RootDSE")
								|| pageObject.getSearchBase().equals("")) {
							Object[] childList = advLdapBrowser.rootDSEList;
							for (int i = 0; i < childList.length; i++) {
								LdapItem ldapItem = (LdapItem) childList[i];
								search(ldapItem.getDn());
							}
						} else
							search(pageObject.getSearchBase());
					}
				} catch (LDAPException e) {
					// Hitting the size limit after writing as many entries as the limit allows
					// counts as success: limit 500 with 500 written sets no message, while 120
					// written keeps the server's message for doAfter to show in red.
					if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
						if (selection < Integer.parseInt(connectionDO
								.getEntryCountLimit()))
							errorString = e.getLocalizedMessage();
					} else {
						errorString = e.getLocalizedMessage();
						// Posted without waiting, so the worker goes on to doAfter, which closes
						// the file and shows errorString.
						displayErrorNoClose(e, "Error Occured");
					}

				} catch (Exception e) {
					errorString = e.getLocalizedMessage();
					displayErrorNoClose(e, "Error Occured");
				}
				// A cancelled run abandons the outstanding search before closing, instead of
				// enabling the open buttons.
				if (!workerCancelled) {
					doAfter();
				} else {
					try {
						connection.abandon(searchResults);
					} catch (Exception e) {
						e.printStackTrace();
					}
					closeForCancelled();
				}
				// Cleared here as well as in search, so a failure part way through a page leaves
				// no cookie for the next export.
				searchResults = null;
				if (prc != null)
					prc.setCookie(null);
				prc = null;
				advLdapBrowser.setConnectionConstraint();
			}

		};

		// The worker is started once the widgets below are built: its loop reads progressBar_1.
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
		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 8;
		gridLayout_2.marginHeight = 8;
		composite_2.setLayout(gridLayout_2);

		// Main status line; doAfter replaces it with "File Created" or with the error text.
		label = new CLabel(composite_2, SWT.NONE);
		GridData gd_label = new GridData(SWT.LEFT,
				SWT.CENTER, false, true);
		gd_label.widthHint = 456;
		label.setLayoutData(gd_label);
		label.setText("Exporting, Please wait ..................");

		progressBar_1 = new ProgressBar(composite_2, SWT.NONE);
		GridData gd_progressBar_1 = new GridData(SWT.FILL,
				SWT.CENTER, true, false);
		gd_progressBar_1.widthHint = 456;
		progressBar_1.setLayoutData(gd_progressBar_1);
		// Set from the limit first; the posted runnable in the worker may raise it for a root
		// search.
		progressBar_1.setMaximum(max);

		// Shows the entry being processed; search refreshes it only every 300 entries.
		label_2 = new CLabel(composite_2, SWT.NONE);
		GridData gd_label_2 = new GridData(SWT.FILL,
				SWT.CENTER, true, true);
		gd_label_2.widthHint = 456;
		label_2.setLayoutData(gd_label_2);

		final Label label_1 = new Label(composite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite_1.setLayout(gridLayout);

		// Launches the export file's parent directory through the desktop, then processClose sets
		// the cancel flag and closes the writer before the window is disposed.
		openFolderButton = new Button(composite_1, SWT.NONE);
		openFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try {
							String fileName = new File(
									connectionDO.getExportFileName())
									.getParent();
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
		final GridData gd_openFolderButton = new GridData(SWT.END,
				SWT.CENTER, true, false);
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.setText("Open Folder");

		openFileButton = new Button(composite_1, SWT.NONE);
		openFileButton.setLayoutData(new GridData(SWT.END, SWT.CENTER,
				false, false));
		openFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Acts only while the button still carries the label set below.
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
		// Both stay disabled until doAfter has closed the file, so it is never opened while still
		// being written.
		openFolderButton.setEnabled(false);
		openFileButton.setEnabled(false);
		
		cancelButton_1 = new Button(composite_1, SWT.NONE);
		cancelButton_1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The same button is Cancel during the export and Close after doAfter relabels it;
				// on cancel it is disabled so the request is sent once, and the worker itself
				// closes the window.
				if (cancelButton_1.getText().equals("Close")) {
					processClose();
					close();
				}
				else {
					cancelButton_1.setEnabled(false);
					cancel();
				}
			}
		});
		cancelButton_1.setText("   Cancel   ");
		
		// Centres the window on the primary monitor, e.g. a 1920x1080 screen at 0,0 and a 518x184
		// shell give x=701, y=448.
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		childShell.setLocation(x, y);
		childShell.open();
		t2.start(); // started once the widgets its search loop reads exist
	}

	/**
	 * Runs one paged search under baseDN and writes every returned entry; LDAP and I/O errors
	 * other than the ones handled here go to the worker's handler.
	 */
	public void search(String baseDN) throws LDAPException, IOException {
		prc = AdvLdapMainApp.getPrc();
		int maxLimit = 0;
		try {
			// A limit that does not parse leaves maxLimit at 0, and that value is passed on to the
			// connection constraints.
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e1) {

		}
		// Each pass fetches one page; the cookie taken from the response decides whether another
		// pass follows.
		do {
			try {
				if (!sqlExport)
					searchResults = connection.search(baseDN, // container to
							// search
							connectionDO.getSearchScope(), // search scope
							connectionDO.getFilter(), // search filter
							connectionDO.getSearchAttributes(), // array of
							// attributes
							// to return
							false, // return attrs and values
							AdvLdapBrowser
									.setConnectionConstraint(maxLimit,
											additionalControls, prc)); // constraints
				else
					searchResults = connection.search(baseDN, // container to
							// search
							pageObject.getSearchScope(), // search scope
							pageObject.getFilter(), // search filter
							pageObject.getSearchAttribs(), // array of attributes
							// to return
							false, // return attrs and values
							AdvLdapBrowser
									.setConnectionConstraint(maxLimit,
											additionalControls, prc)); // constraints
				// Stops at the end of the page, when the window has been disposed, or when a
				// cancel is seen.
				while (searchResults.hasMore() && !progressBar_1.isDisposed()) {
					if (workerCancelled)
						break;
					// A server or write error ends the export; any other failure skips the
					// entry silently and it is not counted in selection.
					try {
						// Get the next object
						LDAPEntry nextEntry = null;

						nextEntry = searchResults.next();
						processForAllAtributes(nextEntry);
						// Counted only after the statement is written, so an entry that fails
						// silently is not counted.
						selection++;
						labelText = "Processing Entry #" + selection + " : "
								+ nextEntry.getDN();
						// Only entries 1, 301, 601 and so on post a label update; labelText is
						// read later on the UI thread, so the label may show a later entry.
						if (selection % 300 == 1)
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
					} catch (LDAPException e1) {
						// Referrals are skipped; any other LDAP error ends the page and the
						// export.
						if (e1.getResultCode() != LDAPException.REFERRAL)
							throw e1;
					} catch (IOException e1) {
						throw e1;
					} catch (Exception e1) {
					}
				}
			} catch (LDAPException le) {
				// A missing base or an unsupported critical control is only printed, and the loop
				// goes on to the cookie check; any other error resets paging and is rethrown.
				if ((le.getResultCode() == LDAPException.NO_SUCH_OBJECT)
						|| (le.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION)) {
					le.printStackTrace();
				} else {
					if (prc != null)
						prc.setCookie(null);
					advLdapBrowser.setConnectionConstraint();
					prc = null;
					throw le;
				}
			}

			// Cleared before the response is read, so the loop ends unless the server sends back a
			// new cookie.
			if (prc != null)
				prc.setCookie(null);
			LDAPControl[] responseControls = searchResults.getResponseControls();
			if (responseControls != null) {
				for (int i = 0; i < responseControls.length; i++) {
					if (responseControls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];

						// Stores the server's cookie so the next pass asks for the following page.
						prc.setCookie(response.getCookie());
					}
				}
			}
		}// end of do loop for paged results
		while ((prc != null) && (prc.getCookie() != null)
				&& !progressBar_1.isDisposed() && !workerCancelled);
		// Reset after the last page so later searches on the shared connection do not resume this
		// paging.
		if (prc != null)
			prc.setCookie(null);
		advLdapBrowser.setConnectionConstraint();
		prc = null;
	}

	/**
	 * Opens the export file and writes the fixed header, each line starting with //; if the file
	 * cannot be opened, displayError shows the error and closes the window.
	 */
	public void beforeOperations() {
		try {

			// FileWriter replaces any existing file at that path.
			out = new BufferedWriter(new FileWriter(connectionDO
					.getExportFileName()));

			out.write("//Warning : Before running Update Statements, please make sure you totally understand the difference between Update, UpdateReplace and UpdateAdd Statements.");
			out.write("\n");
			out.write("//Please refer to help for more information - Search for 'update replace' in the help and click on the Diff b/w Update ... topic");
			out.write("\n");
			out
					.write("//In short with update statements you must provide all values of multi attribute in update statement or it will replace it with new single value");
			out.write("\n");
			out
					.write("//For example if attribute 'description' has two values 'test1' and 'test2' and you only want to update test1 with new value test2222, you write an ");
			out.write("\n");
			out
					.write("//Update statement as: UPDATE ou=MemberGroupA,o=stooges SET description='test2222',description='test2' basescope;");
			out.write("\n");
			out.write("\n");
			out
					.write("//Following are some of the scenarios where you will find Update statement file export and import usefull");
			out.write("\n");
			out
					.write("//1. You want to assign one attribute value to another attribute - in that case export the records with the old attribute, after export, globally replace the attribute name to new attribute and run the file.");
			out.write("\n");
			out
					.write("//2. You want to slightly change the attribute value to a different value - for example from  old prefix work.station to  old prefix workstation, in that case export the records with the attribute, after export globally replace '.' character with empty string and run the file");
			out.write("\n");
			out.write("\n");
			out
					.write("//When importing an update statement file, please make sure that each update statement has a scope of basescope and statement must ends with a semicolon (;) ");
			out.write("\n");
			out
					.write("//If you have exported a file as update statements using Contoso's tool, all the records already ends with basescope;");
			out.write("\n");
			out
					.write("//--------------------------------------------------------------------------------------------------------------------------------");
			out.write("\n");
			out.write("\n");
			out.write("\n");
			out.write("\n");

		} catch (FileNotFoundException fe) {
			displayError(fe, "Error Occured");
		} catch (Exception e) {
			displayError(e, "Error Occured");
		}
	}

	/**
	 * Runs through syncExec, so the calling thread waits until the dialog is handled; a connect
	 * error closes the window and offers a reconnect, while other exceptions show an error dialog
	 * and close the window.
	 */
	public void displayError(final Exception e, final String heading) {
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable() {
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
				} else {
					if (!connectError) {
						Status status = new Status(IStatus.ERROR, "Plug12", 0,
								e.getLocalizedMessage(), new Exception(e
										.toString()));
						ErrorDialog.openError(Display.getCurrent()
								.getActiveShell(), heading, e
								.getLocalizedMessage(), status);
						childShell.close();
					}
				}
			}
		});

	}

	/**
	 * Runs through asyncExec, so the worker does not wait; the dialog is shown but the progress
	 * window stays open.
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
								.getActiveShell(), heading, e
								.getLocalizedMessage(), status);
					}
			}
		});

	}

	/**
	 * Closes the writer first so the file is complete before the open buttons are enabled; the two
	 * posted runnables run in order on the UI thread.
	 */
	public void doAfter() {
		try {
			out.close();
			out = null;
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					label
							.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
					// Moves the bar close to the end while the finishing message is shown.
					progressBar_1.setSelection(max - 2);
				}
			});
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					// errorString is set by the worker's handler when the search failed; the
					// record count is shown in both cases.
					if (errorString == null)
						label.setText("File Created");
					else {
						label.setText(errorString);
						label.setForeground(Display.getCurrent()
								.getSystemColor(SWT.COLOR_RED));
					}
					label_2.setText("Done... No of records exported : "
							+ selection);
					openFileButton.setEnabled(true);
					openFolderButton.setEnabled(true);
					cancelButton_1.setText("Close");
					progressBar_1.setSelection(progressBar_1.getMaximum());
				}
			});
		} catch (final Exception e) {
			e.printStackTrace();
			final Exception t = e;
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					Status status = new Status(IStatus.ERROR, "Plug12", 0, t
							.getLocalizedMessage(), new Exception(t.toString()));
					ErrorDialog
							.openError(
									parent,
									"CSV Export Error",
									"Error Occured while exporting records in CSV Format",
									status);
					if (!childShell.isDisposed())
						close();
				}
			});
		} finally {
			// The writer is closed again only when the close above did not complete.
			try {
				if (out != null)
					out.close();
				out = null;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Releases the writer and lists when a cancelled export is torn down; errors on close are
	 * ignored.
	 */
	public void closeAll() {
		try {
			if (out != null)
				out.close();
			out = null;
		} catch (Exception e) {
		}
		attributesList = null;
		connectionArray = null;
	}

	/**
	 * Builds one AdvLdapAttribute per attribute value, sorts them, formats the UPDATE statement
	 * and writes it to out; search discards the returned text.
	 */
	public String processForAllAtributes(LDAPEntry nextEntry)
			throws LDAPException, IOException {
		ArrayList attributeArrayList = new ArrayList();
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		while (allAttributes.hasNext()) {

			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
			String attributeName = attribute.getName().toLowerCase();
			// Raw byte values are kept both as UTF-8 text for the statement and as bytes for
			// Base64 output.
			Enumeration allValues = attribute.getByteValues();
			if (allValues != null) {
				while (allValues.hasMoreElements()) {
					byte[] barray = (byte[]) allValues.nextElement();
					// The entry's object classes and their required attributes are gathered again
					// for every value, and whether this attribute is required is passed into
					// AdvLdapAttribute.
					ArrayList objectClassesList = new ArrayList();
					CommonUtil.populateObjectClasses(nextEntry
							.getAttribute("objectClass"), objectClassesList);
					ArrayList mustList = new ArrayList();
					for (int i = 0; i < objectClassesList.size(); i++) {
						String[] requiredArray = (String[]) advLdapBrowser.schemaSingleton
								.getObjectClassAttributes(objectClassesList
										.get(i).toString(), "Required");
						for (int j = 0; j < requiredArray.length; j++) {
							if (!mustList.contains(requiredArray[j]))
								mustList
										.add(new StringForList(requiredArray[j]));
						}
					}
					attributeArrayList.add(new AdvLdapAttribute(attributeName,
							new String(barray, "UTF-8"), mustList
									.contains(new StringForList(attributeName)),
							"", barray, 10));
				}
			}
		}
		AdvLdapAttribute[] sqlAdvLdapAttribute = new AdvLdapAttribute[attributeArrayList
				.size()];
		sqlAdvLdapAttribute = (AdvLdapAttribute[]) attributeArrayList
				.toArray(sqlAdvLdapAttribute);
		// Orders the values by AdvLdapAttribute's natural ordering, so the values of one attribute
		// are written in that order.
		Arrays.sort(sqlAdvLdapAttribute);
		String outputString = "";
		if (sqlAdvLdapAttribute != null && sqlAdvLdapAttribute.length > 0) {
			outputString = outputString + "UPDATE " + nextEntry.getDN()
					+ " SET ";
			for (int j = 0; j < sqlAdvLdapAttribute.length; j++) {
				// Empty values are dropped, as are the operational names below.
				if ((sqlAdvLdapAttribute[j].value != null)
						&& !(sqlAdvLdapAttribute[j].value.equals(""))) {
					String attribute = sqlAdvLdapAttribute[j].attribute;
					if (attribute.equalsIgnoreCase(operationalAttr[0])
							|| attribute.equalsIgnoreCase(operationalAttr[1])
							|| attribute.equalsIgnoreCase(operationalAttr[2])
							|| attribute.equalsIgnoreCase(operationalAttr[3])
							|| attribute.equalsIgnoreCase(operationalAttr[4])
							|| attribute.equalsIgnoreCase(operationalAttr[5])
							|| attribute.equalsIgnoreCase(operationalAttr[6])
							|| attribute.equalsIgnoreCase(operationalAttr[7])
							|| attribute.equalsIgnoreCase(operationalAttr[8])
							|| attribute.equalsIgnoreCase(operationalAttr[9])) {
						// operational attributes are not exported
					} else {
						// Attributes handled by the binary editor are always written as Base64 of
						// their raw bytes.
						if (CreateAttributeList
								.checkForBinaryEditor(attribute)) {
							outputString = outputString
									+ "\n"
									+ attribute
									+ "=Base64Encoded('"
									+ Base64
											.encode((byte[]) sqlAdvLdapAttribute[j].binaryValue)
									+ "')";
							if (j != sqlAdvLdapAttribute.length - 1)
								outputString = outputString + ",";
						} else {
							// LDIF-safe, printable text without an apostrophe is quoted unless its
							// type is Integer or Counter, which is written bare. Any other value is
							// Base64-encoded from its raw bytes.
							if ((sqlAdvLdapAttribute[j].value != null)
									&& Base64
											.isLDIFSafe(sqlAdvLdapAttribute[j].value)
									&& CommonUtil.isPrintable(sqlAdvLdapAttribute[j].value
											.getBytes())
									&& sqlAdvLdapAttribute[j].value.indexOf('\'') < 0) {
								// Integer and Counter values are written without quotes, e.g.
								// uidNumber=1000, and other text as cn='a'.
								if (!sqlAdvLdapAttribute[j].attributeType
										.equalsIgnoreCase("Integer")
										&& !sqlAdvLdapAttribute[j].attributeType
												.equalsIgnoreCase("Counter"))
									outputString = outputString + "\n"
											+ attribute + "='"
											+ sqlAdvLdapAttribute[j].value
											+ "'";
								else
									outputString = outputString + "\n"
											+ attribute + "="
											+ sqlAdvLdapAttribute[j].value;
							} else {
								// Values that are not LDIF-safe, not printable, or contain an
								// apostrophe are encoded from their raw bytes, so the statement
								// never needs quote escaping.
								outputString = outputString
										+ "\n"
										+ attribute
										+ "=Base64Encoded('"
										+ Base64
												.encode((byte[]) sqlAdvLdapAttribute[j].binaryValue)
										+ "')";
							}
							// A comma follows every written value except the one at the last
							// index.
							if (j != sqlAdvLdapAttribute.length - 1)
								outputString = outputString + ",";
						}
					}
				}
			}
		}
		// Trims the comma left when the last values were skipped, e.g. cn='a', followed by a
		// skipped createTimeStamp becomes cn='a'.
		if (outputString.endsWith(","))
			outputString = outputString.substring(0,
					(outputString.length() - 1));
		// An entry with no attributes writes nothing but is still counted; otherwise the statement
		// ends with basescope; and a blank line, e.g. UPDATE cn=a,o=x SET, then cn='a', then
		// basescope;.
		if (!outputString.equals("")) {
			outputString = outputString + "\n" + "basescope;\n" + "\n";
			out.write(outputString);
			out.write("\n");
		}
		outputString = null;
		sqlAdvLdapAttribute = null;
		String nextEntryDN = nextEntry.getDN();
		nextEntry = null;
		return "Processed " + selection + " : " + nextEntryDN;
	}

	/**
	 * Called from the open and close buttons before close: it stops any worker loop, closes the
	 * file and drops the settings.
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
	 * Disposing the shell also makes progressBar_1 report disposed, which ends search loops that
	 * are still running.
	 */
	public void close() {
		if (prc != null)
			prc.setCookie(null);
		prc = null;
		childShell.close();
		childShell.dispose();
	}

	/**
	 * Runs on the UI thread; the worker sees the flag between entries or pages, abandons the
	 * search and then calls closeForCancelled.
	 */
	public void cancel() {
		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
			if (prc != null)
				prc.setCookie(null);
			prc = null;
		}
		label.setText("Canceling Operation, please wait .....");
		label_2.setText("");
	}

	/**
	 * Run through syncExec so the worker waits until paging is reset, the file closed, the
	 * connection refreshed and the window closed.
	 */
	public void closeForCancelled() {
		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				searchResults = null;
				if (prc != null)
					prc.setCookie(null);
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
