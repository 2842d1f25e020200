package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Test Action" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedTestAction extends Action {
	AdvLdapMainAppUnusedTestAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
