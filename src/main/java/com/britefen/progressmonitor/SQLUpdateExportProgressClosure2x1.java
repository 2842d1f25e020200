/*
 * Opens the folder that holds the export file with the desktop's default program, then closes the
 * progress dialog.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class SQLUpdateExportProgressClosure2x1 implements Runnable {
    private SQLUpdateExportProgressClosure2 listener;
    
    SQLUpdateExportProgressClosure2x1(final SQLUpdateExportProgressClosure2 listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try {
            final File file = new File(this.listener.owner.connectionDO.getExportFileName());
            final String file2 = file.getParent();
            Program.launch(file2);
            // The dialog closes only after the launch succeeds; when launching throws, it stays
            // open and shows the error instead.
            this.listener.owner.processClose();
            this.listener.owner.close();
        }
        catch (Exception ex) {
            final Exception e = ex;
            e.printStackTrace();
            this.listener.owner.displayError(e, "Folder Open Error");
        }
    }
}
