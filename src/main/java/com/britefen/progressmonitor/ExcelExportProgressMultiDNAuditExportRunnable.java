/*
 * Runs one audit export pass for a single source while holding the export dialog's shared lock.
 * Once it has the lock, it calls beforeOperations and prepares the progress bars on the display
 * thread with syncExec. It then reads rows from the current connection, can narrow them by a day
 * range and processes each row into the audit. It finishes with doAfter, or abandons the search on
 * cancel, and then clears the search and paging state. The audit object holds all state, and the
 * static counters in AuditExportDialogPdf are shared across passes.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.reports.ReportsDO;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPException;

import java.util.concurrent.TimeUnit;

class ExcelExportProgressMultiDNAuditExportRunnable implements Runnable {
    ExcelExportProgressMultiDNAudit audit;

    ExcelExportProgressMultiDNAuditExportRunnable(ExcelExportProgressMultiDNAudit excelExportProgressMultiDNAudit) {
        this.audit = excelExportProgressMultiDNAudit;
    }

    @Override
    public void run() {
        boolean lockAttempted = false;
        // Each try waits up to 10 seconds. A timeout or an exception leads to another try, and
        // cancellation is checked before each one.
        while (!lockAttempted && !this.audit.exportDialog.workerCancelled) {
            try {
                if (this.audit.exportDialog.lock.tryLock(10, TimeUnit.SECONDS)) {
                    lockAttempted = true;
                }
            } catch (Exception e) {
                lockAttempted = false;
            }
        }
        // On cancel this path may never have acquired the lock, so it is released only if it was.
        if (this.audit.exportDialog.workerCancelled) {
            this.audit.closeForCancelled();
            this.audit.searchResults = null;
            if (lockAttempted) {
                this.audit.exportDialog.lock.unlock();
            }
            return;
        }
        try {
        this.audit.beforeOperations();
        this.audit.shell.getDisplay().syncExec(new ExcelExportProgressMultiDNAuditProgressSetup(this));
        try {
            this.audit.connection = AdvLdapMainApp.getCurrentConnection();
            // A null, "RootDSE" or empty search base takes the multi-DC path, and any other base
            // takes the reports path.
            if (this.audit.pageObject.getSearchBase() == null || this.audit.pageObject.getSearchBase().equals("RootDSE") || this.audit.pageObject.getSearchBase().equals("")) {
                this.audit.cachedRows = this.audit.createListForMultiDCNullParent(this.audit.pageObject.getSearchBase(), this.audit.pageObject.getSearchScope(), this.audit.pageObject.getFilter(), this.audit.pageObject.getSearchAttribs(), false);
            } else {
                this.audit.cachedRows = this.audit.createListForReports(this.audit.pageObject.getSearchBase(), this.audit.pageObject.getSearchScope(), this.audit.pageObject.getFilter(), this.audit.pageObject.getSearchAttribs(), false);
            }
            // Only the first set flag in the order P to W applies. P keeps 7 days, Q 30, R 60, S
            // 90, T 120, U 150 and V 180, while W keeps entries that have not logged in. If both Q
            // and R are set, the 30-day filter is used.
            if (this.audit.exportFlagP || this.audit.exportFlagQ || this.audit.exportFlagR || this.audit.exportFlagS || this.audit.exportFlagT || this.audit.exportFlagU || this.audit.exportFlagV || this.audit.exportFlagW) {
                if (this.audit.exportFlagP) {
                    this.audit.cachedRows = CommonUtil.filterDays(this.audit.cachedRows, -7);
                } else if (this.audit.exportFlagQ) {
                    this.audit.cachedRows = CommonUtil.filterDays(this.audit.cachedRows, -30);
                } else if (this.audit.exportFlagR) {
                    this.audit.cachedRows = CommonUtil.filterDays(this.audit.cachedRows, -60);
                } else if (this.audit.exportFlagS) {
                    this.audit.cachedRows = CommonUtil.filterDays(this.audit.cachedRows, -90);
                } else if (this.audit.exportFlagT) {
                    this.audit.cachedRows = CommonUtil.filterDays(this.audit.cachedRows, -120);
                } else if (this.audit.exportFlagU) {
                    this.audit.cachedRows = CommonUtil.filterDays(this.audit.cachedRows, -150);
                } else if (this.audit.exportFlagV) {
                    this.audit.cachedRows = CommonUtil.filterDays(this.audit.cachedRows, -180);
                } else if (this.audit.exportFlagW) {
                    this.audit.cachedRows = CommonUtil.filterDaysNotLoggedIn(this.audit.cachedRows);
                }
            }
            // Rows are skipped if cancel came during the fetch. processedCount rises before each
            // row is handled, so a failing row is still counted.
            if (!this.audit.exportDialog.workerCancelled) {
                for (int i = 0; i < this.audit.cachedRows.length; i++) {
                    this.audit.processedCount++;
                    this.audit.processForAllAtributes((ReportsDO) this.audit.cachedRows[i]);
                }
            }
        } catch (LDAPException e2) {
            // A size-limit result is not shown as an error. Its message is kept in pendingValue
            // only when fewer rows were processed than the connection's entry limit. For example,
            // with a limit of 500, 320 processed rows keep the message and 500 rows keep nothing.
            if (e2.getResultCode() != LDAPException.SIZE_LIMIT_EXCEEDED) {
                this.audit.pendingValue = e2.getLocalizedMessage();
                this.audit.displayErrorNoClose(e2, "Error Occured");
            } else if (this.audit.processedCount < Integer.parseInt(this.audit.connectionDO.getEntryCountLimit())) {
                this.audit.pendingValue = e2.getLocalizedMessage();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            this.audit.pendingValue = e4.getLocalizedMessage();
            this.audit.displayErrorNoClose(e4, "Error Occured");
        }
        // A cancel that arrives during processing abandons the open search. Failures there are
        // only printed, so closeForCancelled still runs.
        if (!this.audit.exportDialog.workerCancelled) {
            this.audit.doAfter();
        } else {
            try {
                this.audit.connection.abandon(this.audit.searchResults);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            this.audit.closeForCancelled();
        }
        this.audit.searchResults = null;
        // The paging cookie is cleared before the control is dropped, so the next pass starts a
        // fresh paged search.
        if (this.audit.pagedControl != null) {
            this.audit.pagedControl.setCookie(null);
        }
        this.audit.pagedControl = null;
        // The count is read while the lock is held: once it is released, the next pass raises it.
        this.audit.updateProcessedProgressBar(AuditExportDialogPdf.currentCount);
        }
        finally {
            // The lock is released on every path, also when an exception ends the pass.
            this.audit.exportDialog.lock.unlock();
        }
        // This runs only when the pass ends normally or is cancelled before it starts. An
        // exception thrown inside the try skips it, although the lock is still released.
        this.audit.advLdapBrowser.setConnectionConstraint();
    }
}
