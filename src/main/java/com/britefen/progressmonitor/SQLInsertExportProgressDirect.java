/*
 * Exports LDAP entries to a text file of SQL-style INSERT statements, one statement per entry.
 * Constructing the object runs the whole export: createContents calls beforeOperations to load the
 * schema, open the file and write a header, then searches one base, or each RootDSE child when the
 * base is empty or "RootDSE", and finally calls doAfter to close the file and report the file name
 * and record count through RunScheduler. Settings come from the ConnectionDO; with the PageObject
 * constructor, the search base, scope, filter and attributes come from the PageObject instead.
 * search() pages through the results and passes each entry to processForAllAtributes, which writes
 * through the writer opened in beforeOperations and reads the schema loaded there.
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

public class SQLInsertExportProgressDirect {

	public ConnectionDO connectionDO ;
	public LDAPConnection connection = null;
	private BufferedWriter writer;
	private int recordCount = 0;
	private String []searchAttributes= null;
	private boolean allUserAttributes = false;
	private boolean exportDN = false;	
	private boolean fromPageObject = false;
	
	public LDAPSearchQueue queue ;	
	public LDAPMessage msg;	
	private PageObject pageObject;
	private LDAPSearchResults searchResults = null;
	private LDAPPagedResultsControl pagedResultsControl ; 
	 /**
	  * Names that processForAllAtributes leaves out of every statement, matched without regard to
	  * case. They are checked by index 0 to 9, so a name added here also needs a matching check
	  * there.
	  */
	 public static final String[] operationalAttr= {"createTimeStamp","creatorsName","entryFlags","federationBoundary","localEntryID","modifiersName","modifyTimeStamp","structuralObjectClass","subordinateCount","subschemaSubentry"};
	/**
	 * Runs the entire export before returning; the object is not used again afterwards.
	 */
	public SQLInsertExportProgressDirect(ConnectionDO connectionDO ,LDAPConnection connection){	
		ReadWriteFileSingleton.instance();
		pagedResultsControl = AdvLdapMainApp.getPrc();
		this.connectionDO = connectionDO;
		this.connection = connection;
		ConnectionDO  connectionDO2 = connectionDO;
		connectionDO2.getEntryCountLimit();
		exportDN = connectionDO2.isExportDN();
		allUserAttributes = connectionDO2.isAllUserAttributes();
		searchAttributes = connectionDO2.getSearchAttributes();
		// If "dn" (in any case) is among the requested attributes, DN export is switched on just
		// as if the setting had been given.
		if(!allUserAttributes && !exportDN){
			for(int i=0; i< searchAttributes.length;i++){
				if(searchAttributes[i].toString().equalsIgnoreCase("dn")){
					exportDN = true;
				}
			}			
		}
		createContents();
	}
	
	public SQLInsertExportProgressDirect(Object resObj,ConnectionDO connectionDO , LDAPConnection connection){
		ReadWriteFileSingleton.instance();
		pagedResultsControl = AdvLdapMainApp.getPrc();
		this.connectionDO = connectionDO;
		this.connection = connection;
		this.connectionDO = connectionDO;
		fromPageObject = true;
		 pageObject =(PageObject)resObj;
		 connectionDO.getEntryCountLimit();
		 exportDN = connectionDO.isExportDN();
		 createContents();
	}
	
	protected void createContents() {	
		beforeOperations();
		try {
			// The null check comes first so equals() is never called on a null base. A base that
			// is null, empty or "RootDSE" is expanded into one search per child returned for the
			// RootDSE.
			if(!fromPageObject && ((connectionDO.getBaseDn() == null) ||(connectionDO.getBaseDn().equals("RootDSE")) ||(connectionDO.getBaseDn().equals("")))){
				Object[]uniqueMembers = CreateAttributeList.ChildListForRootDSE(connection);
				for(int j=0; j<uniqueMembers.length;j++){
					search(((LdapItem)(uniqueMembers[j])).getDn());					
				}
			}
			else if(fromPageObject && ((pageObject.getSearchBase() == null) ||(pageObject.getSearchBase().equals("RootDSE")) ||(pageObject.getSearchBase().equals("")))){
				Object[]uniqueMembers = CreateAttributeList.ChildListForRootDSE(connection);
				for(int j=0; j<uniqueMembers.length;j++){
					search(((LdapItem)(uniqueMembers[j])).getDn());					
				}
			}else{
				if(!fromPageObject){
					search(connectionDO.getBaseDn());
				}else{
					search(pageObject.getSearchBase());	
				}
				
			}
			
		} catch (LDAPException e) {
			// Reaching the size limit ends the export without an error report. Entries already
			// written stay in the file, and doAfter still reports them.
			if(e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED){
				if(recordCount < Integer.parseInt(connectionDO.getEntryCountLimit())){
					e.getLocalizedMessage();
				}
			}else{
				displayError(e,"Error Occured");
				RunScheduler.writeOutput("Error Occured : "+e.getLocalizedMessage());
			}
		}catch(Exception exception){
			displayError(exception,"Error Occured");
			RunScheduler.writeOutput("Error Occured : "+exception.getLocalizedMessage());
		}
		finally{				
			// This leaves the paging control with no cookie, so no later search resumes from a
			// page left over by this export.
			if(pagedResultsControl != null){
				pagedResultsControl.setCookie(null);	
			}	
			pagedResultsControl = null;
		}
		// Every Exception above is caught, so the file is closed and the counts are reported even
		// after a failed search.
		doAfter();
		searchResults=null;	
					
		if(pagedResultsControl != null){
			pagedResultsControl.setCookie(null);	
		}	
		pagedResultsControl = null;	
	}
	
	
	public void beforeOperations(){
		try{
			LoadSchemaForUnattended.instance().loadSchema(connection);
			// On eDirectory the paging control is dropped, and search() drops it again on every
			// call.
			if(CreateAttributeList.checkIfEdirectoryForUnattendedExport()){
				pagedResultsControl = null;
			}
			 // FileWriter creates the file, or replaces any earlier contents of it.
			 writer = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));			 
		
			// The header lines start with "//" and are followed by blank lines before the first
			// statement.
			writer.write("//When importing an insert statement file, please make sure that each insert statement must end with a semicolon(;)");
			writer.write("\n");
			writer.write("//If you have exported a file as insert statements using Exampleware's tool, all the records already ends with semicolon(;)");
			writer.write("\n");
			writer.write("//--------------------------------------------------------------------------------------------------------------------------------");
			writer.write("\n");	
			writer.write("\n");	
			writer.write("\n");	
			writer.write("\n");	
				
			
		}catch(FileNotFoundException fnfe){
			displayError(fnfe,"Error Occured");
		}	
		catch(Exception e2){
			displayError(e2,"Error Occured");
		}			
		
	}
	public void displayError(Exception e,String errorMsg){
		e.printStackTrace();
	   }
	
	public void displayErrorNoClose(Exception e,String errorMsg){
		e.printStackTrace();		
	  }
	
	/**
	 * The writer is closed, then the output lines are written. The finally block closes the writer
	 * again if close() threw, and clears state through closeAll.
	 */
	public void doAfter(){		
			try{
				writer.close();
				writer = null;
				
				RunScheduler.writeOutput("File Created : "+connectionDO.getExportFileName());
				RunScheduler.writeOutput("Number of Records Exported : "+recordCount);				
			 }catch(Exception e){
				 e.printStackTrace();
			 }finally{
				 try{
					 if(writer != null)
							writer.close();
						writer = null;
						closeAll();
				 }catch(Exception e){}
			 }
	}
	
	public void closeAll(){		
		try{
			if(writer != null)
			 writer.close();
			writer = null;
		}catch(Exception e){}
		searchAttributes= null;
	}
	
	
	
	/**
	 * Builds one INSERT statement for the entry, writes it and returns a progress line; any
	 * failure is rethrown unchecked to search(), which reports it.
	 */
	public String processForAllAtributes(LDAPEntry entry){
		try{			
			
			ArrayList all =new ArrayList();
			LDAPAttributeSet attributeSet = entry.getAttributeSet();
			Iterator allAttributes = attributeSet.iterator();
			while(allAttributes.hasNext()){
				LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
				// The name is lower-cased here, so the column names in the statement are always
				// lower case.
				String key = attribute.getName().toLowerCase();
				Enumeration allValues = attribute.getByteValues();
			
				if(allValues !=null){
					// One AdvLdapAttribute is made per value, so a multi-valued attribute becomes
					// several columns with the same name. For example, objectClass with top and
					// person gives "(objectclass,objectclass)" and "VALUES('top','person')".
					while (allValues.hasMoreElements()) {
						byte[] temp = (byte[]) allValues.nextElement();
						ArrayList objectClasses = new ArrayList();
						// The required-attribute list depends only on the entry's objectClass
						// values and the schema, yet it is rebuilt for every value of every
						// attribute.
						CommonUtil.populateObjectClasses(entry.getAttribute("objectClass"),objectClasses);
    					ArrayList mandatoryList = new ArrayList();
    					for (int i=0;i<objectClasses.size();i++){
    						String [] mandatoryAttr=null;
    						LoadSchemaForUnattended loadSchemaForUnattended = LoadSchemaForUnattended.instance();
    						mandatoryAttr =(String [])loadSchemaForUnattended.getSchemaSingleton(null).getObjectClassAttributes(objectClasses.get(i).toString(), "Required");
    						for(int m=0;m<mandatoryAttr.length;m++){
    							if(!mandatoryList.contains(mandatoryAttr[m])){
    								mandatoryList.add(new StringForList(mandatoryAttr[m]));
    							}
    						}
    							
    					}		
						// The value is decoded as UTF-8 for the quoted-text path, and the raw
						// bytes are kept for the Base64 path.
						AdvLdapAttribute advLdapAttr =new AdvLdapAttribute(key, new String(temp,"UTF-8"), mandatoryList.contains(new StringForList(key)), "", temp, 10);												
		   						all.add(advLdapAttr);
			            }	
				 }
			}
			AdvLdapAttribute[]info = (AdvLdapAttribute[])all.toArray(new AdvLdapAttribute[all.size()]);
			// The sort uses AdvLdapAttribute's natural ordering, and that ordering sets the column
			// order in the statement.
			Arrays.sort ((Object[])info);
			String insertString ="";
			ArrayList attrName = new ArrayList();
			ArrayList attrValue = new ArrayList();
			if(info!= null && info.length>0){
				// The entry's DN is written unchanged in the place of the table name.
				insertString = insertString+"INSERT into "+entry.getDN()+" ";
				for(int i=0;i<info.length;i++){
					if(info[i].value != null && !info[i].value.equals("")){
							String attr = info[i].attribute;
							if(!attr.equalsIgnoreCase(operationalAttr[0]) && !attr.equalsIgnoreCase(operationalAttr[1]) && !attr.equalsIgnoreCase(operationalAttr[2]) &&
									!attr.equalsIgnoreCase(operationalAttr[3]) && !attr.equalsIgnoreCase(operationalAttr[4]) && !attr.equalsIgnoreCase(operationalAttr[5]) && !attr.equalsIgnoreCase(operationalAttr[6]) && !attr.equalsIgnoreCase(operationalAttr[7]) && !attr.equalsIgnoreCase(operationalAttr[8]) && !attr.equalsIgnoreCase(operationalAttr[9])){
								
								// Attributes the schema check marks as binary are always written
								// Base64-encoded, whatever their bytes hold.
								if(CreateAttributeList.checkForBinaryEditorUnattendedExport(attr,connection,connectionDO.connectionName)){
									attrName.add(attr);
									attrValue.add("Base64Encoded('"+Base64.encode((byte[])info[i].binaryValue)+"')");		
								}else{
									// A value is written as text only if it is LDIF-safe,
									// printable and free of single quotes. Anything else falls
									// through to Base64, so quotes never need escaping inside
									// '...'.
									if(info[i].value != null && (Base64.isLDIFSafe(info[i].value)) && (CommonUtil.isPrintable(info[i].value.getBytes())) && info[i].value.indexOf('\'') < 0){	
										// Integer and Counter typed values are written bare; all
										// other text is wrapped in single quotes.
										if(!(info[i].attributeType.equalsIgnoreCase("Integer")) && !(info[i].attributeType.equalsIgnoreCase("Counter")))
											{
											attrName.add(attr);
											attrValue.add("'"+info[i].value+"'");
											}
										else{
											attrName.add(attr);
											attrValue.add(info[i].value);
										}
									}else{
											attrName.add(attr);
											attrValue.add("Base64Encoded('"+Base64.encode((byte[])info[i].binaryValue)+"')");
									}
								}
						
						}	
					}
				}				
			}
			// This builds the column list "(a,b,...)" on a new line. For cn=Bob and sn=Smith the
			// statement becomes "INSERT into <dn> \n(cn,sn) \n VALUES('Bob','Smith');".
			for(int i=0;i<attrName.size();i++){
				if(i==0){
					insertString = insertString +"\n(";
				}
				insertString = insertString+attrName.get(i);
				if(i==attrName.size()-1)
					insertString = insertString + ")";
				else
					insertString = insertString + ",";
			}
			// The values are listed in the same order as the names, because both lists were filled
			// together.
			for(int i=0;i<attrValue.size();i++){
				if(i==0){
					insertString = insertString +" \n VALUES("; 
				}
				insertString = insertString+attrValue.get(i);
				if(i==attrValue.size()-1)
					insertString = insertString + ")";
				else
					insertString = insertString + ",";
			}
			if(insertString.endsWith(","))
				insertString=insertString.substring(0,insertString.length()-1);
			// Every statement ends with ";" followed by blank lines, matching the note written in
			// the header.
			insertString = insertString+";\n\n";
			
			if(!insertString.equals("")){
				writer.write(insertString);
				writer.write("\n");
			}
			 
			// recordCount is raised only after this returns, so the first entry is reported as
			// "Processed 0".
			return "Processed "+recordCount+" : "+entry.getDN();
			   
		}catch(Throwable e){
			throw rethrow(e);
		}
	}
	
	
	public void search(String strBaseDN) throws LDAPException {	
		// The paging control is chosen again for each base, because the previous search ended by
		// dropping it.
		pagedResultsControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
		// Each pass fetches one page. The loop runs once when paging is off, and repeats while the
		// server returns a cookie.
		do{	
			String []searchAttribs = null;
			try {
				if(!fromPageObject){
				searchResults = 
				connection.search(
						strBaseDN,
						connectionDO.getSearchScope(),
						connectionDO.getFilter(), 
						connectionDO.getSearchAttributes(),
						false,
						CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionDO.getEntryCountLimit()),null,pagedResultsControl));
				}else{
					pageObject.getConstraints();
					// show-deleted-objects control when the filter asks for deleted entries
					if(pageObject.getFilter().contains("isDeleted="))
							searchAttribs = new String[]{"1.2.840.113556.1.4.417"};
	                    searchResults =
	                            connection.search(strBaseDN,
	                            		pageObject.getSearchScope(),
	                            		pageObject.getFilter(),
	                            		pageObject.getSearchAttribs(), 
								false,CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionDO.getEntryCountLimit()),searchAttribs,pagedResultsControl));
				}
				
				// An entry that fails to be written is reported and skipped and not counted, so
				// recordCount only counts entries whose statement reached the writer. A file that
				// can't be written ends the search, which reports it.
				while (searchResults.hasMore()) {
					try {
						LDAPEntry nextEntry = searchResults.next();					
						processForAllAtributes(nextEntry);					
						recordCount++;
					} catch (LDAPException e) {
						// Referrals are skipped entry by entry. Any other LDAP error leaves the
						// result loop.
						if (e.getResultCode() != LDAPException.REFERRAL)
							throw e;
					} catch (Exception e) {			
						if (e instanceof IOException) throw e;
						RunScheduler.writeOutput("Error Occured : " + e.getLocalizedMessage());
					}
				}
		}catch (LDAPException e) {
				// NO_SUCH_OBJECT and UNAVAILABLE_CRITICAL_EXTENSION end only this base, so the
				// next RootDSE child is still searched. Any other code is rethrown to
				// createContents, which stops the export.
				if (e.getResultCode() != LDAPException.NO_SUCH_OBJECT && e.getResultCode() != LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
			    if(pagedResultsControl != null){
					pagedResultsControl.setCookie(null);	
				}	
				pagedResultsControl = null;	
					throw e;			
				}
				close();
				return;
			}
			
			// The cookie is cleared before the response is read, so the loop stops unless the
			// server sends a new cookie.
			if(pagedResultsControl != null){
				pagedResultsControl.setCookie(null);	
			}	
			// If the search threw NO_SUCH_OBJECT or UNAVAILABLE_CRITICAL_EXTENSION, this base was
			// already ended above, so the results read here are always this search's.
			LDAPControl[] responseControls = searchResults.getResponseControls();
			LDAPPagedResultsResponse response = null;

			if(responseControls != null){	
				for (int i=0; i<responseControls.length; i++) {
					if (responseControls[i] instanceof LDAPPagedResultsResponse) {
						response = (LDAPPagedResultsResponse)responseControls[i];
						// The returned cookie is stored in the control, so the next pass asks for
						// the following page.
						pagedResultsControl.setCookie(response.getCookie());
					}
				}
			}
			
			}while( ((pagedResultsControl != null) && (pagedResultsControl.getCookie() !=null))); 

			// After the last page, the control is reset and dropped so it is not carried into
			// another base.
			if(pagedResultsControl != null){
				pagedResultsControl.setCookie(null);	
			}	
			pagedResultsControl = null;
	}
	
	/**
	 * This ends paging for the current base. search() calls it when it gives up on a base without
	 * reporting an error.
	 */
	public void close(){
		if(pagedResultsControl != null){
			pagedResultsControl.setCookie(null);
		}
		pagedResultsControl = null;		
		
	}

	// rethrows any throwable unchecked, so callers need no throws clause
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// At the call "throw rethrow(e)", T is inferred as RuntimeException. The cast is unchecked
		// at run time, so the original throwable is thrown as it is, without being wrapped.
		throw (T) thrown;
	}
}
