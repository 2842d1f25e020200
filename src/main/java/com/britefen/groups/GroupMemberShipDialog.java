/*
 * Shows a modeless "View/Edit Members" dialog holding a tab folder with a single membership tab
 * for the given DN. From construction until close, the current browser's groupMemberShipDialog
 * field points to this dialog. On close the tab item is closed first, the registration is cleared,
 * the folder is disposed and the fields are nulled, and only then does the normal Dialog close
 * run.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Dialog for viewing and editing the members of a group. It hosts the membership tab item.
 *
 */
public class GroupMemberShipDialog extends Dialog {

	private GroupMemberShipTabItem tabItem;

	private TabFolder tabFolder;

	private String userDn;
	private Shell shell;

	public GroupMemberShipDialog(Shell parentShell, String userDn) {
		super(parentShell);
		this.shell = parentShell;
		this.userDn = userDn;
		// Registration happens at construction, before the dialog opens, and a newer instance
		// replaces an older one in this field.
		AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog = this;
		setShellStyle(SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.MAX | SWT.RESIZE
				| SWT.MODELESS);

	}

	
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		FillLayout parentFillLayout = new FillLayout();
		parentFillLayout.marginWidth = 5;
		parentFillLayout.marginHeight = 5;
		container.setLayout(parentFillLayout);

		tabFolder = new TabFolder(container, SWT.NONE);

		// The tab item gets the parent shell kept in the field, not this dialog's shell.
		tabItem = new GroupMemberShipTabItem(userDn, shell);
		tabItem.createTabItem(tabFolder);		

		return container;
	}


	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);

	}


	protected Point getInitialSize() {		
		
        // The Windows flag selects 531 by 591 as the starting size, otherwise 690 by 741.
        if (AdvLdapMainApp.windowsPlatform) {
        	return new Point(531, 591);
        } else {
        	return new Point(690, 741);
        }
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("View/Edit Members");
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Groupmanagement_24x32.gif"));
	}


	/**
	 * The tab item check guards the case where the dialog area was never created; all cleanup runs
	 * before super.close disposes the shell.
	 */
	public boolean close() {

		if (tabItem != null) {
			tabItem.close();
		}
		
		// Clearing the registration lets the browser see that no membership dialog is open any
		// longer.
		AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog = null;
		tabFolder.dispose();
		tabFolder = null;
		tabItem = null;
		userDn = null;	

		return super.close();
	}
}
