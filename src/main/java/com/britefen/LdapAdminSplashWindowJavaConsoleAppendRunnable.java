package com.britefen;

import org.eclipse.swt.widgets.Text;

/**
 * Runs on the UI thread to append one chunk of captured output to the text area.
 */
class LdapAdminSplashWindowJavaConsoleAppendRunnable implements Runnable {
	private final Text text;
	private final byte[] bytes;
	private final int offset;
	private final int length;

	LdapAdminSplashWindowJavaConsoleAppendRunnable(LdapAdminSplashWindowJavaConsoleOutputStream outer,
			final Text text, final byte[] bytes, final int offset,
			final int length) {
		this.text = text;
		this.bytes = bytes;
		this.offset = offset;
		this.length = length;
	}

	public void run() {
		// The bytes are decoded with the platform default charset.
		if (text.isDisposed()) {
			return;
		}
		text.append(new String(bytes, offset, length));
	}
}
