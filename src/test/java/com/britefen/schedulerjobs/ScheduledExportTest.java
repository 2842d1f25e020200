package com.britefen.schedulerjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.Permission;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminAndReportingSplashWindowJava;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.mainwindow.Fork;
import com.britefen.preferences.Ui;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.singletons.UnattendedExportSingleton;
import com.icegreen.greenmail.util.GreenMail;
import com.novell.ldap.LDAPExtendedOperation;
import com.novell.ldap.LDAPExtendedResponse;
import com.icegreen.greenmail.util.ServerSetup;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import localdirectory.LocalDirectory;

/**
 * Export > Csv > "Schedule this CSV Export": the schedule wizard with its SMTP settings and a test
 * e-mail to a local SMTP server, the saved task in the saved-tasks list, then the console run
 * `EXPORT <task>` of the reporting edition writing the CSV file and mailing it.
 */
public class ScheduledExportTest {
	private static final String TASK = "Nightly People";

	@Test
	public void scheduleTestMailAndRunExport() throws Throwable {
		Ui.watchdog(170);
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		File folder = Files.createTempDirectory("export").toFile();
		try {
			ProgramRun.run(LdapAdminAndReportingSplashWindowJava.class, new String[0], mainWindow -> {
				Ui.connect(ProgramRun.connectionTo(directory, "local"));
				ProgramRun.whenShell("CSV Export", csv -> {
					Ui.field(csv, "Csv File Name:", Combo.class).setText(new File(folder, "people.csv").getPath());
					Ui.field(csv, "Search Base:", Combo.class).setText("ou=People,dc=example,dc=com");
					ProgramRun.whenShell("Export Scheduler", wizard -> schedule(wizard, port));
					ProgramRun.press(csv, "   Schedule this CSV Export   ");
					ProgramRun.waitFor(() -> false, 2500);
					ProgramRun.whenShell("Saved Tasks", saved -> editSavedTask(saved));
					ProgramRun.press(csv, "View Saved for Scheduling");
					csv.close();
				});
				Ui.menu("Export", "Csv");
				ProgramRun.waitFor(() -> mail.getReceivedMessages().length == 1, 10000);
				assertEquals("test e-mail", 1, mail.getReceivedMessages().length);
				assertEquals("Test Email from Ldap Admin And Reporting Tool", mail.getReceivedMessages()[0].getSubject());
				assertTrue(UnattendedExportSingleton.instance().jobExists(TASK));
			});
			assertTrue("saved", new File(ProgramRun.home, ".advAdminRepLdap/unattendedExport.dat").length() > 0);

			// the scheduled run, as the command the wizard shows runs it
			SecurityManager before = System.getSecurityManager();
			System.setSecurityManager(new SecurityManager() {
				public void checkPermission(Permission perm) {
				}

				public void checkExit(int status) {
					throw new Error("exit " + status);
				}
			});
			try {
				export(TASK);
				// a task name no task has: nothing is written or mailed
				export("No Such Task");
				// again, while the file is there and the task does not replace it: the mail tells why
				export(TASK);
			} finally {
				System.setSecurityManager(before);
			}
			File export = new File(folder, "people.csv");
			assertTrue("export written", export.isFile());
			String csv = new String(Files.readAllBytes(export.toPath()), "UTF-8");
			assertTrue(csv, csv.contains("jsmith") && csv.contains("bbrown"));
			assertTrue(mail.waitForIncomingEmail(10000, 2));
			MimeMessage sent = mail.getReceivedMessages()[1];
			assertTrue(sent.getSubject(), sent.getSubject().startsWith("Edited Export ("));
			Multipart parts = (Multipart) sent.getContent();
			assertEquals("people.csv", parts.getBodyPart(1).getFileName());
			assertEquals(3, mail.getReceivedMessages().length);
			assertEquals(1, folder.list().length);
			String failed = (String) ((Multipart) mail.getReceivedMessages()[2].getContent()).getBodyPart(0).getContent();
			assertTrue(failed, failed.contains("already exists"));
		} finally {
			mail.stop();
			directory.shutDown(true);
		}
	}

