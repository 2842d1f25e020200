package com.britefen.mainwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.junit.Test;

import com.britefen.ADAdminSplashWindowJava;
import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * Every action of the main menu, the tab menu and the tool bars, started as a click does with a
 * connection to the local directory open and an entry selected; each screen it opens is closed,
 * each native box or file chooser is cancelled. An action that throws fails the walk.
 */
public class ActionWalkTest {
	/** Actions that end the program or open the help pages in an external browser. */
	private static final List<String> SKIPPED = Arrays.asList("File > Exit", "Help > Help", "Help > Online Help", "tool bar > Help");

	@Test
	public void ldapAdminActions() throws Throwable {
		walk(false);
	}

	/**
	 * Walks the edition's actions against the local directory (AD: only the AD edition's own
	 * actions, see AdActionWalkTest). Before the first connection and after the last one closes,
	 * no edit action is enabled: they all act on the current connection's entry.
	 */
	static void walk(boolean ad) throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(ad);
		List<String> faults = new ArrayList<>();
		List<String> walked = new ArrayList<>();
		try {
			ProgramRun.run(ad ? ADAdminSplashWindowJava.class : LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				Display display = Display.getCurrent();
				String[] current = { "" };
				display.setRuntimeExceptionHandler(e -> fault(faults, current[0], e));
				display.setErrorHandler(e -> fault(faults, current[0], e));
				Window.setExceptionHandler(e -> fault(faults, current[0], e));
				Thread.setDefaultUncaughtExceptionHandler((thread, e) -> fault(faults, current[0], e));
				assertEquals("edit actions with no connection", "[]", enabledItems(Ui.menu("Edit")).toString());
				// a user, then a group for the group actions a user lacks
				String[][] selections = ad ? new String[][] { { "cn=Users", "cn=Dan Disabled" }, { "cn=Users", "cn=Domain Admins" } }
						: new String[][] { { "ou=People", "uid=jsmith" }, { "ou=Groups", "cn=Staff" } };
				NativeDialogs natives = NativeDialogs.cancelAll();
				for (String[] selection : selections) {
					open(directory, selection);
					List<String> actions = actions();
					// Delete last, as it takes the selected entry away
					if (actions.remove("Edit > Delete")) {
						actions.add("Edit > Delete");
					}
					for (String action : actions) {
						// the AD walk takes the AD edition's own actions; Delete is the LDAP walk's
						if (SKIPPED.contains(action) || walked.contains(action)
								|| ad && (!action.matches("(File > New Entry|Edit|tool bar) > .*") || action.equals("Edit > Delete"))) {
							continue;
						}
						if (AdvLdapMainApp.browserList.isEmpty()) {
							open(directory, selection);
						} else if (AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelectionIndex() == 0) {
							select(selection);
						}
						Widget item = find(action);
						if (item == null || !enabled(item)) {
							continue;
						}
						current[0] = action;
						walked.add(action);
						fire(item);
						if (item instanceof MenuItem && (((MenuItem) item).getStyle() & SWT.CHECK) != 0) {
							fire(find(action)); // back as it was: a tool bar shown again
						}
						current[0] = "";
					}
					if (!AdvLdapMainApp.browserList.isEmpty()) {
						ProgramRun.choose(Ui.menu("File"), "Close All Connections");
					}
				}
				natives.stop();
				assertEquals("edit actions with no connection", "[]", enabledItems(Ui.menu("Edit")).toString());
			});
		} finally {
			directory.shutDown(true);
		}
		assertTrue(String.join("\n", faults), faults.isEmpty());
		assertTrue(walked.toString(), walked.size() > (ad ? 20 : 70));
	}

	/** The enabled items of the menu, shown as a user opens it. */
	private static List<String> enabledItems(Menu menu) {
		menu.notifyListeners(SWT.Show, new Event());
		List<String> enabled = new ArrayList<>();
		for (MenuItem item : menu.getItems()) {
			if ((item.getStyle() & SWT.SEPARATOR) == 0 && item.isEnabled()) {
				enabled.add(label(item));
			}
		}
		return enabled;
	}

	private static void fault(List<String> faults, String action, Throwable e) {
		e.printStackTrace();
		faults.add(action + ": " + e);
	}

	/** The path of every action of the main menu, the tab menu and the tool bars. */
	private static List<String> actions() {
		List<String> actions = new ArrayList<>();
		for (MenuItem top : AdvLdapMainApp.shell.getMenuBar().getItems()) {
			collect(top.getMenu(), label(top), actions);
		}
		collect(AdvLdapMainApp.tabFolder_2.getMenu(), "tab menu", actions);
		for (ToolItem item : toolItems()) {
			actions.add("tool bar > " + name(item));
		}
		return actions;
	}

	/** Connects to the directory and selects the entry at the path, as the user does. */
	private static void open(InMemoryDirectoryServer directory, String... path) throws Exception {
		AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(directory, "local"));
		CTabItem tab = browser.tabFolder.getItem(0);
		ProgramRun.activate(AdvLdapMainApp.shell);
		// the main window's edit actions follow the tab a click selects; as a user, open the SQL tab, then back to Table View
		Set<Thread> threads = Thread.getAllStackTraces().keySet();
		ProgramRun.choose(Ui.menu("SQL"), " SQL ");
		ProgramRun.waitFor(() -> !busy(threads), 5000);
		ProgramRun.waitFor(() -> false, 50);
		browser.tabFolder.setSelection(tab);
		Event click = new Event();
		click.item = tab;
		browser.tabFolder.notifyListeners(SWT.Selection, click);
		select(path);
	}

	/** Selects the entry at the path below the base, opening the entries on the way, as clicks do. */
	private static void select(String... path) {
		if (Display.getCurrent().getActiveShell() != AdvLdapMainApp.shell) {
			ProgramRun.activate(AdvLdapMainApp.shell); // the tree sets the cursor of the active shell
		}
		CTabItem tab = AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getItem(0);
		if (tab.getData("Composite_8") == null) {
			return; // a reconnect is still building it
		}
		Tree tree = (Tree) ((Composite) tab.getData("Composite_8")).getData("tree");
		if (!ProgramRun.waitFor(() -> tree.getItemCount() > 0 && tree.getItem(0).getItemCount() > 0, 10000)) {
			throw new AssertionError("the base entry shows no children");
		}
		TreeItem entry = tree.getItem(0);
		for (int i = 0; i < path.length; i++) {
			TreeItem parent = entry;
			if (i > 0 && !parent.getExpanded()) {
				parent.setExpanded(true);
				Event expand = new Event();
				expand.item = parent;
				tree.notifyListeners(SWT.Expand, expand);
			}
			String text = path[i];
			if (!ProgramRun.waitFor(() -> child(parent, text) != null, 10000)) {
				throw new AssertionError(parent.getText() + " shows no " + text);
			}
			entry = child(parent, text);
		}
		tree.setSelection(entry);
		Event event = new Event();
		event.item = entry;
		tree.notifyListeners(SWT.Selection, event);
	}

	private static TreeItem child(TreeItem parent, String text) {
		for (TreeItem item : parent.getItems()) {
			if (text.equals(item.getText())) {
				return item;
			}
		}
		return null;
	}

	private static String label(MenuItem item) {
		return item.getText().split("\t")[0].replace("&", "").trim();
	}

	/** A tool item's label or tool tip; an image-only item is named by its place among those. */
	private static String name(ToolItem item) {
		String text = item.getText().isEmpty() ? item.getToolTipText() : item.getText();
		if (text == null) {
			List<ToolItem> imageOnly = new ArrayList<>();
			for (ToolItem other : toolItems()) {
				if (other.getText().isEmpty() && other.getToolTipText() == null) {
					imageOnly.add(other);
				}
			}
			return "image " + imageOnly.indexOf(item);
		}
		return text.split("\t")[0].replace("&", "").trim();
	}

	/** The path of each action item of the menu and its submenus, the menus shown as a user opens them. */
	private static void collect(Menu menu, String path, List<String> actions) {
		menu.notifyListeners(SWT.Show, new Event());
		for (MenuItem item : menu.getItems()) {
			if ((item.getStyle() & SWT.CASCADE) != 0) {
				collect(item.getMenu(), path + " > " + label(item), actions);
			} else if ((item.getStyle() & SWT.SEPARATOR) == 0) {
				actions.add(path + " > " + label(item));
			}
		}
	}

	/** The push, check and drop-down items of the cool bar's tool bars and the status bar's. */
	private static List<ToolItem> toolItems() {
		List<ToolItem> items = new ArrayList<>();
		for (ToolBar bar : ProgramRun.all(AdvLdapMainApp.shell, ToolBar.class)) {
			if (isIn(bar, AdvLdapMainApp.tabFolder_2)) {
				continue;
			}
			for (ToolItem item : bar.getItems()) {
				if ((item.getStyle() & SWT.SEPARATOR) == 0) {
					items.add(item);
				}
			}
		}
		return items;
	}

	private static boolean isIn(org.eclipse.swt.widgets.Control control, Composite parent) {
		for (; control != null; control = control.getParent()) {
			if (control == parent) {
				return true;
			}
		}
		return false;
	}

	/** The item at the path now (menus are refilled each time they are shown), or null. */
	private static Widget find(String path) {
		String[] parts = path.split(" > ", -1);
		if (parts[0].equals("tool bar")) {
			for (ToolItem item : toolItems()) {
				if (name(item).equals(parts[1])) {
					return item;
				}
			}
			return null;
		}
		Menu menu = parts[0].equals("tab menu") ? AdvLdapMainApp.tabFolder_2.getMenu() : Ui.menu(parts[0]);
		MenuItem found = null;
		for (int i = 1; i < parts.length && menu != null; i++) {
			menu.notifyListeners(SWT.Show, new Event());
			found = null;
			for (MenuItem item : menu.getItems()) {
				if (label(item).equals(parts[i])) {
					found = item;
				}
			}
			if (found == null) {
				return null;
			}
			menu = found.getMenu();
		}
		return found;
	}

	/** Whether a thread the program started (after those given) still runs: its own work, not a connection's. */
	private static boolean busy(Set<Thread> before) {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread) && !thread.isDaemon() && thread.getName().startsWith("Thread-")) {
				return true;
			}
		}
		return false;
	}

	/** Whether work waits in the display's queue (asyncExec), which a window's filling threads may have left there. */
	private static boolean queued(Display display) {
		try {
			java.lang.reflect.Field count = org.eclipse.swt.widgets.Synchronizer.class.getDeclaredField("messageCount");
			count.setAccessible(true);
			return count.getInt(display.getSynchronizer()) > 0;
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static boolean enabled(Widget item) {
		return item instanceof MenuItem ? ((MenuItem) item).isEnabled() : ((ToolItem) item).isEnabled();
	}

	/**
	 * Clicks the item; while its work runs, closes each window it opens once the work that fills
	 * it (threads it started) is done, as a user reading it would (a modal one returns from its
	 * open), then lets the queued work run.
	 */
	private static void fire(Widget item) {
		Display display = Display.getCurrent();
		// a click gives the main window the focus that several actions take as their parent
		if (display.getActiveShell() != AdvLdapMainApp.shell) {
			ProgramRun.activate(AdvLdapMainApp.shell);
		}
		Set<Shell> before = new HashSet<>(Arrays.asList(display.getShells()));
		Set<Thread> threads = Thread.getAllStackTraces().keySet();
		boolean[] done = { false };
		java.util.Map<Shell, Long> seen = new java.util.HashMap<>();
		display.timerExec(20, new Runnable() {
			long idle;

			public void run() {
				if (done[0]) {
					return;
				}
				long now = System.currentTimeMillis();
				// the threads that fill a window have ended, and what they queued has run
				idle = busy(threads) || queued(display) ? 0 : idle == 0 ? now : idle;
				for (Shell shell : display.getShells()) {
					if (!before.contains(shell) && !shell.isDisposed() && shell.isVisible()) {
						long shown = now - seen.computeIfAbsent(shell, s -> now);
						// no faster than a user, and once it is filled
						if (shown < 100 || (idle == 0 || now - idle < 60) && shown < 3000) {
							continue;
						}
						if (shown > 6000) {
							shell.dispose();
						} else if (shell.getData() instanceof Window) {
							((Window) shell.getData()).close();
						} else {
							shell.close();
						}
					}
				}
				display.timerExec(20, this);
			}
		});
		if (item instanceof MenuItem && (((MenuItem) item).getStyle() & (SWT.CHECK | SWT.RADIO)) != 0) {
			((MenuItem) item).setSelection(!((MenuItem) item).getSelection());
		}
		if (item instanceof ToolItem && (((ToolItem) item).getStyle() & SWT.CHECK) != 0) {
			((ToolItem) item).setSelection(!((ToolItem) item).getSelection());
		}
		item.notifyListeners(SWT.Selection, new Event());
		ProgramRun.waitFor(() -> {
			for (Shell shell : display.getShells()) {
				if (!before.contains(shell) && !shell.isDisposed() && shell.isVisible()) {
					return false;
				}
			}
			return true;
		}, 5000);
		// and the work it started in the background, as a user waits for it
		ProgramRun.waitFor(() -> !busy(threads), 3000);
		done[0] = true;
	}
}
