package com.britefen.cert.ui;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Forwards resize events of the composite to the viewer so it can re-fit the table inside it.
 */
class CertViewerTableResizeListener extends ControlAdapter {
	private CertViewer viewer;
	private final Composite composite;
	private final Table table;

	CertViewerTableResizeListener(CertViewer viewer, Composite composite, Table table) {
		super();
		this.viewer = viewer;
		this.composite = composite;
		this.table = table;
	}

		public void controlResized(ControlEvent e) {
			// Runs on every resize, so controlResized2 must cope with being called often and
			// repeatedly.
			viewer.controlResized2(composite, table);

		}
	}
