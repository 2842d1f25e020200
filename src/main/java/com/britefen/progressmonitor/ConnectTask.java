/*
 * Turns the test dialog's host, port and SSL flag into a connection description and opens an LDAP
 * connection that reports through the dialog's progress bar and status label. For plain,
 * uncancelled connections it then opens a browser tab on that connection. It reads the dialog's
 * cancelled flag and writes the connection fields and the connected flag back to the dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.swt.widgets.Composite;

class ConnectTask implements Runnable {

	private CreateTestConnection dialog;

	private final Composite composite;

	ConnectTask(CreateTestConnection dialog, Composite composite) {
		this.dialog = dialog;
		this.composite = composite;
	}

	public void run() {
		ConnectionDO connectionDO = new ConnectionDO();
		try {
			connectionDO.setHostName(dialog.hostName);
			connectionDO.setPort(dialog.port);
			connectionDO.setSsl(dialog.ssl);
			connectionDO.setTimeout("0");
			connectionDO.setEntryCountLimit("1000");
			connectionDO.setProtocol("LDAP v3");
			// For host h and port 389 the name becomes "public Server - h:389", and the duplicate
			// check below uses that name.
			connectionDO.setConnectionName("public Server - " + dialog.hostName + ":" + dialog.port);
			connectionDO.setBaseDn("");
			connectionDO.setBindDN("");
			connectionDO.setFilter("(objectclass=*)");
			connectionDO.setConnectNow(true);
			// When a connection with this name already exists, the dialog closes without
			// connecting.
			if (AdvLdapMainApp.compareConnectionExists(connectionDO.connectionName)) {
				dialog.close();
				return;
			}
			dialog.advLdapConnection = new AdvLdapConnection(dialog.progressBar, dialog.statusLabel, dialog.self);
			if (!dialog.cancelled)
				dialog.ldapConnection = dialog.advLdapConnection.CreateLdapConnection(
						connectionDO, false, composite
								.getShell(), false, false);
			// This is set even when a cancel skipped the connect call, and once it is true
			// processCancel no longer disconnects.
			dialog.connected = true;
			// SSL connections stop here, with no browser tab opened and the dialog left open.
			if (dialog.ssl) {
				return;
			}
			if (dialog.cancelled)
				return;
			new AdvLdapBrowser(AdvLdapMainApp.shell, connectionDO,
					AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd, dialog.ldapConnection, false,
					connectionDO.getConnectionName().endsWith("-IGNOREAUTODETECTION"));
			dialog.close();
		} catch (Exception ie) {
			dialog.close();
			dialog.displayError(ie, "Connection Error", "Connection Error");
		}
	}
}
