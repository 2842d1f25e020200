package com.britefen.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;
import com.britefen.editors.add.AddNewAttributeDialog;
import com.britefen.editors.add.AddRemoveObjectClassesDialog;
import com.britefen.maintable.AdvLdapAttribute;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * Add attribute (with and without the object class it needs) and add/remove object classes on an
 * entry of the local directory, opened as the browser's menu items do.
 */
public class AttributeEditingTest {
	private static final String BOB = "uid=bbrown,ou=People,dc=example,dc=com";

	@Test
	public void attributeAndObjectClassJobs() throws Throwable {
		NewEntryWizardTest.withBrowser(server -> {
			AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
			browser.currentDn = BOB;
			browser.attributeArray = (AdvLdapAttribute[]) browser.refreshAttributeForProperties(BOB);
			addAttributeItsClassesAllow(server, browser);
			addAttributeWithItsObjectClass(server, browser);
			addObjectClassAsksRequiredAttributes(server, browser);
			removeObjectClass(server, browser);
			swapObjectClasses(server, browser);
		});
	}

	/** telephoneNumber is allowed by person: the value page, then Submit writes it. */
	private void addAttributeItsClassesAllow(InMemoryDirectoryServer server, AdvLdapBrowser browser) {
		AddNewAttributeDialog dialog = new AddNewAttributeDialog(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn);
		pick(dialog.childShell, "telephoneNumber");
		Ui.press(dialog.childShell, "Reset");
		assertFalse("Reset empties the new attributes, so Next is off", Ui.button(dialog.childShell, "Next >>").isEnabled());
		pick(dialog.childShell, "telephoneNumber");
		Ui.press(dialog.childShell, "Next >>");
		AdvLdapAttribute[] rows = (AdvLdapAttribute[]) dialog.tableViewer.getInput();
		assertEquals(1, rows.length);
		rows[0].value = "+1 555 0199";
		Ui.press(dialog.childShell, "Submit");
		assertEquals("+1 555 0199", NewEntryWizardTest.entry(server, BOB).getAttributeValue("telephoneNumber"));
		assertTrue(dialog.childShell == null || dialog.childShell.isDisposed());
	}

	/** associatedDomain needs domainRelatedObject: the class page names it and Submit adds both. */
	private void addAttributeWithItsObjectClass(InMemoryDirectoryServer server, AdvLdapBrowser browser) {
		AddNewAttributeDialog dialog = new AddNewAttributeDialog(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn);
		pick(dialog.childShell, "associatedDomain");
		Ui.press(dialog.childShell, "Next >>");
		assertEquals("domainRelatedObject", dialog.table_1.getItem(0).getText(1));
		for (AdvLdapAttribute row : (AdvLdapAttribute[]) dialog.tableViewer.getInput()) {
			row.value = "example.com";
		}
		Ui.press(dialog.childShell, "Submit");
		assertTrue(NewEntryWizardTest.entry(server, BOB).hasObjectClass("domainRelatedObject"));
		assertEquals("example.com", NewEntryWizardTest.entry(server, BOB).getAttributeValue("associatedDomain"));
	}

	/** dcObject requires dc, which the entry lacks: Next asks for it, Submit writes class and value. */
	private void addObjectClassAsksRequiredAttributes(InMemoryDirectoryServer server, AdvLdapBrowser browser) throws Exception {
		browser.attributeArray = (AdvLdapAttribute[]) browser.refreshAttributeForProperties(BOB);
		AddRemoveObjectClassesDialog dialog = new AddRemoveObjectClassesDialog(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn);
		Shell shell = ProgramRun.shell("Add/Remove objectClass");
		List available = ProgramRun.all(shell, List.class).stream().filter(l -> l.indexOf("dcObject") >= 0).toList().get(0);
		available.setSelection(new String[] { "dcObject" });
		Ui.press(shell, ">>");
		Ui.press(shell, "Next >>");
		assertNotNull(dialog.latestAttributeArray);
		java.util.List<String> asked = new java.util.ArrayList<>();
		for (AdvLdapAttribute row : dialog.latestAttributeArray) {
			asked.add(row.attribute.toLowerCase());
			row.value = "bobs";
		}
		assertEquals("[dc]", asked.toString());
		Ui.press(shell, "Submit");
		assertTrue(ProgramRun.waitFor(() -> NewEntryWizardTest.entry(server, BOB).hasObjectClass("dcObject"), 10000));
		assertEquals("bobs", NewEntryWizardTest.entry(server, BOB).getAttributeValue("dc"));
		assertTrue(ProgramRun.waitFor(() -> shell.isDisposed(), 5000));
	}

	/** Moving a class back to the available list and Submit removes it. */
	private void removeObjectClass(InMemoryDirectoryServer server, AdvLdapBrowser browser) throws Exception {
		browser.attributeArray = (AdvLdapAttribute[]) browser.refreshAttributeForProperties(BOB);
		new AddRemoveObjectClassesDialog(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn);
		Shell shell = ProgramRun.shell("Add/Remove objectClass");
		List selected = ProgramRun.all(shell, List.class).stream().filter(l -> l.indexOf("domainRelatedObject") >= 0).toList().get(0);
		selected.setSelection(new String[] { "domainRelatedObject" });
		Ui.press(shell, "<<");
		Ui.press(shell, "Submit");
		assertTrue(ProgramRun.waitFor(() -> !NewEntryWizardTest.entry(server, BOB).hasObjectClass("domainRelatedObject"), 10000));
		assertTrue(NewEntryWizardTest.entry(server, BOB).hasObjectClass("dcObject"));
	}

	/**
	 * dcObject out and domainRelatedObject in: Next asks for associatedDomain, and Submit swaps the
	 * classes, dropping dc with dcObject.
	 */
	private void swapObjectClasses(InMemoryDirectoryServer server, AdvLdapBrowser browser) throws Exception {
		browser.attributeArray = (AdvLdapAttribute[]) browser.refreshAttributeForProperties(BOB);
		AddRemoveObjectClassesDialog dialog = new AddRemoveObjectClassesDialog(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn);
		Shell shell = dialog.childShell;
		pick(shell, "domainRelatedObject");
		List selected = ProgramRun.all(shell, List.class).stream().filter(l -> l.indexOf("dcObject") >= 0).toList().get(0);
		selected.setSelection(new String[] { "dcObject" });
		Ui.press(shell, "<<");
		Ui.press(shell, "Next >>");
		for (AdvLdapAttribute row : dialog.latestAttributeArray) {
			row.value = "example.org";
		}
		ProgramRun.whenShell("Error occured", Shell::close);
		Ui.press(shell, "Submit");
		assertTrue(ProgramRun.waitFor(() -> NewEntryWizardTest.entry(server, BOB).hasObjectClass("domainRelatedObject"), 10000));
		assertEquals("example.org", NewEntryWizardTest.entry(server, BOB).getAttributeValue("associatedDomain"));
		assertFalse(NewEntryWizardTest.entry(server, BOB).hasObjectClass("dcObject"));
		assertEquals(null, NewEntryWizardTest.entry(server, BOB).getAttributeValue("dc"));
	}

	/** Filters nothing; selects the attribute in the available list and moves it right. */
	private static void pick(Shell shell, String attribute) {
		List available = ProgramRun.all(shell, List.class).stream().filter(l -> l.indexOf(attribute) >= 0).toList().get(0);
		available.setSelection(new String[] { attribute });
		Ui.press(shell, ">>");
	}
}
