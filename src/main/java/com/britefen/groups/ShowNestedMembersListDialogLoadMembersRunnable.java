package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;

import java.util.Arrays;

class ShowNestedMembersListDialogLoadMembersRunnable implements Runnable {
	private ShowNestedMembersListDialog dialog;

	ShowNestedMembersListDialogLoadMembersRunnable(final ShowNestedMembersListDialog showNestedMembersListDialog) {
		this.dialog = showNestedMembersListDialog;
	}

	@Override
	public void run() {
		try {
			// The root DN is marked visited before the walk starts, so a cycle that leads back to
			// it can be recognized.
			this.dialog.visitedDns.add(this.dialog.entryDn);
			// get the group members
			Object[] groupMembers = AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroups(this.dialog.entryDn,
					"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))",
					null);
			// This sets the progress maximum from the member count. Step 1 covers the direct
			// listing, and each member adds one more step.
			ShowNestedMembersListDialog.access$300(this.dialog, groupMembers.length);
			ShowNestedMembersListDialog.access$400(this.dialog, 1);
			MembersDO membersDO;
			for (int i = 0; i < groupMembers.length; i++) {
				membersDO = (MembersDO) groupMembers[i];
				String dnm = membersDO.dn;
				// Entries with an empty DN are skipped and never enter the list.
				if ((dnm == null) || dnm.equals("")) {
					continue;
				}
				this.dialog.textBuffer.append("Adding " + membersDO.dn + " to the nested members list\n");
				MemberOfDONested mod = new MemberOfDONested(AdvLdapBrowser.subStringDn(dnm), dnm, "Self");
				// Direct members are added even when already present. The duplicate flag only
				// hides them in one-path mode and lowers the count there.
				if (this.dialog.checkIfExistInRecursiveList(this.dialog.recursiveList, mod)) {
					this.dialog.duplicateCount++;
					mod.setDuplicate(true);
				}
				this.dialog.recursiveList.add(mod);
			}
			// This second pass recurses into each direct member, after all direct members are in
			// the list. That order lets duplicate checks during recursion see every direct member.
			for (int i = 0; i < groupMembers.length; i++) {
				if (this.dialog.stopped) {
					return;
				}
				// Progress advances to i+2, because step 1 was used by the direct listing.
				ShowNestedMembersListDialog.access$400(this.dialog, i + 2);
				membersDO = (MembersDO) groupMembers[i];
				String dnm = membersDO.dn;
				// The group itself is skipped here so that a self-membership does not recurse.
				if ((dnm == null) || dnm.equals(this.dialog.entryDn) || dnm.equals("")) {
					continue;
				}
				this.dialog.recursiveMemberList(this.dialog.recursiveList, dnm, dnm);
			}
			MemberOfDO[] members = new MemberOfDO[this.dialog.recursiveList.size()];
			members = (MemberOfDO[]) this.dialog.recursiveList.toArray(members);
			// Requires MemberOfDO to be Comparable, or Arrays.sort throws ClassCastException.
			Arrays.sort(members);
			this.dialog.processedCount = members.length;
			this.dialog.setTableInput(members);
		} catch (Exception ex) {
			AdvLdapMainApp.currentAdvLdapBrowser.displayError(ex, "Error Occured while listing groups", "Error:");
		}
	}
}
