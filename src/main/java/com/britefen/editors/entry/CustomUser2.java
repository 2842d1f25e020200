/*
 * Builds and immediately shows an application-modal New Entry dialog headed Attributes, which asks
 * for attribute values and shows a DN label above a bordered table, over the same Back, Next,
 * Finish and Cancel button strip. The constructor creates the shell, stores its arguments and
 * calls createContents. That method builds every widget with FormLayout and FillLayout, then
 * centers the shell on the primary monitor and opens it.
 */
package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.maintable.AdvLdapAttribute;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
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

public class CustomUser2 {
	/**
	 * The dialog's own shell; it is already open when the constructor returns.
	 */
	public Shell childShell;
	public AdvLdapBrowser currentAdvLdapBrowser;
	public Shell parent;
	public AdvLdapAttribute [] attributeArray;
	
    public static final String DEFAULT_IMAGE= "org.eclipse.jface.wizard.Wizard.pageImage"; //$NON-NLS-1$

	/**
	 * Initialized before the constructor body runs, so createContents can build the header image
	 * from it.
	 */
	private ImageDescriptor pageImageDescriptor =JFaceResources.getImageRegistry().getDescriptor(DEFAULT_IMAGE);

	/**
	 * Create the dialog.
	 */
	public CustomUser2(final Shell parent,final AdvLdapBrowser currentAdvLdapBrowser,final AdvLdapAttribute []attributeArray,String parentDN) {
		// APPLICATION_MODAL blocks input to the application's other windows while this one is
		// open.
		Shell shell= new Shell(parent,SWT.DIALOG_TRIM|SWT.RESIZE|SWT.APPLICATION_MODAL);

		shell.setLayout(new FillLayout());
		this.childShell=shell;
		this.parent=parent;
		this.attributeArray=attributeArray;
		this.currentAdvLdapBrowser=currentAdvLdapBrowser;
		// Runs after the fields are set because createContents centers the shell using parent; it
		// also opens the shell.
		createContents(shell,shell.getDisplay());
	}

