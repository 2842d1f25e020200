package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberOfDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider showing the group name with a group icon.
 */
class UserGroupMemberShipTestGroupNameLabelProvider extends ColumnLabelProvider {
	
	/**
	 * The argument is accepted but not kept; this provider holds no state of its own.
	 */
	UserGroupMemberShipTestGroupNameLabelProvider(UserGroupMemberShipTest userGroupMemberShipTest) {
	}

	public String getText(Object element) {
		// Every row element must be a MemberOfDO, otherwise the cast throws ClassCastException.
		MemberOfDO memberOfDO = (MemberOfDO) element;
	    return memberOfDO.groupName;			
	}
	/* (non-Javadoc)
	 * @see 
	 * org.eclipse.jface.viewers.CellLabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// Every row shows the same group icon, whatever the element.
		return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Group_16x16.gif");		
	}		
}
