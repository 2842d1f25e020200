package com.britefen.operationalattributes;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

/**
 * Clears the placeholder when the available filter box gains focus. Clearing it fires the modify
 * listener with empty text, which removes the filter.
 */
class OperationalAttributesDialogAvailableFilterFocusListener extends FocusAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogAvailableFilterFocusListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void focusGained(FocusEvent e) {
		if ((dialog.availableFilterText.getText() != null) && dialog.availableFilterText.getText().equals(OperationalAttributesDialog.typeHereToFilterList)) {
			dialog.availableFilterText.setText("");
		}
	}
}
