package com.britefen.preferences;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;

/**
 * Drives the program's windows as a user does: picks main-menu items and handles the modal dialogs
 * they open (a handler waits for the dialog's shell, then presses its controls). A handler's
 * failure closes its dialog and is rethrown by check(). A watchdog ends a hung test's JVM.
 */
public final class Ui {
	public interface ShellHandler {
		void handle(Shell shell) throws Exception;
	}

	private static Throwable failure;

	/** Connects as the connection dialog's Connect does (bind, then the browser tab); returns the browser. */
	public static AdvLdapBrowser connect(ConnectionDO connection) throws Exception {
		closeStartupWizard();
		failOnErrorDialogs();
		LDAPConnection ldap = new AdvLdapConnection(null, null, (Shell) null).CreateLdapConnection(connection, false,
				AdvLdapMainApp.shell, false, false);
		new AdvLdapBrowser(AdvLdapMainApp.shell, connection, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd, ldap, false, false);
		return AdvLdapMainApp.currentAdvLdapBrowser;
	}

	/** Closes the New Connection wizard the main window opens at start (a fresh user's startup preference). */
	public static void closeStartupWizard() {
		boolean[] closed = { false };
		onShell("New Ldap Connection", shell -> {
			shell.close();
			closed[0] = true;
		});
		ProgramRun.waitFor(() -> closed[0], 3000);
	}

	/** Ends the JVM with a thread dump when the test is still running after the given seconds. */
	public static void watchdog(int seconds) {
		Thread dog = new Thread(() -> {
			try {
				Thread.sleep(seconds * 1000L);
			} catch (InterruptedException e) {
				return;
			}
			Thread.getAllStackTraces().forEach((t, st) -> {
				System.err.println(t);
				for (StackTraceElement e : st) {
					System.err.println("\tat " + e);
				}
			});
			Runtime.getRuntime().halt(3);
		});
		dog.setDaemon(true);
		dog.start();
	}

	/** Text of a widget without mnemonic marks and accelerators. */
	public static String label(String text) {
		int tab = text.indexOf('\t');
		return (tab >= 0 ? text.substring(0, tab) : text).replaceAll("<[^>]*>", "").replace("&", "").trim();
	}

	/** Selects the main-menu item at the given path of labels (filling each menu as it is shown). */
	public static void menu(String... path) {
		Menu menu = AdvLdapMainApp.shell.getMenuBar();
		for (int i = 0; i < path.length; i++) {
			menu.notifyListeners(SWT.Show, new Event());
			MenuItem found = null;
			for (MenuItem item : menu.getItems()) {
				if (label(item.getText()).equals(path[i])) {
					found = item;
				}
			}
			if (found == null) {
				throw new AssertionError("no menu item " + path[i]);
			}
			if (i == path.length - 1) {
				if (!found.isEnabled()) {
					throw new AssertionError("menu item disabled: " + path[i]);
				}
				found.notifyListeners(SWT.Selection, new Event());
			} else {
				menu = found.getMenu();
			}
		}
	}

	/** Runs the handler once a visible shell titled title opens (the caller then opens it). */
	public static void onShell(String title, ShellHandler handler) {
		Display display = Display.getCurrent();
		display.timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (!shell.isDisposed() && shell.isVisible() && title.equals(shell.getText())) {
						try {
							handler.handle(shell);
						} catch (Throwable t) {
							if (failure == null) {
								failure = t;
							}
							if (!shell.isDisposed()) {
								shell.close();
							}
						}
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	/** From now on an error dialog the program opens fails the test (with its text) and is closed. */
	public static void failOnErrorDialogs() {
		Display display = Display.getCurrent();
		display.timerExec(250, new Runnable() {
			public void run() {
				for (Shell shell : display.getShells()) {
					if (!shell.isDisposed() && shell.isVisible() && shell.getData() instanceof org.eclipse.jface.dialogs.ErrorDialog) {
						StringBuilder text = new StringBuilder(shell.getText());
						for (org.eclipse.swt.widgets.Label label : all(shell, org.eclipse.swt.widgets.Label.class)) {
							text.append(" | ").append(label.getText());
						}
						if (failure == null) {
							failure = new AssertionError("error dialog: " + text);
						}
						shell.close();
					}
				}
				if (!display.isDisposed()) {
					display.timerExec(250, this);
				}
			}
		});
	}

	/** Rethrows the first failure of a dialog handler. */
	public static void check() throws Exception {
		Throwable t = failure;
		failure = null;
		if (t instanceof Exception) {
			throw (Exception) t;
		}
		if (t != null) {
			throw new AssertionError(t);
		}
	}

	/** All widgets of the given type under the composite. */
	public static <T extends Widget> List<T> all(Composite parent, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Control child : parent.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite) {
				found.addAll(all((Composite) child, type));
			}
		}
		return found;
	}

	/** The control of the given type whose text (without marks) is text. */
	public static <T extends Control> T named(Composite parent, Class<T> type, String text) {
		for (T control : all(parent, type)) {
			try {
				Object t = control.getClass().getMethod("getText").invoke(control);
				if (t instanceof String && label((String) t).equals(text)) {
					return control;
				}
			} catch (ReflectiveOperationException e) {
				// a control without text
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " '" + text + "' in " + parent);
	}

	/** The first control of the given type after the label labelText (the field it names). */
	public static <T extends Control> T field(Composite parent, String labelText, Class<T> type) {
		org.eclipse.swt.widgets.Label label = named(parent, org.eclipse.swt.widgets.Label.class, labelText);
		Control[] siblings = label.getParent().getChildren();
		for (int i = java.util.Arrays.asList(siblings).indexOf(label) + 1; i < siblings.length; i++) {
			if (type.isInstance(siblings[i])) {
				return type.cast(siblings[i]);
			}
		}
		throw new AssertionError("no field after " + labelText);
	}

	/** GTK responses of a native message box's buttons. */
	public static final int OK = -5, YES = -8, CANCEL = -6;

	/** How many native dialogs answerNativeBox has answered. */
	public static int answered;

	/**
	 * Answers the next native message box (a GTK dialog SWT cannot reach) as if its button with the
	 * given GTK response were pressed, once it has opened: the box is a modal toplevel no Shell owns.
	 */
	public static void answerNativeBox(int response) {
		Display display = Display.getCurrent();
		display.timerExec(200, new Runnable() {
			int tries;

			public void run() {
				if (!respond(response) && ++tries < 100) {
					display.timerExec(200, this);
				}
			}
		});
	}

	private static boolean respond(int response) {
		java.util.Set<Long> shells = new java.util.HashSet<Long>();
		try {
			java.lang.reflect.Field handle = Shell.class.getDeclaredField("shellHandle");
			handle.setAccessible(true);
			for (Shell shell : Display.getCurrent().getShells()) {
				shells.add(handle.getLong(shell));
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		boolean answered = false;
		long list = GTK.gtk_window_list_toplevels();
		for (long item = list; item != 0 && !answered; item = OS.g_list_next(item)) {
			long window = OS.g_list_data(item);
			if (!shells.contains(window) && GTK.gtk_window_get_modal(window) && GTK.gtk_widget_get_visible(window)) {
				OS.g_signal_emit_by_name(window, "response\0".getBytes(), response);
				answered = true;
				Ui.answered++;
			}
		}
		OS.g_list_free(list);
		return answered;
	}

	/** Sends a selection to the widget, as a click does. */
	public static void click(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}
}
