/*
 * Puts the dialog into its finished state: it shows success or the recorded error, the exported
 * record count and a full progress bar. It enables both open buttons and relabels the cancel
 * button so that it closes the dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.widgets.Display;

class SQLUpdateExportProgressClosure9 implements Runnable {
    private SQLUpdateExportProgress owner;
    
    SQLUpdateExportProgressClosure9(final SQLUpdateExportProgress progress) {
        this.owner = progress;
    }
    
    @Override
    public void run() {
        // A null errorMessage means no error was recorded during the search, so the export counts
        // as successful.
        if (this.owner.errorMessage == null) {
            this.owner.statusLabel.setText("File Created");
        }
        else {
            this.owner.statusLabel.setText(this.owner.errorMessage);
            // The SWT system colour 3 is COLOR_RED, so the error text is shown in red.
            this.owner.statusLabel.setForeground(Display.getCurrent().getSystemColor(3));
        }
        this.owner.progressLabel.setText("Done... No of records exported : " + this.owner.recordCount);
        this.owner.openFileButton.setEnabled(true);
        this.owner.openFolderButton.setEnabled(true);
        // The exact text "Close" is what the cancel button's listener checks for when it switches
        // from cancelling to closing.
        this.owner.cancelButton.setText("Close");
        this.owner.progressBar.setSelection(this.owner.progressBar.getMaximum());
    }
}
