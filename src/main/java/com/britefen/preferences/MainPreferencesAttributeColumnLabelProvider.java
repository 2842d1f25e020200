package com.britefen.preferences;

import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label for the syntax column.
 */
class MainPreferencesAttributeColumnLabelProvider extends ColumnLabelProvider {

    MainPreferencesAttributeColumnLabelProvider(final MainPreferences preferences) {
    }

    public String getText(final Object element) {
        return ((EditorDescription) element).syntax;
    }
}
