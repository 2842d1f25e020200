/*
 * Adds a "Telephones" tab to a tab folder and fills it with a UserTelephoneComposite for the dn
 * given at construction.
 */
package com.britefen.groups.telephonetab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class UserTelephoneTabItem {
	
	private String dn;
	
	public TableViewer bottomTableViewer;
	public Composite composite_1;

	public UserTelephoneTabItem(String dn, Shell appShell){
		
		new Object();
		
		this.dn = dn;
	}
		
	/**
	 * Each call creates a new tab and a new composite from the given attributes. The FillLayout
	 * makes the single child composite fill the tab's area.
	 */
	public void createTabItem(TabFolder tabFolder, AdvLdapAttribute attributes[]){
		TabItem tabItem = new TabItem(tabFolder, SWT.NULL);
	    tabItem.setText("Telephones");

	    // Create composite for the tab item
		Composite composite = new Composite(tabFolder, SWT.NULL);
		FillLayout thisLayout = new FillLayout();
		composite.setLayout(thisLayout);
	    tabItem.setControl(composite);
		
		UserTelephoneComposite myComposite = new UserTelephoneComposite(dn, attributes);	
		myComposite.createComposite(composite);
	}
}
