/*
 * Runnable that sets the progress bar maximum to the captured value plus two extra steps. For
 * example, a maximum of 10 gives a bar maximum of 12.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressNestedMembersClosure11
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final int maximum;

    ExcelExportProgressNestedMembersClosure11(ExcelExportProgressNestedMembers progressMonitor, int maximum) {
        this.progressMonitor = progressMonitor;
        this.maximum = maximum;
    }

    @Override
    public void run() {
        this.progressMonitor.progressBar.setMaximum(this.maximum + 2);
    }
}
