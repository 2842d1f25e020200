package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

/**
 * Check box of the ToolBars menu: shows or hides one tool bar and keeps the choice in the preferences.
 */
class AdvLdapMainAppClosure102 extends Action {

	/** The owning main application. */
	private AdvLdapMainApp mainApp0;

	AdvLdapMainAppClosure102(AdvLdapMainApp app0, String text0, int int1) {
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
