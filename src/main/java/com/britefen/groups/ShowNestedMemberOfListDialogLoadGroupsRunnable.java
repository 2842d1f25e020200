package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;

import java.util.Arrays;

/**
 * Background job that builds the nested membership list, sorts it and gives it to the table.
 */
class ShowNestedMemberOfListDialogLoadGroupsRunnable implements Runnable
{
	private ShowNestedMemberOfListDialog dialog;

	ShowNestedMemberOfListDialogLoadGroupsRunnable(ShowNestedMemberOfListDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void run() 
	{
		try{
			try {
				// The primary group is looked up only once, since userName is static and shared
				// across dialogs; a failed lookup is printed and skipped.
				if (ShowNestedMemberOfListDialog.userName == null)
					ShowNestedMemberOfListDialog.userName = AdvLdapMainApp.currentAdvLdapBrowser.getPrimaryGroupNoPrc(dialog.entryDn);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The entry is marked as visited first, so recursion never walks back into it.
			dialog.visitedDns.add(dialog.entryDn);

			if (dialog.memberOfEntries == null)
				dialog.loadMemberOfList();

			if (ShowNestedMemberOfListDialog.userName != null)
				dialog.recursiveMembers.add(new MemberOfDONested(ShowNestedMemberOfListDialog.getAccountFlags(ShowNestedMemberOfListDialog.userName), "Primary Group", "Self", false));

			// Progress step 1 covers the direct groups; each later group i is step i + 2.
			ShowNestedMemberOfListDialog.access$400(dialog, 1);

			for(int i=0; i<dialog.memberOfEntries.length; i++)
			{
				MembersDO mdo = (MembersDO) dialog.memberOfEntries[i];

				String memberDn = mdo.dn;
				if ((memberDn != null) && !memberDn.equals(""))
				{
					String memberCn = AdvLdapBrowser.subStringDn(memberDn);
					MemberOfDONested member = new MemberOfDONested(memberCn, memberDn, "Self");
					// A repeated group is still added but flagged, so the all-paths view keeps it
					// and the one-path filter hides it.
					if (dialog.checkIfExistInRecursiveList(dialog.recursiveMembers, member))
					{
						dialog.duplicateCount++;
						member.setDuplicate(true);
					}
					dialog.recursiveMembers.add(member);
				}
			}

			for(int i=0; i<dialog.memberOfEntries.length; i++)
			{
				// Stopping here leaves the table without input, so partial results are not shown.
				if (dialog.stopped)
					return;

				ShowNestedMemberOfListDialog.access$400(dialog, i + 2);

				MembersDO mdo = (MembersDO) dialog.memberOfEntries[i];
				String memberDn = mdo.dn;
				// The entry's own dn is skipped so the walk does not start a loop through itself.
				if ((memberDn != null) && !memberDn.equals(dialog.entryDn) && !memberDn.equals(""))
				{
					dialog.recursiveMemberList(dialog.recursiveMembers, memberDn, memberDn);
				}
			}

			MemberOfDO[] modos = new MemberOfDO[dialog.recursiveMembers.size()];
			// toArray fills modos because it is exactly the list's size, so the array itself is
			// what gets sorted.
			Arrays.sort(dialog.recursiveMembers.toArray(modos));
			dialog.entryCount = modos.length;
			dialog.setTableInput(modos);

		} catch (Exception ee) {
			AdvLdapMainApp.currentAdvLdapBrowser.displayError(ee, "Error Occured while listing groups", "Error:");
		}
	}
}
