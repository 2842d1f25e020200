package com.britefen.search;

class AnonymousSearchEntryProgressUpdateProgressBarRunnable implements java.lang.Runnable
{
	private AnonymousSearchEntryProgress progress;
	
	private final int selectionIndex;	
	
	private final String entryDn;
	
	private final int entryNumber;


	AnonymousSearchEntryProgressUpdateProgressBarRunnable(AnonymousSearchEntryProgress anonymousSearchEntryProgress, int i, String s, int j)
	{
		this.progress = anonymousSearchEntryProgress;
		selectionIndex = i;
		entryDn = s;
		entryNumber = j;
	}

	
	/**
	 * A null entryDn moves the progress bar but leaves the status text unchanged.
	 */
	public void run() {

		try 
		{
			// Skips the update once the bar is disposed or closing was requested.
			if(progress.progressBar.isDisposed() || progress.closeRequested)
				return;

			progress.progressBar.setSelection(selectionIndex);
			if(entryDn == null)
				return;

			progress.statusLabel.setText((new StringBuilder()).append("Reading Entry #: ").append(entryNumber).append(" DN:").append(entryDn).toString());
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
