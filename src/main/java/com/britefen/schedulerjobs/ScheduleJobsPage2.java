/*
 * Builds the second page of a scheduled-export wizard, where the user chooses whether to email the
 * export, picks the SMTP host and attachment file name, and writes the sender, recipients, subject
 * and message. createControl lays out three groups of widgets and fills the host and file-name
 * combos with distinct values taken from every saved job in the shared singleton. It then calls
 * initializeFields to load the job being edited or set defaults, and only after that attaches
 * listeners. Each later edit calls updateButtons, which makes the wizard ask canFlipToNextPage to
 * check the required fields. SMTP credentials, port and TLS flag are kept in fields that the
 * options dialog replaces and that both dialogs receive.
 */
package com.britefen.schedulerjobs;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.singletons.UnattendedExportSingleton;
import com.swtdesigner.ResourceManager;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;

public class ScheduleJobsPage2 extends WizardPage {
	public Combo fileName;
	public Button appendDateTimeButton;
	public Combo dateFormat;
	public Group composite_5;
	public Group composite_5_1;
	public Text fromEmail;
	public Text message;
	public Combo emailDateFormat;
	public Combo serverName;
	public Text subject;
	public Text ccEmail;
	public Text toEmail;
	public Button appendSystemAndButton;
	public Button emailAppendDateButton;
	public Button sendEmailButton;
	/**
	 * Job being edited, or null for a new job. When null, initializeFields fills defaults instead
	 * of copying saved values.
	 */
	public UnAttendedExportDO unAttendedExportDO;
	public File file;
	/**
	 * When true, initializeFields takes the file name from the saved job instead of working it out
	 * from page 1 or the export file.
	 */
	public boolean fromSaved;
 public ScheduleJobs scheduleJobsPage;
 public Group composite_5_2;
 /**
  * These SMTP settings and useTLS are loaded from the saved job, replaced when the Options dialog
  * closes with OK, and passed to both the Options and the test-email dialogs.
  */
 public String defaultUserpasswordString;
 public String smtpHostNameString;
 public String defaultUsernameString;
 public String smtpPortNumberString;
 public Button attachFileToButton;
 public boolean useTLS;
 public Link sendATestEmail;
 /**
  * Read only in initializeFields, so page 1's widgets must already exist when this page's controls
  * are created.
  */
 public ScheduleJobsPage1 page1;
	/**
	 * Create the wizard.
	 */
	public ScheduleJobsPage2(UnAttendedExportDO unAttendedExportDO, File file,  boolean fromSaved, ScheduleJobs scheduleJobsPage, ScheduleJobsPage1 page1) {
		// Only the page's title, description and image are set here. No widgets exist until the
		// wizard calls createControl, so every widget field stays null until then.
		super("page2");
		setTitle("Send Email?");
		setDescription("Please click 'Next' to continue");
		this.file = file; 
		this.fromSaved = fromSaved;
		this.unAttendedExportDO = unAttendedExportDO; 
		this.scheduleJobsPage = scheduleJobsPage;
		this.page1 = page1; 
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Scheduler_75x66.png"));
	}

	/**
	 * Create contents of the wizard.
	 */
	public void createControl(Composite parent) {
		final Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout());
		setControl(composite);

		final Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		final GridLayout gridLayout = new GridLayout();
		composite_1.setLayout(gridLayout);
 
		sendEmailButton = new Button(composite_1, SWT.CHECK);
		sendEmailButton.setText("Send Email");

		final Composite composite_2 = new Composite(composite_1, SWT.NONE);
		composite_2.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.verticalSpacing = 10;
		gridLayout_2.marginWidth = 3;
		composite_2.setLayout(gridLayout_2);

		composite_5 = new Group(composite_2, SWT.NONE);
		composite_5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final GridLayout gridLayout_1_1 = new GridLayout();
		gridLayout_1_1.numColumns = 3;
		gridLayout_1_1.marginWidth = 10;
		gridLayout_1_1.marginHeight = 15;
		composite_5.setLayout(gridLayout_1_1);
		composite_5.setText("Email Server Configuration");

		final Label serverNameLabel = new Label(composite_5, SWT.NONE);
		serverNameLabel.setText("SMTP Hostname:");

		serverName = new Combo(composite_5, SWT.NONE);
		final GridData gd_text_15 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		serverName.setLayoutData(gd_text_15);

		final Link link = new Link(composite_5, SWT.NONE);
		link.setText("<a href=\"http://www.eclipse.org\">Options..</a>");

