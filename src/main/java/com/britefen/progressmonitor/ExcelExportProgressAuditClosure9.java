/*
 * Runnable that shows the finalizing message and moves the parent progress bar to four below
 * maxEntries, so 100 gives 96.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressAuditClosure9 implements Runnable {
    private ExcelExportProgressAudit owner;

   ExcelExportProgressAuditClosure9(ExcelExportProgressAudit owner) {
   this.owner = owner;
   }

    @Override
    public void run() {  
        owner.statusLabel.setText("Finalizing Export, Please wait....");
        owner.parentProgressBar.setSelection(owner.maxEntries-4);
    }
  }
