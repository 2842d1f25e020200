package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Assigns the Image editor to the selected attribute, reloads the table and reselects the same
 * row.
 */
class AdvLdapBrowserAttributeMenuImageEditorListener extends SelectionAdapter {
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserAttributeMenuImageEditorListener(final AdvLdapBrowser advLdapBrowser) {
        this.browser = advLdapBrowser;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        final TableViewer tableViewer = (TableViewer)((MenuItem)selectionEvent.widget).getParent().getData("tableviewer");
        final IStructuredSelection structuredSelection = (IStructuredSelection)tableViewer.getSelection();
        AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)structuredSelection.getFirstElement();
        final String attribute = advLdapAttribute.attribute;
        final EditorDescription editorDescription = new EditorDescription("jpegPhoto", attribute, "Image Editor", true);
        // The key is the lowercased descriptor syntax; removing first drops any earlier editor for
        // that key before the new one is stored.
        ReadWriteFileSingleton.preferences.attributeEditors.remove(editorDescription.syntax.toLowerCase());
        ReadWriteFileSingleton.preferences.attributeEditors.put(editorDescription.syntax.toLowerCase(), editorDescription);
        // Reloading the table replaces its row objects, so the old selection no longer refers to
        // rows in the new input.
        this.browser.setInputToCurrentTable(this.browser.currentDn);
        final AdvLdapAttribute[] array = (AdvLdapAttribute[])tableViewer.getInput();
        for (int i = 0; i < array.length; ++i) {
            final AdvLdapAttribute advLdapAttribute2 = array[i];
            // Rows match on attribute name and size; if none matches, the old object stays
            // selected.
            if (advLdapAttribute2.attribute.equals(advLdapAttribute.attribute) && advLdapAttribute2.size == advLdapAttribute.size) {
                advLdapAttribute = advLdapAttribute2;
                break;
            }
        }
        tableViewer.setSelection(new StructuredSelection(advLdapAttribute));
        AdvLdapBrowser.access$400(this.browser, tableViewer);
    }
}
