package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu action that inserts an empty copy of each selected attribute directly below the
 * first selected row, then selects the copies.
 */
class AdvLdapBrowserAttributeMenuAddAnotherValueListener extends SelectionAdapter
{
	private AdvLdapBrowser browser;
	
	AdvLdapBrowserAttributeMenuAddAnotherValueListener(final AdvLdapBrowser browser) {
		this.browser=browser;
	}
	
	public void widgetSelected(SelectionEvent selectionEvent) {
		final MenuItem menuItem=(MenuItem)selectionEvent.widget;
		Menu menu=menuItem.getParent();
		// The menu carries its table viewer under the "tableviewer" key, so one menu handler can
		// serve several tables.
		TableViewer tableViewer=(TableViewer)menu.getData("tableviewer");
		IStructuredSelection structuredSelection=(IStructuredSelection)tableViewer.getSelection();
		Iterator iterator=structuredSelection.iterator();
		// Inserts start just after the first selected row and stay contiguous: with rows 2 and 5
		// selected, the copies land at 3 and 4.
		int index=tableViewer.getTable().getSelectionIndex()+1;
		// Sized by the table's selection count, which must match the number of elements the
		// iterator yields, or the array is left short or overflows.
		AdvLdapAttribute[] newSelection=new AdvLdapAttribute[tableViewer.getTable().getSelectionCount()];
		int i=0;
		while(iterator.hasNext()) {
			AdvLdapAttribute currentAttr=(AdvLdapAttribute)iterator.next();
			// The copy keeps name, required flag and type but starts with an empty value.
			AdvLdapAttribute newAttr=new AdvLdapAttribute(currentAttr.attribute,"",currentAttr.required,currentAttr.attributeType,null,0,true,true);
			tableViewer.insert(newAttr,index++);
			newSelection[i++]=newAttr;
		}
		tableViewer.setSelection(new StructuredSelection(newSelection),true);
		// All row highlights are reset first, so only the new first selected row stays colored.
		for(int j=0;j<tableViewer.getTable().getItemCount();j++) {
			tableViewer.getTable().getItem(j).setBackground(tableViewer.getTable().getBackground());
		}
		if(tableViewer==null || tableViewer.getTable()==null || tableViewer.getTable().getSelection()==null || tableViewer.getTable().getSelection().length==0 || tableViewer.getTable().getSelection()[0]==null) {
			return;
		}
		Color color=browser.shell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND);
		tableViewer.getTable().getSelection()[0].setBackground(color);
	}
}
