/*
 * Shows an error box, with icon and OK button, telling the user that the DN held in sameDn cannot
 * be moved because the destination is the same as the source.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

class LdapMoveCPEntryProgressClosure3 implements Runnable {
    
	/**
	 * Constructor reference
	 */
	private LdapMoveCPEntryProgress progress;
    
	LdapMoveCPEntryProgressClosure3(LdapMoveCPEntryProgress prog) {
	 	super();
		progress = prog;
    }
	
     @Override
     public void run() {
        MessageBox messageBox = new MessageBox ( progress.shell, SWT.ICON_ERROR | SWT.OK);

		messageBox.setMessage(  "Cannot move entry DN:" + progress.sameDn + "\n The destination is the same as the source");
		messageBox.setText("Error Moving Entry");
		messageBox.open();
  	} // end run()
}
