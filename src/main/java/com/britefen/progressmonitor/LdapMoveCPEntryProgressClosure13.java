package com.britefen.progressmonitor;

/**
 * Runnable that shows which entry is being copied, by its number and DN.
 */
class LdapMoveCPEntryProgressClosure13 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * the dn of the entry being copied
	 */
	private final String dn;
	
	private final int entryNumber;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure13(LdapMoveCPEntryProgress prog, String dnText, final int entryNum){

        progress = prog;
		dn = dnText;
		entryNumber = entryNum;
		
    }

    @Override
    public void run() {

        try {
			if ( progress.workerCancelled ) return;
			
			if ( progress.progressBar_1.isDisposed() ) return;

			// A null DN leaves the label unchanged rather than showing "null".
			if ( dn == null ) return;
			progress.statusLabel.setText("Copying Entry #: " + entryNumber + " DN:" + dn);
        } catch ( Exception ex ) { ex.printStackTrace(); }
    }
}
