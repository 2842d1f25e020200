/*
 * Shows a progress dialog and runs a background worker that moves selected LDAP tree entries, with
 * their subtrees, under a paste target, then updates the tree to match. The constructor builds the
 * shell, and createContents rejects a move into a descendant before starting the worker. The
 * worker reads each subtree through CopyContainerThread, then copies, renames or moves each queued
 * entry in createLdapEntry. It then deletes or checks the originals and disposes the tree items
 * that are gone. Every widget access from the worker goes through syncExec. The worker shares
 * workerCancelled, noList, changedDN and the log buffer with the UI-thread callbacks.
 */
package com.britefen.progressmonitor;

import com.jacob.com.ComFailException;
import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.EntryDO;
import com.britefen.jacob.WinFunctions;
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
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Extends SuperProgressBar so that CopyContainerThread and DeleteContainerThread can take this
 * instance as their progress target; each instance serves one paste and drops its references in
 * disposeAll.
 */
public class LdapMoveCPEntryProgress  extends SuperProgressBar {
	
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	Shell childShell = null;
	Shell parent;
	String labelText = null;
	int selection = 0;
	public ProgressBar progressBar_1;
	/**
	 * Lock for the cancel write in processClose; processClose nulls it after the first cancel, so
	 * later calls skip the block.
	 */
	transient Object workerLock = new Object();
	/**
	 * Checked by the worker before each step and by every UI update; once true, the remaining
	 * reads, copies and deletes are skipped.
	 */
	public transient boolean workerCancelled = false;
	/**
	 * Written by the worker thread and read on the UI thread in closeThis to choose between hiding
	 * and disposing the shell, hence volatile.
	 */
	volatile boolean workerFinished = false;
	CLabel progressBarLabel;
	boolean exportDNFlag = false;
	ReadWriteFileSingleton  readWriteFileSingleton = ReadWriteFileSingleton.instance();
	String message = null;
	Label label21 = null;
	AdvLdapBrowser currentAdvLdapBrowser = null;
	int count = 0;
	String shellHeading = "";
	String shellMessage = "";
	String exceptionHeading="";
	Tree tree = null;
	LdapMoveCPEntryProgress ldapMoveCPEntryProgress = null;
	LDAPConnection  fromConnection = null;
	TreeItem[] treeItems = null;
	/**
	 * DNs of the selected tree items, index-aligned with treeItems so that deleteTreeItem(i) later
	 * disposes the matching node.
	 */
	String[] copyDn = null;
	boolean oneItem = false;
	 ItemComparator itemComparator = new ItemComparator();
	 public Object syncObject = new Object();
	 public TreeItem pasteItem = null;
	 /**
	  * EntryDO pairs of DN and source parent DN to copy, in order; duplicates are kept out by
	  * addToEntryVector.
	  */
	 public Vector entryVector = new Vector();
	 public String pasteDn = null;
	 public String currentParentDn = null;
	 /**
	  * Destination DNs of the selected top-level entries that were created; updateTree turns these
	  * into new child nodes.
	  */
	 public Vector newEntryList = new Vector();
	 /**
	  * Taken from the paste item at construction; when true the new children are read and
	  * inserted, otherwise the paste item is reset to its unexpanded state.
	  */
	 boolean pasteItemExpanded = false;
	 /**
	  * Sticky overwrite answers; once either is set, later conflicts skip the FileExistsDialog.
	  */
	 boolean yesToAll = false;
	 boolean noToAll = false;
	 /**
	  * Both return codes are written on the UI thread inside syncExec and read by the worker after
	  * syncExec returns.
	  */
	 public int fileDialogReturnCode = 0;
	 public int sameDialogReturnCode = 0;
	 /**
	  * Sized to newEntryList when the paste item is expanded and filled by position, so the final
	  * selection follows the copy order.
	  */
	 public TreeItem[] treeItemArray = null;
	 /**
	  * Destination DN whose existing entry is being replaced; it is cleared only after the old
	  * entry is confirmed gone, so updateTree skips a DN whose replacement did not finish.
	  */
	 String deletingItem = null;
	 private String newSameFileDn = null;
	 private String newSameFileText = null;
	 /**
	  * Maps a computed destination DN to the name chosen in the rename dialog, so the DNs of later
	  * descendants are rewritten to the chosen name.
	  */
	 private Hashtable changedDN = new Hashtable();
	 /**
	  * True when source and target share host and port; entries are then renamed in place instead
	  * of being added and deleted.
	  */
	 private boolean sameConnection = false;
	 /**
	  * Source DNs that were skipped or failed; their descendants are skipped in createLdapEntry
	  * and their originals are not deleted.
	  */
	 private ArrayList noList = new ArrayList();
	 private TreeItem lastItemToShow = null;
	 String sameCutPasteDn = null;
	 boolean cantMove = false;
	 private ArrayList updateItemList = new ArrayList();
	 /**
	  * Indices into treeItems queued for disposal; they are disposed together at the end by
	  * deleteTreeItems.
	  */
	 private ArrayList toDeleteList= new ArrayList();
	 /**
	  * Source DNs that had to be copied because a rename was refused; the worker deletes them
	  * after the main delete phase.
	  */
	 private ArrayList <String> toDeleteListDirectory = new ArrayList<String> ();
	 /**
	  * Static, so the count returned by getReadingCount is shared by every instance.
	  */
	 private static int readingCount = 0 ;
	 /**
	  * Log lines batched here and published every 25 entries and on close, rather than once per
	  * entry.
	  */
	 private StringBuffer buff = new StringBuffer();
	 /**
	  * Set from moveEntryForActiveDirectory; true stops the copy loop before the next entry.
	  */
	 boolean adError = false;
	 

