/*
 * Shows the members of one LDAP group entry in a three-column table (entry name, DN and a per-row
 * Delete link) and lets the user add or remove members. createDialogArea builds a single tab
 * through createTabItem, which lays out the DN field, a progress bar and a button whose label
 * changes from "Stop Fetching" to "Add" once loading ends. The member list is fetched in a
 * Display.asyncExec runnable on the UI thread through the current browser's MemberListForGroups
 * and fed to the TableViewer via MembersContentProvider. Add and Delete both hand the change to
 * LdapGroupMembersModificationProgress, with mode 0 and 1 respectively. Column widths are
 * recomputed each time the table's parent composite is resized.
 */
package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MembersContentProvider;
import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.progressmonitor.LdapGroupMembersModificationProgress;
import com.britefen.search.BrowseSearchBase;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class GroupMemberShipTestDialog extends Dialog {
	/**
	 * DN of the group whose members are listed; it is the target of every add and delete, and
	 * close() clears it.
	 */
	String entryDn;
	/**
	 * The parent shell given to the constructor, not the dialog's own shell; it owns the browse
	 * dialog and the progress windows and supplies the Display for asyncExec.
	 */
	Shell shell;
	private TabFolder tabFolder;
	private Text entryDnText;
	Combo memberCombo;
	private Table table;
	private Table viewerTable;
	public TableViewer bottomTableViewer;
	/**
	 * Parent of the member table; the column resize listener is attached to it, and it is laid out
	 * again after loading finishes.
	 */
	public Composite composite_1;
	/**
	 * Adds SWT.RESIZE to the default shell style so the dialog can be resized, which in turn
	 * drives controlResized2.
	 */
	public GroupMemberShipTestDialog(Shell parentShell,String entryDn) {
		super(parentShell);
		new Object();
		this.shell = parentShell;
		this.entryDn = entryDn;					
		int shellStyle = this.getShellStyle();
		this.setShellStyle(shellStyle|SWT.RESIZE);
	}
	
	/**
	 * The FillLayout with a 5 px margin lets the tab folder take the whole dialog area.
	 */
	protected Control createDialogArea(Composite parent) {
		final Composite container = (Composite) super.createDialogArea(parent);
		FillLayout fillLayou = new FillLayout();
		fillLayou.marginWidth = 5;
		fillLayou.marginHeight = 5;
		container.setLayout(fillLayou);
		tabFolder = new TabFolder(container,SWT.NONE);
		createTabItem(tabFolder);		
		return container;
	}	

	protected void createButtonsForButtonBar(Composite parent) {
	    // Only a Close button is created; it uses CANCEL_ID, so pressing it closes the dialog with
	    // the cancel return code.
	    Button okButton = createButton(parent, IDialogConstants.CANCEL_ID,
			"Close", false);	   
	}
	protected Point getInitialSize() {
		// Fixed starting size in pixels, used unless the layout asks for something else.
		return new Point(531, 591);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("View/Edit Members");
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Groupmanagement_24x32.gif"));
	}
		
	public boolean close() {
		// The tab folder is disposed and entryDn cleared before the superclass closes the shell.
		tabFolder.dispose();
		tabFolder = null;
		this.entryDn = null;
		return super.close();
	}
	
	public void createTabItem(TabFolder tabFolder) {
		TabItem tabItem = new TabItem(tabFolder,SWT.NONE);
		// browserFlag set means read-only browsing mode; the same flag hides the Add button and
		// the Delete links further down.
		if (!AdvLdapMainApp.browserFlag){
			tabItem.setText("View/Edit Members");
		} else {
			tabItem.setText("Members List");
		}
		
		Composite composite = new Composite(tabFolder,SWT.NONE);
		composite.setLayout(new FillLayout());
		tabItem.setControl(composite);		
		final Composite composite1 = new Composite(composite,SWT.NONE);
		GridLayout grCoL = new GridLayout();
		grCoL.marginTop = 4;
		grCoL.marginWidth = 4;
		grCoL.marginHeight = 0;
		// Four columns: label, DN text spanning two cells, and the link composite; the separator
		// and the table composite span all four.
		grCoL.numColumns = 4;
		composite1.setLayout(grCoL);
		
		Label entryDnLabel = new Label(composite1,SWT.NONE);
		entryDnLabel.setText("Entry DN: ");
		entryDnText = new Text(composite1,SWT.BORDER);
		entryDnText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		entryDnText.setText(entryDn);
		
		Composite linkComposite = new Composite(composite1,SWT.NONE);
		GridLayout linkLayout = new GridLayout(2,false);
		linkComposite.setLayout(linkLayout);
		
		Label lbl = new Label(linkComposite,SWT.NONE);
		lbl.setFont(SWTResourceManager.getFont("Tahoma", 6, SWT.BOLD));
		lbl.setForeground(SWTResourceManager.getColor(SWT.COLOR_RED));
		lbl.setText(">>");
		Link link = new Link(linkComposite, SWT.NONE);
		link.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		link.setText("<a>" + "View Nested Members" + "</a>");
		Label lineLabel = new Label(composite1,SWT.SEPARATOR|SWT.HORIZONTAL);
		lineLabel.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true, false, 4, 1));

		Label lbl1 = new Label(composite1,SWT.NONE);
		lbl1.setText("Members List:");
		memberCombo = new Combo(composite1,SWT.NONE);
		// The combo is never shown; it only carries the DN picked in the browse dialog back to the
		// Add handler.
		memberCombo.setVisible(false);
		memberCombo.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,true, false));
		final ProgressBar bar = new ProgressBar(composite1,SWT.NONE);
		// A maximum of 2 gives three states: 0 at creation, 1 while fetching and 2 when the fetch
		// finishes.
		bar.setMaximum(2);
		GridData gdata = new GridData(SWT.END,SWT.CENTER,true, false);
		gdata.heightHint = 18;
		gdata.widthHint = 82;
		bar.setLayoutData(gdata);
		final Button button = new Button(composite1,SWT.NONE);
		button.setLayoutData(new GridData(SWT.FILL,SWT.CENTER,false, false,1, 1));
		
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The action depends on the button's current label, which is "Stop Fetching"
				// during loading and "Add" afterwards in editing mode.
				if (button.getText().equals("Stop Fetching")){
					AdvLdapMainApp.currentAdvLdapBrowser.cancelGroupWorker();
					bar.setVisible(false);
					button.setVisible(false);
				} else if (button.getText().equals("Add")){
					// The hidden combo is passed to the browse dialog, and after a return code of
					// 0 (OK) its text is read as the DN to add.
					BrowseSearchBase browseSearchBase = new BrowseSearchBase(memberCombo,shell,AdvLdapMainApp.currentAdvLdapBrowser);
					int returnCode = browseSearchBase.open();
					if (returnCode == 0){
						final String userDn = memberCombo.getText();
						// A null or empty text means nothing was chosen, so no modification is
						// started.
						if (userDn != null && !userDn.equals("")){
							String userEntryName = AdvLdapBrowser.subStringDn(userDn);
							MembersDO membersDO = new MembersDO(userEntryName,userDn);
							// Mode 0 means add; no Link is passed, and composite1 is handed over
							// in place of a row composite.
							new LdapGroupMembersModificationProgress(shell,0,entryDn,userDn,AdvLdapMainApp.currentAdvLdapBrowser,"Group Administration","Modifying Group, please wait..","Unable to modify the group associations",null,membersDO,null,composite1);
						}
					}
				}
			}
		});
		button.setText("Stop Fetching");
		
		composite_1 = new Composite(composite1,SWT.NONE);
		GridLayout bottomLayout = new GridLayout();
		bottomLayout.verticalSpacing = 0;
		bottomLayout.marginWidth = 0;
		bottomLayout.marginHeight = 0;
		bottomLayout.horizontalSpacing = 0;
		composite_1.setLayout(bottomLayout);
		// Grabbing both directions across all four columns gives the table the remaining height of
		// the tab.
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true,4,1));
		bottomTableViewer = new TableViewer(composite_1,SWT.BORDER|SWT.FULL_SELECTION);
		table = bottomTableViewer.getTable();
		//Overriding the managed viewer layout data
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		//make the DN label bold at the table's font height
		entryDnLabel.setFont(SWTResourceManager.getFont("", bottomTableViewer.getTable().getFont().getFontData()[0].getHeight(), SWT.BOLD));
		
		// This is the same Table object as the one held in table; both names refer to the viewer's
		// control.
		viewerTable = bottomTableViewer.getTable();
		viewerTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Columns must exist before the resize listener is added, because controlResized2 sets
		// widths on columns 0 to 2 by index.
		setTableViewer(bottomTableViewer);
		setTableColumnWidth(composite_1, viewerTable,bottomTableViewer);
		bar.setVisible(true);
		button.setVisible(true);
		// Halfway mark while the asynchronous fetch is pending.
		bar.setSelection(1);
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
		    	// keyCode 99 is the 'c' key; stateMask is compared for equality, so Ctrl+Shift+C
		    	// and similar combinations do nothing.
		    	if (e.stateMask == AdvLdapMainApp.ctrlKey	&& e.keyCode == 99) {//ctrl+c
			    	IStructuredSelection selection = (IStructuredSelection) bottomTableViewer.getSelection();
		    		// Get the selected element
		    		MembersDO membersDO = (MembersDO)selection.getFirstElement();	    		
				if (membersDO != null) {
					setTableClipboardToClipBoard(membersDO);
				}
		    	}
	    	}
		});
		
		// Context menu with copy actions for the first selected row; every action does nothing
		// when the selection is empty.
		Menu contextMenu = new Menu(table);
		table.setMenu(contextMenu);
		MenuItem copyName = new MenuItem(contextMenu,SWT.NONE);
		copyName.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) bottomTableViewer.getSelection();
		    		// Get the selected element
		    		MembersDO membersDO = (MembersDO)selection.getFirstElement();
		    		if (membersDO != null) {
		    			String name = membersDO.name;
		    			AdvLdapMainApp.copyToClipBoard(name);
		    		}
			}
		});
		copyName.setText("Copy Entry Name");
		MenuItem copyDn = new MenuItem(contextMenu,SWT.NONE);
		copyDn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) bottomTableViewer.getSelection();
		    		// Get the selected element
		    		MembersDO membersDO = (MembersDO)selection.getFirstElement();
		    		if (membersDO != null) {
		    			String dn = membersDO.getDn();
		    			AdvLdapMainApp.copyToClipBoard(dn);
		    		}
		    	}
		});
		copyDn.setText("Copy Dn");				
		new MenuItem(contextMenu,SWT.SEPARATOR);
		MenuItem copyRowText = new MenuItem(contextMenu,SWT.NONE);
		copyRowText.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = (IStructuredSelection) bottomTableViewer.getSelection();
	    		// Get the selected element
	    		MembersDO membersDO = (MembersDO)selection.getFirstElement();	
				if (membersDO != null) {
					setTableClipboardToClipBoard(membersDO);
				}
			}
		});
		// The tab puts the shortcut hint in the menu's accelerator column; Ctrl+C itself is
		// handled by the key listener above.
		copyRowText.setText("Copy Row Text\tCtrl+C");
		
		// Deferring the fetch lets the dialog open and paint before the member list is read; the
		// query still runs on the UI thread.
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				try {					
					// The filter matches an entry of any of four group object classes.
					String filter = "(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=group)(objectClass=groupOfURLs))";					
					Object input[] = AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroups(entryDn,filter,null);					
					bottomTableViewer.setInput(input);					
				} catch (Exception ex) {
					bar.setVisible(false);
					button.setVisible(false);
					ex.printStackTrace();
					AdvLdapMainApp.currentAdvLdapBrowser.displayError(ex,"Error Occured while listing groups","Error");
				}
				// These finishing steps run after the catch block too, so after an error the bar
				// ends at 2 and, in editing mode, the button is shown again as Add.
				bar.setSelection(2);
				bar.setVisible(false);
				if (!AdvLdapMainApp.browserFlag){
					button.setText("Add");
					button.setVisible(true);					
				} else {
					button.setVisible(false);
				}				
				// Re-layout is needed because the button's label and visibility have changed since
				// the last layout.
				composite_1.layout();
				composite_1.getParent().layout();
			}
		});
	}
	
	// copies the member's name and DN, tab separated
	private void setTableClipboardToClipBoard(MembersDO membersDO) {
		// String.valueOf writes a null name as "null"; for example, name "alpha" and DN
		// "cn=alpha,ou=x" produce "alpha", a tab, then "cn=alpha,ou=x".
		AdvLdapMainApp.copyToClipBoard(String.valueOf(membersDO.name) + "\t" + membersDO.getDn());
	}
	
	/**
	 * Sets up three columns in index order: entry name, DN, and an unlabeled column 2 that holds
	 * the Delete links.
	 */
	private void setTableViewer(TableViewer tableViewer){
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.setContentProvider(new MembersContentProvider());	    
	    TableViewerColumn viewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
	    TableColumn column = viewerColumn.getColumn();
	    column.setText("Entry Name");
	    viewerColumn.setLabelProvider(new GroupMemberShipTestDialogEntryNameLabelProvider(this));
	    // The sorter instance is not stored, so whatever it attaches to the column is done in its
	    // constructor.
	    new GroupMemberShipTestDialogEntryNameSorter(this, tableViewer, viewerColumn);
		// The editing support supplies the current value to an editor, but doSetValue stores
		// nothing, so edits never reach the member.
		viewerColumn.setEditingSupport(new AbstractEditingSupportMain(tableViewer) {
	    	protected Object getValue(Object element) {
	    		MembersDO membersDO = (MembersDO) element;
	    		return membersDO.name;
	    	}
			protected void doSetValue(Object element, Object userInputValue) {
			}
	    });
	    
	    TableViewerColumn viewerColumn1 = new TableViewerColumn(tableViewer, SWT.NONE);
	    TableColumn column1 = viewerColumn1.getColumn();
	    column1.setText("DN");
	    viewerColumn1.setLabelProvider(new ColumnLabelProvider() {
	    	public String getText(Object element) {
	    		MembersDO membersDO = (MembersDO) element;
	    		return membersDO.dn;
	    	}
	    });
	    new ColumnViewerSorter(tableViewer, viewerColumn1) {
			protected int doCompare(Viewer viewer, Object e1, Object e2) {
				MembersDO memberDO1 = (MembersDO)e1;
				MembersDO memberDO2 = (MembersDO)e2;

				// Case-insensitive order, so "cn=A,..." sorts before "CN=b,...".
				return (memberDO1.dn.compareToIgnoreCase(memberDO2.dn));
			}
		};
		viewerColumn1.setEditingSupport(new AbstractEditingSupportMain(tableViewer) {
	    	protected Object getValue(Object element) {
	    		MembersDO membersDO = (MembersDO) element;
	    		return membersDO.dn;
	    	}
			protected void doSetValue(Object element, Object userInputValue) {
			}
	    });
	   
	    TableViewerColumn viewerColumn2 = new TableViewerColumn(tableViewer, SWT.NONE);	    
	    viewerColumn2.setLabelProvider(new ColumnLabelProvider() {
			// Overriding update puts a TableEditor holding a Link widget into column 2 each time a
			// cell is refreshed instead of rendering text.
			public void update(ViewerCell cell) {
				TableItem item = (TableItem) cell.getItem();
		        Object element = cell.getElement();
		        // The previous editor is kept on the TableItem under "EDITOR"; disposing it and
		        // its widget first stops controls from piling up on repeated refreshes.
		        if (item.getData("EDITOR") != null) {
		            TableEditor oldEditor = (TableEditor) item.getData("EDITOR");
		            // dispose old editor before create a new
		            if (oldEditor.getEditor() != null) {
		                oldEditor.getEditor().dispose();
		            }
		            oldEditor.dispose();
		        }
		        // create a new editor holding the delete link
		        TableEditor editor = new TableEditor(item.getParent());
		        Composite composite = new Composite(item.getParent(),SWT.NONE);
		
		        composite.setBackground(item.getParent().getBackground());
		        composite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		        FillLayout layout = new FillLayout();
		        layout.marginWidth = 5;
		        composite.setLayout(layout);
		        composite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
		        Link control = new Link(composite,SWT.NONE);
		        // The element and its composite are stored on the Link so the listener can find
		        // the row's member when clicked.
		        control.setData("Element",element);
		        control.setData("composite",composite);
		        control.addSelectionListener(new SelectionAdapter() {
		        	public void widgetSelected(SelectionEvent e) {
		        		Composite comp = (Composite)e.widget.getData("composite");
		        		Link link = (Link)e.widget;
		        		MembersDO membersDO = (MembersDO) e.widget.getData("Element");
		        		String userDn = membersDO.dn;
		        		// Mode 1 means delete; the Link and its composite are passed along for
		        		// that row.
		        		new LdapGroupMembersModificationProgress(shell,1,entryDn,userDn,AdvLdapMainApp.currentAdvLdapBrowser,"Group Administration","Modifying Group, please wait..","Unable to modify the group associations",null,membersDO,link,comp);
		        	}
		        });
		        // In browsing mode the Link gets no text, so there is nothing to click.
		        if (!AdvLdapMainApp.browserFlag){
		        	control.setText("<a href=\"" + "" + "\">" + "Delete" + "</a>");
		        }
		        editor.grabHorizontal =true;
		        // Column 2 matches the third TableViewerColumn created above.
		        editor.setEditor(composite, item, 2);
		        item.setData("EDITOR", editor);
			}		      	
	    });
	}

	
	
	/**
	 * Adds a selection listener that repaints row backgrounds, applies the shared focus strategy,
	 * and adds the resize hook.
	 */
	public void setTableColumnWidth(final Composite composite,final Table table,final TableViewer viewer) {
		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Every row is reset to the table background before the selected row is tinted, so
				// only one row stays highlighted.
				for (int i = 0; i < table.getItemCount(); i++) {
		    		table.getItem(i).setBackground(table.getBackground());
		    	}
		    	if (viewer != null && viewer.getTable() != null && viewer.getTable().getSelection() != null && viewer.getTable().getSelection()[0] != null){		    	
		    		// The first selected row gets the system widget background color.
		    		viewer.getTable().getSelection()[0].setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		    	}
			}
		});
		
		AdvLdapBrowser.setTableViewerFocusStrategy(viewer);
		composite.addControlListener((new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				controlResized2(composite, table);
			}
		}));		
		
	}
	
	
	/**
	 * Splits the usable width 40/40/20 across the three columns. For a client width of 500 and a
	 * trim width of 4, w is 496, giving widths 198, 198 and 99; integer division leaves 1 pixel
	 * unassigned.
	 */
	public void controlResized2(Composite composite, Table table) {
		Rectangle clientArea = composite.getClientArea();
		int nColumn = 0;
		Point oldTableSize;
		int oldTableWidth;
		int currentWidth = clientArea.width
				- table.computeTrim(0, 0, 0, 0).width;	
		oldTableSize = table.getSize();
		oldTableWidth = oldTableSize.x;
		int w = currentWidth;
		table.getColumn(nColumn).setWidth(w*40/100);
		table.getColumn(nColumn + 1).setWidth(w*40/100);
		table.getColumn(nColumn + 2).setWidth(w*20/100);
		
		// The table is then sized to the full client area, trim included.
		table.setSize(clientArea.width, clientArea.height);
	}
	
}
