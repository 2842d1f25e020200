/*
 * Removes one attribute from the new-attribute set when its link is clicked, then rebuilds the
 * object list and redisplays the third page.
 */
package com.britefen.editors.add;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.TableItem;

/**
 * Link to remove attribute from table
 * 
 * @category Listener
 */
class AddNewAttributeDialogClosure19 extends SelectionAdapter {
	private AddNewAttributeDialog dialog;

	AddNewAttributeDialogClosure19(AddNewAttributeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		Link link = (Link) e.widget;
		// The link carries its row under the "Link" data key; column 0 of that row holds the
		// attribute name.
		TableItem tableItem = (TableItem) link.getData("Link");
		ArrayList<String> usedAttributes = new ArrayList<>();
		// Delete selected item
		for (int i = 0; i < dialog.selectedAttributeNames.length; i++) {
			// The comparison ignores case, so every entry matching the name in any case is
			// dropped, e.g. removing cn also drops CN.
			if (!dialog.selectedAttributeNames[i].equalsIgnoreCase(tableItem.getText(0))) {
				usedAttributes.add(dialog.selectedAttributeNames[i]);
			}
		}
		// The array is replaced rather than edited, so its length shrinks by the number of
		// matches.
		dialog.selectedAttributeNames = new String[usedAttributes.size()];
		dialog.selectedAttributeNames = usedAttributes.toArray(dialog.selectedAttributeNames);

		dialog.objectList = dialog.createObjectList();
		dialog.page3();
		dialog.composite_4.getParent().layout();
	}
}
