/*
 * Exports the entries of an LDAP search into an Excel sheet on a background thread, while SWT
 * progress bars and labels on a batch export dialog show how far it has got. The constructor
 * copies its settings and calls createContents, whose worker waits for the dialog's shared lock so
 * that exports sharing that dialog run one after another. The worker then opens the output file,
 * runs paged searches over one or more bases, writes one sheet row per entry, and finally writes
 * the header row and the workbook. The dialog's workerCancelled flag is checked at each stage, and
 * a cancelled run is wound up by closeForCancelled. The static currentCount and totalCount on the
 * dialog class drive the overall bar, and all widget work goes through syncExec or asyncExec
 * because the worker is not the UI thread.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.misc.LdapItem;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.ReconnectDialog;
import com.britefen.wizarddos.ConnectionDO;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPTable;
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
import java.util.concurrent.TimeUnit;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

public class ExcelExportProgressAudit {
	public ProgressBar parentProgressBar = null;

	public ConnectionDO connectionDO;
	public LDAPConnection connection;
	BufferedWriter out;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Maximum of the per-export bar, set in the constructor to the entry count limit plus 10. For
	 * example, a limit of 1000 gives 1010, and doAfter then moves the bar to 1006 while
	 * finalizing.
	 */
	int max = 10;
	Shell parent;
	/**
	 * Number of entries processed so far, counted across every base searched. It feeds the status
	 * label, and on a size-limit error it is compared against the limit.
	 */
	int selection = 0;
	/**
	 * Holds the current entry's values, keyed by lower-cased attribute name, each value being the
	 * joined text of one cell. It is cleared at the start of every entry.
	 */
	HashMap map = new HashMap();
	String[] connectionArray = null;
	/**
	 * Column order of the sheet: the name at index i belongs to column i. It is seeded in
	 * beforeOperations and grows as entries bring new attribute names.
	 */
	ArrayList attributesList = new ArrayList();
	FileOutputStream fileOut = null;
	/**
	 * Next data row to write. It starts at 1 because row 0 is kept for the header that doAfter
	 * writes at the end.
	 */
	int rowNumber = 1;
	boolean allUserAttributesFlag = false;
	boolean exportDNFlag = false;

	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();

	String message = null;
	public JndiLdapConnection jndiLdapConnection = null;
	boolean sqlExport = false;

	public LDAPMessage msg;
	PageObject pageObject;
	LDAPSearchResults searchResults = null;
	String errorString = null;
	/**
	 * Paged results control. Its cookie carries the position between pages inside search.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();

	private boolean formatDates = false;
	/**
	 * Per attribute name, the shortest non-empty value length seen so far.
	 */
	public HashMap lengthMap = new HashMap();
	int textWeight = 20;
	/**
	 * Joins the several values of one attribute inside a single cell. beforeOperations sets it
	 * from the connection's setting.
	 */
	String seperateString = "\n";
	public String[] additionalControls;
	ArrayList<LDAPEntry> ldapEntryList = new ArrayList<LDAPEntry>();

	Document document = null;
	AuditExportDialogPdf auditExportDialogPdf;
	HSSFWorkbook wb = null;
	HSSFSheet sheet = null;
	HSSFRow row = null;
	HSSFCell cell = null;
	HSSFCellStyle cs;
	HSSFCellStyle hs;
	HSSFFont f;
	Label label_2;
	com.lowagie.text.Font normalFont;
	com.lowagie.text.Font boldFont;
	String originalSqlString ="";
	String labelText;
	boolean exportOperationalAttributes;
	boolean lastElement;
	ProgressBar processedBar;
	PdfPTable descriptionTable = null;
	int processedCount=0;
	String processName;
	Label label_1;


	/**
	 * sqlExport is set to true here and nowhere else is it assigned, so searches take their base,
	 * scope, filter and attributes from the page object. The entry count limit must parse as an
	 * int, or the constructor throws before any work starts.
	 */
	public ExcelExportProgressAudit(Object pageObject, ConnectionDO connectionDO, Shell parent,
			AdvLdapBrowser advLdapBrowser, boolean formatDates, String[] additionalControls,
			String originalSqlString, boolean exportOperationalAttributes, ProgressBar parentProgressBar,
			Label label_2,
			boolean lastElement, AuditExportDialogPdf auditExportDialogPdf, int processedCount, ProgressBar processedBar, String processName, Label label_1,
			String title, String subject) {
		{
			this.connectionDO = connectionDO;
			this.parent = parent;
			this.advLdapBrowser = advLdapBrowser;
			this.parentProgressBar = parentProgressBar;
			this.connectionDO = connectionDO;
			this.parent = parent;
			this.label_1 = label_1;
			sqlExport = true;
			this.lastElement = lastElement;
			this.processedBar = processedBar;
			this.formatDates = formatDates;
			this.processedCount = processedCount;
			this.processName = processName;

			this.label_2 = label_2;
			this.pageObject = (PageObject) pageObject;
			this.auditExportDialogPdf = auditExportDialogPdf; 
			this.exportOperationalAttributes = exportOperationalAttributes;
			this.additionalControls = additionalControls;
			max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
			this.exportDNFlag = connectionDO.isExportDN();
			this.originalSqlString = originalSqlString;
			// Starts the worker thread, so the constructor returns without waiting for the export.
			createContents();

		}
	}

	/**
	 * setMaximum touches a widget directly, so under SWT rules this must run on the display
	 * thread, and so must the constructor.
	 */
	protected void createContents() {
		parentProgressBar.setMaximum(max);
		Runnable r = new Runnable() {
			public void run() {
				boolean lockObtained = false;
				// Tries the lock in ten-second waits until it is held or the batch is cancelled.
				// An interrupt or any other exception only leads to another try.
				while (!lockObtained && !auditExportDialogPdf.workerCancelled) {
					try {
						if (auditExportDialogPdf.lock.tryLock(10, TimeUnit.SECONDS)) {
							// Got the lock
							lockObtained = true;
						}
					} catch (final Exception e) {
						lockObtained = false;
					}
				}

				// On cancel the lock may never have been taken, so it is released only if it was.
				// Any change to the loop above must keep the lock and unlock calls in step.
				if (auditExportDialogPdf.workerCancelled) {
					closeForCancelled();
					searchResults = null;
					if (lockObtained)
						auditExportDialogPdf.lock.unlock();
					return;
				}
				// The lock is held from here on, and the finally below releases it whatever
				// happens inside.
				try {
				beforeOperations();
				parent.getDisplay().syncExec(new Runnable() {
					public void run() {
						if (parentProgressBar.isDisposed())
							return;
						label_2.setText("Processing: " + processName);
						// The shared counter is incremented on the UI thread, so each export in
						// the batch counts once. The processing bar then shows one fewer as done,
						// because this export has only started.
						AuditExportDialogPdf.currentCount++;
						updateProcessingProgressBar(AuditExportDialogPdf.currentCount);
						parentProgressBar.setSelection(0);
						processedBar.setMaximum(AuditExportDialogPdf.totalCount);
						// An empty, null or RootDSE base means one search per root DSE entry, so
						// the bar gets that many extra steps. For example, a limit of 1000 with 3
						// entries gives a maximum of 1013.
						if (!sqlExport && (connectionDO.getBaseDn() == null
								|| connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals(""))) {
							parentProgressBar.setMaximum(max + advLdapBrowser.rootDSEList.length);
						} else if (sqlExport && (pageObject.getSearchBase() == null
								|| pageObject.getSearchBase().equals("RootDSE")
								|| pageObject.getSearchBase().equals(""))) {
							parentProgressBar.setMaximum(max + advLdapBrowser.rootDSEList.length);
						}
						try {
							if (!parentProgressBar.isDisposed()) {
								parentProgressBar.setSelection(2);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				try {
					// The connection is read from the main application when the worker runs, not
					// when the object is built.
					connection = AdvLdapMainApp.getCurrentConnection();
					if (!sqlExport && (connectionDO.getBaseDn() == null
							|| connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals(""))) {
						// Each root DSE item is searched in turn. selection keeps counting across
						// them, so the entry limit applies to the running total.
						Object[] childList = advLdapBrowser.rootDSEList;
						for (int i = 0; i < childList.length; i++) {
							LdapItem ldapItem = (LdapItem) childList[i];
							search(ldapItem.getDn());
						}
					} else if (sqlExport && (pageObject.getSearchBase() == null
							|| pageObject.getSearchBase().equals("RootDSE")
							|| pageObject.getSearchBase().equals(""))) {
						Object[] childList = advLdapBrowser.rootDSEList;
						for (int i = 0; i < childList.length; i++) {
							LdapItem ldapItem = (LdapItem) childList[i];
							search(ldapItem.getDn());
						}
					} else {

						if (!sqlExport) {
							search(connectionDO.getBaseDn());
						} else {
							search(pageObject.getSearchBase());
						}

					}
				} catch (LDAPException e) {
					// Hitting the size limit counts as an error only when fewer entries than the
					// limit were processed. With a limit of 500 and 500 entries written,
					// errorString stays unset and the export completes normally.
					if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
						if (selection < Integer.parseInt(connectionDO.getEntryCountLimit())) {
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
				// A cancelled run skips writing the workbook. It abandons the search that may
				// still be outstanding and then releases resources instead.
				if (!auditExportDialogPdf.workerCancelled) {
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
				// This runs after both the finished and the cancelled path. When the count reaches
				// totalCount, updateProcessedProgressBar adds the dialog's status composite.
				updateProcessedProgressBar(AuditExportDialogPdf.currentCount);
				} finally {
					auditExportDialogPdf.lock.unlock();
				}
			}
		};
		Thread t2 = new Thread(r);
		t2.start();
	}

	/**
	 * Runs the search once per page, feeding each entry to processForAllAtributes, until the
	 * server returns no more paging cookie or the run is cancelled. An entry count limit that does
	 * not parse leaves maxLimit at 0.
	 */
	public void search(String baseDN) throws LDAPException {
		prc = AdvLdapMainApp.getPrc();
		int maxLimit = 0;
		try {
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e1) {

		}
		do {
			try {

				if (!sqlExport) {
					searchResults = connection.search(baseDN,
							connectionDO.getSearchScope(),
							connectionDO.getFilter(),
							connectionDO.getSearchAttributes(), false, AdvLdapBrowser.setConnectionConstraint(maxLimit,
																						additionalControls, prc));
				} else {

					searchResults = connection.search(baseDN, pageObject.getSearchScope(), pageObject.getFilter(),
							pageObject.getSearchAttribs(), false,
							AdvLdapBrowser.setConnectionConstraint(maxLimit, additionalControls, prc));
				}
				// Reading stops early when the bar is disposed or the batch is cancelled. The
				// outer loop checks the same two conditions.
				while (searchResults.hasMore() && !parentProgressBar.isDisposed() && !auditExportDialogPdf.workerCancelled) {

					LDAPEntry nextEntry = null;
					try {
						nextEntry = searchResults.next();

						processForAllAtributes(nextEntry);
						selection++;
						labelText = "Processing Entry #" + selection + " : " + nextEntry.getDN();
						// The label is refreshed only on entries 1, 301, 601 and so on. asyncExec
						// keeps the worker from waiting, so the label shows whatever labelText
						// holds when the runnable runs.
						if ((selection % 300) == 1) {
							parent.getDisplay().asyncExec(new Runnable() {
								public void run() {
									try {
										if (!parentProgressBar.isDisposed()) {
											label_2.setText(labelText);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						}
					} catch (Exception le) {
						// A directory error while reading the next result ends the search. A failure
						// while processing one entry, or a referral that is not followed, skips that
						// entry and does not end the search.
						if (nextEntry == null && le instanceof LDAPException && ((LDAPException) le).getResultCode() != LDAPException.REFERRAL) {
							throw (LDAPException) le;
						}
						continue;
					}
				}
			} catch (LDAPException le) {

				// These two result codes are printed and dropped, and control falls through to the
				// response-control check. Every other code clears paging state and is rethrown to
				// the worker's handler.
				if (le.getResultCode() == LDAPException.NO_SUCH_OBJECT || le.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
					le.printStackTrace();
				} else {

					if (prc != null) {
						prc.setCookie(null);
					}
					advLdapBrowser.setConnectionConstraint();
					prc = null;
					throw le;
				}
			}

			// The cookie is cleared before the response is read, so a page that comes back without
			// a paged-results response ends the do-while.
			if (prc != null) {
				prc.setCookie(null);
			}
			// Examine the paged results control response
			LDAPControl[] responseControls = searchResults.getResponseControls();
			if (responseControls != null) {
				for (int i = 0; i < responseControls.length; i++) {
					if (responseControls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
						prc.setCookie(response.getCookie());
					}
				}
			}

		} while ((prc != null && prc.getCookie() != null) && !parentProgressBar.isDisposed() && !auditExportDialogPdf.workerCancelled);
		// Clears paging state once all pages are done, so the next call of search, for example for
		// the next root DSE base, does not start from an old cookie.
		if (prc != null) {
			prc.setCookie(null);
		}
		advLdapBrowser.setConnectionConstraint();
		prc = null;
	}

	/**
	 * Changes the per-export bar's maximum on the UI thread and waits for it. Nothing happens once
	 * the bar is disposed or the batch is cancelled.
	 */
	public void updateProgressBarSetMax(int max) {
		parent.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					if (!parentProgressBar.isDisposed() && !auditExportDialogPdf.workerCancelled) {
						parentProgressBar.setMaximum(max);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows this export as started: the third export of five sets the bar to 2 and the label to
	 * "Processing 3 of 5".
	 */
	public void updateProcessingProgressBar(int count) {
		parent.getDisplay().asyncExec(new Runnable() {
			public void run() {

				try {
					if (!processedBar.isDisposed() && !auditExportDialogPdf.workerCancelled) {
						processedBar.setSelection(count-1);
						label_1.setText("Processing "+count+" of "+AuditExportDialogPdf.totalCount);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Shows this export as done. When count equals the batch total, the dialog's status composite
	 * is added to close off the batch.
	 */
	public void updateProcessedProgressBar(int count) {
		parent.getDisplay().asyncExec(new Runnable() {
			public void run() {
				try {
					if (!processedBar.isDisposed() && !auditExportDialogPdf.workerCancelled) {
						processedBar.setSelection(count);
						label_1.setText("Processed "+count+" of "+AuditExportDialogPdf.totalCount);
						if (count == AuditExportDialogPdf.totalCount) {
							auditExportDialogPdf.addStatusComposite(true);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Prints the trace, then opens a modal error dialog on the UI thread. syncExec makes the
	 * calling worker wait until the user closes it.
	 */
	public void displayError(final Exception e, final String heading, boolean async) {
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Status status = new Status(Status.ERROR, "Plug12", 0, e.getLocalizedMessage(),
						new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(), status);
			}
		});

	}

	/**
	 * Same as the three-argument form: prints the trace, then opens a modal error dialog on the UI
	 * thread and waits.
	 */
	public void displayError(final Exception e, final String heading) {
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Status status = new Status(Status.ERROR, "Plug12", 0, e.getLocalizedMessage(),
						new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(), status);
			}
		});

	}

	/**
	 * Used for search failures in the worker. The worker waits in syncExec until the dialog shown
	 * here is closed.
	 */
	public void displayErrorNoClose(final Exception e, final String heading) {
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				boolean connectError = false;
				if (e instanceof LDAPException) {
					LDAPException le = (LDAPException) e;
					// A connect error cancels the whole batch, records the error on the dialog and
					// offers to reconnect. Other LDAPExceptions open an error dialog below.
					if (le.getResultCode() == LDAPException.CONNECT_ERROR) {
						auditExportDialogPdf.workerCancelled = true;
						auditExportDialogPdf.removeStatusComposite();
						auditExportDialogPdf.errorMessage = "Connect Error, Please Try Again!!";
						auditExportDialogPdf.errorOccured = true;
						ReconnectDialog rDialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
						connectError = true;
						rDialog.open();
					}
				}
				// Every exception other than a connect error opens an error dialog.
				if(!connectError){
					Status status = new Status(Status.ERROR, "Plug12", 0, e.getLocalizedMessage(),
							new Exception(e.toString()));
					ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(),
							status);
				}
			}
		});
	}

	/**
	 * Opens a writer and an output stream on the same export file name; the workbook goes out
	 * through fileOut in doAfter. Failures only open an error dialog, so the worker still goes on
	 * to search.
	 */
	public void beforeOperations() {
		try {
			out = new BufferedWriter( new FileWriter( connectionDO.getExportFileName()));
			fileOut = new FileOutputStream(connectionDO.getExportFileName());
			wb = new HSSFWorkbook();
			cs = wb.createCellStyle();
			cs.setWrapText(true);
			hs = wb.createCellStyle();
			hs.setWrapText(true);
			f = wb.createFont();
			f.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			hs.setFont(f);

			// The connection's setting picks a line break or a vertical bar between multiple
			// values in a cell.
			if (ReadWriteFileSingleton.getExcelSeprateByNewLine(advLdapBrowser.connectionName)) {
				seperateString = "\n";
			} else {
				seperateString = "|";
			}

			sheet = wb.createSheet("Export");
			// Fills attributesList with the starting columns before any entry is read.
			CommonUtil.setAttributeList(exportDNFlag,attributesList , sqlExport,
					pageObject, exportOperationalAttributes, connectionDO);
		} catch (FileNotFoundException fe) {
			displayError(fe, "Error Occured");

		} catch (Exception e) {
			displayError(e, "Error Occured");

		}
	}

	/**
	 * Writes the header row, saves the workbook to the export file and then releases everything
	 * through closeAll.
	 */
	public void doAfter() {
		try {
			if (!parent.isDisposed()) {
				parent.getDisplay().syncExec(new Runnable() {
					public void run() {
						label_2.setText("Finalizing Export, Please wait....");
						parentProgressBar.setSelection(max - 4);
					}
				});
			}
			// Header row is written last because the attribute list grows while entries are processed
			row = sheet.createRow((short) 0);

			// Every name collected while the entries were processed becomes a bold, wrapped header
			// cell, and each column is then sized to its contents.
			for(int i = 0;i<attributesList.size();i++){
				cell = row.createCell((short) i);
				cell.setCellStyle(hs);
				cell.setCellValue(attributesList.get(i).toString());
				sheet.autoSizeColumn(cell.getCellNum());
			}

			// fileOut and out are nulled once closed, so the finally block and closeAll do not
			// close them again.
			wb.write(fileOut);
			fileOut.close();
			fileOut = null;
			wb = null;
			out.close();
			out = null;
		} catch (BufferOverflowException e) {
			Exception ee = new Exception(
					"Unable to convert some characters while exporting the records - " + e.getMessage(), e);
			displayError(ee, "Unable to create Excel file", true);
		} catch (java.nio.charset.CoderMalfunctionError e) {
			Exception ee = new Exception(
					"Unable to convert some characters while exporting the records - " + e.getMessage(), e);
			displayError(ee, "Unable to create Excel file", true);
		} catch (Exception e) {
			displayError(e, "Error Occured");

		} finally {
			try {
				try {
					if (fileOut != null) {
						fileOut.close();
					}
					fileOut = null;
				} catch (Exception e) {

				}
				row = null;
				cell = null;
				sheet = null;
				wb = null;
				closeAll();
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Turns one entry into one sheet row. Each attribute's values are rendered according to the
	 * kind of attribute, joined with seperateString, stored in map, and then written in
	 * attributesList column order.
	 */
	public String processForAllAtributes(LDAPEntry nextEntry) throws LDAPException {
		map.clear();
		String attributeValue = "";
		String attributes = "";
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		if (exportDNFlag) {
			map.put("dn", nextEntry.getDN());
		}
		LDAPAttribute attribute;
		String attributeName;
		Enumeration allValues;
		while (allAttributes.hasNext()) {
			attribute = (LDAPAttribute) allAttributes.next();
			attributeName = attribute.getName().toLowerCase();
			// Binary attributes other than passwords go through image or certificate rendering.
			// Any other binary attribute becomes a quoted {Binary Data} placeholder.
			if (CreateAttributeList.checkForBinaryEditorNoPassword(attributeName)) {
				if (CreateAttributeList.checkForImageEditor(attributeName) && attribute.getByteValues() != null) {
					allValues = attribute.getByteValues();

					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							try {
								attributes = attributes + CommonUtil.getImageInfo((byte[]) allValues.nextElement());
								if (allValues.hasMoreElements()) {
									attributes = attributes + seperateString;
								}
							} catch (Exception e) {
								// A failure replaces all text gathered so far for this attribute.
								// Later values are still appended after the placeholder.
								attributes = "{Binary Data}";
							}

						}
					}
					allValues = null;

				} else if (CreateAttributeList.checkForCertEditor(attributeName)
						&& attribute.getByteValues() != null) {
					allValues = attribute.getByteValues();
					if (allValues != null) {
						while (allValues.hasMoreElements()) {
							try {
								attributes = attributes
										+ CommonUtil.getCertificateInfo((byte[]) allValues.nextElement());
								if (allValues.hasMoreElements()) {
									attributes = attributes + seperateString;
								}
							} catch (Exception e) {
								attributes = "{Binary Data}";
							}
						}
					}
					allValues = null;

				} else {
					attributes = "\"{Binary Data}\"";
				}
			} else if (CreateAttributeList.checkForSidorGUIDEditor(attributeName)) {
				allValues = attribute.getByteValues();
				if (allValues != null) {
					while (allValues.hasMoreElements()) {

						attributes = attributes + DateConverter
								.converSidGUID((byte[]) allValues.nextElement(), attributeName,
										false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (allValues.hasMoreElements()) {
							attributes = attributes + seperateString;
						}
					}
				}
				allValues = null;
			} else {
				allValues = attribute.getStringValues();
				if (allValues != null) {
					while (allValues.hasMoreElements()) {

						attributes = attributes + DateConverter
								.convertDates(attributeName, (String) allValues.nextElement(),
										true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (allValues.hasMoreElements()) {
							attributes = attributes + seperateString;
						}
					}

				}
				allValues = null;
			}

			map.put(attributeName, attributes);
			
			// A name seen for the first time becomes a new last column. Earlier rows have no cell
			// there, and the header written in doAfter still covers it.
			if(!attributesList.contains(attributeName)){
				attributesList.add(attributeName);
			}
			attributes = "";

		}
		allAttributes = null;
		// The row index is passed as an int, so rows past the short range do not wrap around.
		row = sheet.createRow(rowNumber);
		// Every known column gets a cell, with an empty string where this entry lacks the
		// attribute.
		for (int i = 0; i < attributesList.size(); i++) {
			cell = row.createCell((short) i);
			cell.setCellStyle(cs);
			if(map.get(attributesList.get(i)) != null && !(map.get(attributesList.get(i))).equals("")){
			cell.setCellValue(map.get(attributesList.get(i)).toString());
			// The stored length is replaced only when the new value is shorter. Lengths 12 then 8
			// then 20 leave 8.
			if(lengthMap.containsKey(attributesList.get(i)) ){
				if(((Integer)lengthMap.get(attributesList.get(i))).intValue() > map.get(attributesList.get(i)).toString().length()){
					lengthMap.put(attributesList.get(i),map.get(attributesList.get(i)).toString().length());
				}
			}else{
				lengthMap.put(attributesList.get(i),map.get(attributesList.get(i)).toString().length());
			}
			}else{
				cell.setCellValue("");
			}
		}
		// The row index moves on only after the whole row is written.
		rowNumber++;

		attributeValue = null;
		attributes = null;

		String entryDN = nextEntry.getDN();

		entryDN = null;
		return "Processed " + selection + " : " + entryDN;
	}

	/**
	 * Closes both outputs and drops the workbook objects. It also nulls attributesList and
	 * lengthMap, so no more entries can be processed after it runs.
	 */
	public void closeAll() {

		try {
			if (out != null) {
				out.close();
			}
			out = null;
			try {
				if (fileOut != null) {
					fileOut.close();
				}
				fileOut = null;
			} catch (Exception e) {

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
	 * Clears the paging cookie and drops the control.
	 */
	public void close() {
		if (prc != null) {
			prc.setCookie(null);
			prc = null;
		}
	}

	/**
	 * Only sets the shared flag; the worker sees it at its next check. Setting the label means
	 * this must run on the UI thread.
	 */
	public void cancel() {
		auditExportDialogPdf.workerCancelled = true;
		label_2.setText("Canceling Operation, please wait .....");
		label_2.setText("");
	}

	/**
	 * Marks the batch cancelled and closes the text writer. The output stream and workbook are
	 * left to closeAll.
	 */
	public void processClose() {
		auditExportDialogPdf.workerCancelled = true;
		if (out != null) {
			try {
				out.close();
			} catch (Exception e) {

			}
			out = null;
		}

		connectionDO = null;
		connectionArray = null;

	}

	/**
	 * Runs on the UI thread and waits for it. It clears paging state, closes the files and
	 * refreshes the connection. When this export is the batch's last one, it adds the status
	 * composite so the dialog finishes even on cancel.
	 */
	public void closeForCancelled() {

		parent.getDisplay().syncExec(new Runnable() {
			public void run() {

				if (prc != null) {
					prc.setCookie(null);
				}
				advLdapBrowser.setConnectionConstraint();
				prc = null;
				closeAll();
				try {
					AdvLdapConnection.RefreshConnection();
				} catch (Exception e) {
					e.printStackTrace();

				}
				if(lastElement){
					  auditExportDialogPdf.addStatusComposite(true);
					  }
			}
		});
	}
}
