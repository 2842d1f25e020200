package com.britefen.preferences;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by description, ignoring case.
 */
class AttributesMainPreferencesAttributeDescriptionSorter extends ColumnViewerSorter {
	AttributesMainPreferencesAttributeDescriptionSorter(AttributesMainPreferences preferences, ColumnViewer viewer, TableViewerColumn viewerColumn) {
		super(viewer, viewerColumn);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		EditorDescription d1 = (EditorDescription) e1;
		EditorDescription d2 = (EditorDescription) e2;
		// A null description on either row throws, because compareToIgnoreCase does not accept
		// null.
		return d1.description.compareToIgnoreCase(d2.description);
	}
}
