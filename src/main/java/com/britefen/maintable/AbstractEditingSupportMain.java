package com.britefen.maintable;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.ViewerCell;

/**
 * This class was created to support main table editing
 *
 */
public abstract class AbstractEditingSupportMain extends EditingSupport {

	/**
	 * One text editor is built per viewer and shared by every row, so edits never keep state
	 * between cells.
	 */
	private CellEditor textEditor;
	
	/**
	 * Constructor
	 * 
	 * @param viewer
	 */
	public AbstractEditingSupportMain(TableViewer viewer) {
		super(viewer);
		this.textEditor = new TextCellEditor(viewer.getTable());
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		return textEditor;
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected void setValue(Object element, Object value) {
		// The subclass stores the value first; the refresh after it redraws the row so the table
		// shows the stored value.
		doSetValue(element, value);
		getViewer().update(element, null);
	}

	@Override
	protected void initializeCellEditorValue(final CellEditor cellEditor, final ViewerCell cell) {
		cellEditor .setValue(getValue(cell.getElement()));
	}
	
	/**
	 * Method that sets the value for the element
	 * 
	 * @param element
	 * 
	 * @param value
	 */
	protected abstract void doSetValue(Object element, Object value);

}
