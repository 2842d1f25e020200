/*
 * Background export task for the nested-members progress dialog. It fetches the child entry list
 * for the search request, writes each entry through processForAllAtributes, then either finishes
 * the dialog or tears it down after a cancel. Its state lives in the shared progress monitor: the
 * flags cancelled, nestedMembers and nestedGroups steer the run, and exportedCount and
 * errorMessage are read later by the UI runnables. UI work is handed to the display thread with
 * asyncExec, starting with ExcelExportProgressNestedMembersStartProgress. Search results and
 * paging state are cleared at the end of run.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.reports.ReportsDO;
import com.novell.ldap.LDAPException;

class ExcelExportProgressNestedMembersClosure
implements Runnable {
    ExcelExportProgressNestedMembers progressMonitor;

    ExcelExportProgressNestedMembersClosure(ExcelExportProgressNestedMembers progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void run() {
        this.progressMonitor.beforeOperations();
        // The progress bar is primed asynchronously, so this thread does not wait for the UI
        // before it starts the search.
        this.progressMonitor.shell.getDisplay().asyncExec(new ExcelExportProgressNestedMembersStartProgress(this));
        try {
            this.progressMonitor.connection = AdvLdapMainApp.getCurrentConnection();
            // A search base of null, "RootDSE" or an empty string counts as the root, which sets
            // the sixth argument to true. nestedMembers wins when both flags are set. With neither
            // flag set, childList keeps whatever value it already had.
            if (this.progressMonitor.searchRequest.getSearchBase() == null || this.progressMonitor.searchRequest.getSearchBase().equals("RootDSE") || this.progressMonitor.searchRequest.getSearchBase().equals("")) {
                if (this.progressMonitor.nestedMembers) {
                    this.progressMonitor.childList = this.progressMonitor.ChildListForNestedGroupMembers(this.progressMonitor.searchRequest.getSearchBase(), this.progressMonitor.searchRequest.getSearchScope(), this.progressMonitor.searchRequest.getFilter(), this.progressMonitor.searchRequest.getSearchAttribs(), false, true, false);
                } else if (this.progressMonitor.nestedGroups) {
                    // The seventh argument is true only on the nestedGroups paths.
                    this.progressMonitor.childList = this.progressMonitor.ChildListForNestedGroupMembers(this.progressMonitor.searchRequest.getSearchBase(), this.progressMonitor.searchRequest.getSearchScope(), this.progressMonitor.searchRequest.getFilter(), this.progressMonitor.searchRequest.getSearchAttribs(), false, true, true);
                }
            } else if (this.progressMonitor.nestedMembers) {
                this.progressMonitor.childList = this.progressMonitor.ChildListForNestedGroupMembers(this.progressMonitor.searchRequest.getSearchBase(), this.progressMonitor.searchRequest.getSearchScope(), this.progressMonitor.searchRequest.getFilter(), this.progressMonitor.searchRequest.getSearchAttribs(), false, false, false);
            } else if (this.progressMonitor.nestedGroups) {
                this.progressMonitor.childList = this.progressMonitor.ChildListForNestedGroupMembers(this.progressMonitor.searchRequest.getSearchBase(), this.progressMonitor.searchRequest.getSearchScope(), this.progressMonitor.searchRequest.getFilter(), this.progressMonitor.searchRequest.getSearchAttribs(), false, false, true);
            }
            // A cancel during the child-list search skips every write. The code below then takes
            // the cancelled branch.
            if (!this.progressMonitor.cancelled) {
                int i = 0;
                while (i < this.progressMonitor.childList.length) {
                    // exportedCount is raised before the write, so an entry whose write fails
                    // still counts. For example, a failure on the third entry leaves the count at
                    // 3.
                    this.progressMonitor.exportedCount++;
                    try {
                        this.progressMonitor.processForAllAtributes((ReportsDO)this.progressMonitor.childList[i], false);
                    }
                    catch (Exception exception) {
                        try {
                            exception.printStackTrace();
                            System.out.println("Error DN: " + ((ReportsDO)this.progressMonitor.childList[i]).getDn());
                            // The entry is retried once with the second argument true. If the
                            // retry also fails, the original exception leaves the loop and the
                            // remaining entries are not written.
                            this.progressMonitor.processForAllAtributes((ReportsDO)this.progressMonitor.childList[i], true);
                        }
                        catch (Exception retryException) {
                            retryException.printStackTrace();
                            throw exception;
                        }
                    }
                    ++i;
                }
            }
        }
        catch (LDAPException ldapException) {
            // For result code 4, the message is recorded only while fewer entries than the
            // connection's entry count limit were exported. With a limit of "500", 120 exported
            // sets errorMessage and 500 leaves it null. No error dialog is shown for this code.
            if (ldapException.getResultCode() == 4) {
                if (this.progressMonitor.exportedCount < Integer.parseInt(this.progressMonitor.connectionDO.getEntryCountLimit())) {
                    this.progressMonitor.errorMessage = ldapException.getLocalizedMessage();
                }
            } else {
                this.progressMonitor.errorMessage = ldapException.getLocalizedMessage();
                this.progressMonitor.displayErrorNoClose(ldapException, "Error Occured");
            }
        }
        catch (Exception exception) {
            this.progressMonitor.errorMessage = exception.getLocalizedMessage();
            this.progressMonitor.displayErrorNoClose(exception, "Error Occured");
        }
        // A cancelled run abandons the outstanding search before it closes. Abandon failures are
        // only printed, so closeForCancelled still runs.
        if (!this.progressMonitor.cancelled) {
            this.progressMonitor.doAfter();
        } else {
            try {
                this.progressMonitor.connection.abandon(this.progressMonitor.searchResults);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            this.progressMonitor.closeForCancelled();
        }
        // The paging cookie is cleared before the control is dropped, so the next search starts
        // without leftover paging state.
        this.progressMonitor.searchResults = null;
        if (this.progressMonitor.pagedControl != null) {
            this.progressMonitor.pagedControl.setCookie(null);
        }
        this.progressMonitor.pagedControl = null;
        this.progressMonitor.advLdapBrowser.setConnectionConstraint();
    }
}
