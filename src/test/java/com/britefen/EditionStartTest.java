package com.britefen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The LDAP Admin edition starts from its splash main, in the trial, to its main window. */
public class EditionStartTest {
	@Test
	public void ldapAdminOpensMainWindow() throws Throwable {
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			assertTrue(AdvLdapMainApp.shell.getText(), AdvLdapMainApp.shell.getText().length() > 0);
		});
	}
}
