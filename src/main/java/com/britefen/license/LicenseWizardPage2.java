/*
 * Builds the wizard page where a license is activated in one of three ways: online, by email, or
 * by typing an activation code received earlier. The constructor picks the page header message
 * from its three flags, and createControl builds the widgets inside a scrolled area and wires
 * their listeners. On success, both the online path and the code path mark the activation object
 * from ReadWriteFileSingleton as activated, with the date, computer name and MAC address. They
 * then report through showMessageOnLabel, which also marks the page complete. On Windows, results
 * appear in a modal message box; on other systems they appear in a status label and the page
 * message.
 */
package com.britefen.license;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.ActivationCodeEncrytion;
import com.britefen.util.CommonUtil;
import com.britefen.util.EncryptDecryptWithDate;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;

public class LicenseWizardPage2 extends WizardPage {
	private Text descriptionText;
	/**
	 * Shown in descriptionText by createControl when the page was built with expired false.
	 */
	private static String gracePeriodMessage = "You have 14-day grace period before you must activate this product. If you do not activate within 14 days, the product will stop functioning, and only the activation wizard will be available until you activate. Please note that Activation codes are machine specific and each machine must be activated separately. If you are having problem with online activation please choose 'By email' option below.";
	/**
	 * Built once when the class loads, so it embeds whatever
	 * StaticVersion.ldapAdminToolSpecificString holds at that moment.
	 */
	private static String expiredMessage =  "14-day grace period is over, you must activate this license to continue using "+StaticVersion.ldapAdminToolSpecificString + ". Please note that Activation codes are machine specific and each machine must be activated separately. If you are having problem with online activation please choose 'By email' option below.";
	private Text orText;
	private Text registerText;
	private Text codeHintText;
	Text activationCodeText;
	Button activateCodeButton;
	Button activateButton;
	Button emailButton;
	Button webButton;
	/**
	 * Counts online attempts that got a result back from the server; attempts that threw an
	 * exception are not counted. The finally block disables the online button once this exceeds 3.
	 * For example, after the fourth counted attempt the value is 4, 4 > 3 holds, and the button
	 * stays disabled.
	 */
	int activationAttempts=0;
	/**
	 * Padded with spaces and reused both to restore the online button's text after each attempt
	 * and as the label of the activation-code button.
	 */
	String activateButtonLabel = "  Activate " + StaticVersion.ldapAdminToolSpecificString + " License  "; 
	private boolean expired;
	private Composite linkComposite;
	/**
	 * Plain-text copy of the last composed activation email, filled by sendNewMail and shown by
	 * the email link's dialog.
	 */
	String emailBody;
	Link emailLink;
	/**
	 * Only changes the success wording (asking for a restart) and the constructor's header text.
	 */
	boolean restartRequired;
	Label onlineStatusLabel;
	Label codeStatusLabel;
	/**
	 * Read once at class load; the constructor lower-cases it and checks for the "win" prefix, so
	 * "Windows 10" becomes "windows 10" and sets windowsPlatform.
	 */
	public static String osName = System.getProperty("os.name");
	public boolean windowsPlatform=false;
	/**
	 * Set to true by showMessageOnLabel on the first success and never set back to false in this
	 * class.
	 */
	public boolean canFinish=false;
	private Composite contentComposite;


