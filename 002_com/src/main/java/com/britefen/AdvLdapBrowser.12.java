package com.britefen;
import com.britefen.misc.LdapItem;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.novell.ldap.LDAPException;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
import java.util.ArrayList;
import java.util.Date;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;

import swing2swt.layout.BorderLayout;

public class AdvLdapBrowser {
	Table mainTable;
	
	public IconCache iconCache = null;

	public CTabFolder tabFolder;
    
    Shell shell;
    
    public ArrayList compositeList = new ArrayList<>();
    
	MenuItem menuItem;
	
	public SourceViewer viewer ;
    	
    public String[] sqlAttributes;
    private int searchScope = -1;
    AdvLdapBrowser parentBrowser; 
    
    private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
    /**
     * Runs an SQL-style LDAP query and opens a new result tab for it; returns null for a count(*)
     * query, which reports its total in a message box instead. Checked exceptions are rethrown
     * unchecked.
     */
    public	CTabItem createTabItem(String tabName, String tableViewerHintHidden,
			int hint, String sqlStatement, int arrows, boolean selectFlag) {
		try {
			sqlAttributes=null;
			boolean countStatement = false;
			int fee = 0;
			String[] additionalControls = null;
			String originalSqlStatement;
			PageObject pageOjb;
			try {
				JndiLdapConnection jndi = createConnection(tableViewerHintHidden,
						hint);
				
				try {
					Shell shell = this.shell.getDisplay().getActiveShell();
					// wait cursor
					shell.setCursor(iconCache.stockCursors[1]);
				}catch (Exception ep){}
				
				JdbcLdapSelect select = new JdbcLdapSelect();
				originalSqlStatement = sqlStatement;
				
				if (sqlStatement != null && sqlStatement.toLowerCase().contains("add ldapcontrols(")) {
					if (!sqlStatement.endsWith(")"))
						LogOut.Log("add ldapcontrols( value must ends with ) and must be at the end before scope");
					// Case-insensitive split on the whole words "add ldapcontrols"; only an exact
					// two-part split is used, so a statement naming it twice keeps its controls
					// clause and gets no additional controls.
					String splitTest[] = sqlStatement.split("(?i)\\badd ldapcontrols\\b");
					String secondString = null;
					if (splitTest.length == 2){
						sqlStatement = splitTest[0];
						secondString =splitTest[1];
						LogOut.Log("First String:" + sqlStatement);
						LogOut.Log("Second String:" + secondString);
					}
					if (secondString != null){
						String data =  secondString.replaceAll("\"", "");
						
						data =  data.replaceAll("'", "");
						// Quotes are stripped first, so ADD LDAPCONTROLS('a',"b") yields the list
						// a,b. With no "(" the substring starts at index 0, and with no ")" it
						// throws.
						String finalData = data.substring(data.indexOf("(") + 1, data.indexOf(")"));
						additionalControls =finalData.split(",");
					}
				}
				
				String sqlStatement_commentRemoved = findCurrentTimeAndDate(sqlStatement);
				select.init(jndi, sqlStatement_commentRemoved);
				
				// The executed search is what supplies base, scope, filter and attributes to the
				// count and tree steps below; the raw statement is not parsed again.
				pageOjb =  (PageObject)select.executeQueryExport(searchScope,hint);
				
				// a "*" among the requested attributes means all attributes
				if (pageOjb.getSearchAttribs() != null && pageOjb.getSearchAttribs().length > 0 )	{
					sqlAttributes = pageOjb.getSearchAttribs();
					if (sqlAttributes != null) {
						for (int x = 0; x < sqlAttributes.length; x++){
							if  (sqlAttributes[x].equals("*")){
								sqlAttributes=null;
								break;
							}
						}
					}
				}else {
					sqlAttributes=null;
				}
				
				String testLogicString =find("(?i)count.*\\(\\s*\\*\\s*\\)", sqlStatement_commentRemoved);
				
				if (testLogicString != null) {
					countStatement = true;
					// String.replace returns a new string, so this result is discarded and the
					// statement is left unchanged.
					sqlStatement_commentRemoved.replace(testLogicString, " * ");
				}
				
				// count(*) query: report the number of matching entries instead of opening a tab
				if (countStatement){
					int totalCount = 0;
					try {
	
						// A null, empty or RootDSE base has no single subtree to count, so each
						// naming context below the root is counted and the results are summed.
						if (pageOjb.getSearchBase() == null || pageOjb.getSearchBase().equals("RootDSE") || pageOjb.getSearchBase().equals("")){
							Object searchBases[] =parentBrowser. ChildListForRootDSE();
							
							for (int x =0 ;x<searchBases.length;x++) {
							  totalCount = totalCount + searchForCountAsterick(((LdapItem)searchBases[x]).getDn(), pageOjb,additionalControls);
							}
							
						} else {
							totalCount = totalCount+ searchForCountAsterick(pageOjb.getSearchBase(), pageOjb,additionalControls);
						}
						
					} catch (LDAPException lde) {
						// A failed count only suppresses the message box and history entry; the
						// user sees no error.
						fee =1;
					}finally{
						// The paging cookie and control are cleared even on failure so the next
						// paged search does not resume this one.
						if (pagedResultsControl !=null)
							pagedResultsControl.setCookie(null);
						parentBrowser.setConnectionConstraint();
						// Nulled for this browser after the first count; later count queries then
						// run without it.
						pagedResultsControl= null;
						try {
							Shell shell = this.shell.getDisplay().getActiveShell();
							shell.setCursor(iconCache.stockCursors[0]);
						} catch (Exception ep){}
					} 
	
					// Redundant with the finally block above, which already restores the arrow
					// cursor.
					try {
						Shell shell = this.shell.getDisplay().getActiveShell();
						shell.setCursor(iconCache.stockCursors[0]);
					} catch (Exception ep){}
					 if (fee ==0){
							MessageBox mBox = new MessageBox(shell ,SWT.OK |  SWT.ICON_WORKING);
							mBox.setMessage("Total item(s) found: "+totalCount + "       ");
					 		mBox.setText("SQL count(*)");
					 		mBox.open();
					 		// Newest entry goes first in the SQL history.
					 		ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO( AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())), AdvLdapMainApp. currentAdvLdapBrowser.connectionName, originalSqlStatement.trim(),
				 						totalCount + " item(s) displayed",AdvLdapMainApp. STATUS_WORKING ));
					 }
					return null; 
				}
			
			}catch (Exception s) {
				// restore the cursor and pass the error on
				s.printStackTrace();
				
				try {
					Shell shell = this.shell.getDisplay().getActiveShell();
					shell.setCursor(iconCache.stockCursors[0]);
				} catch (Exception ep){}
				throw s;
			}
				
			try {
				Shell shell = this.shell.getDisplay().getActiveShell();
				// arrow cursor
				shell.setCursor(iconCache.stockCursors[0]);
			} catch (Exception ep){}
			
			CTabItem item = new CTabItem(tabFolder, arrows);
			item.setText(tabName);
			if (selectFlag){
				item.addDisposeListener(new AdvLdapBrowserClosure179(this));
			}
			// The table parent is the tab folder, matching CTabItem.setControl's requirement that
			// the control's parent be the item's folder.
			Composite sqlResultsBrowser  = new Composite(this.tabFolder, SWT.NONE);
			sqlResultsBrowser.setLayout(new FillLayout());
			item.setControl(sqlResultsBrowser);
			final SashForm sashForm  = new SashForm(sqlResultsBrowser, SWT.NONE);
			
			final Tree tree = new Tree(sashForm,SWT.MULTI|SWT.BORDER);
			
			final Composite tableViewerComposite= new Composite(sashForm, SWT.NONE);
			compositeList.add(tableViewerComposite);
			tableViewerComposite.setLayout(new BorderLayout(0, 0));
			final TableViewer tableViewer = new TableViewer(tableViewerComposite,SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
			
			// The select flag is stored on the viewer so listeners can tell a search tab from a
			// browse tab.
			tableViewer.setData("SearchFlag", new Boolean(selectFlag));
			
			item.setData("tableViewer", tableViewer);
			mainTable = tableViewer.getTable();
			mainTable.setHeaderVisible(true);
			
			mainTable.setLinesVisible(ReadWriteFileSingleton. preferences.showAttributeTableGridLines);
			tableViewerComposite.setData("tableviewer", tableViewer);
			tree.setData("tableviewer", tableViewer);
			
			tree.setData("AdditionalControls",additionalControls);
			tableViewerComposite.setData("tree",tree);

			createMainTable(tableViewer, false);
			
			// set column width 
			setTableColumnWidth(tableViewerComposite, mainTable);
			
			tableViewer.setData("sqlAttributes", sqlAttributes);
			tableViewer.setData("AdditionalControls", additionalControls);
						
			// Drag and drop is wired only on browse tabs and only when the preference allows it.
			if (!selectFlag) {
					
				 if (ReadWriteFileSingleton.preferences.enableDragNDrop && !AdvLdapMainApp.browserFlag)  {
					 
					setupDragAndDrop(tree); 
				 }
			}
			// The tree gets one quarter of the width and the table three quarters.
			sashForm.setWeights( new int[]{1, 3});
			tree.addTreeListener(new AdvLdapBrowserClosure180(this,selectFlag, tree));
			tree.addSelectionListener(new AdvLdapBrowserClosure181(this,tableViewer));
			
			try {
				String sql = originalSqlStatement.trim();
				// The scope line is appended only when the statement names none, so the recorded
				// SQL says how it ran, e.g. "select * from ..." plus a new line with
				// "subtreescope" when searchScope is -1. The check is case-sensitive.
				if (!sql.equals("") && !sql.contains("onelevelscope") && !sql.contains("subtreescope") && !sql.contains("basescope")) {
					// 1 = one-level scope, 0 = base scope, anything else = subtree
					if (searchScope == 1){
						sql = sql +"\nonelevelscope";
					}else if (searchScope == 0){
						sql = sql + "\nbasescope";
					}else {
						sql = sql + "\nsubtreescope";
					}
					
				}
				
				initializeTree(item, tree, pageOjb.getSearchBase(), pageOjb.getSearchScope(), pageOjb.getFilter(),pageOjb.getSearchAttribs(), true, null, true,hint, sql, true, originalSqlStatement,additionalControls);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			item.getParent().setSelection(item);
			setTabFont(item);
			item.setData("Composite_8", tableViewerComposite);
			setTopToolBar(item,tableViewerComposite );
			// Recorded after the tab is built, so a count(*) query or a failed query leaves the
			// previous name in place.
			AdvLdapMainApp.previousTabName = item.getText();
			return item;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}
}
