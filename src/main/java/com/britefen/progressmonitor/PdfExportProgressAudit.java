/*
 * Gathers LDAP search results and writes them as one table in a PDF file, for an audit of groups
 * and their nested members. The constructor stores its settings and starts a worker thread running
 * PdfExportProgressAuditExportRunnable. Among the methods here, search feeds each entry to
 * GenerateAttributeList, which builds the shared, duplicate-free columnNames list.
 * beforeOperations opens the document, createHeaderRow builds dataTable from columnNames,
 * processForAllAtributes appends one row per entry, and doAfter adds the table and closes the
 * file, so rows can only be added after createHeaderRow has built the table. Widget updates go
 * through Display.syncExec or asyncExec runnables because this work runs off the UI thread.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.editors.add.util.CreateAttributeList;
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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * Class created to process Pdf export for Audit All Group Members nested 
 */

public class PdfExportProgressAudit {

	/**
	 * Besides being updated, this bar is a stop signal: search ends once it is disposed.
	 */
	public ProgressBar parentProgressBar = null;
	public ConnectionDO connectionDO;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * The constructor replaces this default with the connection's entry limit plus 10, so a limit
	 * of "100" gives 110.
	 */
	int entryCountLimit = 10;
	Shell shell;
	/**
	 * Running row number shown in the "#" column. It is pre-incremented, so the first exported row
	 * shows 1.
	 */
	int exportedRowCount = 0;
	/**
	 * Per-entry map from lowercased attribute name to its display text. It is cleared at the start
	 * of each processForAllAtributes call.
	 */
	private HashMap attributeValues = new HashMap();
	/**
	 * Column keys in first-seen order. The header widths, header cells and every data row follow
	 * this order, so each row must add exactly one cell per entry here.
	 */
	ArrayList columnNames = new ArrayList();
	private int entryIndex = 1;
	private boolean exportDn = false;
	
	// loads the preferences before the remaining fields are set up
	{
		ReadWriteFileSingleton.instance();
	}
	
	public JndiLdapConnection jndiLdapConnection = null;
	boolean usePageObject = false;
	public LDAPMessage msg;
	PageObject pageObject;
	LDAPSearchResults searchResults = null;
	String searchBase = null;
	/**
	 * search fetches this control again at its start and sets it to null once paging ends.
	 */
	LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	public HashMap lengthMap = new HashMap();
	/**
	 * Joins the values of one multi-valued attribute inside a single cell.
	 */
	private String lineSeparator = "\n";
	
	public String[] additionalControls;
		
	ArrayList entries = new ArrayList();
	
	private Document document = null;
	
	AuditExportDialogPdf exportDialog ;
	
	Label statusLabel;
	
	private Font dataFont;
	private Font headingFont;
	
	private Color headerBackground; 
	
	private String keywords = "";
	
	/**
	 * The constructor overwrites this. The text is used both as the running page header and as the
	 * PDF title metadata.
	 */
	public String TITLE = "All Groups & Their Direct And Indirect Members (Nested)";
	String statusMessage;
	private Color borderColor;
	private boolean showAllAttributes;
	boolean skipEmpty;
	
	public String AUTHOR = AdvLdapMainApp.shellHeading;
	public String SUBJECT = "Nested Members";
	public String KEYWORD = "";
	public String CREATOR = AdvLdapMainApp.shellHeading;
	
	ProgressBar rowProgressBar;
	/**
	 * Stays null until createHeaderRow runs with at least one column.
	 */
	private PdfPTable dataTable = null;
	int limitCount = 0;
	String currentEntryName;
	Label infoLabel;
	/**
	 * Constructor for the Find All Group&Members
	 */
	public PdfExportProgressAudit(Object pageObjectValue, ConnectionDO connectionDO, Shell shell, AdvLdapBrowser advLdapBrowser, boolean skipLargeAttributes,
			String[] additionalControls, String keywords, boolean showAllAttributes, ProgressBar progressBar, Label statusLabel, 
			boolean skipEmpty, AuditExportDialogPdf exportDialog, int limitCount, ProgressBar rowProgressBar, String currentEntryName,
			Label infoLabel, String title, String subject)
	{
		this.connectionDO = connectionDO;
		TITLE = title;
		SUBJECT = subject;
		this.shell = shell;
		this.advLdapBrowser = advLdapBrowser;
		this.parentProgressBar = progressBar;
		this.connectionDO = connectionDO;
		this.shell = shell;
		
		this.infoLabel = infoLabel;
		usePageObject = true;
		this.skipEmpty = skipEmpty;
		this.rowProgressBar = rowProgressBar;
		this.limitCount = limitCount;
		this.currentEntryName = currentEntryName;
		this.statusLabel = statusLabel;
		this.pageObject = (PageObject) pageObjectValue;
		
		this.exportDialog = exportDialog;
		this.showAllAttributes = showAllAttributes;
		this.additionalControls = additionalControls;
		// parseInt throws on a non-numeric limit here, whereas search falls back to 0 for the same
		// value.
		this.entryCountLimit = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.exportDn = connectionDO.isExportDN();
		
		this.keywords = keywords;
					
		// Starts the worker thread, so the constructor returns before the export finishes. Every
		// field must already be assigned because the runnable reads them from the other thread.
		createContents();
		
	}
	
