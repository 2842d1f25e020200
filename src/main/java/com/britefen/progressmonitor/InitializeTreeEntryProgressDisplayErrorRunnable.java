package com.britefen.progressmonitor;

import com.britefen.log.LogListener;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * Closes the progress shell if it is still open, then reports the exception in an error dialog and
 * the browser log.
 */
class InitializeTreeEntryProgressDisplayErrorRunnable implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    private final Exception exception;
    
    InitializeTreeEntryProgressDisplayErrorRunnable(InitializeTreeEntryProgress progress, Exception exception) {
        this.progress = progress;
        this.exception = exception;
    }
    
    public void run() {
        if (!progress.progressShell.isDisposed()) {
            progress.progressShell.close();
        }
        // The localized message becomes both the dialog message and the logged text.
        String message = exception.getLocalizedMessage();
        Status status = new Status(Status.ERROR, "Plug12", Status.OK,
                exception.getLocalizedMessage(), new Exception(exception.toString()));
        ErrorDialog.openError(progress.parentShell, "Error Occured", message, status);
        progress.advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString() + "Error: " + message + "\n");
    }
}
