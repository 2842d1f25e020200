package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

/**
 * Check box of the ToolBars menu: shows or hides one tool bar and keeps the choice in the preferences.
 */
class AdvLdapMainAppSqlToolBarAction extends Action {

	/** The owning main application. */
	private AdvLdapMainApp mainApp0;

	AdvLdapMainAppSqlToolBarAction(AdvLdapMainApp app0, String text0, int int1) {
		super(text0, AS_CHECK_BOX);
		mainApp0 = app0;
	}

	public void run() {
		ReadWriteFileSingleton.preferences.showSQLToolBar = mainApp0.editToolBarAction.isChecked();

		if (mainApp0.editToolBarAction.isChecked()) {
			AdvLdapMainApp.showNoShowCoolBars(true);
		} else {
			AdvLdapMainApp.coolBarManager.remove(AdvLdapMainApp.sqlToolBarItem);
			AdvLdapMainApp.coolBarManager.update(true);
		}
	}
}
