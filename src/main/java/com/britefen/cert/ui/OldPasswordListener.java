/*
 * Re-validates the owning change dialog on each edit of its old-password field, which refreshes
 * the status text and the OK button.
 */
package com.britefen.cert.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class OldPasswordListener implements ModifyListener {
		private PasswordChangeDialog dialog;
		OldPasswordListener(PasswordChangeDialog dialog){
			this.dialog=dialog;
		}

		public void modifyText(ModifyEvent e) {
			dialog.validateInput();
			
		}

	}
