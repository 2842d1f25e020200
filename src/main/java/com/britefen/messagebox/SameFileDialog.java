/*
 * Lets the user pick a new name when a DN would clash with an existing one, and previews the
 * resulting DN as they type. Before open() the caller sets labelText, textString, firstPart,
 * parentDn and beforeDn. The preview is built as firstPart=name,parentDn, and OK is disabled while
 * the name is empty or the preview equals beforeDn. Every edit copies the name into textString, so
 * once open() returns OK the caller reads the new name there. Cancel returns CANCEL, and the extra
 * button, whose label comes from the constructor, returns 7.
 */
package com.britefen.messagebox;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SameFileDialog extends org.eclipse.jface.dialogs.Dialog {
	private Text previewText;
	Text nameText;	
	public org.eclipse.swt.widgets.Button okButton;
	public org.eclipse.swt.widgets.Button cancelButton;
	public org.eclipse.swt.widgets.Button cancelAllButton;
	public String labelText = "";
	public String textString = "";
	public String parentDn = "";
	public String firstPart = "";
	public String previewString = "";
	public String beforeDn = "";
	Label messageLabel;
	public String cancelAllButtonString = "";

	public SameFileDialog(org.eclipse.swt.widgets.Shell parentShell, String cancelAllButtonString) {
		super(parentShell);
		this.cancelAllButtonString = cancelAllButtonString;
	}

	protected org.eclipse.swt.widgets.Control createDialogArea(
			org.eclipse.swt.widgets.Composite parent) {
		org.eclipse.swt.widgets.Composite container = (org.eclipse.swt.widgets.Composite) super
				.createDialogArea(parent);
		
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 10;
		gridLayout.numColumns = 2;
		gridLayout.marginTop = 2;
		gridLayout.marginWidth = 15;
		container.setLayout(gridLayout);

		Text label1 = new Text(container, SWT.WRAP);
		label1.setEditable(false);
		
		// A read-only Text rather than a Label shows the message, spanning both columns with a
		// fixed height of 42.
		GridData warnGrid = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1); 
		warnGrid.heightHint = 42;
		warnGrid.widthHint = 405;
		label1.setLayoutData(warnGrid);
		label1.setText(labelText);

		nameText = new Text(container, SWT.BORDER);
		// Runs on every edit, including setText(textString) below. That call happens before
		// previewText, messageLabel and the buttons exist, which is why updatePreview and the
		// empty and else branches check for null.
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePreview();
				// Empty names are checked first, so an empty name shows "Names cannot be empty"
				// even if its preview happened to equal beforeDn.
				if (nameText != null && nameText.getText().equals("")) {
					if (okButton != null) {
						okButton.setEnabled(false);
						messageLabel.setText("Names cannot be empty");
					}
				}
				else if (previewString.equals(beforeDn)){
					okButton.setEnabled(false);
					messageLabel.setText("You must use a different name");
				}
				else {
					if (okButton != null) {
						okButton.setEnabled(true);
						messageLabel.setText("");	
					}
				}
				// Kept in sync on every edit so the typed name is still available after close()
				// has disposed the widgets.
				textString = nameText.getText();
			}
		});
		GridData textGrid = new GridData(SWT.FILL, SWT.CENTER, true, false, 2,1);
		textGrid.widthHint = 405;
		nameText.setLayoutData(textGrid);
		nameText.setText(textString);
		
		Label label2 = new Label(container, SWT.NONE);
		// The height of 22 matches the preview field's heightHint.
		label2.setLayoutData(new GridData(SWT.DEFAULT, 22));
		label2.setText("DN Preview: ");
		
		previewText = new Text(container,SWT.NONE);
		previewText.setEditable(false);
		GridData previewGrid = new GridData(SWT.FILL, SWT.CENTER, true, false);
		previewGrid.widthHint = 350; 
		previewGrid.heightHint = 22;
		previewText.setLayoutData(previewGrid);
		// Fills the preview from the initial name now that previewText exists; the earlier setText
		// ran before it was created, so that update was skipped.
		updatePreview();
		
		nameText.setFocus();

		messageLabel = new Label(container, SWT.NONE);
		messageLabel.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_RED));
		GridData messageGrid = new GridData(SWT.LEFT, SWT.CENTER, true, false, 2, 1);
		messageGrid.widthHint = 393;
		messageLabel.setLayoutData(messageGrid);
		return container;
	} // end of method createDialogArea
	
	/**
	 * Does nothing until previewText exists. After that it rebuilds the preview and caches it in
	 * previewString, which the modify listener compares against beforeDn.
	 */
	final void updatePreview() {		
		if (previewText != null) {
			previewText.setText(firstPart+"="+nameText.getText()+","+parentDn);
			previewString = previewText.getText();
		}		
	}

	protected void createButtonsForButtonBar(
			org.eclipse.swt.widgets.Composite parent) {
		okButton = createButton(parent, Dialog.OK, "OK", true);
		cancelButton = createButton(parent, Dialog.CANCEL, "Cancel", false);
		cancelAllButton = createButton(parent, 7, cancelAllButtonString, false);
		// Re-run the name checks now that the preview and the buttons exist.
		nameText.notifyListeners(SWT.Modify, new Event());
	}

	protected void configureShell(org.eclipse.swt.widgets.Shell shell) {
		super.configureShell(shell);
		shell.setText("DN Conflict");		
	} // end of configShell

	protected void buttonPressed(int buttonId) {

		if (buttonId == IDialogConstants.CANCEL_ID) {			
			setReturnCode(CANCEL);
			close();
		}
		
		if (buttonId == IDialogConstants.OK_ID) {			
			setReturnCode(OK);
			close();
		}
		
		if (buttonId == 7) {			
			setReturnCode(7);
			close();
		}
		super.buttonPressed(buttonId);
	} // end of buttonPressed

	public boolean close() {
		return super.close();
	} // end of close

} // end of class
