package com.britefen.operationalattributes;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter for the selected list. It matches when the element contains selectedFilterValue, ignoring
 * case. An empty value matches everything.
 */
class OperationalAttributesDialogSelectedFilter extends ViewerFilter {
	private OperationalAttributesDialog dialog;

	OperationalAttributesDialogSelectedFilter(OperationalAttributesDialog dialog2) {
		dialog = dialog2;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (((String) element).toLowerCase().contains(dialog.selectedFilterValue.toLowerCase())) {
			return true;
		} else {
			return false;
		}
	}
}
