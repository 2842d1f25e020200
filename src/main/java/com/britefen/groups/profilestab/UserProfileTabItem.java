/*
 * Adds a "Profile" tab to a tab folder and fills it with a UserProfileComposite for the stored DN
 * and the given attributes. The constructor only records the DN and shell, and createTabItem
 * builds the tab, a fill-layout container and the composite's widgets.
 */
package com.britefen.groups.profilestab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class UserProfileTabItem {
	private Text entryDnText;
	private Combo searchBase;
	private Table table_2;
	private Table table_1;
	private Shell shell;
    transient Object workerLock = new Object();
    private String userDN;	
	public TableViewer bottomTableViewer;
	UserProfileTabItem userAccountTabItem;
	public Composite composite_1;
	
	public UserProfileTabItem(String browserDn, Shell shell1 ){
		this.userDN = browserDn;
		this.shell = shell1;
		userAccountTabItem = this;
		
	}
	
	public void createTabItem(TabFolder tabFolder_1,	AdvLdapAttribute[] attributeArray) {
		
	TabItem PwdHistory = new TabItem(tabFolder_1, SWT.NONE);
	PwdHistory.setText("Profile");
	// FillLayout lets the single child composite take the whole tab area.
	Composite userPropCompositetabItem = new Composite(tabFolder_1, SWT.NONE);
	userPropCompositetabItem.setLayout(new FillLayout());
	PwdHistory.setControl(userPropCompositetabItem);
	 // The composite is not stored in a field, so nothing in this class can reach it after this
	 // call.
	 UserProfileComposite userAccountComposite = new UserProfileComposite( userDN, attributeArray);
	 userAccountComposite.createComposite(userPropCompositetabItem);
	}
	
	
	}
