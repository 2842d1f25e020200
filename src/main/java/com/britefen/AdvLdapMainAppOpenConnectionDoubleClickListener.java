package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Double-clicking a connection of the connections list opens it.
 */
class AdvLdapMainAppOpenConnectionDoubleClickListener implements IDoubleClickListener {
	private final TableViewer connectionViewer;

	AdvLdapMainAppOpenConnectionDoubleClickListener(TableViewer viewer) {
		this.connectionViewer = viewer;
	}

	public void doubleClick(DoubleClickEvent event) {
		ConnectionDO connectionDO = (ConnectionDO) ((IStructuredSelection) connectionViewer.getSelection()).getFirstElement();
		if (connectionDO != null && !AdvLdapMainApp.compareConnectionExists(connectionDO.connectionName)) {
			// The connection dialog opens with this connection selected.
			ReadWriteFileSingleton.setConnectionNamae(connectionDO.connectionName);
			AdvLdapMainApp.openConnectionDialog();
		}
	}
}
