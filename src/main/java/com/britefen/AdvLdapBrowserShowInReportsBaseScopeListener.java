package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Runs a base-scope query over the selected entries of the attribute tree.
 */
class AdvLdapBrowserShowInReportsBaseScopeListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserShowInReportsBaseScopeListener(final AdvLdapBrowser advLdapBrowser,
			final Tree tree) {
		this.browser = advLdapBrowser;
		this.tree = tree;
	}

	private final Tree tree;

	public void widgetSelected(final SelectionEvent e) {
		final TreeItem treeItem[] = this.tree.getSelection();
		String filter = "";
		// Adds one "SELECT <attrs> FROM <dn>" block per selected item, each followed by the scope
		// line and a blank line. No block is added while browser.attributes is null.
		for (int i = 0; i < treeItem.length; i++) {
			if (this.browser.attributes != null) {
				filter = filter + "SELECT "
						+ ReadWriteFileSingleton
								.convertAllUserAttributeToString(this.browser
										.connectionName)
						+ " FROM "
						+ treeItem[i].getData("childDn");
				filter = filter + "\nbasescope\n\n";
			}
		}
		// The last selected item's DN is passed as well. An empty selection runs no query.
		if (treeItem.length == 0) {
			return;
		}
		AdvLdapMainApp.currentAdvLdapBrowser.runSql(filter,
				(String) treeItem[treeItem.length - 1].getData("childDn"),
				false, true);
	}
}
