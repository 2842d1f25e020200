package com.britefen.progressmonitor;

/**
 * Runnable that sets the status label text, with no cancel or disposal check.
 */
class LdapMoveCPEntryProgressClosure21 implements Runnable {
	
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
    LdapMoveCPEntryProgressClosure21(LdapMoveCPEntryProgress prog, String producedText){

        progress = prog;
		text = producedText;
		
    }

    @Override
    public void run() { 
		
		progress.statusLabel.setText(text);
    }
}
