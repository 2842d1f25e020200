/*
 * Builds and shows a modal dialog where the user ticks attribute names in a two-column table,
 * filters them by typed text, and saves or loads the chosen set as a small text file. The
 * constructor wires each widget to listener, filter, sorter, editing and label-provider objects
 * that receive this instance, so the fields here are the state they share. The static helpers turn
 * the selected tasks into one comma-separated line, put that line under an AttributeFilter header
 * for saving, and read such a file back to tick the matching tasks. closeAll closes and disposes
 * the shell and drops the widget references.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.StaticVersion;
import com.britefen.search.table.AttributeListContentProvider;
import com.britefen.search.table.AttributeTask;
import com.britefen.search.table.AttributeTaskList;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import swing2swt.layout.BorderLayout;

public class BrowseAttributeList2 { 
	Text filterText;
	public Shell childShell;
	public String textData;
	/**
	 * Backing model for the table, built from the browser; its tasks carry the selected flag and
	 * attributeName that the static helpers read and set.
	 */
	public AttributeTaskList attributeTaskList;  
	IconCache iconCache = IconCache.instance(); 
	TableViewer attributeViewer;
	String filterString;
	boolean filterActive;
	boolean showAllActive;
	ToolItem showAllItem;
	
	public BrowseAttributeList2(final Combo combo, Shell parent, final AdvLdapBrowser browser, final StyledText styledText) {	
		// The modal style blocks input to the application's other windows while this dialog is
		// open; MAX, MIN and RESIZE let the user size it.
		Shell shell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.MAX | SWT.MIN | SWT.RESIZE);	
		this.childShell = shell;
		childShell.setLayout(new BorderLayout(0,0));
	    // Titles and sizes the shell before any child is added; the centering step at the end
	    // reads the bounds set here.
	    createContents(shell,shell.getDisplay());
	    
	    if (!AdvLdapMainApp.browserFlag)childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16)); 
	       else childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico")); 
	       
	    // South strip of the BorderLayout: a two-column grid where OK's grabbing GridData pushes
	    // it right and Cancel sits beside it.
	    Composite composite_1 = new Composite(childShell, SWT.NONE);
	    GridLayout gl_composite_1 = new GridLayout();
	    gl_composite_1.marginBottom = 8;
	    gl_composite_1.marginTop = 2;
	    gl_composite_1.marginHeight = 0;
	    gl_composite_1.numColumns = 2;
	    composite_1.setLayout(gl_composite_1);
	    composite_1.setLayoutData("South");

	    Button ok = new Button(composite_1, SWT.NONE);
	    ok.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
	    ok.addSelectionListener(new BrowseAttributeList2OkListener(this, styledText, browser, combo));

	    ok.setText("   OK   ");

	    Button cancel = new Button(composite_1, SWT.NONE);
	    cancel.addSelectionListener(new BrowseAttributeList2CancelListener(this));

	    cancel.setText("   Cancel   ");

	    // Center region: a four-column grid whose first row holds the Select All box, filter icon,
	    // filter text and toolbar, and whose second row is the table spanning all four columns.
	    Composite composite = new Composite(childShell, SWT.NONE);

	    	GridLayout gl_composite = new GridLayout();
	    	gl_composite.horizontalSpacing = 15;

	    	gl_composite.numColumns = 4;
	    composite.setLayout(gl_composite);
	    composite.setLayoutData("Center");
	   		Button button = new Button(composite, SWT.CHECK);
	   		button.setToolTipText("Select All");
	    	button.addSelectionListener(new BrowseAttributeList2SelectAllListener(this));
	    button.setText("Select All");

	    Label lblNewLabel = new Label(composite, SWT.NONE);
	    lblNewLabel.setToolTipText("Filter");
	    lblNewLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Filter_16x16.gif"));

	    // One instance of each filter is shared: the text filter goes to both the filter text and
	    // Show All listeners, and the checked filter to Show All and Open, so those listeners act
	    // on the same filter objects.
	    ViewerFilter textFilter = new BrowseAttributeList2TextFilter(this);

	    ViewerFilter checkedFilter = new BrowseAttributeList2CheckedFilter(this);

	    filterText = new Text(composite, SWT.BORDER);
	    filterText.setToolTipText("Type here to filter the attribute list");
	    	GridData gd_filterText = new GridData(SWT.FILL, SWT.CENTER, true, false);
	    	gd_filterText.widthHint = 139;

	    filterText.setLayoutData(gd_filterText);
	    filterText.addModifyListener(new BrowseAttributeList2FilterTextListener(this, textFilter));

	    ToolBar toolBar = new ToolBar(composite, SWT.FLAT | SWT.RIGHT);
	    toolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));

	    ToolItem showAllItem = new ToolItem(toolBar, SWT.PUSH);
	    // Kept in a field so code holding this dialog can reach the item; it starts disabled.
	    this.showAllItem = showAllItem;
	   
	    showAllItem.addSelectionListener(new BrowseAttributeList2ShowAllListener(this, textFilter, checkedFilter));

	    showAllItem.setText("Show All");
	    showAllItem.setEnabled(false);

	    ToolItem toolItem_2 = new ToolItem(toolBar, SWT.NONE);
	    toolItem_2.addSelectionListener(new BrowseAttributeList2SaveAttributeListListener(this));

	    toolItem_2.setToolTipText("Save Attribute List");
	    toolItem_2.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/SaveAs_16x16.gif"));

	    ToolItem tltmNewItem = new ToolItem(toolBar, SWT.PUSH);
	    tltmNewItem.addSelectionListener(new BrowseAttributeList2OpenAttributeListListener(this, checkedFilter));

	    tltmNewItem.setToolTipText("Open Attribute List");
	    tltmNewItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));

	    Composite composite_2 = new Composite(composite, SWT.NONE);
	    composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));
	    composite_2.setLayout(new FillLayout());
	    
	    // SWT.VIRTUAL lets the table create rows on demand through the content provider set below.
	    attributeViewer = new TableViewer(composite_2, SWT.BORDER | SWT.FULL_SELECTION | SWT.VIRTUAL);
	    Table table = attributeViewer.getTable();
	    table.setHeaderVisible(true);
	    table.setVisible(true);
	    table.setLinesVisible(true);
	    composite_2.addControlListener(new BrowseAttributeList2TableResizeListener(this, composite_2));
	    
	    attributeTaskList = new AttributeTaskList(browser);
	    attributeViewer.setContentProvider(new AttributeListContentProvider(attributeViewer, attributeTaskList)); 
	    String[] ATTRIBUTE_PROPS = new String[] {"Select", "Attribute Name"};
	    final TableViewerColumn column = new TableViewerColumn(attributeViewer, SWT.CENTER);
	    column.getColumn().setText(ATTRIBUTE_PROPS[0]);
	    column.getColumn().setMoveable(true);
	    column.setLabelProvider(new BrowseAttributeList2SelectLabelProvider(this));
	    
	    new BrowseAttributeList2SelectSorter(this, attributeViewer, column);
	    
	    column.setEditingSupport(new BrowseAttributeList2SelectEditingSupport(this, attributeViewer));
	  
	    final TableViewerColumn attributeNameColum = new TableViewerColumn(attributeViewer, SWT.NONE);
	    attributeNameColum.getColumn().setText(ATTRIBUTE_PROPS[1]);
	    attributeNameColum.getColumn().setMoveable(true);
	    attributeNameColum.setLabelProvider(new BrowseAttributeList2AttributeNameLabelProvider(this));
	      
	    new BrowseAttributeList2AttributeNameSorter(this, attributeViewer, attributeNameColum);
	      
	    // Input is set only after the content provider, columns, label providers and editing
	    // support exist, since the viewer uses them when it fills the table.
	    attributeViewer.setInput(attributeTaskList);
	    
	    @SuppressWarnings("unused")
		Label label = new Label(composite, SWT.NONE);
	    
	    @SuppressWarnings("unused")
		Label label_1 = new Label(composite, SWT.NONE);
	    
	    @SuppressWarnings("unused")
		Label label_2 = new Label(composite, SWT.NONE);
			    
	    //Code to center the window on the primary monitor	    	    
		Monitor primary  = parent.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle thisDlg = childShell.getBounds();

        // Centers on the primary monitor: on a 1920 by 1080 monitor at 0,0 with the 380 by 448
        // Windows size, x is (1920-380)/2 = 770 and y is (1080-448)/2 = 316.
        int x = bounds.x + (bounds.width - thisDlg.width)/2;
        int y = bounds.y + (bounds.height - thisDlg.height)/2;

		childShell.setLocation (x, y);		
		// No event loop runs here, so the constructor returns while the dialog is still showing.
		childShell.open();
	}	
	
	/**
	 * Titles the shell and picks its size by platform: 380 by 448 on Windows, otherwise 490 by
	 * 517.
	 */
	protected void createContents(final Shell shell, Display display) {
	    shell.setText("Select Attributes");			
		shell.setSize(380, 448);
		// if it is windows
		if (AdvLdapMainApp.windowsPlatform)	  
		  shell.setSize(380, 448);
		else 
		  shell.setSize(490, 517);		    	
	}

	/*
	 * returns the last line of the file that is not the AttributeFilter header
	 */
	
	static String readAttributeList(File logFile) { 
		// Each line that does not start with the header overwrites fileContent, so a file holding
		// AttributeFilter then cn,mail yields cn,mail. A file with only the header or no lines
		// yields null, and a read error is printed and leaves whatever was read so far.
		BufferedReader reader = null;
	    String fileContent = null;
	    
	    try {
	      /*
	       * BufferedReader acts as a buffer between the FileReader and
	       * your code.
	       * 
	       * The FileReader is what actually reads the file.
	       */
	      reader = new BufferedReader(new FileReader(logFile));

	      String line; // String that holds current file line
	      
	      while ((line = reader.readLine()) != null) {
	        if (!line.startsWith("AttributeFilter")) {
	          fileContent = line;
	        }
	      }
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    finally {
	      if (reader != null) {
	        try {
	          reader.close();
	        }
	        catch (Exception e) {
	          e.printStackTrace();
	        }
	      }
	    }
	      
	    return fileContent; 
	}
	
	/**
	 * Closes and then disposes the shell; the viewer and Show All item fields are nulled
	 * afterwards, so this instance must not be used again once it is closed.
	 */
	public void closeAll() {
		childShell.close();
		childShell.dispose();
		iconCache = null;
		attributeViewer = null;
		filterString = null;
		showAllItem = null;
	}	

	/**
	 * Joins the names of selected tasks in list order with commas and trims the trailing comma.
	 * With cn and mail selected, the loop builds "cn,mail," and the result is "cn,mail"; with
	 * nothing selected it is the empty string.
	 */
	static String access$000(BrowseAttributeList2 browseList) {
		String str = "";
		ArrayList<AttributeTask> tasks = browseList.attributeTaskList.getTasks();
		
		for (int i = 0; i < tasks.size(); i++) {
			AttributeTask task = tasks.get(i);
			
			if (task.selected) {		    		
				str = str + task.attributeName + ",";
			}	
		}
		
		if (str != null && str.endsWith(",")) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	/**
	 * Puts the header on its own line above the joined names, giving "AttributeFilter\ncn,mail";
	 * readAttributeList skips that header line, so the saved names read back unchanged.
	 */
	static String access$1000(BrowseAttributeList2 browseList, String str) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("AttributeFilter");
		buffer.append("\n");
		buffer.append(str);
		return buffer.toString();
	}

	/**
	 * Reads the saved line and ticks each task whose name matches one of its comma-separated
	 * entries; a null result from an unreadable or header-only file leaves every task as it was.
	 */
	static void access$1100(BrowseAttributeList2 browseList, File file) {
		String returningAttributes = readAttributeList(file);
		
		if (returningAttributes != null) {
			// Matching is exact and case-sensitive through equals, so spaces after the commas or a
			// different case prevent a match.
			String[] strs = returningAttributes.split("\\,");
			ArrayList<AttributeTask> tasks = browseList.attributeTaskList.getTasks();
			
			for (int i = 0; i < tasks.size(); i++) {
				AttributeTask task = tasks.get(i);
				String attributeName = task.attributeName;
				
				for (int j = 0; j < strs.length; j++) {
					if (attributeName.equals(strs[j])) {
						// Only sets selected to true, never false, so tasks ticked before loading
						// stay ticked.
						task.selected = true;
						break;
					}
				}
			}
		}
	}

	static void access$1200(BrowseAttributeList2 browseList, boolean active) {
		browseList.showAllActive = true;
	}
}
