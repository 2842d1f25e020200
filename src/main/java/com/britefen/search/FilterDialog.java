/*
 * Runs a modal editor for a search filter: a ten-column table where each row holds an operator
 * combo, an attribute combo, a search-type combo, a value text and add/remove buttons, and join
 * rows split the rows into groups combined by And or Or. Each widget's listener copies its value
 * into the matching cell text of its TableItem and then calls createBottomFilter, which reads only
 * those cell texts and each item's "Empty" marker to rebuild the preview. Rows are tracked by join
 * group number in joinMap (remove buttons) and joinComboMap (operator combos), so a join removal
 * or clearTable can dispose every editor control placed over the table. createSaveAsString writes
 * the table as "#42"-separated lines, and both buildTable methods parse that text back after
 * calling clearTable. The OK button stores the text for the connection, and the dialog reloads it
 * when it opens.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.util.FilterStrings;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * 
 * The <code>FilterDialog</code> - display the search filter dialog
 * builds the search filter based on user selections.
 *
 */

public class FilterDialog {
	
	/**
	 * Read-only preview of the filter built by createBottomFilter; OK copies its text into the
	 * caller's filter combo and stores it for the connection.
	 */
	private Text bottomText;
	
	public static final String DEFAULT_IMAGE="org.eclipse.jface.wizard.Wizard.pageImage"; //$NON-NLS-1$
	private ImageDescriptor defaultImageDescriptor = JFaceResources
    .getImageRegistry().getDescriptor(DEFAULT_IMAGE);
	/**
	 * Modal dialog shell; the save and open listeners use it as the parent of their file dialogs,
	 * and OK and Cancel close and dispose it.
	 */
	public Shell childShell;
	/**
	 * Operator combos of all join rows; a selection on any of them sets every live one to the same
	 * text, and clearTable disposes whatever is still listed.
	 */
	public ArrayList joinComboList = new ArrayList();
	public String comboText;
	/**
	 * When checked, createBottomFilter asks FilterStrings to negate the whole filter; toggling it
	 * rebuilds the preview at once.
	 */
	public Button notButton;
	/**
	 * Number of join rows now in the table: createJoinRows adds one and each join removal
	 * subtracts one. createBottomFilter sizes joinArray as joinInt + 1, one part before each join
	 * plus the part after the last, so this must match the join rows present.
	 */
	private int joinInt = 0;
	/**
	 * Number given to the next join row. It only grows until clearTable resets it, so a new join
	 * never takes the number of a join that is still in the table.
	 */
	private int joinRowNumber = 0;
	/**
	 * Maps a join group number to the remove buttons of the filter rows in that group; group 0
	 * holds the rows above the first join. Each button carries its row's controls, so this list is
	 * how a whole group is torn down.
	 */
	private HashMap joinMap = new HashMap();
	/**
	 * Maps a join group number to the operator combos of the rows in that group, so all rows of
	 * one group show the same operator; removeControls drops a key once its list is empty.
	 */
	private HashMap joinComboMap = new HashMap();
	public ArrayList joinComboList1 = new ArrayList();
	/**
	 * Remove buttons of the join rows; clearTable walks this list to remove each join's items and
	 * combo.
	 */
	public ArrayList joinButtonList = new ArrayList();
	/**
	 * Last chosen join operator; each new join row starts with it, and createSaveAsString writes
	 * it before "Join" for every join line.
	 */
	private String joinOperation="And";
	SchemaSingleton schemaSingleton;
	Shell parent;
	private String connectionName;
	private Combo filterText;
	/**
	 * Item count taken by a row's add and remove buttons; the remove button reads it before
	 * removal, so 3 means one filter row is left afterwards.
	 */
	int noOfTableItems = 0;
	/**
	 * Holder of the table, kept as a field so the row button listeners can resize the table
	 * against its client area.
	 */
	Composite composite_6;
	/**
	 * True once the operator and remove columns are shown, so the add button widens them only the
	 * first time.
	 */
	boolean tableResized = false;
	/**
	 * Chooses resizeTable's layout: true gives columns 0 and 9 room for the operator combo and
	 * remove button, false squeezes both to zero width.
	 */
	boolean resizeTable1 = false;
	/**
	 * While true, the next And or Or row parsed by buildTable gets no operator combo; it is set
	 * false after the first parsed filter row, so later rows get one.
	 */
	boolean createTableFirstRow = true;
 
