/*
 * Edits the objectClass values of one LDAP entry in a modal SWT dialog and turns the edits into
 * LDAP modifications. The first page moves class names between an available list, filled from the
 * schema, and a selected list seeded from the entry's objectclass rows. Each move rebuilds modList
 * through setOKButton and createModList, then calls prepareNewAttributeList to find required
 * attributes that still lack values. If any lack values, the OK button reads "Next >>" and
 * secondPage shows an editable table for them. On submit, removeObjectClass queues DELETEs for
 * attributes that only the dropped classes allowed, and commitChanges hands modList to
 * LdapModificationProgress.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.StaticVersion;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.maintable.MainContentProvider;
import com.britefen.maintable.MainTableCellModifier;
import com.britefen.progressmonitor.LdapModificationProgress;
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
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * All state lives in fields shared by both pages, because the same child shell is kept and each
 * page is swapped in by disposing and recreating its composites rather than opening a new window.
 */
public class AddRemoveObjectClassesDialog extends LdapModificationSuper {
	private List selectedAttributeList;
	private List availableAttributeList;
	private List selectedClassList;
	private List availableClassList;
	public Shell childShell;
	public AdvLdapAttribute[] attributeArray;
	public AdvLdapBrowser currentAdvLdapBrowser;
	public Shell parent;
	/**
	 * The objectClass values the entry had when the first page was built from the schema and
	 * entry; createModList compares the selected list against it, so it must not change while the
	 * user moves classes.
	 */
	private ArrayList beforeList = new ArrayList();
	/**
	 * Pending LDAPModification objects; setOKButton rebuilds them from scratch on every move, and
	 * removeObjectClass, the second page's ADDs and commitChanges then append to them.
	 */
	private ArrayList modList = new ArrayList();
	/**
	 * StringForList wrappers for original classes that are no longer selected; only createModList
	 * fills it, and prepareNewAttributeList and every submit path read it.
	 */
	private ArrayList removeList = new ArrayList();
	/**
	 * Names shown in the available list, kept apart from the widget so that firstPage can refill
	 * the widget after Back, when next is true.
	 */
	private ArrayList availableClasses = new ArrayList(); 
	/**
	 * Names shown in the selected list, restored into the widget by firstPage when next is true,
	 * in the same way as availableClasses.
	 */
	private ArrayList selectedClasses = new ArrayList();
	/**
	 * Selected class names missing from beforeList, filled by createModList and read by
	 * prepareNewAttributeList.
	 */
	private ArrayList addList = new ArrayList();
	/**
	 * Every optional and required attribute of the classes that stay after the edit, superclasses
	 * included. prepareNewAttributeList fills it and removeObjectClass reads it, so an attribute
	 * still allowed by a kept class is never deleted.
	 */
	private ArrayList allRequiredAttributeList = new ArrayList();
	/**
	 * Attribute names whose whole-attribute DELETE has already been queued; nothing in this class
	 * clears it, so later removeObjectClass calls skip those names even after setOKButton has
	 * rebuilt modList.
	 */
	private ArrayList alreadyRemoveList = new ArrayList();
	private String currentDn;
	private boolean requiredAttributes = false;
	public Button okButton;
	static ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton
			.instance();
	Composite composite;
	/**
	 * True once the second page has been shown. firstPage then restores availableClasses and
	 * selectedClasses instead of rereading the schema and entry; Reset sets it back to false.
	 */
	public boolean next = false;
	public Label label_1;
	public Label label_2;
	/**
	 * Names of required attributes whose table row has no value, gathered by the Attribute Name
	 * column's colour provider as rows are drawn.
	 */
	public ArrayList nullList = new ArrayList();
	/**
	 * Last result of prepareNewAttributeList; the second page's table edits these same objects,
	 * and its Submit reads the values back from them.
	 */
	public AdvLdapAttribute[] latestAttributeArray;
	/**
	 * Whether prepareNewAttributeList found at least one attribute still needing a value; it
	 * decides whether the OK button reads "Next >>" or "Submit".
	 */
	public boolean showNext;
	Label availableClassesLabel;
	Label selectedClassesLabel;
	/**
	 * Extra modifications from the caller of the second constructor; commitChanges merges them
	 * into modList and skips any that are already there.
	 */
	public ArrayList modificationList;
	Composite bottomComposite;
	Label topSeparator;
	Label bottomSeperator;
	Label objectclassesLabel;
	Label inOrderToLabel;
	private static IconCache iconCache = IconCache.instance();

	/**
	 * Interactive entry point: builds the header and first page, then centres the shell on the
	 * primary monitor and opens it.
	 */
	public AddRemoveObjectClassesDialog(Shell parent, AdvLdapBrowser currentAdvLdapBrowser, AdvLdapAttribute[] attributeArray, String currentDn) {

		this.parent = parent;
		this.attributeArray = attributeArray;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.currentDn = currentDn;
		createContents();
	}
	
	/**
	 * Non-interactive entry point: builds the same dialog without opening it, moves the named
	 * classes off the selected side and commits at once. modificationList is stored before
	 * createContents because commitChanges reads it during construction.
	 */
	public AddRemoveObjectClassesDialog(Shell parent, AdvLdapBrowser currentAdvLdapBrowser, AdvLdapAttribute[] attributeArray, String currentDn,String[] objectClassName, boolean hasMore,ArrayList modificationList) {

		this.parent = parent;
		this.attributeArray = attributeArray;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		this.currentDn = currentDn;
		this.modificationList=modificationList;
		createContents(objectClassName, hasMore);
	}
	
	/**
	 * Runs firstPage, setRemove and submitOKButton in that order. setRemove needs the lists and
	 * okButton that firstPage creates. Its calls to setOKButton and prepareNewAttributeList fill
	 * modList, removeList and allRequiredAttributeList, which submitOKButton then reads.
	 */
	protected void createContents(String[] objectClassName,boolean hasMore)
	{
		// The shell uses a one-column grid, so its direct children stack in creation order:
		// header, top separator, page composite, bottom separator, button bar.
		Shell child = new Shell (parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		child.setLayout(gridLayout);
		this.childShell=child;
		child.setText("Add/Remove objectClass");
		child.setSize(556, 600);

		Composite outerComposite;
		outerComposite = new Composite(child, SWT.NONE);
		outerComposite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		outerComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		GridLayout outerLayout = new GridLayout();
		outerLayout.marginRight = 5;
		outerLayout.marginLeft = 5;
		outerLayout.verticalSpacing = 0;
		outerLayout.marginWidth = 0;
		outerLayout.marginHeight = 0;
		outerLayout.horizontalSpacing = 0;
		outerComposite.setLayout(outerLayout);

		Composite contentComposite = new Composite(outerComposite, SWT.NONE);
		contentComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));
		contentComposite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		GridLayout contentLayout = new GridLayout();
		contentLayout.numColumns = 2;
		contentComposite.setLayout(contentLayout);

		Composite labelComposite = new Composite(contentComposite, SWT.NONE);
		labelComposite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		labelComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		labelComposite.setLayout(new GridLayout());

		objectclassesLabel = new Label(labelComposite, SWT.NONE);
		objectclassesLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		GridData gd_objectclassesLabel = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		objectclassesLabel.setLayoutData(gd_objectclassesLabel);
		objectclassesLabel.setText("ObjectClasses");