	/**
	 * thread starts here 
	 */
	protected void createContents() {
		
		// Font sizes come from the stored PDF preferences: body text uses the text size and header
		// cells use the heading size.
		dataFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size, Font.NORMAL);
		FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size, Font.BOLD);
		headingFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().heading_text_size, Font.BOLD);
		
		// Light fill for header cells and a mid-grey for every cell border, as RGB components.
		headerBackground = new Color(233, 237, 246);
		borderColor = new Color(155, 155, 155);
		
		PdfExportProgressAuditExportRunnable exportPDF = new PdfExportProgressAuditExportRunnable(this);
		Thread itemCreator = new Thread(exportPDF);
        itemCreator.start();
	}
	
	
	
	/**
	 * Runs a paged search and collects each returned entry. Each pass issues one request, reads
	 * its entries, then copies the server's paging cookie into the control for the next pass. The
	 * constructor sets usePageObject to true, so the pageObject scope, filter and attributes are
	 * used unless that field is changed.
	 */
	public void search(String searchBase) throws LDAPException {

		pagedResultsControl = AdvLdapMainApp.getPrc();
	    int entryLimit = 0;
	    try{
	    	// A missing or non-numeric limit falls back to 0 instead of aborting the search.
	    	entryLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
	    }
	    catch (Exception qEx){
	    	entryLimit = 0;
	    }
		// Repeats once per page. The loop stops when there is no paging control, no cookie comes
		// back, or the progress bar is disposed or the dialog is cancelled.
		while(true) {
			try{
				if (!usePageObject){
			        searchResults = AdvLdapMainApp.currentAdvLdapBrowser.conn.search(searchBase,connectionDO.getSearchScope(), 
			        		connectionDO.getFilter(), connectionDO.getSearchAttributes(), 
			        		false, AdvLdapBrowser.setConnectionConstraint(entryLimit, additionalControls, pagedResultsControl));
	
				}
				else {
					searchResults = AdvLdapMainApp.currentAdvLdapBrowser.conn.search(searchBase, pageObject.getSearchScope(), 
				        		pageObject.getFilter(), pageObject.getSearchAttribs(), 
				        		false, AdvLdapBrowser.setConnectionConstraint(entryLimit, additionalControls, pagedResultsControl));
					
				}
				
				while (searchResults.hasMore()){					
					// Cancellation is checked before every entry. The break leaves only this inner
					// loop; the outer loop checks the same condition again after handling the
					// cookie.
					if (parentProgressBar.isDisposed() || exportDialog.workerCancelled){
						break;
					}
					
					// Errors for a single entry are ignored, so one bad entry does not stop the
					// rest of the page.
					try{
						GenerateAttributeList(searchResults.next());	            					
					}
					catch (Exception lex){
					}
					
				}
			} 
			catch (LDAPException ldapExcep)
			{
				// These two result codes are only logged and are not rethrown, so control
				// continues to the cookie step below.
				if (ldapExcep.getResultCode() == LDAPException.NO_SUCH_OBJECT || ldapExcep.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION){
					ldapExcep.printStackTrace();
						
				}
				else{
					// For any other error, the cookie and connection constraints are reset before
					// rethrowing, so the failure does not leave paging state behind.
					if (pagedResultsControl != null){
						pagedResultsControl.setCookie(null);
					}	
					
					advLdapBrowser.setConnectionConstraint();
					pagedResultsControl = null;
					throw ldapExcep;							
				}
			}
			
			// The cookie is cleared first, so a page whose response carries no paged-results
			// control ends the loop at the null-cookie check.
			if (pagedResultsControl != null){
				pagedResultsControl.setCookie(null);
			}
			
			// pick up the paging cookie for the next page
			LDAPControl[] responseControls = searchResults.getResponseControls();
			if (responseControls != null){
				for (int i = 0; i < responseControls.length; i++){
					if (responseControls[i] instanceof LDAPPagedResultsResponse){
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
						pagedResultsControl.setCookie(response.getCookie());
					}
				}
			}
			
			if (pagedResultsControl == null){
				break;
			}
			else {
				if(pagedResultsControl.getCookie() == null){
					break;
				}
			}
				
			
			if (parentProgressBar.isDisposed() || exportDialog.workerCancelled){
				break;
			}	
		
		}
	
		// Final cleanup on every normal exit: clear the cookie, restore the browser's constraints
		// and drop the control.
		if (pagedResultsControl != null){
			pagedResultsControl.setCookie(null);
		} 

		advLdapBrowser.setConnectionConstraint();		
		pagedResultsControl = null;	
			
		
	}
			
	
	/**
	 * Keeps the entry and extends the column list. Names are lowercased, so "memberOf" and
	 * "memberof" share one column. If entry A has cn and member and entry B has cn and mail, with
	 * DN export on, the columns become dn, cn, member, mail.
	 */
	public void GenerateAttributeList(LDAPEntry tempEntry){
		entries.add(tempEntry);
			/**
			 * Get the attributes of the entry
			 */						
		LDAPAttributeSet attributeSet = tempEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		if (exportDn){
			if (!columnNames.contains("dn")) columnNames.add("dn");
		}
		while(allAttributes.hasNext()) {
			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
			String attributeName = attribute.getName().toLowerCase();
			
			if (!columnNames.contains(attributeName)) columnNames.add(attributeName); 
		
		}
	}
	
	
	/**
	 * syncExec blocks the worker until the maximum is set on the UI thread. The two updates below
	 * use asyncExec and do not wait.
	 */
	public void updateProgressBarSetMax(final int progressMax){
		shell.getDisplay().syncExec(new PdfExportProgressAuditSetMaximumRunnable(this, progressMax));
	}


	public void updateProcessingProgressBar(final int currentCount){
		shell.getDisplay().asyncExec(new PdfExportProgressAuditUpdateProcessingRunnable(this, currentCount));
	}
	
	
	public void updateProcessedProgressBar(final int processed){
		shell.getDisplay().asyncExec(new PdfExportProgressAuditUpdateProcessedRunnable(this, processed));
	}
	
	
	
	/**
	 * Each of the three displayError variants logs the trace, then blocks in syncExec while its
	 * own runnable shows the message on the UI thread.
	 */
	public void displayError(final Exception  exception, final String message, final boolean wordPadClose){
		exception.printStackTrace();
		Runnable displayerrorRunnable = new PdfExportProgressAuditShowErrorRunnable(this, exception, message);
		Display.getDefault().syncExec(displayerrorRunnable);
	}

	public void displayError(final Exception  exception, final String message){
		exception.printStackTrace();
		Runnable displayerrorRunnable = new PdfExportProgressAuditDisplayErrorRunnable(this, exception, message);
		Display.getDefault().syncExec(displayerrorRunnable);
	}

	public void displayErrorNoClose(final Exception  exception, final String message){
		exception.printStackTrace();
		Runnable displayerrorRunnable = new PdfExportProgressAuditDisplayErrorNoCloseRunnable(this, exception, message);
		Display.getDefault().syncExec(displayerrorRunnable);
	}
	
	
	
	/**
	 * Opens the PDF before any rows are written. The column list and export settings first go to
	 * CommonUtil.setAttributeListPdf. The document then takes its page size and margins from
	 * preferences, and the file named by the connection is opened for writing.
	 */
	public void beforeOperations(){
		Rectangle rectangle = CommonUtil.getPDFPageSize();
		
		CommonUtil.setAttributeListPdf(exportDn, columnNames, usePageObject, pageObject, showAllAttributes, connectionDO);
		
		document = new Document(rectangle, ReadWriteFileSingleton.getPdfPreferences().print_margin_left, 
				ReadWriteFileSingleton.getPdfPreferences().print_margin_right, ReadWriteFileSingleton.getPdfPreferences().print_margin_top, 
				ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);
		try {
			PdfWriter writer =
	        PdfWriter.getInstance(document, new FileOutputStream(connectionDO.getExportFileName()));
			
			TableHeader event = new TableHeader();
			// headerText is static and is assigned before the event is registered, so every page
			// header shows this export's title.
			TableHeader.headerText = TITLE;
			writer.setPageEvent(event);
	        document.open();
		    // Because add appends, the row-number column sits last. This guard stops a repeated
		    // call from adding a second "#" column.
		    if (this.columnNames.contains("#")) return;
	        this.columnNames.add("#");
		}
		catch (DocumentException de) {
			System.err.println(de.getMessage());
			document.close();
			return;
		}
		catch (IOException ioe) {
			System.err.println(ioe.getMessage());
			document.close();
			return;
		}	
		
		
	
	}
	
	
	/**
	 * Finishes the file only while the shell still exists. It runs the finalizing runnable on the
	 * UI thread, adds the whole table at once, sets the footer and metadata, closes the document,
	 * and then reports the created file. Character-conversion failures are wrapped with a clearer
	 * message, and any other exception goes to the two-argument displayError.
	 */
	public void doAfter(){

		try{

			if (!shell.isDisposed()){
				shell.getDisplay().syncExec(new PdfExportProgressAuditFinalizingRunnable(this));
				document.add(dataTable);
			      
				// The true flag makes each page footer show "page: " followed by the page number.
				HeaderFooter footer = new HeaderFooter(new Phrase("page: "), true);
				footer.setAlignment(Element.ALIGN_RIGHT);
				document.setFooter(footer);
				document.addTitle(TITLE);
			    document.addAuthor(AUTHOR);
			    document.addSubject(SUBJECT);
			    // The metadata uses the keywords passed to the constructor rather than the KEYWORD
			    // field.
			    document.addKeywords(keywords);
			    document.addCreator(CREATOR);
			    
				document.close();
				
				shell.getDisplay().syncExec(new PdfExportProgressAuditFileCreatedRunnable(this));
			}

		}
		catch (BufferOverflowException ioe) {
			displayError(new Exception("Unable to convert some characters while exporting the records - " + ioe.getMessage(), ioe), "Unable to create Pdf file", true);
			return;
		}
		
		catch (CoderMalfunctionError ioe) {
			displayError(new Exception("Unable to convert some characters while exporting the records - " + ioe.getMessage(), ioe), "Unable to create Pdf file", true);
			return;
		}
		
		catch (Exception e)
		{
			displayError(e, "Error Occured");
			return;
		}
		finally {
			// Runs even after a successful close. Errors from this second close are ignored, and
			// nulling the field makes closeAll skip the document.
			try{
				if (document != null) document.close();
				document = null;
				
			}
			catch(Exception rrr) {}
			
		}
	
		
	}
	
	

	

	/**
	 * Turns one entry into one table row and returns a status line. Each attribute is rendered by
	 * kind: image and certificate binaries are summarised per value, other non-password binaries
	 * become a placeholder, SID/GUID bytes are converted, and string values go through the date
	 * converter. Multiple values are joined with lineSeparator.
	 */
	public String processForAllAtributes(LDAPEntry tempEntry){
			
		attributeValues.clear();
		String singleValue = "";		
		
		LDAPAttributeSet attributeSet = tempEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		if (exportDn){
			attributeValues.put("dn", tempEntry.getDN());
			if (!columnNames.contains("dn")) columnNames.add("dn");
		}
		while(allAttributes.hasNext()) {
			LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
			String attributeName = attribute.getName().toLowerCase();
			// If converting one value throws, the text gathered so far for that attribute is
			// replaced by the placeholder.
			if (CreateAttributeList.checkForBinaryEditorNoPassword(attributeName)){
				if (CreateAttributeList.checkForImageEditor(attributeName) && attribute.getByteValues()!=null){
					Enumeration byteAttributeValues = attribute.getByteValues();
					if (byteAttributeValues != null) {
						while (byteAttributeValues.hasMoreElements()){
							try{
								singleValue += CommonUtil.getImageInfo(((byte[])byteAttributeValues.nextElement())); 
								if (byteAttributeValues.hasMoreElements()){
										singleValue += lineSeparator;											
								}
							}
							catch (Exception e){
								singleValue = "{Binary Data}";
							}
							
						}						
					}
					
				}
				else if (CreateAttributeList.checkForCertEditor(attributeName) && attribute.getByteValues()!=null){
					Enumeration byteAttributeValues = attribute.getByteValues();
					if (byteAttributeValues != null) {
						while (byteAttributeValues.hasMoreElements()){
							try{
								singleValue += CommonUtil.getCertificateInfo(((byte[])byteAttributeValues.nextElement())); 
								if (byteAttributeValues.hasMoreElements()){
										singleValue += lineSeparator;											
								}
							}
							catch (Exception e){
								singleValue = "{Binary Data}";
							}
							
						}						
					}
					
				}
				else{
					// This placeholder includes literal double quotes, unlike the one used when
					// conversion throws.
					singleValue = "\"{Binary Data}\"";
				}				
			}
			else if (CreateAttributeList.checkForSidorGUIDEditor(attributeName)){
				Enumeration stringAttributeValues = attribute.getByteValues();
				if (stringAttributeValues != null) {
					while (stringAttributeValues.hasMoreElements()){
						singleValue+= DateConverter.converSidGUID(((byte[])stringAttributeValues.nextElement()), attributeName, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (stringAttributeValues.hasMoreElements()){
								singleValue += lineSeparator;											
						}
					}						
				}
			}
			else 
			{
				Enumeration stringAttributeValues = attribute.getStringValues();
				if (stringAttributeValues != null) {
					while (stringAttributeValues.hasMoreElements()){
						singleValue += DateConverter.convertDates(attributeName,(String)stringAttributeValues.nextElement(), true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (stringAttributeValues.hasMoreElements()){
								singleValue += lineSeparator;											
						}
					}						
				}
			
			}
			
							
			// Keys are lowercased to match columnNames. Attributes with no matching column are
			// stored but never printed.
			attributeValues.put(attributeName, singleValue);
			
			// Reset so one attribute's text does not carry into the next.
			singleValue = "";
			
		}

		try {	
			
			// Walks the columns in header order so each cell lands under its heading. An attribute
			// this entry lacks, or one with empty text, still gets a blank cell to keep the row
			// the full width.
			for (int i = 0; i < columnNames.size(); i++){
			
				if (columnNames.get(i).equals("#")){
					
			        PdfPCell cell = new PdfPCell(new Phrase(new Chunk(String.valueOf(++exportedRowCount), dataFont)));
			        cell.setHorizontalAlignment( Element.ALIGN_CENTER );
			        cell.setBorderColor(borderColor);
			        dataTable.addCell(cell);
					
				}
				else{
					if (attributeValues.get(columnNames.get(i)) == null || attributeValues.get(columnNames.get(i)).equals("")){
				        PdfPCell cell = new PdfPCell(new Phrase(new Chunk("", dataFont)));
				        cell.setBorderColor(borderColor);
				        dataTable.addCell(cell);
						
					}
					else {
				        PdfPCell cell = new PdfPCell(new Phrase(new Chunk(attributeValues.get(columnNames.get(i)).toString(), dataFont)));
				        cell.setBorderColor(borderColor);
				        dataTable.addCell(cell);
						
					}
				}
			}
		}
		catch (Exception rnp){
			rnp.printStackTrace();
			
			
		}
			
		entryIndex++;
		
		// For example, the third row of an entry cn=a,dc=x yields "Processed 3 : cn=a,dc=x".
		return "Processed " + exportedRowCount + " : " + tempEntry.getDN();
		}

	/**
	 * Meant as a final call: afterwards columnNames and attributeValues are null, so no further
	 * entry may be collected or exported.
	 */
	public void closeAll(){
		try{
			if (document != null) document.close();
			document = null;			
		}
		catch(Exception rr) {}
		
		columnNames = null;
		attributeValues = null;
		
	}
	
	
	/**
	 * Both texts are set in the same call, so the label ends up empty. As an SWT widget it must be
	 * touched on the UI thread.
	 */
	public void cancel()
{
statusLabel.setText("Canceling Operation, please wait .....");

statusLabel.setText("");

}
	
	public void processClose(){
		connectionDO = null;
	}
	
	/**
	 * Blocks the calling thread until the cancel runnable has run on the UI thread.
	 */
	public void closeForCancelled()
	{
		shell.getDisplay().syncExec(new PdfExportProgressAuditCloseForCancelledRunnable(this));
	
	}
	
	/**
	 * Builds dataTable with relative column widths and a header row. Widths come from one of three
	 * tiers chosen by column count. Names arrive lowercased, hence the equalsIgnoreCase checks.
	 * For example, columns dn, member and # give 40, 50 and 3, so member takes about 54% of the
	 * table.
	 */
	public void createHeaderRow(){
		
		try{
		      float[] widths;
			    
			    widths = new float[this.columnNames.size()];
			    Iterator iter = this.columnNames.iterator();
			    int i = 0;
			    String columnName;
			    int size = this.columnNames.size();
			    // Up to three columns: dn and membership columns are wide and other columns get
			    // 20.
			    if (size <= 3){
				    while (iter.hasNext()){
						columnName = ((String)iter.next());				
						
						if (columnName.equals("#")){
							widths[i] = 3;
						}
		
						else if (columnName.equalsIgnoreCase("primaryGroupID")){
							widths[i] = 10;
						}
		
						else if (columnName.equalsIgnoreCase("sAMAccountName")){
							widths[i] = 10;													
						}
						
						else if (columnName.equalsIgnoreCase("dn")){
							widths[i] = 40;													
						}
						else if (columnName.equalsIgnoreCase("member") || columnName.equalsIgnoreCase("memberOf") || columnName.equalsIgnoreCase("uniqueMember") || columnName.equalsIgnoreCase("memberURL")){
							widths[i] = 50;													
						}
						else {
							widths[i] = 20;	
						}
						
						i++;
							
					}
			    }
			    else if (size > 3 && size <= 5){
				    while (iter.hasNext()){
						columnName = ((String)iter.next());				
						
						if (columnName.equals("#")){
							widths[i] = 2;
						}
		
						else if (columnName.equalsIgnoreCase("primaryGroupID")){
							widths[i] = 10;
						}
		
						else if (columnName.equalsIgnoreCase("sAMAccountName")){
							widths[i] = 10;													
						}
						
						else if (columnName.equalsIgnoreCase("dn")){
							widths[i] = 25;													
						}
						else if (columnName.equalsIgnoreCase("member") || columnName.equalsIgnoreCase("memberOf") || columnName.equalsIgnoreCase("uniqueMember") || columnName.equalsIgnoreCase("memberURL")){
							widths[i] = 40;													
						}
						else {
							widths[i] = 20;	
						}
					
						i++;
							
					}
			    }
			    else {
				    while (iter.hasNext()){
						columnName = ((String)iter.next());				
						
						if (columnName.equals("#")){
							widths[i] = 3;
						}
		
						else if (columnName.equalsIgnoreCase("proxyAddresses")){
							widths[i] = 30;
						}
		
						else if (columnName.equalsIgnoreCase("msexchhomeservername")){
							widths[i] = 20;													
						}
						
						else if (columnName.equalsIgnoreCase("homemdb")){
							widths[i] = 20;													
						}
						
						else if (columnName.equalsIgnoreCase("dn")){
							widths[i] = 20;													
						}						
						
						else if (columnName.equalsIgnoreCase("primaryGroupID") || columnName.equalsIgnoreCase("sAMAccountName")){
							widths[i] = 10;													
						}
						
						 
						else if (columnName.equalsIgnoreCase("member") || columnName.equalsIgnoreCase("memberOf") || columnName.equalsIgnoreCase("uniqueMember") || columnName.equalsIgnoreCase("memberURL")){
							widths[i] = 40;													
						}
						
						else {
							widths[i] = 10;	
						}
						
						i++;
							
					}
			    	
			    }
			    
			    
			    // With no columns the table is not created and dataTable stays null.
			    if (columnNames.size() > 0){
				    dataTable = new PdfPTable(widths);
				    // The table spans 99% of the usable page width and is left-aligned.
				    dataTable.setWidthPercentage(99);
				    dataTable.setHorizontalAlignment(Element.ALIGN_LEFT);
		
			        for (String columnValue : (ArrayList<String>)columnNames) {
						PdfPCell cell = new PdfPCell(new Phrase(new Chunk(columnValue, headingFont)));
						cell.setBackgroundColor(headerBackground);
						// Only the "#" heading is centred, matching the centred numbers in the
						// data rows.
						if (columnValue.equals("#")){
							cell.setHorizontalAlignment(Element.ALIGN_CENTER);
						}
						
						cell.setBorderColor(borderColor);
				        dataTable.addCell(cell);
						
					}
			     }

		}
		catch (Exception qq){
			// Failures are only printed, which can leave dataTable unset.
			qq.printStackTrace();
		}
		
	}

	
}
