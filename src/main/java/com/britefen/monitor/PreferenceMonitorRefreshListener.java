package com.britefen.monitor;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Refresh button listener: restarts the monitor search
 * with the entered monitor DN.
 */
class PreferenceMonitorRefreshListener extends SelectionAdapter {
	
	/** The monitor. */
	private PreferenceMonitor monitor;

	/**
	 * Instantiates a new preference monitor$1.
	 *
	 * @param monitor the monitor
	 */
	PreferenceMonitorRefreshListener(PreferenceMonitor monitor) {
		this.monitor = monitor;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent event) {

		// The list is replaced before the new search starts, so rows from the previous run are not
		// mixed in.
		monitor.progressBar.setVisible(true);
		monitor.attributes = null;
		monitor.attributes = new ArrayList();

		String searchFilter;
		// An empty field searches "cn=monitor" instead of an empty DN.
		if(monitor.filterText.getText().equals(""))
			searchFilter = "cn=monitor";
		else
			searchFilter = monitor.filterText.getText();
		monitor.startSearch(searchFilter);				
	}
}
