package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
	 * Event for when classes are selected from the selected classes;
	 * their required and optional attributes are listed.
	 */
class AddRemoveObjectClassesDialogClosure4 extends SelectionAdapter {
	private AddRemoveObjectClassesDialog dialog;

	/**
	 * Instantiates a new listener.
	 *
	 * @param dialog the dialog
	 */
	AddRemoveObjectClassesDialogClosure4(AddRemoveObjectClassesDialog dialog) {
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {			
		// The list is cleared first so only the attributes of the currently selected classes are
		// shown, required ones before optional.
		dialog.selectedAttributesList.removeAll();
		final String[] attributes = dialog.selectedClassesList.getSelection();
		for (int i = 0; i < attributes.length; i++) {
			// An attribute shared by several selected classes is listed once per class.
			final Object[ ] requiredAttributes = dialog.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes( attributes[i], "Required" ) ;
			for (int j = 0; j < requiredAttributes.length; j++) {
				dialog.selectedAttributesList.add(requiredAttributes[j].toString());				
			}
			final Object[ ] optionalAttributes = dialog.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes( attributes[i], "Optional" ) ;
			for (int j = 0; j < optionalAttributes.length; j++) {
				dialog.selectedAttributesList.add(optionalAttributes[j].toString());
			}			
		}
	}
}
