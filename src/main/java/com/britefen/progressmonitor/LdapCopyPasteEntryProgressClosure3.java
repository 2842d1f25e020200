/*
 * Runnable that asks whether to overwrite an LDAP entry that already exists at dn and stores the
 * dialog's open() result in fileDialogReturnCode; it does nothing once cancelled or once the bar
 * is disposed.
 */
package com.britefen.progressmonitor;

import com.britefen.messagebox.FileExistsDialog;

class LdapCopyPasteEntryProgressClosure3 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	private final String dn;
	LdapCopyPasteEntryProgressClosure3( LdapCopyPasteEntryProgress progress, String dn )
	{
		this.progress = progress;
		this.dn = dn;
	}
	
	@Override
	public void run()
	{
		try
		{
			if(this.progress.workerCancelled)
			{
				return;
			}
			if( this.progress.progressBar_1.isDisposed() )
			{
				return;
			}
			// The dialog is parented to the display's currently active shell rather than to the
			// progress shell.
			FileExistsDialog localFileExistsDialog = new FileExistsDialog(this.progress.shell.getDisplay().getActiveShell());
			localFileExistsDialog.labelText = ("Ldap entry DN:" + dn + " already exists, Overwrite?");
			this.progress.fileDialogReturnCode = localFileExistsDialog.open();
		}
		catch( Exception localException )
		{
			localException.printStackTrace();
		}
	}
}
