package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.misc.LdapItem;
import com.britefen.schedulerjobs.RunScheduler;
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
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.PageObject;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * Exports LDAP search results to a PDF table. The whole export, from searching to closing the
 * file, runs inside the constructor, so building an instance writes the file; the first error met
 * is then thrown to the scheduled run.
 */
public class PdfExportProgressDirect {

	public ConnectionDO connectionDO; // references the values on the
										// connection panel
	public LDAPConnection connection;

	// working state of the export
	private int exportedCount = 0; // creates the Records Count variable for
									// later use
	private HashMap attributeValues = new HashMap(); // create a hashMap for
														// later use
	private String[] searchAttributes = null; // initialize the search
												// attribute variable
	private ArrayList columnNames = new ArrayList(); // create the ArrayList for
														// later use
	private int entryNumber = 1;
	private boolean allUserAttributes = false;
	private boolean exportDn = false;
	private boolean usePageObject = false;
	// the first error displayError met, thrown once the file is written
	private Exception failure = null;

	// advance Search stuff
	public LDAPSearchQueue queue;
	public LDAPMessage msg;
	private PageObject pageObject;

	{
		// Instance initializers run before the constructor body, so the preferences are loaded
		// before createContents reads fonts, sizes and margins from them.
		ReadWriteFileSingleton.instance(); // makes sure the singleton
											// preferences file is loaded
	}

	private LDAPSearchResults searchResults = null; // Creates the
													// LDAPSearchResults
													// Variable for use
	private LDAPPagedResultsControl pagedControl = AdvLdapMainApp.getPrc(); // paged
																			// results
																			// control
	private ArrayList entries = new ArrayList();
	private Document document = null;

	private Font dataFont;
	private Font headingFont;
	private Color headerBackground;
	private String headerText = "";
	private Color borderColor;
	private boolean attributeListFlag;

	public static String TITLE = "All Groups & Their Direct And Indirect Members (Nested)";
	public static String AUTHOR = AdvLdapMainApp.shellHeading;
	public static String SUBJECT = "Nested Members";
	public static String KEYWORD = "";
	public static String CREATOR = AdvLdapMainApp.shellHeading;

	private PdfPTable table = null;
	private String valueSeparator;

	/**
	 * Overloaded Constructor which is used for regular searches
	 * 
	 * @param connectionDO
	 * @param l_connection
	 * @param valueSeparator
	 */
	public PdfExportProgressDirect(ConnectionDO connectionDO,
			LDAPConnection l_connection, String valueSeparator,
			boolean unattendedExport, boolean attributeListFlag) { // OVERLOADED
		this.connectionDO = connectionDO; // assigns the connection Values
		// parameters from the
		// ConnectionDO Frame to this
		// this the connectionDO
		// variable for later use
		connection = l_connection;
		this.valueSeparator = valueSeparator;
		this.attributeListFlag = attributeListFlag;
		connectionDO.getEntryCountLimit();
		allUserAttributes = connectionDO.isAllUserAttributes();
		exportDn = connectionDO.isExportDN();
		searchAttributes = connectionDO.getSearchAttributes();
		// if neither all attributes nor the dn are exported, check whether
		// dn was requested as a search attribute
		if (!allUserAttributes && !exportDn) {
			// A "dn" entry in the attribute list turns on the dn column even when exportDn is off.
			// The match ignores case, so "DN" counts too.
			for (int i = 0; i < searchAttributes.length; i++) {
				if (searchAttributes[i].toString().equalsIgnoreCase("dn")) {
					exportDn = true;
				}
			}
		}

		createContents();
	}

