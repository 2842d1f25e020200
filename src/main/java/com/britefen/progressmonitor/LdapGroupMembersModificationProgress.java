/*
 * Shows a small progress dialog while one user is added to or removed from one LDAP group, and
 * does the directory write on a background thread. The constructor stores its arguments and builds
 * the dialog. Building it opens the shell and starts a worker that marks step one, writes the
 * membership, marks step two, refreshes other views and closes the dialog. Every widget change
 * from the worker is queued with asyncExec on the display thread, and a closed flag set by
 * processClose makes later progress updates do nothing. On success the group tab's member table
 * gains or loses the member row; on failure an error dialog replaces the progress dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.groups.GroupMemberShipTabItem;
import com.britefen.groups.util.MembersDO;
import com.britefen.log.LogListener;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;

public class LdapGroupMembersModificationProgress{
        
    public ProgressBar parentProgressBar = null;
    public Label mainLabel = null;
    
    /**
     * Two steps, set as the bar's maximum in createContents: the worker selects 1 before the write
     * and 2 after it, so a successful write leaves the bar full.
     */
    private int progressMax = 2;
    
    Shell shell;
    Shell parentShell;
    
    /**
     * Incremented only by the worker thread, once before and once after commitChanges.
     */
    int completedSteps = 0;
    
    ProgressBar progressBar;
    /**
     * Guards the write of closed; processClose sets the flag and then drops the lock, so only its
     * first call has any effect.
     */
    private transient Object lock = new Object();
    /**
     * Read by the queued progress updates on the display thread; once true they return without
     * touching the bar.
     */
    transient boolean closed=false;
    CLabel statusLabel;

	private Label messageLabel;
    AdvLdapBrowser browser;
	
	/**
	 * Counts progress updates that carry a DN, for the status text; the worker here passes null
	 * both times, so it stays 0.
	 */
	int createdCount = 0;
	private String title = "";
	private String message = "";
	String dialogTitle = "";
    public ArrayList userModList;
    public ArrayList groupModList;
    TableViewer tableViewer;
    String entryDn;
    String groupDn;
    
    /**
     * An LDAPModification operation code, ADD or DELETE in the branches below; it drives both the
     * directory write and how the member table changes afterwards.
     */
    int modType = 0;
    GroupMemberShipTabItem tabItem;
    MembersDO member;
	Composite composite;
	Link link;
	
	public LdapGroupMembersModificationProgress(final Shell parentShell, int modType, final String groupDn, final String entryDn, AdvLdapBrowser browser, String title, String message, String dialogTitle, GroupMemberShipTabItem tabItem, MembersDO member, Link link, Composite composite){
		
		ReadWriteFileSingleton.instance();
		
		shell = new Shell(parentShell,SWT.DIALOG_TRIM);
		if(!AdvLdapMainApp.browserFlag){
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		} else {
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
		}
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		shell.setLayout(gridLayout);
		shell.setSize(480, 173);
		
		// Fields are assigned before createContents because that method opens the shell and starts
		// the worker thread, which reads browser, the DNs, modType, tabItem and member.
		this.parentShell = parentShell;
		this.browser = browser;
		this.title = title;
		this.message = message;
		this.dialogTitle = dialogTitle;
        this.entryDn = entryDn;
        this.groupDn = groupDn;
        this.modType = modType;
        this.tabItem = tabItem;
        this.member = member;
        this.composite = composite;
		createContents(shell);
		
	}

	
    
    /**
     * Runs on the worker thread; any LDAPException propagates to the worker, which shows it in an
     * error dialog.
     */
    public void commitChanges() throws LDAPException {
        AddUserToGroup(browser.conn, entryDn, groupDn);
    }
	
	/**
	 * Outside Active Directory and ADAM, the user entry gets groupMembership and securityEquals
	 * naming the group, and the group gets uniqueMember and equivalentToMe naming the user; under
	 * those two only member is written on the group. The user entry is written first, then the
	 * group, and the table update is queued only after both succeed.
	 */
	public void AddUserToGroup(LDAPConnection ld, String userDN,
			String groupDN) throws LDAPException {
		LDAPAttribute newAttr;
		LDAPModification[] groupModArray = null;
		LDAPModification[] userModArray = null;

		// Count how many user-side and group-side attributes the schema defines; each count is 0,
		// 1 or 2 and sizes the arrays below.
		int lenGrp = 0;
		int lenUsr = 0;
		if (!browser.activeDirectoryFlag && !browser.adamDirectoryFlag) {
			if (browser.schemaSingleton.checkAttributeExist("groupMembership")) {
				lenUsr += 1;
			}
			if (browser.schemaSingleton.checkAttributeExist("securityEquals")) {
				lenUsr += 1;
			}
			if (browser.schemaSingleton.checkAttributeExist("uniqueMember")) {
				lenGrp += 1;
			}
			if (browser.schemaSingleton.checkAttributeExist("equivalentToMe")) {
				lenGrp += 1;
			}

			// With no user-side attribute and exactly one group-side attribute, the group
			// attribute name comes from browser.returnGroupTypeClass instead, and userModArray
			// stays null so only the group is modified.
			if (lenUsr == 0 && lenGrp == 1) {
				groupModArray = new LDAPModification[1];
				newAttr = new LDAPAttribute(browser.returnGroupTypeClass(groupDN), userDN);
				groupModArray[0] = new LDAPModification(modType, newAttr);
			} else {
				groupModArray = new LDAPModification[lenGrp];
				userModArray = new LDAPModification[lenUsr];
				if (lenUsr > 0 && browser.schemaSingleton.checkAttributeExist("groupMembership")) {
					newAttr = new LDAPAttribute("groupMembership", groupDN);
					userModArray[0] = new LDAPModification(modType, newAttr);
				}
				// Index length-1 puts securityEquals in slot 1 when both attributes exist, or in
				// slot 0 when it is the only one; for example, with only securityEquals lenUsr is
				// 1 and the value lands at index 0.
				if (lenUsr > 0 && browser.schemaSingleton.checkAttributeExist("securityEquals")) {
					newAttr = new LDAPAttribute("securityEquals", groupDN);
					userModArray[userModArray.length - 1] = new LDAPModification(modType, newAttr);
				}
				if (lenGrp > 0 && browser.schemaSingleton.checkAttributeExist("uniqueMember")) {
					newAttr = new LDAPAttribute("uniqueMember",
							userDN);
					groupModArray[0] = new LDAPModification(modType,
							newAttr);
				}
				if (lenGrp > 0 && browser.schemaSingleton.checkAttributeExist("equivalentToMe")) {
					newAttr = new LDAPAttribute("equivalentToMe",
							userDN);
					groupModArray[groupModArray.length - 1] = new LDAPModification(modType,
							newAttr);
				}
			}

		} else {
			groupModArray = new LDAPModification[1];
			if (browser.schemaSingleton.checkAttributeExist("member")) {
				newAttr = new LDAPAttribute("member", userDN);
				groupModArray[0] = new LDAPModification(modType, newAttr);
			}
		}

		// A non-empty user array is written first; when both arrays are empty, as when the schema
		// has none of the four attributes, the call fails with NO_SUCH_ATTRIBUTE before any write.
		try {
			if (userModArray != null && userModArray.length > 0) {
				ld.modify(userDN, userModArray);
			} else if (userModArray != null && userModArray.length == 0
					&& groupModArray.length == 0) {
				throw new LDAPException(
						"Unable to change group membership",
						LDAPException.NO_SUCH_ATTRIBUTE,
						"No uniquemember attribute available");
			}
		} catch (LDAPException e) {
			throw e;

		}

		// The group write comes second, so a failure here can leave the user entry already
		// changed.
		try {
			if (groupModArray.length > 0) {
				ld.modify(groupDN, groupModArray);
			}
		} catch (LDAPException e) {
			// Only an ADD that already wrote user-side values is undone, by deleting them again
			// with doCleanup, before the original exception is rethrown; a failed DELETE is not
			// reverted. If doCleanup itself throws, that exception propagates instead.
			if (userModArray != null && userModArray.length > 0
					&& modType == LDAPModification.ADD)
				doCleanup(ld, userDN, groupDN);
			throw e;
		}
		
		// The member table belongs to the display thread, so its update is queued rather than done
		// on the worker.
		parentShell.getDisplay().asyncExec(new Runnable() {
			
			public void run() {
				
				// On DELETE the member row is removed, the other rows' editors follow their rows, and
				// its link and container are disposed before the parent layouts are recomputed.
				if(modType == LDAPModification.DELETE){
				    tabItem.bottomTableViewer.remove(member);
				    for (TableItem item : tabItem.bottomTableViewer.getTable().getItems()) ((TableEditor) item.getData("EDITOR")).layout();
				    
				    if(link!=null)
				    link.dispose();
				    
				    composite.dispose();
				    tabItem.bottomTableViewer.getTable().layout();
				    tabItem.composite_1.layout();
				    tabItem.composite_1.getParent().layout();
				    
				    String mesg = "Removed Entry: "+entryDn+" from the Group "+groupDn;
				    browser.logListener.publishMessage(LogListener.getPrefixString()+"Error: "+mesg+"\n");
				}
				// On ADD the member object is appended to the viewer and the two enclosing
				// composites are laid out again so the new row shows.
				if(modType == LDAPModification.ADD){
				    tabItem.bottomTableViewer.add(member);
				    tabItem.bottomTableViewer.getTable().layout();
				    tabItem.composite_1.layout();
				    tabItem.composite_1.getParent().layout();
				    String mesg = "Added Entry: "+entryDn+" to the Group: "+groupDn;
				    browser.logListener.publishMessage(LogListener.getPrefixString()+"Error: "+mesg+"\n");
				}
				
			}
		});
	}
	
	/**
	 * Create contents of the dialog.
	 * @param shell
	 */
	protected void createContents(Shell shell) {
		
		shell.setText(title);
		
		Composite composite = new Composite(shell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite.setLayout(gridLayout);
		
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 8;
		gridLayout_1.marginHeight = 8;
		composite_1.setLayout(gridLayout_1);
		
		messageLabel = new Label(composite_1, SWT.WRAP);
		GridData gd_messageLabel = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		gd_messageLabel.widthHint = 456;
		messageLabel.setLayoutData(gd_messageLabel);
		messageLabel.setText(message);
		
		progressBar = new ProgressBar(composite_1, SWT.NONE);
		GridData gd_progressBar = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		gd_progressBar.widthHint = 456;
		progressBar.setLayoutData(gd_progressBar);
		progressBar.setMaximum(progressMax);
		
		statusLabel = new CLabel(composite_1, SWT.NONE);
		GridData gd_statusLabel = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		gd_statusLabel.widthHint = 456;
		statusLabel.setLayoutData(gd_statusLabel);
		statusLabel.setText("");
		
		Label label = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		composite_2.setLayout(new GridLayout());
		
		Button button = new Button(composite_2, SWT.NONE);
		button.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		// Cancel sets the closed flag and closes the dialog, but the worker thread keeps running,
		// so the directory write and its table update can still happen; an error after Cancel is
		// not shown because displayError returns once the shell is disposed.
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				processClose();
                LdapGroupMembersModificationProgress.this.shell.close();
			}
		});
		button.setText("   Cancel   ");
		
		// Centres the dialog on the primary monitor using the size set in the constructor; a
		// 1920x1080 monitor at 0,0 and the 480x173 shell give x = (1920-480)/2 = 720 and y =
		// (1080-173)/2 = 453.
		Monitor primary = parentShell.getDisplay().getPrimaryMonitor();
	    Rectangle bounds = primary.getBounds();
	    Rectangle rect = shell.getBounds();
	    
	    int x = bounds.x + (bounds.width - rect.width) / 2;
	    int y = bounds.y + (bounds.height - rect.height) / 2;
	    
	    shell.setLocation (x, y);
	    
	    shell.open();
	    
	    // The LDAP write runs off the display thread so the dialog stays responsive; each UI
	    // effect it causes is queued with asyncExec.
	    Thread thread = new Thread(new Runnable() {
			
			public void run() {
				try {
					updateProgressBar(++completedSteps, null);
					commitChanges();
					updateProgressBar(++completedSteps, null);
					update();
				
				} catch (LDAPException e) {
					e.printStackTrace();
					
					// After an error the worker still goes through processClose and closeThis; the
					// error runnable, queued first, has already closed the shell when closeThis's
					// runnable checks it.
					displayError(e);
				}
				processClose();
                closeThis();
			}
		});
		
		thread.start();

	}
	
	/**
	 * This removes from the user entry the groupMembership and securityEquals values naming the
	 * group, one slot for each of them that the schema has.
	 */
	public void doCleanup(LDAPConnection ld, String userDN, String groupDN) throws LDAPException {
		LDAPAttribute newAttr;
		LDAPModification[] userModArray = new LDAPModification[(browser.schemaSingleton.checkAttributeExist("groupMembership") ? 1 : 0)
				+ (browser.schemaSingleton.checkAttributeExist("securityEquals") ? 1 : 0)];
		if (browser.schemaSingleton.checkAttributeExist("groupMembership")) {
			newAttr = new LDAPAttribute("groupMembership", groupDN);
			userModArray[0] = new LDAPModification(
					LDAPModification.DELETE, newAttr);
		}
		if (browser.schemaSingleton.checkAttributeExist("securityEquals")) {
			newAttr = new LDAPAttribute("securityEquals",
					groupDN);
			// With only securityEquals present the array has one slot and this fills index 0; with
			// both it fills index 1, after groupMembership at 0.
			userModArray[userModArray.length - 1] = new LDAPModification(
					LDAPModification.DELETE, newAttr);
		}
		
		try {
			ld.modify(userDN, userModArray);
		} catch (LDAPException e1) {
			throw e1;
		}
	}
	
    
    /**
     * Queues a bar update on the display thread; value is the step number out of progressMax, and
     * a non-null dn also advances createdCount and shows it in the status label.
     */
    public void updateProgressBar(final int value, final String dn) {
    	if(shell.isDisposed()){
    		return;
    	}
        shell.getDisplay().asyncExec(new Runnable() {

            public void run() {
            	try{
	                // The flag is read on the display thread after the worker queued the update,
	                // so a Cancel in between suppresses it.
	                if(closed){
	                    return;
	                }
	                
	                if(progressBar.isDisposed())
	                    return;
	                
	                progressBar.setSelection(value);
	                
	                if(dn!=null){
	                	createdCount++;
	                	statusLabel.setText("Creating Entry #: "+createdCount + " DN:"+dn);
	                }
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            }
        });
    }

    
    /**
     * Closes the progress dialog and shows the exception's localized message in a JFace error
     * dialog parented to the original shell; does nothing once the progress shell is disposed.
     */
    public void displayError(final LDAPException e) {
    	if(shell.isDisposed()){
    		return;
    	}
        shell.getDisplay().asyncExec(new Runnable() {
            public void run() {
                if (!shell.isDisposed()) {
                    shell.close();
                }

                IStatus status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, e.getLocalizedMessage(), new Exception(e.toString()));

                int value = ErrorDialog.openError(parentShell, dialogTitle, null, status);
                String mesg = null;
                browser.logListener.publishMessage(LogListener.getPrefixString()+"Error: "+mesg+"\n");
                if (value == ErrorDialog.CANCEL || value == ErrorDialog.OK) {
                    // nothing further to do once the dialog is dismissed
                }
            }
        });
    }

    /**
     * After a successful write, re-shows the current history item in the main window and refreshes
     * the nested-members dialog if one is open, both on the display thread.
     */
    public void update(){
    	if(shell.isDisposed()){
    		return;
    	}
    	shell.getDisplay().asyncExec(new Runnable() {
            public void run() {
               
                    if(AdvLdapMainApp.currentHistory!=null){
                        AdvLdapMainApp.showHistoryItem(AdvLdapMainApp.currentHistory);
                    } 
                    
                    try{
                    	// Each link of the chain is null-checked and the dialog's shell must be
                    	// undisposed before refresh is called; any exception is printed and
                    	// ignored.
                    	if(AdvLdapMainApp.currentAdvLdapBrowser!=null && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog!=null &&
                    			AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell()!=null && !AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().isDisposed()){
                    	    	AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.refresh();
                    		}
                    }catch(Exception e){
                    	e.printStackTrace();
                    }
            }
        });
    }
    
   
    public void closeThis() {
    	if(shell.isDisposed()){
    		return;
    	}
        // Disposal happens on the display thread, and the disposed check is repeated because
        // another queued closeThis may already have run. Only the worker thread reaches here.
        shell.getDisplay().asyncExec(new Runnable() {
            public void run() {
                if (!shell.isDisposed()) {
                    shell.close();
                    shell.dispose();
                    disposeAll();
                    shell = null;
                }
            }
        });
    }
    
    /**
     * Called from Cancel and from the worker; the first call sets closed and nulls lock, so later
     * calls skip the block.
     */
    public void processClose() {
        if(lock!=null){
        	synchronized (lock) {
        		closed = true;
         }
        	lock = null;
        } 
    }
    
    /**
     * Drops references once the shell is disposed so this object no longer holds the browser, tab
     * item or member; closeThis nulls the shell field itself right after.
     */
    public void disposeAll(){
        parentProgressBar = null;
        mainLabel = null;
        statusLabel = null;
        progressBar = null;
        composite = null;
        link = null;
        lock = null;
        browser = null;
        title = null;
        message = null;
        dialogTitle = null;
        userModList = null;
        groupModList = null;
        tableViewer = null;
        entryDn = null;
        groupDn = null;
        tabItem = null;
        member = null;
    }
}
