/*
 * Builds the CSV Import dialog: the user chooses a target container and a CSV file, and both
 * values are saved per LDAP connection. The text boxes are pre-filled from ReadWriteFileSingleton,
 * keyed by AdvLdapMainApp.currentAdvLdapBrowser.connectionName, so that browser must be set before
 * the dialog opens. JFace calls configureShell first, which stores the shell and builds the menus.
 * It then calls createDialogArea, which lays out the widgets and fills in the saved values.
 * Pressing OK saves the container base.
 */
package com.britefen.csvimport;

import com.britefen.AdvLdapMainApp;
import com.britefen.search.BrowseSearchBase;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class CsvImport extends TitleAreaDialog {
	private Table table;
	/**
	 * Editable file path. The file button reads it to suggest a file name and writes the chosen
	 * path back into it.
	 */
	Combo fileCombo;
	/**
	 * Set in configureShell. JFace creates the shell before the dialog area, so this is set before
	 * the file button can be pressed.
	 */
	Shell shell;
	/**
	 * Target container, either typed in or written by the browse dialog. Its text is saved when OK
	 * is pressed.
	 */
	Combo containerCombo;

	/**
	 * Create the dialog.
	 * 
	 * @param parentShell
	 */
	public CsvImport(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Create contents of the dialog.
	 * 
	 * @param parent
	 */
	@SuppressWarnings("unused")
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);

		Composite composite = new Composite(area, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// A vertical split: the import inputs and the table on top, the settings groups
		// underneath.
		SashForm sashForm = new SashForm(composite, SWT.VERTICAL);
		sashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1,
				1));

		Composite composite_1 = new Composite(sashForm, SWT.NONE);
		GridLayout gl_composite_1 = new GridLayout(1, false);
		gl_composite_1.horizontalSpacing = 0;
		gl_composite_1.verticalSpacing = 0;
		gl_composite_1.marginWidth = 0;
		gl_composite_1.marginHeight = 0;
		composite_1.setLayout(gl_composite_1);

		// Holds the import pane, so the pane scrolls when the dialog is smaller than the pane's
		// computed minimum size.
		ScrolledComposite scrolledComposite = new ScrolledComposite(
				composite_1, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true, 1, 1));
		scrolledComposite.setExpandHorizontal(true);
		scrolledComposite.setExpandVertical(true);

		Composite importPane = new Composite(scrolledComposite, SWT.NONE);
		// Three columns: a caption, an input that takes the extra width, and a button. Every row
		// below fills these three cells in order.
		importPane.setLayout(new GridLayout(3, false));

		// An empty cell in the first column, so the hint text lines up under the input column.
		Label label_1 = new Label(importPane, SWT.NONE);

		Label lblNewLabel_1 = new Label(importPane, SWT.NONE);
		lblNewLabel_1.setForeground(SWTResourceManager
				.getColor(SWT.COLOR_TITLE_BACKGROUND));
		lblNewLabel_1
				.setText("Enter Container to import the records to. For e.g CN=Users,DC=corp,DC=ldaptest,DC=com");
		// Fills the third cell, so the next row starts at the "Import to Container" caption.
		new Label(importPane, SWT.NONE);

		Label lblImportTo = new Label(importPane, SWT.NONE);
		lblImportTo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false,
				false, 1, 1));
		lblImportTo.setText("Import to Container : ");

		containerCombo = new Combo(importPane, SWT.NONE);
		containerCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1));

		Button button = new Button(importPane, SWT.NONE);
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Receives the combo itself, so an entry picked in the browse dialog can be
				// written straight into it.
				BrowseSearchBase browse = new BrowseSearchBase(
						CsvImport.this.containerCombo, Display.getCurrent()
								.getActiveShell(),
								AdvLdapMainApp.currentAdvLdapBrowser);
				browse.open();
			}
		});
		button.setImage(SWTResourceManager.getImage(CsvImport.class,
				"/com/britefen/images/organizational_unit.gif"));

		Label lblImportFrom = new Label(importPane, SWT.NONE);
		lblImportFrom.setText("Import From : ");

		fileCombo = new Combo(importPane, SWT.NONE);
		fileCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false,
				1, 1));

		Button browseAttrButton = new Button(importPane, SWT.NONE);
		browseAttrButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog(CsvImport.this.shell, SWT.SAVE);
				fd.setText("Save");
				String[] filterExt = { "*.csv", "*.*" };
				fd.setFilterNames(new String[] { "Csv File(*.csv)",
					"All Files (*.*)" });
				fd.setFilterExtensions(filterExt);
				fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);

				// An empty path falls back to the default name "export.csv". Otherwise the current
				// path is offered, so the dialog opens on the last choice.
				if (CsvImport.this.fileCombo.getText().equals("")) {
					fd.setFileName("export.csv");
				} else {
					fd.setFileName(CsvImport.this.fileCombo.getText());
				}
				String selected = fd.open();

				// open() returns null when the user cancels, and then the combo and the saved
				// settings stay unchanged.
				if (selected != null) {
					// When a saved import name exists for this connection, the drop-down items are
					// replaced from getCsvFileName first. After that the chosen path becomes the
					// shown text.
					if (ReadWriteFileSingleton
							.getCsvImportFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
						CsvImport.this.fileCombo
								.setItems(ReadWriteFileSingleton
										.getCsvFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
					}
					CsvImport.this.fileCombo.setText(selected);
					// Saves the choice under the connection name, so the next dialog for this
					// connection starts with it filled in.
					ReadWriteFileSingleton.setCsvFileImportFileName(
							AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
							selected);
				}
			}
		});
		browseAttrButton.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));

		Composite composite_2 = new Composite(importPane, SWT.NONE);
		GridLayout gl_composite_2 = new GridLayout(1, false);
		gl_composite_2.verticalSpacing = 0;
		gl_composite_2.marginWidth = 0;
		gl_composite_2.marginHeight = 0;
		gl_composite_2.horizontalSpacing = 0;
		composite_2.setLayout(gl_composite_2);
		// Spans all three columns and takes the spare height, so the table grows with the dialog.
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				3, 1));

		Composite composite_3 = new Composite(composite_2, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				1, 1));
		composite_3.setBounds(0, 0, 64, 64);

		TableColumnLayout tableColumnLayout = new TableColumnLayout();
		// TableColumnLayout sizes the columns of the single table inside composite_3, which is why
		// the table gets a composite of its own.
		composite_3.setLayout(tableColumnLayout);

		TableViewer tableViewer = new TableViewer(composite_3, SWT.BORDER
				| SWT.FULL_SELECTION);
		tableViewer
				.addSelectionChangedListener(new ISelectionChangedListener() {
					@Override
					public void selectionChanged(SelectionChangedEvent arg0) {

					}
				});
		table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		Composite composite_4 = new Composite(importPane, SWT.NONE);
		composite_4.setLayout(new GridLayout(1, false));
		composite_4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 3, 1));
		scrolledComposite.setContent(importPane);
		// Computed only after every child of importPane exists. Computing it earlier would give a
		// smaller size, and scrollbars would not appear when needed.
		scrolledComposite.setMinSize(importPane.computeSize(SWT.DEFAULT,
				SWT.DEFAULT));

		// The lower pane of the split holds two settings groups side by side, plus a spare
		// composite.
		Composite composite_5 = new Composite(sashForm, SWT.NONE);
		GridLayout gl_composite_5 = new GridLayout(1, false);
		gl_composite_5.verticalSpacing = 0;
		gl_composite_5.marginWidth = 0;
		gl_composite_5.marginHeight = 0;
		composite_5.setLayout(gl_composite_5);

		Composite composite_6 = new Composite(composite_5, SWT.NONE);
		GridLayout gl_composite_6 = new GridLayout(1, false);
		gl_composite_6.verticalSpacing = 0;
		gl_composite_6.marginWidth = 0;
		gl_composite_6.marginHeight = 0;
		gl_composite_6.horizontalSpacing = 0;
		composite_6.setLayout(gl_composite_6);
		composite_6.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				1, 1));

		Composite composite_7 = new Composite(composite_6, SWT.NONE);
		// Two equal-width columns, one for the settings group and one for the untitled group.
		GridLayout gl_composite_7 = new GridLayout(2, false);
		gl_composite_7.marginHeight = 0;
		gl_composite_7.marginWidth = 0;
		composite_7.setLayout(gl_composite_7);
		composite_7.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				1, 1));

		Group grpApplyTheseSettings = new Group(composite_7, SWT.NONE);
		grpApplyTheseSettings
				.setText("Apply these settings to all users found in file");
		grpApplyTheseSettings.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
				true, true, 1, 1));

		Group group_1 = new Group(composite_7, SWT.NONE);
		group_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1,
				1));

		Composite composite_8 = new Composite(composite_5, SWT.NONE);
		composite_8.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,
				1, 1));
		composite_8.setBounds(0, 0, 64, 64);
		composite_8.setLayout(new GridLayout(1, false));
		// The weights are given in the order the panes were created, top first. For example, with
		// 600 pixels of height the top pane gets about 500 and the bottom about 100.
		sashForm.setWeights(new int[] { 5, 1 });

		// Sits under the split, outside the scrolled area, so it stays visible when the import
		// pane scrolls.
		ProgressBar progressBar = new ProgressBar(composite, SWT.NONE);

		// The saved file name is used only when it is neither null nor empty. That way a saved
		// empty string does not overwrite the combo's text.
		if ((ReadWriteFileSingleton
				.getCsvImportFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null)
				&& (!ReadWriteFileSingleton.getCsvImportFileName(
						AdvLdapMainApp.currentAdvLdapBrowser.connectionName)
						.equals(""))) {
			this.fileCombo.setText(ReadWriteFileSingleton
					.getCsvImportFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		}

		// The same check for the saved container base.
		if ((ReadWriteFileSingleton
				.getCsvImportBase(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null)
				&& (!ReadWriteFileSingleton.getCsvImportBase(
						AdvLdapMainApp.currentAdvLdapBrowser.connectionName)
						.equals(""))) {
			this.containerCombo.setText(ReadWriteFileSingleton
					.getCsvImportBase(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		}

		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Import_32x32.png"));

		return area;
	}

	/**
	 * Create contents of the button bar.
	 * 
	 * @param parent
	 */
	@SuppressWarnings("unused")
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Passing true makes OK the default button, so Enter in the dialog triggers it.
		Button buttonImport = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		Button buttonClose = createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// OK only saves the container text for the current connection. Because super.buttonPressed
		// is called only for other buttons, the dialog stays open after OK, while Cancel closes it
		// through JFace's default handling.
		if (buttonId == IDialogConstants.OK_ID) {
			ReadWriteFileSingleton.setCsvFileImportBase(
					AdvLdapMainApp.currentAdvLdapBrowser.connectionName,
					this.containerCombo.getText());
		} else
			super.buttonPressed(buttonId);
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		// A fixed starting size in pixels, width first, then height.
		return new Point(713, 705);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Kept so the file button can use this dialog's shell as the parent of its FileDialog.
		this.shell = newShell;
		newShell.setText("CSV Import");

		// A menu bar with "File" and "Tools" cascades, plus two top-level items.
		Menu menu_1 = new Menu(newShell, SWT.BAR);
		newShell.setMenuBar(menu_1);

		MenuItem mntmFile = new MenuItem(menu_1, SWT.CASCADE);
		mntmFile.setText("File");

		Menu fileMenu = new Menu(newShell, SWT.DROP_DOWN);
		mntmFile.setMenu(fileMenu);

		MenuItem mntmSelectFile = new MenuItem(fileMenu, SWT.PUSH);
		mntmSelectFile.setText("Select File");

		MenuItem mntmClose = new MenuItem(fileMenu, SWT.NONE);
		mntmClose.setText("Close");

		MenuItem mntmTools = new MenuItem(menu_1, SWT.CASCADE);
		mntmTools.setText("Tools");

		Menu toolsMenu = new Menu(mntmTools);
		mntmTools.setMenu(toolsMenu);

		MenuItem mntmNewItem = new MenuItem(toolsMenu, SWT.NONE);
		mntmNewItem.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// An anonymous subclass that turns the header generator into a modeless, resizable
				// window. The import dialog stays usable while the generator is open.
				GenerateCsvHeader csvHeaderGen = new GenerateCsvHeader(Display
						.getCurrent().getActiveShell()) {
					@Override
					protected int getShellStyle() {
						// MODELESS lets input reach other windows. RESIZE and MAX let the user
						// enlarge the window past its 1010 by 810 starting size.
						return SWT.MODELESS | SWT.MAX | SWT.CLOSE | SWT.TITLE
								| SWT.BORDER | SWT.RESIZE;
					}

					@Override
					protected Point getInitialSize() {
						if (AdvLdapMainApp.windowsPlatform) {
							return new Point(1010, 810);
						} else {
							return new Point(1010, 810);
						}
					}
				};
				csvHeaderGen.open();
			}
		});
		mntmNewItem.setText("Generate Csv Header");

		MenuItem mntmNewItem_1 = new MenuItem(toolsMenu, SWT.NONE);
		mntmNewItem_1.setText("List of Supported Attributes");

		MenuItem mntmSampleImportFiles = new MenuItem(menu_1, SWT.NONE);
		mntmSampleImportFiles.setText("Sample Import Files");

		MenuItem mntmHelp_1 = new MenuItem(menu_1, SWT.NONE);
		mntmHelp_1.setText("Help");

		// Shell.setMenu sets the pop-up (context) menu, which repeats two of the File menu's
		// entries.
		Menu menu_2 = new Menu(newShell, SWT.NONE);
		newShell.setMenu(menu_2);

		MenuItem mntmSelectFile_1 = new MenuItem(menu_2, SWT.NONE);
		mntmSelectFile_1.setText("Select File");

		MenuItem mntmClose_1 = new MenuItem(menu_2, SWT.NONE);
		mntmClose_1.setText("Close");
	}
}
