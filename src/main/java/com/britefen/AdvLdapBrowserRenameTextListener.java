package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Handles the in-place rename editor on a tree item: focus loss, resizing while typing, and Enter
 * or Escape.
 */
class AdvLdapBrowserRenameTextListener implements Listener {
   private AdvLdapBrowser browser;
   private final Composite container;
   private final Text text;
   private final TreeEditor treeEditor;
   private final TreeItem item;
   private final Tree tree;
   private final int editMargin;

   AdvLdapBrowserRenameTextListener(AdvLdapBrowser browser, Composite container, Text text, TreeEditor treeEditor, TreeItem item, Tree tree, int editMargin) {
      this.browser = browser;
      this.container = container;
      this.text = text;
      this.treeEditor = treeEditor;
      this.item = item;
      this.tree = tree;
      this.editMargin = editMargin;
   }

   public void handleEvent(Event e) {
      switch(e.type) {
      // focus out: drop the editor
      case SWT.FocusOut:
         this.container.dispose();
         break;
      // verify: resize the editor to fit the new text
      case SWT.Verify:
         String text = this.text.getText();
         // The verify event has not applied the edit yet, so the new text is built from the parts
         // around e.start..e.end plus e.text.
         String leftText = text.substring(0, e.start);
         String rightText = text.substring(e.end, text.length());
         GC gc = new GC(this.text);
         Point size = gc.textExtent(leftText + e.text + rightText);
         gc.dispose();
         size = this.text.computeSize(size.x, SWT.DEFAULT);
         this.treeEditor.horizontalAlignment = SWT.LEFT;
         Rectangle itemRect = this.item.getBounds();
         Rectangle rect = this.tree.getClientArea();
         // The editor grows to fit the text or the item, whichever is wider, plus a margin on each
         // side.
         this.treeEditor.minimumWidth = Math.max(size.x, itemRect.width) + (this.editMargin << 1);
         int left = itemRect.x;
         int right = rect.x + rect.width;
         // The width is clipped so the editor never runs past the tree's right edge, starting from
         // the item's x.
         this.treeEditor.minimumWidth = Math.min(this.treeEditor.minimumWidth, right - left);
         this.treeEditor.minimumHeight = size.y + (this.editMargin << 1);
         this.treeEditor.layout();
      // After the layout, control falls into the default break, so none of the cases below run.
      case SWT.Activate:
      case SWT.Deactivate:
      case SWT.Help:
      case SWT.DragDetect:
      case SWT.Arm:
      default:
         break;
      // traverse: escape cancels, return commits the rename
      case SWT.Traverse:
         switch (e.detail) {
         // Escape simply closes the editor below.
         case SWT.TRAVERSE_ESCAPE:
            break;
         case SWT.TRAVERSE_RETURN:
            if (!this.container.isDisposed() && !this.item.isDisposed()) {
               // Return performs the rename only while both the editor and the item still exist.
               AdvLdapBrowser.access$800(this.browser, this.item, this.item.getData("childDn").toString(), this.text.getText(), this.item.getData("parentDn").toString(), this.item.getText(), this.container);
            } else {
               this.container.dispose();
            }
            break;
         default:
            // Other traversals are left alone and are not cancelled.
            return;
         }

         this.container.dispose();
         // Cancels the traversal so the key does not also move focus.
         e.doit = false;
      }

   }
}
