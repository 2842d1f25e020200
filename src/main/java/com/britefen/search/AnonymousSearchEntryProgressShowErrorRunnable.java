package com.britefen.search;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

class AnonymousSearchEntryProgressShowErrorRunnable implements java.lang.Runnable
{

	private final AnonymousSearchEntryProgress progress;
	private final com.novell.ldap.LDAPException exception;
	
	AnonymousSearchEntryProgressShowErrorRunnable(AnonymousSearchEntryProgress anonymousSearchEntryProgress, com.novell.ldap.LDAPException e)
	{
		this.progress = anonymousSearchEntryProgress;
		this.exception = e;
	}

	public void run()
	{
		if(progress.progressShell != null && !progress.progressShell.isDisposed())
			progress.progressShell.close();
		String errMessage;
		if(exception.getResultCode() == com.novell.ldap.LDAPException.ENTRY_ALREADY_EXISTS)
		{
			errMessage = "Entry Already exists, please Click '< Back' Button, change the DN and try again";
		} else
		{
			errMessage = exception.getLocalizedMessage();
		}
		// The details keep the exception message even when errMessage
		// was replaced.
		org.eclipse.core.runtime.Status errStatus = new Status(IStatus.ERROR, "Plug12", 0,exception.getLocalizedMessage(), new Exception(exception.toString()));
		org.eclipse.jface.dialogs.ErrorDialog.openError(progress.parentShell, "Error occured while creating entry", errMessage, errStatus);
	}
}
