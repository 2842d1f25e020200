package com.britefen.thirdparty.valueeditor;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A cell editor that presents a list of items in a combo box.
 * The cell editor's value is the zero-based index of the selected
 * item.
 */
public class CComboBoxCellEditor extends CellEditor {
    /**
     * The list of items to present in the combo box.
     */
    private String[] items;

    /**
     * The zero-based index of the selected item.
     */
    int selectedIndex;

    /**
     * The custom combo box control.
     */
    CCombo combo;

    /**
     * Default CComboBoxCellEditor style
     */
    private static final int defaultStyle = SWT.NONE;

    /**
     * Create a new cell editor with no control and no st of choices.
     * Initialize the editor
     * @see #create
     * @see #setItems
     */
    public CComboBoxCellEditor() {
		// No control exists yet, so combo stays null and setItems only stores the array until the
		// control is created.
		setStyle(defaultStyle);
    }

    /**
     * Create a new cell editor with a list of choices and
     * parented under the given control.  The cell editor value
     * is the zero-based index of the selected item.
     *
     * @param parent the parent control
     * @param items the list of strings for the combo box
     */
    public CComboBoxCellEditor(Composite parent, String[] items) {
		this(parent, items, defaultStyle);
    	combo.setEditable(false);
		combo.setBackground(combo.getParent().getBackground());
    }

    /**
     * Create a new cell editor with a list of choices and style
     * and parented under the given control.  The cell editor value
     * is the zero-based index of the selected item.
     *
     * @param parent the parent control
     * @param items the list of strings for the combo box
     * @param style the style bits
     */
    public CComboBoxCellEditor(Composite parent, String[] items, int style) {
		super(parent, style);
		// The superclass constructor has already built the control through createControl, so combo
		// is set by now. Items were still null at that point, so the list is first filled here.
		setItems(items);
		combo.setEditable(false);
		combo.setBackground(combo.getParent().getBackground());
    }

    /**
     * Return the list of choices for the combo box.
     *
     * @return the list of choices for the combo box
     */
    public String[] getItems() {
		return items;
    }

    /**
     * Set the list of choices for the combo box.
     *
     * @param items the list of choices for the combo box
     */
    public void setItems(String[] items) {
		// Null is rejected by assertion. The array is kept by reference.
		Assert.isNotNull(items);
		this.items = items;
		refreshItems();
    }

    /**
     * (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected Control createControl(Composite parent) {
		combo = new CCombo(parent, getStyle());
		combo.setFont(parent.getFont());
		// Fills the list when setItems ran before the control existed.
		refreshItems();
		combo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Escape and Tab are acted on at key press.
				CComboBoxCellEditor.this.keyReleaseOccured(e);
	
			}
		});
		
		combo.addSelectionListener(new SelectionAdapter() {
			// Only default selection, usually Enter, commits and closes the editor. Plain
			// selection just records the index.
			public void widgetDefaultSelected(SelectionEvent event) {
				CComboBoxCellEditor.this.applySelection();
	
			}
	
			public void widgetSelected(SelectionEvent event) {
				selectedIndex = combo.getSelectionIndex();
			}
		});
		
		combo.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				// Escape and Return traversal is cancelled so the key reaches the combo as a key
				// event instead of moving focus or closing the enclosing window.
				if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
					e.doit = false;
				}
			}
		});
		combo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Applies only while the editor is active.
				CComboBoxCellEditor.this.focusLost();
			}
		});
	
		return combo;
    }

    /* (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected Object doGetValue() {
		// May be -1 when the combo has nothing selected.
		return new Integer(selectedIndex);
    }

    /* (non-Javadoc)
     * Method declared on CellEditor.
     */
    protected void doSetFocus() {
		combo.setFocus();
    }

    /**
     * The <code>CComboBoxCellEditor</code> implementation of
     * this <code>CellEditor</code> framework method returns
     * the minimum width of the cell editor.
     *
     * @return the minimum width of the cell editor
     */
    public LayoutData getLayoutData() {
		LayoutData layoutData = super.getLayoutData();
		if ((combo == null) || combo.isDisposed()) {
			layoutData.minimumWidth = 60;
		} else {
			// make the comboBox 10 characters wide
			GC gc = new GC(combo);
			// Ten average characters plus a 10 pixel margin, e.g. a 7 pixel character width gives
			// 80.
			layoutData.minimumWidth = (gc.getFontMetrics()
				.getAverageCharWidth() * 10) + 10;
			gc.dispose();
		}
		return layoutData;
    }

    protected void doSetValue(Object value) {
		// Only an Integer is accepted, and only after the control exists.
		Assert.isTrue(combo != null && (value instanceof Integer));
		selectedIndex = ((Integer) value).intValue();
		combo.select(selectedIndex);
    }

    /**
     * Updates the list of choices for the combo box for the current control.
     */
    private void refreshItems() {
		if ((combo == null) || (items == null)) {
			return;
		}
		combo.removeAll();
		for (int i = 0; i < items.length; i++) {
			// Items are added at their array index, so a combo index is also an index into items.
			combo.add(items[i], i);
		}
		setValueValid(true);
		// Refilling resets the value to the first index.
		selectedIndex = 0;
    }

    /**
     * Applies the currently selected combo item as the editor value
     * and deactivates the editor.
     */
    final void applySelection() {
		// Read again from the combo, since key handling can commit without a widgetSelected event.
		// Gives -1 when nothing is selected.
		selectedIndex = combo.getSelectionIndex();
		Object newValue = doGetValue();
	
		markDirty();	
		boolean isValid = isCorrect(newValue);
		setValueValid(isValid);
	
		if (!isValid) {
			// try to insert the current value into the error message.
			if (items.length > 0 && selectedIndex>=0 && selectedIndex < items.length) {	
				setErrorMessage(MessageFormat.format(getErrorMessage(),
						new Object[] { items[selectedIndex] }));
			} else {
				setErrorMessage(
					MessageFormat.format(
						getErrorMessage(),
						new Object[] { combo.getText()}));
			}
		}
	
		// Fired even when the value is invalid. Validity was already set above, so listeners can
		// check it.
		fireApplyEditorValue();
		deactivate();
    }

    /**
     * Handles a <code>FocusLost</code> event that occurred in this cell editor.
     * By default it applies the cellEditors value if the editor is activated
     */
    protected void focusLost() {
		if (isActivated()) {
			applySelection();
		}
    }

    /**
     * Handles a <code>KeyRelease</code> event that occurred in this cell editor.
     * Override to provide a behavior different from the default.
     * By default, when the ESC key is detected the editor is cancelled
     * and when the tab key is pressed, the value of the editor is updated
     *
     */
    protected void keyReleaseOccured(KeyEvent keyEvent) {
		// Escape cancels without applying, and Tab applies.
		if (keyEvent.character == '\u001b') { // Escape character
			fireCancelEditor();
		} else if (keyEvent.character == '\t') { // tab key
			applySelection();
		}
    }
}
