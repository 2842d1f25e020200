package com.britefen.operationalattributes;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter for the available list. It matches when the element contains availableFilterValue,
 * ignoring case. Example: "create" matches createTimestamp.
 */
class OperationalAttributesDialogAvailableFilter extends ViewerFilter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogAvailableFilter(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (((String) element).toLowerCase().contains(dialog.availableFilterValue.toLowerCase())) {
			return true;
		} else {
			return false;
		}
	}
}
