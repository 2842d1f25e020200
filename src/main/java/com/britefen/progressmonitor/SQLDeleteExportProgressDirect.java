/*
 * Exports the entries an LDAP search matches as a text file of delete statements, one "Delete from
 * <dn> basescope;" per entry, and runs the whole export from the constructor. createContents opens
 * the file and writes a header through beforeOperations, then picks the search base. When the base
 * is null, empty or RootDSE, it uses each child of the root DSE instead. It calls search for each
 * base, and doAfter closes the file and reports the name and count through RunScheduler. search
 * pages through results, carrying the server's cookie from one request to the next, and
 * processForAllAtributes writes one statement per entry. The writer, recordCount and pagedControl
 * are instance state carried across these calls.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.misc.LdapItem;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.schedulerjobs.RunScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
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

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;

import lombok.SneakyThrows;

public class SQLDeleteExportProgressDirect {
	public static final String[] operationalAttr = { 
			"createTimeStamp", "creatorsName", "entryFlags",
            "federationBoundary", "localEntryID", "modifiersName",
            "modifyTimeStamp", "structuralObjectClass", "subordinateCount",
            "subschemaSubentry"  };

	private BufferedWriter writer;
	/**
	 * Number of entries written so far; checked against the entry limit when the server reports a
	 * size-limit error, and printed in the final report.
	 */
	private int recordCount=0;
	private String[] searchAttributes=null;
	private boolean allAttributes= false;
	private boolean exportDn=false;
	private boolean usePageObject=false;
	private PageObject pageObject; 
	
	private LDAPSearchResults searchResults=null;
	/**
	 * Paged-results control whose cookie holds the server's position between pages; when it is
	 * null the search runs as a single request.
	 */
	private LDAPPagedResultsControl pagedControl;
	public ConnectionDO connectionDO;
	public LDAPSearchQueue queue;
	public LDAPMessage msg;
	
	
	public LDAPConnection connection = null;

 
	    /**
	     * Both constructors run the complete export before returning, because each ends by calling
	     * createContents.
	     */
	    public SQLDeleteExportProgressDirect(ConnectionDO connectionDO, LDAPConnection connection ) {
	        ReadWriteFileSingleton.instance();
	        this.pagedControl = AdvLdapMainApp.getPrc();
	        this.connectionDO = connectionDO;
	        this.connection = connection;
	        connectionDO.getEntryCountLimit();
	        this.exportDn=connectionDO.isExportDN();
	        this.allAttributes=connectionDO.isAllUserAttributes();
	        this.searchAttributes=connectionDO.getSearchAttributes();
	        // When neither all attributes nor the DN is requested, a requested attribute named dn,
	        // in any letter case, turns DN export on.
	        if(!allAttributes && !exportDn)
	        {
	        	for(int i=0;i<searchAttributes.length;i++)
	        	{
	        		if(searchAttributes[i].toString().equalsIgnoreCase("dn"))
	        			exportDn=true;
	        	}
	        }
	        createContents();

	    }
	    
	    /**
	     * Takes base, scope, filter and attributes from the PageObject rather than the
	     * ConnectionDO; the argument must be a PageObject, or the cast throws ClassCastException.
	     */
	    public SQLDeleteExportProgressDirect(Object pagedResultsControl,ConnectionDO connectionDO, LDAPConnection connection ) {
	        ReadWriteFileSingleton.instance();
	        this.pagedControl = AdvLdapMainApp.getPrc();
	        this.connectionDO = connectionDO;
	        this.connection = connection;
	        this.connectionDO = connectionDO;
	        usePageObject = true;
	        this.pageObject = ((PageObject) pagedResultsControl); 
	        connectionDO.getEntryCountLimit();
	        this.exportDn=connectionDO.isExportDN();
	        createContents();
	    }

	    
	protected void createContents() {
		this.beforeOperations();	
		try {
			// A null, empty or RootDSE base is replaced by the children of the root DSE: each
			// child's DN is searched in turn, and all of them feed the same file and the same
			// count.
			if(!usePageObject && (connectionDO.getBaseDn() == null ||connectionDO.getBaseDn().equals("RootDSE")|| connectionDO.getBaseDn().equals("")))
			{
		
				Object[] constraintsObject = CreateAttributeList.ChildListForRootDSE(this.connection);
				for (int i = 0; i < constraintsObject.length; i++) {
	    			LdapItem item = (LdapItem) constraintsObject[i];
					this.search(item.getDn());
				}
			}
			else if(usePageObject && (pageObject.getSearchBase() == null ||pageObject.getSearchBase().equals("RootDSE")|| pageObject.getSearchBase().equals("")))
			{
				Object[] constraintsObject = CreateAttributeList.ChildListForRootDSE(this.connection);
			    for (int i = 0; i < constraintsObject.length; i++) {
			    LdapItem item = (LdapItem) constraintsObject[i];
			    this.search(item.getDn());
			    }  
			}
			else if (!usePageObject) 
			{
				this.search(connectionDO.getBaseDn());
			} 
			else
			{
				this.search(pageObject.getSearchBase());
			}
		} 
		catch (LDAPException e) 
		{
			// Errors are written to the scheduler output here; the export still finishes, and
			// doAfter closes the file with whatever was written.
			if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) 
			{
				// A size-limit error is reported only when fewer entries than the limit were
				// written; with a limit of 500, stopping after 500 entries is silent, while
				// stopping after 200 reports the error.
				if (recordCount < Integer.parseInt(connectionDO.getEntryCountLimit()))
				 RunScheduler.writeOutput("Error Occured : " + e.getLocalizedMessage());
			}
			else {
				RunScheduler.writeOutput("Error Occured : " + e.getLocalizedMessage());
			}
		} catch (Exception ex) {
				RunScheduler.writeOutput("Error Occured : " + ex.getLocalizedMessage());
		}
		finally {
				// Clearing the cookie here means no page position is left behind, even when search
				// threw part way through.
				if (pagedControl !=null) pagedControl.setCookie(null);
				pagedControl = null;
			}
			
		// Runs after success and after a caught error alike, so the file is closed and the count
		// is reported either way.
		this.doAfter();
		searchResults = null;
		if (pagedControl !=null) pagedControl.setCookie(null);	
		pagedControl = null;
		
	}


    public void beforeOperations() {

    	try {

    		// The schema is loaded on this connection before the eDirectory check below.
    		LoadSchemaForUnattended.instance().loadSchema(connection);    
    		
    		if(CreateAttributeList.checkIfEdirectoryForUnattendedExport() == true)
    		{
    			pagedControl = null;
    		}
			
    		// FileWriter truncates any existing file of that name; if opening fails, the error is
    		// only printed and the writer stays null.
    		writer = new BufferedWriter(new FileWriter(this.connectionDO.getExportFileName()));
    		//write comment before delete statements		
			writer
					.write("//When running a delete statement file, please make sure that each delete statement must end with basescope;");
			writer.write("\n");
			writer
					.write("//If you have exported a file as delete statements using Britefen's tool, all the records already ends with basescope");
			writer.write("\n");
			writer
					.write("//--------------------------------------------------------------------------------------------------------------------------------");
			writer.write("\n");
			writer.write("\n");
			writer.write("\n");
			writer.write("\n");

    	}catch(FileNotFoundException e){this.displayError(e,"Error Occured");}
    	catch (Exception ex) {this.displayError(ex,"Error Occured");}
    	}

    	public void displayError(Exception e,String title)

    	{

    	// Only prints the stack trace, so a failure in beforeOperations does not stop
    	// createContents from going on to search.
    	e.printStackTrace();
    	}
    	
    	public void displayErrorNoClose(Exception e,String title)
    	{

    	e.printStackTrace();
    	}

    	public void doAfter() {
    	try {
    		try
    		{
    			// The writer is closed and cleared before reporting, so the finally block closes
    			// it again only if an exception came first.
    			writer.close();
    			writer= null;
   
    			RunScheduler.writeOutput("File Created : "+ this.connectionDO.getExportFileName());
			
    			RunScheduler.writeOutput("Number of Records Exported : "+this.recordCount);
    			}catch (Exception ex) {ex.printStackTrace();}
    			}
    			finally {
    			try{
    				if (writer != null) writer.close();
    				writer = null;
    				this.closeAll();
    				}catch (Exception e) {}
    				}
    	
    			}

