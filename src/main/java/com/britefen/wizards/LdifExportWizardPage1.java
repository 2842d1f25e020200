/*
 * Builds the first page of the LDIF export wizard. The page is a grid of fields for the output
 * file, search base, filter, returning attributes, scope, limits, referrals and file replacement,
 * and it reads those fields back into ConnectionDO objects. createControl must run before any
 * method that touches the widgets. It fills the fields in layers: per-connection lists from
 * ReadWriteFileSingleton, then stored export settings, then a saved export being edited, then the
 * constructor's initial values. isPageComplete gates the wizard and the schedule button on the
 * required fields and, while a saved export is being edited, copies the fields back into it.
 * createConnectionDOForSchedule combines the current browser's connection with the page's search
 * settings into a new ConnectionDO.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import javax.naming.directory.SearchControls;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Holds the page's widgets and the state that decides how they are first filled; every widget
 * field stays null until createControl runs.
 */
public class LdifExportWizardPage1 extends WizardPage {

    private Composite optionsComposite;

    private Button    restoreDefaultsButton;

    private Group     searchLimitsGroup;

    private Group     searchScopeGroup;

    private Button    attributesBrowseButton;

    private Button    filterSearchButton;

    private Button    searchBaseBrowseButton;

    private Button    ldifFileBrowseButton;

    /**
     * Widget fields from here on are package-private, so other classes in com.britefen.wizards can
     * reach them directly as well as through the getters.
     */
    Text              countLimitText;

    Combo             searchBaseCombo;

    Button            referralsButton;

    Text              timeLimitText;

    Button            subtreeButton;

    Button            oneLevelButton;

    Button            baseButton;

    Combo             returningAttributesCombo;

    Combo             filterCombo;

    Combo             ldifFileNameCombo;

    Shell             parentShell;

    /**
     * Supplies the connection name used as the key for every ReadWriteFileSingleton lookup, plus
     * the base DN, current DN, Active Directory flag and connection settings copied into scheduled
     * exports.
     */
    AdvLdapBrowser    currentBrowser;

    /**
     * When true, the search base keeps the browser's current DN instead of the first stored base,
     * and the filter is forced to "(objectclass=*)".
     */
    private boolean   showCurrentDN;

    Button            replaceFileButton;

    private Button    scheduleButton;

    /**
     * When non-null, the page edits this existing export: fields are loaded from it, the file and
     * scheduling controls are hidden, and each successful isPageComplete writes the fields back
     * into it.
     */
    private ConnectionDO savedExportDO;

    private Button    viewSavedButton;

    private Label     ldifFileLabel;

    /**
     * Set only by the second constructor; it makes createControl call setValueForTabSearch as its
     * last filling step.
     */
    private boolean   hasInitialValues;

    /**
     * Used only when non-null and non-empty; otherwise setValueForTabSearch falls back to the
     * connection's base DN or "RootDSE".
     */
    private String    initialSearchBase;

    /**
     * Compared against the SearchControls scope constants; any other value leaves the scope radios
     * as createControl set them.
     */
    private int       initialScope;

    private String    initialFilter;

    /**
     * Must be non-null when setValueForTabSearch runs, because its length is read there.
     */
    private String[]  initialAttributes;

    /**
     * Written to the count field as decimal text, e.g. 500 becomes "500".
     */
    private int       initialCountLimit = 0;

    /**
     * Creates the page without initial search values, so hasInitialValues stays false and
     * createControl fills the fields only from stored settings, a saved export and the browser's
     * state.
     */
    public LdifExportWizardPage1(Shell parentShell,
                                 AdvLdapBrowser currentAdvLdapBrowser,
                                 boolean showCurrentDN,
                                 ConnectionDO savedExportDO) {
        super("Ldif Export");
        setTitle("Ldif Export");
        setDescription("Please Click Finish to export the data in Ldif format");
        this.parentShell = parentShell;
        this.currentBrowser = currentAdvLdapBrowser;
        this.showCurrentDN = showCurrentDN;
        this.savedExportDO = savedExportDO;
        setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/export_wiz.png"));
    }

    /**
     * Creates the page pre-filled with the given search base, scope, filter,
     * returning attributes and count limit.
     */
    public LdifExportWizardPage1(Shell parentShell,
                                 AdvLdapBrowser currentAdvLdapBrowser,
                                 boolean showCurrentDN,
                                 ConnectionDO savedExportDO,
                                 String initialSearchBase,
                                 int initialScope,
                                 String initialFilter,
                                 String[] attributes,
                                 int initialCountLimit) {
        super("Ldif Export");
        setTitle("Ldif Export");
        setDescription("Please Click Finish to export the data in Ldif format");
        this.parentShell = parentShell;
        this.currentBrowser = currentAdvLdapBrowser;
        this.showCurrentDN = showCurrentDN;
        this.savedExportDO = savedExportDO;
        this.initialSearchBase = initialSearchBase;
        this.initialScope = initialScope;
        this.initialFilter = initialFilter;
        this.initialCountLimit = initialCountLimit;
        this.initialAttributes = attributes;
        // Makes createControl apply these values after stored and saved settings, so they take
        // precedence over both.
        this.hasInitialValues = true;
        setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/ExportWizard_64x64.bmp"));
    }

