package com.britefen;

import java.io.OutputStream;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Console stream of the EXPORT command: writes go into the splash's text pane.
 */
class LdapAdminAndReportingSplashWindowJavaConsoleOutputStream extends OutputStream {
	private final Text text;

	LdapAdminAndReportingSplashWindowJavaConsoleOutputStream(LdapAdminAndReportingSplashWindowJava outer, Text text) {
		super();
		this.text = text;
	}

	@Override
	public void write(int b) {
		text.append(String.valueOf((char) b));
	}

	@Override
	public void write(final byte[] b, final int off, final int len) {
		// The append runs on the UI thread; the writer waits for it.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				if (!text.isDisposed()) text.append(new String(b, off, len));
			}
		});
	}
}
