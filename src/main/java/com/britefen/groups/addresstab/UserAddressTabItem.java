/*
 * Adds an "Address" tab to a given tab folder for one entry. The constructor keeps only the DN,
 * and createTabItem builds the tab's page and lets a UserAddressComposite, made from that DN and
 * the passed attributes, fill it.
 */
package com.britefen.groups.addresstab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class UserAddressTabItem {
    
    private String dn = null;
    
    public TableViewer bottomTableViewer;
    public Composite composite_1;
    
    /**
     * @param dn of the entry
     * @param parentShell is a Shell instance
     */
    public UserAddressTabItem(String dn, Shell parentShell) {
        
        new Object();        
        this.dn = dn;
    }
    
    public void createTabItem(TabFolder tabFolder, 
            AdvLdapAttribute[] attributes) {
        
        TabItem userMemberOfTabItem = new TabItem(tabFolder, SWT.NONE);
        userMemberOfTabItem.setText("Address");
                
        // The page is set as the tab's control before any content is built inside it, and
        // FillLayout stretches that content over the whole tab.
        Composite tabComposite = new Composite(tabFolder, SWT.NONE);
        tabComposite.setLayout(new FillLayout());
        userMemberOfTabItem.setControl(tabComposite);
        
        UserAddressComposite composite = new UserAddressComposite(dn, attributes);
        composite.createComposite(tabComposite);
    }  
}
