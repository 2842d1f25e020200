/*
 * Re-validates the owning change dialog on each edit of its new-password field, which refreshes
 * the status text and the OK button.
 */
package com.britefen.cert.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewPasswordListener implements ModifyListener {
		private PasswordChangeDialog dialog;
		NewPasswordListener(PasswordChangeDialog dialog){
			this.dialog=dialog;
		}

		public void modifyText(ModifyEvent e) {
			dialog.validateInput();

		}
	}
