/*
 * Builds a dialog that lists CSV header attributes as rows of a checkable table and turns the
 * ticked rows into one comma-separated header line, which it can save to a file and then open. The
 * rows come from a CsvGenerateHeaderList whose CsvHeaderTask items carry a selected flag, and that
 * flag is the shared state behind the table's check images, the operation-type radio buttons and
 * the read-only header text. createDialogArea creates taskViewer first, then calls createTable,
 * which creates taskList, and only then calls updateBottomText. That order matters because both
 * the radio handlers and updateBottomText read taskList. buttonPressed sends button id 0 to the
 * save path, id 2 to opening the saved file, and every other id to the default dialog handling.
 */
package com.britefen.csvimport;

import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.search.table.CheckBoxEditingSupport;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class GenerateCsvHeader extends TitleAreaDialog {
	/**
	 * Supplies the checked and unchecked stock images used by the Select column's label provider.
	 */
	IconCache iconCache = IconCache.instance();
	/**
	 * Starts disabled and is enabled only by a successful createCsvFile, so Open File is offered
	 * only after something has been written.
	 */
	private Button openFileButton;
	/**
	 * Created in createDialogArea before createTable runs, because createTable reads its Table and
	 * attaches columns to it.
	 */
	TableViewer taskViewer;
	/**
	 * Assigned in createTable, so it is null until that call; the radio handlers and
	 * updateBottomText all iterate over its tasks.
	 */
	CsvGenerateHeaderList taskList;
	/**
	 * Read-only; whatever text it holds at save time is exactly what createCsvFile writes.
	 */
	private Text generatedHeaderText;
	/**
	 * Captured in configureShell and used as the parent of the save FileDialog.
	 */
	private Shell shell;
	/**
	 * Holds the last value returned by the save dialog, so cancelling that dialog sets it back to
	 * null and Open File then does nothing.
	 */
	private String filePath;
	/**
	 * Create the dialog
	 * @param parentShell
	 */
	public GenerateCsvHeader(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Create contents of the dialog
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		
		
		setMessage("Please select type of operation, attributes and click 'Create Csv'");
		setTitle("Csv Header Generator");

		// The superclass supplies the dialog area composite; every widget here goes into a child
		// container so the container's own GridLayout margins and spacing apply.
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		final GridLayout gridLayout = new GridLayout(1, false);
		gridLayout.verticalSpacing = 8;
		gridLayout.marginWidth = 8;
		gridLayout.marginBottom = 10;
		container.setLayout(gridLayout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Group grpTypeOfOperation = new Group(container, SWT.NONE);
		grpTypeOfOperation.setText("Type of Operation");
		GridLayout gl_grpTypeOfOperation = new GridLayout(2, false);
		gl_grpTypeOfOperation.marginBottom = 5;
		gl_grpTypeOfOperation.marginTop = 5;
		gl_grpTypeOfOperation.marginHeight = 10;
		grpTypeOfOperation.setLayout(gl_grpTypeOfOperation);
		grpTypeOfOperation.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		setTitleImage(SWTResourceManager.getImage(GenerateCsvHeader.class, "/com/britefen/images/csvhead75x66.png"));
		
		final Button importNewUserButton = new Button(grpTypeOfOperation, SWT.RADIO);
		importNewUserButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				// SWT sends a selection event both to the radio being deselected and to the one
				// being selected, so the handler acts only when this button is now on.
				if(((Button)arg0.widget).getSelection()){
					
					// Only rows whose attributeName is "modify" are touched: new-user import
					// clears their flag, so the "modify" column is left out of the header.
					final ArrayList<CsvHeaderTask> tasks = taskList.getTasks();
					final ArrayList<CsvHeaderTask> tasksToAdd = new ArrayList<CsvHeaderTask>();
					for (int i = 0; i < tasks.size(); i++) {
						final CsvHeaderTask task = tasks.get(i);
						if(!task.attributeName.equals("modify")){
							continue;
						}
						task.selected = false;
						tasksToAdd.add(task);
					}
					// The selected flag is changed on the model objects directly, so refresh makes
					// the label providers redraw the check images.
					taskViewer.refresh();
					final StructuredSelection selection = new StructuredSelection(tasksToAdd);
					// The changed rows become the viewer selection, and the true argument reveals
					// them so the user sees which row was toggled.
					taskViewer.setSelection(selection, true);
					
					updateBottomText();
				}
			}
		});
		importNewUserButton.setText("Import New User");
		
		final Button modifyUserButton = new Button(grpTypeOfOperation, SWT.RADIO);
		modifyUserButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				if(((Button)arg0.widget).getSelection()){
					
					final ArrayList<CsvHeaderTask> tasks = taskList.getTasks();
					final ArrayList<CsvHeaderTask> tasksToAdd = new ArrayList<CsvHeaderTask>();
					for (int i = 0; i < tasks.size(); i++) {
						final CsvHeaderTask task = tasks.get(i);
						if(!task.attributeName.equals("modify")){
							continue;
						}
						// The modify-user case sets the same "modify" rows to selected instead, so
						// that attribute is added to the header.
						task.selected = true;
						tasksToAdd.add(task);
					}
					taskViewer.refresh();
					final StructuredSelection selection = new StructuredSelection(tasksToAdd);
					taskViewer.setSelection(selection, true);
					
					updateBottomText();
				}
			}
		});
		modifyUserButton.setText("Modify an exiting User");
		
		Composite compositeExchangeHomePre = new Composite(container, SWT.NONE);
		compositeExchangeHomePre.setLayout(new GridLayout(2, false));
		compositeExchangeHomePre.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Group grpAddMicrosoftExchange = new Group(compositeExchangeHomePre, SWT.NONE);
		grpAddMicrosoftExchange.setText("Add Microsoft Exchange Attributes");
		grpAddMicrosoftExchange.setLayout(new GridLayout(3, false));
		grpAddMicrosoftExchange.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		final Button noneAddExchangeRadioButton = new Button(grpAddMicrosoftExchange, SWT.RADIO);
		// None starts selected in the Exchange group, and the home-folder group below starts the
		// same way.
		noneAddExchangeRadioButton.setSelection(true);
		noneAddExchangeRadioButton.addSelectionListener(new GenerateCsvHeaderNoExchangeListener(this));
		noneAddExchangeRadioButton.setText("None");
		
		final Button mailBoxEnableUserButton = new Button(grpAddMicrosoftExchange, SWT.RADIO);
		mailBoxEnableUserButton.addSelectionListener(new GenerateCsvHeaderMailboxEnableUserListener(this));
		mailBoxEnableUserButton.setText("MailBox Enable User");
		
		final Button mailEnableUserButton = new Button(grpAddMicrosoftExchange, SWT.RADIO);
		mailEnableUserButton.addSelectionListener(new GenerateCsvHeaderMailEnabledUserListener(this));
		mailEnableUserButton.setText("Mail-Enabled User");
		
		Group grpAddHomeFolder = new Group(compositeExchangeHomePre, SWT.NONE);
		grpAddHomeFolder.setText("Add Home Folder Attributes");
		GridLayout gl_grpAddHomeFolder = new GridLayout(2, false);
		grpAddHomeFolder.setLayout(gl_grpAddHomeFolder);
		grpAddHomeFolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		final Button noneAddHomeRadioButton = new Button(grpAddHomeFolder, SWT.RADIO);
		noneAddHomeRadioButton.addSelectionListener(new GenerateCsvHeaderNoHomeFolderListener(this));
		noneAddHomeRadioButton.setSelection(true);
		noneAddHomeRadioButton.setText("None");
		
		final Button pathAndDriveButton = new Button(grpAddHomeFolder, SWT.RADIO);
		pathAndDriveButton.addSelectionListener(new GenerateCsvHeaderPathAndDriveListener(this));
		pathAndDriveButton.setText("Path && Drive");
		
		final ScrolledComposite scrolledComposite = new ScrolledComposite(container, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		scrolledComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		scrolledComposite.setExpandHorizontal(true);
		// With expand set in both directions, the table fills the visible area until the minimum
		// size set at setMinSize is reached, after which scroll bars appear.
		scrolledComposite.setExpandVertical(true);
		
				final Composite tableHolder = new Composite(scrolledComposite, SWT.NONE);
				final GridLayout gl_tableHolder = new GridLayout(1, false);
				gl_tableHolder.horizontalSpacing = 0;
				gl_tableHolder.verticalSpacing = 0;
				gl_tableHolder.marginWidth = 0;
				gl_tableHolder.marginHeight = 0;
				tableHolder.setLayout(gl_tableHolder);
						
								final Composite tableComposite = new Composite(tableHolder, SWT.NONE);
								tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
								FillLayout fl_tableComposite = new FillLayout();
								
								tableComposite.setLayout(fl_tableComposite);
								// MULTI lets the radio handlers select several rows at once
								// through a StructuredSelection.
								taskViewer = new TableViewer(tableComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
								taskViewer.addSelectionChangedListener(new GenerateCsvHeaderTaskSelectionListener(this));
								
								
						
						// Must run after taskViewer exists and before updateBottomText at the end
						// of this method, because it creates taskList.
						createTable(tableComposite);
						
						// A single filter instance is kept so the check box below removes the same
						// object it added.
						final ViewerFilter selectedOnlyFilter = new GenerateCsvHeaderSelectedOnlyFilter(this);
				
		
		scrolledComposite.setContent(tableHolder);
		// Computed after createTable has filled the table, so the minimum size reflects the real
		// rows and columns.
		scrolledComposite.setMinSize(tableHolder.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		final Button displaySelectedOnlyButton = new Button(container, SWT.CHECK);
		displaySelectedOnlyButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		displaySelectedOnlyButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent arg0) {
				
				if(((Button)arg0.widget).getSelection()){
					taskViewer.addFilter(selectedOnlyFilter);
				}else{
					taskViewer.removeFilter(selectedOnlyFilter);
				}
			}
		});
		displaySelectedOnlyButton.setText("Display Selected Only");
		
		
		
		final Group OutputPathgroup = new Group(container, SWT.NONE);
		OutputPathgroup.setText("Generated Header");
		OutputPathgroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		GridLayout gl_OutputPathgroup = new GridLayout(2, false);
		OutputPathgroup.setLayout(gl_OutputPathgroup);
		
		generatedHeaderText = new Text(OutputPathgroup, SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		generatedHeaderText.setEditable(false);
		generatedHeaderText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		GridData gd_text = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		// Fixes the text's height so a long header scrolls inside it instead of growing the
		// dialog.
		gd_text.heightHint = 36;
		generatedHeaderText.setLayoutData(gd_text);

		
		final Composite formatAndReturningAttributesComposite = new Composite(OutputPathgroup, SWT.NONE);
		formatAndReturningAttributesComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		final GridLayout gridLayout_1 = new GridLayout(2, false);
		formatAndReturningAttributesComposite.setLayout(gridLayout_1);

		Label informationLabel = new Label(formatAndReturningAttributesComposite, SWT.NONE);
		informationLabel.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 1, 1));
		informationLabel.setImage(SWTResourceManager.getImage(GenerateCsvHeader.class, "/com/britefen/images/quickfix_obj.gif"));
		
		Label noteLabel = new Label(formatAndReturningAttributesComposite, SWT.WRAP);
		noteLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		noteLabel.setText("The easiest way to generate a csv file with correct values is to export a template record with the needed attributes. To export a record; select a record in table view, select CSV Export from right click context menu Export|CSV Export and paste the generated attributes in the \u2018Returning Attributes' textbox (4th from top).");

		// Shows the header for whatever rows are already selected when the dialog opens.
		updateBottomText();
		return area;
	}

	/**
	 * Rebuilds the header from scratch: the first pass collects the selected tasks and the second
	 * joins their attributeName values, adding a comma only when the index is below the last one.
	 * Ticked rows a, b and c give "a,b,c", one row gives "a", and no rows give an empty string.
	 * The order follows taskList, not the viewer's current sort or filter.
	 */
	public void updateBottomText(){
		
		final ArrayList<CsvHeaderTask> tasks = taskList.getTasks();
		final ArrayList<CsvHeaderTask> markedTasks = new ArrayList<CsvHeaderTask>();
		String finalHeaderText = "";
		for (int i = 0; i < tasks.size(); i++) {
			final CsvHeaderTask task = tasks.get(i);
			if(task.selected){
				markedTasks.add(task);
			}
		}
		
		for (int i = 0; i < markedTasks.size(); i++) {
			final CsvHeaderTask task = markedTasks.get(i);
			if(task.selected){
				finalHeaderText += task.attributeName;
			}
			if(i < markedTasks.size() -1){
				finalHeaderText += ",";					
			}			
		}
		generatedHeaderText.setText(finalHeaderText);

	}
	/**
	 * Create contents of the button bar
	 * @param parent
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Button id 2 is routed by buttonPressed to Program.launch on the saved path.
		openFileButton = createButton(parent, 2, IDialogConstants.OK_LABEL, true);
		openFileButton.setText("Open File");
		openFileButton.setEnabled(false);
		// Button id 0 is the save action; the actual work happens in buttonPressed, not in the
		// listener added here.
		final Button button = createButton(parent, 0, IDialogConstants.OK_LABEL, true);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent arg0) {
			}
		});
		button.setText("Create Csv");
		
		// Button id 1 falls through to super.buttonPressed, where the cancel id closes the dialog.
		final Button button_1 = createButton(parent, 1, IDialogConstants.CANCEL_LABEL, false);
		button_1.setText("Close");
	}

	/**
	 * Return the initial size of the dialog
	 */
	protected Point getInitialSize() {
		// Fixed initial width and height in pixels.
		return new Point(646, 667);//width hight
	}
	
	/**
	 * Configures the table, its resize handling, its content provider and four columns (each with
	 * a label provider and a sorter), and sets the input last so that rows are created only after
	 * every column exists.
	 */
	public void createTable(final Composite tableComposite){
		
		final Table table = taskViewer.getTable();
		table.setHeaderVisible(true);
		table.setVisible(true);
		table.setLinesVisible(true);
		// Recomputes the column widths on every resize. Example: client width 600, trim 4 and a
		// 17-pixel bar give 600 - 4 - 17 = 579. If the rows are taller than the visible area, the
		// bar width comes off again, giving 562. Column 0 then gets a fixed 70, and the remaining
		// 492 is split into 123, 123 and 246 by integer division.
		tableComposite.addControlListener(new ControlAdapter(){
			@Override
			public void controlResized(ControlEvent e) {
				//get the size of the table composite's client area.
				Rectangle r = tableComposite.getClientArea();

				//preferred size of the table
				Point p = taskViewer.getTable().computeSize(SWT.DEFAULT, SWT.DEFAULT);

				//get the table widget's vertical scroll bar (if any)
				ScrollBar vbar = taskViewer.getTable().getVerticalBar();
				//compute the amount of space available for columns as the
				//width of the client area, minus the width of the table
				//widget's trim and of the vertical bar.
				int width = r.width - taskViewer.getTable().computeTrim(0,0,0,0).width - vbar.getSize().x;

				if (p.y > r.height + taskViewer.getTable().getHeaderHeight()) {
					//table requires vertical scrolling, so subtract the
					//vertical bar's width from the space available for
					//columns.
					width -=vbar.getSize().x;
				}

				Point oldSize = taskViewer.getTable().getSize();

				int he = oldSize.x;
				int htv = r.width;


				//the first column has a fixed width, the remaining width is
				//split 1:1:2 across the other three columns.
				taskViewer.getTable().getColumn(0).setWidth(70);
				taskViewer.getTable().getColumn(1).setWidth((width - taskViewer.getTable().getColumn(0).getWidth())/4);
				taskViewer.getTable().getColumn(2).setWidth((width - taskViewer.getTable().getColumn(0).getWidth())/4);
				taskViewer.getTable().getColumn(3).setWidth(((width - taskViewer.getTable().getColumn(0).getWidth())*2)/4);
				// Forces the table to exactly the composite's client area after the column widths
				// are set.
				taskViewer.getTable().setSize(r.width, r.height);

			}
		});		
		
		// taskList is created here from the current browser, and the content provider shares it
		// with the viewer.
		taskList = new CsvGenerateHeaderList(AdvLdapMainApp.currentAdvLdapBrowser);
		taskViewer.setContentProvider(new CsvHeaderListContentProvider(taskViewer, taskList));
		

		
		//select column
		final TableViewerColumn tableCheckedColumn = new TableViewerColumn(taskViewer, SWT.CENTER);
		tableCheckedColumn.getColumn().setText("Select");
		tableCheckedColumn.getColumn().setMoveable(true);
		tableCheckedColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(final Object element) {
				// Returning null leaves the cell with no text, so only the check image shows.
				return null;
			}
			@Override
			public Image getImage(final Object element) {
				if(((CsvHeaderTask)element).selected){
					return iconCache.stockImages[IconCache.checked];
				}else{
					return iconCache.stockImages[IconCache.unchecked];
				}

			}
		});
		new ColumnViewerSorter(taskViewer,tableCheckedColumn){
			@Override
			protected int doCompare(final Viewer viewer, final Object oN1, final Object oN2) {
				CsvHeaderTask entry1 = (CsvHeaderTask)oN1;
				CsvHeaderTask entry2 = (CsvHeaderTask)oN2;
				// Compares the Boolean flags, so in ascending order unselected rows sort before
				// selected ones.
				return new Boolean((entry1).selected).compareTo(new Boolean((entry2).selected));
			}
		};
	      // Edits write the Boolean straight onto the task's selected field; the header text is
	      // refreshed only by code that calls updateBottomText.
	      tableCheckedColumn.setEditingSupport(new CheckBoxEditingSupport(taskViewer){

	    		@Override
	    		protected Object getValue(Object element) {
	    			return ((CsvHeaderTask)element).selected;
	    		}
	    		@Override
	    		protected void doSetValue(Object element, Object value){
	    			((CsvHeaderTask)element).selected = (Boolean)value;			

	    		}
	    	});	

		
		
		
		
		
		//DisplayName
		final TableViewerColumn tableViewerColumn1 = new TableViewerColumn(taskViewer, SWT.NONE);
		tableViewerColumn1.getColumn().setText("Display Name");
		tableViewerColumn1.getColumn().setMoveable(true);
		tableViewerColumn1.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(final Object element) {
				final CsvHeaderTask pi = ((CsvHeaderTask)element);
				return pi.activeDirectoryAttributeName;
			}
		});
		new ColumnViewerSorter(taskViewer,tableViewerColumn1){
			@Override
			protected int doCompare(final Viewer viewer, final Object entryONE, final Object entryTWO) {
				CsvHeaderTask entry1 = (CsvHeaderTask)entryONE;
				CsvHeaderTask entry2 = (CsvHeaderTask)entryTWO;
				// Case-insensitive, so "mail" and "Mail" compare equal and their relative order is
				// left to the sort.
				return entry1.activeDirectoryAttributeName.compareToIgnoreCase(entry2.activeDirectoryAttributeName);
			}
			
		};
		
		//AttributeName
		final TableViewerColumn tableViewerColumn2 = new TableViewerColumn(taskViewer, SWT.NONE);
		tableViewerColumn2.getColumn().setText("LDAP Attribute Name");
		tableViewerColumn2.getColumn().setMoveable(true);
		tableViewerColumn2.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(final Object element) {
				final CsvHeaderTask pi = ((CsvHeaderTask)element);
				return pi.attributeName;
			}
		});
		new ColumnViewerSorter(taskViewer,tableViewerColumn2){
			@Override
			protected int doCompare(final Viewer viewer, final Object entryONE, final Object entryTWO) {
				CsvHeaderTask entry1 = (CsvHeaderTask)entryONE;
				CsvHeaderTask entry2 = (CsvHeaderTask)entryTWO;
				return entry1.attributeName.compareToIgnoreCase(entry2.attributeName);
			}
			
		};
		
		//AttributeValue
		final TableViewerColumn tableViewerColumn3 = new TableViewerColumn(taskViewer, SWT.NONE);
		tableViewerColumn3.getColumn().setText("Value Example");
		tableViewerColumn3.getColumn().setMoveable(true);
		tableViewerColumn3.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(final Object element) {
				final CsvHeaderTask pi = ((CsvHeaderTask)element);
				return pi.attributeValue;
			}
			@Override
			public Color getForeground(final Object element) {

				// Grey text marks the values as examples rather than real data; the same color is
				// returned for every row.
				return SWTResourceManager.getColor(153, 148, 148);
			}
		});
		new ColumnViewerSorter(taskViewer,tableViewerColumn3){
			@Override
			protected int doCompare(final Viewer viewer, final Object entryONE, final Object entryTWO) {
				CsvHeaderTask entry1 = (CsvHeaderTask)entryONE;
				CsvHeaderTask entry2 = (CsvHeaderTask)entryTWO;
				return entry1.attributeValue.compareToIgnoreCase(entry2.attributeValue);
			}
			
		};			
		
		// Setting the input hands taskList to the content provider, which produces the table rows.
		taskViewer.setInput(taskList);
	}
	@Override
	protected void buttonPressed(int buttonId) {
		// Button id 0: asks for a save location, starting in the preferences' save directory with
		// export.csv as the suggested name.
		if(buttonId == 0){
	      //Open file dialog
			FileDialog fd = new FileDialog(shell, SWT.SAVE);
			fd.setText("Save");
			String[] filterExt = { "*.csv", "*.*" };
			fd.setFilterNames(new String[]{"Csv File(*.csv)","All Files (*.*)" });
			fd.setFilterExtensions(filterExt);
			fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
			fd.setFileName("export.csv");
			filePath = fd.open();
			//dialog cancelled
			if(filePath == null){
				return;
			}
			File checkexists = new File(filePath);
			// A new path is written right away; an existing file is overwritten only after the
			// user confirms.
			if(!checkexists.exists()){
				createCsvFile(filePath);
			}else {
				MessageBox messageBox = 
						new MessageBox(Display.getCurrent().getActiveShell(), 
								SWT.ICON_WARNING | SWT.YES | SWT.NO | SWT.CENTER);
				messageBox.setText("overwrite?");
				messageBox.setMessage("File exists, do you want to overwrite?");
				int buttonID = messageBox.open();
				// Any answer other than No or Cancel counts as consent to overwrite.
				if (buttonID != SWT.NO && buttonID != SWT.CANCEL) {
					createCsvFile(filePath);
				}
				
				
			}

		}else if(buttonId == 2){
			// Launches the file with the program the operating system associates with it, skipping
			// null or empty paths.
			if(filePath != null && !filePath.equals("")){
			Program.launch(filePath);
			}
		}else{
			// Press cancel, close the dialog
			super.buttonPressed(buttonId);
		}
	}
	/**
	 * Writes only the header line from generatedHeaderText, with no data rows, and replaces any
	 * existing content. Nulling bw after a successful close keeps the finally block from closing
	 * it twice. If the write throws, the stack trace is printed, Open File keeps its previous
	 * state, and the finally block closes the writer if it is still open.
	 */
	public void createCsvFile(String filePathN){
		BufferedWriter bw = null;
       	//save to file
		try {
			bw = new BufferedWriter(new FileWriter(filePathN));
			bw.write(generatedHeaderText.getText());
			bw.close();
			bw = null;
			openFileButton.setEnabled(true);
		} catch (Exception e1) {	
			e1.printStackTrace();		
		}
		finally { 
           if (bw!=null) try { 
        	   bw.close(); 
           } 
           catch (Exception ignoreMe) { } 
    }
	}
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Csv Header Generator");
		// Kept so buttonPressed can parent the FileDialog to this dialog's shell.
		this.shell = shell;
	}
}
