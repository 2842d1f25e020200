/*
 * Exports LDAP entries to a single-sheet Excel workbook for a scheduled unattended run, expanding
 * each entry's group members or group memberships through nested groups. Constructing the object
 * runs everything. beforeOperations opens the output and builds the workbook, and createContents
 * searches the entries. ChildListForNestedGroupMembers then replaces each entry's member or
 * memberOf values with the full nested list, processForAllAtributes writes one row per entry, and
 * doAfter writes the header row last and saves the file. createNestedList and recursiveMemberList
 * share nestedMembers and visitedDns, which are reset for each parent entry. The first error met
 * is kept and thrown once the file has been written.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;

import lombok.SneakyThrows;

/**
 * Single-use: the constructor runs the whole export, and closeAll then drops the column list and
 * row buffer, so the instance cannot process further entries.
 */
public  class ExcelExportProgressNestedMembersDirect 
	{
	
	/**
	 * Every search in this class runs on this one connection, including the recursive group
	 * lookups and the root DSE reads.
	 */
	public  LDAPConnection 	connection		= null;
	// the first error displayError met, thrown to the scheduled run once the file is written
	private Exception failure = null;
	/**
	 * Opened on the export file name in beforeOperations next to outputStream; closed in doAfter
	 * and again, with a null check, in closeAll.
	 */
	private  BufferedWriter	exportWriter 	= null;
 	/**
 	 * Incremented before each entry is processed, so entries whose retry also failed are counted
 	 * too; doAfter reports it as the number of records exported.
 	 */
 	private  int 			processedCount 	= 0;
 	/**
 	 * Sheet column order. Lower-cased attribute names are appended the first time they appear in
 	 * any entry, so earlier rows can have fewer cells than the header row that doAfter writes at
 	 * the end.
 	 */
 	private  ArrayList		columnNames 	= new ArrayList();
 	/**
 	 * Set from connectionConfig.exportDN in the constructor; when false, processForAllAtributes
 	 * skips the dn attribute of each entry.
 	 */
 	private  boolean exportDn 				= false;
	{
		// Instance initializers run before the constructor body, so this call comes before
		// beforeOperations reads the per-connection separator setting from ReadWriteFileSingleton.
		ReadWriteFileSingleton.instance();
	}
	private BufferedReader 						bufferedReader		= null;
	private BufferedWriter 						bufferedWriter		= null;
	/**
	 * Per-entry buffer from lower-cased column name to the joined cell text; cleared at the start
	 * of each processForAllAtributes call.
	 */
	private HashMap 							rowValues 			= new HashMap();
	/**
	 * Set true in the constructor and only passed on to CommonUtil.setAttributeList.
	 */
	private boolean 							connectionReady 	= false;
	public LDAPSearchQueue 	queue;
	private  LDAPSearchResults			searchResults		= null;
	public LDAPMessage 			msg;
	/**
	 * Paged-results control shared by ChildListForReports and MemberOfListForGroups. Each of them
	 * reassigns it from AdvLdapMainApp.getPrc(), or to null when
	 * checkIfEdirectoryForUnattendedExport is true, and sets it to null once its paging loop ends.
	 */
	private LDAPPagedResultsControl 	pagedControl		= AdvLdapMainApp.getPrc( );
	/**
	 * Cache for ChildListForRootDSE, filled on the first call and returned as-is afterwards, even
	 * if it is empty.
	 */
	public Object[] 		rootDSEList			= null;
	public  String[] 					additionalControls;
	/**
	 * Cache for ChildListForADDC; a failure leaves it holding only the header text.
	 */
	public String[]					dcListForAD				= null;
	/**
	 * ReportsDO array from ChildListForNestedGroupMembers, walked once by createContents.
	 */
	private Object[] 							entries				= null;
	private ConnectionDO            connectionConfig;
	/**
	 * Next sheet row for an entry; starts at 1 because row 0 is the header, which doAfter writes
	 * after all the entries.
	 */
	private  int 						rowIndex			= 1;
	private ConnectionDO     					connectionData;
	private HSSFWorkbook workbook 										= null;
	private HSSFSheet 										sheet 						= null;
	private FileOutputStream 								outputStream 				= null;
	private  HSSFRow 												currentRow 					= null;
	private  HSSFCell 												currentCell 				= null;
	private HSSFCellStyle bodyCellStyle;
	private HSSFCellStyle headerCellStyle;
	private HSSFFont boldFont;
	/**
	 * Joins several values in one cell: a newline when the connection's Excel setting asks for it,
	 * otherwise "|".
	 */
	private String valueSeparator;
	private PageObject pageObject;
	/**
	 * Nested entries collected for the parent entry being expanded; recreated for each parent in
	 * ChildListForNestedGroupMembers.
	 */
	private  ArrayList nestedMembers = new ArrayList();
	/**
	 * DNs already expanded for the current parent; stops recursiveMemberList from looping on
	 * cyclic group membership.
	 */
	private ArrayList visitedDns = new ArrayList();
	/**
	 * Copied from the page object in the constructor; ChildListForNullParent tests this field, not
	 * its base argument.
	 */
	public String  searchBase;
	private  boolean showMembers								= false;
	private  boolean showMemberOf								= false;
	private boolean attributeListMode;
	/**
	 * Either "member" or "memberOf", set by ChildListForNestedGroupMembers; used both to pick the
	 * values to expand and to name the pseudo-attributes that replace them.
	 */
	private  String memberAttributeName;
	
	
	public ExcelExportProgressNestedMembersDirect(Object pageObject, ConnectionDO connectionConfig, LDAPConnection  connection,
			boolean exportDn, String valueSeparator, boolean useLoaderFlag,
	        String[] additionalControls,boolean addRootDse, int searchScope, ConnectionDO connectionData,boolean showMembers,boolean showMemberOf,boolean attributeListMode)
		{
		this.connectionData = connectionData;
		this.connectionConfig = connectionConfig;
		this.exportDn 					= connectionConfig.exportDN;
		this.connection = connection;
		this.connectionReady = true;
		this.showMemberOf = showMemberOf;
		this.showMembers = showMembers;
		this.pageObject = (PageObject)pageObject;
		this.attributeListMode = attributeListMode;
		this.additionalControls = additionalControls;
		this.pageObject = (PageObject)pageObject;
	    this.searchBase = this.pageObject.getSearchBase( );	
	    createContents();
	    
		}
	
	
	@SneakyThrows
	protected void createContents() 
	{
		
		beforeOperations();
        try
        {
     	   
        	
 	       // A usable search base (non-null, not empty, not RootDSE) is searched directly
 	       // (reportFlag false). Otherwise ChildListForNullParent picks the base DN or the naming
 	       // contexts (reportFlag true). The last flag chooses memberOf over member expansion.
 	       if( pageObject.getSearchBase()  != null && !pageObject.getSearchBase() .equals("RootDSE")  && !pageObject.getSearchBase().equals("")){
     			 
     			if(showMembers){
     				entries = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), false, false,false);	     			
     			}else if(showMemberOf){
     	     		entries = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), false, false,true);
     			}
     		}else if(showMembers){
     			entries = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), false, true,false);
     			  
     		}else if(showMemberOf){
     			entries = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(), false, true,true);
     		}
        		
        		// Rows are written in the order ChildListForNestedGroupMembers returned the
        		// entries.
        		for ( int i = 0; i < entries.length; i++ )
        			{
        			processedCount++;
        			try {
        				processForAllAtributes( (ReportsDO) entries[i], false );
                              }
        			catch(Exception e){
        				// When an entry's row fails, it is retried once with groupNameOnly set. If
        				// the retry also throws, the original exception ends the loop and is
        				// recorded by the outer catch, and the remaining entries are not written.
        				try{
        				e.printStackTrace();
        				System.out.println("Error DN: " + ((ReportsDO) entries[i]).getDn() );
        				processForAllAtributes( (ReportsDO) entries[i], true );
        				}catch(Exception ex){
        					ex.printStackTrace();
        					throw e;
        					
        				}
        				
        			}
        			}
        		
        		
        } // *** Search processing loop END ***
    catch ( LDAPException e )
        {
        e.printStackTrace();
        // A size-limit error records no failure, so the file is still written and nothing is
        // rethrown. Every other LDAP error goes to displayErrorNoClose.
        if ( e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED )
            {
            if ( processedCount < Integer.parseInt( connectionConfig.getEntryCountLimit()) )
                {
                String errorMessage = e.getLocalizedMessage();
            }
            }
        else
            {
        	String errorMessage = e.getLocalizedMessage();
        	displayErrorNoClose(e,  "Error Occured" );
        }
        }
    catch ( Exception e )
        {
    	// Any other exception, including one rethrown after a failed retry, is recorded here and
    	// does not stop doAfter.
    	String errorMessage = e.getLocalizedMessage();
        displayErrorNoClose(e,  "Error Occured" );
       }
	
		// Runs whether or not the search failed, so the workbook and the header row are written
		// even for a partial export, before the error goes on to the scheduled run.
		doAfter();
		// Clears any cookie still held on the paged control, so no paging state remains after the
		// run.
		searchResults = null;
		if(pagedControl != null)
			pagedControl.setCookie( null );
		pagedControl = null;
		// Thrown only after the file is saved and the streams are closed, so a scheduled run gets
		// both the partial file and the error.
		if(failure != null)
			throw failure;
	}
	 /**
	  * Sets up everything the search and row writing depend on: the schema, the paging choice, the
	  * output file, workbook styles, the separator, the sheet, the initial column list and the
	  * cached domain controller list.
	  */
	 public void beforeOperations( )
	    {
	        try
	            {
	        	
	        	LoadSchemaForUnattended.instance().loadSchema(this.connection);
	        	// When this check is true, paging is off from the start; ChildListForReports and
	        	// MemberOfListForGroups repeat the same check for their own control.
	        	if (CreateAttributeList.checkIfEdirectoryForUnattendedExport())
	        		pagedControl = null;
	        	
	        	// exportWriter and outputStream are both opened on the same file name; the
	        	// workbook bytes go through outputStream.
	        	exportWriter = new BufferedWriter( new FileWriter( connectionConfig.getExportFileName() ) );
	        	outputStream = new FileOutputStream(connectionConfig.getExportFileName());
	            workbook = new HSSFWorkbook();
	            bodyCellStyle = workbook.createCellStyle();
	    		bodyCellStyle.setWrapText(true);
	    		headerCellStyle = workbook.createCellStyle();
	    		headerCellStyle.setWrapText(true);
	    		boldFont   = workbook.createFont();
	    		// 700 is the bold font weight in POI's HSSF model; only header cells use this
	    		// font.
	    		boldFont.setBoldweight((short)700);
	    		headerCellStyle.setFont(boldFont);
	    		if(ReadWriteFileSingleton.getExcelSeprateByNewLine(connectionData.connectionName))
	    				valueSeparator 			= "\n";
	    			else
	    					valueSeparator 			= "|";
					sheet = workbook.createSheet("Export");
					// Runs before any entry is processed. processForAllAtributes only appends
					// names that are not already in columnNames.
					CommonUtil.setAttributeList(exportDn, columnNames,connectionReady, pageObject, this.attributeListMode,connectionData);
					// Called for its side effect of filling the dcListForAD cache; the return
					// value is not used here.
					ChildListForADDC();
	            
	            
	            }
	        catch ( FileNotFoundException e )
	            {
	            // Failures here are only recorded. createContents still goes on to search and to
	            // doAfter.
	            displayError( e, "Error Occured" );
	            }
	        catch ( Exception e )
	            {
	        	displayError( e, "Error Occured" );
	            }
	       
	    }
	 /**
	  * Keeps only the first exception for createContents to rethrow; later ones are printed and
	  * dropped. message is not used.
	  */
	 public void displayError( Exception e, String message)
		{
			
			e.printStackTrace();
			if(failure == null)
				failure = e;
		}
	 /**
	  * Same as displayError; nothing is closed here.
	  */
	 public void displayErrorNoClose( Exception e, String message)
		{
			
			displayError(e, message);
		}
	  /**
	   * Writes row 0 last because columnNames is complete only after every entry has added its
	   * attributes. It then saves the workbook, closes both outputs and reports the file name and
	   * record count to RunScheduler.
	   */
	  public void doAfter()
	    {
	        
		 try 
         {
           // write out column names in the first line
           currentRow = sheet.createRow(0);
           for( int i=0; i < columnNames.size(); i++ )
           {
               currentCell = currentRow.createCell((short) i);
               currentCell.setCellStyle(headerCellStyle);
               currentCell.setCellValue(columnNames.get(i).toString());
               // Sizes each column to its header cell right after it is written.
               sheet.autoSizeColumn(currentCell.getCellNum());
            }
           // Writing the workbook is the only step that puts the sheet on disk; the rows built
           // earlier exist only in memory until here.
           workbook.write(outputStream);
           outputStream.close();
           outputStream = null;
           workbook = null;
           exportWriter.close( );
           exportWriter=null;
           RunScheduler.writeOutput(  "File Created : " + connectionConfig.getExportFileName());
           RunScheduler. writeOutput(  "Number of Records Exported : " + processedCount);
           
       }
       catch( BufferOverflowException e)
       {
       	// Character-conversion failures are wrapped with an explanatory message and recorded as
       	// the failure.
       	displayError (new Exception("Unable to convert some characters while exporting the records - " + e.getMessage(), e), "Unable to create Excel file", true);
       }
       catch( CoderMalfunctionError e)
       {
       	displayError (new Exception("Unable to convert some characters while exporting the records - " + e.getMessage(), e), "Unable to create Excel file", true);
       }
       catch(Exception e)
       {
       	
       	displayError(e,"Error Occured");
       	
       }
       finally
       {
       	try {
       		try
			{
				// Closes the stream when an earlier step threw before the normal close; errors
				// from this close are ignored.
				if (outputStream != null)
					outputStream.close();
				outputStream = null;
			}
			catch (Exception _e) {}
       		currentRow = null;
       		currentCell = null;
        	sheet = null;
       		workbook = null;
       		// Runs last, even after a failed write, so exportWriter is released and the buffers
       		// are dropped.
       		closeAll();
       	    } catch (Exception ignore) {}
       }
		
	    }
	  /**
	   * The extra flag is ignored; this delegates to the two-argument displayError.
	   */
	  public void displayError( Exception e, String message,boolean f)
		{
			
			displayError(e, message);
		}
	  /**
	   * Closes exportWriter if it is still open and drops columnNames and rowValues, which ends
	   * use of this instance.
	   */
	  public void closeAll() 
		{
			try
				{
				if ( exportWriter != null )
						exportWriter.close( );
						exportWriter=null ;
				}
		    catch ( Exception e )
		        {
		       
		        }
			columnNames = null;
			rowValues = null;
	
		}
	  /**
	   * Builds one sheet row from an entry's attribute list. Values of the same attribute are
	   * joined with valueSeparator, and the row is as tall as the attribute with the most values.
	   * With groupNameOnly, which is the retry path, DN values pass through
	   * AdvLdapBrowser.subStringDn and the row left by the failed attempt is reused. Returns a
	   * progress text that the shown code does not use.
	   */
	  public  String processForAllAtributes( ReportsDO rdo, boolean groupNameOnly )
	    {
	        
	        
	        // reset the output buffers
	        rowValues.clear( );
	        // Row height factor; stays 1 when every attribute has a single value.
	        int maxRow = 1;
	        
	        AdvLdapAttribute[] rawValues = rdo.getAdvLdapAttributeArray();
        	
            HashMap attValues = new HashMap();
        	
        	// Counts values per attribute name. For example, member values A, B and C plus one cn
        	// give {member=3, cn=1}, so maxRow becomes 3 and the row is three default heights
        	// tall.
        	for ( int i = 0; i < rawValues.length; i++ )
        		{
        		if(rawValues[i].attribute != null && !attValues.containsKey(rawValues[i].attribute))
        			{
        			attValues.put(rawValues[i].attribute, 1);
        			}
        		else if(rawValues[i].attribute != null && attValues.containsKey(rawValues[i].attribute))
        			{
        		 int count = (Integer) attValues.get(rawValues[i].attribute);
        		 attValues.put(rawValues[i].attribute, count+1);
        			}
        		}
        	ArrayList attList = new ArrayList(attValues.values());
        	for(Iterator iter = attList.iterator(); iter.hasNext() ;)
	        	{
	        	Integer attCnt = (Integer) iter.next();
	        	int attCount =   attCnt;
	        	if(attCount > maxRow)
	        		{
	        		 maxRow = attCount;
	        		}
	        	}
        	
	        for ( int i = 0; i < rawValues.length; i++ )
	            {
	       
	            // The condition is true only when exportDn is false and the attribute is named dn,
	            // so only the dn pseudo-attribute is skipped.
	            if ( !( exportDn || ( rawValues[i].attribute == null      ) || !( rawValues[i].attribute.equalsIgnoreCase( "dn" ) ) ) )
	                {
	                continue;
	                }
	            String tempValue = null;
				// Looks up the editor type of the attribute by name, which decides whether the
				// value below is passed to DateConverter.
				tempValue = CreateAttributeList.getValueEditorsForUnattendedExport(rawValues[i].attribute,connection,connectionData.connectionName);
                
	                String tempValue2 =    rawValues[i].value;
	               
	                // Date conversion applies only to values with non-empty binary data whose
	                // editor is one of the four time editors, or to createTimeStamp and
	                // modifyTimeStamp; a conversion error leaves the cell text empty.
	                if ( ( rawValues[i].binaryValue != null ))
	                   if (  ( ((byte[]) rawValues[i].binaryValue).length > 0 ) &&
	                		   (tempValue.equals( "Generalized Time Editor") || 
	                				   tempValue.equals( "AD Time Editor") || tempValue.equals( "Unix Time Editor")
	                				   || tempValue.equals( "Nano 100 Editor")	|| ( rawValues[i].attribute.equalsIgnoreCase( "createTimeStamp" ) ) ||
	                				   ( rawValues[i].attribute.equalsIgnoreCase( "modifyTimeStamp" ) ))    )
	                    {
	                    
	                    try
	                        {
	                    tempValue2 = DateConverter.convertDates( rawValues[i].attribute, rawValues[i].value, true, true, null,connectionData.connectionName );
	                    
	                    
	                    } catch ( Exception e )
	                        {
	                    	e.printStackTrace();
	                        tempValue2 = "";
	                        }
	            }
	                String oldValue = "";
	               // The first time a column appears, it is appended and the value is stored
	               // as-is. In groupNameOnly mode the column name itself also passes through
	               // subStringDn.
	               if(!columnNames.contains(rawValues[i].attribute.toLowerCase()))
	               	{
	            	 if(groupNameOnly)
	            		 columnNames.add(AdvLdapBrowser.subStringDn(rawValues[i].attribute.toLowerCase()));
	            	 else
	            		 columnNames.add(rawValues[i].attribute.toLowerCase());
	               	}
	                else
	                {
	                	// Later values of the same column are appended to the buffered text. For
	                	// example, member values A then B give "A|B" with the "|" separator; an
	                	// empty earlier value is replaced rather than joined.
	                	oldValue = (String)rowValues.get(rawValues[i].attribute.toLowerCase());
	                	if(oldValue != null && !oldValue.equals("")) {
	                		if(groupNameOnly)
	                			tempValue2 = oldValue + valueSeparator + AdvLdapBrowser.subStringDn(tempValue2);
	                		else
	                			tempValue2 = oldValue + valueSeparator + tempValue2;
	                	}
	                }
	               rowValues.put(rawValues[i].attribute.toLowerCase(), tempValue2 );
	                
	            }
        
	     // write the row for this entry; on retry the existing row is cleared and reused
	        if(!groupNameOnly)
	        	currentRow = sheet.createRow(rowIndex);
	        // On retry, currentRow still refers to the row created by the failed attempt, and
	        // rowIndex has not advanced, so that row's cells are removed and rewritten.
	        if(groupNameOnly){
	        	for (Iterator iterator = currentRow.cellIterator(); iterator.hasNext();) {
	        	    currentRow.removeCell( (Cell) iterator.next());
	        	}
	        }
	        // Scales the default row height by maxRow; three values under the newline separator
	        // get three lines.
	        currentRow.setHeightInPoints(maxRow * sheet.getDefaultRowHeightInPoints());
	        for( int i=0; i < columnNames.size(); i++ )
	        {
	            currentCell = currentRow.createCell((short) i);
	            currentCell.setCellStyle(bodyCellStyle);
	     
	            // Missing or empty values become empty cells. In groupNameOnly mode, non-empty
	            // cells start with a fixed notice line followed by the separator.
	            if ( rowValues.get(columnNames.get(i)) == null || rowValues.get(columnNames.get(i)).equals( "" ) )
	                currentCell.setCellValue("");
	            else
	            if(groupNameOnly)
	            	currentCell.setCellValue( ("--Excel Colum Size Exceeded - Showing Group Names only---" + valueSeparator) + rowValues.get(columnNames.get(i)).toString() );
	            else
	        	currentCell.setCellValue( rowValues.get(columnNames.get(i)).toString() );
	         }
	        // Advances only after the whole row is written, so a row that throws keeps its index
	        // for the retry.
	        rowIndex++;
	        String dn = rdo.getDn();
	        return "Processed " + processedCount + " : " + dn;
	        
	    }
	  
	  
	  /**
	   * Fetches the parent entries, then for each one removes its member (or memberOf) values and
	   * adds one pseudo-attribute per distinct nested DN. Inherited DNs carry the path they came
	   * through, and the primary group is added as one more value. Each parent's attributes are
	   * re-sorted and stored back, and the same parents array is returned.
	   */
	  public Object[] ChildListForNestedGroupMembers(String base,  int scope, String filter,  String attrNames[],  boolean typesOnly, boolean reportFlag, boolean showMemberOfGroup) throws LDAPException {
			ReportsDO[] parents = null;
			if (reportFlag)
				  parents=(ReportsDO[])ChildListForNullParent(base, scope, filter, attrNames, typesOnly );
				else
					 parents=(ReportsDO[]) ChildListForReports(base, scope, filter, attrNames, typesOnly );
			  // Stored in a field so the pseudo-attributes created below use the same name that
			  // was expanded.
			  this.memberAttributeName = "member";
			  if(showMemberOfGroup)
			  	this.memberAttributeName   = "memberOf";
				for(int a = 0 ; a < parents.length ; a++)
						{
						  ReportsDO prdo = parents[a];
						  AdvLdapAttribute adv =null;
						  AdvLdapAttribute[] alda     		     = prdo.getAdvLdapAttributeArray();
						  ArrayList alist = new ArrayList();
						  ArrayList memberList = new ArrayList();
						  // Fresh lists for each parent, so duplicate detection and cycle
						  // protection apply within one parent's tree only.
						  this.nestedMembers = null;
							this.nestedMembers = new ArrayList();
							this.visitedDns = null;
							this.visitedDns = new ArrayList();
						  
						    
						   for ( int k = 0; k < alda.length; k++ )
						     {
						       
						    	 AdvLdapAttribute att           = alda[k];
						    	  // Matched case-sensitively, so only an attribute named exactly
						    	  // member or memberOf is expanded; every other attribute is kept
						    	  // unchanged.
						    	  if(att.attribute.equals(memberAttributeName))
						    		  {
						    		  MembersDO member = new MembersDO(AdvLdapBrowser.subStringDn(att.value), att.value);
						    		  memberList.add(member);
						    		  
						    		  }
						         		  else if (att.attribute.equals("primaryGroupID"))
						    				 	{
						    				// The original primaryGroupID stays in the list; a
						    				// clone carries the value from
						    				// ShowNestedMemberOfListDialog.getAccountFlags, which
						    				// is added after the loop as one more member value.
						    				adv = (AdvLdapAttribute)att.clone();
						    				adv.value = ShowNestedMemberOfListDialog.getAccountFlags(att.value);
						    				adv.reportingAttribute = "primaryGroup";
						    				adv.attribute = "primaryGroup";
										
						    				alist.add(att);
						    				 	}
						    		  else
						    			  alist.add(att);
						     }
						   MembersDO[] members = new MembersDO[memberList.size()];
						   memberList.toArray(members);
						// For AD Here we are Creating a pseudo member attribute having nested memebers of the Group.
						    // Also Handles the Primary group if any
						   MemberOfDO[] mdo = createNestedList(members, prdo.getDn(), showMemberOfGroup);
						    // Counter for pseudo-attribute suffixes; the primary group entry takes
						    // the value it has after the loop.
						    int k = 0;
						   for(int i = 0; i < mdo.length ; i++)
						     {
						    	 MemberOfDO m = mdo[i];
						    	 // Only the first copy of each DN is kept. Direct members are
						    	 // added first and the rest follow in depth-first order, so a DN
						    	 // that is both direct and inherited shows as direct.
						    	 if(!m.duplicate)
						    		 {
				    			    	String dn = m.dn;
										// For example, inheritedFrom "cn=B,dc=x#45#cn=C,dc=x"
										// appends "  (Inherited From: " plus the subStringDn forms
										// of B and C joined by " --> ", then ")".
										if(!m.inheritedFrom.equals("Self"))
											dn += "  (Inherited From: " + buildInheritancePath(m.inheritedFrom) + ")" ;
				    			    	String  parentAtt ;
				    			    	if(i == 0)
					    			    		parentAtt = this.memberAttributeName;
				    			    	else
				    			    		parentAtt = this.memberAttributeName + "_$%$_" + SortedStringsAndNumbers.getString(k++);
								    	parentAtt = this.memberAttributeName + "_$%$_" + SortedStringsAndNumbers.getString(k++);
		
									// Every kept DN uses the plain member attribute name, so
									// processForAllAtributes joins them all into one column with
									// the separator.
									AdvLdapAttribute att = new AdvLdapAttribute(this.memberAttributeName, dn, true, parentAtt);
									alist.add(att);
						    		 }
						     }
						   // Set only when the parent had a primaryGroupID attribute.
						   if(adv != null)
							   {
							   String parentAtt = this.memberAttributeName + "_$%$_" + SortedStringsAndNumbers.getString(k);
							   alist.add(new AdvLdapAttribute(this.memberAttributeName, adv.value, true, parentAtt));
							   }
						   alda = new AdvLdapAttribute[alist.size() ];
						   alist.toArray(alda);
						   // Sorting uses AdvLdapAttribute's own ordering, so the
						   // pseudo-attributes mix in with the other attributes.
						   Arrays.sort(alda);
						   prdo.setAdvLdapAttributeArray(alda);
						}
				
				
				return parents;
			}
	  /**
	   * Turns a "#45#"-joined DN chain into readable text. For example, "cn=G1,dc=x#45#cn=G2,dc=x"
	   * gives the subStringDn of G1, then " --> ", then that of G2. Null, empty and "Self" give
	   * "".
	   */
	  private static String buildInheritancePath(String inheritance){
			String inheritancePath = "";
			if(inheritance == null || inheritance.equals(""))
				return inheritancePath;
			if(inheritance.equals("Self"))
				return "";
			String inheritanceDn = inheritance;
			String[] inheritanceTree =  inheritanceDn.split("#45#");
		    for (int i=0; i < inheritanceTree.length; i++) {
		    	   if (i > 0)
		    		   inheritancePath += " --> "+ AdvLdapBrowser.subStringDn(inheritanceTree[i]);
		    	   else
		    		   inheritancePath =  AdvLdapBrowser.subStringDn(inheritanceTree[i]);
		    	}
			return inheritancePath;
		}
	  /**
	   * Adds each direct member as "Self", then walks every direct member's subgroups through
	   * recursiveMemberList. A DN seen before is flagged as a duplicate instead of being left out,
	   * and the shared nestedMembers list is returned sorted.
	   */
	  public MemberOfDO[] createNestedList(MembersDO[] members, String startDN, boolean showMemberOfFlag) 
		{
		
		// Marks the parent itself as visited, so a group that lists itself further down is not
		// expanded again.
		if(!this.visitedDns.contains(startDN))
			this.visitedDns.add(startDN);
		// Add memebrs themselves
		for(int i = 0; i < members.length; i++)
			{
			 MembersDO mem = members[i];
			 String dn = mem.dn;
			 if(dn == null || dn.equals(""))
				 continue;
			 // "Self" marks a direct member; buildInheritancePath returns "" for it, and
			 // ChildListForNestedGroupMembers adds no inheritance suffix.
			 MemberOfDONested nested = new MemberOfDONested(AdvLdapBrowser.subStringDn(dn),dn,"Self");
			 if(checkIfExistInRecursiveList(this.nestedMembers,nested))
					nested.setDuplicate(true);
				this.nestedMembers.add(nested);
			}
	
		//Handle the rest nested members
		
				for(int i = 0; i < members.length; i++)
				{
				 // Skips the parent itself when it appears among its own members.
				 MembersDO mem = members[i];
				 String dn = mem.dn;
				 if(dn.equals(startDN))
					 continue;
				 if(dn == null || dn.equals(""))
					 continue;
		
				// The direct member's DN is both the DN to expand and the start of its inheritance
				// chain.
				recursiveMemberList(this.nestedMembers, dn, dn, showMemberOfFlag);
				}
		MemberOfDO[] nestedList = new MemberOfDO[this.nestedMembers.size()];
		 // toArray fills nestedList in place because its length matches the list size, so sorting
		 // the returned array sorts nestedList.
		 Arrays.sort( this.nestedMembers.toArray(nestedList) );
		return nestedList;
		}
	  /**
	   * Depth-first expansion of one DN. For example, with A's direct member B, B's member C and
	   * C's member D, the calls add D with inheritedFrom "B#45#C" and then C with "B". Each nested
	   * entry is added after its own subtree.
	   */
	  public void recursiveMemberList(ArrayList subList, String dn,String inheritedFrom,boolean showMemberOfFlag)
	    {
		    // Added without a contains check, so the list can hold repeats; contains checks still
		    // behave the same.
		    this.visitedDns.add(dn);
	        try {
	            Object[] subMembers = null;
	
	            // The filter limits the base search to group object classes, so a DN that is not a
	            // group returns no entry and ends the recursion there.
	            if(showMemberOfFlag)
	                subMembers = MemberOfListForGroups(dn, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);
	            else
	                subMembers = MemberListForGroupsNoPrc(dn, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);
	
	            if (subMembers != null && subMembers.length > 0) {
	                for (int i = 0; i < subMembers.length; i++) {
	                    MembersDO subMember = (MembersDO) subMembers[i];
	                    // Visited DNs are neither expanded again nor added again from this path,
	                    // which ends cycles such as A member of B and B member of A.
	                    if(!this.visitedDns.contains(subMember.dn)) {
	                        recursiveMemberList(subList, subMember.dn, inheritedFrom + "#45#" + subMember.dn,showMemberOfFlag);
	
	                        MemberOfDONested nested = new MemberOfDONested(AdvLdapBrowser.subStringDn(subMember.dn), subMember.dn, inheritedFrom );
	                        if( checkIfExistInRecursiveList(subList, nested) )
	                            nested.setDuplicate(true);
	                        subList.add(nested);
	
	                    }
	                }
	            }
	        } catch (Exception e) {
	            // A failed lookup only drops that branch; the parent's other members are still
	            // expanded.
	            e.printStackTrace();
	        }
	    }
	  /**
	   * Base-scope search of one DN, returning every value of every attribute in
	   * AdvLdapBrowser.groupMemberOfAttr as a MembersDO, across pages of the shared pagedControl.
	   * Per-entry LDAP errors are ignored, while an error from search itself is thrown to the
	   * caller.
	   */
	  public Object[] MemberOfListForGroups(String base, String filter, String[] controls) throws LDAPException
	    {
			ArrayList membersList = new ArrayList();
			String[] groupMemberOfAttr =  AdvLdapBrowser.groupMemberOfAttr;
	    	pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc( );
			// Repeats the search while the server returns a paged-results cookie.
			do {
	    	LDAPSearchResults res = connection.search(base,
						LDAPConnection.SCOPE_BASE,
						filter,
						groupMemberOfAttr,
						false,
						AdvLdapBrowser.setConnectionConstraint
						(Integer.parseInt(AdvLdapMainApp.maxResultsText),controls, pagedControl));
		
			while (res.hasMore()  ) {
			try {
			LDAPEntry myEntry = res.next();
			
			LDAPAttributeSet attributeSet = myEntry.getAttributeSet();
		
			Iterator allAttributes = attributeSet.iterator();
			
			while (allAttributes.hasNext()) {
					    	 
				LDAPAttribute groupMemberAttr = (LDAPAttribute) allAttributes.next();
	
			  
						Enumeration allValues = groupMemberAttr.getStringValues();
				
				 		while( allValues.hasMoreElements())
				 		{
				 		String dnName = (allValues.nextElement()).toString( );
				 		String rdnName = AdvLdapBrowser.subStringDn(dnName);
				 		MembersDO membersInfo = new MembersDO(rdnName, dnName);
					membersList.add(membersInfo);
					}

					
				
					
			}
			}catch (LDAPException ex) {
			   
			}
				
			  }
			// The cookie is cleared before the response controls are read, so the loop continues
			// only if the server sent a new cookie.
			if(pagedControl != null)
				pagedControl.setCookie(null);
			LDAPControl[] controls1 = res.getResponseControls();
			
			if(controls1 != null)
			for ( int i = 0; i < controls1.length; i++ )
			{
			if ( (Object) controls1[i] instanceof LDAPPagedResultsResponse )
			{
			LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)(Object)controls1[i];
			pagedControl.setCookie( response.getCookie() );
			}
			
			}
			} while(pagedControl != null && pagedControl.getCookie()!=null);
			// Leaves pagedControl null on return; the next paged search reassigns it.
			if(pagedControl != null)
				pagedControl.setCookie( null );
			pagedControl = null;
			MembersDO[] members  = new MembersDO[membersList.size() ];
			membersList.toArray(members);
		return members;
	    }
	  /**
	   * Same collection as MemberOfListForGroups for AdvLdapBrowser.groupMemberAttr, but with a
	   * single search and no paging control or connection constraints.
	   */
	  public  Object[] MemberListForGroupsNoPrc(String base, String filter, String[] controls) throws LDAPException
	    {
			ArrayList membersList = new ArrayList();
			String[] groupMemberAttr =  AdvLdapBrowser.groupMemberAttr;

			LDAPSearchResults res = connection.search(base,
						LDAPConnection.SCOPE_BASE,
						filter,
						groupMemberAttr,
						false);
		
			while (res.hasMore()  ) {
			try {
			LDAPEntry myEntry = res.next();
			
			LDAPAttributeSet attributeSet = myEntry.getAttributeSet();
		
			Iterator allAttributes = attributeSet.iterator();
			
			while (allAttributes.hasNext()) {
					    	 
				LDAPAttribute groupMemberAttr1 = (LDAPAttribute) allAttributes.next();
	
			  
						Enumeration allValues = groupMemberAttr1.getStringValues();
				
				 		while( allValues.hasMoreElements())
				 		{
				 		String dnName = (allValues.nextElement()).toString( );
				 		String rdnName = AdvLdapBrowser.subStringDn(dnName);
				 		MembersDO membersInfo = new MembersDO(rdnName, dnName);
						membersList.add(membersInfo);
					}
			}
					}catch (LDAPException ex) {
		
		}
					
			  }
			MembersDO[] members  = new MembersDO[membersList.size() ];
			membersList.toArray(members);
		return members;
	    }
	  /**
	   * Linear scan comparing DNs with case-sensitive equals; differently cased spellings of a DN
	   * are not treated as duplicates.
	   */
	  public boolean checkIfExistInRecursiveList(ArrayList l, MemberOfDONested o){
			boolean found = false;
			for(Iterator it = l.iterator(); it.hasNext();){
				MemberOfDONested m = (MemberOfDONested) it.next();
				if(o.dn.equals(m.dn)){
					found = true;
					break;
				}
			}
			return found;
		}
	  /**
	   * Picks the entries when no usable search base is given. A configured base DN is searched by
	   * itself; otherwise each naming context from the root DSE is searched and the results are
	   * joined.
	   */
	  public Object[] ChildListForNullParent(String base, int scope, String filter,  String attrNames[],   boolean typesOnly) throws LDAPException
	    {
	       ArrayList objectList = new ArrayList();
	        // From createContents this runs only when the search base is null, empty or RootDSE,
	        // so the branch is taken when connectionData.baseDn is set. With a usable search base
	        // it returns an empty array.
	        if((base != null && !searchBase.equals("") && !searchBase.equals("RootDSE")) || ((connectionData.baseDn != null && !connectionData.baseDn.equals(""))))
	        	{
	        	// With no usable search base, a configured base DN is searched itself.
	        	if(!(base != null && !searchBase.equals("") && !searchBase.equals("RootDSE")))
	        		objectList.addAll(Arrays.asList(ChildListForReports(connectionData.baseDn, scope, filter, attrNames, typesOnly)));
	        	return objectList.toArray(new ReportsDO[0]);
	        	}
			// For example, root DSE naming contexts dc=a and dc=b give the results for dc=a
			// followed by those for dc=b, in the sorted order of the context list.
			Object[] rootDSEChilds = ChildListForRootDSE();
			for (int i = 0; i < rootDSEChilds.length; i++)
				{
			Object[] tempList =  ChildListForReports(((LdapItem)rootDSEChilds[i]).getDn(),scope, filter, attrNames, typesOnly );
			for (int k = 0; k < tempList.length; k++)
				{
				objectList.add(tempList[k]);
				}
			
						}
		ReportsDO[] sortedRDO = new ReportsDO[objectList.size( )];
		objectList.toArray(sortedRDO );
	        return sortedRDO;
	    }
	  /**
	   * Returns an empty list whenever a usable search base or a base DN is configured; otherwise
	   * collects the results from every naming context, as ChildListForNullParent does.
	   */
	  public ArrayList ChildListForNullParentArrayList(String base, int scope, String filter,  String attrNames[],   boolean typesOnly) throws LDAPException
	    {
	       ArrayList objectList = new ArrayList();
	        if((base != null && !searchBase.equals("") && !searchBase.equals("RootDSE")) || ((connectionData.baseDn != null && !connectionData.baseDn.equals(""))))
	        	{
	        	return objectList;
	        	}
			Object[] rootDSEChilds = ChildListForRootDSE();
			for (int i = 0; i < rootDSEChilds.length; i++)
				{
			Object[] tempList =  ChildListForReports(((LdapItem)rootDSEChilds[i]).getDn(),scope, filter, attrNames, typesOnly );
			for (int k = 0; k < tempList.length; k++)
				{
				objectList.add(tempList[k]);
				}
			
						}
		
	        return objectList;
	    }
	  /**
	   * Searches base with paging, the entry count limit and the extra controls, and returns one
	   * ReportsDO per entry with its decoded attribute list. objectclass is always requested so it
	   * can be read, but it is kept in the list only when the caller asked for it.
	   */
	  public Object[] ChildListForReports(String base, int scope, String filter,  String attrNames[],   boolean typesOnly) throws LDAPException

		{

		boolean addObjectClassFlag = false;
	
		
		if(attrNames != null && attrNames.length == 0)
			addObjectClassFlag = true;
		else if(attrNames != null) {
			for(int a = 0 ; a < attrNames.length ; a++){
				if(attrNames[a].equals("*") || attrNames[a].equalsIgnoreCase("objectclass")){
					addObjectClassFlag = true;
					break;
				}
			}
		}
		
		// For example, ["cn","member"] becomes ["cn","member","objectclass"] with the flag false,
		// so ChildAttributeListForReport drops the objectclass values again. An empty list or one
		// with "*" sets the flag, and nothing is appended.
		if(!addObjectClassFlag)
			{
			ArrayList attList = new ArrayList();
			for(int a = 0 ; a < attrNames.length ; a++)
				attList.add(attrNames[a]);
			attList.add("objectclass");
			attrNames = (String[]) attList.toArray(new String[attList.size()]);
		}
		
		
		
		
		AdvLdapAttribute attribute[] = null;
		ArrayList objectList = new ArrayList();
		searchResults = null;
		// Saved before the paged searches change the connection constraints and restored after the
		// loop.
		LDAPSearchConstraints oldConstraints = (LDAPSearchConstraints)connection.getSearchConstraints().clone();
		pagedControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc( );
		do {
			searchResults=connection.search(  base,
					scope,
					filter,
					attrNames,
					typesOnly,CreateAttributeList.setConnectionConstraint
	                  (Integer.parseInt(connectionData.getEntryCountLimit()),additionalControls,pagedControl ));
		
				while ( searchResults.hasMore( ) )
                        {
                    LDAPEntry nextEntry = null;
                    try
                        {
                        nextEntry = searchResults.next( );
                        attribute = ChildAttributeListForReport(nextEntry, addObjectClassFlag);

                        objectList.add( new ReportsDO(nextEntry.getDN(), attribute, "",0) );
                       
                        }
                    catch ( LDAPException e )
                        {
                        // An entry that fails with NO_SUCH_OBJECT is skipped; any other per-entry
                        // error calls checkIfActiveOrAdamDirectoryForUnattendedExport and the loop
                        // continues.
                        if ( e.getResultCode() == LDAPException.NO_SUCH_OBJECT )
                            {
                        String errorMessage = e.getLocalizedMessage();
                        
                        }
                    else
                    	 CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();
                }
                        }
                        // Same cookie handling as MemberOfListForGroups: the cookie is cleared,
                        // then set only from a paged-results response.
                        LDAPControl[] controls = searchResults.getResponseControls();
    					
    					if(pagedControl != null)
    						pagedControl.setCookie( null );
    					if(controls != null){
    						for ( int i = 0; i < controls.length; i++ )
    							{
    							if ( (Object) controls[i] instanceof LDAPPagedResultsResponse )
    								{
    								LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)(Object)controls[i];
    								pagedControl.setCookie( response.getCookie() );
    						}
    					}
    					}
                } while(pagedControl != null && pagedControl.getCookie() !=null);
		
		searchResults= null;
		if(pagedControl != null)
			pagedControl.setCookie( null );
		pagedControl = null;
		CreateAttributeList.setConnectionConstraintUnattended( oldConstraints,connectionData,connection);
		ReportsDO[] sortedRDO = new ReportsDO[objectList.size( )];
		objectList.toArray(sortedRDO );
		
		
		return sortedRDO;
		}
	  	/**
	  	 * Reads the namingContexts values of the root DSE and caches them, sorted, as LdapItem
	  	 * objects.
	  	 */
	  	public Object[] ChildListForRootDSE() throws LDAPException
	   	{
			if( rootDSEList != null )
	    			{
			return rootDSEList;
			}
		
			ArrayList	nisMapList = new ArrayList( );
			// "*" asks for all user attributes and "+" for operational ones; the root DSE lists
			// namingContexts as an operational attribute.
			String            up[] = { "*", "+" };
			searchResults = connection.search("", LDAPConnection.SCOPE_BASE,"(objectclass=*)", up, false);
			while ( searchResults.hasMore( ) )
	    	    {
			LDAPEntry nextEntry = null;
			try
	    	        {
				nextEntry = searchResults.next();
					LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
					  Iterator allAttributes = attributeSet.iterator();
					  while (allAttributes.hasNext()) {
					    	 
					   LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
					   String attributeName = attribute.getName();
					   if(attributeName.equalsIgnoreCase("namingcontexts"))
					    	 {
					    					
					    					Enumeration allValues = attribute.getStringValues();
					    			
					    			 		while( allValues.hasMoreElements())
					    			 		{
					    			 		String dnName = (allValues.nextElement()).toString( );
					    			 		LdapItem itemInfo = new LdapItem(	"" ,dnName);
										nisMapList.add(itemInfo);
					    					 }
	    					}
	
	    				}
					}	catch ( LDAPException e )
	    	            {
					e.getResultCode( );
					e.printStackTrace( );
	    	            }
				
	    	    }
			
			searchResults = null;
			Collections.sort(nisMapList);
			rootDSEList = nisMapList.toArray( );
	      	return rootDSEList;
	    	}
		/**
		 * Decodes one entry into AdvLdapAttribute objects, one per value, according to each
		 * attribute's editor type. A dn pseudo-attribute comes first, and objectclass is left out
		 * unless objClassFlag is set. The result is sorted.
		 */
		public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry nextEntry, boolean objClassFlag )
	    {
		ArrayList attributeList = new ArrayList();
		LDAPAttributeSet attributeSet = null;
		attributeSet = nextEntry.getAttributeSet();
	        
		Iterator allAttributes = null;
		allAttributes = attributeSet.iterator();
		
		LDAPAttribute attribute = null;
		Enumeration byteValues = null;
		byte[] byteValue = null;
		String attributeName = "";
		boolean multyValued = false;
		AdvLdapAttribute  au =  null;
		int k = 0;
		// Every list starts with the entry DN under the name dn; processForAllAtributes leaves it
		// out when exportDn is false.
		au = new AdvLdapAttribute("dn", nextEntry.getDN(), true, "AAACdn");
		attributeList.add(au);
		while (allAttributes.hasNext())
		{
	           
	    	  attribute = (LDAPAttribute) allAttributes.next();
	          attributeName = attribute.getName();
	          if(!objClassFlag && attributeName.equalsIgnoreCase("objectclass"))
	        	  {
	        	  continue;
	        	  }
	          String tempDataType = CreateAttributeList.getValueEditorsForUnattendedExport(attributeName,connection,connectionData.connectionName);


	           // multyValued turns true once a second value exists and stays true for the rest of
	           // that attribute; a single-valued attribute keeps false.
	           byteValues = attribute.getByteValues();
	           k = 0;
	           multyValued = false;
	           
	           if ( byteValues != null )
	           {
	               while ( byteValues.hasMoreElements( ) )
	               {
	            	   byte[]            byteArray   = null;
	                   String            temp3       = null;
	                   int        length      = 0;

	                  byteValue = (byte[]) byteValues.nextElement();
	                   if(!multyValued)
	                	   multyValued = byteValues.hasMoreElements( ) ;
	                   if(byteValue != null)
	                  		 length = byteValue.length ;
	                   
	               
	               // Password values are decoded as UTF-8 text; SID and GUID values go through
	               // SidGuidConverter; the other listed editors show "{Binary Data}". The raw
	               // bytes are kept in every one of these cases.
	               if(tempDataType.equals("Password Editor") ||
	            		   tempDataType.equals("AD GUID Editor") ||
	            		   tempDataType.equals("AD SID Editor") ||
		            		  tempDataType.equals("Certificate Editor")  ||
		            		  tempDataType.equals("File/Hex Dialog") ||
		            		  tempDataType.equals("Image Editor")
					               )
	            		   {
	            		   if( tempDataType.equals("Password Editor"))
	     					{
	            			   try {
	            			   temp3 = new String ( byteValue  , "UTF-8" );
	     					} catch( Exception e ) { e.printStackTrace(); }   
	     					}
	            		   else if( tempDataType.equals("AD SID Editor") ||
	            				   tempDataType.equals("AD GUID Editor"))
	     					{
	            			   try {
	            		    if( byteValue!= null && byteValue.length>0 && tempDataType.equals("AD SID Editor"))
    								  temp3= SidGuidConverter.getSIDasStringOfBytes(byteValue);
    							  
    								
    							   else if( byteValue!= null && byteValue.length>0 && tempDataType.equals("AD GUID Editor"))
    								   temp3 = (SidGuidConverter.guidToString(byteValue, true));
    							   } catch( Exception e ) { e.printStackTrace(); }   
	     					}
	            		   else
	    						temp3 = "{Binary Data}";
	            		   byteArray =  byteValue;
	            		   }
	            	   
	              
	               
	     		else if(tempDataType.equals( "Boolean Editor"  	) ) 
	                 		{
	     					try {
	     					temp3 = new String ( byteValue  , "UTF-8" );
	     					} catch( Exception e ) { 
	     						e.printStackTrace();
	     					}   
	     					
	     					// A failed decode leaves temp3 null, so it is set to "" before the
	     					// case checks below, which would otherwise throw.
	     					if (temp3 == null || temp3.equals(""))
	     					{
	     						temp3 = "";
	     					}

	     					// Normalizes case only for true and false; for example "true" becomes
	     					// "TRUE", while any other text stays unchanged.
	     					if (temp3.equalsIgnoreCase( "TRUE" ) )
	     					{
	     						temp3 = "TRUE";
	     					}
	     					if (temp3.equalsIgnoreCase( "FALSE" ) )
	     					{
	     						temp3 = "FALSE";
	     					}
	     					byteArray =  byteValue;
	     					}
	            
				else 
				{ 
					// The UTF-8 text stays as the value. A non-null result from
					// DateConverter.convertDates is kept as the byte array, and a null result
					// leaves byteArray null.
					try {
				temp3 = new String ( byteValue  , "UTF-8" );
				byte[] temp5 = null;
				String temp6  = DateConverter.convertDates(attributeName, temp3, false, true,
						null,connectionData.connectionName);
				if(temp6 != null){
				try {
					temp5 = temp6.getBytes();
				}
				catch(Exception e){
					temp5 = temp6.getBytes();
				}
					byteArray = temp5;
					}
				} catch( Exception e ) {  
					e.printStackTrace();
				}          
	     				
	     				}
	           String tempName =  attributeName;
	             // Each value gets its own name: the first keeps the attribute name, and later
	             // ones add "_$%$_" and SortedStringsAndNumbers.getString(k). For example, the
	             // second mail value is named with getString(1).
	             if (k > 0)
	         	  tempName =  attributeName+"_$%$_"+SortedStringsAndNumbers.getString(k);
	              au =  new AdvLdapAttribute(attributeName, temp3, false, "" ,byteArray, length, multyValued, tempName);
	             
	             k++;
	             attributeList.add(au);
				
	           }
	       
	           }
	  }
		
		AdvLdapAttribute[] attributes = new AdvLdapAttribute[attributeList.size()];
	    	   
		for ( int k1 = 0; k1 < attributeList.size(); k1++ )
	            {
	            	attributes[k1] = (AdvLdapAttribute)attributeList.get(k1);
	            }
	        Arrays.sort(attributes);
	       
	        
	        return attributes;
		}
	/**
	 * Finds domain controllers once per instance. It reads configurationNamingContext from the
	 * root DSE, searches each value's subtree for nTDSDSA entries, and derives a host name from
	 * each entry's parent DN through CreateAttributeList helpers. The result is sorted together
	 * with a header text.
	 */
	public  String[] ChildListForADDC(){
		try{
			// The cache means only the first call does any searching.
			if( dcListForAD == null )
			{
				ArrayList ldapItemList = new ArrayList();
				String sb[] = { "*", "+" };
				//first find the Configuration Naming Context
	
				 LDAPSearchResults results = connection.search( "", LDAPConnection.SCOPE_BASE, "(objectclass=*)", sb, false );
				 LdapItem item = null;
		        // turn search results into new item list array
			        while ( results.hasMore( ) )
				        {
				        LDAPEntry nextEntry = null;
				        
				        try
				            {
				            nextEntry = results.next( );
				       
					    	LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
				    				Iterator allAttributes = attributeSet.iterator();
						    
						    while (allAttributes.hasNext()) 
							    	
						    	{
							    	 LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
							    	String attributeName = attribute.getName();
							    	
							    	if(attributeName.equalsIgnoreCase("configurationNamingContext"))
							    	 {
							    					
							    					for(Enumeration allValues = attribute.getStringValues();
							    					allValues.hasMoreElements();)
							    			 		{
							    			 		String value = allValues.nextElement().toString();
							    			 		item = new LdapItem(	"" ,value);
												ldapItemList.add(item);
							    			 		}
							    	 }
						    	}
						   
				           }catch ( LDAPException e )
				            {
				        	e.printStackTrace( );
				            }
				        }
			        ArrayList	newList = new ArrayList();
				
				 		newList.add(0, "--Domain Controllers--");
				
			
			        for (int j = 0; j < ldapItemList.size(); j++ )
		            {
			        // Scope 2 is a subtree search, and only the attributes listed in adDCAttr are
			        // requested.
			        Object[] hosts = CreateAttributeList.LdapItemChildListUnattended(((LdapItem)ldapItemList.get(j)).dn,2,"(objectClass=nTDSDSA)",
			        		adDCAttr,true,additionalControls,connection,connectionData);
			    
			        for (int i = 0; i < hosts.length; i++)
				        {	
				      	  String hostDn = CreateAttributeList.getRDNValue(CreateAttributeList.subStringFirstPart(CreateAttributeList.subStringParentDn(((LdapItem)hosts[i]).dn)));;
				      	  newList.add(hostDn);
			      	
			      	  }
		            }
			       Collections.sort(newList);
			       dcListForAD = new String[newList.size()];
					
			       
			      
					dcListForAD = (String[]) newList.toArray(dcListForAD);
					
					
			}	
		}
		catch(Exception e){
		// Any failure falls back to a list holding only the header text.
		e.printStackTrace();
		dcListForAD = new String[1];
		dcListForAD[0] =  "--Domain Controllers--";
		}
		return dcListForAD;
	}
	
	/**
	 * Attribute list requested for each nTDSDSA entry in ChildListForADDC.
	 */
	public final static String[] adDCAttr = { "ADsPath"

	    };

	
	
	
	

}
