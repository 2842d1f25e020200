package com.britefen;

import com.britefen.schedulerjobs.CheckForScheduler;
import com.britefen.schedulerjobs.RunScheduler;

import java.io.PrintStream;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

class LdapAdminSplashWindowJavaExportJobRunnable implements Runnable {
	private final PrintStream stream;
	private final Text text;

	LdapAdminSplashWindowJavaExportJobRunnable(LdapAdminSplashWindowJava outer,
			PrintStream stream, Text text) {
		this.stream = stream;
		this.text = text;
	}

	public void run() {
		try {
			// This marks the run as a scheduled job before the scheduler starts.
			CheckForScheduler.jobForScheduler = true;
			new RunScheduler(LdapAdminSplashWindowJava.arg1[1]);

			Display.getDefault().syncExec(new LdapAdminSplashWindowJavaExportJobDoneNoticeRunnable(this));

			try {
				// The output stays visible for 10 seconds before the window closes, matching the
				// printed notice.
				Thread.sleep(1000 * 10);
			} catch (Exception e) {

			}

			Display.getDefault().syncExec(new LdapAdminSplashWindowJavaExportJobCloseWindowRunnable(this, text));

			// stdout is restored before exit, because the text widget that received it is now
			// disposed.
			System.setOut(stream);
			System.exit(0);
		} catch (Exception ex) {
			System.setOut(stream);
			ex.printStackTrace();
			System.exit(1);
		}
	}
}
