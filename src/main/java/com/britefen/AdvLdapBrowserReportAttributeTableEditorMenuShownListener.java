package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * When the editor submenu opens, checks the item for the editor currently assigned to the selected
 * attribute.
 */
class AdvLdapBrowserReportAttributeTableEditorMenuShownListener
  extends MenuAdapter
{
  private AdvLdapBrowser browser;
  private final MenuItem booleanItem;
  private final MenuItem dnItem;
  private final MenuItem fileHexItem;
  private final MenuItem imageItem;
  private final MenuItem generalizedTimeItem;
  private final MenuItem adTimeItem;
  private final MenuItem textItem;
  private final MenuItem integerItem;
  private final MenuItem passwordItem;
  private final MenuItem nano100Item;
  private final MenuItem unixTimeItem;
  
  AdvLdapBrowserReportAttributeTableEditorMenuShownListener(AdvLdapBrowser browser, MenuItem booleanItem, MenuItem dnItem, MenuItem fileHexItem, MenuItem imageItem, MenuItem generalizedTimeItem, MenuItem adTimeItem, MenuItem textItem, MenuItem integerItem, MenuItem passwordItem, MenuItem nano100Item, MenuItem unixTimeItem)
  {
    this.browser = browser;
    this.booleanItem = booleanItem;
    this.dnItem = dnItem;
    this.fileHexItem = fileHexItem;
    this.imageItem = imageItem;
    this.generalizedTimeItem = generalizedTimeItem;
    this.adTimeItem = adTimeItem;
    this.textItem = textItem;
    this.integerItem = integerItem;
    this.passwordItem = passwordItem;
    this.nano100Item = nano100Item;
    this.unixTimeItem = unixTimeItem;
  }
  
  public void menuShown(MenuEvent event)
  {
    Menu menu = (Menu)event.widget;
    TableViewer tableViewer = (TableViewer)menu.getData("tableviewer");IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();AdvLdapAttribute selected = (AdvLdapAttribute)selection.getFirstElement();
    String attributeName = selected.attribute;
    String ed = this.browser.getValueEditors(attributeName, this.browser.connectionName);
    // Clear every item first so that only one check mark stays after the menu is reopened.
    for (int i = 0; i < menu.getItemCount(); i++) {
      menu.getItem(i).setSelection(false);
    }
    // These strings must match the editor names used when editors are assigned; an unknown name
    // leaves every item unchecked.
    if (ed.equals("Boolean Editor")) {
      this.booleanItem.setSelection(true);
    } else if (ed.equals("DN Editor")) {
      this.dnItem.setSelection(true);
    } else if (ed.equals("File/Hex Dialog")) {
      this.fileHexItem.setSelection(true);
    } else if (ed.equals("Image Editor")) {
      this.imageItem.setSelection(true);
    } else if (ed.equals("Generalized Time Editor")) {
      this.generalizedTimeItem.setSelection(true);
    } else if (ed.equals("AD Time Editor")) {
      this.adTimeItem.setSelection(true);
    } else if (ed.equals("Text Editor")) {
      this.textItem.setSelection(true);
    } else if (ed.equals("Integer Editor")) {
      this.integerItem.setSelection(true);
    } else if (ed.equals("Password Editor")) {
      this.passwordItem.setSelection(true);
    } else if (ed.equals("Nano 100 Editor")) {
      this.nano100Item.setSelection(true);
    } else if (ed.equals("Unix Time Editor")) {
      this.unixTimeItem.setSelection(true);
    }
  }
}
