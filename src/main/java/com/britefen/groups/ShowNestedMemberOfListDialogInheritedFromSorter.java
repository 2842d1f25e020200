package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by inheritedFrom, ignoring case; a null inheritedFrom in either row throws.
 */
class ShowNestedMemberOfListDialogInheritedFromSorter extends ColumnViewerSorter
{
	ShowNestedMemberOfListDialogInheritedFromSorter(ShowNestedMemberOfListDialog dialog, ColumnViewer viewer, TableViewerColumn column)
	{
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, 
	              Object e1, Object e2) {
		MemberOfDO p1 = (MemberOfDO) e1;
		MemberOfDO p2 = (MemberOfDO) e2;
		return p1.inheritedFrom.compareToIgnoreCase(p2.inheritedFrom);

	}
}
