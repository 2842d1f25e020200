package com.britefen.cert.ui;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps only rows whose type equals EXTENSIONS_ONLY; every element must be a CertificateDetailsDO.
 */
class CertViewerExtensionsFilter extends ViewerFilter {
	CertViewerExtensionsFilter(CertViewer viewer) {
	}

			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if(( (com.cert.util.CertificateDetailsDO) element).type.equals(com.cert.util.CertificateDetailsDO.EXTENSIONS_ONLY)){
					return true;
				}
				return false;
			}
		}
