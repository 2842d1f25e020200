/*
 * Adds an "Operating System" tab to a tab folder. The constructor stores the entry DN, and
 * createTabItem creates the tab and a fill-layout page set as its control. It then has an
 * OperatingSystemComposite, built from the DN and the passed attributes, draw its read-only form
 * into that page.
 */
package com.britefen.groups.computertab;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class OperatingSystemTabItem {
    
    private String dn = null;
    
    public TableViewer bottomTableViewer;
    public Composite composite_1;
    
    /**
     * @param dn of the entry
     * @param parentShell is a Shell instance
     */
    public OperatingSystemTabItem(String dn, Shell parentShell) {
        new Object();        
        this.dn = dn;
    }
    
    public void createTabItem(TabFolder tabFolder, 
            AdvLdapAttribute[] attributes) {
        
        TabItem operatingSystemTabItem = new TabItem(tabFolder, SWT.NONE);
        operatingSystemTabItem.setText("Operating System");
                
        Composite tabComposite = new Composite(tabFolder, SWT.NONE);
        tabComposite.setLayout(new FillLayout());
        operatingSystemTabItem.setControl(tabComposite);
        
        // The composite parses the attributes in its constructor, so the displayed values are
        // those passed in when the tab is built.
        OperatingSystemComposite composite = 
                new OperatingSystemComposite(dn, attributes);
        composite.createComposite(tabComposite);
    }
}
