/*
 * Refreshes the folder-contents table for the last item the move added to the tree.
 */
package com.britefen.progressmonitor;

import org.eclipse.jface.viewers.TableViewer;

class LdapMoveCPEntryProgressClosure4 implements Runnable {

	/**
	 * Reference to the main Object 
	 */
    private LdapMoveCPEntryProgress progress;
    LdapMoveCPEntryProgressClosure4(LdapMoveCPEntryProgress prog) {
        progress = prog;
    }
	
     @Override
     public void run() {
 
		// Does nothing when no item was added; the viewer is the one stored on the tree under
		// "tableviewer", and the tree's selection count is passed along.
		if (progress.lastItem != null) {

            // update the table viewer of folder contents ...
            TableViewer tableViewer = (TableViewer) progress.tree.getData("tableviewer");

            progress.browser.setTableViewerInput(tableViewer, progress.lastItem, progress.tree.getSelectionCount(), false);
		}
    } 
}
