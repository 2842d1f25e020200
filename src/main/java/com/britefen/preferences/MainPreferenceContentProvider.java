/*
 * Supplies a structured viewer with its rows by treating the viewer input as an array of
 * EditorDescription.
 */
package com.britefen.preferences;

import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MainPreferenceContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object input) {
		// A non-array input throws ClassCastException, and a null input yields null.
		return (EditorDescription[]) input;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
