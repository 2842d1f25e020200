package com.britefen;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tree selection listener: a click fills the table for the item, and a double-click expands it as
 * a schema node.
 */
class AdvLdapBrowserSchemaTreeSelectionListener extends SelectionAdapter {
	AdvLdapBrowserSchemaTreeSelectionListener(AdvLdapBrowser browser, TableViewer viewer) {
		this.browser = browser;
		this.viewer = viewer;
	}

	public void widgetSelected(SelectionEvent e) {
		TreeItem selectedTreeItem = (TreeItem) e.item;

		// One selection of "Schema" is skipped while the flag is set, and the flag is cleared so
		// the next one goes through.
		if (selectedTreeItem.getText().equals("Schema")
				&& browser.busy) {
			browser.busy = false;
			return;
		}

		browser.addTreeItemToHistory(selectedTreeItem, viewer);

		// The number of selected tree items is passed on as the view type.
		int type = selectedTreeItem.getParent().getSelectionCount();

		browser.setTableViewerInput(viewer, selectedTreeItem, type, false);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		TreeItem selectedTreeItem = (TreeItem) e.item;

		try {
			browser.schemaTreeExpandItem(selectedTreeItem);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The item is expanded even when loading its children failed.
		selectedTreeItem.setExpanded(true);
	}

	private AdvLdapBrowser browser;

	private final TableViewer viewer;
}
