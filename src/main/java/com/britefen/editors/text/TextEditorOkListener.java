package com.britefen.editors.text;

import com.britefen.AdvLdapMainApp;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPModification;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TextEditorOkListener extends SelectionAdapter {
	private TextEditor editor;
	TextEditorOkListener(TextEditor editor) {
		this.editor = editor;
	}
	public void widgetSelected(final SelectionEvent e) {
		String value = editor.text.getText();
		// A non-empty value is stored and sent; an empty field clears the value, and in modify mode
		// deletes the value it held from the server.
		if (value != null && !value.equals("")) {
			editor.advLdapAttribute.setValue(value);
			editor.tableViewer.refresh();
			// An unchanged value updates the table but causes no server call or queued
			// modification.
			if (!value.equals(editor.beforeValue)) {
				if (editor.modList == null) { //for MOdify Operation
					try {							
						editor.currentAdvLdapBrowser.conn.modify(AdvLdapMainApp.currentDn, new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(editor.advLdapAttribute.attribute, value)));
					} catch (Exception e1) {
						// Failures are printed and the table goes back to the previous value.
						e1.printStackTrace();
						editor.advLdapAttribute.setValue(editor.beforeValue);
						editor.tableViewer.refresh();
					}

				} else if (editor.modList != null) { //for Add operation
							LDAPAttribute attrSet = new LDAPAttribute(editor.advLdapAttribute.attribute, value);
 						LDAPModification mod = new LDAPModification(LDAPModification.ADD, attrSet);
 						editor.modList.add(mod);								
				}
			}
		} else {
			editor.advLdapAttribute.setValue(null);
			editor.tableViewer.refresh();
			if (editor.modList == null && editor.beforeValue != null && !editor.beforeValue.equals("")) {
				try {
					editor.currentAdvLdapBrowser.conn.modify(AdvLdapMainApp.currentDn, new LDAPModification(LDAPModification.DELETE, new LDAPAttribute(editor.advLdapAttribute.attribute, editor.beforeValue)));
				} catch (Exception e1) {
					e1.printStackTrace();
					editor.advLdapAttribute.setValue(editor.beforeValue);
					editor.tableViewer.refresh();
				}
			}
		}
		editor.childShell.close();
	}       
}
