package com.britefen;

import com.britefen.jacob.WinFunctions;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.statics.StaticText;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapDelete;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapUpdate;
import com.swtdesigner.SWTResourceManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapBrowser {

	public static ToolBar toolBar8 = null;
	public static ToolBar toolBar_1 = null;
	public LDAPConnection conn = null;
	public IconCache iconCache = null;
	public CTabFolder tabFolder;
	Shell shell;
	public String connectionName;
	public ConnectionDO connectionDO;
	public String domainControllerConnected = null;
	public SchemaSingleton schemaSingleton;
	public String activeDirectoryString = null;
	public String adamString = null;
	public boolean activeDirectoryFlag = false;
	public boolean adamDirectoryFlag = false;
	public boolean eDirectoryFlag = false;
	public boolean sambaDirectoryFlag = false;
	MenuItem menuItem;
	private int searchScope = -1;

	public String adComputerDN = null;
	public String adComputerDomain = null;
	private boolean directoryCheckDisabled;

	/**
	 * The busy cursor (index 1) is shown during the update, and the normal one (index 0) is put
	 * back in finally. Cursor failures are ignored so they cannot hide the update's own exception.
	 */
	public void runSqlUpdate(String connString, int scope, String sql,
			int maxResults) {
		try {
			try {
				try {
					shell.getDisplay().getActiveShell()
							.setCursor(iconCache.stockCursors[1]);
				} catch (Exception e) {
					// the cursor is only cosmetic
				}
				JndiLdapConnection jConn = createConnection(connString, scope);
				JdbcLdapUpdate upd = new JdbcLdapUpdate();
				upd.init(jConn, sql);
				int result = (Integer) upd.executeUpdate(searchScope, sql,
						scope, maxResults, false,
						connectionName);
				// Zero, negatives and any result other than -21 are reported as "no record found".
				if (result <= 0 && result != -21) {
					MessageBox messageBox = new MessageBox(shell,
							SWT.ICON_WORKING | SWT.OK);
					messageBox.setText("No Record Found");
					messageBox
							.setMessage("No Record(s) Found, please check your sql statement");
					messageBox.open();
				}
			} finally {
				try {
					shell.getDisplay().getActiveShell()
							.setCursor(iconCache.stockCursors[0]);
				} catch (Exception e) {
					// the cursor is only cosmetic
				}
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * All tabs are reset to the folder font, then only this tab is made bold. The height comes
	 * from the first FontData of the folder font.
	 */
	public void setTabFont(CTabItem tabItem) {
		for (int j = 0; j < tabItem.getParent().getItemCount(); j++) {
			tabItem.getParent().getItem(j).setFont(tabFolder.getFont());
		}
		tabItem.setFont(SWTResourceManager.getFont("", tabFolder.getFont()
				.getFontData()[0].getHeight(), SWT.BOLD));
	}

	public void setTopToolBar(CTabItem tabItem, Composite composite) {

		boolean tabChanged = false;
		// On the first call there is no previous tab, so the comparison is skipped and the full
		// toolbar setup runs.
		if (AdvLdapMainApp.previousTabName != null)
			tabChanged = tabChanges(tabItem, tabItem.getText());

		if (tabChanged) {
			setTabFont(tabItem);
			return;
		}

		// The names are recorded before the toolbars are rebuilt, so the next tab switch compares
		// against this tab.
		AdvLdapMainApp.previousConnectionName = connectionName;
		AdvLdapMainApp.previousTabName = tabItem.getText();

		setTabFont(tabItem);

		if (tabItem.getText().equals("   SQL   ")) {
			AdvLdapMainApp.showNoShowCoolBars(false);
			AdvLdapMainApp.forceEnableSQLMenu(true);
			AdvLdapMainApp.enableRefreshMenuItem(false);
			AdvLdapMainApp.enableEditMenu(false);

			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.fullSearchToolBarItem);
			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.maxResultToolBarItem);
			if (!AdvLdapMainApp.browserFlag) {
				AdvLdapMainApp.coolBarManager
						.remove(AdvLdapMainApp.domainControllerToolItem);
			}
			AdvLdapMainApp.coolBarManager
					.add(AdvLdapMainApp.sqlToolBarManagerItem);
			AdvLdapMainApp.coolBarManager.update(true);
			createSqlTabFolderToolBar();
			toolBar8.setVisible(true);
			toolBar_1.setVisible(true);
		} else if (tabItem.getText().contains("Welcome")) {
			AdvLdapMainApp.showNoShowCoolBars(false);
			AdvLdapMainApp.enableRefreshMenuItem(false);
			AdvLdapMainApp.enableSQLMenu(false);
			AdvLdapMainApp.enableEditMenu(false);
			toolBar8.setVisible(false);
			toolBar_1.setVisible(false);

			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.fullSearchToolBarItem);
			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.maxResultToolBarItem);
			if (!AdvLdapMainApp.browserFlag) {
				AdvLdapMainApp.coolBarManager
						.remove(AdvLdapMainApp.domainControllerToolItem);
			}
			AdvLdapMainApp.coolBarManager
					.remove(AdvLdapMainApp.sqlToolBarManagerItem);
			AdvLdapMainApp.coolBarManager.update(true);
		} else {
			createTableToolBar(composite);

			toolBar8.setVisible(true);
			toolBar_1.setVisible(true);
		}

		// The search text is refreshed once per connection switch. The flag is then cleared so
		// that later tab switches on the same connection do not repeat it.
		if (AdvLdapMainApp.diffConnection) {
			setTabSearchText(tabItem);
			AdvLdapMainApp.diffConnection = false;
		}

		// The cool bar's parent is laid out again, because adding and removing items can change
		// the bar's height.
		AdvLdapMainApp.coolBarManager.getControl().getParent().layout();

	}

	public void disposeToolBarsForMove() {
		disposeToolBars();
	}

	/**
	 * True means the old and new tab use the same toolbar group (table, schema, entry tabs with
	 * "(" in the title, or the same title). The caller then only restyles the fonts. A connection
	 * change always returns false and raises diffConnection, so the toolbars are rebuilt.
	 */
	public boolean tabChanges(CTabItem tabItem, String tabText2) {

		if ((AdvLdapMainApp.previousConnectionName != null)
				&& (AdvLdapMainApp.previousConnectionName != connectionName)) {
			AdvLdapMainApp.diffConnection = true;
			return false;
		} else if (AdvLdapMainApp.previousConnectionName == null) {
			AdvLdapMainApp.previousConnectionName = connectionName;
		}

		// previousTabName must be non-null here. setTopToolBar only calls this method after it has
		// checked that.
		if (AdvLdapMainApp.previousTabName.equals(tabText2)) {
			return true;
		}

		if ((AdvLdapMainApp.previousTabName.contains("Table") || AdvLdapMainApp.previousTabName
				.contains("Schema"))
				&& tabText2.contains("(")) {
			return true;
		} else if ((AdvLdapMainApp.previousTabName.contains("(") || AdvLdapMainApp.previousTabName
				.contains("Schema")) && tabText2.contains("Table")) {
			return true;
		} else if ((AdvLdapMainApp.previousTabName.contains("(") || AdvLdapMainApp.previousTabName
				.contains("Table")) && tabText2.contains("Schema")) {
			return true;
		} else if (AdvLdapMainApp.previousTabName.contains("(")
				&& tabText2.contains("(")) {
			return true;
		} else {
			return false;
		}
	}

	public void createTableToolBar(Composite composite) {

		AdvLdapMainApp.showNoShowCoolBars(false);
		AdvLdapMainApp.enableRefreshMenuItem(true);
		AdvLdapMainApp.enableSQLMenu(false);
		AdvLdapMainApp.enableEditMenu(true);

		// The print/help item is removed and added again last, so it always ends up at the right
		// end of the cool bar after the optional items.
		AdvLdapMainApp.coolBarManager
				.remove(AdvLdapMainApp.sqlToolBarManagerItem);
		AdvLdapMainApp.coolBarManager
				.remove(AdvLdapMainApp.printHelToolBarItem);

		if (ReadWriteFileSingleton.preferences.showSearchToolBar) {
			AdvLdapMainApp.coolBarManager
					.add(AdvLdapMainApp.fullSearchToolBarItem);
		}
		// The max-results toolbar is hidden for Active Directory and ADAM. checkIfActiveDirectory
		// also forces maxResultsText to "0".
		if (ReadWriteFileSingleton.preferences.showMaxResultsToolBar
				&& !activeDirectoryFlag
				&& !adamDirectoryFlag) {
			AdvLdapMainApp.coolBarManager
					.add(AdvLdapMainApp.maxResultToolBarItem);
		}

		if (!AdvLdapMainApp.browserFlag && activeDirectoryFlag) {
			AdvLdapMainApp.coolBarManager
					.add(AdvLdapMainApp.domainControllerToolItem);
		}
		AdvLdapMainApp.coolBarManager.add(AdvLdapMainApp.printHelToolBarItem);

		AdvLdapMainApp.coolBarManager.update(true);

		setUpBrowserToolBars(composite);

		if (activeDirectoryFlag
				&& (AdvLdapMainApp.domainControllerCombo != null)
				&& (!AdvLdapMainApp.domainControllerCombo.isDisposed())) {
			// ChildListForADDC is called twice: once as a null check and once for the items. The
			// combo keeps its old items when it returns null.
			if (ChildListForADDC() != null) {
				AdvLdapMainApp.domainControllerCombo
						.setItems(ChildListForADDC());
				if (domainControllerConnected != null) {
					AdvLdapMainApp.domainControllerCombo
							.setText(domainControllerConnected);
				} else {
					AdvLdapMainApp.domainControllerCombo.select(0);
				}
			}
		}
	}

	public void runSqlDelete(String connString, int scope, String sql) {
		try {
			try {
				shell.getDisplay().getActiveShell()
						.setCursor(iconCache.stockCursors[1]);
			} catch (Exception e) {
				// the cursor is only cosmetic
			}
			JndiLdapConnection jConn = createConnection(connString, scope);
			JdbcLdapDelete upd = new JdbcLdapDelete();
			upd.init(jConn, sql);
			int result = (Integer) upd.executeUpdate(searchScope, sql, scope,
					false);
			// The cursor is reset before the dialog opens, so the message box does not show the
			// busy cursor. The finally block resets it again on every path.
			if (result <= 0 && result != -21) {
				try {
					shell.getDisplay().getActiveShell()
							.setCursor(iconCache.stockCursors[0]);
				} catch (Exception e) {
					// the cursor is only cosmetic
				}

				MessageBox messageBox = new MessageBox(shell, SWT.ICON_WORKING | SWT.OK);
				messageBox.setText("No Record Found");
				messageBox
						.setMessage("No Record(s) Found, please check your sql statement");
				messageBox.open();
			}

		} catch (Exception e) {
			throw e;
		} finally {
			try {
				shell.getDisplay().getActiveShell()
						.setCursor(iconCache.stockCursors[0]);
			} catch (Exception e) {
				// the cursor is only cosmetic
			}
		}

	}

	/**
	 * Keywords are checked in a fixed order, so a statement naming several scopes takes the first
	 * match: one level (1), then subtree (2), then base (0). With no keyword the scope is reset to
	 * -1 and the text comes back untouched, trailing semicolon included.
	 */
	public String replaceScoreFromSql(String sql) {
		// The contains test ignores case, and the removal regex ignores case too but needs word
		// boundaries. Example: "SELECT cn FROM ou=x SUBTREESCOPE;" sets scope 2 and returns
		// "SELECT cn FROM ou=x " with the semicolon stripped.
		String lowerSql = sql.toLowerCase();
		if (lowerSql.contains("onelevelscope")) {
			searchScope = 1;
			return removeSemiColon(sql.replaceAll("(?i)\\bonelevelscope\\b", ""));
		}

		if (lowerSql.contains("subtreescope")) {
			searchScope = 2;
			return removeSemiColon(sql.replaceAll("(?i)\\bsubtreescope\\b", ""));
		}

		if (lowerSql.contains("basescope")) {
			searchScope = 0;
			return removeSemiColon(sql.replaceAll("(?i)\\bbasescope\\b", ""));
		}

		searchScope = -1;
		return sql;

	}
	
	/**
	 * Trims and drops one trailing semicolon only. Example: "a;; " gives "a;". Null is returned as
	 * null, and text without a final semicolon keeps its surrounding whitespace.
	 */
	public String removeSemiColon(String sql) {
		if (sql != null && sql.trim().endsWith(";")) {
			sql = sql.trim();
			sql = sql.substring(0, sql.length() - 1);
		}
		return sql;
	}

	/**
	 * The pattern is compiled on every call. Only the first match is returned, or null when
	 * nothing matches.
	 */
	public static String find(String REGEX, CharSequence INPUT) {
		Pattern p = Pattern.compile(REGEX);
		Matcher m = p.matcher(INPUT); // get a matcher object
		if (m.find()) {
			return m.group();
		} else {
			return null;
		}
	}

	public String replaceCountAsterickFromSql(String sql) {

		return sql.replaceAll("(?i)\\bcount(\\*)\\b", "");

	}

	boolean busy;

	public void showError(String de) {
		MessageDialog.openError(shell, "Error", de);
	}

	/**
	 * Only selected items that were already expanded are cleared and expanded again. After that,
	 * the last selected item's childDn feeds the main table, even if that item was not reloaded.
	 */
	public void refreshItem(Composite rightPartComposite) {

		Tree tree = (Tree) rightPartComposite.getData("tree");

		if (tree == null) {
			return;
		}

		TreeItem[] items = tree.getSelection();
		for (int i = 0; i < items.length; i++) {
			if (!items[i].getData("AlreadyExpanded").equals(StaticText.falseBoolean)) {
				items[i].setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
				try {
					items[i].removeAll();
					String[] additionalControlList = (String[]) rightPartComposite
							.getData("AdditionalControls");
					treeExpandItem(items[i], additionalControlList);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		if (items.length > 0 && items[items.length - 1] != null) {
			setInputToMainTable((String) items[items.length - 1]
					.getData("childDn"));
		}
	}

	/**
	 * The schema is loaded only when no object classes are held yet. A failed earlier load leaves
	 * the list empty, so calling this again retries.
	 */
	public void reloadSchema() {
		if ((schemaSingleton.objectClassList == null)
				|| (schemaSingleton.objectClassList.length == 0)) {
			loadSchema();
		}
	}

	/**
	 * The result is cached in activeDirectoryString ("true"/"false"), so the schema lookup runs
	 * only once per instance. When the check is disabled, the cache is forced to "false" on every
	 * call.
	 */
	public boolean checkIfActiveDirectory() {

		if (directoryCheckDisabled) {
			activeDirectoryString = "false";
			activeDirectoryFlag = false;
			return false;
		}

		if (activeDirectoryString == null) {
			if (schemaSingleton.checkAttributeExist("sAMAccountName")) {
				activeDirectoryString = "true";
				activeDirectoryFlag = true;
				AdvLdapMainApp.maxResultsText = "0";
				try {

					// Failures while reading the logged-in user's DN or domain are only printed.
					// Detection still reports Active Directory.
					if (activeDirectoryFlag) {
						adComputerDN = WinFunctions.getUserFullDNOfLoggedInUser();
						adComputerDomain = WinFunctions.getDomainName();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				activeDirectoryString = "false";
				activeDirectoryFlag = false;
			}
		}
		return activeDirectoryFlag;
	}

	/**
	 * The result is cached in adamString. When the check is disabled, this method resets the
	 * Active Directory cache and returns false without caching an ADAM result.
	 */
	public boolean checkIfADAMDirectory() {

		if (directoryCheckDisabled) {
			activeDirectoryString = "false";
			activeDirectoryFlag = false;
			return false;
		}
		if (adamString == null) {
			if (schemaSingleton.checkAttributeExist("msDS-UserAccountDisabled")) {
				adamString = "true";
				adamDirectoryFlag = true;

				try {
					if (adamDirectoryFlag) {
						adComputerDN = WinFunctions.getUserFullDNOfLoggedInUser();
						adComputerDomain = WinFunctions.getDomainName();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				adamString = "false";
				adamDirectoryFlag = false;
			}
		}
		return adamDirectoryFlag;
	}

	public String edirectoryString = null;
	public String redhatDirectoryString = null;
	public boolean redhatDirectoryFlag = false;
	public String sambaString = null;

	public boolean checkIfEDirectory() {

		if (edirectoryString == null) {
			// Active Directory and ADAM take precedence, so an eDirectory schema attribute is
			// ignored on those servers.
			if (checkIfADAMDirectory() || checkIfActiveDirectory()) {

				edirectoryString = "false";
				eDirectoryFlag = false;
			} else if (schemaSingleton.checkAttributeExist("ndspkiDirectory")
					|| schemaSingleton.checkAttributeExist("ndapLoginMgmt")) {
				edirectoryString = "true";
				eDirectoryFlag = true;
			} else {
				edirectoryString = "false";
				eDirectoryFlag = false;
			}
		}
		return eDirectoryFlag;
	}

	public boolean checkIfRedHat() {

		// This is cached like the other checks. Any earlier positive result (ADAM, Active
		// Directory or eDirectory) rules out this one.
		if (redhatDirectoryString == null) {
			if (checkIfADAMDirectory() || checkIfActiveDirectory()
					|| checkIfEDirectory()) {

				redhatDirectoryString = "false";
				redhatDirectoryFlag = false;
			} else if (schemaSingleton.checkAttributeExist("nsAccountLock ")) {
				redhatDirectoryString = "true";
				redhatDirectoryFlag = true;
			} else {
				redhatDirectoryString = "false";
				redhatDirectoryFlag = false;
			}
		}
		return redhatDirectoryFlag;
	}

	public boolean checkIfSambaDirectory() {
		if (sambaString == null) {
			if (schemaSingleton.checkAttributeExist("sambaAcctFlags")) {
				sambaString = "true";
				sambaDirectoryFlag = true;

			} else {
				sambaString = "false";
				sambaDirectoryFlag = false;
			}
		}
		return sambaDirectoryFlag;
	}

	/**
	 * Each call replaces schemaSingleton with a new instance, so data from the previous load is
	 * discarded. An empty object class list only triggers a warning, and the empty schema stays in
	 * place.
	 */
	public void loadSchema() {
		MessageBox messageBox;
		try {

			schemaSingleton = new SchemaSingleton();

			schemaSingleton.getSchema(conn);

			createObjectClassList();
			schemaSingleton.getAttributeList();
			String[] list = schemaSingleton.getObjectClassList();
			if (list.length == 0) {
				messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
				messageBox
						.setMessage("Unable to read schema, please login/bind with an account \nwhich has access to schema - You can also rebind with any entry \nusing the right-click context menu and selecting rebind"
								+ "\n\nSome functions may not work correctly due to this.");
				messageBox.setText("Unable to read schema!!");
				messageBox.open();
			}

		} catch (LDAPException e) {
			messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
			messageBox
					.setMessage("Unable to read schema, please login/bind with an account \nwhich has access to schema - You can also rebind with any entry \nusing the right-click context menu and selecting rebind"
							+ "\n\nSome functions may not work correctly due to this.");
			messageBox.setText("Unable to read schema!!");
			messageBox.open();
			return;
		} catch (Exception e) {
			messageBox = new MessageBox(shell, SWT.ICON_WARNING | SWT.OK);
			messageBox
					.setMessage("Unable to read schema, please login/bind with an account \nwhich has access to schema - You can also rebind with any entry \nusing the right-click context menu and selecting rebind"
							+ "\n\nSome functions may not work correctly due to this.");
			messageBox.setText("Unable to read schema!!");
			messageBox.open();
			return;
		}

	}

	/**
	 * Returns everything after the first dot. Example: "dc1.corp.local" gives "corp.local". A host
	 * name without a dot comes back unchanged, and null stays null.
	 */
	public String getDomainStringFromHostName() {
		String domainString = connectionDO.getHostName();
		if (connectionDO.getHostName() != null && connectionDO.getHostName().contains(".")) {
			try {
				domainString = connectionDO.getHostName().substring(
						connectionDO.getHostName().indexOf('.') + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return domainString;
	}

}
