package com.britefen.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.preferences.Ui;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import de.kupzog.ktools.kprint.boxes.PDocument;

/**
 * File > Page Setup (landscape, Letter) shapes File > Print Preview of the current tab; File > Print
 * asks for a printer; File > PDF Page Setup keeps its own settings apart from the printer's.
 */
public class PrintTest {
	@Test
	public void pageSetupShapesPrintPreview() throws Throwable {
		Ui.watchdog(120);
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ui.connect(ProgramRun.connectionTo(directory, "local"));
				assertTrue(browser.tabFolder.getSelection().getData("tableViewer") != null);

				Ui.onShell("Page Setup", setup -> {
					Ui.named(setup, Button.class, "Portrait").setSelection(false);
					Ui.named(setup, Button.class, "Landscape").setSelection(true);
					Ui.field(setup, "Paper size:", Combo.class).setText("Letter");
					Ui.click(Ui.named(setup, Button.class, "OK"));
				});
				Ui.menu("File", "Page Setup");
				Ui.check();
				assertTrue(ReadWriteFileSingleton.preferences.print_landscape);
				assertEquals("Letter", ReadWriteFileSingleton.preferences.pageSize);

				Ui.onShell("Print", preview -> {
					PDocument doc = (PDocument) field(preview.getData(), "document");
					assertEquals(27.94, doc.getPageWidth(), 0.01);
					assertEquals(21.59, doc.getPageHeight(), 0.01);
					Label page = Ui.all(preview, Label.class).get(0);
					assertTrue(page.getText(), page.getText().startsWith("Page 1 / "));
					preview.close();
				});
				Ui.menu("File", "Print Preview");
				Ui.check();

				// File > Print asks for the printer (the native print dialog); cancelled, nothing prints
				int answered = Ui.answered;
				Ui.answerNativeBox(Ui.CANCEL);
				Ui.menu("File", "Print");
				assertEquals("print dialog shown", answered + 1, Ui.answered);

				Ui.onShell("PDF Page Setup", setup -> {
					Ui.named(setup, Button.class, "Portrait").setSelection(false);
					Ui.named(setup, Button.class, "Landscape").setSelection(true);
					Ui.click(Ui.named(setup, Button.class, "OK"));
				});
				Ui.menu("File", "PDF Page Setup");
				Ui.check();
				assertTrue(ReadWriteFileSingleton.getPdfPreferences().print_landscape);
				assertFalse("printer page setup unchanged", ReadWriteFileSingleton.preferences.print_portrait);
			});
		} finally {
			directory.shutDown(true);
		}
	}

	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
