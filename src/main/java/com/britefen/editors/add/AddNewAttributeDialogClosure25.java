/*
 * Sorts the attribute table by value, comparing non-null values without regard to case and placing
 * attributes without a value ahead of the rest.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddNewAttributeDialogClosure25 extends ColumnViewerSorter {
	AddNewAttributeDialogClosure25(AddNewAttributeDialog dialog, ColumnViewer viewer, TableViewerColumn col) {
		super(viewer, col);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
		AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
		// A null value sorts before any non-null value, and two null values compare as equal.
		int rc = -1;
		// E.g. "abc" against "ABD" gives a negative result, so abc sorts first; "x" against null
		// gives 1.
		if (p1.value != null && p2.value != null)
			rc = p1.value.compareToIgnoreCase(p2.value);
		else if (p1.value != null)
			rc = 1;
		else if (p2.value == null)
			rc = 0;
		return rc;
	}
}
