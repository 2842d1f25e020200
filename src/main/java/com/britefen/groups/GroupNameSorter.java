/*
 * Sort rule for the Group Name column: rows compare by groupName ignoring case, so "admins" and
 * "Admins" rank equal; the viewer and column go to the ColumnViewerSorter base.
 */
package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class GroupNameSorter extends ColumnViewerSorter {

	GroupNameSorter(ShowNestedMembersListDialog showNestedMembersListDialog, ColumnViewer columnViewer, TableViewerColumn column) {
		super(columnViewer, column);
	}

	protected int doCompare(Viewer viewer, Object e1, Object e2) {
			
		MemberOfDO memberOfDO1 = (MemberOfDO)e1;
		MemberOfDO memberOfDO2 = (MemberOfDO)e2;
				
		// Both elements must be MemberOfDO rows with a non-null groupName, or the cast or the call
		// throws.
		return memberOfDO1.groupName.compareToIgnoreCase(memberOfDO2.groupName);			
					
		}	

}