	/**
	 * Overloaded Constructor which is used for searches which have been
	 * rebinding
	 * 
	 * @param pageObject
	 * @param connectionDO
	 * @param l_connection
	 * @param valueSeparator
	 */
	public PdfExportProgressDirect(Object pageObject,
			ConnectionDO connectionDO, LDAPConnection l_connection,
			String valueSeparator, boolean unattendedExport,
			String headerText, boolean attributeListFlag) { // OVERLOADED
		// CONSTRUCTOR
		// which
		// is
		// used
		// for
		// search
		// which
		// have
		// been
		// rebinding
		this.connectionDO = connectionDO; // assigns the connection Values
		// parameters from the
		// ConnectionDO Frame to this
		// this the connectionDO
		// variable for later use
		this.headerText = headerText;
		// This flag makes every later step read base, scope, filter and attributes from pageObject
		// instead of connectionDO.
		usePageObject = true;
		this.valueSeparator = valueSeparator;
		connection = l_connection;
		this.attributeListFlag = attributeListFlag;
		this.pageObject = (PageObject) pageObject;
		connectionDO.getEntryCountLimit();
		exportDn = connectionDO.isExportDN();
		createContents();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	@SneakyThrows
	protected void createContents() {
		
		// The header row, every data row and the row numbers all take their fonts from these
		// preference sizes.
		dataFont = FontFactory.getFont(FontFactory.COURIER,
				ReadWriteFileSingleton.getPdfPreferences().text_size,
				Font.NORMAL); // set the font
		FontFactory.getFont(FontFactory.COURIER,
				ReadWriteFileSingleton.getPdfPreferences().text_size, Font.BOLD);
		headingFont = FontFactory.getFont(FontFactory.COURIER,
				ReadWriteFileSingleton.getPdfPreferences().heading_text_size,
				Font.BOLD); // set the font

		headerBackground = new Color(233, 237, 246); // sets
		// the
		// background
		// of
		// the
		// cell
		borderColor = new Color(155, 155, 155);

		// beforeOperations
		beforeOperations(); // calls beforeoperations method

		/** Main Search Loop */
		try {
			// search for root DSE
			if (!usePageObject
					&& (connectionDO.getBaseDn() == null
							|| connectionDO.getBaseDn().equals("RootDSE") || connectionDO
							.getBaseDn().equals(""))) {
				// An empty, null or "RootDSE" base cannot be searched directly, so each naming
				// context of the root DSE is searched in turn and their results are merged into
				// one table.
				Object[] naming_contexts = CreateAttributeList
						.ChildListForRootDSE(connection);
				for (int i = 0; i < naming_contexts.length; i++) {
					search(((LdapItem) naming_contexts[i]).getDn());
				}

			}
			// search root dse for rebind searches
			else if (usePageObject
					&& (pageObject.getSearchBase() == null
							|| pageObject.getSearchBase().equals("RootDSE") || pageObject
							.getSearchBase().equals(""))) {
				Object[] naming_contexts = CreateAttributeList
						.ChildListForRootDSE(connection);
				for (int i = 0; i < naming_contexts.length; i++) { // Search
					// through
					// all
					// of
					// the
					// naming
					// contexts
					// from
					// the
					// rootDSE
					search(((LdapItem) naming_contexts[i]).getDn()); // perform
					// a
					// search
					// on
					// each
					// Naming
					// Contexts
					// from
					// the
					// rootDSE
				}
			} else if (!usePageObject) {
				search(connectionDO.getBaseDn());
			} else {
				search(pageObject.getSearchBase());
			}

			// This adds the column Names to the Document
			createHeaderRow();

			// once the column names are known, add a row for every collected
			// entry
			if (columnNames.size() != 0) {
				Iterator entriesIter = entries.iterator();
				// loops through the entries
				while (entriesIter.hasNext()) {
					// A failure on one entry is caught here so the remaining entries are still
					// written; its error is passed on once the file is written.
					try {
						LDAPEntry entry = (LDAPEntry) entriesIter.next(); // Get
																			// the
																			// next
																			// entry
						processForAllAtributes(entry); // process these entries
														// for all their of
														// their attributes
					} catch (Exception e) {
						displayError(e, "Error Occured");
					}
				}
			}
		}
		/** Error Handling Routines */
		catch (LDAPException e) {
			// This has been disabled due to pagination problems making it
			// report an exception
			// if the limit was reached When in fact it was not
			if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
				// Result code 4 is the LDAP size limit. It is only looked at when fewer entries
				// than the configured limit were exported.
				if (exportedCount < Integer.parseInt(connectionDO
						.getEntryCountLimit())) {

					String e_message = e.getLocalizedMessage();

				}
			} else {
				displayError(e, "Error Occured");
			}
		} catch (Exception e) {
			displayError(e, "Error Occured");
		} finally {
			// Clearing the cookie stops the shared paged control, which comes from
			// AdvLdapMainApp.getPrc(), from carrying a stale page position into the next search.
			if (pagedControl != null) {
				pagedControl.setCookie(null);
			}
			pagedControl = null;
		}

		// doAfter() Call
		// calls do after to create Pdf file
		try {
			// Runs even when the search failed, so whatever rows were collected are still written
			// and the file is closed before the error goes on to the scheduled run.
			doAfter();
		} catch (Exception q) {
			q.printStackTrace();
		}
		// set to null on task complete
		searchResults = null;
		if (failure != null)
			throw failure;
	}

