/*
 * Feeds a JFace structured viewer its rows directly from a MembersDO array input.
 */
package com.britefen.groups.util;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MembersContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		// Any other input type throws ClassCastException, and the array is returned without
		// copying.
		return (MembersDO[])inputElement;
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
