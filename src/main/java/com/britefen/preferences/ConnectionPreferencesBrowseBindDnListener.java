package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.search.ConnectionSearchBase;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPException;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

import javax.naming.NamingException;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Connects with the current settings and opens a ConnectionSearchBase dialog for the bind DN field
 */
class ConnectionPreferencesBrowseBindDnListener extends SelectionAdapter {
	private ConnectionPreferences preferences;

	ConnectionPreferencesBrowseBindDnListener(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// A fresh connection helper is made per click and set back to null when the method
		// completes, on success and on the caught failures.
		preferences.advLdapConnection = new AdvLdapConnection();
		ConnectionDO connectionDO = new ConnectionDO();
		connectionDO.setBaseDn(preferences.getBaseDN().getText());
		connectionDO.setProtocol(preferences.getProtocol().getText());
		connectionDO.setPort(preferences.getPort().getText());
		connectionDO.setHostName(preferences.getHostName().getText());
		connectionDO.setConnectionName(preferences.getConnectionName().getText());
		connectionDO.setSsl(preferences.getUserSSLCheck().getSelection());
		connectionDO.setTimeout("20");
		connectionDO.setEntryCountLimit("100");

		try {
			// With no host name it returns early, leaving advLdapConnection set.
			if (connectionDO.getHostName() == null || connectionDO.getHostName().equals(""))
				return;
			preferences.ldapConnection = preferences.advLdapConnection.CreateLdapConnection(connectionDO, true, Display
					.getCurrent().getActiveShell(), true, false);
			ConnectionSearchBase searchBase = new ConnectionSearchBase(preferences.bindDNText, Display.getCurrent()
					.getActiveShell(), connectionDO, preferences.ldapConnection);
			searchBase.open();
			// Both the connection recorded for exceptions and this dialog's own connection are
			// closed once the search dialog has been dismissed.
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			if (preferences.advLdapConnection != null)
				preferences.advLdapConnection.closeConnection(preferences.ldapConnection);

			preferences.advLdapConnection = null;

		} catch (EOFException e1) {
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;
		} catch (NamingException e2) {
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;
		} catch (UnsupportedEncodingException e3) {
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;
		} catch (LDAPException ldapError) {
			// LDAP result codes 49 and 32 are both reported as invalid credentials; other codes
			// keep the library's message.
			if (ldapError.getResultCode() == LDAPException.INVALID_CREDENTIALS || ldapError.getResultCode() == LDAPException.NO_SUCH_OBJECT)
				preferences.connectionFailedMessage = "Invalid Credentials - Retry?";
			else
				preferences.connectionFailedMessage = ldapError.getLocalizedMessage();
			ldapError.printStackTrace();
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;
		}

	}
}
