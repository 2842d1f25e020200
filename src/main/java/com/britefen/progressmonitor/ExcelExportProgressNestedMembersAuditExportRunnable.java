/*
 * Runs one nested-group-members audit export pass on a worker thread. It waits for the dialog's
 * shared lock and stops early if the dialog was cancelled. Otherwise it updates the progress
 * widgets on the UI thread, gets result objects from ChildListForNestedGroupMembers and passes
 * each one to processForAllAtributes. It then either finishes with doAfter or abandons the search
 * and closes for cancel, and clears the search and paging state. The finally block releases the
 * lock, so passes that share the lock run one at a time, while the static counters on
 * AuditExportDialogPdf carry the pass count from one pass to the next.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.reports.ReportsDO;
import com.novell.ldap.LDAPException;

import java.util.concurrent.TimeUnit;

class ExcelExportProgressNestedMembersAuditExportRunnable implements Runnable {
    ExcelExportProgressNestedMembersAudit audit;

    ExcelExportProgressNestedMembersAuditExportRunnable(final ExcelExportProgressNestedMembersAudit audit) {
        this.audit = audit;
    }

    @Override
    public void run() {
        boolean lockSuccess = false;
        // Retries tryLock in 10-second waits until it holds the lock or the cancel flag is set; an
        // exception, such as an interrupt while waiting, counts as a failed attempt and the loop
        // tries again.
        while (!lockSuccess && !this.audit.auditExportDialog.workerCancelled) {
            try {
                if (this.audit.auditExportDialog.lock.tryLock(10L, TimeUnit.SECONDS)) {
                    lockSuccess = true;
                }
            }
            catch (Exception ex) {
                lockSuccess = false;
            }
        }
        // The loop can also end on cancel without the lock being taken, so this branch releases
        // it only if it was taken.
        if (this.audit.auditExportDialog.workerCancelled) {
            this.audit.closeForCancelled();
            this.audit.searchResults = null;
            if (lockSuccess) {
                this.audit.auditExportDialog.lock.unlock();
            }
            return;
        }
        // This try has no catch of its own: its finally releases the lock taken above on every
        // exit, including an error rethrown from a catch below.
        try {
        this.audit.beforeOperations();
        // syncExec blocks this worker until the UI thread has run the block, so currentCount is
        // raised and the bars are reset before the search starts.
        this.audit.shell.getDisplay().syncExec(new Runnable() {
            @Override
            public void run() {
                // The dialog may already be closed, and touching a disposed widget would throw, so
                // the block returns at once.
                if (audit.parentProgressBar.isDisposed()) {
                    return;
                }
                audit.statusLabel.setText("Processing: " + audit.progressTitle);
                ++AuditExportDialogPdf.currentCount;
                audit.updateProcessingProgressBar(AuditExportDialogPdf.currentCount);
                audit.parentProgressBar.setSelection(0);
                audit.progressBar.setMaximum(AuditExportDialogPdf.totalCount);
                // A null, "RootDSE" or empty base means a root search, so the maximum is widened
                // by the root DSE entries: entryLimit 500 with 3 root entries gives 503. ready
                // picks whether the connection's base DN or the page's search base is tested.
                if (!audit.ready && (audit.connectionDO.getBaseDn() == null || audit.connectionDO.getBaseDn().equals("RootDSE") || audit.connectionDO.getBaseDn().equals(""))) {
                    audit.parentProgressBar.setMaximum(audit.entryLimit + audit.advLdapBrowser.rootDSEList.length);
                }
                else if (audit.ready && (audit.pageObject.getSearchBase() == null || audit.pageObject.getSearchBase().equals("RootDSE") || audit.pageObject.getSearchBase().equals(""))) {
                    audit.parentProgressBar.setMaximum(audit.entryLimit + audit.advLdapBrowser.rootDSEList.length);
                }
                try {
                    if (audit.parentProgressBar.isDisposed()) {
                        return;
                    }
                    audit.parentProgressBar.setSelection(2);
                }
                catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });
        try {
            this.audit.connection = AdvLdapMainApp.getCurrentConnection();
            // The two trailing booleans vary: the sixth argument is true only for a root base and
            // the seventh only in flagP mode; if both flags are set, flagO wins.
            if (this.audit.pageObject.getSearchBase() == null || this.audit.pageObject.getSearchBase().equals("RootDSE") || this.audit.pageObject.getSearchBase().equals("")) {
                if (this.audit.flagO) {
                    this.audit.resultObjects = this.audit.ChildListForNestedGroupMembers(this.audit.pageObject.getSearchBase(), this.audit.pageObject.getSearchScope(), this.audit.pageObject.getFilter(), this.audit.pageObject.getSearchAttribs(), false, true, false);
                }
                else if (this.audit.flagP) {
                    this.audit.resultObjects = this.audit.ChildListForNestedGroupMembers(this.audit.pageObject.getSearchBase(), this.audit.pageObject.getSearchScope(), this.audit.pageObject.getFilter(), this.audit.pageObject.getSearchAttribs(), false, true, true);
                }
            }
            else {
                if (this.audit.flagO) {
                    this.audit.resultObjects = this.audit.ChildListForNestedGroupMembers(this.audit.pageObject.getSearchBase(), this.audit.pageObject.getSearchScope(), this.audit.pageObject.getFilter(), this.audit.pageObject.getSearchAttribs(), false, false, false);
                }
                else if (this.audit.flagP) {
                    this.audit.resultObjects = this.audit.ChildListForNestedGroupMembers(this.audit.pageObject.getSearchBase(), this.audit.pageObject.getSearchScope(), this.audit.pageObject.getFilter(), this.audit.pageObject.getSearchAttribs(), false, false, true);
                }
            }
            if (!this.audit.auditExportDialog.workerCancelled) {
                // If neither mode flag is set, resultObjects keeps whatever it held before this
                // pass.
                for (int i = 0; i < this.audit.resultObjects.length; ++i) {
                    // Counted before processing, so failed entries count too; the size-limit
                    // handler below compares this count with the connection's entry limit.
                    ++this.audit.processedCount;
                    try {
                        this.audit.processForAllAtributes((ReportsDO)this.audit.resultObjects[i], false);
                    }
                    catch (Exception error2) {
                        // A failed entry is retried once with the second argument true; if the
                        // retry also fails, the first error is rethrown, which ends the loop.
                        try {
                            error2.printStackTrace();
                            System.out.println("Error DN: " + ((ReportsDO)this.audit.resultObjects[i]).getDn());
                            this.audit.processForAllAtributes((ReportsDO)this.audit.resultObjects[i], true);
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                            throw error2;
                        }
                    }
                }
            }
        }
        catch (LDAPException error3) {
            // A size-limit result shows no error; any other LDAP result code is reported through
            // displayErrorNoClose, which leaves the dialog open.
            if (error3.getResultCode() != LDAPException.SIZE_LIMIT_EXCEEDED) {
                error3.getLocalizedMessage();
                this.audit.displayErrorNoClose(error3, "Error Occured");
            }
            else if (this.audit.processedCount < Integer.parseInt(this.audit.connectionDO.getEntryCountLimit())) {
                error3.getLocalizedMessage();
            }
        }
        catch (Exception error4) {
            error4.printStackTrace();
            error4.getLocalizedMessage();
            this.audit.displayErrorNoClose(error4, "Error Occured");
        }
        // On cancel the running search is abandoned first; a failure to abandon is only printed,
        // so closeForCancelled still runs.
        if (!this.audit.auditExportDialog.workerCancelled) {
            this.audit.doAfter();
        }
        else {
            try {
                this.audit.connection.abandon(this.audit.searchResults);
            }
            catch (Exception ex3) {
                ex3.printStackTrace();
            }
            this.audit.closeForCancelled();
        }
        // Clearing the results and the paged-results cookie keeps this pass's paging state out of
        // the next pass.
        this.audit.searchResults = null;
        if (this.audit.pagedResultsControl != null) {
            this.audit.pagedResultsControl.setCookie(null);
        }
        this.audit.pagedResultsControl = null;
        // The count is read while the lock is held: once it is released, the next pass raises it.
        this.audit.updateProcessedProgressBar(AuditExportDialogPdf.currentCount);
        }
        finally {
            this.audit.auditExportDialog.lock.unlock();
        }
        // Runs only after a normal exit from the try: it is skipped if an exception escapes, and
        // also on the early cancel return above.
        this.audit.advLdapBrowser.setConnectionConstraint();
    }
}
