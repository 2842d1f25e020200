/*
 * Supplies a JFace viewer with its rows by returning the viewer's input itself, so that input must
 * be a ConnectionDO array or the cast fails.
 */
package com.britefen.connection.table;

import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ConnectionContentProvider implements
		IStructuredContentProvider {

	public ConnectionContentProvider() {
	}

	public Object[] getElements(Object inputElement) {
		return (ConnectionDO[]) inputElement;
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
	
	
}
