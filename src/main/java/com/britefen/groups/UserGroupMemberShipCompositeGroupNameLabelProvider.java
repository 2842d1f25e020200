package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for group rows: shows the group name with the same stock icon on every row.
 */
class UserGroupMemberShipCompositeGroupNameLabelProvider
extends ColumnLabelProvider {
    UserGroupMemberShipCompositeGroupNameLabelProvider(UserGroupMemberShipComposite composite) {
    }

    @Override
    public String getText(Object element) {
        // Elements must be MemberOfDO; any other type throws ClassCastException here.
        MemberOfDO gdo = (MemberOfDO)element;
        return gdo.groupName;
    }

    @Override
    public Image getImage(Object element) {
        return AdvLdapMainApp.iconCache.stockImages[IconCache.grouplong.intValue()];
    }
}
