/*
 * Runnable queued at the start of the export task. It widens the progress bar maximum by the
 * number of RootDSE entries when the export covers the root, then moves the bar to its first step.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

class ExcelExportProgressNestedMembersStartProgress
implements Runnable {
    private ExcelExportProgressNestedMembersClosure exportTask;

    ExcelExportProgressNestedMembersStartProgress(ExcelExportProgressNestedMembersClosure exportTask) {
        this.exportTask = exportTask;
    }

    @Override
    public void run() {
        // RootDSE entries are added to the progress maximum when the export starts at the root
        if (!(this.exportTask.progressMonitor.connectionDO.getBaseDn() == null || this.exportTask.progressMonitor.connectionDO.getBaseDn().equals("RootDSE") || this.exportTask.progressMonitor.connectionDO.getBaseDn().equals(""))) {
            // When the connection has a real base DN, the RootDSE entries count only if
            // rootDseSearch is on and the search itself targets the root (null, "RootDSE" or
            // empty).
            if (this.exportTask.progressMonitor.rootDseSearch && (this.exportTask.progressMonitor.searchRequest.getSearchBase() == null || this.exportTask.progressMonitor.searchRequest.getSearchBase().equals("RootDSE") || this.exportTask.progressMonitor.searchRequest.getSearchBase().equals(""))) {
                ExcelExportProgressNestedMembers members = this.exportTask.progressMonitor;
                members.maximum = members.maximum + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
                this.exportTask.progressMonitor.progressBar.setMaximum(this.exportTask.progressMonitor.maximum);
            }
        } else {
            // With a root-like base DN, the RootDSE entries are always added; for example, a
            // maximum of 50 with 3 RootDSE entries becomes 53.
            ExcelExportProgressNestedMembers members = this.exportTask.progressMonitor;
            members.maximum = members.maximum + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
            this.exportTask.progressMonitor.progressBar.setMaximum(this.exportTask.progressMonitor.maximum);
        }
        try {
            // The starting selection of 2 is skipped if the bar was disposed before this runnable
            // got its turn; any other exception is only printed.
            if (this.exportTask.progressMonitor.progressBar.isDisposed()) {
                return;
            }
            this.exportTask.progressMonitor.progressBar.setSelection(2);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
