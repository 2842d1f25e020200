package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu handler that makes the Password editor the chosen editor for the selected attribute, then
 * reloads the table and reselects that attribute.
 */
class AdvLdapBrowserAttributeMenuPasswordEditorListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

    AdvLdapBrowserAttributeMenuPasswordEditorListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        MenuItem item = (MenuItem) event.widget;
        Menu menu = item.getParent();
        TableViewer viewer2 =  (TableViewer) menu.getData("tableviewer");
        IStructuredSelection selection = (IStructuredSelection) viewer2.getSelection();
        AdvLdapAttribute attrObj = (AdvLdapAttribute) selection.getFirstElement();
        String attribute = attrObj.attribute;
        EditorDescription descr = new EditorDescription("Password", attribute, "Password Editor", true);
        // The map key is the lowercased attribute name, so names differing only in case share one
        // entry; remove then put replaces any earlier editor choice.
        ReadWriteFileSingleton.preferences.attributeEditors.remove(descr.syntax.toLowerCase());
        ReadWriteFileSingleton.preferences.attributeEditors.put(descr.syntax.toLowerCase(), descr);
        // Reloading the table replaces its input objects, so the old selection no longer points at
        // a row in the new input.
        browser.setInputToCurrentTable(browser.currentDn);


        // find the same attribute again in the refreshed table input
        AdvLdapAttribute []array = (AdvLdapAttribute[])viewer2.getInput();
        AdvLdapAttribute selectedAttr = attrObj;
        for (int i=0; i<array.length; i++) {
            // Rows match on name and size; if none matches, the old object is selected as before.
            if (array[i].attribute.equals(attrObj.attribute) &&
                    array[i].size == attrObj.size) {
                selectedAttr = array[i];
                break;
            }
        }
        viewer2.setSelection(new StructuredSelection(selectedAttr));

        // Runs after the selection is restored, so it acts on the refreshed row.
        AdvLdapBrowser.access$400(browser, viewer2);
    }
}
