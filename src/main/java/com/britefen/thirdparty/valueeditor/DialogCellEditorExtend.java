package com.britefen.thirdparty.valueeditor;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Text;

/**
 * Cell editor that shows the value in a Text field beside a "..." button. Pressing the button
 * opens the dialog from openDialogBox, and the result is stored only if isCorrect accepts it.
 * Subclasses supply the dialog.
 */
public abstract class DialogCellEditorExtend extends CellEditor {
	/**
	 * Internal class for laying out the dialog.
	 */
	private static class DialogCellLayout extends Layout {
		private DialogCellEditorExtend editor;

		private DialogCellLayout(DialogCellEditorExtend editor) {
			this.editor = editor;
		}

		/**
		 * Gives the button its preferred width at the right edge and gives the contents the rest
		 * of the client area, both at full height. For example, a 200 px wide cell with a 30 px
		 * button puts the contents at width 170 and the button at x=170.
		 */
		public void layout(Composite editor, boolean force) {
			Rectangle bounds = editor.getClientArea();
			Point size = this.editor.button.computeSize(SWT.DEFAULT,
					SWT.DEFAULT, force);
			// createControl installs this layout before it assigns contents, so contents may still
			// be null here.
			if (this.editor.contents != null)
				this.editor.contents.setBounds(0, 0, bounds.width - size.x,
						bounds.height);
			this.editor.button.setBounds(bounds.width - size.x, 0, size.x,
					bounds.height);
		}

