package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.jface.text.TextViewerUndoManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.LineStyleEvent;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;

public class AdvLdapBrowser {

    public StyledText styledText_1;

    private Font tabFont;
    private static boolean defaultEnabled=true;

    public static ToolBar toolBar8=null;
    public static ToolBar toolBar_1=null;

    public CTabFolder tabFolder;

    Shell shell;

    MenuItem column2Item;
    MenuItem column3Item;
    MenuItem menuItem;

    public MenuItem showTableGrids;

    public static Composite composite_99;

    private FontData fontData;

    public TextViewerUndoManager sqlUndoManager;

    private ToolItem firstToolItem;

    ToolItem redoToolItem;

    private ToolItem newItemToolItem;

    private ToolItem clearToolItem;

    private ToolItem disabledToolItem;

    boolean busy;

    public static ToolItem showHideConnectionsToolItem;
    public static ToolItem showHideConsoleToolItem;

    ViewerFilter attributeFilter;
    ViewerFilter attributesWithValuesFilter;
    public ViewerFilter currentFilter;

    MenuItem firstMenuItem;
    MenuItem secondMenuItem;
    MenuItem showAttributesWithValuesMenuItem;


    /**
     * Undoing one step always enables redo, since there is now something to redo.
     */
    public void sqlUndoOnce() {

    	sqlUndoManager.undo(); 
    	redoToolItem.setEnabled(true);
    }


    public void sqlRedoOnce() {

    	sqlUndoManager.redo(); 

    }


    /**
     * The list is stored on the menu under "List" so the menu handlers can find the widget they
     * act on.
     */
    public void addMenuToList(List list, boolean readOnly){
        Menu menu = new Menu(list);
        list.setMenu(menu);

        menu.setData("List", list);

        MenuItem menuItem = new MenuItem(menu, SWT.NONE);
        menuItem.addSelectionListener(new AdvLdapBrowserClosure224(this, readOnly));
        menuItem.setText("Add to the SQL");

    }


