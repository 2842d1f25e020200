package com.britefen;

import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.novell.ldap.util.Base64;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Copies an "UPDATE <dn> SET" statement for each selected tree item to the clipboard, ending each
 * with subtreescope. Every item gets the same SET list, built from the browser's current
 * attributes.
 */
class AdvLdapBrowserCopyUpdateSubTreeScopeListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserCopyUpdateSubTreeScopeListener(final AdvLdapBrowser advLdapBrowser) {
		this.browser = advLdapBrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;

		final Tree tableTree = (Tree) item.getParent().getData("Tree");

		final TreeItem treeItems[] = tableTree.getSelection();

		String dn = "";

		for (int i = 0; i < treeItems.length; i++) {

			if (this.browser.attributes != null) {
				dn = dn + "UPDATE " + treeItems[i].getData("childDn") + " SET ";
				// Null and empty values are skipped. Each remaining attribute adds a "name=value"
				// pair on a new line.
				for (int j = 0; j < this.browser.attributes.length; j++) {
					if (this.browser.attributes[j].value == null) {
						continue;
					}
					if ((this.browser.attributes[j].value != null)
							&& (this.browser.attributes[j].value
									.equals(""))) {
						continue;
					}

					final String attributName = this.browser.attributes[j].attribute;

					ReadWriteFileSingleton
							.getAllOperationalAttr(this.browser.connectionName);
					// Attributes handled by the binary editor take their Base64 text from
					// binaryValue, cast to byte[]. All others use the string value.
					final boolean attributeMatch = CreateAttributeList
							.checkForBinaryEditor(attributName);

					if (attributeMatch) {
						dn = dn
								+ "\n"
								+ attributName
								+ "="
								+ "Base64Encoded('"
								+ Base64
										.encode((byte[]) this.browser.attributes[j].binaryValue)
								+ "')";
					} else if (
							(this.browser.attributes[j].value != null)
									&& (Base64
											.isLDIFSafe(this.browser.attributes[j].value))
									&& (CommonUtil
											.isPrintable(this.browser.attributes[j].value
													.getBytes()))) {
						// Integer and Counter values are written unquoted. Other values are
						// single-quoted, and only when they are LDIF-safe and printable.
						if ((this.browser.attributes[j].attributeType
								.equalsIgnoreCase("Integer")
								|| (this.browser.attributes[j].attributeType
										.equalsIgnoreCase("Counter")))) {
							dn = dn + "\n" + attributName + "="
									+ this.browser.attributes[j].value;
						} else {
							dn = dn + "\n" + attributName + "='"
									+ this.browser.attributes[j].value + "'";

						}
					} else {
						// Anything else is Base64-encoded from value.getBytes(), which uses the
						// platform default charset.
						dn = dn + "\n" + attributName + "="
								+ "Base64Encoded('"
								+ Base64
										.encode(this.browser.attributes[j].value
												.getBytes())
								+ "')";

					}
					// Adds a comma after every pair except the last attribute. Skipped trailing
					// attributes can leave a dangling comma, handled below.
					if (j != this.browser.attributes.length - 1) {
						dn = dn + ",";
					}
				}
			}
			// Removes at most one trailing comma before the scope line is added.
			if (dn.endsWith(",")) {
				dn = dn.substring(0, dn.length() - 1);
			}
			dn = dn + "\nsubtreescope\n\n";
		}

		if (dn.length() == 0) {
			return;
		}
		// The clipboard is written once with every statement and then disposed to release its
		// native handle.
		final Clipboard clipboard = new Clipboard(this.browser.shell
				.getDisplay());
		final TextTransfer textTransfer = TextTransfer.getInstance();
		clipboard.setContents(new Object[] { dn },
				new Transfer[] { textTransfer });
		clipboard.dispose();
	}
}
