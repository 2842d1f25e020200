/*
 * Shows a modal JFace dialog where the user enters an email or serial key and a registration key,
 * checks that the pair matches, and stores the license when it does. createDialogArea builds the
 * form and can add a row showing the stored maintenance end date. buttonPressed handles OK by
 * choosing the decrypt and encrypt routines that match StaticVersion.appName, writing a valid key
 * through CreateRegistry and into the ReadWriteFileSingleton preferences, which it then
 * serializes. Failed OK presses add to count, and the third failure closes the dialog as Cancel.
 * The restart flag, fixed in the constructor, sets the instruction text and decides whether a
 * confirmation box appears after success.
 */
package com.britefen.license;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.encrypter.EncryptDecrypt;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.CreateRegistry;
import com.britefen.util.EncryptDecryptWithDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * License registration dialog.
 */
public class LicenseDialog extends Dialog {
	/**
	 * Only created when createDialogArea adds the maintenance row; otherwise it stays null.
	 */
	private Text maintenanceEndText;
	private Text registrationKeyText;
	private Text emailOrSerialText;
	/**
	 * Red wrapping label that first shows registrationMessage and is then overwritten with each
	 * validation error from buttonPressed.
	 */
	private Label messageLabel;
	private String registrationMessage;
	/**
	 * Public texts that a caller can pass in as registrationMessage.
	 */
	public static final String TRIAL_PERIOD_OVER = "Your trial period is over. Please register to continue using this software. Please use the above order button for registration and activation";
	public static final String NO_STATUS = "";
	/**
	 * When true, the instructions ask for a restart and a success message box is shown after a key
	 * is stored.
	 */
	public boolean restart = true;
	public static final String pressOkText = "After completing order please enter your Email or Serial key and activation code below, press OK";
	public static final String restartText = " and restart application";
	/**
	 * Counts failed OK presses over the dialog's whole life, for all failure kinds together; it is
	 * never reset, so the third failure of any kind cancels the dialog.
	 */
	public int count=0;

	/**
	 * Create the dialog.
	 * 
	 * @param parentShell
	 */
	public LicenseDialog(Shell parentShell, String registrationMessageParam,
			boolean restartParam) {
		// Only stores the arguments; no widgets exist until JFace calls createDialogArea during
		// open.
		super(parentShell);
		this.registrationMessage = registrationMessageParam;
		this.restart = restartParam;
	}

