package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Chooses the SIMILAR_TO operator of the quick search.
 */
class AdvLdapMainAppSimilarToListener extends SelectionAdapter {
	AdvLdapMainAppSimilarToListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.searchOperation = AdvLdapMainApp.SIMILAR_TO;
		AdvLdapMainApp.setSetOperationImage(AdvLdapMainApp.searchOperation);
	}
}
