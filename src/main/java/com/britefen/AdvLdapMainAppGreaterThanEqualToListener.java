package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Chooses the GREATER_THAN_EQUAL_TO operator of the quick search.
 */
class AdvLdapMainAppGreaterThanEqualToListener extends SelectionAdapter {
	AdvLdapMainAppGreaterThanEqualToListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.searchOperation = AdvLdapMainApp.GREATER_THAN_EQUAL_TO;
		AdvLdapMainApp.setSetOperationImage(AdvLdapMainApp.searchOperation);
	}
}
