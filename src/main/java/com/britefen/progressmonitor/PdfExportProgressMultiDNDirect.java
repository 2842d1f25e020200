/*
 * Runs an LDAP search and writes the entries to a PDF table, doing the whole job from the
 * constructor. The constructor picks a report title from the first day flag that is set, then
 * calls createContents. createContents first calls beforeOperations, which opens the PDF writer
 * and reads the domain controller list. It then searches either the bound server or each listed
 * controller in turn; in the second case it merges the per-server results entry by entry, keeping
 * the larger or smaller value of each attribute according to takeMax. The entries can then be
 * filtered by days, every attribute name is collected to size the table, and the header and one
 * row per entry are written before doAfter closes the file. The search methods share and reassign
 * the fields connection, connectionInfo, pagedResultsControl and searchResults, and later steps
 * read what earlier ones left there.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.schedulerjobs.RunScheduler;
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
import com.novell.ldap.LDAPSearchConstraints;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import lombok.SneakyThrows;

/**
 * Each instance performs one export, because the constructor runs it; the fields below carry state
 * from one step of that run to the next.
 */
@SuppressWarnings("unchecked")
public class PdfExportProgressMultiDNDirect {
	
	/**
	 * The bound connection used for searches. The multi-server builders replace it with a
	 * connection to each controller in turn and put the saved original back before merging.
	 */
	public LDAPConnection connection = null;
	/**
	 * The row counter shown in the "#" column. It only grows when a "#" cell is written, and
	 * doAfter reports it as the number of records exported.
	 */
	private int recordCount = 0;
	/**
	 * Lowercased column names in column order. CommonUtil.setAttributeListPdf seeds it,
	 * generateAttributeList extends it, and both createHeaderRow and processForAllAtributes walk
	 * it, so the header and the row cells line up.
	 */
	private ArrayList attributeNames = new ArrayList();
	/**
	 * Taken from connectionSettings.exportDN. When false, attributes named dn are left out of both
	 * the columns and the cells.
	 */
	private boolean exportDn = false;
	/**
	 * Per-row scratch map from a lowercased attribute name to the text of its cell;
	 * processForAllAtributes refills it for each entry.
	 */
	private HashMap attributeValues = null;
	private boolean ready = false;
    public LDAPSearchQueue queue;
    public LDAPMessage msg;

    /**
     * The search to run (base, scope, filter and attributes), cast from the constructor's
     * searchAudit argument.
     */
    private PageObject pageObject = null;

    private LDAPSearchResults searchResults = null;
    /**
     * The paged-results control sent with each search. It is null when
     * CreateAttributeList.checkIfEdirectoryForUnattendedExport returns true, and then a search
     * runs in one pass. The search methods reassign it and clear its cookie when they finish.
     */
    private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
    /**
     * Cache of the naming contexts read by ChildListForRootDSE; once it is set, the RootDSE is not
     * read again.
     */
    public Object[] rootDSEList = null;
    /**
     * Extra controls added to every search constraint and to the controller lookup; this field
     * holds the constructor's adDCListForWalker argument.
     */
    public String[] additionalControls;
    
    /**
     * Merge rule for an attribute returned by several servers: true keeps the larger value, false
     * keeps the smaller one.
     */
    private boolean takeMax = false;
    public String searchBase;
    /**
     * Controller names from ChildListForADDC, with the "--Domain Controllers--" label among them.
     * The multi-server loops start at index 1 to skip that label.
     */
    public String[] dcListForAD = null;
    /**
     * The only attribute requested when ChildListForADDC lists nTDSDSA objects.
     */
    public static final String[] adDCAttr = {
		"ADsPath"
	};

    /**
     * The entries returned by the search, as ReportsDO objects. The day filter replaces the array
     * with its own result.
     */
    private Object[] reports = null;
    
    private ConnectionDO connectionSettings;
    
    private int processedCount = 1;
    
    /**
     * Connection details used to open the per-server connections and to look up value editors. The
     * multi-server builders swap in a clone and change its host name for each server.
     */
    private ConnectionDO connectionInfo = null;
    
    //PDF Variables
	private Document pdfDocument = null;
	
	private Font textFont;
	private Font headingFont;
	private Color headerBackground;
	/**
	 * TITLE and SUBJECT are static and the constructor overwrites them. The chosen value is
	 * therefore shared by all instances and stays until a later construction with a flag set
	 * changes it.
	 */
	public static String TITLE = "True Last Logon";
	public static String AUTHOR = AdvLdapMainApp.shellHeading;
	public static String SUBJECT = "True Last Logon";
	public static String KEYWORD = "";
	public static String CREATOR = AdvLdapMainApp.shellHeading;
	private Color borderColor;	
	
	/**
	 * Created by createHeaderRow once the column list is final. processForAllAtributes appends the
	 * cells, and doAfter adds the finished table to the document.
	 */
	private PdfPTable table = null;	
	private boolean showAllColumns;
	/**
	 * Day filters. Only the first flag that is set, in the order 7, 30, 60, 90, 120, 150, 180,
	 * then never, picks both the title and the filter.
	 */
	private boolean notLoggedIn7Days = false;
	private boolean notLoggedIn30Days = false;
	private boolean notLoggedIn60Days = false;
	private boolean notLoggedIn90Days = false;
	private boolean notLoggedIn120Days = false;
	private boolean notLoggedIn150Days = false;
	private boolean notLoggedIn180Days = false;
	private boolean neverLoggedOn = false;
	// the first error displayError met, thrown to the scheduled run once the file is written
	private Exception failure = null;

