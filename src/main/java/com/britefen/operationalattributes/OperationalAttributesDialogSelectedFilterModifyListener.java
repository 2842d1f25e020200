package com.britefen.operationalattributes;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Turns the selected-list filter on or off as the user types. Any non-empty text applies the
 * filter. Empty text removes it, which shows the full list again.
 */
class OperationalAttributesDialogSelectedFilterModifyListener implements ModifyListener {
	private OperationalAttributesDialog dialog;
	private final ViewerFilter filter;

	OperationalAttributesDialogSelectedFilterModifyListener(OperationalAttributesDialog dialog2, ViewerFilter filter) {
		dialog = dialog2;
		this.filter = filter;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		if ((dialog.selectedFilterText.getText() != null) && !(dialog.selectedFilterText.getText().equals("")) && !(dialog.selectedFilterText.getText().length() == 0)) {
			// The value must be stored before refresh, because the filter reads it during refresh.
			dialog.selectedFilterValue = dialog.selectedFilterText.getText();
			dialog.selectedViewer.addFilter(filter);
			dialog.selectedViewer.refresh();
		} else {
			dialog.selectedFilterValue = "";
			dialog.selectedViewer.removeFilter(filter);
			dialog.selectedViewer.refresh();
		}
	}
}
