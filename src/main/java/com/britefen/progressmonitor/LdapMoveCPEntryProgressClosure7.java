package com.britefen.progressmonitor;

import com.britefen.messagebox.FileExistsDialog;

/**
 * Runnable that asks whether an existing entry should be overwritten and stores the answer in
 * fileDialogReturnCode.
 */
class LdapMoveCPEntryProgressClosure7 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * the dn to be check for if it already exists
	 */
	private final String dn;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure7(LdapMoveCPEntryProgress prog, String dnText){

        progress = prog;
		dn = dnText;
		
    }

    @Override
    public void run() {

        try {
		
			if ( progress.workerCancelled ) return;
		
			if ( progress.progressBar_1.isDisposed() ) return;

			// The dialog is parented on the active shell so it appears over whichever window is in
			// front.
			FileExistsDialog dialog = new FileExistsDialog( progress.shell.getDisplay().getActiveShell() );
			dialog.labelText = "Ldap entry DN:" + dn + " already exists, Overwrite?"; 
		
	        // The worker reads this code afterwards, so this runnable must finish before the
	        // worker reads it.
	        progress.fileDialogReturnCode = dialog.open();
		} catch ( Exception ex ){ ex.printStackTrace(); }
    }
}
