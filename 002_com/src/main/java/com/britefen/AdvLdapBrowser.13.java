package com.britefen;
import com.britefen.dos.SQLQueryDO;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.misc.SchemaAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
import com.swtdesigner.SWTResourceManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapBrowser
{
	Table mainTable;
	public IconCache iconCache = null;
	public CTabFolder tabFolder;
	Shell shell;
	public String defaultSearchFilter;
	public String connectionName;
	MenuItem menuItem;
	public String currentDn = "";
	public String parentDn;
	public SourceViewer viewer;
	public String[] sqlAttributes;
	private int searchScope = -1;
	AdvLdapBrowser parentBrowser;
	private Text rowsColumnsLabel;
	private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();
	public HashMap reportingMap = null;
	public ArrayList reportingList = new ArrayList();
	public SQLQueryDO currentSQLQueryDO = null;
	private Text searchBaseText;

	public CTabItem createTabItemForReports(String str1, String str2, int i1, String str3, int style, boolean isClosable, boolean hideTable) {
		CTabItem tabItem11 = null;
		int count = 0;
		int errorFlag = 0;
		String origStr3 = str3;
		try
		{
			AdvLdapMainApp.leftLabel.setForeground(null);
			AdvLdapMainApp.leftLabel.setText("");
			sqlAttributes = null;
			reportingList = null;
			reportingList = new ArrayList();
			reportingMap = null;
			reportingMap = new HashMap();
			createReportingList();
			String[] addCtrl = null;
			PageObject juo = null;
			try
			{
				JndiLdapConnection jndiCon = createConnection(str2, i1);
				try
				{
					shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[1]);
				}catch(Exception exp) {}
				JdbcLdapSelect jls = new JdbcLdapSelect();
				// The check lowercases the text, and the split uses (?i), so "ADD LDAPCONTROLS("
				// is matched the same way as the lowercase form.
				if(str3 != null && str3.toLowerCase().contains("add ldapcontrols(")) {
					// Controls are taken only when the marker splits the query into exactly two
					// parts. For example, "select ... add ldapcontrols('a','b')" gives a query of
					// "select ... " and addCtrl of {"a","b"}. With any other number of parts, str3
					// keeps the marker and addCtrl stays null.
					String[] str4 = str3.split("(?i)\\badd ldapcontrols\\b");
					String ctrlStr = null;
					if(str4.length == 2)
					{
						str3 = str4[0];
						ctrlStr = str4[1];
					}
					if(ctrlStr != null) {
						ctrlStr = ctrlStr.replaceAll("\"", "");
						ctrlStr = ctrlStr.replaceAll("'", "");
						// Quotes are stripped first, then only the text between the first "(" and
						// the first ")" is used, split on commas. The spaces around each value are
						// kept.
						ctrlStr = ctrlStr.substring(ctrlStr.indexOf("(")+1, ctrlStr.indexOf(")"));
	    				addCtrl = ctrlStr.split(",");
					}
				}
				String currentDT = findCurrentTimeAndDate(str3);
				jls.init(jndiCon, currentDT);
				PageObject tpuo = (PageObject)jls.executeQueryExport(searchScope, i1);
				if(tpuo.getSearchAttribs() != null && tpuo.getSearchAttribs().length > 0)
					sqlAttributes= tpuo.getSearchAttribs();
				else
					sqlAttributes = null;
				juo = tpuo;
				// A query that contains count(*) takes a separate path. It shows a total in a
				// message box and returns null without opening a tab, so callers must handle a
				// null result.
				String checkCount = find("(?i)count.*\\(\\s*\\*\\s*\\)", currentDT);
				if(checkCount != null) {
					currentDT.replace(checkCount, " * ");
					try
					{
						// When the base is empty, null or "RootDSE", the total is the sum over
						// each child of the root DSE. A child that reports NO_SUCH_OBJECT is
						// printed and skipped. Any other LDAP error ends the whole count.
						if(tpuo.getSearchBase() == null || tpuo.getSearchBase().equals("RootDSE") || tpuo.getSearchBase().equals(""))
						{
							Object[] selectedNodes = parentBrowser.ChildListForRootDSE();
							for(int i = 0; i < selectedNodes.length; i++)
							{
								LdapItem li = ((LdapItem)selectedNodes[i]);
								try {
									int finalCount = searchForCountAsterick(li.getDn(), tpuo, addCtrl);
									count += finalCount;
								}catch(LDAPException ldapexc) {
									if(ldapexc.getResultCode() == LDAPException.NO_SUCH_OBJECT)
										ldapexc.printStackTrace();
									else
										throw ldapexc;
								}
							}
						}
						else
						{
							count += searchForCountAsterick(tpuo.getSearchBase(), tpuo, addCtrl);
						}
					}catch(LDAPException e)
					{
						// Any LDAP error sets errorFlag, which suppresses both the count message
						// box and the history entry.
						errorFlag = 1;
					}
					catch(Throwable e) { 
						// Before any other failure is rethrown, the paging cookie, the connection
						// constraint and the cursor are reset, so a failed count does not leave
						// paging active.
						if (pagedResultsControl != null)
							pagedResultsControl.setCookie(null);
						parentBrowser.setConnectionConstraint();
						pagedResultsControl = null;
						try {
							shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
						}catch(Exception exp) { } 	
						throw e;}
					if (pagedResultsControl != null)
						pagedResultsControl.setCookie(null);
					parentBrowser.setConnectionConstraint();
					pagedResultsControl = null;
					try {
						shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
					}catch(Exception exp) { }
					try {
						shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
					}catch(Exception exp) { }
					// A count(*) query only reports the total, no tab is opened
					if(errorFlag == 0) {
						MessageBox countBox = new MessageBox(shell, SWT.ICON_WORKING | SWT.OK);
						countBox.setMessage("Total item(s) found: " + count + "       ");
						countBox.setText("SQL count(*)");
						countBox.open();
						// The newest query is inserted at index 0 of the history list. The
						// original query text is recorded, including any control clause.
						ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())),
								AdvLdapMainApp.currentAdvLdapBrowser.connectionName, origStr3.trim(),
								count + " item(s) displayed", AdvLdapMainApp.STATUS_WORKING));
					}
					return null;
				} 
			}catch(Exception e) { 
				e.printStackTrace();
				try {
					shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
				}catch(Exception exp) { } 
				// The exception is rethrown only after the busy cursor is restored, so the UI is
				// not left showing the wait cursor.
				throw e;}
			try {
				shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
			}catch(Exception exp) { }
			CTabItem tabItem1 = new CTabItem(tabFolder, style);
			tabItem1.setText(str1);
			if(isClosable)
				tabItem1.addDisposeListener(new AdvLdapBrowserClosure182(this));
			Composite schemaControl = new Composite(tabFolder,SWT.NONE);
			GridLayout gl_c = new GridLayout();
			gl_c.verticalSpacing = 0;
			gl_c.marginWidth = 0;
			gl_c.marginHeight = 0;
			schemaControl.setLayout(gl_c);
			tabItem1.setControl(schemaControl);
			// Add the top toolbar
			Composite c2 = new Composite(schemaControl, SWT.NONE);
			c2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			GridLayout gl_c2 = new GridLayout();
			gl_c2.marginWidth = 0;
			gl_c2.marginHeight = 2;
			gl_c2.numColumns = 2;
			c2.setLayout(gl_c2);
			Composite c2_1 = new Composite(c2, SWT.NONE);
			c2_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			GridLayout gl_c2_1 = new GridLayout();
			gl_c2_1.marginHeight = 0;
			gl_c2_1.numColumns = 4;
			c2_1.setLayout(gl_c2_1);
			Text filterText = new Text(c2_1, SWT.BORDER);
			filterText.setText("--Type Here to Filter DN values --");
			GridData g1 = new GridData();
			filterText.setLayoutData(g1);
			Label lab22 = new Label(c2_1, SWT.NULL);
			lab22.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));

			searchBaseText = new Text(c2_1, SWT.RIGHT);
			searchBaseText.setText("Search Base:");
			searchBaseText.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			searchBaseText.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY));
			searchBaseText.setEditable(false);
			GridData searchBaseGD = new GridData(SWT.FILL, SWT.CENTER, true, false);
			searchBaseText.setLayoutData(searchBaseGD);
			String searchBase = ReadWriteFileSingleton.getSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			searchBaseText.setText("Search Base: "+searchBase);
			if(hideTable)
				searchBaseText.setVisible(false);
			rowsColumnsLabel = new Text(c2_1, SWT.NULL);
			rowsColumnsLabel.setText("Rows Returned:0   Columns Returned:0");
			rowsColumnsLabel.setEditable(false); 
			rowsColumnsLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			GridData rowGD = new GridData(SWT.FILL, SWT.CENTER, true, false);
			rowsColumnsLabel.setLayoutData(rowGD);
			rowsColumnsLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_GRAY));

			Composite c_2Buttons = new Composite(c2, SWT.NONE);
			GridLayout gl_c_2Buttons = new GridLayout();
			gl_c_2Buttons.marginHeight = 0;
			// The column count matches the buttons added below. Four are added when the table is
			// shown (set base, add/remove, export, refresh), and only export is added when it is
			// hidden.
			if(!hideTable)
				gl_c_2Buttons.numColumns = 4;
			else
				gl_c_2Buttons.numColumns = 1;
			c_2Buttons.setLayout(gl_c_2Buttons);

			Composite composite5 = new Composite(schemaControl, SWT.NONE);
			composite5.setLayout(new FillLayout());
			composite5.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			// A single cloned PageObject is shared by the set-base, add/remove and refresh
			// listeners. This keeps them independent of juo.
			PageObject puo = (PageObject)juo.clone();
			tabItem1.setData("AdditionalControls", addCtrl);
			if(!hideTable)
			{
				Button commandButton6 = new Button(c_2Buttons, SWT.NONE);
				commandButton6.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/anonymousBindDN_16x16.gif"));
				commandButton6.setText("Set Search Base");

				Button commandButton7 = new Button(c_2Buttons, SWT.NONE);
				commandButton7.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AddRemove_16x16.gif"));
				commandButton7.setText("Add/Remove Columns");
				// currentSQLQueryDO must be non-null whenever the table is shown. It is cloned so
				// this tab keeps its own copy when the field later changes.
				tabItem1.setData("SqlQueryDO", currentSQLQueryDO.clone());
				commandButton7.addSelectionListener(new AdvLdapBrowserClosure183(this, composite5, tabItem1, origStr3, puo));

				commandButton6.addSelectionListener(new AdvLdapBrowserClosure184(this, puo, composite5, tabItem1, origStr3));
			}
			Button sqlExecuteButton = new Button(c_2Buttons, SWT.NONE);
			sqlExecuteButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/export_wiz.gif"));
			if(AdvLdapMainApp.adAdminToolFlag || AdvLdapMainApp.ldapadminToolFlag)
				sqlExecuteButton.setText("Export");
			else
				sqlExecuteButton.setText("Export or Schedule");
			if(!hideTable)
			{
				// refresh button
				Button refreshReportButton = new Button(c_2Buttons, SWT.NONE);
				refreshReportButton.setLayoutData(new GridData());
				refreshReportButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
				refreshReportButton.addSelectionListener(new AdvLdapBrowserClosure185(this, composite5, tabItem1, origStr3, puo));
			}

			TableViewer viewer2 = new TableViewer(composite5, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			mainTable = viewer2.getTable();
			mainTable.setHeaderVisible(true);
			mainTable.setLinesVisible(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
			viewer2.setData("AdditionalControls", addCtrl);
			viewer2.setData("--Type Here to Filter DN values --", filterText);
			viewer2.setData("fromReport","TRUE");
			composite5.setData("tableviewer", viewer2);
			tabItem1.setData("tableViewer", viewer2);
			try
			{
				// The export text always names a scope. If none of the scope keywords appears, one
				// is appended from searchScope: 1 gives onelevelscope, 0 gives basescope, and
				// anything else, including the default -1, gives subtreescope. The keyword check
				// is case-sensitive. An empty query stays empty.
				String fString = origStr3.trim();
				if(!fString.equals(""))
				{
					if(!(fString.contains("onelevelscope") || fString.contains("subtreescope") || fString.contains("basescope")))
					{
						if(searchScope == 1)
							fString += "\nonelevelscope";
						else if(searchScope == 0)
							fString += "\nbasescope";
						else
							fString += "\nsubtreescope";
					}
				}
				tabItem1.setData(StaticVersion.sqlForExport, fString);
				sqlExecuteButton.addSelectionListener(new AdvLdapBrowserClosure186(this, tabItem1, i1));
				GC gc = new GC(viewer2.getTable().getShell());
				initializeTree(tabItem1, juo.getSearchBase(), juo.getSearchScope(),juo.getFilter(),juo.getSearchAttribs(),
						true,viewer2, true, i1, fString, true, origStr3,composite5, gc, false, (String[])tabItem1.getData("AdditionalControls"));
			}
			catch(Exception exp) { exp.printStackTrace();}
			tabItem1.getParent().setSelection(tabItem1);
			setTabFont(tabItem1);
			tabItem1.setData("Composite_8", composite5);
			setTopToolBar(tabItem1, composite5);
			AdvLdapMainApp.previousTabName = tabItem1.getText();
			tabItem11 = tabItem1;
		}catch(Throwable thrown) {
			// Every failure, including checked ones, leaves this method through rethrowUnchecked.
			throw rethrowUnchecked(thrown);
		}
		return tabItem11;
	}
	
	public void setTableColumnWidth(final Composite composite,final Table mainTable) {
		composite.addControlListener(new AdvLdapBrowserClosure187(this, composite, mainTable));
	}
	
	
	/**
	 * Counts the entries found below the given base, page by page, without changing the schema table.
	 * @param str1
	 * @param tpuo
	 * @param addCtrl
	 * @return the number of entries found
	 */
	
	public int searchForCountAsterick(String str1, PageObject tpuo,String[] addCtrl) throws LDAPException {
		int totalCount = 0;
		pagedResultsControl = AdvLdapMainApp.getPrc();
		do
		{
			LDAPSearchResults lsc = AdvLdapMainApp.getCurrentConnection().search(str1, tpuo.getSearchScope(), tpuo.getFilter(), tpuo.getSearchAttribs(), false, setConnectionConstraint(0, addCtrl, pagedResultsControl));
			// An LDAPException while reading an entry ends that page only. Entries counted so far
			// are kept, so the total can be lower than the server's.
			while(lsc.hasMore())
			{
				try
				{
					lsc.next();
					totalCount++;
				}catch(LDAPException sizeLimit)
				{
					// Any error while reading the entries ends this page
					break;
				}
			}
			LDAPControl[] responseControls = lsc.getResponseControls();
			// The cookie is cleared before the response is read. A page without a paged response
			// control therefore ends the loop.
			if(pagedResultsControl != null)
				pagedResultsControl.setCookie(null);
			if (responseControls != null)
				for (int i = 0; i < responseControls.length; i++) {
					if ((Object) responseControls[i] instanceof LDAPPagedResultsResponse) {
						LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) (Object) responseControls[i];
						pagedResultsControl.setCookie(response.getCookie());
					}
				}
		} while(pagedResultsControl != null && pagedResultsControl.getCookie() != null);
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
		pagedResultsControl = null;
		parentBrowser.setConnectionConstraint();
		return totalCount;
	}
	
	
	/**
	 * Rewrites the first spelling found of each date keyword to lowercase, in every place that
	 * exact spelling occurs. For example, "CurrentTimestamp" becomes "currenttimestamp". A
	 * different mixed-case spelling elsewhere in the same string is left unchanged.
	 */
	public static String findCurrentTimeAndDate(String str) {
		String find = find("(?i)CurrentTimestamp", str);
		if(find != null) {
			str = str.replace(find, "currenttimestamp");
		}
		find = find("(?i)currentEndofDay", str);
		if(find != null) {
			str = str.replace(find, "currentendofday");
		}
		find = find("(?i)currentStartofDay", str);
		if(find != null) {
			str = str.replace(find, "currentstartofday");
		}
		return str;
	}


	/**
	 * Fill the main table
	 * @param selectedItem
	 */
	public void setTableViewerInput(TableViewer tableViewer, TreeItem selectedItem, int i, boolean populationFlag) {
		try
		{
			if(selectedItem != null &&  selectedItem.getData("WhatItem") != null && selectedItem.getData("WhatItem").equals("Schema")) {
				try
				{
					// A root schema item shows only a single "Name" row with its text.
					if(selectedItem != null &&  !selectedItem.getData("RootElement").equals(StaticText.trueBoolean)) {
						Object[] str = ChildListSchemaAttributes(selectedItem.getData("ParentName").toString(), selectedItem.getText(), true);
						tableViewer.setInput(str);
					}
					else
					{
						SchemaAttribute[] atributeLs = new SchemaAttribute[1];
						atributeLs[0] = new SchemaAttribute("Name", selectedItem.getText());
						tableViewer.setInput(atributeLs);
					}
					AdvLdapMainApp.currentDn = selectedItem.getText();

					AdvLdapMainApp.leftLabel.setForeground(null);
					AdvLdapMainApp.leftLabel.setText(i+" items selected");
				}catch(Exception exp)
				{
					try {
						shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
					}catch(Exception exa) { }
					exp.printStackTrace();
				}
			}
			else if(selectedItem != null &&  selectedItem.getData("WhatItem") != null && 
					selectedItem.getData("WhatItem").equals("Attribute") && selectedItem.getData(StaticVersion.searchResults) != null &&
					selectedItem.getData(StaticVersion.searchResults).equals(StaticVersion.searchResults)) {
				try {
					boolean sqlType = false;
					if(selectedItem.getData(StaticVersion.sqlFlag) != null &&  selectedItem.getData(StaticVersion.sqlFlag).equals("TRUE"))
						sqlType = true;
					Object[] ob = createSearchAttributes(selectedItem, sqlType);
					tableViewer.setInput(ob);
					AdvLdapMainApp.leftLabel.setForeground(null);
					AdvLdapMainApp.leftLabel.setText(i+" items selected");
				}catch(Exception e)
				{
					try {
						shell.getDisplay().getActiveShell().setCursor(iconCache.stockCursors[0]);
					}catch(Exception exa) { }
					e.printStackTrace();
				}
			}
			// Otherwise fill the table from the selected entry
			else if(selectedItem != null &&  selectedItem.getData("WhatItem") != null && selectedItem.getData("WhatItem").equals("Attribute")) {
				String label = selectedItem.getText();
				// The "Search Results" node itself is skipped, which leaves the table, currentDn
				// and the status label unchanged.
				if(label.startsWith("Search Results")){return;}

				// With populationFlag set, the fetch and the result are both limited to the
				// "sqlAttributes" stored on the viewer. Without it, all of the connection's user
				// attributes are shown.
				if(populationFlag) {
					String[] findAttr = (String[])tableViewer.getData("sqlAttributes");
					findAttr = modifiedAttributeList(findAttr);
					AdvLdapAttribute[] advAttr = (AdvLdapAttribute[])ChildAttributeList(selectedItem.getData("childDn").toString(), 0, defaultSearchFilter, findAttr,  true, false, false, (String[])tableViewer.getData("AdditionalControls"));
					advAttr = filterAttributeArray(advAttr, (String[])tableViewer.getData("sqlAttributes"));
					tableViewer.setInput(advAttr);
				}
				else {

					String[] allUserAttr = ReadWriteFileSingleton.getAllUserAttr(connectionName);
					tableViewer.setInput(ChildAttributeList(selectedItem.getData("childDn").toString(), 0, defaultSearchFilter, allUserAttr,  true, false, false, (String[])tableViewer.getData("AdditionalControls")));
				}
				// Remember the selected entry's DN
				AdvLdapMainApp.currentDn = selectedItem.getData("childDn").toString();
				currentDn = selectedItem.getData("childDn").toString();
				try
				{
					if(selectedItem.getData("parentDn") != null) {
						parentDn = selectedItem.getData("parentDn").toString();
					}
				}catch(Exception exp) {exp.printStackTrace();}
				AdvLdapMainApp.leftLabel.setForeground(null);
				AdvLdapMainApp.leftLabel.setText(i+" items selected");
			}
		}catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * Shows every user attribute of dn, using the viewer's additional controls. Errors are only
	 * printed.
	 */
	public void setMainTableInputForReportEdit(TableViewer tv, String dn) {
		try {
			String[] allUserAttr = ReadWriteFileSingleton.getAllUserAttr(connectionName);
			tv.setInput(ChildAttributeList(dn, 0, defaultSearchFilter, allUserAttr,  true, false, false, (String[])tv.getData("AdditionalControls")));
		}catch(Exception exp) { exp.printStackTrace(); }
	}
}
