/*
 * Display-thread update that moves the progress bar to a row and shows the entry number and DN
 * being read, using the number the caller supplies.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressMultiDNClosure10 implements Runnable
{
    private ExcelExportProgressMultiDN owner;
    private final int row;
    private final String dn;
    private final int entryNumber;
    
    ExcelExportProgressMultiDNClosure10(final ExcelExportProgressMultiDN owner, final int row, final String dn, final int entryNumber) {
        this.owner = owner;
        this.row = row;
        this.dn = dn;
        this.entryNumber = entryNumber;
    }
    
    @Override
    public void run() {
        try {
            // Returns quietly once the bar is disposed or the export is cancelled, so updates
            // queued late do nothing.
            if (this.owner.progressBar.isDisposed()) {
                return;
            }
            if (this.owner.cancelled) {
                return;
            }
            this.owner.progressBar.setSelection(this.row);
            // A null dn only moves the bar and leaves the label unchanged.
            if (this.dn == null) {
                return;
            }
            this.owner.detailLabel.setText("Reading Entry #: " + this.entryNumber + " DN:" + this.dn);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
