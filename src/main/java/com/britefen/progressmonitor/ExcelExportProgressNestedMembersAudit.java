/*
 * Exports LDAP entries to an Excel workbook through Apache POI on a background thread, optionally
 * replacing each entry's member (or memberOf) values with the full nested group chain. The
 * constructor stores its settings and starts a worker built around this object. The export expects
 * an order: beforeOperations creates the file, workbook, styles and sheet; processForAllAtributes
 * writes one data row per entry from row 1 on; doAfter writes header row 0 last and saves the
 * file. Columns, rows, per-entry nesting lists and the shared cancel flag on auditExportDialog are
 * fields read across these calls. Progress and error display are sent to the SWT display thread
 * through separate runnable classes.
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
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Holds all export state for one run; closeAll nulls columnNames and lengthMap, so an instance
 * serves a single export only.
 */
public class ExcelExportProgressNestedMembersAudit {
	
	public 	ProgressBar parentProgressBar = null;
	public 	ConnectionDO connectionDO;
	public 	LDAPConnection connection;
	private BufferedWriter csvWriter;
	public 	AdvLdapBrowser advLdapBrowser;
	/**
	 * Replaced in the constructor by the connection's entry count limit plus 10.
	 */
	int entryLimit = 10;
	Shell shell;
	int processedCount = 0;
	/**
	 * Per-row map from lowercased attribute name to its combined value; cleared at the start of
	 * every row.
	 */
	private HashMap valueMap = new HashMap();
	/**
	 * Column order of the sheet: the cell index of a value is its position in this list, and
	 * doAfter writes these names as the header.
	 */
	private ArrayList columnNames = new ArrayList();
	/**
	 * Starts at 1 so row 0 stays free for the header, which doAfter writes once every column is
	 * known.
	 */
	private int rowIndex = 1;
	private boolean exportDn = false;
	public JndiLdapConnection jndiLdapConnection = null;
	boolean ready = false;
	public LDAPMessage msg;
	PageObject pageObject;
	LDAPSearchResults searchResults = null;
	LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	public HashMap lengthMap = new HashMap();
	/**
	 * Joins several values of one attribute inside a cell; beforeOperations replaces it with "\n"
	 * or "|" from the connection's setting.
	 */
	private String valueSeparator ="\n";
	public String [] additionalControls;
	AuditExportDialogPdf auditExportDialog;
	/**
	 * Nested groups found for the entry being expanded; rebuilt empty for each entry so duplicate
	 * marking is per entry.
	 */
	private ArrayList nestedMemberList = new ArrayList();
	/**
	 * DNs already expanded for the current entry; checked before recursing so membership cycles
	 * end.
	 */
	private ArrayList visitedDns = new ArrayList();
	int rowOffset =0;
	private int maxAttributeCount = 0;
	public 	String searchBase;
	Label statusLabel;
	private boolean nestedFlag;
	boolean flagK;
    /**
     * Built from Display.getCurrent(), which is null off the SWT UI thread, so the constructor has
     * to run on that thread.
     */
    private GC gc;
	private HSSFWorkbook workbook = null;
	private HSSFSheet	 sheet = null;
	private FileOutputStream fileOutputStream = null;	
	private HSSFRow		currentRow = null;
	private HSSFCell	currentCell = null;
	private HSSFCellStyle wrapStyle;
	private HSSFCellStyle headerStyle;
	private HSSFFont 	boldFont;
	ProgressBar progressBar;
	String progressTitle;
	Label statusText;
	boolean flagO;
	boolean flagP;
	Object[] resultObjects = null;
	
	public ExcelExportProgressNestedMembersAudit(Object bo, ConnectionDO connectionDO, Shell shell, AdvLdapBrowser advLdapBrowser, 
			boolean exportDn, String[] additionalControls, String searchFilter, boolean nestedFlag, ProgressBar parentProgressBar,
			Label statusLabel, boolean flagK, AuditExportDialogPdf auditExportDialog, int rowStartIndex, ProgressBar progressBar, String progressTitle, 
			Label statusText, String progressValue, String connectionName, boolean flagO, boolean flagP ) {
		// Only the singleton is initialised here; later settings are read through its static
		// getter.
		ReadWriteFileSingleton.instance();
		new ArrayList();
		this.connectionDO = connectionDO;
		this.shell = shell;
		this.advLdapBrowser = advLdapBrowser;
		this.parentProgressBar = parentProgressBar;
		gc = new GC(Display.getCurrent());
		this.flagO = flagO;
		this.flagP = flagP;
		
		this.connectionDO = connectionDO;	
		this.shell = shell;
		this.statusText = statusText;
		ready = true;
		this.flagK = flagK;
		this.progressBar = progressBar;
		this.progressTitle = progressTitle;
		this.statusLabel = statusLabel;
		this.pageObject = (PageObject)bo;
		searchBase  = pageObject.getSearchBase();
		this.auditExportDialog = auditExportDialog;
		this.nestedFlag = nestedFlag;
		this.additionalControls = additionalControls;
		// Throws NumberFormatException if the limit is not a number; a limit of "100" gives 110.
		entryLimit = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		this.exportDn = connectionDO.isExportDN();
		// Called last because it starts the worker thread, which reads the fields set above.
		createContents();
	}
	
