package com.britefen.groups.useraccounttab;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * 
 * Stores the selection state of the account disabled button
 *
 */
class UserAccountCompositeAccountDisabledListener extends SelectionAdapter {
	private UserAccountComposite owner;
	
	UserAccountCompositeAccountDisabledListener(UserAccountComposite parent) {
		this.owner = parent;
	}
	
	public void widgetSelected(SelectionEvent e) {
		// The flag is only stored here; nothing is written to the directory until the owner
		// applies it.
		this.owner.accountDisabled = this.owner.accountDisabledButton.getSelection();
	}

}
