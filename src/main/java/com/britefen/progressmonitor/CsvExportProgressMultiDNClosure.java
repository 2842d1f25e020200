/*
 * Runs the whole export on a worker thread. It prepares the owner, queues the progress-bar setup
 * on the UI thread, reads entries from the current connection, optionally narrows them to a day
 * window, and writes each remaining entry through the owner. It then either finishes the export,
 * or abandons the pending LDAP request and closes as cancelled. In both cases it clears the
 * paged-search state and restores the browser's connection constraint. All state sits on the
 * shared owner, which the UI-thread tasks also read and write.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.reports.ReportsDO;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPException;

class CsvExportProgressMultiDNClosure implements Runnable {
	CsvExportProgressMultiDN owner;

	CsvExportProgressMultiDNClosure(CsvExportProgressMultiDN dn) {
		this.owner = dn;
	}

	public void run() {
		this.owner.beforeOperations();
		// asyncExec only queues the setup, so this thread goes on searching without waiting for
		// the bar's maximum to be adjusted.
		this.owner.shell.getDisplay().asyncExec(new CsvExportProgressMultiDNSetupTask(this));
		try {
			this.owner.connection = AdvLdapMainApp.getCurrentConnection();
			// A null, empty or "RootDSE" search base means there is no single parent entry, so the
			// multi-controller listing is used instead of the plain report listing.
			if ((this.owner.searchParams.getSearchBase() == null)
					|| (this.owner.searchParams.getSearchBase().equals("RootDSE"))
					|| (this.owner.searchParams.getSearchBase().equals("")))
				this.owner.reports = this.owner.createListForMultiDCNullParent(this.owner.searchParams.getSearchBase(),
						this.owner.searchParams.getSearchScope(), this.owner.searchParams.getFilter(),
						this.owner.searchParams.getSearchAttribs(), false);
			else {
				this.owner.reports = this.owner.createListForReports(this.owner.searchParams.getSearchBase(),
						this.owner.searchParams.getSearchScope(), this.owner.searchParams.getFilter(),
						this.owner.searchParams.getSearchAttribs(), false);
			}

			if ((this.owner.last7Days) || (this.owner.last30Days) || (this.owner.last60Days)
					|| (this.owner.last90Days) || (this.owner.last120Days) || (this.owner.last150Days)
					|| (this.owner.last180Days) || (this.owner.notLoggedIn)) {
				// Only the first flag that is set applies. For example, with both last7Days and
				// last90Days set, only the 7-day window filters the reports.
				if (this.owner.last7Days) {
					this.owner.reports = CommonUtil.filterDays(this.owner.reports, -7);
				} else if (this.owner.last30Days) {
					this.owner.reports = CommonUtil.filterDays(this.owner.reports, -30);
				} else if (this.owner.last60Days) {
					this.owner.reports = CommonUtil.filterDays(this.owner.reports, -60);
				} else if (this.owner.last90Days) {
					this.owner.reports = CommonUtil.filterDays(this.owner.reports, -90);
				} else if (this.owner.last120Days) {
					this.owner.reports = CommonUtil.filterDays(this.owner.reports, -120);
				} else if (this.owner.last150Days) {
					this.owner.reports = CommonUtil.filterDays(this.owner.reports, -150);
				} else if (this.owner.last180Days) {
					this.owner.reports = CommonUtil.filterDays(this.owner.reports, -180);
				} else if (this.owner.notLoggedIn) {
					this.owner.reports = CommonUtil.filterDaysNotLoggedIn(this.owner.reports);
				}
			}
			if (!this.owner.cancelled) {
				for (int i = 0; i < this.owner.reports.length; i++) {
					this.owner.processForAllAtributes((ReportsDO) this.owner.reports[i]);
				}
			}
		} catch (LDAPException e) {
			// Result code 4 is the LDAP size-limit-exceeded code. Its message is kept only while
			// fewer records than the configured entry limit were counted, and no dialog is shown
			// for it.
			if (e.getResultCode() == 4) {
				if (this.owner.recordCount < Integer.parseInt(this.owner.connectionDO.getEntryCountLimit())) {
					this.owner.errorMessage = e.getLocalizedMessage();
				}
			} else {
				this.owner.errorMessage = e.getLocalizedMessage();

				this.owner.displayErrorNoClose(e, "Error Occured");
			}
		} catch (Exception e) {
			this.owner.errorMessage = e.getLocalizedMessage();
			this.owner.displayErrorNoClose(e, "Error Occured");
		}
		if (!this.owner.cancelled) {
			this.owner.doAfter();
		} else {
			try {
				this.owner.connection.abandon(this.owner.messageId);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			this.owner.closeForCancelled();
		}
		// This cleanup runs after both the finished path and the cancelled path.
		this.owner.messageId = null;
		if (this.owner.searchResults != null) {
			this.owner.searchResults.setCookie(null);
		}
		this.owner.searchResults = null;
		this.owner.advLdapBrowser.setConnectionConstraint();
	}
}
