/*
 * Performs one export run, with its UI updates posted to the shell's display through asyncExec. It
 * reads the entries described by the owner's search settings, optionally narrows them with a
 * login-age filter, and hands each entry to the owner for processing while counting exports. It
 * ends with either doAfter or, when cancelled, abandoning the search and closing. Whatever the
 * outcome, it then clears the paging state it shares with the owner and restores the browser's
 * connection constraint.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.reports.ReportsDO;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPException;

class ExcelExportProgressMultiDNClosure implements Runnable
{
    /**
     * All shared state lives on the owner; this runnable only reads and writes the owner's fields.
     */
    ExcelExportProgressMultiDN owner;
    
    ExcelExportProgressMultiDNClosure(final ExcelExportProgressMultiDN owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Called before the progress setup is queued, so the owner's preparation comes before any
        // queued progress-bar update.
        this.owner.beforeOperations();
        this.owner.shell.getDisplay().asyncExec(new ExcelExportProgressMultiDNProgressSetup(this));
        try {
            // The connection is kept on the owner so the cancel path below can abandon searchQueue
            // on it.
            this.owner.connection = AdvLdapMainApp.getCurrentConnection();
            // A null, empty or "RootDSE" base selects the multi-context listing; any other base
            // uses the ordinary report listing, and both calls pass false as the last argument.
            if (this.owner.searchDO.getSearchBase() == null || this.owner.searchDO.getSearchBase().equals("RootDSE") || this.owner.searchDO.getSearchBase().equals("")) {
                this.owner.reportEntries = this.owner.createListForMultiDCNullParent(this.owner.searchDO.getSearchBase(), this.owner.searchDO.getSearchScope(), this.owner.searchDO.getFilter(), this.owner.searchDO.getSearchAttribs(), false);
            }
            else {
                this.owner.reportEntries = this.owner.createListForReports(this.owner.searchDO.getSearchBase(), this.owner.searchDO.getSearchScope(), this.owner.searchDO.getFilter(), this.owner.searchDO.getSearchAttribs(), false);
            }
            // Only the first set flag applies, checked from the shortest window to the longest and
            // then the not-logged-in filter; e.g. with filter30Days and filter90Days both set,
            // only filterDays with -30 runs.
            if (this.owner.filter7Days || this.owner.filter30Days || this.owner.filter60Days || this.owner.filter90Days || this.owner.filter120Days || this.owner.filter150Days || this.owner.filter180Days || this.owner.filterNotLoggedIn) {
                if (this.owner.filter7Days) {
                    this.owner.reportEntries = CommonUtil.filterDays(this.owner.reportEntries, -7);
                }
                else if (this.owner.filter30Days) {
                    this.owner.reportEntries = CommonUtil.filterDays(this.owner.reportEntries, -30);
                }
                else if (this.owner.filter60Days) {
                    this.owner.reportEntries = CommonUtil.filterDays(this.owner.reportEntries, -60);
                }
                else if (this.owner.filter90Days) {
                    this.owner.reportEntries = CommonUtil.filterDays(this.owner.reportEntries, -90);
                }
                else if (this.owner.filter120Days) {
                    this.owner.reportEntries = CommonUtil.filterDays(this.owner.reportEntries, -120);
                }
                else if (this.owner.filter150Days) {
                    this.owner.reportEntries = CommonUtil.filterDays(this.owner.reportEntries, -150);
                }
                else if (this.owner.filter180Days) {
                    this.owner.reportEntries = CommonUtil.filterDays(this.owner.reportEntries, -180);
                }
                else if (this.owner.filterNotLoggedIn) {
                    this.owner.reportEntries = CommonUtil.filterDaysNotLoggedIn(this.owner.reportEntries);
                }
            }
            // A cancel raised during the search skips processing; exportedCount rises before each
            // entry is processed, so an entry whose processing throws is still counted.
            if (!this.owner.cancelled) {
                for (int i = 0; i < this.owner.reportEntries.length; ++i) {
                    final ExcelExportProgressMultiDN progress = this.owner;
                    ++progress.exportedCount;
                    this.owner.processForAllAtributes((ReportsDO)this.owner.reportEntries[i]);
                }
            }
        }
        catch (LDAPException e) {
            // Result code 4 is "size limit exceeded"
            if (e.getResultCode() == 4) {
                // A size-limit error is reported only when fewer entries were exported than the
                // configured limit; e.g. limit "1000" with 1000 exported leaves resultMessage
                // unchanged.
                if (this.owner.exportedCount < Integer.parseInt(this.owner.connectionDO.getEntryCountLimit())) {
                    this.owner.resultMessage = e.getLocalizedMessage();
                }
            }
            else {
                this.owner.resultMessage = e.getLocalizedMessage();
                this.owner.displayErrorNoClose(e, "Error Occured");
            }
        }
        catch (Exception e2) {
            // Other failures are shown without closing the dialog, and the run still falls through
            // to the completion or cancel branch below.
            this.owner.resultMessage = e2.getLocalizedMessage();
            this.owner.displayErrorNoClose(e2, "Error Occured");
        }
        if (!this.owner.cancelled) {
            this.owner.doAfter();
        }
        else {
            try {
                // A failed abandon is only printed, so closeForCancelled still runs.
                this.owner.connection.abandon(this.owner.searchQueue);
            }
            catch (Exception e3) {
                e3.printStackTrace();
            }
            this.owner.closeForCancelled();
        }
        // Paging state is reset on every path, errors included, so a later search never reuses a
        // stale cookie.
        this.owner.searchQueue = null;
        if (this.owner.pageControl != null) {
            this.owner.pageControl.setCookie(null);
        }
        this.owner.pageControl = null;
        this.owner.advLdapBrowser.setConnectionConstraint();
    }
}
