/*
 * Exports the entries of an LDAP search to a text file as SQL-style INSERT statements while a
 * modal SWT dialog shows progress. Each constructor builds the dialog through createContents,
 * which starts a worker thread. That thread opens the file and writes a header, runs paged
 * searches from one base DN or from each root DSE entry, and writes one statement per entry. It
 * then either finishes the report or, if cancelled, abandons the search. The worker and the UI
 * thread share the writer, the entry counter, the last error message, the paged-results control
 * and the cancel flag. Any widget change from the worker goes through the display's asyncExec or
 * syncExec.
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
 * One instance drives one export and its dialog. Because the constructor starts the work, no
 * further call is needed after creating the object.
 */
public  class SQLInsertExportProgress {
	private ProgressBar progressBar_2;
	private Button cancelButton; 
	private ProgressBar progressBar = null; 
	public ProgressBar parentProgressBar = null; //Page ProgressBar
	public Label mainLabel = null;		// Actual Label
	public Composite parentComposite = null;

	public ConnectionDO connectionDO;
	public LDAPConnection connection = null;
	public JndiLdapConnection jndiLdapConnection = null;

	BufferedWriter out;
	public AdvLdapBrowser advLdapBrowser;


	/**
	 * The progress maximum starts at 10, and the constructors add the entry count limit to it: a
	 * limit of 500 gives 510. The bar itself only moves to 2, then to max-2, then to its maximum.
	 */
	int max = 10; // Maximum limit for ProgressBar set here

	Shell childShell;
	Shell parent;

	String labelText = null;

	int selection = 0;
	ProgressBar progressBar_1;

	String[] connectionArray = null;

	/**
	 * The worker reads this pair to stop. cancel() and processClose() set the flag under the lock
	 * and then null the lock, so a second call leaves the flag alone.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled = false;
	boolean allUserAttributesFlag = false;
	
	ArrayList attributesList = new ArrayList();

	CLabel label_2;
	
	boolean exportDNFlag = false;
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	String message = null;
	boolean sqlExport = false;
	Button cancelButton_1;
	public Button openFileButton;
	public Button openFolderButton;
	/**
	 * The results of the search currently being read. The worker abandons them on the connection
	 * if the export was cancelled.
	 */
	public LDAPMessage msg;
	CLabel label;
	PageObject pageObject;
	LDAPSearchResults searchResults = null;
	/**
	 * Holds the last error message from the worker. When it is non-null, doAfter shows it in red
	 * instead of "File Created".
	 */
	String errorString = null;
	/**
	 * Shared paged-results control from the main application. Its cookie carries the paging
	 * position between pages of one search and is cleared whenever a search ends, fails or is
	 * cancelled.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
	private boolean formatDates=false;
	private static String seperator = ",";
	private static boolean delimitCharacterWithQuotes = true;
    /**
     * Names left out of every INSERT statement. processForAllAtributes compares against indexes 0
     * to 9 one by one, so an entry added here is not excluded unless that check is extended too.
     */
    public static final String[] operationalAttr = { "createTimeStamp",
		"creatorsName", "entryFlags", "federationBoundary", "localEntryID", 
		"modifiersName", "modifyTimeStamp", "structuralObjectClass", 
		"subordinateCount", "subschemaSubentry" };
    /**
     * Passed to AdvLdapBrowser.setConnectionConstraint on every search call.
     */
    public String[] additionalControls;
    
	


	/**
	 * @param connectionDO
	 * @param parent
	 * @param parentComposite
	 */

	public SQLInsertExportProgress(ConnectionDO connectionDO, Shell parent,
			ProgressBar parentProgressBar, Label mainLabel, Composite parentComposite,
			AdvLdapBrowser advLdapBrowser,
			boolean formatDates,String seperator, boolean delimitCharacterWithQuotes,
			String[] additionalControls) {
		// Application-modal, so the parent window is blocked while the export runs.
		this.childShell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		this.childShell.setLayout(gridLayout);
		if (AdvLdapMainApp.browserFlag)
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		else
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		this.childShell.setSize(518, 184);
		this.parentProgressBar = parentProgressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = parentComposite;
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.formatDates = formatDates; 
		this.seperator = seperator;
		this.delimitCharacterWithQuotes = delimitCharacterWithQuotes;
		this.additionalControls = additionalControls;
		// Integer.parseInt throws NumberFormatException out of the constructor if the entry count
		// limit is not numeric.
		max = Integer.parseInt(connectionDO.getEntryCountLimit())
				+ max;
		this.exportDNFlag = connectionDO.isExportDN();
		this.allUserAttributesFlag = connectionDO.isAllUserAttributes();
		this.connectionArray = connectionDO.getSearchAttributes();
		// When neither the DN nor all user attributes are requested, a requested attribute named
		// dn in any case turns DN export on. For example, {"cn", "DN"} sets the flag.
		if (!this.allUserAttributesFlag && !this.exportDNFlag) {
			for (int k = 0; k < this.connectionArray.length; k++) {
				if (this.connectionArray[k].toString().equalsIgnoreCase("dn"))
					this.exportDNFlag = true;
			}
		}
		// Must come last, because createContents reads max and connectionDO and starts the worker
		// thread.
		createContents();
	}
	
