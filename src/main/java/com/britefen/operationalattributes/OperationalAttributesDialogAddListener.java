package com.britefen.operationalattributes;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Moves the highlighted available items to the selected list. The ">>" button with nothing
 * highlighted leaves both lists unchanged. Refresh re-applies any active filters.
 */
class OperationalAttributesDialogAddListener extends SelectionAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogAddListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// The items come from the SWT list, so only entries visible under the current filter can
		// be moved.
		final String[] arrayOfSelectedItems = dialog.availableList.getSelection();
		dialog.availableViewer.setInput(dialog.updateList(false, (String[]) dialog.availableViewer.getInput(), arrayOfSelectedItems));
		dialog.selectedViewer.setInput(dialog.updateList(true, (String[]) dialog.selectedViewer.getInput(), arrayOfSelectedItems));
		dialog.availableViewer.refresh();
		dialog.selectedViewer.refresh();
	}
}
