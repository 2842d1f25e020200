package com.britefen.search;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Show All removes the text filter and the checked filter, then empties the filter box.
 */
class BrowseAttributeList2ShowAllListener extends SelectionAdapter {
	
	private final ViewerFilter	textFilter;
	private final ViewerFilter	checkedFilter;
	private BrowseAttributeList2 browseList;
	

	BrowseAttributeList2ShowAllListener(BrowseAttributeList2 pbrowseList, ViewerFilter ptextFilter, ViewerFilter pcheckedFilter) {
		this.browseList = pbrowseList;
		this.textFilter = ptextFilter;
		this.checkedFilter = pcheckedFilter;
	}

	public void widgetSelected(SelectionEvent e) {

		// These flags record which filters are installed, so only those get removed.
		if (browseList.filterActive) {
			browseList.attributeViewer.removeFilter(textFilter);
		}
		
		if (browseList.showAllActive) {
			browseList.attributeViewer.removeFilter(checkedFilter);
		}
		
		browseList.showAllItem.setEnabled(false);
    	browseList.attributeViewer.refresh();
    	// Clearing the text also fires the modify listener. That listener resets filterString and
    	// filterActive.
    	browseList.filterText.setText("");
	}
}
