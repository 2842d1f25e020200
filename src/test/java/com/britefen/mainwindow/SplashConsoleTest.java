package com.britefen.mainwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.connection.PagedSearch;

/**
 * The console run `EXPORT <task>` of the LDAP Admin edition as the system scheduler starts it: the
 * splash window shows a text box in place of its progress bar, the run's output goes into that box
 * (not to the console), and the window closes itself and ends the program once the task is done.
 */
public class SplashConsoleTest {
	@Test
	public void exportRunWritesIntoTheSplashTextBox() throws Exception {
		// a fresh home holds no scheduled task of that name
		String output = Fork.run(0, SplashConsoleTest.class, "EXPORT", "nightly");
		int start = output.indexOf("TEXTBOX[");
		assertTrue(output, start >= 0);
		String textBox = output.substring(start, output.indexOf("]TEXTBOX"));
		assertTrue(textBox, textBox.contains("NO TASK EXIST WITH THE NAME: nightly"));
		assertTrue(textBox, textBox.contains("Task Completed, this window will automatically close in 10 seconds.."));
		String console = output.substring(0, start) + output.substring(output.indexOf("]TEXTBOX"));
		assertFalse(console, console.contains("NO TASK EXIST"));
		assertTrue(output, output.contains("window closed: true"));
	}

	/** The command-line paged search: a connect that fails is printed and ends with status 1, not 0. */
	@Test
	public void pagedSearchFailureEndsWithStatus1() throws Exception {
		// nothing listens on the standard port 389 that PagedSearch connects to
		String output = Fork.run(1, PagedSearch.class, "127.0.0.1", "cn=Directory Manager", "password", "dc=example,dc=com", "(objectclass=*)", "5");
		assertTrue(output, output.contains("LDAPException"));
	}

	/** Runs the edition's main with the arguments; when the program ends, prints what its text box showed. */
	public static void main(String[] args) {
		PrintStream console = System.out;
		String[] shown = { "" };
		Shell[] splash = { null };
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			console.println("TEXTBOX[" + shown[0] + "]TEXTBOX");
			console.println("window closed: " + (splash[0] != null && splash[0].isDisposed()));
		}));
		Display.getDefault().timerExec(100, new Runnable() {
			public void run() {
				for (Shell shell : Display.getCurrent().getShells()) {
					if (shell instanceof LdapAdminSplashWindowJava) {
						splash[0] = shell;
						for (Control control : shell.getChildren()) {
							if (control instanceof Text) {
								shown[0] = ((Text) control).getText();
							}
						}
					}
				}
				Display.getCurrent().timerExec(100, this);
			}
		});
		LdapAdminSplashWindowJava.main(args);
	}
}
