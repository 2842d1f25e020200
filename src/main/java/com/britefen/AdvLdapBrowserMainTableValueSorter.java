package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts attribute rows by their value, ignoring case.
 */
class AdvLdapBrowserMainTableValueSorter extends ColumnViewerSorter {
	AdvLdapBrowserMainTableValueSorter(final AdvLdapBrowser advLdapBrowser,
			final ColumnViewer viewer, final TableViewerColumn viewerColumn) {
		super(viewer, viewerColumn);
	}

	@Override
	protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
		final AdvLdapAttribute aa1 = (AdvLdapAttribute) e1;
		final AdvLdapAttribute aa2 = (AdvLdapAttribute) e2;

		// A row whose value is null sorts before any row with a value.
		if (aa1.value == null || aa2.value == null) {
			return aa1.value == null ? (aa2.value == null ? 0 : -1) : 1;
		}
		return aa1.value.compareToIgnoreCase(aa2.value);
	}
}
