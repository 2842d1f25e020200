package com.britefen;

import com.britefen.statics.StaticText;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

class AdvLdapBrowserTreeMenuExpandListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	private final String[] attributeNames;
	AdvLdapBrowserTreeMenuExpandListener(AdvLdapBrowser browser, String[] attributeNames){
		this.browser = browser;
		this.attributeNames = attributeNames;
	}

	/**
	 * Expands the first selected item, loading children from the server only when it has not been
	 * expanded before.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem source = (MenuItem) event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree) menu.getData("Tree");
		TreeItem parentTreeItem = tree.getSelection()[0];
		boolean searchFlag = false;
		// Items without a "SearchFlag" value count as not from a search.
		if (parentTreeItem.getData("SearchFlag") != null) {
			searchFlag = new Boolean(parentTreeItem.getData("SearchFlag").toString())
					.booleanValue();
		}
		try {
			if (!searchFlag) {
				// Search result items skip this step and go straight to icon and expansion.
				browser.addExpandedItemToTree(parentTreeItem);
			}
			//show the expanded icon
			Image image = browser.iconCache.stockImages[((Integer) parentTreeItem
						.
						getData("TreeItem.imageExpanded")).intValue()];
			if (image != null) {
				parentTreeItem.setImage(image);
			}
			try {
				//get the alreadyExpanded flag
				if (parentTreeItem.getData("AlreadyExpanded").equals(StaticText.falseBoolean)) {
					browser.treeExpandItem(parentTreeItem, attributeNames);
				}
				else {
					parentTreeItem.setExpanded(true);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
