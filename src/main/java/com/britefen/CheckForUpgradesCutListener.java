package com.britefen;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckForUpgradesCutListener extends SelectionAdapter {
	private final StyledText text;

	CheckForUpgradesCutListener(CheckForUpgrades upgrades, StyledText text0) {
		text = text0;
	}

	public void widgetSelected(SelectionEvent arg0) 
	{
		// Removes the selected text and places it on the system clipboard.
		text.cut();
	}
}
