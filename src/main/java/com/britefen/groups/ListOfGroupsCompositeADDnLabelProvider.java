package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the DN column; it shows the group's DN as plain text.
 */
class ListOfGroupsCompositeADDnLabelProvider extends ColumnLabelProvider
{
    ListOfGroupsCompositeADDnLabelProvider(ListOfGroupsCompositeAD owner)
    {
    }

    public String getText(Object element)
    {
        return ((MemberOfDO)element).dn;

    }
    
}
