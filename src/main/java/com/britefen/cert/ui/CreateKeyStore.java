/*
 * Presents a dialog that collects a keystore name, type, password (typed twice) and target
 * directory, then writes an empty keystore of that type to disk. Each text field's modify listener
 * runs validateInput, which checks the fields in a fixed order and, through showMessage, puts one
 * hint in the top label and enables OK only when every check passes. Pressing OK runs
 * createKeyStore, which may ask to create the directory or to overwrite an existing file before
 * storing. Its checked exceptions reach buttonPressed, which passes them to displayError with the
 * title and message that createKeyStore set first. When createKeyStore returns without an
 * exception, the location is added to CertManager.fileLocationList unless already present.
 */
package com.britefen.cert.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.AutoCompleteField;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * JFace Dialog builds the dialog area before the button bar, so okButton exists only after
 * createDialogArea has finished.
 */
public class CreateKeyStore extends Dialog {
	private Text retypePassword;
	private Text keystorePassword;
	private CCombo keystoreType;
	
	Text keystoreLocation;
	private Text keystoreName;
	Shell parentShell;
	private Label messageLabel; // used for displaying error and positive messages
	/**
	 * Null until createButtonsForButtonBar runs, while showMessage dereferences it; no modify
	 * event fires earlier because createDialogArea sets no field text.
	 */
	private Button okButton; // OK button
	/**
	 * Set by createKeyStore before any work so that buttonPressed can report whichever exception
	 * escapes with a message naming the target file.
	 */
	private String errorTitle;
	private String errorMessage;
	private Button overwriteButton;

	/**
	 * Create the dialog
	 * @param parentShell
	 */
	public CreateKeyStore(Shell parentShell) {
		super(parentShell);
		this.parentShell = parentShell;
		// Adds SWT.RESIZE to the inherited shell style so the user can resize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Create contents of the dialog
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(final Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		
		// for removing the extra white space in the glue panel
		GridLayout triViewerLayout = new GridLayout();
		triViewerLayout.marginHeight = 0;
		triViewerLayout.horizontalSpacing = 0;
		triViewerLayout.marginWidth = 0;
		container.setLayout(triViewerLayout);

		// Begin dialog title section
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setBackground(parentShell.getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
		GridData gd_composite = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// A fixed height for the white header strip, which starts with an empty message label.
		gd_composite.heightHint = 34;
		composite.setLayoutData(gd_composite);

		messageLabel = new Label(composite, SWT.NONE);
		messageLabel.setBackground(parentShell.getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
		messageLabel.setBackground(parentShell.getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
		messageLabel.setText("");
		// End dialog title section

		Label separator = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, false));
		separator.setText("");

		// for removing the extra white space in the glue panel
		Composite bidViewer = new Composite(container, SWT.NONE);
		GridData gd_bidViewer = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_bidViewer.widthHint = 369;
		bidViewer.setLayoutData(gd_bidViewer);
		GridLayout bidSsdsViewerLayout = new GridLayout();
		bidSsdsViewerLayout.marginBottom = 5;
		bidSsdsViewerLayout.marginHeight = 6;
		bidSsdsViewerLayout.marginRight = 15;
		bidSsdsViewerLayout.marginLeft = 15;
		bidSsdsViewerLayout.marginWidth = 0;
		bidSsdsViewerLayout.verticalSpacing = 8;
		bidSsdsViewerLayout.marginTop = 5;
		// Each row is a label, a field and a third cell: fields spanning two columns fill it, the
		// type row uses an empty label and the location row uses the Browse button.
		bidSsdsViewerLayout.numColumns = 3;
		bidViewer.setLayout(bidSsdsViewerLayout);

		// Keystore Name label and component
		Label label = new Label(bidViewer, SWT.NONE);
		label.setText("Keystore Name:*");

		keystoreName = new Text(bidViewer, SWT.BORDER);
		keystoreName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				validateInput();
			}
		});
		GridData gd_aliasName = new GridData(SWT.FILL, SWT.FILL, true, false, 2,
				1);
		gd_aliasName.widthHint = 293;
		keystoreName.setLayoutData(gd_aliasName);
		// End Keystore Name label and component
		
		// Keystore type label and component
		Label label_3 = new Label(bidViewer, SWT.NONE);
		label_3.setText("Keystore Type:*");

