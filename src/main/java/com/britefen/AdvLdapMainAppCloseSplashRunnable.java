package com.britefen;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Closes the splash window of the main window on Linux and macOS. It runs on its own thread, so
 * the closing is handed to the UI thread; a splash already closed by createContents is left alone.
 */
class AdvLdapMainAppCloseSplashRunnable implements Runnable {
	private final AdvLdapMainApp mainApp;

	AdvLdapMainAppCloseSplashRunnable(AdvLdapMainApp mainApp) {
		this.mainApp = mainApp;
	}

	public void run() {
		final Shell splash = mainApp.splashShell;
		if (splash == null) {
			return;
		}
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (!splash.isDisposed()) {
					splash.close();
					splash.dispose();
				}
			}
		});
	}
}
