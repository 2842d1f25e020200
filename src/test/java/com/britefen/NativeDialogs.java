package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Display;

/**
 * Answers the native message boxes (SWT MessageBox is a GtkMessageDialog, not an SWT shell) that the
 * code under test opens: while one is open, a timer finds it among GTK's toplevels and sends it the
 * response of the given SWT button (SWT.OK, SWT.YES ...), which MessageBox.open returns.
 */
public final class NativeDialogs implements Runnable {
	private final int button;
	public int answered;
	private boolean stopped;
	private String types = "GtkMessageDialog";

	private NativeDialogs(int button) {
		this.button = button;
	}

	/** Starts answering every message box with the button until stop(). */
	public static NativeDialogs answer(int button) {
		NativeDialogs d = new NativeDialogs(button);
		Display.getCurrent().timerExec(100, d);
		return d;
	}

	/**
	 * Starts cancelling every message box and every other native dialog (file, font, colour, print
	 * and page-setup choosers) until stop(), as a user backing out of each.
	 */
	public static NativeDialogs cancelAll() {
		NativeDialogs d = answer(SWT.CANCEL);
		d.types = "Gtk(Message|FileChooser|FontChooser|ColorChooser|PrintUnix|PageSetupUnix)Dialog";
		return d;
	}

	/**
	 * The first visible GTK toplevel whose type name matches the pattern, or 0. Found afresh on each
	 * call: the list holds no references, and answering a dialog may free the windows after it.
	 */
	public static long showing(String typePattern) {
		long list = GTK.gtk_window_list_toplevels();
		long found = 0;
		for (long l = list; l != 0 && found == 0; l = OS.g_list_next(l)) {
			long window = OS.g_list_data(l);
			if (type(window).matches(typePattern) && GTK.gtk_widget_get_visible(window)) {
				found = window;
			}
		}
		OS.g_list_free(list);
		return found;
	}

	/** The GTK type name of the window (GtkMessageDialog ...). */
	public static String type(long window) {
		return Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(window), false);
	}

	/** Sends the dialog the response, as its button does. */
	public static void respond(long dialog, int response) {
		OS.g_signal_emit_by_name(dialog, Converter.javaStringToCString("response"), (long) response);
	}

	/**
	 * Answers the next native Save file dialog (GTK's file chooser, which SWT's FileDialog runs)
	 * with this file name, as a user typing it and pressing Save.
	 */
	public static void saveAs(String path) {
		choose(path, true);
	}

	/** Answers the next native Open file dialog with this existing file, as a user picking it and pressing Open. */
	public static void open(String path) {
		choose(path, false);
	}

	private static void choose(String path, boolean save) {
		long end = System.currentTimeMillis() + 20000;
		Display.getCurrent().timerExec(100, new Runnable() {
			public void run() {
				long window = showing("GtkFileChooserDialog");
				boolean done = false;
				if (window != 0) {
					if (save) {
						GTK.gtk_file_chooser_set_current_name(window, Converter.javaStringToCString(path));
						done = true;
					} else {
						GTK3.gtk_file_chooser_set_uri(window, Converter.javaStringToCString(new java.io.File(path).toURI().toString()));
						long chosen = GTK3.gtk_file_chooser_get_filename(window);
						// the chooser selects the file once its folder is read
						done = chosen != 0;
						if (done) {
							OS.g_free(chosen);
						}
					}
					if (done) {
						respond(window, GTK.GTK_RESPONSE_ACCEPT);
					}
				}
				if (!done && System.currentTimeMillis() < end) Display.getCurrent().timerExec(100, this);
			}
		});
	}

	public void stop() {
		stopped = true;
	}

	public void run() {
		if (stopped) return;
		// one dialog a tick: the next tick answers the next
		long window = showing(types);
		if (window != 0) {
			respond(window, type(window).equals("GtkMessageDialog") ? button : GTK.GTK_RESPONSE_CANCEL);
			answered++;
		}
		Display.getCurrent().timerExec(100, this);
	}
}
