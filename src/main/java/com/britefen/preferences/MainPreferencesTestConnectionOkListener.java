package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Same check and store as the server1/server2 apply handler, but on success it also closes the
 * dialog.
 */
class MainPreferencesTestConnectionOkListener extends SelectionAdapter {
	private MainPreferences preferences;
	private final Text server1HostText;
	private final Label statusLabel;
	private final Text server2HostText;
	private final Combo server1PortCombo;
	private final Combo server2PortCombo;

	MainPreferencesTestConnectionOkListener(MainPreferences preferences,Text server1HostText, Label statusLabel, Text server2HostText, Combo server1PortCombo, Combo server2PortCombo ) { this.preferences = preferences;
		this.server1HostText = server1HostText;
		this.statusLabel = statusLabel;
		this.server2HostText = server2HostText;
		this.server1PortCombo = server1PortCombo;
		this.server2PortCombo = server2PortCombo;
	}

	public void widgetSelected(SelectionEvent e) {
		// If either host is empty the dialog stays open and only the status label changes, so the
		// user can correct the field.
		if (this.server1HostText.getText().equals(""))
		{
			this.statusLabel.setText("Please provide host name for test server1");
			this.statusLabel.setForeground(SWTResourceManager.getColor(255, 0, 0));
		}
		else if (this.server2HostText.getText().equals(""))
		{
			this.statusLabel.setText("Please provide host name for test server2");
			this.statusLabel.setForeground(SWTResourceManager.getColor(255, 0, 0));
		}
		else
		{
			ReadWriteFileSingleton.preferences.testServer1HostName = this.server1HostText.getText();
			ReadWriteFileSingleton.preferences.testServer1Port = this.server1PortCombo.getText();
			ReadWriteFileSingleton.preferences.testServer2HostName = this.server2HostText.getText();
			ReadWriteFileSingleton.preferences.testServer2Port = this.server2PortCombo.getText();

			// Closing happens only after all four values have been stored, so nothing typed is
			// lost when the shell goes away.
			this.preferences.closeAll();
			this.preferences.childShell.close();
		}
	}
}
