package com.britefen.preferences;

import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label for the syntax column.
 */
class MainPreferencesSyntaxIdLabelProvider extends ColumnLabelProvider {

    MainPreferencesSyntaxIdLabelProvider(final MainPreferences preferences) {
    }

    public String getText(final Object element) {
        return ((EditorDescription) element).syntax;
    }
}
