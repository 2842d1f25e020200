package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.progressmonitor.LdapGroupModificationProgress;
import com.britefen.search.table.CheckBoxEditingSupport;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Checkbox cell for the action column; ticking it starts the add or remove of the user's
 * membership in the row's group.
 */
class ListOfGroupsCompositeADAddRemoveEditingSupport extends CheckBoxEditingSupport
{
    private ListOfGroupsCompositeAD owner;
    private final boolean adding;

    protected Object getValue(Object element)
    {
        // Always reports unchecked, so each tick starts a new change and the box never stays
        // ticked.
        return false;
    }

    protected void doSetValue(Object element, Object value)
    {
        MemberOfDO memberOfDO = (MemberOfDO) element;
        String groupDN=memberOfDO.dn;
        // Transaction type passed to the progress dialog
        int tType;

        // Transaction type: 1 (delete) when the flag is set for removing, 0 (add) otherwise.
        tType = (adding) ? 1 : 0;
        // The progress dialog is tied to the active shell and carries out the change for this user
        // and group DN.
        new LdapGroupModificationProgress(Display.getCurrent().getActiveShell(),
                tType,owner.userDN,groupDN,AdvLdapMainApp.currentAdvLdapBrowser,
                "Group Administration","Modifying Group, please wait..",
                "Unable to modify the group associations",owner.tabItem,memberOfDO,adding,null,null,true);
        
    }

    ListOfGroupsCompositeADAddRemoveEditingSupport(ListOfGroupsCompositeAD owner, TableViewer viewer, boolean adding2)
    {
        super(viewer);
        this.owner = owner;
        this.adding = adding2;
    }

}
