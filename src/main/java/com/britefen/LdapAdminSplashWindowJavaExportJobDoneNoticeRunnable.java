package com.britefen;

class LdapAdminSplashWindowJavaExportJobDoneNoticeRunnable implements Runnable {
	LdapAdminSplashWindowJavaExportJobDoneNoticeRunnable(LdapAdminSplashWindowJavaExportJobRunnable outer) {
	}

	/**
	 * Printed through the redirected stream, so the message appears in the text area.
	 */
	public void run() {
		try {
			System.out
					.println("Task Completed, this window will automatically close in 10 seconds..");
		} catch (Exception ex) {
		}
	}
}
