package com.britefen.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.graphics.FontData;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The SQL editor's menu > Font: the font chosen on the preferences window's Text page is applied
 * to the SQL editor and written to the font settings file the main window loads at start.
 */
public class SqlEditorFontTest {
	@Test
	public void fontChosenInPreferencesAppliesToSqlEditor() throws Throwable {
		Ui.watchdog(120);
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ui.connect(ProgramRun.connectionTo(directory, "local"));
				browser.showSQLTab();
				boolean[] done = { false };
				ProgramRun.whenShell("Preferences", preferences -> {
					Ui.chooseFont("Monospace 17");
					ProgramRun.press(preferences, "Change...");
					ProgramRun.press(preferences, "Apply and Close");
					done[0] = true;
				});
				ProgramRun.choose(browser.styledText_1.getMenu(), "Font");
				assertTrue("font page taken", done[0]);
				FontData font = browser.styledText_1.getFont().getFontData()[0];
				assertEquals(17, font.getHeight());
				File saved = new File(StaticVersion.userHome + File.separator + StaticVersion.advLdap, "advldapfont.properties");
				String text = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
				assertTrue(text, text.startsWith("font=") && new FontData(text.substring(5).trim()).getHeight() == 17);
			});
		} finally {
			directory.shutDown(true);
		}
	}
}
