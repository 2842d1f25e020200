/*
 * Handler for the View/Edit Members link: it focuses the browser's GroupMemberShipDialog when that
 * dialog has a live shell, and otherwise opens a new one for the dialog's entryDn under its parent
 * shell.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the members dialog for the entry, or focuses it if it is already open.
 */
class ViewEditMembersLinkListener extends SelectionAdapter {

	private ShowNestedMembersListDialog dialog;

	ViewEditMembersLinkListener(ShowNestedMembersListDialog dialog) 
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent event) 
	{
		try 
		{
			// Each reference is checked before the next is dereferenced, so a missing browser,
			// dialog or shell, or a disposed shell, falls through to opening a new dialog.
			if (AdvLdapMainApp.currentAdvLdapBrowser != null 
					&& AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog != null
					&& AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell() != null
					&& !AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell().isDisposed()	 ) 
			{
				AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell().setFocus();
			} 
			else 
			{			
				GroupMemberShipDialog groupMemberShipDialog = new GroupMemberShipDialog(dialog.parentShell, dialog.entryDn);
				groupMemberShipDialog.open();
			}			
		} 
		catch (Exception e) 
		{
			// If the check or the opening throws, the stack trace is printed and a fresh dialog is
			// opened anyway.
			e.printStackTrace();
			GroupMemberShipDialog groupMemberShipDialog = new GroupMemberShipDialog(dialog.parentShell, dialog.entryDn);
			groupMemberShipDialog.open();
		}

	}

}