	/**
	 * @param pageObject
	 * @param connectionDO
	 * @param parent
	 * @param advLdapBrowser
	 */
	public SQLInsertExportProgress(Object pageObject, ConnectionDO connectionDO, Shell parent,
			AdvLdapBrowser advLdapBrowser, String[] additionalControls) {
		this.childShell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		this.childShell.setLayout(gridLayout);
		if (AdvLdapMainApp.browserFlag)
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		else
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		this.childShell.setSize(508, 189);
		this.connectionDO = connectionDO;
		this.formatDates = formatDates;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.additionalControls = additionalControls;
		this.connectionDO = connectionDO;
		this.parent = parent;
		// Marks the page-object mode. The search base, scope, filter and attribute list then come
		// from pageObject instead of connectionDO.
		this.sqlExport = true;
		// Throws ClassCastException if the argument is not a PageObject.
		this.pageObject = (PageObject)pageObject;
		this.seperator = this.seperator;
		this.delimitCharacterWithQuotes = this.delimitCharacterWithQuotes;
		max = Integer.parseInt(connectionDO.getEntryCountLimit())
				+ max;
		this.exportDNFlag = connectionDO.isExportDN();
		createContents();
	}


	/**
	 * Create contents of the window.
	 */
	protected void createContents() {
		childShell.setText("SQL Export as Insert Statements");

		// Worker body. It runs off the UI thread and reaches widgets only through the display's
		// exec methods.
		Runnable r = new Runnable() {
			public void run() {

				// Opens the output file and writes the header before any search can write a
				// statement.
				beforeOperations();

				/* Adjust the ProgressBar maximum and set its initial selection */
				childShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						// A null, empty or "RootDSE" base means one search per root DSE entry, so
						// the maximum grows by that entry count. With a limit of 500 and 3 roots,
						// max becomes 513.
						if (!sqlExport && (connectionDO.getBaseDn() == null 
								|| connectionDO.getBaseDn().equals("RootDSE")
								|| connectionDO.getBaseDn().equals("")))
						{
							max = max + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
							progressBar_1.setMaximum(max);
						}
						else if (sqlExport && (pageObject.getSearchBase() == null 
								|| pageObject.getSearchBase().equals("RootDSE") 
								|| pageObject.getSearchBase().equals(""))) 
						{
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


					//Establish where the searches will take place
					connection = AdvLdapMainApp.getCurrentConnection();
					
					// Same base test as above, deciding whether to search each root DSE entry or
					// the single configured base.
					if (!sqlExport && (connectionDO.getBaseDn() == null 
							|| connectionDO.getBaseDn().equals("RootDSE")
							|| connectionDO.getBaseDn().equals(""))
					   )
					{
						Object[] childList = advLdapBrowser.rootDSEList;
						for (int i = 0; i < childList.length; i++) {
							LdapItem ldapItem = (LdapItem) childList[i];
							search(ldapItem.getDn());
						}
					}
					else if (sqlExport && (pageObject.getSearchBase() == null 
							|| pageObject.getSearchBase().equals("RootDSE") 
							|| pageObject.getSearchBase().equals("")))
					{
						Object[] childList = advLdapBrowser.rootDSEList;
						for (int i = 0; i < childList.length; i++) {
							LdapItem ldapItem = (LdapItem) childList[i];
							search(ldapItem.getDn());
						}
					}
					else
					{
						if (!sqlExport)
						search(connectionDO.getBaseDn());
						else  search(pageObject.getSearchBase());

					}

				} catch (LDAPException e) {
					// Exceeding the size limit is only an error when fewer entries were read than
					// the limit. With a limit of 500 and 500 entries read, the export ends
					// normally without a message, and no dialog is shown in this case.
					if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {

						/* Report the error only when fewer entries were read
						 * than the configured result size limit
						 */
						if (selection < Integer.parseInt(connectionDO
								.getEntryCountLimit())) {
							errorString = e.getLocalizedMessage();
						}
					} else {
						errorString = e.getLocalizedMessage();
						displayErrorNoClose(e, "Error Occured");
					}
				} catch (Exception e) {
					errorString = e.getLocalizedMessage();
					displayErrorNoClose(e, "Error Occured");
				}

				/* Finish the export, or abandon the search if cancelled */

				if (!workerCancelled) {
					doAfter();
				}
				else {
					try {
						connection.abandon(searchResults);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					closeForCancelled();

				}
			
				
				// Runs in every case, so the next search starts without a stale paging cookie or
				// leftover constraints.
				searchResults = null;
				if (prc != null) {
					prc.setCookie(null);
				}
				prc = null;
				
				advLdapBrowser.setConnectionConstraint();

			}

		};
		// Created here but started only after the widgets it uses exist.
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
		
				label = new CLabel(composite_2, SWT.NONE);
				GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
				gd_label.widthHint = 456;
				label.setLayoutData(gd_label);
				label.setText("Exporting, Please wait ..................");
				
						progressBar_1 = new ProgressBar(composite_2, SWT.NONE);
						GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
						gd_progressBar_1.widthHint = 456;
						progressBar_1.setLayoutData(gd_progressBar_1);
						// Initial maximum. The worker may raise it later for root DSE searches.
						progressBar_1.setMaximum(max);
						
						label_2 = new CLabel(composite_2, SWT.NONE);
						GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
						gd_label_2.widthHint = 456;
						label_2.setLayoutData(gd_label_2);
				
						Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
						label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
				
						Composite composite_1 = new Composite(composite, SWT.NONE);
						composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
						GridLayout gridLayout_3 = new GridLayout();
						gridLayout_3.numColumns = 3;
						composite_1.setLayout(gridLayout_3);
		
		// Opens the folder that contains the export file with the operating system's default
		// program, then stops the export and closes the dialog.
		openFolderButton = new Button(composite_1, SWT.NONE);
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
				// The text test matches the label set below, so the launch runs whenever the
				// enabled button is clicked.
				if (openFileButton.getText().endsWith("   Open File   ")){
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
		// Both open buttons stay disabled until doAfter enables them once the file is written.
		openFolderButton.setEnabled(false);
		openFileButton.setEnabled(false);
		
		cancelButton_1 = new Button(composite_1, SWT.NONE);
		cancelButton_1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The same button serves as Close once doAfter renames it. Before that, it
				// requests cancellation and disables itself so the request is made only once.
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
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();

		// Centres the dialog on the primary monitor. A 1920-pixel-wide monitor at x 0 and a
		// 518-pixel shell give x = (1920 - 518) / 2 = 701.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		childShell.setLocation(x, y);
		childShell.open();
		t2.start(); // started once the widgets its search loop reads exist
	}


	/**
	 * Runs one search from baseDN and writes every entry. It loops over pages while the server
	 * returns a paging cookie, and adds to selection across all calls.
	 */
	public void search(String baseDN) throws LDAPException, IOException {

		// Takes the control afresh because earlier searches set prc to null when they finish.
		prc = AdvLdapMainApp.getPrc();

		
		/* Check if a search limit is set, if not set search limit to 0 */
		int maxLimit = 0;
		try {
			
			// If the limit is missing or not a number, the parse fails and maxLimit stays 0.
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
			
		} catch (Exception e1) {
			/* Search Limit Not required for this LdapServer */
		}

		// Each pass of this loop reads one page of results.
		do {

			try {
				/* Search Entries for inputted baseDN, setting
		    	 * search constraints as specified.
		    	 */
				if (!sqlExport)
				searchResults = connection.search(baseDN,
						connectionDO.getSearchScope(), connectionDO
								.getFilter(), connectionDO.getSearchAttributes(), false,
								AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls, prc));
				else 
					searchResults = connection.search(baseDN,
							pageObject.getSearchScope(), pageObject
									.getFilter(), pageObject.getSearchAttribs(), false,
									AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls, prc));

				// Stops early if the dialog was disposed or the user cancelled. The paging
				// condition below checks the same two states.
				while (searchResults.hasMore() && !progressBar_1.isDisposed()
						&& !workerCancelled) {

					try {
						LDAPEntry nextEntry = null;
						nextEntry = searchResults.next();

						/* Write the entry as an insert statement */
						processForAllAtributes(nextEntry);

						// Counts only entries whose statement was written without an exception.
						// The count feeds the labels and the size-limit test.
						selection++;
						labelText = "Processing Entry #" + selection + " : "
								+ nextEntry.getDN();
						
						// Updates the label only on entries 1, 301, 601 and so on, to limit how
						// much work is queued on the UI thread.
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

					} catch (LDAPException e) {
						// Referrals are skipped. Any other LDAP error leaves this loop for the
						// outer handler.
						if (e.getResultCode() != LDAPException.REFERRAL)
							throw e;
					} catch (IOException e) {
						// Write failures end the whole search. Other exceptions only skip the
						// entry and leave their message in errorString.
						throw e;
					} catch (Exception e) {
						// Skip entries that cannot be processed, but report them at the end
						e.printStackTrace();
						errorString = e.getLocalizedMessage();
					}
				}

			} catch (LDAPException le) {

				// These two codes are logged and the code goes on to read the response controls,
				// so paging ends unless a cookie is returned. Any other LDAP error resets paging
				// and is rethrown to the worker.
				if ((le.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION)
						|| (le.getResultCode() == LDAPException.NO_SUCH_OBJECT)) {
					
					le.printStackTrace();

				}
				else {
					if (prc != null) {
						prc.setCookie(null);
					}
					advLdapBrowser.setConnectionConstraint();
					prc = null;

					throw le;

				}
			}

			// Clears the cookie before reading the response, so a page with no paged-results
			// response ends the loop.
			if (prc != null) {
			    prc.setCookie(null);
			  }
			
			//parse the result controls
			LDAPControl[] responseControls = searchResults.getResponseControls();
			if(responseControls!=null){
				for(int i = 0; i < responseControls.length; i++){
					if(responseControls[i] instanceof LDAPPagedResultsResponse){
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)responseControls[i];
						// The server's cookie is stored in prc, and the next pass sends it to
						// fetch the following page.
						prc.setCookie(response.getCookie());
					}
				}	
			}
			
				
		} while ((prc != null) && (prc.getCookie() != null) && (!progressBar_1.isDisposed()) && (!workerCancelled)); 
		
