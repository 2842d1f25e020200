package com.britefen;

import com.britefen.preferences.ConnectionPreferences;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Properties of the connections list menu: the settings of the selected connection.
 */
class AdvLdapMainAppConnectionListPropertiesListener extends SelectionAdapter {
	private final TableViewer connectionViewer;

	AdvLdapMainAppConnectionListPropertiesListener(TableViewer viewer) {
		this.connectionViewer = viewer;
	}

	public void widgetSelected(SelectionEvent e) {
		ConnectionDO connectionDO = (ConnectionDO) ((IStructuredSelection) connectionViewer.getSelection()).getFirstElement();
		if (connectionDO != null) {
			ConnectionPreferences connectionPreferences = new ConnectionPreferences(Display.getCurrent().getActiveShell(), connectionDO);
			// On OK the row shows the edited connection.
			if (connectionPreferences.open() == Window.OK) {
				connectionViewer.refresh(connectionDO);
			}
		}
	}
}
