package com.britefen.progressmonitor;

/**
 * Runnable that sets the progress bar maximum; does nothing once cancelled or once the bar is
 * disposed.
 */
class LdapMoveCPEntryProgressClosure11 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * the maximum to set as the progress bar
	 */
	private final int maximum;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure11(LdapMoveCPEntryProgress prog, final int max){

        progress = prog;
		maximum = max;
		
    }

    @Override
    public void run() {

        try {
			if ( progress.workerCancelled ) return;
			
			if ( progress.progressBar_1.isDisposed() ) return;

			// Later selections are measured against this maximum, so it is set before counting
			// starts.
			progress.progressBar_1.setMaximum( maximum );
        } catch ( Exception ex ) { ex.printStackTrace(); }
    }
}
