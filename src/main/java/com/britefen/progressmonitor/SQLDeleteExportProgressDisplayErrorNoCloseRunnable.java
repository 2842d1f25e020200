package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class  SQLDeleteExportProgressDisplayErrorNoCloseRunnable implements Runnable {
    private SQLDeleteExportProgress progress;
    
    SQLDeleteExportProgressDisplayErrorNoCloseRunnable(SQLDeleteExportProgress progress, Exception e, String s) {
    	this.progress=progress;
    	exception = e;
        title = s;
    }
    
    @Override
    public void run() {
        // Same dispatch as the closing variant, but the generic error path leaves the progress
        // shell open.
        if (exception instanceof LDAPException) {
            LDAPException ex = (LDAPException) exception;
            // On a lost connection the progress shell is closed and the user is offered a
            // reconnect instead of an error dialog.
            if (ex.getResultCode() == LDAPException.CONNECT_ERROR) {
                ReconnectDialog reconnect = new ReconnectDialog(Display
                        .getCurrent().getActiveShell());
                progress.progressShell.close();
                reconnect.open();
                return;
            }
        }
        Status status = new Status(IStatus.ERROR, "Plug12", 0, exception
                .getLocalizedMessage(), new Exception(exception.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), title,
                exception.getLocalizedMessage(), status);
    }

    private final Exception exception;

    private final String title;

	
}
