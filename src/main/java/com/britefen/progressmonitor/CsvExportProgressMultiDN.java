/*
 * Exports LDAP search results to a CSV file while a modal progress dialog shows the state,
 * querying each listed domain controller in turn when more than two are listed and merging their
 * entries into one list. A worker thread opens the file, gathers the entries, and can pass them
 * through a day-based CommonUtil filter. It then writes one quoted row per entry, joining repeated
 * values with "|". Afterwards the file is rewritten with a header row and each row is padded to
 * the full column count. The worker reaches the dialog only through Display.asyncExec or syncExec,
 * and it checks a shared cancel flag between entries, pages and controllers.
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
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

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

/**
 * One instance drives a single export, started by its constructor, and its fields are shared by
 * the worker thread and the UI thread.
 */
public class CsvExportProgressMultiDN {
	private ProgressBar progressBar_2;
	private Button cancelButton;
	private ProgressBar progressBar = null;
	public ProgressBar parentProgressBar = null;
	public org.eclipse.swt.widgets.Label mainLabel = null;
	public Composite parentComposite = null;
	public ConnectionDO connectionDO = null;
	public LDAPConnection connection = null;
	public JndiLdapConnection jndiLdapConnection = null;

	
	/**
	 * Holds the raw rows; it is opened in beforeOperations and closed by doAfter before
	 * processFile reads the file back, and it is set to null once closed so later close calls skip
	 * it.
	 */
	BufferedWriter out;
	
	public AdvLdapBrowser advLdapBrowser=null;
	
	/**
	 * Progress bar maximum: the entry count limit plus 10, raised in createContents by the number
	 * of cached naming contexts when the whole directory is searched.
	 */
	int max = 10;
	
	Shell childShell = null;
	Shell parent = null;
	String labelText = null;
	/**
	 * Number of rows written so far; processForAllAtributes raises it, doAfter shows it as the
	 * exported count, and a size-limit error compares it with the entry limit.
	 */
	int selection = 0;
	
	ProgressBar progressBar_1;
	String[] connectionArray = null;
	/**
	 * Cancel state: cancel or processClose sets workerCancelled while holding this lock and then
	 * sets the lock to null, so a second request only updates the labels; the worker loops read
	 * the flag without the lock.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled = false;
	
	
	boolean allUserAttributesFlag = false;
	/**
	 * Column order of the export, holding lowercased names: CommonUtil.setAttributeList fills it
	 * first, each new name met while writing rows is appended, and processFile writes it as the
	 * header.
	 */
	ArrayList attributesList = new ArrayList();
	
	CLabel label_2;
	
	boolean exportDNFlag = false;
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	
	BufferedReader br = null; 
	BufferedWriter wr = null; 
	
	String message = null;
	/**
	 * Per-row map from a lowercased attribute name to its quoted cell text; processForAllAtributes
	 * clears it at the start of every row.
	 */
	HashMap map = new HashMap();
	/**
	 * The constructor always sets this to true, so the sqlExport branches in createContents and
	 * CommonUtil.setAttributeList take the true path.
	 */
	boolean sqlExport = false;
	Button cancelButton_1;
	public Button openFileButton;
	public Button openFolderButton;
	public LDAPMessage msg;
	
	int columnCount = 0;
	
	/**
	 * Row number given to each ReportsDO; it keeps rising across pages and controllers, and the
	 * merged multi-controller list is renumbered from 1.
	 */
	int rowNumber = 1;
	boolean errorOccured = false;
	CLabel label;
	/**
	 * Entry counter used by the two-argument updateProgressBar and changed only inside its UI
	 * runnable.
	 */
	int count = 0;
	
	PageObject pageObject;
	
	/**
	 * The search currently being read, kept so that a cancelled export can abandon it.
	 */
	LDAPSearchResults searchResults = null;
	
	/**
	 * When set, this message is shown in red instead of "File Created" when the export finishes.
	 */
	String errorString=null;
	
	/**
	 * Paged-results control shared with the application; its cookie carries the paging position
	 * from one page request to the next and is cleared whenever a search ends.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();

	private boolean formatDates = false;
	/**
	 * Static, like delimitCharacterWithQuotes, so the values passed to the most recent constructor
	 * apply to every instance.
	 */
	private static String seperator = ",";
	private static boolean delimitCharacterWithQuotes = true;
	public String[] additionalControls;
	/**
	 * Chooses whether merging entries from several controllers keeps the larger or the smaller of
	 * two values.
	 */
	boolean showHighest = false;
	public String searchBase;
	int sizeLimit = 1000;
	GC gc;
	private Object[] childList = null;
	boolean exportOperationalAttributes;
	
	/**
	 * Last-logon filters; only the first flag that is set, in the order 7 to 180 days and then
	 * never logged in, is applied.
	 */
	boolean notLoggedIn7Days = false;
	boolean notLoggedIn30Days = false;
	boolean notLoggedIn60Days = false;
	boolean notLoggedIn90Days = false;
	boolean notLoggedIn120Days = false;
	boolean notLoggedIn150Days = false;
	boolean notLoggedIn180Days =false;
	boolean neverLoggedIn = false;
	
	 public CsvExportProgressMultiDN (Object pageObject, ConnectionDO connectionDO, Shell parent, 
	 		AdvLdapBrowser advLdapBrowser, boolean formatDates, String seperator,boolean delimitCharacterWithQuotes, String[] additionalControls, 
	 		boolean showHighest, int sizeLimit, boolean notLoggedIn7Days, boolean notLoggedIn30Days, boolean notLoggedIn60Days, 
	 		boolean notLoggedIn90Days, boolean notLoggedIn120Days, boolean notLoggedIn150Days, boolean notLoggedIn180Days,
	 		boolean neverLoggedIn ) {		 
		 // The dialog is application-modal, so the parent window can't be used while the export
		 // runs.
		 childShell = new Shell(parent, SWT.APPLICATION_MODAL| SWT.MENU| SWT.BORDER| SWT.TITLE| SWT.RESIZE); 
		 GridLayout gridLayout = new GridLayout();
		 gridLayout.marginWidth = 0;
		 gridLayout.marginHeight = 0;
		 gridLayout.horizontalSpacing = 0;
		 childShell.setLayout(gridLayout);
		 if (!AdvLdapMainApp.browserFlag) {
			 childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		 } else {
			 childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		 }

		  childShell.setSize(508,189);
			this.connectionDO = connectionDO;
			
			this.formatDates = formatDates;
			this.exportOperationalAttributes = exportOperationalAttributes;
			this.parent = parent;
			this.advLdapBrowser = advLdapBrowser;
			
			this.connectionDO = connectionDO;
			this.parent = parent;
			this.sqlExport = true;
			this.showHighest = showHighest;
			this.additionalControls = additionalControls;
			
			// pageObject must be a PageObject; any other type makes this cast throw
			// ClassCastException.
			this.pageObject = (PageObject) pageObject;
			this.searchBase =  this.pageObject.getSearchBase();
			// Although the assignment goes through this, seperator and delimitCharacterWithQuotes
			// are static, so the new value replaces the old one for every instance.
			this.seperator = seperator;
			this.sizeLimit = sizeLimit;
			this.gc = new GC (Display.getCurrent());
			this.delimitCharacterWithQuotes = delimitCharacterWithQuotes;
			
			this.notLoggedIn7Days = notLoggedIn7Days;
			this.notLoggedIn30Days = notLoggedIn30Days;
			this.notLoggedIn60Days = notLoggedIn60Days;
			this.notLoggedIn90Days = notLoggedIn90Days;
			this.notLoggedIn120Days =notLoggedIn120Days ;
			this.notLoggedIn150Days = notLoggedIn150Days;
			this.notLoggedIn180Days = notLoggedIn180Days;
			this.neverLoggedIn = neverLoggedIn;
			
			// The entry count limit must be an integer, or parseInt throws NumberFormatException;
			// for example, a limit of 1000 gives max 1010.
			max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
			this.exportDNFlag = connectionDO.isExportDN();
			// createContents starts the worker, which reads these fields, so all of them must be
			// set before this call.
			createContents();
	 }		 
		 
