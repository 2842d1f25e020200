package com.britefen.search;

class AnonymousSearchEntryProgressDelayedOpenRunnable implements Runnable
{
	private AnonymousSearchEntryProgress progress;

	AnonymousSearchEntryProgressDelayedOpenRunnable(AnonymousSearchEntryProgress parent) {
		this.progress = parent;
	}

	public void run()
	{
	 try
	 {
	  // Quick searches finish within 800 ms and close the shell first, so the dialog never
	  // flashes.
	  Thread.sleep(800);
	  progress.openShell();
	 }
	 catch (Exception e)
	 {
	  e.printStackTrace();
	 }
	}
}
