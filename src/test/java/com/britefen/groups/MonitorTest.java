package com.britefen.groups;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The server monitor of the main window's menu, on the local directory's cn=monitor entry. */
public class MonitorTest {
	/** The texts of the window's labels and fields: the title area's message is one of them. */
	static String texts(Composite parent) {
		StringBuilder b = new StringBuilder();
		for (Control c : ProgramRun.all(parent, Control.class)) {
			b.append(c instanceof Text ? ((Text) c).getText() : c instanceof Label ? ((Label) c).getText() : "").append('\n');
		}
		return b.toString();
	}

	@Test
	public void monitorShowsTheMonitorEntry() throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		List<String> first = new ArrayList<>();
		String[] messages = new String[2];
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			ProgramRun.closeStartupWizard();
			ProgramRun.connect(ProgramRun.connectionTo(server, "local"));
			ProgramRun.whenShell("Server Monitor", monitor -> {
				Text dn = Ui.find(monitor, Text.class);
				first.add(dn.getText());
				first.addAll(Ui.rowsOnceShown(monitor, "createTimestamp"));
				ProgramRun.waitFor(() -> texts(monitor).contains("The monitor search returns"), 5000);
				messages[0] = texts(monitor);
				// a DN the server has no entry for: the table stays, the title area tells why
				dn.setText("cn=nothing");
				ProgramRun.press(monitor, "Refresh");
				ProgramRun.waitFor(() -> texts(monitor).contains("Please provide the correct value of Monitor DN"), 10000);
				messages[1] = texts(monitor);
				first.add(String.valueOf(Ui.rows(monitor).size()));
				monitor.close();
			});
			ProgramRun.choose(AdvLdapMainApp.shell.getMenuBar(), "Server Monitor");
		});
		server.shutDown(true);
		assertTrue(first.toString(), first.get(0).equals("cn=monitor"));
		assertTrue(first.toString(), first.contains("cn|monitor"));
		assertTrue(first.toString(), first.stream().anyMatch(r -> r.matches("createTimestamp\\|\\d{14}(\\.\\d+)?Z")));
		assertTrue(messages[0], messages[0].contains("The monitor search returns " + (first.size() - 2) + " attribute(s)"));
		assertTrue(messages[1], messages[1].contains("Error Occured: "));
		assertTrue(first.toString(), first.get(first.size() - 1).equals(String.valueOf(first.size() - 2)));
	}
}