		public Point computeSize(Composite editor, int wHint, int hHint,
				boolean force) {
			// When both hints are given they are used as they are, without measuring the children.
			if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT)
				return new Point(wHint, hHint);
			// Unlike layout, this reads contents without a null check, so it assumes
			// createContents has already returned.
			Point contentsSize = this.editor.contents.computeSize(SWT.DEFAULT,
					SWT.DEFAULT, force);
			Point buttonSize = this.editor.button.computeSize(SWT.DEFAULT,
					SWT.DEFAULT, force);
			// Just return the button width to ensure the button is not clipped
			// if the label is made really small.
			return new Point(buttonSize.x, Math.max(contentsSize.y,
					buttonSize.y));
		}
	}

	/**
	 * The editor's control.
	 */
	Composite container;

	/**
	 * The current value; <code>null</code> if none.
	 */
	private Object value = null;

	/**
	 * The contents control; <code>null</code> before creation.
	 */
	Control contents;

	/**
	 * Listener to text modifications.
	 */
	private ModifyListener modifyListener;

	/**
	 * The editor button; <code>null</code> before creation.
	 */
	Button button;

	/**
	 * Internal hack keep track of focus availability on the button.
	 */
	private FocusListener buttonFocusListener;

	/**
	 * Internal hack keep track of the focus availability of the label.
	 */
	private FocusListener labelFocusListener;

	/**
	 * Internal hack keep track of the compositeFocusListener
	 */
	private FocusListener compositeFocusListener;
	
	/**
	 * Indicates whether the Text widget can provide a selection.
	 */
	boolean hasSelection = false;
	/**
	 * Indicates whether the Text widget can delete the selection.
	 */
	boolean deleteEnabled = false;

	/**
	 * Indicates whether the Text widget can select all.
	 */
	boolean selectAllEnabled = false;

	public static final String CELL_EDITOR_IMG_DOTS_BUTTON = "cell_editor_dots_button_image";//$NON-NLS-1$

	static {
		// Runs once per class load and registers the dots image in the shared JFace registry. The
		// file path is resolved relative to DialogCellEditor's class, not this one.
		ImageRegistry reg = JFaceResources.getImageRegistry();

		reg.put(CELL_EDITOR_IMG_DOTS_BUTTON, ImageDescriptor
				.createFromFile(DialogCellEditor.class, "images/dots_button.gif"));//$NON-NLS-1$
	}

	/**
	 * Creates a new dialog cell editor with no control.
	 */
	public DialogCellEditorExtend() {
		setStyle(4);
	}

	/**
	 * Creates a new dialog cell editor parented under the given control. The
	 * cell editor value is <code>null</code> initially, and has no validator.
	 * 
	 * @param parent
	 *            the parent control
	 */
	protected DialogCellEditorExtend(Composite parent) {
		this(parent, 4);
	}

	/**
	 * Creates a new dialog cell editor parented under the given control. The
	 * cell editor value is <code>null</code> initially, and has no validator.
	 * 
	 * @param parent
	 *            the parent control
	 * @param style
	 *            the style bits
	 */
	protected DialogCellEditorExtend(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Creates and returns the button for this cell editor under the given
	 * parent control.
	 * <p>
	 * The default implementation of this framework method creates the button
	 * display on the right hand side of the dialog cell editor. Subclasses may
	 * extend or reimplement.
	 * </p>
	 * 
	 * @param parent
	 *            the parent control
	 * @return the new button control
	 */
	protected Button createButton(Composite parent) {
		Button result = new Button(parent, SWT.DOWN);
		result.setText("...");//$NON-NLS-1$
		return result;
	}

	/**
	 * Creates the contents of this cell editor under the given parent control.
	 * <p>
	 * The default implementation of this framework method creates a text
	 * field that displays the current value. Subclasses may extend or
	 * reimplement.
	 * </p>
	 * 
	 * @param cell
	 *            the parent control
	 * @return the new contents control
	 */
	protected Control createContents(Composite cell) {
		// Assigning the field text here is required: getDefaultLabel, doSetFocus, updateContents
		// and the listeners all read it. An override of createContents must also set it.
		text = new Text(cell, SWT.LEFT);
		text.setFont(cell.getFont());
		text.setBackground(cell.getBackground());

		text.addSelectionListener(new SelectionAdapter(){
			public void widgetDefaultSelected(SelectionEvent event) {
				handleDefaultSelection(event);
			}
		});

		// After each key press, recompute the selection-dependent flags. An enablement event fires
		// only for a flag whose value actually changed, so copy, cut, delete and select-all
		// handlers are not notified redundantly.
		text.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				keyReleaseOccured(e);

				// as a result of processing the above call, clients may have
				// disposed this cell editor
				if ((getControl() == null) || (getControl().isDisposed()))
					return;
				boolean oldHasSelection = hasSelection;
				hasSelection = (text.getSelectionCount() > 0);
				if (oldHasSelection != hasSelection) {
					fireEnablementChanged(COPY);
					fireEnablementChanged(CUT);
				}
				boolean oldDeleteEnabled = deleteEnabled;
				deleteEnabled = isDeleteEnabled();
				if (oldDeleteEnabled != deleteEnabled) {
					fireEnablementChanged(DELETE);
				}

				boolean oldSelectAllEnabled = selectAllEnabled;
				selectAllEnabled = isSelectAllEnabled();
				if (oldSelectAllEnabled != selectAllEnabled) {
					fireEnablementChanged(SELECT_ALL);
				}
			}
		});

		// We really want a selection listener but it is not supported so we
		// use a key listener and a mouse listener to know when selection
		// changes may have occured
		
		text.addTraverseListener(new TraverseListener(){
			// Escape and Return are kept in the text field instead of traversing focus out of the
			// editor.
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN)
					e.doit = false;
			}
		});
		
		text.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
			}

			// Same flag refresh as keyPressed, because a mouse drag can change the selection
			// without any key.
			public void mouseUp(MouseEvent e) {
				boolean oldHasSelection = hasSelection;
				hasSelection = (text.getSelectionCount() > 0);
				if (oldHasSelection != hasSelection) {
					fireEnablementChanged(COPY);
					fireEnablementChanged(CUT);
				}
				boolean oldDeleteEnabled = deleteEnabled;
				deleteEnabled = isDeleteEnabled();
				if (oldDeleteEnabled != deleteEnabled) {
					fireEnablementChanged(DELETE);
				}
				boolean oldSelectAllEnabled = selectAllEnabled;
				selectAllEnabled = isSelectAllEnabled();
				if (oldSelectAllEnabled != selectAllEnabled) {
					fireEnablementChanged(SELECT_ALL);
				}
			}
		});

		// will only happen if the label gets focus
		text.addFocusListener(getLabelFocusListener());

		// validate the text on every modification
		text.addModifyListener(getModifyListener());
		return text;
	}
	Text text;

	/**
	 * Lazily creates a single shared instance. removeFocusListener only works when it is given
	 * this same object, so a fresh listener per call could never be removed.
	 */
	final FocusListener getLabelFocusListener() {
		if (labelFocusListener == null)
			labelFocusListener = new FocusListener() {

				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					DialogCellEditorExtend.this.focusLost();
				}
			};
		return labelFocusListener;
	}

	private FocusListener getCompositeFocusListener() {
		if (compositeFocusListener == null)
			compositeFocusListener = new FocusListener() {

				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					DialogCellEditorExtend.this.focusLost();
				}
			};
		return labelFocusListener;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected Control createControl(Composite parent) {

		Font font = parent.getFont();
		Color bg = parent.getBackground();

		container = new Composite(parent, getStyle());
		container.setFont(font);
		container.setBackground(bg);
		container.setLayout(new DialogCellLayout(this));

		contents = createContents(container);
		// This must come after createContents, because updateContents returns early while text is
		// null.
		updateContents(value);

		button = createButton(container);
		button.setFont(font);

		// Escape while the button has focus cancels the edit.
		button.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				if (e.character == '\u001b') { // Escape character
					fireCancelEditor();
				}
			}
		});
		button.addFocusListener(getButtonFocusListener());

		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				//Remove the button's focus listener since it's guaranteed
				// to lose focus when the dialog opens
				button.removeFocusListener(getButtonFocusListener());
				// The text field's focus-lost would likewise end the edit when the dialog takes
				// focus, so it is detached for the duration of the dialog.
				text.removeFocusListener(getLabelFocusListener());
				Object newValue = openDialogBox(container);
				// A null result leaves the value unchanged and fires no apply event.
				if (newValue != null) {
					// Only a value accepted by isCorrect is stored. A rejected value sets the
					// error message, and apply is still fired in both cases.
					boolean newValidState = isCorrect(newValue);
					if (newValidState) {
						markDirty();
						doSetValue(newValue);
					} else {
						// try to insert the current value into the error
						// message.
						setErrorMessage(MessageFormat.format(getErrorMessage(),
								new Object[] { newValue.toString() }));
					}
					fireApplyEditorValue();
				}
				//Re-add the listener once the dialog closes
				button.addFocusListener(getButtonFocusListener());
				text.addFocusListener(getLabelFocusListener());
			}
		});
		// The editor starts out valid, so the initial state is not reported as an error before any
		// edit happens.
		setValueValid(true);

		return container;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	@Override
	public void deactivate() {
		// Listeners are only detached from widgets that still exist; deactivate can run after
		// disposal.
		if (button != null && !button.isDisposed()) {
			// only remove the button's focus listener if neither the button
			// nor the text has the focus
			if ( !button.isFocusControl() && !text.isFocusControl() )
				button.removeFocusListener(getButtonFocusListener());
			if (text != null && !text.isDisposed()) {
				text.removeFocusListener(getLabelFocusListener());
			}
		}

		super.deactivate();
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected Object doGetValue() {
		return value;
	}

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected void doSetFocus() {
		// Focus goes to the text field, not to the container or the button.
		text.setFocus();
	}

	/**
	 * Return the text field that shows the contents of the cell.
	 * <p>
	 * Subclasses may override.
	 * </p>
	 * 
	 * @return the contents control
	 */
	protected Text getDefaultLabel() {
		return text;
	}

	final FocusListener getButtonFocusListener() {
		if (buttonFocusListener == null)
			buttonFocusListener = new FocusListener() {

				public void focusGained(FocusEvent e) {
				}

				public void focusLost(FocusEvent e) {
					DialogCellEditorExtend.this.focusLost();
				}
			};
		return buttonFocusListener;
	}

	/**
	 * Opens a dialog box and returns the value selected by the user.
	 * Subclasses must implement this method.
	 * <p>
	 * This framework method is called when the button is pressed. 
	 * </p>
	 * 
	 * @param cellEditorWindow
	 * @return the selected value, or <code>null</code>
	 */
	protected abstract Object openDialogBox(Control cellEditorWindow);

	/*
	 * (non-Javadoc) Method declared on CellEditor.
	 */
	protected void doSetValue(Object value) {
		// Stores and displays the value without validating it or marking it dirty. The button
		// handler calls markDirty first. The value is stored after the text, whose modify event
		// would otherwise replace it with its string.
		updateContents(value);
		this.value = value;
	}

	/**
	 * Updates the contents of this cell editor's control from the given value.
	 * <p>
	 * The default implementation of this framework method just converts the
	 * passed object to a string using <code>toString</code> and sets this as
	 * the text of the text widget.
	 * </p>
	 * <p>
	 * Subclasses may reimplement.
	 * </p>
	 * 
	 * @param value
	 *            the new value of this cell editor
	 */
	protected void updateContents(Object value) {
		// Returns when no Text exists, for example when an override of createContents did not
		// assign text.
		if (text == null)
			return;

		// A null value shows as an empty field.
		String text = "";//$NON-NLS-1$
		if (value != null)
			text = value.toString();
		this.text.setText(text);
	}

	/**
	 * Handles a default selection event in the text field.
	 */
	protected void handleDefaultSelection(SelectionEvent event) {
		// same logic as if Return was pressed.
		fireApplyEditorValue();
		// Deactivates right after applying, so pressing Return both commits and ends the edit.
		deactivate();
	}

	/**
	 * @return Returns the textModifyListener.
	 */
	private ModifyListener getModifyListener() {
		// Lazily creates one instance so the same listener object is reused.
		if (modifyListener == null) {
			modifyListener = new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					editOccured(e);
				}
			};
		}
		return modifyListener;
	}

	/**
	 * Processes a modify event that occurred in this text cell editor. This
	 * framework method performs validation and sets the error message
	 * accordingly.
	 * 
	 * @param e
	 *            the SWT modify event
	 */
	protected void editOccured(ModifyEvent e) {
		// Typed text that isCorrect accepts becomes the value, so Return or focus loss applies it.
		String value = text.getText();
		if (value == null)
			value = "";//$NON-NLS-1$
		Object typedValue = value;
		boolean oldValidState = isValueValid();
		boolean newValidState = isCorrect(typedValue);
		if (typedValue == null && newValidState) {
			Assert
					.isTrue(false,
							"Validator isn't limiting the cell editor's type range");//$NON-NLS-1$
		}

		if (!newValidState) {
			// try to insert the current value into the error message.
			setErrorMessage(MessageFormat.format(getErrorMessage(),
					new Object[] { value }));
		} else
			this.value = typedValue;
		// Notifies listeners with both the old and the new validity.
		valueChanged(oldValidState, newValidState);
	}
}
