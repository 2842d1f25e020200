package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Navigation" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedNavigationAction extends Action {
	AdvLdapMainAppUnusedNavigationAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
