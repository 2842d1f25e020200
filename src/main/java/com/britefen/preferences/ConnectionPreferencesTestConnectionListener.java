package com.britefen.preferences;

import com.britefen.connection.AdvLdapConnection;
import com.britefen.progressmonitor.TestConnectionOperation;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Class responsible for testing connections
 */

class ConnectionPreferencesTestConnectionListener extends SelectionAdapter {
	private ConnectionPreferences preferences;

	ConnectionPreferencesTestConnectionListener(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {

		ConnectionDO connectionDO = new ConnectionDO();
		connectionDO.setBaseDn(preferences.getBaseDN().getText());
		connectionDO.setProtocol(preferences.getProtocol().getText());
		connectionDO.setPort(preferences.getPort().getText());
		connectionDO.setHostName(preferences.getHostName().getText());
		connectionDO.setConnectionName(preferences.getConnectionName().getText());
		connectionDO.setSsl(preferences.getUserSSLCheck().getSelection());

		// set the timeout of the connection to 20, and set the entry
		// limit to 1 record, since only the connection is being tested.
		connectionDO.setTimeout("20");
		connectionDO.setEntryCountLimit("1");

		@SuppressWarnings("unused")
		AdvLdapConnection conn = new AdvLdapConnection();

		try {
			// The button caption is changed before the host check, so an empty host leaves it
			// reading "Testing, Please wait..".
			preferences.testConnectionButton.setImage(null);
			preferences.testConnectionButton.setText("Testing, Please wait..");

			// Nothing is tested without a host name.
			if (preferences.getHostName().getText() == null || preferences.getHostName().getText().equals(""))
				return;

			TestConnectionOperation testConnection = new TestConnectionOperation(connectionDO,
					preferences.testConnectionButton, Display.getCurrent().getActiveShell(), preferences.progressBar, preferences.statusLabel);
			testConnection.runNoMonitor();

			// save the hostName to the hostname combo
			String[] hostNames = preferences.hostNameCombo.getItems();
			boolean flag = false;
			for (int i = 0; i < hostNames.length; i++) {
				if (hostNames[i].equals(preferences.getHostName().getText())) {
					flag = true;
					break;
				}
			}

			if (flag == false) {
				preferences.hostNameCombo.add(preferences.getHostName().getText());
				ReadWriteFileSingleton.sethostNames(preferences.getHostName().getText());
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
}
