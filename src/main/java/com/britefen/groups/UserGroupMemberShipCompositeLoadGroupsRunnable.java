package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.GroupsDO;
import com.britefen.groups.util.MemberOfDO;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the two group lists for the membership tab and hands each to the composite; ends by
 * calling access$1400 whether or not the search failed.
 */
class UserGroupMemberShipCompositeLoadGroupsRunnable implements Runnable {
    private UserGroupMemberShipComposite composite;

    UserGroupMemberShipCompositeLoadGroupsRunnable(UserGroupMemberShipComposite composite) {
        this.composite = composite;
    }

    @Override
    public void run() {
        Object[] searchResults;
        try {
            searchResults = AdvLdapMainApp.currentAdvLdapBrowser.ChildListForAllGroups("(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))");
            ArrayList<MemberOfDO> mofList = new ArrayList<>();
            ArrayList<MemberOfDO> mofList1 = new ArrayList<>();
            int i = 0;
            // Split all groups into those the entry belongs to and those still available
            while (i < searchResults.length) {
                GroupsDO gdo = (GroupsDO)searchResults[i];
                String gDn = gdo.getDn();
                ArrayList memList = gdo.getMemberList();
                boolean match = false;
                String dnGroup = AdvLdapBrowser.subStringDn(gDn);
                MemberOfDO mof = new MemberOfDO(dnGroup, gDn);
                // A primary group match puts the group in the member list without scanning its
                // member values.
                if (this.composite.primaryGroupDn != null && this.composite.primaryGroupDn.equals(dnGroup)) {
                    match = true;
                    mofList1.add(mof);
                } else {
                    int j = 0;
                    while (j < memList.size()) {
                        String memberName = memList.get(j).toString();
                        // Member values are compared to the entry DN ignoring case; the first hit
                        // ends the scan, so a group is added once.
                        if (this.composite.entryDn.equalsIgnoreCase(memberName)) {
                            match = true;
                            mofList1.add(mof);
                            break;
                        }
                        ++j;
                    }
                }
                // Each group lands in exactly one list: member-of or available.
                if (!match) {
                    mofList.add(mof);
                }
                ++i;
            }
            MemberOfDO[] membof = new MemberOfDO[mofList1.size()];
            // The array is sorted in place after toArray fills it, so the sorted order is what
            // gets passed on; a list of size zero yields an empty array.
            Arrays.sort(mofList1.toArray(membof));
            UserGroupMemberShipComposite.access$1200(this.composite, this.composite.topTableViewer, membof, true);
            MemberOfDO[] availablegroup = new MemberOfDO[mofList.size()];
            Arrays.sort(mofList.toArray(availablegroup));
            UserGroupMemberShipComposite.access$1200(this.composite, this.composite.bottomTableViewer, availablegroup, false);
        }
        catch (Exception e) {
            // Any failure, including a non-GroupsDO result from the cast, skips both table
            // updates.
            UserGroupMemberShipComposite.access$1300(this.composite, this.composite.progressBar, this.composite.stopButton, e);
        }
        UserGroupMemberShipComposite.access$1400(this.composite, this.composite.progressBar, this.composite.stopButton);
    }
}
