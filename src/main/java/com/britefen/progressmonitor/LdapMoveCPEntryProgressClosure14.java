/*
 * Runs on the UI thread to report an LDAP failure from the move: it closes the progress shell if
 * still open, logs the error through the browser's log listener, shows a JFace error dialog over
 * the parent shell with the exception attached as status detail, and then gives focus back to the
 * tree.
 */
package com.britefen.progressmonitor;

import com.britefen.log.LogListener;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class LdapMoveCPEntryProgressClosure14 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * The exception that occured during the copy
	 */
	private final LDAPException exception;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure14(LdapMoveCPEntryProgress prog, LDAPException ex){

        progress = prog;
		exception = ex;
    }

    @Override
    public void run() {

		if ( !progress.shell.isDisposed() ) {
	        progress.shell.close();
		}
		String errorMessage = null;
        // An entry-already-exists result gets a fixed generic message; any other result code uses
        // the exception's own localized message for both the log line and the dialog text.
        if (exception.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS) {
			errorMessage = "Error Occured, while copying entry(ies)";
		} else
           errorMessage = exception.getLocalizedMessage();
		Status sts = new Status( IStatus.ERROR, "Plug12", 0,
														exception.getLocalizedMessage(),
														new Exception( exception.toString() ) );
														
        progress.browser.logListener.publishMessage(LogListener.getPrefixString() + "Error: "
													+ errorMessage + "\n");
		int selectValue = ErrorDialog.openError( progress.parentShell, progress.dialogTitle,										
										errorMessage,																		
										sts );
	
		// 0 and 1 are the JFace OK and Cancel return codes; reselecting only the first selected
		// item narrows a multi-selection to that one item before focus returns.
		if ((selectValue == 0 || selectValue == 1) && progress.tree != null) {
			if ((progress.tree.getSelection() != null) &&
				(progress.tree.getSelection().length > 0) &&
				(progress.tree.getSelection()[0] != null)) {
				progress.tree.setSelection(progress.tree.getSelection()[0]);
			}
			progress.tree.setFocus();
		}
    }
}
