/*
 * Adds an "Account" tab for one directory entry to a tab folder. The constructor keeps the entry's
 * distinguished name and tree item. createTabItem then builds the tab and passes both, along with
 * the attribute array it receives, to a UserAccountComposite, which draws the tab's contents.
 */
package com.britefen.groups.useraccounttab;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The tab item for the Account properties tab
 */
public class UserAccountTabItem {
	private String entryDn;
    
	public TableViewer bottomTableViewer;

    public TreeItem treeItem;

    public Composite composite_1;
    /**
     * @param entryDn the distinguished name of the entry
     * @param sh a shell (not used)
     * @param treeItem the tree item of the entry
     */
    public UserAccountTabItem(String entryDn, Shell sh, TreeItem treeItem) {
        Object userAccountProps = new Object();
        this.entryDn = entryDn;
        this.treeItem = treeItem;
    }
    
    /**
     * Each call adds one more "Account" tab to tabFolder, so calling it twice for the same folder
     * gives two tabs.
     */
    public void createTabItem(TabFolder tabFolder, AdvLdapAttribute[] attributes) {
        
        TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
        
        boolean browserFlag = AdvLdapMainApp.browserFlag;

        tabItem.setText("Account");
        
        Composite composite = new Composite(tabFolder, SWT.NONE);
        
        // FillLayout stretches the composite's only child, the one UserAccountComposite builds,
        // over the whole tab area.
        composite.setLayout(new FillLayout());
        
        // The tab shows nothing until a control is attached, and that control must be a child of
        // the same TabFolder, which is why the composite is created on tabFolder.
        tabItem.setControl(composite);
        
        UserAccountComposite userAccountComp = new UserAccountComposite(this.entryDn, attributes, this.treeItem);
        userAccountComp.createComposite(composite);
        
        
    }

}
