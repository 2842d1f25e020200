package com.britefen.operationalattributes;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

/**
 * Clears the placeholder when the selected filter box gains focus. The resulting empty text
 * removes the selected-list filter.
 */
class OperationalAttributesDialogSelectedFilterFocusListener extends FocusAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogSelectedFilterFocusListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (dialog.selectedFilterText.getText() != null && dialog.selectedFilterText.getText().equals(OperationalAttributesDialog.typeHereToFilterList)) {
			dialog.selectedFilterText.setText("");
		}
	}
}
