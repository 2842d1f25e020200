package com.britefen.progressmonitor;

/**
 * Runnable that reselects the pasted items in the tree and scrolls them into view.
 */
class LdapMoveCPEntryProgressClosure16 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure16(LdapMoveCPEntryProgress prog){

        progress = prog;
    }

    @Override
    public void run() {

 		if ( progress.tree != null ) {
			
			progress.tree.update();	
			// The item array may be null after cleanup, so selection is skipped in that case.
			if ( progress.treeItemArray != null ) {
				
				progress.tree.setSelection( progress.treeItemArray );
				progress.tree.showSelection();
			}
		}
    }
}
