/*
 * Base editing support for a checkbox column. One CheckboxCellEditor on the viewer's table serves
 * every row, and every element is editable. A committed value goes to the subclass's doSetValue
 * before the row is redrawn. Subclasses also supply getValue, which seeds the editor each time
 * editing starts.
 */
package com.britefen.search.table;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerCell;

public abstract class CheckBoxEditingSupport extends EditingSupport {

	private CellEditor _tableEditor;
	
	public CheckBoxEditingSupport(TableViewer viewer) {
		super(viewer);
		_tableEditor=new CheckboxCellEditor(viewer.getTable());
	}

	protected CellEditor getCellEditor(Object element) {
		return _tableEditor;
	}

	protected boolean canEdit(Object element) {
		return true;
	}

	protected void setValue(Object element, Object value) {
		doSetValue(element, value);
        // Redraws the row after the model changes so the cell shows the new checkbox state.
        getViewer().update(element, null);
	}
	
	protected void initializeCellEditorValue(CellEditor cellEditor, ViewerCell cell) {
		cellEditor.setValue(getValue(cell.getElement()));
	}
	
	protected abstract void doSetValue(Object element, Object value);

}