		inOrderToLabel = new Label(labelComposite, SWT.WRAP);
		inOrderToLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		GridData gd_inOrderToLabel = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		inOrderToLabel.setLayoutData(gd_inOrderToLabel);
		inOrderToLabel
				.setText("In order to add, select and move the object classes to right. \nTo Remove select and move them to left");
		// The title font is two points larger than the instruction label's font and bold; a
		// 9-point label gives an 11-point title.
		objectclassesLabel.setFont(SWTResourceManager.getFont("", inOrderToLabel.getFont().getFontData()[0].getHeight()+2, SWT.BOLD));

		Label iconLabel = new Label(contentComposite, SWT.NONE);
		iconLabel.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class,
				"images/AddRemoveObjectClass_48x48.gif"));
		iconLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		iconLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

		
		firstPage();
		
		setRemove(objectClassName);
		
		submitOKButton(hasMore);
		
	}

	/**
	 * Same header as the other builder, plus a 16x16 shell icon chosen by
	 * AdvLdapMainApp.browserFlag; this version also centres and opens the shell.
	 */
	protected void createContents() {
		Shell child = new Shell (parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		child.setLayout(gridLayout);
		this.childShell=child;
		child.setText("Add/Remove objectClass");
		if (!AdvLdapMainApp.browserFlag) 
		{
			
			child.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,StaticVersion.BritefenAdminIcon_16x16));
		}
		else
		{
			
			child.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,StaticVersion.BritefenIcon_16x16));			
		}
	
		child.setSize(556, 600);

		Composite outerComposite;
		outerComposite = new Composite(child, SWT.NONE);
		outerComposite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		outerComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		GridLayout outerLayout = new GridLayout();
		outerLayout.marginRight = 5;
		outerLayout.marginLeft = 5;
		outerLayout.verticalSpacing = 0;
		outerLayout.marginWidth = 0;
		outerLayout.marginHeight = 0;
		outerLayout.horizontalSpacing = 0;
		outerComposite.setLayout(outerLayout);

		Composite contentComposite = new Composite(outerComposite, SWT.NONE);
		contentComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));
		contentComposite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		GridLayout contentLayout = new GridLayout();
		contentLayout.numColumns = 2;
		contentComposite.setLayout(contentLayout);

		Composite labelComposite = new Composite(contentComposite, SWT.NONE);
		labelComposite.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		labelComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));
		labelComposite.setLayout(new GridLayout());

		objectclassesLabel = new Label(labelComposite, SWT.NONE);
		objectclassesLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		GridData gd_objectclassesLabel = new GridData(SWT.FILL, SWT.CENTER,
				true, false);
		objectclassesLabel.setLayoutData(gd_objectclassesLabel);
		objectclassesLabel.setText("ObjectClasses");

		inOrderToLabel = new Label(labelComposite, SWT.WRAP);
		inOrderToLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		GridData gd_inOrderToLabel = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		inOrderToLabel.setLayoutData(gd_inOrderToLabel);
		inOrderToLabel
				.setText("In order to add, select and move the object classes to right. \nTo Remove select and move them to left");
		objectclassesLabel.setFont(SWTResourceManager.getFont("", inOrderToLabel.getFont().getFontData()[0].getHeight()+2, SWT.BOLD));

		Label iconLabel = new Label(contentComposite, SWT.NONE);
		iconLabel.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class,
				"images/AddRemoveObjectClass_48x48.gif"));
		iconLabel.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WHITE));
		iconLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

		
		firstPage();
		
		  // Centring: on a primary monitor 1920 pixels wide at x 0, the 556-pixel shell gets x = 0
		  // + (1920 - 556) / 2 = 682; y is found the same way from the heights.
		  Monitor primary = parent.getDisplay().getPrimaryMonitor();
		  Rectangle bounds = primary.getBounds();
		  Rectangle rect = childShell.getBounds();
				
		  int x = bounds.x + (bounds.width - rect.width) / 2;
		  int y = bounds.y + (bounds.height - rect.height) / 2;
				
		  childShell.setLocation(x, y);
		  
		   //Open shell
		  childShell.open();
		
	}

	
	
	/**
	 * Builds or rebuilds the class picker page; the constructors, Reset and Back all call it.
	 */
	public void firstPage() {
		inOrderToLabel
				.setText("In order to add, select and move the object classes to right. \nTo Remove select and move them to left");
		objectclassesLabel.setText("ObjectClasses");

		// Each old page widget is disposed and a new one created in the same order. That keeps
		// separator, page, separator and button bar below the header in the shell's grid.
		// bottomComposite is disposed before the new bottom separator is made, so the separator
		// lands ahead of the new bar.
		if (topSeparator != null)
			topSeparator.dispose();
		topSeparator = new Label(childShell, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_topSeparator = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		topSeparator.setLayoutData(gd_topSeparator);

		if (composite != null)
			composite.dispose();

		// Three-column grid filled row by row: labels, then available list / button column /
		// selected list, then labels, then the two attribute previews. Empty Labels fill the
		// middle column where nothing belongs.
		composite = new Composite(childShell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		GridLayout pageLayout = new GridLayout();

		pageLayout.marginTop = 2;
		pageLayout.verticalSpacing = 8;
		pageLayout.numColumns = 3;
		composite.setLayout(pageLayout);

		if (bottomComposite != null)
			bottomComposite.dispose();
		
		
		// --- composite
			availableClassesLabel = new Label(composite, SWT.NULL);
			availableClassesLabel.setLayoutData(new org.eclipse.swt.layout.GridData());
			
			new Label(composite,SWT.NONE);
			
			selectedClassesLabel = new Label(composite, SWT.NULL);

			availableClassList = new List(composite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
			GridData gd_list = new GridData(SWT.FILL, SWT.FILL, true, true);
			// A width hint of 220 on both class lists keeps the two sides equal instead of sizing
			// to their longest name.
			gd_list.widthHint = 220;
			availableClassList.setLayoutData(gd_list);
			availableClassList.setToolTipText("List of Available Classes");
			// Filled from the schema here; when next is true these items are replaced further down
			// by the saved availableClasses.
			availableClassList.setItems(currentAdvLdapBrowser.schemaSingleton.getObjectClassList());
			
			// Lists the required attributes and then the optional ones of every class selected on
			// the left, in schema order. An attribute shared by two selected classes is listed
			// twice.
			availableClassList.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					availableAttributeList.removeAll();
					String[] listSelection;
					listSelection = availableClassList.getSelection();
					 for(int i=0;i<listSelection.length;i++)
					 {
						 Object[] attributeList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Required");
						 for(int j=0;j<attributeList.length;j++)
						 {
							 availableAttributeList.add(attributeList[j].toString());
							
						 }
						 
						 Object[] attributeList1 = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Optional");
						 for(int j=0;j<attributeList1.length;j++)
						 {
							 availableAttributeList.add(attributeList1[j].toString());
							 
						 }
					 }
				}
			});
					
			Composite buttonComposite = new Composite(composite,SWT.NULL);
			buttonComposite.setLayoutData(new GridData());
			buttonComposite.setLayout(new GridLayout());
			Button addButton = new Button(buttonComposite, SWT.NULL);
			// Moves each chosen class to the right, keeps the widgets and the backing lists in
			// step, and rebuilds modList after every single move.
			addButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					String[] listSelection;
					listSelection = availableClassList.getSelection();
					if(!showNext)
					{
					okButton.setText("Submit");
					}
					 for(int i=0;i<listSelection.length;i++)
					 {
						 selectedClassList.add(listSelection[i]);
						 selectedClasses.add(listSelection[i]);
						 availableClassList.remove(listSelection[i]);
						 availableClasses.remove(listSelection[i]);
						 setOKButton();
					 }
					 // Must run after setOKButton, because prepareNewAttributeList reads the
					 // addList and removeList that createModList has just refilled. For example,
					 // adding a class whose required attribute the entry lacks yields one row, so
					 // the button reads "Next >>".
					 if(prepareNewAttributeList().length>0)
					 {
						 showNext=true;
					 }
					 else
					 {
						 showNext=false;
					 }
					 if(showNext)
						{
						okButton.setText("Next >>");
						}
						else
						{
						okButton.setText("Submit");
						}
					// The counts come from the widgets, so they include classes restored after
					// Back.
					availableClassesLabel.setText("Available Classes ("+(availableClassList.getItemCount())+") :");
					selectedClassesLabel.setText("Selected Classes ("+(selectedClassList.getItemCount())+") :");
				}
			});
			addButton.setText(">>");

			Button removeButton = new Button(buttonComposite, SWT.NULL);
			// Delegates to setRemove, so removing by button and removing by name share the same
			// bookkeeping.
			removeButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					setRemove();
				}
			});
			removeButton.setText("<<");
			
			selectedClassesLabel.setLayoutData(new org.eclipse.swt.layout.GridData());
			selectedClassesLabel.setText("selected");

				selectedClassList = new List(composite, SWT.BORDER | SWT.MULTI
						| SWT.V_SCROLL | SWT.H_SCROLL);
				GridData gd_list_2 = new GridData(SWT.FILL, SWT.FILL, true, true);
				gd_list_2.widthHint = 220;
				selectedClassList.setLayoutData(gd_list_2);
				selectedClassList.setToolTipText("List of Selected Classes");

				// Same preview as on the left: required then optional attributes of each class
				// selected on the right.
				selectedClassList
						.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent e) {
								selectedAttributeList.removeAll();
								String[] listSelection;
								listSelection = selectedClassList.getSelection();
								 for(int i=0;i<listSelection.length;i++)
								 {
									 Object[] attributeList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Required");
									 for(int j=0;j<attributeList.length;j++)
									 {
										 selectedAttributeList.add(attributeList[j].toString());
									 }
									 
									 Object[] attributeList1 = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(listSelection[i], "Optional");
									 for(int j=0;j<attributeList1.length;j++)
									 {
										 selectedAttributeList.add(attributeList1[j].toString());
									 }
								 }
							}
						});
				
							Label attributeListLabel = new Label(composite, SWT.NULL);
							attributeListLabel.setLayoutData(new org.eclipse.swt.layout.GridData());
							attributeListLabel.setText("Selection Attribute List:");
														
							new Label(composite,SWT.NONE);
							
							Label selectedAttributeListLabel = new Label(composite, SWT.NULL);
							selectedAttributeListLabel.setLayoutData(new org.eclipse.swt.layout.GridData());
							selectedAttributeListLabel.setText("Selection Attribute List:");

						
				// On first build, or after Reset, availableClasses is filled from the schema.
				// Returning with Back restores the saved lists, so choices survive paging. Reset
				// clears the saved lists first, so entries do not repeat.
				if(!next)
				{
				availableClasses.clear();
				beforeList.clear();
				selectedClasses.clear();
				for (int i = 0; i < currentAdvLdapBrowser.schemaSingleton.getObjectClassList().length; i++) 
				{
					availableClasses.add(currentAdvLdapBrowser.schemaSingleton.getObjectClassList()[i]);
				}
				}
				else
				{
					String[] itemArray=new String[availableClasses.size()];
					availableClassList.setItems((String[])availableClasses.toArray(itemArray));
				}
				
				if(!next)
				{
				// Seeds the right side from the entry's rows whose attribute name matches
				// "objectclass" in any case. It also records each value in beforeList as the
				// baseline for createModList.
				for (int i = 0; i < attributeArray.length; i++) 
				{
					AdvLdapAttribute currentAttribute = attributeArray[i];
						if (currentAttribute.attribute.equalsIgnoreCase("objectclass")) 
						{		
							selectedClassList.add(currentAttribute.value);
							beforeList.add(currentAttribute.value);
							selectedClasses.add(currentAttribute.value);
							
							if(currentAttribute.value != null)
							{
								availableClasses.remove(currentAttribute.value);
								// SWT's List.remove(String) throws IllegalArgumentException when
								// the item is absent, for example an entry class the schema list
								// does not contain. The catch lets such a class stay only on the
								// selected side.
								try
								{
								availableClassList.remove(currentAttribute.value);
								}
								catch(Exception e3)
								{
									
								}
								
							}
							
						}	
					
				}
				}
				else
				{
					// After Back, the right side comes from selectedClasses, so moves made before
					// Next survive the page rebuild.
					String[] itemArray=new String[selectedClasses.size()];
					selectedClassList.setItems((String[])selectedClasses.toArray(itemArray));
				}
				
				// The two attribute previews are single-select, 80 pixels high and drawn in the
				// widget background colour, so they read as display-only.
				availableAttributeList = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
				GridData gd_list_3 = new GridData(SWT.FILL, SWT.CENTER, true, false);
				gd_list_3.heightHint = 80;
				availableAttributeList.setLayoutData(gd_list_3);
				availableAttributeList.setBackground(childShell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
				availableAttributeList.setToolTipText("Displays the list of Attributes for the available classes selection, \n if mulitple classes are seleted it will display the combine list of attributes");
			    
			    new Label(composite,SWT.NONE);
				selectedAttributeList = new List(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
				selectedAttributeList.setBackground(childShell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
				GridData gd_list_4 = new GridData(SWT.FILL, SWT.TOP, true, false);
				gd_list_4.heightHint = 80;
				selectedAttributeList.setLayoutData(gd_list_4);
			
				
								
				availableClassesLabel.setText("available");
				availableClassesLabel.setText ("Available Classes ("+(availableClassList.getItemCount())+") :");
				availableClassesLabel.setText ("Available Classes ("+(availableClassList.getItemCount())+") :");
				selectedClassesLabel.setText("Selected Classes ("+(selectedClassList.getItemCount())+") :");
				

		// --- separator
		if (bottomSeperator != null)
			bottomSeperator.dispose();

		bottomSeperator = new Label(childShell, SWT.SEPARATOR | SWT.HORIZONTAL);
		bottomSeperator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		// --- dialog buttons
		bottomComposite = new Composite(childShell, SWT.NONE);
		
		// The button bar has two columns: Reset on the left and a right-aligned group holding OK
		// and Cancel.
		GridData gd_composite_bottom = new GridData(SWT.FILL, SWT.CENTER, true, false);
		bottomComposite.setLayoutData(gd_composite_bottom);
		
		GridLayout bottomLayout = new GridLayout();
		bottomLayout.numColumns = 2;
		
		bottomComposite.setLayout(bottomLayout);
		
		Button resetButton = new Button(bottomComposite, SWT.NONE);
		resetButton.setText("Reset");
		// Both flags are cleared before firstPage, so it rereads the schema and entry and drops
		// every move. childShell.layout is needed because new children were added.
		resetButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				AddRemoveObjectClassesDialog.this.next = false;
				AddRemoveObjectClassesDialog.this.showNext = false;
				firstPage();
				childShell.layout();
				
			}
		});
		
		Composite actionComposite = new Composite(bottomComposite, SWT.NONE);
		actionComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
	
	
		GridLayout actionLayout = new GridLayout();
		actionLayout.numColumns = 2;
		
		actionComposite.setLayout(actionLayout);

		okButton = new Button(actionComposite, SWT.NONE);
		// The OK button's label chooses the action. Exactly "Submit" queues attribute deletes and
		// commits; any other label opens the second page.
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try
				{
					if(AddRemoveObjectClassesDialog.this.okButton.getText().equals("Submit"))
					{
					// removeObjectClass appends whole-attribute DELETEs after the objectclass ADDs
					// and DELETEs that createModList queued.
					for(int i=0;i<removeList.size();i++)
					{
						removeObjectClass(removeList.get(i).toString());
						
					}
					commitChanges(true);
					}
					else
					{
						
						// next is set only after secondPage has been built, so a later Back
						// restores the saved lists instead of rereading the entry.
						secondPage();
						AddRemoveObjectClassesDialog.this.next = true;
						composite.getParent().layout();
						
					}
				}
				catch(Exception ee)
				{
					// Any exception is reported in an error dialog, and the dialog stays open so
					// the user can retry or cancel.
					ee.printStackTrace();
					Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, "Status Error Message", ee);
					ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error:", ee.getLocalizedMessage(), status);
				}
				
				
			}
		});if(!showNext)
		{
		// The first label follows showNext as it stood before this rebuild, so returning with Back
		// keeps "Next >>" when values were still needed.
		okButton.setText("   Submit   ");
		}
		else
		{
		okButton.setText("Next >>");
		}

		Button cancelButton = new Button(actionComposite, SWT.NONE);
		cancelButton.setText("   Cancel   ");
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});

			// Rebuilds modList from the restored selection, so a page rebuilt after Back queues
			// the same changes as before.
			setOKButton();
		composite.getParent().layout();
	}
	
	/**
	 * Moves each class selected on the right back to the left, with the same bookkeeping and
	 * button-label logic as the ">>" button.
	 */
	public void setRemove()
	{
		String[] listSelection;
		listSelection = selectedClassList.getSelection();
		if(!showNext)
		{
		okButton.setText("Submit");
		}
		 for(int i=0;i<listSelection.length;i++)
		 {
			 availableClassList.add(listSelection[i]);
			 availableClasses.add(listSelection[i]);
			 selectedClassList.remove(listSelection[i]);
			 selectedClasses.remove(listSelection[i]);
			 setOKButton();
		 }
		 if(prepareNewAttributeList().length>0)
		 {
			 showNext=true;
		 }
		 else
		 {
			 showNext=false;
		 }
		 if(showNext)
			{
			okButton.setText("Next >>");
			}
			else
			{
			okButton.setText("Submit");
			}
		availableClassesLabel.setText("Available Classes ("+(availableClassList.getItemCount())+") :");
		selectedClassesLabel.setText("Selected Classes ("+(selectedClassList.getItemCount())+") :");
	}
	/**
	 * Moves the given names to the available side without any user selection; the second
	 * constructor uses it. Each name must be on the selected list, since SWT's List.remove(String)
	 * throws IllegalArgumentException for an absent item.
	 */
	public void setRemove(String[] objectClassNameList)
	{
	
		 for(int i=0;i<objectClassNameList.length;i++)
		 {
			 String objectClassName = objectClassNameList[i];
			 availableClassList.add(objectClassName);
			 availableClasses.add(objectClassName);
			 selectedClassList.remove(objectClassName);
			 selectedClasses.remove(objectClassName);
			 setOKButton();
		 }
		 if(prepareNewAttributeList().length>0)
		 {
			 showNext=true;
		 }
		 else
		 {
			 showNext=false;
		 }
		 if(showNext)
			{
			okButton.setText("Next >>");
			}
			else
			{
			okButton.setText("Submit");
			}
		availableClassesLabel.setText("Available Classes ("+(availableClassList.getItemCount())+") :");
		selectedClassesLabel.setText("Selected Classes ("+(selectedClassList.getItemCount())+") :");
	}
	
	/**
	 * Non-interactive submit: queues attribute deletes for each removed class, then commits with
	 * the caller's hasMore. Any exception is shown in an error dialog instead of propagating.
	 */
	public void submitOKButton(boolean hasMore) {
		try {
			for (int i = 0; i < removeList.size(); i++) {
				removeObjectClass(removeList.get(i).toString());

			}
			commitChanges(hasMore);

		} catch (Exception ee) {
			ee.printStackTrace();
			Status status = new Status(IStatus.ERROR, "My Plug-in ID", IStatus.OK,
					"Status Error Message", ee);
			ErrorDialog
					.openError(Display.getCurrent().getActiveShell(),
							"JFace Error",
							ee.getLocalizedMessage(), status);

		}
	}
	
	/**
	 * Merges the caller's modifications into modList, skipping those already present by equals.
	 * LdapModificationProgress starts only when modList is non-empty; with nothing to send,
	 * nothing happens and the dialog stays as it is.
	 */
	public void commitChanges(boolean hasMore) throws LDAPException {
		if(this.modificationList!=null)
		{
			for(int i=0;i<this.modificationList.size();i++)
			{
				if(!modList.contains(this.modificationList.get(i)))
				{
					modList.add(this.modificationList.get(i));
				}
			}
		}
		if (modList.size() > 0) {
			new LdapModificationProgress(childShell.getDisplay().getActiveShell(), modList, currentAdvLdapBrowser, 
					"Add/Remove objectClass(es)", "Modifying objectClass(es) attributes, please wait...", "Error occured while deleting entry(es)",this,hasMore,null,false);
		}
	}
	
	/**
	 * Clears all three derived lists before createModList, so each call reflects only the current
	 * selection. Without the clear, repeated moves would queue duplicate ADDs and DELETEs.
	 * Attribute deletes are dropped too; the submit paths queue them again.
	 */
	public void setOKButton() {
		
		removeList.clear();
		modList.clear();
		addList.clear();
		createModList();
		
	}
	
	/**
	 * Queues an ADD for each selected class missing from beforeList and a DELETE for each
	 * beforeList class that is no longer selected. For example, beforeList {A, B} with selection
	 * {A, C} gives addList {C}, removeList {B}, and modList ADD C then DELETE B. Names are
	 * compared with case-sensitive equals.
	 */
	public void createModList() {
		String[] listSelection;
		listSelection = selectedClassList.getItems();
		for (int j = 0; j < listSelection.length; j++) {
			if (!beforeList.contains(listSelection[j])) {
				LDAPAttribute attribute = new LDAPAttribute("objectclass",
						listSelection[j]);
				addList.add(listSelection[j]);
				modList.add(new LDAPModification(LDAPModification.ADD, attribute));
			}
		}

		Iterator it = beforeList.iterator();
		while (it.hasNext()) {
			String removeItem = it.next().toString();

			boolean found = false;
			for (int i = 0; i < listSelection.length; i++) 
			{
				if (removeItem.equals(listSelection[i])) 
				{
					found = true;
					break;
				}
			}
			// A null baseline value gets no DELETE.
			if (!found && removeItem != null) removeList.add(new StringForList(removeItem));
		}

		Iterator it2 = removeList.iterator();
		while (it2.hasNext()) {
			String nextString = it2.next().toString();
			LDAPAttribute attribute = new LDAPAttribute("objectclass", nextString);
			modList.add(new LDAPModification(LDAPModification.DELETE, attribute));
		}
	}

	/**
	 * For a class being removed, queues a DELETE of the whole attribute for each of its optional
	 * and required attributes. This happens only when no kept class uses the attribute according
	 * to allRequiredAttributeList and the entry holds a non-empty value for it.
	 * prepareNewAttributeList must already have run for the current selection.
	 */
	public void removeObjectClass(String objectClassName) 
	{
		Object[] optionalList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAllAttributes(objectClassName, "Optional");
						
		for (int j = 0; j < optionalList.length; j++) 
		{
			StringForList stringForList = new StringForList(optionalList[j].toString());
			if (!allRequiredAttributeList.contains(stringForList)) 
			{
				for (int i = 0; i < attributeArray.length; i++) 
				{
					AdvLdapAttribute currentAttribute = attributeArray[i];
					if (currentAttribute.attribute.equalsIgnoreCase(optionalList[j].toString())) 
					{
						
						if(currentAttribute.value != null && !currentAttribute.value.equals(""))
						{
							// An LDAPAttribute with no values in a DELETE removes every value of
							// the attribute, so the first matching row is enough and the loop
							// breaks.
							LDAPAttribute attribute = new LDAPAttribute(optionalList[j].toString());
							LDAPModification ldapModification = new LDAPModification(LDAPModification.DELETE,attribute);
							// Checking alreadyRemoveList keeps one DELETE per attribute when two
							// removed classes share it.
							synchronized(alreadyRemoveList)
							{
							
								if(!alreadyRemoveList.contains(new StringForList(optionalList[j].toString())))
								{
									modList.add(ldapModification);
									alreadyRemoveList.add(new StringForList(optionalList[j].toString()));
								}
							}
							
						}
						break;
					}
				}
			}
		}
		
		Object[] requiredList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAllAttributes(objectClassName, "Required");
		for (int j = 0; j < requiredList.length; j++) 
		{
			StringForList stringForList = new StringForList(requiredList[j].toString());
			if (!allRequiredAttributeList.contains(stringForList)) 
			{
				for (int i = 0; i < attributeArray.length; i++) 
				{
					AdvLdapAttribute currentAttribute = attributeArray[i];
					if (currentAttribute.attribute.equalsIgnoreCase(requiredList[j].toString())) 
					{
						if(currentAttribute.value != null && !currentAttribute.value.equals(""))
						{
							LDAPAttribute attribute = new LDAPAttribute(requiredList[j].toString());
							LDAPModification ldapModification = new LDAPModification(LDAPModification.DELETE,attribute);
																
							synchronized(alreadyRemoveList)
							{
								if(!alreadyRemoveList.contains(new StringForList(requiredList[j].toString())))
								{
									modList.add(ldapModification);
									alreadyRemoveList.add(new StringForList(requiredList[j].toString()));
								}
							}
							
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Builds the second page: a table of the attributes that still need values, with Back, Submit
	 * and Cancel. It swaps page widgets in the same disposal order as firstPage.
	 */
	public void secondPage() {
		inOrderToLabel.setText("Please provide value for the must attributes");
		objectclassesLabel.setText("Required Attributes");
		if (topSeparator != null)
			topSeparator.dispose();
		topSeparator = new Label(childShell, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_topSeparator = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		topSeparator.setLayoutData(gd_topSeparator);

		if (composite != null)
			composite.dispose();

		composite = new Composite(childShell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		GridLayout pageLayout = new GridLayout();

		pageLayout.marginTop = 2;
		pageLayout.verticalSpacing = 8;
		composite.setLayout(pageLayout);

		if (bottomComposite != null)
			bottomComposite.dispose();
		
		
		Composite tableComposite = new Composite(composite, SWT.NONE);
		
		GridLayout tableLayout = new GridLayout();
		
		tableLayout.verticalSpacing = 0;
		tableLayout.marginWidth = 0;
		tableLayout.horizontalSpacing = 0;
		tableLayout.marginHeight = 0;
		tableComposite.setLayout(tableLayout);
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		
		TableViewer tableViewer = new TableViewer(tableComposite, SWT.SINGLE | SWT.BORDER | SWT.FULL_SELECTION);
		Table table = tableViewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		
		// Row height is font height times 8 / 6 in integer maths, so a 15-pixel font gives
		// 20-pixel rows.
		table.addListener(SWT.MeasureItem, new Listener() {
			  public void handleEvent(Event event) {
			    // height cannot be per row
			    event.height = event.gc.getFontMetrics().getHeight() * 8 / 6;
			  }
			});
		// nullList is passed in so the colour provider can record required rows that are still
		// empty.
		createMainTable(tableViewer, childShell, currentAdvLdapBrowser,nullList);
		// true selects the 40 / 47 / remainder split over the first three columns whenever the
		// composite is resized.
		setTableColumnWidth(tableComposite,table,true);

		// prepareNewAttributeList returns latestAttributeArray itself, so the rows the user edits
		// are exactly the objects Submit reads.
		tableViewer.setInput(prepareNewAttributeList());
		
		
		// --- separator
		if (bottomSeperator != null)
			bottomSeperator.dispose();

		bottomSeperator = new Label(childShell, SWT.SEPARATOR | SWT.HORIZONTAL);
		bottomSeperator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		// --- dialog buttons
		bottomComposite = new Composite(childShell, SWT.NONE);
		
		GridData gd_composite_bottom = new GridData(SWT.FILL, SWT.CENTER, true, false);
		bottomComposite.setLayoutData(gd_composite_bottom);
		
		GridLayout bottomLayout = new GridLayout();
		
		bottomComposite.setLayout(bottomLayout);
		Composite actionComposite = new Composite(bottomComposite, SWT.NONE);
		actionComposite.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
	
		GridLayout actionLayout = new GridLayout();
		actionLayout.numColumns = 3;
		
		actionComposite.setLayout(actionLayout);
		
		Button backButton = new Button(actionComposite, SWT.NONE);
		backButton.setText("   << Back   ");
		// Back rebuilds the first page while next is still true, so the saved class lists are
		// restored rather than reread.
		backButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				firstPage();
				composite.getParent().layout();
				
			}
		});

		
		Button submitButton = new Button(actionComposite, SWT.NONE);
		submitButton.setText("   Submit   ");
		submitButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			try
			{
				// Each row's value is added as an ADD. An empty text value or a null binary value
				// throws CONSTRAINT_VIOLATION, which shows the LDAP message to the user; any other
				// LDAP error shows a general message. The ADDs reach modList only after every row
				// has a value.
				ArrayList addModifications = new ArrayList();
				for(int i=0;i<latestAttributeArray.length;i++)
				{
					AdvLdapAttribute advLdapAttribute = latestAttributeArray[i];
					
					
					if(CreateAttributeList.checkForBinaryEditors(advLdapAttribute))
					{
						if(advLdapAttribute.binaryValue == null)
						{
							throw new LDAPException("Please provide a value for the attribute: " + advLdapAttribute.attribute,LDAPException.CONSTRAINT_VIOLATION,"Attribute:" + advLdapAttribute.attribute + " cannot have null value");
						}
						
						LDAPAttribute attribute = new LDAPAttribute(advLdapAttribute.attribute,(byte[]) advLdapAttribute.binaryValue);
						addModifications.add(new LDAPModification(LDAPModification.ADD,attribute));
						
					}
					else
					{
						if(advLdapAttribute.value == null || advLdapAttribute.value.equals(""))
						{
							throw new LDAPException("Please provide a value for the attribute: " + advLdapAttribute.attribute,LDAPException.CONSTRAINT_VIOLATION,"Attribute:" + advLdapAttribute.attribute + " cannot have null value");
						}

						
						LDAPAttribute attribute = new LDAPAttribute(advLdapAttribute.attribute, advLdapAttribute.value);
						addModifications.add(new LDAPModification(LDAPModification.ADD,attribute));
					}
					
				}
				// Class removals are queued only after every row has passed validation, so a
				// failing row leaves modList and alreadyRemoveList untouched.
				for(int i=0;i<removeList.size();i++)
				{
					removeObjectClass(removeList.get(i).toString());
				}
				// The final order in modList is objectclass ADDs and DELETEs, then whole-attribute
				// DELETEs, then the new attribute ADDs.
				modList.addAll(addModifications);
				commitChanges(true);
			}
			catch(LDAPException ee)
			{
				ee.printStackTrace();
				
				// The Status carries the LDAP result code and message, so the error dialog's
				// details show the server's reason.
				Status status = new Status(IStatus.ERROR, "Plug12", ee.getResultCode(), ee.getLocalizedMessage(), new Exception(ee.toString()));
				String message = null;
				if(ee.getResultCode() == LDAPException.CONSTRAINT_VIOLATION)
					message=ee.getLDAPErrorMessage();
				else
					message="Add/Remove Object Class Error, Error Occured while adding/removing objectclasses";
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error Adding/Removing Object Classes", message, status);
				
			}
			}
		});

		Button cancelButton = new Button(actionComposite, SWT.NONE);
		cancelButton.setText("   Cancel   ");
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});

		composite.getParent().layout();
	}
	
	/**
	 * Registers a resize listener so the column widths follow the composite. It is static and
	 * takes its widgets as arguments, so it needs no dialog instance.
	 */
	public static void setTableColumnWidth(
			final Composite composite, final Table table,final boolean thirdColumn)
	{
		composite.addControlListener(new ControlAdapter() 
		{
        public void controlResized(ControlEvent e) 
        {
        	controlResized2(composite, table,thirdColumn);
        	
        }
    });
	}
	/**
	 * Sets up a TableViewer of AdvLdapAttribute rows with five movable, sortable columns:
	 * Attribute Name, Value (editable), Type/Editor, Size and Required. It is static; the only
	 * outside state it changes is the nullList passed in.
	 */
	public static void createMainTable(TableViewer v, final Shell childShell, final AdvLdapBrowser currentAdvLdapBrowser, final ArrayList nullList) 
	{

		new MainTableCellModifier();

		Table table = v.getTable();
		
		// The table font height is read once and reused for every row's font lookup in the name
		// column.
		final int tableFontHeight = table.getFont().getFontData()[0].getHeight();
			
		AdvLdapMainApp.makeTableColumnBrowsable(v,2);
		
		
		v.addDoubleClickListener(new IDoubleClickListener() {
	    	
            public void doubleClick(DoubleClickEvent event){
            	IStructuredSelection selection = (IStructuredSelection) event.getSelection();
            	AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute) selection.getFirstElement();
                
            	if(advLdapAttribute.value == null)
	                if (advLdapAttribute.attributeType.equals("Text")) 
	                {
	                }
            }

           
        });
		
	
