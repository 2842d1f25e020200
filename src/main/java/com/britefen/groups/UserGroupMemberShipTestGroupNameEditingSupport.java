package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

/**
   * AbstractEditingSupportMain
   *
   */
class UserGroupMemberShipTestGroupNameEditingSupport extends AbstractEditingSupportMain {
	

	/**
	 * @param tableViewer
	 */
	UserGroupMemberShipTestGroupNameEditingSupport(
			UserGroupMemberShipTest userGroupMemberShipTest, TableViewer tableViewer) {
		
		// The viewer goes to the base class, which decides whether and how the cell can be edited.
		super(tableViewer);
	}

	/* (non-Javadoc)
	 * @see 
	 * org.eclipse.jface.viewers.EditingSupport#getValue(java.lang.Object)
	 */
	@Override
	protected Object getValue(Object element) {
		// Every row element must be a MemberOfDO; the editor starts from its group name.
		MemberOfDO memberOfDO =(MemberOfDO) element;				
		return memberOfDO.groupName;
	} 
	
	/**
	 * Edited values are dropped, so the stored group name never changes through this cell.
	 */
	@Override
	protected void doSetValue(Object element, Object value) {							
	}		
}
