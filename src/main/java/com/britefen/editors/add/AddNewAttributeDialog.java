/*
 * Builds a modal, multi-page SWT wizard that adds new attributes to one directory entry and writes
 * them with a single LDAP modify call. On page one the user moves attribute names from the schema
 * list into a selection list. Next calls createObjectList, which compares that selection with
 * every attribute allowed by the entry's object classes and their superclasses. If some chosen
 * attributes are not allowed, page3 shows the object classes that would supply them above a value
 * table; otherwise page2 shows only a value table. Each page disposes composite_4 and rebuilds it
 * in the shell, and the fields selectedList, notInNewList and notInBeforeList carry state between
 * pages. Submit turns the tables into LDAPModification ADD entries through createModList and sends
 * them through commitChanges.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.maintable.MainContentProvider;
import com.britefen.maintable.MainTableCellModifier;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.StringForList;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * One instance drives one dialog: close disposes the shell and nulls the shared lists, so the
 * object cannot show pages again afterwards.
 */
public class AddNewAttributeDialog {
	
	private List list2;
	private Text text_2;
	private Text text;
	private List list_2;
	/**
	 * Attribute names the user moved into the right-hand list, in the order they were added.
	 * createObjectList, createFinalList and the Remove links all read it, and Reset sets it to
	 * null.
	 */
	private String[] selectedList;
	public Shell childShell;
	public TableViewer tableViewer;
	public AdvLdapAttribute advLdapAttribute;
	public Composite composite_4;
	public AdvLdapBrowser currentAdvLdapBrowser;
	public AdvLdapAttribute[] attributeArray;
	/**
	 * After createObjectList runs, this holds the selected attributes that the entry's current
	 * classes already allow, each once and wrapped as StringForList.
	 */
	public ArrayList notInNewList = new ArrayList();
	public ArrayList newRequiredAttributeList = new ArrayList();
	/**
	 * After createObjectList runs, this holds the selected attributes that no current class
	 * allows; these are the ones that need a new object class.
	 */
	public ArrayList notInBeforeList;
	public Table table_1;
	public Composite composite_1;
	int tableFontHeight;
	/**
	 * Names of value-table rows drawn in red because their value is null or empty; the Attribute
	 * Type label provider fills it.
	 */
	public ArrayList nullList = new ArrayList();
	ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();
	/**
	 * Set by Back on page2 and page3 so that page1 refills the right-hand list from selectedList
	 * instead of starting empty.
	 */
	public boolean next;
	/**
	 * Result of the latest createObjectList call: one entry per disallowed attribute, with the
	 * class name string the schema gives for it. It is null when every selected attribute is
	 * already allowed.
	 */
	AttributeObjectClassDO[] attributeObjectClassDOList;
	/**
	 * Rebuilt by createModList on each Submit and then read by commitChanges.
	 */
	private ArrayList modList = new ArrayList();
	/**
	 * DN of the entry being changed; it is the target of the modify call.
	 */
	private String currentDn;
	/**
	 * Last name moved across by >>; page1 selects it again in the left list when the user comes
	 * back.
	 */
	private String selectedString;
	public Label selectedAttributesLabel;
	public Label availableAttributesLabel;

