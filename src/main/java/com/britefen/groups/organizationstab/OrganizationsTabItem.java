/*
 * Adds an "Organization" tab to a tab folder for one directory entry. Its content is an
 * OrganizationComposite built from the entry DN given to the constructor and the attribute array
 * given to createTabItem.
 */
package com.britefen.groups.organizationstab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class OrganizationsTabItem {

	private String entryDn;
	public TableViewer bottomTableViewer;
	public Composite composite_1;
	
	public OrganizationsTabItem(String entryDn, Shell shell) {
		new Object();
		this.entryDn = entryDn;
	}
	
	/**
	 * The FillLayout composite becomes the tab's control, so the OrganizationComposite fills the
	 * whole tab; each call adds a further tab.
	 */
	public void createTabItem(TabFolder tbdfldr, AdvLdapAttribute[] attributes) {
		TabItem tbtmHuman = new TabItem(tbdfldr, SWT.NONE);
		tbtmHuman.setText("Organization");
		Composite composite2 = new Composite(tbdfldr, SWT.NONE);
		composite2.setLayout(new FillLayout());
		tbtmHuman.setControl(composite2);
		OrganizationComposite generalComposite = new OrganizationComposite(entryDn,attributes);
		generalComposite.createComposite(composite2);
		
		
	}
	
	
}
