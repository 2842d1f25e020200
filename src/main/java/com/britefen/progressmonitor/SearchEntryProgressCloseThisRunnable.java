package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

class SearchEntryProgressCloseThisRunnable implements Runnable {
	
	private SearchEntryProgress progress;
	
	SearchEntryProgressCloseThisRunnable(SearchEntryProgress progress)
	{
		this.progress = progress;
	}
	public void run()
	{
		// Only a live shell is closed; the item count is copied to the main window's status label
		// first.
		if(progress.shell != null && !progress.shell.isDisposed())
		{
			int numberOfItems = 0;
			// The label keeps its old text when the tree item has no children; a count of 1 takes
			// the singular "Item".
			if((numberOfItems = progress.treeItem.getItemCount()) != 0)
			{
				if(numberOfItems == 1)
				{
					AdvLdapMainApp.rightLabel.setText("" + numberOfItems + " Item");
				}
				else
				{
					AdvLdapMainApp.rightLabel.setText("" + numberOfItems + " Items");
				}
			}
			progress.shell.close();
		}
		if(progress.pagedControl != null)
		{
			progress.pagedControl.setCookie(null);
			progress.pagedControl = null;
		}
		if(progress.shell != null)
		{
			progress.shell.dispose();
		}
		progress.disposeAll();
		// Nulling the shell makes a repeated run skip the close and dispose branches.
		progress.shell = null;
	}
}
