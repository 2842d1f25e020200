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
	private boolean fileChoosers;

	private NativeDialogs(int button) {
		this.button = button;
	}

	/** Starts answering every message box with the button until stop(). */
	public static NativeDialogs answer(int button) {
		NativeDialogs d = new NativeDialogs(button);
		Display.getCurrent().timerExec(100, d);
		return d;
	}

	/** Starts cancelling every message box and every file chooser until stop(), as a user backing out of each. */
	public static NativeDialogs cancelAll() {
		NativeDialogs d = answer(SWT.CANCEL);
		d.fileChoosers = true;
		return d;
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
				long list = GTK.gtk_window_list_toplevels();
				boolean done = false;
				for (long l = list; l != 0 && !done; l = OS.g_list_next(l)) {
					long window = OS.g_list_data(l);
					String type = Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(window), false);
					if ("GtkFileChooserDialog".equals(type) && GTK.gtk_widget_get_visible(window)) {
						if (save) {
							GTK.gtk_file_chooser_set_current_name(window, Converter.javaStringToCString(path));
						} else {
							GTK3.gtk_file_chooser_set_uri(window, Converter.javaStringToCString(new java.io.File(path).toURI().toString()));
							long chosen = GTK3.gtk_file_chooser_get_filename(window);
							if (chosen == 0) {
								break; // the chooser selects the file once its folder is read
							}
							OS.g_free(chosen);
						}
						OS.g_signal_emit_by_name(window, Converter.javaStringToCString("response"), (long) GTK.GTK_RESPONSE_ACCEPT);
						done = true;
					}
				}
				OS.g_list_free(list);
				if (!done && System.currentTimeMillis() < end) Display.getCurrent().timerExec(100, this);
			}
		});
	}

	public void stop() {
		stopped = true;
	}

	public void run() {
		if (stopped) return;
		long list = GTK.gtk_window_list_toplevels();
		for (long l = list; l != 0; l = OS.g_list_next(l)) {
			long window = OS.g_list_data(l);
			String type = Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(window), false);
			if (("GtkMessageDialog".equals(type) || fileChoosers && "GtkFileChooserDialog".equals(type)) && GTK.gtk_widget_get_visible(window)) {
				OS.g_signal_emit_by_name(window, Converter.javaStringToCString("response"), (long) button);
				answered++;
				break; // the answer may free the windows after it in the list; the next tick answers the next
			}
		}
		OS.g_list_free(list);
		Display.getCurrent().timerExec(100, this);
	}
}
