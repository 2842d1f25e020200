package com.britefen;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckForUpgradesCopyListener extends SelectionAdapter {
	private final StyledText text;

	CheckForUpgradesCopyListener(CheckForUpgrades upgrades, StyledText text0) {
		text = text0;
	}

	public void widgetSelected(SelectionEvent arg0) 
	{
		// Places the selected text on the system clipboard without changing the widget.
		text.copy();
	}
}
