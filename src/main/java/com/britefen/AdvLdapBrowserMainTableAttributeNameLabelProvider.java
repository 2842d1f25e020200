package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * The Class AdvLdapBrowserMainTableAttributeNameLabelProvider.
 */
class AdvLdapBrowserMainTableAttributeNameLabelProvider extends ColumnLabelProvider {
    
    /** The browser. */
    private AdvLdapBrowser browser;

    /**
     * Instantiates a new AdvLdapBrowserMainTableAttributeNameLabelProvider.
     *
     * @param browser the browser
     */
    AdvLdapBrowserMainTableAttributeNameLabelProvider(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ColumnLabelProvider#getText(java.lang.Object)
     */
    public String getText(Object element) {
        AdvLdapAttribute attr = (AdvLdapAttribute) element;
        return (attr.attribute);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ColumnLabelProvider#getFont(java.lang.Object)
     */
    public Font getFont(Object element) {
        return (ReadWriteFileSingleton.GetFontForAttribute(((AdvLdapAttribute) element).attribute, this.browser.rowHeight, ((AdvLdapAttribute) element).required,
                ((AdvLdapAttribute) element).newValue,
                this.browser.connectionName));
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ColumnLabelProvider#getForeground(java.lang.Object)
     */
    public Color getForeground(Object element) {
        return (ReadWriteFileSingleton.getAttributeColor(((AdvLdapAttribute) element).attribute, ((AdvLdapAttribute) element).required,
                ((AdvLdapAttribute) element).newValue,
                this.browser.connectionName));
    }
}
