/*
 * Sorter for the attribute-name column that compares names without regard to case. For example,
 * "cn" against "Mail" gives a negative result because "cn" sorts before "mail".
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
	 * Sorting function called by attribute table's viewer.
	 */
class AddRemoveObjectClassesDialogClosure15 extends ColumnViewerSorter {
	AddRemoveObjectClassesDialogClosure15(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		final AdvLdapAttribute attribute1 = (AdvLdapAttribute) e1;
		final AdvLdapAttribute attribute2 = (AdvLdapAttribute) e2;
		return attribute1.attribute.compareToIgnoreCase(attribute2.attribute);						
	}
}
