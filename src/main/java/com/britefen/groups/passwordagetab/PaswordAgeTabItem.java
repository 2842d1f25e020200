/*
 * Adds a "Password Age" tab to a TabFolder, with a PasswordAgeComposite for the entry at dn on its
 * page. The constructor keeps only dn. Each createTabItem call adds another tab and builds a new
 * composite from the given attributes.
 */
package com.britefen.groups.passwordagetab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class PaswordAgeTabItem {

	private String dn;
	public TableViewer bottomTableViewer;
	public Composite composite_1;
	
	public PaswordAgeTabItem(String dn,Shell parentShell)
	{
			new Object();
			this.dn 	= dn;
	}
	
	public void createTabItem(TabFolder tabFolder,AdvLdapAttribute[] attributes)
	{
			TabItem tbtmAttributes = new TabItem(tabFolder, SWT.NONE);
			tbtmAttributes.setText("Password Age");
			
			Composite composite = new Composite(tabFolder, SWT.NONE);
			FillLayout fl_composite = new FillLayout();
			// FillLayout makes the single PasswordAgeComposite fill the whole tab page.
			composite.setLayout(fl_composite);
			tbtmAttributes.setControl(composite);
			
			PasswordAgeComposite computerComposite = new PasswordAgeComposite(dn,attributes);
			computerComposite.createComposite(composite);
	}
}
