/*
 * Builds the group-selection panel: a row with a label, filter text, a filter icon, a hidden
 * combo, a progress bar and a stop button, above a three-column table of groups. The constructor
 * only stores the shell, user DN, tab item and entries; createComposite must run next to build the
 * widgets, hand several of them to the tab item and start a background fetch. The fetch thread
 * reaches the UI only through Display.asyncExec, via updateProgressBar and the static helpers at
 * the end. A resize listener on the table's composite recomputes column widths, and close disposes
 * the table and its composite.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberDetailsContentProvider;
import com.britefen.groups.util.MemberOfDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class ListOfGroupsCompositeAD
{
    Text filterText ;
    private Combo filterCombo;
    /**
     * The DN of the current user.
     */
    String userDN;
    /**
     * The viewer listing the available groups.
     */
    TableViewer groupsViewer;
    /**
     * The composite holding the groups table.
     */
    public Composite composite_2;

    /**
     * The groups table.
     */
    Table groupsTable;
    transient boolean busy = false;
    Shell shell = null;
    Label availableGroupsLabel;
    ProgressBar progressBar;
    Button fetchButton;
    UserGroupMemberShipTabItem tabItem;
    MemberOfDO[] memberOfs;

    /**
     * Constructor for the groups selection.
     * 
     * @param shell2
     *            The shell whose display runs the UI updates.
     * @param userDN
     *            The DN of the user.
     * @param tabItem
     *            The membership tab item holding the groups table.
     * @param memberOfs
     *            The entries passed to the group lookup.
     */
    public ListOfGroupsCompositeAD(Shell shell2, String userDN, UserGroupMemberShipTabItem tabItem, MemberOfDO[] memberOfs)
    {
        busy = false;
        this.userDN = userDN;
        this.shell = shell2;
        this.memberOfs = memberOfs;
        this.tabItem = tabItem;
    }

    String filterString;
    /**
     * Create the groups lists composite.
     * 
     * @param parent
     *            The parent composite to create in.
     */
    public void createComposite(final Composite parent)
    {
        // Resets the shared cancellation flag on the main browser, so the fetch started at the end
        // of this method begins uncancelled.
        AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
        
        Composite composite_1 = new Composite(parent, SWT.NONE);
        GridLayout groupLHSLayout = new GridLayout();
        groupLHSLayout.verticalSpacing = 7;
        groupLHSLayout.marginWidth = 4;
        // Six columns match the six widgets of the first row: label, filter text, icon, combo,
        // progress bar and button.
        groupLHSLayout.numColumns = 6;
        groupLHSLayout.marginTop = 3;
        groupLHSLayout.marginRight =2;
        groupLHSLayout.marginLeft =2;
        composite_1.setLayout(groupLHSLayout);
        // The tab item keeps its own references to this composite, the label and, below, the
        // viewer, so it can reach them after this method returns.
        tabItem.composite_1 = composite_1;
        availableGroupsLabel = new Label(composite_1, SWT.NONE);
        GridData gd_leftLabel = new GridData(160, SWT.DEFAULT);
        availableGroupsLabel.setLayoutData(gd_leftLabel);
        availableGroupsLabel.setText("Available Groups:");
        tabItem.availableGroupsLabel = availableGroupsLabel;
        
        filterText = new Text(composite_1, SWT.BORDER);
        GridData gd_textData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        filterText.setLayoutData(gd_textData);
        Label filterLabel = new Label(composite_1, SWT.NONE);
        filterLabel.setImage(SWTResourceManager.getImage(ListOfGroupsCompositeAD.class, "/com/britefen/images/Filter_16x16.gif"));
        
        filterCombo = new Combo(composite_1, SWT.NONE);
        // A hidden control still takes its grid cell unless its GridData excludes it, so the combo
        // keeps the row's six columns aligned; its width hint of 2 keeps that cell narrow.
        filterCombo.setVisible(false);
        GridData gd_comboData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        gd_comboData.widthHint = 2;
        filterCombo.setLayoutData(gd_comboData);
        
        progressBar = new ProgressBar(composite_1, SWT.NONE);
        progressBar.setLayoutData(new GridData(40, SWT.DEFAULT));
        // Progress values passed to updateProgressBar are shown on a scale of 0 to 5.
        progressBar.setMaximum(5);
        fetchButton = new Button(composite_1,SWT.NONE); 
        fetchButton.addSelectionListener(new ListOfGroupsCompositeADFetchButtonListener(this));
        GridData gd_buttonData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
        fetchButton.setLayoutData(gd_buttonData);
        // The label offers stopping because the fetch is already under way once createComposite
        // ends.
        fetchButton.setText("Stop Fetching Groups");
        fetchButton.setVisible(true);
        
        composite_2 = new Composite(composite_1, SWT.NONE);
        // Spans all six columns of the row layout, so the table sits below the whole first row at
        // a preferred height of 175 pixels.
        GridData gd_groupDerivedTableData = new GridData(SWT.FILL, SWT.FILL, true, true, 6, 1);
        gd_groupDerivedTableData.heightHint =175;
       
        composite_2.setLayoutData(gd_groupDerivedTableData);
        GridLayout groupLayout = new GridLayout();
        groupLayout.marginWidth = 0;
        groupLayout.marginHeight = 0;
        groupLayout.horizontalSpacing = 0;
        composite_2.setLayout(groupLayout);
        
        groupsViewer = new TableViewer(composite_2, SWT.BORDER | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
        
        tabItem.bottomTableViewer = groupsViewer;
        groupsTable = groupsViewer.getTable(); 
        groupsTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));
        setupColumns(groupsViewer,false);
        // Column widths are not set here; they are computed each time the composite is resized.
        setTableColumnWidth(composite_2,groupsTable,false);
       ListOfGroupsCompositeADGroupNameFilter groupFilter = new ListOfGroupsCompositeADGroupNameFilter(this);
       // Each edit of the filter text is handed to the listener together with the group-name
       // filter.
       filterText.addModifyListener(new ListOfGroupsCompositeADFilterTextModifyListener(this, groupFilter));
       // Called last so that every widget and the viewer's columns exist before the background
       // thread posts updates to them.
       fetchGroupsInBackground();
    }
    

    /**
     * Fetch all groups on a background thread and show them in the viewer, updating the progress bar and the count.
     */
    final void fetchGroupsInBackground()
    {
        Runnable fetchGroupRunnable = new ListOfGroupsCompositeADFetchGroupsRunnable(this);

        // SWT widgets may only be touched on the UI thread, so the runnable's widget updates are
        // expected to go through Display.asyncExec as updateProgressBar and the static helpers do.
        Thread fetchThread = new Thread(fetchGroupRunnable);
        
        fetchThread.start();

    }

    /**
     * Callable from the fetch thread: the update is queued on the display; the disposed check
     * comes first because getDisplay on a disposed shell throws.
     */
    public void updateProgressBar(final int progressValue)
    {
    if (!shell.isDisposed())
    shell.getDisplay().asyncExec(new ListOfGroupsCompositeADUpdateProgressRunnable(this, progressValue));
    }
    /**
     * Setup columns for the group table.
     * 
     * @param viewer
     *            The viewer containing the groups table.
     */
    final void setupColumns(final TableViewer viewer, boolean removing)
    {
        viewer.getTable().setHeaderVisible(true);
        viewer.getTable().setLinesVisible(true);
        // The content provider has to be in place before the fetched entries are set as the
        // viewer's input.
        viewer.setContentProvider(new MemberDetailsContentProvider());
        {
            final TableViewerColumn column=
                new TableViewerColumn(viewer, SWT.NONE);
            
            column.getColumn().setText("Group Name");
            column.getColumn().setMoveable(true);
            column.setLabelProvider(new ListOfGroupsCompositeADGroupNameLabelProvider(this));
            column.setEditingSupport(new ListOfGroupsCompositeADGroupNameEditingSupport(this, viewer));
        }
        {
            TableViewerColumn column=
                new TableViewerColumn(viewer, SWT.NONE);
            column.getColumn().setText("DN");
            column.getColumn().setMoveable(true);
            
            column.setLabelProvider(new ListOfGroupsCompositeADDnLabelProvider(this));
            column.setEditingSupport(new ListOfGroupsCompositeADDnEditingSupport(this, viewer));
        }
        {
            // For the members Column
            TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
            column.setLabelProvider(new ListOfGroupsCompositeADAddRemoveLabelProvider(this, removing));
            column.setEditingSupport(new ListOfGroupsCompositeADAddRemoveEditingSupport(this, viewer, removing));
        }
    }

    public void setTableColumnWidth(
        final                    Composite composite,
        final                           Table groupsTable, final boolean wideColumn)
    {
        composite.addControlListener(new ListOfGroupsCompositeADColumnResizeListener(this, composite, groupsTable, wideColumn));
    }

    /**
     * Fixes column 2 at 30 pixels (50 if wideColumn) and shares the rest 40/60 between columns 0
     * and 1; for example, a 500-pixel client area with 4 pixels of trim gives 496, so column 0
     * gets 496*40/100 = 198 and column 1 gets 496-198-30 = 268.
     */
    public void controlResized2(
        final                    Composite composite,
        final                           Table groupsTable, boolean wideColumn)
    {
        // The listener sits on the composite and can fire after the table has been disposed, when
        // reading its size would throw.
        if(!groupsTable.isDisposed())
        {

            Rectangle area = composite.getClientArea();
            Point size = groupsTable.getSize();
            // Subtracting the table's trim (borders and scroll bar) leaves the width the columns
            // can actually fill.
            int originalWidth =area.width -groupsTable.computeTrim(0,0,0,0).width;
            if(size.x > area.width)
            {
                if(wideColumn)
                    groupsTable.getColumn(2).setWidth(50);
                else
                    groupsTable.getColumn(2).setWidth(30);
                groupsTable.getColumn(0).setWidth(originalWidth*40/100);
                groupsTable.getColumn(1).setWidth(originalWidth - groupsTable.getColumn(0).getWidth()-groupsTable.getColumn(2).getWidth());
                // Resizing the table to the composite's client area makes it fill the space the
                // column widths were computed for.
                groupsTable.setSize(area.width, area.height);
            }
            else
            {
                if(wideColumn)
                    groupsTable.getColumn(2).setWidth(50);
                else
                    groupsTable.getColumn(2).setWidth(30);
                groupsTable.getColumn(0).setWidth(originalWidth*40/100);
                groupsTable.getColumn(1).setWidth(originalWidth - groupsTable.getColumn(0).getWidth()-groupsTable.getColumn(2).getWidth());
                groupsTable.setSize(area.width, area.height);
            }

        }
    }

