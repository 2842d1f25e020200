/*
 * Exports the entries of an LDAP search to an LDIF file while showing a small progress dialog. The
 * constructor builds the dialog, and createContents starts a worker thread. That thread opens the
 * output file, runs search for the configured base DN or for each root DSE entry, writes every
 * entry, and finishes the file in doAfter. The worker and the UI thread share recordCount,
 * statusMessage and the cancelled flag, and the worker queues every widget change through
 * Display.asyncExec or syncExec. Cancel or Close sets cancelled, which stops the paged search
 * loop, and close releases the writer, the stream and the dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.novell.ldap.util.LDIFWriter;
import com.britefen.misc.LdapItem;
import com.britefen.util.ReconnectDialog;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.novell.ldap.util.LDAPWriter;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.swtdesigner.SWTResourceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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

public class LdifExportProgress {
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public Composite parentComposite = null;
	
	public ConnectionDO connectionDO;
	public LDAPConnection connection;
	/**
	 * Starting maximum of the progress bar; for a root DSE export it grows by the number of root
	 * DSE entries before the bar's maximum is reset.
	 */
	int maxProgress = 10;
	Shell shell;
	
	/**
	 * Latest per-entry status text, written by the worker and shown later by a queued UI runnable,
	 * so the label may show a later entry than the one that queued the update.
	 */
	String statusMessage = null;
	/**
	 * Count of entries written so far; the worker increases it, and the UI runnables and doAfter
	 * read it for the final status text.
	 */
	int recordCount = 0;
	ProgressBar progressBar;
	/**
	 * Guards the writes to cancelled; processClose, cancel and close set it to null, so only the
	 * first of those calls enters the synchronized block.
	 */
	private transient Object lock = new Object();
	/**
	 * Set by Cancel or Close; the entry loop, the page loop and the worker's final UI step check
	 * it to stop early, and doAfter is skipped when it is set.
	 */
	transient boolean cancelled = false;
	CLabel statusLabel;
	
	Button openFileButton;
	private FileOutputStream outputStream = null;
	private LDAPWriter ldifWriter = null;
	
	LDAPSearchResults searchResults = null;
	public AdvLdapBrowser advLdapBrowser;
	CLabel messageLabel;
	
	/**
	 * True only when built with a page object; the search base, scope, filter and attributes then
	 * come from pageObject instead of connectionDO.
	 */
	boolean usingPageObject = false;
	Button actionButton;
	PageObject pageObject;
	public Button openFolderButton;
	public String[] additionalControls;
	/**
	 * Paged-results control passed into the search constraints; its cookie carries the position
	 * between pages, and search sets the field to null when it is done.
	 */
	LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	
	/**
	 * Builds the dialog for an export configured by connectionDO and stores the parent progress
	 * bar, label and composite. createContents opens the dialog and starts the export, so the
	 * export is already running when construction returns.
	 */
	public LdifExportProgress(ConnectionDO connectionDO,Shell parentShell, ProgressBar parentProgressBar, 
			Label mainLabel, Composite parentComposite, AdvLdapBrowser advLdapBrowser,String[] additionalControls) {
		shell = new Shell(parentShell,SWT.NONE | SWT.RESIZE | SWT.MODELESS |SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.advLdapBrowser = advLdapBrowser;
		if(!AdvLdapMainApp.browserFlag){
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		}
		else{
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
		}	
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		shell.setLayout(gridLayout);
		shell.setSize(505, 192);
		this.additionalControls = additionalControls;
		this.parentProgressBar = parentProgressBar;
		this.mainLabel = mainLabel;
		this.parentComposite = parentComposite;
		this.connectionDO = connectionDO;
		connectionDO.isAllUserAttributes();
		
		createContents(shell);
	}
	
	/**
	 * Builds the dialog for an export whose search settings come from a page object; the argument
	 * must be a PageObject, or the cast throws ClassCastException before any contents are created.
	 */
	public LdifExportProgress(Object pageObject,ConnectionDO connectionDO,Shell parentShell,AdvLdapBrowser advLdapBrowser, String[] additionalControls) {
		shell = new Shell(parentShell,SWT.NONE | SWT.RESIZE | SWT.MODELESS |SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		this.advLdapBrowser = advLdapBrowser;
		if(!AdvLdapMainApp.browserFlag){
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		}
		else{
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
		}	
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		shell.setLayout(gridLayout);
		shell.setSize(495, 185);
		this.additionalControls = additionalControls;
		this.connectionDO = connectionDO;
		this.pageObject = (PageObject)pageObject;
		usingPageObject = true;
		connectionDO.isAllUserAttributes();
		createContents(shell);
	}
	

	/**
	 * Builds the widgets and starts the worker thread. Only the worker touches LDAP and the file,
	 * and it hands every widget change to the display thread.
	 */
	protected void createContents(Shell shell) {
		shell.setText("Ldif Export");
		
		Runnable runnable = new Runnable(){
			public void run(){
				beforeOperations();
				// A file that could not be opened has been reported and the dialog closed.
				if(shell.isDisposed()){
					return;
				}
				
				shell.getDisplay().asyncExec(new Runnable(){
					public void run(){						
						// This check reads connectionDO even in page-object mode. For a root DSE
						// base the bar gets room per root DSE entry: with 3 entries, maxProgress
						// becomes 13 and the maximum is set to 16.
						if(connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE")||
								connectionDO.getBaseDn().equals("")){
							maxProgress = maxProgress + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
							if(!progressBar.isDisposed())
								progressBar.setMaximum(maxProgress+AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length);
						}
						
						try{
							if(progressBar.isDisposed()){
								return;
							}
							// Shows early progress of 2 before any entry is read.
							progressBar.setSelection(2);
						}catch(Exception e){
							e.printStackTrace();
						}
					}});
				
				try{

					// The shared connection is read when the export starts, not when the dialog is
					// built.
					connection = AdvLdapMainApp.getCurrentConnection();
					// A null, empty or RootDSE base is replaced by one search per root DSE entry
					// of the current browser; all of them write to the same file and add to one
					// recordCount.
					if(!usingPageObject && (connectionDO.getBaseDn() == null || connectionDO.getBaseDn().equals("RootDSE")||
							connectionDO.getBaseDn().equals(""))){
						Object rootDses[] = AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList;	
						for(int i=0;i<rootDses.length;i++){
							LdapItem rootItem = (LdapItem)rootDses[i];
							search(rootItem.getDn());
						}					
					}else if(usingPageObject && (pageObject.getSearchBase() == null || pageObject.getSearchBase().equals("RootDSE")||
							pageObject.getSearchBase().equals(""))){
						Object rootDses[] = AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList;	
						for(int i=0;i<rootDses.length;i++){
							LdapItem rootItem = (LdapItem)rootDses[i];
							search(rootItem.getDn());
						}				
					}else if(! usingPageObject ){
						search(connectionDO.getBaseDn());									
					}else{
						search(pageObject.getSearchBase());
					}
				}catch(Exception e){
					// Any failure, including a non-ignored LDAPException that search rethrows, is
					// shown in an error dialog that also closes this one; the steps below still
					// run.
					displayError(e,"Error Occured");
				}
				
				Display.getDefault().asyncExec(new Runnable(){
					public void run(){
						// Cancel leaves the dialog open, so it is closed here once the search has
						// stopped. Because doAfter is skipped when cancelled, close is what
						// finishes the writer and closes the stream.
						if(cancelled){
							processClose();
							close();
						}
						
						try{
							// cancelled must be tested first: after close the widget fields are
							// null, and the short-circuit keeps progressBar from being
							// dereferenced.
							if(cancelled || progressBar.isDisposed()){
								return;
							}
							
							// Close and the open buttons are enabled by doAfter, once the file is written.
							messageLabel.setText("File Created");
							statusLabel.setText("Done... No of records exported : "+recordCount);
							openFileButton.setText("   Open File   ");
							progressBar.setSelection(progressBar.getSelection());
							
						}catch(Exception e){
							e.printStackTrace();
						}
					}});
				// Only an uncancelled export gets its LDIF finished and its Close and open buttons
				// enabled.
				if(!cancelled){
					doAfter();
				}
				
				// Resets the paged control and the browser's connection constraints whatever the
				// outcome, so later browser searches do not reuse this export's cookie.
				searchResults=null;
				if (pagedResultsControl != null) pagedResultsControl.setCookie(null);
				pagedResultsControl=null;
				advLdapBrowser.setConnectionConstraint();
				
				
			}};
		// The export runs off the UI thread; it is started once the widgets below exist.
		Thread loadThread = new Thread(runnable);
			
		Composite composite = new Composite(shell,SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite.setLayout(gridLayout);
		
		Composite composite_1 = new Composite(composite,SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth=8;
		gridLayout_1.marginHeight=8;
		composite_1.setLayout(gridLayout_1);
		
		messageLabel = new CLabel(composite_1,SWT.NONE);
		GridData gridData = new GridData(SWT.BEGINNING,SWT.CENTER,false,true);
		gridData.widthHint = 456;
		messageLabel.setLayoutData(gridData);
		messageLabel.setText("Exporting, Please wait ..................");
		
		progressBar = new ProgressBar(composite_1, SWT.NONE);
		gridData = new GridData(SWT.FILL,SWT.CENTER,true,false);
		gridData.widthHint = 456;
		progressBar.setLayoutData(gridData);
		// Initial maximum; the worker may raise it for a root DSE export.
		progressBar.setMaximum(maxProgress);
		
		statusLabel = new CLabel(composite_1,SWT.NONE);
		gridData = new GridData(SWT.FILL,SWT.CENTER,true,true);
		gridData.widthHint = 456;
		statusLabel.setLayoutData(gridData);
		
		Label label = new Label(composite,SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));
		
		Composite composite_2 = new Composite(composite,SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true,false));

		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.numColumns = 3;
		composite_2.setLayout(gridLayout_2);
		
		openFolderButton = new Button(composite_2, SWT.NONE);
		openFolderButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				Display.getDefault().asyncExec(new Runnable(){
					public void run(){
						try{
							// The folder is the parent of the export file path; a path with no
							// directory part gives a null parent, which is passed on as it is.
							File dirFile = new File(connectionDO.getExportFileName());
						    String dirStr = dirFile.getParent();
							Program.launch(dirStr);
							processClose();
							close();
						}catch(Exception e){
							e.printStackTrace();
							displayError(e,"Folder Open Error");
						}
						
					}
				});			
			}
		});
		GridData gridData1 = new GridData(SWT.END,SWT.CENTER,true,false);
		openFolderButton.setLayoutData(gridData1);
		openFolderButton.setText("Open Folder");
		
		openFileButton = new Button(composite_2,SWT.NONE);
		openFileButton.setLayoutData(new GridData(SWT.END,SWT.CENTER,false,false));
		openFileButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// Acts only while the button shows the open-file text; the button also stays
				// disabled until doAfter enables it.
				if(openFileButton.getText().endsWith("   Open File   ")){
					Display.getDefault().asyncExec(new Runnable(){
						public void run(){
							try{
								Program.launch(connectionDO.getExportFileName());
								processClose();
								close();
							}catch(Exception e){
								e.printStackTrace();
								displayError(e,"Folder Open Error");
							}
							
						}
					});
				}
			}
		});
		openFileButton.setText("   Open File   ");
		// Both open buttons stay disabled until doAfter has written the file.
		openFileButton.setEnabled(false);
		openFolderButton.setEnabled(false);
		actionButton = new Button(composite_2,SWT.NONE);
		actionButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// The same button cancels while the export runs and closes the dialog once doAfter
				// has renamed it Close.
				if(actionButton.getText().equals("Close")){
					processClose();
					close();	
				}else{
					cancel();
				}
			}
		});
		actionButton.setText("   Cancel   ");
		Display disp = Display.getCurrent();
		Monitor primary = disp.getPrimaryMonitor();
	    Rectangle bounds = primary.getBounds();
		Rectangle shellBounds = shell.getBounds();
		// Centres the dialog on the primary monitor: a 1920 by 1080 monitor at the origin and a
		// 505 by 192 shell give x 707 and y 444.
		int x = bounds.x + (bounds.width - shellBounds.width) / 2;
		int y = bounds.y + (bounds.height - shellBounds.height) / 2;		
		shell.setLocation(x, y);
		shell.open();
		loadThread.start(); // started once the widgets its search loop reads exist
	}
	
	/**
	 * Writes every entry under baseDn to the LDIF writer, one page at a time. Each pass searches
	 * with constraints the browser builds from the entry limit, the extra controls and the paged
	 * control. It then reads the paged-results cookie from the response to decide whether to
	 * request another page. The writer must already have been opened by beforeOperations.
	 */
	public void search(String baseDn) throws LDAPException {
		
		pagedResultsControl = AdvLdapMainApp.getPrc();		
		// Get the number of search results that can be returned.
		int nres=0;
        try {
			// A missing or non-numeric entry limit leaves nres at 0.
			nres= Integer.parseInt(connectionDO.getEntryCountLimit());
		} catch (Exception e1) {}
		do {
			try {

				if (!usingPageObject) {

					searchResults = connection.search(baseDn, connectionDO
							.getSearchScope(), connectionDO.getFilter(),
							connectionDO.getSearchAttributes(), false, 
							advLdapBrowser.setConnectionConstraint(nres ,additionalControls,pagedResultsControl));

				} else {
					searchResults = connection
							.search(baseDn, pageObject.getSearchScope(), 
									pageObject.getFilter(), pageObject.getSearchAttribs(), false, 
									advLdapBrowser.setConnectionConstraint(nres,additionalControls,pagedResultsControl));
				}
				
				// Stops mid-page when the dialog is disposed or cancelled; an entry that fails to
				// be read or written is skipped without being counted.
				while(searchResults.hasMore()&& !progressBar.isDisposed() && !cancelled){
					try{
				
						LDAPEntry nextEntry = searchResults.next();
						ldifWriter.writeEntry(nextEntry);
						recordCount++;
						statusMessage = "Processing Entry #"+recordCount+" : "+nextEntry.getDN();
						// Posts the status only for entries 1, 301, 601 and so on, which keeps the
						// display queue short.
						if(recordCount%300 == 1){
							shell.getDisplay().asyncExec(new Runnable(){
								public void run(){									
									try{
										if(progressBar.isDisposed()){
											return;
										}										
										statusLabel.setText(statusMessage);
									}catch(Exception e){
										e.printStackTrace();
									}
								}
							});
							
						}	
					}catch(Exception ex){}
				}				
			} catch (LDAPException e) {
				// size limit, missing entry and unavailable critical extension are only logged
				int rc = e.getResultCode();
				if (rc == LDAPException.SIZE_LIMIT_EXCEEDED
						|| rc == LDAPException.NO_SUCH_OBJECT
						|| rc == LDAPException.UNAVAILABLE_CRITICAL_EXTENSION) {
					e.printStackTrace();
				} else {
					
					// Any other error ends the export; the paging state and the connection
					// constraints are reset before rethrowing, as at the normal end.
					if (pagedResultsControl != null)
						pagedResultsControl.setCookie(null);
					
					advLdapBrowser.setConnectionConstraint();
					pagedResultsControl = null;
					throw e;
				}
			}
			
			// The cookie is cleared before the response is read, so a response without a
			// paged-results control ends the loop after this page.
			if (pagedResultsControl!=null) pagedResultsControl.setCookie(null);

			LDAPControl[] res = searchResults.getResponseControls();
			if (res!=null) for (int i = 0; i < res.length; i++) {
				if (res[i] instanceof LDAPPagedResultsResponse) {
					LDAPPagedResultsResponse prr = (LDAPPagedResultsResponse) res[i];
					// The server's cookie is stored for the next pass, and the loop repeats while
					// it is not null.
					pagedResultsControl.setCookie(prr.getCookie());
				}
			}

		} while (pagedResultsControl != null &&  pagedResultsControl
				.getCookie() != null  && !progressBar.isDisposed()  && !cancelled);
	
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
		
		advLdapBrowser.setConnectionConstraint();
		pagedResultsControl = null;
	}
	
	/**
	 * Opens the export file, replacing any existing content, and wraps it in an LDIF writer. On
	 * failure the error dialog closes this dialog, and the worker checks for that before it
	 * searches.
	 */
	public void beforeOperations(){
		try{
			outputStream = new FileOutputStream(connectionDO.getExportFileName());
			ldifWriter = new LDIFWriter(outputStream);
		}catch(FileNotFoundException fnfe){
			displayError(fnfe,"Error Occured");
		}catch(Exception e){
			displayError(e,"Error Occured");
		}
	}
	
	/**
	 * Finishes the LDIF output and closes the file, then shows the final count and enables the
	 * open and Close buttons. It runs on the worker thread, so the widget changes are queued with
	 * asyncExec. If finish or close throws, the finally block closes the stream and drops both
	 * references.
	 */
	public void doAfter(){
		try{
			ldifWriter.finish();
			outputStream.close();
			ldifWriter = null;
			outputStream = null;
		}catch(Exception e){
			displayError(e,"Error Occured");
		}finally{
			try{
				if(ldifWriter!=null){
					ldifWriter = null;
				}
			}catch(Exception e){}
			
			try{
				if(outputStream!= null){
					outputStream.close();
				}
				outputStream = null;
			}catch(Exception e){}
		}
		
		Display.getDefault().asyncExec(new Runnable(){
			public void run(){
				// The dialog may already be closed, for example after an error dialog, and then
				// nothing is updated.
				if(statusLabel == null || statusLabel.isDisposed()){
					return;
				}
				statusLabel.setText("Done... No of records exported : "+recordCount);
				openFileButton.setEnabled(true);
				openFolderButton.setEnabled(true);
				actionButton.setText("Close");
				progressBar.setSelection(progressBar.getMaximum());
			}
		});
	}
	
	/**
	 * Starts a search on the application's current connection with the given constraints and
	 * returns its result queue; it returns null until the worker has set connection.
	 */
	public LDAPSearchQueue getResultsSQL(String dn,int scope, String filter, String[] atts,
			LDAPSearchConstraints cons,boolean typesOnly) throws LDAPException {
		if (connection != null) {
			return AdvLdapMainApp.getCurrentConnection().search(dn,scope, filter, atts, typesOnly, null,cons);
		} else
			return null;

	}
	
	/**
	 * Works like getResultsSQL, but takes its search constraints from connectionDO.
	 */
	public LDAPSearchQueue getResults(String dn,int scope, String filter, String[] atts, boolean  typesOnly) throws LDAPException {
		if (connection != null) {
			return AdvLdapMainApp.getCurrentConnection().search(dn,scope, filter, atts, typesOnly, null, 
					AdvLdapConnection.getSearchConstraints(connectionDO));
		} else
			return null;

	}
	
	/**
	 * Reports an error and closes this dialog. syncExec blocks the calling thread until the UI has
	 * handled the error, so the worker waits while the modal error dialog is shown. A connection
	 * error opens the reconnect dialog instead of an error message.
	 */
	public void displayError(Exception e,final String msgKey){
		e.printStackTrace();
		final Exception exception = e;
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				if (exception instanceof LDAPException
						&& ((LDAPException) exception).getResultCode() == LDAPException.CONNECT_ERROR) {
					// to reconnect
					ReconnectDialog reconnectDialog = new ReconnectDialog(Display
							.getCurrent().getActiveShell());
					shell.close();
					reconnectDialog.open();
				}else{
					Status errorStatus = new Status(	IStatus.ERROR, "Plug12", 0, exception
							.getLocalizedMessage(), new Exception(exception.toString()));
					ErrorDialog.openError(
							Display.getCurrent().getActiveShell(),
							msgKey,
							exception.getLocalizedMessage(), 
							errorStatus);
					
					shell.close();
				}
			}
		});	
	}
	
	/**
	 * Marks the export as cancelled so the worker's loops stop; after the first call the lock is
	 * gone and later calls do nothing.
	 */
	public void processClose(){
		if(lock != null){
			synchronized(lock){
				cancelled = true;
			}	
			lock = null;
		}

	}
	
	/**
	 * Requests a stop without closing the dialog; the worker sees cancelled, leaves its loops and
	 * closes the dialog from its final UI step.
	 */
	public void cancel(){
		if(lock != null){
			synchronized(lock){
				cancelled = true;
			}	
			lock = null;
		}
		messageLabel.setText("Canceling Operation, please wait .....");
		statusLabel.setText("");
	}
	
	
	/**
	 * Finishes the writer and closes the stream if they are still open, then disposes the dialog
	 * and drops widget references. It must run on the UI thread. Each release step swallows its
	 * own error, so one failure does not keep the dialog open, and the finally block tries the
	 * same release again.
	 */
	public void close(){
		try{
			try{
				if(ldifWriter!=null){
					ldifWriter.finish();
				}
			}catch(Exception e){}
			
			try{
				if(outputStream != null){
					outputStream.close();
				}
				outputStream = null;
			}catch(Exception e){}
			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try{
				if(ldifWriter!=null){
					ldifWriter.finish();
				}
			}catch(Exception e){}
			
			try{
				if(outputStream != null){
					outputStream.close();
				}
				outputStream = null;
			}catch(Exception e){}
		}
		progressBar.dispose();
		lock = null;
		shell.close();
		shell.dispose();
		disposeAll();
		shell=null;
	}
	
	/**
	 * Drops references to widgets and output objects; afterwards the widget fields are null, so
	 * any UI runnable that uses them must check cancelled first.
	 */
	public void disposeAll(){
		parentProgressBar = null;
		 mainLabel = null;
		 statusMessage = null;
		 progressBar = null;
		 lock = null;
		 statusLabel = null;
		 lock = null;
		 openFileButton = null;
		 outputStream = null;
		 ldifWriter = null;
		 messageLabel = null;
		 actionButton = null;
	}
}