//////////////////////////ATTRIBUTE NAME COLUMN////////////////
		v.setContentProvider(new MainContentProvider());
		TableViewerColumn column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Attribute Name");
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new ColumnLabelProvider() 
		{
			public String getText(Object element) 
			{
				return ((AdvLdapAttribute) element).attribute;
			}
			public Font getFont(Object element) {
				return ReadWriteFileSingleton.GetFontForAttribute( ((AdvLdapAttribute) element).attribute,tableFontHeight,((AdvLdapAttribute) element).required , ((AdvLdapAttribute) element).newValue,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			}
			// A required row whose value is null or empty is drawn in pure red (255, 0, 0), and
			// its name is added once to nullList. Every other row uses the colour configured for
			// its attribute.
			public Color getForeground(Object element) 
			{
				if (((AdvLdapAttribute) element).required)
				{
					if(((AdvLdapAttribute) element).value == null || ((AdvLdapAttribute) element).value.equals(""))
					{
						if(!nullList.contains(((AdvLdapAttribute) element).attribute))
							nullList.add(((AdvLdapAttribute) element).attribute);
						return SWTResourceManager.getColor(255, 0, 0);
					}
					
				}
				return ReadWriteFileSingleton.getAttributeColor(((AdvLdapAttribute) element).attribute,
						((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			}
			public Image getImage(Object element) 
			{				
				return null;
			}
		});
		
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				return p1.attribute.compareToIgnoreCase(p2.attribute);
			}
		};
		
		/* end of COLUMN NAME */

////////////////////VALUE COLUMN//////////////////////////////////////////		
		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Value");
		column.getColumn().setMoveable(true);
		// The editor is looked up per attribute name. For "Check Box Editor" the cell shows no
		// text, only a checked or unchecked image; it is checked only when the value equals "true"
		// in any case.
		column.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) 
			{
				
				String valueEditor = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

				if(valueEditor.equals("Check Box Editor")) 
				{
					return null;
				}
				return (((AdvLdapAttribute) element).value);
			}
			public Image getImage(Object element) {

				String valueEditor = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

				if(valueEditor.equals("Check Box Editor")) 
				{
					String sValue=((AdvLdapAttribute) element).value;
					
					boolean value=false;
					if(sValue !=null && sValue.equalsIgnoreCase("true"))
					{
						value=true;
					}
					
					if(value)
					{
						return iconCache.stockImages[IconCache.checked_2.intValue()];
					}
					else
					{
						return iconCache.stockImages[IconCache.unchecked_2.intValue()];
					}
				}
				return null;
			}

		});
		
		
		// getValue turns the stored string into what each editor expects, and doSetValue turns it
		// back.
		column.setEditingSupport(new AbstractEditingSupportMainValue(v, currentAdvLdapBrowser) {
			protected Object getValue(Object element) {

				String valueEditor = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attribute,
						AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

				currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attributeType,
						AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

				// A null text value becomes the empty string, so the text editor always gets a
				// string.
				if (valueEditor.equals("Text")) {
					if(((AdvLdapAttribute) element).value==null)
					{
						return "";
					}
					return ((AdvLdapAttribute) element).value;
				}
				
				// Binary editors receive the whole row object instead of a string value.
				if(CreateAttributeList.checkForBinaryEditors(valueEditor))
				{
					return element;	
				} 
				 
				// Only a value equal to "true" in any case gives true; null, empty, "false" and
				// any other text give false.
				if (valueEditor.equals("Check Box Editor"))
				{
					String sValue=((AdvLdapAttribute) element).value;
					
					if(sValue !=null && !sValue.equals(""))
					{
						if(sValue.equalsIgnoreCase("true"))
						{
							return true;
						}
						else if(sValue.equalsIgnoreCase("false"))
						{
							return false;
						}
						else
						{
							return false;
						}
					}
					else
					{
						return false;
					}
					
				}
				// Boolean Editor codes: "true" gives 1, "false" gives 2, and empty or any other
				// text gives 0. doSetValue maps 1 to "TRUE", 2 to "FALSE" and 0 to empty, so an
				// unchanged "False" is written back as "FALSE".
				if (valueEditor.equals("Boolean Editor"))
				{
					String sValue=((AdvLdapAttribute) element).value;
					
					if(sValue !=null && !sValue.equals(""))
					{
						if(sValue.equalsIgnoreCase("true"))
						{
							return 1;
						}
						else if(sValue.equalsIgnoreCase("false"))
						{
							return 2;
						}
						else
						{
							return 0;
						}
					}
					else
					{
						return 0;
					}
					
				}
				if(((AdvLdapAttribute) element).value==null)
				{
					return "";
				}
				return ((AdvLdapAttribute) element).value;

			}

			protected void doSetValue(Object element, Object value) {
				String valueEditor = currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

				if (valueEditor.equals("Boolean Editor")) {

					if (((Integer) value).intValue() == 1) {
						((AdvLdapAttribute) element).value = "TRUE";
					} 
					else if (((Integer) value).intValue() == 2) {
						((AdvLdapAttribute) element).value = "FALSE";
					} 
					else if (((Integer) value).intValue() == 0) {
						((AdvLdapAttribute) element).value = "";
					} 

					else 
					{
						((AdvLdapAttribute) element).value = value.toString();
					}
				}

				else if (valueEditor.equals("Check Box Editor")) {
					// A Boolean true from the check box is stored as "TRUE" and false as "FALSE".
					if (((Boolean) value)) {
						((AdvLdapAttribute) element).value = "TRUE";
					} 
					else if (!((Boolean) value)) {
						((AdvLdapAttribute) element).value = "FALSE";
					} else {
						((AdvLdapAttribute) element).value = value.toString();
					}
				}
				
				
				else if(CreateAttributeList.checkForBinaryEditors(valueEditor))
				{
					element=value;
				}

				else 
				{
					((AdvLdapAttribute) element).setValue(value.toString());
				}
			}
		});
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				int rc = 0;
				// A null value sorts before any non-null value, and two null values are equal.
				if (p1.value != null && p2.value != null)
					rc = p1.value.compareToIgnoreCase(p2.value);
				else
					rc = (p1.value != null ? 1 : 0) - (p2.value != null ? 1 : 0);
				return rc;
			}
		};
		/* end of COLUMN VALUE */

	///////////////TYPE/EDITOR	
		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Type/Editor");
		column.getColumn().setMoveable(true);
		// Shows the attribute's type or editor description; its sorter compares these ignoring
		// case.
		column.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				return ((AdvLdapAttribute) element).attributeType;
			}
		});
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				int rc = 0;
				rc = p1.attributeType.compareToIgnoreCase(p2.attributeType);
				return rc;
			}
		};
		/* end of COLUMN Attribute Type */
