/*
 * Copies LDAP entries chosen in a browser tree from the copy-from connection to the browser's
 * current connection, under a paste target, and shows the progress in a small dialog. The
 * constructor builds the shell, and createContents opens it, seeds entryVector with the selected
 * DNs and starts one worker thread. The worker first hands each selected DN to
 * CopyContainerThread. It then copies every entry in entryVector through copyEntry and
 * createLdapEntry, which rebuild each DN under pasteDn and settle name clashes through dialogs.
 * Last, it adds the new top-level entries to the tree. Worker and UI thread share the
 * workerCancelled flag, the buff log buffer and the rename and skip lists, and the worker's widget
 * changes in this class go through syncExec or asyncExec.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.EntryDO;
import com.britefen.log.LogListener;
import com.britefen.messagebox.FileExistsDialog;
import com.britefen.messagebox.SameFileDialog;
import com.britefen.misc.LdapItem;
import com.britefen.novell.CopyContainerThread;
import com.britefen.novell.DCEUtil;
import com.britefen.novell.DeleteContainerThread;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.britefen.util.ItemComparator;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.TableViewer;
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
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class LdapCopyPasteEntryProgress extends SuperProgressBar
{
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	int max = 2;
	Shell childShell;
	Shell parent;
	String labelText = null;
	int selection = 0;
	public ProgressBar progressBar_1;
	/**
	 * Lock held only while processClose sets workerCancelled; it is set to null after the first
	 * cancel, so later calls to processClose skip that block.
	 */
	transient Object workerLock = new Object();
	/**
	 * Cancel flag checked by the worker loops and by every guarded UI update; nothing in this
	 * class sets it back to false.
	 */
	public transient boolean workerCancelled = false;
	CLabel progressBarLabel;
	boolean exportDNFlag = false;
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	String message = null;
	Label label21;
    AdvLdapBrowser currentAdvLdapBrowser;
    int count = 0;
    String shellHeading = "";
    String shellMessage = "";
    String exceptionHeading = "";
    Tree tree;
    /**
     * Reference to this object that the anonymous Runnables pass on to CopyContainerThread and
     * DeleteContainerThread.
     */
    LdapCopyPasteEntryProgress ldapCopyPasteEntryProgress;
    ConnectionDO connectionDO;
    LDAPConnection fromConnection;
    TreeItem[] treeItems;
    /**
     * DNs of the selected tree items, in the same order as treeItems; createLdapEntry looks a DN
     * up here to know whether it is a top-level copy.
     */
    String copyDn[];
    boolean oneItem = false;
    ItemComparator itemComparator = new ItemComparator();
    public TreeItem workingItem;
    public Object syncObject = new Object();
	public TreeItem pasteItem;
    /**
     * EntryDO list of every entry to copy, in copy order; the selected entries come first, and its
     * size after the reading phase becomes the progress bar maximum.
     */
    public Vector entryVector = new Vector();
    public String pasteDn;
    public String currentParentDn;
    /**
     * Top-level DNs that were really created on the target; updateTree turns each one into a tree
     * item under pasteItem.
     */
    public Vector newEntryList = new Vector();
    /**
     * Expansion state of the paste target, captured once in the constructor; true means new child
     * items are inserted directly, false means a placeholder child is added instead.
     */
    boolean pasteItemExpanded;
    /**
     * Set by the "yes to all" answer of the overwrite dialog; every later clash then replaces the
     * existing entry without asking.
     */
    boolean yesToAll = false;
    /**
     * Set by the "no to all" answer; every later clash is then skipped without asking.
     */
    boolean noToAll = false;
    /**
     * Answer of the last overwrite dialog, written on the UI thread inside syncExec and read by
     * the worker afterwards.
     */
    public int fileDialogReturnCode = 0;
    public int sameDialogReturnCode = 0;
    /**
     * Tree items created for newEntryList, indexed by their position among the entries that were
     * not skipped; setFocusToTree selects them.
     */
    public TreeItem[] treeItemArray;
    /**
     * DN of an existing target entry that is being replaced; it stays set if the old entry could
     * not be removed, so updateTree adds no second item for it.
     */
    String deletingItem = null;
    private String newSameFileDn;
	/**
	 * Maps a DN that clashed with itself to the new name the user typed, so later entries below it
	 * are renamed the same way.
	 */
	private Hashtable changedDN = new Hashtable();
    /**
     * True when source and target connections share host and port; only then can a copy land on
     * its own DN.
     */
    private boolean sameConnection = false;
    private TreeItem lastItemToShow = null;
    /**
     * DNs the user chose not to copy; any later entry whose DN contains one of them is skipped.
     */
    private ArrayList noList = new ArrayList();
    /**
     * Static, so the count returned by getReadingCount is shared by all instances and is never
     * reset here.
     */
    private static int readingCount = 0;
	/**
	 * Log lines waiting to be published; null after processClose, which stops createLdapEntry from
	 * logging.
	 */
	private StringBuffer buff = new StringBuffer();
	/**
	 * Set only by the worker after all its steps; closeThis hides the shell instead of disposing
	 * it while this is false.
	 */
	private volatile boolean workerFinished = false;
	 
	/**
	 * Create the dialog
	 * @param parent
	 * @param advLdapBrowser 
	 * @param treeItems 
	 */
	public LdapCopyPasteEntryProgress(Shell parent, AdvLdapBrowser advLdapBrowser, String shellHeading, String shellMessage, String exceptionHeading, Tree tree, TreeItem[] treeItems, TreeItem pasteItem) {
		Shell child = new Shell(parent, SWT.DIALOG_TRIM);
		childShell = child;
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		childShell.setLayout(gridLayout);
        if (!AdvLdapMainApp.browserFlag)
        {
            childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,StaticVersion.BritefenAdminIcon_16x16));
        }
        else
        {
            childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,StaticVersion.BritefenIcon_16x16));        	
        }
        
		// The size is set before the bounds are read in createContents, so the centering there
		// uses 480 by 173.
		childShell.setSize(480, 173);
		this.parent = parent;
		currentAdvLdapBrowser = advLdapBrowser;
		this.shellHeading = shellHeading;
		this.shellMessage = shellMessage;
		this.tree = tree;
		this.exceptionHeading = exceptionHeading;
		ldapCopyPasteEntryProgress = this;
		this.treeItems = treeItems;
		this.pasteItem = pasteItem;
		// Read before any child is added, so the later choice between inserting items and adding a
		// placeholder follows the state the user saw.
		pasteItemExpanded = pasteItem.getExpanded();
		// The target DN comes from the item's "childDn" data; an item without it throws a
		// NullPointerException here.
		pasteDn = pasteItem.getData("childDn").toString();
		// The source connection is looked up by the name stored when the copy was started, not
		// taken from the browser passed in.
		fromConnection = AdvLdapMainApp.getConnectionByConnectionName(AdvLdapMainApp.copyFromConnectionName);
        // createContents also starts the worker thread, so the copy begins as soon as the
        // constructor returns.
        createContents(child);
	}

	/**
	 * Create contents of the dialog
	 * @param child 
	 */
	protected void createContents(final Shell child) {
		child.setText(shellHeading);
		
		Composite composite = new Composite(child, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, true));
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite.setLayout(gridLayout);
		
		Composite composite_3 = new Composite(composite, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 8;
		gridLayout_1.marginHeight = 8;
		composite_3.setLayout(gridLayout_1);
		
		label21 = new Label(composite_3, SWT.WRAP);
		GridData gd_label21 = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_label21.widthHint = 456;
		label21.setLayoutData(gd_label21);
		label21.setText(shellMessage);
		
		progressBar_1 = new ProgressBar(composite_3, SWT.NONE);
		GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_progressBar_1.widthHint = 456;
		progressBar_1.setLayoutData(gd_progressBar_1);
		
		progressBarLabel = new CLabel(composite_3, SWT.NONE);
		GridData gd_progressBarLabel = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_progressBarLabel.widthHint = 456;
		progressBarLabel.setLayoutData(gd_progressBarLabel);
		progressBarLabel.setText("");
		
		
		Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		composite_2.setLayout(new GridLayout());
		
		final Button cancelButton_1 = new Button(composite_2, SWT.NONE);
		cancelButton_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		cancelButton_1.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(final SelectionEvent e)
			{
				processClose();
				cancel();
				closeThis();
			}
		});
		cancelButton_1.setText("   Cancel   ");
		
		// Centers the dialog on the primary monitor; on a 1920 by 1080 screen at origin 0,0 the
		// 480 by 173 shell goes to x = (1920 - 480) / 2 = 720, y = (1080 - 173) / 2 = 453.
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		childShell.setLocation(x, y);
		childShell.open();
	    // The selected DNs are recorded and added to entryVector on the UI thread before the
	    // worker starts, so getParentDN can find each of them.
	    copyDn = new String[treeItems.length];
	    // Resets a static counter on CopyContainerThread before the reading phase begins.
	    CopyContainerThread.count = 0;
		Map newGroupsList = new HashMap();
		currentAdvLdapBrowser.allGroupsList = null;
		for (int i=0; i<treeItems.length; i++)
		{
	        String childDn = treeItems[i].getData("childDn").toString();
	        String parentDn = treeItems[i].getData("parentDn").toString();
	        copyDn[i] = childDn;
		    addToEntryVector(new EntryDO(childDn, parentDn));
		}

		// Worker body: read the subtrees, copy each entry in order, refresh the tree, then close.
		// Each loop stops early when the flag is set or the dialog was closed, which disposes
		// progressBar_1.
		Runnable r = new Runnable()
		{
			public void run()
			{
                updateProgressBar("Reading entry(ies), please wait....");
        		for (int i = 0; i < copyDn.length; i++)
        		{
        			if (workerCancelled || progressBar_1.isDisposed())
        				break;
        			currentParentDn = getParentDN(copyDn[i]);
                    // Runs synchronously on this thread, so one selected subtree is fully read
                    // before the next one starts.
                    fetchEntryDns(fromConnection, copyDn[i], progressBar_1, ldapCopyPasteEntryProgress);
                }
                
                // The maximum is the number of entries gathered, so setSelection(i) in
                // createLdapEntry moves the bar toward the end.
                setProgressBarMax(entryVector.size());
                updateProgressBar("Copying entry(ies), please wait....");
        		// Only host and port are compared, so two connections to the same server under
        		// different logins still count as the same.
        		if (fromConnection.getHost().equals(currentAdvLdapBrowser.conn.getHost()) && fromConnection.getPort() == currentAdvLdapBrowser.conn.getPort())
        		{
        			sameConnection = true; 
        		}
        		if (!workerCancelled && !progressBar_1.isDisposed())
        		{
	        		for (int i = 0; i < entryVector.size(); i++)
		            {
	        			if (workerCancelled || progressBar_1.isDisposed())
		            break;
	        			EntryDO entryDO = (EntryDO) entryVector.get(i);
		                copyEntry(fromConnection, currentAdvLdapBrowser.conn, entryDO.dn, entryDO.parentDn, i);
		            }
                // The tree is refreshed here only on a normal finish; after a cancel, cancel() has
                // already done it on the UI thread.
                if (!workerCancelled && !progressBar_1.isDisposed())
            		updateTree();
        		}
        		setFocusToTree();
        		showLastItem();
                // Set before closeThis so that its deferred close disposes the shell rather than
                // just hiding it.
                workerFinished = true;
                processClose();
                closeThis();
			}
		};
		Thread t2 = new Thread(r);
		t2.start();
	}

	/**
	 * Linear search of entryVector for the EntryDO with exactly this DN, compared
	 * case-sensitively; returns null when none matches.
	 */
	public String getParentDN(String childDn)
	{
        for (int i=0; i < entryVector.size(); i++)
        {
            EntryDO entryDO = (EntryDO) entryVector.get(i);
            if (entryDO.dn.equals(childDn))
            {
                return entryDO.parentDn;
            }
        }		
		return null;
	}
	
    /**
     * Adds a tree item for each DN in newEntryList, except the one still being replaced. The
     * counter advances only for entries that were added, so treeItemArray fills from index 0 with
     * no gaps, and trailing slots stay null when an entry is skipped.
     */
    public void updateTree()
    {
        if (pasteItemExpanded)
        {
                // The array exists only for an expanded paste target; for a collapsed one
                // addEntryToTree adds a placeholder and never writes to it.
                treeItemArray = new TreeItem[newEntryList.size()];            
        }
        Iterator it = newEntryList.iterator();
        int count = 0;
        while (it.hasNext())
        {
            String newDn = it.next().toString();
            if (deletingItem != null && deletingItem.equals(newDn))
            {
                continue;
            }
            addEntryToTree(AdvLdapBrowser.subStringParentDn(newDn), newDn, currentAdvLdapBrowser.conn, workerCancelled, progressBar_1, count++);
        }
        it = null;
    }

	/**
	 * Reads the whole source entry with a base-scope search, then hands it to createLdapEntry with
	 * its position i. An LDAPException is printed and swallowed, so that entry is left out and the
	 * worker goes on to the next one.
	 */
	public void copyEntry(LDAPConnection copyFromConnection, LDAPConnection copyToConnection, String dn, String beforeParentDn, int i)
	{
		int searchScope = LDAPConnection.SCOPE_BASE;
		boolean attributeOnly = false;
		String [] attrs = {};
        String searchBase = dn;
        String searchFilter = "(objectclass=*)";
        try
        {
			// Skips the LDAP read entirely once the copy has been cancelled or the dialog has been
			// closed.
			if (!workerCancelled && !progressBar_1.isDisposed())
			{
		        LDAPSearchConstraints constraints = AdvLdapConnection.setMaxSearchConstraints(copyFromConnection);
	            LDAPSearchResults searchResults = copyFromConnection.search(searchBase, searchScope, searchFilter, attrs, attributeOnly, constraints);
	            LDAPEntry ldapEntry = searchResults.next();
	            createLdapEntry(dn, ldapEntry, copyToConnection, beforeParentDn, i);
			}
        }
        catch (LDAPException e)
        {
			e.printStackTrace();
			if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT)
				e.printStackTrace();
        }
	}
	
    /**
     * Adds an entry to the copy list unless an equal EntryDO is already present, so a DN reached
     * twice is copied only once; equality is whatever EntryDO defines.
     */
    @Override
    public void addToEntryVector(EntryDO entryDO)
    {
        if (!entryVector.contains(entryDO))
            entryVector.add(entryDO);
    }
    
	/**
	 * Rebuilds the source DN under pasteDn, settles any clash with the user, writes the entry and
	 * logs the result. Renames and skips recorded in changedDN and noList reach only entries
	 * processed later, so a parent must come before its descendants in entryVector.
	 */
	public void createLdapEntry(String dn, LDAPEntry ldapEntry, LDAPConnection toConnection, String beforeParentDn, int i) throws LDAPException
	{
		String newDn = dn;
		boolean mainItem = false;
		for (int j = 0; j < copyDn.length; j++)
		{
			// A DN that was selected directly is a main item; only main items go to newEntryList
			// and appear in the tree.
			if (dn.equals(copyDn[j]))
			{
				 mainItem = true;
				 break;
			}
		}
		String message = "Copied Entry#: " + i + " DN:" + newDn;
		String message2 = "Copied Entry " + newDn + " from " + beforeParentDn + " to " + pasteDn;
	    boolean oldParent = false;
		if (noList.size() > 0)
		{
	        for (Iterator it = noList.iterator(); it.hasNext();)
	        {
	        	String dn1 = it.next().toString();
                // The skip check wraps each skipped DN in a case-insensitive word-boundary regex.
                // The DN is quoted, so characters such as '+' or '(' in a DN match literally.
                // After the replace, contains() is case-sensitive,
                // so any entry whose DN holds a skipped DN (the skipped entry or anything beneath
                // it) is not copied.
                String regexString1 = "(?i)\\b" + Pattern.quote(dn1) + "\\b";
                String tempDn = newDn;
                tempDn = tempDn.replaceAll(regexString1, Matcher.quoteReplacement(dn1));
                if (tempDn.contains(dn1))
                	return;
	        }
		}
		// Applies each recorded rename case-insensitively, so a child of a renamed entry follows
		// it; for example, with "cn=a,ou=t" renamed to "cn=Copy of a,ou=t", the DN
		// "cn=b,cn=a,ou=t" becomes "cn=b,cn=Copy of a,ou=t".
		if (changedDN.size() > 0)
		{
            for(Enumeration e = changedDN.keys() ; e.hasMoreElements() ;)
            {
                String dn1 = e.nextElement().toString();
                String regexString1 = "(?i)\\b" + Pattern.quote(dn1) + "\\b";
                newDn = newDn.replaceAll(regexString1, Matcher.quoteReplacement(changedDN.get(dn1).toString()));
            }
		}
            // Swaps the old parent for the paste target, ignoring case; with beforeParentDn
            // "ou=src,o=x" and pasteDn "ou=dst,o=x", the DN "cn=a,ou=src,o=x" becomes
            // "cn=a,ou=dst,o=x".
            String regexString = "(?i)\\b" + Pattern.quote(beforeParentDn) + "\\b";
            newDn = newDn.replaceAll(regexString, Matcher.quoteReplacement(pasteDn));
            if (changedDN.contains(beforeParentDn))
            {
               oldParent = true;
           }
            String tempDn = newDn;
            // On the same server, an unchanged DN means pasting into the entry's own parent, so
            // the user has to give a new name before anything is written.
            if (sameConnection && newDn.equalsIgnoreCase(dn))
	        {
	               showSameFileDialog(newDn);
	               // Dialog code 1 skips the entry and everything below it, 0 takes the previewed
	               // new DN and records the rename, and 7 cancels the whole copy.
	               if (sameDialogReturnCode == 1)
	               {
	            	   addToNoList(dn);
	            	   return;
	               }
	               else if (sameDialogReturnCode == 0)
	               {
	            	   newDn = newSameFileDn;
	            	   changedDN.put(tempDn, newSameFileDn);
	               }
	               if (sameDialogReturnCode == 7) // Cancel
	               {
	            	    workerCancelled = true;
	            	    return;
	               }
	        }
        // The new entry takes the source attribute set unchanged under the rebuilt DN.
        LDAPEntry newEntry = new LDAPEntry(newDn, ldapEntry.getAttributeSet());
        try
        {
        	toConnection.add(newEntry);
        	// After each successful add, group memberships that name the old DN are updated for
        	// the new one.
        	currentAdvLdapBrowser.searchAndUpdateGroupMembership(dn, newDn, true);
            if (mainItem && !newEntryList.contains(newDn))
            {
            	newEntryList.add(newDn);
            }
        }
        catch (LDAPException e)
        {
            // Only "already exists" leads to the overwrite choices; any other add error is shown
            // by displayError, which closes the dialog.
            if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS)
            {
                if (yesToAll)
                {
                    try
                    {
                        // Replacing means deleting the whole existing subtree, checking that it is
                        // gone, removing its tree item and adding the new entry again; if it still
                        // exists, the new entry is not written.
                        deletingItem = newDn;
                        delete(toConnection, newDn, ldapCopyPasteEntryProgress);
                        if (!confirmDelete(newDn, toConnection))
                        {
                            deleteTreeItem(newDn);
                            deletingItem = null;
                            toConnection.add(newEntry);
                 		    currentAdvLdapBrowser.searchAndUpdateGroupMembership(dn, newDn, true);
                        }
                        if (mainItem && !newEntryList.contains(newDn))
                        {
                        	newEntryList.add(newDn);
                        }
                    }
                    catch (LDAPException le)
                    {
                        displayError(new LDAPException("Error Occured while replacing the entry with new entry \n" + le.getMessage(), le.getResultCode(), le.getMessage()));
                    }
                }
                else if (noToAll)
                {
                	addToNoList(dn);
        			message = "Skipping Entry#: " + i + " DN:" + newDn;
        			message2 = "Skipping Entry " + newDn;;
                }
                else
                {
                   showFileExistsDialog(newDn);
                   // 9997 also turns on yesToAll; 9998 replaces only this entry.
                   if (fileDialogReturnCode == 9997 || fileDialogReturnCode == 9998) // YES OR YESTOALL
                   {
                	   if (fileDialogReturnCode == 9997)
                		   yesToAll = true;
	                    try
	                    {
	                        deletingItem = newDn;
	                        delete(toConnection, newDn, ldapCopyPasteEntryProgress);
	                        if (!confirmDelete(newDn, toConnection))
	                        {
	                            deleteTreeItem(newDn);
	                            deletingItem = null;
	                            toConnection.add(newEntry);
	                 		    currentAdvLdapBrowser.searchAndUpdateGroupMembership(dn, newDn, true);
	                        }
	                        if (mainItem && !newEntryList.contains(newDn))
	                        {
	                        	newEntryList.add(newDn);
	                        }
	                    }
	                    catch (LDAPException le)
	                    {
	                        displayError(new LDAPException("Error Occured while replacing the entry with new entry \n" + le.getMessage(), le.getResultCode(), le.getMessage()));
	                    }
                   }
                   else if (fileDialogReturnCode == 9996) // NO
                   {
                   	addToNoList(dn);
           			message = "Skipping Entry#: " + i + " DN:" + newDn;
        			message2 = "Skipping Entry " + newDn;;
                   }
                   else if (fileDialogReturnCode == 1) // CLOSE
                   {
                  	addToNoList(dn);
          			message = "Skipping Entry#: " + i + " DN:" + newDn;
       			message2 = "Skipping Entry " + newDn;
                   }
                   else if (fileDialogReturnCode == 9995) // NOTOALL
                   {
           			message = "Skipping Entry#: " + i + " DN:" + newDn;
       			message2 = "Skipping Entry " + newDn;
                   	noToAll = true;
                   }
                }
            }
            else
            {
                displayError(new LDAPException("Error Occured while copying entry DN:" + dn + "\n" + e.getMessage(), e.getResultCode(), e.getMessage()));
            }
        }
        // A null buffer means processClose already ran, so nothing more is logged and the progress
        // bar is not updated.
        StringBuffer logBuff = buff;
        if (logBuff == null)
            return;
        logBuff.append(LogListener.getPrefixString() + message2);
        logBuff.append("\n");
		// Progress and log are pushed every 25 entries, at i = 1, 26, 51 and so on; lines after
		// the last push wait in buff.
		if (i % 25 == 1)
        {
        	updateProgressBar(message, i);
        	currentAdvLdapBrowser.logListener.publishMessage(logBuff.toString());
        	buff = new StringBuffer();
        }
	}

    /**
     * Keeps noList free of duplicates; each DN here blocks itself and every entry beneath it.
     */
    public void addToNoList(String dn)
    {
    	if (!noList.contains(dn))
    	{
    		noList.add(dn);
    	}
    }
    
    
    
    /**
     * Runs the delete on the calling thread through run(), not start(), so the subtree is gone, or
     * the attempt has ended, before confirmDelete checks it.
     */
    public void delete(LDAPConnection lc, String deleteDn, SuperProgressBar superProgressBar)
    {
        DeleteContainerThread thread = new DeleteContainerThread(lc, deleteDn, superProgressBar, currentAdvLdapBrowser);
        thread.run();
        thread = null;
    }

	
	
	/**
	 * Blocks the worker until the user answers, because syncExec waits for the UI thread; after a
	 * cancel the dialog is not shown and fileDialogReturnCode keeps its previous value.
	 */
	public void showFileExistsDialog(final String dn)
	{
		childShell.getDisplay().syncExec(new Runnable()
		{
			public void run()
			{
		        try
		        { 
	    			if (!workerCancelled && !progressBar_1.isDisposed())
	    			{
			            FileExistsDialog fileExistsDialog = new FileExistsDialog(childShell.getDisplay().getActiveShell());
			            fileExistsDialog.labelText = "Ldap entry DN:" + dn + " already exists, Overwrite?";
			            fileDialogReturnCode = fileExistsDialog.open();
	    			}
		        }
		        catch (Exception e)
		        {
		            e.printStackTrace();
		        }
			}
		});
	}
	
	/**
	 * Offers a name of the form "Copy of ..." and stores the resulting full DN from previewString
	 * in newSameFileDn together with the return code, both read by the worker after this returns.
	 */
	public void showSameFileDialog(final String dn)
	{
		childShell.getDisplay().syncExec(new Runnable()
		{
			public void run()
			{
		        try
		        { 
	    			if (!workerCancelled && !progressBar_1.isDisposed())
	    			{
	    				SameFileDialog sameFileDialog = new SameFileDialog(childShell.getDisplay().getActiveShell(), "Cancel Copy");
			            sameFileDialog.labelText = "Enter a new name for entry DN: '" + dn + "'";
			            sameFileDialog.textString = "Copy of " + AdvLdapBrowser.existFileNameSubStringDn(dn);
			            sameFileDialog.firstPart = AdvLdapBrowser.existFileNameSubStringDnFirstPart(dn);
			            sameFileDialog.parentDn = AdvLdapBrowser.subStringParentDn(dn);
			            sameFileDialog.beforeDn = dn;
			            sameDialogReturnCode = sameFileDialog.open();
			            newSameFileDn = sameFileDialog.previewString;
	    			}
		        }
		        catch (Exception e)
		        {
		            e.printStackTrace();
		        }
			}
		}); 
	}
	
	
	/**
	 * Queued with asyncExec; fills the table viewer stored in the tree under "tableviewer" with
	 * the last item that was inserted, if there is one.
	 */
	public void showLastItem()
	{
		if (!childShell.isDisposed())
		{
			childShell.getDisplay().asyncExec(new Runnable()
            {
                public void run()
                {
                    if (lastItemToShow != null)
                    {
                    	TableViewer tableViewer = (TableViewer) tree.getData("tableviewer");
                        currentAdvLdapBrowser.setTableViewerInput(tableViewer, lastItemToShow, tree.getSelectionCount(), false);
                    }
                }
            });
		}
	}
	
    /**
     * Runs CopyContainerThread synchronously on the worker, passing this object and the parent DN
     * of the selected entry.
     */
    public void fetchEntryDns(LDAPConnection lc, String copyDn, ProgressBar progressBar, LdapCopyPasteEntryProgress ldapCopyPasteEntryProgress)
    {
        CopyContainerThread thread = new CopyContainerThread(lc, copyDn, ldapCopyPasteEntryProgress, currentParentDn, currentAdvLdapBrowser);
        thread.run();
    }
    
	/**
	 * Sets only the label text; the syncExec makes the worker wait until the text is shown.
	 */
	public void updateProgressBar(final String text)
	{
		childShell.getDisplay().syncExec(new Runnable()
		{
			public void run()
			{
		        try
		        { 
	    			if (!workerCancelled && !progressBar_1.isDisposed())
	    			{
		                progressBarLabel.setText(text);
	    			}
		        }
		        catch (Exception e)
		        {
		            e.printStackTrace();
		        }
			}
		});
	}
	/**
	 * Moves the bar to count and sets the label, both skipped once the copy has been cancelled or
	 * the bar has been disposed.
	 */
	public void updateProgressBar(final String text, final int count)
	{
		childShell.getDisplay().syncExec(new Runnable()
		{
			public void run()
			{
		        try
		        { 
	    			if (!workerCancelled && !progressBar_1.isDisposed())
	    			{
	                    progressBar_1.setSelection(count);
		                progressBarLabel.setText(text);
	    			}
		        }
		        catch (Exception e)
		        {
		            e.printStackTrace();
		        }
			}
		});
	}
    /**
     * Must run before the copy loop so that the selections set by createLdapEntry fall inside the
     * bar's range.
     */
    public void setProgressBarMax(final int max)
    {
		childShell.getDisplay().syncExec(new Runnable()
		{
			public void run()
			{
		        try
		        { 
	    			if (!workerCancelled && !progressBar_1.isDisposed())
	    			{
		                progressBar_1.setMaximum(max);
	    			}
		        }
		        catch (Exception e)
		        {
		            e.printStackTrace();
		        }
			}
		});
    }


    /**
     * Queued with asyncExec, so the caller does not wait; a null DN leaves the label unchanged.
     */
    public void updateProgressBar(final int totalCount, final String dn)
    {
        if (!childShell.isDisposed())
        {
            childShell.getDisplay().asyncExec(new Runnable()
            {
                public void run()
                {
		        try
		        { 
	    			if (!workerCancelled && !progressBar_1.isDisposed())
	    			{
	                    if (dn != null)
	                    {
			                progressBarLabel.setText("Copying Entry #: " + totalCount + " DN:" + dn);
	                    }
	    			}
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
	 * Closes the progress dialog first, which disposes progressBar_1 and makes the worker loops
	 * stop at their next check. It then logs the error and shows it over the parent shell. An
	 * "already exists" error shows a generic text instead of the server message.
	 */
	public void displayError(final LDAPException e)
	{
		if (!childShell.isDisposed())
		{
			childShell.getDisplay().syncExec(new Runnable()
			{
				public void run()
				{
					if (!childShell.isDisposed())
					{
			            childShell.close();
					}
		            String message = null;
		            if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS)
		            {
		                message = "Error Occured, while copying entry(ies)";
		            }
		            else
		            {
		                message = e.getLocalizedMessage();
		                
		            }
			        Status status = new Status(Status.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
			        currentAdvLdapBrowser.logListener.publishMessage(LogListener.getPrefixString() + "Error:" + message + "\n");
					int open = ErrorDialog.openError(parent, exceptionHeading, message, status);
			        // After the dialog is dismissed, focus returns to the tree and its first
			        // selected item is selected again.
			        if (open == 0 || open == 1)
			        {
			            if (tree != null)
			            {
			            	if (tree.getSelection() != null && tree.getSelection()[0] != null)
			            		tree.setSelection(tree.getSelection()[0]);
			            	tree.setFocus();
			            }
			        }
				}
			});
		}
	}
	
    /**
     * Shows on the tree whatever has been copied so far: it inserts items for an expanded target,
     * or adds a placeholder to a collapsed one. Called from the Cancel path on the UI thread.
     */
    public void cancel()
    {
        childShell.getDisplay().syncExec(new Runnable()
        {
            public void run()
            {
            	if (pasteItemExpanded)
            	{
            		updateTree();
                }
            	else
            	{
                	updateParentItem();
            	}
            }
        });
    }
    
    /**
     * For an expanded target, reads the new entry's display attributes and inserts a tree item for
     * it at slot i. An error is printed and no item is added. For a collapsed target it only makes
     * sure a placeholder child exists.
     */
    public void addEntryToTree(final String parentDn, final String dn, final LDAPConnection lc, final boolean workerCancelled, final ProgressBar progressBar_1, final int i)
    {
        if (pasteItemExpanded)
        {
                    int searchScope = LDAPConnection.SCOPE_BASE;
                    boolean attributeOnly = false;
                    String [] attrs = {"hasSubordinates", "objectclass", "entryFlags", "userAccountControl", "StaticText.lockouttime"};
                    String searchBase = dn;
                    String searchFilter = "(objectclass=*)";
                    try
                    {
                        LDAPSearchConstraints constraints = AdvLdapConnection.setMaxSearchConstraints(lc);
                        LDAPSearchResults searchResults = lc.search(searchBase, searchScope, searchFilter, attrs, attributeOnly, constraints);
                        LDAPEntry nextEntry = searchResults.next();
                        if (nextEntry != null)
                        {
                            LdapItem item = new LdapItem(parentDn, nextEntry.getDN());
                            // hasChild is set only when the entry carries the attribute that tells
                            // whether it is a container.
                            if (DCEUtil.checkContainerAttribute(nextEntry))
                                item.setHasChild(new Boolean(DCEUtil.isContainer(nextEntry)).toString());
                            item.setEntryType(currentAdvLdapBrowser.getEntryType(nextEntry));
                            updateTree(item, i);
                        }
                        
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
        }
        else
        {
            updateParentItem();
        }
    }

    
    /**
     * Selects and scrolls to the items created for the new entries; nothing is selected when
     * treeItemArray was never filled.
     */
    public void setFocusToTree()
    {
        if (!childShell.isDisposed())
        {
            childShell.getDisplay().syncExec(new Runnable()
            {
                public void run()
                {
                    if (tree != null)
                    {
                        tree.update();
                        if (treeItemArray != null)
                        {
                            tree.setSelection(treeItemArray);
                            tree.showSelection();
                        }
                    }
                }
            });
        }
    }

    /**
     * Removes the tree item of an entry that is about to be replaced, searched only under
     * pasteItem, so the new copy does not appear twice.
     */
    public void deleteTreeItem(final String newDn)
    {
        if (!childShell.isDisposed())
        {
            childShell.getDisplay().syncExec(new Runnable()
            {
                public void run()
                {
                    if (tree != null && pasteItem != null)
                    {
                        tree.update();
                        TreeItem item = currentAdvLdapBrowser.FindItemInTree(pasteItem, newDn, new ItemComparator());
        				if (item != null)
        				{
        					item.dispose();
        				}
                    }
                }
            });
        }
    }
    
    /**
     * Returns true when the entry still exists, when the copy was cancelled, or when the search
     * fails for any reason other than NO_SUCH_OBJECT; false means the DN is free. A true result
     * stops createLdapEntry from adding the entry again.
     */
    private boolean confirmDelete(String name, LDAPConnection lc)
	{
	      int searchScope = LDAPConnection.SCOPE_BASE;
	      boolean attributeOnly = false;
	      String [] attrs = {};
	      String searchBase = name;
	      String searchFilter = "(objectclass=*)";
	      boolean returnBoolean = false;
		try
		{
			if (!workerCancelled && !progressBar_1.isDisposed())
			{
			      LDAPSearchResults searchResults = lc.search(searchBase, searchScope, searchFilter, attrs, attributeOnly);
			  	  
			  	  if (searchResults.next() != null)
			  	  {
			  		  returnBoolean = true;
			  	  }
			}
			else
			{
				returnBoolean = true;
			}
		}
		catch (LDAPException e)
		{
			e.printStackTrace();
			if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT)
				returnBoolean = false;
			else
				returnBoolean = true;
		}
		return returnBoolean;
	}

    /**
     * Gives a collapsed paste target with no pending children an empty child item and marks it not
     * yet expanded, so expanding it later loads the new entries. Any exception, including a
     * missing "HasEmptyChilds" value, is printed and ignored.
     */
    public void updateParentItem()
    {
        if (!childShell.isDisposed())
        {
            childShell.getDisplay().syncExec(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        if (pasteItem.getData("HasEmptyChilds").equals(StaticText.falseBoolean))
                        {
                            new TreeItem(pasteItem, SWT.NONE);
                            pasteItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
                            pasteItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
                        }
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
     * Creates the child TreeItem on the UI thread with the data keys the browser uses, stores it
     * at slot iValue and remembers it for showLastItem.
     */
    public void updateTree(final LdapItem item, final int iValue)
    {
        if (!childShell.isDisposed())
        {
            childShell.getDisplay().syncExec(new Runnable()
            {
                public void run()
                {
                   try
                   {
                       TreeItem childItem = new TreeItem(pasteItem, SWT.NONE);
                       childItem.setText(AdvLdapBrowser.subStringDn(item.getDn()));
                       childItem.setData("childDn", item.getDn());
                       childItem.setData("parentDn", item.getParentDn());
                       childItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
                       childItem.setData("WhatItem", "Attribute");
                       currentAdvLdapBrowser.setItemImage(childItem, item, false);
                       treeItemArray[iValue] = childItem;
                       lastItemToShow = childItem;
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
     * Flushes the remaining log lines now, then later on the UI thread hides the shell while the
     * worker still runs, or closes it and clears its state once the worker has finished.
     */
    public void closeThis()
    {
        if (!childShell.isDisposed())
        {
        	if (buff != null)
		        currentAdvLdapBrowser.logListener.publishMessage(buff.toString());
            childShell.getDisplay().asyncExec(new Runnable()
            {
                public void run()
                {
                    if (!childShell.isDisposed())
                    {
                    	if (!workerFinished)
                    	{
                    		childShell.setVisible(false);
                    		return;
                    	}
                    	treeItemArray = null;
                    	entryVector = null;
                    	newEntryList = null;
                    	changedDN = null;
                    	copyDn = null;
                    	treeItems = null;
                    	
                        childShell.close();
                        childShell.dispose();
                        disposeAll();
                    }
                }
            });
        }
    }
    
	/**
	 * Sets the cancel flag that all the worker loops and UI updates check. buff is set to null, so
	 * createLdapEntry stops logging and a later call to publishBuffer would throw.
	 */
	public void processClose()
	{
		buff = null;
		if (workerLock != null)
		{
			synchronized(workerLock)
			{
            		workerCancelled = true;
			}
			workerLock = null;
		}
	}
	
	 /**
	  * Reports the flag set by processClose to code that only holds the SuperProgressBar type.
	  */
	 @Override
	 public boolean getWorkerCancelled()
	    {
	    	return workerCancelled;
	    }
	    
	    /**
	     * Does the same as the Cancel button: stop the worker, show what was copied so far, then
	     * hide or close the dialog.
	     */
	    @Override
	    public void setWorkerCancelled()
	    {
	    	processClose();
	    	cancel();
	    	closeThis();
	    }
	    
	    @Override
	    public ProgressBar getProgressBar()
	    {
	    	return progressBar_1;
	    }

	    @Override
	    public CLabel getProgressBarLabel()
	    {
	    	return progressBarLabel;
	    }

	    /**
	     * Queued with asyncExec and not guarded by the cancel flag, unlike the updateProgressBar
	     * methods.
	     */
	    @Override
	    public void setProgressBarLabel(final String label)
	    {
	    	if (!childShell.isDisposed())
	    	{
				childShell.getDisplay().asyncExec(new Runnable()
				{
					public void run()
					{
				    	progressBarLabel.setText(label);
					}
				});
	    	}
	    }

	    /**
	     * Returns the shared counter after adding one, so the first call returns 1.
	     */
	    @Override
	    public int getReadingCount()
	    {
	    	++readingCount;
	    	return readingCount;
	    }


		@Override
		public StringBuffer getBuff() {
			return buff;
		}
		/**
		 * Publishes and clears the buffered log lines; buff must not be null, so this is only
		 * usable before processClose.
		 */
		@Override
		public void publishBuffer() {
		    currentAdvLdapBrowser.logListener.publishMessage(buff.toString());
		    buff = new StringBuffer();
		}

	    /**
	     * Drops every reference to widgets, connections and lists after the shell has been
	     * disposed; any use of this object afterwards can throw a NullPointerException.
	     */
	    public void disposeAll()
	    {
	    	parentProgressBar = null;
	    	labelText = null;
	    	workerLock = null;
	    	progressBarLabel = null;
	    	readWriteFileSingleton = null;
	    	message = null;
            currentAdvLdapBrowser  = null;
            shellHeading  = null;
            shellMessage  = null;
            exceptionHeading  = null;
            ldapCopyPasteEntryProgress = null;
            connectionDO = null;
            fromConnection = null;
            treeItems  = null;
            copyDn  = null;
            itemComparator  = null;
            workingItem = null;
            syncObject = null;
        	pasteItem = null;
            entryVector = null;
            pasteDn = null;
            currentParentDn = null;
            newEntryList = null;
            treeItemArray = null;
            newSameFileDn = null;
        	changedDN = null;
            lastItemToShow = null;
            noList = null;
	    	buff = null;
	    	tree = null;
	    	
	    }
}
