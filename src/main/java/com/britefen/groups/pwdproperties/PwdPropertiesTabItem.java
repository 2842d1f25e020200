/*
 * Adds a "Domain Password Properties" tab to a tab folder and fills it with a password-properties
 * editor for one directory entry. The constructor only stores the DN; createTabItem creates the
 * tab, gives it a fill-layout composite as its control, and has a PwdPropertiesComposite built
 * from that DN and the given attributes draw itself there.
 */
package com.britefen.groups.pwdproperties;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class PwdPropertiesTabItem {
	
	private String dn;
	public TableViewer bottomTableViewer;
	public Composite composite_1;
	
	public PwdPropertiesTabItem(String dn, Shell shell) {
		
		this.dn = dn;
		
	}
	
	
	/**
	 * The attributes array is passed straight to the new PwdPropertiesComposite and is not read
	 * here.
	 */
	public void createTabItem(TabFolder tabFolder, AdvLdapAttribute[] attributes) {
		
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText("Domain Password Properties");
		
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new FillLayout());
		tabItem.setControl(composite);
		
		PwdPropertiesComposite pwdPropertiesComposite = new PwdPropertiesComposite(this.dn, attributes);
		pwdPropertiesComposite.createComposite(composite);
		
		
	}

}
