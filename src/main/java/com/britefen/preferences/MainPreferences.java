package com.britefen.preferences;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;
import com.swtdesigner.SWTResourceManager;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.preference.ColorSelector;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class MainPreferences {

    public HashMap attributeEditorMap = new HashMap();
    public HashMap syntaxEditorMap = new HashMap();
    ColorSelector colorSelectors[] = new ColorSelector[6];
   
    public SashForm sashForm;

    public Composite composite_2;

    public Button cancelButton;

    public Button helpButton;

    public Composite composite;
    

    public ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton
            .instance();

    public Button okButton;

    public Button restoreDefault;

    public boolean applied;

    public TreeItem confirmationTreeItem;

    public static String CREATE_ATTRIBUTE_SCREEN = "createAttributesPreferences";

    public static String CREATE_VALUE_EDITORS_SCREEN = "createValueEditors";

    public static String CREATE_RENAMEENTRY_SCREEN = "createRenameEntry";

    public static String CREATE_CONFIRMATION_SCREEN = "createConfirmation";

    public static String CREATE_STARTUP_SCREEN = "createStartupElement";

    public static String CREATE_TEST_CONNECTIONSCREEN = "createTestConnectionElement";

    public static String CREATE_GENERAL_SCREEN = "createGeneralTab";
    
    public static String CREATE_LOG_SCREEN = "createLogTab";

    public TreeItem attributeTreeItem;

    public TreeItem renameEntryTreeItem;

    public TreeItem generalTreeItem;

    public TreeItem testConnectionTreeItem;

    public TreeItem startupTreeItem;
    
    public TreeItem logTreeItem;

    Composite buttonComposite;

    private Table syntaxTable;

    private Table attributeTable;

    public AdvLdapBrowser currentAdvLdapBrowser1;

    public  Shell childShell;

    public  Shell parentShell;

    private Tree tree;

    private TreeItem valueEditorsTreeItem;
    
    Button formatDatesTableButton ;
    Combo dateFormatCombo ;
    Spinner maxPageSizeSpinner ;
    Button formatDatesExportButton;
    Button pagedResultButton;
    Spinner groupSearchTimeLimitSpinner;
    
    
    /**
     * Create the application window
     */
    public MainPreferences(Shell parent, AdvLdapBrowser advLdapBrowser, String currentScreen) {
    	// Work on copies of the stored editor maps, so edits in this dialog change nothing stored
    	// until a listener writes them back.
    	copyMap(ReadWriteFileSingleton.preferences.attributeEditors, attributeEditorMap);
    	copyMap(ReadWriteFileSingleton.preferences.syntaxEditors, syntaxEditorMap);
    	
    	// A resizable dialog shell owned by the caller's shell, so it closes and minimises along
    	// with it.
    	childShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.RESIZE);
        childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Configuration_16x16.gif"));
    	currentAdvLdapBrowser1 = advLdapBrowser;
        parentShell = parent;
        childShell.setLayout(new FillLayout());
        // This sets only the title and size; it adds no child, so composite_2 below is the shell's
        // only child and FillLayout stretches it over the whole window.
        createContents(childShell,childShell.getDisplay());
        composite_2 = new Composite(childShell, SWT.NONE);
        composite_2.setLayout(new FormLayout());
        Label separator = new Label(composite_2, SWT.HORIZONTAL | SWT.SEPARATOR);
        final FormData fd_separator = new FormData();
        // Vertical stack from the bottom: buttons 5 to 38 px up, this separator 43 to 48 px up,
        // the sash ending 53 px up. Changing one offset means shifting the others to avoid
        // overlap.
        fd_separator.bottom = new FormAttachment(100, -43);
        fd_separator.top = new FormAttachment(100, -48);
        fd_separator.right = new FormAttachment(100, 0);
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);
        separator.setText("");
        sashForm = new SashForm(composite_2, SWT.NONE);
        final FormData fd_sashForm = new FormData();
        fd_sashForm.bottom = new FormAttachment(100, -53);
        fd_sashForm.top = new FormAttachment(0, 0);
        fd_sashForm.right = new FormAttachment(100, -5);
        fd_sashForm.left = new FormAttachment(0, 0);
        sashForm.setLayoutData(fd_sashForm);
        // Sash panes follow creation order, so the tree must be built before the page composite to
        // sit on the left. The two weights set later assume exactly these two children.
        createEditor();
        composite = new Composite(sashForm, SWT.NONE);
        // The button bar has to exist before any page is built, because every build...Page method
        // adds its Help link, Restore Defaults, OK and Cancel into buttonComposite.
        createButtonBar();
        // The requested screen is saved even when it matches no constant; such a value falls
        // through to the Value Editors page below. A null currentScreen throws at the first equals
        // call.
        ReadWriteFileSingleton.preferences.lastPreferenceScreen = currentScreen;
        if (currentScreen.equals(CREATE_VALUE_EDITORS_SCREEN)) {
            buildValueEditorsPage(composite);
            tree.setSelection(valueEditorsTreeItem);
        }
        else if (currentScreen.equals(CREATE_ATTRIBUTE_SCREEN)) {
            buildAttributesPage(composite);
            tree.setSelection(attributeTreeItem);
        }
        else if (currentScreen.equals(CREATE_RENAMEENTRY_SCREEN)) {
            buildRenameEntryPage(composite);
            tree.setSelection(renameEntryTreeItem);
        }
        else if (currentScreen.equals(CREATE_CONFIRMATION_SCREEN)) {
            buildConfirmationsPage(composite);
            tree.setSelection(confirmationTreeItem);
        }
        else if (currentScreen.equals(CREATE_STARTUP_SCREEN)) {
            buildStartupPage(composite);
            tree.setSelection(startupTreeItem);
        }
        else if (currentScreen.equals(CREATE_TEST_CONNECTIONSCREEN)) {
            buildTestConnectionPage(composite);
            tree.setSelection(testConnectionTreeItem);
        }
        else if (currentScreen.equals(CREATE_GENERAL_SCREEN)) {
            buildGeneralPage(composite);
            tree.setSelection(generalTreeItem);
        }      
        else if (currentScreen.equals(CREATE_LOG_SCREEN)) {
            buildLogPage(composite);
            tree.setSelection(logTreeItem);
        }
        else  {
            buildValueEditorsPage(composite);
            tree.setSelection(valueEditorsTreeItem);
        }
        // Weights can only be set once both sash children exist. 164:607 gives the tree about 21%
        // of the width, for example 168 px of an 800 px shell before trim.
        sashForm.setWeights(new int[] {164, 607});
       
    }

    /**
     * Lays out the strip that holds the per-page buttons. It starts empty; each page builder fills
     * it.
     */
    final void createButtonBar() {
        buttonComposite = new Composite(composite_2, SWT.NONE);
        final GridLayout gridLayout_7 = new GridLayout();
        // Five columns fit the widest page: Help, Restore Defaults, the optional reporting restore
        // button, OK and Cancel. Pages with four controls leave the last cell empty.
        gridLayout_7.numColumns = 5;
        buttonComposite.setLayout(gridLayout_7);
        final FormData fd_buttonComposite = new FormData();
        fd_buttonComposite.bottom = new FormAttachment(100, -5);
        fd_buttonComposite.top = new FormAttachment(100, -38);
        fd_buttonComposite.right = new FormAttachment(100, 0);
        fd_buttonComposite.left = new FormAttachment(0, 0);
        buttonComposite.setLayoutData(fd_buttonComposite);
    }

    /**
     * Builds two editor tables, one for attribute types and one for syntaxes, each with Add, Edit
     * and Remove buttons, plus an Apply button and the shared bottom buttons. Several FormData
     * fields are filled in only after the control they refer to has been created, because a
     * FormAttachment needs the control object.
     */
    final void buildValueEditorsPage(Composite parent) {
        parent.setLayout(new FormLayout());
        final Label valueEditorsLabel = new Label(parent, SWT.NONE);
        valueEditorsLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
        final FormData fd_valueEditorsLabel = new FormData();
        fd_valueEditorsLabel.top = new FormAttachment(0, 5);
        valueEditorsLabel.setLayoutData(fd_valueEditorsLabel);
        valueEditorsLabel.setText("Value Editors");

        final Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        final FormData fd_separator = new FormData();
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);

        final Label attributeTypesEditorsLabel = new Label(parent, SWT.NONE);
        fd_valueEditorsLabel.left = new FormAttachment(attributeTypesEditorsLabel, 0, SWT.LEFT);
        fd_valueEditorsLabel.right = new FormAttachment(attributeTypesEditorsLabel, 0, SWT.RIGHT);
        fd_separator.bottom = new FormAttachment(attributeTypesEditorsLabel, -5, SWT.TOP);
        fd_separator.top = new FormAttachment(attributeTypesEditorsLabel, -15, SWT.TOP);
        final FormData fd_attributeTypesEditorsLabel = new FormData();
        fd_attributeTypesEditorsLabel.top = new FormAttachment(0, 35);
        fd_attributeTypesEditorsLabel.left = new FormAttachment(0, 4);
        attributeTypesEditorsLabel.setLayoutData(fd_attributeTypesEditorsLabel);
        attributeTypesEditorsLabel.setText("Attribute Types Editors");

        final Button attributeRemoveButton = new Button(parent, SWT.NONE);
        final FormData fd_attributeRemoveButton = new FormData();
        fd_attributeRemoveButton.bottom = new FormAttachment(0, 490);
        fd_attributeRemoveButton.right = new FormAttachment(0, 720);
        fd_attributeRemoveButton.top = new FormAttachment(0, 490);
        fd_attributeRemoveButton.left = new FormAttachment(0, 655);
        attributeRemoveButton.setLayoutData(fd_attributeRemoveButton);
        attributeRemoveButton.setText("Remove");

        final Composite composite_2 = new Composite(parent, SWT.RIGHT_TO_LEFT);
        final GridLayout gridLayout_4 = new GridLayout();
        gridLayout_4.marginWidth = 0;
        gridLayout_4.marginHeight = 0;
        gridLayout_4.horizontalSpacing = 0;
        composite_2.setLayout(gridLayout_4);
        fd_attributeTypesEditorsLabel.bottom = new FormAttachment(composite_2, -5, SWT.TOP);
        fd_separator.right = new FormAttachment(composite_2, 0, SWT.RIGHT);
        final FormData fd_composite_2 = new FormData();
        fd_composite_2.right = new FormAttachment(100, -5);
        fd_composite_2.top = new FormAttachment(0, 60);
        // The attribute table area stops at half the page height, and the syntax label starts at
        // 51%, so the two tables split the page.
        fd_composite_2.bottom = new FormAttachment(50, 0);
        composite_2.setLayoutData(fd_composite_2);

        final Button attributeAddButton = new Button(composite_2, SWT.NONE);
        attributeAddButton.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
        attributeAddButton.setText("Add");

        final Button attributeEditButton = new Button(composite_2, SWT.NONE);
        attributeEditButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        attributeEditButton.setText("Edit");

        final Button attributeRemoveButton_1 = new Button(composite_2, SWT.NONE);
        attributeRemoveButton_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        attributeRemoveButton_1.setText("Remove");

        final Composite composite_1 = new Composite(parent, SWT.RIGHT_TO_LEFT);
        final GridLayout gridLayout_3 = new GridLayout();
        gridLayout_3.marginWidth = 0;
        gridLayout_3.marginHeight = 0;
        gridLayout_3.horizontalSpacing = 0;
        composite_1.setLayout(gridLayout_3);
        fd_attributeTypesEditorsLabel.right = new FormAttachment(composite_1, 0, SWT.RIGHT);
        final FormData fd_composite_1 = new FormData();
        fd_composite_1.right = new FormAttachment(100, -5);
        fd_composite_1.top = new FormAttachment(composite_2, 24, SWT.DEFAULT);
        composite_1.setLayoutData(fd_composite_1);

        final Label syntaxTypeEditorsLabel = new Label(parent, SWT.NONE);
        final FormData fd_label = new FormData();
        // Placed just under the 50% line where the attribute table area ends.
        fd_label.top = new FormAttachment(51, 0);
        fd_label.right = new FormAttachment(composite_1, 0, SWT.RIGHT);
        syntaxTypeEditorsLabel.setLayoutData(fd_label);
        syntaxTypeEditorsLabel.setText("Syntax Type Editors");

        final Composite composite_5 = new Composite(parent, SWT.NONE);
        fd_composite_2.left = new FormAttachment(composite_5, 0, SWT.RIGHT);
        fd_label.left = new FormAttachment(composite_5, 0, SWT.LEFT);
        final FormData fd_composite_5 = new FormData();
        // Both tables end at 89% of the width; the button columns take the space to the right.
        fd_composite_5.right = new FormAttachment(89, 0);
        fd_composite_5.left = new FormAttachment(attributeTypesEditorsLabel, 0, SWT.LEFT);
        fd_composite_5.bottom = new FormAttachment(composite_2, 0, SWT.BOTTOM);
        fd_composite_5.top = new FormAttachment(attributeTypesEditorsLabel, 5, SWT.BOTTOM);
        composite_5.setLayoutData(fd_composite_5);
        composite_5.setLayout(new FillLayout());

        // Viewer columns and providers are set before the input, so the first fill of the table
        // already uses the three columns.
        TableViewer attributeViewer = new TableViewer(composite_5, SWT.BORDER | SWT.FULL_SELECTION);
        createAttributeTable(attributeViewer);
        attributeTable = attributeViewer.getTable();
        attributeTable = attributeViewer.getTable();
        attributeTable.setHeaderVisible(true);
        attributeTable.setLinesVisible(true);
        attributeViewer.setInput(ReadWriteFileSingleton.createEditorArray());
        // Column widths are recomputed whenever the holder composite is resized.
        setTableColumnHeight(composite_5, attributeTable);

        final Composite composite_6 = new Composite(parent, SWT.NONE);
        fd_composite_1.left = new FormAttachment(composite_6, 5, SWT.RIGHT);
        fd_composite_1.bottom = new FormAttachment(composite_6, 0, SWT.BOTTOM);
        fd_label.bottom = new FormAttachment(composite_6, 0, SWT.TOP);
        composite_6.setLayout(new FillLayout());
        final FormData fd_composite_6 = new FormData();
        fd_composite_6.right = new FormAttachment(89, 0);
        fd_composite_6.bottom = new FormAttachment(100, -5);
        fd_composite_6.top = new FormAttachment(composite_5, 24, SWT.DEFAULT);
        fd_composite_6.left = new FormAttachment(0, 4);
        composite_6.setLayoutData(fd_composite_6);

        final TableViewer syntaxViewer = new TableViewer(composite_6, SWT.BORDER | SWT.FULL_SELECTION);
        createSyntaxTable(syntaxViewer);
        syntaxTable = syntaxViewer.getTable();
        syntaxTable.setHeaderVisible(true);
        syntaxTable.setLinesVisible(true);
        syntaxViewer.setInput(ReadWriteFileSingleton.createSyntaxArray());
        setTableColumnHeight(composite_6, syntaxTable);

        final Button syntaxAddButton = new Button(composite_1, SWT.NONE);
        syntaxAddButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        syntaxAddButton.setText("Add");
        // Each listener gets the viewer it acts on, so the syntax buttons only touch the syntax
        // table.
        syntaxAddButton.addSelectionListener(new MainPreferencesSyntaxAddListener(this, syntaxViewer));

        final Button syntaxEditButton = new Button(composite_1, SWT.NONE);
        syntaxEditButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        syntaxEditButton.setText("Edit");
        syntaxEditButton.addSelectionListener(new MainPreferencesSyntaxEditListener(this, syntaxViewer));

        final Button syntaxRemoveButton = new Button(composite_1, SWT.NONE);
        syntaxRemoveButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        syntaxRemoveButton.setText("Remove");
        syntaxRemoveButton.addSelectionListener(new MainPreferencesSyntaxRemoveListener(this, syntaxViewer));

        attributeAddButton.addSelectionListener(new MainPreferencesAttributeAddListener(this, attributeViewer));

        final Button valueEditorsApplyButton = new Button(composite_1, SWT.NONE);
        // The Apply button grabs spare vertical space and aligns to the bottom, so it sits at the
        // foot of the button column under Remove.
        final GridData gd_valueEditorsApplyButton = new GridData(SWT.FILL, SWT.BOTTOM, false, true);
        valueEditorsApplyButton.setLayoutData(gd_valueEditorsApplyButton);
        valueEditorsApplyButton.setText("Apply");
        valueEditorsApplyButton.addSelectionListener(new MainPreferencesValueEditorsApplyListener(this));
        attributeEditButton.addSelectionListener(new MainPreferencesAttributeEditListener(this, attributeViewer));
        attributeRemoveButton_1.addSelectionListener(new MainPreferencesAttributeRemoveListener(this, attributeViewer));

        final Link valueEditorsHelpLink = new Link(buttonComposite, SWT.NONE);
        final GridData gd_valueEditorsHelpLink = new GridData(32, SWT.DEFAULT);
        valueEditorsHelpLink.setLayoutData(gd_valueEditorsHelpLink);
        valueEditorsHelpLink.setText("<a href=\"\">Help</a>");
        valueEditorsHelpLink.addSelectionListener(new MainPreferencesValueEditorsHelpListener(this));
        restoreDefault = new Button(buttonComposite, SWT.NONE);
        restoreDefault.setText("Restore Defaults");
        restoreDefault.addSelectionListener(new MainPreferencesValueEditorsRestoreDefaultsListener(this, syntaxViewer, attributeViewer));
        
        // The extra restore button exists only when one of the reporting tool flags is set;
        // otherwise the bar holds four controls.
        if (AdvLdapMainApp.adAdminToolFlag || AdvLdapMainApp.adReportingToolFlag ||AdvLdapMainApp.helpDeskReportingToolFlag) {
            final Button restoreReportingEditors = new Button(buttonComposite, SWT.NONE);
            restoreReportingEditors.addSelectionListener(new MainPreferencesRestoreReportingAttributesListener(this));
            final GridData gd_restoreReportingEditors = new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1);
            restoreReportingEditors.setLayoutData(gd_restoreReportingEditors);
            restoreReportingEditors.setText("Restore Reporting Attributes to Defaults");
        }
        
        okButton = new Button(buttonComposite, SWT.NONE);
        // OK grabs the spare width and aligns right, which pushes OK and Cancel to the right edge
        // of the bar.
        okButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
        okButton.addSelectionListener(new MainPreferencesValueEditorsOkListener(this));
        okButton.setText("   OK   ");

        cancelButton = new Button(buttonComposite, SWT.NONE);
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new MainPreferencesValueEditorsCancelListener(this));
    }

    
    
    /**
     * Builds the attribute display page: colour, bold and italic settings for six attribute
     * categories, checkboxes for which columns to show, and grid line display. Every control is
     * filled from the stored preferences once all of them exist.
     */
    final void buildAttributesPage(Composite parent) {
        parent.setLayout(new FormLayout());
        final Label attributesLabel = new Label(parent, SWT.NONE);
        attributesLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
        final FormData fd_attributesLabel = new FormData();
        fd_attributesLabel.top = new FormAttachment(0, 5);
        attributesLabel.setLayoutData(fd_attributesLabel);
        attributesLabel.setText("Attributes");

        final Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        fd_attributesLabel.left = new FormAttachment(separator, 0, SWT.LEFT);
        final FormData fd_separator = new FormData();
        fd_separator.bottom = new FormAttachment(0, 37);
        fd_separator.top = new FormAttachment(0, 27);
        fd_separator.right = new FormAttachment(100, 7);
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);

        final Button colAttributeRemoveButton = new Button(parent, SWT.NONE);
        final FormData formData = new FormData();
        formData.bottom = new FormAttachment(0, 490);
        formData.right = new FormAttachment(0, 720);
        formData.top = new FormAttachment(0, 490);
        formData.left = new FormAttachment(0, 655);
        colAttributeRemoveButton.setLayoutData(formData);
        colAttributeRemoveButton.setText("Remove");

        final Label attributeLabel = new Label(parent, SWT.NONE);
        final FormData fd_attributeLabel = new FormData();
        fd_attributeLabel.top = new FormAttachment(attributeLabel, 5, SWT.BOTTOM);
        fd_attributeLabel.left = new FormAttachment(0, 20);
        attributeLabel.setLayoutData(fd_attributeLabel);
        attributeLabel.setText("");

        final Group group = new Group(parent, SWT.NONE);
        fd_attributesLabel.right = new FormAttachment(group, 0, SWT.RIGHT);
        group.setText("Colors and Fonts");
        final FormData fd_group = new FormData();
        fd_group.top = new FormAttachment(separator, 5, SWT.BOTTOM);
        fd_group.left = new FormAttachment(0, 10);
        fd_group.right = new FormAttachment(100, -8);
        group.setLayoutData(fd_group);
        group.setLayout(new FormLayout());

        final Composite composite = new Composite(group, SWT.NONE);
        final FormData fd_composite = new FormData();
        fd_composite.bottom = new FormAttachment(100, -5);
        fd_composite.top = new FormAttachment(0, 0);
        // The three columns of the Colors and Fonts group are placed from the right edge: colours
        // 169 to 244 px in, bold 89 to 164, italic 9 to 84. The label column takes the left side.
        fd_composite.right = new FormAttachment(100, -169);
        fd_composite.left = new FormAttachment(100, -244);
        composite.setLayoutData(fd_composite);
        final GridLayout gridLayout_1 = new GridLayout();
        gridLayout_1.verticalSpacing = 10;
        gridLayout_1.marginTop = 10;
        gridLayout_1.marginLeft = 5;
        gridLayout_1.marginHeight = 10;
        gridLayout_1.marginBottom = 5;
        gridLayout_1.makeColumnsEqualWidth = true;
        gridLayout_1.horizontalSpacing = 10;
        composite.setLayout(gridLayout_1);
        // Six selectors, one per row of labels in composite_3. Their index order must match the
        // order of getAttributeColorArray, because the loop at the end of this method pairs them
        // by index.
        colorSelectors[0] = new ColorSelector(composite);
        colorSelectors[1] = new ColorSelector(composite);
        colorSelectors[2] = new ColorSelector(composite);
        colorSelectors[3] = new ColorSelector(composite);
        colorSelectors[4] = new ColorSelector(composite);
        colorSelectors[5] = new ColorSelector(composite);

        final Composite composite_1 = new Composite(group, SWT.NONE);
        final FormData fd_composite_1 = new FormData();
        fd_composite_1.top = new FormAttachment(0, 0);
        fd_composite_1.right = new FormAttachment(100, -89);
        fd_composite_1.left = new FormAttachment(100, -164);
        composite_1.setLayoutData(fd_composite_1);
        final GridLayout gridLayout_1_1 = new GridLayout();
        gridLayout_1_1.verticalSpacing = 10;
        gridLayout_1_1.marginTop = 10;
        gridLayout_1_1.marginLeft = 5;
        gridLayout_1_1.marginHeight = 10;
        gridLayout_1_1.marginBottom = 5;
        gridLayout_1_1.makeColumnsEqualWidth = true;
        gridLayout_1_1.horizontalSpacing = 10;
        composite_1.setLayout(gridLayout_1_1);

        // The bold and italic checkboxes fill their grids in creation order, so row n of each
        // column lines up with label row n. The New attribute and Size Limit rows are created
        // further down, yet they still land as rows five and six because grid position follows
        // creation order, not source position.
        final Button attributeObjectclassBoldButton = new Button(composite_1, SWT.CHECK);
        // A fixed height of 23 px keeps the checkbox rows level with the colour selector rows and
        // the label rows.
        attributeObjectclassBoldButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeObjectclassBoldButton.setText("Bold");

        final Button attributeRequiredBoldButton = new Button(composite_1, SWT.CHECK);
        attributeRequiredBoldButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeRequiredBoldButton.setText("Bold");

        final Button attributeOptionalBoldButton = new Button(composite_1, SWT.CHECK);
        attributeOptionalBoldButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeOptionalBoldButton.setText("Bold");

        final Button attributeOperationalBoldButton = new Button(composite_1, SWT.CHECK);
        attributeOperationalBoldButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeOperationalBoldButton.setText("Bold");

        final Composite composite_2 = new Composite(group, SWT.NONE);
        final FormData fd_composite_2 = new FormData();
        fd_composite_2.bottom = new FormAttachment(composite_1, 0, SWT.BOTTOM);
        fd_composite_2.top = new FormAttachment(0, 0);
        fd_composite_2.right = new FormAttachment(100, -9);
        fd_composite_2.left = new FormAttachment(100, -84);
        composite_2.setLayoutData(fd_composite_2);
        final GridLayout gridLayout_1_2 = new GridLayout();
        gridLayout_1_2.verticalSpacing = 10;
        gridLayout_1_2.marginTop = 10;
        gridLayout_1_2.marginLeft = 5;
        gridLayout_1_2.marginHeight = 10;
        gridLayout_1_2.marginBottom = 5;
        gridLayout_1_2.makeColumnsEqualWidth = true;
        gridLayout_1_2.horizontalSpacing = 10;
        composite_2.setLayout(gridLayout_1_2);

        final Button attributeObjectClassItalicButton = new Button(composite_2, SWT.CHECK);
        attributeObjectClassItalicButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeObjectClassItalicButton.setText("Italic");

        final Button attributeRequiredItalicButton = new Button(composite_2, SWT.CHECK);
        attributeRequiredItalicButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeRequiredItalicButton.setText("Italic");

        final Button attributeOptionalItalicButton = new Button(composite_2, SWT.CHECK);
        attributeOptionalItalicButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeOptionalItalicButton.setText("Italic");

        final Button attributeOperationalItalicButton = new Button(composite_2, SWT.CHECK);
        attributeOperationalItalicButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeOperationalItalicButton.setText("Italic");

        final Composite composite_3 = new Composite(group, SWT.NONE);
        fd_composite_1.bottom = new FormAttachment(composite_3, 0, SWT.BOTTOM);
        final FormData fd_composite_3 = new FormData();
        fd_composite_3.bottom = new FormAttachment(100, -5);
        fd_composite_3.right = new FormAttachment(0, 180);
        fd_composite_3.left = new FormAttachment(0, 10);
        fd_composite_3.top = new FormAttachment(composite, 0, SWT.TOP);
        composite_3.setLayoutData(fd_composite_3);
        final GridLayout gridLayout_2 = new GridLayout();
        gridLayout_2.numColumns = 2;
        gridLayout_2.verticalSpacing = 10;
        gridLayout_2.marginTop = 10;
        gridLayout_2.marginHeight = 10;
        gridLayout_2.marginBottom = 5;
        gridLayout_2.horizontalSpacing = 10;
        composite_3.setLayout(gridLayout_2);

        final Label objectclassLabel = new Label(composite_3, SWT.NONE);
        objectclassLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        objectclassLabel.setText("Objectclass attributes:");

        // These hidden checkboxes stay in the layout only to fill the second grid column at 23 px
        // per row, so each label lines up with its selector and checkboxes. Removing them would
        // shift the two-column grid.
        final Button attributeObjectClassColorButton = new Button(composite_3, SWT.CHECK);
        attributeObjectClassColorButton.setVisible(false);
        final GridData gd_attributeObjectClassColorButton = new GridData(SWT.CENTER, SWT.CENTER, false, false);
        gd_attributeObjectClassColorButton.heightHint = 23;
        attributeObjectClassColorButton.setLayoutData(gd_attributeObjectClassColorButton);

        final Label requiredAttributesLabel = new Label(composite_3, SWT.NONE);
        requiredAttributesLabel.setText("Required attributes:");

        final Button attributeRequiredColorButton = new Button(composite_3, SWT.CHECK);
        attributeRequiredColorButton.setVisible(false);
        attributeRequiredColorButton.setLayoutData(new GridData(SWT.DEFAULT, 23));

        final Label optionalAttributesLabel = new Label(composite_3, SWT.NONE);
        optionalAttributesLabel.setText("Optional attributes:");

        final Button attributeOptionalColorButton = new Button(composite_3, SWT.CHECK);
        attributeOptionalColorButton.setVisible(false);
        attributeOptionalColorButton.setLayoutData(new GridData(SWT.DEFAULT, 23));

        final Label operationalAttributesLabel = new Label(composite_3, SWT.NONE);
        operationalAttributesLabel.setText("Operational attributes:");

        final Button attributeOperationalColorButton = new Button(composite_3, SWT.CHECK);
        attributeOperationalColorButton.setVisible(false);
        attributeOperationalColorButton.setLayoutData(new GridData(SWT.DEFAULT, 23));

        final Label newValueLabel = new Label(composite_3, SWT.NONE);
        newValueLabel.setText("New attribute value:");

        final Button newAttributeColorButton = new Button(composite_3, SWT.CHECK);
        newAttributeColorButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        newAttributeColorButton.setVisible(false);

        final Label sizeLimitLabel = new Label(composite_3, SWT.NONE);
        sizeLimitLabel.setText("Size Limit Error");

        final Button errorSizeLimitColorButton = new Button(composite_3, SWT.CHECK);
        errorSizeLimitColorButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        errorSizeLimitColorButton.setVisible(false);

        final Group columnsToShow = new Group(parent, SWT.NONE);
        fd_group.bottom = new FormAttachment(columnsToShow, -5, SWT.TOP);
        final FormData fd_columnsToShow = new FormData();
        // The column group uses fixed pixel offsets (285 to 403 from the top) and is 529 px wide,
        // measured from the left edge of the Colors group.
        fd_columnsToShow.bottom = new FormAttachment(0, 403);
        fd_columnsToShow.top = new FormAttachment(0, 285);
        fd_columnsToShow.right = new FormAttachment(group, 529, SWT.LEFT);
        fd_columnsToShow.left = new FormAttachment(group, 0, SWT.LEFT);
        columnsToShow.setLayoutData(fd_columnsToShow);
        columnsToShow.setLayout(new FormLayout());
        columnsToShow.setText("Show Columns (Requires restart or reconnect)");

        final Button showSizeCheck = new Button(columnsToShow, SWT.CHECK);
        showSizeCheck.addSelectionListener(new MainPreferencesShowSizeColumnListener(this));
        final FormData fd_showSizeCheck = new FormData();
        fd_showSizeCheck.top = new FormAttachment(0, 15);
        fd_showSizeCheck.bottom = new FormAttachment(0, 31);
        fd_showSizeCheck.right = new FormAttachment(0, 265);
        fd_showSizeCheck.left = new FormAttachment(0, 10);
        showSizeCheck.setLayoutData(fd_showSizeCheck);
        showSizeCheck.setText("Show Size Column");

        final Button showTypeCheck = new Button(columnsToShow, SWT.CHECK);
        final FormData fd_showTypeCheck = new FormData();
        fd_showTypeCheck.bottom = new FormAttachment(0, 62);
        fd_showTypeCheck.top = new FormAttachment(0, 46);
        fd_showTypeCheck.right = new FormAttachment(showSizeCheck, 255, SWT.LEFT);
        fd_showTypeCheck.left = new FormAttachment(showSizeCheck, 0, SWT.LEFT);
        showTypeCheck.setLayoutData(fd_showTypeCheck);
        showTypeCheck.setText("Show Type Column");

        final Button showRequiredCheck = new Button(columnsToShow, SWT.CHECK);
        final FormData fd_showRequiredCheck = new FormData();
        fd_showRequiredCheck.top = new FormAttachment(0, 77);
        fd_showRequiredCheck.bottom = new FormAttachment(0, 93);
        fd_showRequiredCheck.right = new FormAttachment(showTypeCheck, 255, SWT.LEFT);
        fd_showRequiredCheck.left = new FormAttachment(showTypeCheck, 0, SWT.LEFT);
        showRequiredCheck.setLayoutData(fd_showRequiredCheck);
        showRequiredCheck.setText("Show Required Column");

        final Button attributeTableGridlines = new Button(parent, SWT.CHECK);
        attributeTableGridlines.addSelectionListener(new MainPreferencesAttributeTableGridLinesListener(this));
        final FormData fd_attributeTableGridlines = new FormData();
        fd_attributeTableGridlines.right = new FormAttachment(0, 360);
        fd_attributeTableGridlines.top = new FormAttachment(0, 413);
        fd_attributeTableGridlines.left = new FormAttachment(0, 10);
        attributeTableGridlines.setLayoutData(fd_attributeTableGridlines);
        attributeTableGridlines.setText("Show Attribute Table Grid Lines (Requires restart or reconnect)");

        // Created after the other rows on purpose: this makes it the fifth item in the bold
        // column, matching New attribute value.
        final Button attributeNewAttributeBoldButton = new Button(composite_1, SWT.CHECK);
        attributeNewAttributeBoldButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeNewAttributeBoldButton.setText("Bold");

        final Button attributeNewAttributeItalicButton = new Button(composite_2, SWT.CHECK);
        attributeNewAttributeItalicButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeNewAttributeItalicButton.setText("Italic");

        // Italic for New attribute comes just before this one in composite_2, so the Size Limit
        // italic box ends up in row six.
        final Button attributeErrorSizeLimitItalicButton = new Button(composite_2, SWT.CHECK);
        attributeErrorSizeLimitItalicButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeErrorSizeLimitItalicButton.setText("Italic");
        attributeNewAttributeBoldButton.setSelection(ReadWriteFileSingleton.preferences.newAttributeBold);

        final Button attributeErrorSizeLimitBoldButton = new Button(composite_1, SWT.CHECK);
        attributeErrorSizeLimitBoldButton.setLayoutData(new GridData(SWT.DEFAULT, 23));
        attributeErrorSizeLimitBoldButton.setText("Bold");
        showRequiredCheck.setSelection(ReadWriteFileSingleton.preferences.showRequiredColumn);
        showSizeCheck.setSelection(ReadWriteFileSingleton.preferences.showSizeColumn);
        showTypeCheck.setSelection(ReadWriteFileSingleton.preferences.showTypeColumn);
        attributeObjectclassBoldButton.setSelection(ReadWriteFileSingleton.preferences.objectClassAttributeBold);
        attributeRequiredBoldButton.setSelection(ReadWriteFileSingleton.preferences.requiredAttributeBold);
        attributeOptionalBoldButton.setSelection(ReadWriteFileSingleton.preferences.optionalAttributeBold);
        attributeOperationalBoldButton.setSelection(ReadWriteFileSingleton.preferences.operationalAttributeBold);
        attributeObjectClassItalicButton.setSelection(ReadWriteFileSingleton.preferences.objectClassAttributeItalic);
        attributeRequiredItalicButton.setSelection(ReadWriteFileSingleton.preferences.requiredAttributeItalic);
        attributeOptionalItalicButton.setSelection(ReadWriteFileSingleton.preferences.optionalAttributeItalic);
        attributeOperationalItalicButton.setSelection(ReadWriteFileSingleton.preferences.operationalAttributeItalic);
        attributeTableGridlines.setSelection(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
        attributeNewAttributeItalicButton.setSelection(ReadWriteFileSingleton.preferences.newAttributeItalic);
        attributeErrorSizeLimitBoldButton.setSelection(ReadWriteFileSingleton.preferences.errorSizeLimitBold);
        attributeErrorSizeLimitItalicButton.setSelection(ReadWriteFileSingleton.preferences.errorSizeLimitItalic);

        final Composite applyComposite = new Composite(parent, SWT.NONE);
        fd_attributeTableGridlines.bottom = new FormAttachment(applyComposite, 0, SWT.BOTTOM);
        applyComposite.setLayout(new GridLayout());
        final FormData fd_applyComposite = new FormData();
        fd_applyComposite.right = new FormAttachment(group, 0, SWT.RIGHT);
        fd_applyComposite.top = new FormAttachment(100, -39);
        fd_applyComposite.bottom = new FormAttachment(100, -5);
        fd_applyComposite.left = new FormAttachment(100, -77);
        applyComposite.setLayoutData(fd_applyComposite);

        final Button attributesColorsApplyButton = new Button(applyComposite, SWT.NONE);
        attributesColorsApplyButton.setLayoutData(new GridData(SWT.FILL, SWT.BOTTOM, true, false));
        attributesColorsApplyButton.setText("Apply");
        // The Apply listener receives every checkbox on this page, so it reads their current state
        // when clicked, not the state at build time.
        attributesColorsApplyButton.addSelectionListener(
                new MainPreferencesAttributesApplyListener(this, showRequiredCheck, showSizeCheck, showTypeCheck, attributeObjectclassBoldButton, attributeRequiredBoldButton, attributeOptionalBoldButton, attributeOperationalBoldButton, attributeNewAttributeBoldButton, attributeObjectClassItalicButton, attributeRequiredItalicButton, attributeOptionalItalicButton, attributeOperationalItalicButton, attributeNewAttributeItalicButton, attributeTableGridlines, attributeErrorSizeLimitBoldButton, attributeErrorSizeLimitItalicButton));

        final Link attributesHelpLink = new Link(buttonComposite, SWT.NONE);
        final GridData gd_attributesHelpLink = new GridData(32, SWT.DEFAULT);
        attributesHelpLink.setLayoutData(gd_attributesHelpLink);
        attributesHelpLink.setText("<a href=\"\">Help</a>");
        attributesHelpLink.addSelectionListener(new MainPreferencesAttributesHelpListener(this));
        restoreDefault = new Button(buttonComposite, SWT.NONE);
        restoreDefault.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        restoreDefault.setText("Restore Defaults");
        restoreDefault.addSelectionListener(new MainPreferencesAttributesRestoreDefaultsListener(this, showRequiredCheck, showSizeCheck, showTypeCheck, attributeObjectclassBoldButton, attributeRequiredBoldButton, attributeOptionalBoldButton, attributeOperationalBoldButton, attributeObjectClassItalicButton,
                attributeRequiredItalicButton, attributeOptionalItalicButton, attributeOperationalItalicButton,
                attributeTableGridlines, attributeErrorSizeLimitBoldButton, attributeErrorSizeLimitItalicButton));
        okButton = new Button(buttonComposite, SWT.NONE);
        okButton.addSelectionListener(new MainPreferencesAttributesOkListener(this, showRequiredCheck, showSizeCheck, showTypeCheck, attributeObjectclassBoldButton, attributeRequiredBoldButton, attributeOptionalBoldButton, attributeOperationalBoldButton, attributeNewAttributeBoldButton, attributeObjectClassItalicButton, attributeRequiredItalicButton, attributeOptionalItalicButton, attributeOperationalItalicButton, attributeNewAttributeItalicButton, attributeTableGridlines, attributeErrorSizeLimitBoldButton, attributeErrorSizeLimitItalicButton));
        okButton.setText("   OK   ");

        cancelButton = new Button(buttonComposite, SWT.NONE);
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new MainPreferencesAttributesCancelListener(this));

        // Null entries show as black. The loop runs over the colour array length, so an array
        // longer than the six selectors would index past colorSelectors.
        final RGB attributeColors[] = ReadWriteFileSingleton.getAttributeColorArray();
        for (int i = 0; i < attributeColors.length; i++) {
            if (attributeColors[i] == null) {
                colorSelectors[i].setColorValue(new RGB(0, 0, 0));
            }
            else {
                colorSelectors[i].setColorValue(attributeColors[i]);
            }
        }
    }

    
    /**
     * Builds the Logging page, which has a single Log to file checkbox and its Apply, Restore, OK
     * and Cancel controls.
     */
    final void buildLogPage(Composite parent) {
        parent.setLayout(new FormLayout());
        final Label logLabel = new Label(parent, SWT.NONE);
        logLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
        final FormData fd_logLabel = new FormData();
        fd_logLabel.right = new FormAttachment(100, -5);
        fd_logLabel.top = new FormAttachment(0, 5);
        fd_logLabel.left = new FormAttachment(0, 0);
        logLabel.setLayoutData(fd_logLabel);
        logLabel.setText("Logging");

        final Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        final FormData fd_separator = new FormData();
        fd_separator.bottom = new FormAttachment(0, 37);
        fd_separator.top = new FormAttachment(0, 27);
        fd_separator.right = new FormAttachment(100, 7);
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);

        final Button colAttributeRemoveButton = new Button(parent, SWT.NONE);
        final FormData formData = new FormData();
        formData.bottom = new FormAttachment(0, 490);
        formData.right = new FormAttachment(0, 720);
        formData.top = new FormAttachment(0, 490);
        formData.left = new FormAttachment(0, 655);
        colAttributeRemoveButton.setLayoutData(formData);
        colAttributeRemoveButton.setText("Remove");

        final Label attributeLabel = new Label(parent, SWT.NONE);
        final FormData fd_attributeLabel = new FormData();
        fd_attributeLabel.top = new FormAttachment(attributeLabel, 5, SWT.BOTTOM);
        fd_attributeLabel.left = new FormAttachment(0, 20);
        attributeLabel.setLayoutData(fd_attributeLabel);
        attributeLabel.setText("");

        final Button logToFileButton = new Button(parent, SWT.CHECK);
        final FormData fd_logToFileButton = new FormData();
        fd_logToFileButton.top = new FormAttachment(separator, 5, SWT.BOTTOM);
        fd_logToFileButton.bottom = new FormAttachment(0, 70);
        fd_logToFileButton.right = new FormAttachment(100, -167);
        fd_logToFileButton.left = new FormAttachment(0, 10);
        logToFileButton.setLayoutData(fd_logToFileButton);
        logToFileButton.setText("Log to file");

        // Shows the stored value; it changes only when a listener copies the checkbox back.
        logToFileButton.setSelection(ReadWriteFileSingleton.preferences.logToFile);
        final Composite composite = new Composite(parent, SWT.NONE);
        final FormData fd_composite = new FormData();
        fd_composite.right = new FormAttachment(logLabel, 0, SWT.RIGHT);
        // The Apply holder starts 65 px to the right of the checkbox and runs to the right edge of
        // the title.
        fd_composite.left = new FormAttachment(logToFileButton, 65, SWT.DEFAULT);
        fd_composite.bottom = new FormAttachment(100, -5);
        composite.setLayoutData(fd_composite);
        composite.setLayout(new FormLayout());
        final Button logApplyButton = new Button(composite, SWT.NONE);
        final FormData fd_logApplyButton = new FormData();
        fd_logApplyButton.right = new FormAttachment(100, -5);
        fd_logApplyButton.top = new FormAttachment(0, 15);
        logApplyButton.setLayoutData(fd_logApplyButton);
        logApplyButton.setText("   Apply   ");
        logApplyButton.addSelectionListener(new MainPreferencesLoggingApplyListener(this, logToFileButton));
        final Link attributesHelpLink = new Link(buttonComposite, SWT.NONE);
        final GridData gd_attributesHelpLink = new GridData(32, SWT.DEFAULT);
        attributesHelpLink.setLayoutData(gd_attributesHelpLink);
        attributesHelpLink.setText("<a href=\"http://www.eclipse.org\">Help</a>");
        attributesHelpLink.addSelectionListener(new MainPreferencesLoggingHelpListener(this));
        restoreDefault = new Button(buttonComposite, SWT.NONE);
        restoreDefault.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        restoreDefault.setText("Restore Defaults");
        restoreDefault.addSelectionListener(new MainPreferencesLoggingRestoreDefaultsListener(this, logToFileButton));
        okButton = new Button(buttonComposite, SWT.NONE);
        okButton.addSelectionListener(new MainPreferencesLoggingOkListener(this, logToFileButton));
        okButton.setText("   OK   ");
        cancelButton = new Button(buttonComposite, SWT.NONE);
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new MainPreferencesLoggingCancelListener(this));
    }
 
    


    /**
     * Builds the Startup page. It has four radio choices for what to show at startup.
     */
    final void buildStartupPage(Composite parent) {
        parent.setLayout(new FormLayout());
        final Label startupLabel = new Label(parent, SWT.NONE);
        startupLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
        final FormData fd_startupLabel = new FormData();
        fd_startupLabel.right = new FormAttachment(100, -5);
        fd_startupLabel.top = new FormAttachment(0, 5);
        fd_startupLabel.left = new FormAttachment(0, 0);
        startupLabel.setLayoutData(fd_startupLabel);
        startupLabel.setText("Startup");

        final Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        final FormData fd_separator = new FormData();
        fd_separator.bottom = new FormAttachment(0, 37);
        fd_separator.top = new FormAttachment(0, 27);
        fd_separator.right = new FormAttachment(100, 7);
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);

        final Button colAttributeRemoveButton = new Button(parent, SWT.NONE);
        final FormData formData = new FormData();
        formData.bottom = new FormAttachment(0, 490);
        formData.right = new FormAttachment(0, 720);
        formData.top = new FormAttachment(0, 490);
        formData.left = new FormAttachment(0, 655);
        colAttributeRemoveButton.setLayoutData(formData);
        colAttributeRemoveButton.setText("Remove");

        final Composite composite_1 = new Composite(parent, SWT.NONE);
        composite_1.setLayout(new GridLayout());
        final FormData fd_composite_1 = new FormData();
        fd_composite_1.bottom = new FormAttachment(100, -68);
        fd_composite_1.top = new FormAttachment(0, 42);
        fd_composite_1.right = new FormAttachment(100, -8);
        fd_composite_1.left = new FormAttachment(0, 0);
        composite_1.setLayoutData(fd_composite_1);

        final Button showWelcomeButton = new Button(composite_1, SWT.RADIO);
        showWelcomeButton.addSelectionListener(new MainPreferencesShowWelcomeScreenListener(this));
        showWelcomeButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        showWelcomeButton.setText("Show Welcome screen at startup");

        final Button showConnectionButton = new Button(composite_1, SWT.RADIO);
        showConnectionButton.addSelectionListener(new MainPreferencesShowConnectionDialogListener(this));
        showConnectionButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        showConnectionButton.setText("Show connection dialog at startup");

        final Button showWizardButton = new Button(composite_1, SWT.RADIO);
        showWizardButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        showWizardButton.setText("Show new connection wizard at startup");

        final Button showNothingButton = new Button(composite_1, SWT.RADIO);
        showNothingButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        showNothingButton.setText("Donot show any of the above at startup");
        // Each radio button is set from its own stored flag. SWT makes radios in one composite
        // exclusive only for user clicks, so if more than one stored flag is true, more than one
        // button appears selected.
        showWizardButton.setSelection(ReadWriteFileSingleton.preferences.showNewConnectionWizard);
        showConnectionButton.setSelection(ReadWriteFileSingleton.preferences.showConnectionDialog);
        showWelcomeButton.setSelection(ReadWriteFileSingleton.preferences.showWelcomeScreen);
        showNothingButton.setSelection(ReadWriteFileSingleton.preferences.showNothing);
        final Label attributeLabel = new Label(parent, SWT.NONE);
        final FormData fd_attributeLabel = new FormData();
        fd_attributeLabel.top = new FormAttachment(attributeLabel, 5, SWT.BOTTOM);
        fd_attributeLabel.left = new FormAttachment(0, 20);
        attributeLabel.setLayoutData(fd_attributeLabel);
        attributeLabel.setText("");

        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        final FormData fd_composite = new FormData();
        fd_composite.left = new FormAttachment(composite_1, 0, SWT.LEFT);
        fd_composite.top = new FormAttachment(0, 385);
        // The Apply holder ends 59 px below the radio area, which itself stops 68 px above the
        // page bottom.
        fd_composite.bottom = new FormAttachment(composite_1, 59, SWT.BOTTOM);
        fd_composite.right = new FormAttachment(composite_1, -9, SWT.RIGHT);
        composite.setLayoutData(fd_composite);

        final Button startupApplyButton = new Button(composite, SWT.NONE);
        startupApplyButton.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true));
        startupApplyButton.setText("   Apply   ");
        startupApplyButton.addSelectionListener(new MainPreferencesStartupApplyListener(this, showWizardButton, showConnectionButton, showWelcomeButton, showNothingButton));
        final Link attributesHelpLink = new Link(buttonComposite, SWT.NONE);
        final GridData gd_attributesHelpLink = new GridData(32, SWT.DEFAULT);
        attributesHelpLink.setLayoutData(gd_attributesHelpLink);
        attributesHelpLink.setText("<a href=\"http://www.eclipse.org\">Help</a>");
        attributesHelpLink.addSelectionListener(new MainPreferencesStartupHelpListener(this));
        restoreDefault = new Button(buttonComposite, SWT.NONE);
        restoreDefault.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        restoreDefault.setText("Restore Defaults");
        restoreDefault.addSelectionListener(new MainPreferencesStartupRestoreDefaultsListener(this, showWizardButton, showConnectionButton, showWelcomeButton, showNothingButton));
        okButton = new Button(buttonComposite, SWT.NONE);
        okButton.addSelectionListener(new MainPreferencesStartupOkListener(this, showWizardButton, showConnectionButton, showWelcomeButton, showNothingButton));
        okButton.setText("   OK   ");
        cancelButton = new Button(buttonComposite, SWT.NONE);
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new MainPreferencesStartupCancelListener(this));
    }

    /**
     * Builds the Test Connection page: host and port for two servers on a five-column grid.
     */
    private void buildTestConnectionPage(Composite parent) {
        parent.setLayout(new FormLayout());
        final Label startupLabel = new Label(parent, SWT.NONE);
        startupLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
        final FormData fd_startupLabel = new FormData();
        fd_startupLabel.right = new FormAttachment(100, -5);
        fd_startupLabel.top = new FormAttachment(0, 5);
        fd_startupLabel.left = new FormAttachment(0, 0);
        startupLabel.setLayoutData(fd_startupLabel);
        startupLabel.setText("Test Connection");

        final Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        final FormData fd_separator = new FormData();
        fd_separator.bottom = new FormAttachment(0, 37);
        fd_separator.top = new FormAttachment(0, 27);
        fd_separator.right = new FormAttachment(100, 7);
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);

        final Button colAttributeRemoveButton = new Button(parent, SWT.NONE);
        final FormData formData = new FormData();
        formData.bottom = new FormAttachment(0, 490);
        formData.right = new FormAttachment(0, 720);
        formData.top = new FormAttachment(0, 490);
        formData.left = new FormAttachment(0, 655);
        colAttributeRemoveButton.setLayoutData(formData);
        colAttributeRemoveButton.setText("Remove");

        final Composite composite_1 = new Composite(parent, SWT.NONE);
        final GridLayout gridLayout = new GridLayout();
        gridLayout.horizontalSpacing = 15;
        // Five columns: headings span four cells and the blank labels fill the rest, so each host
        // and port row starts in the first column.
        gridLayout.numColumns = 5;
        composite_1.setLayout(gridLayout);
        final FormData fd_composite_1 = new FormData();
        fd_composite_1.bottom = new FormAttachment(100, -68);
        fd_composite_1.top = new FormAttachment(0, 42);
        fd_composite_1.right = new FormAttachment(100, -8);
        fd_composite_1.left = new FormAttachment(0, 0);
        composite_1.setLayoutData(fd_composite_1);

        final Label attributeLabel = new Label(parent, SWT.NONE);
        final FormData fd_attributeLabel = new FormData();
        fd_attributeLabel.top = new FormAttachment(attributeLabel, 5, SWT.BOTTOM);
        fd_attributeLabel.left = new FormAttachment(0, 20);
        attributeLabel.setLayoutData(fd_attributeLabel);
        attributeLabel.setText("");

        final Label testLabel = new Label(composite_1, SWT.NONE);
        testLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 4, 1));
        testLabel.setText("Here you can configure the test connections options displayed on the welcome page");
        // Blank labels pad the grid, so the server headings and their host and port rows land on
        // their own rows.
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE);
        final Label server1Label = new Label(composite_1, SWT.NONE);
        server1Label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 4, 1));
        server1Label.setText("Test Server1 (Non-SSL)");

        new Label(composite_1, SWT.NONE);
        final Label hostLabel = new Label(composite_1, SWT.NONE);
        hostLabel.setText("Hostname:");
        // The heading is bold at the same point size as an ordinary label, taken from the first
        // font data entry.
        server1Label.setFont(SWTResourceManager.getFont("", hostLabel.getFont().getFontData()[0].getHeight(), SWT.BOLD));
        final Text text = new Text(composite_1, SWT.BORDER);
        text.setText("ldap.itd.umich.edu");
        text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        final Label portLabel = new Label(composite_1, SWT.NONE);
        portLabel.setText("Port:");

        final Combo server1PortCombo = new Combo(composite_1, SWT.NONE);
        server1PortCombo.select(0);
        server1PortCombo.setItems(new String[] { "389", "636" });
        server1PortCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE);
        final Label server2Label = new Label(composite_1, SWT.NONE);
        server2Label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 4, 1));
        server2Label.setText("Test Server2 (SSL)");

        new Label(composite_1, SWT.NONE);
        server2Label.setFont(SWTResourceManager.getFont("", hostLabel.getFont().getFontData()[0].getHeight(), SWT.BOLD));
        final Label hostLabel_1 = new Label(composite_1, SWT.NONE);
        hostLabel_1.setText("Hostname:");
        final Text text_1 = new Text(composite_1, SWT.BORDER);
        text_1.setText("directory.d-trust.de");
        text_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        final Label portLabel_1 = new Label(composite_1, SWT.NONE);
        portLabel_1.setText("Port:");

        final Combo server2PortCombo = new Combo(composite_1, SWT.NONE);
        server2PortCombo.setItems(new String[] { "389", "636" });
        server2PortCombo.select(1);
        server2PortCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE);
        new Label(composite_1, SWT.NONE);

        // The stored host names and ports replace the defaults typed above. setText on a Combo
        // also accepts a port that is not in its list.
        text.setText(ReadWriteFileSingleton.preferences.testServer1HostName);
        server1PortCombo.setText(ReadWriteFileSingleton.preferences.testServer1Port);
        text_1.setText(ReadWriteFileSingleton.preferences.testServer2HostName);
        server2PortCombo.setText(ReadWriteFileSingleton.preferences.testServer2Port);

        final Link attributesHelpLink = new Link(buttonComposite, SWT.NONE);
        final GridData gd_attributesHelpLink = new GridData(32, SWT.DEFAULT);
        attributesHelpLink.setLayoutData(gd_attributesHelpLink);
        attributesHelpLink.setText("<a href=\"\">Help</a>");
        attributesHelpLink.addSelectionListener(new MainPreferencesTestConnectionHelpListener(this));

        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        final FormData fd_composite = new FormData();
        fd_composite.right = new FormAttachment(composite_1, 0, SWT.RIGHT);
        fd_composite.bottom = new FormAttachment(100, -5);
        composite.setLayoutData(fd_composite);

        final Button startupApplyButton = new Button(composite, SWT.NONE);
        startupApplyButton.setText("   Apply   ");
        // The listener gets both text fields and both combos, so Apply and OK read whatever is
        // entered at click time.
        startupApplyButton.addSelectionListener(new MainPreferencesTestConnectionApplyListener(this, text, testLabel, text_1, server1PortCombo, server2PortCombo));

        restoreDefault = new Button(buttonComposite, SWT.NONE);
        restoreDefault.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        restoreDefault.addSelectionListener(new MainPreferencesTestConnectionRestoreDefaultsListener(this));
        restoreDefault.setText("Restore Defaults");
        okButton = new Button(buttonComposite, SWT.NONE);
        okButton.addSelectionListener(new MainPreferencesTestConnectionOkListener(this, text, testLabel, text_1, server1PortCombo, server2PortCombo));
        okButton.setText("   OK   ");
        cancelButton = new Button(buttonComposite, SWT.NONE);
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new MainPreferencesTestConnectionCancelListener(this));
    }

    /**
     * Builds the Confirmations page: four checkboxes for copy, delete, move and attribute delete
     * prompts.
     */
    final void buildConfirmationsPage(Composite parent) {
        parent.setLayout(new FormLayout());
        final Label confirmationsLabel = new Label(parent, SWT.NONE);
        confirmationsLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
        final FormData fd_confirmationsLabel = new FormData();
        fd_confirmationsLabel.right = new FormAttachment(100, -5);
        fd_confirmationsLabel.top = new FormAttachment(0, 5);
        fd_confirmationsLabel.left = new FormAttachment(0, 0);
        confirmationsLabel.setLayoutData(fd_confirmationsLabel);
        confirmationsLabel.setText("Confirmations");

        final Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        final FormData fd_separator = new FormData();
        fd_separator.bottom = new FormAttachment(0, 37);
        fd_separator.top = new FormAttachment(0, 27);
        fd_separator.right = new FormAttachment(100, 7);
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);

        final Button colAttributeRemoveButton = new Button(parent, SWT.NONE);
        final FormData formData = new FormData();
        formData.bottom = new FormAttachment(0, 490);
        formData.right = new FormAttachment(0, 720);
        formData.top = new FormAttachment(0, 490);
        formData.left = new FormAttachment(0, 655);
        colAttributeRemoveButton.setLayoutData(formData);
        colAttributeRemoveButton.setText("Remove");

        final Label attributeLabel = new Label(parent, SWT.NONE);
        final FormData fd_attributeLabel = new FormData();
        fd_attributeLabel.top = new FormAttachment(attributeLabel, 5, SWT.BOTTOM);
        fd_attributeLabel.left = new FormAttachment(0, 20);
        attributeLabel.setLayoutData(fd_attributeLabel);
        attributeLabel.setText("");

        final Composite composite_1 = new Composite(parent, SWT.NONE);
        composite_1.setLayout(new GridLayout());
        final FormData fd_composite_1 = new FormData();
        fd_composite_1.bottom = new FormAttachment(100, -58);
        fd_composite_1.top = new FormAttachment(0, 42);
        fd_composite_1.right = new FormAttachment(100, -8);
        fd_composite_1.left = new FormAttachment(0, 0);
        composite_1.setLayoutData(fd_composite_1);

        final Button confirmCopyButton = new Button(composite_1, SWT.CHECK);
        confirmCopyButton.addSelectionListener(new MainPreferencesConfirmCopyListener(this));
        confirmCopyButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        confirmCopyButton.setText("Confirm copy of element(s) via Drag and Drop");

        final Button confirmDeleteButton = new Button(composite_1, SWT.CHECK);
        confirmDeleteButton.addSelectionListener(new MainPreferencesConfirmDeleteListener(this));
        confirmDeleteButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        confirmDeleteButton.setText("Confirm delete of element(s)");

        final Button confirmMoveButton = new Button(composite_1, SWT.CHECK);
        confirmMoveButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        confirmMoveButton.setText("Confirm move of element(s) via Drag and Drop");

        final Button confirmDeleteAttributeButton = new Button(composite_1, SWT.CHECK);
        confirmDeleteAttributeButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        confirmDeleteAttributeButton.setText("Confirm deleting an attribute");
        // The checkboxes start from stored values; Apply and OK get all four buttons so they can
        // write them back.
        confirmCopyButton.setSelection(ReadWriteFileSingleton.preferences.confirmCopy);
        confirmDeleteButton.setSelection(ReadWriteFileSingleton.preferences.confirmDelete);
        confirmMoveButton.setSelection(ReadWriteFileSingleton.preferences.confirmMove);
        confirmDeleteAttributeButton.setSelection(ReadWriteFileSingleton.preferences.confirmDeleteAttribute);

        final Link confirmHelpLink = new Link(buttonComposite, SWT.NONE);
        final GridData gd_confirmHelpLink = new GridData(32, SWT.DEFAULT);
        confirmHelpLink.setLayoutData(gd_confirmHelpLink);
        confirmHelpLink.setText("<a href=\"http://www.eclipse.org\">Help</a>");
        confirmHelpLink.addSelectionListener(new MainPreferencesConfirmationsHelpListener(this));
        restoreDefault = new Button(buttonComposite, SWT.NONE);
        restoreDefault.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        restoreDefault.setText("Restore Defaults");
        restoreDefault.addSelectionListener(new MainPreferencesConfirmationsRestoreDefaultsListener(this, confirmCopyButton, confirmDeleteButton, confirmMoveButton, confirmDeleteAttributeButton));

        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        final FormData fd_composite = new FormData();
        fd_composite.bottom = new FormAttachment(100, -7);
        fd_composite.right = new FormAttachment(composite_1, 0, SWT.RIGHT);
        composite.setLayoutData(fd_composite);

        final Button confirmApplyButton = new Button(composite, SWT.NONE);
        confirmApplyButton.setText("   Apply   ");
        confirmApplyButton.addSelectionListener(new MainPreferencesConfirmationsApplyListener(this, confirmCopyButton, confirmDeleteButton, confirmMoveButton, confirmDeleteAttributeButton));
        okButton = new Button(buttonComposite, SWT.NONE);
        okButton.setLayoutData(new GridData());
        okButton.addSelectionListener(new MainPreferencesConfirmationsOkListener(this, confirmCopyButton, confirmDeleteButton, confirmMoveButton, confirmDeleteAttributeButton));
        okButton.setText("   OK   ");
        cancelButton = new Button(buttonComposite, SWT.NONE);
        cancelButton.setLayoutData(new GridData());
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new MainPreferencesConfirmationsCancelListener(this));
    }

    /**
     * Builds the Rename Entry page with one checkbox.
     */
    final void buildRenameEntryPage(Composite parent) {
        parent.setLayout(new FormLayout());
        final Label renameEntryLabel = new Label(parent, SWT.NONE);
        renameEntryLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
        final FormData fd_renameEntryLabel = new FormData();
        fd_renameEntryLabel.right = new FormAttachment(100, -5);
        fd_renameEntryLabel.top = new FormAttachment(0, 5);
        fd_renameEntryLabel.left = new FormAttachment(0, 0);
        renameEntryLabel.setLayoutData(fd_renameEntryLabel);
        renameEntryLabel.setText("Rename Entry");

        final Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        final FormData fd_separator = new FormData();
        fd_separator.bottom = new FormAttachment(0, 37);
        fd_separator.top = new FormAttachment(0, 27);
        fd_separator.right = new FormAttachment(100, 7);
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);

        final Button colAttributeRemoveButton = new Button(parent, SWT.NONE);
        final FormData formData = new FormData();
        formData.bottom = new FormAttachment(0, 490);
        formData.right = new FormAttachment(0, 720);
        formData.top = new FormAttachment(0, 490);
        formData.left = new FormAttachment(0, 655);
        colAttributeRemoveButton.setLayoutData(formData);
        colAttributeRemoveButton.setText("Remove");

        final Label attributeLabel = new Label(parent, SWT.NONE);
        final FormData fd_attributeLabel = new FormData();
        fd_attributeLabel.top = new FormAttachment(attributeLabel, 5, SWT.BOTTOM);
        fd_attributeLabel.left = new FormAttachment(0, 20);
        attributeLabel.setLayoutData(fd_attributeLabel);
        attributeLabel.setText("");

        final Button renameEntryKeepCheck = new Button(parent, SWT.CHECK);
        final FormData fd_renameEntryKeepCheck = new FormData();
        fd_renameEntryKeepCheck.top = new FormAttachment(separator, 5, SWT.BOTTOM);
        fd_renameEntryKeepCheck.bottom = new FormAttachment(0, 70);
        fd_renameEntryKeepCheck.right = new FormAttachment(100, -167);
        fd_renameEntryKeepCheck.left = new FormAttachment(0, 10);
        renameEntryKeepCheck.setLayoutData(fd_renameEntryKeepCheck);
        renameEntryKeepCheck.setText("Do not Keep old Rdn Value");
        // The checkbox is set straight from renameEntryKeepOldValue, even though its label is
        // worded as "Do not keep".
        renameEntryKeepCheck.setSelection(ReadWriteFileSingleton.preferences.renameEntryKeepOldValue);
        final Composite composite = new Composite(parent, SWT.NONE);
        final FormData fd_composite = new FormData();
        fd_composite.right = new FormAttachment(renameEntryLabel, 0, SWT.RIGHT);
        fd_composite.left = new FormAttachment(renameEntryKeepCheck, 65, SWT.DEFAULT);
        fd_composite.bottom = new FormAttachment(100, -5);
        composite.setLayoutData(fd_composite);
        composite.setLayout(new FormLayout());
        final Button renameEntryApplyButton = new Button(composite, SWT.NONE);
        final FormData fd_renameEntryApplyButton = new FormData();
        fd_renameEntryApplyButton.right = new FormAttachment(100, -5);
        fd_renameEntryApplyButton.top = new FormAttachment(0, 15);
        renameEntryApplyButton.setLayoutData(fd_renameEntryApplyButton);
        renameEntryApplyButton.setText("   Apply   ");
        renameEntryApplyButton.addSelectionListener(new MainPreferencesRenameEntryApplyListener(this, renameEntryKeepCheck));
        final Link renameEntryHelpLink = new Link(buttonComposite, SWT.NONE);
        final GridData gd_renameEntryHelpLink = new GridData(32, SWT.DEFAULT);
        renameEntryHelpLink.setLayoutData(gd_renameEntryHelpLink);
        renameEntryHelpLink.setText("<a href=\"http://www.eclipse.org\">Help</a>");
        renameEntryHelpLink.addSelectionListener(new MainPreferencesRenameEntryHelpListener(this));
        restoreDefault = new Button(buttonComposite, SWT.NONE);
        restoreDefault.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        restoreDefault.setText("Restore Defaults");
        restoreDefault.addSelectionListener(new MainPreferencesRenameEntryRestoreDefaultsListener(this, renameEntryKeepCheck));
        okButton = new Button(buttonComposite, SWT.NONE);
        okButton.addSelectionListener(new MainPreferencesRenameEntryOkListener(this, renameEntryKeepCheck));
        okButton.setText("   OK   ");
        cancelButton = new Button(buttonComposite, SWT.NONE);
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new MainPreferencesRenameEntryCancelListener(this));
    }

    
    
    
    /**
     * Builds the General page: tip and dialog flags, date formatting, paged results and the group
     * search time limit. Some controls are fields so that listeners can enable or disable the
     * related inputs.
     */
    final void buildGeneralPage(Composite parent) {
        parent.setLayout(new FormLayout());
        final Label logLabel = new Label(parent, SWT.NONE);
        logLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
        final FormData fd_logLabel = new FormData();
        fd_logLabel.right = new FormAttachment(100, -5);
        fd_logLabel.top = new FormAttachment(0, 5);
        fd_logLabel.left = new FormAttachment(0, 0);
        logLabel.setLayoutData(fd_logLabel);
        logLabel.setText("General");

        final Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
        final FormData fd_separator = new FormData();
        fd_separator.bottom = new FormAttachment(0, 37);
        fd_separator.top = new FormAttachment(0, 27);
        fd_separator.right = new FormAttachment(100, 7);
        fd_separator.left = new FormAttachment(0, 0);
        separator.setLayoutData(fd_separator);

        final Button colAttributeRemoveButton = new Button(parent, SWT.NONE);
        final FormData formData = new FormData();
        formData.bottom = new FormAttachment(0, 490);
        formData.right = new FormAttachment(0, 720);
        formData.top = new FormAttachment(0, 490);
        formData.left = new FormAttachment(0, 655);
        colAttributeRemoveButton.setLayoutData(formData);
        colAttributeRemoveButton.setText("Remove");

        final Label attributeLabel = new Label(parent, SWT.NONE);
        final FormData fd_attributeLabel = new FormData();
        fd_attributeLabel.top = new FormAttachment(attributeLabel, 5, SWT.BOTTOM);
        fd_attributeLabel.left = new FormAttachment(0, 20);
        attributeLabel.setLayoutData(fd_attributeLabel);
        attributeLabel.setText("");

        final Composite composite_1 = new Composite(parent, SWT.NONE);
        composite_1.setLayout(new GridLayout());
        final FormData fd_composite_1 = new FormData();
        fd_composite_1.bottom = new FormAttachment(100, -58);
        fd_composite_1.top = new FormAttachment(0, 42);
        fd_composite_1.right = new FormAttachment(100, -8);
        fd_composite_1.left = new FormAttachment(0, 0);
        composite_1.setLayoutData(fd_composite_1);

        final Button enableDragAndDrop = new Button(composite_1, SWT.CHECK);
        enableDragAndDrop.setText("Enable Drag N Drop (Requires restart or reconnect)");

        final Button showConfirmExit = new Button(composite_1, SWT.CHECK);
        showConfirmExit.setText("Show Confirm Exit Dialog");

        final Button showSSLTip = new Button(composite_1, SWT.CHECK);
        showSSLTip.addSelectionListener(new MainPreferencesShowSslTipListener(this));
        showSSLTip.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        showSSLTip.setText("Show SSL port check tip");

        final Button showLDIFTip = new Button(composite_1, SWT.CHECK);
        showLDIFTip.addSelectionListener(new MainPreferencesShowLdifTipListener(this));
        showLDIFTip.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        showLDIFTip.setText("Show Ldif Import tip");

        final Button defaultConDialog = new Button(composite_1, SWT.CHECK);
        defaultConDialog.addSelectionListener(new MainPreferencesDefaultConnectionDialogListener(this));
        defaultConDialog.setText("Show Default Connection Dialog");

        final Button proVersionAdButton = new Button(composite_1, SWT.CHECK);
        proVersionAdButton.setText("Don't Show Professional Version tip");

        
        final Button proFeaturesTip = new Button(composite_1, SWT.CHECK);
        proFeaturesTip.addSelectionListener(new MainPreferencesClosure51(this));
        proFeaturesTip.setText("Show Professional Features");
        //Button for fullscreen mode
        final Button showFullScreenmode=new Button (composite_1,SWT.CHECK);
        showFullScreenmode.addSelectionListener(new MainPreferencesFullScreenModeListener(this));
        showFullScreenmode.setText("Don't Start in Full Screen Mode");
        //Button for showing upgrade dialog
        final Button checkForUpgrades=new Button (composite_1,SWT.CHECK);
        checkForUpgrades.setText("Show Upgrade Dialog");
        // The upgrade checkbox reads its state through a singleton method, not a preferences
        // field, and it is not passed to the Apply listener.
        checkForUpgrades.setSelection(ReadWriteFileSingleton.checkForUpgradesDialog());
        
        
        
        
        final Label separator3 = new Label(composite_1, SWT.HORIZONTAL | SWT.SEPARATOR);
        separator3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        //Formatting preferences

        final Composite composite_2 = new Composite(composite_1, SWT.NONE);
        composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        final GridLayout gridLayout_2 = new GridLayout();
        gridLayout_2.verticalSpacing = 10;
        gridLayout_2.marginWidth = 0;
        gridLayout_2.numColumns = 2;
        composite_2.setLayout(gridLayout_2);

        formatDatesTableButton= new Button(composite_2, SWT.CHECK);

        new Label(composite_2, SWT.NONE);

        final Label dateFormatLabel = new Label(composite_2, SWT.NONE);
        dateFormatLabel.setText("Date Format (Export and Table View):");
        
        dateFormatCombo = new Combo(composite_2, SWT.NONE);
        // The entries are SimpleDateFormat patterns. The box is editable, so any pattern can be
        // typed; the stored pattern is shown next.
        dateFormatCombo.setItems(new String[] { "EEE MMM dd yyyy HH:mm:ss 'GMT'Z",
            "MM/dd/yy hh:mm:ss",
            "dd/MM/yy hh:mm:ss",
            "MM/dd/yyyy hh:mm:ss",
            "dd/MM/yy hh:mm:ss",
            "dd/MM/yy",
            "MM-dd-yy hh:mm:ss",
            "dd-MM-yy",
            "MM-dd-yy"
        });
        final GridData gd_dateFormatCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
        dateFormatCombo.setLayoutData(gd_dateFormatCombo);  
        dateFormatCombo.setText(ReadWriteFileSingleton.preferences.string_variable_2);
        // Starts disabled; it is enabled below only when table or export date formatting is on.
        dateFormatCombo.setEnabled(false);
        
        formatDatesExportButton= new Button(composite_2, SWT.CHECK);
        final GridData gd_formatDatesExportButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
        formatDatesExportButton.addSelectionListener(new MainPreferencesFormatDatesExportListener(this));
        formatDatesTableButton.addSelectionListener(new MainPreferencesFormatDatesTableListener(this));
        formatDatesTableButton.setText("Format Dates (Table View)");

        formatDatesExportButton.setLayoutData(gd_formatDatesExportButton);
        formatDatesExportButton.setText("Format Dates while exporting data (Excel and Csv)");
        
        //Separator
        final Label separator4 = new Label(composite_2, SWT.HORIZONTAL | SWT.SEPARATOR);
        separator4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        
        pagedResultButton= new Button(composite_2, SWT.CHECK);
        pagedResultButton.addSelectionListener(new MainPreferencesPagedResultListener(this));
        pagedResultButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        pagedResultButton.setText("Enable Ldap Paged Result Control");

        final Label maxPageSize = new Label(composite_2, SWT.NONE);
        maxPageSize.setText("Max Page Size:");
        
        maxPageSizeSpinner = new Spinner(composite_2, SWT.BORDER);
        // The page size is limited to 500 to 1000. SWT clamps any selection outside that range to
        // the nearest bound.
        maxPageSizeSpinner.setMinimum(500);
        maxPageSizeSpinner.setMaximum(1000);
        maxPageSizeSpinner.setPageIncrement(10);
        final GridData gd_maxPageSizeSpinner = new GridData();
        maxPageSizeSpinner.setLayoutData(gd_maxPageSizeSpinner);
    
        //Separator
        final Label separator5= new Label(composite_2, SWT.HORIZONTAL | SWT.SEPARATOR);
        separator5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        
        //Group Search Timer 
        
        final Label groupSearchTimeLimit = new Label(composite_2, SWT.NONE);
        groupSearchTimeLimit.setText("Group Search Time Limit:");
        
        
        
        //Composite holding the spinner and its unit label
        final Composite spinner_composite = new Composite(composite_2, SWT.NONE);
        spinner_composite.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        final GridLayout gridLayout_3 = new GridLayout();
        gridLayout_3.marginWidth = 0;
        gridLayout_3.horizontalSpacing = 7;
        gridLayout_3.numColumns = 2;
        gridLayout_3.marginHeight = 0;
        spinner_composite.setLayout(gridLayout_3);
        
        //Spinner
        
        groupSearchTimeLimitSpinner = new Spinner(spinner_composite, SWT.BORDER);
        groupSearchTimeLimitSpinner.setMinimum(30);
        // Time limit from 30 to 1000 seconds, with a "secs" label next to it.
        groupSearchTimeLimitSpinner.setMaximum(1000);
        
        final Label groupSearchTimeLimit_2 = new Label(spinner_composite, SWT.NONE);
        groupSearchTimeLimit_2.setText("secs");
        
        
        final Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());
        final FormData fd_composite = new FormData();
        fd_composite.right = new FormAttachment(composite_1, 0, SWT.RIGHT);
        fd_composite.bottom = new FormAttachment(100, -5);
        composite.setLayoutData(fd_composite);

        showSSLTip.setSelection(ReadWriteFileSingleton.preferences.showSSLTip);
        showLDIFTip.setSelection(ReadWriteFileSingleton.preferences.showLdifTip);
        showConfirmExit.setSelection(ReadWriteFileSingleton.preferences.showConfirmExit);
        enableDragAndDrop.setSelection(ReadWriteFileSingleton.preferences.enableDragNDrop);
        formatDatesTableButton.setSelection(ReadWriteFileSingleton.preferences.variable_2);
        formatDatesExportButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
        pagedResultButton.setSelection(ReadWriteFileSingleton.preferences.variable_5);
        defaultConDialog.setSelection(ReadWriteFileSingleton.preferences.variable_6);
        try {
            // Boolean(String) is true only for "true", ignoring case. Null or any other text gives
            // false, so this catch only reports unexpected failures.
            showFullScreenmode.setSelection(new Boolean(ReadWriteFileSingleton.preferences.string_variable_8));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        proFeaturesTip.setSelection(ReadWriteFileSingleton.preferences.variable_8);
        
        try {
            proVersionAdButton.setSelection(new Boolean(ReadWriteFileSingleton.preferences.string_variable_7));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Both spinners share one try block. A page size that is not a number throws here, so
            // the spinner stays at 500 and the time limit line is skipped, leaving that spinner at
            // 30.
            maxPageSizeSpinner.setSelection(Integer.parseInt(ReadWriteFileSingleton.preferences.string_variable_4));
            groupSearchTimeLimitSpinner.setSelection(ReadWriteFileSingleton.getGroupSearchTimeLimit());
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
        // The page size can be edited only while paged results are on; the listener on the
        // checkbox keeps this in step afterwards.
        if (!pagedResultButton.getSelection()) {
            maxPageSizeSpinner.setEnabled(false);
        }
        else {
            maxPageSizeSpinner.setEnabled(true);
        }
        
        // Either date formatting option makes a format necessary, so the combo is enabled if at
        // least one is checked.
        if (formatDatesTableButton.getSelection() || formatDatesExportButton.getSelection()) {
            dateFormatCombo.setEnabled(true);
        }
        
        
        final Button generalApplyButton = new Button(composite, SWT.NONE);
        generalApplyButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
        generalApplyButton.setText("   Apply   ");
        // The Apply listener gets the local checkboxes; the date, paging and time limit controls
        // are read through fields.
        generalApplyButton.addSelectionListener(new MainPreferencesClosure56(this, showSSLTip, showLDIFTip, showConfirmExit, enableDragAndDrop, defaultConDialog, showFullScreenmode, proFeaturesTip, proVersionAdButton));
        final Link generalHelpLink = new Link(buttonComposite, SWT.NONE);
        final GridData gd_generalHelpLink = new GridData(32, SWT.DEFAULT);
        generalHelpLink.setLayoutData(gd_generalHelpLink);
        generalHelpLink.setText("<a href=\"\">Help</a>");
        generalHelpLink.addSelectionListener(new MainPreferencesGeneralHelpListener(this));
        restoreDefault = new Button(buttonComposite, SWT.NONE);
        restoreDefault.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
        restoreDefault.setText("Restore Defaults");
        restoreDefault.addSelectionListener(new MainPreferencesClosure58(this, showSSLTip, showLDIFTip, showConfirmExit, enableDragAndDrop, defaultConDialog, showFullScreenmode, checkForUpgrades, proVersionAdButton, proFeaturesTip));
        okButton = new Button(buttonComposite, SWT.NONE);
        okButton.addSelectionListener(new MainPreferencesClosure59(this, showSSLTip, showLDIFTip, showConfirmExit, enableDragAndDrop, defaultConDialog, showFullScreenmode, proFeaturesTip, proVersionAdButton, checkForUpgrades));
        okButton.setText("   OK   ");
        cancelButton = new Button(buttonComposite, SWT.NONE);
        cancelButton.setText("   Cancel   ");
        cancelButton.addSelectionListener(new MainPreferencesGeneralCancelListener(this));
    }

    /**
     * Replaces the current page with the Test Connection page. The page composite and the button
     * fields are disposed first, because the builder creates them again in the bar.
     */
    public void showTestConnection() {
        composite.dispose();
        okButton.dispose();
        restoreDefault.dispose();
        cancelButton.dispose();
        composite = new Composite(sashForm, SWT.NONE);

        buildTestConnectionPage(composite);
        // The new composite is added as the sash's second child again, so the two weights still
        // match.
        sashForm.setWeights(new int[] { 164, 607 });
        // Both parents must lay out again so the new buttons and page get sizes; until then, new
        // controls have zero size.
        composite_2.layout();
        composite.getParent().layout();
    }

    /**
     * Builds the navigation tree. Confirmations, Startup, Test Connections and Logging are
     * children of General, which starts expanded so they are visible. The tree items are kept in
     * fields so the constructor can select the item for the starting page.
     */
    public void createEditor() {
        final Composite composite = new Composite(sashForm, SWT.NONE);
        composite.setLayout(new FillLayout());
        this.tree = new Tree(composite, SWT.BORDER);
        tree.addSelectionListener(new MainPreferencesSwitchPageListener(this));

        this.valueEditorsTreeItem = new TreeItem(this.tree, SWT.NONE);
        this.valueEditorsTreeItem.setText("Value Editors");
        this.attributeTreeItem = new TreeItem(this.tree, SWT.NONE);
        this.attributeTreeItem.setText("Attributes");
        
        this.renameEntryTreeItem = new TreeItem(this.tree, SWT.NONE);
        this.renameEntryTreeItem.setText("Rename Entry");
        this.generalTreeItem = new TreeItem(this.tree, SWT.NONE);
        this.generalTreeItem.setText("General");
        this.confirmationTreeItem = new TreeItem(this.generalTreeItem, SWT.NONE);
        this.confirmationTreeItem.setText("Confirmations");
        this.startupTreeItem = new TreeItem(this.generalTreeItem, SWT.NONE);
        this.startupTreeItem.setText("Startup");
        this.testConnectionTreeItem = new TreeItem(this.generalTreeItem, SWT.NONE);
        this.testConnectionTreeItem.setText("Test Connections");
        
        this.logTreeItem=new TreeItem(this.generalTreeItem,SWT.NONE);
        this.logTreeItem.setText("Logging");
        
        this.generalTreeItem.setExpanded(true);
    }

    /**
     * Configure the shell
     */
    protected void createContents(Shell shell,Display display) {
    	// The shell is larger on platforms other than Windows: 900x700 instead of 800x600.
    	shell.setText("Preferences");
    	if(AdvLdapMainApp.windowsPlatform) {
    	    shell.setSize(800, 600);
    	}
    	else {
    	    shell.setSize(900, 700);
    	}

    }

    
    /**
     * Resizing is handled by a listener on the holder composite, so column widths follow the
     * table's visible width after each resize.
     */
    public void setTableColumnHeight(final Composite viewerControlComposite, final Table table) {
        viewerControlComposite.addControlListener(new MainPreferencesResizeColumnsListener(this, viewerControlComposite, table));
    }

    /**
     * Adds three movable columns (attribute, Description, Value Editor). Each closure that is
     * constructed without being kept is expected to attach itself to the viewer and column it is
     * given. Double-click handling is added here too.
     */
    public void createAttributeTable(TableViewer attributeViewerTemp) {

        attributeViewerTemp.addDoubleClickListener(new MainPreferencesAttributeDoubleClickListener(this, attributeViewerTemp));
        attributeViewerTemp.setContentProvider(new MainPreferenceContentProvider());
        final TableViewerColumn tableViewerColumn1 = new TableViewerColumn(attributeViewerTemp, SWT.NONE);
        tableViewerColumn1.getColumn().setText("attribute");
        tableViewerColumn1.getColumn().setMoveable(true);
        tableViewerColumn1.setLabelProvider(new MainPreferencesAttributeColumnLabelProvider(this));
        new MainPreferencesAttributeColumnSorter(this, attributeViewerTemp, tableViewerColumn1);
				
        final TableViewerColumn col = new TableViewerColumn(attributeViewerTemp, SWT.NONE);
        col.getColumn().setText("Description");
        col.getColumn().setMoveable(true);
        col.setLabelProvider(new MainPreferencesAttributeDescriptionLabelProvider(this));
        new MainPreferencesAttributeDescriptionSorter(this, attributeViewerTemp, col);
        final TableViewerColumn col2 = new TableViewerColumn(attributeViewerTemp, SWT.NONE);
        
        col2.getColumn().setText("Value Editor");
        col2.getColumn().setMoveable(true);
        col2.setLabelProvider(new MainPreferencesAttributeValueEditorLabelProvider(this));
        new MainPreferencesAttributeValueEditorSorter(this, attributeViewerTemp, col2);
    }

    /**
     * Same three-column structure for the syntax table, with Syntax ID in place of the attribute
     * name.
     */
    public void createSyntaxTable(TableViewer attributeViewerTemp) {

        attributeViewerTemp.addDoubleClickListener(new MainPreferencesSyntaxDoubleClickListener(this, attributeViewerTemp));
        attributeViewerTemp.setContentProvider(new MainPreferenceContentProvider());
        final TableViewerColumn col_3 = new TableViewerColumn(attributeViewerTemp, SWT.NONE);
        col_3.getColumn().setText("Syntax ID");
        col_3.getColumn().setMoveable(true);
        col_3.setLabelProvider(new MainPreferencesSyntaxIdLabelProvider(this));
        new MainPreferencesSyntaxIdSorter(this, attributeViewerTemp, col_3);
        final TableViewerColumn col_4 = new TableViewerColumn(attributeViewerTemp, SWT.NONE);
        col_4.getColumn().setText("Description");
        col_4.getColumn().setMoveable(true);
        col_4.setLabelProvider(new MainPreferencesSyntaxDescriptionLabelProvider(this));
        new MainPreferencesSyntaxDescriptionSorter(this, attributeViewerTemp, col_4);
        final TableViewerColumn col_5 = new TableViewerColumn(attributeViewerTemp, SWT.NONE);
        
        col_5.getColumn().setText("Value Editor");
        col_5.getColumn().setMoveable(true);
        col_5.setLabelProvider(new MainPreferencesSyntaxValueEditorLabelProvider(this));
        new MainPreferencesSyntaxValueEditorSorter(this, attributeViewerTemp, col_5);
    }

    /**
     * Drops the working maps and selectors. Any later call that uses them, such as the attribute
     * colour loop or copyMap, would throw.
     */
    public void closeAll() {
        attributeEditorMap = null;
        syntaxEditorMap = null;
        colorSelectors = null;
    }

    /**
     * Copies each entry into a new EditorDescription with the same four fields, so changing a
     * copy's fields does not change the source entry. Keys are turned into strings. A null value
     * throws at description.description. An empty source adds nothing. An existing key in toMap is
     * overwritten.
     */
    public void copyMap(HashMap fromMap, HashMap toMap) {
        Iterator keyIterator = fromMap.keySet().iterator();
        while(keyIterator.hasNext()) {
            String key = keyIterator.next().toString();
            EditorDescription description = (EditorDescription) fromMap.get(key);
            toMap.put(key, new EditorDescription(description.description, description.syntax, description.valueEditors, description.custom));
        }
    }

    /**
     * Builds the Attributes page on the last argument. The form, composite and button arguments
     * are ignored.
     */
    static void access$800(MainPreferences preferences, SashForm form, Composite composite, Button button,
            Composite composite1) {
        preferences.buildAttributesPage(composite1);
    }

    /**
     * Builds the Value Editors page on the last argument; the other arguments are ignored.
     */
    static void access$900(MainPreferences preferences, SashForm form, Composite composite, Button button,
            Composite composite1) {
        preferences.buildValueEditorsPage(composite1);
    }

    /**
     * Builds the Rename Entry page on the last argument; the other arguments are ignored.
     */
    static void access$1000(MainPreferences preferences, SashForm form, Composite composite, Button button,
            Composite composite1) {
        preferences.buildRenameEntryPage(composite1);
    }

    /**
     * Builds the General page on the last argument; the other arguments are ignored.
     */
    static void access$1100(MainPreferences preferences, SashForm form, Composite composite, Button button,
            Composite composite1) {
        preferences.buildGeneralPage(composite1);
    }

    /**
     * Builds the Confirmations page on the last argument; the other arguments are ignored.
     */
    static void access$1200(MainPreferences preferences, SashForm form, Composite composite, Button button,
            Composite composite1) {
        preferences.buildConfirmationsPage(composite1);
    }

    /**
     * Builds the Startup page on the last argument; the other arguments are ignored.
     */
    static void access$1300(MainPreferences preferences, SashForm form, Composite composite, Button button,
            Composite composite1) {
        preferences.buildStartupPage(composite1);
    }

    /**
     * Builds the Logging page on the last argument; the other arguments are ignored.
     */
    static void access$1400(MainPreferences preferences, SashForm form, Composite composite, Button button,
            Composite composite1) {
        preferences.buildLogPage(composite1);
    }

}
