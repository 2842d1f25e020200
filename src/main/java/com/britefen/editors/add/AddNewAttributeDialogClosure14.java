/*
 * Commits the dialog's changes, refreshes the browser's main table for the current DN, then closes
 * the dialog; an LDAP failure instead shows an error dialog and leaves the dialog open.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapMainApp;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class AddNewAttributeDialogClosure14 extends SelectionAdapter {
	private AddNewAttributeDialog dialog;

	AddNewAttributeDialogClosure14(AddNewAttributeDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Commits the new attributes and refreshes the main table.
	 * 
	 * @category Action Listener
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		try {
			dialog.createModList(false);
			dialog.commitChanges();
			// Refresh the main table for the current entry
			if (AdvLdapMainApp.currentAdvLdapBrowser != null && AdvLdapMainApp.currentAdvLdapBrowser.currentDn != null && !AdvLdapMainApp.currentAdvLdapBrowser.currentDn.equals("")) {
				// The refresh runs only when there is an active browser whose current DN is
				// neither null nor empty.
				AdvLdapMainApp.currentAdvLdapBrowser.setInputToMainTable(AdvLdapMainApp.currentAdvLdapBrowser.currentDn);
			}

			// Closing happens only after a successful commit; on LDAPException control jumps to
			// the catch block and the dialog stays open.
			dialog.close();
		} catch (LDAPException e1) {
			e1.printStackTrace();
			// The status carries the LDAP result code as its code and the exception text as its
			// message.
			Status status_4 = new Status(IStatus.ERROR, "Plug12", e1.getResultCode(), e1.getLocalizedMessage(), new Exception(e1.toString()));
			ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Ldap Error", e1.toString(), status_4);
		}
	}
}
