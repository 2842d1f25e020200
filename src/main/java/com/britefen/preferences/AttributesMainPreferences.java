/*
 * Builds a resizable "Preferences" dialog with one General page whose controls hold startup tips,
 * confirm-exit, drag-and-drop, date formatting, paged results and the group search time limit, all
 * loaded from ReadWriteFileSingleton.preferences. The constructor copies the shared attribute and
 * syntax editor maps into this instance's maps, creates the shell, lays out a sash area above a
 * separator and a row of dialog buttons, then builds the General page into the right pane.
 * Behaviour lives in separate AttributesMainPreferences*Listener classes, which receive this
 * instance to reach its fields and, for Apply, OK and Restore Defaults, the four local checkboxes
 * as well. The two table builders attach three-column Attribute or Syntax viewers with label
 * providers and sorters, and closeAll drops the copied maps.
 */
package com.britefen.preferences;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;
import com.swtdesigner.SWTResourceManager;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TreeItem;

	/**
	 * The raw HashMap fields and the put in copyMap raise unchecked warnings, which this
	 * annotation silences for the whole class.
	 */
	@SuppressWarnings("unchecked")
	public class AttributesMainPreferences {
		/**
		 * Enabled only while at least one of the two date-format checkboxes is ticked; see the
		 * checks after loading and the listener in AttributesMainPreferencesFormatTableDatesListener.
		 */
		Combo dateFormatCombo;
		/**
		 * Enabled only while the paged-result checkbox is ticked; see
		 * AttributesMainPreferencesPagedResultListener.
		 */
		Spinner maxPageSizeSpinner;
		Button formatExportDatesButton;
		Button pagedResultButton;
		Spinner groupSearchTimeLimitSpinner;
		Button formatTableDatesButton;
		public  Shell childShell;
		public Shell parentShell;
		public  AdvLdapBrowser currentAdvLdapBrowser1;
		/**
		 * Per-dialog copies filled by the constructor through copyMap, holding new
		 * EditorDescription objects, so editing these entries does not touch the entries in
		 * ReadWriteFileSingleton.preferences; closeAll sets both to null.
		 */
		public  HashMap attributeEditorMap = new HashMap();
		public  HashMap syntaxEditorMap = new HashMap();
		public SashForm sashForm;
		public Composite composite_2;
		public Button cancelButton;
		public Composite composite;
		public ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
		public Button okButton;
		public Button restoreDefault;
		public boolean applied;
		public TreeItem confirmationTreeItem;
		public static  String CREATE_ATTRIBUTE_SCREEN = "createAttributesPreferences";
		public static  String CREATE_VALUE_EDITORS_SCREEN = "createValueEditors";
		public static  String CREATE_RENAMEENTRY_SCREEN = "createRenameEntry";
		public static  String CREATE_CONFIRMATION_SCREEN = "createConfirmation";	
		public static String CREATE_STARTUP_SCREEN = "createStartupElement";	
		public static String CREATE_TEST_CONNECTIONSCREEN = "createTestConnectionElement";	
		public static String CREATE_GENERAL_SCREEN = "createGeneralTab";  	
		public TreeItem attributeTreeItem;
		public TreeItem renameEntryTreeItem;
		public TreeItem generalTreeItem;
		public TreeItem testConnectionTreeItem;
		public TreeItem startupTreeItem;
		private Composite buttonComposite;
	    public Button helpButton;
		
	  public AttributesMainPreferences(Shell parentshell, AdvLdapBrowser currentAdvLdapBrowser1){
		  // Runs before any widget is built, so the maps are already filled when the table label
		  // providers and listeners read them.
		  copyMap(ReadWriteFileSingleton.preferences.attributeEditors, attributeEditorMap);
		  copyMap( ReadWriteFileSingleton.preferences.syntaxEditors, syntaxEditorMap);
			
		   // DIALOG_TRIM gives the title bar and close box, RESIZE lets the user stretch the
		   // window; it stays a child of parentshell.
		   Shell shell = new Shell (parentshell, SWT.DIALOG_TRIM | SWT.RESIZE);
		   shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Configuration_16x16.gif"));
		   this.currentAdvLdapBrowser1 = currentAdvLdapBrowser1;
		   this.parentShell = parentshell;
		   shell.setLayout(new FillLayout());
		   this.childShell = shell;
	       // createContents only sets the title and the initial 710x530 size; the widgets are
	       // added below, after the shell exists.
	       createContents(shell, shell.getDisplay());
	        
	        // composite_2 fills the shell through its FillLayout and uses FormLayout with offsets
	        // from the bottom edge: the sash ends 53 pixels up, the separator takes the band 48 to
	        // 43 pixels up, and the buttons take 38 to 5 pixels up, so the three never overlap.
	        composite_2 = new Composite(childShell, SWT.CENTER);
			FormLayout fl_composite_2 = new FormLayout();
	        composite_2.setLayout(fl_composite_2);
	        
	        Label label = new Label(composite_2, SWT.SEPARATOR | SWT.HORIZONTAL);
	        FormData fd_label = new FormData();
	        fd_label.bottom = new FormAttachment(100, -43);
	        fd_label.top = new FormAttachment(100, -48);
	        fd_label.right = new FormAttachment(100, 0);
	        fd_label.left = new FormAttachment(0, 0);
	        label.setLayoutData(fd_label);
	        label.setText("");
	        sashForm = new SashForm(composite_2, SWT.NONE);
	      
	        FormData fd_sashForm = new FormData();
	        fd_sashForm.bottom = new FormAttachment(100, -53);
	        fd_sashForm.top = new FormAttachment(0, 0);
	        fd_sashForm.right = new FormAttachment(100, -5);
	        fd_sashForm.left = new FormAttachment(0, 0);
	        sashForm.setLayoutData(fd_sashForm);
	        
	        // Empty left pane (MainPreferences holds its page tree there), so the sash has the two
	        // children its weights below need and the page goes in the wider right pane.
	        new Composite(sashForm, SWT.NONE);
	        // composite is the right-hand pane that createGeneralTab fills; it must exist before
	        // that call, which sets its layout.
	        composite = new Composite(sashForm, SWT.NONE);
	        buttonComposite = new Composite(composite_2, SWT.NONE);
	        GridLayout gl_composite_3 = new GridLayout();
	        // Five columns fit the five controls createGeneralTab puts here, in order Help link,
	        // Restore Defaults, Restore Reporting Attributes, OK and Cancel, so they sit on one
	        // row.
	        gl_composite_3.numColumns = 5;
			buttonComposite.setLayout(gl_composite_3);
			FormData fd_buttonComposite = new FormData(); 
			fd_buttonComposite.bottom = new FormAttachment(100, -5);
			fd_buttonComposite.top = new FormAttachment(100, -38);
			fd_buttonComposite.right = new FormAttachment(100, 0);
			fd_buttonComposite.left = new FormAttachment(0, 0);
			buttonComposite.setLayoutData(fd_buttonComposite);
			// The helpButton field is passed here and a listener is added to it at the end of
			// createGeneralTab. The listener is skipped while the field is still unassigned.
			createGeneralTab(sashForm, composite_2, helpButton);
			
			// Weights only apply once the sash has exactly its two children, so this comes last;
			// 164 of 771 gives the empty left pane about 21 percent of the width and the page
			// about 79 percent.
			sashForm.setWeights(new int[] {164, 607});	
	}

	
	/* 
	 * Create the general tab. 
	 * 
	 */
	private void createGeneralTab(Composite parent, final Composite overall_parent, final Button helpButton){
		// The listener classes receive this instance and read the field controls (dateFormatCombo,
		// pagedResultButton, maxPageSizeSpinner and the others) through it.
		final AttributesMainPreferences preferences  = this;
		composite.setLayout(new FormLayout());
		
		Label lblGeneral = new Label(composite, SWT.NONE);
		lblGeneral.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		FormData fd_lblGeneral = new FormData();
		fd_lblGeneral.right = new FormAttachment(100, -5);
		fd_lblGeneral.top = new FormAttachment(0, 5);
		fd_lblGeneral.left = new FormAttachment(0, 0);
		lblGeneral.setLayoutData(fd_lblGeneral);
		lblGeneral.setText("General");
		
		Label label = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		FormData fd_label = new FormData();
		fd_label.bottom = new FormAttachment(0, 37);
		fd_label.top = new FormAttachment(0, 27);
		fd_label.right = new FormAttachment(100, +7);
		fd_label.left = new FormAttachment(0, 0);
		label.setLayoutData(fd_label);
	
		Button btnRemove = new Button(composite, SWT.NONE);
		FormData fd_btnRemove = new FormData();
		fd_btnRemove.bottom = new FormAttachment(0, 490);
		fd_btnRemove.right = new FormAttachment(0, +720);
		fd_btnRemove.top = new FormAttachment(0, 490);
		fd_btnRemove.left = new FormAttachment(0, 655);
		btnRemove.setLayoutData(fd_btnRemove);
		btnRemove.setText("Remove");
		
		
		Label lblSelectTheExport = new Label(composite, SWT.NONE);
		FormData fd_lblSelectTheExport = new FormData();
		fd_lblSelectTheExport.top = new FormAttachment(lblSelectTheExport, +5, SWT.BOTTOM);
		fd_lblSelectTheExport.left = new FormAttachment(0, +20);
		lblSelectTheExport.setLayoutData(fd_lblSelectTheExport);
		lblSelectTheExport.setText("");
		
		// composite_4 holds the checkbox list; its bottom edge stops 58 pixels above the page
		// bottom so composite_3, the Apply box anchored 5 pixels above the bottom, has room below
		// it.
		Composite composite_4 = new Composite(composite,SWT.NONE);
		GridLayout gl_composite = new GridLayout();
		composite_4.setLayout(gl_composite);
		final FormData fd_composite = new FormData();
		fd_composite.bottom = new FormAttachment(100, -58);
		fd_composite.top = new FormAttachment(0, +42);
		fd_composite.right = new FormAttachment(100, -8);
		fd_composite.left = new FormAttachment(0, 0);
		composite_4.setLayoutData(fd_composite);
		
		final Button dragDropButton = new Button(composite_4, SWT.CHECK);
		dragDropButton.setText("Enable Drag N Drop (Requires restart or reconnect)");
		
		final Button confirmExitButton = new Button(composite_4, SWT.CHECK);
		confirmExitButton.setText("Show Confirm Exit Dialog");
		
		final Button sslTipButton = new Button(composite_4, SWT.CHECK);
		sslTipButton.addSelectionListener(new AttributesMainPreferencesShowSslTipListener(preferences));
		sslTipButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		sslTipButton.setText("Show SSL port check tip");
		
		final Button ldifTipButton = new Button(composite_4, SWT.CHECK);
		ldifTipButton.addSelectionListener(new AttributesMainPreferencesShowLdifTipListener(preferences));
		ldifTipButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		ldifTipButton.setText("Show Ldif Import tip");
		
		final Button defaultConDlgButton = new Button(composite_4, SWT.CHECK);
		defaultConDlgButton.addSelectionListener(new AttributesMainPreferencesDefaultConnectionDialogListener(preferences));

		defaultConDlgButton.setText("Show Default Connection Dialog");
		
		final Label label_3 = new Label(composite_4, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		// composite_5 is a two-column grid, so controls pair up row by row: table-dates checkbox
		// with an empty filler label, date format label with the combo, then the export checkbox,
		// separator and paged-result checkbox each spanning both columns, the page size label with
		// its spinner, another separator, and the time limit label with composite_6.
		final Composite composite_5 = new Composite(composite_4, SWT.NONE);
		composite_5.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl_composite_5 = new GridLayout();
		gl_composite_5.verticalSpacing = 15;
		gl_composite_5.marginHeight = 11;
		gl_composite_5.marginWidth = 0;
		gl_composite_5.numColumns = 2;
		composite_5.setLayout(gl_composite_5);
		
		formatTableDatesButton = new Button(composite_5, SWT.CHECK);
		
		// Placeholder for the second column, so the date format label starts a new row.
		new Label(composite_5, SWT.NONE);
		
		Label label_2 = new Label(composite_5, SWT.NONE);
		label_2.setText("Date Format (Export and Table View):");
		
		dateFormatCombo = new Combo(composite_5, SWT.NONE);
		// The combo is created without SWT.READ_ONLY, so it stays editable and setText can show a
		// stored pattern that is not in this list.
		dateFormatCombo.setItems(new String [] {"EEE MMM dd yyyy HH:mm:ss 'GMT'Z", "MM/dd/yy hh:mm:ss",  "dd/MM/yy hh:mm:ss", "MM/dd/yyyy hh:mm:ss", "dd/MM/yy hh:mm:ss", "dd/MM/yy", "MM-dd-yy hh:mm:ss", "dd-MM-yy", "MM-dd-yy"});
		dateFormatCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		dateFormatCombo.setText(ReadWriteFileSingleton.preferences.string_variable_2);
		// Starts disabled; it is enabled after loading only when one of the two date checkboxes is
		// selected.
		dateFormatCombo.setEnabled(false);
		
	    formatExportDatesButton = new Button(composite_5, SWT.CHECK);
		// Hidden but still loaded from variable_4 below, and its selection still counts when
		// deciding whether the date combo is enabled.
		formatExportDatesButton.setVisible(false);
		formatExportDatesButton.addSelectionListener(new AttributesMainPreferencesFormatExportDatesListener(preferences));
		
		// Registered after dateFormatCombo exists, since the listener changes that combo's enabled
		// state.
		formatTableDatesButton.addSelectionListener(new AttributesMainPreferencesFormatTableDatesListener(preferences));
		formatTableDatesButton.setText("Format Dates (Table View)");
		
		
		formatExportDatesButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		formatExportDatesButton.setText("Format Dates while exporting data (Excel and Csv)");
		
		Label separator = new Label(composite_5, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		pagedResultButton = new Button(composite_5, SWT.CHECK);
		pagedResultButton.addSelectionListener(new AttributesMainPreferencesPagedResultListener(preferences));
		pagedResultButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		pagedResultButton.setText("Enable Ldap Paged Result Control");
		
		Label lblMaxPageSize = new Label(composite_5, SWT.NONE);
		lblMaxPageSize.setText("Max Page Size:");
		
		maxPageSizeSpinner = new Spinner(composite_5, SWT.BORDER);
		// Stored page sizes outside 500 to 1000 are pulled into this range when loaded, because
		// Spinner.setSelection adjusts out-of-range values.
		maxPageSizeSpinner .setMinimum(500);
		maxPageSizeSpinner .setMaximum(1000);
		maxPageSizeSpinner .setPageIncrement(10);
		
		Label label_4 = new Label(composite_5, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		Label label_5 = new Label(composite_5, SWT.NONE);
		label_5.setText("Group Search Time Limit:");

		

		// A child of composite, not composite_5, so creating it here does not take a cell in the
		// grid; composite_6 below still lands next to the time limit label. Only right and bottom
		// are attached, so it hugs the lower right corner, aligned with composite_4's right edge.
		Composite composite_3 = new Composite(composite, SWT.NONE);
		composite_3.setLayout(new GridLayout());
		final FormData fd_composite_3 = new FormData();
		fd_composite_3.right = new FormAttachment(composite_4, 0, SWT.RIGHT);
		fd_composite_3.bottom = new FormAttachment(100, -5);
		composite_3.setLayoutData(fd_composite_3);
		
		
		Composite composite_6 = new Composite(composite_5, SWT.NONE);
		composite_6.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		GridLayout gl_composite_6 = new GridLayout();
		gl_composite_6.marginWidth = 0;
		gl_composite_6.horizontalSpacing = 7;
		gl_composite_6.numColumns = 2;
		gl_composite_6.marginHeight = 0;
		composite_6.setLayout(gl_composite_6);
		
		groupSearchTimeLimitSpinner = new Spinner(composite_6, SWT.BORDER);
		// A stored limit under 30 or over 1000 seconds is adjusted into this range by
		// setSelection.
		groupSearchTimeLimitSpinner.setMinimum(30);
		groupSearchTimeLimitSpinner.setMaximum(1000);
		
		Label lblsecs = new Label(composite_6, SWT.NONE);
		lblsecs.setText("secs");
		
		sslTipButton.setSelection(ReadWriteFileSingleton.preferences.showSSLTip);
		
		ldifTipButton.setSelection(ReadWriteFileSingleton.preferences.showLdifTip);

		confirmExitButton.setSelection(ReadWriteFileSingleton.preferences.showConfirmExit);
		
		dragDropButton.setSelection(ReadWriteFileSingleton.preferences.enableDragNDrop);
		
		// Selection values are set only after every listener is registered; setSelection fires no
		// selection event, so the dependent enabled states are worked out by hand below.
		formatTableDatesButton.setSelection(ReadWriteFileSingleton.preferences.variable_2);
		formatExportDatesButton.setSelection(ReadWriteFileSingleton.preferences.variable_4);
		pagedResultButton.setSelection(ReadWriteFileSingleton.preferences.variable_5);
		// Both spinners share one try: if string_variable_4 does not parse, the
		// NumberFormatException skips the time limit line too, the stack trace is printed and that
		// spinner keeps its prior value.
		try {
			maxPageSizeSpinner.setSelection(Integer.parseInt(ReadWriteFileSingleton.preferences.string_variable_4));
			groupSearchTimeLimitSpinner.setSelection(ReadWriteFileSingleton.getGroupSearchTimeLimit());
		}catch(Exception ex){ex.printStackTrace();}
        
        // Mirrors AttributesMainPreferencesPagedResultListener for the initial state, because setSelection does
        // not fire selection events.
        if (!preferences.pagedResultButton.getSelection())
			preferences.maxPageSizeSpinner.setEnabled(false);
		else
			preferences.maxPageSizeSpinner.setEnabled(true);
        
        // No else branch is needed: the combo was disabled when it was created, so it stays
        // disabled unless a date checkbox is selected.
        if  (formatTableDatesButton.getSelection() || formatExportDatesButton.getSelection())
        	dateFormatCombo.setEnabled(true);
		
		Button applyButton = new Button(composite_3, SWT.NONE);
		applyButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		applyButton.setText("   Apply   ");
		// The four checkboxes are locals, not fields, so they are passed to the Apply listener
		// directly; the other controls it may need are reached through preferences.
		applyButton.addSelectionListener(new AttributesMainPreferencesGeneralApplyListener(preferences, sslTipButton, ldifTipButton, confirmExitButton, dragDropButton));
		final Link link = new Link(buttonComposite, SWT.NONE);
		// Fixed 32-pixel width.
		link.setLayoutData(new GridData(32, SWT.DEFAULT));
		link.setText("<a href=\"\">Help</a>");
		
		link.addSelectionListener(new AttributesMainPreferencesGeneralHelpListener(preferences));
		
		restoreDefault = new Button(buttonComposite, SWT.NONE);
		restoreDefault.setText("Restore Defaults");
		// Gets the same four local checkboxes as Apply and OK, so it can write default values back
		// into them.
		restoreDefault.addSelectionListener(new AttributesMainPreferencesGeneralRestoreDefaultsListener(preferences, sslTipButton, ldifTipButton, confirmExitButton, dragDropButton));
        Button btnRestoreReportingAttributes = new Button(buttonComposite, SWT.NONE);
        btnRestoreReportingAttributes.addSelectionListener(new AttributesMainPreferencesRestoreReportingAttributesListener(preferences));
		btnRestoreReportingAttributes.setText("Restore Reporting Attributes to Defaults");
		
	    okButton = new Button(buttonComposite, SWT.NONE);
		okButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		// Receives the same controls as Apply; the OK and Cancel buttons are kept as fields, so
		// listeners can reach them through this instance.
		okButton.addSelectionListener(new AttributesMainPreferencesGeneralOkListener(preferences, sslTipButton, ldifTipButton, confirmExitButton, dragDropButton));
		okButton.setText("   OK   ");
	
		cancelButton = new Button(buttonComposite, SWT.NONE);
		cancelButton.setText("   Cancel   ");
		cancelButton.addSelectionListener(new AttributesMainPreferencesGeneralCancelListener(preferences));

        // Adds the listener only when helpButton, the field passed in by the constructor, is assigned.
        if (helpButton != null)
            helpButton.addSelectionListener(new AttributesMainPreferencesHelpButtonListener(this));
	}
	
	
	 /*
	  * Creates the contents for the window.
	  */
    protected void createContents(Shell shell, Display display) {
        shell.setText("Preferences");
        // Fixed initial size in pixels; the page offsets in createGeneralTab, such as the Remove
        // button placed 655 to 720 pixels from the left, assume roughly this width.
        shell.setSize(710, 530);
       
    }
  
    /**
     * Registers a resize listener on the parent that adjusts the table through
     * AttributesMainPreferencesResizeColumnsListener.
     */
    public  void setTableColumnHeight(Composite parent, Table table){
    	parent.addControlListener(new AttributesMainPreferencesResizeColumnsListener(this, parent, table));
    }
    
    /**
     * Adds a double-click handler and three movable columns in the order Attribute, Description,
     * Value Editor; each column's label provider gets this instance, so it can read the copied
     * attributeEditorMap.
     */
    public void createAttributeTable(TableViewer attributeViewer){
        attributeViewer.addDoubleClickListener(new AttributesMainPreferencesAttributeDoubleClickListener(this, attributeViewer));

	   //ATTRIBUTES TABLE COLUMN
    	TableViewerColumn ldapVariable = new TableViewerColumn(attributeViewer, SWT.NONE);
        ldapVariable.getColumn().setText("Attribute");
        ldapVariable.getColumn().setMoveable(true);
        
        ldapVariable.setLabelProvider(new AttributesMainPreferencesAttributeColumnLabelProvider(this));
        // The sorter is not kept in a variable; the instance is only built with this instance, the
        // viewer and its column.
        new AttributesMainPreferencesAttributeColumnSorter(this, attributeViewer, ldapVariable);
        
    	TableViewerColumn description = new TableViewerColumn(attributeViewer, SWT.NONE);
        description.getColumn().setText("Description");
        description.getColumn().setMoveable(true);

        description.setLabelProvider(new AttributesMainPreferencesAttributeDescriptionLabelProvider(this));
        new AttributesMainPreferencesAttributeDescriptionSorter(this, attributeViewer, description);
    
    TableViewerColumn valEditor = new TableViewerColumn(attributeViewer, SWT.NONE);
    valEditor.getColumn().setText("Value Editor");
    valEditor.getColumn().setMoveable(true);
    valEditor.setLabelProvider(new AttributesMainPreferencesAttributeValueEditorLabelProvider(this));
    new AttributesMainPreferencesAttributeValueEditorSorter(this, attributeViewer, valEditor);
	}
   
	
    /**
     * Same structure as createAttributeTable, but with Syntax ID, Description and Value Editor
     * columns and the syntax-specific provider, sorter and double-click classes.
     */
    public void createSyntaxTable(TableViewer attributeViewer){
        attributeViewer.addDoubleClickListener(new AttributesMainPreferencesSyntaxDoubleClickListener(this, attributeViewer));

	   //SYNTAX TABLE COLUMN
    	TableViewerColumn ldapVariable = new TableViewerColumn(attributeViewer, SWT.NONE);
        ldapVariable.getColumn().setText("Syntax ID");
        ldapVariable.getColumn().setMoveable(true);
      
        ldapVariable.setLabelProvider(new AttributesMainPreferencesSyntaxIdLabelProvider(this));
        new AttributesMainPreferencesSyntaxIdSorter(this, attributeViewer, ldapVariable);
        
    	TableViewerColumn description = new TableViewerColumn(attributeViewer, SWT.NONE);
        description.getColumn().setText("Description");
        description.getColumn().setMoveable(true);

        description.setLabelProvider(new AttributesMainPreferencesSyntaxDescriptionLabelProvider(this));
        new AttributesMainPreferencesSyntaxDescriptionSorter(this, attributeViewer, description);
    
    TableViewerColumn valEditor = new TableViewerColumn(attributeViewer, SWT.NONE);
    valEditor.getColumn().setText("Value Editor");
    valEditor.getColumn().setMoveable(true);
    valEditor.setLabelProvider(new AttributesMainPreferencesSyntaxValueEditorLabelProvider(this));
    new AttributesMainPreferencesSyntaxValueEditorSorter(this, attributeViewer, valEditor);
	}
	
	
	public void closeAll(){

		// Once these are null, any listener or label provider on this instance that reads the maps
		// would throw NullPointerException, so this must be the last use of the maps.
		attributeEditorMap = null;
		syntaxEditorMap = null;	
	}
	
	
	public void copyMap(HashMap fromMap, HashMap toMap){
		// fromMap must be non-null and every value must be a non-null EditorDescription; otherwise
		// the cast or the field reads throw. Keys already in toMap are replaced, not merged.
		for (Iterator ite = fromMap.keySet().iterator(); ite.hasNext(); ) {  
			// Keys are stored in their toString form, so a non-String key becomes a String key in
			// toMap.
			String key = ite.next().toString();				
			EditorDescription editorDescription = (EditorDescription)fromMap.get(key);
			// A new EditorDescription is built from the four fields, so toMap does not share the
			// entry objects with fromMap; what those fields refer to is passed through as is.
			EditorDescription editorDescription2 = new EditorDescription(editorDescription.description, editorDescription.syntax, editorDescription.valueEditors,editorDescription.custom);
			toMap.put(key, editorDescription2);
	      }
	}
}
