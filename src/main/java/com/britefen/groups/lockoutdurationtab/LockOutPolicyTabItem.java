/*
 * Adds a "Lockout Policies" tab to a tab folder for one directory entry. The tab's content is
 * built by a LockOutPolicyComposite, which gets the entry DN from the constructor and the
 * attribute array given to createTabItem.
 */
package com.britefen.groups.lockoutdurationtab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class LockOutPolicyTabItem  {

	private String entryDn;
	public TableViewer bottomTableViewer;
	public Composite composite_1;
	
	public LockOutPolicyTabItem(String entryDn, Shell shell) {
		new Object();
		this.entryDn = entryDn;
	}
	
	/**
	 * The FillLayout composite becomes the tab's control, so the single composite built inside it
	 * takes the whole tab area; each call adds another tab.
	 */
	public void createTabItem(TabFolder tbdfldr, AdvLdapAttribute[] attributes) {
		TabItem tbtmHuman = new TabItem(tbdfldr, SWT.NONE);
		tbtmHuman.setText("Lockout Policies");
		Composite composite2 = new Composite(tbdfldr, SWT.NONE);
		composite2.setLayout(new FillLayout());
		tbtmHuman.setControl(composite2);
		LockOutPolicyComposite generalComposite = new LockOutPolicyComposite(entryDn,attributes);
		generalComposite.createComposite(composite2);
		
		
	}
	
}
