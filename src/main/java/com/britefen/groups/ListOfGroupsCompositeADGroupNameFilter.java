package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter that keeps only groups whose name contains the filter string, ignoring case.
 */
class ListOfGroupsCompositeADGroupNameFilter extends ViewerFilter
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeADGroupNameFilter(ListOfGroupsCompositeAD owner)
    {
       super();
       this.owner = owner;
    }
    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
        // A null filterString or a null groupName here throws NullPointerException; the modify
        // listener sets the string before it adds this filter.
        if(((MemberOfDO) element).groupName.toLowerCase().contains(owner.filterString.toLowerCase()))
        {
            return true;
        }
        else 
        {
            return false;
        }
    }
}