	public void displayError(Exception e, String openingMessage, boolean close) {
		displayError(e, openingMessage);
	}

	public void displayError(Exception e, String openingMessage) {
		e.printStackTrace();
		if (failure == null)
			failure = e;
	}

	public void displayErrorNoClose(Exception e, String openingMessage) {
		e.printStackTrace();

	}

	/**
	 * Builds the table and its heading row. Each column's relative width depends on its name and
	 * on how many columns there are in total.
	 */
	public void createHeaderRow() {
		try {
			Iterator iter = null;
			iter = columnNames.iterator();// get the each elements of the array
											// columnNames
			// In the following portion, the column width is set according to
			// three conditions
			int totalSizeColumnNames = columnNames.size();
			float[] widths = new float[columnNames.size()];
			int i = 0;
			// With up to 3 columns, for example "#", dn and member, the widths are 3, 40 and 50.
			// PdfPTable treats these as proportions of the full table width.
			if (totalSizeColumnNames <= 3) {
				while (iter.hasNext()) {
					String value = (String) iter.next();
					if (value.equals("#")) {
						widths[i] = (float) 3;
					} else if (value.equalsIgnoreCase("primaryGroupID")) {
						widths[i] = (float) 10;
					} else if (value.equalsIgnoreCase("sAMAccountName")) {
						widths[i] = (float) 10;
					} else if (value.equalsIgnoreCase("dn")) {
						widths[i] = (float) 40;
					} else if (value.equalsIgnoreCase("member")
							|| value.equalsIgnoreCase("memberOf")
							|| value.equalsIgnoreCase("uniqueMember")
							|| value.equalsIgnoreCase("memberURL")) {
						widths[i] = (float) 50;
					} else {
						widths[i] = (float) 20;
					}
					i++;
				}
			} else if (totalSizeColumnNames > 3 && totalSizeColumnNames <= 5) {
				while (iter.hasNext()) {
					String value = (String) iter.next();
					if (value.equals("#")) {
						widths[i] = (float) 2;
					} else if (value.equalsIgnoreCase("primaryGroupID")) {
						widths[i] = (float) 10;
					} else if (value.equalsIgnoreCase("sAMAccountName")) {
						widths[i] = (float) 10;
					} else if (value.equalsIgnoreCase("dn")) {
						widths[i] = (float) 20;
					} else if (value.equalsIgnoreCase("member")
							|| value.equalsIgnoreCase("memberOf")
							|| value.equalsIgnoreCase("uniqueMember")
							|| value.equalsIgnoreCase("memberURL")) {
						widths[i] = (float) 40;
					} else {
						widths[i] = (float) 20;
					}
					i++;
				}
			} else {
				// Above 5 columns, unknown attributes drop to 10 and a few mail-related attributes
				// get fixed widths. The widths array has one entry per column, in the same order
				// as columnNames.
				while (iter.hasNext()) {
					String value = (String) iter.next();
					if (value.equals("#")) {
						widths[i] = (float) 3;
					} else if (value.equalsIgnoreCase("proxyAddresses")) {
						widths[i] = (float) 30;
					} else if (value.equalsIgnoreCase("msexchhomeservername")) {
						widths[i] = (float) 20;
					} else if (value.equalsIgnoreCase("homemdb")) {
						widths[i] = (float) 20;
					} else if (value.equalsIgnoreCase("dn")) {
						widths[i] = (float) 20;
					} else if (value.equalsIgnoreCase("primaryGroupID")
							|| value.equalsIgnoreCase("sAMAccountName")) {
						widths[i] = (float) 10;
					} else if (value.equalsIgnoreCase("member")
							|| value.equalsIgnoreCase("memberOf")
							|| value.equalsIgnoreCase("uniqueMember")
							|| value.equalsIgnoreCase("memberURL")) {
						widths[i] = (float) 40;
					} else {
						widths[i] = (float) 10;
					}
					i++;
				}
			}

			// this checks the size of the array to see if there are any columns
			if (columnNames.size() > 0) {
				// With no columns, table stays null.
				table = new PdfPTable(widths); // create new PdfptableObject
												// passing it the widths
				table.setWidthPercentage(99); // sets the table width
				table.setHorizontalAlignment(Element.ALIGN_LEFT); // sets the
																	// table
																	// alignment
																	// to the
																	// left
				// loops through the columns names Arraylist
				for (String columnName : (ArrayList<String>) columnNames) { // cycles
																			// through
																			// each
																			// value
																			// of
																			// the
																			// columnNames
																			// Arraylist
					PdfPCell cell = new PdfPCell(new Phrase(new Chunk(
							columnName, headingFont))); // instantiates a new
														// insatance of
														// PdfPcell and also
														// instantiates a new
														// chunk inside of it
					cell.setBackgroundColor(headerBackground); // sets the
																// background
																// to the
																// placeholder
																// that was
																// setup earlier
					cell.setBorderColor(borderColor); // same as above but with
														// color
					// if it is #, then we need to align the column as needed
					if (columnName.equals("#")) {
						// The "#" check uses an exact, case-sensitive match, unlike the attribute
						// checks, because "#" is added by this class itself.
						cell.setHorizontalAlignment(Element.ALIGN_CENTER); // Adjusts
																		// the
																		// horizontal
																		// alignment
																		// of
																		// the
																		// cell
					}
					table.addCell(cell); // adds the cell to the current table
											// instance
				}
			}
		} catch (Exception e) {
			e.printStackTrace(); // generates a trace for debug so that if
									// stepping through the code you can
									// see what is going on

		}
	}

