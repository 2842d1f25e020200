/*
 * Runs an unattended export of LDAP entries to a CSV file, all from the constructor, which calls
 * createContents. beforeOperations opens the output file, seeds columnNames and builds
 * dcListForAD. Entries are then fetched from the page object's search base or, when that is empty
 * or RootDSE, from the configured base DN or from every naming context. When domain controller
 * names are known, each one is searched on its own connection and the lists are merged by DN,
 * keeping the smaller or larger value of each attribute. After an optional day filter,
 * processForAllAtributes writes one quoted row per entry, and doAfter closes the writer so
 * processFile can rewrite the file through a temporary copy with a header and re-quoted values;
 * connection, connectionSettings, pagedResultsControl and searchResults are shared by all these
 * steps.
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

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One instance performs one export; closeAll nulls columnNames and rowValues at the end, so an
 * instance cannot write rows for a second run.
 */
public class CsvExportProgressMultiDNDirect {
	
	/**
	 * Connection every search goes through; the per-server loops replace it with a fresh
	 * connection for each domain controller and put the original back afterwards.
	 */
	public LDAPConnection connection = null;
	
	/**
	 * Writer for the raw rows, opened in beforeOperations and closed in doAfter before processFile
	 * reads the same file back.
	 */
	private BufferedWriter exportWriter = null;
	
	/**
	 * Counts rows written by processForAllAtributes; doAfter reports it and the size-limit handler
	 * compares it with the entry count limit.
	 */
	private int recordCount = 0;
	
	/**
	 * Set when searching or writing fails with anything but a size-limit error; doAfter then
	 * reports the export as failed, even though processFile has already rewritten the file.
	 */
	private boolean searchFailed = false;
	
	/**
	 * Lower-case attribute names in column order: whatever setAttributeList leaves in it first,
	 * then each new name in the order rows first show it. Used both for the row layout and for the
	 * header line.
	 */
	private ArrayList columnNames = new ArrayList();
	
	/**
	 * Copied from exportSettings.exportDN; when false, the dn pseudo-attribute is left out of
	 * every row.
	 */
	private boolean includeDn = false;
	
	/**
	 * Reader and writer used by processFile for the rewrite; closeAll closes them again in case
	 * processFile left them open.
	 */
	private java.io.BufferedReader exportReader;
	
	private java.io.BufferedWriter tempWriter;
	
	/**
	 * Per-row map from lower-case attribute name to its finished quoted cell; cleared at the start
	 * of each row.
	 */
	private HashMap rowValues = new HashMap();
	
	/**
	 * Set to true by the constructor in every case and handed to setAttributeList.
	 */
	private boolean useAllAttributes = false;
	
	public LDAPSearchQueue queue;
	
	public LDAPMessage msg;
	
	/**
	 * Source of the search base, scope, filter and requested attributes.
	 */
	private PageObject pageObject;
	
	/**
	 * Results of the search in progress; reset to null after each search.
	 */
	private LDAPSearchResults searchResults  = null;
	
	/**
	 * Paged-results control sent with each search; null means searches run without paging. The two
	 * paged search methods fetch it again from AdvLdapMainApp.getPrc and set the field to null
	 * when they finish.
	 */
	private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();


	/**
	 * Static, so the value the constructor stores applies to every instance, including ones
	 * already running.
	 */
	private static String separator = ",";
	
	/**
	 * Static like separator; when false, processFile writes every value without quotes.
	 */
	private static boolean quoteValues = true;
	
	/**
	 * Cache of naming contexts filled by ChildListForRootDSE; once set it is returned without
	 * asking the server again.
	 */
	public Object[] rootDSEList = null;
	
	public String[] additionalControls;
	
	/**
	 * Keeps the larger value when true and the smaller when false whenever one attribute is seen
	 * more than once while merging.
	 */
	private boolean takeMaxValue = false;
	
	/**
	 * Copy of the page object's search base; ChildListForNullParent tests this field, not its
	 * baseDN argument, for empty or RootDSE.
	 */
	public String searchBase;
	
	/**
	 * Domain controller names built by ChildListForADDC, together with the label --Domain
	 * Controllers--; the per-server loops start at index 1 to step over the label.
	 */
	public String[] dcListForAD = null;
	
	/**
	 * Attributes requested for each nTDSDSA entry while listing domain controllers.
	 */
	public static final String adDCAttr[] = { "ADsPath" };
	
	
	/**
	 * Entries to export, built in createContents and written one row each.
	 */
	private Object[] reportList = null;
	
	/**
	 * Export options used here: file name, exportDN and entry count limit.
	 */
	private ConnectionDO exportSettings;
	
	/**
	 * Connection options such as host, base DN and connection name; the per-server loops swap in a
	 * clone whose host is changed.
	 */
	private ConnectionDO connectionSettings;
	
	
	private boolean showAllAttributes;
	
	
	/**
	 * Day filters; createContents applies only the first one set, in the order declared here.
	 */
	private boolean filterLast7Days = false;
	private boolean filterLast30Days = false;
	private boolean filterLast60Days = false;
	private boolean filterLast90Days = false;
	private boolean filterLast120Days = false;
	private boolean filterLast150Days = false;
	private boolean filterLast180Days = false;
	private boolean filterNotLoggedIn = false;
	
	
	
	/**
	 * Stores the settings and then runs the whole export before returning, by calling
	 * createContents. Separator and quoteValues are written to the static fields, so they affect
	 * every instance.
	 */
	public CsvExportProgressMultiDNDirect (Object pageObject,ConnectionDO exportSettings,LDAPConnection connection, boolean maxRecordCountInit, String separator,boolean quoteValues,String[] controls,boolean takeMaxValue,int threadCount, ConnectionDO connectionSettings,  boolean showAllAttributes,boolean filterLast7Days,boolean filterLast30Days,boolean filterLast60Days,boolean filterLast90Days,boolean filterLast120Days,boolean filterLast150Days,boolean filterLast180Days,boolean filterNotLoggedIn)
	{
		super();
		ReadWriteFileSingleton.instance();
		
		this.connectionSettings = connectionSettings;
		
		this.exportSettings = exportSettings;
		
		this.includeDn = exportSettings.exportDN;
		
		this.connection = connection;
		this.showAllAttributes = showAllAttributes;
		
		this.useAllAttributes = true;
		
		this.pageObject = (PageObject)pageObject;
		
		this.separator = separator;
		
		
		this.quoteValues = quoteValues;
		this.takeMaxValue = takeMaxValue;
		this.additionalControls = controls;

		//AttributeList is the columns
		//FilterList is the rows
		this.pageObject = (PageObject) pageObject;
		
		// Taken after pageObject is set; the null-parent search methods read it later.
		this.searchBase = this.pageObject.getSearchBase();
		this.filterLast7Days = filterLast7Days;
		this.filterLast30Days = filterLast30Days;
		this.filterLast60Days = filterLast60Days;
		this.filterLast90Days = filterLast90Days;
		this.filterLast120Days = filterLast120Days;
		this.filterLast150Days = filterLast150Days;
		this.filterLast180Days = filterLast180Days;
		this.filterNotLoggedIn = filterNotLoggedIn;
		
		// Must come last, since the export reads every field set above.
		createContents();
	}