	/** The console run EXPORT <task>: it ends with status 0 (an Error here, which the scheduler's catch of exceptions lets by). */
	private static void export(String task) {
		try {
			LdapAdminAndReportingSplashWindowJava.main(new String[] { "EXPORT", task });
		} catch (Error exit) {
			assertEquals("exit 0", exit.getMessage());
		}
	}

	/**
	 * The schedule wizard's credentials page: Next follows the password as it is typed, and a wrong
	 * password fails Check Credentials while the open connection of that name stays bound as before.
	 */
	@Test
	public void credentialsPageKeepsTheOpenConnectionBound() throws Exception {
		Fork.run(0, ScheduledExportTest.class);
	}

	/** The program in a JVM of its own for the test above. */
	public static void main(String[] args) {
		Fork.exit(() -> {
			Ui.watchdog(60);
			InMemoryDirectoryServer directory = ProgramRun.directory(false);
			File folder = Files.createTempDirectory("export").toFile();
			try {
				ProgramRun.run(LdapAdminAndReportingSplashWindowJava.class, new String[0], mainWindow -> {
					Ui.connect(ProgramRun.connectionTo(directory, "local"));
					ProgramRun.whenShell("CSV Export", csv -> {
						ProgramRun.whenShell("Export Scheduler", wizard -> {
							Button next = ProgramRun.button(wizard, "Next >");
							Button check = ProgramRun.button(wizard, "Check Credentials");
							if (!ProgramRun.button(wizard, "Save Password").getSelection()) {
								ProgramRun.press(wizard, "Save Password");
							}
							Text password = Ui.field(wizard, "Password:", Text.class);
							password.setText("");
							assertTrue("no password: no next page", !next.isEnabled());
							password.setText("wrong");
							assertTrue("password typed: next page", next.isEnabled());
							ProgramRun.press(wizard, "Check Credentials");
							assertEquals("Invalid Credentials - Retry?", check.getText());
							try {
								LDAPExtendedResponse whoAmI = AdvLdapMainApp.getConnectionByConnectionName("local")
										.extendedOperation(new LDAPExtendedOperation("1.3.6.1.4.1.4203.1.11.3", null));
								assertEquals("dn:" + LocalDirectory.ADMIN_DN, new String(whoAmI.getValue(), "UTF-8"));
							} catch (Exception e) {
								throw new AssertionError(e);
							}
							wizard.close();
						});
						Ui.field(csv, "Csv File Name:", Combo.class).setText(new File(folder, "people.csv").getPath());
						ProgramRun.press(csv, "   Schedule this CSV Export   ");
						csv.close();
					});
					Ui.menu("Export", "Csv");
				});
			} finally {
				directory.shutDown(true);
			}
		});
	}

	/** The schedule wizard: credentials, file, e-mail (SMTP options and a test e-mail), task name. */
	private static void schedule(Shell shell, int port) {
		WizardDialog dialog = (WizardDialog) shell.getData();
		Button next = ProgramRun.button(shell, "Next >");
		if (!ProgramRun.button(shell, "Save Password").getSelection()) {
			ProgramRun.press(shell, "Save Password");
		}
		dialog.updateButtons();
		ProgramRun.press(shell, "Next >");
		assertEquals("page1", dialog.getCurrentPage().getName());
		if (ProgramRun.button(shell, "Prefix with DateTime").getSelection()) {
			ProgramRun.press(shell, "Prefix with DateTime");
		}
		ProgramRun.press(shell, "Next >");
		ScheduleJobsPage2 page2 = (ScheduleJobsPage2) dialog.getCurrentPage();
		page2.serverName.setText("127.0.0.1");
		page2.fromEmail.setText("scheduler@example.com");
		dialog.updateButtons();
		assertTrue("no recipient: no next page", !next.isEnabled());
		page2.toEmail.setText("admin@example.com");
		ProgramRun.whenShell("SMTP Configuration", smtp -> {
			Ui.field(smtp, "SMTP Port:", Text.class).setText(String.valueOf(port));
			ProgramRun.press(smtp, "OK");
		});
		Ui.click(link(shell, "Options.."));
		assertEquals(String.valueOf(port), page2.smtpPortNumberString);
		ProgramRun.whenShell("Send Test Email", test -> {
			Text log = ProgramRun.all(test, Text.class).get(3);
			ProgramRun.press(test, "Send");
			ProgramRun.waitFor(() -> log.getText().contains("sent successfully"), 10000);
			assertTrue(log.getText(), log.getText().contains("sent successfully"));
			test.close();
		});
		Ui.click(page2.sendATestEmail);
		dialog.updateButtons();
		ProgramRun.press(shell, "Next >");
		ScheduleJobsPage3 page3 = (ScheduleJobsPage3) dialog.getCurrentPage();
		page3.jobName.setText(TASK);
		dialog.updateButtons();
		assertTrue("Finish enabled", ProgramRun.button(shell, "Finish").isEnabled());
		NativeDialogs ok = NativeDialogs.answer(SWT.OK);
		ProgramRun.press(shell, "Finish");
		ProgramRun.waitFor(() -> ok.answered > 0, 5000);
		ok.stop();
	}

