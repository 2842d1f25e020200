package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Customize" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedCustomizeAction extends Action {
	AdvLdapMainAppUnusedCustomizeAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
