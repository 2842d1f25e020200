package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

class AdvLdapMainAppConnectionToolBarAction extends Action {

	/** The owning main application. */
	private AdvLdapMainApp mainApp0;

	/**
	 * Instantiates a new check box action.
	 *
	 * @param app0 the owning main application
	 * @param text0 the action text
	 * @param int1 ignored; the action is always a check box
	 */
	AdvLdapMainAppConnectionToolBarAction(AdvLdapMainApp app0, String text0, int int1) {
		// Forces check-box style, so isChecked() in run reflects the menu toggle state.
		super(text0, AS_CHECK_BOX);
		mainApp0 = app0;
		
	}

	public void run() 
	{
		// Saves the toggle to preferences first, so the stored setting matches the toolbar state
		// even if the toolbar update fails.
		ReadWriteFileSingleton.preferences.showConnectionToolBar = mainApp0.connectionToolBarAction.isChecked();

		if (mainApp0.connectionToolBarAction.isChecked())
		{
			// Showing is delegated to the shared cool bar routine, while hiding only removes the
			// connection item.
			AdvLdapMainApp.showNoShowCoolBars(true);
		} else if(!mainApp0.connectionToolBarAction.isChecked()){
				AdvLdapMainApp.coolBarManager.remove(AdvLdapMainApp.connectionToolBarItem);
				// update(true) forces a relayout so the removed item disappears at once.
				AdvLdapMainApp.coolBarManager.update(true);
		}
	}
}
