/*
 * Shows one directory entry in a resizable dialog whose attribute table is built, sized and filled
 * by the main browser held in AdvLdapMainApp.currentAdvLdapBrowser, starting from its currentDn.
 * Two radio buttons switch a viewer filter that keeps only attributes present in the browser's
 * currentReportsDO. Each switch is saved per connection name through ReadWriteFileSingleton, so
 * the next opening restores it. The single Close button refetches the entry with the stored entry
 * type and attribute lists, makes the result the browser's currentReportsDO and refreshes that row
 * in the report table.
 */
package com.britefen.reports;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class EditEntryInTableViewDialog extends TitleAreaDialog {
	private Table table;
	/**
	 * Kept as a field so both radio listeners and the initial setup add and remove the same filter
	 * instance.
	 */
	ViewerFilter attributeFilter;
	
	private String entryType;
	private String[] attributes;
	TableViewer tableViewer;
	private Composite tableComposite;
	private ReportsDO reportsDO;
	private String[] extraAttributes;


	/**
	 * entryType, attributes and extraAttributes are only stored here for the refetch in
	 * buttonPressed; reportsDO supplies the shell title and must not be null.
	 */
	public EditEntryInTableViewDialog(Shell parentShell,String entryType, String[] attributes, ReportsDO reportsDO, String[] extraAttributes) {
		super(parentShell);
		// setShellStyle replaces the default dialog style rather than adding to it, so only the
		// minimize, maximize and resize bits are requested.
		setShellStyle(SWT.MIN | SWT.MAX | SWT.RESIZE);
		this.attributes = attributes;
		this.entryType = entryType;
		this.reportsDO = reportsDO;
		this.extraAttributes = extraAttributes;

	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		GridLayout containerLayout = new GridLayout();
		containerLayout.verticalSpacing = 0;
		containerLayout.marginWidth = 0;
		containerLayout.marginHeight = 0;
		container.setLayout(containerLayout);
		GridData containerData = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(containerData);
		
		Composite buttonComposite = new Composite(container,SWT.NONE);
		buttonComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.numColumns = 2;
		buttonComposite.setLayout(buttonLayout);
		
		final Button displayedOnlyButton = new Button(buttonComposite,SWT.RADIO);
		displayedOnlyButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		displayedOnlyButton.setText("Show the Displayed Attributes Only");
		
		final Button showAllButton = new Button(buttonComposite,SWT.RADIO);
		showAllButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		showAllButton.setText("Show All Available Attributes");
		
		
		// The table sits in its own composite because the browser's setTableColumnWidth receives
		// that composite together with the table.
		tableComposite = new Composite(container, SWT.NONE);
		GridData gd_scrolledComposite = new GridData(SWT.FILL, SWT.FILL, true, true);
		tableComposite.setLayoutData(gd_scrolledComposite);
		tableComposite.setLayout(new GridLayout());
		tableViewer = new TableViewer(tableComposite,SWT.BORDER | SWT.SINGLE |  SWT.FULL_SELECTION);
		table = tableViewer.getTable();
		
		table.setLayoutData(new GridData(SWT.FILL,SWT.FILL,true,true));
		
		
		setTitleImage(SWTResourceManager.getImage(EditEntryInTableViewDialog.class, "/com/britefen/images/EditEntryInTreeTable_32x32.png"));
		setTitle("Edit/View Entry");
		
		// Builds the columns and sets the input before the filter code below calls refresh on this
		// viewer.
		createMainTable(tableViewer, tableComposite);
		setMessage("To Edit Attribute double click the attribute value or select Edit from the right click context menu");
		
		attributeFilter = new ViewerFilter() {
		      public boolean select(Viewer viewer, Object parentElement, Object element) {
		        AdvLdapAttribute attribute = (AdvLdapAttribute) element;
		      if (showAllButton.getSelection()) {
		    	  return true;
		      }
		      // Reads the browser's currentReportsDO each time the filter runs, not the reportsDO
		      // given to this dialog, so after buttonPressed replaces it the filter follows the
		      // new array. For example, an element whose attribute field equals that of some entry
		      // in the array is kept, and any other element is hidden.
		      AdvLdapAttribute[] attributes = AdvLdapMainApp.currentAdvLdapBrowser.currentReportsDO.getAdvLdapAttributeArray();
		      for (int i = 0;i<attributes.length;i++) {
		    	  if (attribute.attribute.equals(attributes[i].attribute)) {
		    		  return true;
		    	  }
		      }
		      
		    	return false;
		      }
		    };
		    
		 showAllButton.addSelectionListener(new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent e) {
				 showAllButton.setSelection(true);
				 displayedOnlyButton.setSelection(false);
				 tableViewer.removeFilter(attributeFilter) ;
				tableViewer.refresh();
				ReadWriteFileSingleton.setShowDisplayedAttributes(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,false);

			 };
		 });
		 
		 displayedOnlyButton.addSelectionListener(new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent e) {
				 displayedOnlyButton.setSelection(true);
				 showAllButton.setSelection(false);
				 tableViewer.addFilter(attributeFilter);
				 tableViewer.refresh();
				 ReadWriteFileSingleton.setShowDisplayedAttributes(AdvLdapMainApp.currentAdvLdapBrowser.connectionName,true);
			 };
		 });
		 
		 // Restores the saved per-connection choice. If getShowDisplayedAttributes returns true,
		 // displayed-only is selected and the filter is added; if it returns false, show-all is
		 // selected and the table stays unfiltered.
		 displayedOnlyButton.setSelection(ReadWriteFileSingleton.getShowDisplayedAttributes(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		 showAllButton.setSelection(!ReadWriteFileSingleton.getShowDisplayedAttributes(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		 if (displayedOnlyButton.getSelection()) {
  			tableViewer.addFilter(attributeFilter);
  			tableViewer.refresh();
  		} else {
  			tableViewer.removeFilter(attributeFilter);
  			tableViewer.refresh();
  		}

		return area;
	}
	
	public void createMainTable(TableViewer mainTableViewer, Composite mainTableComposite) {
		
		// Column setup and sizing are left to the browser; this method only adds the header, grid
		// line and input settings.
		AdvLdapMainApp.currentAdvLdapBrowser.createMainTable(mainTableViewer, true);
		AdvLdapMainApp.currentAdvLdapBrowser.setTableColumnWidth(mainTableComposite, mainTableViewer.getTable());
				
		mainTableViewer.getTable().setHeaderVisible(true);
        // Grid lines copy the browser's showTableGrids toggle while that widget exists and is not
        // disposed; otherwise they default to visible.
        if (AdvLdapMainApp.currentAdvLdapBrowser.showTableGrids != null && !AdvLdapMainApp.currentAdvLdapBrowser.showTableGrids.isDisposed()) {
        	mainTableViewer.getTable().setLinesVisible(AdvLdapMainApp.currentAdvLdapBrowser.showTableGrids.getSelection());
        } else {
        	mainTableViewer.getTable().setLinesVisible(true);
        }
        // The input comes from the browser's currentDn, not from the reportsDO passed in, so
        // currentDn decides which entry is listed.
        AdvLdapMainApp.currentAdvLdapBrowser.setMainTableInputForReportEdit(mainTableViewer, AdvLdapMainApp.currentAdvLdapBrowser.currentDn);
		mainTableComposite.layout();
	}
	
	
	 @Override
	 protected void createButtonsForButtonBar(Composite parent) {
		 // Id 1 is IDialogConstants.CANCEL_ID, so the only button goes through buttonPressed below
		 // and then closes the dialog through cancelPressed.
		 createButton(parent, 1, "Close", false);
	 }
	 
	 @Override
	 protected Point getInitialSize() {
	   // Fixed starting size in pixels; the resizable shell lets the user change it.
	   return new Point(724, 779); 
	 }
	 
	 @Override
	 protected void buttonPressed(int buttonId) {
		    if (buttonId == 1) {
		    	try {
		    	// Refetches the entry at currentDn with the stored type and attribute lists; only
		    	// element 0 of the returned array is used.
		    	ReportsDO[] localReportsDOs = (ReportsDO[])AdvLdapMainApp.currentAdvLdapBrowser.RefreshEntryForReports(AdvLdapMainApp.currentAdvLdapBrowser.currentDn, 0, this.entryType, this.attributes, false, this.extraAttributes);
		    	AdvLdapMainApp.currentAdvLdapBrowser.currentReportsDO = localReportsDOs[0];
		    	// The viewer looks up the row to refresh by element equality, and ReportsDO.equals
		    	// compares only dn, so the new object matches the row that held the old one.
		    	AdvLdapMainApp.currentAdvLdapBrowser.currentReportTableViewer.refresh(AdvLdapMainApp.currentAdvLdapBrowser.currentReportsDO);
		    	} catch(Exception e) {e.printStackTrace();}
		    }
		    // Runs even when the refetch failed, so the dialog closes either way and any exception
		    // is only printed.
		    super.buttonPressed(buttonId);
	 }
	 

	 @Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// configureShell runs when the shell is created, before the dialog area, so reportsDO must
		// already be set; its dn becomes the window title.
		shell.setText(this.reportsDO.dn);
	}

}
