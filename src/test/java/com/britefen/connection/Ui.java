package com.britefen.connection;

import java.util.function.Consumer;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

import com.britefen.AdvLdapMainApp;

/** Finds the program's shells, menus and buttons, and answers modal dialogs once they open. */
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

	/** Failures inside a dialog handler; the test rethrows them after the dialog closed. */
	static Throwable failure;

	/** Once a shell whose title starts with the given text opens, runs the handler on it. */
	static void whenShell(String title, Consumer<Shell> handler) {
		Display display = Display.getCurrent();
		display.timerExec(100, new Runnable() {
			public void run() {
				Shell shell = shell(title);
				if (shell == null) {
					display.timerExec(100, this);
					return;
				}
				try {
					handler.accept(shell);
				} catch (Throwable t) {
					failure = t;
					shell.close();
				}
			}
		});
	}

	static Shell shell(String title) {
		for (Shell shell : Display.getCurrent().getShells()) {
			if (!shell.isDisposed() && shell.isVisible() && shell.getText().startsWith(title)) {
				return shell;
			}
		}
		return null;
	}

	/** The current page of the wizard dialog in the shell. */
	@SuppressWarnings("unchecked")
	static <T> T page(Shell shell) {
		return (T) ((WizardDialog) shell.getData()).getCurrentPage();
	}

	static Button button(Composite parent, String text) {
		for (Control control : parent.getChildren()) {
			if (control instanceof Button && ((Button) control).getText().replace("&", "").equals(text)) {
				return (Button) control;
			}
			if (control instanceof Composite) {
				Button found = button((Composite) control, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses a button the way a click does (the button must be enabled). */
	static void press(Composite parent, String text) {
		Button button = button(parent, text);
		if (button == null) {
			throw new AssertionError("no button " + text);
		}
		if (!button.isEnabled()) {
			throw new AssertionError("button " + text + " is disabled");
		}
		if ((button.getStyle() & SWT.CHECK) != 0) {
			button.setSelection(!button.getSelection());
		}
		if ((button.getStyle() & SWT.RADIO) != 0) {
			// a click on a radio button deselects the others of its group
			for (Control sibling : button.getParent().getChildren()) {
				if (sibling instanceof Button && (sibling.getStyle() & SWT.RADIO) != 0) {
					((Button) sibling).setSelection(sibling == button);
				}
			}
		}
		button.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
	}

	static void select(Widget widget) {
		widget.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
	}

	/** The first tree under the main window that carries the browser's context menu. */
	static Tree browserTree() {
		return tree(AdvLdapMainApp.shell);
	}

	private static Tree tree(Composite parent) {
		for (Control control : parent.getChildren()) {
			if (control instanceof Tree && control.getMenu() != null && control.getMenu().getData("Tree") == control) {
				return (Tree) control;
			}
			if (control instanceof Composite) {
				Tree found = tree((Composite) control);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The item of the menu (or of its cascades) with the given text. */
	static MenuItem menuItem(Menu menu, String text) {
		menu.notifyListeners(SWT.Show, new org.eclipse.swt.widgets.Event());
		for (MenuItem item : menu.getItems()) {
			if (item.getText().replace("&", "").split("\t")[0].equals(text)) {
				return item;
			}
			if (item.getMenu() != null) {
				MenuItem found = menuItem(item.getMenu(), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Closes the New Connection wizard that the main window may show at start. */
	static void closeStartupWizard() {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 1500;
		display.timerExec(50, new Runnable() {
			public void run() {
				Shell wizard = shell("New Ldap Connection");
				if (wizard != null) {
					wizard.close();
				} else if (System.currentTimeMillis() < end) {
					display.timerExec(50, this);
				}
			}
		});
		com.britefen.ProgramRun.waitFor(() -> System.currentTimeMillis() > end, 3000);
	}

	/** The first widget of the type under the parent, depth first. */
	@SuppressWarnings("unchecked")
	static <T extends Control> T first(Composite parent, Class<T> type) {
		for (Control control : parent.getChildren()) {
			if (type.isInstance(control)) {
				return (T) control;
			}
			if (control instanceof Composite) {
				T found = first((Composite) control, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether some label of an open shell shows the text. */
	static boolean showing(String text) {
		for (Shell shell : Display.getCurrent().getShells()) {
			if (!shell.isDisposed() && showing(shell, text)) {
				return true;
			}
		}
		return false;
	}

	private static boolean showing(Composite parent, String text) {
		for (Control control : parent.getChildren()) {
			String shown = control instanceof org.eclipse.swt.widgets.Label ? ((org.eclipse.swt.widgets.Label) control).getText()
					: control instanceof org.eclipse.swt.custom.CLabel ? ((org.eclipse.swt.custom.CLabel) control).getText() : null;
			if ((shown != null && shown.contains(text)) || (control instanceof Composite && showing((Composite) control, text))) {
				return true;
			}
		}
		return false;
	}

	/** Connects as the Open Connection dialog does (the shared fixture) and waits for the browser tab's tree. */
	static com.britefen.AdvLdapBrowser connect(com.britefen.wizarddos.ConnectionDO connection) throws Exception {
		com.britefen.ProgramRun.connect(connection);
		com.britefen.ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null && browserTree() != null, 5000);
		return AdvLdapMainApp.currentAdvLdapBrowser;
	}

	static void rethrow() throws Exception {
		Throwable t = failure;
		failure = null;
		if (t instanceof Error) {
			throw (Error) t;
		}
		if (t != null) {
			throw (Exception) t;
		}
	}
}
