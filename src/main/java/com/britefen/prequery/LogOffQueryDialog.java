/*
 * Lets the user choose which directory attribute holds recorded logoff times and puts that
 * attribute into a query template. The constructor splits the template at the marker
 * "LogOffAttribute$" into beforeSplit and afterSplit. setQueryPreview joins them around the combo
 * text and adds that attribute to the start of the selected column list. The combo starts from the
 * shared AdvLdapMainApp.queryAttribute; on OK the choice is written back there and the preview
 * text is left in queryText.
 */
package com.britefen.prequery;

import com.britefen.AdvLdapMainApp;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LogOffQueryDialog extends TitleAreaDialog {
	private Text previewText;
	private Combo attributeCombo;
	public Button okButton;
	public String queryText;
	public String beforeSplit;
	public String afterSplit;

	private boolean firstCheck = true;

	/**
	 * The dollar sign is escaped because split takes a regex, where a bare $ matches end of input.
	 * The marker must appear and be followed by text: split drops trailing empty strings, so
	 * otherwise index 1 does not exist and an ArrayIndexOutOfBoundsException is thrown.
	 */
	public LogOffQueryDialog(Shell shell, String query) {
		super(shell);
		queryText = query;
		String[] splitString = queryText.split("LogOffAttribute\\$");

		beforeSplit = splitString[0];
		System.out.println(beforeSplit);
		afterSplit = splitString[1];
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Link link = new Link(container, SWT.NONE);
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Program.launch hands the help page to the operating system's default handler,
				// outside this dialog.
				Program.launch("http://www.vendor.example/adlogoffreport.html");

			}
		});
		link.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		link.setText("<a>How to record users logoff  time</a>");

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginTop = 5;
		composite.setLayout(layout);

		Label attributeLabel = new Label(composite, SWT.NONE);
		attributeLabel.setText("Attribute:");

		// Without READ_ONLY the combo is editable, so any typed attribute name is accepted, not
		// just the listed items.
		attributeCombo = new Combo(composite, SWT.NONE);
		attributeCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		// empty labels fill the remaining grid cells
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		Label queryPreviewLabel = new Label(composite, SWT.NONE);
		queryPreviewLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER,
				false, false, 2, 1));
		queryPreviewLabel.setText("Query Preview:");

		// Spans both columns; the user may edit it, and its text at OK becomes queryText.
		previewText = new Text(composite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		GridData gd_previewText = new GridData(SWT.FILL, SWT.FILL, true, true,
				2, 1);
		previewText.setLayoutData(gd_previewText);
		new Label(composite, SWT.NONE);

		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/jar_pack_wiz_full.png"));

		setTitle("LogOff Attribute");
		setMessage("Please select the attribute you have uncommented in the logoff script. For more information visit http://www.vendor.example/adlogoffreport.html");
		attributeCombo
				.setItems(new String[] { "info", "telephoneNumber", "url",
						"wWWHomePage", "streetAddress", "postOfficeBox", "l",
						"st", "postalCode", "homePhone", "otherHomePhone",
						"pager", "otherPager", "mobile", "otherMobile",
						"otherFacsimileTelephoneNumber", "ipPhone",
						"otherIpPhone" });

		// Set before the listener is added, so it does not trigger userDialogChanged before
		// okButton exists.
		attributeCombo.setText(AdvLdapMainApp.queryAttribute);
		attributeCombo.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				userDialogChanged();
				setQueryPreview();

			}
		});

		return area;
	}

	/**
	 * Example: beforeSplit "select cn where ", combo "info", afterSplit " > 0" join to "select cn
	 * where info > 0". The text after the first "select", found case-insensitively through the
	 * lowercase copy, is " cn where info > 0", so the preview becomes "Select info, cn where info
	 * > 0". The result is rebuilt from the two stored halves each time, so repeated calls never
	 * stack attributes.
	 */
	public void setQueryPreview() {

		// Calls can arrive before createDialogArea has built the combo; the preview is then left
		// alone.
		if (attributeCombo != null) {

			queryText = beforeSplit + attributeCombo.getText() + afterSplit;
			String lowerCaseQuery = queryText.toLowerCase();
			queryText = queryText.substring(
					lowerCaseQuery.indexOf("select") + 6, queryText.length());
			queryText = "Select " + attributeCombo.getText() + "," + queryText;

			previewText.setText(queryText);

		}
	}

	/**
	 * The button bar is built after the dialog area, so the combo already exists here; the two
	 * calls set the OK state and fill the first preview.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		userDialogChanged();
		setQueryPreview();

	}

	protected Point getInitialSize() {
		return new Point(502, 479);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Please Select a LogOff Attribute");
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Both values are read before super.buttonPressed closes the dialog and disposes the
		// widgets.
		if (buttonId == IDialogConstants.OK_ID) {
			queryText = previewText.getText();
			AdvLdapMainApp.queryAttribute = attributeCombo.getText();
		}
		super.buttonPressed(buttonId);
	}

	/**
	 * An empty combo disables OK and also clears firstCheck, so the next non-empty value enables
	 * OK with the prompt. A non-empty first call only clears the flag.
	 */
	public void userDialogChanged() {
		if (attributeCombo.getText().length() == 0) {
			setMessage("Please Select an attribute from the list",
					IMessageProvider.INFORMATION);
			okButton.setEnabled(false);
			firstCheck = false;
			return;

		}

		if (!firstCheck) {
			setMessage("Please click 'OK' to search");
			okButton.setEnabled(true);
		} else {
			firstCheck = false;
		}

	}

}
