package com.britefen.progressmonitor;

/**
 * Runnable that refreshes the tree and then the parent item, in that order.
 */
class LdapMoveCPEntryProgressClosure15 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure15(LdapMoveCPEntryProgress prog){

        progress = prog;
    }

    @Override
    public void run() {

		progress.updateTree();	
		progress.updateParentItem();
    }
}
