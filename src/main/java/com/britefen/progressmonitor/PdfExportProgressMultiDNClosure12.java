package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Shows in the main window that results were cut off by the size limit; the monitor argument is
 * not kept.
 */
class PdfExportProgressMultiDNClosure12 implements Runnable {

	/**
	 * Instantiates a new pdf export progress multi dn closure 12.
	 * 
	 * @param monitor
	 *            the monitor
	 * @param itemCount
	 *            the item count
	 */
	PdfExportProgressMultiDNClosure12(PdfExportProgressMultiDN monitor, int itemCount) {
		this.itemCount = itemCount;
	}

	private final int itemCount;

	@Override
	public void run() {
		try {
			String msg = "Displaying first " + itemCount + " Items - Size Limit Exceeded";
			AdvLdapMainApp.leftLabel.setText(msg);
			// Display.getCurrent() is non-null only on the UI thread, so this must run through the
			// display's exec methods.
			AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
