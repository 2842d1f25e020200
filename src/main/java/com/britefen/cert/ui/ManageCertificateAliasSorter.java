package com.britefen.cert.ui;

import com.cert.util.CertificateDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class ManageCertificateAliasSorter extends ColumnViewerSorter {
	
	
		ManageCertificateAliasSorter(ManageCertificate owner, ColumnViewer viewer, TableViewerColumn column) {
			super(viewer, column);
		}


		@Override
		protected int doCompare(Viewer viewer, Object e1, Object e2) {
			CertificateDO cdo1 = (CertificateDO) e1;
			CertificateDO cdo2 = (CertificateDO) e2;

			return cdo1.name.compareToIgnoreCase(cdo2.name);
		}

	}
