package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Options" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppClosure34 extends Action {
	AdvLdapMainAppClosure34(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
