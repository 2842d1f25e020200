package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Chooses the NOT_EQUALTO operator of the quick search.
 */
class AdvLdapMainAppClosure136 extends SelectionAdapter {
	AdvLdapMainAppClosure136(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.searchOperation = AdvLdapMainApp.NOT_EQUALTO;
		AdvLdapMainApp.setSetOperationImage(AdvLdapMainApp.searchOperation);
	}
}
