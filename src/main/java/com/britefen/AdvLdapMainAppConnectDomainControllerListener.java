package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Connect..: connects the current Active Directory connection to the domain controller chosen in the combo.
 */
class AdvLdapMainAppConnectDomainControllerListener extends SelectionAdapter {
	AdvLdapMainAppConnectDomainControllerListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		String hostName = AdvLdapMainApp.domainControllerCombo.getText();
		// The placeholder item names no controller.
		if (AdvLdapMainApp.currentAdvLdapBrowser != null && hostName.length() > 0 && !hostName.equals("--Domain Controllers--")) {
			AdvLdapMainApp.connectToDifferentDomainController(hostName, AdvLdapMainApp.connectNowToolItem);
		}
	}
}
