/*
 * Builds a resizable, modal dialog whose body holds two tables stacked with a wrapping label above
 * each, then a horizontal separator and a bottom row of Back, Submit and OK buttons. The
 * constructor keeps the shell, viewer and attribute in fields, sizes the shell through
 * createContents, then adds a FormLayout composite and fills it in page3. Every position comes
 * from FormData attachments: pixel offsets from the parent's edges or from sibling widgets. The
 * constructor does not open the shell.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

// Page3 of Create Attribute UI


public class AddNewAttribute3{
	
	private Table table_1;

	private Table table_2;

	private Table table;
	
	public Shell childShell;
	
	public TableViewer tableViewer;

	public AdvLdapAttribute advLdapAttribute;


	/**
	 * Create the window.
	 */
	public AddNewAttribute3(Shell parent, TableViewer tableViewer, AdvLdapAttribute advLdapAttribute) {
		
		Shell child = new Shell(parent, SWT.DIALOG_TRIM|SWT.APPLICATION_MODAL|SWT.RESIZE);

		// FillLayout stretches the single composite_4 created below over the whole shell.
		child.setLayout(new FillLayout());

		// Set before createContents, which sizes the shell through this field.
		childShell= child;
		
		this.tableViewer = tableViewer;
		
		this.advLdapAttribute = advLdapAttribute;
	
		createContents(child, child.getDisplay());
		
		// page3 attaches FormData to every child of this composite, so it needs FormLayout.
		Composite composite_4 = new Composite(childShell, SWT.NONE);
		composite_4.setLayout(new FormLayout());
		page3(composite_4);
		
	}

	/**
	 * Widgets must be created before a sibling's FormAttachment can reference them, which is why
	 * some attachments are set after later widgets exist.
	 */
	public void page3(Composite composite_4) {
		Composite composite = new Composite(composite_4, SWT.NONE);
		FormData fd_composite = new FormData();
		// Stopping 52 px above the bottom leaves room for the separator band (52 to 42 px from the
		// bottom) and the button bar (42 to 3 px).
		fd_composite.bottom = new FormAttachment(100, -52);
		fd_composite.top = new FormAttachment(0, 4);
		fd_composite.right = new FormAttachment(100, -4);
		fd_composite.left = new FormAttachment(0, 3);
		composite.setLayoutData(fd_composite);
		composite.setLayout(new FormLayout());
		
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayout(new FillLayout());
		FormData fd_composite_1 = new FormData();
		// The top edge is fixed at 175 px here. Its bottom edge is set below to the bottom of
		// composite_6, so this table spans from 45 px down to 175 px.
		fd_composite_1.bottom = new FormAttachment(0, 175);
		fd_composite_1.right = new FormAttachment(100, -5);
		fd_composite_1.left = new FormAttachment(0, 5);
		composite_1.setLayoutData(fd_composite_1);
		
		table_1 = new Table(composite_1, SWT.BORDER);
		// The listener's body is empty, so selecting a row runs no code here.
		table_1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
			}
		});
		table_1.setLinesVisible(true);
		table_1.setHeaderVisible(true);
		
		Composite composite_1_1 = new Composite(composite, SWT.NONE);
		composite_1_1.setLayout(new FillLayout());
		FormData fd_composite_1_1 = new FormData();
		fd_composite_1_1.right = new FormAttachment(100, -5);
		fd_composite_1_1.left = new FormAttachment(0, 5);
		// Starts at 220 px, where composite_5 ends, and reaches to 11 px above the body's bottom,
		// so it absorbs all vertical resizing.
		fd_composite_1_1.top = new FormAttachment(0, 220);
		fd_composite_1_1.bottom = new FormAttachment(100, -11);
		composite_1_1.setLayoutData(fd_composite_1_1);
		
		// FillLayout on composite_1_1 stretches the viewer's table across that whole area.
		new TableViewer(composite_1_1, SWT.BORDER);
		
		Composite composite_5 = new Composite(composite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		composite_5.setLayout(gridLayout);
		FormData fd_composite_5 = new FormData();
		// Fills the fixed gap between the upper table's bottom (175 px) and 220 px, placing this
		// label between the two tables.
		fd_composite_5.top = new FormAttachment(composite_1, 0, SWT.BOTTOM);
		fd_composite_5.bottom = new FormAttachment(0, 220);
		fd_composite_5.right = new FormAttachment(100, -5);
		fd_composite_5.left = new FormAttachment(composite_1, 0, SWT.LEFT);
		composite_5.setLayoutData(fd_composite_5);
		
		Label toAddTheLabel = new Label(composite_5, SWT.WRAP);
		GridData gd_toAddTheLabel = new GridData(SWT.LEFT, SWT.CENTER, true, true);
		toAddTheLabel.setLayoutData(gd_toAddTheLabel);
		toAddTheLabel.setText("Please provide values for the following attributes, the following list includes the required attributes of the above object classes:");

		
		Composite composite_6 = new Composite(composite, SWT.NONE);
		// Attached here because composite_6 did not exist when fd_composite_1 was built.
		// FormLayout resolves attachments at layout time, so setting it after setLayoutData still
		// applies.
		fd_composite_1.top = new FormAttachment(composite_6, 0, SWT.BOTTOM);
		composite_6.setLayout(new GridLayout());
		FormData fd_composite_6 = new FormData();
		// A fixed band from 5 to 45 px at the top, with its sides aligned to composite_1.
		fd_composite_6.bottom = new FormAttachment(0, 45);
		fd_composite_6.top = new FormAttachment(0, 5);
		fd_composite_6.right = new FormAttachment(composite_1, 0, SWT.RIGHT);
		fd_composite_6.left = new FormAttachment(composite_1, 0, SWT.LEFT);
		composite_6.setLayoutData(fd_composite_6);
		
		Label toAddTheLabel_1 = new Label(composite_6, SWT.WRAP);
		GridData gd_toAddTheLabel_1 = new GridData(SWT.LEFT, SWT.CENTER, true, true);
		// Reserves 31 px of height so the wrapped text has space inside the 40 px band.
		gd_toAddTheLabel_1.heightHint = 31;
		toAddTheLabel_1.setLayoutData(gd_toAddTheLabel_1);
		toAddTheLabel_1.setText("To add the attributes, following object classes will be added. Please confirm the object class for the attributes highlighted in Red");
		
		Composite composite_2 = new Composite(composite_4, SWT.NONE);
		FormData fd_composite_2 = new FormData();
		fd_composite_2.bottom = new FormAttachment(100, -3);
		// The button bar occupies the strip from 42 px to 3 px above the bottom edge.
		fd_composite_2.top = new FormAttachment(100, -42);
		fd_composite_2.right = new FormAttachment(100, -2);
		fd_composite_2.left = new FormAttachment(0, 4);
		composite_2.setLayoutData(fd_composite_2);
		FillLayout fillLayout = new FillLayout();
		// An 8 px top and bottom margin vertically centres the 23 px buttons in the strip.
		fillLayout.marginHeight = 8;
		composite_2.setLayout(fillLayout);
		
		Composite composite_3 = new Composite(composite_2, SWT.NONE);
		composite_3.setLayout(new FormLayout());
		
		Button okButton = new Button(composite_3, SWT.NONE);
		FormData fd_okButton = new FormData();
		fd_okButton.bottom = new FormAttachment(0, 23);
		fd_okButton.top = new FormAttachment(0, 0);
		fd_okButton.right = new FormAttachment(100, -5);
		// OK spans 74 to 5 px from the right edge, so it is 69 px wide and 23 px tall.
		fd_okButton.left = new FormAttachment(100, -74);
		okButton.setLayoutData(fd_okButton);
		okButton.setText("OK");
		
		Button submitButton = new Button(composite_3, SWT.NONE);
		FormData fd_submitButton = new FormData();
		fd_submitButton.bottom = new FormAttachment(okButton, 0, SWT.BOTTOM);
		fd_submitButton.top = new FormAttachment(okButton, -23, SWT.BOTTOM);
		// Placed relative to OK: its right edge sits 5 px left of OK's left edge (-79) and its
		// left edge 74 px left of it (-148), so it is also 69 px wide. Top and bottom match OK's
		// row.
		fd_submitButton.right = new FormAttachment(okButton, -5, SWT.LEFT);
		fd_submitButton.left = new FormAttachment(okButton, -74, SWT.LEFT);
		submitButton.setLayoutData(fd_submitButton);
		submitButton.setText("Submit");
		
		Button resetButton = new Button(composite_3, SWT.NONE);
		FormData fd_resetButton = new FormData();
		fd_resetButton.bottom = new FormAttachment(100, 0);
		fd_resetButton.top = new FormAttachment(100, -23);
		// Attached to the container edge, not to Submit: it spans -260 to -191, leaving a 43 px
		// gap before Submit at -148.
		fd_resetButton.right = new FormAttachment(100, -191);
		fd_resetButton.left = new FormAttachment(100, -260);
		resetButton.setLayoutData(fd_resetButton);
		resetButton.setText("<< Back");
		
		Label label_2 = new Label(composite_4, SWT.HORIZONTAL | SWT.SEPARATOR);
		FormData fd_label_2 = new FormData();
		fd_label_2.bottom = new FormAttachment(100, -42);
		// Fills exactly the 10 px band between the body (ends at -52) and the button bar (starts
		// at -42).
		fd_label_2.top = new FormAttachment(100, -52);
		fd_label_2.right = new FormAttachment(100, 0);
		fd_label_2.left = new FormAttachment(0, 0);
		label_2.setLayoutData(fd_label_2);


	}

	/**
	 * Create contents of the window.
	 */
	protected void createContents(Shell child, Display display) {
		
		childShell.setText("SWT Application");
		// The shell is sized before any widget is created; FillLayout then sizes composite_4 to
		// fit it.
		childShell .setSize(479, 466);

	}
	
	
	


}
