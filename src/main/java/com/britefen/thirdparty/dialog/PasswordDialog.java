package com.britefen.thirdparty.dialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import com.britefen.thirdparty.common.PasswordSettingsConstants;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to enter a new password, twice, and the hash method it is stored with ({SHA}, {SSHA},
 * {MD5}, {SMD5} or plain text). getNewPassword returns the stored form after OK, else null.
 */
public class PasswordDialog extends Dialog {

    private static final String NO_HASH_METHOD = "NO-HASH-METHOD";
    private static final String[] HASH_METHODS = { NO_HASH_METHOD, "SHA", "SSHA", "MD5", "SMD5" };
    private static final String[] HASH_LABELS = { "Plaintext", "SHA", "SSHA", "MD5", "SMD5" };

    private byte[] currentPassword;
    private byte[] newPassword;
    private Text passwordText;
    private Text confirmText;
    private Combo hashCombo;
    private Label messageLabel;

    public PasswordDialog(Shell parent, byte[] currentPassword) {
	super(parent);
	setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);
	this.currentPassword = currentPassword;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
	Composite container = (Composite) super.createDialogArea(parent);
	GridLayout gridLayout = new GridLayout();
	gridLayout.numColumns = 2;
	container.setLayout(gridLayout);

	new Label(container, SWT.NONE).setText("Current Password:");
	Label currentLabel = new Label(container, SWT.NONE);
	currentLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	currentLabel.setText(currentPassword == null ? "" : new String(currentPassword, StandardCharsets.UTF_8));

	new Label(container, SWT.NONE).setText("New Password:");
	passwordText = new Text(container, SWT.BORDER | SWT.PASSWORD);
	passwordText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

	new Label(container, SWT.NONE).setText("Confirm Password:");
	confirmText = new Text(container, SWT.BORDER | SWT.PASSWORD);
	confirmText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

	new Label(container, SWT.NONE).setText("Hash Method:");
	hashCombo = new Combo(container, SWT.READ_ONLY);
	hashCombo.setItems(HASH_LABELS);
	hashCombo.select(0);
	for (int i = 0; i < HASH_METHODS.length; i++)
	    if (HASH_METHODS[i].equals(PasswordSettingsConstants.SELECTED_HASH_METHOD_DIALOGSETTINGS_KEY))
		hashCombo.select(i);

	messageLabel = new Label(container, SWT.NONE);
	messageLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
	return container;
    }

    @Override
    protected void buttonPressed(int buttonId) {
	if (buttonId == IDialogConstants.OK_ID) {
	    if (!passwordText.getText().equals(confirmText.getText())) {
		messageLabel.setText("The passwords do not match");
		return;
	    }
	    String method = HASH_METHODS[hashCombo.getSelectionIndex()];
	    PasswordSettingsConstants.SELECTED_HASH_METHOD_DIALOGSETTINGS_KEY = method;
	    newPassword = createStoragePassword(passwordText.getText(), method);
	} else {
	    newPassword = null;
	}
	super.buttonPressed(buttonId);
    }

    /** The password as stored: plain UTF-8, or "{METHOD}" and the base64 of digest (+ salt). */
    public static byte[] createStoragePassword(String password, String method) {
	byte[] plain = password.getBytes(StandardCharsets.UTF_8);
	if (NO_HASH_METHOD.equals(method))
	    return plain;
	try {
	    boolean salted = method.startsWith("S");
	    MessageDigest digest = MessageDigest.getInstance(salted ? method.substring(1) : method);
	    byte[] salt = new byte[salted ? 8 : 0];
	    new SecureRandom().nextBytes(salt);
	    digest.update(plain);
	    digest.update(salt);
	    byte[] hash = digest.digest();
	    byte[] stored = new byte[hash.length + salt.length];
	    System.arraycopy(hash, 0, stored, 0, hash.length);
	    System.arraycopy(salt, 0, stored, hash.length, salt.length);
	    return ("{" + method + "}" + Base64.getEncoder().encodeToString(stored)).getBytes(StandardCharsets.UTF_8);
	} catch (Exception e) {
	    e.printStackTrace();
	    return plain;
	}
    }

    @Override
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText("Password Editor");
    }

    public byte[] getNewPassword() {
	return newPassword;
    }
}
