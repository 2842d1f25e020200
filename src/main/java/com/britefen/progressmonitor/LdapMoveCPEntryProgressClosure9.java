package com.britefen.progressmonitor;

/**
 * Runnable that sets the status label text unless the work is cancelled or the progress bar is
 * disposed.
 */
class LdapMoveCPEntryProgressClosure9 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * the text to show
	 */
	private final String text;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure9(LdapMoveCPEntryProgress prog, String producedText){

        progress = prog;
		text = producedText;
		
    }

    @Override
    public void run() {

        try {
			if ( progress.workerCancelled ) return;
			
			if ( progress.progressBar_1.isDisposed() ) return;

			progress.statusLabel.setText(text);
			
        } catch ( Exception ex ) { ex.printStackTrace(); }
    }
}
