package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Cancel closes the dialog. It writes nothing to the combo, the text or the saved attributes.
 */
class BrowseAttributeList2CancelListener extends SelectionAdapter {
	
	private BrowseAttributeList2 browseList;
	

	BrowseAttributeList2CancelListener(BrowseAttributeList2 pbrowseList) {
		this.browseList = pbrowseList;
	}

	public void widgetSelected(SelectionEvent arg0) {	
		browseList.closeAll();
	}
}
