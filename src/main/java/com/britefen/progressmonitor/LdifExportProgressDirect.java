/*
 * Exports LDAP entries to an LDIF file as soon as an instance is built: each constructor stores
 * the connection settings and calls createContents, which opens the output file, runs one or more
 * searches and then closes the file. Search settings come from the ConnectionDO, or from the
 * PageObject when one is passed, while the entry count limit and the export file name always come
 * from the ConnectionDO. A null, empty or RootDSE base is replaced by one search under each child
 * of the root DSE. Searches are paged through a control whose cookie is carried from round to
 * round, and the number of written entries is reported at the end.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.novell.ldap.util.LDIFWriter;
import com.britefen.misc.LdapItem;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.novell.ldap.util.LDAPWriter;
import com.bribetec.jdbcLdap.jndi.PageObject;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class LdifExportProgressDirect{
	
	public LDAPSearchQueue queue;
	/**
	 * Totals the entries written across every search call of one export, so the reported count
	 * covers all child bases together.
	 */
	private int recordCount = 0;

	private FileOutputStream outputStream    = null;
	private LDAPWriter       ldifWriter      = null;
	private boolean usePageObject = false;
	private PageObject pageObject;
	public ConnectionDO connectionDO;

	/**
	 * Starts as the application's paged-results control; search picks it again for each base DN
	 * and nulls it when done.
	 */
	private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	
	private LDAPSearchResults searchResults = null;
	public LDAPConnection connection;

	/**
	 * Runs the whole export before returning, so the connection must already be open and the
	 * export file name set; errors are printed rather than thrown.
	 */
	public LdifExportProgressDirect(ConnectionDO connectionDO, LDAPConnection connection ) {
		this.connection = connection;
		this.connectionDO = connectionDO;
		this.usePageObject = false;
		connectionDO.isAllUserAttributes();
		createContents();				
	}
	
	/**
	 * The first argument must be a PageObject, or the cast throws ClassCastException before any
	 * export work starts.
	 */
	public LdifExportProgressDirect(Object pageObj, ConnectionDO connectionDO, LDAPConnection connection ) {
		this.connection = connection;
		this.connectionDO = connectionDO;
		
		this.pageObject = (PageObject) pageObj;
		usePageObject = true;
		connectionDO.isAllUserAttributes();
		createContents();				
	}

	/**
	 * Runs the export and writes the LDIF file.
	 */
	protected void createContents() {
		// Must come first because it opens the stream and writer used by search; if opening fails,
		// every writeEntry call throws and is skipped, so zero records are exported.
		beforeOperations();
		try{
			// For example, a base of "RootDSE" with no PageObject runs search once for each child
			// returned by ChildListForRootDSE, all writing into the same file.
			if (usePageObject == false && (connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("") || connectionDO.getBaseDn().equals("RootDSE")))
			{
				Object[] childObjects = CreateAttributeList.ChildListForRootDSE(connection);
				for (int indx=0; indx < childObjects.length; indx++)
				{
					LdapItem item = (LdapItem) childObjects[indx];
					search(item.getDn());
				}
			}
			else if (this.usePageObject == true && (this.pageObject.getSearchBase() == null || this.pageObject.getSearchBase().equals("") || this.pageObject.getSearchBase().equals("RootDSE")))
			{
				Object[] childObjects = CreateAttributeList.ChildListForRootDSE(connection);
				for (int indx=0; indx < childObjects.length; indx++)
				{
					LdapItem item = (LdapItem) childObjects[indx];
					search(item.getDn());
				}
			}
			else{
				if (!this.usePageObject)
					search(connectionDO.getBaseDn());					
				else
					search(this.pageObject.getSearchBase());					
			}
		}catch(Exception e)
		{
			// Any failure, including a NumberFormatException from a non-numeric entry count limit,
			// ends the remaining searches but still falls through to doAfter so the file is
			// closed.
			displayError(e,"Error Occured");
		}

		doAfter();
	    searchResults = null;

		// Clears any leftover cookie so the next paged search with this control starts from the
		// first page.
		if (pagedResultsControl != null) {
			pagedResultsControl.setCookie(null);
		}
		pagedResultsControl = null; 

	}
	
	// is invoked before searching starts
	public void beforeOperations() {
		
		try {
			// The schema is loaded before the eDirectory check, which may turn paging off.
			LoadSchemaForUnattended.instance().loadSchema(connection);
			
			if(CreateAttributeList.checkIfEdirectoryForUnattendedExport()){
				this.pagedResultsControl = null;
			}
			
			// The returned queue is not kept; the entries written to the file come from search.
			if (!usePageObject)
				getResults(connectionDO.getBaseDn(),connectionDO.getSearchScope(),connectionDO.getFilter(),connectionDO.getSearchAttributes(),false);
			else
				getResultsSQL(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),pageObject.getConstraints(),false);
			// The file is created or truncated here, before any entry is read.
			outputStream = new FileOutputStream(connectionDO.getExportFileName());
			ldifWriter   = new LDIFWriter(outputStream);
		} catch (FileNotFoundException e) {
			displayError(e, "Error Occured");
		}
		catch (Exception e) {
			displayError(e,"Error Occured");
		}
	}
	
	/**
     * Runs a paged search under the given base DN and writes every entry to the LDIF file
     *
     */     
	public void search(String baseDN) throws LDAPException
	{
		 // Chosen afresh for each base DN because the end of the previous call set the field to
		 // null.
		 pagedResultsControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();

	     // Each round fetches one page; the loop repeats while the server hands back a cookie.
	     do {
            try {
            	if (!usePageObject){
            		searchResults = connection.search(baseDN, 									
            				connectionDO.getSearchScope(),
            				connectionDO.getFilter(),
            				connectionDO.getSearchAttributes(),
            				false,
            				CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionDO.getEntryCountLimit()), null, pagedResultsControl)
            				);

            	}	else{ //for SQL queries
            		pageObject.getConstraints();
            		String[] extraOids = null;
            	  	  
            		// Filters containing isDeleted= add one extra control OID to the constraints;
            		// all other filters pass none.
            		if(pageObject.getFilter().contains("isDeleted=")){
		  	  		  		extraOids = new String[1];
		  	  		  		extraOids[0] = "1.2.840.113556.1.4.417";
		  	  	  	  }
		  	  			searchResults = connection.search(baseDN, 
		  	  					pageObject.getSearchScope(),
		  	  					pageObject.getFilter(),
		  	  					pageObject.getSearchAttribs(),
		  	  					false,
		  	  					CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionDO.getEntryCountLimit()), extraOids,pagedResultsControl)
		  	  					);
            	 }
            	
            	// write the entries to the file
                while ( searchResults.hasMore() )
                {
                    try {
                        LDAPEntry entry = searchResults.next();
                        ldifWriter.writeEntry(entry);
                        recordCount++;
                    } catch (Exception e)
                    {
                         // An entry that fails to read or write is skipped without a message and
                         // is not counted.
                         continue;
                    }
                }
                
            }catch (LDAPException e) {
            	//on size limit exceeded, no such object or unavailable critical extension keep the records which have been fetched
            	if(e.getResultCode() != LDAPException.SIZE_LIMIT_EXCEEDED && e.getResultCode() != LDAPException.NO_SUCH_OBJECT && e.getResultCode() != LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
            		// Size limit exceeded, no such object and unavailable critical extension are
            		// tolerated, keeping entries already written; any other code clears the
            		// cookie, drops the control and propagates to createContents.
            		if (pagedResultsControl != null) {
            			pagedResultsControl.setCookie(null);
            		}
            		pagedResultsControl = null;
            		throw e;
            	}
            }
            
            // The cookie is cleared before the response is read, so if no paged-results response
            // arrives the loop condition sees null and stops.
            if (pagedResultsControl != null) {
            	pagedResultsControl.setCookie(null);
            }
            //retrieve the paged results cookie from the response controls 
            LDAPControl[] responseControls;
            if ((responseControls = searchResults.getResponseControls()) != null) {
            	for (int i = 0; i < responseControls.length; i++) {
            		if (responseControls[i] instanceof LDAPPagedResultsResponse) {
            			LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
            			// A non-null cookie means more pages remain, and the next round sends it
            			// back with the search.
            			pagedResultsControl.setCookie(response.getCookie());               	
            		}
            	}
            }
    	}
	     while ((pagedResultsControl != null) && (pagedResultsControl.getCookie() !=null));
            // After the last page the cookie is cleared and the field nulled, which is why the
            // next call must pick a control again.
            if (pagedResultsControl != null) {
            	pagedResultsControl.setCookie(null);
            }
            pagedResultsControl = null; 
        }
	
      /**
       * Finishes the writer, closes the file and reports the file name and record count through
       * the scheduler output; the finally block retries the close and calls closeAll in case the
       * normal path threw part-way.
       */
      public void doAfter()
      {
    	  try{
        	  // finish is called before the stream is closed, since the writer writes into that
        	  // stream.
        	  ldifWriter.finish();
        	  outputStream.close();
        	  ldifWriter=null;
        	  outputStream=null;
        	  // Reached only if finish and close succeeded, so a failure there skips both report
        	  // lines.
        	  com.britefen.schedulerjobs.RunScheduler.writeOutput("File Created : "+connectionDO.getExportFileName());
        	  com.britefen.schedulerjobs.RunScheduler.writeOutput("Number of Records Exported : "+recordCount);
          }
          catch(Exception e)
          {
        	  displayError(e,"Error Occured");
          }
		  finally{
			  try{
			  if (ldifWriter != null)
				  ldifWriter=null;
		 	  }
			  catch(Exception e){}
			  try{
			  if (outputStream != null)
			  {	outputStream.close();
			  	outputStream=null;
			  }
			  }
			  catch(Exception e){}
			  closeAll();
           }
      }
	
	/**
	 * Starts a search with no listener using the caller's constraints, and returns null when there
	 * is no connection.
	 */
	public LDAPSearchQueue getResultsSQL(String baseDN,int scope, String filter, String[] attribs,LDAPSearchConstraints searchConstraints, boolean typesOnly) throws LDAPException
	{
		if (connection!= null)   // if we are connected
		{
			 return connection.search(baseDN,scope,filter,attribs,typesOnly,null,searchConstraints);
		}
		 else
			 return null;
      
	}	
	
	/**
	 * Create the search results for a base DN, scope, search filter
	 *
	 */
	public LDAPSearchQueue getResults(String baseDN,int scope, String filter, String[] attribs,boolean typesOnly) throws LDAPException
	{
		// Same as getResultsSQL except the constraints are built from the ConnectionDO.
		if (connection!= null)   // if we are connected
		{
			 return connection.search(baseDN,scope,filter,attribs,typesOnly,null,AdvLdapConnection.getSearchConstraints(connectionDO));
		}
		 else
			 return null;
      
	}
	
	/**
	 * Only prints the stack trace.
	 */
	public void displayError(Exception e, String title)
	{
		e.printStackTrace();
	}
	
	/**
	 * Finishes the writer and closes the stream if each is still set, catching each failure on its
	 * own so one cannot stop the other; the finally block repeats the steps, and the stream part
	 * does nothing once it has been closed and nulled.
	 */
	public void closeAll()
	{
		try
		{
			try{
	            if (ldifWriter != null)
		 		   ldifWriter.finish();
			}
			catch(Exception e){}
			try{
	 		   if (outputStream != null)
	 		   {	outputStream.close();
	 		   		outputStream=null;
	 		   }
			}
			catch(Exception e){}
        }
        catch ( Exception e )
        {e.printStackTrace();}
		 finally{
		    	 try{
		 		   if (ldifWriter != null)
		 			   ldifWriter.finish();
		 	  	 }
		 		 catch(Exception e){}
		 		 try{
		 		   if (outputStream != null)
		 		   {	outputStream.close();
		 		   		outputStream=null;
		 		   }
		 		   }
		 		 catch(Exception e){}
             }
	}
	
}
