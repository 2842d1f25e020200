package com.britefen;

import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider that shows the value field of a SchemaAttribute row.
 */
class AdvLdapBrowserClosure15 extends ColumnLabelProvider {
    AdvLdapBrowserClosure15(AdvLdapBrowser browser) {}

    public String getText(Object element) {
        return ((SchemaAttribute)element).value;
    }
}
