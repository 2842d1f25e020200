/*
 * Runnable that sets a fixed text as the dialog's information-level message.
 */
package com.britefen.progressmonitor;

import org.eclipse.jface.dialogs.IMessageProvider;

class LdifToLdapDialogClosure17 implements Runnable {
    private LdifToLdapDialog dialog;
    private final String message;

    /**
     * The message is captured once here, so every run shows the same text.
     */
    LdifToLdapDialogClosure17(LdifToLdapDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        dialog.setMessage(message, IMessageProvider.INFORMATION);
    }
}
