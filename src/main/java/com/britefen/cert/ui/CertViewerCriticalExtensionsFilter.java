package com.britefen.cert.ui;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps only rows whose type equals CRITICAL_EXTENSIONS_ONLY; a non-CertificateDetailsDO element
 * throws ClassCastException.
 */
class CertViewerCriticalExtensionsFilter extends ViewerFilter {
	CertViewerCriticalExtensionsFilter(CertViewer viewer) {
	}

			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if(( (com.cert.util.CertificateDetailsDO) element).type.equals(com.cert.util.CertificateDetailsDO.CRITICAL_EXTENSIONS_ONLY)){
					return true;
				}
				return false;
			}
		}
