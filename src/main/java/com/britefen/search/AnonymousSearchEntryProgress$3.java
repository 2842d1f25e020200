package com.britefen.search;

class AnonymousSearchEntryProgress$3 implements Runnable
{
	private AnonymousSearchEntryProgress progress;

	AnonymousSearchEntryProgress$3(AnonymousSearchEntryProgress parent) {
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
