/*
 * Shows the scheduled export tasks held in UnattendedExportSingleton's list in a resizable
 * title-area dialog, one row per UnAttendedExportDO with job name, host, port and Edit and Delete
 * link cells. createDialogArea builds the content once and calls refreshTable, which throws away
 * the previous table composite and rebuilds the viewer, its five columns and its resize handling
 * from the current list. Edit opens a ScheduleJobs wizard for the row, and Delete asks for
 * confirmation, removes the entry and serializes the list. After either action the table is
 * rebuilt from the list.
 */
package com.britefen.schedulerjobs;

import com.britefen.AdvLdapMainApp;
import com.britefen.log.SchedulerLogListener;
import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.singletons.UnattendedExportSingleton;
import com.swtdesigner.SWTResourceManager;

import java.io.File;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

public class SavedJobsDialog extends TitleAreaDialog {
	
    private Table table;
    /**
     * Replaced on every refresh; the link listeners read this field rather than a captured viewer,
     * so they always dispose the table that is current at click time.
     */
    TableViewer tableViewer;
    /**
     * Holds the table and its editors; disposing it in refreshTable releases the whole previous
     * table in one step.
     */
    private Composite tableComposite;
    private Composite dialogComposite;

	/**
	 * Never assigned in this class; here it is read only to choose which information message is
	 * shown when tasks exist.
	 */
	public boolean uneditableLinks;

	public SavedJobsDialog(Shell parentShell) {
		super(parentShell);
		// Adding SWT.RESIZE lets the user resize the shell, which fires the control listener that
		// recomputes column widths.
		setShellStyle(SWT.RESIZE | getShellStyle());
	}		

	/**
	 * dialogComposite must exist before refreshTable runs, because refreshTable parents the table
	 * composite into it.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		dialogComposite = new Composite(area, SWT.NONE);      
		dialogComposite.setLayout(new GridLayout());
		GridData data =  new GridData(GridData.FILL_BOTH);
		dialogComposite.setLayoutData(data);

		refreshTable();

		Image titleImage;
		titleImage = SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Scheduler_75x66.png");
		setTitleImage(titleImage); 
		setTitle("Saved Tasks for Scheduling");

		Composite linkComposite = new Composite(dialogComposite, SWT.NONE);
		linkComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout linkLayout = new GridLayout();
		linkLayout.horizontalSpacing = 20;
		linkLayout.numColumns = 2;
		linkComposite.setLayout(linkLayout);  

		// The href in the link markup is not used; the listener always launches the current
		// scheduler log file with the platform's associated program.
		final Link schedulerLogLink = new Link(linkComposite, SWT.NONE);
		schedulerLogLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Program.launch(SchedulerLogListener.schedulerFile);
			}
		});
		schedulerLogLink.setText("<a href=\"http://www.eclipse.org\">Open Current Scheduler Log File</a>");

		final Link schedulerFolderLink = new Link(linkComposite, SWT.NONE);
		schedulerFolderLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// getParent strips the file name to give the log folder; it returns null when the
				// path has no parent directory.
				String scheduleFolder = new File(SchedulerLogListener.schedulerFile).getParent();				
				Program.launch(scheduleFolder);
			}
		});
		schedulerFolderLink.setText("<a href=\"http://www.eclipse.org\">Open Scheduler Log Folder</a>");

		
		return area;
	}

	/**
	 * Disposes the previous table composite, builds a fresh viewer and its columns, hooks and
	 * immediately applies column sizing, then feeds a snapshot array of the task list. Because the
	 * viewer gets an array copy, later changes to the list appear only after another call.
	 */
	final void refreshTable() {
		if(tableComposite != null) {
			tableComposite.dispose();
		}

		tableComposite = new Composite(dialogComposite, SWT.NONE); 
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout tableLayout = new GridLayout();
		tableComposite.setLayout(tableLayout);
		tableViewer = new TableViewer(tableComposite, SWT.BORDER) ;

		table = tableViewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		setTableViewer(tableViewer);
		setTableColumnWidth(tableComposite, table);
		// A new TableColumn starts with zero width, so sizing is applied now instead of waiting
		// for the next resize event.
		controlResized2(tableComposite, table);

		// The presized array makes toArray return a typed UnAttendedExportDO[]; an empty list
		// gives a zero-length array, which leads to the "No Saved Tasks Found" message.
		UnAttendedExportDO[] uaedos = new UnAttendedExportDO[UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size()]; 
		uaedos = UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.toArray(uaedos);
		tableViewer.setInput(uaedos);
		
		// toArray never returns null, so the branch depends on the length and the flag: tasks with
		// the flag false give the Edit hint, tasks with it true give the connection note, and no
		// tasks give the empty message.
		if(uaedos != null && uaedos.length > 0 && uneditableLinks != true) {		
			setMessage("Click 'Edit' to view and edit parameters", IMessageProvider.INFORMATION);
		} else if(uaedos != null && uaedos.length > 0 && uneditableLinks == true) {
			setMessage("Only tasks for the current connection are editable ", IMessageProvider.INFORMATION);
		} else {
			setMessage("No Saved Tasks Found", IMessageProvider.INFORMATION);
		}
		// The composite is added after the dialog was first laid out, so without this call the new
		// table would not be sized or shown.
		dialogComposite.layout();

	}

