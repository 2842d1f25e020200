/*
 * Adds an "Account" tab to a tab folder and fills it with the Samba account-flags editor for one
 * directory entry. The constructor only stores the DN; createTabItem creates the tab, gives it a
 * fill-layout composite as its control, and has a SambaAccountFlagsComposite built from that DN
 * and the attributes draw itself there.
 */
package com.britefen.groups.sambaacctflagstab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class SambaAccountFlagsTabItem {
	
	private String dn;
	public TableViewer bottomTableViewer;
	public Composite composite_1;
	
	public SambaAccountFlagsTabItem(String dn, Shell shell) {
		
		this.dn = dn;
		
	}
	
	
	/**
	 * The attributes array is read once by the new composite's constructor and is then kept for
	 * its later modifications.
	 */
	public void createTabItem(TabFolder tabFolder, AdvLdapAttribute[] attributes) {
		
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText("Account");
		
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new FillLayout());
		tabItem.setControl(composite);
		
		SambaAccountFlagsComposite sambaAccountFlagsComposite = new SambaAccountFlagsComposite(this.dn, attributes);
		sambaAccountFlagsComposite.createComposite(composite);
		
		
	}

}
