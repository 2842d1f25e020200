/*
 * Builds a root item in an SWT tree and fills it with the first level of LDAP entries under a root
 * DN, showing a modal progress dialog while the search runs. The constructor lays out the dialog
 * and starts two threads: one runs the LDAP search and then posts the tree update, and the other
 * opens the dialog after a short delay. When the root DN is empty, the naming contexts from the
 * root DSE are listed; otherwise a search, paged when a paging control is present, runs with the
 * given scope, filter and attributes. Search loops stop on the searchAborted flag or a disposed
 * progress bar, which the Cancel button sets through processClose. The load thread's finally block
 * always ends with processClose and closeThis, which dispose the dialog and drop held references.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.misc.LdapItem;
import com.britefen.novell.DCEUtil;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class InitializeTreeForAnonymous {

    public ProgressBar parentProgressBar = null;
    public Label mainLabel = null;
    Shell progressShell;
    Shell parentShell;
    int progressCount = 0;
    ProgressBar progressBar ;
    /**
     * Guards the write to searchAborted in processClose and is nulled there and in disposeAll, so
     * a later processClose does nothing.
     */
    private transient Object lock = new Object();
    /**
     * Checked by the search loops in ChildList and ChildListForRootDSE; once set, they stop at the
     * next entry or page boundary.
     */
    private transient boolean searchAborted = false;
    CLabel statusLabel;

    private Tree tree;
    String rootDn;
    {
        // make sure the file singleton is initialized
        ReadWriteFileSingleton.instance();
    }
    IconCache iconCache = IconCache.instance();
    public static final String TREEITEMDATA_IMAGEEXPANDED = "TreeItem.imageExpanded";
    public static final String TREEITEMDATA_IMAGECOLLAPSED = "TreeItem.imageCollapsed";
    public static final String[] subAttr = {"hasSubordinates","objectclass","entryFlags","userAccountControl","lockouttime","msDS-UserAccountDisabled","ms-DS-UserAccountAutoLocked"};
    Object[] rootChildren = null;

    /**
     * Holds the search in progress so the Cancel button can abandon it; it is set to null between
     * searches and after each listing.
     */
    LDAPSearchResults searchResults;
    
    private Label waitLabel;
    int itemCount = 0;
    transient boolean busy = false;
    transient boolean cancelRequested = false;
    TreeItem rootItem = null;
    boolean rootListed = false;
    /**
     * Paging control; ChildList rewrites its cookie page by page and then sets this field to null,
     * so later ChildList calls on the same instance send no paging control.
     */
    LDAPPagedResultsControl pagedControl = AdvLdapMainApp.getPrc();
    private boolean expandedFlag = false;
    private LDAPConnection connection = null;
    /** the search that lists the children of a non-empty root DN */
    int scope;
    String filter;
    String[] attrs;
    ConnectionDO connectionInfo;

	/**
	 * Must run on the SWT UI thread, because createContents uses Display.getCurrent() and starts
	 * the background load. increment is stored as the search scope and fileName as the filter.
	 */
	public InitializeTreeForAnonymous(final Shell parent, Tree tree1, String rootDn1, int increment, String fileName, String[] attrs, ConnectionDO cdo, LDAPConnection conn ) {
		progressShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		progressShell.setSize(480, 173);
		progressShell.setLayout(new FillLayout());
		if (AdvLdapMainApp.browserFlag == false) {
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		} else {
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
		}
		parentShell = parent;
		this.tree = tree1;
		this.rootDn = rootDn1;
		this.connection = conn;
		this.scope = increment;
		this.filter = fileName;
		this.attrs = attrs;
		this.connectionInfo = cdo;
		createContents(progressShell);
		progressShell.setLayout(new org.eclipse.swt.layout.FillLayout());
	}

    protected void createContents(Shell progressShell) {
        progressShell.setText("Reading Entries..");
        
        Composite parent = new Composite(progressShell, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.verticalSpacing = 0;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        gridLayout.horizontalSpacing = 0;
        parent.setLayout(gridLayout);
        
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout gridLayout_1 = new GridLayout();
        gridLayout_1.marginHeight = 8;
        gridLayout_1.marginWidth = 8;
        composite.setLayout(gridLayout_1);
        
        Composite composite_1 = new Composite(composite, SWT.NONE);
        composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
        composite_1.setLayout(new GridLayout());
        
        waitLabel = new Label(composite_1, SWT.WRAP);
        waitLabel.setText("Operation in progress, please wait.....");
        GridData gd_waitLabel = new GridData(SWT.FILL, SWT.CENTER, true, true);
        gd_waitLabel.widthHint = 456;
        waitLabel.setLayoutData(gd_waitLabel);
        
        progressBar = new ProgressBar(composite, SWT.NONE);
        GridData gd_progressBar = new GridData(SWT.FILL, SWT.CENTER, true, false);
        gd_progressBar.widthHint = 456;
        progressBar.setLayoutData(gd_progressBar);
        // Five steps in total; the creation path moves the bar to at most 3: after the root item,
        // after the search and after posting the tree update.
        progressBar.setMaximum(5);
        
        statusLabel = new CLabel(composite, SWT.NONE);
        GridData gd_statusLabel = new GridData(SWT.FILL, SWT.CENTER, true, true);
        gd_statusLabel.widthHint = 456;
        statusLabel.setLayoutData(gd_statusLabel);
        statusLabel.setText("");
        
        Label label = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
        Composite composite_2 = new Composite(parent, SWT.NONE);
        composite_2.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
        composite_2.setLayout(new GridLayout());
        
        final Button button = new Button(composite_2, SWT.NONE);
        button.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));

        button.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent event) {
                        // Cancel is ignored while busy is true. Otherwise it abandons the current
                        // search on the connection and sets searchAborted via processClose, so the
                        // running loop exits at its next check.
                        if (busy == false) {
                            cancelRequested = true;
                            button.setText("Wait..");
                            button.setEnabled(false);
                            try {
                                abandonSearch(searchResults);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            processClose();
                        }
                    }
                });
        button.setText("   Cancel   ");

        
    	// Centers the dialog on the primary monitor; for a 1920x1080 monitor at 0,0 and a 480x173
    	// shell, x = (1920-480)/2 = 720 and y = (1080-173)/2 = 453.
    	Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = progressShell.getBounds();

		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		progressShell.setLocation(x, y);
        
        // The root item is created here on the UI thread, before the load thread starts, so
        // updateTreeItemTextInCaseOfError always has rootItem to relabel.
        rootItem = setRootBase(tree, rootDn);
        progressCount ++;
        updateProgressBar(progressCount, null);

        Runnable runnable = new Runnable() {
            public void run() {
            	try {
	                // An empty root DN lists the naming contexts of the root DSE and marks
	                // rootListed; any other DN is searched with the stored scope, filter and
	                // attributes.
	                if (rootDn.equals("")) {
	                    rootChildren = ChildListForRootDSE();
	                    rootListed = true;
	                } else {
	                    rootChildren = ChildList(rootDn, scope, filter, attrs, false);
	                }
	                
	                // A disposed progress bar means the dialog was already torn down, so no tree
	                // update is posted.
	                if (!progressBar.isDisposed()) {
		                progressCount ++;
		                updateProgressBar(progressCount, null);
			            
			            updateTreeItem();
		                progressCount ++;
		                updateProgressBar(progressCount, null);
	                }
            	} catch (LDAPException e) {
            		displayError(e);
            	} finally {
	                processClose();
	                closeThis();
            	}
            }
        };
        Thread load= new Thread( runnable);
        load.start();
        
        Runnable runnable1 = new Runnable() {
            public void run() {
            	try {
	                // Waits 100 ms before opening, so a load that disposes the shell within that
	                // time never shows the dialog.
	                Thread.sleep(100);
	                if (InitializeTreeForAnonymous.this.progressShell == null || InitializeTreeForAnonymous.this.progressShell.isDisposed()) {
	                    return ;
	                }
	                openShell();
	
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            }
        };
        Thread load1= new Thread( runnable1);
        load1.start();
    }
    
    /**
     * Returns a non-empty result only when parentDn is null or the stored rootDn is "" or
     * "RootDSE", and the connection's baseDn is null or empty; in that case each naming context is
     * searched with the given scope and filter and all results are merged. For example, two
     * contexts yielding 3 and 2 entries give 5 sorted items. In every other case an empty array
     * comes back.
     */
    public Object[] ChildListForNullParent(String parentDn, int scope, String filter, String[] returningAttributes, boolean typesOnly) throws LDAPException {
        ArrayList listOfEntries = new ArrayList();
        if (parentDn == null || rootDn.equals("") || rootDn.equals("RootDSE")) {
            ConnectionDO connectionDo = connectionInfo;
            String dn = connectionDo.baseDn;
            if (dn == null || dn.equals("")) {
                Object[] ch1 = ChildListForRootDSE();
                for(int ii=0;ii<ch1.length;ii++) {
                    Object[] ch2 = ChildList(((LdapItem)ch1[ii]).getDn(), scope, filter, returningAttributes, typesOnly);
                    for(int jj=0;jj<ch2.length;jj++) {
                        listOfEntries.add(ch2[jj]);
                    }
                }
            }
        }
        LdapItem[] returnChild = new LdapItem[listOfEntries.size()];
        // toArray fills returnChild because it has exactly the list's size, so the sort orders
        // returnChild in place; LdapItem must be Comparable or the sort throws ClassCastException.
        Arrays.sort(listOfEntries.toArray(returnChild));
        return returnChild;
    }
    
    /**
     * Runs one search per page, reapplying constraints with the paging control before each
     * request, and collects every entry as a container LdapItem under parentDn. An LDAPException
     * while reading ends that page, and a size-limit error relabels the root item with the count
     * so far. Afterwards, paging is cleared from the connection, and the items are returned
     * sorted.
     */
    public Object[] ChildList(String  parentDn, int scope, String filter, String[] returningAttributes, boolean typesOnly) throws LDAPException {
	    ArrayList listOfEntries = new ArrayList();
	    searchResults = null;
	    do {
	    	setConnectionConstraint(pagedControl);
	        searchResults = connection.search(parentDn, scope, filter, returningAttributes, typesOnly);
	        do {
	            try {
	                if (!searchResults.hasMore() || searchAborted ||progressBar.isDisposed() ) {
	                    break;
	                }
	                LDAPEntry currentDn = searchResults.next();
	                // Only the status text changes; the progress value stays the same while
	                // entries stream in.
	                updateProgressBar(progressCount, currentDn.getDN());
	                LdapItem item = new LdapItem(parentDn, currentDn.getDN());
					// hasChild is set here only when DCEUtil.checkContainerAttribute accepts the
					// entry; setTreeChildItem treats an unset value as possibly having children.
					if (DCEUtil.checkContainerAttribute(currentDn)) {
		                Boolean hasSubordinate = DCEUtil.isContainer(currentDn);
		                item.setHasChild(hasSubordinate.toString());
					}
	                item.setEntryType("container");
	                listOfEntries.add(item);
	            } catch (LDAPException e) {
	            	// Passes the number of entries collected so far, which becomes the "(n+)"
	            	// suffix on the root item when the size limit was hit.
	            	updateTreeItemTextInCaseOfError(e, listOfEntries.size());
	                break;
	            }
	        } while ( true );
	        LDAPControl[] controlsArray = searchResults.getResponseControls();
	        // The cookie is cleared before reading the response, so a reply without a
	        // paged-results response leaves it null and ends the outer loop.
	        if (pagedControl != null) {
	        	pagedControl.setCookie(null);
	        }
	        if (controlsArray != null) {
		        for (int ii = 0; ii < controlsArray.length; ii++) {
		            if (controlsArray[ii] instanceof LDAPPagedResultsResponse) {
		            	LDAPPagedResultsResponse pagedResponse = (LDAPPagedResultsResponse)controlsArray[ii];
		                pagedControl.setCookie( pagedResponse.getCookie() );
		            }
		        }
	        }
	        //if we don't find a cookie, we must be done.
	    } while (pagedControl != null && pagedControl.getCookie() != null && progressBar.isDisposed() == false && searchAborted == false) ; //continue for as long as there are additional pages to retrieve
	    searchResults = null;
	    if (pagedControl != null) {
	    	pagedControl.setCookie(null);
	    }
	    pagedControl = null;
	    // Restores constraints without controls so later searches on the shared connection do not
	    // carry the paging control.
	    setConnectionConstraint();
        LdapItem[] returnChild = new LdapItem[listOfEntries.size()];
        Arrays.sort(listOfEntries.toArray(returnChild));    
        return returnChild;
    }
    
    /**
     * Shows the error asynchronously on the parent's display and does nothing once the parent
     * shell is disposed.
     */
    public void displayError(final Exception exception, final String errorMsg, final String message) {
        if (parentShell.isDisposed()) {
            return ;
        }
        parentShell.getDisplay().asyncExec(new Runnable() {
                    public void run() {
                        Status status1 = new Status(IStatus.ERROR, "Plug12", 0,
                                                        exception.getLocalizedMessage(),
                                                        new Exception(exception.toString()));
                        ErrorDialog.openError(parentShell, errorMsg, message, status1);
                    }
                });
    }
    
    /**
     * Blocks the calling thread until the UI thread has set the active shell's cursor and opened
     * the dialog, unless the dialog was disposed in the meantime.
     */
    public void openShell() {
        progressShell.getDisplay().syncExec(new Runnable() {
            public void run() {
                try {
                    if (parentShell != null && parentShell.getDisplay().getActiveShell() != null) {
                        parentShell.getDisplay().getActiveShell().setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);
                    }
                    if (progressShell == null || progressShell.isDisposed()) {
                        return ;
                    }
                    progressShell.open();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Reads the root DSE with a base-scope search on the empty DN, asking for "*" and "+", that is
     * all user and operational attributes, and turns each namingContexts value into an LdapItem
     * with an empty parent. Exceptions while reading entries are printed and the loop continues;
     * the names are returned sorted.
     */
    public Object[] ChildListForRootDSE() throws LDAPException {
    	ArrayList returnedList = new ArrayList();
        String nullDN = "";
        String[] returnArray = {"*", "+"};
    	searchResults = connection.search( nullDN, LDAPConnection.SCOPE_BASE,
    		    "(objectclass=*)", returnArray, false );
        
        do {
            try {
                if (!searchResults.hasMore() || (progressBar.isDisposed() == true) || (searchAborted == true)) {
                    break;
                }
                LDAPEntry currentDn = searchResults.next();
                updateProgressBar(progressCount, currentDn.getDN());
                LDAPAttributeSet attrSet = currentDn.getAttributeSet();
                Iterator allAttributes = attrSet.iterator();
                for (; allAttributes.hasNext(); ) {
                    LDAPAttribute attd = (LDAPAttribute) allAttributes.next(); 
                    String attrName = attd.getName(); 
                    // The attribute name is matched case-insensitively because servers may return
                    // it as namingContexts or in another case.
                    if (attrName.equalsIgnoreCase("namingcontexts")) {
                        Enumeration allValues2 = attd.getStringValues();
                        while (allValues2.hasMoreElements()) {
                            String name = allValues2.nextElement().toString();
                            LdapItem item = new LdapItem("", name);
                            returnedList.add(item);
                        }
                    } 
                }
            } catch (LDAPException e) {
                e.getResultCode();
                e.printStackTrace();
            }
        } while ( true );
        searchResults = null;
        Collections.sort(returnedList);
        return returnedList.toArray();        
    }
    
    public void updateTreeItem() {
        // Posts asynchronously, so the tree may change after this method has returned and the load
        // thread has gone on to close the dialog.
        progressShell.getDisplay().asyncExec(new InitializeTreeForAnonymousUpdateTreeItemRunnable(this));
    }
    
    /**
     * Gives the item the same icon index for the expanded and collapsed states and marks whether
     * it may have children. A hasChild of "TRUE" (any case) or an unset value sets HasEmptyChilds
     * to true and, unless subAddFlag is set, adds an empty placeholder child so the tree draws an
     * expand control; "FALSE" leaves it false with no placeholder.
     */
    public void setTreeChildItem(TreeItem rootItem, LdapItem item, boolean subAddFlag, int closedFolder, String oc) {
    	rootItem.setImage(iconCache.stockImages[closedFolder]);
        rootItem.setData(TREEITEMDATA_IMAGEEXPANDED, Integer.valueOf(closedFolder));
        rootItem.setData(TREEITEMDATA_IMAGECOLLAPSED, Integer.valueOf(closedFolder));
        rootItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.falseBoolean));
        rootItem.setData("ItemType", oc);

        if ((item.getHasChild() != null) && (item.getHasChild().equalsIgnoreCase("TRUE"))) {
        	rootItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
            if (subAddFlag == false) {
                new TreeItem(rootItem, SWT.NONE);
            }
        }
        if (item.getHasChild() == null) {
        	rootItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
            if (subAddFlag == false) {
                new TreeItem(rootItem, SWT.NONE);
            }
        }
    }

    public void updateCount() {
        // syncExec makes the caller wait until the count update has run on the UI thread.
        progressShell.getDisplay().syncExec(new InitializeTreeForAnonymousUpdateCountRunnable(this));
    }
    
    public void updateProgressBar(final int progress, final String displayString) {
    	// tree is nulled in disposeAll, so this check stops progress updates once the dialog has
    	// been torn down.
    	if (tree != null) {
	        progressShell.getDisplay().asyncExec(new InitializeTreeForAnonymousUpdateProgressBarRunnable(this, progress, displayString));
    	}
    }

	public void displayError(final Exception e) {
        e.printStackTrace();
        progressShell.getDisplay().asyncExec(new InitializeTreeForAnonymousShowErrorRunnable(this, e));
    }
    
    public void closeThis() {
    	// Runs synchronously on the UI thread, clears the paging cookie and reference, disposes
    	// the dialog and drops every held reference; close is only called when the shell is still
    	// undisposed.
    	progressShell.getDisplay().syncExec(new Runnable() {
            public void run() {
            	if (pagedControl != null) {
	            	pagedControl.setCookie(null);	
	            	pagedControl = null;
            	}
                if (progressShell.isDisposed()) {
                	progressShell.dispose();
                	disposeAll();
                    progressShell = null;
                    return;
                }
                progressShell.close();
            	progressShell.dispose();
            	disposeAll();
                progressShell = null;
            }
        });
	}

	/**
	 * Acts only on SIZE_LIMIT_EXCEEDED: the root item turns to the size-limit color and gets a
	 * suffix, such as "RootDSE (500+)" after 500 entries, and the main status label shows the
	 * count in red. Other result codes change nothing. Work is skipped once the dialog is
	 * disposed.
	 */
	public void updateTreeItemTextInCaseOfError(final LDAPException error, final int count) {
    	if (tree != null && progressShell != null && progressShell.isDisposed() == false) {
	        progressShell.getDisplay().asyncExec(new Runnable() {
                public void run() {
                    if (error.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
                        rootItem.setForeground(ReadWriteFileSingleton.getSizeLimitColor());
                        if (rootItem.getText().startsWith("RootDSE") == true) {
                        	rootItem.setText("RootDSE" + " (" + count + "+)");
                        } else if (rootItem.getText().startsWith("Search Results")) {
                        	rootItem.setText("Search Results" + " (" + count + "+)");
                        } else {
	                        // Items that are neither the root DSE nor search results are
	                        // relabelled from their stored childDn, shortened through
	                        // AdvLdapBrowser.subStringDn.
	                        String dnOnRootItem = (String) rootItem.getData("childDn");
	                        dnOnRootItem = AdvLdapBrowser.subStringDn(dnOnRootItem);
	                        rootItem.setText(dnOnRootItem + " (" + count + "+)");
                        }
                        // The count is stored on the item so other code can tell the listing was
                        // cut off and how many entries it holds.
                        rootItem.setData("Size Limit Exceeded", count);
                        String statusBarText = "Displaying first " + count + " Items - Size Limit Exceeded";
                        AdvLdapMainApp.leftLabel.setText(statusBarText);
                        AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
                    }
                }
            });
    	}
	}
    
    /**
     * Only the first call sets searchAborted; it then nulls lock, so later calls from the Cancel
     * button or the load thread do nothing.
     */
    public void processClose() {
        if (lock != null) {
            synchronized(lock) {
                searchAborted = true;
            }
            lock = null;
        }
    }
    
    public void abandonSearch(final LDAPSearchResults searchId) throws LDAPException {
    	connection.abandon(searchId);
	}
    
    /**
     * Variant for a root under an existing tree item: an empty DN is labelled "RootDSE" but stores
     * "" as childDn, and no parentDn or ItemType is set.
     */
    public TreeItem setRootBase(TreeItem tree1, String rootDn1) {
        String localRootDn = rootDn1;
        if ((rootDn1.equals(null)) || (rootDn1.equals(""))) {
            rootDn1 = "RootDSE";
            localRootDn = "";
        }
        TreeItem rootItem = new TreeItem(tree1, SWT.NONE);
        rootItem.setText(rootDn1);
        rootItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder.intValue()]);
        rootItem.setData(TREEITEMDATA_IMAGEEXPANDED, IconCache.iconOpenFolder);
        rootItem.setData(TREEITEMDATA_IMAGECOLLAPSED, IconCache.iconClosedFolder);
        rootItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.trueBoolean));
        rootItem.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
        rootItem.setData("childDn", localRootDn);
        rootItem.setData("WhatItem", "Attribute");
        return rootItem;
    }

    /**
     * Variant for a top-level root in the tree: an empty DN is labelled and stored as "RootDSE",
     * parentDn is "", and the item is typed as a container. AlreadyExpanded is set because this
     * class fills in its children itself.
     */
    public TreeItem setRootBase(Tree tree1, String rootDn1) {
        String localRootDn = rootDn1;
        if ((rootDn1.equals(null)) || (rootDn1.equals(""))) {
            rootDn1 = "RootDSE";
            localRootDn = "RootDSE";
        }
        final TreeItem rootItem = new TreeItem(tree1, SWT.NONE);
        rootItem.setText(rootDn1);
        rootItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder.intValue()]);
        rootItem.setData(TREEITEMDATA_IMAGEEXPANDED, IconCache.iconOpenFolder);
        rootItem.setData(TREEITEMDATA_IMAGECOLLAPSED, IconCache.iconClosedFolder);
        rootItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.trueBoolean));
        rootItem.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
        rootItem.setData("childDn", localRootDn);
        rootItem.setData("parentDn", "");
        rootItem.setData("WhatItem", "Attribute");
        rootItem.setData("ItemType", "container");
        return rootItem;
    }
    
    /**
     * Rebuilds constraints from the connection settings on each call and applies the global
     * maximum result count; Integer.parseInt throws NumberFormatException if that text is not a
     * number. The paging control given here, possibly null, is sent with the next search.
     */
    public void setConnectionConstraint(LDAPPagedResultsControl paging) {
      LDAPSearchConstraints cons =  AdvLdapConnection.getSearchConstraints(connectionInfo);
      cons.setMaxResults( Integer.parseInt( AdvLdapMainApp.maxResultsText ) );
      cons.setControls(paging);
      connection.setConstraints(cons);  
    }
    
    public void setConnectionConstraint() {
        LDAPSearchConstraints cons =  AdvLdapConnection.getSearchConstraints(connectionInfo);
        cons.setMaxResults( Integer.parseInt( AdvLdapMainApp.maxResultsText ) );
        cons.setControls((LDAPControl) null);
        connection.setConstraints(cons);  
    }
    
	/**
	 * Drops all references held by this instance; nulling tree stops further progress updates, and
	 * nulling lock makes later processClose calls do nothing.
	 */
	public void disposeAll() {
		parentProgressBar = null;
	    mainLabel = null;
	    lock = null;
	    rootDn = null;
	    iconCache = null;
	    rootChildren = null;
	    rootItem  = null; 
		tree = null;
		if (pagedControl != null) {
			pagedControl.setCookie(null);
			pagedControl = null;
		}
		
	}

    /**
     * Sets the given instance's progressShell to null, so later checks in the open-dialog thread
     * see the dialog as gone.
     */
    static void access$900(InitializeTreeForAnonymous anonymous, Shell shell) {
        anonymous.progressShell = null;
    }
}
