/*
 * Exports the entries found by a saved LDAP search to a PDF table while a modal SWT dialog shows
 * progress. The constructor copies the options, picks the report title from the first logon flag
 * that is set, and opens the dialog. createContents then starts a worker thread that opens the PDF
 * and reads the entries, either once per listed domain controller and merged by DN, or from the
 * current connection. The worker optionally filters the entries by logon age, gathers the column
 * list, builds the header and one table row per entry, and then doAfter writes and closes the
 * document. The worker reaches widgets through Display.asyncExec or syncExec; Cancel only sets
 * workerCancelled and clears the paging control, which the search loops poll before they stop.
 * Search state (searchResults, prc) lives in fields shared by the search methods, the cancel path
 * and the cleanup code.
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
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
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

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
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
 * Instances hold both the dialog widgets and the export state. Fields are read from the UI thread
 * and from the worker thread started in createContents, so the worker changes widgets only by
 * queueing runnables on the display.
 */
public class PdfExportProgressMultiDN {
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public Composite parentComposite = null;
	
	public ConnectionDO connectionDO;
	public LDAPConnection connection = null;
	
	public JndiLdapConnection jndiLdapConnection = null;
	BufferedWriter out;
	
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Progress bar maximum: the entry count limit plus 10, raised by the number of cached naming
	 * contexts when the whole directory is searched.
	 */
	int max = 10;
	Shell childShell;
	Shell parent;
	String labelText = null;
	/**
	 * Rows written so far. processForAllAtributes pre-increments it for each "#" cell, the search
	 * loops pass it to updateProgressBar, doAfter reports it as the exported record count, and the
	 * worker's size-limit check compares it with the entry limit.
	 */
	int selection = 0;
	ProgressBar progressBar_1;
	String[] connectionArray = null;
	/**
	 * Guards the write of workerCancelled in cancel and processClose. Both set the lock to null
	 * afterwards, so a second press skips the block; the worker reads the flag without taking the
	 * lock.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled = false;
	boolean allUserAttributesFlag = false;
		
	/**
	 * Lower-cased column names in display order; a "#" entry becomes the running row number. The
	 * header and every row are laid out from this list, so it must be complete before
	 * createHeaderRow runs.
	 */
	ArrayList attributesList = new ArrayList();
	CLabel label_2;
	
	/**
	 * When false, attributes named dn are left out of both the column list and the rows.
	 */
	boolean exportDNFlag = false;			
	ReadWriteFileSingleton readWriteFileSingleton =  ReadWriteFileSingleton.instance();
	BufferedReader br = null;										
	BufferedWriter wr = null;										
	String message = null;
	/**
	 * Per-row map from lower-cased attribute name to cell text; it is cleared at the start of each
	 * processForAllAtributes call.
	 */
	HashMap map = new HashMap();
	boolean sqlExport = false;
	Button cancelButton_1;
	public Button openFileButton;
	public Button openFolderButton;
	
	public LDAPMessage msg;
	int columnCount = 0;
	
	int rowNumber = 1;
	boolean errorOccured = false;
	CLabel label;	
	/**
	 * Counter shown by the two-argument updateProgressBar. It is incremented inside the queued
	 * runnable, so it changes only on the UI thread.
	 */
	int count = 0;
	PageObject pageObject;
	/**
	 * The search currently being read. It is kept in a field so the worker can abandon it after a
	 * cancel, and the search methods reset it to null when their paging loop ends.
	 */
	LDAPSearchResults searchResults = null;
	String errorString = null;
	
	/**
	 * Paged-results control shared with the search methods. Its cookie carries paging state
	 * between pages and is cleared whenever a search ends, is cancelled or the dialog closes.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
	private boolean formatDates = false;
	 	
	private static String seperator = ",";
	private static boolean delimitCharacterWithQuotes = true;
	
	public String[] additionalControls;
	boolean showHighest = false;
	public String searchBase;
	int sizeLimit = 1000;
	GC gc;
	
	String seperateString = null;
	/**
	 * Entries to export, as ReportsDO objects, produced by one of the two list builders and then
	 * optionally narrowed by the logon filters.
	 */
	private Object[] childList = null;
	Document document = null;

	ArrayList memberListRecursive = new ArrayList();
	ArrayList toCheckAgainstList = new ArrayList();
	static final String self = "Self";
	boolean rowTextSizeError = false;
	
	Font normalFont;
	Font boldFont;
	Font headingBoldFont;
	Color backGroundColor;
	Color borderColorCell;

	/**
	 * The report metadata fields are static, so every export shares them. The constructor
	 * overwrites TITLE and SUBJECT on each new instance, and beforeOperations copies TITLE into
	 * the page header.
	 */
	public static String TITLE = "True Last Logon";
	public static String AUTHOR = AdvLdapMainApp.shellHeading;
	public static String SUBJECT = "True Last Logon";
	public static String KEYWORD = "";
	
	public static String CREATOR = AdvLdapMainApp.shellHeading;
	boolean exportOperationalAttributes;
	 
	/**
	 * The single table that holds the header row and every data row. createHeaderRow creates it,
	 * and doAfter adds it to the document as a whole.
	 */
	PdfPTable descriptionTable = null;
	/**
	 * Logon filters. The first true one, in the order 7, 30, 60, 90, 120, 150 and 180 days and
	 * then never, decides both the title and the filter the worker applies.
	 */
	boolean notLoggedIn7Days = false;
	boolean notLoggedIn30Days = false;
	boolean notLoggedIn60Days = false;
	boolean notLoggedIn90Days = false;
	boolean notLoggedIn120Days = false;
	boolean notLoggedIn150Days = false;
	boolean notLoggedIn180Days = false;
	boolean neverLoggedIn = false;
	
