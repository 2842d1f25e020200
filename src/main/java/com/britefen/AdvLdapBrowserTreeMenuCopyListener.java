package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;

class AdvLdapBrowserTreeMenuCopyListener extends SelectionAdapter {
	AdvLdapBrowserTreeMenuCopyListener(AdvLdapBrowser browser){

	}

	/**
	 * An empty latest operation means copy, which is what the paste handler checks for; also
	 * records the source connection name.
	 */
	public void widgetSelected(SelectionEvent event) {
		AdvLdapMainApp.setLatestOperation("");
		MenuItem source = (MenuItem)event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree)menu.getData("Tree");
		AdvLdapMainApp.copiedItems = tree.getSelection();
		AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
	}
}
