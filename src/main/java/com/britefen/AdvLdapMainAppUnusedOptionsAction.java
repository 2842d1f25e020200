package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Options" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedOptionsAction extends Action {
	AdvLdapMainAppUnusedOptionsAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
