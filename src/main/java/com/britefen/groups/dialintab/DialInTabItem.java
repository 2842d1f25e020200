package com.britefen.groups.dialintab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * Builds the "Remote Access" tab for one entry.
 */
public class DialInTabItem {
    
    private String dn = null;
    
    public TableViewer bottomTableViewer;
    public Composite composite_1;
    
    /**
     * User dialIn tab.
     *
     * @param dn of user
     * @param parentShell is a Shell instance
     */
    public DialInTabItem(String dn, Shell parentShell) {
        // This object is never used; only the DN is kept from the arguments.
        new Object();        
        this.dn = dn;
    }
    
    /**
     * Creates tab item for user properties.
     *
     * @param tabFolder the tab folder
     * @param attributes the attributes
     */    
    public void createTabItem(TabFolder tabFolder, 
            AdvLdapAttribute[] attributes) {
        
        TabItem remoteAccessTabItem = new TabItem(tabFolder, SWT.NONE);
        remoteAccessTabItem.setText("Remote Access");
                
        Composite tabComposite = new Composite(tabFolder, SWT.NONE);
        tabComposite.setLayout(new FillLayout());
        remoteAccessTabItem.setControl(tabComposite);
        
        // The DN and attributes go to the composite, whose Apply button writes the change to the
        // directory.
        DialInComposite composite = new DialInComposite(dn, attributes);
        composite.createComposite(tabComposite);
    }
}