	/**
	 * Opens the dialog immediately. It creates an application-modal, resizable child shell of
	 * parent and picks its icon from AdvLdapMainApp.browserFlag. It stores the entry's existing
	 * attributes and DN, builds page one, and centres the shell on the primary monitor before
	 * opening it.
	 */
	public AddNewAttributeDialog(final Shell parent,AdvLdapBrowser currentAdvLdapBrowser,AdvLdapAttribute[] attributeArray,String currentDn) {
		
		int style = SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL
				| SWT.RESIZE;
		Shell child = new Shell(parent, style);
		child.setLayout(new FillLayout());
		childShell = child;
		if (AdvLdapMainApp.browserFlag == false) {
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,StaticVersion.BritefenAdminIcon_16x16));
		} else {
			childShell
			.setImage(SWTResourceManager
					.getImage(AdvLdapMainApp.class,StaticVersion.BritefenIcon_16x16));
		}
		
		advLdapAttribute = advLdapAttribute;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.attributeArray = attributeArray;
		this.currentDn = currentDn;
		// createContents sets the title and the 600 by 580 size. It must run before the centring
		// below, because the centring reads the shell bounds.
		createContents(child,child.getDisplay());
		// page1 disposes composite_4 before building its own, so a placeholder composite must
		// exist first.
		composite_4 = new Composite(childShell,SWT.NONE);
		composite_4.setLayout(new FormLayout());
		
		page1();
		
		// Example: a 1920 by 1080 monitor at the origin and a 600 by 580 shell give x = (1920 -
		// 600) / 2 = 660 and y = (1080 - 580) / 2 = 250.
		Monitor primary = parent.getDisplay().getPrimaryMonitor();			
		Rectangle bounds = primary.getBounds();
		Rectangle rect = childShell.getBounds();
		int x = bounds.x + (bounds.width - rect.width)/2;
		int y = bounds.y + (bounds.height - rect.height)/2;
		childShell.setLocation(x,y);
		childShell.open();
		
	}
	
	/**
	 * Builds the attribute-picking page. It first nulls the lists and tables used by page two and
	 * page three so nothing from an earlier visit lingers. A five-column grid then holds two count
	 * labels, two filter boxes, the schema list, the >> and << buttons and the selection list,
	 * with Reset, Next and Cancel below.
	 */
	public void page1() {
		
		notInNewList =null;
		modList =null;
		newRequiredAttributeList = null;
		notInBeforeList=null;
		tableViewer =null;
		table_1=null;
		
		composite_4.dispose();
		composite_4 = new Composite(childShell,SWT.NONE);
		composite_4.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 0;
		gridLayout_2.marginHeight = 0;
		gridLayout_2.horizontalSpacing = 0;
		composite_4.setLayout(gridLayout_2);
		
		Composite composite = new Composite(composite_4,SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite.setLayout(new GridLayout());
		
		Composite composite_1 = new Composite(composite,SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 8;
		gridLayout_1.numColumns = 5;
		composite_1.setLayout(gridLayout_1);
		
		availableAttributesLabel = new Label(composite_1,SWT.NONE);
		
		new Label(composite_1,SWT.NONE);
		
		new Label(composite_1,SWT.NONE);
		
		selectedAttributesLabel = new Label(composite_1,SWT.NONE);
		
		new Label(composite_1,SWT.NONE);
				
		 // Filter box for the left list; its listener is attached further down, once list1 exists.
		 text = new Text(composite_1,SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		text.setToolTipText("Filter");
        
        Label label_1 = new Label(composite_1,SWT.NONE);
		label_1.setLayoutData(new GridData());
		label_1.setToolTipText("Use the text box to filter the list content");
		label_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Filter_16x16.gif"));
		
		new Label(composite_1,SWT.NONE);
		
		 text_2 = new Text(composite_1,SWT.BORDER);
		text_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		text_2.setToolTipText("Filter");
        // This filter works on selectedList, so typing hides entries in list2 without removing
        // them from selectedList. Pressing << afterwards removes only the items that are both
        // visible and highlighted.
        text_2.addModifyListener(new ModifyListener() {
 
        public void modifyText(ModifyEvent e) {
            filterList(list2, selectedList, text_2.getText());
        }
        });
        
        Label label_2_1 = new Label(composite_1,SWT.NONE);
		label_2_1.setLayoutData(new GridData());
		label_2_1.setToolTipText("Use the text box to filter the list content");
		label_2_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Filter_16x16.gif"));

		
		// list1 always shows the full schema attribute list. Moving names to list2 does not remove
		// them here, so the available count stays the size of the schema list.
		final List list1 = new List(composite_1,SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
		GridData gd_list1 = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_list1.widthHint = 278;
		list1.setLayoutData(gd_list1);
		list1.setItems(currentAdvLdapBrowser.schemaSingleton.getAttributeList());
		
		text.addModifyListener(new ModifyListener() {
			 
	        public void modifyText(ModifyEvent e) {

	            // The left filter always starts from the full schema list, so clearing the text
	            // brings back every name. filterList matches on a case-insensitive prefix.
	            filterList(list1, currentAdvLdapBrowser.schemaSingleton.getAttributeList(), text.getText());
	        }
	        });
		
		Composite composite_5 = new Composite(composite_1,SWT.NONE);
		composite_5.setLayoutData(new GridData());
		composite_5.setLayout(new FormLayout());
		
		// The form attachments place >> 39 pixels above the bottom of its composite and << between
		// 28 and 5 pixels from the bottom, so the two buttons stack at the bottom.
		Button button = new Button(composite_5,SWT.NONE);
		FormData fd_button = new FormData();
		fd_button.right = new FormAttachment(100,-3);
		fd_button.left = new FormAttachment(0,2);
		fd_button.bottom = new FormAttachment(100,-39);
		button.setLayoutData(fd_button);
		button.setText(" >> ");
		
		Button button_1 = new Button(composite_5,SWT.NONE);
		FormData fd_button_1 = new FormData();
		fd_button_1.left = new FormAttachment(0,2);
		fd_button_1.right = new FormAttachment(100,-3);
		fd_button_1.top = new FormAttachment(100,-28);
		fd_button_1.bottom = new FormAttachment(100,-5);
		button_1.setLayoutData(fd_button_1);
		button_1.setText("<<");
		
		
		// list2 shows the chosen names. The >>, << and Reset handlers keep it in step with
		// selectedList.
		list2 = new List(composite_1,SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
		GridData gd_list2 = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		gd_list2.widthHint = 278;
		list2.setLayoutData(gd_list2);
		
		Label label_2 = new Label(composite_4,SWT.SEPARATOR | SWT.HORIZONTAL);
		label_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Composite composite_2 = new Composite(composite_4,SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.verticalSpacing = 0;
		gridLayout_3.marginWidth = 0;
		gridLayout_3.horizontalSpacing = 0;
		gridLayout_3.numColumns = 2;
		composite_2.setLayout(gridLayout_3);
		
		Composite composite_6 = new Composite(composite_2,SWT.NONE);
		composite_6.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		GridLayout gridLayout_4 = new GridLayout();
		gridLayout_4.marginWidth = 0;
		gridLayout_4.marginHeight = 0;
		gridLayout_4.horizontalSpacing = 0;
		gridLayout_4.verticalSpacing = 0;
		composite_6.setLayout(gridLayout_4);
		
		Composite composite_7 = new Composite(composite_6,SWT.NONE);
		composite_7.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		composite_7.setLayout(new GridLayout());
		
		Button resetButton = new Button(composite_7,SWT.NONE);
		
		// Reset empties the right list and selectedList. A second listener added further down also
		// disables Next.
		resetButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				list2.removeAll();
				selectedList = null;
				availableAttributesLabel.setText("Available Attributes (" + list1.getItemCount() + ") :");
				selectedAttributesLabel.setText("New Attributes (" + list2.getItemCount() + ") :");
				
				
			}
		});
		resetButton.setText("   Reset   ");
		
		Composite composite_3 = new Composite(composite_2,SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		composite_3.setLayout(gridLayout);
		
		availableAttributesLabel.setText("Available Attributes (" + list1.getItemCount() + ") :");
		selectedAttributesLabel.setText("New Attributes (" + list2.getItemCount() + ") :");
		
		// A non-empty class list means some chosen attributes need a new object class, so page3 is
		// shown; otherwise page2 is shown. The layout call on the parent is needed because the new
		// composite_4 is added after the shell was laid out.
		final Button submitButton = new Button(composite_3,SWT.NONE);
		submitButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				
				attributeObjectClassDOList = createObjectList();
				if(attributeObjectClassDOList!=null && attributeObjectClassDOList.length!=0){
					page3();
					composite_4.getParent().layout();
				}
				else{
					page2();
					composite_4.getParent().layout();
				}
			}
		});
		// Next starts disabled because createObjectList loops over selectedList.length and needs a
		// non-null selection.
		submitButton.setEnabled(false);
		submitButton.setText("   Next >>   ");
		
		resetButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				submitButton.setEnabled(false);
			}
		});
		
		// Appends every highlighted schema name to list2 and to selectedList, remembers the last
		// one for reselection, and enables Next once list2 has items. Names already in list2 are
		// not checked, so pressing >> twice on the same name lists it twice.
		button.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				String[] list = list1.getSelection();
				
				if(list.length > 0)
				selectedString = list[list.length - 1];
				
				for(int i=0;i<list.length;i++){
					list2.add(list[i]);
				}
				list1.deselectAll();
				ArrayList allSelected = new ArrayList();
				if(selectedList!=null){
					allSelected.addAll(Arrays.asList(selectedList));
				}
				allSelected.addAll(Arrays.asList(list));
				// selectedList is rebuilt as a new array each time: the existing entries first,
				// then the newly moved names in list order.
				selectedList = (String[])allSelected.toArray(new String[allSelected.size()]);
				
				if(list2.getItemCount() > 0){
					submitButton.setEnabled(true);
				}
				
				availableAttributesLabel.setText("Available Attributes (" + list1.getItemCount() + ") :");
				selectedAttributesLabel.setText("New Attributes (" + list2.getItemCount() + ") :");
			}
		});
		
		// Removes each highlighted name from list2, and removes one equal entry from the copy of
		// selectedList, because ArrayList.remove(Object) drops only the first match.
		button_1.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				String[] list = list2.getSelection();
				ArrayList allSelected = new ArrayList();
				if(selectedList!=null){
					allSelected.addAll(Arrays.asList(selectedList));
				}
				for(int i=0;i<list.length;i++){
					list2.remove(list[i]);
					allSelected.remove(list[i]);
				}
				selectedList = (String[])allSelected.toArray(new String[allSelected.size()]);
				
				// Next is enabled only while the selection has items, because createObjectList
				// reads selectedList.
				if(selectedList.length > 0){
					submitButton.setEnabled(true);
				}
				
				else{
					submitButton.setEnabled(false);
				}
				
				availableAttributesLabel.setText("Available Attributes (" + list1.getItemCount() + ") :");
				selectedAttributesLabel.setText("New Attributes (" + list2.getItemCount() + ") :");
			}
		});
		
		Button cancelButton = new Button(composite_3,SWT.NONE);
		
		cancelButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				close();
			}
		});
		cancelButton.setText("   Cancel   ");
		
		// next is set only from page2 or page3, which are reached only with a selection, so
		// selectedList is non-null here. The right list is rebuilt from it, and the last moved
		// name is highlighted again in list1.
		if(next){
			if(selectedList.length>0){
				list2.setItems(selectedList);
				if(selectedString!=null){
					String[] selectedArray = new String[1];
					selectedArray[0] = selectedString;
						list1.setSelection(selectedArray);
						availableAttributesLabel.setText("Available Attributes (" + list1.getItemCount() + ") :");
						selectedAttributesLabel.setText("New Attributes (" + list2.getItemCount() + ") :");
				}
				
				submitButton.setEnabled(true);
			}
		}
	}
	