	 protected void createContents() {	 
		 this.childShell.setText("CSV Export");
		 // The whole export runs on this worker thread; everything it shows on screen goes through
		 // the display's asyncExec or syncExec.
		 Runnable r = new Runnable() {
				public void run() {
					// Opens the output file and seeds the column list before any row is written.
					beforeOperations();
					
					// The worker queues this runnable, but it runs on the UI thread, which is
					// still building the dialog inside createContents, so progressBar_1 exists by
					// the time it runs.
					childShell.getDisplay().asyncExec(
						new Runnable() {
							public void run() {
								// The dialog may already be closed when this runs.
								if (progressBar_1.isDisposed())
									return;

								
								// The bar gets one extra step per cached naming context when no
								// base DN is configured, or when a base DN is configured but the
								// search base is null, empty or RootDSE; for example, max 1010
								// with 3 contexts becomes 1013.
								if (connectionDO.getBaseDn()!=null && !connectionDO.getBaseDn().equals("RootDSE") && !connectionDO.getBaseDn().equals("")){
									if (sqlExport){
										if (pageObject.getSearchBase()==null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("")){
											max = max + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
											progressBar_1.setMaximum(max);
										}
									}
								} else {
									max = max + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
									progressBar_1.setMaximum(max);
								}
								
								
								 try{
									 if (!progressBar_1.isDisposed()) {
										 // Moves the bar to 2 to show that the export has started.
										 progressBar_1.setSelection(2);
									 }								 
								 }catch (Exception e){
									 e.printStackTrace();
								 }
							} 
						}
					);

					try {
						
						// Kept so that a cancelled export can call abandon on it.
						connection = AdvLdapMainApp.getCurrentConnection();

						// A search base that is non-null, non-empty and not RootDSE is searched
						// directly; any other base goes through the naming contexts or the
						// configured base DN.
						if ((pageObject.getSearchBase()!=null && !pageObject.getSearchBase().equals("RootDSE")) && (pageObject.getSearchBase()!=null && !pageObject.getSearchBase().equals("")) ) {
							childList =  createListForReports(pageObject.getSearchBase(), 
									pageObject.getSearchScope(), 
									pageObject.getFilter(), 
									pageObject.getSearchAttribs(), 
									false);
						} else {
							childList = createListForMultiDCNullParent(pageObject.getSearchBase(), 
									pageObject.getSearchScope(), 
									pageObject.getFilter(), 
									pageObject.getSearchAttribs(), 
									false);
						}

						// Only the first flag set in this chain applies, so 7 days wins over 30
						// when both are set; each day count is passed as a negative number.
						if ((notLoggedIn7Days || notLoggedIn30Days || notLoggedIn60Days || 
								notLoggedIn90Days || notLoggedIn120Days || notLoggedIn150Days || notLoggedIn180Days || neverLoggedIn)){
							if (notLoggedIn7Days){
								childList = CommonUtil.filterDays(childList, -7);
							} else if (notLoggedIn30Days){
								childList = CommonUtil.filterDays(childList, -30);
							} else if (notLoggedIn60Days){
								childList = CommonUtil.filterDays(childList, -60);
							} else if (notLoggedIn90Days){
								childList = CommonUtil.filterDays(childList, -90);
							} else if (notLoggedIn120Days){
								childList = CommonUtil.filterDays(childList, -120);
							} else if (notLoggedIn150Days){
								childList = CommonUtil.filterDays(childList, -150);
							} else if (notLoggedIn180Days){
								childList = CommonUtil.filterDays(childList, -180);
							} else  if (neverLoggedIn){
								childList = CommonUtil.filterDaysNotLoggedIn(childList );
							}
						}
						
						// Rows are written only if the search wasn't cancelled; each call appends
						// one line to out and raises selection.
						if (!workerCancelled){
							for (int m = 0; m < childList.length; m++){
								processForAllAtributes((ReportsDO)childList[m]);
							}


						}
						
					} catch (LDAPException e){
						// A size-limit result counts as an error only when fewer rows than the
						// entry limit were written; for example, a limit of 1000 with 1000 rows
						// written sets no message. This branch never opens an error dialog.
						if (e.getResultCode()==LDAPException.SIZE_LIMIT_EXCEEDED) {
							if (selection <  Integer.parseInt(connectionDO.getEntryCountLimit())){
								errorString = e.getLocalizedMessage();
							}
						}else{
							errorString = e.getLocalizedMessage();
							displayErrorNoClose(e,"Error Occured");
						}						
					} catch (Exception e){
						errorString = e.getLocalizedMessage();
						displayErrorNoClose(e,"Error Occured");
					} 

					// Both successful and failed runs go to doAfter, which finishes the file; only
					// a cancel abandons the search and closes the dialog.
					if (!workerCancelled){
						doAfter();
					} else {
						try {
							// Asks the server to stop the search that the worker was reading.
							connection.abandon(searchResults);
						} catch (Exception e){
							e.printStackTrace();
						}
						closeForCancelled();
					}
					
					// These are reset after every run, so the next search in the browser starts
					// with no paging cookie and without this export's constraints.
					searchResults=null;
					if (prc != null) prc.setCookie(null);
					prc=null;
					
					advLdapBrowser.setConnectionConstraint();
					
				}
			};
			
			// The thread is started before the widgets below are built.
			Thread thread = new Thread(r);
			thread.start();
			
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
		 GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		 gd_label.widthHint = 456;
		 label.setLayoutData(gd_label);
		 label.setText("Exporting, Please wait ..................");

			progressBar_1 = new ProgressBar(composite_2, SWT.NONE);
			GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gd_progressBar_1.widthHint = 456;
			progressBar_1.setLayoutData(gd_progressBar_1);
			progressBar_1.setMaximum(max);
			
			
			 label_2 = new CLabel(composite_2, SWT.NONE);
			 GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
			 gd_label_2.widthHint = 456;
			 label_2.setLayoutData(gd_label_2);
				
		 Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		 label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		 Composite composite_1 = new Composite(composite, SWT.NONE);
		 composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		 GridLayout gridLayout_1_1 = new GridLayout();
		 gridLayout_1_1.numColumns = 3;
		 composite_1.setLayout(gridLayout_1_1);
		 
		 openFolderButton = new Button(composite_1, SWT.NONE);
		 // Opens the folder that holds the export file with the platform's default handler, then
		 // stops the export state and closes the dialog.
		 openFolderButton.addSelectionListener(new SelectionAdapter() {
		 	public void widgetSelected(SelectionEvent e) {
		 		Display.getDefault().asyncExec(new Runnable () {
		 		public void run() {
		 		   try {
		 				String fileName = new File(connectionDO.getExportFileName()).getParent();

		 				Program.launch(fileName);
		 				processClose();
		 				close();
		 		   } catch (Exception lde) {
		 			   lde.printStackTrace();
		 			   displayError(lde,"Folder Open Error");
		 		   } 
		 		   }
		 		});
		 		}
		 	});
		 GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		 openFolderButton.setLayoutData(gd_openFolderButton);
		 openFolderButton.setText("Open Folder");
		 
		 openFileButton = new Button(composite_1, SWT.NONE);
		 openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		 openFileButton.addSelectionListener(new SelectionAdapter() {
		 	public void widgetSelected(SelectionEvent e) {
		 		// Matches the button text set below.
		 		if (openFileButton.getText().endsWith("   Open File   ")) {
		 			Display.getDefault().asyncExec(new Runnable () {
		 			public void run() {
		 			   try {
		 					String fileName = connectionDO.getExportFileName();
		 					Program.launch(fileName);
		 					processClose();
		 					close();
		 			   } catch (Exception lde) {
		 				   lde.printStackTrace();
		 				   displayError(lde,"Folder Open Error");
		 			   } 
		 			   }
		 			});
		 		}
		 		}
		 	});
		 openFileButton.setText("   Open File   ");
		 
		 // Both open buttons stay disabled until doAfter has rewritten the file.
		 openFolderButton.setEnabled(false);
		 openFileButton.setEnabled(false);
		 cancelButton_1 = new Button(composite_1, SWT.NONE);
		 cancelButton_1.addSelectionListener(new SelectionAdapter() {
		 	public void widgetSelected(SelectionEvent e) {
		 		// doAfter renames this button to Close when the export is done; before that, a
		 		// press disables the button and cancels, so the cancel runs only once.
		 		if (cancelButton_1.getText().equals("Close")) {
		 			processClose();
		 			close();
		 		} else {
		 		cancelButton_1.setEnabled(false);
		 		cancel();
		 		}
		 	}
		 });
		 cancelButton_1.setText("   Cancel   ");
		 
		 // Centres the dialog on the primary monitor; for example, a 1920x1080 monitor at 0,0 and
		 // the 508x189 shell give x = (1920 - 508) / 2 = 706 and y = (1080 - 189) / 2 = 445.
		 Monitor primary = Display.getCurrent().getPrimaryMonitor();
		 Rectangle bounds = primary.getBounds();
		 Rectangle rect = childShell.getBounds();
		   
		 int x = bounds.x + (bounds.width - rect.width) / 2;
		 int y = bounds.y + (bounds.height - rect.height) / 2;
		   
		 childShell.setLocation (x, y);
		 childShell.open();
		}
		 
