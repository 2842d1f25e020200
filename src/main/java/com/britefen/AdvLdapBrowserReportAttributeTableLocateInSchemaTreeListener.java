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
  
  AdvLdapBrowserReportAttributeTableLocateInSchemaTreeListener(AdvLdapBrowser browser)
  {
    this.browser = browser;
  }
  
  public void widgetSelected(SelectionEvent event)
  {
    Menu menu = ((MenuItem)event.widget).getParent();
    TableViewer tableViewer = (TableViewer)menu.getData("tableviewer");
    IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
    AdvLdapAttribute selected = (AdvLdapAttribute)selection.getFirstElement();
    // The tree to search is taken from the browser when the menu item is clicked.
    this.browser.FindSchemaItemInTree(this.browser.attributeTypesItem, selected.attribute);
  }
}
