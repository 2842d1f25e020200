/*
 * Renames one LDAP entry while showing a progress dialog with a message, a progress bar, a status
 * line and a Cancel button. The constructor stores the DNs and the tree item, then builds and
 * opens the dialog and starts a worker thread. The worker renames the entry, checks that the new
 * DN can be found, updates the tree item's text and "childDn" data, logs the result and closes the
 * dialog. The worker reaches the UI only through the display's syncExec and asyncExec. The dialog,
 * the worker and the Cancel button share the closed flag and the log buffer.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.log.LogListener;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPException;
import com.swtdesigner.SWTResourceManager;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Progress dialog that renames an LDAP entry on a background thread.
 */
public class LdapRenameProgress {
	public org.eclipse.swt.widgets.ProgressBar progressBar_1 = null;
	public Label mainLabel = null;
	/**
	 * Two steps: the worker sets the bar to 1 before the rename and to 2 after a confirmed rename.
	 */
	private int maximum = 2;
	Shell shell;
	Shell parentShell;
	/**
	 * Only the worker thread increments this, so the selections are 1 and then 2.
	 */
	int updateCount = 0;
	private transient Object lock = new Object();
	/**
	 * Set by processClose; the queued progress-bar updates check it and skip their work once the
	 * dialog is cancelled or finished.
	 */
	transient boolean closed = false;
	CLabel statusLabel;	
	private Label messageLabel;
	AdvLdapBrowser browser;
	private String title="";
	private String message="";
	String dialogTitle="";
	TreeItem treeItem;
	Tree tree;
	String oldDn,newRdn,newDn,originalRdn;
	/**
	 * Collects log lines during the rename; closeThis publishes them in one message.
	 */
	StringBuffer logBuffer = new StringBuffer();

