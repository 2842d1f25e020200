/*
 * Runs an LDAP search on a background thread and writes each returned entry as one row of an Excel
 * sheet, while a modal dialog shows progress. A constructor copies the export settings from a
 * ConnectionDO, or from a PageObject, then calls createContents, which builds the dialog and
 * starts the export runnable. processForAllAtributes needs the sheet that beforeOperations
 * creates, and it is called once per entry by search, which pages through results with a
 * paged-results cookie. doAfter writes the header row last, because columnNames keeps growing as
 * new attribute names appear, and then saves the workbook. The cancelled flag and the widgets are
 * shared between the UI thread and the export thread, and either a cancel or a disposed dialog
 * stops the search loops.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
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

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Each instance handles one export: the export thread reads and writes these fields while the SWT
 * UI thread works on the same widgets and the cancelled flag.
 */
public class ExcelExportProgress {
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public Composite parentComposite = null;
	public ConnectionDO connectionDO;

	public LDAPConnection connection;

	Shell dialogShell;
	String statusMessage = null;
	int entryCount = 0;
	ProgressBar progressBar;
	/**
	 * Maximum of the progress bar; both constructors set it to the entry count limit plus 10, so a
	 * limit of 500 gives 510.
	 */
	int maxEntries = 10;
	/**
	 * Maps each lowercase attribute name, and "dn" when the DN is exported, to the joined value
	 * string for the entry being processed now.
	 */
	private java.util.HashMap rowValues = new HashMap();
	public AdvLdapBrowser advLdapBrowser;
	private String[] searchAttributes = null;
	/**
	 * Guards the write to cancelled; cancel and processClose set it to null after the first use,
	 * so later calls skip the synchronized block.
	 */
	private transient Object lock = new Object();
	/**
	 * Checked in both loop conditions of search; once it is true, the entry loop and the paging
	 * loop both stop.
	 */
	transient boolean cancelled = false;
	CLabel statusLabel;
	/**
	 * Ordered header names, where index i is column i of every row; beforeOperations passes it to
	 * CommonUtil.setAttributeList, and processForAllAtributes appends attribute names it has not
	 * seen before.
	 */
	private ArrayList columnNames = new ArrayList();

	private HSSFWorkbook workbook = null;
	private HSSFSheet sheet = null;
	private FileOutputStream out = null;
	private HSSFRow currentRow = null;
	private HSSFCell currentCell = null;
	private HSSFCellStyle headerCellStyle = null;
	/**
	 * Next sheet row for entry data; it starts at 1 because doAfter writes the header into row 0.
	 */
	private int rowIndex = 1;
	private boolean allUserAttributes = false; // if all user attributes is requested
	private boolean exportDN = false;
	public JndiLdapConnection jndiLdapConnection = null;
	/**
	 * Set only by the second constructor, and it makes search take the scope, filter and
	 * attributes from pageObject instead of connectionDO.
	 */
	boolean usePageObject = false;
	Button cancelButton;
	public Button openFileButton;
	public LDAPMessage msg;
	CLabel messageLabel;
	PageObject pageObject = null;
	LDAPSearchResults searchResults = null;
	String pendingMessage = null;
	/**
	 * Paged-results control whose cookie drives the do-while in search; search and close set it
	 * back to null when they finish.
	 */
	LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	public Button openFolderButton;
	/**
	 * Maps a column name to an Integer value length, updated in processForAllAtributes.
	 */
	public HashMap lengthMap = new HashMap();
	private HSSFCellStyle dataCellStyle;
	private HSSFFont boldFont;
	/**
	 * Joins the values of a multi-valued attribute inside one cell; beforeOperations chooses "\n"
	 * or "|" from a per-connection setting.
	 */
	private String separator = null;
	public String[] additionalControls;
	private boolean exportOption = false;

