package com.britefen.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.jface.text.ITextSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.britefen.AdvLdapBrowser;
import com.britefen.LdapAdminSplashWindowJava;
import com.britefen.ProgramRun;
import com.britefen.parser.FindReplaceDialog;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

/** The SQL tab's editor: history, open and save .sql files, find/replace, undo/redo, select all and typing. */
public class SqlEditorTest {
	@Test(timeout = 120000)
	public void historyFilesFindReplaceUndoRedo() throws Throwable {
		InMemoryDirectoryServer directory = ProgramRun.directory(false);
		ProgramRun.run(LdapAdminSplashWindowJava.class, new String[0], mainWindow -> {
			AdvLdapBrowser browser = SqlTabTest.open(directory, "editor");
			browser.showSQLTab();
			String select = "SELECT cn FROM ou=People,dc=example,dc=com WHERE sn=Smith";
			SqlTabTest.run(browser, select);

			// history: the statement is listed and "Add to the SQL" appends it to the editor
			browser.styledText_1.setText("");
			String[] listed = new String[1];
			Display.getCurrent().timerExec(300, new Runnable() {
				public void run() {
					Shell history = ProgramRun.shell("SQL History");
					if (history == null) {
						Display.getCurrent().timerExec(100, this);
						return;
					}
					Table table = ProgramRun.all(history, Table.class).get(0);
					listed[0] = table.getItem(0).getText(2);
					table.setSelection(0);
					table.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
					for (MenuItem item : table.getMenu().getItems()) {
						if ("Add to the SQL".equals(item.getText())) item.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
					}
					ProgramRun.press(history, "Close");
				}
			});
			browser.openSQLHistory();
			assertTrue(listed[0], listed[0].startsWith(select));
			assertEquals(select, browser.styledText_1.getText().trim());

			// save as and open, the way the Save As and Open actions do after their file dialogs
			File file = new File(ProgramRun.home, "people.sql");
			browser.saveFileAs(file.getPath());
			assertEquals(browser.styledText_1.getText(), new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			assertFalse(browser.sqlDocument.isDirty());
			Files.write(file.toPath(), "DELETE FROM uid=x,dc=example,dc=com".getBytes("UTF-8"));
			browser.openFile(file.getPath());
			assertEquals("DELETE FROM uid=x,dc=example,dc=com", browser.styledText_1.getText());

			// find/replace (a modeless dialog): Replace All through the dialog's own buttons
			new FindReplaceDialog(com.britefen.AdvLdapMainApp.shell, browser.sqlDocument, browser.viewer).open();
			Shell dialog = ProgramRun.shell("Find/Replace");
			java.util.List<Text> texts = ProgramRun.all(dialog, Text.class);
			// Replace/Find with no match selected only selects the first match, not the one after it
			browser.viewer.setSelectedRange(0, 0);
			texts.get(0).setText("dc=");
			ProgramRun.press(dialog, "Replace/Find");
			assertEquals(18, browser.viewer.getSelectedRange().x);
			texts.get(0).setText("UID=X");
			texts.get(1).setText("uid=y");
			ProgramRun.press(dialog, "Replace All");
			ProgramRun.press(dialog, "Close");
			assertTrue(dialog.isDisposed());
			assertEquals("DELETE FROM uid=y,dc=example,dc=com", browser.styledText_1.getText());

			// undo and redo, as the editor's menu items call them
			browser.sqlUndoManager.undo();
			assertEquals("DELETE FROM uid=x,dc=example,dc=com", browser.styledText_1.getText());
			browser.sqlUndoManager.redo();
			assertEquals("DELETE FROM uid=y,dc=example,dc=com", browser.styledText_1.getText());

			// in the SQL tab's editor, with the focus: Ctrl+A selects the text; typing, then SQL > Undo Typing and Redo Typing
			org.eclipse.swt.widgets.Menu sql = ProgramRun.menuItem(com.britefen.AdvLdapMainApp.shell.getMenuBar(), "SQL").getMenu();
			ProgramRun.choose(sql, " SQL "); // the tab as the SQL action shows it, with its editor's tool bar
			StyledText editor = browser.styledText_1;
			ProgramRun.activate(com.britefen.AdvLdapMainApp.shell);
			editor.setFocus();
			key(editor, 'a', SWT.MOD1);
			assertEquals("DELETE FROM uid=y,dc=example,dc=com", editor.getSelectionText());
			assertEquals("DELETE FROM uid=y,dc=example,dc=com", ((ITextSelection) browser.viewer.getSelection()).getText());
			key(editor, SWT.END, 0);
			for (char c : " WHERE cn=y".toCharArray()) key(editor, c, 0);
			assertEquals("DELETE FROM uid=y,dc=example,dc=com WHERE cn=y", editor.getText());
			ProgramRun.choose(sql, "Undo Typing");
			assertEquals("DELETE FROM uid=y,dc=example,dc=com", editor.getText());
			ProgramRun.choose(sql, "Redo Typing");
			assertEquals("DELETE FROM uid=y,dc=example,dc=com WHERE cn=y", editor.getText());

			// Close Selected Tab on the SQL tab with unsaved text, cancelled: the tab and its text stay
			assertTrue(browser.sqlDocument.isDirty());
			browser.tabFolder.setSelection(browser.sqlTabItem);
			ProgramRun.whenShell("Are you sure?", shell -> ProgramRun.press(shell, "Cancel"));
			ProgramRun.choose(browser.tabFolder.getMenu(), "Close Selected Tab");
			assertFalse(browser.sqlTabItem.isDisposed());
			assertEquals("DELETE FROM uid=y,dc=example,dc=com WHERE cn=y", editor.getText());
		});
		directory.shutDown(true);
	}

	/** A key pressed and released in the editor, as the editor and its viewer receive it. */
	static void key(StyledText editor, int keyCode, int modifiers) {
		for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
			org.eclipse.swt.widgets.Event press = new org.eclipse.swt.widgets.Event();
			press.keyCode = keyCode;
			press.character = modifiers == 0 && keyCode < SWT.KEYCODE_BIT ? (char) keyCode : 0;
			press.stateMask = modifiers;
			editor.notifyListeners(type, press);
		}
	}
}
