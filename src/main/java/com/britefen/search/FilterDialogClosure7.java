/*
 * Closes the dialog's child shell and then disposes it, without saving the filter or reading the
 * table.
 */
package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FilterDialogClosure7 extends SelectionAdapter {
	private FilterDialog dialog;
	
	FilterDialogClosure7(FilterDialog dialog) {
		this.dialog = dialog;	
	}
	public void widgetSelected(SelectionEvent e) {
		dialog.childShell.close();
		dialog.childShell.dispose();
	}
}
