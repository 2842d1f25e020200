/*
 * Shows a byte array as a read-only hex dump with an ASCII column, plus a text field holding the
 * bytes converted by SidGuidConverter. The data field is the working copy: Load replaces it and
 * refreshes both views, Clear nulls it and empties the hex view, and Save writes it to a chosen
 * file. Only OK copies data into selectedData, which getData returns; Cancel sets it to null.
 * Load, Save and Clear use custom ids that JFace's buttonPressed does not act on, so the dialog
 * stays open after them.
 */
package com.britefen.thirdparty.dialog;

import com.britefen.AdvLdapMainApp;
import com.britefen.util.SidGuidConverter;
import com.swtdesigner.SWTResourceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SidHexDialog extends Dialog {
    protected Text sddlText;
    public static final String DIALOG_TITLE = "SID Editor";
    public static final double MAX_WIDTH = 520;
    public static final double MAX_HEIGHT = 450;
    /**
     * Custom ids distinct from OK_ID and CANCEL_ID so buttonPressed can branch on them without
     * closing the dialog.
     */
    public static final int LOAD_BUTTON_ID = 9998;
    public static final int SAVE_BUTTON_ID = 9999;
    public static final int CLEAR_BUTTON_ID = 9997;
    /**
     * Working bytes; may be null after Clear or when the dialog is constructed with null.
     */
    private byte[] data;
    /**
     * Result for getData; set only when a button closes the dialog.
     */
    private byte[] selectedData;
    private Text hexText;
    
    @Override
	public boolean close() {
		return super.close();
    }

    public SidHexDialog(Shell parentShell, byte[] data) {
	super(parentShell);
	// Adds resizing to the inherited shell style instead of replacing it.
	super.setShellStyle(super.getShellStyle() | SWT.RESIZE);
	this.data = data;
    }

	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
		    // Hands out the same array reference as data, without copying it.
		    selectedData = data;
		} else if (buttonId == SAVE_BUTTON_ID) {
		    FileDialog fd = new FileDialog(getShell(), SWT.SAVE);
		    fd.setText("Save Data");
		    String filename = fd.open();
		    if (filename != null) {
			try {
			    File file = new File(filename);
			    FileOutputStream fos = new FileOutputStream(file);
			    // If data has been cleared to null, this write fails.
			    fos.write(data);
			    fos.flush();
			    fos.close();
			} catch (FileNotFoundException e) {
			    MessageDialog.openError(getShell(), "Save Data", "Could not save the file: " + e.getMessage());
			} catch (IOException e) {
			    MessageDialog.openError(getShell(), "Save Data", "Could not save the file: " + e.getMessage());
			}
	
		    }
	
		} else if (buttonId == LOAD_BUTTON_ID) {
		    FileDialog fd = new FileDialog(getShell(), SWT.OPEN);
		    fd.setText("Load Data");
		    String filename = fd.open();
		    if (filename != null) {
			try {
			    File file = new File(filename);
			    FileInputStream fis = new FileInputStream(file);
			    // The file length is only the buffer's initial capacity; bytes are read in
			    // 4096-byte chunks until read returns -1 at end of file.
			    ByteArrayOutputStream bos = new ByteArrayOutputStream(
				    (int) file.length());
			    byte[] buf = new byte[4096];
			    int ir;
			    while ((ir = fis.read(buf)) > 0) {
				bos.write(buf, 0, ir);
			    }
			    this.data = bos.toByteArray();
			    if (this.data != null) {
				hexText.setText(toHexDump(this.data));
				// Refreshes the converted-text field from the newly loaded bytes.
				setDataValues(this.data);
			    }
			    bos.close();
			    fis.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		    }
		} else if (buttonId == CLEAR_BUTTON_ID) {
		    this.hexText.setText("");
		    // After Clear, OK makes getData return null.
		    this.data = null;
		} else {
		    // Reached by Cancel and by any id not matched above, so getData returns null.
		    selectedData = null;
		}
		super.buttonPressed(buttonId);
	}
    
    @Override
	protected void configureShell(Shell newShell) {
    	super.configureShell(newShell);
    	newShell.setText("GUID Dialog");
    	// Icon is loaded as a resource relative to AdvLdapMainApp.
    	newShell.setImage(SWTResourceManager.getImage(com.britefen.AdvLdapMainApp.class, "images/FileEditor_16x16.gif"));
    }

    @Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Buttons appear left to right in this order; none is the default.
		createButton(parent, LOAD_BUTTON_ID, "Load From File..", false);
		createButton(parent, SAVE_BUTTON_ID, "Save to File..", false);
		createButton(parent, CLEAR_BUTTON_ID, "Clear", false);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }
    
    @Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		Label lblPleaseUseThis = new Label(container, SWT.WRAP);
		GridData gd_lblPleaseUseThis = new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1);
		gd_lblPleaseUseThis.widthHint = 469;
		gd_lblPleaseUseThis.heightHint = 29;
		lblPleaseUseThis.setLayoutData(gd_lblPleaseUseThis);
		lblPleaseUseThis
			.setText(
				"Please use this editor to upload/download the file data. Ldap stores the file data in bytes, this editor converts the file data into bytes for upload and bytes to files for download.");
	
		// Read-only, scrollable and in the fixed-width text font, so the hex and ASCII columns
		// line up.
		hexText = new Text(container, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI | SWT.H_SCROLL | SWT.READ_ONLY);
		hexText.setFont(JFaceResources.getFont(JFaceResources.TEXT_FONT));
		if (this.data != null)
		    hexText.setText(toHexDump(this.data));
		GridData gd_hexText = new GridData(GridData.FILL_BOTH);
		gd_hexText.widthHint = this.convertHorizontalDLUsToPixels(330);
		gd_hexText.heightHint = this.convertHorizontalDLUsToPixels(150);
		hexText.setLayoutData(gd_hexText);
	
		applyDialogFont(container);
		
		Composite composite = new Composite(container, SWT.BORDER);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite.setLayout(gridLayout);
		
		Label lblNewLabel = new Label(composite, SWT.NONE);
		lblNewLabel.setText(getValueLabel());
		
		sddlText = new Text(composite, SWT.BORDER);
		sddlText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		// Must run after sddlText exists, because setDataValues writes into it; null or empty data
		// leaves the field blank.
		setDataValues(this.data);
		
		return container;
	    }

    /** Caption of the value field under the hex view. */
    protected String getValueLabel() {
	return "SDDL:";
    }

    /**
     * Does nothing for null or zero-length input, so the field keeps its previous text.
     */
    public void setDataValues(byte[] data) {
		if (data != null && data.length > 0) {
		    SidGuidConverter.guidToString(data, false);
		    this.sddlText.setText(SidGuidConverter
			    .getSIDasStringOfBytes(data));
		}
    }

    /**
     * Builds rows of 16 bytes: hex pairs with an extra space after every 8, then the ASCII
     * rendering of the row, ending in CRLF.
     */
    private static String toHexDump(byte[] data) {
	StringBuffer reading = new StringBuffer();
	for (int i = 0; i < data.length; i++) {
	    int val = data[i];
	    // Turns a signed byte into 0..255, e.g. -1 becomes 255 and prints as "ff".
	    if (val < 0)
		val += 256;
	    String buf = Integer.toHexString(val);
	    // Pads single hex digits, e.g. 10 gives "a", which becomes "0a".
	    if (buf.length() == 1)
		buf = "0" + buf;
	    reading.append(buf).append(" ");
	    if ((i + 1) % 8 == 0) {
		reading.append(" ");
	    }
	    // On the last byte, i itself is advanced to the row's final slot (15 mod 16) while padding
	    // with blanks, so the ASCII block below is printed and the outer loop then ends. With 3
	    // bytes, i runs from 2 to 14, appending 13 pads, and stops at 15.
	    if (i == data.length - 1) {
		for (; (i + 1) % 16 != 0; i++) {
		    reading.append("   ");
		    if ((i + 1) % 8 == 0) {
			reading.append(" ");
		    }
		}
		reading.append(" ");
	    }
	    if ((i + 1) % 16 == 0) {
		reading.append("   ");
		// Starts at the first byte of the row; j < data.length limits a padded final row to the
		// real bytes.
		for (int j = i - 16 + 1; j <= i && j < data.length; j++) {
		    // Only codes 33 to 126 print as characters; space, control and negative bytes show as
		    // '.'.
		    if (data[j] > 32 && data[j] < 127) {
			reading.append((char) data[j]);

		    } else {
			reading.append('.');
		    }
		    if ((j + 1) % 8 == 0) {
			reading.append(" ");
		    }
		}

	    }

	    if ((i + 1) % 16 == 0) {
		reading.append("\r\n");
	    }

	}
	return reading.toString();
    }

    /**
     * Returns null unless OK was pressed, and returns null after OK if the data was cleared.
     */
    public byte[] getData() {
	return selectedData;
    }
}
