package com.britefen;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * A CSV delimiter is one character: the last one typed replaces the one before.
 */
class AdvLdapMainAppCsvDelimiterListener implements ModifyListener {
	private final Text text;

	AdvLdapMainAppCsvDelimiterListener(Text text) {
		this.text = text;
	}

	public void modifyText(ModifyEvent e) {
		String value = text.getText();
		if (value.length() > 1) {
			text.setText(value.substring(value.length() - 1));
		}
	}
}
