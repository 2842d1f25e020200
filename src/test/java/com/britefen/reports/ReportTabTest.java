package com.britefen.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.Test;

import com.britefen.ADAdminAndReportingSplashWindowJava;
import com.britefen.AdvLdapBrowser;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.preferences.Ui;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * AD reporting edition against the AD local directory: Reports > All Objects > All Objects opens a
 * report tab with the entries; Add/Remove Columns adds a column; "Edit this entry" opens the row's
 * entry; Predefined Searches runs the same search into a search tab; Reports > All Users finds
 * the sample's user accounts, Disabled Users only the disabled one, the nested member-of report
 * each user's own groups.
 */
public class ReportTabTest {
	private static List<String> columns(Table table) {
		List<String> names = new ArrayList<String>();
		for (TableColumn column : table.getColumns()) {
			names.add(column.getText());
		}
		return names;
	}

	private static List<String> dns(Table table) {
		List<String> dns = new ArrayList<String>();
		for (int i = 0; i < table.getItemCount(); i++) {
			dns.add(((ReportsDO) table.getItem(i).getData()).getDn());
		}
		return dns;
	}

	/** Entries a search tab shows, in its tree or its table. */
	private static int shown(List<org.eclipse.swt.widgets.Tree> trees, List<Table> tables) {
		int most = 0;
		for (org.eclipse.swt.widgets.Tree tree : trees) {
			most = Math.max(most, tree.getItemCount());
		}
		for (Table table : tables) {
			most = Math.max(most, table.getItemCount());
		}
		return most;
	}

