package com.britefen;

import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copy Connection of the connections list menu: remembers the connection for Paste Connection.
 */
class AdvLdapMainAppCopyConnectionListener extends SelectionAdapter {
	/** The connection Paste Connection copies; null until one is copied. */
	static ConnectionDO copiedConnection = null;

	private final TableViewer connectionViewer;

	AdvLdapMainAppCopyConnectionListener(TableViewer viewer) {
		this.connectionViewer = viewer;
	}

	public void widgetSelected(SelectionEvent e) {
		ConnectionDO connectionDO = (ConnectionDO) ((IStructuredSelection) connectionViewer.getSelection()).getFirstElement();
		if (connectionDO != null) {
			copiedConnection = connectionDO;
		}
	}
}
