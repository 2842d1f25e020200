package com.britefen.operationalattributes;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Clears the placeholder on the default-selection event, for example Enter, in the available
 * filter box. This covers the case where focus handling did not clear it.
 */
class OperationalAttributesDialogAvailableFilterSelectionListener extends SelectionAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogAvailableFilterSelectionListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if ((dialog.availableFilterText.getText() != null) && dialog.availableFilterText.getText().equals(OperationalAttributesDialog.typeHereToFilterList)) {
			dialog.availableFilterText.setText("");
		}
	}
}
