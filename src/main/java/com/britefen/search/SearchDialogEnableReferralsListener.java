package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SearchDialogEnableReferralsListener extends SelectionAdapter {

	SearchDialogEnableReferralsListener(SearchDialog dialog) {
	}

	/**
	 * Does nothing when selected.
	 */
	public void widgetSelected(SelectionEvent e) {
	}
}