	/**
	 * Stores the settings, picks the title and fonts, then runs the whole export through
	 * createContents, so building the object writes the file. A recorded error leaves this
	 * constructor as the exception that createContents rethrows.
	 */
	public PdfExportProgressMultiDNDirect(Object searchAudit, ConnectionDO connectionSettings, LDAPConnection connection, boolean exportDn,
			String absolutePath, boolean useDCList,
			String[] adDCListForWalker, boolean takeMax, int depth, ConnectionDO connectionInfo,boolean showAllColumns,boolean notLoggedIn7Days,boolean notLoggedIn30Days,boolean notLoggedIn60Days,
			boolean notLoggedIn90Days,boolean notLoggedIn120Days,boolean notLoggedIn150Days,boolean notLoggedIn180Days,boolean neverLoggedOn) {
		
		ReadWriteFileSingleton.instance();
				
		attributeValues = new HashMap ();		
		
		this.connectionInfo  = connectionInfo;
		this.connectionSettings = connectionSettings;
		this.exportDn = connectionSettings.exportDN;		
		
		this.connection = connection;

		this.ready = true;
		
		pageObject = (PageObject)searchAudit;		
		this.showAllColumns = showAllColumns;
		this.takeMax = takeMax;
		this.additionalControls = adDCListForWalker;
		
		pageObject = ((PageObject)searchAudit);
		searchBase = pageObject.getSearchBase(); 
		this.notLoggedIn7Days = notLoggedIn7Days;	
		this.notLoggedIn30Days = notLoggedIn30Days;
		this.notLoggedIn60Days = notLoggedIn60Days;
		this.notLoggedIn90Days = notLoggedIn90Days; 
		this.notLoggedIn120Days = notLoggedIn120Days;
		this.notLoggedIn150Days = notLoggedIn150Days;	
		this.notLoggedIn180Days = notLoggedIn180Days;
		this.neverLoggedOn = neverLoggedOn;

		
		// Flags are tested from the shortest period to the longest. With both notLoggedIn30Days
		// and notLoggedIn90Days set, the title becomes "Not Logged in 30 Days", which matches the
		// filter createContents applies. With no flag set, the title keeps its current static
		// value.
		if(notLoggedIn7Days)
		{
			TITLE = "Not Logged in 7 Days";
			SUBJECT = "Not Logged in 7 Days";
		}else if(notLoggedIn30Days)
		{
			TITLE = "Not Logged in 30 Days";
			SUBJECT = "Not Logged in 30 Days";
		}else if(notLoggedIn60Days)
		{
			TITLE = "Not Logged in 60 Days";
			SUBJECT = "Not Logged in 60 Days";
		}else if(notLoggedIn90Days)
		{
			TITLE = "Not Logged in 90 Days";
			SUBJECT = "Not Logged in 90 Days";
		}else if(notLoggedIn120Days)
		{
			TITLE = "Not Logged in 120 Days";
			SUBJECT = "Not Logged in 120 Days";
		}else if(notLoggedIn150Days)
		{
			TITLE = "Not Logged in 150 Days";
			SUBJECT = "Not Logged in 150 Days";
		}else if(notLoggedIn180Days)
		{
			TITLE = "Not Logged in 180 Days";
			SUBJECT = "Not Logged in 180 Days";
		}else if(neverLoggedOn)
		{
			TITLE = "Never Logged On";
			SUBJECT = "Never Logged On";
		}
		
		//setting up the fonts and document
		textFont = FontFactory.getFont("Courier",ReadWriteFileSingleton.getPdfPreferences().text_size,Font.NORMAL);
		headingFont = FontFactory.getFont("Courier",ReadWriteFileSingleton.getPdfPreferences().text_size,Font.BOLD);
		headingFont = FontFactory.getFont("Courier",ReadWriteFileSingleton.getPdfPreferences().heading_text_size,Font.BOLD);
		headerBackground = new Color(233, 237, 246);
		borderColor = new Color(155, 155, 155);
		// This call must come last, because the header and row cells use the fonts and colors set
		// above.
		createContents ();
	}
	/**
	 * Searches the entries, filters them and writes the rows into the PDF table.
	 */
	@SneakyThrows
	protected void createContents () {
		
		// Opens the PDF and fills dcListForAD first; both list builders below read dcListForAD to
		// choose between one server and many.
		beforeOperations ();		
		try {						
			
	        // A concrete base DN goes to createListForReports. A null, empty or RootDSE base goes
	        // to createListForMultiDCNullParent, which searches the configured base DN or every
	        // naming context.
	        if(pageObject.getSearchBase() != null && !pageObject.getSearchBase().equals("RootDSE") && !pageObject.getSearchBase().equals("") )
	        {
	        	reports = createListForReports(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(),false);
	        }else
	        {
	        	reports = createListForMultiDCNullParent(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(),false);
	        }
	        
	        // The same precedence as the title choice applies, so only one filter runs. The N-day
	        // filters pass the day count negated to CommonUtil.filterDays; the never-logged-on
	        // case uses CommonUtil.filterDaysNotLoggedIn.
	        if(notLoggedIn7Days || notLoggedIn30Days || notLoggedIn60Days || notLoggedIn90Days || notLoggedIn120Days || notLoggedIn150Days || notLoggedIn180Days || neverLoggedOn)
	        {
	        	if(notLoggedIn7Days)
	        	{
	        		reports = CommonUtil.filterDays(reports ,-7);
	        	}else if(notLoggedIn30Days)
	        	{
	        		reports = CommonUtil.filterDays(reports ,-30);
	        	}else if(notLoggedIn60Days)
	        	{
	        		reports = CommonUtil.filterDays(reports ,-60);
	        	}else if(notLoggedIn90Days)
	        	{
	        		reports = CommonUtil.filterDays(reports ,-90);
	        	}else if(notLoggedIn120Days)
	        	{
	        		reports = CommonUtil.filterDays(reports ,-120);
	        	}else if(notLoggedIn150Days)
	        	{
	        		reports = CommonUtil.filterDays(reports ,-150);
	        	}else if(notLoggedIn180Days)
	        	{
	        		reports = CommonUtil.filterDays(reports ,-180);
	        	}else if(neverLoggedOn)
	        	{
	        		reports =  CommonUtil.filterDaysNotLoggedIn(reports);
	        	}
	        }
	        
	        // The attribute names of every entry are gathered before the header is built. A
	        // PdfPTable takes its column count from the widths array when it is created, and every
	        // row must match that count.
	        for(int i = 0; i < reports.length; i++)
	        {	        	
	           generateAttributeList((ReportsDO)reports[i]);
	        }
	        createHeaderRow();
	        // Rows follow the order of reports and come after the header, so the header is the
	        // table's first row.
	        for(int i = 0; i < reports.length; i++)
	        {	        	
	        	processForAllAtributes((ReportsDO)reports[i]);	        	
	        }
	        
	        
		} catch (LDAPException err){			
			err.printStackTrace();
			// Size-limit errors are printed but not stored in failure, so the run ends without an
			// exception for them. Any other error is stored and rethrown at the end.
			if(err.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
			{
				if(this.recordCount < Integer.parseInt(connectionSettings.getEntryCountLimit()))
				{
					err.getLocalizedMessage();					
				}
			}
			else
			{
				err.getLocalizedMessage();
				displayErrorNoClose(err, "Error Occured");
			}	
		} catch (Exception err) {
			err.getLocalizedMessage();
			displayErrorNoClose(err, "Error Occured");
		}
		
		// doAfter runs even after a search error, so the PDF is always closed and the file is
		// never left open before the error goes on to the scheduled run.
		doAfter ();

	    // Clears the search state and drops the page cookie, so the control carries nothing into a
	    // later search.
	    searchResults = null;
	    
	    if (pagedResultsControl != null)
	    	pagedResultsControl.setCookie( null);
	    pagedResultsControl = null;		
	    // The first stored error is rethrown only here, after the PDF has been closed.
	    // @SneakyThrows lets this checked exception leave the method without a throws clause.
	    if (failure != null)
	    	throw failure;
	}
	/**
	 * Loads the schema, opens the PDF document and reads the domain controller list.
	 */
	public void beforeOperations () {
		
		try {
			
			// The schema is loaded on the bound connection before any of the value editor lookups
			// made in this method and in the search methods.
			LoadSchemaForUnattended.instance().loadSchema( connection);
			
			// no paged results control for eDirectory
			if (CreateAttributeList.checkIfEdirectoryForUnattendedExport())
				pagedResultsControl = null;
			
			Rectangle pdfPageSize = CommonUtil.getPDFPageSize();
			
			// Seeds attributeNames from the page object and the connection settings before any
			// entry is read; later steps only append to it.
			CommonUtil.setAttributeListPdf(exportDn, attributeNames, ready, pageObject, showAllColumns , connectionInfo);
			
			// The page size and the four margins come from the PDF preferences. The document has
			// to exist before the writer is attached to it.
			pdfDocument= new Document(pdfPageSize, ReadWriteFileSingleton.getPdfPreferences().print_margin_left, ReadWriteFileSingleton.getPdfPreferences().print_margin_right, ReadWriteFileSingleton.getPdfPreferences().print_margin_top, ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);	
			try {
				// The writer streams to the export file named in connectionSettings. The page
				// event gets the connection name, and the static header text is set to the title
				// chosen by the constructor, so the constructor must set TITLE before this point.
				PdfWriter writer = PdfWriter.getInstance(pdfDocument, new FileOutputStream(connectionSettings.getExportFileName()));
				TableHeader1 event = new TableHeader1(connectionInfo.connectionName);
				TableHeader1.headerText = TITLE;
				writer.setPageEvent(event);
				pdfDocument.open();
		    } catch (DocumentException de) {
		    	System.err.println(de.getMessage());
		    	pdfDocument.close();
		    } catch (IOException ioe) {
		    	System.err.println(ioe.getMessage());
		    	pdfDocument.close();
		    }
		    // Reads the controller list now, so that createContents can choose the single-server
		    // or the multi-server path.
		    ChildListForADDC();
		
		} catch (Exception err) {
			displayError(err, "Error Occured");
		}
	}

	/**
	 * Prints the error and keeps only the first one seen; msg is not shown, and later errors do
	 * not replace the stored one.
	 */
	public void displayError(Exception err, String msg) {
		err.printStackTrace();
		if (failure == null)
			failure = err;
	}
	public void displayErrorNoClose(Exception err, String msg) {
		displayError(err, msg);
	}	
	
	/**
	 * Adds the lowercased name of each attribute of one entry to attributeNames, once per name and
	 * in order of first appearance. dn is skipped unless exportDn is set. Example: one entry with
	 * cn and mail and another with cn and sn give the columns cn, mail, sn after any seeded names.
	 */
	public void generateAttributeList(ReportsDO reports)
	{
		AdvLdapAttribute attribute [] = reports.getAdvLdapAttributeArray();
		
		for(int i = 0; i < attribute.length; i++)
		{
			if(exportDn == true || attribute[i].attribute == null || !attribute[i].attribute.equalsIgnoreCase("dn"))
			{
				if(!this.attributeNames.contains(attribute[i].attribute.toLowerCase()))
				{
					this.attributeNames.add(attribute[i].attribute.toLowerCase());
				}
			}	
		}
	}
	
	/**
	 * Adds the table and the document properties and closes the PDF document.
	 */
	public void doAfter () {		
		
		try
		{
			// The whole table is added in one step, after all rows have been appended.
			pdfDocument.add(table);						
			
			// HeaderFooter with true appends the page number after "page: ", and the footer is
			// aligned to the right.
			HeaderFooter footer = new HeaderFooter(new Phrase("page: "), true);
		    footer.setAlignment(Element.ALIGN_RIGHT);
		    pdfDocument.setFooter(footer);
			
		    //set the attributes
		    pdfDocument.addTitle(TITLE);
		    pdfDocument.addAuthor(AUTHOR);
		    pdfDocument.addSubject(SUBJECT);
		    pdfDocument.addKeywords(KEYWORD);
		    pdfDocument.addCreator(CREATOR);
			
			pdfDocument.close();
			
		    // Writes progress lines to the scheduler output: the file name and recordCount, which
		    // counts only rows numbered in a "#" column.
		    RunScheduler.writeOutput("File Created : " + connectionSettings.getExportFileName() );
			// Display Line Number
		    RunScheduler.writeOutput("Number of Records Exported : " + recordCount);
			
		} catch(BufferOverflowException bfe)
		{
			// Character conversion failures are wrapped in an Exception with a readable message,
			// so they are stored like any other error.
			this.displayError(new Exception("Unable to convert some characters while exporting the records - " + bfe.getMessage(), bfe),"Unable to create Pdf file",true);
		} catch(CoderMalfunctionError cme)
		{
			this.displayError(new Exception("Unable to convert some characters while exporting the records - " + cme.getMessage(), cme),"Unable to create Pdf file",true);
		}
		catch (Exception err) {
			this.displayError(err,"Error Occured");
		}
		finally 
		{
			// The document is closed again in finally, so the file is released even when an error
			// came before the close above. Errors from this second close are discarded.
			try {
				if(pdfDocument != null)
					pdfDocument.close();
			} catch (Exception err) {}
		}
	}
	/**
	 * The three-argument form used by doAfter. The cancel flag is not read, and the error is
	 * recorded the same way as in displayError.
	 */
	public void displayError(Exception err, String msg, boolean cancel) {
		displayError(err, msg);
	}
	
	/**
	 * closeAll method
	 */
	public void closeAll () {
		// Closes the document if it is open and drops the column and value collections; after this
		// the instance cannot write rows.
		try
		{
			if(pdfDocument != null)
				pdfDocument.close();
			pdfDocument = null;
		} catch (Exception err) {}
		attributeNames = null;
		attributeValues = null;		
	}
	
	/**
	 * Writes one row with a cell for each name in attributeNames, in the same order as the header,
	 * so the columns line up. Values that share a name go on separate lines of one cell.
	 */
	public String processForAllAtributes(ReportsDO reports)
	{
		// Cleared for each row, so values from the previous entry never show up in this one.
		attributeValues.clear();
		String attributeName = "";
		{			
			AdvLdapAttribute attribute [] = reports.getAdvLdapAttributeArray();		
			for(int j = 0; j < attribute.length; j++)
			{
				String attDate =  null;
					if(exportDn == true || attribute[j].attribute == null || !attribute[j].attribute.equalsIgnoreCase("dn"))
					{
						String attrValueEditor = CreateAttributeList.getValueEditorsForUnattendedExport(attribute[j].attribute,connection,connectionInfo.connectionName);
						// Date attributes with a non-empty binaryValue are converted to readable
						// text with DateConverter. A failed conversion leaves the cell text empty
						// instead of stopping the export. Other attributes use their string value
						// as it is.
						if(attribute[j].binaryValue != null && ((byte[])attribute[j].binaryValue).length > 0 && (attrValueEditor.equals("Generalized Time Editor")|| attrValueEditor.equals("AD Time Editor") || attrValueEditor.equals("Unix Time Editor") || attrValueEditor.equals("Nano 100 Editor") || attribute[j].attribute.equalsIgnoreCase("createTimeStamp") || attribute[j].attribute.equalsIgnoreCase("modifyTimeStamp"))){
							try{
								attDate = DateConverter.convertDates(attribute[j].attribute, attribute[j].value, true,true,null,connectionInfo.connectionName);
							}catch (Exception exe) {
								exe.printStackTrace();
								attDate = "";
							}
						}else{
							attDate = attribute[j].value;
						}																										
						// Several values under one name are joined with newlines in one cell, and
						// an empty new value keeps the text already there. Example: the member
						// values "a", "" and "b" give "a\nb".
						Object previousValue = attributeValues.get(attribute[j].attribute.toLowerCase());
						if (previousValue != null && !previousValue.equals("")) {
							attDate = (attDate == null || attDate.equals("")) ? previousValue.toString() : previousValue + "\n" + attDate;
						}
						attributeValues.put(attribute[j].attribute.toLowerCase(), attDate);
						// generateAttributeList has already walked every entry with the same dn
						// test, so in createContents' flow no name is new at this point.
						if(!this.attributeNames.contains(attribute[j].attribute.toLowerCase()))
						{
							this.attributeNames.add(attribute[j].attribute.toLowerCase());
						}
					}	
			}
			// Cells follow the order of attributeNames, and a missing or empty value still
			// produces an empty cell, so each row has exactly one cell per column.
			for (int i = 0; i < this.attributeNames.size();i++)
			{
				if(this.attributeNames.get(i).equals("#"))
				{
					// The "#" column shows the running row number; the pre-increment makes the
					// first row 1.
					PdfPCell cell = new PdfPCell(new Phrase(new Chunk(String.valueOf(++recordCount),textFont)));
					cell.setHorizontalAlignment(Element.ALIGN_CENTER);	
					cell.setBorderColor(borderColor);
					table.addCell(cell);
				}else if(attributeValues.get(this.attributeNames.get(i)) != null && !attributeValues.get(this.attributeNames.get(i)).equals(""))
				{
					PdfPCell cell = new PdfPCell(new Phrase(new Chunk(attributeValues.get(this.attributeNames.get(i)).toString(),textFont)));
					cell.setBorderColor(borderColor);
					table.addCell(cell);
				}
				else
				{
					PdfPCell cell = new PdfPCell(new Phrase(new Chunk("",textFont)));
					cell.setBorderColor(borderColor);
					table.addCell(cell);					
				}						
			}
		}
		processedCount++;
		attributeName = reports.getDn();
    	// Returns progress text with the current row number and the entry's DN.
    	return "Processed " + recordCount + " : " + attributeName;
	}
	
	public void createHeaderRow()
	{	
		// The widths are relative, one per column, and the set used depends on the column count:
		// up to 3, 4 to 5, or more. Example: the columns "#", "dn" and "cn" get 3, 40 and 20, a
		// total of 63, so "#" takes 3/63 of the table's 99% width, about 4.7% of the space between
		// the margins.
		float[] widths = new float[attributeNames.size()];
		Iterator iterator = attributeNames.iterator();
		String cell = "";		
		int i = 0;
		int len = attributeNames.size();
		if(len <= 3)
		{
			while(iterator.hasNext())
			{
				cell = (String)iterator.next();
				// Names in attributeNames are lowercased, so mixed-case names such as
				// primaryGroupID can only match through equalsIgnoreCase.
				if(cell.equals("#"))
				{
					widths[i++] = 3f;
				}else if(cell.equalsIgnoreCase("dn"))
				{
					widths[i++] = 40f;
				}else if(cell.equalsIgnoreCase("primaryGroupID"))
				{
					widths[i++] = 10f;
				}else if(cell.equalsIgnoreCase("sAMAccountName"))
				{
					widths[i++] = 10f;
				}else if(cell.equalsIgnoreCase("member") || cell.equalsIgnoreCase("memberOf") || cell.equalsIgnoreCase("uniqueMember") || cell.equalsIgnoreCase("memberURL"))
				{
					widths[i++] = 50f;
				}else
					widths[i++] = 20f;
			}
		}else if(len > 3 && len <= 5 )
		{
			while(iterator.hasNext())
			{
				cell = (String)iterator.next();
				if(cell.equals("#"))
				{
					widths[i++] = 2f;
				}else if(cell.equalsIgnoreCase("dn"))
				{
					widths[i++] = 20f;
				}else if(cell.equalsIgnoreCase("primaryGroupID"))
				{
					widths[i++] = 10f;
				}else if(cell.equalsIgnoreCase("sAMAccountName"))
				{
					widths[i++] = 10f;
				}else if(cell.equalsIgnoreCase("member") || cell.equalsIgnoreCase("memberOf") || cell.equalsIgnoreCase("uniqueMember") || cell.equalsIgnoreCase("memberURL"))
				{
					widths[i++] = 45f;
				}else
					widths[i++] = 15f;
			}
		}else
		{
			// Wide tables shrink most columns to 10, while dn, proxyAddresses and the member-style
			// columns keep more room.
			while(iterator.hasNext())
			{
				cell = (String) iterator.next();
				if(cell.equals("#"))
				{
					widths[i++] = 3f;
				}else if(cell.equalsIgnoreCase("proxyAddresses"))
				{
					widths[i++] = 30f;
				}else if(cell.equalsIgnoreCase("msexchhomeservername"))
				{
					widths[i++] = 20f;
				}else if(cell.equalsIgnoreCase("homemdb"))
				{
					widths[i++] = 20f;
				}else if(cell.equalsIgnoreCase("dn"))
				{
					widths[i++] = 20f;
				}else if(cell.equalsIgnoreCase("primaryGroupID"))
				{
					widths[i++] = 10f;
				}else if(cell.equalsIgnoreCase("sAMAccountName"))
				{
					widths[i++] = 10f;
				}else if(cell.equalsIgnoreCase("member") || cell.equalsIgnoreCase("memberOf") || cell.equalsIgnoreCase("uniqueMember") || cell.equalsIgnoreCase("memberURL"))
				{
					widths[i++] = 40f;
				}else
					widths[i++] = 10f;
			}
		}
		//add the header 
		table = new PdfPTable(widths);
		// The table fills 99% of the width between the margins and is aligned left, and the widths
		// array is shared out in proportion.
		table.setWidthPercentage(99);
		table.setHorizontalAlignment(Element.ALIGN_LEFT);
		
		//build the header
		iterator = attributeNames.iterator();
		// The header cells repeat the column names in the same order as the widths, with the
		// heading font and a shaded background.
		String header = "";
		while(iterator.hasNext())
		{
			header = (String)iterator.next();
			PdfPCell cell1 = new PdfPCell(new Phrase(new Chunk(header,headingFont)));
			cell1.setBackgroundColor(headerBackground);
			cell1.setBorderColor(borderColor);
			if(header.equals("#"))
				cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell1);
		}	
	}
	 /**
	  * Gathers the entries for a null, empty or RootDSE base. If dcListForAD has more than two
	  * entries (the label plus at least two controllers), it queries each controller and merges
	  * the results; otherwise it searches only the bound server. Example: a list holding the label
	  * and one controller takes the single-server path here, while createListForReports would
	  * query that controller.
	  */
	 public Object[] createListForMultiDCNullParent(String searchBase, int searchScope, String searchFilter, String[] attribList,boolean showBinaryValues) throws Exception
		{
			try
			{
				AdvLdapConnection cf = new AdvLdapConnection();
				if(dcListForAD != null && dcListForAD.length > 2)
				{
					// The original connection and connection details are saved, because the loop
					// reassigns both fields to per-server values.
					LDAPConnection tmpConn = (LDAPConnection) connection.clone();
					ConnectionDO tmpcDO = connectionInfo;
					connectionInfo= tmpcDO.clone();
					ArrayList lastLogon = null;
					int i = 1;
					ArrayList compoundLastLogonArrays = new ArrayList();
					// Index 0 is skipped because it holds the label. Each controller gets its own
					// connection, and that connection is stored in the connection field before the
					// search because the search methods read it from there.
					for(i = 1; i < dcListForAD.length; i++)
					{
						System.out.println("Connecting to : " + dcListForAD[i]);
						connectionInfo.setHostName(dcListForAD[i]);
						try
						{
							
							connection = cf.CreateLdapConnection(connectionInfo,  false,null,false,false);
							lastLogon = ChildListForNullParentArrayList(searchBase, searchScope, searchFilter, attribList,showBinaryValues);
							compoundLastLogonArrays.add(lastLogon);								
							System.out.println("Disconnecting From : " + dcListForAD[i]);
							connection.disconnect();
							connection  = null;
						}
						catch(LDAPException excep)
						{
							// A server that fails with an LDAPException is logged and skipped; its
							// results are not added, so the merge works with the other servers.
							if(excep.getResultCode() == LDAPException.CONNECT_ERROR)
							{
								System.out.println("Error Connecting to...: " + dcListForAD[i] + " Continuing..");
							}
							if(connection != null)
							{
								connection.disconnect();
								connection = null;
							}
							excep.printStackTrace();
						}
						finally
						{
							// finally disconnects a connection left open when another exception
							// leaves the try.
							if(connection != null)
							{
								connection.disconnect();
								connection = null;
							}
						} 
					}	
					// The original connection and details are restored before merging, because the
					// merge looks up value editors through these two fields.
					connectionInfo= tmpcDO;
					connection = tmpConn;
					//loop through all the lastLogonArrayLists
					Iterator lvects = compoundLastLogonArrays.iterator();
					ArrayList lvect = null;
					ArrayList finalList = null;
					// Each server's list is folded into the running result with
					// returnComparedList; the first list is taken as it is.
					while(lvects.hasNext())
					{
						lvect = (ArrayList) lvects.next();								
						finalList = returnComparedList(lvect,finalList,takeMax);
					}
					// Entries are numbered from 1 in merged order.
					Iterator list  = finalList.iterator();
					int j = 1;
					while(list.hasNext())
					{
						((ReportsDO)list.next()).setNumber(j++);
					}
					ReportsDO[] list1 = new ReportsDO[finalList.size()];
					finalList.toArray(list1);
					
					return list1;
				}else
				{
					return ChildListForNullParent(searchBase, searchScope, searchFilter, attribList,showBinaryValues);
				}
			}catch(Exception exe)
			{
				exe.printStackTrace();
				throw exe;
			}
		}
		