	public LicenseWizardPage2(boolean expired, boolean keyValid, boolean restartRequired) {
		super("page2");
		if(osName.toLowerCase().startsWith("win"))
			this.windowsPlatform=true;
		this.expired=expired;
		this.restartRequired =restartRequired;
		setImageDescriptor(ResourceManager.getImageDescriptor(LicenseWizardPage2.class, "/com/britefen/images/emailImage.png"));
		
		setTitle("Activate "+StaticVersion.ldapAdminToolSpecificString);
		
		// keyValid is used only here and is not stored. When it is true, one message is shown
		// whatever expired is. When it is false, the message depends on expired and then on
		// restartRequired.
		if(!keyValid)
		{

			if(!expired)
			{
				if(!restartRequired)
					setMessage("License key is Valid, Please click on Activate License to activate this license. If you don't want to activate at this time click 'Cancel' and restart application.",IMessageProvider.INFORMATION);
				else
					setMessage("License key is Valid, Please click on Activate License to activate this license. If you don't want to activate at this time click 'Cancel'",IMessageProvider.INFORMATION);
			}
			else
			{
				setMessage("You must activate this license in order to continue using "+StaticVersion.ldapAdminToolSpecificString,IMessageProvider.INFORMATION);
			}
		}
		else
		{
			setMessage("License key is Valid, Please click on Activate License to activate this license. If you don't want to activate at this time click 'Cancel'.",IMessageProvider.INFORMATION);
		}
	}
	/**
	 * @wbp.parser.entryPoint
	 */
	public void createControl(Composite parent) {
		// The outer container must be registered with setControl so the wizard can show this page.
		Composite container = new Composite(parent, SWT.NONE);
		setControl(container);
		container.setLayout(new GridLayout(1, false));
		
		contentComposite = new Composite(container, SWT.NONE);
		contentComposite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, true, 1, 1));
		contentComposite.setLayout(new GridLayout(1, false));
		
		// The scroll bars work together with setMinSize at the end of createControl: the content
		// expands to fill the view, and scrolling starts only when the view is smaller than the
		// content's natural size.
		final ScrolledComposite scrollComposite = new ScrolledComposite(contentComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		scrollComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		scrollComposite.setExpandHorizontal(true);
		scrollComposite.setExpandVertical(true);
		
		Composite scrollContent = new Composite(scrollComposite, SWT.NONE);
		scrollContent.setLayout(new GridLayout(1, false));
				
		descriptionText = new Text(scrollContent, SWT.WRAP);		
		descriptionText.setBackground(SWTResourceManager.getColor(22));			
		descriptionText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		
		Composite composite_2 = new Composite(scrollContent, SWT.NONE);
		composite_2.setLayout(new GridLayout(1, false));
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		new Label(composite_2, SWT.NONE);
		
		Group grpActivateOnlineor = new Group(composite_2, SWT.NONE);
		grpActivateOnlineor.setText("Activate Online or by Email");
		GridLayout gl_composite_2 = new GridLayout(1, false);
		gl_composite_2.marginTop = 5;
		gl_composite_2.verticalSpacing = 10;
		grpActivateOnlineor.setLayout(gl_composite_2);
		grpActivateOnlineor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		
		registerText = new Text(grpActivateOnlineor, SWT.WRAP);		
		registerText.setBackground(SWTResourceManager.getColor(22));			
		registerText.setText("How would you like to register?");
		registerText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Font style 1 is SWT.BOLD; the height is copied from the widget's current font so only
		// the weight changes.
		registerText.setFont(SWTResourceManager.getFont("", registerText.getFont().getFontData()[0].getHeight(),1));
		
		webButton= new Button(grpActivateOnlineor,SWT.RADIO);
		webButton.setSelection(true);
		webButton.setText("Directly over the web");
		
		emailButton = new Button(grpActivateOnlineor,SWT.RADIO);
		// The two radio buttons share a group; each listener also sets the other button to the
		// opposite state. Choosing the web option hides the "click here" email link again.
		webButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				emailButton.setSelection(!webButton.getSelection());
				if ((emailLink != null) && (!emailLink.isDisposed()))
					emailLink.setVisible(false);
			}
		});
		emailButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				webButton.setSelection(!emailButton.getSelection());
			}
		});
		emailButton.setText("By Email (may take upto 2 business days)");
		
		onlineStatusLabel = new Label(grpActivateOnlineor,org.eclipse.swt.SWT.WRAP);
		onlineStatusLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, true, 1, 1));
		
		activateButton=new Button(grpActivateOnlineor,SWT.NONE);
		activateButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				// Clears any status left by an earlier attempt before the new result is shown.
				hideMessageOnLabel(onlineStatusLabel);
				// The email path never touches activationAttempts, so it stays available after the
				// online button is locked.
				if(emailButton.getSelection())
					sendNewMail("activation@vendor.example",StaticVersion.ldapAdminToolSpecificString+" License Activation");
				else
				{
					try
					{
						// The server call runs synchronously inside this listener. The button is
						// relabelled and disabled first; the finally block restores it.
						activateButton.setText("Activating License, Please wait");
						activateButton.setEnabled(false);
						String result = VerifyLicenseWeb.activateDeactivateLicense(ReadWriteFileSingleton.preferences.licensekey,true);
						// MacOrComputerNameExists is handled the same as Succeded, so this machine
						// is marked activated in both cases.
						if(result.equals(StaticVersion.Succeded) ||result.equals(StaticVersion.MacOrComputerNameExists))
						{
							// Updates the shared activation object in memory; on-screen feedback
							// follows through showMessageOnLabel.
							ActivationObject ao = ReadWriteFileSingleton.getActivationObject();
							ao.setLicenseActivated(true);						
							ao.setLicenseActivationDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
							ao.setComputerName(CommonUtil.getComputerName());
							ao.setMacAddress(CommonUtil.getMacAddress());
							
							MessageBox info = new MessageBox(getWizard().getContainer().getShell(),SWT.ICON_WORKING | SWT.OK);
							info.setText("Activation Successful");
							if((restartRequired))
							{								
								showMessageOnLabel("Thank you for activating "+StaticVersion.ldapAdminToolSpecificString+" License, \nPlease restart the application for the new license to take effect", info,false,onlineStatusLabel);
								activateButton.setVisible(false);
							}
							else
							{
								showMessageOnLabel("Thank you for activating "+StaticVersion.ldapAdminToolSpecificString+" License", info,false,onlineStatusLabel);
								activateButton.setVisible(false);
							}
							// Only on Windows, once the modal success box from showMessageOnLabel
							// has been dismissed, the application's license dialog is closed; any
							// failure to close it is ignored.
							if((AdvLdapMainApp.licenseDialog!=null)&&(windowsPlatform))
							{
								try
								{
									AdvLdapMainApp.licenseDialog.close();
								}
								catch(Exception ex){}
							}
						}
						else if(result.equals(StaticVersion.AllLicenseInUse))
						{
							final MessageBox error = new MessageBox(getWizard().getContainer().getShell(),SWT.ICON_ERROR | SWT.OK);
							error.setText("All Purchased Licenses are in use");
							showMessageOnLabel("All Purchased Licenses are in use, unable to activative this license.\nPlease either purchase more licenses or If you think there is an error,\nplease use activation by email option",error,true,onlineStatusLabel);
						}
						else if(result.equals(StaticVersion.LicensekeyNotValidForThisRelease)||result.equals(StaticVersion.LicenseNotValid))
						{
							final MessageBox error = new MessageBox(getWizard().getContainer().getShell(),SWT.ICON_ERROR | SWT.OK);
							error.setText("Unable to activate this license");
							showMessageOnLabel("Unable to activate this license, License not found.\nIf you think there is an error, please use activation by \nemail option",error,true,onlineStatusLabel);
						}
						else 
						{
							final MessageBox error = new MessageBox(getWizard().getContainer().getShell(),SWT.ICON_ERROR | SWT.OK);
							error.setText("Unable to Process request at this time");
							showMessageOnLabel("Unable to process request at this time,\nplease try again after a few minutes or use email option",error,true,onlineStatusLabel);
						}
						
						// Reached only when the call returned a result of any kind, including the
						// error results above.
						activationAttempts++;
					}
					catch(Exception e2)
					{
						final MessageBox error = new MessageBox(getWizard().getContainer().getShell(),SWT.ICON_ERROR | SWT.OK);
						error.setText("Unable to Process request at this time");
						showMessageOnLabel("Unable to process request at this time,\nplease try again after a few minutes or use email option",error,true,onlineStatusLabel);
						e2.printStackTrace();
					}
					finally
					{
						// Runs after success, error or exception. After a success the button is
						// hidden, but it may still be re-enabled here.
						activateButton.setText(activateButtonLabel);
						if(!(activationAttempts>3))
							activateButton.setEnabled(true);
						else
							activateButton.setEnabled(false);
					}
				}
			}
		});
		activateButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		activateButton.setText(activateButtonLabel);
		activateButton.setFont(SWTResourceManager.getFont("",activateButton.getFont().getFontData()[0].getHeight(),1));
				
		// Holds the fallback email link. The link stays hidden until sendNewMail makes it visible.
		linkComposite = new Composite(grpActivateOnlineor,SWT.NONE);
		GridLayout gl_linkComposite = new GridLayout(1, false);
		linkComposite.setLayout(gl_linkComposite);
		linkComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		
		emailLink = new Link(linkComposite, SWT.NONE);
		emailLink.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				// show email body here
				LicenseEmailDialog emailDialog =  new LicenseEmailDialog(getWizard().getContainer().getShell(),emailBody,"Compose Aactivation Email");
				emailDialog.open();
			}
		});
		emailLink.setText("If no email composer window has opened please <a>click here</a>");
		emailLink.setVisible(false);
		
		orText = new Text(composite_2, SWT.NONE);
		orText.setBackground(SWTResourceManager.getColor(22));			
		orText.setText("OR");
		orText.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true, 1, 1));
		orText.setFont(SWTResourceManager.getFont("",orText.getFont().getFontData()[0].getHeight(),1));
		
		Group grpAlreadyHaveAn = new Group(composite_2, SWT.NONE);
		grpAlreadyHaveAn.setText("Already Have An Activation Code?");
		GridLayout gl_composite_3 = new GridLayout(1, false);
		gl_composite_3.verticalSpacing = 10;
		gl_composite_3.marginTop = 5;
		grpAlreadyHaveAn.setLayout(gl_composite_3);
		grpAlreadyHaveAn.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			
		codeHintText = new Text(grpAlreadyHaveAn, SWT.WRAP);		
		codeHintText.setBackground(SWTResourceManager.getColor(22));			
		codeHintText.setText("If you have received an activation code by email, Please enter machine-specific activation code here.");
		codeHintText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Composite composite_7 = new Composite(grpAlreadyHaveAn, SWT.NONE);
		composite_7.setLayout(new GridLayout(2, false));
		composite_7.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		Label label = new Label(composite_7, SWT.NONE);
		label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		label.setText("Activation code:");
		
		activationCodeText = new Text(composite_7, SWT.V_SCROLL | SWT.BORDER | SWT.WRAP);
		GridData formData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		// Gives the code field room for several wrapped lines even when the field is empty.
		formData.heightHint=80;
		activationCodeText.setLayoutData(formData);
		
		codeStatusLabel = new Label(composite_7,org.eclipse.swt.SWT.WRAP);
		// Spans both grid columns so long wrapped messages are not squeezed into the label column.
		codeStatusLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		
		activateCodeButton = new Button(composite_7, SWT.NONE);
		activateCodeButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				try
				{
					hideMessageOnLabel(codeStatusLabel);
					String cCode = activationCodeText.getText();									
					// Empty input does nothing; the modify listener below normally keeps the
					// button disabled in that case. Whitespace-only input enables the button, but
					// it is trimmed to empty here before the comparison.
					if(cCode!=null&&!cCode.equals(""))
					{
						// The trimmed code is checked against the license key stored in
						// preferences. A false result or any exception during activation is
						// reported as "Activation code is incorrect".
						if(ActivationCodeEncrytion.compareActivationCode(cCode.trim(),ReadWriteFileSingleton.preferences.licensekey))
						{
							ActivationObject ao = ReadWriteFileSingleton.getActivationObject();
							ao.setLicenseActivated(true);						
							ao.setLicenseActivationDate(EncryptDecryptWithDate.sdformat.format(new Date(System.currentTimeMillis())));
							ao.setComputerName(CommonUtil.getComputerName());
							ao.setMacAddress(CommonUtil.getMacAddress());
							
							MessageBox info = new MessageBox(getWizard().getContainer().getShell(),SWT.ICON_WORKING | SWT.OK);
							info.setText("Activation Successful");
							if((restartRequired))
							{								
								showMessageOnLabel("Thank you for activating "+StaticVersion.ldapAdminToolSpecificString+" License, \nPlease restart the application for the new license to take effect", info, false,codeStatusLabel);
								activateCodeButton.setVisible(false);
							}
							else
							{
								showMessageOnLabel("Thank you for activating "+StaticVersion.ldapAdminToolSpecificString+" License", info,false,codeStatusLabel);
								activateCodeButton.setVisible(false);							
							}
							// Same Windows-only closing of the license dialog as on the online
							// path.
							if((AdvLdapMainApp.licenseDialog!=null)&&(windowsPlatform))
							{
								try
								{
									AdvLdapMainApp.licenseDialog.close();
								}
								catch(Exception ex){}
							}
						}
						else
						{
							final MessageBox error = new MessageBox(getWizard().getContainer().getShell(),SWT.ICON_ERROR | SWT.OK);
							error.setText("Unable to activate this license");
							showMessageOnLabel("Activation code is incorrect", error, true,codeStatusLabel);
						}
					}				
				}
				catch(Exception e1)
				{
					final MessageBox error = new MessageBox(getWizard().getContainer().getShell(),SWT.ICON_ERROR | SWT.OK);
					error.setText("Unable to activate this license");
					showMessageOnLabel("Activation code is incorrect", error, true,codeStatusLabel);
				}
			}
		});
		// Starts disabled; the modify listener added below enables it only while the field holds
		// text.
		activateCodeButton.setEnabled(false);
		activateCodeButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1));
		activateCodeButton.setText(activateButtonLabel);
		activateCodeButton.setFont(SWTResourceManager.getFont("",activateCodeButton.getFont().getFontData()[0].getHeight(),1));
		
		// The content must be attached and fully populated before its size is computed; otherwise
		// the minimum size would leave out later widgets.
		scrollComposite.setContent(scrollContent);
		scrollComposite.setMinSize(scrollContent.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		
		// Checks the current enabled state first and only changes the button when that state
		// differs.
		activationCodeText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent event) 
			{
				if(activationCodeText.getText().equals(""))
				{
					if(activateCodeButton.isEnabled())
						activateCodeButton.setEnabled(false);
				}
				else
				{
					if(!activateCodeButton.isEnabled())
						activateCodeButton.setEnabled(true);							
				}
			}
		});
		
		// The text is set last; the scroll minimum size above was computed before this text
		// existed.
		if(!expired)
			descriptionText.setText(gracePeriodMessage);
		else
			descriptionText.setText(expiredMessage);
		
	}
	
	/**
	 * Display.getCurrent returns null off the UI thread, so this must be called from the UI
	 * thread. The exception is printed and then shown in a JFace error dialog whose status wraps
	 * the exception's text.
	 */
	public void displayError(final Exception exception, final String message) 
	{
		exception.printStackTrace();
		Display.getCurrent().syncExec(new Runnable() 
		{

			public void run() {
				Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, exception.getLocalizedMessage(), new Exception(exception.toString()));
			    ErrorDialog.openError(getWizard().getContainer().getShell(), message, exception.getLocalizedMessage(), status);			   
			}
		});
	}
	
	/**
	 * Does nothing unless the platform's Desktop supports the MAIL action; in that case only the
	 * "click here" link (already made visible by sendNewMail) remains. This URI constructor quotes
	 * characters that are illegal in a URI, so the spaces and newlines in the body are
	 * percent-encoded.
	 */
	public void launchEmailClient(String mailStr)
	{
		if (Desktop.isDesktopSupported()) {	
			Desktop desktop = Desktop.getDesktop();
			if (desktop.isSupported(Desktop.Action.MAIL)) { 
		
				try {
					URI mailto = new URI("mailto",mailStr,null);
					desktop.mail(mailto);
		
		    	  } catch (IOException e) {
		    		  e.printStackTrace();
		    	  }
				  catch (URISyntaxException e) {
					e.printStackTrace();
				  }
			}
		}
	}


	/**
	 * Despite its name, this builds the email body: a warning line followed by the string that
	 * ActivationCodeEncrytion derives from the license key. If that throws, the initial empty
	 * string is returned.
	 */
	public String getEmailSubject(String licensekey)
	{
		String emailString = "";
		try {
			emailString = "-----------Please do not modify the following line------\n"+ ActivationCodeEncrytion.getEmailString(licensekey);
		} catch (Exception e1) {e1.printStackTrace();}
		return emailString;
	}
	/**
	 * Builds a mailto scheme-specific part of the form address?subject=...&body=..., with the
	 * subject left unencoded here; launchEmailClient quotes it when it builds the URI. A readable
	 * copy goes into emailBody, and the link is shown before the mail client is launched, so the
	 * link is available even if no composer opens.
	 */
	public void sendNewMail(String emailadd,String subjectVar)
	{		
		String bodyVar= getEmailSubject(ReadWriteFileSingleton.preferences.licensekey);
		String mailStr = emailadd+"?subject="+subjectVar+"&body="+bodyVar;
		emailBody = "Send To:\nactivation@vendor.example" +"\n\nsubject:\n"+ subjectVar +"\n\nEmail Body: \n"+bodyVar+"\n\n";

		if ((emailLink != null) && (!emailLink.isDisposed()))
			emailLink.setVisible(true);

		launchEmailClient(mailStr);
	}
	
	/**
	 * A success sets canFinish and page completion and refreshes the wizard buttons on every
	 * platform. On systems other than Windows, the message is extended with a Finish or Cancel
	 * hint, coloured, mirrored in the page header and shown in statusLabel. On Windows the label
	 * stays hidden and the modal msgbox is opened instead; it blocks until the user dismisses it.
	 */
	public void showMessageOnLabel(String message, MessageBox msgbox, boolean error, Label statusLabel)
	{
		if(!error)
		{
			canFinish=true;
			setPageComplete(true);
			getWizard().getContainer().updateButtons();	
		}
		if(!windowsPlatform)
		{			
			if(!error)
				statusLabel.setText(message+".\nPlease Click the Finish button to close this window");
			else
				statusLabel.setText(message+".\nTo Close this window click the 'Cancel' button");
			
			if(!error)
				statusLabel.setForeground(SWTResourceManager.getColor(6));
			else
				statusLabel.setForeground(SWTResourceManager.getColor(3));
			
			setMessage(message, error ? IMessageProvider.ERROR : IMessageProvider.INFORMATION);
			
			statusLabel.setVisible(true);
			// Packing resizes the label to fit the new text, which can grow to several lines.
			statusLabel.pack();			
		}
		else
		{
			msgbox.setMessage(message);
			msgbox.open();
		}
	}
	
	/**
	 * Empties, hides and shrinks the label so a previous result does not remain visible while the
	 * next attempt runs.
	 */
	public void hideMessageOnLabel(Label label)
	{
		label.setText("");
		label.setVisible(false);
		label.pack();
	}
	
	@Override
	public void setVisible(boolean visible) {
        // asyncExec queues the focus change to run after the current event finishes. Any exception
        // is ignored, for example when activateButton has not been created yet.
        super.setVisible(visible);
        if (visible && getShell().getDisplay() != null) {
            getShell().getDisplay().asyncExec(new Runnable() {
            	public void run() {
                    try {
                    	activateButton.setFocus();
                    } catch (Exception e) {}
                }
            });
        }
    }


}
