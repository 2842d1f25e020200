package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Open Connection of the connections list menu.
 */
class AdvLdapMainAppOpenConnectionMenuListener extends SelectionAdapter {
	private final TableViewer connectionViewer;

	AdvLdapMainAppOpenConnectionMenuListener(TableViewer viewer) {
		this.connectionViewer = viewer;
	}

	public void widgetSelected(SelectionEvent e) {
		ConnectionDO connectionDO = (ConnectionDO) ((IStructuredSelection) connectionViewer.getSelection()).getFirstElement();
		if (connectionDO != null && !AdvLdapMainApp.compareConnectionExists(connectionDO.connectionName)) {
			// The connection dialog opens with this connection selected.
			ReadWriteFileSingleton.setConnectionNamae(connectionDO.connectionName);
			AdvLdapMainApp.openConnectionDialog();
		}
	}
}
