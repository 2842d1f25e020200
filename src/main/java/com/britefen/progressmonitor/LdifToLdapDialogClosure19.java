/*
 * Runnable that finishes an import run on the dialog. It shows the final message, drops the log
 * buffer and disables whichever skip buttons are visible. It closes and releases the LDIF reader
 * and clears the current record, request and result. It turns the close button into an enabled
 * "Close" button, retitles the dialog "LDIF Import Finished" and stores the imported file name for
 * the current connection.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;

class LdifToLdapDialogClosure19 implements Runnable {
    private LdifToLdapDialog dialog;

    LdifToLdapDialogClosure19(LdifToLdapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.finalMessage();
        LdifToLdapDialog.access$300(dialog, null);
        dialog.logBuffer = null;
        // Each widget is checked for null and disposal before use, and only a visible skip button
        // is disabled.
        if ((dialog.skipButton != null) && (!dialog.skipButton.isDisposed())) {
            if (dialog.skipButton.getVisible()) {
                dialog.skipButton.setEnabled(false);
            }
        }

        if ((dialog.skipAllButton != null) && (!dialog.skipAllButton.isDisposed())) {
            if (dialog.skipAllButton.getVisible()) {
                dialog.skipAllButton.setEnabled(false);
            }
        }


        if ((dialog.ldifReader) != null) {
            try {
                // A failure to close is ignored, so the rest of the cleanup still runs and the
                // reader field is still cleared.
                dialog.ldifReader.close();
            } catch (Exception exception) { }

            dialog.ldifReader = null;
        }
        if ((dialog.importSource) != null) {

            dialog.importSource = null;
        }
        dialog.currentRecord = null;
        dialog.currentRequest = null;
        dialog.currentResult = null;
        if ((dialog.closeButton != null) && (!dialog.closeButton.isDisposed())) {
            dialog.closeButton.setEnabled(true);
        }

        if ((dialog.closeButton != null) && (!dialog.closeButton.isDisposed())) {
            dialog.closeButton.setText("Close");
        }

        if ((dialog.titleControl != null) && (!dialog.titleControl.isDisposed())) {
            dialog.titleControl.setText("LDIF Import Finished");
        }

        // Stores the file name under the active browser's connection name; this call runs last,
        // after all cleanup.
        ReadWriteFileSingleton.saveLdifImportFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, dialog.ldifFileName);
    }
}
