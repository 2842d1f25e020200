package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class ShowNestedMembersListDialogInheritedFromSorter extends ColumnViewerSorter {
	 ShowNestedMembersListDialogInheritedFromSorter(final ShowNestedMembersListDialog dialog, final ColumnViewer viewer, final TableViewerColumn column) {
		super(viewer, column);
	
	}

	
	@Override
	protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
		final MemberOfDO p1 = (MemberOfDO) e1;
		final MemberOfDO p2 = (MemberOfDO) e2;
		
		return p1.inheritedFrom.compareToIgnoreCase(p2.inheritedFrom);
	}
}
