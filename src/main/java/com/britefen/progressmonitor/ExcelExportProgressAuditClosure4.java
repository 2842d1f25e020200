/*
 * Runnable that updates the owner's total progress bar and detail label just before a row is
 * exported; it stops early once the bar is disposed or the worker is cancelled, and prints and
 * swallows any exception.
 */
package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class ExcelExportProgressAuditClosure4 implements Runnable {
    private ExcelExportProgressAudit owner;
    private final int rowNumber;
    
    ExcelExportProgressAuditClosure4(ExcelExportProgressAudit owner,final int paramVectorIndex) {
        this.owner = owner;
        this.rowNumber = paramVectorIndex;
    }

    @Override
    public void run() {
      try{
      if(this.owner.totalProgressBar.isDisposed() || this.owner.dialog.workerCancelled)
        return;
      // The bar counts only finished rows, so row 3 sets selection 2 while the label reads
      // "Processing 3 of N".
      this.owner.totalProgressBar.setSelection(rowNumber-1);
      this.owner.detailLabel.setText("Processing "+rowNumber+" of "+AuditExportDialogPdf.totalCount);  
      }catch(Exception ex){
        ex.printStackTrace();
      }
    }
  }
