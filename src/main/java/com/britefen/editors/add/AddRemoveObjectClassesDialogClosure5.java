package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
	 * Returns to the first page of the dialog.
	 */
class AddRemoveObjectClassesDialogClosure5 extends SelectionAdapter {
	private AddRemoveObjectClassesDialog dialog;

	/**
	 * Instantiates a new listener.
	 *
	 * @param dialog the dialog
	 */
	AddRemoveObjectClassesDialogClosure5(AddRemoveObjectClassesDialog dialog) {
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// Both flags are reset before the first page is rebuilt so it starts from the page one
		// state.
		dialog.next = false;
		dialog.showNext = false;
		dialog.firstPage();
		// Relayout is needed after firstPage swaps the controls, otherwise the shell keeps the old
		// sizes.
		dialog.childShell.layout();
	}
}
