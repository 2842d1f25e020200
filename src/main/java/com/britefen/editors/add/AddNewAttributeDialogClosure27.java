/*
 * Sorts the attribute table by attribute type, ignoring case, so types that differ only in case
 * compare equal; the base sorter is bound to the given viewer and column.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddNewAttributeDialogClosure27 extends ColumnViewerSorter {
	AddNewAttributeDialogClosure27(AddNewAttributeDialog dialog, ColumnViewer viewer, TableViewerColumn col) {
		super(viewer, col);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
		AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
		return p1.attributeType.compareToIgnoreCase(p2.attributeType);
	}
}
