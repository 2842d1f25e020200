package com.britefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import com.britefen.mainwindow.Fork;

/** Each of the seven editions starts from its splash main, in the trial, to its own main window. */
@RunWith(Parameterized.class)
public class EditionStartTest {
	@Parameters(name = "{0}")
	public static Collection<Object[]> editions() {
		return Arrays.asList(new Object[][] {
			{ LdapAdminSplashWindowJava.class, "LDAP Admin Tool - ", "", "Reports,Predefined Searches" },
			{ LdapAdminProfessionalSplashWindowJava.class, "LDAP Admin Tool Professional Edition - ", "Predefined Searches", "Reports" },
			{ LdapAdminAndReportingSplashWindowJava.class, "LDAP Admin & Reporting Tool - ", "Reports,Predefined Searches", "Audit Exports" },
			{ LdapHelpDeskSplashWindowJava.class, "LDAP Plus AD Help Desk Professional Tool - ", "Reports,Audit Exports", "" },
			{ ADAdminSplashWindowJava.class, "AD Admin Tool - ", "Export,Import,License", "Reports" },
			{ ADAdminAndReportingSplashWindowJava.class, "AD Admin & Reporting Tool - ", "Reports,Audit Exports", "" },
			// the browser-only edition: no trial days, no export, import, licence or monitor menus
			{ ADBrowserSplashWindowJava.class, "LDAP Browser", "Search", "Export,Import,License,Monitor,Reports" },
		});
	}

	private final Class<?> edition;
	private final String title;
	private final String menusShown;
	private final String menusHidden;

	public EditionStartTest(Class<?> edition, String title, String menusShown, String menusHidden) {
		this.edition = edition;
		this.title = title;
		this.menusShown = menusShown;
		this.menusHidden = menusHidden;
	}

	/** Each edition starts in a JVM of its own, as a user starts it: the program keeps its state in statics. */
	@Test
	public void editionOpensItsMainWindow() throws Exception {
		Fork.run(0, EditionStartTest.class, edition.getName(), title, menusShown, menusHidden);
	}

	public static void main(String[] args) throws Exception {
		Fork.exit(() -> new EditionStartTest(Class.forName(args[0]), args[1], args.length > 2 ? args[2] : "", args.length > 3 ? args[3] : "").check());
	}

	private void check() throws Throwable {
		ProgramRun.run(edition, new String[0], mainWindow -> {
			String text = AdvLdapMainApp.shell.getText();
			assertTrue(text, text.startsWith("BriteFen " + title));
			if (title.endsWith(" - ")) {
				assertTrue(text, text.matches(".* - \\d+ Day\\(s\\) Remaining"));
			} else {
				assertEquals("BriteFen " + title, text);
			}
			List<String> menus = new ArrayList<>();
			for (MenuItem item : AdvLdapMainApp.shell.getMenuBar().getItems()) {
				menus.add(item.getText().replace("&", ""));
			}
			for (String menu : menusShown.split(",")) {
				assertTrue(menu + " in " + menus, menu.isEmpty() || menus.contains(menu));
			}
			for (String menu : menusHidden.split(",")) {
				assertTrue(menu + " not in " + menus, menu.isEmpty() || !menus.contains(menu));
			}
			// the new connection wizard a fresh home opens at start is closed as its Cancel does
			for (Shell shell : Display.getCurrent().getShells()) {
				if (shell != AdvLdapMainApp.shell && shell.getData() instanceof Window) {
					((Window) shell.getData()).close();
				}
			}
		});
	}
}
