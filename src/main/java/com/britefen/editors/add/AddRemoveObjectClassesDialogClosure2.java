/*
 * Add-button handler that moves each selected class name from the available list to the selected
 * list, and mirrors the move in addedObjectClasses and availableObjectClasses. It then decides
 * whether the dialog has a further page, relabels the OK button and refreshes both count labels.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
	 * Event for moving the classes selected in the available classes list
	 * to the selected classes list.
	 */
class AddRemoveObjectClassesDialogClosure2 extends SelectionAdapter {
	private AddRemoveObjectClassesDialog dialog;

	/**
	 * Instantiates a new listener.
	 *
	 * @param dialog the dialog
	 */
	AddRemoveObjectClassesDialogClosure2(AddRemoveObjectClassesDialog dialog) {
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		String[ ] attributes = dialog.availableClassesList.getSelection() ; 
		if ( !dialog.showNext) dialog.okButton.setText("Submit");
		for (int i = 0; i < attributes.length; i++) {
			dialog.selectedClassesList.add( attributes[ i ] ) ; 
			dialog.addedObjectClasses.add(attributes[ i ]);
			dialog.availableClassesList.remove( attributes[ i ] );
			dialog.availableObjectClasses.remove(attributes[ i ]);
			dialog.setOKButton();
		}
		// showNext becomes true only when prepareNewAttributeList returns a non-empty array. The
		// following line then sets the button to "Next >>" or "Submit" from that result, whatever
		// text was set earlier.
		if (dialog.prepareNewAttributeList().length > 0) dialog.showNext = true;
		else dialog.showNext = false;		
		if (dialog.showNext) dialog.okButton.setText("Next >>"); 
		else dialog.okButton.setText("Submit");
		// The counts are refreshed even for an empty selection. For example, moving 2 of 10
		// classes shows "Available Classes (8) :".
		dialog.availableClassesLabel.setText("Available Classes ("+dialog.availableClassesList.getItemCount()+") :");
		dialog.selectedClassesLabel.setText("Selected Classes ("+dialog.selectedClassesList.getItemCount()+") :");				
	}
}
