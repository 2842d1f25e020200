package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Runnable that shows an error message box over the progress shell, with the given message and
 * title.
 */
class LdapMoveCPEntryProgressClosure22 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * the message and title of the message box
	 */
	private final String message;
	private final String title;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure22(LdapMoveCPEntryProgress prog, String messageText, String titleText ) {
      
        progress = prog;
		message = messageText;
		title = titleText;
		
    }

    @Override
    public void run() { 
		
		MessageBox messageBox = new MessageBox ( progress.shell , SWT.ICON_ERROR);
		messageBox.setMessage(  message );
		messageBox.setText(title);
		// open() blocks until the user dismisses the box.
		messageBox.open();
    }
}
