package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Edit" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedEditAction extends Action {
	AdvLdapMainAppUnusedEditAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
