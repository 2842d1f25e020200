/*
 * Puts the dialog into its finished state: it shows the result or the stored error, the record
 * count, the enabled open buttons, and a full progress bar.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.widgets.Display;

class SQLInsertExportProgressClosure9 implements Runnable {
    private SQLInsertExportProgress sqlinsertprogress;

    SQLInsertExportProgressClosure9(SQLInsertExportProgress sqlinsertprogress) {
        this.sqlinsertprogress = sqlinsertprogress;
    }

    @Override
    public void run() {

        // A null errorMessage means no error was recorded during the search, so success is
        // reported.
        if (this.sqlinsertprogress.errorMessage == null) {
            this.sqlinsertprogress.statusLabel.setText("File Created");
        } else {
            this.sqlinsertprogress.statusLabel.setText(this.sqlinsertprogress.errorMessage);
            // The error text is drawn in system color 3 so it stands apart from the success text.
            this.sqlinsertprogress.statusLabel.setForeground(Display.getCurrent().getSystemColor(3));
        }

        this.sqlinsertprogress.recordCountLabel.setText("Done... No of records exported : " + this.sqlinsertprogress.recordCount);

        this.sqlinsertprogress.openFileButton.setEnabled(true);
        this.sqlinsertprogress.openFolderButton.setEnabled(true);

        // Closure4 checks for this exact "Close" label, so from now on the button closes the
        // dialog instead of cancelling.
        this.sqlinsertprogress.cancelButton.setText("Close");

        this.sqlinsertprogress.progressBar.setSelection(this.sqlinsertprogress.progressBar.getMaximum());
    }
}
