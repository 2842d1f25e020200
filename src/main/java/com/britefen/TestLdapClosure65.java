/*
 * When a schema tree item expands, records it in TestLdap's history, swaps in its stored expanded
 * image, and asks TestLdap to load its children.
 */
package com.britefen;

import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;

class TestLdapClosure65 extends TreeAdapter {
	private TestLdap ldap;
	TestLdapClosure65(TestLdap ldap) {
		this.ldap = ldap;
	}
	public void treeCollapsed(TreeEvent event) {
	}
	public void treeExpanded(TreeEvent event) {
		TreeItem item = (TreeItem) event.item;
		ldap.addTreeItemToHistory(item);
		// The expanded image is optional; items stored without this key keep their current image.
		Image im = (Image) item.getData("TreeItem.imageExpanded");
		if (im!=null)
			item.setImage(im);
		try {
			ldap.schemaTreeExpandItem(item);				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
