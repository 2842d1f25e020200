/*
 * Shows a JFace dialog that deactivates the product license either by a web request or by an email
 * the user sends. createDialogArea builds the widgets and wires the Deactivate button. On
 * confirmation it either marks the shared activation object deactivated and hands off to
 * sendNewMail, or calls the web service and reports the returned status. sendNewMail builds the
 * request text through getEmailSubject and keeps it in emailBody for the fallback link. It then
 * passes a mailto URI to launchEmailClient, so the link dialog only has text after an email
 * attempt.
 */
package com.britefen.license;

import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.ActivationCodeEncrytion;
import com.britefen.util.CommonUtil;
import com.swtdesigner.SWTResourceManager;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DeactivationDialog extends TitleAreaDialog {
	private Text noteText;
	Button emailButton;
	Button webButton;
	private Link emailLink;
	/**
	 * Filled by sendNewMail and read by the fallback link's dialog; it stays null until an email
	 * attempt has run.
	 */
	String emailBody;
	Button deactivateButton;
			
	
	/**
	 * Counts web attempts that returned without throwing; once it passes 3 the Deactivate button
	 * stays disabled.
	 */
	int attemptCount = 0;
	/**
	 * Picks the success message, which asks the user to close the application only while this is
	 * true.
	 */
	boolean showCloseNotice = true;
	/**
	 * Lets the anonymous listeners close this dialog, since this inside them refers to the
	 * listener.
	 */
	DeactivationDialog dialogInstance;
	String deactivateLabel = "Deactivate This License";
	private String shellTitle = "";
	
	public DeactivationDialog(Shell parentShell, String shellTitle) {
		super(parentShell);
		this.shellTitle = shellTitle;
		dialogInstance = this;
		setShellStyle(getShellStyle() | SWT.RESIZE);

	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setMessage("Please select the deactivation method from the following options");
		setTitle("Deactivate License");
		setTitleImage(SWTResourceManager
				.getImage(DeactivationDialog.class,
						"/com/britefen/images/Deactivate_wiz.png"));

		Composite area = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(area, SWT.NONE);
		GridLayout gl = new GridLayout(1, false);
		gl.verticalSpacing = 15;
		container.setLayout(gl);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Group grpCus = new Group(container, SWT.NONE);
		grpCus.setText("Deactivate Online or by Email");
		GridData gridData = new GridData(SWT.FILL, SWT.TOP, true,
				false, 1, 1);
		grpCus.setLayoutData(gridData);
		grpCus.setLayout(new GridLayout(1, false));
		
		webButton = new Button(grpCus, SWT.RADIO);
		webButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		webButton.setToolTipText("Directly over the web");
		webButton.setText("Directly over the web");
		
		emailButton = new Button(grpCus, SWT.RADIO);
		emailButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,
				true, false, 1, 1));
		// Each radio listener sets its own button to the opposite of the other one, so the two
		// choices stay mutually exclusive.
		emailButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				emailButton.setSelection(!webButton.getSelection());
			}
		});
		webButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				webButton.setSelection(!emailButton.getSelection());
			}
		});
		
		emailButton.setText("By Email (may take upto 2 business days)");
		
		noteText = new Text(container, SWT.WRAP);
		// Read-only Text so the red warning wraps inside the fill-width layout.
		noteText.setText("Note: If you deactivate this license you will never be able to run " +StaticVersion.ldapAdminToolSpecificString+" on this machine again. Only deactivate this license if you want to move this license to another machine and/or will never be using " +StaticVersion.ldapAdminToolSpecificString+"  on this machine again. ");
		noteText.setEditable(false);
		noteText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WIDGET_BACKGROUND));
		noteText.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		noteText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1));

		deactivateButton = new Button(container, SWT.NONE);
		deactivateButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				MessageBox messageBox = new MessageBox(Display.getCurrent()
						.getActiveShell(), SWT.ICON_ERROR | SWT.YES | SWT.NO | SWT.CANCEL);
				messageBox.setText("Deactivate License?");
				messageBox.setMessage("Are you sure you want to deactivate this license?");
				int buttonID = messageBox.open();

				// Cancel and No both stop here, before the button is disabled or any state
				// changes.
				if (buttonID != SWT.YES) {
					return;
				}
				// The email path runs only when the email radio is selected; otherwise, including
				// when neither radio is chosen, the web path runs.
				if (emailButton.getSelection()) {
					// Marks the shared activation object as deactivated and stamps it with this
					// machine's name and MAC address before the mail composer opens.
					ActivationObject aObject = ReadWriteFileSingleton.getActivationObject();
					aObject.setLicenseDeactivated(true);
					aObject.setComputerName(CommonUtil.getComputerName());
					aObject.setMacAddress(CommonUtil.getMacAddress());
					sendNewMail(
							"customerservice@vendor.example", StaticVersion.ldapAdminToolSpecificString+" License Deactivation");
					// Returning here skips the finally block, so attemptCount and the button state
					// stay unchanged for email requests.
					return;
				}
				try {
					// Disabled during the blocking web call so a second click cannot send a
					// duplicate request.
					deactivateButton.setText("Deactivating, Please wait");
					deactivateButton.setEnabled(false);

					// The false argument selects deactivation in the shared activate/deactivate
					// call; the returned status string chooses one of three messages below.
					String value = VerifyLicenseWeb.activateDeactivateLicense(
							ReadWriteFileSingleton.preferences.licensekey,
							false);
					if (value.equals(StaticVersion.Succeded)) {
						ActivationObject aObject = ReadWriteFileSingleton
								.getActivationObject();
						aObject.setLicenseDeactivated(true);
						aObject.setComputerName(CommonUtil.getComputerName());
						aObject.setMacAddress(CommonUtil.getMacAddress());
						MessageBox messageBox2 = new MessageBox(Display
								.getCurrent().getActiveShell(),
								SWT.ICON_WORKING | SWT.OK);
						messageBox2.setText("Deactivation Successful");
						if (showCloseNotice)
							messageBox2
									.setMessage(StaticVersion.ldapAdminToolSpecificString+" License has been deactivated, \nPlease close the application");
						else
							messageBox2
									.setMessage(StaticVersion.ldapAdminToolSpecificString+" License has been deactivated");

						int buttonID2 = messageBox2.open();
						if (buttonID2 == 0) {
							dialogInstance.close();
						}
					} else if (value
							.equals(StaticVersion.DeactivationRequestCannotBeProcessed)) {
						MessageBox messageBox2 = new MessageBox(Display
								.getCurrent().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
						messageBox2.setText("Please use Email Option");
						messageBox2
								.setMessage(StaticVersion.DeactivationRequestCannotBeProcessed);
						messageBox2.open();
					} else {
						MessageBox messageBox2 = new MessageBox(Display
								.getCurrent().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
						messageBox2
								.setText("Unable to Process request at this time");
						messageBox2
								.setMessage("Unable to process request at this time,"
										+ "\nplease try again after a few minutes or use email option");
						messageBox2.open();
					}
					// Reached only when no exception was thrown, so failures in the catch block do
					// not count. For example, after the fourth counted attempt the count is 4,
					// which is greater than 3, so the button stays disabled.
					attemptCount++;
				} catch (Exception e1) {
					MessageBox messageBox2 = new MessageBox(Display
							.getCurrent().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
					messageBox2
							.setText("Unable to Process request at this time");
					messageBox2
							.setMessage("Unable to process request at this time,"
									+ "\nplease try again after a few minutes or use email option");
					messageBox2.open();
					e1.printStackTrace();
				} finally {
					// Always restores the label. It re-enables the button only while the count is
					// 3 or less.
					deactivateButton.setText(deactivateLabel);
					if (attemptCount > 3) {
						deactivateButton.setEnabled(false);
					} else {
						deactivateButton.setEnabled(true);
					}
				}
			}
		});
		deactivateButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, false, 1, 1));
		deactivateButton.setBounds(0, 0, 75, 25);
		deactivateButton.setText(deactivateLabel);
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false, 1, 1));
		composite.setLayout(new GridLayout(1, false));

		emailLink = new Link(composite, SWT.NONE);
		// Hidden until sendNewMail reveals it, giving a manual path when no mail client opened.
		emailLink.setVisible(false);
		emailLink.setText("If no email composer window has opened please <a>click here</a>");

		emailLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				LicenseEmailDialog dialog = new LicenseEmailDialog(Display
						.getCurrent().getActiveShell(), emailBody,
						"Compose Deactivation Email");
				dialog.open();
			}
		});

		return area;
	}

	
	public void sendNewMail(String sendTo, String subject) {
		String lincensekey;
		
		lincensekey = getEmailSubject(ReadWriteFileSingleton.preferences.licensekey);
		
		// Forms the part after the scheme, for example address?subject=...&body=.... The URI
		// constructor used by launchEmailClient quotes illegal characters such as spaces and
		// newlines.
		String url = sendTo + "?subject=" + subject + "&body=" + lincensekey;
		// A readable copy of the same request, shown by the link dialog for the user to paste into
		// their own mail client.
		emailBody = "Send To:\n" + "customerservice@vendor.example" + "\n\n"
				+ "subject:\n" + subject + "\n\nEmail Body: \n" + lincensekey + "\n\n";
		
		// The check lets this method run after the dialog's widgets are gone without failing on a
		// disposed link.
		if(emailLink != null && !emailLink.isDisposed())
			emailLink.setVisible(true);
		
		launchEmailClient(url);
	}

	/**
	 * Despite its name, this returns the email body: fixed instructions followed by an encoded
	 * form of the license key.
	 */
	public String getEmailSubject(String licenseKey) {
		String value = "";
	
		try{
			value = "License has been deactivated on this machine; please send us this request by email so that we can deactivate this license from our systems."
					+"\n-----------Please do not modify the following lines ------"
					+"\n-----------Deactivation Request ------\n"
					+ActivationCodeEncrytion.getEmailString(licenseKey);
		}catch (Exception e) {
			e.printStackTrace();
		}

		return value;
	}
	
	public void launchEmailClient(String emailURI){
		// When desktop or mail actions are unsupported, nothing opens; the link revealed by
		// sendNewMail is then the only route.
		if (!Desktop.isDesktopSupported()) {
			// nothing happens
		} else{
			Desktop desktop = Desktop.getDesktop();
			if(desktop.isSupported(Desktop.Action.MAIL)) {
				try {
			        // The three-argument constructor treats emailURI as the scheme-specific part
			        // and quotes any characters not allowed in a URI.
			        URI uri = new URI("mailto", emailURI, null);
			        desktop.mail(uri);
			    } catch (IOException e) {
					e.printStackTrace();
			    } catch (URISyntaxException e) {
			    	 e.printStackTrace();
			    }
			}
		}
	}

	@Override
	protected void configureShell(Shell shell) {
	super.configureShell(shell);
	// Uses the title passed to the constructor instead of a fixed one.
	shell.setText(shellTitle);
	}
	
	// only a Cancel button is shown

	protected void createButtonsForButtonBar(Composite parent) {

	// Cancel uses the standard JFace handling, which closes the dialog with a cancel return code.
	createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

	}

	/**
	 * Fixed starting size, in pixels, instead of the computed preferred size; the shell stays
	 * resizable through the style set in the constructor.
	 */
	protected Point getInitialSize() {

	return new Point(450, 490);

	}
	
}
