package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by dn, ignoring case, so "CN=A" and "cn=a" compare as equal; a null dn throws.
 */
class ShowNestedMemberOfListDialogDnSorter extends ColumnViewerSorter
{
	ShowNestedMemberOfListDialogDnSorter(ShowNestedMemberOfListDialog dialog, ColumnViewer viewer, TableViewerColumn column)
	{
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, 
	              Object e1, Object e2) {
		MemberOfDO p1 = (MemberOfDO) e1;
		MemberOfDO p2 = (MemberOfDO) e2;
		return p1.dn.compareToIgnoreCase(p2.dn);
	}
}
