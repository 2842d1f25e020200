/*
 * Lets the user choose which attributes appear as report columns for one query tab, picking one of
 * three modes: show every attribute, show only attributes with values, or pick from a list.
 * createDialogArea builds the radio buttons, two filterable lists and the move buttons. initialize
 * then restores the mode, initializeLists refills both lists, and updateListLabels refreshes the
 * item counts and the leftArray/rightArray snapshots. Stored settings are read from and written to
 * ReadWriteFileSingleton, keyed by the current browser's connectionName and sqlQuery.tabName. On
 * OK, buttonPressed writes back the mode flags, plus the attribute list in list mode, and sets
 * isdirty when the choice differs from what was stored.
 */
package com.britefen.reports;

import com.britefen.AdvLdapMainApp;
import com.britefen.dos.SQLQueryDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog through which the user can select which columns he will see.
 * 
 */
public class AddRemoveColumnsDialog extends TitleAreaDialog {
    /** Filter Text Box for the Selected Attributes List. */
    Text                       selectedFilterText;
    
    /** Filter Text Box for the Available Attributes List. */
    Text                       availableFilterText;
    
    /** The list displaying all the ldap attibutes selected to display for reporting */
    List                       selectedList;
    
    /** The list displaying all the ldap attributes available for selection */
    List                       availableList;
    
    /** The label of the selected list. */
    private Label              selectedLabel;
    
    /** The label of the available list. */
    private Label	           availableLabel;
    
    /** Flag that gets set when the report settings were changed */
    public boolean 			   isdirty;
    
    /**
     * Snapshots of the available and selected list items, reassigned by updateListLabels after
     * every change to either list, including moves, reloads and filtering; rightArray is the
     * source that filterList narrows for the selected list.
     */
    public String[] leftArray;
    public String[] rightArray;
    
    /**
     * Three mutually exclusive radio buttons for the report mode; each listener sets all three
     * selections explicitly, and only the select-from-list mode enables the lists and filters.
     */
    Button showAllButton; 
    Button showWithValuesButton;
    Button selectFromListButton;
    
    /**
     * Supplies tabName, which with the browser's connectionName forms the key for every stored
     * report setting this dialog reads or writes.
     */
    private SQLQueryDO sqlQuery;

    /**
     * Create an instance of this widget.
     * 
     * @param parentShell
     *            the parent shell of this dialog.
     * @param sqlQuery
     *            the query whose tab the report columns belong to.
     */
    public AddRemoveColumnsDialog(Shell parentShell,
    							  SQLQueryDO sqlQuery) {

        // The parent shell's default style is kept and SWT.RESIZE is added, so the fill-and-grab
        // layouts below can grow with the window.
        super(parentShell);
        
        this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
		this.sqlQuery = sqlQuery;

    }

