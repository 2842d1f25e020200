package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SearchDialogClosure8 extends SelectionAdapter {

	SearchDialogClosure8(SearchDialog dialog) {
	}

	/**
	 * Does nothing when selected.
	 */
	public void widgetSelected(SelectionEvent e) {
	}
}
