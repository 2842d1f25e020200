/*
 * Builds and immediately shows an application-modal dialog titled New Entry, laid out as a wizard
 * page with a white header, two bordered lists headed Available Object Classes and Selected Object
 * Classes with a filter box above each, a narrow column holding >> and << buttons between the
 * lists, and a bottom strip of Back, Next, Finish and Cancel buttons. The constructor creates the
 * shell, stores its arguments and calls createContents, which builds every widget, calls
 * firstPage, then centers the shell on the primary monitor and opens it. Nearly every widget is
 * placed by FormLayout attachments, either a percentage of the parent plus a pixel offset or an
 * edge of a sibling control.
 */
package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CustomUser1 {
	/**
	 * The two filter boxes and the two lists are assigned inside createContents, so they are
	 * already set when the constructor returns.
	 */
	private Text selectedFilterText;
	private Text availableFilterText;
	private List selectedList;
	private List availableList;
	
	/**
	 * The dialog's own shell, created in the constructor; createContents sizes, centers and opens
	 * it, so callers get back a dialog that is already visible.
	 */
	public Shell childShell;
	public TableViewer tableViewer;
	public AdvLdapBrowser currentAdvLdapBrowser;
	/**
	 * Owner shell passed to the constructor; createContents uses its display's primary monitor to
	 * center the dialog.
	 */
	public Shell parent;
	public AdvLdapAttribute [] attributeArray;
	
    /**
     * Key looked up in JFace's global image registry to get the picture drawn in the header's
     * top-right corner.
     */
    public static final String DEFAULT_IMAGE= "org.eclipse.jface.wizard.Wizard.pageImage"; //$NON-NLS-1$

	/**
	 * Field initializers run before the constructor body, so this descriptor is ready by the time
	 * createContents builds the header image.
	 */
	private ImageDescriptor pageImageDescriptor =JFaceResources.getImageRegistry().getDescriptor(DEFAULT_IMAGE);

	/**
	 * Create the dialog.
	 */
	public CustomUser1(final Shell parent,final AdvLdapBrowser currentAdvLdapBrowser,final AdvLdapAttribute []attributeArray,String parentDN) {
		// APPLICATION_MODAL blocks input to the application's other windows while this one is
		// open; RESIZE lets the user resize it after createContents gives it an initial size.
		Shell shell= new Shell(parent,SWT.DIALOG_TRIM|SWT.RESIZE|SWT.APPLICATION_MODAL);

		// FillLayout stretches the single child composite_5 over the whole client area.
		shell.setLayout(new FillLayout());
		this.childShell=shell;
		this.parent=parent;
		this.attributeArray=attributeArray;
		this.currentAdvLdapBrowser=currentAdvLdapBrowser;
		// Must run after the fields above are assigned, because createContents reads parent and
		// childShell when centering. It also opens the shell, so constructing the object is what
		// shows the dialog.
		createContents(shell,shell.getDisplay());
	}

	/**
	 * Create contents of the dialog.
	 * @param shell The shell.
	 * @param display The display.
	 */
	protected void createContents(final Shell shell,Display display) {
		shell.setText("New Entry");
		// The size is set before the centering code at the end reads the shell bounds, so
		// centering uses 502 x 522.
		shell.setSize(502, 522);

		final Composite composite_5 = new Composite(shell, SWT.NONE);
		// composite_5 is the root of all content; its FormLayout places the header and the body by
		// attachments.
		composite_5.setLayout(new FormLayout());
		composite_5.setLayoutData("South");

		//Header Form Page Configuration
		final Composite header_composite = new Composite(composite_5, SWT.NONE);
		header_composite.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		final FormData header_composite_fd = new FormData();
		// Only left and right are attached, at 0% and 100%, so the header spans the full width at
		// the top and takes its preferred height.
		header_composite_fd.right = new FormAttachment(100, 0);
		header_composite_fd.left = new FormAttachment(0, 0);
		header_composite.setLayoutData(header_composite_fd);
		header_composite.setLayout(new FormLayout());

		
		final Composite composite_6 = new Composite(header_composite, SWT.NONE);
		
		ResourceManager resourceManager = JFaceResources.getResources();
		// createImageWithDefault returns a default image instead of failing when the descriptor
		// cannot produce one.
		Image image = resourceManager.createImageWithDefault(pageImageDescriptor);
		
		composite_6.setBackgroundImage(image);
		final FormData composite_6_fd = new FormData();
		// composite_6 runs from 62 px left of the right edge to 2 px past it (64 px wide) and from
		// y -10 to 45 (55 px tall), so the page image slightly overhangs the header's top and
		// right edges.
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
		// This separator forms the line under the header, from y 45 to 52, and runs 19 px past the
		// right edge.
		title_label_fd.bottom = new FormAttachment(0, 52);
		title_label_fd.top = new FormAttachment(0, 45);
		title_label_fd.right = new FormAttachment(100, 19);
		title_label_fd.left = new FormAttachment(0, 0);
		title_label.setLayoutData(title_label_fd);
		title_label.setText("Label");

		final Label select_wizard_label = new Label(header_composite, SWT.NONE);
		select_wizard_label.setText("Select a Wizard");
		select_wizard_label.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		// Header labels set the same white background as header_composite so they blend into it.
		select_wizard_label.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		final FormData select_wizard_label_fd = new FormData();
		select_wizard_label_fd.top = new FormAttachment(0, 5);
		// Left follows icon_label's left edge (5 px) and right is 165 px beyond it, giving x 5 to
		// 170.
		select_wizard_label_fd.right = new FormAttachment(icon_label, 165, SWT.LEFT);
		select_wizard_label_fd.left = new FormAttachment(icon_label, 0, SWT.LEFT);
		select_wizard_label.setLayoutData(select_wizard_label_fd);

		final Label use_this_label = new Label(header_composite, SWT.NONE);
		// Assigned only here, after setLayoutData, because it needs use_this_label to exist;
		// FormLayout reads the FormData object at layout time, so later changes still apply. The
		// title ends 5 px above that label's top (25), at y 20.
		select_wizard_label_fd.bottom = new FormAttachment(use_this_label, -5, SWT.TOP);
		final FormData use_this_label_fd = new FormData();
		use_this_label_fd.left = new FormAttachment(0, 20);
		use_this_label_fd.bottom = new FormAttachment(0, 38);
		use_this_label_fd.top = new FormAttachment(0, 25);
		// Right edge is measured from the title's left edge: 5 + 285 = 290, so this line spans x
		// 20 to 290 and y 25 to 38.
		use_this_label_fd.right = new FormAttachment(select_wizard_label, 285, SWT.LEFT);
		use_this_label.setLayoutData(use_this_label_fd);
		use_this_label.setText("Use existing entry as a template");
		use_this_label.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		
		final Composite body_composite = new Composite(composite_5, SWT.NONE);
		final FormData body_composite_fd = new FormData();
		body_composite_fd.bottom = new FormAttachment(100, 0);
		// The body fills everything from y 51 down to the bottom, across the full width.
		body_composite_fd.top = new FormAttachment(0, 51);
		body_composite_fd.right = new FormAttachment(100, 0);
		body_composite_fd.left = new FormAttachment(0, 0);
		body_composite.setLayoutData(body_composite_fd);
		body_composite.setLayout(new FormLayout());

		final Composite composite_7 = new Composite(body_composite, SWT.NONE);
		final FormData composite_7_fd = new FormData();
		composite_7_fd.bottom = new FormAttachment(100, 0);
		// composite_7 is the 44 px strip at the bottom of the body that holds the navigation
		// buttons.
		composite_7_fd.top = new FormAttachment(100, -44);
		composite_7_fd.right = new FormAttachment(100, 0);
		composite_7_fd.left = new FormAttachment(0, 0);
		composite_7.setLayoutData(composite_7_fd);
		final FillLayout composite_7_layout = new FillLayout();
		// An 8 px margin above and below leaves composite_8 28 px tall, so buttons attached at
		// 100%-28 to 100%-5 sit at y 0 to 23 inside it.
		composite_7_layout.marginHeight = 8;
		composite_7.setLayout(composite_7_layout);

		final Composite composite_8 = new Composite(composite_7, SWT.NONE);
		composite_8.setLayout(new FormLayout());

		final Button cancel_button = new Button(composite_8, SWT.NONE);
		final FormData cancel_button_fd = new FormData();
		// Cancel is 69 px wide and 23 px tall, 5 px in from the right and bottom edges.
		cancel_button_fd.bottom = new FormAttachment(100, -5);
		cancel_button_fd.top = new FormAttachment(100, -28);
		cancel_button_fd.right = new FormAttachment(100, -5);
		cancel_button_fd.left = new FormAttachment(100, -74);
		cancel_button.setLayoutData(cancel_button_fd);
		cancel_button.setText("Cancel");

		final Button finish_button = new Button(composite_8, SWT.NONE);
		final FormData finish_button_fd = new FormData();
		finish_button_fd.bottom = new FormAttachment(100, -5);
		finish_button_fd.top = new FormAttachment(100, -28);
		// Finish is also 69 px wide and ends at -75, one pixel left of Cancel's left edge at -74.
		finish_button_fd.right = new FormAttachment(100, -75);
		finish_button_fd.left = new FormAttachment(100, -144);
		finish_button.setLayoutData(finish_button_fd);
		finish_button.setText("Finish");

		final Button _back_button = new Button(composite_8, SWT.NONE);
		final FormData _back_button_fd = new FormData();
		_back_button_fd.bottom = new FormAttachment(100, -5);
		_back_button_fd.top = new FormAttachment(100, -28);
		// Back ends at -255, exactly where Next begins, so those two buttons touch; a 40 px gap
		// separates Next (ending at -184) from Finish (starting at -144).
		_back_button_fd.right = new FormAttachment(100, -255);
		_back_button_fd.left = new FormAttachment(100, -326);
		_back_button.setLayoutData(_back_button_fd);
		_back_button.setText("< Back");

		final Button _next_button = new Button(composite_8, SWT.NONE);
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
		// A 10 px separator band sits directly above the 44 px button strip.
		separator_label_fd.bottom = new FormAttachment(100, -44);
		separator_label_fd.top = new FormAttachment(100, -54);
		separator_label_fd.right = new FormAttachment(100, 0);
		separator_label_fd.left = new FormAttachment(0, 0);
		separator_label.setLayoutData(separator_label_fd);
		separator_label.setText("Label");

		final Composite main_composite = new Composite(body_composite, SWT.NONE);
		final FormData main_composite_fd = new FormData();
		// The lists area is inset 7 px at the sides and 5 px from the top, and stops 65 px above
		// the body's bottom, clear of the separator and the buttons.
		main_composite_fd.bottom = new FormAttachment(100, -65);
		main_composite_fd.top = new FormAttachment(0, 5);
		main_composite_fd.right = new FormAttachment(100, -7);
		main_composite_fd.left = new FormAttachment(0, 7);
		main_composite.setLayoutData(main_composite_fd);
		main_composite.setLayout(new FormLayout());

		availableList = new List(main_composite, SWT.BORDER);
		final FormData available_list_fd = new FormData();
		// availableList spans x 5 to 212; its top is assigned further down, once the filter icon
		// label it attaches to exists.
		available_list_fd.right = new FormAttachment(0, 212);
		available_list_fd.bottom = new FormAttachment(100, -5);
		available_list_fd.left = new FormAttachment(0, 5);
		availableList.setLayoutData(available_list_fd);

		final Composite add_remove_composite = new Composite(main_composite, SWT.NONE);
		final FormData add_remove_composite_fd = new FormData();
		// The button column spans x 215 to 265 (50 px wide), 3 px right of availableList, and
		// shares that list's top edge.
		add_remove_composite_fd.right = new FormAttachment(0, 265);
		add_remove_composite_fd.left = new FormAttachment(0, 215);
		add_remove_composite_fd.bottom = new FormAttachment(100, -5);
		add_remove_composite_fd.top = new FormAttachment(availableList, 0, SWT.TOP);
		add_remove_composite.setLayoutData(add_remove_composite_fd);
		add_remove_composite.setLayout(new FormLayout());

		final Button add_button = new Button(add_remove_composite, SWT.NONE);
		final FormData add_button_fd = new FormData();
		// >> is inset 5 px on both sides of the 50 px column, making it 40 px wide; its top is
		// assigned after add_option_composite exists.
		add_button_fd.right = new FormAttachment(100, -5);
		add_button_fd.left = new FormAttachment(0, 5);
		add_button.setLayoutData(add_button_fd);
		add_button.setText(">>");

		final Button remove_button = new Button(add_remove_composite, SWT.NONE);
		final FormData remove_button_fd = new FormData();
		// For a top attachment, SWT.DEFAULT means the other control's adjacent (bottom) edge, so
		// << sits 10 px below >>.
		remove_button_fd.top = new FormAttachment(add_button, 10, SWT.DEFAULT);
		// << copies the left edge of >> and is also 40 px wide.
		remove_button_fd.right = new FormAttachment(add_button, 40, SWT.LEFT);
		remove_button_fd.left = new FormAttachment(add_button, 0, SWT.LEFT);
		remove_button.setLayoutData(remove_button_fd);
		remove_button.setText("<<");

		// selectedList is created here, but its FormData is built further down after the column's
		// inner composites.
		selectedList = new List(main_composite, SWT.BORDER);

		final Composite add_option_composite = new Composite(add_remove_composite, SWT.NONE);
		// >> starts 7 px below add_option_composite, which is why its top is assigned only after
		// that composite is created.
		add_button_fd.top = new FormAttachment(add_option_composite, 7, SWT.DEFAULT);
		final FormData add_option_composite_fd = new FormData();
		add_option_composite_fd.top = new FormAttachment(0, 5);
		// add_option_composite ends at 36% of the column height, so the position of >> depends on
		// how tall the lists are.
		add_option_composite_fd.bottom = new FormAttachment(36, 0);
		add_option_composite_fd.right = new FormAttachment(add_button, 0, SWT.RIGHT);
		add_option_composite_fd.left = new FormAttachment(0, 5);
		add_option_composite.setLayoutData(add_option_composite_fd);
		add_option_composite.setLayout(new FormLayout());

		final Composite remove_option_composite = new Composite(add_remove_composite, SWT.NONE);
		final FormData remove_option_composite_fd = new FormData();
		// remove_option_composite starts at 63% of the column height.
		remove_option_composite_fd.top = new FormAttachment(63, 0);
		remove_option_composite_fd.left = new FormAttachment(remove_button, -40, SWT.RIGHT);
		remove_option_composite_fd.right = new FormAttachment(remove_button, 0, SWT.RIGHT);
		remove_option_composite_fd.bottom = new FormAttachment(0, 247);
		remove_option_composite.setLayoutData(remove_option_composite_fd);
		remove_option_composite.setLayout(new FormLayout());

		final FormData selected_list_fd = new FormData();
		selected_list_fd.bottom = new FormAttachment(100, -5);
		// Left edge at 56% of main_composite's width; for example a width of 474 px gives 265, the
		// button column's right edge.
		selected_list_fd.left = new FormAttachment(56, 0);
		selected_list_fd.right = new FormAttachment(100, -7);
		// Aligning with the column's top, which already matches availableList's top, gives both
		// lists and the column one shared top line.
		selected_list_fd.top = new FormAttachment(add_remove_composite, 0, SWT.TOP);
		selectedList.setLayoutData(selected_list_fd);

		final Label available_objects_label = new Label(main_composite, SWT.NONE);
		final FormData available_objects_label_fd = new FormData();
		// The heading spans y 7 to 20 and x 5 to 204.
		available_objects_label_fd.top = new FormAttachment(0, 7);
		available_objects_label_fd.bottom = new FormAttachment(0, 20);
		available_objects_label_fd.right = new FormAttachment(0, 204);
		available_objects_label_fd.left = new FormAttachment(0, 5);
		available_objects_label.setLayoutData(available_objects_label_fd);
		available_objects_label.setText("Available Object Classes:");

		availableFilterText = new Text(main_composite, SWT.BORDER);
		availableFilterText.setToolTipText("User this box to filter the available object classes");
		final FormData filter_text_fd1 = new FormData();
		filter_text_fd1.top = new FormAttachment(0, 25);
		// The box spans y 25 to 43; its left and right edges are set once the filter icon exists.
		filter_text_fd1.bottom = new FormAttachment(0, 43);
		availableFilterText.setLayoutData(filter_text_fd1);

		final Label filter_text_icon_label = new Label(main_composite, SWT.NONE);
		// With the icon at x 5 to 25, the box spans 25 + 5 = 30 to 25 + 187 = 212, matching
		// availableList's right edge.
		filter_text_fd1.right = new FormAttachment(filter_text_icon_label, 187, SWT.RIGHT);
		filter_text_fd1.left = new FormAttachment(filter_text_icon_label, 5, SWT.RIGHT);
		// availableList starts 6 px below the icon's bottom (43), at y 49.
		available_list_fd.top = new FormAttachment(filter_text_icon_label, 6, SWT.DEFAULT);
		// The image path is resolved relative to the AdvLdapMainApp class.
		filter_text_icon_label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
		final FormData filter_text_icon_label_fd = new FormData();
		// The icon is 18 px tall with its bottom on the box's bottom (43), so it spans y 25 to 43,
		// and x 5 to 25 from the heading's left edge.
		filter_text_icon_label_fd.top = new FormAttachment(availableFilterText, -18, SWT.BOTTOM);
		filter_text_icon_label_fd.bottom = new FormAttachment(availableFilterText, 0, SWT.BOTTOM);
		filter_text_icon_label_fd.right = new FormAttachment(available_objects_label, 20, SWT.LEFT);
		filter_text_icon_label_fd.left = new FormAttachment(available_objects_label, 0, SWT.LEFT);
		filter_text_icon_label.setLayoutData(filter_text_icon_label_fd);
		filter_text_icon_label.setToolTipText("User this box to filter the available object classes");

		final Label filter_text_icon_label1 = new Label(main_composite, SWT.NONE);
		filter_text_icon_label1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
		final FormData filter_text_icon_label_fd1 = new FormData();
		// The second icon also spans y 25 to 43; horizontally it sits 5 to 25 px right of the
		// button column, at x 270 to 290.
		filter_text_icon_label_fd1.bottom = new FormAttachment(availableFilterText, 18, SWT.TOP);
		filter_text_icon_label_fd1.top = new FormAttachment(availableFilterText, 0, SWT.TOP);
		filter_text_icon_label_fd1.right = new FormAttachment(add_remove_composite, 25, SWT.RIGHT);
		filter_text_icon_label_fd1.left = new FormAttachment(add_remove_composite, 5, SWT.RIGHT);
		filter_text_icon_label1.setLayoutData(filter_text_icon_label_fd1);
		filter_text_icon_label1.setToolTipText("Use this box to filter the selected object classes");

		selectedFilterText = new Text(main_composite, SWT.BORDER);
		selectedFilterText.setToolTipText("Use this box to filter the selected object classes");
		final FormData filter_text_fd = new FormData();
		filter_text_fd.bottom = new FormAttachment(0, 44);
		filter_text_fd.top = new FormAttachment(0, 25);
		// Left edge is 5 px past the second icon's right edge (x 295); the right edge is 7 px from
		// the panel's edge.
		filter_text_fd.left = new FormAttachment(filter_text_icon_label1, 5, SWT.DEFAULT);
		filter_text_fd.right = new FormAttachment(100, -7);
		selectedFilterText.setLayoutData(filter_text_fd);

		final Label selected_objects_label = new Label(main_composite, SWT.NONE);
		final FormData selected_objects_label_fd = new FormData();
		// The heading sits 18 to 5 px above the box's top (25), at y 7 to 20, and spans x 270 to
		// 469.
		selected_objects_label_fd.top = new FormAttachment(selectedFilterText, -18, SWT.TOP);
		selected_objects_label_fd.bottom = new FormAttachment(selectedFilterText, -5, SWT.TOP);
		selected_objects_label_fd.right = new FormAttachment(filter_text_icon_label1, 199, SWT.LEFT);
		selected_objects_label_fd.left = new FormAttachment(filter_text_icon_label1, 0, SWT.LEFT);
		selected_objects_label.setLayoutData(selected_objects_label_fd);
		selected_objects_label.setText("Selected Object Classes:");
		// Called once every widget exists, and before the dialog is centered and opened.
		firstPage();
		

		//Center and show the window
		Monitor primary = parent.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		
		// Integer division: on a 1920 x 1080 monitor at origin 0,0, a 502 x 522 shell lands at x =
		// (1920 - 502) / 2 = 709 and y = (1080 - 522) / 2 = 279.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		childShell.setLocation(x, y);
		// open makes the shell visible without running an event loop, so the constructor returns
		// while the dialog is still showing.
		childShell.open();
	}
	
	//************************************
	// METHOD DEFINITION SECTION
	//************************************
	public void firstPage(){
		
	}
	
	
	
}
