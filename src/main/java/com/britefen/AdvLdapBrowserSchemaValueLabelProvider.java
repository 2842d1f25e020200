package com.britefen;

import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider that shows the value field of a SchemaAttribute row.
 */
class AdvLdapBrowserSchemaValueLabelProvider extends ColumnLabelProvider {
    AdvLdapBrowserSchemaValueLabelProvider(AdvLdapBrowser browser) {}

    public String getText(Object element) {
        return ((SchemaAttribute)element).value;
    }
}
