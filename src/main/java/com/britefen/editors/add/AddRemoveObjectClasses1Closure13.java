/*
 * Editing support for the value column of an attribute table. The value editor configured for the
 * attribute name on the current connection decides how a cell's value is passed to the editor and
 * taken back. Text and unrecognised editors exchange plain strings, while binary editors receive
 * the whole AdvLdapAttribute. The Boolean editor exchanges an integer code that getValue and
 * doSetValue translate in both directions.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;

class AddRemoveObjectClasses1Closure13 extends AbstractEditingSupportMainValue {
    private final AdvLdapBrowser browser3;

    AddRemoveObjectClasses1Closure13(TableViewer viewer, AdvLdapBrowser browser, AdvLdapBrowser browser3) {
        super(viewer, browser);
        this.browser3 = browser3;
    }

    @Override
    protected Object getValue(Object element) {
        String value_editor = browser3.getValueEditors(((AdvLdapAttribute) element).attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
        String input_editor = browser3.getValueEditors(((AdvLdapAttribute) element).attributeType, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
        if (value_editor.equals("Text")) {
            if (((AdvLdapAttribute) element).value == null) {
                // A null value is handed to the text editor as an empty string rather than null.
                return "";
            }
            return ((AdvLdapAttribute) element).value;
        } else if (CreateAttributeList.checkForBinaryEditors(value_editor)) {
            // Binary editors receive the attribute object itself rather than its value string.
            return element;
        } else if (value_editor.equals("Boolean Editor")) {
            String s = ((AdvLdapAttribute) element).value;
            // 1 = true, 2 = false, 0 = empty or unknown
            if (s != null && !(s.equals(""))) {
                // The comparison ignores case, so "TRUE", "True" and "true" all give 1, and any
                // other text such as "yes" gives 0.
                if (s.equalsIgnoreCase("true")) return 1;
                else if (s.equalsIgnoreCase("false")) return 2;
                else return 0;
            } else return 0;
        } else {
            if (((AdvLdapAttribute) element).value == null) {
                return "";
            }
            return ((AdvLdapAttribute) element).value;

        }
    }

    @Override
    protected void doSetValue(Object element, Object value) {
        String value_editor = browser3.getValueEditors(((AdvLdapAttribute) element).attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
        if (value_editor.equals("Boolean Editor")) {
            // The codes map back to the upper-case strings. For example, a value read as "true"
            // becomes code 1 and is written back as "TRUE".
            if (((int) value) == 1) {
                ((AdvLdapAttribute) element).value = "TRUE";
                return;
            } else if (((int) value) == 2) {
                ((AdvLdapAttribute) element).value = "FALSE";
                return;
            } else if (((int) value) == 0) {
                ((AdvLdapAttribute) element).value = "";
                return;
            }
            ((AdvLdapAttribute) element).value = value.toString();
            return;
        } else if (CreateAttributeList.checkForBinaryEditors(value_editor)) {
        } else {
            ((AdvLdapAttribute) element).setValue(value.toString());
        }
    }
}
