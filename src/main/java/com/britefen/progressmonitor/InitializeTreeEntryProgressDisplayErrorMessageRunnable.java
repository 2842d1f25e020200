package com.britefen.progressmonitor;

import com.britefen.log.LogListener;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * Shows an error dialog with a caller-supplied title and message, and writes the same message to
 * the browser log.
 */
class InitializeTreeEntryProgressDisplayErrorMessageRunnable implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    private final Exception exception;
    private final String title;
    private final String message;
    
    InitializeTreeEntryProgressDisplayErrorMessageRunnable(InitializeTreeEntryProgress progress, Exception exception, String title, String message) {
        this.progress = progress;
        this.exception = exception;
        this.title = title;
        this.message = message;
    }
    
    public void run() {
        // The exception text is wrapped in a new Exception, so the dialog details show toString()
        // rather than the original stack trace.
        Status status = new Status(Status.ERROR, "Plug12", Status.OK,
                exception.getLocalizedMessage(), new Exception(exception.toString()));
        ErrorDialog.openError(progress.parentShell, title, message, status);
        progress.advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString() + "Error: " + message + "\n");
    }
}
