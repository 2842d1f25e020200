package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MembersDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the member table: shows each member's name with one fixed icon, whatever the
 * member's kind.
 */
class GroupMemberShipTestDialogEntryNameLabelProvider extends ColumnLabelProvider
{
    GroupMemberShipTestDialogEntryNameLabelProvider(GroupMemberShipTestDialog dialog)
    {
    }

    public String getText(Object element)
    {
        // Assumes every row is a MembersDO; any other element type throws ClassCastException.
        MembersDO modo = (MembersDO) element;
        return modo.name; 
    }

    public Image getImage(Object element)
    {
        return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/UserGroupUnkown_16x16.gif");
    }
}
