package com.britefen.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.nebula.widgets.cdatetime.CDateTime;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.ProgramRun;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.editors.attributes.NewAttributeEditor;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.valueeditor.CDateTimeValueEditor;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/**
 * The value editors of the browser's attribute table: the editor of an attribute comes from the
 * preferences' attribute-to-editor map; its "..." button opens the editor's dialog, and OK writes
 * the value to the directory.
 */
public class ValueEditorsTest {
	private static final String JSMITH = "uid=jsmith,ou=People,dc=example,dc=com";

	@Test
	public void valueEditorJobs() throws Throwable {
		NewEntryWizardTest.withBrowser(server -> {
			AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
			editorMappingFromPreferences(browser);
			browser.currentDn = JSMITH;
			browser.setInputToMainTable(JSMITH);
			dnEditor(server);
			integerEditor(server);
			passwordEditor(server);
			generalizedTimeEditor(server);
			imageEditor(server);
			booleanEditor(server);
		});
	}

	/**
	 * An attribute named in the preferences' map gets that editor, others their syntax's. The
	 * mapping is added as the value editor preferences' Add button does (NewAttributeEditor).
	 */
	private void editorMappingFromPreferences(AdvLdapBrowser browser) {
		assertEquals("Password Editor", browser.getValueEditors("userPassword", browser.connectionName));
		assertEquals("Image Editor", browser.getValueEditors("jpegPhoto", browser.connectionName));
		assertFalse("Integer Editor".equals(browser.getValueEditors("telephoneNumber", browser.connectionName)));
		TableViewer preferencesTable = new TableViewer(new Shell(AdvLdapMainApp.shell));
		preferencesTable.setContentProvider(ArrayContentProvider.getInstance());
		preferencesTable.setInput(new ArrayList<>());
		String[][] mappings = { { "telephoneNumber", "Integer Editor" }, { "givenName", "DN Editor" }, { "mail", "Generalized Time Editor" },
				{ "sn", "Boolean Editor" } };
		for (String[] mapping : mappings) {
			NewAttributeEditor add = new NewAttributeEditor(AdvLdapMainApp.shell, preferencesTable, "attribute", browser);
			ProgramRun.all(add.childShell, Combo.class).stream().filter(c -> (c.getStyle() & SWT.READ_ONLY) == 0).toList().get(0).setText(mapping[0]);
			ProgramRun.all(add.childShell, Combo.class).stream().filter(c -> (c.getStyle() & SWT.READ_ONLY) != 0).toList().get(0).setText(mapping[1]);
			Ui.press(add.childShell, "OK");
		}
		assertEquals("Integer Editor", browser.getValueEditors("TelephoneNumber", browser.connectionName));
		assertEquals("DN Editor", browser.getValueEditors("givenname", browser.connectionName));
	}

	private void integerEditor(InMemoryDirectoryServer server) {
		Ui.editValue("telephoneNumber", "Integer Editor", "OK", dialog -> ProgramRun.all(dialog, Spinner.class).get(0).setSelection(42));
		assertTrue(ProgramRun.waitFor(() -> "42".equals(NewEntryWizardTest.entry(server, JSMITH).getAttributeValue("telephoneNumber")), 5000));
	}

	private void dnEditor(InMemoryDirectoryServer server) {
		Ui.editValue("givenName", "DN Editor", "OK", dialog -> ProgramRun.all(dialog, Combo.class).get(0).setText("cn=Admins,ou=Groups,dc=example,dc=com"));
		assertTrue(ProgramRun.waitFor(() -> "cn=Admins,ou=Groups,dc=example,dc=com"
				.equals(NewEntryWizardTest.entry(server, JSMITH).getAttributeValue("givenName")), 5000));
	}

	private void passwordEditor(InMemoryDirectoryServer server) {
		Ui.editValue("userPassword", "Password Editor", "OK", dialog -> {
			for (Text text : ProgramRun.all(dialog, Text.class).stream().filter(t -> (t.getStyle() & org.eclipse.swt.SWT.PASSWORD) != 0 && t.getEditable()).toList()) {
				text.setText("n3w-secret");
			}
		});
		assertTrue(ProgramRun.waitFor(() -> !"jsmith-pw".equals(NewEntryWizardTest.entry(server, JSMITH).getAttributeValue("userPassword")), 5000));
		assertNotNull(NewEntryWizardTest.entry(server, JSMITH).getAttributeValue("userPassword"));
	}

	/** The date picked in the time editor is written in the generalized time form. */
	private void generalizedTimeEditor(InMemoryDirectoryServer server) {
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.clear();
		day.set(2026, java.util.Calendar.MARCH, 4, 5, 6, 7);
		Ui.editValue("mail", "Generalized Date Time Editor - Local Time Zone", "OK",
				dialog -> ProgramRun.all(dialog, CDateTime.class).get(0).setSelection(day.getTime()));
		String written = CDateTimeValueEditor.ldapFormat.format(day.getTime());
		assertTrue(ProgramRun.waitFor(() -> written.equals(NewEntryWizardTest.entry(server, JSMITH).getAttributeValue("mail")), 5000));
	}

	/** The image editor opens on the entry's photo; OK without loading a file leaves it as it is. */
	private void imageEditor(InMemoryDirectoryServer server) {
		byte[] photo = NewEntryWizardTest.entry(server, JSMITH).getAttributeValueBytes("jpegPhoto");
		Ui.editValue("jpegPhoto", "Image Editor", "OK", dialog -> assertNotNull(Ui.button(dialog, "Load From File..")));
		ProgramRun.waitFor(() -> false, 500);
		assertTrue(java.util.Arrays.equals(photo, NewEntryWizardTest.entry(server, JSMITH).getAttributeValueBytes("jpegPhoto")));
	}

	/** The boolean editor is a drop-down in the cell: choosing TRUE writes it. */
	private void booleanEditor(InMemoryDirectoryServer server) {
		ProgramRun.waitFor(() -> false, 1000);
		Table table = Ui.field(AdvLdapMainApp.currentAdvLdapBrowser, "attributeTable");
		int valueColumn = 0;
		while (!table.getColumn(valueColumn).getText().equals("Value")) {
			valueColumn++;
		}
		ColumnViewer viewer = Ui.field(table.getColumn(valueColumn).getData("org.eclipse.jface.columnViewer"), "viewer", ViewerColumn.class);
		for (int i = 0; i < table.getItemCount(); i++) {
			if (((AdvLdapAttribute) table.getItem(i).getData()).attribute.equals("sn")) {
				viewer.editElement(table.getItem(i).getData(), valueColumn);
			}
		}
		CCombo combo = ProgramRun.all(table, CCombo.class).stream().filter(c -> c.isVisible()).toList().get(0);
		combo.select(1);
		combo.notifyListeners(SWT.Selection, new Event());
		combo.notifyListeners(SWT.DefaultSelection, new Event());
		assertTrue(ProgramRun.waitFor(() -> "TRUE".equals(NewEntryWizardTest.entry(server, JSMITH).getAttributeValue("sn")), 5000));
	}
}
