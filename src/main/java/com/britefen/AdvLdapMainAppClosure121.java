package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Test Action" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppClosure121 extends Action {
	AdvLdapMainAppClosure121(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
