package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * When the editor menu opens, ticks the item for the editor now set for the selected attribute, so
 * the check marks follow the stored choice.
 */
class AdvLdapBrowserAttributeMenuEditWithMenuShownListener extends MenuAdapter {
    private final MenuItem adTimeItem;
    private final MenuItem nano100Item;
    private final MenuItem passwordItem;
    private final MenuItem generalizedTimeItem;
    private final MenuItem booleanItem;
    private final MenuItem fileHexItem;
    private final MenuItem dnItem;
    private final MenuItem imageItem;
    private final MenuItem integerItem;
    private final MenuItem unixTimeItem;
    private final MenuItem textItem;
    private AdvLdapBrowser browser;

    /**
     * The parameter order differs from the field order, so callers must pass items in exactly this
     * sequence or the wrong item gets ticked.
     */
    AdvLdapBrowserAttributeMenuEditWithMenuShownListener(AdvLdapBrowser browser, MenuItem boolItem, MenuItem dnItem,
             MenuItem binaryItem, MenuItem imageItem, MenuItem genereralTimeItem,
             MenuItem adTimeItem, MenuItem textItem, MenuItem integerItem,
             MenuItem passwrdItem, MenuItem nanoItem, MenuItem unixTimeItem) {
        this.browser = browser;
        this.booleanItem = boolItem;
        this.dnItem = dnItem;
        this.fileHexItem = binaryItem;
        this.imageItem = imageItem;
        this.generalizedTimeItem = genereralTimeItem;
        this.adTimeItem = adTimeItem;
        this.textItem = textItem;
        this.integerItem = integerItem;
        this.passwordItem = passwrdItem;
        this.nano100Item = nanoItem;
        this.unixTimeItem = unixTimeItem;

    }

    @Override
    public void menuShown(MenuEvent event) {
        Menu menu = (Menu) event.widget;
        TableViewer table = (TableViewer) menu.getData("tableviewer");
        IStructuredSelection selection = (IStructuredSelection) table.getSelection();
        AdvLdapAttribute attrObj = (AdvLdapAttribute) selection.getFirstElement();
        String attribute = attrObj.attribute;
        // The editor name is compared by exact, case-sensitive text below, so these strings must
        // match the names the editors are stored under.
        String editor = browser.getValueEditors(attribute, browser.connectionName);
        // Every item is cleared first so only one tick remains; editors with no branch below, such
        // as the AD SID and Certificate editors, leave nothing ticked.
        for (int i=0; i<menu.getItemCount(); i++) {
            MenuItem item = menu.getItem(i);
            item.setSelection(false);
        }
        // With no selected row, attrObj is null and the code fails before it gets here, so the
        // menu is meant to open only over a selected row.
        if (editor.equals("Boolean Editor")) {
            booleanItem.setSelection(true);
        }
        else if (editor.equals("DN Editor")) {
            dnItem.setSelection(true);
        }
        else if (editor.equals("File/Hex Dialog")) {
            fileHexItem.setSelection(true);
        }
        // the AD GUID editor is shown under the file/hex item
        else if (editor.equals("AD GUID Editor")) {
            fileHexItem.setSelection(true);
        }
        else if (editor.equals("Image Editor")) {
            imageItem.setSelection(true);
        }
        else if (editor.equals("Generalized Time Editor")) {
            generalizedTimeItem.setSelection(true);
        }
        else if (editor.equals("AD Time Editor")) {
            adTimeItem.setSelection(true);
        }
        else if (editor.equals("Text Editor")) {
            textItem.setSelection(true);
        }
        else if (editor.equals("Integer Editor")) {
            integerItem.setSelection(true);
        }
        else if (editor.equals("Password Editor")) {
            passwordItem.setSelection(true);
        }
        else if (editor.equals("Nano 100 Editor")) {
            nano100Item.setSelection(true);
        }
        else if (editor.equals("Unix Time Editor")) {
            unixTimeItem.setSelection(true);
        }
    }
}
