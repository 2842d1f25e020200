package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Chooses the NOT_EQUALTO operator of the quick search.
 */
class AdvLdapMainAppNotEqualToListener extends SelectionAdapter {
	AdvLdapMainAppNotEqualToListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.searchOperation = AdvLdapMainApp.NOT_EQUALTO;
		AdvLdapMainApp.setSetOperationImage(AdvLdapMainApp.searchOperation);
	}
}
