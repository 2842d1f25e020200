package com.cert.util;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The input must be a CertificateDetailsDO array, which is returned as is.
 */
public class CertificateDetailsContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		return (CertificateDetailsDO[])inputElement;
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
