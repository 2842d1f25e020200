package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Puts the fetched groups into the viewer on the UI thread and, if asked, updates the count.
 */
class ListOfGroupsCompositeADSetTableInputRunnable implements Runnable
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeADSetTableInputRunnable(ListOfGroupsCompositeAD owner, final TableViewer v, final MemberOfDO[] membersOfTheEntry,
            boolean updateCount2)
    {
       this.owner = owner;
       viewer = v;
       members = membersOfTheEntry;
       updateCount = updateCount2;
    }
    private final TableViewer viewer;
    private final MemberOfDO[] members;
    private final boolean updateCount;
    public void run()
    {
        if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed())
            return;
        viewer.setInput(members);
        // The label check stops the count from being written into a label that was never created.
        if(updateCount)
          if ( owner.availableGroupsLabel != null)
          {
 
            owner.tabItem.bottomCount = members.length;
            // For example, 12 groups gives "Available Groups (12) :".
            owner.availableGroupsLabel.setText("Available Groups (" + members.length + ") :");
          }
    }
}
