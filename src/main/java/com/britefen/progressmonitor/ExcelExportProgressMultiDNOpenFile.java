/*
 * Opens the export file with the system's associated program, then finishes and closes the dialog;
 * a failure is printed and shown as an error.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class ExcelExportProgressMultiDNOpenFile implements Runnable
{
    private ExcelExportProgressMultiDNClosure3 outer;
    
    ExcelExportProgressMultiDNOpenFile(final ExcelExportProgressMultiDNClosure3 o) {
        this.outer = o;
    }
    
    @Override
    public void run() {
        try {
            // Program.launch reports an unhandled file by returning false rather than throwing, so
            // the dialog still closes in that case.
            Program.launch(this.outer.owner.connectionDO.getExportFileName());
            this.outer.owner.processClose();
            this.outer.owner.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            this.outer.owner.displayError(e, "Folder Open Error");
        }
    }
}