    /**
     * Called by the framework to create the GUI elements.
     * 
     * @param parent the composite to populate.
     */
    @Override
    protected Control createDialogArea(final Composite parent) {

        // The title-area dialog creates the base area; all widgets go into a container that fills
        // it.
        Composite area = (Composite) super.createDialogArea(parent);
        Composite container = new Composite(area, SWT.NONE);
        container.setLayout(new GridLayout());
        container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        
        Composite optionsComposite = new Composite(container, SWT.NONE);
        GridData optionsCompositeData = new GridData(SWT.FILL, SWT.FILL, true, true);
        optionsComposite.setLayoutData(optionsCompositeData);
        GridLayout optionsCompositeLayout = new GridLayout();
        optionsComposite.setLayout(optionsCompositeLayout);
        
        showAllButton = new Button(optionsComposite, SWT.RADIO);
        showAllButton.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected (SelectionEvent event) {
        		
        		showAllButton.setSelection(true);
        		showWithValuesButton.setSelection(false);
        		selectFromListButton.setSelection(false);
        		
        		// Show-all mode ignores the lists, so they are disabled to show that their
        		// contents have no effect.
        		enableDisableLists(false);
        		
        	}
        });
        
        GridData showAllData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        showAllButton.setLayoutData(showAllData);
        showAllButton.setText("Show All Available Attributes");

        showWithValuesButton = new Button(optionsComposite, SWT.RADIO);
        showWithValuesButton.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected (SelectionEvent event) {
        		
        		showAllButton.setSelection(false);
        		showWithValuesButton.setSelection(true);
        		selectFromListButton.setSelection(false);
   		
        		// With-values mode also ignores the lists, so they are disabled as well.
        		enableDisableLists(false);
        	}
        });
        showWithValuesButton.setText("Show Attributes with value(s) Only");

        selectFromListButton = new Button(optionsComposite, SWT.RADIO);
        selectFromListButton.addSelectionListener(new SelectionAdapter() {
        	public void widgetSelected (SelectionEvent event) {
        		
        		showAllButton.setSelection(false);
        		showWithValuesButton.setSelection(false);
        		selectFromListButton.setSelection(true);
   		
        		// Only this mode uses the selected list, so the lists and filters become editable.
        		enableDisableLists(true);
        	}
        });
        selectFromListButton.setText("Select From the Following List");

        
        Group listGroup = new Group(optionsComposite, SWT.NONE);
        GridData listGroupData = new GridData(SWT.FILL, SWT.FILL, true, true);
        listGroup.setLayoutData(listGroupData);
        GridLayout listGroupLayout = new GridLayout();
        listGroup.setLayout(listGroupLayout);
 
        Composite listsComposite = new Composite(listGroup, SWT.NONE);
        GridData listsCompositeData = new GridData(SWT.FILL, SWT.FILL, true, true);
        listsComposite.setLayoutData(listsCompositeData);

        GridLayout listsCompositeLayout = new GridLayout();
        listsCompositeLayout.marginWidth = 0;
        listsCompositeLayout.marginHeight = 0;
        // Three columns: available lists on the left, move buttons in the middle, selected lists
        // on the right.
        listsCompositeLayout.numColumns = 3;
        listsComposite.setLayout(listsCompositeLayout);
        
        Composite availableComposite = new Composite(listsComposite, SWT.NONE);
        availableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout availableCompositeLayout = new GridLayout();
        availableCompositeLayout.numColumns = 2;
        availableComposite.setLayout(availableCompositeLayout);
        
        // the availability list contain the list of available attributes
        availableLabel = new Label(availableComposite, SWT.NONE);
        // The label spans both columns of the two-column grid, so the filter text and filter icon
        // share the row below it.
        GridData availableLabelLayoutData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
        availableLabel.setLayoutData(availableLabelLayoutData);
        availableLabel.setText("Available Attributes:");
        
        availableFilterText = new Text(availableComposite, SWT.BORDER);
        availableFilterText.addMouseListener(new MouseAdapter() {
        	public void mouseDown(MouseEvent event) {
        		// The field is cleared only while it still holds the exact prompt text, so a click
        		// does not erase a filter the user has typed. Clearing it fires the modify
        		// listener with an empty filter, which matches every attribute.
        		if (availableFilterText.getText().equals("--Type here to" +
				" filter available attributes--")) {
        			availableFilterText.setText("");
        		}
        	}
        });
        // The prompt is set before the modify listener is attached, so setting it does not run a
        // filter on the prompt text.
        availableFilterText.setText("--Type here to filter available attributes--");
        availableFilterText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
            	// Rebuilds the available list from the full schema attribute list each time, not
            	// from its current items, so deleting characters brings earlier matches back.
            	filterListAvailableAttributes(availableList,AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeList(),availableFilterText.getText());
            }
        });
        
        GridData availableFilterTextData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        availableFilterText.setLayoutData(availableFilterTextData);
        
        Label availableFilter = new Label(availableComposite, SWT.NONE);
        availableFilter.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));

        // Multi-selection lets several attributes move in one click; the list spans both grid
        // columns under the filter row.
        availableList = new List(availableComposite, SWT.BORDER | SWT.V_SCROLL
                | SWT.MULTI);
        GridData availableListData = new GridData(SWT.FILL, SWT.FILL, false,
                true, 2, 1);
        availableListData.widthHint = 200;
        availableList.setLayoutData(availableListData);
      
        new Label(availableComposite, SWT.NONE);

        /*
         * Move Buttons
         */
        Composite transferComposite = new Composite(listsComposite, SWT.NONE);
        // Centered and not grabbing space, so the two list columns take the extra width.
        transferComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
        transferComposite.setLayout(new GridLayout());

        // Double arrow moves the selected available attributes into the selected list.
        Button moveRightButton = new Button(transferComposite, SWT.NONE);
        moveRightButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                moveRight();
            }
        });

        moveRightButton.setText(">>");
        // Double arrow moves the selected chosen attributes back to the available list.
        Button moveLeftButton = new Button(transferComposite, SWT.NONE);
        moveLeftButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                moveLeft();
            }
        });
        moveLeftButton.setText("<<");

        Composite selectedComposite = new Composite(listsComposite, SWT.NONE);
        selectedComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout selectedCompositeLayout = new GridLayout();
        selectedCompositeLayout.numColumns = 2;
        selectedComposite.setLayout(selectedCompositeLayout);

        /*
         * Filter Text
         */
        selectedLabel = new Label(selectedComposite, SWT.NONE);
        GridData selectedLabelLayoutData = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
        selectedLabel.setLayoutData(selectedLabelLayoutData);
        selectedLabel.setText("Selected Attributes:");
        
        selectedFilterText = new Text(selectedComposite, SWT.BORDER);
        // As with the available filter, the prompt is set before any listener is attached, so it
        // triggers no filtering.
        selectedFilterText.setText("--Type here to filter selected attributes--");
        
        GridData selectedFilterTextData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        selectedFilterText.setLayoutData(selectedFilterTextData);
        selectedFilterText.addMouseListener(new MouseAdapter() {
        	public void mouseDown(MouseEvent event) {
        		if (selectedFilterText.getText().equals("--Type here to" +
				" filter selected attributes--")) {
        			selectedFilterText.setText("");
        		}
        	}
        });
        selectedFilterText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
            	// Narrows the selected list from the rightArray snapshot using the typed prefix.
            	filterList(selectedList, rightArray, selectedFilterText.getText());
            }
        });
        
        Label selectedFilter = new Label(selectedComposite, SWT.NONE);
        selectedFilter.setImage(SWTResourceManager.getImage(AddRemoveColumnsDialog.class, "/com/britefen/images/Filter_16x16.gif"));

        
        selectedList = new List(selectedComposite, SWT.BORDER | SWT.V_SCROLL
                | SWT.MULTI);
        GridData selectedListData = new GridData(SWT.FILL, SWT.FILL, false,
                true, 2, 1);
        selectedListData.widthHint = 200;
        selectedListData.horizontalIndent = -1;
        selectedList.setLayoutData(selectedListData);

        new Label(selectedComposite, SWT.NONE);

        setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/AddRemoveColumns_32x32.png"));
        this.setTitle("Add/Remove Columns");
        this.setMessage("Please select from the listed options");

        // This first fill is replaced when initializeLists clears and reloads both lists a few
        // steps later.
        selectedList.setItems(ReadWriteFileSingleton.getReportAttributeArray(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,sqlQuery.tabName));
        initialize();
        initializeLists();
        updateListLabels();
        // Runs after initialize so the lists' enabled state matches the restored radio selection.
        enableDisableLists(selectFromListButton.getSelection());
        return area;
    }

    public void initialize()
    {
    	
    	// Precedence: the show-all flag wins, then the with-values flag. If neither is stored as
    	// true, list mode is the default.
    	if (ReadWriteFileSingleton.getAllAvailableAttributesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName)) {
    		showAllButton.setSelection(true);
    		showWithValuesButton.setSelection(false);
    		selectFromListButton.setSelection(false);
    	}
    	else if (ReadWriteFileSingleton.getShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName)) {
    		showAllButton.setSelection(false);
    		showWithValuesButton.setSelection(true);
    		selectFromListButton.setSelection(false);	
    		}
    	else {
    		showAllButton.setSelection(false);
    		showWithValuesButton.setSelection(false);
    		selectFromListButton.setSelection(true);
    	}
    	
    }
    
    /**
     * Only the filters and lists are toggled; the move buttons stay enabled in every mode.
     */
    public void enableDisableLists(boolean isEnabled) {
		
		selectedFilterText.setEnabled(isEnabled);
		availableFilterText.setEnabled(isEnabled);
		selectedList.setEnabled(isEnabled);
		availableList.setEnabled(isEnabled);
	}
    
    /*
     * The right-arrow button (">") handler
     */

    public void moveRight() {
        // Items are moved by their string value, and each added item is appended at the end of the
        // target list, not sorted. The strings come from the source list itself, so each remove
        // finds its item.
        String[] selections = availableList.getSelection();

        for (int i = 0; i < selections.length; i++) {
            selectedList.add(selections[i]);
            availableList.remove(selections[i]);
        }
        // Keeps the counts and snapshots in step with the move.
        updateListLabels();
        
    }

    /*
     * The left-arrow button ("<") handler
     */
    public void moveLeft() {
        // Mirror of moveRight: items go back to the end of the available list.
        String[] selections = selectedList.getSelection();

        for (int i = 0; i < selections.length; i++) {
            availableList.add(selections[i]);
            selectedList.remove(selections[i]);
        }
        updateListLabels();
    }

    /*
     * Fills the selected and available attribute lists
     */
    public void initializeLists() {
    	
    	// Both lists are cleared first, so a Reset or repeated call starts from stored data and
    	// not from on-screen edits.
    	selectedList.removeAll();
    	availableList.removeAll();
    	
        String[] reportList = ReadWriteFileSingleton.getReportAttributeArrayForDialog(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,sqlQuery.tabName);
        
        // With no stored list, or an empty one, a default attribute list from
        // ReadWriteFileSingleton is used instead.
        if (reportList == null || reportList.length == 0) {
        	String lines = ReadWriteFileSingleton.createStringReportList();
        	reportList =  ReadWriteFileSingleton.splitAttributes(lines);
        }
        selectedList.setItems(reportList);
        
        /*
         * Initialize the available list.
         */
        availableList.setItems(AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeList());
        
        /*
         * Prune list items that seem twice in both lists.
         */
		for (int i = 0; i < reportList.length; i++) {
            try {
            	// SWT's List.remove(String) throws IllegalArgumentException when the item is
            	// absent, so report attributes missing from the schema list are skipped here and
            	// only printed.
            	availableList.remove(reportList[i]);
            } catch (Exception e) {
                // Element isn't there, that's O.K.
                e.printStackTrace();
            }
        }
		// The counts and snapshots reflect the freshly loaded lists.
		updateListLabels();
    }
    
    /**
     * filters a list based on the filter you specify
     * @param target - the list you are filtering
     * @param attributes - the attributes you're displaying
     * @param filter - the filter
     */
    public void filterListAvailableAttributes(List target, String[] attributes, String filter) {
    	// With a null attribute array the list keeps its items, but the labels are still
    	// refreshed.
    	if (attributes != null) {
	    	ArrayList filteredArray = new ArrayList();
	    	for (int i = 0; i < attributes.length; i++) {
	    		if (attributes[i] != null) {
	    			// Prefix match against the lower-cased or upper-cased attribute. A filter
	    			// typed all in lower or all in upper case matches whatever the attribute's
	    			// case: filter "mail" matches "mailHost" through "mailhost". An empty filter
	    			// matches every attribute.
	    			if ((attributes[i].toLowerCase().startsWith(filter)) || (attributes[i].toUpperCase().startsWith(filter))){
	    				filteredArray.add(attributes[i]);
	    			}
	    		}
	    	}
	    	// Replaces the target's items with the matches, in schema order.
	    	target.setItems((String[]) filteredArray.toArray(new String[filteredArray.size()]));
	    	
	    	//Remove all the selected Elements from this list
	    	String[] selectedItems = selectedList.getItems();
	    	
	    	// Attributes already in the selected list are dropped from the available list, so no
	    	// attribute shows in both; absent items throw, and the exception is ignored.
	    	for (int i = 0; i< selectedItems.length; i++) {
	    		try {
	    			availableList.remove(selectedItems[i]);
	    		} catch(Exception k) {
	    			//do nothing here
	    		}
	    	}
	    	
    	}
    	// Refreshes the counts after filtering, even when no filtering was done.
    	updateListLabels();
    }
    
    /**
     * filters a list based on the filter you specify
     * @param target - the list you are filtering
     * @param attributes - the attributes you're displaying
     * @param filter - the filter
     */
    public void filterList(List target, String[] attributes, String filter) {
    	if (attributes != null) {
	    	ArrayList filteredArray = new ArrayList();
	    	for (int i = 0; i < attributes.length; i++) {
	    		if (attributes[i] != null) {
	    			// Same prefix rule as the available filter: an all-lower or all-upper filter
	    			// matches regardless of the attribute's case.
	    			if ((attributes[i].toLowerCase().startsWith(filter)) || (attributes[i].toUpperCase().startsWith(filter))){
	    				filteredArray.add(attributes[i]);
	    			}
	    		}
	    	}
	    	// The selected list now shows only the matches; updateListLabels below then reassigns
	    	// rightArray to these items.
	    	target.setItems((String[]) filteredArray.toArray(new String[filteredArray.size()]));
	    }
    	
    	updateListLabels();
    }
    
    /**
     * Stores the current list contents and shows the item counts in the list labels.
     */
    public void updateListLabels() {
    	// Both snapshots are taken after each change, so later filtering of the selected list
    	// works from the current items.
    	leftArray = availableList.getItems();
        rightArray = selectedList.getItems();
    	// Counts are shown in the labels, for example "Selected Attributes (12):".
    	selectedLabel.setText("Selected Attributes (" + selectedList.getItemCount() + "):");
    	availableLabel.setText("Available Attributes (" + availableList.getItemCount() + "):");
    }

    /**
     * Creates the special buttons at the bottom of this Dialog.
     * 
     * @param parent
     *            the parent composite.
     */
    protected void createButtonsForButtonBar(Composite parent) {
    	// 9 is the id of the Reset button
    	createButton(parent, 9, "Reset", false);
        // OK is the default button, so Enter confirms the dialog.
        createButton(parent, IDialogConstants.OK_ID,
                IDialogConstants.OK_LABEL, true);
        // Cancel writes no settings; only the OK branch of buttonPressed stores anything.
        createButton(parent, IDialogConstants.CANCEL_ID,
                IDialogConstants.CANCEL_LABEL, false);
    }

    /**
     * Provides the fixed size for this dialog to display.
     * 
     * @see org.eclipse.jface.window.Window#getInitialSize()
     */
    @Override
    protected Point getInitialSize() {
        // Fixed starting size of 594 by 600 pixels; the user can still resize because of
        // SWT.RESIZE.
        return new Point(594, 600);
    }
    
    /**
     * Handles Reset, id 9, and OK here; then JFace's Dialog.buttonPressed closes the dialog for OK
     * and Cancel and does nothing for id 9, so Reset leaves the dialog open.
     */
    @Override
    protected void buttonPressed(int buttonId) {
    	
    	// Reset button
    	if (buttonId == 9) {
    		// Reset switches to list mode and reloads both lists from stored or default data;
    		// nothing is written until OK is pressed.
    		showAllButton.setSelection(false);
    		showWithValuesButton.setSelection(false);
    		selectFromListButton.setSelection(true);
    		
    		initializeLists();
    		enableDisableLists(true);
    	}
    	
    	if (buttonId == IDialogConstants.OK_ID) {
    		// The dirty checks read the previously stored flags, so they must run before the
    		// setters below overwrite them. Switching from another mode, or leaving a non-empty
    		// stored attribute list, marks the settings changed.
    		if (showAllButton.getSelection()) {
    			//check to see if the dialog previous was not show all available attributes
    			if (ReadWriteFileSingleton.getShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName) ||
    				ReadWriteFileSingleton.getSelectFromTheListForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName)	) {
    				isdirty = true;
    			}
    			//if it was not dirty check to see if there was anything in the stored report attribute list
    			if (!isdirty) {
    				if (ReadWriteFileSingleton.getReportAttributeList(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName).length>0) {
    					isdirty = true;
    				}
    			}
    			
    			// The three mode flags are written together so that exactly one of them is stored
    			// as true.
    			ReadWriteFileSingleton.setShowAllAvailableAttributesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, true);
        		ReadWriteFileSingleton.setSelectFromTheListForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, false);
        		ReadWriteFileSingleton.setShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, false);
    		}
    		else if (selectFromListButton.getSelection()) {
    			// List mode compares the on-screen selection with the stored list before replacing
    			// it.
    			String[] selectedItems = selectedList.getItems();

    			String[] previousItemsArray = ReadWriteFileSingleton.getReportAttributeList(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName);
    			ArrayList selectedItemsArray = new ArrayList(selectedItems.length);
    			
    			// Copied into an ArrayList so each selected item can be checked with contains.
    			ArrayList previousItemsArrayList = new ArrayList(Arrays.asList(previousItemsArray));
    			
    			for(int i=0; i<selectedItems.length; i++) {
        			selectedItemsArray.add(selectedItems[i]);
        			
        			//check is anything in any of the items selected is a new item
        			if (!previousItemsArrayList.contains(selectedItems[i])) {
        				// A selected attribute not in the stored list marks the settings changed.
        				isdirty = true;
	        		}
    			}
    			
    			//check whether the number of selected items changed
    			if (selectedItems.length != previousItemsArray.length) {
    				// Catches pure removals: stored [cn, mail] and selected [cn] have no new item,
    				// but the lengths 2 and 1 differ. A reorder alone, such as [mail, cn], sets
    				// nothing.
    				isdirty = true;
        		}

    			ReadWriteFileSingleton.setShowAllAvailableAttributesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, false);
        		ReadWriteFileSingleton.setSelectFromTheListForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, true);
        		ReadWriteFileSingleton.setShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, false);
    			
    			// The selected items are stored in their on-screen order as one string built by
    			// convertArrayListToString.
    			ReadWriteFileSingleton.setReportAttributeList(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, ReadWriteFileSingleton.convertArrayListToString(selectedItemsArray));
    		}
    		
    		// A separate if and not an else-if; because the radio selections are exclusive, at
    		// most one of the three branches stores anything.
    		if (showWithValuesButton.getSelection()) {
    			//check to see if the dialog previous was not show attributes with values only
    			if (ReadWriteFileSingleton.getAllAvailableAttributesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName) ||
    				ReadWriteFileSingleton.getSelectFromTheListForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName)) {
    				// Coming from show-all or list mode counts as a change.
    				isdirty = true;
    			}
    			//if it was not dirty check to see if there was anything in the stored report attribute list
    			if (!isdirty) {
    				if (ReadWriteFileSingleton.getReportAttributeList(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName).length>0) {
    					isdirty = true;
    				}
    			}
    			
    			// Stores with-values as the only true mode flag, the stored attribute list is left
    			// as it was.
    			ReadWriteFileSingleton.setShowAllAvailableAttributesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, false);
        		ReadWriteFileSingleton.setSelectFromTheListForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, false);
        		ReadWriteFileSingleton.setShowAllWithValuesForReporting(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sqlQuery.tabName, true);
        
    		}
    	}
    	
        // Lets JFace close the dialog for OK or Cancel after the settings above are written.
        super.buttonPressed(buttonId);
    }
    
    /**
     * Configures the shell for this dialog. Allows you to specify the title for this dialog
     * 
     * @param shell the shell you are to configure
     */
    @Override
    protected void configureShell(Shell shell) {
        // Sets the window title, which differs from the title-area heading "Add/Remove Columns".
        super.configureShell(shell);
        shell.setText("Add/Remove Attributes to Display");
    }
}
