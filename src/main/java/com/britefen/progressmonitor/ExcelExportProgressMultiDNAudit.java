/*
 * Exports LDAP search results to an Excel workbook through Apache POI, and reports progress on SWT
 * widgets while a background thread does the work. The constructor stores the export settings and
 * starts that thread. beforeOperations must run first: it opens the output file, the workbook and
 * the sheet. processForAllAtributes then writes one data row per ReportsDO, and doAfter writes the
 * header row, saves the workbook and releases everything through closeAll. When the shared browser
 * knows more than two domain controllers, each one is searched in turn and the results are merged
 * per DN by returnComparedList. That merge keeps the larger or the smaller value, as preferLarger
 * selects. During those per-controller searches, the static AdvLdapMainApp.currentAdvLdapBrowser
 * has its conn and connectionDO swapped, and they are restored afterwards.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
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
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;

import java.awt.Color;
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

public class ExcelExportProgressMultiDNAudit
{
	/**
	 * Searches stop taking entries once this bar is disposed, and the root DSE cache is only
	 * filled while it is alive.
	 */
	public ProgressBar parentProgressBar = null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection;
	private BufferedWriter writer;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Set in the constructor to the connection's entry count limit plus 10.
	 */
	int entryLimit = 10;
	Shell shell;
	/**
	 * Appears in progress messages and in row status text; nothing in this class changes it.
	 */
	int processedCount = 0;
	/**
	 * Holds the cell text for the current row, keyed by lower-cased attribute name, and is cleared
	 * at the start of each row.
	 */
	private HashMap attributeValues = new HashMap();
	/**
	 * Gives the column order: a column's list index is its cell index. New attributes are appended
	 * as rows are processed, so the header can only be complete once every row is written.
	 */
	private ArrayList columnNames = new ArrayList();
	/**
	 * Starts at 1 because row 0 is kept for the header, which doAfter writes last.
	 */
	private int rowIndex = 1;
	/**
	 * When false, the "dn" pseudo-attribute is left out of the exported rows.
	 */
	private boolean exportDn = false;
	public JndiLdapConnection jndiLdapConnection;
	boolean active;

	public LDAPMessage msg;
	PageObject pageObject;
	LDAPSearchResults searchResults;
	String pendingValue;
	/**
	 * Paged-results control shared by the search loops. Its cookie decides whether another page is
	 * requested.
	 */
	LDAPPagedResultsControl pagedControl ;
	/**
	 * Per column, keeps the shortest non-empty cell length seen so far (see the comparison in
	 * processForAllAtributes).
	 */
	public HashMap lengthMap = new HashMap();
	public String []additionalControls;
	AuditExportDialogPdf exportDialog;
	
	int pendingCount ;
	/**
	 * Largest number of attributes returned for any single entry during the searches.
	 */
	private int maxAttributeCount;
	
	public String searchBase;
	Label statusLabel;
	private boolean attributeListFlag;
	boolean workerFlag;
	/**
	 * Merge rule for values of the same attribute coming from different controllers: true keeps
	 * the larger value, false keeps the smaller one.
	 */
	private boolean preferLarger = false;
	
	/**
	 * TITLE and SUBJECT are replaced by the constructor's title and subject arguments.
	 */
	public String TITLE = "All Groups & Their Direct And Indirect Members (Nested)"; 
	public String AUTHOR = AdvLdapMainApp.shellHeading;
	public String SUBJECT = "Nested Members" ;
	public String KEYWORD = ""; 
	public String CREATOR = AdvLdapMainApp.shellHeading;

	ProgressBar progressBar;
	/**
	 * Created from Display.getCurrent(), so the constructor is expected to run on the SWT
	 * user-interface thread, where that call returns a display.
	 */
	private GC graphicsContext;
	private HSSFWorkbook workbook = null;
	private HSSFSheet sheet      = null;
	private FileOutputStream outputStream = null;
	private HSSFRow currentRow = null;
	private HSSFCell currentCell = null;
	private HSSFCellStyle cellStyle;
	private HSSFCellStyle headerStyle;
	private HSSFFont boldFont;

	String sourceName;
	Label progressLabel;
	Object []cachedRows = null;
	
	boolean exportFlagP = false;
	boolean exportFlagQ = false;
	boolean exportFlagR = false;
	boolean exportFlagS = false;
	boolean exportFlagT = false;
	boolean exportFlagU = false;
	boolean exportFlagV = false;
	boolean exportFlagW = false;

	public ExcelExportProgressMultiDNAudit(Object pageObj2, ConnectionDO connectionDO, Shell shell, final AdvLdapBrowser advLdapBrowser ,  boolean exportDnFlag, String []additionalControls, final String sourceName, final boolean attributeListFlag, final ProgressBar parentProgressBar, final Label statusLabel, boolean workerFlag, AuditExportDialogPdf exportDialog, final int pendingCount , final ProgressBar progressBar, final String dn , final Label progressLabel , String title , String subject , boolean preferLarger, boolean exportFlagP, boolean exportFlagQ, boolean exportFlagR, boolean exportFlagS, boolean exportFlagT, boolean exportFlagU, boolean exportFlagV, boolean exportFlagW) 
	{
		// Touches the file singleton before any of its static settings are read during the export.
		ReadWriteFileSingleton.instance();
		pagedControl = AdvLdapMainApp.getPrc();
		new ArrayList();
		new ArrayList();
		new ArrayList();
		this.connectionDO = connectionDO;
		
		this.TITLE = title;
		this.SUBJECT = subject;
		
		this.shell = shell;
		this.advLdapBrowser= advLdapBrowser;
		this.parentProgressBar = parentProgressBar;
		// This GC is passed to the attribute builders for every entry read by the searches.
		graphicsContext = new GC(Display.getCurrent());
		this.preferLarger = preferLarger;
		
		this.connectionDO = connectionDO;
		this.shell = shell;
		this.progressLabel = progressLabel;
		this.active = true;
		this.workerFlag = workerFlag;
		this.progressBar = progressBar;
		this.sourceName = dn;
		this.statusLabel = statusLabel;
		// pageObj2 must be a PageObject, or this cast throws ClassCastException; its search base
		// decides the branch taken in ChildListForNullParent.
		this.pageObject = (PageObject)pageObj2;
		this.searchBase = this.pageObject.getSearchBase();
		
		this.exportDialog = exportDialog;
		this.attributeListFlag = attributeListFlag;
		this.additionalControls = additionalControls;
		// The limit must be numeric, or parseInt throws and the export never starts. For example,
		// a limit of "1000" gives entryLimit 1010.
		entryLimit = (Integer.parseInt(connectionDO.getEntryCountLimit()) ) + 10;
		

		exportDn = connectionDO.isExportDN();
		this.exportFlagP = exportFlagP;
		this.exportFlagQ = exportFlagQ;
		this.exportFlagR = exportFlagR;
		this.exportFlagS = exportFlagS;
		this.exportFlagT = exportFlagT;
		this.exportFlagU = exportFlagU;
		this.exportFlagV = exportFlagV;
		this.exportFlagW = exportFlagW;
		
		
		// The worker thread is started last, so every field above is assigned before it can read
		// this object.
		createContents();
	}

	/**
	 * Starts the export on a background thread.
	 */
	protected void createContents(){
		 
		Color disabledColor = new Color(233, 237, 246);
		Color enabledColor = new Color(155, 155, 155);

		// The runnable receives this instance and works off the UI thread; any widget change must
		// go back through the asyncExec or syncExec helpers below.
		Runnable operation = new ExcelExportProgressMultiDNAuditExportRunnable(this);
		Thread thread;
		thread = new Thread(operation);
		thread.start();
	}

	/**
	 * Runs one search on each known domain controller except the first and merges the results by
	 * DN. Merged entries are numbered 1..n. With two or fewer controllers, it runs one search on
	 * the current connection instead. Any unexpected exception restores the browser's connection
	 * and returns null.
	 */
	public  Object[] createListForReports(String base, int scope, String filter, String []attributeNames, boolean typesOnly)
	{
		LDAPConnection savedConnection = null;
		ConnectionDO savedConnectionDO = null;
		try
		{
				// Keeps a copy of the browser's connection, so it can be put back after the
				// connection is swapped to each controller.
				savedConnection = (LDAPConnection) AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
				AdvLdapConnection advLdapConnection = new AdvLdapConnection();
				savedConnectionDO = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
				// A clone takes the place of the saved ConnectionDO, so the setHostName calls
				// below change only the clone and the saved settings survive.
				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = savedConnectionDO.clone();
				
				// Index 0 is never searched, because the loop starts at 1. For example, three
				// controllers lead to searches on entries 1 and 2.
				if(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)
				{
					ArrayList dcListReports = new ArrayList();
					//START -: Search for All RDC's except the one used for connection
					for (int countDC = 1; countDC < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; countDC++)
					{
						// Cancelling restores the saved connection at once. Lists already gathered
						// are still merged below.
						if(this.exportDialog.workerCancelled)
						{
							AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = savedConnectionDO;
							AdvLdapMainApp.currentAdvLdapBrowser.conn = savedConnection;
							break;
						}
						else
						{
							updateProgressBarForMultiDCConnection(countDC, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]);
							// Controllers recorded earlier as not responding are skipped without a
							// connection attempt.
							if(!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]))
							{
								AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]);
								
								try
								{
									// Connects to this controller and makes it the browser's
									// current connection for the search that follows.
									AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO, false, null, false, false);
									updateProgressBarDisconnectForMultiDCConnection(countDC, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]);

									// Each controller's raw list is kept separately; merging
									// happens only after every controller has been visited.
									ArrayList dcSerachResult = ChildListForReportsArrayList(base, scope, filter,  attributeNames, typesOnly); 
									dcListReports.add(dcSerachResult);
									
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
									AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
								 
								}
								catch (LDAPException e)
								{
									// Only a connect error marks the controller as not responding,
									// so later exports skip it. Any other LDAP error just leaves
									// this controller out of the merge.
									if(e.getResultCode() == LDAPException.CONNECT_ERROR)
									{
										if(!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]))
										{
											AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]);
										}
									}
									if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
									{
										AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
										AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
									}
									e.printStackTrace();
								}
								finally
								{
									// After a successful search conn is already null, so this only
									// disconnects when an error left a connection open.
									if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
									{
										AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
									}
								}
							}
						}
						
					}
					// Puts the user's original connection and settings back before merging,
					// whatever happened per controller.
					AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = savedConnectionDO;
					AdvLdapMainApp.currentAdvLdapBrowser.conn = savedConnection;
					
					//END -: Search for All DC's except the one used for connection
					
					
					//START: Compare Other DC results with superList
					ArrayList listReports= null;
					
					// Folds the lists together. The first list becomes the accumulator unchanged,
					// and each later list is merged into it.
					Iterator iterator = dcListReports.iterator();

					while (iterator.hasNext()) 
					{
						ArrayList tempList = (ArrayList)iterator.next();
						listReports = returnComparedList(tempList, listReports, preferLarger);
					}
					
					//START: (For Multi DC Connection) Assign unique entry numbers to reports items
	
					Iterator iteratorReports = listReports.iterator();
	
					// Entries from the merged lists are renumbered from 1 in merged order. If no
					// controller produced a list, listReports is still null here, and the catch
					// below restores the connection and returns null.
					int entryNumber = 1;
					while (iteratorReports.hasNext()) 
					{
						ReportsDO reportsDO = (ReportsDO) iteratorReports.next() ;
						reportsDO.setNumber(entryNumber++);
					}
					
					//START: (For Multi DC Connection) Convert ArrayList to Simple Object Array
					ReportsDO []reportsDOObjects = new ReportsDO[listReports.size()];
					listReports.toArray(reportsDOObjects);
					return reportsDOObjects;
					
				}
				else
				{
					// A single controller needs no merging, so the plain paged search result is
					// returned as is.
					return ChildListForReports(base, scope, filter,  attributeNames, typesOnly);
				}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// savedConnectionDO is null only if the failure happened before the browser's settings
			// were swapped, and then there is nothing to restore.
			if(savedConnectionDO != null)
			{
				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = savedConnectionDO;
				AdvLdapMainApp.currentAdvLdapBrowser.conn = savedConnection;
			}
			return null;
		}
	}
	
	/**
	 * Opens the export file, then builds the workbook, the wrap-text cell and header styles with a
	 * bold header font, and the "Export" sheet. Any failure is shown in a dialog, and the sheet
	 * may then remain null.
	 */
	public void beforeOperations()
	{
		try 
		{
			writer = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
			outputStream = new FileOutputStream(connectionDO.getExportFileName());
			workbook = new HSSFWorkbook();
			cellStyle = workbook.createCellStyle();
			cellStyle.setWrapText(true);
			headerStyle = workbook.createCellStyle();
			headerStyle.setWrapText(true);
			boldFont = workbook.createFont();
			boldFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			headerStyle.setFont(boldFont);
			ReadWriteFileSingleton.getExcelSeprateByNewLine(advLdapBrowser.connectionName);
			sheet = workbook.createSheet("Export");
		
			// columnNames is handed to CommonUtil.setAttributeList here, before any data row is
			// written.
			CommonUtil.setAttributeList(exportDn, columnNames , active, pageObject, attributeListFlag, connectionDO);
		} 
		catch(FileNotFoundException fileNotFoundException)
		{
			
			displayError(fileNotFoundException, "Error Occured");
			return;
		
		}catch (Exception exception)
		{
			displayError(exception, "Error Occured");
			return;
		}
	}
	
	
	/**
	 * existDialog only selects this overload, which uses the ShowError runnable. syncExec blocks
	 * the worker thread until that runnable finishes on the UI thread.
	 */
	public void displayError(final Exception e , final String heading, boolean existDialog)
	{
		e.printStackTrace();
		Display.getDefault().syncExec(new ExcelExportProgressMultiDNAuditShowErrorRunnable(this, e, heading));
	}
	/**
	 * Prints the trace, then blocks the worker until the DisplayError runnable has run on the UI
	 * thread.
	 */
	public void displayError(final Exception e , final String heading)
	{
		e.printStackTrace();
		Display.getDefault().syncExec(new ExcelExportProgressMultiDNAuditDisplayErrorRunnable(this, e, heading));
	}
	/**
	 * Same blocking pattern as displayError, but it uses the runnable whose name says the dialog
	 * stays open.
	 */
	public void displayErrorNoClose(final Exception e , final String heading)
	{
		e.printStackTrace();
		Display.getDefault().syncExec(new ExcelExportProgressMultiDNAuditDisplayErrorNoCloseRunnable(this, e, heading));
	}
	/**
	 * Writes the header row into row 0 only now, because columnNames may have grown with each data
	 * row. It then saves and closes the workbook. If the shell is already disposed, nothing is
	 * saved, but the finally block still releases every resource.
	 */
	public void doAfter()
	{
		try 
		{
			if(!shell.isDisposed())
			{
				// Runs synchronously, so the finalizing UI update is done before the file is
				// written.
				shell.getDisplay().syncExec(new ExcelExportProgressMultiDNAuditFinalizingRunnable(this));
				
				currentRow = sheet.createRow((short)0);
				for (int i=0;i<columnNames.size();i++)
				{
					currentCell = currentRow.createCell((short) i);
					currentCell.setCellStyle(headerStyle);
					currentCell.setCellValue(columnNames.get(i).toString());
					// Each header column is auto-sized after its label is set, so the width
					// accounts for the bold header text.
					sheet.autoSizeColumn(currentCell.getCellNum());
				}
				workbook.write(outputStream);
				outputStream.close();
				outputStream = null;
				workbook = null;
				//Closing the file writer
				writer.close();
				writer = null;
			}
		
		}
		catch(BufferOverflowException bufferOverflowException)
		{
			// Character-encoding failures while writing are wrapped with an explanatory message
			// and shown through the three-argument displayError overload.
			displayError(new Exception("Unable to convert some characters while exporting the records - "+bufferOverflowException.getMessage(), bufferOverflowException), "Unable to create Excel file", true);
		}
		catch(CoderMalfunctionError cme) {
			displayError(new Exception("Unable to convert some characters while exporting the records - "+cme.getMessage(), cme), "Unable to create Excel file", true);
		}
		catch(Exception exception)
		{
			displayError(exception, "Error Occured");
		}
		finally
		{
				// Runs after success and failure alike, so the output stream is closed even when
				// workbook.write threw.
				try
				{
					if(outputStream != null)
						outputStream.close();
					outputStream = null;
				}
				catch(Exception exception)
				{
					
				}
				currentRow = null;
				currentCell = null;
			sheet = null;
			workbook = null;
			closeAll();
		}
	}
	
	/**
	 * Can be called more than once, since each resource is checked for null before closing.
	 * Because columnNames and lengthMap are nulled at the end, this instance cannot write rows
	 * afterwards.
	 */
	public void closeAll() 
	{	
		try {
			if(writer!=null)
				writer.close();
			writer = null;
			try
			{
				if(outputStream != null)
					outputStream.close();
				outputStream = null;
			}
			catch(Exception exception)
			{
				
			}
			currentRow = null;
			currentCell = null;
			sheet = null;
			workbook = null;
			boldFont = null;
			cellStyle = null;
		} catch (Exception e) {
		}
	
		
		columnNames = null;
		lengthMap = null;		 
	}

	/**
	 * Turns one entry into the next sheet row. Values of repeated attributes are collected into
	 * attributeValues, unseen attribute names become new columns, and then a cell is written for
	 * every column known so far. Returns a status line with processedCount and the entry's DN.
	 */
	public String processForAllAtributes(ReportsDO reportsDO)
	{
		attributeValues.clear();
		AdvLdapAttribute []advLdapAttributeArray = reportsDO.getAdvLdapAttributeArray();
		for(int counter = 0; counter<advLdapAttributeArray.length;counter++)
		{
			// "dn" is compared without case. An attribute with a null name passes this check.
			if(exportDn || (advLdapAttributeArray[counter].attribute == null ||
					!advLdapAttributeArray[counter].attribute.equalsIgnoreCase("dn")))
					
			{
				
				String entryEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttributeArray[counter].attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				String attributeValue;
				// Only attributes that have non-empty binary data and a time editor, or that are
				// named createTimeStamp or modifyTimeStamp, go through date conversion. A failed
				// conversion leaves the cell empty.
				if(	(advLdapAttributeArray[counter].binaryValue != null &&	((byte[]) advLdapAttributeArray[counter].binaryValue).length > 0 && (entryEditor.equals("Generalized Time Editor") || entryEditor.equals("AD Time Editor") ||
							entryEditor.equals("Unix Time Editor") || 
							entryEditor.equals("Nano 100 Editor") || 
							advLdapAttributeArray[counter].attribute.equalsIgnoreCase("createTimeStamp") ||
							advLdapAttributeArray[counter].attribute.equalsIgnoreCase("modifyTimeStamp"))))
				{
					try 
					{
						attributeValue = DateConverter.convertDates(advLdapAttributeArray[counter].attribute , advLdapAttributeArray[counter].value, true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
						attributeValue = "";
					}
				}
				else
				{
					attributeValue = advLdapAttributeArray[counter].value;
				}
				
				// The values of a multi-valued attribute share one cell, split by a newline or "|"
				// as the connection's setting asks.
				Object previousValue = attributeValues.get(advLdapAttributeArray[counter].attribute.toLowerCase());
				// For example, a previous value "a" followed by "b" becomes "a\nb" or "a|b". A new
				// empty value keeps the previous text unchanged.
				if(previousValue != null && !previousValue.equals(""))
					attributeValue = (attributeValue == null || attributeValue.equals("")) ? previousValue.toString() : previousValue + (ReadWriteFileSingleton.getExcelSeprateByNewLine(advLdapBrowser.connectionName) ? "\n" : "|") + attributeValue;
				attributeValues .put(advLdapAttributeArray[counter].attribute.toLowerCase(),attributeValue);
				// Columns appear in the order their attributes are first met across all rows.
				if(!columnNames.contains(advLdapAttributeArray[counter].attribute.toLowerCase()))
				{
					columnNames.add(advLdapAttributeArray[counter].attribute.toLowerCase());
				}
			}
		}
	    
		currentRow = sheet.createRow(rowIndex);

		// A row only gets cells for the columns known so far. Columns added by later rows stay
		// blank in earlier rows.
		for (int colums=0;colums<columnNames.size();colums++)
		{
			currentCell = currentRow.createCell((short) colums);
			currentCell.setCellStyle(cellStyle);
			if(attributeValues.get(columnNames.get(colums)) != null && !attributeValues.get(columnNames.get(colums)).equals(""))
			{
				
				
				currentCell.setCellValue(attributeValues.get(columnNames.get(colums)).toString());
				if(lengthMap.containsKey(columnNames.get(colums)))
				{
					// The stored length is replaced only by a shorter one, so each entry ends up
					// as the minimum non-empty length for that column.
					if((Integer)lengthMap.get(columnNames.get(colums)) > attributeValues.get(columnNames.get(colums)).toString().length())
					{
						lengthMap.put(columnNames.get(colums), attributeValues.get(columnNames.get(colums)).toString().length());
					}
				}
				else
				{
					lengthMap.put(columnNames.get(colums), attributeValues.get(columnNames.get(colums)).toString().length());
				}
				
			}
			else
			{
				currentCell.setCellValue("");
			}
		}
		// Advanced once per call, so rows stay consecutive from 1 and never overwrite the header
		// row.
		rowIndex++;
		String entryNumber = reportsDO.getDn();
		return "Processed "+processedCount+" : "+entryNumber;
	}

	public void processClose() 
	{
		connectionDO = null;
	}

	public void cancel()
	{
		statusLabel.setText("Canceling Operation, please wait .....");
		statusLabel.setText("");
	}
	
	/**
	 * Same multi-controller flow as createListForReports, but each controller runs the null-parent
	 * search over the naming contexts or baseDn. A connect error escaping the outer try is
	 * rethrown to the caller rather than turned into null.
	 */
	public  Object[] createListForMultiDCNullParent(String base, int scope, String filter, String []attributeNames, boolean typesOnly) throws LDAPException
	{
		try
		{
				LDAPConnection savedConnection = (LDAPConnection) AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
				AdvLdapConnection advLdapConnection = new AdvLdapConnection();
				ConnectionDO savedConnectionDO = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = savedConnectionDO.clone();
				
				if(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)
				{
					ArrayList dcListReports = new ArrayList();
					//START -: Search for All RDC's except the one used for connection
					for (int countDC = 1; countDC < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; countDC++)
					{
						if(this.exportDialog.workerCancelled)
						{
							AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = savedConnectionDO;
							AdvLdapMainApp.currentAdvLdapBrowser.conn = savedConnection;
							break;
						}
						else
						{
							updateProgressBarForMultiDCConnection(countDC, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]);
							if(!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]))
							{
								AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]);
								
								try
								{
									AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO, false, null, false, false);
									updateProgressBarDisconnectForMultiDCConnection(countDC, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]);

									ArrayList dcSerachResult = ChildListForNullParentArrayList(base, scope, filter,  attributeNames, typesOnly); 
									dcListReports.add(dcSerachResult);
									
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
									AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
								 
								}
								catch (LDAPException e)
								{
									if(e.getResultCode() == LDAPException.CONNECT_ERROR)
									{
										if(!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]))
										{
											AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[countDC]);
										}
									}
									if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
									{
										AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
										AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
									}
									e.printStackTrace();
								}
								finally
								{
									if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
									{
										AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
									}
								}
							}
						}
						
					}
					//END -: Search for All DC's except the one used for connection

					AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = savedConnectionDO;
					// Restores the caller's connection before merging, even when some controllers
					// failed or the loop was cancelled.
					AdvLdapMainApp.currentAdvLdapBrowser.conn = savedConnection;
					
					//START: Compare Other DC results with superList
					ArrayList listReports= null;
					
					Iterator iterator = dcListReports.iterator();

					while (iterator.hasNext()) 
					{
						ArrayList tempList = (ArrayList)iterator.next();
						listReports = returnComparedList(tempList, listReports, preferLarger);
					}
					
					
					//START: (For Multi DC Connection) Assign unique entry numbers to reports items
	
					Iterator iteratorReports = listReports.iterator();
	
					int entryNumber = 1;
					while (iteratorReports.hasNext()) 
					{
						ReportsDO reportsDO = (ReportsDO) iteratorReports.next() ;
						reportsDO.setNumber(entryNumber++);
					}
					
					//START: (For Multi DC Connection) Convert ArrayList to Simple Object Array
					ReportsDO []reportsDOObjects = new ReportsDO[listReports.size()];
					listReports.toArray(reportsDOObjects);
					return reportsDOObjects;
					
				}
				else
				{
					return ChildListForNullParent(base, scope, filter,  attributeNames, typesOnly);
				}
		}
		catch(Exception e)
		{
			// Only a CONNECT_ERROR is propagated. Every other exception is printed and produces
			// null.
			if(e instanceof LDAPException)
			{
				LDAPException ldapException = (LDAPException)e;
				if(ldapException.getResultCode() == LDAPException.CONNECT_ERROR)
					throw rethrowUnchecked(e);
			}
			e.printStackTrace();
			return null;
		}
	}
	
	
	

	/**
	 * Merges two result lists by DN. A null accumulator returns tempList itself, and a null new
	 * list returns the accumulator. Otherwise two passes fill a new list: first every entry of
	 * tempList is merged against superList, then every entry of superList is merged against that
	 * partly built list. This adds DNs found only in superList and merges shared DNs once more.
	 */
	public  ArrayList returnComparedList(ArrayList tempList, ArrayList superList, boolean preferLarger)
	{
		if(superList == null)
		{
			return tempList;
		}
		else if(tempList == null)
		{
			return superList;
		}
		else
		{
			ArrayList listToRetrun = new ArrayList();
			loopList( tempList, superList, preferLarger, listToRetrun);
			// listToRetrun is both the list searched and the list filled here, so superList
			// entries are compared with already-merged clones.
			loopList(superList, listToRetrun, preferLarger, listToRetrun);
			return listToRetrun;
		}
	}
	
	/**
	 * For each entry of tempList, finds the entry with the same DN in superList and merges their
	 * attributes into a clone. The clone is then added to listToRetrun, replacing any equal entry
	 * already there. Entries with no DN match are added as unchanged clones.
	 */
	public  void  loopList(ArrayList tempList, ArrayList superList, boolean preferLarger, ArrayList listToRetrun)
	{
		Iterator iteratorTemp = tempList.iterator();
		while (iteratorTemp.hasNext()) 
		{
			ReportsDO reportsDOTemp = (ReportsDO)iteratorTemp.next();
			
			// Edits go to a clone, so the entries of the input lists keep their own attribute
			// arrays.
			ReportsDO reportsDOClone = (ReportsDO)reportsDOTemp.clone();
			
			String dn = reportsDOTemp.getDn();
			AdvLdapAttribute []advLdapAttributeArrayTemp = reportsDOTemp.getAdvLdapAttributeArray();

			Iterator iteratorSuper = superList.iterator();
			boolean reportFound = false;
			ReportsDO reportsDOSuper = null;
			// Check if dn already exist in superList, if so then compare
			while (iteratorSuper.hasNext()) 
			{
				reportsDOSuper = (ReportsDO)iteratorSuper.next();
				if(reportsDOSuper.getDn().equals(dn))
				{
					reportFound = true;
					break;
				}
			}
			if(reportFound)
			{
				AdvLdapAttribute []advLdapAttributeArraySuper = reportsDOSuper.getAdvLdapAttributeArray();
				
				ArrayList attributeList = new ArrayList();

				for(int counterTmp = 0; counterTmp < advLdapAttributeArrayTemp.length; counterTmp++)
				{
					AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)advLdapAttributeArrayTemp[counterTmp].clone();
					boolean attributeFound = false;
					for(int counterSup = 0; counterSup < advLdapAttributeArraySuper.length ; counterSup++)
					{
						// Attribute names must match exactly, including case, to be merged.
						if(advLdapAttributeArrayTemp[counterTmp].attribute.equals(advLdapAttributeArraySuper[counterSup].attribute))
						{
							attributeFound = true;
							
							try 
							{
								//START: Process number strings
								long numLongTemp = Long.parseLong(advLdapAttributeArrayTemp[counterTmp].value);
								long numLongSup = Long.parseLong(advLdapAttributeArraySuper[counterSup].value);
								
								long longToSet = 0;

								if(preferLarger)
								{
									if(numLongTemp > numLongSup)
									{
										longToSet = numLongTemp;
									}
									else
									{
										longToSet = numLongSup;
									}
								}
								else if(!preferLarger)
								{
									
									if(numLongTemp < numLongSup)
									{
										longToSet = numLongTemp;
									}
									else
									{
										longToSet = numLongSup;
									}
								}

								advLdapAttribute.value = Long.toString(longToSet);
								String entryEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								
								// For time attributes, binaryValue is rebuilt from the chosen
								// number, so the converted date matches the kept value.
								if(	(entryEditor.equals("Generalized Time Editor") || entryEditor.equals("AD Time Editor") ||
									entryEditor.equals("Unix Time Editor") || 
									entryEditor.equals("Nano 100 Editor") || 
									advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") ||
									advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")))
								{
									String att = DateConverter.convertDates(advLdapAttribute.attribute, Long.toString(longToSet), false, false , null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
									if(att != null)
										advLdapAttribute.binaryValue = att.getBytes("UTF-8");
								}

								addElementToList(attributeList, advLdapAttribute);
								//END: Process number strings
							}
							catch (Exception e) 
							{
								// Non-numeric values land here; only failures for lastLogon are
								// printed.
								if(advLdapAttribute.attribute.equals("lastLogon"))
									e.printStackTrace();
							//START: Not a number
							String tempStr = null;
							String supStr = null;
							
							tempStr = advLdapAttributeArrayTemp[counterTmp].value;
							supStr = advLdapAttributeArraySuper[counterSup].value;
							
							String str = null;
							// An empty, null or "null" side always loses, and a "0" loses to any
							// other non-empty value. Only after that are strings compared
							// lexicographically. For example, "abc" against "abd" keeps "abd" when
							// preferLarger is true.
							if( tempStr == null || tempStr.equals("") || tempStr.equals("null") )
							{
								str = supStr;
							}
							else if(supStr == null || supStr.equals("") || supStr.equals("null") )
							{
								str = tempStr;
							}
							else if(supStr.equals("0") && (tempStr != null && !tempStr.equals("") &&  
									!tempStr.equals(null) && !tempStr.equals("0")))
							{
								str = tempStr;
							}
							else if(tempStr.equals("0") && (supStr != null && !supStr.equals("") &&  
									!supStr.equals(null) && !supStr.equals("0")))
							{
								str = supStr;
							}
							else
							{
								if(preferLarger)
								{
									if(tempStr.compareTo(supStr) > 0)
									{
										str = tempStr;
									}
									else
									{
										str = supStr;
									}
								}
								else if(!preferLarger)
								{
									if(tempStr.compareTo(supStr) < 0)
									{
										str = tempStr;
									}
									else
									{
										str = supStr;
									}
								}
							}
//							END: Not a number
							advLdapAttribute.value = str;
							addElementToList(attributeList, advLdapAttribute);
							}
							break;
						}
					}
					// An attribute present only in the new entry is kept. Time attributes get a
					// converted binaryValue, and conversion errors are ignored.
					if(!attributeFound)
					{
						String entryEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if(	(entryEditor.equals("Generalized Time Editor") || entryEditor.equals("AD Time Editor") ||
							entryEditor.equals("Unix Time Editor") || 
							entryEditor.equals("Nano 100 Editor") || 
							advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") ||
							advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")))
						{
							try 
							{
								advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute, advLdapAttribute.value, false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
							} 
							catch (Exception e) 
							{
							}
						}
						addElementToList(attributeList, advLdapAttribute);
					}
				}
				// Snapshot of the merged attributes so far. The second loop compares the other
				// entry's attributes against it.
				AdvLdapAttribute []advLdapAttributeArray = new AdvLdapAttribute[attributeList.size()];
				attributeList.toArray(advLdapAttributeArray);
				
				// Second pass, over the matched entry's attributes, so attributes present only on
				// that side are carried over as well.
				for(int counterSup = 0; counterSup < advLdapAttributeArraySuper.length; counterSup++)
				{
					AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)advLdapAttributeArraySuper[counterSup].clone();
					boolean attributeFound = false;
					for(int counter = 0; counter < advLdapAttributeArray.length ; counter++)
					{
						if(advLdapAttributeArraySuper[counterSup].attribute.equals(advLdapAttributeArray[counter].attribute))
						{
							attributeFound = true;
							
							try 
							{
								//START: Process number strings
								long numLongTemp = Long.parseLong(advLdapAttributeArraySuper[counterSup].value);
								long numLongSup = Long.parseLong(advLdapAttributeArray[counter].value);
								
								long longToSet = 0;

								if(preferLarger)
								{
									if(numLongTemp > numLongSup)
									{
										longToSet = numLongTemp;
									}
									else
									{
										longToSet = numLongSup;
									}
								}
								else if(!preferLarger)
								{
									
									if(numLongTemp < numLongSup)
									{
										longToSet = numLongTemp;
									}
									else
									{
										longToSet = numLongSup;
									}
								}

								advLdapAttribute.value = Long.toString(longToSet);
								AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								
								// attributeList already holds this name, so addElementToList
								// merges it into that element instead of adding a duplicate.
								addElementToList(attributeList, advLdapAttribute);
								//END: Process number strings
							}
							catch (Exception e) 
							{
								if(advLdapAttribute.attribute.equals("lastLogon"))
									e.printStackTrace();
							
							String tempStr = advLdapAttributeArraySuper[counterSup].value;
							String supStr = advLdapAttributeArray[counter].value;
							//START: Not a number
							
							String str = null;
							if(preferLarger)
							{
								if(tempStr.compareTo(supStr) > 0)
								{
									str = tempStr;
								}
								else
								{
									str = supStr;
								}
							}
							else if(!preferLarger)
							{
								if(tempStr.compareTo(supStr) < 0)
								{
									str = tempStr;
								}
								else
								{
									str = supStr;
								}
							}
							
//							END: Not a number
							advLdapAttribute.value = str;
							addElementToList(attributeList, advLdapAttribute);
							}
							break;
						}
					}
					if(!attributeFound)
					{
						String entryEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if(	(entryEditor.equals("Generalized Time Editor") || entryEditor.equals("AD Time Editor") ||
							entryEditor.equals("Unix Time Editor") || 
							entryEditor.equals("Nano 100 Editor") || 
							advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") ||
							advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")))
						{
							try 
							{
								advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute, advLdapAttribute.value, false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
							} 
							catch (Exception e) 
							{
							}
						}
						addElementToList(attributeList, advLdapAttribute);
					}
				}
				AdvLdapAttribute []processedAttributeArray = new AdvLdapAttribute[attributeList.size()];
				attributeList.toArray(processedAttributeArray);
				
				
				
				// The clone now carries the union of both attribute sets with merged values.
				reportsDOClone.setAdvLdapAttributeArray(processedAttributeArray);
			}
			// contains and remove use ReportsDO.equals, so what counts as a duplicate entry
			// depends on that method.
			if(listToRetrun.contains(reportsDOClone))
			{
				listToRetrun.remove(reportsDOClone);
			}
			listToRetrun.add(reportsDOClone);
		}
	}

	/**
	 * Adds the attribute when its exact name is not yet in the list. Otherwise it merges the value
	 * into the existing element in place, so each name appears at most once.
	 */
	public void addElementToList(ArrayList attributeList, AdvLdapAttribute advLdapAttributeToCheck)
	{
		Iterator attributeAddIterator = attributeList.iterator();
		boolean attributeExist = false;
		while (attributeAddIterator.hasNext()) 
		{
			AdvLdapAttribute advLdapAttributeInList = (AdvLdapAttribute)attributeAddIterator.next() ;
			if(advLdapAttributeInList.attribute.equals(advLdapAttributeToCheck.attribute))
			{
				ifElementExistCompareAndAddToList(attributeList, advLdapAttributeToCheck);
				attributeExist = true;
				break;
			}
		}
		if(!attributeExist)
		{
			attributeList.add(advLdapAttributeToCheck);
		}
		
		attributeAddIterator = attributeList.iterator();
	}

	/**
	 * Merges into the first element with the same name. Two longs follow the preferLarger rule,
	 * and anything else is compared as strings. For example, with preferLarger false, "20" and "7"
	 * give "7", while "b" and "a" give "a".
	 */
	public void ifElementExistCompareAndAddToList(ArrayList attributeList, AdvLdapAttribute advLdapAttribute)
	{
		Iterator attributeAddIterator = attributeList.iterator();
		while (attributeAddIterator.hasNext()) 
		{
			AdvLdapAttribute advLdapAttributeInList = (AdvLdapAttribute)attributeAddIterator.next() ;
			if(advLdapAttributeInList.attribute.equals(advLdapAttribute.attribute))
			{
				try 
				{
					//START: Process number strings
					long numLongInList = Long.parseLong(advLdapAttributeInList.value);
					long numLongAdd = Long.parseLong(advLdapAttribute.value);
					
					long longToSet = 0;

					if(preferLarger)
					{
						if(numLongInList > numLongAdd)
						{
							longToSet = numLongInList;
						}
						else
						{
							longToSet = numLongAdd;
						}
					}
					else if(!preferLarger)
					{
						
						if(numLongInList < numLongAdd)
						{
							longToSet = numLongInList;
						}
						else
						{
							longToSet = numLongAdd;
						}
					}

					advLdapAttributeInList.value = Long.toString(longToSet);
					String entryEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttributeInList.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					// binaryValue is regenerated only when the element already had non-empty
					// binary data and is a time attribute, so non-date binary data is left
					// unchanged.
					if(	advLdapAttributeInList.binaryValue != null && ((byte[]) advLdapAttributeInList.binaryValue).length > 0 &&
						(entryEditor.equals("Generalized Time Editor") || entryEditor.equals("AD Time Editor") ||
						entryEditor.equals("Unix Time Editor") || 
						entryEditor.equals("Nano 100 Editor") || 
						advLdapAttributeInList.attribute.equalsIgnoreCase("createTimeStamp") ||
						advLdapAttributeInList.attribute.equalsIgnoreCase("modifyTimeStamp")))
					{
						advLdapAttributeInList.binaryValue = DateConverter.convertDates(advLdapAttributeInList.attribute, Long.toString(longToSet), false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
					}
					//END: Process number strings
				}
				catch (Exception e) 
				{
					String tempStr = advLdapAttributeInList.value;
					String supStr = advLdapAttribute.value;
					//START: Not a number
					
					String str = null;
					if(preferLarger)
					{
						if(tempStr.compareTo(supStr) > 0)
						{
							str = tempStr;
						}
						else
						{
							str = supStr;
						}
					}
					else if(!preferLarger)
					{
						if(tempStr.compareTo(supStr) < 0)
						{
							str = tempStr;
						}
						else
						{
							str = supStr;
						}
					}
					
//					END: Not a number
					advLdapAttributeInList.value = str;
				}
				break;
			}
		}
	}

	/**
	 * Returns the entries below every naming context, or below the configured baseDn, as one
	 * array. If base is non-null and searchBase is neither empty nor "RootDSE", neither branch
	 * runs and an empty array is returned.
	 */
	public  Object[] ChildListForNullParent(String base, int scope, String filter, String []attributeNames, boolean typesOnly) throws LDAPException 
	{
		    ArrayList holderArray = new ArrayList();
		    // Naming contexts are searched only when there is no usable base and no configured
		    // baseDn. With no usable base and a configured baseDn, that baseDn is searched.
		    if ((base == null || searchBase.equals("") || searchBase.equals("RootDSE"))
		    		&& (advLdapBrowser.connectionDO.baseDn == null || advLdapBrowser.connectionDO.baseDn.equals("")))
		    {
			    Object[] rootDSEList = ChildListForRootDSE();
			    
			    // Each naming context is searched separately, and the results are appended in
			    // naming-context order.
			    for (int count = 0; count < rootDSEList.length; count++) 
			    {
			    	Object[] rootList = this.ChildListForReports(
			    			((LdapItem) rootDSEList[count]).getDn(),
			    			scope, 
			    			filter, 
			    			attributeNames,
			    			typesOnly);
			    	
			    	for (int i = 0; i < rootList.length; i++) 
			    	{
			    		holderArray.add(rootList[i]);	  
			    	}
			    }
		    }
		    else if (base == null || searchBase.equals("") || searchBase.equals("RootDSE"))
		    {
		    	holderArray.addAll(Arrays.asList(this.ChildListForReports(advLdapBrowser.connectionDO.baseDn, scope, filter, attributeNames, typesOnly)));
		    }
		    ReportsDO []reportsDO = new ReportsDO[holderArray.size()];
		    holderArray.toArray(reportsDO);
		    holderArray = null;
		    
		    return reportsDO;
		    
	}

	
	/**
	 * Same branching as ChildListForNullParent, but returns the list itself so the
	 * multi-controller path can merge it.
	 */
	public  ArrayList ChildListForNullParentArrayList(String base, int scope, String filter, String []attributeNames, boolean typesOnly) throws LDAPException 
	{
		    ArrayList holderArray = new ArrayList();
		    if ((base == null || searchBase.equals("") || searchBase.equals("RootDSE"))
		    		&& (advLdapBrowser.connectionDO.baseDn == null || advLdapBrowser.connectionDO.baseDn.equals("")))
		    {
			    Object[] rootDSEList = ChildListForRootDSE();
			    
			    for (int count = 0; count < rootDSEList.length; count++) 
			    {
			    	Object[] rootList = this.ChildListForReports(
			    			((LdapItem) rootDSEList[count]).getDn(),
			    			scope, 
			    			filter, 
			    			attributeNames,
			    			typesOnly);
			    	
			    	for (int i = 0; i < rootList.length; i++) 
			    	{
			    		holderArray.add(rootList[i]);	  
			    	}
			    }
		    }
		    else if (base == null || searchBase.equals("") || searchBase.equals("RootDSE"))
		    {
		    	holderArray.addAll(Arrays.asList(this.ChildListForReports(advLdapBrowser.connectionDO.baseDn, scope, filter, attributeNames, typesOnly)));
		    }
		    
		    return holderArray;
		    
	}

	
	
	/**
	 * Runs a paged search and wraps each entry as a ReportsDO numbered 0. The second parameter is
	 * passed to search in the scope position. Stops early when the export is cancelled or the
	 * parent bar is disposed.
	 */
	public  Object[] ChildListForReports(String dn, int entryNumber, String filter, String []attributeNames, boolean typesOnly) throws LDAPException
	{
		boolean starPresent = false;
		// An empty attribute array counts like "*", meaning all attributes are wanted.
		if(attributeNames != null && attributeNames.length == 0)
			starPresent = true;
		else if(attributeNames != null)
		{
			for(int counter = 0; counter < attributeNames.length; counter++)
			{
				if(attributeNames[counter].equals("*") || attributeNames[counter].equalsIgnoreCase("objectclass"))
				{
					starPresent = true;
					break;
				}
			}
		}
		// objectclass is always requested. When the caller did not ask for it,
		// ChildAttributeListForReport drops it again, so it never becomes a column. A null
		// attributeNames skips this loop, and the search returns all attributes.
		if(!starPresent && attributeNames != null)
		{
			ArrayList attributesList = new ArrayList();
			for(int counter = 0; counter < attributeNames.length; counter++)
			{
				attributesList.add(attributeNames[counter]);
			}
			attributesList.add("objectclass");
			attributeNames = (String[])attributesList.toArray(new String[attributesList.size()]);
			attributesList = null;
		}
		ArrayList childList  = new  ArrayList();
		int count = 0;
		searchResults = null;
		boolean firstTimeFlag = true;
		// The paged control is taken fresh from AdvLdapMainApp for each search, since the previous
		// search nulled this field.
		pagedControl = AdvLdapMainApp.getPrc();
		
		int entryCountLimit = 0;
		try
		{
			// A non-numeric limit leaves entryCountLimit at 0.
			entryCountLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}
		catch(Exception exception)
		{
			
		}
		do
		{
			searchResults = AdvLdapMainApp.getCurrentConnection().search(dn, entryNumber, filter,attributeNames,typesOnly,AdvLdapBrowser.setConnectionConstraint(entryCountLimit, additionalControls, pagedControl) );
			while (searchResults.hasMore() && !this.exportDialog.workerCancelled && !parentProgressBar.isDisposed()) 

			{
				try
				{
					LDAPEntry ldapEntry = searchResults.next();  
					// Progress goes out on the first entry and whenever count % 50 == 1. Because
					// count is the number of entries read before the current one, updates come on
					// entries 1, 2, 52, 102 and so on.
					if(firstTimeFlag || count %50 == 1)
					{
						updateProgressBar(processedCount, ldapEntry.getDN(), count);
						firstTimeFlag = false;
					}
					
					count++;
					
					// This path builds attributes with CommonUtil. The ArrayList variant below
					// uses this class's own ChildAttributeListForReport.
					AdvLdapAttribute []advLdapAttributeArray = CommonUtil.ChildAttributeListForReport(ldapEntry, graphicsContext, starPresent, AdvLdapMainApp.currentAdvLdapBrowser.connectionName); 
					if(advLdapAttributeArray.length > maxAttributeCount)
						maxAttributeCount = advLdapAttributeArray.length;
					
					ReportsDO reportsDO = new ReportsDO(ldapEntry.getDN(), advLdapAttributeArray, advLdapBrowser.getEntryType(ldapEntry), 0);
					
					childList.add(reportsDO);
				}
				catch(LDAPException lde)
				{
					// A failing entry is skipped and reading continues. Traces are suppressed for
					// NO_SUCH_OBJECT and on Active Directory connections.
					if(lde.getResultCode() != LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag)
					{
						lde.printStackTrace();
					}
				}
			}
			LDAPControl []lDAPControl = null ;
			// Filter Out the "Paged Results Response"
			lDAPControl = searchResults.getResponseControls();
			
			// The cookie is cleared before the response is read, so a page without a paged-results
			// response ends the do-while loop.
			if(pagedControl != null)
				pagedControl.setCookie(null);
	
			if (lDAPControl != null) 
			{
				for (int j = 0; j < lDAPControl.length; j++) 
				{
					if ((Object) lDAPControl[j] instanceof LDAPPagedResultsResponse) 
					{
						LDAPPagedResultsResponse pagedResultsResponse = (LDAPPagedResultsResponse) (Object) lDAPControl[j];
						pagedControl.setCookie(pagedResultsResponse.getCookie());
					}
				}
			}
		}while( !(pagedControl == null) && !(pagedControl.getCookie() == null) && !parentProgressBar.isDisposed() && !this.exportDialog.workerCancelled);
		
		searchResults = null;
		if(pagedControl != null)
			pagedControl.setCookie(null);
		pagedControl = null;
		
		// Called with no arguments once paging is over, after the paged control has been released.
		advLdapBrowser.setConnectionConstraint();
		ReportsDO[] ldapItemArray = new ReportsDO[childList.size()];
		childList.toArray(ldapItemArray);
		
		return ldapItemArray;
	}
	

	

	/**
	 * List-returning variant used for per-controller searches. attributeNames must be non-null
	 * here unless it is empty or names "*" or objectclass. A SIZE_LIMIT_EXCEEDED error on an entry
	 * also updates the error label with the count reached.
	 */
	public  ArrayList ChildListForReportsArrayList(String dn, int entryNumber, String filter, String []attributeNames, boolean typesOnly) throws LDAPException
	{
		boolean starPresent = false;
		if(attributeNames != null && attributeNames.length == 0)
			starPresent = true;
		else if(attributeNames != null)
		{
			for(int counter = 0; counter < attributeNames.length; counter++)
			{
				if(attributeNames[counter].equals("*") || attributeNames[counter].equalsIgnoreCase("objectclass"))
				{
					starPresent = true;
					break;
				}
			}
		}
		if(!starPresent)
		{
			ArrayList attributesList = new ArrayList();
			for(int counter = 0; counter < attributeNames.length; counter++)
			{
				attributesList.add(attributeNames[counter]);
			}
			attributesList.add("objectclass");
			attributeNames = (String[])attributesList.toArray(new String[attributesList.size()]);
			attributesList = null;
		}
		ArrayList childList  = new  ArrayList();
		int count = 0;
		searchResults = null;
		boolean firstTimeFlag = true;
		pagedControl = AdvLdapMainApp.getPrc();
		
		int entryCountLimit = 0;
		try
		{
			entryCountLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}
		catch(Exception exception)
		{
			
		}
		do
		{
			searchResults = AdvLdapMainApp.getCurrentConnection().search(dn, entryNumber, filter,attributeNames,typesOnly,AdvLdapBrowser.setConnectionConstraint(entryCountLimit, additionalControls, pagedControl) );
			while (searchResults.hasMore() && !this.exportDialog.workerCancelled && !parentProgressBar.isDisposed()) 

			{
				try
				{
					LDAPEntry ldapEntry = searchResults.next();  
					if(firstTimeFlag || count %50 == 1)
					{
						updateProgressBar(processedCount, ldapEntry.getDN(), count);
						firstTimeFlag = false;
					}
					
					count++;
					
					AdvLdapAttribute []advLdapAttributeArray = ChildAttributeListForReport(ldapEntry, graphicsContext, starPresent); 
					if(advLdapAttributeArray.length > maxAttributeCount)
						maxAttributeCount = advLdapAttributeArray.length;
					
					ReportsDO reportsDO = new ReportsDO(ldapEntry.getDN(), advLdapAttributeArray, advLdapBrowser.getEntryType(ldapEntry), 0);
					
					childList.add(reportsDO);
				}
				catch(LDAPException lde)
				{
					if(lde.getResultCode() != LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag)
					{
						lde.printStackTrace();
					}
					if(lde.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
					{
						updateErrorLabel(count);
					}
				}
			}
			LDAPControl []lDAPControl = null ;
			// Filter Out the "Paged Results Response"
			lDAPControl = searchResults.getResponseControls();
			
			if(pagedControl != null)
				pagedControl.setCookie(null);
	
			if (lDAPControl != null) 
			{
				for (int j = 0; j < lDAPControl.length; j++) 
				{
					if ((Object) lDAPControl[j] instanceof LDAPPagedResultsResponse) 
					{
						LDAPPagedResultsResponse pagedResultsResponse = (LDAPPagedResultsResponse) (Object) lDAPControl[j];
						pagedControl.setCookie(pagedResultsResponse.getCookie());
					}
				}
			}
		}while( !(pagedControl == null) && !(pagedControl.getCookie() == null) && !parentProgressBar.isDisposed() && !this.exportDialog.workerCancelled);
		
		searchResults = null;
		if(pagedControl != null)
			pagedControl.setCookie(null);
		pagedControl = null;
		
		advLdapBrowser.setConnectionConstraint();
		
		return childList;
	 }
	 
	 
	// Get All Attributes of an object from its search result
		
		public  AdvLdapAttribute []  ChildAttributeListForReport(LDAPEntry ldapEntry,
				GC gc, boolean starPresent) 
		{
			// Builds one AdvLdapAttribute per attribute value, starting with a "dn"
			// pseudo-attribute, and returns them sorted by AdvLdapAttribute's natural order.
			ArrayList childList = new ArrayList();

			LDAPAttributeSet attrSet = ldapEntry.getAttributeSet();
			Iterator itr = attrSet.iterator();

			childList.add(new AdvLdapAttribute("dn", ldapEntry.getDN(), true, "AAACdn"));
			
			while (itr.hasNext()) 
			{
				LDAPAttribute attribute = (LDAPAttribute) itr.next();
				String attributeName = attribute.getName();

				boolean showAllAttributes = starPresent;
				// objectclass was added to the request only for the server's sake, so without
				// starPresent it is dropped here and never becomes a column.
				if(!showAllAttributes)
				{
				            if(attributeName.equalsIgnoreCase("objectclass"))
				            {
						          continue;
				            }
				}
				String entryEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				// Counts the values of this attribute, so the second and later values get distinct
				// unique names.
				int index = 0;
				// Set for every value of an attribute that has more than one value
				boolean multiValued = false;
				Enumeration enumeration = attribute.getByteValues();
				if(enumeration!= null) 
				{
					while (enumeration.hasMoreElements()) 
					{
						String attrValue = null;
						byte[] valueBytes = null;
						int byteArrayLength = 0;
						byte[] byteArray = (byte [])enumeration.nextElement();
						if(!multiValued)
							multiValued = enumeration.hasMoreElements();
						if(byteArray != null)
							byteArrayLength = byteArray.length; 
							// Binary-style editors keep the raw bytes in valueBytes. Passwords are
							// decoded as UTF-8, SIDs and GUIDs are converted to text, and the
							// other editors show "{Binary Data}".
							if(entryEditor.equals("Password Editor") || entryEditor.equals("AD GUID Editor") || entryEditor.equals("AD SID Editor")
									 || entryEditor.equals("Certificate Editor") 
									 || entryEditor.equals("File/Hex Dialog") 
									 || entryEditor.equals("Image Editor")
									 )
							{
								try 
								{
									if(entryEditor.equals("Password Editor"))
									{
									    attrValue = new String(byteArray,"UTF-8");
									    
									}
									else if(!entryEditor.equals("AD SID Editor") && !entryEditor.equals("AD GUID Editor"))
									{
										attrValue = "{Binary Data}";
									}
									else 
									{
										if(byteArray != null && byteArray.length > 0 && entryEditor.equals("AD SID Editor"))
											attrValue = SidGuidConverter.getSIDasStringOfBytes(byteArray);
										else if(byteArray != null && byteArray.length > 0 && entryEditor.equals("AD GUID Editor"))
											attrValue = SidGuidConverter.guidToString(byteArray, true);
									   
									}
								} 
								catch (Exception e) 
								{
									e.printStackTrace();
								}
								valueBytes = byteArray;
							}
							else if(entryEditor.equals("Boolean Editor"))
							{
								try 
								{
								    attrValue = new String(byteArray,"UTF-8");
								} catch (Exception e) 
								{
									e.printStackTrace();
								}
								if(attrValue == null || attrValue.equals(""))
									attrValue = "";
								if(attrValue.equalsIgnoreCase("TRUE"))
									attrValue = "TRUE";
								if(attrValue.equalsIgnoreCase("FALSE"))
									attrValue = "FALSE";
								valueBytes = byteArray;
							}
							else
							{
								try 
								{
									// Other values are read as UTF-8. When convertDates returns
									// non-null, its result becomes valueBytes, encoded with the
									// platform's default charset.
									attrValue = new String(byteArray,"UTF-8");
									
									String dateStr = DateConverter.convertDates(attributeName, attrValue,false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
									if(dateStr != null)
										valueBytes = dateStr.getBytes();						
								} 
								catch (Exception e) 
								{
									e.printStackTrace();
								}
							}
						
						// The schema syntax picks the type description. A description containing
						// "string", or an empty one, is replaced by the description for
						// "unknownType".
						String schemaType = AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeValue(attributeName, "SYNTAX");
						String entryTypeForImage = ReadWriteFileSingleton.getAttributeDescription(schemaType, attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if(entryTypeForImage.toLowerCase().contains("string") ||
								entryTypeForImage.toLowerCase().contains("string"))
						{
							entryTypeForImage = ReadWriteFileSingleton.getAttributeDescription(schemaType, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						}
						else if(entryTypeForImage.equals(""))
						{
							entryTypeForImage = ReadWriteFileSingleton.getAttributeDescription(schemaType, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						}
						
						// The first value keeps the plain name. Later values get "_$%$_" plus
						// SortedStringsAndNumbers.getString(index), so each value of a
						// multi-valued attribute has its own key.
						String uniqueAttr = attributeName;
						if(index > 0)
							uniqueAttr = attributeName+"_$%$_"+SortedStringsAndNumbers.getString(index);
						
						childList.add(new AdvLdapAttribute(attributeName, attrValue, false, entryTypeForImage, valueBytes, byteArrayLength, multiValued, uniqueAttr));
						index++;
					}
				}
			}
			AdvLdapAttribute []attributeArray = new AdvLdapAttribute[childList.size()];
			for(int counter = 0; counter < childList.size(); counter++)
			{
				attributeArray[counter] = (AdvLdapAttribute)childList.get(counter);
			}
			// Sorting uses AdvLdapAttribute's compareTo, so the "dn" entry is not necessarily
			// first in the result.
			Arrays.sort(attributeArray);
			return attributeArray;
		} 

		/**
		 * Returns the naming contexts of the RootDSE, cached on the browser once fetched.
		 */

		public  Object[] ChildListForRootDSE() throws LDAPException 
		{
			if(advLdapBrowser.rootDSEList != null)
				return advLdapBrowser.rootDSEList; 
			ArrayList childList = new ArrayList();

			// "*" and "+" request both user and operational attributes, the standard way to get
			// namingContexts from the root DSE.
			String []attrs = new String[]{"*", "+"};
			// An empty base with base scope reads the root DSE entry itself.
			searchResults = AdvLdapMainApp.getCurrentConnection().search
			("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", attrs, false);

			while (searchResults.hasMore() && !parentProgressBar.isDisposed() && !this.exportDialog.workerCancelled) 
			{
				try
				 {
					LDAPEntry ldapEntry = searchResults.next();
					updateProgressBar(processedCount, ldapEntry.getDN());
					// Process all of the attributes.
					LDAPAttributeSet attrSet = ldapEntry.getAttributeSet();
					Iterator itr = attrSet.iterator();

					while (itr.hasNext()) 
					{
						LDAPAttribute attribute = (LDAPAttribute) itr.next();

						String attributeName = attribute.getName();

						// Each namingContexts value becomes an LdapItem with an empty first
						// argument and the context DN as its second.
						if (attributeName.equalsIgnoreCase("namingcontexts")) 
						{
							for (Enumeration e = attribute.getStringValues(); e
							.hasMoreElements();) 
							{
								String root = e.nextElement().toString();
								childList.add(new LdapItem("", root));
							}
						}
					}
				} catch (LDAPException e)
				{
					e.printStackTrace();
				}
			}
			searchResults = null;
			Collections.sort(childList);
			Object[] ldapItemArray = childList.toArray();
			
			// A list gathered during a cancelled or closed export is returned but not cached, so a
			// later call searches again.
			if (!parentProgressBar.isDisposed() && !this.exportDialog.workerCancelled)
				advLdapBrowser.rootDSEList = ldapItemArray;
			
			return ldapItemArray;
		}


		public void updateProcessedProgressBar(final int processedCount) 
		{
			// This and the following progress helpers use asyncExec, so the worker never waits for
			// the UI; updates queue up and run in order on the display thread.
			shell.getDisplay().asyncExec(new ExcelExportProgressMultiDNAuditUpdateProcessedRunnable(this, processedCount));
		}


		
		public void updateProgressBar(final int processedCount, final String message)
		{
			shell.getDisplay().asyncExec(new ExcelExportProgressMultiDNAuditUpdateProgressRunnable(this, processedCount, message));
		}

		
		public void updateProgressBar(final int processedCount, final String message, final int entries) 
		{
			shell.getDisplay().asyncExec(new ExcelExportProgressMultiDNAuditUpdateProgressEntryNumberRunnable(this, processedCount, message, entries));
		}
		
		
		public void updateProgressBarForMultiDCConnection(final int processedCount, final String message)
		{
			shell.getDisplay().asyncExec(new ExcelExportProgressMultiDNAuditConnectingRunnable(this, processedCount, message));
		}
		
		
		public void updateProgressBarDisconnectForMultiDCConnection(final int processedCount, final String message)
		{
			// Only the DC host name is passed on; the count argument is not used by this runnable.
			shell.getDisplay().asyncExec(new ExcelExportProgressMultiDNAuditDisconnectingRunnable(this, message));
		}
		
		
		public void updateErrorLabel(final int processedCount)
		{
			// Called when the server reports its size limit, with the number of entries read so
			// far.
			shell.getDisplay().asyncExec(new ExcelExportProgressMultiDNAuditSizeLimitExceededRunnable(this, processedCount));
		}

		
		public void updateProcessingProgressBar(final int processedCount) 
		{
			shell.getDisplay().asyncExec(new ExcelExportProgressMultiDNAuditUpdateProcessingRunnable(this, processedCount));
		}



		public void closeForCancelled() 
		{
			// syncExec here, unlike the progress helpers, so the cancelled-state UI work is
			// finished before the worker goes on.
			shell.getDisplay().syncExec(new ExcelExportProgressMultiDNAuditCloseForCancelledRunnable(this));
		}

		// Rethrows a checked exception without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
		{
			// At the call site T is inferred as RuntimeException, so this unchecked cast lets the
			// original exception propagate unchanged. The declared return type lets callers write
			// "throw rethrowUnchecked(e)" so the compiler sees that branch end.
			throw (T) thrown;
		}
}
