/*
 * Display-thread update that sets the progress bar to a given row and reports the DN being
 * connected to.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressMultiDNClosure13 implements Runnable
{
    private ExcelExportProgressMultiDN owner;
    private final int row;
    private final String dn;
    
    ExcelExportProgressMultiDNClosure13(final ExcelExportProgressMultiDN owner, final int row, final String dn) {
        this.owner = owner;
        this.row = row;
        this.dn = dn;
    }
    
    @Override
    public void run() {
        try {
            // A disposed bar means the dialog is gone, so no widget is touched.
            if (this.owner.progressBar.isDisposed()) {
                return;
            }
            this.owner.progressBar.setSelection(this.row);
            // With a null dn the bar still moves, but the label keeps its previous text.
            if (this.dn == null) {
                return;
            }
            this.owner.detailLabel.setText("Connecting to: " + this.dn + "....");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
