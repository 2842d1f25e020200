/*
 * Builds and opens a modal "New Entry" dialog where the user picks a parent entry and assembles an
 * RDN from one to ten type/value rows, plus an optional row for creating several entries from a
 * prefix and a count. The constructor creates the shell, and createContents lays out a header,
 * instructions, a seven-column grid and wizard buttons, then centres and opens the shell.
 * createRDNRows and removeRDNRows grow and shrink the grid through rdnCount and parallel widget
 * arrays, rebuilding the preview and multiple-entry rows so they stay last. showMultiple and
 * disposeMultiple toggle that last row and multipleMode.
 */
package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.search.BrowseSearchBase;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class UserName {

	private Text prefixText;
	private Combo entryCountCombo;
	private Text dnPreviewText;
	Combo parentCombo;
	
	/**
	 * Number of RDN rows currently in the grid; it is also the array index the next row is written
	 * to, so it ranges from 0 to 10.
	 */
	private int rdnCount=0;

	/**
	 * The dialog's own shell; the parent field holds the shell passed in, which is used to find
	 * the primary monitor for centring.
	 */
	public Shell childShell;

	public TableViewer tableViewer;

	public AdvLdapBrowser currentAdvLdapBrowser;

	public Shell parent;

	public AdvLdapAttribute[] attributeArray;

	public static final String DEFAULT_IMAGE = "org.eclipse.jface.wizard.Wizard.pageImage";

	/**
	 * Looked up once under DEFAULT_IMAGE in JFace's shared image registry and drawn as the
	 * header's background image.
	 */
	private ImageDescriptor pageImageDescriptor = JFaceResources
			.getImageRegistry().getDescriptor(
					DEFAULT_IMAGE);
	/**
	 * Seven-column grid holding the parent, RDN, preview and multiple-entry rows; every
	 * row-building method adds its widgets here and relies on creation order for placement.
	 */
	public Composite composite_4;
	private Label dnPreviewLabel;
	private Label blankLabel1;
	private Label blankLabel2;
	private Label entryCountLabel;
	private Label prefixLabel;
	private Label countLabel;
	/**
	 * Parallel arrays with one slot per RDN row, so slot i holds the widgets of row i; their size
	 * of 10 is the limit checked in createRDNRows.
	 */
	private Combo[] rdnTypeCombos = new Combo[10];
	private Text[] rdnValueTexts = new Text[10];
	private Label[] rdnTypeLabels = new Label[10];
	private Label[] rdnEqualsLabels = new Label[10];
	private Link[] rdnAddLinks = new Link[10];
	private Link[] rdnRemoveLinks = new Link[10];
	/**
	 * True while the multiple-entry row is shown; set by showMultiple and cleared by that row's
	 * Remove link.
	 */
	boolean multipleMode=false;
	private Link removeMultipleLink;
	Link createMultipleLink;

    /**
     * Builds an application-modal, resizable shell whose single child fills it, keeps the
     * arguments needed later, and then builds and opens the dialog.
     */
    public UserName(Shell parent, final AdvLdapBrowser currentAdvLdapBrowser,
            AdvLdapAttribute[] attributeArray, String dn, String template) {
        Shell shell = new Shell(parent,SWT.DIALOG_TRIM |SWT.RESIZE | SWT.APPLICATION_MODAL);
    	shell.setLayout(new FillLayout());
    	this.childShell = shell;
    	this.parent = parent;
    	this.attributeArray = attributeArray;
    	this.currentAdvLdapBrowser=currentAdvLdapBrowser;
    	// The fields must be assigned before this call, because the centring code at the end of
    	// createContents reads parent and childShell, and the Browse handler reads
    	// currentAdvLdapBrowser.
    	createContents(shell, shell.getDisplay());
	}

	/**
	 * Create contents of the dialog.
	 * 
	 * @param display
	 */
	protected void createContents(final Shell shell, final Display display) {
		shell.setText("New Entry");
		shell.setSize(502, 522);
		{
			// Root form-layout container: composite_1 is the white header pinned across the top,
			// and composite_2 fills from 51 pixels down to the bottom.
			final Composite composite = new Composite(shell, SWT.NONE);
			composite.setLayout(new FormLayout());
			composite.setLayoutData("South");
			final Composite composite_1 = new Composite(composite, SWT.NONE);
			composite_1.setBackground(display
							.getSystemColor(SWT.COLOR_WHITE));
			final FormData formData = new FormData();
			formData.right = new FormAttachment(100, 0);
			formData.left = new FormAttachment(0, 0);
			composite_1.setLayoutData(formData);
			composite_1.setLayout(new FormLayout());
			final Composite imageComposite = new Composite(composite_1,
					SWT.NONE);
			// The image is created through JFace's resource manager, which substitutes its default
			// image when the descriptor cannot produce one.
			imageComposite
					.setBackgroundImage(JFaceResources
							.getResources()
							.createImageWithDefault(
									pageImageDescriptor));
			final FormData formData_5 = new FormData();
			// The image box spans from 62 pixels left of the right edge to 2 pixels past it, and
			// vertically from -10 to 45, so it bleeds slightly past the header's top and right
			// edges.
			formData_5.bottom = new FormAttachment(0, 45);
			formData_5.top = new FormAttachment(0, -10);
			formData_5.right = new FormAttachment(100, 2);
			formData_5.left = new FormAttachment(100, -62);
			imageComposite.setLayoutData(formData_5);
			imageComposite.setLayout(new FormLayout());
			final Label label = new Label(composite_1, SWT.SEPARATOR
					| SWT.HORIZONTAL);
			final FormData formData_4 = new FormData();
			formData_4.bottom = new FormAttachment(imageComposite, 0,
					SWT.BOTTOM);
			formData_4.right = new FormAttachment(imageComposite, 0,
					SWT.RIGHT);
			formData_4.top = new FormAttachment(0, 60);
			formData_4.left = new FormAttachment(0, 5);
			label.setLayoutData(formData_4);
			final Label label_1 = new Label(composite_1, SWT.SEPARATOR
					| SWT.HORIZONTAL);
			final FormData formData_3 = new FormData();
			formData_3.bottom = new FormAttachment(0, 52);
			formData_3.top = new FormAttachment(0, 45);
			formData_3.right = new FormAttachment(100, 19);
			formData_3.left = new FormAttachment(0, 0);
			label_1.setLayoutData(formData_3);
			label_1.setText("Label");
			final Label createAnEntryLabel = new Label(composite_1,
					SWT.NONE);
			final FormData formData_1 = new FormData();
			formData_1.top = new FormAttachment(0, 5);
			formData_1.right = new FormAttachment(label, 165,
					SWT.LEFT);
			formData_1.left = new FormAttachment(label, 0, SWT.LEFT);
			createAnEntryLabel.setLayoutData(formData_1);
			createAnEntryLabel.setFont(SWTResourceManager.getFont("",
					10, SWT.BOLD));
			createAnEntryLabel.setText("Create an Entry");
			createAnEntryLabel.setBackground(display
					.getSystemColor(SWT.COLOR_WHITE));
			final Label useExistingEntryLabel = new Label(composite_1,
					SWT.NONE);
			// The title's bottom is attached to the top of the subtitle label created just above,
			// so the title sits between y=5 and that label's top at y=25.
			formData_1.bottom = new FormAttachment(useExistingEntryLabel, 0,
					SWT.TOP);
			final FormData formData_2 = new FormData();
			formData_2.bottom = new FormAttachment(0, 38);
			formData_2.top = new FormAttachment(0, 25);
			formData_2.right = new FormAttachment(0, 290);
			formData_2.left = new FormAttachment(0, 20);
			useExistingEntryLabel.setLayoutData(formData_2);
			useExistingEntryLabel
					.setText("Use existing entry as a template");
			useExistingEntryLabel.setBackground(display
					.getSystemColor(SWT.COLOR_WHITE));
			{
				// composite_2's children are placed from its bottom edge: the buttons take the
				// last 44 pixels, a separator sits 54 to 44 above the bottom, the multiple-entries
				// link 100 to 87, and the grid runs from y=45 to 107 above the bottom.
				final Composite composite_2 = new Composite(composite, SWT.NONE);
				final FormData formData_6 = new FormData();
				formData_6.right = new FormAttachment(100, 0);
				formData_6.bottom = new FormAttachment(100, 0);
				formData_6.top = new FormAttachment(0, 51);
				formData_6.left = new FormAttachment(composite_1, 0, SWT.LEFT);
				composite_2.setLayoutData(formData_6);
				composite_2.setLayout(new FormLayout());
				{
					final Composite composite_3 = new Composite(composite_2,
							SWT.NONE);
					final FormData formData_7 = new FormData();
					formData_7.bottom = new FormAttachment(100, 0);
					formData_7.top = new FormAttachment(100, -44);
					formData_7.right = new FormAttachment(100, 0);
					formData_7.left = new FormAttachment(0, 0);
					composite_3.setLayoutData(formData_7);
					{
						final FillLayout fillLayout = new FillLayout();
						fillLayout.marginHeight = 8;
						composite_3.setLayout(fillLayout);
					}
					{
						final Composite composite_6 = new Composite(composite_3,
								SWT.NONE);
						composite_6.setLayout(new FormLayout());
						{
							// Buttons are placed right to left at fixed offsets from the right
							// edge: Cancel at -74..-5, Finish at -144..-75, Next at -255..-184 and
							// Back at -326..-255, each 23 pixels tall.
							final Button cancelButton = new Button(composite_6,
									SWT.NONE);
							final FormData formData_16 = new FormData();
							formData_16.bottom = new FormAttachment(100, -5);
							formData_16.top = new FormAttachment(100, -28);
							formData_16.right = new FormAttachment(100, -5);
							formData_16.left = new FormAttachment(100, -74);
							cancelButton.setLayoutData(formData_16);
							cancelButton.setText("Cancel");
						}
						{
							final Button finishButton = new Button(composite_6,
									SWT.NONE);
							final FormData formData_15 = new FormData();
							formData_15.bottom = new FormAttachment(100, -5);
							formData_15.top = new FormAttachment(100, -28);
							formData_15.right = new FormAttachment(100, -75);
							formData_15.left = new FormAttachment(100, -144);
							finishButton.setLayoutData(formData_15);
							finishButton.setText("Finish");
						}
						{
							final Button backButton = new Button(composite_6,
									SWT.NONE);
							final FormData formData_14 = new FormData();
							formData_14.bottom = new FormAttachment(100, -5);
							formData_14.top = new FormAttachment(100, -28);
							formData_14.right = new FormAttachment(100, -255);
							formData_14.left = new FormAttachment(100, -326);
							backButton.setLayoutData(formData_14);
							backButton.setText("< Back");
						}
						{
							final Button nextButton = new Button(composite_6,
									SWT.NONE);
							final FormData formData_13 = new FormData();
							formData_13.bottom = new FormAttachment(100, -5);
							formData_13.top = new FormAttachment(100, -28);
							formData_13.right = new FormAttachment(100, -184);
							formData_13.left = new FormAttachment(100, -255);
							nextButton.setLayoutData(formData_13);
							nextButton.setText("Next >");
						}
					}
				}
				{
					final Label instructionsInfoLabel = new Label(composite_2,
							SWT.SEPARATOR | SWT.HORIZONTAL);
					final FormData formData_12 = new FormData();
					formData_12.bottom = new FormAttachment(100, -44);
					formData_12.top = new FormAttachment(100, -54);
					formData_12.right = new FormAttachment(100, 0);
					formData_12.left = new FormAttachment(0, 0);
					instructionsInfoLabel.setLayoutData(formData_12);
					instructionsInfoLabel.setText("Label");
				}
				{
					createMultipleLink = new Link(composite_2, SWT.NONE);
					final FormData formData_11 = new FormData();
					formData_11.top = new FormAttachment(100, -100);
					formData_11.bottom = new FormAttachment(100, -87);
					formData_11.left = new FormAttachment(0, 10);
					formData_11.right = new FormAttachment(0, 195);
					createMultipleLink.setLayoutData(formData_11);
					createMultipleLink
							.setText("<a href=\"\">Create Multiple Entries like This Entry</a>");
					createMultipleLink
							.addSelectionListener(new SelectionAdapter() {
								// Acts only when the row is not already shown; disposeMultiple
								// clears any leftover widgets before showMultiple rebuilds the row
								// at the grid's end, and the link is disabled last because
								// disposeMultiple re-enables it.
								public void widgetSelected(SelectionEvent e) {
									if(!multipleMode){
									disposeMultiple();
									showMultiple();
									createMultipleLink.setEnabled(false);
									}

								}


							});
				}
				{
					composite_4 = new Composite(composite_2, SWT.NONE);
					final GridLayout gridLayout = new GridLayout();
					gridLayout.verticalSpacing = 3;
					gridLayout.marginHeight = 3;
					// Each row must fill exactly seven cells: parent is label 1 + combo 4 + Browse
					// 2, an RDN row is 1 + 2 + 1 + 1 + 1 + 1, the preview row is label 1 + text 4
					// + two blanks, and the multiple row is 1 + 1 + 2 + 1 + 1 + 1.
					gridLayout.numColumns = 7;
					composite_4.setLayout(gridLayout);
					final FormData formData_8 = new FormData();
					formData_8.top = new FormAttachment(0, 45);
					formData_8.bottom = new FormAttachment(100, -107);
					formData_8.right = new FormAttachment(100, -9);
					formData_8.left = new FormAttachment(0, 10);
					composite_4.setLayoutData(formData_8);
					{
						final Label parentLabel = new Label(composite_4, SWT.NONE);
						parentLabel.setText("Parent:   ");
					}
					{
						parentCombo = new Combo(composite_4, SWT.BORDER);
						parentCombo.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(final SelectionEvent e) {
								

							}
						});
						parentCombo.addModifyListener(new ModifyListener() {
							public void modifyText(final ModifyEvent e) {
								
							}
						});
						final GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1);
						gridData.heightHint = 16;
						parentCombo.setLayoutData(gridData);
					}
					{
						final Button browseButton = new Button(composite_4,
								SWT.NONE);
						browseButton.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent e) {
								// A new search-base browser is created on each click and handed
								// the parent combo, this dialog's shell and the browser instance.
								BrowseSearchBase searchBase = new BrowseSearchBase(parentCombo, childShell, currentAdvLdapBrowser);
								searchBase.open();
							}
						});

						browseButton.setText("Browse");
						final GridData gridData_1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
						gridData_1.heightHint = 20;
						browseButton.setLayoutData(gridData_1);
					}
				}
				{
					final Label instructionLabel = new Label(composite_2,
							SWT.WRAP);
					final FormData formData_9 = new FormData();
					// The instruction label fills the space from y=5 down to 5 pixels above the
					// grid and matches the grid's left and right edges, so the wrapped text stays
					// within the grid's width.
					formData_9.bottom = new FormAttachment(composite_4, -5,
							SWT.TOP);
					formData_9
							.right = new FormAttachment(composite_4, 0, SWT.RIGHT);
					formData_9.top = new FormAttachment(0, 5);
					formData_9.left = new FormAttachment(composite_4, 0, SWT.LEFT);
					instructionLabel.setLayoutData(formData_9);
					instructionLabel
							.setText("Please select parent of the entry and enter the RDN (example: cn=jdoe or uid=jdoe). For multivalued RDN like cn=jdoe,cn=manager click on the Add Link to add more rows.");
				}

			}
		}
		// Adds the first RDN row, which also builds the preview row below it; at this point
		// rdnCount is 0 and multipleMode is false, so nothing is disposed first.
		createRDNRows();
		firstPage();
		//for centering the dialog on the page
		
		Monitor primary = parent.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		
		// Centres on the primary monitor: for a 1920x1080 monitor at the origin and the 502x522
		// shell, x = (1920-502)/2 = 709 and y = (1080-522)/2 = 279.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		
		childShell.setLocation(x, y);
		
		// The shell is opened inside createContents, so constructing the dialog is enough to show
		// it; no event loop is run here.
		childShell.open();
	}

	public void firstPage() {

	}

	/**
	 * Appends one RDN row at index rdnCount. GridLayout places children in creation order, so the
	 * preview row, its blank labels and the multiple-entry row are disposed first and rebuilt
	 * after the new row, which keeps them at the bottom.
	 */
	public void createRDNRows() {

		// The arrays hold ten slots, so at ten rows the call stops with a message that shows
		// rdnCount, here 10; writing slot 10 would throw ArrayIndexOutOfBoundsException.
		if (rdnCount == 10){
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "Exceeded maximum RDN allowed depth", "Maximum RDN allowed depth is: " + rdnCount);
			return;
		}
		
		if(multipleMode){
			disposeMultiple();
		}
		
		if(dnPreviewLabel != null){
			dnPreviewLabel.dispose();
		}
		
		if(blankLabel2 != null){
			blankLabel2.dispose();
		}
		
		if(blankLabel1 != null){
			blankLabel1.dispose();
		}
		
		if(dnPreviewText != null){
			dnPreviewText.dispose();
		}
		
		if(prefixLabel != null){
			prefixLabel.dispose();
		}
		
		if(countLabel != null){
			countLabel.dispose();
		}
		
		rdnTypeLabels[rdnCount] = new Label(composite_4, SWT.NONE);
		rdnTypeLabels[rdnCount].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		rdnTypeLabels[rdnCount].setText("RDN:   ");

		rdnTypeCombos[rdnCount] = new Combo(composite_4, SWT.BORDER);
		rdnTypeCombos[rdnCount].setVisibleItemCount(8);
		final GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gridData.heightHint = 15;
		rdnTypeCombos[rdnCount].setLayoutData(gridData);
			
		rdnEqualsLabels[rdnCount] = new Label(composite_4, SWT.CENTER);
		rdnEqualsLabels[rdnCount].setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
		rdnEqualsLabels[rdnCount].setText("=");

		rdnValueTexts[rdnCount] = new Text(composite_4,SWT.BORDER);
		rdnValueTexts[rdnCount].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		

			

		rdnAddLinks[rdnCount] = new Link(composite_4, SWT.NONE);

		// Every Add link appends at the end, whichever row it sits on; showHideAddRemoveLinks
		// leaves the links visible only on the last row.
		rdnAddLinks[rdnCount].addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				createRDNRows();
			}
		});

		final GridData addLinkGridData = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		rdnAddLinks[rdnCount].setLayoutData(addLinkGridData);
		rdnAddLinks[rdnCount].setText("<a href=\"\">Add</a>");

		final GridData removeLinkGridData = new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1);
		rdnRemoveLinks[rdnCount] = new Link(composite_4, SWT.NONE);
		rdnRemoveLinks[rdnCount].setText("<a href=\"\">Remove</a>");

		
		rdnRemoveLinks[rdnCount].addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				
				// Remove likewise always drops the last row, not the row whose link was clicked.
				removeRDNRows();
			}
		});
		
		rdnRemoveLinks[rdnCount].setLayoutData(removeLinkGridData);
		
		
		
		
		
		
		dnPreviewLabel = new Label(composite_4, SWT.NONE);
		dnPreviewLabel.setText("Dn Preview:");
		dnPreviewLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		dnPreviewText = new Text(composite_4, SWT.BORDER);
		final GridData previewGridData = new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1);
		previewGridData.heightHint = 14;
		dnPreviewText.setLayoutData(previewGridData);
		
		blankLabel2 = new Label(composite_4, SWT.NONE);
		blankLabel2.setText("");
		blankLabel2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		blankLabel1 = new Label(composite_4, SWT.NONE);
		blankLabel1.setText("");
		blankLabel1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		// Rebuilds the multiple-entry row below the new preview and disables the create link
		// again, since disposeMultiple has just enabled it.
		if(multipleMode){
			showMultiple();
			createMultipleLink.setEnabled(false);
		}
		// Incremented only after all widgets are stored at the old index, so that index is the new
		// row's slot; showHideAddRemoveLinks then sees the new count.
		rdnCount++;
		showHideAddRemoveLinks();
		
		composite_4.layout();
	}
	/**
	 * Disposes the last row's six widgets only while more than one row exists, so the first row is
	 * never removed; the array slots keep the disposed widgets until createRDNRows overwrites them
	 * at the same index.
	 */
	public void removeRDNRows(){
		if(rdnCount >1){		
		if(rdnTypeCombos[rdnCount-1] != null)
			rdnTypeCombos[rdnCount-1].dispose();
		if(rdnValueTexts[rdnCount-1] != null)
			rdnValueTexts[rdnCount-1].dispose();
		if(rdnTypeLabels[rdnCount-1] != null)
			rdnTypeLabels[rdnCount-1].dispose();
		if(rdnEqualsLabels[rdnCount-1] != null)
			rdnEqualsLabels[rdnCount-1].dispose();
		if(rdnAddLinks[rdnCount-1] != null)
			rdnAddLinks[rdnCount-1].dispose();
		if(rdnRemoveLinks[rdnCount-1] != null)
			rdnRemoveLinks[rdnCount-1].dispose();
		composite_4.layout();
		rdnCount--;
		}
		showHideAddRemoveLinks();
	}
	/**
	 * Only the last row shows its links: with three rows, rows 0 and 1 hide Add and Remove while
	 * row 2 shows both, and a lone row shows Add but hides Remove. At rdnCount 0 nothing changes.
	 */
	public void showHideAddRemoveLinks(){
		if(rdnCount == 1){
			rdnRemoveLinks[0].setVisible(false);
			rdnAddLinks[0].setVisible(true);
			
		}
		if(rdnCount >1){
			for(int i=0;i<rdnCount;i++){
				if(i == rdnCount-1){
					rdnAddLinks[i].setVisible(true);
					rdnRemoveLinks[i].setVisible(true);
				}
				else{
					rdnAddLinks[i].setVisible(false);
					rdnRemoveLinks[i].setVisible(false);
				}
			}
		}
	}
	/**
	 * Appends the six widgets of the multiple-entry row at the grid's end and sets multipleMode;
	 * both callers dispose any earlier copy first, since the fields are simply overwritten.
	 */
	public void showMultiple(){
		
			entryCountLabel = new Label(composite_4, SWT.NONE);
			entryCountLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
			entryCountLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
			entryCountLabel.setText("No. Of Entries:");
			
			
			entryCountCombo = new Combo(composite_4, SWT.BORDER);
			
			final GridData gridData_2 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
			entryCountCombo.setLayoutData(gridData_2);
			entryCountCombo.setVisibleItemCount(8);
			
			prefixLabel = new Label(composite_4, SWT.CENTER);
			prefixLabel.setText("Prefix:");
			prefixLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
			
			prefixText= new Text(composite_4, SWT.BORDER);
			final GridData gridData_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
			prefixText.setLayoutData(gridData_1);

			
			countLabel = new Label(composite_4, SWT.NONE);
			countLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
			countLabel.setText("+ Count");
			removeMultipleLink = new Link(composite_4, SWT.NONE);

			removeMultipleLink.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
			removeMultipleLink.setText("<a href=\"\">Remove</a>");
			removeMultipleLink.addSelectionListener(new SelectionAdapter() {
				// Clears the row and the flag; disposeMultiple also re-enables the create link.
				public void widgetSelected(SelectionEvent e) {
					disposeMultiple();
					multipleMode=false;
					
			}
			});
			composite_4.layout();
			multipleMode=true;
			
	}
	/**
	 * Disposes whichever multiple-entry widgets exist and re-enables createMultipleLink, but
	 * leaves multipleMode unchanged, so callers set the flag themselves.
	 */
	public void disposeMultiple(){
		if(entryCountLabel != null)
			entryCountLabel.dispose();
		if(entryCountCombo != null)
			entryCountCombo.dispose();
		if(prefixLabel != null)
			prefixLabel.dispose();
		if(prefixText != null)
			prefixText.dispose();
		if(countLabel != null)
			countLabel.dispose();
		if(removeMultipleLink != null)
			removeMultipleLink.dispose();
		createMultipleLink.setEnabled(true);
	}
}