	@Test
	public void reportTabColumnsAndEdit() throws Throwable {
		Ui.watchdog(120);
		InMemoryDirectoryServer directory = ProgramRun.directory(true);
		try {
			ProgramRun.run(ADAdminAndReportingSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ui.connect(ProgramRun.connectionTo(directory, "ad"));
				assertTrue("seen as Active Directory", browser.activeDirectoryFlag);
				// no report search base set: the report searches under the connection's base DN
				Ui.menu("Reports", "All Objects", "All Objects");
				ProgramRun.waitFor(() -> browser.tabFolder.getSelection().getData("SqlQueryDO") != null, 10000);
				CTabItem tab = browser.tabFolder.getSelection();
				assertEquals("All Objects", tab.getText().trim());
				TableViewer viewer = (TableViewer) tab.getData("tableViewer");
				Table table = viewer.getTable();
				ProgramRun.waitFor(() -> table.getItemCount() >= 5, 10000);
				int rows = table.getItemCount();
				assertTrue(rows + " rows", rows >= 5 && dns(table).contains("cn=Ada Admin,cn=Users,dc=example,dc=com"));
				assertTrue(columns(table).toString(), !columns(table).contains("description"));

				// Add/Remove Columns reruns the report (a query without WHERE) under the same base
				ProgramRun.whenShell("Add/Remove Attributes to Display", dialog -> {
					ProgramRun.press(dialog, "Select From the Following List");
					org.eclipse.swt.widgets.List available = ProgramRun.all(dialog, org.eclipse.swt.widgets.List.class).get(0);
					available.setSelection(new String[] { "description" });
					ProgramRun.press(dialog, ">>");
					ProgramRun.press(dialog, "OK");
				});
				Composite page = (Composite) tab.getControl();
				ProgramRun.press(page, "Add/Remove Columns");
				assertTrue(table.isDisposed());
				Table rebuilt = ProgramRun.all(page, Table.class).get(0);
				ProgramRun.waitFor(() -> rebuilt.getItemCount() == rows && columns(rebuilt).contains("description"), 10000);
				assertTrue(columns(rebuilt).toString(), columns(rebuilt).contains("description"));
				assertEquals(rows, rebuilt.getItemCount());
				// the tab's export query follows the new columns
				String export = (String) tab.getData(StaticVersion.sqlForExport);
				assertTrue(export, export.contains("description") && export.contains(LocalDirectory.BASE_DN));

				// Edit this entry, from the report table's menu
				rebuilt.setSelection(0);
				String dn = ((ReportsDO) rebuilt.getItem(0).getData()).getDn();
				boolean[] edited = { false };
				ProgramRun.whenShell(dn, dialog -> {
					Table attributes = ProgramRun.all(dialog, Table.class).get(0);
					assertTrue(attributes.getItemCount() > 0);
					ProgramRun.press(dialog, "Close");
					edited[0] = true;
				});
				ProgramRun.choose(rebuilt.getMenu(), "Edit this entry");
				assertTrue("entry opened", edited[0]);

				// the same search from Predefined Searches opens as a search tab
				int tabs = browser.tabFolder.getItemCount();
				Ui.menu("Predefined Searches", "All Objects", "All Objects");
				ProgramRun.waitFor(() -> browser.tabFolder.getItemCount() > tabs, 10000);
				CTabItem search = browser.tabFolder.getSelection();
				assertTrue(search.getText(), search != tab && search.getText().contains("All Objects"));
				List<org.eclipse.swt.widgets.Tree> trees = ProgramRun.all((Composite) search.getControl(), org.eclipse.swt.widgets.Tree.class);
				List<Table> tables = ProgramRun.all((Composite) search.getControl(), Table.class);
				ProgramRun.waitFor(() -> shown(trees, tables) > 0, 10000);
				assertTrue("search results shown", shown(trees, tables) > 0);

				// an AD report: All Users finds the user accounts (objectCategory person, not the
				// computer's account type), the disabled one too
				Ui.menu("Reports", "All Users", "All Users");
				ProgramRun.waitFor(() -> browser.tabFolder.getSelection().getText().trim().equals("All Users"), 10000);
				Table users = ((TableViewer) browser.tabFolder.getSelection().getData("tableViewer")).getTable();
				ProgramRun.waitFor(() -> users.getItemCount() >= 2, 10000);
				List<String> found = dns(users);
				java.util.Collections.sort(found);
				assertEquals(java.util.Arrays.asList("cn=Ada Admin,cn=Users,dc=example,dc=com",
						"cn=Dan Disabled,cn=Users,dc=example,dc=com"), found);

				// Disabled Users filters on AD's bitwise matching rule (userAccountControl:1.2.840.113556.1.4.803:=2)
				Ui.menu("Reports", "All Users", "Disabled Users");
				ProgramRun.waitFor(() -> browser.tabFolder.getSelection().getText().trim().equals("Disabled Users"), 10000);
				Table disabled = ((TableViewer) browser.tabFolder.getSelection().getData("tableViewer")).getTable();
				ProgramRun.waitFor(() -> disabled.getItemCount() >= 1, 10000);
				assertEquals(java.util.Arrays.asList("cn=Dan Disabled,cn=Users,dc=example,dc=com"), dns(disabled));

				// the nested member-of report: Dan, after Ada (primaryGroupID 513), has no group at all
				Ui.menu("Reports", "All Users", "All Users And Their Direct and Indirect Groups (Nested)");
				ProgramRun.waitFor(() -> browser.tabFolder.getSelection().getText().contains("Nested"), 10000);
				Table nested = ((TableViewer) browser.tabFolder.getSelection().getData("tableViewer")).getTable();
				ProgramRun.waitFor(() -> nested.getItemCount() >= 2, 10000);
				List<String> groups = new ArrayList<String>();
				for (int i = 0; i < nested.getItemCount(); i++) {
					ReportsDO row = (ReportsDO) nested.getItem(i).getData();
					if (row.getDn().startsWith("cn=Dan Disabled")) {
						for (com.britefen.maintable.AdvLdapAttribute value : row.getAdvLdapAttributeArray()) {
							if (value.attribute.equals("memberOf") && value.value != null && !value.value.isEmpty()) {
								groups.add(value.value);
							}
						}
					}
				}
				assertEquals(dns(nested).toString(), new ArrayList<String>(), groups);
			});
		} finally {
			directory.shutDown(true);
		}
	}
}
