package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Editing support for the group name column; it returns the name and discards any edit.
 */
class ListOfGroupsCompositeADGroupNameEditingSupport extends AbstractEditingSupportMain
{
    ListOfGroupsCompositeADGroupNameEditingSupport(ListOfGroupsCompositeAD owner, TableViewer viewer)
    {
        super(viewer);
    }
    
    protected Object getValue(Object element)
    {
        return ((MemberOfDO)element).groupName;
    }
    protected void doSetValue(Object element, Object value)
    {
    }
}
