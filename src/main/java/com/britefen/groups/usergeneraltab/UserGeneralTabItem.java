/*
 * Adds a tab whose title the caller supplies and fills it with a UserGeneralComposite for the
 * entry. The constructor stores only the DN. createTabItem builds the tab with a FillLayout
 * composite and hands the attributes to the composite, which reads them at once.
 */
package com.britefen.groups.usergeneraltab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * The tab item for the user's general properties
 */
public class UserGeneralTabItem {
	private String entryDn;

	public TableViewer bottomTableViewer;
	
	public Composite composite_1;
	
	public UserGeneralTabItem(String entryDn, Shell sh) {
		Object userGeneralProps = new Object();
		this.entryDn = entryDn;
	}

	public void createTabItem(TabFolder tabFolder, AdvLdapAttribute[] attributes, String attributeName) {
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		// The title comes from attributeName and is not fixed, unlike the account tab's "Account".
		tabItem.setText(attributeName);
		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setLayout(new FillLayout());
		tabItem.setControl(composite);
		// Construction already copies the attribute values into the composite's strings, so
		// createComposite can show them when it finishes.
		UserGeneralComposite userGeneralComp = new UserGeneralComposite(this.entryDn, attributes);
		userGeneralComp.createComposite(composite);
	}
	
}
