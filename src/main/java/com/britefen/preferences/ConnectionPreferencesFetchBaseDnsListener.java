package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.britefen.progressmonitor.BaseDNOperation;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Class responsible for populating Basedns into combo depending on current connection preferences
 */
class ConnectionPreferencesFetchBaseDnsListener extends SelectionAdapter {
	private ConnectionPreferences preferences;

	ConnectionPreferencesFetchBaseDnsListener(ConnectionPreferences preferences) {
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

		// set the timeout of the connection to 20, and set the entry limit to 100 records.
		connectionDO.setTimeout("20");
		connectionDO.setEntryCountLimit("100");

		try {
			// The shared list is reset first so that a null afterwards means the lookup produced
			// nothing, not a leftover from an earlier run.
			AdvLdapMainApp.baseDNList = null;
			preferences.getBaseDN().removeAll();

			BaseDNOperation updateConnection = new BaseDNOperation(connectionDO, preferences.getBaseDN(), Display
					.getCurrent().getActiveShell(), preferences.fetchBaseDNsButton, preferences.progressBar, preferences.statusLabel);
			updateConnection.runNoMonitor();

			// Items keep the order of the returned list, and the first one becomes the combo's
			// text.
			if (AdvLdapMainApp.baseDNList != null) {
				for (int i = 0; i < AdvLdapMainApp.baseDNList.length; i++) {
					LdapItem item = (LdapItem) AdvLdapMainApp.baseDNList[i];
					preferences.getBaseDN().add(item.getDn(), i);
				}
				preferences.getBaseDN().setText(preferences.getBaseDN().getItem(0));
			}
		} catch (Exception e1) {
			// Failures are only printed; the combo stays empty after removeAll.
			e1.printStackTrace();
		}

	}
}
