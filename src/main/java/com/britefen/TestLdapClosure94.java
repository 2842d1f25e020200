/*
 * Sorter for a SchemaAttribute table column that orders rows by their value field, ignoring case.
 */
package com.britefen;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class TestLdapClosure94 extends ColumnViewerSorter {
	TestLdapClosure94(TestLdap paramTest, ColumnViewer paramColumnViewer,
			TableViewerColumn paramTableViewerColumn) {
		super(paramColumnViewer, paramTableViewerColumn);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		SchemaAttribute p1 = (SchemaAttribute) e1;
		SchemaAttribute p2 = (SchemaAttribute) e2;

		// "Top" compares equal to "top" and "abc" sorts before "ABD"; a null value in either row
		// throws NullPointerException.
		int rc = p1.value.compareToIgnoreCase(p2.value);
		return rc;
	}
}
