/*
 * Re-checks the keystore dialog's OK button on each edit of its password field, so OK stays
 * disabled while the field is empty.
 */
package com.britefen.cert.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

 class PasswordTextListener implements ModifyListener {
		private PasswordDialog dialog;
		PasswordTextListener(PasswordDialog dialog){
				this.dialog=dialog;
			}

		public void modifyText(ModifyEvent e) {
			dialog.setOkButton();
		}
			
}
