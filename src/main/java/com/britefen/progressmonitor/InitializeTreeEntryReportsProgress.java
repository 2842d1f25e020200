/*
 * Runs an LDAP report search on a background thread while a small modal progress dialog tracks it,
 * then fills a report table with the rows. The constructor stores the search settings, turns
 * marker strings in the extra controls into report-mode flags, and builds the dialog. Building the
 * dialog starts one thread that reads entries and another that opens the dialog after a short
 * delay. Rows come from one paged search, from per-controller searches merged by highest or lowest
 * value, or from a search expanded with nested group membership.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
import com.britefen.log.LogListener;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.ReconnectDialog;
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
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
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
import org.eclipse.swt.widgets.Table;

/**
 * Each instance serves one report run: it owns its dialog shell and GC, and its fields carry
 * search state between the worker thread and the UI thread.
 */
public class InitializeTreeEntryReportsProgress {
public ProgressBar parentProgressBar = null;
public Label mainLabel = null;
public AdvLdapBrowser advLdapBrowser ;
private int max = 10;
private Shell childShell;
private Shell parent;
private String labelText = null;
private int selection = 0;

private ProgressBar progressBar_1;
/**
 * Guards the write of workerCancelled in processClose; it is set to null after the first call so
 * later calls skip the block.
 */
private transient Object workerLock = new Object();
/**
 * Set by processClose; the search loops, the per-controller loops and the nested-group walk poll
 * it and stop early once it is true.
 */
private transient boolean workerCancelled = false;
private Label label_2;
boolean exportDNFlag = false;
private ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
private String searchBase;
private int scope;
private String searchFilter;
private String[] attributes;
private boolean  searchFlag;
private TableViewer mainTableViewer;
IconCache iconCache = IconCache.instance();
public static final String TREEITEMDATA_IMAGEEXPANDED
= "TreeItem.imageExpanded";
public static final String TREEITEMDATA_IMAGECOLLAPSED
= "TreeItem.imageCollapsed";
/**
 * Rows produced by the worker thread; read on the UI thread to fill the table, the history entry
 * and the tab count.
 */
private Object[] childList = null;
/**
 * Latest search results, kept so the Cancel button can pass them to abandonSearch while a search
 * is running.
 */
LDAPSearchResults searchResults ;
CTabItem cTabItem;
boolean errorOccured = false;
/**
 * Entries found for the row being expanded; ChildListForNestedGroupMembers replaces it with a
 * fresh list for each row.
 */
ArrayList memberListRecursive = new ArrayList();
/**
 * DNs already visited in the nested-group walk for the current row, so a group reached again is
 * not expanded a second time and cycles end.
 */
ArrayList toCheckAgainstList = new ArrayList();
/**
 * Joins the DNs of an inheritance path; generateInheritedText splits on it again.
 */
static final String seperator = "#45#";
/**
 * Marks an entry that is a direct value of the row rather than one reached through another group.
 */
static final String self = "Self";
Label label21 ;
int count = 0;
transient boolean updateBegan = false;
transient boolean cancelBegan = false;
boolean rootDSEFlag = false;
boolean setMenu = false;
boolean sqlSearch = false;
String searchScope;
/**
 * Limit passed to setConnectionConstraint; overwritten by the constructor argument.
 */
int sizeLimit = 1000;
String originalSql = null;
String sql;
JndiLdapConnection jndiLdapConnection = null;
/**
 * Paged-results control whose cookie drives the page loops; each search method fetches it afresh
 * from the app and sets this field to null when done.
 */
LDAPPagedResultsControl  prc =  AdvLdapMainApp.getPrc();
/**
 * When true, ChildListForReportsArrayList keeps reading entries even after cancel or once the
 * progress bar is disposed.
 */
boolean noShell = false;
String rootItemText = null;
Composite composite_8;
/**
 * Graphics context handed to the browser when attributes are formatted and the table is built; the
 * constructor creates it on the current display.
 */
GC gc;
/**
 * Row number given to each new ReportsDO; it keeps counting across all searches of this instance,
 * and merged results are renumbered from 1.
 */
int rowNumber = 1;
/**
 * Widest row seen, in attributes, used to size the report table; the nested-group path sets it
 * from the reporting column list instead.
 */
int columnCount = 0;
boolean refresh ;
ReportsDO reportsDO ;
boolean refreshAll ;
String[] additionalControls;
/**
 * Report-mode flags set once by removeSortControls; at most one of the mode flags and at most one
 * of the login-age flags ends up true.
 */
boolean showHighest = false;
boolean showLowest = false;
boolean showGroupNestedMembers = false;
boolean showUserMemberOf = false;
boolean notLoggedIn7Days = false;
boolean notLoggedIn30Days = false;
boolean notLoggedIn60Days = false;
boolean notLoggedIn90Days = false;
boolean notLoggedIn120Days = false;
boolean notLoggedIn150Days = false;
boolean notLoggedIn180Days = false;
boolean neverLoggedIn = false;
Composite composite_3;
private Label label;
	/**
	 * Initialize this dialog
	 */
	public InitializeTreeEntryReportsProgress(Shell parent, AdvLdapBrowser advLdapBrowser,String searchBase, int scope, String searchFilter, String[] attributes,boolean searchFlag,CTabItem cTabItem,TableViewer mainTableViewer,boolean setMenu,int sizeLimit,String sql,boolean sqlSearch,String originalSql,String rootItemText,Composite composite_8,GC gc,boolean refreshAll,String[] additionalControls) {

		// Application-modal child of the parent, so the parent window cannot be used while the
		// report runs.
		childShell = new Shell(parent,SWT.DIALOG_TRIM |  SWT.APPLICATION_MODAL );

		childShell.setSize(480, 290);
		childShell.setLayout(new FillLayout());
		if(!AdvLdapMainApp.browserFlag)
		childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
		childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		
        this.parent = parent;
        this.advLdapBrowser = advLdapBrowser;
        this.searchBase = searchBase;
        this.scope = scope;
        this.searchFilter = searchFilter;
        this.attributes = attributes;
        this.searchFlag  = searchFlag;
        this.mainTableViewer = mainTableViewer;
        this.setMenu = setMenu;
        this.sql = sql;
        this.originalSql = originalSql;
        this.cTabItem = cTabItem;
        this.sizeLimit = sizeLimit;
        this.sqlSearch = sqlSearch;
        this.rootItemText = rootItemText;
        this.composite_8 = composite_8;
        this.refreshAll = refreshAll;
        // Must run before createContents, which reads the flags it sets to choose the label text
        // and the progress-bar maximum.
        removeSortControls(additionalControls);
        // The gc argument must not be null here, since it is disposed without a check; this
        // instance then works with a GC of its own.
        gc.dispose();
        this.gc = new GC(Display.getCurrent());
        // Builds the dialog and starts the worker threads, so every field those threads read has
        // to be set before this call.
        createContents(childShell);

	}
	/**
	 * Scans the extra controls for known marker strings, sets the report-mode flags from the first
	 * marker found in a fixed order, and stores the remaining strings in the additionalControls
	 * field for setConnectionConstraint. With a null argument the field stays null and every flag
	 * keeps its false default. Only the matched marker is removed, so a second marker in the same
	 * array stays in the controls passed on.
	 */
	public void removeSortControls(String[] additionalControls)
	{
		if(additionalControls == null)
			return;
		ArrayList controlList = new ArrayList();
		// A list copy lets the matched marker be removed before the array is rebuilt.
		Collections.addAll(controlList, additionalControls);

		// The checks form one else-if chain, so when several markers are present only the first in
		// this order takes effect.
		if(controlList.contains("1.2.940.113558"))
		{
			showHighest = true;
			showLowest = false;
			showGroupNestedMembers = false;
			showUserMemberOf = false;
			notLoggedIn7Days = false;
			notLoggedIn30Days = false;
			notLoggedIn60Days = false;
			notLoggedIn90Days = false;
			notLoggedIn120Days = false;
			notLoggedIn150Days = false;
			notLoggedIn180Days = false;
			neverLoggedIn = false;
			controlList.remove("1.2.940.113558");
		}
		else if(controlList.contains("1.2.940.113559"))
		{
			showLowest = true;
			showHighest = false;
			showGroupNestedMembers = false;
			showUserMemberOf = false;
			notLoggedIn7Days = false;
			notLoggedIn30Days = false;
			notLoggedIn60Days = false;
			notLoggedIn90Days = false;
			notLoggedIn120Days = false;
			notLoggedIn150Days = false;
			notLoggedIn180Days = false;
			neverLoggedIn = false;
			controlList.remove("1.2.940.113559");
		}
		else if(controlList.contains("1.2.940.113568"))
		{
			showLowest = false;
			showHighest = false;
			showGroupNestedMembers = true;
			showUserMemberOf = false;
			notLoggedIn7Days = false;
			notLoggedIn30Days = false;
			notLoggedIn60Days = false;
			notLoggedIn90Days = false;
			notLoggedIn120Days = false;
			notLoggedIn150Days = false;
			notLoggedIn180Days = false;
			neverLoggedIn = false;
			controlList.remove("1.2.940.113568");
		}
		else if(controlList.contains("1.2.940.113569"))
		{
			showLowest = false;
			showHighest = false;
			showGroupNestedMembers = false;
			showUserMemberOf = true;
			notLoggedIn7Days = false;
			notLoggedIn30Days = false;
			notLoggedIn60Days = false;
			notLoggedIn90Days = false;
			notLoggedIn120Days = false;
			notLoggedIn150Days = false;
			notLoggedIn180Days = false;
			neverLoggedIn = false;
			controlList.remove("1.2.940.113569");
		}
		else if(controlList.contains("1.2.840.113579")
				|| controlList.contains("1.2.840.113589")        
				|| controlList.contains("1.2.840.113599") 
				|| controlList.contains("1.2.840.113609")        
				|| controlList.contains("1.2.840.113619") 
				|| controlList.contains("1.2.840.113629")        
				|| controlList.contains("1.2.840.113639") 
				|| controlList.contains("1.2.840.113649")
	      )
		{
			// Any of the eight markers tested above selects a login-age report: the highest value
			// across controllers is kept, and one age flag records which filter the worker applies
			// afterwards.
			showLowest = false;
			showHighest = true;
			showGroupNestedMembers = false;
			showUserMemberOf = false;
			// The inner chain picks a single age flag in the same fixed order and removes only
			// that marker.
			if(controlList.contains("1.2.840.113579"))
			{
				notLoggedIn7Days = true;
				controlList.remove("1.2.840.113579");
			}
			else if(controlList.contains("1.2.840.113589"))
			{
				notLoggedIn30Days = true;
				controlList.remove("1.2.840.113589");
			}
			else if(controlList.contains("1.2.840.113599"))
			{
				notLoggedIn60Days = true;
				controlList.remove("1.2.840.113599");
			}
			else if(controlList.contains("1.2.840.113609"))
			{
				notLoggedIn90Days = true;
				controlList.remove("1.2.840.113609");
			}
			else if(controlList.contains("1.2.840.113619"))
			{
				notLoggedIn120Days = true;
				controlList.remove("1.2.840.113619");
			}
			else if(controlList.contains("1.2.840.113629"))
			{
				notLoggedIn150Days = true;
				controlList.remove("1.2.840.113629");
			}
			else if(controlList.contains("1.2.840.113639"))
			{
				notLoggedIn180Days = true;
				controlList.remove("1.2.840.113639");
			}
			else if(controlList.contains("1.2.840.113649"))
			{
				neverLoggedIn = true;
				controlList.remove("1.2.840.113649");
			}
			
		}
		
		// Rebuilds the array from the strings left after the marker was removed.
		additionalControls = new String[controlList.size()];
		controlList.toArray(additionalControls);
		this.additionalControls = additionalControls;
		
	}
	/**
	 * Initialize this dialog
	 */
	public InitializeTreeEntryReportsProgress(Shell parent, AdvLdapBrowser advLdapBrowser,String searchBase, int scope, String searchFilter, String[] attributes,boolean searchFlag,CTabItem cTabItem,TableViewer mainTableViewer,boolean setMenu,int sizeLimit,String sql,boolean sqlSearch,String originalSql,String rootItemText,Composite composite_8,GC gc,boolean refresh,ReportsDO reportsDO,String[] additionalControls) {

		// Same setup as the first constructor, plus the refresh flag and a report row, which let
		// the UI callback refresh one existing row instead of rebuilding the table.
		childShell = new Shell(parent,SWT.DIALOG_TRIM |  SWT.APPLICATION_MODAL  );

		

		childShell.setSize(480, 290);

		childShell.setLayout(new FillLayout());
		if(!AdvLdapMainApp.browserFlag)
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
		childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));

        this.parent = parent;
        this.advLdapBrowser = advLdapBrowser;
        this.searchBase = searchBase;
        this.scope = scope;
        this.searchFilter = searchFilter;
        this.attributes = attributes;
        this.searchFlag  = searchFlag;
        this.mainTableViewer = mainTableViewer;
        this.setMenu = setMenu;
        this.sql = sql;
        this.originalSql = originalSql;
        this.cTabItem = cTabItem;
        this.sizeLimit = sizeLimit;
        this.sqlSearch = sqlSearch;
        this.rootItemText = rootItemText;
        this.composite_8 = composite_8;
        this.reportsDO = reportsDO;
        removeSortControls(additionalControls);
        // Only the UI callback queued in createContents reads refresh, so setting it after
        // removeSortControls is enough.
        this.refresh = refresh;
        // A null or already disposed gc is accepted here; a new GC is created either way.
        if(gc!=null&& !gc.isDisposed())
        	gc.dispose();
        this.gc = new GC(Display.getCurrent());
        createContents(childShell);
        childShell.setLayout(new FillLayout());
	}
	
	/**
	 * Builds the dialog widgets, centres the shell, then starts the worker thread that runs the
	 * search and a second thread that opens the dialog after 100 ms. The worker picks its search
	 * from searchFlag, searchBase and the mode flags, then hands the rows to the UI thread, which
	 * builds or refreshes the table, updates the tab count and closes the dialog.
	 */
	protected void createContents(Shell child) {

		
		 child.setText("Reading Entries..");
		 Composite composite = new Composite(child, SWT.NONE);
		 GridLayout gridLayout = new GridLayout();
		 gridLayout.verticalSpacing = 0;
		 gridLayout.marginWidth = 0;
		 gridLayout.marginHeight = 0;
		 gridLayout.horizontalSpacing = 0;
		 composite.setLayout(gridLayout);
		 
		 composite_3 = new Composite(composite, SWT.NONE);
		 composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		 GridLayout gridLayout_1 = new GridLayout();
		 gridLayout_1.marginWidth = 8;
		 gridLayout_1.marginHeight = 8;
		 composite_3.setLayout(gridLayout_1);
		 
		 Composite composite_1 = new Composite(composite_3, SWT.NONE);
		 composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		 GridLayout gl_composite_1 = new GridLayout();
		 gl_composite_1.numColumns = 2;
		 composite_1.setLayout(gl_composite_1);
		 
		 label = new Label(composite_1, SWT.NONE);
		 label.setLayoutData(new GridData(SWT.LEFT | SWT.TOP, SWT.TOP, false, true, 1, 1));
		 label.setImage(parent.getDisplay().getSystemImage(SWT.ICON_INFORMATION));
		 
		 label21 = new Label(composite_1, SWT.WRAP);
		 GridData gd_label = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		 gd_label.widthHint = 456;
		// The longer message is shown for the nested-members and member-of reports, whose rows can
		// carry many membership columns.
		if( !showGroupNestedMembers && !showUserMemberOf)
			 label21.setText("Operation in progress, please wait.....\r\n\r\n");
		 else
			 label21.setText("Operation in progress, please wait.....\r\n\r\nFor Large " +
				 		"Number of groups, Excel or PDF may provide a better viewing experience. " +
				 		"To export records as Excel or Pdf, please use the 'Export or Schedule Button' " +
				 		"after the report is rendered.\r\n");
		 label21.setLayoutData(gd_label);
         
		 progressBar_1 = new ProgressBar(composite_3, SWT.NONE);
		 GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		 gd_progressBar_1.widthHint = 456;
		 progressBar_1.setLayoutData(gd_progressBar_1);
		 // By precedence this reads: neither highest nor lowest, or no controller list of more
		 // than one host. For a merged report over 6 hosts the maximum is 7, while the per-host
		 // loops set the selection to 1 through 5; in every other case it is 5.
		 if(!showHighest && !showLowest || AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD == null || AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length <= 1)
		     progressBar_1.setMaximum(5);
		 else
			 progressBar_1.setMaximum( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length + 1);
		 
		 label_2 = new Label(composite_3, SWT.NONE);
		 GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true, 1, 1);
		 gd_label_2.heightHint = 21;
		 gd_label_2.widthHint = 456;
		 label_2.setLayoutData(gd_label_2);
		 label_2.setText("");
		 
		 Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		 label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		 
		 Composite composite_2 = new Composite(composite, SWT.NONE);
		 composite_2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		 composite_2.setLayout(new GridLayout());
		 
		 final Button cancelButton_1 = new Button(composite_2, SWT.NONE);
		 cancelButton_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		 // Cancel acts only while updateBegan is false; it abandons the running search, then sets
		 // workerCancelled through processClose so the loops stop.
		 cancelButton_1.addSelectionListener(new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent e) {
				 if(!updateBegan)
				 {
					 cancelBegan = true;
					 cancelButton_1.setText("Wait..");
					 cancelButton_1.setEnabled(false);
					 try
					 {
						 // Exceptions from abandoning the search are printed and ignored, so the
						 // cancel still goes ahead.
						 advLdapBrowser.abandonSearch(searchResults);
					 }
					 catch(Exception ee)
					 {
						 ee.printStackTrace();
					 }
					 processClose();
				 }
			 }
		 });
		 cancelButton_1.setText("   Cancel   ");
		 
		 Monitor primary = Display.getCurrent().getPrimaryMonitor ();
		 Rectangle bounds = primary.getBounds ();
		 Rectangle rect = childShell.getBounds ();

		 // Centres the shell on the primary monitor using its 480x290 size; on a 1920-pixel-wide
		 // monitor at x 0 this gives x = (1920 - 480) / 2 = 720. pack then changes the size but
		 // not this position.
		 int x = bounds.x + (bounds.width - rect.width) / 2;

		 int y = bounds.y + (bounds.height - rect.height) / 2;
         
	     childShell.setLocation (x, y);
		 
	     childShell.pack();

		 // First step of the bar, shown before any entry is read.
		 selection++;
         updateProgressBar(selection,null);
		 Runnable r = new Runnable() {

			

			 public void run() {
				 try
				 {

					 // An empty base with searchFlag false lists only the naming contexts read
					 // from the root DSE.
					 if((searchFlag == false) && (searchBase.equals("")))
					 {
						 childList = ChildListForRootDSE();
						 rootDSEFlag = true;
	                 }
	                 else  if( (searchFlag == true) && ((searchBase.equals(""))||(searchBase.equals("RootDSE"))))
	                 {
	                	 // A search from the root (empty or RootDSE base): without a highest or
	                	 // lowest mode it is either a nested-group expansion or the root-wide
	                	 // search of every naming context.
	                	 if((showHighest == false)&& (showLowest == false)   )
	                	 {
	                		 if( showGroupNestedMembers) 
	                		 {
	                			 // The last two arguments are nullParent and memberOf: true,false
	                			 // expands nested members, true,true expands the nested groups
	                			 // each entry belongs to.
	                			 childList = ChildListForNestedGroupMembers( searchBase,scope,searchFilter,attributes,false,true,false);

	                		 }
	                		 else  if( showUserMemberOf) 
	                			 childList = ChildListForNestedGroupMembers( searchBase,scope,searchFilter,attributes,false,true,true);
	                		 else 
	                		    childList = ChildListForNullParent( searchBase,scope,searchFilter,attributes,false);
	                	 }
	                	 else
	                	 {
	                		// doing only for Active Directory
	                		 		
	                		 childList = createListForMultiDCNullParent( searchBase,scope,searchFilter,attributes,false);
	                		 // Login-age reports first merge the highest values across
	                		 // controllers, then pass a negative day count to
	                		 // CommonUtil.filterDays, or use filterDaysNotLoggedIn for the
	                		 // never-logged-in case.
	                		 if( notLoggedIn7Days || notLoggedIn30Days || notLoggedIn60Days || notLoggedIn90Days || notLoggedIn120Days || notLoggedIn150Days || notLoggedIn180Days || neverLoggedIn)
	                		 {
	                			 if(notLoggedIn7Days)
	                			    childList = CommonUtil.filterDays(childList,-7) ;
	                			 else if(notLoggedIn30Days)
	                				   childList = CommonUtil.filterDays(childList,-30) ; 
	                			 else if(notLoggedIn60Days)
	                				   childList = CommonUtil.filterDays(childList,-60) ;  
	                			 else if(notLoggedIn90Days)
	                				   childList = CommonUtil.filterDays(childList,-90) ; 
	                			 else if(notLoggedIn120Days)
	                				   childList = CommonUtil.filterDays(childList,-120) ; 
	                			 else if(notLoggedIn150Days)
	                				   childList = CommonUtil.filterDays(childList,-150) ;
	                			 else if(notLoggedIn180Days)
	                				   childList = CommonUtil.filterDays(childList,-180) ; 
	                			 else if(neverLoggedIn)
	                				   childList = CommonUtil.filterDaysNotLoggedIn(childList) ;
	                			 
							}


	                	 }
	                	 // A SQL search also records a history entry at the front of the list,
	                	 // with the row count as its status text.
	                	 if(sqlSearch)
	                		 ReadWriteFileSingleton.sqlHistoryList.add(0,new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date( System.currentTimeMillis() )),AdvLdapMainApp.currentAdvLdapBrowser.connectionName,originalSql.trim(),childList.length+" item(s) displayed",AdvLdapMainApp.STATUS_WORKING));
	                	
					 }
					 else
					 {


						 // Any other base searches from that DN; the mode choice mirrors the root
						 // case with nullParent false.
						 if(( showHighest == false)&& (showLowest == false))
	                	 {
							 if( showGroupNestedMembers) 
	                			 childList = ChildListForNestedGroupMembers( searchBase,scope,searchFilter,attributes,false,false,false);
							 else  if( showUserMemberOf) 
	                			 childList = ChildListForNestedGroupMembers( searchBase,scope,searchFilter,attributes,false,false,true);
							 else 
					           childList = ChildListForReports( searchBase,scope,searchFilter,attributes,false);
	                	 }
						 else
	                	 {
	                		 childList = createListForReports( searchBase,scope,searchFilter,attributes,false);
	                		     if( notLoggedIn7Days || notLoggedIn30Days || notLoggedIn60Days || notLoggedIn90Days || notLoggedIn120Days || notLoggedIn150Days || notLoggedIn180Days || neverLoggedIn)
		                		 {
		                			 if(notLoggedIn7Days)
		                			    childList = CommonUtil.filterDays(childList,-7) ;
		                			 else if(notLoggedIn30Days)
		                				   childList = CommonUtil.filterDays(childList,-30) ; 
		                			 else if(notLoggedIn60Days)
		                				   childList = CommonUtil.filterDays(childList,-60) ;  
		                			 else if(notLoggedIn90Days)
		                				   childList = CommonUtil.filterDays(childList,-90) ; 
		                			 else if(notLoggedIn120Days)
		                				   childList = CommonUtil.filterDays(childList,-120) ; 
		                			 else if(notLoggedIn150Days)
		                				   childList = CommonUtil.filterDays(childList,-150) ;
		                			 else if(notLoggedIn180Days)
		                				   childList = CommonUtil.filterDays(childList,-180) ; 
		                			 else if(neverLoggedIn)
		                				   childList = CommonUtil.filterDaysNotLoggedIn(childList) ;
		                			 
								}

	     				

	                	}
						 if(sqlSearch)
	                		 ReadWriteFileSingleton.sqlHistoryList.add(0,new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date( System.currentTimeMillis() )),AdvLdapMainApp.currentAdvLdapBrowser.connectionName,originalSql.trim(),childList.length+" item(s) displayed",AdvLdapMainApp.STATUS_WORKING));
					 }
					 // Queues the rendering message before the table work below, so with the
					 // display's queue order it appears first.
					 updateProgresBarTable();
					 
					 // Table work must run on the UI thread; childList is already complete because
					 // it was assigned before this runnable was queued.
					 parent.getDisplay().asyncExec (new Runnable () {

						 public void run () {
							
							 // Without a refresh row the whole table is rebuilt, sized by
							 // columnCount and the row count; otherwise only the first returned
							 // row is refreshed in place.
							 if(refresh == false || reportsDO == null)
							 {
							 advLdapBrowser.createMainTableForReports(mainTableViewer, composite_8, gc,columnCount,childList.length,sizeLimit,additionalControls,attributes);

							mainTableViewer.setInput(childList);

							Table table = mainTableViewer.getTable();
							// Packing each column fits its width to the contents just set.
							for (int i=0; i<table.getColumnCount(); i++) {
								table.getColumn(i).pack();
							}


							 mainTableViewer.setData("SearchFilter",searchFilter);
							 mainTableViewer.setData("Attributes",attributes);
							 }
							 else if(childList.length > 0)
							 {
								 // Element 0 becomes the stored reportsDO and is the element
								 // passed to refresh, and only while the table still exists.
								 reportsDO = (ReportsDO)childList[0];
								 if(reportsDO != null && mainTableViewer != null && !mainTableViewer.getTable().isDisposed())
									 mainTableViewer.refresh(reportsDO);
								
							 }
							 if(composite_8 != null && !composite_8.isDisposed())
							   composite_8.layout();
							 // Two more steps move the bar on; the nested-members report sets its
							 // own maximum and final selection, so it is left out.
							 if(showGroupNestedMembers == false && !progressBar_1.isDisposed())
		            		 {
	                		  selection++;
	            	          updateProgressBar(selection,null);
	                	      selection++;
	        	              updateProgressBar(selection,null);
	        	              
		            		 }
							// Only searches show the row count on the tab.
							if(searchFlag || sqlSearch)
									 updateCount();
							// processClose marks the work as done before closeThis disposes the
							// shell and clears the fields.
							processClose();
							closeThis();
						 }

					 });

				 }
				 catch(LDAPException e)
				 {
					 // An LDAP failure closes the dialog and shows a reconnect or error dialog;
					 // other exception types are not caught here.
					 displayError(e);
				 }
			 }

			

		};

		 //  Start the worker thread.
		Thread t2 = new Thread(r);
		 
		t2.start();


		Runnable r2 = new Runnable() {

			

			 public void run() {
				 try
				 {
					 // The delay lets fast searches finish first: if closeThis has already
					 // disposed the shell or cleared childShell, the dialog is never shown.
					 Thread.sleep(100);
					 if(childShell!=null&&!childShell.isDisposed())
					 openShell();
				 }
				 catch(Exception e)
				 {
					e.printStackTrace();
				 }
			 }

		
		};

		 //  Start the worker thread.
		Thread t3 = new Thread(r2);
		 
		t3.start();
}
	/**
	 * Runs the root-wide search on each host in dcListForAD from index 1 on and merges the
	 * per-host lists row by row on DN, keeping the highest or lowest value of each attribute. The
	 * shared browser's conn and connectionDO are swapped for each host and put back afterwards.
	 * With a controller list of two or fewer entries, or none, it runs one ChildListForNullParent
	 * on the existing connection. Any exception is printed and null is returned.
	 */
	public Object[] createListForMultiDCNullParent(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes)
		{
			try
			{
				// A clone of the current connection is kept and put back into the browser once all
				// hosts are done.
				LDAPConnection cloneConn = ( LDAPConnection)AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
				AdvLdapConnection advLdapConnection = new AdvLdapConnection();
				ConnectionDO connectionDO2 =  AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
				 // The browser gets a copy of the connection settings, so setting the host name
				 // for each controller leaves the saved original untouched.
				 AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2.clone();
				 if( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2)
					 {
						 ArrayList multiDCChildList = new ArrayList();
							 // The loop starts at index 1, so the host at index 0 is not searched
							 // here; the progress step equals the index.
							 for(int i = 1; i<  AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length ;i++)
						   {
								// On cancel the saved settings and connection are restored before
								// leaving; the lists gathered so far are still merged below.
								if(workerCancelled)
								{
									 AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
									 AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
								   break;
								}
							    updateProgressBarForMultiDCConnection(i,  AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
								 				
							   // Hosts already in the global non-responding list are skipped.
							   if(!(AdvLdapMainApp.dcsNotRespondingList.contains( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])))
							     {
									 AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
									   try
									   {
										  // The new connection replaces the browser's conn for the
										  // search below and is closed and cleared once that
										  // host's rows are in.
										  AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection( AdvLdapMainApp.currentAdvLdapBrowser.connectionDO,false,null,false,false);
										  multiDCChildList.add(ChildListForNullParentArrayList( parentDn, searchScope, searchFilter, attributes,attrYes));
								          AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								          AdvLdapMainApp.currentAdvLdapBrowser.conn = null;

									   }
									   catch(LDAPException e)
									   {
										   // A connect failure puts the host on the global
										   // non-responding list, so later runs skip it; the error
										   // text goes to the status label either way.
										   if(e.getResultCode() == LDAPException.CONNECT_ERROR)
									      {   if(!AdvLdapMainApp.dcsNotRespondingList.contains( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]))
									 				AdvLdapMainApp.dcsNotRespondingList.add( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
									  }
										  updateTreeItemTextInCaseOfError(e.toString());
									      if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
									      {
									 			AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
									 			AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
									      }
									 			e.printStackTrace();
									   }
									   finally
									   {
										   // Closes any connection still set on the browser when
										   // the try block is left.
										   if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
										   {
									               AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
										   }
									   }
									   
								 
				
							  }
						  }
							 // Restores the original settings and puts the cloned connection back
							 // into the browser.
							 AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
							 AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
							 Iterator it = multiDCChildList.iterator();
							 ArrayList compare1 = null;
							 ArrayList compare2 = null;
							 // Folds the per-host lists left to right: the first call returns the
							 // first list as it is, and each later call merges the next list into
							 // the running result. For lastLogon values 100 and 250 on two hosts
							 // with showHighest, the merged row holds 250.
							 while(it.hasNext())
							 {
								 compare1 = (ArrayList)it.next();
								 compare2 = returnComparedList(compare1,compare2,showHighest);
							 }
							 // compare2 stays null only when multiDCChildList is empty, for
							 // example when every controller was skipped or cancelled. In that
							 // case an empty result is returned.
							 if(compare2 == null)
								 compare2 = new ArrayList();
							 // Rows are renumbered 1, 2, 3 and so on after the merge, replacing
							 // the numbers given during the separate searches.
							 Iterator t2 = compare2.iterator();
							 int m = 1;
							 while(t2.hasNext())
							 {
								ReportsDO d2 = (ReportsDO)t2.next();
								d2.setNumber(m++);
							 }
							 ReportsDO[] retArray =  new ReportsDO[compare2.size()];
						     compare2.toArray(retArray);
							 compare2 = null;
							 compare1 = null;
							 return retArray;
						 
					 }
				 else
					 return ChildListForNullParent(parentDn, searchScope, searchFilter, attributes, attrYes);
		
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		
		}
	
	/**
	 * Same multi-controller flow as createListForMultiDCNullParent but searching from the given DN
	 * with ChildListForReportsArrayList; with two or fewer controllers it runs one
	 * ChildListForReports on the existing connection. Any exception is printed and null is
	 * returned.
	 */
	public Object[] createListForReports(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes)
	{
		try
		{
			LDAPConnection cloneConn = ( LDAPConnection)AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();
			AdvLdapConnection advLdapConnection = new AdvLdapConnection();
			ConnectionDO connectionDO2 =  AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
			 AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2.clone();

			 if(( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 2))
				{
					// open a connection to all domain controllers
					ArrayList multiDCChildList = new ArrayList();
					 
			         for(int i = 1; i<  AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length ;i++)
						   {
								if(workerCancelled)
								{
									 AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
									 AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
								   break;
								}
							 updateProgressBarForMultiDCConnection(i,  AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
							  if(!(AdvLdapMainApp.dcsNotRespondingList.contains( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i])))
							   {
								 AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
								   try
								   {
									  AdvLdapMainApp.currentAdvLdapBrowser.conn = advLdapConnection.CreateLdapConnection( AdvLdapMainApp.currentAdvLdapBrowser.connectionDO,false,null,false,false);
						              multiDCChildList.add(ChildListForReportsArrayList( parentDn, searchScope, searchFilter, attributes,attrYes));
						              AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
						              AdvLdapMainApp.currentAdvLdapBrowser.conn = null;

								   }
								   catch(LDAPException e)
								   {
									   if(e.getResultCode() == LDAPException.CONNECT_ERROR)
								      {   if(!AdvLdapMainApp.dcsNotRespondingList.contains( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]))
									  AdvLdapMainApp.dcsNotRespondingList.add( AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[i]);
								  }
								      if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
								      {
								 			AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								 			AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
								      }
								 			e.printStackTrace();
								   }
								   finally
								   {
									      if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
									      {
									 			AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
									      }
										   
									   
								   }
							  }
						  }
					 AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDO2;
					 AdvLdapMainApp.currentAdvLdapBrowser.conn = cloneConn;
					 Iterator it = multiDCChildList.iterator();
					 ArrayList compare1 = null;
					 ArrayList compare2 = null;
					 while(it.hasNext())
					 {
						 compare1 = (ArrayList)it.next();
					     // Each step merges the next list with the running result, then merges the
					     // running result with that product again. On the first pass compare2 is
					     // null, so both calls hand back compare1 itself.
					     compare2 =  returnComparedList(compare2,returnComparedList(compare1,compare2,showHighest),showHighest);
					 }
					 Iterator t2 = compare2.iterator();
					 int m = 1;
					 while(t2.hasNext())
					 {
						ReportsDO d2 = (ReportsDO)t2.next();
						d2.setNumber(m++);
					 }
					 ReportsDO[] retArray =  new ReportsDO[compare2.size()];
				     compare2.toArray(retArray);
					 compare2 = null;
					 compare1 = null;
					 return retArray;
				}
				else
				return ChildListForReports (parentDn,searchScope,searchFilter,attributes,attrYes);

		}
		catch(Exception e )
		  {e.printStackTrace();}
		return null;
	}
	
	
	/**
	 * Merges two lists of ReportsDO; a null list yields the other one unchanged, the same object
	 * and not a copy. Otherwise the rows of list1, merged with any same-DN row of list2, go into a
	 * new list, and then each row of list2 is merged against those results and added too.
	 */
	public ArrayList returnComparedList(ArrayList list1, ArrayList list2,boolean showHighest)
	{
		if(list2 == null)
			return list1;
		else if(list1 == null)
			return list2;
		else 
	 {
	    ArrayList list3 = new ArrayList();
		loopList(list1,list2,showHighest,list3);
		// Matching list2 against list3 rather than list1 merges each list2 row with the already
		// merged row of the same DN; loopList removes an equal row from list3 before adding the
		// new one.
		loopList(list2,list3,showHighest,list3);
		return list3;
	 }
		
	}
	
	/**
	 * For each row of list1, adds to list3 a clone that carries the merged attributes of both rows
	 * when list2 holds a row with the same DN. Numeric values are compared as longs and the
	 * highest or lowest kept; values that do not parse fall back to string rules. showHighest is
	 * the parameter here, while showLowest is read from the field.
	 */
	public void loopList(ArrayList list1, ArrayList list2, boolean showHighest, ArrayList list3)
	{
		  Iterator  it = list1.iterator();
		  while(it.hasNext() )
		  {
			  ReportsDO reportsDO = (ReportsDO)it.next();
			  // The clone, not the input row, receives the merged attribute array.
			  ReportsDO reportsDOReturn = (ReportsDO)reportsDO.clone();
			  String dn = reportsDO.getDn();
			  AdvLdapAttribute[] advLdapAttributeArray = reportsDO.getAdvLdapAttributeArray();
			  Iterator it2 = list2.iterator();
			  boolean containsDN = false;
			  ReportsDO reportsDO2 = null;
			  while(it2.hasNext() )
			  {
				 reportsDO2 = (ReportsDO)it2.next(); 
				 // The first row with an equal DN is taken; the DN comparison is case-sensitive.
				 if(reportsDO2.getDn().equals(dn))
				 {
					 containsDN = true;
					 break;
				 }
			  }
			  if(containsDN)
			  {
				  AdvLdapAttribute[] advLdapAttributeArray2 = reportsDO2.getAdvLdapAttributeArray();
				  ArrayList advLdapAttributeArrayList = new ArrayList();
				  // First pass: each attribute of the list1 row, merged with the attribute of the
				  // same name on the list2 row where there is one.
				  for(int i = 0 ; i<advLdapAttributeArray.length; i++)
				  {
					 AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)advLdapAttributeArray[i].clone();
					 boolean found = false;
					 for(int j = 0; j <advLdapAttributeArray2.length; j++)
					 {
						
						 if((advLdapAttributeArray[i]).attribute.equals((advLdapAttributeArray2[j]).attribute))
						 {
							 try
							 {
					          // Both values must parse as long; for lastLogon 100 and 250 the
					          // highest mode keeps 250 and the lowest keeps 100.
					          long a1 = Long.parseLong((advLdapAttributeArray[i]).value);
					          long a2 = Long.parseLong((advLdapAttributeArray2[j]).value);
					          long a3 = 0;
					          if(showHighest)
					          {
							     if(a1 > a2)
							        a3 = a1;
							     else
							    	 a3 = a2;
					          }
					          else if(showLowest)
					          {
					        	  if(a1<a2)
								        a3 = a1;
								     else
								    	 a3 = a2;
					          }
							      
					          advLdapAttribute.value = Long.toString(a3);
					            String valueEditor = ( AdvLdapMainApp.currentAdvLdapBrowser).getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
									   			    		
							    // Time-valued attributes, picked by their value editor or by name,
							    // also get a display form of the chosen value stored as UTF-8
							    // bytes in binaryValue.
							    if(valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp"))
							       {
							    	    String toConvertToBytes = DateConverter.convertDates(advLdapAttribute.attribute, Long.toString(a3),false, false,null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							    		if(toConvertToBytes!=null)
							    	      advLdapAttribute.binaryValue = toConvertToBytes.getBytes("UTF-8");
							       } 
					            
					            addElementToList(advLdapAttributeArrayList, advLdapAttribute);
							 }
							 catch(Exception e)
							 {
								 // Non-numeric values end up here, and only lastLogon failures
								 // print a trace. An empty, null or "null" side yields the other
								 // value, and "0" yields to any non-zero value; otherwise strings
								 // are compared, so "abd" beats "abc" in the highest mode.
								 if(advLdapAttribute.attribute.equals("lastLogon"))
								      e.printStackTrace();
								 String a1 = (advLdapAttributeArray[i]).value;
								 String a2 = (advLdapAttributeArray2[j]).value;
								 String a3 = null;
								 if(a1 == null || a1.equals("") || a1.equals("null"))
									 a3 = a2;
								 else if(a2 == null || a2.equals("") || a2.equals("null"))
									 a3 = a1;
								 else if(a2.equals("0") && a1 != null && !a1.equals("") && !a1.equals(null) && !a1.equals("0"))
								      a3 = a1;
								 else  if(a1.equals("0") && a2 != null && !a2.equals("") && !a2.equals(null) && !a2.equals("0"))
								      a3 = a2;
								  else
								
								  if(showHighest)
								  {
								     // compareTo returns a difference, not just -1, 0 or 1, so
								     // only its sign is tested.
								     if( a1.compareTo(a2) >= 0 )
								        a3 = a1;
								     else
								    	 a3 = a2;
								  }
								  else if(!showHighest)
								  {
									  if( a1.compareTo(a2) <= 0 )
									        a3 = a1;
									     else
									    	 a3 = a2;
								  }
								advLdapAttribute.value = a3;
								addElementToList(advLdapAttributeArrayList, advLdapAttribute);
							 }
							 found  = true;
							 break;
						 }
					}
					// An attribute found only on the list1 row is kept, with the same time
					// conversion; conversion errors are ignored and the value stays as it is.
					if(!found)
					{			 
						String valueEditor = ( AdvLdapMainApp.currentAdvLdapBrowser).getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
						    if(valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp"))
						       {
						     		
							    	 try 
								    {
										advLdapAttribute.binaryValue =  DateConverter.convertDates(advLdapAttribute.attribute, advLdapAttribute.value,false, false,null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");

								    } catch (Exception e) {}
							       } 

						addElementToList(advLdapAttributeArrayList, advLdapAttribute);
					}
				  }

				  // Snapshot of the merged list1 attributes, used to look up each list2 attribute
				  // in the second pass.
				  AdvLdapAttribute[] retArray =  new AdvLdapAttribute[advLdapAttributeArrayList.size()];
				  advLdapAttributeArrayList.toArray(retArray);
				  // Second pass: each attribute of the list2 row is compared with the merged value
				  // of the same name, and addElementToList folds the outcome into the existing
				  // entry.
				  for(int i = 0 ; i<advLdapAttributeArray2.length; i++)
				  {
					   AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)advLdapAttributeArray2[i].clone();
					   boolean found = false;
					   for(int j = 0; j <retArray.length; j++)
						 {
							 if((advLdapAttributeArray2[i]).attribute.equals((retArray[j]).attribute))
							 {
								 try
								 {
						          long a1 = Long.parseLong((advLdapAttributeArray2[i]).value);
						          long a2 = Long.parseLong((retArray[j]).value);
						          long a3 = 0;
						          if(showHighest)
						          {
								     if(a1 > a2)
								        a3 = a1;
								     else
								    	 a3 = a2;
						          }
						          else if(showLowest)
						          {
						        	  if(a1<a2)
									        a3 = a1;
									     else
									    	 a3 = a2;
						          }
								      
						          advLdapAttribute.value =  Long.toString(a3);
						            ( AdvLdapMainApp.currentAdvLdapBrowser).getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
								    addElementToList(advLdapAttributeArrayList, advLdapAttribute);
								 }
								 catch(Exception e)
								 {
									 if(advLdapAttribute.attribute.equals("lastLogon"))
									      e.printStackTrace();
									 String a1 = (advLdapAttributeArray2[i]).value;
									 String a2 = (retArray[j]).value;
									 String a3 = null;
									  if(showHighest)
									  {
									     if( a1.compareTo(a2) >= 0 )
									        a3 = a1;
									     else
									    	 a3 = a2;
									  }
									  else if(showLowest)
									  {
										  if( a1.compareTo(a2) <= 0 )
										        a3 = a1;
										     else
										    	 a3 = a2;
									  }  
									advLdapAttribute.value = a3;
									addElementToList(advLdapAttributeArrayList, advLdapAttribute);
								 }
								 found  = true;
								 break;
							 }
						}
						// Attributes found only on the list2 row are appended.
						if(!found)
						{			 
							String valueEditor = ( AdvLdapMainApp.currentAdvLdapBrowser).getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							    if(valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp"))
							       {
							     		
								    	 try 
									    {
											advLdapAttribute.binaryValue =  DateConverter.convertDates(advLdapAttribute.attribute, advLdapAttribute.value,false, false,null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");

									    } catch (Exception e) {}
								       } 

							addElementToList(advLdapAttributeArrayList, advLdapAttribute);
						}
					  }
				  AdvLdapAttribute[] retArray1 =  new AdvLdapAttribute[advLdapAttributeArrayList.size()];
				  advLdapAttributeArrayList.toArray(retArray1); 
				   reportsDOReturn.setAdvLdapAttributeArray(retArray1); 
			  }
			  // A row in list3 that is equal to the new clone, by ReportsDO's own equality, is
			  // replaced, so the list keeps one entry for it.
			  if(list3.contains(reportsDOReturn))
			  {
				 list3.remove(reportsDOReturn);
			  }
			  
				  list3.add(reportsDOReturn);
				 
		  }
	}
	/**
	 * Keeps one entry per attribute name: a name already in the list is merged into the existing
	 * entry through ifElementExistCompareAndAddToList and the new object is not added; a new name
	 * is appended.
	 */
	public void addElementToList(ArrayList list, AdvLdapAttribute advLdapAttribute2)
	{
		Iterator it = list.iterator();
		boolean found = false;
		while (it.hasNext())
		{
			AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)it.next();
			if (advLdapAttribute.attribute.equals(advLdapAttribute2.attribute))
			{
			   ifElementExistCompareAndAddToList(list,advLdapAttribute2);	
			   found = true;
			   break;
			}
		}
			if(!found)
			   list.add(advLdapAttribute2);
			
			it = list.iterator();
	}
	/**
	 * Updates the first entry with the same name in place with the highest or lowest of the two
	 * values, using numeric comparison first and string comparison if parsing fails. The time
	 * display is recomputed only when the entry already has non-empty binaryValue bytes.
	 */
	public void ifElementExistCompareAndAddToList(ArrayList list, AdvLdapAttribute advLdapAttribute2)
	{
		Iterator it = list.iterator();
		while (it.hasNext())
		{
			AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)it.next();
			if (advLdapAttribute.attribute.equals(advLdapAttribute2.attribute))
			{
				try
				 {
		          long a1 = Long.parseLong(advLdapAttribute.value);
		          long a2 = Long.parseLong(advLdapAttribute2.value);
		          long a3 = 0;
		          if(showHighest)
		          {
				     if(a1 > a2)
				        a3 = a1;
				     else
				    	 a3 = a2;
		          }
		          else if(showLowest)
		          {
		        	  if(a1<a2)
						        a3 = a1;
						     else
						    	 a3 = a2;
		          }
				      
		          advLdapAttribute.value = Long.toString(a3);
		            String valueEditor = ( AdvLdapMainApp.currentAdvLdapBrowser).getValueEditors(advLdapAttribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				   			    		
				    if(advLdapAttribute.binaryValue != null && ((byte[])advLdapAttribute.binaryValue).length > 0)
				    	if(valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp") || advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp"))
				       {
				    			advLdapAttribute.binaryValue = DateConverter.convertDates(advLdapAttribute.attribute, Long.toString(a3),false, false,null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName).getBytes("UTF-8");
				       } 
		            
				}
		     catch(Exception e)
		     {
		    	 // The string fallback has no empty or zero rules; in the highest mode "abd" beats
		    	 // "abc".
		    	 String a1 = advLdapAttribute.value;
				 String a2 = advLdapAttribute2.value;
				 String a3 = null;
				  if(showHighest)
				  {
				     if( a1.compareTo(a2) >= 0 )
				        a3 = a1;
				     else
				    	 a3 = a2;
				  }
				  else if(showLowest)
				  {
					  if( a1.compareTo(a2) <= 0 )
					        a3 = a1;
					     else
					    	 a3 = a2;
				  }
				advLdapAttribute.value = a3;
		     }
			   break;
			}
		}
		
	}
	/**
	 * Produces report rows and expands each row's member or memberOf values into all groups
	 * reached through nesting, one reporting column per entry found. nullParent picks the
	 * root-wide search or the search from parentDn, and memberOf picks which attribute is
	 * expanded. Progress runs from 1 to rows + 2, one step per row.
	 */
	public Object[] ChildListForNestedGroupMembers( String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes,boolean nullParent,boolean memberOf)throws LDAPException	 {
        ReportsDO[] retArray = null;

		if(nullParent)
		     retArray = (ReportsDO[])ChildListForNullParent( parentDn, searchScope, searchFilter,  attributes, attrYes);
		else
			 retArray = (ReportsDO[])ChildListForReports( parentDn, searchScope, searchFilter,  attributes, attrYes);
		
		// Column names starting with the expanded attribute are removed from the shared reporting
		// list before new ones are added; the prefix "member" also matches names that begin with
		// "memberOf".
		Iterator it = AdvLdapMainApp.currentAdvLdapBrowser.reportingList.iterator();
		String whichAttribute = "member"; 
		if(memberOf)
			whichAttribute = "memberOf";
		while (it.hasNext())
		{
			String value = (String)it.next();
			if (value.startsWith(whichAttribute))
			{
				it.remove();
			}
		}
		
		// For 10 rows the maximum becomes 12; the selection moves to i + 1 for each row and to 12
		// at the end.
		updateProgressBarMax(retArray.length);
		updateProgressBarSelection(1);
		// This is declared outside the row loop and reset at the start of each row.
		AdvLdapAttribute primaryGroupAttribute = null;
		for(int i=0; i<retArray.length;i++)
		{
		    primaryGroupAttribute = null;
		
		    ReportsDO reportsDO = retArray[i];  
		    updateProgressBarNested(i+1,reportsDO.getDn());
		
		    AdvLdapAttribute[] advLdapAttributeArray = reportsDO.getAdvLdapAttributeArray();
		    ArrayList membersDOList = new ArrayList();
		    ArrayList advLdapAttributeList = new ArrayList();
		    // Both lists belong to a single row; they are replaced so one row's found groups and
		    // visited DNs do not carry into the next.
		    memberListRecursive = null;
		    memberListRecursive = new ArrayList();
		    toCheckAgainstList = null;
		    toCheckAgainstList = new ArrayList();
		   
		    
		    for(int k = 0; k < advLdapAttributeArray.length; k++)
			{
		        AdvLdapAttribute advLdapAttribute = advLdapAttributeArray[k];
				 if(advLdapAttribute.attribute.equals(whichAttribute))
				    membersDOList.add(new MembersDO(AdvLdapBrowser.subStringDn(advLdapAttribute.value), advLdapAttribute.value));
				 else if(advLdapAttribute.attribute.equals("primaryGroupID"))
				 {
					 // primaryGroupID becomes an extra entry whose value comes from
					 // ShowNestedMemberOfListDialog.getAccountFlags; the original attribute stays
					 // in the row as well.
					 primaryGroupAttribute = (AdvLdapAttribute)advLdapAttribute.clone();
					 primaryGroupAttribute.value = ShowNestedMemberOfListDialog.getAccountFlags(advLdapAttribute.value);
					 primaryGroupAttribute.reportingAttribute = "primaryGroup";
					 primaryGroupAttribute.attribute = "primaryGroup";
					 advLdapAttributeList.add(advLdapAttribute);
				 }
				else 
					advLdapAttributeList.add(advLdapAttribute);
			}
		    MembersDO[] list =  new MembersDO[membersDOList.size()];
		    
			membersDOList.toArray(list);
		    membersDOList = null;
		   
		    // Returns the direct and nested entries sorted; duplicates are flagged, not removed.
		    MemberOfDO[] returnList = createNestedList(list, reportsDO.getDn(),memberOf);

		    int j = 0;
		    for(int l=0; l<returnList.length; l++)
			{
		    	MemberOfDO memberOfDO = returnList[l];
		    	if(!memberOfDO.duplicate)
		    	{
		    	 String value = memberOfDO.dn;
			     // Entries not marked Self get their path appended, as text built by
			     // generateInheritedText.
			     if(!(memberOfDO.inheritedFrom.equals(self)))
			        value += "  (Inherited From: "+ generateInheritedText(memberOfDO.inheritedFrom)+ ")";
				   String attributeNameForReporting = "";
				   // Index 0 uses the plain attribute name as its column and later entries get a
				   // suffix from SortedStringsAndNumbers: member, then member_$%$_ followed by
				   // getString(0), getString(1) and so on.
				   if(l == 0)
				   attributeNameForReporting = whichAttribute;
			       else
			        attributeNameForReporting = whichAttribute+"_$%$_"+SortedStringsAndNumbers.getString(j++);
			      // Each new column name is registered once in the shared reporting list, from
			      // which columnCount is set below.
			      if(!(AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(attributeNameForReporting)))
			     AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(attributeNameForReporting);
				  AdvLdapAttribute advLdapAttribute = new AdvLdapAttribute(whichAttribute,value,true,attributeNameForReporting);
				  advLdapAttributeList.add(advLdapAttribute);
		    	}
			}
		    // The primary group is appended as one more column after the nested entries.
		    if(primaryGroupAttribute != null)
	        {
	    	 String attributeNameForReporting = whichAttribute + "_$%$_" +SortedStringsAndNumbers.getString(j++);
	    	 if(!(AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(attributeNameForReporting)))
	    	  AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(attributeNameForReporting);
	    	 AdvLdapAttribute padvLdapAttribute = new AdvLdapAttribute(whichAttribute,primaryGroupAttribute.value,true,attributeNameForReporting);
	    	 advLdapAttributeList.add(padvLdapAttribute);
	        }
		    AdvLdapAttribute[] list2 =  new AdvLdapAttribute[advLdapAttributeList.size()];
		    
			// toArray fills list2, which is then sorted in place, so the row's attributes are
			// stored in sorted order.
			Arrays.sort(advLdapAttributeList.toArray(list2));
			advLdapAttributeList = null;
		    reportsDO.setAdvLdapAttributeArray(list2); 
		}
		// The column count comes from the shared reporting list minus two rather than from the
		// widest row.
		this.columnCount = AdvLdapMainApp.currentAdvLdapBrowser.reportingList.size()-2;
	    updateProgressBarSelection(retArray.length+2);
		return retArray;
		 
	}

	  /**
	   * Seeds memberListRecursive with the row's direct values, marked Self, then walks each
	   * direct value through recursiveMemberList to add the groups reached through it. mainGroupDN
	   * is recorded as visited first, and a value equal to it is not walked. The walk stops early
	   * on cancel.
	   */
	  public MemberOfDO[] createNestedList(MembersDO[] allMembersList, String mainGroupDN,boolean memberOf)
		{
	    	   if(!toCheckAgainstList.contains(mainGroupDN))
		          toCheckAgainstList.add(mainGroupDN);

			   for(int i=0; i<allMembersList.length; i++)
			    {
				  MembersDO membersDO = allMembersList[i];
				  String memberOfValue = membersDO.dn;
				  if(memberOfValue != null && !memberOfValue.equals(""))
				  {
					  	MemberOfDONested mo = new MemberOfDONested(AdvLdapBrowser.subStringDn(memberOfValue),memberOfValue,self);
					  	// A DN already collected is still added but flagged as a duplicate, and
					  	// the caller skips flagged entries.
					  	if(checkIfExistInRecursiveList(memberListRecursive,mo))
					  		mo.setDuplicate(true);
						memberListRecursive.add(mo);
				  }
				}

			   for(int i=0; i<allMembersList.length; i++)
			    {
			    	if(workerCancelled)
					 break;
				  MembersDO membersDO = allMembersList[i];
				  String memberOfValue = membersDO.dn;
				  if((!memberOfValue.equals(mainGroupDN)) && memberOfValue != null && !memberOfValue.equals(""))
				  {
					  recursiveMemberList(memberListRecursive,memberOfValue,memberOfValue,memberOf);
					    
				  }
			    }  

		    MemberOfDO[] retMemberArray =  new MemberOfDO[memberListRecursive.size()];
		    Arrays.sort(memberListRecursive.toArray(retMemberArray));
			
		     return retMemberArray;
		}
	  
	  /**
	   * Depth-first walk: marks groupDN visited, fetches the groups it belongs to (memberOf) or
	   * its members, and for each one not yet visited recurses first and then records it with the
	   * path that led to it. For G1 containing G2 containing G3, G3 is recorded with path G1,
	   * seperator, G2, and G2 with path G1. A failed lookup is printed and that branch is dropped.
	   */
	  public void recursiveMemberList(ArrayList memberListRecursive, String groupDN,String inheritedDn,boolean memberOf)
		{
			// Marking before the lookup ends cycles: if G2 lists G1 again, G1 is already visited
			// and is skipped.
			toCheckAgainstList.add(groupDN);

			if(workerCancelled)
			return;
			try
			{  Object[] allMembersList = null;
				// Both lookups use the same group object-class filter; memberOf decides which
				// browser method is called.
				if(memberOf)
					allMembersList =  AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroups(groupDN,"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=posixGroup)(objectClass=group)(objectClass=groupOfURLs))",null);
				else 
					allMembersList =  AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroupsNoPrc(groupDN,"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=posixGroup)(objectClass=group)(objectClass=groupOfURLs))",null);
			
				 if(allMembersList != null && allMembersList.length >0 )
					 for(int i=0; i<allMembersList.length; i++)
					 {
						 MembersDO md = (MembersDO) allMembersList[i];
						 if(!toCheckAgainstList.contains(md.dn))
						 {
							recursiveMemberList(memberListRecursive, md.dn,inheritedDn+seperator+md.dn,memberOf);
							MemberOfDONested mo = new MemberOfDONested(AdvLdapBrowser.subStringDn(md.dn),md.dn,inheritedDn );
						  	if(checkIfExistInRecursiveList(memberListRecursive,mo))
						  		mo.setDuplicate(true);
							memberListRecursive.add(mo);
						 }		    	
					 }

			}
			catch(Exception e)
			{
	  			e.printStackTrace();
			}

		}
	  /**
	   * Linear scan comparing DNs with case-sensitive equals.
	   */
	  public boolean checkIfExistInRecursiveList(ArrayList memberListRecursive, MemberOfDONested mo)
		{
			Iterator mrIt = memberListRecursive.iterator();
			while (mrIt.hasNext())
			{
				MemberOfDONested rmo = (MemberOfDONested)mrIt.next();
				if(mo.dn.equals(rmo.dn))
					return true;
			}
			return false;
			
		}
	/**
	 * Turns a path joined with seperator into readable text: each part goes through
	 * AdvLdapBrowser.subStringDn and the parts are joined with " --> ". Null, empty and Self give
	 * an empty string.
	 */
	private String generateInheritedText(String inheritedString) {
		String returnString = ""; 
		if(inheritedString == null || inheritedString.equals(""))
			return returnString;
		else if(inheritedString.equals(self))
		{
			return "";
		}
		else
		{
			String[] splitArray = inheritedString.split(seperator);
			for(int i=0; i<splitArray.length; i++)
			{
				if(i>0)
				{
					
				   returnString = returnString + " --> "+ AdvLdapBrowser.subStringDn(splitArray[i]);
				}
				else
				{
					
					   returnString = AdvLdapBrowser.subStringDn(splitArray[i]);
					}
			}
		}
		
		return returnString;
	}
	/**
	 * Queued on the UI thread; it does not check whether the bar is disposed.
	 */
	private void updateProgressBarSelection(final int selection)
	{
		childShell.getDisplay().asyncExec (new Runnable () {

			 public void run () {

				    progressBar_1.setSelection(selection);

			 }
		 });
	}

	/**
	 * The maximum is the row count plus two, so both the start step 1 and the final step rows + 2
	 * fit.
	 */
	private void updateProgressBarMax(final int selection)
	{
		childShell.getDisplay().asyncExec (new Runnable () {

			 public void run () {

				    progressBar_1.setMaximum(selection+2);

			 }
		 });
	}

	/**
	 * Gathers report rows only when the connection settings have no base DN: each naming context
	 * from the root DSE is searched with ChildListForReports and the rows are concatenated.
	 * Besides the null check on parentDn, the base test reads the searchBase field.
	 */
	public Object[] ChildListForNullParent(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes)throws LDAPException
	 {
		ArrayList allList = new ArrayList();
		if((parentDn == null) || (searchBase.equals(""))||(searchBase.equals("RootDSE")) )
		{
			parentDn = advLdapBrowser.connectionDO.baseDn;
			if((parentDn == null) || (parentDn.equals("")))
			{
				Object[] childList = ChildListForRootDSE() ;
				for(int i=0;i<childList.length;i++)
				{
					LdapItem ldapItem = (LdapItem)childList[i];
					Object[] childListArray = ChildListForReports( ldapItem.getDn(), searchScope, searchFilter,  attributes, attrYes) ;
					for(int j=0;j<childListArray.length;j++)
					{
						allList.add(childListArray[j]);
					}
				}
			}

		}
		ReportsDO[] retArray =  new ReportsDO[allList.size()];
		allList.toArray(retArray);
		allList = null;
		return retArray;
	}
	/**
	 * List form of ChildListForNullParent, used by the per-controller loop so its results can be
	 * merged.
	 */
	public ArrayList ChildListForNullParentArrayList(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes)throws LDAPException
	 {
		ArrayList allList = new ArrayList();
		if((parentDn == null) || (searchBase.equals(""))||(searchBase.equals("RootDSE")) )
		{
			parentDn = advLdapBrowser.connectionDO.baseDn;
			if((parentDn == null) || (parentDn.equals("")))
			{
				Object[] childList = ChildListForRootDSE() ;
				for(int i=0;i<childList.length;i++)
				{
					LdapItem ldapItem = (LdapItem)childList[i];
					Object[] childListArray = ChildListForReports( ldapItem.getDn(), searchScope, searchFilter,  attributes, attrYes) ;
					for(int j=0;j<childListArray.length;j++)
					{
						allList.add(childListArray[j]);
					}
				}
				return allList;
			}

		}
		return allList;
	}
	
	/**
	 * Runs a paged search from parentDn and turns each entry into a numbered ReportsDO with its
	 * formatted attributes. Pages repeat while the server returns a paged-results cookie and the
	 * dialog is neither disposed nor cancelled. Along the way it keeps columnCount at the widest
	 * row and posts progress for the first entry and about every 50th.
	 */
	public Object[] ChildListForReports(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes)throws LDAPException
	{
		boolean objectClassFlag = false;
		// An empty attribute array, or one asking for * or objectclass, already covers object
		// classes; otherwise objectclass is added to the request.
		if(attributes != null && attributes.length ==0)
		{
			objectClassFlag = true;
		}
		else
		{
		
		if(attributes != null)
		{
			for(int i=0;i<attributes.length;i++)
			{
				if( (attributes[i].equals("*")) || (attributes[i].equalsIgnoreCase("objectclass")))
				{
					objectClassFlag = true;
					break;
				}
			}
		}
		}
		if(!objectClassFlag)
	       {
             ArrayList attributeListWithObjectClass = new ArrayList();
             for(int i=0;i<attributes.length;i++)
                attributeListWithObjectClass.add(attributes[i]);
             attributeListWithObjectClass.add("objectclass");
             attributes = new String[attributeListWithObjectClass.size()];
             attributes = (String[])attributeListWithObjectClass.toArray(attributes);
	       }
		ArrayList dnList = new ArrayList();
		searchResults = null;
		
		int countItems = 0; 
		int count = 0;
		boolean firstTime = true;
		// Each call starts from the app's current paged-results control.
		prc = AdvLdapMainApp.getPrc();
		LDAPSearchConstraints s1 = new LDAPSearchConstraints();
			do
			{
					// Both branches build the same constraints from sizeLimit, the remaining extra
					// controls and the paged control.
					if(!sqlSearch)
				      s1 = AdvLdapBrowser.setConnectionConstraint(sizeLimit,additionalControls,prc) ;
					else
				      s1 = AdvLdapBrowser.setConnectionConstraint(sizeLimit,additionalControls,prc) ;
					
			searchResults = AdvLdapMainApp.getCurrentConnection().search(parentDn, searchScope, searchFilter, attributes, attrYes,s1);

			     while(searchResults.hasMore() )
		            {
			LDAPEntry nextEntry = null;
			try
			{
				nextEntry = searchResults.next();
				 // count is checked before it is incremented, so updates go out for entries 1, 2,
				 // 52, 102 and so on.
				 if(firstTime || count%50 == 1)
                 {
                	updateProgressBar(selection,nextEntry.getDN(),count);
                 	firstTime = false;
                }
				 count++;
		        	AdvLdapAttribute[] tempArray = advLdapBrowser.ChildAttributeListForReport(nextEntry,gc,objectClassFlag,false);
		        	if(tempArray.length  > columnCount)
		        		columnCount = tempArray.length;

				// rowNumber is the instance field, so numbering continues across naming contexts
				// and hosts.
				dnList.add(new ReportsDO(nextEntry.getDN(),tempArray,advLdapBrowser.getEntryType(nextEntry),rowNumber++));
			}
			catch(LDAPException le)
			{
				
				// A failing entry is printed and skipped; the rest of the page is still read.
				le.printStackTrace();
				
			}
			
		}
		// Copying the server's cookie into prc makes the do-while fetch the next page with it.
		LDAPControl[] responseControls = searchResults.getResponseControls();

		if(responseControls != null)
		{
            for (int i = 0; i < responseControls.length; ++i)
            {
			    if(responseControls[i] instanceof LDAPPagedResultsResponse)
			    {
			    	LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)responseControls[i];
			    	
			    	prc.setCookie(response.getCookie());
			    }
            }
		}
		
			}while(prc != null && prc.getCookie() != null && !progressBar_1.isDisposed()  && !workerCancelled);
		searchResults = null;
			 
			// The cookie and control are cleared so no later search resumes this paging.
			if(prc != null)
			  prc.setCookie(null);
			prc = null;
		  // Calls the browser's no-argument setConnectionConstraint once paging has ended.
		  advLdapBrowser.setConnectionConstraint();
		  ReportsDO[] retArray =  new ReportsDO[dnList.size()];
		  dnList.toArray(retArray);
		dnList = null;
		return retArray;
	}

	/**
	 * ArrayList variant used for the per-controller merge. It also stops reading within a page on
	 * cancel or once the bar is disposed, unless noShell is set, and it reports size-limit errors
	 * in the status label.
	 */
	public ArrayList ChildListForReportsArrayList(String parentDn, int searchScope, String searchFilter, String[] attributes,boolean attrYes)throws LDAPException
	{
		boolean objectClassFlag = false;
		if(attributes != null && attributes.length ==0)
		{
			objectClassFlag = true;
		}
		else
		{
		
		if(attributes != null)
		{
			for(int i=0;i<attributes.length;i++)
			{
				if( (attributes[i].equals("*")) || (attributes[i].equalsIgnoreCase("objectclass")))
				{
					objectClassFlag = true;
					break;
				}
			}
		}
		}
		if(!objectClassFlag)
	       {
             ArrayList attributeListWithObjectClass = new ArrayList();
             for(int i=0;i<attributes.length;i++)
                attributeListWithObjectClass.add(attributes[i]);
             attributeListWithObjectClass.add("objectclass");
             attributes = new String[attributeListWithObjectClass.size()];
             attributes = (String[])attributeListWithObjectClass.toArray(attributes);
	       }
		ArrayList dnList = new ArrayList();
		searchResults = null;
		
		int countItems = 0; 
		int count = 0;
		boolean firstTime = true;
		prc = AdvLdapMainApp.getPrc();
			do
			{
				LDAPSearchConstraints s1 = new LDAPSearchConstraints();
					if(!sqlSearch)
				      s1 = AdvLdapBrowser.setConnectionConstraint(sizeLimit,additionalControls,prc) ;
					else
				      s1 = AdvLdapBrowser.setConnectionConstraint(sizeLimit,additionalControls,prc) ;
					
			searchResults = AdvLdapMainApp.getCurrentConnection().search(parentDn, searchScope, searchFilter, attributes, attrYes,s1);

			     while((searchResults.hasMore() ) && (noShell||(!workerCancelled && !progressBar_1.isDisposed())) )
		            {
			LDAPEntry nextEntry = null;
			try
			{
				nextEntry = searchResults.next();
				 if(firstTime || count%50 == 1)
                 {
                	updateProgressBar(selection,nextEntry.getDN(),count);
                 	firstTime = false;
                }
				 count++;
		        	AdvLdapAttribute[] tempArray = advLdapBrowser.ChildAttributeListForReport(nextEntry,gc,objectClassFlag,false);
		        	if(tempArray.length  > columnCount)
		        		columnCount = tempArray.length;

				dnList.add(new ReportsDO(nextEntry.getDN(),tempArray,advLdapBrowser.getEntryType(nextEntry),rowNumber++));
			}
			catch(LDAPException le)
			{
				// Missing-object errors, and all errors when activeDirectoryFlag is set, are
				// neither printed here nor counted in errorOccured.
				if((le.getResultCode() != LDAPException.NO_SUCH_OBJECT)&&(!advLdapBrowser.activeDirectoryFlag))
				{ 
					le.printStackTrace();
				 errorOccured = true;
				}
			    // A size-limit error shows in red how many entries were read before it.
			    if((le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED))
				{
					updateErrorLabel(count);
					le.printStackTrace();
				}
			}
			
		}
		LDAPControl[] responseControls = searchResults.getResponseControls();
		// Clearing the cookie before reading the controls means a page without a paged-results
		// response ends the loop.
		if(prc != null)
		  prc.setCookie(null);
		if(responseControls != null)
		{
            for (int i = 0; i < responseControls.length; ++i)
            {
			    if(responseControls[i] instanceof LDAPPagedResultsResponse)
			    {
			    	LDAPPagedResultsResponse response = (LDAPPagedResultsResponse)responseControls[i];
			    	
			    	prc.setCookie(response.getCookie());
			    }
            }
		}
			}while(prc != null && prc.getCookie() != null && !progressBar_1.isDisposed()  && !workerCancelled);
		searchResults = null;
			if(prc != null)
			  prc.setCookie(null);
			prc = null;
		  advLdapBrowser.setConnectionConstraint();
		return dnList;
	}

	
	/**
	 * Queues an error dialog with the given heading and message on the parent's display, then logs
	 * the message; nothing happens once the parent is disposed.
	 */
	public void displayError(final Exception e,final String heading, final String message)
	{
		
		if(!parent.isDisposed())
		{
		    parent.getDisplay().asyncExec (new Runnable () {
			public void run () {
				 Status status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
	            ErrorDialog.openError(parent, heading, message, status);
	            advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString()+"Error: "+message+"\n");
			}
		});
	}
	}

	/**
	 * Runs synchronously on the UI thread: gives the active shell the first stock cursor from the
	 * browser's icon cache, then opens the dialog if it still exists.
	 */
	public void openShell() {
		childShell.getDisplay().syncExec (new Runnable () {

			 public void run () {

				 try {
					 
					 if(parent != null && parent.getDisplay().getActiveShell()!= null)
					 {
					    Shell activeShell = parent.getDisplay().getActiveShell();
					    if(advLdapBrowser != null)
							activeShell.setCursor(advLdapBrowser.iconCache.stockCursors[0]);
					 }
                     if(childShell != null && !childShell.isDisposed())  
                       childShell.open();
                 } catch (Exception e) {
                      e.printStackTrace();
                 }
			 }
		 });
	}
	/**
	 * Reads the naming contexts from the root DSE and returns them as sorted LdapItem entries. A
	 * list cached on the browser is returned without searching; a fresh list is cached only when
	 * the read was not cancelled and the bar still exists, so a partial list is not kept.
	 */
	public Object[] ChildListForRootDSE() throws LDAPException  
	{
		if(advLdapBrowser.rootDSEList != null )
			return advLdapBrowser.rootDSEList;
		ArrayList dnList = new ArrayList();

		String[] returnedAttributes = new String[2];
		returnedAttributes[0] = "*";
		returnedAttributes[1] = "+";
		// Base-scope search of the empty DN asking for all user and operational attributes.
		searchResults = AdvLdapMainApp.getCurrentConnection().search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", returnedAttributes, false);
		while(searchResults.hasMore() && !progressBar_1.isDisposed()  && !workerCancelled)
		{
			LDAPEntry nextEntry = null;
			try
			{
				nextEntry = searchResults.next();
				updateProgressBar(selection,nextEntry.getDN());
				LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
				Iterator allAttributes = attributeSet.iterator();
				while(allAttributes.hasNext())
				{
					LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
					String attrName = attribute.getName();
					if(attrName.equalsIgnoreCase("namingcontexts"))
					{
						Enumeration enum1 = attribute.getStringValues();
						while(enum1.hasMoreElements())
						{
							String nextElementString = enum1.nextElement().toString();
							LdapItem item = new LdapItem("", nextElementString);
							dnList.add(item);
						}
						enum1 = null;
					}

				}
				allAttributes = null;
			}
			catch(LDAPException le)
			{
				// Missing-object errors are printed without being counted in errorOccured.
				if((le.getResultCode() != LDAPException.NO_SUCH_OBJECT))
				errorOccured = true;
				le.printStackTrace();
			}
		}
		searchResults = null;
		// The order comes from LdapItem's natural ordering.
		Collections.sort(dnList);
		Object[] list = dnList.toArray();
		dnList = null;
		if(!progressBar_1.isDisposed()  && !workerCancelled)
	         advLdapBrowser.rootDSEList  = list;
		return list;
	}

		
	/**
	 * Appends the row count to the tab text unless refreshAll is set; a tab named Users with 42
	 * rows becomes "  Users (42)  ".
	 */
	public void updateCount()
	{
		childShell.getDisplay().syncExec (new Runnable () {

			 public void run () {
			     if(cTabItem != null && !refreshAll)
			    	 cTabItem.setText("  "+cTabItem.getText()+" ("+ childList.length+")  ");
			 }
		 });
	}
	/**
	 * Shows the size-limit message in red in the main window's left status label.
	 */
	public void updateErrorLabel(final int count)
	{
		childShell.getDisplay().asyncExec (new Runnable () {
			String labelText = null;
			 public void run () {
				 try
				 {
					 labelText = "Displaying first "+count+" Items - Size Limit Exceeded";
			            AdvLdapMainApp.leftLabel.setText(labelText);
			            AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
					}
	                catch(Exception e)
	                {
	                	e.printStackTrace();
	                }
			 }
		 });
	}
	/**
	 * Marks the reading phase as done: a two-step bar at step 1 and a rendering message.
	 */
	public void updateProgresBarTable()
	{
		childShell.getDisplay().asyncExec (new Runnable () {

			 public void run () {
				 try
				 {
                   if(!progressBar_1.isDisposed())
	               {
                      
	            	     progressBar_1.setSelection(1);
	            	     progressBar_1.setMaximum(2);
                         label_2.setText("Rendering Table, Please wait ... it may take a few minutes depending on rows and columns");
	               }
	 
				 }
				 catch(Exception e)
				 {
	                 e.printStackTrace();
				 }
			 }
		 });
	}
	/**
	 * Shows the row being expanded; the wording depends on showUserMemberOf.
	 */
	public void updateProgressBarNested(final int progress,final String dn)
	{
				

		childShell.getDisplay().asyncExec (new Runnable () {

			 public void run () {
				 try
				 {
                   if(!progressBar_1.isDisposed())
	               {
	            	     progressBar_1.setSelection(progress);
                         if(dn != null)
                        	if(showUserMemberOf)
                        	  label_2.setText("Searching for Nested Groups of : "+dn);
                        	else
                        	  label_2.setText("Searching for Nested Members of : "+dn);
	               }
	 
				 }
				 catch(Exception e)
				 {
	                 e.printStackTrace();
				 }
			 }
		 });
	}
	/**
	 * Shows which host is being connected to, with the step equal to that host's index in
	 * dcListForAD.
	 */
	public void updateProgressBarForMultiDCConnection(final int progress,final String hostName)
	{
				

		childShell.getDisplay().asyncExec (new Runnable () {

			 public void run () {
				 try
				 {
                   if(!progressBar_1.isDisposed())
	               {
	            	     progressBar_1.setSelection(progress);
                         if(hostName != null)
                             label_2.setText("Connecting to: "+hostName+"....");
                        
	               }
	 
				 }
				 catch(Exception e)
				 {
	                 e.printStackTrace();
				 }
			 }
		 });
	}
	

	/**
	 * Closes the dialog synchronously on the UI thread, then offers a reconnect dialog for a
	 * connect error, or shows an error dialog and logs the message for any other failure.
	 */
	public void displayError(final Exception e) {
		e.printStackTrace();
		childShell.getDisplay().syncExec (new Runnable () {

			 public void run () {
				 if(! childShell.isDisposed() )
				   childShell.close();
                 String message = null;
				 boolean connectError = false;
				 if (e instanceof LDAPException)
				 {
					 LDAPException le = (LDAPException)e;
					 if(le.getResultCode() == LDAPException.CONNECT_ERROR)
					 {
						 ReconnectDialog rDialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
						 connectError = true;
						 rDialog.open();
					 }
				 }
				 if (!connectError)
				 {
					 message = e.getLocalizedMessage();
						Status status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
					 ErrorDialog.openError(parent, "Error Occured", message, status);
			            advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString()+"Error: "+message+"\n");
				 }
			 }
		 });
	}

	/**
	 * Final teardown on the UI thread: clears the paging cookie, closes and disposes the dialog,
	 * releases the instance's references and sets childShell to null, which the delayed opener
	 * checks.
	 */
	public void closeThis() {
		childShell.getDisplay().syncExec (new Runnable () {

			 public void run () {
					
					 if(prc != null)
					 {
						 prc.setCookie(null);
						 prc = null;
					 }
				   if(! childShell.isDisposed() )
					   childShell.close();

			     childShell.dispose();
			     disposeAll();
			     childShell = null;
			 }
		 });
	}

   /**
    * Only size-limit errors change the status label; other result codes are ignored.
    */
   public void updateTreeItemTextInCaseOfError(final LDAPException le,final int count)
   {
		
		if(childShell != null && !childShell.isDisposed())
	 	{
		childShell.getDisplay().asyncExec (new Runnable () {

			 public void run () {
		              if(le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
		              {
		            	  String labelText = "Displaying first "+count+" Items - Size Limit Exceeded";
				            AdvLdapMainApp.leftLabel.setText(labelText);
				            AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		              }
				     
		         }
	      });
	   }
  }
   /**
    * Shows any message in red in the main status label while the dialog exists; the per-controller
    * loops use it for connection errors.
    */
   public void updateTreeItemTextInCaseOfError(final String message)
   {	
	if(childShell != null && !childShell.isDisposed())
 	{
			childShell.getDisplay().asyncExec (new Runnable () {

				 public void run () {
				            AdvLdapMainApp.leftLabel.setText(message);
				            AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
			         }
		      });
  }
   }

    /**
     * Sets workerCancelled under the lock and then drops the lock, so repeated calls do nothing;
     * both Cancel and the end of a normal run call it.
     */
    public void processClose() {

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
     * Updates stop once the run is cancelled, so a late update does not overwrite the dialog.
     */
    public void updateProgressBar(final int progress, final String dn,final int count) {

		childShell.getDisplay().asyncExec (new Runnable () {

			 public void run () {
				 try
				 {
                   if(!progressBar_1.isDisposed() && !workerCancelled)
	               {
	            	     progressBar_1.setSelection(progress);
                         if(dn != null)
                            label_2.setText("Reading Entry #: "+count+" DN:"+dn);
                         
	               }
	 
				 }
				 catch(Exception e)
				 {
	                 e.printStackTrace();
				 }
			 }
		 });
	}

    /**
     * Variant without a count argument; it shows the count field instead.
     */
    public void updateProgressBar(final int progress, final String dn) {

		childShell.getDisplay().asyncExec (new Runnable () {

			 public void run () {
				 try
				 {
                   if(!progressBar_1.isDisposed() && !workerCancelled)
	               {
	            	     progressBar_1.setSelection(progress);
                         if(dn != null)
                           label_2.setText("Reading Entry #: "+count+ " DN:"+dn);
                        
	               }
	 
				 }
				 catch(Exception e)
				 {
	                 e.printStackTrace();
				 }
			 }
		 });
	}
/**
 * Drops this instance's references after the dialog is disposed. The paging cookie is cleared and
 * the GC disposed only when prc is still set.
 */
public void disposeAll()
{
	parentProgressBar = null;
	mainLabel = null;
	advLdapBrowser = null;
	labelText = null;
	workerLock = null;
	  readWriteFileSingleton = null;
	  searchBase = null;
	  searchFilter = null;
	  attributes = null;
	  iconCache = null;
	  childList = null;
	  LDAPSearchResults searchResults = null;
	  CTabItem cTabItem = null;
	  searchScope = null;
	  String sql = null;
	  jndiLdapConnection = null;
	if(prc != null)
	{
		prc.setCookie(null);
		prc = null;
		if(gc != null && !gc.isDisposed())
	      gc.dispose();
		gc = null;
	}
}
}
