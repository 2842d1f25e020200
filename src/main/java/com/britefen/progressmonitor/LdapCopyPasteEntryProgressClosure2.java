/*
 * Runnable holding the whole copy-paste job: it collects entries under each source DN into
 * entryVector, sizes the progress bar to that count, copies each entry to the browser's connection
 * and refreshes the tree. Cancellation or a disposed bar is checked before each fetch and copy, so
 * a cancelled run skips the remaining work but still restores focus, shows the last item and
 * closes.
 */
package com.britefen.progressmonitor;

import com.britefen.editors.add.EntryDO;

class LdapCopyPasteEntryProgressClosure2 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	LdapCopyPasteEntryProgressClosure2( LdapCopyPasteEntryProgress progress )
	{
		this.progress = progress;
	}

	@Override
	public void run()
	{
		this.progress.updateProgressBar( "Reading entry(ies), please wait....");
		for(int x=0; x< this.progress.sourceDns.length;x++)
		{
			if( !this.progress.workerCancelled && !this.progress.progressBar_1.isDisposed() )
			{
				this.progress.currentParentDn = this.progress.getParentDN(this.progress.sourceDns[x]);
				this.progress.fetchEntryDns( this.progress.sourceConn, this.progress.sourceDns[x], this.progress.progressBar_1, this.progress.fetchContext );
			}
		}
		// Runs even after cancellation; the bar maximum becomes the number of entries later copied
		// one per index i.
		this.progress.setProgressBarMax( this.progress.entryVector.size() );
		this.progress.updateProgressBar( "Copying entry(ies), please wait....");
		// source and target are the same server
		if( this.progress.sourceConn.getHost().equals(this.progress.browser.conn.getHost())
			&&
			this.progress.sourceConn.getPort() == this.progress.browser.conn.getPort() )
		{
			// access$000 is called only when both host and port match; otherwise it is not called
			// here.
			LdapCopyPasteEntryProgress.access$000( this.progress, true );
		}
		if( !this.progress.workerCancelled && !this.progress.progressBar_1.isDisposed() )
		{
			for(int i=0; i< this.progress.entryVector.size(); i++)
			{
				if( !this.progress.workerCancelled && !this.progress.progressBar_1.isDisposed() )
				{
					// Each EntryDO supplies the DN and parent DN, and i is passed on as the
					// entry's position in entryVector.
					EntryDO entryDO = (EntryDO)this.progress.entryVector.get(i);
					this.progress.copyEntry(this.progress.sourceConn, this.progress.browser.conn, entryDO.dn, entryDO.parentDn, i);
				}
			}
			if( !this.progress.workerCancelled && !this.progress.progressBar_1.isDisposed() )
			{
				this.progress.updateTree();
			}
		}
		this.progress.setFocusToTree();
		this.progress.showLastItem();
		this.progress.processClose();
		this.progress.closeThis();
	}

}
