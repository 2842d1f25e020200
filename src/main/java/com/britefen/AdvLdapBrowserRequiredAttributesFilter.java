package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * View filter that keeps only attributes marked as required.
 */
class AdvLdapBrowserRequiredAttributesFilter extends ViewerFilter {

	AdvLdapBrowserRequiredAttributesFilter(AdvLdapBrowser advldapbrowser) {
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// required only
		AdvLdapAttribute advldapattribute = (AdvLdapAttribute) element;

		if (advldapattribute.required == true) {
			return true;
		}
		return false;

	}
}