		// Clears any cookie left after a cancel or a disposed dialog, so the server's paging state
		// is not reused.
		if(prc != null){
			prc.setCookie(null); //abandon the rest
		}
		
		advLdapBrowser.setConnectionConstraint();
		prc = null;
		
	}



	public void beforeOperations() {

		try {
			// FileWriter creates the file or truncates an existing one. On failure the error
			// dialog closes the shell and out stays null.
			out = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
			
			// Write a header comment block
			out.write("//When importing an insert statement file, please make sure that each insert statement must end with a semicolon(;)");
			out.write("\n");
			out.write("//If you have exported a file as insert statements using Britefen's tool, all the records already ends with semicolon(;)");
			out.write("\n");
			out.write("//--------------------------------------------------------------------------------------------------------------------------------");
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
	 * Blocks the calling thread until the dialog is handled. A connect error opens the reconnect
	 * dialog, and other non-LDAP exceptions open an error dialog. In both cases the progress shell
	 * is closed.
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
				}
				else if (!connectError) {
					Status status = new Status(Status.ERROR, "Plug12", 0, e
							.getLocalizedMessage(), new Exception(e.toString())); //$NON-NLS-1$
					ErrorDialog.openError(Display.getCurrent()
							.getActiveShell(), heading, e
							.getLocalizedMessage(), status);
					childShell.close();
				}
			}
		});
	}
	
	/**
	 * Queues the report asynchronously, so the worker goes on to finish. Only a connect error
	 * closes the progress shell, and every other exception shows an error dialog and leaves the
	 * shell open.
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
					Status status = new Status(Status.ERROR, "Plug12", 0, e
							.getLocalizedMessage(), new Exception(e.toString())); //$NON-NLS-1$
					ErrorDialog.openError(Display.getCurrent()
							.getActiveShell(), heading, e
							.getLocalizedMessage(), status);
				}
			}
		});
	}

	/**
	 * Close the export file and show the final state of the export
	 */
	public void doAfter() {

		try {

			// Closing first flushes the buffered statements to disk before the dialog reports
			// success.
			out.close();
			out = null;

			// The two runnables run in the order queued: first the finalizing message at max-2,
			// then the final state.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					label.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
					progressBar_1.setSelection(max-2);
				}
			});
			
			
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					// A null errorString means no failure was recorded during the export.
					if (errorString == null) {
						
						label.setText("File Created");
					}
					else {
						
						label.setText(errorString);
						label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
					}
					
					label_2.setText("Done... No of records exported : "
								+ selection);
					openFileButton.setEnabled(true);
					openFolderButton.setEnabled(true);
					// The renamed button now closes the dialog instead of cancelling.
					cancelButton_1.setText("Close");
					
					progressBar_1.setSelection(progressBar_1.getMaximum());
				}
			});

		} catch (Exception e) {
			// Reached if closing the file fails. The user is shown an error and the dialog is
			// closed if it still exists.
			e.printStackTrace();
			final Exception t = e;

			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					
					
						Status status = new Status(Status.ERROR, "Plug12", 0, t
								.getLocalizedMessage(), new Exception(t.toString())); //$NON-NLS-1$
						ErrorDialog.openError(parent , "CSV Export Error",
								"Error Occured while exporting records in CSV Format", status);
						
						if (!childShell.isDisposed())
							close();

					
				}
			});
		} finally {
			// Closes the writer again if the try block failed before nulling it. Errors are
			// ignored here.
			try {
				if (out != null)
					out.close();
				out = null;
			}
			catch (Exception e) {
				// Do nothing
			}
		}

	}
	
	/**
	 * Releases the writer and the attribute arrays on the cancel path.
	 */
	public void closeAll() {
		try {

			if (out != null)
				out.close();
			out = null;
		}
		catch (Exception e) {
			// Do nothing
		}
		attributesList = null;
		connectionArray = null;
		
	}
	
    
