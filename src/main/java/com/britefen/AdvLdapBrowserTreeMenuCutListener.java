package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;

class AdvLdapBrowserTreeMenuCutListener extends SelectionAdapter {
	AdvLdapBrowserTreeMenuCutListener(AdvLdapBrowser browser){}

	/**
	 * Marks the operation as "CUT" so a later paste moves rather than copies; remembers the source
	 * connection.
	 */
	public void widgetSelected(SelectionEvent event) {
		AdvLdapMainApp.setLatestOperation("CUT");
		MenuItem source = (MenuItem)event.widget;
		Menu menu = source.getParent();
		// The menu must carry its tree under the "Tree" data key, or the cast gives null and the
		// next line fails.
		Tree tree = (Tree)menu.getData("Tree");
		AdvLdapMainApp.cutItems = tree.getSelection();
		AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
	}
}
