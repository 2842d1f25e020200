package com.britefen;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The domain controller chooser of the cool bar.
 */
class AdvLdapMainAppDomainControllerControlContribution extends ControlContribution {
	private final AdvLdapMainApp app;

	AdvLdapMainAppDomainControllerControlContribution(AdvLdapMainApp app0, String id) {
		super(id);
		app = app0;
	}

	protected Control createControl(Composite parent) {
		return app.buildDomainControllerCoolItem(parent);
	}
}
