package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Click handler for the dialog's close button; runs processClose, then sets the cancel flag, then
 * closes the dialog, in that order.
 */
class LdapMoveCPEntryProgressClosure extends SelectionAdapter {
	
	/**
	 * Constructor reference
	 */
	private LdapMoveCPEntryProgress progress;
	LdapMoveCPEntryProgressClosure ( LdapMoveCPEntryProgress prog ){
		super();
		progress = prog;
	}
	/**
	 * Selection Controller
	 * @param	SelectionEvent		selection feed back
	 */
     public void widgetSelected(SelectionEvent se) {   

          progress.processClose();
          // The cancel flag is what makes pending progress runnables and the worker loops skip
          // their remaining work.
          progress.cancel();		// flag the worker as cancelled ...
          progress.closeThis();			// close the dialog
     }
}