    /**
     * Overwrites the search fields with the constructor's initial values and needs the widgets
     * that createControl builds. The search base is chosen in this order: the initial base if
     * non-empty, then the connection's base DN if non-empty, then "RootDSE".
     */
    public void setValueForTabSearch() {
        if ((initialSearchBase != null) && (!initialSearchBase.equals(""))) {
            searchBaseCombo.setText(initialSearchBase);
        } else {
            if ((currentBrowser.connectionDO.baseDn != null)
                && (!currentBrowser.connectionDO.baseDn.equals(""))) {
                searchBaseCombo.setText(currentBrowser.connectionDO.baseDn);
            } else {
                searchBaseCombo.setText("RootDSE");
            }
        }
        // Only the three SearchControls scopes are handled. Each branch sets all three radios so
        // exactly one stays selected; e.g. ONELEVEL_SCOPE selects One Level and clears Base and
        // Subtree.
        if (initialScope == SearchControls.SUBTREE_SCOPE) {
            subtreeButton.setSelection(true);
            oneLevelButton.setSelection(false);
            baseButton.setSelection(false);
        } else if (initialScope == SearchControls.OBJECT_SCOPE) {
            subtreeButton.setSelection(false);
            oneLevelButton.setSelection(false);
            baseButton.setSelection(true);
        } else if (initialScope == SearchControls.ONELEVEL_SCOPE) {
            subtreeButton.setSelection(false);
            oneLevelButton.setSelection(true);
            baseButton.setSelection(false);
        }
        filterCombo.setText(initialFilter);
        countLimitText.setText(Integer.toString(initialCountLimit));
        // When equals reports a match with the array ReadWriteFileSingleton.getAllUserAttr returns
        // for this connection, the combo shows that label instead of the attribute names.
        if (initialAttributes.equals(ReadWriteFileSingleton.getAllUserAttr(currentBrowser.connectionName))) {
            returningAttributesCombo.setText("All User Attributes with DN and Operational Attributes");
        } else {
            // Joins the names with commas and no spaces, e.g. {"cn","mail","sn"} becomes
            // "cn,mail,sn", so createAttributesArray splits the text back into the same names. An
            // empty array gives empty text, which isPageComplete then rejects.
            String fetchAttributes = "";
            for (int i = 0; i < initialAttributes.length; i++) {
                fetchAttributes = fetchAttributes + initialAttributes[i];
                if (i < initialAttributes.length - 1) {
                    fetchAttributes = fetchAttributes + ",";
                }
            }
            returningAttributesCombo.setText(fetchAttributes);
        }
    }

