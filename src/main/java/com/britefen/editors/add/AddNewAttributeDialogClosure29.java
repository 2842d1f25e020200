/*
 * Sorts the attribute table by size numerically, so 9 comes before 10, unlike a text sort where
 * "10" would precede "9"; the base sorter is bound to the given viewer and column.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddNewAttributeDialogClosure29 extends ColumnViewerSorter {
	AddNewAttributeDialogClosure29(AddNewAttributeDialog dialog, ColumnViewer viewer, TableViewerColumn col) {
		super(viewer, col);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
		AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
		return new Integer(p1.size).compareTo(new Integer(p2.size));
	}
}
