package com.britefen.progressmonitor;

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

/** What this package's tests share beyond ProgramRun: export settings as the wizards' Finish builds them, and the progress dialogs' end. */
final class Ops {
	/** Connects as the connection dialog's Connect does (the New Connection wizard of the start closed first), the main window focused. */
	static AdvLdapBrowser connect(InMemoryDirectoryServer server) throws Exception {
		ProgramRun.closeStartupWizard();
		AdvLdapBrowser browser = ProgramRun.connect(ProgramRun.connectionTo(server, "local"));
		ProgramRun.activate(AdvLdapMainApp.shell);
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
		closeButton().notifyListeners(SWT.Selection, new Event());
	}

	/** The enabled "Close" button of a dialog whose progress bars are all full, or null. */
	static Button closeButton() {
		for (Shell s : Display.getCurrent().getShells()) {
			Button b = s == AdvLdapMainApp.shell ? null : ProgramRun.button(s, "Close");
			if (b != null && b.isEnabled() && barsFull(s)) {
				return b;
			}
		}
		return null;
	}

	private static boolean barsFull(Composite c) {
		for (ProgressBar bar : ProgramRun.all(c, ProgressBar.class)) {
			if (bar.getSelection() != bar.getMaximum()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Presses, once it shows up in a shell other than the main window, the button with this text:
	 * for a dialog whose title the window behind it shares.
	 */
	static void pressWhenShown(String text) {
		Display.getCurrent().timerExec(50, new Runnable() {
			public void run() {
				for (Shell s : Display.getCurrent().getShells()) {
					Button b = s == AdvLdapMainApp.shell || s.isDisposed() ? null : ProgramRun.button(s, text);
					if (b != null && b.isVisible()) {
						b.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				Display.getCurrent().timerExec(50, this);
			}
		});
	}

	/** Half a second of event loop: an import's worker thread ends its run after its last update of the table. */
	static void settle() {
		ProgramRun.waitFor(() -> false, 500);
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
