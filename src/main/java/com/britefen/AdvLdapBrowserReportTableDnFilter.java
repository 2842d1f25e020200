package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps report rows whose "dn" attribute contains the filter text (searchText), ignoring case. Rows with no "dn"
 * attribute are hidden.
 */
class AdvLdapBrowserReportTableDnFilter extends ViewerFilter {
	private AdvLdapBrowser advLdapBrowser;
	AdvLdapBrowserReportTableDnFilter(AdvLdapBrowser advLdapBrowser) {
		this.advLdapBrowser=advLdapBrowser;
	}

	@Override
	public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
		final AdvLdapAttribute[] advLdapAttributeArray = ((ReportsDO) element)
				.getAdvLdapAttributeArray();

		for (int i = 0; i < advLdapAttributeArray.length; i++) {
			if (advLdapAttributeArray[i].attribute.equals("dn")) {
				final String temp = advLdapAttributeArray[i].value;
				// A null dn value here throws NullPointerException.
				if (temp.toLowerCase().contains(
						advLdapBrowser.searchText.toLowerCase()))
					return true;
			}
		}
		return false;
	}
}
