/*
 * Shows a small progress window while a list of LDAP modifications is applied to one entry on a
 * background thread. After a successful commit it refreshes the browser's table, closes the
 * calling editor and resets the property values; on an LDAPException it shows an error dialog
 * instead. Each constructor copies the caller's state into fields and then calls createContents,
 * which builds and opens the window, centres it and starts the worker thread. The class's own UI
 * updates are posted to the display thread with asyncExec. The Cancel button and the worker share
 * the closed flag (set by processClose) and the volatile working flag.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.editors.add.LdapModificationSuper;
import com.britefen.log.LogListener;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.properties.PropertiesSuper;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Shows progress while applying modifications to an entry.
 */
public class LdapModificationProgress 
{
    public ProgressBar parentProgressBar = null;
    public Label mainLabel = null;
    /**
     * Upper bound of the progress bar; the worker advances step twice, before and after the
     * commit, so the bar is full exactly when the modify call has returned.
     */
    private int maximum = 2;
    Shell shell;
    Shell parentShell;
    int step = 0;
    ProgressBar progressBar;
    /**
     * Guards the closed flag; processClose and disposeAll set it to null, after which processClose
     * does nothing.
     */
    private transient Object lock = new Object();
    /**
     * Checked inside each posted progress update, so updates still queued after Cancel or
     * completion are dropped.
     */
    transient boolean closed = false;
    /**
     * Cleared in the worker's finally block; while true, Cancel only hides the window, afterwards
     * it disposes it.
     */
    private volatile boolean working = true;
    CLabel statusLabel;
    private Label messageLabel;
    AdvLdapBrowser browser;
    /**
     * Counts progress updates that carried a DN; both calls in the worker pass null, so it stays
     * at zero there.
     */
    int entryCount = 0;
    private String windowTitle = "";
    private String message = "";
    String errorTitle = "";
    /**
     * Every element must be an LDAPModification, because commitChanges copies the list into an
     * LDAPModification array.
     */
    public ArrayList modList;
    LdapModificationSuper editor;
    TableViewer tableViewer;
    private AdvLdapAttribute selectedAttribute;
    PropertiesSuper properties;
    /**
     * DN sent to the server; taken from browser.currentDn at construction unless a constructor
     * receives it explicitly, so later navigation in the browser does not change which entry is
     * modified.
     */
    private String entryDn = null;
    TreeItem treeItem;
    /**
     * Selects which refresh runs after the commit: false uses update, true uses
     * updateForReporting.
     */
    boolean reporting;
    public boolean verify;
    
