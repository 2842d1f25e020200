package com.britefen.groups;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts table rows by the reportingAttribute field of each row, ignoring case. Both elements must
 * be AdvLdapAttribute instances with a non-null reportingAttribute.
 */
class ShowMultiDCAttributeValueDialogDomainControllerSorter extends ColumnViewerSorter {
	ShowMultiDCAttributeValueDialogDomainControllerSorter(ShowMultiDCAttributeValueDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	protected int doCompare(Viewer viewer, Object first, Object second) {
		AdvLdapAttribute firstAttribute = (AdvLdapAttribute)first;
		AdvLdapAttribute secondAttribute = (AdvLdapAttribute)second;
		// The result is the raw compareToIgnoreCase difference, so only its sign matters, not its
		// size.
		return firstAttribute.reportingAttribute.compareToIgnoreCase(secondAttribute.reportingAttribute);
	}
}
