/*
 * Shows a resizable dialog for sending one test email with the mail settings passed to the
 * constructor. JFace builds the dialog area first: initializePage prefills its From and To fields,
 * and every edit reruns canFlipToNextPage, which enables Send only when From and To are non-empty.
 * Send is intercepted in buttonPressed, so the dialog stays open. A debug-mode SendEmail then
 * sends to the current field values and writes its result into the read-only output log.
 */
package com.britefen.schedulerjobs;

import com.britefen.StaticVersion;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SendTestEmailDialog extends TitleAreaDialog {
	Text ccText;
	Text outputLog;
	Text fromText;
	Text toText;
	Button sendButton;
	public String defaultUserpasswordString;
	public String smtpHostNameString;
	public String defaultUsernameString;
	public  String toEmailString;
	public String ccEmailString;
	public String fromEmailString;
	public String smtpPortNumberString;
	 public boolean useTLS;
	 /**
	  * Fixed subject and body of every test mail, both naming the product from StaticVersion.
	  */
	 public String subject = "Test Email from "+StaticVersion.ldapAdminToolSpecificString;
	 public	String message = "This is a test email from "+StaticVersion.ldapAdminToolSpecificString;

	
	public SendTestEmailDialog(Shell parentShell, String defaultUserpasswordString2, String smtpHostNameString2,
			String defaultUsernameString2, 
			 String toEmailString2, 
			 	String fromEmailString2, String smtpPortNumberString2,
			 boolean useTLS2, String ccEmailString2){
		super(parentShell);
		// Adds resizing to the default title-area dialog style so the output log can be enlarged.
		this.setShellStyle(this.getShellStyle()| SWT.RESIZE);
		defaultUserpasswordString=defaultUserpasswordString2;
		 smtpHostNameString=smtpHostNameString2;
		 defaultUsernameString=defaultUsernameString2;
		 toEmailString=toEmailString2;
		 fromEmailString=fromEmailString2;
		 smtpPortNumberString=smtpPortNumberString2;
		 useTLS=useTLS2;
		 ccEmailString=ccEmailString2;
		
	}

	
	@Override
	protected Control createDialogArea(Composite parent){
		
		
		Composite superDialogArea = (Composite)super.createDialogArea(parent);
		Composite dialogarea = new Composite(superDialogArea, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 8;
		gridLayout.marginHeight = 10;
		// Two columns pair each label with its field; the spanning widgets below use both columns.
		gridLayout.numColumns = 2;
		dialogarea.setLayout(gridLayout);
		
		GridData dialogareagrabData = new GridData(GridData.FILL_BOTH);
		dialogarea.setLayoutData(dialogareagrabData);
		
		final Label eventLabel = new Label(dialogarea, SWT.NONE);
		eventLabel.setText("From:    ");
		
		fromText = new Text(dialogarea, SWT.BORDER);
		final GridData textData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		fromText.setLayoutData(textData);
		
		final Label toLabel = new Label(dialogarea, SWT.NONE);
		toLabel.setText("To:");

		toText = new Text(dialogarea, SWT.BORDER);
		final GridData toTextData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		toText.setLayoutData(toTextData);
		
		final Label ccLabel = new Label(dialogarea, SWT.NONE);
		ccLabel.setText("Cc:");

		ccText = new Text(dialogarea, SWT.BORDER);
		final GridData ccTextData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		ccText.setLayoutData(ccTextData);

		
		// two empty cells fill the row before the output log
		final Label noteslabel = new Label(dialogarea, SWT.NONE);
		new Label(dialogarea, SWT.NONE);

		
		final Label outputLogLabel = new Label(dialogarea, SWT.NONE);
		outputLogLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		outputLogLabel.setText("Output Log:");
		
		// Read-only, wrapping log that SendEmail appends to; it spans both columns and takes the
		// vertical space left over.
		outputLog = new Text(dialogarea, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		outputLog.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		outputLog.setEditable(false);
		final GridData multiData = new GridData(SWT.FILL, SWT.FILL, false,
				true, 2, 1);
		outputLog.setLayoutData(multiData);
		final Label spacer = new Label(dialogarea, SWT.NONE);
		
		this.setTitleImage(SWTResourceManager
				.getImage(SendTestEmailDialog.class, "/com/britefen/images/emailImage.png"));
		this.setTitle("Test Email");
		this.setMessage("To send a test email, please click 'Send'");
		
		
		
		// Every edit of From, To or Cc revalidates. Edits fired by initializePage run before the
		// buttons exist, which is why canFlipToNextPage checks sendButton for null.
		fromText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent event){
				canFlipToNextPage();
			}
		});

		toText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent event){
				canFlipToNextPage();
			}
		});
		ccText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent event){
				canFlipToNextPage();
			}
		});

		
		// Runs after the fields exist, since it writes into them.
		initializePage();
		return superDialogArea;
	}
	protected void createButtonsForButtonBar(Composite parent){
		// Ids 0 and 1 are the JFace OK and Cancel ids. Send is the default button and is handled
		// in buttonPressed, while Close falls through to the standard cancel handling that closes
		// the dialog.
		sendButton=createButton(parent, 0, "Send", true);
		createButton(parent, 1, "Close", false);
		
		
		
		
		// Sets the initial enabled state of Send now that the button exists, e.g. disabled when no
		// To address was passed.
		canFlipToNextPage();
	}
	  /**
	   * A null or empty value leaves its field blank; From falls back to the SMTP user name when
	   * no From address was given.
	   */
	  public void initializePage(){
			if (toEmailString!=null && !toEmailString.equals(""))
				toText.setText(toEmailString);
			if (fromEmailString!=null && !fromEmailString.equals("")){
				System.out.println("fromEmailString"+fromEmailString);
				fromText.setText(fromEmailString);
			} else {
				if (defaultUsernameString!=null && !defaultUsernameString.equals("")){
					System.out.println("defaultUsernameString"+defaultUsernameString);
					fromText.setText(defaultUsernameString);
				}
			}
	  }

	  /**
	   * Checks From before To and shows the hint for the first empty field; Cc is optional. The
	   * listeners ignore the returned flag and rely on the button state it sets.
	   */
	  public boolean canFlipToNextPage(){
			if (fromText!=null && fromText.getText().length()==0){
				setMessage("Email From must be specified, seperate multiple receipients with a comma", IMessageProvider.INFORMATION);
				if (sendButton!=null && !sendButton.isDisposed())
					sendButton.setEnabled(false);
				return false;
			}
			if (toText!=null && toText.getText().length()==0){
				setMessage("Email To must be specified, seperate multiple receipients with a comma", IMessageProvider.INFORMATION);
				if (sendButton!=null && !sendButton.isDisposed())
					sendButton.setEnabled(false);
				return false;
			}
			
			
		   // Both the message and error lines are cleared before the ready prompt is set.
		   setMessage(null);
		   setErrorMessage(null);
		   
			
			
			
			setMessage("To send a test email, please click 'Send'", IMessageProvider.INFORMATION);
			if (sendButton!=null && !sendButton.isDisposed())
				sendButton.setEnabled(true);
			return true;
		}
		
	  /**
	   * Fixed starting size in pixels; the user may resize afterwards.
	   */
	  protected Point getInitialSize(){
			return new Point(425, 438);
		}
	  @Override
	  protected void configureShell(Shell shell) {
			super.configureShell(shell);
			shell.setText("Send Test Email");
			
		}
	  
	  @Override
	  protected void buttonPressed(int buttonId) {
		  // Only Send is handled here, so pressing it does not close the dialog.
		  if (buttonId==0){
			  System.out.println("********"+" "+
					  smtpHostNameString+" "+ 
					  defaultUsernameString+" "+ 
					  toText.getText()+" "+ 
					  fromText.getText()+" "+ 
					  smtpPortNumberString+" "+ 
					  useTLS+" "+ 
					  subject+" ");
			  
			  // The send is queued on the UI thread, where widget reads are allowed; sendMessage
			  // runs there synchronously, and the button stays disabled until it returns.
			  Display.getCurrent().asyncExec(new Runnable() {
				   public void run() {
					   sendButton.setText("Sending ..");
					   sendButton.setEnabled(false);

					  // Addresses are read from the fields at send time, so edits made after
					  // opening take effect; credentials, host, port and TLS remain those passed
					  // to the constructor.
					  SendEmail sendEmail=new SendEmail(defaultUserpasswordString, smtpHostNameString, 
							  defaultUsernameString, 
							  toText.getText(), fromText.getText(), smtpPortNumberString, 
							  useTLS, 
							  subject, message, outputLog, ccText.getText());
					  sendEmail.sendMessage();
					   sendButton.setText("Send");
					   sendButton.setEnabled(true);
				   }
				  });			  

			  
		  } else
			  super.buttonPressed(buttonId);
	  }   
	

}
