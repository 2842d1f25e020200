package com.britefen.search;

class AnonymousSearchEntryProgressCloseRunnable implements java.lang.Runnable
{
	private AnonymousSearchEntryProgress progress;
	
	AnonymousSearchEntryProgressCloseRunnable(AnonymousSearchEntryProgress anonymousSearchEntryProgress )
	{
		progress = anonymousSearchEntryProgress;
	}

	public void run()
	{
		if(progress.progressShell != null && !progress.progressShell.isDisposed())
		{
			int itemCount = progress.treeItem.getItemCount();
			// With zero children the right label keeps its previous text.
			if(itemCount != 0)
			{
				if(itemCount == 1)
					com.britefen.AdvLdapMainApp.rightLabel.setText((new StringBuilder(String.valueOf(itemCount))).append(" Items").toString());
				else
					com.britefen.AdvLdapMainApp.rightLabel.setText((new StringBuilder(String.valueOf(itemCount))).append(" Items").toString());
			}
			progress.progressShell.close();
			
		}	
		if(progress.pagedControl != null)
		{
			progress.pagedControl.setCookie(null);
			progress.pagedControl = null;
		}
		
		// Disposes even a shell that was not closed above, then clears the reference so later null
		// checks skip it.
		if(progress.progressShell != null)
			progress.progressShell.dispose();
		progress.disposeAll();
		progress.progressShell = null;
	}
}
