package com.britefen.search;

import com.britefen.AdvLdapMainApp;

class AnonymousSearchEntryProgressOpenShellRunnable implements Runnable
{
	private AnonymousSearchEntryProgress progress;

	AnonymousSearchEntryProgressOpenShellRunnable(AnonymousSearchEntryProgress parent) {
		this.progress = parent;
	}

	public void run()
	{
	 try
	 {
	  // Restores the normal cursor set busy in createContents, even if the dialog is already
	  // closed.
	  if (progress.parentShell != null && !progress.parentShell.isDisposed() && (progress.parentShell.getDisplay().getActiveShell() != null && !progress.parentShell.getDisplay().getActiveShell().isDisposed()))
	   progress.parentShell.getDisplay().getActiveShell().setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);
	  // The search may have finished and disposed the shell during the delay.
	  if (progress.progressShell.isDisposed())
	   return;
	  progress.progressShell.open();
	 }
	 catch (Exception e)
	 {
	  e.printStackTrace();
	 }
	}
}
