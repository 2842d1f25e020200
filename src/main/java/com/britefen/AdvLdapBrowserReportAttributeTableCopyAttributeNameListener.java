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
  AdvLdapBrowserReportAttributeTableCopyAttributeNameListener(AdvLdapBrowser paramAdvLdapBrowser) {}
  
  public void widgetSelected(SelectionEvent paramSelectionEvent)
  {
    Menu localMenu = ((MenuItem)paramSelectionEvent.widget).getParent();
    TableViewer localTableViewer = (TableViewer)localMenu.getData("tableviewer");
    IStructuredSelection localIStructuredSelection = (IStructuredSelection)localTableViewer.getSelection();
    AdvLdapAttribute localAdvLdapAttribute = (AdvLdapAttribute)localIStructuredSelection.getFirstElement();
    String str = localAdvLdapAttribute.attribute;
    AdvLdapMainApp.copyToClipBoard(str);
  }
}
