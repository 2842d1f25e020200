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
 * Context-menu action that assigns the Unix Time editor to the selected attribute, stores it in
 * the preferences and reloads the table.
 */
class AdvLdapBrowserReportAttributeTableUnixTimeEditorListener
  extends SelectionAdapter
{
  private AdvLdapBrowser browser;
  private final TableViewer viewer;
  
  AdvLdapBrowserReportAttributeTableUnixTimeEditorListener(AdvLdapBrowser browser, TableViewer viewer)
  {
    this.browser = browser;
    this.viewer = viewer;
  }
  
  public void widgetSelected(SelectionEvent event)
  {
    Menu menu = ((MenuItem)event.widget).getParent();
    TableViewer tableViewer = (TableViewer)menu.getData("tableviewer");
    IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
    AdvLdapAttribute selected = (AdvLdapAttribute)selection.getFirstElement();
    String attributeName = selected.attribute;
    EditorDescription description = new EditorDescription("Unix Time Editor", attributeName, "Unix Time Editor", true);
    // The key is the lowercased attribute name, so only one editor is kept per attribute.
    ReadWriteFileSingleton.preferences.attributeEditors.remove(description.syntax.toLowerCase());
    ReadWriteFileSingleton.preferences.attributeEditors.put(description.syntax.toLowerCase(), description);
    // Reloading builds new rows, so the old selected object has to be matched again below.
    this.browser.setInputToCurrentTableForReporting(this.browser.currentDn, this.viewer);
    // find the reloaded row matching the previously selected attribute
    AdvLdapAttribute[] input = (AdvLdapAttribute[])tableViewer.getInput();
    for (int i = 0; i < input.length; i++)
    {
      AdvLdapAttribute candidate = input[i];
      // A row matches when attribute name and size are both equal; if none matches, the old object
      // stays selected.
      if ((candidate.attribute.equals(selected.attribute)) && (candidate.size == selected.size)) {
        selected = candidate;
        break;
      }
    }
    tableViewer.setSelection(new StructuredSelection(selected));
    AdvLdapBrowser.access$400(this.browser, tableViewer);
  }
}
