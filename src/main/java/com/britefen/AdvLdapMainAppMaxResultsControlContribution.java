package com.britefen;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The Max Results field of the cool bar.
 */
class AdvLdapMainAppMaxResultsControlContribution extends ControlContribution {
	private final AdvLdapMainApp app;

	AdvLdapMainAppMaxResultsControlContribution(AdvLdapMainApp app0, String id) {
		super(id);
		app = app0;
	}

	protected Control createControl(Composite parent) {
		return app.buildMaxResultsCoolItem(parent);
	}
}
