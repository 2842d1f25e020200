/*
 * Sorts the attribute table by the required flag. Boolean ordering puts false before true, so
 * optional (N) attributes come first in ascending order; the base sorter is bound to the given
 * viewer and column.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddNewAttributeDialogClosure31 extends ColumnViewerSorter {
	AddNewAttributeDialogClosure31(AddNewAttributeDialog dialog, ColumnViewer viewer, TableViewerColumn col) {
		super(viewer, col);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
		AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
		return new Boolean(p1.required).compareTo(new Boolean(p2.required));
	}
}
