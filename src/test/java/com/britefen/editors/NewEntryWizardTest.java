package com.britefen.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.NativeDialogs;
import com.britefen.ProgramRun;
import com.britefen.editors.entry.NewEntry;
import com.britefen.maintable.AdvLdapAttribute;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

/**
 * The new entry wizard against the local directory, opened as the browser's New Entry menu items
 * do (NewEntry on the main shell with the browser's current DN and the screen of the item).
 */
public class NewEntryWizardTest {
	private static final String PEOPLE = "ou=People,dc=example,dc=com";

	/**
	 * The wizard's jobs in one program run (the program keeps its state in statics, so a test
	 * class starts it once): each template, like this entry, from scratch, several entries at
	 * once, and an existing DN refused.
	 */
	@Test
	public void newEntryWizardJobs() throws Throwable {
		withBrowser(server -> {
			eachTemplateCreatesItsEntry(server);
			likeThisEntryCopiesAttributes(server);
			fromScratchWithChosenObjectClass(server);
			severalEntriesAtOnce(server);
			existingDnRefused(server);
			newUserValuesTypedInCells(server);
		});
	}

	/** Each template of a generic directory: RDN on screen 2, required attributes on screen 3, Finish. */
	private void eachTemplateCreatesItsEntry(InMemoryDirectoryServer server) {
		// groupOfURLs is not in the local directory's schema: the group-of-URLs screen is left out.
		String[][] templates = {
				{ NewEntry.person_screen, "cn=Carl Clark", "person" },
				{ NewEntry.oranizationalperson_screeen, "cn=Olga Orr", "organizationalPerson" },
				{ NewEntry.inetOrgPerson_screen, "cn=Ivo Ives", "inetOrgPerson" },
				{ NewEntry.addressbookentry_screen, "uid=abook", "inetOrgPerson" },
				{ NewEntry.organizationunit_screen, "ou=Sales", "organizationalUnit" },
				{ NewEntry.organization_screen, "o=Acme", "organization" },
				{ NewEntry.group_screen, "cn=Team", "groupOfNames" },
				{ NewEntry.uniquegroup_screen, "cn=Crew", "groupOfUniqueNames" } };
		for (String[] template : templates) {
			NewEntry wizard = open(template[0], PEOPLE);
			rdn(wizard, 0).setText(template[1].substring(template[1].indexOf('=') + 1));
			assertEquals(template[0], template[1].substring(0, template[1].indexOf('=')).toLowerCase(),
					rdnName(wizard, 0).getText().toLowerCase());
			next(wizard);
			fillRequired(wizard);
			finish(wizard);
			created(server, template[1] + "," + PEOPLE, wizard);
			assertTrue(template[1], entry(server, template[1] + "," + PEOPLE).hasObjectClass(template[2]));
		}
	}

	/** New Entry like this: the selected entry's attributes under a new RDN beside it. */
	private void likeThisEntryCopiesAttributes(InMemoryDirectoryServer server) {
		NewEntry wizard = open(NewEntry.existing_screen, "uid=jsmith," + PEOPLE);
		assertEquals("copy of jsmith", rdn(wizard, 0).getText());
		rdn(wizard, 0).setText("jsmith2");
		next(wizard);
		finish(wizard);
		String dn = "uid=jsmith2," + PEOPLE;
		created(server, dn, wizard);
		assertEquals("Smith", entry(server, dn).getAttributeValue("sn"));
		assertEquals("jsmith@example.com", entry(server, dn).getAttributeValue("mail"));
	}

	/** From scratch: object classes picked on screen 1 (top is added with them), then RDN and Finish. */
	private void fromScratchWithChosenObjectClass(InMemoryDirectoryServer server) {
		NewEntry wizard = open(NewEntry.scratch_screen, "uid=jsmith," + PEOPLE);
		org.eclipse.swt.widgets.List available = ProgramRun.all(wizard.childShell, org.eclipse.swt.widgets.List.class).stream().filter(l -> l.indexOf("organizationalRole") >= 0).toList().get(0);
		available.setSelection(new String[] { "organizationalRole" });
		Ui.press(wizard.childShell, ">>");
		next(wizard);
		assertEquals("cn", rdnName(wizard, 0).getText());
		rdn(wizard, 0).setText("Helpdesk");
		next(wizard);
		finish(wizard);
		String dn = "cn=Helpdesk," + PEOPLE;
		created(server, dn, wizard);
		assertTrue(entry(server, dn).hasObjectClass("organizationalRole"));
		assertTrue(entry(server, dn).hasObjectClass("top"));
	}

