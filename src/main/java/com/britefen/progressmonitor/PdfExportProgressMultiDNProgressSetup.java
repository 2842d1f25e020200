package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

/**
 * Runs on the UI thread, posted by the export closure, to size the progress bar before entries are
 * read.
 */
class PdfExportProgressMultiDNProgressSetup implements Runnable {

	/** The outer task. */
	private PdfExportProgressMultiDNClosure outerTask;

	/**
	 * Instantiates a new pdf export progress multi dn progress setup.
	 * 
	 * @param outerTask
	 *            the outer task
	 */
	PdfExportProgressMultiDNProgressSetup(PdfExportProgressMultiDNClosure outerTask) {
		this.outerTask = outerTask;
	}

	@Override
	public void run() {
		// A null, empty or "RootDSE" base means the root entries are exported too, so the bar's
		// maximum grows by one step per root entry.
		if (outerTask.monitor.connectionDO.getBaseDn() == null
				|| outerTask.monitor.connectionDO.getBaseDn().equals("RootDSE") || outerTask.monitor.connectionDO.getBaseDn().equals("")) {
			outerTask.monitor.totalCount += AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
			if (!outerTask.monitor.progressBar.isDisposed())
				outerTask.monitor.progressBar.setMaximum(outerTask.monitor.totalCount);
		} else if (outerTask.monitor.includeRootDse && (outerTask.monitor.searchOptions.getSearchBase() == null || outerTask.monitor.searchOptions.getSearchBase().equals("RootDSE")
				|| outerTask.monitor.searchOptions.getSearchBase().equals(""))) {
			outerTask.monitor.totalCount += AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
			if (!outerTask.monitor.progressBar.isDisposed())
				outerTask.monitor.progressBar.setMaximum(outerTask.monitor.totalCount);
		}
		// totalCount is raised before the disposed check, so it is updated even when the
		// bar is already gone.
		try {
			/*******************************************************
			 * Skip if the progress bar has been disposed
			 *******************************************************/
			if (outerTask.monitor.progressBar.isDisposed())
				return;
			outerTask.monitor.progressBar.setSelection(2);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
