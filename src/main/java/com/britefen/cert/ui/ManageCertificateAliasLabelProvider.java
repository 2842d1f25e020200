package com.britefen.cert.ui;

import com.cert.util.CertificateDO;
import com.britefen.AdvLdapMainApp;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

class ManageCertificateAliasLabelProvider extends ColumnLabelProvider {
	
			ManageCertificateAliasLabelProvider(ManageCertificate owner) {
				
			}
			
			/**
			 * Assumes every row element is a CertificateDO; any other type throws
			 * ClassCastException.
			 */
			public String getText(Object element) {
				CertificateDO cdo = (CertificateDO) element;
				return cdo.name;
			}

			/**
			 * Every row shows the same certificate icon, whatever the certificate.
			 */
			public Image getImage(Object element) {
				return SWTResourceManager.getImage(
						AdvLdapMainApp.class,
						"images/Certificate_16x16.gif");
			}
		}
