package com.britefen.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * Open Connection dialog from the main menu: lists the saved connections, edits one, and connecting to one
 * saved without its password asks for the password first, then opens the browser tab.
 */
public class ConnectionDialogTest {
	@Test
	public void openConnectionAsksForPasswordAndConnects() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				Ui.closeStartupWizard();
				ConnectionDO other = ProgramRun.connectionTo(directory, "Other");
				ConnectionDO local = ProgramRun.connectionTo(directory, "Local");
				local.setPassword(null);
				// referrals as the wizard stores them by default: anonymous
				local.setAnonymousReferrals(true);
				ReadWriteFileSingleton.saveConnectionToFile(other);
				ProgramRun.waitFor(() -> ReadWriteFileSingleton.preferences.connectionsVector.contains(other), 3000);
				ReadWriteFileSingleton.saveConnectionToFile(local);
				ProgramRun.waitFor(() -> ReadWriteFileSingleton.preferences.connectionsVector.contains(local), 3000);

				Ui.select(Ui.menuItem(AdvLdapMainApp.shell.getMenuBar(), "Open Connection"));
				Shell dialog = Ui.shell("Open Connection");
				assertNotNull(dialog);
				Table table = Ui.first(dialog, Table.class);
				List<String> listed = new ArrayList<>();
				for (int i = 0; i < table.getItemCount(); i++) {
					listed.add(table.getItem(i).getText(0));
				}
				assertTrue(listed.toString(), listed.contains("Other") && listed.contains("Local"));

				// Configure edits the selected connection; the list shows the change
				table.setSelection(listed.indexOf("Other"));
				Ui.select(table);
				Ui.whenShell("Other", shell -> {
					Ui.first(shell, Text.class).setText("Renamed");
					Ui.press(shell, "OK");
				});
				Ui.press(dialog, "Configure");
				Ui.rethrow();
				assertEquals("Renamed", table.getItem(listed.indexOf("Other")).getText(0));
				assertEquals("Renamed", other.getConnectionName());

				table.setSelection(listed.indexOf("Local"));
				Ui.select(table);
				String[] prompted = new String[1];
				Ui.whenShell("Provide Password", shell -> {
					prompted[0] = shell.getText();
					password(shell).setText(LocalDirectory.ADMIN_PASSWORD);
					Ui.press(shell, "OK");
				});
				Ui.press(dialog, "Connect");
				assertTrue("connected", ProgramRun.waitFor(() -> AdvLdapMainApp.currentAdvLdapBrowser != null, 10000));
				Ui.rethrow();
				assertEquals("Provide Password", prompted[0]);
				assertEquals("Local", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				assertTrue(ProgramRun.waitFor(() -> dialog.isDisposed(), 3000));
				assertTrue(ProgramRun.waitFor(() -> Ui.browserTree() != null && Ui.browserTree().getItemCount() > 0, 5000));
			});
		} finally {
			directory.shutDown(true);
		}
	}

	static Text password(org.eclipse.swt.widgets.Composite parent) {
		for (Control control : parent.getChildren()) {
			if (control instanceof Text && (control.getStyle() & SWT.PASSWORD) != 0) {
				return (Text) control;
			}
			if (control instanceof org.eclipse.swt.widgets.Composite) {
				Text found = password((org.eclipse.swt.widgets.Composite) control);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
