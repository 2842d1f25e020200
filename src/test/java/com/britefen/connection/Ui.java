package com.britefen.connection;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;

/** What the connection tests need beyond the shared fixture: wizard pages, the browser's tree, shown labels. */
final class Ui {
	static {
		// A dialog nobody answers would hang the test run: after two minutes, print where the
		// program stands and end the JVM, so the test fails instead.
		Thread watchdog = new Thread(() -> {
			try {
				Thread.sleep(120000);
			} catch (InterruptedException e) {
				return;
			}
			for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
				System.err.println("THREAD " + e.getKey().getName());
				for (StackTraceElement el : e.getValue()) {
					System.err.println("\tat " + el);
				}
			}
			Runtime.getRuntime().halt(3);
		});
		watchdog.setDaemon(true);
		watchdog.start();
	}

	/** The current page of the wizard dialog in the shell. */
	@SuppressWarnings("unchecked")
	static <T> T page(Shell shell) {
		return (T) ((WizardDialog) shell.getData()).getCurrentPage();
	}

	/** Sends the widget a selection, as a click on a table row does. */
	static void select(Widget widget) {
		widget.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
	}

	/** The first tree under the main window that carries the browser's context menu. */
	static Tree browserTree() {
		for (Tree tree : ProgramRun.all(AdvLdapMainApp.shell, Tree.class)) {
			if (tree.getMenu() != null && tree.getMenu().getData("Tree") == tree) {
				return tree;
			}
		}
		return null;
	}

	/** Whether some label of an open shell shows the text. */
	static boolean showing(String text) {
		for (Shell shell : Display.getCurrent().getShells()) {
			if (shell.isDisposed()) {
				continue;
			}
			for (Control control : ProgramRun.all(shell, Control.class)) {
				String shown = control instanceof org.eclipse.swt.widgets.Label ? ((org.eclipse.swt.widgets.Label) control).getText()
						: control instanceof org.eclipse.swt.custom.CLabel ? ((org.eclipse.swt.custom.CLabel) control).getText() : null;
				if (shown != null && shown.contains(text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Connects as the Open Connection dialog does (the shared fixture) and waits for the browser tab's tree. */
	static com.britefen.AdvLdapBrowser connect(com.britefen.wizarddos.ConnectionDO connection) throws Exception {
		ProgramRun.connect(connection);
		ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null && browserTree() != null, 5000);
		return AdvLdapMainApp.currentAdvLdapBrowser;
	}
}
