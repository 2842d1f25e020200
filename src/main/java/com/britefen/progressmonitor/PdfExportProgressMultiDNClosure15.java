package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

/**
 * Clears search state, closes open resources, refreshes the connection and closes the dialog, in
 * that order.
 */
class PdfExportProgressMultiDNClosure15 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 15.
	 * 
	 * @param monitor
	 *            the monitor
	 */
	PdfExportProgressMultiDNClosure15(PdfExportProgressMultiDN monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		monitor.searchResults = null;
		if (monitor.pagingControl != null) {
			monitor.pagingControl.setCookie(null);
		}
		monitor.pagingControl = null;

		monitor.advLdapBrowser.setConnectionConstraint();
		monitor.closeAll();
		try {
			// A refresh failure is only logged, so the dialog still closes.
			AdvLdapConnection.RefreshConnection();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		monitor.close();
	}
}
