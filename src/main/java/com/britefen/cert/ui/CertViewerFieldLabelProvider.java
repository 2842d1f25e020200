package com.britefen.cert.ui;

import com.cert.util.CertificateDetailsDO;
import com.britefen.AdvLdapMainApp;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the details name column: text is the row name, icon picked by row type.
 */
class CertViewerFieldLabelProvider extends ColumnLabelProvider {
	CertViewerFieldLabelProvider(CertViewer viewer) {
	}

		public String getText(Object element) {
			return ((CertificateDetailsDO) element).name;
		}

		
		/**
		 * Types are checked in a fixed order; an unknown type falls back to the same icon as
		 * VERSION1.
		 */
		public Image getImage(Object element) {
			if ((((CertificateDetailsDO) element).type.equals(CertificateDetailsDO.VERSION1))) {
				return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificates_Details_16x16.gif");
			} else if ((((CertificateDetailsDO) element).type.equals(CertificateDetailsDO.CRITICAL_EXTENSIONS_ONLY))) {
				return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Critical_Extensions_16x16.gif");
			} else if ((((CertificateDetailsDO) element).type.equals(CertificateDetailsDO.EXTENSIONS_ONLY))) {
				return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Extensions_Only_16x16.gif");
			} else if ((((CertificateDetailsDO) element).type.equals(CertificateDetailsDO.PROPERTIES_ONLY))) {
				return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Properties_Only_16x16.gif");
			}
			return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificates_Details_16x16.gif");
		}
	}