	/**
	 * Builds the shell and runs createContents, which opens it and starts the worker; pasteItem
	 * must carry "childDn" data, or toString on the null value throws NullPointerException.
	 */
	public LdapMoveCPEntryProgress(Shell parent, AdvLdapBrowser advLdapBrowser,
			String shellHeading, String shellMessage,
			String exceptionHeading, Tree tree, TreeItem[] treeItems, TreeItem pasteItem) {  
		  childShell =  new Shell(parent, SWT.DIALOG_TRIM);
		if (AdvLdapMainApp.browserFlag == false){
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		}else{
			childShell.setImage(SWTResourceManager.getImage(
					AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		}
		final GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.marginWidth = 0;
		gridLayout_3.marginHeight = 0;
		gridLayout_3.horizontalSpacing = 0;
		childShell.setLayout(gridLayout_3);
		childShell.setSize(new Point(480, 173));
		
		this.parent = parent;
		this.currentAdvLdapBrowser = advLdapBrowser;
		this.shellHeading = shellHeading;
		this.shellMessage = shellMessage;
		this.tree = tree;
		this.exceptionHeading = exceptionHeading;
		this.ldapMoveCPEntryProgress  = this;
		this.treeItems = treeItems;
		this.pasteItem = pasteItem;
		pasteItemExpanded = pasteItem.getExpanded();
		pasteDn = pasteItem.getData("childDn").toString();
		// The source connection can differ from the browser's own connection; it is looked up by
		// the name held in AdvLdapMainApp.copyFromConnectionName.
		fromConnection  = AdvLdapMainApp.getConnectionByConnectionName(AdvLdapMainApp.copyFromConnectionName);
		
		createContents(childShell);
		
		// createContents returns early with cantMove set when the target lies under a selected
		// entry; in that case no worker has started and the dialog is closed here.
		if (cantMove && !childShell.isDisposed()){
			childShell.close();
		}
		
	}
	

	/**
	 * Lays out the message label, progress bar, status label and Cancel button, then centers and
	 * opens the shell. It validates the selection and starts the worker thread, returning before
	 * any LDAP work is done.
	 */
	protected void createContents(final Shell child) {
		child.setText(shellHeading);
	{
		final Composite composite = new Composite(child, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.verticalSpacing = 0;
		gridLayout_2.marginWidth = 0;
		gridLayout_2.marginHeight = 0;
		gridLayout_2.horizontalSpacing = 0;
		composite.setLayout(gridLayout_2);
		{
			final Composite composite_1 = new Composite(composite, SWT.NONE);
			composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			final GridLayout gridLayout_1 = new GridLayout();
			gridLayout_1.marginWidth = 8;
			gridLayout_1.marginHeight = 8;
			composite_1.setLayout(gridLayout_1);
			{
				label21 = new Label(composite_1, SWT.WRAP);
				label21.setText(shellMessage);
				final GridData gd_label = new GridData(SWT.FILL, SWT.CENTER, true, true);
				gd_label.widthHint = 456;
				label21.setLayoutData(gd_label);
			}
			{
				progressBar_1 = new ProgressBar(composite_1, SWT.NONE);
				final GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
				gd_progressBar_1.widthHint = 456;
				progressBar_1.setLayoutData(gd_progressBar_1);
			}
			{
				progressBarLabel = new CLabel(composite_1, SWT.NONE);
				final GridData gd_progressBarLabel = new GridData(SWT.FILL, SWT.CENTER, true, true);
				gd_progressBarLabel.widthHint = 456;
				progressBarLabel.setLayoutData(gd_progressBarLabel);
				progressBarLabel.setText("");
			}
		}
		
		{
			final Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
			label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}
		{
			final Composite composite_2 = new Composite(composite, SWT.NONE);
			composite_2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
			composite_2.setLayout(new GridLayout());
			{
				final Button cancelButton_1 = new Button(composite_2, SWT.NONE);
				cancelButton_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
				cancelButton_1.addSelectionListener(new SelectionAdapter() {
					// Cancel stops the worker first, then refreshes the tree with what was already
					// moved, then closes the dialog, which stays hidden until the worker stops.
					public void widgetSelected(SelectionEvent e) {
						processClose();
						cancel();
						closeThis();
					
					}
				});
				cancelButton_1.setText("   Cancel   ");
			}
		}
		
	} 
	// Centers on the primary monitor; for a 1920-wide monitor at x 0 and the 480-wide shell, x = 0
	// + (1920 - 480) / 2 = 720.
	Monitor primary = parent.getDisplay().getPrimaryMonitor();
    Rectangle bounds = primary.getBounds();
    Rectangle rect = child.getBounds();
             
    int x = bounds.x + (bounds.width - rect.width) / 2;
    int y = bounds.y + (bounds.height - rect.height) / 2;
             
    child.setLocation(x, y);
		child.open();
		currentAdvLdapBrowser.allGroupsList = null;
		copyDn = new String[treeItems.length];
		// The static counter in CopyContainerThread is reset before a new read so counts do not
		// carry over from an earlier paste.
		CopyContainerThread.count = 0;
		
		// Moving an entry beneath one of its own descendants is rejected before any work starts;
		// cantMove makes the constructor close the dialog.
		for (int i = 0; i < treeItems.length; i++) {
			if (!treeItems[i].isDisposed()){
				String childDn = treeItems[i].getData("childDn").toString();
				String parentDn = treeItems[i].getData("parentDn").toString();
				// Example: a selected entry "ou=a,o=x" with paste target "ou=b,ou=a,o=x" matches
				// the endsWith test on ",ou=a,o=x" and is refused.
				if (pasteItem.getData("parentDn").toString().equals(childDn)
						|| pasteDn.toLowerCase().endsWith("," + childDn.toLowerCase())){
					childShell.setVisible(false);
					cantMove = true;
					MessageBox messageBox = new MessageBox(childShell, SWT.ICON_ERROR | SWT.OK);
					messageBox
							.setMessage("Cannot move an entry to its subentry\n DN: "
									+ childDn);
					messageBox.setText("Error Moving Entry");
					messageBox.open();
					return;
				}
				copyDn[i] = childDn;
				// A selected entry that is the paste target itself is not queued; the worker
				// records it in sameCutPasteDn and reports it at the end.
				if (!copyDn[i].equals(pasteDn)){
					addToEntryVector(new EntryDO(childDn,parentDn));
				}
			}
		}
		
		// The worker runs four phases in order (read subtrees, copy, delete or verify originals,
		// refresh and close), and it must stay off the UI thread because each phase blocks on LDAP
		// calls.
		Runnable r = new Runnable() {
			
			public void run() {
				
				updateProgressBar("Reading entry(ies), please wait....");
				// During the read phase the bar counts selected DNs; it is resized to the number
				// of queued entries once reading ends.
				setProgressBarMax(copyDn.length);
				
				for (int i = 0; i < copyDn.length; i++) {
					if (!workerCancelled && !progressBar_1.isDisposed()){
						// fetchEntryDns passes currentParentDn to CopyContainerThread, so it has
						// to be set before each call.
						currentParentDn = getParentDN(copyDn[i]);
							if (!copyDn[i].equals(pasteDn)){
								AdvLdapConnection.setMaxSearchConstraints(fromConnection);
								fetchEntryDns(fromConnection, copyDn[i], progressBar_1, ldapMoveCPEntryProgress);
							}else{
								sameCutPasteDn = copyDn[i];
							}
						
					}
				}
			updateProgressBar("Copying entry(ies), please wait....");
			setProgressBarMax(entryVector.size());
			
			// Only host and port are compared, so two connection profiles to the same server count
			// as the same connection.
			if (fromConnection.getHost().equals(currentAdvLdapBrowser.conn.getHost()) && 
					(fromConnection.getPort() == currentAdvLdapBrowser.conn.getPort()) ){
				sameConnection = true;
			}
			
			if (!workerCancelled && !progressBar_1.isDisposed()){
				for (int i = 0; i < entryVector.size(); i++) {
					if (!workerCancelled && !progressBar_1.isDisposed()){
						EntryDO entryDO = (EntryDO) entryVector.get(i);
						// An Active Directory move failure stops further copies, but the phases
						// after this loop still run.
						if (adError){
							break;
						}
						copyEntry(fromConnection,currentAdvLdapBrowser.conn,entryDO.dn, entryDO.parentDn, i);
					}
				}
				if (!workerCancelled && !progressBar_1.isDisposed()){
					// The tree is only refreshed here when not cancelled; a cancel refreshes it
					// through cancel() instead.
					updateTree();
				}
			}
			
			
			// Outside Active Directory, each selected DN not in noList is handled. After a rename
			// the code only checks whether the original is gone; for another server or LDAP v2 it
			// deletes the original subtree first. Either way, a confirmed absence queues the tree
			// item for disposal.
			if(!currentAdvLdapBrowser.activeDirectoryFlag){
				int deleteCount = 0;
				initializeProgressBar();
				setProgressBarMax(entryVector.size());
				updateProgressBar("Deleting old entry(ies), please wait....");
				for (int i = 0; i < copyDn.length; i++) {
					if (!workerCancelled && !progressBar_1.isDisposed()){
						if (!noList.contains(copyDn[i])){
							if (!copyDn[i].equals(pasteDn)){
								if (sameConnection){
									if (!confirmDelete(copyDn[i],fromConnection)){
										deleteTreeItem(i);
									}
								}
								if (!sameConnection || currentAdvLdapBrowser.connectionDO.protocol.equals("LDAP v2")){
									delete(fromConnection, copyDn[i], ldapMoveCPEntryProgress);
									if (!confirmDelete(copyDn[i],fromConnection)){
										deleteTreeItem(i);
									}
								}
							}
							deleteCount++;
							// With deleteCount % 25 == 1 the bar and log update at counts 1, 26,
							// 51 and so on.
							if (deleteCount%25 == 1){
								updateProgressBar(null, deleteCount);
								currentAdvLdapBrowser.logListener.publishMessage(buff.toString());
								buff = new StringBuffer();
							}
							}
						}
					}
				}else{
				
				// For Active Directory the Windows move already removed the originals, so this
				// only checks which ones are gone and queues their tree items.
				for (int i = 0; i < copyDn.length; i++) {
					if (!confirmDelete(copyDn[i],fromConnection)){
						deleteTreeItem(i);
					}
				}
			}
			if (sameConnection){//entries that could not be renamed were copied instead; delete their originals now
				for (int i = 0; i < toDeleteListDirectory.size(); i++) {
					delete(fromConnection, toDeleteListDirectory.get(i), ldapMoveCPEntryProgress);
					if (!confirmDelete(toDeleteListDirectory.get(i),fromConnection)){
						deleteTreeItem(i);
					}
				}
			}
			
			
			deleteTreeItems();
			if(sameCutPasteDn != null){
					showSameDnAndParentDnMessage();
			}
			setFocusToTree();
			showLastItem();
			
			// workerFinished must be set before closeThis so that the queued close disposes the
			// shell instead of only hiding it.
			workerFinished = true;
			processClose();
			closeThis();
		   }
		};
		Thread t2 = new Thread(r);
        t2.start();
		
	}
	
	/**
	 * Linear search of entryVector by exact DN; returns null when the DN was never queued, as for
	 * a selection equal to the paste target.
	 */
	public String getParentDN(String childDn) {
		for (int i = 0; i < entryVector.size(); i++) {
			EntryDO entryDO = (EntryDO) entryVector.get(i);
			if (entryDO.dn.equals(childDn)){
				return entryDO.parentDn;
			}
		}
		return null;
	}


	/**
	 * Runs on the UI thread through syncExec, so the worker waits until the error box is
	 * dismissed.
	 */
	public void showSameDnAndParentDnMessage() {
		if (!childShell.isDisposed()){
			childShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					MessageBox messageBox = new MessageBox(childShell, SWT.ICON_ERROR | SWT.OK);
					messageBox
							.setMessage("Cannot move entry DN:"
									+ sameCutPasteDn + "\n The destination is the same as the source");
					messageBox.setText("Error Moving Entry");
					messageBox.open();
				}
			});
		}
	}


