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
 * with basescope. The attribute/value pairs come from the browser's current attributes, so every
 * item gets the same SET list.
 */
class AdvLdapBrowserCopyUpdateBaseScopeListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserCopyUpdateBaseScopeListener(final AdvLdapBrowser advLdapBrowser) {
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
				// Null and empty values are skipped. Only the remaining attributes produce
				// "name=value" pairs, each on its own line.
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
					// Attributes handled by the binary editor are encoded from binaryValue. All
					// others are written from their string value.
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
						// Integer and Counter types are written without quotes. Other printable,
						// LDIF-safe values are wrapped in single quotes.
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
						// Values that are not printable or not LDIF-safe are Base64-encoded from
						// their bytes in the platform default charset.
						dn = dn + "\n" + attributName + "="
								+ "Base64Encoded('"
								+ Base64
										.encode(this.browser.attributes[j].value
												.getBytes())
								+ "')";

					}
					// A comma follows every pair except the last. When trailing attributes were
					// skipped, the string can still end with a comma; the check below removes it.
					if (j != this.browser.attributes.length - 1) {
						dn = dn + ",";
					}
				}
			}
			// Removes one trailing comma left when the last attributes were skipped. Example: "SET
			// \na='x'," becomes "SET \na='x'".
			if (dn.endsWith(",")) {
				dn = dn.substring(0, dn.length() - 1);
			}
			dn = dn + "\nbasescope\n\n";
		}

		// One clipboard write after the loop. An empty selection copies nothing.
		if (dn.length() == 0) {
			return;
		}
		final Clipboard clipboard = new Clipboard(this.browser.shell
				.getDisplay());
		final TextTransfer textTransfer = TextTransfer.getInstance();
		clipboard.setContents(new Object[] { dn },
				new Transfer[] { textTransfer });
		clipboard.dispose();
	}
}
