/*
 * Exports the entries of an LDAP search, unattended, into one sheet of an .xls workbook. Both
 * constructors store the settings and call createContents, which runs beforeOperations to load the
 * schema, open the export file and set up the workbook, then calls search once per base DN or per
 * RootDSE child, where each entry read becomes one row through processForAllAtributes. doAfter
 * writes the header row and the workbook last, because columnNames only holds every column once
 * all entries are seen. Errors are held in the failure field through displayError, and
 * pagedControl's cookie carries the paging position between passes of the loop in search.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.misc.LdapItem;
import com.britefen.schedulerjobs.LoadSchemaForUnattended;
import com.britefen.schedulerjobs.RunScheduler;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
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

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import lombok.SneakyThrows;

/**
 * Runs an unattended LDAP search and writes the results to an .xls sheet. The whole export runs
 * from the constructor, which throws the first error met to the scheduled run.
 */
public class ExcelExportProgressDirect 
{
 

  public ConnectionDO connectionDO;
  public LDAPConnection connection;

  private BufferedWriter writer;
  /**
   * Counts entries whose row was built without an exception; it drives the size-limit check and
   * the final report.
   */
  private int exportedCount = 0;
  /**
   * Maps each lower-cased attribute name to the joined value text of the entry being processed;
   * cleared for each entry.
   */
  private HashMap rowValues = new HashMap();
  private String[] searchAttributes = null;			
  /**
   * Column order: cell i of every row and of the header holds column i. Names are appended as new
   * attributes appear, so if entry 1 has cn and mail and entry 2 adds sn, sn becomes column 2 and
   * row 1 has no cell there.
   */
  private ArrayList columnNames = new ArrayList();
  //Poi Additions
  private HSSFWorkbook workbook = null;
  private HSSFSheet sheet = null;
  private FileOutputStream outputStream = null;
  private HSSFRow currentRow = null;
  private HSSFCell currentCell = null;
  /**
   * Starts at 1 because row 0 is left for the header that doAfter writes.
   */
  private int rowIndex = 1;
  private boolean allUserAttributes = false;
  private boolean exportDn = false;
  
  /**
   * True only when built with a PageObject; search base, scope, filter and attributes then come
   * from pageObject, and getResults is not called.
   */
  private boolean pageMode = false;
  public LDAPSearchQueue queue;
  public LDAPMessage msg;
  private PageObject pageObject;
  private LDAPSearchResults searchResults = null;
  /**
   * Paged results control whose cookie carries the position between pages; search fetches it again
   * for each base DN and leaves it null with its cookie cleared.
   */
  private LDAPPagedResultsControl pagedControl = AdvLdapMainApp.getPrc();
  public HashMap lengthMap = new HashMap();
  private HSSFCellStyle cellStyle;
  private HSSFCellStyle headerStyle;
  private HSSFFont boldFont;
 
  /**
   * Joins the values of a multi-valued attribute inside one cell.
   */
  private String separator = null;

  private boolean attributeFlag;

  // the first error displayError met, thrown once the file is written
  private Exception failure = null;
  
 
  public ExcelExportProgressDirect(ConnectionDO connectionDO,  LDAPConnection connection, String separator, boolean attributes, boolean attributeFlag)
  {

    ReadWriteFileSingleton.instance();
    this.connectionDO = connectionDO;    
    this.connection = connection;    
   
    
    this.separator = separator;

    this.attributeFlag = attributeFlag;
    
    this.connectionDO.getEntryCountLimit();

    this.allUserAttributes = this.connectionDO.isAllUserAttributes();
    this.exportDn = this.connectionDO.isExportDN();

    this.searchAttributes	= this.connectionDO.getSearchAttributes();
    
    // With neither option set, listing dn among the search attributes, in any case such as "DN",
    // turns DN export on; searchAttributes must be non-null here because it is iterated without a
    // check.
    if(allUserAttributes == false && exportDn== false){
    		for(int i=0;i<searchAttributes.length;i++){
    	  if(searchAttributes[i].toString().equalsIgnoreCase("dn"))
				exportDn = true;
    }
    }
    createContents();
  }


