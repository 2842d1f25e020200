/*
 * Runnable that marks a row as finished on the owner's total progress bar and detail label,
 * skipping the update once the bar is disposed or the worker is cancelled; exceptions are printed
 * and swallowed.
 */
package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class ExcelExportProgressAuditClosure5 implements Runnable {

    private ExcelExportProgressAudit owner;
    private final int rowNumber;    
    ExcelExportProgressAuditClosure5(ExcelExportProgressAudit owner,final int paramVectorSize) {
        this.owner = owner;
        this.rowNumber = paramVectorSize;
    }

    @Override
    public void run() {
      try{
      if(this.owner.totalProgressBar.isDisposed() || this.owner.dialog.workerCancelled)
        return;
      this.owner.totalProgressBar.setSelection(this.rowNumber);
      this.owner.detailLabel.setText("Processed "+this.rowNumber+" of "+AuditExportDialogPdf.totalCount);
      // Only the last row, where rowNumber equals AuditExportDialogPdf.totalCount (for example 50
      // of 50), adds the status composite; earlier rows return here.
      if(this.rowNumber != AuditExportDialogPdf.totalCount)
        return;
      this.owner.dialog.addStatusComposite(true);  
      }catch(Exception ex){
        ex.printStackTrace();
      }
    }
  }