	 /**
	  * The same flow as createListForMultiDCNullParent, but for a concrete base DN, and one
	  * controller in dcListForAD is enough to take the per-server path. With no controller, only
	  * the bound server is searched, through ChildListForReports.
	  */
	 public Object[] createListForReports(String searchBase, int searchScope, String searchFilter, String[] attribList,boolean showBinaryValues) throws Exception
		{
			try
			{
				// The connection and details are saved before the branch, so the loop below can
				// restore them.
				LDAPConnection tmpConn = (LDAPConnection) connection.clone();
				AdvLdapConnection cf = new AdvLdapConnection();
				ConnectionDO tmpcDO = connectionInfo;
				connectionInfo= tmpcDO.clone();
				
				if(dcListForAD != null && dcListForAD.length > 1)
				{
					ArrayList lastLogon = null;
					int i = 1;
					ArrayList compoundLastLogonArrays = new ArrayList();
					for(i = 1; i < dcListForAD.length; i++)
					{
						System.out.println("Connecting to : " + dcListForAD[i]);
						connectionInfo.setHostName(dcListForAD[i]);
						try
						{
							
							connection = cf.CreateLdapConnection(connectionInfo,  false,null,false,false);
							lastLogon = ChildListForReportsArrayList(searchBase, searchScope, searchFilter, attribList,showBinaryValues);
							compoundLastLogonArrays.add(lastLogon);	
							System.out.println("Disconnecting From : " + dcListForAD[i]);
							connection.disconnect();
							connection  = null;
						}
						catch(LDAPException excep)
						{
							if(excep.getResultCode() == LDAPException.CONNECT_ERROR)
							{
								excep.printStackTrace();
							}
							if(connection != null)
							{
								connection.disconnect();
								connection = null;
							}
							excep.printStackTrace();
						}
						finally
						{
							if(connection != null)
							{
								connection.disconnect();
								connection = null;
							}
						}  
					}
					
					connectionInfo= tmpcDO;
					connection = tmpConn;
					//loop through all the lastLogonArrayLists
					Iterator lvects = compoundLastLogonArrays.iterator();
					ArrayList lvect = null;
					ArrayList finalList = null;
					while(lvects.hasNext())
					{
						lvect = (ArrayList) lvects.next();
						finalList = returnComparedList(lvect,finalList,takeMax);
					}
					Iterator list  = finalList.iterator();
					int j = 1;
					while(list.hasNext())
					{
						((ReportsDO)list.next()).setNumber(j++);
					}
					ReportsDO[] list1 = new ReportsDO[finalList.size()];
					finalList.toArray(list1);
					
					return list1;
				}else
				{
					return ChildListForReports(searchBase, searchScope, searchFilter, attribList,showBinaryValues);
				}
				
				
			}catch(Exception exe)
			{
				exe.printStackTrace();
				throw exe;
			}
		}
	 
