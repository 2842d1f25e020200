package com.britefen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.sql.Shells;
import com.britefen.sql.SqlTabTest;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The pickers: search base (Find Now), filter builder, attribute picker, bind DN on an anonymous connection. */
public class PickersTest {
	static void select(org.eclipse.swt.widgets.Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}

	static void click(Tree tree, TreeItem item) {
		tree.setSelection(item);
		Event event = new Event();
		event.item = item;
		tree.notifyListeners(SWT.Selection, event);
	}

	static void expand(Tree tree, TreeItem item) {
		item.setExpanded(true);
		Event event = new Event();
		event.item = item;
		tree.notifyListeners(SWT.Expand, event);
	}

	static TreeItem find(TreeItem[] items, String dn) {
		for (TreeItem item : items) {
			if (dn.equals(String.valueOf(item.getData("childDn")))) return item;
			TreeItem below = find(item.getItems(), dn);
			if (below != null) return below;
		}
		return null;
	}

	/** Runs the step once a shell with this title is open (inside its modal loop). */
	static void whenShown(String title, java.util.function.Consumer<Shell> step, Throwable[] failure) {
		Display.getCurrent().timerExec(200, new Runnable() {
			public void run() {
				Shell shell = ProgramRun.shell(title);
				if (shell == null) {
					Display.getCurrent().timerExec(100, this);
					return;
				}
				try {
					step.accept(shell);
				} catch (Throwable t) {
					failure[0] = t;
					shell.close();
				}
			}
		});
	}

	@Test(timeout = 120000)
	public void pickers() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			AdvLdapBrowser browser = SqlTabTest.open(directory, "pickers");
			Throwable[] failure = new Throwable[1];
			ProgramRun.activate(com.britefen.AdvLdapMainApp.shell);

			// search base picker from the quick search dialog: Find Now uid=bbrown, pick it, OK
			Shell search = QuickSearchTest.openSearch(browser);
			whenShown("Browse Directory Tree", shell -> {
				ProgramRun.all(shell, Combo.class).get(0).setText("uid");
				ProgramRun.all(shell, Text.class).get(0).setText("bbrown");
				for (ToolItem item : ProgramRun.all(shell, ToolBar.class).get(1).getItems()) {
					if ("Find Now".equals(item.getText())) select(item);
				}
				Tree tree = ProgramRun.all(shell, Tree.class).get(0);
				String dn = "uid=bbrown,ou=People,dc=example,dc=com";
				// the results are listed once the root shows their count
				ProgramRun.waitFor(() -> find(tree.getItems(), dn) != null && find(tree.getItems(), dn).getParentItem().getText().contains("("), 5000);
				click(tree, find(tree.getItems(), dn));
				ProgramRun.press(shell, "OK");
			}, failure);
			for (Button button : ProgramRun.all(search, Button.class)) {
				if ("Select Search Base".equals(button.getToolTipText())) select(button);
			}
			if (failure[0] != null) throw new AssertionError(failure[0]);
			assertEquals("uid=bbrown,ou=People,dc=example,dc=com", ProgramRun.all(search, Combo.class).get(0).getText());
			search.close();

			// filter builder, as an export wizard page opens it for its filter combo
			Shell page = new Shell(AdvLdapMainApp.shell);
			page.setLayout(new FillLayout());
			Combo filterCombo = new Combo(page, SWT.NONE);
			FilterDialog builder = new FilterDialog(filterCombo, page, browser);
			Table grid = ProgramRun.all(builder.childShell, Table.class).get(0);
			ProgramRun.all(grid, CCombo.class).get(0).setText("cn");
			ProgramRun.all(grid, Text.class).get(0).setText("John");
			select(builder.notButton);
			builder.notButton.setSelection(true);
			select(builder.notButton);
			select(ProgramRun.button(builder.childShell, "   OK   "));
			assertEquals("(!(cn=John*))", filterCombo.getText());
			// two joins, the first removed, a third added and removed: the second join's row stays
			FilterDialog joins = new FilterDialog(filterCombo, page, browser);
			ToolItem addJoin = null;
			for (ToolBar bar : ProgramRun.all(joins.childShell, ToolBar.class)) {
				for (ToolItem item : bar.getItems()) if ("Add Join".equals(item.getText())) addJoin = item;
			}
			select(addJoin);
			select(addJoin);
			select((Button) joins.joinButtonList.get(0));
			select(addJoin);
			select((Button) joins.joinButtonList.get(2));
			grid = ProgramRun.all(joins.childShell, Table.class).get(0);
			int rows = 0;
			for (org.eclipse.swt.widgets.TableItem item : grid.getItems()) if ("No".equals(item.getData("Empty"))) rows++;
			assertEquals(2, rows);
			joins.childShell.close();
			page.dispose();

