package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPException;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

import javax.naming.NamingException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Class responsible for 'check credentials' button
 */
class ConnectionPreferencesCheckCredentialsListener extends SelectionAdapter {
	private ConnectionPreferences preferences;

	ConnectionPreferencesCheckCredentialsListener(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {

		preferences.advLdapConnection = new AdvLdapConnection();

		// Both bind DN and password must be filled in before any network call; the check stops at
		// the first empty one.
		if (preferences.getBindDN().getText().equals("")) {
			MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
			messageBox.setText("Please enter BindDN");
			messageBox.setMessage("BindDN (userDN) must be specified");
			messageBox.open();
			return;
		} else if (preferences.getPassword().getText().equals("")) {
			MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
			messageBox.setText("Please enter Password");
			messageBox.setMessage("Password must be specified");
			messageBox.open();
			return;
		}

		ConnectionDO connectionDO = new ConnectionDO();
		connectionDO.setBaseDn(preferences.getBaseDN().getText());
		connectionDO.setProtocol(preferences.getProtocol().getText());
		connectionDO.setPort(preferences.getPort().getText());
		connectionDO.setHostName(preferences.getHostName().getText());
		connectionDO.setConnectionName(preferences.getConnectionName().getText());
		connectionDO.setSsl(preferences.getUserSSLCheck().getSelection());
		connectionDO.setPassword(preferences.getPassword().getText());
		connectionDO.setBindDN(preferences.getBindDN().getText());
		connectionDO.setTimeout("20");
		// Only a bind is performed, so the small entry limit does not affect the result.
		connectionDO.setEntryCountLimit("10");

		try {
			// The caption moves through testing, binding and valid, so the user can see which step
			// is running or where it stopped.
			preferences.checkCredentialsButton.setText("Testing, Please wait..");
			if (connectionDO.getHostName() == null || connectionDO.getHostName().equals(""))
				return;

			preferences.ldapConnection = preferences.advLdapConnection.CreateLdapConnection(connectionDO, true, Display
					.getCurrent().getActiveShell(), true, false);
			preferences.checkCredentialsButton.setText("Binding, Please wait..");
			// The bind uses the credentials typed in the form; failure raises LDAPException and
			// skips "Valid Credentials".
			preferences.ldapConnection.bind(connectionDO.getBindDN(), connectionDO.getPassword());
			preferences.checkCredentialsButton.setText("Valid Credentials");
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;

		} catch (EOFException e1) {
			// Every failure path sets connectionFailedMessage, updates the button and closes both
			// connections, so no bind is left open.
			preferences.updateTestButton(e1.getLocalizedMessage());
			preferences.connectionFailedMessage = "Connection Failed - Retry?";
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;
		} catch (NamingException e2) {
			preferences.updateTestButton(e2.getLocalizedMessage());
			preferences.connectionFailedMessage = "Connection Failed - Retry?";
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;
		} catch (UnsupportedEncodingException e3) {
			preferences.connectionFailedMessage = "Connection Failed - Retry?";
			preferences.updateTestButton(e3.getLocalizedMessage());
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;
		} catch (LDAPException ldapError) {
			// Codes 49 and 32 are shown as invalid credentials, and that message also goes on the
			// button.
			if (ldapError.getResultCode() == LDAPException.INVALID_CREDENTIALS || ldapError.getResultCode() == LDAPException.NO_SUCH_OBJECT)
				preferences.connectionFailedMessage = "Invalid Credentials - Retry?";
			else
				preferences.connectionFailedMessage = ldapError.getLocalizedMessage();

			ldapError.printStackTrace();
			preferences.updateTestButton(preferences.connectionFailedMessage);
			preferences.advLdapConnection.closeConnection(AdvLdapMainApp.currentConnectionForException);
			preferences.advLdapConnection.closeConnection(preferences.ldapConnection);
			preferences.advLdapConnection = null;
		}
	}
}
