package com.britefen.groups;

import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Filter-text listener: the filter is attached while there is text and removed when the box is
 * emptied.
 */
class ListOfGroupsCompositeADFilterTextModifyListener implements ModifyListener
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeADFilterTextModifyListener(ListOfGroupsCompositeAD owner, ViewerFilter filter2)
    {
       this.owner = owner;
       filter = filter2;
    }
    private final ViewerFilter filter;
    public void modifyText(ModifyEvent event)
    {
       if (owner.filterText.getText() != null && !owner.filterText.getText().equals(""))
       {
           owner.filterString = owner.filterText.getText();
           // Adding a filter that is already attached still refreshes the viewer, so a refresh is
           // made on every change.
           owner.groupsViewer.addFilter(filter);
           owner.groupsViewer.refresh();              
        }
        else
        {
            // Set to empty instead of null, so the filter never sees a null string.
            owner.filterString="";
            owner.groupsViewer.removeFilter(filter); 
            owner.groupsViewer.refresh();              
        }
    }
}
