/*
 * Runs one export to an Excel file, with a modal SWT progress dialog in front. In each exported
 * entry, the member (or memberOf) values are replaced by the full nested list of groups. The
 * constructor builds the dialog through createContents, which starts a worker thread. The worker
 * then calls these in order: beforeOperations to open the file and workbook,
 * ChildListForNestedGroupMembers to search and expand entries, processForAllAtributes once per
 * entry to write a sheet row, and doAfter to write the header row and save, or closeForCancelled
 * after a cancel. The worker and the UI thread share fields such as progressBar, selection,
 * searchResults, prc and workerCancelled. All widget changes from the worker go through Display
 * asyncExec or syncExec.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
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

import lombok.SneakyThrows;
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
import org.apache.poi.ss.usermodel.Cell;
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

/**
 * Holds both the dialog widgets and all export state. The constructor opens the dialog and starts
 * the export at once, so each instance serves exactly one export.
 */
public class ExcelExportProgressNestedMembers {
	/**
	 *  This Class is for Nested Reports
	 */
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public Composite parentComposite = null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection = null;
	public JndiLdapConnection jndiLdapConnection = null;
	BufferedWriter out;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Progress bar maximum. The constructor sets it to the entry count limit plus 10, the RootDSE
	 * case adds the number of naming contexts, and updateProgressBarMax later replaces the bar's
	 * maximum with the entry count plus 2.
	 */
	int max = 10;
	org.eclipse.swt.widgets.Shell childShell;

	Shell parent;
	String labelText = null;
	/**
	 * Number of entries the worker has started to write as rows. It is the progress value and the
	 * record count shown in the final "Done" label.
	 */
	int selection = 0;
	ProgressBar progressBar;
	String[] connectionArray = null;
	
	/**
	 * Cancel handshake. cancel and processClose set workerCancelled under this lock and then null
	 * it, so a second call skips the block. Worker loops read the flag without locking.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled = false;
	
	boolean allUserAttributesFlag = false;
	/**
	 * Column names in header order, lowercase. processForAllAtributes appends a name the first
	 * time it appears. The header row is written only in doAfter, after every row, because columns
	 * can still be added while rows are written.
	 */
	ArrayList attributesList = new ArrayList();
	CLabel detailLabel;
	boolean exportDNFlag = false;
	
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	BufferedReader br = null;
	BufferedWriter wr = null;
	String message = null;
	/**
	 * Per-row map from lowercase attribute name to the cell text with its values joined.
	 * processForAllAtributes clears it at the start of each row.
	 */
	HashMap map = new HashMap();
	boolean sqlExport = false;
	Button cancelButton;
	public Button openFileButton;
	public Button openFolderButton;
	public LDAPMessage msg;
	int columnCount = 0;
	/**
	 * Index of the next data row. It starts at 1 because doAfter writes the header into row 0.
	 */
	int rowNumber = 1;
	boolean errorOccured = false;
	CLabel statusLabel;
	int count = 0;
	PageObject pageObject;
	/**
	 * Result set of the paged search in progress. The worker passes it to abandon when the export
	 * is cancelled.
	 */
	LDAPSearchResults searchResults = null;
	String errorString = null;
	/**
	 * Paged-results control. Its cookie carries paging state between searches, so every exit path
	 * sets the cookie to null before dropping the control.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
	private boolean formatDates = false; 
	private static boolean delimitCharacterWithQuotes = true;
	public String[] additionalControls;
	boolean showHighest = false;
	public String searchBase;
	int sizeLimit = 1000;
	/**
	 * Created in the constructor from Display.getCurrent(), which is non-null only on the UI
	 * thread. It is passed to ChildAttributeListForReport for each entry.
	 */
	GC gc;
	
	HSSFWorkbook workbook = null;
	HSSFSheet sheet = null;
	FileOutputStream fileOut = null;
	HSSFRow row = null;
	HSSFCell cell = null;
	HSSFCellStyle cellStyle;
	HSSFCellStyle headerStyle;
	HSSFFont font;
	/**
	 * Text placed between the values of one attribute inside a single cell. It is a newline or
	 * "|", chosen per connection in beforeOperations.
	 */
	String seperateString = null;
	
	private Object[] childList = null;
	public HashMap lengthMap = new HashMap();
	/**
	 * Per-entry expansion state, reset in ChildListForNestedGroupMembers before each entry.
	 * memberListRecursive collects the direct and inherited values. toCheckAgainstList holds group
	 * DNs already expanded, so that membership cycles end.
	 */
	ArrayList memberListRecursive = new ArrayList();
	ArrayList toCheckAgainstList = new ArrayList(); 
	
	/**
	 * Joins the DNs of an inheritance chain inside inheritedFrom. generateInheritedText splits on
	 * the same string, so the two must stay identical.
	 */
	static final String seperator ="#45#";
	/**
	 * inheritedFrom value that marks a direct value as opposed to an inherited one.
	 */
	static final String self ="Self";
	/**
	 * Set when writing a row fails both in full and in group-name-only form.
	 */
	boolean rowTextSizeError = false;
	boolean showGroupNestedMembers = false;
	boolean showUserMemberOf = false;
	boolean exportOperationalAttributes;
	
	/**
	 * Create the dialog
	 * @param pageObject
	 * @param connectionDO
	 * @param parent
	 * @param advLdapBrowser
	 * @param formatDates
	 * @param additionalControls
	 * @param showHighest
	 * @param sizeLimit
	 * @param showGroupNestedMembers
	 * @param showUserMemberOf
	 * @param exportOperationalAttributes
	 */
	public ExcelExportProgressNestedMembers(final Object pageObject,ConnectionDO connectionDO,Shell parent,
			AdvLdapBrowser advLdapBrowser,boolean formatDates,String[] additionalControls, boolean showHighest, 
			int sizeLimit, boolean showGroupNestedMembers,boolean showUserMemberOf, boolean exportOperationalAttributes) {
		// The modal child shell is the whole progress dialog, and every close path closes this
		// shell.
		Shell child = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		childShell = child;
		   final GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		childShell.setLayout(gridLayout);
		this.showUserMemberOf = showUserMemberOf;
		this.showGroupNestedMembers = showGroupNestedMembers;
		// Picks the window icon by the application's browserFlag.
		if(AdvLdapMainApp.browserFlag == false){
		childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		}else{
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		}
		
		childShell.setSize(508, 189);
		this.connectionDO = connectionDO;
		this.formatDates  = formatDates;
		this.parent = parent;
		this.advLdapBrowser = advLdapBrowser;
		this.connectionDO = connectionDO;
		this.parent = parent;
		sqlExport = true;
		this.showHighest = showHighest;
		this.additionalControls = additionalControls;
		// The first constructor argument must be a PageObject, or this cast throws before the
		// dialog exists.
		this.pageObject = (PageObject)pageObject;
		// Captured once. ChildListForNullParent tests this copy, not the page object itself.
		searchBase = this.pageObject.getSearchBase();
		this.sizeLimit = sizeLimit;
		// Ties construction to the UI thread, because Display.getCurrent() returns null on any
		// other thread.
		gc = new GC(Display.getCurrent());
		this.delimitCharacterWithQuotes = delimitCharacterWithQuotes;
		this.exportOperationalAttributes = exportOperationalAttributes;
		// Example: an entry count limit of "1000" gives max 1010. A value that is not numeric
		// throws NumberFormatException here, before the dialog opens.
		max = Integer.parseInt(connectionDO.getEntryCountLimit()) + 10;
		exportDNFlag = connectionDO.isExportDN();
		// Builds the widgets and starts the worker thread, so the export is already running when
		// the constructor returns.
		createContents();
	}

