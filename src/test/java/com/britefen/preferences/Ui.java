package com.britefen.preferences;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Widget;

import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.widgets.Display;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.wizarddos.ConnectionDO;

/**
 * What this part's tests need beyond ProgramRun and NativeDialogs: main-menu paths, fields named
 * by their label, a selection sent to a non-button widget, the native font chooser, and a
 * watchdog that ends a hung test's JVM.
 */
public final class Ui {
	/** Closes the start wizard, then connects as the connection dialog does; returns the browser. */
	public static AdvLdapBrowser connect(ConnectionDO connection) throws Exception {
		ProgramRun.closeStartupWizard();
		return ProgramRun.connect(connection);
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

	/** Chooses the main-menu item at the given path of labels (the same label may stand in several menus). */
	public static void menu(String... path) {
		Menu menu = AdvLdapMainApp.shell.getMenuBar();
		for (int i = 0; i < path.length - 1; i++) {
			menu = ProgramRun.menuItem(menu, path[i]).getMenu();
		}
		ProgramRun.choose(menu, path[path.length - 1]);
	}

	/** The first control of the given type after the label labelText (the field it names). */
	public static <T extends Control> T field(Composite parent, String labelText, Class<T> type) {
		for (Label label : ProgramRun.all(parent, Label.class)) {
			if (label.getText().replace("&", "").trim().equals(labelText)) {
				Control[] siblings = label.getParent().getChildren();
				for (int i = java.util.Arrays.asList(siblings).indexOf(label) + 1; i < siblings.length; i++) {
					if (type.isInstance(siblings[i])) {
						return type.cast(siblings[i]);
					}
				}
			}
		}
		throw new AssertionError("no field after " + labelText);
	}

	/** Sends a selection to the widget (a link, a table menu item), as a click does. */
	public static void click(Widget widget) {
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/** Answers the next native font chooser (SWT's FontDialog) with the font, as a user picking it and pressing Select. */
	public static void chooseFont(String font) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 20000;
		display.timerExec(100, new Runnable() {
			public void run() {
				long window = NativeDialogs.showing("GtkFontChooserDialog");
				boolean done = window != 0;
				if (done) {
					GTK.gtk_font_chooser_set_font(window, Converter.javaStringToCString(font));
					NativeDialogs.respond(window, GTK.GTK_RESPONSE_OK);
				}
				if (!done && System.currentTimeMillis() < end) {
					display.timerExec(100, this);
				}
			}
		});
	}

	/**
	 * Answers the next native print dialog (SWT's PrintDialog, which GTK runs apart from SWT's
	 * shells): with null it is cancelled; else GTK's Print to File printer is chosen with the file
	 * URI and the dialog is confirmed. Returns a flag that is set once the dialog has been answered.
	 */
	public static boolean[] printDialog(String outputUri) {
		boolean[] answered = { false }, chosen = { false };
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 20000;
		display.timerExec(100, new Runnable() {
			public void run() {
				long window = NativeDialogs.showing("GtkPrintUnixDialog");
				if (window != 0) {
					if (outputUri == null) {
						NativeDialogs.respond(window, GTK.GTK_RESPONSE_CANCEL);
						answered[0] = true;
					} else if (GTK.gtk_print_unix_dialog_get_selected_printer(window) != 0) {
						NativeDialogs.respond(window, GTK.GTK_RESPONSE_OK);
						answered[0] = true;
					} else if (!chosen[0]) {
						// picks the printer (the dialog selects it once the printers are listed) and its file
						long settings = GTK.gtk_print_unix_dialog_get_settings(window);
						GTK.gtk_print_settings_set_printer(settings, Converter.javaStringToCString("Print to File"));
						GTK.gtk_print_settings_set(settings, GTK.GTK_PRINT_SETTINGS_OUTPUT_URI, Converter.javaStringToCString(outputUri));
						GTK.gtk_print_unix_dialog_set_settings(window, settings);
						OS.g_object_unref(settings);
						chosen[0] = true;
					}
				}
				if (!answered[0] && System.currentTimeMillis() < end) {
					display.timerExec(100, this);
				}
			}
		});
		return answered;
	}
}