	/**
	 * Drives the export: prepare file and lists, gather entries, filter, write rows, then doAfter.
	 * Errors are printed rather than thrown, so the constructor returns normally either way.
	 */
	protected void createContents() {
		
		
			// Failures inside beforeOperations are printed there and do not stop the steps below.
			beforeOperations();
			
		    
		    
			try {
			
					// A real base (not null, empty or RootDSE) is searched directly; otherwise the
					// configured base DN or every naming context is searched.
					if(this.pageObject.getSearchBase() != null && !this.pageObject.getSearchBase().equals("RootDSE") && !this.pageObject.getSearchBase().equals(""))	
					{
						reportList = createListForReports(this.pageObject.getSearchBase(),this.pageObject.getSearchScope(),this.pageObject.getFilter(),this.pageObject.getSearchAttribs(),false);
						
					}else{
						
						reportList = createListForMultiDCNullParent(this.pageObject.getSearchBase(),this.pageObject.getSearchScope(),this.pageObject.getFilter(),this.pageObject.getSearchAttribs(),false);
						
					}
					
					// Only one filter runs. The chain is checked from the shortest window, so with
					// filterLast30Days and filterLast90Days both set the list goes through
					// filterDays(reportList, -30).
					if(filterLast7Days || filterLast30Days || filterLast60Days || filterLast90Days || filterLast120Days || filterLast150Days || filterLast180Days || filterNotLoggedIn)
					{
						if(filterLast7Days){
							reportList = CommonUtil.filterDays(reportList, -7);
								
						}else if(filterLast30Days)
						{
								reportList = CommonUtil.filterDays(reportList, -30);
									
						}else if(filterLast60Days)
						{
								reportList = CommonUtil.filterDays(reportList, -60);
									
						}else if(filterLast90Days)
						{
								reportList = CommonUtil.filterDays(reportList, -90);
									
						}else if(filterLast120Days)
						{
								reportList = CommonUtil.filterDays(reportList, -120);
									
						}else if(filterLast150Days)
						{
								reportList = CommonUtil.filterDays(reportList, -150);
									
						}else if(filterLast180Days)
						{
								reportList = CommonUtil.filterDays(reportList, -180);
				
						}else if(filterNotLoggedIn)
						{
								reportList = CommonUtil.filterDaysNotLoggedIn(reportList);
				
						}
						
					}
					
						
					
					// If the creation method returned null, reading length throws
					// NullPointerException, which the generic handler below turns into
					// searchFailed.
					for(int i=0;i<reportList.length;i++)
					{
						
								
								processForAllAtributes((ReportsDO)reportList[i]);
								
							
										
					}
				
			} catch (LDAPException err) {
				
				
				// A size-limit error does not set searchFailed, so doAfter still reports the file
				// as created with the rows written so far.
				if (err.getResultCode() ==  LDAPException.SIZE_LIMIT_EXCEEDED) {
					
					// The entry count limit must be a decimal integer string, or parseInt throws.
					int maxRecords = Integer.parseInt(exportSettings.getEntryCountLimit());
					
					if(recordCount < maxRecords)
					{
						
						err.getLocalizedMessage();
						
					}
				} else {
					
					err.getLocalizedMessage();
					displayErrorNoClose(err, "Error Occured");
					searchFailed = true;
				}
			}catch (Exception err) {
				
					err.getLocalizedMessage();
					displayErrorNoClose(err, "Error Occured");
					searchFailed = true;
			}
			
			// Runs after success and failure alike, closing the writer and rewriting the file.
			doAfter();
			
			searchResults  = null;
			
			// Clears the cookie left on the control so it does not reach a later search, then
			// drops the reference.
			if(pagedResultsControl != null)
			{
				pagedResultsControl.setCookie(null);
			}
			pagedResultsControl = null;
	
	}

	/**
	 * Prepares the export. The steps share one try, so a failure skips the rest: if the file
	 * cannot be opened, the column list is not seeded and the domain controller list is not built.
	 * Errors are only printed.
	 */
	public void beforeOperations()
	{
		try{
			
			LoadSchemaForUnattended.instance().loadSchema(connection);
			
			
			if(CreateAttributeList.checkIfEdirectoryForUnattendedExport())
			{
				// paged results are not used for eDirectory
				pagedResultsControl = null;
			}
			
			
			// FileWriter given a file name replaces the contents of any existing file.
			exportWriter = new BufferedWriter(new FileWriter (exportSettings.getExportFileName()));
			
			
			// Names this call leaves in columnNames keep their leading places, because rows only
			// append names not yet present.
			CommonUtil.setAttributeList(includeDn, columnNames, useAllAttributes, pageObject,showAllAttributes, connectionSettings);
			
			
			// Fills dcListForAD, which decides whether entries are fetched per domain controller;
			// the returned array is not needed here.
			ChildListForADDC();
			
			
			
		}catch(FileNotFoundException fex)
		{
			displayError(fex,"Error Occured");
		}catch(Exception ex)
		{
			displayError(ex,"Error Occured");
		}
		
	}
	/**
	 * Prints the stack trace only; the title is not used.
	 */
	public void displayError(Exception err,String title)
	{
		err.printStackTrace();
	}
	
	public void displayErrorNoClose(Exception err,String title)
	{
		err.printStackTrace();
	}
	
	/**
	 * Closes the writer, then has processFile rewrite the file. Any failure, including a false
	 * result, is printed rather than thrown, and closeAll runs in every case.
	 */
	public void doAfter()
	{
			try {
				
				// Closing flushes the buffered rows, which processFile must see when it reads the
				// file back. If the file never opened, this throws NullPointerException and the
				// catch below prints it.
				exportWriter.close();
				exportWriter = null;
				
				// processFile is evaluated first, so the file is rewritten even when searchFailed
				// is set; only the reported outcome differs.
				if (processFile() && !searchFailed)
				{
					RunScheduler.writeOutput("File Created : " + exportSettings.getExportFileName());
					RunScheduler.writeOutput("Number of Records Exported : " + recordCount);
				} else {
					throw new Exception("Error Occurred while creating file");
				}
				
			} catch (Exception ex) {
				 ex.printStackTrace();
				 
				} finally{
					try {
						if (exportWriter != null){
							exportWriter.close();
						}
						exportWriter = null;
						
						closeAll();
						
					} catch (Exception e) {
					}
					
				}
		
		
	}
	
	/**
	 * Closes each stream in its own try so one failure does not keep the others open, then drops
	 * the column and row state.
	 */
	public void closeAll()
	{
		
		
		
		try {
			if (exportWriter != null){
				exportWriter.close();
			}
			exportWriter = null;
		} catch (Exception e) {
		}
		
		try {
			
			if (exportReader != null){
				
				exportReader.close();
				
			}
			
		} catch (Exception e) {
		}
		
		
		try {
			
			if (tempWriter != null){
				
				tempWriter.close();
				
			}
			
		} catch (Exception e) {
		}
		
		
		columnNames = null;
		rowValues = null;
		
	}
	
