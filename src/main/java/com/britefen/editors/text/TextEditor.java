/*
 * Builds and opens a modal editor for one attribute value: a bordered single-line text field
 * filled with the current value, a caption label, and OK, Cancel, Reset and Open With buttons. The
 * constructor stores the table, attribute, browser and modification list in public fields, records
 * the starting value, builds the widgets and centres the shell on the primary monitor. OK, Cancel
 * and Reset each get a listener that is handed this editor, so they reach the same fields and the
 * text field.
 */
package com.britefen.editors.text;

import com.britefen.AdvLdapBrowser;
import com.britefen.maintable.AdvLdapAttribute;

import java.util.ArrayList;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is the text editor component for editing a single attribute value.
 *
 */
public class TextEditor {
	/**
	 * The child shell as on which this editor opens.
	 */
	public Shell childShell;

	/**
	 * The editable field created by createContents; it is package-private, so listeners in this
	 * package can read it, and it is null until the constructor has run createContents.
	 */
	Text text;

	/**
	 * The table
	 */
	public TableViewer tableViewer;

	/**
	 * The attribute value on which edit operation happens
	 */
	public AdvLdapAttribute advLdapAttribute;

	/**
	 * The ldap conn to which this attribute belongs
	 */
	public AdvLdapBrowser currentAdvLdapBrowser;
	
	/**
	 * When null, OK sends a replace (a delete for a cleared value) straight to the server;
	 * otherwise it appends an ADD modification here for the caller to apply.
	 */
	public ArrayList modList;
	
	/**
	 * Value of the attribute at the moment the editor was built, taken before any editing; null
	 * when the attribute had no value.
	 */
	public String beforeValue = null;

	/**
	 * Fields are assigned before createContents because that method reads advLdapAttribute and
	 * passes this editor to the button listeners; APPLICATION_MODAL blocks input to the
	 * application's other windows while the shell is open.
	 */
	public TextEditor(Shell shell, TableViewer tableViewer, AdvLdapAttribute advLdapAttribute, AdvLdapBrowser advLdapBrowser, ArrayList modList)  {
		this.childShell = new Shell(shell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		childShell.setLayout(new FillLayout());
		this.tableViewer = tableViewer;
		this.advLdapAttribute = advLdapAttribute;
		this.currentAdvLdapBrowser = advLdapBrowser;
		this.modList = modList;
		// Snapshot taken before the text field is filled, so it stays the opening value whatever
		// the user types.
		this.beforeValue = advLdapAttribute.getValue();
		createContents(childShell, childShell.getDisplay());
		final Monitor primary = shell.getDisplay().getPrimaryMonitor();
		final Rectangle bounds = primary.getBounds();
		final Rectangle rect = childShell.getBounds();
		// Centring relies on the fixed 459 by 150 size set in createContents; on a 1920 by 1080
		// monitor at the origin, x = (1920 - 459) / 2 = 730 with integer division and y = (1080 -
		// 150) / 2 = 465.
		final int x = bounds.x + (bounds.width - rect.width) / 2;
		final int y = bounds.y + (bounds.height - rect.height) / 2;
		childShell.setLocation(x, y);
		// open only shows the shell and does not run an event loop, so the constructor returns
		// while the editor is still visible.
		childShell.open();
	}

	/**
	 * Creates the contents for edit screen
	 * 
	 * @param shell
	 *            The parent child shell
	 */
	protected void createContents(final Shell shell, Display display) {
		shell.setText("Text Editor : " + advLdapAttribute.attribute);
		// Fixed size; the constructor reads it back through getBounds to centre the shell.
		shell.setSize(459, 150);

		Composite composite = new Composite(shell, SWT.NONE);
		composite.setLayout(new FormLayout());

		text = new Text(composite, SWT.BORDER);
		final FormData fd_text = new FormData();
		// FormAttachment with numerator 0 is a plain pixel offset from the left or top edge, so
		// the field spans x 5 to 445 and y 30 to 70.
		fd_text.right = new FormAttachment(0, 445);
		fd_text.left = new FormAttachment(0, 5);
		fd_text.top = new FormAttachment(0, 30);
		fd_text.bottom = new FormAttachment(0, 70);
		text.setLayoutData(fd_text);

		Button cancelBtn = new Button(composite, SWT.NONE);
		cancelBtn.addSelectionListener(new TextEditorCancelListener(this));
		final FormData fd_button_3 = new FormData();
		// Numerator 100 measures from the right or bottom edge: Cancel is 59 pixels wide and sits
		// 7 pixels from the right and 9 from the bottom; with no top attachment it takes its
		// preferred height.
		fd_button_3.bottom = new FormAttachment(100, -9);
		fd_button_3.right = new FormAttachment(100, -7);
		fd_button_3.left = new FormAttachment(100, -66);
		cancelBtn.setLayoutData(fd_button_3);
		cancelBtn.setText("Cancel");

		Button okBtn = new Button(composite, SWT.NONE);
		okBtn.addSelectionListener(new TextEditorOkListener(this));
		final FormData fd_button_1 = new FormData();
		fd_button_1.bottom = new FormAttachment(100, -9);
		fd_button_1.top = new FormAttachment(100, -32);
		// OK is also 59 pixels wide, ending 6 pixels to the left of Cancel, and is fixed to a
		// 23-pixel height by its top and bottom attachments.
		fd_button_1.right = new FormAttachment(100, -72);
		fd_button_1.left = new FormAttachment(100, -131);
		okBtn.setLayoutData(fd_button_1);
		okBtn.setText("OK");
		
		Button resetBtn = new Button(composite, SWT.NONE);
		resetBtn.addSelectionListener(new TextEditorResetListener(this));
		final FormData fd_button_4 = new FormData();
		fd_button_4.bottom = new FormAttachment(100, -9);
		fd_button_4.top = new FormAttachment(100, -32);
		fd_button_4.left = new FormAttachment(0, 5);
		resetBtn.setLayoutData(fd_button_4);
		resetBtn.setText("Reset");
		
		Button openWithBtn = new Button(composite, SWT.NONE);
		final FormData fd_button_5 = new FormData();
		fd_button_5.bottom = new FormAttachment(100, -9);
		fd_button_5.top = new FormAttachment(100, -32);
		fd_button_5.left = new FormAttachment(0, 50);
		openWithBtn.setLayoutData(fd_button_5);
		openWithBtn.setText("Open With..");

		// SWT Text.setText rejects null, so the field is filled only when the attribute has a
		// value and is otherwise left empty.
		if (advLdapAttribute.getValue() != null) {
			text.setText(advLdapAttribute.getValue());
		}

		Label label = new Label(composite, SWT.NONE);
		final FormData fd_label = new FormData();
		// Left and right are attached to the text field's edges, so the caption is exactly as wide
		// as the field; it sits at y 10, above the field at y 30.
		fd_label.right = new FormAttachment(text, 0, SWT.RIGHT);
		fd_label.left = new FormAttachment(text, 0, SWT.LEFT);
		fd_label.top = new FormAttachment(0, 10);
		label.setLayoutData(fd_label);
		label.setText(advLdapAttribute.attribute+":");

	}

}