	 /**
	  * Merges one server's entries into the running result. The first list becomes the result
	  * unchanged, and a null list leaves the result as it is. Otherwise loopList runs twice into a
	  * fresh list. The first pass merges each new entry with the entry of the same DN in the
	  * result. The second pass merges each result entry with the matching entry already placed in
	  * temp, so an entry seen on only one side is kept as well.
	  */
	 public ArrayList returnComparedList(ArrayList globalArray,ArrayList finalList,boolean takeMax )
	    {
	    	
	    	if(finalList == null)
	    	{
	    		finalList = globalArray;
	    	}else
	    	{
	    		if(globalArray == null)
	    			return finalList;
	    		
	    		ArrayList temp = new ArrayList();
	    		loopList(globalArray, finalList, takeMax, temp);
	    		loopList(finalList, temp, takeMax, temp);
	    		finalList = temp;
	    	}	
	    	return finalList;
	    }
    

    
    /**
     * For each entry of globalArray, finds the first entry with the same DN in finalList and
     * builds a clone whose attributes combine the two; with no match, the clone keeps its own
     * attributes. The clone then replaces any entry in temp that ReportsDO's equals finds equal,
     * and is appended to temp.
     */
    public void loopList(ArrayList globalArray,ArrayList finalList,boolean takeMax, ArrayList temp)
    {
    	for(Iterator it  = globalArray.iterator(); it.hasNext();)
		{
			ReportsDO ldo = (ReportsDO) it.next();
			
			ReportsDO rDO = (ReportsDO) ldo.clone();
			
			String userDN = ldo.getDn();
			AdvLdapAttribute[] ldoAttribs = ldo.getAdvLdapAttributeArray();
			boolean userPresent = false;
			ReportsDO tempDO = null; 
			
			//check if the user is present in the final arraylist
			for(Iterator it2 = finalList.iterator(); it2.hasNext();)
			{
				tempDO = (ReportsDO) it2.next();
				if(tempDO.getDn().equals(userDN))
				{
					userPresent = true;
					break;
				}
			}
			// Values are paired by attribute name, and each value of ldo is compared only with the
			// first value of that name in tempDO.
			if(userPresent == true)
			{
				AdvLdapAttribute[] tempDoAttribs =  tempDO.getAdvLdapAttributeArray();
				ArrayList attList = new ArrayList();
				for(int i = 0; i < ldoAttribs.length; i++)
				{	
					AdvLdapAttribute attObj = (AdvLdapAttribute) ldoAttribs[i].clone();
					boolean equal = false;
					
					for(int j = 0; j < tempDoAttribs.length; j++)
					{
						if(ldoAttribs[i].attribute.equals(tempDoAttribs[j].attribute))
						{
							equal = true;
							try
							{
								// For numbers, the larger value (takeMax) or the smaller one is
								// kept; for example 5 and 9 give 9 with takeMax and 5 without. A
								// value that does not parse as a long falls through to the string
								// rules in the catch.
								long currentDate = Long.parseLong(ldoAttribs[i].value);
								long tempDate = Long.parseLong(tempDoAttribs[j].value);
								long duplicateLong = 0;
								if(takeMax == true)
								{
									if(currentDate > tempDate)
									{
										duplicateLong = currentDate;
									}else
										duplicateLong = tempDate;
								}else if (takeMax == false)
								{
									if(currentDate < tempDate)
									{
										duplicateLong = currentDate;
									}else
										duplicateLong = tempDate;
								}		
								attObj.value = Long.toString(duplicateLong);
								

								// Date attributes also keep the converted date as binary value
								String valueEditorName = CreateAttributeList.getValueEditorsForUnattendedExport(attObj.attribute,connection,connectionInfo.connectionName);
								// For date attributes, the chosen number is also converted and
								// stored as UTF-8 bytes in binaryValue, which
								// processForAllAtributes checks before it shows a date.
								if(valueEditorName.equals("Generalized Time Editor")|| valueEditorName.equals("AD Time Editor") || valueEditorName.equals("Unix Time Editor") || valueEditorName.equals("Nano 100 Editor") || attObj.attribute.equalsIgnoreCase("createTimeStamp") || attObj.attribute.equalsIgnoreCase("modifyTimeStamp")){
									String datevalue=DateConverter.convertDates(attObj.attribute,Long.toString(duplicateLong),false,true,null,connectionInfo.connectionName);
									if(datevalue!=null)
									{
										attObj.binaryValue=datevalue.getBytes("UTF-8");
									}
								}
								addElementToList(attList,attObj);
								
							}catch(Exception compE)
							{
								if(attObj.attribute.equals("lastLogon"))
								{
									compE.printStackTrace();
								}
								String string1 = ldoAttribs[i].value;
								String string2 = tempDoAttribs[j].value;
								String finalString = null;
								// String fallback: an empty value, null or the text "null" counts
								// as missing, and the other side wins. "0" loses to any other real
								// value. Otherwise the larger (takeMax) or smaller string by
								// compareTo wins. Example: "0" and "abc" give "abc"; "a" and "b"
								// give "b" with takeMax.
								if(string1 != null && !string1.equals("") && !string1.equals("null"))
								{
									if(string2 != null && !string2.equals("") && !string2.equals("null"))
									{
										if(string2.equals("0")  && string1!=null && !string1.equals("") && !string1.equals(null) && !string1.equals("0"))
										{
											finalString = string1;
										}else if(string1.equals("0") && string2!=null && !string2.equals("") && !string2.equals(null) && !string2.equals("0"))
										{
											finalString = string2;
										}else
										{
											if(takeMax == true)
											{
												if (string1.compareTo(string2) >=0)
														finalString = string1;
												else
													finalString = string2;
											}else if (takeMax == false)
											{
												if (string1.compareTo(string2) <0)
													finalString = string1;
												else
													finalString = string2;
											}	
										}
									}else
									{
										finalString = string1;
									}	
								}else
								{
									finalString = string2;
								}
								attObj.value = finalString;
								addElementToList(attList,attObj);
							}
							break;
						}
					}
					// Attributes found only in ldo are copied over, and for date attributes the
					// converted date is stored in binaryValue when possible. A conversion error
					// leaves binaryValue unchanged.
					if(equal == false)
					{
						
						// Date attributes also keep the converted date as binary value
						String valueEditorName = CreateAttributeList.getValueEditorsForUnattendedExport(attObj.attribute,connection,connectionInfo.connectionName);
						if(valueEditorName.equals("Generalized Time Editor")|| valueEditorName.equals("AD Time Editor") || valueEditorName.equals("Unix Time Editor") || valueEditorName.equals("Nano 100 Editor") || attObj.attribute.equalsIgnoreCase("createTimeStamp") || attObj.attribute.equalsIgnoreCase("modifyTimeStamp"))
						{
							try
							{
								String datevalue=DateConverter.convertDates(attObj.attribute,attObj.value,false,true,null,connectionInfo.connectionName);
								attObj.binaryValue=datevalue.getBytes("UTF-8");
								
							}catch(Exception exe)
							{
							}							
						}
						
						addElementToList(attList,attObj);
					}
				}
				
				AdvLdapAttribute[] attrib = new AdvLdapAttribute[attList.size()];
				attList.toArray(attrib);
						
				//comparison end
				for(int k = 0; k < tempDoAttribs.length; k++)
				{
					// Second half: each attribute of the matched entry is compared with the merged
					// list. Names present only in tempDO are added, and shared names are folded
					// again through addElementToList.
					AdvLdapAttribute attObj = (AdvLdapAttribute) tempDoAttribs[k].clone();
					boolean equal = false;
					for(int j = 0; j < attrib.length; j++)
					{
						if(tempDoAttribs[k].attribute.equals(attrib[j].attribute))
						{
							equal = true;
							try
							{
								long currentDate = Long.parseLong(tempDoAttribs[k].value);
								long tempDate = Long.parseLong(attrib[j].value);
								long duplicateLong = 0;
								if(takeMax == true)
								{
									if(currentDate > tempDate)
									{
										duplicateLong = currentDate;
									}else
										duplicateLong = tempDate;
								}else if (takeMax == false)
								{
									if(currentDate < tempDate)
									{
										duplicateLong = currentDate;
									}else
										duplicateLong = tempDate;
								}		
								attObj.value = Long.toString(duplicateLong);
								CreateAttributeList.getValueEditorsForUnattendedExport(attObj.attribute,connection,connectionInfo.connectionName);
								addElementToList(attList,attObj);
								
							}catch(Exception compE)
							{
								if(attObj.attribute.equals("lastLogon"))
								{
									compE.printStackTrace();
								}
								String string1 = tempDoAttribs[k].value;
								String string2 = attrib[j].value;
								String finalString = null;
								// Here the string fallback is plain compareTo, with no special
								// case for empty values or "0".
								if(takeMax == true)
								{
									if (string1.compareTo(string2) >=0) 
										finalString = string1;
									else
										finalString = string2;
								}else if (takeMax == false)
								{
									if (string1.compareTo(string2) < 0) 
										finalString = string1;
									else
										finalString = string2;
								}
								attObj.value = finalString;
								addElementToList(attList,attObj);
							}
							break;
						}
					}
					if(equal == false)
					{
						// Date attributes also keep the converted date as binary value
						String valueEditorName = CreateAttributeList.getValueEditorsForUnattendedExport(attObj.attribute,connection,connectionInfo.connectionName);
						if(valueEditorName.equals("Generalized Time Editor")|| valueEditorName.equals("AD Time Editor") || valueEditorName.equals("Unix Time Editor") || valueEditorName.equals("Nano 100 Editor") || attObj.attribute.equalsIgnoreCase("createTimeStamp") || attObj.attribute.equalsIgnoreCase("modifyTimeStamp"))
						{
							try
							{
								String datevalue=DateConverter.convertDates(attObj.attribute,attObj.value,false,true,null,connectionInfo.connectionName);
								attObj.binaryValue=datevalue.getBytes("UTF-8");
								
							}catch(Exception exe)
							{
							}							
						}
						addElementToList(attList,attObj);
					}
				}
					
				// The clone gets the combined attributes, with one entry per name because
				// addElementToList folds duplicates.
				attrib = new AdvLdapAttribute[attList.size()];
				attList.toArray(attrib);
				rDO.setAdvLdapAttributeArray(attrib);
				}		
				// Whether an existing entry is replaced depends on ReportsDO.equals; either way
				// the clone ends up at the tail of temp.
				if(temp.contains(rDO))
				{
					temp.remove(rDO);				
				}	
				temp.add(rDO);	
		}	
    	
    }
    