	/**
	 * @param filterText Combo
	 * @param parent Shell
	 * @param currentAdvLdapBrowser AdvLdapBrowser
	 */
	public FilterDialog(Combo filterText, Shell parent, final AdvLdapBrowser currentAdvLdapBrowser) {
		
		// The schema, connection name and target combo are stored before createContents runs,
		// because it reads them at once to fill the attribute lists and load the saved filter.
		Shell child = new Shell(parent, SWT.APPLICATION_MODAL | SWT.MAX | SWT.MIN | SWT.RESIZE);
		this.schemaSingleton = currentAdvLdapBrowser.schemaSingleton;
		this.childShell = child;
		// browserFlag picks which of the two 16x16 icons the shell shows.
		if(!AdvLdapMainApp.browserFlag){
			childShell.setImage(SWTResourceManager.getImage(
		            AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));}
		else{
			childShell.setImage(SWTResourceManager.getImage(
		            AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		}
		this.parent = parent;
		this.filterText = filterText;
		this.connectionName = currentAdvLdapBrowser.connectionName;
		
		createContents(child,child.getDisplay(), schemaSingleton, currentAdvLdapBrowser);	
	}

	/**
	 * Builds the dialog: the Not box and a toolbar with Add Join, Save and Open, then the filter
	 * table, the preview line and OK/Cancel. The saved raw filter for the connection is loaded
	 * last, after centering, so it replaces the default two rows just before the shell opens.
	 */
	protected void createContents(
			final Shell child, final Display display,
			final SchemaSingleton schemaSingleton, final AdvLdapBrowser currentAdvLdapBrowser) {
		child.setLayout(new GridLayout());
		child.setText("Search"); //$NON-NLS-1$
		// The fixed size must be set before the centering step below, which reads it back through
		// getBounds.
		child.setSize(600, 520);
		
		Composite composite_3 = new Composite(child, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite_3.setLayout(gridLayout);
		
		// Not checkbox
		notButton = new Button(composite_3, SWT.CHECK);
		notButton.setText("Not"); //$NON-NLS-1$
		
		final ToolBar toolBar = new ToolBar(composite_3, SWT.FLAT | SWT.RIGHT);
	    toolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
	    toolBar.setVisible(true);
	    
	    final ToolItem newItemToolItem_2 = new ToolItem(toolBar, SWT.PUSH);
	    newItemToolItem_2.setText("Add Join");
	    newItemToolItem_2.setToolTipText("Add Join");
	    newItemToolItem_2.setImage(SWTResourceManager.getImage(
			            AdvLdapMainApp.class, "images/Join_16x16.gif"));
	    
	    final ToolItem newItemToolItem = new ToolItem(toolBar, SWT.PUSH);
	    newItemToolItem.setToolTipText("Save");
	    newItemToolItem.setImage(SWTResourceManager.getImage(
			            AdvLdapMainApp.class, "images/SaveAs_16x16.gif"));
	    
	    final ToolItem newItemToolItem_1 = new ToolItem(toolBar, SWT.PUSH);
	    newItemToolItem_1.setToolTipText("Open Filter");
	    newItemToolItem_1.setImage(SWTResourceManager.getImage(
			            AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));

		composite_6 = new Composite(composite_3, SWT.NONE);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginHeight = 0;
	    gridLayout_1.marginWidth = 0;
		composite_6.setLayout(gridLayout_1);
		composite_6.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		
		final Table table = new Table (composite_6, SWT.BORDER | SWT.HIDE_SELECTION);
		// Column widths are percentages of the holder's client width, so they are recomputed on
		// every resize.
		composite_6.addControlListener(new ControlAdapter() {
		      public void controlResized(ControlEvent e) {
		    	  resizeTable(composite_6, table);
		      }
		    });
		
		newItemToolItem_2.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  // Adds a join row plus one filter row in the new group (bottomFlag true).
		    	  createJoinRows(schemaSingleton, table, true);
		      }
		    });
		
		notButton.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  createBottomFilter(table, bottomText);
		      }
		    });
		
		newItemToolItem.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  // Writes the serialized table to the chosen file; a cancelled dialog returns
		    	  // null and nothing is written. On success out is set to null after close, so the
		    	  // finally block closes the writer only when the write failed.
		    	  FileDialog fd = new FileDialog(childShell, SWT.SAVE);
				  fd.setText("Save");
				  String[] filterExt = { "*.txt", "*.*" };
				  fd.setFilterExtensions(filterExt);
				  fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
				  fd.setFileName("ldapfilter.txt"); //$NON-NLS-1$
				  String selected = fd.open();
				  ReadWriteFileSingleton.preferences.saveDialog = selected;
				  if(selected != null){
					  createSaveAsString(table);
					  BufferedWriter out=null;
					  try{
						  out = new BufferedWriter(new FileWriter(selected));
						  out.write(createSaveAsString(table));
						  out.close();
						  out = null;
					  }catch(IOException io){
						  io.printStackTrace();
					  }finally{
						if(out!=null){try{out.close();}catch(Exception ee){ee.printStackTrace();}}  
					}
				  }
		      }
		    });
		 
		newItemToolItem_1.addSelectionListener(new SelectionAdapter() {
			   public void widgetSelected(SelectionEvent e) {
				  // Replaces the current table with the rows parsed from the chosen file.
				  FileDialog fd = new FileDialog(childShell, SWT.OPEN);
				  fd.setText("Open");
				  fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
				  String[] filterExt = { "*.txt", "*.*" };
				  fd.setFilterExtensions(filterExt);
				  String selected = fd.open();
				  if(selected!=null){
					buildTable(schemaSingleton, table, new File(selected));
				  }
			   }
			  });
		
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// On Windows the table font is set to 11 point.
		if (AdvLdapMainApp.windowsPlatform)
			table.setFont(SWTResourceManager.getFont("", 11, SWT.NORMAL));
		createTable(table, schemaSingleton);
		
		Composite composite_7 = new Composite(composite_6, SWT.NONE);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 0;
		gridLayout_2.numColumns = 2;
		composite_7.setLayout(gridLayout_2);
		composite_7.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		Label previewLabel = new Label(composite_7, SWT.NONE);
		previewLabel.setText("Preview:"); //$NON-NLS-1$
		
		bottomText = new Text(composite_7, SWT.BORDER | SWT.WRAP);
		bottomText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		bottomText.setEditable(false);
		
		Composite composite = new Composite(composite_6, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.horizontalSpacing = 10;
		gridLayout_3.marginWidth = 0;
		gridLayout_3.marginHeight = 0;
        gridLayout_3.numColumns = 4;
		composite.setLayout(gridLayout_3);
		
		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, true, true));
		composite_2.setLayout(new GridLayout());
		
		final Button okButton = new Button(composite, SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  // OK first refreshes the combo's items from the connection's saved filters, then
		    	  // shows the preview text in it and stores both the preview and the serialized
		    	  // table for the connection, so the next opening can rebuild the same rows.
		    	  if(ReadWriteFileSingleton.getConnectionFilter(currentAdvLdapBrowser.connectionName) !=null){
		    		  filterText.setItems(ReadWriteFileSingleton.getConnectionFilter(currentAdvLdapBrowser.connectionName));
		    	  }
		    	  filterText.setText(bottomText.getText());
		    	  ReadWriteFileSingleton.saveConnectionFilter(connectionName,bottomText.getText(), createSaveAsString(table));
		    	  childShell.close();
		    	  childShell.dispose();
		      }
		    });
		
		okButton.setText("   OK   ");
		
		final Button cancelButton = new Button(composite, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  childShell.close();
		    	  childShell.dispose();
		      }
		    });
		cancelButton.setText(" Cancel ");
		
		Composite composite_4 = new Composite(composite, SWT.NONE);
		composite_4.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite_4.setLayout(new GridLayout());
		
		//Create layout of GUI 
		Composite composite_1 = new Composite(child, SWT.NONE);
		FormLayout formLayout = new FormLayout();
		formLayout.marginWidth = 1;
		formLayout.marginHeight = 1;
		composite_1.setLayout(formLayout);
		
	    //center the dialog on the primary monitor
		Monitor primary = parent.getDisplay().getPrimaryMonitor();
		    Rectangle bounds = primary.getBounds();
		    Rectangle rect = childShell.getBounds();
		    int x = bounds.x + (bounds.width - rect.width) / 2;
		    int y = bounds.y + (bounds.height - rect.height) / 2;
		    childShell.setLocation(x,y);
		    
		// A non-empty first element is parsed as createSaveAsString text; such a table can hold
		// several rows, so the operator and remove columns are shown before it is built.
		String[] temp = ReadWriteFileSingleton.getRawFilter(connectionName);
		
		if(temp != null && temp.length > 0 && temp[0] != null && !temp[0].equals("")){
			//show the operator and remove columns for the saved filter rows
			resizeTable1 = true;
			tableResized = true;
			buildTableFromString(temp[0], table);
		}
		
		childShell.open();
	}

	/**
	 * Sets the ten column widths as percentages of the client width minus the table trim. With
	 * resizeTable1 true and width 500: column 0 is 55, columns 1, 3, 5 and 7 are 5 each, column 2
	 * is 125, columns 4 and 6 are 130, column 8 is 20, and column 9 takes the rest, 500 - 480 =
	 * 20. With it false, columns 0 and 9 get 0 and columns 2, 4 and 6 widen to 28, 33 and 33
	 * percent.
	 */
	private void resizeTable(Composite composite_6, Table table) {
		Rectangle area = composite_6.getClientArea();
		   Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		    int width = area.width - table.computeTrim(0,0,0,0).width;
		    int y = size.y;
		    int height = area.height ;
		    int headerHeight = table.getHeaderHeight ();
		    
		    Point oldSize = table.getSize();
		    if (oldSize.x > area.width) {
		      if(resizeTable1){table.getColumn(0).setWidth(width*11/100);}else{table.getColumn(0).setWidth(0);}
		      table.getColumn(1).setWidth(width*1/100);
		      if(resizeTable1){table.getColumn(2).setWidth(width*25/100);}else{table.getColumn(2).setWidth(width*28/100);}
		      table.getColumn(3).setWidth(width*1/100);
		      if(resizeTable1){table.getColumn(4).setWidth(width*26/100);}else{table.getColumn(4).setWidth(width*33/100);}
		      table.getColumn(5).setWidth(width*1/100);
		      if(resizeTable1){table.getColumn(6).setWidth(width*26/100);}else{table.getColumn(6).setWidth(width*33/100);}
		      table.getColumn(7).setWidth(width*1/100);
		      table.getColumn(8).setWidth(width*4/100);
		      if(resizeTable1){table.getColumn(9).setWidth(width-table.getColumn(0).getWidth()-table.getColumn(1).getWidth()-
		    		  table.getColumn(2).getWidth()-table.getColumn(3).getWidth()-table.getColumn(4).getWidth()-table.getColumn(5).getWidth()
		    		  -table.getColumn(6).getWidth()-table.getColumn(7).getWidth()-table.getColumn(8).getWidth());}else{table.getColumn(9).setWidth(0);}
		      
		      
		      table.setSize(area.width,area.height); 
		    } else {
		      if(resizeTable1){table.getColumn(0).setWidth(width*11/100);}else{table.getColumn(0).setWidth(0);}
		      table.getColumn(1).setWidth(width*1/100);
		      if(resizeTable1){table.getColumn(2).setWidth(width*25/100);}else{table.getColumn(2).setWidth(width*28/100);}
		      table.getColumn(3).setWidth(width*1/100);
		      if(resizeTable1){table.getColumn(4).setWidth(width*26/100);}else{table.getColumn(4).setWidth(width*33/100);}
		      table.getColumn(5).setWidth(width*1/100);
		      if(resizeTable1){table.getColumn(6).setWidth(width*26/100);}else{table.getColumn(6).setWidth(width*33/100);}
		      table.getColumn(7).setWidth(width*1/100);
		      table.getColumn(8).setWidth(width*4/100);
		      
		      if(resizeTable1){table.getColumn(9).setWidth(width-table.getColumn(0).getWidth()-table.getColumn(1).getWidth()-
		    		  table.getColumn(2).getWidth()-table.getColumn(3).getWidth()-table.getColumn(4).getWidth()-table.getColumn(5).getWidth()
		    		  -table.getColumn(6).getWidth()-table.getColumn(7).getWidth()-table.getColumn(8).getWidth());}else{table.getColumn(9).setWidth(0);}
		      table.setSize(area.width,area.height);
		    }
	}

	/**
	 * Creates ten columns and the starting two rows: row 0 is a blank spacer marked Empty Yes, and
	 * row 1 is a group 0 filter row without an operator combo, whose remove button is hidden.
	 * createBottomFilter's two-item case relies on this shape.
	 */
	private void createTable(Table table, SchemaSingleton schemaSingleton) {
		CCombo combo = null;
		
		for (int i = 0; i < 10; i++) {
		      TableColumn column = new TableColumn (table, SWT.RIGHT);
		}
		for (int i = 0; i < 2; i++) {
		      TableItem item = new TableItem (table, 0);
		}
		TableItem[] items = table.getItems ();
		int i = 0;
		for (i = 0; i < items.length; i++) {
			TableEditor editor = new TableEditor (table);
			if(i == 0){
				items[i].setData("Empty","Yes");
			}else if ( i == 1){
				items[i].setData("Empty","No");
				createTableRow(table, schemaSingleton, items[i], false, 0, null, null, null, null, true);
			}else{
				items[i].setData("Empty","No");
				createTableRow(table, schemaSingleton, items[i], true, 0, null, null, null, null, true);
			}
		}
	}
	
	/**
	 * Appends a join section: a blank row, the join row with an operator combo in column 4 and a
	 * remove button in column 6, and a second blank row. The join takes the next joinRowNumber as
	 * its group; with bottomFlag true one filter row of that group, without an operator combo,
	 * follows, while buildTable passes false because the saved lines recreate the rows.
	 */
	private void createJoinRows(final SchemaSingleton schemaSingleton, final Table table, final boolean bottomFlag) {
		joinInt++;
		joinRowNumber++;
		TableItem empty1 = new TableItem(table, SWT.NONE);
		empty1.setData("Empty","Yes");

		final TableItem item = new TableItem(table, SWT.NONE);
		item.setData("Empty","Join");
		TableEditor editor = new TableEditor (table);
		final CCombo combo = new CCombo(table,SWT.READ_ONLY | SWT.BORDER) ;
		combo.setItems(schemaSingleton.filterOperationsArray);
		combo.setBackground(combo.getParent().getBackground());
		combo.setData("item",item);
		item.setText(0, combo.getText());
		
		// A new join starts with the last chosen join operator, so all joins show the same one.
		if(joinOperation == null){
			combo.select(0);
		}else{
			combo.setText(joinOperation);
		}
		combo.pack();
		editor.minimumWidth = combo.getSize().x;
		editor.horizontalAlignment = SWT.RIGHT;
		editor.setEditor (combo, item, 4);
		joinComboList.add(combo);
		// Choosing a join operator copies it into column 4 of this join row and rebuilds the
		// preview, then sets each other live join combo to the same text and drops disposed ones
		// from the list.
		combo.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  CCombo c = (CCombo)e.widget;
		    	  TableItem item = (TableItem)c.getData("item");
		    	  joinOperation = c.getText();
		    	  item.setText(4,joinOperation);
		    	  createBottomFilter(table, bottomText);
		    	  //check to make sure the combo is not disposed.
		    	  for(int i=0; i< joinComboList.size(); i++){
		    		  if(!(((CCombo)joinComboList.get(i)).isDisposed())){
		    			  CCombo cc = ((CCombo)joinComboList.get(i));
		    			  cc.setText(c.getText());
		    			  	
		    		  }else{
		    			  joinComboList.remove(((CCombo)joinComboList.get(i)));
		    		  }
		    	  }
		      }
		    });
		// Keeps column 4 and the preview in step with any change to the combo's text.
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				CCombo c = (CCombo) e.widget;
				TableItem item = (TableItem)c.getData("item");
		    	  joinOperation = c.getText();
		    	  item.setText(4,joinOperation);
		    	  createBottomFilter(table, bottomText);
			}
			 
		});
		
		TableItem empty2 = new TableItem(table, SWT.NONE);
		empty2.setData("Empty","Yes");
		
		// createBottomFilter reads the join operator from this cell, not from the combo.
		item.setText(4, joinOperation);
		
		editor = new TableEditor(table);
		// The join's remove button holds both blank rows, the join row, the combo and the group
		// number, so its listener and disposeJoinButton find them without searching the table.
		final Button button1 = new Button(table, SWT.FLAT | SWT.PUSH);
		int width = button1.getBorderWidth();
        button1.setData("item1",empty1);
        button1.setData("combo",combo);
        button1.setData("item2",empty2);
        button1.setData("item",item);
        button1.setData("joinRow",new Integer(joinRowNumber));
        //keep track of the join buttons so clearTable can dispose them
        joinButtonList.add(button1);
        button1.setImage(SWTResourceManager.getImage(
	            AdvLdapMainApp.class, "images/Minus_8x8.gif"));  
		button1.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  Button button = (Button)e.widget;
		    	  
		    	  // Removing a join first removes every filter row of its group through joinMap,
		    	  // then its three items, its combo and itself, and lowers joinInt before the
		    	  // preview is rebuilt so joinArray gets the right size.
		    	  ArrayList buttonList = (ArrayList)joinMap.get(((Integer)button.getData("joinRow")));
		    	  if(buttonList != null){
		    		  for(int i = 0; i<buttonList.size(); i++){
		    			Button removeItem = (Button)buttonList.get(i);
		    			removeControls(table,removeItem, true);
		    		  }
		    	  }
		    	  joinMap.remove(button.getData("joinRow"));
		    	  //remove the entire row item
		    	  table.remove(table.indexOf((TableItem)button.getData("item")));
		    	  table.remove(table.indexOf((TableItem)button.getData("item1")));
		    	  table.remove(table.indexOf((TableItem)button.getData("item2")));
		    	  //remove the join combo from the list that keeps track of the join combos
		    	  joinComboList.remove((CCombo)button.getData("combo"));
		    	  ((CCombo)button.getData("combo")).dispose();
		    	  ((TableItem)button.getData("item")).dispose();
		    	  ((TableItem)button.getData("item1")).dispose();
		    	  ((TableItem)button.getData("item2")).dispose();
		    	  button.dispose();
		    	  joinInt--;
		    	  createBottomFilter(table, bottomText);
		      }
		    });
		
		button1.pack();
		editor.minimumWidth = button1.getSize().x ;
		editor.horizontalAlignment = SWT.LEFT;
		editor.setEditor (button1, item, 6);
		
		if(bottomFlag){
			createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE),false,new Integer(joinRowNumber), null, null, null, null, bottomFlag);
			}
	}

	/**
	 * Tears down one filter row through the controls stored on its remove button. index1, the
	 * operator combo, is null for rows built without one, so it alone is null-checked; when its
	 * group's combo list becomes empty the group leaves joinComboMap. The editors are children of
	 * the table, so each is disposed separately from the item. bottomFlag false lets clearTable
	 * skip the preview rebuild.
	 */
	private void removeControls(Table table, Button button, boolean bottomFlag) {
		CCombo cccombo = ((CCombo)button.getData("index1"));
		if((cccombo != null) && !(cccombo.isDisposed()) && (cccombo.getData("joinRow") != null)){
			ArrayList comboList = ((ArrayList)joinComboMap.get(cccombo.getData("joinRow")));
			comboList.remove(cccombo); 
			if(comboList.size() == 0){
				joinComboMap.remove(cccombo.getData("joinRow"));
			}
		}
		if(cccombo != null){cccombo.dispose();}
        table.remove(table.indexOf((TableItem)button.getData("item")));
        ((CCombo)button.getData("index2")).dispose();
        ((CCombo)button.getData("index3")).dispose();
        ((Label)button.getData("index4")).dispose();
        ((Label)button.getData("index8")).dispose();
        ((Label)button.getData("index9")).dispose();
        ((Text)button.getData("index5")).dispose();
        ((Label)button.getData("index6")).dispose();
        ((Button)button.getData("index7")).dispose();
        ((TableItem)button.getData("item")).dispose();
        button.dispose();
        // Redraw clears the area left by the disposed editors.
        table.redraw();
        if(bottomFlag){createBottomFilter(table, bottomText);}
	}

	/**
	 * Fills one TableItem with editors in columns 0 to 9 and listeners that copy each value into
	 * the item's cell text and rebuild the preview. firstColumn decides whether the row gets an
	 * operator combo and a visible remove button; joinRow is its group in joinMap and
	 * joinComboMap. The four value arguments come from saved lines and may be null, in which case
	 * defaults are used.
	 */
	private void createTableRow(final Table table, final SchemaSingleton schemaSingleton, 
			final TableItem item, boolean firstColumn, final Integer joinRow, String comboValue,
			String attributeComboValue, String filterSearchTypeValue, String filterValue, final boolean bottomFlag) {
		
		// Marking the item as a filter row here covers callers that pass a plain new TableItem.
		item.setData("Empty","No");
		TableEditor editor = new TableEditor (table);
		CCombo combo = null;
		if(firstColumn){ 
		final CCombo combo1 = new CCombo(table,SWT.READ_ONLY | SWT.BORDER) ;
		
		combo = combo1;
		combo1.setItems(schemaSingleton.filterOperationsArray);
		combo1.setBackground(combo1.getParent().getBackground());
		combo1.setData("item",item);
		if(comboValue == null){
			combo1.select(0);
			comboValue = combo1.getText();
		}else{
			combo1.setText(comboValue);
		}
		item.setText(0, combo1.getText());
		combo1.setData("joinRow",joinRow);
		editor.grabHorizontal = true;
        editor.setEditor (combo1, item, 0);
        
        // add the combo to the combo list map if it does not exist, if it does append the combo to the list
        if(joinComboMap.containsKey(joinRow)){
        	ArrayList comboList = (ArrayList)joinComboMap.get(joinRow);
        	if(!combo1.isDisposed()){
	        	if(comboList != null){
		        	for(int i = 0; i < comboList.size(); i++){
                         CCombo tCombo = (CCombo)comboList.get(i);
                         tCombo.setText(comboValue);
                         TableItem item1 = (TableItem) tCombo.getData("item");
                         item1.setText(0, comboValue);
		        	}
                 comboList.add(combo1);
	        	}
        	}
        }else{
        	// A group seen for the first time starts a one-element list.
        	ArrayList comboList = new ArrayList();
        	comboList.add(combo1);
        	joinComboMap.put(joinRow, comboList);
        }
		
		// Changing one operator combo sets every combo of the same group to it, so each group is
		// built with a single operator.
		combo1.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  CCombo c = (CCombo)e.widget;
		    	  TableItem item = (TableItem)c.getData("item");
		    	  item.setText(0, c.getText());
		    	  ArrayList comboList = (ArrayList)joinComboMap.get((Integer)c.getData("joinRow"));
		    	  for(int j = 0; j < comboList.size(); j++){
		    		  ((CCombo)comboList.get(j)).setText(c.getText().toString());
		    		  TableItem item1 = (TableItem) c.getData("item");
                      item1.setText(0, c.getText());
		    	  }
		    	  createBottomFilter(table, bottomText);
		      }
		    });
		
		combo1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				CCombo c = (CCombo) e.widget;
				TableItem item = (TableItem)c.getData("item");
		    	  
		    	  item.setText(0, c.getText());
		    	  createBottomFilter(table, bottomText);
			}
			 
		});
		}
		
		
		// spacer label
		editor = new TableEditor (table);
		Label label2 = new Label(table, SWT.NONE);
		label2.setBackground(label2.getParent().getBackground());
		editor.grabHorizontal = true;
		editor.setEditor (label2, item, 1);
        
        // attribute list
        editor = new TableEditor (table);
        // The attribute combo is editable, so a name outside the schema list can be typed; without
        // a saved value it starts at the schema's dnString, or the first attribute when that is
        // null.
        CCombo combo1 = new CCombo(table,SWT.BORDER) ;
        //configure the combo
        combo1.setBackground(combo1.getParent().getBackground());
        combo1.setItems(schemaSingleton.getAttributeList());
        // set editing
        editor.grabHorizontal = true;
        editor.setEditor (combo1, item, 2);
        combo1.setData("item",item);
        if(attributeComboValue != null){
        	combo1.setText(attributeComboValue);
        }else{
        	if(schemaSingleton.dnString != null){
        		combo1.setText(schemaSingleton.dnString);
        	}else{
        		combo1.select(0);
        	}
        }
        
        combo1.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  CCombo c = (CCombo)e.widget;
		    	  TableItem item = (TableItem)c.getData("item");
		    	  item.setText(2, c.getText());
		    	  createBottomFilter(table, bottomText);
		      }
		    });
        if(attributeComboValue != null){combo1.setText(attributeComboValue);}
        item.setText(2, combo1.getText());
        combo1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				CCombo c = (CCombo) e.widget;
				TableItem item = (TableItem)c.getData("item");
		    	  item.setText(2, c.getText());
		    	  createBottomFilter(table, bottomText);
			}
			 
		});
        
    	// spacer label
    	editor = new TableEditor (table);
        Label label = new Label(table, SWT.NONE);
        label.setBackground(table.getBackground());
        editor.grabHorizontal = true;
        editor.setEditor (label, item, 3);
                
        // search type combo table column
        editor = new TableEditor (table);
        // Read-only search-type combo; it starts at the first type unless a saved value is given,
        // and column 4 takes its text.
        CCombo combo2 = new CCombo(table,SWT.READ_ONLY | SWT.BORDER) ;
        combo2.setBackground(combo2.getParent().getBackground());
        combo2.setItems(schemaSingleton.filterSearchTypeArray);
        combo2.select(0);
        editor.grabHorizontal = true;
        editor.setEditor (combo2, item, 4);
        combo2.setData("item",item);
        combo2.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  CCombo c = (CCombo)e.widget;
		    	  TableItem item = (TableItem)c.getData("item");
		    	  item.setText(4, c.getText());
		    	  createBottomFilter(table, bottomText);
		      }
		    });
        if(filterSearchTypeValue != null){
        	combo2.setText(filterSearchTypeValue);
        }
        item.setText(4, combo2.getText());
        
        // spacer label
        editor = new TableEditor (table);
        Label label1 = new Label(table, SWT.NONE);
        label1.setBackground(label1.getParent().getBackground());
        editor.grabHorizontal = true;
        editor.setEditor (label1, item, 5);
        
        // filter textbox column
        editor = new TableEditor (table);
        // The value text feeds column 6, which createBottomFilter passes as the filter value.
        Text text = new Text(table, SWT.BORDER);
        text.setData("item",item);
        editor.grabHorizontal = true;
        editor.setEditor (text, item, 6);
        text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Text c = (Text) e.widget;
				TableItem item = (TableItem)c.getData("item");
		    	  item.setText(6, c.getText());
		    	  createBottomFilter(table, bottomText);
			}
			 
		});
        // A saved value is written into both the text and the cell, so the row is complete before
        // the preview is rebuilt.
        if(filterValue != null){
        	text.setText(filterValue);
        	item.setText(6, filterValue);
        }
        
        // spacer label
        editor = new TableEditor (table);
		Label label3 = new Label(table, SWT.NONE);
		label3.setBackground(label3.getParent().getBackground());
		editor.grabHorizontal = true;
        editor.setEditor (label3, item, 7);
        
        //add button table column
        editor = new TableEditor(table);
        // The add button inserts a new row with an operator combo directly below its own row and
        // in the same group; the first add also shows the operator and remove columns.
        Button button = new Button(table, SWT.FLAT | SWT.PUSH);
        button.setData("item",item);
        button.setData("joinRow",joinRow);
        button.setImage(SWTResourceManager.getImage(
	            AdvLdapMainApp.class, "images/Add_8x8.gif"));
        button.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	Button buttonA = (Button)e.widget;
		    	int newIndex = table.indexOf((TableItem)buttonA.getData("item"));
		    	//create table item puts the new row in the correct place
		    	createTableRow(table,schemaSingleton,new TableItem(table, SWT.NONE,newIndex+1), true,(Integer)buttonA.getData("joinRow"), null, null, null, null, true);
		    	noOfTableItems = table.getItemCount();
		    	if(noOfTableItems > 0 && tableResized == false){
		    		resizeTable1 = true;
		    		tableResized = true;
		    		resizeTable(composite_6, table);
		    		table.getParent().layout();
		    	}
		    	createBottomFilter(table, bottomText);
		      }
		    });
        button.pack();
        editor.minimumWidth = button.getSize().x;
        editor.horizontalAlignment = SWT.RIGHT;
        editor.setEditor (button, item, 8);
        
        //minus button table column
        editor = new TableEditor(table);
        // The remove button stores each control of its row under index1 to index9, which
        // removeControls reads back with fixed casts, so keys and types must stay in step.
        final Button button1 = new Button(table, SWT.FLAT | SWT.PUSH);
		int width = button1.getBorderWidth();
        button1.setData("index1",combo);
        button1.setData("index2",combo1);
        button1.setData("index3",combo2);
        button1.setData("index4",label1);
        button1.setData("index5",text);
        button1.setData("index6",label3);
        button1.setData("index7",button);
        button1.setData("index8",label);
        button1.setData("index9",label2);
        button1.setData("item",item);
        button1.setData("joinRow",joinRow);
        button1.setImage(SWTResourceManager.getImage(
	            AdvLdapMainApp.class, "images/Minus_8x8.gif"));
        
        //add minus buttons to joinMap in order to remove them gracefully
        if(joinMap.containsKey(joinRow)){
        	ArrayList buttonList = (ArrayList)joinMap.get(joinRow);
        	buttonList.add(button1);
        }else{
        	ArrayList buttonList = new ArrayList();
        	buttonList.add(button1);
        	joinMap.put(joinRow, buttonList);
        }
        
		// The button leaves its group's list before its controls are disposed. noOfTableItems is
		// counted before removal, so 3, e.g. the starting blank row and two filter rows, leaves
		// one row; then the operator and remove columns are hidden and tableResized is reset so
		// the next add shows them again.
		button1.addSelectionListener(new SelectionAdapter() {
		      public void widgetSelected(SelectionEvent e) {
		    	  Button button = (Button)e.widget;
		    	  ArrayList buttonList = (ArrayList)joinMap.get(((Integer)button.getData("joinRow")));
		    	  noOfTableItems = table.getItemCount();
		    	  buttonList.remove(button);
		    	  removeControls(table,button, true);
		    	  if(noOfTableItems == 3){
		    		  resizeTable1 = false;
		    		  resizeTable(composite_6, table);
		    		  table.getParent().layout();
		    		  tableResized = false;
		    	  }
		      }
		    });
		
		button1.pack();
		editor.minimumWidth = button1.getSize().x;
		editor.horizontalAlignment = SWT.LEFT;
		editor.setEditor (button1, item, 9);
		
		//hide the minus button on rows without an operator
		if(firstColumn == false){
			button1.setVisible(false);
			item.setText(9, "");
		}
		String filterText = null;
		if(text == null){
		    filterText = ""; 
		}else{
		    filterText = text.getText();
		}
	}

	/**
	 * Builds the preview only from cell texts and each item's Empty marker, so every item must
	 * carry that marker. Filter rows pass their type (column 4), attribute (column 2) and value
	 * (column 6) to FilterStrings.createFilterString; the operator of the last filter row read in
	 * a part joins that part.
	 */
	private void createBottomFilter(Table table, Text bottomText) {
		
		int noOfItems = table.getItems().length;
		String operator = null;
		String[] filterString = new String[noOfItems];
		String[] joinArray = new String[joinInt+1];
		String joinOperator="Or";
		int ja = 0;
		boolean join = false;
		int fs = 0;
		
		// Two items means the starting table of one blank row and one filter row, so that row's
		// filter is shown alone, wrapped as (! ... ) when Not is checked.
		if(noOfItems == 2){
			bottomText.setText(table.getItem(1).getText(4));
			
			if(notButton != null && notButton.getSelection()){
				bottomText.setText("(!" + FilterStrings.createFilterString(table.getItem(1).getText(4), 
				table.getItem(1).getText(2), table.getItem(1).getText(6)) + ")");
			}else{
				bottomText.setText(FilterStrings.createFilterString(table.getItem(1).getText(4), 
						table.getItem(1).getText(2), table.getItem(1).getText(6)));
			}
		}else{
		int tableLength = table.getItems().length;
		// With rows blank, A, B, blank, join(Or), blank, C: A and B are collected, the join row
		// turns them into joinArray[0] and picks Or, C goes into a fresh array, and after the loop
		// joinArray[1] is built from it and both parts are joined with Or.
		for(int i = 0; i < tableLength; i++){
			if(table.getItem(i).getData("Empty").equals("Join")){
				//build first half of join
				joinArray[ja] = FilterStrings.buildFilter(filterString, operator, false);
				joinOperator = table.getItem(i).getText(4);
				filterString = new String[noOfItems];
				join = true;
				ja++;
			}else if(table.getItem(i) != null){
				if(table.getItem(i).getData("Empty").equals("No")){
							filterString[fs] = FilterStrings.createFilterString(table.getItem(i).getText(4), 
									table.getItem(i).getText(2), table.getItem(i).getText(6));
							operator = table.getItem(i).getText(0);
							fs++;
					}
				}
			}
			
		// Without a join the collected rows form the whole filter; in both cases Not applies only
		// to the outermost buildFilter call.
		if(join){
			//build second half of join filter
			joinArray[ja] = FilterStrings.buildFilter(filterString, operator, false);
			bottomText.setText(FilterStrings.buildFilter(joinArray, joinOperator, notButton.getSelection()));
		}else{
				bottomText.setText(FilterStrings.buildFilter(filterString, operator, notButton.getSelection()));
		}
		}
    	
    }
	
    /**
     * Serializes the table one line per row: a join row as joinOperation followed by Join, a
     * filter row as its ten cell texts separated by #42, with add appended to column 8 and sub to
     * column 9. For operator Or, attribute cn, type T and value x this gives
     * Or#42#42cn#42#42T#42#42x#42#42add#42sub, so the parser finds attribute, type and value at
     * fields 2, 4 and 6.
     */
    public String createSaveAsString(Table table){
    	StringBuffer buff = new StringBuffer();
    	boolean empty = false;
    	for(int i = 0; i < table.getItems().length; i++){
    		if(table.getItem(i).getData("Empty").equals("Join")){
    			//join row
    				buff.append(joinOperation + "Join");
    				buff.append("\n");
    		}else if(!table.getItem(i).getData("Empty").equals("Yes")){
    			for(int j=0; j < table.getColumnCount(); j++){
    				//the add and sub buttons are written as markers
    				buff.append(table.getItem(i).getText(j));
    				// The markers keep the last fields non-empty, so String.split keeps all ten
    				// fields even when the value is empty.
    				if(j == table.getColumnCount()-2){
    					buff.append("add");
    				}
    				if(j == table.getColumnCount()-1){
    					buff.append("sub");
    				}
    				if(j != table.getColumnCount()-1){
    					buff.append("#42");	
    				}
    			}
    			buff.append("\n");
    		}else{
        		// Only the first blank row writes Empty, since createJoinRows recreates a join's
        		// blank rows on load.
        		if(!empty){
    		    	buff.append("Empty");
    		    	buff.append("\n");
    		    	empty = true;
        		}
    		}
    	}
    	return buff.toString();
    }
    
    /**
     * Builds an ldapsearch filter table from previously saved ldapfilter file
     * 
     * @param schemaSingleton SchemaSingleton
     * @param table Table
     * @param file File
     */
    private void buildTable(SchemaSingleton schemaSingleton, Table table, 
    		File file){
    	//Clear table since we are starting with a new table.
    	clearTable(table);
    	// Lines are handled by prefix: Empty adds a blank row, AndJoin or OrJoin sets
    	// joinOperation and adds a join without a filter row, And or Or adds a row with that
    	// operator, and anything else, such as the starting row whose operator cell was empty,
    	// adds a row without an operator combo. The Join prefixes are tested before And and Or,
    	// which they also start with.
    	String thisLine = null;
    	// clearTable resets joinRowNumber to 0, so this counter rises in step with the numbers
    	// createJoinRows gives, and rows read after a join line land in that join's group.
    	int joinRow = 0;
    	       try {
    	        // Any exception, such as a line with fewer than seven fields, is printed and ends
    	        // the load with the rows read so far left in the table.
    	        BufferedReader br = new BufferedReader(new FileReader(file));
    	        String temp = null;
    	        while ((thisLine = br.readLine()) != null) {
    	        	
    	        	if(thisLine.startsWith("Empty")){
    	        		createEmptyTableItem(table);
    	        	}else if(thisLine.startsWith("AndJoin")){
    	        		joinOperation = "And";
    	        		joinRow++;
    	        		createJoinRows(schemaSingleton, table, false);
    	        	}else if(thisLine.startsWith("OrJoin")){
    	        		joinOperation = "Or";
    	        		joinRow++;
    	        		createJoinRows(schemaSingleton, table, false);
    	        	}else if(thisLine.startsWith("And")){
    	        		String[] result = thisLine.split("\\#42");
    	        		
    	        		// The first parsed filter row gets no operator combo, matching the
    	        		// starting row's shape.
    	        		createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE), !createTableFirstRow, joinRow,
    	        				"And", result[2], result[4], result[6], false);
    	        		createTableFirstRow = false;
    	        	}else if(thisLine.startsWith("Or")){
    	        		String[] result = thisLine.split("\\#42");
    	        		createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE), !createTableFirstRow, joinRow,
    	        				"Or", result[2], result[4], result[6],  false);
    	        		createTableFirstRow = false;
    	        	}else{
    	        		String[] result = thisLine.split("\\#42");
    	        		createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE), false, joinRow, null,
    	        				result[2], result[4], result[6], false);
    	        		createTableFirstRow = false;
    	        	}
    	        }
    	        // The rows were built with bottomFlag false, so the preview is rebuilt once here.
    	        createBottomFilter(table, bottomText);

	
    	       } catch (Exception e) {
    	           e.printStackTrace();
    	       } 
    }
    
    /**
     * Rebuilds the table from text in the createSaveAsString format, as loaded for the connection
     * when the dialog opens.
     */
    public void buildTableFromString(String string, Table table){
    
    	buildTable(schemaSingleton, table, string);
    }
    
    /**
     * Same line handling and join numbering as the file version, over the lines of a string
     * instead of a reader.
     */
    private void buildTable(SchemaSingleton schemaSingleton, Table table, 
    		String string){
    	//Clear table since we are starting with a new table.
    	clearTable(table);
    	String thisLine = null;
    	int joinRow = 0;
    	int totalRows = 0;
    	       try {
	    		// Splitting on newline yields the lines in createSaveAsString's order.
	    		String[] lineArray = string.split("\n");
	    		totalRows = lineArray.length;
    	        for(int i=0; i<lineArray.length;i++) { 
    	        	String temp = null;
    	        	thisLine = lineArray[i];
    	        	if(thisLine.startsWith("Empty")){
    	        		createEmptyTableItem(table);
    	        	}else if(thisLine.startsWith("AndJoin")){
    	        		joinOperation = "And";
    	        		joinRow++;
    	        		createJoinRows(schemaSingleton, table, false);
    	        	}else if(thisLine.startsWith("OrJoin")){
    	        		joinOperation = "Or";
    	        		joinRow++;
    	        		createJoinRows(schemaSingleton, table, false);
    	        	}else if(thisLine.startsWith("And")){
    	        		String[] result = thisLine.split("\\#42");
    	        		
    	        		createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE), !createTableFirstRow, joinRow,
    	        				"And", result[2], result[4], result[6], false);
    	        		createTableFirstRow = false;
    	        	}else if(thisLine.startsWith("Or")){
    	        		String[] result = thisLine.split("\\#42");
    	        		createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE), !createTableFirstRow, joinRow,
    	        				"Or", result[2], result[4], result[6], false);
    	        		createTableFirstRow = false;
    	        	}else{
    	        		String[] result = thisLine.split("\\#42");
    	        		createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE), false, joinRow, null,
    	        				result[2], result[4], result[6], false);
    	        		createTableFirstRow = false;
    	        	}
    	        }
    	        createBottomFilter(table, bottomText);

	
    	       } catch (Exception e) {
    	           e.printStackTrace();
    	       } 
    }

	/**
	 * Adds a blank spacer row; createBottomFilter skips it, and createSaveAsString writes only the
	 * table's first blank row.
	 */
	private void createEmptyTableItem(Table table) {
		TableItem item = new TableItem(table, SWT.NONE);
		item.setData("Empty","Yes");
	}
	
	/**
	 * Removes one join row as its remove button does; called from clearTable after joinMap is
	 * emptied, so there it only removes the join's three items, its combo and the button. The
	 * isDisposed check skips joins already removed by their own button, which stay in
	 * joinButtonList.
	 */
	private void disposeJoinButton(Table table, Button button) {
		if(!button.isDisposed()){
			ArrayList buttonList = (ArrayList)joinMap.get(((Integer)button.getData("joinRow")));
			if(buttonList != null){
				for(int i = 0; i<buttonList.size(); i++){
					Button removeItem = (Button)buttonList.get(i);
					removeControls(table,removeItem, true);
				}
			}
			joinMap.remove(button.getData("joinRow"));
			//remove the entire row item
			table.remove(table.indexOf((TableItem)button.getData("item")));
			table.remove(table.indexOf((TableItem)button.getData("item1")));
			table.remove(table.indexOf((TableItem)button.getData("item2")));
			joinComboList.remove((CCombo)button.getData("combo"));
			((CCombo)button.getData("combo")).dispose();
			((TableItem)button.getData("item")).dispose();
			((TableItem)button.getData("item1")).dispose();
			((TableItem)button.getData("item2")).dispose();
			button.dispose();
			joinInt --;
		}
	}
	
    /**
     * Empties the table in three passes: each filter row's controls through joinMap, then each
     * join row through joinButtonList, then any join combos still listed, before removeAll drops
     * the remaining blank items. joinRowNumber returns to 0 so joins loaded next are numbered from
     * 1, matching buildTable's counter.
     */
    private void clearTable(Table table){
        Iterator it = joinMap.keySet().iterator();
        while(it.hasNext()){
        	ArrayList buttonList = ((ArrayList)joinMap.get(it.next()));
        	Iterator buttonListIt = buttonList.iterator();
			while(buttonListIt.hasNext()){
				// bottomFlag false avoids rebuilding the preview while rows are half removed.
				removeControls(table,((Button)buttonListIt.next()), false); 
			}
        }
        it = null;
        joinMap.clear();
        joinMap = null;
        joinMap = new HashMap();
        joinRowNumber = 0;
        //dispose all the join buttons
        for(int i = 0; i < joinButtonList.size(); i++){
        	disposeJoinButton(table, (Button)joinButtonList.get(i)); 
        }
        joinButtonList = null;
        joinButtonList = new ArrayList();
        //If all the joins have been removed then there should be no combos left in the list
        //But lets make sure anyway 
        for(int i = 0; i < joinComboList.size(); i++){
        	CCombo c = (CCombo)joinComboList.get(i);
        	c.dispose();
        }
        joinComboList = null;
        joinComboList = new ArrayList();
        // The only items left here are blank rows, whose removal needs no control disposal.
        table.removeAll();
    }
}
