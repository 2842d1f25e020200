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
 * Menu handler that makes the AD GUID editor the chosen editor for the selected attribute, then
 * reloads the table and reselects it.
 */
class AdvLdapBrowserAttributeMenuAdGuidEditorListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

    AdvLdapBrowserAttributeMenuAdGuidEditorListener(AdvLdapBrowser browser) {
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
        EditorDescription descr = new EditorDescription("AD GUID Editor", attribute,
                "AD GUID Editor", true);
        // Keyed by the lowercased attribute name, so one editor is kept per name regardless of
        // case; the new choice replaces any earlier one.
        ReadWriteFileSingleton.preferences.attributeEditors.remove(descr.syntax.toLowerCase());
        ReadWriteFileSingleton.preferences.attributeEditors.put(descr.syntax.toLowerCase(), descr);
        // Reloading swaps in new row objects, so the selection must be found again below.
        browser.setInputToCurrentTable(browser.currentDn);

        // find the same attribute again in the refreshed table input
        AdvLdapAttribute []array = (AdvLdapAttribute[])viewer2.getInput();
        AdvLdapAttribute selectedAttr = attrObj;
        for (int i=0; i<array.length; i++) {
            // Name and size must both match; with no match the stale object stays selected.
            if (array[i].attribute.equals(attrObj.attribute) &&
                    array[i].size == attrObj.size) {
                selectedAttr = array[i];
                break;
            }
        }
        viewer2.setSelection(new StructuredSelection(selectedAttr));
        // Called only after the selection points at the refreshed row.
        AdvLdapBrowser.access$400(browser, viewer2);
    }
}
