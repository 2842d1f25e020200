/*
 * Feeds a JFace structured viewer its rows straight from an AttributeDO array input, keeping no
 * state.
 */
package com.britefen.sql.table;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class AttributeContentProvider implements IStructuredContentProvider{

	@Override
	public void dispose() {
				
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
		
	}

	@Override
	public Object[] getElements(Object inputElement) {
		
		// Input other than an AttributeDO array throws ClassCastException.
		return ((AttributeDO[])inputElement);
	}

}