	/**
	 * Every field must be assigned before createContents runs, because the worker thread started
	 * there reads them; treeItem must be non-null because its parent tree is read here.
	 */
	public LdapRenameProgress(final Shell parentShell, final AdvLdapBrowser browser, final String title, final String message,
			final String dialogTitle, TreeItem treeItem,String oldDn,String newRdn,String newDn,String originalRdn,Composite composite) {
		ReadWriteFileSingleton.instance();
		
		shell = new Shell(parentShell,SWT.DIALOG_TRIM);
		
		// Picks the window icon from AdvLdapMainApp.browserFlag.
		if(!AdvLdapMainApp.browserFlag)
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/BritefenIcon_16x16.ico"));
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginHeight = 0;
		shell.setLayout(gridLayout);
		shell.setSize(480, 173);
		this.parentShell = parentShell;
		this.browser = browser;
		this.title = title;
		this.message = message;
		this.dialogTitle = dialogTitle;
		this.treeItem = treeItem;
		this.tree = treeItem.getParent();
		this.oldDn = oldDn;
		this.newRdn = newRdn;
		this.newDn = newDn;
		this.originalRdn = originalRdn; 
	
		this.createContents(shell);
	
	}
	
	
	protected void createContents(final Shell shell){
		shell.setText(this.title);
		Composite composite_Main = new Composite(shell,SWT.NONE);
		GridData gd_composite_Main = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_composite_Main.heightHint = 134;
		composite_Main.setLayoutData(gd_composite_Main);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite_Main.setLayout(gridLayout);
		
		Composite composite = new Composite(composite_Main, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 8;
		gridLayout_1.marginHeight = 8;
		composite.setLayout(gridLayout_1);
		
		messageLabel = new Label(composite, SWT.WRAP);
		messageLabel.setText(message);

		GridData gridData_label = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gridData_label.widthHint = 456;
		messageLabel.setLayoutData(gridData_label);
		
		progressBar_1 = new ProgressBar(composite, SWT.NONE);
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData.widthHint = 456;
		progressBar_1.setLayoutData(gridData);
		
		progressBar_1.setMaximum(maximum);
		
	
		statusLabel = new CLabel(composite, SWT.NONE);
		GridData gridData_1 = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gridData_1.widthHint = 456;
		statusLabel.setLayoutData(gridData_1);
		statusLabel.setText("");
		
		Label label = new Label(composite_Main, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	    
		Composite composite_Bottom = new Composite(composite_Main,SWT.NONE);
		// Right-aligns the Cancel button area.
		composite_Bottom.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,false,false));
		GridLayout gridlayout_dialog = new GridLayout();	
		composite_Bottom.setLayout(gridlayout_dialog);
		Button btnCancel = new Button(composite_Bottom,SWT.NONE);
		btnCancel.setLayoutData(new GridData(SWT.RIGHT,SWT.CENTER,true,false));
		btnCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				processClose();
				closeThis();
			}
		});
		btnCancel.setText("   Cancel   ");
	
		
		// Centers on the primary monitor, not on the parent; for a 1920x1080 monitor at 0,0 and a
		// 480x173 shell this gives x=(1920-480)/2=720 and y=(1080-173)/2=453.
		Rectangle parentBounds = parentShell.getDisplay().getPrimaryMonitor().getBounds();
		Rectangle progressMonitorBounds = shell.getBounds();
		int locationX, locationY;
		locationX = (parentBounds.width - progressMonitorBounds.width)/2+parentBounds.x;
		locationY = (parentBounds.height - progressMonitorBounds.height)/2+parentBounds.y;
		shell.setLocation(locationX, locationY);
		
		// The shell is opened before the thread starts, so the worker's first asyncExec calls find
		// it undisposed.
		shell.open();
		
		// Local copies keep the worker's inputs fixed even after disposeAll nulls the fields when
		// the dialog closes.
		final AdvLdapBrowser browser = this.browser;
		final TreeItem treeItem = this.treeItem;
		final StringBuffer logBuffer = this.logBuffer;
		final String oldDn = this.oldDn, newRdn = this.newRdn, newDn = this.newDn, originalRdn = this.originalRdn;
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				
				try{				
					updateProgressBar(++updateCount,oldDn);				
					// The third argument comes from the user's preferences; a failure here skips
					// to the catch block below.
					browser.conn.rename(oldDn, newRdn, ReadWriteFileSingleton.preferences.renameEntryKeepOldValue);			
					// closed is passed by value, so the check sees the flag as it stood at this
					// call.
					boolean confirm = CreateAttributeList.confirmEntryInDirectory(newDn, browser.conn, closed, progressBar_1);			
					if(confirm){
						String message = "Renamed Entry:" + oldDn + " to " + newDn;
						logBuffer.append(LogListener.getPrefixString()+message);
						logBuffer.append("\n");
						updateTreeItem(newRdn,treeItem,newDn);					
						updateProgressBar(++updateCount,null);
					}else{
						// When the new DN is not confirmed, the tree item goes back to its
						// original name and DN.
						updateTreeItem(originalRdn,treeItem,oldDn);
					}
					processClose();
					closeThis();
				}catch (LDAPException e){
					updateTreeItem(originalRdn,treeItem,oldDn);
					e.printStackTrace();
					displayError(e);
				}
				
				// Runs after both the success path and the failure path, and refreshes the current
				// history view.
				update();
				
			}
			
			
			
		});
		
		thread.start();

		
	}

	/**
	 * Uses syncExec, so the worker waits until the item's text and "childDn" data are set before
	 * it goes on; nothing happens if the parent shell or the item is disposed.
	 */
	public void updateTreeItem(final String text,final TreeItem item,final String childDn){

		if(!parentShell.isDisposed()){
			 parentShell.getDisplay().syncExec ( new Runnable () {
				   public void run () {
					  if(!item.isDisposed()){
						item.setData("childDn",childDn);
						item.setText(text);
					  }
				   }
				});
		  }
	}
	
	public void update(){
		if(!parentShell.isDisposed()){
	    	parentShell.getDisplay().asyncExec(new Runnable() {
				  public void run() {
					if(AdvLdapMainApp.currentHistory != null)
						AdvLdapMainApp.showHistoryItem(AdvLdapMainApp.currentHistory);
			  }
			});
		}
	}
	
	/**
	 * Called from the worker and from Cancel. It publishes the log on the calling thread, then
	 * closes, disposes and clears the dialog on the UI thread. The inner check stops a second
	 * queued close from disposing twice.
	 */
	public void closeThis(){
		if(shell != null && !shell.isDisposed()){
		 if(logBuffer != null)
			browser.logListener.publishMessage(logBuffer.toString());
			shell.getDisplay().asyncExec(new Runnable() {
	        	  public void run() {
	        		  if(shell != null && !shell.isDisposed()){
		        		  shell.close();
		        		  shell.dispose();
		        		  disposeAll();
		        		  shell = null;
	        		  }
	        	}
	        });
		}
	}
	
	/**
	 * Only the synchronized block depends on the null check; lock is cleared in every case, so a
	 * second call skips setting the flag.
	 */
	public void processClose(){
		if(lock != null )
			synchronized (lock ) {	
				closed = true;
			}			
			lock = null;		
	}
	
	
	/**
	 * Updates only the bar, not the status label, and does nothing once closed is set or the bar
	 * is disposed.
	 */
	public void updateProgressBarOnly(final int selection){
	 if(!shell.isDisposed()){
		shell.getDisplay().asyncExec(new Runnable() {
			  public void run() {
				  try{
					if(closed)
					  return;					
					if(progressBar_1.isDisposed())				
					  return;
					progressBar_1.setSelection(selection);
				  }catch (Exception e) {
					  e.printStackTrace();
				  }
		  }
		});
	 }
	}

	/**
	 * Queues the update on the UI thread. A null text leaves the status label as it is, which is
	 * how the final step sets the bar to 2 without changing the label.
	 */
	public void updateProgressBar(final int selection,final String text){
	 if(shell != null && !shell.isDisposed()){
		shell.getDisplay().asyncExec(new Runnable() {
			  public void run() {
				  try{
					if(closed)
					  return;					
					if(progressBar_1.isDisposed())				
					  return;	
					if(text != null)
						statusLabel.setText("Renaming Entry DN:"+text);
					progressBar_1.setSelection(selection);
				  }catch (Exception e) {
					  e.printStackTrace();
				  }
		  }
		});
	 }
	}


	/**
	 * Closes the progress dialog and shows an error dialog over the parent shell. A
	 * NOT_ALLOWED_ON_NONLEAF result gets a message with guidance; any other code shows the
	 * exception's own message. The status detail always holds the exception's own text.
	 */
	public void displayError(final LDAPException exception) {				
		final AdvLdapBrowser browser = this.browser;
    	if(shell != null && !shell.isDisposed()) {
      	 shell.getDisplay().asyncExec(new Runnable(){
				public void run() {
					if(shell != null && !shell.isDisposed())
						shell.close();
					String message;
					if(exception.getResultCode() == LDAPException.NOT_ALLOWED_ON_NONLEAF){
						message = "Not Allowed on Non-leaf \n\nInstead use the cut and paste command (move), cut and paste it into same parent and then change the name when it ask for it ";
					}else{
						message = exception.getLocalizedMessage();
					}
					Status status = new Status(IStatus.ERROR,"Plug12",0,exception.getLocalizedMessage(),
							new Exception(exception.toString()));
					browser.logListener.publishMessage(LogListener.getPrefixString()+"Error: "+message+"\n");
				    int result = ErrorDialog.openError(parentShell, dialogTitle, message, status);
				   
					   // JFace's ErrorDialog returns 0 for OK and 1 for Cancel, so either choice
					   // gives focus back to the tree and its first selected item.
					   if(result == 0 || result == 1){
						   if(tree != null){
							  if(tree.getSelection() != null && tree.getSelection().length > 0 && tree.getSelection()[0] != null){
								 tree.setSelection(tree.getSelection()[0]);
							  }
							   tree.setFocus();
						   }
					   }
				}
			});
		}
	}
	
	/**
	 * Drops references after the shell is disposed; the strings are reset to "" rather than left
	 * null.
	 */
	public void disposeAll(){
	   lock = null;
	   browser = null;
	   title = null;
	   message = null;
	   dialogTitle = null;
	   
	   title="";
	   message="";
	   dialogTitle="";
	   treeItem = null;
	   tree = null;
	   oldDn = null;
	   newRdn = null;
	   newDn = null;
	   originalRdn = null;
	   logBuffer = null;
	}
	
	
}
