/*
 * Runnable that re-enables the dialog's title control; titleControl must be non-null when it runs.
 */
package com.britefen.progressmonitor;

class LdifToLdapDialogClosure20 implements Runnable {
    private LdifToLdapDialog dialog;

    LdifToLdapDialogClosure20(LdifToLdapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.titleControl.setEnabled(true);
    }
}