	/**
	 * Starts the export on a new thread and returns at once without joining it, so the caller's UI
	 * thread stays free.
	 */
	protected void createContents(){
		
		ExcelExportProgressNestedMembersAuditExportRunnable runnable = new ExcelExportProgressNestedMembersAuditExportRunnable(this);
		Thread thread = new Thread(runnable);
		thread.start();
	}
	
	/**
	 * Opens the export file, creates the workbook with its cell styles and single "Export" sheet,
	 * and seeds the column list; it has to run before any row is written.
	 */
	public void beforeOperations(){
		
		try{
			
			csvWriter = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
			fileOutputStream = new FileOutputStream(connectionDO.getExportFileName());
			workbook = new HSSFWorkbook();
				
			// Wrapping lets values joined with "\n" show as separate lines in a cell.
			wrapStyle = workbook.createCellStyle();
			wrapStyle.setWrapText(true);
			
			// Header cells use wrapping plus a bold font; doAfter applies this style to row 0.
			headerStyle = workbook.createCellStyle();
			headerStyle.setWrapText(true);
			boldFont = workbook.createFont();
			boldFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			headerStyle.setFont(boldFont);
			
			//Set Value Separator
			
			if(ReadWriteFileSingleton.getExcelSeprateByNewLine(advLdapBrowser.connectionName)){
				this.valueSeparator = "\n";
			}else{
				this.valueSeparator = "|";
			}
			
			sheet = workbook.createSheet("Export");
			
			CommonUtil.setAttributeList(exportDn, columnNames, ready, pageObject, nestedFlag, connectionDO);
			
		}catch (FileNotFoundException fnf) {
    		displayError(fnf, "Error Occured");
    	} catch (Exception ex) {
    		displayError(ex, "Error Occured");
    	}
		
		
	}
	