	/**
	 * This is a similar method to the main method it called before the main
	 * method is instantiated, serves Setup duties
	 * 
	 * @param None
	 * 
	 * @return void
	 */
	public void beforeOperations() {

		// get the pagesize apropriate to the elected paper size
		Rectangle pageSize = CommonUtil.getPDFPageSize();

		// Fills columnNames with the configured attributes before "#" is appended, so their order
		// decides where the row-number column appears.
		CommonUtil
				.setAttributeListPdf(exportDn, columnNames, usePageObject,
						pageObject, attributeListFlag, connectionDO);
		// Generate the new document Object
		document = new Document(pageSize,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_left,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_right,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_top,
				ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);

		try {
			PdfWriter writer = PdfWriter.getInstance(
					document, new FileOutputStream(connectionDO
							.getExportFileName()));
			TableHeader1 header = new TableHeader1(connectionDO.connectionName);
			// Line breaks are turned into spaces, then the text is cut to 50 characters plus
			// "...". A 60-character text becomes 53 characters.
			headerText = headerText.replace("\n", " ");
			if (headerText.length() > 50) {
				// headerText on TableHeader1 is static, so every instance of TableHeader1 sees the
				// last value set here.
				TableHeader1.headerText = headerText.substring(0, 50) + "...";
			} else {
				TableHeader1.headerText = headerText;
			}
			writer.setPageEvent(header);
			document.open();

			// The contains check keeps a single "#" column even if the attribute list already has
			// one.
			if (!columnNames.contains("#")) {
				columnNames.add("#");
			}
		} catch (DocumentException e) {
			System.err.println(e.getMessage());
			document.close();
		} catch (IOException e) {
			System.err.println(e.getMessage());
			document.close();
		}
	}

