/*
 * Exports the results of an LDAP search to a PDF table and shows a modal progress dialog while it
 * runs. Each constructor stores the search settings and calls createContents, which builds the
 * dialog and starts a worker thread. The worker opens the PDF (beforeOperations) and fetches every
 * page of results into memory (search, GenerateAttributeList), collecting column names along the
 * way. It then builds the header row (createHeaderRow), writes one row per entry
 * (processForAllAtributes), and either finishes the file (doAfter) or tears down after a cancel
 * (closeForCancelled). The worker reaches widgets only through Display asyncExec/syncExec, and it
 * stops when workerCancelled is set or the progress bar is disposed.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.misc.LdapItem;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.ReconnectDialog;
import com.britefen.wizarddos.ConnectionDO;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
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
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.charset.CoderMalfunctionError;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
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

public class PdfExportProgress {
	private ProgressBar progressBar_2;
	private Button cancelButton;
	private ProgressBar progressBar = null;

	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public Composite parentComposite = null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection ;
	BufferedWriter out;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Maximum of the progress bar: the entry count limit plus 10. It is raised for root searches
	 * and later replaced by the number of collected entries plus one.
	 */
	int max=10;
	Shell childShell;
	Shell parent;
	String labelText = null;
	/**
	 * Running row number. It is incremented only when a "#" cell is written, and it feeds the
	 * progress bar, the status label and the final "records exported" count.
	 */
	int selection=0;
	ProgressBar progressBar_1;
	/**
	 * Attribute name to cell text for the entry being written; it is cleared at the start of each
	 * entry.
	 */
	HashMap map = new HashMap();
	String[] connectionArray = null;
	/**
	 * Written under this lock from the UI thread by cancel and processClose and read without it by
	 * the worker loops. The lock is then set to null, so a second cancel only updates the labels.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled=false;
	CLabel label_2;
	Button runInBackgroundButton;
	/**
	 * Ordered column list: "#", "dn" and lowercased attribute names. Its order is both the header
	 * order and the cell order of every row.
	 */
	ArrayList attributesList = new ArrayList();
	FileOutputStream fileOut=null;
	int rowNumber=1;
	boolean allUserAttributesFlag = false;
	boolean exportDNFlag=false;
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	String message=null;
	public JndiLdapConnection jndiLdapConnection = null;
	boolean sqlExport = false;
	Button cancelButton_1;
	public Button openFileButton;
	public LDAPMessage msg;
	CLabel label;
	PageObject pageObject;
	/**
	 * Results of the page currently being read, kept so a cancelled export can abandon the
	 * outstanding search.
	 */
	LDAPSearchResults searchResults=null;
	/**
	 * Last error message. When set, doAfter shows it in red in place of "File Created".
	 */
	String errorString = null;
	/**
	 * Paged-results control whose cookie drives the page loop in search; it is reset to null after
	 * each search and on close.
	 */
	LDAPPagedResultsControl prc = AdvLdapMainApp.getPrc();
	private boolean formatDates = false;
	public Button openFolderButton;
	public HashMap lengthMap = new HashMap();
	int textWeight = 20;
	/**
	 * Joins the values of a multi-valued attribute inside one cell, one value per line.
	 */
	String seperateString = "\n";
	public String[] additionalControls;
	/**
	 * Every fetched entry from every page and base is held here, because the column set must be
	 * complete before any row can be written.
	 */
	ArrayList<LDAPEntry> ldapEntryList = new ArrayList<LDAPEntry>();
	Document document = null;
	Font normalFont;
	Font boldFont;
	Font headingBoldFont;
	Color backGroundColor;
	String originalSqlString="";
	Color borderColorCell;
	boolean exportOperationalAttributes;
	public static String TITLE = "All Groups & Their Direct And Indirect Members (Nested)";
	public static String AUTHOR = AdvLdapMainApp.shellHeading;
	public static String SUBJECT = "Nested Members";
	public static String KEYWORD = "";
	public static String CREATOR = AdvLdapMainApp.shellHeading;
	/**
	 * The single table holding header and data rows; it is created in createHeaderRow and added to
	 * the document only in doAfter.
	 */
	PdfPTable descriptionTable = null;
	public PdfExportProgress(ConnectionDO connectionDO,Shell parent,ProgressBar parentProgressBar,Label mainLabel,Composite composite,
			AdvLdapBrowser advLdapBrowser,boolean formatDates,
			String [] additionalControls,boolean exportOperationalAttributes) {
		// The dialog is application-modal, so the rest of the application is blocked until the
		// export dialog closes.
		Shell child = new Shell(parent,SWT.TITLE|SWT.CLOSE|SWT.BORDER|SWT.RESIZE|SWT.APPLICATION_MODAL);
		child.setSize(502, 186);
		child.setLayout(new FillLayout());
		this.childShell = child;
		if (! AdvLdapMainApp.browserFlag)
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		this.parentProgressBar = parentProgressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = composite;
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser=advLdapBrowser;
		this.formatDates = formatDates;
		this.additionalControls =  additionalControls; 
		this.exportOperationalAttributes = exportOperationalAttributes; 
		// parseInt throws NumberFormatException here if the configured entry count limit is not a
		// number, before any widget exists. A limit of 100 gives a maximum of 110.
		this.max = Integer.parseInt((connectionDO.getEntryCountLimit())) + 10;
		this.allUserAttributesFlag = connectionDO.isAllUserAttributes();
		this.exportDNFlag = connectionDO.isExportDN();
		connectionArray = connectionDO.getSearchAttributes();

		// When neither all user attributes nor the DN was requested, a requested attribute named
		// "dn" (any case) still turns DN export on; for {"cn","DN"} exportDNFlag becomes true.
		// connectionArray must be non-null on this path.
		if ((!this.allUserAttributesFlag) &&(!this.exportDNFlag))
		{
			for (int k = 0;k<connectionArray.length;k++)
			{
				if (connectionArray[k].toString().equalsIgnoreCase("dn"))
					this.exportDNFlag=true;
			}
		}
		// createContents opens the dialog and starts the worker, so every field the worker reads
		// must be set before this call.
		createContents();
		child.setLayout(new FillLayout());
	}
	/**
	 * Query-driven variant: search base, scope, filter and attributes come from the PageObject,
	 * and the query text is used for the page header and document metadata. allUserAttributesFlag
	 * stays false, and the parent progress bar and main label are not set here.
	 */
	public PdfExportProgress(Object pageObject,ConnectionDO connectionDO,Shell parent,AdvLdapBrowser advLdapBrowser,boolean formatDates,
			String [] additionalControls,String originalSqlString,boolean exportOperationalAttributes) {
		Shell child = new Shell(parent,SWT.TITLE|SWT.CLOSE|SWT.BORDER|SWT.RESIZE|SWT.APPLICATION_MODAL);
		child.setSize(507, 188);
		child.setLayout(new FillLayout());
		this.childShell = child;
		if (! AdvLdapMainApp.browserFlag)
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			this.childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.advLdapBrowser=advLdapBrowser;
		this.connectionDO = connectionDO;
		this.parent = parent;
		this.sqlExport =true;
		this.formatDates = formatDates;
		// The argument must be a PageObject, or this cast throws ClassCastException.
		this.pageObject = (PageObject)pageObject;
		this.exportOperationalAttributes = exportOperationalAttributes; 
		this.additionalControls =  additionalControls; 
		this.max = Integer.parseInt((connectionDO.getEntryCountLimit())) + 10;
		this.exportDNFlag = connectionDO.isExportDN();
		this.originalSqlString=originalSqlString;
		createContents();
		child.setLayout(new FillLayout());
	}
	
	protected void createContents() {
		childShell.setText("Pdf Export");
		// All three fonts are Courier. Body sizes come from the PDF text size preference and
		// heading sizes from the heading preference; they are created before any cell is built.
		normalFont = FontFactory.getFont("Courier", ReadWriteFileSingleton.getPdfPreferences().text_size, Font.NORMAL);
		boldFont = FontFactory.getFont("Courier", ReadWriteFileSingleton.getPdfPreferences().text_size, Font.BOLD);
		headingBoldFont = FontFactory.getFont("Courier", ReadWriteFileSingleton.getPdfPreferences().heading_text_size, Font.BOLD);
		backGroundColor = new Color(233,237,246);
		borderColorCell = new Color(155, 155, 155);
		// The worker body is defined here but the thread starts only at the end of this method,
		// after the widgets it touches exist.
		Runnable r = new Runnable(){
			public void run() {
				// On a file error, displayError closes the dialog through syncExec, so the shell
				// is already disposed when the following check runs.
				beforeOperations();
				// A file that could not be opened has been reported and the dialog closed.
				if (childShell.isDisposed())
					return;
				childShell.getDisplay().asyncExec(new  Runnable (){
					public void run(){
						// A null, empty or "RootDSE" base means every naming context in
						// rootDSEList is searched, so the maximum grows by their count. With a
						// limit of 100 and 3 contexts, the maximum becomes 113.
						if (!sqlExport && (connectionDO.getBaseDn()==null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals("")))
						{
							if (!progressBar_1.isDisposed())
								progressBar_1.setMaximum((max + advLdapBrowser.rootDSEList.length));
						}
						else if (sqlExport && (pageObject.getSearchBase()==null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("")))
						{
							if (!progressBar_1.isDisposed())
								progressBar_1.setMaximum((max + advLdapBrowser.rootDSEList.length));
						}
						try
						{
							if(!progressBar_1.isDisposed())
								progressBar_1.setSelection(2);
						}
						catch (Exception e){
							e.printStackTrace();
						}
					}	
				});
				try
				{
					// The connection is read at run time from the application, not taken from the
					// caller.
					connection = AdvLdapMainApp.getCurrentConnection();
					if (!sqlExport && (connectionDO.getBaseDn()==null || connectionDO.getBaseDn().equals("RootDSE") || connectionDO.getBaseDn().equals("")))
					{
						Object[] childList = advLdapBrowser.rootDSEList;
						for (int i=0;i<childList.length;i++)
						{
							LdapItem ldapItem = (LdapItem)childList[i];
							search(ldapItem.getDn());
						}
					}
					else if (sqlExport && (pageObject.getSearchBase()==null || pageObject.getSearchBase().equals("RootDSE") || pageObject.getSearchBase().equals("")))
					{
						Object[] childList = advLdapBrowser.rootDSEList;
						for (int i=0;i<childList.length;i++)
						{
							LdapItem ldapItem = (LdapItem)childList[i];
							search(ldapItem.getDn());
						}
					}
					else if (!sqlExport)
					{
						search(connectionDO.getBaseDn());
					}
					else
					{
						search(pageObject.getSearchBase());
					}
					
					// The header is built only after all searches end, because the columns are the
					// union of attributes seen across all entries.
					createHeaderRow();
					// With an empty column list no rows are written.
					if (attributesList.size() !=0)
					{
						// The bar is rescaled to the real entry count plus one, replacing the
						// limit-based maximum.
						updateProgressBarSetMax(ldapEntryList.size()+1);
						Iterator<LDAPEntry> it = ldapEntryList.iterator();
						while (it.hasNext())
						{
							try {
								LDAPEntry nextEntry = null;								
								nextEntry = it.next();
								processForAllAtributes(nextEntry);
								// labelText is a field read later by the UI runnable, so the label
								// can show a later entry than the one that triggered the update.
								labelText = "Processing Entry #"+ selection+ " : "+nextEntry.getDN();
								// selection was already incremented by processForAllAtributes, so
								// the UI refreshes at entries 1, 301, 601 and so on, keeping
								// asyncExec traffic low.
								if (selection % 300 == 1)
								{
									childShell.getDisplay().asyncExec(new  Runnable (){
										public void run(){
											try{
												if(!progressBar_1.isDisposed())
												{
													label_2.setText(labelText);
													progressBar_1.setSelection(selection);
												}
											}
											catch (Exception e){
												e.printStackTrace();
											}
										}	
									});
								}
							}
							catch (Exception ed)
							{
							}
						}
					}
				}				
				catch (LDAPException e){
					// Size-limit errors are recorded without an error dialog; all other LDAP
					// errors also raise a dialog that leaves the progress window open.
					if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
					{
						// Size limit exceeded: the entries retrieved so far are still exported.
						if (selection < Integer.parseInt(connectionDO.getEntryCountLimit()))
							errorString=e.getLocalizedMessage();
					}
					else
					{
						errorString=e.getLocalizedMessage();
						displayErrorNoClose(e,"Error Occured");
					}
				}
				catch (Exception e){
					errorString=e.getLocalizedMessage();
					displayErrorNoClose(e,"Error Occured");
				}
				// A normal run finalises the file. A cancelled run abandons the outstanding search
				// and closes everything through closeForCancelled.
				if (!workerCancelled)
				{
					try {
						doAfter();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else
				{
					try
					{
						connection.abandon(searchResults);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					closeForCancelled();
				}
				searchResults = null;
			}
		};		
		Thread thread = new Thread(r);
		
		Composite composite = new Composite(childShell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.verticalSpacing = 0;
		compositeLayout.marginWidth = 0;
		compositeLayout.marginHeight = 0;
		compositeLayout.horizontalSpacing = 0;
		composite.setLayout(compositeLayout);
		
		Composite progressComposite = new Composite(composite, SWT.NONE);
		progressComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout progressLayout = new GridLayout();
		progressLayout.marginWidth = 8;
		progressLayout.marginHeight = 8;
		progressComposite.setLayout(progressLayout);
		label = new CLabel(progressComposite, SWT.NONE);
		GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
		gd_label.widthHint = 456;
		label.setLayoutData(gd_label);
		label.setText("Exporting, Please wait ..................");
		progressBar_1 = new ProgressBar(progressComposite, SWT.NONE);
		GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_progressBar_1.widthHint = 456;
		progressBar_1.setLayoutData(gd_progressBar_1);
		progressBar_1.setMaximum(max);
		label_2 = new CLabel(progressComposite, SWT.NONE);
		GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		gd_label_2.widthHint = 456;
		label_2.setLayoutData(gd_label_2);
		
		Label separator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Composite buttonComposite = new Composite(composite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		buttonComposite.setLayout(gridLayout);
		
		openFolderButton = new Button(buttonComposite, SWT.NONE);
		openFolderButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						try{
							// The folder is the parent directory of the export file. The name is
							// read before processClose, which sets connectionDO to null.
							String fileName = new File(connectionDO.getExportFileName()).getParent();
							Program.launch(fileName);
							processClose();
							close();
						}
						catch (Exception lde) {
							lde.printStackTrace();
							displayError(lde, "Folder Open Error");
						}
					}	
				});				
			}
		});
		GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1);
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.setText("Open Folder");
		
		openFileButton = new Button(buttonComposite, SWT.NONE);
		openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		openFileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// This text is the only one ever set on the button, so the check passes whenever
				// the button is enabled, which doAfter does.
				if (openFileButton.getText().endsWith("   Open File   "))
				{
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							try{
								String fileName = connectionDO.getExportFileName();
								Program.launch(fileName);
								processClose();
								close();
							}
							catch (Exception lde) {
								lde.printStackTrace();
								displayError(lde, "Folder Open Error");
							}
						}	
					});				
				}
			}
		});
		openFileButton.setText("   Open File   ");
		openFileButton.setEnabled(false);
		openFolderButton.setEnabled(false);
		cancelButton_1 = new Button(buttonComposite, SWT.NONE);
		cancelButton_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// doAfter renames this button to "Close". Before that it cancels: it disables
				// itself, sets the flag and leaves teardown to the worker.
				if (cancelButton_1.getText().equals("Close"))
				{
					closeAll();
					processClose();
					close();
				}
				else
				{
					cancelButton_1.setEnabled(false);
					cancel();
				}
			}
		});
		cancelButton_1.setText("   Cancel   ");
		// Centres the dialog on the primary monitor: a 1920-pixel-wide monitor at x 0 and a
		// 502-pixel shell give x = (1920 - 502) / 2 = 709.
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
	    Rectangle bounds = primary.getBounds();
	    Rectangle rect = childShell.getBounds();
	    int x = bounds.x + (bounds.width - rect.width) / 2;
	    int y = bounds.y + (bounds.height - rect.height) / 2;
	    childShell.setLocation(x, y);
		childShell.open();
		thread.start(); // started once the widgets its search loop reads exist
	}
	/**
	 * Fetches all pages for one base DN. Each pass issues a search whose constraints carry the
	 * limit, the extra controls and the paged control, then reads every entry. The loop repeats
	 * while the server returns a paging cookie and the export is neither cancelled nor closed.
	 */
	public void search(String baseDN) throws LDAPException {
		prc = AdvLdapMainApp.getPrc(); 
		int maxLimit=0;
		try
		{
		// If the limit does not parse, maxLimit stays 0 and that value is passed on to the
		// constraints.
		maxLimit = Integer.parseInt(connectionDO.getEntryCountLimit());
		}
		catch (Exception ee)
		{
			
		}
		do
		{
			try{
				if (!sqlExport)
					this.searchResults = connection.search(baseDN, connectionDO.getSearchScope(),connectionDO.getFilter(), connectionDO.getSearchAttributes(), false, AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
				else
					this.searchResults = connection.search(baseDN, pageObject.getSearchScope(),pageObject.getFilter(), pageObject.getSearchAttribs(), false, AdvLdapBrowser.setConnectionConstraint(maxLimit,additionalControls,prc));
			
				// The loop also stops once the progress bar is disposed, so closing the dialog
				// ends the fetch. Errors on single entries are ignored, and those entries are left
				// out. A result error is kept in errorString and shown when the export ends.
				while (searchResults.hasMore() && !progressBar_1.isDisposed() && (!workerCancelled)){
					try {
						LDAPEntry nextEntry = null;
						nextEntry = searchResults.next();
						GenerateAttributeList(nextEntry);						
					}
					catch (LDAPException lre)
					{
						// Referrals are ignored, and so is a size-limit error once the list has
						// reached the limit. With a limit of 100, the error is ignored at 100
						// collected entries and recorded at 40.
						if (lre.getResultCode() != LDAPException.REFERRAL && (lre.getResultCode() != LDAPException.SIZE_LIMIT_EXCEEDED || ldapEntryList.size() < maxLimit))
							errorString = lre.getLocalizedMessage();
					}
					catch (Exception ed)
					{
					}
				}
			}
			catch (LDAPException le)
			{
				// A missing base or an unsupported critical control is only printed, so the
				// remaining bases are still searched. Any other code resets paging and constraints
				// and rethrows, which ends the whole search phase.
				if (le.getResultCode() == LDAPException.NO_SUCH_OBJECT  || le.getResultCode() == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION)
				{
					le.printStackTrace();
				}	
				else
				{		
					if (prc != null)
					prc.setCookie(null);
					advLdapBrowser.setConnectionConstraint();
					prc = null;
					throw (le);
				}
			}
			// The cookie is cleared first, so the loop ends unless this page's response carries a
			// new cookie.
			if (prc!=null)
				prc.setCookie(null);
			LDAPControl[] responseControls = searchResults.getResponseControls();    
			if(responseControls != null) {        
				for(int i = 0; i < responseControls.length; i++) {            
					if(responseControls[i] instanceof LDAPPagedResultsResponse) {               
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)responseControls[i];
						// The server cookie is used in the next request to fetch the next page of records.
						prc.setCookie(response.getCookie());				
					}            
				}        
			}   
		}
		while ((prc!=null) && (prc.getCookie() != null) && !progressBar_1.isDisposed() && (!workerCancelled));
		// Paging state is cleared and the browser's default constraints are restored after the
		// last page.
		if (prc!=null)
			prc.setCookie(null);
		advLdapBrowser.setConnectionConstraint(); 
		prc = null;
	}
	
	/**
	 * Keeps the entry for later row writing and appends each lowercased attribute name in order of
	 * first appearance. An entry with cn, mail followed by one with mail, sn adds cn, mail, sn,
	 * after "dn" when DN export is on.
	 */
	public void GenerateAttributeList(LDAPEntry nextEntry)
	throws LDAPException
	{
		ldapEntryList.add(nextEntry);		
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		if (exportDNFlag)
		{
			if (!attributesList.contains("dn"))
				attributesList.add("dn");
		}
		while(allAttributes.hasNext()) {
			LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
			String attributeName = attribute.getName().toLowerCase();
			if (!attributesList.contains(attributeName))
				attributesList.add(attributeName);
		}
		allAttributes = null;
	}

	/**
	 * Posted asynchronously, so the worker does not wait; the change is skipped once the export is
	 * cancelled or the bar is disposed.
	 */
	public void updateProgressBarSetMax (final int max)
	{
		childShell.getDisplay().asyncExec(new  Runnable (){
			public void run(){
				try
				{
					if (!progressBar_1.isDisposed() && (!workerCancelled))	
						progressBar_1.setMaximum(max);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Asynchronous variant: it returns at once, and the error dialog and closing of the progress
	 * shell happen later on the UI thread.
	 */
	public void displayError(final Exception e,final String heading,final boolean async)
	{
		e.printStackTrace();
		Display.getDefault().asyncExec(new  Runnable (){
			public void run(){
				Status status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(),status);
				if (! childShell.isDisposed())
					childShell.close();
				else
					childShell.dispose();
			}
		});		
	}	
	
	/**
	 * syncExec blocks the calling thread until the user dismisses the error dialog and the
	 * progress shell is closed.
	 */
	public void displayError(final Exception e,final String heading)
	{
		e.printStackTrace();
		Display.getDefault().syncExec(new  Runnable (){
			public void run(){
				Status status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(),status);
				if (! childShell.isDisposed())
					childShell.close();
				else
					childShell.dispose();
			}
		});		
	}	

	/**
	 * A CONNECT_ERROR closes the progress dialog and opens a ReconnectDialog. Any other exception
	 * shows an error dialog and leaves the progress dialog open.
	 */
	public void displayErrorNoClose(final Exception e,final String heading)
	{
		e.printStackTrace();
		Display.getDefault().asyncExec(new  Runnable (){
			public void run(){
				boolean connectError = false;
				if (e instanceof LDAPException)
				{
					LDAPException le = (LDAPException)e;
					if (le.getResultCode() == LDAPException.CONNECT_ERROR)
					{
						ReconnectDialog rDialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
						connectError = true;
						childShell.close();
						rDialog.open();
					}
				}
				if (!connectError)
				{
					Status status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
					ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(),status);
				}
			}
		});		
	}
	/**
	 * Page size and margins come from the PDF preferences, and the column list is seeded from the
	 * export flags and search settings. PdfWriter writes to a FileOutputStream on the export file
	 * name, so an existing file of that name is overwritten.
	 */
	public void beforeOperations()
	{
		com.lowagie.text.Rectangle rect = CommonUtil.getPDFPageSize();
		CommonUtil.setAttributeListPdf(exportDNFlag,attributesList,sqlExport,pageObject,exportOperationalAttributes,connectionDO);
		document = new Document(rect,ReadWriteFileSingleton.getPdfPreferences().print_margin_left,ReadWriteFileSingleton.getPdfPreferences().print_margin_right,ReadWriteFileSingleton.getPdfPreferences().print_margin_top,ReadWriteFileSingleton.getPdfPreferences().print_margin_bottom);
   	    try {
	      PdfWriter writer = PdfWriter.getInstance(document,new FileOutputStream(connectionDO.getExportFileName()));
	      TableHeader event = new TableHeader();
	      // The query text becomes a single line for the page header and is cut to 50 characters
	      // plus "...". A 60-character query shows its first 50 characters. headerText is
	      // static, so it is shared by every export.
	      originalSqlString=originalSqlString.replace("\n", " ");
	      if (originalSqlString.length() > 50)
	    	  TableHeader.headerText = originalSqlString.substring(0, 50)+"...";
    	  else
    		  TableHeader.headerText = originalSqlString;
	      writer.setPageEvent(event);
	      document.open();
	      // The "#" row-number column is added after any seeded columns, once only.
	      if (!attributesList.contains("#"))
	    	  attributesList.add("#");
	    } catch (DocumentException de) {
	      System.err.println(de.getMessage());
	      displayError(de,"Error Occured");
	      document.close();
	    }
	    catch (IOException ioe) {
	      System.err.println(ioe.getMessage());
	      displayError(ioe,"Error Occured");
		  document.close();	      
	    }
	}
	/**
	 * Adds the finished table, sets a numbered "page: " footer and metadata, and closes the
	 * document, which completes the file. Only then does it enable the open buttons and relabel
	 * Cancel as Close.
	 */
	public void doAfter() {
		try
		{
			if (! childShell.isDisposed())
			{
				// syncExec ensures the "Finalizing" text is set before the slow table write and
				// close begin.
				childShell.getDisplay().syncExec(new  Runnable (){
					public void run(){
							label.setText("Finalizing Export, Please wait....");	
					}
				});
				
				document.add(descriptionTable);
				
				HeaderFooter footer = new HeaderFooter(new Phrase("page: "), true);
			    footer.setAlignment(Element.ALIGN_RIGHT);
			    document.setFooter(footer);
				
				// The query text serves as both title and subject; for a directory search it is
				// the empty default.
				document.addTitle(this.originalSqlString);
				document.addAuthor(AUTHOR);
			    document.addSubject(this.originalSqlString);
			    document.addKeywords(KEYWORD);
			    document.addCreator(CREATOR);
			    
				document.close();
				childShell.getDisplay().asyncExec(new  Runnable (){
					public void run(){
						if (errorString==null)
							label.setText("File Created");	
						else
						{
							label.setText(errorString);
							label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
						}
						label_2.setText("Done... No of records exported : "+ selection);
						openFileButton.setEnabled(true);
						openFolderButton.setEnabled(true);
						cancelButton_1.setText("Close");
						progressBar_1.setSelection(progressBar_1.getMaximum());
					}
				});
			}
		} catch (BufferOverflowException e)			{			
			// Character-encoding failures are wrapped with a clearer message and shown
			// asynchronously, which also closes the dialog.
			Exception ee = new Exception("Unable to convert some characters while exporting the records - "+e.getMessage(),e);
			displayError(ee,"Unable to create Pdf file",true);
		} catch (CoderMalfunctionError e)			{
			Exception ee = new Exception("Unable to convert some characters while exporting the records - "+e.getMessage(),e);
			displayError(ee,"Unable to create Pdf file",true);
		} catch (Exception e){
			displayError(e,"Error Occured");
		}
		finally 
		{
			try {
				try {
					// Runs on every path, so the document is always closed here; setting it to
					// null makes the later closeAll skip it.
					if (document != null) {
						document.close();
					}
					document = null;
				} catch (Exception ee) {
				
				}
			} catch (Exception ee) {
			}
		}
	}
	/**
	 * Renders one entry as a table row. Each attribute becomes one cell text with multiple values
	 * joined by newlines. Then exactly one cell is added per column in attributesList order,
	 * because PdfPTable wraps rows purely by cell count, and a missing cell would shift every
	 * following cell.
	 */
	public String processForAllAtributes(LDAPEntry nextEntry)
	throws LDAPException
	{
		map.clear();
		String attributes="";
		LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
		Iterator allAttributes = attributeSet.iterator();
		if (exportDNFlag)
		{
			map.put("dn", nextEntry.getDN());
			if (!attributesList.contains("dn"))
				attributesList.add("dn");
		}
		while(allAttributes.hasNext()) {
			LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
			String attributeName = attribute.getName().toLowerCase();
			// Binary attributes: images and certificates become readable summaries, and any other
			// binary value becomes the quoted text "{Binary Data}".
			if (CreateAttributeList.checkForBinaryEditorNoPassword(attributeName))
			{							
				if ((CreateAttributeList.checkForImageEditor(attributeName)) && (attribute.getByteValues() != null))
				{						
					Enumeration allValues = attribute.getByteValues();
					if (allValues!= null){
						while (allValues.hasMoreElements()) {							
							try
							{
								attributes = attributes+CommonUtil.getImageInfo((byte[])allValues.nextElement());
								if (allValues.hasMoreElements())
									attributes = attributes+seperateString;
							}
							catch (Exception e)
							{
								// A failed conversion replaces everything gathered so far for this
								// attribute with {Binary Data}, and later values are appended
								// after it.
								attributes="{Binary Data}";
							}
								
						}
					}
					allValues=null;
				}
				else if ((CreateAttributeList.checkForCertEditor(attributeName) && (attribute.getByteValues() != null))){
					Enumeration allValues = attribute.getByteValues();
					if (allValues!= null){
						while (allValues.hasMoreElements()) {							
							try
							{
								attributes = attributes+CommonUtil.getCertificateInfo((byte[])allValues.nextElement());
								if (allValues.hasMoreElements())
									attributes = attributes+seperateString;
							}
							catch (Exception  e)
							{
								attributes="{Binary Data}";
							}
						}
					}
					allValues=null;
				}
				else
					attributes="\"{Binary Data}\"";
			}
			else if (CreateAttributeList.checkForSidorGUIDEditor(attributeName))
			{
				Enumeration allValues = attribute.getByteValues();
				if (allValues!= null){
					while (allValues.hasMoreElements()) {
						// SID and GUID bytes are turned into text per value, using the current
						// browser's connection name.
						attributes = attributes+DateConverter.converSidGUID((byte[])allValues.nextElement(),attributeName,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						if (allValues.hasMoreElements())
							attributes = attributes+seperateString;
					}
				}
				allValues=null;
			}
			else
			{				
				Enumeration allValues = attribute.getStringValues();
				if (allValues!= null){
					while (allValues.hasMoreElements()) {  
							// Plain string values go through convertDates, so date-like attributes
							// are written in readable form.
							attributes = attributes+DateConverter.convertDates(attributeName,(String)allValues.nextElement(),true,false,null,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							if (allValues.hasMoreElements())
								attributes = attributes+seperateString;
					}
				}
				allValues=null;
			}
			map.put(attributeName,attributes);
			attributes ="";
		}
			try {
				for (int i = 0;i< attributesList.size();i++)
				{
					if (attributesList.get(i).equals("#"))
					{
						
						// The row number is taken here, so selection counts rows actually written
						// rather than entries fetched.
						PdfPCell cell = new PdfPCell(new Phrase(new Chunk(String.valueOf(++selection),normalFont)));
						int align = Element.ALIGN_CENTER;
						cell.setHorizontalAlignment(align);
						cell.setBorderColor(borderColorCell);
						descriptionTable.addCell(cell);
					}
					else if (map.get(attributesList.get(i))!=null && (!map.get(attributesList.get(i)).equals("")))
					{
						PdfPCell temp = new PdfPCell(new Phrase(new Chunk(map.get(attributesList.get(i)).toString(),normalFont)));
						temp.setBorderColor(borderColorCell);
						descriptionTable.addCell(temp);
					}
					else
					{
						PdfPCell temp = new PdfPCell(new Phrase(new Chunk("",normalFont)));
						temp.setBorderColor(borderColorCell);
						descriptionTable.addCell(temp);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			rowNumber++;
			attributes=null;
			String entryDN = nextEntry.getDN();
			entryDN = null;
			return "Processed "+ selection +" : "+entryDN;
		}
	/**
	 * Closes the document if still open and releases the column list and map, after which no more
	 * rows can be written.
	 */
	public void closeAll()
	{
		try {
			try {
				if (document != null) {
					document.close();
				}
				document = null;
			} catch (Exception ee) {
			
			}
		} catch (Exception ee) {
		}
		attributesList=null;
		connectionArray = null;
		map = null;
	}
	/**
	 * Clears the paging cookie, then closes and disposes the dialog; it must run on the UI thread.
	 */
	public void close(){
		if (prc != null)
		{
			prc.setCookie(null);
			prc = null;
		}
		childShell.close();
		childShell.dispose();
	}
	/**
	 * Runs on the UI thread. The worker sees the flag in its fetch loops, stops, and then takes
	 * the cancelled path.
	 */
	public void cancel() {
		if (!(workerLock == null))
		{
			synchronized(workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
		}
		label.setText("Canceling Operation, please wait .....");
		label_2.setText("");
	}
	/**
	 * Also sets the cancel flag, closes the BufferedWriter if one is held, and sets connectionDO
	 * to null, so anything that needs connectionDO must read it before this call.
	 */
	public void processClose(){
		if (!(workerLock == null))
		{
			synchronized(workerLock) {
				workerCancelled = true;
			}
			workerLock = null;
		}
		if (out!=null)
		{
			try{
				out.close();
			}
			catch (Exception ee)
			{}
			out = null;
		}
		connectionDO = null;		
		connectionArray = null;
		workerLock = null;
	}
	/**
	 * All teardown runs on the UI thread through syncExec: paging reset, default constraints
	 * restored, document and lists released, connection refreshed, dialog closed.
	 */
	public void closeForCancelled(){
		childShell.getDisplay().syncExec(new  Runnable (){
			public void run(){
				if (prc!= null)
					prc.setCookie(null);
				advLdapBrowser.setConnectionConstraint(); 
				prc = null;
				closeAll();
				try
				{
					AdvLdapConnection.RefreshConnection();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				close();
			}
		});
	}
	/**
	 * Builds the header row with relative column widths chosen by column count: up to 3, 4 to 5,
	 * or more. For columns dn, cn, # the widths are 40, 20, 3, so dn gets 40/63 of the table's 99%
	 * width.
	 */
	public void createHeaderRow()
	{
		try
		{
			float sizeArray[] = new float[attributesList.size()];
			Iterator<String> it = attributesList.iterator();
			String attribute = null;
			int i=0;
			int columns = attributesList.size();
			// With few columns, member-type lists and dn get the widest shares, and "#" stays
			// narrow.
			if (columns <= 3)
			{
				while (it.hasNext())
				{
					attribute = it.next();
					if (attribute.equals("#"))
					{
						sizeArray[i]=(float)3;
					}
					else if (attribute.equalsIgnoreCase("primaryGroupID"))
					{
						sizeArray[i]=(float)10;
					}
					else if (attribute.equalsIgnoreCase("sAMAccountName"))
					{
						sizeArray[i]=(float)10;
					}
					else if (attribute.equalsIgnoreCase("dn"))
					{
						sizeArray[i]=(float)40;
					}
					else if (attribute.equalsIgnoreCase("member") || attribute.equalsIgnoreCase("memberOf") 
							|| attribute.equalsIgnoreCase("uniqueMember") || attribute.equalsIgnoreCase("memberURL")
							|| attribute.equalsIgnoreCase("memberUid"))
					{
						sizeArray[i]=(float)50;
					}
					else
					{
						sizeArray[i]=(float)20;
					}
					i++;
				}
			}
			else if (columns > 3 && columns <= 5)
			{
				while (it.hasNext())
				{
					attribute = it.next();
					if (attribute.equals("#"))
					{
						sizeArray[i]=(float)2;
					}
					else if (attribute.equalsIgnoreCase("primaryGroupID"))
					{
						sizeArray[i]=(float)10;
					}
					else if (attribute.equalsIgnoreCase("sAMAccountName"))
					{
						sizeArray[i]=(float)10;
					}
					else if (attribute.equalsIgnoreCase("dn"))
					{
						sizeArray[i]=(float)25;
					}
					else if (attribute.equalsIgnoreCase("member") || attribute.equalsIgnoreCase("memberOf") 
							|| attribute.equalsIgnoreCase("uniqueMember") || attribute.equalsIgnoreCase("memberURL"))
					{
						sizeArray[i]=(float)40;
					}
					else
					{
						sizeArray[i]=(float)20;
					}
					i++;
				}
			}
				
			else
			{
				while (it.hasNext())
				{
					attribute = it.next();
					if (attribute.equals("#"))
					{
						sizeArray[i]=(float)3;
					}
					else if (attribute.equalsIgnoreCase("proxyAddresses"))
					{
						sizeArray[i]=(float)30;
					}
					else if (attribute.equalsIgnoreCase("msexchhomeservername"))
					{
						sizeArray[i]=(float)20;
					}
					else if (attribute.equalsIgnoreCase("homemdb"))
					{
						sizeArray[i]=(float)20;
					}
					else if (attribute.equalsIgnoreCase("dn"))
					{
						sizeArray[i]=(float)20;
					}
					else if (attribute.equalsIgnoreCase("primaryGroupID"))
					{
						sizeArray[i]=(float)10;
					}
					else if (attribute.equalsIgnoreCase("sAMAccountName"))
					{
						sizeArray[i]=(float)10;
					}
					else if (attribute.equalsIgnoreCase("member") || attribute.equalsIgnoreCase("memberOf") 
							|| attribute.equalsIgnoreCase("uniqueMember") || attribute.equalsIgnoreCase("memberURL"))
					{
						sizeArray[i]=(float)40;
					}
					else
					{
						sizeArray[i]=(float)10;
					}
					i++;
				}
			}
			if (attributesList.size() > 0)
			{
				// A float array gives relative widths, so the table has exactly one column per
				// entry in attributesList.
				descriptionTable = new PdfPTable(sizeArray);
				descriptionTable.setWidthPercentage((float) 99);
				descriptionTable.setHorizontalAlignment(Element.ALIGN_LEFT);
				Iterator<String> headingIterator = attributesList.iterator();
				while (headingIterator.hasNext())
				{
					String heading = headingIterator.next();
					PdfPCell attributeCell = new PdfPCell(new Phrase(new Chunk(heading,headingBoldFont)));
					attributeCell.setBackgroundColor(backGroundColor);
					// Only the "#" heading is centred; other headings keep the default left
					// alignment.
					if (heading.equals("#"))
					{
						int align = Element.ALIGN_CENTER;
						attributeCell.setHorizontalAlignment(align);
						}
					attributeCell.setBorderColor(borderColorCell);
					descriptionTable.addCell(attributeCell);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	}
