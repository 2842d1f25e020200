package com.britefen.browser;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.log.LogListener;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;

/** Shared steps of the browser tests: connect as the connection dialog does, find and work the tree. */
final class Browse {

	/** Connects and opens the browser tab the way ConnectionDialog does for a plain LDAP connection. */
	static AdvLdapBrowser connect(ConnectionDO connectionDO) throws Exception {
		// the New Connection wizard the main window may open at start would block the connect
		closeShells("New Ldap Connection", 60);
		ProgramRun.waitFor(() -> false, 3000);
		LDAPConnection connection = new AdvLdapConnection(null, null, (Shell) null).CreateLdapConnection(connectionDO, false, AdvLdapMainApp.shell, false, false);
		AdvLdapBrowser browser = new AdvLdapBrowser(AdvLdapMainApp.shell, connectionDO, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd, connection, false, false);
		browser.logListener.publishMessage(LogListener.getPrefixString() + "Connected to " + connectionDO.getHostName() + ":" + connectionDO.getPort());
		return browser;
	}

	/** Closes the shells with this title for the next rounds of 50 ms, as their close box does. */
	static void closeShells(String title, int rounds) {
		Display.getCurrent().timerExec(50, () -> {
			for (Shell shell : Display.getCurrent().getShells()) {
				if (!shell.isDisposed() && title.equals(shell.getText())) {
					shell.close();
				}
			}
			if (rounds > 1) {
				closeShells(title, rounds - 1);
			}
		});
	}

	/**
	 * Gives the main window the focus, as the user's click does: the tree code sets the cursor of
	 * the active shell, and Xvfb has no window manager to activate a window.
	 */
	static void focus() {
		AdvLdapMainApp.shell.forceActive();
		ProgramRun.waitFor(() -> Display.getCurrent().getActiveShell() != null, 3000);
	}

	/** The tree of the browser's "Table View" tab. */
	static Tree tree(AdvLdapBrowser browser) {
		CTabItem tab = browser.tabFolder.getItem(0);
		return (Tree) ((Composite) tab.getData("Composite_8")).getData("tree");
	}

	/** Connects and waits until the base entry shows its first level. */
	static Tree connectAndLoad(ConnectionDO connectionDO) throws Exception {
		Tree tree = tree(connect(connectionDO));
		if (!ProgramRun.waitFor(() -> tree.getItemCount() > 0 && tree.getItem(0).getItemCount() > 0, 10000)) {
			throw new AssertionError("the base entry shows no children");
		}
		focus();
		return tree;
	}

	static TreeItem child(TreeItem parent, String text) {
		for (TreeItem item : parent.getItems()) {
			if (text.equals(item.getText())) {
				return item;
			}
		}
		return null;
	}

	/** Opens the item as a click on its arrow does and waits for the named child. */
	static TreeItem expandTo(TreeItem item, String childText) {
		item.setExpanded(true);
		Event event = new Event();
		event.item = item;
		item.getParent().notifyListeners(SWT.Expand, event);
		if (!ProgramRun.waitFor(() -> child(item, childText) != null, 10000)) {
			throw new AssertionError(item.getText() + " shows no " + childText);
		}
		return child(item, childText);
	}

	/** Presses the button with this text in the shell with this title once it opens (within 5 s). */
	static void pressWhenOpen(String title, String button) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 5000;
		display.timerExec(50, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (!shell.isDisposed() && shell.isVisible() && title.equals(shell.getText())) {
						org.eclipse.swt.widgets.Button found = find(shell, button);
						if (found != null) {
							found.notifyListeners(SWT.Selection, new Event());
							return;
						}
					}
				}
				if (System.currentTimeMillis() < end) {
					display.timerExec(50, this);
				}
			}
		});
	}

	static org.eclipse.swt.widgets.Button find(Composite parent, String text) {
		for (org.eclipse.swt.widgets.Control control : parent.getChildren()) {
			if (control instanceof org.eclipse.swt.widgets.Button && text.equals(((org.eclipse.swt.widgets.Button) control).getText())) {
				return (org.eclipse.swt.widgets.Button) control;
			}
			if (control instanceof Composite) {
				org.eclipse.swt.widgets.Button found = find((Composite) control, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The item with this text in the pop-up menu of a control under the composite (the first found). */
	static org.eclipse.swt.widgets.MenuItem menuItem(Composite parent, String text) {
		for (org.eclipse.swt.widgets.Control control : parent.getChildren()) {
			if (control.getMenu() != null && control.isVisible()) {
				for (org.eclipse.swt.widgets.MenuItem item : control.getMenu().getItems()) {
					if (text.equals(item.getText())) {
						return item;
					}
				}
			}
			if (control instanceof Composite) {
				org.eclipse.swt.widgets.MenuItem found = menuItem((Composite) control, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Once a dialog other than the main window opens (within 5 s), collects the texts of its labels,
	 * text fields and table cells into the list, then presses its button with this text.
	 */
	static void readAndPress(java.util.List<String> texts, String button) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 5000;
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (!shell.isDisposed() && shell.isVisible() && shell != AdvLdapMainApp.shell && find(shell, button) != null) {
						texts.add(shell.getText());
						collect(shell, texts);
						find(shell, button).notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				if (System.currentTimeMillis() < end) {
					display.timerExec(100, this);
				}
			}
		});
	}

	static void collect(Composite parent, java.util.List<String> texts) {
		for (org.eclipse.swt.widgets.Control control : parent.getChildren()) {
			if (control instanceof org.eclipse.swt.widgets.Label) {
				texts.add(((org.eclipse.swt.widgets.Label) control).getText());
			} else if (control instanceof org.eclipse.swt.widgets.Text) {
				texts.add(((org.eclipse.swt.widgets.Text) control).getText());
			} else if (control instanceof org.eclipse.swt.widgets.Table) {
				for (org.eclipse.swt.widgets.TableItem item : ((org.eclipse.swt.widgets.Table) control).getItems()) {
					for (int i = 0; i < Math.max(1, ((org.eclipse.swt.widgets.Table) control).getColumnCount()); i++) {
						texts.add(item.getText(i));
					}
				}
			}
			if (control instanceof Composite) {
				collect((Composite) control, texts);
			}
		}
	}

	/** Selects the item as a click does. */
	static void select(TreeItem item) {
		if (Display.getCurrent().getActiveShell() == null) {
			focus();
		}
		item.getParent().setSelection(item);
		Event event = new Event();
		event.item = item;
		item.getParent().notifyListeners(SWT.Selection, event);
	}
}
