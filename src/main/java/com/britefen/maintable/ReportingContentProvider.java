/*
 * Gives the viewer its rows by casting the input to a ReportsDO array; other input types throw
 * ClassCastException, and input changes need no bookkeeping.
 */
package com.britefen.maintable;

import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ReportingContentProvider implements IStructuredContentProvider {
	public ReportingContentProvider() {
	}

	public Object[] getElements(Object inputElement) {

		return (ReportsDO[]) inputElement;
	}

	public void dispose() {

	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
