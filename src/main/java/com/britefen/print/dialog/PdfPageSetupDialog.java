/*
 * Builds a three-tab JFace dialog (Page, Margins, Header/Footer) for editing a
 * PdfExportPreferences object obtained from ReadWriteFileSingleton when the dialog is created.
 * createDialogArea places the widgets mostly at fixed pixel offsets in FormLayouts, fills each one
 * from the stored preference fields and attaches listener objects that are each given this dialog.
 * When OK is pressed, buttonPressed calls saveSettings, which copies every widget value back into
 * the same preferences object and passes it to ReadWriteFileSingleton.setPdfPreferences, and only
 * then lets the base class close the dialog. Cancel never calls saveSettings. close disposes the
 * widget fields and sets them to null before the shell goes, so saveSettings works only while the
 * dialog is still open.
 */
package com.britefen.print.dialog;

import com.britefen.AdvLdapMainApp;
import com.britefen.preferences.PdfExportPreferences;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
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
 * JFace Dialog calls the protected hooks below while open() builds the shell: configureShell, then
 * createDialogArea and createButtonsForButtonBar for the contents, then getInitialSize for the
 * window size.
 */
public class PdfPageSetupDialog extends Dialog {
	
	/**
	 * The three Composites are layout containers; rightPanel and marginsPanel hold no controls and
	 * serve only as edges that other controls attach to.
	 */
	private Composite buttonPanel;
	private Composite marginsPanel;
	private Composite rightPanel;
	/**
	 * Widgets declared without private are visible to the whole package, so the
	 * PdfPageSetupDialog*Listener classes, which receive this dialog, can read them directly.
	 */
	Button showFooterButton;
	private Button checkButton;
	Button showHeaderButton;
	/**
	 * Editable CCombo, so the user may type any text, not just one of the listed sizes;
	 * saveSettings has to parse it.
	 */
	CCombo textSizeCombo;
	private Button restoreDefaultsButton;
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
	 * Runs after super(parentShell) returns and before the rest of the constructor body, so the
	 * object is already in place for the reads in the constructor; this same object is later
	 * updated by saveSettings and handed back to the singleton.
	 */
	PdfExportPreferences pdfPreferences = ReadWriteFileSingleton.getPdfPreferences();
	CCombo headingSizeCombo;
	/**
	 * Create the dialog
	 * 
	 * @param parentShell
	 */
	@SuppressWarnings("static-access")
	public PdfPageSetupDialog(Shell parentShell) {
		
		super(parentShell);
		String print_footer_right = pdfPreferences.print_footer_right;
		String print_footer_middle = pdfPreferences.print_footer_middle;
		String print_footer_left = pdfPreferences.print_footer_left;
		String print_header_left = pdfPreferences.print_header_left;
		String print_header_middle = pdfPreferences.print_header_middle;
		String print_header_right = pdfPreferences.print_header_right;
		int print_margin_top = pdfPreferences.print_margin_top;
		int print_margin_left = pdfPreferences.print_margin_left;
		int print_margin_right = pdfPreferences.print_margin_right;
		int print_margin_bottom = pdfPreferences.print_margin_bottom;
		boolean print_landscape = pdfPreferences.print_landscape;
		boolean print_portrait = pdfPreferences.print_portrait;
		String pageSize = pdfPreferences.pageSize;
		int text_size = pdfPreferences.text_size;
		int heading_text_size = pdfPreferences.heading_text_size;
		boolean showHeader = pdfPreferences.showHeader;
		boolean showFooter = pdfPreferences.showFooter;
		// Replaces the style set by the JFace Dialog constructor with plain dialog trim (title
		// bar, close box, border), so the shell has no resize handle and keeps the size from
		// getInitialSize.
		setShellStyle(SWT.DIALOG_TRIM);
		
	}
	
	
	/**
	 * Create contents of the dialog
	 * 
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// The base class returns a Composite with its own layout; swapping in a FillLayout with
		// 5-pixel margins makes the single TabFolder fill the whole dialog area.
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		final FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 5;
		fillLayout.marginWidth = 5;
		dialogArea.setLayout(fillLayout);
		
		// Tabs appear in the order their TabItems are created: Page, Margins, Header/Footer.
		final TabFolder folder = new TabFolder(dialogArea, SWT.NONE);
		
		final TabItem pageTab = new TabItem(folder, SWT.NONE);
		pageTab.setText("Page");
		
		final Composite pagePanel = new Composite(folder, SWT.NONE);
		// In this FormLayout FormAttachment(0, n) means n pixels from the top or left edge and
		// FormAttachment(100, -n) means n pixels in from the bottom or right edge, so most
		// controls on this tab sit at fixed positions.
		pagePanel.setLayout(new FormLayout());
		pageTab.setControl(pagePanel);
		
		final Label orientationLabel = new Label(pagePanel, SWT.NONE);
		final FormData formData = new FormData();
		// Places the label in the box x 10 to 95, y 12 to 31 of the Page tab.
		formData.right = new FormAttachment(0, 95);
		formData.bottom = new FormAttachment(0, 31);
		formData.top = new FormAttachment(0, 12);
		formData.left = new FormAttachment(0, 10);
		orientationLabel.setLayoutData(formData);
		orientationLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_LIST_SELECTION));
		orientationLabel.setText("Orientation");
		
		final Label portraitIcon = new Label(pagePanel, SWT.NONE);
		final FormData formData_1 = new FormData();
		formData_1.bottom = new FormAttachment(0, 82);
		formData_1.top = new FormAttachment(0, 40);
		formData_1.right = new FormAttachment(0, 71);
		formData_1.left = new FormAttachment(0, 33);
		portraitIcon.setLayoutData(formData_1);
		portraitIcon.setAlignment(SWT.CENTER);
		portraitIcon.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Portrait_25x31.gif"));
		
		portraitButton = new Button(pagePanel, SWT.RADIO);
		// The listener is attached before the stored selection is applied below.
		portraitButton.addSelectionListener(new PdfPageSetupDialogPortraitListener(this));
		final FormData formData_2 = new FormData();
		formData_2.bottom = new FormAttachment(0, 69);
		formData_2.top = new FormAttachment(0, 53);
		formData_2.right = new FormAttachment(0, 162);
		formData_2.left = new FormAttachment(0, 79);
		portraitButton.setLayoutData(formData_2);
		portraitButton.setText("Portrait");
		portraitButton.setSelection(pdfPreferences.print_portrait);
		
		final Label landscapeIcon = new Label(pagePanel, SWT.NONE);
		final FormData formData_3 = new FormData();
		formData_3.bottom = new FormAttachment(0, 82);
		formData_3.top = new FormAttachment(0, 40);
		formData_3.right = new FormAttachment(0, 206);
		formData_3.left = new FormAttachment(0, 168);
		landscapeIcon.setLayoutData(formData_3);
		landscapeIcon.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Landscape_31x23.gif"));
		landscapeIcon.setAlignment(SWT.CENTER);
		
		landscapeButton = new Button(pagePanel, SWT.RADIO);
		landscapeButton.addSelectionListener(new PdfPageSetupDialogLandscapeListener(this));
		final FormData formData_4 = new FormData();
		formData_4.bottom = new FormAttachment(0, 69);
		formData_4.top = new FormAttachment(0, 53);
		formData_4.left = new FormAttachment(0, 218);
		landscapeButton.setLayoutData(formData_4);
		// This true is overwritten two lines later, so the stored print_landscape value alone
		// decides the initial state.
		landscapeButton.setSelection(true);
		landscapeButton.setText("Landscape");
		landscapeButton.setSelection(pdfPreferences.print_landscape);
		
		final Label fontSizeLabel = new Label(pagePanel, SWT.NONE);
		final FormData formData_5 = new FormData();
		formData_5.bottom = new FormAttachment(0, 119);
		formData_5.top = new FormAttachment(0, 100);
		formData_5.left = new FormAttachment(0, 10);
		fontSizeLabel.setLayoutData(formData_5);
		fontSizeLabel.setForeground(SWTResourceManager.getColor(49, 106, 197));
		fontSizeLabel.setText("Font Size");
		
		final Label fontSeparator = new Label(pagePanel, SWT.SEPARATOR | SWT.HORIZONTAL);
		final FormData formData_6 = new FormData();
		// An attachment to another control with SWT.RIGHT uses that control's right edge, so the
		// separator starts 5 pixels right of portraitIcon, at x 71 + 5 = 76.
		formData_6.left = new FormAttachment(portraitIcon, 5, SWT.RIGHT);
		formData_6.bottom = new FormAttachment(0, 120);
		formData_6.top = new FormAttachment(0, 100);
		fontSeparator.setLayoutData(formData_6);
		fontSeparator.setAlignment(SWT.CENTER);
		fontSeparator.setText("");
		
		final Label orientationSeparator = new Label(pagePanel, SWT.SEPARATOR | SWT.HORIZONTAL);
		// These attachments point at orientationSeparator, so they can only be set once it exists;
		// formData_4 and formData_6 make the landscape button and the font separator end where the
		// orientation separator ends.
		formData_5.right = new FormAttachment(orientationSeparator, 0, SWT.LEFT);
		formData_4.right = new FormAttachment(orientationSeparator, 0, SWT.RIGHT);
		formData_6.right = new FormAttachment(orientationSeparator, 0, SWT.RIGHT);
		final FormData formData_7 = new FormData();
		formData_7.right = new FormAttachment(0, 355);
		// With orientationLabel ending at x 95, the separator runs from x 100 to x 355, level with
		// the label at y 11 to 31.
		formData_7.left = new FormAttachment(orientationLabel, 5, SWT.RIGHT);
		formData_7.bottom = new FormAttachment(0, 31);
		formData_7.top = new FormAttachment(0, 11);
		orientationSeparator.setLayoutData(formData_7);
		orientationSeparator.setAlignment(SWT.CENTER);
		orientationSeparator.setText("");
		

		//---- Right-hand panel
		rightPanel = new Composite(pagePanel, SWT.NONE);
		rightPanel.setLayout(new GridLayout());
		final FormData formData_20 = new FormData();
		// An attachment to a control without an alignment uses the adjacent side, so the panel
		// starts 5 pixels right of landscapeButton and stretches to 5 pixels from the tab's right
		// and bottom edges.
		formData_20.left = new FormAttachment(landscapeButton, 5);
		formData_20.right = new FormAttachment(100, -5);
		formData_20.top = new FormAttachment(0, 5);
		formData_20.bottom = new FormAttachment(100, -5);
		rightPanel.setLayoutData(formData_20);
		
		//Font Size Area
		final Composite fontSizePanel = new Composite(pagePanel, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		// Two columns give one row per label and combo pair: Text Size, then Heading Size.
		gridLayout.numColumns = 2;
		fontSizePanel.setLayout(gridLayout);
		
		final FormData formData_30 = new FormData();
		formData_30.top = new FormAttachment(fontSeparator, 5);
		formData_30.left = new FormAttachment(0, 20);
		// Ends 5 pixels left of rightPanel, which is why rightPanel must be created first.
		formData_30.right = new FormAttachment(rightPanel, -5);
		fontSizePanel.setLayoutData(formData_30);
		
		final Label textSizeLabel = new Label(fontSizePanel, SWT.NONE);
		textSizeLabel.setText("Text Size");
		textSizeCombo = new CCombo(fontSizePanel, SWT.BORDER);
		// Shows ten of the thirteen sizes 5 to 17 before the drop-down scrolls.
		textSizeCombo.setVisibleItemCount(10);
		textSizeCombo.setItems(new String[] {"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17"});
		// A stored size missing from the list, such as 20, is still shown because the combo is
		// editable.
		textSizeCombo.setText(String.valueOf(pdfPreferences.text_size));
		
		final Composite paperSizePanel = new Composite(pagePanel, SWT.NONE);
		// Set only now because it refers to paperSizePanel, which did not exist when formData_30
		// was created; the font panel ends 47 pixels above the paper panel.
		formData_30.bottom = new FormAttachment(paperSizePanel, -47);
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 2;
		paperSizePanel.setLayout(gridLayout_1);
		
		final FormData formData_31 = new FormData();
		formData_31.left = new FormAttachment(0, 20);
		formData_31.right = new FormAttachment(rightPanel, -5);
		formData_31.bottom = new FormAttachment(100, -43);
		// Spans from y 247 down to 43 pixels above the tab's bottom edge, between x 20 and
		// rightPanel.
		formData_31.top = new FormAttachment(0, 247);
		
		final Label headingSizeLabel = new Label(fontSizePanel, SWT.NONE);
		headingSizeLabel.setText("Heading Size");
		headingSizeCombo = new CCombo(fontSizePanel, SWT.BORDER);
		// Layout data may be set at any point before layout runs, so assigning it here among the
		// heading-size widgets still applies.
		paperSizePanel.setLayoutData(formData_31);
		headingSizeCombo.setItems(new String[] {"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17"});
		// Unlike textSizeCombo, no visible item count is set, so the drop-down uses the CCombo
		// default.
		headingSizeCombo.setText(String.valueOf(pdfPreferences.heading_text_size));
		
		final Label paperSizeLabel = new Label(paperSizePanel, SWT.NONE);
		paperSizeLabel.setText("Paper size:");
		
		// READ_ONLY limits the choice to the names in StaticText.print_formatNames_pdf; the user
		// cannot type a size.
		paperSizeCombo = new Combo(paperSizePanel, SWT.READ_ONLY);
		paperSizeCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		paperSizeCombo.addSelectionListener(new PdfPageSetupDialogPaperSizeListener(this));
		System.out.println("Page Size: " + pdfPreferences.pageSize);
		paperSizeCombo.setItems(StaticText.print_formatNames_pdf);
		// On a read-only Combo, setText only takes effect when the stored name matches one of the
		// items loaded just above, so the items must be set first.
		paperSizeCombo.setText(pdfPreferences.pageSize);
		
		final Label sizeSeparator = new Label(pagePanel, SWT.SEPARATOR | SWT.HORIZONTAL);
		sizeSeparator.setText("");
		sizeSeparator.setAlignment(SWT.CENTER);
		final FormData formData_32 = new FormData();
		formData_32.top = new FormAttachment(fontSizePanel, 29);
		// Sits between the font panel and the paper panel: 29 pixels below the first and 9 pixels
		// above the second.
		formData_32.bottom = new FormAttachment(paperSizePanel, -9);
		formData_32.left = new FormAttachment(orientationSeparator, 0, SWT.LEFT);
		formData_32.right = new FormAttachment(landscapeButton, 0, SWT.RIGHT);
		sizeSeparator.setLayoutData(formData_32);
		
		final Label paperSizeHeading = new Label(pagePanel, SWT.NONE);
		paperSizeHeading.setText("Paper Size");
		paperSizeHeading.setForeground(SWTResourceManager.getColor(49, 106, 197));
		final FormData formData_33 = new FormData();
		// The heading occupies the band from 25 to 6 pixels above paperSizePanel's top and takes
		// its horizontal extent from orientationLabel, so the section titles line up.
		formData_33.top = new FormAttachment(paperSizePanel, -25, SWT.TOP);
		formData_33.right = new FormAttachment(orientationLabel, 0, SWT.RIGHT);
		formData_33.left = new FormAttachment(orientationLabel, 0, SWT.LEFT);
		formData_33.bottom = new FormAttachment(paperSizePanel, -6);
		paperSizeHeading.setLayoutData(formData_33);
		
		
		//------------------ Margin Tab
		final TabItem marginsTab = new TabItem(folder, SWT.NONE);
		marginsTab.setText("Margins");
		
		final Composite marginsPage = new Composite(folder, SWT.NONE);
		marginsPage.setLayout(new FormLayout());
		marginsTab.setControl(marginsPage);
		
		final Label marginsImage = new Label(marginsPage, SWT.NONE);
		marginsImage.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Margins_92x126.gif"));
		// Fixes the picture at x 90 to 182 and y 67 to 193, a 92 by 126 box; the four margin
		// panels are positioned around these edges.
		final FormData formData_11 = new FormData();
		formData_11.top = new FormAttachment(0, 67);
		formData_11.bottom = new FormAttachment(0, 193);
		formData_11.right = new FormAttachment(0, 182);
		formData_11.left = new FormAttachment(0, 90);
		marginsImage.setLayoutData(formData_11);
		
		
		////---------------------- Margin Area
		marginsPanel = new Composite(marginsPage, SWT.NONE);
		marginsPanel.setLayout(new GridLayout());
		// Covers x 360 to 5 pixels from the right edge and y 5 to 345; it holds no controls, and
		// topMarginPanel takes its top edge from it.
		final FormData formData_40 = new FormData();
		formData_40.left = new FormAttachment(0, 360);
		formData_40.bottom = new FormAttachment(0, 345);
		formData_40.right = new FormAttachment(100, -5);
		formData_40.top = new FormAttachment(0, 5);
		marginsPanel.setLayoutData(formData_40);
		
		final Composite topMarginPanel = new Composite(marginsPage, SWT.NONE);
		topMarginPanel.setLayout(new GridLayout());
		final FormData formData_41 = new FormData();
		// The top margin panel fills the gap above the picture: from marginsPanel's top (y 5) down
		// to the picture's top (y 67), starting at the picture's left edge (x 90) and ending at x
		// 175.
		formData_41.bottom = new FormAttachment(marginsImage, 0, SWT.TOP);
		formData_41.left = new FormAttachment(marginsImage, 0, SWT.LEFT);
		formData_41.right = new FormAttachment(0, 175);
		formData_41.top = new FormAttachment(marginsPanel, 0, SWT.TOP);
		topMarginPanel.setLayoutData(formData_41);
		
		final Label topLabel = new Label(topMarginPanel, SWT.NONE);
		topLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		topLabel.setText("Top:");
		
		topMarginSpinner = new Spinner(topMarginPanel, SWT.BORDER);
		topMarginSpinner.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		topMarginSpinner.addSelectionListener(new PdfPageSetupDialogTopMarginListener(this));
		// With the default minimum of 0, the spinner accepts whole numbers 0 to 100 in steps of 1;
		// the maximum is set before the stored value so setSelection clamps against it, turning a
		// stored 120 into 100 and a stored -5 into 0.
		topMarginSpinner.setMaximum(100);
		topMarginSpinner.setIncrement(1);
		topMarginSpinner.setSelection(pdfPreferences.print_margin_top);
		topMarginSpinner.setDigits(0);
		
		final Composite rightMarginPanel = new Composite(marginsPage, SWT.NONE);
		rightMarginPanel.setLayout(new GridLayout());
		final FormData formData_42 = new FormData();
		// Places the right margin panel beside the picture, from x 195 to 285 and y 103 to 172.
		formData_42.bottom = new FormAttachment(0, 172);
		formData_42.top = new FormAttachment(0, 103);
		formData_42.left = new FormAttachment(0, 195);
		formData_42.right = new FormAttachment(0, 285);
		rightMarginPanel.setLayoutData(formData_42);
		
		final Label rightLabel = new Label(rightMarginPanel, SWT.NONE);
		rightLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		rightLabel.setText("Right:");
		
		rightMarginSpinner = new Spinner(rightMarginPanel, SWT.BORDER);
		rightMarginSpinner.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		rightMarginSpinner.addSelectionListener(new PdfPageSetupDialogRightMarginListener(this));
		rightMarginSpinner.setMaximum(100);
		rightMarginSpinner.setIncrement(1);
		rightMarginSpinner.setSelection(pdfPreferences.print_margin_right);
		rightMarginSpinner.setDigits(0);
		
		final Composite bottomMarginPanel = new Composite(marginsPage, SWT.NONE);
		bottomMarginPanel.setLayout(new GridLayout());
		final FormData formData_43 = new FormData();
		// An offset of -92 from the picture's right edge lands on its left edge (182 - 92 = 90),
		// so the bottom panel spans exactly the picture's width, from y 210 to 280.
		formData_43.left = new FormAttachment(marginsImage, -92, SWT.RIGHT);
		formData_43.right = new FormAttachment(marginsImage, 0, SWT.RIGHT);
		formData_43.bottom = new FormAttachment(0, 280);
		formData_43.top = new FormAttachment(0, 210);
		bottomMarginPanel.setLayoutData(formData_43);
		
		final Label bottomLabel = new Label(bottomMarginPanel, SWT.NONE);
		bottomLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		bottomLabel.setText("Bottom:");
		
		bottomMarginSpinner = new Spinner(bottomMarginPanel, SWT.BORDER);
		bottomMarginSpinner.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		bottomMarginSpinner.addSelectionListener(new PdfPageSetupDialogBottomMarginListener(this));
		bottomMarginSpinner.setMaximum(100);
		bottomMarginSpinner.setIncrement(1);
		bottomMarginSpinner.setSelection(pdfPreferences.print_margin_bottom);
		bottomMarginSpinner.setDigits(0);
		
		final Composite leftMarginPanel = new Composite(marginsPage, SWT.NONE);
		leftMarginPanel.setLayout(new GridLayout());
		final FormData formData_44 = new FormData();
		// The left panel ends 5 pixels before the picture's left edge, so with the picture at x 90
		// it runs from x 10 to 85, and vertically from the right panel's top (y 103) to 60 pixels
		// below it.
		formData_44.left = new FormAttachment(marginsImage, -80, SWT.LEFT);
		formData_44.right = new FormAttachment(marginsImage, -5, SWT.LEFT);
		formData_44.bottom = new FormAttachment(rightMarginPanel, 60, SWT.TOP);
		formData_44.top = new FormAttachment(rightMarginPanel, 0, SWT.TOP);
		leftMarginPanel.setLayoutData(formData_44);
		
		final Label leftLabel = new Label(leftMarginPanel, SWT.NONE);
		leftLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		leftLabel.setText("Left:");
		
		leftMarginSpinner = new Spinner(leftMarginPanel, SWT.BORDER);
		leftMarginSpinner.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		leftMarginSpinner.addSelectionListener(new PdfPageSetupDialogLeftMarginListener(this));
		// Same 0 to 100 whole-number range and clamping as the top margin spinner.
		leftMarginSpinner.setMaximum(100);
		leftMarginSpinner.setIncrement(1);
		leftMarginSpinner.setSelection(pdfPreferences.print_margin_left);
		leftMarginSpinner.setDigits(0);
		
		//------------------------- Header / Footer Area 
		final TabItem headerFooterTab = new TabItem(folder, SWT.NONE);
		headerFooterTab.setText("Header/Footer");
		
		final Composite headerFooterPage = new Composite(folder, SWT.NONE);
		headerFooterPage.setLayout(new FormLayout());
		headerFooterTab.setControl(headerFooterPage);
		
		final Label headerHeading = new Label(headerFooterPage, SWT.NONE);
		final FormData formData_50 = new FormData();
		formData_50.right = new FormAttachment(0, 60);
		formData_50.bottom = new FormAttachment(0, 34);
		formData_50.top = new FormAttachment(0, 15);
		formData_50.left = new FormAttachment(0, 10);
		headerHeading.setLayoutData(formData_50);
		headerHeading.setForeground(SWTResourceManager.getColor(49, 106, 197));
		headerHeading.setText("Header");
		
		final Label headerSeparator = new Label(headerFooterPage, SWT.SEPARATOR | SWT.HORIZONTAL);
		final FormData formData_51 = new FormData();
		// The header separator runs from x 50 to 335 at y 15 to 35, level with the Header heading.
		formData_51.right = new FormAttachment(0, 335);
		formData_51.left = new FormAttachment(0, 50);
		formData_51.bottom = new FormAttachment(0, 35);
		formData_51.top = new FormAttachment(0, 15);
		headerSeparator.setLayoutData(formData_51);
		headerSeparator.setAlignment(SWT.CENTER);
		headerSeparator.setText("");
		
		headerRightText = new Text(headerFooterPage, SWT.BORDER);
		// SWT sends a modify event for setText as well as for typing, so this listener also runs
		// when the stored header text is loaded below.
		headerRightText.addModifyListener(new PdfPageSetupDialogHeaderRightListener(this));
		final FormData formData_52 = new FormData();
		headerRightText.setLayoutData(formData_52);
		headerRightText.setText(pdfPreferences.print_header_right);
		
		final Label headerLeftLabel = new Label(headerFooterPage, SWT.NONE);
		final FormData formData_53 = new FormData();
		formData_53.right = new FormAttachment(0, 115);
		// The label sits in a 17-pixel band directly under the Header heading, which ends at y 34,
		// so at y 34 to 51, from x 10 to 115.
		formData_53.bottom = new FormAttachment(headerHeading, 17, SWT.BOTTOM);
		formData_53.top = new FormAttachment(headerHeading, 0, SWT.BOTTOM);
		formData_53.left = new FormAttachment(headerHeading, 0, SWT.LEFT);
		headerLeftLabel.setLayoutData(formData_53);
		headerLeftLabel.setText("Left:");
		
		final Label headerMiddleLabel = new Label(headerFooterPage, SWT.NONE);
		// headerRightText is positioned relative to headerMiddleLabel, so its horizontal
		// attachments can only be added once that label exists: from 5 to 111 pixels right of the
		// label's right edge.
		formData_52.right = new FormAttachment(headerMiddleLabel, 111, SWT.RIGHT);
		formData_52.left = new FormAttachment(headerMiddleLabel, 5, SWT.RIGHT);
		final FormData formData_54 = new FormData();
		formData_54.left = new FormAttachment(headerLeftLabel, 5, SWT.RIGHT);
		formData_54.bottom = new FormAttachment(headerLeftLabel, 17, SWT.TOP);
		formData_54.top = new FormAttachment(headerLeftLabel, 0, SWT.TOP);
		headerMiddleLabel.setLayoutData(formData_54);
		headerMiddleLabel.setText("Middle:");
		
		final Label headerRightLabel = new Label(headerFooterPage, SWT.NONE);
		final FormData formData_55 = new FormData();
		formData_55.bottom = new FormAttachment(headerMiddleLabel, 17, SWT.TOP);
		formData_55.top = new FormAttachment(headerMiddleLabel, 0, SWT.TOP);
		formData_55.right = new FormAttachment(headerRightText, 115, SWT.LEFT);
		formData_55.left = new FormAttachment(headerRightText, 0, SWT.LEFT);
		headerRightLabel.setLayoutData(formData_55);
		headerRightLabel.setText("Right:");

		headerMiddleText = new Text(headerFooterPage, SWT.BORDER);
		// Neither editable nor enabled, so the user cannot change this box; it shows the stored
		// value and saveSettings writes that same text back.
		headerMiddleText.setEditable(false);
		headerMiddleText.setEnabled(false);
		headerMiddleText.addModifyListener(new PdfPageSetupDialogHeaderMiddleListener(this));
		// Set here because it needs headerMiddleText: the right header box ends at the middle
		// box's bottom edge and is 60 pixels tall, so the three header boxes line up.
		formData_52.top = new FormAttachment(headerMiddleText, -60, SWT.BOTTOM);
		formData_52.bottom = new FormAttachment(headerMiddleText, 0, SWT.BOTTOM);
		// The Middle label extends from 5 pixels right of the Left label to the middle box's right
		// edge.
		formData_54.right = new FormAttachment(headerMiddleText, 0, SWT.RIGHT);
		final FormData formData_56 = new FormData();
		formData_56.right = new FormAttachment(0, 227);
		formData_56.left = new FormAttachment(0, 121);
		// The middle box is 60 pixels tall, starting at the Middle label's bottom, between x 121
		// and 227.
		formData_56.bottom = new FormAttachment(headerMiddleLabel, 60, SWT.BOTTOM);
		formData_56.top = new FormAttachment(headerMiddleLabel, 0, SWT.BOTTOM);
		headerMiddleText.setLayoutData(formData_56);
		headerMiddleText.setText(pdfPreferences.print_header_middle);
		
		headerLeftText = new Text(headerFooterPage, SWT.BORDER);
		headerLeftText.addModifyListener(new PdfPageSetupDialogHeaderLeftListener(this));
		final FormData formData_57 = new FormData();
		formData_57.right = new FormAttachment(0, 116);
		formData_57.left = new FormAttachment(0, 10);
		// The left header box is 60 pixels tall, from the Left label's bottom (y 51) to y 111,
		// between x 10 and 116.
		formData_57.bottom = new FormAttachment(headerLeftLabel, 60, SWT.BOTTOM);
		formData_57.top = new FormAttachment(headerLeftLabel, 0, SWT.BOTTOM);
		headerLeftText.setLayoutData(formData_57);
		headerLeftText.setText(pdfPreferences.print_header_left);
		
		final Label footerHeading = new Label(headerFooterPage, SWT.NONE);
		final FormData formData_58 = new FormData();
		formData_58.right = new FormAttachment(headerHeading, 0, SWT.RIGHT);
		// The footer section starts at fixed y offsets (heading at 136 to 155, labels at 158 to
		// 175, boxes at 175 to 235) rather than relative to the header boxes.
		formData_58.top = new FormAttachment(0, 136);
		formData_58.bottom = new FormAttachment(0, 155);
		formData_58.left = new FormAttachment(headerLeftText, 0, SWT.LEFT);
		footerHeading.setLayoutData(formData_58);
		footerHeading.setForeground(SWTResourceManager.getColor(49, 106, 197));
		footerHeading.setText("Footer");
		
		final Label footerSeparator = new Label(headerFooterPage, SWT.SEPARATOR | SWT.HORIZONTAL);
		final FormData formData_59 = new FormData();
		formData_59.top = new FormAttachment(0, 135);
		formData_59.bottom = new FormAttachment(0, 155);
		formData_59.left = new FormAttachment(headerSeparator, 0, SWT.LEFT);
		footerSeparator.setLayoutData(formData_59);
		footerSeparator.setAlignment(SWT.CENTER);
		footerSeparator.setText("");
		
		final Label footerLeftLabel = new Label(headerFooterPage, SWT.NONE);
		final FormData formData_510 = new FormData();
		formData_510.top = new FormAttachment(0, 158);
		formData_510.bottom = new FormAttachment(0, 175);
		// Each footer label and box is aligned by its left edge with the header box of the same
		// column, so the columns match between the two sections.
		formData_510.right = new FormAttachment(headerLeftText, 105, SWT.LEFT);
		formData_510.left = new FormAttachment(headerLeftText, 0, SWT.LEFT);
		footerLeftLabel.setLayoutData(formData_510);
		footerLeftLabel.setText("Left:");
		
		footerLeftText = new Text(headerFooterPage, SWT.BORDER);
		// Like the middle header box, this footer box is read-only and disabled; its stored text
		// is shown and saved unchanged.
		footerLeftText.setEditable(false);
		footerLeftText.setEnabled(false);
		footerLeftText.addModifyListener(new PdfPageSetupDialogFooterLeftListener(this));
		final FormData formData_511 = new FormData();
		formData_511.top = new FormAttachment(0, 175);
		formData_511.bottom = new FormAttachment(0, 235);
		formData_511.right = new FormAttachment(headerLeftText, 106, SWT.LEFT);
		formData_511.left = new FormAttachment(headerLeftText, 0, SWT.LEFT);
		footerLeftText.setLayoutData(formData_511);
		footerLeftText.setText(pdfPreferences.print_footer_left);
		
		footerMiddleText = new Text(headerFooterPage, SWT.BORDER);
		footerMiddleText.addModifyListener(new PdfPageSetupDialogFooterMiddleListener(this));
		final FormData formData_512 = new FormData();
		formData_512.bottom = new FormAttachment(0, 235);
		formData_512.top = new FormAttachment(0, 175);
		formData_512.right = new FormAttachment(headerMiddleText, 106, SWT.LEFT);
		formData_512.left = new FormAttachment(headerMiddleText, 0, SWT.LEFT);
		footerMiddleText.setLayoutData(formData_512);
		footerMiddleText.setText(pdfPreferences.print_footer_middle);
		
		final Label footerMiddleLabel = new Label(headerFooterPage, SWT.NONE);
		final FormData formData_513 = new FormData();
		formData_513.top = new FormAttachment(0, 158);
		formData_513.bottom = new FormAttachment(0, 175);
		formData_513.right = new FormAttachment(headerMiddleText, 107, SWT.LEFT);
		formData_513.left = new FormAttachment(headerMiddleText, 0, SWT.LEFT);
		footerMiddleLabel.setLayoutData(formData_513);
		footerMiddleLabel.setText("Middle:");
		
		footerRightText = new Text(headerFooterPage, SWT.BORDER);
		footerRightText.addModifyListener(new PdfPageSetupDialogFooterRightListener(this));
		// The footer separator ends at the right footer box's right edge, which can only be
		// referenced once that box is created.
		formData_59.right = new FormAttachment(footerRightText, 0, SWT.RIGHT);
		final FormData formData_514 = new FormData();
		formData_514.top = new FormAttachment(0, 175);
		formData_514.bottom = new FormAttachment(0, 235);
		formData_514.right = new FormAttachment(headerRightText, 106, SWT.LEFT);
		formData_514.left = new FormAttachment(headerRightText, 0, SWT.LEFT);
		footerRightText.setLayoutData(formData_514);
		footerRightText.setText(pdfPreferences.print_footer_right);
		
		final Label footerRightLabel = new Label(headerFooterPage, SWT.NONE);
		final FormData formData_515 = new FormData();
		formData_515.top = new FormAttachment(0, 158);
		formData_515.bottom = new FormAttachment(0, 175);
		formData_515.right = new FormAttachment(headerRightText, 115, SWT.LEFT);
		formData_515.left = new FormAttachment(headerRightText, 0, SWT.LEFT);
		footerRightLabel.setLayoutData(formData_515);
		footerRightLabel.setText("Right:");
		
		showHeaderButton = new Button(headerFooterPage, SWT.CHECK);
		showHeaderButton.addSelectionListener(new PdfPageSetupDialogShowHeaderListener(this));
		final FormData formData_516 = new FormData();
		formData_516.right = new FormAttachment(footerSeparator, 0, SWT.RIGHT);
		// The check box occupies the 22 pixels directly below the left header box and extends to
		// the footer separator's right edge.
		formData_516.bottom = new FormAttachment(headerLeftText, 22, SWT.BOTTOM);
		formData_516.top = new FormAttachment(headerLeftText, 0, SWT.BOTTOM);
		formData_516.left = new FormAttachment(headerLeftText, 0, SWT.LEFT);
		showHeaderButton.setLayoutData(formData_516);
		showHeaderButton.setText("Show Header");
		// The stored flag is applied after the selection listener is added.
		showHeaderButton.setSelection(pdfPreferences.showHeader);
		
		checkButton = new Button(headerFooterPage, SWT.CHECK);
		final FormData formData_517 = new FormData();
		formData_517.bottom = new FormAttachment(showHeaderButton, 0, SWT.TOP);
		formData_517.right = new FormAttachment(0, 15);
		formData_517.top = new FormAttachment(headerLeftText, 5, SWT.BOTTOM);
		formData_517.left = new FormAttachment(0, 15);
		checkButton.setLayoutData(formData_517);
		checkButton.setText("Check Button");
		
		showFooterButton = new Button(headerFooterPage, SWT.CHECK);
		showFooterButton.addSelectionListener(new PdfPageSetupDialogShowFooterListener(this));
		final FormData formData_518 = new FormData();
		formData_518.right = new FormAttachment(footerRightText, 0, SWT.RIGHT);
		formData_518.bottom = new FormAttachment(footerLeftText, 22, SWT.BOTTOM);
		formData_518.top = new FormAttachment(footerLeftText, 0, SWT.BOTTOM);
		// Same 22-pixel band, placed below the left footer box and extending to the right footer
		// box's right edge.
		formData_518.left = new FormAttachment(footerLeftText, 0, SWT.LEFT);
		showFooterButton.setLayoutData(formData_518);
		showFooterButton.setText("Show Footer");
		showFooterButton.setSelection(pdfPreferences.showFooter);
		
		//---------------------------------- Button Panel
		buttonPanel = new Composite(headerFooterPage, SWT.NONE);
		// Occupies the same region on this tab as marginsPanel does on the Margins tab: x 360 to
		// the right edge minus 5, y 5 to 345.
		buttonPanel.setLayout(new GridLayout());
		final FormData formData_60 = new FormData();
		formData_60.left = new FormAttachment(0, 360);
		formData_60.bottom = new FormAttachment(0, 345);
		formData_60.right = new FormAttachment(100, -5);
		formData_60.top = new FormAttachment(0, 5);
		buttonPanel.setLayoutData(formData_60);
		
		restoreDefaultsButton = new Button(buttonPanel, SWT.NONE);
		restoreDefaultsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The action for Restore Defaults is in the listener class, which receives this dialog.
		restoreDefaultsButton.addSelectionListener(new PdfPageSetupDialogRestoreDefaultsListener(this));
		restoreDefaultsButton.setText("Restore Defaults");
		
		final Label noteLabel = new Label(headerFooterPage, SWT.WRAP);
		// SWT.WRAP with fixed left and right edges (x 10 to the header separator's right edge at
		// 335) and no bottom attachment lets the note wrap and take its height from its text, 13
		// pixels below the Show Footer box.
		final FormData formData_61 = new FormData();
		formData_61.right = new FormAttachment(headerSeparator, 0, SWT.RIGHT);
		formData_61.top = new FormAttachment(showFooterButton, 13);
		formData_61.left = new FormAttachment(0, 10);
		noteLabel.setLayoutData(formData_61);
		noteLabel.setText("Please Enter any Text in the above boxes, you want to display in the header and footer of the pdf files\r\n");
		
		return dialogArea;
	}

	@Override
	protected void createButtonsForButtonBar(Composite buttonBar) {
		// The true argument makes OK the default button, so Enter in the dialog triggers it.
		createButton(buttonBar, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(buttonBar, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	
	@Override
	protected Point getInitialSize() {
		// Returns width by height in pixels; the size depends only on the platform flag, not on
		// the laid-out contents.
		if(AdvLdapMainApp.windowsPlatform)
			return new Point(500, 467);
		return new Point(600, 567);
	}
	
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// The title is set after the base class has configured the shell.
		shell.setText("PDF Page Setup");
	}
	
	@Override
	protected void buttonPressed(int buttonId) {
		// Saving has to come first: for OK the base class goes on to close the dialog, and close
		// disposes the widgets that saveSettings reads.
		if(buttonId == IDialogConstants.OK_ID) {
			saveSettings();
		} 
		super.buttonPressed(buttonId);
	}
	
	/**
	 * Copies every widget value into pdfPreferences and then stores the object through the
	 * singleton; it reads the widget fields directly, so it can run only while the dialog is open
	 * and before close.
	 */
	public void saveSettings(){
		
		pdfPreferences.print_footer_right = footerRightText.getText();
		pdfPreferences.print_footer_middle = footerMiddleText.getText();
		pdfPreferences.print_footer_left = footerLeftText.getText();
		pdfPreferences.print_header_left = headerLeftText.getText();
		pdfPreferences.print_header_middle = headerMiddleText.getText();
		pdfPreferences.print_header_right = headerRightText.getText();
		pdfPreferences.print_margin_top = topMarginSpinner.getSelection();
		pdfPreferences.print_margin_left = leftMarginSpinner.getSelection();
		pdfPreferences.print_margin_right = rightMarginSpinner.getSelection();
		pdfPreferences.print_margin_bottom = bottomMarginSpinner.getSelection();
		// Each radio button's own state is stored, so both orientation flags are saved rather than
		// one derived from the other.
		pdfPreferences.print_landscape = landscapeButton.getSelection();
		pdfPreferences.print_portrait = portraitButton.getSelection();
		// For the read-only combo this is the selected paper name.
		pdfPreferences.pageSize = paperSizeCombo.getText();
		// Both size combos are editable CCombos, so their text can be anything the user typed.
		// Text that is not a plain integer, such as "", "10pt" or "12.5", keeps the previous size.
		try {
			// Any integer is accepted, including one outside the listed 5 to 17, so typing "40" or
			// "-3" stores 40 or -3.
			pdfPreferences.text_size = Integer.parseInt(textSizeCombo.getText());
		} catch (NumberFormatException ex) {
			// keep the previously stored size
		}
		try {
			// The heading size follows the same parsing rule as the text size.
			pdfPreferences.heading_text_size = Integer.parseInt(headingSizeCombo.getText());
		} catch (NumberFormatException ex) {
			// keep the previously stored size
		}
		pdfPreferences.showHeader = showHeaderButton.getSelection();
		pdfPreferences.showFooter = showFooterButton.getSelection();
		// The same object that was read when the dialog was created is passed back after its
		// fields are updated.
		ReadWriteFileSingleton.setPdfPreferences(pdfPreferences);
		
	}
	
	@Override
	public boolean close() {
		
		// Assumes createDialogArea has built every widget, since the fields are used without null
		// checks; nulling them afterwards means any later saveSettings call fails with a
		// NullPointerException.
		showFooterButton.dispose();
		showFooterButton = null;
		this.checkButton.dispose();
		checkButton = null;
		showHeaderButton.dispose();
		showHeaderButton = null;
		this.textSizeCombo.dispose();
		textSizeCombo = null;
		this.restoreDefaultsButton.dispose();
		restoreDefaultsButton = null;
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
		// The base class disposes the shell and with it every remaining child, such as the panels
		// and headingSizeCombo, and returns whether the window closed.
		return super.close();
		
	}
}
