package com.britefen.operationalattributes;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Adds typed attribute names straight to the selected list without checking the schema. The text
 * box is then cleared, so the same input is not added twice.
 */
class OperationalAttributesDialogAddToSelectedListener extends SelectionAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogAddToSelectedListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		final String inputValue = dialog.additionalAttributesText.getText();
		if (inputValue != null && !inputValue.equals("")) {
			// All spaces are dropped, then the text is split on commas. Example: " a, b ,c" gives
			// [a,b,c]. Trailing empty pieces are dropped by split, so "a," gives [a].
			String[] attrArray = inputValue.trim().replace(" ", "").split(",");
			dialog.selectedViewer.setInput(
					dialog.updateList(true, (String[]) dialog.selectedViewer.getInput(), attrArray));
			dialog.additionalAttributesText.setText("");
		}
	}
}
