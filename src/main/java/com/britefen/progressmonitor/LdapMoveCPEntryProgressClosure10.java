package com.britefen.progressmonitor;

/**
 * Runnable that sets the progress bar position and, when text is given, the status label.
 */
class LdapMoveCPEntryProgressClosure10 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * the selection to set as the progress bar
	 */
	private final int selection;
	
	private final String text;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure10(LdapMoveCPEntryProgress prog, final int select, final String producedText){

        progress = prog;
		selection = select;
		text = producedText;
		
    }

    @Override
    public void run() {

        try {
			// Skip once cancelled or once the bar is disposed, since a disposed widget cannot be
			// updated.
			if ( progress.workerCancelled ) return;
			
			if ( progress.progressBar_1.isDisposed() ) return;

			progress.progressBar_1.setSelection( selection ); 
			// A null text moves the bar only and leaves the label unchanged.
			if ( text == null ) return;
			progress.statusLabel.setText(text);

        } catch ( Exception ex ) { ex.printStackTrace(); }
    }
}