public void closeAll() {
	try {
		if (writer != null)
			writer.close();
		writer = null;
	} catch (Exception e) {}
	// Also clears the requested attribute list once the export is finished.
	searchAttributes = null;
}


    @SneakyThrows
    public String processForAllAtributes(LDAPEntry entry){
    		String statement = "";
    		String deleteStatement = "";
    		String dn = "";
    		// Each entry gives one statement. For example, the DN cn=a,o=b gives "Delete from
    		// cn=a,o=b basescope;" followed by three newlines: two inside the statement and one
    		// written separately.
    		deleteStatement = "Delete from "+entry.getDN()+" ";
    		statement = deleteStatement + "basescope;\n\n";
    		
    		// an extra blank line separates the statements
			if (!statement.equals("")) {
				writer.write(statement);
				writer.write("\n");
			}
			
			dn = entry.getDN();
			// recordCount still holds the count before this entry, because search increments it
			// only after this returns; the first entry gives "Processed 0 : <dn>".
			return "Processed " + this.recordCount+" : "+dn;
	}

	@SneakyThrows
	public void search(String strSearchStr) throws LDAPException {

		// Paging is off for eDirectory; otherwise the control from AdvLdapMainApp is used, and
		// each pass of the loop below requests one page.
		this.pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
		do {
			try {
				String[] extraArray = null;

				if (!usePageObject) {
					searchResults = this.connection.search(strSearchStr, this.connectionDO
							.getSearchScope(), this.connectionDO
							.getFilter(), this.connectionDO
							.getSearchAttributes(), false, CreateAttributeList.setConnectionConstraint(Integer
							.parseInt(this.connectionDO.getEntryCountLimit()),
							null, pagedControl));
				} else {
					pageObject.getConstraints();
					// deleted objects are only returned with the show-deleted control
					if (pageObject.getFilter().contains("isDeleted="))
						extraArray = new String[] { "1.2.840.113556.1.4.417" };
					searchResults = this.connection.search(strSearchStr, pageObject
							.getSearchScope(), pageObject.getFilter(),
							pageObject.getSearchAttribs(), false, CreateAttributeList.setConnectionConstraint(Integer
							.parseInt(this.connectionDO.getEntryCountLimit()),
							extraArray, pagedControl));
				}
				LDAPEntry entry;
				while (searchResults.hasMore()) {
					// A referral the search does not follow skips that entry; other result errors
					// and a statement that can't be written end the search, which reports them.
					try {
						entry = searchResults.next();
						
						processForAllAtributes(entry);
						this.recordCount++;
					} catch (LDAPException ex) {
						// Only a referral skips the entry; the rethrown exception reaches the
						// outer catch, which decides whether the search ends.
						if (ex.getResultCode() != LDAPException.REFERRAL)
							throw ex;
					} catch (Exception ex) {
						throw ex;
					}
				}
			} catch (LDAPException e) {
				// A referral or unavailable critical extension ends this page quietly, and the
				// loop goes on to the cookie check; any other error clears the paging state and
				// propagates to createContents.
				if (e.getResultCode() == LDAPException.REFERRAL|| e.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
					// referrals and unavailable critical extensions are ignored
				} else {
					if (pagedControl != null)
						pagedControl.setCookie(null);
					pagedControl = null;
					throw e;
				}
			}
			// The cookie is cleared first so that, if the response carries no paged-results
			// control, the loop condition fails and the search ends.
			if (this.pagedControl != null)
				this.pagedControl.setCookie(null);


			// The server returns the cookie for the next page in the response controls; a non-null
			// cookie makes the loop request the page after this one.
			LDAPControl[] responseControls = searchResults.getResponseControls();
			if (responseControls != null) {
				for (int i = 0; i < responseControls.length; i++) {
					if (responseControls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse pagedReponse = (LDAPPagedResultsResponse) responseControls[i];
						this.pagedControl.setCookie(pagedReponse.getCookie());
					}
				}
			}
		} while (this.pagedControl != null && this.pagedControl.getCookie() != null);
		// Leaves the control with no cookie, so a later search starts from the first page.
		if (this.pagedControl != null)
			this.pagedControl.setCookie(null);
		pagedControl = null;
	}

	public void close() {
		// Drops the paging state only; the writer and the count are left as they are.
		if (pagedControl != null)
			pagedControl.setCookie(null);
		this.pagedControl = null;
	}
}