	/** "Create Multiple Entries like This Entry": #Entries 3 and prefix u give u1, u2 and u3. */
	private void severalEntriesAtOnce(InMemoryDirectoryServer server) {
		NewEntry wizard = open(NewEntry.person_screen, PEOPLE);
		rdn(wizard, 0).setText("many");
		Link multiple = ProgramRun.all(wizard.childShell, Link.class).stream().filter(l -> l.getText().contains("Create Multiple")).toList().get(0);
		multiple.notifyListeners(SWT.Selection, new Event());
		Combo count = ProgramRun.all(wizard.childShell, Combo.class).stream().filter(c -> c.getItemCount() == 30).toList().get(0);
		count.setText("3");
		Text prefix = ProgramRun.all(wizard.childShell, Text.class).stream().filter(t -> t.getEditable()).toList().get(1);
		prefix.setText("u");
		next(wizard);
		fillRequired(wizard);
		finish(wizard);
		for (int i = 1; i <= 3; i++) {
			created(server, "cn=u" + i + "," + PEOPLE, wizard);
		}
		assertNull(entry(server, "cn=many," + PEOPLE));
	}

	/** Next on screen 2 with the DN of an existing entry shows the error and stays on screen 2. */
	private void existingDnRefused(InMemoryDirectoryServer server) {
		NewEntry wizard = open(NewEntry.organizationunit_screen, "dc=example,dc=com");
		rdn(wizard, 0).setText("People");
		NativeDialogs boxes = NativeDialogs.answer(SWT.OK);
		next(wizard);
		boxes.stop();
		assertEquals(1, boxes.answered);
		assertNull(wizard.tableViewer);
		rdn(wizard, 0).setText("Fresh");
		boxes = NativeDialogs.answer(SWT.OK);
		next(wizard);
		boxes.stop();
		assertEquals(0, boxes.answered);
		assertNotNull(wizard.tableViewer);
		wizard.close();
	}

	/** New User: sn and cn typed into their value cells on the Attributes page, then Finish. */
	private void newUserValuesTypedInCells(InMemoryDirectoryServer server) {
		NewEntry wizard = open(NewEntry.user_screen, PEOPLE);
		rdnName(wizard, 0).setText("uid");
		rdn(wizard, 0).setText("nuser");
		next(wizard);
		typeInCell(wizard, "sn", "User");
		typeInCell(wizard, "cn", "New User");
		finish(wizard);
		String dn = "uid=nuser," + PEOPLE;
		created(server, dn, wizard);
		assertEquals("User", entry(server, dn).getAttributeValue("sn"));
		assertEquals("New User", entry(server, dn).getAttributeValue("cn"));
	}

	/** Opens the value cell editor of the attribute's row, types the value and presses Return. */
	static void typeInCell(NewEntry wizard, String attribute, String value) {
		AdvLdapAttribute row = java.util.Arrays.stream((AdvLdapAttribute[]) wizard.tableViewer.getInput())
				.filter(r -> r.attribute.equalsIgnoreCase(attribute)).findFirst().get();
		wizard.tableViewer.editElement(row, 1);
		Text cell = ProgramRun.all(wizard.tableViewer.getTable(), Text.class).stream().filter(Text::isVisible).findFirst().get();
		cell.setText(value);
		cell.notifyListeners(SWT.DefaultSelection, new Event());
	}

	private static void created(InMemoryDirectoryServer server, String dn, NewEntry wizard) {
		assertTrue(dn, ProgramRun.waitFor(() -> entry(server, dn) != null, 10000));
		assertTrue(dn, ProgramRun.waitFor(() -> wizard.childShell == null || wizard.childShell.isDisposed(), 5000));
	}

	interface Body {
		void run(InMemoryDirectoryServer server) throws Exception;
	}

	static void withBrowser(Body body) throws Throwable {
		InMemoryDirectoryServer server = ProgramRun.directory(false);
		try {
			ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
				ProgramRun.closeStartupWizard();
				ProgramRun.connect(ProgramRun.connectionTo(server, "local"));
				body.run(server);
			});
		} finally {
			server.shutDown(true);
		}
	}

	/** Selects dn in the browser and opens the wizard as the menu item of the screen does. */
	static NewEntry open(String screen, String dn) {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		browser.currentDn = dn;
		return new NewEntry(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn, browser.parentDn, screen);
	}

	static Text rdn(NewEntry wizard, int row) {
		return ProgramRun.all(wizard.childShell, Text.class).stream().filter(t -> t.getEditable()).toList().get(row);
	}

	static Combo rdnName(NewEntry wizard, int row) {
		return ProgramRun.all(wizard.childShell, Combo.class).stream().filter(c -> c.getItemCount() > 0 && c.getItemCount() != 30).toList().get(row);
	}

	static void next(NewEntry wizard) {
		Ui.press(wizard.childShell, "Next >");
	}

	static void finish(NewEntry wizard) {
		Ui.press(wizard.childShell, "Finish");
	}

	/** Types a value into every required attribute of screen 3 that has none, as the cell editor does. */
	static void fillRequired(NewEntry wizard) {
		for (AdvLdapAttribute row : (AdvLdapAttribute[]) wizard.tableViewer.getInput()) {
			if (row.required && (row.value == null || row.value.equals(""))) {
				String name = row.attribute.toLowerCase();
				row.value = name.equals("memberurl") ? "ldap:///" + PEOPLE + "??sub?(objectClass=person)"
						: name.endsWith("member") ? "uid=jsmith," + PEOPLE : "x-" + name;
			}
		}
	}

	static Entry entry(InMemoryDirectoryServer server, String dn) {
		try {
			return server.getEntry(dn);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
