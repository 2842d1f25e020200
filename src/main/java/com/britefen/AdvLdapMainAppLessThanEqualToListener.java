package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Chooses the LESS_THAN_EQUAL_TO operator of the quick search.
 */
class AdvLdapMainAppLessThanEqualToListener extends SelectionAdapter {
	AdvLdapMainAppLessThanEqualToListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.searchOperation = AdvLdapMainApp.LESS_THAN_EQUAL_TO;
		AdvLdapMainApp.setSetOperationImage(AdvLdapMainApp.searchOperation);
	}
}
