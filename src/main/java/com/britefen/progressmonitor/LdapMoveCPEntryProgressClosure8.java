/*
 * Asks the user for a new name for a DN whose target already exists, then copies the dialog's
 * return code, preview DN and entered text into the shared progress fields for the worker to read.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.messagebox.SameFileDialog;

class LdapMoveCPEntryProgressClosure8 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * the dn of the entry to rename
	 */
	private final String dn;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure8(LdapMoveCPEntryProgress prog, String dnText){

        progress = prog;
		dn = dnText;
		
    }

    @Override
    public void run() {

        
        try {
			// Once cancelled or once the bar is disposed, no prompt is shown and the earlier
			// return code and names stay as they were.
			if ( progress.workerCancelled ) return;
			
			if ( progress.progressBar_1.isDisposed() ) return;
        
			SameFileDialog dialog = new SameFileDialog( progress.shell.getDisplay().getActiveShell(), "Cancel Move" );
			
			dialog.labelText = "Enter a new name for entry DN: '" + dn + "'";
	
			// The text field starts as "Copy of" followed by the part of the DN that the browser
			// extracts for it.
			dialog.textString = "Copy of " + AdvLdapBrowser.existFileNameSubStringDn( dn );
			dialog.firstPart = AdvLdapBrowser.existFileNameSubStringDnFirstPart( dn );
			dialog.parentDn = AdvLdapBrowser.subStringParentDn(dn);
			dialog.beforeDn = dn;

	
			progress.sameDialogReturnCode = dialog.open();
			progress.renamedDn = dialog.previewString;
			progress.renamedText = dialog.textString;
		} catch ( Exception ex ){ ex.printStackTrace(); }
    }
}
