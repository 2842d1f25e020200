package com.britefen;

class LdapAdminSplashWindowJava$3$1 implements Runnable {
	LdapAdminSplashWindowJava$3$1(LdapAdminSplashWindowJava$3 outer) {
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
