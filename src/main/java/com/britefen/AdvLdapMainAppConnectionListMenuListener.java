package com.britefen;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Enables the items of the connections list menu that need a selected connection, and Paste once one is copied.
 */
class AdvLdapMainAppConnectionListMenuListener extends MenuAdapter {
	private final TableViewer connectionViewer;
	private final MenuItem openConnectionItem;
	private final MenuItem copyConnectionItem;
	private final MenuItem deleteConnectionItem;
	private final MenuItem propertiesItem;
	private final MenuItem pasteConnectionItem;

	AdvLdapMainAppConnectionListMenuListener(TableViewer viewer, MenuItem openConnectionItem, MenuItem copyConnectionItem,
			MenuItem deleteConnectionItem, MenuItem propertiesItem, MenuItem pasteConnectionItem) {
		this.connectionViewer = viewer;
		this.openConnectionItem = openConnectionItem;
		this.copyConnectionItem = copyConnectionItem;
		this.deleteConnectionItem = deleteConnectionItem;
		this.propertiesItem = propertiesItem;
		this.pasteConnectionItem = pasteConnectionItem;
	}

	public void menuShown(MenuEvent e) {
		boolean selected = !connectionViewer.getSelection().isEmpty();
		openConnectionItem.setEnabled(selected);
		copyConnectionItem.setEnabled(selected);
		deleteConnectionItem.setEnabled(selected);
		propertiesItem.setEnabled(selected);
		pasteConnectionItem.setEnabled(AdvLdapMainAppCopyConnectionListener.copiedConnection != null);
	}
}
