/*
 * Exports groups with their direct and indirect (nested) members to a PDF table, running the work
 * on a background thread and reporting progress through SWT widgets. The constructor stores the
 * connection settings, dialog and progress widgets, then createContents sets up fonts and colours
 * and starts a worker runnable that is given this instance. Group entries are fetched with paged
 * LDAP searches (ChildListForReports), each group's member or memberOf values are expanded
 * recursively (createNestedList, recursiveMemberList), and each entry becomes one row of
 * headerTable (processForAllAtributes). beforeOperations must open pdfDocument and createHeaderRow
 * must build headerTable before rows are added; doAfter then adds the table, sets footer and
 * metadata and closes the file. The methods share headers, attributeValues, nestedMembers,
 * visitedDns, rowCount and the exportDialog.workerCancelled flag, which the search and recursion
 * loops check to stop early.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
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
 * Holds all state for one export run; after closeAll has dropped headers and attributeValues, the
 * row-building methods can no longer be called on the same instance.
 */
public class PdfExportProgressNestedMembersAudit {

	public ProgressBar parentProgressBar = null;

	public ConnectionDO connectionDO;

	public LDAPConnection connection;

	public AdvLdapBrowser advLdapBrowser;

	/**
	 * Set in the constructor to the connection's configured entry count limit plus 10, so a limit
	 * of "500" gives 510.
	 */
	int entryLimit = 10;

	Shell shell;

	/**
	 * Running row number written into the "#" column; processForAllAtributes pre-increments it, so
	 * the first row shows 1.
	 */
	int rowCount = 0;

	/**
	 * Per-entry map from lower-cased attribute name to cell text; it is cleared at the start of
	 * each row, and repeated values of one attribute are joined with lineSeparator.
	 */
	private HashMap attributeValues = new HashMap();

	/**
	 * Column names in display order; createHeaderRow derives column widths from it and
	 * processForAllAtributes emits exactly one cell per entry, which keeps rows aligned.
	 */
	private ArrayList headers = new ArrayList();

	private int entryIndex = 1;

	/**
	 * When false, attributes named "dn" are skipped both as columns and as values; taken from
	 * connectionDO.isExportDN().
	 */
	private boolean exportDn = false;

	public JndiLdapConnection jndiLdapConnection;

	boolean pageBased;

	public LDAPMessage msg;

	PageObject pageObject;

	LDAPSearchResults searchResults;

	String pendingText;

	/**
	 * The paged-results control from AdvLdapMainApp.getPrc(); ChildListForReports fetches it again
	 * at the start of each search and sets it to null at the end.
	 */
	LDAPPagedResultsControl pagedControl = AdvLdapMainApp.getPrc();

	public HashMap lengthMap = new HashMap();

	private String lineSeparator = "\n";

	public String[] additionalControls;

	private Document pdfDocument;

	AuditExportDialogPdf exportDialog;

	/**
	 * Nested entries collected for the group currently being expanded;
	 * ChildListForNestedGroupMembers replaces it with a new list for every group, so duplicate
	 * marking is per group.
	 */
	private ArrayList nestedMembers = new ArrayList();

	/**
	 * DNs already expanded for the current group; recursion skips any DN found here, so membership
	 * cycles terminate. It is also reset for every group.
	 */
	private ArrayList visitedDns = new ArrayList();
	int resultCount;

	/**
	 * Tracks the largest attribute count seen in one entry during searches and is overwritten
	 * after nested expansion from the size of reportingList.
	 */
	private int maxAttributeCount;

	public String searchBase;

	Label statusLabel;

	private Font textFont;

	private Font headingFont;

	private Color headerBackground;

	private String keywords = "";

	private Color borderColor;

	private boolean includeDetails;

	boolean showErrors;

	/**
	 * Created from Display.getCurrent(), which returns null off the UI thread, so the constructor
	 * must be called on the SWT UI thread; it is passed to CommonUtil.ChildAttributeListForReport
	 * for every entry.
	 */
	private GC graphicsContext;

	/**
	 * Replaced by the title argument in the constructor; it becomes the per-page header text and
	 * the PDF title.
	 */
	public String TITLE = "All Groups & Their Direct And Indirect Members (Nested)";

	public String AUTHOR = AdvLdapMainApp.shellHeading;

	public String SUBJECT = "Nested Members";

	public String KEYWORD = "";

	public String CREATOR = AdvLdapMainApp.shellHeading;

	ProgressBar progressBar;

	/**
	 * A single table holding the header row and every entry row; iText wraps added cells into rows
	 * of widths.length columns, so each row must contribute exactly one cell per header.
	 */
	private PdfPTable headerTable = null;

	int totalCount = 0;

	String exportTitle;

	Label messageLabel;

	boolean showProgress;

	boolean closeOnDone;
	Object cachedItems[] = null;

