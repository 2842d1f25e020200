package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressAuditFileCreatedRunnable implements Runnable
{
    private PdfExportProgressAudit audit;

	PdfExportProgressAuditFileCreatedRunnable(PdfExportProgressAudit audit) {
        this.audit = audit;
    }
    
    /**
     * A pending error text (searchBase) is shown in red in place of the file name and row count.
     */
    public void run()
    {
        if (audit.searchBase == null)
        {
            audit.statusLabel.setText("File Created " + audit.connectionDO.getExportFileName() + " ... No of records exported : " + audit.exportedRowCount);
        }
        else
        {
            audit.statusLabel.setText(audit.searchBase);
            audit.statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
        }
        audit.parentProgressBar.setSelection(audit.parentProgressBar.getMaximum());
        // Moves the row bar to limitCount, not the exported row count.
        audit.rowProgressBar.setSelection(audit.limitCount);
    }
}