    /**
     * Basic variant; the window icon depends on AdvLdapMainApp.browserFlag, and no selected
     * attribute, properties or tree item is kept.
     */
    public LdapModificationProgress(Shell parentShellArg, 
            ArrayList modList, 
            AdvLdapBrowser browserArg, 
            String windowTitleArg,
            String messageArg,
            String errorTitleArg,
            LdapModificationSuper super1,
            boolean addBranch, 
            TableViewer table,
            boolean reportingPassed)
    {
        ReadWriteFileSingleton.instance();
        shell = new Shell(parentShellArg, SWT.BORDER | SWT.CLOSE | SWT.TITLE);
        shell.setSize(480, 173);
        shell.setLayout(new FillLayout());
        this.shell = shell;
        if (AdvLdapMainApp.browserFlag == false)
            shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
        else
            shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));

        parentShell = parentShellArg;
        browser = browserArg;
        windowTitle = windowTitleArg;
        message = messageArg;
        this.modList = modList;
        errorTitle = errorTitleArg;
        editor = super1;
        tableViewer = table;
        entryDn = browser.currentDn;
        reporting = reportingPassed;
        // createContents opens the shell and starts the worker before the constructor returns, so
        // every field the worker reads must be assigned above this call.
        createContents(shell);
        shell.setLayout(new FillLayout());
    }
    
    /**
     * Variant that keeps selectedAttribute so focusTableItem can reselect and highlight that
     * attribute's row after the refresh; it sets no window icon.
     */
    public LdapModificationProgress(Shell parentShellArg, 
            ArrayList modList, 
            AdvLdapBrowser browserArg, 
            String windowTitleArg,
            String messageArg,
            String errorTitleArg,
            LdapModificationSuper super1,
            boolean addBranch, 
            TableViewer table,
            AdvLdapAttribute selectedAttribute,
            boolean reportingPassed,
            boolean verify)
        {
            ReadWriteFileSingleton.instance();
            shell = new Shell(parentShellArg, SWT.BORDER | SWT.CLOSE | SWT.TITLE);
            shell.setSize(480, 173);
            shell.setLayout(new FillLayout());
            this.shell = shell;
            parentShell = parentShellArg;
            browser = browserArg;
            windowTitle = windowTitleArg;
            message = messageArg;
            this.modList = modList;
            errorTitle = errorTitleArg;
            editor = super1;
            this.verify = verify;
            this.tableViewer = table;
            this.reporting = reportingPassed;
            this.selectedAttribute = selectedAttribute;
            entryDn = browser.currentDn;
            createContents(shell);
            shell.setLayout(new FillLayout());
        }
    
    /**
     * Variant that also keeps selectedAttribute for refocusing the table; entryDn again comes from
     * browser.currentDn.
     */
    public LdapModificationProgress(Shell parentShellArg, 
            ArrayList modList, 
            AdvLdapBrowser browserArg, 
            String windowTitleArg,
            String messageArg,
            String errorTitleArg,
            LdapModificationSuper super1,
            boolean addBranch, 
            TableViewer table,
            AdvLdapAttribute selectedAttribute,
            boolean reportingPassed,
            Object p,
            boolean verify,
            String s)
        {
            ReadWriteFileSingleton.instance();
            shell = new Shell(parentShellArg, SWT.BORDER | SWT.CLOSE | SWT.TITLE);
            shell.setSize(480, 173);
            shell.setLayout(new FillLayout());
            this.shell = shell;
            parentShell = parentShellArg;
            browser = browserArg;
            windowTitle = windowTitleArg;
            message = messageArg;
            this.modList = modList;
            errorTitle = errorTitleArg;
            editor = super1;
            this.tableViewer = table;
            this.reporting = reportingPassed;
            this.selectedAttribute = selectedAttribute;
            entryDn = browser.currentDn;
            createContents(shell);
            shell.setLayout(new FillLayout());
        }
    
    /**
     * Variant for property pages: the entry DN is passed explicitly, and properties is told to
     * reset its values after success or after an exception.
     */
    public LdapModificationProgress(Shell parentShellArg, 
            ArrayList modList, 
            AdvLdapBrowser browserArg, 
            String windowTitleArg,
            String messageArg,
            String errorTitleArg,
            LdapModificationSuper super1,
            boolean addBranch, 
            TableViewer table,
            PropertiesSuper properties,
            String entryDn,
            boolean reportingPassed)
        {
            ReadWriteFileSingleton.instance();
            shell = new Shell(parentShellArg, SWT.BORDER | SWT.CLOSE | SWT.TITLE);
            shell.setSize(480, 173);
            shell.setLayout(new FillLayout());
            this.shell = shell;
            parentShell = parentShellArg;
            browser = browserArg;
            windowTitle = windowTitleArg;
            message = messageArg;
            this.modList = modList;
            errorTitle = errorTitleArg;
            editor = super1;
            this.tableViewer = table;
            this.properties = properties;
            this.entryDn = entryDn;
            this.reporting = reportingPassed;
            createContents(shell);
            shell.setLayout(new FillLayout());
            
        }
    
    /**
     * Same as the property variant plus a tree item, whose image update then refreshes after a
     * successful commit.
     */
    public LdapModificationProgress(Shell parentShellArg, 
            ArrayList modList, 
            AdvLdapBrowser browserArg, 
            String windowTitleArg,
            String messageArg,
            String errorTitleArg,
            LdapModificationSuper super1,
            boolean addBranch, 
            TableViewer table,
            PropertiesSuper properties,
            String entryDn,
            TreeItem treeItem,
            boolean reportingPassed)
        {
            ReadWriteFileSingleton.instance();
            shell = new Shell(parentShellArg, SWT.BORDER | SWT.CLOSE | SWT.TITLE);
            shell.setSize(480, 173);
            shell.setLayout(new FillLayout());
            this.shell = shell;
            parentShell = parentShellArg;
            browser = browserArg;
            windowTitle = windowTitleArg;
            message = messageArg;
            this.modList = modList;
            errorTitle = errorTitleArg;
            editor = super1;
            this.tableViewer = table;
            this.properties = properties;
            this.entryDn = entryDn;
            this.treeItem =treeItem;
            this.reporting = reportingPassed;
            createContents(shell);
            shell.setLayout(new FillLayout());
        }
        
        /**
         * Sends the whole list in a single modify request for entryDn; with an empty list nothing
         * is sent or logged. An LDAPException propagates to the worker before anything is logged,
         * so failed changes never appear as done.
         */
        public void commitChanges() throws LDAPException
        {
            if (modList.size() > 0)
            {
                StringBuffer justArgs = new StringBuffer();
                LDAPModification[] mods = new LDAPModification[modList.size()];
                // The pre-sized array is filled and returned by toArray; a non-LDAPModification
                // element would raise ArrayStoreException here.
                mods = (LDAPModification[]) modList.toArray(mods);
                browser.conn.modify(entryDn,  mods);
                // Builds one log line per modification in list order, each starting with the log
                // prefix and ending in a newline, so two modifications produce one message of two
                // lines.
                for (int i=0; i<mods.length; i++)
                {
                    LDAPModification ldapMod = mods[i];
                    String val = null;
                    if (ldapMod.getOp() == LDAPModification.DELETE)
                        val = "Deleted : " + ldapMod.getAttribute() + " from Entry " + entryDn; 
                    
                    if (ldapMod.getOp() == LDAPModification.ADD)
                        val = "Added : " + ldapMod.getAttribute() + " to Entry " + entryDn; 
                    
                    if (ldapMod.getOp() == LDAPModification.REPLACE)
                        val = "Replaced : " + ldapMod.getAttribute() + " of Entry " + entryDn;

                    justArgs.append(LogListener.getPrefixString() + val);
                    justArgs.append("\n");
                }
                // Publish the summary to the log.
                browser.logListener.publishMessage(justArgs.toString());
            }
        }
    /**
     * Create contents of the dialog.
     * @param parent
     */
    protected void createContents(Shell parent) 
    {
        // Layout: a top area with the wrapping message, the progress bar and an empty status line,
        // then a separator, then a right-aligned Cancel button.
        parent.setText(windowTitle);
        Composite mainComposite = new Composite(parent, SWT.NONE);
        {
            GridLayout layout = new GridLayout();
            layout.verticalSpacing = 0;
            layout.marginWidth = 0;
            layout.marginHeight = 0;
            layout.horizontalSpacing = 0;
            mainComposite.setLayout(layout);
        }
        Composite topComposite = new Composite(mainComposite, SWT.NONE);
        topComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout gl_topComposite = new GridLayout();
        gl_topComposite.marginWidth = 8;
        gl_topComposite.marginHeight = 8;
        topComposite.setLayout(gl_topComposite);
        messageLabel = new Label(topComposite, SWT.WRAP);
        messageLabel.setText(message);
        GridData messageLabelLgd = new GridData(SWT.FILL,SWT.CENTER,true,true);
        messageLabelLgd.widthHint = 456;
        messageLabel.setLayoutData(messageLabelLgd);
        progressBar = new ProgressBar(topComposite, SWT.NONE);
        GridData progressBarLgd = new GridData(SWT.FILL,SWT.CENTER,true,false);
        progressBarLgd.widthHint = 456;
        progressBar.setLayoutData(progressBarLgd);
        progressBar.setMaximum(maximum);
        statusLabel = new CLabel(topComposite, SWT.NONE);
        GridData statusLabelLgd = new GridData(SWT.FILL,SWT.CENTER,true,true);
        statusLabelLgd.widthHint = 456;
        statusLabel.setLayoutData(statusLabelLgd);
        statusLabel.setText("");
        Label label = new Label(mainComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
        label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        Composite bottomComposite = new Composite(mainComposite, SWT.NONE);
        bottomComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
        GridLayout gridLayout = new GridLayout();
        bottomComposite.setLayout(gridLayout);
        Button btnNewButton = new Button(bottomComposite, SWT.NONE);
        btnNewButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
        // processClose first stops pending progress updates. While the worker is still running the
        // shell is only hidden, so the later refresh, editor close and error dialog still find an
        // undisposed shell; once the worker has finished, closeThis disposes it.
        btnNewButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                processClose();
                if (working)
                    shell.setVisible(false);
                else
                    closeThis();
            }
        });
        btnNewButton.setText("   Cancel   ");
        // Centres the window on the primary monitor; for a 1920 by 1080 monitor at the origin and
        // the 480 by 173 shell, x = (1920 - 480) / 2 = 720 and y = (1080 - 173) / 2 = 453 by
        // integer division.
        Monitor primary = parentShell.getDisplay().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = shell.getBounds();
        int x = bounds.x + (bounds.width - rect.width) / 2;
        int y = bounds.y + (bounds.height - rect.height) / 2;
        shell.setLocation(x, y);
        // The shell is opened before the worker starts, so its first progress update has a visible
        // window to draw into.
        shell.open();
        Thread firstThread = new Thread(  new Runnable() {
            public void run() {
                try
                {
                    // First step is 1 of 2, showing the bar half full while the server request is
                    // pending.
                    updateProgressBar(++step, null);
                    commitChanges();
                    // Second step is 2, the maximum, reached only if commitChanges did not throw.
                    updateProgressBar(++step, null);
                    if (reporting == false)
                        update();
                    else
                        updateForReporting();
                    // The editor is closed only on success; on failure it stays open so its values
                    // are not lost.
                    if (editor != null)
                        closeSuper();
                    if (properties != null)
                        properties.resetValuesAfterApply();
                    // Marking closed before closeThis makes any progress update still in the queue
                    // return early.
                    processClose();
                    closeThis();
                }
                catch (LDAPException exp)
                {
                    if (reporting == false)
                        update();
                    else
                        updateForReporting();
                    exp.printStackTrace();
                    displayError(exp);
                    if (properties != null)
                        properties.resetValuesAfterException();
                }
                finally
                {
                    // Runs after success, failure or any other exception, letting a later Cancel
                    // dispose the window instead of hiding it.
                    working = false;
                }
            }
        });
        firstThread.start();
        

    }

    /**
     * Function to update the progress bar.
     * @param integer : New selection of the progress bar.
     * @param dn : DN shown in the status line, or null for none.
     */
        public void updateProgressBar(int integer,
                final String dn) 
        {
            if (shell.isDisposed() == false) {
                final int selection = integer;
                shell.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        try 
                        {
                            if (closed)
                                return;
                            if (progressBar.isDisposed())
                                return;
                            progressBar.setSelection(selection);
                            if (dn == null)
                                return;
                            entryCount ++;
                            statusLabel.setText("Creating Entry #: " + entryCount +" DN:" + dn);
                        } 
                        catch (Exception e) 
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        
        /**
         * Runs on the display thread: closes the progress shell, logs the error, then opens a
         * modal error dialog on the parent shell. ENTRY_ALREADY_EXISTS gets a fixed short message;
         * other codes use the exception's localized message, while the dialog's detail always
         * carries the full exception text.
         */
        public void displayError(final LDAPException e) 
        {
            if (shell.isDisposed() == false) 
            {
                shell.getDisplay().asyncExec(new Runnable() {
                    public void run() 
                    {
                        if (shell.isDisposed() == false)
                            shell.close();
                        
                        String message = "";
                        if (e.getResultCode() != LDAPException.ENTRY_ALREADY_EXISTS)
                            message = e.getLocalizedMessage();
                        else
                            message = "Entry already exists";
                        IStatus status = new Status(IStatus.ERROR
                                , "Plug12"
                                , 0
                                , e.getLocalizedMessage()
                                , new Exception(e.toString()));
                        browser.logListener.publishMessage(LogListener.getPrefixString() + "Error: " + message + "\n");
                        int code = ErrorDialog.openError(parentShell, errorTitle,  message , status);
                        // After the dialog returns, the first selected row is reselected and the
                        // table gets focus again.
                        if (code == Dialog.CANCEL || code == Dialog.OK)
                        {
                            if (tableViewer != null && tableViewer.getTable() != null)
                            {
                                if (tableViewer.getTable().getSelection() != null
                                        && tableViewer.getTable().getSelectionCount() > 0
                                        && tableViewer.getTable().getSelection()[0] != null)
                                    tableViewer.getTable().setSelection(tableViewer.getTable().getSelection()[0]);
                                tableViewer.getTable().setFocus();
                            }
                        }
                        
                    }
                });
            } 
            
        }
        
        /**
         *  Refreshes the current table for the current entry.
         */
            public void update() 
            {
                if (shell.isDisposed() == false) {
                shell.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        try
                        {
                            browser.setInputToCurrentTable(browser.currentDn);
                        }
                        catch(ClassCastException exp)
                        {
                            // Fall back to the reporting view.
                            browser.setInputToCurrentTableForReporting(browser.currentDn, tableViewer);
                            focusTableItem();
                            return;
                        }
                        if (treeItem != null)
                            browser.setInputToCurrentTableAndUpdateTreeItemImage(browser.currentDn, treeItem);
                        if (tableViewer != null)
                            focusTableItem();
                    }
                });
                }
                
            }
            
        /**
         *  Refreshes the reporting table for the current entry.
         */
            public void updateForReporting() 
            {
                if (shell.isDisposed() == false) {
                shell.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        browser.setInputToCurrentTableForReporting(browser.currentDn, tableViewer);
                        focusTableItem();
                    }
                });
                }
                
            }
            
            /**
             * Get the table item for the attribute that was being modified/added so that proper
             * focus can be set within the reporting table.
             */
            public void focusTableItem()
            {
                if (tableViewer != null && tableViewer.getTable() != null)
                {
                    if (selectedAttribute != null)
                    {
                        tableViewer.setSelection(new StructuredSelection(selectedAttribute), true);
                        
                        if (AdvLdapMainApp.windowsPlatform)
                        {
                            for (int i=0; i < tableViewer.getTable().getItemCount(); i++)
                            {
                                tableViewer.getTable().getItem(i).setBackground(tableViewer.getTable().getBackground());
                            }
                        }
                        if (tableViewer != null && tableViewer.getTable() != null
                                && tableViewer.getTable().getSelection() != null 
                                && tableViewer.getTable().getSelectionCount() > 0
                                && tableViewer.getTable().getSelection()[0] != null)
                        {
                            tableViewer.getTable().getSelection()[0].setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
                            tableViewer.getTable().setFocus();
                        }
                    }
                }
            }
        
            /**
             * The second disposed check is needed because the shell may be closed, for example by
             * displayError, between posting and running. After disposal the references are dropped
             * and shell is set to null.
             */
            public void closeThis() 
            {
                if (shell.isDisposed() == false) {
                shell.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        if (shell.isDisposed() == false) {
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
             * Closes the calling editor on the display thread; the worker calls this only when
             * editor is not null.
             */
            public void closeSuper() 
            {
                if (shell.isDisposed() == false) {
                shell.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        editor.close();
                    }
                });
                }
                
            }
            
            /**
             * Process the close command, by recording it.
             */
            public void processClose()
            {
                if (lock != null)
                {
                    synchronized (lock) 
                    {
                        closed = true;
                    }
                    lock = null;
                }
            }
            
            /**
             * Drops references to the browser, editor, table, modification list and texts so the
             * finished dialog holds none of them; properties, treeItem and shell are left as they
             * are.
             */
            public void disposeAll()
            {
                this.lock = null;
                this.browser = null;
                this.windowTitle = null;
                this.message = null;
                this.errorTitle = null;
                this.tableViewer = null;
                this.modList = null;
                this.editor = null;
                this.selectedAttribute = null;
                
            }
            
            

}
