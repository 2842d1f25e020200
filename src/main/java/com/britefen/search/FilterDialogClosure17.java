/*
 * Handles a row's add button. It inserts a new table item just below the button's item and has
 * access$1400 fill it for the button's joinRow. If the list is collapsed while the table has
 * items, it marks the list shown and expanded and lays it out, then calls access$300.
 */
package com.britefen.search;

import com.britefen.singletons.SchemaSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure17 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	private final SchemaSingleton schema;
	
	FilterDialogClosure17(FilterDialog dialog, Table table, SchemaSingleton schema) {
		this.dialog = dialog;
		this.table = table;
		this.schema = schema;
	}
	
	/**
	 * Add an item to the filter
	 */
	public void widgetSelected(SelectionEvent e) {
		Button button = (Button)e.widget;
		// Example: a button whose item sits at index 2 gives index 3, so the new row lands
		// directly after it.
		int rowIndex = table.indexOf((TableItem)button.getData("item"))+1;
		TableItem item = new TableItem(table, SWT.NONE, rowIndex);
		FilterDialog.access$1400(dialog, table, schema, item, true, (Integer) button.getData("joinRow"), null, null, null, null, true);
		dialog.itemCount = table.getItemCount();
		if (dialog.itemCount > 0 && dialog.listExpanded == false) {
			dialog.showList = true;
			dialog.listExpanded = true;
			FilterDialog.access$000(dialog, dialog.listArea, table);
			table.getParent().layout();
		}
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
