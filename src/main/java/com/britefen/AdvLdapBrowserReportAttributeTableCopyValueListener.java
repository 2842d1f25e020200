package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that copies the selected row's value, not its name, to the clipboard.
 */
class AdvLdapBrowserReportAttributeTableCopyValueListener
  extends SelectionAdapter
{
  /**
   * The browser argument is not stored.
   */
  AdvLdapBrowserReportAttributeTableCopyValueListener(AdvLdapBrowser browser) {}
  
  public void widgetSelected(SelectionEvent event)
  {
    Menu menu = ((MenuItem)event.widget).getParent();
    TableViewer tableViewer = (TableViewer)menu.getData("tableviewer");
    IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
    AdvLdapAttribute selected = (AdvLdapAttribute)selection.getFirstElement();
    AdvLdapMainApp.copyToClipBoard(selected.value);
  }
}