    /**
     * The same search as ChildListForReports, but it returns the ArrayList; createListForReports
     * calls it once per server. It pages through the results with the paged-results control and
     * restores the connection's search constraints afterwards.
     */
    public ArrayList ChildListForReportsArrayList(String searchBase, int searchScope, String searchFilter, String[] attribList,boolean showBinaryValues) throws LDAPException {
		boolean retrieveAllAttributes = false;
		// An empty list, "*" or objectclass means all attributes. Otherwise objectclass is added
		// to the request, and ChildAttributeListForReport leaves it out of the result.
		if ((attribList != null) && (attribList.length == 0))
			retrieveAllAttributes = true;
		else if (attribList != null) {
			for (int i = 0; i < attribList.length; i++) {
				if (attribList[i].equals("*") || attribList[i].equalsIgnoreCase("objectclass"))	{
					retrieveAllAttributes = true;
					break;
				}
			}
		}		
		// Add "objectClass" attribute to the list if not all attributes are being retrieved.
		if (!retrieveAllAttributes) {
			ArrayList attribs =new ArrayList();
			for (int i = 0; i < attribList.length; i++) {
				attribs.add(attribList[i]);
			}
			attribs.add("objectclass");
			attribList= (String[]) attribs.toArray(new String[attribs.size()]);
		}
		
		ArrayList tempList = new ArrayList();
		searchResults = null;
		
		//Save the original constraints before modifying them
		LDAPSearchConstraints cons = (LDAPSearchConstraints)connection.getSearchConstraints().clone();
		
		// The control is read again on every call, because a search method sets this field to null
		// when it finishes. No control is used when the check returns true.
		pagedResultsControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
		
		do {
			// The entry limit and the additional controls are rebuilt into constraints for each
			// page, together with the control holding the current cookie.
			searchResults = connection.search(searchBase, searchScope,searchFilter,attribList,showBinaryValues,CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionInfo.getEntryCountLimit()), additionalControls, pagedResultsControl));
			while (searchResults.hasMore()) {
				 try {
			
					//Get the entry from the search result
					LDAPEntry tempEntry = searchResults.next();
					AdvLdapAttribute[] advLdapAttributeArray = ChildAttributeListForReport(tempEntry, retrieveAllAttributes);
					ReportsDO rDO = new ReportsDO(tempEntry.getDN(),advLdapAttributeArray,"",0);				
					tempList.add(rDO);	
			
				}catch (LDAPException exNoSuchObject14) {					
					if (exNoSuchObject14.getResultCode() != LDAPException.NO_SUCH_OBJECT)
						CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();
				}
			}
		
