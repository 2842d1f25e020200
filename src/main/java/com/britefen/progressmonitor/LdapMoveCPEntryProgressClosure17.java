package com.britefen.progressmonitor;

import com.britefen.util.ItemComparator;

import org.eclipse.swt.widgets.TreeItem;

/**
 * Runnable that removes the tree item with the given DN from under the paste target.
 */
class LdapMoveCPEntryProgressClosure17 implements Runnable {
	
	/**
	 * The main class 
	 */
    private LdapMoveCPEntryProgress progress;
	
	/**
	 * the dn text to find
	 */
	private final String dn;
	
    /**
     * Constructor
     * @param prog  A reference to the main class
     */
    LdapMoveCPEntryProgressClosure17(LdapMoveCPEntryProgress prog, String dnText){

        progress = prog;
		dn = dnText;
    }

    @Override
    public void run() {

 		if ( ( progress.tree != null ) && ( progress.pasteItem != null )  ) {
			
			// The tree is updated before the search so the lookup sees the current items.
			progress.tree.update();	
			TreeItem item = progress.browser.FindItemInTree( progress.pasteItem, dn, new ItemComparator() );
			if ( item != null ) item.dispose();
		}
    }
}
