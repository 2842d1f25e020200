package com.britefen.preferences;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by description, ignoring case. A null description on the first row throws
 * NullPointerException.
 */
class MainPreferencesSyntaxDescriptionSorter extends ColumnViewerSorter {

    MainPreferencesSyntaxDescriptionSorter(final MainPreferences preferences, final ColumnViewer viewer,
        final TableViewerColumn col) {
        super(viewer, col);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.britefen.maintable.ColumnViewerSorter#doCompare(org.eclipse.jface
     * .viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {

        final EditorDescription de1 = (EditorDescription) e1;
        final EditorDescription de2 = (EditorDescription) e2;

        return de1.description.compareToIgnoreCase(de2.description);
    }
}