			LDAPControl[] controlsP = searchResults.getResponseControls();
			// pagedResultsControl is null for eDirectory, as set above. The loop
			// then runs exactly once, with no paging.
			if (pagedResultsControl != null)
				pagedResultsControl.setCookie(null);	
			
			if (controlsP != null) {
				for (int i = 0; i < controlsP.length; i++) {
					if (controlsP[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse pagedResultResponeControl = (LDAPPagedResultsResponse)controlsP[i];
						pagedResultsControl.setCookie(pagedResultResponeControl.getCookie());
					}
				}
			}
		} while ((pagedResultsControl!= null) && (pagedResultsControl.getCookie() != null));		
		// The cookie and the control are cleared, so the next search starts from the first page.
		searchResults = null;
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
			
		pagedResultsControl = null;
		//Restore the original constraints
		CreateAttributeList.setConnectionConstraintUnattended(cons,connectionInfo,connection);		
		
		return tempList;
	}
    
    /**
     * Appends attr unless the list already holds an attribute with the same name. In that case
     * ifElementExistCompareAndAddToList merges the two in place and attr itself is dropped, so the
     * list holds at most one entry per name.
     */
    public void addElementToList(ArrayList finalList,AdvLdapAttribute attr)
    {
    	boolean fl = false;
    	
    	for(Iterator iterator = finalList.iterator(); iterator.hasNext();)
		{
    		AdvLdapAttribute advObj = (AdvLdapAttribute) iterator.next();
			if(advObj.attribute.equals(attr.attribute))
			{
				ifElementExistCompareAndAddToList(finalList,attr);
				fl = true;
				break;
			}
		}
		if(fl == false)
		{
			finalList.add(attr);
		}
    }
    
    /**
     * Merges attr into the first list entry with the same name. Numbers keep the larger value
     * (takeMax) or the smaller one; other values are compared as strings with compareTo. Example:
     * existing "4", new "7" and takeMax false keep "4". For a date entry that already has a
     * binaryValue, the chosen number is converted and stored back in binaryValue.
     */
    public void ifElementExistCompareAndAddToList(ArrayList finalList,AdvLdapAttribute attr)
    {
    	for(Iterator iterator = finalList.iterator(); iterator.hasNext();)
		{
    		AdvLdapAttribute advObj = (AdvLdapAttribute) iterator.next();
			if(advObj.attribute.equals(attr.attribute))
			{
				try
				{
					long currentDate = Long.parseLong(advObj.value);
					long tempDate = Long.parseLong(attr.value);
					long duplicateLong = 0;
					if(takeMax == true)
					{
						if(currentDate > tempDate)
						{
							duplicateLong = currentDate;
						}else
							duplicateLong = tempDate;
					}else if (takeMax == false)
					{
						if(currentDate < tempDate)
						{
							duplicateLong = currentDate;
						}else
							duplicateLong = tempDate;
					}		
					advObj.value = Long.toString(duplicateLong);
					// Date attributes with a binary value get the converted date
					String valueEditorName = CreateAttributeList.getValueEditorsForUnattendedExport(advObj.attribute,connection,connectionInfo.connectionName);
					if(advObj.binaryValue!=null && ((byte[])advObj.binaryValue).length>0 && (valueEditorName.equals("Generalized Time Editor")|| valueEditorName.equals("AD Time Editor") || valueEditorName.equals("Unix Time Editor") || valueEditorName.equals("Nano 100 Editor") || advObj.attribute.equalsIgnoreCase("createTimeStamp") || advObj.attribute.equalsIgnoreCase("modifyTimeStamp"))){
						String datevalue=DateConverter.convertDates(advObj.attribute , Long.toString(duplicateLong),false,true,null,connectionInfo.connectionName);
						advObj.binaryValue=datevalue.getBytes("UTF-8");		
					}
					
				}catch(Exception compE)
				{
					String string1 = advObj.value;
					String string2 = attr.value;
					String finalString = null;
					if(takeMax == true)
					{
						if (string1.compareTo(string2) >=0) 
								finalString = string1;
						else
							finalString = string2;
					}else if (takeMax == false)
					{
						if (string1.compareTo(string2) < 0) 
							finalString = string1;
						else
							finalString = string2;
					}	
					advObj.value = finalString;
				}
				break;
			}
		}
    }
    
	
	/**
	 * Single-server search for a null, empty or RootDSE base. The test reads the parameter for
	 * null but the field searchBase for empty or RootDSE. A configured baseDn is searched alone;
	 * without one, each naming context from the RootDSE is searched and the results are joined.
	 * When the test fails, the result is an empty array.
	 */
	public Object[] ChildListForNullParent(String searchBase, int searchScope, String searchFilter,
			String[] attribList,boolean showBinaryValues) throws LDAPException {
	
		ArrayList tempList = new ArrayList();
		
		Object[] tempValue = null;
		Object[] tempValue2 = null;
		
		
		// An empty or RootDSE base with no base DN configured fans out over all naming contexts;
		// with a configured base DN, that base DN is searched.
		if ((searchBase == null) || (this.searchBase.equals("")) || (this.searchBase.equals("RootDSE"))) {
			if ((connectionInfo.baseDn != null) && !connectionInfo.baseDn.equals("")) {
				tempList.addAll(Arrays.asList(ChildListForReports(connectionInfo.baseDn, searchScope, searchFilter, attribList, showBinaryValues)));
			}
			if ((connectionInfo.baseDn == null) || (connectionInfo.baseDn.equals(""))) {
				tempValue = ChildListForRootDSE();
				for (int i = 0; i < tempValue.length; i++) {
					
					tempValue2 = ChildListForReports(((LdapItem)tempValue[i]).getDn(),searchScope, searchFilter,  attribList,showBinaryValues);											
					
					for(int j = 0; j < tempValue2.length;j++)
					{
						tempList.add(tempValue2[j]);
					}						
				}	
			}	
		}
		ReportsDO[] list = new ReportsDO[tempList.size()];
		tempList.toArray(list);
		
		return list;
	}
	
	/**
	 * The ArrayList form of ChildListForNullParent, which createListForMultiDCNullParent calls
	 * once per server. The branches are the same, and so is the empty result when the test fails.
	 */
	public ArrayList ChildListForNullParentArrayList(String searchBase, int searchScope, String searchFilter,
			String[] attribList,boolean showBinaryValues) throws LDAPException {
	
		ArrayList tempList = new ArrayList();
		
		Object[] tempValue = null;
		Object[] tempValue2 = null;
		
		if ((searchBase == null) || (this.searchBase.equals("")) || (this.searchBase.equals("RootDSE"))) {
			if ((connectionInfo.baseDn != null) && !connectionInfo.baseDn.equals("")) {
				tempList.addAll(Arrays.asList(ChildListForReports(connectionInfo.baseDn, searchScope, searchFilter, attribList, showBinaryValues)));
			}
			if ((connectionInfo.baseDn == null) || (connectionInfo.baseDn.equals(""))) {
				tempValue = ChildListForRootDSE();
				for (int i = 0; i < tempValue.length; i++) {
					
					tempValue2 = ChildListForReports(((LdapItem)tempValue[i]).getDn(),searchScope, searchFilter,  attribList,showBinaryValues);											
					
					for(int j = 0; j < tempValue2.length;j++)
					{
						tempList.add(tempValue2[j]);
					}						
				}
				return tempList;
			}	
		}
		
		return tempList;
	}
	
	/**
	 * Searches one base on the current connection and turns each entry into a ReportsDO holding
	 * its DN and its attribute array, with the number 0.
	 */
	public Object[] ChildListForReports(String searchBase, int searchScope, String searchFilter, String[] attribList, boolean showBinaryValues) throws LDAPException
	{
		boolean retrieveAllAttributes = false;
		if ((attribList != null) && (attribList.length == 0))
			retrieveAllAttributes = true;
		else if (attribList != null) {
			for (int i = 0; i < attribList.length; i++) {
				if (attribList[i].equals("*") || attribList[i].equalsIgnoreCase("objectclass"))	{
					retrieveAllAttributes = true;
					break;
				}
			}
		}		
		// Add "objectClass" attribute to the list if not all attributes are being retrieved.
		if (!retrieveAllAttributes) {
			ArrayList attribs =new ArrayList();
			for (int i = 0; i < attribList.length; i++) {
				attribs.add(attribList[i]);
			}
			attribs.add("objectclass");
			attribList= (String[]) attribs.toArray(new String[attribs.size()]);
		}
		
		ArrayList tempList = new ArrayList();
		searchResults = null;
		
		//Save the original constraints before modifying them
		LDAPSearchConstraints cons = (LDAPSearchConstraints)connection.getSearchConstraints().clone();
		
		pagedResultsControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
		
		// With paging, the loop repeats while the server keeps returning a cookie in its paged
		// response; with no control, it runs once.
		do {
			searchResults = connection.search(searchBase, searchScope,searchFilter,attribList,showBinaryValues,CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionInfo.getEntryCountLimit()), additionalControls, pagedResultsControl));
			while (searchResults.hasMore()) {
				 try {
			
					//Get the entry from the search result
					LDAPEntry tempEntry = searchResults.next();
					AdvLdapAttribute[] advLdapAttributeArray = ChildAttributeListForReport(tempEntry, retrieveAllAttributes);
					ReportsDO rDO = new ReportsDO(tempEntry.getDN(),advLdapAttributeArray,"",0);				
					tempList.add(rDO);	
			
				}catch (LDAPException exNoSuchObject14) {					
					if (exNoSuchObject14.getResultCode() != LDAPException.NO_SUCH_OBJECT)
						CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();
				}
			}
		
			LDAPControl[] controlsP = searchResults.getResponseControls();
			if (pagedResultsControl != null)
				pagedResultsControl.setCookie(null);	
			
			if (controlsP != null) {
				for (int i = 0; i < controlsP.length; i++) {
					if (controlsP[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse pagedResultResponeControl = (LDAPPagedResultsResponse)controlsP[i];
						pagedResultsControl.setCookie(pagedResultResponeControl.getCookie());
					}
				}
			}
		} while ((pagedResultsControl!= null) && (pagedResultsControl.getCookie() != null));		
		searchResults = null;
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
			
		pagedResultsControl = null;
		//Restore the original constraints
		CreateAttributeList.setConnectionConstraintUnattended(cons,connectionInfo,connection);		
		
		//Convert the arraylist to primitive array
		ReportsDO[] list1 = new ReportsDO[tempList.size()];
		tempList.toArray(list1);
		
		return list1;
	}
	
	/**
	 * Reads the RootDSE (empty base, base scope, "*" and "+" so operational attributes are
	 * included) and returns its namingContexts as LdapItems, sorted in their natural order. The
	 * result is cached in rootDSEList, so later calls return it even after the connection field
	 * has changed.
	 */
	public Object[] ChildListForRootDSE() throws LDAPException {		
		if (rootDSEList != null)
			return rootDSEList;		
		ArrayList tempList = new ArrayList();
			
		String[] attrs = { "*", "+" };
		
		searchResults = connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", attrs,false);
		while (searchResults.hasMore()) {
			try {
				//Get the entry from the search result
				LDAPEntry tempEntry = searchResults.next();
				LDAPAttributeSet attributeSet = tempEntry.getAttributeSet();
				Iterator  allAttributes = attributeSet.iterator();
				while (allAttributes.hasNext()) {
					LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
					String attributeName = attribute.getName();
					
					if (attributeName.equalsIgnoreCase("namingcontexts")) {
						Enumeration enumVals = attribute.getStringValues();
						while (enumVals.hasMoreElements()) {
			  
							String dn = enumVals.nextElement().toString();
							tempList.add(new LdapItem ("", dn));
						}
					}
				}
				
		
		  	} catch (LDAPException err){
				err.getResultCode();
				err.printStackTrace();
			}
		}
		
		//For Closing purposes
		searchResults = null;
		
		Collections.sort(tempList);
		rootDSEList = tempList.toArray();
		return rootDSEList;
	}
	
	/**
	 * Turns one entry into AdvLdapAttribute objects, one per value, adds a dn entry, then sorts
	 * the array with AdvLdapAttribute's own ordering. The value editor name found for each
	 * attribute decides how its bytes become display text.
	 */
	public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry tempEntry1, boolean retrieveAllAttributes) {
		
		ArrayList tempList =  new ArrayList();
		
		int i = 0;		
		String attributeName = "";
		Enumeration enumVals = null;
		String currentValue = null;
		int currentValueLength = 0;
		byte[] binaryValue = null;
		boolean isMultiValued = false;
		String newAttrName = "";
		
		LDAPAttributeSet attributeSet = tempEntry1.getAttributeSet();
		Iterator  allAttributes = attributeSet.iterator();
		
		//The DN is always the first attribute of the list
		tempList.add(new AdvLdapAttribute ("dn", tempEntry1.getDN(),true,"AAACdn"));
		while (allAttributes.hasNext()) {	
			
			LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
			attributeName = attribute.getName();
			
			//If not retrieving all attributes, do not display objectClass attribute.
			if (!retrieveAllAttributes && attributeName.equalsIgnoreCase("objectclass"))
				continue;
		
			String attrValueEditorName = CreateAttributeList.getValueEditorsForUnattendedExport(attributeName,connection,connectionInfo.connectionName);
	  
			i = 0;
			isMultiValued = false;
			// Byte values are read for every attribute, so binary and text attributes go through
			// one path.
			enumVals = attribute.getByteValues();
			
			if (enumVals != null) {
				while (enumVals.hasMoreElements()) {
	
					currentValue = null;
					binaryValue = null;
					currentValueLength = 0;
	
					byte[] tempObject1 = (byte[])enumVals.nextElement();
	
					// isMultiValued becomes true as soon as a second value exists and stays true.
					// With the values a and b, both get true; a single value gets false.
					if (!isMultiValued)	{
						if (enumVals.hasMoreElements())
							isMultiValued = true;
					}
	
					if (tempObject1 != null)
						currentValueLength = tempObject1.length;
	
					// The binary editors keep the raw bytes in binaryValue. Passwords are decoded
					// as UTF-8, SIDs and GUIDs are formatted by SidGuidConverter, and the other
					// binary types show "{Binary Data}".
					if (attrValueEditorName.equals("Password Editor") || attrValueEditorName.equals("AD GUID Editor") || attrValueEditorName.equals("AD SID Editor") || attrValueEditorName.equals("Certificate Editor") || attrValueEditorName.equals("File/Hex Dialog") || attrValueEditorName.equals("Image Editor")) {
						if (attrValueEditorName.equals("Password Editor")) {
							try	{ 
								currentValue = new String(tempObject1,"UTF-8"); 
							}
							catch (Exception err) {
								err.printStackTrace();
							}
						}
						else if (attrValueEditorName.equals("AD SID Editor") || attrValueEditorName.equals("AD GUID Editor"))	{
							try {	
								if (tempObject1 != null && tempObject1.length > 0) {									
									if (attrValueEditorName.equals("AD SID Editor"))	{
										currentValue = SidGuidConverter.getSIDasStringOfBytes(tempObject1);
									}else if (attrValueEditorName.equals("AD GUID Editor")) {
										currentValue = SidGuidConverter.guidToString(tempObject1,true);
									}
								}									
							}catch (Exception err) {
								err.printStackTrace();
							}	
						}else
							currentValue = "{Binary Data}";
						binaryValue = tempObject1;
					}else if (attrValueEditorName.equals("Boolean Editor")) {
						try	{
							currentValue = new String(tempObject1,"UTF-8");
						}
						catch (Exception err) {
							err.printStackTrace();
						}
	
						// Boolean text is normalised, so any case of true or false reads TRUE or
						// FALSE; a value that cannot be decoded becomes empty.
						if ((currentValue == null) || (currentValue.equals("")))
							currentValue = "";
	
						if (currentValue.equalsIgnoreCase("TRUE"))
							currentValue = "TRUE";
	
						if (currentValue.equalsIgnoreCase("FALSE"))
							currentValue = "FALSE";
						binaryValue = tempObject1;
					}
					else {
						try	{
							// Other values are decoded as UTF-8. If DateConverter returns a date,
							// its bytes in the platform default charset become binaryValue, which
							// the later steps use to recognise a date.
							currentValue = new String(tempObject1,"UTF-8");
							// date values keep the converted date as binary value
							String dateValue = DateConverter.convertDates(attributeName,currentValue,false,true,null,connectionInfo.connectionName);
							
							if(dateValue!=null){
								try{
									binaryValue = dateValue.getBytes();
								}catch(Exception err){
									binaryValue = dateValue.getBytes();
								}
							}
						}catch(Exception err) {
							err.printStackTrace();
						}
					}
	
					newAttrName = attributeName;
					
					// Later values of the same attribute get a distinct name built from the
					// attribute name, a separator and SortedStringsAndNumbers.getString(i); the
					// first value keeps the plain name. The attribute field always keeps the plain
					// name, and that field is what the merge and column code use.
					if (i > 0)
						newAttrName = attributeName + "_$%$_" + SortedStringsAndNumbers.getString(i);

					AdvLdapAttribute tempAttribElem = new AdvLdapAttribute (attributeName, currentValue, false,"", binaryValue, currentValueLength, isMultiValued,newAttrName);
					tempList.add(tempAttribElem);
	
					i++;
				}
			}
		}
		
		AdvLdapAttribute[] advAttrs = new AdvLdapAttribute[tempList.size()];
		for (i = 0; i < (tempList.size()); i++) {
			advAttrs[i] = (AdvLdapAttribute)tempList.get(i);
		}
		
		// After this sort, the order follows AdvLdapAttribute's compareTo.
		Arrays.sort(advAttrs);
		return advAttrs;
	}
	
	/**
	 * Builds the controller list once and caches it in dcListForAD. It reads
	 * configurationNamingContext from the RootDSE, lists the nTDSDSA objects below it, and reduces
	 * each DN with three CreateAttributeList helpers to the name the loops later use as a host
	 * name. A label entry is added and the list is sorted; '-' orders before letters and digits,
	 * so the label sorts ahead of names that start with either.
	 */
	public String[] ChildListForADDC() {
		
		try {
			if (dcListForAD != null)
				return dcListForAD;
			ArrayList tempList = new ArrayList();
			String[] attrs = { "*", "+" };
			
			LDAPSearchResults rootDCsearchResults = connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", attrs,false);
			while (rootDCsearchResults.hasMore()) {
				try {
					//Get the entry from the search result
					LDAPEntry tempEntry = rootDCsearchResults.next();
					LDAPAttributeSet attributeSet = tempEntry.getAttributeSet();
					Iterator  allAttributes = attributeSet.iterator();
					while (allAttributes.hasNext()) {
						LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
						String attributeName = attribute.getName();
						
						if (attributeName.equalsIgnoreCase("configurationNamingContext")) {
							Enumeration enumVals = attribute.getStringValues();
							while (enumVals.hasMoreElements()) {
				  
								String dn = enumVals.nextElement().toString();
								tempList.add(new LdapItem ("", dn));
							}
						}
					}	  
		  	} catch (LDAPException err){
					err.printStackTrace();
				}
			}
			
				
			ArrayList enumeratedDCs = new ArrayList();
			enumeratedDCs.add("--Domain Controllers--");
			for (int i = 0; i < tempList.size(); i++) {
				// Each nTDSDSA search runs on the bound connection with the extra controls and
				// requests only ADsPath.
				Object[] DCs = CreateAttributeList.LdapItemChildListUnattended(((LdapItem)tempList.get(i)).dn, LDAPConnection.SCOPE_SUB,"(objectClass=nTDSDSA)",adDCAttr,true,additionalControls, connection, connectionInfo);
				for (int j = 0; j < DCs.length; j++) {
					String dnValue = CreateAttributeList.subStringParentDn(((LdapItem)DCs[j]).dn);
					dnValue = CreateAttributeList.subStringFirstPart(dnValue);
					dnValue = CreateAttributeList.getRDNValue(dnValue);
					enumeratedDCs.add(dnValue);
				}
			}
			
			Collections.sort(enumeratedDCs);
			dcListForAD = new String[enumeratedDCs.size()];
			dcListForAD = (String[])enumeratedDCs.toArray(dcListForAD);
		}catch(Exception exe)
		{
			exe.printStackTrace();
			// On any error the list holds only the label, and its length of 1 sends both list
			// builders to the single-server path.
			dcListForAD = new String[1];
			dcListForAD[0] = "--Domain Controllers--";
		}
		return dcListForAD;
	}

}
