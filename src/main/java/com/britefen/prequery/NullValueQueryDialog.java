/*
 * Lets the user pick a schema attribute for a query that tests whether it is null or not present,
 * or the opposite. The forNull flag picks the template marker "attributeNull$" or
 * "attributeNotNull$" and also picks the title, image, message and shell text. The constructor
 * splits the template at that marker, and setQueryPreview rebuilds the query with the combo text
 * in its place and adds the attribute to the start of the selected columns. On OK the preview is
 * kept in queryText and the choice goes to the shared AdvLdapMainApp.queryAttribute.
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
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NullValueQueryDialog extends TitleAreaDialog {
	private Text previewText;
	private Combo attributeCombo;
	public Button okButton;
	public String queryText;
	public boolean forNull;
	public String beforeSplit;
	public String afterSplit;

	private boolean firstCheck = true;

	/**
	 * The marker is escaped for split's regex. The template must contain it with text after it,
	 * because split drops a trailing empty part and index 1 would then be missing.
	 */
	public NullValueQueryDialog(Shell shell, String query, boolean forNull) {
		super(shell);
		queryText = query;
		String splitText;
		if (forNull) {
			splitText = "attributeNull\\$";
		} else {
			splitText = "attributeNotNull\\$";
		}
		this.forNull = forNull;

		String[] splitString = queryText.split(splitText);

		beforeSplit = splitString[0];
		afterSplit = splitString[1];
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginTop = 5;
		composite.setLayout(layout);

		Label attributeLabel = new Label(composite, SWT.NONE);
		attributeLabel.setText("Attribute:");

		// Editable combo, so attribute names outside the schema list can also be typed.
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

		previewText = new Text(composite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		GridData gd_previewText = new GridData(SWT.FILL, SWT.FILL, true, true,
				2, 1);
		previewText.setLayoutData(gd_previewText);
		new Label(composite, SWT.NONE);

		if (forNull) {
			setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/jar_pack_wiz.png"));

			setTitle("Attribute is null");
			setMessage("Please select the attribute you want to query for null value or not present");
		} else {
			setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/jar_pack_wiz_full.png"));
			setTitle("Attribute is not null");
			setMessage("Please select the attribute you want to query for not null value or present");
		}
		// The list comes from the schema of the current browser, so it matches the directory now
		// open rather than a fixed set.
		attributeCombo.setItems(AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeList());
		// Set before the listener is added, so no check runs while okButton is still null.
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
	 * Same rebuild as the logoff dialog: join the stored halves around the combo text, cut
	 * everything up to and including the first case-insensitive "select", then prepend "Select",
	 * the attribute and a comma. If the joined text has no "select", indexOf gives -1 and the cut
	 * starts at index 5.
	 */
	public void setQueryPreview() {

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
	 * The buttons exist only after the dialog area, so the OK state and the first preview are set
	 * here.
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
		// Shell title follows the same forNull choice as the marker in the constructor.
		if (forNull) {
			newShell.setText("Attribute is Null");
		} else {
			newShell.setText("Attribute is Not Null");
		}
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Copied while the widgets still exist; super.buttonPressed then closes the dialog for OK.
		if (buttonId == IDialogConstants.OK_ID) {
			queryText = previewText.getText();
			AdvLdapMainApp.queryAttribute = attributeCombo.getText();
		}
		super.buttonPressed(buttonId);
	}

	/**
	 * Clearing firstCheck on an empty selection means that after the user clears and refills the
	 * combo, OK is enabled again and the prompt is shown.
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
