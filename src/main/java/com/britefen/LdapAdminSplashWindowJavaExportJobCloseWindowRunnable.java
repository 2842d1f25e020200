package com.britefen;

import org.eclipse.swt.widgets.Text;

class LdapAdminSplashWindowJavaExportJobCloseWindowRunnable implements Runnable {
	private final Text text;

	LdapAdminSplashWindowJavaExportJobCloseWindowRunnable(LdapAdminSplashWindowJavaExportJobRunnable outer,
			final Text text) {
		this.text = text;
	}

	/**
	 * Each resource is checked before disposal, so running this after the ESC key has closed the
	 * window is harmless.
	 */
	public void run() {
		if (LdapAdminSplashWindowJava.image != null
				&& !LdapAdminSplashWindowJava.image.isDisposed()) {
			LdapAdminSplashWindowJava.image.dispose();
		}
		if (text != null && !text.isDisposed()) {
			text.dispose();
		}
		if (LdapAdminSplashWindowJava.splashWindow != null
				&& !LdapAdminSplashWindowJava.splashWindow.isDisposed()) {
			LdapAdminSplashWindowJava.splashWindow.dispose();
		}
	}
}
