package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Runs a subtree-scope query over the selected entries of the attribute tree. It matches the
 * base-scope action except for the scope keyword.
 */
class AdvLdapBrowserShowInReportsSubTreeScopeListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserShowInReportsSubTreeScopeListener(final AdvLdapBrowser advLdapBrowser,
			final Tree tree) {
		this.browser = advLdapBrowser;
		this.tree = tree;
	}

	private final Tree tree;

	public void widgetSelected(final SelectionEvent e) {
		final TreeItem treeItem[] = this.tree.getSelection();
		String filter = "";
		// Adds one "SELECT <attrs> FROM <dn>" block per selected item, followed by "subtreescope"
		// and a blank line. Nothing is added while browser.attributes is null.
		for (int i = 0; i < treeItem.length; i++) {
			if (this.browser.attributes != null) {
				filter = filter + "SELECT "
						+ ReadWriteFileSingleton
								.convertAllUserAttributeToString(this.browser
										.connectionName)
						+ " FROM "
						+ treeItem[i].getData("childDn");
				filter = filter + "\nsubtreescope\n\n";
			}
		}
		// With no selection there is nothing to run.
		if (treeItem.length == 0) {
			return;
		}
		AdvLdapMainApp.currentAdvLdapBrowser.runSql(filter,
				(String) treeItem[treeItem.length - 1].getData("childDn"),
				false, true);
	}
}
