/*
 * Builds and shows a modal "New Entry" dialog laid out like a wizard page. The constructor keeps
 * the parent shell, browser and attribute array, creates the child shell and passes it to
 * createContents. createContents uses FormLayout attachments to lay out a white header band, a
 * two-list chooser with filter boxes and transfer buttons, and a bottom row of navigation buttons.
 * It then calls firstPage, centres the shell on the primary monitor and opens it, so constructing
 * an instance is enough to put the dialog on screen. The lists and filter boxes live in fields so
 * that methods other than createContents can reach them.
 */
package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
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
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CustomUser0 {
	/**
	 * Widget fields stay null until createContents assigns them, so they can only be used from
	 * firstPage onward.
	 */
	private Text selectedFilterText;
	private Text availableFilterText;
	private List selectedList;
	private List availableList;
	
	/**
	 * Modal dialog shell created by the constructor; it is also the shell passed to
	 * createContents, so the size set there is the size later used for centring.
	 */
	public Shell childShell;
	public TableViewer tableViewer;
	public AdvLdapBrowser currentAdvLdapBrowser;
	public Shell parent;
	public AdvLdapAttribute[] attributeArray;

	/**
	 * Key looked up in JFace's shared image registry to get the picture drawn in the header's
	 * top-right corner.
	 */
	public static final String DEFAULT_IMAGE = "org.eclipse.jface.wizard.Wizard.pageImage";
	
	private ImageDescriptor pageImageDescriptor;
	
	/**
	 * Stores the arguments before calling createContents because createContents reads the parent
	 * field when it centres the shell.
	 */
	public CustomUser0(Shell parent, AdvLdapBrowser currentAdvLdapBrowser, AdvLdapAttribute[] attributeArray, String userId) {
		// The registry may hold no descriptor for this key; createImageWithDefault further down
		// returns JFace's default image when the descriptor is null or cannot be made.
		pageImageDescriptor = JFaceResources.getImageRegistry().getDescriptor(DEFAULT_IMAGE);
		
		// APPLICATION_MODAL blocks input to the application's other shells while this one is open,
		// and RESIZE lets the user resize it; the layout below anchors its strips to the bottom
		// and right edges so they stay in place.
		childShell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		childShell.setLayout(new FillLayout());
        // Must come before createContents, whose centring step calls parent.getDisplay().
        this.parent = parent;
    	this.attributeArray = attributeArray;
    	this.currentAdvLdapBrowser = currentAdvLdapBrowser;
	   // Building the contents ends by opening the shell, so the dialog appears as soon as the
	   // constructor returns.
	   createContents(childShell, childShell.getDisplay());
	}
	
	/**
	 * Create contents.
	 */
 	protected void createContents(Shell shell, Display display) {
		shell.setText("New Entry");
		// This fixed size decides the centring offsets computed at the end of this method.
		shell.setSize(502, 522);
		
		final Composite composite = new Composite(shell, SWT.NONE);
		composite.setLayoutData("South");
		final FormLayout formLayout = new FormLayout();
		composite.setLayout(formLayout);

		final Composite wizardStepControlComposite = new Composite(composite, SWT.NONE);
		wizardStepControlComposite.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		// Only left and right are attached, so the header spans the full width and takes its
		// height from its children.
		final FormData formData_6 = new FormData();
		formData_6.right = new FormAttachment(100, 0);
		formData_6.left = new FormAttachment(0, 0);
		wizardStepControlComposite.setLayoutData(formData_6);
		wizardStepControlComposite.setLayout(new FormLayout());

		final Composite wizardStepControlImageComposite = new Composite(wizardStepControlComposite, SWT.NONE);
		wizardStepControlImageComposite.setBackgroundImage(JFaceResources.getResources().createImageWithDefault(
				pageImageDescriptor));
		// Spans 100-62 to 100+2, a 64-pixel-wide block pinned to the right edge that runs 2 pixels
		// past it, and from -10 to 45 vertically, so it also starts above the top edge.
		final FormData formData_7 = new FormData();
		formData_7.bottom = new FormAttachment(0, 45);
		formData_7.top = new FormAttachment(0, -10);
		formData_7.right = new FormAttachment(100, 2);
		formData_7.left = new FormAttachment(100, -62);
		wizardStepControlImageComposite.setLayoutData(formData_7);
		wizardStepControlImageComposite.setLayout(new FormLayout());

		final Label ribbonLabel = new Label(wizardStepControlComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		final FormData formData_8 = new FormData();
		formData_8.bottom = new FormAttachment(wizardStepControlImageComposite, 0, SWT.BOTTOM);
		formData_8.right = new FormAttachment(wizardStepControlImageComposite, 0, SWT.RIGHT);
		formData_8.top = new FormAttachment(0, 60);
		formData_8.left = new FormAttachment(0, 5);
		ribbonLabel.setLayoutData(formData_8);

		final Label label_1 = new Label(wizardStepControlComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		// Horizontal separator from y=45 to y=52 across the whole header; its right offset of +19
		// carries it past the right edge.
		final FormData formData_9 = new FormData();
		formData_9.bottom = new FormAttachment(0, 52);
		formData_9.top = new FormAttachment(0, 45);
		formData_9.right = new FormAttachment(100, 19);
		formData_9.left = new FormAttachment(0, 0);
		label_1.setLayoutData(formData_9);
		label_1.setText("Label");

		final Label selectWizardTitleLabel = new Label(wizardStepControlComposite, SWT.NONE);
		selectWizardTitleLabel.setText("Select a Wizard");
		selectWizardTitleLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		selectWizardTitleLabel.setBackground(display.getSystemColor(SWT.COLOR_WHITE));
		final FormData formData_10 = new FormData();
		formData_10.top = new FormAttachment(0, 5);
		formData_10.right = new FormAttachment(ribbonLabel, 165, SWT.LEFT);
		formData_10.left = new FormAttachment(ribbonLabel, 0, SWT.LEFT);
		selectWizardTitleLabel.setLayoutData(formData_10);

		final Label wizardDescriptionLabel = new Label(wizardStepControlComposite, SWT.NONE);
		formData_10.bottom = new FormAttachment(wizardDescriptionLabel, -5, SWT.TOP);
		// Description runs from y=25 to y=38, and from x=20 to 285 pixels right of the title's
		// left edge, so it ends at x=290.
		final FormData formData_11 = new FormData();
		formData_11.left = new FormAttachment(0, 20);
		formData_11.bottom = new FormAttachment(0, 38);
		formData_11.top = new FormAttachment(0, 25);
		formData_11.right = new FormAttachment(selectWizardTitleLabel, 285, SWT.LEFT);
		wizardDescriptionLabel.setLayoutData(formData_11);
		wizardDescriptionLabel.setText("Use existing entry as a template");
		wizardDescriptionLabel.setBackground(display.getSystemColor(SWT.COLOR_WHITE));

		final Composite mainControlComposite = new Composite(composite, SWT.NONE);
		// Starts at y=51, one pixel above the bottom of the header separator, and fills the rest
		// of the shell.
		final FormData formData_5 = new FormData();
		formData_5.bottom = new FormAttachment(100, 0);
		formData_5.top = new FormAttachment(0, 51);
		formData_5.right = new FormAttachment(100, 0);
		formData_5.left = new FormAttachment(0, 0);
		mainControlComposite.setLayoutData(formData_5);
		mainControlComposite.setLayout(new FormLayout());

		final Composite buttonsComposite = new Composite(mainControlComposite, SWT.NONE);
		// Reserves the bottom 44 pixels for the navigation buttons.
		final FormData formData_12 = new FormData();
		formData_12.bottom = new FormAttachment(100, 0);
		formData_12.top = new FormAttachment(100, -44);
		formData_12.right = new FormAttachment(100, 0);
		formData_12.left = new FormAttachment(0, 0);
		buttonsComposite.setLayoutData(formData_12);
		// With marginHeight 8 the inner composite takes 44-16=28 pixels, and each button runs from
		// -28 to -5 inside it, so the buttons are 23 pixels tall and sit at its top.
		final FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 8;
		buttonsComposite.setLayout(fillLayout);

		final Composite composite_3 = new Composite(buttonsComposite, SWT.NONE);
		composite_3.setLayout(new FormLayout());

		final Button cancelButton = new Button(composite_3, SWT.NONE);
		// Cancel spans 100-74 to 100-5, 69 pixels wide and 5 pixels in from the right edge.
		final FormData formData_13 = new FormData();
		formData_13.bottom = new FormAttachment(100, -5);
		formData_13.top = new FormAttachment(100, -28);
		formData_13.right = new FormAttachment(100, -5);
		formData_13.left = new FormAttachment(100, -74);
		cancelButton.setLayoutData(formData_13);
		cancelButton.setText("Cancel");

		final Button finishButton = new Button(composite_3, SWT.NONE);
		// Finish spans -144 to -75, also 69 wide, which leaves a 1-pixel gap before Cancel at -74.
		final FormData formData_14 = new FormData();
		formData_14.bottom = new FormAttachment(100, -5);
		formData_14.top = new FormAttachment(100, -28);
		formData_14.right = new FormAttachment(100, -75);
		formData_14.left = new FormAttachment(100, -144);
		finishButton.setLayoutData(formData_14);
		finishButton.setText("Finish");

		final Button button = new Button(composite_3, SWT.NONE);
		// Back spans -326 to -255; Next starts at -255, so the two 71-pixel buttons touch, and
		// Next ends at -184, 40 pixels short of Finish at -144.
		final FormData formData_15 = new FormData();
		formData_15.bottom = new FormAttachment(100, -5);
		formData_15.top = new FormAttachment(100, -28);
		formData_15.right = new FormAttachment(100, -255);
		formData_15.left = new FormAttachment(100, -326);
		button.setLayoutData(formData_15);
		button.setText("< Back");

		final Button nextButton = new Button(composite_3, SWT.NONE);
		final FormData formData_16 = new FormData();
		formData_16.bottom = new FormAttachment(100, -5);
		formData_16.top = new FormAttachment(100, -28);
		formData_16.right = new FormAttachment(100, -184);
		formData_16.left = new FormAttachment(100, -255);
		nextButton.setLayoutData(formData_16);
		nextButton.setText("Next >");

		final Label stepLabel = new Label(mainControlComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		// Separator drawn from 54 to 44 pixels above the bottom, directly above the button strip.
		final FormData formData_1 = new FormData();
		formData_1.bottom = new FormAttachment(100, -44);
		formData_1.top = new FormAttachment(100, -54);
		formData_1.right = new FormAttachment(100, 0);
		formData_1.left = new FormAttachment(0, 0);
		stepLabel.setLayoutData(formData_1);
		stepLabel.setText("Label");

		final Composite composite_1 = new Composite(mainControlComposite, SWT.NONE);
		// Content area inset 7 pixels left and right and ending 65 pixels above the bottom, clear
		// of the separator and buttons.
		final FormData formData_3 = new FormData();
		formData_3.bottom = new FormAttachment(100, -65);
		formData_3.top = new FormAttachment(0, 5);
		formData_3.right = new FormAttachment(100, -7);
		formData_3.left = new FormAttachment(0, 7);
		composite_1.setLayoutData(formData_3);
		composite_1.setLayout(new FormLayout());

		// SWT.RADIO buttons with the same parent act as one group, so checking one of these two
		// options unchecks the other.
		final Button entryByAddingObjectClassesRadioButton = new Button(composite_1, SWT.RADIO);
		final FormData formData_17 = new FormData();
		formData_17.top = new FormAttachment(0, 5);
		entryByAddingObjectClassesRadioButton.setLayoutData(formData_17);
		entryByAddingObjectClassesRadioButton.setText("Create an Entry by adding Object Classes");

		final Button addAttributesRadioButton = new Button(composite_1, SWT.RADIO);
		// The attribute option starts checked, which fits the attribute lists and labels built
		// below.
		addAttributesRadioButton.setSelection(true);
		formData_17.left = new FormAttachment(addAttributesRadioButton, 0, SWT.LEFT);
		final FormData formData_18 = new FormData();
		formData_18.top = new FormAttachment(entryByAddingObjectClassesRadioButton, 5, SWT.BOTTOM);
		formData_18.left = new FormAttachment(entryByAddingObjectClassesRadioButton, 0, SWT.LEFT);
		addAttributesRadioButton.setLayoutData(formData_18);
		addAttributesRadioButton.setText("Create an Entry by adding Attributes");

		availableList = new List(composite_1, SWT.BORDER);
		final FormData formData_19 = new FormData();
		formData_19.right = new FormAttachment(0, 212);
		formData_19.bottom = new FormAttachment(100, -5);
		formData_19.left = new FormAttachment(0, 5);
		availableList.setLayoutData(formData_19);

		final Composite availableButtonsComposite = new Composite(composite_1, SWT.NONE);
		// A 50-pixel column (x=215 to 265) between the two lists holds the transfer buttons,
		// top-aligned with the available list.
		final FormData formData_20 = new FormData();
		formData_20.right = new FormAttachment(0, 265);
		formData_20.left = new FormAttachment(0, 215);
		formData_20.bottom = new FormAttachment(100, -5);
		formData_20.top = new FormAttachment(availableList, 0, SWT.TOP);
		availableButtonsComposite.setLayoutData(formData_20);
		availableButtonsComposite.setLayout(new FormLayout());

		final Button addButton = new Button(availableButtonsComposite, SWT.NONE);
		final FormData formData_22 = new FormData();
		formData_22.right = new FormAttachment(100, -5);
		formData_22.left = new FormAttachment(0, 5);
		addButton.setLayoutData(formData_22);
		addButton.setText(">>");

		final Button removeButton = new Button(availableButtonsComposite, SWT.NONE);
		// The remove button sits 10 pixels below the add button, left-aligned with it and 40
		// pixels wide.
		final FormData formData_23 = new FormData();
		formData_23.top = new FormAttachment(addButton, 10, SWT.DEFAULT);
		formData_23.right = new FormAttachment(addButton, 40, SWT.LEFT);
		formData_23.left = new FormAttachment(addButton, 0, SWT.LEFT);
		removeButton.setLayoutData(formData_23);
		removeButton.setText("<<");

		selectedList = new List(composite_1, SWT.BORDER);
		final Composite selectedButtonsComposite = new Composite(availableButtonsComposite, SWT.NONE);
		formData_22.top = new FormAttachment(selectedButtonsComposite, 7, SWT.DEFAULT);
		// Occupies the column from y=5 down to 36% of its height, pushing the add button into the
		// column's middle.
		final FormData formData_21 = new FormData();
		formData_21.top = new FormAttachment(0, 5);
		formData_21.bottom = new FormAttachment(36, 0);
		formData_21.right = new FormAttachment(addButton, 0, SWT.RIGHT);
		formData_21.left = new FormAttachment(0, 5);
		selectedButtonsComposite.setLayoutData(formData_21);
		selectedButtonsComposite.setLayout(new FormLayout());

		final Composite removeAllButtonsComposite = new Composite(availableButtonsComposite, SWT.NONE);
		// Starts at 63% of the column's height and ends at y=247, matching the remove button's
		// 40-pixel width.
		final FormData formData_24 = new FormData();
		formData_24.top = new FormAttachment(63, 0);
		formData_24.left = new FormAttachment(removeButton, -40, SWT.RIGHT);
		formData_24.right = new FormAttachment(removeButton, 0, SWT.RIGHT);
		formData_24.bottom = new FormAttachment(0, 247);
		removeAllButtonsComposite.setLayoutData(formData_24);
		removeAllButtonsComposite.setLayout(new FormLayout());

		// The selected list starts at 56% of the content width and is top-aligned with the
		// transfer column, so both lists begin at the same height.
		final FormData formData_2 = new FormData();
		formData_2.bottom = new FormAttachment(100, -5);
		formData_2.left = new FormAttachment(56, 0);
		formData_2.right = new FormAttachment(100, -7);
		formData_2.top = new FormAttachment(availableButtonsComposite, 0, SWT.TOP);
		selectedList.setLayoutData(formData_2);

		final Label availableAttributesLabel = new Label(composite_1, SWT.NONE);
		final FormData formData_4 = new FormData();
		formData_4.right = new FormAttachment(addAttributesRadioButton, 199, SWT.LEFT);
		formData_4.left = new FormAttachment(addAttributesRadioButton, 0, SWT.LEFT);
		availableAttributesLabel.setLayoutData(formData_4);
		availableAttributesLabel.setText("Available Attributes:");

		availableFilterText = new Text(composite_1, SWT.BORDER);
		availableFilterText.setToolTipText("User this box to filter the available object classes");
		// The label sits 18 to 5 pixels above the filter box; with the box at y=86 it spans 68 to
		// 81.
		formData_4.top = new FormAttachment(availableFilterText, -18, SWT.TOP);
		formData_4.bottom = new FormAttachment(availableFilterText, -5, SWT.TOP);
		// The box runs from 24 to 5 pixels above the available list: with the list top at 110 that
		// is 86 to 105, a 19-pixel box ending flush with the list's right edge at x=212.
		final FormData formData_30 = new FormData();
		formData_30.top = new FormAttachment(availableList, -24, SWT.TOP);
		formData_30.bottom = new FormAttachment(availableList, -5, SWT.TOP);
		formData_30.right = new FormAttachment(availableList, 0, SWT.RIGHT);
		availableFilterText.setLayoutData(formData_30);

		final Label availableAttributesFilterIconLabel = new Label(composite_1, SWT.NONE);
		// A top attachment with SWT.DEFAULT uses the icon's bottom edge, so the list top is
		// 104+6=110; the filter box's left becomes 25+5=30.
		formData_19.top = new FormAttachment(availableAttributesFilterIconLabel, 6, SWT.DEFAULT);
		formData_30.left = new FormAttachment(availableAttributesFilterIconLabel, 5, SWT.DEFAULT);
		availableAttributesFilterIconLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
		// Fixed 20-by-18 slot for the filter icon at x=5 to 25, y=86 to 104.
		final FormData formData_31 = new FormData();
		formData_31.bottom = new FormAttachment(0, 104);
		formData_31.top = new FormAttachment(0, 86);
		formData_31.right = new FormAttachment(0, 25);
		formData_31.left = new FormAttachment(0, 5);
		availableAttributesFilterIconLabel.setLayoutData(formData_31);
		availableAttributesFilterIconLabel.setToolTipText("User this box to filter the available object classes");

		final Label selectAttributesFilterIconLabel = new Label(composite_1, SWT.NONE);
		selectAttributesFilterIconLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
		// The second icon is top-aligned with the available filter box (86 to 104) and placed 5 to
		// 25 pixels right of the transfer column, x=270 to 290.
		final FormData formData_32 = new FormData();
		formData_32.bottom = new FormAttachment(availableFilterText, 18, SWT.TOP);
		formData_32.top = new FormAttachment(availableFilterText, 0, SWT.TOP);
		formData_32.right = new FormAttachment(availableButtonsComposite, 25, SWT.RIGHT);
		formData_32.left = new FormAttachment(availableButtonsComposite, 5, SWT.RIGHT);
		selectAttributesFilterIconLabel.setLayoutData(formData_32);
		selectAttributesFilterIconLabel.setToolTipText("Use this box to filter the selected object classes");

		selectedFilterText = new Text(composite_1, SWT.BORDER);
		selectedFilterText.setToolTipText("Use this box to filter the selected object classes");
		// The selected filter box starts 5 pixels right of its icon (x=295) and spans y=86 (5
		// below the available label's bottom at 81) to 105, so both filter boxes line up.
		final FormData formData_33 = new FormData();
		formData_33.left = new FormAttachment(selectAttributesFilterIconLabel, 5, SWT.DEFAULT);
		formData_33.top = new FormAttachment(availableAttributesLabel, 5, SWT.DEFAULT);
		formData_33.right = new FormAttachment(100, -7);
		formData_33.bottom = new FormAttachment(availableFilterText, 19, SWT.TOP);
		selectedFilterText.setLayoutData(formData_33);

		final Label selectedAttributesLabel = new Label(composite_1, SWT.NONE);
		// Placed like the available label: 18 to 5 pixels above its filter box and 199 pixels wide
		// from the icon's left edge.
		final FormData formData_34 = new FormData();
		formData_34.top = new FormAttachment(selectedFilterText, -18, SWT.TOP);
		formData_34.bottom = new FormAttachment(selectedFilterText, -5, SWT.TOP);
		formData_34.right = new FormAttachment(selectAttributesFilterIconLabel, 199, SWT.LEFT);
		formData_34.left = new FormAttachment(selectAttributesFilterIconLabel, 0, SWT.LEFT);
		selectedAttributesLabel.setLayoutData(formData_34);
		selectedAttributesLabel.setText("Selected Attributes:");
		// Runs after every widget field is set and before the shell is centred and shown.
		firstPage();

		// Centre the shell on the primary monitor
		Monitor primary = parent.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();

		// Example: a 1920x1080 monitor at (0,0) and a 502x522 shell give x=(1920-502)/2=709 and
		// y=(1080-522)/2=279.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		childShell.setLocation(x, y);
		// open() only makes the shell visible; events are handled by whatever event loop the
		// caller already runs.
		childShell.open();
	}
	
 	/**
 	 * Called once from createContents, after all widgets and fields exist.
 	 */
 	public void firstPage() {
 	}
}
