package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Delete Connection of the connections list menu, after a confirmation.
 */
class AdvLdapMainAppDeleteConnectionListener extends SelectionAdapter {
	private final TableViewer connectionViewer;

	AdvLdapMainAppDeleteConnectionListener(TableViewer viewer) {
		this.connectionViewer = viewer;
	}

	public void widgetSelected(SelectionEvent e) {
		ConnectionDO connectionDO = (ConnectionDO) ((IStructuredSelection) connectionViewer.getSelection()).getFirstElement();
		if (connectionDO == null) {
			return;
		}
		MessageBox m = new MessageBox(Display.getCurrent().getActiveShell(), SWT.CENTER | SWT.ICON_QUESTION | SWT.YES | SWT.NO);
		m.setText("Delete Confirmation");
		m.setMessage("Are you sure to delete the connection\" " + connectionDO.connectionName + "\"");
		if (m.open() == SWT.YES && ReadWriteFileSingleton.removeConnectionName(connectionDO.connectionName)) {
			connectionViewer.remove(connectionDO);
		}
	}
}
