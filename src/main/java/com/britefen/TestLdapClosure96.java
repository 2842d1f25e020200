/*
 * Sorter for an AdvLdapAttribute table column that orders rows by their attribute field, ignoring
 * case.
 */
package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class TestLdapClosure96 extends ColumnViewerSorter {
	TestLdapClosure96(TestLdap paramTest, ColumnViewer paramColumnViewer,
			TableViewerColumn paramTableViewerColumn) {
		super(paramColumnViewer, paramTableViewerColumn);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
		AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
		// Case is ignored, so "objectClass" and "objectclass" compare equal and "cn" sorts before
		// "Mail"; a null attribute in either row throws.
		int rc = p1.attribute.compareToIgnoreCase(p2.attribute);
		return rc;
	}

}
