package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Help" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedHelpAction extends Action {
	AdvLdapMainAppUnusedHelpAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
