/*
 * Runnable that sets the status label to the captured text, without the cancellation and disposal
 * checks that Closure6 makes.
 */
package com.britefen.progressmonitor;

class LdapCopyPasteEntryProgressClosure17 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	private final String text;
	
	LdapCopyPasteEntryProgressClosure17( LdapCopyPasteEntryProgress progress, String text )
	{
		this.progress = progress;
		this.text = text;
	}
	
	@Override
	public void run()
	{
		this.progress.statusLabel.setText( this.text );
	}
}
