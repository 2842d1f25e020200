package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "File" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedFileAction extends Action {
	AdvLdapMainAppUnusedFileAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
