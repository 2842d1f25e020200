package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckForUpgradesCheckButtonListener extends SelectionAdapter {
	CheckForUpgradesCheckButtonListener(CheckForUpgrades upgrades) {}

	/**
	 * Empty handler; the launch happens in CheckForUpgrades.buttonPressed.
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		
	}
}