	/**
	 * Points the table viewer stored as "tableviewer" on the tree at the last inserted child;
	 * nothing happens when no child was inserted, as when the paste item was collapsed.
	 */
	public void showLastItem() {
		if (!childShell.isDisposed()){
			childShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					if (lastItemToShow != null){
						TableViewer tableViewer = ((TableViewer) tree.getData("tableviewer"));
						currentAdvLdapBrowser.setTableViewerInput(tableViewer, lastItemToShow, tree.getSelectionCount(), false);
					}
				}
			});
		}
	}


	/**
	 * i must be a valid index into treeItems; an out-of-range index throws
	 * ArrayIndexOutOfBoundsException inside the UI runnable.
	 */
	public void showTreeItem(final int i) {
		if (!childShell.isDisposed()){
			childShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					if (tree != null && treeItems != null && treeItems[i] != null){
						tree.showItem(treeItems[i]);
					}
				}
			});
		}
	}
	
	/**
	 * Only queues the index; disposal waits for deleteTreeItems so that indices stay valid while
	 * the worker is still looping.
	 */
	public void deleteTreeItem(int i){
		toDeleteList.add(new Integer(i));
	}
	
	public void deleteFromDirectoryList(String dn){
		toDeleteListDirectory.add(dn);
	}
	
	/**
	 * Disposes each queued item on the UI thread; an exception on one item is printed and the loop
	 * continues with the next.
	 */
	public void deleteTreeItems(){
		if (!childShell.isDisposed()){
			childShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					for (int j = 0; j < toDeleteList.size() ; j++) {
						try {
							int i = ((Integer)toDeleteList.get(j)).intValue();
							if (tree != null && treeItems != null && treeItems[i] != null){
								treeItems[i].dispose();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Reads each new DN and queues it with its position, then inserts all the nodes in one UI
	 * pass. The position counts only DNs not skipped: with three DNs and the second one still in
	 * deletingItem, the others get positions 0 and 1.
	 */
	public void updateTree(){
		
		if (pasteItemExpanded){
			treeItemArray = new TreeItem[newEntryList.size()];
		}
		
		Iterator it = newEntryList.iterator();
		int count = 0;
		while(it.hasNext()){
			String newDn = it.next().toString();
			if (deletingItem != null && deletingItem.equals(newDn)) {
				continue;
			}
			addEntryToTree(AdvLdapBrowser.subStringParentDn(newDn), newDn, currentAdvLdapBrowser.conn, false,
					progressBar_1, count++);
		}
		updateTree(true);
	}
	

	/**
	 * For non-Active Directory entries it reads the full source entry at base scope before
	 * creating it; Active Directory entries go straight to createLdapEntry with a null entry. An
	 * LDAPException puts dn in noList. For another server or LDAP v2 it also adds each selected DN
	 * that dn lies under, so that original is not deleted. For example, a failure on
	 * "cn=u,ou=a,o=x" also blocks selected "ou=a,o=x".
	 */
	public void copyEntry(LDAPConnection copyFromConnection,
			LDAPConnection copyToConnection, String dn, String beforeParentDn, int i) {

		int searchScope = 0;
		boolean attributeOnly = false;
		String[] attrs = new String[] {};
		String searchBase = dn;
		String searchFilter = "(objectclass=*)";
		LDAPEntry ldapEntry = null;

		try {
			if (!workerCancelled && !progressBar_1.isDisposed() && currentAdvLdapBrowser.activeDirectoryFlag == false) {
				LDAPSearchConstraints constraints = AdvLdapConnection.setMaxSearchConstraints(copyToConnection);
				LDAPSearchResults searchResults = copyFromConnection.search(
						searchBase, LDAPConnection.SCOPE_BASE, "(objectclass=*)",
						attrs, false, constraints);
				ldapEntry = searchResults.next();
				createLdapEntry(dn, ldapEntry, copyToConnection,beforeParentDn, i);

			} else if (!workerCancelled && !progressBar_1.isDisposed() && currentAdvLdapBrowser.activeDirectoryFlag == true) {
				createLdapEntry(dn, null, copyToConnection,beforeParentDn, i);
			}
		} catch (LDAPException e) {
			e.printStackTrace();
			addToNoList(dn);
			if (!sameConnection || currentAdvLdapBrowser.connectionDO.protocol.equals("LDAP v2")){
				for (int j = 0; j < copyDn.length; j++) {
					if (copyDn[j] != null && dn.toLowerCase().endsWith("," + copyDn[j].toLowerCase())){
						addToNoList(copyDn[j]);
					}
				}
			}
			if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT) {
				e.printStackTrace();
			}
		}
	}
	

	/**
	 * Duplicate detection relies on EntryDO.equals through Vector.contains.
	 */
	public void addToEntryVector(EntryDO entryDO) {
		if (!entryVector.contains(entryDO)){
			entryVector.add(entryDO);
		}
	}


	/**
	 * Computes the destination DN and creates it by add, by rename or by the Windows move. It
	 * resolves name clashes through dialogs and logs one line per entry that is not skipped. A
	 * thrown LDAPException only escapes from the pre-try steps; errors inside the try are handled
	 * here.
	 */
	public void createLdapEntry(String dn, LDAPEntry ldapEntry,
		LDAPConnection toConnection, String beforeParentDn, int i) throws LDAPException {

		// Starts as the text that subStringDn takes from the source DN; the rename dialog can
		// replace it, and it is what the Active Directory move receives.
		newSameFileText = AdvLdapBrowser.subStringDn(dn);
		boolean leafItemExceptionFlag = false;
		boolean mainItem = false;
		// Only the selected top-level DNs set mainItem; only those go into newEntryList for the
		// tree refresh.
		for (int j = 0; j < copyDn.length; j++) {
			if (dn.equals(copyDn[j])){
				mainItem = true;
				break;
			}
		}
		
		String newDn = dn;
		String message = "Copied Entry#: " + i + " DN:" + newDn;
		String message2 = "Copied Entry " + newDn  + " from " + beforeParentDn + " to " + pasteDn;
		
		
		
		// Each noList DN is matched case-insensitively at word boundaries and rewritten in its
		// stored casing, so contains then matches. For example, noList "ou=A,o=x" turns
		// "cn=u,OU=a,O=X" into "cn=u,ou=A,o=x" and the entry is skipped without a log line.
		if (this.noList.size() > 0 ){
			Iterator it = noList.iterator();
			while(it.hasNext()){
				String dn1 = it.next().toString(); 
				String regexString1 = "(?i)\\b" + Pattern.quote(dn1) + "\\b";
				String tempDn = newDn;
				tempDn = tempDn.replaceAll(regexString1, Matcher.quoteReplacement(dn1));
				if (tempDn.contains(dn1)){
					return;
				}
			}
			it = null;
		}
		
		if (changedDN.size() > 0){
			Enumeration changedKeys = changedDN.keys();
			while(changedKeys.hasMoreElements()){
				String dn1 = changedKeys.nextElement().toString(); 
				String regexString1 = "(?i)\\b" + Pattern.quote(dn1) + "\\b";
				newDn =  newDn.replaceAll(regexString1, Matcher.quoteReplacement(changedDN.get(dn1).toString()));
			}
			changedKeys = null;
		}

		// Example: selected "ou=a,o=x" with source parent "o=x" and paste target "ou=b,o=x"
		// becomes "ou=a,ou=b,o=x".
		String regexString = "(?i)\\b" + Pattern.quote(beforeParentDn) + "\\b";
		// The source parent DN is swapped for pasteDn as a case-insensitive word-bounded regex,
		// matched literally; earlier renames in changedDN are
		// applied first so children follow a renamed parent.
		newDn = newDn.replaceAll( regexString, Matcher.quoteReplacement(pasteDn));
		boolean oldParent = false; 
		if (changedDN != null  ){ 
			if (changedDN.contains(beforeParentDn)){
				oldParent = true;
			}
		}
		String tempDn = newDn;
		// On the same server an unchanged DN means source and target coincide, so a new name is
		// asked for. Code 1 skips the entry, code 0 takes the previewed DN and records it in
		// changedDN for descendants, and code 7 cancels the whole move.
		if (sameConnection && newDn.equalsIgnoreCase(dn) ){
			showSameFileDialog(newDn);
			if (sameDialogReturnCode == 1){
				addToNoList(dn);
				return;
			}else if (sameDialogReturnCode == 0){
				newDn = newSameFileDn;
				changedDN.put(tempDn, newSameFileDn);
			}if (sameDialogReturnCode == 7){
				workerCancelled = true;
				return;
			}
		}
		LDAPEntry newEntry = null;
		try {
				// Three ways to create the entry: add a copy when the server differs or the
				// protocol is LDAP v2, rename in place on the same server, or otherwise use the
				// Windows move, which covers Active Directory and a missing source entry.
				if (ldapEntry != null && currentAdvLdapBrowser.activeDirectoryFlag == false && (!sameConnection || currentAdvLdapBrowser.connectionDO.protocol.equals("LDAP v2"))) {
						newEntry = new LDAPEntry(newDn, ldapEntry.getAttributeSet());
						toConnection.add(newEntry );
					
				} else if (ldapEntry != null && currentAdvLdapBrowser.activeDirectoryFlag == false && sameConnection){
					try { 
						// Rename with deleteOldRdn true moves the entry to the new parent, after
						// which group memberships referring to the old DN are updated to the new
						// one.
						toConnection.rename(dn, AdvLdapBrowser.subStringFirstPart(newDn),
								AdvLdapBrowser.subStringParentDn(newDn), true);
						updateProgressBar("Searching for Group Membership........");
						this.currentAdvLdapBrowser.searchAndUpdateGroupMembership(dn, newDn, false);
					} catch (LDAPException e) {
						e.printStackTrace();
						newEntry = new LDAPEntry(newDn, ldapEntry.getAttributeSet());
						if (e.getResultCode() == LDAPException.NOT_ALLOWED_ON_NONLEAF){//not allowed on a non-leaf entry: copy it, delete the original later
							leafItemExceptionFlag = true;
							toConnection.add(newEntry );
							deleteFromDirectoryList(dn);
						}else if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS){
							leafItemExceptionFlag = true;
							throw e;
						}else{
							throw e;
						}
					}
				}	else{
							try {
								adError = moveEntryForActiveDirectory(pasteDn, dn, newSameFileText, newDn);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					
				
			if (mainItem && !newEntryList.contains(newDn)) {
				newEntryList.add(newDn);
			}

		} catch (LDAPException e) {
			 e.printStackTrace(); 
		
			// A name clash is resolved by the sticky answers first and otherwise by asking.
			// Replacing deletes the existing target subtree, then re-adds the new entry only once
			// the server confirms the old one is gone.
			if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS) {
					
					if (yesToAll) {
						try {
							deletingItem = newDn;
							delete(toConnection, newDn, ldapMoveCPEntryProgress);
							if (!confirmDelete(newDn,toConnection)){
								deleteTreeItem(newDn);
								deletingItem = null;
								toConnection.add(newEntry);
							}
							if (mainItem && !newEntryList.contains(newDn)) {
								newEntryList.add(newDn);
							}	
							if (leafItemExceptionFlag){
								deleteFromDirectoryList(dn);
							}
						} catch (LDAPException le) {
							displayError(new LDAPException(
									"Error Occured while replacing the entry with new entry \n"
											+ le.getMessage(), le
											.getResultCode(), le.getMessage()));
						}
					} else if (noToAll) {
							addToNoList(dn);
							message = "Skipping Entry#: " + i + " DN:" + newDn;
							message2 = "Skipping Entry " + newDn;
					} else {
						showFileExistsDialog(newDn);
						// Codes 9997 and 9998 both replace the existing entry, and 9997 also sets
						// yesToAll. Codes 9996 and 1 skip the entry, and 9995 skips it and sets
						// noToAll.
						if (fileDialogReturnCode == 9997 || fileDialogReturnCode == 9998) {
							if (fileDialogReturnCode == 9997) {
								yesToAll = true;
							}
							try {
								deletingItem = newDn;
								delete(toConnection, newDn, ldapMoveCPEntryProgress);
								if (!confirmDelete(newDn,toConnection)){
									deleteTreeItem(newDn);
									deletingItem = null;
									toConnection.add(newEntry);
								}
								if (mainItem && !newEntryList.contains(newDn)) {
									newEntryList.add(newDn);
								}	
								if (leafItemExceptionFlag){
									deleteFromDirectoryList(dn);
								}
							 } catch (LDAPException le) {
								displayError(new LDAPException("Error Occured while replacing the entry with new entry \n"
												+ le.getMessage(), le.getResultCode(),le.getMessage()));
							} 
						} else if (fileDialogReturnCode == 9996) {
							message = "Skipping Entry#: " + i + " DN:" + newDn;
							message2 = "Skipping Entry " + newDn;
							addToNoList(dn);
						} else if (fileDialogReturnCode == 1) {
							addToNoList(dn);
							message = "Skipping Entry#: " + i + " DN:" + newDn;
							message2 = "Skipping Entry " + newDn;
						}else if (fileDialogReturnCode == 9995) { 
							addToNoList(dn);
							message = "Skipping Entry#: " + i + " DN:" + newDn;
							message2 = "Skipping Entry " + newDn;
							noToAll = true;
						}
					} 
			}else{
				// Any other error shows an error dialog through displayError, which also closes
				// the progress shell.
				displayError(new LDAPException("Error Occured while copying entry DN:" + dn + "\n" + e.getMessage(), e.getResultCode(),e.getMessage()));
			} 
			
		}
		// Every entry that gets past the early returns adds a log line, skipped clashes included,
		// using the skip wording set above.
		buff.append(LogListener.getPrefixString() + message2);
		buff.append("\n");

		// Example: with i % 25 == 1, entries 1, 26 and 51 update the bar and flush the log buffer;
		// the rest wait in buff.
		if (i%25 == 1){
			updateProgressBar(message, i);
			currentAdvLdapBrowser.logListener.publishMessage(buff.toString());
			buff = new StringBuffer();
		}
	}


	public void addToNoList(String dn1) {
		if(!noList.contains(dn1)){
			noList.add(dn1);
		}
	} 
	
	/**
	 * Calls run() directly, so the deletion runs on the calling worker thread rather than a new
	 * one, before the caller checks the result.
	 */
	public void delete(LDAPConnection lc, String deleteDn, SuperProgressBar superProgressBar) {
		DeleteContainerThread thread = new DeleteContainerThread(lc, deleteDn, superProgressBar, currentAdvLdapBrowser); 
		
		thread.run();
		thread = null;
			
	}

	/**
	 * Blocks the worker until the dialog closes; when already cancelled no dialog opens and
	 * fileDialogReturnCode keeps its previous value.
	 */
	public void showFileExistsDialog(final String dn ) {
		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					if (!workerCancelled && !progressBar_1.isDisposed()){
						FileExistsDialog fileExistsDialog  =  new FileExistsDialog(childShell.getDisplay().getActiveShell());
						fileExistsDialog.labelText = "Ldap entry DN:" + dn + " already exists, Overwrite?";
						fileDialogReturnCode  = fileExistsDialog.open();
					}
				} catch (Exception e) {
					 e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Pre-fills the name with "Copy of" plus the existing name. After the dialog closes,
	 * previewString becomes the new DN and textString the new name.
	 */
	public void showSameFileDialog(final String dn) {
		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					if (!workerCancelled && !progressBar_1.isDisposed()){
						
							SameFileDialog sameFileDialog  =  new SameFileDialog(childShell.getDisplay().getActiveShell(), "Cancel Move");
							sameFileDialog.labelText = "Enter a new name for entry DN: '"  + dn + "'";
							sameFileDialog.textString = "Copy of " + AdvLdapBrowser.existFileNameSubStringDn(dn); 
							sameFileDialog.firstPart = AdvLdapBrowser.existFileNameSubStringDnFirstPart(dn);
							sameFileDialog.parentDn = AdvLdapBrowser.subStringParentDn(dn);
							sameFileDialog.beforeDn = dn;
							sameDialogReturnCode  = sameFileDialog.open();
							newSameFileDn  = sameFileDialog.previewString;
							newSameFileText  = sameFileDialog.textString;
						}
				} catch (Exception e) {
					 e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Like delete, it calls run() on the current thread, so all DNs of a selection are read before
	 * the next selection starts.
	 */
	public void fetchEntryDns(LDAPConnection lc, String copyDn,
			ProgressBar progressBar, LdapMoveCPEntryProgress ldapMoveCPEntryProgress) {

			CopyContainerThread thread = new CopyContainerThread(lc, copyDn, ldapMoveCPEntryProgress, currentParentDn, currentAdvLdapBrowser);
			thread.run();
			thread = null;
	}
	    
	/**
	 * Sets only the status text; the progress bar position is left unchanged.
	 */
	public void updateProgressBar(final String text) {
			childShell.getDisplay().syncExec(new Runnable() {
				    public void run() {
					  try {
							if (!workerCancelled &&  ! progressBar_1.isDisposed()){
								progressBarLabel.setText(text);
							}
					   } catch (Exception e) {
						e.printStackTrace();
					}
				 }
			});
				 
	  } 
	
	/**
	 * Sets the bar position, and the text too when it is non-null; a null text keeps the current
	 * label, as in the delete phase.
	 */
	public void updateProgressBar(final String text, final int count) {
		childShell.getDisplay().syncExec(new Runnable() {
		   public void run() {
			   try {
					if (!workerCancelled &&  ! progressBar_1.isDisposed()){
						progressBar_1.setSelection(count);
						if (text != null){
							progressBarLabel.setText(text);
						}
					}
			  } catch (Exception e) {
				e.printStackTrace();
			}
		}
	});
		 
  } 
		
	/**
	 * Skips the update when the bar field is null, and inside the runnable when it is cancelled or
	 * disposed.
	 */
	public void setProgressBarMax(final int max) {
			  if (progressBar_1 != null ){
			   childShell.getDisplay().syncExec(new Runnable() {
			     public void run() {
					try {
						if (!workerCancelled &&  ! progressBar_1.isDisposed()){
					      progressBar_1.setMaximum(max);
						}
				  } catch (Exception e) {
					e.printStackTrace();
				 }
				}
			});
	    }
	 } 
	
	/**
	 * Resets the bar to zero between phases so the delete phase starts from an empty bar.
	 */
	public void initializeProgressBar() {
		if (childShell != null && childShell.isDisposed() == false ){
		   childShell.getDisplay().syncExec(new Runnable() {
		     public void run() {
				try {
					if (!workerCancelled &&  ! progressBar_1.isDisposed()){
					  progressBar_1.setSelection(0);
					}
			  } catch (Exception e) {
				e.printStackTrace();
			 }
			}
		});
    }
    } 
	
	/**
	 * Shows the entry number and DN; does nothing when dn is null.
	 */
	public void updateProgressBar(final int totalCount, final String dn) {
		if (childShell != null && childShell.isDisposed() == false ){
		   childShell.getDisplay().syncExec(new Runnable() {
		     public void run() {
				try {
					if (!workerCancelled &&  ! progressBar_1.isDisposed()){
						if (dn != null){
							progressBarLabel.setText("Copying Entry #: " + totalCount + " DN:" + dn);
						}
					}
			  } catch (Exception e) {
				e.printStackTrace();
			 }
			}
		});
    }
    }
	
	/**
	 * Runs asynchronously, so the worker goes on after queueing it. It closes the progress shell
	 * and replaces the text of ENTRY_ALREADY_EXISTS with a generic message. It logs the error,
	 * shows an ErrorDialog and then returns focus to the first selected tree item.
	 */
	public void displayError(final LDAPException e) {
		if (childShell != null && childShell.isDisposed() == false ){
		   childShell.getDisplay().asyncExec(new Runnable() {
		     public void run() {
				    if (!childShell.isDisposed()){
						childShell.close();
					}
					String message = null;
					if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS){
						message = "Error Occured, while copying entry(ies)";
					}else{
						message = e.getLocalizedMessage();
					}
					Status status = new Status(Status.ERROR,
							"Plug12", Status.OK, e.getLocalizedMessage(),
						new Exception(e.toString()));

					currentAdvLdapBrowser.logListener.publishMessage(LogListener.getPrefixString() + "Error: " + message + "\n");
					
					int open = ErrorDialog.openError(parent, exceptionHeading,
							message, status);
					if (open == Window.OK || open == Window.CANCEL) {
						if (tree != null){
							if (tree.getSelection() != null && tree.getSelection().length > 0
									&& tree.getSelection()[0] != null) {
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
	 * syncExec called from the UI thread runs at once, so when Cancel is pressed the tree refresh,
	 * including its LDAP reads, happens on the UI thread before the dialog closes.
	 */
	public void cancel() {
		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				updateTree();
				updateParentItem();
			}
		});

	

	}

	/**
	 * The workerCancelled and progressBar_1 parameters shadow the fields of the same names. When
	 * the paste item is expanded, this reads the new entry's type and container attributes at base
	 * scope and queues an LdapItem at position i. Otherwise it only resets the paste item.
	 */
	public void addEntryToTree(String parentDn, String dn, LDAPConnection lc, boolean workerCancelled, ProgressBar progressBar_1, int i) {
		
		if (pasteItemExpanded){
			int searchScope = 0;
			boolean attributeOnly = false;
			String[] attrs = new String[] {"hasSubordinates", "objectclass", "entryFlags", "userAccountControl", "StaticText.lockouttime"};
			String searchBase = dn;
			String searchFilter = "(objectclass=*)";
			try {
				LDAPSearchConstraints constraints = AdvLdapConnection.setMaxSearchConstraints(lc);
				LDAPSearchResults searchResults = lc.search(searchBase, LDAPConnection.SCOPE_BASE, "(objectclass=*)",
							attrs, false, constraints);
				LDAPEntry nextEntry = searchResults.next();
				if (nextEntry != null) {
					LdapItem item = new LdapItem(parentDn, nextEntry.getDN());
					if (DCEUtil.checkContainerAttribute(nextEntry)) {
						item.setHasChild(new Boolean(DCEUtil
								.isContainer(nextEntry)).toString());
					}
					item.setEntryType(currentAdvLdapBrowser.getEntryType(nextEntry));
					setUpdateItemList(item, i);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			updateParentItem();
		}
	}

	/**
	 * The position set here becomes the slot in treeItemArray that updateTree(boolean) fills.
	 */
	public void setUpdateItemList(LdapItem item , int i){
		item.setSetPosition(i);
		updateItemList.add(item);
	}
	
	/**
	 * Selects and reveals every newly inserted node when treeItemArray exists, that is, when the
	 * paste item was expanded.
	 */
	public void setFocusToTree() {
		if (!childShell.isDisposed()){
			childShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					if (tree != null) {
						tree.update();
						if (treeItemArray != null) {
							tree.setSelection(treeItemArray);
							tree.showSelection();
						}
					}
				}
			});
		}
	}


	/**
	 * Removes the stale node of an overwritten entry by searching under the paste item for newDn.
	 */
	public void deleteTreeItem(final String newDn) {
		
		if (!childShell.isDisposed()){
			childShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					if (tree != null && pasteItem != null) {
						tree.update();
						TreeItem item = currentAdvLdapBrowser.FindItemInTree(pasteItem, newDn, new ItemComparator());
						if (item != null) {
							item.dispose();
						}
					}
				}
			});
		}
	}

	
	/**
	 * Returns true while the entry still exists. It also returns true when cancelled or on any
	 * error other than NO_SUCH_OBJECT, so callers treat an entry as gone only when the server
	 * confirms it.
	 */
	private boolean confirmDelete(String name, LDAPConnection lc) {
		int searchScope = 0;
		boolean attributeOnly = false;
		String[] attrs = new String[] {};
		String searchBase = name;
		String searchFilter = "(objectclass=*)";
		boolean returnBoolean = false;
		
		try { 
			if (!workerCancelled && !progressBar_1.isDisposed()){
				LDAPSearchResults searchResults = lc.search(searchBase, LDAPConnection.SCOPE_BASE, "(objectclass=*)",
						attrs, false);
				if (searchResults.next() != null) {
					returnBoolean = true;
				}
			}else{
				returnBoolean = true; 
			}
		}catch (LDAPException e) {
			if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT) {
				returnBoolean = false;
			} else {
				returnBoolean = true;
			}
		}
		return returnBoolean;
	}
	
	/**
	 * If the paste item is marked as having no children, it gets a placeholder child, is marked
	 * not yet expanded and is collapsed.
	 */
	public void updateParentItem() {
		if (!childShell.isDisposed()){
			childShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					try {
						if (pasteItem.getData("HasEmptyChilds").equals(new Boolean(false))) {
							new TreeItem(pasteItem, SWT.NONE);
							pasteItem.setData("HasEmptyChilds",new Boolean(StaticText.trueBoolean));
							pasteItem.setData("AlreadyExpanded", new Boolean(StaticText.falseBoolean));
							pasteItem.setExpanded(false);
						}	
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * The parameter is not used. Each queued LdapItem becomes a child of the paste item at its
	 * recorded position, and the last one inserted becomes lastItemToShow; any exception is
	 * printed and ends the loop.
	 */
	public void updateTree(final boolean NewMethod){
		if (!childShell.isDisposed()){
			childShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					try {
						for (int i = 0; i < updateItemList.size(); i++) {
								LdapItem item = (LdapItem)updateItemList.get(i);
								TreeItem childItem = new TreeItem(pasteItem, SWT.NONE);
								childItem.setText(AdvLdapBrowser.subStringDn(item.getDn()));
								childItem.setData("childDn", item.getDn());
								childItem.setData("parentDn", item.getParentDn());
								childItem.setData("AlreadyExpanded", new Boolean(StaticText.falseBoolean));
								childItem.setData("WhatItem", "Attribute");
								currentAdvLdapBrowser.setItemImage(childItem, item, false);
								treeItemArray[item.getSetPosition()] = childItem;
								lastItemToShow = childItem;
							
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
		}
	}

	/**
	 * Flushes the log buffer, then later on the UI thread hides the dialog while the worker still
	 * runs, or disposes it and drops references once the worker has finished.
	 */
	public void closeThis() {
		if (!childShell.isDisposed()){
			if (buff != null){
				currentAdvLdapBrowser.logListener.publishMessage(buff.toString()); 
			}
			childShell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (!childShell.isDisposed()) {
						// The Cancel button calls this while the worker may still be running; the
						// shell is then only hidden, and the worker's own closeThis call disposes
						// it later.
						if (!workerFinished) {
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
	 * Sets workerCancelled at most once under the lock; because workerLock is then nulled, later
	 * calls do nothing.
	 */
	public void processClose() {
		if (workerLock != null){
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock = null; 
		}
	}

	public boolean getWorkerCancelled() {
		return workerCancelled;
	}

	/**
	 * Runs the same cancel sequence as the Cancel button.
	 */
	public void setWorkerCancelled() {
		processClose();
		cancel();
		closeThis();
		
	}

	public ProgressBar getProgressBar() {
		return progressBar_1;
	}

	public CLabel getProgressBarLabel() {
		return progressBarLabel;
	}

	/**
	 * Uses asyncExec and does not check inside the runnable whether the label was disposed.
	 */
	public void setProgressBarLabel(final String label) {
		if (!childShell.isDisposed()){
			childShell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					progressBarLabel.setText(label);
				}
			});
		}
	}


	/**
	 * Pre-increments the static counter, so the first call returns 1; the count is not reset
	 * anywhere in this class.
	 */
	public int getReadingCount() {
		return ++readingCount;
	}


	public StringBuffer getBuff() {
		return buff;
	} 

	/**
	 * Publishes the buffered log lines and starts a new buffer.
	 */
	public void publishBuffer() {
		currentAdvLdapBrowser.logListener.publishMessage(buff.toString());
		buff = new StringBuffer();
	}
	
	/**
	 * Drops the first label of the host name: "dc1.corp.local" gives "corp.local". A name without
	 * a dot is returned as is, and a null host name returns null.
	 */
	public String getDomainStringFromHostName(){
		String connectionDomain = currentAdvLdapBrowser.connectionDO.getHostName();
		if (currentAdvLdapBrowser.connectionDO.getHostName() != null && currentAdvLdapBrowser.connectionDO.getHostName().contains(".")){
			try {
				connectionDomain = currentAdvLdapBrowser.connectionDO.getHostName().substring(currentAdvLdapBrowser.connectionDO.getHostName().indexOf('.')+1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return connectionDomain;
	}

	/**
	 * Returns true on failure, which the worker stores in adError to stop copying. The Windows
	 * move runs only when the host is local or its name or domain suffix matches the computer's
	 * domain. After a COM failure, a destination that already exists counts as success.
	 */
	public boolean moveEntryForActiveDirectory(String pasteDn, String dn, String newSameFileText, String newDn) {
		try {
			String connectionDomain = getDomainStringFromHostName();
			
			if (currentAdvLdapBrowser.connectionDO.getHostName().equalsIgnoreCase("localhost") || 
					currentAdvLdapBrowser.connectionDO.getHostName().equalsIgnoreCase("127.0.0.1") ||
					currentAdvLdapBrowser.connectionDO.getHostName().equalsIgnoreCase(currentAdvLdapBrowser.adComputerDomain)
							|| connectionDomain.equalsIgnoreCase(currentAdvLdapBrowser.adComputerDomain)){
					WinFunctions.moveEntry(pasteDn, dn, newSameFileText);
			}else{
				showMessageBox(
								"To move entry your computer domain must be same \nas the connection domain\nConnection Domain: " + 
								connectionDomain + " \nComputer Domain:" + 
								currentAdvLdapBrowser.adComputerDomain + "\n\nTo move entry please run this utility from the computer \n connected to the same domain", 
								"Different Domains");
				return true;
			}
		} catch (ComFailException c) {
			if (confirmDelete(newDn,currentAdvLdapBrowser.conn)){
				return false;
			}
			c.printStackTrace();
			if (currentAdvLdapBrowser.adComputerDN != null && currentAdvLdapBrowser.adComputerDN.equalsIgnoreCase(currentAdvLdapBrowser.connectionDO.getBaseDn())){
				showMessageBox("Unable to move entry - Please make sure the \nfollowing user has the permission to move entry\n" + currentAdvLdapBrowser.adComputerDN , "Move Entry Error");
			}else{
				showMessageBox("Unable to move entry - Please make sure the \nfollowing user has the permission to move entry\n" + currentAdvLdapBrowser.adComputerDN + "\n as this utility uses you computer logon to move entry", "Move Entry Error");
			}
			return true;
		}catch (UnsatisfiedLinkError le){
			le.printStackTrace();
			String connectionDomain = getDomainStringFromHostName();
			showMessageBox("To move entry your computer domain must be same \nas the connection domain\nConnection Domain: " + connectionDomain + " \nComputer Domain:" + currentAdvLdapBrowser.adComputerDomain + "\n\nTo move entry please run this utility from the computer \n connected to the same domain", "Different Domains");
			return true;
		}catch (Exception ee){
			ee.printStackTrace();
			String connectionDomain = getDomainStringFromHostName();
			showMessageBox("To move entry your computer domain must be same \nas the connection domain\nConnection Domain: " + connectionDomain + " \nComputer Domain:" + currentAdvLdapBrowser.adComputerDomain + "\n\nTo move entry please run this utility from the computer \n connected to the same domain", "Different Domains");
			return true;
		}
		return false;
	}


	/**
	 * Blocks the calling worker thread until the user closes the box.
	 */
	public void showMessageBox(final String message,final String heading) {
		childShell.getDisplay().syncExec(new Runnable() {
			public void run() {
				MessageBox b = new MessageBox(childShell, SWT.ICON_ERROR);
				b.setMessage(message);
				b.setText(heading);
				b.open();
			
			}
		});

	}
	
	/**
	 * Drops references once the shell is disposed; after this the instance cannot be reused.
	 */
	public void disposeAll(){
		labelText = null;
		workerLock = null;
		readWriteFileSingleton = null;
		message = null;
		currentAdvLdapBrowser = null;
		shellHeading = null;
		shellMessage = null;
		exceptionHeading=null;
		tree = null;
		ldapMoveCPEntryProgress = null;
		fromConnection = null;
		treeItems = null;
		copyDn = null;
		itemComparator = null;
		syncObject = null;
		pasteItem = null;
		entryVector = null;
		pasteDn = null;
		currentParentDn = null;
		newEntryList = null;
		treeItemArray = null;
		deletingItem = null;
		newSameFileDn = null;
		changedDN = null;
		noList = null;
		lastItemToShow = null;
		sameCutPasteDn = null;
		updateItemList = null;
		toDeleteList = null;
		buff = null;
	}

	

}
