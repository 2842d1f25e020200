package com.britefen.thirdparty.dialog.certificate;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.CertificateFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog that shows an X.509 certificate value and can load it from a file (DER or PEM), save it
 * or clear it. binarySelected tells whether the ";binary" option is asked for the attribute.
 */
public class CertificateDialog extends Dialog {

    public static final int LOAD_BUTTON_ID = 9998;
    public static final int SAVE_BUTTON_ID = 9999;
    public static final int CLEAR_BUTTON_ID = 9997;

    public boolean binarySelected;
    private byte[] data;
    private byte[] selectedData;
    private Text certificateText;
    private Button binaryButton;

    public CertificateDialog(Shell parent, byte[] data) {
	super(parent);
	setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);
	this.data = data;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
	Composite container = (Composite) super.createDialogArea(parent);
	certificateText = new Text(container, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.READ_ONLY);
	certificateText.setFont(JFaceResources.getFont(JFaceResources.TEXT_FONT));
	GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
	gd.widthHint = 520;
	gd.heightHint = 320;
	certificateText.setLayoutData(gd);
	binaryButton = new Button(container, SWT.CHECK);
	binaryButton.setText("Add the ;binary option to the attribute name");
	showCertificate();
	return container;
    }

    private void showCertificate() {
	if (data == null || data.length == 0) {
	    certificateText.setText("");
	    return;
	}
	try {
	    certificateText.setText(CertificateFactory.getInstance("X.509")
		    .generateCertificate(new ByteArrayInputStream(data)).toString());
	} catch (Exception e) {
	    certificateText.setText("{Binary Data} (" + data.length + " Bytes): " + e.getMessage());
	}
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
	createButton(parent, LOAD_BUTTON_ID, "Load From File..", false);
	createButton(parent, SAVE_BUTTON_ID, "Save to File..", false);
	createButton(parent, CLEAR_BUTTON_ID, "Clear", false);
	createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    protected void buttonPressed(int buttonId) {
	if (buttonId == LOAD_BUTTON_ID) {
	    FileDialog fd = new FileDialog(getShell(), SWT.OPEN);
	    fd.setText("Load Certificate");
	    fd.setFilterExtensions(new String[] { "*.cer;*.crt;*.der;*.pem", "*.*" });
	    String filename = fd.open();
	    if (filename != null) {
		try {
		    byte[] bytes = Files.readAllBytes(Paths.get(filename));
		    // A PEM file is stored as its DER bytes
		    data = CertificateFactory.getInstance("X.509")
			    .generateCertificate(new ByteArrayInputStream(bytes)).getEncoded();
		} catch (Exception e) {
		    certificateText.setText("Unable to read a certificate from " + filename + ": " + e.getMessage());
		    return;
		}
		showCertificate();
	    }
	} else if (buttonId == SAVE_BUTTON_ID) {
	    FileDialog fd = new FileDialog(getShell(), SWT.SAVE);
	    fd.setText("Save Certificate");
	    String filename = fd.open();
	    if (filename != null && data != null) {
		try {
		    Files.write(Paths.get(filename), data);
		} catch (Exception e) {
		    certificateText.setText("Unable to write " + filename + ": " + e.getMessage());
		}
	    }
	} else if (buttonId == CLEAR_BUTTON_ID) {
	    data = null;
	    showCertificate();
	} else if (buttonId == IDialogConstants.OK_ID) {
	    selectedData = data;
	    binarySelected = binaryButton.getSelection();
	}
	super.buttonPressed(buttonId);
    }

    @Override
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText("Certificate Editor");
    }

    public byte[] getData() {
	return selectedData;
    }
}
