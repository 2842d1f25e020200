package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
	 * Event for removing classes from the selected classes.
	 */
class AddRemoveObjectClassesDialogClosure3 extends SelectionAdapter {
	private AddRemoveObjectClassesDialog dialog;

	/**
	 * Instantiates a new listener.
	 *
	 * @param dialog the dialog
	 */
	AddRemoveObjectClassesDialogClosure3(AddRemoveObjectClassesDialog dialog) {
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {				
		// All removal logic lives in the dialog's setRemove.
		dialog.setRemove();
	}
}
