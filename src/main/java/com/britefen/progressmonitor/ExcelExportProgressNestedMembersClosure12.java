/*
 * Runnable that reports progress for one entry, using the entry number it was given instead of a
 * running counter. Any exception is printed and swallowed.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressNestedMembersClosure12
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final int selection;
    private final String dn;
    private final int entryNumber;

    ExcelExportProgressNestedMembersClosure12(ExcelExportProgressNestedMembers progressMonitor, int selection, String dn, int entryNumber) {
        this.progressMonitor = progressMonitor;
        this.selection = selection;
        this.dn = dn;
        this.entryNumber = entryNumber;
    }

    @Override
    public void run() {
        try {
            // A disposed bar or a cancelled export leaves the UI untouched.
            if (this.progressMonitor.progressBar.isDisposed()) {
                return;
            }
            if (this.progressMonitor.cancelled) {
                return;
            }
            this.progressMonitor.progressBar.setSelection(this.selection);
            // A null DN still updates the bar but keeps the old label. Otherwise the label reads,
            // for example, "Reading Entry #: 7 DN:cn=x".
            if (this.dn == null) {
                return;
            }
            this.progressMonitor.progressLabel.setText("Reading Entry #: " + this.entryNumber + " DN:" + this.dn);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
