package com.britefen.mainwindow;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.internal.gtk.OS;

import com.britefen.AdvLdapMainApp;
import com.britefen.NativeDialogs;

/** What the main-window tests need beyond ProgramRun and NativeDialogs: main-menu menus, message-box texts. */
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
				long window = NativeDialogs.showing("GtkMessageDialog");
				if (window != 0) {
					boxes.add(property(window, "text") + ": " + property(window, "secondary-text"));
					NativeDialogs.respond(window, button);
				}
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
}
