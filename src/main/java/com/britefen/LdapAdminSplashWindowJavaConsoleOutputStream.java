package com.britefen;

import java.io.OutputStream;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

class LdapAdminSplashWindowJavaConsoleOutputStream extends OutputStream {
	private final Text text;

	LdapAdminSplashWindowJavaConsoleOutputStream(LdapAdminSplashWindowJava outer, Text text) {
		super();
		this.text = text;
	}

	@Override
	public void write(int b) {
		// Each single byte is cast straight to a char, one at a time.
		text.append(String.valueOf((char) b));
	}

	@Override
	public void write(final byte[] b, final int off, final int len) {
		// syncExec marshals the append onto the UI thread and blocks the writer until it is done.
		Display.getDefault().syncExec(
				new LdapAdminSplashWindowJavaConsoleAppendRunnable(this, text, b, off, len));
	}
}
