/*
 * Exports LDAP entries to a text file of UPDATE statements, each ending in basescope;, that can be
 * edited and run again as updates. All the work runs inside the constructor: createContents calls
 * beforeOperations to load the schema, open the file and write a header, then calls search once
 * per base, then doAfter to close the file and report the count. search pages through results with
 * a shared paged-results control whose cookie drives the loop, and hands each entry to
 * processForAllAtributes, which turns the entry into one statement. The cookie is cleared on every
 * exit path so the shared control can start a new search later.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.schedulerjobs.RunScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.StringForList;
import com.britefen.wizarddos.ConnectionDO;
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
import com.novell.ldap.util.Base64;
import com.bribetec.jdbcLdap.jndi.PageObject;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;

import lombok.SneakyThrows;

public class SQLUpdateExportProgressDirect {
	public ConnectionDO connectionDO;
	public LDAPConnection connection = null;
	private BufferedWriter exportWriter;
	/**
	 * Counts entries whose statement was written without an exception; doAfter reports it.
	 */
	private int exportedCount = 0;
	private String[] searchAttributes = null;
	private boolean allUserAttributes = false;
	private boolean exportDN = false;
	/**
	 * True only for the PageObject constructor, which then takes search base, scope, filter and
	 * attribute list from the PageObject instead of connectionDO.
	 */
	private boolean usesPageObject = false;
	public LDAPSearchQueue queue;
	public LDAPMessage msg;
	private PageObject pageObject;
	private LDAPSearchResults searchResults = null;
	/**
	 * Starts as the application-wide control; search replaces it per base and sets it to null when
	 * paging is off or a search ends, so the paging loop ends on null.
	 */
	private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	
	/**
	 * Attributes left out of every statement even when the server returns them.
	 */
	public static final String[] operationalAttr={"createTimeStamp", "creatorsName", "entryFlags",
		"federationBoundary", "localEntryID", "modifiersName", "modifyTimeStamp", "structuralObjectClass",
		"subordinateCount", "subschemaSubentry"};
	
	/**
	 * Constructing the object runs the whole export before returning.
	 */
	public SQLUpdateExportProgressDirect(ConnectionDO connectionDO, LDAPConnection connection){
		ReadWriteFileSingleton.instance();
		this.connectionDO = connectionDO;
		this.connection = connection;
		exportDN = connectionDO.isExportDN();
		allUserAttributes = connectionDO.isAllUserAttributes();
		searchAttributes = connectionDO.getSearchAttributes();
		
		// a "dn" entry among the requested attributes also turns on DN export
		if(!allUserAttributes && !exportDN) {
			for(int i=0; i<searchAttributes.length; i++) {
				if(searchAttributes[i].equalsIgnoreCase("dn")) {
					exportDN = true;
				}
			}
		}
		
		createContents();
	}
	
	/**
	 * The entry count limit still comes from connectionDO here, and no search attributes or DN
	 * flags beyond exportDN are read.
	 */
	public SQLUpdateExportProgressDirect(Object pageObject, ConnectionDO connectionDO, LDAPConnection connection) {
		ReadWriteFileSingleton.instance();
		this.connectionDO = connectionDO;
		this.connection = connection;
		
		this.connectionDO = connectionDO;
		usesPageObject = true;
		this.pageObject = (PageObject) pageObject;
		
		exportDN = connectionDO.isExportDN();
		
		createContents();
		
	}

	protected void createContents() {
		beforeOperations();
		
		try {
    		// A null, empty or literal "RootDSE" base is not searched directly; instead each item
    		// from ChildListForRootDSE is searched as its own base, one after another, all into
    		// the same file.
    		if(!usesPageObject && (connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals(""))){
    			Object[] usersObjectArray = CreateAttributeList.ChildListForRootDSE(connection);
    			for(int i=0;i<usersObjectArray.length;i++){
    				LdapItem ldapItem = (LdapItem)usersObjectArray[i];
    				String rootDse = ldapItem.getDn();
    				search(rootDse);
    			}
    		}else if(usesPageObject && (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals(""))){
    			Object[] usersObjectArray = CreateAttributeList.ChildListForRootDSE(connection);
    			for(int i=0;i<usersObjectArray.length;i++){
    				LdapItem ldapItem = (LdapItem)usersObjectArray[i];
    				String rootDse = ldapItem.getDn();
    				search(rootDse);
    			}
    		} else {
    			if(!usesPageObject)
    				search(connectionDO.getBaseDn()); 
    			else
    				search(pageObject.getSearchBase());
    		}
        }catch (LDAPException ldapEx) {
        	// A size-limit error produces no output line; any other LDAP error is written through
        	// RunScheduler.
        	if(ldapEx.getResultCode()==LDAPException.SIZE_LIMIT_EXCEEDED) {
        		if(exportedCount<Integer.parseInt(connectionDO.getEntryCountLimit()))
        			ldapEx.getLocalizedMessage();
    		} else {
    			RunScheduler.writeOutput("Error Occured : " + ldapEx.getLocalizedMessage());
    		}
		}catch (Exception ex) {
			RunScheduler.writeOutput("Error Occured : " + ex.getLocalizedMessage());
			ex.printStackTrace();
		} finally {
			// Runs after success or failure, so a failed search never leaves a cookie on the
			// shared control.
			if(pagedResultsControl!=null)
    			pagedResultsControl.setCookie(null);
    		
    		pagedResultsControl = null;
		}
		
		// Reached even after an error, because both catch blocks swallow it, so the file is always
		// closed and the count reported.
		doAfter();
		
		searchResults = null;
		
		if(pagedResultsControl!=null)
			pagedResultsControl.setCookie(null);
		
		pagedResultsControl = null;
	}

	public void beforeOperations() {
		try {
			// The schema must be loaded before any entry is processed, since
			// processForAllAtributes reads required attributes from it.
			LoadSchemaForUnattended.instance().loadSchema(connection);
			
			// When this check is true paging is turned off; search repeats the same check for each
			// base.
			if(CreateAttributeList.checkIfEdirectoryForUnattendedExport())
				pagedResultsControl = null;
			
			// FileWriter replaces any existing file of that name. If opening fails the error is
			// only printed, and exportWriter stays null.
			this.exportWriter = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
			// Every header line starts with //, as comment lines of the statement file.
			exportWriter.write("//Warning : Before running Update Statements, please make sure you totally understand the difference between Update, UpdateReplace and UpdateAdd Statements.");
			exportWriter.write("\n");
			exportWriter.write("//Please refer to help for more information - Search for 'update replace' in the help and click on the Diff b/w Update ... topic");
			exportWriter.write("\n");
			exportWriter.write("//In short with update statements you must provide all values of multi attribute in update statement or it will replace it with new single value");
			exportWriter.write("\n");
			exportWriter.write("//For example if attribute 'description' has two values 'test1' and 'test2' and you only want to update test1 with new value test2222, you write an ");
			exportWriter.write("\n");
			exportWriter.write("//Update statement as: UPDATE ou=MemberGroupA,o=stooges SET description='test2222',description='test2' basescope;");
			exportWriter.write("\n");
			exportWriter.write("\n");
			exportWriter.write("//Following are some of the scenarios where you will find Update statement file export and import usefull");
			exportWriter.write("\n");
			exportWriter.write("//1. You want to assign one attribute value to another attribute - in that case export the records with the old attribute, after export, globally replace the attribute name to new attribute and run the file.");
			exportWriter.write("\n");
			exportWriter.write("//2. You want to slightly change the attribute value to a different value - for example from  old prefix work.station to  old prefix workstation, in that case export the records with the attribute, after export globally replace '.' character with empty string and run the file");
			exportWriter.write("\n");
			exportWriter.write("\n");
			exportWriter.write("//When importing an update statement file, please make sure that each update statement has a scope of basescope and statement must ends with a semicolon (;) ");
			exportWriter.write("\n");
			exportWriter.write("//If you have exported a file as update statements using Britefen's tool, all the records already ends with basescope;");
			exportWriter.write("\n");
			exportWriter.write("//--------------------------------------------------------------------------------------------------------------------------------");
			exportWriter.write("\n");
			exportWriter.write("\n");
			exportWriter.write("\n");
			exportWriter.write("\n");
		}catch(FileNotFoundException fnfEx){
			displayError(fnfEx,"Error Occured");
		}catch (Exception e) {
			displayError(e,"Error Occured");
		}
	}
	
	/**
	 * Only prints the stack trace to standard error; nothing is shown to the user.
	 */
	public void displayError(Exception exception, String messageToBeDisplayed){
		exception.printStackTrace();
	}
	
	public void displayErrorNoClose(Exception exception, String messageToBeDisplayed){
		exception.printStackTrace();
	}
	
	/**
	 * The first close flushes the buffered statements to disk, and only then are the file name and
	 * count reported.
	 */
	public void doAfter(){
		String fileName = "";
		String totalRecords = "";
		
		try{
			exportWriter.close();
			exportWriter = null;
			
			fileName = "File Created : "+connectionDO.getExportFileName();
			totalRecords = "Number of Records Exported : "+exportedCount;
			RunScheduler.writeOutput(fileName);
			RunScheduler.writeOutput(totalRecords);
		}catch(Exception iox){
			iox.printStackTrace();
		}finally{
			// Retries the close if the first attempt threw, then releases the remaining state;
			// errors here are ignored.
			try{
				if(exportWriter!=null){
					exportWriter.close();
				}				
				exportWriter = null;
				
				closeAll();
			}catch(Exception ignore){}
		}
	}

	
	public void closeAll(){
		try{
			if(exportWriter!=null){
				exportWriter.close();
			}
			
			exportWriter = null;
		}catch(Exception ignore){}
		
		searchAttributes = null;
	}
	
	/**
	 * Lets IOException from the writer and the UTF-8 decoding escape undeclared; search rethrows
	 * IOException so a write failure ends the export.
	 */
	@SneakyThrows
	public String processForAllAtributes(LDAPEntry entry){		
		AdvLdapAttribute[] ldapAttr = null;
		ArrayList attrBinaryList = new ArrayList();
		String attribute = "";
		LDAPAttribute attr = null;
		byte[] attrBinary = null;
		Enumeration enumVal = null;
		LDAPAttributeSet attributeSet = entry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		
		while(allAttributes.hasNext()){
    		attr = (LDAPAttribute)allAttributes.next();
    		attribute = attr.getName().toLowerCase();
    		
    		// Byte values are read so binary values survive; every value of a multi-valued
    		// attribute becomes its own list item.
    		enumVal = attr.getByteValues();
    		if(enumVal != null){
    			while(enumVal.hasMoreElements()){
        			attrBinary = (byte[])enumVal.nextElement();
        			ArrayList objectClasses = new ArrayList();
        			// The required-attribute list is rebuilt from the entry's objectClass values
        			// for each value, using the loaded schema.
        			CommonUtil.populateObjectClasses(entry.getAttribute("objectClass"), objectClasses);
        			ArrayList objectClassRequiredAttrList = new ArrayList();
        			for(int g=0; g<objectClasses.size(); g++) {
        				LoadSchemaForUnattended loadSchemaForUnattended = LoadSchemaForUnattended.instance();
        				
        				String[] requiredAttributes = (String[]) loadSchemaForUnattended.getSchemaSingleton(null).getObjectClassAttributes(objectClasses.get(g).toString(),"Required");
        				for(int f=0;f<requiredAttributes.length;f++){
        					if(!objectClassRequiredAttrList.contains(requiredAttributes[f])) {
        						objectClassRequiredAttrList.add(new StringForList(requiredAttributes[f]));
        					}
        				}
        			}	                			
        			// Name is lowercased, the text is the bytes decoded as UTF-8, and the raw
        			// bytes are kept for Base64 output. The flag records whether the name is
        			// required by any of the entry's object classes.
        			attrBinaryList.add(new AdvLdapAttribute(attribute, new String(attrBinary,("UTF-8")), objectClassRequiredAttrList.contains(new StringForList(attribute)), "", attrBinary, 10));
        			
        		}
    		}
    	}
		
		ldapAttr = (AdvLdapAttribute[])attrBinaryList.toArray(new AdvLdapAttribute[attrBinaryList.size()]);
		// Sorted by the natural ordering of AdvLdapAttribute, so values of one attribute are
		// written in that order.
		Arrays.sort(ldapAttr);
		
		String updateSQLCommand = "";
		if(ldapAttr!=null && ldapAttr.length>0){    			
			updateSQLCommand = updateSQLCommand+"UPDATE "+entry.getDN()+" SET ";
			
    		int length = ldapAttr.length;
			for(int ptr=0;ptr<length;ptr++){         			
					attribute = ldapAttr[ptr].attribute;
					// Empty values are left out.
					if(ldapAttr[ptr].value == null || ldapAttr[ptr].value.equals("")) {
					}
					else if(attribute.equalsIgnoreCase(operationalAttr[0]) || attribute.equalsIgnoreCase(operationalAttr[1]) ||
							attribute.equalsIgnoreCase(operationalAttr[2])||attribute.equalsIgnoreCase(operationalAttr[3])||
							attribute.equalsIgnoreCase(operationalAttr[4])||attribute.equalsIgnoreCase(operationalAttr[5])||
							attribute.equalsIgnoreCase(operationalAttr[6])||attribute.equalsIgnoreCase(operationalAttr[7])||
							attribute.equalsIgnoreCase(operationalAttr[8])||attribute.equalsIgnoreCase(operationalAttr[9])) {
					} else {
						// Attributes that this check marks for the binary editor are always
						// written as Base64Encoded('...') from the raw bytes, whatever their text.
						if(CreateAttributeList.checkForBinaryEditorUnattendedExport(attribute, connection, connectionDO.connectionName)) {
							updateSQLCommand = updateSQLCommand+"\n";
							updateSQLCommand=updateSQLCommand+attribute+"=Base64Encoded('"+Base64.encode((byte[]) ldapAttr[ptr].binaryValue)+"')";
							if(ptr!=length-1){
								updateSQLCommand = updateSQLCommand+",";
							}
						} else if(ldapAttr[ptr].value != null && Base64.isLDIFSafe(ldapAttr[ptr].value) && CommonUtil.isPrintable(ldapAttr[ptr].value.getBytes()) && ldapAttr[ptr].value.indexOf('\'') < 0) {
    						// Integer and Counter types are written unquoted, e.g.
    						// loginGraceLimit=6.
    						if(ldapAttr[ptr].attributeType.equalsIgnoreCase("Integer") || ldapAttr[ptr].attributeType.equalsIgnoreCase("Counter")) {
    							updateSQLCommand = updateSQLCommand+"\n";
    							updateSQLCommand=updateSQLCommand+attribute+"="+ldapAttr[ptr].value;
    						} else {
    							updateSQLCommand = updateSQLCommand+"\n";
    							updateSQLCommand=updateSQLCommand+attribute+"='"+ldapAttr[ptr].value+"'";
    						}
    						if(ptr!=length-1){
    							updateSQLCommand = updateSQLCommand+",";
    						}
    					} else {
    						// Anything else, such as non-printable text, is written Base64-encoded
    						// from the raw bytes.
    						updateSQLCommand = updateSQLCommand+"\n";
    						updateSQLCommand=updateSQLCommand+attribute+"=Base64Encoded('"+Base64.encode((byte[]) ldapAttr[ptr].binaryValue)+"')";
    						if(ptr!=length-1){
    							updateSQLCommand = updateSQLCommand+",";
    						}
    					}
					}
			}		
		}
		
		// A comma is added after each item except the last index, so a skipped last item leaves a
		// trailing comma; e.g. cn='a',description='b', with modifyTimeStamp last becomes
		// ...description='b'.
		if(updateSQLCommand.endsWith(","))
			updateSQLCommand = updateSQLCommand.substring(0, updateSQLCommand.length()-1);    		
		if(!updateSQLCommand.equals("")){
			// The basescope; terminator limits each statement to the entry itself, as the header
			// tells the user.
			updateSQLCommand = updateSQLCommand+"\n"+"basescope;"+"\n"+"\n";
			exportWriter.write(updateSQLCommand);
    		exportWriter.write("\n");
		}
		String returnedDN = entry.getDN();        			
		// The number is exportedCount before search increments it for this entry.
		String msg = "Processed "+exportedCount+" : "+returnedDN;
	
		return msg;
	}
		
	public void search(String rootDSE) throws LDAPException{
		
		// Chooses paging per base; the shared control's cookie was cleared by the previous base's
		// search or by createContents.
		pagedResultsControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
		
       		 // Each pass fetches one page and stores the server's cookie, if any, for the next
       		 // pass.
       		 do{
       			try{
   					LDAPEntry entry = null;
   					
   					String[] searchAttribs = null;
   					
   					if(!usesPageObject) {
   						// The limit parameter, the control and any extra attributes are combined
   						// into the search constraints.
   						searchResults = connection.search(rootDSE, connectionDO.getSearchScope(), connectionDO.getFilter(), connectionDO.getSearchAttributes(), false, CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionDO.getEntryCountLimit()), null, pagedResultsControl));
   					}else if(usesPageObject){
   						pageObject.getConstraints();
   						
   						// searching for deleted objects needs the show-deleted control
   						if(pageObject.getFilter().contains("isDeleted="))
   							searchAttribs = new String[]{"1.2.840.113556.1.4.417"};
   						
   						searchResults = connection.search(rootDSE, pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), false, CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionDO.getEntryCountLimit()), searchAttribs, pagedResultsControl));
   					}
       				
   					while ( searchResults.hasMore()){
       					try{
       						entry = searchResults.next();
       						
       						processForAllAtributes(entry);
           					// The count rises only when an entry was written without throwing. A
           					// failing entry is reported and skipped and the rest of the page
           					// continues; a file that can't be written ends the search, which reports it.
           					exportedCount++;
           			
       					}catch(LDAPException ldapEx){
       						// Referral errors for single entries are skipped; any other LDAP error
       						// leaves the page and reaches the outer catch.
       						if(ldapEx.getResultCode() != LDAPException.REFERRAL)
       							throw ldapEx;
       					}catch(Exception ldapEx){
       						if(ldapEx instanceof IOException) throw ldapEx;
       						RunScheduler.writeOutput("Error Occured : " + ldapEx.getLocalizedMessage());
       					}
       				}
       			} catch (LDAPException ex) {
       				// A missing base or an unsupported critical extension is ignored, and the code
       				// goes on to read response controls; other errors reset the cookie and
       				// propagate to createContents.
       				if(ex.getResultCode() == LDAPException.NO_SUCH_OBJECT || ex.getResultCode()==LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
       				} else {
       					if(pagedResultsControl!=null)
                   			pagedResultsControl.setCookie(null);
                   		
                   		pagedResultsControl = null;
       					throw ex;
       				}  
       			}
       			
       			// Clearing the cookie first means that if no paged response comes back, the loop
       			// condition fails and paging stops instead of repeating the last page.
       			if(pagedResultsControl!=null)
        			pagedResultsControl.setCookie(null);
       			
       			// Response controls are read after all entries of the page have been consumed.
       			LDAPControl[] responseControls = searchResults.getResponseControls();
            	if(responseControls!=null) {
           	      for (int i = 0; i < responseControls.length; i++) {
    				if (responseControls[i] instanceof LDAPPagedResultsResponse) {
    					LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
    					// A non-empty cookie from the server requests the next page on the next
    					// pass.
    					pagedResultsControl.setCookie(response.getCookie());
    				}
           	      }
            	}
           	   
             } while(pagedResultsControl!=null && pagedResultsControl.getCookie() != null);
       		
             // Leaves the shared control without a cookie so a later search starts from the first
             // page.
             if(pagedResultsControl!=null)
            	pagedResultsControl.setCookie(null);
             
             pagedResultsControl = null;
	}
	
	/**
	 * Releases paging state only; the file is closed by doAfter and closeAll.
	 */
	public void close(){
		if(pagedResultsControl!=null)
			pagedResultsControl.setCookie(null);
			
		pagedResultsControl = null;
	}
}
