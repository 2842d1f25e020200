/*
 * Shows a three-tab page-setup dialog (Page, Margins, Header/Footer). Its widgets start from the
 * shared ReadWriteFileSingleton.preferences object and write back to it. Field initializers take a
 * snapshot of every print preference when the dialog is constructed. createDialogArea then fills
 * each widget from the live preferences and attaches a listener class from this package, passing
 * it this dialog. Pressing OK runs saveSettings, which copies widget values into the preferences,
 * before JFace closes the dialog; close disposes the widgets and clears their fields, so
 * saveSettings has to run first. restoreInitialSettings copies the snapshot back, and two static
 * lookups turn a paper-size name into centimetre dimensions.
 */
package com.britefen.print.dialog;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * As a JFace Dialog, opening it runs configureShell, then createDialogArea and
 * createButtonsForButtonBar, then getInitialSize. Every widget field below stays null until
 * createDialogArea has run.
 */
public class PageSetupDialog extends Dialog {

	/**
	 * Each tab has its own column of Print and Print Preview buttons on the right. These three
	 * composites hold those columns for the Page, Margins and Header/Footer tabs.
	 */
	private Composite headerFooterButtonsComposite;
	private Composite marginButtonsComposite;
	private Composite pageButtonsComposite;
	/**
	 * Widget fields without private are package-visible. The listener classes in this package,
	 * which each receive this dialog, can therefore reach them. close nulls them again after
	 * disposing them.
	 */
	Button footerOnAllPagesButton;
	private Button checkButton; 
	Button headerOnAllPagesButton;
	Spinner scalingSpinner;
	private Button marginPrintPreviewButton;
	private Button marginPrintButton;
	private Button pagePrintPreviewButton;
	private Button pagePrintButton;
	private Button restoreDefaultsButton;
	private Button headerFooterPrintPreviewButton;
	private Button headerFooterPrintButton;
	Text footerRightText;
	Text footerMiddleText;
	Text footerLeftText;
	Text headerLeftText;
	Text headerMiddleText;
	Text headerRightText;
	Combo paperSizeCombo;
	Spinner rightMarginSpinner;
	Spinner leftMarginSpinner;
	Spinner bottomMarginSpinner;
	Spinner topMarginSpinner;
	Button portraitButton;
	Button landscapeButton;
	/**
	 * These initializers run when the constructor runs, before any widget exists, so they capture
	 * the preferences as they were when the dialog was built. restoreInitialSettings writes
	 * exactly these values back. Holding String references is enough to preserve the old text
	 * because Java strings cannot be changed in place.
	 */
	private String initialFooterRight = ReadWriteFileSingleton.preferences.print_footer_right;
	private String initialFooterMiddle = ReadWriteFileSingleton.preferences.print_footer_middle;
	private String initialFooterLeft = ReadWriteFileSingleton.preferences.print_footer_left;
	private String initialHeaderLeft = ReadWriteFileSingleton.preferences.print_header_left;
	private String initialHeaderMiddle = ReadWriteFileSingleton.preferences.print_header_middle;
	private String initialHeaderRight = ReadWriteFileSingleton.preferences.print_header_right;
	private int initialMarginTop = ReadWriteFileSingleton.preferences.print_margin_top;
	private int initialMarginLeft = ReadWriteFileSingleton.preferences.print_margin_left;
	private int initialMarginRight = ReadWriteFileSingleton.preferences.print_margin_right;
	private int initialMarginBottom = ReadWriteFileSingleton.preferences.print_margin_bottom;
	/**
	 * print_header and print_footer have no widget in this dialog. They are only captured here and
	 * written back by restoreInitialSettings.
	 */
	private int initialHeader = ReadWriteFileSingleton.preferences.print_header;
	private int initialFooter = ReadWriteFileSingleton.preferences.print_footer;
	private boolean initialLandscape = ReadWriteFileSingleton.preferences.print_landscape;
	private boolean initialPortrait = ReadWriteFileSingleton.preferences.print_portrait;
	private String initialPageSize = ReadWriteFileSingleton.preferences.pageSize;
	private int initialScaling = ReadWriteFileSingleton.preferences.print_scaling;
	private boolean initialHeaderOnAllPages = ReadWriteFileSingleton.preferences.headerOnAllPages;
	private boolean initialFooterOnAllPages = ReadWriteFileSingleton.preferences.footerOnAllPages;
	
