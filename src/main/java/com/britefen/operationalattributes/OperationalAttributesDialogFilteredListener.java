package com.britefen.operationalattributes;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Reloads the available list with the common attributes when the Filtered radio button becomes
 * selected. Anything already in the selected list is left out.
 */
class OperationalAttributesDialogFilteredListener extends SelectionAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogFilteredListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		if (dialog.filteredButton.getSelection()) {
			dialog.availableViewer.setInput(
					dialog.compareListAndRemoveFromSecond(dialog.createListForFiltered(), (String[]) dialog.selectedViewer.getInput()));
		}
	}
}
