/*
 * Adds a "Group" tab to a TabFolder, containing a GroupMainComposite built from the DN stored at
 * construction and the attributes passed to createTabItem.
 */
package com.britefen.groups.grouptab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class GroupMainTabItem {
	
	private String entryDn;

	public TableViewer bottomTableViewer;
	public Composite composite_1;
	
	/**
	 * The shell argument is not stored.
	 */
	public GroupMainTabItem(String entryDn,Shell shell)
	{
		
		new Object();
		this.entryDn = entryDn;
	}

	
	/**
	 * Each call adds another tab; FillLayout makes the group form fill the tab's area.
	 */
	public void createTabItem(TabFolder tabFolder, AdvLdapAttribute[] attributes)
	{

		TabItem nodeTabItem = new TabItem(tabFolder,SWT.NONE);
		nodeTabItem.setText("Group");
		
		Composite composite = new Composite(tabFolder,SWT.NONE);
		composite.setLayout(new FillLayout());
		nodeTabItem.setControl(composite);
		

		
		GroupMainComposite mainGroupComposite = new GroupMainComposite(entryDn,attributes);
		mainGroupComposite.createComposite(composite);
	}
	
}