    /**
     * Create contents of the wizard.
     */
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.verticalSpacing = 1;
        gridLayout.numColumns = 3;
        container.setLayout(gridLayout);
        setControl(container);
        ReadWriteFileSingleton.getLdifFileName(currentBrowser.connectionName);
        ReadWriteFileSingleton.getLdifFileFilter(currentBrowser.connectionName);
        ReadWriteFileSingleton.getReturningAttributes(currentBrowser.connectionName);
        ReadWriteFileSingleton.getSearchBase(currentBrowser.connectionName);
        ldifFileLabel = new Label(container, SWT.NONE);
        ldifFileLabel.setText("Ldif File Name:");
        ldifFileNameCombo = new Combo(container, SWT.BORDER);
        GridData gd_combo = new GridData(SWT.FILL, SWT.CENTER, true, false);
        gd_combo.widthHint = 321;
        ldifFileNameCombo.setLayoutData(gd_combo);
        // The items are the file names stored for this connection, and the first one is
        // preselected. An empty list leaves the field blank, so isPageComplete reports the missing
        // name.
        ldifFileNameCombo.setItems(ReadWriteFileSingleton.getLdifFileName(currentBrowser.connectionName));
        if (ldifFileNameCombo.getItemCount() > 0) {
            ldifFileNameCombo.select(0);
        }
        ldifFileBrowseButton = new Button(container, SWT.NONE);
        GridData gd_outputFileBrowse = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gd_outputFileBrowse.horizontalAlignment = SWT.FILL;
        ldifFileBrowseButton.setLayoutData(gd_outputFileBrowse);
        // Each browse and dialog listener is given the page itself, so it can read and set the
        // page's widgets through the getters.
        ldifFileBrowseButton.addSelectionListener(new LdifExportWizardPage1BrowseFileNameListener(this));
        ldifFileBrowseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
        Label lblSearchBase = new Label(container, SWT.NONE);
        lblSearchBase.setText("Search Base:");
        searchBaseCombo = new Combo(container, SWT.BORDER);
        GridData gd_searchBase = new GridData(SWT.FILL, SWT.CENTER, true, false);
        gd_searchBase.widthHint = 321;
        searchBaseCombo.setLayoutData(gd_searchBase);
        // Combined effect of the next steps: a non-null current DN always ends up in the field.
        // Otherwise the first stored base is selected, or the field stays blank until the
        // "RootDSE" fallback near the end.
        searchBaseCombo.setItems(ReadWriteFileSingleton.getSearchBase(currentBrowser.connectionName));
        if (searchBaseCombo.getItemCount() > 0) {
            if ((!showCurrentDN) || (currentBrowser.currentDn == null)) {
                searchBaseCombo.select(0);
            }
        } else {
            if (currentBrowser.currentDn != null) {
                searchBaseCombo.setText(currentBrowser.currentDn);
            }
        }
        if (currentBrowser.currentDn != null) {
            searchBaseCombo.setText(currentBrowser.currentDn);
        }
        searchBaseBrowseButton = new Button(container, SWT.NONE);
        GridData gd_searchBaseBrowse = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gd_searchBaseBrowse.horizontalAlignment = SWT.FILL;
        searchBaseBrowseButton.setLayoutData(gd_searchBaseBrowse);
        searchBaseBrowseButton.addSelectionListener(new LdifExportWizardPage1BrowseSearchBaseListener(this));
        searchBaseBrowseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
        Label lblFilter = new Label(container, SWT.NONE);
        lblFilter.setText("Filter:");
        filterCombo = new Combo(container, SWT.BORDER);
        GridData gd_filter = new GridData(SWT.FILL, SWT.CENTER, true, false);
        gd_filter.widthHint = 321;
        filterCombo.setLayoutData(gd_filter);
        // When the connection has no stored filters, a default "(objectclass=*)" entry is saved
        // together with its companion string, and the list is reloaded so that filter can start
        // selected.
        filterCombo.setItems(ReadWriteFileSingleton.getLdifFileFilter(currentBrowser.connectionName));
        if (filterCombo.getItemCount() > 0) {
            filterCombo.select(0);
        } else {
            ReadWriteFileSingleton.saveLdifFileFilter(currentBrowser.connectionName,
                                                      "(objectclass=*)",
                                                      "Empty\n#42#42objectClass#42#42Begining With#42#42#42#42add#42sub");
            filterCombo.setItems(ReadWriteFileSingleton.getLdifFileFilter(currentBrowser.connectionName));
            filterCombo.select(0);
        }
        // With showCurrentDN set, the filter is replaced by one that matches every object class,
        // whatever the first stored item is.
        if (showCurrentDN) {
            filterCombo.setText("(objectclass=*)");
        }
        filterSearchButton = new Button(container, SWT.NONE);
        GridData gd_filterBrowse = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gd_filterBrowse.horizontalAlignment = SWT.FILL;
        filterSearchButton.setLayoutData(gd_filterBrowse);
        filterSearchButton.addSelectionListener(new LdifExportWizardPage1OpenFilterDialogListener(this));
        filterSearchButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));
        Label lblReturningAttribute = new Label(container, SWT.NONE);
        lblReturningAttribute.setText("Returning Attributes:");
        returningAttributesCombo = new Combo(container, SWT.BORDER);
        GridData gd_returningAttributes = new GridData(SWT.FILL, SWT.CENTER, true, false);
        gd_returningAttributes.widthHint = 321;
        returningAttributesCombo.setLayoutData(gd_returningAttributes);
        returningAttributesCombo.addSelectionListener(new LdifExportWizardPage1BrowseAttributesComboListener(this));
        returningAttributesCombo.setItems(ReadWriteFileSingleton.getReturningAttributes(currentBrowser.connectionName));
        returningAttributesCombo.getItemCount();
        returningAttributesCombo.select(0);
        if (returningAttributesCombo.getText() != null) {
            returningAttributesCombo.getText();
        }
        // The stored attribute lists are loaded and the first is selected, but the text is then
        // set to "All User Attributes with DN". That label is the default unless stored, saved or
        // initial settings replace it later.
        returningAttributesCombo.setText("All User Attributes with DN");
        attributesBrowseButton = new Button(container, SWT.NONE);
        GridData gd_filterBrowse2 = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gd_filterBrowse2.horizontalAlignment = SWT.FILL;
        attributesBrowseButton.setLayoutData(gd_filterBrowse2);
        attributesBrowseButton.addSelectionListener(new LdifExportWizardPage1BrowseAttributesButtonListener(this));
        attributesBrowseButton.setText("Browse..");
        optionsComposite = new Composite(container, SWT.NONE);
        GridData gd_optionsComposite = new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1);
        optionsComposite.setLayoutData(gd_optionsComposite);
        GridLayout gl_optionsComposite = new GridLayout();
        gl_optionsComposite.marginTop = 10;
        gl_optionsComposite.marginWidth = 0;
        gl_optionsComposite.numColumns = 2;
        optionsComposite.setLayout(gl_optionsComposite);
        // The three radios in one Group form a single SWT radio set; Subtree spans both columns of
        // the second row and starts selected.
        searchScopeGroup = new Group(optionsComposite, SWT.NONE);
        GridLayout gridLayout_2 = new GridLayout();
        gridLayout_2.marginWidth = 10;
        gridLayout_2.marginTop = 10;
        gridLayout_2.marginLeft = 10;
        gridLayout_2.marginBottom = 10;
        gridLayout_2.numColumns = 2;
        searchScopeGroup.setLayout(gridLayout_2);
        GridData gd_scopeGroup = new GridData(SWT.FILL, SWT.FILL, true, true);
        searchScopeGroup.setLayoutData(gd_scopeGroup);
        searchScopeGroup.setText("Search Scope");
        baseButton = new Button(searchScopeGroup, SWT.RADIO);
        GridData gd_baseButton = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gd_baseButton.widthHint = 97;
        baseButton.setLayoutData(gd_baseButton);
        baseButton.setText("Base");
        oneLevelButton = new Button(searchScopeGroup, SWT.RADIO);
        oneLevelButton.setText("One Level");
        subtreeButton = new Button(searchScopeGroup, SWT.RADIO);
        subtreeButton.addSelectionListener(new LdifExportWizardPage1SubtreeScopeNoOpListener(this));
        GridData gd_subtreeButton = new GridData(GridData.BEGINNING, GridData.CENTER, false, false);
        gd_subtreeButton.horizontalSpan = 2;
        subtreeButton.setLayoutData(gd_subtreeButton);
        subtreeButton.setSelection(true);
        subtreeButton.setText("Subtree");
        searchLimitsGroup = new Group(optionsComposite, SWT.NONE);
        GridLayout gridLayout_12 = new GridLayout();
        gridLayout_12.marginWidth = 10;
        gridLayout_12.marginTop = 10;
        gridLayout_12.marginLeft = 10;
        gridLayout_12.marginBottom = 10;
        gridLayout_12.numColumns = 2;
        searchLimitsGroup.setLayout(gridLayout_12);
        GridData gd_limitsGroup = new GridData(SWT.FILL, SWT.FILL, true, true);
        searchLimitsGroup.setLayoutData(gd_limitsGroup);
        searchLimitsGroup.setText("Search Limits");
        Label lblCountLimit = new Label(searchLimitsGroup, SWT.NONE);
        GridData gd_lblCountLimit = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gd_lblCountLimit.widthHint = 87;
        lblCountLimit.setLayoutData(gd_lblCountLimit);
        lblCountLimit.setText("Count Limit:");
        countLimitText = new Text(searchLimitsGroup, SWT.BORDER);
        GridData gd_countLimitText = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gd_countLimitText.widthHint = 73;
        countLimitText.setLayoutData(gd_countLimitText);
        countLimitText.addVerifyListener(new LdifExportWizardPage1CountLimitDigitsOnlyListener(this));
        // Defaults are a count limit of 1000, a time limit of 0, referrals on and replace-file
        // off; stored, saved or initial settings applied later may overwrite them.
        countLimitText.setText("1000");
        Label lblTimeLimit = new Label(searchLimitsGroup, SWT.NONE);
        lblTimeLimit.setText("Time Limit:");
        timeLimitText = new Text(searchLimitsGroup, SWT.BORDER);
        GridData gd_timeLimitText = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gd_timeLimitText.widthHint = 73;
        timeLimitText.setLayoutData(gd_timeLimitText);
        timeLimitText.addVerifyListener(new LdifExportWizardPage1TimeLimitDigitsOnlyListener(this));
        timeLimitText.setText("0");
        // The referrals checkbox sits in the options composite beside an empty Label that fills
        // its second column.
        referralsButton = new Button(optionsComposite, SWT.CHECK | SWT.LEFT);
        referralsButton.setSelection(true);
        referralsButton.setText("Enable Referrals");
        new Label(optionsComposite, SWT.NONE);
        // Tab order inside the limits group runs from the count limit to the time limit.
        searchLimitsGroup.setTabList(new Control[] { getCountLimitText(), getTimeLimit() });
        replaceFileButton = new Button(container, SWT.CHECK);
        replaceFileButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
        replaceFileButton.setSelection(false);
        replaceFileButton.setText("Replace File if Exists");
        new Label(container, SWT.NONE);
        // The bottom composite holds the schedule, view-saved and restore-defaults buttons; its
        // 60-pixel top margin and bottom alignment place them below the option controls.
        Composite composite = new Composite(container, SWT.NONE);
        GridData gd_composite = new GridData(SWT.FILL, SWT.BOTTOM, true, true, 4, 1);
        composite.setLayoutData(gd_composite);
        GridLayout gl_composite = new GridLayout();
        gl_composite.marginTop = 60;
        composite.setLayout(gl_composite);
        scheduleButton = new Button(composite, SWT.NONE);
        scheduleButton.addSelectionListener(new LdifExportWizardPage1ScheduleExportListener(this));
        GridData gd_scheduleButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
        gd_scheduleButton.widthHint = 200;
        scheduleButton.setLayoutData(gd_scheduleButton);
        scheduleButton.setText("   Schedule this LDIF Export   ");
        viewSavedButton = new Button(composite, SWT.NONE);
        viewSavedButton.addSelectionListener(new LdifExportWizardPage1ViewSavedJobsListener(this));
        GridData gd_viewSavedButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
        gd_viewSavedButton.widthHint = 200;
        viewSavedButton.setLayoutData(gd_viewSavedButton);
        viewSavedButton.setText("   View Saved for Scheduling   ");
        restoreDefaultsButton = new Button(composite, SWT.NONE);
        GridData gd_restoreDefaults = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
        gd_restoreDefaults.widthHint = 200;
        restoreDefaultsButton.setLayoutData(gd_restoreDefaults);
        restoreDefaultsButton.addSelectionListener(new LdifExportWizardPage1RestoreDefaultsListener(this));
        restoreDefaultsButton.setText("      Restore Defaults       ");
        // Looks up export settings stored under this connection name and the search base as filled
        // so far. When found, they overwrite the base, limits, filter, referrals, scope,
        // attributes and replace flag. Any exception is printed and the page keeps the values set
        // above.
        try {
            ConnectionDO exportConnectionDO = ReadWriteFileSingleton.getExportConnectionDO(currentBrowser.connectionName,
                                                                                           getSearchBase().getText());
            if (exportConnectionDO != null) {
                setConnectionDO(ReadWriteFileSingleton.getExportConnectionDO(currentBrowser.connectionName,
                                                                             getSearchBase().getText()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // An export being edited overrides stored settings: its values replace the fields, and its
        // file and scheduling controls are hidden.
        if (savedExportDO != null) {
            initializeFields();
        }
        // These modify listeners are registered only after the fields are filled, so the setText
        // calls above do not reach them.
        ldifFileNameCombo.addModifyListener(new LdifExportWizardPage1FileNameUpdateButtonsListener(this));
        searchBaseCombo.addModifyListener(new LdifExportWizardPage1SearchBaseUpdateButtonsListener(this));
        filterCombo.addModifyListener(new LdifExportWizardPage1FilterUpdateButtonsListener(this));
        returningAttributesCombo.addModifyListener(new LdifExportWizardPage1ReturningAttributesUpdateButtonsListener(this));
        countLimitText.addModifyListener(new LdifExportWizardPage1CountLimitUpdateButtonsListener(this));
        timeLimitText.addModifyListener(new LdifExportWizardPage1TimeLimitUpdateButtonsListener(this));

        baseButton.addSelectionListener(new LdifExportWizardPage1BaseScopeUpdateButtonsListener(this));

        oneLevelButton.addSelectionListener(new LdifExportWizardPage1OneLevelScopeUpdateButtonsListener(this));

        subtreeButton.addSelectionListener(new LdifExportWizardPage1SubtreeScopeUpdateButtonsListener(this));

        referralsButton.addSelectionListener(new LdifExportWizardPage1EnableReferralsNoOpListener(this));

        replaceFileButton.addSelectionListener(new LdifExportWizardPage1ReplaceFileUpdateButtonsListener(this));

        // The schedule and view-saved buttons are hidden when preferences.variable_8 is false,
        // when AdvLdapMainApp.ldapadminToolFlag or adAdminToolFlag is set, or when browserFlag is
        // set.
        if ((!ReadWriteFileSingleton.preferences.variable_8)
            || (AdvLdapMainApp.ldapadminToolFlag || AdvLdapMainApp.adAdminToolFlag)) {
            scheduleButton.setVisible(false);
            viewSavedButton.setVisible(false);
        }
        if (AdvLdapMainApp.browserFlag) {
            scheduleButton.setVisible(false);
            viewSavedButton.setVisible(false);
        }
        // Constructor-supplied values are applied last among the sources, so they replace stored
        // and saved settings.
        if (hasInitialValues) {
            setValueForTabSearch();
        }
        // An empty search base at this point, e.g. with no current DN and no stored bases, becomes
        // "RootDSE", the same fallback setValueForTabSearch uses.
        if ((searchBaseCombo != null) && (searchBaseCombo.getText().equals(""))) {
            searchBaseCombo.setText("RootDSE");
        }
        // For an Active Directory connection, unless a saved export is being edited, the count
        // limit is fixed at "0" and the field is disabled, overriding any stored or initial value.
        if ((savedExportDO == null) && (this.currentBrowser.activeDirectoryFlag == true)) {
            countLimitText.setText("0");
            countLimitText.setEnabled(false);
        }
    }

    // Fills the fields from the export settings stored for the connection
    // name and search base.

    private void setConnectionDO(ConnectionDO cdo) {
        // ConnectionDO fields carry export settings here: the protocol field holds the
        // returning-attributes text and the savePassword flag holds the Replace File choice.
        // setFieldsForSavedExports and createConnectionDOForSchedule write them the same way.
        getSearchBase().setText(cdo.getBaseDn());
        getCountLimitText().setText(cdo.getEntryCountLimit());
        getTimeLimit().setText(cdo.getTimeout());
        getFilterText().setText(cdo.getFilter());
        getEnableReferralsButton().setSelection(cdo.isEnableReferals());
        getBaseButton().setSelection(cdo.isBaseSearch());
        getOneLevelButton().setSelection(cdo.isOnelevelSearch());
        getSubtreeButton().setSelection(cdo.isSubTreeSearch());
        getReturningAttributes().setText(cdo.getProtocol());
        getReplaceFileButton().setSelection(cdo.isSavePassword());
    }

    /**
     * Checks the required fields in a fixed order and stops at the first failure, showing its
     * message as INFORMATION and disabling the schedule button. For example, with a file name but
     * an empty filter the result is false with "Filter must be specified", and the count and time
     * checks are not reached. The null and disposed checks let this run whether or not the
     * schedule button exists.
     */
    public boolean isPageComplete() {
        if (ldifFileNameCombo.getText().length() == 0) {
            if (scheduleButton != null && (!scheduleButton.isDisposed())) {
                scheduleButton.setEnabled(false);
            }
            setMessage("Ldif File Name must be specified", INFORMATION);
            return false;
        }
        if ((searchBaseCombo != null) && (searchBaseCombo.getText().length() == 0)) {
            if (scheduleButton != null && (!scheduleButton.isDisposed())) {
                scheduleButton.setEnabled(false);
            }
            setMessage("Search Base must be specified", INFORMATION);
            return false;
        }
        if ((filterCombo != null) && (filterCombo.getText().length() == 0)) {
            if (scheduleButton != null && (!scheduleButton.isDisposed())) {
                scheduleButton.setEnabled(false);
            }
            setMessage("Filter must be specified", INFORMATION);
            return false;
        }
        if ((countLimitText != null) && (countLimitText.getText().length() == 0)) {
            if (scheduleButton != null && (!scheduleButton.isDisposed())) {
                scheduleButton.setEnabled(false);
            }
            setMessage("Count limit must be specified", INFORMATION);
            return false;
        }
        if ((timeLimitText != null) && (timeLimitText.getText().length() == 0)) {
            if (scheduleButton != null && (!scheduleButton.isDisposed())) {
                scheduleButton.setEnabled(false);
            }
            setMessage("Time limit must be specified", INFORMATION);
            return false;
        }
        // The returning attributes also fail when the combo still shows the "Select from the List
        // ........" prompt.
        if ((returningAttributesCombo != null)
            && ((returningAttributesCombo.getText().length() == 0) || returningAttributesCombo.getText()
                                                                                               .equals("Select from the List ........"))) {
            if (scheduleButton != null && (!scheduleButton.isDisposed())) {
                scheduleButton.setEnabled(false);
            }
            setMessage("Please select the returning attributes", INFORMATION);
            return false;
        }
        if ((scheduleButton != null) && (!scheduleButton.isDisposed())) {
            scheduleButton.setEnabled(true);
        }
        // On success while editing a saved export, the fields are copied back into it, so every
        // successful check updates savedExportDO.
        if (savedExportDO != null) {
            setFieldsForSavedExports();
        }
        // Passing null to setMessage and setErrorMessage clears any earlier message or error shown
        // on the page.
        String messageStr = null;
        setMessage(messageStr, INFORMATION);
        messageStr = null;
        setErrorMessage(messageStr);
        return true;
    }

    /**
     * Loads every field from savedExportDO and hides the file name row and the schedule,
     * view-saved and restore-defaults buttons, so only the search settings stay editable. It needs
     * the widgets that createControl builds.
     */
    public void initializeFields() {
        if (savedExportDO != null) {
            ldifFileNameCombo.setText(savedExportDO.getExportFileName());
            searchBaseCombo.setText(savedExportDO.getBaseDn());
            filterCombo.setText(savedExportDO.getFilter());
            returningAttributesCombo.setText(savedExportDO.getProtocol());
            getBaseButton().setSelection(savedExportDO.isBaseSearch());
            getOneLevelButton().setSelection(savedExportDO.isOnelevelSearch());
            getSubtreeButton().setSelection(savedExportDO.isSubTreeSearch());
            countLimitText.setText(savedExportDO.getEntryCountLimit());
            timeLimitText.setText(savedExportDO.getTimeout());
            referralsButton.setSelection(savedExportDO.isEnableReferals());
            replaceFileButton.setSelection(savedExportDO.isSavePassword());
            scheduleButton.setVisible(false);
            viewSavedButton.setVisible(false);
            ldifFileNameCombo.setVisible(false);
            ldifFileLabel.setVisible(false);
            ldifFileBrowseButton.setVisible(false);
            restoreDefaultsButton.setVisible(false);
            // The three browse buttons are disabled when the saved export's connection name or
            // port differs from those of AdvLdapMainApp.currentAdvLdapBrowser, the static browser
            // rather than this page's currentBrowser.
            if ((!AdvLdapMainApp.currentAdvLdapBrowser.connectionName.equals(savedExportDO.getConnectionName()))
                || (!AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.port.equals(savedExportDO.port))) {
                searchBaseBrowseButton.setEnabled(false);
                filterSearchButton.setEnabled(false);
                attributesBrowseButton.setEnabled(false);
            }
        }
    }

    /**
     * Copies the page's fields into savedExportDO, the reverse of initializeFields. The file name
     * is read from its combo even while that combo is hidden, so it keeps the value loaded from
     * the export.
     */
    public void setFieldsForSavedExports() {
        if (savedExportDO != null) {
            savedExportDO.setBaseDn(getSearchBase().getText());
            savedExportDO.setEntryCountLimit(getCountLimitText().getText());
            savedExportDO.setTimeout(getTimeLimit().getText());
            savedExportDO.setFilter(getFilterText().getText());
            savedExportDO.setEnableReferals(getEnableReferralsButton().getSelection());
            savedExportDO.setBaseSearch(getBaseButton().getSelection());
            savedExportDO.setOnelevelSearch(getOneLevelButton().getSelection());
            savedExportDO.setSubTreeSearch(getSubtreeButton().getSelection());
            savedExportDO.setSearchAttributes(createAttributesArray(getReturningAttributes().getText()));
            savedExportDO.setExportFileName(getldifFileName().getText());
            savedExportDO.setProtocol(getReturningAttributes().getText());
            // hostName is set to "," and ssl to true here, the same values
            // createConnectionDOForSchedule gives a new export.
            savedExportDO.setHostName(",");
            savedExportDO.setSsl(true);
            savedExportDO.setSavePassword(getReplaceFileButton().getSelection());
            // When the attributes text is one of the four "All User Attributes" labels, the array
            // built from the text is replaced by AdvLdapBrowser.onlyUserAttr. For example, "All
            // User Attributes without DN" stores onlyUserAttr, while "cn,mail" stores
            // {"cn","mail"}.
            boolean match = false;
            if (getReturningAttributes().getText().equals("All User Attributes with DN")) {
                match = true;
            } else if (getReturningAttributes().getText().equals("All User Attributes without DN")) {
                match = true;
            } else if (getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")) {
                match = true;
            } else if (getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")) {
                match = true;
            }
            if (match == true) {
                savedExportDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
            }

        }
    }

    /**
     * Builds a new ConnectionDO for a scheduled export. Connection settings such as port, name,
     * password, bind DN, authentication and referral flags come from the current browser's
     * ConnectionDO, and the search settings come from the page.
     */
    public ConnectionDO createConnectionDOForSchedule() {
        ConnectionDO cdo = new ConnectionDO();
        cdo.setBaseDn(getSearchBase().getText());
        cdo.setProtocol(currentBrowser.connectionDO.getProtocol());
        cdo.setPort(currentBrowser.connectionDO.getPort());
        cdo.setHostName(currentBrowser.connectionDO.getHostName());
        cdo.setConnectionName(currentBrowser.connectionDO.getConnectionName());
        cdo.setPassword(currentBrowser.connectionDO.getPassword());
        cdo.setBindDN(currentBrowser.connectionDO.getBindDN());
        cdo.setEntryCountLimit(getCountLimitText().getText());
        cdo.setTimeout(getTimeLimit().getText());
        cdo.setFilter(getFilterText().getText());
        cdo.setSsl(currentBrowser.connectionDO.isSsl());
        cdo.setSavePassword(currentBrowser.connectionDO.isSavePassword());
        cdo.setNever(currentBrowser.connectionDO.never);
        cdo.setSearching(currentBrowser.connectionDO.searching);
        cdo.setFinding(currentBrowser.connectionDO.finding);
        cdo.setAlways(currentBrowser.connectionDO.always);
        cdo.setEnableReferals(getEnableReferralsButton().getSelection());
        cdo.setConnectNow(currentBrowser.connectionDO.isConnectNow());
        cdo.setAnonymousAuthentication(currentBrowser.connectionDO.isAnonymousAuthentication());
        cdo.setSimpleAuthentication(currentBrowser.connectionDO.isSimpleAuthentication());
        cdo.setAnonymousReferrals(currentBrowser.connectionDO.anonymousReferrals);
        cdo.setAuthReferrals(currentBrowser.connectionDO.authReferrals);
        cdo.setBindReferrals(currentBrowser.connectionDO.bindReferrals);
        cdo.setRebingReferrals(currentBrowser.connectionDO.rebingReferrals);
        cdo.setBaseSearch(getBaseButton().getSelection());
        cdo.setOnelevelSearch(getOneLevelButton().getSelection());
        cdo.setSubTreeSearch(getSubtreeButton().getSelection());
        cdo.setSearchAttributes(createAttributesArray(getReturningAttributes().getText()));
        cdo.setExportFileName(getldifFileName().getText());
        // These later setters replace values copied above. protocol becomes the
        // returning-attributes text, hostName becomes ",", ssl becomes true and savePassword
        // becomes the Replace File choice, so the result holds export settings in those fields
        // rather than the browser's.
        cdo.setProtocol(getReturningAttributes().getText());
        cdo.setHostName(",");
        cdo.setSsl(true);
        cdo.setSavePassword(getReplaceFileButton().getSelection());
        // Uses the same rule as setFieldsForSavedExports: the four "All User Attributes" labels
        // store AdvLdapBrowser.onlyUserAttr instead of the split text.
        boolean match = false;
        if (getReturningAttributes().getText().equals("All User Attributes with DN")) {
            match = true;
        } else if (getReturningAttributes().getText().equals("All User Attributes without DN")) {
            match = true;
        } else if (getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")) {
            match = true;
        } else if (getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")) {
            match = true;
        }
        if (match == true) {
            cdo.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
        }
        return cdo;
    }

    /**
     * Splits on commas without trimming. "cn,mail" gives {"cn","mail"}, and "cn, mail" keeps the
     * space in " mail". Trailing empty parts are dropped, so "cn," gives {"cn"}, and empty text
     * gives one empty string. A null argument throws NullPointerException.
     */
    public String[] createAttributesArray(String commaSepAttributes) {
        String returningAttributes[] = commaSepAttributes.split(",");
        return returningAttributes;
    }

    /**
     * Opens the help page for LDIF export through AdvLdapMainApp.
     */
    public void performHelp() {
        AdvLdapMainApp.openHelpUrl("exportinldifformat.html");
    }

    public Text getCountLimitText() {
        return countLimitText;
    }

    /**
     * Replacing a widget field does not move its listeners or layout; isPageComplete and the
     * builder methods read whichever widget the field holds at the time.
     */
    public void setCountLimitText(Text countLimitText) {
        this.countLimitText = countLimitText;
    }

    public Combo getSearchBase() {
        return searchBaseCombo;
    }

    public void setSearchBase(Combo searchBase) {
        this.searchBaseCombo = searchBase;
    }

    public Text getTimeLimit() {
        return timeLimitText;
    }

    public void setTimeLimit(Text timeLimit) {
        this.timeLimitText = timeLimit;
    }

    public Button getSubtreeButton() {
        return subtreeButton;
    }

    public void setSubtreeButton(Button subtreeButton) {
        this.subtreeButton = subtreeButton;
    }

    public Button getOneLevelButton() {
        return oneLevelButton;
    }

    public void setOneLevelButton(Button oneLevelButton) {
        this.oneLevelButton = oneLevelButton;
    }

    public Button getBaseButton() {
        return baseButton;
    }

    public void setBaseButton(Button baseButton) {
        this.baseButton = baseButton;
    }

    public Combo getReturningAttributes() {
        return returningAttributesCombo;
    }

    public void setReturningAttributes(Combo returningAttributes) {
        this.returningAttributesCombo = returningAttributes;
    }

    public Combo getFilterText() {
        return filterCombo;
    }

    public void setFilterText(Combo filterText) {
        this.filterCombo = filterText;
    }

    /**
     * Returns the same combo as getLdifFileName; setldifFileName likewise sets the same field as
     * setLdifFileName.
     */
    public Combo getldifFileName() {
        return ldifFileNameCombo;
    }

    public void setldifFileName(Combo ldifFileName) {
        this.ldifFileNameCombo = ldifFileName;
    }

    public Shell getParentShell() {
        return parentShell;
    }

    public void setParentShell(Shell parentShell) {
        this.parentShell = parentShell;
    }

    public AdvLdapBrowser getCurrentAdvLdapBrowser() {
        return currentBrowser;
    }

    /**
     * Changing the browser after createControl affects only later reads, such as
     * createConnectionDOForSchedule; fields already filled keep their values.
     */
    public void setCurrentAdvLdapBrowser(AdvLdapBrowser currentAdvLdapBrowser) {
        this.currentBrowser = currentAdvLdapBrowser;
    }

    public Button getEnableReferralsButton() {
        return referralsButton;
    }

    public void setEnableReferralsButton(Button enableReferralsButton) {
        this.referralsButton = enableReferralsButton;
    }

    public Combo getLdifFileName() {
        return ldifFileNameCombo;
    }

    public void setLdifFileName(Combo ldifFileName) {
        this.ldifFileNameCombo = ldifFileName;
    }

    public boolean isShowCurrentDN() {
        return showCurrentDN;
    }

    public void setShowCurrentDN(boolean showCurrentDN) {
        this.showCurrentDN = showCurrentDN;
    }

    public Button getReplaceFileButton() {
        return replaceFileButton;
    }

    public void setReplaceFileButton(Button replaceFileButton) {
        this.replaceFileButton = replaceFileButton;
    }
	/**
	 * Widens the inherited getContainer to public, so code outside the page's class hierarchy can
	 * reach the wizard container.
	 */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() { return super.getContainer(); }
}
