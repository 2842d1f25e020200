package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SearchDialogClosure7 extends SelectionAdapter {

	SearchDialogClosure7(SearchDialog dialog) {
	}

	/**
	 * Does nothing when selected.
	 */
	public void widgetSelected(SelectionEvent e) {
	}
}
