package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/** This class implements the sort comparator. */
class AdvLdapBrowserMainTableRequiredSorter extends
		ColumnViewerSorter {
	
	AdvLdapBrowserMainTableRequiredSorter(
			AdvLdapBrowser advLdapBrowser, ColumnViewer viewer, TableViewerColumn tableViewerColumn) {
		super(viewer, tableViewerColumn);
	}

	/**
	 * Orders rows by the boolean required flag; false sorts before true because Boolean.compareTo
	 * ranks false lower.
	 */
	@Override
	protected int doCompare(final Viewer viewer, final Object first,
			final Object second) {
		final AdvLdapAttribute requiredFirst = (AdvLdapAttribute) first;
		final AdvLdapAttribute requiredSecond = (AdvLdapAttribute) second;
		// Boxing the flags lets Boolean.compareTo supply the ordering.
		final Boolean firstValue = new Boolean(requiredFirst.required);
		final Boolean secondValue = new Boolean(requiredSecond.required);

		return firstValue.compareTo(secondValue);
	}
}
