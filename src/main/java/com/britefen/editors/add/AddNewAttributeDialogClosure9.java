/*
 * Commits the add-attribute dialog's changes on selection. It builds the modification list,
 * commits it, redisplays the current history item if one is set, and then closes the dialog. An
 * LDAPException from any of these steps skips the remaining ones and is reported in an error
 * dialog.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapMainApp;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class AddNewAttributeDialogClosure9 extends SelectionAdapter {
    private AddNewAttributeDialog dialog;

    AddNewAttributeDialogClosure9(AddNewAttributeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        try {
            dialog.createModList(true);
            dialog.commitChanges();
            if (AdvLdapMainApp.currentHistory != null) {
                AdvLdapMainApp.showHistoryItem(AdvLdapMainApp.currentHistory);
            }
            // Reached only when every step above finished without an LDAPException, so a failed
            // commit leaves the dialog open for another try.
            dialog.close();
        } catch (LDAPException exception) {
            exception.printStackTrace();
            // The LDAP result code is used as the status code.
            Status status = new Status(IStatus.ERROR, "Plug12", exception.getResultCode(), exception.getLocalizedMessage(), new Exception(exception.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Ldap Error", exception.toString(), status);
        }
    }
}
