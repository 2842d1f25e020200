package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter that hides attribute rows whose string value is null or empty, so only rows with a value
 * are shown.
 */
class AdvLdapBrowserAttributesWithValuesFilter extends ViewerFilter {
	AdvLdapBrowserAttributesWithValuesFilter(AdvLdapBrowser ad) {
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (((AdvLdapAttribute) element).value == null
				|| ((AdvLdapAttribute) element).value.length() <= 0) {
			return false;
		}
		return true;
	}
}
