/*
 * Shows an application-modal SWT progress dialog that runs an LDAP search on a worker thread and
 * writes the entries it finds into an Excel workbook (HSSF) at the export file name held by
 * ConnectionDO. The constructor stores the options and calls createContents, which starts the
 * worker and then builds the widgets. The worker runs beforeOperations to open the output and
 * create the workbook, gathers ReportsDO entries, optionally filters them by last logon, writes
 * one row per entry in processForAllAtributes, and finishes in doAfter. When the browser lists
 * more than two domain controllers, each one from index 1 is searched over its own connection, and
 * the per-controller lists are merged by DN, keeping the higher or lower value per attribute
 * according to showHighest. The worker and the UI thread share workerCancelled, selection, prc and
 * searchResults, and the worker changes widget text and progress only through Display.asyncExec or
 * syncExec.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.StaticVersion;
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
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

public class ExcelExportProgressMultiDN {
		/**
		 * Public so callers can reach the dialog's widgets and connection; the worker sets
		 * connection from AdvLdapMainApp.getCurrentConnection before it searches, so the cancel
		 * path can abandon that search.
		 */
		public ProgressBar parentProgressBar = null;
		public Label mainLabel = null;
		public Composite parentComposite = null;
		public ConnectionDO connectionDO ;
		public LDAPConnection connection = null;
		
		public JndiLdapConnection jndiLdapConnection = null;
		/**
		 * Opened on the export file in beforeOperations and closed by doAfter, closeAll or
		 * processClose, whichever runs first; each of them sets it back to null.
		 */
		BufferedWriter out;
		public AdvLdapBrowser advLdapBrowser;
		/**
		 * Maximum of the progress bar. The constructor sets it to the entry count limit plus 10
		 * (limit "1000" gives 1010), and the worker adds one slot per RootDSE naming context when
		 * the base is empty or RootDSE.
		 */
		int max = 10;
		Shell childShell;
		Shell parent;
		String labelText = null;	
		/**
		 * Number of entries handed to processForAllAtributes so far; it is also shown as the
		 * exported record count and compared against the entry limit when a size-limit error
		 * arrives.
		 */
		int selection = 0;
		ProgressBar progressBar_1;
		String[] connectionArray = null;	
		/**
		 * cancel and processClose set workerCancelled while holding this lock and then drop the
		 * lock; the worker's search and write loops poll the flag between entries.
		 */
		transient Object workerLock = new Object(); //Used for the lock object.
		transient boolean workerCancelled = false;
		boolean allUserAttributesFlag = false;
		/**
		 * Column names in column order. CommonUtil.setAttributeList fills it first,
		 * processForAllAtributes appends each newly seen lowercase attribute name, and doAfter
		 * writes the final list as header row 0.
		 */
		ArrayList attributesList = new ArrayList();		
		CLabel label_2;
		/**
		 * Read from connectionDO.isExportDN; when false, processForAllAtributes skips the dn
		 * attribute, so it gets no column.
		 */
		boolean exportDNFlag = false;
	    ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	    BufferedReader br = null;
	    BufferedWriter wr = null;
	    String message = null;
	    /**
	     * Per-row map from lowercase attribute name to the joined cell text;
	     * processForAllAtributes clears it at the start of every entry.
	     */
	    HashMap map = new HashMap();
	    /**
	     * The constructor sets this to true, so the progress-bar sizing code also checks the page
	     * object's search base.
	     */
	    boolean sqlExport = false;
	    Button cancelButton_1;
	    public Button openFileButton;
	    public Button openFolderButton;
	    
	    
	    public LDAPMessage msg;
	    int columnCount = 0;
	    /**
	     * Next sheet row to fill; it starts at 1 because row 0 is reserved for the header written
	     * in doAfter.
	     */
	    int rowNumber = 1;
	    boolean errorOccured = false;
	    CLabel label;
	    /**
	     * Entry counter used by the two-argument updateProgressBar; it is incremented on the UI
	     * thread inside that method's runnable.
	     */
	    int count = 0;
	    PageObject pageObject;
	    /**
	     * Result of the search currently running; the cancel path abandons it, and cleanup sets it
	     * to null.
	     */
	    LDAPSearchResults searchResults = null;
	    String errorString = null;
		/**
		 * Paged-results control shared by the search loops. Each search method takes a fresh one
		 * from AdvLdapMainApp.getPrc, and the cookie is cleared and the reference nulled when the
		 * method finishes.
		 */
		LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
		private boolean formatDates = false;
		private static String seperator = ",";		
		private static boolean delimitCharacterWithQuotes = true;
		public String[] additionalControls ;
		/**
		 * Merge rule across domain controllers: true keeps the larger value of an attribute, false
		 * keeps the smaller one.
		 */
		boolean showHighest = false;
		public String searchBase;
		int sizeLimit = 1000;
		/**
		 * Created from Display.getCurrent in the constructor, so the constructor has to run on the
		 * UI thread; it is passed to ChildAttributeListForReport.
		 */
		GC gc;
	    HSSFWorkbook wb = null;
	    HSSFSheet sheet = null;
	    FileOutputStream fileOut = null;
	    HSSFRow row = null;
	    HSSFCell cell = null;
		 /**
		  * cs is the wrap-text style for data cells; hs is the wrap-text, bold-font style for
		  * header cells. beforeOperations creates both from wb.
		  */
		 HSSFCellStyle cs;
		 HSSFCellStyle hs;
		 HSSFFont f;	
		 /**
		  * Joins several values of one attribute inside a single cell: a newline or "|", depending
		  * on the per-connection Excel setting.
		  */
		 String seperateString = null;
	
		private Object[] childList = null;		
		/**
		 * For each column, holds the smallest value length seen in a non-empty cell: a new length
		 * replaces the stored one only when it is shorter.
		 */
		public HashMap lengthMap = new HashMap();
		boolean exportOperationalAttributes;
		boolean notLoggedIn7Days = false;
		boolean notLoggedIn30Days = false;
		boolean notLoggedIn60Days = false;
		boolean notLoggedIn90Days = false;
		boolean notLoggedIn120Days = false;
		boolean notLoggedIn150Days = false;
		boolean notLoggedIn180Days = false;
	    boolean neverLoggedIn = false;
	    
		/**
		 * Builds the modal shell, copies the options into fields, sizes the progress bar and calls
		 * createContents, which starts the export at once. It must run on the UI thread because of
		 * Display.getCurrent. pageObject is cast to PageObject, so any other type throws
		 * ClassCastException here.
		 */
		public ExcelExportProgressMultiDN(Object pageObject,ConnectionDO connectionDO,Shell parent,AdvLdapBrowser advLdapBrowser,boolean formatDates,String[] additionalControls,boolean showHighest,int sizeLimit,
				boolean exportOperationalAttributes,boolean notLoggedIn7Days,boolean notLoggedIn30Days,boolean notLoggedIn60Days,boolean notLoggedIn90Days,boolean notLoggedIn120Days,
				boolean notLoggedIn150Days,boolean notLoggedIn180Days, boolean neverLoggedIn)	{
			   
			// APPLICATION_MODAL blocks the rest of the application while the export runs; CLOSE
			// and RESIZE still let the user close or resize this dialog.
			Shell child = new Shell(parent,SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.APPLICATION_MODAL );
				childShell = child;
				GridLayout gridLayout = new GridLayout();
				gridLayout.marginWidth = 0;
				gridLayout.marginHeight = 0;
				gridLayout.horizontalSpacing = 0;
				childShell.setLayout(gridLayout);
				// The window icon depends on AdvLdapMainApp.browserFlag.
				if(!AdvLdapMainApp.browserFlag)
				    childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,StaticVersion.BritefenAdminIcon_16x16));
				else
					childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,StaticVersion.BritefenIcon_16x16));
		    	childShell.setSize(508, 189);
			this.connectionDO = connectionDO;
			this.formatDates = formatDates;
			this.parent = parent;
	    	this.advLdapBrowser = advLdapBrowser;
	    	this.connectionDO = connectionDO;
	    	this.parent = parent;
	    	this.sqlExport = true;
	    	this.showHighest = showHighest;
	    	this.additionalControls = additionalControls;
	    	this.pageObject = (PageObject) pageObject;
	    	// ChildListForNullParent later compares this base against "" and "RootDSE" to decide
	    	// whether naming contexts are searched.
	    	this.searchBase = this.pageObject.getSearchBase();
	    	this.exportOperationalAttributes = exportOperationalAttributes;
	    	this.seperator = seperator;
	    	this.sizeLimit = sizeLimit;
	    	this.gc = new GC(Display.getCurrent());
	    	this.delimitCharacterWithQuotes = delimitCharacterWithQuotes;
	    	this.notLoggedIn7Days = notLoggedIn7Days;
	    	this.notLoggedIn30Days = notLoggedIn30Days;
	    	this.notLoggedIn60Days = notLoggedIn60Days;
	    	this.notLoggedIn90Days = notLoggedIn90Days;
	    	this.notLoggedIn120Days = notLoggedIn120Days;
	    	this.notLoggedIn150Days = notLoggedIn150Days;
	    	this.notLoggedIn180Days = notLoggedIn180Days;
	    	this.neverLoggedIn = neverLoggedIn;
	    	
	    	// Integer.parseInt throws NumberFormatException when the entry count limit is not
	    	// numeric, and the dialog is then never built.
	    	max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
	    	this.exportDNFlag = this.connectionDO.isExportDN();
			createContents();

		}

		// Opens the shell and starts the export on a worker thread
		protected void createContents() {
			childShell.setText("Excel Export");
			
			// Worker order matters: the workbook and column list must exist before any row is
			// written, and rows must be written before doAfter adds the header and saves the file.
			Runnable r = new Runnable() {//Writing Records
				public void run() {	
				
				
				// Opens the output files and creates the sheet and attributesList, which
				// processForAllAtributes and doAfter rely on.
				beforeOperations();				
				// Queued with asyncExec, so it runs only after the UI thread returns to its event
				// loop; by then createContents has created progressBar_1.
				childShell.getDisplay().asyncExec(
						new Runnable(){
							public void run(){
								// The dialog may already be closed when this runs.
								if(progressBar_1.isDisposed())
									return;
								// With no usable base DN on the connection, every RootDSE naming
								// context is searched, so each one gets an extra slot on the bar.
								if(connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals("")){
									max+= AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
									progressBar_1.setMaximum(max);
								}else{
									
									if(sqlExport && ( pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("")) ){
										max+= AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length  ;
										progressBar_1.setMaximum(max);
								}	
							}
								
								try {
									// Moves the bar off zero so the dialog shows activity before
									// the first entry arrives.
									if(!progressBar_1.isDisposed())
										progressBar_1.setSelection(2);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
				
				);		
				
				
				try {
										connection = AdvLdapMainApp.getCurrentConnection();			
									// An empty or RootDSE search base takes the null-parent path,
									// which may search the naming contexts; any other base is
									// searched directly. Both methods catch their own exceptions
									// and return null in that case.
									if(pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("")  )
										childList = createListForMultiDCNullParent(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false);
									else
										childList = createListForReports(pageObject.getSearchBase(),pageObject.getSearchScope(),pageObject.getFilter(),pageObject.getSearchAttribs(),false);

									
									// Only one filter is applied: the first flag that is true,
									// checked from 7 days up to 180 days and then "never logged
									// in". Days are passed as negative offsets, for example -30.
									if(notLoggedIn7Days || notLoggedIn30Days || notLoggedIn60Days || notLoggedIn90Days || notLoggedIn120Days || notLoggedIn150Days || notLoggedIn180Days || neverLoggedIn){
										if(notLoggedIn7Days)
											childList = CommonUtil.filterDays(childList,-7);
										else if(notLoggedIn30Days)
											childList = CommonUtil.filterDays(childList,-30);
										else if(notLoggedIn60Days)
											childList = CommonUtil.filterDays(childList,-60);
										else if(notLoggedIn90Days)
											childList = CommonUtil.filterDays(childList,-90);
										else if(notLoggedIn120Days)
											childList = CommonUtil.filterDays(childList,-120);
										else if(notLoggedIn150Days)
											childList = CommonUtil.filterDays(childList,-150);
										else if(notLoggedIn180Days)
											childList = CommonUtil.filterDays(childList,-180);
										else if(neverLoggedIn)
											childList = CommonUtil.filterDaysNotLoggedIn(childList);
									}
					
									// selection is incremented before each write, so it ends equal
									// to the number of rows written.
									if(!workerCancelled){
										for(int m=0;m<childList.length;m++){											
						    	    	selection++;
						    	    	processForAllAtributes((ReportsDO)childList[m]);
										}
									}
									
				} catch (LDAPException e) {
					
					// A size-limit error is reported only if fewer entries than the configured
					// limit were processed. With a limit of 1000, a stop at 400 sets errorString,
					// while a stop at 1000 counts as a normal result.
					if(e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED){//Size Limit Exceed
						if(selection < Integer.parseInt(connectionDO.getEntryCountLimit()) ){
							errorString = e.getLocalizedMessage();
						}
						
					}
					else{
						errorString = e.getLocalizedMessage();
						// Uses the non-closing error dialog so that doAfter below can still save
						// whatever rows were written.
						displayErrorNoClose(e,"Error Occured");
					}					
				}catch(Exception e){
					errorString = e.getLocalizedMessage();
					displayErrorNoClose(e,"Error Occured");
				}
				// Without a cancel, doAfter saves the workbook even after an error; after a
				// cancel, the search is abandoned and the dialog closed without saving.
				if(!workerCancelled ){
					doAfter();
				}
				else
				{
						try {
							// searchResults may already be null here; any exception from abandon
							// is only printed.
							connection.abandon(searchResults);
						} catch (Exception e) {
							e.printStackTrace();
						}
						closeForCancelled();
						
				}
				
				// Runs on both paths so the next search starts without a stale paging cookie, and
				// the browser's connection constraints are reset.
				searchResults = null;
				if(prc != null)
					prc.setCookie(null);
				prc = null;
				advLdapBrowser.setConnectionConstraint();
				}	
			};
			
			// The worker starts before the widgets below are created; its widget access through
			// asyncExec waits for this method to return to the event loop.
			Thread workerThread = new Thread(r);
			workerThread.start();
		
			Composite composite = new Composite(childShell, SWT.NONE);
			composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			GridLayout gridLayout_1 = new GridLayout();
			gridLayout_1.verticalSpacing = 0;
			gridLayout_1.marginWidth = 0;
			gridLayout_1.marginHeight = 0;
			gridLayout_1.horizontalSpacing = 0;
			composite.setLayout(gridLayout_1);
			
			Composite composite_2 = new Composite(composite, SWT.NONE);
			composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			GridLayout gridLayout_2 = new GridLayout();
			gridLayout_2.marginWidth = 8;
			gridLayout_2.marginHeight = 8;
			composite_2.setLayout(gridLayout_2);
					
			label = new CLabel(composite_2, SWT.NONE);
			final GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
			gd_label.widthHint = 456;
			label.setLayoutData(gd_label);
			label.setText("Exporting, Please wait ..................");
					
			progressBar_1 = new ProgressBar(composite_2, SWT.NONE);
			final GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gd_progressBar_1.widthHint = 456;
			progressBar_1.setLayoutData(gd_progressBar_1);
			// Uses the max computed in the constructor; the worker may enlarge it later through
			// setMaximum.
			progressBar_1.setMaximum(max);
					
			label_2 = new CLabel(composite_2, SWT.NONE);
			final GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
			gd_label_2.widthHint = 456;
			label_2.setLayoutData(gd_label_2);
			
					
					Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
					final GridData gd_label_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
					label_1.setLayoutData(gd_label_1);
					
					Composite composite_1 = new Composite(composite, SWT.NONE);
					final GridData gd_composite_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
					composite_1.setLayoutData(gd_composite_1);
					GridLayout gridLayout = new GridLayout();
					gridLayout.numColumns = 3;
					composite_1.setLayout(gridLayout);								
															
					// Launches the folder that contains the export file. The file name is read
					// before processClose, because processClose sets connectionDO to null.
					openFolderButton = new Button(composite_1, SWT.NONE);
					openFolderButton.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							Display.getDefault().asyncExec(
									new Runnable(){
										public void run() {
											try{
												String fileName = new File(connectionDO.getExportFileName()).getParent();
												Program.launch(fileName); 
												processClose();
												close();
												
											}catch(Exception lde){
												lde.printStackTrace();
												displayError(lde,"Folder Open Error");
											}
										}
									}

							);
						}
					});
					final GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
					openFolderButton.setLayoutData(gd_openFolderButton);
					openFolderButton.setText("Open Folder");					
					
					openFileButton = new Button(composite_1, SWT.NONE);
					openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
					
					openFileButton.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) {
							// The handler acts only while the button text still ends with the
							// padded label set below.
							if(!openFileButton.getText().endsWith(   "   Open File   "  ))
								return;
								Display.getDefault().asyncExec(
										new Runnable(){
											public void run() {
												try{
													String fileName = connectionDO.getExportFileName();
													Program.launch(fileName); 
													processClose();
													close();
												}catch(Exception lde){
													lde.printStackTrace();
													displayError(lde,"Folder Open Error");
												}
											}
										}
								);
						}
					});
					openFileButton.setText("   Open File   ");											
					// Both open buttons stay disabled until doAfter enables them after the
					// workbook has been written.
					openFolderButton.setEnabled(false);
					openFileButton.setEnabled(false);
					cancelButton_1 = new Button(composite_1, SWT.NONE);
					// After doAfter relabels the button "Close", a click closes the dialog; before
					// that, a click disables the button and requests a cancel.
					cancelButton_1.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent e) 
						{
							if(cancelButton_1.getText().equals("Close"))
							{
								processClose();
								close();
							}
							else{
								cancelButton_1.setEnabled(false);
								cancel();						
							}
						}
					});
					cancelButton_1.setText("   Cancel   ");					
										
					//Center the shell on the primary monitor
					Monitor primary = Display.getCurrent().getPrimaryMonitor();
					Rectangle bounds = primary.getBounds();
					Rectangle rect = childShell.getBounds();

					// Centers the shell on the primary monitor: a 1920-pixel-wide screen and the
					// 508-pixel shell give x = (1920 - 508) / 2 = 706.
					int x = bounds.x + (bounds.width - rect.width) / 2;
					int y = bounds.y + (bounds.height - rect.height) / 2;

					childShell.setLocation(x, y );

					childShell.open();
		}		
		
		/**
		 * Runs first on the worker thread. It opens the output streams, creates the workbook, the
		 * two cell styles and the "Export" sheet, chooses the value separator and fills the
		 * initial column list. Errors go to the closing displayError, which blocks the worker
		 * until the dialog is dismissed; the worker then continues.
		 */
		public void beforeOperations(){
			try {
				
				// Both a FileWriter and a FileOutputStream are opened on the same path; the
				// workbook bytes reach the file through fileOut in doAfter.
				out = new BufferedWriter(new FileWriter(connectionDO.getExportFileName())); 
			    this.fileOut = new FileOutputStream(connectionDO.getExportFileName());
			    this.wb = new HSSFWorkbook();
			     cs = wb.createCellStyle();
			     cs.setWrapText(true);
			     hs = wb.createCellStyle();
			      hs.setWrapText(true);
			      f = wb.createFont();
			     f.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			    hs.setFont(f);
				// Multi-valued attributes are joined with a newline when the connection's Excel
				// setting asks for it, and with "|" otherwise.
				if(ReadWriteFileSingleton.getExcelSeprateByNewLine(advLdapBrowser.connectionName))	
					seperateString = "\n";				
			    else
			    	seperateString = "|";
			  
			    this.sheet = wb.createSheet("Export");
				// Seeds attributesList from the DN flag, the page object's attributes, the
				// operational-attribute option and the connection settings, which fixes the order
				// of the leading columns.
				CommonUtil.setAttributeList(exportDNFlag,attributesList,sqlExport,pageObject,exportOperationalAttributes,connectionDO);
				  
				
			} catch (FileNotFoundException fe) {
				displayError(fe,"Error Occured");

			} catch (Exception e) {
				displayError(e,"Error Occured");
			}
		}
		
		/**
		 * Uses syncExec, so the calling worker waits until the error dialog is dismissed; after
		 * that, the progress dialog is closed.
		 */
		public void displayError(final Exception e,final String heading){
			e.printStackTrace();
			Display.getDefault().syncExec(
					new Runnable(){
						public void run(){
					
					Status status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(),
				    	      new Exception(e.toString()));
				    	    ErrorDialog.openError(Display.getCurrent().getActiveShell(),
				    	      heading,
				    	      e.getLocalizedMessage(), status);
				        childShell.close();
			}});
		}
		
		/**
		 * Queued with asyncExec and leaves the progress dialog open, so the worker goes on to
		 * doAfter and the user still sees the final status.
		 */
		public void displayErrorNoClose(final Exception e,final String heading){
			e.printStackTrace();
			Display.getDefault().asyncExec(
					new Runnable(){
						public void run(){
					
					Status status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(),
				    	      new Exception(e.toString()));
				    	    ErrorDialog.openError(Display.getCurrent().getActiveShell(),
				    	      heading,
				    	      e.getLocalizedMessage(), status);
				    	    
			}});
		}
		
		   
		/**
		 * Finishes the export on the worker thread: it writes the header row, saves the workbook,
		 * closes the streams and posts the final status to the dialog. The header comes last
		 * because attributesList keeps growing while rows are written, so columns found late still
		 * get a header cell.
		 */
		public void doAfter() {
			
			try {
				// If the user has already closed the dialog, nothing is saved and no status is
				// shown.
				if(childShell.isDisposed())
					return;
			
			// syncExec waits until the label and bar show the finalizing state before the slower
			// workbook write starts.
			childShell.getDisplay().syncExec(
					new Runnable(){
						public void run(){
						label.setText("Finalizing Export, Please wait....");
						progressBar_1.setSelection(max-4);
			}});
			
			
			
			//Header row with the attribute names
			 row = sheet.createRow((short)0);
		      // Each header cell gets the bold style, and its column is auto-sized from the cells
		      // present at that point.
		      for (int i = 0; i < attributesList.size(); i++) {			    	  
		    	   cell = row.createCell((short) i);
		    	   cell.setCellStyle(hs);
		    	   cell.setCellValue(attributesList.get(i).toString());
		    	   sheet.autoSizeColumn(cell.getCellNum());
		    	   
		    	  
		       }
		      
		      // Writes the whole workbook through the stream opened in beforeOperations and closes
		      // it; the fields are then nulled so the finally block does not close it again.
		      wb.write(fileOut);
		      fileOut.close();
		      fileOut = null;
		      wb = null;
			out.close();
			out = null;
			
			childShell.getDisplay().asyncExec(
					new Runnable(){
						public void run(){
						// Domain controllers that could not be reached turn the status into a red
						// warning that lists each of them.
						if(AdvLdapMainApp.dcsNotRespondingList.size() > 0){
							errorString = "Results may be incorrect, unable to connect to: ";
							Iterator it = AdvLdapMainApp.dcsNotRespondingList.iterator();
							while(it.hasNext()){
								errorString = errorString + it.next().toString() + " ";
							}
						}
						if(errorString == null)
							label.setText("File Created"); 
						else
						{
							label.setText(errorString);
							label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
						
						}
						label_2.setText("Done... No of records exported : " + selection);
						openFileButton.setEnabled(true);
						openFolderButton.setEnabled(true);
						// From here on, the former Cancel button closes the dialog.
						cancelButton_1.setText("Close");
						progressBar_1.setSelection(progressBar_1.getMaximum());
			}});
			
			
			
			} catch (BufferOverflowException e) {
				Exception ee = new Exception("Unable to convert some characters while exporting the records - " +  e.getMessage(),e);
				this.displayError(ee,"Unable to create Excel file",true);
			}
			catch (CoderMalfunctionError e) {
				Exception ee = new Exception("Unable to convert some characters while exporting the records - " +  e.getMessage(),e);
				this.displayError(ee,"Unable to create Excel file",true);
			}
			catch (Exception e) {
				displayError(e,"Error Occured");
			}finally{
				try {
					if(fileOut != null) fileOut.close();
					fileOut = null;
				} catch (Exception e) {
				}
				row = null;
				cell = null;
				sheet = null;
				wb = null;
				
			}
		
		}
		
		/**
		 * Closes the writers and readers, ignoring errors, and drops the column list and map.
		 * closeForCancelled calls it on the UI thread.
		 */
		public void closeAll(){
			
			try {
				if(out != null)
				out.close();
				out = null;
			
			} catch (Exception e) {
			}
			
			if(br != null)
				try {
					br.close();					
				} catch (Exception e) {
				}
			if(wr != null)
				try {
					wr.close();
				} catch (Exception e) {
				}
				attributesList = null;
					connectionArray = null;
					map = null;
		}
		
		/**
		 * Asynchronous error dialog that also closes the shell when it is still open; the boolean
		 * argument only selects this overload.
		 */
		public void displayError(final Exception e,final String heading,boolean async){
			e.printStackTrace();
			Display.getDefault().asyncExec(
					new Runnable(){
						public void run(){
					
					Status status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(),
				    	      new Exception(e.toString()));
				    	    ErrorDialog.openError(Display.getCurrent().getActiveShell(),
				    	      heading,
				    	      e.getLocalizedMessage(), status);
				    	    if(!childShell.isDisposed())
				    	    	childShell.close();
				    	    else
				    	    	childShell.dispose();
			}});
		}
		/**
		 * Turns one entry into one sheet row. Values are collected per lowercase attribute name,
		 * several values of one name are joined with seperateString (values "a" and "b" with "|"
		 * become "a|b"), and time-editor attributes that carry binary data are shown as converted
		 * dates. New names are appended as columns, and then a cell is written for every column
		 * known so far.
		 */
		public String processForAllAtributes(ReportsDO reportsDO) throws LDAPException{
			map.clear();
			String attributeValue ="";
			String attributes="";
			AdvLdapAttribute[] attributeSet = reportsDO.getAdvLdapAttributeArray();
			for(int i=0;i<attributeSet.length;i++){
				
				// The dn attribute is dropped unless DN export is on; a null attribute name skips
				// this check.
				if(!exportDNFlag && attributeSet[i].attribute != null && attributeSet[i].attribute.equalsIgnoreCase("dn"))
					continue;
				
				String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeSet[i].attribute ,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				
				// Only values with a non-empty binaryValue are candidates for date conversion;
				// ChildAttributeListForReport sets binaryValue when DateConverter produced a
				// result.
				if(attributeSet[i].binaryValue != null && ((byte[]) attributeSet[i].binaryValue).length > 0  ){
					
					if(valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || attributeSet[i].attribute.equalsIgnoreCase("createTimeStamp") || attributeSet[i].attribute.equalsIgnoreCase("modifyTimeStamp")){
					try {
						attributes = DateConverter.convertDates(attributeSet[i].attribute,attributeSet[i].value,true,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					} catch (Exception e) {
						e.printStackTrace();
						// A failed conversion leaves the cell part empty; if the name was seen
						// earlier in this entry, the earlier text is kept.
						attributes="";
					}
					}
					else{
						attributes = attributeSet[i].value;
					}
				}else{
					attributes = attributeSet[i].value;
				}
				
				// An empty new value keeps the text already collected; otherwise the new value is
				// appended after the separator.
				Object previousValue = map.get(attributeSet[i].attribute.toLowerCase());
				if(previousValue != null && !previousValue.equals("")){
					if(attributes == null || attributes.equals(""))
						attributes = previousValue.toString();
					else
						attributes = previousValue + seperateString + attributes;
				}
				map.put(attributeSet[i].attribute.toLowerCase(),attributes );
				
				// Column positions follow the order of first appearance, so rows written before a
				// column was added have no cell in that column.
				if(!attributesList.contains(attributeSet[i].attribute.toLowerCase())){
					
				attributesList.add(attributeSet[i].attribute.toLowerCase() );
				}
				attributes="";
			}
			
			// Create a row for this entry. Rows are 0 based, row 0 holds the header.
		     row = sheet.createRow(rowNumber);

			// Every current column gets a cell, written as an empty string when the entry has no
			// value for it.
			for(int i=0;i<attributesList.size();i++){
				cell =row.createCell((short) i);
				cell.setCellStyle(cs);
				if(map.get(attributesList.get(i)) != null && !map.get(attributesList.get(i)).equals("")){
					cell.setCellValue(map.get(attributesList.get(i)).toString());
					// Keeps the shortest length per column: for example, a stored 12 is replaced
					// by 5, but not by 20.
					if(lengthMap.containsKey(attributesList.get(i))){
						if((Integer)lengthMap.get(attributesList.get(i))>map.get(attributesList.get(i)).toString().length())
							lengthMap.put(attributesList.get(i),map.get(attributesList.get(i)).toString().length());
					}else
						lengthMap.put(attributesList.get(i),map.get(attributesList.get(i)).toString().length());
				}else{
					cell.setCellValue("");
				}
			}
			// Advances to the next row; rows are numbered only in the order entries are written.
			rowNumber++;
			attributeValue = null;
			attributes = null;
			
							String nextEntryDN = reportsDO.getDn();
							// Builds a status text from the running count and the entry's DN.
							return "Processed "+ selection+ " : " + nextEntryDN;
		}
		/**
		 * Stops the worker and drops the dialog's resources before the shell is closed. After this
		 * call connectionDO is null, so callers must read the export file name first.
		 */
		public void processClose(){

			if (this.workerLock != null) {			   
			   synchronized (this.workerLock) {
			      this.workerCancelled = true;
			   }
			   // With the lock nulled, later calls to processClose or cancel skip the synchronized
			   // block.
			   this.workerLock = null;
			}
			if (this.out != null) {
				try {
					this.out.close();
				}catch (Exception e){}
				this.out = null;
			 }
			
			this.connectionDO = null;
			this.connectionArray = null;
			this.workerLock = null;		
		}
		
		/**
		 * Clears the paging cookie, then closes and disposes the shell; it must run on the UI
		 * thread.
		 */
		public void close(){
			if (this.prc != null)
				prc.setCookie(null);
			prc = null;
			childShell.close();
			childShell.dispose();
		}
		/**
		 * Called from the Cancel button on the UI thread. It sets the flag the worker polls and
		 * clears the paging control; the worker then abandons its search and calls
		 * closeForCancelled.
		 */
		public void cancel(){
			
			if (this.workerLock != null) {
			   
			   synchronized (this.workerLock) {
			      this.workerCancelled = true;
			   }
			   this.workerLock = null;
			   if (this.prc != null)
					this.prc.setCookie(null);
				this.prc = null;
			}
			label.setText("Canceling Operation, please wait .....");
			label_2.setText("");
			
		
		}

		 /**
		  * Collects entries for an empty or RootDSE base. With more than two domain controllers,
		  * it connects to each one from index 1 on in turn, searches it through
		  * ChildListForNullParentArrayList and merges the lists by DN; with fewer, it searches
		  * once through ChildListForNullParent. Any exception is printed and null is returned.
		  */
		 public Object[] createListForMultiDCNullParent(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes){
				
				System.out.println("Creating List For MultiDC");
	    	try{
	    		
	    		// The loop replaces the browser's conn with per-controller connections, so a clone
	    		// is kept and put back afterwards.
	    		LDAPConnection cloneConn = (LDAPConnection)AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
	    		final AdvLdapConnection advLdapConnection = new AdvLdapConnection();
	    		
	    		ConnectionDO connectionDO2 = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
	    		// The browser works on a clone of its ConnectionDO, so setHostName below changes
	    		// only the clone; the original is restored after the loop.
	    		AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2.clone();
	    		
		    	// Example: a list of length 3 queries the controllers at indexes 1 and 2; a length
		    	// of 2 or less takes the single search below.
		    	if(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2){
		    		ArrayList multiDCChildList = new ArrayList();
		    		for(int i=1;i<AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length;i++){
		    			// On cancel, the original settings are restored at once, and the lists
		    			// collected so far still go through the merge.
		    			if(workerCancelled){		    				
		    				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
		    				AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
		    				break;
		    			}
		    			
		    			updateProgressBarForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]); 
		    			// A controller already known not to respond still advances the progress
		    			// bar but is not contacted.
		    			if(AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]))
		    				continue;
		    			
		    			
		    			AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
		    			try{
		    			// While the browser's conn points at this controller, the search below
		    			// reads from it; the connection is closed right after.
		    			AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO,false,null,false,false);
		    			updateProgressBarDisconnectForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
		    			
		    			multiDCChildList.add(ChildListForNullParentArrayList(parentDn, searchScope, searchFilter, attributes,attrYes));
		    			
		    			AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
		    			AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
		    			
				    	}catch(LDAPException e){
				    		// Only CONNECT_ERROR marks a controller as not responding, and each
				    		// controller is added once; doAfter later lists these names.
				    		if(e.getResultCode() == LDAPException.CONNECT_ERROR && !AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]))
				    			AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
				    		if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null){
				    			AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
				    			AdvLdapMainApp.currentAdvLdapBrowser.conn = null;				    		
				    		}
				    		e.printStackTrace();
		    			}finally{
		    				if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
		    					AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
		    			}
		    		}	
		    		    		
    				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
    				AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
		    		
		    		//Merge the lists returned by the individual domain controllers
		    		Iterator it = multiDCChildList.iterator();
		    		ArrayList compare1 = null;
		    		ArrayList compare2 = null;
		    		while(it.hasNext()){
		    			compare1 = (ArrayList)it.next();
		    			compare2 = returnComparedList(compare1,compare2,showHighest);		    		
		    		}		    		
		    		
		    		//Finally must reset the record numbers
		    		
		    		Iterator comparedIterator = compare2.iterator();
		    		// Merged entries are renumbered from 1 in list order.
		    		int m = 1;
		    		while(comparedIterator.hasNext()){
		    			ReportsDO d2 = (ReportsDO)comparedIterator.next();
		    			d2.setNumber(m++);		    			
		    		}
		    		
		    		
		    		//Copy the merged list into an array of ReportsDO
		    		ReportsDO[] retArray = new ReportsDO[compare2.size()];
		    		compare2.toArray(retArray);
		    		compare2 = null;
		    		compare1 = null;
		    	
		    		
		    		return retArray;
		    		
		    	}else{
		    		return ChildListForNullParent( parentDn,  searchScope,  searchFilter, attributes,attrYes);
		    	}
	    		
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	return null;
	      }
		  /**
		   * Same per-controller loop, restore step and merge as createListForMultiDCNullParent,
		   * but every controller is searched at the given base with ChildListForReportsArrayList,
		   * and the single-controller case calls ChildListForReports. Any exception is printed and
		   * null is returned.
		   */
		  public Object[] createListForReports(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes){
				
				System.out.println("Creating List For Reports");
	    	try{
	    		LDAPConnection cloneConn = (LDAPConnection)AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
	    		final AdvLdapConnection advLdapConnection = new AdvLdapConnection();
	    		//Work on a clone so the current browser's connection settings stay unchanged
	    		ConnectionDO connectionDO2 = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
	    		AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2.clone();	    		
		    	// More than two controller entries select the per-controller search; otherwise
		    	// only the current connection is searched.
		    	if(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2){
		    		ArrayList multiDCChildList = new ArrayList();
		    		for(int i=1;i<AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length;i++){		    			
		    			if(workerCancelled){		    				
		    				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
		    				AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
		    				break;
		    			}
		    			
		    			updateProgressBarForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]); 
		    			if(AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]))
		    				continue;
		    			
		    			
		    			AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
		    			try{
		    			AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO,false,null,false,false);
		    			updateProgressBarDisconnectForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
		    			
		    			// Each controller contributes one ArrayList of ReportsDO; a controller
		    			// that fails adds nothing.
		    			multiDCChildList.add(ChildListForReportsArrayList(parentDn, searchScope, searchFilter, attributes,attrYes));
		    			
		    			AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
		    			AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
		    			
				    	}catch(LDAPException e){
				    		if(e.getResultCode() == LDAPException.CONNECT_ERROR && !AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]))
				    			AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
				    		if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null){
				    			AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
				    			AdvLdapMainApp.currentAdvLdapBrowser.conn = null;				    		
				    		}
				    		e.printStackTrace();
		    			}finally{
		    				if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
		    					AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
		    			}
		    		}	
		    		    		
    				// Puts back the browser's original settings and the cloned connection before
    				// merging.
    				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
    				AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
		    		
		    		//Merge the lists returned by the individual domain controllers
		    		Iterator it = multiDCChildList.iterator();
		    		ArrayList compare1 = null;
		    		ArrayList compare2 = null;
		    		while(it.hasNext()){
		    			compare1 = (ArrayList)it.next();
		    			// The list just read is list1 and the running result is list2; the
		    			// returned list becomes the new running result.
		    			compare2 = returnComparedList(compare1,compare2,showHighest);		    		
		    		}		    		
		    		
		    		//Finally must reset the record numbers
		    		
		    		Iterator comparedIterator = compare2.iterator();
		    		int m = 1;
		    		while(comparedIterator.hasNext()){
		    			ReportsDO d2 = (ReportsDO)comparedIterator.next();
		    			d2.setNumber(m++);		    			
		    		}
		    		
		    		
		    		//Copy the merged list into an array of ReportsDO
		    		ReportsDO[] retArray = new ReportsDO[compare2.size()];
		    		compare2.toArray(retArray);
		    		compare2 = null;
		    		compare1 = null;
		    	
		    		
		    		return retArray;
		    		
		    	}else{
		    		// Single search on the current connection; its ReportsDO numbers stay as the
		    		// search assigned them.
		    		return ChildListForReports( parentDn,  searchScope,  searchFilter, attributes,attrYes);
		    	}
	    		
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	return null;
	      }
		/**
		 * Merges two per-controller lists into a new list. A null side returns the other list
		 * unchanged. The first pass merges each entry of list1 with its DN match in list2; the
		 * second pass runs list2 against that result, so entries that exist only in list2 are
		 * added too.
		 */
		public ArrayList returnComparedList(ArrayList list1, ArrayList list2, boolean showHighest){
			//Compare both lists with each other and collect the result in a third list
			if(list2 == null)
				return list1;
			if(list1 == null)
				return list2;
			ArrayList list3 = new ArrayList();
			loopList(list1,list2,showHighest,list3);
			loopList(list2,list3,showHighest,list3);//Loop again to ADD unique items!
			
			return list3;		
		}
		
		/**
		 * For each entry of list1, appends a clone to list3. If list2 holds an entry with exactly
		 * the same DN string, the clone's attributes are merged with it: matching names keep the
		 * higher or lower value, and names found on one side only are added. Because
		 * addElementToList merges by name, several values of one attribute end up as a single
		 * value.
		 */
		public void loopList(ArrayList list1, ArrayList list2, boolean showHighest, ArrayList list3){
			Iterator it = list1.iterator();
			while(it.hasNext()){
				ReportsDO reportsDO = (ReportsDO)it.next();
				ReportsDO reportsDOReturn = (ReportsDO)reportsDO.clone();
				String dn = reportsDO.getDn();
				AdvLdapAttribute[] advLdapAttributeArray = reportsDO.getAdvLdapAttributeArray();
				Iterator it2 = list2.iterator();
				boolean containsDN = false;
				ReportsDO reportsDO2 = null;
				while(it2.hasNext()){
					reportsDO2 = (ReportsDO)it2.next();
					// DNs are compared with equals, so a case difference between controllers keeps
					// both entries separate.
					if(reportsDO2.getDn().equals(dn)){
						containsDN = true;
						break;
					}
				}
				if(containsDN){
					//Must add missing attributes and compare DATES!
					
					//1stCompare!
					AdvLdapAttribute[] advLdapAttributeArray2 = reportsDO2.getAdvLdapAttributeArray();
					ArrayList advLdapAttributeArrayList = new ArrayList();
					for(int i=0;i<advLdapAttributeArray.length;i++){
							
						AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)advLdapAttributeArray[i].clone();
						
						boolean found = false;
						for(int j=0;j<advLdapAttributeArray2.length;j++){
							if(advLdapAttributeArray[i].attribute.equals(advLdapAttributeArray2[j].attribute)){
								
								try{
									// Numeric values are compared as longs: 133000 and 132000 give
									// 133000 with showHighest, and 132000 without it. Non-numeric
									// values throw here and use the string rules in the catch
									// block.
									long a1 = Long.parseLong(advLdapAttributeArray[i].value);
									long a2 = Long.parseLong(advLdapAttributeArray2[j].value);
									long a3 = 0;
									
									if(showHighest){
										if(a1 > a2)
											a3 = a1;
										else
											a3 = a2;									
										}
									else if (!showHighest){
										if(a1 < a2)
											a3 = a1;
										else
											a3 = a2;								
									}
									advLdapAttribute.value = Long.toString(a3);
									
									String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
									// For time-editor attributes, the winning number is converted
									// back into a display date, and its UTF-8 bytes become
									// binaryValue so that the export shows it as a date.
									if(valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")){
										String toConvertToBytes = DateConverter.convertDates(advLdapAttribute.attribute ,Long.toString(a3) ,  false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
										
										if(toConvertToBytes != null)
											advLdapAttribute.binaryValue = toConvertToBytes.getBytes("UTF-8"); 
									}
									
									addElementToList(advLdapAttributeArrayList,advLdapAttribute);
									
								} catch (Exception e){
									
									if(advLdapAttribute.attribute.equals("lastLogon"))
										e.printStackTrace();
									
									String a1 = advLdapAttributeArray[i].value;
									String a2 = advLdapAttributeArray2[j].value;
									String a3=null;
									// String rules: an empty or "null" side loses, a "0" loses to
									// any other non-empty value, and otherwise compareTo decides.
									// For example, "" and "x" give "x"; "0" and "abc" give "abc";
									// "b" and "a" give "b" with showHighest.
									if(a1 == null || a1.equals("") || a1.equals("null")){
										a3 = a2;
									}
									else if(a2 == null || a2.equals("") || a2.equals("null"))
										a3 = a1;
									else if(a2.equals("0") && a1 != null && !a1.equals("") && !a1.equals(null) && !a1.equals("0"))
										a3 = a1;
									else if(a1.equals("0") && a2 != null && !a2.equals("") && !a2.equals(null) && !a2.equals("0"))										
										a3 = a2;									
										
									else if(showHighest){										
											if(a1.compareTo(a2) > 0)
														a3 = a1;
											else
												a3 = a2;											
										}
									else if (!showHighest){
										if(a1.compareTo(a2) < 0)
														a3 = a1;
											else
												a3 = a2;									
									}									
									advLdapAttribute.value = a3;					
									addElementToList(advLdapAttributeArrayList,advLdapAttribute);
								}
								found = true;
								break;
							}
							
						}
						// An attribute that only this entry has is added unchanged, apart from the
						// date bytes for time editors; a conversion error leaves binaryValue as it
						// was.
						if(!found){							
							String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							if(valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")){
								try {
									advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute ,advLdapAttribute.value ,  false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
								} catch (Exception e) {
								} 
							}
							addElementToList(advLdapAttributeArrayList,advLdapAttribute);
						}
					}	
					
					// Snapshot of the first-pass result; the second pass compares against this
					// fixed array while the list keeps growing.
					AdvLdapAttribute[] retArray = new AdvLdapAttribute[advLdapAttributeArrayList.size()];
					advLdapAttributeArrayList.toArray(retArray);
					
					//2ndCompare!
					for(int i=0;i<advLdapAttributeArray2.length;i++){
							
						AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)advLdapAttributeArray2[i].clone();
						
						boolean found = false;
						for(int j=0;j<retArray.length;j++){
							if(advLdapAttributeArray2[i].attribute.equals(retArray[j].attribute)){
								
								try{
									long a1 = Long.parseLong(advLdapAttributeArray2[i].value);
									long a2 = Long.parseLong(retArray[j].value);
									long a3 = 0;
									if(showHighest){										
										if(a1 > a2)
											a3 = a1;
										else
											a3 = a2;										
										}
									else if (!showHighest){
										if(a1 < a2)
											a3 = a1;
										else
											a3 = a2;									
									}
									advLdapAttribute.value = Long.toString(a3);
									
									AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
									addElementToList(advLdapAttributeArrayList,advLdapAttribute);
									
								} catch (Exception e){
									
									if(advLdapAttribute.attribute.equals("lastLogon"))
										e.printStackTrace();
									
									String a1 = advLdapAttributeArray2[i].value;
									String a2 = retArray[j].value;
									String a3=null;
									if(showHighest){									
											if(a1.compareTo(a2) > 0)
														a3 = a1;
											else
												a3 = a2;											
										}
									else if (!showHighest){
										if(a1.compareTo(a2) < 0)
														a3 = a1;
											else
												a3 = a2;									
									}									
									advLdapAttribute.value = a3;					
									addElementToList(advLdapAttributeArrayList,advLdapAttribute);
								}
								found = true;
								break;
							}
							
						}
						if(!found){							
							String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							if(valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")){
								try {
									advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute ,advLdapAttribute.value ,  false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
								} catch (Exception e) {
								}  
							}
							addElementToList(advLdapAttributeArrayList,advLdapAttribute);
						}
					}	
					
					AdvLdapAttribute[] retArray2 = new AdvLdapAttribute[advLdapAttributeArrayList.size()];
					advLdapAttributeArrayList.toArray(retArray2);
					
					// The clone gets the merged attributes; the entries in list1 and list2 are
					// left unchanged.
					reportsDOReturn.setAdvLdapAttributeArray(retArray2);	
							
				}//containsDN - ENDIF
				
				// Whether an existing entry is replaced depends on ReportsDO.equals; a match is
				// removed, so the merged clone goes to the end. The inner iteration over list2 is
				// already finished here, so changing list3 is allowed.
				if(list3.contains(reportsDOReturn)){
					list3.remove(reportsDOReturn);
				}
				list3.add(reportsDOReturn);	
			}
		}
		
		/**
		 * Runs a paged search and returns the entries as ReportsDO objects. objectclass is
		 * requested even when the caller did not ask for it, and ChildAttributeListForReport later
		 * drops it from the row. For example, ["cn","mail"] is sent as ["cn","mail","objectclass"]
		 * with objectClassFlag false.
		 */
		public ArrayList ChildListForReportsArrayList(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes) throws LDAPException {
			boolean objectClassFlag = false;
			// A null or empty attribute list, "*" or an explicit objectclass makes objectclass
			// part of the exported row.
			if(attributes == null || (attributes != null && attributes.length == 0) ){
				objectClassFlag = true;
			}
			else if(attributes != null){
				for(int i=0;i<attributes.length;i++){
					if(attributes[i].equals("*") || attributes[i].equalsIgnoreCase("objectclass")){
						objectClassFlag = true;
						break;
					}
				}	
			}
			
			if(!objectClassFlag){//If objectClass is not added as attribute and objectClassFlag is false, then add objectClass
				ArrayList attributeListWithObjectClass = new ArrayList();
				for(int i=0;i<attributes.length;i++)
					attributeListWithObjectClass.add(attributes[i]);
				attributeListWithObjectClass.add("objectclass"); 				
				attributes = new String[attributeListWithObjectClass.size()];
				attributes = (String[])attributeListWithObjectClass.toArray(attributes);				
			}
			final ArrayList dnList = new ArrayList();
			searchResults = null;
			int countItems =0;
			int count = 0;
			boolean firstTime = true;
			prc = AdvLdapMainApp.getPrc();					
			int maxLimit = 0;
			try{
				// A non-numeric limit leaves maxLimit at 0 for the connection constraints.
				maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
			}catch(Exception e){
				
			}
			// Each pass requests one page with the current cookie and reads entries until the page
			// ends, the user cancels or the dialog is disposed.
			do {

				searchResults = AdvLdapMainApp.getCurrentConnection().search(parentDn,searchScope,searchFilter,attributes,attrYes,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
				
				while (searchResults.hasMore() && !workerCancelled && !progressBar_1.isDisposed()){
					LDAPEntry nextEntry = null;
					try {
						nextEntry = searchResults.next();
						// The progress label updates at count 0 (the first entry), then at 1, 51,
						// 101 and so on, which keeps UI posts infrequent.
						if(firstTime || count % 50 == 1){
							updateProgressBar(selection,nextEntry.getDN(),count);
							firstTime = false;
						}
						count++;
						AdvLdapAttribute[] tempArray = ChildAttributeListForReport(nextEntry,gc,objectClassFlag);

						// columnCount keeps the largest attribute count seen on any entry.
						if(tempArray.length > columnCount){
							columnCount = tempArray.length;
						}
						
						// Entries start with number 0; the multi-controller merge renumbers them
						// afterwards.
						dnList.add(new ReportsDO(nextEntry.getDN(),tempArray,advLdapBrowser.getEntryType(nextEntry),0));
						
					} catch (LDAPException le) {
						// NO_SUCH_OBJECT, and any error on an Active Directory connection, is
						// skipped quietly; other errors are printed and set errorOccured.
						if(le.getResultCode() != LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag){
							le.printStackTrace();
							errorOccured = true;
						}
						
						if(le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED){
							updateErrorLabel(count);
						}
					}
				}
				
				//Pick up the paging cookie for the next page, if any
				LDAPControl[] responseControls = searchResults.getResponseControls();
				// The cookie is cleared first, so the loop ends unless the server sent a
				// paged-results response with a new cookie.
				if (prc != null)
					prc.setCookie(null);
				if(responseControls!=null) {
					
					for (int i = 0; i < responseControls.length; i++)
					{
						if (responseControls[i] instanceof LDAPPagedResultsResponse)
						{
			
							LDAPPagedResultsResponse response =
								(LDAPPagedResultsResponse) responseControls[i];
							prc.setCookie(response.getCookie());			
							
						}
					}
				}
				
				} while (prc != null && prc.getCookie() != null && !progressBar_1.isDisposed() && !workerCancelled);
			
			// Clears the paging state and resets the browser's connection constraints so that
			// later searches are not paged with this cookie.
			searchResults = null;
			if (prc != null)
				prc.setCookie(null);
			prc = null;
			
			advLdapBrowser.setConnectionConstraint();
			
			return dnList;			
		}
		
		//IMPLEMENT PROPER GENERICS INSTEAD
		public void addElementToList(ArrayList list,AdvLdapAttribute advLdapAttribute2){
			Iterator it = list.iterator();
			boolean found = false;
			while(it.hasNext()){
				AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)it.next();
				if(advLdapAttribute.attribute.equals(advLdapAttribute2.attribute)){
					ifElementExistCompareAndAddToList(list,advLdapAttribute2);
					found = true;
					break;
				}								
			}
			if(!found)
				list.add(advLdapAttribute2);
			
			it = list.iterator();
		}
		
		/**
		 * Updates the first item with the same name in place: numbers keep the higher or lower
		 * value according to showHighest, with the date bytes rebuilt for time editors that
		 * already carry binary data, and other strings are compared with compareTo. Only the first
		 * match is touched.
		 */
		public void ifElementExistCompareAndAddToList(ArrayList list,AdvLdapAttribute advLdapAttribute2){
			Iterator it = list.iterator();
			while(it.hasNext()){
				AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)it.next();
				if(!advLdapAttribute.attribute.equals(advLdapAttribute2.attribute)){
					continue;
				}
				
				try{
					long a1 = Long.parseLong(advLdapAttribute.value);
					long a2 = Long.parseLong(advLdapAttribute2.value);
					long a3 = 0;
					
					if(showHighest){										
						if(a1 > a2)
							a3 = a1;
						else
							a3 = a2;										
						}
					else if (!showHighest){
						if(a1 < a2)
							a3 = a1;
						else
							a3 = a2;									
					}
					advLdapAttribute.value = Long.toString(a3);
					
					String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					// The date bytes are regenerated only when the item already has non-empty
					// binary data and its attribute uses a time editor or is a create or modify
					// timestamp.
					if(advLdapAttribute.binaryValue != null && ((byte[]) advLdapAttribute.binaryValue).length > 0 && (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp"))  ){
						advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute ,Long.toString(a3) ,  false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8"); 
					
					}
				}catch(Exception e){
					String a1 = advLdapAttribute.value;
					String a2 = advLdapAttribute2.value;
					String a3=null;
					if(showHighest){										
							if(a1.compareTo(a2) > 0)
										a3 = a1;
							else
								a3 = a2;											
						}
					else if (!showHighest){
						if(a1.compareTo(a2) < 0)
										a3 = a1;
							else
								a3 = a2;									
					}	
					advLdapAttribute.value = a3;
					
				}
				
				break;
			}		
		}
		
		
		
		/**
		 * Returns the entries for an empty or RootDSE request. The connection's base DN is used
		 * when it is set; otherwise every RootDSE naming context is searched and the results are
		 * concatenated. When neither condition at the top holds, no search runs and an empty array
		 * is returned.
		 */
		public Object[] ChildListForNullParent(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes) throws LDAPException {
		
			ArrayList allList = new ArrayList();
			
			if(parentDn == null || searchBase.equals("") || searchBase.equals("RootDSE")){//ADDED searchBase so that it won't loop
				    		parentDn = advLdapBrowser.connectionDO.baseDn;
				    		// Only when the connection also has no base DN are the naming contexts
				    		// of the RootDSE searched one by one. Otherwise the base DN is searched.
				    		if(parentDn == null || parentDn.equals(""))
				    		{
							// Naming contexts come from the cached rootDSEList when present, so
							// RootDSE is read at most once per browser after a completed read.
							Object[] childList = ChildListForRootDSE();
							for(int i=0;i<childList.length;i++){
		    					LdapItem ldapItem = (LdapItem)childList[i];
		    					Object[] childListArray = ChildListForReports(ldapItem.getDn(), searchScope, searchFilter, attributes,attrYes);
		    					for(int j=0;j<childListArray.length;j++){
		    						allList.add(childListArray[j]);
		    					}	
		    				}
				    		}
				    		else
				    			allList.addAll(Arrays.asList(ChildListForReports(parentDn, searchScope, searchFilter, attributes,attrYes)));
				    	}
			ReportsDO[] retArray = new ReportsDO[allList.size()];
	    	allList.toArray(retArray);
	    	allList = null;
	    	return retArray;
		   	}
		
		/**
		 * Same logic as ChildListForNullParent, but returns the ArrayList for the multi-controller
		 * merge.
		 */
		public ArrayList ChildListForNullParentArrayList(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes) throws LDAPException {
		
			ArrayList allList = new ArrayList();
			
			if(parentDn == null || searchBase.equals("") || searchBase.equals("RootDSE")){//ADDED searchBase so that it won't loop
				    		parentDn = advLdapBrowser.connectionDO.baseDn;
				    		if(parentDn == null || parentDn.equals(""))
				    		{
							Object[] childList = ChildListForRootDSE();
							for(int i=0;i<childList.length;i++){
		    					LdapItem ldapItem = (LdapItem)childList[i];
		    					Object[] childListArray = ChildListForReports(ldapItem.getDn(), searchScope, searchFilter, attributes,attrYes);
		    					for(int j=0;j<childListArray.length;j++){
		    						allList.add(childListArray[j]);
		    					}	
		    				}
				    		}
				    		else
				    			allList.addAll(Arrays.asList(ChildListForReports(parentDn, searchScope, searchFilter, attributes,attrYes)));
				    	}
				
		    	return allList;
		   	}
		
		/**
		 * Same paged search and objectclass handling as ChildListForReportsArrayList, but the
		 * result is returned as a ReportsDO array.
		 */
		public Object[] ChildListForReports(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes) throws LDAPException {
			boolean objectClassFlag = false;
			if(attributes == null || (attributes != null && attributes.length == 0) ){
				objectClassFlag = true;
			}
			else if(attributes != null){
				for(int i=0;i<attributes.length;i++){
					if(attributes[i].equals("*") || attributes[i].equalsIgnoreCase("objectclass")){
						objectClassFlag = true;
						break;
					}
				}	
			}
			
			if(!objectClassFlag){//If objectClass is not added as attribute and objectClassFlag is false, then add objectClass
				ArrayList attributeListWithObjectClass = new ArrayList();
				for(int i=0;i<attributes.length;i++)
					attributeListWithObjectClass.add(attributes[i]);
				attributeListWithObjectClass.add("objectclass"); 				
				attributes = new String[attributeListWithObjectClass.size()];
				attributes = (String[])attributeListWithObjectClass.toArray(attributes);				
			}
			ArrayList dnList = new ArrayList();
			searchResults = null;
			int countItems =0;
			int count = 0;
			boolean firstTime = true;
			prc = AdvLdapMainApp.getPrc();					
			int maxLimit = 0;
			try{
				maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
			}catch(Exception e){
				
			}
			do {

				searchResults = AdvLdapMainApp.getCurrentConnection().search(parentDn,searchScope,searchFilter,attributes,attrYes,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
				
				// The loop also stops when the dialog is disposed, so closing the window ends the
				// read early.
				while (searchResults.hasMore() && !workerCancelled && !progressBar_1.isDisposed()){
					LDAPEntry nextEntry = null;
					try {
						nextEntry = searchResults.next();
						if(firstTime || count % 50 == 1){
							updateProgressBar(selection,nextEntry.getDN(),count);
							firstTime = false;
						}
						count++;
						AdvLdapAttribute[] tempArray = ChildAttributeListForReport(nextEntry,gc,objectClassFlag);

						if(tempArray.length > columnCount){
							columnCount = tempArray.length;
						}
						
						dnList.add(new ReportsDO(nextEntry.getDN(),tempArray,advLdapBrowser.getEntryType(nextEntry),0));
						
					} catch (LDAPException le) {
						if(le.getResultCode() != LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag){
							le.printStackTrace();
							errorOccured = true;
						}
						
						if(le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED){
							updateErrorLabel(count);
						}
					}
				}
				
				//Pick up the paging cookie for the next page, if any
				LDAPControl[] responseControls = searchResults.getResponseControls();
				// Without a new cookie in the response controls, the do-while below ends after
				// this page.
				if (prc != null)
					prc.setCookie(null);
				if(responseControls!=null) {
					
					for (int i = 0; i < responseControls.length; i++)
					{
						if (responseControls[i] instanceof LDAPPagedResultsResponse)
						{
			
							LDAPPagedResultsResponse response =
								(LDAPPagedResultsResponse) responseControls[i];
							prc.setCookie(response.getCookie());			
							
						}
					}
				}
				
				} while (prc != null && prc.getCookie() != null && !progressBar_1.isDisposed() && !workerCancelled);
			
			searchResults = null;
			if (prc != null)
				prc.setCookie(null);
			prc = null;
			
			advLdapBrowser.setConnectionConstraint();
			
		    	ReportsDO[] retArray = new ReportsDO[dnList.size()];
		    	dnList.toArray(retArray);
		    	dnList = null;
		    	return retArray;
		}
		
		/**
		 * Returns the naming contexts of the server, as LdapItem objects sorted by their natural
		 * order. A cached list is returned when present; otherwise the RootDSE is read with a
		 * base-scope search of the empty DN.
		 */
		public Object[] ChildListForRootDSE() throws LDAPException {
			if(advLdapBrowser.rootDSEList != null)
	            return advLdapBrowser.rootDSEList;
			
			ArrayList dnList = new ArrayList();
			// "*" and "+" request user and operational attributes, which covers namingContexts on
			// servers that treat it as operational.
			String[] returnedAttributes = {"*","+"};
			searchResults = AdvLdapMainApp.getCurrentConnection().search("",LDAPConnection.SCOPE_BASE,"(objectclass=*)",returnedAttributes,false);
			while (searchResults.hasMore() && !progressBar_1.isDisposed() && !workerCancelled){
				LDAPEntry nextEntry = null;
				try {
					nextEntry = searchResults.next();
					updateProgressBar(selection,nextEntry.getDN());
					
					LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
					Iterator allAttributes = attributeSet.iterator();//for the current entry
					while(allAttributes.hasNext()) {
						LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
						String attrName = attribute.getName();
						if (attrName.equalsIgnoreCase("namingcontexts")) {
							Enumeration enumeration = attribute.getStringValues();
							while( enumeration.hasMoreElements() ) {
								String nextElementString = enumeration.nextElement().toString();
								LdapItem item = new LdapItem("",nextElementString);
								dnList.add(item);
							}
							enumeration = null;
						}
					}
					allAttributes = null;
				} catch (LDAPException le) {			
					if(le.getResultCode() != LDAPException.NO_SUCH_OBJECT)
						errorOccured = true;
					le.printStackTrace();
				}				
			}
			searchResults = null;
			// LdapItem must be Comparable for this sort.
			Collections.sort(dnList);
			Object[] list = dnList.toArray();
			dnList = null;
			// A list read after a cancel or a closed dialog may be incomplete, so it is returned
			// but not cached.
			if(!progressBar_1.isDisposed() && !workerCancelled)//Only cache a completed list
				advLdapBrowser.rootDSEList = list;
			return list;					
		}
		/**
		 * Posts the bar position and the current entry to the dialog asynchronously; the post is
		 * skipped once the dialog is disposed or the export is cancelled. count is the position
		 * within the current search.
		 */
		public void updateProgressBar(final int progress,final String dn, final int count ){
			childShell.getDisplay().asyncExec(new Runnable() {
				public void run() {	
					try{
						if(!progressBar_1.isDisposed() && !workerCancelled){
						progressBar_1.setSelection(progress);
						if(dn != null)
							label_2.setText("Reading Entry #: "+ count + " DN:" + dn);
						}
					}catch(Exception e){
						e.printStackTrace();
					}	
				}
			});
		}
		
		/**
		 * The two-argument form increments the shared count field on the UI thread, so the label
		 * shows a running number across calls.
		 */
		public void updateProgressBar(final int progress,final String dn){
			childShell.getDisplay().asyncExec(new Runnable() {
				public void run() {	
					try{
						if(!progressBar_1.isDisposed()){
						progressBar_1.setSelection(progress);
						if(dn != null){
							count++;
							label_2.setText("Reading Entry #: "+ count + " DN:" + dn);
						}
						}
					}catch(Exception e){
						e.printStackTrace();
					}	
				}
			});
		}
		
		/**
		 * Writes to the main window's left label rather than to this dialog, and turns it red;
		 * count is the number of entries read before the limit was hit.
		 */
		public void updateErrorLabel(final int count )	{
			childShell.getDisplay().asyncExec(new Runnable() 
			{
				public void run() 
				{	
					try{
						String labelText = "Displaying first " + count + " Items - Size Limit Exceeded";
						AdvLdapMainApp.leftLabel.setText(labelText);
						AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
						
					}catch(Exception e){
						e.printStackTrace();
					}	
				}
		});
		}
		
		/**
		 * Uses the controller's index as the bar position, so controller 2 sets the selection to
		 * 2.
		 */
		public void updateProgressBarForMultiDCConnection(final int progress,final String hostName ){
			childShell.getDisplay().asyncExec(new Runnable() {
				public void run() {	
					try{
						if(!progressBar_1.isDisposed()){
							progressBar_1.setSelection(progress);
							if(hostName != null)
								label_2.setText("Connecting to: "+ hostName + "....");
						}
					}catch(Exception e){
						e.printStackTrace();
					}	
				}
			});
		}
		
		/**
		 * Called just after the connection to a controller is opened, before its search runs; it
		 * changes only the label text.
		 */
		public void updateProgressBarDisconnectForMultiDCConnection(final int progress,final String hostName ){
			childShell.getDisplay().asyncExec(new Runnable() {
				public void run() {	
					try{
						if(!progressBar_1.isDisposed()){
							if(hostName != null)
								label_2.setText("Disconnecting From: "+ hostName + "....");
						}
					}catch(Exception e){
						e.printStackTrace();
					}	
				}
			});
		}
		
		//Builds the sorted attribute list of an entry for the report
		public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry nextEntry,GC gc,boolean objectClassFlag) throws LDAPException {		
			// Converts one entry into attributes for the report. The dn comes first with a fixed
			// reporting name, then one AdvLdapAttribute for every value, carrying its text, the
			// raw or date bytes, the schema description and the multi-value flag. The array is
			// sorted with AdvLdapAttribute's natural ordering before it is returned.
			ArrayList attributeList = new ArrayList();
			LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
			Iterator allAttributes = attributeSet.iterator();//for the current entry;
			String attributeNameForReporting = "AAACdn";
			AdvLdapAttribute item = new AdvLdapAttribute("dn",nextEntry.getDN() ,true,attributeNameForReporting);
			attributeList.add(item);

			while(allAttributes.hasNext()) {		
				LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
				String attributeName = attribute.getName();
				// objectclass is left out unless the caller requested it.
				if(!objectClassFlag && attributeName.equalsIgnoreCase("objectclass") )//if objectClassFlag is false,don't add to table
					continue;				
				String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeName ,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				// valueCount restarts for each attribute, so numbering applies only among the
				// values of one attribute.
				int valueCount = 0;
				
				boolean mulitpleValues = false;
				
				Enumeration allValues = attribute.getByteValues();
				// An attribute with no byte values gets no item.
				if(allValues == null){
					 allValues = null;
					continue;
				}
				while (allValues.hasMoreElements()) {	
					String dateConvertedValue = null;
				    String value = null;
				    byte[] binaryValue = null;
				    int size = 0;
				    byte [] barray = (byte[])allValues.nextElement();
				    
				    // Set as soon as a second value exists, so every item of a multi-valued
				    // attribute is flagged and items of single-valued attributes are not.
				    if(!mulitpleValues)
				    	mulitpleValues = allValues.hasMoreElements();
				    
				    if(barray != null )
				    	size = barray.length;
				    
				    
					// Password values are decoded as UTF-8; SID and GUID values are converted to
					// their text forms, and the other binary editors show a "{Binary Data}"
					// placeholder. The raw bytes are kept in binaryValue in every one of these
					// cases.
					if(valueEditor.equals("Password Editor") || valueEditor.equals("AD GUID Editor") || valueEditor.equals("AD SID Editor") || valueEditor.equals("Certificate Editor")  || valueEditor.equals("File/Hex Dialog")   || valueEditor.equals("Image Editor") ){
						if(valueEditor.equals("Password Editor")){
							try {
								value = new String(barray,"UTF-8");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else if(valueEditor.equals("AD SID Editor") || valueEditor.equals("AD GUID Editor")){
							try {
							if(barray != null && barray.length > 0 && valueEditor.equals("AD SID Editor")){
								value = SidGuidConverter.getSIDasStringOfBytes(barray);							
							}else if(barray != null && barray.length > 0 && valueEditor.equals("AD GUID Editor")){
								value = SidGuidConverter.guidToString(barray,true);
							}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						else{
						 value = "{Binary Data}";
						}
						binaryValue = barray;
					}
					else if(valueEditor.equals("Boolean Editor")){
				    try {
						value = new String(barray,"UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					}
				    if(value == null || value.equals(""))
				    	value = "";
					// TRUE and FALSE are matched without regard to case and written in upper case;
					// other values stay as they are.
					if(value.equalsIgnoreCase("TRUE"))
						value = "TRUE";
					if(value.equalsIgnoreCase("FALSE"))
						value = "FALSE";
	
					binaryValue = barray;
					
					}else{
						try {
							// Any other value is decoded as UTF-8, and a successful date
							// conversion is stored as bytes in the platform charset.
							// processForAllAtributes later uses those non-empty bytes to decide on
							// date display.
							value = new String(barray,"UTF-8");
							dateConvertedValue = DateConverter.convertDates(attributeName ,value ,  false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						
						if(dateConvertedValue != null)
							try {
								binaryValue = dateConvertedValue.getBytes();
							} catch (Exception e) {
								binaryValue = dateConvertedValue.getBytes();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					    
						// A description that contains "string", or one that is empty, is replaced
						// by the description stored for unknownType under the same syntax.
						String oid = AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeValue(attributeName,"SYNTAX");
						String description = ReadWriteFileSingleton.getAttributeDescription(oid,attributeName,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if(description.toLowerCase().contains("string"))
							description = ReadWriteFileSingleton.getAttributeDescription(oid,"unknownType",AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						else if(description.equals(""))
							description = ReadWriteFileSingleton.getAttributeDescription(oid,"unknownType",AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							
						attributeNameForReporting = attributeName;
						// The first value keeps the plain attribute name; later values append the
						// separator and SortedStringsAndNumbers.getString(valueCount), so the
						// second value uses getString(1).
						if(valueCount > 0){ // further values of the same attribute get a numbered reporting name
							attributeNameForReporting = attributeName + "_$%$_" + SortedStringsAndNumbers.getString(valueCount);
						}
						item = new AdvLdapAttribute(attributeName,value ,false,description ,binaryValue,size,mulitpleValues,attributeNameForReporting); 
						attributeList.add(item);
						valueCount++;
					   
				}//END WHILE
				allValues = null;
				  
			}		
				attributeSet = null;
				allAttributes = null;
				int arrayListLength = attributeList.size();
				AdvLdapAttribute[] attributeArray2 = new AdvLdapAttribute[arrayListLength];
	
				for(int i=0;i<attributeList.size();i++){
					attributeArray2[i] = (AdvLdapAttribute)attributeList.get(i);
					
				}
				
				// Sorting fixes the attribute order of every entry before it reaches the merge or
				// the export.
				Arrays.sort(attributeArray2);
				attributeList = null;
				return attributeArray2;
		}
		
		
		
		
		
		/**
		 * Called by the worker after a cancel. syncExec makes the worker wait until paging is
		 * cleared, the files are closed, the connection is refreshed and the shell is closed on
		 * the UI thread.
		 */
		public void closeForCancelled(){
			
			childShell.getDisplay().syncExec(
					new Runnable(){
						public void run(){
							searchResults = null;
							if (prc != null)
								prc.setCookie(null);
							prc = null;
							advLdapBrowser.setConnectionConstraint();
							closeAll();
							try {
					    	    // A failed refresh is only printed, so the dialog still closes.
					    	    AdvLdapConnection.RefreshConnection();
							} catch (Exception e) {
								e.printStackTrace();
							}
							close();
			}});
		}
	}
