/*
 * Runs on the UI thread at the start of an export to size the progress bar and start it. When the
 * connection has no base DN, or a multi-controller export searches from no base, the maximum grows
 * by one step per root DSE entry. The bar is then set to 2 to show that work has begun.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

class CsvExportProgressMultiDNSetupTask implements Runnable {
	private CsvExportProgressMultiDNClosure parent;

	CsvExportProgressMultiDNSetupTask(CsvExportProgressMultiDNClosure o) {
		parent = o;
	}

	public void run() {
		if (this.parent.owner.progressBar.isDisposed())
			return;
		if ((this.parent.owner.connectionDO.getBaseDn() == null)
				|| (this.parent.owner.connectionDO.getBaseDn().equals("RootDSE"))
				|| (this.parent.owner.connectionDO.getBaseDn().equals(""))) {
			// The maximum is added to, not replaced, so the owner's starting value is kept; for
			// example, a starting value of 10 with 3 root entries gives 13.
			this.parent.owner.maximum += AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
			this.parent.owner.progressBar.setMaximum(this.parent.owner.maximum);
		} else if ((this.parent.owner.multiDC)
				&& ((this.parent.owner.searchParams.getSearchBase() == null)
						|| (this.parent.owner.searchParams.getSearchBase().equals("RootDSE"))
						|| (this.parent.owner.searchParams.getSearchBase().equals("")))) {
			this.parent.owner.maximum += AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
			this.parent.owner.progressBar.setMaximum(this.parent.owner.maximum);
		}
		try {
			if (this.parent.owner.progressBar.isDisposed())
				return;
			// Any failure while setting the position is only printed, so setup never stops the
			// export thread.
			this.parent.owner.progressBar.setSelection(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