/**
 * Clears the shared cancellation flag again and drops the references to the DN, the table and the
 * viewer so they are not used after disposal.
 */
public void close()
{
    AdvLdapMainApp.currentAdvLdapBrowser.setGroupWorkderCancelled(false);
    userDN = null;
    
    // Disposing composite_2 also disposes its child table, so the later dispose call reaches a
    // table that is already disposed.
    composite_2.dispose();
    composite_2 =null;
    groupsTable.dispose(); 
    groupsTable = null;
    groupsViewer = null;
}

/**
 * Lets helper classes build the viewer's columns; false is passed, so the third column always gets
 * its adding variant.
 */
static void access$500(ListOfGroupsCompositeAD owner, TableViewer viewer, boolean removing)
{
    owner.setupColumns(viewer, false);
}

/**
 * Queues setting the viewer's input on the UI thread, always passing true for the count update
 * whatever updateCount holds.
 */
static void access$900(ListOfGroupsCompositeAD owner, TableViewer viewer, MemberOfDO[] memberOfs, boolean updateCount)
{
    owner.shell.getDisplay().asyncExec(new ListOfGroupsCompositeADSetTableInputRunnable(owner, viewer, memberOfs, true));
}

/**
 * Queues the end-of-fetch work on the UI thread so it runs after any updates the fetch posted
 * earlier.
 */
static void access$1000(ListOfGroupsCompositeAD owner)
{
    owner.shell.getDisplay().asyncExec(new ListOfGroupsCompositeADFetchDoneRunnable(owner));
}
}
