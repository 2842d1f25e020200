package com.britefen.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.preferences.Ui;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import de.kupzog.ktools.kprint.boxes.PDocument;

/**
 * File > Page Setup (landscape, Letter) shapes File > Print Preview of the current tab; the
 * preview's Print asks for a printer and prints to it (GTK's Print to File) on landscape pages
 * holding the header, the entry's table and the footer; File > Print asks for a printer; File >
 * PDF Page Setup keeps its own settings apart from the printer's.
 */
public class PrintTest {
	@Test
	public void pageSetupShapesPrintPreview() throws Throwable {
		Ui.watchdog(120);
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		File printed = new File(Files.createTempDirectory("print").toFile(), "page.pdf");
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				AdvLdapBrowser browser = Ui.connect(ProgramRun.connectionTo(directory, "local"));
				assertTrue(browser.tabFolder.getSelection().getData("tableViewer") != null);
				AdvLdapMainApp.shell.setSize(1200, 900); // the table's columns get their widths
				com.britefen.groups.Ui.select(browser, "uid=jsmith,ou=People,dc=example,dc=com");

				ProgramRun.whenShell("Page Setup", setup -> {
					ProgramRun.press(setup, "Landscape");
					Ui.field(setup, "Paper size:", Combo.class).setText("Letter");
					ProgramRun.press(setup, "OK");
				});
				Ui.menu("File", "Page Setup");
				assertTrue(ReadWriteFileSingleton.preferences.print_landscape);
				assertEquals("Letter", ReadWriteFileSingleton.preferences.pageSize);

				boolean[] previewed = { false };
				ProgramRun.whenShell("Print", preview -> {
					PDocument doc = (PDocument) field(preview.getData(), "document");
					assertEquals(27.94, doc.getPageWidth(), 0.01);
					assertEquals(21.59, doc.getPageHeight(), 0.01);
					Label page = ProgramRun.all(preview, Label.class).get(0);
					// the label shows the page count once the first page is painted
					assertTrue(page.getText(), ProgramRun.waitFor(() -> page.getText().startsWith("Page 1 / "), 5000));
					// the preview's Print asks for the printer (the native print dialog); cancelled,
					// nothing prints and the preview stays open
					boolean[] answered = Ui.printDialog(null);
					ProgramRun.press(preview, "Print");
					assertTrue("print dialog shown", answered[0]);
					assertFalse(preview.isDisposed());
					// a printer chosen (GTK's Print to File): the pages are printed into its file
					answered = Ui.printDialog(printed.toURI().toString());
					ProgramRun.press(preview, "Print");
					assertTrue("print dialog shown", answered[0]);
					assertTrue("printed", ProgramRun.waitFor(() -> printed.length() > 0, 10000));
					preview.close();
					previewed[0] = true;
				});
				Ui.menu("File", "Print Preview");
				assertTrue("preview shown", previewed[0]);

				// File > Print asks for the printer straight away
				boolean[] answered = Ui.printDialog(null);
				Ui.menu("File", "Print");
				assertTrue("print dialog shown", answered[0]);

				ProgramRun.whenShell("PDF Page Setup", setup -> {
					ProgramRun.press(setup, "Landscape");
					ProgramRun.press(setup, "OK");
				});
				Ui.menu("File", "PDF Page Setup");
				assertTrue(ReadWriteFileSingleton.getPdfPreferences().print_landscape);
				assertFalse("printer page setup unchanged", ReadWriteFileSingleton.preferences.print_portrait);

				// a text size cleared keeps the size before it; OK takes the rest and closes
				int textSize = ReadWriteFileSingleton.getPdfPreferences().text_size;
				ProgramRun.whenShell("PDF Page Setup", setup -> {
					Ui.field(setup, "Text Size", CCombo.class).setText("");
					Ui.field(setup, "Heading Size", CCombo.class).setText("12");
					ProgramRun.press(setup, "OK");
					assertTrue(setup.isDisposed());
				});
				Ui.menu("File", "PDF Page Setup");
				assertEquals(textSize, ReadWriteFileSingleton.getPdfPreferences().text_size);
				assertEquals(12, ReadWriteFileSingleton.getPdfPreferences().heading_text_size);
			});
		} finally {
			directory.shutDown(true);
		}
		PdfReader pdf = new PdfReader(printed.getPath());
		Rectangle size = pdf.getPageSizeWithRotation(1);
		assertTrue(size.getWidth() + " x " + size.getHeight(), size.getWidth() > size.getHeight());
		String text = new PdfTextExtractor(pdf).getTextFromPage(1);
		// the header's right side (the tab's name), the entry's table and the footer's page number
		assertTrue(text, text.contains("Table View") && text.contains("jsmith@example.com") && text.contains("Page 1 of"));
	}

	private static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