/**
 * Shows a single value table, used when every selected attribute is already allowed by the entry's
 * classes. Its rows come from createFinalPage2List, which reads notInNewList as set by the latest
 * createObjectList. Back returns to page one with next set, and Submit builds ADD modifications
 * from the table and commits them.
 */
public void page2(){
		
		composite_4.dispose();
		composite_4 = new Composite(childShell,SWT.NONE);
		composite_4.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginHeight = 0;
		composite_4.setLayout(gridLayout);
		
		Composite composite = new Composite(composite_4,SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite.setLayout(new GridLayout());
		
		Composite composite_1 = new Composite(composite,SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite_1.setLayout(new FormLayout());
		
		Label availableAttributesLabel = new Label(composite_1,SWT.NONE);
		FormData fd_availableAttributesLabel = new FormData();
		fd_availableAttributesLabel.right = new FormAttachment(0,355);
		fd_availableAttributesLabel.left = new FormAttachment(0,5);
		fd_availableAttributesLabel.top = new FormAttachment(0,8);
		availableAttributesLabel.setLayoutData(fd_availableAttributesLabel);
		availableAttributesLabel.setText("Please provide values for the following attributes:");
		
		//Read & Create Table Data
		Composite composite_5 = new Composite(composite_1,SWT.NONE);
		// The label's bottom is attached 5 pixels above the top of composite_5, and composite_5
		// itself is fixed 30 pixels from the top of composite_1.
		fd_availableAttributesLabel.bottom = new FormAttachment(composite_5,-5,SWT.TOP);
		composite_5.setLayout(new FillLayout());
		FormData fd_composite_5 = new FormData();
		fd_composite_5.top = new FormAttachment(0,30);
		fd_composite_5.left = new FormAttachment(0,6);
		fd_composite_5.right = new FormAttachment(100,-6);
		fd_composite_5.bottom = new FormAttachment(100,-5);
		composite_5.setLayoutData(fd_composite_5);
		
		tableViewer = new TableViewer(composite_5, SWT.BORDER | SWT.FULL_SELECTION);
		final Table bottomTable = tableViewer.getTable();
		bottomTable.setLinesVisible(true);
		bottomTable.setHeaderVisible(true);
		// createMainTable adds five columns. setTableColumnWidth then sizes the first three
		// columns whenever composite_1 is resized.
		createMainTable(tableViewer);
		setTableColumnWidth(composite_1, bottomTable);
		
		tableViewer.setInput(createFinalPage2List());
		// Scrolls so the last row is in view; an empty table is skipped.
		if(tableViewer.getTable().getItemCount()!=0 && tableViewer.getTable().getItem(tableViewer.getTable().getItemCount()-1)!=null){
			tableViewer.getTable().showItem(tableViewer.getTable().getItem(tableViewer.getTable().getItemCount()-1));
		}
		
		Label label_2 = new Label(composite_4,SWT.SEPARATOR | SWT.HORIZONTAL);
		label_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Composite composite_2 = new Composite(composite_4,SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, true, false, 1, 1));
		composite_2.setLayout(new GridLayout());
		
		//Buttons
		Composite composite_3 = new Composite(composite_2,SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 3;
		composite_3.setLayout(gridLayout_1);
		
		Button resetButton = new Button(composite_3,SWT.NONE);
		resetButton.setText("   << Back   ");
		resetButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				// Back keeps selectedList and sets next, so page1 restores the right list from it.
				next = true;
				page1();
				composite_4.getParent().layout();
				selectedAttributesLabel.setText("New Attributes (" + list2.getItemCount() + ") :");
			}
		});
		
		Button submitButton = new Button(composite_3,SWT.NONE);
		submitButton.setText("   Submit   ");
		submitButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				
				try {
					
					// Passing true skips the object class table, which page two does not have. If
					// any row lacks a value, createModList throws before commitChanges runs, so
					// nothing is sent.
					createModList(true);	
					commitChanges();
					// After a successful modify, the main window is refreshed through the current
					// history item when one exists.
					if(AdvLdapMainApp.currentHistory !=null){
						AdvLdapMainApp.showHistoryItem(AdvLdapMainApp.currentHistory);
					}
					close();
				} catch (LDAPException ee) {
					ee.printStackTrace();
					Status status = new Status(IStatus.ERROR, "Plug12", ee.getResultCode(),
							ee.getLocalizedMessage(), new Exception(ee.toString()));
					ErrorDialog.openError(Display.getCurrent().getActiveShell(),"Ldap Error", ee.toString(), status);
				}    
			}
		});
		
		Button cancelButton = new Button(composite_3,SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				close();
			}
		});
		cancelButton.setText("   Cancel   ");

	}

/**
 * Shows two tables. table_1 lists each disallowed attribute with the object class to add for it,
 * and the value table below lists the attributes to fill in, including the required attributes of
 * those classes. Class choices made in table_1 feed both createFinalList and createModList, and a
 * Remove link rebuilds this whole page.
 */
