/*
 * Renders the Group Name column: the cell text is the row's groupName, and the icon shows whether
 * the membership is direct or reached through another group.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberOfDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

class GroupNameLabelProvider extends ColumnLabelProvider {

	GroupNameLabelProvider(ShowNestedMembersListDialog showNestedMembersListDialog) {
		
	}

	public String getText(Object element) {
		
		MemberOfDO memberOfDO = (MemberOfDO)element;
								
		return memberOfDO.groupName;
		
	}
		

	public Image getImage(Object element) {
		
		MemberOfDO memberOfDO = (MemberOfDO)element;
		
		// Only an inheritedFrom of exactly "Self" gets the plain icon; any other value, such as a
		// path built by the recursive walk, gets the inherited icon.
		if (memberOfDO.inheritedFrom.equals("Self")) {
		
			return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/UserGroupUnkown_16x16.gif");
		
		} else {
			
			return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/UserGroupUnkownInh_16x16.gif");
			
		}
		
	}

}
