package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

/**
 * Check box of the ToolBars menu: shows or hides one tool bar and keeps the choice in the preferences.
 */
class AdvLdapMainAppBindToolBarAction extends Action {

	/** The owning main application. */
	private AdvLdapMainApp mainApp0;

	AdvLdapMainAppBindToolBarAction(AdvLdapMainApp app0, String text0, int int1) {
		super(text0, AS_CHECK_BOX);
		mainApp0 = app0;
	}

	public void run() {
		ReadWriteFileSingleton.preferences.showBindToolBar = mainApp0.bindToolBarAction.isChecked();

		if (mainApp0.bindToolBarAction.isChecked()) {
			AdvLdapMainApp.showNoShowCoolBars(true);
		} else {
			AdvLdapMainApp.coolBarManager.remove(AdvLdapMainApp.preferencesBindToolBarItem);
			AdvLdapMainApp.coolBarManager.update(true);
		}
	}
}
