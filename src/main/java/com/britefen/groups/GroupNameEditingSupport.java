/*
 * Editing support for the Group Name column: getValue casts each row to MemberOfDO and returns its
 * groupName, and doSetValue stores nothing, so an edit leaves the row unchanged.
 */
package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

class GroupNameEditingSupport extends AbstractEditingSupportMain {

	GroupNameEditingSupport(ShowNestedMembersListDialog showNestedMembersListDialog, TableViewer viewer) {
		super(viewer);
	}

	protected Object getValue(Object element) {
				
		MemberOfDO memberOfDO = (MemberOfDO)element;

		return memberOfDO.groupName;
		
		}

	protected void doSetValue(Object element, Object value) {
		
		// the column is read-only
				
		}

}
