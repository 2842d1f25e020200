/*
 * Orders EditorDescription rows of a JFace column viewer by their valueEditors text, ignoring
 * case, through the doCompare hook of ColumnViewerSorter.
 */
package com.britefen.preferences;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class MainPreferencesClosure77 extends ColumnViewerSorter {
	/**
	 * The MainPreferences argument goes unused; only the viewer and column reach the superclass.
	 */
	MainPreferencesClosure77(MainPreferences mainpreferences, ColumnViewer columnviewer, TableViewerColumn tablevieweradapter) {
		super(columnviewer, tablevieweradapter);
	}

	protected int doCompare(Viewer viewer, Object obj, Object obj1) {
		EditorDescription editordescription = (EditorDescription) obj;
		EditorDescription editordescription1 = (EditorDescription) obj1;
		// Rows must be EditorDescription instances; "abc" and "ABC" compare as equal.
		return editordescription.valueEditors.compareToIgnoreCase(editordescription1.valueEditors);
	}
}
