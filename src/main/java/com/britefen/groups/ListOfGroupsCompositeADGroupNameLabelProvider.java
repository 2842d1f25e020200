package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the group name column; it shows the name with the stock group icon.
 */
class ListOfGroupsCompositeADGroupNameLabelProvider extends ColumnLabelProvider
{
    ListOfGroupsCompositeADGroupNameLabelProvider(ListOfGroupsCompositeAD owner)
    {
    }

    public String getText(Object element)
    {
        return ((MemberOfDO)element).groupName;
    }

    public Image getImage(Object element)
    {
        return AdvLdapMainApp.iconCache.stockImages[IconCache.grouplong.intValue()];
    }
}