	/**
	 * Method is called after the completion of the main task and serves
	 * cleanup/closeout duties
	 * 
	 * @return void
	 */
	public void doAfter() {
		try {
			// The table is added only once, after every row has been filled, so the whole result
			// ends up in memory before anything is written.
			document.add(table);
			HeaderFooter footer = new HeaderFooter(new Phrase("page: "), true);
			footer.setAlignment(Rectangle.ALIGN_RIGHT);
			document.setFooter(footer); // sets the footer that was created
										// above to the Document
			document.addTitle(TITLE); // Sets the Title of the Document to the
										// Constant that was assigned
			document.addAuthor(AUTHOR); // same as above set the Author
			document.addSubject(SUBJECT); // see Above
			document.addKeywords(KEYWORD);
			document.addCreator(CREATOR);
			document.close(); // Close the document

			// exportedCount is increased only when a "#" cell is written, so this logs the number
			// of rows actually placed in the table.
			RunScheduler.writeOutput("File Created : "
					+ connectionDO.getExportFileName()); // log output
			RunScheduler.writeOutput("Number of Records Exported : "
					+ exportedCount); // log output

		} catch (BufferOverflowException e1) {
			displayError(
					new Exception(
							"Unable to convert some characters while exporting the records - "
									+ e1.getMessage(), e1),
					"Unable to create Excel file", true);
		} catch (CoderMalfunctionError e1) {
			displayError(
					new Exception(
							"Unable to convert some characters while exporting the records - "
									+ e1.getMessage(), e1),
					"Unable to create Excel file", true);
		} catch (Exception e) {
			displayError(e, "Error Occured");
		} finally {
			try {
				// Closing again here makes sure the file handle is released when one of the calls
				// above throws.
				if (document != null) { // checks to see if the document is null
										// or not
					document.close(); // closes the document if it does not
										// equal null
				}
				document = null; // sets the document variable to null
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * This method encompasses the searching, searches the ldap directory page
	 * by page and calls the GenerateAttributeList method for every entry
	 * found
	 * 
	 * @param bs
	 * 
	 * @return void
	 */
	public void search(String bs) throws LDAPException { // method search based on parameters
		// Searches one base page by page. Each pass sends the current cookie and stores the cookie
		// the server returns. The loop ends when no cookie is returned or the control is null.
		pagedControl = AdvLdapMainApp.getPrc(); // retrieve the saved
											// paged results control
		try {
			do {
				try {
					String[] globLinkNames = null; // sets the array
													// GlobalLinkNames to be
													// nothing
					if (!usePageObject) { // checks if the page object is
											// used
						searchResults = connection.search(
								bs, // the search base
								connectionDO.getSearchScope(), // gets the
																// search
																// scope
								connectionDO.getFilter(), // get the current
															// filter
								connectionDO.getSearchAttributes(), // get the
																	// current
																	// search
																	// attributes
								false, // return attribute values too
								CreateAttributeList.setConnectionConstraint(
										Integer.parseInt(connectionDO
												.getEntryCountLimit()),
										globLinkNames, pagedControl)); // set
																		// the
																		// search
																		// constraints
					} else {

						pageObject.getConstraints();
						// For filters on isDeleted, this control OID is added to the search
						// constraints.
						if (pageObject.getFilter().contains("isDeleted=")) {
							globLinkNames = new String[1];
							globLinkNames[0] = "1.2.840.113556.1.4.417";
						}
						searchResults = connection.search(
								bs,
								pageObject.getSearchScope(),
								pageObject.getFilter(),
								pageObject.getSearchAttribs(),
								false,
								CreateAttributeList.setConnectionConstraint(
										Integer.parseInt(connectionDO
												.getEntryCountLimit()),
										globLinkNames, pagedControl));
					}

					// Entries are only collected here, not written. A referral is skipped; any other
					// read error ends the page. An entry that fails to collect has its error passed on.
					while (searchResults.hasMore()) {

						LDAPEntry entry = null;

						try {
							entry = searchResults.next(); // get the next
															// search result
							GenerateAttributeList(entry);
														
						} catch (LDAPException e) {
							if (e.getResultCode() != LDAPException.REFERRAL) throw e;
						} catch (Exception e) {
							displayError(e, "Error Occured");
						}
					}
				}

				// error codes 32 and 12 are ignored
				catch (LDAPException e) {
					// Result codes 32 (no such object) and 12 are ignored, so the loop goes on to
					// the response controls. Any other code clears the control and is rethrown to
					// createContents.
					if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT || e.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {

					} else {
						if (pagedControl != null) {
							pagedControl.setCookie(null);
						}
						pagedControl = null;
						throw e;
					}
				}
				// The cookie is cleared before reading the response. If no paged response control
				// comes back, the cookie stays null and the do-while ends.
				if (pagedControl != null) {
					pagedControl.setCookie(null);
				}
				LDAPControl[] cont2 = searchResults.getResponseControls(); // get
																			// search
																			// responses
				if (cont2 != null) {
					for (int i = 0; i < cont2.length; i++) {
						// keep the cookie of the paged response for the next page
						if (cont2[i] instanceof LDAPPagedResultsResponse) {
							LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) cont2[i];
							// The server's cookie is kept for the next pass. The last page returns
							// an empty cookie.
							pagedControl.setCookie(response.getCookie());
						}
					}
				}
			} while (pagedControl != null && (pagedControl.getCookie() != null));
		} finally {

			// Leaves the shared control clean and drops this class's reference to it, whether the
			// search ended normally or with an exception.
			if (pagedControl != null) {
				pagedControl.setCookie(null);
			}
			pagedControl = null;
		}
	}// end of search function

	/**
	 * @param entry
	 */
	public void GenerateAttributeList(LDAPEntry entry) {

		entries.add(entry); // add the new entry to the entries Arraylist
		LDAPAttributeSet ldapAttributeSet = entry.getAttributeSet(); // instantiate
																		// a
																		// new
																		// LdapAttributeSet
																		// Object
																		// and
																		// set
																		// it
																		// equal
																		// to
																		// the
																		// attribute
																		// segment
		Iterator ldapAttributeIterator = ldapAttributeSet.iterator(); // instantiate
																		// a new
																		// Iterator

		if (exportDn == true) {
			// "dn" is added at the first entry seen, so it follows "#" and the configured
			// attributes but comes before any attribute found in the entries.
			if (!columnNames.contains("dn")) {
				columnNames.add("dn"); // add dn to the column names is it is not
										// there
			}
		}
		while (ldapAttributeIterator.hasNext()) { // while the iterator has a
													// value do the following
			LDAPAttribute attribute = (LDAPAttribute) ldapAttributeIterator
					.next(); // get the current attribute
			String attributeName = attribute.getName(); // get the name of the
														// current attribute
			attributeName = attributeName.toLowerCase(); // all lowercase for
															// the attribute
															// names

			if (!columnNames.contains(attributeName)) {
				columnNames.add(attributeName); // if the attribute is not there
												// then we need to add it to the
												// list of column names.
			}

		}
	}

	/**
	 * @param entry
	 */
	public String processForAllAtributes(LDAPEntry entry) {

		// The map is reused for each entry. Clearing it stops values from the previous entry from
		// showing up in columns this entry does not have.
		attributeValues.clear(); // clear the attribute values
		// Loop through each attribute inside of the entry.
		String value = "";

		LDAPAttributeSet ldapAttributeSet = entry.getAttributeSet(); // grab
																		// the
																		// attribute
																		// set
																		// and
																		// assign
																		// it
																		// to
																		// the
																		// designated
																		// variable
		Iterator ldapAttributeIterator = ldapAttributeSet.iterator(); // assign
																		// the
																		// iterator
																		// to
																		// the
																		// ldapAttributeIterator
																		// for
																		// later
																		// use
		if (exportDn == true) { // if the export dn option was selected
			// The dn is stored under the same "dn" key that GenerateAttributeList adds to the
			// columns.
			attributeValues.put("dn", entry.getDN()); // store the dn information
		}
		while (ldapAttributeIterator.hasNext()) { // while the ldapAttributeSet
													// has a value continue
													// cycling through it
			LDAPAttribute attribute = (LDAPAttribute) ldapAttributeIterator
					.next(); // assign the current ldap attribute iterator (it
								// points to one at a time)
			String attributeName = attribute.getName(); // get the current
														// attribute name
			attributeName = attributeName.toLowerCase(); // disregard case for
															// the attribute
															// name for later
															// useage

			// **************** binaries in image editor can be exported
			// unattended
			if (CreateAttributeList.checkForBinaryEditorUnattendedExport(
					attributeName, connection, connectionDO.connectionName) == true) {
				if (CreateAttributeList.checkForImageEditorUnattendedExport(
						attributeName, connection,
						connectionDO.connectionName) == true
						&& attribute.getByteValues() != null) { // handles
																// image
																// attributes
					Enumeration enumeration = attribute.getByteValues();

					if (enumeration != null) {
						// Several values are joined with valueSeparator between them but not after
						// the last one. With ";" as separator, two images give "info1;info2".
						while (enumeration.hasMoreElements()) {
							try {
								value = value
										+ CommonUtil
												.getImageInfo((byte[]) enumeration
														.nextElement());
								if (enumeration.hasMoreElements()) {
									value = value + valueSeparator;
								}
							} catch (Exception e) {
								// A value that cannot be read replaces everything gathered so far
								// for this attribute, not only that one value.
								value = "{Binary Data}";
							}
						}
					}
				} else if (CreateAttributeList
						.checkForCertEditorUnattendedExport(attributeName,
								connection, connectionDO.connectionName) == true
						&& attribute.getByteValues() != null) { // handles
																// certs
					Enumeration enumeration = attribute.getByteValues();

					if (enumeration != null) {
						while (enumeration.hasMoreElements()) {
							try {
								value = value
										+ CommonUtil
												.getCertificateInfo((byte[]) (enumeration
														.nextElement()));
								if (enumeration.hasMoreElements()) {
									value = value + valueSeparator;
								}
							} catch (Exception e) {
								value = "{Binary Data}";
							}
						}
					}
				} else {
					// other binaries cant be exported unattended
					value = "\"{Binary Data}\"";
				}

			}

			// ******* handle sids in unattended mode
			else if (CreateAttributeList.checkForSidOrGuidUnattendedExport(
					attributeName, connection, connectionDO.connectionName) == true) { // if
																							// in
																							// unattended
																							// mode
																							// and
																							// then
																							// use
																							// the
																							// following
																							// code
																							// to
																							// convert
																							// sids
																							// and
																							// guids
				try {
					Enumeration enumeration = attribute.getByteValues();

					if (enumeration != null) {
						while (enumeration.hasMoreElements()) {

							// Each SID or GUID byte value is turned into text by DateConverter
							// before the values are joined.
							value = value
									+ DateConverter
											.converSidGUID(
													(byte[]) (enumeration
															.nextElement()),
													attributeName,
													true,
													connection,
													connectionDO
															.getConnectionName());

							if (enumeration.hasMoreElements()) {
								value = value + valueSeparator;
							}

						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			else { // any other attribute

				// convert dates and other attributes not found above. already
				// in unattended mode
				Enumeration enumeration = attribute.getStringValues();
				if (enumeration != null) {
					while (enumeration.hasMoreElements()) {
						// Every string value goes through date conversion. Values that are not
						// dates are expected to come back as text.
						value = value
								+ DateConverter.convertDates(attributeName,
										(String) enumeration.nextElement(),
										true, true, connection,
										connectionDO.connectionName);
						if (enumeration.hasMoreElements()) {
							value = value + valueSeparator;
						}
					}
				}
			}

			attributeValues.put(attributeName, value);
			// Reset so the next attribute starts from an empty string and does not reuse this
			// attribute's text.
			value = "";
		}

		try {
			for (int i = 0; i < columnNames.size(); i++) { // loop through
															// the column
															// names
				if (columnNames.get(i).equals("#")) { // the row number
														// column
					exportedCount += 1; // increment the exported count by
										// one
					PdfPCell numberCell = new PdfPCell(new Phrase(
							new Chunk(String.valueOf(exportedCount),
									dataFont))); // instantiates a new instance
										// of PdfPCell Object passing it a
										// phrase with a chunks inside ot
										// it
					numberCell
							.setHorizontalAlignment(Element.ALIGN_CENTER); // adjusts
																		// the
																		// alignment
																		// on
																		// the
																		// cell
					numberCell.setBorderColor(borderColor); // set the border
															// color of the
															// border cell
					table.addCell(numberCell); // add the cell too the table
				} else { // any attribute column
					// Columns this entry lacks still get an empty cell, so each row has exactly as
					// many cells as the header and the table stays aligned.
					if (attributeValues.get(columnNames.get(i)) != null
							&& !attributeValues.get(columnNames.get(i))
									.equals("")) { // if the value of the
													// attribute is not null
													// and not equal to ""
						PdfPCell buddyNameCell = new PdfPCell(new Phrase(
								new Chunk((String) attributeValues
										.get(columnNames.get(i)), dataFont))); // instantiate
																				// a
																				// new
																				// instance
																				// of
																				// a
																				// PdfPcell
																				// and
																				// add
																				// a
																				// new
																				// chunk
																				// inside
																				// it
						buddyNameCell.setBorderColor(borderColor); // sets
																	// the
																	// border
																	// color
																	// of
																	// the
																	// cell
						table.addCell(buddyNameCell); // add the cell to the
														// table
					} else {
						PdfPCell buddyNameCell = new PdfPCell(new Phrase(
								new Chunk("", dataFont))); // empty cell
						buddyNameCell.setBorderColor(borderColor);
						table.addCell(buddyNameCell);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		entryNumber += 1;
		entry.getDN();
		// The returned text always ends in "null".
		return "Processed " + exportedCount + " : " + (String) null;

	}

	// //advance search stuff
	public void getResults(String base, int scope, String searchFilter,
			String[] searchAttribs, boolean attrsOnly) throws LDAPException {

		// Starts an asynchronous search whose results arrive on queue. Nothing is done when there
		// is no connection.
		if (connection != null) {
			queue = connection.search(base, scope, searchFilter, searchAttribs,
					attrsOnly, null,
					AdvLdapConnection.getSearchConstraints(connectionDO));
		}

	}

	/**
	 * After this call the column list and value map are null, so the instance cannot export again.
	 */
	public void closeAll() {

		try {
			if (document != null) {

				document.close();
			}
			document = null;
		} catch (Exception e) {
		}

		columnNames = null;
		searchAttributes = null;
		attributeValues = null;
	}

}
