/*
 * Shows a small SWT progress dialog while one LDAP entry and its subtree are deleted on a
 * background thread. The constructor builds the shell and picks the connection named by
 * AdvLdapMainApp.copyFromConnectionName, then createContents lays out the widgets, opens the shell
 * and starts the worker. The worker runs DeleteContainerThread in its own thread, checks whether
 * the entry is gone and, if so, asks the current browser to update its view. The public update
 * methods run widget changes on the UI thread and skip them once workerCancelled is set or the bar
 * is disposed. Both Cancel and normal completion call processClose and then closeThis, which flush
 * the log, dispose the shell and clear fields through disposeAll.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.log.LogListener;
import com.britefen.novell.DeleteContainerThread;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.ItemComparator;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Vector;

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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

public class ReportDeleteEntryProgress extends SuperProgressBar{
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	/**
	 * Placeholder maximum for the bar until initializeProgressBar supplies a real one.
	 */
	private int initialMaximum = 2;

	Shell progressShell;
	Shell parentShell;
	public ProgressBar progressBar_1;
	/**
	 * Guards the one write to workerCancelled; processClose sets it to null afterwards, so later
	 * cancel calls do nothing.
	 */
	private transient Object cancelLock = new Object();
	/**
	 * Read by the worker loop, entryExists and every UI callback, so setting it stops further
	 * deletes and widget updates.
	 */
	public transient boolean workerCancelled = false;
	CLabel progressBarLabel;
	private Label messageLabel;
	AdvLdapBrowser browser;

	// make sure the shared file singleton is initialized
	{
		ReadWriteFileSingleton.instance();
	}

	/**
	 * Checked by the worker after each delete: when it leaves remainder 1 modulo 25, it is bumped
	 * and the bar and log are flushed (26 becomes 27 and the bar shows 27).
	 */
	int entryCount =0;

	private String title ="";
	private String message ="";
	String dialogTitle ="";

	ReportDeleteEntryProgress self;

	LDAPConnection connection;

	String dns[];

	/**
	 * Static, so the count is shared by every dialog instance and keeps growing across dialogs.
	 */
	private static int readingCount =0;

	boolean completed = false;

	// the comparator instance is created but not kept
	{
		new ItemComparator();
	}

	/**
	 * Replaced with a fresh list before each DN and filled by deleteChildItems on the UI thread.
	 */
	ArrayList processedDns = new ArrayList();
	
	public TreeItem workingItem;
	public Object syncObject = new Object();

	public ArrayList toDeleteTreeItemList = new ArrayList();

	public Vector entryVector = new Vector();

	/**
	 * Collects log text that is published in batches; closeThis and disposeAll set it to null, so
	 * getBuff returns null after the dialog closes.
	 */
	StringBuffer logBuffer = new StringBuffer();
	
	public ReportDeleteEntryProgress(Shell parent, AdvLdapBrowser browser, String title, String message , String dialogTitle, String dn) {
		
		progressShell = new Shell(parent, SWT.DIALOG_TRIM);
		if(!AdvLdapMainApp.browserFlag)
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else 
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		progressShell.setLayout(gridLayout);
		// This call replaces the zero-spacing layout set just above, so the shell ends up with
		// default GridLayout margins.
		progressShell.setLayout(new GridLayout());
		progressShell.setSize(480, 173);
		this.parentShell = parent;
		this.browser = browser;
		this.title = title;
		this.message = message;
		this.dialogTitle = dialogTitle;

		this.self = this;
		// A single-element array, so the worker loop runs exactly once.
		this.dns = new String[]{dn};
		
		// The connection comes from global state, not from the dn argument.
		this.connection = AdvLdapMainApp.getConnectionByConnectionName(AdvLdapMainApp.copyFromConnectionName);
		createContents(progressShell);
		
	}
	protected void createContents(Shell parentShell) {
		parentShell.setText(title);
		Composite composite = new Composite(parentShell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite.setLayout(gridLayout);
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 8;
		gridLayout_1.marginHeight = 8;
		composite_1.setLayout(gridLayout_1);
		messageLabel = new Label(composite_1, SWT.WRAP);
		messageLabel.setText(message);
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gridData.widthHint = 456;
		messageLabel.setLayoutData(gridData);
		progressBar_1 = new ProgressBar(composite_1, SWT.NONE);
		GridData gridData2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData2.widthHint = 456;
		progressBar_1.setLayoutData(gridData2);
		progressBar_1.setMaximum(initialMaximum);
		progressBarLabel = new CLabel(composite_1, SWT.NONE);
		GridData gridData3 = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gridData3.widthHint = 456;
		progressBarLabel.setLayoutData(gridData3);
		progressBarLabel.setText(""); 
		Label label = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		composite_2.setLayout(new GridLayout());
		Button btnOk = new Button(composite_2,SWT.NONE);
		btnOk.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		btnOk.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				processClose();
				closeThis();
			}
		});
		btnOk.setText("   Cancel   ");
		// Centres the shell on the primary monitor: for a 1920x1080 monitor at 0,0 and a 480x173
		// shell, x = (1920-480)/2 = 720 and y = (1080-173)/2 = 453 by integer division.
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = progressShell.getBounds();
		
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		
		progressShell.setLocation(x, y);
 		// The shell is opened before the worker starts, so the worker's syncExec callbacks find a
 		// live, undisposed shell.
 		progressShell.open();
	
		
 		Thread worker = new Thread(new Runnable() {
 			
 			
			public void run() {
					
						for (int k=0; k<dns.length; k++) {
							
							// After a cancel, the remaining DNs are skipped with continue rather
							// than break, so the loop still reaches the close calls below.
							if (workerCancelled || progressBar_1.isDisposed()) continue;
							processedDns = null;
							processedDns = new ArrayList();
							AdvLdapConnection.setMaxSearchConstraints(connection);
				            
				            // Blocks the worker until the deletion and the follow-up view update
				            // have finished.
				            delete(connection, dns[k], progressBar_1, self, k);
				            if (entryCount % 25 == 1) {
				            	self.updateProgressBarOnly(++entryCount);
								browser.logListener.publishMessage(logBuffer.toString());
								logBuffer = new StringBuffer();
				            }
				        }

						// Closing after the loop also sets workerCancelled, so any late UI
						// callbacks become no-ops.
						processClose();
						closeThis();

			    
			}
			
			
  		});
  		worker.start();

	}
	
	
	/**
	 * Checks for the entry with a base-scope search. It returns false only when the search finds
	 * nothing or fails with NO_SUCH_OBJECT. Any other LDAP error counts as found, and so does a
	 * cancelled or disposed dialog, which stops delete from touching the view.
	 */
	private boolean entryExists(String dn, LDAPConnection ldc) {
	
	      //See if the search's base already exists...
	      String attributes[] = new String[0];
	      boolean found = false;
	      try {
	    	  if (!workerCancelled && !progressBar_1.isDisposed()) {
			      LDAPSearchResults  results = ldc.search (dn,LDAPConnection.SCOPE_BASE, "(objectclass=*)",    attributes, false, AdvLdapConnection.setMaxSearchConstraints(ldc));             
			      LDAPEntry entry = results.next();
			      if (entry != null) {
			    	  found=true;
			      }
	    	  }
	    	  else {
	    		  found = true;
	    	  }
	 
	       } catch(LDAPException ldape){
	          if ( ldape.getResultCode() == LDAPException.NO_SUCH_OBJECT)//Does not exist
	          {
	          	found=false;
	              }else {
	            	  found=true;
	              }
		
	      }
	      return found;
	      
	   }
	
	/**
	 * DeleteContainerThread.run() is called directly, so the deletion runs on this worker thread.
	 * Only when entryExists reports the DN gone is deleteEntryForReporting called, through
	 * syncExec, so the worker waits for the view update.
	 */
	public void delete(LDAPConnection connection, String dn, ProgressBar progressBar, ReportDeleteEntryProgress progressMonitorForDeletingEntry, int count) {

		DeleteContainerThread deleteContainer = new DeleteContainerThread(connection, dn, progressMonitorForDeletingEntry, browser);
		deleteContainer.run();
		if (!entryExists(dn, connection)) {

			progressShell.getDisplay().syncExec(new Runnable() {
				
				public void run() {
					try {
						

						if (!workerCancelled && !progressBar_1.isDisposed()) {
							
							AdvLdapMainApp.currentAdvLdapBrowser.deleteEntryForReporting();
						
							
						}
					}catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
		
		}
	    
	}
	
	

	
	/**
	 * Returns at once if the shell is gone. Otherwise it sets the new maximum and resets the
	 * selection to 0, waiting through syncExec until the UI thread has applied both.
	 */
	public void initializeProgressBar(final int maximum) {
		if (progressShell == null || progressShell.isDisposed()) return;
		progressShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				
				try {
					if (!workerCancelled && !progressBar_1.isDisposed()) {
						
						progressBar_1.setMaximum(maximum);
						progressBar_1.setSelection(0);
						
						
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
	/**
	 * Only changes the status label text; the bar value is left as it is.
	 */
	public void fetchingUpdateProgressBar() {
		if (progressShell == null || progressShell.isDisposed()) return;
	
		progressShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				
				try {
					if (!workerCancelled && !progressBar_1.isDisposed()) {
						progressBarLabel.setText("Reading entry(ies), please wait....");
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	
	
	public void updateProgressBarOnly(final int value) {
		if (progressShell != null && !progressShell.isDisposed()) {

			progressShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					
					try {
						if (!workerCancelled && !progressBar_1.isDisposed()) {
							
							progressBar_1.setSelection(value);
							
						}
					}catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	

	
	/**
	 * Despite its name, this sets only the label text, for example "Deleting Entry #: 3 DN:"
	 * followed by the DN. A null dn leaves the label unchanged.
	 */
	public void updateProgressBar(final int value, final String dn) {
		if (progressShell != null && !progressShell.isDisposed()) {
			progressShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					
					try {
						if (!workerCancelled && !progressBar_1.isDisposed()) {
							if (dn == null) return;
							
							progressBarLabel.setText("Deleting Entry #: "+value+" DN:"+dn);
						}
					}catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
			
		}
	}
	
	/**
	 * Runs later through asyncExec, so the caller does not wait. The dialog is closed first, then
	 * the error is logged and shown. ENTRY_ALREADY_EXISTS gets a generic message, while the dialog
	 * detail always carries the exception's own localized message.
	 */
	public void displayError(final LDAPException e) {
		if (progressShell != null && !progressShell.isDisposed()) {
			progressShell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (progressShell != null && !progressShell.isDisposed()) {
						progressShell.close();
					}
					String errormessage = "";
					if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS) {
						errormessage = "Error Occured, while deleting entry(ies)";

					}
					else {
						errormessage = e.getLocalizedMessage();
					}
					IStatus status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, e.getLocalizedMessage(), new Exception(e.toString()));
					browser.logListener.publishMessage(LogListener.getPrefixString()+"Error: "+errormessage+"\n");
					ErrorDialog.openError(parentShell, dialogTitle, errormessage, status);
				}
			});
		}
	}
	/**
	 * Records the DN in processedDns even when it is null; the label is updated only for a
	 * non-null DN while the label widget still exists.
	 */
	public void deleteChildItems(final String dn, final int numOfEntries) {
		
			if (progressShell != null && !progressShell.isDisposed()) {
				progressShell.getDisplay().syncExec(new Runnable() {
					public void run() {
						processedDns.add(dn);
						if (dn != null && progressBarLabel != null && !progressBarLabel.isDisposed())
							progressBarLabel.setText("Deleting Entry #: "+numOfEntries+" DN:"+dn);
						
					}
				});
			}
			

	}
		
	/**
	 * The buffer is published and set to null on the calling thread right away. The shell is
	 * closed, disposed and its fields cleared later on the UI thread, with the disposal check
	 * repeated there in case another close call got there first.
	 */
	public void closeThis() {
		if (logBuffer !=null) {
			browser.logListener.publishMessage(logBuffer.toString());
		}
		logBuffer = null;
		if (progressShell != null && !progressShell.isDisposed()) {
			progressShell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (progressShell != null && !progressShell.isDisposed()) {
						progressShell.close();
						progressShell.dispose();
						disposeAll();
						progressShell = null;
					}
				}
			});

		}
	}
		
	/**
	 * Can be called more than once: the first call sets the flag and drops the lock, and later
	 * calls find cancelLock null and return.
	 */
	public void processClose() {
		// Set boolean for main loop to see
		if (cancelLock != null) {
			synchronized (cancelLock) {
				workerCancelled = true;
			}
			cancelLock = null;
		}
	}
	/**
	 * Has the same effect as pressing Cancel.
	 */
	public void setWorkerCancelled() {
		processClose();
		closeThis();
	}

	public boolean getWorkerCancelled() {
		return workerCancelled;
	}

	
	public ProgressBar getProgressBar() {
		return progressBar_1;
	}
	
	public CLabel getProgressBarLabel() {
		return progressBarLabel;
	}
	
	public void setProgressBarLabel(final String text) {
		if (progressShell != null && !progressShell.isDisposed()) {
			progressShell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (progressBarLabel != null && !progressBarLabel.isDisposed())
						progressBarLabel.setText(text);
				}
			});
		}
		
	}
	/**
	 * Pre-increments, so the first call across all instances returns 1.
	 */
	public int getReadingCount() {
		return ++readingCount;
	}
	
	public StringBuffer getBuff() {
		return logBuffer;
	}
	
	public void setBuff(StringBuffer buff) {
		logBuffer = buff;
	}

	/**
	 * Needs logBuffer to be non-null, so it must be called before closeThis or disposeAll. It
	 * publishes the batch and starts an empty buffer.
	 */
	public void publishBuffer() {
		browser.logListener.publishMessage(logBuffer.toString());
		logBuffer = null;
		logBuffer = new StringBuffer();
	}

	/**
	 * Called by closeThis after the shell is disposed. It drops widget, connection and buffer
	 * references so they can be collected; processedDns, dns and self are not cleared.
	 */
	public void disposeAll() {

		parentProgressBar = null;
		mainLabel = null;
		messageLabel = null;
		progressBar_1 = null;
		cancelLock = null;
		progressBarLabel = null;
		browser = null;
		title = null;
		message = null;
		dialogTitle = null;
		connection = null;
		workingItem = null;
		syncObject = null;
		entryVector = null;
		logBuffer = null;
		
	}
	
}
