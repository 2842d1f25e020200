package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class  SQLDeleteExportProgressDisplayErrorRunnable implements Runnable {
    private SQLDeleteExportProgress progress;
    
    SQLDeleteExportProgressDisplayErrorRunnable(SQLDeleteExportProgress progress, Exception e, String s) {
    	this.progress=progress;
    	exception = e;
        title = s;
    }
    
    @Override
    public void run() {
        // An LDAPException that is not a connect error falls through to the error dialog below,
        // like any other exception.
        if (exception instanceof LDAPException) {
            LDAPException ex = (LDAPException) exception;
            if (ex.getResultCode() == LDAPException.CONNECT_ERROR) {
                ReconnectDialog reconnect = new ReconnectDialog(Display
                        .getCurrent().getActiveShell());
                // The progress shell closes before the reconnect dialog opens, so the reconnect
                // dialog is not left behind the progress window.
                progress.progressShell.close();
                reconnect.open();
                return;
            }
            
        }
        Status status = new Status(IStatus.ERROR, "Plug12", 0, exception
                .getLocalizedMessage(), new Exception(exception.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), title,
                exception.getLocalizedMessage(), status);
        // The shell closes only after the error dialog returns, so the message is read while
        // progress is still visible.
        progress.progressShell.close();
    }

    private final Exception exception;

    private final String title;
}
