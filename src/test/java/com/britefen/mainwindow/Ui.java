package com.britefen.mainwindow;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;

import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;

/** What the main-window tests need beyond ProgramRun and NativeDialogs: main-menu menus, message-box texts, other native dialogs. */
public final class Ui {
	/** The menu of the main-menu bar's item with this label. */
	public static Menu menu(String title) {
		for (MenuItem top : AdvLdapMainApp.shell.getMenuBar().getItems()) {
			if (top.getText().replace("&", "").equals(title)) {
				return top.getMenu();
			}
		}
		throw new AssertionError("no menu " + title);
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
						OS.g_signal_emit_by_name(window, Converter.javaStringToCString("response"), (long) button);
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

	/**
	 * Until the flag's first element is set, cancels the native dialogs NativeDialogs.cancelAll()
	 * leaves open (font, colour, print and page-setup dialogs), as a user pressing Cancel; counts them.
	 */
	public static int[] cancelOtherNativeDialogs(boolean[] stop) {
		int[] cancelled = { 0 };
		Display display = Display.getCurrent();
		display.timerExec(100, new Runnable() {
			public void run() {
				if (stop[0]) {
					return;
				}
				long list = GTK.gtk_window_list_toplevels();
				for (long l = list; l != 0; l = OS.g_list_next(l)) {
					long window = OS.g_list_data(l);
					String type = string(OS.G_OBJECT_TYPE_NAME(window));
					if (type.matches("Gtk(FontChooser|ColorChooser|PrintUnix|PageSetupUnix)Dialog") && GTK.gtk_widget_get_visible(window)) {
						OS.g_signal_emit_by_name(window, Converter.javaStringToCString("response"), (long) GTK.GTK_RESPONSE_CANCEL);
						cancelled[0]++;
					}
				}
				OS.g_list_free(list);
				display.timerExec(100, this);
			}
		});
		return cancelled;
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
}
