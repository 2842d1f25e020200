package com.britefen.groups.useraccounttab;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * 
 * Stores the selection state of the "password not required" button
 *
 */
class UserAccountCompositePasswdNotRequiredListener extends SelectionAdapter {
	private UserAccountComposite owner;
	
	UserAccountCompositePasswdNotRequiredListener(UserAccountComposite parent) {
		this.owner = parent;
	}
	
	public void widgetSelected(SelectionEvent e) {
		// The flag is only stored here; nothing is written to the directory until the owner
		// applies it.
		this.owner.passwdNotRequired = this.owner.passwdNotReqdButton.getSelection();
	}

}
