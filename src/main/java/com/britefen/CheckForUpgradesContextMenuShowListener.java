package com.britefen;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class CheckForUpgradesContextMenuShowListener implements Listener {
	private final Menu contextMenu;
	private final StyledText text;

	CheckForUpgradesContextMenuShowListener(CheckForUpgrades upgrades, Menu contextMenu0, StyledText text0) {
		contextMenu = contextMenu0;
		text = text0;
	}

	/**
	 * Runs just before the menu appears, so enablement reflects the current selection and
	 * clipboard.
	 */
	public void handleEvent(Event arg0) 
	{
		MenuItem[] items = contextMenu.getItems();
		for (int i = 0; i < items.length; i++) 
		{
			// Cut and Copy need a non-empty selection.
			if (items[i].getText().equals("Copy")||items[i].getText().equals("Cut")) 
			{
				if (text.getSelectionText().length() > 0) 
					items[i].setEnabled(true);
				else
					items[i].setEnabled(false);
			}
			if (items[i].getText().equals("Select All")) 
			{
				if (text.getText().length() > 0) 
					items[i].setEnabled(true);
				else
					items[i].setEnabled(false);
			}
			if (items[i].getText().equals("Paste")) 
			{
				// A fresh clipboard is opened on each show and disposed below, so no native handle
				// is held between shows.
				Clipboard cb = new Clipboard(Display.getCurrent());
				TransferData[] td = cb.getAvailableTypes();
				boolean enabled = false;
				for (int j = 0; j < td.length; j++) 
				{
					// Paste is enabled only when some clipboard format is plain text.
					if (TextTransfer.getInstance().isSupportedType(td[j])) 
					{
						enabled = true;
						break;
					}
				}
				items[i].setEnabled(enabled);
				cb.dispose();
			}
		}
	}
}
