/*
 * Label provider for the attribute-name column of an attribute table. It shows each
 * AdvLdapAttribute's name and takes the font and colour from ReadWriteFileSingleton for the
 * current browser connection. Required attributes with no value are painted red, and their names
 * are recorded in the shared missingRequired list.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

class AddRemoveObjectClasses1Closure10 extends ColumnLabelProvider {
    private final int columnIndex;
    /**
     * Supplied by the creator of this provider; this class only ever appends to it, so the list
     * grows as rows are drawn and is never cleared here.
     */
    private final ArrayList missingRequired;

    AddRemoveObjectClasses1Closure10(int columnIndex, ArrayList missingRequired) {
        super();
        this.columnIndex = columnIndex;
        this.missingRequired = missingRequired;
    }

    public String getText(Object element) {
        return ((AdvLdapAttribute) element).attribute;
    }

    public Font getFont(Object element) {
        return ReadWriteFileSingleton.GetFontForAttribute(((AdvLdapAttribute) element).attribute, columnIndex, ((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
    }

    public Color getForeground(Object element) {
        // A value counts as missing only when it is null or exactly ""; a value of " " is not
        // missing and gets the configured colour.
        if (((AdvLdapAttribute) element).required && (((AdvLdapAttribute) element).value == null || ((AdvLdapAttribute) element).value.equals(""))) {
            // The contains check keeps each name in the list once, even though getForeground runs
            // every time the row is painted.
            if (!missingRequired.contains(((AdvLdapAttribute) element).attribute)) {
                missingRequired.add(((AdvLdapAttribute) element).attribute);
            }
            return SWTResourceManager.getColor(255, 0, 0);
        }
        return ReadWriteFileSingleton.getAttributeColor(((AdvLdapAttribute) element).attribute, ((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
    }
}
