package com.britefen;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Copies a base-scope "SELECT FROM <dn>" statement for the selected tree items to the clipboard as
 * text.
 */
class AdvLdapBrowserCopySelectBaseScopeListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserCopySelectBaseScopeListener(final AdvLdapBrowser advLdapBrowser,
			final Tree tree) {
		this.browser = advLdapBrowser;
		this.tree = tree;
	}

	private final Tree tree;

	public void widgetSelected(final SelectionEvent e) {
		final TreeItem treeItem[] = this.tree.getSelection();
		String filter = "";
		for (int i = 0; i < treeItem.length; i++) {
			if (this.browser.attributes != null) {
				filter = filter + "SELECT FROM "
						+ treeItem[i].getData("childDn");
				filter = filter + "\nbasescope\n\n";
			}

			// The clipboard is written once per item, each time with all text built so far. The
			// final write holds every block, so it is the one that stays.
			final Clipboard clipboard = new Clipboard(this.browser.shell
					.getDisplay());
			final TextTransfer textTransfer = TextTransfer.getInstance();
			clipboard.setContents(new Object[] { filter },
					new Transfer[] { textTransfer });
			// An SWT Clipboard holds native resources and has to be disposed after each use.
			clipboard.dispose();
		}
	}
}
