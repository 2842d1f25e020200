/*
 * Shows on the detail label the DN being disconnected from, without moving the progress bar.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressMultiDNClosure14 implements Runnable
{
    private ExcelExportProgressMultiDN owner;
    private final String dn;
    
    ExcelExportProgressMultiDNClosure14(final ExcelExportProgressMultiDN owner, final String dn) {
        this.owner = owner;
        this.dn = dn;
    }
    
    @Override
    public void run() {
        try {
            // A disposed bar and a null dn both skip the update; widget exceptions are printed,
            // not rethrown.
            if (this.owner.progressBar.isDisposed() || this.dn == null) {
                return;
            }
            this.owner.detailLabel.setText("Disconnecting From: " + this.dn + "....");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
