/*
 * Gives the viewer its rows by casting the input to an AdvLdapAttribute array, so other input
 * throws ClassCastException; no state is kept.
 */
package com.britefen.maintable;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class MainContentProvider implements IStructuredContentProvider {
	public MainContentProvider() {
	}

	public Object[] getElements(Object inputElement) {

		return (AdvLdapAttribute[]) inputElement;
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
