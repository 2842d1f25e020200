/*
 * Runnable that starts the import by calling the dialog's startImportingButtonPressed.
 */
package com.britefen.progressmonitor;

class LdifToLdapDialogClosure26 implements Runnable {
    private LdifToLdapDialog dialog;

    LdifToLdapDialogClosure26(LdifToLdapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
      dialog.startImportingButtonPressed();
    }
}
