package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Paste Connection of the connections list menu: saves a copy of the copied connection under a new name.
 */
class AdvLdapMainAppPasteConnectionListener extends SelectionAdapter {
	private final TableViewer connectionViewer;

	AdvLdapMainAppPasteConnectionListener(TableViewer viewer) {
		this.connectionViewer = viewer;
	}

	public void widgetSelected(SelectionEvent e) {
		if (AdvLdapMainAppCopyConnectionListener.copiedConnection == null) {
			return;
		}
		ConnectionDO connectionDO = AdvLdapMainAppCopyConnectionListener.copiedConnection.clone();
		// "Copy of X", then "Copy (2) of X" and so on, until the name is free.
		String name = "Copy of " + connectionDO.connectionName;
		for (int i = 2; ReadWriteFileSingleton.connectionNameExists(name); i++) {
			name = "Copy (" + i + ") of " + connectionDO.connectionName;
		}
		connectionDO.setConnectionName(name);
		ReadWriteFileSingleton.preferences.connectionsVector.add(connectionDO);
		ReadWriteFileSingleton.serializePreferences();
		connectionViewer.setInput(ReadWriteFileSingleton.getConnectionList());
	}
}
