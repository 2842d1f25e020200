package com.britefen.preferences;

import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label for the description column.
 */
class MainPreferencesAttributeDescriptionLabelProvider extends ColumnLabelProvider {

    MainPreferencesAttributeDescriptionLabelProvider(final MainPreferences preferences) {
    }

    public String getText(final Object element) {
        return ((EditorDescription) element).description;
    }
}
