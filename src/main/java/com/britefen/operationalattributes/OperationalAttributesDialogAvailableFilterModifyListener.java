package com.britefen.operationalattributes;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Turns the available-list filter on or off as the user types. Empty text removes the filter so
 * that every available entry shows again.
 */
class OperationalAttributesDialogAvailableFilterModifyListener implements ModifyListener {
	private OperationalAttributesDialog dialog;
	private final ViewerFilter filter;

	OperationalAttributesDialogAvailableFilterModifyListener(OperationalAttributesDialog dialog2, ViewerFilter filter) {
		dialog = dialog2;
		this.filter = filter;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		if ((dialog.availableFilterText.getText() != null) && !(dialog.availableFilterText.getText().equals("")) && !(dialog.availableFilterText.getText().length() == 0)) {
			// The value is stored before refresh, because the filter reads availableFilterValue
			// while it evaluates each element.
			dialog.availableFilterValue = dialog.availableFilterText.getText();
			dialog.availableViewer.addFilter(filter);
			dialog.availableViewer.refresh();
		} else {
			dialog.availableFilterValue = "";
			dialog.availableViewer.removeFilter(filter);
			dialog.availableViewer.refresh();
		}
	}
}
