package com.britefen.cert.ui;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps only rows whose type equals PROPERTIES_ONLY; every element must be a CertificateDetailsDO.
 */
class CertViewerPropertiesFilter extends ViewerFilter {
	CertViewerPropertiesFilter(CertViewer viewer) {
	}

			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if(( (com.cert.util.CertificateDetailsDO) element).type.equals(com.cert.util.CertificateDetailsDO.PROPERTIES_ONLY)){
					return true;
				}
				return false;
			}
		}
