package com.britefen;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The quick search controls of the cool bar.
 */
class AdvLdapMainAppSearchControlContribution extends ControlContribution {
	private final AdvLdapMainApp app;

	AdvLdapMainAppSearchControlContribution(AdvLdapMainApp app0, String id) {
		super(id);
		app = app0;
	}

	protected Control createControl(Composite parent) {
		return app.buildSearchCoolItem(parent);
	}
}
