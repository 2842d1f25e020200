package com.britefen;

import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.util.CommonUtil;
import com.novell.ldap.util.Base64;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Copies an "INSERT INTO <dn> (attributes) VALUES (values)" statement for each selected tree item
 * to the clipboard. Every item gets the same attribute and value lists, built from the browser's
 * current attributes.
 */
class AdvLdapBrowserCopyInsertStatementListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserCopyInsertStatementListener(final AdvLdapBrowser advLdapBrowser,
			final Tree tree) {
		this.browser = advLdapBrowser;
		this.tree = tree;
	}

	private final Tree tree;

	public void widgetSelected(SelectionEvent e) {
		final TreeItem treeItems[] = this.tree.getSelection();

		String statement = "";

		for (int i = 0; i < treeItems.length; i++) {

			if (this.browser.attributes != null) {
				String names = "";
				String values = "";
				for (int j = 0; j < this.browser.attributes.length; j++) {
					final AdvLdapAttribute attribute = this.browser.attributes[j];
					// Null and empty values are skipped.
					if (attribute.value == null || attribute.value.equals("")) {
						continue;
					}
					String value;
					if (CreateAttributeList.checkForBinaryEditor(attribute.attribute)) {
						value = "Base64Encoded('" + Base64.encode((byte[]) attribute.binaryValue) + "')";
					} else if (Base64.isLDIFSafe(attribute.value)
							&& CommonUtil.isPrintable(attribute.value.getBytes())) {
						// Integer and Counter values are written unquoted.
						if (attribute.attributeType.equalsIgnoreCase("Integer")
								|| attribute.attributeType.equalsIgnoreCase("Counter")) {
							value = attribute.value;
						} else {
							value = "'" + attribute.value + "'";
						}
					} else {
						value = "Base64Encoded('" + Base64.encode(attribute.value.getBytes()) + "')";
					}
					names = names.equals("") ? attribute.attribute : names + "," + attribute.attribute;
					values = values.equals("") ? value : values + ",\n" + value;
				}
				statement = statement + "INSERT INTO " + treeItems[i].getData("childDn")
						+ " (" + names + ")\nVALUES (" + values + ")\n\n";
			}
		}

		// One clipboard write after the loop. An empty selection copies nothing.
		if (statement.length() == 0) {
			return;
		}
		final Clipboard clipboard = new Clipboard(this.browser.shell
				.getDisplay());
		final TextTransfer textTransfer = TextTransfer.getInstance();
		clipboard.setContents(new Object[] { statement },
				new Transfer[] { textTransfer });
		clipboard.dispose();
	}
}
