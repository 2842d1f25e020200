package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by group name, ignoring case; a null groupName in either row throws when compared.
 */
class ShowNestedMemberOfListDialogGroupNameSorter extends ColumnViewerSorter
{
	ShowNestedMemberOfListDialogGroupNameSorter(ShowNestedMemberOfListDialog dialog, ColumnViewer viewer, TableViewerColumn column)
	{
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, 
	              Object e1, Object e2) {
		MemberOfDO p1 = (MemberOfDO) e1;
		MemberOfDO p2 = (MemberOfDO) e2;
		return p1.groupName.compareToIgnoreCase(p2.groupName);

	}
}
