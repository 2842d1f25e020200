/*
 * Editing support for the DN column of the nested members table: getValue casts each row to
 * MemberOfDO and returns its dn, and doSetValue stores nothing, so an edit leaves the row
 * unchanged.
 */
package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

class DnEditingSupport extends AbstractEditingSupportMain {

	DnEditingSupport(ShowNestedMembersListDialog showNestedMembersListDialog, TableViewer viewer) {
		super(viewer);
	}
		
		
	protected Object getValue(Object element) {
			
		MemberOfDO memberOfDO = (MemberOfDO) element;

		return memberOfDO.dn;
			
		}

		
	protected void doSetValue(Object element, Object value) {
		
		// the column is read-only
			
		}
	
}
