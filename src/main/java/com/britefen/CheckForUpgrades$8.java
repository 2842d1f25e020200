package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckForUpgrades$8 extends SelectionAdapter {
	CheckForUpgrades$8(CheckForUpgrades upgrades) {}

	/**
	 * Empty handler; the launch happens in CheckForUpgrades.buttonPressed.
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		
	}
}
