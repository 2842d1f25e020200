/*
 * Initial progress-bar setup queued by the export runnable. When the export starts from the root,
 * the bar's maximum grows by one step per RootDSE naming context. The bar then moves to position 2
 * unless it has been disposed.
 */
package com.britefen.progressmonitor;

class PdfExportProgressOldProgressInit implements Runnable {
	private PdfExportProgressOldClosure outerRunnable;
	
	PdfExportProgressOldProgressInit(PdfExportProgressOldClosure outer) {
		this.outerRunnable = outer;
	}

	public void run() {
		// When exporting from the root, every RootDSE naming context adds one step
		if(!this.outerRunnable.exportDialog.searchFromSearchBase  && (this.outerRunnable.exportDialog.connectionDO.getBaseDn() == null || this.outerRunnable.exportDialog.connectionDO.getBaseDn().equals("RootDSE") || this.outerRunnable.exportDialog.connectionDO.getBaseDn().equals(""))) {
			// With totalSteps 10 and three naming contexts the maximum becomes 13; for a concrete
			// base DN the maximum is left unchanged.
			this.outerRunnable.exportDialog.progressBar.setMaximum(this.outerRunnable.exportDialog.totalSteps + this.outerRunnable.exportDialog.advLdapBrowser.rootDSEList.length);
		} else if(this.outerRunnable.exportDialog.searchFromSearchBase && (this.outerRunnable.exportDialog.searchDetails.getSearchBase() == null || this.outerRunnable.exportDialog.searchDetails.getSearchBase().equals("RootDSE") || this.outerRunnable.exportDialog.searchDetails.getSearchBase().equals(""))) {
			// Same widening when the search base is used and is null, "RootDSE" or empty, matching
			// the export runnable's conditions for searching every naming context.
			this.outerRunnable.exportDialog.progressBar.setMaximum(this.outerRunnable.exportDialog.totalSteps + this.outerRunnable.exportDialog.advLdapBrowser.rootDSEList.length);
		}

			try {
				if(this.outerRunnable.exportDialog.progressBar.isDisposed()) {
					return;
				}

				// The disposal check sits after the maximum is set, so it guards only this
				// selection step.
				this.outerRunnable.exportDialog.progressBar.setSelection((2));
			} catch (Exception e) {
				e.printStackTrace();
			}

	}
}
