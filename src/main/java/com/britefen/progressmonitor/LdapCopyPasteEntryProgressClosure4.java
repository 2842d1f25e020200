/*
 * Runnable that prompts for a new name for the entry at dn, prefilling "Copy of" plus part of the
 * DN, and stores the return code in sameDialogReturnCode and the chosen name in renamedDn; it
 * returns early on cancellation or a disposed bar.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.messagebox.SameFileDialog;

class LdapCopyPasteEntryProgressClosure4 implements Runnable
{
	private LdapCopyPasteEntryProgress progress;
	private final String dn;
	LdapCopyPasteEntryProgressClosure4( LdapCopyPasteEntryProgress progress, String dn )
	{
		this.progress = progress;
		this.dn = dn;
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
			SameFileDialog localSameFileDialog = new SameFileDialog(this.progress.shell.getDisplay().getActiveShell(),"Cancel Copy");
			localSameFileDialog.labelText = ("Enter a new name for entry DN: '" + dn + "'");
			localSameFileDialog.textString = ("Copy of " + AdvLdapBrowser.existFileNameSubStringDn( dn ));
			localSameFileDialog.firstPart = AdvLdapBrowser.existFileNameSubStringDnFirstPart( dn );
			localSameFileDialog.parentDn = AdvLdapBrowser.subStringParentDn( dn );
			localSameFileDialog.beforeDn = dn;
			this.progress.sameDialogReturnCode = localSameFileDialog.open();
			// previewString is read after open() returns whatever the return code, so renamedDn
			// holds the dialog's last preview even when the user picks "Cancel Copy".
			this.progress.renamedDn = localSameFileDialog.previewString;
		}
		catch( Exception localException )
		{
			localException.printStackTrace();
		}
	}
}
