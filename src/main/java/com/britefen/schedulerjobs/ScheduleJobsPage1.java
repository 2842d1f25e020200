/*
 * First page of a JFace wizard where the user decides whether a scheduled export writes to a file,
 * and picks the directory, file name, date prefix format and replace option. The constructor
 * stores the export settings object, a file, the fromSaved flag and the owning ScheduleJobs
 * wizard. createControl builds the widgets and fills the directory and file-name combos with
 * distinct values from the export list held by UnattendedExportSingleton. It then calls
 * initializeFields to prefill them, and only after that attaches listeners. Those listeners mark
 * the wizard dirty and call updateButtons, which makes the container re-run canFlipToNextPage to
 * validate the inputs.
 */
package com.britefen.schedulerjobs;

import com.britefen.AdvLdapMainApp;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.singletons.UnattendedExportSingleton;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;

public class ScheduleJobsPage1 extends WizardPage {

	public Combo						dateFormat;
	public Combo						fileName;
	public Combo						directoryName;
	public Button						browseButton;
	public Button						appendDateButton;
	public Group						composite_1;
	public Button						writeToAButton;
	/**
	 * Export settings to prefill from; when null, initializeFields treats the page as a new job
	 * and applies defaults.
	 */
	public UnAttendedExportDO			unAttendedExportDO;
	/**
	 * Supplies the default file name and its parent directory when present.
	 */
	public File							file;
	/**
	 * When true, initializeFields copies the saved file name as it is, without comparing it with
	 * the file.
	 */
	public boolean						fromSaved;
	ScheduleJobs						scheduleJobs;
	public Button						replacefileIfExistsButton;

