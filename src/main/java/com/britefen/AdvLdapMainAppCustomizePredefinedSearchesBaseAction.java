package com.britefen;

import com.britefen.prequery.PrequeryBaseDNDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

/**
 * Customize Search Base.. of the Predefined Searches menu: the search base the predefined searches run from.
 */
class AdvLdapMainAppCustomizePredefinedSearchesBaseAction extends Action {
	AdvLdapMainAppCustomizePredefinedSearchesBaseAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new PrequeryBaseDNDialog(Display.getCurrent().getActiveShell(), false).open();
	}
}