	/**
	 * Create contents of the dialog.
	 * 
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// The JFace base container is made to fill and grab space so the bordered form below
		// stretches when the dialog is resized.
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayoutData(new GridData(GridData.FILL, GridData.FILL,
				true, true));

		Composite composite = new Composite(container, SWT.BORDER);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl_composite = new GridLayout();
		 
		gl_composite.verticalSpacing = 15;
		gl_composite.marginHeight = 20;
		gl_composite.marginWidth = 10;
 
		composite.setLayout(gl_composite);

		// Wrapping label with StaticVersion.toregisterTool as its text; horizontal fill lets it
		// wrap inside the dialog width instead of widening it.
		Label lblTlblcontlcontActivationDialog = new Label(composite, SWT.WRAP);
		lblTlblcontlcontActivationDialog.setLayoutData(new GridData(SWT.FILL,
				SWT.CENTER, true, false));
		lblTlblcontlcontActivationDialog.setText(StaticVersion.toregisterTool);

		Button orderbtn = new Button(composite, SWT.NONE);
		orderbtn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Program.launch hands the page to the operating system's default handler; the
				// dialog stays open so the user can come back and enter the key.
				Program.launch("http://www.vendor.example/purchase.html");

			}
		});
		GridData gd = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		// A fixed width hint keeps the centred button from shrinking to its text.
		gd.widthHint = 173;
		orderbtn.setLayoutData(gd);
		orderbtn.setText("Open Order Page");

		Label lblPressOkIn = new Label(composite, SWT.NONE);
		// The restart flag only changes this text here; it also controls the success message in
		// buttonPressed.
		if (restart) {
			lblPressOkIn.setText(pressOkText + restartText);
		} else {
			lblPressOkIn.setText(pressOkText);
		}

		// Two-column grid that pairs each caption with its input field; the message label spans
		// both columns.
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.verticalSpacing = 15;
		gl_composite_1.marginHeight = 10;
		gl_composite_1.numColumns = 2;
		composite_1.setLayout(gl_composite_1);

		messageLabel = new Label(composite_1, SWT.WRAP);
		messageLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		GridData gd_messageLablel = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 2, 1);
		messageLabel.setLayoutData(gd_messageLablel);
		// SWT rejects a null argument to Label.setText, so callers must pass a non-null
		// registrationMessage.
		messageLabel.setText(registrationMessage);

		Label lblNewLabel = new Label(composite_1, SWT.NONE);
		lblNewLabel.setText("Email or Serial Key:  ");

		emailOrSerialText = new Text(composite_1, SWT.BORDER);
		GridData gd_emailText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		emailOrSerialText.setLayoutData(gd_emailText);

		Label label = new Label(composite_1, SWT.NONE);
		label.setLayoutData(new GridData());
		label.setText("Registration Key:");

		// The height hint of 116 pixels, together with vertical grab, gives a long pasted key room
		// to wrap.
		registrationKeyText = new Text(composite_1, SWT.BORDER | SWT.WRAP);
		GridData gd_text_1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_text_1.heightHint = 116;
		registrationKeyText.setLayoutData(gd_text_1);
		
		// Read before the check below so the maintenance row is only added when an expiration date
		// is stored.
		String licenseExpirationDateDate=ReadWriteFileSingleton.getLicenseExpirationDate();

		// The maintenance row appears only when the passed message contains "Thank you for
		// registering" and a non-empty expiration date is stored; otherwise the dialog has just
		// the entry form.
		if(registrationMessage!=null && !registrationMessage.equals("") && registrationMessage.contains("Thank you for registering")
				&& licenseExpirationDateDate!=null &&  !licenseExpirationDateDate.equals(""))
		{			
			Composite composite_2 = new Composite(composite, SWT.NONE);
			composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
			GridLayout gl_composite_2 = new GridLayout();
			gl_composite_2.numColumns = 3;
			composite_2.setLayout(gl_composite_2);

			Label lblNewLabel_2 = new Label(composite_2, SWT.NONE);
			lblNewLabel_2.setText("Maintenance Plan ends on: ");
			lblNewLabel_2.setForeground(Display.getCurrent()
					.getSystemColor(SWT.COLOR_BLUE));

			
			// A borderless Text that takes the parent's background below, so it looks like a label
			// while its text can still be selected.
			maintenanceEndText = new Text(composite_2, 0);
			maintenanceEndText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

			maintenanceEndText.setBackground(maintenanceEndText.getParent()
					.getBackground());
			maintenanceEndText.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_BLUE));

			try {

				// stored date is day/month/year
				if(licenseExpirationDateDate!=null && !licenseExpirationDateDate.equals(""))
				{
				// The pattern gives a weekday name, an abbreviated month, the day, then a literal
				// apostrophe (the doubled quote) and a two-digit year.
				SimpleDateFormat simpleDateFormat=new SimpleDateFormat("EEE, MMM d, ''yy");
				String []dateString=licenseExpirationDateDate.split("/");
				// getInstance starts from the current moment; only the date fields are replaced,
				// and Calendar's default lenient mode rolls an out-of-range day into the next
				// month instead of failing.
				Calendar c = Calendar.getInstance();
				// Calendar months are zero-based, so a stored month part of "3" becomes index 2.
				c.set(Calendar.MONTH, Integer.parseInt(dateString[1])-1);
				c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateString[0]));
				c.set(Calendar.YEAR, Integer.parseInt(dateString[2]));
				String dateFormatted=simpleDateFormat.format(c.getTime());
				maintenanceEndText.setText(dateFormatted);
				}

			}catch (Exception e2) {
				// A stored date with fewer than three parts or a non-numeric part throws here; the
				// trace is printed, the field stays empty and the dialog still opens.
				e2.printStackTrace();
			}

		}

		return container;
	}

	/**
	 * Create contents of the button bar.
	 * 
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// The Help id is intercepted in buttonPressed, so pressing it opens help without closing
		// the dialog.
		createButton(parent, IDialogConstants.HELP_ID, "Help", false);
		// OK is the default button, so Enter in a single-line field submits the form.
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);

		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		// Fixed starting size in pixels, leaving room for the wrapped texts and the tall key
		// field.
		return new Point(699, 500);
	}

	/**
	 * Pressing OK validates in order: key present, email present, then a branch for
	 * StaticVersion.appName that checks the key and writes the license. Every failure sets
	 * messageLabel and counts toward the three-strike limit. Success falls through to the final
	 * super call, which closes with OK.
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// Returns without calling super, so help opens and the dialog stays up.
		if (buttonId == IDialogConstants.HELP_ID) {
			AdvLdapMainApp.openHelpUrl("registration.html");
			return;
		}

		// Cancel and any other id go straight to the JFace handling, which sets that return code
		// and closes.
		if (buttonId != IDialogConstants.OK_ID) {
			super.buttonPressed(buttonId);
			return;
		}

		// Both inputs are trimmed, so surrounding spaces do not count as content and do not take
		// part in the match below.
		String rkey = registrationKeyText.getText().trim();
		String email = emailOrSerialText.getText().trim();
		try {
			// The key is checked first, so when both fields are empty only the key prompt is
			// shown.
			if (rkey.equals("")) {
				messageLabel.setText("Please enter the registration key");
				// Example: failures one and two bring count to 1 and 2 and return with the dialog
				// open; the third brings it to 3, which is not below 3, so the dialog closes.
				count++;
				if (count < 3) {
					return;
				} else {
					// The id is changed to CANCEL before calling super, so the caller gets the
					// Cancel return code instead of OK.
					buttonId = IDialogConstants.CANCEL_ID;
					super.buttonPressed(buttonId);
					return;
				}
			} else if (email.equals("")) {
				messageLabel.setText("Please provide the email address");
				count++;
				if (count < 3) {
					return;
				} else {
					buttonId = IDialogConstants.CANCEL_ID;
					super.buttonPressed(buttonId);
					return;
				}
			} else if (StaticVersion.appName
					.equals("AdminToolHelpDeskTool")) {

				try{

					// Valid only when decrypting the key with this branch's routine gives exactly
					// the trimmed email or serial; String.equals is case-sensitive.
					if (EncryptDecryptWithDate.decryptPasswordHelpDeskToolWithDate(rkey)
							.equals(email)) {

						// The date decoded from the key goes to
						// compareLicenseKeyDatewithexpiration; a false result is reported as not
						// valid for this release and nothing is stored.
						if (CommonUtil
								.compareLicenseKeyDatewithexpiration(
										EncryptDecryptWithDate
												.decryptPasswordHelpDeskToolWithDateReturnDate(rkey))) {

							// The stored identity is encrypted twice: first by
							// EncryptDecrypt.encryptPassword, then by this branch's dated routine
							// with a null second argument.
							String emailEnc = EncryptDecryptWithDate
									.encryptPasswordHelpDeskToolWithDate(
											EncryptDecrypt.encryptPassword(email), null);

							// The last argument is true only when the os.name system property
							// starts with "win", ignoring case.
							CreateRegistry
									.setRegistrationKey(
											emailEnc,
											rkey,
											false,
											System.getProperty("os.name").toLowerCase()
											.startsWith("win") ? true : false);// Add to
											// registry

							ReadWriteFileSingleton.preferences.trialVersion = false;
							// This flag is set to true here and in four other branches; the
							// AdAdminTool branch sets it to false.
							ReadWriteFileSingleton.preferences.variable_7=true;
							// The raw key string, not an encrypted form, goes into the
							// preferences.
							ReadWriteFileSingleton.preferences.licensekey=rkey;
							ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate
									.decryptPasswordHelpDeskToolWithDateReturnDate(rkey));
							// Writes the changed preference fields set above to persistent
							// storage.
							ReadWriteFileSingleton.serializePreferences();

							// With restart false no box appears; in both cases the method falls
							// through to the final super call and closes with OK.
							if (restart) {
								MessageBox dialog = new MessageBox(Display
										.getCurrent().getActiveShell(), SWT.ICON_INFORMATION

										| SWT.OK);
								dialog.setMessage("Key is Valid, Thank you for purchasing \n LDAP Plus AD Help Desk Tool License, please restart \n "
										+ StaticVersion.ldapAdminToolSpecificString);
								dialog.setText("Thank you, for registering");
								dialog.open();
							}

						} else {
							// Reached when the key decrypts to the right identity but its date is
							// rejected.
							messageLabel
							.setText("License key not valid for this release");
							count++;
							if (count < 3) {
								return;
							} else {
								buttonId = IDialogConstants.CANCEL_ID;
								super.buttonPressed(buttonId);
								return;
							}
						}
					} else {
						// The key decrypted to some other identity.
						messageLabel.setText("Information Entered is not valid");
						count++;
						if (count < 3) {
							return;
						} else {
							buttonId = IDialogConstants.CANCEL_ID;
							super.buttonPressed(buttonId);
							return;
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
					messageLabel.setText("Information Entered is not valid");
					count++;
					if (count < 3) {
						return;
					} else {
						buttonId = IDialogConstants.CANCEL_ID;
						super.buttonPressed(buttonId);
						return;
					}
				}
			} else if (StaticVersion.appName
					.equals("LdapAdminReportingTool")) {

				// Same steps as the previous branch, using the reporting-tool decrypt and encrypt
				// routines.
				try{

					if (EncryptDecryptWithDate.decryptPasswordLDAPReportingToolWithDate(rkey)
							.equals(email)) {

						if (CommonUtil
								.compareLicenseKeyDatewithexpiration(
										EncryptDecryptWithDate
												.decryptPasswordLDAPReportingToolWithDateReturnDate(rkey))) {

							String emailEnc = EncryptDecryptWithDate
									.encryptPasswordLDAPReportingToolWithDate(
											EncryptDecrypt.encryptPassword(email), null);

							CreateRegistry
									.setRegistrationKey(
											emailEnc,
											rkey,
											false,
											System.getProperty("os.name").toLowerCase()
											.startsWith("win") ? true : false);// Add to
											// registry

							ReadWriteFileSingleton.preferences.trialVersion = false;
							ReadWriteFileSingleton.preferences.variable_7=true;
							
							ReadWriteFileSingleton.preferences.licensekey=rkey;
							ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate
									.decryptPasswordLDAPReportingToolWithDateReturnDate(rkey));
							ReadWriteFileSingleton.serializePreferences();

							if (restart) {
								MessageBox dialog = new MessageBox(Display
										.getCurrent().getActiveShell(), SWT.ICON_INFORMATION

										| SWT.OK);
								dialog.setMessage("Key is Valid, Thank you for purchasing \n LDAP Admin & Reporting Tool License, please restart \n "
										+ StaticVersion.ldapAdminToolSpecificString);
								dialog.setText("Thank you, for registering");
								dialog.open();
							}

						} else {
							messageLabel
							.setText("License key not valid for this release");
							count++;
							if (count < 3) {
								return;
							} else {
								buttonId = IDialogConstants.CANCEL_ID;
								super.buttonPressed(buttonId);
								return;
							}
						}
					} else {
						messageLabel.setText("Information Entered is not valid");
						count++;
						if (count < 3) {
							return;
						} else {
							buttonId = IDialogConstants.CANCEL_ID;
							super.buttonPressed(buttonId);
							return;
						}
					}
				}catch (Exception e) {
					// Unlike the help-desk branch, the message is set before the trace is printed;
					// the outcome is the same.
					messageLabel.setText("Information Entered is not valid");
                    e.printStackTrace();
					count++;
					if (count < 3) {
						return;
					} else {
						buttonId = IDialogConstants.CANCEL_ID;
						super.buttonPressed(buttonId);
						return;
					}
				}
			} else if (StaticVersion.appName
					.equals("AdAdminTool")) {

				// This branch and the three after it have no inner try; their exceptions reach the
				// outer catch, which shows the same message and counts the same way.
				if (EncryptDecryptWithDate.decryptPasswordAdAdminToolWithDate(rkey)
						.equals(email)) {

					if (CommonUtil
							.compareLicenseKeyDatewithexpiration(
									EncryptDecryptWithDate
											.decryptPasswordAdAdminToolWithDateReturnDate(rkey))) {

						String emailEnc = EncryptDecryptWithDate
								.encryptPasswordAdAdminToolWithDate(
										EncryptDecrypt.encryptPassword(email), null);

						CreateRegistry
								.setRegistrationKey(
										emailEnc,
										rkey,
										false,
										System.getProperty("os.name").toLowerCase()
										.startsWith("win") ? true : false);// Add to
										// registry

						ReadWriteFileSingleton.preferences.trialVersion = false;
						// The only branch that sets variable_7 to false.
						ReadWriteFileSingleton.preferences.variable_7=false;
						ReadWriteFileSingleton.preferences.licensekey=rkey;
						ReadWriteFileSingleton.serializePreferences();
						ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate
								.decryptPasswordAdAdminToolWithDateReturnDate(rkey));



						if (restart) {
							MessageBox dialog = new MessageBox(Display
									.getCurrent().getActiveShell(), SWT.ICON_INFORMATION

									| SWT.OK);
							dialog.setMessage("Key is Valid, Thank you for purchasing \n AD Admin Tool License, please restart \n "
									+ StaticVersion.ldapAdminToolSpecificString);
							dialog.setText("Thank you, for registering");
							dialog.open();
						}

					} else {
						messageLabel.setText("License key not valid for this release");
						count++;
						if (count < 3) {
							return;
						} else {
							buttonId = IDialogConstants.CANCEL_ID;
							super.buttonPressed(buttonId);
							return;
						}
					}
				} else {
					messageLabel.setText("Information Entered is not valid");
					count++;
					if (count < 3) {
						return;
					} else {
						buttonId = IDialogConstants.CANCEL_ID;
						super.buttonPressed(buttonId);
						return;
					}
				}
			}else if (StaticVersion.appName.equals("AdAdminReportingTool")) {

				// Same checks as the other branches, using the dedicated routines for this appName
				// value.
				if (EncryptDecryptWithDate.decryptPasswordAdAdminAndReportingToolWithDate(rkey)
						.equals(email)) {

					if (CommonUtil
							.compareLicenseKeyDatewithexpiration(
									EncryptDecryptWithDate
											.decryptPasswordAdAdminAndReportingToolWithDateReturnDate(rkey))) {

						String emailEnc = EncryptDecryptWithDate
								.encryptPasswordAdAdminAndReportingToolWithDate(
										EncryptDecrypt.encryptPassword(email), null);

						CreateRegistry
								.setRegistrationKey(
										emailEnc,
										rkey,
										false,
										System.getProperty("os.name").toLowerCase()
										.startsWith("win") ? true : false);// Add to
										// registry

						ReadWriteFileSingleton.preferences.trialVersion = false;

						ReadWriteFileSingleton.preferences.variable_7=true;
						ReadWriteFileSingleton.preferences.licensekey=rkey;
						ReadWriteFileSingleton.serializePreferences();

						ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate
								.decryptPasswordAdAdminAndReportingToolWithDateReturnDate(rkey));

						if (restart) {
							MessageBox dialog = new MessageBox(Display
									.getCurrent().getActiveShell(), SWT.ICON_INFORMATION

									| SWT.OK);
							dialog.setMessage("Key is Valid, Thank you for purchasing \n AD Admin & Reporting Tool License, please restart \n "
									+ StaticVersion.ldapAdminToolSpecificString);
							dialog.setText("Thank you, for registering");
							dialog.open();
						}

					} else {
						messageLabel
						.setText("License key not valid for this release");
						count++;
						if (count < 3) {
							return;
						} else {
							buttonId = IDialogConstants.CANCEL_ID;
							super.buttonPressed(buttonId);
							return;
						}
					}
				} else {
					messageLabel.setText("Information Entered is not valid");
					count++;
					if (count < 3) {
						return;
					} else {
						buttonId = IDialogConstants.CANCEL_ID;
						super.buttonPressed(buttonId);
						return;
					}
				}
			} else if (StaticVersion.appName
					.equals("LdapAdminProfessionalTool")) {

				// For this appName the Enterprise-named routines are used for decryption, the date
				// and the stored identity.
				if (EncryptDecryptWithDate.decryptPasswordEnterpriseWithDate(rkey)
						.equals(email)) {

					if (CommonUtil
							.compareLicenseKeyDatewithexpiration(
									EncryptDecryptWithDate
											.decryptPasswordEnterpriseWithDateReturnDate(rkey))) {

						String emailEnc = EncryptDecryptWithDate
								.encryptPasswordEnterpriseWithDate(
										EncryptDecrypt.encryptPassword(email), null);

						CreateRegistry
								.setRegistrationKey(
										emailEnc,
										rkey,
										false,
										System.getProperty("os.name").toLowerCase()
										.startsWith("win") ? true : false);// Add to
										// registry

						ReadWriteFileSingleton.preferences.trialVersion = false;
						ReadWriteFileSingleton.preferences.variable_7=true;

						ReadWriteFileSingleton.preferences.licensekey=rkey;
						ReadWriteFileSingleton.serializePreferences();

						ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate
								.decryptPasswordEnterpriseWithDateReturnDate(rkey));

						if (restart) {
							MessageBox dialog = new MessageBox(Display
									.getCurrent().getActiveShell(), SWT.ICON_INFORMATION

									| SWT.OK);
							dialog.setMessage("Key is Valid, Thank you for purchasing \n LDAP Admin Tool Professional Tool License, please restart \n "
									+ StaticVersion.ldapAdminToolSpecificString);
							dialog.setText("Thank you, for registering");
							dialog.open();
						}

					} else {
						messageLabel.setText("License key not valid for this release");
						count++;
						if (count < 3) {
							return;
						} else {
							buttonId = IDialogConstants.CANCEL_ID;
							super.buttonPressed(buttonId);
							return;
						}
					}
				} else {
					messageLabel.setText("Information Entered is not valid");
					count++;
					if (count < 3) {
						return;
					} else {
						buttonId = IDialogConstants.CANCEL_ID;
						super.buttonPressed(buttonId);
						return;
					}
				}
			} else if (StaticVersion.appName
					.equals("LdapAdminTool")) {
				// The mismatch test comes first here, unlike the other branches, but the messages
				// and counting are the same.
				if (!EncryptDecryptWithDate.decryptPasswordWithDate(rkey).equals(
						email)) {
					messageLabel.setText("Information Entered is not valid");
					count++;
					if (count < 3) {
						return;
					} else {
						buttonId = IDialogConstants.CANCEL_ID;
						super.buttonPressed(buttonId);
						return;
					}
				} else {


					// Uses the routines without a tool name in their names.
					if (CommonUtil.compareLicenseKeyDatewithexpiration(EncryptDecryptWithDate.decryptPasswordWithDateReturnDate(rkey))) {

						String emailEnc = EncryptDecryptWithDate.encryptPasswordWithDate(
								EncryptDecrypt.encryptPassword(email), null);

						CreateRegistry
								.setRegistrationKey(
										emailEnc,
										rkey,
										false,
										System.getProperty("os.name").toLowerCase()
										.startsWith("win") ? true : false);// Add to
										// registry

						ReadWriteFileSingleton.preferences.trialVersion = false;
						ReadWriteFileSingleton.preferences.variable_7=true;

						ReadWriteFileSingleton.preferences.licensekey=rkey;
						ReadWriteFileSingleton.serializePreferences();

						ReadWriteFileSingleton.setLicenseExpirationDate(EncryptDecryptWithDate
								.decryptPasswordWithDateReturnDate(rkey));



						if (restart) {
							MessageBox dialog = new MessageBox(Display
									.getCurrent().getActiveShell(), SWT.ICON_INFORMATION

									| SWT.OK);
							dialog.setMessage("Key is Valid, Thank you for purchasing \n LDAP Admin Tool License, please restart \n "
									+ StaticVersion.ldapAdminToolSpecificString);
							dialog.setText("Thank you, for registering");
							dialog.open();
						}

					} else {
						messageLabel.setText("License key not valid for this release");
						count++;
						if (count < 3) {
							return;
						} else {
							buttonId = IDialogConstants.CANCEL_ID;
							super.buttonPressed(buttonId);
							return;
						}
					}
				}
			}

		}catch (Exception e) {
			// Shared handler for exceptions from the branches that have no try of their own.
			messageLabel.setText("Information Entered is not valid");
			e.printStackTrace();
			count++;
			if (count < 3) {
				return;
			} else {
				buttonId = IDialogConstants.CANCEL_ID;
				super.buttonPressed(buttonId);
				return;
			}
		}


		// Reached after any successful registration, and also when appName matches none of the six
		// branches, in which case OK closes the dialog with nothing stored.
		super.buttonPressed(buttonId);

	}

	/**
	 * Configure the shell.
	 * 
	 * @param newShell
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The window title joins "Register " with the same StaticVersion string used in the
		// success messages.
		newShell.setText("Register "+StaticVersion.ldapAdminToolSpecificString);
	}
}
