package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Help (F1): the help of the product.
 */
class AdvLdapMainAppHelpAction extends Action {
	AdvLdapMainAppHelpAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.openHelpUrl("1hh.htm");
	}
}
