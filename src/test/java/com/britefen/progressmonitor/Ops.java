package com.britefen.progressmonitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;
import com.britefen.wizarddos.ConnectionDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** Helpers shared by this package's tests: export settings as the wizards' Finish builds them, and dialog lookup. */
final class Ops {
	/** Connects as the connection dialog's Connect does (the New Connection wizard of the start closed first). */
	static AdvLdapBrowser connect(InMemoryDirectoryServer server) throws Exception {
		// the New Connection wizard the main window opens at start (startup preference) is closed first
		boolean[] closed = new boolean[1];
		Display.getCurrent().timerExec(50, new Runnable() {
			public void run() {
				for (Shell s : Display.getCurrent().getShells()) {
					if (!s.isDisposed() && "New Ldap Connection".equals(s.getText())) {
						s.close();
						closed[0] = true;
					}
				}
				if (!closed[0]) {
					Display.getCurrent().timerExec(50, this);
				}
			}
		});
		ProgramRun.waitFor(() -> closed[0], 3000);
		AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(server, "local"));
		focus();
		return browser;
	}

	/** The export settings the export wizards' performFinish builds from the browser's connection. */
	static ConnectionDO exportSettings(AdvLdapBrowser browser, String base, String filter, String attributes, String file) {
		ConnectionDO c = new ConnectionDO();
		c.setBaseDn(base);
		c.setProtocol(browser.connectionDO.getProtocol());
		c.setPort(browser.connectionDO.getPort());
		c.setHostName(browser.connectionDO.getHostName());
		c.setConnectionName(browser.connectionDO.getConnectionName());
		c.setPassword(browser.connectionDO.getPassword());
		c.setBindDN(browser.connectionDO.getBindDN());
		c.setEntryCountLimit("1000");
		c.setTimeout("0");
		c.setFilter(filter);
		c.setSubTreeSearch(true);
		c.setExportDN(true);
		c.setSearchAttributes(attributes.split(","));
		c.setExportFileName(file);
		return c;
	}

	/** Waits until an open shell shows an enabled "Close" button (the progress dialogs' end), then presses it. */
	static void finish(String what) {
		boolean done = ProgramRun.waitFor(() -> closeButton() != null, 20000);
		if (!done) {
			throw new AssertionError(what + " did not finish; shells " + shells());
		}
		Button close = closeButton();
		close.notifyListeners(SWT.Selection, new Event());
	}

	/** The enabled "Close" button of a dialog whose progress bars are all full, or null. */
	static Button closeButton() {
		for (Button b : buttons()) {
			if (!b.isDisposed() && b.getText().trim().equals("Close") && b.isEnabled() && b.getShell() != AdvLdapMainApp.shell
					&& barsFull(b.getShell())) {
				return b;
			}
		}
		return null;
	}

	private static boolean barsFull(Control c) {
		if (c instanceof ProgressBar) {
			return ((ProgressBar) c).getSelection() == ((ProgressBar) c).getMaximum();
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				if (!barsFull(child)) {
					return false;
				}
			}
		}
		return true;
	}

	/** Presses, once it shows up in a shell other than the main window, the button with this text. */
	static void pressWhenShown(String text) {
		Display.getCurrent().timerExec(50, new Runnable() {
			public void run() {
				for (Button b : buttons()) {
					if (!b.isDisposed() && b.getText().trim().equals(text) && b.isVisible() && b.getShell() != AdvLdapMainApp.shell) {
						b.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				Display.getCurrent().timerExec(50, this);
			}
		});
	}

	/** The first widget of this type under the control, depth first. */
	static <T> T find(Control c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Half a second of event loop: an import's worker thread ends its run after its last update of the table. */
	static void settle() {
		ProgramRun.waitFor(() -> false, 500);
	}

	static void press(Button b) {
		b.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * The focus a user's click gives the main window: the tree and the import dialogs use the
	 * active shell, and Xvfb has no window manager to activate one.
	 */
	static void focus() {
		AdvLdapMainApp.shell.forceActive();
		ProgramRun.waitFor(() -> Display.getCurrent().getActiveShell() != null, 3000);
	}

	/** Every button of every open shell. */
	static List<Button> buttons() {
		List<Button> all = new ArrayList<>();
		for (Shell s : Display.getCurrent().getShells()) {
			collect(s, all);
		}
		return all;
	}

	private static void collect(Control c, List<Button> all) {
		if (c instanceof Button) {
			all.add((Button) c);
		}
		if (c instanceof Composite) {
			for (Control child : ((Composite) c).getChildren()) {
				collect(child, all);
			}
		}
	}

	private static void texts(Control c, StringBuilder b) {
		if (c instanceof org.eclipse.swt.widgets.Label) {
			b.append(" '").append(((org.eclipse.swt.widgets.Label) c).getText()).append('\'');
		} else if (c instanceof org.eclipse.swt.custom.CLabel) {
			b.append(" '").append(((org.eclipse.swt.custom.CLabel) c).getText()).append('\'');
		} else if (c instanceof Button) {
			b.append(" <").append(((Button) c).getText()).append('>');
		}
		if (c instanceof Composite && !(c instanceof Shell && c == AdvLdapMainApp.shell)) {
			for (Control child : ((Composite) c).getChildren()) {
				texts(child, b);
			}
		}
	}

	/** Shell titles and texts of all open shells, for failure messages. */
	static String shells() {
		StringBuilder b = new StringBuilder();
		for (Shell s : Display.getCurrent().getShells()) {
			b.append('[').append(s.getText()).append(s.isVisible() ? "" : " hidden");
			texts(s, b);
			b.append(']');
		}
		return b.toString();
	}
}
