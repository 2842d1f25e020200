/*
 * On each event, walks every item of the given menu once and sets its enabled flag from TestLdap
 * state: the undo manager, the source viewer's text and selection, and the clipboard. Items are
 * recognised only by their exact label text, and items with other labels are left as they are.
 */
package com.britefen;

import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

// enables the editor's context menu items according to the current editor and clipboard state
class TestLdapClosure82 implements Listener {
	private final Menu menu;
	private TestLdap ldap;

	TestLdapClosure82(TestLdap ldap, Menu menu) {
		this.ldap = ldap;
		this.menu = menu;
	}

	public void handleEvent(Event event) {
		final MenuItem[] items = menu.getItems();
		TransferData[] availableTypes;

		for (int i = 0; i < items.length; i++) {
			// Labels are compared exactly, so a renamed or translated item is no longer updated
			// here.
			if (items[i].getText().equals("Undo")) {
				if (ldap.undoManager.undoable())
					items[i].setEnabled(true);
				else
					items[i].setEnabled(false);
			}

			if (items[i].getText().equals("Redo")) {
				if (ldap.undoManager.redoable())
					items[i].setEnabled(true);
				else
					items[i].setEnabled(false);
			}

			// Copy and Cut share one rule: both are disabled whenever the editor has no selected
			// text.
			if ((items[i].getText().equals("Copy")) || (items[i].getText().equals("Cut"))) {
				if (ldap.sourceViewer.getTextWidget().getSelectionText().length()>0)
					items[i].setEnabled(true);
				else
					items[i].setEnabled(false);
			}

			// These three only need some editor text; an empty document disables all three.
			if ((items[i].getText().equals("Select All")) || (items[i].getText().equals("Find/Replace")) || (items[i].getText().equals("Run SQL"))) {
				if (ldap.sourceViewer.getTextWidget().getText().length()>0)
					items[i].setEnabled(true);
				else
					items[i].setEnabled(false);
			}

			if (items[i].getText().equals("Paste")) {
				// Paste is enabled once any clipboard type is text; the loop stops at the first
				// match, and an empty type list leaves it disabled.
				availableTypes = ldap.clipboard.getAvailableTypes();
				boolean enabled = false;
				for (int j = 0; j < availableTypes.length; j++) {
					if (TextTransfer.getInstance().isSupportedType(availableTypes[j])) {
						enabled = true;
						break;
					}
				}
				items[i].setEnabled(enabled);
			}
		}
	}
}
