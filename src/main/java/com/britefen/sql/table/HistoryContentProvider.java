/*
 * Feeds a JFace structured viewer its rows from a HistoryDO array input; dispose and inputChanged
 * do nothing, since no state is held.
 */
package com.britefen.sql.table;

import com.britefen.sql.HistoryDO;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class HistoryContentProvider implements IStructuredContentProvider{

	@Override
	public void dispose() {
				
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
		
	}

	@Override
	public Object[] getElements(Object inputElement) {
		
		// The same array is returned, so the viewer lists entries in array order.
		return ((HistoryDO[])inputElement);
	}

}
