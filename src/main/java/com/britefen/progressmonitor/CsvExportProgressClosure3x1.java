/*
 * Opens the exported CSV file itself with the platform's associated program and closes the
 * progress dialog, reporting failures under the same "Folder Open Error" title as the folder
 * action.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class CsvExportProgressClosure3x1 implements Runnable
{
    private CsvExportProgressClosure3 listener;

    CsvExportProgressClosure3x1(CsvExportProgressClosure3 listener)
    {
        this.listener = listener;
    }

	public void run()
    {
        try
        {
            String filename = listener.progress.connectionDO.getExportFileName();
            Program.launch(filename);
            // Same order as the folder action: processClose, then close, and both are skipped on
            // failure.
            listener.progress.processClose();
            listener.progress.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            listener.progress.displayError(e, "Folder Open Error");
        }
    }
}
