package com.britefen;

import com.britefen.schedulerjobs.CheckForScheduler;
import com.britefen.schedulerjobs.RunScheduler;

import java.io.PrintStream;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Runs the EXPORT job named by the second argument, shows the notice for 10 seconds, then closes
 * the window and exits.
 */
class LdapAdminAndReportingSplashWindowJavaExportJobRunnable implements Runnable {
	private final PrintStream stream;
	private final Text text;

	LdapAdminAndReportingSplashWindowJavaExportJobRunnable(LdapAdminAndReportingSplashWindowJava outer,
			PrintStream stream, Text text) {
		this.stream = stream;
		this.text = text;
	}

	public void run() {
		try {
			CheckForScheduler.jobForScheduler = true;
			new RunScheduler(LdapAdminAndReportingSplashWindowJava.arg1[1]);

			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					System.out.println("Task Completed, this window will automatically close in 10 seconds..");
				}
			});

			try {
				Thread.sleep(1000 * 10);
			} catch (Exception e) {

			}

			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					if (LdapAdminAndReportingSplashWindowJava.image != null
							&& !LdapAdminAndReportingSplashWindowJava.image.isDisposed()) {
						LdapAdminAndReportingSplashWindowJava.image.dispose();
					}
					if (text != null && !text.isDisposed()) {
						text.dispose();
					}
					if (LdapAdminAndReportingSplashWindowJava.splashWindow != null
							&& !LdapAdminAndReportingSplashWindowJava.splashWindow.isDisposed()) {
						LdapAdminAndReportingSplashWindowJava.splashWindow.dispose();
					}
				}
			});

			System.setOut(stream);
			System.exit(0);
		} catch (Exception ex) {
			System.setOut(stream);
			ex.printStackTrace();
			System.exit(1);
		}
	}
}