public void page3(){
	
	composite_4.dispose();
	composite_4 = new Composite(childShell,SWT.NONE);
	GridData gd_composite_4 = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
	gd_composite_4.heightHint = 505;
	composite_4.setLayoutData(gd_composite_4);
	GridLayout gridLayout_2 = new GridLayout();
	gridLayout_2.marginWidth = 0;
	gridLayout_2.marginHeight = 0;
	gridLayout_2.horizontalSpacing = 0;
	composite_4.setLayout(gridLayout_2);
	
	Composite composite = new Composite(composite_4,SWT.NONE);
	composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
	composite.setLayout(new GridLayout());
	
	Composite composite_6 = new Composite(composite,SWT.NONE);
	composite_6.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	composite_6.setLayout(new GridLayout());
	
	Label toAddTheLabel_1 = new Label(composite_6,SWT.WRAP);
	GridData gd_toAddTheLabel_1 = new GridData(SWT.LEFT, SWT.CENTER, true, true, 1, 1);
	gd_toAddTheLabel_1.heightHint = 31;
	toAddTheLabel_1.setLayoutData(gd_toAddTheLabel_1);
	toAddTheLabel_1.setText("To add the attribute(s), following object classes will be added. Please confirm the object class for the attribute(s) highlighted in Red:");
	
	composite_1 = new Composite(composite,SWT.NONE);
	composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
	composite_1.setLayout(new GridLayout());
	
	table_1 = new Table(composite_1,SWT.BORDER);
	GridData gd_table_1 = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
	gd_table_1.heightHint = 200;
	table_1.setLayoutData(gd_table_1);
	table_1.setLinesVisible(true);
	table_1.setHeaderVisible(true);
	table_1.addListener(SWT.MeasureItem, new Listener() {
	    public void handleEvent(Event event) {
	        // Row height is four thirds of the font height in integer arithmetic; for example, a
	        // 15-pixel font gives 15 * 8 / 6 = 20-pixel rows.
	        event.height = event.gc.getFontMetrics().getHeight() * 8 / 6;
	    }
	});
	
	// Three columns: attribute name, object class, and an untitled centred column that holds the
	// Remove link.
	for (int i = 0; i < 3; i++) {

			TableColumn column = null;
			if (i == 2) {
				column = new TableColumn(table_1, SWT.CENTER);
			} else {
				column = new TableColumn(table_1, SWT.NONE);
			}
			if (i == 0)
				column.setText("Attribute");
			if (i == 1)
				column.setText("Object Class");
		}
	
	setTableColumnWidth(composite_1, table_1);
	// createObjectClassTable must run before createFinalList, which reads the class name from
	// column 1 of each row.
	createObjectClassTable(table_1);
	
	Composite composite_5 = new Composite(composite,SWT.NONE);
	composite_5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	GridLayout gridLayout = new GridLayout();
	gridLayout.marginHeight = 0;
	composite_5.setLayout(gridLayout);
	
	Label toAddTheLabel = new Label(composite_5,SWT.WRAP);
	GridData gd_toAddTheLabel = new GridData(SWT.LEFT, SWT.CENTER, true, true, 1, 1);
	toAddTheLabel.setLayoutData(gd_toAddTheLabel);
	toAddTheLabel.setText("Please provide values for the following attribute(s), the following list includes the required attribute(s) of the above object classes:");
	
	Composite composite_1_1 = new Composite(composite,SWT.NONE);
	composite_1_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
	composite_1_1.setLayout(new GridLayout());
	
	 tableViewer = new TableViewer(composite_1_1, SWT.BORDER | SWT.FULL_SELECTION);
	 final Table bottomTable = tableViewer.getTable();
	GridData gd_bottomTable = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
	gd_bottomTable.heightHint = 200;
	bottomTable.setLayoutData(gd_bottomTable);
	bottomTable.addListener(SWT.MeasureItem, new Listener() {
	    public void handleEvent(Event event) {
	        event.height = event.gc.getFontMetrics().getHeight() * 8 / 6;
	    }
	});
	bottomTable.setLinesVisible(true);
	bottomTable.setHeaderVisible(true);
	createMainTable(tableViewer);
	setTableColumnWidth(composite_1, bottomTable);
	
	// The bottom table is filled from the chosen classes when a class list exists. Otherwise it
	// holds only the selected attributes that the entry already allows.
	if(attributeObjectClassDOList!=null){
		tableViewer.setInput(createFinalList(table_1));
	}
	else{
		tableViewer.setInput(createFinalPage2List());
	}
	
	Label label_2 = new Label(composite_4,SWT.SEPARATOR | SWT.HORIZONTAL);
	label_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	
	Composite composite_2 = new Composite(composite_4,SWT.NONE);
	composite_2.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, true, false, 1, 1));
	composite_2.setLayout(new GridLayout());
	
	Composite composite_3 = new Composite(composite_2,SWT.NONE);
	composite_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
	GridLayout gridLayout_1 = new GridLayout();
	gridLayout_1.numColumns = 3;
	composite_3.setLayout(gridLayout_1);
	
	Button resetButton = new Button(composite_3,SWT.NONE);
	resetButton.setText("   << Back   ");
	
	resetButton.addSelectionListener(new SelectionAdapter(){
		public void widgetSelected(SelectionEvent e){
			// Back keeps selectedList and sets next, so page1 restores the right list from it.
			next = true;
			page1();
			composite_4.getParent().layout();
		}
	});
	
	Button submitButton = new Button(composite_3,SWT.NONE);
	submitButton.setText("   Submit   ");
	
	submitButton.addSelectionListener(new SelectionAdapter(){
		public void widgetSelected(SelectionEvent e){
			
			try {
				
				// Passing false first queues one objectclass ADD per distinct class in table_1,
				// then the value ADDs. This puts the new classes in the same modify request, ahead
				// of the attributes.
				createModList(false);	
				
				commitChanges();
				
				// Reloads the main table for the browser's current DN, but only when one is set
				// and not empty.
				if(AdvLdapMainApp.currentAdvLdapBrowser!=null && AdvLdapMainApp.currentAdvLdapBrowser.currentDn!=null && !AdvLdapMainApp.currentAdvLdapBrowser.currentDn.equals("")){
					AdvLdapMainApp.currentAdvLdapBrowser.setInputToMainTable(AdvLdapMainApp.currentAdvLdapBrowser.currentDn);
				}
				
				close();
			} catch (LDAPException ee) {
				ee.printStackTrace();
				Status status = new Status(IStatus.ERROR, "Plug12", ee.getResultCode(),
						ee.getLocalizedMessage(), new Exception(ee.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(),"Ldap Error", ee.toString(), status);
			}   
				
		}
	});
	
	Button cancelButton = new Button(composite_3,SWT.NONE);
	cancelButton.addSelectionListener(new SelectionAdapter(){
		public void widgetSelected(SelectionEvent e){
			close();
		}
	});
	cancelButton.setText("   Cancel   ");
	
}

/**
 * Replaces the items of listT with the non-null entries of list that start with filterText,
 * ignoring case and keeping their order; a null list leaves listT unchanged. Example: {"cn",
 * "commonName", "sn"} with the filter "C" leaves "cn" and "commonName", and an empty filter keeps
 * every non-null entry.
 */
public void filterList(List listT,String[] list, String filterText)
{
    /*
     * Filter list dynamically
     * 
     */
	if(list!=null){
    ArrayList listArray = new ArrayList();
    for (int i=0;i<list.length;i++)
    {
        if(list[i]!=null && list[i].toLowerCase().startsWith(filterText.toLowerCase())) {
            listArray.add(list[i]);
        }
    }
    String[] returnArray = new String[listArray.size()];
    listT.setItems((String[])listArray.toArray(returnArray));
	}
}

