/*
 * Shows a dialog where the user picks a start and an end time with two calendar pickers, and
 * rewrites a query so that the old timestamp text is replaced by the new text. The chosen dates
 * live in the static fields AdvLdapMainApp.fromDate and toDate. Each picker opens on that date and
 * writes the new date back on OK, and then replaceFrom or replaceTo formats it, shows it in a
 * read-only field and puts it into the query. The query is split at its last "and": the from value
 * is replaced only before that split and the to value only after it. On OK the preview text, which
 * the user may edit, is copied to queryPreviewString.
 */
package com.britefen.prequery;

import com.britefen.AdvLdapMainApp;
import com.britefen.thirdparty.dialog.CDateTimeDialog;
import com.britefen.util.ADTimestamp;
import com.britefen.util.GTTimestamp;
import com.swtdesigner.SWTResourceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class FromToQueryDialog extends TitleAreaDialog {

	/**
	 * Fourteen digits from year to second, then the zone offset as in +0100; used for generalized
	 * time when useAdFormat is false.
	 */
	public static final DateFormat ldapFormat = new SimpleDateFormat(
			"yyyyMMddHHmmssZ");
	/**
	 * Same digits as ldapFormat with a literal ".0" before the zone offset; used for generalized
	 * time when useAdFormat is true.
	 */
	public static final DateFormat activeDirectoryFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss.0Z");
	public Text queryPreviewText;
	private Text toTimestampText;
	private Text fromTimestampText;

	private String fromValue = null;
	private String toValue = null;

	/**
	 * When true, timestamps become the decimal long from ADTimestamp; otherwise generalized-time
	 * text. Also passed to both CDateTimeDialog pickers.
	 */
	boolean activeDirectory;
	private boolean useAdFormat;
	/**
	 * Current query text, rewritten in place by each replace call; while null, the preview is
	 * never filled.
	 */
	private String query;

	public String queryPreviewString;
	/**
	 * The exact text now in the query that stands for the end time; replaceTo searches for it and
	 * then updates it, so it must match the query or no substitution happens.
	 */
	public String beforeToValue;
	public String beforeFromValue;
	public Button okButton;
	/**
	 * Makes the first successful userDialogChanged call only clear this flag, so the opening
	 * message stays until something changes.
	 */
	private boolean firstCheck = true;

	public FromToQueryDialog(Shell parentShell) {
		super(parentShell);
	}

	public FromToQueryDialog(Shell shell, boolean activeDirectory,
			boolean useAdFormat, String queryText, String beforeToValue,
			String beforeFromValue) {
		super(shell);
		this.activeDirectory = activeDirectory;
		this.useAdFormat = useAdFormat;
		this.query = queryText;
		this.beforeToValue = beforeToValue;
		this.beforeFromValue = beforeFromValue;

	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite composite = new Composite(container, SWT.NONE);
		{
			GridData gd_composite = new GridData(SWT.FILL, SWT.FILL, true, true);
			composite.setLayoutData(gd_composite);
			GridLayout gl_integeredMagComposite = new GridLayout();
			gl_integeredMagComposite.marginTop = 4;
			gl_integeredMagComposite.verticalSpacing = 7;
			gl_integeredMagComposite.numColumns = 3;
			composite.setLayout(gl_integeredMagComposite);
		}
		{
			Label fromLabl = new Label(composite, SWT.NONE);
			fromLabl.setText("From Timestamp:");
		}
		{
			fromTimestampText = new Text(composite, SWT.BORDER);
			// Read-only, so the calendar picker is the only way to change the value and the field
			// always shows the formatted static date.
			fromTimestampText.setEditable(false);
			GridData gd_fromTimestampText = new GridData(SWT.FILL, SWT.CENTER,
					true, false);
			fromTimestampText.setLayoutData(gd_fromTimestampText);
		}
		{
			Button calButton = new Button(composite, SWT.NONE);
			calButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					CDateTimeDialog dialog = new CDateTimeDialog(Display
							.getCurrent().getActiveShell(),
							AdvLdapMainApp.fromDate, activeDirectory);
					int result = dialog.open();
					// Zero is the OK return code; on cancel the static date, the field and the
					// query stay as they were.
					if (result == 0) {
						AdvLdapMainApp.fromDate = dialog.getCdtDateTime();
						replaceFrom();
					}
				}

			});
			calButton.setText("...");
		}
		{
			Label lblToTimestamp = new Label(composite, SWT.NONE);
			lblToTimestamp.setText("To Timestamp:");
		}
		{
			toTimestampText = new Text(composite, SWT.BORDER);
			toTimestampText.setEditable(false);
			GridData gd_toTimestampText = new GridData(SWT.FILL, SWT.CENTER,
					true, false);
			toTimestampText.setLayoutData(gd_toTimestampText);
		}
		{
			Button calButton = new Button(composite, SWT.NONE);
			calButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					CDateTimeDialog dialog = new CDateTimeDialog(Display
							.getCurrent().getActiveShell(),
							AdvLdapMainApp.toDate, activeDirectory);
					int result = dialog.open();
					if (result == 0) {
						AdvLdapMainApp.toDate = dialog.getCdtDateTime();
						replaceTo();
					}
				}
			});
			calButton.setText("...");
		}
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);

		Label lblQueryPreview = new Label(composite, SWT.NONE);
		lblQueryPreview.setText("Query Preview:");

		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);

		// Spans all three grid columns and is editable, so the user can change the query by hand
		// before pressing OK.
		queryPreviewText = new Text(composite, SWT.BORDER | SWT.WRAP
				| SWT.V_SCROLL);
		GridData gd_queryPreviewText = new GridData(SWT.FILL, SWT.FILL, true,
				true, 3, 1);
		queryPreviewText.setLayoutData(gd_queryPreviewText);
		new Label(composite, SWT.NONE);
		new Label(composite, SWT.NONE);
		setTitle("Timestamp Select Query");
		setMessage("Please enter from and To timestamps");
		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/import_config_wizban.png"));
		// Fills fields and preview before the listeners are added, because the OK button is
		// created only after this method returns and userDialogChanged uses it.
		replaceFrom();
		replaceTo();
		toTimestampText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				userDialogChanged();
			}
		});
		fromTimestampText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				userDialogChanged();
			}
		});
		return area;
	}

	/**
	 * Formats AdvLdapMainApp.fromDate, shows it, and replaces every occurrence of beforeFromValue
	 * in the part of the query before its last "and". Example: with query "t>=OLD and t<=END" and
	 * beforeFromValue "OLD", the halves are "t>=OLD " and " t<=END", giving "t>=NEW and t<=END". A
	 * non-null query must contain a lowercase "and"; otherwise lastIndexOf gives -1 and substring
	 * throws.
	 */
	public void replaceFrom() {
		if (activeDirectory) {
			fromValue = getADNanoFormattedString(AdvLdapMainApp.fromDate);
			fromTimestampText.setText(getADDisplayValue(fromValue));

			if (query != null) {

				String[] values = { query.substring(0, query.lastIndexOf("and")),
						query.substring(query.lastIndexOf("and") + 3,
								query.length()) };
				if (values.length >= 2) {
					query = values[0].replace(beforeFromValue, fromValue);
					query = query + "and" + values[1];
					// Remembered so the next pick replaces this new value rather than the original
					// one.
					beforeFromValue = fromValue;
					queryPreviewText.setText(query);
				}
			}

		} else {
			fromValue = getGTFormattedString(AdvLdapMainApp.fromDate);
			fromTimestampText.setText(getGTDisplayValue(fromValue));
			if (query != null) {
				String[] values = { query.substring(0, query.lastIndexOf("and")),
						query.substring(query.lastIndexOf("and") + 3,
								query.length()) };
				if (values.length >= 2) {
					query = values[0].replace(beforeFromValue, fromValue);
					query = query + "and" + values[1];
					beforeFromValue = fromValue;
					queryPreviewText.setText(query);
				}
			}
		}
	}

	/**
	 * Mirror of replaceFrom using AdvLdapMainApp.toDate and beforeToValue, replacing only in the
	 * text after the last "and", so a to value that also appears in the from half is left alone.
	 */
	public void replaceTo() {
		if (activeDirectory) {
			toValue = getADNanoFormattedString(AdvLdapMainApp.toDate);
			toTimestampText.setText(getADDisplayValue(toValue));
			if (query != null) {
				String[] values = { query.substring(0, query.lastIndexOf("and")),
						query.substring(query.lastIndexOf("and") + 3,
								query.length()) };
				if (values.length >= 2) {
					query = values[0] + "and"
							+ values[1].replace(beforeToValue, toValue);

					beforeToValue = toValue;
					queryPreviewText.setText(query);
				}
			}

		} else {
			toValue = getGTFormattedString(AdvLdapMainApp.toDate);
			toTimestampText.setText(getGTDisplayValue(toValue));
			if (query != null) {
				String values[] = { query.substring(0, query.lastIndexOf("and")),
						query.substring(query.lastIndexOf("and") + 3,
								query.length()) };
				if (values.length >= 2) {
					query = values[0] + "and"
							+ values[1].replace(beforeToValue, toValue);

					beforeToValue = toValue;
					queryPreviewText.setText(query);
				}
			}
		}
	}

	/**
	 * okButton is kept so userDialogChanged can enable and disable it; calling userDialogChanged
	 * here runs the first check once the button exists.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		userDialogChanged();

	}

	protected Point getInitialSize() {
		return new Point(530, 500);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Timestamp Select Query");
	}

	/**
	 * Turns the date into a long through ADTimestamp and returns it as a decimal string; used for
	 * both the from date and the to date.
	 */
	public String getADNanoFormattedString(Date fromDate) {

		long adValue = ADTimestamp.asTimestamp(fromDate);

		return "" + adValue;
	}

	public String getGTFormattedString(Date fromDate) {
		String gtValue;
		if (useAdFormat) {
			gtValue = activeDirectoryFormat.format(fromDate);
		} else {
			gtValue = ldapFormat.format(fromDate);
		}
		return gtValue;
	}

	/**
	 * Appends the readable date in parentheses when GTTimestamp gives one, otherwise returns the
	 * raw value unchanged.
	 */
	public String getGTDisplayValue(String gtValue) {

		String displayDate = GTTimestamp.getDisplayDate(gtValue);
		if (displayDate != null) {
			return gtValue + " (" + displayDate + ")";
		}
		return gtValue;
	}

	/**
	 * Parses the value back with Long.parseLong, so it expects the decimal digits from
	 * getADNanoFormattedString; the Date's toString text is shown in parentheses.
	 */
	public String getADDisplayValue(String adValue) {

		return adValue + " (" + ADTimestamp.asDate(Long.parseLong(adValue))
				+ ")";

	}

	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// Read before super.buttonPressed, because for OK that call closes the dialog and
			// disposes the text widget.
			queryPreviewString = queryPreviewText.getText();
		}
		super.buttonPressed(buttonId);
	}

	/**
	 * Runs on every change to either timestamp field and once after the buttons are built. The
	 * first empty field found shows a prompt, disables OK and stops there. Once both fields are
	 * filled, calls after the first show the prompt to click OK and re-enable the button.
	 */
	public void userDialogChanged() {
		if (fromTimestampText.getText().length() == 0) {

			showError("Please enter from timestamp");
			return;
		}
		if (toTimestampText.getText().length() == 0) {

			showError("Please enter to timestamp");
			return;

		}

		if (!firstCheck) {
			setMessage("Please click 'OK' to search");
			okButton.setEnabled(true);

		} else {
			firstCheck = false;
		}

	}

	/**
	 * Uses the INFORMATION level, so the prompt looks like a notice rather than an error, and
	 * blocks OK until both fields have text.
	 */
	private void showError(String errorMessage) {
		setMessage(errorMessage, IMessageProvider.INFORMATION);
		okButton.setEnabled(false);
	}

}