  /**
   * In page mode allUserAttributes stays false and searchAttributes stays null, so the dn check of
   * the other constructor is not made and DN export comes from connectionDO alone.
   */
  public ExcelExportProgressDirect(Object pageObject, ConnectionDO connectionDO,  LDAPConnection connection, String separator, boolean attributes, boolean attributeFlag)
  {

    ReadWriteFileSingleton.instance();
    this.connectionDO = connectionDO;    
    this.connectionDO = connectionDO;    
    pageMode  = true;
    this.separator = separator;
    
    this.connection = connection;
    this.attributeFlag = attributeFlag;
    // An argument that is not a PageObject throws ClassCastException here, before any export work
    // starts.
    this.pageObject = (PageObject)pageObject;

    this.connectionDO.getEntryCountLimit();

    this.exportDn = this.connectionDO.isExportDN();
    
    createContents();
  }


  /* Main Method Its Calls Other Methods (beforeOperations, search, doAfter) for Export of Records. */
  @SneakyThrows
  protected void createContents()
  {
  	// A failure inside beforeOperations is only recorded, so the search below still runs.
  	beforeOperations();
  	try
  	{
  	  // A null, empty or "RootDSE" base DN means one search for each child DN returned by
  	  // ChildListForRootDSE, in that order.
  	  if (!pageMode && (connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals("")))
  	  {
  	    Object[] children = CreateAttributeList.ChildListForRootDSE(connection);
  	    for (int i = 0; i < children.length; i++)
  	      search(((LdapItem) children[i]).getDn());
  	  }
  	  else if (pageMode && (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("")))
  	  {
  	    Object[] children = CreateAttributeList.ChildListForRootDSE(connection);
  	    for (int i = 0; i < children.length; i++)
  	      search(((LdapItem) children[i]).getDn());
  	  }
  	  else if (!pageMode)
  	  {
  	    search(connectionDO.getBaseDn());
  	  }
  	  else
  	  {
  	    search(pageObject.getSearchBase());
  	  }
  	}
  	catch (LDAPException le)
  	{
  	  // A size-limit error counts as a failure only when fewer entries than the configured limit
  	  // were exported: with limit "500", 500 exported is accepted and 120 exported is recorded.
  	  if (le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
  	  {
  	    if (exportedCount < Integer.parseInt(connectionDO.getEntryCountLimit()))
  	      displayError(le, "Error Occured");
  	  }
  	  else
  	  {
  	    displayError(le, "Error Occured");
  	  }
  	}
  	catch (Exception e)
  	{
  	  displayError(e, "Error Occured");
  	}
  	finally
  	{
  	  // The cookie is cleared whether or not the search failed, so the control is left without
  	  // paging state.
  	  if (pagedControl != null)
  	    pagedControl.setCookie(null);
  	  pagedControl = null;
  	}
  		
  	 // doAfter runs even when the search failed, so the header row and any rows already written
  	 // are still saved before the error goes on to the scheduled run.
  	 try {
			doAfter();
		} catch (Exception e) {
			e.printStackTrace();
		}
  	searchResults = null;
  	// @SneakyThrows lets this checked exception leave createContents and the constructor without a
  	// throws clause.
  	if (failure != null)
  	  throw failure;
  }

  
	/**
	 * Delegates to the two-argument form, which only prints and records the exception.
	 */
	public void displayError(Exception exception, String errorMessage,
			boolean closeConnection) {
		displayError(exception, errorMessage);
	}
	
	/**
	 * Keeps only the first exception in failure; later ones are printed and dropped, so a failed
	 * entry cannot replace an earlier search error.
	 */
	public void displayError(Exception exception, String errorMessage) {
		exception.printStackTrace();
		if (failure == null)
			failure = exception;
	}

	/**
	 * Prints the exception without recording it, so createContents does not rethrow it.
	 */
	public void displayErrorNoClose(Exception exception, String errorMessage) {

		exception.printStackTrace();
	}


  /* Loads the schema, calls getResults() and opens the file streams and the POI workbook */
  public void beforeOperations()
  {
    try
    {
    	LoadSchemaForUnattended.instance().loadSchema(this.connection);
    	// When this check returns true the paged control is dropped, though search fetches it
    	// again by the same check.
    	if(CreateAttributeList.checkIfEdirectoryForUnattendedExport())
    		pagedControl = null;
    	// Only non-page mode fills queue here, using the connection's search constraints.
    	if(!pageMode){
    	getResults(this.connectionDO.getBaseDn(), this.connectionDO.getSearchScope(), this.connectionDO.getFilter(), this.connectionDO.getSearchAttributes(), false);
    	}

      // Both calls create or truncate the export file; the workbook bytes go through outputStream
      // in doAfter.
      this.writer = new BufferedWriter(new FileWriter(this.connectionDO.getExportFileName()));
      this.outputStream = new FileOutputStream(this.connectionDO.getExportFileName());
      this.workbook = new HSSFWorkbook();
      // Data cells wrap text; the header style also wraps and uses a bold font.
      this.cellStyle = this.workbook.createCellStyle();
      this.cellStyle.setWrapText(true);      
      this.headerStyle = this.workbook.createCellStyle();
      this.headerStyle.setWrapText(true);
      this.boldFont = this.workbook.createFont();
      this.boldFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
      this.headerStyle.setFont(boldFont);
      this.sheet = this.workbook.createSheet("Export");
      
      // Runs before any entry is read, so any columns it puts into columnNames come first in every
      // row.
      CommonUtil.setAttributeList(exportDn, this.columnNames, pageMode, this.pageObject, attributeFlag,  this.connectionDO);
     
    }    
    catch(FileNotFoundException fnf)
    {
    	displayError(fnf,"Error Occured");
      return;
    }
    catch (Exception e)
    {
    	displayError(e,"Error Occured");
      return;
    }
  }

  /* Writes the header row and the workbook to the file, reports the exported count and closes the streams */
  public void doAfter() 
  {
    
    try
    {
    	 // The header is written last because columnNames only holds every column once all rows
    	 // exist; calling autoSizeColumn after each header cell sizes the column to its header and
    	 // data rows together.
    	 this.currentRow = sheet.createRow((short)0);
    	 for(int i = 0; i < columnNames.size(); i++)
         {
           this.currentCell = this.currentRow.createCell((short)i);
           this.currentCell.setCellStyle(headerStyle);
           this.currentCell.setCellValue(columnNames.get(i).toString());
           sheet.autoSizeColumn(currentCell.getCellNum());
         }  
    	  // Any failure from here on goes to displayError; the finally block still closes the stream.
    	  workbook.write(outputStream);
        // Closed and nulled here so the finally block and closeAll do not close them a second
        // time.
        outputStream.close();
        outputStream = null;
        workbook = null;
        writer.close();
        writer  = null; 
        
        // Reports the file name and exported count through RunScheduler's output.
        RunScheduler.writeOutput("File Created : " + connectionDO.getExportFileName());
    	  RunScheduler.writeOutput("Number of Records Exported : " + exportedCount);          
    }
    catch(BufferOverflowException ex)
    {
      displayError(new Exception("Unable to convert some characters while exporting the records - " + ex.getMessage(),(Throwable)ex), "Unable to create Excel file",true);
    }
    catch(CoderMalfunctionError ex)
    {
      displayError(new Exception("Unable to convert some characters while exporting the records - " + ex.getMessage(),(Throwable)ex), "Unable to create Excel file",true);
    } 
    catch (Exception e)
    {
      displayError(e,"Error Occured");
    }
    finally
    {
      // Runs after success or failure; closeAll also sets columnNames and searchAttributes to null
      // once the export ends.
      try
      {
        try
        {
          if(outputStream != null)
            outputStream.close();
          outputStream = null;
        }        
        catch(Exception ex){}
        currentRow = null;
        currentCell = null;
        sheet = null;
        workbook = null;
        closeAll();
      }
      catch(Exception e){}
    }
  }


  /* search() method to perform a paged search on the supplied baseDN | Called from this.createContents() | Populates the rows */
  public void search(String baseDn) throws LDAPException
  {	
	  // Fetched again for each base DN because the previous call to search ends by setting
	  // pagedControl to null.
	  pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
	  // Each pass requests one page; the loop repeats while the last response set a cookie.
	  do 
    {
      try
      {
        connectionDO.getSearchAttributes();
        String []oids = null;
        
        if (pageMode == false) {
          searchResults = connection.search(
          baseDn,			
          connectionDO.getSearchScope(),
          connectionDO.getFilter(),
          connectionDO.getSearchAttributes(),
          false,      
          CreateAttributeList.setConnectionConstraint(Integer.parseInt(this.connectionDO.getEntryCountLimit()), null,  pagedControl));
        }
        else {   
        		pageObject.getConstraints();
        		// A filter containing "isDeleted=" adds one control OID to the search constraints;
        		// otherwise oids stays null.
        		if(pageObject.getFilter().contains("isDeleted=")){
        			oids = new String[1];
        			oids[0] = "1.2.840.113556.1.4.417";
        		}
        		searchResults = connection.search(
        				baseDn,			
                pageObject.getSearchScope(),
                pageObject.getFilter(),
                pageObject.getSearchAttribs(),
                false,      
                CreateAttributeList.setConnectionConstraint(Integer.parseInt(this.connectionDO.getEntryCountLimit()), oids,  pagedControl));
        }
  
        while( searchResults.hasMore())
        {
          try 
          {
           LDAPEntry nextEntry = null;
           
          	// An entry that fails to process is not counted in exportedCount, and its error is
          	// passed on once the file is written; a read error other than a referral ends the search.
          	nextEntry = searchResults.next();
          	processForAllAtributes(nextEntry); 
          	exportedCount++;
           
            } catch(LDAPException e) {
              if (e.getResultCode() != LDAPException.REFERRAL) throw e;
            } catch(Exception e) {                        
              displayError(e, "Error Occured");
            }
         } 
     }catch (LDAPException e)
      {
    	  // NO_SUCH_OBJECT and UNAVAILABLE_CRITICAL_EXTENSION are ignored and the response
    	  // controls are still read; any other code clears the paging state and ends this search
    	  // by rethrowing.
    	  if ((e.getResultCode() != LDAPException.NO_SUCH_OBJECT)&&(e.getResultCode() != LDAPException.UNAVAILABLE_CRITICAL_EXTENSION))
    	  {
    		  if(pagedControl != null)
		    		pagedControl.setCookie(null);
				pagedControl = null;
    		  throw e;
    	  }
        
      }  
      LDAPControl[] controls;
      
				// Clearing the cookie first means the do-while ends unless an
				// LDAPPagedResultsResponse supplies a new one.
				if (pagedControl != null) {
					pagedControl.setCookie(null);
				}
				// keep the cookie of the last paged response for the next page
				
				if ((controls = searchResults.getResponseControls()) != null) {
					for (int i = 0; i < controls.length; i++) {
						if (controls[i] instanceof LDAPPagedResultsResponse) {
							LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) controls[i];
							pagedControl.setCookie(response.getCookie());
						}
					}

				}
		}
			while ((pagedControl != null && pagedControl.getCookie() != null));

			// Paging state is reset so the next base DN starts from its first page.
			if (pagedControl != null) {
				pagedControl.setCookie(null);
			}
			pagedControl = null;
		}
  
  
  /* this.processForAllAtributes() method creates the row for the processed entry | Called from this.search() */
  public String processForAllAtributes(LDAPEntry entry)
  {
	  
	 // rowValues starts empty for each entry, and value is reset after each attribute below.
	 rowValues.clear();
     String value = ""; 
     String attributeName = "";

    LDAPAttributeSet attributeSet = entry.getAttributeSet();
    LDAPAttribute attribute = null;
    
    
    Iterator itr = attributeSet.iterator();
    Enumeration values = null;
    // Stored under "dn" so it fills a column named dn when columnNames holds one.
    if (exportDn) {
      rowValues.put("dn", entry.getDN());
    }
    
    while (itr.hasNext())
    {
      attribute = (LDAPAttribute)itr.next();
      // Lower-casing makes "Mail" and "mail" share one column.
      attributeName = attribute.getName().toLowerCase();
      // Binary attributes get image or certificate text when those checks match and byte values
      // exist, otherwise a quoted placeholder; a value that throws replaces the text built so far
      // with {Binary Data}.
      if(CreateAttributeList.checkForBinaryEditorUnattendedExport(attributeName, connection, connectionDO.connectionName)){
    	if (CreateAttributeList.checkForImageEditorUnattendedExport(attributeName, connection, connectionDO.connectionName) && attribute.getByteValues()!=null)
    	{
             values = attribute.getByteValues();            
             
             if (values != null) {
               while (values.hasMoreElements() ) {
                 try {                	 
                	 value = value+ CommonUtil.getImageInfo((byte[])values.nextElement());                	          		 
                	 
                   if (values.hasMoreElements() ) {
                	   value = value + this.separator;
                   }
                 } catch (Exception ex) {
                   value = "{Binary Data}";
                   }
               }
             }
      	}else if(CreateAttributeList.checkForCertEditorUnattendedExport(attributeName, connection, connectionDO.connectionName) && attribute.getByteValues()!=null){ 
          	
          	  values = attribute.getByteValues();
            
            if (values != null) {
              while (values.hasMoreElements() ) {
                try {
                	value = value + CommonUtil.getCertificateInfo((byte[])values.nextElement());
                	 
                  if (values.hasMoreElements() ) {
                   value = value + this.separator;
                  }
                } catch (Exception ex) {
                  value = "{Binary Data}";
                }
              }
            }
          }else{
  	    	value = "\"{Binary Data}\""; 
          }
      }else if(CreateAttributeList.checkForSidOrGuidUnattendedExport(attributeName, connection, connectionDO.connectionName)){           	  
        	  try{
                  values = attribute.getByteValues();
                  
                  if (values != null) {
                    while (values.hasMoreElements() ) {
                    	
                      String binaryVal = DateConverter.converSidGUID((byte[])values.nextElement(),attributeName,true, connection, connectionDO.getConnectionName());
                      value = value + binaryVal;                     
                      if (values.hasMoreElements() ) {
                       value = value + this.separator;
                      }
                    }
                  } 
        		  }catch(Exception ex){
        			  ex.printStackTrace();
        		  }
          }else{          	
          	 // Other values pass through DateConverter.convertDates and are joined with separator:
          	 // with ";" the values a and b give "a;b" when convertDates returns them unchanged.
          	 values = attribute.getStringValues();
               if (values != null) {
                 while (values.hasMoreElements() ) {
                   String tempVal = DateConverter.convertDates(attributeName,(String)values.nextElement(),true,true, connection, connectionDO.connectionName);
                   value = value + tempVal;
                   if (values.hasMoreElements() ) {
                    value = value + this.separator;
                   }
                 }
                 
               }
          }
    	
             // A new name goes to the end of columnNames, so rows already written keep their cell
             // positions.
             rowValues.put(attributeName, value);
             if(!columnNames.contains(attributeName))
       	      columnNames.add(attributeName);
             value = "";
    }               
    // The .xls format allows at most 65536 rows.
    this.currentRow = sheet.createRow(this.rowIndex);    
    
    // One cell per column known so far; a missing or empty value writes an empty string.
    for(int i = 0; i < columnNames.size(); i++)
    {    	

        this.currentCell = this.currentRow.createCell((short)i);
        this.currentCell.setCellStyle(this.cellStyle);
        if(rowValues.get(columnNames.get(i)) != null && !rowValues.get(columnNames.get(i)).equals(""))
        {
        this.currentCell.setCellValue(rowValues.get(columnNames.get(i)).toString());
    
        if(lengthMap.containsKey(columnNames.get(i)))
        {
       	 if((Integer)lengthMap.get(columnNames.get(i)) > rowValues.get(columnNames.get(i)).toString().length())
       		 lengthMap.put(columnNames.get(i), rowValues.get(columnNames.get(i)).toString().length());
        }
        else
        {
        	lengthMap.put(columnNames.get(i), rowValues.get(columnNames.get(i)).toString().length());
        }
        }
        else
        {
        	this.currentCell.setCellValue("");  
        }
    }       
    // Advanced only after the row is complete; an exception above leaves it unchanged.
    this.rowIndex++;
    
    entry.getDN();       
    return "Processed " + exportedCount + " : " + (String) null;
    
  }

  /* getResults() method sets the search queue | Calls connection.search() */
  public void getResults(String baseDn, int searchScope, String filter, String[] attribs, boolean attrsOnly) throws LDAPException
  {
    // Does nothing without a connection; otherwise it stores the search queue built with
    // AdvLdapConnection.getSearchConstraints.
    if (this.connection != null)
      this.queue = this.connection.search(baseDn, searchScope, filter, attribs, attrsOnly, null, 
    		  AdvLdapConnection.getSearchConstraints(connectionDO));
  }

  /* Closes Files streams */
  public void closeAll()
  {
    try
    {
      // writer is closed before outputStream, and a failure there skips the stream, but
      // columnNames and searchAttributes are set to null in any case.
      if(this.writer != null)
        this.writer.close();
      this.writer = null;

      try
      {
        if(this.outputStream != null)
          this.outputStream.close();
        this.outputStream = null;
      }        
      catch(Exception ex){}
      this.currentRow = null;
      this.currentCell = null;
      this.sheet = null;
      this.workbook = null;
    }
    catch(Exception e){}
    this.columnNames = null;
    this.searchAttributes = null;
  }
}