/**
 * Works out which selected attributes the entry cannot hold yet. It gathers the entry's
 * objectclass values and their superclasses, then collects every optional and required attribute
 * of those classes into beforeAttributeList. It splits selectedList into notInNewList (allowed)
 * and notInBeforeList (not allowed). It returns null when nothing is disallowed; otherwise it
 * returns one AttributeObjectClassDO per disallowed attribute.
 */
public AttributeObjectClassDO[] createObjectList() {
	
	notInNewList =null;
	newRequiredAttributeList = null;
	notInBeforeList=null;
	notInNewList = new ArrayList();
	newRequiredAttributeList = new ArrayList();
	notInBeforeList = new ArrayList();
	
	ArrayList newObjectClassList = new ArrayList();
	ArrayList beforeAttributeList = new ArrayList();
	ArrayList objectClassList = new ArrayList();
	
	for(int i =0;i<attributeArray.length;i++){
		
		AdvLdapAttribute currentAttribute = attributeArray[i];
		
		// Class names come from every objectclass value in attributeArray, with the attribute name
		// matched regardless of case.
		if(currentAttribute.attribute.equalsIgnoreCase("objectclass")){
			objectClassList.add(new StringForList(currentAttribute.value));
		}
	}
	
	ArrayList tempCombineList = new ArrayList();
	Iterator combineListIterator = objectClassList.iterator();
	// The loop walks the original class list, so superclasses appended to tempCombineList are not
	// themselves passed to getSuperClassList here.
	while(combineListIterator.hasNext()){
		StringForList objectClassName = (StringForList) combineListIterator.next();
		if(!tempCombineList.contains(objectClassName)){
			tempCombineList.add(objectClassName);
		}
		ArrayList tempSuperList = currentAdvLdapBrowser.schemaSingleton.getSuperClassList(objectClassName.toString());
		for(int i=0;i<tempSuperList.size();i++){
			String superClassName = tempSuperList.get(i).toString();
			if(!tempCombineList.contains(superClassName)){
				tempCombineList.add(new StringForList(superClassName));
			}
		}
	}
	
	combineListIterator = null;
	objectClassList = null;
	objectClassList = tempCombineList;
	
	combineListIterator = objectClassList.iterator();

	
	while(combineListIterator.hasNext()){
		
		boolean add = true;
		String objectClass = combineListIterator.next().toString();
		
		Object[] optionalList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClass, "Optional");
		for(int j=0;j<optionalList.length;j++){	
				StringForList StringForList1 = new StringForList(optionalList[j].toString());
				if(!beforeAttributeList.contains(StringForList1) && add){
					beforeAttributeList.add(StringForList1);
				}
			}
		
		Object[] requiredList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClass, "Required");
		for(int j=0;j<requiredList.length;j++){	
			StringForList StringForList1 = new StringForList(requiredList[j].toString());
			if(!beforeAttributeList.contains(StringForList1) && add){
				beforeAttributeList.add(StringForList1);
			}
		}
		
	}
	
	combineListIterator =null;
	
	notInBeforeList = new ArrayList();
	// Example: if the current classes allow cn, sn and description, and the selection is
	// description and mail, then notInNewList becomes {description} and notInBeforeList becomes
	// {mail}.
	for(int i=0;i<selectedList.length;i++){
		StringForList StringForList1 = new StringForList(selectedList[i]);
		if(!beforeAttributeList.contains(StringForList1)){
			notInBeforeList.add(StringForList1);
		}
	}
	
	for(int i=0;i<selectedList.length;i++){
		StringForList StringForList1 = new StringForList(selectedList[i]);
		if(beforeAttributeList.contains(StringForList1) && !notInNewList.contains(StringForList1)){
			notInNewList.add(StringForList1);
		}
	}
	
	// Returning null is what sends the Next button to page2 instead of page3.
	if(notInBeforeList.size()==0){
		return null;
	}
	
	for(int i=0;i<notInBeforeList.size();i++){
		// The schema gives the candidate class names for the attribute as one string.
		// createTableItem splits it on commas, so several candidates become a red combo.
		String objectClassString = currentAdvLdapBrowser.schemaSingleton.getObjectClassNameForAttributes(notInBeforeList.get(i).toString());
		
		AttributeObjectClassDO attributeObjectClassDO = new AttributeObjectClassDO(notInBeforeList.get(i).toString(),objectClassString);
		if(!newObjectClassList.contains(attributeObjectClassDO)){
			newObjectClassList.add(attributeObjectClassDO);
		}
	}
	
	
	
	AttributeObjectClassDO [] latestAttributeArray  = new AttributeObjectClassDO[newObjectClassList.size()]; 
	latestAttributeArray = (AttributeObjectClassDO [] )newObjectClassList.toArray(latestAttributeArray);
	
	return latestAttributeArray;

}

	/**
	 * Sets only the shell title and its fixed starting size; the display argument is not read.
	 */
	protected void createContents(Shell child, Display display) {
		
		childShell.setText("Add New Attributes");
		childShell.setSize(600,580);
		
	}
	
	/**
	 * Adds one table_1 row for each entry of attributeObjectClassDOList that has a non-empty class
	 * string. Attributes for which the schema gives no class get no row, so no objectclass ADD is
	 * made for them.
	 */
	public void createObjectClassTable(Table table) {

		
		//create table item
		if(attributeObjectClassDOList!=null){
		for(int i=0;i<attributeObjectClassDOList.length;i++){
			
			if(attributeObjectClassDOList[i]!=null && attributeObjectClassDOList[i].objectClassString!=null && !attributeObjectClassDOList[i].objectClassString.equals(""))
			createTableItem(table, new TableItem(table, SWT.NONE), attributeObjectClassDOList[i]);
			
		}	
		}
		
	}
	
	/**
	 * Gives the table four-thirds row height and resizes its first three columns to fit the
	 * composite each time the composite is resized. The table needs at least three columns; both
	 * table_1 and the five-column value tables meet that.
	 */
	public void setTableColumnWidth (final Composite composite_6, final Table table) {
		table.addListener(SWT.MeasureItem, new Listener() {
		    public void handleEvent(Event event) {
		        event.height = event.gc.getFontMetrics().getHeight() * 8 / 6;
		    }
		});
		composite_6.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				controlResized2(composite_6, table);
			}
		});
	}
	
	public void controlResized2(Composite composite_6, Table table){
		Rectangle area = composite_6.getClientArea();
		Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The client width minus the table trim is split 40%, 47% and the remainder; for example,
		// a width of 500 gives 200, 235 and 65. Columns after the third keep their current widths.
		int width = area.width - table.computeTrim(0, 0, 0, 0).width;
		Point oldSize = table.getSize();
		if (oldSize.x > area.width) {
			// table is getting smaller so make the columns
			// smaller first and then resize the table to
			// match the client area width
			table.getColumn(0).setWidth(width * 40 / 100);
			table.getColumn(1).setWidth((width * 47 / 100));
			table.getColumn(2).setWidth(width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth());
			table.setSize(area.width, area.height);
		} else {
			table.getColumn(0).setWidth(40 * width / 100);
			table.getColumn(1).setWidth(47 * width / 100);
			table.getColumn(2).setWidth(width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth());
			table.setSize(area.width, area.height);

		}
	}
	
	/**
	 * Fills one table_1 row through three TableEditors. Column 0 gets a read-only Text with the
	 * attribute name. Column 1 gets a red CCombo when the class string holds several
	 * comma-separated names, or a read-only Text with the single name. Column 2 gets a Remove
	 * link. Each widget's text is also copied into the TableItem, because createModList and
	 * createFinalList read the item text, not the editors.
	 */
	public void createTableItem(Table table, TableItem item,AttributeObjectClassDO attributeObjectClassDO) {
		
		TableEditor editor = new TableEditor(table);

		final Text text = new Text(table, SWT.NONE);
		editor.grabHorizontal = true;
		editor.setEditor(text, item, 0);
		text.setText(attributeObjectClassDO.attributeName);
		text.setEditable(false);
		text.setBackground(text.getParent().getBackground());
		item.setText(0, text.getText());
		
		editor = new TableEditor(table);
		String[] toSetComboArray = null;
		String toSetCombo = attributeObjectClassDO.objectClassString;
		if(toSetCombo!=null){
		  // For example, "a,b" splits into two choices, and the combo preselects "a".
		  toSetComboArray = attributeObjectClassDO.objectClassString.split(",");
		}
		if (toSetComboArray != null && toSetComboArray.length > 1) {
			final CCombo combo = new CCombo(table,SWT.NONE);
			if(toSetCombo!=null){
				combo.setItems(toSetComboArray);
			}
			combo.setBackground(combo.getParent().getBackground());
			combo.setData("Item", item);
			combo.select(0);
			item.setText(1, combo.getText());
			editor.grabHorizontal = true;
			editor.setEditor(combo, item, 1);
			// Red marks a class the user has not confirmed yet. Choosing an item clears the colour
			// and writes the choice into column 1 of the row.
			combo.setForeground(SWTResourceManager.getColor(255, 0, 0));
			
			combo.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					CCombo combo = (CCombo) e.widget;
					combo.setForeground(null);
					TableItem item = (TableItem) combo.getData("Item");
					item.setText(1, combo.getText());
				}
			});
			
		} else {
			final Text text2 = new Text(table, SWT.NONE);
			editor.grabHorizontal = true;
			editor.setEditor(text2, item, 1);

			// createObjectClassTable passes only non-empty class strings, so the text set here is
			// never null.
			text2.setText(attributeObjectClassDO.objectClassString);
			text2.setEditable(false);
			text2.setBackground(text2.getParent().getBackground());
			item.setText(1, text2.getText());
		}
		
		editor = new TableEditor(table);
		Link removeLink = new Link(table,SWT.RIGHT);
		removeLink.setLocation(5, 1);
		removeLink.setText("<a href=\"\">Remove</a>");
		removeLink.setData("Link", item);
		
		// Drops every selectedList entry equal to the row's attribute name, ignoring case, then
		// recomputes the class list and redraws page3. The value table is rebuilt from
		// createFinalList, so values already typed are not kept.
		removeLink.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){
				
				Link removeLink =(Link)e.widget;
				TableItem item = (TableItem)removeLink.getData("Link");
				
				ArrayList selectedArrayList = new ArrayList();
				for(int i=0;i<selectedList.length;i++){
					if(!selectedList[i].equalsIgnoreCase(item.getText(0))){
						selectedArrayList.add(selectedList[i]);
					}
				}
				
				selectedList = new String[selectedArrayList.size()];
				selectedList = (String[]) selectedArrayList.toArray(selectedList);
				// If no disallowed attribute is left, this returns null and page3 is redrawn with
				// an empty class table and a value table of the remaining allowed attributes.
				attributeObjectClassDOList = createObjectList();
				
				page3();
				composite_4.getParent().layout();
			}
		});
		
		// The link is centred in the third column and stretched to fill it.
		editor.horizontalAlignment = SWT.CENTER;
		editor.grabHorizontal = true;
		editor.setEditor(removeLink, item, 2);
	
	removeLink.setBackground(removeLink.getParent().getBackground());
	}
	
	/**
	 * Builds page two's rows: one new AdvLdapAttribute per name in notInNewList, typed by
	 * getAttributeType and sorted by AdvLdapAttribute's natural ordering. Page two is shown only
	 * when notInBeforeList is empty, so notInNewList then holds every distinct selected name.
	 */
	public AdvLdapAttribute[] createFinalPage2List(){
		ArrayList result = new ArrayList();
		
		for(int i=0;i<notInNewList.size();i++){
			
			String attributeName = notInNewList.get(i).toString();
			AdvLdapAttribute advLdapAttribute = new AdvLdapAttribute(attributeName,null,true,currentAdvLdapBrowser.getAttributeType(attributeName),null,0);
			result.add(advLdapAttribute);
		}
		
		AdvLdapAttribute[] latestAttributeArray = new AdvLdapAttribute[result.size()]; 
		latestAttributeArray = (AdvLdapAttribute[])result.toArray(latestAttributeArray);
		Arrays.sort(latestAttributeArray);

		
		return latestAttributeArray;
	}
	
	/**
	 * Rebuilds modList from the page being submitted. With page2 false, it first adds one
	 * objectclass ADD per distinct name in column 1 of table_1. Every value-table row then becomes
	 * an ADD carrying its string value, or its byte value for binary-editor attributes. Rows
	 * without a value are gathered into one message and thrown afterwards as an LDAPException with
	 * CONSTRAINT_VIOLATION.
	 */
	public void createModList(boolean page2) throws LDAPException {
		modList=null;
		modList = new ArrayList();
		
		String errorString = "";
		boolean errorOccured = false;
		
		if(!page2){
			TableItem[] tableItem = table_1.getItems();
			if(!page2 && tableItem!=null){
				ArrayList objectList = new ArrayList();
				for(int i=0;i<tableItem.length;i++){
					// Repeated class names are skipped using StringForList equality, so two rows
					// naming the same class give one ADD.
					StringForList stringForList = new StringForList(tableItem[i].getText(1));
					if(!objectList.contains(stringForList)){
						objectList.add(stringForList);
					}
				}
				
				for(int i =0;i<objectList.size();i++){
					LDAPAttribute attribute = new LDAPAttribute("objectclass", objectList.get(i).toString());
					modList.add(new LDAPModification(LDAPModification.ADD, attribute));
				}
			}		
		}

		// The viewer's input is the array set by page2 or page3, and the editing support writes
		// values into those same objects, so the array carries the user's edits.
		AdvLdapAttribute[] advLdapAttributeArray = (AdvLdapAttribute[])tableViewer.getInput();

		for(int i=0;i<advLdapAttributeArray.length;i++){

			AdvLdapAttribute advLdapAttribute = advLdapAttributeArray[i];
			// Both null and the empty string count as a missing value; the loop continues so every
			// missing attribute is named in the one message.
			if(advLdapAttribute==null || advLdapAttribute.value==null || advLdapAttribute.value.equals("")){							
				errorString = errorString + "\n Please provide value for attribute:" + advLdapAttribute.attribute;
				errorOccured = true;
			}						
			else{
				LDAPAttribute attribute = null;
				// For binary-editor attributes, a row with no binaryValue leaves attribute null;
				// it is reported like an empty value and no ADD is queued.
				if(CreateAttributeList.checkForBinaryEditors(advLdapAttribute)){
					if(advLdapAttribute.binaryValue!=null){
						attribute = new LDAPAttribute(advLdapAttribute.attribute,(byte[])advLdapAttribute.binaryValue);
					}
				}
				else{
					attribute = new LDAPAttribute(advLdapAttribute.attribute,advLdapAttribute.value);
				}
				if(attribute!=null){
					modList.add(new LDAPModification(LDAPModification.ADD,attribute));
				}
				else{
					errorString = errorString + "\n Please provide value for attribute:" + advLdapAttribute.attribute;
					errorOccured = true;
				}
			}
		}
		
		// The exception is thrown only after every row has been checked, and modList may already
		// hold some entries; commitChanges is not reached in this case.
		if(errorOccured){
			throw new LDAPException(errorString, LDAPException.CONSTRAINT_VIOLATION,"");
		}
	}
	
	/**
	 * Builds the rows of page three's value table. It collects the required attributes of each
	 * class shown in column 1 of the table, then the allowed and disallowed selected names,
	 * keeping each name once. Names whose schema type is Operational are moved aside and removed
	 * at the end. Any selected name still missing is added, and the result is sorted.
	 */
	public AdvLdapAttribute[] createFinalList(Table table){
		
		ArrayList allAttributesList = new ArrayList();
		ArrayList resultList = new ArrayList();
		ArrayList toRemoveList = new ArrayList();
		
		TableItem[] tableItems = table.getItems();
		
		for(int i=0;i<tableItems.length;i++){
			
			String objectClass = tableItems[i].getText(1);
			
			// Rows whose class text is empty add no required attributes.
			if(!objectClass.equals("")){
				getObjectClassRequiredAttributes(allAttributesList, objectClass);
			}		
		}

		// The allowed selections are appended after the class requirements, so a name both
		// required and selected appears once.
		for(int i=0;i<notInNewList.size();i++){
			if(!allAttributesList.contains(notInNewList.get(i))){
				allAttributesList.add(notInNewList.get(i));
			}
		}
		
		for(int i=0;i<notInNewList.size();i++){
			if(!allAttributesList.contains(notInNewList.get(i))){
				allAttributesList.add(notInNewList.get(i));
			}
		}
		
		for(int i=0;i<notInBeforeList.size();i++){
			if(!allAttributesList.contains(notInBeforeList.get(i))){
				allAttributesList.add(notInBeforeList.get(i));
			}
		}
		
		for(int i=0;i<allAttributesList.size();i++){
			
			String attributeName = allAttributesList.get(i).toString();
			
			// Names typed Operational go to toRemoveList instead of resultList. The final removal
			// loop strips matching rows, including any that the selected-name pass adds back.
			if(currentAdvLdapBrowser.getAttributeType(attributeName).equalsIgnoreCase("Operational")){
				AdvLdapAttribute advLdapAttribute = new AdvLdapAttribute(attributeName,null,true,currentAdvLdapBrowser.getAttributeType(attributeName),null,0);
				toRemoveList.add(advLdapAttribute);
			}
			else{
				AdvLdapAttribute advLdapAttribute = new AdvLdapAttribute(attributeName,null,true,currentAdvLdapBrowser.getAttributeType(attributeName),null,0);
				resultList.add(advLdapAttribute);
			}
				
		}
		
		// Drops a row that holds a value or binary value when the entry already has an attribute
		// of that name, compared without regard to case.
		Iterator resultListIterator = resultList.iterator();
		while(resultListIterator.hasNext()){
			AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)resultListIterator.next();
			if(advLdapAttribute.value!=null || advLdapAttribute.binaryValue!=null){
				for(int i =0;i<attributeArray.length;i++){
					AdvLdapAttribute advLdapAttributeIn = attributeArray[i];
					if(advLdapAttribute.attribute.equalsIgnoreCase(advLdapAttributeIn.attribute)){
						resultListIterator.remove();
					
					}
			
				}
			}
			
		}
		
		// Each selected name is compared case-sensitively with the rows so far and appended as a
		// new row when absent.
		for(int i=0;i<selectedList.length;i++){
			
			String attributeName = selectedList[i];
			
			resultListIterator = resultList.iterator();
			boolean found = false;
			while(resultListIterator.hasNext()){
				AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)resultListIterator.next();
				if(advLdapAttribute.attribute.equals(attributeName)){
					found = true;
					break;
				}
			}
			
			resultListIterator=null;
			if(!found){
				AdvLdapAttribute advLdapAttribute = new AdvLdapAttribute(attributeName,null,true,currentAdvLdapBrowser.getAttributeType(attributeName),null,0);
				resultList.add(advLdapAttribute);
			}
		}
		
		Iterator toRemoveListIterator = toRemoveList.iterator();
		while(toRemoveListIterator.hasNext()){
			AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)toRemoveListIterator.next();
			resultList.remove(advLdapAttribute);
		}
		
		AdvLdapAttribute[] latestAttributeArray = new AdvLdapAttribute[resultList.size()]; 
		latestAttributeArray = (AdvLdapAttribute[])resultList.toArray(latestAttributeArray);
		Arrays.sort(latestAttributeArray);
	
		toRemoveListIterator=null;
		resultListIterator=null;
		

		allAttributesList=null;
		resultList=null;
		toRemoveList=null;
		
		return latestAttributeArray;

	}
	
	/**
	 * Appends each required attribute of objectClass, wrapped as StringForList, unless an equal
	 * one is already in attributesList.
	 */
	public void getObjectClassRequiredAttributes(ArrayList attributesList, String objectClass){

		Object[] requiredList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClass, "Required");
		for(int j=0;j<requiredList.length;j++){	
			StringForList attribute = new StringForList(requiredList[j].toString());
			if(!attributesList.contains(attribute)){
				attributesList.add(attribute);
			}
		}		
	}

	/**
	 * Sets up a value table with MainContentProvider and five columns: attribute name, editable
	 * value, type, size and required flag, each with a label provider and a ColumnViewerSorter.
	 * The font height recorded here is passed to the font lookup of the name column.
	 */
	public void createMainTable(TableViewer v) {

		new MainTableCellModifier();
		final Table table = v.getTable();

		// The height is taken from the first FontData of the table font and read once per table.
		tableFontHeight = table.getFont().getFontData()[0].getHeight();
		AdvLdapMainApp.makeTableColumnBrowsable(v, 2);
		
		v.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)selection.getFirstElement();
				if(advLdapAttribute.value==null){
					advLdapAttribute.attributeType.equals("Text");
				}
			}
		});
		v.setContentProvider(new MainContentProvider());
		
		TableViewerColumn column = new TableViewerColumn (v, SWT.NONE);
		column.getColumn().setText("Attribute Type");
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new ColumnLabelProvider(){

			public String getText(Object element) {
				return ((AdvLdapAttribute)element).attribute;
			}

			public Font getFont(Object element){
				return readWriteFileSingleton.GetFontForAttribute(((AdvLdapAttribute)element).attribute,tableFontHeight,((AdvLdapAttribute)element).required,((AdvLdapAttribute)element).newValue,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			}
			
			// Non-empty values get the configured colour for the attribute. Empty or null values
			// are drawn red, and their names are added to nullList once while nullList is not
			// null.
			public Color getForeground(Object element) {
				if(((AdvLdapAttribute) element).value!=null && !((AdvLdapAttribute) element).value.equals("")){
				return readWriteFileSingleton.getAttributeColor(((AdvLdapAttribute) element).attribute,((AdvLdapAttribute) element).required,((AdvLdapAttribute) element).newValue,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				}
				else{
					if(nullList!=null &&  !nullList.contains(((AdvLdapAttribute) element).attribute)){
						nullList.add(((AdvLdapAttribute) element).attribute);
					}
					return SWTResourceManager.getColor(255, 0, 0);
				}
			}
		});
		
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				
				return p1.attribute.compareToIgnoreCase(p2.attribute);
			}
			
		};
		
		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Value");
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new ColumnLabelProvider(){

			public String getText(Object element) {
				
				return ((AdvLdapAttribute)element).value;
			}
			
		});
		
		// The editor name returned by getValueEditors for the attribute decides the cell value. It
		// is a plain string for Text and unknown editors, the row object itself for binary
		// editors, and 0, 1 or 2 for Boolean Editor, meaning empty, true and false.
		column.setEditingSupport(new AbstractEditingSupportMainValue(v,currentAdvLdapBrowser) {
			protected Object getValue(Object element) {
				
				String valueEditor = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute)element).attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute)element).attributeType,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				
				if(valueEditor.equals("Text")){
					if(((AdvLdapAttribute)element).value == null){
						return "";
					}
					return ((AdvLdapAttribute)element).value;
				}
				else if(CreateAttributeList.checkForBinaryEditors(valueEditor)){
					return element;
				}
				else if(valueEditor.equals("Boolean Editor")==true){
					// For example, "True" maps to 1, "FALSE" to 2, and "maybe" or an empty value
					// to 0.
					String sValue = ((AdvLdapAttribute)element).value;

					if (sValue==null || sValue.equals("")==true){
						return 0; 
					}
					else if(sValue.equalsIgnoreCase("true")==true){
						return 1;
					}
					else if(sValue.equalsIgnoreCase("false")==true){
						return 2;
					}
					
					else{
						return 0;
					}
				}
				else{
				
					if(((AdvLdapAttribute)element).value == null){
						return "";
					}
					return ((AdvLdapAttribute)element).value;
				}	
			}
			
			protected void doSetValue(Object element, Object value) {
		         
				String valueEditor = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute)element).attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				
				// For Boolean Editor, 1 stores "TRUE", 2 stores "FALSE" and 0 stores an empty
				// string, which createModList later reports as a missing value.
				if(valueEditor.equals("Boolean Editor")==true){
					if((Integer)value==1){
						((AdvLdapAttribute)element).value = "TRUE";
					}
					else if((Integer)value==2){
						((AdvLdapAttribute)element).value = "FALSE";
					}
					else if((Integer)value==0){
						((AdvLdapAttribute)element).value = "";
					}
					else{
						((AdvLdapAttribute)element).value = value.toString();
					}
				}
				else if(CreateAttributeList.checkForBinaryEditors(valueEditor)){
					element = value;
				}
				else{
					((AdvLdapAttribute)element).setValue(value.toString());
				}	
			}	
		});
		
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				
				// When both values are present, they are compared ignoring case.
				if(p1.value!=null && p2.value!=null){
					return p1.value.compareToIgnoreCase(p2.value);
				}
				// A null value sorts before any non-null value, and two null values compare as equal.
				return (p1.value!=null ? 1 : 0) - (p2.value!=null ? 1 : 0);
			}
			
		};
		
		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Type/Editor");
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new ColumnLabelProvider(){

			public String getText(Object element) {
				return ((AdvLdapAttribute)element).attributeType;
			}
			
		});
		
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				
				// Sorts by the attribute type text, ignoring case.
				return p1.attributeType.compareToIgnoreCase(p2.attributeType);
			}
			
		};
		
		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Size");
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new ColumnLabelProvider(){

			public String getText(Object element) {
				 // Shows the size field in decimal.
				 return new Integer(((AdvLdapAttribute)element).size).toString();
			}
			
		});
		
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				return new Integer(p1.size).compareTo(new Integer(p2.size));
			}
			
		};
		
		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Required");
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new ColumnLabelProvider(){

			public String getText(Object element) {
				if(((AdvLdapAttribute)element).required){
				return "Y";
				}
				else
					return "N";
			}
			
		});
		
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				// Boolean.compareTo places rows with required false before rows with required true
				// in ascending order.
				return new Boolean(p1.required).compareTo(new Boolean(p2.required));
			}
			
		};
		
	}
	
	/**
	 * Sends every queued modification in one modify call on the browser connection for currentDn;
	 * an empty modList sends nothing. createModList must run first, because page1 and close set
	 * modList to null.
	 */
	public void commitChanges() throws LDAPException {
		
		if(modList.size()>0 ){
		LDAPModification[] modsrep = new LDAPModification[modList.size()];
		modsrep = (LDAPModification[]) modList.toArray(modsrep);
		currentAdvLdapBrowser.conn.modify(currentDn, modsrep);				
						
		}
	}
	
	/**
	 * Nulls the state shared between pages, then closes and disposes the shell. childShell is null
	 * afterwards, so neither page building nor close can run again on this instance.
	 */
	public void close(){
		
		notInNewList =null;
		newRequiredAttributeList = null;
		notInBeforeList=null;
		nullList=null;
		modList=null;
		selectedList=null;
		tableViewer =null;
		attributeObjectClassDOList=null;
		selectedString=null;
		
		childShell.close();
		childShell.dispose();
		childShell=null;
	}
	
}
