/*
 * Display-thread progress update where the shown entry number comes from the owner's
 * readEntryCount, which this runnable increments itself.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressMultiDNClosure11 implements Runnable
{
    private ExcelExportProgressMultiDN owner;
    private final int row;
    private final String dn;
    
    ExcelExportProgressMultiDNClosure11(final ExcelExportProgressMultiDN owner, final int row, final String dn) {
        this.owner = owner;
        this.row = row;
        this.dn = dn;
    }
    
    @Override
    public void run() {
        try {
            // There is no cancel check here, so updates keep applying after a cancel until the bar
            // is disposed.
            if (this.owner.progressBar.isDisposed()) {
                return;
            }
            this.owner.progressBar.setSelection(this.row);
            if (this.dn == null) {
                return;
            }
            final ExcelExportProgressMultiDN owner = this.owner;
            // The counter rises only for a non-null dn, so each queued call that shows a DN adds
            // exactly one.
            ++owner.readEntryCount;
            this.owner.detailLabel.setText("Reading Entry #: " + this.owner.readEntryCount + " DN:" + this.dn);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
