package com.britefen;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Keeps the SQL limit field within its bound.
 */
class AdvLdapMainAppSqlIntegerLimitListener implements ModifyListener {
	private final Text text;
	private final int maxValue;

	AdvLdapMainAppSqlIntegerLimitListener(Text text, int maxValue) {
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
	}
}