			// attribute picker adding names to the SQL editor
			browser.showSQLTab();
			browser.styledText_1.setText("SELECT ");
			BrowseAttributeList2 attributes = new BrowseAttributeList2(null, AdvLdapMainApp.shell, browser, browser.styledText_1);
			attributes.childShell.forceActive();
			ProgramRun.waitFor(() -> Display.getCurrent().getActiveShell() != null, 3000);
			ProgramRun.all(attributes.childShell, Text.class).get(0).setText("telephoneN");
			Button all = ProgramRun.button(attributes.childShell, "Select All");
			all.setSelection(true);
			select(all);
			select(ProgramRun.button(attributes.childShell, "   OK   "));
			assertTrue(browser.styledText_1.getText(), browser.styledText_1.getText().startsWith("SELECT telephoneNumber"));

			// bind DN picker on an anonymous connection, as the connection wizard opens it
			ConnectionDO anonymous = ProgramRun.connectionTo(directory, "anonymous");
			anonymous.setBindDN("");
			anonymous.setPassword("");
			LDAPConnection connection = new AdvLdapConnection(null, null, (Shell) null).CreateLdapConnection(anonymous, true, AdvLdapMainApp.shell, false, false);
			Shell wizard = new Shell(AdvLdapMainApp.shell);
			Text bindDN = new Text(wizard, SWT.BORDER);
			whenShown("Please Select a Bind DN", shell -> {
				Tree tree = ProgramRun.all(shell, Tree.class).get(0);
				ProgramRun.waitFor(() -> find(tree.getItems(), "ou=People,dc=example,dc=com") != null, 5000);
				TreeItem people = find(tree.getItems(), "ou=People,dc=example,dc=com");
				// three people, two at most: People shows the count read, with a "+"
				String limit = AdvLdapMainApp.maxResultsText;
				AdvLdapMainApp.maxResultsText = "2";
				expand(tree, people);
				ProgramRun.waitFor(() -> people.getText().contains("+"), 5000);
				AdvLdapMainApp.maxResultsText = limit;
				assertEquals("ou=People (2+)", people.getText());
				String dn = "uid=ajones,ou=People,dc=example,dc=com";
				ProgramRun.waitFor(() -> find(people.getItems(), dn) != null, 5000);
				click(tree, find(people.getItems(), dn));
				// the reading window closed by its close box, as by Cancel, leaves Groups expandable again
				TreeItem groups = find(tree.getItems(), "ou=Groups,dc=example,dc=com");
				expand(tree, groups);
				for (Shell reading : shell.getDisplay().getShells()) {
					if (reading.getText().equals("Reading Entries..")) reading.close();
				}
				assertTrue(groups.getItemCount() > 0);
				// a search that fails (the connection is gone) shows its error over the picker, which stays open
				try {
					connection.disconnect();
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				boolean[] error = { false };
				ProgramRun.whenShell("Error occured", e -> { error[0] = true; ProgramRun.press(e, "OK"); });
				expand(tree, find(people.getItems(), dn));
				assertTrue(ProgramRun.waitFor(() -> error[0], 5000) && !shell.isDisposed());
				ProgramRun.press(shell, "OK");
			}, failure);
			new ConnectionSearchBase(bindDN, AdvLdapMainApp.shell, anonymous, connection).open();
			if (failure[0] != null) throw new AssertionError(failure[0]);
			assertEquals("uid=ajones,ou=People,dc=example,dc=com", bindDN.getText());
			wizard.dispose();
		});
		directory.shutDown(true);
	}
}
