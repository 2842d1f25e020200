package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;

class AdvLdapBrowserTreeMenuEditUserPasswordListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuEditUserPasswordListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Starts editing the userPassword row of the selected ADAM entry in the attribute table; an
	 * entry without that attribute is left alone.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem source = (MenuItem) event.widget;
		Menu menu = source.getParent();
		Tree tree = (Tree) menu.getData("Tree");
		if (tree.getSelection().length == 0) {
			browser.showSelectAnEntryBox();
			return;
		}
		TableViewer tableviewer = (TableViewer) tree.getData("tableviewer");
		AdvLdapAttribute[] attributearray = (AdvLdapAttribute[]) tableviewer.getInput();
		for (int i = 0; i < attributearray.length; i++) {
			if (attributearray[i].attribute.equals("userPassword")) {
				tableviewer.setSelection(new StructuredSelection(attributearray[i]));
				// Column 1 is the value column.
				tableviewer.editElement(attributearray[i], 1);
				return;
			}
		}
	}
}
