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
  
  AdvLdapBrowserReportAttributeTableEditorMenuShownListener(AdvLdapBrowser paramAdvLdapBrowser, MenuItem paramMenuItem1, MenuItem paramMenuItem2, MenuItem paramMenuItem3, MenuItem paramMenuItem4, MenuItem paramMenuItem5, MenuItem paramMenuItem6, MenuItem paramMenuItem7, MenuItem paramMenuItem8, MenuItem paramMenuItem9, MenuItem paramMenuItem10, MenuItem paramMenuItem11)
  {
    this.browser = paramAdvLdapBrowser;
    this.booleanItem = paramMenuItem1;
    this.dnItem = paramMenuItem2;
    this.fileHexItem = paramMenuItem3;
    this.imageItem = paramMenuItem4;
    this.generalizedTimeItem = paramMenuItem5;
    this.adTimeItem = paramMenuItem6;
    this.textItem = paramMenuItem7;
    this.integerItem = paramMenuItem8;
    this.passwordItem = paramMenuItem9;
    this.nano100Item = paramMenuItem10;
    this.unixTimeItem = paramMenuItem11;
  }
  
  public void menuShown(MenuEvent paramMenuEvent)
  {
    Menu localMenu = (Menu)paramMenuEvent.widget;
    TableViewer localTableViewer = (TableViewer)localMenu.getData("tableviewer");IStructuredSelection localIStructuredSelection = (IStructuredSelection)localTableViewer.getSelection();AdvLdapAttribute localAdvLdapAttribute = (AdvLdapAttribute)localIStructuredSelection.getFirstElement();
    String str = localAdvLdapAttribute.attribute;
    String ed = this.browser.getValueEditors(str, this.browser.connectionName);
    // Clear every item first so that only one check mark stays after the menu is reopened.
    for (int i = 0; i < localMenu.getItemCount(); i++) {
      localMenu.getItem(i).setSelection(false);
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
