package com.britefen.mainwindow;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;

import com.britefen.AdvLdapMainApp;

/** Finds the shells and buttons the program opens, the way a user sees them. */
public final class Ui {
	/** The open shell whose title starts with the prefix, or null. */
	public static Shell shell(String titlePrefix) {
		for (Shell shell : Display.getDefault().getShells()) {
			if (!shell.isDisposed() && shell.isVisible() && shell.getText().startsWith(titlePrefix)) {
				return shell;
			}
		}
		return null;
	}

	/** Runs the action on the dialog titled so, once the code under test has it open (modal or not). */
	public static void onDialog(String titlePrefix, Consumer<Shell> action) {
		Display.getDefault().timerExec(100, new Runnable() {
			public void run() {
				Shell shell = shell(titlePrefix);
				if (shell == null) {
					Display.getDefault().timerExec(100, this);
				} else {
					action.accept(shell);
				}
			}
		});
	}

	/** The button whose label (without mnemonics and padding) is the text, or null. */
	public static Button button(Composite parent, String text) {
		for (Control control : parent.getChildren()) {
			if (control instanceof Button && ((Button) control).getText().replace("&", "").trim().equals(text)) {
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

	/** Presses the button as a click does. */
	public static void press(Composite parent, String text) {
		Button button = button(parent, text);
		if (button == null) {
			throw new AssertionError("no button " + text + " in " + parent);
		}
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** The items of a main-menu menu, filled as opening it fills them. */
	public static List<MenuItem> menu(String title) {
		for (MenuItem top : AdvLdapMainApp.shell.getMenuBar().getItems()) {
			if (label(top).equals(title)) {
				Menu menu = top.getMenu();
				menu.notifyListeners(SWT.Show, new Event());
				List<MenuItem> items = new ArrayList<>();
				for (MenuItem item : menu.getItems()) {
					if ((item.getStyle() & SWT.SEPARATOR) == 0) {
						items.add(item);
					}
				}
				return items;
			}
		}
		throw new AssertionError("no menu " + title);
	}

	/** Chooses the item of the main-menu menu as a click does. */
	public static void choose(String menu, String item) {
		for (MenuItem menuItem : menu(menu)) {
			if (label(menuItem).equals(item)) {
				menuItem.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no item " + item + " in " + menu);
	}

	/** A menu item's label without mnemonic and accelerator. */
	public static String label(MenuItem item) {
		return item.getText().split("\t")[0].replace("&", "");
	}

	/**
	 * Runs the action and answers each native message box it opens (SWT's MessageBox is a
	 * GtkMessageDialog, no Shell) with the SWT button id; returns "title: message" of each box.
	 */
	public static List<String> answeringMessageBoxes(int button, Runnable action) {
		List<String> boxes = new ArrayList<>();
		boolean[] done = { false };
		Display display = Display.getCurrent();
		display.timerExec(100, new Runnable() {
			public void run() {
				if (done[0]) {
					return;
				}
				long list = GTK.gtk_window_list_toplevels();
				for (long l = list; l != 0; l = OS.g_list_next(l)) {
					long window = OS.g_list_data(l);
					if ("GtkMessageDialog".equals(string(OS.G_OBJECT_TYPE_NAME(window))) && GTK.gtk_widget_get_visible(window)) {
						boxes.add(property(window, "text") + ": " + property(window, "secondary-text"));
						OS.g_signal_emit_by_name(window, org.eclipse.swt.internal.Converter.javaStringToCString("response"), (long) button);
					}
				}
				OS.g_list_free(list);
				display.timerExec(100, this);
			}
		});
		try {
			action.run();
		} finally {
			done[0] = true;
		}
		return boxes;
	}

	private static String property(long object, String name) {
		long[] value = new long[1];
		OS.g_object_get(object, (name + "\0").getBytes(), value, 0);
		return string(value[0]);
	}

	private static String string(long pointer) {
		if (pointer == 0) {
			return "";
		}
		int length = org.eclipse.swt.internal.C.strlen(pointer);
		byte[] bytes = new byte[length];
		org.eclipse.swt.internal.C.memmove(bytes, pointer, length);
		return new String(bytes);
	}

	/** A fresh home opens the New Connection wizard at start (it may still be queued); its close button dismisses it. */
	public static void closeStartupWizard() {
		boolean[] closed = { false };
		onDialog("New Ldap Connection", shell -> {
			shell.close();
			closed[0] = true;
		});
		if (!com.britefen.ProgramRun.waitFor(() -> closed[0], 5000)) {
			throw new AssertionError("no New Connection wizard at start");
		}
	}
}
