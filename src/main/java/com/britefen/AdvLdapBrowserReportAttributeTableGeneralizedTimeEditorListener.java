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
 * Context-menu action that assigns the Generalized Time editor to the selected attribute, stores
 * it in the preferences and reloads the table.
 */
class AdvLdapBrowserReportAttributeTableGeneralizedTimeEditorListener
  extends SelectionAdapter
{
  private AdvLdapBrowser browser;
  private final TableViewer viewer;
  
  AdvLdapBrowserReportAttributeTableGeneralizedTimeEditorListener(AdvLdapBrowser paramAdvLdapBrowser, TableViewer paramTableViewer)
  {
    this.browser = paramAdvLdapBrowser;
    this.viewer = paramTableViewer;
  }
  
  public void widgetSelected(SelectionEvent paramSelectionEvent)
  {
    // The viewer is read from the menu's "tableviewer" data, not from the field, so one menu can
    // serve several tables.
    Menu localMenu = ((MenuItem)paramSelectionEvent.widget).getParent();
    TableViewer localTableViewer = (TableViewer)localMenu.getData("tableviewer");
    IStructuredSelection localIStructuredSelection = (IStructuredSelection)localTableViewer.getSelection();
    AdvLdapAttribute localAdvLdapAttribute1 = (AdvLdapAttribute)localIStructuredSelection.getFirstElement();
    String str = localAdvLdapAttribute1.attribute;
    EditorDescription localEditorDescription = new EditorDescription("Generalized Time", str, "Generalized Time Editor", true);
    // The key is the lowercased attribute name; removing first drops any earlier assignment for
    // that attribute.
    ReadWriteFileSingleton.preferences.attributeEditors.remove(localEditorDescription.syntax.toLowerCase());
    ReadWriteFileSingleton.preferences.attributeEditors.put(localEditorDescription.syntax.toLowerCase(), localEditorDescription);
    // Reloading builds new row objects, so the old selection no longer refers to an element of the
    // input.
    this.browser.setInputToCurrentTableForReporting(this.browser.currentDn, this.viewer);
    // find the reloaded row matching the previously selected attribute
    AdvLdapAttribute[] arrayOfAdvLdapAttribute = (AdvLdapAttribute[])localTableViewer.getInput();
    for (int i = 0; i < arrayOfAdvLdapAttribute.length; i++)
    {
      AdvLdapAttribute localAdvLdapAttribute2 = arrayOfAdvLdapAttribute[i];
      // Rows are matched on attribute name and size; if none match, the stale object is
      // reselected.
      if ((localAdvLdapAttribute2.attribute.equals(localAdvLdapAttribute1.attribute)) && (localAdvLdapAttribute2.size == localAdvLdapAttribute1.size)) {
        localAdvLdapAttribute1 = localAdvLdapAttribute2;
        break;
      }
    }
    localTableViewer.setSelection(new StructuredSelection(localAdvLdapAttribute1));
    AdvLdapBrowser.access$400(this.browser, localTableViewer);
  }
}
