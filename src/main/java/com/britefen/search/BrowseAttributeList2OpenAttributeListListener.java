package com.britefen.search;

import com.britefen.singletons.ReadWriteFileSingleton;

import java.io.File;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Loads an attribute list from a file and applies the attribute filter.
 */
class BrowseAttributeList2OpenAttributeListListener extends SelectionAdapter {
	
	/** The filter. */
	private final ViewerFilter filter;
	
	private BrowseAttributeList2 list;

	/**
	 * Instantiates a new BrowseAttributeList2OpenAttributeListListener.
	 * 
	 * @param list the attribute list dialog
	 * @param filter the filter to apply
	 */
	BrowseAttributeList2OpenAttributeListListener(BrowseAttributeList2 list, ViewerFilter filter) {
		this.list = list;
		this.filter = filter;
	}
	public void widgetSelected(SelectionEvent event) {
		// With SWT.OPEN the dialog opens an existing file instead of saving
		// one.
		FileDialog dialog = new FileDialog(this.list.childShell, SWT.OPEN);
		dialog.setText("Open");
		dialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
		dialog.setFilterExtensions(new String[]{"*.txt", "*.*"});
		String path;
		// A cancelled dialog returns null, and then no file is loaded.
		if ((path = dialog.open()) != null) {
			BrowseAttributeList2.access$1100(this.list, new File(path));
		}

		// The filter is added, the list updated and "show all" enabled even when the dialog was
		// cancelled. The filter then applies to whatever the list already holds.
		this.list.attributeViewer.addFilter(this.filter);
		BrowseAttributeList2.access$1200(this.list, true);
		this.list.showAllItem.setEnabled(true);
		this.list.attributeViewer.refresh();
	}
}
