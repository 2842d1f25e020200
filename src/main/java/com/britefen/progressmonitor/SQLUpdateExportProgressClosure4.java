/*
 * Handles the dialog's cancel button, which works as a close button once its text reads "Close".
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportProgressClosure4 extends SelectionAdapter {
    private SQLUpdateExportProgress owner;
    
    SQLUpdateExportProgressClosure4(final SQLUpdateExportProgress progress) {
        super();
        this.owner = progress;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // The exact text "Close" is set when the export finishes, so this branch only runs after
        // completion.
        if (this.owner.cancelButton.getText().equals("Close")) {
            this.owner.processClose();
            this.owner.close();
        }
        else {
            // The button is disabled first, so a second click cannot request a cancel twice.
            this.owner.cancelButton.setEnabled(false);
            this.owner.cancel();
        }
    }
}
