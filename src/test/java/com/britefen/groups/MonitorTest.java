package com.britefen.groups;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The server monitor of the main window's menu, on the local directory. */
public class MonitorTest {
	@Test
	public void monitorShowsTheMonitorEntry() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		List<String> first = new ArrayList<>();
		List<String> refreshed = new ArrayList<>();
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			Ui.connect(ProgramRun.connectionTo(server, "local"));
			Ui.onShell("Server Monitor", monitor -> {
				Text dn = Ui.find(monitor, Text.class);
				first.add(dn.getText());
				ProgramRun.waitFor(() -> false, 1500);
				first.addAll(Ui.rows(monitor));
				// the local directory has no cn=monitor entry: another entry is read the same way
				dn.setText("dc=example,dc=com");
				Ui.click(Ui.button(monitor, "Refresh"));
				refreshed.addAll(Ui.rowsOnceShown(monitor, "example"));
				monitor.close();
			});
			assertTrue(Ui.pressInMenuBar(AdvLdapMainApp.shell.getMenuBar(), "Server Monitor"));
		});
		server.shutDown(true);
		assertTrue(first.toString(), first.get(0).equals("cn=monitor"));
		assertTrue(refreshed.toString(), refreshed.contains("dc|example"));
		assertTrue(refreshed.toString(), refreshed.contains("objectClass|domain"));
	}
}
