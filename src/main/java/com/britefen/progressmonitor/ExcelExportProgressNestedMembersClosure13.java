/*
 * Runnable that advances the progress bar and numbers each reported entry from the monitor's
 * shared readEntryCount. It does not check the cancelled flag, and any exception is printed and
 * swallowed.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressNestedMembersClosure13
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final int selection;
    private final String dn;

    ExcelExportProgressNestedMembersClosure13(ExcelExportProgressNestedMembers progressMonitor, int selection, String dn) {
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
            // The counter is raised only when a DN is given, so null-DN updates move the bar
            // without consuming an entry number.
            if (this.dn == null) {
                return;
            }
            this.progressMonitor.readEntryCount++;
            this.progressMonitor.progressLabel.setText("Reading Entry #: " + this.progressMonitor.readEntryCount + " DN:" + this.dn);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
