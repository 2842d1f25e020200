/*
 * Feeds a JFace structured viewer the elements of its input, which must be a SchemaAttribute
 * array; no state is kept.
 */
package com.britefen.misc;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class SchemaAttributeContentProvider implements IStructuredContentProvider {
	public Object[] getElements(Object inputElement) {
		return (SchemaAttribute[]) inputElement;
	}
	public void dispose() {
	}
	public void inputChanged(Viewer viewer, Object oldInput,Object newInput) {
	}
}
