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
	public boolean select(Viewer arg0, Object arg1, Object arg2) {
		if (((AdvLdapAttribute) arg2).value == null
				|| ((AdvLdapAttribute) arg2).value.length() <= 0) {
			return false;
		}
		return true;
	}
}
