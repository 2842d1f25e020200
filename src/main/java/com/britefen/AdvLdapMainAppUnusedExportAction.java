package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * The "Export" action of initializeActions; nothing keeps or adds it, so it has no work of its own.
 */
class AdvLdapMainAppUnusedExportAction extends Action {
	AdvLdapMainAppUnusedExportAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}
}
