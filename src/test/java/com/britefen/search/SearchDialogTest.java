package com.britefen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.sql.SqlTabTest;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

/** Search > Search (Ctrl+F), the search dialog: text filter, Cancel, a reopened built filter. (QuickSearchTest is the quick search dialog's.) */
public class SearchDialogTest {
	static final String BASE = "dc=example,dc=com";

	/** Search > Search, as a click on the menu item; the dialog's shell, active as a click leaves it, with the base typed in. */
	static Shell openSearch() {
		ProgramRun.choose(ProgramRun.menuItem(AdvLdapMainApp.shell.getMenuBar(), "Search").getMenu(), "Search");
		Shell search = ProgramRun.shell("Search");
		assertNotNull(search);
		ProgramRun.activate(search);
		ProgramRun.all(search, Combo.class).get(0).setText(BASE);
		return search;
	}

	/** The DNs the directory holds for the filter under the base, sorted. */
	static List<String> held(InMemoryDirectoryServer directory, String filter) throws Exception {
		List<String> dns = new ArrayList<>();
		for (SearchResultEntry entry : directory.search(BASE, SearchScope.SUB, filter).getSearchEntries()) dns.add(entry.getDN());
		Collections.sort(dns);
		return dns;
	}

	@Test(timeout = 120000)
	public void textFilterCancelAndReopenedOperator() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			AdvLdapBrowser browser = SqlTabTest.open(directory, "search");

			// built filter: objectClass ending in Names
			Shell search = openSearch();
			Table grid = ProgramRun.all(search, Table.class).get(0);
			List<Combo> row = ProgramRun.all(grid, Combo.class);
			row.get(0).setText("objectClass");
			QuickSearchTest.select(row.get(0));
			row.get(1).setText("Ending in");
			QuickSearchTest.select(row.get(1));
			ProgramRun.all(grid, Text.class).get(0).setText("Names");
			ProgramRun.press(search, "Search");
			List<String> before = QuickSearchTest.results(browser);
			assertEquals(held(directory, "(objectClass=*Names)"), before);

			// the Text Filter tab's filter is the one searched
			search = openSearch();
			TabFolder tabs = ProgramRun.all(search, TabFolder.class).get(0);
			tabs.setSelection(1);
			((Text) tabs.getItem(1).getControl()).setText("(|(sn=Brown)(sn=Jones))");
			ProgramRun.press(search, "Search");
			assertEquals(held(directory, "(|(sn=Brown)(sn=Jones))"), QuickSearchTest.results(browser));

			// Cancel closes
			search = openSearch();
			ProgramRun.press(search, "Cancel");
			assertTrue(search.isDisposed());

			// reopened, the saved "Ending in" row finds what it found before
			search = openSearch();
			ProgramRun.press(search, "Search");
			assertEquals(before, QuickSearchTest.results(browser));
			// the count the tab shows comes last
			assertTrue(ProgramRun.waitFor(() -> browser.tabFolder.getSelection().getText().contains("(" + before.size() + ")"), 5000));

			// sn Smith, then Or Jones, then a row added below it (it shows the group's Or): all three; reopened, the same
			search = openSearch();
			grid = ProgramRun.all(search, Table.class).get(0);
			String[] names = { "Smith", "Jones", "Brown" };
			for (int r = 0; r < names.length; r++) {
				if (r > 0) {
					List<org.eclipse.swt.widgets.Button> buttons = ProgramRun.all(grid, org.eclipse.swt.widgets.Button.class);
					QuickSearchTest.select(buttons.get(buttons.size() - 2)); // the newest row's add button
				}
				row = ProgramRun.all(grid, Combo.class);
				int n = row.size();
				if (r == 1) {
					row.get(n - 3).setText("Or");
					QuickSearchTest.select(row.get(n - 3));
				}
				row.get(n - 2).setText("sn");
				QuickSearchTest.select(row.get(n - 2));
				row.get(n - 1).setText("Equal To");
				QuickSearchTest.select(row.get(n - 1));
				List<Text> values = ProgramRun.all(grid, Text.class);
				values.get(values.size() - 1).setText(names[r]);
			}
			assertEquals("Or", row.get(row.size() - 3).getText());
			ProgramRun.press(search, "Search");
			List<String> any = held(directory, "(|(sn=Smith)(sn=Jones)(sn=Brown))");
			assertEquals(3, any.size());
			assertEquals(any, QuickSearchTest.results(browser));
			search = openSearch();
			ProgramRun.press(search, "Search");
			assertEquals(any, QuickSearchTest.results(browser));
			assertTrue(ProgramRun.waitFor(() -> browser.tabFolder.getSelection().getText().contains("(3)"), 5000));
		});
		directory.shutDown(true);
	}
}
