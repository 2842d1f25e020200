/*
 * Opens the folder holding the export file through the system launcher, then finishes and closes
 * the dialog.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class ExcelExportProgressMultiDNOpenFolder implements Runnable
{
    private ExcelExportProgressMultiDNClosure2 outer;
    
    ExcelExportProgressMultiDNOpenFolder(final ExcelExportProgressMultiDNClosure2 o) {
        this.outer = o;
    }
    
    @Override
    public void run() {
        try {
            // A bare file name has no parent and gives null, which Program.launch rejects with an
            // exception; that exception lands in the catch and is shown as "Folder Open Error".
            Program.launch(new File(this.outer.owner.connectionDO.getExportFileName()).getParent());
            this.outer.owner.processClose();
            this.outer.owner.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            this.outer.owner.displayError(e, "Folder Open Error");
        }
    }
}
