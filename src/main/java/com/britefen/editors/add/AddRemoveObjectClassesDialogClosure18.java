/*
 * Sorter for the value column that compares attribute values without regard to case. For example,
 * "abc" against "ABD" is negative. An empty string is a value, so it sorts above null but below
 * any non-empty value.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class AddRemoveObjectClassesDialogClosure18 extends ColumnViewerSorter {
	AddRemoveObjectClassesDialogClosure18(ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		final AdvLdapAttribute attribute1 = (AdvLdapAttribute) e1;
		final AdvLdapAttribute attribute2 = (AdvLdapAttribute) e2;
		// Attributes with a null value compare as smaller than attributes with a value,
		// and equal to each other.
		if ((attribute1.value !=null) && (attribute2.value!=null))
			return attribute1.value.compareToIgnoreCase(attribute2.value);
		else if (attribute1.value != null)
			return 1;
		else if (attribute2.value != null)
			return -1;
		else
			return 0;
	}
}
