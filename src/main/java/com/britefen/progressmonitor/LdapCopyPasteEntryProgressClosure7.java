/*
 * Runnable that moves the progress bar to the given selection and sets the status text in one
 * step, unless the job is cancelled or the bar is disposed.
 */
package com.britefen.progressmonitor;

class LdapCopyPasteEntryProgressClosure7 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	private final int selection;
	private final String text;
	
	LdapCopyPasteEntryProgressClosure7( LdapCopyPasteEntryProgress progress, int selection, String text )
	{
		this.progress = progress;
		this.selection = selection;
		this.text = text;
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
			// The selection is read against the maximum that Closure8 sets, so 3 with a maximum of
			// 7 shows the bar three-sevenths full.
			this.progress.progressBar_1.setSelection( selection );
			this.progress.statusLabel.setText( this.text );
		}
		catch( Exception localException )
		{
			localException.printStackTrace();
		}
	}
}
