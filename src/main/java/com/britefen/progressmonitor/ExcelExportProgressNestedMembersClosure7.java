/*
 * Runnable that marks the finalizing phase. It sets the status text and moves the bar four steps
 * short of the monitor's maximum; for example, a maximum of 20 gives a selection of 16.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressNestedMembersClosure7
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;

    ExcelExportProgressNestedMembersClosure7(ExcelExportProgressNestedMembers progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void run() {
        this.progressMonitor.statusLabel.setText("Finalizing Export, Please wait....");
        this.progressMonitor.progressBar.setSelection(this.progressMonitor.maximum - 4);
    }
}
