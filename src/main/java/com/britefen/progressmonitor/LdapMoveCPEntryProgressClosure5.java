/*
 * Scrolls the tree so that the selected item at the given index is visible, when the tree, the
 * array and that item all exist; the index must lie within selectedItems.
 */
package com.britefen.progressmonitor;

class LdapMoveCPEntryProgressClosure5 implements Runnable {
    
	/**
	 * Constructor reference
	 */
	private LdapMoveCPEntryProgress progress;
	private final int index;
	
	LdapMoveCPEntryProgressClosure5(LdapMoveCPEntryProgress prog, final int i)
	{
	 	super();
		progress = prog;
		index = i;
    }
	
     @Override
     public void run() {
 
		if ( ( progress.tree != null ) && ( progress.selectedItems != null)  && ( progress.selectedItems[index] != null ) ) {
			progress.tree.showItem(progress.selectedItems[index]);

		}
    } // end run()
}
