package com.britefen.search;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class BrowseAttributeList2FilterTextListener implements ModifyListener {
	
	private BrowseAttributeList2 browseList;
	private final ViewerFilter	textFilter;
	

	BrowseAttributeList2FilterTextListener(BrowseAttributeList2 pbrowseList, ViewerFilter ptextFilter) {
		this.browseList = pbrowseList;
		this.textFilter = ptextFilter;
	}

	/**
	 * Non-empty text: store the prefix, install the filter and enable Show All. Empty text: clear
	 * the prefix and undo all three.
	 */
	public void modifyText(ModifyEvent event) {
		 
		if (browseList.filterText.getText() != null && !browseList.filterText.getText().equals("")) {
			browseList.filterString = browseList.filterText.getText();   				
			// Adding the same filter object again on every keystroke relies on the viewer to
			// handle duplicates.
			browseList.attributeViewer.addFilter(textFilter);
			browseList.filterActive = true;
			browseList.showAllItem.setEnabled(true);
			browseList.attributeViewer.refresh();		
		}
		
		else {
			browseList.filterString = ""; 		
			browseList.attributeViewer.removeFilter(textFilter);
			browseList.filterActive = false;
			browseList.showAllItem.setEnabled(false);
			browseList.attributeViewer.refresh();
		}
	}
}
