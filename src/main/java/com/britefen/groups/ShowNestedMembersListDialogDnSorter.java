package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class ShowNestedMembersListDialogDnSorter extends ColumnViewerSorter {
	 ShowNestedMembersListDialogDnSorter(final ShowNestedMembersListDialog dialog, final ColumnViewer viewer, final TableViewerColumn column) {
		super(viewer, column);
	
	}

	
	@Override
	protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
		// Both elements must be MemberOfDO, or the cast throws ClassCastException.
		final MemberOfDO p1 = (MemberOfDO) e1;
		final MemberOfDO p2 = (MemberOfDO) e2;
		
		return p1.dn.compareToIgnoreCase(p2.dn);
	}
}
