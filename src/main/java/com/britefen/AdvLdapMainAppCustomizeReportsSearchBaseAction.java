package com.britefen;

import com.britefen.prequery.PrequeryBaseDNDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

/**
 * Customize Search Base.. of the Reports menu: the search base the reports run from.
 */
class AdvLdapMainAppCustomizeReportsSearchBaseAction extends Action {
	AdvLdapMainAppCustomizeReportsSearchBaseAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new PrequeryBaseDNDialog(Display.getCurrent().getActiveShell(), true).open();
	}
}
