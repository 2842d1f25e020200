/*
 * Collects LDAP entries through paged searches and writes them as one table in a PDF file, with
 * progress and errors shown in SWT widgets. When the browser's domain controller list has more
 * than two names, the same search runs against each listed controller after the first. The
 * per-server lists are then folded together by DN, and two values for the same attribute are
 * merged by keeping the larger or the smaller one. The constructor starts a background thread, and
 * the export relies on this order: beforeOperations opens the document and fills columnNames,
 * createHeaderRow builds pdfTable, processForAllAtributes adds one row per entry, and doAfter adds
 * the table and closes the file. Widget updates are posted to the display thread through small
 * runnable classes that receive this object, and every search loop polls the cancel flag on
 * exportDialog.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.SidGuidConverter;
import com.britefen.wizarddos.ConnectionDO;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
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

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Holds the export state shared by the worker thread and the display runnables: the open document,
 * the table being filled, the column list and the running row count.
 */
public class PdfExportProgressMultiDNAudit {
	
	/**
	 * Search loops test whether this bar is disposed, so disposing it ends a running search at the
	 * next entry or page.
	 */
	public ProgressBar parentProgressBar = null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Replaced in the constructor by the connection's entry count limit plus 10, so a limit of
	 * "500" gives 510.
	 */
	int countLimit = 10;
	Shell shell;
	/**
	 * Running row number. processForAllAtributes pre-increments it for each "#" cell, so the first
	 * row shows 1, and it is passed to the progress updates.
	 */
	int processedCount = 0;
	/**
	 * Values of the current entry, keyed by lower-cased attribute name. It is cleared at the start
	 * of each row, and closeAll sets it to null.
	 */
	private HashMap attributeValues = new HashMap();
	/**
	 * Ordered, lower-cased column names. The header row and every data row walk it in the same
	 * order, and "#" marks the row number column.
	 */
	private ArrayList columnNames = new ArrayList();
	/**
	 * Starts at 1 and grows by one for each written row.
	 */
	private int rowCount = 1;
	/**
	 * Read from the connection settings. When false, attributes named dn in any case get no column
	 * and no cell.
	 */
	private boolean exportDn = false;

	// make sure the preferences singleton is loaded
	{
		// Instance initialisers run before the constructor body, so the preferences are in place
		// before createContents reads font sizes from them.
		ReadWriteFileSingleton.instance();
	}

	public JndiLdapConnection jndiLdapConnection = null;
	/**
	 * Passed to CommonUtil.setAttributeListPdf when the columns are chosen; the constructor sets
	 * it to true.
	 */
	boolean searchEnabled = false;

	public LDAPMessage msg;

	/**
	 * Provides the search base in the constructor and is passed on when the column list is built.
	 */
	PageObject pageObject;

	/**
	 * Shared cursor for the current search. Each search method sets it to null before starting and
	 * again after finishing.
	 */
	LDAPSearchResults searchResults = null;
	String searchFilter;

	/**
	 * Carries the paging cookie between pages. Each paged search method reloads it from
	 * AdvLdapMainApp.getPrc() at the start and sets it to null at the end.
	 */
	LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	public HashMap lengthMap = new HashMap();
	/**
	 * Joins several values of one attribute inside a single cell, one value per line.
	 */
	private String valueSeparator = "\n";
	public String[] additionalControls;
	/**
	 * Created and opened by beforeOperations, filled and closed by doAfter. doAfter and closeAll
	 * set it to null, so a second close is skipped.
	 */
	private Document pdfDocument = null;

	/**
	 * Its workerCancelled flag is the cancel signal: cancel and processClose set it, and the
	 * search loops and domain controller loops test it.
	 */
	AuditExportDialogPdf exportDialog;
	int entryTotal = 0;
	/**
	 * Largest number of attributes found on a single entry by the search methods; it only grows
	 * across searches.
	 */
	private int maxAttributeCount = 0;
	/**
	 * Taken from the page object. ChildListForNullParent treats an empty value or "RootDSE" as
	 * having no base.
	 */
	public String searchBase;
	Label progressLabel;
	/**
	 * The fonts and colours below are assigned in createContents before the worker thread starts.
	 */
	private Font textFont;
	private Font headingFont;
	private Color headerBackground;
	private String keywords = "";
	private Color borderColor;
	/**
	 * Passed to CommonUtil.setAttributeListPdf when the columns are chosen.
	 */
	private boolean attributeListFlag;
	boolean searchResultLabel;
	/**
	 * When lists from several domain controllers are merged, decides whether the larger (true) or
	 * the smaller (false) of two values for the same attribute is kept.
	 */
	private boolean useMaxValue = false;
	/**
	 * Created in the constructor from Display.getCurrent() and handed to each attribute-list
	 * builder. The constructor therefore has to run on the SWT user-interface thread, where that
	 * call returns a display.
	 */
	private GC graphicsContext;
	/**
	 * Document metadata written by doAfter. TITLE is also the page header text set in
	 * beforeOperations, and the constructor overwrites TITLE and SUBJECT.
	 */
	public String TITLE = "All Groups & Their Direct And Indirect Members (Nested)";
	public String AUTHOR = AdvLdapMainApp.shellHeading;
	public String SUBJECT = "Nested Members";
	public String KEYWORD = "";
	public String CREATOR = AdvLdapMainApp.shellHeading;
	ProgressBar childProgressBar;
	/**
	 * Built by createHeaderRow with one column per name in columnNames, given one row of cells per
	 * entry by processForAllAtributes, and added to the document as a whole in doAfter.
	 */
	private PdfPTable pdfTable = null;
	int sizeLimit = 0;
	String windowTitle;
	Label statusLabel;
	Object[] cachedItems = null;
	/**
	 * Login-age choices; the constructor names the report after the first true flag in this order.
	 */
	boolean notLoggedIn7Days = false;
	boolean notLoggedIn30Days = false;
	boolean notLoggedIn60Days = false;
	boolean notLoggedIn90Days = false;
	boolean notLoggedIn120Days = false;
	boolean notLoggedIn150Days = false;
	boolean notLoggedIn180Days = false;
	boolean neverLoggedOn = false;

	/**
	 * Stores the widgets, connection settings and report choices, then starts the export as its
	 * last step by calling createContents. Every field the worker reads must therefore be assigned
	 * before that call. The title and subject passed in are kept only when no login-age flag is
	 * true.
	 */
	public PdfExportProgressMultiDNAudit(Object pageObject, ConnectionDO connectionDO2, Shell shell,
			AdvLdapBrowser advLdapBrowser, boolean searchEnabled, String[] additionalControls, String keywords,
			boolean attributeListFlag, ProgressBar parentProgressBar, Label progressLabel, boolean searchResultLabel,
			AuditExportDialogPdf exportDialog, int sizeLimit,  ProgressBar childProgressBar,
			String windowTitle, Label statusLabel, String title, String subject, 
			boolean useMaxValue, 
			boolean notLoggedIn7Days, boolean notLoggedIn30Days, boolean notLoggedIn60Days, boolean notLoggedIn90Days,
			boolean notLoggedIn120Days, boolean notLoggedIn150Days, boolean notLoggedIn180Days, boolean neverLoggedOn) {

		this.connectionDO = connectionDO2;
		
		TITLE = title;
		SUBJECT = subject;
		
		this.shell = shell;
		this.advLdapBrowser = advLdapBrowser;
		this.parentProgressBar = parentProgressBar;
		graphicsContext = new GC(Display.getCurrent());
		this.useMaxValue = useMaxValue;
		this.connectionDO = connectionDO2;
		this.shell = shell;
		this.statusLabel = statusLabel;
		this.searchEnabled = true;
		this.searchResultLabel = searchResultLabel;
		this.childProgressBar = childProgressBar;
		this.sizeLimit = sizeLimit;
		this.windowTitle = windowTitle;
		this.progressLabel = progressLabel;
		// The pageObject argument has to be a PageObject, otherwise this cast throws
		// ClassCastException; its search base is read straight away.
		this.pageObject = (PageObject) pageObject;
		this.searchBase = this.pageObject.getSearchBase();
		this.exportDialog = exportDialog;
		this.attributeListFlag = attributeListFlag;
		this.additionalControls = additionalControls;

		// Integer.parseInt throws NumberFormatException when the configured limit is empty or not
		// a number, so construction fails before any thread starts. Example: "500" gives 510.
		countLimit = (Integer.parseInt(connectionDO2.getEntryCountLimit())) + 10;

		this.exportDn = connectionDO2.isExportDN();
		this.keywords = keywords;
		
		this.notLoggedIn7Days = notLoggedIn7Days;
		this.notLoggedIn30Days = notLoggedIn30Days;
		this.notLoggedIn60Days = notLoggedIn60Days;
		this.notLoggedIn90Days = notLoggedIn90Days;
		this.notLoggedIn120Days = notLoggedIn120Days;
		this.notLoggedIn150Days = notLoggedIn150Days;
		this.notLoggedIn180Days = notLoggedIn180Days;
		this.neverLoggedOn = neverLoggedOn;
		
		// Only the first true flag counts. With both notLoggedIn30Days and notLoggedIn90Days set,
		// the report is titled "Not Logged in 30 Days".
		if (notLoggedIn7Days) {
			TITLE = "Not Logged in 7 Days";
			SUBJECT = "Not Logged in 7 Days";
		}
		else if (notLoggedIn30Days) {
			TITLE = "Not Logged in 30 Days";
			SUBJECT = "Not Logged in 30 Days";
		}
		else if (notLoggedIn60Days) {
			TITLE = "Not Logged in 60 Days";
			SUBJECT = "Not Logged in 60 Days";
		}
		else if (notLoggedIn90Days) {
			TITLE = "Not Logged in 90 Days";
			SUBJECT = "Not Logged in 90 Days";
		}
		else if (notLoggedIn120Days) {
			TITLE = "Not Logged in 120 Days";
			SUBJECT = "Not Logged in 120 Days";
		}
		else if (notLoggedIn150Days) {
			TITLE = "Not Logged in 150 Days";
			SUBJECT = "Not Logged in 150 Days";
		}
		else if (notLoggedIn180Days) {
			TITLE = "Not Logged in 180 Days";
			SUBJECT = "Not Logged in 180 Days";
		}
		else if (neverLoggedOn) {
			TITLE = "Never Logged On";
			SUBJECT = "Never Logged On";
		}

		createContents();
	}

