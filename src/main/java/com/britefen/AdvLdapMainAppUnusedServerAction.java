package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Server" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedServerAction extends Action {
	AdvLdapMainAppUnusedServerAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