	public ScheduleJobsPage1(
			UnAttendedExportDO unAttendedExportDO, File file, boolean fromSaved, ScheduleJobs advLdap) {
		super("page1");
		setTitle("Write to a File?");
		setDescription("Please Click 'Next' to continue..");
		this.file = file;
		this.unAttendedExportDO = unAttendedExportDO;
		this.fromSaved = fromSaved;
		this.scheduleJobs = advLdap;
		this.setImageDescriptor(ResourceManager.getImageDescriptor(
				AdvLdapMainApp.class, "images/Scheduler_75x66.png"));
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		setControl(container);

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite.setLayout(new GridLayout());

		writeToAButton = new Button(composite, SWT.CHECK);
		writeToAButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Shows or hides the file group, then has the container recheck canFlipToNextPage;
				// page2 is told the inverse of the check box state, and only if it already exists.
				disableEnable(writeToAButton.getSelection());

				getContainer().updateButtons();

				if (scheduleJobs.page2 != null)
					scheduleJobs.page2.disableEnableFileName(!writeToAButton.getSelection());
			}
		});

		writeToAButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		writeToAButton.setText("Write to a File");

		composite_1 = new Group(composite, SWT.NONE);
		GridData gridData_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		composite_1.setLayoutData(gridData_1);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 4;
		gridLayout_1.marginWidth = 8;
		gridLayout_1.marginHeight = 14;
		gridLayout_1.marginBottom = 8;
		gridLayout_1.horizontalSpacing = 10;
		composite_1.setLayout(gridLayout_1);
		composite_1.setText("Enter Directory Location and File Name");
		
		Composite composite_2 = new Composite(composite_1, SWT.NONE);
		// Spans all four group columns, so the directory row gets its own three-column layout for
		// the label, combo and Browse button.
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1));
		
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.verticalSpacing = 0;
		gridLayout_2.numColumns = 3;
		gridLayout_2.marginWidth = 0;
		gridLayout_2.marginHeight = 0;
		gridLayout_2.horizontalSpacing = 12;
		composite_2.setLayout(gridLayout_2);
		
		Label lblDirectory_1 = new Label(composite_2, SWT.NONE);
		lblDirectory_1.setText("Directory:");

		directoryName = new Combo(composite_2, SWT.NONE);
		GridData gd_directoryName = new GridData(SWT.FILL, SWT.CENTER, true, false);
		directoryName.setLayoutData(gd_directoryName);

		browseButton = new Button(composite_2, SWT.NONE);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(
						Display.getCurrent().getActiveShell(), SWT.SAVE);
				dialog.setText("Select Directory");
				// The dialog starts in the typed folder only when the combo is non-empty.
				if (!directoryName.getText().equals(""))
					dialog.setFilterPath(directoryName.getText());
				String selected = dialog.open();
				// open returns null on cancel, which leaves the typed directory unchanged.
				if (selected != null)
					directoryName.setText(selected);
			}
		});
		browseButton.setImage(SWTResourceManager.getImage(
				ScheduleJobsPage1.class, 
				"/com/britefen/images/Icon_OpenFolder_16x16.gif"));
		browseButton.setText("Browse");

		Label lblFileName_1 = new Label(composite_1, SWT.NONE);
		lblFileName_1.setLayoutData(new GridData());
		lblFileName_1.setText("File Name:");

		fileName = new Combo(composite_1, SWT.NONE);
		GridData gd_fileName = new GridData(SWT.FILL, SWT.CENTER, true, false);
		fileName.setLayoutData(gd_fileName);

		appendDateButton = new Button(composite_1, SWT.CHECK);
		appendDateButton.setText("Prefix with DateTime");

		dateFormat = new Combo(composite_1, SWT.NONE);
		GridData gridData_2 = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gridData_2.widthHint = 85;
		dateFormat.setLayoutData(gridData_2);
		dateFormat.setItems(ScheduleJobs.dateFormatsArray);
		// The first format is the default; initializeFields may overwrite it with a saved format.
		dateFormat.select(0);
		
		Composite composite_3 = new Composite(composite, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_3.setLayout(new GridLayout());
		
		Link link = new Link(composite_3, SWT.NONE);
		link.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SavedJobsDialog savedJobsDialog = new SavedJobsDialog(Display.getCurrent().getActiveShell());
				savedJobsDialog.open();
			}
		});
		link.setLayoutData(new GridData(SWT.LEFT, SWT.BOTTOM, false, true));
		link.setText("<a href=\"http://\">Edit Saved Tasks</a>");
				
		replacefileIfExistsButton = new Button(composite_1, SWT.CHECK);
		
		GridData gd_replacefileIfExistsButton = new GridData(SWT.LEFT, SWT.CENTER, false, false, 4, 1);
		replacefileIfExistsButton.setLayoutData(gd_replacefileIfExistsButton);
		replacefileIfExistsButton.setText("Replace File if Exists");
		
		Label label = new Label(composite_1, SWT.NONE);
		
		Label label_1 = new Label(composite_1, SWT.NONE);
		
		Label label_2 = new Label(composite_1, SWT.NONE);

		// Each combo is filled in its own try, so a failure reading the saved list leaves only
		// that combo empty and the page still builds.
		try{
			directoryName.setItems(getDirectoryNamesArray());
		}catch(Exception ex){
			ex.printStackTrace();
		}
		try{
			fileName.setItems(getFileNamesArray());
		}catch(Exception ex){
			ex.printStackTrace();
		}

		// Runs before the modify listeners are added, so prefilling the text does not set the
		// wizard's dirty flag.
		initializeFields();

		// provide for the listeners
		directoryName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPage3Dirty();
				getContainer().updateButtons();
			}
		});
		fileName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPage3Dirty();
				getContainer().updateButtons();
			}
		});
		appendDateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setPage3Dirty();
				getContainer().updateButtons();
			}
		});
		dateFormat.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPage3Dirty();
				getContainer().updateButtons();
			}
		});
		// Unlike the other inputs, toggling replace only refreshes the buttons and does not mark
		// the wizard dirty.
		replacefileIfExistsButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				getContainer().updateButtons();

			}
		});
	}

	/**
	 * Sets the isDirty flag on the owning wizard, which every input listener except the replace
	 * check box shares.
	 */
	public void setPage3Dirty(){
		scheduleJobs.isDirty = true;
	}
	
	/**
	 * Reports incomplete in every state; moving on to the next page is governed by
	 * canFlipToNextPage instead.
	 */
	public boolean isPageComplete() {
		return false;
	}

	/**
	 * Checks run in order and the first gap wins. For example, with writing on, directory "C:\out"
	 * and an empty file name, it shows "File Name must be specified" and returns false. Before
	 * createControl the check box is null, so it returns false.
	 */
	public boolean canFlipToNextPage() {
		if((writeToAButton != null) && (writeToAButton.getSelection() == true)){
			
			if((directoryName != null) && (directoryName.getText().length() == 0)){
				setMessage("Directory Name must be specified", WizardPage.INFORMATION);
				return false;
			}
			if((fileName != null) && (fileName.getText().length() == 0)){
				setMessage("File Name must be specified", WizardPage.INFORMATION);
				return false;
			}
			// The format is required only when the date prefix box is checked.
			if((appendDateButton != null) && (appendDateButton.getSelection() == true) && (dateFormat != null) && (dateFormat.getText().length() == 0)){
				setMessage("Date Format must be specified", WizardPage.INFORMATION);
				return false;
			}
			// Clears any earlier prompt once all required values are present.
			setMessage(null);
			setErrorMessage(null);
			return true;
		}
		else if((writeToAButton != null) && (writeToAButton.getSelection() == false)){
			setMessage(null);
			setErrorMessage(null);
			return true;
		}
		return false;
	}

	public void initializeFields() {
		if (unAttendedExportDO != null) {
			// A saved job keeps its stored name exactly.
			if (fromSaved && unAttendedExportDO != null){
				fileName.setText(unAttendedExportDO.stage1_fileName);
			}
			else {
				try {
					if ((file != null) && (unAttendedExportDO.stage1_fileName != null)){
						// Keeps the stored name when its last character matches the last character
						// of the file's name, otherwise takes the file's name. For example, stored
						// "report.xls" with file "data.xls" (both end in 's') gives "report.xls",
						// while file "data.csv" gives "data.csv". An empty stored name makes
						// charAt(-1) throw; the catch below prints it and the combo stays blank.
						if(unAttendedExportDO.stage1_fileName.charAt(unAttendedExportDO.stage1_fileName.length()-1) == file.getName().charAt(file.getName().length()-1)){
							fileName.setText(unAttendedExportDO.stage1_fileName);
						}
						else
							fileName.setText(file.getName());
					}
					else if((fileName != null) && (file != null))
						fileName.setText(file.getName());
					else if(unAttendedExportDO.stage1_fileName != null)
						fileName.setText(unAttendedExportDO.stage1_fileName);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			
			// Applies to both saved and unsaved settings objects, overwriting the directory, check
			// boxes and format filled earlier in createControl.
			directoryName.setText(unAttendedExportDO.stage1_directoryName);
			writeToAButton.setSelection(unAttendedExportDO.stage1_writeToFile);
			appendDateButton.setSelection(unAttendedExportDO.stage1_appendDate);
			replacefileIfExistsButton.setSelection(unAttendedExportDO.stage1_replaceFile);
			dateFormat.setText(unAttendedExportDO.stage1_dateFormat);
		} else {
			try {
				if (file != null)
					fileName.setText(file.getName());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if ((file != null) && (file.getParent() != null))
					directoryName.setText(file.getParent());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// A new job defaults to writing a file with a date prefix; replace stays unchecked.
			writeToAButton.setSelection(true);
			appendDateButton.setSelection(true);
		}
		// Brings the group's visibility in line with the check box after prefilling.
		disableEnable(writeToAButton.getSelection());
	}

	/**
	 * Only shows or hides the group; the widgets keep their values while hidden, so
	 * canFlipToNextPage skips their checks.
	 */
	public void disableEnable(boolean enable) {
		if (enable) {
			composite_1.setVisible(true);
		} else {
			composite_1.setVisible(false);
		}
		
	}

	/**
	 * Walks the saved export list in order and adds each directory name not already present, using
	 * equals. For example, "C:\a", "C:\b", "C:\a" gives ["C:\a", "C:\b"]. A null or empty list
	 * gives an empty array.
	 */
	public String[] getDirectoryNamesArray(){
		ArrayList<String> directories = new ArrayList<String>();
		if((UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList == null) || (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() <= 0)){

		}
		else{
			for(int i = 0; i < UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size(); i++){
				if(!directories.contains(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(i)
						.stage1_directoryName))
					directories.add(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(i)
							.stage1_directoryName);
			}
		}
		String[] sectionNames = new String[directories.size()];
		directories.toArray(sectionNames);
		return sectionNames;
	}
	
	/**
	 * Same distinct, order-keeping collection as getDirectoryNamesArray, but over the saved file
	 * names.
	 */
	public String[] getFileNamesArray(){
		ArrayList<String> filenames = new ArrayList<String>();
		if((UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList == null) || (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() <= 0)){

		}
		else{
			for(int i = 0; i < UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size(); i++){
				if(!filenames.contains(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(i)
						.stage1_fileName))
					filenames.add(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(i)
							.stage1_fileName);
			}
		}
		String[] sectionNames = new String[filenames.size()];
		filenames.toArray(sectionNames);
		return sectionNames;
	}
	
	/**
	 * The help button opens the scheduler export help page.
	 */
	public void performHelp() {
		AdvLdapMainApp.openHelpUrl("scheduleldapexporttoexcel.html");
	}
}
