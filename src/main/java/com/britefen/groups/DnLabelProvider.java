/*
 * Supplies the DN column's cell text by casting each table row to MemberOfDO and returning its dn
 * field.
 */
package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class DnLabelProvider extends ColumnLabelProvider {

	DnLabelProvider(ShowNestedMembersListDialog showNestedMembersListDialog) {
		
	}

	public String getText(Object element) {
						
		MemberOfDO memberOfDO = (MemberOfDO)element;
							
		return memberOfDO.dn;
	}
	
}
