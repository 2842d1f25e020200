package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
	 * Event for viewing an available object class and its attributes.
	 * When object classes are selected from the available object classes, their
	 * required and optional attributes are listed.
	 */
class AddRemoveObjectClassesDialogClosure extends SelectionAdapter {
	private AddRemoveObjectClassesDialog dialog;

	/**
	 * Instantiates a new listener.
	 *
	 * @param dialog the dialog
	 */
	AddRemoveObjectClassesDialogClosure(AddRemoveObjectClassesDialog dialog) {
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {		
		// The list is cleared first so each selection change shows only the attributes of the
		// classes now selected, not an accumulation.
		dialog.availableAttributesList.removeAll();
		final String[] attributes = dialog.availableClassesList.getSelection();
		for (int i = 0; i < attributes.length; i++) {
			// Required attributes are added before optional ones for each class; an attribute
			// shared by several selected classes appears once per class.
			final Object[ ] requiredAttributes = dialog.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes( attributes[i], "Required" ) ;
			for (int j = 0; j < requiredAttributes.length; j++) {
				dialog.availableAttributesList.add(requiredAttributes[j].toString());				
			}
			final Object[ ] optionalAttributes = dialog.currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes( attributes[i], "Optional" ) ;
			for (int j = 0; j < optionalAttributes.length; j++) {
				dialog.availableAttributesList.add(optionalAttributes[j].toString());
			}			
		}
	}
}
