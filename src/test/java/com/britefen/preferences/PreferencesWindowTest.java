package com.britefen.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.function.BooleanSupplier;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;

/**
 * Options > Preferences: a choice on each page, taken with OK, reaches the preferences the program
 * reads, shows again when the window reopens on that page, and is written with the settings.
 */
public class PreferencesWindowTest {
	/** The window's OK and Cancel buttons (padded labels). */
	private static final String OK = "   OK   ", CANCEL = "   Cancel   ";

	private static Shell open() {
		Ui.menu("Options", "Preferences");
		Shell shell = ProgramRun.shell("Preferences");
		if (shell == null) {
			throw new AssertionError("no Preferences window");
		}
		return shell;
	}

	private static void page(Shell shell, String name) {
		Tree tree = ProgramRun.all(shell, Tree.class).get(0);
		java.util.List<TreeItem> items = new java.util.ArrayList<TreeItem>(java.util.Arrays.asList(tree.getItems()));
		for (int i = 0; i < items.size(); i++) {
			TreeItem item = items.get(i);
			if (item.getText().equals(name)) {
				tree.setSelection(item);
				Event event = new Event();
				event.item = item;
				tree.notifyListeners(SWT.Selection, event);
				return;
			}
			items.addAll(java.util.Arrays.asList(item.getItems()));
		}
		throw new AssertionError("no page " + name);
	}

	/** Toggles the check box on the page, OK; the preference follows and the box shows it on reopening. */
	private static void toggle(String pageName, String box, BooleanSupplier preference) {
		boolean before = preference.getAsBoolean();
		Shell shell = open();
		page(shell, pageName);
		boolean chosen = !ProgramRun.button(shell, box).getSelection();
		ProgramRun.press(shell, box);
		ProgramRun.press(shell, OK);
		assertTrue(shell.isDisposed());
		assertNotEquals(pageName + ": " + box, before, preference.getAsBoolean());
		shell = open();
		assertEquals(pageName + ": " + box + " shown again", chosen, ProgramRun.button(shell, box).getSelection());
		ProgramRun.press(shell, CANCEL);
	}

	@Test
	public void everyPageIsTakenAndSaved() throws Throwable {
		Ui.watchdog(120);
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			// Restore Defaults sets the page's boxes to the defaults, which OK then takes
			Shell shell = open();
			page(shell, "Confirmations");
			ProgramRun.press(shell, "Confirm delete of element(s)");
			ProgramRun.press(shell, "Restore Defaults");
			assertTrue(ProgramRun.button(shell, "Confirm delete of element(s)").getSelection());
			ProgramRun.press(shell, OK);
			assertTrue(ReadWriteFileSingleton.preferences.confirmDelete);

			shell = open();
			page(shell, "Startup");
			ProgramRun.press(shell, "Donot show any of the above at startup");
			ProgramRun.press(shell, "Restore Defaults");
			ProgramRun.press(shell, OK);
			assertTrue(ReadWriteFileSingleton.preferences.showNewConnectionWizard);
			assertFalse(ReadWriteFileSingleton.preferences.showWelcomeScreen);

			toggle("Confirmations", "Confirm delete of element(s)", () -> ReadWriteFileSingleton.preferences.confirmDelete);
			toggle("Rename Entry", "Do not Keep old Rdn Value", () -> ReadWriteFileSingleton.preferences.renameEntryKeepOldValue);
			toggle("General", "Show Confirm Exit Dialog", () -> ReadWriteFileSingleton.preferences.showConfirmExit);
			toggle("Attributes", "Show Size Column", () -> ReadWriteFileSingleton.preferences.showSizeColumn);
			toggle("Logging", "Log to file", () -> ReadWriteFileSingleton.preferences.logToFile);
			toggle("Startup", "Donot show any of the above at startup", () -> ReadWriteFileSingleton.preferences.showNothing);

			shell = open();
			page(shell, "Test Connections");
			Ui.field(shell, "Port:", Combo.class).setText("1389");
			ProgramRun.press(shell, OK);
			assertEquals("1389", ReadWriteFileSingleton.preferences.testServer1Port);

			// a date pattern typed with an unquoted letter is not taken, and OK still closes
			String pattern = ReadWriteFileSingleton.preferences.string_variable_2;
			shell = open();
			page(shell, "General");
			Ui.field(shell, "Date Format (Export and Table View):", Combo.class).setText("yyyy-MM-ddTHH:mm:ss");
			ProgramRun.press(shell, OK);
			assertTrue(shell.isDisposed());
			assertEquals(pattern, ReadWriteFileSingleton.preferences.string_variable_2);

			// written with the settings (as Exit does) and read back
			ReadWriteFileSingleton.serializePreferences();
		});
		File saved = new File(StaticVersion.userHome + File.separator + StaticVersion.advLdap, "connections.dat");
		assertTrue(saved.getPath(), saved.isFile());
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saved))) {
			Preferences read = (Preferences) in.readObject();
			assertEquals(ReadWriteFileSingleton.preferences.confirmDelete, read.confirmDelete);
			assertEquals(ReadWriteFileSingleton.preferences.showSizeColumn, read.showSizeColumn);
			assertTrue(read.showNothing);
			assertEquals("1389", read.testServer1Port);
		}
	}
}