    /**
     * Refresh works both from the menu item and from the key listener on the tree, and both get
     * the same advLdapEntry array.
     */
    public void addMenuToTree(Tree tree, final String [] advLdapEntry){
        Menu menu = new Menu(tree);
        tree.setMenu(menu);
        menu.setData("Tree", tree);

        MenuItem addToSqlMenuItem = new MenuItem(menu, SWT.NONE);
        addToSqlMenuItem.addSelectionListener(new AdvLdapBrowserClosure225(this));
        addToSqlMenuItem.setText("Add to the SQL");

        new MenuItem(menu, SWT.SEPARATOR);

        final MenuItem refreshMenuItem = new MenuItem(menu, SWT.NONE);
        refreshMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));
        refreshMenuItem.setText("Refresh\tF5");
        refreshMenuItem.addSelectionListener(new AdvLdapBrowserClosure226(this, advLdapEntry));

        tree.addKeyListener(new AdvLdapBrowserClosure227(this, refreshMenuItem, advLdapEntry));

        new MenuItem(menu, SWT.SEPARATOR);

        // The select, update, insert and delete copy menus come after the second separator.
        addSelectStatementMenu(tree, menu);
    }


    public void addShowInReportsMenu(Tree tree, Menu insertMenuItem){
    	MenuItem insertBaseScope = new MenuItem(insertMenuItem, SWT.NONE);
    	insertBaseScope.setText("This Record only - basescope");
    	insertBaseScope.addSelectionListener(new AdvLdapBrowserClosure228(this, tree));

    	MenuItem insertOneLevelScope = new MenuItem(insertMenuItem, SWT.NONE);
    	insertOneLevelScope.setText("Immediate Children of this Record only - onelevelscope"); 
       	insertOneLevelScope.addSelectionListener(new AdvLdapBrowserClosure229(this, tree));

    	MenuItem insertSubTreeScope = new MenuItem(insertMenuItem, SWT.NONE);
    	insertSubTreeScope.setText("This Record and all children - subtreescope"); 
        insertSubTreeScope.addSelectionListener(new AdvLdapBrowserClosure230(this, tree));

    }


    /**
     * Each cascade menu stores the tree under "Tree" so its items can read the current selection.
     */
    public void addSelectStatementMenu(final Tree tree, Menu menu){
    	MenuItem selectMenu = new MenuItem(menu, SWT.CASCADE);
    	selectMenu.setText("Copy Select Statement"); 
    	selectMenu.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));

    	Menu selectMenuItem = new Menu(selectMenu);
    	selectMenuItem.setData("Tree", tree);
    	selectMenu.setMenu(selectMenuItem);

    	MenuItem selectBaseScope = new MenuItem(selectMenuItem, SWT.NONE);
    	selectBaseScope.setText("Select this record only - basescope");
    	selectBaseScope.addSelectionListener(new AdvLdapBrowserClosure231(this, tree));

    	MenuItem selectOneLevelScope = new MenuItem(selectMenuItem, SWT.NONE);
    	selectOneLevelScope.setText("Select immediate children only - onelevelscope"); 
    	selectOneLevelScope.addSelectionListener(new AdvLdapBrowserClosure232(this));

    	MenuItem selectSubTreeScope = new MenuItem(selectMenuItem, SWT.NONE);
    	selectSubTreeScope.setText("Select this record and all children - subtreescope"); 
    	selectSubTreeScope.addSelectionListener(new AdvLdapBrowserClosure233(this));


    	MenuItem updateMenuItem = new MenuItem(menu, SWT.CASCADE);
    	updateMenuItem.setText("Copy Update Statement"); 
    	updateMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));

    	Menu updateMenu = new Menu(updateMenuItem);
    	updateMenu.setData("Tree", tree);
    	updateMenuItem.setMenu(updateMenu);

    	MenuItem updateBaseScope = new MenuItem(updateMenu, SWT.NONE);
    	updateBaseScope.setText("Update this record only - basescope"); 
    	updateBaseScope.addSelectionListener(new AdvLdapBrowserClosure234(this));

    	MenuItem updateOneLevelScope = new MenuItem(updateMenu, SWT.NONE);
    	updateOneLevelScope.setText("Update immediate children only - onelevelscope"); 
    	updateOneLevelScope.addSelectionListener(new AdvLdapBrowserClosure235(this));

    	MenuItem updateSubTreeScope = new MenuItem(updateMenu, SWT.NONE);
    	updateSubTreeScope.setText("Update this record and all children - subtreescope"); 
    	updateSubTreeScope.addSelectionListener(new AdvLdapBrowserClosure236(this));


    	MenuItem insertMenuItem = new MenuItem(menu, SWT.NONE);
    	insertMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
    	insertMenuItem.setText("Copy Insert Statement"); 

    	insertMenuItem.addSelectionListener(new AdvLdapBrowserClosure237(this, tree));

    	MenuItem deleteMenuItem = new MenuItem(menu, SWT.CASCADE);
    	deleteMenuItem.setText("Copy Delete Statement"); 
    	deleteMenuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));

    	Menu deleteMenu = new Menu(deleteMenuItem);
    	deleteMenu.setData("Tree", tree);
    	deleteMenuItem.setMenu(deleteMenu);

    	MenuItem deleteBaseScope = new MenuItem(deleteMenu, SWT.NONE);
    	deleteBaseScope.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
    	deleteBaseScope.setText("Delete this record only - basescope"); 
    	deleteBaseScope.addSelectionListener(new AdvLdapBrowserClosure238(this));

    	MenuItem deleteOneLevelScope = new MenuItem(deleteMenu, SWT.NONE);
    	deleteOneLevelScope.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
    	deleteOneLevelScope.setText("Delete immediate children only - onelevelscope"); 
    	deleteOneLevelScope.addSelectionListener(new AdvLdapBrowserClosure239(this));

    	MenuItem deleteSubTreeScope = new MenuItem(deleteMenu, SWT.NONE);
    	deleteSubTreeScope.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
    	deleteSubTreeScope.setText("Delete this record and all children - subtreescope"); 
    	deleteSubTreeScope.addSelectionListener(new AdvLdapBrowserClosure240(this));


    }


    /**
     * A null array gives an empty string.
     */
    public String listToString(String [] stringList){

    	String result="";

    	if (stringList!=null){

    		for (int idx=0;idx< stringList.length;idx++){

    			if (idx>1){
    				result+=(","+stringList[idx]);

    			}else{
    				result+=stringList[idx];

    			}
    		}

    		return result;
    	}else{
    		return result;
    	}
    }


	/**
	 * Matches are found in the text of one line, so their offsets are relative to that line.
	 * Adding event.lineOffset turns them into offsets in the whole widget. For example, with
	 * lineOffset 40 and a match from 3 to 7, the range starts at 43 with length 4.
	 */
	public void find(String regex, CharSequence charSequence,
              ArrayList styles, LineStyleEvent event, int colorNumber) {
        // The regex is compiled on every call, and each match adds its own bold range in the given
        // system color to styles.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(charSequence);

        while (matcher.find()) {
            int start = event.lineOffset + matcher.start();
            int length = matcher.end() - matcher.start();
            StyleRange styleRange = new StyleRange();
            styleRange.start = start;
            styleRange.length = length;

            styleRange.fontStyle = SWT.BOLD;
            styleRange.foreground = shell.getDisplay().getSystemColor(colorNumber);

            styles.add(styleRange);
        }
    }


 public void dragAndDropFromListToPane(final List list) {

    final Transfer[] types = new Transfer[] { TextTransfer.getInstance() };
    final DragSource source = new DragSource(list, 21);
    // What we're dragging
    source.setTransfer(types);
    // holds the dragged text between drag start and set data
   	final String[] advLdapEntry = new String[1];
    source.addDragListener(new AdvLdapBrowserClosure241(this, list, advLdapEntry));
  }


 public void dragAndDropFromTreeToPane(final Tree tree) {

	    final Transfer[] types = new Transfer[] { TextTransfer.getInstance() };
	    final DragSource source = new DragSource(tree, 21);
	    // What we're dragging
	    source.setTransfer(types);
	    // holds the dragged text between drag start and set data
	    final String[] advLdapEntry = new String[1];
	    source.addDragListener(new AdvLdapBrowserClosure242(this, tree, advLdapEntry));
  }


 public void setDropTargetOnStyledText(){
	    // Drop target on the SQL editor.
	    final DropTarget target = new DropTarget(styledText_1, 23);
	    // Only plain text is accepted, which matches the text type offered by the drag sources.
	    target.setTransfer(new Transfer[] { TextTransfer.getInstance() });
	    target.addDropListener(new AdvLdapBrowserClosure243(this));

}


 public void setTextOnStyleText(String textToSet){

	 // A space is put in front only when the editor already holds text, so dragged or added names
	 // don't run into what is there. An empty editor gets the text as is.
	 if (AdvLdapBrowser.this.styledText_1.getText().length()>0) textToSet=" "+textToSet;

	 AdvLdapBrowser.this.styledText_1.insert(textToSet);
	 // The caret is moved past the inserted text, which already includes the leading space when
	 // one was added.
	 AdvLdapBrowser.this.styledText_1.setCaretOffset(AdvLdapBrowser.this.styledText_1.getCaretOffset()+textToSet.length()+1);
 }


    public void createSqlTabFolderToolBar() {

 	   // Tool bars are shared statically and are only rebuilt when missing or disposed. Otherwise
 	   // the existing ones are reused.
 	   if (toolBar8==null||toolBar8.isDisposed()) {
		    toolBar8 = new ToolBar(composite_99 ,SWT.FLAT | SWT.RIGHT);
			FormData fd_coolBar1 = new FormData();

			fd_coolBar1.left = new FormAttachment(0, 5);
			fd_coolBar1.right=new FormAttachment(0,90);
			fd_coolBar1.bottom=new FormAttachment(0,15);
			fd_coolBar1.top=new FormAttachment(0,0);

			toolBar8.setLayoutData(fd_coolBar1);
		    toolBar8.setVisible(true);
 	   }

	   if (toolBar_1==null||toolBar_1.isDisposed()) {
		    toolBar_1 = new ToolBar(composite_99 ,SWT.NONE);
			FormData fd_coolBar2 = new FormData();
			fd_coolBar2.bottom=new FormAttachment(0,15);
			// toolBar_1 is attached to the right edge of toolBar8, so toolBar8 has to exist before
			// this layout data is built.
			fd_coolBar2.left = new FormAttachment(toolBar8, 5, SWT.RIGHT);
			fd_coolBar2.right=new FormAttachment(100,-5);
			fd_coolBar2.top=new FormAttachment(0,0);

			toolBar_1.setLayoutData(fd_coolBar2);
 	   }

	   // Old items are disposed before new ones are added, so calling this again does not stack
	   // duplicate buttons.
	   ToolItem [] items = toolBar8.getItems();
	   for (int i=0,n=items.length; i<n;i++)items[i].dispose();

	   items = toolBar_1.getItems();
	   for (int i=0,n=items.length; i<n;i++)items[i].dispose();


	   firstToolItem=new ToolItem(toolBar8,SWT.PUSH);
	   firstToolItem.addSelectionListener(new AdvLdapBrowserClosure244(this));
	   firstToolItem.setToolTipText("Undo Typing");
	   firstToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Undo_9x9.gif"));


	   redoToolItem=new ToolItem(toolBar8,SWT.PUSH);
	   redoToolItem.addSelectionListener(new AdvLdapBrowserClosure245(this));
	   redoToolItem.setToolTipText("Redo Typing");
	   redoToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Redo_9x9.gif"));


	   newItemToolItem=new ToolItem(toolBar8,SWT.SEPARATOR);
	   newItemToolItem.setText("New item");

	   final ToolItem openItem=new ToolItem(toolBar8,SWT.PUSH);
	   openItem.addSelectionListener(new AdvLdapBrowserClosure246(this));
	   openItem.setToolTipText("Open");
	   openItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Folder_9x9.gif"));

	   final ToolItem saveItem=new ToolItem(toolBar8,SWT.PUSH);
	   saveItem.addSelectionListener(new AdvLdapBrowserClosure247(this));
	   saveItem.setToolTipText("Save");
	   saveItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Save_9x9.gif"));


	   new ToolItem(toolBar8,SWT.SEPARATOR);


	   disabledToolItem=new ToolItem(toolBar8,SWT.PUSH);
       disabledToolItem.setEnabled(false);


	   clearToolItem=new ToolItem(toolBar_1,SWT.PUSH);
	   clearToolItem.addSelectionListener(new AdvLdapBrowserClosure248(this));
	   clearToolItem.setToolTipText("Run SQL");
	   clearToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Run_9x9.gif"));

	   // Undo, redo and run start disabled. Undo enables redo once something has been undone.
	   firstToolItem.setEnabled(false);
	   redoToolItem.setEnabled(false);

	   clearToolItem.setEnabled(false);
	   // Both parents are laid out again so the new tool items get their size and position.
	   composite_99.getParent().layout();
	   AdvLdapMainApp.coolBarManager.getControl().getParent().layout();

   }

    private void setUpBrowserToolBars(Composite connectionTabComposite) {

    	 // the first call replaces the top-right composite of the main tab folder
    	 if (defaultEnabled){
       	   composite_99.dispose();
       	   composite_99=new Composite(AdvLdapMainApp.tabFolder_2,SWT.NONE);
       	   GridLayout gridLayout = new GridLayout();
       	   gridLayout.verticalSpacing = 0;
       	   gridLayout.horizontalSpacing = 0;
       	   gridLayout.marginWidth = 0;
       	   gridLayout.marginHeight = 0;
       	   gridLayout.numColumns=2;
       	   composite_99.setLayout(gridLayout);

       	   AdvLdapMainApp.tabFolder_2.setTopRight(composite_99);


       	   toolBar8 = new ToolBar(composite_99, SWT.FLAT | SWT.RIGHT);
			toolBar8.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));

			toolBar8.setVisible(true);

			// The flag is cleared here, so any later call takes the disposeToolBars branch.
			defaultEnabled=false;
       	   toolBar_1 = new ToolBar(composite_99, SWT.FLAT);
			toolBar_1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));

    	 }else{
    		 disposeToolBars();
    	 }


		   // These checks cover tool bars that were disposed elsewhere. disposeToolBars removes
		   // only the items, not the bars.
		   if (toolBar8==null||toolBar8.isDisposed()) {
			   toolBar8 = new ToolBar(composite_99, SWT.FLAT | SWT.RIGHT);
				toolBar8.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));

			    toolBar8.setVisible(true);
		   }

		   if (toolBar_1==null||toolBar_1.isDisposed()) {
			    toolBar_1 = new ToolBar(composite_99, SWT.NONE);
				toolBar_1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, true));
		   }


		  // drop-down for creating new entries and attributes
		  if (!AdvLdapMainApp.browserFlag){
			  ToolItem browserNewItem=new ToolItem(toolBar8,SWT.DROP_DOWN);
			  browserNewItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Add_9x9.gif"));

			  Menu menuTab = new Menu(toolBar8);
			  browserNewItem.addListener(SWT.Selection, new AdvLdapBrowserClosure175(browserNewItem, menuTab));

			  MenuItem addAttributeItem = new MenuItem(menuTab, SWT.NONE);
			  addAttributeItem.addSelectionListener(new AdvLdapBrowserClosure259(this));
			  addAttributeItem.setText("Add Attribute");

			  MenuItem objectClassItem = new MenuItem(menuTab, SWT.NONE);
			  objectClassItem.addSelectionListener(new AdvLdapBrowserClosure260(this));
			  objectClassItem.setText("Add/Remove objectClass");

			  new MenuItem(menuTab, SWT.SEPARATOR);

			  MenuItem newUserItem = new MenuItem(menuTab, SWT.NONE);
			  newUserItem.addSelectionListener(new AdvLdapBrowserClosure261(this));
			  newUserItem.setText("New User");
			  newUserItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/User_16x16.gif"));

			  MenuItem newGroupItem = new MenuItem(menuTab, SWT.NONE);
			  newGroupItem.addSelectionListener(new AdvLdapBrowserClosure262(this));
			  newGroupItem.setText("New Group");
			  newGroupItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Group_16x16.gif"));

			  new MenuItem(menuTab, SWT.SEPARATOR);

			  MenuItem newEntryItem = new MenuItem(menuTab, SWT.NONE);
			  newEntryItem.addSelectionListener(new AdvLdapBrowserClosure263(this));
			  newEntryItem.setText("New Entry from scratch");

			  // The menu listener gets the attribute and objectClass items so it can update them
			  // each time the menu is shown.
			  menuTab.addMenuListener(new AdvLdapBrowserClosure264(this, addAttributeItem, objectClassItem));
		  }

		  ToolItem refreshBrowserItem=new ToolItem(toolBar8,SWT.PUSH);
		  refreshBrowserItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Referesh_9x9.gif"));
		  refreshBrowserItem.setToolTipText("Refresh");
		  refreshBrowserItem.addSelectionListener(new AdvLdapBrowserClosure265(this, connectionTabComposite));
		  ToolItem separatorHideShowButtus=new ToolItem(toolBar8,SWT.SEPARATOR);

		  showHideConnectionsToolItem=new ToolItem(toolBar8, SWT.PUSH);
		  showHideConsoleToolItem=new ToolItem(toolBar8, SWT.PUSH);

		  showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Connections_9x9.gif"));
		  showHideConnectionsToolItem.addSelectionListener(new AdvLdapBrowserClosure266(this));
		  separatorHideShowButtus.setToolTipText("Show list of Connections"); 

		  showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Console_9x9.gif"));
		  showHideConsoleToolItem.addSelectionListener(new AdvLdapBrowserClosure267(this));

		  showHideConsoleToolItem.setToolTipText("Show log window "); 


		  ToolItem arrowAttrToolItem=new ToolItem(toolBar_1,SWT.PUSH);
		  arrowAttrToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Arrow_9x9.gif"));

		  Menu menuTabFolderItem = new Menu(toolBar_1);
		  toolBar_1.setMenu(menuTabFolderItem);


			// These three check items stand for the show-all, required and with-values modes.
			// Their first state comes from the saved preferences.
			secondMenuItem = new MenuItem(menuTabFolderItem, SWT.CHECK);
			secondMenuItem.setText("Show All");
			secondMenuItem.setSelection(ReadWriteFileSingleton.preferences.showAllAttributes);


			firstMenuItem = new MenuItem(menuTabFolderItem, SWT.CHECK);
			firstMenuItem.setText("Show Required Attributes");
			firstMenuItem.setSelection(ReadWriteFileSingleton.preferences.showRequiredAttributes);


			showAttributesWithValuesMenuItem = new MenuItem(menuTabFolderItem, SWT.CHECK);
			showAttributesWithValuesMenuItem.addSelectionListener(new AdvLdapBrowserClosure268(this, connectionTabComposite));
			showAttributesWithValuesMenuItem.setText("Show Attributes with values");
			showAttributesWithValuesMenuItem.setSelection(ReadWriteFileSingleton.preferences.showAttributesWithValues);

			new MenuItem(menuTabFolderItem, SWT.SEPARATOR);

			// These listeners are added after all three check items exist, so a handler can change
			// any of them.
			firstMenuItem.addSelectionListener(new AdvLdapBrowserClosure269(this, connectionTabComposite));
			secondMenuItem.addSelectionListener(new AdvLdapBrowserClosure270(this, connectionTabComposite));

			tabFolder.setSimple(true);
			tabFolder.setBorderVisible(true);
			tabFolder.setTabHeight(AdvLdapMainApp.tabFolder_2.getTabHeight()+4);
			tabFolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
			// The gradient uses four colors with three percentages: 10, 50 and 75.
			tabFolder.setSelectionBackground(new Color[] {Display.getCurrent().getSystemColor(20),
	                Display.getCurrent().getSystemColor(20),composite_99.getDisplay().getSystemColor(19), Display.getCurrent().getSystemColor(
	                        19)}, new int[] {10, 50, 75}, true);
			tabFolder.setSelectionBackground(Display.getCurrent().getSystemColor(19));

			// fontData must already be set before this point. Only the name and height of the
			// folder's current font are copied into it.
			fontData.setName(tabFolder.getFont().getFontData()[0].getName());
			fontData.setHeight(tabFolder.getFont().getFontData()[0].getHeight()); 
			// A Font made with new belongs to this object and is only released by dispose.
			tabFont=new Font(Display.getCurrent(), fontData);
			tabFolder.setFont(tabFont);


			column2Item = new MenuItem(menuTabFolderItem, SWT.CHECK);
			column2Item.setText("Show Size Column"); 
			column2Item.setSelection(ReadWriteFileSingleton.preferences.showSizeColumn);

			column3Item = new MenuItem(menuTabFolderItem, SWT.CHECK);
			column3Item.setSelection(ReadWriteFileSingleton.preferences.showTypeColumn);
			column3Item.setText("Show Type Column");

			menuItem = new MenuItem(menuTabFolderItem, SWT.CHECK);
			menuItem.setSelection(ReadWriteFileSingleton.preferences.showRequiredColumn);
			menuItem.addSelectionListener(new AdvLdapBrowserClosure271(this));
			menuItem.setText("Show Required Column");


			column2Item.addSelectionListener(new AdvLdapBrowserClosure272(this));

			column3Item.addSelectionListener(new AdvLdapBrowserClosure273(this));

			new MenuItem(menuTabFolderItem, SWT.SEPARATOR);

			 showTableGrids = new MenuItem(menuTabFolderItem, SWT.CHECK);

			showTableGrids.addSelectionListener(new AdvLdapBrowserClosure274(this));

			showTableGrids.setText("Show Table Grid Lines");
			showTableGrids.setSelection(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);

			new MenuItem(menuTabFolderItem, SWT.SEPARATOR);


			MenuItem showValueEditors = new MenuItem(menuTabFolderItem, SWT.NONE);

			showValueEditors.addSelectionListener(new AdvLdapBrowserClosure275(this));

			showValueEditors.setText("Show Value Editors");


			MenuItem selectOperationalAttrs = new MenuItem(menuTabFolderItem, SWT.NONE);

			selectOperationalAttrs.addSelectionListener(new AdvLdapBrowserClosure276(this));

			selectOperationalAttrs.setText("Select Operational Attributes to Display");

			new MenuItem(menuTabFolderItem, SWT.SEPARATOR);

			MenuItem showPreferences = new MenuItem(menuTabFolderItem, SWT.NONE);

			showPreferences.addSelectionListener(new AdvLdapBrowserClosure277(this));
			showPreferences.setText("Preferences...");		

		      arrowAttrToolItem.addSelectionListener(new AdvLdapBrowserClosure278(this, menuTabFolderItem));

			// New filter instances are made on every call. currentFilter records which one is
			// attached to the table viewer.
			attributeFilter = new AdvLdapBrowserClosure279(this);
			attributesWithValuesFilter = new AdvLdapBrowserClosure280(this);

			// Nothing is filtered when there is no composite or no table viewer stored under
			// "tableviewer".
			if (connectionTabComposite!=null&&connectionTabComposite.getData("tableviewer")!=null){
				TableViewer data=(TableViewer)connectionTabComposite.getData("tableviewer");

				// The order of these checks decides precedence: required attributes first, then
				// attributes with values, then all. The previous filter is removed first, so at
				// most one filter is attached.
				if (ReadWriteFileSingleton.preferences.showRequiredAttributes){
					if (currentFilter!=null) data.removeFilter(currentFilter);
					data.addFilter(attributeFilter);
					currentFilter=attributeFilter;
					firstMenuItem.setSelection(true);
				}else if (ReadWriteFileSingleton.preferences.showAttributesWithValues){
					if (currentFilter!=null) data.removeFilter(currentFilter);
					data.addFilter(attributesWithValuesFilter);
					currentFilter=attributesWithValuesFilter;
					showAttributesWithValuesMenuItem.setSelection(true);
				}else if (ReadWriteFileSingleton.preferences.showAllAttributes) {
					if (currentFilter!=null) data.removeFilter(currentFilter);
					secondMenuItem.setSelection(true);
				}
			}

		tabFolder.layout();


    }

    /**
     * Only the tool items are disposed. The tool bars and their layout data stay for reuse. A null
     * bar is skipped.
     */
    public void disposeToolBars(){

 			if (toolBar8!=null){
 				ToolItem [] items = toolBar8.getItems();
 				for (int i=0,n=items.length; i<n;i++)items[i].dispose();
 			}

 			if (toolBar_1!=null){
 				ToolItem [] items = toolBar_1.getItems();
 				for (int i=0,n=items.length; i<n;i++)items[i].dispose();
 			}

    }

}
