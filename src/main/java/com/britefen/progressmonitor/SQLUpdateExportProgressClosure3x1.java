/*
 * Opens the exported file with the program the desktop associates with it, then closes the
 * progress dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class SQLUpdateExportProgressClosure3x1 implements Runnable {
    private SQLUpdateExportProgressClosure3 listener;
    
    SQLUpdateExportProgressClosure3x1(final SQLUpdateExportProgressClosure3 listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public void run() {
        try {
            final String file = this.listener.owner.connectionDO.getExportFileName();
            // The full export path is passed as is; unlike the folder action, no parent directory
            // is taken.
            Program.launch(file);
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
