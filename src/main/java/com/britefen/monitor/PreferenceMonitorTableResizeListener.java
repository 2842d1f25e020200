package com.britefen.monitor;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Resizes the table columns when the container is resized.
 */
class PreferenceMonitorTableResizeListener extends ControlAdapter {
	
	/** The monitor. */
	private PreferenceMonitor monitor;
	
	/** The resize table. */
	private final Table resizeTable;
	
	/** The resize composite. */
	private final Composite resizeComposite;

	/**
	 * Instantiates a new preference monitor$12.
	 *
	 * @param monitor the monitor
	 * @param composite the composite
	 * @param table the table
	 */
	PreferenceMonitorTableResizeListener(PreferenceMonitor monitor, Composite composite, Table table) {
		// Holds the composite and table captured when the listener was registered; every resize
		// recalculates the widths against them.
		this.monitor = monitor;
		 resizeComposite = composite;
		 resizeTable = table;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ControlAdapter#controlResized(org.eclipse.swt.events.ControlEvent)
	 */
	public void controlResized(ControlEvent e) {
		// The width arithmetic lives in PreferenceMonitor.controlResized2 so the rule sits in one
		// place.
		monitor.controlResized2 (resizeComposite, resizeTable);
	}
}
