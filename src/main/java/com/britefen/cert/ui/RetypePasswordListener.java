/*
 * Re-validates the owning change dialog on each edit of its retype field, so a mismatch with the
 * new password disables OK at once.
 */
package com.britefen.cert.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class RetypePasswordListener implements ModifyListener {
		private PasswordChangeDialog dialog;
		RetypePasswordListener(PasswordChangeDialog dialog){
			this.dialog=dialog;
		}

		public void modifyText(ModifyEvent e) {
			dialog.validateInput();

		}
	}
