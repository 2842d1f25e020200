package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.TableItem;

/**
 * Draws the third column as a Delete link hosted in a TableEditor over the cell.
 */
class SpecifyGroupContainersDialogDeleteLinkLabelProvider extends ColumnLabelProvider {
   SpecifyGroupContainersDialog dialog;
   
   SpecifyGroupContainersDialogDeleteLinkLabelProvider(SpecifyGroupContainersDialog dialog) {
      this.dialog = dialog;
   }

   public void update(ViewerCell cell) {
      TableItem item = (TableItem)cell.getItem();
      Object element = cell.getElement();
      // A previous editor stored on the item is disposed before a new one is made; this runs each
      // time the cell is refreshed.
      if(item.getData("EDITOR") != null) {
         TableEditor ed1 = (TableEditor)item.getData("EDITOR");
         if(ed1.getEditor() != null) {
            ed1.getEditor().dispose();
         }
         ed1.dispose();
      }

      // The new editor is stored under "EDITOR" so the check above finds it on the next refresh.
      TableEditor editor = new TableEditor(item.getParent());
      item.setData("EDITOR", editor);
      Composite parent = new Composite(item.getParent(), SWT.NONE);
      parent.setBackground(item.getParent().getBackground());
      // INHERIT_DEFAULT lets child widgets inherit the composite's background so the link blends into the
      // row.
      parent.setBackgroundMode(SWT.INHERIT_DEFAULT);
      FillLayout fl = new FillLayout();
      fl.marginWidth = 5;
      parent.setLayout(fl);
      GridData data1 = new GridData(SWT.CENTER, SWT.CENTER, true, false);
      parent.setLayoutData(data1);
      Link deleteLink = new Link(parent, SWT.NONE);
      deleteLink.setData("Element", element);
      deleteLink.setData("composite", parent);
      deleteLink.addSelectionListener(new SpecifyGroupContainersDialogDeleteLinkListener(this, parent));
      // While browserFlag is set, the link gets no text and so shows no Delete action.
      if(AdvLdapMainApp.browserFlag == false) {
         deleteLink.setText("<a href=\"\">Delete</a>");
      }

      editor.grabHorizontal = true;
      // Column 2 is the unlabelled third column; grabHorizontal makes the composite fill the cell
      // width.
      editor.setEditor(parent, item, 2);
   }
}
