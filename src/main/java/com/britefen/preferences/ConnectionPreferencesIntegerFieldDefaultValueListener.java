package com.britefen.preferences;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class ConnectionPreferencesIntegerFieldDefaultValueListener implements ModifyListener {
	ConnectionPreferencesIntegerFieldDefaultValueListener(Text bufferText, int defaultValue) {
		this.text = bufferText;
		this.defaultValue = defaultValue;
	}

	private final Text text;
	private final int defaultValue;

	@Override
	public void modifyText(ModifyEvent e) {
		// An emptied field is refilled with the default at once, so the field never stays blank.
		if (text.getText().equals("")) {
			text.setText(Integer.toString(defaultValue));
		}
	}
}