	/**
	 * Create contents of the dialog.
	 * @param shell The shell.
	 * @param display The display.
	 */
	protected void createContents(final Shell shell,Display display) {
		shell.setText("New Entry");
		// The size is set before the centering code reads the shell bounds.
		shell.setSize(502, 522);

		final Composite composite_5 = new Composite(shell, SWT.NONE);
		composite_5.setLayout(new FormLayout());
		// The shell uses FillLayout, which reads no layout data, so null leaves composite_5
		// filling the shell.
		composite_5.setLayoutData(null);

		//Header Form Page Configuration
		final Composite header_composite = new Composite(composite_5, SWT.NONE);
		header_composite.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		final FormData header_composite_fd = new FormData();
		// Attached only left and right, so the header takes its preferred height; the body's top
		// follows the header's bottom edge.
		header_composite_fd.right = new FormAttachment(100, 0);
		header_composite_fd.left = new FormAttachment(0, 0);
		header_composite.setLayoutData(header_composite_fd);
		header_composite.setLayout(new FormLayout());

		
		final Composite composite_6 = new Composite(header_composite, SWT.NONE);
		
		ResourceManager resourceManager = JFaceResources.getResources();
		Image image = resourceManager.createImageWithDefault(pageImageDescriptor);
		
		composite_6.setBackgroundImage(image);
		final FormData composite_6_fd = new FormData();
		// The page image area is 64 px wide and 55 px tall, overhanging the header's top and right
		// edges slightly.
		composite_6_fd.bottom = new FormAttachment(0, 45);
		composite_6_fd.top = new FormAttachment(0, -10);
		composite_6_fd.right = new FormAttachment(100, 2);
		composite_6_fd.left = new FormAttachment(100, -62);
		composite_6.setLayoutData(composite_6_fd);
		composite_6.setLayout(new FormLayout());

		final Label icon_label = new Label(header_composite, SWT.HORIZONTAL |SWT.SEPARATOR);
		final FormData icon_label_fd = new FormData();
		icon_label_fd.bottom = new FormAttachment(composite_6, 0, SWT.BOTTOM);
		icon_label_fd.right = new FormAttachment(composite_6, 0, SWT.RIGHT);
		icon_label_fd.top = new FormAttachment(0, 60);
		icon_label_fd.left = new FormAttachment(0, 5);
		icon_label.setLayoutData(icon_label_fd);

		final Label title_label = new Label(header_composite, SWT.HORIZONTAL |SWT.SEPARATOR);
		final FormData title_label_fd = new FormData();
		// This separator draws the header's underline from y 45 to 52.
		title_label_fd.bottom = new FormAttachment(0, 52);
		title_label_fd.top = new FormAttachment(0, 45);
		title_label_fd.right = new FormAttachment(100, 19);
		title_label_fd.left = new FormAttachment(0, 0);
		title_label.setLayoutData(title_label_fd);
		title_label.setText("Label");

		final Label select_wizard_label = new Label(header_composite, SWT.NONE);
		select_wizard_label.setText("Attributes");
		select_wizard_label.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		select_wizard_label.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		final FormData select_wizard_label_fd = new FormData();
		// The title spans from icon_label's left edge (x 5) to an absolute x of 365.
		select_wizard_label_fd.right = new FormAttachment(0, 365);
		select_wizard_label_fd.top = new FormAttachment(0, 5);
		select_wizard_label_fd.left = new FormAttachment(icon_label, 0, SWT.LEFT);
		select_wizard_label.setLayoutData(select_wizard_label_fd);

		final Label use_this_label = new Label(header_composite, SWT.NONE);
		// Assigned after use_this_label exists; the title's bottom meets that label's top at y 25,
		// and FormLayout still reads this change at layout time.
		select_wizard_label_fd.bottom = new FormAttachment(use_this_label, 0, SWT.TOP);
		final FormData use_this_label_fd = new FormData();
		// The instruction line spans x 20 to 415 and y 25 to 38.
		use_this_label_fd.right = new FormAttachment(0, 415);
		use_this_label_fd.left = new FormAttachment(0, 20);
		use_this_label_fd.bottom = new FormAttachment(0, 38);
		use_this_label_fd.top = new FormAttachment(0, 25);
		use_this_label.setLayoutData(use_this_label_fd);
		use_this_label.setText("Please provide values for the following attributes:");
		use_this_label.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		
		final Composite body_composite = new Composite(composite_5, SWT.NONE);
		final FormData body_composite_fd = new FormData();
		// The body starts exactly at the header's bottom and shares its left edge, so its height
		// follows the header's preferred height.
		body_composite_fd.top = new FormAttachment(header_composite, 0, SWT.BOTTOM);
		body_composite_fd.right = new FormAttachment(100, 0);
		body_composite_fd.bottom = new FormAttachment(100, 0);
		body_composite_fd.left = new FormAttachment(header_composite, 0, SWT.LEFT);
		body_composite.setLayoutData(body_composite_fd);
		body_composite.setLayout(new FormLayout());

		final Composite composite_7 = new Composite(body_composite, SWT.NONE);
		final FormData composite_7_fd = new FormData();
		composite_7_fd.bottom = new FormAttachment(100, 0);
		composite_7_fd.top = new FormAttachment(100, -44);
		composite_7_fd.right = new FormAttachment(100, 0);
		composite_7_fd.left = new FormAttachment(0, 0);
		composite_7.setLayoutData(composite_7_fd);
		final FillLayout composite_7_layout = new FillLayout();
		// The 8 px vertical margins leave a 28 px row, so buttons attached at 100%-28 to 100%-5
		// fit exactly at y 0 to 23.
		composite_7_layout.marginHeight = 8;
		composite_7.setLayout(composite_7_layout);

		final Composite composite_8 = new Composite(composite_7, SWT.NONE);
		composite_8.setLayout(new FormLayout());

		final Button cancel_button = new Button(composite_8, SWT.NONE);
		cancel_button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				
			}
		});
		final FormData cancel_button_fd = new FormData();
		cancel_button_fd.bottom = new FormAttachment(100, -5);
		cancel_button_fd.top = new FormAttachment(100, -28);
		cancel_button_fd.right = new FormAttachment(100, -5);
		cancel_button_fd.left = new FormAttachment(100, -74);
		cancel_button.setLayoutData(cancel_button_fd);
		cancel_button.setText("Cancel");

		final Button finish_button = new Button(composite_8, SWT.NONE);
		finish_button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		final FormData finish_button_fd = new FormData();
		finish_button_fd.bottom = new FormAttachment(100, -5);
		finish_button_fd.top = new FormAttachment(100, -28);
		finish_button_fd.right = new FormAttachment(100, -75);
		finish_button_fd.left = new FormAttachment(100, -144);
		finish_button.setLayoutData(finish_button_fd);
		finish_button.setText("Finish");

		final Button _back_button = new Button(composite_8, SWT.NONE);
		_back_button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		final FormData _back_button_fd = new FormData();
		_back_button_fd.bottom = new FormAttachment(100, -5);
		_back_button_fd.top = new FormAttachment(100, -28);
		// Back ends at -255 where Next begins, and 40 px separate Next from Finish; Cancel and
		// Finish are each 69 px wide with a one-pixel gap.
		_back_button_fd.right = new FormAttachment(100, -255);
		_back_button_fd.left = new FormAttachment(100, -326);
		_back_button.setLayoutData(_back_button_fd);
		_back_button.setText("< Back");

		final Button _next_button = new Button(composite_8, SWT.NONE);
		_next_button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		final FormData _next_button_fd = new FormData();
		_next_button_fd.bottom = new FormAttachment(100, -5);
		_next_button_fd.top = new FormAttachment(100, -28);
		_next_button_fd.right = new FormAttachment(100, -184);
		_next_button_fd.left = new FormAttachment(100, -255);
		_next_button.setLayoutData(_next_button_fd);
		_next_button.setText("Next >");
		
		//Left Page Configuration
		final Label separator_label = new Label(body_composite, SWT.HORIZONTAL |SWT.SEPARATOR);
		final FormData separator_label_fd = new FormData();
		// The separator's bottom is fixed at y 395 of the body, while its top follows
		// main_composite's bottom plus 5, assigned once main_composite exists.
		separator_label_fd.bottom = new FormAttachment(0, 395);
		separator_label_fd.right = new FormAttachment(100, 0);
		separator_label_fd.left = new FormAttachment(0, 0);
		separator_label.setLayoutData(separator_label_fd);
		separator_label.setText("Label");

		final Composite main_composite = new Composite(body_composite, SWT.NONE);
		separator_label_fd.top = new FormAttachment(main_composite, 5, SWT.BOTTOM);
		final FillLayout main_composite_layout = new FillLayout();
		// A 6 px side margin insets composite_9, and the table inside it, from main_composite's
		// left and right edges.
		main_composite_layout.marginWidth = 6;
		main_composite.setLayout(main_composite_layout);
		final FormData main_composite_fd = new FormData();
		// The table area spans y 25 to 57 px above the body's bottom, and x 1 to 1 px short of the
		// right edge.
		main_composite_fd.top = new FormAttachment(0, 25);
		main_composite_fd.bottom = new FormAttachment(100, -57);
		main_composite_fd.left = new FormAttachment(0, 1);
		main_composite_fd.right = new FormAttachment(100, -1);
		main_composite.setLayoutData(main_composite_fd);

		final Composite composite_9 = new Composite(main_composite, SWT.NONE);
		// FillLayout stretches the table created next over all of composite_9.
		composite_9.setLayout(new FillLayout());

		new TableViewer(composite_9, SWT.BORDER).getTable();

		final Label top_label = new Label(body_composite, SWT.NONE);
		final FormData top_label_fd = new FormData();
		// The DN label spans x 10 to 485 and ends 5 px above the table area's top, at y 20.
		top_label_fd.right = new FormAttachment(0, 485);
		top_label_fd.top = new FormAttachment(0, 5);
		top_label_fd.bottom = new FormAttachment(main_composite, -5, SWT.TOP);
		top_label_fd.left = new FormAttachment(0, 10);
		top_label.setLayoutData(top_label_fd);
		top_label.setText("DN:");

		
		
		

		//Center and show the window
		Monitor primary = parent.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		
		// Integer division: on a 1920 x 1080 monitor at origin 0,0, a 502 x 522 shell lands at
		// (709, 279).
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		childShell.setLocation(x, y);
		// open shows the shell without running an event loop, so the constructor returns while the
		// dialog is still displayed.
		childShell.open();
	}
	
	//************************************
	// METHOD DEFINITION SECTION
	//************************************
	public void showAttributePage(){
		
	}

}
