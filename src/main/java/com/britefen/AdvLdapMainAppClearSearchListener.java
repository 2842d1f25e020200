package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Clear: the quick search back to its first attribute, "=" and "*".
 */
class AdvLdapMainAppClearSearchListener extends SelectionAdapter {
	AdvLdapMainAppClearSearchListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.lookForCombo.select(0);
		AdvLdapMainApp.searchOperation = AdvLdapMainApp.EQUALTO;
		AdvLdapMainApp.setSetOperationImage(AdvLdapMainApp.searchOperation);
		AdvLdapMainApp.searchInText.setText("*");
	}
}
