package com.britefen;

import com.britefen.log.LogListener;
import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * This class is a Runnable that handles the call of the exception dialog
 * display.
 * 
 */
class AdvLdapBrowserDisplayExceptionRunnable implements Runnable {
	private AdvLdapBrowser advLdapBrowser;
	AdvLdapBrowserDisplayExceptionRunnable(AdvLdapBrowser advLdapBrowser, Exception exception, String errorMessage, String title) {
		this.advLdapBrowser=advLdapBrowser;
		this.exception=exception;
		this.errorMessage=errorMessage;
		this.title=title;
	}
	
	private final Exception exception;
	private final String errorMessage;
	private final String title;

	@Override
	public void run() {
		// For an LDAPException, CONNECT_ERROR opens the reconnect dialog. Any other result code
		// is logged and shown like any other error.
		if (exception instanceof com.novell.ldap.LDAPException) {
			LDAPException laexc= (LDAPException) exception;
			if(laexc.getResultCode()==LDAPException.CONNECT_ERROR ){
	    		
	    		ReconnectDialog dialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
	    		
	    		dialog.open();
	    
	    		return;
	    	}
		}
		String localMessage=errorMessage;
		Status status = null;
		// StringIndexOutOfBoundsException is reported as an SQL syntax error, with a fixed
		// message in place of the caller's.
		if(exception instanceof java.lang.StringIndexOutOfBoundsException){
			localMessage="SQL Syntax Error ";
			status = new Status(Status.ERROR, "Plug12", 0, "Invalid SQL Statement", new Exception("Invalid SQL Statement"));
			
		}else{
			status = new Status(Status.ERROR, "Plug12", 0,
					exception.getLocalizedMessage(), new Exception(exception
							.toString()));
		}
		
		// The log always records the caller's errorMessage, even when the dialog shows the SQL
		// text.
		advLdapBrowser.logListener
				.publishMessage(LogListener.getPrefixString() + "Error: " + errorMessage
						+ "\n");

		ErrorDialog.openError(advLdapBrowser.shell,
				title, localMessage, status);
					
		
	}
}