	public ExcelExportProgress(
			ConnectionDO connectionDO,
			Shell parent,
			ProgressBar parentProgressBar,
			Label mainLabel,
			Composite parentComposite,
			AdvLdapBrowser advLdapBrowser,
			boolean allUserAttributes,
			String[] additionalControls,
			boolean exportOption) {
		ReadWriteFileSingleton.instance();
		// Application-modal, so the parent shell takes no input while the export runs.
		Shell dialogShell = new Shell(parent, SWT.DIALOG_TRIM
				| SWT.APPLICATION_MODAL | SWT.RESIZE);
		dialogShell.setSize(502, 186);

		dialogShell.setLayout(new FillLayout());
		this.dialogShell = dialogShell;
		// The icon depends on AdvLdapMainApp.browserFlag.
		if (!AdvLdapMainApp.browserFlag) {
			this.dialogShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class,
					StaticVersion.BritefenAdminIcon_16x16));
		}
		else {
			this.dialogShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class,
					StaticVersion.BritefenIcon_16x16));	
		}
		this.parentProgressBar = parentProgressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = parentComposite;
		this.connectionDO = connectionDO;
		this.advLdapBrowser = advLdapBrowser;
		this.additionalControls = additionalControls;
		this.exportOption = exportOption;

		// parseInt throws NumberFormatException if the limit is not a number, which makes
		// construction fail; search instead falls back to 0 for the same value.
		maxEntries = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.allUserAttributes = connectionDO.isAllUserAttributes();
		this.exportDN = connectionDO.isExportDN();
		searchAttributes = connectionDO.getSearchAttributes();
		// The check ignores case, so "DN" or "Dn" in the requested attributes also turns on the DN
		// column, and it requires searchAttributes to be non-null.
		if (!this.allUserAttributes && !this.exportDN) { // export DN if it is among the requested attributes
			for (int i = 0; i < searchAttributes.length; i++) {
				if (searchAttributes[i].toString().equalsIgnoreCase("dn")) {
					this.exportDN = true;
				}
			}
		}

		// Must come last, because createContents starts the export thread, which reads the fields
		// set above.
		createContents();
		this.dialogShell.setLayout(new FillLayout());
	}

	public ExcelExportProgress(
			Object source,
			ConnectionDO connectionDO,
			Shell parent,
			AdvLdapBrowser advLdapBrowser,
			boolean allUserAttributes,
			String[] additionalControls,
			boolean exportOption) {
		ReadWriteFileSingleton.instance();
		Shell dialogShell = new Shell(parent, SWT.DIALOG_TRIM
				| SWT.APPLICATION_MODAL | SWT.RESIZE);
		dialogShell.setSize(507, 188);
		dialogShell.setLayout(new FillLayout());
		this.dialogShell = dialogShell;
		if (!AdvLdapMainApp.browserFlag) {
			this.dialogShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class,
					StaticVersion.BritefenAdminIcon_16x16));
		}
		else {
			this.dialogShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class,
					StaticVersion.BritefenIcon_16x16));	
		}
		this.connectionDO = connectionDO;
		this.advLdapBrowser = advLdapBrowser;
		this.connectionDO = connectionDO;
		usePageObject = true;
		// The source must be a PageObject, otherwise the cast throws ClassCastException.
		this.pageObject = (PageObject) source;
		this.exportOption = exportOption;
		this.additionalControls = additionalControls;

		// Same rule as in the first constructor: a limit of 500 gives a progress maximum of 510.
		maxEntries = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.exportDN = connectionDO.isExportDN();
		createContents();
		this.dialogShell.setLayout(new FillLayout());
	}

	/**
	 * The export thread is started once the widgets exist: code on that thread touches
	 * progressBar and the labels.
	 */
	protected void createContents() {
		dialogShell.setText("Excel Export");
		// The runnable gets this instance, so the thread works on this object's fields and
		// widgets.
		ExcelExportProgressExportRunnable runnable = new ExcelExportProgressExportRunnable(
				this);

		// run the export as a separate thread
		Thread T1 = new Thread(runnable);

		Composite compositeShell = new Composite(dialogShell, SWT.NONE);
		GridData gd_compositeShell = new GridData(SWT.FILL, SWT.FILL, true,
				true);
		compositeShell.setLayoutData(gd_compositeShell);
		GridLayout gl_compositeShell = new GridLayout();
		gl_compositeShell.verticalSpacing = 0;
		gl_compositeShell.marginWidth = 0;
		gl_compositeShell.marginHeight = 0;
		gl_compositeShell.horizontalSpacing = 0;
		compositeShell.setLayout(gl_compositeShell);

		Composite compositeMain = new Composite(compositeShell, SWT.NONE);
		GridData gd_compositeMain = new GridData(SWT.FILL, SWT.FILL, true, true);
		compositeMain.setLayoutData(gd_compositeMain);
		GridLayout gl_compositeMain = new GridLayout();
		gl_compositeMain.marginWidth = 8;
		gl_compositeMain.marginHeight = 8;
		compositeMain.setLayout(gl_compositeMain);

		messageLabel = new CLabel(compositeMain, SWT.NONE);
		GridData gd_messageLabel = new GridData(SWT.LEFT, SWT.CENTER, false,
				true);
		gd_messageLabel.widthHint = 456;
		messageLabel.setLayoutData(gd_messageLabel);
		messageLabel.setText("Exporting, Please wait ..................");

		progressBar = new ProgressBar(compositeMain, SWT.NONE);
		GridData gd_progressBar = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		gd_progressBar.widthHint = 456;
		progressBar.setLayoutData(gd_progressBar);
		// Uses the maxEntries set by the constructor, which is why the constructors set it before
		// calling createContents.
		progressBar.setMaximum(maxEntries);

		statusLabel = new CLabel(compositeMain, SWT.NONE);
		GridData gd_statusLabel = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_statusLabel.widthHint = 456;
		statusLabel.setLayoutData(gd_statusLabel);

		Label label = new Label(compositeShell, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_label = new GridData(SWT.FILL, SWT.CENTER, true, false);
		label.setLayoutData(gd_label);

		Composite compositeButton = new Composite(compositeShell, SWT.NONE);
		GridData gd_compositeButton = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		compositeButton.setLayoutData(gd_compositeButton);
		GridLayout gl_compositeButton = new GridLayout();
		gl_compositeButton.numColumns = 3;
		compositeButton.setLayout(gl_compositeButton);

		openFolderButton = new Button(compositeButton, SWT.NONE);
		openFolderButton.addSelectionListener(new ExcelExportProgressOpenFolderListener(this));
		GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER,
				true, false);
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.setText("Open Folder");

		openFileButton = new Button(compositeButton, SWT.NONE);
		GridData gd_openFileButton = new GridData(SWT.RIGHT, SWT.CENTER, false,
				false);
		openFileButton.setLayoutData(gd_openFileButton);
		openFileButton.addSelectionListener(new ExcelExportProgressOpenFileListener(this));
		openFileButton.setText("   Open File   ");
		// Both open buttons start disabled while the export runs.
		openFileButton.setEnabled(false);
		openFolderButton.setEnabled(false);

		cancelButton = new Button(compositeButton, SWT.NONE);
		cancelButton.addSelectionListener(new ExcelExportProgressCancelListener(this));
		cancelButton.setText("   Cancel   ");

		// center the window
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = dialogShell.getBounds();
		// Centers on the primary monitor: for a monitor at x 0 and 1920 wide and a 502-wide
		// dialog, x = (1920 - 502) / 2 = 709.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		dialogShell.setLocation(x, y);

		dialogShell.open();
		T1.start(); // started once the widgets its search loop reads exist
	}

	/**
	 * Runs the search once per page and feeds every entry to processForAllAtributes, so
	 * beforeOperations must already have made the sheet and column list; LDAP errors other than
	 * referrals, NO_SUCH_OBJECT and UNAVAILABLE_CRITICAL_EXTENSION propagate to the caller after
	 * the paging state is reset.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void search(String baseDN) throws LDAPException {

		// Reloads the shared control so each export starts from the application's current paging
		// setup.
		pagedResultsControl = AdvLdapMainApp.getPrc();
		int sizeLimit = 0;

		try {
			sizeLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e) {
			// A missing or non-numeric limit becomes 0 rather than failing the search.
			sizeLimit = 0;
		}

		// Each pass sends the search again with the control's current cookie; the loop repeats
		// only while the server hands back a non-null cookie and the export is neither cancelled
		// nor closed.
		do {
			try {
				if (!usePageObject) {
					searchResults = connection.search(baseDN,
							connectionDO.getSearchScope(),
							connectionDO.getFilter(), connectionDO
									.getSearchAttributes(), false,
							AdvLdapBrowser.setConnectionConstraint(sizeLimit,
									additionalControls, pagedResultsControl));
				}
				else {
					searchResults = connection.search(baseDN,
							pageObject.getSearchScope(),
							pageObject.getFilter(),
							pageObject.getSearchAttribs(), false,
							AdvLdapBrowser.setConnectionConstraint(sizeLimit,
									additionalControls, pagedResultsControl));
				}

				// Loop returning messages as they come in..
				while (searchResults.hasMore() && !progressBar.isDisposed()
						&& !cancelled) {
					try {
						// next() can throw an LDAPException for a referral, which the catch below
						// handles for this single entry.
						LDAPEntry findEntry = searchResults.next();
						processForAllAtributes(findEntry);

						// Counted only after processing succeeds, so an entry skipped by the
						// generic catch does not raise entryCount.
						entryCount = entryCount + 1;
						statusMessage = "Processing Entry #" + entryCount
								+ " : " + findEntry.getDN();
						// With the remainder check, entries 1, 301, 601 and so on post a status
						// update; asyncExec returns at once, so the search does not wait for the
						// UI.
						if (entryCount % 300 == 1) {
							// update the UI only every 300 entries
							dialogShell.getDisplay().asyncExec(
									new ExcelExportProgressShowStatusRunnable(
											this));
						}
					} catch (LDAPException e) {
						// Referrals are skipped, and every other LDAP error leaves the entry loop
						// and reaches the outer catch.
						if (e.getResultCode() != LDAPException.REFERRAL) throw e;
					} catch (Exception e) {
						// entries that fail to process are skipped
					}
				}
			} catch (LDAPException ldapEx) {
				// For these two codes the error is only printed; searchResults becomes null, so no
				// response controls are read, the cookie stays cleared and the paging loop ends
				// without an exception.
				if (ldapEx.getResultCode() == LDAPException.NO_SUCH_OBJECT || ldapEx.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
					ldapEx.printStackTrace();
					searchResults = null;
				}
				else {
					// For any other error the cookie is cleared, the connection constraint reset
					// and the control dropped before the exception is rethrown.
					if (pagedResultsControl != null) {
						pagedResultsControl.setCookie((byte[]) null);
					}
					advLdapBrowser.setConnectionConstraint();
					pagedResultsControl = null;
					throw ldapEx;
				}
			}

			// Clearing the cookie first means a page that carries no paged-results response ends
			// the do-while.
			if (pagedResultsControl != null) {
				pagedResultsControl.setCookie((byte[]) null);
			}
			LDAPControl[] res = searchResults == null ? null : searchResults.getResponseControls();
			if (res != null) {
				for (int i = 0; i < res.length; i++) {
					if (res[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse prResp = (LDAPPagedResultsResponse) res[i];
						byte[] cookie = prResp.getCookie();
						// A non-empty cookie from the server requests the next page on the next
						// pass.
						pagedResultsControl.setCookie(cookie);
					}
				}
			}

		} while (pagedResultsControl != null
				&& pagedResultsControl.getCookie() != null
				&& !progressBar.isDisposed() && !cancelled);

		// Resets the shared paging state so later searches on the connection start without a
		// leftover cookie.
		if (pagedResultsControl != null) {
			pagedResultsControl.setCookie((byte[]) null);
		}
		advLdapBrowser.setConnectionConstraint();
		pagedResultsControl = null;
	}

	/**
	 * Prints the stack trace and posts the error runnable asynchronously, so the caller continues
	 * at once.
	 */
	public void displayError(final Exception e, final String message,
			boolean closeStatus) {
		e.printStackTrace();
		Display.getDefault().asyncExec(
				new ExcelExportProgressShowErrorRunnable(this,
						e, message));
	}

	/**
	 * syncExec blocks the calling thread until the error runnable has finished on the UI thread.
	 */
	public void displayError(final Exception e, final String message) {
		e.printStackTrace();
		Display.getDefault().syncExec(
				new ExcelExportProgressDisplayErrorRunnable(this,
						e, message));
	}

	/**
	 * Like the two-argument form, but posted asynchronously, so the caller does not wait.
	 */
	public void displayErrorNoClose(final Exception e, final String message) {
		e.printStackTrace();
		Display.getDefault().asyncExec(
				new ExcelExportProgressDisplayErrorNoCloseRunnable(this,
						e, message));
	}

	/**
	 * Must run before search: it opens the output file and creates the workbook, the styles, the
	 * sheet and the first column names that processForAllAtributes uses.
	 */
	public void beforeOperations() {

		try {
			writer = new BufferedWriter(new FileWriter(connectionDO
					.getExportFileName()));
			// This stream is the one doAfter writes the workbook to.
			out = new FileOutputStream(connectionDO.getExportFileName());
			// Data cells wrap text; header cells wrap text and use the bold font.
			workbook = new HSSFWorkbook(); // creating the workbook
			dataCellStyle = workbook.createCellStyle();
			dataCellStyle.setWrapText(true);
			headerCellStyle = workbook.createCellStyle();
			headerCellStyle.setWrapText(true);
			this.boldFont = workbook.createFont();
			boldFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			headerCellStyle.setFont(boldFont);
			if (ReadWriteFileSingleton
					.getExcelSeprateByNewLine(advLdapBrowser.connectionName)) {
				separator = "\n";
			}
			else {
				separator = "|";
			}

			// Only this one sheet is created, and every row goes into it.
			sheet = workbook.createSheet("Export");
			// row 0 of the sheet is reserved for the header row

			CommonUtil.setAttributeList(exportDN, columnNames, usePageObject,
					pageObject, exportOption, connectionDO);
		} catch (FileNotFoundException e1) {
			// Errors are reported through the blocking displayError, so this method returns only
			// after the error runnable has run.
			displayError(e1, "Error Occured");
		} catch (Exception e1) {
			displayError(e1, "Error Occured");
		}
	}

	/**
	 * Must run after search: the header row can only be final once every entry has added its
	 * attribute names.
	 */
	public void doAfter() {
		try {
			// If the dialog is already disposed, nothing is written and only the finally block
			// runs.
			if (!dialogShell.isDisposed()) {
				dialogShell.getDisplay().syncExec(
						new ExcelExportProgressFinalizingRunnable(
								this));
				// Example: if entry 1 has cn and mail and entry 2 adds sn, the header gets cn,
				// mail, sn, and row 1 has no sn cell.
				currentRow = sheet.createRow(0);
				for (int i = 0; i < columnNames.size(); i++) {
					currentCell = currentRow.createCell((short) i);
					currentCell.setCellStyle(headerCellStyle);
					currentCell.setCellValue(columnNames.get(i).toString());
					// Auto-sizing takes place after all data rows exist, so each width takes the
					// column's data into account.
					sheet.autoSizeColumn(currentCell.getCellNum());
				}
				// The stream is closed and set to null here, so the finally block does not close
				// it a second time.
				workbook.write(out);
				out.close();
				out = null;
				workbook = null;
				writer.close();
				writer = null;
				dialogShell.getDisplay().asyncExec(
						new ExcelExportProgressFileCreatedRunnable(
								this));
			}
		} catch (BufferOverflowException e1) {
			// Character-conversion failures during the write are wrapped with a clearer message
			// and reported without blocking.
			displayError(new Exception(
					"Unable to convert some characters while exporting the records - "
							+ e1.getMessage(), e1), "Unable to create Excel file", true);
		} catch (CoderMalfunctionError e1) {
			displayError(new Exception(
					"Unable to convert some characters while exporting the records - "
							+ e1.getMessage(), e1), "Unable to create Excel file", true);
		} catch (Exception e) {
			displayError(e, "Error Occured");
		} finally {
			// Runs on every path, closing the stream if the write failed and dropping the workbook
			// objects.
			try {
				try {
					if (out != null) {
						out.close();
					}
					out = null;
				} catch (Exception ex) {
					// ignore
				}

				currentRow = null;
				currentCell = null;
				sheet = null;
				workbook = null;
			} catch (Exception ex) {
				// ignore
			}
		}
	}

	/*********************************************************
	 * Process the entry
	 *********************************************************/
	public String processForAllAtributes(LDAPEntry entry) {
		// Builds one sheet row from the entry: each attribute becomes one string, with values
		// joined by separator, and is put in rowValues under its lowercase name before the row is
		// filled in columnNames order; clearing first keeps the previous entry's values out of
		// this row, and search discards the returned string.
		rowValues.clear();
		String attribReturnValue = "";
		LDAPAttributeSet findAttrs = entry.getAttributeSet();
		Iterator allAttributes = findAttrs.iterator();
		if (exportDN) {
			rowValues.put("dn", entry.getDN()); // put dn into the hash map
		}
		while (allAttributes.hasNext()) {
			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
			String attributeName = attribute.getName();
			String lowerCaseAttributeName = attributeName.toLowerCase();

			// Binary attributes, except passwords, are formatted as image or certificate info when
			// possible and otherwise get a placeholder.
			if (CreateAttributeList
					.checkForBinaryEditorNoPassword(lowerCaseAttributeName)) {

				if (CreateAttributeList
						.checkForImageEditor(lowerCaseAttributeName)
						&& attribute.getByteValues() != null) {

					// get the byte Value
					Enumeration values = attribute.getByteValues();
					if (values != null) {
						while (values.hasMoreElements()) {
							try {
								// Values are joined in order, so two images come out as
								// "info1|info2" with the "|" separator.
								attribReturnValue += CommonUtil
										.getImageInfo((byte[]) values
												.nextElement());
								if (values.hasMoreElements()) {
									attribReturnValue += separator;
								}
							} catch (Exception ex) {
								// A value that cannot be formatted replaces everything built so
								// far for this attribute.
								attribReturnValue = "{Binary Data}";
							}
						}
					}
				}
				else if (CreateAttributeList
						.checkForCertEditor(lowerCaseAttributeName)
						&& attribute.getByteValues() != null) {

					// get the byte Value
					Enumeration values = attribute.getByteValues();
					if (values != null) {
						while (values.hasMoreElements()) {
							try {
								attribReturnValue += CommonUtil
										.getCertificateInfo((byte[]) values
												.nextElement());
								if (values.hasMoreElements()) {
									attribReturnValue += separator;
								}
							} catch (Exception ex) {
								attribReturnValue = "{Binary Data}";
							}
						}
					}
				}
				else { // other binary data is not exported
					// Unlike the fallbacks above, this placeholder includes literal quote marks in
					// the cell text.
					attribReturnValue = "\"{Binary Data}\"";
				}
			}
			else if (CreateAttributeList
					.checkForSidorGUIDEditor(lowerCaseAttributeName)) {

				// SID and GUID attributes are turned from raw bytes into text by
				// DateConverter.converSidGUID.
				Enumeration values = attribute.getByteValues();
				if (values != null) {
					while (values.hasMoreElements()) {
						// The connection name comes from AdvLdapMainApp.currentAdvLdapBrowser
						// rather than from the advLdapBrowser field.
						attribReturnValue += DateConverter.converSidGUID(
								(byte[]) values.nextElement(),
								lowerCaseAttributeName, false, null,
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (values.hasMoreElements()) {
							attribReturnValue += separator;
						}
					}
				}
			}

			else {
				// Every other attribute is read as strings, and each value goes through
				// DateConverter.convertDates together with the attribute name.
				Enumeration values = attribute.getStringValues();
				if (values != null) {
					while (values.hasMoreElements()) {
						attribReturnValue += DateConverter.convertDates(
								lowerCaseAttributeName, (String) values
										.nextElement(), true, false, null,
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (values.hasMoreElements()) {
							attribReturnValue += separator;
						}
					}
				}
			}
			{
				// Keys are lowercase, matching the names stored in columnNames, so the lookup
				// below finds them.
				rowValues.put(lowerCaseAttributeName, attribReturnValue);
				if (!this.columnNames.contains(lowerCaseAttributeName)) { // add
																			// the
																			// column
																			// name
																			// if
																			// it
																			// does
																			// not
																			// exists
					this.columnNames.add(lowerCaseAttributeName);
				}
				// Reset is needed because each branch appends with +=; without it the values of
				// one attribute would run into the next.
				attribReturnValue = "";
			}
		} // end parsing of all attributes

		// A cell is created for every column known so far, so a column first seen in a later entry
		// is absent from earlier rows.
		currentRow = sheet.createRow(rowIndex);
		for (int i = 0; i < columnNames.size(); i++) {
			currentCell = currentRow.createCell((short) i);
			currentCell.setCellStyle(dataCellStyle);

			// Missing or empty values give an empty cell and leave lengthMap unchanged.
			if (rowValues.get(columnNames.get(i)) == null
					|| rowValues.get(columnNames.get(i)).equals("")) {
				currentCell.setCellValue("");
			}
			else {
				currentCell.setCellValue(rowValues.get(columnNames.get(i))
						.toString());
				if (this.lengthMap.containsKey(columnNames.get(i))) {
					// if the stored length is greater than the new length, store
					// the new length
					if (((Integer) this.lengthMap.get(columnNames.get(i)))
							.intValue() > rowValues.get(columnNames.get(i))
							.toString().length()) {
						this.lengthMap.put(columnNames.get(i), rowValues.get(
								columnNames.get(i)).toString().length());
					}
				}
				else {
					this.lengthMap.put(columnNames.get(i), rowValues.get(
							columnNames.get(i)).toString().length());
				}
			}
		}
		rowIndex++;
		entry.getDN();
		return "Processed " + entryCount + " : " + (String) null;
	}

	/**
	 * Opened in beforeOperations, and closed by doAfter, closeAll or processClose.
	 */
	private BufferedWriter writer;

	/**
	 * Releases the file handles and POI objects, then nulls columnNames, searchAttributes and
	 * lengthMap, so it must not run before search and doAfter have finished with them.
	 */
	public void closeAll() {
		try {
			if (writer != null) {
				writer.close();
			}
			writer = null;
			try {
				if (out != null) {
					out.close();
				}
				out = null;
			} catch (Exception ex) {
				// ignore
			}

			currentRow = null;
			currentCell = null;
			sheet = null;
			workbook = null;
			boldFont = null;
			dataCellStyle = null;
		} catch (Exception ex) {
			// ignore
		}
		columnNames = null;
		searchAttributes = null;
		lengthMap = null;

	}

	/**
	 * Clearing the control ends the paging loop, and disposing the dialog disposes progressBar,
	 * which also stops the entry loop; like all SWT widget calls, it must run on the UI thread.
	 */
	public void close() {
		if (pagedResultsControl != null) {
			pagedResultsControl.setCookie((byte[]) null);
			pagedResultsControl = null;
		}
		dialogShell.close();
		dialogShell.dispose();
	}

	/**
	 * Sets the flag under the lock, so the export thread stops after its current entry or page;
	 * the label updates require the UI thread, as from a button listener.
	 */
	public void cancel() {
		if (lock != null) {
			synchronized (lock) {
				cancelled = true;
			}
			lock = null;
		}

		messageLabel.setText("Canceling Operation, please wait .....");

		statusLabel.setText("");
	}

	/**
	 * Stops the export the same way cancel does and closes the text writer, but it leaves the
	 * workbook stream to doAfter or closeAll.
	 */
	public void processClose() {
		if (lock != null) {
			synchronized (lock) {
				cancelled = true;
			}
			lock = null;
		}

		if (writer != null) {
			try {
				writer.close();
			} catch (Exception ex) {
			}
			writer = null;
		}

		// After this, search and beforeOperations cannot run again on this instance, because both
		// read connectionDO.
		connectionDO = null;
		searchAttributes = null;
		lock = null;
	}

	/**
	 * Meant for the export thread: syncExec blocks it until the close runnable has run on the UI
	 * thread.
	 */
	public void closeForCancelled() {
		dialogShell.getDisplay().syncExec(
				new ExcelExportProgressCloseForCancelledRunnable(
						this));
	}
}
