package com.britefen.progressmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminAndReportingSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.reports.ReportsDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * Group member-of changes from View/Edit Group Membership (a group added from the available list,
 * then removed from the member-of list), and Delete This Entry from a report's table.
 */
public class GroupAndReportOpsTest {
	static final String JSMITH = "uid=jsmith,ou=People,dc=example,dc=com";
	static final String EVERYONE = "cn=Everyone,ou=Groups,dc=example,dc=com";

	/** The row whose first cell holds the text, or null. */
	static TableItem row(Table table, String text) {
		for (TableItem item : table.getItems()) {
			if (item.getText(0).contains(text)) {
				return item;
			}
		}
		return null;
	}

	/** A left click on the row's cell in the column, as on the add/remove icon. */
	static void click(Table table, String text, int column) {
		TableItem item = row(table, text);
		table.setSelection(item);
		Rectangle cell = item.getBounds(column);
		Event event = new Event();
		event.button = 1;
		event.x = cell.x + cell.width / 2;
		event.y = cell.y + cell.height / 2;
		table.notifyListeners(SWT.MouseDown, event);
	}

	static List<String> members(InMemoryDirectoryServer server) {
		try {
			return java.util.Arrays.asList(server.getEntry(EVERYONE).getAttributeValues("member"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void memberOfAndReportDelete() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		List<String> seen = new ArrayList<>();
		try {
			ProgramRun.run(LdapAdminAndReportingSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ops.connect(server);
				Tree tree = TreeOperationsTest.tree(browser);
				TreeOperationsTest.select(tree, TreeOperationsTest.open(tree, "ou=People", "uid=jsmith"));
				ProgramRun.whenShell("Member Of - All Groups the entry is direct member of", shell -> {
					List<Table> tables = ProgramRun.all(shell, Table.class);
					Table memberOf = tables.get(0);
					Table available = tables.get(1);
					ProgramRun.waitFor(() -> row(available, "Everyone") != null, 10000);
					click(available, "Everyone", 2);
					ProgramRun.waitFor(() -> members(server).contains(JSMITH) && row(memberOf, "Everyone") != null, 10000);
					seen.add("added " + members(server));
					click(memberOf, "Everyone", 2);
					ProgramRun.waitFor(() -> !members(server).contains(JSMITH) && row(memberOf, "Everyone") == null, 10000);
					seen.add("removed " + members(server));
					shell.close();
				});
				ProgramRun.choose(tree.getMenu(), "View/Edit Group Membership");
				assertEquals(seen.toString(), 2, seen.size());
				assertTrue(seen.get(0), seen.get(0).contains(JSMITH));
				assertFalse(seen.get(1), seen.get(1).contains(JSMITH));

				// Reports > All Users > All Users, then Delete This Entry on a row, confirmed
				org.eclipse.swt.widgets.Menu reports = ProgramRun.menuItem(AdvLdapMainApp.shell.getMenuBar(), "Reports").getMenu();
				ProgramRun.choose(ProgramRun.menuItem(reports, "All Users").getMenu(), "All Users");
				ProgramRun.waitFor(() -> browser.tabFolder.getSelection().getData("tableViewer") != null, 10000);
				CTabItem tab = browser.tabFolder.getSelection();
				TableViewer viewer = (TableViewer) tab.getData("tableViewer");
				Table table = viewer.getTable();
				String bbrown = "uid=bbrown,ou=People,dc=example,dc=com";
				assertTrue(ProgramRun.waitFor(() -> dns(table).contains(bbrown), 10000));
				int rows = table.getItemCount();
				table.setSelection(dns(table).indexOf(bbrown));
				ProgramRun.whenShell("Are you sure?", confirm -> ProgramRun.press(confirm, "Yes"));
				ProgramRun.choose(table.getMenu(), "Delete This Entry");
				assertTrue(ProgramRun.waitFor(() -> TreeOperationsTest.entry(server, bbrown) == null && table.getItemCount() == rows - 1, 10000));
				assertFalse(dns(table).contains(bbrown));
				assertNull(TreeOperationsTest.entry(server, bbrown));
			});
		} finally {
			server.shutDown(true);
		}
	}

	static List<String> dns(Table table) {
		List<String> dns = new ArrayList<>();
		for (TableItem item : table.getItems()) {
			dns.add(((ReportsDO) item.getData()).getDn());
		}
		return dns;
	}
}
