package com.britefen.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;

import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.britefen.NativeDialogs;
import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The SQL tab's statements, run as its Run action runs them, against the local directory. */
public class SqlTabTest {
	static final String PEOPLE = "ou=People,dc=example,dc=com";

	/**
	 * Connects and opens the browser tab as the connection dialog does (ProgramRun.connect only
	 * binds; the dialog then creates the browser).
	 */
	public static AdvLdapBrowser open(InMemoryDirectoryServer directory, String name) throws Exception {
		ProgramRun.closeStartupWizard();
		ConnectionDO connection = ProgramRun.connectionTo(directory, name);
		LDAPConnection ldap = new AdvLdapConnection(null, null, (Shell) null).CreateLdapConnection(connection, false, AdvLdapMainApp.shell, false, false);
		new AdvLdapBrowser(AdvLdapMainApp.shell, connection, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd, ldap, false, false);
		return AdvLdapMainApp.currentAdvLdapBrowser;
	}

	/** Runs the editor's text the way the Run SQL action does. */
	static void run(AdvLdapBrowser browser, String sql) {
		ProgramRun.activate(com.britefen.AdvLdapMainApp.shell);
		browser.styledText_1.setText(sql);
		browser.runSql(null, "SQL Search Results", false, ReadWriteFileSingleton.getReportLayOutForSQL(browser.connectionName));
	}

	/** Answers the confirmation list with Yes, then closes it once the run is done. */
	static void confirm(String title) {
		Shells.pressWhenShown(title, "Yes");
		Shells.pressWhenShown(title, "Close");
	}

	static String lastHistory() {
		HistoryDO last = (HistoryDO) ReadWriteFileSingleton.sqlHistoryList.get(0);
		return last.sqlText + " -> " + last.results;
	}

	@Test(timeout = 120000)
	public void statementsOfTheSqlTab() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			AdvLdapBrowser browser = open(directory, "sql");
			browser.showSQLTab();

			run(browser, "SELECT cn, mail FROM " + PEOPLE + " WHERE objectClass=person");
			CTabItem results = browser.tabFolder.getSelection();
			assertEquals("SQL Search Results", results.getText());
			assertTrue(lastHistory(), ProgramRun.waitFor(() -> lastHistory().contains("3 item"), 5000));

			NativeDialogs ok = NativeDialogs.answer(SWT.OK);
			run(browser, "SELECT count(*) FROM " + PEOPLE + " WHERE objectClass=person");
			assertEquals(1, ok.answered);
			assertTrue(lastHistory(), lastHistory().endsWith("3 item(s) displayed"));

			// count(*) over the RootDSE sums the naming contexts
			run(browser, "SELECT count(*) FROM RootDSE");
			assertEquals(2, ok.answered);
			assertTrue(lastHistory(), lastHistory().endsWith("9 item(s) displayed"));

			run(browser, "INSERT INTO uid=tnew," + PEOPLE + " (objectClass,objectClass,uid,cn,sn) VALUES ('top','inetOrgPerson','tnew','T New','New')");
			assertEquals(3, ok.answered);
			assertNotNull(directory.getEntry("uid=tnew," + PEOPLE));

			confirm("SQL Update");
			run(browser, "UPDATE " + PEOPLE + " SET description='staff' WHERE sn=Smith OR sn=New");
			assertEquals("staff", directory.getEntry("uid=jsmith," + PEOPLE).getAttributeValue("description"));
			assertEquals("staff", directory.getEntry("uid=tnew," + PEOPLE).getAttributeValue("description"));
			assertNull(directory.getEntry("uid=ajones," + PEOPLE).getAttributeValue("description"));

			// the value 'null' removes the attribute
			confirm("SQL Update");
			run(browser, "UPDATE uid=tnew," + PEOPLE + " SET description='null' basescope");
			assertNull(directory.getEntry("uid=tnew," + PEOPLE).getAttributeValue("description"));

			// a random keyword in the first field is generated though a later field is a plain value
			confirm("SQL Update");
			run(browser, "UPDATE uid=tnew," + PEOPLE + " SET description='RandomNumbers4', sn='New' basescope");
			String generated = directory.getEntry("uid=tnew," + PEOPLE).getAttributeValue("description");
			assertTrue(generated, generated.matches("[0-9]{4}"));

			confirm("SQL Update");
			run(browser, "UPDATEADD uid=jsmith," + PEOPLE + " SET mail='john@example.com' basescope");
			assertEquals(new HashSet<>(Arrays.asList("jsmith@example.com", "john@example.com")),
					new HashSet<>(Arrays.asList(directory.getEntry("uid=jsmith," + PEOPLE).getAttributeValues("mail"))));

			confirm("SQL Update");
			run(browser, "UPDATEREPLACE " + PEOPLE + " SET mail='js@example.com' WHERE mail='jsmith@example.com'");
			assertEquals(new HashSet<>(Arrays.asList("js@example.com", "john@example.com")),
					new HashSet<>(Arrays.asList(directory.getEntry("uid=jsmith," + PEOPLE).getAttributeValues("mail"))));

			// UPDATEREPLACE takes one field and is refused with the reason
			java.util.List<String> refused = Shells.readAndPressWhenShown("SQL Error", "OK");
			run(browser, "UPDATEREPLACE " + PEOPLE + " SET mail='a', sn='b' WHERE mail='js@example.com'");
			assertTrue(ProgramRun.waitFor(() -> !refused.isEmpty(), 5000));
			assertTrue(refused.toString(), refused.toString().contains("Only one update field"));

			// an entry that refuses the change stops the run until Skip or Skip All Errors
			for (String skip : new String[] {"Skip", "Skip All Errors"}) {
				Shells.pressWhenShown("SQL Update", skip);
				confirm("SQL Update");
				run(browser, "UPDATE dc=example,dc=com SET mail='" + skip + "@example.com' WHERE ou=People OR sn=Jones OR sn=Brown");
				assertEquals(skip + "@example.com", directory.getEntry("uid=ajones," + PEOPLE).getAttributeValue("mail"));
				assertEquals(skip + "@example.com", directory.getEntry("uid=bbrown," + PEOPLE).getAttributeValue("mail"));
				assertNull(directory.getEntry(PEOPLE).getAttributeValue("mail"));
			}

			confirm("SQL Delete");
			run(browser, "DELETE FROM " + PEOPLE + " WHERE uid=tnew");
			assertTrue(ProgramRun.waitFor(() -> {
				try {
					return directory.getEntry("uid=tnew," + PEOPLE) == null;
				} catch (Exception e) {
					return false;
				}
			}, 5000));
			// Cancel while an update or a delete still runs: the run stops after the entry in hand, and nothing fails once the window closed
			for (String sql : new String[] {"UPDATE " + PEOPLE + " SET description='cancelled' WHERE objectClass=person", "DELETE FROM " + PEOPLE + " WHERE objectClass=person"}) {
				// Cancel comes while the worker, its first entry done, waits to show it
				ProgramRun.whenShell(sql.startsWith("UPDATE") ? "SQL Update" : "SQL Delete", shell -> {
					ProgramRun.press(shell, "Yes");
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						throw new AssertionError(e);
					}
					ProgramRun.press(shell, "Cancel");
				});
				run(browser, sql);
				ProgramRun.waitFor(() -> false, 1000);
				boolean update = sql.startsWith("UPDATE");
				assertEquals(sql, update ? 1 : 2, directory.search(PEOPLE, com.unboundid.ldap.sdk.SearchScope.ONE, update ? "(description=cancelled)" : "(objectClass=person)").getEntryCount());
			}
			ok.stop();
		});
		directory.shutDown(true);
	}
}
