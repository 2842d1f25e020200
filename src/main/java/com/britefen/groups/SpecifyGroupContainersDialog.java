/*
 * Builds a modal dialog in which the user manages the LDAP containers that group searches are
 * limited to. The dialog area holds a check box, a hidden combo, an add button and a three-column
 * table viewer. The listener, label provider, sorter and runnable classes each receive this
 * dialog, so they can reach its package-private widgets. The check box starts from the stored
 * setting of the current connection. The container list is loaded by a runnable queued once the
 * button bar exists, and the column widths are recomputed whenever the table's composite is
 * resized.
 */
package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MembersContentProvider;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 *This class provides a dialog interface for user to specify group containers. 
 *When the ldap search is performed, this setting constraints the search results to the specified containers.
 */

public class SpecifyGroupContainersDialog extends TitleAreaDialog {
	/**
	 * Package-private like the other widget fields, so the helper classes of this package can
	 * reach them through the dialog they are given.
	 */
	Combo containerCombo;     
	private Table table;
	TableViewer tableViewer;    
	Composite tableComposite;
	/**
	 * Set only in the constructor from the caller's link.
	 */
	Link statusLink;

	/**
	 * Create the dialog.
	 * @param parentShell
	 */
	public SpecifyGroupContainersDialog(Shell parentShell,Link link) {		
		super(parentShell);
		// Adding RESIZE lets the user resize the shell. Each resize of the table composite then
		// reaches controlResized2 through the resize listener.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		statusLink=link;
	}

	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite containerComposite = new Composite(area, SWT.NONE);
		GridLayout gl_containerComposite = new GridLayout();
		gl_containerComposite.numColumns = 3;
		containerComposite.setLayout(gl_containerComposite);
		containerComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Final because the listener object is given this same button.
		final Button checkBox_SpecificContainer = new Button(containerComposite, SWT.CHECK);
		checkBox_SpecificContainer.addSelectionListener(new SpecifyGroupContainersDialogSpecificContainerListener(this, checkBox_SpecificContainer));
		checkBox_SpecificContainer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		checkBox_SpecificContainer.setText("Search for groups in the following containers only");

		containerCombo = new Combo(containerComposite, SWT.NONE);
		// Starts hidden, and nothing in this class makes it visible.
		containerCombo.setVisible(false);
		GridData gd_comboContainer = new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1);
		// A small preferred width stops long entries from widening the column. Grabbing still lets
		// the combo fill whatever space is free.
		gd_comboContainer.widthHint = 10;
		containerCombo.setLayoutData(gd_comboContainer);

		Button addContainerButton = new Button(containerComposite, SWT.NONE);
		addContainerButton.addSelectionListener(new SpecifyGroupContainersDialogAddContainerListener(this));
		addContainerButton.setText("Add Group Containers");

		tableComposite = new Composite(containerComposite, SWT.NONE);

		// Spans all three grid columns of the row above and takes the remaining space.
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));        
		GridLayout gl_tableComposite = new GridLayout();
		// Zero margin lines the table up with the controls above it.
		gl_tableComposite.marginWidth = 0;
		tableComposite.setLayout(gl_tableComposite);

		tableViewer = new TableViewer(tableComposite, SWT.BORDER);        
		table = tableViewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// The columns must exist before the resize listener is added, because controlResized2
		// addresses columns 0, 1 and 2 by index.
		setTableViewer(tableViewer);
		setTableColumnWidth(tableComposite,table,tableViewer);


		setTitle("Specify Group Containers");
		setMessage("By default the application searches the complete directory tree for group and members. To constraint the search, you can specify the group containers", IMessageProvider.INFORMATION);

		try {
			// If reading the stored flag fails, the trace is printed and the box stays unchecked.
			checkBox_SpecificContainer.setSelection(ReadWriteFileSingleton.getSearchSpecificContainer(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return area;
	}

	/**
	 * Only a Close button with the cancel id is made, so the dialog has no OK action. Loading is
	 * queued with asyncExec so it runs after the current event, once the widgets exist.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.CANCEL_ID, "Close",
				false);
		Display.getCurrent().asyncExec(new SpecifyGroupContainersDialogLoadContainersRunnable(this));
	}

	/**
	 * Return the initial size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		// The Windows size is smaller on each axis by 100 pixels.
		if(AdvLdapMainApp.windowsPlatform){
			return new Point(500, 439);  
		}else{
			return new Point(600, 539);
		}

	}

	private void setTableViewer(TableViewer tableViewer) {
		tableViewer.getTable().setHeaderVisible(true);
		tableViewer.getTable().setLinesVisible(true);
		tableViewer.setContentProvider(new MembersContentProvider());

		TableViewerColumn nameColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		nameColumn.getColumn().setText("Container Name");      
		nameColumn.getColumn().setMoveable(true);
		nameColumn.setLabelProvider(new SpecifyGroupContainersDialogNameLabelProvider(this));
		// The sorter object is not kept here, so anything it wires up must happen in its
		// constructor.
		new SpecifyGroupContainersDialogNameSorter(this, tableViewer, nameColumn);

		TableViewerColumn detailsColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		detailsColumn.getColumn().setText("DN");
		detailsColumn.getColumn().setMoveable(true);
		detailsColumn.setLabelProvider(new SpecifyGroupContainersDialogDnLabelProvider(this));		
		new SpecifyGroupContainersDialogDnSorter(this, tableViewer, detailsColumn);

		// The third column has no header text; its cells come from the delete-link label provider.
		TableViewerColumn linkColumn = new TableViewerColumn(tableViewer, SWT.NONE);        
		linkColumn.getColumn().setMoveable(true);
		linkColumn.setLabelProvider(new SpecifyGroupContainersDialogDeleteLinkLabelProvider(this));		

	}

	public void setTableColumnWidth(final Composite tableComposite,final Table table,final TableViewer viewer){

		table.addSelectionListener(new SpecifyGroupContainersDialogRowHighlightListener(this, table, viewer));

		AdvLdapBrowser.setTableViewerFocusStrategy(viewer);

		ControlAdapter adapter=new SpecifyGroupContainersDialogTableResizeListener(this, tableComposite, table);

		tableComposite.addControlListener(adapter);



	}

	/**
	 * Splits the inner width 40/40/20 with integer division. For a client width of 523 and a trim
	 * of 20, the inner width is 503 and the columns get 201, 201 and 100, so the total can fall
	 * short by a pixel or two.
	 */
	public void controlResized2(Composite tableComposite,Table table){

		Rectangle area = tableComposite.getClientArea();                    

		int tableWidth = area.width - table.computeTrim(0, 0, 0, 0).width;
		Point oldSize = table.getSize();

		int col1Width=tableWidth*40/100;
		int col2Width=tableWidth*40/100;
		int col3Width=tableWidth*20/100;

		table.getColumn(0).setWidth(col1Width);            
		table.getColumn(1).setWidth(col2Width);
		table.getColumn(2).setWidth(col3Width);

		// The table is sized to the whole client area of the composite, not to the summed column
		// widths.
		table.setSize(area.width, area.height);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The window title matches the title set in the title area.
		newShell.setText("Specify Group Containers");
	}

}
