/*
 * Shows a confirmation dialog that lists the entries matched by a query, and on Yes applies one
 * set of LDAP modifications to each entry in turn on a background thread. Each result goes back to
 * the UI thread through updateStatus, which marks the table row, appends a line to the log pane
 * and updates the counts in the title message. The Yes run stops at the first LDAPException and
 * reveals the Skip buttons. Skip resumes the same loop, while Skip All runs through every
 * remaining entry and records failures without stopping. Both resume from the shared
 * processedIndex, so neither retries the entry that failed. Cancel sets stopped, closes the dialog
 * and disposes its widgets.
 */
package com.britefen.sql.ui;

import com.britefen.AdvLdapMainApp;
import com.britefen.parser.PersistentDocument;
import com.britefen.sql.table.AttributeContentProvider;
import com.britefen.sql.table.AttributeDO;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.bribetec.jdbcLdap.jndi.Update;
import com.swtdesigner.SWTResourceManager;

import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class SqlUpdateReturnDialog extends TitleAreaDialog {
	
	/**
	 * Entries to modify, processed in array order; processedIndex points into this array.
	 */
	AttributeDO[] items;
	/**
	 * Log lines gathered since the last publish to the browser log listener; disposeAll sets it to
	 * null, which is why the publish sites check for null.
	 */
	StringBuffer logBuffer = new StringBuffer();

	Button cancelButton;
	/**
	 * Used only to decide whether the log pane's Paste item is enabled; disposeAll disposes it.
	 */
	Clipboard clipboard = new Clipboard(Display.getCurrent());
	private Combo selectCombo;
	LDAPConnection connection;
	/**
	 * Index of the next entry to modify, shared by the Yes and Skip All workers. It is advanced
	 * before the modify call, so if index 2 fails it already holds 3 and Skip resumes at index 3.
	 */
	int processedIndex=0;
	public ViewerFilter currentFilter;
	/**
	 * Applied unchanged to every entry, unless randomizeValues is set; then currentModifications
	 * is rebuilt for each entry from these through Update.withRandom.
	 */
	LDAPModification[] modifications;
	LDAPModification[] currentModifications;
	private Button noButton;
	public Shell shell;
	Button skipAllButton;
	Button skipButton;
	private Table table;
	TableViewer tableViewer;
	Update update;
	SourceViewer sourceViewer;
	/**
	 * Set by Cancel or processClose; both worker loops check it before each entry, and
	 * updateStatus does nothing once it is set.
	 */
	transient boolean stopped=false;
	/**
	 * Only processClose synchronizes on it; it is set to null afterwards, so a second call skips
	 * the block.
	 */
	private transient Object lock = new Object();
	private Button yesButton;
	boolean randomizeValues;

	/**
	 * parentShell is kept as shell because worker threads use its display to run UI updates
	 * through syncExec.
	 */
	public SqlUpdateReturnDialog(Shell parentShell, AttributeDO[] items, LDAPConnection connection, Update update, LDAPModification[] modifications, boolean randomizeValues) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.shell = parentShell;
		this.items = items;
		this.connection = connection;
		this.update = update;
		this.modifications = modifications;
		this.randomizeValues = randomizeValues;
	}
	
	public void buildFilters() {
	}
	@Override
	protected void buttonPressed(int buttonId) {
		// 9912 is the custom "Skip All Errors" button
		if (buttonId == 9912) {
			skipAllButtonPressed();
			return;
		}
		
		// Skip hides the failed entry from further work by simply rerunning the Yes loop, which
		// starts at processedIndex, one past the entry that failed.
		if (buttonId == IDialogConstants.SKIP_ID) {
			skipButton.setEnabled(false);
			skipAllButton.setEnabled(false);
			startUpdateButton();
			return;
		}
		
		// No closes the dialog with NO_ID before any modification has been sent.
		if (buttonId == IDialogConstants.NO_ID) {
			super.buttonPressed(buttonId);
			setReturnCode(IDialogConstants.NO_ID);
			close();
		}
		// Yes swaps Yes and No for a visible Cancel and starts the worker; the return code is set
		// at once, so the caller sees YES_ID however the dialog later closes.
		if (buttonId == IDialogConstants.YES_ID) {
			yesButton.setEnabled(false);
			noButton.setEnabled(false);
			cancelButton.setVisible(true);
			cancelButton.setEnabled(true);
			startUpdateButton();
			setReturnCode(IDialogConstants.YES_ID);
			return;
		}
		// stopped is set before the widgets are disposed, so any updateStatus runnable still
		// queued returns early instead of touching disposed controls.
		if (buttonId == IDialogConstants.CANCEL_ID) {
			stopped=true;
			setClose();
			disposeAll();
			close();
			super.buttonPressed(buttonId);
		}
		
		super.buttonPressed(buttonId);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("SQL Update");
	}

	/**
	 * Fits both columns to the composite: Status is fixed at 50 pixels and DN takes the rest. For
	 * example, an area 600 wide with trim 4 gives 596. If the table's preferred height exceeds the
	 * area height plus the header height, a 17-pixel scrollbar leaves 579, so DN gets 529.
	 */
	public void controlResized2(Composite composite, Table table) {
		Rectangle area = composite.getClientArea();
		Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		ScrollBar vBar = table.getVerticalBar();
		int width = area.width - table.computeTrim(0,0,0,0).width;
			if (preferredSize.y > area.height + table.getHeaderHeight()) {
				// Subtract the scrollbar width from the total column width
				// if a vertical scrollbar will be required
				Point vBarSize = vBar.getSize();
				width -= vBarSize.x;
			}
			Point oldSize = table.getSize();
			table.getColumn(0).setWidth(50);
			table.getColumn(1).setWidth(width-table.getColumn(0).getWidth());
			table.setSize(area.width, area.height);
	}
	
	/**
	 * Skip, Skip All and Cancel start hidden; the Yes handler reveals Cancel and updateStatus
	 * reveals the Skip buttons after a failure. Yes is the default button.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		skipButton=createButton(parent, IDialogConstants.SKIP_ID,
				IDialogConstants.SKIP_LABEL, false);
		skipButton.setVisible(false);
		skipAllButton = createButton(parent, 9912,
				"Skip All Errors", false);
		skipAllButton.setVisible(false);
		cancelButton = createButton(parent, IDialogConstants.CANCEL_ID,
				"Cancel", false);
		cancelButton.setVisible(false);
		yesButton = createButton(parent, IDialogConstants.YES_ID,
				IDialogConstants.YES_LABEL, true);
		noButton = createButton(parent, IDialogConstants.NO_ID,
				IDialogConstants.NO_LABEL, false);
	}

	@Override
	protected Control createDialogArea(Composite parent) {		
		// The cursor is set on whatever shell is active when the area is built, using the first
		// stock cursor from the main application's cache.
		Shell thisShell = shell.getDisplay().getActiveShell();
		thisShell.setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);
		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/PerformUpdate_64x64.bmp"));
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new FillLayout());
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new GridLayout());
		setMessage(items.length +" item(s) found matching your query, Are you sure you want to update these records?",IMessageProvider.WARNING);
		setTitle("Are you sure, you want to update?");
		Composite composite1 = new Composite(composite, SWT.NONE);
		composite1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		composite1.setLayout(gridLayout);
		selectCombo = new Combo(composite1, SWT.NONE);
		selectCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
		selectCombo.setItems(StaticText.selectArray);
		selectCombo.select(0);
		// The combo listener is given one filter that keeps only rows whose status is "Error" and
		// one that keeps only "Working"; updateStatus sets exactly these two strings.
		selectCombo.addSelectionListener(new SqlUpdateReturnDialogSelectComboListener(this,new ViewerFilter(){
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (((AttributeDO)element).status.equals("Error"))
					return true;
				return false;
			}
		}, new ViewerFilter(){
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (((AttributeDO)element).status.equals("Working"))
					return true;
				return false;
			}
		}));
		Composite composite0 = new Composite(composite, SWT.NONE);
		composite0.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite0.setLayout(new FillLayout());
		SashForm sashForm = new SashForm(composite0, SWT.VERTICAL);
		Composite composite2 = new Composite(sashForm, SWT.NONE);
		composite2.setLayout(new FillLayout());
		tableViewer = new TableViewer(composite2, SWT.MULTI | SWT.HIDE_SELECTION | SWT.FULL_SELECTION
				| SWT.BORDER);
		table =  tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		setTable(tableViewer);
		// Column widths are recomputed by controlResized2 every time the outer composite is
		// resized.
		setTableColumnWidth(composite,tableViewer.getTable());
		if (items!=null) tableViewer.setInput(items);
		Composite composite3 = new Composite(sashForm, SWT.NONE);
		composite3.setLayout(new FillLayout());
		sourceViewer = new SourceViewer(composite3,null,SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		setTextViewer(sourceViewer);
		// The entry table gets three quarters of the sash height and the log pane one quarter.
		sashForm.setWeights(new int[] {3, 1});
		return area;

	}
	
	/**
	 * Disposes the table, the log widget and the clipboard, and drops the references to the data.
	 * The workers read items and modifications from local copies, so a loop already running keeps
	 * its arrays.
	 */
	public void disposeAll () {
		tableViewer.getTable().dispose();
		sourceViewer.getTextWidget().dispose();
		table.dispose();
		update = null;
		clipboard.dispose();
		clipboard = null;
		items = null;
		tableViewer = null;
		sourceViewer = null;
		logBuffer = null;
		modifications = null;
	    lock = null;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(612, 509);
	}

	/**
	 * Stops the workers before their next entry; after the first call lock is null, so later calls
	 * do nothing.
	 */
	public void processClose() {
	     if (lock != null) {
		     synchronized(lock) {
		    	 stopped = true;
		     }
		     lock = null;
	   }
    }

	/**
	 * Runs the close runnable on the UI thread and blocks the calling worker until it has
	 * finished.
	 */
	public void setClose() {
    	shell.getDisplay().syncExec(new SqlUpdateReturnDialogSetCloseRunnable(this));
	}
	
	/**
	 * Builds the Status and DN columns, each with its own label provider and sorter, and adds a
	 * MeasureItem listener to the table.
	 */
	protected void setTable(TableViewer tableViewer) {
		final Table table = tableViewer.getTable();
		table.addListener(SWT.MeasureItem,  new SqlUpdateReturnDialogMeasureItemListener(this));
		tableViewer.setContentProvider(new AttributeContentProvider());
		TableViewerColumn viewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		TableColumn column = viewerColumn.getColumn();
		column.setText("Status");
		column.setMoveable(true);
		viewerColumn.setLabelProvider(new SqlUpdateReturnDialogStatusLabelProvider(this));
		new SqlUpdateReturnDialogStatusSorter(this, tableViewer, viewerColumn);
		tableViewer.setContentProvider(new AttributeContentProvider());
		viewerColumn = new TableViewerColumn(tableViewer, SWT.NONE);
		column = viewerColumn.getColumn();
		column.setText("DN");
		column.setMoveable(true);
		viewerColumn.setLabelProvider(new SqlUpdateReturnDialogDnLabelProvider(this));
		new SqlUpdateReturnDialogDnSorter(this, tableViewer, viewerColumn);
	}
	
	public void setTableColumnWidth(final Composite composite, final Table table) {
		composite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				controlResized2(composite,table);
			}
		});
	}
	
	/**
	 * Sets up the log pane with C-style partitioning and a context menu. Items are enabled on each
	 * show: Cut and Copy need selected text, Select All needs any text, and Paste needs clipboard
	 * data in a text format. Items are found by their label, so the labels set below must match
	 * these strings.
	 */
	private void setTextViewer(final SourceViewer sourceViewer) {
		final StyledText styledText =  sourceViewer.getTextWidget();
		PersistentDocument document = new PersistentDocument();
		CTextTools textTools = new CTextTools(true);
		document.setDocumentPartitioner(textTools.createDocumentPartitioner());
		textTools.setupCDocument(document);
		sourceViewer.configure(new CSourceViewerConfiguration(textTools));
		sourceViewer.setDocument(document);
		sourceViewer.getTextWidget().setFocus();
		final Menu  menu = new Menu(styledText);
		styledText.setMenu(menu);
		menu.addListener(SWT.Show, new Listener() {
			public void handleEvent (Event event) {
				MenuItem[] items = menu.getItems();
				for (int i=0; i < items.length; i++) {
					if (items[i].getText().equals("Copy") || items[i].getText().equals("Cut")) {
						if (styledText.getSelectionText().length()>0) items[i].setEnabled(true);
						else items[i].setEnabled(false);
					}
					if (items[i].getText().equals("Select All")) {
						if (styledText.getText().length()>0) items[i].setEnabled(true);
						else items[i].setEnabled(false);
					}
					if (items[i].getText().equals("Paste")) {
						TransferData[] dataTypes = clipboard.getAvailableTypes();
						boolean pasteEnabled = false;
						for (int j=0; j<dataTypes.length;j++) {
							if (TextTransfer.getInstance().isSupportedType(dataTypes[j])) {
								pasteEnabled=true;
								break;
							}
						}
						items[i].setEnabled(pasteEnabled); 
					}
				}													
											
			}
		});
		MenuItem menuItem = new MenuItem(menu, SWT.NONE);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				sourceViewer.getTextWidget().cut();
			}
		});
		menuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Cut_16x16.gif"));
		menuItem.setText("Cut");
		menuItem = new MenuItem(menu, SWT.NONE);
		menuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Copy_16x16.gif"));
		menuItem.addSelectionListener(new SelectionAdapter()  {
			public void widgetSelected(SelectionEvent e)  {
				sourceViewer.getTextWidget().copy();
			}
		});
		menuItem.setText("Copy");
		menuItem = new MenuItem(menu, SWT.NONE);
		menuItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Paste_16x16.gif"));
		menuItem.addSelectionListener(new SelectionAdapter()  {
			public void widgetSelected(SelectionEvent e)  {
				sourceViewer.getTextWidget().paste();
			}
		});
		menuItem.setText("Paste");
		menuItem = new MenuItem(menu, SWT.SEPARATOR);
		menuItem = new MenuItem(menu, SWT.NONE);
		menuItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				sourceViewer.getTextWidget().selectAll();
			}
		});
		menuItem.setText("Select All");
		
	}

	/**
	 * Resumes from processedIndex and modifies every remaining entry, recording a failure and
	 * moving on instead of stopping. isLast is passed as true, so the Skip buttons stay hidden.
	 * The dialog closes when the loop ends or is stopped; this path does not publish logBuffer.
	 */
	public void skipAllButtonPressed() {
		skipButton.setEnabled(false);
		skipAllButton.setEnabled(false);
		Thread thread = new Thread(new Runnable() {
			public void run() {	
				AttributeDO[] items = SqlUpdateReturnDialog.this.items;
				LDAPModification[] modifications = SqlUpdateReturnDialog.this.modifications;
				while (processedIndex < items.length && !stopped) {
					AttributeDO currentItem = items[processedIndex];
					processedIndex+=1;
					try	{
						// With randomizeValues, each entry gets its own copy of the modifications
						// built for the current connection name, so entries do not share
						// randomized values.
						if (randomizeValues) {
							currentModifications = new LDAPModification[modifications.length];
							for (int i=0;i<currentModifications.length;i++) {
								currentModifications[i] = Update.withRandom(modifications[i], AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
							}
							connection.modify(currentItem.attributeName,currentModifications);		
						} else {
							connection.modify(currentItem.attributeName,modifications);
						}
						currentModifications = null;
						updateStatus(currentItem,false,null,true);
					} catch (final LDAPException ex) {
						updateStatus(currentItem,true,ex,true);
					}	
				}
				setClose();
			}
		});
		thread.start();	
	}

	/**
	 * Runs the Yes loop off the UI thread so the dialog keeps responding; every widget change from
	 * that loop goes through syncExec in updateStatus.
	 */
	public void startUpdateButton() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				yesButtonPressed();
			}
		});
		thread.start();
	}

	/**
	 * Blocks the worker until the UI thread has applied the change, so rows, log and counts follow
	 * the processing order. isLast false means the run halted on this error and the user must pick
	 * Skip, Skip All or Cancel.
	 */
	public void updateStatus(final AttributeDO currentItem, final boolean error, final LDAPException ldapException, final boolean isLast) {
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {	
				// Cancel may already have disposed the widgets this updates.
				if (stopped) return;
				if (error) {
					String logMessage = "Error: " + ldapException.getMessage() + " - Unable to update " + currentItem.attributeName;
					sourceViewer.getTextWidget().append(logMessage);
					sourceViewer.getTextWidget().append("\n");
					logBuffer.append(logMessage);
					logBuffer.append("\n");
					// Moving the caret to the end and showing it scrolls the log to the newest
					// line.
					sourceViewer.getTextWidget().setSelection(sourceViewer.getTextWidget().getCharCount());
					sourceViewer.getTextWidget().showSelection();
					currentItem.status = "Error";
					// Refreshing the single element redraws its status cell, and selecting it with
					// reveal set scrolls the table to the failed row.
					tableViewer.refresh(currentItem);
					StructuredSelection selection = new StructuredSelection (currentItem);
					update.errorsCount+=1;
					tableViewer.setSelection(selection,true);
					if (update.errorsCount==0) {
						setMessage(update.count +" item(s) are updated", IMessageProvider.INFORMATION);
					} else {
						setMessage(update.count +" item(s) are updated" + " -"  + " " + update.errorsCount + " error(s)", IMessageProvider.INFORMATION);
					}
					if (!isLast) {
						skipButton.setVisible(true);
						skipAllButton.setVisible(true);
						skipButton.setEnabled(true);
						skipAllButton.setEnabled(true);
					}
				} else {
					currentItem.status = "Working";
					String logMessage = "Successfully updated " + currentItem.attributeName;
					sourceViewer.getTextWidget().append(logMessage);
					sourceViewer.getTextWidget().append("\n");
					logBuffer.append(logMessage);
					logBuffer.append("\n");
					sourceViewer.getTextWidget().setSelection(sourceViewer.getTextWidget().getCharCount());
					sourceViewer.getTextWidget().showSelection();
					// The row is refreshed and revealed so the table scrolls to follow progress.
					tableViewer.refresh(currentItem);
					StructuredSelection selection = new StructuredSelection (currentItem);
					tableViewer.setSelection(selection,true);
					update.count+=1;
					if (update.errorsCount==0) {
						setMessage(update.count +" item(s) are updated", IMessageProvider.INFORMATION);
					} else {
						setMessage(update.count +" item(s) are updated" + " -"  + " " + update.errorsCount + " error(s)", IMessageProvider.INFORMATION);
					}
					setTitle("Item(s) Updated");
				}
			}
		});
	}

	/**
	 * Modifies entries from processedIndex onward until the array ends or stopped is set. The
	 * first LDAPException leaves the loop through the catch: the dialog stays open with Skip
	 * buttons shown, and processedIndex already points past the failed entry.
	 */
	public void yesButtonPressed() {
		AttributeDO selectedItem = null;
		// Local copies let the loop keep running on the same arrays even if disposeAll clears the
		// fields.
		AttributeDO[] items = this.items;
		LDAPModification[] modifications = this.modifications;
		try	{
			while (processedIndex < items.length && !stopped) {
				selectedItem = items[processedIndex];
				processedIndex+=1;
				if (randomizeValues) {
					currentModifications = new LDAPModification[modifications.length];
					for (int i=0;i<currentModifications.length;i++) {
						currentModifications[i] = Update.withRandom(modifications[i], AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					}
					connection.modify(selectedItem.attributeName,currentModifications);		
				} else {
					connection.modify(selectedItem.attributeName,modifications);
				}
				currentModifications = null;
				updateStatus(selectedItem,false,null,false);
				// Publishes the log after entries 1, 26, 51 and so on; for example, processedIndex
				// 26 gives 26 % 25 = 1. A fresh buffer is then started.
				if (processedIndex%25==1) {
					StringBuffer buffer = logBuffer;
					if (buffer != null) AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessage(buffer.toString());
					logBuffer = new StringBuffer();
				}
			}
			// Reached only when the loop ends without an exception, either all entries done or
			// stopped.
			setClose();
		} catch (final LDAPException ex) {
			updateStatus(selectedItem,true,ex,false);
		}
		// Publishes whatever log has gathered since the last flush, on both the normal and the
		// exception path.
		StringBuffer remaining = logBuffer;
		if (remaining != null) AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessage(remaining.toString());

	}
}
