/*
 * Selection handler that starts the update, first showing an optional warning. When the stored
 * preference asks for the LDIF tip, a warning dialog opens on the active shell and its return code
 * decides what happens. Otherwise the update starts at once.
 */
package com.britefen.progressmonitor;

import com.britefen.messagebox.LdifImportWarningDialog;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class LdifToLdapDialogClosure5 extends SelectionAdapter {
    private LdifToLdapDialog dialog;

    LdifToLdapDialogClosure5(LdifToLdapDialog dialog) {
        this.dialog = dialog;
    }

    public void widgetSelected(final SelectionEvent event) {
    // Zero means go ahead, so when no dialog is shown this default starts the update.
    int returnCode = 0;

        if (ReadWriteFileSingleton.getShowLdifTip()) {
            final LdifImportWarningDialog ldifImportWarningDialog = new LdifImportWarningDialog(Display.getCurrent().getActiveShell());
      returnCode = ldifImportWarningDialog.open();
        }
    // Any nonzero code, such as a cancelled warning, shows "Operation Cancelled" as an error
    // message instead.
    if (returnCode == 0) {
      dialog.startUpdateButton();
    } else {
      dialog.setMessage("Operation Cancelled", IMessageProvider.ERROR);
        }
    }
}
