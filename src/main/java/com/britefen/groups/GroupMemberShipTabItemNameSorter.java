package com.britefen.groups;

import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts the member table column by member name, ignoring case, so "alice" and "Alice" compare
 * equal and keep no fixed order between them.
 */
class GroupMemberShipTabItemNameSorter extends ColumnViewerSorter {

	GroupMemberShipTabItemNameSorter(GroupMemberShipTabItem gmsti,  ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, Object o1, Object o2) {
		// Casts assume every row element is a MembersDO; any other type throws ClassCastException.
		MembersDO mdo1 = (MembersDO) o1;
		MembersDO mdo2 = (MembersDO) o2;
		return mdo1.name.compareToIgnoreCase(mdo2.name);
	}

}
