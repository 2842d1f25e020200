package com.britefen.search;

/**
 * Runs on the UI thread to add one child tree item under progress.treeItem for each collected
 * LdapItem, then marks that parent as loaded.
 */
class AnonymousSearchEntryProgressUpdateTreeItemRunnable implements java.lang.Runnable
{
	private AnonymousSearchEntryProgress progress;
	
	private final java.util.ArrayList items;

	AnonymousSearchEntryProgressUpdateTreeItemRunnable(AnonymousSearchEntryProgress anonymousSearchEntryProgress , java.util.ArrayList l)
	{
		this.progress = anonymousSearchEntryProgress;
		this.items = l;
	}

	public void run()
	{
		org.eclipse.swt.widgets.TreeItem tempTreeItem;
		// A cancel (the Cancel button or the close box) may have filled and released the tree item
		// while the worker's own update waited here, or the picker may be closed.
		if(progress.treeItem == null || progress.treeItem.isDisposed())
			return;
		// Set before any items are added, so the flag is already true while the tree is being
		// filled.
		progress.searchFinished = true;
		for(int j = 0; j < items.size(); j++)
		{
			tempTreeItem = new org.eclipse.swt.widgets.TreeItem(progress.treeItem, 0);
			tempTreeItem.setText(com.britefen.AdvLdapBrowser.subStringDn(((com.britefen.misc.LdapItem)items.get(j)).getDn()));
			tempTreeItem.setData("childDn", ((com.britefen.misc.LdapItem)items.get(j)).getDn());
			tempTreeItem.setData("parentDn", ((com.britefen.misc.LdapItem)items.get(j)).getParentDn());
			// False lets the first expansion of the new entry load its real children.
			tempTreeItem.setData("AlreadyExpanded", new Boolean(false));
			tempTreeItem.setData("WhatItem", "Attribute");
			tempTreeItem.setData("SearchFlag", "false");
			tempTreeItem.setImage(com.britefen.AdvLdapMainApp.iconCache.stockImages[com.britefen.IconCache.iconClosedFolder.intValue()]);
			tempTreeItem.setData("TreeItem.imageExpanded", com.britefen.IconCache.iconOpenFolder);
			tempTreeItem.setData("TreeItem.imageCollapsed", com.britefen.IconCache.iconClosedFolder);
			tempTreeItem.setData("HasEmptyChilds", Boolean.valueOf(com.britefen.statics.StaticText.trueBoolean));
			tempTreeItem.setData("ItemType", "container");
			
				tempTreeItem.setData("ItemType", "container");

				// An empty child item makes the entry expandable until its children are loaded
				if(((com.britefen.misc.LdapItem)items.get(j)).getHasChild() != null && ((com.britefen.misc.LdapItem)items.get(j)).getHasChild().equalsIgnoreCase("TRUE"))
				{
					tempTreeItem.setData("HasEmptyChilds", Boolean.valueOf(com.britefen.statics.StaticText.trueBoolean));
					new org.eclipse.swt.widgets.TreeItem(tempTreeItem, 0);
				}
				// A missing hasChild value is treated like "TRUE", so the entry still gets a
				// placeholder child.
				if(((com.britefen.misc.LdapItem)items.get(j)).getHasChild() == null)
				{
					tempTreeItem.setData("HasEmptyChilds", Boolean.valueOf(com.britefen.statics.StaticText.trueBoolean));
					new org.eclipse.swt.widgets.TreeItem(tempTreeItem, 0);
				}
				
				// The label can be disposed before this runs, so the text is only set while it
				// still exists.
				if(progress.statusLabel != null && !progress.statusLabel.isDisposed())
					progress.statusLabel.setText((new StringBuilder()).append("Processing Entry #").append(j).append(" DN:").append(((com.britefen.misc.LdapItem)items.get(j)).getDn()).toString());

		}
		// Marks the parent as loaded, so expanding it again does not repeat the search.
		progress.treeItem.setData("AlreadyExpanded", Boolean.valueOf(com.britefen.statics.StaticText.trueBoolean));
		progress.treeItem.setExpanded(true);
		
		// The cursor is restored on the active shell if there is one, otherwise on the parent
		// shell.
		if(progress.parentShell != null && progress.parentShell.getDisplay().getActiveShell() != null)
			progress.parentShell.getDisplay().getActiveShell().setCursor(com.britefen.AdvLdapMainApp.iconCache.stockCursors[0]);
		else if(progress.parentShell != null)
			progress.parentShell.setCursor(com.britefen.AdvLdapMainApp.iconCache.stockCursors[0]);	 
	}
}
