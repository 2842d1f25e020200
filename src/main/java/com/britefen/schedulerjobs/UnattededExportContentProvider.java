/*
 * Supplies viewer rows by casting the input to an UnAttendedExportDO array, so any other input
 * type throws a ClassCastException; disposal and input changes need no work.
 */
package com.britefen.schedulerjobs;

import com.britefen.scheduler.UnAttendedExportDO;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class UnattededExportContentProvider implements IStructuredContentProvider {

	public void dispose() {
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

	public Object[] getElements(Object inputElement) {
		return (UnAttendedExportDO[]) inputElement;
	}

}
