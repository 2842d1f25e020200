/*
 * Shows a modal progress dialog while LDAP entries for a tree are read, and supplies the search
 * methods that turn directory results into sorted LdapItem arrays. The constructors capture the
 * tree, base DN, scope, filter and attributes, and createContents then builds the dialog, prepares
 * the root tree item and starts two threads that each receive this instance. The search loops run
 * off the UI thread and hand progress, errors and tree changes back through Display.asyncExec or
 * syncExec. The shared cancelled flag, which the Cancel button sets through processClose, and
 * disposal of the progress bar both stop those loops early. The detached constructor builds no
 * dialog, so ChildList and ChildListForRootDSE skip their progress-bar checks when detached is
 * set.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.StaticVersion;
import com.britefen.misc.LdapItem;
import com.britefen.novell.DCEUtil;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.statics.StaticText;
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
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabItem;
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

public class InitializeTreeEntryProgress {
	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	public AdvLdapBrowser advLdapBrowser=null;
	Shell progressShell;
	Shell parentShell;
	int progressCount=0;
	ProgressBar progressBar;
	/**
	 * Guards the write to cancelled in processClose; processClose nulls it after the first use, so
	 * later calls there do nothing.
	 */
	private transient Object lock = new Object();
	/**
	 * Read by the search loops without taking lock; once true, every loop stops at its next check.
	 */
	private transient boolean cancelled = false;
	CLabel statusLabel;
	Tree tree;
	String baseDn;
	int scope;
	String searchFilter;
	private String[] searchAttributes;
	boolean isSearch;
	// make sure the shared file singleton exists before the icons are fetched
	{
		ReadWriteFileSingleton.instance();
	}
	private IconCache iconCache = IconCache.instance();
	public static final String TREEITEMDATA_IMAGEEXPANDED = "TreeItem.imageExpanded";
	public static final String TREEITEMDATA_IMAGECOLLAPSED = "TreeItem.imageCollapsed";
	public static final String[] subAttr  = AdvLdapBrowser.subAttr;
	
	Object[] cachedItems=null;
	/**
	 * Holds the search currently being read so the Cancel button can pass it to abandonSearch;
	 * ChildList and ChildListForRootDSE overwrite it and null it when they finish.
	 */
	LDAPSearchResults searchResults=null;
	CTabItem tabItem;
	private Label waitLabel;
	int entryCount=0;
	/**
	 * The Cancel button acts only while this is false.
	 */
	transient boolean searchFinished=false;
	transient boolean abandoned;
	TreeItem rootItem=null;
	boolean ready=false;
	boolean showDetails=false;
	boolean sqlMode=false;
	/**
	 * Used as the size limit by ChildList only in SQL mode; otherwise the limit comes from
	 * AdvLdapMainApp.maxResultsText.
	 */
	private  int maxCount=1000;
	String dn=null;
	private String sqlText;
	/**
	 * Paged-results control whose cookie carries the paging position between requests in
	 * ChildList; when null, ChildList fetches it again from AdvLdapMainApp.getPrc().
	 */
	LDAPPagedResultsControl pagedControl = AdvLdapMainApp.getPrc();
	/**
	 * Set only by the four-argument constructor, which creates no shell, progress bar or tree.
	 */
	private boolean detached = false;
	private String itemText=null;
	String[] constraintAttributes;
	/**
	 * The search settings are stored before createContents runs, because createContents reads
	 * isSearch, tree, baseDn, scope and the filter to build the root item and start the threads.
	 */
	public InitializeTreeEntryProgress(Shell parent,AdvLdapBrowser pAdvLdapBrowser,Tree tree,String baseDn,int scope,String searchFilter,String[] searchAttributes,boolean isSearch,CTabItem tabItem,TableViewer tableViewer,boolean showDetails,String[] constraintAttributes) {
		progressShell = new Shell(parent,SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		progressShell.setSize(480, 173);
		progressShell.setLayout(new FillLayout());
		if(!AdvLdapMainApp.browserFlag)
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,	StaticVersion.BritefenAdminIcon_16x16));
		else 
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,	"images/BritefenIcon_16x16.ico"));

		parentShell = parent;
		advLdapBrowser = pAdvLdapBrowser;
		this.tree=tree;
		this.baseDn= baseDn;
		this.scope= scope;
		this.searchFilter=searchFilter;
		this.searchAttributes=searchAttributes;
		this.isSearch=isSearch;
		this.showDetails=showDetails;
		this.tabItem=tabItem;
		this.constraintAttributes = constraintAttributes;
		createContents(progressShell);
		progressShell.setLayout(new FillLayout());
	}

	/**
	 * Also stores maxCount, sqlText, sqlMode and itemText, which createContents uses to label the
	 * SQL root item and to record the trimmed SQL on the root item and the tab.
	 */
	public InitializeTreeEntryProgress(Shell parent,AdvLdapBrowser pAdvLdapBrowser,Tree tree,String baseDn,int scope,String searchFilter,String[] searchAttributes,boolean isSearch,CTabItem tabItem,TableViewer tableViewer,boolean showDetails,int maxCount,String sqlText,boolean sqlMode,String dn,String itemText,String[] constraintAttributes) {
		progressShell = new Shell(parent,SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		progressShell.setSize(480, 173);
		progressShell.setLayout(new FillLayout());
		if(!AdvLdapMainApp.browserFlag)
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,	StaticVersion.BritefenAdminIcon_16x16));
		else 
			progressShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,	"images/BritefenIcon_16x16.ico"));
		parentShell = parent;
		advLdapBrowser = pAdvLdapBrowser;
		this.tree=tree;
		this.baseDn= baseDn;
		this.scope= scope;
		this.searchFilter=searchFilter;
		this.searchAttributes=searchAttributes;
		this.isSearch=isSearch;
		this.showDetails=showDetails;
		this.sqlText=sqlText;
		this.dn = dn;
		this.tabItem=tabItem;
		this.maxCount=maxCount;
		this.sqlMode=sqlMode;
		this.itemText=itemText;
		this.constraintAttributes = constraintAttributes;
		createContents(progressShell);
		progressShell.setLayout(new FillLayout());
	}
	
	/**
	 * For results that already exist: isSearch follows sqlMode, baseDn is empty, and searchResults
	 * is preset so Cancel can abandon it. No window icon is set here.
	 */
	public InitializeTreeEntryProgress(Shell parent,AdvLdapBrowser pAdvLdapBrowser,Tree tree,
			String itemText,int maxCount,String sql,boolean showDetails,boolean sqlMode,CTabItem tabItem, 
			LDAPSearchResults pSearchResults,JndiLdapConnection pConnection,String dn, String[] constraintAttributes) {
		progressShell = new Shell(parent,SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		progressShell.setSize(480, 173);
		progressShell.setLayout(new FillLayout());
		parentShell = parent;
		advLdapBrowser = pAdvLdapBrowser;
		this.tree=tree;
		this.showDetails=showDetails;
		this.sqlMode=sqlMode;
		this.itemText=itemText;
		this.isSearch=sqlMode;
		this.baseDn= "";
		this.maxCount=maxCount;
		this.searchResults=pSearchResults;
		this.sqlText=sql;
		this.dn = dn;
		this.tabItem=tabItem;
		this.constraintAttributes = constraintAttributes;
		createContents(progressShell);
		progressShell.setLayout(new FillLayout());
	}

	/**
	 * Builds no shell and leaves tree null, so updateProgressBar posts nothing and the search
	 * loops run without a dialog.
	 */
	public InitializeTreeEntryProgress(AdvLdapBrowser pAdvLdapBrowser,String baseDn,int scope,String searchFilter,String[] searchAttributes,boolean isSearch,String[] constraintAttributes) {
		advLdapBrowser = pAdvLdapBrowser;
		this.baseDn= baseDn;
		this.scope= scope;
		this.searchFilter=searchFilter;
		this.searchAttributes=searchAttributes;
		this.isSearch=isSearch;
		this.constraintAttributes=constraintAttributes;
		detached = true;
	}
	/**
	 * Create contents of the dialog
	 * @param shell
	 */
	protected void createContents(Shell shell) {
		shell.setText("Reading Entries..");
		final Composite composite = new Composite(shell, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite.setLayout(gridLayout);

		final Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 8;
		gridLayout_1.marginHeight = 8;
		composite_2.setLayout(gridLayout_1);

		final Composite composite_3 = new Composite(composite_2, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		composite_3.setLayout(new GridLayout());

		waitLabel = new Label(composite_3, SWT.WRAP);
		waitLabel.setText("Operation in progress, please wait.....");
		final GridData gd_waitLabel = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_waitLabel.widthHint = 456;
		waitLabel.setLayoutData(gd_waitLabel);

		progressBar = new ProgressBar(composite_2, SWT.NONE);
		final GridData gd_progressBar = new GridData(SWT.FILL, SWT.CENTER, true,false);
		gd_progressBar.widthHint = 456;
		progressBar.setLayoutData(gd_progressBar);
		// With a maximum of 5, the single increment of progressCount below fills the bar to 1 of
		// 5.
		progressBar.setMaximum(5);
		
		statusLabel = new CLabel(composite_2, SWT.NONE);
		final GridData gd_statusLabel = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_statusLabel.widthHint = 456;
		statusLabel.setLayoutData(gd_statusLabel);
		statusLabel.setText("");

		final Label label = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		final Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		composite_1.setLayout(new GridLayout());

		final Button button = new Button(composite_1, SWT.NONE);
		button.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent arg0) {
				// Runs only while the search is unfinished. Disabling the button keeps repeated
				// clicks from calling abandonSearch again; the current searchResults, which may be
				// null, is abandoned before processClose sets cancelled.
				if(!searchFinished){
					abandoned = true; 
					button.setText("Wait..");
					button.setEnabled(false);
					try {
						advLdapBrowser.abandonSearch(searchResults);
					} catch (Exception e) {
						e.printStackTrace();
					}
					processClose();
				}
			}
		});
		button.setText("   Cancel   ");
		// Display.getCurrent() returns null off the UI thread, so every constructor that builds a
		// dialog must be called on it.
		Monitor primary = Display.getCurrent().getPrimaryMonitor();

		Rectangle bounds = primary.getBounds();
		Rectangle rect = progressShell.getBounds();
 
		// Centres the dialog on the primary monitor: for a 1920x1080 monitor at 0,0 the 480x173
		// shell goes to x=(1920-480)/2=720 and y=(1080-173)/2=453 with integer division.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
 
		progressShell.setLocation(x, y);
		
		
		// Search mode adds a new top-level item tagged with the search parameters so they can be
		// read back from the tree later; otherwise setRootBase supplies the root for browsing
		// under baseDn.
		if(isSearch){
			rootItem = new TreeItem(tree,SWT.NONE);
			rootItem.setData(StaticVersion.searchResults, StaticVersion.searchResults);
			rootItem.setData(StaticVersion.baseDn, baseDn);
			rootItem.setData(StaticVersion.LdapScope,scope);
			rootItem.setData(StaticVersion.searchFilter, searchFilter);
			rootItem.setData(StaticVersion.searchAttributes, searchAttributes);
			if(sqlMode){
				rootItem.setData(StaticVersion.maxCount, maxCount);
				if(sqlText!=null){
					rootItem.setData(StaticVersion.originalsql, sqlText.trim());
					tabItem.setData(StaticVersion.sqlForExport, sqlText.trim());
				}
				rootItem.setText(itemText);
				rootItem.setData(StaticVersion.sqlFlag, "TRUE");

			} else {
				// Integer.parseInt throws NumberFormatException if the configured text is not a
				// whole number.
				rootItem.setData(StaticVersion.maxCount, Integer.parseInt(AdvLdapMainApp.maxResultsText));
				rootItem.setText("Search Results");
				rootItem.setData(StaticVersion.sqlFlag, "False");
			}
			rootItem.setData("Search", "TRUE");
			rootItem.setImage(iconCache.stockImages[IconCache.iconClosedFolder.intValue()]);
			rootItem.setData(InitializeTreeEntryProgress.TREEITEMDATA_IMAGEEXPANDED, IconCache.iconOpenFolder);
			rootItem.setData(InitializeTreeEntryProgress.TREEITEMDATA_IMAGECOLLAPSED, IconCache.iconClosedFolder);
			rootItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.trueBoolean));
			rootItem.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
			rootItem.setData("childDn", "");
			rootItem.setData("WhatItem", "Attribute");
			// Makes this root item visible to the browser.
			advLdapBrowser.searchRootItemForBrowse = rootItem;
		} else {
			rootItem = advLdapBrowser.setRootBase(tree, baseDn);
		}	
		progressCount++;
		updateProgressBar(progressCount, null);
		
		// Both threads start only after the root item exists, and createContents returns without
		// waiting for either of them.
		Runnable runnable = new InitializeTreeEntryProgressLoadEntriesRunnable(this);
		
		Thread showThread = new Thread(runnable);
		showThread.start();
		Runnable future = new InitializeTreeEntryProgressDelayedOpenRunnable(this);

		Thread t1 = new Thread(future);
		t1.start();
		
	}

	/**
	 * Collects entries only when parentDn is null or the baseDn field is empty or "RootDSE", and
	 * the connection has no base DN. It then runs ChildList under each naming context and merges
	 * the results. In every other case it returns an empty sorted array.
	 */
	public Object[] ChildListForNullParent(String parentDn,int scope, String searchFilter,String[] searchAttributes,boolean typesOnly) throws LDAPException {
		ArrayList ldapEntries = new ArrayList();
		if(parentDn==null || baseDn.equals("") || this.baseDn.equals("RootDSE")){
			String connnectionBaseDn = advLdapBrowser.connectionDO.baseDn;
			
			if (connnectionBaseDn ==null || connnectionBaseDn.equals("")){
				Object[] childRootDSE = ChildListForRootDSE(); 
				for (int i = 0; i < childRootDSE.length; i++) {
					LdapItem ldapst = (LdapItem) (childRootDSE[i]);
					Object[] children = ChildList(ldapst.getDn(), scope, searchFilter, searchAttributes,typesOnly,constraintAttributes);
					for (int j = 0; j < children.length; j++) {
						ldapEntries.add(children[j]);
					}
				}
			}
		}
		LdapItem[] result = new LdapItem[ldapEntries.size()];
		result = (LdapItem[]) (ldapEntries.toArray(result));
		// Sorting relies on LdapItem's natural ordering; Arrays.sort throws ClassCastException if
		// the elements are not Comparable.
		Arrays.sort(result);
		return result;
	}

	/**
	 * Each pass of the outer loop builds constraints around pagedControl, runs one search and
	 * reads entries until the results run out, the search is cancelled or the bar is disposed. It
	 * then copies any paged-response cookie into pagedControl. While a cookie comes back and
	 * nothing has stopped the search, another pass asks for the next page. Entries from all pages
	 * collect in one list. For example, a first page that returns a cookie followed by a page that
	 * returns none gives two passes and one merged, sorted array.
	 */
	public Object[] ChildList(String parentDn,int scope, String searchFilter,String[] searchAttributes,boolean typesOnly,String[] constraintAttributes) throws LDAPException {

		ArrayList ldapEntries = new ArrayList();
			searchResults = null;
			int i=0;
			if(pagedControl==null)
				pagedControl = AdvLdapMainApp.getPrc();
			LDAPSearchConstraints constraint = new LDAPSearchConstraints();
			while(true){
			if(!sqlMode) {
				 // The size limit comes from maxResultsText outside SQL mode and from maxCount in
				 // SQL mode; the same pagedControl is passed on every pass so its cookie selects
				 // the page.
				 constraint = AdvLdapBrowser.setConnectionConstraint(Integer.parseInt(AdvLdapMainApp.maxResultsText),constraintAttributes,pagedControl);
			} else {
				constraint = AdvLdapBrowser.setConnectionConstraint(maxCount,constraintAttributes,pagedControl);
			}
			searchResults = AdvLdapMainApp.getCurrentConnection().search(parentDn,scope,searchFilter, searchAttributes,typesOnly,constraint);
			// The detached test comes first, so progressBar, which the detached constructor never
			// creates, is not read in that mode.
			while (searchResults.hasMore() && (detached || (!cancelled && !progressBar.isDisposed()))) {
				LDAPEntry ldapEntry;
				try {
					ldapEntry = searchResults.next();
					updateProgressBar(progressCount, ldapEntry.getDN());
					i++;
				}catch(LDAPException le) {
					// NO_SUCH_OBJECT, or any error while the Active Directory flag is set, ends
					// the page quietly. Other codes pass the count read so far to
					// updateTreeItemTextInCaseOfError, which changes the tree only for
					// SIZE_LIMIT_EXCEEDED.
					if(le.getResultCode()==LDAPException.NO_SUCH_OBJECT || advLdapBrowser.activeDirectoryFlag){
						break;
					} else {	
						updateTreeItemTextInCaseOfError(le,i);
						break;
					}	
				}

				LdapItem ldapst = new LdapItem(parentDn, ldapEntry.getDN());
				// hasChild is set only when the entry carries a container attribute; otherwise
				// LdapItem keeps its own default.
				if(DCEUtil.checkContainerAttribute(ldapEntry))
					ldapst.setHasChild(new Boolean(DCEUtil.isContainer(ldapEntry)).toString());
				String type = advLdapBrowser.getEntryType(ldapEntry);
				ldapst.setEntryType(type);
				ldapEntries.add(ldapst);

			}
			LDAPControl[] controls = searchResults.getResponseControls();
			// The cookie is cleared before the response is read, so a reply without a
			// paged-results response ends the paging.
			if(pagedControl!=null)
				pagedControl.setCookie(null);
			if(controls!=null) {
				for(int j=0; j < controls.length; j++) {
					if( controls[j] instanceof LDAPPagedResultsResponse ) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)controls[j];
						pagedControl.setCookie(response.getCookie());
					}
				}
			}
			// keep paging while the server hands back a cookie and the dialog is still open
			if(pagedControl==null || pagedControl.getCookie()==null || (!detached && progressBar.isDisposed()) || cancelled) {
				
			// Final tidy-up: with searchResults null, Cancel has nothing to abandon, and with
			// pagedControl dropped, the next call fetches a fresh control. The connection
			// constraint is reset before the merged array is returned.
			searchResults = null;
			if(pagedControl!=null)
			pagedControl.setCookie(null);
			pagedControl = null;
			advLdapBrowser.setConnectionConstraint();
			LdapItem[] result = new LdapItem[ldapEntries.size()];
			result = (LdapItem[]) (ldapEntries.toArray(result));
			Arrays.sort(result);
			return result;
			}
		}


	}

	/**
	 * Reads results that have already been fetched. Every item gets an empty parent and hasChild
	 * false, and a history record with the time, connection name, trimmed SQL and item count is
	 * added at the front of sqlHistoryList. Any exception is reported through displayError, and
	 * the method returns null if it happens before the array is built.
	 */
	public Object[] ChildListForSQLSearch(String parentDn,int scope, String searchFilter,LDAPSearchResults pSearchResults,JndiLdapConnection connection,String sql) {
		ArrayList ldapEntries = new ArrayList();
			LdapItem[] result =null;
			try{
				int i=0;
				// There is no detached test here, so this method needs the dialog's progress bar.
				while (pSearchResults.hasMore()&& !progressBar.isDisposed() && !cancelled) {
				LDAPEntry ldapEntry;
				try {
					ldapEntry = pSearchResults.next();
					updateProgressBar(progressCount, ldapEntry.getDN());
					i++;
				}catch(LDAPException le) {
					if(le.getResultCode()==LDAPException.NO_SUCH_OBJECT){
						break;
					} else {	
						updateTreeItemTextInCaseOfError(le,i);
						break;
					}	
				}	
				LdapItem ldapst = new LdapItem("", ldapEntry.getDN());
				ldapst.setHasChild(new Boolean(false).toString());
				String type = advLdapBrowser.getEntryType(ldapEntry);
				ldapst.setEntryType(type);
				ldapEntries.add(ldapst);
			}
			
			result = new LdapItem[ldapEntries.size()];
			result = (LdapItem[]) (ldapEntries.toArray(result));
			Arrays.sort(result);
			// sql.trim() requires a non-null sql.
			ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())),AdvLdapMainApp.currentAdvLdapBrowser.connectionName,sql.trim(),result.length + " item(s) displayed",AdvLdapMainApp.STATUS_WORKING));
			}catch(Exception le) {
				le.printStackTrace();
				displayError(le, "Error Occured while running the SQL statements",le.toString());
			}
				
			return result;
		

	}
	
	/**
	 * Posts the error only while the parent shell is alive, using the parent's display rather than
	 * the progress dialog's.
	 */
	public void displayError(final Exception exception,final String title,final String errorMessage) {
		if(!parentShell.isDisposed()){ 
			parentShell.getDisplay().asyncExec(new InitializeTreeEntryProgressDisplayErrorMessageRunnable(this, exception, title, errorMessage));
		}

	}
	/**
	 * syncExec blocks the calling thread until the UI thread has run the runnable.
	 */
	public void openShell() {
		progressShell.getDisplay().syncExec(new InitializeTreeEntryProgressOpenShellRunnable(this));
	}



	/**
	 * Returns the list cached on the browser if there is one. Otherwise it runs a base-scope
	 * search on the empty DN asking for all user and operational attributes ("*" and "+"), and
	 * turns each namingContexts value into an LdapItem with an empty parent. An LDAPException
	 * while reading is printed and the loop goes on.
	 */
	public Object[] ChildListForRootDSE() throws LDAPException {
		if(advLdapBrowser.rootDSEList !=null) return advLdapBrowser.rootDSEList;
		Object[] result = null;
		ArrayList list = new ArrayList();		
		String[] attrs = {"*","+"};
		searchResults = AdvLdapMainApp.getCurrentConnection().search("", LDAPConnection.SCOPE_BASE,
				"(objectclass=*)", attrs,false);
		while (searchResults.hasMore() && (detached || !progressBar.isDisposed()) && !cancelled) {

			LDAPEntry ldapEntry;
			try {
				ldapEntry = searchResults.next();
				updateProgressBar(progressCount, ldapEntry.getDN());
				LDAPAttributeSet attributes = ldapEntry.getAttributeSet();
				Iterator allAttributes = attributes.iterator();
				while (allAttributes.hasNext()) {
					LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();
					String attributeName = attribute.getName();						
					if(attributeName.equalsIgnoreCase("namingcontexts")) {
						Enumeration allValues = attribute.getStringValues();
						while (allValues.hasMoreElements()) {
							String string = allValues.nextElement().toString();
							LdapItem ldapst = new LdapItem("", string);
							list.add(ldapst);
						}
					}

				}
			} catch (LDAPException e) {
				int errorCode = e.getResultCode();
				e.printStackTrace();
			}
		}
		searchResults = null;
		Collections.sort(list);
		result = list.toArray();
		// The list is cached only when the read was not cancelled and the dialog still exists, so
		// a cut-short list is not reused.
		if((detached || !progressBar.isDisposed()) && ! cancelled)
		advLdapBrowser.rootDSEList = result;
		return result;
	}
	
	public void updateTreeItem(final String[] searchAttributes) {
		progressShell.getDisplay().asyncExec(new InitializeTreeEntryProgressUpdateTreeItemRunnable(this, searchAttributes));
	}
	
	/**
	 * Unlike updateTreeItem, this blocks the calling thread until the count runnable has run on
	 * the UI thread.
	 */
	public void updateCount() {
		progressShell.getDisplay().syncExec(new InitializeTreeEntryProgressUpdateCountRunnable(this));
	}
	
	/**
	 * Posts only when tree is set, so detached instances post nothing; progressShell must still be
	 * non-null.
	 */
	public void updateProgressBar(final int count,final String text) {
	if(tree!=null)	
		progressShell.getDisplay().asyncExec(new InitializeTreeEntryProgressUpdateProgressRunnable(this, count, text));
	}	
	
	/**
	 * Uses the progress dialog's display, so this overload needs progressShell to be set.
	 */
	public void displayError(Exception exception) {
		exception.printStackTrace();
		progressShell.getDisplay().asyncExec(new InitializeTreeEntryProgressDisplayErrorRunnable(this, exception));
	}
	
	/**
	 * Runs on the UI thread and blocks the caller. It clears the paging cookie, closes and
	 * disposes the dialog, and drops the references held by disposeAll. progressShell is nulled
	 * last, so updateTreeItemTextInCaseOfError, which checks for null, stops posting.
	 */
	public void closeThis(){
		progressShell.getDisplay().syncExec(new Runnable(){
			public void run(){
				if(pagedControl!=null){
					pagedControl.setCookie(null);
					pagedControl = null;
				}	
				if(!progressShell.isDisposed())
				progressShell.close();
				progressShell.dispose();
				disposeAll();
				progressShell = null;
			}	
		});	
	}	
	
	/**
	 * Only SIZE_LIMIT_EXCEEDED is handled: the root item is recoloured and its text gets the count
	 * read so far, so with a count of 500, "Search Results" becomes "Search Results (500+)". The
	 * status label turns red. The parameter named LDAPException hides the class, so the constant
	 * is read through the instance, which Java resolves statically.
	 */
	public void updateTreeItemTextInCaseOfError(final LDAPException LDAPException, final int count) {
		if(tree!=null && progressShell !=null && !progressShell.isDisposed()) {
			progressShell.getDisplay().asyncExec(new Runnable(){
				public void run(){
					if(LDAPException.getResultCode()==LDAPException.SIZE_LIMIT_EXCEEDED){
						rootItem.setForeground(ReadWriteFileSingleton.getSizeLimitColor());
						if(rootItem.getText().startsWith("RootDSE"))
							rootItem.setText("RootDSE (" + count + "+)");
						else if (rootItem.getText().startsWith("Search Results"))
							rootItem.setText("Search Results" + " (" + count + "+)");
						else 
							rootItem.setText(AdvLdapBrowser.subStringDn((String)rootItem.getData("childDn")) + " (" + count + "+)");
						rootItem.setData("Size Limit Exceeded",count);
						String sizeLimit = "Displaying first " +count +" Items - Size Limit Exceeded";
							AdvLdapMainApp.leftLabel.setText(sizeLimit);
							AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
					}		
				}
			});	
		}
	}	
	
	/**
	 * Sets cancelled under the lock, then nulls the lock, so only the first call has any effect.
	 */
	public void processClose() {
		if(lock != null){
			synchronized(lock){
				cancelled =true;}
			lock = null;
		}
	}

	/**
	 * Drops the references held by this instance, including lock, so processClose does nothing
	 * after this.
	 */
	public void disposeAll(){
		parentProgressBar =null;
		 mainLabel =null;
		 advLdapBrowser =null;
		 lock = null;
		 baseDn = null;
		 searchFilter =null;
		 searchAttributes =null;
		 iconCache =null;
		 cachedItems =null;
		 rootItem = null;
		 tree=null;
		 if(pagedControl!=null)
		 pagedControl.setCookie(null);
		pagedControl = null;
	}

	/**
	 * Clears progressShell on the given instance; the shell argument is not read.
	 */
	static void access$1300(InitializeTreeEntryProgress progress, Shell shell) {
		progress.progressShell = null;
	}
		
}
