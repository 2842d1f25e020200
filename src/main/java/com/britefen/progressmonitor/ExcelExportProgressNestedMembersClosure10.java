/*
 * Runnable that moves the progress bar to the selection value captured when it was built. It
 * writes the widget directly, so it has to run on the display thread.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressNestedMembersClosure10
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final int selection;

    ExcelExportProgressNestedMembersClosure10(ExcelExportProgressNestedMembers progressMonitor, int selection) {
        this.progressMonitor = progressMonitor;
        this.selection = selection;
    }

    @Override
    public void run() {
        this.progressMonitor.progressBar.setSelection(this.selection);
    }
}
