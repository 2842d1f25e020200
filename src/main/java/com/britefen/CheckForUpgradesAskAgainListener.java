package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckForUpgradesAskAgainListener extends SelectionAdapter {
	CheckForUpgradesAskAgainListener(CheckForUpgrades upgrades) {}

	/**
	 * Empty handler; the check box state is read only in buttonPressed.
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		
	}
}
