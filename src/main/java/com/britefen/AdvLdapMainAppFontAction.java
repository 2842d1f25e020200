package com.britefen;

import java.io.IOException;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

/**
 * Font: the font of the SQL editor, kept in the font preferences.
 */
class AdvLdapMainAppFontAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppFontAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		FontDialog fontDialog = new FontDialog(AdvLdapMainApp.shell);
		if (AdvLdapMainApp.font != null) {
			fontDialog.setFontList(AdvLdapMainApp.font.getFontData());
		}
		FontData fontData = fontDialog.open();
		if (fontData != null) {
			app.setFont(new FontData[] {fontData});
			// putValue stores without a change event; loadPreferences reads it at the next start.
			AdvLdapMainApp.prefs.putValue(AdvLdapMainApp.FONT, fontData.toString());
			try {
				AdvLdapMainApp.prefs.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
