/*
 * Runnable that moves the progress bar and shows which host is being connected to. Any exception
 * is printed and swallowed.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressNestedMembersClosure15
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final int selection;
    private final String host;

    ExcelExportProgressNestedMembersClosure15(ExcelExportProgressNestedMembers progressMonitor, int selection, String host) {
        this.progressMonitor = progressMonitor;
        this.selection = selection;
        this.host = host;
    }

    @Override
    public void run() {
        try {
            if (this.progressMonitor.progressBar.isDisposed()) {
                return;
            }
            this.progressMonitor.progressBar.setSelection(this.selection);
            // The selection is applied even when host is null; only the "Connecting to:" label is
            // skipped.
            if (this.host == null) {
                return;
            }
            this.progressMonitor.progressLabel.setText("Connecting to: " + this.host + "....");
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
