package com.britefen.progressmonitor;

/**
 * Runnable that resets the progress bar to zero unless the work is cancelled or the bar is
 * disposed.
 */
class LdapMoveCPEntryProgressClosure12 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure12(LdapMoveCPEntryProgress prog){

        progress = prog;
		
    }

    @Override
    public void run() {

        try {
			if ( progress.workerCancelled ) return;
			
			if ( progress.progressBar_1.isDisposed() ) return;

			progress.progressBar_1.setSelection( 0 );
        } catch ( Exception ex ) { ex.printStackTrace(); }
    }
}
