/*
 * Submit handler for the add/remove object classes dialog: it turns every entry of the dialog's
 * latestAttributeArray into an LDAP ADD modification on the shared modList, then calls
 * commitChanges(true). Binary attributes are checked and sent as byte arrays, and all others as
 * strings. Any LDAPException, from a missing value or from the commit itself, undoes this submit's
 * additions and shows an error dialog.
 */
package com.britefen.editors.add;

import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
	 * Event when the submit button is pressed. 
	 * Every new attribute must have a value; the values are added as
	 * modifications and the changes are committed.
	 */
class AddRemoveObjectClassesDialogClosure10 extends SelectionAdapter {
	private AddRemoveObjectClassesDialog dialog;

	/**
	 * Instantiates a new listener.
	 *
	 * @param dialog the dialog
	 */
	AddRemoveObjectClassesDialogClosure10(AddRemoveObjectClassesDialog dialog) {
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// The list size before this submit is remembered so the catch block can trim modList back
		// to it. Modifications queued earlier by other steps are kept, and a failed submit leaves
		// no partial entries behind.
		final int startSize = dialog.modList.size();
		try {
			for (int i = 0; i < dialog.latestAttributeArray.length; i++) {
				AdvLdapAttribute attribute = dialog.latestAttributeArray[i];					
				// Attributes that use a binary editor keep their data in binaryValue, not in the
				// string value field.
				if (CreateAttributeList.checkForBinaryEditors(attribute)) {
					if (attribute.binaryValue == null) 
						throw new LDAPException ("Please provide a value for the attribute: " + attribute.attribute , LDAPException.CONSTRAINT_VIOLATION , "Attribute:" + attribute.attribute + " cannot have null value");
					// binaryValue is cast to byte[], so a binary attribute must hold a byte array
					// here or the cast fails.
					final LDAPAttribute ldapAttribute = new LDAPAttribute(attribute.attribute, (byte [ ])attribute.binaryValue);
					final LDAPModification LDAPMod = new LDAPModification( LDAPModification.ADD, ldapAttribute) ;
					dialog.modList.add( LDAPMod ) ;
				}
				else {
					// An empty string counts as missing, like null, so a required text field left
					// blank stops the submit.
					if (attribute.value == null || attribute.value.equals("")) 
						throw new LDAPException ("Please provide a value for the attribute: " + attribute.attribute , LDAPException.CONSTRAINT_VIOLATION , "Attribute:" + attribute.attribute + " cannot have null value");
					final LDAPAttribute ldapAttribute = new LDAPAttribute(attribute.attribute, attribute.value);
					final LDAPModification LDAPMod = new LDAPModification( LDAPModification.ADD, ldapAttribute) ;					
					dialog.modList.add( LDAPMod ) ;
				}					
			}				
			// This is reached only after every attribute in the array has passed its check and
			// been queued.
			dialog.commitChanges(true);
		}

		catch (LDAPException userDefindedException) {
			// Modifications added to modList by this submit are taken out again.
			while (dialog.modList.size() > startSize)
				dialog.modList.remove(dialog.modList.size() - 1);
			userDefindedException.printStackTrace();
			// The status carries the LDAP result code and message, and its child exception carries
			// the exception's full text for the error dialog's details.
			Status status = new Status(IStatus.ERROR, "Plug12", userDefindedException.getResultCode() , userDefindedException.getLocalizedMessage(), new Exception(userDefindedException.toString()));
			String message = "Add/Remove Object Class Error, Error Occured while adding/removing objectclasses";
			// For the missing-value case, the dialog shows the third text given to the exception
			// (for example "Attribute:cn cannot have null value") instead of the generic message.
			if (userDefindedException.getResultCode() == LDAPException.CONSTRAINT_VIOLATION ) {
				message = userDefindedException.getLDAPErrorMessage();
			}
			ErrorDialog.openError (Display.getCurrent().getActiveShell(), "Error Adding/Removing Object Classes", message, status);	
		}				
	}
}