	/**
	 * Only builds the JFace dialog and sets its shell style. No widget exists until the dialog is
	 * opened.
	 */
	public PageSetupDialog(Shell parent) {
		super(parent);
		// setShellStyle replaces the whole shell style JFace would otherwise use rather than
		// adding to it, so DIALOG_TRIM alone decides the window decorations.
		this.setShellStyle(SWT.DIALOG_TRIM);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// super.createDialogArea returns the composite that JFace places above the button bar. Its
		// layout is swapped for a FillLayout so the single TabFolder below fills it, leaving 5
		// pixels on every side.
		Composite container = (Composite) super.createDialogArea(parent);
		FillLayout fl_container = new FillLayout();
		fl_container.marginHeight = 5;
		fl_container.marginWidth = 5;
		container.setLayout(fl_container);
		// Tabs appear in creation order: Page, Margins, Header/Footer. Each TabItem shows a
		// composite whose parent is the TabFolder itself, as SWT requires for setControl.
		TabFolder tabFolder = new TabFolder(container, SWT.NONE);
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText("Page");
		Composite pageComposite = new Composite(tabFolder, SWT.NONE);
		pageComposite.setLayout(new FormLayout());
		tabItem.setControl(pageComposite);
		Label orientationLabel = new Label(pageComposite, SWT.NONE);
		// FormAttachment(0, n) pins an edge n pixels from the parent's top or left edge, so most
		// controls on this tab sit at fixed pixel positions. For example, the Orientation label
		// spans x 10 to 95 and y 12 to 31.
		FormData fd_orientationLabel = new FormData();
		fd_orientationLabel.right = new FormAttachment(0, 95);
		fd_orientationLabel.bottom = new FormAttachment(0, 31);
		fd_orientationLabel.top = new FormAttachment(0, 12);
		fd_orientationLabel.left = new FormAttachment(0, 10);
		orientationLabel.setLayoutData(fd_orientationLabel);
		// Orientation takes the platform's list-selection colour, while the other section headings
		// use a fixed RGB colour from SWTResourceManager.
		orientationLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION));
		orientationLabel.setText("Orientation");
		Label portraitLabel = new Label(pageComposite, SWT.NONE);
		FormData fd_portraitLabel = new FormData();
		fd_portraitLabel.bottom = new FormAttachment(0, 82);
		fd_portraitLabel.top = new FormAttachment(0, 40);
		fd_portraitLabel.right = new FormAttachment(0, 71);
		fd_portraitLabel.left = new FormAttachment(0, 33);
		portraitLabel.setLayoutData(fd_portraitLabel);
		portraitLabel.setAlignment(SWT.CENTER);
		portraitLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Portrait_25x31.gif"));
		portraitButton = new Button(pageComposite, SWT.RADIO);
		// Each Page-tab control gets its own listener object built with this dialog, so the
		// listener can read the dialog's package-visible widgets.
		portraitButton.addSelectionListener(new PageSetupDialogPortraitListener(this));
		FormData fd_portraitButton = new FormData();
		fd_portraitButton.bottom = new FormAttachment(0, 69);
		fd_portraitButton.top = new FormAttachment(0, 53);
		fd_portraitButton.right = new FormAttachment(0, 162);
		fd_portraitButton.left = new FormAttachment(0, 79);
		portraitButton.setLayoutData(fd_portraitButton);
		portraitButton.setText("Portrait");
		// Button.setSelection does not fire a selection event in SWT, so loading the stored
		// orientation here does not trigger the portrait listener.
		portraitButton.setSelection(ReadWriteFileSingleton.preferences.print_portrait);
		Label landscapeLabel = new Label(pageComposite, SWT.NONE);
		FormData fd_landscapeLabel = new FormData();
		fd_landscapeLabel.bottom = new FormAttachment(0, 82);
		fd_landscapeLabel.top = new FormAttachment(0, 40);
		fd_landscapeLabel.right = new FormAttachment(0, 206);
		fd_landscapeLabel.left = new FormAttachment(0, 168);
		landscapeLabel.setLayoutData(fd_landscapeLabel);
		landscapeLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Landscape_31x23.gif"));
		landscapeLabel.setAlignment(SWT.CENTER);
		landscapeButton = new Button(pageComposite, SWT.RADIO);
		landscapeButton.addSelectionListener(new PageSetupDialogLandscapeListener(this));
		FormData fd_landscapeButton = new FormData();
		fd_landscapeButton.bottom = new FormAttachment(0, 69);
		fd_landscapeButton.top = new FormAttachment(0, 53);
		fd_landscapeButton.left = new FormAttachment(0, 218);
		landscapeButton.setLayoutData(fd_landscapeButton);
		landscapeButton.setSelection(true);
		landscapeButton.setText("Landscape");
		// The landscape state is loaded from its own preference, separately from print_portrait.
		// Like the portrait load, it fires no selection event.
		landscapeButton.setSelection(ReadWriteFileSingleton.preferences.print_landscape);
		Label scalingLabel = new Label(pageComposite, SWT.NONE);
		FormData fd_scalingLabel = new FormData();
		fd_scalingLabel.bottom = new FormAttachment(0, 119);
		fd_scalingLabel.top = new FormAttachment(0, 100);
		fd_scalingLabel.left = new FormAttachment(0, 10);
		scalingLabel.setLayoutData(fd_scalingLabel);
		scalingLabel.setForeground(SWTResourceManager.getColor(49, 106, 197));
		scalingLabel.setText("Scaling");
		Label scalingLine = new Label(pageComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		FormData fd_scalingLine = new FormData();
		// The scaling separator starts 5 pixels right of the portrait image: 71 + 5 gives x 76.
		fd_scalingLine.left = new FormAttachment(portraitLabel, 5, SWT.RIGHT);
		fd_scalingLine.bottom = new FormAttachment(0, 120);
		fd_scalingLine.top = new FormAttachment(0, 100);
		scalingLine.setLayoutData(fd_scalingLine);
		scalingLine.setAlignment(SWT.CENTER);
		scalingLine.setText("");
		// orientationLine must exist before other FormData objects can name it. FormData is read
		// only when the layout runs, so the next three lines can still set right edges on FormData
		// objects already given to their controls.
		Label orientationLine = new Label(pageComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		fd_scalingLabel.right = new FormAttachment(orientationLine, 0 , SWT.LEFT);
		fd_landscapeButton.right = new FormAttachment(orientationLine, 0 , SWT.RIGHT);
		fd_scalingLine.right = new FormAttachment(orientationLine, 0 , SWT.RIGHT);
		FormData fd_orientationLine = new FormData();
		// orientationLine ends at x 355. Through the attachments above and below, the scaling
		// line, the paper-size line and the landscape button share this right edge.
		fd_orientationLine.right = new FormAttachment(0, 355);
		fd_orientationLine.left = new FormAttachment(orientationLabel, 5, SWT.RIGHT);
		fd_orientationLine.bottom = new FormAttachment(0, 31);
		fd_orientationLine.top = new FormAttachment(0, 11);
		orientationLine.setLayoutData(fd_orientationLine);
		orientationLine.setAlignment(SWT.CENTER);
		orientationLine.setText("");
		Label paperSizeLabel = new Label(pageComposite, SWT.NONE);
		FormData fd_paperSizeLabel = new FormData();
		// The paper-size label's right edge follows the scaling label's, which follows
		// orientationLine's left edge. That edge is the Orientation label's right edge plus 5, so
		// x 100.
		fd_paperSizeLabel.right = new FormAttachment(scalingLabel, 0, SWT.RIGHT);
		fd_paperSizeLabel.bottom = new FormAttachment(0, 189);
		fd_paperSizeLabel.top = new FormAttachment(0, 170);
		fd_paperSizeLabel.left = new FormAttachment(0, 10);
		paperSizeLabel.setLayoutData(fd_paperSizeLabel);
		paperSizeLabel.setForeground(SWTResourceManager.getColor(49, 106, 197));
		paperSizeLabel.setText("Paper size");
		Label paperSizeLine = new Label(pageComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		FormData fd_paperSizeLine = new FormData();
		fd_paperSizeLine.right = new FormAttachment(scalingLine, 0, SWT.RIGHT);
		fd_paperSizeLine.left = new FormAttachment(scalingLine, 0, SWT.LEFT);
		fd_paperSizeLine.bottom = new FormAttachment(0, 190);
		fd_paperSizeLine.top = new FormAttachment(0, 170);
		paperSizeLine.setLayoutData(fd_paperSizeLine);
		paperSizeLine.setAlignment(SWT.CENTER);
		paperSizeLine.setText("");
		pageButtonsComposite = new Composite(pageComposite, SWT.NONE);
		pageButtonsComposite.setLayout(new GridLayout());
		FormData fd_pageButtonsComposite = new FormData();
		// The button column starts 5 pixels right of paperSizeLine, at 355 + 5 = 360, the same x
		// the other two tabs use for their columns. It stretches to 5 pixels inside the tab's
		// right and bottom edges.
		fd_pageButtonsComposite.left = new FormAttachment(paperSizeLine, 5, SWT.RIGHT);
		fd_pageButtonsComposite.top = new FormAttachment(0, 5);
		fd_pageButtonsComposite.bottom = new FormAttachment(100, -5);
		fd_pageButtonsComposite.right = new FormAttachment(100, -5);
		pageButtonsComposite.setLayoutData(fd_pageButtonsComposite);
		pagePrintButton = new Button(pageButtonsComposite, SWT.NONE);
		// FILL with horizontal grab stretches each button to the column's width, so Print and
		// Print Preview line up at equal width.
		pagePrintButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		pagePrintButton.addSelectionListener(new PageSetupDialogPagePrintListener(this));
		pagePrintButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Print_16x16.gif"));
		pagePrintButton.setText("Print....");
		pagePrintPreviewButton = new Button(pageButtonsComposite, SWT.NONE);
		pagePrintPreviewButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		pagePrintPreviewButton.addSelectionListener(new PageSetupDialogPagePrintPreviewListener(this));
		pagePrintPreviewButton.setText("Print Preview");
		Composite scalingInnerComposite = new Composite(pageComposite, SWT.NONE);
		GridLayout gl_scalingInnerComposite = new GridLayout();
		gl_scalingInnerComposite.numColumns = 3;
		scalingInnerComposite.setLayout(gl_scalingInnerComposite);
		FormData fd_scalingInnerComposite = new FormData();
		fd_scalingInnerComposite.left = new FormAttachment(0, 20);
		// The scaling row fills the band between 5 pixels below the scaling separator and the top
		// of the Paper size label. Its left edge is indented to x 20.
		fd_scalingInnerComposite.top = new FormAttachment(scalingLine, 5, SWT.BOTTOM);
		fd_scalingInnerComposite.right = new FormAttachment(paperSizeLine, 0, SWT.RIGHT);
		fd_scalingInnerComposite.bottom = new FormAttachment(paperSizeLabel, 0, SWT.TOP);
		scalingInnerComposite.setLayoutData(fd_scalingInnerComposite);
		Label adjustToLabel = new Label(scalingInnerComposite, SWT.NONE);
		adjustToLabel.setLayoutData(new GridData());
		adjustToLabel.setText("Adjust to:");
		// SWT spinners default to minimum 0, maximum 100 and step 1. After the calls below the
		// range is 20 to 100 percent in steps of 5.
		scalingSpinner = new Spinner(scalingInnerComposite, SWT.BORDER);
		scalingSpinner.setLayoutData(new GridData());
		scalingSpinner.addSelectionListener(new PageSetupDialogScalingListener(this));
		scalingSpinner.setMinimum(20);
		scalingSpinner.setIncrement(5);
		scalingSpinner.setSelection(70);
		// Spinner.setSelection clamps out-of-range values. A stored 150 shows as 100 and a stored
		// 10 as 20, and saveSettings later writes the clamped value back.
		scalingSpinner.setSelection(ReadWriteFileSingleton.preferences.print_scaling);
		Label normalSizeLabel = new Label(scalingInnerComposite, SWT.NONE);
		normalSizeLabel.setLayoutData(new GridData());
		normalSizeLabel.setText("% normal size");
		Composite paperSizeInnerComposite = new Composite(pageComposite, SWT.NONE);
		GridLayout gl_paperSizeInnerComposite = new GridLayout();
		gl_paperSizeInnerComposite.numColumns = 2;
		paperSizeInnerComposite.setLayout(gl_paperSizeInnerComposite);
		FormData fd_paperSizeInnerComposite = new FormData();
		fd_paperSizeInnerComposite.right = new FormAttachment(paperSizeLine, 0, SWT.RIGHT);
		fd_paperSizeInnerComposite.top = new FormAttachment(0, 196);
		fd_paperSizeInnerComposite.bottom = new FormAttachment(0, 260);
		// The paper-size row shares the scaling row's left edge and the paper-size line's right
		// edge, and is fixed at y 196 to 260.
		fd_paperSizeInnerComposite.left = new FormAttachment(scalingInnerComposite, 0, SWT.LEFT);
		paperSizeInnerComposite.setLayoutData(fd_paperSizeInnerComposite);
		Label paperSizeInnerLabel = new Label(paperSizeInnerComposite, SWT.NONE);
		paperSizeInnerLabel.setLayoutData(new GridData());
		paperSizeInnerLabel.setText("Paper size:");
		// Read-only means the user can only pick an entry of StaticText.print_formatNames. A
		// picked value therefore matches one of the names that getPaperHeightInCm and
		// getPaperWidthInCm compare against.
		paperSizeCombo = new Combo(paperSizeInnerComposite, SWT.READ_ONLY);
		paperSizeCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		paperSizeCombo.addSelectionListener(new PageSetupDialogPaperSizeListener(this));
		paperSizeCombo.select(1);
		paperSizeCombo.setItems(StaticText.print_formatNames);
		// setText selects the entry equal to the stored page size. saveSettings stores this
		// combo's text, and the two size lookups return 1.0 for any text that matches no entry,
		// including an empty one.
		paperSizeCombo.setText(ReadWriteFileSingleton.preferences.pageSize);

		TabItem tabItem_1 = new TabItem(tabFolder, SWT.NONE);
		tabItem_1.setText("Margins");
		// Margins tab: a page picture sits in the middle with one spinner composite on each side
		// of it, and the Print buttons sit in the right-hand column.
		Composite marginsComposite = new Composite(tabFolder, SWT.NONE);
		marginsComposite.setLayout(new FormLayout());
		tabItem_1.setControl(marginsComposite);
		Label paperLabel = new Label(marginsComposite, SWT.NONE);
		paperLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Margins_92x126.gif"));
		FormData fd_paperLabel = new FormData();
		// The picture occupies x 90 to 182 and y 67 to 193, a 92 by 126 pixel box. The four margin
		// composites below are positioned against these edges.
		fd_paperLabel.top = new FormAttachment(0, 67);
		fd_paperLabel.bottom = new FormAttachment(0, 193);
		fd_paperLabel.right = new FormAttachment(0, 182);
		fd_paperLabel.left = new FormAttachment(0, 90);
		paperLabel.setLayoutData(fd_paperLabel);
		marginButtonsComposite = new Composite(marginsComposite, SWT.NONE);
		marginButtonsComposite.setLayout(new GridLayout());
		FormData fd_marginButtonsComposite = new FormData();
		// Unlike the Page tab, this column's left edge is a fixed x 360 and its bottom a fixed y
		// 345; its right edge is 5 pixels inside the tab.
		fd_marginButtonsComposite.left = new FormAttachment(0, 360);
		fd_marginButtonsComposite.bottom = new FormAttachment(0, 345);
		fd_marginButtonsComposite.right = new FormAttachment(100, -5);
		fd_marginButtonsComposite.top = new FormAttachment(0, 5);
		marginButtonsComposite.setLayoutData(fd_marginButtonsComposite);
		marginPrintButton = new Button(marginButtonsComposite, SWT.NONE);
		marginPrintButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		marginPrintButton.addSelectionListener(new PageSetupDialogMarginPrintListener(this));
		marginPrintButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Print_16x16.gif"));
		marginPrintButton.setText("Print....");
		marginPrintPreviewButton = new Button(marginButtonsComposite, SWT.NONE);
		marginPrintPreviewButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		marginPrintPreviewButton.addSelectionListener(new PageSetupDialogMarginPrintPreviewListener(this));
		marginPrintPreviewButton.setText("Print Preview");
		Composite topComposite = new Composite(marginsComposite, SWT.NONE);
		topComposite.setLayout(new GridLayout());
		FormData fd_topComposite = new FormData();
		// The top composite fills from the button column's top (y 5) down to the picture's top (y
		// 67), starting at the picture's left edge x 90 and ending at x 175.
		fd_topComposite.bottom = new FormAttachment(paperLabel, 0, SWT.TOP);
		fd_topComposite.left = new FormAttachment(paperLabel, 0, SWT.LEFT);
		fd_topComposite.right = new FormAttachment(0, 175);
		fd_topComposite.top = new FormAttachment(marginButtonsComposite, 0, SWT.TOP);
		topComposite.setLayoutData(fd_topComposite);
		Label topLabel = new Label(topComposite, SWT.NONE);
		topLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		topLabel.setText("Top:");
		topMarginSpinner = new Spinner(topComposite, SWT.BORDER);
		topMarginSpinner.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		topMarginSpinner.addSelectionListener(new PageSetupDialogTopMarginListener(this));
		// With two digits the spinner displays selection divided by 100, so the range 0 to 1000
		// shows as 0.00 to 10.00 in steps of 0.25. The preference holds the raw integer: a
		// displayed 1.25 is stored as 125.
		topMarginSpinner.setMaximum(1000);
		topMarginSpinner.setIncrement(25);
		topMarginSpinner.setSelection(ReadWriteFileSingleton.preferences.print_margin_top);
		// setDigits comes after setSelection, but digits change only how the value is displayed,
		// not the integer selection, so this order leaves the loaded value intact.
		topMarginSpinner.setDigits(2);
		Composite rightMarginInnerComposite = new Composite(marginsComposite, SWT.NONE);
		rightMarginInnerComposite.setLayout(new GridLayout());
		FormData fd_rightMarginInnerComposite = new FormData();
		// The right composite sits at x 195 to 285, 13 pixels right of the picture's right edge at
		// 182, and at y 103 to 172.
		fd_rightMarginInnerComposite.bottom = new FormAttachment(0, 172);
		fd_rightMarginInnerComposite.top = new FormAttachment(0, 103);
		fd_rightMarginInnerComposite.left = new FormAttachment(0, 195);
		fd_rightMarginInnerComposite.right = new FormAttachment(0, 285);
		rightMarginInnerComposite.setLayoutData(fd_rightMarginInnerComposite);
		Label rightLabel = new Label(rightMarginInnerComposite, SWT.NONE);
		rightLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		rightLabel.setText("Right:");
		rightMarginSpinner = new Spinner(rightMarginInnerComposite, SWT.BORDER);
		rightMarginSpinner.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		rightMarginSpinner.addSelectionListener(new PageSetupDialogRightMarginListener(this));
		rightMarginSpinner.setMaximum(1000);
		rightMarginSpinner.setIncrement(25);
		rightMarginSpinner.setSelection(ReadWriteFileSingleton.preferences.print_margin_right);
		rightMarginSpinner.setDigits(2);
		
		Composite bottomMarginInnerComposite = new Composite(marginsComposite, SWT.NONE);
		bottomMarginInnerComposite.setLayout(new GridLayout());
		FormData fd_bottomMarginInnerComposite = new FormData();
		// A -92 offset from the picture's right edge gives x 90, the picture's left edge, so the
		// bottom composite spans exactly the picture's width at y 210 to 280.
		fd_bottomMarginInnerComposite.left = new FormAttachment(paperLabel, -92, SWT.RIGHT);
		fd_bottomMarginInnerComposite.right = new FormAttachment(paperLabel, 0, SWT.RIGHT);
		fd_bottomMarginInnerComposite.bottom = new FormAttachment(0, 280);
		fd_bottomMarginInnerComposite.top = new FormAttachment(0, 210);
		bottomMarginInnerComposite.setLayoutData(fd_bottomMarginInnerComposite);
		Label bottomLabel = new Label(bottomMarginInnerComposite, SWT.NONE);
		bottomLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		bottomLabel.setText("Bottom:");
		bottomMarginSpinner = new Spinner(bottomMarginInnerComposite, SWT.BORDER);
		bottomMarginSpinner.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		bottomMarginSpinner.addSelectionListener(new PageSetupDialogBottomMarginListener(this));
		bottomMarginSpinner.setMaximum(10000);
		bottomMarginSpinner.setIncrement(25);
		bottomMarginSpinner.setSelection(ReadWriteFileSingleton.preferences.print_margin_bottom);
		bottomMarginSpinner.setDigits(2);
		Composite leftMarginInnerComposite = new Composite(marginsComposite, SWT.NONE);
		leftMarginInnerComposite.setLayout(new GridLayout());
		FormData fd_leftMarginInnerComposite = new FormData();
		// The left composite runs from 80 to 5 pixels left of the picture, x 10 to 85. It shares
		// the right composite's top and is 60 pixels tall through the offset from that top.
		fd_leftMarginInnerComposite.left = new FormAttachment(paperLabel, -80, SWT.LEFT);
		fd_leftMarginInnerComposite.right = new FormAttachment(paperLabel, -5, SWT.LEFT);
		fd_leftMarginInnerComposite.bottom = new FormAttachment(rightMarginInnerComposite, 60, SWT.TOP);
		fd_leftMarginInnerComposite.top = new FormAttachment(rightMarginInnerComposite, 0, SWT.TOP);
		leftMarginInnerComposite.setLayoutData(fd_leftMarginInnerComposite);
		Label leftLabel = new Label(leftMarginInnerComposite, SWT.NONE);
		leftLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		leftLabel.setText("Left:");
		leftMarginSpinner = new Spinner(leftMarginInnerComposite, SWT.BORDER);
		leftMarginSpinner.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		leftMarginSpinner.addSelectionListener(new PageSetupDialogLeftMarginListener(this));
		leftMarginSpinner.setMaximum(1000);
		leftMarginSpinner.setIncrement(25);
		leftMarginSpinner.setSelection(ReadWriteFileSingleton.preferences.print_margin_left);
		leftMarginSpinner.setDigits(2);
		
		// Header/Footer tab: three 60-pixel-tall text boxes for the header (left, middle, right),
		// the same three for the footer below, and an on-all-pages check box under each row.
		TabItem tbtmHeaderfooter = new TabItem(tabFolder, SWT.NONE);
		tbtmHeaderfooter.setText("Header/Footer");
		Composite headerFooterComposite = new Composite(tabFolder, SWT.NONE);
		headerFooterComposite.setLayout(new FormLayout());
		tbtmHeaderfooter.setControl(headerFooterComposite);
		Label headerLabel = new Label(headerFooterComposite, SWT.NONE);
		FormData fd_headerLabel = new FormData();
		fd_headerLabel.right = new FormAttachment(0, 60);
		fd_headerLabel.bottom = new FormAttachment(0, 34);
		fd_headerLabel.top = new FormAttachment(0, 15);
		fd_headerLabel.left = new FormAttachment(0, 10);
		headerLabel.setLayoutData(fd_headerLabel);
		headerLabel.setForeground(SWTResourceManager.getColor(49, 106, 197));
		headerLabel.setText("Header");
		Label headerLine = new Label(headerFooterComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		FormData fd_headerLine = new FormData();
		fd_headerLine.right = new FormAttachment(0, 335);
		fd_headerLine.left = new FormAttachment(0, 50);
		fd_headerLine.bottom = new FormAttachment(0, 35);
		fd_headerLine.top = new FormAttachment(0, 15);
		headerLine.setLayoutData(fd_headerLine);
		headerLine.setAlignment(SWT.CENTER);
		headerLine.setText("");
		headerRightText = new Text(headerFooterComposite, SWT.BORDER);
		// The listener is added before setText. Text.setText sends a Modify event in SWT, so each
		// header and footer listener runs once during construction with the stored text. SWT also
		// rejects a null string here, so these preferences must be non-null.
		headerRightText.addModifyListener(new PageSetupDialogHeaderRightListener(this));
		// This FormData starts empty. Its left and right edges are set once headerMiddleLabel
		// exists, and its top and bottom once headerMiddleText exists, because attachments need
		// the target control.
		FormData fd_headerRightText = new FormData();
		headerRightText.setLayoutData(fd_headerRightText);
		headerRightText.setText(ReadWriteFileSingleton.preferences.print_header_right);
		Label headerLeftLabel = new Label(headerFooterComposite, SWT.NONE);
		FormData fd_headerLeftLabel = new FormData();
		fd_headerLeftLabel.right = new FormAttachment(0, 115);
		fd_headerLeftLabel.bottom = new FormAttachment(headerLabel, 17, SWT.BOTTOM);
		fd_headerLeftLabel.top = new FormAttachment(headerLabel, 0, SWT.BOTTOM);
		fd_headerLeftLabel.left = new FormAttachment(headerLabel, 0, SWT.LEFT);
		headerLeftLabel.setLayoutData(fd_headerLeftLabel);
		headerLeftLabel.setText("Left:");
		Label headerMiddleLabel = new Label(headerFooterComposite, SWT.NONE);
		// The right header box spans from 5 to 111 pixels right of the Middle label's right edge,
		// so it is 106 pixels wide.
		fd_headerRightText.right = new FormAttachment(headerMiddleLabel, 111, SWT.RIGHT);
		fd_headerRightText.left = new FormAttachment(headerMiddleLabel, 5, SWT.RIGHT);
		FormData fd_headerMiddleLabel = new FormData();
		fd_headerMiddleLabel.left = new FormAttachment(headerLeftLabel, 5, SWT.RIGHT);
		fd_headerMiddleLabel.bottom = new FormAttachment(headerLeftLabel, 17, SWT.TOP);
		fd_headerMiddleLabel.top = new FormAttachment(headerLeftLabel, 0, SWT.TOP);
		headerMiddleLabel.setLayoutData(fd_headerMiddleLabel);
		headerMiddleLabel.setText("Middle:");
		Label headerRightLabel = new Label(headerFooterComposite, SWT.NONE);
		FormData fd_headerRightLabel = new FormData();
		fd_headerRightLabel.bottom = new FormAttachment(headerMiddleLabel, 17, SWT.TOP);
		fd_headerRightLabel.top = new FormAttachment(headerMiddleLabel, 0, SWT.TOP);
		fd_headerRightLabel.right = new FormAttachment(headerRightText, 115, SWT.LEFT);
		fd_headerRightLabel.left = new FormAttachment(headerRightText, 0, SWT.LEFT);
		headerRightLabel.setLayoutData(fd_headerRightLabel);
		headerRightLabel.setText("Right:");
		headerMiddleText = new Text(headerFooterComposite, SWT.BORDER);
		headerMiddleText.addModifyListener(new PageSetupDialogHeaderMiddleListener(this));
		// The right header box ends at headerMiddleText's bottom and starts 60 pixels above it,
		// putting it in the same 60-pixel row as the middle box.
		fd_headerRightText.top = new FormAttachment(headerMiddleText, -60, SWT.BOTTOM);
		fd_headerRightText.bottom = new FormAttachment(headerMiddleText, 0, SWT.BOTTOM);
		// The Middle label's right edge follows headerMiddleText's right edge, which is only
		// possible now that the text exists.
		fd_headerMiddleLabel.right = new FormAttachment(headerMiddleText, 0, SWT.RIGHT);
		// Despite its name, fd_headerRightLabel_1 is the layout of headerMiddleText: x 121 to 227,
		// 60 pixels tall, starting at the Middle label's bottom.
		FormData fd_headerRightLabel_1 = new FormData();
		fd_headerRightLabel_1.right = new FormAttachment(0, 227);
		fd_headerRightLabel_1.left = new FormAttachment(0, 121);
		fd_headerRightLabel_1.bottom = new FormAttachment(headerMiddleLabel, 60, SWT.BOTTOM);
		fd_headerRightLabel_1.top = new FormAttachment(headerMiddleLabel, 0, SWT.BOTTOM);
		headerMiddleText.setLayoutData(fd_headerRightLabel_1);
		headerMiddleText.setText(ReadWriteFileSingleton.preferences.print_header_middle);
		headerLeftText = new Text(headerFooterComposite, SWT.BORDER);
		headerLeftText.addModifyListener(new PageSetupDialogHeaderLeftListener(this));
		FormData fd_headerLeftText = new FormData();
		// The left header box spans x 10 to 116 and is 60 pixels tall under the Left label.
		fd_headerLeftText.right = new FormAttachment(0, 116);
		fd_headerLeftText.left = new FormAttachment(0, 10);
		fd_headerLeftText.bottom = new FormAttachment(headerLeftLabel, 60, SWT.BOTTOM);
		fd_headerLeftText.top = new FormAttachment(headerLeftLabel, 0, SWT.BOTTOM);
		headerLeftText.setLayoutData(fd_headerLeftText);
		headerLeftText.setText(ReadWriteFileSingleton.preferences.print_header_left);
		Label footerLabel = new Label(headerFooterComposite, SWT.NONE);
		FormData fd_footerLabelLabel = new FormData();
		fd_footerLabelLabel.right = new FormAttachment(headerLabel, 0, SWT.RIGHT);
		// The footer section restarts at fixed y positions: heading at 136 to 155, labels at 158
		// to 175, and text boxes at 175 to 235.
		fd_footerLabelLabel.top = new FormAttachment(0, 136);
		fd_footerLabelLabel.bottom = new FormAttachment(0, 155);
		fd_footerLabelLabel.left = new FormAttachment(headerLeftText, 0, SWT.LEFT);
		footerLabel.setLayoutData(fd_footerLabelLabel);
		footerLabel.setForeground(SWTResourceManager.getColor(49, 106, 197));
		footerLabel.setText("Footer");
		Label footerLine = new Label(headerFooterComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		FormData fd_footerLine = new FormData();
		fd_footerLine.top = new FormAttachment(0, 135);
		fd_footerLine.bottom = new FormAttachment(0, 155);
		fd_footerLine.left = new FormAttachment(headerLine, 0, SWT.LEFT);
		footerLine.setLayoutData(fd_footerLine);
		footerLine.setAlignment(SWT.CENTER);
		footerLine.setText("");
		Label footerLeftLabel = new Label(headerFooterComposite, SWT.NONE);
		FormData fd_footerLeftLabel = new FormData();
		fd_footerLeftLabel.top = new FormAttachment(0, 158);
		fd_footerLeftLabel.bottom = new FormAttachment(0, 175);
		// Each footer label and text box attaches to the left edge of the header box above it,
		// with a fixed width of about 106 pixels. This lines the footer columns up under the
		// header columns.
		fd_footerLeftLabel.right = new FormAttachment(headerLeftText, 105, SWT.LEFT);
		fd_footerLeftLabel.left = new FormAttachment(headerLeftText, 0, SWT.LEFT);
		footerLeftLabel.setLayoutData(fd_footerLeftLabel);
		footerLeftLabel.setText("Left:");
		footerLeftText = new Text(headerFooterComposite, SWT.BORDER);
		footerLeftText.addModifyListener(new PageSetupDialogFooterLeftListener(this));
		FormData fd_footerLeftText = new FormData();
		fd_footerLeftText.top = new FormAttachment(0, 175);
		fd_footerLeftText.bottom = new FormAttachment(0, 235);
		fd_footerLeftText.right = new FormAttachment(headerLeftText, 106, SWT.LEFT);
		fd_footerLeftText.left = new FormAttachment(headerLeftText, 0, SWT.LEFT);
		footerLeftText.setLayoutData(fd_footerLeftText);
		footerLeftText.setText(ReadWriteFileSingleton.preferences.print_footer_left);
		footerMiddleText = new Text(headerFooterComposite, SWT.BORDER);
		footerMiddleText.addModifyListener(new PageSetupDialogFooterMiddleListener(this));
		FormData fd_footerMiddleText = new FormData();
		fd_footerMiddleText.bottom = new FormAttachment(0, 235);
		fd_footerMiddleText.top = new FormAttachment(0, 175);
		fd_footerMiddleText.right = new FormAttachment(headerMiddleText, 106, SWT.LEFT);
		fd_footerMiddleText.left = new FormAttachment(headerMiddleText, 0, SWT.LEFT);
		footerMiddleText.setLayoutData(fd_footerMiddleText);
		footerMiddleText.setText(ReadWriteFileSingleton.preferences.print_footer_middle);
		Label footerMiddleLabel = new Label(headerFooterComposite, SWT.NONE);
		FormData fd_footerMiddleLabel = new FormData();
		fd_footerMiddleLabel.top = new FormAttachment(0, 158);
		fd_footerMiddleLabel.bottom = new FormAttachment(0, 175);
		fd_footerMiddleLabel.right = new FormAttachment(headerMiddleText, 107, SWT.LEFT);
		fd_footerMiddleLabel.left = new FormAttachment(headerMiddleText, 0, SWT.LEFT);
		footerMiddleLabel.setLayoutData(fd_footerMiddleLabel);
		footerMiddleLabel.setText("Middle:");
		footerRightText = new Text(headerFooterComposite, SWT.BORDER);
		footerRightText.addModifyListener(new PageSetupDialogFooterRightListener(this));
		// The footer separator's right edge follows footerRightText's right edge. It is set here
		// because footerRightText has only just been created. Its left edge matches the header
		// separator at x 50.
		fd_footerLine.right = new FormAttachment(footerRightText, 0, SWT.RIGHT);
		FormData fd_footerRightText = new FormData();
		fd_footerRightText.top = new FormAttachment(0, 175);
		fd_footerRightText.bottom = new FormAttachment(0, 235);
		fd_footerRightText.right = new FormAttachment(headerRightText, 106, SWT.LEFT);
		fd_footerRightText.left = new FormAttachment(headerRightText, 0, SWT.LEFT);
		footerRightText.setLayoutData(fd_footerRightText);
		footerRightText.setText(ReadWriteFileSingleton.preferences.print_footer_right);
		Label footerRightLabel = new Label(headerFooterComposite, SWT.NONE);
		FormData fd_footerRightLabel = new FormData();
		fd_footerRightLabel.top = new FormAttachment(0, 158);
		fd_footerRightLabel.bottom = new FormAttachment(0, 175);
		fd_footerRightLabel.right = new FormAttachment(headerRightText, 115, SWT.LEFT);
		fd_footerRightLabel.left = new FormAttachment(headerRightText, 0, SWT.LEFT);
		footerRightLabel.setLayoutData(fd_footerRightLabel);
		footerRightLabel.setText("Right:");
		headerOnAllPagesButton = new Button(headerFooterComposite, SWT.CHECK);
		headerOnAllPagesButton.addSelectionListener(new PageSetupDialogHeaderOnAllPagesListener(this));
		FormData fd_headerOnAllPagesButton = new FormData();
		// The header check box is a 22-pixel row directly under the left header box, stretching
		// from that box's left edge to the footer separator's right edge.
		fd_headerOnAllPagesButton.right = new FormAttachment(footerLine, 0, SWT.RIGHT);
		fd_headerOnAllPagesButton.bottom = new FormAttachment(headerLeftText, 22, SWT.BOTTOM);
		fd_headerOnAllPagesButton.top = new FormAttachment(headerLeftText, 0, SWT.BOTTOM);
		fd_headerOnAllPagesButton.left = new FormAttachment(headerLeftText, 0, SWT.LEFT);
		headerOnAllPagesButton.setLayoutData(fd_headerOnAllPagesButton);
		headerOnAllPagesButton.setText("Header on all pages");
		checkButton = new Button(headerFooterComposite, SWT.CHECK);
		FormData fd_checkButton = new FormData();
		fd_checkButton.bottom = new FormAttachment(headerOnAllPagesButton, 0, SWT.TOP);
		fd_checkButton.right = new FormAttachment(0, 15);
		fd_checkButton.top = new FormAttachment(headerLeftText, 5, SWT.BOTTOM);
		fd_checkButton.left = new FormAttachment(0, 15);
		checkButton.setLayoutData(fd_checkButton);
		checkButton.setText("Check Button");
		footerOnAllPagesButton = new Button(headerFooterComposite, SWT.CHECK);
		footerOnAllPagesButton.addSelectionListener(new PageSetupDialogFooterOnAllPagesListener(this));
		FormData fd_footerOnAllPagesButton = new FormData();
		// The footer check box sits in the same way under the left footer box, ending at the right
		// footer box's right edge.
		fd_footerOnAllPagesButton.right = new FormAttachment(footerRightText, 0, SWT.RIGHT);
		fd_footerOnAllPagesButton.bottom = new FormAttachment(footerLeftText, 22, SWT.BOTTOM);
		fd_footerOnAllPagesButton.top = new FormAttachment(footerLeftText, 0, SWT.BOTTOM);
		fd_footerOnAllPagesButton.left = new FormAttachment(footerLeftText, 0, SWT.LEFT);
		footerOnAllPagesButton.setLayoutData(fd_footerOnAllPagesButton);
		footerOnAllPagesButton.setText("Footer on all pages");
		
		headerFooterButtonsComposite = new Composite(headerFooterComposite, SWT.NONE);
		headerFooterButtonsComposite.setLayout(new GridLayout());
		FormData fd_headerFooterButtonsComposite = new FormData();
		// This column matches the Margins tab's column at x 360 to 5 pixels from the right and y 5
		// to 345, and adds a Restore Defaults button below Print Preview.
		fd_headerFooterButtonsComposite.left = new FormAttachment(0, 360);
		fd_headerFooterButtonsComposite.bottom = new FormAttachment(0, 345);
		fd_headerFooterButtonsComposite.right = new FormAttachment(100, -5);
		fd_headerFooterButtonsComposite.top = new FormAttachment(0, 5);
		headerFooterButtonsComposite.setLayoutData(fd_headerFooterButtonsComposite);
		headerFooterPrintButton = new Button(headerFooterButtonsComposite, SWT.NONE);
		headerFooterPrintButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		headerFooterPrintButton.addSelectionListener(new PageSetupDialogHeaderFooterPrintListener(this));
		headerFooterPrintButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Print_16x16.gif"));
		headerFooterPrintButton.setText("Print....");
		headerFooterPrintPreviewButton = new Button(headerFooterButtonsComposite, SWT.NONE);
		headerFooterPrintPreviewButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		headerFooterPrintPreviewButton.addSelectionListener(new PageSetupDialogHeaderFooterPrintPreviewListener(this));
		headerFooterPrintPreviewButton.setText("Print Preview");
		restoreDefaultsButton = new Button(headerFooterButtonsComposite, SWT.NONE);
		restoreDefaultsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		restoreDefaultsButton.addSelectionListener(new PageSetupDialogRestoreDefaultsListener(this));
		restoreDefaultsButton.setText("Restore Defaults");

		// JFace places this container above the button bar that createButtonsForButtonBar fills.
		return container;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Passing true makes OK the default button, so pressing Enter in the dialog triggers it
		// and therefore saveSettings.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected Point getInitialSize() {
		// The dialog opens at 500 by 467 pixels when AdvLdapMainApp.windowsPlatform is true, and
		// at 600 by 567 otherwise. Neither size depends on the widgets' preferred sizes.
		Point size;
		if (AdvLdapMainApp.windowsPlatform == true) {
			size = new Point(500, 467);
		} else {
			size = new Point(600, 567);
		}
		return size;
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// super.configureShell runs first to keep JFace's shell setup; the title is then set on
		// top of it.
		newShell.setText("Page Setup");
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// saveSettings must run before super.buttonPressed. For OK, JFace's okPressed closes the
		// dialog, and this class's close disposes and nulls the widgets saveSettings reads. Cancel
		// goes straight to JFace, so no widget value reaches the preferences.
		if (buttonId == IDialogConstants.OK_ID) {
			saveSettings();	
		}
		super.buttonPressed(buttonId);
	}
	
	public void restoreInitialSettings(){
		// Copies every captured value, including print_header and print_footer, back into the
		// shared preferences. This returns them to their state when the dialog was constructed,
		// whatever was written to them since.
		ReadWriteFileSingleton.preferences.print_footer_right = this.initialFooterRight;
		ReadWriteFileSingleton.preferences.print_footer_middle = this.initialFooterMiddle;
		ReadWriteFileSingleton.preferences.print_footer_left = this.initialFooterLeft;
		ReadWriteFileSingleton.preferences.print_header_left = this.initialHeaderLeft;
		ReadWriteFileSingleton.preferences.print_header_middle = this.initialHeaderMiddle;
		ReadWriteFileSingleton.preferences.print_header_right = this.initialHeaderRight;
		ReadWriteFileSingleton.preferences.print_margin_top = this.initialMarginTop;
		ReadWriteFileSingleton.preferences.print_margin_left = this.initialMarginLeft;
		ReadWriteFileSingleton.preferences.print_margin_right = this.initialMarginRight;
		ReadWriteFileSingleton.preferences.print_margin_bottom = this.initialMarginBottom;
		ReadWriteFileSingleton.preferences.print_header = this.initialHeader;
		ReadWriteFileSingleton.preferences.print_footer = this.initialFooter;
		ReadWriteFileSingleton.preferences.print_landscape = this.initialLandscape;
		ReadWriteFileSingleton.preferences.print_portrait = this.initialPortrait;
		ReadWriteFileSingleton.preferences.pageSize = this.initialPageSize;
		ReadWriteFileSingleton.preferences.print_scaling = this.initialScaling;
		ReadWriteFileSingleton.preferences.headerOnAllPages = this.initialHeaderOnAllPages;
		ReadWriteFileSingleton.preferences.footerOnAllPages = this.initialFooterOnAllPages;
	}
	
	public void saveSettings(){
		// Reads each widget into the shared preferences: text boxes as strings, spinners as raw
		// integers (a margin shown as 0.50 stores 50), buttons as booleans, and paper size as the
		// combo's text. The widget fields must still be set, so this only works between
		// createDialogArea and close.
		ReadWriteFileSingleton.preferences.print_footer_right = footerRightText.getText(); 
		ReadWriteFileSingleton.preferences.print_footer_middle = footerMiddleText.getText();
		ReadWriteFileSingleton.preferences.print_footer_left = footerLeftText.getText();
		ReadWriteFileSingleton.preferences.print_header_left = headerLeftText.getText();
		ReadWriteFileSingleton.preferences.print_header_middle = headerMiddleText.getText();
		ReadWriteFileSingleton.preferences.print_header_right = headerRightText.getText(); 
		ReadWriteFileSingleton.preferences.print_margin_top = topMarginSpinner.getSelection();
		ReadWriteFileSingleton.preferences.print_margin_left = leftMarginSpinner.getSelection();
		ReadWriteFileSingleton.preferences.print_margin_right = rightMarginSpinner.getSelection();
		ReadWriteFileSingleton.preferences.print_margin_bottom = bottomMarginSpinner.getSelection();
		ReadWriteFileSingleton.preferences.print_landscape = landscapeButton.getSelection();
		ReadWriteFileSingleton.preferences.print_portrait = portraitButton.getSelection();
		ReadWriteFileSingleton.preferences.pageSize = paperSizeCombo.getText();
		ReadWriteFileSingleton.preferences.print_scaling = scalingSpinner.getSelection();
		ReadWriteFileSingleton.preferences.headerOnAllPages = headerOnAllPagesButton.getSelection();
		ReadWriteFileSingleton.preferences.footerOnAllPages = footerOnAllPagesButton.getSelection();
	}
	
	public static double getPaperHeightInCm(String string) {
		// Matches the name against StaticText.print_formatNames by position, returning the height
		// for entries 0 to 5. For example, entry 1 gives 29.7. Any other name gives 1.0, and a
		// null argument throws NullPointerException at the first equals call.
		if (string.equals(StaticText.print_formatNames[0]))
			return 20.8;
		else if (string.equals(StaticText.print_formatNames[1]))
			return 29.7;
		else if (string.equals(StaticText.print_formatNames[2]))
			return 41.6;
		else if (string.equals(StaticText.print_formatNames[3]))
			return 27.94;
		else if (string.equals(StaticText.print_formatNames[4]))
			return 35.56;
		else if (string.equals(StaticText.print_formatNames[5]))
			return 43.18;
		else return 1.0;
	}
	
	public static double getPaperWidthInCm(String string) {
		// Uses the same positions as getPaperHeightInCm: entry 1 gives 21.0, so entry 1 measures
		// 21.0 by 29.7. Entries 3 and 4 share the width 21.59 and differ only in height. Unmatched
		// names give 1.0.
		if (string.equals(StaticText.print_formatNames[0]))
			return 14.8;
		else if (string.equals(StaticText.print_formatNames[1]))
			return 21.0;
		else if (string.equals(StaticText.print_formatNames[2]))
			return 29.6;
		else if (string.equals(StaticText.print_formatNames[3]) || string.equals(StaticText.print_formatNames[4]))
			return 21.59;
		else if (string.equals(StaticText.print_formatNames[5]))
			return 27.94;
		else return 1.0;
	}

	@Override
	public boolean close() {
		// Disposes each widget held in a field and sets the field to null, then lets JFace close
		// the shell. From here on saveSettings, or any listener reading these fields, meets null.
		footerOnAllPagesButton.dispose();
		footerOnAllPagesButton = null;
		checkButton.dispose();
		checkButton = null;
		headerOnAllPagesButton.dispose();
		headerOnAllPagesButton = null;
		scalingSpinner.dispose();
		scalingSpinner = null;
		marginPrintPreviewButton.dispose();
		marginPrintPreviewButton = null;
		marginPrintButton.dispose();
		marginPrintButton = null;
		pagePrintPreviewButton.dispose();
		pagePrintPreviewButton = null;
		pagePrintButton.dispose();
		pagePrintButton = null;
		restoreDefaultsButton.dispose();
		restoreDefaultsButton = null;
		headerFooterPrintPreviewButton.dispose();
		headerFooterPrintPreviewButton = null;
		headerFooterPrintButton.dispose();
		headerFooterPrintButton = null;
		footerRightText.dispose();
		footerRightText = null;
		footerMiddleText.dispose();
		footerMiddleText = null;
		footerLeftText.dispose();
		footerLeftText = null;
		headerLeftText.dispose();
		headerLeftText = null;
		headerMiddleText.dispose(); 
		headerMiddleText = null;
		headerRightText.dispose();
		headerRightText = null;
		paperSizeCombo.dispose();
		paperSizeCombo = null; 
		rightMarginSpinner.dispose();
		rightMarginSpinner = null; 
		leftMarginSpinner.dispose();
		leftMarginSpinner = null; 
		bottomMarginSpinner.dispose();
		bottomMarginSpinner = null; 
		topMarginSpinner.dispose();
		topMarginSpinner = null; 
		portraitButton.dispose();
		portraitButton = null;
		landscapeButton.dispose();
		landscapeButton = null;
		return super.close();
	}
}
