package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Checks that both test server host names are filled in, then copies the two hosts and ports into
 * the shared preferences. The dialog stays open.
 */
class MainPreferencesTestConnectionApplyListener extends SelectionAdapter {
	private final Text server1HostText;
	private final Label statusLabel;
	private final Text server2HostText;
	private final Combo server1PortCombo;
	private final Combo server2PortCombo;

	MainPreferencesTestConnectionApplyListener(MainPreferences preferences, Text server1HostText, Label statusLabel, Text server2HostText, Combo server1PortCombo, Combo server2PortCombo) {
		this.server1HostText = server1HostText;
		this.statusLabel = statusLabel;
		this.server2HostText = server2HostText;
		this.server1PortCombo = server1PortCombo;
		this.server2PortCombo = server2PortCombo;
	}

	public void widgetSelected(SelectionEvent e) {
		// Server1 is checked first, so if both hosts are empty the message names only server1.
		// Ports are never checked, so an empty combo text is stored as it is.
		if (this.server1HostText.getText().equals("")) {
			this.statusLabel.setText("Please provide host name for test server1");
			this.statusLabel.setForeground(SWTResourceManager.getColor(255, 0, 0));
		} 
		else if (this.server2HostText.getText().equals("")) {
			this.statusLabel.setText("Please provide host name for test server2");
			this.statusLabel.setForeground(SWTResourceManager.getColor(255, 0, 0));
		}
		else {
			// Nothing is stored unless both hosts are non-empty, which keeps the two test servers
			// from being saved half-filled.
			ReadWriteFileSingleton.preferences.testServer1HostName = this.server1HostText.getText();
			ReadWriteFileSingleton.preferences.testServer1Port = this.server1PortCombo.getText();
			ReadWriteFileSingleton.preferences.testServer2HostName = this.server2HostText.getText();
			ReadWriteFileSingleton.preferences.testServer2Port = this.server2PortCombo.getText();
		}
	}
}
