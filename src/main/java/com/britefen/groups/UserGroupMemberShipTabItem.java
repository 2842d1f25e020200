/*
 * Builds a "Member of" tab for one user entry: it adds a tab item with a fill-layout container and
 * hands that container to one of two membership composites, chosen by the current browser's Active
 * Directory flag. This object is passed to whichever composite is built, along with the user and
 * base DNs.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class UserGroupMemberShipTabItem {

	private String userDn;
	public TableViewer topTableViewer;
	public TableViewer bottomTableViewer;
	public Composite composite_2;
	public Composite composite_1;
	/**
	 * Both counts start at zero, and nothing in this class changes them.
	 */
	public int topCount = 0;
	public int bottomCount = 0;
	private String baseDn;
	public Label availableGroupsLabel;
	public Label memberOfLabel;

	public UserGroupMemberShipTabItem(String userDn, String baseDn) {
		super();
		new Object();
		this.userDn = userDn;
		this.baseDn = baseDn;
	}

	/**
	 * Each call adds another tab and reassigns composite_2, so call it once per tab folder.
	 */
	public void createTabItem(TabFolder tabFolder, Shell shell, AdvLdapAttribute[] attrs) {
		TabItem tbtmNewUserMemberShipItem = new TabItem(tabFolder, SWT.NONE);
		tbtmNewUserMemberShipItem.setText("Member of");
		// The container must be a child of the tab folder to serve as the tab item's control.
		composite_2 = new Composite(tabFolder, SWT.NONE);
		composite_2.setLayout(new FillLayout());
		tbtmNewUserMemberShipItem.setControl(composite_2);

		// Active Directory servers get their own membership view
		if (AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag == true) {
			// Only the Active Directory variant receives the attribute array; the other branch
			// ignores attrs.
			UserGroupMemberShipCompositeAD userGroupMemberShip = new UserGroupMemberShipCompositeAD(shell, this.userDn,
					this.baseDn, this, attrs);
			userGroupMemberShip.createComposite(this.composite_2);
		} else {
			UserGroupMemberShipComposite userGroupMemberShip = new UserGroupMemberShipComposite(shell, this.userDn, this.baseDn, this);

			userGroupMemberShip.createComposite(this.composite_2);
		}
	}

}
