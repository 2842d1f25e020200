package com.britefen.operationalattributes;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Clears the placeholder on the default-selection event in the selected filter box. Typed filter
 * text is left untouched.
 */
class OperationalAttributesDialogSelectedFilterSelectionListener extends SelectionAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogSelectedFilterSelectionListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (dialog.selectedFilterText.getText() != null && dialog.selectedFilterText.getText().equals(OperationalAttributesDialog.typeHereToFilterList)) {
			dialog.selectedFilterText.setText("");
		}
	}
}
