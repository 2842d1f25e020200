/*
 * Builds and writes the export for one search: it fetches the matching entries, narrows them with
 * at most one day-based filter, then makes two passes over them. The first pass collects
 * attributes, then the header row is written, and the second pass writes one row per entry. A
 * failure is stored in the monitor's errorMessage rather than thrown. Afterwards the export is
 * either finished with doAfter or, if cancelled, the search is abandoned and the monitor closed.
 * In both cases the paging and search state on the shared monitor is then cleared.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.reports.ReportsDO;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPException;

class PdfExportProgressMultiDNClosure implements Runnable {

	/** The monitor. */
	PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure.
	 * 
	 * @param monitor
	 *            the monitor
	 */
	PdfExportProgressMultiDNClosure(PdfExportProgressMultiDN monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		monitor.beforeOperations();
		// The setup task is queued to the display thread and runs later, so the search below does
		// not wait for the progress bar to be configured.
		monitor.shell.getDisplay().asyncExec(new PdfExportProgressMultiDNProgressSetup(this));
		
		/*******************************************************
		 * Create the list of entries to export
		 *******************************************************/
		try {
			monitor.connection = AdvLdapMainApp.getCurrentConnection();
			// A null, "RootDSE" or empty base selects the path that searches the root DSE list.
			// Null is tested first so that equals is never called on null.
			if ((monitor.searchOptions.getSearchBase() == null)
					|| monitor.searchOptions.getSearchBase().equals("RootDSE")
					|| monitor.searchOptions.getSearchBase().equals("")) {
				monitor.entries = monitor.createListForMultiDCNullParent(monitor.searchOptions.getSearchBase(), monitor.searchOptions.getSearchScope(), monitor.searchOptions.getFilter(), monitor.searchOptions.getSearchAttribs(), false);
			} else {
				monitor.entries = monitor.createListForReports(monitor.searchOptions.getSearchBase(), monitor.searchOptions.getSearchScope(), monitor.searchOptions.getFilter(), monitor.searchOptions.getSearchAttribs(), false);
			}
			// Only the first flag set in this chain applies. For example, if both the 7-day and
			// 30-day flags are set, only the -7 filter runs.
			if (monitor.filterLast7Days || monitor.filterLast30Days || monitor.filterLast60Days || monitor.filterLast90Days || monitor.filterLast120Days || monitor.filterLast150Days || monitor.filterLast180Days || monitor.filterNotLoggedIn) {
				if (monitor.filterLast7Days) {
					monitor.entries = CommonUtil.filterDays(monitor.entries, -7);
				} else if (monitor.filterLast30Days) {
					monitor.entries = CommonUtil.filterDays(monitor.entries, -30);
				} else if (monitor.filterLast60Days) {
					monitor.entries = CommonUtil.filterDays(monitor.entries, -60);
				} else if (monitor.filterLast90Days) {
					monitor.entries = CommonUtil.filterDays(monitor.entries, -90);
				} else if (monitor.filterLast120Days) {
					monitor.entries = CommonUtil.filterDays(monitor.entries, -120);
				} else if (monitor.filterLast150Days) {
					monitor.entries = CommonUtil.filterDays(monitor.entries, -150);
				} else if (monitor.filterLast180Days) {
					monitor.entries = CommonUtil.filterDays(monitor.entries, -180);
				} else if (monitor.filterNotLoggedIn) {
					monitor.entries = CommonUtil.filterDaysNotLoggedIn(monitor.entries);
				}
			}
			/*******************************************************
			 * Loop through entries: collect attributes, then write rows
			 *******************************************************/
			if (!monitor.cancelled) {
				// All attributes are gathered before the header is written, so the header covers
				// every column that any row may need. Cancellation is checked once before both
				// loops, not between entries.
				for (int i = 0; i < monitor.entries.length; i++) {
					monitor.generateAttributeList((ReportsDO) monitor.entries[i]);
				}
				monitor.createHeaderRow();
				for (int i = 0; i < monitor.entries.length; i++) {
					monitor.processForAllAtributes((ReportsDO) monitor.entries[i]);
				}
			}
		} catch (LDAPException err) {
			// A size-limit error is reported only when fewer records were written than the
			// configured limit. For example, with a limit of "1000" and a recordCount of 1000, no
			// message is stored and the export ends as normal.
			if (err.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
				if (monitor.recordCount < Integer.parseInt(monitor.connectionDO.getEntryCountLimit())) {
					monitor.errorMessage = err.getLocalizedMessage();
				}
			} else {
				monitor.errorMessage = err.getLocalizedMessage();
				monitor.displayErrorNoClose(err, "Error Occured");
			}
		} catch (Exception ex) {
			monitor.errorMessage = ex.getLocalizedMessage();
			monitor.displayErrorNoClose(ex, "Error Occured");
		}
		/*******************************************************
		 * Check if user has cancelled the operation
		 *******************************************************/
		if (!monitor.cancelled) {
			monitor.doAfter();
		} else {
			// A failed abandon is only printed, so closeForCancelled still runs.
			try {
				monitor.connection.abandon(monitor.searchResults);
			} catch (Exception e) {
				e.printStackTrace();
			}
			monitor.closeForCancelled();
		}
		/*******************************************************
		 * Release the search state
		 *******************************************************/
		monitor.searchResults = null;
		// This runs after both the finished and the cancelled outcomes. Clearing the cookie stops
		// a later search from resuming this paged result.
		if (monitor.pagingControl != null)
			monitor.pagingControl.setCookie(null);
		monitor.pagingControl = null;
		monitor.advLdapBrowser.setConnectionConstraint();
	}
}
