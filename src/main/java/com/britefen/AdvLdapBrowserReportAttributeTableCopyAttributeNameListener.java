package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that copies the selected row's attribute name to the clipboard.
 */
class AdvLdapBrowserReportAttributeTableCopyAttributeNameListener
  extends SelectionAdapter
{
  /**
   * The browser argument is taken only to match the other actions' constructors and is not stored.
   */
  AdvLdapBrowserReportAttributeTableCopyAttributeNameListener(AdvLdapBrowser browser) {}
  
  public void widgetSelected(SelectionEvent event)
  {
    Menu menu = ((MenuItem)event.widget).getParent();
    TableViewer tableViewer = (TableViewer)menu.getData("tableviewer");
    IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
    AdvLdapAttribute selected = (AdvLdapAttribute)selection.getFirstElement();
    AdvLdapMainApp.copyToClipBoard(selected.attribute);
  }
}
