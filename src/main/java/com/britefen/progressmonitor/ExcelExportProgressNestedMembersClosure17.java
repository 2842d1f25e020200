/*
 * Runnable that moves the progress bar and names the entry whose nested groups or nested members
 * are being searched. Any exception is printed and swallowed.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressNestedMembersClosure17
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final int selection;
    private final String dn;

    ExcelExportProgressNestedMembersClosure17(ExcelExportProgressNestedMembers progressMonitor, int selection, String dn) {
        this.progressMonitor = progressMonitor;
        this.selection = selection;
        this.dn = dn;
    }

    @Override
    public void run() {
        try {
            if (this.progressMonitor.progressBar.isDisposed()) {
                return;
            }
            this.progressMonitor.progressBar.setSelection(this.selection);
            if (this.dn == null) {
                return;
            }
            // The wording depends only on nestedGroups: true gives "Nested Groups", anything else
            // gives "Nested Members".
            if (this.progressMonitor.nestedGroups) {
                this.progressMonitor.progressLabel.setText("Searching for Nested Groups of : " + this.dn);
            } else {
                this.progressMonitor.progressLabel.setText("Searching for Nested Members of : " + this.dn);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
