/*
 * Tears down a cancelled export: it clears any search control's paging cookie, restores the
 * browser's connection constraints, drops the control, closes resources, refreshes the connection
 * and closes the dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class PdfExportProgressOldClosure13 implements Runnable {
	private PdfExportProgressOld exportDialog;

	PdfExportProgressOldClosure13(PdfExportProgressOld dialog) {
		this.exportDialog = dialog;
	}

	public void run() {
		if(this.exportDialog.searchControl  != null) {
			this.exportDialog.searchControl.setCookie(null);
		}

		this.exportDialog.advLdapBrowser.setConnectionConstraint();
		this.exportDialog.searchControl = null;
		this.exportDialog.closeAll();

		try {
			// A refresh failure is only printed, so the dialog still closes.
			AdvLdapConnection.RefreshConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.exportDialog.close();
	}
}
