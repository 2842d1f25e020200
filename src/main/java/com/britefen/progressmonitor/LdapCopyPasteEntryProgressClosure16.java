/*
 * Runnable that tears down the progress dialog unless its shell is already disposed: it drops the
 * entry collections and copy data, closes and disposes the shell, runs disposeAll, and finally
 * clears the shell reference.
 */
package com.britefen.progressmonitor;

class LdapCopyPasteEntryProgressClosure16 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	LdapCopyPasteEntryProgressClosure16( LdapCopyPasteEntryProgress progress )
	{
		this.progress = progress;
	}
	
	@Override
	public void run()
	{
		if( !this.progress.shell.isDisposed() )
		{
			this.progress.treeItemArray = null;
			this.progress.entryVector = null;
			this.progress.newEntryList = null;
			LdapCopyPasteEntryProgress.access$400( this.progress, null );
			this.progress.sourceDns = null;
			this.progress.copyData = null;
			this.progress.shell.close();
			this.progress.shell.dispose();
			this.progress.disposeAll();
			this.progress.shell = null;
		}		
	}
}