		keystoreType = new CCombo(bidViewer, SWT.BORDER);
		keystoreType
				.setBackground(parentShell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// Read-only, so the type can only be one of the keyList entries; its text is later passed
		// to KeyStore.getInstance.
		keystoreType.setEditable(false);
		GridData gd_keystoreType = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_keystoreType.heightHint = 16;
		keystoreType.setLayoutData(gd_keystoreType);
		if (CertManager.keyList != null) {
			keystoreType.setItems(CertManager.keyList);
			// Preselects the first type so the combo starts with a value when the list's first
			// entry is present.
			if (CertManager.keyList[0] != null) {
				keystoreType.select(0);
			}
		}
		// End type label and component
		
		// For empty grid cell
		new Label(bidViewer, SWT.NONE);

		// Keystore Password label and component
		Label label_1 = new Label(bidViewer, SWT.NONE);
		label_1.setLayoutData(new GridData());
		label_1.setText("Keystore Password:*");

		keystorePassword = new Text(bidViewer, SWT.BORDER | SWT.PASSWORD);
		keystorePassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				validateInput();
			}
		});
		GridData gd_keystorePassword = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
		gd_keystorePassword.widthHint = 285;
		keystorePassword.setLayoutData(gd_keystorePassword);
		// End Keystore Password label and component

		// Retype label and component
		Label label_2 = new Label(bidViewer, SWT.NONE);
		label_2.setLayoutData(new GridData());
		label_2.setText("Retype Password:*");

		retypePassword = new Text(bidViewer, SWT.BORDER | SWT.PASSWORD);
		retypePassword.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				validateInput();
			}
		});
		GridData gd_retypePassword = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gd_retypePassword.widthHint = 240;
		retypePassword.setLayoutData(gd_retypePassword);
		// End Retype Password label and component

		Label lblKeystoreLocation = new Label(bidViewer, SWT.NONE);
		lblKeystoreLocation.setLayoutData(new GridData());
		lblKeystoreLocation.setText("Keystore Location:*");
		
		keystoreLocation = new Text(bidViewer, SWT.BORDER);
		keystoreLocation.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				validateInput();
			}
		});
		GridData gd_keystoreLocation = new GridData(SWT.FILL, SWT.CENTER, false, false);
		keystoreLocation.setLayoutData(gd_keystoreLocation);
		
		Button browseButton = new Button(bidViewer, SWT.NONE);
		browseButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				DirectoryDialog directoryDialog = new DirectoryDialog(parentShell);
				directoryDialog.setMessage("Select a Directory");
				// open returns null when the user cancels, leaving the field as it was; setText
				// fires the modify listener, so validation reruns.
				String dir = directoryDialog.open();
				if (dir != null) {
					keystoreLocation.setText(dir);
				} 
			}
			
		});
		browseButton.setText("Browse..");
		
		overwriteButton = new Button(bidViewer, SWT.CHECK);
		GridData gd_button = new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1);
		overwriteButton.setLayoutData(gd_button);
		overwriteButton.setText("Overwrite if exists");
		
		// Offers entries from CertManager.getFileLocationList() as completions while the user
		// types a location.
		AutoCompleteField keystoreLocationAutoComplete = new AutoCompleteField(keystoreLocation, 
			    new TextContentAdapter(), CertManager.getFileLocationList());
		

		Label separator_1 = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, false));
		// End bid viewer composite

		return container;
	}

	/**
	 * Create contents of the button bar
	 * @param parent
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// Runs here because okButton now exists; with all fields empty the first check fails,
		// showing the name prompt and leaving OK disabled.
		validateInput();
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Create New Keystore");

	}

	/**
	 * This method checks if the input is valid. If not, it disables ok buttons
	 * and displays message
	 */
	final void validateInput() {
		// The first failing check wins, so only one message is shown; for example, an empty name
		// hides a missing password until the name is typed.
		if (keystoreName.getText().length() == 0) {
			showMessage("Please enter the keystore name", true);
			return;
		}
		if (keystorePassword.getText().length() == 0) {
			showMessage("Please enter the keystore password", true);
			return;
		}
		if (retypePassword.getText().length() == 0) {
			showMessage("Please retype password", true);
			return;
		}
		// The earlier returns already guarantee both lengths are above zero, so only equality
		// decides; password "ab" with retype "abc" lands here.
		if (keystorePassword.getText().length() > 0
				&& retypePassword.getText().length() > 0
				&& !keystorePassword.getText().equals(retypePassword.getText())) {
			showMessage("keystorePassword and retypePassword must match", true);
			// Must come after showMessage, which resets the colour to the default; only the
			// mismatch message therefore appears in red.
			messageLabel.setForeground(parentShell.getDisplay().getSystemColor(
                    SWT.COLOR_RED));
			return;
		}
		if (keystoreLocation.getText().length() == 0) {
			showMessage("Please enter the keystore location", true);
			return;
		}
		showMessage("Click OK to create the keystore", false);
	}

	/**
	 * Update message
	 * @param message the message
	 * @param showErrorIcon true if the input has an error, which disables
	 *            the OK button, false otherwise
	 */
	private void showMessage(String message, boolean showErrorIcon) {
		messageLabel.setText(message);
		// Null restores the default colour, clearing the red left by an earlier mismatch message.
		messageLabel.setForeground(null);

		if (showErrorIcon) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
	}
	
	/**
	 * Show errors in a dialog
	 * @param e exception
	 * @param errorTitle title of the error dialog
	 * @param errorMessage error message
	 */
	public void displayError(final Exception e, final String errorTitle,
			final String errorMessage) {
		// Prints the trace, then on the UI thread closes this dialog and opens an ErrorDialog over
		// the parent shell.
		e.printStackTrace();
		
		if (!parentShell.isDisposed()) {
			// syncExec blocks the caller until the runnable has run on the UI thread; the inner
			// disposal check repeats the test because the shell may be disposed by then.
			parentShell.getDisplay().syncExec(new Runnable() {
				public void run() {
					if (!parentShell.isDisposed()) {
						// This dialog is closed before the error dialog opens over the parent.
						close();
					}
					// The status carries the localized message, and its child exception holds
					// e.toString(), the class name plus message, for the details area.
					IStatus status = new Status(IStatus.ERROR, "Plug12", 0,
							e.getLocalizedMessage(), new Exception(e
									.toString()));
					
					ErrorDialog.openError(parentShell, errorTitle,
							errorMessage, status);
				}
			});
		}
		
	}
	
	/**
	 * Builds an empty keystore in memory, confirms the directory and any overwrite with the user,
	 * then writes it to location/name under the entered password and shows a success popup.
	 */
	public void createKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
		errorTitle = "Error occured while creating keystore";
		// For location /tmp and name my.jks on a Unix system, the message ends in "/tmp/my.jks".
		errorMessage = "Error occured while creating keystore "
				+ keystoreLocation.getText() + File.separator
				+ keystoreName.getText();

		MessageBox successPopup = null;
		FileOutputStream out = null;
		File file;
		File keystoreFileName;
		
		try {
			KeyStore ks = KeyStore.getInstance(keystoreType.getText());
			// A null stream makes load initialise a new empty keystore, which must happen before
			// store can be called.
			ks.load(null, keystorePassword.getText().toCharArray());

			file = new File(keystoreLocation.getText());
			// Only a missing path triggers the question; an existing path is used as the directory
			// whether or not it is one.
			if (!file.exists()) {
				MessageBox messageBox = new MessageBox(parentShell, SWT.CENTER | SWT.YES | SWT.NO 
						| SWT.ICON_QUESTION);
				messageBox.setText("Confirm Create Directory");
				messageBox.setMessage("Location does not exist, do you want to create it");
				int response = messageBox.open();
				// The YES/NO answer decides on creating the folder; the
				// mkdirs result is not checked, so a failure shows up as an IOException on write.
				if (response == SWT.YES) {
					file.mkdirs();
				} else if (response == SWT.NO || response == SWT.CANCEL) {
					// Returning normally writes nothing yet raises no exception, so buttonPressed
					// records the location and closes the dialog as it does after a write.
					return;
				}
			}
			
			keystoreFileName = new File(keystoreLocation.getText()
					+ File.separator
					+ keystoreName.getText());
			// With the overwrite box ticked an existing file is replaced without asking; unticked,
			// the user must confirm.
			if (keystoreFileName.exists() && overwriteButton.getSelection() == false) {
				MessageBox messageBox = new MessageBox(parentShell, SWT.CENTER | SWT.YES | SWT.NO 
						| SWT.ICON_WARNING);
				messageBox.setText("overwrite?");
				messageBox.setMessage("Keystore exists, do you want to overwrite?");
				int response = messageBox.open();
				// YES falls through to the write, where FileOutputStream truncates the existing
				// file.
				if (response == SWT.NO || response == SWT.CANCEL) {
					return;
				} 
			}
			
			// Now, the temporary key store is written to disk. And the output
			// stream is closed.
			out = new FileOutputStream(keystoreFileName);
			// The file is protected with the same password used to initialise the keystore.
			ks.store(out, keystorePassword.getText().toCharArray());
			out.close();

			// Clearing the reference keeps the finally block from closing the stream a second
			// time.
			out = null;
			successPopup = new MessageBox(parentShell, SWT.CENTER | SWT.ICON_WORKING | SWT.OK);
			successPopup.setText("Keystore Created");
			successPopup.setMessage("Keystore Created");
			successPopup.open();

		} catch(KeyStoreException e) {
			// Rethrown unchanged for buttonPressed to report; only the IOException branch also
			// prints its trace here, and displayError prints it again.
			throw e;
		} catch (CertificateException e) {
			throw e;
		} catch (NoSuchAlgorithmException e) {
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closes the stream when store or a later step threw after the file was opened.
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * Button press method to create the keystore
	 * @param buttonId
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// Only OK creates a keystore; any other button goes straight to the inherited handling.
		if (buttonId == IDialogConstants.OK_ID) {
			
			try {
				createKeyStore();
				
				// Skips duplicates so each location appears once in the shared list.
				if (!CertManager.fileLocationList
						.contains(keystoreLocation.getText())) {
					CertManager.fileLocationList.add(keystoreLocation.getText());
				}
				
			} catch (KeyStoreException e) {
				displayError(e, errorTitle, errorMessage);
			} catch (CertificateException e) {
				displayError(e, errorTitle, errorMessage);
			} catch (NoSuchAlgorithmException e) {
				displayError(e, errorTitle, errorMessage);
			} catch (IOException e) {
				displayError(e, errorTitle, errorMessage);
			}
			
		}
		// Runs for every button, including after a failure; for OK the inherited okPressed closes
		// the dialog with the OK return code, and Cancel closes it too.
		super.buttonPressed(buttonId);
	}
	
	/**
	 * close method for CreateKeyStore
	 */
	@Override
	public boolean close() {
		// Delegates to the inherited close, which disposes the shell and returns whether it
		// closed.
		return super.close();
	}
}
