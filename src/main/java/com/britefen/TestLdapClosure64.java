/*
 * Selection listener for the schema tree that feeds the attribute table. A plain selection records
 * the item in TestLdap's history, then shows either the item's schema attributes or, for a root
 * item, a single Name row. A default selection expands the item through TestLdap.
 */
package com.britefen;

import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TreeItem;

class TestLdapClosure64 extends SelectionAdapter {
	private final TableViewer viewer;
	private TestLdap ldap;

	TestLdapClosure64(TestLdap ldap,TableViewer viewer) {
		this.ldap = ldap;
		this.viewer = viewer;
	}
	
	public void widgetSelected(SelectionEvent event) {
		TreeItem item = (TreeItem)event.item;
		ldap.addTreeItemToHistory(item);
		try {
			// Non-root items look up attributes by their stored ParentName and their own text;
			// root items only show their label.
			if(item != null && !item.getData("RootElement").equals(true))
				viewer.setInput(ldap.ChildListSchemaAttributes(item.getData("ParentName").toString(),item.getText(),true));
			else
				viewer.setInput(new SchemaAttribute[]{new SchemaAttribute("Name",item.getText())});
		} catch (Exception e) {
			// On any failure the shell cursor is reset to the first stock cursor before the trace
			// is printed.
			TestLdap.shell.setCursor(TestLdap.resources.stockCursors[0]);
			e.printStackTrace();
		}
	}
	public void widgetDefaultSelected(SelectionEvent event) {
		TreeItem item = (TreeItem)event.item;
		try {
			ldap.schemaTreeExpandItem(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even when schemaTreeExpandItem threw, so the item is still shown expanded.
		item.setExpanded(true);
	}
}
