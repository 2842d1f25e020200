package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberOfDO;
import com.novell.ldap.LDAPException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Background fetch: it loads all AD groups, sorts them and posts them to the viewer, moving the
 * progress bar at each step.
 */
class ListOfGroupsCompositeADFetchGroupsRunnable implements Runnable
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeADFetchGroupsRunnable(ListOfGroupsCompositeAD owner)
    {
       this.owner = owner;
    }
    
    public void run()
    {
        try
        {
            owner.updateProgressBar(2);
            ArrayList<MemberOfDO> al = AdvLdapMainApp.currentAdvLdapBrowser.getAllADGroups(owner.memberOfs);
            
            MemberOfDO[] finalArray = new MemberOfDO[al.size()];
            owner.updateProgressBar(3);
            // The sort is done on finalArray, since toArray fills that array when the sizes match,
            // so the sorted array is the one passed on.
            Arrays.sort(al.toArray(finalArray));
            owner.updateProgressBar(4);
            // Takes the viewer present when the fetch ends; a refresh that happens before then
            // replaces it.
            ListOfGroupsCompositeAD.access$900(owner, owner.groupsViewer, finalArray, true);
            owner.updateProgressBar(5);
            
            // make the progressBar invisible
            ListOfGroupsCompositeAD.access$1000(owner);
            
        }
        catch (LDAPException e2)
        {
            // Only LDAPException is caught; the progress bar and button are then left as they
            // were.
            AdvLdapMainApp.currentAdvLdapBrowser.displayError(e2,"Error Occured while listing groups","Error:");
        }
    }
}
