/*
 * Switches the status label to the finalizing message and sets the progress bar four steps short
 * of progressMaximum.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressMultiDNClosure7 implements Runnable
{
    private ExcelExportProgressMultiDN owner;
    
    ExcelExportProgressMultiDNClosure7(final ExcelExportProgressMultiDN owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        this.owner.statusLabel.setText("Finalizing Export, Please wait....");
        // e.g. with progressMaximum 10 the bar shows 6, leaving the remaining steps for
        // completion.
        this.owner.progressBar.setSelection(this.owner.progressMaximum - 4);
    }
}
