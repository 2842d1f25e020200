package com.britefen.cert.ui;

import com.cert.util.CertificateDetailsDO;
import com.britefen.maintable.ColumnViewerSorter;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts details rows by name for the column it is attached to.
 */
class CertViewerFieldSorter extends ColumnViewerSorter {
	CertViewerFieldSorter(CertViewer certViewer, ColumnViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

		@Override
		protected int doCompare(Viewer viewer, Object object1, Object object2) {
			CertificateDetailsDO eq1 = (CertificateDetailsDO) object1;
			CertificateDetailsDO eq2 = (CertificateDetailsDO) object2;
			// Case-insensitive, so "Subject" and "subject" compare equal; a null name throws
			// NullPointerException.
			return eq1.name.compareToIgnoreCase(eq2.name);
		}
	}