	/**
	 * Must be called on the SWT UI thread, because the GC below is made on Display.getCurrent()
	 * and the dialog is opened before the constructor returns. pageObject must be a PageObject, or
	 * the cast throws ClassCastException.
	 */
	public PdfExportProgressMultiDN(Object pageObject , ConnectionDO connectionDO , Shell parent, AdvLdapBrowser advLdapBrowser,boolean formatDates,String[] additionalControls,boolean showHighest,int sizeLimit,boolean exportOperationalAttributes,
			boolean notLoggedIn7Days,
			boolean notLoggedIn30Days,
			boolean notLoggedIn60Days,
			boolean notLoggedIn90Days,
			boolean notLoggedIn120Days,
			boolean notLoggedIn150Days,
			boolean notLoggedIn180Days,
			boolean neverLoggedIn) {
		
		// Application-modal child of parent, so the rest of the application takes no input while
		// the export dialog is open.
		childShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
        GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		childShell.setLayout(gridLayout);
		// Picks one of two window icons depending on AdvLdapMainApp.browserFlag.
		if (!AdvLdapMainApp.browserFlag ) {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		} else {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		}
        
		// Fixed size, set before createContents centres the shell using these bounds.
		childShell.setSize(508, 189);
				
		this.connectionDO = connectionDO;
		this.formatDates = formatDates;
		this.parent =  parent;
		this.advLdapBrowser =  advLdapBrowser;
		this.connectionDO = connectionDO;
		this.parent =  parent;
		// Set to true for every instance of this class; the worker's progress setup and
		// CommonUtil.setAttributeListPdf receive it.
		sqlExport = true;
		this.showHighest = showHighest;
		this.exportOperationalAttributes =  exportOperationalAttributes;
		this.additionalControls =  additionalControls;		
		this.pageObject = (PageObject)pageObject;
		// Kept for ChildListForNullParent and its list variant, which test this field rather than
		// their parentDn argument.
		this.searchBase = this.pageObject.getSearchBase();
		this.seperator = this.seperator;
		this.sizeLimit = sizeLimit;
		// This GC is passed to ChildAttributeListForReport for every entry that is read.
		this.gc = new GC(Display.getCurrent());
		this.delimitCharacterWithQuotes = this.delimitCharacterWithQuotes;
		this.notLoggedIn7Days = notLoggedIn7Days; 
		this.notLoggedIn30Days = notLoggedIn30Days; 
		this.notLoggedIn60Days = notLoggedIn60Days; 
		this.notLoggedIn90Days = notLoggedIn90Days; 
		this.notLoggedIn120Days = notLoggedIn120Days; 
		this.notLoggedIn150Days = notLoggedIn150Days; 
		this.notLoggedIn180Days = notLoggedIn180Days; 
		this.neverLoggedIn = neverLoggedIn; 
		// If no flag is set, TITLE and SUBJECT are reset to "True Last Logon".
		if (this.notLoggedIn7Days) {
			TITLE = "Not Logged in 7 Days";
			SUBJECT = "Not Logged in 7 Days";
		} else if (this.notLoggedIn30Days){
			TITLE = "Not Logged in 30 Days";
			SUBJECT = "Not Logged in 30 Days";
		} else if (this.notLoggedIn60Days){
			TITLE = "Not Logged in 60 Days";
			SUBJECT = "Not Logged in 60 Days";
		} else if (this.notLoggedIn90Days){
			TITLE = "Not Logged in 90 Days";
			SUBJECT = "Not Logged in 90 Days";
		} else if (this.notLoggedIn120Days){
			TITLE = "Not Logged in 120 Days";
			SUBJECT = "Not Logged in 120 Days";
		} else if (this.notLoggedIn150Days){
			TITLE = "Not Logged in 150 Days";
			SUBJECT = "Not Logged in 150 Days";
		} else if (this.notLoggedIn180Days){
			TITLE = "Not Logged in 180 Days";
			SUBJECT = "Not Logged in 180 Days";
		} else if (this.neverLoggedIn){
			TITLE = "Never Logged On";
			SUBJECT = "Never Logged On";
		} else {
			TITLE = "True Last Logon";
			SUBJECT = "True Last Logon";
		} 
		
		// The entry count limit must parse as an int, or NumberFormatException stops construction
		// before the dialog exists. For a limit of "1000" the bar starts with a maximum of 1010.
		max  = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		exportDNFlag =  connectionDO.isExportDN();
		
		// All three fonts are Courier, with sizes from the saved PDF preferences. headingBoldFont
		// is used for the header row and normalFont for the data cells.
		normalFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size, Font.NORMAL);
	 	boldFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().text_size, Font.BOLD);
	 	headingBoldFont = FontFactory.getFont(FontFactory.COURIER, ReadWriteFileSingleton.getPdfPreferences().heading_text_size, Font.BOLD);
	 			 	
	 	// java.awt colours, as iText cells expect: a light blue-grey for header backgrounds and a
	 	// mid grey for every cell border.
	 	backGroundColor = new Color(233, 237, 246);
	 	borderColorCell = new Color(155, 155, 155);
	 	
		// Builds the widgets, starts the worker and opens the dialog. No event loop is run here,
		// so the caller's loop drives the shell.
		createContents();
	}
		

	/**
	 * Starts the worker thread first and builds the widgets afterwards. Anything the worker queues
	 * with asyncExec or syncExec runs only after this method returns and the UI thread is back in
	 * its event loop.
	 */
	protected void createContents() {
		childShell.setText("Pdf Export");

		// Worker body. The order matters: the PDF must be open before rows are added, the full
		// column list must exist before the header is built, and the header must precede the rows
		// because PdfPTable fills cells left to right, row by row.
		Runnable r = new Runnable() {
			public void run() {
						beforeOperations(); 
						// A file that could not be opened has been reported and the dialog closed.
						if (childShell.isDisposed())
							return;

					// Raises the progress maximum by the number of cached naming contexts when the
					// connection base DN, or the search base, is empty, null or RootDSE. With max
					// 1010 and three naming contexts it becomes 1013.
					childShell.getDisplay().asyncExec(new Runnable() {
						public void run() {
						if (connectionDO.getBaseDn() != null && !connectionDO.getBaseDn().equals("RootDSE") && !connectionDO.getBaseDn().equals("")) {
							if (sqlExport && (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals( "RootDSE") || pageObject.getSearchBase().equals(""))) {
								max = max + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
							if (!progressBar_1.isDisposed())
								progressBar_1.setMaximum(max);
							}
						} else {
							max = max + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
							if (!progressBar_1.isDisposed())
								progressBar_1.setMaximum(max);
						}

						try {
							if (!progressBar_1.isDisposed()) {
								// Moves the bar off zero so the dialog shows activity before the
								// first entry arrives.
								progressBar_1.setSelection(2);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}});
					try { 
						// Kept so the cancel path can abandon searchResults on the same
						// connection.
						connection = AdvLdapMainApp.getCurrentConnection();
						// A null, empty or RootDSE search base goes through the naming-context
						// path, and any other base is searched directly. Both builders search each
						// listed domain controller when more than two are listed.
						if (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals( "RootDSE") || pageObject.getSearchBase().equals("") ) {
							childList = createListForMultiDCNullParent(pageObject.getSearchBase() ,  pageObject.getSearchScope(),pageObject.getFilter(),   pageObject.getSearchAttribs(),  false);	
						} else  {
							childList = createListForReports(pageObject.getSearchBase() ,  pageObject.getSearchScope(),pageObject.getFilter(),   pageObject.getSearchAttribs(),  false);
						}
						
						// Checks the flags in the same order as the constructor, so the filter
						// applied matches the title. Each day filter receives the day count
						// negated, for example -30 for 30 days.
						if (notLoggedIn7Days || 
						notLoggedIn30Days  ||
						notLoggedIn60Days  ||
						notLoggedIn90Days  ||
						notLoggedIn120Days ||
						notLoggedIn150Days ||
						notLoggedIn180Days ||
						neverLoggedIn ) {
							if (notLoggedIn7Days) {
								childList = CommonUtil.filterDays(childList,-7);
							} else if (notLoggedIn30Days) {
								childList = CommonUtil.filterDays(childList,-30);
							} else if (notLoggedIn60Days) {
								childList = CommonUtil.filterDays(childList,-60);
							} else if (notLoggedIn90Days) {
								childList = CommonUtil.filterDays(childList,-90);
							} else if (notLoggedIn120Days) {
								childList = CommonUtil.filterDays(childList,-120);
							} else if (notLoggedIn150Days) {
								childList = CommonUtil.filterDays(childList,-150);
							} else if (notLoggedIn180Days) {
								childList = CommonUtil.filterDays(childList,-180);
							} else if (neverLoggedIn) {
								childList = CommonUtil.filterDaysNotLoggedIn(childList);
							}
						} 
						
					// Two passes over the entries: the first gathers every column name from all
					// entries, and the second writes the rows. Both are skipped after a cancel,
					// leaving the cancel branch below to clean up.
					if (!workerCancelled) {	
						for (int m = 0;m < childList.length; m++) {
							generateAttributeList((ReportsDO)childList[m]);
						}	
						createHeaderRow();
						for (int m = 0;m < childList.length; m++) {
							processForAllAtributes((ReportsDO)childList[m]);
						}													
					} 
					}catch (LDAPException e) {
						// A size-limit error is recorded only when fewer rows were written than
						// the entry count limit; with a limit of 1000 and 1000 rows written, the
						// run counts as clean. Exceptions raised inside the two list builders
						// arrive wrapped in RuntimeException and reach the general branch instead.
						if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
							if (selection < Integer.parseInt(connectionDO.getEntryCountLimit())) {
									errorString =  e.getLocalizedMessage();										
							}
						}else {
							errorString =  e.getLocalizedMessage();	
							displayErrorNoClose(e,"Error Occured");				
						}
					} catch (Exception e ) {
						// The dialog stays open. errorString is later shown in red by doAfter,
						// which still writes whatever rows were produced.
						errorString =  e.getLocalizedMessage();	
						displayErrorNoClose(e,"Error Occured");
				}
					
					// Without a cancel, the PDF is finalized even after an error. After a cancel,
					// the pending search is abandoned and the dialog is torn down through
					// closeForCancelled.
					if (!workerCancelled) {
						doAfter() ;
					} else {
						try {
							connection.abandon(searchResults);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						closeForCancelled();
					}
			
					// Drops the paging state so no cookie from this export stays on the shared
					// control, then asks the browser to reset its constraints, as the search
					// methods do after their loops.
					searchResults = null;
					if (prc != null) {
						prc.setCookie(null);
					}
					prc = null;
					advLdapBrowser.setConnectionConstraint();
			}
			};
			
		// Runs the export off the UI thread so the dialog keeps repainting and the Cancel button
		// stays responsive.
		Thread t2 = new Thread(r);	
		t2.start();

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
				
						// Main status line: progress messages, then "File Created" or the error
						// text.
						label = new CLabel(composite_2, SWT.NONE);
						final GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
						gd_label.widthHint = 456;
						label.setLayoutData(gd_label);
						label.setText("Exporting, Please wait ..................");
						
								progressBar_1 = new ProgressBar(composite_2, SWT.NONE);
								final GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
								gd_progressBar_1.widthHint = 456;
								progressBar_1.setLayoutData(gd_progressBar_1);
								// Starts with the constructor's maximum; the worker may raise it
								// later.
								progressBar_1.setMaximum(max);
										
												// Detail line for the current entry or domain
												// controller.
												label_2 = new CLabel(composite_2, SWT.NONE);
												final GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
												gd_label_2.widthHint = 456;
												label_2.setLayoutData(gd_label_2);
												
										final Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
										label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

												final Composite composite_1 = new Composite(composite, SWT.NONE);
												composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
												final GridLayout gridLayout = new GridLayout();
												gridLayout.numColumns = 3;
												composite_1.setLayout(gridLayout);
														// Opens the folder holding the export file with the
														// platform's default handler, then marks the worker
														// cancelled and closes the dialog.
														openFolderButton = new Button(composite_1, SWT.NONE);
														openFolderButton.addSelectionListener(new SelectionAdapter() {
														public void widgetSelected(final SelectionEvent e) {
														Display.getDefault().asyncExec(new Runnable()
												        {
												            public void run() 
												            {           					            	
												            	try {											            		
												            		String fileName = new File(connectionDO.getExportFileName()).getParent();
												            		Program.launch(fileName);	
												            		processClose();
																	close();
												            	}catch (Exception lde) {
												            			lde.printStackTrace();
												            			displayError(lde,"Folder Open Error");									            		
												            	}
												            	
												            }
												        });		
																										    
												            	}									            	
														});
														final GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
														openFolderButton.setLayoutData(gd_openFolderButton);
														openFolderButton.setText("Open Folder");
														
																openFileButton = new Button(composite_1, SWT.NONE);
																openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
																openFileButton.addSelectionListener(new SelectionAdapter() {
																public void widgetSelected(final SelectionEvent e) {
																	// Acts only while the button carries the padded
																	// label set below.
																	if (openFileButton.getText().endsWith("   Open File   ")) {
																		Display.getDefault().asyncExec(new Runnable()
																        {
																            public void run() 
																            {           					            	
																            	try {											            		
																            		String fileName = connectionDO.getExportFileName();
																            		Program.launch(fileName);	
																            		processClose();
																					close();
																            	}catch (Exception lde) {
																            			lde.printStackTrace();
																            			displayError(lde,"Folder Open Error");									            		
																            	}
																            	
																            }
																        });		
																	}																										    
																            	}									            	
																		});
																openFileButton.setText("   Open File   ");
																// Both open buttons stay disabled until doAfter
																// enables them once the file has been written.
																openFolderButton.setEnabled(false);
																openFileButton.setEnabled(false);
																		cancelButton_1 = new Button(composite_1, SWT.NONE);
																		cancelButton_1.addSelectionListener(new SelectionAdapter() {
																			public void widgetSelected(final SelectionEvent e) {
																				// The same button cancels during the export and
																				// closes the dialog afterwards, once doAfter has
																				// relabelled it "Close". Pressing Cancel disables
																				// the button so the request is sent once; the worker
																				// closes the dialog later.
																				if (cancelButton_1.getText().equals("Close"))  {
																					processClose();
																					close();
																				} else {
																					cancelButton_1.setEnabled(false);
																					cancel();
																				}
																			}
																		});
																		cancelButton_1.setText("   Cancel   ");

											Monitor primary = Display.getCurrent().getPrimaryMonitor ();
											Rectangle bounds = primary.getBounds ();
											Rectangle rect = childShell.getBounds ();
																									
											// Centres the dialog on the primary monitor. A
											// 1920x1080 screen and the 508x189 shell give x = 706
											// and y = 445, because integer division drops the half
											// pixel.
											int x = bounds.x + (bounds.width - rect.width) / 2;
											int y = bounds.y + (bounds.height - rect.height) / 2;																	
											childShell.setLocation (x, y);
																			
											childShell.open();									
	}
	
	/**
	 * Creates the document with the saved page size and margins and attaches the header event
	 * carrying the current TITLE. On a DocumentException or IOException the error is shown, the
	 * dialog is closed and the document is closed again.
	 */
	public void beforeOperations() {
		com.lowagie.text.Rectangle rect = CommonUtil.getPDFPageSize();
		// Passes attributesList to CommonUtil before any entries are read. generateAttributeList
		// later appends only names not already present, so anything placed here keeps its position
		// at the front of the table.
		CommonUtil.setAttributeListPdf(exportDNFlag, attributesList,sqlExport,pageObject,exportOperationalAttributes,connectionDO);
		document = new Document(rect,ReadWriteFileSingleton.getPdfPreferences().print_margin_left,ReadWriteFileSingleton.getPdfPreferences().print_margin_right,ReadWriteFileSingleton.getPdfPreferences().print_margin_top,ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);
		try {
			// Creates or overwrites the export file; an unwritable path raises the IOException
			// handled below.
			PdfWriter writer = PdfWriter.getInstance(document,new FileOutputStream(connectionDO.getExportFileName()));	
			TableHeader event = new TableHeader();	
			// The header text is a static value on TableHeader. It is assigned before the event is
			// registered and the document is opened, so the first page already carries this
			// report's title.
			TableHeader.headerText = TITLE; 		
			writer.setPageEvent(event);	
			document.open();
		}catch (DocumentException de) {
	         System.err.println(de.getMessage()); 
	         displayError(de,"Error Occured");
	         document.close();
	      }catch (IOException ioe) {
	         System.err.println(ioe.getMessage()); 
	         displayError(ioe,"Error Occured");
	         document.close();
	      }
	}
	
	/**
	 * Shows the error and closes the dialog. syncExec blocks the calling worker until the error
	 * dialog has been dismissed and the shell closed.
	 */
	public void displayError(final Exception e,final String heading) {
		e.printStackTrace();
		Display.getDefault().syncExec(new Runnable() {									
			public void run() {				
				Status status = new Status(Status.ERROR,"Plug12",0,e.getLocalizedMessage(),new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),heading, e.getLocalizedMessage(),status);	
				childShell.close();
			}});								
	}
	
	/**
	 * Queues the error dialog without waiting and leaves the export dialog open, so the worker
	 * goes on into doAfter.
	 */
	public void displayErrorNoClose(final Exception e,final String heading) {
		e.printStackTrace();
		Display.getDefault().asyncExec(new Runnable() {									
			public void run() {				
				Status status = new Status(Status.ERROR,"Plug12",0,e.getLocalizedMessage(),new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),heading, e.getLocalizedMessage(),status);	
				
			}});								
	}
	
	/**
	 * Appends each attribute name of one entry in lower case, once, in the order first seen; dn is
	 * skipped unless exportDNFlag is set. With exportDNFlag false, entries holding dn, cn, mail
	 * and dn, cn, sn add cn, mail and sn.
	 */
	public  void generateAttributeList(ReportsDO reportsDO) {
		AdvLdapAttribute[] attributeSet = reportsDO.getAdvLdapAttributeArray();
		for (int i = 0; i < attributeSet.length; i++) {	
				if (exportDNFlag) {								
					if (!attributesList.contains(attributeSet[i].attribute.toLowerCase())) {
						attributesList.add(attributeSet[i].attribute.toLowerCase());
					}
				} else {
					if ((attributeSet[i].attribute== null) || !attributeSet[i].attribute.equalsIgnoreCase("dn")) {
						if (!attributesList.contains(attributeSet[i].attribute.toLowerCase())) {
							attributesList.add(attributeSet[i].attribute.toLowerCase());
						}
					}
				}
			}			
	}
	
	/**
	 * Finalizes the PDF on the worker thread. The document is written only while the shell still
	 * exists; if the user has already closed it, only the finally block runs.
	 */
	public void doAfter() {
		try {								
		if (!childShell.isDisposed()) {
				// syncExec, so the "Finalizing" text and bar position are visible before the
				// slower document close.
				childShell.getDisplay().syncExec(new Runnable() {
					public void run() {
						label.setText("Finalizing Export, Please wait....");						
						progressBar_1.setSelection(max - 4);
				}});										
				
				// The whole table goes into the document in one add, so every row built so far is
				// laid out here.
				document.add(descriptionTable);
				// Right-aligned footer of "page: " followed by the page number, which the true
				// argument requests.
				HeaderFooter footer = new HeaderFooter(new Phrase("page: "), true);
				footer.setAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
				document.setFooter(footer);				
		        document.addTitle(TITLE);
		        document.addAuthor(AUTHOR);
		        document.addSubject(SUBJECT);
		        document.addKeywords(KEYWORD);
		        document.addCreator(CREATOR);
		        // Closing the document flushes the PDF to the export file.
		        document.close();
		
		
		childShell.getDisplay().asyncExec(new Runnable() {
				public void run()
		        {
					// Hosts in the application's not-responding list are appended to the status.
					// With two such hosts, the label ends with "Results may be incorrect, unable
					// to connect to: " followed by both names, and turns red.
					if (AdvLdapMainApp.dcsNotRespondingList.size() > 0) {
						if (errorString== null) {
							errorString= "";
						}
						errorString = errorString + "Results may be incorrect, unable to connect to: ";
						for (Iterator it = AdvLdapMainApp.dcsNotRespondingList.iterator(); it.hasNext();) {
							errorString = errorString + it.next().toString() + " ";
						}										
					}
					if (errorString== null) {
						label.setText("File Created"); 
					 } else { 
						 label.setText(errorString);
						 label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
					 }
					
		        		label_2.setText("Done... No of records exported : " +selection);
		        	    // Enables the open buttons and turns Cancel into Close, after which that
		        	    // button closes the dialog instead of cancelling.
		        	    openFileButton.setEnabled(true);
		        	    openFolderButton.setEnabled(true);
		        	    cancelButton_1.setText("Close");
		        	    progressBar_1.setSelection(progressBar_1.getMaximum());
		            }});	
		}
		} catch (BufferOverflowException e) { 
			  
			 Exception ee = new Exception("Unable to convert some characters while exporting the records - " + e.getMessage(), e);
	          displayError(ee, "Unable to create Pdf file", true);
	    } catch (CoderMalfunctionError e) {
	    	Exception ee = new Exception("Unable to convert some characters while exporting the records - " + e.getMessage(), e);
	          displayError(ee, "Unable to create Pdf file", true);
	    }	catch (Exception e) {
	    	displayError(e,"Error Occured");
		}finally {
			// Closes the document again so the export file is released on every path; any error
			// from this second close is ignored.
			try{
				if (document != null) {
					document.close();
				}
			}catch(Exception ex){
				
			}
		}				
	}
	
	/**
	 * Releases the document and the shared lists after a cancelled run. The lists become null, so
	 * this instance cannot export again afterwards.
	 */
	public void closeAll() {
		try {
			if (document != null) {
				document.close();
			}
			document = null;
		}catch(Exception e) {}
		attributesList = null;		
		connectionArray = null;		
		map = null;		
	}
	
	/**
	 * Like the two-argument displayError, but queued with asyncExec so the caller does not wait;
	 * the shell is closed if it still exists.
	 */
	public void displayError(final Exception e,final String heading,boolean async) {
		e.printStackTrace();
			Display.getDefault().asyncExec(new Runnable() {									
				public void run() {
					Status status = new Status(Status.ERROR,"Plug12",0,e.getLocalizedMessage(),new Exception(e.toString()));
					ErrorDialog.openError(Display.getCurrent().getActiveShell(),heading, e.getLocalizedMessage(),status);
					if (!childShell.isDisposed()) {
						childShell.close();
					} else {
						childShell.dispose();
					}
			}});								
	}
	
	/**
	 * Writes one table row for the entry. Cell values are first collected in map by attribute
	 * name, then one cell is added per column of attributesList, so the row matches the header's
	 * cell count while the list is unchanged.
	 */
	public String processForAllAtributes(ReportsDO reportsDO) throws LDAPException {		
		map.clear();
		
		String attributeValue = "";
		String attributes = "";		
		AdvLdapAttribute[] attributeSet = reportsDO.getAdvLdapAttributeArray();
				
		for (int i = 0; i < attributeSet.length; i++) {	
			if (exportDNFlag || (attributeSet[i].attribute== null) || !attributeSet[i].attribute.equalsIgnoreCase("dn")) {
			   String  valueEditor  =  AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeSet[i].attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			   // Attributes shown with a time editor, plus createTimeStamp and modifyTimeStamp,
			   // are rendered through DateConverter when a non-empty binaryValue exists. If that
			   // conversion throws, the cell is left empty.
			   if ((attributeSet[i].binaryValue != null) && (((byte[]) attributeSet[i].binaryValue).length > 0) && (valueEditor.equals("Generalized Time Editor") || (valueEditor.equals("AD Time Editor")) || (valueEditor.equals("Unix Time Editor")) || (valueEditor.equals("Nano 100 Editor")) ||
						(attributeSet[i].attribute.equalsIgnoreCase("createTimeStamp") || attributeSet[i].attribute.equalsIgnoreCase("modifyTimeStamp")))) {
						try {			
							attributes =  DateConverter.convertDates(attributeSet[i].attribute , attributeSet[i].value ,true,false,null,  AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						}catch(Exception e) {
								e.printStackTrace();
								attributes =  "";
						}
					} else {
						// All other attributes use the stored string value; for binary editors
						// this is the text set by ChildAttributeListForReport.
						attributes =  attributeSet[i].value;
				}		   
		   	// Keys are lower-cased to match the column list. The values of a multi-valued
		   	// attribute share one name, so each value is added on a new line of the same cell.
		   	Object previousValue = map.get(attributeSet[i].attribute.toLowerCase());
		   	if (previousValue != null && !previousValue.equals("")) {
		   		attributes = (attributes == null || attributes.equals("")) ? previousValue.toString() : previousValue + "\n" + attributes;
		   	}
		   	map.put(attributeSet[i].attribute.toLowerCase(), attributes);		 
			if (!attributesList.contains(attributeSet[i].attribute.toLowerCase())) {
				attributesList.add(attributeSet[i].attribute.toLowerCase());
			}
			attributes = "";
			}
		}
		
		// For columns "#", cn and mail, and an entry with cn a and two mail values x and y, the
		// row becomes the next row number, "a", and a cell with "x" and "y" on two lines.
		for (int i = 0; i < attributesList.size(); i++) 			
	     {		     
	           // The row number column takes the next value of selection, centred.
	           if (attributesList.get(i).equals("#"))  {
	        	   PdfPCell cell = new PdfPCell(new Phrase(new Chunk (String.valueOf(++selection),normalFont)));
					cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
					cell.setBorderColor(borderColorCell);
					descriptionTable.addCell(cell);
	        } else if (map.get(attributesList.get(i)) == null || map.get(attributesList.get(i)).equals("")) {
					PdfPCell tempCell = new PdfPCell(new Phrase(new Chunk ("",normalFont)));
					tempCell.setBorderColor(borderColorCell);
					descriptionTable.addCell(tempCell);
	        } else {	        
					PdfPCell tempCell = new PdfPCell(new Phrase(new Chunk (map.get(attributesList.get(i)).toString(),normalFont)));
					tempCell.setBorderColor(borderColorCell);
					descriptionTable.addCell(tempCell);
				}
	    }
		
		rowNumber++;
		
		attributeValue = null;
		attributes = null;
		final String nextEntryDN = reportsDO.getDn();
		// The returned text gives the row number and the DN of the entry.
		return  "Processed " + selection + " : " + nextEntryDN;
	}
	
	/**
	 * Builds the header row and fixes the column widths. PdfPTable treats the array as relative
	 * widths, so the values are proportions of their sum rather than units.
	 */
	public void createHeaderRow() {
		float[] sizeArray = new float[attributesList.size()];
		Iterator<String> it = attributesList.iterator();
		int i = 0;
		
		int columns = attributesList.size();
		// Three tiers by column count. With columns "#", dn and cn the widths are 3, 40 and 20, so
		// dn takes 40/63 of the table; membership attributes get the largest weight in each tier.
		if (columns <= 3) {
			while (it.hasNext()) {
				String attribute = it.next();
				if (attribute.equals("#")) {
					sizeArray[i] = 3f;
				} else if (attribute.equalsIgnoreCase("dn")) {					
					sizeArray[i] = 40f;
				} else if (attribute.equalsIgnoreCase("primaryGroupID")){
					sizeArray[i] = 10f;
				} else if (attribute.equalsIgnoreCase("sAMAccountName")){
					sizeArray[i] = 10f;
				} else if (attribute.equalsIgnoreCase("member") || attribute.equalsIgnoreCase("memberOf") || attribute.equalsIgnoreCase("uniqueMember") || attribute.equalsIgnoreCase("memberURL") || attribute.equalsIgnoreCase("memberUid")){
					sizeArray[i] = 50f;
				}	else {
					sizeArray[i] = 20f;
				}
				i++;
			}
		} else if (columns > 3 && columns <= 5) {
			while (it.hasNext()) {
				String attribute = it.next();
				if (attribute.equals("#")) {
					sizeArray[i] = 2f;
				}  else if (attribute.equalsIgnoreCase("dn")) {					
					sizeArray[i] = 20f;
				} else if (attribute.equalsIgnoreCase("primaryGroupID")){
					sizeArray[i] = 10f;
				} else if (attribute.equalsIgnoreCase("sAMAccountName")){
					sizeArray[i] = 10f;
				} else if (attribute.equalsIgnoreCase("member") || attribute.equalsIgnoreCase("memberOf") || attribute.equalsIgnoreCase("uniqueMember") || attribute.equalsIgnoreCase("memberURL") || attribute.equalsIgnoreCase("memberUid")){
					sizeArray[i] = 45f;
				} else {
					sizeArray[i] = 15f;
				}
				i++;
			}
		} else {
		// Beyond five columns, most attributes share a weight of 10 and a few named attributes are
		// widened.
		while (it.hasNext()) {
			String attribute = it.next();
			if (attribute.equals("#")) {
				sizeArray[i] = 3f;
			} else if (attribute.equalsIgnoreCase("proxyAddresses")){
				sizeArray[i] = 30f;
			} else if (attribute.equalsIgnoreCase("msexchhomeservername")){
				sizeArray[i] = 20f;
			} else if (attribute.equalsIgnoreCase("homemdb")){
				sizeArray[i] = 20f;
			} else if (attribute.equalsIgnoreCase("dn")) {					
				sizeArray[i] = 20f;
			} else if (attribute.equalsIgnoreCase("primaryGroupID")){
				sizeArray[i] = 10f;
			} else if (attribute.equalsIgnoreCase("sAMAccountName")){
				sizeArray[i] = 10f;
			} else if (attribute.equalsIgnoreCase("member") || attribute.equalsIgnoreCase("memberOf") || attribute.equalsIgnoreCase("uniqueMember") || attribute.equalsIgnoreCase("memberURL") || attribute.equalsIgnoreCase("memberUid")){
				sizeArray[i] = 40f;
			} else {
				sizeArray[i] = 10f;
			}
			i++;
		}
	}
		
		// The table spans 99 percent of the page width and sits on the left margin.
		descriptionTable = new PdfPTable(sizeArray);
		descriptionTable.setWidthPercentage(99f);
		descriptionTable.setHorizontalAlignment(PdfPTable.ALIGN_LEFT);
		it = attributesList.iterator();
		// Header cells use the bold heading font and the shaded background; the "#" heading is
		// centred like its row numbers.
		while (it.hasNext()) {  	
			String heading = it.next();		
			final PdfPCell attributeCell = new PdfPCell(new Phrase(new Chunk(heading,headingBoldFont)));
			attributeCell.setBackgroundColor(backGroundColor);
			attributeCell.setBorderColor(borderColorCell);	
			if (heading.equals("#")) {
				attributeCell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
			}
			descriptionTable.addCell(attributeCell);
		}
	}	
		
	/**
	 * Runs before closing from the Open File, Open Folder and Close buttons. It marks the worker
	 * cancelled so any running loop stops, closes out if it is set, and clears the connection
	 * references.
	 */
	public void processClose() {				
		if (workerLock != null) {
			synchronized(workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
		}			
		if (out != null) {
				try{
					out.close();
				}catch(Exception e){}
				out = null;
			}
		connectionDO = null;
		connectionArray = null;
		workerLock = null;
	}
	
	/**
	 * Clears the paging cookie, then closes and disposes the shell. It touches widgets, so it must
	 * run on the UI thread.
	 */
	public void close() {
		if (prc != null) {
			prc.setCookie(null);
		}
		
		prc = null;
		childShell.close();
		childShell.dispose();
	}
	
	/**
	 * Requests a stop without closing the dialog. The flag ends the search loops, and the paging
	 * control is cleared so no further page is requested; the dialog closes once the worker
	 * reaches closeForCancelled.
	 */
	public void cancel() {  
		if (workerLock != null) {
			synchronized(workerLock) {
				workerCancelled = true;
			}
			workerLock = null;  		
			if (prc != null) {
				prc.setCookie(null);
			}
			prc = null;		
		}
		label.setText("Canceling Operation, please wait .....");  	  		
		label_2.setText("");
		 	
	}
	
/**
 * Searches every naming context on each listed domain controller except index 0, then merges
 * entries by DN. Merging applies only when more than two controllers are listed; otherwise the
 * current connection is searched alone. Any exception is rethrown unchecked to the caller.
 */
public Object[] createListForMultiDCNullParent(String parentDn,int searchScope,String searchFilter,String[] attributes,boolean attrYes){
	System.out.println("Creating List For MultiDC");
	LDAPConnection cloneConn = null;
	ConnectionDO connectionDO2 = null;
		try {
			// Keeps the browser's original connection and settings. The loop swaps in a
			// per-controller connection and a cloned ConnectionDO, and both are restored after the
			// loop, or in the catch below.
			cloneConn = (LDAPConnection) AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
			AdvLdapConnection advLdapConnection = new AdvLdapConnection();
						
			connectionDO2  =  AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
			// Host names are set on this clone, so the loop never changes the saved ConnectionDO.
			AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2.clone();
			
			// With more than two entries, index 0 is skipped and each remaining controller is
			// searched in turn. With two or fewer, only the current connection is searched.
			if ( ( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null) && ( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)) {
					ArrayList multiDCChildList = new ArrayList();
					for (int i = 1; i < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; i++) {			
						// On cancel, the originals are restored and the merge below runs over the
						// lists collected so far.
						if (workerCancelled) {
							AdvLdapMainApp.currentAdvLdapBrowser.connectionDO =  connectionDO2;
							AdvLdapMainApp.currentAdvLdapBrowser.conn =  cloneConn;
							break;
						}
						// During this phase the progress bar shows the controller's index.
						updateProgressBarForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);						
						// Controllers already recorded as not responding are skipped without a new
						// attempt.
						if (!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])) {
							AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
							try {
								// The new connection is installed as the browser's conn for the
								// search that follows, and removed again afterwards.
								AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO,false,null,false,false);
								updateProgressBarDisconnectForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
								multiDCChildList.add(ChildListForNullParentArrayList(parentDn,searchScope,searchFilter,attributes,attrYes));
								AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
							} catch(LDAPException e) {
								// Only a connect error marks the controller as not responding;
								// other LDAP errors skip it for this run without recording it.
								if ((e.getResultCode() == LDAPException.CONNECT_ERROR) && !AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])) {
										AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
								}
								if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null) {
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();									
									AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
								}
								e.printStackTrace();
							}finally {
								// On success conn was already set to null, so this only
								// disconnects a connection left over from a failed search.
								if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null) {	
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();								
								}
							}
						}
				}			
					
			AdvLdapMainApp.currentAdvLdapBrowser.connectionDO =  connectionDO2;
			AdvLdapMainApp.currentAdvLdapBrowser.conn =  cloneConn;
					
				// Folds the per-controller lists pairwise into one merged list. An empty
				// multiDCChildList gets one empty list, so the merged list is then empty.
				if (multiDCChildList.isEmpty()) {
					multiDCChildList.add(new ArrayList());
				}
				Iterator it = multiDCChildList.iterator();
				ArrayList compare1 = null;
				ArrayList compare2 = null;
				while (it.hasNext()) {
					compare1 = (ArrayList)it.next();
					// returnComparedList returns its first argument while the accumulator is null.
					// With lists A, B and C the result is A, then B merged with A, then C merged
					// with that.
					compare2 = returnComparedList(compare1,compare2,showHighest);
				}				
				Iterator t2 = compare2.iterator();
				
				// Merged entries are renumbered from 1 in list order.
				int m = 1;
				
				while (t2.hasNext()) {
					ReportsDO d2 = (ReportsDO)t2.next();
					d2.setNumber(m++);
				}	 
				ReportsDO[] retArray = new ReportsDO[compare2.size()];
				compare2.toArray(retArray);
				compare2 = null;
				compare1 = null;
				return retArray;
			} else {
					// With fewer than three controllers, one search runs on the current
					// connection, without merging or renumbering.
					return ChildListForNullParent(parentDn,searchScope,searchFilter,attributes,attrYes);				
			}
		}catch (Exception e){			
			// connectionDO2 is non-null only after the browser's ConnectionDO was swapped, so the
			// originals are put back only when they were replaced.
			if (connectionDO2 != null) {
				AdvLdapMainApp.currentAdvLdapBrowser.connectionDO =  connectionDO2;
				AdvLdapMainApp.currentAdvLdapBrowser.conn =  cloneConn;
			}
			e.printStackTrace();
			// The worker sees this as a general exception and reports it through
			// displayErrorNoClose.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Same as createListForMultiDCNullParent but for a concrete search base. Any exception is
	 * rethrown unchecked to the caller.
	 */
	public Object[] createListForReports(String parentDn,int searchScope,String searchFilter,String[] attributes,boolean attrYes){
		System.out.println("Creating List For Reports");
		LDAPConnection cloneConn = null;
		ConnectionDO connectionDO2 = null;
		try {
			cloneConn = (LDAPConnection) AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
			AdvLdapConnection advLdapConnection = new AdvLdapConnection();
						
			connectionDO2  =  AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
			AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2.clone();
		
		// Same controller loop as createListForMultiDCNullParent, but each controller is searched
		// at the given base through ChildListForReportsArrayList.
		if ( ( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null) && ( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)) {
					ArrayList multiDCChildList = new ArrayList();
					for (int i = 1; i < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; i++) {
						if (workerCancelled) {
							AdvLdapMainApp.currentAdvLdapBrowser.connectionDO =  connectionDO2;
							AdvLdapMainApp.currentAdvLdapBrowser.conn =  cloneConn;
							break;
						}
						updateProgressBarForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);						
						if (!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])) {
							AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
							try {
								AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO,false,null,false,false);
								updateProgressBarDisconnectForMultiDCConnection(i,AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
								multiDCChildList.add(ChildListForReportsArrayList(parentDn,searchScope,searchFilter,attributes,attrYes));
								AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
							} catch(LDAPException e) {
								if ((e.getResultCode() == LDAPException.CONNECT_ERROR) && !AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])) {
										AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
								}
								if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null) {
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();									
									AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
								}
								e.printStackTrace();
							}finally {
								if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null) {	
									AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();								
								}
							}
						}
				}			
					
			// Restores the browser's original ConnectionDO and connection after the loop, whether
			// it finished or was cancelled.
			AdvLdapMainApp.currentAdvLdapBrowser.connectionDO =  connectionDO2;
			AdvLdapMainApp.currentAdvLdapBrowser.conn =  cloneConn;
					
					if (multiDCChildList.isEmpty()) {
						multiDCChildList.add(new ArrayList());
					}
					Iterator it = multiDCChildList.iterator();
					ArrayList compare1 = null;
					ArrayList compare2 = null;
					while (it.hasNext()) {
						compare1 = (ArrayList)it.next();
						compare2 = returnComparedList(compare1,compare2,showHighest);
					}
					
					Iterator t2 = compare2.iterator();					
					int m = 1;
					while (t2.hasNext()) {
						ReportsDO d2 = (ReportsDO)t2.next();
						d2.setNumber(m++);
					}					
					ReportsDO[] retArray = new ReportsDO[compare2.size()];
					compare2.toArray(retArray);
					compare2 = null;
					compare1 = null;
					return retArray;
				} else {
						// Single-connection path: one paged search at parentDn, returned without
						// merging.
						return ChildListForReports(parentDn,searchScope,searchFilter,attributes,attrYes);				
				}
			} catch(Exception e) {
				if (connectionDO2 != null) {
					AdvLdapMainApp.currentAdvLdapBrowser.connectionDO =  connectionDO2;
					AdvLdapMainApp.currentAdvLdapBrowser.conn =  cloneConn;
				}
				e.printStackTrace();
				throw new RuntimeException(e);
			}
	}
		
	/**
	 * Merges two entry lists by DN, and a null list yields the other unchanged. Otherwise list1 is
	 * merged against list2 into list3, then list2 against list3, so entries found in only one list
	 * are also carried into the result.
	 */
	public ArrayList returnComparedList(ArrayList list1 ,ArrayList list2,boolean showHighest) {
		if ( list2 == null) {
			return list1;
		}
		
		if ( list1 == null) {
			return list2;
		}
		
		ArrayList list3 = new ArrayList();
		loopList(list1, list2,showHighest,list3);
		loopList(list2, list3,showHighest,list3);
		return list3;
	}
	
	/**
	 * For each entry of list1, adds a clone to list3. If list2 holds an entry with the same DN
	 * (exact, case-sensitive match), the clone's attributes are replaced by the merge of both
	 * entries' attributes.
	 */
	public void loopList(ArrayList list1 ,ArrayList list2,boolean showHighest,ArrayList list3) {
				Iterator it = list1.iterator();
				
				while (it.hasNext()) {						
					ReportsDO reportsDO = (ReportsDO)it.next();					
					ReportsDO reportsDOReturn = (ReportsDO) reportsDO.clone();
					
					String dn = reportsDO.getDn();					
					AdvLdapAttribute[] advLdapAttributeArray = reportsDO.getAdvLdapAttributeArray();
					Iterator it2 = list2.iterator();
					boolean containsDN = false; 
					ReportsDO reportsDO2 = null;
					while(it2.hasNext()) {
						reportsDO2 = (ReportsDO)it2.next();
						if (reportsDO2.getDn().equals(dn)) {
							containsDN = true;
							break;
						}
					}		
					// Attributes of the list1 entry are matched by exact name against the first
					// same-named attribute of the other entry; unmatched ones are carried over as
					// they are.
					if (containsDN ) {	
						AdvLdapAttribute[] advLdapAttributeArray2 = reportsDO2.getAdvLdapAttributeArray();
						ArrayList advLdapAttributeArrayList = new ArrayList();
						
						for (int i = 0; i < advLdapAttributeArray.length;i++) {			
							AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute) advLdapAttributeArray[i].clone(); 
							long a1;
				    		long a2;
				    		long a3;
				    		String toConvertToBytes;
				    		boolean found = false;
				    		for (int j = 0; j < advLdapAttributeArray2.length;j++) {
									if (advLdapAttributeArray[i].attribute.equals(advLdapAttributeArray2[j].attribute)) {									
									try{
										// Numeric values keep the larger one with showHighest and
										// the smaller one otherwise: 120 and 340 give 340 or 120.
										a1 = Long.parseLong(advLdapAttributeArray[i].value);
										a2 = Long.parseLong(advLdapAttributeArray2[j].value);
										a3 = 0; 
										if (showHighest) {
											if (a1 > a2) {
												a3 =  a1;
											} else {
												a3 =  a2;
											}
										} else if (!showHighest){
											if (a1 < a2) {
												a3 =  a1;
											} else {
												a3 =  a2;
											}
										}
										advLdapAttribute.value = Long.toString(a3);										
										String  valueEditor  =  AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
										// For time-valued attributes, the display text in
										// binaryValue is recomputed from the chosen number, so the
										// value and its display agree.
										if (valueEditor.equals("Generalized Time Editor") || (valueEditor.equals("AD Time Editor")) ||
												(valueEditor.equals("Unix Time Editor")) || (valueEditor.equals("Nano 100 Editor")) ||
												(advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp"))) {
											toConvertToBytes = DateConverter.convertDates(advLdapAttribute.attribute, Long.toString(a3), false, false, null,
													AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
											if (toConvertToBytes != null) 
												advLdapAttribute.binaryValue =  toConvertToBytes.getBytes("UTF-8");	
										}
										addElementToList(advLdapAttributeArrayList,advLdapAttribute);
									}catch(Exception e) {
										if (advLdapAttribute.attribute.equals("lastLogon")) {
											e.printStackTrace();
										}
										// Non-numeric fallback: an empty, null or "null" value
										// loses to the other, a "0" loses to any value other than
										// zero, and otherwise the strings are compared
										// lexicographically. So "abc" and "" give "abc", and "0"
										// and "x" give "x".
										String a1S = advLdapAttributeArray[i].value;
										String a2S = advLdapAttributeArray2[j].value;	
										String a3S = null;
										if ((a1S == null) || a1S.equals("") || a1S.equals("null")) {
											a3S =  a2S;
										} else if ((a2S == null) || a2S.equals("") || a2S.equals("null")) {
											a3S =  a1S;
										} else if (a2S.equals("0") && (a1S != null) && !a1S.equals("") && !a1S.equals(null) && !a1S.equals("0")) {
											 a3S =  a1S;
										} else if (a1S.equals("0") && (a2S != null) && !a2S.equals("") && !a2S.equals(null) && !a2S.equals("0")) {
											 a3S =  a2S;
										} else	if (showHighest) {										
										if (a1S.compareTo(a2S) > 0) {
											 a3S =  a1S;
										} else {
											 a3S =  a2S;
										}
									} else if (!showHighest) {
											if (a1S.compareTo(a2S) < 0) {
												 a3S =  a1S;
											} else {
												 a3S =  a2S;
											}
									}										
									advLdapAttribute.value = a3S;
									addElementToList(advLdapAttributeArrayList,advLdapAttribute);
								}
									found = true;
									break;
				    		}
				    		}
				    		// An attribute the other entry lacks still gets its time display text
				    		// computed; conversion failures are ignored and the attribute is added
				    		// unchanged.
				    		if (!found) {
				    			String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								if (valueEditor.equals("Generalized Time Editor") || (valueEditor.equals("AD Time Editor")) ||
										(valueEditor.equals("Unix Time Editor")) || (valueEditor.equals("Nano 100 Editor")) ||
										(advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp"))) {
									try{										
										advLdapAttribute.binaryValue =   DateConverter.convertDates(advLdapAttribute.attribute, advLdapAttribute.value, false, false, null,
												AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");	
								}catch (Exception ex) {
									//ignore
								}
							}				    			
				    			addElementToList(advLdapAttributeArrayList,advLdapAttribute);
				    		}				    		
						}							
						// Snapshot of the merged attributes, used to match the other entry's
						// attributes in the second pass.
						AdvLdapAttribute[] retArray = new AdvLdapAttribute[advLdapAttributeArrayList.size()];						
						advLdapAttributeArrayList.toArray(retArray);						
						long a1;
			    		long a2;
			    		long a3;
						// Second pass over the other entry's attributes, compared with the merged
						// snapshot. addElementToList then folds each result into the list by name.
						for (int i = 0; i < advLdapAttributeArray2.length;i++) {	
							AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute) advLdapAttributeArray2[i].clone(); 
							boolean found = false;
							for (int j = 0; j < retArray.length;j++) {
									if (advLdapAttributeArray2[i].attribute.equals(retArray[j].attribute)) {
									try{
										a1 = Long.parseLong(advLdapAttributeArray2[i].value);
										a2 = Long.parseLong(retArray[j].value);
										a3 = 0; 
										if (showHighest) {
											if (a1 > a2) {
												a3 =  a1;
											} else {
												a3 =  a2;
											}
										} else if (!showHighest){
											if (a1 < a2) {
												a3 =  a1;
											} else {
												a3 =  a2;												
											}
										}
										advLdapAttribute.value = Long.toString(a3);
										String  valueEditor  =  AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
										addElementToList(advLdapAttributeArrayList,advLdapAttribute);
									}catch(Exception e) {
										if (advLdapAttribute.attribute.equals("lastLogon")) {
											e.printStackTrace();
										}										
										String a1S = advLdapAttributeArray2[i].value;
										String a2S = retArray[j].value;		
										String a3S = null;
										// This fallback is a plain lexicographic comparison,
										// without the empty and zero rules of the first pass.
										if (showHighest) {										
										if (a1S.compareTo(a2S) > 0) {
											 a3S =  a1S;
										} else {
											 a3S =  a2S;
										}
									} else if (!showHighest){
											if (a1S.compareTo(a2S) < 0) {
												 a3S =  a1S;
											} else {
												 a3S =  a2S;
											}
									}
									advLdapAttribute.value = a3S;
									addElementToList(advLdapAttributeArrayList,advLdapAttribute);
								}
									found = true;
									break;
							}
							}
							if (!found) {
				    			String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								if (valueEditor.equals("Generalized Time Editor") || (valueEditor.equals("AD Time Editor")) ||
										(valueEditor.equals("Unix Time Editor")) || (valueEditor.equals("Nano 100 Editor")) ||
										(advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp"))) {
									try{										
										advLdapAttribute.binaryValue =   DateConverter.convertDates(advLdapAttribute.attribute, advLdapAttribute.value, false, false, null,
												AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");	
								}catch (Exception ex) {
									//ignore
								}
							}									
				    			addElementToList(advLdapAttributeArrayList,advLdapAttribute);
				    		}
						}
				    	// Because addElementToList keeps one element per attribute name, a merged
				    	// entry holds at most one value for each attribute name.
				    	AdvLdapAttribute[] retArray1 = new AdvLdapAttribute[advLdapAttributeArrayList.size()]; 
				    	advLdapAttributeArrayList.toArray(retArray1);
				    	reportsDOReturn.setAdvLdapAttributeArray(retArray1);				 				    	
					}  if (list3.contains(reportsDOReturn))  {
						list3.remove(reportsDOReturn);
					}
					list3.add(reportsDOReturn);
				}
	}
	
	/**
	 * Runs one paged search at parentDn on the current connection and returns one ReportsDO per
	 * entry read, each numbered 0. The multi-controller loop calls it once per controller.
	 */
	public ArrayList ChildListForReportsArrayList(String parentDn,int searchScope,String searchFilter,String[] attributes,boolean attrYes) throws LDAPException{
		boolean objectClassFlag = false;
		// objectclass counts as requested when the array is empty or lists "*" or objectclass.
		// Otherwise it is appended, so ["cn","mail"] becomes ["cn","mail","objectclass"], and
		// ChildAttributeListForReport later drops it from the columns.
		if ((attributes != null) && (attributes.length == 0)) {
			objectClassFlag = true;
		} else if (attributes != null) {
				for (int i = 0; i < attributes.length;i++) {
					if (attributes[i].equals("*") || attributes[i].equalsIgnoreCase("objectclass")) {
						objectClassFlag = true;
						break;
					}
				}	
		}		
		
		if (!objectClassFlag) {
			ArrayList attributeListWithObjectClass = new ArrayList();
			for (int i = 0; i < attributes.length;i++) {
				attributeListWithObjectClass.add(attributes[i]);
			}			
			attributeListWithObjectClass.add("objectclass");
			attributes = new String[attributeListWithObjectClass.size()];
			attributes =  (String[])attributeListWithObjectClass.toArray(attributes);
		}
		
		ArrayList dnList = new ArrayList();
			
		LDAPEntry nextEntry;
		searchResults = null;
		int countItems = 0;
		int count = 0;
		boolean firstTime = true;
		// Takes a fresh paging control from the application, because earlier searches set the
		// field to null when they end.
		prc = AdvLdapMainApp.getPrc();
		int maxLimit = 0;
			
		try{
			// A non-numeric limit leaves maxLimit at 0.
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}catch(Exception e){						
		 }
		
		// One iteration per page. The constraints carry the limit, the extra controls and the
		// paging control with its current cookie.
		do {
		searchResults = AdvLdapMainApp.getCurrentConnection().search(parentDn ,searchScope ,searchFilter ,attributes,attrYes,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc) );
		// Reading stops as soon as the export is cancelled or the dialog is disposed.
		while((searchResults.hasMore()) && !workerCancelled && !progressBar_1.isDisposed()) {
			nextEntry = null;
			try {
				nextEntry = searchResults.next();																				
				// The detail line is refreshed for the first entry and then whenever count is 1,
				// 51, 101 and so on, which limits the number of queued UI updates.
				if (firstTime ||  count % 50 == 1) {													
					updateProgressBar(selection, nextEntry.getDN(),count);		
					firstTime = false;
				}
				count ++;						
				AdvLdapAttribute[] tempArray1 = ChildAttributeListForReport(nextEntry,gc,objectClassFlag);
				// columnCount records the largest attribute count seen in any entry.
				if (tempArray1.length > columnCount) {
					columnCount =  tempArray1.length;
				}
				dnList.add(new ReportsDO(nextEntry.getDN(),tempArray1,advLdapBrowser.getEntryType(nextEntry),0));
			 } catch(LDAPException le) {
			    		// Errors on single entries are logged and skipped. A size-limit error also
			    		// writes a notice to the main window's status label.
			    		if (le.getResultCode() != LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag) {
			    			le.printStackTrace();
			    			errorOccured = true;
		    		}
		    		if (le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED ) {	
		    			updateErrorLabel(count);
		    	}
			}
		} 
		// The cookie is cleared, then set from the paged-results response if there is one. The
		// loop asks for another page only while a cookie is present and there has been no cancel
		// or disposal.
		LDAPControl[] r = searchResults.getResponseControls();
		if (prc != null) {
			prc.setCookie(null);
		}
        if(r != null) {
	        for(int i=0; i < r.length; i++) {
	        	if((Object)r[i] instanceof LDAPPagedResultsResponse) {
	        		LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)(Object)r[i];
                    prc.setCookie(response.getCookie());
	        	}
	        }
		}		
		} while((prc!=null)&&(prc.getCookie()!=null)&& !progressBar_1.isDisposed() && !workerCancelled);
		// Ends the search state so later browser searches start without a cookie.
		searchResults = null;
		if (prc != null) {
			prc.setCookie(null);
		}
		prc = null;
		advLdapBrowser.setConnectionConstraint();		
		
		return dnList;
}
	
	/**
	 * Adds the attribute unless one with the same exact name is already in the list. In that case
	 * the existing element is updated in place and the list length stays the same.
	 */
	public void addElementToList(ArrayList list,AdvLdapAttribute advLdapAttribute2) {
		Iterator it = list.iterator();
		AdvLdapAttribute advLdapAttribute; 
		boolean found = false;
		while(it.hasNext()) {
			advLdapAttribute = (AdvLdapAttribute)it.next();
			if (advLdapAttribute.attribute.equals(advLdapAttribute2.attribute)) { 
				ifElementExistCompareAndAddToList(list,advLdapAttribute2);
				found = true;
				break;
			}
		}
		if (!found) {
			list.add(advLdapAttribute2);
		}
		it = null;
		advLdapAttribute = null;			
	}
	
	
	/**
	 * Updates the first element with the same name to the larger or smaller value, per
	 * showHighest; numbers are compared as longs and other strings lexicographically. Time display
	 * text is recomputed only when the existing element already had a non-empty binaryValue.
	 */
	public void ifElementExistCompareAndAddToList(ArrayList list, AdvLdapAttribute advLdapAttribute2) {
		Iterator it = list.iterator();
		AdvLdapAttribute advLdapAttribute;
		long a1;
		long a2;
		long a3;		
		while(it.hasNext()) {
				advLdapAttribute = (AdvLdapAttribute)it.next();
				if (advLdapAttribute.attribute.equals(advLdapAttribute2.attribute)) {
					try{
					 a1 = Long.parseLong(advLdapAttribute.value); 
					 a2 = Long.parseLong(advLdapAttribute2.value);
					 a3 = 0;
					 if (showHighest) {
							if (a1 > a2) {
								a3 =  a1;
							} else {
								a3 =  a2;
							}
					} else if (!showHighest){
						if (a1 < a2) {
							a3 =  a1;
						} else {
							a3 =  a2;
						}
					}
					 advLdapAttribute.value = Long.toString(a3);
					String  valueEditor  =  AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					 if((advLdapAttribute.binaryValue != null && ((byte[]) advLdapAttribute.binaryValue).length > 0) && (valueEditor.equals("Generalized Time Editor") || (valueEditor.equals("AD Time Editor")) || (valueEditor.equals("Unix Time Editor")) || (valueEditor.equals("Nano 100 Editor")) ||
							 (advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")))) {
						  advLdapAttribute.binaryValue =   DateConverter.convertDates(advLdapAttribute.attribute, Long.toString(a3), false, false, null,
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");	
					  }
				}catch (Exception e) {
					String a1S = advLdapAttribute.value;
					String a2S = advLdapAttribute2.value;		
					String a3S = null;
					if (showHighest) {										
						if (a1S.compareTo(a2S) > 0) {
							a3S =  a1S;
						} else {
							a3S =  a2S;
							}
					} else if (!showHighest) {
						if (a1S.compareTo(a2S) < 0) {
							a3S =  a1S;
						} else {
							a3S =  a2S;
						}
					}
					advLdapAttribute.value = a3S;
				}				
			break; }
		}
		it = null;
		advLdapAttribute = null;
	}
	
	/**
	 * Used when the base is empty or RootDSE. Falls back to the connection's base DN, and if that
	 * is empty too, searches every naming context and concatenates the results. When the
	 * connection has a non-empty base DN, that base DN is searched.
	 */
	public Object[] ChildListForNullParent(String parentDn,int searchScope,String searchFilter,String[] attributes,boolean attrYes) throws LDAPException {
		ArrayList allList = new ArrayList();
		// Tests the searchBase field, not the argument, so with a non-null parentDn and a real
		// searchBase nothing is searched and an empty array is returned.
		if ((parentDn == null) || searchBase.equals("") || searchBase.equals("RootDSE")) {
			parentDn = advLdapBrowser.connectionDO.baseDn;
			if (parentDn != null && !parentDn.equals("")) {
				allList.addAll(Arrays.asList(ChildListForReports(parentDn,searchScope,searchFilter,attributes,attrYes)));
			}
			if (parentDn == null || parentDn.equals("")){
				// Naming contexts are searched one by one and their results appended in order, so
				// an entry found under two contexts appears twice.
				Object[] childList = ChildListForRootDSE() ;
				for (int i = 0; i < childList.length; i++) {
						LdapItem ldapItem = (LdapItem)childList[i];
						Object[] childListArray = ChildListForReports(ldapItem.getDn(),searchScope,searchFilter,attributes,attrYes);
						for (int j = 0; j < childListArray.length;j++) {
							allList.add(childListArray[j]);
						}				
				}
			}
		}
			ReportsDO[] retArray = new ReportsDO[allList.size()];
			allList.toArray(retArray);
			allList = null;		
			return retArray;	
	}
	
	/**
	 * Same as ChildListForNullParent, including replacing parentDn with the connection's base DN,
	 * but returns the list itself for the multi-controller merge.
	 */
	public ArrayList ChildListForNullParentArrayList(String parentDn,int searchScope,String searchFilter,String[] attributes,boolean attrYes) throws LDAPException {
		ArrayList allList = new ArrayList();
		if ((parentDn == null) || searchBase.equals("") || searchBase.equals("RootDSE")) {
			parentDn = advLdapBrowser.connectionDO.baseDn;
			if (parentDn != null && !parentDn.equals("")) {
				allList.addAll(Arrays.asList(ChildListForReports(parentDn,searchScope,searchFilter,attributes,attrYes)));
			}
			if (parentDn == null || parentDn.equals("")){
				Object[] childList = ChildListForRootDSE() ;
				for (int i = 0; i < childList.length; i++) {
						LdapItem ldapItem = (LdapItem)childList[i];
						Object[] childListArray = ChildListForReports(ldapItem.getDn(),searchScope,searchFilter,attributes,attrYes);
						for (int j = 0; j < childListArray.length;j++) {
							allList.add(childListArray[j]);
						}				
				}
			}
		}			
			return allList;	
	}
	
	/**
	 * Same paged search as ChildListForReportsArrayList, returned as a ReportsDO array for the
	 * single-connection paths.
	 */
	public Object[] ChildListForReports(String parentDn,int searchScope,String searchFilter,String[] attributes,boolean attrYes) throws LDAPException {
		boolean objectClassFlag = false;
		if ((attributes != null) && (attributes.length == 0)) {
			objectClassFlag = true;
		} else if (attributes != null) {
								for (int i = 0; i < attributes.length;i++) {
									if (attributes[i].equals("*") || attributes[i].equalsIgnoreCase("objectclass")) {
										objectClassFlag = true;
										break;
									}
								}	
		}
		if (!objectClassFlag) {
			ArrayList attributeListWithObjectClass = new ArrayList();
			for (int i = 0; i < attributes.length;i++) {
				attributeListWithObjectClass.add(attributes[i]);
			}			
			attributeListWithObjectClass.add("objectclass");
			attributes = new String[attributeListWithObjectClass.size()];
			attributes =  (String[])attributeListWithObjectClass.toArray(attributes);
		}
		
		ArrayList dnList = new ArrayList();
		
		
		LDAPEntry nextEntry;
		searchResults = null;
		int countItems = 0;
		int count = 0;
		boolean firstTime = true;
		prc = AdvLdapMainApp.getPrc();
		int maxLimit = 0;
		
		try{
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}catch(Exception e){						
		 }
		do {
		searchResults = AdvLdapMainApp.getCurrentConnection().search(parentDn ,searchScope ,searchFilter ,attributes,attrYes,AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc) );
		// Same stop conditions as the list variant: end of results, cancel or a disposed dialog.
		while((searchResults.hasMore()) && !workerCancelled && !progressBar_1.isDisposed()) {
			nextEntry = null;
			try {
				nextEntry = searchResults.next();										
				if (firstTime ||  count % 50 == 1) {													
					updateProgressBar(selection, nextEntry.getDN(),count);		
					firstTime = false;
				}
				count ++;
				AdvLdapAttribute[] tempArray1 = ChildAttributeListForReport(nextEntry,gc,objectClassFlag);
				if (tempArray1.length > columnCount) {
					columnCount =  tempArray1.length;
				}				
				dnList.add(new ReportsDO(nextEntry.getDN(),tempArray1,advLdapBrowser.getEntryType(nextEntry),0));			
			 } catch(LDAPException le) {
			    		if (le.getResultCode() != LDAPException.NO_SUCH_OBJECT && !advLdapBrowser.activeDirectoryFlag) {
			    			le.printStackTrace();
			    			errorOccured = true;
		    		}
		    		if (le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED ) {	
		    			updateErrorLabel(count);
		    	}
			}
		} 
		LDAPControl[] r = searchResults.getResponseControls();
		if (prc != null) {
			prc.setCookie(null);
		}		
        if(r != null) {
	        for(int i=0; i < r.length; i++) {
	        	if((Object)r[i] instanceof LDAPPagedResultsResponse) {
	        		LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)(Object)r[i];
                    prc.setCookie(response.getCookie());
	        	}
	        }
		}		
		} while((prc!=null)&&(prc.getCookie()!=null)&& !progressBar_1.isDisposed() && !workerCancelled);
		searchResults = null;
		if (prc != null) {
			prc.setCookie(null);
		}
		prc = null;
		advLdapBrowser.setConnectionConstraint();	
		
		ReportsDO[] retArray = new ReportsDO[dnList.size()];
		dnList.toArray(retArray);
		dnList = null;
		return retArray;
	}
	
	
	
	/**
	 * Returns the browser's cached naming contexts when present. Otherwise it reads namingContexts
	 * from the root DSE with a base search on the empty DN, asking for all user and operational
	 * attributes.
	 */
	public Object[] ChildListForRootDSE() throws LDAPException{
		if (advLdapBrowser.rootDSEList != null) { 			
			return advLdapBrowser.rootDSEList;
		}
		
		ArrayList dnList = new ArrayList();
		String[] returnedAttributes = {"*","+"};		
	
		searchResults = AdvLdapMainApp.getCurrentConnection().search("" ,LDAPConnection.SCOPE_BASE ,"(objectclass=*)" ,returnedAttributes ,false );
		LDAPEntry nextEntry;
		LDAPAttribute attribute;
		LdapItem item;
		LDAPAttributeSet attributeSet;
		Iterator allAttributes;
		String nextElementString;
		Enumeration contextValues;
		while((searchResults.hasMore()) && !progressBar_1.isDisposed() && !workerCancelled) {
			nextEntry = null;
			try {
				nextEntry = searchResults.next();									
				updateProgressBar(selection, nextEntry.getDN());
				attributeSet = nextEntry.getAttributeSet();
				allAttributes = attributeSet.iterator();
				
				while(allAttributes.hasNext()) {
				   attribute = (LDAPAttribute)allAttributes.next();
				   String attrName = attribute.getName();
				   // Each namingContexts value becomes an LdapItem carrying the context DN.
				   if(attrName.equalsIgnoreCase("namingcontexts")) {
				   	contextValues = attribute.getStringValues();
			        while(contextValues.hasMoreElements()){		
						nextElementString  = contextValues.nextElement().toString();
						item = new LdapItem("",nextElementString);
						dnList.add(item);																		        
					}
			        contextValues = null;
				   }
				}
				allAttributes = null;
			 } catch(LDAPException le) {
			    		if (le.getResultCode() != LDAPException.NO_SUCH_OBJECT) {
			    			errorOccured = true;
			    			
		    		}
		    		le.printStackTrace();
			}
		}
		searchResults = null;
		nextEntry = null;
		// LdapItem must be Comparable for this sort; the contexts are kept in its natural order.
		Collections.sort(dnList);
		final Object[] list = dnList.toArray();
		dnList = null;	
		// A list read during a cancel or after the dialog was disposed may be incomplete, so it is
		// not cached.
		if (!progressBar_1.isDisposed() && !workerCancelled) {
			advLdapBrowser.rootDSEList = list;
		}
		
		return list;	
}
	
	/**
	 * Queued on the UI thread and ignored once the bar is disposed or the export was cancelled.
	 */
	public void updateProgressBar(final int progress,final String dn,final int count) {
			childShell.getDisplay().asyncExec(new Runnable() {
			public void run()
	        {
					try {						
						if (!progressBar_1.isDisposed() && !workerCancelled) {
							progressBar_1.setSelection(progress);
							if (dn != null) {							
								label_2.setText("Reading Entry #: " + count +  " DN:"+ dn);
							}
						}
					}catch(Exception e) {
						e.printStackTrace();
					}
			}});
	}
	
	/**
	 * Variant used while reading the root DSE; it counts entries itself in the count field.
	 */
	public void updateProgressBar(final int progress,final String dn) {
		childShell.getDisplay().asyncExec(new Runnable() {
		public void run()
        {
				try {
					if (!progressBar_1.isDisposed()) {
						progressBar_1.setSelection(progress);
						if (dn != null) {
							count++;	
							label_2.setText("Reading Entry #: " + count +  " DN:"+ dn);
						}
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
		}});
}
	
	/**
	 * Writes to the main window's status label, not this dialog, in red; for example "Displaying
	 * first 500 Items - Size Limit Exceeded".
	 */
	public void updateErrorLabel(final int count) {
		childShell.getDisplay().asyncExec(new Runnable() {
		public void run()
        {
				try {										
					 String labelText =  "Displaying first " + count + " Items - Size Limit Exceeded";
					 AdvLdapMainApp.leftLabel.setText(labelText);
					 AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));					
				}catch(Exception e) { 
					e.printStackTrace();
				}
		}});
}

	/**
	 * Shows the domain controller being contacted and sets the bar to its index in the controller
	 * list.
	 */
	public void updateProgressBarForMultiDCConnection(final int progress,final String hostName) {
		childShell.getDisplay().asyncExec(new Runnable() {
		public void run()
        {
				try {
					if (!progressBar_1.isDisposed()) {
						progressBar_1.setSelection(progress);
						if (hostName != null) {
							label_2.setText("Connecting to: " + hostName + "....");
						}
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
		}});
}
	
	/**
	 * Called once a controller's connection is made, before its search; it changes only the detail
	 * text.
	 */
	public void updateProgressBarDisconnectForMultiDCConnection(final int progress,final String hostName) {
		childShell.getDisplay().asyncExec(new Runnable() {
		public void run()
        {
				try {
					if (!progressBar_1.isDisposed()) {						
						if (hostName != null) {
							label_2.setText("Disconnecting From: " + hostName + "....");
						}
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
		}});
}
	
	/**
	 * Converts one LDAP entry into a sorted AdvLdapAttribute array: a synthetic dn item first,
	 * then one item per value of each attribute.
	 */
	public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry nextEntry,GC gc,boolean objectClassFlag) throws LDAPException {
		ArrayList attributeList = new ArrayList();
		LDAPAttribute attribute;
		AdvLdapAttribute item;
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		String attributeNameForReporting = "AAACdn";
		item = new AdvLdapAttribute("dn",nextEntry.getDN(),true,"AAACdn"); 
		attributeList.add(item);
		while(allAttributes.hasNext()) {
			attribute = (LDAPAttribute)allAttributes.next();
			String attributeName = attribute.getName();
			// objectclass is dropped when the search methods added it to the request themselves.
			if (!objectClassFlag && attributeName.equalsIgnoreCase("objectclass")) {
				continue;
			}
			String valueEditor =  AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeName,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);	
			int valueCount = 0;
			boolean mulitpleValues = false;
			Enumeration allValues = attribute.getByteValues();
			if (allValues != null ) {
			while(allValues.hasMoreElements()) {				
				byte[] barray ;
				String attributeValue = null;
				String value = null;
				byte[] binaryValue = null;
				int size = 0;
				barray = (byte[])allValues.nextElement();
				// Once an attribute is found to have more than one value, every later value of it
				// is flagged as multi-valued too; a single-valued attribute gets false.
				if (!mulitpleValues) {
					mulitpleValues = allValues.hasMoreElements();
				}
				if (barray != null) {
					size = barray.length;
				}
				// Binary editors: passwords decode as UTF-8, SIDs and GUIDs go through
				// SidGuidConverter when bytes are present, and certificate, hex and image values
				// show "{Binary Data}". The raw bytes are kept in binaryValue.
				if (valueEditor.equals("Password Editor") || valueEditor.equals("AD GUID Editor") || valueEditor.equals("AD SID Editor") || valueEditor.equals("Certificate Editor") || valueEditor.equals("File/Hex Dialog") || valueEditor.equals("Image Editor")) {
					if (valueEditor.equals("Password Editor") ) {
						try {
							value = new String(barray,"UTF-8");
						}catch (Exception e) {
							e.printStackTrace();
						}
					} else if (valueEditor.equals("AD SID Editor") || valueEditor.equals("AD GUID Editor")){
						try {
							if (barray != null  && barray.length > 0 && valueEditor.equals("AD SID Editor")) {
								value = SidGuidConverter.getSIDasStringOfBytes( barray);
							} else if (barray != null  && barray.length > 0 && valueEditor.equals("AD GUID Editor")){
								value = SidGuidConverter.guidToString(barray, true);
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
					} else {
						value = "{Binary Data}";
					} 
					attributeValue = value;	
					binaryValue = barray;
				}
				else if (valueEditor.equals("Boolean Editor")) {		
					try {
						value = new String(barray,"UTF-8");						
					}catch (Exception e) {
						e.printStackTrace();
					}
					if ((value == null) || value.equals("")) {
						value = "";
					} 
					// Only values equal to TRUE or FALSE, ignoring case, are upper-cased; "true"
					// becomes "TRUE" and any other text is kept.
					if (value.equalsIgnoreCase("TRUE")) {
							value = "TRUE";
					} if (value.equalsIgnoreCase("FALSE")) {
							value = "FALSE";
					}
					attributeValue = value;	
					binaryValue = barray;
				} else {
					// Other values are read as UTF-8. When DateConverter returns a display form,
					// its bytes in the platform charset become binaryValue, which
					// processForAllAtributes checks when deciding on date rendering.
					try {
						value = new String(barray,"UTF-8");
						String dateConvertedValue = DateConverter.convertDates(attributeName,value,false,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (dateConvertedValue != null) {
							try {
								binaryValue = dateConvertedValue.getBytes();
							}catch (Exception e) {
								binaryValue = dateConvertedValue.getBytes();
							}
						}
	        		}catch (Exception e) {
	        			e.printStackTrace();
	        		}						
					attributeValue = value;					
				} 
				
				// The description comes from the attribute's schema syntax. Descriptions that are
				// empty, or contain "string" in any case, are replaced by the lookup for
				// "unknownType".
				String oid = AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeValue(attributeName, "SYNTAX");																	
				String description = ReadWriteFileSingleton.getAttributeDescription(oid, attributeName,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
																		
				if (description.toLowerCase().contains("string")) {
					description = ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType",AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				} else if (description.equals("")) {
						description = ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType",AdvLdapMainApp.currentAdvLdapBrowser.connectionName);	
				}
				
				attributeNameForReporting = attributeName;				
				// Values after the first get a reporting name built from the attribute name,
				// "_$%$_" and SortedStringsAndNumbers.getString of the value index, so each value
				// keeps its own key.
				if (valueCount > 0) {
					attributeNameForReporting =  attributeName + "_$%$_" + SortedStringsAndNumbers.getString(valueCount);					
		        }
				item = new AdvLdapAttribute(attributeName,attributeValue,false,description,binaryValue,size,mulitpleValues,attributeNameForReporting);
				attributeList.add(item);
				valueCount++;
			}
			}
			allValues = null;
			valueEditor = null;
}
	attributeSet = null;
		allAttributes = null;
		item = null;
		int arrayListLength  =  attributeList.size();
		AdvLdapAttribute[] attributeArray2 = new AdvLdapAttribute[arrayListLength];
		for (int i = 0; i < attributeList.size(); i++) {
			attributeArray2[i] = (AdvLdapAttribute)attributeList.get(i);
		}
		// Sorted by AdvLdapAttribute's natural order, which sets the attribute order seen by the
		// merge and row code.
		Arrays.sort(attributeArray2);
		attributeList = null;
		return attributeArray2;
	}
	
	
	
	/**
	 * Cleanup after a cancel, run with syncExec so the worker waits until it finishes: paging
	 * state cleared, document closed, connection refreshed and dialog closed.
	 */
	public void closeForCancelled() {
		childShell.getDisplay().syncExec(new Runnable() {
	        public void run() {
	        	searchResults = null;
	    		if (prc != null) {
	    			prc.setCookie(null);
	    		}
	    		prc = null;
	    		advLdapBrowser.setConnectionConstraint();
	    		
	    		closeAll();
	    		try {
	    			AdvLdapConnection.RefreshConnection();
	    		}catch (Exception ex) {
	    			ex.printStackTrace();
	    		}
				close();					
	        }
		});
	}
}
