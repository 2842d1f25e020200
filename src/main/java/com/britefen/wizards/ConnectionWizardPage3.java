/*
 * Builds the options page of the connection wizard, where the user sets the search filter, entry
 * count limit and timeout, picks one alias-dereference mode and one referral handler, and ticks
 * whether referrals are enabled and whether to connect right away. Every widget is created in
 * createControl, so the getters return null until the wizard has built the page's control. Other
 * code reads the chosen values through the getters. Each referral radio button gets a listener
 * built with a reference to this page.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapMainApp;
import com.britefen.preferences.ConnectionPreferences;
import com.swtdesigner.ResourceManager;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ConnectionWizardPage3 extends WizardPage {
	private Button rebindReferralButton;
	private Button authReferralButton;
	private Button bindReferralButton;
	private Button anonymousReferralButton;
	private Text entryCountLimit;
	private Text timeout;
	private Text filter;
	private Button neverButton;
	private Button searchingButton;
	private Button findingButton;
	private Button alwaysButton;
	private Button enableReferralsCheck;
	private Button connectNowCheck;
	/**
	 * Public, so code outside the page can read or set it; the page's own code never assigns it,
	 * so it stays false unless something else changes it.
	 */
	public boolean referralTouched;

	/**
	 * Create the wizard page
	 */
	public ConnectionWizardPage3(final ISelection selection) {
		// The string passed to super is the page name that the wizard uses to identify the page,
		// not the title shown to the user.
		super("New Connection");
		setTitle("Connection Options");
		setDescription("Please enter additional connection parameters");
		// The banner image is found relative to the AdvLdapMainApp class, so the path must resolve
		// from that class's package or resources.
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/NewConnectionWizard_64x64.bmp"));

	}

	/**
	 * Create contents of the wizard
	 * @param parent
	 */
	public void createControl(final Composite parent) {
		// The outer grid has two columns: the options group and both check boxes span both
		// columns, while the dereference and referral groups sit side by side, one per column.
		final Composite container = new Composite(parent, SWT.NONE);
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 2;
		container.setLayout(gridLayout_1);
		// JFace needs setControl to be called before the page can be shown; without it the wizard
		// has no widget to display for this page.
		setControl(container);

		final Group connectionOptionsGroup = new Group(container, SWT.NONE);
		connectionOptionsGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		final GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 10;
		gridLayout_2.marginHeight = 10;
		// Four columns give two rows inside the group: the filter label, then the filter field
		// spanning three cells; then the count label, count field, timeout label and timeout
		// field.
		gridLayout_2.numColumns = 4;
		connectionOptionsGroup.setLayout(gridLayout_2);
		connectionOptionsGroup.setText("Connection Options");

		final Label filterLabel = new Label(connectionOptionsGroup, SWT.NONE);
		filterLabel.setText("Filter:");

		filter = new Text(connectionOptionsGroup, SWT.BORDER);
		final GridData gd_filter = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		gd_filter.widthHint = 355;
		filter.setLayoutData(gd_filter);
		// The default filter is an LDAP presence test on objectclass, so it matches every entry
		// under the search base.
		filter.setText("(objectclass=*)");

		final Label entryCountLimitLab = new Label(connectionOptionsGroup, SWT.NONE);
		entryCountLimitLab.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		entryCountLimitLab.setText("Entry count limit:    ");

		entryCountLimit = new Text(connectionOptionsGroup, SWT.BORDER);
		entryCountLimit.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// The entry count limit defaults to 1000, and the timeout below defaults to 0.
		entryCountLimit.setText("1000");
		ConnectionPreferences.addIntegerFieldListener(entryCountLimit, 0);

		final Label timeoutLabel = new Label(connectionOptionsGroup, SWT.RIGHT);
		final GridData gd_timeoutLabel = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		gd_timeoutLabel.widthHint = 106;
		timeoutLabel.setLayoutData(gd_timeoutLabel);
		timeoutLabel.setText("Timeout:   ");

		timeout = new Text(connectionOptionsGroup, SWT.BORDER);
		final GridData gd_timeout = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_timeout.widthHint = 20;
		timeout.setLayoutData(gd_timeout);

		timeout.setText("0");
		ConnectionPreferences.addIntegerFieldListener(timeout, 0);

		final Group dereferenceAliasesGroup = new Group(container, SWT.NONE);
		dereferenceAliasesGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gridLayout.numColumns = 2;
		// Two columns put the four dereference radio buttons in a two-by-two grid.
		dereferenceAliasesGroup.setLayout(gridLayout);
		dereferenceAliasesGroup.setText("Dereference Aliases");

		// SWT radio buttons that share a parent exclude each other, so only one of the four
		// dereference modes can be selected; Never starts selected.
		neverButton = new Button(dereferenceAliasesGroup, SWT.RADIO);
		neverButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		neverButton.setText("Never");
		neverButton.setSelection(true);

		searchingButton = new Button(dereferenceAliasesGroup, SWT.RADIO);
		searchingButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		searchingButton.setText("Searching");

		findingButton = new Button(dereferenceAliasesGroup, SWT.RADIO);
		findingButton.setText("Finding");

		alwaysButton = new Button(dereferenceAliasesGroup, SWT.RADIO);
		alwaysButton.setText("Always");

		final Group referralHandlerGroup = new Group(container, SWT.NONE);
		referralHandlerGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		final GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.marginWidth = 10;
		gridLayout_3.marginHeight = 10;
		gridLayout_3.numColumns = 2;
		referralHandlerGroup.setLayout(gridLayout_3);
		referralHandlerGroup.setText("Referral Handler");

		anonymousReferralButton = new Button(referralHandlerGroup, SWT.RADIO);
		// Each referral radio gets its own listener class, and each listener is handed this page.
		anonymousReferralButton.addSelectionListener(new ConnectionWizardPage3AnonymousReferralTouchedListener(this));
		anonymousReferralButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		anonymousReferralButton.setText("Anonymous");
		// Anonymous is the default referral handler; the other three share the group's parent and
		// so exclude it.
		anonymousReferralButton.setSelection(true);

		bindReferralButton = new Button(referralHandlerGroup, SWT.RADIO);
		bindReferralButton.addSelectionListener(new ConnectionWizardPage3BindReferralTouchedListener(this));
		bindReferralButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		bindReferralButton.setText("Bind");

		authReferralButton = new Button(referralHandlerGroup, SWT.RADIO);
		authReferralButton.addSelectionListener(new ConnectionWizardPage3AuthReferralTouchedListener(this));
		authReferralButton.setText("Auth");

		rebindReferralButton = new Button(referralHandlerGroup, SWT.RADIO);
		rebindReferralButton.addSelectionListener(new ConnectionWizardPage3RebindReferralTouchedListener(this));
		rebindReferralButton.setText("Rebind");

		enableReferralsCheck = new Button(container, SWT.CHECK);
		enableReferralsCheck.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		enableReferralsCheck.setText("Enable Referrals");
		// Both check boxes start ticked, so referrals are enabled and the connection is opened
		// right away unless the user clears them.
		enableReferralsCheck.setSelection(true);

		connectNowCheck = new Button(container, SWT.CHECK);
		connectNowCheck.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		connectNowCheck.setText("Connect now");
		connectNowCheck.setSelection(true);

		// An empty label that fills one cell of a new row in the two-column container.
		new Label(container, SWT.NONE);
	}


	/**
	 * The getters hand back the live widgets, so callers read the current text or selection
	 * directly from them; they return null before createControl runs.
	 */
	public Text getEntryCountLimit() {
		return entryCountLimit;
	}

	/**
	 * The setters only replace the stored reference; they do not move or dispose the widget
	 * already shown on the page.
	 */
	public void setEntryCountLimit(final Text entryCountLimit) {
		this.entryCountLimit = entryCountLimit;
	}

	public Text getTimeout() {
		return timeout;
	}

	public void setTimeout(final Text timeout) {
		this.timeout = timeout;
	}

	public Text getFilter() {
		return filter;
	}

	public void setFilter(final Text filter) {
		this.filter = filter;
	}

	public Button getNeverButton() {
		return neverButton;
	}

	public void setNeverButton(final Button neverButton) {
		this.neverButton = neverButton;
	}

	public Button getSearchingButton() {
		return searchingButton;
	}

	public void setSearchingButton(final Button searchingButton) {
		this.searchingButton = searchingButton;
	}

	public Button getFindingButton() {
		return findingButton;
	}

	public void setFindingButton(final Button findingButton) {
		this.findingButton = findingButton;
	}

	public Button getAlwaysButton() {
		return alwaysButton;
	}

	public void setAlwaysButton(final Button alwaysButton) {
		this.alwaysButton = alwaysButton;
	}

	public Button getEnableReferralsCheck() {
		return enableReferralsCheck;
	}

	public void setEnableReferralsCheck(final Button enableReferralsCheck) {
		this.enableReferralsCheck = enableReferralsCheck;
	}

	public Button getConnectNowCheck() {
		return connectNowCheck;
	}

	/**
	 * JFace calls performHelp when help is requested while this page is showing; it opens the
	 * connection-properties help page.
	 */
	public void performHelp() {

		AdvLdapMainApp.openHelpUrl("connectionproperties.html");
	}


	public void setConnectNowCheck(final Button connectNowCheck) {
		this.connectNowCheck = connectNowCheck;
	}	
	/**
	 * The accessors below are named as they stand, and callers must use these exact names.
	 */
	public Button getRebingReferralButton() {
		return rebindReferralButton;
	}
	
	public void setRebingReferralButton(Button rebindReferralButton) {
		this.rebindReferralButton = rebindReferralButton;
	}
	
	public Button getAuthReferalButton() {
		return authReferralButton;
	}
	
	public void setAuthReferalButton(Button authReferralButton) {
		this.authReferralButton = authReferralButton;
	}
	
	public Button getBindReferralButton() {
		return bindReferralButton;
	}

	public void setBindReferralButton(Button bindReferralButton) {
		this.bindReferralButton = bindReferralButton;
	}
	
	public Button getAnoymousRefrralButton() {
		return anonymousReferralButton;
	}
	
	public void setAnoymousRefrralButton(Button anonymousReferralButton) {
		this.anonymousReferralButton = anonymousReferralButton;
	}
}