	/**
	 * Copies the settings into fields and starts the export thread through createContents, which
	 * is called last so that every field is set before the worker can read it.
	 */
	public PdfExportProgressNestedMembersAudit(Object pageObject, ConnectionDO connectionDO, Shell shell,
			AdvLdapBrowser advLdapBrowser, boolean exportDn, String[] additionalControls, String keywords,
			boolean includeDetails, ProgressBar parentProgressBar, Label statusLabel, boolean showErrors,
			AuditExportDialogPdf exportDialog, int totalCount, ProgressBar progressBar, String exportTitle,
			Label messageLabel, String title, String subject, boolean showProgress, boolean closeOnDone) {
		super();
		ReadWriteFileSingleton.instance();
		new ArrayList();

		this.connectionDO = connectionDO;
		this.TITLE = title;
		this.SUBJECT = subject;
		this.shell = shell;
		this.advLdapBrowser = advLdapBrowser;
		this.parentProgressBar = parentProgressBar;
		this.graphicsContext = new GC(Display.getCurrent());
		this.showProgress = showProgress;
		this.closeOnDone = closeOnDone;
		this.connectionDO = connectionDO;
		this.shell = shell;
		this.messageLabel = messageLabel;
		pageBased = true;
		this.showErrors = showErrors;
		this.progressBar = progressBar;
		this.totalCount = totalCount;
		this.exportTitle = exportTitle;
		this.statusLabel = statusLabel;
		// Any argument that is not a PageObject fails here with ClassCastException; the search
		// base used by ChildListForNullParent is read from it.
		this.pageObject = (PageObject) pageObject;
		this.searchBase = this.pageObject.getSearchBase();
		this.exportDialog = exportDialog;
		this.includeDetails = includeDetails;
		this.additionalControls = additionalControls;
		// A non-numeric entry count limit throws NumberFormatException here, unlike
		// ChildListForReports, which ignores a parse failure.
		entryLimit = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.exportDn = this.connectionDO.isExportDN();

		this.keywords = keywords;

		createContents();

	}

	/**
	 * Font sizes come from the stored PDF preferences, and header cells use a light background
	 * with grey borders.
	 */
	protected void createContents() {
		textFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size,
				Font.NORMAL);
		Font textBoldFont = FontFactory.getFont(FontFactory.COURIER,
				ReadWriteFileSingleton.getPdfPreferences().text_size, Font.BOLD);
		headingFont = FontFactory.getFont(FontFactory.COURIER,
				ReadWriteFileSingleton.getPdfPreferences().heading_text_size, Font.BOLD);

		headerBackground = new Color(233, 237, 246);
		borderColor = new Color(155, 155, 155);

