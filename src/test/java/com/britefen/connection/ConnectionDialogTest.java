package com.britefen.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * Open Connection dialog from the main menu: lists the saved connections, edits one, deletes one once
 * confirmed, and connecting to one
 * saved without its password asks for the password first, then opens the browser tab.
 */
public class ConnectionDialogTest {
	@Test
	public void openConnectionAsksForPasswordAndConnects() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				ConnectionDO other = ProgramRun.connectionTo(directory, "Other");
				ConnectionDO local = ProgramRun.connectionTo(directory, "Local");
				local.setPassword(null);
				// referrals as the wizard stores them by default: anonymous
				local.setAnonymousReferrals(true);
				ReadWriteFileSingleton.saveConnectionToFile(other);
				ProgramRun.waitFor(() -> ReadWriteFileSingleton.preferences.connectionsVector.contains(other), 3000);
				ReadWriteFileSingleton.saveConnectionToFile(local);
				ProgramRun.waitFor(() -> ReadWriteFileSingleton.preferences.connectionsVector.contains(local), 3000);

				ProgramRun.choose(AdvLdapMainApp.shell.getMenuBar(), "Open Connection");
				Shell dialog = ProgramRun.shell("Open Connection");
				assertNotNull(dialog);
				Table table = ProgramRun.all(dialog, Table.class).get(0);
				List<String> listed = names(table);
				assertTrue(listed.toString(), listed.contains("Other") && listed.contains("Local"));

				// Configure edits the selected connection; the list shows the change
				table.setSelection(listed.indexOf("Other"));
				Ui.select(table);
				ProgramRun.whenShell("Other", shell -> {
					ProgramRun.all(shell, Text.class).get(0).setText("Renamed");
					ProgramRun.press(shell, "OK");
				});
				ProgramRun.press(dialog, "Configure");
				assertEquals("Renamed", table.getItem(listed.indexOf("Other")).getText(0));
				assertEquals("Renamed", other.getConnectionName());

				// Delete asks first: No keeps the connection, Yes removes it from the list and the settings file
				// (the renamed row, still selected: Delete takes its new name)
				ProgramRun.activate(dialog);
				NativeDialogs no = NativeDialogs.answer(SWT.NO);
				ProgramRun.press(dialog, "Delete");
				no.stop();
				assertTrue(no.answered > 0);
				assertTrue(names(table).contains("Renamed"));
				assertTrue(ReadWriteFileSingleton.preferences.connectionsVector.contains(other));
				ProgramRun.activate(dialog);
				NativeDialogs yes = NativeDialogs.answer(SWT.YES);
				ProgramRun.press(dialog, "Delete");
				yes.stop();
				assertTrue(yes.answered > 0);
				assertEquals(Arrays.asList("Local"), names(table));
				assertEquals(Arrays.asList(local), ReadWriteFileSingleton.loadConnectionFromFile(
						new File(ProgramRun.home, ".advLdap/connections.dat")).connectionsVector);
				listed = names(table);

				table.setSelection(listed.indexOf("Local"));
				Ui.select(table);
				String[] prompted = new String[1];
				ProgramRun.whenShell("Provide Password", shell -> {
					prompted[0] = shell.getText();
					for (Text text : ProgramRun.all(shell, Text.class)) {
						if ((text.getStyle() & SWT.PASSWORD) != 0) {
							text.setText(LocalDirectory.ADMIN_PASSWORD);
						}
					}
					ProgramRun.press(shell, "OK");
				});
				ProgramRun.press(dialog, "Connect");
				assertTrue("connected", ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null, 10000));
				assertEquals("Provide Password", prompted[0]);
				assertEquals("Local", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				assertTrue(ProgramRun.waitFor(() -> dialog.isDisposed(), 3000));
				assertTrue(ProgramRun.waitFor(() -> Ui.browserTree() != null && Ui.browserTree().getItemCount() > 0, 5000));
			});
		} finally {
			directory.shutDown(true);
		}
	}

	static List<String> names(Table table) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < table.getItemCount(); i++) {
			names.add(table.getItem(i).getText(0));
		}
		return names;
	}
}
