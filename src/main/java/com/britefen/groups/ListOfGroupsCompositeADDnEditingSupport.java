package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Editing support for the DN column; it returns the DN and discards any edit, so edited values are
 * never saved.
 */
class ListOfGroupsCompositeADDnEditingSupport extends AbstractEditingSupportMain
{
    ListOfGroupsCompositeADDnEditingSupport(ListOfGroupsCompositeAD owner, TableViewer viewer)
    {
        super(viewer);
    }
    
    protected Object getValue(Object element)
    {
        return ((MemberOfDO)element).dn;

    }
    protected void doSetValue(Object element, Object value)
    {
    }
}