	/*
	 * Adds a line in CSV File for each Report DN provided from row data
	 */
	public String processForAllAtributes(ReportsDO repDO) throws IOException {
		
		
		// Clearing keeps values from the previous entry out of this row.
		rowValues.clear();
			
		String rowValue = "";
				AdvLdapAttribute[] arrayAttribs = repDO.getAdvLdapAttributeArray();
				
				String attribValue = "";
				for (int i = 0; i < arrayAttribs.length; i++) {
					// The dn pseudo-attribute from ChildAttributeListForReport is kept only when
					// includeDn is set; other attributes always pass.
					if(includeDn || arrayAttribs[i].attribute == null || !arrayAttribs[i].attribute.equalsIgnoreCase("dn"))
					{
					String editor = "";
					
					// The editor chosen for the attribute decides whether the value is formatted
					// as a date.
					editor = CreateAttributeList.getValueEditorsForUnattendedExport(arrayAttribs[i].attribute,connection,connectionSettings.connectionName);
					
					
					// For time editors, ChildAttributeListForReport fills binaryValue only when
					// DateConverter returned text, so values it could not convert are written raw.
					// A conversion error here leaves the cell empty.
					if(arrayAttribs[i].binaryValue != null && ((byte[])arrayAttribs[i].binaryValue).length > 0 && (editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") || arrayAttribs[i].attribute.equalsIgnoreCase("createTimeStamp") || arrayAttribs[i].attribute.equalsIgnoreCase("modifyTimeStamp")))
					{
						
						try{
							attribValue = DateConverter.convertDates(arrayAttribs[i].attribute,arrayAttribs[i].value,true,true,null,connectionSettings.connectionName);
						}catch(Exception e)
						{
							e.printStackTrace();
							attribValue = "";
						}
					}else{
						attribValue = arrayAttribs[i].value;
					}
					// Every value is wrapped in quotes, with inner quotes doubled, so processFile
					// can find where each value ends. A null value becomes the text "null" inside the quotes.
					attribValue = "\""+ String.valueOf(attribValue).replace("\"", "\"\"") + "\"";
					
					// Repeated values of one attribute share a cell joined by |. With values a
					// then b, the stored cell "a" loses its closing quote and b loses its opening
					// quote, giving "a|b".
					String rowKey = arrayAttribs[i].attribute.toLowerCase();
					if (rowValues.get(rowKey) != null) {
						String previous = rowValues.get(rowKey).toString();
						attribValue = previous.substring(0, previous.length() - 1) + "|" + attribValue.substring(1);
					}
					rowValues.put(rowKey, attribValue);
					
					// A column first seen here is appended, so rows written earlier have fewer
					// fields; processFile pads those rows to the header's width.
					if(!columnNames.contains(arrayAttribs[i].attribute.toLowerCase()))
					{
						columnNames.add(arrayAttribs[i].attribute.toLowerCase());
						
					}
					}
		
				}
				
				
				// Cells follow columnNames; a column this entry lacks gets an empty quoted cell.
				// With columns cn and mail and only cn=x, the row is "x","" when the separator is
				// a comma.
				for (int i = 0; i < columnNames.size(); i++) {
					
					// possible null value for the object set
					if (rowValues.get(columnNames.get(i)) != null && !rowValues.get(columnNames.get(i)).equals("")) {
						rowValue += rowValues.get(columnNames.get(i)).toString();
					} else {
						rowValue += "\"\"";					
					}			
					
					if (i != columnNames.size() - 1) { 
						rowValue += separator;
					}
				} //end for
				if(rowValue != null)
				{
					exportWriter.write(rowValue);
				}
					exportWriter.newLine();
			
					
			String retval = "";
			
					
				if(repDO != null)
				{
					String dn = repDO.getDn();
						
					// recordCount grows only here, once per row written; createContents ignores
					// the returned progress text.
					retval = "Processed " + (++recordCount) + " : " + dn;
				}else{
					retval =  "";
				}
				return retval;
			
	}
	
	/**
	 * Rewrites the raw file through a temporary file: a header from columnNames, then each raw row
	 * joined across embedded line breaks, split into values, re-quoted where needed and padded to
	 * the header width. The original is then deleted and the temporary file renamed over it; the
	 * rename result is returned.
	 */
	public boolean processFile(){
		java.io.File exportFile = null;
		java.io.File tempFile = null;
		boolean retVal = false;
		
		try {
			
			exportFile = new java.io.File(exportSettings.getExportFileName());
			// The temporary name is the export path plus temp.csv, so out.csv is rewritten via
			// out.csvtemp.csv in the same folder.
			tempFile = new java.io.File(exportFile.getPath() + "temp.csv");
			
			exportReader = new java.io.BufferedReader(new java.io.FileReader(exportFile));
			this.tempWriter = new java.io.BufferedWriter(new java.io.FileWriter(tempFile));
			
			//write out column names
			String line, columnValue;
			// Built here, after all rows were written, so the header includes columns first seen
			// in later rows. Column names go out without quotes.
			int numCols = columnNames.size();
			
			line = "";
			for (int i = 0; i < numCols; i++) {
				columnValue = String.valueOf(columnNames.get(i));
				line += columnValue;
				if (i < numCols - 1)
					line += separator;
			}
			
			this.tempWriter.write(line);
			this.tempWriter.newLine();
			
			//remove extra text delimiters and place them where they should go
			int columnCount;
			String[] values;
			
			while ((line = exportReader.readLine()) != null) {
				StringBuffer newLine = new StringBuffer();
				// A value holding a line break goes on over several raw lines, so lines are joined
				// while a quoted value is still open. The row is then split into its values.
				while (countQuotes(line) % 2 != 0) {
					String nextLine = exportReader.readLine();
					// At end of file an unbalanced quote stops the joining and the partial row is
					// used as it stands.
					if (nextLine == null)
						break;
					line += "\n" + nextLine;
				}
				// Splits with the same separator that was used when the rows were written.
				values = CsvExportProgress.splitRawRow(line, separator);
				columnCount = 0;
				
				for (int i = 0; i < values.length; i++) {
					// Each value after the first adds one column boundary. The loop below pads
					// with separators until the count reaches numCols - 1, so shorter early rows
					// get as many fields as the header.
					if (i > 0) {
						newLine.append(separator);
						columnCount++;
					}
					
					// Values that contain the separator, a quote or a line break are re-quoted;
					// other values are written without quotes.
					if (quoteValues && (values[i].contains(separator) || values[i].contains("\"") || values[i].contains("\n") || values[i].contains("\r"))) {
						newLine.append("\"");
						newLine.append(values[i].replace("\"", "\"\""));
						newLine.append("\"");
					} else
						newLine.append(values[i]);
				}
				
				// With numCols 4 and a row of 2 values, columnCount is 1, so two separators are
				// added and the row has 4 fields.
				for (int i = columnCount; i < numCols - 1; i++)
					newLine.append(separator);
				
				this.tempWriter.write(newLine.toString());
				this.tempWriter.newLine();
			}
			
			// Both streams are closed before the delete and rename so neither file is still held
			// open.
			exportReader.close();
			tempWriter.close();
			
			exportFile.delete();
			// renameTo returns false on failure, which doAfter reports as an error; the result of
			// delete is not checked.
			retVal = tempFile.renameTo(exportFile);
			
		} catch (java.io.IOException ex) {
			// On a read or write error both files are removed and the IOException is rethrown
			// unchecked, reaching the catch in doAfter.
			exportFile.delete();
			tempFile.delete();
			throw sneakyThrow(ex);
		} finally {
			
			// Closes again in case an exception skipped the closes above.
			try {
				
				if (exportReader != null){
					
					exportReader.close();
					
				}
				
			} catch (Exception e) {
			}
			
			
			try {
				
				if (tempWriter != null){
					
					tempWriter.close();
					
				}
				
			} catch (Exception e) {
			}
			
		}
		
		return retVal;
	}
	
	/**
	 * Used when no real search base is set. With more than two entries in dcListForAD, the label
	 * plus at least two names, each named server is searched on its own connection and the results
	 * merged; otherwise one search runs on the current connection. Any exception is printed and
	 * gives null.
	 */
	public Object[] createListForMultiDCNullParent(String dn,int searchScope, String filter,String[] attribs, boolean attribsOnly) throws LDAPException
	{
		
		try {
			
			
			
			AdvLdapConnection advCon = new AdvLdapConnection();
			
			if(dcListForAD != null && dcListForAD.length > 2)
			{
				ArrayList tempList = new ArrayList();
				
				LDAPConnection connectionTemp = connection;
				
				ConnectionDO connectionSettingsTemp = connectionSettings;
				
				// The original settings object is held in connectionSettingsTemp and restored once
				// every server has been tried.
				connectionSettings = connectionSettingsTemp.clone();
				
				
				// Starts at 1 to step over the label entry.
				for(int i=1;i<dcListForAD.length;i++)
				{
					System.out.println("Connecting to : " + dcListForAD[i]);
					
					
					// This sets the host on a copy of the settings; the caller's object is put
					// back after the loop.
					connectionSettings.setHostName(dcListForAD[i]);
					
					try{
						// Assigned to the connection field because the search helpers read that
						// field.
						connection = advCon.CreateLdapConnection(connectionSettings, false, null,false,false);
						
						// Each server that answers adds one list; a server that fails adds none.
						tempList.add(ChildListForNullParentArrayList(dn, searchScope, filter, attribs, attribsOnly));
						
						System.out.println("Disconnecting From : " + dcListForAD[i]);
						
						connection.disconnect();
						
						connection = null;
					}catch(LDAPException lex)
					{
						// Every LDAPException is printed and the loop moves on to the next server;
						// a connect error also gets a message.
						if(lex.getResultCode() == LDAPException.CONNECT_ERROR)
						{
							System.out.println("Error Connecting to...: " + dcListForAD[i] + " Continuing..");
						}
						if(connection != null)
						{
							connection.disconnect();
							
							connection = null;
						}
						lex.printStackTrace();
					}finally
					{
						if(connection != null)
						{
							connection.disconnect();
							
							connection = null;
						}
						
					}
				}
				
				
				Iterator iter = tempList.iterator();
				
				ArrayList compareList = null;
				
				// Restored before merging because loopList looks up editors through connection and
				// connectionSettings.
				connectionSettings = connectionSettingsTemp;
				connection = connectionTemp;
				
				while(iter.hasNext())
				{
					// Folds the per-server lists: the first call returns the first list as is
					// because compareList is null, and each later call merges the next list into
					// the running result. For servers A, B and C the result is merge(C, merge(B,
					// A)).
					compareList = returnComparedList((ArrayList)iter.next(),compareList,takeMaxValue);
					
				}
				
				
				// If no server answered, compareList is still null here; the NullPointerException
				// is caught below and the method returns null.
				iter = compareList.iterator();
				
				int count = 1;
				
				while(iter.hasNext())
				{
					
					ReportsDO report = ((ReportsDO)iter.next());
					
					// Entries are numbered from 1 in merged order.
					report.setNumber(count++);
					
				}
				
				ReportsDO[] messageObjectArray = new ReportsDO[compareList.size()];
				
				
				compareList.toArray(messageObjectArray);
				
				return messageObjectArray;	
				
			}else{
				
				// Single-server path on the current connection.
				return ChildListForNullParent(dn, searchScope, filter, attribs, attribsOnly);
				
			}
		} catch (Exception e) {
			
			
			e.printStackTrace();
			return null;
		}
	}
/**
 * Used for a real search base. Same per-server scheme as createListForMultiDCNullParent, but one
 * domain controller name is enough to take the per-server path, and the current connection is
 * cloned up front and restored after the loop.
 */
public Object[] createListForReports(String dn,int searchScope, String filter,String[] attribs, boolean attribsOnly)
{
		
		LDAPConnection connectionTemp = null;
		
	try {
		
			
			connectionTemp = (LDAPConnection) connection.clone();
			
			AdvLdapConnection advCon = new AdvLdapConnection();
			
			ConnectionDO connectionSettingsTemp = connectionSettings;
			
			// Settings are cloned before the branch, so setHostName in the loop changes only the
			// clone.
			connectionSettings = connectionSettingsTemp.clone();
			
			// More than one entry means the label plus at least one name.
			if(dcListForAD != null && dcListForAD.length > 1)
			{
				ArrayList tempList = new ArrayList();
				
				for(int i=1;i<dcListForAD.length;i++)
				{
					System.out.println("Connecting to : " + dcListForAD[i]);
					
					connectionSettings.setHostName(dcListForAD[i]);
					
					try{
						connection = advCon.CreateLdapConnection(connectionSettings, false, null,false,false);
						tempList.add(ChildListForReportsArrayList(dn, searchScope, filter, attribs, attribsOnly));
						System.out.println("Disconnecting From : " + dcListForAD[i]);
						connection.disconnect();
						connection = null;
					}catch(LDAPException lex)
					{
						// Each LDAPException is printed and the loop goes on to the next server.
						if(lex.getResultCode() == LDAPException.CONNECT_ERROR)
						{
							lex.printStackTrace();
						}
						if(connection != null)
						{
							connection.disconnect();
							connection = null;
						}
						lex.printStackTrace();
					}finally
					{
						if(connection != null)
						{
							connection.disconnect();
							connection = null;
						}
					}
				}
				
				connectionSettings = connectionSettingsTemp;
				connection = connectionTemp;
				
				Iterator iter = tempList.iterator();
				
				ArrayList compareList = null;
				
				while(iter.hasNext())
				{
					compareList = returnComparedList((ArrayList)iter.next(),compareList,takeMaxValue);
					
				}
				
				
				iter = compareList.iterator();
				
				int count = 1;
				
				while(iter.hasNext())
				{
					
					ReportsDO report = ((ReportsDO)iter.next());
					
					report.setNumber(count++);
					
					
				}
				
				ReportsDO[] messageObjectArray = new ReportsDO[compareList.size()];
				
				compareList.toArray(messageObjectArray);
				
				return messageObjectArray;	
				
			}else{
				
				return ChildListForReports(dn, searchScope, filter, attribs, attribsOnly);
				
			}
		} catch (Exception e) {
			
			
			e.printStackTrace();
			return null;
		}
	}

/**
 * Merges two per-server entry lists by DN; a null list yields the other unchanged. The first
 * loopList pass puts each entry of listA, merged with its DN match in listB, into a new list; the
 * second walks listB against that new list, so entries only in listB are added and shared entries
 * are merged again with the first-pass result.
 */
public ArrayList returnComparedList(ArrayList listA, ArrayList listB, boolean maxValue )
{
	if(listB == null)
	{
		return listA;
	}
	
	if(listA == null)
	{
		return listB;
	}
	
	ArrayList compareList = new ArrayList();
	
	loopList(listA, listB, maxValue, compareList);
	// compareList is both the list searched and the list receiving results; loopList adds to it
	// only after its inner search for the current entry has finished.
	loopList(listB, compareList, maxValue, compareList);
		
	return compareList;
}

/**
 * For each entry of listA, clones it and looks for the first listB entry with an equal DN. With no
 * match the clone goes in unchanged; with a match the attributes are merged in two passes onto the
 * clone. Merging goes by attribute name and addElementToList keeps one element per name, so
 * several values of one attribute come out as a single value.
 */
public void loopList(ArrayList listA, ArrayList listB, boolean maxValue, ArrayList compareList)
{
	ReportsDO obj1 = null;
	ReportsDO obj2 = null;
	
	ReportsDO dirObj = null;
	
	Iterator iter = listA.iterator();
	
	while(iter.hasNext())
	{
		obj1 = (ReportsDO)iter.next();
		
		// The clone, not obj1, receives the merged attributes and goes into compareList.
		dirObj = (ReportsDO)obj1.clone();
		
		
		String dn = obj1.getDn();
		
		AdvLdapAttribute[] obj1Attribs = obj1.getAdvLdapAttributeArray();
		
		boolean found = false;
		
		Iterator iter2 = listB.iterator();
		
		obj2 = null;
		
		while(iter2.hasNext())
		{
			obj2 = (ReportsDO)iter2.next();
			
			// DN comparison is exact, so DNs differing only in letter case count as different
			// entries.
			if(obj2.getDn().equals(dn))
			{
				found = true;
				break;
			}
			
		}
		
		if(found)
		{
			AdvLdapAttribute[] obj2Attribs = obj2.getAdvLdapAttributeArray();
			
			AdvLdapAttribute tempAttrib = null;
			
			boolean attrFound = false;
			
			ArrayList outputList = new ArrayList();
			
			// First pass: each attribute of obj1 is paired with the first same-named attribute of
			// obj2.
			for(int i=0;i<obj1Attribs.length;i++)
			{
				attrFound = false;
				
				tempAttrib = (AdvLdapAttribute)obj1Attribs[i].clone(); 
				
				for(int j=0;j<obj2Attribs.length;j++)
				{
					if(obj1Attribs[i].attribute.equals(obj2Attribs[j].attribute))
					{
						try{
							// Both values must parse as long, or the string rules in the catch
							// apply. Example: lastLogon 100 on one server and 250 on the other
							// gives 250 with maxValue true and 100 with false.
							long obj1Value = Long.parseLong(obj1Attribs[i].value);
							long obj2Value = Long.parseLong(obj2Attribs[j].value);
							
							long tempValue = 0;
							
							if(maxValue)
							{
								if(obj1Value > obj2Value)
								{
									tempValue = obj1Value;
									
								}else{
									
									tempValue = obj2Value;
									
									
								}
								
							}else if(!maxValue)
							{
								
								
								if(obj1Value < obj2Value)
								{
									tempValue = obj1Value;
									
								}else{
									
									tempValue = obj2Value;
									
									
								}
								
							}
							
							// Any exception after this point, including one from the date
							// conversion, also lands in the catch, which recomputes the value from
							// the raw strings.
							tempAttrib.value = Long.toString(tempValue);
							
							String editor = CreateAttributeList.getValueEditorsForUnattendedExport(tempAttrib.attribute,connection,connectionSettings.connectionName);
							
							// For time attributes binaryValue is refilled from the merged value,
							// because processForAllAtributes formats a value as a date only when
							// binaryValue is non-empty.
							if(editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") || tempAttrib.attribute.equalsIgnoreCase("createTimeStamp") || tempAttrib.attribute.equalsIgnoreCase("modifyTimeStamp"))
							{
								
								String convertLdapDates = DateConverter.convertDates(tempAttrib.attribute,Long.toString(tempValue),false,true,null,connectionSettings.connectionName); 
								if(convertLdapDates != null)
								{
									tempAttrib.binaryValue = convertLdapDates.getBytes("UTF-8");
								}
							}
							
							addElementToList(outputList, tempAttrib);
							
						}catch(Exception ex)
						{
							if(tempAttrib.attribute.equals("lastLogon"))
							{
								ex.printStackTrace();
							}
							String obj1ValueStr = obj1Attribs[i].value;
							String obj2ValueStr = obj2Attribs[j].value;
							
							String tempValueStr = null;
							
							// Empty, null or the text null loses to the other side's value.
							if(obj1ValueStr == null || obj1ValueStr.equals("") || obj1ValueStr.equals("null"))
							{
								tempValueStr = obj2ValueStr;
							}else{
								if(obj2ValueStr == null || obj2ValueStr.equals("") || obj2ValueStr.equals("null"))
								{
									tempValueStr = obj1ValueStr;
								}else{
									
									
									// A zero gives way to a non-zero, non-empty value on the other
									// side: 0 against abc keeps abc whichever way maxValue is set.
									if((obj2ValueStr.equals("0")) && (obj1ValueStr != null && !obj1ValueStr.equals("") && !obj1ValueStr.equals(null) && !obj1ValueStr.equals("0")))
									{
										
										tempValueStr = obj1ValueStr;
										
									}else if((obj1ValueStr.equals("0")) && (obj2ValueStr != null && !obj2ValueStr.equals("") && !obj2ValueStr.equals(null) && !obj2ValueStr.equals("0")))
									{
										
										tempValueStr = obj2ValueStr;
										
									}else {
										// Example: abc against abd keeps abd with maxValue and abc
										// without it.
										if(maxValue)
										{
											
											// In this string fallback the maxValue branch keeps
											// the lexically larger string and the other branch
											// the smaller one.
											if(obj1ValueStr.compareTo(obj2ValueStr) >= 0)
											{
												tempValueStr = obj1ValueStr;
											}else{
												tempValueStr = obj2ValueStr;
											}
											
										}else if(!maxValue)
										{
											
											
											if(obj1ValueStr.compareTo(obj2ValueStr) <= 0)
											{
												tempValueStr = obj1ValueStr;
											}else{
												tempValueStr = obj2ValueStr;
											}
											
										}
										
									}
								}
							}
							
							tempAttrib.value = tempValueStr;
							
							addElementToList(outputList, tempAttrib);
							
						}
						
						
						// Only the first same-named attribute of obj2 takes part in this pairing.
						attrFound = true;
						break;
						
					}
					
				}
				
				// An attribute only obj1 has is kept, with binaryValue refreshed for time editors;
				// a conversion failure leaves binaryValue as it was.
				if(!attrFound)
				{
					
					String editor = CreateAttributeList.getValueEditorsForUnattendedExport(tempAttrib.attribute,connection,connectionSettings.connectionName);
					
					
					if(editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") || tempAttrib.attribute.equalsIgnoreCase("createTimeStamp") || tempAttrib.attribute.equalsIgnoreCase("modifyTimeStamp"))
					{
						try{
							
							String convertLdapDates = DateConverter.convertDates(tempAttrib.attribute,tempAttrib.value,false,true,null,connectionSettings.connectionName); 
							
							tempAttrib.binaryValue = convertLdapDates.getBytes("UTF-8");
							
						}catch(Exception e)
						{
							
						}
						
						
					}
					
					addElementToList(outputList, tempAttrib);
					
					
				}
			}
			
			// obj1Attribs now holds the first-pass result, so the second pass compares obj2 with
			// already merged values; outputList is not reset and keeps growing.
			obj1Attribs = new AdvLdapAttribute[outputList.size()];
			
			outputList.toArray(obj1Attribs);
			
			
			AdvLdapAttribute[] finalList = null;
		
				// Second pass: each obj2 attribute is merged with its first-pass counterpart, or
				// added if obj1 lacked it, and addElementToList folds it into the element already
				// in outputList.
				for(int i=0;i<obj2Attribs.length;i++)
				{
					attrFound = false;
					
					tempAttrib = (AdvLdapAttribute)obj2Attribs[i].clone(); 
					
					for(int j=0;j<obj1Attribs.length;j++)
					{
						if(obj2Attribs[i].attribute.equals(obj1Attribs[j].attribute))
						{
							
							try{
								long obj2Value = Long.parseLong(obj2Attribs[i].value);
								long obj1Value = Long.parseLong(obj1Attribs[j].value);
								
								long tempValue = 0;
								
								if(maxValue)
								{
									if(obj2Value > obj1Value)
									{
										tempValue = obj2Value;
										
									}else{
										
										
										tempValue = obj1Value;
									}
									
								}else if(!maxValue)
								{
									
									
									if(obj2Value < obj1Value)
									{
										tempValue = obj2Value;
										
									}else{
										
										
										tempValue = obj1Value;
									}
									
								}
								
								tempAttrib.value = Long.toString(tempValue);
								
								CreateAttributeList.getValueEditorsForUnattendedExport(tempAttrib.attribute,connection,connectionSettings.connectionName);
								
								addElementToList(outputList, tempAttrib);
								
							}catch(Exception ex)
							{
								if(tempAttrib.attribute.equals("lastLogon"))
								{
									ex.printStackTrace();
								}
								String obj2ValueStr = obj2Attribs[i].value;
								String obj1ValueStr = obj1Attribs[j].value;
								
								String tempValueStr = null;
								
								if(maxValue)
								{
									
									// Here the string fallback is plain lexical order, without the
									// empty, null and zero rules of the first pass.
									if(obj2ValueStr.compareTo(obj1ValueStr) >= 0)
									{
										tempValueStr = obj2ValueStr;
									}else{
										tempValueStr = obj1ValueStr;
									}
									
								}else if(!maxValue)
								{
									
									
									if(obj2ValueStr.compareTo(obj1ValueStr) <= 0)
									{
										tempValueStr = obj2ValueStr;
									}else{
										tempValueStr = obj1ValueStr;
									}
									
								}
								
								
								tempAttrib.value = tempValueStr;
								
								addElementToList(outputList, tempAttrib);
								
								
							}
							
							attrFound = true;
							break;
							
						}
						
					}
					
					// An attribute only obj2 has is added, with binaryValue refreshed for time
					// editors.
					if(!attrFound)
					{
						
						
						String editor = CreateAttributeList.getValueEditorsForUnattendedExport(tempAttrib.attribute,connection,connectionSettings.connectionName);
						
						if(editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") || tempAttrib.attribute.equalsIgnoreCase("createTimeStamp") || tempAttrib.attribute.equalsIgnoreCase("modifyTimeStamp"))
						{
							try{
								
								String convertLdapDates = DateConverter.convertDates(tempAttrib.attribute,tempAttrib.value,false,true,null,connectionSettings.connectionName); 
								
								tempAttrib.binaryValue = convertLdapDates.getBytes("UTF-8");
								
							}catch(Exception e)
							{
								
							}
						}
						addElementToList(outputList, tempAttrib);
						
					}
				}
				
				finalList = new AdvLdapAttribute[outputList.size()];
				
				outputList.toArray(finalList);
			
// Update the final attribute list
				dirObj.setAdvLdapAttributeArray(finalList);
			
		}
		
		// If compareList already holds an equal entry by ReportsDO.equals, it is removed so the
		// merged copy takes its place at the end of the list.
		if(compareList.contains(dirObj))
		{
			compareList.remove(dirObj);
		}
		
		compareList.add(dirObj);
		
	}
}

/**
 * Runs a paged search on the current connection and returns one ReportsDO per entry in the order
 * the server sends them. Unlike ChildListForReports it puts no entry count limit into the
 * constraints and returns a list.
 */
public ArrayList ChildListForReportsArrayList(String dn, int searchScope, String filter,
		String[] attribs, boolean attribsOnly) throws LDAPException {

	boolean wildCard = false;
	
	// The search counts as wildcard when the attribute array is empty or asks for * or
	// objectclass.
	if (attribs != null && attribs.length == 0)
		wildCard = true;
	else if(attribs != null){
			for (int i = 0; i < attribs.length; i++) {
			if (attribs[i].equals("*") || attribs[i].equalsIgnoreCase("objectclass")){
				wildCard = true;
				break;
			}
		}
	}
	
	// Otherwise objectclass is added to the request; ChildAttributeListForReport drops it again
	// for non-wildcard searches, so it never becomes a column.
	if (!wildCard) {
		ArrayList temsList = new ArrayList();
		for (int i = 0; i < attribs.length; i++) {
			temsList.add(attribs[i]);
		}
		temsList.add("objectclass");
		attribs = (String[]) temsList.toArray(new String[temsList.size()]);
	}
	
	
	ArrayList messageObjectArray = new ArrayList();
	
	searchResults  = null;
	
	// A copy of the connection's constraints is taken now and handed to
	// setConnectionConstraintUnattended after the last page.
	LDAPSearchConstraints backupCons = (LDAPSearchConstraints)connection.getSearchConstraints().clone();
	
	
	// Fetched again because the previous search method left the field null.
	pagedResultsControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
	
	do
	{
		
		// Each pass sends the control with the current cookie, so the server returns the next
		// page.
		searchResults = connection.search(dn, searchScope, filter, attribs,attribsOnly,CommonUtil.setConnectionConstraint(additionalControls, pagedResultsControl));
		
		while (searchResults.hasMore()) {
			String distName = "";
			try {
				
				LDAPEntry nextEntry = searchResults.next();
				
				AdvLdapAttribute[] attributes = null;
				attributes = ChildAttributeListForReport(nextEntry,wildCard);
				
				distName = nextEntry.getDN();
				
				ReportsDO repObj = new ReportsDO( distName, attributes,"", 0);
				
				messageObjectArray.add(repObj);
				
			} catch (LDAPException e) {
				
				// Per-entry errors do not end the loop; NO_SUCH_OBJECT is ignored and other errors
				// are printed only when checkIfActiveOrAdamDirectoryForUnattendedExport returns
				// false.
				if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT) {
					
				} else {
					if(!CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport())
					{
						e.printStackTrace();
					}
				}
			} 
		} // end searchResults.hasMore loop
		
		
		
		LDAPControl[] controls = searchResults.getResponseControls();
		
		
		// The cookie is cleared before the response is read, so a page without a paged-results
		// response leaves it null and ends the loop.
		if(pagedResultsControl != null)
		{
			pagedResultsControl.setCookie(null);
		}
		
		if(controls != null)
		{
			for (int i = 0; i < controls.length; i++){
				if (controls[i] instanceof LDAPPagedResultsResponse)
				{
					LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) controls[i];
					pagedResultsControl.setCookie(response.getCookie());
				}
			}
		}
		
		
	}
	while(pagedResultsControl != null && pagedResultsControl.getCookie() != null);
		// Reset after the last page so no cookie or control is left for the next caller.
		searchResults = null;
			if(pagedResultsControl != null)
			{
				pagedResultsControl.setCookie(null);
			}
		pagedResultsControl = null;
	
		CreateAttributeList.setConnectionConstraintUnattended(backupCons, connectionSettings, connection);
	
	return messageObjectArray;
	
}

/**
 * Keeps at most one element per attribute name in array: a new name is appended, while an existing
 * one is merged in place by ifElementExistCompareAndAddToList and attrib itself is not added.
 */
public void addElementToList(ArrayList array,AdvLdapAttribute attrib)
{
	boolean addElement = true;
	
	AdvLdapAttribute tempElement = null;
	Iterator iterator = array.iterator();
	
	while(iterator.hasNext())
	{
		tempElement = (AdvLdapAttribute)iterator.next();
		
		if(tempElement.attribute.equals(attrib.attribute))
		{
			ifElementExistCompareAndAddToList(array,attrib);
			addElement = false;
			break;
		}
	}
	
	if(addElement)
	{
		array.add(attrib);
	}
	
}


/**
 * Updates the first element with attrib's name in place, keeping the larger or smaller value as
 * takeMaxValue says. Both values must parse as long, otherwise lexical order decides. Example:
 * stored 12 and incoming 7 give 12 with takeMaxValue and 7 without; compared as strings, 12 would
 * sort below 7.
 */
public void ifElementExistCompareAndAddToList(ArrayList array,AdvLdapAttribute attrib)
{
	AdvLdapAttribute tempElement = null;
	Iterator iterator = array.iterator();
	
	while(iterator.hasNext())
	{
		tempElement = (AdvLdapAttribute)iterator.next();
		
		if(tempElement.attribute.equals(attrib.attribute))
		{
			try{
				
				long newValue = Long.parseLong(tempElement.value);
				long oldValue = Long.parseLong(attrib.value);
				
				long maxValue = 0;
				
				if(takeMaxValue)
				{
					
					if(newValue > oldValue)
					{
						maxValue = newValue;
					}else{
						maxValue = oldValue;
					}
					
				}else if(!takeMaxValue)
				{
					
					if(newValue < oldValue)
					{
						maxValue = newValue;
					}else{
						maxValue = oldValue;
					}
					
				}
				
				//now check what value attribute it is;
				tempElement.value = Long.toString(maxValue);
				
				// binaryValue is refreshed only when the stored element already had a non-empty
				// binaryValue and a time editor, keeping it in step with the new value.
				String editor = CreateAttributeList.getValueEditorsForUnattendedExport(tempElement.attribute,connection,connectionSettings.connectionName);
				
				if(tempElement.binaryValue != null && ((byte[])tempElement.binaryValue).length > 0 && (editor.equals("Generalized Time Editor") || editor.equals("AD Time Editor") || editor.equals("Unix Time Editor") || editor.equals("Nano 100 Editor") || tempElement.attribute.equalsIgnoreCase("createTimeStamp") || tempElement.attribute.equalsIgnoreCase("modifyTimeStamp")))
				{
					tempElement.binaryValue = DateConverter.convertDates(tempElement.attribute,Long.toString(maxValue),false,true,null,connectionSettings.connectionName).getBytes("UTF-8");
					
				}
				
				
				break;
				
			}catch(Exception e)
			{
				
				// Also reached when the date conversion above fails; by then tempElement.value
				// already holds the numeric result, which is compared again as a string.
				String newValueStr = tempElement.value;
				String oldValueStr = attrib.value;
				
				String maxValueStr = null;
				
				if(takeMaxValue)
				{
					
					if(newValueStr.compareTo(oldValueStr) >= 0)
					{
						maxValueStr = newValueStr;
					}else{
						maxValueStr = oldValueStr;
					}
					
					
				}else if(!takeMaxValue)
				{
					
					if(newValueStr.compareTo(oldValueStr) <= 0)
					{
						maxValueStr = newValueStr;
					}else{
						maxValueStr = oldValueStr;
					}
					
					
				}
				
				tempElement.value = maxValueStr;
				
				
				break;
				
			}
			
			
			
			
		}
	}
}

/**
 * Searches when no real base is given: with no configured base DN, every naming context from the
 * RootDSE is searched and the results joined in context order; with one, only that base DN. The
 * string checks read the searchBase field, so when baseDN is non-null and searchBase names a real
 * base, neither branch runs and the array is empty.
 */
public Object[] ChildListForNullParent(String baseDN, int searchScope, String filter,String[] attribs, boolean attribsOnly) throws LDAPException {
	
	
	ArrayList messageObjectArray = new ArrayList();
	
	if((baseDN == null || searchBase.equals("") || searchBase.equals("RootDSE")) && ((connectionSettings.baseDn == null) || (connectionSettings.baseDn.equals(""))))
	{
		Object[] temp = ChildListForRootDSE();
		
		
		
		for(int i=0;i<temp.length;i++)
		{
			Object[] finalItem = ChildListForReports(((LdapItem)temp[i]).getDn(),searchScope, filter, attribs,attribsOnly);
			
			for(int j=0;j<finalItem.length;j++)
			{
				messageObjectArray.add(finalItem[j]);
			}
			
		}
		
	}
	else if(baseDN == null || searchBase.equals("") || searchBase.equals("RootDSE"))
	{
		// With a configured base DN, that base DN is searched.
		messageObjectArray.addAll(Arrays.asList(ChildListForReports(connectionSettings.baseDn, searchScope, filter, attribs, attribsOnly)));
	}
	
	ReportsDO[] messageObjectArray2 = new ReportsDO[messageObjectArray.size()];
	
	messageObjectArray.toArray(messageObjectArray2);
	
	return messageObjectArray2;
}

/**
 * Same choice of bases as ChildListForNullParent, returning the list itself for the per-server
 * merge.
 */
public ArrayList ChildListForNullParentArrayList(String baseDN, int searchScope, String filter,String[] attribs, boolean attribsOnly) throws LDAPException {
	
	
	ArrayList messageObjectArray = new ArrayList();
	
	if((baseDN == null || searchBase.equals("") || searchBase.equals("RootDSE")) && ((connectionSettings.baseDn == null) || (connectionSettings.baseDn.equals(""))))
	{
		Object[] temp = ChildListForRootDSE();
		
		
		
		for(int i=0;i<temp.length;i++)
		{
			Object[] finalItem = ChildListForReports(((LdapItem)temp[i]).getDn(),searchScope, filter, attribs,attribsOnly);
			
			for(int j=0;j<finalItem.length;j++)
			{
				messageObjectArray.add(finalItem[j]);
			}
			
		}
		
	}
	else if(baseDN == null || searchBase.equals("") || searchBase.equals("RootDSE"))
	{
		// With a configured base DN, that base DN is searched.
		messageObjectArray.addAll(Arrays.asList(ChildListForReports(connectionSettings.baseDn, searchScope, filter, attribs, attribsOnly)));
	}
	
	
	return messageObjectArray;
}

/**
 * Paged search like ChildListForReportsArrayList, but the constraints also carry the entry count
 * limit from connectionSettings, which must be a decimal integer string, and errors other than
 * NO_SUCH_OBJECT are dropped without printing.
 */
public Object[] ChildListForReports(String dn, int searchScope, String filter,
		String[] attribs, boolean attribsOnly) throws LDAPException {

	boolean wildCard = false;
	
	if (attribs != null && attribs.length == 0)
		wildCard = true;
	else if(attribs != null){
			for (int i = 0; i < attribs.length; i++) {
			if (attribs[i].equals("*") || attribs[i].equalsIgnoreCase("objectclass")){
				wildCard = true;
				break;
			}
		}
	}
	
	if (!wildCard) {
		ArrayList temsList = new ArrayList();
		for (int i = 0; i < attribs.length; i++) {
			temsList.add(attribs[i]);
		}
		temsList.add("objectclass");
		attribs = (String[]) temsList.toArray(new String[temsList.size()]);
	}
	
	
	ArrayList messageObjectArray = new ArrayList();
	
	searchResults  = null;
	
	LDAPSearchConstraints backupCons = (LDAPSearchConstraints)connection.getSearchConstraints().clone();
	
	
	pagedResultsControl = CreateAttributeList.checkIfEdirectoryForUnattendedExport() ? null : AdvLdapMainApp.getPrc();
	
	do
	{
		
		searchResults = connection.search(dn, searchScope, filter, attribs,attribsOnly,CreateAttributeList.setConnectionConstraint(Integer.parseInt(connectionSettings.getEntryCountLimit()),additionalControls, pagedResultsControl));
		
		while (searchResults.hasMore()) {
			String distName = "";
			try {
				
				LDAPEntry nextEntry = searchResults.next();
				
				AdvLdapAttribute[] attributes = null;
				attributes = ChildAttributeListForReport(nextEntry,wildCard);
				
				distName = nextEntry.getDN();
				
				ReportsDO repObj = new ReportsDO( distName, attributes,"", 0);
				
				messageObjectArray.add(repObj);
				
			} catch (LDAPException e) {
				
				if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT) {
					
				} else {
					CreateAttributeList.checkIfActiveOrAdamDirectoryForUnattendedExport();
				}
			} 
		} // end searchResults.hasMore loop
		
		
		
		LDAPControl[] controls = searchResults.getResponseControls();
		
		
		if(pagedResultsControl != null)
		{
			pagedResultsControl.setCookie(null);
		}
		
		if(controls != null)
		{
			for (int i = 0; i < controls.length; i++){
				if (controls[i] instanceof LDAPPagedResultsResponse)
				{
					LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) controls[i];
					pagedResultsControl.setCookie(response.getCookie());
				}
			}
		}
		
		
	}
	while(pagedResultsControl != null && pagedResultsControl.getCookie() != null);
		searchResults = null;
			if(pagedResultsControl != null)
			{
				pagedResultsControl.setCookie(null);
			}
		pagedResultsControl = null;
	
		CreateAttributeList.setConnectionConstraintUnattended(backupCons, connectionSettings, connection);
	
	ReportsDO[] messageObjectArray2 = new ReportsDO[messageObjectArray.size()];
	
	messageObjectArray.toArray(messageObjectArray2);
	
	return messageObjectArray2;
	
}

/**
 * Reads the namingContexts values from the RootDSE, sorts them by LdapItem's ordering and caches
 * them. The cache is not tied to a connection, so later calls against other servers reuse the list
 * from the first server asked.
 */
public Object[] ChildListForRootDSE() throws LDAPException {
	
	if(rootDSEList != null)
	{
		return rootDSEList;
	}
	
	ArrayList tempList = new ArrayList();
	
	String[] attribs = new String[2];
	attribs[0] = "*";
	attribs[1] = "+";
	
	
	// A base-scope search of the empty DN returns only the RootDSE entry; * and + ask for user and
	// operational attributes.
	searchResults = connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", attribs, false);
	
	while (searchResults.hasMore()) {
		try {
			LDAPEntry nextEntry = searchResults.next();
			LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
			Iterator allAttributes = attributeSet.iterator();
			
			
			
			while (allAttributes.hasNext()) {
				LDAPAttribute attribute = (LDAPAttribute) allAttributes
						.next();
				String attributeName = attribute.getName();
				
				
				if(attributeName.equalsIgnoreCase("namingcontexts"))
				{
					Enumeration valuesEnum = attribute.getStringValues();
					
					while (valuesEnum.hasMoreElements()) {
						
						String values = valuesEnum.nextElement().toString();
						
						LdapItem item = new LdapItem("",values);
						
						tempList.add(item);
						
					}
					
				}
			
			}// end attribute loop
		} catch (LDAPException e) {
			
			e.getResultCode();
			e.printStackTrace();
			
		}
	} // while-loop
	
	searchResults = null;
	
	Collections.sort(tempList);
	
	rootDSEList = tempList.toArray();
	
	return rootDSEList;
}

/**
 * Turns one entry into attribute objects: a dn pseudo-attribute, then one object per value of each
 * attribute. The text depends on the editor: password bytes as UTF-8, SID and GUID through
 * SidGuidConverter, other binary editors as {Binary Data}, booleans normalised, everything else as
 * UTF-8 with any date conversion kept in binaryValue. The final sort uses AdvLdapAttribute's own
 * ordering, so dn need not stay first.
 */
public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry nextEntry,boolean wildCard) {
	
	ArrayList childList = new ArrayList();
	LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
	Iterator allAttributes = attributeSet.iterator();
	
	
	AdvLdapAttribute aAttrib = new AdvLdapAttribute("dn", nextEntry.getDN(),true,"AAACdn");
	
	childList.add(aAttrib);
	
	while (allAttributes.hasNext()) {
		LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
		String attributeName = attribute.getName();
		
		// For non-wildcard searches objectclass was only added by the search method, so it is
		// skipped here.
		if(!wildCard && attributeName.equalsIgnoreCase("objectclass"))
		{
			continue;
		}
		
		String editor = CreateAttributeList.getValueEditorsForUnattendedExport(attributeName,connection,connectionSettings.connectionName);
		
		boolean hasMoreValues= false;
		
		
		int count = 0;
		
		
		Enumeration valuesEnum = attribute.getByteValues();
		
		if (valuesEnum != null) {
			while (valuesEnum.hasMoreElements()) {
				
				
				
				String attributeValue = null;
				byte[] binaryValue = null;
				int binaryLength = 0;
				
				byte[] values = (byte[]) valuesEnum.nextElement();
				
				// hasMoreValues turns true at the first value that has a successor and stays true,
				// so every object of a two- or three-valued attribute gets true and a single value
				// gets false.
				if(!hasMoreValues)
				{
					hasMoreValues = valuesEnum.hasMoreElements();
				}
				
				//Now check which editor it is
				
				if(values != null)
				{
					binaryLength = values.length;
				}
				
				if (editor.equals("Password Editor") || editor.equals("AD GUID Editor") || editor.equals("AD SID Editor") || editor.equals("Certificate Editor") ||  editor.equals("File/Hex Dialog") ||  editor.equals("Image Editor")) {
					
					if (editor.equals("Password Editor")) {
						
						try {
							attributeValue =  new String(values,"UTF-8");
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						
					} else if (editor.equals("AD SID Editor") || editor.equals("AD GUID Editor")) {
						
							try {
								if (values != null && values.length > 0 && editor.equals("AD SID Editor"))
									attributeValue = SidGuidConverter.getSIDasStringOfBytes(values);
								else if (values != null && values.length > 0 && editor.equals("AD GUID Editor"))
									attributeValue = SidGuidConverter.guidToString(values,true);
							} catch (Exception e) {
								e.printStackTrace();
							}
							
					} else {
						attributeValue = "{Binary Data}";
					}
					
					binaryValue = values;
				} else if (editor.equals("Boolean Editor")) {
					
					try {
						attributeValue = new String(values,"UTF-8");
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if (attributeValue == null || attributeValue.equals(""))
						attributeValue = "";
					
					// Case is normalised, so true becomes TRUE; other text is kept as read.
					if (attributeValue.equalsIgnoreCase("TRUE"))
						attributeValue = "TRUE";
					if (attributeValue.equalsIgnoreCase("FALSE"))
						attributeValue = "FALSE";
					
					
					binaryValue = values;
					
				} else {
					
					try {
						attributeValue = new String(values, "UTF-8");
						
						// When DateConverter returns text, its bytes become binaryValue, which
						// later marks the value for date formatting; attributeValue keeps the raw
						// text.
						String converted = DateConverter.convertDates(attributeName,attributeValue,false,true,null,connectionSettings.connectionName);
						
						if(converted != null)
						{try{
							binaryValue = converted.getBytes();
							}catch(Exception e)
							{
								binaryValue = converted.getBytes();
							}
							
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			
				String uniqueIdentifier = attributeName;
				
				// Values after the first get a uniqueIdentifier made of the name, _$%$_ and
				// SortedStringsAndNumbers.getString(count), so values of one attribute stay
				// distinct.
				if(count > 0)
				{
					uniqueIdentifier = attributeName + "_$%$_" + SortedStringsAndNumbers.getString(count);
				}
				
				AdvLdapAttribute attrib = new AdvLdapAttribute(attributeName,
						attributeValue,false,"",binaryValue,binaryLength,hasMoreValues,uniqueIdentifier);
				
				
				childList.add(attrib);
				count++;
			} //end while
		} //end if
	}
	
	
	
	AdvLdapAttribute[] attributeArray = new AdvLdapAttribute[childList.size()];
	
	for (int i = 0; i < childList.size(); i++) {
		attributeArray[i] = (AdvLdapAttribute) childList.get(i);
	}
	
	Arrays.sort(attributeArray);
	
	return attributeArray;
	
	
}
/**
 * Builds dcListForAD once: reads configurationNamingContext from the RootDSE, finds nTDSDSA
 * entries under it, reduces each DN to a name later used as a host name, adds the label and sorts.
 * Any exception leaves only the label, so both list builders take their single-server path.
 */
public String[] ChildListForADDC() {
	try {
		
		if(dcListForAD == null)
		{
			ArrayList tempList = new ArrayList();
			
			String[] attribs = new String[2];
			attribs[0] = "*";
			attribs[1] = "+";
			
			LDAPSearchResults results = connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", attribs, false);
			
			while (results.hasMore()) {
				try {
					LDAPEntry nextEntry = results.next();
					LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
					Iterator allAttributes = attributeSet.iterator();
					
					
					
					while (allAttributes.hasNext()) {
						LDAPAttribute attribute = (LDAPAttribute) allAttributes
								.next();
						String attributeName = attribute.getName();
						
						
						if(attributeName.equalsIgnoreCase("configurationNamingContext"))
						{
							Enumeration valuesEnum = attribute.getStringValues();
							
							while (valuesEnum.hasMoreElements()) {
								
								String values = valuesEnum.nextElement().toString();
								
								LdapItem item = new LdapItem("",values);
								
								tempList.add(item);
								
							}
							
						}
					
					}// end attribute loop
				} catch (LDAPException e) {
					
					e.printStackTrace();
				}
			} // while-loop
			
			
			ArrayList dcListForAD2 = new ArrayList();
			
			dcListForAD2.add("--Domain Controllers--");
			
			
			for(int i=0;i<tempList.size();i++)
			{
				// Each configuration context is searched over its whole subtree for nTDSDSA
				// objects.
				Object[] finalItem = CreateAttributeList.LdapItemChildListUnattended(((LdapItem)tempList.get(i)).dn,LDAPConnection.SCOPE_SUB,"(objectClass=nTDSDSA)",adDCAttr,true,additionalControls,connection,connectionSettings);
				
				for(int j=0;j<finalItem.length;j++)
				{
					String tempAttrib = "";
					
					// The three helpers cut each result DN down to one value; that value is what
					// the per-server loops set as the host name.
					tempAttrib =  CreateAttributeList.subStringParentDn(((LdapItem)finalItem[j]).dn);
					tempAttrib =  CreateAttributeList.subStringFirstPart(tempAttrib);
					tempAttrib = CreateAttributeList.getRDNValue(tempAttrib);
					dcListForAD2.add(tempAttrib);
					
				}
				
			}
			

			// The label is sorted too and normally ends up first, because '-' sorts before digits
			// and letters.
			Collections.sort(dcListForAD2);
			
			dcListForAD = new String[dcListForAD2.size()];
			
			dcListForAD = (String[])dcListForAD2.toArray(dcListForAD);
			
		}
		
		
	}catch(Exception e)
	{
		e.printStackTrace();
		dcListForAD = new String[1];
		dcListForAD[0] = "--Domain Controllers--";
	}
	
	
	return dcListForAD;
}

/**
 * Counts double-quote characters. An odd count means a quoted value is still open: a raw line "a
 * holds 1 quote, so the next line is joined; doubled inner quotes add 2 and keep the parity.
 */
private static int countQuotes(String text) {
	int count = 0;
	for (int i = 0; i < text.length(); i++)
		if (text.charAt(i) == '"')
			count++;
	return count;
}

/*
 * Rethrows a checked exception without declaring it
 */
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// The cast to T is unchecked and erased, so the original exception is thrown as is; the
	// RuntimeException return type only lets callers write throw sneakyThrow(ex), and the method
	// never returns normally.
	throw (T) thrown;
}


}