	/**
	 * Reads font sizes from the PDF preferences and sets the header and border colours. It then
	 * hands this object to a new thread that runs the export.
	 */
	protected void createContents() {

		textFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size,
				Font.NORMAL);
		FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size,
				Font.BOLD);
		headingFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().heading_text_size,
				Font.BOLD);
		headerBackground = new Color(233, 237, 246);
		borderColor = new Color(155, 155, 155);

		// the export itself runs on a background thread
		PdfExportProgressMultiDNAuditExportRunnable task = new PdfExportProgressMultiDNAuditExportRunnable(this);
		// From here on the export runs on the worker thread, and the constructor returns without
		// waiting for it.
		Thread thr = new Thread(task);
		thr.start();
	}

	/**
	 * Returns the report entries for one search. When the domain controller list has more than two
	 * names, each controller from index 1 on that is not marked as not responding is connected in
	 * turn, searched with ChildListForReportsArrayList, and disconnected. The per-server lists are
	 * then folded with returnComparedList and renumbered from 1. Otherwise a single search runs on
	 * the current connection. The browser's connection and settings are swapped during the loop
	 * and put back afterwards; an exception also puts them back and yields null.
	 */
	public Object[] createListForReports(String searchBase, int searchScope, String actualSearchFilter,
			String[] attributeArray, boolean attribsOnly) {

		Object[] os = null;
		LDAPConnection tempConnection = null;
		ConnectionDO tempConnectionDO = null;
		try {
			// The current connection is kept so it can be put back after the loop points conn at
			// each controller in turn.
			tempConnection = (LDAPConnection) AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
			AdvLdapConnection advLdapConnection = new AdvLdapConnection();

			tempConnectionDO = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
	
			// A copy replaces the browser's settings, so setHostName below changes the copy and
			// the kept object can be restored unchanged.
			AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = tempConnectionDO.clone();

			// with several domain controllers every one of them is searched and the results are merged
			if ((AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null) && (AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)) {
				ArrayList dcsSearch = new ArrayList();
				for (int dcsCount = 1; dcsCount < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; dcsCount++) {
					// On cancellation the original connection and settings are put back before
					// leaving the loop; lists gathered so far are still merged below.
					if (exportDialog.workerCancelled) {
						AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = tempConnectionDO;
						AdvLdapMainApp.currentAdvLdapBrowser.conn = tempConnection;
						break;
					} else {
						updateProgressBarForMultiDCConnection(dcsCount, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount]);
						
						// Controllers already listed in AdvLdapMainApp.dcsNotRespondingList are
						// skipped without a connection attempt.
						if (!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount])) {
							AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount]);
							try {
								// Each controller's connection is opened from the copied settings,
								// which now carry that controller's host name.
								AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO, false, null, false, false);
								updateProgressBarDisconnectForMultiDCConnection(dcsCount, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount]);
								ArrayList itemsListList = ChildListForReportsArrayList(searchBase, searchScope, actualSearchFilter, attributeArray, attribsOnly);
								dcsSearch.add(itemsListList);

								AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
							} catch (LDAPException e1) {
								// Only a connection error marks the controller as not responding.
								// Other LDAP errors drop this controller's results for this search
								// alone.
								if (e1.getResultCode() == e1.CONNECT_ERROR) {
									if (!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount])) {
										AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount]);
									}
								}
								
								if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null) {
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
									AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
								}
								e1.printStackTrace();
							} finally {
								// After a successful search conn is already null, so this acts
								// only when a connection is still open.
								if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								
							}
						}
					}
				}
				// Runs after the loop ends, whether by completion or by cancellation, so the
				// browser gets its own connection and settings back.
				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = tempConnectionDO;
				AdvLdapMainApp.currentAdvLdapBrowser.conn = tempConnection;

				Iterator dcsIterator = dcsSearch.iterator();

				ArrayList comparedList = null;

				while (dcsIterator.hasNext()) {
					ArrayList listToCompare = (ArrayList) dcsIterator.next();
					// Folds the lists left to right. The first call has comparedList null and
					// returns the first list unchanged; each further list is merged into the
					// running result. For example, lists A, B and C give merge(C, merge(B, A)).
					comparedList = returnComparedList(listToCompare, comparedList, useMaxValue);
				}

				// When no controller returned a list, comparedList is still null here. The
				// resulting exception is caught below, and the method returns null.
				Iterator iterate = comparedList.iterator();

				int i = 1;

				while (iterate.hasNext()) {
					ReportsDO itr = (ReportsDO) iterate.next();
					// Merged entries are numbered 1, 2, 3 and so on, in their final list order.
					itr.setNumber(i++);
				}

				ReportsDO[] rdos = new ReportsDO[comparedList.size()];

				comparedList.toArray(rdos);

				return rdos;
			} else {
				os = ChildListForReports(searchBase, searchScope, actualSearchFilter, attributeArray, attribsOnly);

				return os;
			}

		} catch (Exception e1) {
			if (tempConnectionDO != null) {
				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = tempConnectionDO;
				AdvLdapMainApp.currentAdvLdapBrowser.conn = tempConnection;
			}
			e1.printStackTrace();
		}

		return null;

	}

	/**
	 * Gives each column a relative width based on its name and the column count, then adds one
	 * shaded header cell per column. Three or fewer columns use one width set, four or five a
	 * second, and six or more a third. Membership attributes are widest and "#" is narrowest.
	 */
	public void createHeaderRow() {
		float[] width = new float[columnNames.size()];
		Iterator iterator = columnNames.iterator();

		int i = 0;
		int colsCount = columnNames.size();
		// Widths are proportions, not points. For "#", "dn" and "member" the weights 3, 40 and 50
		// sum to 93, so "#" takes about 3 percent of the table.
		if (colsCount <= 3) {
			while (iterator.hasNext()) {
				String keyStr = (String) iterator.next();
				if (keyStr.equals("#"))
					width[i] = 3f;
				else if (keyStr.equalsIgnoreCase("primaryGroupID"))
					width[i] = 10f;
				else if (keyStr.equalsIgnoreCase("sAMAccountName"))
					width[i] = 10f;
				else if (keyStr.equalsIgnoreCase("dn"))
					width[i] = 40f;
				else if (keyStr.equalsIgnoreCase("member") || keyStr.equalsIgnoreCase("memberOf")
						|| keyStr.equalsIgnoreCase("uniqueMember") || keyStr.equalsIgnoreCase("memberURL"))
					width[i] = 50f;
				else
					width[i] = 20f;
				i++;
			}
		}
		else if ((colsCount > 3) && (colsCount <= 5)) {
			while (iterator.hasNext()) {
				String keyStr = (String) iterator.next();
				if (keyStr.equals("#"))
					width[i] = 2f;
				else if (keyStr.equalsIgnoreCase("dn"))
					width[i] = 20f;
				else if (keyStr.equalsIgnoreCase("primaryGroupID"))
					width[i] = 10f;
				else if (keyStr.equalsIgnoreCase("sAMAccountName"))
					width[i] = 10f;
				else if (keyStr.equalsIgnoreCase("member") || keyStr.equalsIgnoreCase("memberOf")
						|| keyStr.equalsIgnoreCase("uniqueMember") || keyStr.equalsIgnoreCase("memberURL"))
					width[i] = 45f;
				else
					width[i] = 15f;
				i++;
			}
		}
		else {
			while (iterator.hasNext()) {
				String keyStr = (String) iterator.next();
				if (keyStr.equals("#"))
					width[i] = 3f;
				else if (keyStr.equalsIgnoreCase("dn"))
					width[i] = 30f;
				else if (keyStr.equalsIgnoreCase("primaryGroupID"))
					width[i] = 10f;
				else if (keyStr.equalsIgnoreCase("sAMAccountName"))
					width[i] = 10f;
				else if (keyStr.equalsIgnoreCase("member") || keyStr.equalsIgnoreCase("memberOf")
						|| keyStr.equalsIgnoreCase("uniqueMember") || keyStr.equalsIgnoreCase("memberURL"))
					width[i] = 40f;
				else
					width[i] = 10f;
				i++;
			}
		}
		
		// The table's column count comes from the array length, so each row needs exactly
		// columnNames.size() cells to stay aligned under the headings.
		pdfTable = new PdfPTable(width);
		// The table spans 99 percent of the space between the margins and starts at the left.
		pdfTable.setWidthPercentage(99.0f);
		pdfTable.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);

		iterator = columnNames.iterator();

		while (iterator.hasNext()) {
			String keyStr = (String) iterator.next();
			PdfPCell cell = new PdfPCell(new Phrase(new Chunk(keyStr, headingFont)));
			cell.setBackgroundColor(headerBackground);
			cell.setBorderColor(borderColor);
			if (keyStr.equals("#"))
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			pdfTable.addCell(cell);
		}
	}

	/**
	 * Fills columnNames from the connection settings and creates the document with the page size
	 * and margins from the PDF preferences. It then attaches a writer to the export file with a
	 * page header showing TITLE, and opens the document. On a writer or file error the message is
	 * printed and the document is closed.
	 */
	public void beforeOperations() {
		Rectangle pdfPageSize = CommonUtil.getPDFPageSize();

		CommonUtil.setAttributeListPdf(exportDn, columnNames, searchEnabled, pageObject, attributeListFlag,
				this.connectionDO);

		pdfDocument = new Document(pdfPageSize, ReadWriteFileSingleton.getPdfPreferences().print_margin_left,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_right,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_top,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);
		try {
			// The file named by the connection settings is created or overwritten here;
			// FileOutputStream throws FileNotFoundException, an IOException, when it cannot be
			// opened.
			final PdfWriter writer = PdfWriter.getInstance(pdfDocument, new FileOutputStream(connectionDO.getExportFileName()));
			TableHeader header = new TableHeader();
			// headerText is set on the class, not on the header instance, so it must be assigned
			// before the document opens and the first page starts.
			TableHeader.headerText = this.TITLE;
			writer.setPageEvent(header);
			// The document is opened after the page event is attached, so the first page also gets
			// the header.
			pdfDocument.open();
		} catch (final DocumentException de) {
			de.printStackTrace();
			System.err.println(de.getMessage());
			pdfDocument.close();
		} catch (final IOException ioe) {
			System.err.println(ioe.getMessage());
			pdfDocument.close();
		}
	}

	/**
	 * All three error helpers print the stack trace and then run a dialog runnable on the display
	 * thread with syncExec, so the worker waits until that runnable returns. They differ only in
	 * the runnable used.
	 */
	public void displayError(final Exception e, final String errorTitle, boolean isFatal) {
		e.printStackTrace();
		Display.getDefault().syncExec(new PdfExportProgressMultiDNAuditShowErrorRunnable(this, e, errorTitle));
	}

	public void displayError(final Exception e, final String errorTitle) {
		e.printStackTrace();
		Display.getDefault().syncExec(new PdfExportProgressMultiDNAuditDisplayErrorRunnable(this, e, errorTitle));
	}

	public void displayErrorNoClose(final Exception e, final String errorTitle) {
		e.printStackTrace();
		Display.getDefault().syncExec(new PdfExportProgressMultiDNAuditDisplayErrorNoCloseRunnable(this, e, errorTitle));
	}

	/**
	 * Finishes the export while the shell still exists. A finalizing runnable runs on the display
	 * thread, the filled table is added, and a numbered footer and the title, author, subject,
	 * keywords and creator are set. The document is then closed and a file-created runnable runs.
	 * Character-conversion failures are reported with their own message, and the finally block
	 * closes and drops the document whatever happened.
	 */
	public void doAfter() {

		try {
			if (!shell.isDisposed()) {
				shell.getDisplay().syncExec(new PdfExportProgressMultiDNAuditFinalizingRunnable(this));

				// All rows stay in memory until this single add writes the table.
				pdfDocument.add(pdfTable);

				// The true argument makes iText append the page number after "page: ".
				HeaderFooter footer = new HeaderFooter(new Phrase("page: "), true);
				footer.setAlignment(HeaderFooter.ALIGN_RIGHT);
				pdfDocument.setFooter(footer);

				pdfDocument.addTitle(TITLE);
				pdfDocument.addAuthor(AUTHOR);
				pdfDocument.addSubject(SUBJECT);
				pdfDocument.addKeywords(keywords);
				pdfDocument.addCreator(CREATOR);

				pdfDocument.close();

				shell.getDisplay().syncExec(new PdfExportProgressMultiDNAuditFileCreatedRunnable(this));
			}
		} catch (BufferOverflowException be) {
			displayError(new Exception("Unable to convert some characters while exporting the records - " + be.getMessage(), be), "Unable to create Pdf file", true);
		} catch (CoderMalfunctionError ce) {
			displayError(new Exception("Unable to convert some characters while exporting the records - " + ce.getMessage(), ce), "Unable to create Pdf file", true);
		} catch (Exception e) {
			displayError(e, "Error Occured");
		} finally {
			// The null check keeps a document that was already dropped from being closed again,
			// and setting the field to null lets a later closeAll skip it.
			try {
				if (pdfDocument != null)
					pdfDocument.close();
				pdfDocument = null;
			}
			catch (Exception cloe) {
				// the document could not be closed, nothing more to do
			}
		}
	}

	/**
	 * Closes the document if it is still open and drops the column list and value map. After this,
	 * processForAllAtributes and generateAttributeList can no longer be used on this object.
	 */
	public void closeAll() {
		try {
			if (pdfDocument != null)
				pdfDocument.close();
			pdfDocument = null;
		}
		catch (Exception cloe) {
			// the document could not be closed, nothing more to do
		}
		columnNames = null;
		attributeValues = null;
	}

	/**
	 * Appends the lower-cased name of each attribute of the entry to columnNames unless it is
	 * already there; dn is skipped unless exportDn is set. Example: attributes cn, CN and dn with
	 * exportDn false add just "cn".
	 */
	public void generateAttributeList(final ReportsDO reportsDO) {
		AdvLdapAttribute[] advLdapAttributes = reportsDO.getAdvLdapAttributeArray();

		for (int i = 0; i < advLdapAttributes.length; i++) {
			if ((exportDn || advLdapAttributes[i].attribute == null || (!(advLdapAttributes[i].attribute.equalsIgnoreCase("dn"))))
					&& !columnNames.contains(advLdapAttributes[i].attribute.toLowerCase())) {
				columnNames.add(advLdapAttributes[i].attribute.toLowerCase());
			}
		}
	}

	/**
	 * Builds one table row for an entry. The entry's values are gathered per lower-cased attribute
	 * name, with time attributes converted to text, and then one cell is added for each column in
	 * columnNames. Returns a status line made of "Processed", the row number and the entry's DN.
	 */
	public String processForAllAtributes(final ReportsDO reportsDO) {

		// The map is reused, so without clearing it, values from the previous entry would fill
		// this row's empty cells.
		attributeValues.clear();

		AdvLdapAttribute[] advLdapAttributes = reportsDO.getAdvLdapAttributeArray();

		String value = null;

		HashMap attributeDuplicatesMapForEntry = new HashMap();

		for (int i = 0; i < advLdapAttributes.length; i++) {
			if (advLdapAttributes[i].attribute != null && (!(attributeDuplicatesMapForEntry.containsKey(advLdapAttributes[i].attribute)))) {
				attributeDuplicatesMapForEntry.put(advLdapAttributes[i].attribute, 1);
			} else if (advLdapAttributes[i].attribute != null && (attributeDuplicatesMapForEntry.containsKey(advLdapAttributes[i].attribute))) {
				int count = (Integer) attributeDuplicatesMapForEntry.get(advLdapAttributes[i].attribute);
				attributeDuplicatesMapForEntry.put(advLdapAttributes[i].attribute, count + 1);
			}
		}
		ArrayList tempList = new ArrayList(attributeDuplicatesMapForEntry.values());

		for (final Iterator it = tempList.iterator(); it.hasNext();) {
			it.next();
		}

		// dn is left out unless exportDn is set, matching generateAttributeList.
		for (int i = 0; i < advLdapAttributes.length; i++) {
			if (exportDn || advLdapAttributes[i].attribute == null
					|| (!(advLdapAttributes[i].attribute.equalsIgnoreCase("dn")))) {
				String valueEditorType = AdvLdapMainApp.currentAdvLdapBrowser
						.getValueEditors(advLdapAttributes[i].attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				// A conversion applies only when binaryValue holds bytes and the value editor is
				// one of the time editors, or when the attribute is createTimeStamp or
				// modifyTimeStamp. A failed conversion gives an empty value.
				if (advLdapAttributes[i].binaryValue != null
						&& ((byte[]) advLdapAttributes[i].binaryValue).length > 0
						&& ((valueEditorType.equals("Generalized Time Editor"))
								|| (valueEditorType.equals("AD Time Editor"))
								|| (valueEditorType.equals("Unix Time Editor"))
								|| (valueEditorType.equals("Nano 100 Editor"))
								|| advLdapAttributes[i].attribute.equalsIgnoreCase("createTimeStamp") 
								|| advLdapAttributes[i].attribute.equalsIgnoreCase("modifyTimeStamp"))) {
					try

					{
						value = DateConverter.convertDates(advLdapAttributes[i].attribute,
								advLdapAttributes[i].value, true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);						
					} catch (Exception e) {
						e.printStackTrace();
						value = "";
					}
				} else {
					value = advLdapAttributes[i].value;
				}
				// values of multi-valued attributes are joined into one cell
				if (!(columnNames.contains(advLdapAttributes[i].attribute.toLowerCase()))) {
					columnNames.add(advLdapAttributes[i].attribute.toLowerCase());
				} else {
					// Example: member values "a" and then "b" leave "a", a line break and "b" in
					// the map, so the cell shows one value per line.
					String tempValue = (String) attributeValues.get(advLdapAttributes[i].attribute.toLowerCase());
					if ((tempValue != null) && (!(tempValue.equals(""))))
						value = tempValue + valueSeparator + value;
				}

				attributeValues.put(advLdapAttributes[i].attribute.toLowerCase(), value);
			}
		}
		String entryValue = null;
		// Cells follow columnNames order, the same order the header used, so values land under the
		// right heading.
		for (int i = 0; i < columnNames.size(); i++) {
			if (columnNames.get(i).equals("#")) {
				PdfPCell cell = new PdfPCell(new Phrase(new Chunk(String.valueOf(++processedCount), textFont)));
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setBorderColor(borderColor);
				pdfTable.addCell(cell);
			}
			else {
				// A missing or empty value still gets an empty cell, so the row keeps one cell per
				// column.
				entryValue = (attributeValues.get(columnNames.get(i)) != null && !(attributeValues.get(columnNames.get(i))
				.equals("")) ? attributeValues.get(columnNames.get(i)).toString() : "");
				PdfPCell cell = new PdfPCell(new Phrase(new Chunk(entryValue, textFont)));
				cell.setBorderColor(borderColor);
				pdfTable.addCell(cell);
			}
		}
		rowCount++;
		String dn = reportsDO.getDn();

		return "Processed " + processedCount + " : " + dn;
	}

	/**
	 * Sets the cancel flag and drops the connection settings; search loops stop at their next
	 * check.
	 */
	public void processClose() {
		exportDialog.workerCancelled = true;
		connectionDO = null;
	}

	/**
	 * Only sets the cancel flag. Running searches notice it at their next entry or page, and the
	 * domain controller loops notice it before their next server.
	 */
	public void cancel() {

		this.exportDialog.workerCancelled = true;
		progressLabel.setText("Canceling Operation, please wait .....");
		progressLabel.setText("");
	}

	/**
	 * Follows the same flow as createListForReports, but each controller is searched through
	 * ChildListForNullParentArrayList, and the single-server path uses ChildListForNullParent. A
	 * connection error that reaches the outer handler is rethrown to the caller; any other failure
	 * is printed and gives null.
	 */
	@SuppressWarnings("unchecked")
	public Object[] createListForMultiDCNullParent(String searchBase, int searchScope, String actualSearchFilter,
			String[] attributeArray, boolean attribsOnly) throws LDAPException {
		try {
			LDAPConnection tempConnection = (LDAPConnection) AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
			AdvLdapConnection advLdapConnection = new AdvLdapConnection();

			ConnectionDO tempConnectionDO = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
			
			AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = tempConnectionDO.clone();

			if ((AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null) && (AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)) {
				ArrayList dcsSearch = new ArrayList();
				for (int dcsCount = 1; dcsCount < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; dcsCount++) {
					if (exportDialog.workerCancelled) {
						AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = tempConnectionDO;
						AdvLdapMainApp.currentAdvLdapBrowser.conn = tempConnection;
						break;
					} else {
						updateProgressBarForMultiDCConnection(dcsCount, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount]);
						
						if (!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount])) {
							AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount]);
							try {
								AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO, false, null, false, false);
								updateProgressBarDisconnectForMultiDCConnection(dcsCount, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount]);
								ArrayList itemsListList = ChildListForNullParentArrayList(searchBase, searchScope, actualSearchFilter, attributeArray, attribsOnly);
								dcsSearch.add(itemsListList);

								AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
							} catch (LDAPException e1) {
								if (e1.getResultCode() == e1.CONNECT_ERROR) {
									if (!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount])) {
										AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[dcsCount]);
									}
								}
								
								if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null) {
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
									AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
								}
								e1.printStackTrace();
							} finally {
								if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								
							}
						}
					}
				}
				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = tempConnectionDO;
				AdvLdapMainApp.currentAdvLdapBrowser.conn = tempConnection;

				Iterator dcsIterator = dcsSearch.iterator();

				ArrayList comparedList = null;

				while (dcsIterator.hasNext()) {
					ArrayList listToCompare = (ArrayList) dcsIterator.next();
					comparedList = returnComparedList(listToCompare, comparedList, useMaxValue);
				}

				Iterator iterate = comparedList.iterator();

				int i = 1;

				while (iterate.hasNext()) {
					ReportsDO itr = (ReportsDO) iterate.next();
					itr.setNumber(i++);
				}

				ReportsDO[] rdos = new ReportsDO[comparedList.size()];

				comparedList.toArray(rdos);

				return rdos;
			} else {
				Object[] os = ChildListForNullParent(searchBase, searchScope, actualSearchFilter, attributeArray, attribsOnly);

				return os;
			}

		} catch (Exception e1) {
			if (e1 instanceof LDAPException)
				if (((LDAPException) e1).getResultCode() == LDAPException.CONNECT_ERROR)
					throw (LDAPException) e1;
			e1.printStackTrace();
		}
		return null;

	}
	/**
	 * Merges two entry lists by DN. A null list yields the other list unchanged. Otherwise
	 * loopList copies mainList into a new list, merging entries whose DN also appears in tempList,
	 * and a second pass over tempList adds entries found only there. Example: main X, Y and temp
	 * Y, Z give X, Y and Z with Y merged; the remove-then-add at the end of loopList decides by
	 * ReportsDO equality whether Y appears once.
	 */
	public ArrayList returnComparedList(ArrayList mainList, ArrayList tempList, boolean max) {

		if (tempList == null) {
			return mainList;
		} else if (mainList == null) {
			return tempList;
		} else {
			ArrayList mainTempList = new ArrayList();

			loopList(mainList, tempList, max, mainTempList);

			// Passing mainTempList as both lookup list and output works because loopList finishes
			// each scan of the lookup list before it changes the output.
			loopList(tempList, mainTempList, max, mainTempList);
			return mainTempList;
		}
	}

	// merges the attributes of entries found in both lists, keeping the larger or the smaller value
	public void loopList(ArrayList mainList, ArrayList tempList, boolean max, ArrayList exportList) {

		// Each entry of mainList is cloned into exportList. When tempList has an entry with the
		// same DN, the clone's attributes are rebuilt: first the entry's own attributes are merged
		// with same-named ones from the other entry, then the other entry's attributes are merged
		// in or appended. Two values that both parse as long are reduced to the larger or the
		// smaller according to max; otherwise text rules apply.
		AdvLdapAttribute[] advLdapAttributeArray = null;
		AdvLdapAttribute[] advLdapAttributeTempArray = null;

		ReportsDO rdo = null;
		ReportsDO tempRdo = null;

		for (Iterator i = mainList.iterator(); i.hasNext();) {
			rdo = (ReportsDO) i.next();
			// The merged attribute array is set on this clone, not on rdo.
			ReportsDO compareRdo = (ReportsDO) rdo.clone();
			boolean found = false;

			String dn = rdo.getDn();
			advLdapAttributeArray = rdo.getAdvLdapAttributeArray();

			for (Iterator j = tempList.iterator(); j.hasNext();) {
				tempRdo = (ReportsDO) j.next();
				// DNs are compared with equals and the first match wins, so "CN=a" and "cn=a"
				// count as different entries.
				if (tempRdo.getDn().equals(dn)) {
					found = true;
					break;
				}
			}
			if (found) {
				advLdapAttributeTempArray = tempRdo.getAdvLdapAttributeArray();

				ArrayList compareAttributesArrayList = new ArrayList();
				for (int l = 0; l < advLdapAttributeArray.length; l++) {
					// Value changes are made on this clone of the attribute.
					AdvLdapAttribute tempAdvLdapAttribute = (AdvLdapAttribute) advLdapAttributeArray[l].clone();
					boolean attributeFound = false;

					for (int m = 0; m < advLdapAttributeTempArray.length; m++) {
						// Only the first same-named attribute of the other entry is compared, so
						// for a multi-valued attribute each value here meets that one value.
						if (advLdapAttributeArray[l].attribute.equals(advLdapAttributeTempArray[m].attribute)) {
							try {
								// Example: "132" and "120" give "132" with max true and "120" with
								// max false. A value such as "abc" makes parseLong throw and sends
								// the pair to the text rules in the catch block.
								long intVal1 = Long.parseLong(advLdapAttributeArray[l].value);
								long intVal2 = Long.parseLong(advLdapAttributeTempArray[m].value);
								long maxLong = 0;
								if (max) {
									if (intVal1 > intVal2)
										maxLong = intVal1;
									else
										maxLong = intVal2;
								} else {
									if (!max)
										if (intVal1 < intVal2)
											maxLong = intVal1;
										else
											maxLong = intVal2;
								}
								tempAdvLdapAttribute.value = Long.toString(maxLong);
								String valueEditorType = null;
								if (((valueEditorType = AdvLdapMainApp.currentAdvLdapBrowser
										.getValueEditors(tempAdvLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName))
										.equals("Generalized Time Editor"))
										|| (valueEditorType.equals("AD Time Editor"))
										|| (valueEditorType.equals("Unix Time Editor"))
										|| (valueEditorType.equals("Nano 100 Editor")) 
										|| tempAdvLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") 
										|| tempAdvLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")) {
									// For time attributes the readable text goes into binaryValue,
									// while value keeps the chosen number.
									String tempStr = DateConverter.convertDates(tempAdvLdapAttribute.attribute,
											Long.toString(maxLong), false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
									if (tempStr != null)
										tempAdvLdapAttribute.binaryValue = tempStr.getBytes("UTF-8");
								}
								// addElementToList keys on the attribute name, so a second value
								// of the same attribute is merged into the first rather than
								// added.
								addElementToList(compareAttributesArrayList, tempAdvLdapAttribute);
							} catch (Exception nfe) {
								if ((tempAdvLdapAttribute.attribute.equals("lastLogon"))) {
									nfe.printStackTrace();
								}
								// values that are not numbers are compared as text, empty and "0" values give way
								String compareAttribute = advLdapAttributeArray[l].value;
								String tempAttribute = advLdapAttributeTempArray[m].value;
								String useString = null;
								// Example: "" or the text "null" against "abc" gives "abc", and
								// "0" against "abc" also gives "abc". "abd" against "abc" gives
								// "abd" with max true and "abc" with max false.
								if ((compareAttribute == null) || (compareAttribute.equals("")) || (compareAttribute.equals("null"))) {
									useString = tempAttribute;
								} else if ((tempAttribute == null) || (tempAttribute.equals("")) || (tempAttribute.equals("null"))) {
									useString = compareAttribute;
								} else if ((tempAttribute.equals("0")) && (compareAttribute != null)
										&& (!compareAttribute.equals("")) && (!compareAttribute.equals(null))
										&& (!compareAttribute.equals("0")))
									useString = compareAttribute;
								else if (((compareAttribute.equals("0")) && (tempAttribute != null) && (!tempAttribute.equals(""))
										&& (!tempAttribute.equals(null)) && (!tempAttribute.equals("0"))))
									useString = tempAttribute;
								else {
									if (max) {
										if (compareAttribute.compareTo(tempAttribute) > 0)
											useString = compareAttribute;
										else
											useString = tempAttribute;
									} else if (!max) {
										if (compareAttribute.compareTo(tempAttribute) > 0)
											useString = tempAttribute;
										else
											useString = compareAttribute;
									}
								}
								tempAdvLdapAttribute.value = useString;
								addElementToList(compareAttributesArrayList, tempAdvLdapAttribute);
							}
							attributeFound = true;
							break;
						}
					}
					// An attribute missing from the other entry is kept. For time attributes its
					// value is converted into binaryValue; a failed conversion leaves the cloned
					// binaryValue as it was.
					if (!attributeFound) {
						String valueEditorType = null;
						if (((valueEditorType = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(tempAdvLdapAttribute.attribute,
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName)).equals("Generalized Time Editor"))
								|| (valueEditorType.equals("AD Time Editor"))
								|| (valueEditorType.equals("Unix Time Editor"))
								|| (valueEditorType.equals("Nano 100 Editor"))
								|| tempAdvLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") 
								|| tempAdvLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")) {
							try {
								String tempStr = DateConverter.convertDates(tempAdvLdapAttribute.attribute,
										tempAdvLdapAttribute.value, false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								tempAdvLdapAttribute.binaryValue = tempStr.getBytes("UTF-8");
							} catch (Exception e) {
							}
						}
						addElementToList(compareAttributesArrayList, tempAdvLdapAttribute);
					}
				}
				// Snapshot of the attributes merged so far; the list itself keeps growing in the
				// second pass below.
				AdvLdapAttribute[] advLdapAttributeFinalArray = new AdvLdapAttribute[compareAttributesArrayList
						.size()];
				compareAttributesArrayList.toArray(advLdapAttributeFinalArray);

				// Second pass: each attribute of the other entry is checked against the snapshot.
				// Same-named ones are reduced again, and names found only there are added.
				for (int m = 0; m < advLdapAttributeTempArray.length; m++) {
					AdvLdapAttribute tempAdvLdapAttribute = (AdvLdapAttribute) advLdapAttributeTempArray[m].clone();
					boolean attributeFound = false;

					for (int l = 0; l < advLdapAttributeFinalArray.length; l++) {
						if ((advLdapAttributeTempArray[m].attribute).equals(advLdapAttributeFinalArray[l].attribute)) {
							try {
								long intVal1 = Long.parseLong(advLdapAttributeTempArray[m].value);
								long intVal2 = Long.parseLong(advLdapAttributeFinalArray[l].value);
								long maxLong = 0;
								if (max) {
									if (intVal1 > intVal2)
										maxLong = intVal1;
									else
										maxLong = intVal2;
								} else {
									if (!max)
										if (intVal1 < intVal2)
											maxLong = intVal1;
										else
											maxLong = intVal2;
								}
								tempAdvLdapAttribute.value = Long.toString(maxLong);
								AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(
										tempAdvLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								addElementToList(compareAttributesArrayList, tempAdvLdapAttribute);
							} catch (Exception nfe) {
								if ((tempAdvLdapAttribute.attribute.equals("lastLogon"))) {
									nfe.printStackTrace();
								}
								String compareAttribute = advLdapAttributeTempArray[m].value;
								String tempAttribute = advLdapAttributeFinalArray[l].value;
								String useString = null;
								// In this pass, text values are compared with compareTo alone,
								// without the empty and "0" rules of the first pass.
								if (max) {
									if (compareAttribute.compareTo(tempAttribute) > 0)
										useString = compareAttribute;
									else
										useString = tempAttribute;
								} else if (!max) {
									if (compareAttribute.compareTo(tempAttribute) > 0)
										useString = tempAttribute;
									else
										useString = compareAttribute;
								}
								tempAdvLdapAttribute.value = useString;
								addElementToList(compareAttributesArrayList, tempAdvLdapAttribute);
							}
							attributeFound = true;
							break;
						}
					}
					if (!attributeFound) {
						String valueEditorType = null;
						if ((valueEditorType = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(tempAdvLdapAttribute.attribute,
										AdvLdapMainApp.currentAdvLdapBrowser.connectionName)).equals("Generalized Time Editor")
										||  (valueEditorType.equals("AD Time Editor"))
										|| (valueEditorType.equals("Unix Time Editor"))
										|| (valueEditorType.equals("Nano 100 Editor"))
										|| tempAdvLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") 
										|| tempAdvLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")) {
							try {
								String tempStr = DateConverter.convertDates(tempAdvLdapAttribute.attribute,
										tempAdvLdapAttribute.value, false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								tempAdvLdapAttribute.binaryValue = tempStr.getBytes("UTF-8");
							} catch (Exception e) {
							}
						}
						addElementToList(compareAttributesArrayList, tempAdvLdapAttribute);
					}
				}
				AdvLdapAttribute[] advLdapAttributeFinalArray2 = new AdvLdapAttribute[compareAttributesArrayList
						.size()];
				compareAttributesArrayList.toArray(advLdapAttributeFinalArray2);

				// The clone now carries every attribute name found in either entry.
				compareRdo.setAdvLdapAttributeArray(advLdapAttributeFinalArray2);

				compareAttributesArrayList = null;
			}
			// An equal element is removed before adding, so at most one equal copy stays and it
			// moves to the end.
			if (exportList.contains(compareRdo))
				exportList.remove(compareRdo);
			exportList.add(compareRdo);
		}
	}

	/**
	 * Adds the attribute when no element has its name. Otherwise the existing element absorbs it
	 * through ifElementExistCompareAndAddToList, and the list size stays the same.
	 */
	public void addElementToList(ArrayList arrayList, AdvLdapAttribute advLdapAttribute) {
		boolean exists = false;
		for (Iterator i = arrayList.iterator(); i.hasNext();) {
			AdvLdapAttribute tempAdv = (AdvLdapAttribute) i.next();
			if (tempAdv.attribute.equals(advLdapAttribute.attribute)) {
				ifElementExistCompareAndAddToList(arrayList, advLdapAttribute);
				exists = true;
				break;
			}
		}
		if (!exists) {
			arrayList.add(advLdapAttribute);
		}
		arrayList.iterator();
	}

	/**
	 * Merges a value into the first element with the same name, in place. Two numbers keep the
	 * larger or the smaller according to useMaxValue, which is the value both merge callers pass
	 * as max. A time attribute that already has bytes also gets its converted text. If parsing
	 * fails, the strings are compared with compareTo. Example: existing "5" and new "12" give "12"
	 * when useMaxValue is true.
	 */
	public void ifElementExistCompareAndAddToList(ArrayList arrayList, AdvLdapAttribute advLdapAttribute) {

		for (Iterator i = arrayList.iterator(); i.hasNext();) {
			AdvLdapAttribute tempAdv = (AdvLdapAttribute) i.next();

			if (tempAdv.attribute.equals(advLdapAttribute.attribute)) {
				try {
					long intVal1 = Long.parseLong(tempAdv.value);
					long intVal2 = Long.parseLong(advLdapAttribute.value);
					long maxLong = 0;
					if (useMaxValue) {
						if (intVal1 > intVal2)
							maxLong = intVal1;
						else
							maxLong = intVal2;
					} else {
						if (!useMaxValue)
							if (intVal1 < intVal2)
								maxLong = intVal1;
							else
								maxLong = intVal2;
					}
					tempAdv.value = Long.toString(maxLong);
					String valueEditorType = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(
							tempAdv.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					if (tempAdv.binaryValue != null && ((byte[]) tempAdv.binaryValue).length > 0
							&& (valueEditorType.equals("Generalized Time Editor")
									|| (valueEditorType.equals("AD Time Editor"))
									|| (valueEditorType.equals("Unix Time Editor"))
									|| (valueEditorType.equals("Nano 100 Editor"))
									|| tempAdv.attribute.equalsIgnoreCase("createTimeStamp")
									|| tempAdv.attribute.equalsIgnoreCase("modifyTimeStamp"))) {
						String tempStr = DateConverter.convertDates(tempAdv.attribute, Long.toString(maxLong),
								false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						tempAdv.binaryValue = tempStr.getBytes("UTF-8");
					}
				} catch (Exception nle) {
					String tempAttribute = tempAdv.value;
					String tempAttribute2 = advLdapAttribute.value;
					String useStr = null;
					if (useMaxValue) {
						if (tempAttribute.compareTo(tempAttribute2) > 0)
							useStr = tempAttribute;
						else
							useStr = tempAttribute2;
					} else if (!useMaxValue) {
						if (tempAttribute.compareTo(tempAttribute2) > 0)
							useStr = tempAttribute2;
						else
							useStr = tempAttribute;
					}
					tempAdv.value = useStr;
				}
				break;
			}
		}
	}

	/**
	 * Searches every naming context of the root DSE, but only when neither the search base nor the
	 * connection has a base DN. With a configured base DN, that base DN is searched.
	 */
	@SuppressWarnings("unchecked")
	public Object[] ChildListForNullParent(String searchBase, int searchScope, String actualSearchFilter,
			String[] attributeArray, boolean attribsOnly) throws LDAPException {
		ArrayList results = new ArrayList();
		String str = null;
		// without a base DN the naming contexts of the root DSE are searched
		if ((searchBase == null || this.searchBase.equals("") || this.searchBase.equals("RootDSE"))
				&& (((str = advLdapBrowser.connectionDO.baseDn) == null) || str.equals(""))) {
			// Each naming context is searched in turn and the hits are appended: two contexts with
			// 3 and 4 matches give 7 entries.
			Object[] items = ChildListForRootDSE();
			for (int i = 0; i < items.length; i++) {
				LdapItem item = (LdapItem) items[i];
				Object[] os = ChildListForReports(item.getDn(), searchScope, actualSearchFilter, attributeArray, attribsOnly);

				for (int k = 0; k < os.length; k++) {
					results.add(os[k]);
				}
			}
		} else if (searchBase == null || this.searchBase.equals("") || this.searchBase.equals("RootDSE")) {
			// a configured base DN is searched in place of the naming contexts
			results.addAll(Arrays.asList(ChildListForReports(advLdapBrowser.connectionDO.baseDn, searchScope, actualSearchFilter, attributeArray, attribsOnly)));
		}
		// When the search base is set and is not "RootDSE", neither branch runs and the result is
		// empty.
		ReportsDO[] rdos = new ReportsDO[results.size()];

		results.toArray(rdos);

		return rdos;
	}

	@SuppressWarnings("unchecked")
	public ArrayList ChildListForNullParentArrayList(String searchBase, int searchScope, String actualSearchFilter,
			String[] attributeArray, boolean attribsOnly) throws LDAPException {
		// Makes the same choice of bases as ChildListForNullParent, but returns the list as is for
		// createListForMultiDCNullParent to merge.
		ArrayList results = new ArrayList();
		String str = null;
		if ((searchBase == null || this.searchBase.equals("") || this.searchBase.equals("RootDSE"))
				&& (((str = advLdapBrowser.connectionDO.baseDn) == null) || str.equals(""))) {
			Object[] items = ChildListForRootDSE();
			for (int i = 0; i < items.length; i++) {
				LdapItem item = (LdapItem) items[i];
				Object[] os = ChildListForReports(item.getDn(), searchScope, actualSearchFilter, attributeArray, attribsOnly);

				for (int k = 0; k < os.length; k++) {
					results.add(os[k]);
				}
			}
		} else if (searchBase == null || this.searchBase.equals("") || this.searchBase.equals("RootDSE")) {
			// a configured base DN is searched in place of the naming contexts
			results.addAll(Arrays.asList(ChildListForReports(advLdapBrowser.connectionDO.baseDn, searchScope, actualSearchFilter, attributeArray, attribsOnly)));
		}
		
		return results;
	}
	
	
	/**
	 * Runs a paged search of one base and returns the entries as ReportsDO objects numbered 0, for
	 * merging across controllers. An empty attribute list, or one containing "*" or objectclass,
	 * counts as a request for all attributes, and objectclass then stays among the entry's
	 * attributes.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList ChildListForReportsArrayList(String searchBase, int searchScope, String actualSearchFilter,
			String[] attributeArray, boolean attribsOnly) throws LDAPException {
		boolean getAttributesFromAllFilter = false;

		if ((attributeArray != null) && (attributeArray.length == 0))
			getAttributesFromAllFilter = true;
		else if ((attributeArray != null)) {
			for (int i = 0; i < attributeArray.length; i++) {
				if ((attributeArray[i].equals("*")) || (attributeArray[i].equalsIgnoreCase("objectclass"))) {
					getAttributesFromAllFilter = true;
					break;
				}
			}
		}

		// objectclass is always requested along with the selected attributes
		if (!getAttributesFromAllFilter) {
			ArrayList tempArrayList = new ArrayList();

			for (int i = 0; i < attributeArray.length; i++) {
				tempArrayList.add(attributeArray[i]);
			}
			// Example: ["cn", "mail"] becomes ["cn", "mail", "objectclass"]. With the flag false,
			// ChildAttributeListForReport drops objectclass again, so it gets no column.
			tempArrayList.add("objectclass");
			attributeArray = (String[]) tempArrayList.toArray(new String[tempArrayList.size()]);
		}
		ArrayList results = new ArrayList();
		searchResults = null;
		boolean first = true;
		int count = 0;

		pagedResultsControl = AdvLdapMainApp.getPrc();
		int entryLimit = 0;
		try {
			// A missing or non-numeric limit leaves 0.
			entryLimit = Integer.parseInt(this.connectionDO.getEntryCountLimit());
		} catch (Exception sle) {
			// no valid limit configured
		}
		do {
			// Each page repeats the same search. The constraints carry the paged-results control,
			// whose cookie asks the server for the next page.
			searchResults = AdvLdapMainApp.getCurrentConnection().search(searchBase, searchScope, actualSearchFilter,
					attributeArray, attribsOnly, AdvLdapBrowser.setConnectionConstraint(entryLimit, additionalControls, pagedResultsControl));
			while (searchResults.hasMore() && !exportDialog.workerCancelled && !parentProgressBar.isDisposed()) {
				LDAPEntry entry = null;
				try {
					entry = searchResults.next();
					// Progress is posted on the first entry and then whenever count % 50 == 1,
					// which means entries 1, 2, 52, 102 and so on, keeping display updates few.
					if (first || ((count % 50) == 1)) {
						updateProgressBar(processedCount, entry.getDN(), count);
						first = false;
					}
					count++;

					AdvLdapAttribute[] advLdapAttributes = null;
					// Builds the attribute list with this class's own method, whereas
					// ChildListForReports uses CommonUtil's version.
					if ((advLdapAttributes = ChildAttributeListForReport(entry, graphicsContext,
							getAttributesFromAllFilter)).length > maxAttributeCount) {
						maxAttributeCount = advLdapAttributes.length;
					}
					// Numbers stay 0 here; createListForReports renumbers the entries after
					// merging.
					results.add(new ReportsDO(entry.getDN(), advLdapAttributes, advLdapBrowser.getEntryType(entry), 0));

				} catch (LDAPException e) {
					// A failed entry is skipped. NO_SUCH_OBJECT errors, and any error when
					// advLdapBrowser.activeDirectoryFlag is set, are not printed; a size-limit
					// error reports the count reached.
					if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag)
						e.printStackTrace();
					if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
						updateErrorLabel(count);
				}
			} // while

			// continue with the next page while the server returns a cookie
			LDAPControl[] controls = searchResults.getResponseControls();
			// The cookie is cleared before the response controls are read, so a page without a
			// paged-results response ends the loop. Paging also stops on cancellation or when the
			// bar is disposed.
			if (pagedResultsControl != null)
				pagedResultsControl.setCookie(null);
			if (controls != null) {
				for (int l = 0; l < controls.length; l++) {
					if (controls[l] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse prrc = (LDAPPagedResultsResponse) controls[l];
						pagedResultsControl.setCookie(prrc.getCookie());
					}
				}
			}
		} while (pagedResultsControl != null && pagedResultsControl.getCookie()!=null && !parentProgressBar.isDisposed()
				&& !exportDialog.workerCancelled);
		// Clearing the cookie and the control leaves no paging state behind; the next search
		// reloads the control itself.
		searchResults = null;
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
		pagedResultsControl = null;
		advLdapBrowser.setConnectionConstraint();

		return results;
	}
	
	/**
	 * Runs a paged search of one base and returns a ReportsDO array; it serves the single-server
	 * path and each naming context. It differs from ChildListForReportsArrayList by using
	 * CommonUtil.ChildAttributeListForReport and by not reporting size-limit errors.
	 */
	public Object[] ChildListForReports(String searchBase, int searchScope, String actualSearchFilter,
			String[] attributeArray, boolean attribsOnly) throws LDAPException {
		boolean getAttributesFromAllFilter = false;
		if ((attributeArray != null) && (attributeArray.length == 0))
			getAttributesFromAllFilter = true;
		else if ((attributeArray != null)) {
			for (int i = 0; i < attributeArray.length; i++) {
				if ((attributeArray[i].equals("*")) || (attributeArray[i].equalsIgnoreCase("objectclass"))) {
					getAttributesFromAllFilter = true;
					break;
				}
			}
		}

		if (!getAttributesFromAllFilter) {
			ArrayList tempArrayList = new ArrayList();

			for (int i = 0; i < attributeArray.length; i++) {
				tempArrayList.add(attributeArray[i]);
			}
			tempArrayList.add("objectclass");
			attributeArray = (String[]) tempArrayList.toArray(new String[tempArrayList.size()]);
		}
		ArrayList results = new ArrayList();
		searchResults = null;
		boolean first = true;
		int count = 0;

		// Uses the same paging scheme as ChildListForReportsArrayList: the control is reloaded
		// here, and its cookie drives the do-while loop.
		pagedResultsControl = AdvLdapMainApp.getPrc();
		int entryLimit = 0;
		try {
			entryLimit = Integer.parseInt(this.connectionDO.getEntryCountLimit());
		} catch (Exception sle) {
			// no valid limit configured
		}
		do {
			searchResults = AdvLdapMainApp.getCurrentConnection().search(searchBase, searchScope, actualSearchFilter,
					attributeArray, attribsOnly, AdvLdapBrowser.setConnectionConstraint(entryLimit, additionalControls, pagedResultsControl));
			while (searchResults.hasMore() && !exportDialog.workerCancelled && !parentProgressBar.isDisposed()) {
				try {
					LDAPEntry entry = searchResults.next();
					if (first || ((count % 50) == 1)) {
						updateProgressBar(processedCount, entry.getDN(), count);
						first = false;
					}
					count++;

					AdvLdapAttribute[] advLdapAttributes = null;
					if ((advLdapAttributes = CommonUtil.ChildAttributeListForReport(entry, graphicsContext,
							getAttributesFromAllFilter, AdvLdapMainApp.currentAdvLdapBrowser.connectionName)).length > maxAttributeCount) {
						maxAttributeCount = advLdapAttributes.length;
					}
					
					results.add(new ReportsDO(entry.getDN(), advLdapAttributes, advLdapBrowser.getEntryType(entry), 0));

				} catch (LDAPException e) {
					if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag)
						e.printStackTrace();
				}
			} // while

			LDAPControl[] controls = searchResults.getResponseControls();
			if (pagedResultsControl != null)
				pagedResultsControl.setCookie(null);
			if (controls != null) {
				for (int l = 0; l < controls.length; l++) {
					if (controls[l] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse prrc = (LDAPPagedResultsResponse) controls[l];
						pagedResultsControl.setCookie(prrc.getCookie());
					}
				}
			}
		 	} while (pagedResultsControl != null && pagedResultsControl.getCookie()!=null && !parentProgressBar.isDisposed() && !exportDialog.workerCancelled);
		 
		searchResults = null;
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
		pagedResultsControl = null;
		advLdapBrowser.setConnectionConstraint();

		// Entries keep number 0 on this path.
		ReportsDO[] rdos = new ReportsDO[results.size()];

		results.toArray(rdos);

		return rdos;
	}

	/**
	 * Turns an LDAP entry into a sorted attribute array. A dn pseudo-attribute comes first, then
	 * one AdvLdapAttribute for each value of each attribute. Each value's text is chosen by the
	 * attribute's value editor, its description comes from the schema syntax, and second and later
	 * values get a unique name.
	 */
	public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry entry, GC gc,
			boolean attributesExist) {
		ArrayList advLdapAttributeList = new ArrayList();

		LDAPAttributeSet attributeSet = entry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();

		// The DN is added as an attribute of its own, so it can become a column when dn is
		// exported.
		advLdapAttributeList.add(new AdvLdapAttribute("dn", entry.getDN(), true, "AAACdn"));

		while (allAttributes.hasNext()) {

			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();

			String key = attribute.getName();

			// object classes are only listed when they were requested
			if (!attributesExist && key.equalsIgnoreCase("objectclass"))
				continue;

			String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(key, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

			// index restarts for each attribute, so the suffixes count only the values of one
			// attribute.
			int index = 0;
			boolean binaryFlagExists = false;
			Enumeration valuesBinary = attribute.getByteValues();
			if (valuesBinary != null) {
				while (valuesBinary.hasMoreElements()) {
					String binaryValueStr = null;
					byte[] binaryValue = null;
					int binaryDataLength = 0;
					byte[] entryValueBytes = (byte[]) valuesBinary.nextElement();

					// Turns true as soon as a further value follows and then stays true. Every
					// value of a multi-valued attribute is therefore flagged, and a single value
					// is not.
					if (!binaryFlagExists) {
						binaryFlagExists = valuesBinary.hasMoreElements();
					}

					if (entryValueBytes != null) {
						binaryDataLength = entryValueBytes.length;
					}

					// These editors keep the raw bytes in binaryValue. Passwords are decoded as
					// UTF-8, SID and GUID bytes are turned into text, and the rest show the
					// placeholder "{Binary Data}".
					if (valueEditor
							.equals("Password Editor")
							|| valueEditor
									.equals("AD GUID Editor")
							|| valueEditor
									.equals("AD SID Editor")
							|| valueEditor
									.equals("Certificate Editor")
							|| valueEditor
									.equals("File/Hex Dialog")
							|| valueEditor
									.equals("Image Editor")) {
						if (valueEditor
								.equals("Password Editor")) {
							try {
								binaryValueStr = new String(
										entryValueBytes, "UTF-8");
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if ((valueEditor
						.equals("AD SID Editor")) || (valueEditor
								.equals("AD GUID Editor"))) {
							try {
								// Empty SID or GUID bytes leave the text null.
								if ((entryValueBytes != null)
										&& (entryValueBytes.length > 0))
									if ((valueEditor.equals("AD SID Editor"))) {
										binaryValueStr = SidGuidConverter
												.getSIDasStringOfBytes(entryValueBytes);

									} else if ((valueEditor
											.equals("AD GUID Editor"))) {

										binaryValueStr = SidGuidConverter.guidToString(
												entryValueBytes, true);
									}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							binaryValueStr = "{Binary Data}";
						}
						binaryValue = entryValueBytes;

					} else if (valueEditor
							.equals("Boolean Editor")) {
						// Values reading true or false in any case are upper-cased, e.g. "true"
						// becomes "TRUE". A failed decode is first turned into an empty string, so
						// the checks below do not meet a null.
						try {
							binaryValueStr = new String(entryValueBytes, "UTF-8");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if ((binaryValueStr == null) || binaryValueStr.equals(""))
							binaryValueStr = "";
						if (binaryValueStr.equalsIgnoreCase("TRUE"))
							binaryValueStr = "TRUE";
						if (binaryValueStr.equalsIgnoreCase("FALSE"))
							binaryValueStr = "FALSE";

						binaryValue = entryValueBytes;

					} else {
						try {
							// Other values are decoded as UTF-8 and passed to DateConverter. The
							// converted text goes into binaryValue while the decoded text stays
							// the value; a null result leaves binaryValue null.
							binaryValueStr = new String(entryValueBytes, "UTF-8");
							String convertedString = DateConverter.convertDates(
									key, binaryValueStr, false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							if (convertedString != null) {
								try {
									binaryValue = convertedString.getBytes();
								} catch (Exception e) {
									binaryValue = convertedString.getBytes();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					String attributeDescription = "";
					// A description containing "string" in any case, or an empty one, is replaced
					// by the description looked up for "unknownType" with the same syntax.
					String attributeSyntax = AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeValue(
							key, "SYNTAX");
					
					attributeDescription = ReadWriteFileSingleton.getAttributeDescription(
							attributeSyntax, key, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					
					if (attributeDescription.toLowerCase().contains("string"))
						attributeDescription = ReadWriteFileSingleton.getAttributeDescription(
								attributeSyntax, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					else if (attributeDescription.equals(""))
						attributeDescription = ReadWriteFileSingleton.getAttributeDescription(
								attributeSyntax, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

					// further values of the same attribute get a unique suffix
					String attributeUniqueName = key;

					// Example: the third value of member (index 2) is named member + "_$%$_" +
					// SortedStringsAndNumbers.getString(2), while the first value keeps the plain
					// name.
					if (index > 0) {
						attributeUniqueName = key + "_$%$_" + SortedStringsAndNumbers.getString(index);
					}
					
					advLdapAttributeList.add(new AdvLdapAttribute(key, binaryValueStr, false, attributeDescription,
							binaryValue, binaryDataLength, binaryFlagExists, attributeUniqueName));
					index++;

				}
			}
		}

		AdvLdapAttribute[] advLdapAttributesReturn = new AdvLdapAttribute[advLdapAttributeList.size()];

		for (int i = 0; i < advLdapAttributeList.size(); i++) {
			advLdapAttributesReturn[i] = (AdvLdapAttribute) advLdapAttributeList.get(i);
		}

		// Arrays.sort uses the natural order of AdvLdapAttribute, so the dn pseudo-attribute does
		// not have to stay first.
		Arrays.sort(advLdapAttributesReturn);

		return advLdapAttributesReturn;

	}

	/**
	 * Returns the server's naming contexts, taken from advLdapBrowser.rootDSEList when a copy is
	 * kept there. Otherwise the root DSE is read with a base search on the empty DN for all user
	 * and operational attributes, and each namingContexts value becomes an LdapItem.
	 */
	public Object[] ChildListForRootDSE() throws LDAPException {
		if (advLdapBrowser.rootDSEList != null)
			return advLdapBrowser.rootDSEList;

		ArrayList results = new ArrayList();
		String[] attrs = new String[] { "*", "+" };
		searchResults = AdvLdapMainApp.getCurrentConnection().search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", attrs, false);

		while (searchResults.hasMore() && !parentProgressBar.isDisposed() && !exportDialog.workerCancelled) {
			try {
				LDAPEntry entry = searchResults.next();
				updateProgressBar(processedCount, entry.getDN());

				LDAPAttributeSet attributeSet = entry.getAttributeSet();

				Iterator allAttributes = attributeSet.iterator();

				while (allAttributes.hasNext()) {
					LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();

					if (attribute.getName().equalsIgnoreCase("namingContexts")) {
						Enumeration values = attribute.getStringValues();
						while (values.hasMoreElements()) {
							String dn = values.nextElement().toString();
							results.add(new LdapItem("", dn));
						}
					}
				}
			} catch (LDAPException nle) {
				nle.getResultCode();

				nle.printStackTrace();
			}
		} // while

		searchResults = null;

		// Collections.sort orders the items by LdapItem's natural order.
		Collections.sort(results);

		Object[] os = results.toArray();

		// The list is kept only when the read was not cut short, so a partial list from a
		// cancelled run is not reused.
		if (!parentProgressBar.isDisposed() && !exportDialog.workerCancelled) {
			advLdapBrowser.rootDSEList = os;
		}

		return os;
	}

	/**
	 * The update helpers below post their runnable with asyncExec, so the worker goes on without
	 * waiting for the display thread.
	 */
	public void updateProcessedProgressBar(final int i) {
		shell.getDisplay().asyncExec(new PdfExportProgressMultiDNAuditUpdateProcessedRunnable(this, i));
	}

	public void updateProgressBar(final int i, final String dn) {
		shell.getDisplay().asyncExec(new PdfExportProgressMultiDNAuditUpdateProgressRunnable(this, i, dn));
	}

	/**
	 * Also passes the running count, for the entry-number display during paged searches.
	 */
	public void updateProgressBar(final int i, final String dn, final int count) {
		shell.getDisplay().asyncExec(new PdfExportProgressMultiDNAuditUpdateProgressEntryNumberRunnable(this, i, dn, count));
	}

	public void updateProgressBarForMultiDCConnection(final int i, final String currentServer) {
		shell.getDisplay().asyncExec(new PdfExportProgressMultiDNAuditConnectingRunnable(this, i, currentServer));
	}

	/**
	 * The index is not passed on; only the server name reaches the runnable.
	 */
	public void updateProgressBarDisconnectForMultiDCConnection(final int i, final String currentServer) {
		shell.getDisplay().asyncExec(new PdfExportProgressMultiDNAuditDisconnectingRunnable(this, currentServer));
	}

	/**
	 * Posted when the server reports a size limit, with the number of entries read so far.
	 */
	public void updateErrorLabel(final int i) {
		shell.getDisplay().asyncExec(new PdfExportProgressMultiDNAuditSizeLimitExceededRunnable(this, i));
	}

	public void updateProcessingProgressBar(final int i) {
		shell.getDisplay().asyncExec(new PdfExportProgressMultiDNAuditUpdateProcessingRunnable(this, i));
	}

	/**
	 * Uses syncExec, so the caller waits until the close runnable has run on the display thread.
	 */
	public void closeForCancelled() {
		shell.getDisplay().syncExec(new PdfExportProgressMultiDNAuditCloseForCancelledRunnable(this));

	}

}
