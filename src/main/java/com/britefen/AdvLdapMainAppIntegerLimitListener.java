package com.britefen;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Keeps the Max Results field within its bound and its value in maxResultsText, which the searches read.
 */
class AdvLdapMainAppIntegerLimitListener implements ModifyListener {
	private final Text text;
	private final int maxValue;

	AdvLdapMainAppIntegerLimitListener(Text text, int maxValue) {
		this.text = text;
		this.maxValue = maxValue;
	}

	public void modifyText(ModifyEvent e) {
		String value = text.getText();
		if (value.length() == 0) {
			return;
		}
		// A maxValue of 0 sets no upper bound.
		try {
			if (maxValue > 0 && Integer.parseInt(value) > maxValue) {
				text.setText(String.valueOf(maxValue));
				return;
			}
		} catch (NumberFormatException ex) {
			text.setText(String.valueOf(Integer.MAX_VALUE));
			return;
		}
		if (text == AdvLdapMainApp.maxResults) {
			AdvLdapMainApp.maxResultsText = value;
		}
	}
}
