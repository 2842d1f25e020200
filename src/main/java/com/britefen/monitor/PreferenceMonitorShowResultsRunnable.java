package com.britefen.monitor;

import com.britefen.sql.table.AttributeDO;

/**
 * Puts the search results into the table and reports their count.
 */
class PreferenceMonitorShowResultsRunnable implements Runnable {
	
	/** The monitor. */
	private PreferenceMonitor monitor;
	
	/** The results. */
	private final AttributeDO[] results;
	
	/**
	 * Instantiates a new preference monitor$2.
	 *
	 * @param monitor the monitor
	 * @param _attributesArray the _attributes array
	 */
	PreferenceMonitorShowResultsRunnable(PreferenceMonitor monitor, AttributeDO[] _attributesArray) {
		this.monitor = monitor;
		 results = _attributesArray;
	}

	/**
	 * Run.
	 */
	@Override
	public void run() {

		
		// Marks the search as finished on the two-step bar.
		monitor.progressBar.setSelection(2);
		if(results!=null)
			monitor.tableViewer.setInput(results);
		// results is read here even when it is null, so this line requires a non-null array.
		if(results.length==0){
			// A count of zero is reported as an error and asks the user for a different monitor
			// DN.
			monitor.showErrorOrMessage("The monitor search returns "+results.length+ " attribute(s) of the server, "+ 
					"Please provide the correct value of Monitor DN and try again. " +
					"Please check your server documentation for correct monitor DN", true);
		}else{
			monitor.showErrorOrMessage("The monitor search returns "+results.length+ " attribute(s) of the server, To refresh click the refresh button", false);
		}
		monitor.progressBar.setVisible(false);
	}
}
