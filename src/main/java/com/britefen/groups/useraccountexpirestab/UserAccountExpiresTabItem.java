/*
 * Adds an "Account Expires" tab to a tab folder. createTabItem makes the tab and a FillLayout
 * composite as its control, then builds a UserAccountExpiresComposite for the stored DN and the
 * given attributes inside it. Each call adds another tab. The constructor keeps only the DN and
 * does not use the shell.
 */
package com.britefen.groups.useraccountexpirestab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class UserAccountExpiresTabItem {
	private String dn;
	public TableViewer bottomTableViewer;
	public Composite composite_1;

	public UserAccountExpiresTabItem(String dn, Shell windowShell){
		Object obj = new Object();
		this.dn=dn;
	}
	public  void createTabItem(TabFolder tabFolder, AdvLdapAttribute[] attributes) {
		TabItem organizationTabItem = new TabItem(tabFolder, SWT.NONE);
		organizationTabItem.setText("Account Expires");
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new FillLayout());		
		organizationTabItem.setControl(composite);
		UserAccountExpiresComposite userAccountExpiresComposite= new UserAccountExpiresComposite(dn, attributes);
		userAccountExpiresComposite.createComposite(composite);
	}
}