		composite_5_1 = new Group(composite_2, SWT.NONE);
		composite_5_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final GridLayout groupGridLayout_1 = new GridLayout();
		groupGridLayout_1.numColumns = 4;
		groupGridLayout_1.marginWidth = 10;
		groupGridLayout_1.marginHeight = 15;
		composite_5_1.setLayout(groupGridLayout_1);
		composite_5_1.setText("Send file as an email attachment");

		
		// The checkbox spans three of the group's four columns, and the empty label after it fills
		// the fourth, so File Name starts on a new row.
		attachFileToButton = new Button(composite_5_1, SWT.CHECK);
		final GridData gridData_1 = new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1);
		attachFileToButton.setLayoutData(gridData_1);
		attachFileToButton.setText("Attach file to email");
		new Label(composite_5_1, SWT.NONE);

		fileNameLabel_1_1 = new Label(composite_5_1, SWT.NONE);
		fileNameLabel_1_1.setLayoutData(new GridData());
		fileNameLabel_1_1.setText("File Name:");

		fileName = new Combo(composite_5_1, SWT.NONE);
		final GridData gd_fileName = new GridData(SWT.FILL, SWT.CENTER, true, false);
		fileName.setLayoutData(gd_fileName);
		appendDateTimeButton = new Button(composite_5_1, SWT.CHECK);
		appendDateTimeButton.setText("Prefix with DateTime"); 
 		dateFormat = new Combo(composite_5_1, SWT.NONE);
		final GridData gd_combo_dateFormat = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_combo_dateFormat.widthHint = 85;
		dateFormat.setLayoutData(gd_combo_dateFormat);
		// Defaults to the first format, but initializeFields may overwrite the text with a saved
		// format or with page 1's format.
		dateFormat.setItems(ScheduleJobs.dateFormatsArray);
		dateFormat.select(0);

		composite_5_2 = new Group(composite_2, SWT.NONE);
		composite_5_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout_1_2 = new GridLayout();
		gridLayout_1_2.marginBottom = 8;
		gridLayout_1_2.marginTop = 15;
		gridLayout_1_2.numColumns = 2;
		gridLayout_1_2.marginWidth = 10;
		gridLayout_1_2.marginHeight = 0;
		composite_5_2.setLayout(gridLayout_1_2);
		// The two-column grid pairs each label with its field. composite_3 and composite_4 each
		// span or fill one cell to keep that pairing.
		composite_5_2.setText("Enter email content (separate multiple recipients with a comma e.g. user1@company.example,user2@partner.example)");

		final Label fromEmailLabel = new Label(composite_5_2, SWT.NONE);
		fromEmailLabel.setText("From:");

		fromEmail = new Text(composite_5_2, SWT.BORDER);
		final GridData gd_fromEmail = new GridData(SWT.FILL, SWT.CENTER, true, false);
		fromEmail.setLayoutData(gd_fromEmail);

		final Label toEmailLabel = new Label(composite_5_2, SWT.NONE);
		toEmailLabel.setText("To:");

		toEmail = new Text(composite_5_2, SWT.BORDER);
		final GridData gd_toEmail = new GridData(SWT.FILL, SWT.CENTER, true, false);
		toEmail.setLayoutData(gd_toEmail);

		final Label ccEmailLabel = new Label(composite_5_2, SWT.NONE);
		ccEmailLabel.setText("CC:");

		ccEmail = new Text(composite_5_2, SWT.BORDER);
		final GridData gd_ccEmail = new GridData(SWT.FILL, SWT.CENTER, true, false);
		ccEmail.setLayoutData(gd_ccEmail);

		// Spans both columns so the subject field, its checkbox and its format combo can share one
		// four-column row.
		final Composite composite_3 = new Composite(composite_5_2, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		final GridLayout gridLayout_12 = new GridLayout();
		gridLayout_12.verticalSpacing = 0;
		gridLayout_12.numColumns = 4;
		gridLayout_12.marginWidth = 0;
		gridLayout_12.marginHeight = 0;
		composite_3.setLayout(gridLayout_12);
		
		final Label subjectLabel = new Label(composite_3, SWT.NONE);
		subjectLabel.setText("Subject:     ");
		
		subject = new Text(composite_3, SWT.BORDER);
		final GridData gd_subject = new GridData(SWT.FILL, SWT.CENTER, true, false);
		subject.setLayoutData(gd_subject);
		emailAppendDateButton = new Button(composite_3, SWT.CHECK);
		emailAppendDateButton.setText("Append DateTime");
		
		emailDateFormat = new Combo(composite_3, SWT.NONE);
		final GridData gd_comboEmailDateFormat = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_comboEmailDateFormat.widthHint = 85;
		emailDateFormat.setLayoutData(gd_comboEmailDateFormat);
		emailDateFormat.setItems(ScheduleJobs.dateFormatsArray);
		emailDateFormat.select(0);

		final Label messageLabel = new Label(composite_5_2, SWT.NONE);
		messageLabel.setText("Message:   ");

		message = new Text(composite_5_2, SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		final GridData gd_message = new GridData(SWT.FILL, SWT.FILL, true, true);
		message.setLayoutData(gd_message);

		// Empty cell in the first column so composite_4 lines up under the message field.
		final Label paddingLabel = new Label(composite_5_2, SWT.NONE);

		final Composite composite_4 = new Composite(composite_5_2, SWT.NONE);
		composite_4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final GridLayout gridLayout_25 = new GridLayout();
		gridLayout_25.numColumns = 2;
		gridLayout_25.marginHeight = 0;
		composite_4.setLayout(gridLayout_25);

		appendSystemAndButton = new Button(composite_4, SWT.CHECK);
		appendSystemAndButton.setText("Append System and Error Messages");

		sendATestEmail = new Link(composite_4, SWT.NONE);
		// Sends the current widget text plus the stored credentials, port and TLS flag.
		// canFlipToNextPage enables this link only when every required field is filled.
		sendATestEmail.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				SendTestEmailDialog sendtestEmailDialog = new SendTestEmailDialog(Display.getCurrent().getActiveShell(),defaultUserpasswordString,
						serverName.getText(),
						defaultUsernameString,
						toEmail.getText(),
						fromEmail.getText(),
						smtpPortNumberString,
						useTLS,
						ccEmail.getText());
				sendtestEmailDialog.open();
			}
		});
		sendATestEmail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		sendATestEmail.setText("<a href=\"http://www.eclipse.org\">Send a Test Email</a>");
		// If reading the saved jobs throws, the trace is printed and the combo is left without
		// items. The page is still built.
		try {
			serverName.setItems(getSMPTPHostNameList());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			fileName.setItems(getStage2FileName());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Called after the combo items are set and before any listener is attached, so the saved
		// or default values written here do not fire the dirty and updateButtons handlers.
		initializeFields();
		dateFormat.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				  setPage3Dirty(); 
				  getContainer().updateButtons();
			}
		});
		appendDateTimeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				  setPage3Dirty(); 
				  getContainer().updateButtons();;
			}
		});
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				MailDialog mailDialog = new MailDialog(Display.getCurrent().getActiveShell(),
						defaultUserpasswordString,
						serverName.getText(),
						defaultUsernameString,
						toEmail.getText(),
						fromEmail.getText(),
						smtpPortNumberString,
						useTLS,
						ccEmail.getText());
				// Only OK copies the dialog's values back. Writing the host into serverName fires
				// its modify listener, which is attached below but before any click can happen.
				if (mailDialog.open() == Window.OK) {
					defaultUserpasswordString = mailDialog.defaultUserpasswordString;
					smtpHostNameString = mailDialog.smtpHostNameString;
					defaultUsernameString = mailDialog.defaultUsernameString;
					smtpPortNumberString = mailDialog.smtpPortNumberString;
					useTLS = mailDialog.useTLS;
					serverName.setText(smtpHostNameString);
				}
			}
		});
		 
		// The server name, send-email and address fields use listener classes that take this page
		// and call its public getContainer. The other fields use the inline handlers below.
		serverName.addModifyListener(new ScheduleJobsPage2ServerNameListener(this));
		sendEmailButton.addSelectionListener(new ScheduleJobsPage2SendEmailListener(this));
		
		fromEmail.addModifyListener(new ScheduleJobsPage2FromEmailListener(this));
		toEmail.addModifyListener(new ScheduleJobsPage2ToEmailListener(this));
		ccEmail.addModifyListener(new ScheduleJobsPage2CcEmailListener(this));
		subject.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				  setPage3Dirty(); 
				  getContainer().updateButtons();
			}
		});
		emailAppendDateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) { 
				  setPage3Dirty(); 
				  getContainer().updateButtons();
			}
		});
		
		emailDateFormat.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPage3Dirty();
				getContainer().updateButtons();
			}
		});
		message.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				  setPage3Dirty(); 
				  getContainer().updateButtons();
			}
		});
		attachFileToButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) { 
				  setPage3Dirty(); 
				  getContainer().updateButtons();
				  
			}
		});
	}
	/**
	 * Returns false on every call, so the wizard never treats this page as complete.
	 */
	public boolean isPageComplete() {
		return false;
	}
	/**
	 * Returns false before createControl, because sendEmailButton is still null then. When email
	 * is off it returns true and clears messages. When email is on, the first empty required
	 * field, checked in the order shown, sets the message and disables the test link. For example,
	 * with host "mail" and an empty From field, the From message is shown and false is returned.
	 */
	public boolean canFlipToNextPage() {
		boolean returnValue = false;
		if (sendEmailButton != null && sendEmailButton.getSelection() ) { 
			if (serverName != null && serverName.getText().length() == 0) {
				setMessage("SMPT Host Name must be specified", IMessageProvider.INFORMATION); 
				sendATestEmail.setEnabled(false);
				returnValue = false;
			} else if (fromEmail != null && fromEmail.getText().length() == 0) {
				setMessage("Email From must be specified, seperate multiple receipients with a comma", IMessageProvider.INFORMATION); 
				sendATestEmail.setEnabled(false);
				returnValue = false;
			} else if (toEmail != null && toEmail.getText().length() == 0) {
				setMessage("Email To must be specified, seperate multiple receipients with a comma", IMessageProvider.INFORMATION); 
				sendATestEmail.setEnabled(false);
				returnValue = false;
			} else if (subject != null && subject.getText().length() == 0) {
				setMessage("Subject must be specified, seperate multiple receipients with a comma", IMessageProvider.INFORMATION); 
				sendATestEmail.setEnabled(false);
				returnValue = false;
			} else if (message != null && message.getText().length() == 0) {
				setMessage("Message must be specified, seperate multiple receipients with a comma", IMessageProvider.INFORMATION); 
				sendATestEmail.setEnabled(false);
				returnValue = false;
			}else if (appendDateTimeButton != null && appendDateTimeButton.getSelection() && dateFormat != null && dateFormat.getText().length() == 0) {
				setMessage("File Date Format must be specified", IMessageProvider.INFORMATION); 
				sendATestEmail.setEnabled(false);
				returnValue = false;
			}else if (emailAppendDateButton != null && emailAppendDateButton.getSelection() && emailDateFormat != null && emailDateFormat.getText().length() == 0) {
				setMessage("Email Date Format must be specified", IMessageProvider.INFORMATION); 
				sendATestEmail.setEnabled(false);
				returnValue = false;
			}
			else {
				// Reached only when every check above passed, so the test email link is enabled
				// only for a fully filled form.
				sendATestEmail.setEnabled(true);
				returnValue = true;
				setMessage(null);
				setErrorMessage(null);

			}
		} else if (sendEmailButton != null && !sendEmailButton.getSelection() ) {
			returnValue = true;
			setMessage(null);
			setErrorMessage(null);
		}
		return returnValue;  
	
	}
	/**
	 * Empty here. Every field listener calls it before updateButtons, and a subclass can override
	 * it to react to edits.
	 */
	public void setPage3Dirty() {
	}
	/**
	 * Changes visibility, not enabled state, of the three groups. The Send Email checkbox itself
	 * stays visible so the user can turn email back on.
	 */
	public void disableEnable(boolean isEnabled) {
		composite_5.setVisible(isEnabled);
		composite_5_1.setVisible(isEnabled);
		composite_5_2.setVisible(isEnabled);
	}
	/**
	 * Fills the widgets from the saved job if there is one, otherwise applies defaults, then lets
	 * page 1's write-to setting override the file-name controls. Visibility is set last from the
	 * send-email checkbox.
	 */
	public void initializeFields() {
		if (unAttendedExportDO != null) {
			if (fromSaved && unAttendedExportDO != null) {
				fileName.setText(unAttendedExportDO.stage2_fileName);

			} else {
				// With page 1 writing to a file, that file name is reused here, and its controls
				// are hidden further down.
				if (page1.writeToAButton.getSelection()) {
					fileName.setText(page1.fileName.getText());
				} else {
					try {
						if (file != null && unAttendedExportDO.stage2_fileName != null) {
							// Keeps the saved name when its last character matches the export
							// file's last character. For example, saved "report.xlsx" and file
							// "export.xlsx" both end in 'x', so "report.xlsx" stays. With
							// "report.csv" the characters differ, so "export.xlsx" is used. An
							// empty name makes charAt throw, which the catch below prints.
							if (unAttendedExportDO != null && unAttendedExportDO.stage2_fileName != null && unAttendedExportDO.stage2_fileName.charAt((unAttendedExportDO.stage2_fileName.length() - 1)) == file.getName().charAt((file.getName().length() - 1))) {
								fileName.setText(unAttendedExportDO.stage2_fileName);
							} else {
								fileName.setText(file.getName());
							}
						} else if (file != null) {
							fileName.setText(file.getName());
						} else {
							if (unAttendedExportDO.stage2_fileName != null) {
								fileName.setText(unAttendedExportDO.stage2_fileName);
							}
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
			// Every saved email setting is copied whichever branch chose the file name above.
			sendEmailButton.setSelection(unAttendedExportDO.stage2_sendEmail);
			serverName.setText(unAttendedExportDO.stage2_serverName);
			appendDateTimeButton.setSelection(unAttendedExportDO.stage2_appendDateTime);
			dateFormat.setText(unAttendedExportDO.stage2_filedateFormat);
			fromEmail.setText(unAttendedExportDO.stage2_fromEmail);
			toEmail.setText(unAttendedExportDO.stage2_toEmail);
			ccEmail.setText(unAttendedExportDO.stage2_ccEmail);
			subject.setText(unAttendedExportDO.stage2_subject);
			emailAppendDateButton.setSelection(unAttendedExportDO.stage2_emailAppendDate);
			emailDateFormat.setText(unAttendedExportDO.stage2_emailDateFormat);

			message.setText(unAttendedExportDO.stage2_message);
			appendSystemAndButton.setSelection(unAttendedExportDO.stage2_appendSystemAndError);
			smtpPortNumberString  = unAttendedExportDO.smtpPortNumberString;
			useTLS = unAttendedExportDO.useTLS;
			defaultUserpasswordString = unAttendedExportDO.stage2_defaultUserpasswordString; 
			defaultUsernameString = unAttendedExportDO.stage2_defaultUsernameString;
			attachFileToButton.setSelection(unAttendedExportDO.stage2_attachFileToEmail);
		}else {
			try {
				if (file != null) {
					fileName.setText(file.getName());
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// New job defaults: email, file date prefix, subject date, system messages and
			// attachment are all switched on, with a fixed subject and message.
			sendEmailButton.setSelection(true);
			appendDateTimeButton.setSelection(true);
			subject.setText("Scheduled LDAP Export");
			message.setText("Scheduled LDAP Export from " + StaticVersion.ldapAdminToolSpecificString);
			emailAppendDateButton.setSelection(true);
			appendSystemAndButton.setSelection(true);
			attachFileToButton.setSelection(true);
		}
		// Overrides the date settings set above with page 1's choices, so both pages use the same
		// prefix and format.
		if (page1.writeToAButton.getSelection()) {
			appendDateTimeButton.setSelection(page1.appendDateButton.getSelection());
			dateFormat.setText(page1.dateFormat.getText());
			disableEnableFileName(false);
		}
 
		// Runs after sendEmailButton has its final value, so the groups match the checkbox when
		// the page first shows.
		disableEnable(sendEmailButton.getSelection());
	}
	/**
	 * Hides the file name, its label and its date controls together. Only initializeFields calls
	 * it, and only with false.
	 */
	public void disableEnableFileName(boolean isEnabled) {
		fileName.setVisible(isEnabled);
		appendDateTimeButton.setVisible(isEnabled);
		dateFormat.setVisible(isEnabled);
		fileNameLabel_1_1.setVisible(isEnabled);
	}
	public Label fileNameLabel_1_1;

	/**
	 * Collects distinct server names from all saved jobs in first-seen order. For example, jobs
	 * with hosts "a", "b", "a" give ["a", "b"]. A null or empty list gives an empty array.
	 */
	public String[] getSMPTPHostNameList() {
		ArrayList<String> arrayList = new ArrayList<String>();
		if (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null && UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0) {
			for (int stage5Index = 0; stage5Index < UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size(); stage5Index++) {
				if (!arrayList.contains(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(stage5Index).stage2_serverName)) {
					arrayList.add(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(stage5Index).stage2_serverName);
				}
			}
		}
		String[] strArray = new String[arrayList.size()];
		arrayList.toArray(strArray);
		return strArray;
	}

	/**
	 * Same de-duplication as getSMPTPHostNameList, applied to each saved job's stage-2 file name.
	 */
	public String[] getStage2FileName() {
		ArrayList<String> arrayList = new ArrayList<String>();
		if (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null && UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0) {
			for (int stage5Index = 0; stage5Index < UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size(); stage5Index++) {
				if (!arrayList.contains(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(stage5Index).stage2_fileName)) {
					arrayList.add(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(stage5Index).stage2_fileName);
				}
			}
		}
		String[] strArray = new String[arrayList.size()];
		arrayList.toArray(strArray);
		return strArray;
	}
	public void performHelp() {
		// Opens the help page for scheduled exports when the wizard's help control is used on this
		// page.
		AdvLdapMainApp.openHelpUrl("scheduleldapexporttoexcel.html");
	}


	/** Public, so the listener classes of this page can update the wizard buttons. */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() {
		return super.getContainer();
	}
}
