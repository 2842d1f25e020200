package com.britefen;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

/**
 * Fills the Edit menu with the edit actions (those enableEditMenu switches) each time it is shown.
 */
class AdvLdapMainAppEditMenuListener implements IMenuListener {
	private final MenuManager editMenu;

	AdvLdapMainAppEditMenuListener(MenuManager editMenu) {
		this.editMenu = editMenu;
	}

	public void menuAboutToShow(IMenuManager manager) {
		editMenu.removeAll();
		// The browser-only edition gets the actions that change no entry.
		if (!AdvLdapMainApp.browserFlag) editMenu.add(AdvLdapMainApp.cutAction);
		editMenu.add(AdvLdapMainApp.copyAction2);
		if (!AdvLdapMainApp.browserFlag) editMenu.add(AdvLdapMainApp.modifyAction);
		editMenu.add(new Separator());
		editMenu.add(AdvLdapMainApp.addAction);
		editMenu.add(AdvLdapMainApp.copyEntryAsLdifAction);
		editMenu.add(new Separator());
		editMenu.add(AdvLdapMainApp.propertiesAction);
		if (!AdvLdapMainApp.browserFlag) {
			editMenu.add(AdvLdapMainApp.cutAction2);
			editMenu.add(AdvLdapMainApp.deleteObjectAction);
		}
		editMenu.add(new Separator());
		editMenu.add(AdvLdapMainApp.collapseAllAction);
		editMenu.add(AdvLdapMainApp.groupAction);
		editMenu.add(AdvLdapMainApp.addMemberAction);
		editMenu.add(AdvLdapMainApp.nestedMemberAction);
		editMenu.add(new Separator());
		if (!AdvLdapMainApp.browserFlag) editMenu.add(AdvLdapMainApp.editPasswordAction);
		editMenu.add(AdvLdapMainApp.passwordAction);
		// Group and password items follow the selected entry of the table view. enableEditForGroup
		// also sets the latest operation to a copy's; a pending Cut is kept for the next Paste.
		if (AdvLdapMainApp.browserList.size() > 0 && AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelection() != null) {
			String pending = AdvLdapMainApp.getLatestOperation();
			AdvLdapMainApp.enableEditForGroup();
			if ("CUT".equals(pending)) AdvLdapMainApp.setLatestOperation(pending);
		}
	}
}
