/*
 * Runnable that shows a "Disconnecting From:" message with the given value. Unlike the other
 * progress runnables, it leaves the bar selection unchanged, and it does nothing when the bar is
 * disposed or the value is null.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressNestedMembersClosure16
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final String dn;

    ExcelExportProgressNestedMembersClosure16(ExcelExportProgressNestedMembers progressMonitor, String dn) {
        this.progressMonitor = progressMonitor;
        this.dn = dn;
    }

    @Override
    public void run() {
        try {
            if (this.progressMonitor.progressBar.isDisposed()) {
                return;
            }
            if (this.dn == null) {
                return;
            }
            this.progressMonitor.progressLabel.setText("Disconnecting From: " + this.dn + "....");
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
