/*
 * Runnable that sets the progress bar's maximum to the captured value, skipping it once the job is
 * cancelled or the bar is disposed.
 */
package com.britefen.progressmonitor;

class LdapCopyPasteEntryProgressClosure8 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	private final int maximum;
	
	LdapCopyPasteEntryProgressClosure8(LdapCopyPasteEntryProgress progress, int maximum )
	{
		this.progress = progress;
		this.maximum = maximum;
	}
	
	@Override
	public void run()
	{
		try
		{
			if( this.progress.workerCancelled )
			{
				return;
			}
			if( this.progress.progressBar_1.isDisposed() )
			{
				return;
			}
			// Later selections from Closure7 are measured against this maximum.
			this.progress.progressBar_1.setMaximum( maximum );
		}
		catch( Exception localException )
		{
			localException.printStackTrace();
		}
	}
}