/**
 * Turns one entry into one INSERT statement and writes it to out. It throws IOException on a
 * failed write, and the returned text is not used by search.
 */
public String processForAllAtributes(LDAPEntry nextEntry) throws LDAPException, IOException {
		

		String displayString = null;

		// Gets one element per value, so a multi-valued attribute contributes several columns with
		// the same name.
		ArrayList attributeArrayList = new ArrayList();
		
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		
		while (allAttributes.hasNext()) {
			
			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
			String attributeName = attribute.getName().toLowerCase();
			
			// Byte values keep binary data intact. Text is decoded from them as UTF-8 below.
			Enumeration allValues = attribute.getByteValues();
			if (allValues != null) {
				
				while (allValues.hasMoreElements()) {
					byte[] barray = (byte[]) allValues.nextElement();
					
					// Builds the list of attributes that the entry's object classes require, using
					// the schema. The list is rebuilt for every value of every attribute.
					ArrayList objectClassesList = new ArrayList();
			        CommonUtil.populateObjectClasses(nextEntry.getAttribute("objectClass"),objectClassesList);
			        ArrayList mustList = new ArrayList();
					for (int i = 0; i < objectClassesList.size(); i++) {
						String[] requiredArray = (String[]) advLdapBrowser.schemaSingleton.getObjectClassAttributes(
								objectClassesList.get(i).toString(), "Required");
						for (int j = 0; j < requiredArray.length; j++) {
							if (!mustList.contains(requiredArray[j]))
								mustList.add(new StringForList(requiredArray[j]));
						}
					}
			        attributeArrayList.add(new AdvLdapAttribute(attributeName,new String(barray, "UTF-8"), 
			        		mustList.contains(new StringForList(attributeName)), "", barray, 10));
			        
				}
			}
		}
		
		AdvLdapAttribute[] sqlAdvLdapAttribute = new AdvLdapAttribute[attributeArrayList.size()];
		sqlAdvLdapAttribute = (AdvLdapAttribute[]) attributeArrayList.toArray(sqlAdvLdapAttribute);
		// Orders columns by AdvLdapAttribute's natural ordering before the statement is built.
		Arrays.sort(sqlAdvLdapAttribute);

		String outputString = "";
		ArrayList attributeInsertList = new ArrayList();
		ArrayList valuesInsertList = new ArrayList();
		if (sqlAdvLdapAttribute != null && sqlAdvLdapAttribute.length > 0) {

			outputString += "INSERT into "
					+ nextEntry.getDN() + " ";
			for (int j = 0; j < sqlAdvLdapAttribute.length; j++) {
				// Null and empty values produce no column.
				if (sqlAdvLdapAttribute[j].value != null
						&& !sqlAdvLdapAttribute[j].value
								.equals("")) {
					String attribute = sqlAdvLdapAttribute[j].attribute;
					if (!attribute.equalsIgnoreCase(operationalAttr[0]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[1]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[2]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[3]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[4]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[5]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[6]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[7]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[8]) &&   
							!attribute.equalsIgnoreCase(operationalAttr[9]) ) {

						// Attributes that use the binary editor are always written as
						// Base64Encoded('...') from their raw bytes.
						if (CreateAttributeList.checkForBinaryEditor(attribute)) {
							attributeInsertList.add(attribute);
							valuesInsertList.add("Base64Encoded('"
									+ Base64
											.encode((byte[]) sqlAdvLdapAttribute[j].binaryValue) + "')"); //$NON-NLS-1$
						}

						else if (sqlAdvLdapAttribute[j].value != null
								&& Base64
										.isLDIFSafe(sqlAdvLdapAttribute[j].value)
								&& CommonUtil
										.isPrintable(sqlAdvLdapAttribute[j].value
												.getBytes())
								&& sqlAdvLdapAttribute[j].value.indexOf('\'') < 0) {
							// Integer and Counter values made only of digits, with an optional
							// leading minus, are written unquoted. For example, 42 is written as
							// 42, while abc would still be quoted.
							if (((sqlAdvLdapAttribute[j].attributeType.equalsIgnoreCase("Integer")) || 
									(sqlAdvLdapAttribute[j].attributeType.equalsIgnoreCase("Counter")))
									&& sqlAdvLdapAttribute[j].value.matches("-?\\d+")) {
								attributeInsertList.add(attribute);
								valuesInsertList.add(sqlAdvLdapAttribute[j].value );
							}
							else {
							attributeInsertList.add(attribute);
							valuesInsertList.add("'" + sqlAdvLdapAttribute[j].value + "'" );
							}
						} else {
							attributeInsertList.add(attribute);
							valuesInsertList.add("Base64Encoded('"
									+ Base64
											.encode((byte[]) sqlAdvLdapAttribute[j].binaryValue) + "')"); //$NON-NLS-1$
						}
					}
				}
			}
			
			
			}
		
		// Builds the column part, "\n(cn,uid)" for two columns. No columns leaves just "INSERT
		// into <dn> " followed by the terminator.
		for (int j = 0; j < attributeInsertList.size(); j++) {
			if (j == 0) {
				outputString += "\n(";
			}
			
			outputString += attributeInsertList.get(j);
			if (j == (attributeInsertList.size() - 1))
				outputString += ")";
			else
				outputString += ",";
		}
		
		// Builds the value part the same way. With values 'a' and 'b', the statement becomes
		// "INSERT into <dn> \n(cn,uid) \n VALUES('a','b');".
		for (int j = 0; j < valuesInsertList.size(); j++) {
			if (j == 0) {
				outputString += " \n VALUES(";
			}
			
			outputString += valuesInsertList.get(j);
			if (j == (valuesInsertList.size() - 1)) {
				outputString += ")";
			}
			else {
				outputString += ",";
			}
				
		}
		
		if (outputString.endsWith(",")) {
			outputString = outputString.substring(0,
					outputString.length() - 1);
		}
		

		// Every statement ends with a semicolon and a blank line. The write below adds one more
		// newline.
		outputString += ";\n\n";


				if (!outputString.equals("")) {

					out.write(outputString);
					out.write("\n");
				}
		
		outputString = null;
		sqlAdvLdapAttribute =null;
		displayString = nextEntry.getDN();
		attributeInsertList = null;
		valuesInsertList = null;
		nextEntry = null;
		
		return "Processed " + selection + " : " + displayString;
	}

	
	/**
	 * Used before close() when the user leaves via a button. It stops the worker, closes the file
	 * and drops connectionDO and the attribute array.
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
	 * Clears the paging cookie and destroys the dialog. It touches widgets, so it must run on the
	 * UI thread.
	 */
	public void close() {
		
		if (prc != null) {
			prc.setCookie(null);
		}
		prc = null;
		
		childShell.close();
		childShell.dispose();
	}

	
	/**
	 * Runs on the UI thread from the Cancel button and only sets the flag. The worker notices it
	 * at its next loop check and then calls closeForCancelled.
	 */
	public void cancel() {
		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
			if (prc != null) {
				prc.setCookie(null);
			}
			prc = null;
		}
		label.setText("Canceling Operation, please wait .....");
		
		label_2.setText("");
	}
	
	/**
	 * Called by the worker after a cancel. It runs on the UI thread and waits until done: it
	 * clears paging, releases the file, refreshes the connection and closes the dialog.
	 */
	public void closeForCancelled() {
		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {

				searchResults = null;
				if (prc != null) {
					prc.setCookie(null);
				}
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