// 		SIZE COLUMN
		
		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Size");
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) 
			{
					// Size is shown as a decimal number and sorted numerically, not as text.
					return (new Integer(((AdvLdapAttribute) element).size)).toString();
			}
		});
		
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				int rc = 0;
				
				rc = (new Integer(p1.size)).compareTo(new Integer(p2.size));
				return rc;
			}
		};
		//end of size column
		
	/////////////////REQUIRED COLUMN
		column = new TableViewerColumn(v, SWT.NONE);
		column.getColumn().setText("Required");
		column.getColumn().setMoveable(true);
		column.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				if (((AdvLdapAttribute) element).required) {
					return "Y";
				} 
					return "N";
			}
		});
		
		new ColumnViewerSorter(v, column) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				AdvLdapAttribute p1 = (AdvLdapAttribute) e1;
				AdvLdapAttribute p2 = (AdvLdapAttribute) e2;
				int rc = 0;
				
				// Boolean.compareTo orders false before true, so an ascending sort puts optional
				// rows first.
				rc = (new Boolean(p1.required)).compareTo(new Boolean(p2.required));
				return rc;
			}
		};

	}
	/**
	 * The usable width is the client width minus the table trim. It also loses the vertical scroll
	 * bar's width when the table's preferred height exceeds the client height plus the header
	 * height. Only the first three (or two) columns are resized; Size and Required keep their
	 * widths. The table is then stretched to the whole client area.
	 */
	public static void controlResized2(
			final Composite composite, final Table table,final boolean thirdColumn)
	{
		Rectangle area = composite.getClientArea();
		Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		ScrollBar vBar = table.getVerticalBar();
		int width = area.width - table.computeTrim(0, 0, 0, 0).width;
		if (size.y > area.height + table.getHeaderHeight()) {
			Point vBarSize = vBar.getSize();
			width -= vBarSize.x;
		}
		Point oldSize = table.getSize();
		if(thirdColumn)
		{
			if (oldSize.x > area.width) {
				// With a usable width of 500, column 0 gets 200, column 1 gets 235, and column 2
				// gets the remaining 65. Integer division rounds down, and column 2 absorbs the
				// difference.
				table.getColumn(0).setWidth(width * 40 / 100);
				table.getColumn(1).setWidth(width * 47 / 100);
				table.getColumn(2).setWidth(
						width - table.getColumn(0).getWidth()
								- table.getColumn(1).getWidth());
				table.setSize(area.width, area.height);
			} else {
				table.getColumn(0).setWidth(width * 40 / 100);
				table.getColumn(1).setWidth(width * 47 / 100);
				table.getColumn(2).setWidth(
						width - table.getColumn(0).getWidth()
								- table.getColumn(1).getWidth());
				table.setSize(area.width, area.height);
			}
		}
		else
		{
			if (oldSize.x > area.width) {
				// The two-column split gives 250 and 250 for a width of 500; with an odd width,
				// rounding down leaves one pixel unassigned.
				table.getColumn(0).setWidth(width * 50 / 100);
				table.getColumn(1).setWidth(width * 50 / 100);
				table.setSize(area.width, area.height);
			}
			else {
				table.getColumn(0).setWidth(width * 50 / 100);
				table.getColumn(1).setWidth(width * 50 / 100);
				table.setSize(area.width, area.height);
			}
		}
		
	}
	
	
	/**
	 * Works out which attributes the edited class set needs values for and returns them sorted.
	 */
	public AdvLdapAttribute[] prepareNewAttributeList() {
		ArrayList attributeList = new ArrayList();
		// Cleared first so that it describes only this call's class set; removeObjectClass reads
		// it afterwards.
		allRequiredAttributeList.clear();
		
		ArrayList combineList = new ArrayList();
		Iterator beforeListIt = beforeList.iterator();
		while(beforeListIt.hasNext())
		{
			// Kept classes are the baseline minus removeList plus addList. For example, beforeList
			// {A, B}, removeList {B} and addList {C} give {A, C}.
			StringForList objectClass = new StringForList(beforeListIt.next().toString());
			if(!removeList.contains(objectClass))
			{
				combineList.add(objectClass);
				
			}
		}
		Iterator addListIt= addList.iterator();
		while(addListIt.hasNext())
		{
			combineList.add(new StringForList(addListIt.next().toString()));
			
		}
		// Removes duplicates and appends the superclasses of each kept class. Superclasses are
		// looked up only for classes in the original combined list, not for the superclasses that
		// get added.
		ArrayList tempCombineList = new ArrayList();
		
		Iterator tempIterator = combineList.iterator();
		while(tempIterator.hasNext())
		{
			StringForList objectClassName = (StringForList)tempIterator.next();
			if(!tempCombineList.contains(objectClassName))
				tempCombineList.add(objectClassName);
			
			ArrayList tempSuperList = currentAdvLdapBrowser.schemaSingleton.getSuperClassList(objectClassName.toString());
		for(int i = 0; i<tempSuperList.size();i++)
			{
			 String superClassName = tempSuperList.get(i).toString();
			 if(!tempCombineList.contains(superClassName))
			 {
				 tempCombineList.add(new StringForList(superClassName));
			 }
		 }
			
	 }
	 combineList = null;
	 combineList = tempCombineList;
	 
		
		ArrayList requiredAttributeList = new ArrayList();
		
		Iterator combineListIterator = combineList.iterator();
		while(combineListIterator.hasNext())
		{
			// add is never set to false, so the two loops below skip only names already gathered.
			boolean add = true;
			String objectClass = combineListIterator.next().toString();

			
			// allRequiredAttributeList gathers the optional and required attributes of every kept
			// class, while requiredAttributeList gathers only the required ones, without
			// duplicates.
			Object[] optionalList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClass, "Optional");
			for(int j=0;j<optionalList.length;j++)
			 {
					if(!allRequiredAttributeList.contains(new StringForList(optionalList[j].toString())) && add)
					{
						allRequiredAttributeList.add(new StringForList(optionalList[j].toString()));
					}
			 }
			Object[] requiredList = currentAdvLdapBrowser.schemaSingleton.getObjectClassAttributes(objectClass, "Required");
			for(int j=0;j<requiredList.length;j++)
		 	{
				if(!requiredAttributeList.contains(new StringForList(requiredList[j].toString())) && add)
				{
					requiredAttributeList.add(new StringForList(requiredList[j].toString()));
					allRequiredAttributeList.add(new StringForList(requiredList[j].toString()));
				}
		 	}
		}
		
				
		// Required attributes for which the entry already holds a non-empty value need no input
		// and are dropped.
		for (int i = 0; i < attributeArray.length; i++) 
		{
			AdvLdapAttribute advLdapAttribute = attributeArray[i];
			
			if(advLdapAttribute.value != null && !advLdapAttribute.value.equals(""))
			{
			requiredAttributeList.remove(new StringForList(advLdapAttribute.attribute));
			}
			
		}
		
		// Rows typed as objectClass whose value is a kept class are added and then crossed off
		// combineList, as are rows already marked required. Classes still left in combineList
		// become new objectclass rows.
		for (int i = 0; i < attributeArray.length; i++) 
		{
			AdvLdapAttribute advLdapAttribute = attributeArray[i];
			if(advLdapAttribute.attributeType.equalsIgnoreCase("objectClass"))
			{
				if(advLdapAttribute.value != null && combineList.contains(new StringForList(advLdapAttribute.value)) && advLdapAttribute.value != "")
				{
					attributeList.add(advLdapAttribute);
					combineList.remove(new StringForList(advLdapAttribute.value));	
				}
			}
			else if(advLdapAttribute.required)
			{
				attributeList.add(advLdapAttribute);
				requiredAttributeList.remove(new StringForList(advLdapAttribute.attribute));
			}
			
		}
		
		
		
		for (int i = 0; i < combineList.size(); i++) 
		{
				attributeList.add(new AdvLdapAttribute("objectclass", combineList.get(i).toString(), false, "ObjectClass", null, 0, AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		}
		
		
		// Each remaining required name except objectClass becomes a new required row with a null
		// value. Its type description comes from the attribute's SYNTAX. A description that
		// contains "string" in any case, or is empty, is replaced by the "unknownType" lookup.
		for (int i = 0; i < requiredAttributeList.size(); i++) 
		{
			String attributeName = requiredAttributeList.get(i).toString();
			
			if(!requiredAttributeList.get(i).toString().equalsIgnoreCase("objectClass"))
			{
				String oid = currentAdvLdapBrowser.schemaSingleton.getAttributeValue(
						attributeName, "SYNTAX");
				String description = ReadWriteFileSingleton.getAttributeDescription(oid,
						attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				if(description.toLowerCase().contains("string"))
				{
					description=ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				}
				else if(description.equals(""))
				{
					description=ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				}
			attributeList.add(new AdvLdapAttribute(
					attributeName, null, true, description, null, 0));
			}
		}
		
		// Rows that already have a non-empty value are removed, so only rows needing input remain;
		// the new objectclass rows carry their class name as value and go too. Adding one class
		// with one missing required attribute therefore yields a single row, and the button reads
		// "Next >>".
		Iterator attributeListIterator = attributeList.iterator();
		while(attributeListIterator.hasNext())
		{
			AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)attributeListIterator.next();
			if (advLdapAttribute.value != null && !advLdapAttribute.value.equals("")) 
			{
				attributeListIterator.remove();
			}
		}
		AdvLdapAttribute tempNtDesciptorObject = null;
		for (int k = 0; k < attributeList.size(); k++) 
		{
			AdvLdapAttribute temp = (AdvLdapAttribute) attributeList.get(k);
			// The first row named nTSecurityDescriptor, in any case, is left out of the result.
			// When none exists, remove(null) finds nothing and changes nothing.
			if (temp.attribute.equalsIgnoreCase("nTSecurityDescriptor")) {
				tempNtDesciptorObject = temp;
				break;
			}
			
		}
		attributeList.remove(tempNtDesciptorObject);
		latestAttributeArray=null;
		latestAttributeArray = new AdvLdapAttribute[attributeList.size()];
		latestAttributeArray = (AdvLdapAttribute[]) attributeList.toArray(latestAttributeArray);
		// The sort uses AdvLdapAttribute's natural ordering.
		Arrays.sort(latestAttributeArray);
		
		return latestAttributeArray;

	}

	@Override
	public void close() {
		if(beforeList!=null)
		{
			beforeList.clear();
		}
		
		if(modList!=null)
		{
			modList.clear();
		}
		if(removeList!=null)
		{
			removeList.clear();
		}
		if(allRequiredAttributeList!=null)
		{
			allRequiredAttributeList.clear();
		}
		
		
		selectedClassList = null;
		availableAttributeList = null;
		selectedAttributeList = null;
		if(availableClasses!=null)
		{
			availableClasses.clear();
		}
		
		if(selectedClasses!=null)
		{
			selectedClasses.clear();
		}
		
		if(addList!=null)
		{
			addList.clear();
		}
		if(nullList!=null)
			nullList.clear();
		
		beforeList = null;
		modList = null;
		removeList = null;
		availableClassList = null;
		availableClasses = null;
		selectedClasses = null;
		addList = null;
		nullList = null;
		allRequiredAttributeList = null;
		
		if(childShell!=null)
		{
			childShell.close();
		}
		if(childShell!=null)
		{
			childShell.dispose();
		}
		childShell = null;
	}

	

}
