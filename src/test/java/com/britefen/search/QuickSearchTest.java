package com.britefen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.NativeDialogs;
import com.britefen.sql.Shells;
import com.britefen.sql.SqlTabTest;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Quick search from the Search action: filter grid, text filter, scopes, base from the tree. */
public class QuickSearchTest {
	static void select(Control control) {
		control.notifyListeners(SWT.Selection, new Event());
	}

	/** The tree of a browser tab. */
	static Tree tree(CTabItem tab) {
		return (Tree) ((Composite) tab.getData("Composite_8")).getData("tree");
	}

	static List<String> names(Tree tree) {
		List<String> names = new ArrayList<>();
		for (TreeItem item : tree.getItems()) {
			names.add(item.getText());
			for (TreeItem child : item.getItems()) names.add(child.getText());
		}
		return names;
	}

	/** The DNs the selected results tab lists, sorted, once it lists them. */
	static List<String> results(AdvLdapBrowser browser) {
		Tree tree = tree(browser.tabFolder.getSelection());
		ProgramRun.waitFor(() -> tree.getItemCount() > 0 && tree.getItem(0).getItemCount() > 0, 5000);
		List<String> dns = new ArrayList<>();
		for (TreeItem item : tree.getItem(0).getItems()) dns.add(item.getData() instanceof com.britefen.misc.LdapItem ? ((com.britefen.misc.LdapItem) item.getData()).getDn() : item.getText());
		java.util.Collections.sort(dns);
		return dns;
	}

	/** The Search action (the browser's quick search dialog) and its shell. */
	static Shell openSearch(AdvLdapBrowser browser) {
		browser.openQuickSearchDialog(true, null);
		Shell shell = ProgramRun.shell("Search");
		assertNotNull(shell);
		return shell;
	}

	@Test(timeout = 120000)
	public void gridAndTextFilterSearches() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			AdvLdapBrowser browser = SqlTabTest.open(directory, "quick");
			Tree browseTree = tree(browser.tabFolder.getItem(0));
			assertTrue(ProgramRun.waitFor(() -> browseTree.getItemCount() > 0 && browseTree.getItem(0).getItemCount() > 0, 10000));
			TreeItem people = null;
			for (TreeItem item : browseTree.getItem(0).getItems()) if (item.getText().equals("ou=People")) people = item;
			ProgramRun.activate(com.britefen.AdvLdapMainApp.shell);
			browseTree.setSelection(people);
			Event click = new Event();
			click.item = people;
			browseTree.notifyListeners(SWT.Selection, click);

			// the base picked in the tree; grid: sn beginning with Sm, and a second row (objectClass present)
			Shell search = openSearch(browser);
			assertEquals("ou=People,dc=example,dc=com", ProgramRun.all(search, Combo.class).get(0).getText());
			Table grid = ProgramRun.all(search, Table.class).get(0);
			List<CCombo> combos = ProgramRun.all(grid, CCombo.class);
			combos.get(0).setText("sn");
			ProgramRun.all(grid, Text.class).get(0).setText("Sm");
			select(ProgramRun.all(grid, Button.class).get(0));
			List<Text> texts = ProgramRun.all(search, Text.class);
			assertEquals("(&(sn=Sm*)(objectClass=*))", texts.get(texts.size() - 2).getText());
			// saved as a .txt through the Save tool item's file dialog, opened again in a new dialog
			java.io.File saved = new java.io.File(ProgramRun.home, "filter.txt");
			NativeDialogs.saveAs(saved.getPath());
			for (org.eclipse.swt.widgets.ToolItem item : ProgramRun.all(search, org.eclipse.swt.widgets.ToolBar.class).get(0).getItems()) {
				if ("Save".equals(item.getText())) item.notifyListeners(SWT.Selection, new Event());
			}
			assertTrue(saved.getPath(), saved.isFile());
			select(ProgramRun.button(search, "   Search   "));
			assertTrue(search.isDisposed());
			assertEquals(Arrays.asList("uid=jsmith,ou=People,dc=example,dc=com"), results(browser));

			// the saved filter opened (the Open Filter tool item reads the chosen file this way)
			QuickSearchDialog dialog = new QuickSearchDialog(com.britefen.AdvLdapMainApp.shell, browser.schemaSingleton, browser, true, null);
			dialog.childShell.open();
			search = dialog.childShell;
			grid = ProgramRun.all(search, Table.class).get(0);
			java.lang.reflect.Method read = QuickSearchDialog.class.getDeclaredMethod("buildTable", com.britefen.singletons.SchemaSingleton.class, Table.class, java.io.File.class);
			read.setAccessible(true);
			select(ProgramRun.button(search, "Restore Defaults"));
			assertEquals("", ProgramRun.all(grid, Text.class).get(0).getText());
			read.invoke(dialog, browser.schemaSingleton, grid, saved);
			assertEquals("Sm", ProgramRun.all(grid, Text.class).get(0).getText());
			texts = ProgramRun.all(search, Text.class);
			assertEquals("(&(sn=Sm*)(objectClass=*))", texts.get(texts.size() - 2).getText());
			search.close();

			// text filter, one level below the base typed in
			search = openSearch(browser);
			ProgramRun.all(search, TabFolder.class).get(0).setSelection(1);
			ProgramRun.all(search, Combo.class).get(0).setText("dc=example,dc=com");
			texts = ProgramRun.all(search, Text.class);
			texts.get(texts.size() - 1).setText("(objectClass=*)");
			ProgramRun.button(search, "Subtree").setSelection(false);
			ProgramRun.button(search, "One Level").setSelection(true);
			select(ProgramRun.button(search, "One Level"));
			select(ProgramRun.button(search, "   Search   "));
			assertEquals(Arrays.asList("ou=Groups,dc=example,dc=com", "ou=People,dc=example,dc=com"), results(browser));

			// an unbalanced filter is reported
			List<String> reported = Shells.readAndPressWhenShown("Error Occured", "OK");
			search = openSearch(browser);
			texts = ProgramRun.all(search, Text.class);
			texts.get(texts.size() - 1).setText("(cn=John");
			select(ProgramRun.button(search, "   Search   "));
			assertTrue(ProgramRun.waitFor(() -> !reported.isEmpty(), 5000));
			assertTrue(reported.toString(), reported.toString().contains("Filter Error"));
		});
		directory.shutDown(true);
	}
}
