/*
 * Runnable that shows the copy status, so count 3 and dn "cn=a" give "Copying Entry #: 3 DN:cn=a";
 * it returns early on cancellation, a disposed bar or a null dn.
 */
package com.britefen.progressmonitor;

class LdapCopyPasteEntryProgressClosure9 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	private final String dn;
	private final int count;
	
	LdapCopyPasteEntryProgressClosure9( LdapCopyPasteEntryProgress progress, String dn, int count )
	{
		this.progress = progress;
		this.dn = dn;
		this.count = count;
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
			// A null dn leaves the previous status text in place.
			if(dn == null )
			{
				return;
			}
			this.progress.statusLabel.setText( "Copying Entry #: " + count + " DN:" + dn );
		}
		catch( Exception localException )
		{
			localException.printStackTrace();
		}
	}
}
