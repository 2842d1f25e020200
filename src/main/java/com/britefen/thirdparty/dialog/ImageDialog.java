package com.britefen.thirdparty.dialog;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that shows an image value and can load it from a file, save it to a file or clear it.
 * getNewImageRawData returns the bytes taken on OK.
 */
public class ImageDialog extends Dialog {

    public static final int LOAD_BUTTON_ID = 9998;
    public static final int SAVE_BUTTON_ID = 9999;
    public static final int CLEAR_BUTTON_ID = 9997;

    private byte[] data;
    private byte[] newData;
    private Label imageLabel;
    private Label infoLabel;
    private Image image;

    /** dialogStyle is added to the shell style. */
    public ImageDialog(Shell parent, byte[] data, int dialogStyle) {
	super(parent);
	setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | dialogStyle);
	this.data = data;
	this.newData = data;
    }

    @Override
    protected Control createDialogArea(Composite parent) {
	Composite container = (Composite) super.createDialogArea(parent);
	imageLabel = new Label(container, SWT.CENTER | SWT.BORDER);
	GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
	gd.widthHint = 400;
	gd.heightHint = 300;
	imageLabel.setLayoutData(gd);
	infoLabel = new Label(container, SWT.NONE);
	infoLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	showImage();
	return container;
    }

    /** Shows the image of data, or the text of the failure when it is no readable image. */
    private void showImage() {
	if (image != null) {
	    image.dispose();
	    image = null;
	}
	imageLabel.setImage(null);
	imageLabel.setText("");
	infoLabel.setText(data == null ? "No image" : "Image (" + data.length + " Bytes)");
	if (data == null || data.length == 0)
	    return;
	try {
	    image = new Image(getShell().getDisplay(), new ByteArrayInputStream(data));
	    imageLabel.setImage(image);
	} catch (Exception e) {
	    imageLabel.setText("Unable to show the image: " + e.getMessage());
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
	    fd.setText("Load Image");
	    fd.setFilterExtensions(new String[] { "*.jpg;*.jpeg;*.gif;*.png;*.bmp", "*.*" });
	    String filename = fd.open();
	    if (filename != null) {
		try {
		    data = Files.readAllBytes(Paths.get(filename));
		    showImage();
		} catch (Exception e) {
		    infoLabel.setText("Unable to read " + filename);
		}
	    }
	} else if (buttonId == SAVE_BUTTON_ID) {
	    FileDialog fd = new FileDialog(getShell(), SWT.SAVE);
	    fd.setText("Save Image");
	    String filename = fd.open();
	    if (filename != null && data != null) {
		try {
		    Files.write(Paths.get(filename), data);
		} catch (Exception e) {
		    infoLabel.setText("Unable to write " + filename);
		}
	    }
	} else if (buttonId == CLEAR_BUTTON_ID) {
	    data = null;
	    showImage();
	} else if (buttonId == IDialogConstants.OK_ID) {
	    newData = data;
	}
	super.buttonPressed(buttonId);
    }

    @Override
    public boolean close() {
	if (image != null)
	    image.dispose();
	return super.close();
    }

    @Override
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText("Image Editor");
    }

    public byte[] getNewImageRawData() {
	return newData;
    }
}