		// The worker runs on a new thread outside the UI thread, which is why every later widget
		// update goes through asyncExec or syncExec.
		Runnable worker = new PdfExportProgressNestedMembersAuditExportRunnable(this);
		Thread thread = new Thread(worker);
		thread.start();

	}

	/**
	 * Widths are relative weights that PdfPTable scales to 99% of the page width, with one scheme
	 * for up to three columns, one for four or five and one for more. For example, headers "#",
	 * "dn", "member" give 3, 40, 50, so "#" takes 3/93 of the width.
	 */
	public void createHeaderRow() {
		float widths[] = new float[headers.size()];
		int count = 0;

		Iterator it = headers.iterator();
		int headerCount = headers.size();
		if (headerCount <= 3) {
			while (it.hasNext()) {
				String header = (String) it.next();
				if (header.equals("#"))
					widths[count] = 3;
				else if (header.equalsIgnoreCase("primaryGroupID"))
					widths[count] = 10;
				else if (header.equalsIgnoreCase("sAMAccountName"))
					widths[count] = 10;
				else if (header.equalsIgnoreCase("dn"))
					widths[count] = 40;
				else if (header.equalsIgnoreCase("member")
						|| header.equalsIgnoreCase("memberOf")
						|| header.equalsIgnoreCase("uniqueMember")
						|| header.equalsIgnoreCase("memberURL"))
					widths[count] = 50;
				else
					widths[count] = 20;
				count++;
			}

		} else if (headerCount > 3 && headerCount <= 5) {
			while (it.hasNext()) {
				String header = (String) it.next();
				if (header.equals("#"))
					widths[count] = 2;
				else if (header.equalsIgnoreCase("dn"))
					widths[count] = 20;
				else if (header.equalsIgnoreCase("primaryGroupID"))
					widths[count] = 10;
				else if (header.equalsIgnoreCase("sAMAccountName"))
					widths[count] = 10;
				else if (header.equalsIgnoreCase("member")
						|| header.equalsIgnoreCase("memberOf")
						|| header.equalsIgnoreCase("uniqueMember")
						|| header.equalsIgnoreCase("memberURL"))
					widths[count] = 45;
				else
					widths[count] = 15;
				count++;
			}

		} else {
			while (it.hasNext()) {
				String header = (String) it.next();
				if (header.equals("#"))
					widths[count] = 3;
				else if (header.equalsIgnoreCase("proxyAddresses"))
					widths[count] = 30;
				else if (header.equalsIgnoreCase("msexchhomeservername"))
					widths[count] = 20;
				else if (header.equalsIgnoreCase("homemdb"))
					widths[count] = 20;
				else if (header.equalsIgnoreCase("dn"))
					widths[count] = 20;
				else if (header.equalsIgnoreCase("primaryGroupID"))
					widths[count] = 10;
				else if (header.equalsIgnoreCase("sAMAccountName"))
					widths[count] = 10;
				else if (header.equalsIgnoreCase("member")
						|| header.equalsIgnoreCase("memberOf")
						|| header.equalsIgnoreCase("uniqueMember")
						|| header.equalsIgnoreCase("memberURL"))
					widths[count] = 40;
				else
					widths[count] = 10;
				count++;
			}

		}

		// Only the header cells are added here; entry rows are appended later by
		// processForAllAtributes, which fills the table row by row.
		headerTable = new PdfPTable(widths);
		headerTable.setWidthPercentage(99f);
		headerTable.setHorizontalAlignment(Element.ALIGN_LEFT);
		it = headers.iterator();
		while (it.hasNext()) {
			String header = (String) it.next();
			PdfPCell headerCell = new PdfPCell(new Phrase(new Chunk(header,
					headingFont)));
			headerCell.setBackgroundColor(headerBackground);
			headerCell.setBorderColor(borderColor);
			if (header.equals("#"))
				headerCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			headerTable.addCell(headerCell);

		}
	}

	/**
	 * Must run before doAfter, because doAfter adds content to the document opened here.
	 */
	public void beforeOperations() {

		Rectangle pagesize = CommonUtil.getPDFPageSize();

		// The headers list and page settings are handed to CommonUtil.setAttributeListPdf before
		// the document is created.
		CommonUtil.setAttributeListPdf(exportDn, headers, pageBased,
				pageObject, includeDetails, connectionDO);

		pdfDocument = new Document(pagesize,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_left,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_right,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_top,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);

		try {

			PdfWriter writer;
			// FileOutputStream creates or truncates the file named by
			// connectionDO.getExportFileName().
			writer = PdfWriter.getInstance(pdfDocument,
					new FileOutputStream(connectionDO.getExportFileName()));
			TableHeader event = new TableHeader();
			// headerText is assigned through the class, so it is static and shared by every
			// TableHeader; it is set before the event is registered so that the page header
			// carries this export's title.
			TableHeader.headerText = TITLE;
			writer.setPageEvent(event);

			pdfDocument.open();
		} catch (DocumentException de) {
			de.printStackTrace();
			System.err.println(de.getMessage());
			pdfDocument.close();

		} catch (IOException e) {
			System.err.println(e.getMessage());
			pdfDocument.close();

		}

	}

	/**
	 * syncExec blocks the worker thread until the error runnable has finished on the UI thread.
	 */
	public void displayError(final Exception exception, final String heading,
			final boolean doClose) {
		exception.printStackTrace();
		Display.getDefault().syncExec(new PdfExportProgressNestedMembersAuditShowErrorRunnable(this, exception, heading));

	}

	public void displayError(final Exception exception, final String heading) {
		exception.printStackTrace();
		Display.getDefault().syncExec(new PdfExportProgressNestedMembersAuditDisplayErrorRunnable(this, exception, heading));
	}

	public void displayErrorNoClose(final Exception exception,
			final String heading) {
		exception.printStackTrace();
		Display.getDefault().syncExec(new PdfExportProgressNestedMembersAuditDisplayErrorNoCloseRunnable(this, exception, heading));
	}

	/**
	 * Writes the collected table only when the shell still exists; the finalizing runnable runs
	 * synchronously first, so its UI changes happen before the file is written.
	 */
	public void doAfter() {

		try {

			if (!shell.isDisposed()) {

				shell.getDisplay().syncExec(new PdfExportProgressNestedMembersAuditFinalizingRunnable(this));

				pdfDocument.add(headerTable);

				// The true argument numbers the footer, so each page ends with "page: " followed
				// by its number, aligned right.
				HeaderFooter footer = new HeaderFooter(new Phrase("page: "),
						true);
				footer.setAlignment(Element.ALIGN_RIGHT);
				pdfDocument.setFooter(footer);

				pdfDocument.addTitle(TITLE);
				pdfDocument.addAuthor(AUTHOR);
				pdfDocument.addSubject(TITLE);
				pdfDocument.addKeywords(keywords);
				pdfDocument.addCreator(CREATOR);

				pdfDocument.close();

				shell.getDisplay().syncExec(new PdfExportProgressNestedMembersAuditFileCreatedRunnable(this));

			}

		} catch (BufferOverflowException e) {

			displayError(
					new Exception(
							"Unable to convert some characters while exporting the records - "
									+ e.getMessage(), e),
					"Unable to create Pdf file", true);
		} catch (CoderMalfunctionError e) {

			displayError(
					new Exception(
							"Unable to convert some characters while exporting the records - "
									+ e.getMessage(), e),
					"Unable to create Pdf file", true);
		}

		catch (Exception e) {
			displayError(e, "Error Occured");

		} finally {
			// Runs on success, on failure and when the shell was already disposed, so the document
			// is closed and released in every case; a later closeAll then finds pdfDocument null
			// and skips closing.
			try {
				try {
					if (pdfDocument != null)
						pdfDocument.close();
					pdfDocument = null;
				} catch (Exception e) {

				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Closes the document if it is still open and drops headers and attributeValues, so this must
	 * be the last call on the instance.
	 */
	public void closeAll() {
		try {

			if (pdfDocument != null) {
				pdfDocument.close();
			}

			pdfDocument = null;
		} catch (Exception e) {
		}

		headers = null;
		attributeValues = null;

	}

	/**
	 * Adds each attribute name of the entry to headers in lower case, in first-seen order and
	 * without duplicates, leaving out "dn" when exportDn is false.
	 */
	public void generateAttributeList(ReportsDO rdo) {
		AdvLdapAttribute advLdapAttributes[] = rdo.getAdvLdapAttributeArray();
		for (int i = 0; i < advLdapAttributes.length; i++) {

			if (!exportDn
					&& advLdapAttributes[i].attribute != null
					&& advLdapAttributes[i].attribute.equalsIgnoreCase("dn"))
				continue;

			if (!headers.contains(advLdapAttributes[i].attribute.toLowerCase()))
				headers
						.add(advLdapAttributes[i].attribute.toLowerCase());
		}

	}

	/**
	 * Builds one table row for one entry and returns a status line such as "Processed 3 : "
	 * followed by the entry DN; createHeaderRow must already have created headerTable.
	 */
	public String processForAllAtributes(ReportsDO rdo) {

		attributeValues.clear();

		AdvLdapAttribute advLdapAttributes[] = rdo.getAdvLdapAttributeArray();

		// Counts how many times each attribute name occurs in this entry; null names are not
		// counted.
		HashMap counterMap = new HashMap();
		for (int i = 0; i < advLdapAttributes.length; i++) {

			if (advLdapAttributes[i].attribute != null
					&& !counterMap.containsKey(advLdapAttributes[i].attribute))
				counterMap.put(advLdapAttributes[i].attribute, 1);
			else if (advLdapAttributes[i].attribute != null
					&& counterMap.containsKey(advLdapAttributes[i].attribute)) {
				int count = (Integer) counterMap
						.get(advLdapAttributes[i].attribute);
				counterMap.put(advLdapAttributes[i].attribute, ++count);
			}

		}

		ArrayList attributeCountList = new ArrayList(counterMap.values());
		for (Object o : attributeCountList) {

		}

		for (int i = 0; i < advLdapAttributes.length; i++) {

			if (!exportDn
					&& advLdapAttributes[i].attribute != null
					&& advLdapAttributes[i].attribute.equalsIgnoreCase("dn"))
				continue;
			// The configured value editor decides whether a binary value is a time that must be
			// converted for display.
			String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser
					.getValueEditors(advLdapAttributes[i].attribute,
							AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

			// Time values held in binary form are shown converted
			String convertedValue = advLdapAttributes[i].value;
			if (advLdapAttributes[i].binaryValue != null
					&& ((byte[]) advLdapAttributes[i].binaryValue).length > 0) {

				if (valueEditor.equals("Generalized Time Editor")
						|| valueEditor.equals("AD Time Editor")
						|| valueEditor.equals("Unix Time Editor")
						|| valueEditor.equals("Nano 100 Editor")
						|| advLdapAttributes[i].attribute
								.equalsIgnoreCase("createTimeStamp")
						|| advLdapAttributes[i].attribute
								.equalsIgnoreCase("modifyTimeStamp")) {
					try {
						// A conversion failure leaves the cell empty instead of aborting the
						// export.
						convertedValue = DateConverter.convertDates(
								advLdapAttributes[i].attribute,
								advLdapAttributes[i].value, true, false, null,
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					} catch (Exception e) {
						e.printStackTrace();
						convertedValue = "";
					}

				}

			}

			// Values for a name already in headers are appended to what the row holds so far, so
			// values "a" then "b" produce the cell text "a\nb"; a name not yet in headers is added
			// as a new column.
			String newValue = convertedValue;
			if (!headers
					.contains(advLdapAttributes[i].attribute.toLowerCase()))
				headers
						.add(advLdapAttributes[i].attribute.toLowerCase());
			else {
				String value = (String) attributeValues
						.get(advLdapAttributes[i].attribute.toLowerCase());
				if (value != null && !value.equals(""))
					newValue = value + lineSeparator + newValue;
			}
			attributeValues.put(advLdapAttributes[i].attribute.toLowerCase(),
					newValue);
		}

		// Walks headers in order so that each column gets exactly one cell: the row number for
		// "#", the collected text, or an empty cell when a value is missing or empty.
		for (int w = 0; w < headers.size(); w++) {

			if (headers.get(w).equals("#")) {
				PdfPCell valueCell = new PdfPCell(new Phrase(new Chunk(
						String.valueOf(++rowCount), textFont)));
				valueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
				valueCell.setBorderColor(borderColor);
				headerTable.addCell(valueCell);
			}

			else if (attributeValues.get(headers.get(w)) != null
					&& !attributeValues.get(headers.get(w)).equals("")) {
				PdfPCell valueCell = new PdfPCell(new Phrase(new Chunk(
						attributeValues.get(headers.get(w)).toString(),
						textFont)));
				valueCell.setBorderColor(borderColor);
				headerTable.addCell(valueCell);
			} else {
				PdfPCell valueCell = new PdfPCell(new Phrase(new Chunk("",
						textFont)));
				valueCell.setBorderColor(borderColor);
				headerTable.addCell(valueCell);
			}
		}

		entryIndex++;

		String dn = rdo.getDn();

		return "Processed " + rowCount + " : " + dn;

	}

	/**
	 * Raises the shared cancel flag that the search and recursion loops check, and drops
	 * connectionDO.
	 */
	public void processClose() {
		exportDialog.workerCancelled = true;
		connectionDO = null;
	}

	/**
	 * Sets widget text directly, so it must be called on the SWT UI thread.
	 */
	public void cancel() {
		exportDialog.workerCancelled = true;
		statusLabel.setText("Canceling Operation, please wait .....");

		statusLabel.setText("");
	}

	/**
	 * Fetches groups, expands each group's member (or memberOf when memberOf is true) values into
	 * direct and nested entries, and replaces every group's attribute array with the expanded,
	 * sorted list. includeDn selects the root-DSE or base-DN search; otherwise childBase is
	 * searched directly.
	 */
	public Object[] ChildListForNestedGroupMembers(String childBase, int scope,
			String filter, String[] attributeArray, boolean attributesOnly,
			boolean includeDn, boolean memberOf) throws LDAPException {
		ReportsDO[] tempList;
		if (includeDn)
			tempList = (ReportsDO[]) ChildListForNullParent(childBase, scope,
					filter, attributeArray, attributesOnly);
		else
			tempList = (ReportsDO[]) ChildListForReports(childBase, scope,
					filter, attributeArray, attributesOnly);

		Iterator reportsIterator = AdvLdapMainApp.currentAdvLdapBrowser.reportingList
				.iterator();

		String cleanName = "member";
		if (memberOf)
			cleanName = "memberOf";

		// Removes reporting keys from an earlier run that start with the column name; with
		// "member" this prefix also matches keys beginning with "memberOf".
		while (reportsIterator.hasNext()) {
			String value = (String) reportsIterator.next();
			if (value.startsWith(cleanName))
				reportsIterator.remove();
		}

		final int length = tempList.length;

		// The progress maximum is the number of groups found, and the bar then advances once per
		// group.
		shell.getDisplay().asyncExec(new PdfExportProgressNestedMembersAuditSetMaximumRunnable(this, length));

		updateTotalProgressBar(1);

		AdvLdapAttribute primaryGroupAttribute = null;

		for (int i = 0; i < tempList.length; i++) {

			ReportsDO tempRdo = tempList[i];
			primaryGroupAttribute = null;
			updateProgressBarNested(i + 1, tempRdo.getDn());

			AdvLdapAttribute valueArray[] = tempRdo.getAdvLdapAttributeArray();
			ArrayList tempValueList = new ArrayList();
			ArrayList memberList = new ArrayList();

			nestedMembers = null;
			nestedMembers = new ArrayList();

			visitedDns = null;
			visitedDns = new ArrayList();

			for (int v = 0; v < valueArray.length; v++) {
				AdvLdapAttribute attr = valueArray[v];

				// Direct member values are set aside for expansion and all other attributes are
				// kept; primaryGroupID is kept unchanged and also copied as a "primaryGroup" value
				// derived through getAccountFlags.
				if (attr.attribute.equals(cleanName)) {
					MembersDO mdo = new MembersDO((AdvLdapBrowser
							.subStringDn(attr.value)), attr.value);

					memberList.add(mdo);

				} else if (attr.attribute.equals("primaryGroupID")) {

					primaryGroupAttribute = (AdvLdapAttribute) attr.clone();

					primaryGroupAttribute.value = ShowNestedMemberOfListDialog
							.getAccountFlags(attr.value);

					primaryGroupAttribute.reportingAttribute = "primaryGroup";
					primaryGroupAttribute.attribute = "primaryGroup";

					tempValueList.add(attr);
				} else {
					tempValueList.add(attr);
				}

			}

			MembersDO mdosArray[] = new MembersDO[memberList.size()];
			memberList.toArray(mdosArray);

			MemberOfDO[] mdosListArray = createNestedList(mdosArray, tempRdo
					.getDn(), memberOf);

			int counter = 0;

			// Entries marked duplicate are dropped, and inherited ones carry their path; for
			// inheritedFrom "A#45#B" the text becomes the DN followed by "  (Inherited From: "
			// with the subStringDn forms of A and B joined by " --> ".
			for (int m = 0; m < mdosListArray.length; m++) {

				MemberOfDO mdo = mdosListArray[m];

				if (mdo.duplicate) {
					continue;
				}

				String value = mdo.dn;
				if (!mdo.inheritedFrom.equals("Self"))
					value += "  (Inherited From: "
							+ formatInheritancePath(mdo.inheritedFrom) + ")";

				String reportingKey = "";

				// Every further value gets its own reporting column key
				if (m == 0)
					reportingKey = cleanName;
				else
					reportingKey = cleanName + "_$%$_"
							+ SortedStringsAndNumbers.getString(counter++);

				// Each key enters the shared reportingList only once, so across groups the list
				// grows to match the group with the most values.
				if (!AdvLdapMainApp.currentAdvLdapBrowser.reportingList
						.contains(reportingKey))
					AdvLdapMainApp.currentAdvLdapBrowser.reportingList
							.add(reportingKey);

				tempValueList.add(new AdvLdapAttribute(cleanName, value, true,
						reportingKey));
			}

			// primaryGroupAttribute is cleared at the start of each group, so only a group that
			// sets it gets its primary group value appended.
			if (primaryGroupAttribute != null) {
				// Uses the next unused counter value, so the primary group key does not collide
				// with the keys given to the member values above.
				String reportingKey = cleanName + "_$%$_"
						+ SortedStringsAndNumbers.getString(counter);
				if (!AdvLdapMainApp.currentAdvLdapBrowser.reportingList
						.contains(reportingKey))
					AdvLdapMainApp.currentAdvLdapBrowser.reportingList
							.add(reportingKey);

				tempValueList.add(new AdvLdapAttribute(cleanName,
						primaryGroupAttribute.value, true, reportingKey));
			}

			AdvLdapAttribute finalAttributeList[] = new AdvLdapAttribute[tempValueList
					.size()];
			// toArray fills finalAttributeList itself because it is exactly the right size, so
			// sorting the returned array sorts the array stored below; AdvLdapAttribute must be
			// Comparable for Arrays.sort.
			Arrays.sort(tempValueList.toArray(finalAttributeList));

			tempRdo.setAdvLdapAttributeArray(finalAttributeList);

		}

		maxAttributeCount = AdvLdapMainApp.currentAdvLdapBrowser.reportingList
				.size() - 2;

		updateTotalProgressBar(tempList.length + 2);

		return tempList;
	}

	/**
	 * First records every direct member as a "Self" entry, then expands each one recursively, and
	 * returns all collected entries sorted; null or empty DNs are skipped.
	 */
	public MemberOfDO[] createNestedList(MembersDO[] directList,
			String groupsName, boolean memberOf) {
		// Marks the group itself as visited so that a chain leading back to it is not expanded
		// again.
		if (!visitedDns.contains(groupsName)) {
			visitedDns.add(groupsName);
		}

		for (int m = 0; m < directList.length; m++) {
			MembersDO nestedDo = directList[m];

			String memberDn = nestedDo.dn;

			if (memberDn == null || memberDn.equals(""))
				continue;

			MemberOfDONested newMdo = new MemberOfDONested((AdvLdapBrowser
					.subStringDn(memberDn)), memberDn, "Self");

			// A DN already present in the list is still added but flagged duplicate, which
			// ChildListForNestedGroupMembers then skips.
			boolean exists = checkIfExistInRecursiveList(nestedMembers, newMdo);
			if (exists) {
				newMdo.setDuplicate(true);
			}

			nestedMembers.add(newMdo);

		}

		for (int m = 0; m < directList.length; m++) {
			MembersDO nestedDo = directList[m];
			// After cancellation the remaining members are skipped but the entries collected so
			// far are still returned.
			if (exportDialog.workerCancelled)
				continue;
			String memberDn = nestedDo.dn;

			if (!memberDn.equals(groupsName)) {
				if (memberDn == null || memberDn.equals(""))
					continue;
				recursiveMemberList(nestedMembers, memberDn, memberDn, memberOf);
			}

		}
		MemberOfDO mdoArray[] = new MemberOfDO[nestedMembers.size()];
		Arrays.sort(nestedMembers.toArray(mdoArray));

		return mdoArray;
	}

	/**
	 * Expands dn depth-first. Each group found under it is expanded first and then added with the
	 * chain that led to it; for example, if direct member A contains B, which contains C, then C
	 * is stored with "A#45#B" and B with "A". Only groups from the filter's group object classes
	 * are returned.
	 */
	public void recursiveMemberList(ArrayList nestedMembers, String dn,
			String inheritance, boolean memberOf) {
		visitedDns.add(dn);
		if (exportDialog.workerCancelled)
			return;
		try {

			Object membersArray[] = null;
			if (memberOf)
				membersArray = AdvLdapMainApp.currentAdvLdapBrowser
						.MemberOfListForGroups(
								dn,
								"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))",
								null);
			else
				membersArray = AdvLdapMainApp.currentAdvLdapBrowser
						.MemberListForGroupsNoPrc(
								dn,
								"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))",
								null);

			if (membersArray != null && membersArray.length > 0) {

				for (int i = 0; i < membersArray.length; i++) {

					MembersDO recursiveList = (MembersDO) membersArray[i];

					// Only DNs not yet expanded for this group are expanded and listed, so each DN
					// is expanded at most once from here and cycles stop.
					if (!visitedDns.contains(recursiveList.dn)) {

						// The inheritance chain is joined with "#45#"
						recursiveMemberList(nestedMembers, recursiveList.dn,
								inheritance + "#45#" + recursiveList.dn,
								memberOf);
						MemberOfDONested recursiveNestedDO = new MemberOfDONested(
								(AdvLdapBrowser
										.subStringDn(recursiveList.dn)),
								recursiveList.dn, inheritance);
						boolean exists = checkIfExistInRecursiveList(
								nestedMembers, recursiveNestedDO);
						if (exists) {
							recursiveNestedDO.setDuplicate(true);
						}

						nestedMembers.add(recursiveNestedDO);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Linear scan by exact, case-sensitive DN string comparison; every element must be a
	 * MemberOfDONested, which holds because both callers add only that type.
	 */
	public boolean checkIfExistInRecursiveList(ArrayList nestedMembers,
			MemberOfDONested newMdo) {
		Iterator it = nestedMembers.iterator();
		boolean exists = false;
		while (it.hasNext()) {
			MemberOfDONested localMdo = (MemberOfDONested) it.next();
			if (newMdo.dn.equals(localMdo.dn)) {
				exists = true;
				break;
			}
		}
		return exists;
	}

	/**
	 * Returns "" for null, empty or "Self"; otherwise splits the chain on "#45#", shortens each DN
	 * with subStringDn and joins the parts with " --> ".
	 */
	private static String formatInheritancePath(String inheritedFrom) {
		String value = "";
		if (inheritedFrom != null && !inheritedFrom.equals("")) {
			if (inheritedFrom.equals("Self"))
				return "";
			String inheritance[] = inheritedFrom.split("#45#");
			for (int i = 0; i < inheritance.length; i++) {
				if (i > 0)
					value += " --> "
							+ (AdvLdapBrowser.subStringDn((inheritance[i])));
				else
					value = AdvLdapBrowser.subStringDn((inheritance[i]));
			}
			return value;
		}
		return value;
	}

	/**
	 * When neither case below applies, meaning childBase is given and searchBase names a specific
	 * entry, the result is an empty array.
	 */
	public Object[] ChildListForNullParent(String childBase, int scope,
			String filter, String[] attributeArray, boolean attributesOnly) throws LDAPException {

		ArrayList tempList = new ArrayList();

		// The RootDSE naming contexts are searched only when no base DN is configured and the
		// search base is empty or "RootDSE"; with a configured base DN, that base DN is searched.
		if ((childBase == null || searchBase.equals("") || searchBase
				.equals("RootDSE"))
				&& (advLdapBrowser.connectionDO.baseDn == null || advLdapBrowser.connectionDO.baseDn
						.equals(""))) {
			// The results for each naming context are appended in the sorted order that
			// ChildListForRootDSE returns.
			Object objects[] = ChildListForRootDSE();
			for (int i = 0; i < objects.length; i++) {

				Object childs[] = ChildListForReports(((LdapItem) objects[i])
						.getDn(), scope, filter, attributeArray, attributesOnly);
				for (int l = 0; l < childs.length; l++) {
					tempList.add(childs[l]);
				}
			}

		} else if (childBase == null || searchBase.equals("") || searchBase.equals("RootDSE")) {
			// a configured base DN is searched in place of the naming contexts
			tempList.addAll(Arrays.asList(ChildListForReports(advLdapBrowser.connectionDO.baseDn, scope, filter, attributeArray, attributesOnly)));
		}
		ReportsDO[] array = new ReportsDO[tempList.size()];
		tempList.toArray(array);
		return array;
	}

	/**
	 * Handles only the root-DSE case; when a base DN is configured or the search base is specific,
	 * an empty list is returned.
	 */
	public ArrayList ChildListForNullParentArrayList(String childBase,
			int scope, String filter, String[] attributeArray,
			boolean attributesOnly) throws LDAPException {

		ArrayList tempList = new ArrayList();

		if ((childBase == null || searchBase.equals("") || searchBase
				.equals("RootDSE"))
				&& (advLdapBrowser.connectionDO.baseDn == null || advLdapBrowser.connectionDO.baseDn
						.equals(""))) {
			Object objects[] = ChildListForRootDSE();
			for (int i = 0; i < objects.length; i++) {

				Object childs[] = ChildListForReports(((LdapItem) objects[i])
						.getDn(), scope, filter, attributeArray, attributesOnly);
				for (int l = 0; l < childs.length; l++) {
					tempList.add(childs[l]);
				}
			}
			return tempList;
		}
		return tempList;

	}

	/**
	 * Runs a paged search, following the paging cookie until no more pages remain, and wraps each
	 * entry in a ReportsDO; the loops stop early when the export is cancelled or the parent
	 * progress bar is disposed.
	 */
	public Object[] ChildListForReports(String childBase, int scope,
			String filter, String[] attributeArray, boolean attributesOnly) throws LDAPException {

		// An empty attribute list or one containing "*" or "objectclass" is used as given;
		// otherwise "objectclass" is added, so ["member", "cn"] becomes ["member", "cn",
		// "objectclass"].
		boolean star = false;
		if (attributeArray != null && attributeArray.length == 0)
			star = true;
		else if (attributeArray != null) {
			for (int i = 0; i < attributeArray.length; i++) {
				if (attributeArray[i].equals("*")
						|| attributeArray[i].equalsIgnoreCase("objectclass")) {
					star = true;
					break;
				}
			}
		}

		if (!star) {
			ArrayList tempList = new ArrayList();
			for (int t = 0; t < attributeArray.length; t++) {
				tempList.add(attributeArray[t]);
			}
			tempList.add("objectclass");

			attributeArray = (String[]) tempList
					.toArray(new String[tempList.size()]);
		}

		ArrayList tempList = new ArrayList();

		searchResults = null;
		int counter = 0;
		boolean first = true;
		pagedControl = AdvLdapMainApp.getPrc();

		int limit = 0;

		try {
			// If the limit cannot be read or parsed, limit stays 0.
			limit = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e) {

		}

		do {
			searchResults = AdvLdapMainApp.getCurrentConnection().search(
					childBase, scope, filter, attributeArray, attributesOnly,
					AdvLdapBrowser.setConnectionConstraint(limit,
							additionalControls, pagedControl));

			while (searchResults.hasMore() && !exportDialog.workerCancelled && !parentProgressBar.isDisposed()) {
				try {

					LDAPEntry entry = searchResults.next();

					// Progress is posted for the first entry and then whenever the counter before
					// increment is 1, 51, 101 and so on, which keeps UI traffic low on large
					// results.
					if (first || counter % 50 == 1) {
						updateProgressBar(rowCount, entry.getDN(), counter);
						first = false;
					}
					counter++;

					AdvLdapAttribute attributes[] = CommonUtil
							.ChildAttributeListForReport(entry, graphicsContext,
									star, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

					if (attributes.length > maxAttributeCount)
						maxAttributeCount = attributes.length;

					tempList.add(new ReportsDO(entry.getDN(), attributes,
							advLdapBrowser.getEntryType(entry), 0));

				} catch (LDAPException e) {
					// A failing entry is skipped either way; it is printed only when the result
					// code is not NO_SUCH_OBJECT and the server is not flagged as Active
					// Directory.
					if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT
							&& !advLdapBrowser.activeDirectoryFlag)
						e.printStackTrace();
				}
			}

			LDAPControl[] responsePageControl = searchResults.getResponseControls();

			// The cookie is cleared before the response is read, so the loop ends unless this
			// page's response carries a new cookie.
			if (pagedControl != null)
				pagedControl.setCookie(null);

			if (responsePageControl != null) {
				for (int i = 0; i < responsePageControl.length; i++) {
					if ((Object) responsePageControl[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) (Object) responsePageControl[i];
						pagedControl.setCookie(response.getCookie());
					}
				}
			}

		} while (pagedControl != null
				&& pagedControl.getCookie() != null && !parentProgressBar.isDisposed() && !exportDialog.workerCancelled);

		searchResults = null;

		// Clears the cookie and resets the connection constraints, so the control does not carry
		// this search's cookie into a later search.
		if (pagedControl != null)
			pagedControl.setCookie(null);
		pagedControl = null;

		advLdapBrowser.setConnectionConstraint();

		ReportsDO[] array = new ReportsDO[tempList.size()];
		tempList.toArray(array);
		return array;

	}

	/**
	 * Returns the naming contexts of the root DSE as sorted LdapItem objects, reusing
	 * advLdapBrowser.rootDSEList when it is already set.
	 */
	public Object[] ChildListForRootDSE() throws LDAPException {
		if (advLdapBrowser.rootDSEList != null)
			return advLdapBrowser.rootDSEList;
		ArrayList list = new ArrayList();

		// "*" and "+" request all user and operational attributes of the root entry, since
		// namingContexts is operational.
		String rootDse[] = new String[] { "*", "+" };
		searchResults = AdvLdapMainApp.getCurrentConnection().search("",
				LDAPConnection.SCOPE_BASE, "(objectclass=*)", rootDse, false);

		while (searchResults.hasMore() && !parentProgressBar.isDisposed() && !exportDialog.workerCancelled) {
			try {
				LDAPEntry entry = searchResults.next();
				updateProgressBar(rowCount, entry.getDN());
				LDAPAttributeSet attributeSet = entry.getAttributeSet();
				Iterator itry = attributeSet.iterator();

				while (itry.hasNext()) {
					LDAPAttribute attribute = (LDAPAttribute) itry.next();
					String name = attribute.getName();

					if (name.equalsIgnoreCase("namingcontexts")) {

						Enumeration rootNC = attribute.getStringValues();
						while (rootNC.hasMoreElements()) {
							String tempValue = rootNC.nextElement().toString();
							list.add(new LdapItem("", tempValue));

						}

					}

				}
			} catch (LDAPException e) {
				e.printStackTrace();
			}

		}

		searchResults = null;
		Collections.sort(list);

		Object objects[] = list.toArray();
		// The result is cached only when the run was neither cancelled nor closed, so a partial
		// list from an interrupted search is never reused.
		if (!parentProgressBar.isDisposed() && !exportDialog.workerCancelled) {
			advLdapBrowser.rootDSEList = objects;
		}

		return objects;

	}

	/**
	 * asyncExec queues the update on the UI thread without making the worker wait.
	 */
	private void updateTotalProgressBar(final int i) {
		shell.getDisplay().asyncExec(new PdfExportProgressNestedMembersAuditUpdateTotalProgressRunnable(this, i));

	}

	public void updateProgressBarNested(final int i, final String currentDn) {
		shell.getDisplay().asyncExec(new PdfExportProgressNestedMembersAuditUpdateProgressNestedRunnable(this, i, currentDn));

	}

	public void updateProcessedProgressBar(final int i) {

		shell.getDisplay().asyncExec(new PdfExportProgressNestedMembersAuditUpdateProcessedRunnable(this, i));

	}

	public void updateProgressBar(final int i, final String currentDn) {
		shell.getDisplay().asyncExec(new PdfExportProgressNestedMembersAuditUpdateProgressRunnable(this, i, currentDn));

	}

	/**
	 * Also passes the running entry counter from ChildListForReports to the UI runnable.
	 */
	public void updateProgressBar(final int i, final String currentDn,
			int counter) {
		shell.getDisplay().asyncExec(new PdfExportProgressNestedMembersAuditUpdateProgressEntryNumberRunnable(this, i, currentDn, counter));

	}

	public void updateProcessingProgressBar(final int i) {
		shell.getDisplay().asyncExec(new PdfExportProgressNestedMembersAuditUpdateProcessingRunnable(this, i));

	}

	/**
	 * Uses syncExec, so the worker waits until the cancellation close has run on the UI thread.
	 */
	public void closeForCancelled() {

		shell.getDisplay().syncExec(new PdfExportProgressNestedMembersAuditCloseForCancelledRunnable(this));

	}

}
