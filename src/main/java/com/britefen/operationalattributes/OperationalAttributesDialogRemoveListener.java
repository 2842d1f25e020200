package com.britefen.operationalattributes;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Moves the highlighted selected items back to the available list. They are appended at the end,
 * not put back in their old position.
 */
class OperationalAttributesDialogRemoveListener extends SelectionAdapter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogRemoveListener(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		String[] arrayOfSelectedItems = dialog.selectedList.getSelection();
		dialog.selectedViewer.setInput(dialog.updateList(false, (String[]) dialog.selectedViewer.getInput(), arrayOfSelectedItems));
		dialog.availableViewer.setInput(dialog.updateList(true, (String[]) dialog.availableViewer.getInput(), arrayOfSelectedItems));
		dialog.availableViewer.refresh();
		dialog.selectedViewer.refresh();
	}
}
