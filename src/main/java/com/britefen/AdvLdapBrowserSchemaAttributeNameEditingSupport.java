package com.britefen;

import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Editing support for schema attribute rows; getValue exposes the attribute name and doSetValue
 * discards edits, so the cell cannot be changed.
 */
class AdvLdapBrowserSchemaAttributeNameEditingSupport extends AbstractEditingSupportMain {
    AdvLdapBrowserSchemaAttributeNameEditingSupport(AdvLdapBrowser browser,  TableViewer viewer) {
        super(viewer);
    }

    @Override
    protected Object getValue(Object element) {
        return ((SchemaAttribute)element).attribute;
    }

    @Override
    protected void doSetValue(Object element, Object value) {
    }
}