	/**
	 * Saved Tasks > Edit: the task reopens in the wizard with its settings; a new subject is saved.
	 * Saved under a new name it is a second task, which Delete (confirmed) removes again.
	 */
	private static void editSavedTask(Shell saved) {
		Table table = ProgramRun.all(saved, Table.class).get(0);
		assertEquals(1, table.getItemCount());
		assertEquals(TASK, table.getItem(0).getText(0));
		edit(table, "Edited Export", TASK);
		table = ProgramRun.all(saved, Table.class).get(0);
		edit(table, null, "Spare");
		table = ProgramRun.all(saved, Table.class).get(0);
		assertEquals(2, table.getItemCount());
		NativeDialogs yes = NativeDialogs.answer(SWT.YES);
		Ui.click(link(table, "Delete", "Spare"));
		ProgramRun.waitFor(() -> yes.answered > 0, 5000);
		yes.stop();
		table = ProgramRun.all(saved, Table.class).get(0);
		assertEquals(1, table.getItemCount());
		assertEquals(TASK, table.getItem(0).getText(0));
		assertTrue(!UnattendedExportSingleton.instance().jobExists("Spare"));
		saved.close();
	}

	/** The link under the parent with this text. */
	private static Link link(Composite parent, String text) {
		for (Link link : ProgramRun.all(parent, Link.class)) {
			if (link.getText().replaceAll("<[^>]*>", "").equals(text)) {
				return link;
			}
		}
		throw new AssertionError("no link " + text);
	}

	private static Link link(Table table, String text, String task) {
		ProgramRun.waitFor(() -> false, 300);
		for (Link link : ProgramRun.all(table, Link.class)) {
			if (link.getText().replaceAll("<[^>]*>", "").equals(text) && ((UnAttendedExportDO) link.getData("Element")).stage3_jobName.equals(task)) {
				return link;
			}
		}
		throw new AssertionError("no " + text + " link for " + task);
	}

	private static void edit(Table table, String subject, String saveAs) {
		ProgramRun.whenShell("Export Scheduler", wizard -> {
			WizardDialog dialog = (WizardDialog) wizard.getData();
			Button next = ProgramRun.button(wizard, "Next >");
			while (!(dialog.getCurrentPage() instanceof ScheduleJobsPage2)) {
				assertTrue(dialog.getCurrentPage().getName(), next.isEnabled());
				ProgramRun.press(wizard, "Next >");
			}
			ScheduleJobsPage2 page2 = (ScheduleJobsPage2) dialog.getCurrentPage();
			assertEquals("admin@example.com", page2.toEmail.getText());
			if (subject != null) {
				page2.subject.setText(subject);
			}
			ProgramRun.press(wizard, "Next >");
			ScheduleJobsPage3 page3 = (ScheduleJobsPage3) dialog.getCurrentPage();
			assertEquals(TASK, page3.jobName.getText());
			page3.jobName.setText(saveAs);
			NativeDialogs ok = NativeDialogs.answer(SWT.OK);
			ProgramRun.press(wizard, "Finish");
			ProgramRun.waitFor(() -> ok.answered > 0, 5000);
			ok.stop();
		});
		Ui.click(link(table, "Edit", TASK));
		ProgramRun.waitFor(() -> false, 2500);
	}
}
