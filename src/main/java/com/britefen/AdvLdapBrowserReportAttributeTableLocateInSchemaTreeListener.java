package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that looks up the selected attribute's name in the schema tree.
 */
class AdvLdapBrowserReportAttributeTableLocateInSchemaTreeListener
  extends SelectionAdapter
{
  private AdvLdapBrowser browser;
  
  AdvLdapBrowserReportAttributeTableLocateInSchemaTreeListener(AdvLdapBrowser paramAdvLdapBrowser)
  {
    this.browser = paramAdvLdapBrowser;
  }
  
  public void widgetSelected(SelectionEvent paramSelectionEvent)
  {
    Menu localMenu = ((MenuItem)paramSelectionEvent.widget).getParent();
    TableViewer localTableViewer = (TableViewer)localMenu.getData("tableviewer");
    IStructuredSelection localIStructuredSelection = (IStructuredSelection)localTableViewer.getSelection();
    AdvLdapAttribute localAdvLdapAttribute = (AdvLdapAttribute)localIStructuredSelection.getFirstElement();
    // The tree to search is taken from the browser when the menu item is clicked.
    this.browser.FindSchemaItemInTree(this.browser.attributeTypesItem, localAdvLdapAttribute.attribute);
  }
}
