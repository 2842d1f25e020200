package com.britefen.groups;

import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorter for the member table that orders rows by name, ignoring case.
 */
class GroupMemberShipTestDialogEntryNameSorter extends ColumnViewerSorter
{

    GroupMemberShipTestDialogEntryNameSorter(GroupMemberShipTestDialog dialog, ColumnViewer viewer, TableViewerColumn column)
    {
        super(viewer, column);
    }
  
    protected int doCompare(Viewer viewer, Object element1, Object element2)
    {
        MembersDO modo1 = (MembersDO) element1;
        MembersDO modo2 = (MembersDO) element2;
        
        // A null name on either side throws NullPointerException here, so every member needs a
        // name.
        return modo1.name.compareToIgnoreCase(modo2.name);
    }
}
