package com.britefen;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckForUpgradesSelectAllListener extends SelectionAdapter {
	private final StyledText text;

	CheckForUpgradesSelectAllListener(CheckForUpgrades upgrades, StyledText text0) {
		text = text0;
	}

	public void widgetSelected(SelectionEvent arg0) 
	{
		// Selects the whole message, including the URL, for copying.
		text.selectAll();
	}
}