	/**
	 * Create contents of the dialog
	 */
	protected void createContents() {
		childShell.setText("Excel Export");

		// The worker's steps run in a fixed order: open the file, adjust the bar maximum on the UI
		// thread, search and expand entries, write the rows, then either finish the file or clean
		// up after a cancel. Paging state and connection constraints are reset at the end in every
		// case.
		Runnable worker = new Runnable() {
			public void run() {
				beforeOperations();
		       	// Runs later on the UI thread while the worker goes on searching. Only the bar
		       	// maximum and the first selection step are set here.
		       	childShell.getDisplay().asyncExec(
					    new Runnable(){
					      @SneakyThrows // the naming contexts are read here when the tree has not cached them
					      public void run(){
					    	 // The dialog may already be closed when this runs.
					    	 if(progressBar.isDisposed())
					    		 return;
					    	 // For an export from the root, the bar maximum grows by the number of
					    	 // naming contexts. Example: limit 1000 and 3 contexts gives 1013.
					    	 if((connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals("") )){
					    	     max += ChildListForRootDSE().length;
								 progressBar.setMaximum(max);
					    	  }else{
					    		  if(sqlExport == true && (pageObject.getSearchBase() == null || 
					    				  pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("") )){
					    			    max += ChildListForRootDSE().length;
										progressBar.setMaximum(max);
					    		  }
					    	  }
					    	  try{
					          if(progressBar.isDisposed() == false)
					          progressBar.setSelection(2);
						   }catch(Exception e){
							   e.printStackTrace();
						   }
					      }
					    });
				try{
				// Stored in a field so the cancel branch can abandon the search on the same
				// connection.
				connection = AdvLdapMainApp.getCurrentConnection();
				// A real search base takes the direct search path (nullParent false). Otherwise
				// entries are gathered through ChildListForNullParent. The last argument is true
				// only for the user memberOf report.
				if(pageObject.getSearchBase() != null && 
	    				  !pageObject.getSearchBase().equals("RootDSE") && !pageObject.getSearchBase().equals("")){
					if(showGroupNestedMembers)
					childList = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(),
							pageObject.getSearchAttribs(), false, false, false);
					else if(showUserMemberOf)
					childList = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(),
							pageObject.getSearchAttribs(), false, false, true);					
					
				}else{
					if(showGroupNestedMembers)
					childList = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(),
							pageObject.getSearchAttribs(), false, true, false);
					else if(showUserMemberOf)
					childList = ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(),
							pageObject.getSearchAttribs(), false, true, true);	
				}
				// Cancellation is checked once before rows are written. The row loop itself does
				// not test the flag.
				if(! workerCancelled){
					for(int childIndex = 0; childIndex < childList.length ;childIndex++ ){
						// Incremented before the write, so the count includes a row whose write
						// then fails.
						selection++;
						try{
							processForAllAtributes((ReportsDO)childList[childIndex], false);
						}catch (Exception e) {
							// retry with group names only when the full row could not be written
							try{
							e.printStackTrace();
							System.out.println("Error DN: "+ ((ReportsDO)childList[childIndex]).getDn());
							// Retry with groupNameOnly. It reuses the row object from the failed
							// attempt, because rowNumber is only advanced after a row is fully
							// written.
							processForAllAtributes((ReportsDO)childList[childIndex], true);
							}catch (Exception ee) {
							ee.printStackTrace();
							rowTextSizeError = true;
							// Leaves the row loop. The general catch below records the message,
							// and doAfter still saves the rows written so far.
							throw e;
							}
						}
					}
				}
				}catch(LDAPException e){
					// A size-limit result is reported only when fewer entries than the configured
					// limit were written. Example: limit 1000 with 1000 rows written shows no
					// error text.
					if(e.getResultCode() == e.SIZE_LIMIT_EXCEEDED){
						if(selection < Integer.parseInt(connectionDO.getEntryCountLimit())){
							errorString = e.getLocalizedMessage();
						}
					}else{
						errorString = e.getLocalizedMessage();
						displayErrorNoClose(e, "Error Occured");
					}
					
				}catch(Exception e){
					errorString = e.getLocalizedMessage();
					displayErrorNoClose(e, "Error Occured");
				}
				// After an error that is not a cancel, doAfter still runs, so a partial file is
				// saved and the message is shown in red.
				if(! workerCancelled)
				doAfter();
				else{
					try {
						// Stops the server-side search. Any failure here is only printed, so
						// cleanup continues.
						connection.abandon(searchResults);
					} catch (Exception e) {
						e.printStackTrace();
					}
					 closeForCancelled();
				}
				// Runs after both the finish path and the cancel path, so the next search does not
				// reuse a stale paging cookie or constraint.
				searchResults = null;
				if(prc != null){
					prc.setCookie(null);
				}
				prc = null;
				advLdapBrowser.setConnectionConstraint();
			}

		};
		// The worker is started once the widgets below exist: its loops read progressBar.
		Thread workerThread = new Thread(worker);
		Composite contentComposite = new Composite(childShell, SWT.NONE);
		contentComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));

		final GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.verticalSpacing = 0;
		gridLayout_3.marginWidth = 0;
		gridLayout_3.marginHeight = 0;
		gridLayout_3.horizontalSpacing = 0;
		contentComposite.setLayout(gridLayout_3);

		final Composite messageComposite = new Composite(contentComposite,
				SWT.NONE);
		messageComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));

		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 8;
		gridLayout_1.marginHeight = 8;
		messageComposite.setLayout(gridLayout_1);

		statusLabel = new CLabel(messageComposite, SWT.NONE);
		GridData statusLabelGridData = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		statusLabelGridData.heightHint = 45;
		statusLabel.setLayoutData(statusLabelGridData);
		statusLabel.setText("Exporting, Please wait ..................");

		progressBar = new ProgressBar(messageComposite, SWT.NONE);
		GridData progressBarGridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		progressBarGridData.widthHint = 456;
		progressBar.setLayoutData(progressBarGridData);
		// Initial maximum from the constructor. The worker's UI runnables change it later.
		progressBar.setMaximum(max);

		detailLabel = new CLabel(messageComposite, SWT.NONE);
		GridData detailLabelGridData = new GridData(SWT.FILL, SWT.CENTER, true, true);
		detailLabelGridData.widthHint = 456;
		detailLabel.setLayoutData(detailLabelGridData);

		Label separatorLabel = new Label(contentComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		separatorLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		Composite buttonComposite = new Composite(contentComposite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.numColumns = 3;
		buttonComposite.setLayout(gridLayout_2);

		openFolderButton = new Button(buttonComposite, SWT.NONE);
		openFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				Display.getDefault().asyncExec(
					    new Runnable(){
					      public void run(){
								try{
								// The file name must be read before processClose, because
								// processClose sets connectionDO to null.
								final String fileName = (new File(connectionDO.getExportFileName())).getParent();
								Program.launch(fileName);
								processClose();
								close();
								} catch (Exception lde) {
									lde.printStackTrace();
									displayError(lde, "Folder Open Error");
								}
							}
					    });
			}
		});
		openFolderButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true,
				false));	
		openFolderButton.setText("Open Folder");
		openFileButton =  new Button(buttonComposite, SWT.NONE);
		openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,
		false));
		openFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				// Acts only while the label still reads exactly as set below. The button is
				// enabled only by doAfter's final UI step.
				if(openFileButton.getText().endsWith("   Open File   ")){
				Display.getDefault().asyncExec(
					    new Runnable(){
					      public void run(){
								try{
								final String fileName = connectionDO.getExportFileName();
								Program.launch(fileName);
								processClose();
								close();
								} catch (Exception lde) {
									lde.printStackTrace();
									displayError(lde, "Folder Open Error");
								}
							}
					    });
				}
			}
		});
		openFileButton.setText("   Open File   ");
		openFolderButton.setEnabled(false);
		openFileButton.setEnabled(false);

		cancelButton = new Button(buttonComposite, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The same button is Cancel while the export runs and Close after doAfter renames
				// it.
				if(cancelButton.getText().equals("Close")){
					processClose();
					close();
				}else {
					// Disabled so the cancel request is sent only once. The worker notices the
					// flag at its next check and then runs closeForCancelled.
					cancelButton.setEnabled(false);
					cancel();
				}	
				}
		});
		cancelButton.setText("   Cancel   ");

		// Centers the dialog on the primary monitor, using the size set in the constructor.
		Monitor primary = childShell.getDisplay().getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		
		childShell.setLocation (x, y);
		// The shell is open before the worker starts, so the worker's first asyncExec finds live
		// widgets.
		childShell.open();
		workerThread.start(); // started once the widgets its search loop reads exist
		
	}
	
	/**
	 * Runs on the worker thread before any search. It opens the export file, creates the workbook
	 * with a wrapping cell style and a header style, picks the value separator and creates the
	 * single "Export" sheet. A failure goes to the synchronous displayError, which blocks the
	 * worker until the error dialog is dismissed and then closes the dialog shell.
	 */
	public void beforeOperations( ){
        try{
				out = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
				fileOut = new FileOutputStream(connectionDO.getExportFileName());
				workbook = new HSSFWorkbook();
				cellStyle = workbook.createCellStyle();
				cellStyle.setWrapText(true);
			headerStyle = workbook.createCellStyle();
			headerStyle.setWrapText(true); 
			font = workbook.createFont();
			font.setBoldweight((short)700);
			headerStyle.setFont(font);
			// The newline choice puts each value on its own line in the cell, since cellStyle
			// wraps text.
			if(ReadWriteFileSingleton.getExcelSeprateByNewLine(advLdapBrowser.connectionName) )
				seperateString = "\n";
				else
					seperateString = "|";
				sheet = workbook.createSheet("Export");
					// attributesList is passed here before any row is written.
					CommonUtil.setAttributeList(exportDNFlag, attributesList, sqlExport, pageObject, exportOperationalAttributes, connectionDO);

		} catch (FileNotFoundException fe) {
	
			displayError(fe, "Error Occured");
		
		}catch (Exception e) {
			displayError(e, "Error Occured");
        }
	}
	
	/**
	 * syncExec makes the caller wait until the modal ErrorDialog is dismissed. After that the
	 * progress dialog is closed.
	 */
	public void displayError(final Exception e, final String heading){
		e.printStackTrace();
		Display.getDefault().syncExec(
			    new Runnable(){
			      public void run(){
			    		 		Status status = new Status(IStatus.ERROR, "Plug12",
								IStatus.OK, e.getLocalizedMessage(),
								new java.lang.Exception(e.toString()));
						ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(), status); 
						childShell.close();
			      }
			    });
		}
	/**
	 * Posts the error dialog and returns at once, leaving the progress dialog open so doAfter can
	 * still report the result.
	 */
	public void displayErrorNoClose(final Exception e, final String heading){
		e.printStackTrace();
		Display.getDefault().asyncExec(
			    new Runnable(){
			      public void run(){
			    		 		Status status = new Status(IStatus.ERROR, "Plug12",
								IStatus.OK, e.getLocalizedMessage(),
								new java.lang.Exception(e.toString()));
						ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(), status); 
			      }
			    });
		}
	
	/**
	 * Finishes the file on the worker thread. It shows a finalizing status, writes the header row
	 * from attributesList, writes the workbook to the stream and updates the dialog for the
	 * finished state. Character-conversion failures are rewrapped with a clearer message and shown
	 * through the asynchronous displayError, which closes the dialog.
	 */
	public void doAfter( ) {
        try{

        			// A dialog that was already closed gets no file write.
        			if(childShell.isDisposed() == false){
		      // syncExec so the "Finalizing" text is visible before the write, which can take a
		      // long time.
		      childShell.getDisplay().syncExec(
				    new Runnable(){
				      public void run(){
				          
							statusLabel.setText("Finalizing Export, Please wait....");
							// Leaves the bar just short of full until the final step sets it to
							// the maximum.
							progressBar.setSelection(max-4);
				      }
				    });
				// Header cells are written last because processForAllAtributes can add columns up
				// to the final row.
				row = sheet.createRow(0);	           
				         
				for(int i=0; i<attributesList.size() ; i++){  
			           
							// The short cast wraps to a negative value above 32767 columns.
							cell = row.createCell( (short) i);
			                cell.setCellStyle(headerStyle);
							cell.setCellValue(attributesList.get(i).toString()); 
							// Sized only from the header text.
							sheet.autoSizeColumn(cell.getCellNum() );
				    
				}
				
			    // Serialises the whole workbook in one step. Nothing reaches the file before this
			    // point.
			    workbook.write(fileOut);     
				fileOut.close();
				fileOut = null;
				workbook = null;
				out.close();
				out = null; 
		  // Asynchronous final update. It shows either "File Created" or the stored error in red,
		  // shows the record count, enables the open buttons and turns Cancel into Close.
		  childShell.getDisplay().asyncExec(
				    new Runnable(){
				      public void run(){
							if(errorString == null)
							statusLabel.setText("File Created");
							else{
							statusLabel.setText(errorString);
							statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
							}
							detailLabel.setText("Done... No of records exported : "+selection);
							openFileButton.setEnabled(true);
							openFolderButton.setEnabled(true);
				            cancelButton.setText("Close");
				            progressBar.setSelection(progressBar.getMaximum());}
				    });
			}
		} catch (BufferOverflowException e) {
	        Exception ee = new Exception(
	    			"Unable to convert some characters while exporting the records - "
	    					+ e.getMessage(), e);
			displayError(ee, "Unable to create Excel file", true);
		} catch (CoderMalfunctionError e) {
            Exception ee = new Exception(
        			"Unable to convert some characters while exporting the records - "
        					+ e.getMessage(), e);

				  
				displayError(ee, "Unable to create Excel file", true);
		
		} catch (Exception e) {
			displayError(e, "Error Occured");
        }finally{
			
			try{
				if(fileOut != null)
				fileOut.close();
				fileOut = null;
			}catch (Exception e) { 
			}
			row = null;
			cell = null;
			sheet = null;
			workbook = null;

        }
	}
	
	/**
	 * Closes any open writers and the reader, swallowing errors, and sets the lists to null.
	 * Called only from closeForCancelled, so nothing may use attributesList or map afterwards.
	 */
	public void closeAll(){
		 try { 
			   if (out != null){
				   out.close();
			    }
				   out = null;
		    } catch (Exception e) {
		    }			   
			   if(br != null){
				   try {
					   br.close();
				} catch (Exception e) {
				}
			   }
			   if(wr != null){
				   try {
					   wr.close();
				} catch (Exception e) {
				}
			   }			   
			    attributesList = null;
			    connectionArray = null;
			    map = null;

	}
	
	/**
	 * Posts the error dialog without waiting. When it runs, it closes the shell if it is still
	 * live and otherwise disposes it.
	 */
	public void displayError(final Exception e, final String heading, final boolean async){
		e.printStackTrace();
		Display.getDefault().asyncExec(
			    new Runnable(){
			      public void run(){
			    	 		Status status = new Status(IStatus.ERROR, "Plug12",
								IStatus.OK, e.getLocalizedMessage(),
								new java.lang.Exception(e.toString()));
							ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(), status);
							if(childShell.isDisposed() == false){
								childShell.close();
								}
								else{
									childShell.dispose();
								}
			      }
			    });

		}

	/**
	 * Writes one entry as a sheet row. First it counts the values for each attribute name to set
	 * the row height. Next it joins each attribute's values into map under its lowercase name.
	 * Then it fills one cell per column of attributesList. With groupNameOnly it refills the
	 * previous row object instead of creating one, and prefixes each non-empty cell with a notice.
	 */
	public String processForAllAtributes(final ReportsDO reportsDO, boolean groupNameOnly ) throws LDAPException {
		            map.clear();
					String attributeValue = "";
				    String attributes = ""; 
				    AdvLdapAttribute[] attributeSet = reportsDO.getAdvLdapAttributeArray();
				    int totalHeightCount = 1;
				    // row height follows the attribute with the most values
				    HashMap attributeMap = new HashMap();
				    // Example: three member values and two mail values give counts 3 and 2, so the
				    // row is 3 default row heights tall.
				    for(int i = 0; i < attributeSet.length; i++){
					    if(attributeSet[i].attribute != null && !attributeMap.containsKey(attributeSet[i].attribute)){
					    	attributeMap.put(attributeSet[i].attribute, 1);
					    }else if(attributeSet[i].attribute != null && attributeMap.containsKey(attributeSet[i].attribute)){
					    	int newCount =(Integer)attributeMap.get(attributeSet[i].attribute);
					    	attributeMap.put(attributeSet[i].attribute, newCount + 1);
					    }

				    	
				    }
				    ArrayList valuesList = new ArrayList(attributeMap.values());
				    Iterator it = valuesList.iterator();
				    while(it.hasNext()){
				    	int val = (Integer)it.next();
				    	if(val > totalHeightCount)
				    		totalHeightCount = val;
				    }
				    attributeMap = null;
				    for(int i = 0; i < attributeSet.length; i++){
				    	// The dn pseudo-attribute is left out unless DN export is on.
				    	if(exportDNFlag || attributeSet[i].attribute == null || attributeSet[i].attribute.equalsIgnoreCase("dn") == false){
				    	String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeSet[i].attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				    	// A binary value whose editor is a time editor, or a createTimeStamp or
				    	// modifyTimeStamp attribute, is converted by DateConverter. If the
				    	// conversion fails, the cell text becomes empty.
				    	if (attributeSet[i].binaryValue != null && ((byte[]) attributeSet[i].binaryValue).length > 0
					            && (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor")
							            || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") 
							            || attributeSet[i].attribute.equalsIgnoreCase("createTimeStamp") ||
							            attributeSet[i].attribute.equalsIgnoreCase("modifyTimeStamp"))){
					                     try {
										attributes = DateConverter.convertDates(attributeSet[i].attribute, attributeSet[i].value, 
																true, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
									} catch (Exception e) {
									   e.printStackTrace();
									   attributes = "";
									}
							}else
								attributes =  attributeSet[i].value;
						     
							    // The first time an attribute appears in any row, its name becomes
							    // a new column. A later value of the same attribute in this row is
							    // appended to the text already in map.
							    if(attributesList.contains(attributeSet[i].attribute.toLowerCase()) == false){
							    	if(groupNameOnly)
							    		attributesList.add(AdvLdapBrowser.subStringDn(attributeSet[i].attribute.toLowerCase()));
							    	else
							    		attributesList.add(attributeSet[i].attribute.toLowerCase());
								    
								    
								    }else{
								    String attributeTemp = (String)map.get(attributeSet[i].attribute.toLowerCase());
								    // Example: member values A and B with separator "|" give
								    // "A|B". In group-name-only mode only the appended value goes
								    // through subStringDn.
								    if(attributeTemp != null && (attributeTemp.equals("") == false)){
									    if(groupNameOnly)
									   attributes =(attributeTemp + seperateString + AdvLdapBrowser.subStringDn(attributes));
									    else
									    attributes =(attributeTemp + seperateString + attributes);
								    } 
								    }
				    	
				    	
						    
						    map.put(attributeSet[i].attribute.toLowerCase(), attributes);
						    attributes = "";
				    	} }
		                
		                // Normal mode creates a fresh row at rowNumber. Retry mode keeps the row
		                // from the failed attempt and removes its cells first.
		                if(groupNameOnly == false)
						row = sheet.createRow(rowNumber);
		                if(groupNameOnly ){
		                	Iterator rt = row.cellIterator();
		                	while(rt.hasNext()){
		                		row.removeCell((Cell)rt.next());
		                	}
		                }
						row.setHeightInPoints((totalHeightCount * sheet.getDefaultRowHeightInPoints()));
					    for(int column=0; column<attributesList.size(); column++ ){ 
					    	cell = row.createCell( (short) column);
				    		cell.setCellStyle(cellStyle);
					            // Every column gets a cell, empty if this entry lacks the
					            // attribute, so cells stay under their headers.
					            if(map.get(attributesList.get(column)) == null || (map.get(attributesList.get(column)).equals("") )) {
					            	cell.setCellValue("");
					            }    
					            else{
					            	if(groupNameOnly)
					            	cell.setCellValue("--Excel Colum Size Exceeded - Showing Group Names only---" + seperateString + map.get(attributesList.get(column)).toString());
					            	else
					            	cell.setCellValue(map.get(attributesList.get(column)).toString());
					            	if(lengthMap.containsKey(attributesList.get(column))){
					            		if(((Integer)lengthMap.get(attributesList.get(column))) > map.get(attributesList.get(column)).toString().length())
					            		lengthMap.put(attributesList.get(column), map.get(attributesList.get(column)).toString().length());
					            	}else
					            		lengthMap.put(attributesList.get(column), map.get(attributesList.get(column)).toString().length());
					            	
					            }
					            
					            
					        }
					    // Advanced only after every cell is written, so a failed attempt leaves
					    // the index for the retry.
					    rowNumber++;
					    attributeValue = null;
					    attributes = null;
				    	 String nextEntryDN = reportsDO.getDn();
				           
						// Returns a progress text built from selection and the entry's DN.
						return "Processed " + selection + " : " +nextEntryDN;
	}

		
    
	/**
	 * Marks the worker cancelled, closes the text writer and releases connectionDO. Callers that
	 * need the export file name must read it before calling this.
	 */
	public void processClose() {
		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
		}
		if (out != null) {
			try {
				out.close();
			} catch (Exception e){
			}
			out = null; 
		}

		connectionDO = null;
		connectionArray = null;
		workerLock = null;
	}
	
	/**
	 * Clears the paging cookie, then closes and disposes the shell. After disposal,
	 * progressBar.isDisposed() is true, which ends the search loops.
	 */
	public void close(){
		if(prc != null){
			prc.setCookie(null);
		}
		prc = null;
		childShell.close();
		childShell.dispose();
		
	}
	
	
	/**
	 * Only raises the flag and clears paging. The worker stops at its next check and then runs
	 * closeForCancelled, which closes the dialog.
	 */
	public void cancel(){
		if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
			if(prc != null){
				prc.setCookie(null);
			}
			prc = null;

		}
		statusLabel.setText("Canceling Operation, please wait .....");
		detailLabel.setText("");
	}

	

	
	/*
	 * Reads the entries and replaces their member (or memberOf) values with the
	 * expanded nested list, one reporting column per value.
	 */
	public Object[] ChildListForNestedGroupMembers(String parentDn, int searchScope, String searchFilter, String[] attributes,
			boolean attrYes, boolean nullParent, boolean memberOf) throws LDAPException {
		// Collects the entries first. Their member values are expanded afterwards, one entry at a
		// time.
		ReportsDO[] retArray = null;
		if(nullParent)
		retArray =(ReportsDO[]) ChildListForNullParent(parentDn, searchScope, searchFilter, attributes,
				 attrYes);
		else
			retArray =(ReportsDO[]) ChildListForReports(parentDn, searchScope, searchFilter, attributes,
					 attrYes);
		
		// Drops earlier member or memberOf reporting names from the browser's shared list. The
		// test is a prefix match, so for "member" it also removes names that start with
		// "memberOf".
		Iterator it = AdvLdapMainApp.currentAdvLdapBrowser.reportingList.iterator();
		String whichAttribute = "member";
		if(memberOf)
			whichAttribute = "memberOf";
		while(it.hasNext()){
			String value = (String)it.next();
			if(value.startsWith(whichAttribute))
				it.remove();
		}
		
		ArrayList membersDOList;
		// The bar now counts entries. Its maximum becomes the entry count plus 2.
		updateProgressBarMax(retArray.length);
		updateProgressBarSelection(1);
		AdvLdapAttribute primaryGroupAttribute = null;
		
		for(int i = 0; i< retArray.length; i++){
			ReportsDO reportsDO = retArray[i];
			primaryGroupAttribute = null;
			
			updateProgressBarNested(i+1, reportsDO.getDn());
			
			AdvLdapAttribute[] advLdapAttributeArray = reportsDO.getAdvLdapAttributeArray(); 
			membersDOList = new ArrayList();
			ArrayList advLdapAttributeList = new ArrayList();
			// Fresh lists for each entry, so neither duplicate marks nor the cycle guard carry
			// over from the previous entry.
			memberListRecursive = null;
			memberListRecursive = new ArrayList();
			toCheckAgainstList = null;
			toCheckAgainstList = new ArrayList();
			for(int k=0; k < advLdapAttributeArray.length; k++){
				AdvLdapAttribute advLdapAttribute = advLdapAttributeArray[k];
				// Exact, case-sensitive match on the attribute name. Matching values become the
				// direct members that are expanded.
				if(advLdapAttribute.attribute.equals(whichAttribute)){
					membersDOList.add(new MembersDO(AdvLdapBrowser.subStringDn(advLdapAttribute.value),advLdapAttribute.value  ));
				}else if(advLdapAttribute.attribute.equals("primaryGroupID" )){
					primaryGroupAttribute = (AdvLdapAttribute) advLdapAttribute.clone();
					primaryGroupAttribute.value = ShowNestedMemberOfListDialog.getAccountFlags( advLdapAttribute.value);
					primaryGroupAttribute.reportingAttribute = "primaryGroup";
					primaryGroupAttribute.attribute = "primaryGroup";
					advLdapAttributeList.add(advLdapAttribute);
				}else{
					advLdapAttributeList.add(advLdapAttribute);
				}
			}
			MembersDO[] list = new MembersDO[membersDOList.size()];
			membersDOList.toArray(list);
			membersDOList = null;
			
			// Returns the direct and inherited values together, sorted, with repeated DNs flagged.
			MemberOfDO[] returnList = createNestedList( list, reportsDO.getDn(), memberOf);
			int j = 0;
			for(int l = 0; l< returnList.length; l++ ){
				MemberOfDO memberOfDO = returnList[l];
				// A value flagged as a duplicate gets no column.
				if(memberOfDO.duplicate == false){
				String value = memberOfDO.dn;
				// Inherited values name their chain, for example "cn=X,...  (Inherited From: G1
				// --> G2)", with the chain shown by generateInheritedText.
				if(memberOfDO.inheritedFrom.equals(self) == false)
					value = value + "  (Inherited From: " + generateInheritedText(memberOfDO.inheritedFrom) +")";
				 String attributeNameForReporting = "";
				if(l == 0 )
					attributeNameForReporting = whichAttribute  ;
					 else
						attributeNameForReporting = whichAttribute +  "_$%$_" + SortedStringsAndNumbers.getString(j++);
					attributeNameForReporting = whichAttribute +  "_$%$_" + SortedStringsAndNumbers.getString(j++);
				 // Each reporting name is registered once in the browser's shared list.
				 if(AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(attributeNameForReporting) == false )
					 AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(attributeNameForReporting);
				 // Every expanded value keeps the attribute name, but gets its own reporting name
				 // and so its own column.
				 AdvLdapAttribute advLdapAttribute = new AdvLdapAttribute(whichAttribute, value, true ,  attributeNameForReporting);
				 advLdapAttributeList.add(advLdapAttribute);
				}
			}
			// Appended last, under the next free reporting name.
			if(primaryGroupAttribute != null){
				 String attributeNameForReporting = whichAttribute +  "_$%$_" + SortedStringsAndNumbers.getString(j++);
				 if(AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(attributeNameForReporting) == false )
					 AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(attributeNameForReporting);
				 AdvLdapAttribute padvLdapAttribute = new AdvLdapAttribute(whichAttribute, primaryGroupAttribute.value, true ,  attributeNameForReporting);
				 advLdapAttributeList.add(padvLdapAttribute);
			}
			// toArray fills sortedAttributes itself, since the array has exactly the list's size,
			// so sorting the returned array sorts the array stored back into the entry.
			AdvLdapAttribute[] sortedAttributes = new AdvLdapAttribute[advLdapAttributeList.size()];
	        Arrays.sort(advLdapAttributeList.toArray(sortedAttributes));
	        advLdapAttributeList = null;
	        reportsDO.setAdvLdapAttributeArray(sortedAttributes);
	       }
		// Recomputed from the shared reporting list once every entry is expanded.
		columnCount =  AdvLdapMainApp.currentAdvLdapBrowser.reportingList.size() - 2;
		updateProgressBarSelection(retArray.length + 2);
		return retArray;
	}
	
	
	
	/**
	 * Fills memberListRecursive in two passes. The first pass adds every direct value as a "Self"
	 * entry, flagging repeats. The second pass expands each direct value recursively. Direct
	 * values go in first, so a DN that is both direct and inherited is flagged as a duplicate in
	 * its inherited form.
	 */
	public MemberOfDO[] createNestedList(MembersDO[] allMembersList, String mainGroupDN, boolean memberOf){
		// The entry itself counts as already expanded, so a cycle back to it stops there.
		if(toCheckAgainstList.contains(mainGroupDN) == false)
			toCheckAgainstList.add(mainGroupDN);
		for(int i =0; i < allMembersList.length; i++){
			MembersDO membersDO = allMembersList[ i ];
			String memberOfValue = membersDO.dn;
			if(memberOfValue != null && memberOfValue.equals("") == false) {
				MemberOfDONested mo = new MemberOfDONested(AdvLdapBrowser.subStringDn(memberOfValue), memberOfValue, self);
				if(checkIfExistInRecursiveList(memberListRecursive, mo))
					mo.setDuplicate(true);
				memberListRecursive.add(mo);
			}
		}
		// Checked per direct value. A cancel stops further expansion, and the values gathered so
		// far are still returned.
		for(int i = 0; i < allMembersList.length; i++){
			if(! workerCancelled){
			MembersDO membersDO = allMembersList[ i ];
			String memberOfValue = membersDO.dn;
			if(memberOfValue.equals(mainGroupDN) == false && memberOfValue != null  && memberOfValue.equals("") == false) 
				recursiveMemberList(memberListRecursive, memberOfValue, memberOfValue, memberOf);
		}}
		
		// Sorted by MemberOfDO's natural order, so the column order does not follow discovery
		// order.
		MemberOfDO[] retMemberArray = new MemberOfDO[memberListRecursive.size()];
		Arrays.sort(memberListRecursive.toArray(retMemberArray));
		return retMemberArray;
	}
	
	
	
	/**
	 * Depth-first expansion of one group. inheritedDn is the chain of DNs from the direct value
	 * down to groupDN, joined with seperator.
	 */
	public void recursiveMemberList(ArrayList memberListRecursive, String groupDN, String inheritedDn, 
			boolean memberOf){
		// groupDN is recorded before it is looked up, so a membership cycle ends when the chain
		// reaches it again.
		toCheckAgainstList.add(groupDN);
		if(workerCancelled)
			return;
		try{
			Object[] allMembersList = null;
			// memberOf mode looks up the groups that contain groupDN. Member mode looks up the
			// members of groupDN through a lookup without the paging control.
			if(memberOf)
			allMembersList = AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroups(groupDN, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=posixGroup)(objectClass=group)(objectClass=groupOfURLs))", null);
			else
			allMembersList = AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroupsNoPrc(groupDN, "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=posixGroup)(objectClass=group)(objectClass=groupOfURLs))", null);
		if(allMembersList != null && allMembersList.length > 0){
			for(int i =0; i < allMembersList.length; i++){
				MembersDO md = (MembersDO)allMembersList[i];
				// Each DN is expanded at most once per entry. Its own members are added before it,
				// and its chain becomes, for example, "G1#45#G2".
				if(toCheckAgainstList.contains(md.dn) == false){
					recursiveMemberList(memberListRecursive, md.dn, inheritedDn + seperator + md.dn, memberOf);
					MemberOfDONested mo = new MemberOfDONested(AdvLdapBrowser.subStringDn(md.dn), md.dn, inheritedDn);
					if(checkIfExistInRecursiveList(memberListRecursive, mo))
						mo.setDuplicate(true);
					memberListRecursive.add(mo);
					
				}
			}
			return ;
		}
		}catch(Exception e){
			// A failed lookup is only printed, leaving that branch partly expanded.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Linear scan on exact DN equality. Each call costs the list's length, so the work grows with
	 * the square of the number of values.
	 */
	public boolean checkIfExistInRecursiveList(ArrayList memberListRecursive, MemberOfDONested mo){
		Iterator mrIt = memberListRecursive.iterator(); 
		while(mrIt.hasNext()){
				MemberOfDONested memberListRecursiveValue = (MemberOfDONested)mrIt.next();
			if(mo.dn.equals(memberListRecursiveValue.dn))
				return true;
		}	
		return false;
	}
	
	
	/**
	 * Turns a chain such as "cn=G1,...#45#cn=G2,..." into the short forms from subStringDn joined
	 * by " --> ". Empty, null and "Self" all give an empty string.
	 */
	private String generateInheritedText(String inheritedString){
		String returnString = "";
		if(inheritedString == null || inheritedString.equals(""))
		return returnString;
		else if (inheritedString.equals(self))
			return "";
		String[] splitArray = inheritedString.split(seperator);
		for(int i =0 ;i< splitArray.length; i ++){
			if(i > 0)
			returnString = returnString + " --> " + AdvLdapBrowser.subStringDn(splitArray[i]);
			else
				returnString = AdvLdapBrowser.subStringDn(splitArray[i]);
		}
			
			
		return returnString;
	}
	
	
	
	/**
	 * Safe to call from the worker, since the change is posted to the UI thread.
	 */
	private void updateProgressBarSelection(final int selection){
		childShell.getDisplay().asyncExec(
			    new Runnable(){
			      public void run(){
			    		 progressBar.setSelection(selection);
			      }
			    });
	}
	
	private void updateProgressBarMax(final int selection){
		childShell.getDisplay().asyncExec(
			    new Runnable(){
			      public void run(){
			    		// The value passed is an entry count. The 2 extra steps leave room for the
			    		// first and last selection steps that ChildListForNestedGroupMembers sets.
			    		progressBar.setMaximum(selection + 2);
			      }
			    });
	}	

	/**
	 * Only when there is no usable search base and no base DN does this search under every naming
	 * context and combine the results. A configured base DN is searched itself.
	 */
	public Object[] ChildListForNullParent(String parentDn, int searchScope, String searchFilter, String[] attributes,
			boolean attrYes) throws LDAPException {
		ArrayList allList = new ArrayList();

		// Searches only when the search base is missing, empty or "RootDSE". In every other case
		// nothing is searched and an empty array is returned.
		if (parentDn == null || searchBase.equals("") || searchBase.equals("RootDSE")) {
			parentDn = advLdapBrowser.connectionDO.baseDn;
			// Without a base DN, each naming context is searched in turn and the results are
			// joined in sorted context order.
			if (parentDn == null || parentDn.equals("")) {
				Object[] childList  = ChildListForRootDSE();
				for (int i = 0; i < childList.length; i++) {
					LdapItem ldapItem = (LdapItem) childList[i];
					Object[] childListArray = ChildListForReports(ldapItem.getDn(),
							searchScope, searchFilter, attributes, attrYes);
					for(int j=0; j<childListArray.length; j++ ){
						   allList.add(childListArray[j]);
					}

				}
			}
			else
				allList.addAll(Arrays.asList(ChildListForReports(parentDn, searchScope, searchFilter, attributes, attrYes)));

		}

		ReportsDO[] retArray = new ReportsDO[allList.size()];
		allList.toArray(retArray);
		allList = null;
		return retArray;
	}
	
	/**
	 * Searches only the naming contexts. When a base DN is configured, it returns an empty list
	 * without searching.
	 */
	public ArrayList ChildListForNullParentArrayList(String parentDn, int searchScope, String searchFilter, String[] attributes,
			boolean attrYes) throws LDAPException {
		ArrayList allList = new ArrayList();

		if (parentDn == null || searchBase.equals("") || searchBase.equals("RootDSE")) {
			parentDn = advLdapBrowser.connectionDO.baseDn;
			if (parentDn == null || parentDn.equals("")) {
				Object[] childList  = ChildListForRootDSE();
				for (int i = 0; i < childList.length; i++) {
					LdapItem ldapItem = (LdapItem) childList[i];
					Object[] childListArray = ChildListForReports(ldapItem.getDn(),
							searchScope, searchFilter, attributes, attrYes);
					for(int j=0; j<childListArray.length; j++ ){
						   allList.add(childListArray[j]);
					}

				}
				return allList;
			}

		}

		return allList;
	}

	public Object[] ChildListForReports(String parentDn, int searchScope, String searchFilter, String[] attributes,
			boolean attrYes) throws LDAPException {
		// An empty attribute array, "*" or an explicit objectclass means the caller wants
		// objectclass. The flag records this so ChildAttributeListForReport knows whether to drop
		// it.
		boolean objectClassFlag = false;
		if(attributes != null && attributes.length == 0)
			objectClassFlag = true;
		else if (attributes != null){
			for(int i = 0 ; i < attributes.length; i ++){
				if(attributes[i].equals("*") || attributes[i].equalsIgnoreCase("objectclass")){
					objectClassFlag = true;
					break;
				}
			}
		}
		// Adds objectclass to the request anyway, so the attribute is returned with each entry.
		if(objectClassFlag == false){
			ArrayList attributeListWithObjectClass = new ArrayList();
			for(int i =0 ;i < attributes.length ; i++){
				attributeListWithObjectClass.add(attributes[i]);
			}
			attributeListWithObjectClass.add("objectclass");
			attributes = new String[attributeListWithObjectClass.size()];
			attributes = (String[])attributeListWithObjectClass.toArray(attributes);
		}
		ArrayList dnList = new ArrayList();
		searchResults = null;
		int countItems = 0;
		int count = 0;
		boolean firstTime = true;
		// A fresh control for each search, so the paging does not resume from an earlier cookie.
		prc = AdvLdapMainApp.getPrc();
		int maxLimit = 0;
		try{
			// An entry count limit that is not numeric leaves the limit at 0.
			maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}catch(Exception e){}
		// One search per page. The constraints carry prc's cookie, and the loop repeats while the
		// server returns a new cookie and the dialog is open and not cancelled.
		do{
			
				searchResults = AdvLdapMainApp.getCurrentConnection().search(parentDn, searchScope, searchFilter , attributes , attrYes, 
		           	      		AdvLdapBrowser.setConnectionConstraint(maxLimit, additionalControls, prc) );

				while (searchResults.hasMore() && workerCancelled == false && progressBar.isDisposed() == false){
			      	LDAPEntry nextEntry = null;
			      	try{
					nextEntry = searchResults.next();
					// Limits UI updates to the first entry and to entries where count is 1, 51,
					// 101 and so on.
					if(firstTime || (count % 50) == 1){
					updateProgressBar(selection, nextEntry.getDN(), count);
					firstTime = false;
					}
					
					count++;
					
					AdvLdapAttribute[] tempArray = ChildAttributeListForReport(nextEntry, gc, objectClassFlag);
					// Tracks the widest entry seen so far.
					if(tempArray.length > columnCount)
					columnCount = tempArray.length;
					
					dnList.add(new ReportsDO(nextEntry.getDN(), tempArray, advLdapBrowser.getEntryType(nextEntry), 0));
					
					}catch(LDAPException le){
						// A failure on one entry skips only that entry. A size-limit result also
						// puts a notice in the main window's status label.
						if(le.getResultCode() != LDAPException.NO_SUCH_OBJECT && advLdapBrowser.activeDirectoryFlag == false){
							le.printStackTrace();
							errorOccured = true;
						}
						if(le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED ){
							updateErrorLabel(count);
						}
					
					}
				}
	    
				// Read once the page is exhausted. The cookie is cleared first, so a reply without
				// a paged-results response ends the loop.
				LDAPControl[] responseControls = searchResults.getResponseControls();

					if(prc != null)
					prc.setCookie(null);
		            if (responseControls != null){
		                for (int i = 0; i < responseControls.length; i++){
		                    if ((Object) responseControls[i] instanceof LDAPPagedResultsResponse){
		                        LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) (Object) responseControls[i];
		                        
		                        prc.setCookie(response.getCookie());
		                    }
		                }
		            }
				responseControls = null;
			
	        } while (prc != null && prc.getCookie() != null && progressBar.isDisposed() == false && workerCancelled == false);
		// Resets the paging state and the browser's connection constraints before returning, so
		// the next search starts clean.
		searchResults = null;
		if(prc != null)
			prc.setCookie(null);
		prc = null;
		advLdapBrowser.setConnectionConstraint();
		ReportsDO[] retArray = new ReportsDO[dnList.size()];
		dnList.toArray(retArray);
		dnList = null;
		return retArray;
	}
	

	
	/**
	 * Returns the naming contexts as LdapItems sorted by their natural order. The browser's cached
	 * list is used when present. Otherwise the root DSE is read with all user and operational
	 * attributes.
	 */
	public Object[] ChildListForRootDSE() throws LDAPException {
		if(advLdapBrowser.rootDSEList != null)
			return advLdapBrowser.rootDSEList;
		ArrayList dnList = new ArrayList();

		String[] returnedAttributes = { "*" , "+"};
		// a search of its own: the dialog's UI thread reads the naming contexts while the worker's search holds the field
		LDAPSearchResults searchResults = AdvLdapMainApp.getCurrentConnection().search("", LDAPConnection.SCOPE_BASE,
				"(objectclass=*)", 
				returnedAttributes , false);
		while (searchResults.hasMore()  && progressBar.isDisposed() == false  &&
			       workerCancelled == false)  {

			LDAPEntry nextEntry = null;

			try{
				nextEntry = searchResults.next();
				// The two-argument overload also increments the count field on the UI thread.
				updateProgressBar(selection, nextEntry.getDN());
				
				
				LDAPAttributeSet attributeSet  = nextEntry.getAttributeSet();
				Iterator allAttributes = attributeSet.iterator();
				while (allAttributes.hasNext()) {
					LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
					String attrName   = attribute.getName();
					// Only namingContexts values are kept, one item per value.
					if (attrName.equalsIgnoreCase("namingcontexts")) {
						Enumeration valueEnum = attribute.getStringValues();
						while (valueEnum.hasMoreElements()) {
							String nextElementString = valueEnum.nextElement().toString();
							LdapItem item = new LdapItem("", nextElementString);
							dnList.add(item);
						}
						valueEnum = null;
					}
				}
				allAttributes = null;
				}catch(LDAPException le){
					if(le.getResultCode() != LDAPException.NO_SUCH_OBJECT){
						errorOccured = true;
					}
					le.printStackTrace();
				}
			nextEntry = null;
		}
		searchResults = null;
		Collections.sort(dnList);
		Object[] list = dnList.toArray();
		dnList = null;
		// Cached only when the read finished without cancel or close, so a partial list is never
		// reused.
		if(progressBar.isDisposed() == false && workerCancelled == false)	
		advLdapBrowser.rootDSEList = list;
		return list;
	}

	
	/**
	 * Skips the update after a cancel or close. count is passed in and shown as it is.
	 */
	public void updateProgressBar(final int progress, final String dn, final int count){
		childShell.getDisplay().asyncExec(
			    new Runnable(){
			      public void run(){
			    	  try{
			    		  if(progressBar.isDisposed() == false && workerCancelled == false){
			    		  progressBar.setSelection(progress);
			    		 if(dn != null){
			    		 detailLabel.setText("Reading Entry #: " + count + " DN:" +dn);
			    		 }
			    		  }
			    	  }catch(Exception e){
			    		  e.printStackTrace();
			    	  }
			      }
			    });
		
	}
	
	/**
	 * Unlike the three-argument overload, it increments the shared count field itself and runs
	 * even after a cancel.
	 */
	public void updateProgressBar(final int progress, final String dn){
		childShell.getDisplay().asyncExec(
			    new Runnable(){
			      public void run(){
			    	  try{
			    		  if(progressBar.isDisposed() == false){
			    		  progressBar.setSelection(progress);
			    		 if(dn != null){
			    			 count++;
			    		 detailLabel.setText("Reading Entry #: " + count + " DN:" +dn);
			    		 }
			    		  }
			    	  }catch(Exception e){
			    		  e.printStackTrace();
			    	  }
			      }
			    });
		
	}
	
	/**
	 * Writes to the main window's status label, not to this dialog.
	 */
	public void updateErrorLabel(final int count){
		childShell.getDisplay().asyncExec(
			    new Runnable(){
			      public void run(){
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
	   * Shows the host being connected to.
	   */
	  public void updateProgressBarForMultiDCConnection(final int progress, final String hostName){
			childShell.getDisplay().asyncExec(
				    new Runnable(){
				      public void run(){
				    	  try{
				    		  if(progressBar.isDisposed() == false){
				    		  progressBar.setSelection(progress);
				    		 if(hostName != null){
				    		 detailLabel.setText("Connecting to: " + hostName + "....");
				    		 }
				    		  }
				    	  }catch(Exception e){
				    		  e.printStackTrace();
				    	  }
				      }
				    });
			
		}
	  
	  /**
	   * Changes only the detail text. The bar is left as it is.
	   */
	  public void updateProgressBarDisconnectForMultiDCConnection(final int progress, final String hostName){
			childShell.getDisplay().asyncExec(
				    new Runnable(){
				      public void run(){
				    	  try{
				    		  if(progressBar.isDisposed() == false){
				    		 if(hostName != null){
				    		 detailLabel.setText("Disconnecting From: " + hostName + "....");
				    		 }
				    		  }
				    	  }catch(Exception e){
				    		  e.printStackTrace();
				    	  }
				      }
				    });
			
		}	
	
	/**
	 * Turns one entry into sorted report attributes. A dn item comes first, then one item per
	 * value, each converted according to the attribute's value editor. Password values become
	 * UTF-8 text, SID and GUID become their string forms, other binary editors give "{Binary
	 * Data}", Boolean values are normalised to TRUE or FALSE, and anything else is UTF-8 text with
	 * an optional date conversion.
	 */
	public AdvLdapAttribute[] ChildAttributeListForReport(LDAPEntry nextEntry, GC gc, boolean objectClassFlag) throws LDAPException{
	    ArrayList attributeList = new ArrayList();
        LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
    	Iterator allAttributes = attributeSet.iterator();
    	String attributeNameForReporting = "AAACdn";
    	AdvLdapAttribute item = new AdvLdapAttribute("dn", nextEntry.getDN(), true, attributeNameForReporting);
    	attributeList.add(item);
    	while (allAttributes.hasNext()) {
    		LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
    		String attributeName   = attribute.getName();
    		// objectclass is left out when it was added only because ChildListForReports required
    		// it.
    		if(objectClassFlag == false && attributeName.equalsIgnoreCase("objectclass"))
    			continue;
    		
    	    final String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
	   	    int valueCount = 0;
    	    String oid = "";
    	    boolean mulitpleValues = false;
    	    Enumeration allValues = attribute.getByteValues();
    	    if(allValues != null){
	            while (allValues.hasMoreElements()) {
	            String dateConvertedValue = null;
	            String value = null;
	            byte[] binaryValue = null;
			    int size = 0;
			    byte[] barray =  (byte[]) allValues.nextElement(); 
			    // Decided at the first value and then kept, so every value of a multi-valued
			    // attribute carries true.
			    if(mulitpleValues == false)
			        mulitpleValues = allValues.hasMoreElements();
			    if(barray != null)
			    	size = barray.length;
			    if(valueEditor.equals("Password Editor") == true || valueEditor.equals("AD GUID Editor") == true || valueEditor.equals("AD SID Editor") == true
			    		|| valueEditor.equals("Certificate Editor") == true || valueEditor.equals("File/Hex Dialog") == true || valueEditor.equals("Image Editor") == true){
			    		if(valueEditor.equals("Password Editor") == true){
					    try {
						value = new String(barray, "UTF-8");
	                      } catch (Exception e) {
	                      e.printStackTrace();
	                      }
			    		}
			    else if(valueEditor.equals("AD SID Editor") == false && valueEditor.equals("AD GUID Editor") == false)
					value = "{Binary Data}";
			    else
				  try{
		    	  if (barray != null && barray.length>0 && valueEditor.equals("AD SID Editor") == true){
				  value =  SidGuidConverter.getSIDasStringOfBytes(barray);
		    	  }else if (barray != null && barray.length>0 && valueEditor.equals("AD GUID Editor") == true){
		    	   	  value =  SidGuidConverter.guidToString(barray, true);
		    	  }
				  }catch(Exception e){
					  e.printStackTrace();
				  }
			    binaryValue = barray;
			    }else if(valueEditor.equals("Boolean Editor") == true){
			    try {
				value = new String(barray, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			    if(value == null || value.equals(""))
				value = "";
	     		 // Normalises the case of any spelling of true or false, leaving other text
	     		 // unchanged.
	     		 if(value.equalsIgnoreCase("TRUE") == true)
				  value = "TRUE";
	     		 if(value.equalsIgnoreCase("FALSE") == true)
				  value =  "FALSE";
	    		binaryValue = barray;
			    }else{
			    	
			    try {
					value = new String(barray, "UTF-8");
					// When DateConverter returns a value, its bytes are stored as binaryValue next
					// to the raw text.
					dateConvertedValue =DateConverter.convertDates(attributeName, value, false, false, 
							null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					if(dateConvertedValue != null){
					try {
					binaryValue = dateConvertedValue.getBytes();
					} catch (Exception e) {
						binaryValue = dateConvertedValue.getBytes();
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			    }
			    
			    // The description is looked up through the attribute's syntax. String-like and
			    // empty descriptions are replaced by the "unknownType" description.
			    oid = AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeValue(attributeName, "SYNTAX");
		    	String status = ReadWriteFileSingleton.getAttributeDescription(oid, attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		        if(status.toLowerCase().contains("string"))
		         status = 	 ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		        else if(status.equals(""))
		        	status = 	 ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
    	    	attributeNameForReporting = attributeName;
    	    	// The second and later values get suffixed reporting names, for example "mail" and
    	    	// then "mail_$%$_" plus getString(1), so each value has its own column.
    	    	if(valueCount > 0)
    	    		attributeNameForReporting = attributeName + "_$%$_" + SortedStringsAndNumbers.getString(valueCount);
				    item = new AdvLdapAttribute(attributeName, value, false, status ,binaryValue ,
							size, mulitpleValues, attributeNameForReporting);
					attributeList.add(item);
					valueCount++;
	            }
	            allValues = null;
    	    }
	    }
	    attributeSet = null;
	    allAttributes = null;
	    attributeNameForReporting = null;
	    item = null;
	    int arrayListLength = attributeList.size();
	    AdvLdapAttribute[] attributeArray = new AdvLdapAttribute[arrayListLength];
	    for(int i =0; i< attributeList.size(); i++){
	    	attributeArray[i] = (AdvLdapAttribute)attributeList.get(i);
	    }
		 // Sorted with AdvLdapAttribute's natural order before being returned.
		 Arrays.sort(attributeArray);
		 attributeList = null;
		 
		return attributeArray;
	}
	

	/**
	 * The label wording follows the report type, groups of a user or members of a group.
	 */
	public void updateProgressBarNested(final int progress, final String dn){
		childShell.getDisplay().asyncExec(
			    new Runnable(){
			      public void run(){
			    	  try{
			    		  if(progressBar.isDisposed() == false){
			    		  progressBar.setSelection(progress);
			    		 if(dn != null){
			    			 if(showUserMemberOf)
			    		 detailLabel.setText("Searching for Nested Groups of : " + dn);
			    			 else
					    		 detailLabel.setText("Searching for Nested Members of : " + dn);
			    		 }
			    		  }
			    	  }catch(Exception e){
			    		  e.printStackTrace();
			    	  }
			      }
			    });
		
	}
	
	
	 /**
	  * syncExec makes the worker wait while the UI thread resets paging and constraints, closes
	  * files, refreshes the connection and closes the dialog.
	  */
	 public void closeForCancelled(){
			childShell.getDisplay().syncExec(
				    new Runnable(){
				      public void run(){
				    	  	searchResults = null;
				    		if(prc != null){
				    			prc.setCookie(null);
				    		}
				    		prc = null;
				    		advLdapBrowser.setConnectionConstraint();
				    		closeAll();
				    		try {
									AdvLdapConnection.RefreshConnection();
							} catch (Exception e) {
								e.printStackTrace();
							}
							close();
				      }
				    });
	 }

}
