/*
 * Runnable that writes the captured text to the status label, skipping the update once the job is
 * cancelled or the progress bar is disposed; any exception is printed and swallowed.
 */
package com.britefen.progressmonitor;

class LdapCopyPasteEntryProgressClosure6 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	private final String text;
	
	LdapCopyPasteEntryProgressClosure6( LdapCopyPasteEntryProgress progress, String text )
	{
		this.progress = progress;
		this.text = text;
	}
	
	@Override
	public void run()
	{
		try
		{
			if( this.progress.workerCancelled)
			{
				return;
			}
			if( this.progress.progressBar_1.isDisposed() )
			{
				return;
			}
			this.progress.statusLabel.setText( this.text);
		}
		catch( Exception localException )
		{
			localException.printStackTrace();
		}
	}
}
