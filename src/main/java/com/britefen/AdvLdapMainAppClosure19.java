package com.britefen;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The domain controller chooser of the cool bar.
 */
class AdvLdapMainAppClosure19 extends ControlContribution {
	private final AdvLdapMainApp app;

	AdvLdapMainAppClosure19(AdvLdapMainApp app0, String id) {
		super(id);
		app = app0;
	}

	protected Control createControl(Composite parent) {
		return app.buildDomainControllerCoolItem(parent);
	}
}
