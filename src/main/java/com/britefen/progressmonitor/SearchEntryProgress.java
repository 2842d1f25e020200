/*
 * Shows a modal progress dialog while a background thread runs a paged LDAP search below the given
 * tree item and turns the results into child tree items. The constructor builds the dialog, and
 * createContents starts two threads: the worker, which pages through results into the shared items
 * list and then sorts and inserts them, and a second thread that opens the dialog after 800 ms.
 * The worker and the Cancel button coordinate through closeRequested, itemsAdded, searchResults
 * and the items list. All widget changes go to the UI thread through syncExec or asyncExec. Both
 * the worker and the cancel path end with processClose and then closeThis.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.misc.LdapItem;
import com.britefen.novell.DCEUtil;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

public class SearchEntryProgress
{

    public    ProgressBar       parentProgressBar 	= null;
    public    Label             mainLabel 		 	= null;
    public    AdvLdapBrowser    advLdapBrowser;

    Shell						shell;
    Shell						parentShell;
    /**
     * Progress step shared with the worker: it is 1 while entries are read and rises to 4 after
     * sorting and insertion, against a bar maximum of 5.
     */
    int							progressValue 		= 0;
    ProgressBar					progressBar;
    /**
     * Monitor guarding closeRequested; processClose sets it to null after the first use, so later
     * calls do nothing.
     */
    private transient Object	lock 				= new Object();
    /**
     * Set by processClose from Cancel, window close or the end of the worker; the worker's read
     * loops, updateProgressBar and the close listener all check it.
     */
    transient boolean			closeRequested 		= false;
    CLabel 						statusLabel;
    String 						baseDn				= null;
    int							scope;
    String						filter;
    String[]					attributes;
    boolean						typesOnly;
    private Label     			waitLabel;
    TreeItem 					treeItem;
    /**
     * Kept in a field so the Cancel handler on the UI thread can abandon the search the worker is
     * reading; it is null between searches.
     */
    LDAPSearchResults			searchResults		= null;
    /**
     * Set on the UI thread when updateTreeItem starts inserting; after that, Cancel and window
     * close no longer run the cancel path.
     */
    transient boolean			itemsAdded			= false;
    /**
     * Result list created fresh at the start of each worker run; every add and the sort lock on
     * the list itself, which is why the Cancel handler copies it under the same lock.
     */
    ArrayList					items;
    String						parentText;
    //Paged Control
    LDAPPagedResultsControl		pagedControl 		= AdvLdapMainApp.getPrc();
    /**
     * Set only by the RootDSE branch, so updateTreeItem labels children with their full DN.
     */
    public boolean				rootDSEFlag			= false;
    /**
     * Set on the UI thread when the search fails with result code 91; it stops the worker from
     * inserting the partial list afterwards.
     */
    boolean						connectError		= false;
    String						constraints[]		= null;

    /**
     * Stores the search parameters and builds the dialog; the search thread is started inside
     * createContents, so it is already running when the constructor returns.
     */
    public SearchEntryProgress (Shell parentShell, AdvLdapBrowser advLdapBrowser, TreeItem treeItem, String baseDn, int scope, String filter,
            String[] attributes, boolean typesOnly, String[] constraints)
    {
        ReadWriteFileSingleton.instance ();
        shell = new Shell (parentShell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
        GridLayout shellGridLayout = new GridLayout();
        shellGridLayout.verticalSpacing = 0;
        shellGridLayout.marginWidth 	= 0;
        shellGridLayout.marginHeight 	= 0;
        shellGridLayout.horizontalSpacing = 0;
        shell.setLayout (shellGridLayout);
        // The fixed size is set before createContents, so the centering there works with 480 by
        // 173.
        shell.setSize (480, 173);
        this.parentShell = parentShell;
        // browserFlag chooses between two window icons.
        if (!AdvLdapMainApp.browserFlag)
        {
            shell.setImage (SWTResourceManager.getImage (AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
        }
        else
        {
            shell.setImage (SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
        }
        this.advLdapBrowser = advLdapBrowser;
        this.baseDn 		= baseDn;
        this.scope 			= scope;
        this.filter 		= filter;
        this.attributes 	= attributes;
        this.typesOnly 		= typesOnly;
        this.treeItem 		= treeItem;
        // The text is read here on the UI thread because the worker compares it with "RootDSE"
        // from its own thread.
        parentText 			= treeItem.getText();
        this.constraints 	= constraints;
        createContents (shell);
        // Replaces the grid layout once the contents exist, so the single top composite fills the
        // whole shell.
        shell.setLayout(new FillLayout());
    }

    // This method is used to create contents
    protected void createContents(final Shell shell)
    {
        // Builds the wait label, a progress bar, an empty status label and a Cancel button. It
        // then centers the dialog, prepares the tree item, and starts the worker and the delayed
        // opener threads.
        shell.setText("Reading Entries..");
        {
            Composite composite = new Composite(shell, SWT.NONE);
            composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
            GridLayout gridLayout = new GridLayout();
            gridLayout.verticalSpacing = 0;
            gridLayout.marginWidth 	= 0;
            gridLayout.marginHeight 	= 0;
            gridLayout.horizontalSpacing = 0;
            composite.setLayout(gridLayout);
            {
                final Composite textComposite = new Composite(composite, SWT.NONE);
                textComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
                {
                    GridLayout textCompositeGridLayout;
                    textCompositeGridLayout = new GridLayout();
                    textCompositeGridLayout.marginWidth 	= 8;
                    textCompositeGridLayout.marginHeight 	= 8;
                    textComposite.setLayout(textCompositeGridLayout);
                    {
                        //Wait Label
                        waitLabel = new Label(textComposite, SWT.WRAP );
                        waitLabel.setText("Operation in progress, please wait.....");
                        GridData gd_datatype = new GridData(SWT.FILL, SWT.CENTER, true, true);
                        gd_datatype.widthHint = 456;
                        waitLabel.setLayoutData(gd_datatype);
                    }
                    //Progress Bar
                    {
                        progressBar 	= new ProgressBar (textComposite, SWT.NONE);
                        GridData gd_progress = new GridData(SWT.FILL, SWT.CENTER, true, false);
                        gd_progress.widthHint = 456;
                        progressBar.setLayoutData(gd_progress);
                        // With a maximum of 5 and worker steps 1 to 4, the bar never reaches full.
                        progressBar.setMaximum (5);
                    }
                    //Dn Text
                    {
                        statusLabel 	= new CLabel (textComposite, SWT.NONE);
                        GridData gd_dn = new GridData(SWT.FILL, SWT.CENTER, true, true);
                        gd_dn.widthHint = 456;
                        statusLabel.setLayoutData(gd_dn);
                        statusLabel.setText ("");
                    }


                }
            }
            {
                Label horizontalLine = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
                horizontalLine.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            }
            {
                final Composite buttonsComposite = new Composite(composite, SWT.NONE);
                buttonsComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
                buttonsComposite.setLayout(new GridLayout());


                //Cancel button
                {
                    final Button button = new Button(buttonsComposite, SWT.NONE);
                    button.addSelectionListener(new SelectionAdapter() {

                        @Override
                        public void widgetSelected(SelectionEvent e)
                        {
                            // Runs only before updateTreeItem has begun; once items are being
                            // inserted, the worker finishes the close itself.
                            if (!itemsAdded)
                            {
                                button.setText ("Wait..");
                                button.setEnabled(false);

                                // Sets closeRequested first, so the worker's loops stop and its
                                // queued progress updates are skipped before the partial results
                                // are used here.
                                processClose ();

                                try
                                {
                                    if (searchResults != null)
                                    {
                                        // Abandons the search the worker holds at this moment;
                                        // failures are printed and the cancel continues.
                                        advLdapBrowser.abandonSearch (searchResults);
                                    }
                                }
                                catch (Exception e1)
                                {
                                    e1.printStackTrace();
                                }

                                // Reads the field once into a local because the worker may replace
                                // the list or may not have created it yet; a null list is treated
                                // like an empty one.
                                ArrayList current = items;
                                ArrayList snapshot = null;
                                if (current != null)
                                {
                                    synchronized (current)
                                    {
                                        snapshot = new ArrayList (current);
                                    }
                                }
                                if (snapshot != null && snapshot.size () > 0)
                                {
                                    // The worker may still be appending to the shared list, so a
                                    // copy taken under its lock is sorted here.
                                    Collections.sort (snapshot);
                                    // Partial results are inserted as children even though the
                                    // search was cancelled.
                                    updateTreeItem (snapshot);
                                }
                                else
                                {
                                    // With nothing read, the item is reset to unexpanded with one
                                    // empty child, which keeps it expandable; the HasEmptyChilds
                                    // flag makes the next load clear that child first.
                                    treeItem.setData ("AlreadyExpanded", Boolean.valueOf (StaticText.falseBoolean));
                                    treeItem.setData ("HasEmptyChilds", Boolean.valueOf (StaticText.trueBoolean));
                                    new TreeItem (treeItem, SWT.NONE);
                                    treeItem.setExpanded (false);
                                }

                                // The shell may already be disposed if the worker closed it first.
                                if (!shell.isDisposed ())
                                {
                                    closeThis ();
                                }

                            }
                        }
                    });
                    button.setText("   Cancel   ");
                    shell.addListener (SWT.Close, new Listener ()
                    {
                        public void handleEvent (Event event)
                        {
                            // The window's close box runs the Cancel handler unless a close is
                            // already under way or items are being added; closes started through
                            // processClose skip it because closeRequested is then true.
                            if (!closeRequested && !itemsAdded)
                            {
                                button.notifyListeners (SWT.Selection, new Event ());
                            }
                        }
                    });
                }

            }

        }
        //Center the shell
        {
            Monitor primary = Display.getCurrent ().getPrimaryMonitor ();
            Rectangle bounds 		= primary.getBounds ();
            Rectangle rect			= shell.getBounds ();

            // Centers on the primary monitor. For a 1920 by 1080 monitor at the origin and the 480
            // by 173 shell, x = (1920 - 480) / 2 = 720 and y = (1080 - 173) / 2 = 453 with integer
            // division.
            int x 					= bounds.x + (bounds.width - rect.width) / 2;
            int y 					= bounds.y + (bounds.height - rect.height) / 2;
            shell.setLocation (x, y);
        }

        // Sets cursor index 1 on the active shell while the search runs; openShell, updateTreeItem
        // and the connect-error path put back index 0.
        shell.getDisplay().getActiveShell().setCursor (advLdapBrowser.iconCache.stockCursors [1]);

        // An item flagged as holding only a placeholder child has that child cleared and its check
        // mark removed before real children are loaded.
        if (treeItem.getData ("HasEmptyChilds").equals (StaticText.trueBoolean))
        {
            treeItem.removeAll ();
            treeItem.setChecked (false);
        }

        treeItem.setExpanded (false);
        // The flag is cleared now; the cancel and connect-error paths set it again when they add a
        // placeholder.
        treeItem.setData ("HasEmptyChilds", Boolean.valueOf (StaticText.falseBoolean));

        //Load Items
        Runnable loadItems = new Runnable ()
        {

            public void run ()
            {
                // Fresh list for this run; the Cancel handler may see null until this line has
                // run.
                items = null;
                items = new ArrayList ();
                // Step 1 is shown while entries are read.
                progressValue++;
                boolean first = true;
                int count = 0;
                // The RootDSE node lists the server's naming contexts instead of searching below a
                // base DN.
                if (parentText != null && parentText.equals ("RootDSE"))
                {
                    try
                    {
                        //it's root dse so we're reading naming context for base attribute
                        rootDSEFlag = true;
                        // "*" requests all user attributes and "+" requests all operational
                        // attributes, which is where namingContexts is returned.
                        String[] pagedAttrs 		  = {"*","+"};
                        for (;;)
                        {
                            // Base-scope search of the empty DN with the given constraints and the
                            // paged control; it is repeated while the server returns a non-null
                            // cookie.
                            searchResults = AdvLdapMainApp.getCurrentConnection().search ("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", pagedAttrs, false,
                                    AdvLdapBrowser.setConnectionConstraint (Integer.parseInt(AdvLdapMainApp.maxResultsText),
                                            constraints, pagedControl));
                    
	                        // Each page is read until it runs out, the dialog is disposed or a
	                        // close is requested.
	                        while (searchResults.hasMore () && !progressBar.isDisposed () && !closeRequested)
	                        {
	                            // An error on one entry is printed and the loop moves on, whereas
	                            // the other branch stops the page.
	                            try
	                            {
	                                LDAPEntry entry = searchResults.next ();
	                                // Updates the status on the first entry and then whenever
	                                // count % 50 == 1, so the labels show entries 0, 1, 51, 101
	                                // and so on, which limits UI traffic.
	                                if (first || (count % 50) == 1)
	                                {
	                                    updateProgressBar (progressValue, entry.getDN (), count);
	                                    first = false;
	                                }
	                                count++;
	                                LDAPAttributeSet attributeSet = entry.getAttributeSet ();
	                                Iterator itr = attributeSet.iterator ();
	                                while (itr.hasNext ())
	                                {
	                                    LDAPAttribute attr = (LDAPAttribute) itr.next ();
	                                    String attributeName = attr.getName ();
	
	                                    // Each namingContexts value becomes its own item with an
	                                    // empty parent DN, and every item takes the entry type of
	                                    // the root entry.
	                                    if (attributeName.equalsIgnoreCase ("namingcontexts"))
	                                    {
	                                        Enumeration enumVals = attr.getStringValues ();
	                                        String attVal = "";
	                                        while (enumVals.hasMoreElements ())
	                                        {
	                                            attVal = enumVals.nextElement ().toString ();
	                                            LdapItem ldapItem = new LdapItem ("",attVal);
	                                            ldapItem.setEntryType (advLdapBrowser.getEntryType (entry));
	                                            synchronized (items)
	                                            {
	                                                items.add (ldapItem);
	                                            }
	                                        }
	                                    }
	                                }
	
	                            }
	                            catch (LDAPException e){e.printStackTrace();}
	                        }
	                        // The cookie is cleared before the response is read, so a page without
	                        // a paged-results response ends the loop.
	                        if (pagedControl != null)
	                        {
	                            pagedControl.setCookie (null);
	                        }
	                        LDAPControl[] controls = searchResults.getResponseControls ();
	                        if (controls != null)
	                        {
	                            for (int i = 0; i < controls.length; i++)
	                            {
	                                if (controls [i] instanceof com.novell.ldap.controls.LDAPPagedResultsResponse)
	                                {
	                                    LDAPPagedResultsResponse pagedResponse = (LDAPPagedResultsResponse) controls [i];
	                                    pagedControl.setCookie (pagedResponse.getCookie ());
	                                }
	                            }
	                        }
	                        // Stops when paging is off, the server returned no cookie, the dialog
	                        // was disposed or a close was requested; otherwise the next search
	                        // sends the stored cookie to get the next page.
	                        if (pagedControl == null || pagedControl.getCookie () == null || progressBar.isDisposed () || closeRequested)
	                        {
	                            break;
	                        }
	                    }
	                    
	                    searchResults = null;
	
	                    } 
	                    catch (LDAPException e)
	                    {
	                        // An LDAP error from the search is reported, and the worker still goes
	                        // on to sort and insert what was read.
	                        advLdapBrowser.displayError (e, "Error");
	                    }
	                    finally
	                    {
	                        // Runs on success and failure alike: the shared paged control is left
	                        // without a cookie, and advLdapBrowser.setConnectionConstraint is
	                        // called with no arguments.
	                        if (pagedControl != null)
	                        {
	                            pagedControl.setCookie (null);
	                        }
	                        pagedControl = null;
	                        advLdapBrowser.setConnectionConstraint ();
	                    }
                }//root dse
                else
                {
                    try
                    {
                        // Fetched again here, so this branch starts from the control getPrc
                        // returns now.
                        pagedControl = AdvLdapMainApp.getPrc();
                        do
                        {
                            // Searches with the caller's base DN, scope, filter, attributes and
                            // typesOnly, plus constraints built from maxResultsText, the
                            // constraints array and the paged control.
                            searchResults = AdvLdapMainApp.getCurrentConnection ().search (baseDn, scope, filter, attributes, typesOnly,
                                    AdvLdapBrowser.setConnectionConstraint (Integer.parseInt(AdvLdapMainApp.maxResultsText),
                                            constraints, pagedControl));
                            while (searchResults.hasMore () && !progressBar.isDisposed () && !closeRequested)
                            {
                                LDAPEntry entry;
                                try
                                {
                                    entry = searchResults.next ();
                                    if (first || (count % 50) == 1)
                                    {
                                        updateProgressBar (progressValue, entry.getDN (), count);
                                        first = false;
                                    }
                                }
                                catch (LDAPException ex)
                                {
                                    //stop reading this page on error, the entries read so far are kept
                                    if (!advLdapBrowser.activeDirectoryFlag)
                                    {
                                        // The tree item is marked only when activeDirectoryFlag is
                                        // false, and updateTreeItemTextInCaseOfError acts only on
                                        // result code 4.
                                        updateTreeItemTextInCaseOfError (ex, count);
                                    }
                                    break;
                                }
                                count++;
                                // Each entry becomes an item whose parent DN is the search base.
                                LdapItem item = new LdapItem (baseDn, entry.getDN ());
                                // hasChild is set only when DCEUtil.checkContainerAttribute
                                // accepts the entry, and it is stored as the string "true" or
                                // "false".
                                if (DCEUtil.checkContainerAttribute (entry))
                                {
                                    item.setHasChild (new Boolean (DCEUtil.isContainer (entry)).toString ());
                                }
                                item.setEntryType (advLdapBrowser.getEntryType (entry));
                                synchronized (items)
                                {
                                    items.add (item);
                                }
                            }

                            // Same cookie handling as the RootDSE branch: the cookie is cleared,
                            // then set from a paged-results response if one came back.
                            if (pagedControl != null)
                            {
                                pagedControl.setCookie (null);
                            }
                            LDAPControl[] controls = searchResults.getResponseControls ();
                            if (controls != null)
                            {
                                for (int i = 0; i < controls.length; i++)
                                {
                                    if (controls [i] instanceof com.novell.ldap.controls.LDAPPagedResultsResponse)
                                    {
                                        LDAPPagedResultsResponse pagedResponse = (LDAPPagedResultsResponse) controls [i];
                                        pagedControl.setCookie (pagedResponse.getCookie ());
                                    }
                                }
                            }
                            if (pagedControl == null || pagedControl.getCookie () == null || progressBar.isDisposed () || closeRequested)
                            {
                                break;
                            }
                        }
                        while (true);
                    }
                    catch (com.novell.ldap.LDAPException e)
                    {
                        //91 = connect error
                        if (e.getResultCode () == 91)
                        {
                            // Result code 91 is treated as a connect error. On the UI thread the
                            // item is reset to unexpanded with a placeholder child and cursor
                            // index 0, and connectError keeps the partial list from being
                            // inserted.
                            parentShell.getDisplay ().syncExec (new Runnable()
                            {

                                public void run()
                                {
                                    connectError = true;
                                    treeItem.setData ("AlreadyExpanded", Boolean.valueOf (StaticText.falseBoolean));
                                    treeItem.setData ("HasEmptyChilds", Boolean.valueOf (StaticText.trueBoolean));
                                    new TreeItem (treeItem, SWT.NONE);
                                    treeItem.setExpanded (false);
                                    parentShell.getDisplay ().getActiveShell ().setCursor (advLdapBrowser.iconCache.stockCursors [0]);
                                }
                            }

                            );
                        }
                        // Every LDAP error caught here, including 91, is shown to the user.
                        advLdapBrowser.displayError (e, "Error");
                    }
                    finally
                    {
                        if (pagedControl != null)
                        {
                            pagedControl.setCookie (null);
                        }
                        pagedControl = null;
                        advLdapBrowser.setConnectionConstraint ();
                    }
                }
                //reinitialize search results
                searchResults = null;
                // Skipped after a cancel or disposal, because the Cancel handler has already
                // inserted the partial results or reset the children.
                if (!progressBar.isDisposed () && !closeRequested)
                {
                    progressValue++;
                    updateProgressBar (progressValue, null, count);
                    // Sorted under the list's lock because the Cancel handler copies the list
                    // under the same lock.
                    synchronized (items)
                    {
                        Collections.sort (items);
                    }
                    progressValue++;
                    updateProgressBar (progressValue, null, count);
                    // After a connect error the placeholder child stays and nothing is inserted.
                    if (!connectError)
                    {
                        updateTreeItem (items);
                    }
                    progressValue++;
                    updateProgressBar (progressValue, null, count);
                }
                // Always reached, so the dialog is closed after success, error or cancel; calling
                // processClose first also keeps the close listener from running the cancel path.
                processClose ();
                closeThis ();

            }
        };
        // Worker thread; apart from isDisposed checks on the progress bar, it changes widgets only
        // through syncExec and asyncExec.
        Thread t = new Thread (loadItems);
        t.start ();

        Runnable loadMenu = new Runnable ()
        {

            public void run ()
            {
                try
                {
                    // Because of the 800 ms wait, if the shell is disposed before this runs out,
                    // openShell does not open it.
                    Thread.sleep (800);
                    openShell ();
                }
                catch (Exception e)
                {
                    e.printStackTrace ();
                }
            }
        };

        Thread t1 = new Thread (loadMenu);
        t1.start ();
    }

    /**
     * Marks the item when the size limit was exceeded
     */
    public void updateTreeItemTextInCaseOfError (final LDAPException exception, final int count)
    {
        // Called from the worker; the change is queued with asyncExec, and only while the dialog
        // is alive.
        if ((shell != null) && (!shell.isDisposed ()))
        {
            shell.getDisplay ().asyncExec (new Runnable ()
            {

                public void run ()
                {
                    // Result code 4 is the LDAP sizeLimitExceeded code; other codes leave the item
                    // unchanged.
                    if (exception.getResultCode () == 4)	//Size Limit exceeded
                    {

                        // The font is chosen from the item's current font height.
                        treeItem.setFont (ReadWriteFileSingleton.GetFontForSizeLimit (treeItem.getFont().getFontData () [0].getHeight ()));
                        treeItem.setForeground (ReadWriteFileSingleton.getSizeLimitColor ());
                        // The label keeps its base text and gets the count with a plus sign, so
                        // 500 entries read under RootDSE gives "RootDSE (500+)"; other items use
                        // subStringDn of their childDn.
                        if (treeItem.getText ().startsWith ("RootDSE"))
                            treeItem.setText ("RootDSE (" + count + "+)");
                        else if (treeItem.getText ().startsWith ("Search Results"))
                            treeItem.setText ("Search Results (" + count + "+)");
                        else
                            treeItem.setText (AdvLdapBrowser.subStringDn ((String) treeItem.getData ("childDn")) + " ("
                                    + count + "+)");
                        // Stores the count on the item under "Size Limit Exceeded", and the main
                        // window's left label shows the same count in red.
                        treeItem.setData ("Size Limit Exceeded", Integer.valueOf(count));
                        String statusMessage = "Displaying first " + count + " Items - Size Limit Exceeded";
                        AdvLdapMainApp.leftLabel.setText (statusMessage);
                        AdvLdapMainApp.leftLabel.setForeground (Display.getCurrent ().getSystemColor (SWT.COLOR_RED));
                    }
                }
            }
            );
        }
    }

    /**
     * Called from the delayed opener thread; on the UI thread it restores cursor index 0 on the
     * active shell and opens the dialog unless it has been disposed in the meantime.
     */
    public void openShell ()
    {
        if ((shell != null) && (!shell.isDisposed ()))
        {
            shell.getDisplay ().asyncExec (
                    new Runnable ()
                    {

                        public void run ()
                        {
                            try
                            {
                                // Each link of the chain is checked because the parent or active
                                // shell may be gone or absent by the time this runs.
                                if (parentShell != null && !parentShell.isDisposed ()
                                        && parentShell.getDisplay ().getActiveShell () != null
                                        && !parentShell.getDisplay ().getActiveShell ().isDisposed ())
                                {
                                    parentShell.getDisplay ().getActiveShell ().setCursor (advLdapBrowser.iconCache.stockCursors [0]);
                                }
                                if (!shell.isDisposed ())
                                {
                                    shell.open ();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace ();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Once the search is done we add all founded entries
     * @param list - which contains all entries from search
     */
    public void updateTreeItem (final ArrayList list)
    {
        // Runs synchronously on the UI thread, so the calling worker or Cancel handler waits until
        // every child exists; callers pass a sorted list.
        shell.getDisplay ().syncExec (
                new Runnable ()
                {

                    public void run ()
                    {
                        // Set before any insertion, so a Cancel click or window close arriving
                        // meanwhile no longer runs the cancel path.
                        itemsAdded = true;
                        for (int i = 0; i < list.size (); i++)
                        {
                            TreeItem treeNode = new TreeItem (treeItem, SWT.NONE);
                            if (rootDSEFlag)
                            {	//rootDse case, show the full dn
                                treeNode.setText (((LdapItem) list.get (i)).getDn ());
                            }
                            else
                            {
                                // Other children show AdvLdapBrowser.subStringDn of the DN, while
                                // the full DN is kept under childDn.
                                treeNode.setText (AdvLdapBrowser.subStringDn (((LdapItem) list.get (i)).getDn ()));
                            }
                            treeNode.setData ("childDn", ((LdapItem) list.get (i)).getDn ());
                            treeNode.setData ("parentDn", ((LdapItem) list.get (i)).getParentDn ());
                            treeNode.setData ("AlreadyExpanded", new Boolean (false));
                            treeNode.setData ("WhatItem", "Attribute");
                            advLdapBrowser.setItemImage (treeNode, (LdapItem)list.get (i), false);
                            if (statusLabel != null && !statusLabel.isDisposed ())
                            {
                                // Entry numbering in this label starts at 0.
                                statusLabel.setText ("Processing Entry #" + i + " DN:" + ((LdapItem) list.get (i)).getDn ());
                            }
                        }
                        // Marks the parent as loaded and expands it, then restores cursor index 0
                        // on the active shell, or on the parent shell when no shell is active.
                        treeItem.setData ("AlreadyExpanded", Boolean.valueOf (StaticText.trueBoolean));
                        treeItem.setExpanded (true);
                        if (parentShell != null && parentShell.getDisplay ().getActiveShell () != null)
                        {
                            parentShell.getDisplay ().getActiveShell ().setCursor (advLdapBrowser.iconCache.stockCursors [0]);
                        }
                        else if (parentShell != null)
                        {
                            parentShell.setCursor (advLdapBrowser.iconCache.stockCursors [0]);
                        }
                    }
                }
        );
    }

    /**
     * The point of the method is to update progress done while the search is running
     * @param newValue is current progress value
     * @param dn - fully qualified distinguish name
     * @param entryItemNumber - which tracks number of selected entry
     */

    public void updateProgressBar (final int newValue, final String dn, final int entryItemNumber)
    {
        // Called from the worker; updates are queued with asyncExec and checked again when they
        // run, so one queued before a cancel or disposal does nothing.
        shell.getDisplay ().asyncExec (
                new Runnable ()
                {

                    public void run ()
                    {
                        try
                        {
                            if (progressBar.isDisposed () || closeRequested)
                            {
                                return;
                            }
                            progressBar.setSelection (newValue);
                            // With a null DN, as in the three steps after reading, only the bar
                            // moves.
                            if (dn == null)
                            {
                                return;
                            }
                            statusLabel.setText ("Reading Entry #: " + entryItemNumber + " DN:" + dn);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace ();
                        }
                    }
                }

        );
    }

    public void closeThis ()
    {
        // Blocks the caller until SearchEntryProgressCloseThisRunnable has run on the UI thread;
        // when called from the UI thread itself, syncExec runs it at once.
        shell.getDisplay ().syncExec (new SearchEntryProgressCloseThisRunnable (this));
    }

    public void processClose ()
    {
        // The first call sets closeRequested under the lock and then drops the lock, so every
        // later call sees null and returns; closeRequested only ever goes from false to true.
        if (lock != null)
        {
            synchronized (lock)
            {
                closeRequested = true;
            }
            lock = null;
        }
    }

    /**
     * Drops the references this dialog holds and clears the paged control's cookie before
     * releasing the control.
     */
    public void disposeAll ()
    {
        parentProgressBar 	= null;
        mainLabel         	= null;
        advLdapBrowser    	= null;
        lock				= null;
        statusLabel			= null;
        baseDn				= null;
        filter				= null;
        attributes			= null;
        waitLabel			= null;
        treeItem			= null;
        searchResults		= null;
        items				= null;
        if (pagedControl != null)
        {
            pagedControl.setCookie (null);
            pagedControl = null;
        }
    }


}
