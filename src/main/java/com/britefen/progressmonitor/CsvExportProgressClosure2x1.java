/*
 * Opens the folder that holds the export file with the platform's default program, then closes the
 * progress dialog; any failure is printed and shown as a "Folder Open Error".
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class CsvExportProgressClosure2x1 implements Runnable
{
    private CsvExportProgressClosure2 listener;

    CsvExportProgressClosure2x1(CsvExportProgressClosure2 listener)
    {
        this.listener = listener;
    }

	public void run()
    {
        try
        {
            // getParent returns null when the export file name has no directory part.
            String folderName = (new File(listener.progress.connectionDO.getExportFileName())).getParent();
            Program.launch(folderName);
            // processClose runs before close; both are skipped if launch throws.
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
