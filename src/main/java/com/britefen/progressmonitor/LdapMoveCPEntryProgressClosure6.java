/*
 * Disposes the selected tree items whose indexes were collected in deleteIndexes, skipping any
 * null item or a missing tree or array; every index must lie within selectedItems.
 */
package com.britefen.progressmonitor;

class LdapMoveCPEntryProgressClosure6 implements Runnable {

	/**
	 * Reference to the main Object 
	 */
    private LdapMoveCPEntryProgress progress;
    LdapMoveCPEntryProgressClosure6(LdapMoveCPEntryProgress prog) {
        progress = prog;
    }
	
     @Override
     public void run() {
  
		for (int x = 0; x < progress.deleteIndexes.size(); x++) {
			int index = (Integer) progress.deleteIndexes.get(x);
		    
			if ( ( progress.tree != null ) && ( progress.selectedItems != null)  && ( progress.selectedItems[index] != null ) ) {
			    progress.selectedItems[index].dispose();
			}
		} // end for
    } // end run()
 
}
