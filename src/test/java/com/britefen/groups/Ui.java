package com.britefen.groups;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.britefen.ProgramRun;

/** Drives the browser window the way a user does: tree selection, context menu, dialog shells. */
public final class Ui {
	private Ui() {
	}

	/** Connects and opens the browser tab as the connection dialog's Connect button does. */
	public static AdvLdapBrowser connect(ConnectionDO connection) throws Exception {
		closeStartWizard();
		LDAPConnection lc = new AdvLdapConnection(null, null, (Shell) null).CreateLdapConnection(connection, false, AdvLdapMainApp.shell, false, false);
		new AdvLdapBrowser(AdvLdapMainApp.shell, connection, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd, lc, false, false);
		return AdvLdapMainApp.currentAdvLdapBrowser;
	}

	/** Closes the New Connection wizard that the start preference opens. */
	public static void closeStartWizard() {
		boolean[] closed = new boolean[1];
		onShell("New Ldap Connection", s -> {
			s.close();
			closed[0] = true;
		});
		ProgramRun.waitFor(() -> closed[0], 3000);
	}

	public static Tree tree(AdvLdapBrowser browser) {
		CTabItem tab = browser.tabFolder.getSelection();
		return (Tree) ((Composite) tab.getData("Composite_8")).getData("tree");
	}

	/** Expands the tree down to dn and selects it, as a click on the entry does. */
	public static TreeItem select(AdvLdapBrowser browser, String dn) {
		return select(tree(browser), dn);
	}

	/** A user's click makes the window the active shell, which the program's listeners use. */
	public static void activate(Shell shell) {
		shell.forceActive();
		ProgramRun.waitFor(() -> shell.getDisplay().getActiveShell() == shell, 3000);
	}

	/** Expands a directory tree down to dn and selects it, as a click on the entry does. */
	public static TreeItem select(Tree tree, String dn) {
		activate(tree.getShell());
		TreeItem[] items = tree.getItems();
		TreeItem found = null;
		while (found == null) {
			TreeItem next = null;
			for (TreeItem item : items) {
				Object childDn = item.getData("childDn");
				if (childDn == null) {
					continue;
				}
				String d = childDn.toString().toLowerCase();
				if (d.equals(dn.toLowerCase())) {
					found = item;
				} else if (dn.toLowerCase().endsWith("," + d) || d.isEmpty()) {
					next = item;
				}
			}
			if (found != null) {
				break;
			}
			if (next == null) {
				throw new AssertionError("no tree entry on the way to " + dn);
			}
			TreeItem parent = next;
			if (!parent.getExpanded()) {
				Event e = new Event();
				e.item = parent;
				tree.notifyListeners(SWT.Expand, e);
				parent.setExpanded(true);
				ProgramRun.waitFor(() -> parent.getItemCount() > 0 && parent.getItem(0).getData("childDn") != null, 10000);
			}
			items = parent.getItems();
		}
		tree.setSelection(found);
		Event e = new Event();
		e.item = found;
		tree.notifyListeners(SWT.Selection, e);
		return found;
	}

	/** Opens the tree's context menu and presses the item with this label. */
	public static void treeMenu(AdvLdapBrowser browser, String label) {
		activate(tree(browser).getShell());
		Menu menu = tree(browser).getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		press(menu, label);
	}

	/** Presses the item with this label anywhere in the menu bar of the shell. */
	public static boolean pressInMenuBar(Menu menu, String label) {
		for (MenuItem item : menu.getItems()) {
			if (label.equals(item.getText().replace("&", ""))) {
				item.notifyListeners(SWT.Selection, new Event());
				return true;
			}
			if (item.getMenu() != null) {
				item.getMenu().notifyListeners(SWT.Show, new Event());
				if (pressInMenuBar(item.getMenu(), label)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void press(Menu menu, String label) {
		for (MenuItem item : menu.getItems()) {
			if (label.equals(item.getText())) {
				item.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no menu item " + label);
	}

	/** Runs check on the first new shell with this title once it opens; the check must close it. */
	public static void onShell(String title, Consumer<Shell> check) {
		onShell(title, false, check);
	}

	/** As onShell, for the first shell whose title starts with prefix. */
	public static void onShellStarting(String prefix, Consumer<Shell> check) {
		onShell(prefix, true, check);
	}

	private static void onShell(String title, boolean prefix, Consumer<Shell> check) {
		Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			int tries;

			public void run() {
				for (Shell s : display.getShells()) {
					if (!s.isDisposed() && s.isVisible() && (prefix ? s.getText().startsWith(title) : title.equals(s.getText()))) {
						check.accept(s);
						return;
					}
				}
				if (++tries < 100) {
					display.timerExec(100, this);
				}
			}
		});
	}

	public static Shell shell(String title) {
		for (Shell s : Display.getCurrent().getShells()) {
			if (!s.isDisposed() && s.isVisible() && title.equals(s.getText())) {
				return s;
			}
		}
		return null;
	}

	public static Button button(Composite parent, String text) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Button && text.equals(((Button) c).getText())) {
				return (Button) c;
			}
			if (c instanceof Composite) {
				Button b = button((Composite) c, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Control> T find(Composite parent, Class<T> type) {
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c)) {
				return (T) c;
			}
			if (c instanceof Composite) {
				T t = find((Composite) c, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Every row of every table in the shell, cells joined by "|". */
	public static List<String> rows(Composite parent) {
		List<String> rows = new ArrayList<>();
		for (Control c : parent.getChildren()) {
			if (c instanceof Table) {
				Table t = (Table) c;
				for (TableItem item : t.getItems()) {
					StringBuilder b = new StringBuilder();
					for (int i = 0; i < Math.max(1, t.getColumnCount()); i++) {
						b.append(i == 0 ? "" : "|").append(item.getText(i));
					}
					rows.add(b.toString());
				}
			} else if (c instanceof Composite) {
				rows.addAll(rows((Composite) c));
			}
		}
		return rows;
	}

	/** Waits until some row of the shell's tables contains text; returns all rows. */
	public static List<String> rowsOnceShown(Shell shell, String text) {
		ProgramRun.waitFor(() -> rows(shell).stream().anyMatch(r -> r.contains(text)), 10000);
		return rows(shell);
	}

	public static <T extends Control> List<T> all(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Composite) {
				found.addAll(all((Composite) c, type));
			}
		}
		return found;
	}

	public static void click(Button b) {
		b.notifyListeners(SWT.Selection, new Event());
	}
}
