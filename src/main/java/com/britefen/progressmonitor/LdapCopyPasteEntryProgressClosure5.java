/*
 * Runnable that refreshes the properties table for the last pasted tree item, using the
 * TableViewer stored on the tree under "tableviewer" and the tree's selection count.
 */
package com.britefen.progressmonitor;

import org.eclipse.jface.viewers.TableViewer;

class LdapCopyPasteEntryProgressClosure5 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	LdapCopyPasteEntryProgressClosure5( LdapCopyPasteEntryProgress progress )
	{
		this.progress = progress;
	}
	
	@Override
	public void run()
	{
		// Without a pasted item there is nothing to show, so the table is left as it is.
		if( this.progress.lastTreeItem != null )
		{
			TableViewer propsTable = (TableViewer)this.progress.tree.getData("tableviewer");
			this.progress.browser.setTableViewerInput( propsTable, this.progress.lastTreeItem, this.progress.tree.getSelectionCount(), false);
		}
	}
}
