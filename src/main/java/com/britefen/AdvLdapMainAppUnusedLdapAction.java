package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Ldap" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedLdapAction extends Action {
	AdvLdapMainAppUnusedLdapAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
