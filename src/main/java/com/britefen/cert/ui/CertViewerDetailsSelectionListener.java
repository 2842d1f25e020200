package com.britefen.cert.ui;

import com.cert.util.CertificateDetailsDO;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Copies the value of the selected details row into the text area below the table.
 */
class CertViewerDetailsSelectionListener implements ISelectionChangedListener {
	private CertViewer viewer;

	CertViewerDetailsSelectionListener(CertViewer viewer) {
		this.viewer = viewer;
	}

		public void selectionChanged(SelectionChangedEvent event) {
			// Reads the selection from the viewer instead of the event; with an empty selection
			// the text keeps its last value.
			IStructuredSelection selection = (IStructuredSelection) viewer.detailsViewer.getSelection();
			Iterator iterator = selection.iterator();
			// only the first selected entry is shown
			if (iterator.hasNext()) {
				CertificateDetailsDO certDetails = (CertificateDetailsDO) iterator.next();
				viewer.detailsText.setText(certDetails.value);
			}
		}
	}
