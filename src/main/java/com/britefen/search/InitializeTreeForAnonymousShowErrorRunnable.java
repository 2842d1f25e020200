package com.britefen.search;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * Closes the progress window if it is still open, then shows the error in a dialog.
 */
class InitializeTreeForAnonymousShowErrorRunnable
        implements Runnable {
    private final Exception error;
    private InitializeTreeForAnonymous outer;

    InitializeTreeForAnonymousShowErrorRunnable(InitializeTreeForAnonymous owner, Exception error) {
        super();

        this.outer = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (!this.outer.progressShell.isDisposed()) {
            this.outer.progressShell.close();
        }
        String errorMsg = this.error.getLocalizedMessage();
        // The error's toString text becomes the detail exception.
        Status status = new Status(IStatus.ERROR, "Plug12", 0, errorMsg, new Exception(this.error.toString()));
        ErrorDialog.openError(this.outer.parentShell, "Error Occured", errorMsg, status);
    }
}
