package com.britefen.cert.ui;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

class ManageCertificateTableResizeListener extends ControlAdapter {
		
	private ManageCertificate owner;
		private final Composite composite;
		private final Table table;
		
		ManageCertificateTableResizeListener(ManageCertificate owner, Composite composite, Table table){
			this.owner = owner;
			this.composite = composite;
			this.table = table;
		}

		/**
		 * Hands layout work to the owner on every resize, passing the composite and table captured
		 * at construction.
		 */
		public void controlResized(ControlEvent e) {
			owner.controlResized2(composite, table);
		}
	}
