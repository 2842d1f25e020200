package com.britefen;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CheckForUpgradesPasteListener extends SelectionAdapter {
	private final StyledText text;

	CheckForUpgradesPasteListener(CheckForUpgrades upgrades, StyledText text0) {
		text = text0;
	}

	public void widgetSelected(SelectionEvent arg0) 
	{
		// Inserts clipboard text at the caret, replacing any current selection.
		text.paste();
	}
}