	/**
	 * Builds one sheet row from an entry: repeated attributes are joined with valueSeparator, date
	 * attributes are converted, and new attribute names extend the column list; it returns a
	 * status line for the caller.
	 */
	public String processForAllAtributes(ReportsDO rdo, boolean nestedFlag){
	  		  	
		valueMap.clear();
		
		AdvLdapAttribute[] al = rdo.getAdvLdapAttributeArray();

		// Row height in lines is the largest repeat count of any attribute name, never less than
		// 1.
		int rowCount = 1;
		
		HashMap attributeCount = new HashMap();
    	

	  	// Counts occurrences per attribute name; e.g. three member values and one cn give
	  	// member=3, cn=1.
	  	for(int i=0; i< al.length; i++){
	  		 		
	  		if(al[i].attribute != null && !attributeCount.containsKey(al[i].attribute)){
	  			attributeCount.put(al[i].attribute, 1);
	  		}else if(al[i].attribute != null && attributeCount.containsKey(al[i].attribute)){
	  			int previousCount = (Integer)attributeCount.get(al[i].attribute);
	  			attributeCount.put(al[i].attribute, previousCount +1);
	  		}
	  	}
	  	
	  	ArrayList countList = new ArrayList(attributeCount.values());
	  	
	  	// With the counts above rowCount becomes 3, and the row is made three default heights
	  	// tall.
	  	for(Iterator iter = countList.iterator(); iter.hasNext();){
	  		int intCount = ((Integer)iter.next()).intValue();
	  		if(intCount > rowCount){
	  			
	  			rowCount = intCount;
	  		}
	  	}
		
	  	for(int i=0; i< al.length; i++){
	  		
			// here we set all the attributes one by one into the valueMap HashMap.
	  		// if the Attribute already Exist in the Map then we need add the existing value with the new value
	  		
	  		if(exportDn || al[i].attribute == null || !al[i].attribute.equalsIgnoreCase("dn")){
		  		String attributeValue = "";
		  		
	//	Get Value Editors for Date Converstion

		  		String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(al[i].attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		  		
		  		// Only non-empty binary values whose value editor is a time editor, or the
		  		// createTimeStamp and modifyTimeStamp attributes, go through date conversion; any
		  		// conversion error leaves the cell value empty.
		  		if(al[i].binaryValue != null && ((byte[])al[i].binaryValue).length > 0 && (valueEditor.equals("Generalized Time Editor") 
		  				|| valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") ||
		  				al[i].attribute.equalsIgnoreCase("createTimeStamp") || al[i].attribute.equalsIgnoreCase("modifyTimeStamp"))){
		  			try{
		  				attributeValue = DateConverter.convertDates(al[i].attribute, al[i].value, true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		  				
		  			}catch(Exception ex){
		  				ex.printStackTrace();
		  				attributeValue = "";
		  			}
		  		}else{
		  			attributeValue = al[i].value;
		  		}
		  		
		  		// The first sight of a name in the export adds a column and keeps the value; for a
		  		// name already in the columns, a value seen earlier in this row is joined to the
		  		// new one.
		  		if(!this.columnNames.contains(al[i].attribute.toLowerCase())){
		  			if(nestedFlag){
		  				
		  				this.columnNames.add(AdvLdapBrowser.subStringDn(al[i].attribute.toLowerCase()));
		  				
		  			}else{
		  				this.columnNames.add(al[i].attribute.toLowerCase());
		  			}
		  		}else{
		  			// valueMap was cleared for this row, so existingValue is null for the first
		  			// occurrence here and the value is stored alone.
		  			String existingValue = (String)valueMap.get(al[i].attribute.toLowerCase());
		  			if(existingValue != null && !existingValue.equals("")){
		  				if(nestedFlag){
		  					attributeValue= existingValue + valueSeparator + AdvLdapBrowser.subStringDn(attributeValue); 
		  				}else{
		  					attributeValue= existingValue + valueSeparator + attributeValue;
		  				}
		  			}
		  		}
		  		
		  		// Later occurrences overwrite the key with the joined string, so after the loop
		  		// each key holds all its values in order.
		  		valueMap.put(al[i].attribute.toLowerCase(), attributeValue);
	  		}
		}
		
		
		//To create a new row for each Record we create a new row and set each cell value 
		//For each attribute in the attribute list based on the encountered
		//attributes
  		
		currentRow = sheet.createRow(rowIndex);
		
		// Scales the sheet's default row height by rowCount so every joined value line can fit.
		currentRow.setHeightInPoints((float)rowCount * sheet.getDefaultRowHeightInPoints());
  		
  		// Every known column gets a cell, empty when this entry lacks the attribute, so columns
  		// stay aligned across rows.
  		for(int col = 0; col < columnNames.size(); col++){
			
			currentCell = currentRow.createCell((short)col);
			currentCell.setCellStyle(wrapStyle);
			
			
			if(valueMap.get(columnNames.get(col)) != null && !valueMap.get(columnNames.get(col)).equals("")){
				if(nestedFlag){
					currentCell.setCellValue("--Excel Colum Size Exceeded - Showing Group Names only---"+valueSeparator+valueMap.get(columnNames.get(col)).toString());
				}else{
					currentCell.setCellValue(valueMap.get(columnNames.get(col)).toString());
				}

				if(lengthMap.containsKey(columnNames.get(col))){
					if(((Integer)lengthMap.get(columnNames.get(col))).intValue() > valueMap.get(columnNames.get(col)).toString().length()){
						lengthMap.put(columnNames.get(col), valueMap.get(columnNames.get(col)).toString().length());
					}
				}else{
					lengthMap.put(columnNames.get(col), valueMap.get(columnNames.get(col)).toString().length());
				}
			}else{
				currentCell.setCellValue("");
			}
		}
		
  		// Advanced after each row so the next entry lands on the next sheet row.
  		rowIndex++;
  		
  		String dn = rdo.getDn();
	
		// processedCount is only read here; the returned text is a status line for the caller.
		return "Processed "+ this.processedCount + " : " + dn;
	
	}
	
	  /**
	   * Prints the stack trace, then runs the error runnable synchronously on the default display,
	   * blocking the worker until it completes.
	   */
	  public void displayError(final Exception e, final String errorMessage, final boolean popup){

		  e.printStackTrace();

		Display.getDefault().syncExec(new ExcelExportProgressNestedMembersAuditShowErrorRunnable(this, e, errorMessage));
	  }

	 
	  
    public void displayError(final Exception e, final String errorMessage){

    	e.printStackTrace();

    	// syncExec keeps the worker from continuing until the UI thread has handled the error.
    	Display.getDefault().syncExec(new ExcelExportProgressNestedMembersAuditDisplayErrorRunnable(this, e, errorMessage));
    }
      
    /**
     * Same blocking pattern as displayError, with the runnable variant whose name says it leaves
     * the dialog open.
     */
    public void displayErrorNoClose(final Exception e, final String errorMessage){

	  	e.printStackTrace();

	  	Display.getDefault().syncExec(new ExcelExportProgressNestedMembersAuditDisplayErrorNoCloseRunnable(this, e, errorMessage));
    }


    /**
     * Finishes the export: runs the finalizing runnable, writes the header row, saves the workbook
     * and closes the streams, then always releases resources through closeAll.
     */
    public void doAfter(){
    	
    	try{
    		 	
			// When the shell is already disposed nothing is written and only the finally block
			// runs.
			if(!shell.isDisposed()){
				
				// Synchronous, so the finalizing runnable is done on the UI thread before the
				// header is built.
				shell.getDisplay().syncExec(new ExcelExportProgressNestedMembersAuditFinalizingRunnable(this));
				
				// The header is written last because columnNames keeps growing while rows are
				// processed.
				currentRow = sheet.createRow((short)0);
			
				for(int col = 0; col < columnNames.size(); col++){
					
					currentCell = currentRow.createCell((short)col);
					currentCell.setCellStyle(headerStyle);
					currentCell.setCellValue(columnNames.get(col).toString());
					// Each column is sized after its header cell is set, so the width reflects the
					// header and every data row already present.
					sheet.autoSizeColumn(currentCell.getCellNum());
				}
				
				workbook.write(fileOutputStream);
				
				// Streams are closed and nulled here so the finally block and closeAll skip them.
				fileOutputStream.close();
				fileOutputStream = null;
				workbook = null;
				
				csvWriter.close();
				csvWriter = null;
			}
		
		} catch (BufferOverflowException ex){
   			
   			displayError(new java.lang.Exception("Unable to convert some characters while exporting the records - "+ex.getMessage(), ex), "Unable to create Excel file", true);
   		    			
   		} catch (CoderMalfunctionError exception){
   			
   			displayError(new java.lang.Exception("Unable to convert some characters while exporting the records - "+exception.getMessage(), exception), "Unable to create Excel file", true);
   		    			
   		}catch(Exception ex){
    		
    		displayError(ex, "Error Occured");
    		
    	} finally{
    		// Errors during cleanup are ignored so they cannot hide an error already reported
    		// above.
    		try{
    		
				if(fileOutputStream != null){
					fileOutputStream.close();
				}
				
				fileOutputStream = null;

				currentRow = null;
				currentCell = null;
				sheet = null;
				workbook = null;
				
				closeAll();
    		}catch(Exception ex){
    		
			}
			
    	}
	
	}
    
    /**
     * Closes any streams still open and drops workbook and style references; afterwards
     * columnNames and lengthMap are null, so no further rows can be processed.
     */
    public void closeAll(){
    	
    	try{
	        
			if(csvWriter != null){
				csvWriter.close();
			}
			
			csvWriter = null;
			
			// The file stream has its own try so a failure there still lets the remaining
			// references be cleared.
			try{
				if(fileOutputStream != null){
					fileOutputStream.close();
				}
				
				fileOutputStream = null;
			}catch (Exception ex) {
				
			}
			
			currentRow = null;
			currentCell = null;
			sheet = null;
			workbook = null;
			
			boldFont =   null;
			wrapStyle =   null;

			
    	}catch (Exception ex) {
			
		}
		
		columnNames = null;
		
		lengthMap = null;
	  
    }
	
	/**
	 * Reads the entries, then, for each one, replaces its member values (memberOf values when
	 * specialCaseOne is set) with the expanded nested list as numbered attributes that are also
	 * added to the browser's reporting list.
	 */
	public Object[] ChildListForNestedGroupMembers(String dn, int searchScope, String filter, 
			String[] attributes, boolean typesOnly, boolean isRootDse, boolean specialCaseOne) throws LDAPException{
		
		ReportsDO[] rdoArray = null;
		
		// Root DSE requests search the naming contexts or configured base; others search below dn.
		if(isRootDse){
			rdoArray = (ReportsDO[])ChildListForNullParent(dn, searchScope, filter, attributes, typesOnly);
		}else{
			rdoArray = (ReportsDO[]) ChildListForReports(dn, searchScope, filter, attributes, typesOnly);
		}
		
		// This is the browser's own list, not a copy, so removals below change it for the browser
		// too.
		ArrayList attrList = AdvLdapMainApp.currentAdvLdapBrowser.reportingList ;
		
		// Removing all the Previous "member" or "memberOf" Attributes of Group from the attrList
		// member_$%$_A, member_$%$_B and member_$%$_C
		
		
		String attributeForNested = "member";
		
		if(specialCaseOne){
			attributeForNested = "memberOf";
		}
		
		// Prefix match, so with "member" any name starting with member is removed, memberOf names
		// included.
		for(Iterator iter = attrList.iterator(); iter.hasNext();){
			String str =(String)iter.next();
			if(str.startsWith(attributeForNested)){
				iter.remove();
			}
		}
		
		final int rdoListLength = rdoArray.length; 
		// The progress maximum is the entry count; asyncExec returns without waiting for the UI.
		shell.getDisplay().asyncExec(new ExcelExportProgressNestedMembersAuditSetMaximumRunnable(this, rdoListLength));
		
		updateRowProgress(1);
		
		AdvLdapAttribute primaryGroupIDAttr = null;
		
		for(int i=0; i < rdoArray.length; i++){
			
			ReportsDO rdo = rdoArray[i];
			
			primaryGroupIDAttr = null;
			
			// Progress is reported as 1-based entry numbers.
			updateProgressBarNested(i+1,rdo.getDn());
			
			AdvLdapAttribute[] attributeArray = rdo.getAdvLdapAttributeArray();
			
			
			// member values are collected for nested expansion, all other attributes are kept as they are
        	
			ArrayList memberList = new ArrayList();
			
			ArrayList attrArray = new ArrayList();
			
        	// Fresh lists per entry keep duplicate marking and cycle detection limited to that
        	// entry's groups.
        	nestedMemberList = null;
			
        	nestedMemberList = new ArrayList();
			
			visitedDns = null;
			
			visitedDns = new ArrayList();
			
			
			for(int j=0; j < attributeArray.length; j++){
				
				AdvLdapAttribute advLdapAttr = attributeArray[j];
				// Exact, case-sensitive match on the attribute name; values of other spellings
				// stay as ordinary attributes.
				if (advLdapAttr.attribute.equals(attributeForNested)){
					String attrValue = advLdapAttr.value;
					memberList.add(new MembersDO(AdvLdapBrowser.subStringDn(attrValue),attrValue));
					
				}else if(advLdapAttr.attribute.equals("primaryGroupID")){
					
					
					String primaryGroup = "";
					
					String groupType = advLdapAttr.value;
					
					// A clone is taken so the copy can be renamed to "primaryGroup" while the
					// original primaryGroupID attribute stays in the row unchanged.
					// primaryGroupIDAttr is reset for every entry, so only this entry's value
					// is used.
					primaryGroupIDAttr =  (AdvLdapAttribute) advLdapAttr.clone();
					
					// The primaryGroupID value is turned into a display string by
					// ShowNestedMemberOfListDialog.getAccountFlags.
					primaryGroup = ShowNestedMemberOfListDialog.getAccountFlags(groupType);
					
					primaryGroupIDAttr.value = primaryGroup;
					primaryGroupIDAttr.reportingAttribute = "primaryGroup";
					primaryGroupIDAttr.attribute = "primaryGroup";
					
					
					// The original attribute stays in the row; the converted copy is added later
					// as an extra nested value.
					attrArray.add(advLdapAttr);
					
					
				}else{
					
					attrArray.add(advLdapAttr);
				}
				
			}
			
			MembersDO [] membersDOArray = new MembersDO[memberList.size()];
			memberList.toArray(membersDOArray);
			
		
			MemberOfDO [] moArray = createNestedList(membersDOArray, rdo.getDn(), specialCaseOne);
			
			int j=0;
			
			
			for(int r=0; r < moArray.length; r++){
				
				MemberOfDO memberOfDO =	moArray[r];
				
				// Entries marked duplicate by createNestedList are skipped, so each DN appears
				// once per entry.
				if(!memberOfDO.duplicate){
				
					
					String dnStr = memberOfDO.dn;
					
					// Direct members carry "Self"; inherited ones get their chain appended as text
					// built by formatInheritedFrom.
					if(!memberOfDO.inheritedFrom.equals("Self")){
						dnStr += "  (Inherited From: "+formatInheritedFrom(memberOfDO.inheritedFrom)+")";
					}
					
					
					
					if(r != 0 ){
						new StringBuilder(attributeForNested).append("_$%$_").append(SortedStringsAndNumbers.getString(j++));
					}
				
					
					// Each kept value gets its own numbered name, giving it a separate slot in the
					// reporting list.
					String newAttrStr = attributeForNested+"_$%$_"+SortedStringsAndNumbers.getString(j++);
					
					
					// Added only when absent, so the reporting list holds the union of names
					// across all entries.
					if(!AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(newAttrStr)){
						AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(newAttrStr);
					}
				
					
					attrArray.add(new AdvLdapAttribute(attributeForNested, dnStr,true, newAttrStr));
				}
				
			}
			
			// The primary group value is appended after the nested list using the current counter
			// j.
			if(primaryGroupIDAttr != null){
				
				String newAttrStr = attributeForNested+"_$%$_"+SortedStringsAndNumbers.getString(j);
				
				if(!AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(newAttrStr)){
					AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(newAttrStr);
				}
			
				
				attrArray.add(new AdvLdapAttribute(attributeForNested, primaryGroupIDAttr.value,true, newAttrStr));
			}
			
			AdvLdapAttribute [] advLdapAttrBrandNewArray = new AdvLdapAttribute[attrArray.size()];
			
			// The array is sized exactly, so toArray fills and returns it, and the sort sorts the
			// array passed to the entry.
			Arrays.sort(attrArray.toArray(advLdapAttrBrandNewArray));
			rdo.setAdvLdapAttributeArray(advLdapAttrBrandNewArray);
			
		}
		
		maxAttributeCount = AdvLdapMainApp.currentAdvLdapBrowser.reportingList.size() - 2 ;
	
		updateRowProgress(rdoArray.length+2);
		
		return rdoArray;
	
	}
	
	
	/**
	 * Records direct members first as "Self", marking repeats as duplicates, then expands each one
	 * recursively, and returns the whole list sorted.
	 */
	public MemberOfDO[] createNestedList(MembersDO[] membersDOArray, String rootDn, boolean wereSpecialCaseOne){
		
		// Marking the root visited keeps a group that leads back to it from being expanded again.
		if(!visitedDns.contains(rootDn)){
			visitedDns.add(rootDn);
		}
		
		for(int i =0; i< membersDOArray.length; i++){
			
			MembersDO membersDO = membersDOArray[i];
			String dn = membersDO.dn;
			if(dn != null && !dn.equals("")){
				MemberOfDONested moDONested = new MemberOfDONested(AdvLdapBrowser.subStringDn(dn), dn, "Self");
				
				if(checkIfExistInRecursiveList(nestedMemberList, moDONested)){
					moDONested.setDuplicate(true);
				}
				
				nestedMemberList.add(moDONested);
				
			}
		
		}
		
		for(int i =0; i< membersDOArray.length; i++){
			
			// Checked before each member so a cancel stops further LDAP lookups; members already
			// found stay in the list.
			if(!auditExportDialog.workerCancelled){
				MembersDO membersDO = membersDOArray[i];
				String dn = membersDO.dn;
			
				if(!dn.equals(rootDn) && dn != null && !dn.equals("")){		
					recursiveMemberList(this.nestedMemberList, dn, dn, wereSpecialCaseOne);
				}
			}
		
		}
	
		// Sorted with the same fill-and-return rule of toArray as above.
		MemberOfDO[]m = new MemberOfDO[nestedMemberList.size()];
		Arrays.sort(nestedMemberList.toArray(m));
		
		return m;
	}
	
	/**
	 * Depth first: each unvisited group found for value is expanded before its own record is
	 * added, so its descendants enter the list ahead of it.
	 */
	public void recursiveMemberList(ArrayList memberList, String value, String valueChain, boolean wereSpecialCaseOne){
				
		// Recorded before the cancel check, so a cancelled call still counts as visited.
		visitedDns.add(value);
		
		Object[] primaryMemberofArray = null;
		
		if(auditExportDialog.workerCancelled){
			return;
			
		}else{
			
			try{
				// specialCaseOne selects MemberOfListForGroups; otherwise MemberListForGroupsNoPrc
				// is used, both with the same group object class filter.
				if (wereSpecialCaseOne){
					
					primaryMemberofArray = AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroups(value, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);
				}else{
					primaryMemberofArray = AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroupsNoPrc(value, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))", null);
				}
				
				
				
				if(primaryMemberofArray != null && primaryMemberofArray.length > 0 ){
											
					for(int i =0; i < primaryMemberofArray.length; i++){
					
						MembersDO membersDO = (MembersDO)primaryMemberofArray[i];
						String dn = membersDO.dn;
						
						// Stops cycles: if A leads to B and B leads back to A, A is already
						// visited and is not expanded again.
						if(!visitedDns.contains(dn)){
							
							
							// The chain grows by "#45#" plus the DN at each level;
							// formatInheritedFrom later splits on that marker.
							recursiveMemberList(memberList, dn, valueChain +"#45#"+ dn, wereSpecialCaseOne);
							
							MemberOfDONested moDONested = new MemberOfDONested(AdvLdapBrowser.subStringDn(dn), dn, valueChain);
							
							if(checkIfExistInRecursiveList(memberList, moDONested)){
								moDONested.setDuplicate(true);
							}
							
							memberList.add(moDONested);
							
						}
					}
					
				}
			
			}catch(Exception ex){
				
				ex.printStackTrace();
			
			}
		}
	}
	
	/**
	 * Linear scan comparing DNs exactly and case-sensitively; with n groups an entry costs up to
	 * n² comparisons.
	 */
	public boolean checkIfExistInRecursiveList(ArrayList nestedMembersList, MemberOfDONested moDONested){
	
		boolean exist = false;
		
		for(Iterator iter = nestedMembersList.iterator(); iter.hasNext();){
			
			MemberOfDONested memberOfDONested = (MemberOfDONested)iter.next();
			
			if(moDONested.dn.equals(memberOfDONested.dn)){
				exist = true;
				break;
			}
	   }
	
		return exist;
	}
	
	/**
	 * Turns a "#45#" chain into readable text; null, empty or "Self" give an empty string.
	 */
	private static String formatInheritedFrom(String valueChain){
		    	
		String formattedString = "";
		
		if(valueChain == null || valueChain.equals("")){
			return formattedString;
		}
		if(valueChain.equals("Self")){
			return "";
		}
		
		// For "X#45#Y" this yields subStringDn(X) + " --> " + subStringDn(Y).
		String[] attrChain = valueChain.split("#45#");
		
		for(int i =0; i < attrChain.length; i++){
						
			if(i > 0)
				formattedString += " --> "+AdvLdapBrowser.subStringDn(attrChain[i]);
				
			else
				formattedString = AdvLdapBrowser.subStringDn(attrChain[i]);
	  }
		
		return formattedString;
	 }
	
    
	/**
	 * Adds the entry's attribute names to the columns without writing a row, with the same dn rule
	 * as processForAllAtributes.
	 */
	public void generateAttributeList(ReportsDO rDo){
		
		AdvLdapAttribute[] al = rDo.getAdvLdapAttributeArray();

		
		for(int i=0; i< al.length; i++){
			
			// add each attribute name to the column list once
			
			if(exportDn || al[i].attribute == null || !al[i].attribute.equalsIgnoreCase("dn")){
				
				if(!columnNames.contains(al[i].attribute.toLowerCase())){
					
	  				columnNames.add(al[i].attribute.toLowerCase());
	  				
				}
			}
		}
	}
	
	
	/**
	 * Sets the shared cancel flag that the search and nesting loops poll, and drops the connection
	 * settings.
	 */
	public void processClose(){
        
		auditExportDialog.workerCancelled = true;

		connectionDO = null;
    
    }

	

    /**
     * Cancelling only sets the flag; running loops stop at their next check between entries, pages
     * or members.
     */
    public void cancel(){

    	auditExportDialog.workerCancelled = true;
    	statusLabel.setText("Canceling Operation, please wait .....");
		statusLabel.setText("");
   
    }

 
	

	/**
	 * Returns an empty array unless dn is null or searchBase is empty or "RootDSE"; in that case
	 * it searches every naming context when no base DN is configured, otherwise only the base DN.
	 */
	public Object[] ChildListForNullParent(String dn, int searchScope, String filter, String[] attributes, boolean typesOnly) throws LDAPException {
		
		ArrayList childList = new ArrayList();
		
		// Naming contexts are only searched when no base DN is configured. Otherwise the
		// configured base DN is searched.
		if ((dn == null
				|| searchBase.equals("")
				|| searchBase.equals("RootDSE"))
				&& (advLdapBrowser.connectionDO.baseDn == null || advLdapBrowser.connectionDO.baseDn.equals(""))) {
				
				// Naming contexts come from ChildListForRootDSE, which may return the browser's
				// cached list.
				Object[] tempArray = ChildListForRootDSE();

				for (int i = 0; i < tempArray.length; i++) {

					LdapItem ldapItem = (LdapItem)tempArray[i];
					
					Object[] tempObjectArray = ChildListForReports(ldapItem.getDn(), searchScope, filter, attributes, typesOnly);

					for (int j = 0; j < tempObjectArray.length; j++) {
						
						childList.add(tempObjectArray[j]);
					}
				}
				
		}
		else if (dn == null || searchBase.equals("") || searchBase.equals("RootDSE")) {
				childList.addAll(Arrays.asList(ChildListForReports(advLdapBrowser.connectionDO.baseDn, searchScope, filter, attributes, typesOnly)));
		}
		
		ReportsDO[] retArray = new ReportsDO[childList.size()];
		childList.toArray(retArray);
		return retArray;

	}

	
	
	/**
	 * List variant that only covers the naming-context case; when a base DN is configured it
	 * returns an empty list.
	 */
	public ArrayList ChildListForNullParentArrayList(String dn, int searchScope, String filter, String[] attributeList, boolean attributesOnly) throws LDAPException {
		
		ArrayList childList = new ArrayList();
		
		if ((dn == null
				|| searchBase.equals("")
				|| searchBase.equals("RootDSE"))
				&& (advLdapBrowser.connectionDO.baseDn == null || advLdapBrowser.connectionDO.baseDn.equals(""))) {
				
				Object[] tempArray = ChildListForRootDSE();
				
				for (int i = 0; i < tempArray.length; i++) {
    	
    				LdapItem ldapItem = (LdapItem)tempArray[i];
    				
    				Object[] tempObjectArray = ChildListForReports(ldapItem.getDn(), searchScope, filter, attributeList, attributesOnly);

    				for (int j = 0; j < tempObjectArray.length; j++) {
    					
    					childList.add(tempObjectArray[j]);
    				}
				}
			
		}
		
		
		return childList;

	}
	
	
	/**
	 * Runs a paged subtree search and returns one ReportsDO per entry, stopping on cancel or when
	 * the progress bar is disposed.
	 */
	public Object[] ChildListForReports(String dn, int searchScope, String filter, 
			String[] attributeList, boolean attributesOnly) throws LDAPException {
		
//		 Modify Attribute List
		boolean getAllAttributes = false;
		// An empty list, "*" or objectclass means all attributes; otherwise objectclass is
		// appended, e.g. {"cn","member"} becomes {"cn","member","objectclass"}.
		if(attributeList != null && attributeList.length == 0){
			getAllAttributes = true;
		}else if(attributeList != null){
			for(int a = 0; a<attributeList.length; a++){
				if(attributeList[a].equals("*") || attributeList[a].equalsIgnoreCase("objectclass")){
					getAllAttributes = true;
					break;
				}
			}
		}
	
		if(!getAllAttributes){
			ArrayList tempAttributesList = new ArrayList();
			for (int i = 0; i < attributeList.length; i++){
				tempAttributesList.add(attributeList[i]);
			}
			tempAttributesList.add("objectclass");
			attributeList = new String[tempAttributesList.size()];
			attributeList = (String[]) tempAttributesList
					.toArray(new String[tempAttributesList.size()]);
		}
		
	//  End Attribute List Modification
		
		
		boolean firstTimeCount = true;
		int counter = 0;
		ArrayList ChildList = new ArrayList();

		searchResults = null;
		
		// Re-read on every call because the end of the previous call set this field to null.
		pagedResultsControl = AdvLdapMainApp.getPrc();
		
		int elc = 0;
		
		try{
			// A non-numeric entry count limit becomes 0.
			elc = Integer.parseInt(connectionDO.getEntryCountLimit());
		}catch (Exception e) {
			elc = 0;
		}
		
        do{

          			// Each page re-sends the paged control, which carries the cookie of the
          			// previous page.
          			searchResults = AdvLdapMainApp.getCurrentConnection().search(dn, searchScope, filter, attributeList, attributesOnly, AdvLdapBrowser.setConnectionConstraint(elc,additionalControls, pagedResultsControl));
          
          			while (searchResults.hasMore() && !auditExportDialog.workerCancelled && !parentProgressBar.isDisposed()) {
          				
              
                        try {
                          
                          LDAPEntry findEntry = null;
                          findEntry = searchResults.next();
          				  
          				  // Progress is sent for the first entry and then whenever counter % 50 ==
          				  // 1, i.e. at counter 1, 51, 101 and so on.
          				  if((firstTimeCount || counter % (50) == 1) ){
          					  updateProgressBar(processedCount, findEntry.getDN(), counter);
          					  firstTimeCount = false;
                          }
          				  
                          counter++;
                          
          				  AdvLdapAttribute [] childAttributes = CommonUtil.ChildAttributeListForReport(findEntry, this.gc, getAllAttributes, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
          				  
          				  		// Tracks the widest entry seen.
          				  		if(childAttributes.length > maxAttributeCount){
          				  			maxAttributeCount = childAttributes.length;
          				  		
          				  		}
                          ChildList.add(new ReportsDO(findEntry.getDN(), childAttributes, advLdapBrowser.getEntryType(findEntry),0));
                          
                      }catch(LDAPException le){
                          // NO_SUCH_OBJECT is ignored quietly, and on Active Directory every
                          // per-entry error is.
                          if ((le.getResultCode() != LDAPException.NO_SUCH_OBJECT) && !advLdapBrowser.activeDirectoryFlag) {
                            le.printStackTrace();
                          }
                      }
              
          			}
              
          		
                LDAPControl[] responseControls = searchResults.getResponseControls();
                
                if(pagedResultsControl != null){
        	        // The cookie is cleared before reading the response, so the loop ends when the
        	        // server sends no paged response.
        	        pagedResultsControl.setCookie(null);
        	     }
                
                if (responseControls != null) {
                	
              	  for (int p = 0; p < responseControls.length; p++) {
              		
                    if ((Object) responseControls[p] instanceof LDAPPagedResultsResponse) {
                    	
                      LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) (Object) responseControls[p];
                      
                      pagedResultsControl.setCookie(response.getCookie());
                     
                    }
              	  }
                }
               
                
                
              }while (pagedResultsControl != null && pagedResultsControl.getCookie() != null && 
            		  !parentProgressBar.isDisposed() && !auditExportDialog.workerCancelled);

		// Clears the cookie and control and restores the browser's default constraints so later
		// searches do not page from this state.
		searchResults = null;
		if(pagedResultsControl != null){
	        pagedResultsControl.setCookie(null);
		}
	     pagedResultsControl  = null;
	     advLdapBrowser.setConnectionConstraint();
		Object [] retArray = new ReportsDO[ChildList.size()];
		ChildList.toArray(retArray);
		
		return retArray;
	}

	
/**
 * Returns the namingContexts of the root DSE as sorted LdapItems, reusing the browser's cached
 * list when there is one.
 */
public Object[] ChildListForRootDSE() throws LDAPException {
		
	if(advLdapBrowser.rootDSEList != null){
		
		
		return advLdapBrowser.rootDSEList;
	}
		
		ArrayList contextArray = new ArrayList();
		String [] attributeList = {"*", "+"};
		
		// Base search of the empty DN with "*" and "+" to get user and operational attributes,
		// namingContexts included.
		searchResults = AdvLdapMainApp.getCurrentConnection().search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", attributeList, false);
		
		while (searchResults.hasMore() && !parentProgressBar.isDisposed() && !auditExportDialog.workerCancelled) {


            try{
                LDAPEntry findEntry = searchResults.next();
                updateProgressBar(processedCount, findEntry.getDN());
                LDAPAttributeSet findAttrs = findEntry.getAttributeSet();
                java.util.Iterator allAttributes = findAttrs.iterator();
                
                while(allAttributes.hasNext()){
                	LDAPAttribute attributeObject = (LDAPAttribute)allAttributes.next();
                	String attributeString =  attributeObject.getName();
                	
                	if(attributeString.equalsIgnoreCase("namingcontexts")){
                		
                        Enumeration rootForest = attributeObject.getStringValues();

                        while(rootForest.hasMoreElements()){
                          String ldapRoot = rootForest.nextElement().toString();
                          contextArray.add(new LdapItem("", ldapRoot));
                        }
                	}
                }
              
              } catch(LDAPException ldape){
                ldape.getResultCode();
                ldape.printStackTrace();
              }
		}
		searchResults = null;
		
		Collections.sort(contextArray);

		Object[] retArray = contextArray.toArray();
		
		// Cached only when the search was not cancelled or cut off by a disposed progress bar, so
		// a partial list is never reused.
		if(!parentProgressBar.isDisposed() && !auditExportDialog.workerCancelled){
			advLdapBrowser.rootDSEList = retArray;
		}
		
		return retArray;
		
	
	}


/**
 * This and the progress methods below use asyncExec and return at once, so the UI may show a value
 * after the worker has moved on.
 */
private void updateRowProgress(int i){

	shell.getDisplay().asyncExec(new ExcelExportProgressNestedMembersAuditUpdateRowProgressRunnable(this, i));
	
}
	
public void updateProgressBarNested(final int count, final String dn){
		
		shell.getDisplay().asyncExec(new ExcelExportProgressNestedMembersAuditUpdateProgressNestedRunnable(this, count, dn));
		
	}

public void updateProcessedProgressBar(final int noOfThreads ){
	
	shell.getDisplay().asyncExec(new ExcelExportProgressNestedMembersAuditUpdateProcessedRunnable(this, noOfThreads));	
}

public void updateProgressBar(final int count, final String dn){
	
	shell.getDisplay().asyncExec(new ExcelExportProgressNestedMembersAuditUpdateProgressRunnable(this, count, dn));
	
}
	

public void updateProgressBar(final int count, final String dn, final int counter){
	
	shell.getDisplay().asyncExec(new ExcelExportProgressNestedMembersAuditUpdateProgressEntryNumberRunnable(this, count, dn, counter));
	
}

public void updateProcessingProgressBar(final int count){
		
	shell.getDisplay().asyncExec(new ExcelExportProgressNestedMembersAuditUpdateProcessingRunnable(this, count));
	
}

/**
 * Synchronous, so the worker waits until the cancelled-state runnable has finished on the UI
 * thread.
 */
public void closeForCancelled(){
	
	shell.getDisplay().syncExec(new ExcelExportProgressNestedMembersAuditCloseForCancelledRunnable(this));
}


}