	 public void beforeOperations() {
		 try {		 
			 // FileWriter truncates any existing file of the same name.
			 out = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
			 // Seeds attributesList with the starting columns; processForAllAtributes appends any
			 // others it meets.
			 CommonUtil.setAttributeList(exportDNFlag,	attributesList, sqlExport, pageObject,exportOperationalAttributes, connectionDO);		 	
			}catch (FileNotFoundException fe){
			 	displayError(fe,"Error Occured");		 	
			}catch (Exception e){
			 	displayError(e,"Error Occured");
			}
		}
		 
	 /**
	  * Blocks the calling thread through syncExec until the error dialog is dismissed, then closes
	  * the export dialog; displayErrorNoClose is the variant that keeps the dialog open.
	  */
	 public void displayError(final Exception e,final String heading){
		 e.printStackTrace();
		 Display.getDefault().syncExec(new Runnable () {
			 public void run() {
				 Status status = new Status(Status.ERROR,"Plug12", Status.OK,e.getLocalizedMessage(), new Exception(e.toString()));
				 ErrorDialog.openError(Display.getCurrent().getActiveShell(),heading,
				e.getLocalizedMessage(), status);
				 childShell.close();
			 }
		 });
	 }	
	
	 /**
	  * Queues the error dialog and returns at once, leaving the export dialog open so that the run
	  * can still finish.
	  */
	 public void displayErrorNoClose(final Exception e,final String heading){
		 e.printStackTrace();
			Display.getDefault().asyncExec(new Runnable () {
				 public void run() {
					 Status status = new Status(Status.ERROR,"Plug12", Status.OK,e.getLocalizedMessage(), new Exception(e.toString()));
					 ErrorDialog.openError(
					Display.getCurrent().getActiveShell(),heading,
					e.getLocalizedMessage(), status);
				 }
			  });
	}
	 /**
	  * Closes the row file so that processFile can read it back in full, has it rewritten with a
	  * header, then reports success, controllers that could not be reached, or failure on the UI
	  * thread.
	  */
	 public void doAfter() {
		 try{
			 out.close();
			 out = null;
			 childShell.getDisplay().asyncExec(
				new Runnable() {
					public void run() {
						label.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
						// The bar stops two steps short here, and is filled completely once the
						// file is finished.
						progressBar_1.setSelection(max - 2);						
					}
				}
			);


			
			if (processFile()){
				childShell.getDisplay().asyncExec(
					new Runnable() {
						public void run() {
							// Any controller that refused a connection turns the result into a
							// warning that names each such host, separated by spaces.
							if (AdvLdapMainApp.dcsNotRespondingList.size()>0){
								errorString="Results may be incorrect, unable to connect to: ";
								Iterator it= AdvLdapMainApp.dcsNotRespondingList.iterator();
								while (it.hasNext()){
									errorString = errorString + it.next().toString() + " ";
								}							
							}
							
							if (errorString == null) {
								label.setText("File Created");
							} else {
								label.setText(errorString);
								label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));							
							}
							
						// selection counts the rows that processForAllAtributes wrote.
						label_2.setText("Done... No of records exported : " + selection);
						
						openFileButton.setEnabled(true);
						openFolderButton.setEnabled(true);	
						cancelButton_1.setText("Close");						
														
						progressBar_1.setSelection(progressBar_1.getMaximum());
						}
					}
				);					
			} else {
				childShell.getDisplay().asyncExec(
						new Runnable() {
							public void run() {
								progressBar_1.setSelection(progressBar_1.getMaximum());				
							}
						}
					);					
				// A false result from processFile is sent into the catch below, which shows the
				// error and closes the dialog.
				throw new Exception("Error Occurred while creating file");
			}	
		 }
		 catch (Exception e){		 			
				e.printStackTrace();
				final Exception t =e;
				childShell.getDisplay().asyncExec(
					new Runnable() {
						public void run() {
							Status status = new Status(Status.ERROR,"Plug12", Status.OK,t.getLocalizedMessage(), new Exception(t.toString()));
							ErrorDialog.openError(parent,"CSV Export Error",
							"Error Occured while exporting records in CSV Format", status);											 
							close();
						}
					}
				);								
		}finally{
			// out is normally null by now; this covers an exception thrown by the first close.
			try{
				if ( out != null ) {
				out.close();
				}
				out = null;				
			}catch (Exception e){
				
			}
		}			
	}
	
	/**
	 * Quietly closes every stream and drops the column list and the row map; closeForCancelled
	 * calls it on the cancel path.
	 */
	public void closeAll() {
		try{
			if ( out != null ) {
			out.close();
			}
			out = null;				
		}catch (Exception e){
			
		}
		 

		if ( br != null	) {
		try{
			br.close();
		}catch (Exception e){
			
		} 
		}
		if ( wr != null
			 ) {
			try{
				wr.close();
			}catch (Exception e){
				
			} 
		}
		attributesList = null;
		
		connectionArray = null;
		map = null;
		
	}
	/**
	 * Writes one CSV line for a ReportsDO, with one quoted cell per known column and "" for
	 * columns the entry lacks, and returns a progress text. For example, columns [cn, mail] and an
	 * entry holding only mail = a"b give the line "","a""b".
	 */
	public String processForAllAtributes(ReportsDO reportsDO) throws LDAPException, IOException 
	{
		map.clear();
		String attributeValue = "";
		String attributes = "";
				
		AdvLdapAttribute[] attributeSet = reportsDO.getAdvLdapAttributeArray();
		String valueEditor;
		for ( int i=0; i< attributeSet.length; i++){
			// The dn element is written only when exportDNFlag is set.
			if (exportDNFlag || attributeSet[i].attribute==null || !attributeSet[i].attribute.equalsIgnoreCase("dn")) {
				valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeSet[i].attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				// A time value whose binary form is non-empty is written as DateConverter's
				// display text; if the conversion fails, the cell is left empty.
				if (attributeSet[i].binaryValue!=null && ((byte[]) attributeSet[i].binaryValue).length>0 && (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || 
						valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || attributeSet[i].attribute.equalsIgnoreCase("createTimeStamp") || attributeSet[i].attribute.equalsIgnoreCase("modifyTimeStamp"))){
					try{
						attributes = DateConverter.convertDates(attributeSet[i].attribute,attributeSet[i].value,true,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					}catch (Exception e){
						e.printStackTrace();
						attributes = "";
					}
				} else {
					attributes = attributeSet[i].value;
				}
				// Inner quotes are doubled, so processFile can join the lines of a value holding
				// a line break.
				attributes = String.valueOf(attributes).replace("\"", "\"\"");
				// A repeated name extends the existing cell: the closing quote of the earlier text
				// is cut off, then "|", the new value and a fresh quote are added. For example,
				// "a" followed by b becomes "a|b".
				if (map.get(attributeSet[i].attribute.toLowerCase()) != null) {
					String previous = map.get(attributeSet[i].attribute.toLowerCase()).toString();
					attributes = previous.substring(0, previous.length() - 1) + "|" + attributes + "\"" ;
				} else {
					attributes = "\"" + attributes + "\"" ;
				}
				// Keys are lowercased, so attribute names that differ only in case share one
				// column, and the values in one column are joined with "|".
				map.put(attributeSet[i].attribute.toLowerCase(), attributes);
				// A new name goes to the end of attributesList, so a row can have more columns
				// than the rows written before it; processFile pads those earlier rows.
				if (!attributesList.contains(attributeSet[i].attribute.toLowerCase())){
					attributesList.add(attributeSet[i].attribute.toLowerCase());
				}
				attributes = "";
			}	
		}
		for (int i=0; i < attributesList.size(); i++){
			if (map.get(attributesList.get(i)) != null && !map.get(attributesList.get(i)).equals("") ) {
				attributeValue = attributeValue + map.get(attributesList.get(i)).toString();
			} else {
				attributeValue = attributeValue + "\"\"" ;
			}				
			if (i != (attributesList.size() - 1)) {
				attributeValue = attributeValue + seperator;
			}
		}
			
		if(attributeValue!= null ) {
			out.write(attributeValue);
		} 
		out.newLine();
			
		attributeValue = null;
		attributes = null;
		if (reportsDO != null) {
			String nextEntryDN = reportsDO.getDn();
			// The pre-increment makes the first row return "Processed 1".
			return "Processed " + ++selection + " : " + nextEntryDN;
		}
		
		return "";
	}	
		
	/**
	 * Used by the open buttons and Close: it sets the cancel flag and closes the row writer before
	 * the dialog closes. connectionDO is set to null afterwards, so no later step on this instance
	 * may read it.
	 */
	public void processClose(){
		if (workerLock != null){
			synchronized(workerLock){
				workerCancelled= true;
			}
			workerLock = null;
		}			
		if (out != null) {
			try{
				out.close();
			}catch (Exception e){
			} 
			out = null;
		}
		
		connectionDO = null;
		connectionArray = null;
		workerLock = null;
	}

	// Rewrites the export with a header row of attribute names and pads every row to the full column count
	public boolean processFile() throws IOException {
		
        boolean fileCreated = false;
        File file = null;
        File tempFile = null;
        
		try {
			file = new File(connectionDO.getExportFileName());
			// The copy is written beside the export, so out.csv gives out.csvtemp.csv, and it is
			// renamed over the original at the end.
			tempFile = new File(file.getPath() + "temp.csv");
			 br = new BufferedReader(new FileReader(file)); 
			 wr = new BufferedWriter(new FileWriter(tempFile)); 
	        String str = null;
	        int index = 0;
	        String attributeList = "";
	        int length = attributesList.size();
	        // Header row: the column names joined by the separator, without quotes.
	        for (int i=0; i < length; i++){
				attributeList = attributeList + attributesList.get(i);
				if (i < (length-1)) {
					attributeList = attributeList + seperator;
				}
	        }
	        wr.write(attributeList);
	        wr.newLine();

			// Each pass handles one logical row. For example, a value x, line break, y is stored
			// as the physical lines "x and y", and the first of these has one quote. The second
			// line is therefore appended, which brings the count to two.
			while ((str = br.readLine()) != null) {
				String nextLine;
				// A value holding a line break leaves an odd number of quotes, so the following
				// lines belong to the same row.
				while ((str.length() - str.replace("\"", "").length()) % 2 != 0 && (nextLine = br.readLine()) != null)
					str += "\n" + nextLine;
				StringBuffer result = new StringBuffer();
		        // This removes the quoting written by processForAllAtributes, doubled quotes
		        // included. For example, "a","b" splits into "a" and "b", which counts 1
		        // separator.
		        String[] stringArray = CsvExportProgress.splitRawRow(str, seperator);
		        int count = 0;
		        for ( int i=0; i < stringArray.length; i++) {
		        	// Each value after the first marks a column boundary. This count
		        	// tells how many cells the row already has.
		        	if (i > 0) {
		        		result.append(seperator);
		        		count ++;
		        	}		        	
		        	// Quotes are put back, the inner ones doubled, only around values that contain
		        	// the separator, a quote or a line break, so those values stay in one column.
		        	// All other values are written unquoted.
		        	if (delimitCharacterWithQuotes && (stringArray[i].contains(seperator) || stringArray[i].contains("\"") || stringArray[i].contains("\n"))) {
		        		result.append("\""); 
		        		result.append(stringArray[i].replace("\"", "\"\"")); 
		        		result.append("\"");
		        	} else {
		        		result.append(stringArray[i]); 
		        	}
		        }
		        // Pads with separators until the row has as many cells as the header. For example,
		        // 4 columns and a row of 2 values (count 1) get 2 more separators, giving 4 cells;
		        // a row that is already full width gets none.
		        for ( int i=count; i < length-1; i++) {
		        	result.append(seperator);
		        }
				wr.write(result.toString());
				wr.newLine();				
			}
			// Both streams are closed first, so the original file is no longer open when it is
			// deleted and replaced.
			br.close();
			wr.close();
			file.delete();
			// The result comes from File.renameTo, and false sends doAfter to its error path.
			fileCreated = tempFile.renameTo(file);
			return fileCreated;
		} catch (IOException ioe) {
			// A read or write failure deletes both the export and the partial copy before the
			// exception is rethrown.
			file.delete();
			tempFile.delete();
			throw ioe;
		} finally {
			if (br != null ) {
				try{
					br.close();
				}catch (Exception e){
				}
			}
			if (wr != null) {
				try{
					wr.close();
				}catch (Exception e){
				}
			}
		}
	}
	/**
	 * Must run on the UI thread, because it closes and disposes the shell; it also clears the
	 * paging cookie and drops this instance's reference to the paging control.
	 */
	public void close() {
		if(prc!=null) {
			prc.setCookie(null);
		}
		prc = null;
		childShell.close();		
		childShell.dispose();		
	}

	/**
	 * Runs on the UI thread from the Cancel button. It sets the flag that the worker checks
	 * between entries, pages and controllers, and it drops the paging control so that no further
	 * page is requested. The worker then closes the dialog through closeForCancelled.
	 */
	public void cancel() {
		if (workerLock != null){
			synchronized(workerLock){
				workerCancelled= true;
			}
			workerLock = null;
			if(prc!=null) {
				prc.setCookie(null);
			}
			prc = null;
		}						
		label.setText("Canceling Operation, please wait .....");
		label_2.setText("");
	}
	
	
	/**
	 * With a blank search base, searches each listed domain controller in turn and merges the
	 * results into one renumbered array. When dcListForAD has two entries or fewer, it makes a
	 * single ChildListForNullParent search instead; any exception returns null.
	 */
	public Object[] createListForMultiDCNullParent(String parentDn, int searchScope, String searchFilter,String[] attributes, boolean attrYes) {
		try {
	 	// The browser's connection and its connection settings are saved here and restored after
	 	// the loop or on cancel, because the loop replaces both with values for each controller.
	 	LDAPConnection cloneConn = (LDAPConnection)AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
	 	AdvLdapConnection advLdapConnection = new AdvLdapConnection();
	 	ConnectionDO connectionDO2 = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
	 	// A clone is installed, so setHostName below changes only the copy.
	 	AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2.clone();
	 	if (AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD!= null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2) {
	 		ArrayList multiDCChildList = new ArrayList();
	 		// The loop starts at index 1, so the first entry of dcListForAD is not searched here.
	 		for (int i=1; i < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; i++){
	 			if(workerCancelled) {
	 				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
	 			    AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
	 			   break;	 			
	 			}
	 			// The bar selection shows the controller index i.
	 			updateProgressBarForMultiDCConnection(i, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
	 			// Controllers already listed as not responding are skipped; the list lives on
	 			// AdvLdapMainApp, so it also holds across later exports.
	 			if (!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])) {
	 				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
	 				try {
	 					AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO,false,null,false,false);
	 					updateProgressBarDisconnectForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
	 					multiDCChildList.add(ChildListForNullParentArrayList(parentDn, searchScope, searchFilter, attributes, attrYes));
	 					AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
	 					AdvLdapMainApp.currentAdvLdapBrowser.conn = null; 				
	 				} catch (LDAPException e){
	 					// Only a connect error marks the host as not responding; any other LDAP
	 					// error just drops that controller's results.
	 					if (e.getResultCode()==LDAPException.CONNECT_ERROR && !AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])) {
	 						AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]); 
	 					}
	 					if (AdvLdapMainApp.currentAdvLdapBrowser.conn!= null) {
	 						AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
	 						AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
	 					}
	 					e.printStackTrace();
	 				} finally {
	 					if (AdvLdapMainApp.currentAdvLdapBrowser.conn !=null) {
	 						AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
	 					}
	 				}
	 			}
	 		}

	 		// Puts back the browser's original settings and connection.
	 		AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
	 		AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;

	 		Iterator it = multiDCChildList.iterator();
	 		ArrayList compare1 = null;
	 		ArrayList compare2 = null;
	 		// Folds the per-controller lists together: the first one is taken as it is, and each
	 		// later one is merged into the result through returnComparedList.
	 		while (it.hasNext()) {
	 			compare1 = (ArrayList)it.next();			
	 			compare2 = returnComparedList(compare1, compare2, showHighest);
	 		}
	 		Iterator t2  = compare2.iterator();
	 		// Renumbers the merged entries 1, 2, 3 and so on, in list order.
	 		int m = 1;
	 		while (t2.hasNext()){
	 			ReportsDO d2 = (ReportsDO)t2.next();
	 			d2.setNumber(m++);
	 		}

	 		ReportsDO[] retArray = new ReportsDO[compare2.size()];
	 		compare2.toArray(retArray);
	  		compare2 = null;
	 		compare1 = null;
	 		return retArray;
	 	} else {
	 		return ChildListForNullParent(parentDn, searchScope, searchFilter, attributes, attrYes);
	 	}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
		
	/**
	 * Runs the same multi-controller loop as createListForMultiDCNullParent, but searches below
	 * the given parentDn; a setup with two or fewer controllers makes one ChildListForReports
	 * search instead.
	 */
	public Object[] createListForReports(String parentDn, int searchScope, String searchFilter,	String[] attributes, boolean attrYes) {
		try {
	 	LDAPConnection cloneConn = (LDAPConnection)AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
	 	AdvLdapConnection advLdapConnection = new AdvLdapConnection();
	 	ConnectionDO connectionDO2 = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
	 	AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2.clone();
	 	if (AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD!= null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2) {
	 		ArrayList multiDCChildList = new ArrayList();
	 		for (int i=1; i < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; i++){
	 			if(workerCancelled) {
	 				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
	 			   AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
	 			   break;
	 			}
	 			updateProgressBarForMultiDCConnection(i, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
	 			if (!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])) {
	 				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
	 				try {
	 					AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO,false,null,false,false);
	 					updateProgressBarDisconnectForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);

	 					multiDCChildList.add(ChildListForReportsArrayList(parentDn, searchScope, searchFilter, attributes, attrYes));

	 					AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
	 					AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
	 				} catch (LDAPException e){
	 					if (e.getResultCode()==LDAPException.CONNECT_ERROR && !AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])) {
	 						AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]); 
	 					}
	 					if (AdvLdapMainApp.currentAdvLdapBrowser.conn !=null) {
	 						AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
	 						AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
	 					}
	 					e.printStackTrace();
	 				} finally {
	 					if (AdvLdapMainApp.currentAdvLdapBrowser.conn !=null) {
	 						AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
	 					}
	 				}
	 			}
	 		}

	 		AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
	 		AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;

	 		Iterator it = multiDCChildList.iterator();
	 		ArrayList compare1 = null;
	 		ArrayList compare2 = null;
	 		while (it.hasNext()) {
	 			compare1 = (ArrayList)it.next();			
	 			compare2 = returnComparedList(compare1, compare2, showHighest);
	 		}

	 		Iterator t2  = compare2.iterator();
	 		int m = 1;
	 		while (t2.hasNext()){
	 			ReportsDO d2 = (ReportsDO)t2.next();
	 			d2.setNumber(m++);
	 		}

	 		ReportsDO[] retArray = new ReportsDO[compare2.size()];
	 		compare2.toArray(retArray);
	  		compare2 = null;
	 		compare1 = null;
	 		return retArray;
	 	} else {
	 		return ChildListForReports(parentDn, searchScope, searchFilter,attributes, attrYes);
	 	}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
		

	/**
	 * Merges two per-controller lists into a new one, and returns the other list itself when one
	 * side is null. The first loopList pass adds each entry of list1, merged with its DN match in
	 * list2. The second pass adds list2's entries and merges those already in list3.
	 */
	public ArrayList returnComparedList( 		
		final ArrayList list1,
		final ArrayList list2,
		final boolean showHighest){
		if (list2 == null ) {
			return list1;	
		}
		if (list1 == null){
			return list2;	
		}
		ArrayList list3 = new ArrayList();
		loopList(list1, list2, showHighest,list3);
		loopList(list2, list3, showHighest,list3);
		return list3;
	}
	
	// Merges entries with the same DN from two domain controllers, keeping the highest or lowest value per attribute
	public void loopList(ArrayList list1, ArrayList list2,boolean showHighest, ArrayList list3) {
		Iterator it = list1.iterator();
		while (it.hasNext()) {
			ReportsDO reportsDO = (ReportsDO)it.next();			
			// Works on a clone, so the source lists keep their values; an entry without a DN match
			// is added as this unchanged clone.
			ReportsDO  reportsDOReturn = (ReportsDO) reportsDO.clone();
			String dn = reportsDO.getDn();
			AdvLdapAttribute[] advLdapAttributeArray = reportsDO.getAdvLdapAttributeArray();	
    		Iterator it2 = list2.iterator();	
    		boolean containsDN = false;
    		ReportsDO reportsDO2 = null;
    		while (it2.hasNext()){	    			
    			 reportsDO2 = (ReportsDO)it2.next();
    			// DNs match by exact, case-sensitive equality, and only the first match in list2
    			// is used.
    			if (reportsDO2.getDn().equals(dn)) {
    				containsDN = true;
    				break;
    			}
    		}
    		if (containsDN) {
	    		AdvLdapAttribute[] advLdapAttributeArray2 = reportsDO2.getAdvLdapAttributeArray();	
				ArrayList advLdapAttributeArrayList = new ArrayList();
				for (int i=0; i < advLdapAttributeArray.length; i++){
					AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)advLdapAttributeArray[i].clone();					
					boolean found = false;
					for (int j=0; j < advLdapAttributeArray2.length; j++){
						if (advLdapAttributeArray[i].attribute.equals(advLdapAttributeArray2[j].attribute)){
							try {
								long a1, a2, a3;
								// Values that both parse as long are compared as numbers; for
								// example, 133 and 132 keep 133 with showHighest and 132 without
								// it.
								a1 = Long.parseLong(advLdapAttributeArray[i].value);
								a2 = Long.parseLong(advLdapAttributeArray2[j].value);
								a3=0;	
								if (showHighest) {
									if (a1>a2) {
										a3 = a1;
									} else {
										a3 = a2;
									}
								} else if (!showHighest) {
									if (a1<a2) {
										a3 = a1;
									} else {
										a3 = a2;
									}
								}	
								advLdapAttribute.value = Long.toString(a3);
								String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								// Time attributes also get the display text of the kept number,
								// stored as UTF-8 bytes in binaryValue; processForAllAtributes
								// formats a time value only when binaryValue is non-empty.
								if (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp") ){
									String toConvertToBytes = DateConverter.convertDates(advLdapAttribute.attribute,Long.toString(a3),false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);								
									if (toConvertToBytes !=null ) {
										advLdapAttribute.binaryValue = toConvertToBytes.getBytes("UTF-8");
									}
								}
								addElementToList(advLdapAttributeArrayList, advLdapAttribute);
							}catch (Exception e) {
								// If parsing or conversion fails, the comparison falls back to the
								// text values.
								if (advLdapAttribute.attribute.equals("lastLogon")) e.printStackTrace();
								String a1,a2, a3;
								a1 = advLdapAttributeArray[i].value;
								a2 = advLdapAttributeArray2[j].value;
								a3=null;	
								// An empty, null or "null" side yields the other value, and a "0"
								// side loses to any non-zero value. Otherwise the texts are
								// compared in dictionary order, so with showHighest "b9" is kept
								// over "b10", because '9' sorts after '1'.
								if (a1 == null || a1.equals("") || a1.equals("null")) {
									a3 = a2;			 		
								} else 	 	
									if (a2 == null || a2.equals("") || a2.equals("null")) {
										a3 = a1;			 		
									} else {
										if (a2.equals("0") && a1!= null && !a1.equals("") && !a1.equals(null) && !a1.equals("0")) {
											a3 = a1;				 		
										} else if (a1.equals("0") && a2!= null && !a2.equals("") && !a2.equals(null) && !a2.equals("0")) {
											a3 = a2;	 		
										}  else  if (showHighest) {
											if (a1.compareTo(a2)>0) {
												a3 = a1;
											} else {
												a3 = a2;
											}
										} else if (!showHighest) {
											if (a1.compareTo(a2)<0) {
												a3 = a1;
											} else {
												a3 = a2;
											}
										}

									}
								advLdapAttribute.value = a3;							
								addElementToList(advLdapAttributeArrayList, advLdapAttribute);
							}
							found = true;
							break;
						}
					}
					// An attribute found only on this side is kept, with a time value converted
					// into binaryValue; if the conversion fails, binaryValue stays as cloned.
					if (!found) {
						String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp") ){
							try{
								advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute,advLdapAttribute.value,false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
							}catch (Exception e){
							}
						}
						addElementToList(advLdapAttributeArrayList, advLdapAttribute);
					}					


				}				
				AdvLdapAttribute[] retArray = new AdvLdapAttribute[advLdapAttributeArrayList.size()];
				advLdapAttributeArrayList.toArray(retArray);
		
				// Second pass over the matching entry's attributes, compared with the values
				// merged in the first pass. A match is merged into the same list through
				// addElementToList, and an attribute found only on that side is appended.
				for (int i=0; i < advLdapAttributeArray2.length; i++){
					AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)advLdapAttributeArray2[i].clone();
					boolean found = false;
					for (int j=0; j < retArray.length; j++){
						if (advLdapAttributeArray2[i].attribute.equals(retArray[j].attribute)){
							try {
								long a1, a2, a3;
								a1 = Long.parseLong(advLdapAttributeArray2[i].value);
								a2 = Long.parseLong(retArray[j].value);
								a3 = 0;
								if (showHighest) {
									if (a1>a2) {
										a3 = a1;
									} else {
										a3 = a2;
									}
								} else if (!showHighest) {
									if (a1<a2) {
										a3 = a1;
									} else {
										a3 = a2;
									}
								}	
								advLdapAttribute.value = Long.toString(a3);								
								AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							
								addElementToList(advLdapAttributeArrayList, advLdapAttribute);
								
							}catch (Exception e) {
								if (advLdapAttribute.attribute.equals("lastLogon")) e.printStackTrace();
								String a1,a2, a3;
								a1 = advLdapAttributeArray2[i].value;
								a2 = retArray[j].value;
								a3=null;	
								// Unlike the first pass, this fallback compares the texts
								// directly, without the rules for empty values and "0".
								if (showHighest) {
									if (a1.compareTo(a2)>0) {
										a3 = a1;
									} else {
										a3 = a2;
									}
								} else if (!showHighest) {
									if (a1.compareTo(a2)<0) {
										a3 = a1;
									} else {
										a3 = a2;
									}
								}
								advLdapAttribute.value = a3;							
								addElementToList(advLdapAttributeArrayList, advLdapAttribute);
							}
							found = true;
							break;
						}
					}
					if (!found) {
						String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp") ){
							try{
								advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute,advLdapAttribute.value,false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
							}catch (Exception e){
							}
						}
						addElementToList(advLdapAttributeArrayList, advLdapAttribute);
					}					

				}
				
				
				AdvLdapAttribute[] retArray2 = new AdvLdapAttribute[advLdapAttributeArrayList.size()];
				advLdapAttributeArrayList.toArray(retArray2);
				
    			// The clone takes the combined attribute array; the source entries keep their own
    			// arrays.
    			reportsDOReturn.setAdvLdapAttributeArray(retArray2);
				
    		} 
    		
    		// contains and remove rely on ReportsDO equality, so an equal entry already in list3
    		// is replaced rather than duplicated.
    		if (list3.contains(reportsDOReturn)) {
    			list3.remove(reportsDOReturn);
    		}
    		list3.add(reportsDOReturn);
		}
	}
	
	/**
	 * Runs a paged search below parentDn and returns one ReportsDO per entry read; it stops early
	 * if the export is cancelled or the dialog is disposed.
	 */
	public ArrayList ChildListForReportsArrayList(String parentDn, int searchScope, 
			String searchFilter,String[] attributes, boolean attrYes)throws LDAPException 
	{
		
		boolean objectClassFlag=false;
		// objectclass is always requested. An empty list, or one that names * or objectclass,
		// keeps it in the output; otherwise it is appended to the request, and objectClassFlag
		// stays false so ChildAttributeListForReport drops it again.
		if (attributes!=null && attributes.length == 0) {
			objectClassFlag = true;
		} else if (attributes!=null) {
			for (int i = 0; i < attributes.length; i++){
				if (attributes[i].equals("*") || attributes[i].equalsIgnoreCase("objectclass")  ){
					objectClassFlag = true;
					break;
				}
			}
		}
		
		if (!objectClassFlag) {
			ArrayList attributeListWithObjectClass = new ArrayList();
			for (int i=0; i<attributes.length; i++){
				attributeListWithObjectClass.add(attributes[i]);
			}
			attributeListWithObjectClass.add("objectclass");
			attributes = new String[attributeListWithObjectClass.size()];
			attributes = (String[]) attributeListWithObjectClass.toArray(attributes);
		}
		ArrayList dnList = new ArrayList();

		searchResults = null;
		int countItems=0;
		int count=0;
		boolean firstTime = true;
		// Fetches the shared paging control again, because the previous search set this field to
		// null.
		prc = AdvLdapMainApp.getPrc();
		int maxLimit=0;
		
		try {
			// A limit that can't be parsed leaves maxLimit at 0.
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e){
		}

		// One pass per page; the loop repeats while the server returns a paging cookie and the
		// export is still running.
		do {
			searchResults = AdvLdapMainApp.getCurrentConnection().search( 
					parentDn,searchScope, searchFilter, attributes, attrYes, 
					advLdapBrowser.setConnectionConstraint(maxLimit,
							additionalControls, prc));
			while( searchResults.hasMore() && !workerCancelled && !progressBar_1.isDisposed()) { 
				LDAPEntry nextEntry = null;
				try {
					nextEntry = searchResults.next();
					// The bar updates on the first entry and whenever count % 50 == 1, which means
					// entries 1, 2, 52, 102 and so on.
					if(firstTime || count % 50==1) {
						updateProgressBar(selection,nextEntry.getDN(),count);
						firstTime=false;
					}		
					count++;
					AdvLdapAttribute[] tempArray = ChildAttributeListForReport(nextEntry, gc,objectClassFlag);
					// columnCount keeps the widest attribute array seen across all searches.
					if (tempArray.length >columnCount){
						columnCount= tempArray.length;
					}
					dnList.add(new ReportsDO(nextEntry.getDN(), tempArray,advLdapBrowser.getEntryType(nextEntry),rowNumber++));
				} catch(LDAPException le) {
					// An error on one entry doesn't stop the search. Outside Active Directory, any
					// result other than no-such-object sets errorOccured, and a size-limit result
					// writes the count into the main window's status label.
					if ( le.getResultCode() != LDAPException.NO_SUCH_OBJECT  && !advLdapBrowser.activeDirectoryFlag) {
						le.printStackTrace();
						errorOccured = true;
					}					
					if (le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED ) {
						updateErrorLabel(count);
					}
				}
			}
			LDAPControl[] responseControls = searchResults.getResponseControls();
			// The cookie is cleared first, so a page that carries no paged-results response ends
			// the loop.
			if (prc != null)prc.setCookie(null);
			if (responseControls!=null) {
				for (int i=0; i < responseControls.length; i++) {
					if ( responseControls[i] instanceof LDAPPagedResultsResponse ) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
						this.prc.setCookie(response.getCookie());
					}				
				}
			}
		} while((prc != null && prc.getCookie() != null) && !progressBar_1.isDisposed() && !workerCancelled);
		// Leaves no open search, cookie or export constraints behind for the next caller.
		searchResults = null;
		if (prc != null)prc.setCookie(null);
		prc = null;
		advLdapBrowser.setConnectionConstraint();
		return dnList;
	}
	
	/**
	 * Adds the attribute unless the list already holds one with the same name; in that case its
	 * value is merged into the existing element and the new object is not added. Several values of
	 * one attribute therefore end up in a single element.
	 */
	public void addElementToList(ArrayList list, AdvLdapAttribute advLdapAttribute2){
		Iterator it = list.iterator();
		boolean found = false;
		while (it.hasNext()) {
			AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)it.next();
			if (advLdapAttribute.attribute.equals(advLdapAttribute2.attribute)) {
				ifElementExistCompareAndAddToList(list, advLdapAttribute2);
				found = true;
				break;
			}
		}
		if (!found) {
			list.add(advLdapAttribute2);
		}
		it = list.iterator();
	}
	
	/**
	 * Merges a value into the first element with the same name, in place. Both values are compared
	 * as numbers when they parse as long, and as text otherwise; showHighest keeps the larger and
	 * its absence the smaller.
	 */
	public void ifElementExistCompareAndAddToList(ArrayList list, AdvLdapAttribute advLdapAttribute2){
		Iterator it = list.iterator();
		while (it.hasNext()) {
			AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)it.next();
			if (advLdapAttribute.attribute.equals(advLdapAttribute2.attribute)) {
				try {
					long a1, a2, a3;
					a1 = Long.parseLong(advLdapAttribute.value);
					a2 = Long.parseLong(advLdapAttribute2.value);
					a3=0;	
					if (showHighest) {
						if (a1>a2) {
							a3 = a1;
						} else {
							a3 = a2;
						}
					} else if (!showHighest) {
						if (a1<a2) {
							a3 = a1;
						} else {
							a3 = a2;
						}
					}	
					advLdapAttribute.value = Long.toString(a3);
					String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					// The binary form is refreshed only when the element already had a non-empty
					// one and the attribute is a time value.
					if (advLdapAttribute.binaryValue!=null && ((byte[]) advLdapAttribute.binaryValue).length>0 && (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp") )){
						advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute,Long.toString(a3),false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
					}
				}catch (Exception e) {
					String a1,a2, a3;
					a1 = advLdapAttribute.value;
					a2 = advLdapAttribute2.value;
					a3=null;	
					if (showHighest) {
						if (a1.compareTo(a2)>0) {
							a3 = a1;
						} else {
							a3 = a2;
						}
					} else if (!showHighest) {
						if (a1.compareTo(a2)<0) {
							a3 = a1;
						} else {
							a3 = a2;
						}
					}
					advLdapAttribute.value = a3;									
				}
				break;
			}
		}

	}
	
	
	/**
	 * Used when the search base is null, empty or RootDSE and no base DN is configured. It
	 * searches every naming context and concatenates the results. With a configured base DN it
	 * searches below that base DN.
	 */
	public Object[] ChildListForNullParent(String parentDn, int searchScope, String searchFilter,
			String[] attributes, boolean attrYes)throws LDAPException {

		ArrayList allList = new ArrayList();
		// When parentDn is given and the searchBase field names a real DN, nothing is searched and
		// the result is an empty array.
		if (parentDn == null || searchBase.equals("") || searchBase.equals("RootDSE")) {
			parentDn = advLdapBrowser.connectionDO.baseDn;
			if (parentDn == null || parentDn.equals("")) {
				// Each naming context is searched in turn, and the results are joined in the
				// sorted order of the contexts.
				Object[] childList = ChildListForRootDSE();
				for (int i = 0; i < childList.length; i++) {
					LdapItem ldapItem = (LdapItem) childList[i];
					Object[] childListArray = ChildListForReports(ldapItem
							.getDn(), searchScope, searchFilter,
							attributes, attrYes);
					for (int j = 0; j < childListArray.length; j++) {
						allList.add(childListArray[j]);
					}
				}
			} else {
				Object[] childListArray = ChildListForReports(parentDn, searchScope, searchFilter,
						attributes, attrYes);
				for (int j = 0; j < childListArray.length; j++) {
					allList.add(childListArray[j]);
				}
			}
		}
		ReportsDO[] retArray = new ReportsDO[allList.size()];
		allList.toArray(retArray);
		allList = null;
		return retArray;
	}
	
	/**
	 * Same search as ChildListForNullParent, but it returns the ArrayList that the
	 * multi-controller merge collects.
	 */
	public ArrayList ChildListForNullParentArrayList(String parentDn, int searchScope, String searchFilter,
			String[] attributes, boolean attrYes)throws LDAPException {

		ArrayList allList = new ArrayList();
		if (parentDn == null || searchBase.equals("") || searchBase.equals("RootDSE")) {
			parentDn = advLdapBrowser.connectionDO.baseDn;
			if (parentDn == null || parentDn.equals("")) {
				Object[] childList = ChildListForRootDSE();
				for (int i = 0; i < childList.length; i++) {
					LdapItem ldapItem = (LdapItem) childList[i];
					Object[] childListArray = ChildListForReports(ldapItem
							.getDn(), searchScope, searchFilter,
							attributes, attrYes);
					for (int j = 0; j < childListArray.length; j++) {
						allList.add(childListArray[j]);
					}
				}
				return allList;
			} else {
				Object[] childListArray = ChildListForReports(parentDn, searchScope, searchFilter,
						attributes, attrYes);
				for (int j = 0; j < childListArray.length; j++) {
					allList.add(childListArray[j]);
				}
			}
		}
		return allList;
	}	
		

	/**
	 * Shows the host name in the detail label; it is called right after the connection to that
	 * controller opens.
	 */
	public void updateProgressBarDisconnectForMultiDCConnection(final int progress,final String hostName) {
		childShell.getDisplay().asyncExec(
		new Runnable() {
			public void run() {
				try{
					if (!progressBar_1.isDisposed()) { 
						if (hostName != null) {
							label_2.setText("Disconnecting From: " + hostName + "....");
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		);
	}


	
	/**
	 * Same paged search as ChildListForReportsArrayList, returning an array; it also prints the
	 * stack trace of every entry error.
	 */
	public Object[] ChildListForReports(String parentDn, int searchScope, 
			String searchFilter,String[] attributes, boolean attrYes)throws LDAPException 
	{
		
		boolean objectClassFlag=false;
		if (attributes!=null && attributes.length == 0) {
			objectClassFlag = true;
		} else if (attributes!=null) {
			for (int i = 0; i < attributes.length; i++){
				if (attributes[i].equals("*") || attributes[i].equalsIgnoreCase("objectclass")  ){
					objectClassFlag = true;
					break;
				}
			}
		}
		
		if (!objectClassFlag) {
			ArrayList attributeListWithObjectClass = new ArrayList();
			for (int i=0; i<attributes.length; i++){
				attributeListWithObjectClass.add(attributes[i]);
			}
			attributeListWithObjectClass.add("objectclass");
			attributes = new String[attributeListWithObjectClass.size()];
			attributes = (String[]) attributeListWithObjectClass.toArray(attributes);
		}
		ArrayList dnList = new ArrayList();

		searchResults = null;
		int countItems=0;
		int count=0;
		boolean firstTime = true;
		prc = AdvLdapMainApp.getPrc();
		int maxLimit=0;
		
		try {
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e){
		}

		do {
			searchResults = AdvLdapMainApp.getCurrentConnection().search( 
					parentDn,searchScope, searchFilter, attributes, attrYes, 
					advLdapBrowser.setConnectionConstraint(maxLimit,
							additionalControls, prc));
			while( searchResults.hasMore() && !workerCancelled && !progressBar_1.isDisposed()) { 
				LDAPEntry nextEntry = null;
				try {
					nextEntry = searchResults.next();
					if(firstTime || count % 50==1) {
						updateProgressBar(selection,nextEntry.getDN(),count);
						firstTime=false;
					}		
					count++;
					AdvLdapAttribute[] tempArray = ChildAttributeListForReport(nextEntry, gc,objectClassFlag);
					if (tempArray.length >columnCount){
						columnCount= tempArray.length;
					}
					dnList.add(new ReportsDO(nextEntry.getDN(), tempArray,advLdapBrowser.getEntryType(nextEntry),rowNumber++));
				} catch(LDAPException le) {
					le.printStackTrace();
					if ( le.getResultCode() != LDAPException.NO_SUCH_OBJECT  && !advLdapBrowser.activeDirectoryFlag) {
						le.printStackTrace();
						errorOccured = true;
					}					
					if (le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED ) {
						updateErrorLabel(count);
					}
				}
			}
			LDAPControl[] responseControls = searchResults.getResponseControls();
			if (prc != null)prc.setCookie(null);
			if (responseControls!=null) {
				for (int i=0; i < responseControls.length; i++) {
					if ( responseControls[i] instanceof LDAPPagedResultsResponse ) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
						this.prc.setCookie(response.getCookie());
					}				
				}
			}
		} while((prc != null && prc.getCookie() != null) && !progressBar_1.isDisposed() && !workerCancelled);
		searchResults = null;
		if (prc != null)prc.setCookie(null);
		prc = null;
		advLdapBrowser.setConnectionConstraint();
		ReportsDO[] retArray = new ReportsDO[dnList.size()]; 

		
		dnList.toArray(retArray);
		dnList = null;

		return retArray;

	}
	
	
	/**
	 * Reads namingContexts from the root DSE (base "" with a base-object search). The
	 * sorted result is stored on the browser and reused on later calls.
	 */
	public Object[] ChildListForRootDSE() throws LDAPException{
		// Returns the cached contexts when they are present, so later calls make no request.
		if (advLdapBrowser.rootDSEList!=null) {
			return advLdapBrowser.rootDSEList;
		}

		ArrayList dnList = new ArrayList();

		// "*" and "+" request both user and operational attributes; namingContexts is an
		// operational attribute of the root DSE.
		String[] returnedAttributes = {"*","+"};
		searchResults = AdvLdapMainApp.getCurrentConnection().search( 
				"",LDAPConnection.SCOPE_BASE, "(objectclass=*)", 
				returnedAttributes, false ); 
		while( searchResults.hasMore() && !progressBar_1.isDisposed() && !workerCancelled) { 
			LDAPEntry nextEntry = null;
			try {
				nextEntry = searchResults.next();
				updateProgressBar(selection,nextEntry.getDN());
				LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
				Iterator allAttributes = attributeSet.iterator();
				while(allAttributes.hasNext()) {
					LDAPAttribute attribute =  
						(LDAPAttribute)allAttributes.next(); 	
					String attrName = attribute.getName();
					if (attrName.equalsIgnoreCase("namingcontexts")) {
						Enumeration enumeration = attribute.getStringValues(); 
						while(enumeration.hasMoreElements()) {
							String nextElementString =  
								enumeration.nextElement().toString(); 
							// Each context value becomes an LdapItem whose first argument is
							// empty.
							LdapItem item = new LdapItem( "", nextElementString); 
							dnList.add(item);
						}
						enumeration=null;
					} 
				} 
				allAttributes=null;
			}catch(LDAPException le) {
				if (le.getResultCode() != LDAPException.NO_SUCH_OBJECT ) {
					errorOccured = true;
				}
				le.printStackTrace();
			}
		}
		searchResults=null;
		Collections.sort(dnList);
		Object[] list = dnList.toArray();
		dnList = null;
		// The list is cached only when the read was not cancelled or closed, so a partial list
		// isn't stored.
		if ((!progressBar_1.isDisposed() && !workerCancelled)) {    			
			advLdapBrowser.rootDSEList = list;
		}
		return list;
	}

	/**
	 * Queued to the UI thread and skipped once the dialog is disposed or the export is cancelled;
	 * it sets the bar to progress and shows the entry count and DN.
	 */
	public void updateProgressBar(final int progress,final String dn, final int count) {
		childShell.getDisplay().asyncExec(
		new Runnable() {
			public void run() {
				try{
					if (!progressBar_1.isDisposed() && !workerCancelled) {    			
						progressBar_1.setSelection(progress);
						if (dn != null) {
							label_2.setText("Reading Entry #: " + count + " DN:" + dn );
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		);
	}
	
	/**
	 * Variant without a count argument: it raises the count field on the UI thread for the label,
	 * and it still updates after a cancel.
	 */
	public void updateProgressBar(final int progress,final String dn) {
		childShell.getDisplay().asyncExec(
		new Runnable() {
			public void run() {
				try{
					if (!progressBar_1.isDisposed()) {    			
						progressBar_1.setSelection(progress);
						if (dn != null) {
							count = count + 1;
							label_2.setText("Reading Entry #: " + count + " DN:" + dn );
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		);
	}
	
	/**
	 * Writes into the main window's status label rather than this dialog; for example, a count of
	 * 1000 shows "Displaying first 1000 Items - Size Limit Exceeded" in red.
	 */
	public void updateErrorLabel(final int count) {
		childShell.getDisplay().asyncExec(
		new Runnable() {
			public void run() {
				try{
					String labelText = "Displaying first " + count + " Items - Size Limit Exceeded";
					AdvLdapMainApp.leftLabel.setText(labelText);
					AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		);

	}
	/**
	 * Sets the bar to the controller index and names the host being connected to.
	 */
	public void updateProgressBarForMultiDCConnection(final int progress, final String hostName) {
		childShell.getDisplay().asyncExec(
		new Runnable() {
			public void run() {
				try{
					if (!progressBar_1.isDisposed()) { 
						progressBar_1.setSelection(progress);
						if (hostName != null) {
							label_2.setText("Connecting to: " + hostName + "....");
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
		);
	}
	/**
	 * Turns an entry into a sorted AdvLdapAttribute array: a leading dn element, then one element
	 * per value. The value editor configured for each attribute decides that element's display
	 * text and binaryValue.
	 */
	public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry nextEntry, GC gc, boolean objectClassFlag) throws LDAPException {
		ArrayList attributeList = new ArrayList();

		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		String attributeNameForReporting="AAACdn";
		// A dn element added here so that the DN can be exported as a column.
		AdvLdapAttribute item = new AdvLdapAttribute("dn",nextEntry.getDN(),true,"AAACdn");
		attributeList.add(item);
		while(allAttributes.hasNext()) {
			LDAPAttribute attribute =  
				(LDAPAttribute)allAttributes.next(); 
			String attributeName = attribute.getName();
			// objectclass is skipped when the caller added it to the request only for its own use.
			if (!objectClassFlag && attributeName.equalsIgnoreCase("objectclass")) {
				continue;
			}

			String valueEditor =  AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

			int valueCount = 0;
			boolean mulitpleValues = false;
			Enumeration allValues =  
				attribute.getByteValues();
			if (allValues!= null) {
				while( allValues.hasMoreElements() ) { 
					String dateConvertedValue = null;
					String value = null;
					byte[] binaryValue = null;
					int size=0;
					byte[] barray = (byte[])allValues.nextElement();
					if (!mulitpleValues) {
						// Set when the first value turns out to have a successor, so every element
						// of a multi-valued attribute carries true.
						mulitpleValues = allValues.hasMoreElements();
					}
					if (barray != null) {
						size = barray.length;						
					}
					
					// Binary editors keep the raw bytes in binaryValue. The text is the UTF-8
					// decode for passwords, the converted string for SIDs and GUIDs, and {Binary
					// Data} for the rest.
					if (valueEditor.equals("Password Editor") ||  (valueEditor.equals(("AD GUID Editor"))) || 
							valueEditor.equals("AD SID Editor") || valueEditor.equals("Certificate Editor") || 
							valueEditor.equals("File/Hex Dialog") || valueEditor.equals("Image Editor")) {
						
						if (valueEditor.equals("Password Editor") ) {
							try {
								value = new String(barray, "UTF-8");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else  if (valueEditor.equals("AD SID Editor") || valueEditor.equals("AD GUID Editor")) {
								try{
									if (barray != null && barray.length>0 && valueEditor.equals("AD SID Editor")) {
										value = SidGuidConverter.getSIDasStringOfBytes(barray);
									} else if (barray != null && barray.length>0 && valueEditor.equals("AD GUID Editor")) {
										value = SidGuidConverter.guidToString(barray,true);									
									} 
								}catch (Exception e){
									e.printStackTrace();
								}
								
							
						 }
						else {
							value = "{Binary Data}";
						}
						binaryValue = barray;
						
					} else if (valueEditor.equals("Boolean Editor")) {
						try {
							value = new String(barray, "UTF-8");
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Boolean text is normalised to upper case TRUE or FALSE whatever case is
						// stored; any other text is kept as it is.
						if (value == null || value.equals("") ) {
							value = "";
						}	
						
						if (value.equalsIgnoreCase("TRUE")){
							value = "TRUE";
						}
						if (value.equalsIgnoreCase("FALSE")){
							value = "FALSE";
						}
						binaryValue = barray;
					} else {
						try {
							value = new String(barray, "UTF-8");
							// For other values, any converted date text becomes binaryValue in the
							// platform's default charset, while the plain text stays in value.
							dateConvertedValue = DateConverter.convertDates(attributeName,value,false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							if (dateConvertedValue != null) {
								try {
									binaryValue = dateConvertedValue.getBytes();
								} catch (Exception e){
									binaryValue = dateConvertedValue.getBytes();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					String oid= AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeValue(attributeName, "SYNTAX");
					String description = ReadWriteFileSingleton.getAttributeDescription(oid, attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);					
					// A description that mentions "string", or is empty, is replaced by the
					// unknownType description for the same syntax OID.
					if (description.toLowerCase().contains("string")) {
						description = ReadWriteFileSingleton.getAttributeDescription(
								oid, 
								"unknownType",AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					} else if (description.equals("")) {
						description = ReadWriteFileSingleton.getAttributeDescription(
								oid, 
								"unknownType",AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					}

					attributeNameForReporting = attributeName;
					// The first value keeps the bare name for reporting; later values get a suffix
					// built from the value index, so each value has its own reporting name.
					if (valueCount > 0) {
						attributeNameForReporting = attributeName + "_$%$_" + SortedStringsAndNumbers.getString(valueCount);
					}
					item = new AdvLdapAttribute(attributeName,value, false,description, binaryValue,size,mulitpleValues, attributeNameForReporting);
					attributeList.add(item);
					valueCount++;
				}
			}
			allValues = null;			

		}
		attributeSet=null;
		allAttributes = null;
		int arrayListLength = attributeList.size();
		AdvLdapAttribute[] attributeArray2 = new AdvLdapAttribute[arrayListLength];
		for (int i=0; i < attributeList.size(); i++) {
			attributeArray2[i] = (AdvLdapAttribute)attributeList.get(i);
		}		
		
		// Sorted by AdvLdapAttribute's own ordering.
		Arrays.sort(attributeArray2);
		attributeList = null;
		return attributeArray2;	
	}
	
	/**
	 * Runs the cancel cleanup on the UI thread and blocks the worker until it ends: it clears
	 * paging and constraints, closes the streams, refreshes the application's connection and
	 * closes the dialog.
	 */
	public void closeForCancelled() {	
		childShell.getDisplay().syncExec(
			new Runnable () {
				public void run() {
					searchResults = null;
					if (prc!= null) prc.setCookie(null);
					prc=null;
					advLdapBrowser.setConnectionConstraint();
					closeAll();
					try {
						AdvLdapConnection.RefreshConnection();
					} catch (Exception e){
						e.printStackTrace();
					}					
					close();
				}
			}
		);				
	}


}