	/**
	 * Creates the columns in a fixed order: 0 name, 1 host, 2 port, 3 Edit link, 4 Delete link.
	 * controlResized2 and the setEditor calls address columns by these indexes, so reordering here
	 * breaks widths and link placement.
	 */
	private void setTableViewer(final TableViewer resultTableViewer) {
		resultTableViewer.getTable().setHeaderVisible(true);
		resultTableViewer.getTable().setLinesVisible(true);
		resultTableViewer.setContentProvider(new UnattededExportContentProvider());

		TableViewerColumn tvColumn;
		
		tvColumn = new TableViewerColumn(resultTableViewer, SWT.NONE);
		tvColumn.getColumn().setText("Task Name");
		tvColumn.getColumn().setMoveable(true);

		tvColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				UnAttendedExportDO aedo = (UnAttendedExportDO) element;
				return aedo.stage3_jobName;
			}
		});

       	new ColumnViewerSorter(resultTableViewer, tvColumn) {
      		protected int doCompare(Viewer viewer, Object e1, Object e2) {
       			UnAttendedExportDO obj1 = (UnAttendedExportDO) e1;
       			UnAttendedExportDO obj2 = (UnAttendedExportDO) e2;
       			// Sorting on this column compares job names without regard to case, so "alpha" and
       			// "Beta" sort as a, b.
       			return obj1.stage3_jobName.compareToIgnoreCase(obj2.stage3_jobName);
       		}
       	};

		tvColumn.setEditingSupport(new AbstractEditingSupportMain(resultTableViewer) {

			protected Object getValue(Object element) {
				UnAttendedExportDO aedo = (UnAttendedExportDO) element;
				return aedo.stage3_jobName;
			}

			// The body is empty, so a value entered in the cell is never written back to the task.
			protected void doSetValue(Object element, Object value) {			
			}
		});

		tvColumn = new TableViewerColumn(resultTableViewer, SWT.NONE);
		tvColumn.getColumn().setText("Hostname");
		tvColumn.getColumn().setMoveable(true);

		tvColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				UnAttendedExportDO aedo = (UnAttendedExportDO) element;
				return aedo.connectionDO.getHostName();
			}
		});

       	new ColumnViewerSorter(resultTableViewer, tvColumn) {
      		protected int doCompare(Viewer viewer, Object e1, Object e2) {
       			UnAttendedExportDO obj1 = (UnAttendedExportDO) e1;
       			UnAttendedExportDO obj2 = (UnAttendedExportDO) e2;
       			return obj1.connectionDO.getHostName().compareToIgnoreCase(obj2.connectionDO.getHostName());
       		}
       	};

		tvColumn.setEditingSupport(new AbstractEditingSupportMain(resultTableViewer) {

			protected Object getValue(Object element) {
				UnAttendedExportDO aedo = (UnAttendedExportDO) element;
				return aedo.connectionDO.getHostName();
			}

			// As with the name column, nothing entered here reaches the connection object.
			protected void doSetValue(Object element, Object value) {			
			}
		});

		tvColumn = new TableViewerColumn(resultTableViewer, SWT.NONE);
		tvColumn.getColumn().setText("Port");
		tvColumn.getColumn().setMoveable(true);

		tvColumn.setLabelProvider(new ColumnLabelProvider() {
			public String getText(Object element) {
				UnAttendedExportDO aedo = (UnAttendedExportDO) element;
				return aedo.connectionDO.port;
			}
		});

       	new ColumnViewerSorter(resultTableViewer, tvColumn) {
      		protected int doCompare(Viewer viewer, Object e1, Object e2) {
       			UnAttendedExportDO obj1 = (UnAttendedExportDO) e1;
       			UnAttendedExportDO obj2 = (UnAttendedExportDO) e2;
       			// Ports are compared as text, so "636" sorts after "3268" because '6' is greater
       			// than '3'.
       			return obj1.connectionDO.getPort().compareToIgnoreCase(obj2.connectionDO.getPort());
       		}
       	};

		tvColumn.setEditingSupport(new AbstractEditingSupportMain(resultTableViewer) {

			protected Object getValue(Object element) {
				UnAttendedExportDO aedo = (UnAttendedExportDO) element;
				return aedo.connectionDO.getPort();
			}

			protected void doSetValue(Object element, Object value) {			
			}
		});

		
		tvColumn = new TableViewerColumn(resultTableViewer, SWT.NONE);
		tvColumn.getColumn().setMoveable(true);		
		
		tvColumn.setLabelProvider(new ColumnLabelProvider() {
			// Runs on every cell update, such as after sorting. It disposes any editor stored on
			// the item under "EDITOR", along with its control, before creating a new one;
			// otherwise repeated updates would leave stacked links over the cell.
			public void update(ViewerCell cell) {         
				TableItem item = (TableItem) cell.getItem();
				final Object element = cell.getElement();            	

				if (item.getData("EDITOR") != null) {
					TableEditor editor = (TableEditor) item.getData("EDITOR");
					if (editor.getEditor() != null) {
						editor.getEditor().dispose();
					}
					editor.dispose();
				}
				TableEditor editor = new TableEditor(item.getParent());
				final Composite composite = new Composite(item.getParent(), SWT.NONE) ;
				composite.setBackground(item.getParent().getBackground());
				composite.setBackgroundMode(SWT.INHERIT_DEFAULT);

				FillLayout fillLayout = new FillLayout();;
				fillLayout.marginWidth = 5;
				composite.setLayout(fillLayout);
				GridData gridData = new GridData(SWT.CENTER, SWT.CENTER, true, false);
				composite.setLayoutData(gridData);

				final Link editLink = new Link(composite, SWT.NONE);
				// Storing the row object on the link lets the listener act on the exact row that
				// was clicked, even after the viewer reorders rows.
				editLink.setData("Element", element);
				editLink.setData("composite", composite);
				
				editLink.setText("<a href=\"\">Edit</a>");

				editLink.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						Widget selectedWidget = (Widget)e.widget.getData("composite");
						selectedWidget = e.widget;

						UnAttendedExportDO aedo = (UnAttendedExportDO)e.widget.getData("Element");
		
						// Opens the wizard on this row's task object together with its export data
						// and export type.
						ScheduleJobs schedulerWizard = new ScheduleJobs("", aedo, true, aedo.exportDO, aedo.exportType);
						
						WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), schedulerWizard) {
							public int getShellStyle() {
								return SWT.DIALOG_TRIM | SWT.RESIZE;
							}
							
							// The initial wizard size depends on the platform flag: 660x780 when
							// it is set, 760x860 otherwise.
							protected Point getInitialSize() {
								if(AdvLdapMainApp.windowsPlatform) {
									return new Point(660, 780);					                	
								} else {
									return new Point(760, 860);					                						                	
								}
							}
						};					
						schedulerWizard.setWindowTitle("Export Scheduler");
						// open blocks until the wizard closes; only then are the old table
						// disposed and the list re-read, so changes made in the wizard appear in
						// the rebuilt rows.
						dialog.open();	
						tableViewer.getTable().dispose();
						refreshTable();
					}
				});            

				editor.grabHorizontal = true;;            
				editor.setEditor(composite, item, 3);
				item.setData("EDITOR", editor);
			}
		});            

		tvColumn = new TableViewerColumn(resultTableViewer, SWT.NONE);
		tvColumn.getColumn().setMoveable(true);		

		tvColumn.setLabelProvider(new ColumnLabelProvider() {
			// Same dispose-and-recreate cycle as the Edit column, keyed by "DELETE_EDITOR" so the
			// two editors on one item do not overwrite each other's stored reference.
			public void update(ViewerCell cell) {         
				TableItem item = (TableItem) cell.getItem();
				final Object element = cell.getElement();            	

				if (item.getData("DELETE_EDITOR") != null) {
					TableEditor editor = (TableEditor) item.getData("DELETE_EDITOR");
					if (editor.getEditor() != null) {
						editor.getEditor().dispose();
					}
					editor.dispose();
				}
				TableEditor editor = new TableEditor(item.getParent());
				final Composite composite = new Composite(item.getParent(), SWT.NONE) ;
				composite.setBackground(item.getParent().getBackground());
				composite.setBackgroundMode(SWT.INHERIT_DEFAULT);

				FillLayout fillLayout = new FillLayout();;
				fillLayout.marginWidth = 5;
				composite.setLayout(fillLayout);
				GridData gridData = new GridData(SWT.CENTER, SWT.CENTER, true, false);
				composite.setLayoutData(gridData);

				final Link deleteLink = new Link(composite, SWT.NONE);
				deleteLink.setData("Element", element);
				deleteLink.setData("composite", composite);
				deleteLink.setText("<a href=\"\">Delete</a>");				

				deleteLink.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						Widget selectedWidget = (Widget)e.widget.getData("composite");
						selectedWidget = e.widget;
	 					UnAttendedExportDO aedo = (UnAttendedExportDO)e.widget.getData("Element");
	 					// Passing true makes deleteJobConfirm show the yes/no box titled with the
	 					// job name.
	 					boolean isConfirmDelete = deleteJobConfirm(aedo.stage3_jobName, true);
		 				if(isConfirmDelete) {
							// Removes the same object reference the row was built from, so the
							// matching entry leaves the shared list before it is saved.
							UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.remove(aedo);
			  				try {
								// If saving fails, the entry stays removed from the in-memory list
								// and the error is only reported.
								UnattendedExportSingleton.instance().serializeExportDO();
							} catch (final Exception e1) {
									// The listener runs on the UI thread, so syncExec runs the
									// error dialog at once, before the table is rebuilt.
									Display.getCurrent().syncExec(new Runnable() {
										private final Exception exception = e1;
										public void run()  {
											Status stat = new Status(Status.ERROR, "Plug12", 0, exception.getLocalizedMessage(), new Exception(exception.toString()));
											ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error occured while creating entry" , exception.getLocalizedMessage(), stat);
										}
									});
							}
			  				// The table is rebuilt whether or not saving succeeded, so the row
			  				// disappears in either case.
			  				tableViewer.getTable().dispose();
			  				refreshTable();
		 				}
					}
				});            

				editor.grabHorizontal = true;;            
				editor.setEditor(composite, item, 4);
				item.setData("DELETE_EDITOR", editor);
			}
		});    			
	}

 	/**
 	 * With showMessageBox false, returns true without asking. Otherwise it returns false only when
 	 * the answer is NO or CANCEL, and any other answer counts as confirmation.
 	 */
 	public boolean deleteJobConfirm(final String jobName, boolean showMessageBox) {
 		if(showMessageBox) {
			MessageBox dialog = new MessageBox (Display.getCurrent().getActiveShell(), SWT.YES | SWT.NO | SWT.ICON_QUESTION | SWT.CENTER);
			dialog.setText("Delete " + jobName + "?");
			dialog.setMessage("Are you sure you want to delete this task?");
			int answer = dialog.open();
			if(answer == SWT.NO || answer == SWT.CANCEL) {
				return false;
			}
 		}
 		return true;
	}
	
    /**
     * Each refresh creates a new composite, so each listener lives only as long as its composite
     * and listeners do not pile up on one widget.
     */
    public void setTableColumnWidth(final Composite tableComposite, final Table table) {
    	tableComposite.addControlListener(new ControlAdapter() {
            public void controlResized(ControlEvent e) {
                	controlResized2(tableComposite, table);
                }
			} );
		}
    
    /**
     * Usable width is the client width minus the table trim. The vertical scrollbar width is also
     * subtracted when the preferred height exceeds the client height plus the header height. The
     * width is then split 40/26/10/12/12 percent across columns 0 to 4. For width 400 this gives
     * 160, 104, 40, 48, 48; for 395 the integer divisions give 158, 102, 39, 47, 47, which leaves
     * 2 pixels unused.
     */
    public void controlResized2(final Composite tableComposite, final Table table) {
		// The table might already be disposed. If so, we immediately return.
		if(table.isDisposed()) {
		return;
		}
		Rectangle area = tableComposite.getClientArea();
		Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		ScrollBar vBar = table.getVerticalBar();
		int width = area.width - table.computeTrim(0,0,0,0).width;
		if (preferredSize.y > area.height
		+ table.getHeaderHeight()) {
		Point vBarSize = vBar.getSize();
		width -= vBarSize.x;
		}
		Point oldSize = table.getSize();
		int width1 = oldSize.x;
		int width2 = area.width;

		int wd1 = (width * 40) / 100;
		table.getColumn(0).setWidth(wd1);
		int wd2 = (width * 26) / 100;
		table.getColumn(1).setWidth(wd2);
		int wd3 = (width * 10) / 100;
		table.getColumn(2).setWidth(wd3);
		int wd4 = (width * 12) / 100;
		table.getColumn(3).setWidth(wd4);
		int wd5 = (width * 12) / 100;
		table.getColumn(4).setWidth(wd5);
		// Sizes the table to the full client area of its composite, matching the area the widths
		// were computed from.
		table.setSize(area.width, area.height);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// OK is the default button; both buttons use the base dialog's standard close handling.
		createButton(parent, IDialogConstants.OK_ID,IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,IDialogConstants.CANCEL_LABEL, false);
	}

	protected Point getInitialSize() {
		// Small starting size; the user can enlarge it because the shell is resizable.
		return new Point(427, 473);
	}

    protected void configureShell(Shell newShell) {
    	super.configureShell(newShell);
        // Window title only; the larger heading inside the title area is set in createDialogArea.
        newShell.setText("Saved Tasks");
    }

}
